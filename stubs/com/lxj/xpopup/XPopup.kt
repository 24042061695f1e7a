// Stand-in for XPopup's builder (com.lxj.xpopup), which no served registry has: only what the app calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

/**
 * Keeps only the two dismiss switches, which asCustom copies straight onto the popup, where
 * XPopup's builder carries its whole set of popup settings.
 */
class XPopup {
    class Builder(private val context: Context) {
        private var dismissOnTouchOutside = true
        private var dismissOnBackPressed = true

        fun dismissOnTouchOutside(value: Boolean) = apply { dismissOnTouchOutside = value }

        fun dismissOnBackPressed(value: Boolean) = apply { dismissOnBackPressed = value }

        fun asCustom(popup: BasePopupView): BasePopupView = popup.also {
            it.dismissOnTouchOutside = dismissOnTouchOutside
            it.dismissOnBackPressed = dismissOnBackPressed
        }

        /** Empty button texts keep the layout's own; an empty title or content is hidden. */
        fun asConfirm(
            title: CharSequence, content: CharSequence, cancelText: CharSequence, confirmText: CharSequence,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?,
            isHideCancel: Boolean, bindLayoutId: Int
        ): ConfirmPopupView {
            val popup = ConfirmPopupView(context, bindLayoutId)
            popup.texts = arrayOf(title, content, cancelText, confirmText)
            popup.confirmListener = confirmListener
            popup.cancelListener = cancelListener
            popup.isHideCancel = isHideCancel
            return asCustom(popup) as ConfirmPopupView
        }
    }
}
