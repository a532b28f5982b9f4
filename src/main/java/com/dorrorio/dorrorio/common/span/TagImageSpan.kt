/*
 * Overrides only the drawing, so the span's width still comes from ImageSpan's measurement of the
 * drawable bounds.
 */
package com.dorrorio.dorrorio.common.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image tag in a line of text, drawn centred on the text's height.
 */
class TagImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val fm = paint.fontMetricsInt
        // With baseline y 100, ascent -30 and descent 10, the text's middle is 100 + (-20) / 2 =
        // 90. A drawable 20 tall has bottom / 2 = 10, so its top goes at 80 and its centre at 90.
        // The top and bottom arguments are not used.
        val transY = y + (fm.descent + fm.ascent) / 2 - drawable.bounds.bottom / 2
        // The save and restore pair keeps the translation from affecting whatever the canvas draws
        // next.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
