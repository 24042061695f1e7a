/*
 * Stores max and a floored progress, redraws on each change, and paints a grey full circle with an
 * orange arc on top sized by progress over max.
 */
package com.pelletia.qbdr.tool.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top with progress out of max.
 */
class CompletedView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var max = 100
    var progress = 0
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()

    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    /** Shows progress, never less than minProgress, so a low score still shows on the ring. */
    fun setProgress(minProgress: Int, progress: Int) {
        this.progress = maxOf(minProgress, progress)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Stroke is a tenth of the shorter side, and the oval is inset by half of it so the stroke
        // stays inside the view: 200 by 100 px gives a 10 px stroke.
        val stroke = minOf(width, height) / 10f
        paint.strokeWidth = stroke
        oval.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        paint.color = Color.parseColor("#E5E5E5")
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#FF7400")
        // Float maths: progress 25 of 100 sweeps 90 degrees, and -90 starts the arc at the top.
        canvas.drawArc(oval, -90f, 360f * progress / max, false, paint)
    }
}
