/*
 * Shows the account-deletion warning as an XPopup confirm popup that keeps its cancel button and
 * XPopup's default dismiss behavior. Confirming dismisses this dialog instance and then runs the
 * caller's onConfirm.
 */
package com.pelletia.qbdr.tool.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.pelletia.qbdr.R

@SuppressLint("ViewConstructor")
class LogOutTipsDialog(
    context: FragmentActivity,
    private val onConfirm: () -> Unit
) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // The false flag keeps the cancel button, and its listener is null, so cancelling only
        // closes the popup without calling back.
        val view = XPopup.Builder(context)
            .asConfirm(
                "注销账号",
                "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。",
                "",
                "",
                { handleConfirm(this) }, null,
                false, R.layout.dialog_log_out_tips
            )
        view.show()

        return view
    }

    /**
     * Dismisses before invoking onConfirm, so the caller's follow-up runs after the warning starts
     * closing.
     */
    private fun handleConfirm(dialog: LogOutTipsDialog) {
        dialog.dismiss()
        onConfirm.invoke()
    }
}
