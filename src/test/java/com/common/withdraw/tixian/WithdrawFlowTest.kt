/*
 * Drives BaseWithdrawDialogFragment through a minimal subclass shown in a real FragmentManager.
 * WithdrawService's bound, sent and taken collections record the binding, sending and taking of a
 * withdrawal. Each test sets a WithdrawInfo on the view model, calls loadRewardAd and idles the
 * main looper so posted work runs. Dialogs opened by the flow are reached as ShadowDialog's latest
 * dialog, and permission answers are delivered to the activity by hand. The last two tests cover
 * the delayed network hook and the dismiss lock.
 */
package com.common.withdraw.tixian

import android.Manifest.permission.READ_PHONE_STATE
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.net.WithdrawService
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawFlowTest {
    /** The shortest caller: a lock and a network hook to watch. */
    class Flow : BaseWithdrawDialogFragment<WithdrawBaseViewModel, DialogWithdrawTipBinding>() {
        /**
         * Returned by isDismissLocked, so a test can block or allow dismissal at runtime.
         */
        var locked = false
        /**
         * Every NetState delivered to onNetworkStateChanged, in arrival order.
         */
        val states = mutableListOf<NetState>()
        override fun layoutId() = R.layout.dialog_withdraw_tip
        override fun isDismissLocked() = locked
        override fun onNetworkStateChanged(netState: NetState) {
            states += netState
        }
    }

    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()
    private val fm = activity.supportFragmentManager
    /**
     * The main looper's shadow; posted work runs only when a test idles it.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * WithdrawService's collections are kept between tests, so they are emptied before each one.
     */
    @Before
    fun reset() = WithdrawService.run { bound.clear(); sent.clear(); taken.clear() }

    @After
    fun end() {
        // Destroying the activity ends the fragment and its observers before the next test.
        controller.destroy()
    }

    /**
     * Idling after show lets the fragment transaction commit, so the dialog exists before a test
     * touches it.
     */
    private fun show() = Flow().also { it.show(fm, "w"); looper.idle() }

    /** Shows the flow, then the ad that starts the withdrawal. */
    private fun start(info: WithdrawInfo) = show().also {
        it.mViewModel.withdrawInfo = info
        // Starts the ad step; the rest of the flow runs when the looper idles.
        it.loadRewardAd(activity, 999)
        looper.idle()
    }

    private fun latest(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)
    private fun shownAmount() = (latest(R.id.moneyTv) as TextView).text.toString()
    private fun grant() = shadowOf(activity.application).grantPermissions(READ_PHONE_STATE)

    @Test
    fun boundAccountAdWithdrawalPermissionSuccess() {
        // Marks pay type 2 as already bound, so no bind dialog is expected.
        WithdrawService.bound += 2
        val info = WithdrawInfo(0.3f, 2, "已到账", "明日再来")
        start(info)
        // The request is sent before any permission is asked.
        assertEquals(listOf(info), WithdrawService.sent)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(READ_PHONE_STATE), request.requestedPermissions.toList())
        // Nothing is taken until the phone-state permission is answered.
        assertTrue(WithdrawService.taken.isEmpty())
        // The grant is delivered to the activity by hand. Idling then lets the flow take the
        // withdrawal and show the success dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        looper.idle()
        assertEquals(listOf(info), WithdrawService.taken)
        // 0.3f is shown with one decimal and a leading plus sign.
        assertEquals("+0.3", shownAmount())
    }

    @Test
    fun unboundAccountBindsThenAdAndRetry() {
        // Granting the permission up front skips its request, leaving only the bind path.
        grant()
        val info = WithdrawInfo(1f, 1)
        val flow = start(info)
        // Type 1 is not bound, so the flow stops before taking anything.
        assertTrue(WithdrawService.taken.isEmpty())
        // The latest dialog is the bind dialog, and its btnWx binds type 1.
        latest(R.id.btnWx).performClick()
        looper.idle()
        assertEquals(setOf(1), WithdrawService.bound)
        assertEquals(1, flow.mViewModel.payStage)
        // After binding, payStage is 1 and the same info is sent a second time, this time followed
        // by one take.
        assertEquals(listOf(info, info), WithdrawService.sent)
        assertEquals(listOf(info), WithdrawService.taken)
        assertEquals("+1.0", shownAmount())
    }

    @Test
    fun verifyDialogFirstThenContinues() {
        grant()
        WithdrawService.bound += 1
        // The b tags in verifyContent are markup, so the shown text keeps the words and drops the
        // tags.
        start(WithdrawInfo(2f, 1, isNeedVerify = true, verifyContent = "请先<b>验证</b>"))
        assertEquals("请先验证", (latest(R.id.tv_msg) as TextView).text.toString())
        // The verify dialog holds the flow until verify_btn is pressed.
        assertTrue(WithdrawService.taken.isEmpty())
        latest(R.id.verify_btn).performClick()
        looper.idle()
        assertEquals(1, WithdrawService.taken.size)
        assertEquals("+2.0", shownAmount())
    }

    @Test
    fun networkHookOnlyAfterLazyDelay() {
        val flow = show()
        val states = NetworkStateManager.instance.mNetworkStateCallback
        // This value is set before the hook exists.
        states.value = NetState(false)
        // No observer yet: the fragment attaches its network hook only after a delay.
        assertFalse(states.hasObservers())
        looper.idleFor(Duration.ofMillis(300))
        // After 300 ms the hook is observing, and the value set earlier was not passed on.
        assertTrue(states.hasObservers() && flow.states.isEmpty())
        val state = NetState(true)
        states.value = state
        // A value set after observing reaches onNetworkStateChanged once.
        assertEquals(listOf(state), flow.states)
    }

    @Test
    fun dismissLockKeepsFragment() {
        val flow = show().apply { locked = true }
        // Dismissing while locked leaves the fragment registered under its tag.
        flow.dialog!!.dismiss()
        looper.idle()
        assertSame(flow, fm.findFragmentByTag("w"))
        flow.locked = false
        // Once unlocked, the dialog is shown and dismissed again; after idling, the fragment is
        // removed.
        flow.dialog!!.run { show(); dismiss() }
        looper.idle()
        assertNull(fm.findFragmentByTag("w"))
    }
}
