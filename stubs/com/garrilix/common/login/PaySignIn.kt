// Stand-in for the pay-account sign-in SDKs, which can't be had here: the user always agrees, and
// the account is bound on the withdraw service at once.
package com.garrilix.common.login

import android.app.Activity
import com.garrilix.common.net.WithdrawService

object PaySignIn {
    fun bind(activity: Activity, payType: Int, onBound: () -> Unit) {
        WithdrawService.bind(payType)
        onBound()
    }
}
