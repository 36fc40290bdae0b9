/*
 * Shows text cut short with an ellipsis and a clickable label, and swaps to the full text when the
 * label is clicked. setText keeps the untrimmed text and, in line mode, registers a one-shot
 * layout listener that finds the character range of the last allowed line. updateDisplayedText
 * then renders whatever getDisplayableText picks, which uses getTrimmedText for the cut and
 * appendActionLabel to make the label clickable. A label click returns through onSpanClicked,
 * flips expanded and renders again. Character mode needs no layout pass.
 */
package com.zoho.creator.ui.base

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

class ShowMoreTextView(context: Context, attrs: AttributeSet) : ZCCustomTextView(context, attrs), CustomClickableSpan.SpanClickListener {

    /**
     * Values for trimMode; any other value makes getDisplayableText return the text untouched and
     * getTrimmedText keep its full length.
     */
    companion object{
        val ALLOW_MULTILINE = 1
        val ALLOW_LENGTH_LIMIT = 2
    }

    /**
     * The untrimmed text from the last setText; what the view shows is rebuilt from this field,
     * never read back from the view.
     */
    private var text: CharSequence? = null
    /**
     * Created on first use and reused for both the more and the less label.
     */
    private var showMoreSpan: CustomClickableSpan? = null

    /**
     * Start and end character indexes of the last line kept in line mode, read from the layout; 0
     * means not measured yet and -1 means the text has fewer lines than trimLineCount.
     */
    private var lineStartIndex: Int = 0
    private var lineEndIndex: Int = 0

    private var bufferType: TextView.BufferType? = null

    /**
     * When set and consumeClick returns true, the click is left to it and the text does not
     * toggle.
     */
    var showMoreSpanClickListner : ShowMoreSpanClickListner? = null

    var customSpanForActionLabel: Any? = null

    var showMoreLabelColor: Int = Color.BLACK
        set(showMoreLabelColor) {
            field = showMoreLabelColor
            showMoreSpan?.color = showMoreLabelColor
        }

    /**
     * When false, the trimmed text ends at the ellipsis with no clickable label, and line mode
     * reserves no room for one.
     */
    var allowShowMoreAction: Boolean = true

    var ellipsizeText: String = ".. "

    lateinit var showMoreActionLabel : CharSequence

    lateinit var showLessActionLabel : CharSequence

    /**
     * While true the trimmed form shows and false shows the full text; starting true makes the
     * text appear trimmed first.
     */
    private var expanded: Boolean = true

    var trimMode = ALLOW_MULTILINE

    var trimTextLength = 0

    /**
     * 0 trims to the first line; a value above the text's line count leaves the text whole.
     */
    var trimLineCount=0

