package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.zoho.creator.ui.base.ZCCustomEditText;

public class MentionsEditText extends ZCCustomEditText implements TextWatcher, Runnable {

    /**
     * Shared output buffer for getAtMentionStartAndEndIndex: [0] is the '@' index and [1] is the
     * exclusive end, or both are -1 when no token is found.
     */
    private final int[] mentionIndices = new int[2];
    private MentionHelper mentionHelper = null;
    private BackKeyListener backKeyListener;
    /**
     * Debounce delay in milliseconds. A value of zero or less makes every text change query
     * suggestions at once.
     */
    private long suggestionFetchInterval = 1000; // To fetch suggestions only once after the given interval.
    private CharSequence suggestionQueryString = null;
    private boolean isRunnablePosted = false;
    /**
     * Last text seen by onTextChanged, so that a callback which leaves the text unchanged does not
     * query again.
     */
    private String oldValue = "";
    /**
     * Marker placed over a mention in beforeTextChanged and acted on in afterTextChanged, because
     * the Editable should not be edited while it is already changing.
     */
    private static class DeleteSpan {

        private final MentionSpan mentionSpan;

        DeleteSpan(MentionSpan mentionSpan) {
            this.mentionSpan = mentionSpan;
        }

    }

    public interface MentionHelper {

        void showSuggestions(String query);

        void hideSuggestions();
    }

    public interface BackKeyListener {

        void onBackKeyPressed();
    }

    public void setMentionHelper(MentionHelper mentionHelper) {
        this.mentionHelper = mentionHelper;
    }

