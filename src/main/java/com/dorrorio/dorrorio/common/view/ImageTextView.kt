package com.dorrorio.dorrorio.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dorrorio.dorrorio.common.span.TagImageSpan
import com.evrilin.android.common.utils.ScreenUtils

class ImageTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    /**
     * With no tags only content is shown. A null content is appended by StringBuffer as "null".
     * width and height go through ScreenUtils.dp2px.
     */
    fun setTagImageStart(tags: List<Bitmap>, content: String?, width: Int, height: Int) {
        var bitmap: Bitmap
        val sb = StringBuffer()
        // One "* " placeholder per tag; each "*" is then replaced by the tag image
        for (item in 0..tags.size - 1) {
            sb.append("* ")
        }
        sb.append(content)
        val spannableString = SpannableString(sb)
        val end = tags.size - 1
        var i = 0
        var start = 0
        var st = 0
        // Tag k covers only the "*" at index 2k. Two tags with "ab" give "* * ab" with spans [0,1)
        // and [2,3).
        while (i <= end) {
            bitmap = tags[i]
            i++
            start = if (i == 1) start + 1 else start + 2
            val d: Drawable = BitmapDrawable(bitmap)
            d.setBounds(
                0, 0, ScreenUtils.dp2px(width), ScreenUtils
                    .dp2px(height)
            )
            spannableString.setSpan(TagImageSpan(d), st, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            st += 2
        }
        this.text = spannableString
        gravity = Gravity.CENTER_VERTICAL
    }
}