    var allowShowLessAction = false;

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShowMoreTextView)
        this.trimMode = typedArray.getInt(R.styleable.ShowMoreTextView_trimMode, ALLOW_MULTILINE)
        val showMoreId = typedArray.getResourceId(R.styleable.ShowMoreTextView_showMoreActionLabel,
                R.string.ui_label_more)
        val showLessId = typedArray.getResourceId(R.styleable.ShowMoreTextView_showLessActionLabel,
                R.string.ui_label_less)
        showMoreActionLabel = resources.getString(showMoreId)!!
        showLessActionLabel = resources.getString(showLessId)!!
        showMoreLabelColor = typedArray.getColor(R.styleable.ShowMoreTextView_showMoreLabelColor,
                context.getColor(R.color.default_creator_theme_color))
        trimTextLength = typedArray.getInt(R.styleable.ShowMoreTextView_trimTextLength, 255)
        trimLineCount = typedArray.getInt(R.styleable.ShowMoreTextView_trimLineCount, 3)
        allowShowLessAction = typedArray.getBoolean(R.styleable.ShowMoreTextView_allowShowLessAction, true)
        typedArray.recycle()

        if (trimMode == ALLOW_MULTILINE) {
            val currentText = text
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                @Suppress("DEPRECATION")
                override fun onGlobalLayout() {
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    // Another setText since registration has its own listener pending, so this
                    // stale one leaves the indexes alone.
                    if (currentText != text) {
                        return
                    }
                    try {
                        // Picks the line that bounds the cut: trimLineCount 3 on a 5-line layout
                        // uses line index 2, 0 uses the first line, and 3 on a 2-line layout gives
                        // -1, which keeps the full text shown.
                        when(trimLineCount){
                            0 ->  {
                                lineStartIndex = layout.getLineStart(0)
                                lineEndIndex = layout.getLineEnd(0)
                            }
                            in 1..lineCount -> {
                                lineStartIndex = layout.getLineStart(trimLineCount - 1)
                                lineEndIndex = layout.getLineEnd(trimLineCount - 1)
                            }
                            else -> {
                                lineStartIndex = -1
                                lineEndIndex = -1
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    updateDisplayedText()
                }
            })
        }

        // This first render runs before any layout, so line mode shows the full text until the
        // listener has the indexes.
        updateDisplayedText()
    }

    /**
     * Chooses the shown text from trimMode, expanded and the measured indexes: with a limit of
     * 255, a 300-character text shows 255 characters plus the ellipsis and label, while a
     * 200-character text shows whole.
     */
    private fun getDisplayableText(): CharSequence? {
        var displayableText = this.text
        if (trimMode == ALLOW_LENGTH_LIMIT) {
            if (this.text == null || this.text!!.length <= trimTextLength) {
                return displayableText
            }
            displayableText = if(expanded){
                //Case : To show shortened text, when expanded is true
                getTrimmedText(displayableText!!)
            }else{
                if(allowShowLessAction) {
                    //Case : To show full text with show less action label, when expanded is false
                    displayableText = SpannableStringBuilder(displayableText!!, 0, displayableText.length).append(showLessActionLabel)
                    appendActionLabel(displayableText as SpannableStringBuilder, showLessActionLabel)
                }
                //Case : To show full text, when expanded is false and allowShowLessAction is false
                displayableText
            }
        }else if (trimMode == ALLOW_MULTILINE) {
            // Covers both the unmeasured state (0) and too few lines (-1): the full text shows
            // with no label.
            if (this.text == null || lineEndIndex <= 0) {
                return displayableText
            }
            displayableText = if (expanded){
                // Compares the line count of the layout currently on screen; when it has no more
                // lines than allowed, nothing is cut.
                if((layout.lineCount > trimLineCount)){
                    //Case : To show shortened text, when expanded is true and full text is greater than trimmed text
                    getTrimmedText(displayableText!!)
                }else{
                    //Case : To show full text, when expanded is true and full text is less than trimmed text
                    displayableText
                }
        } else {
            if(allowShowLessAction) {
                //Case : To show full text with show less action label, when expanded is false
                displayableText = SpannableStringBuilder(displayableText!!, 0, displayableText.length).append(showLessActionLabel)
                appendActionLabel(displayableText as SpannableStringBuilder, showLessActionLabel)
            }
            //Case : To show full text, when expanded is false and allowShowLessAction is false
            displayableText
        }
    }
        return displayableText
    }

    /**
     * Builds the cut text followed by the ellipsis and, if allowed, the clickable more label.
     */
    private fun getTrimmedText(actualDisplayableText : CharSequence): SpannableStringBuilder {
        val trimEndIndex : Int = when(trimMode) {
            //Calculation for trimText based on line count
            ALLOW_MULTILINE -> {
                var insertActionLabelLength: Int = 0
                if (allowShowMoreAction) {
                    insertActionLabelLength = showMoreActionLabel.length
                }
                // Leaves room on the last kept line for the ellipsis, the label and one extra
                // character: lineEndIndex 120 with a 3-character ellipsis and a 4-character label
                // puts the cut at 112.
                var trimmedIndex: Int = lineEndIndex - (ellipsizeText.length + insertActionLabelLength + 1)
                // The cut never moves before the start of the last kept line: a line starting at
                // 115 keeps the cut at 115 although 112 was computed.
                trimmedIndex = if (trimmedIndex >= lineStartIndex) trimmedIndex else lineStartIndex
                if (trimmedIndex < 0) {
                    //If line is too long to fit trimmed for given maxlines, display till maxlength as codition fails
                    trimTextLength + 1
                }else{
                    trimmedIndex
                }
            }
            //Calculation for trimText based on character length
            ALLOW_LENGTH_LIMIT -> {
                // This branch is reached only when the text is longer than trimTextLength, so
                // trimTextLength characters are always in range.
                trimTextLength;
            }
            else -> {
                actualDisplayableText.length
            }
        }
        val modifiedText = SpannableStringBuilder(actualDisplayableText, 0, trimEndIndex)
                .append(ellipsizeText)
        if (allowShowMoreAction) {
            modifiedText.append(showMoreActionLabel)
            appendActionLabel(modifiedText, showMoreActionLabel)
        }
        return modifiedText
    }

    override fun onSpanClicked(actionView: View) {
        if(showMoreSpanClickListner==null || !(showMoreSpanClickListner!!.consumeClick())){
            expanded = !expanded
            updateDisplayedText()
        }
    }

    /**
     * Expects actionText to be the last thing appended to ssb, since both spans cover its final
     * actionText.length characters; the exclusive flags keep text added later at either edge out
     * of the spans.
     */
    private fun appendActionLabel(ssb: SpannableStringBuilder, actionText : CharSequence){
        if (showMoreSpan == null) {
            showMoreSpan = CustomClickableSpan(showMoreLabelColor, false, this)
        }
        ssb.setSpan(
                showMoreSpan,
                ssb.length - actionText.length,
                ssb.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (customSpanForActionLabel != null) {
            ssb.setSpan(
                    customSpanForActionLabel,
                    ssb.length - actionText.length,
                    ssb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun updateDisplayedText() {
        // Calls the superclass setter directly, so the stored untrimmed text and the line indexes
        // stay as they are.
        super.setText(getDisplayableText(), bufferType)
        // Clickable spans get touch events only with a link movement method; the transparent
        // highlight stops the pressed label from being tinted.
        setMovementMethod(LinkMovementMethod.getInstance())
        highlightColor = Color.TRANSPARENT
    }

    /** Shows the whole text, untrimmed. */
    fun showAllText() {
        if (expanded) {
            expanded = false
            updateDisplayedText()
        }
    }

    /** Shows the trimmed text again. */
    fun showLessText() {
        if (!expanded) {
            expanded = true
            updateDisplayedText()
        }
    }

    /**
     * Acts only when the full text is showing and trimMode is not 0, and then returns to the
     * trimmed form, as showLessText does.
     */
    fun expand() {
        if (!expanded && trimMode != 0) {
            expanded = !expanded
            updateDisplayedText()
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        this.text = text
        this.bufferType = type
        lineStartIndex = 0
        lineEndIndex = 0
        //While lineEndIndex is 0, getDisplayableText() skips multiline trimming
        // until the layout pass below has computed the line indexes
        if (trimMode == ALLOW_MULTILINE) {
            val currentText = text
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                @Suppress("DEPRECATION")
                override fun onGlobalLayout() {
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    // Qualified with the view because the parameter named text shadows the field
                    // here.
                    if (currentText != this@ShowMoreTextView.text) {
                        return
                    }
                    try {
                        when(trimLineCount){
                            0 ->  {
                                lineStartIndex = layout.getLineStart(0)
                                lineEndIndex = layout.getLineEnd(0)
                            }
                            in 1..lineCount -> {
                                lineStartIndex = layout.getLineStart(trimLineCount - 1)
                                lineEndIndex = layout.getLineEnd(trimLineCount - 1)
                            }
                            else -> {
                                lineStartIndex = -1
                                lineEndIndex = -1
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    updateDisplayedText()
                }
            })
        }
        updateDisplayedText()
    }

    public interface ShowMoreSpanClickListner{
        fun consumeClick(): Boolean;
    }
}
