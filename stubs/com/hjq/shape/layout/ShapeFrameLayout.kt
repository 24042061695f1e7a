// Stand-in for ShapeView's ShapeFrameLayout (com.hjq.shape.layout), which no served registry has: a
// plain FrameLayout; the layouts give it a solid background.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShapeFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
