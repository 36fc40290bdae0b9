/*
 * A TextView that does its own ellipsizing when a line limit is set. It keeps the caller's text in
 * mFullText, and when the text is marked stale, onDraw rebuilds the shown text. The rebuild first
 * cuts at a hard line break past the limit, then applies the start, middle, end or no-op strategy
 * chosen by setEllipsize. All fitting checks lay text out in a StaticLayout at localWidth, the
 * content width captured in onMeasure or onDraw. setText, setMaxLines, and size or padding changes
 * mark the text stale, while programmaticChange keeps the class's own setText calls from replacing
 * mFullText.
 */
package com.zoho.creator.zml.android.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.widget.TextView

import java.util.regex.Pattern

class CustomTextView(context: Context) : TextView(context),IView {

    /**
     * A single-character ellipsis, so ELLIPSIS.length is 1 in the offset arithmetic below.
     */
    private val ELLIPSIS = SpannableStringBuilder("\u2026")

    /**
     * The text as last given by a caller; every re-ellipsize starts from this rather than from the
     * currently shown text.
     */
    private var mFullText: CharSequence? = null
    /**
     * Mirrors setMaxLines and is returned by getMaxLines; Int.MAX_VALUE means no limit.
     */
    private var mMaxLines = Int.MAX_VALUE
    private var mLineAddVertPad = 0f
    private var mLineSpacingMult = 1.0f
    private var mEndPunctPattern = DEFAULT_END_PUNCTUATION
    private var mEllipsizeStrategy: EllipsizeStrategy = EllipsizeNoneStrategy()

    /**
     * True while this class sets text itself, so setText keeps mFullText, localWidth and the stale
     * flag untouched.
     */
    private var programmaticChange = false
    private var isEllipsized = false
    /**
     * Set when the shown text must be rebuilt; cleared by resetText.
     */
    private var isStale = false
    private var isConfigurationChanged = false
    private var ignoreTextSelectionIfLinesSpecified = true

    /**
     * Content width in pixels used for every working layout; -1 means not yet captured, and it is
     * reset whenever caller text or configuration changes.
     */
    private var localWidth = -1

    override fun setTextIsSelectable(selectable: Boolean) {
        // Selection is refused while a finite positive line limit is set and the ignore flag is
        // on.
        if (selectable && ignoreTextSelectionIfLinesSpecified && maxLines > 0 && maxLines != Int.MAX_VALUE) {
            super.setTextIsSelectable(false)
        } else {
            super.setTextIsSelectable(selectable)
        }
    }

