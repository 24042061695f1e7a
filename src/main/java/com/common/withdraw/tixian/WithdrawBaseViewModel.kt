/*
 * Drives one withdrawal as a chain of LiveData events. startWithdraw calls the service and reports
 * the request, verifyShouldWithdraw asks for the permission, and onPermissionGranted confirms,
 * then either reports success or asks for an account bind. A completed bind sets payStage and
 * raises the red-rain event. attach must run before onPayBindSuccess, and every step reads
 * withdrawInfo, which the caller sets first; a null one makes the step do nothing.
 */
package com.common.withdraw.tixian

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.login.PaySignIn
import com.garrilix.common.net.WithdrawService

/** One withdrawal: amount, pay type (1 WeChat, 2 Alipay), success texts, and a verify step if needed. */
class WithdrawInfo(
    val amount: Float,
    val payType: Int,
    val message: String? = null,
    val subtitle: String? = null,
    val isNeedVerify: Boolean = false,
    val verifyContent: String? = null,
)

/**
 * Runs a withdrawal through the withdraw service; BaseWithdrawDialogFragment turns these events
 * into ads, dialogs and the permission request.
 */
open class WithdrawBaseViewModel : ViewModel() {
    /** The withdrawal under way, set by the caller before the first ad. */
    var withdrawInfo: WithdrawInfo? = null
    /** 0 until a pay account is bound here, then 1: the next ad retries the withdrawal. */
    var payStage = 0
    /** 1 once a withdrawal is taken: the new success dialog. */
    var successDialogType = 0
    /**
     * Reading this before attach throws, so onPayBindSuccess depends on attach having run.
     */
    private lateinit var activity: Activity

    val withdrawResult = MutableLiveData<WithdrawInfo>()
    val permissionEvent = MutableLiveData<Unit>()
    val payBindEvent = MutableLiveData<Int>()
    val redRainEvent = MutableLiveData<Unit>()
    val ignoredEvent = MutableLiveData<Boolean>()
    val withdrawSuccessEvent = MutableLiveData<WithdrawInfo>()

    /** The activity a pay-account sign-in runs in. */
    fun attach(activity: Activity) {
        this.activity = activity
    }

    fun startWithdraw(info: WithdrawInfo?) {
        // A null info returns before the service is called, so neither the service nor
        // withdrawResult sees it.
        WithdrawService.withdraw(info ?: return)
        withdrawResult.value = info
    }

    /** The same request again, once the account is bound. */
    fun retryWithdraw(info: WithdrawInfo?) = startWithdraw(info)

    /** Verified, or no verification needed: the phone-state permission is next. */
    fun verifyShouldWithdraw() {
        permissionEvent.value = Unit
    }

    /** Confirms the withdrawal: taken shows success, an unbound account asks to bind it. */
    fun onPermissionGranted() {
        val info = withdrawInfo ?: return
        // A false confirm is taken as an unbound account: the pay type goes out so the observer
        // can ask for that account.
        if (WithdrawService.confirm(info)) {
            successDialogType = 1
            withdrawSuccessEvent.value = info
        } else {
            payBindEvent.value = info.payType
        }
    }

    /** Binds the account, then an ad before the retry. */
    fun onPayBindSuccess() {
        // With no withdrawInfo it returns before signing in; payStage and the event change only
        // inside the callback, after the bind completes.
        PaySignIn.bind(activity, withdrawInfo?.payType ?: return) {
            payStage = 1
            redRainEvent.value = Unit
        }
    }

    fun onPayBindCancel() {
        ignoredEvent.value = true
    }
}
