/*
 * A titleless dialog whose text the caller fills through setTitle and setContent. Either button
 * reports to the callback, if one is set, and then closes the dialog.
 */
package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView
import com.pelletia.qbdr.R
import unnamed.CalendarPermissionCallback

/** Explains the calendar permission before it is asked for; each button closes the dialog. */
class CalendarPermissionDialog(activity: Activity) : Dialog(activity) {
    /**
     * Stays null until setCallback runs, so a tap before that only dismisses.
     */
    private var callback: CalendarPermissionCallback? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_calendar_permission)
        // setContentView above must run first, or these lookups find no view.
        findViewById<View>(R.id.tvCancel).setOnClickListener { callback?.onCancel(); dismiss() }
        findViewById<View>(R.id.tvConfirm).setOnClickListener { callback?.onConfirm(); dismiss() }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    fun setContent(content: String) {
        findViewById<TextView>(R.id.tvContent).text = content
    }

    fun setCallback(callback: CalendarPermissionCallback) {
        this.callback = callback
    }
}
