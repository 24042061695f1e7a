// Stand-in for ShapeView's ShapeConstraintLayout (com.hjq.shape.layout), which no served registry has:
// a plain ConstraintLayout; the layouts give it a solid background.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ShapeConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
