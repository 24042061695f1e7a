/*
 * A mutable row the list adapter reads; status indexes its three labels.
 */
package com.garrilix.common.bean

/** One video row: its text and status (0 to watch, 1 next, 2 watched). */
class WithdrawExtraProgressBean {
    var text = ""
    var status = 0
}
