// Stand-in for the withdraw server, which can't be had here: it answers from the calls it gets, and
// only tests set its state.
package com.garrilix.common.net

import com.common.withdraw.tixian.WithdrawInfo

object WithdrawService {
    /** Pay types with a bound account: 1 WeChat, 2 Alipay. */
    val bound = mutableSetOf<Int>()
    /** Withdrawals sent, and those taken (confirmed on a bound account). */
    val sent = mutableListOf<WithdrawInfo>()
    val taken = mutableListOf<WithdrawInfo>()
    /** Videos watched and needed towards a withdrawal, by withdrawal kind. */
    val videoProgress = mutableMapOf<String, Pair<Int, Int>>()

    fun withdraw(info: WithdrawInfo) {
        sent += info
    }

    /** Takes the withdrawal if its account is bound; false asks for the account first. */
    fun confirm(info: WithdrawInfo) = (info.payType in bound).also { if (it) taken += info }

    fun bind(payType: Int) {
        bound += payType
    }
}
