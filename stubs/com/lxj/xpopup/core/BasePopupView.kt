// Stand-in for XPopup's popup views (com.lxj.xpopup.core), which no served registry has. A popup
// inflates getImplLayoutId() into popupContentView and shows itself in a full-screen dialog over the
// activity; hooks run as onCreate, onLayout, onShow, then onDismiss on dismiss and onDestroy when the
// host activity is destroyed.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class BasePopupView(context: Context) : FrameLayout(context), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    internal var dismissOnTouchOutside = true
    internal var dismissOnBackPressed = true
    var dialog: Dialog? = null
    lateinit var popupContentView: FrameLayout
    lateinit var contentView: View

    override fun getLifecycle(): Lifecycle = registry

    protected abstract val popupGravity: Int

    open fun getImplLayoutId(): Int = 0

    open fun getMaxWidth(): Int = 0

    open fun show(): BasePopupView {
        if (dialog == null) {
            popupContentView = FrameLayout(context).apply { isClickable = true }
            contentView = LayoutInflater.from(context).inflate(getImplLayoutId(), popupContentView, false)
            popupContentView.addView(contentView)
            val width = if (getMaxWidth() > 0) getMaxWidth() else LayoutParams.WRAP_CONTENT
            addView(popupContentView, LayoutParams(width, LayoutParams.WRAP_CONTENT, popupGravity))
            setBackgroundColor(Color.parseColor("#7F000000"))
            setOnClickListener { if (dismissOnTouchOutside) dismiss() }
            dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply {
                setContentView(this@BasePopupView)
                setCancelable(dismissOnBackPressed)
                setOnDismissListener {
                    registry.currentState = Lifecycle.State.CREATED
                    onDismiss()
                }
            }
            (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) destroy()
            })
            registry.currentState = Lifecycle.State.CREATED
            onCreate()
            onLayout()
        }
        dialog?.show()
        registry.currentState = Lifecycle.State.RESUMED
        // Runs onShow at once; the library calls it only after its show animation ends.
        onShow()
        return this
    }

    open fun dismiss() {
        // Dismisses at once; the library plays a dismiss animation before onDismiss.
        dialog?.dismiss()
    }

    private fun destroy() {
        dismiss()
        onDestroy()
        registry.currentState = Lifecycle.State.DESTROYED
    }

    protected open fun onCreate() {}

    protected open fun onLayout() {}

    protected open fun onShow() {}

    protected open fun onDismiss() {}

    protected open fun onDestroy() {}
}

abstract class CenterPopupView(context: Context) : BasePopupView(context) {
    override val popupGravity = Gravity.CENTER
}

abstract class BottomPopupView(context: Context) : BasePopupView(context) {
    override val popupGravity = Gravity.BOTTOM

    override fun getMaxWidth() = LayoutParams.MATCH_PARENT
}
