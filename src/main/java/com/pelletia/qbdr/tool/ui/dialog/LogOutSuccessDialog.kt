/*
 * Shows a logout-success popup through XPopup that an outside touch or the back key cannot close.
 * Confirming dismisses this dialog instance and then runs the caller's onConfirm.
 */
package com.pelletia.qbdr.tool.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.pelletia.qbdr.R

@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(
    context: FragmentActivity,
    private val onConfirm: () -> Unit
) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // The true flag hides the cancel button and the cancel listener is null, so confirm is the
        // only button; the layout resource supplies the popup's look.
        val view = XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asConfirm(
                "注销成功",
                "",
                "",
                "",
                { handleConfirm(this) }, null,
                true, R.layout.dialog_log_out_success
            )

        view.show()

        return view
    }

    /**
     * Dismisses first and only then invokes onConfirm, so the callback runs while this popup is
     * already closing.
     */
    private fun handleConfirm(dialog: LogOutSuccessDialog) {
        dialog.dismiss()
        onConfirm.invoke()
    }
}