    override fun getMaxLines(): Int {
        return mMaxLines
    }

    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        mMaxLines = maxLines
        isStale = true
    }


    override fun setLineSpacing(add: Float, mult: Float) {
        mLineAddVertPad = add
        mLineSpacingMult = mult
        super.setLineSpacing(add, mult)
    }

    fun ellipsizingLastFullyVisibleLine(): Boolean {
        return mMaxLines == Int.MAX_VALUE
    }

    private abstract inner class EllipsizeStrategy {
        /**
         * @param text to ellipsize
         * @return [text] when the full text fits to view, ellipsized version otherwise
         */
        open fun processText(text: CharSequence): CharSequence {

            return if (isInLayout(text)) text else createEllipsizedText(text)

        }

        open fun isInLayout(text: CharSequence): Boolean{
            // Text fits when its working layout has no more lines than getLinesCount allows.
            return createWorkingLayout(text).lineCount <= getLinesCount()
        }

        protected open fun getLinesCount(): Int {
            return if (ellipsizingLastFullyVisibleLine()) {
                val fullyVisibleLinesCount = getFullyVisibleLinesCount()
                // A result of -1 falls back to one line.
                if (fullyVisibleLinesCount == -1) 1 else fullyVisibleLinesCount
            } else {
                mMaxLines
            }
        }

        protected open fun getFullyVisibleLinesCount(): Int {
            // Laying out an empty string gives the height of one line with the current paint and
            // spacing, e.g. content height 100 and line bottom 24 gives 4 lines.
            val layout = createWorkingLayout("")
            val height = (height - compoundPaddingTop - compoundPaddingBottom)
            val lineHeight: Int = layout.getLineBottom(0)
            return height / lineHeight
        }

        protected abstract fun createEllipsizedText(fullText: CharSequence): CharSequence

    }

    fun truncateLines(input : CharSequence):CharSequence{
        val layout = createWorkingLayout(input)
        if(layout.lineCount > maxLines){
            val offset = layout.getLineEnd(mMaxLines-1)
            if(offset > 0 && input[offset-1] == '\n'){
                val primaryText = input.subSequence(0,offset-1);
                val builder = SpannableStringBuilder(primaryText.toString())
                if(input is Spanned){
                    TextUtils.copySpansFrom(input,0,primaryText.length,null,builder,0)
                }
                builder.append(ELLIPSIS)
                return builder
            }

        }
        return input
    }

    /**
     * Uses the view's paint, the spacing saved by setLineSpacing and no extra font padding, so
     * line counts depend on localWidth being set first.
     */
    fun createWorkingLayout(workingText: CharSequence): StaticLayout {
        val layout = StaticLayout.Builder.obtain(
                workingText,
                0,
                workingText.length,
                paint,
                localWidth
            ).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(mLineAddVertPad, mLineSpacingMult)
                .setIncludePad(false).build()
        return layout
    }

    private inner class EllipsizeNoneStrategy : EllipsizeStrategy() {
        override fun createEllipsizedText(fullText: CharSequence): CharSequence {
            return fullText
        }
    }

    private inner class EllipsizeEndStrategy : EllipsizeStrategy() {
        override fun createEllipsizedText(fullText: CharSequence): CharSequence {
            val testLayout = createWorkingLayout(fullText)
            // On a single line, breakText counts how many characters fit localWidth; otherwise the
            // cut point is the end of the last allowed line.
            val end = if (maxLines == 1) {
                paint.breakText(fullText, 0, fullText.length, true, localWidth.toFloat(), null)
            } else {
                // Calculate line end based on number of visible lines
                testLayout.getLineEnd(mMaxLines - 1)
            }
            // Removes the overflow (at least 1) plus 3 more characters. For example, length 50
            // with end 40 keeps the first 37 characters, and a text that fits (end 50) keeps 46.
            val stringEnd = fullText.length - end
            val suffixLength: Int =
                if (stringEnd < ELLIPSIS.length) ELLIPSIS.length else stringEnd
            val suffixOffset = fullText.length - suffixLength - 3
            val preservedText: String = if (suffixOffset > 0) {TextUtils.substring(fullText, 0, suffixOffset).trim()} else {""}
            // Trailing punctuation is stripped so the ellipsis doesn't follow a period or comma.
            val removePunct = stripEndPunctuation(preservedText)
            val combined = TextUtils.concat(removePunct, ELLIPSIS)

            val builder = SpannableStringBuilder(combined.toString())
            // Spans are copied from the same offsets of the full text, since the kept part is a
            // prefix.
            if (fullText is Spanned) {
                TextUtils.copySpansFrom(
                    fullText as Spanned?,
                    0,
                    combined.length,
                    null,
                    builder,
                    0
                )
            }

            return builder
        }

        private fun stripEndPunctuation(workingText: CharSequence): String {
            return mEndPunctPattern.matcher(workingText).replaceFirst("")
        }
    }

    private inner class EllipsizeStartStrategy : EllipsizeStrategy() {
        override fun createEllipsizedText(fullText: CharSequence): CharSequence {
            val testLayout = createWorkingLayout(fullText)
            // Calculate how much symbols we should skip
            val end = testLayout.getLineEnd(mMaxLines - 1)
            val stringEnd = fullText.length - end
            val suffixOffset = if (stringEnd < ELLIPSIS.length) ELLIPSIS.length else stringEnd

            var firstPartTmp = TextUtils.substring(fullText, suffixOffset, fullText.length).trim()
            // Drops whole leading words until the ellipsis plus the rest fits, stopping early if
            // no space is left.
            while (!isInLayout(TextUtils.concat(ELLIPSIS, firstPartTmp))) {
                val firstSpace = TextUtils.indexOf(firstPartTmp, ' ')
                if (firstSpace == -1) break

                firstPartTmp = TextUtils.substring(firstPartTmp, firstSpace, firstPartTmp.length).trim()
            }
            val preservedText = firstPartTmp
            val combined = TextUtils.concat(ELLIPSIS, preservedText)

            val builder = SpannableStringBuilder(combined.toString())
            // Spans come from the tail of the full text, matching the length of the combined
            // result.
            if (fullText is Spanned) {
                TextUtils.copySpansFrom(
                    fullText as Spanned?,
                    fullText.length - combined.length,
                    fullText.length,
                    null,
                    builder,
                    0
                )
            }

            return builder
        }
    }

    private inner class EllipsizeMiddleStrategy : EllipsizeStrategy() {
        override fun createEllipsizedText(fullText: CharSequence): CharSequence {
            val testLayout = createWorkingLayout(fullText)
            // Calculate size of left and right text chunks based on line end
            val end = testLayout.getLineEnd(mMaxLines - 1)
            val sustractFrom = fullText.length - end
            // The overflow (at least 1), plus 1 when end is odd, is removed around the center. For
            // example, length 40 with end 30 keeps 0..15 on the left and 25..40 on the right.
            var availableSpace = (if (sustractFrom < ELLIPSIS.length) ELLIPSIS.length else sustractFrom) + end % 2
            var leftText = TextUtils.substring(fullText, 0, fullText.length / 2 - availableSpace / 2).trim()
            var rightText = TextUtils.substring(fullText, fullText.length / 2 + availableSpace / 2, fullText.length).trim()

            var isInLayout = false
            // Each pass drops one word from the inner end of each side until the text fits or
            // either side has no space left.
            do {
                val variant = TextUtils.concat(leftText, ELLIPSIS, rightText)
                isInLayout = isInLayout(variant)
                if (isInLayout) break

                val leftSpaceIndex: Int = leftText.lastIndexOf(' ')
                val rightSpaceIndex: Int = rightText.indexOf(' ')
                if (leftSpaceIndex != -1 && rightSpaceIndex != -1) {
                    leftText = leftText.substring(0, leftSpaceIndex).trim()
                    rightText = rightText.substring(rightSpaceIndex, rightText.length).trim()
                } else {
                    break
                }
            } while (!isInLayout)

            val builder = SpannableStringBuilder(leftText.toString())
            val builder1 = SpannableStringBuilder(rightText.toString())
            // Left spans are copied from the start of the full text and right spans from its end,
            // each by its own length.
            if (fullText is Spanned) {
                TextUtils.copySpansFrom(
                    fullText as Spanned?,
                    0,
                    leftText.length,
                    null,
                    builder,
                    0
                )
                TextUtils.copySpansFrom(
                    fullText as Spanned?,
                    fullText.length - rightText.length,
                    fullText.length,
                    null,
                    builder1,
                    0
                )
            }
            val finalText = TextUtils.concat(builder, ELLIPSIS, builder1)
            return finalText
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width is captured only on the first measure after a reset, and capturing it marks
        // the text stale so onDraw re-ellipsizes with it.
        if(localWidth < 0){
            localWidth = (measuredWidth - compoundPaddingLeft - compoundPaddingRight).coerceAtLeast(0)
            isConfigurationChanged = false
            isStale = true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the full text without counting it as a caller change, then clears localWidth
        // so the next measure recaptures it.
        programmaticChange = true
        setText(mFullText)
        localWidth = -1
        programmaticChange = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        // A size change matters only when a line limit is set.
        if (maxLines != Int.MAX_VALUE && (oldw != w || oldh != h)) {
            isStale = true
        }
        super.onSizeChanged(w, h, oldw, oldh)

    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        if (ellipsizingLastFullyVisibleLine()) {
            isStale = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        if(isStale){
            // Rebuilding happens only with a line limit; if no measure has set the width yet, it
            // is taken from the current width minus compound padding.
            if (getMaxLines() != Int.MAX_VALUE){
                if (localWidth < 0) {
                    localWidth = (width - compoundPaddingLeft - compoundPaddingRight).coerceAtLeast(0)
                }
                resetText()
            }
        }
        super.onDraw(canvas)
    }

    override fun setText(sequence: CharSequence?, type: BufferType?) {
        // A caller's text replaces the stored full text and forces both a new width capture and a
        // rebuild.
        if (!programmaticChange) {
            localWidth = -1
            mFullText = sequence
            isStale = true
        }
        super.setText(sequence, type)

    }

    private fun resetText() {
        val maxLines = maxLines
        // A null full text is treated as empty.
        var workingText = mFullText?.let { truncateLines(it) } ?: ""
        var ellipsized = false
        if (maxLines != -1) {
            ellipsized = !mEllipsizeStrategy.isInLayout(workingText)
            workingText = mEllipsizeStrategy.processText(workingText)
        }
        // Assigning only when the text differs avoids a needless relayout, and the finally block
        // resets the flag even if setText throws.
        if (workingText != text) {
            programmaticChange = true
            try {
                text = workingText
            } finally {
                programmaticChange = false
            }
        }
        isStale = false
        if (ellipsized != isEllipsized) {
            isEllipsized = ellipsized
        }
    }

    override fun setEllipsize(where: TextUtils.TruncateAt?) {
        if (maxLines != Int.MAX_VALUE) {
            // A strategy is picked only when a line limit is already set, so setMaxLines must come
            // before setEllipsize for custom ellipsizing to apply.
            mEllipsizeStrategy = when (where) {
                TextUtils.TruncateAt.END -> EllipsizeEndStrategy()
                TextUtils.TruncateAt.START -> EllipsizeStartStrategy()
                TextUtils.TruncateAt.MIDDLE -> EllipsizeMiddleStrategy()
                else -> EllipsizeNoneStrategy()
            }
        } else {
            super.setEllipsize(where)
        }
    }
    companion object {
        /**
         * Matches any run of . ! ? , ; : or ellipsis at the end of the text, which
         * stripEndPunctuation removes.
         */
        private val DEFAULT_END_PUNCTUATION: Pattern = Pattern.compile("[\\.!?,;:\u2026]*$", Pattern.DOTALL)
    }

    var onConfigChangeListener: OnConfigChangeListener?
        get() = null
        set(value) {}

    var onImageChangeListener: OnImageChangeListener?
        get() = null
        set(value) {}
}
