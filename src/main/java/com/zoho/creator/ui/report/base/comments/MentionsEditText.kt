/*
 * An edit text that treats @mentions as single units. As text changes, it finds the @word being
 * edited and asks MentionHelper for suggestions, at most one request per delay period. Text
 * covered by a MentionSpan behaves as one unit: the caret jumps to the nearer edge, selections
 * grow to cover whole mentions, and a deletion ending at a mention removes all of it. To do that,
 * beforeTextChanged marks the mention with a PendingMentionRemoval, and afterTextChanged deletes
 * the marked range. Back-key releases before the keyboard handles them are passed to
 * backKeyListener.
 */
package com.zoho.creator.ui.report.base.comments

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import com.zoho.creator.ui.base.ZCCustomEditText

class MentionsEditText constructor(context: Context, attrs: AttributeSet?) : ZCCustomEditText(context, attrs), TextWatcher, Runnable {

    /**
     * Asked for user suggestions while a mention is being typed, and told to hide them when the
     * mention ends.
     */
    interface MentionHelper {
        fun requestSuggestions(query: String)
        fun hideSuggestions()
    }

    /**
     * Told when the back key is released while the keyboard is up.
     */
    fun interface BackKeyListener {
        fun onBackKeyPressed()
    }

    var mentionHelper: MentionHelper? = null
    var backKeyListener: BackKeyListener? = null
    /**
     * Scratch array filled by findMentionRange: index of the '@' and the exclusive end of the
     * word, or -1 and -1 when no mention is found.
     */
    private val selectionBounds = IntArray(2);
    private val delay = 1000L
    /**
     * The word after the '@' without the '@' itself, read by run when the posted request fires.
     */
    private var mentionQuery: CharSequence? = null
    /**
     * True while a run is posted; later edits only update mentionQuery, so one request is sent per
     * delay, carrying the latest query.
     */
    private var pending = false
    /**
     * onTextChanged ignores calls whose text equals the last text seen.
     */
    private var lastText = ""