    public void setBackKeyListener(BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    public void insertMentionAtCursor(String displayValue, MentionSpan mentionSpan) {
        Editable content = getText();
        int[] mentionIndices = new int[2];

        // Find the mention token around the cursor position
        getAtMentionStartAndEndIndex(getText(), getSelectionStart(), mentionIndices);

        if (displayValue != null && mentionIndices[0] != -1 && mentionIndices[1] != -1) {

            if (mentionHelper != null) {
                mentionHelper.hideSuggestions();
            }

            // The mention value is wrapped with null characters
            String mentionText = '\0' + displayValue + '\0';

            // For example, the token "@jo" at 5..8 with display "John" becomes "\0John\0 ". The
            // span then covers 5..11, and the cursor moves to 12.
            content.replace(mentionIndices[0], mentionIndices[1], mentionText + " ");

            int endOfMentionIndex = mentionIndices[0] + mentionText.length();
            content.setSpan(mentionSpan, mentionIndices[0], endOfMentionIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Move past the space appended after the mention
            setSelection(endOfMentionIndex + 1);
        }
    }

    public MentionsEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int cursorPos = getSelectionStart();
        Editable content = getText();
        MentionSpan mentionSpan = getMentionSpanAtEndIndex(cursorPos);
        boolean deleteMention;
        // Treats the edit as deleting into the mention when the cursor sits at a span end, the
        // change starts before the cursor, and one character is removed (count == after + 1) or
        // text is removed with no replacement (after == 0).
        if (mentionSpan != null && start < cursorPos && (count == after + 1 || after == 0)) {
            deleteMention = true;
        } else {
            deleteMention = false;
        }
        if (deleteMention) {
            // Delete span after text changes have been made
            content.setSpan(new DeleteSpan(mentionSpan), content.getSpanStart(mentionSpan), content.getSpanEnd(mentionSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.removeSpan(mentionSpan);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mentionHelper != null) {

            // Proceed only if the text has actually changed
            if (oldValue.length() != s.length() || !oldValue.equals(s.toString())) {

                oldValue = s.toString();

                // The search starts from the change start, not from the cursor. The query excludes
                // the '@' itself.
                getAtMentionStartAndEndIndex(s, start, mentionIndices);

                if (mentionIndices[0] != -1 && mentionIndices[1] != -1) {
                    // Inside a valid token. Hence show suggestions for this query
                    suggestionQueryString = s.subSequence(mentionIndices[0] + 1, mentionIndices[1]);

                    if (suggestionFetchInterval > 0) {
                        // Fetch the suggestions only once in the given interval
                        if (!isRunnablePosted && suggestionQueryString.length() > count) {
                            isRunnablePosted = true;
                            postDelayed(this, suggestionFetchInterval);
                        } else {

                            if (suggestionQueryString.length() == count) {
                                mentionHelper.showSuggestions(suggestionQueryString.toString());
                            }
                        }
                    } else {
                        mentionHelper.showSuggestions(suggestionQueryString.toString());
                    }
                } else {
                    // Outside a token, this cancels any pending delayed fetch so that stale
                    // suggestions do not reappear.
                    mentionHelper.hideSuggestions();
                    suggestionQueryString = null;
                    removeCallbacks(this);
                    isRunnablePosted = false;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        deleteMentionsIfMarked(getText());
    }

    private void deleteMentionsIfMarked(Editable content) {
        // Removes the whole marked range, including both null delimiters, together with its
        // MentionSpan.
        for (DeleteSpan spannableSpan : content.getSpans(0, content.length(), DeleteSpan.class)) {
            content.replace(content.getSpanStart(spannableSpan), content.getSpanEnd(spannableSpan), "");
            content.removeSpan(spannableSpan.mentionSpan);
            content.removeSpan(spannableSpan);
        }
    }

    /**
     * A token is an '@' that starts the text or follows whitespace, runs up to the next
     * whitespace, and has at least one character after the '@'. A lone "@" gives -1, -1.
     */
    private void getAtMentionStartAndEndIndex(CharSequence input, int cursorPosition, int[] mentionIndices) {
        int atSymbolStartIndex = -1;
        int atSymbolEndIndex = -1;

        // Search backwards from the end of token to find the start index of mention text
        int seqSize = input.length();
        // Clamps the start so a cursor at the end of the text reads the last character. Empty
        // input gives -1, and the loop is skipped.
        int loopStartValue = cursorPosition >= seqSize ? seqSize - 1 : cursorPosition;

        for (int i = loopStartValue; i >= 0; i--) {
            if (Character.isWhitespace(input.charAt(i))) {
                break;
            }

            if (input.charAt(i) == '@' && (i == 0 || Character.isWhitespace(input.charAt(i - 1)))) {
                atSymbolStartIndex = i;
                break;
            }
        }

        // Search forward of cursor position to find the (exclusive) end index of mention text
        if (atSymbolStartIndex >= 0) {
            atSymbolEndIndex = cursorPosition;
            // The end search starts at the cursor, so the token end stays within the contiguous
            // non-whitespace run.
            while (atSymbolEndIndex < seqSize && atSymbolEndIndex >= 0 && !Character.isWhitespace(input.charAt(atSymbolEndIndex))) {
                atSymbolEndIndex++;
            }
        }

        int startValueInIfCondition = atSymbolStartIndex + 1;

        if (atSymbolStartIndex >= 0 && startValueInIfCondition < atSymbolEndIndex && atSymbolEndIndex <= seqSize) {
            mentionIndices[0] = atSymbolStartIndex;
            mentionIndices[1] = atSymbolEndIndex;
        } else {
            mentionIndices[0] = -1;
            mentionIndices[1] = -1;
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        Editable content = getText();

        // Push the cursor away from mentions
        if (selStart == selEnd) {
            // A collapsed cursor that lands inside a mention is moved to its nearer edge. A
            // selection range is widened to cover whole mentions.
            updateCursorPosition(selStart);
        } else {
            updateTextSelection(selStart, selEnd);
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    private void updateCursorPosition(int selStart) {
        final Editable content = getText();
        final MentionSpan mentionSpan = getMentionSpanAtIndex(selStart);

        if (mentionSpan == null) {
            return;
        }

        // Mention found, re-apply the span over its current range
        int mentionSpanStart = content.getSpanStart(mentionSpan);
        int mentionSpanEnd = content.getSpanEnd(mentionSpan);
        if (mentionSpanStart >= 0 && mentionSpanEnd > mentionSpanStart && mentionSpanEnd <= content.length()) {
            content.removeSpan(mentionSpan);
            // Setting the span again over its own bounds keeps it EXCLUSIVE_EXCLUSIVE before its
            // edges are read below.
            content.setSpan(mentionSpan, mentionSpanStart, mentionSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Move cursor to near by start/end of the span based on where cursor is clicked
        mentionSpanStart = content.getSpanStart(mentionSpan);
        mentionSpanEnd = content.getSpanEnd(mentionSpan);
        // For a mention at 5..11 with a tap at 7, 2 < 4, so the cursor moves to 5. A tap at 8
        // gives 3 >= 3, so the cursor moves to 11. A tie goes to the end.
        if ((selStart - mentionSpanStart) < (mentionSpanEnd - selStart)) {
            // Cursor is nearby the start of the mention span
            // Hence get back this cursor to start of span
            if (selStart != mentionSpanStart) {
                setSelection(mentionSpanStart);
            }
        } else {
            if (selStart != mentionSpanEnd) {
                setSelection(mentionSpanEnd);
            }
        }
    }

    private void updateTextSelection(int selStart, int selEnd) {

        final Editable content = getText();
        final MentionSpan selStartSpan = getMentionSpanAtIndex(selStart);
        final MentionSpan selEndSpan = getMentionSpanAtIndex(selEnd);
        boolean changeSelection = false;

        if (selStartSpan == null && selEndSpan == null) {
            return;
        }

        // if selection starts in a Mention, update selStart to the start of Mention.
        int selStartSpanStartIndex = content.getSpanStart(selStartSpan);
        // Either span may be null here. getSpanStart returns -1 for a span that is not attached,
        // and the check then fails unless selStart is negative.
        if (selStartSpanStartIndex < selStart
                && selStart < content.getSpanEnd(selStartSpan)) {
            selStart = content.getSpanStart(selStartSpan);
            changeSelection = true;
        }
        // if selection ends in a Mention, update endSel to the end of Mention
        int selEndSpanStartIndex = content.getSpanStart(selEndSpan);
        if (selEndSpanStartIndex < selEnd
                && selEnd < content.getSpanEnd(selEndSpan)) {
            selEnd = content.getSpanEnd(selEndSpan);
            changeSelection = true;
        }

        if (changeSelection) {
            this.setSelection(selStart, selEnd);
        }
    }

    @Override
    public void run() {
        // Clears the flag first so that the next change after this fetch can schedule another
        // delayed fetch.
        isRunnablePosted = false;

        // Called only over a period of time
        if (mentionHelper != null && !TextUtils.isEmpty(suggestionQueryString)) {
            mentionHelper.showSuggestions(suggestionQueryString.toString());
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Reports Back on key release, before the IME handles it. Default processing still
        // continues.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (backKeyListener != null) {
                backKeyListener.onBackKeyPressed();
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        return super.onTextContextMenuItem(id);
    }

    private MentionSpan getMentionSpanAtIndex(int index) {
        return getMentionSpanInRange(index, index);
    }

    private MentionSpan getMentionSpanInRange(int start, int end) {
        final Editable content = getText();
        MentionSpan[] spans = content.getSpans(start, end, MentionSpan.class);
        return spans != null && spans.length > 0 ? spans[0] : null;
    }

    private MentionSpan getMentionSpanAtEndIndex(int end) {
        final Editable content = getText();
        // Scans every mention rather than only those at the index, because a span's exclusive end
        // can sit where getSpans at that point would not match it.
        MentionSpan[] mentionSpans = content.getSpans(0, length(), MentionSpan.class);

        if (mentionSpans != null) {
            for (MentionSpan mentionSpan : mentionSpans) {
                if (content.getSpanEnd(mentionSpan) == end) {
                    return mentionSpan;
                }
            }
        }

        return null;
    }

}
