/*
 * Shows each withdraw popup through XPopup on a Robolectric activity, reads its views by id and
 * presses its buttons. Each test checks both what the popup displays and which values reach its
 * callbacks. Every callback appends to the results list, so a test checks the whole sequence of
 * reports in one assertion at its end. Icons are compared by the resource id their drawable was
 * created from, not by pixels.
 */
package com.common.withdraw.dialog

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.common.withdraw.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawDialogsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * A fresh list per test, since JUnit builds a new test instance for each test method.
     */
    private val results = mutableListOf<Int>()

    /**
     * Attaches the popup through an XPopup builder and returns it with its own type, so a test can
     * keep using the concrete dialog.
     */
    private fun <T : BasePopupView> show(popup: T) = popup.also { XPopup.Builder(activity).asCustom(it).show() }
    private fun BasePopupView.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun BasePopupView.click(id: Int) = findViewById<View>(id).performClick()
    private fun BasePopupView.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Robolectric's drawable shadow records which resource id the drawable was loaded from, which
     * gives an exact comparison.
     */
    private fun resId(drawable: Drawable?) = shadowOf(drawable).createdFromResId
    private fun BasePopupView.icon() = resId(findViewById<ImageView>(R.id.icon).drawable)

    @Test
    fun payBindShowsTypeAndReports() {
        // Type 2 picks the zfb icon and title. The second lambda appends 9, so its calls can be
        // told apart from the first lambda's.
        val zfb = show(PayBindDialog(activity, 2, { results += it }, { results += 9 }))
        assertEquals(R.mipmap.withdraw_zfb, zfb.icon())
        assertEquals("支付宝打款失败", zfb.text(R.id.tvTitle))
        zfb.click(R.id.btnWx)
        val wx = show(PayBindDialog(activity, 1, { results += it }, { results += 9 }))
        assertEquals(R.mipmap.withdraw_wx, wx.icon())
        assertEquals("你的账号当前还未绑定微信 \n绑定成功后方可提现～", wx.text(R.id.tvContent))
        wx.click(R.id.btnConfirm)
        // 2 comes from btnWx on the type-2 dialog through the first lambda. 9 comes from
        // btnConfirm on the type-1 dialog through the second.
        assertEquals(listOf(2, 9), results)
        // Each popup must be closed by its button press.
        assertFalse(zfb.dialog!!.isShowing || wx.dialog!!.isShowing)
    }

    @Test
    fun selectPayTypeMovesCheckAndReports() {
        val first = show(WithdrawSelectPayTypeDialog(activity, 1.0) { results += it })
        assertTrue(first.visible(R.id.zfbCheckImg) && !first.visible(R.id.wxCheckImg))
        // Tapping ivWx moves the visible check mark from zfbCheckImg to wxCheckImg.
        first.click(R.id.ivWx)
        assertTrue(first.visible(R.id.wxCheckImg) && !first.visible(R.id.zfbCheckImg))
        first.click(R.id.btnCancel)
        val second = show(WithdrawSelectPayTypeDialog(activity, 1.0) { results += it })
        second.click(R.id.ivWx)
        second.click(R.id.ivZfb)
        assertTrue(second.visible(R.id.zfbCheckImg) && !second.visible(R.id.wxCheckImg))
        second.click(R.id.btnConfirm)
        // Two reports in all, 1 then 0, from the cancel on the first dialog and the taps and
        // confirm on the second.
        assertEquals(listOf(1, 0), results)
    }

    @Test
    fun tipTextsByTypeAndTwoResults() {
        val balance = show(WithdrawTipDialog(activity, 0) { results += it })
        assertEquals("账户红包余额不足", balance.text(R.id.tvTitle))
        balance.click(R.id.btnDetailTv)
        val times = show(WithdrawTipDialog(activity, 1) { results += it })
        assertEquals("可提现次数不足", times.text(R.id.tvTitle))
        times.click(R.id.btnConfirm)
        // The detail press on the type-0 dialog and the confirm on the type-1 dialog together
        // yield 1 then 0.
        assertEquals(listOf(1, 0), results)
    }

    @Test
    fun successShowsAmountIconAndReports() {
        // 5f is shown as +5.0. detailTv joins a fixed first line and the fourth argument with a
        // newline, and tipTv shows the fifth.
        val zfb = show(WithdrawSuccessNewDialog(activity, 2, 5f, "已到账", "明日再来") { results += it })
        assertEquals("+5.0", zfb.text(R.id.moneyTv))
        assertEquals("收到一个新的提现任务\n已到账", zfb.text(R.id.detailTv))
        assertEquals("明日再来", zfb.text(R.id.tipTv))
        // The pay-type icon is the start compound drawable of payTypeTv.
        val payType = { p: BasePopupView -> resId(p.findViewById<TextView>(R.id.payTypeTv).compoundDrawablesRelative[0]) }
        assertEquals(R.mipmap.icon_success_zfb, payType(zfb))
        zfb.click(R.id.detailBtn)
        // Null texts must not stop the dialog from showing, and type 1 switches the icon to the wx
        // one.
        val wx = show(WithdrawSuccessNewDialog(activity, 1, 0.3f, null, null) { results += it })
        assertEquals(R.mipmap.icon_success_wx, payType(wx))
        wx.click(R.id.closeTv)
        // The detail press and then the close press yield 1 then 0.
        assertEquals(listOf(1, 0), results)
    }
}