    init {
        // Registers itself as its own watcher, so the three TextWatcher methods below run on every
        // edit.
        addTextChangedListener(this);
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        val currentPos = selectionStart;
        val editable: Editable = text!!
        val spannable: Spanned = text!!
        var linkSpan: MentionSpan? = null
        spannable.getSpans(0, length(), MentionSpan::class.java)?.let {
            for (linkSpan1 in it) {
                // Only a mention ending exactly where the changed text ends counts, for example a
                // backspace typed right after it.
                if (spannable.getSpanEnd(linkSpan1) == start + count){
                    linkSpan = linkSpan1;
                    break;
                }
            }
        }
        // a mention ending where the changed text ends is marked here so that afterTextChanged removes it as a whole
        linkSpan?.let {span->
            if (count == after + 1 || after == 0){
                // The marker spans the same range as the mention. Being exclusive at both ends, it
                // shrinks as the deleted character goes, so in the example it covers 3..6 by the
                // time afterTextChanged runs.
                editable.setSpan(PendingMentionRemoval(span), editable.getSpanStart(span), editable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                editable.removeSpan(span)
            }

        }
    }

    /**
     * Each marker's remaining range is deleted, and then both the marker and the mention it stands
     * for are removed from the text.
     */
    override fun afterTextChanged(s: Editable) {
        val editable: Editable = text!!
        editable.getSpans(0, editable.length, PendingMentionRemoval::class.java)?.forEach {
            editable.replace(editable.getSpanStart(it), editable.getSpanEnd(it), "")
            editable.removeSpan(it.delegate)
            editable.removeSpan(it)
        }
    }



    /**
     * Returns the first MentionSpan found at the position, or null.
     */
    fun getSpanAt(currentPos:Int):MentionSpan?{
        val editable: Spanned = text!!
        val spans =
            editable.getSpans(currentPos, currentPos, MentionSpan::class.java)
        if (spans != null && spans.isNotEmpty())
            return spans[0]
        else return null
    }
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        if (selStart == selEnd) {
            //caret has moved
            val editable: Editable = text!!
            getSpanAt(selStart)?.apply {
                val start = editable.getSpanStart(this)
                val end = editable.getSpanEnd(this)
                if (start >= 0 && start < end && end <= editable.length) {
                    editable.removeSpan(this)
                    editable.setSpan(this, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val spanStart = editable.getSpanStart(this)
                val spanEnd = editable.getSpanEnd(this)
                // The caret moves to the nearer edge of the mention, and a tie goes to the end.
                // For a mention over 3..8, a caret at 5 moves to 3 because 2 < 3, and a caret at 6
                // moves to 8. The edge checks keep setSelection from firing again once the caret
                // is already at an edge.
                if (selStart - spanStart < spanEnd - selStart) {
                    if (selStart != spanStart)
                        setSelection(spanStart);
                } else {
                    if (selStart != spanEnd)
                        setSelection(spanEnd);
                }
            }
        } else {
            //checks whether the selection start or end lies within the mentions.
            val editable: Spanned = text!!
            val startSpan = getSpanAt(selStart)
            val endSpan = getSpanAt(selEnd)
            if (startSpan != null || endSpan != null) {
                val isStartInRange =
                    editable.getSpanStart(startSpan) < selStart && selStart < editable.getSpanEnd(
                        startSpan
                    )
                // Each end that falls inside a mention is pushed outward to that mention's edge.
                // For example, selecting 5..10 with a mention over 3..8 becomes 3..10. The new
                // selection then lies on edges, so the next callback leaves it as it is.
                val startPos = if (isStartInRange) {
                    editable.getSpanStart(startSpan)
                }else selStart;
                val isEndInRange =
                    editable.getSpanStart(endSpan) < selEnd && selEnd < editable.getSpanEnd(endSpan)
                var endPos = if(isEndInRange){
                    editable.getSpanEnd(endSpan)
                }else selEnd

                if(isEndInRange || isStartInRange) {
                    setSelection(startPos, endPos)
                }
            }
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP)
            backKeyListener?.onBackKeyPressed()
        // The event is still passed on, so the normal back handling, such as hiding the keyboard,
        // goes ahead.
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (mentionHelper != null) {
            if (lastText.length != s.length || lastText != s.toString()){
                lastText = s.toString()

                findMentionRange(s, start, selectionBounds);
                var startIndex = selectionBounds[0];
                var endIndex = selectionBounds[1];
                if(startIndex != -1 && endIndex != -1){
                    mentionQuery = s.subSequence(startIndex + 1, endIndex)
                    if(delay > 0){
                        if(!pending) {
                            pending = true
                            postDelayed(this, delay)
                        }
                    }else{
                        mentionHelper?.requestSuggestions(mentionQuery.toString())
                    }
                }else{
                    mentionHelper?.hideSuggestions()
                    mentionQuery = null;
                    removeCallbacks(this)
                    pending = false
                }
            }
        }
    }

    override fun run() {
        pending = false
        // The query is checked again because it may have been cleared since the request was
        // posted.
        if(!TextUtils.isEmpty(mentionQuery)){
            mentionHelper?.requestSuggestions(mentionQuery.toString())
        }
    }

    companion object {

        /**
         * The scan goes back from selStart and stops at whitespace. An '@' counts only at the
         * start of the text or after whitespace, so in "a@b" no mention is found. The scan then
         * goes forward from selStart to the next whitespace. At least one character must follow
         * the '@', so a lone "@" gives -1 and -1.
         */
        fun findMentionRange(text: CharSequence, selStart: Int, selectionBounds: IntArray) {
            var startIndex = -1;
            selectionBounds.apply {
                selectionBounds[1] = startIndex
                selectionBounds[0] = startIndex
            }
            var textLength = text.length
            // A position at or past the end is clamped to the last character. For empty text this
            // gives -1, the loop does not run, and no mention is found.
            var selStart1 = if (selStart >= textLength) textLength - 1 else selStart;
            for (i1 in selStart1 downTo 0) {
                val char = text[i1]
                if (char.isWhitespace()) break
                else if (char == '@' && (i1 == 0 || text[i1 - 1].isWhitespace())) {
                    startIndex = i1
                    break
                }
            }
            var endIndex = selStart
            if (startIndex >= 0) {
                for (i2 in endIndex until textLength) {
                    if (text[i2].isWhitespace()) break
                    endIndex++
                }
            }
            if (startIndex >= 0 && startIndex + 1 < endIndex && endIndex <= textLength) {
                selectionBounds.apply {
                    selectionBounds[0] = startIndex
                    selectionBounds[1] = endIndex
                };
            }
        }
    }


}

/**
 * Marks the text of a mention that one backspace deleted into: afterTextChanged removes the whole
 * range and the mention span it stood for (delegate).
 */
private class PendingMentionRemoval(val delegate: MentionSpan)
