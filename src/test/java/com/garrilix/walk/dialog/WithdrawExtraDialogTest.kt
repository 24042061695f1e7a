/*
 * Shows WithdrawExtraDialog through XPopup with a seeded video progress. It checks the rows, the
 * watch button image, the view event and bottom ad the dialog reports, and what its callback
 * receives for the watch and close presses. Rows and button follow the finished and needed counts
 * in WithdrawService.videoProgress.
 */
package com.garrilix.walk.dialog

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.net.WithdrawService
import com.garrilix.walk.R
import com.garrilix.walk.home.viewmodel.WithdrawExtraViewModel
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.EventTracker
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawExtraDialogTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val results = mutableListOf<List<Int>>()

    private fun show(finished: Int, needed: Int): WithdrawExtraDialog {
        // Seeds finished and needed under key "1" before the dialog is built, so its first layout
        // sees them.
        WithdrawService.videoProgress["1"] = finished to needed
        val dialog = WithdrawExtraDialog(activity, WithdrawExtraViewModel()) { a, b, c -> results += listOf(a, b, c) }
        XPopup.Builder(activity).asCustom(dialog).show()
        // 200 ms of looper time lets the popup's delayed setup and list layout finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return dialog
    }

    private fun WithdrawExtraDialog.button() =
        shadowOf(findViewById<ImageView>(R.id.watchButton).drawable).createdFromResId

    @Test
    fun rowsButtonsCallbacksAndEvents() {
        EventTracker.events.clear()
        val dialog = show(2, 5)
        val rows = dialog.adapter!!.data
        assertEquals((1..5).map { "看第${it}个视频" }, rows.map { it.text })
        // With 2 of 5 done, finished rows have status 2, the next row 1 and later rows 0.
        assertEquals(listOf(2, 2, 1, 0, 0), rows.map { it.status })
        val row = dialog.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(2)!!.itemView
        // The row at position 2 is the one being watched.
        assertEquals("看第3个视频 观看中", "${row.findViewById<TextView>(R.id.tvText).text} ${row.findViewById<TextView>(R.id.tvStatus).text}")
        assertEquals(R.mipmap.icon_withdraw_extra_dialog_btn_second_ad, dialog.button())
        assertEquals("ksptx10yuan_view", EventTracker.events.last())
        assertEquals("提现页-观看视频进度弹窗", BottomAdPresenter.shown.last().pageName)
        dialog.findViewById<View>(R.id.watchButton).performClick()
        dialog.findViewById<View>(R.id.closeView).performClick()
        // Watch reports 1 with finished and needed, 2 and 5; close reports three zeros.
        assertEquals(listOf(listOf(1, 2, 5), listOf(0, 0, 0)), results)
        assertFalse(dialog.dialog!!.isShowing)
        // When finished equals needed, the button switches to the other image.
        assertEquals(R.mipmap.icon_withdraw_extra_dialog_btn_second, show(5, 5).button())
    }
}
