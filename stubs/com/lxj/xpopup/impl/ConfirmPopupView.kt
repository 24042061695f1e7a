// Stand-in for XPopup's confirm popup (com.lxj.xpopup.impl): fills tv_title, tv_content, tv_cancel and
// tv_confirm of the layout it is given.
package com.lxj.xpopup.impl

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

/**
 * Fills the four text views of the given layout; a zero layout id is used as is, while XPopup
 * falls back to its own confirm layout.
 */
class ConfirmPopupView(context: Context, private val bindLayoutId: Int) : CenterPopupView(context) {
    internal var texts: Array<CharSequence> = arrayOf("", "", "", "")
    internal var confirmListener: OnConfirmListener? = null
    internal var cancelListener: OnCancelListener? = null
    internal var isHideCancel = false

    override fun getImplLayoutId() = bindLayoutId

    override fun onCreate() {
        super.onCreate()
        val views = listOf(R.id.tv_title, R.id.tv_content, R.id.tv_cancel, R.id.tv_confirm)
            .map { findViewById<TextView>(it) }
        views.forEachIndexed { i, view ->
            if (texts[i].isNotEmpty()) view.text = texts[i] else if (i < 2) view.visibility = GONE
        }
        if (isHideCancel) views[2].visibility = GONE
        views[2].setOnClickListener {
            cancelListener?.onCancel()
            dismiss()
        }
        views[3].setOnClickListener {
            confirmListener?.onConfirm()
            dismiss()
        }
    }
}
