// Stand-in for TitleBar (com.hjq.bar), which no served registry has: a back button and a title.
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

interface OnTitleBarListener {
    fun onLeftClick(view: View)
    fun onTitleClick(view: View)
    fun onRightClick(view: View)
}

/**
 * Ignores its XML attributes; the library reads its title from them.
 */
class TitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val leftView = TextView(context).apply { text = "返回"; setPadding(32, 0, 32, 0); gravity = Gravity.CENTER }
    private val titleView = TextView(context).apply { textSize = 18f; gravity = Gravity.CENTER }

    init {
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    /**
     * There is no right view here, so onRightClick never runs.
     */
    fun setOnTitleBarListener(listener: OnTitleBarListener) {
        leftView.setOnClickListener(listener::onLeftClick)
        titleView.setOnClickListener(listener::onTitleClick)
    }
}
