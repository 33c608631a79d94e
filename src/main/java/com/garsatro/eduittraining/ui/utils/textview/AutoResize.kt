package com.garsatro.eduittraining.ui.utils.textview

import android.content.Context
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that shrinks its text until it fits: into its maxLines, and into its height when the
 * layout gives it a fixed one. The size set in the layout is the largest it uses; each new text
 * starts again from that size. It never goes below MIN_TEXT_SIZE_SP.
 */
class AutoResize @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val maxTextSize = textSize
    private val minTextSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, resources.displayMetrics
    )
    private var needsResize = true

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Called from TextView's constructor too, before this class's fields are set.
        needsResize = true
        requestLayout()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) needsResize = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (needsResize) {
            needsResize = false
            val width = right - left - compoundPaddingLeft - compoundPaddingRight
            val height = if (layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT) 0
            else bottom - top - compoundPaddingTop - compoundPaddingBottom
            if (width > 0) resizeText(width, height)
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    private fun resizeText(width: Int, height: Int) {
        var size = maxTextSize
        while (size > minTextSize && !fits(size, width, height)) {
            size -= 1f
        }
        size = maxOf(size, minTextSize)
        if (size != textSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    private fun fits(size: Float, width: Int, height: Int): Boolean {
        val text = text ?: return true
        val textPaint = TextPaint(paint).apply { textSize = size }
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
        val lines = maxLines
        return (lines < 0 || layout.lineCount <= lines) && (height <= 0 || layout.height <= height)
    }

    companion object {
        private const val MIN_TEXT_SIZE_SP = 8f
    }
}
