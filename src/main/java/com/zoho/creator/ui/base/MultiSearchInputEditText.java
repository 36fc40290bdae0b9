/*
 * Keeps a row of chips inside one editable text. Each chip is its text followed by ', ', or '. '
 * for the chip that reaches maxCount, with a transparent BackgroundColorSpan over the text and the
 * mark and a black ForegroundColorSpan over the mark only. Text after the last chip is the current
 * input; createChipFromInput commits it on Done, Enter or two typed spaces. Chip positions are
 * never stored: every method reads them back from the spans. onSelectionChanged keeps the cursor
 * off separator marks, and the first backspace after a chip selects its text so the next one
 * deletes it.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MultiSearchInputEditText extends ZCCustomEditText implements TextView.OnEditorActionListener, TextWatcher, View.OnClickListener {
    /**
     * Fallback chip start, and the lower bound of span searches in the delete wrapper.
     */
    public static final int defaultIndex = 0;
    /**
     * Set each time onCreateInputConnection runs. onKeyDown calls it directly, so it is null until
     * an input connection has been created.
     */
    public DeleteHandledInputConnectionWrapper inputConnectionWrapper;
    /**
     * Ends every chip except the one that reaches the limit. Only its first character gets the
     * black ForegroundColorSpan and sits inside the chip's BackgroundColorSpan; the trailing space
     * lies outside both.
     */
    public final String separator = ", ";
    /**
     * Used for the maxCount-th chip. It must stay as long as separator, because
     * updateLastChipSeparator swaps one for the other in place and re-attaches the chip span at
     * its old offsets.
     */
    public final String lastItemSeparator = ". ";
    public final int separatorLength = separator.length();
    public KeyBoardHideListener keyBoardHideListener;
    public OnMaxCountChangeListener maxCountChangeListener;
    /**
     * Raised by the delete wrapper around its own edits, so onTextChanged's limit branch does not
     * wipe the input meanwhile.
     */
    public boolean ignoreTextChange = false;

    /**
     * Maximum chip count. setMaxCountLimit changes it and re-evaluates the last separator and the
     * reached flag.
     */
    public int maxCount = 6;
    /**
     * When false, createChipFromInput returns false, so Done goes to donePressedListener, and
     * onClick and onTextChanged skip their chip handling.
     */
    public boolean isMultipleValueInput = true;
    /**
     * When false, onTouchEvent drops every touch without passing it to the superclass.
     */
    public boolean editable = true;

    /**
     * Reused by getChipTexts, which clears and refills it on each call, so a list obtained earlier
     * changes when getChipTexts runs again.
     */
    public ArrayList<String> chipTexts = new ArrayList<>();
    public OnLimitExceedListener limitExceedListener = null;
    public OnDonePressedListener donePressedListener = null;
    /**
     * Scratch set, rebuilt in createChipFromInput to find the first repeated chip text once the
     * limit is reached.
     */
    public final HashSet<String> uniqueChips = new HashSet<>();

    /**
     * Whether the limit is reached. setMaxCountReached also notifies maxCountChangeListener;
     * updateLastChipSeparator sets it without notifying.
     */
    public boolean maxCountReached = false;
    /**
     * Set when a duplicate is reported with a listener present. While true, every onTextChanged
     * call sends onInputClicked; only setIsErrorDisplayed clears it.
     */
    public boolean isErrorDisplayed = false;
    /**
     * Set after the delete wrapper selects a chip's text, so the next DEL key deletes that
     * selection normally. Any later selection change resets it.
     */
    public boolean skipNextDelete = false;

    public MultiSearchInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setOnEditorActionListener(this);
        int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Counts the chips plus any non-empty current input against the new limit, which also fires
     * onTextOverflow when input is present. When the limit is reached, the last separator becomes
     * '. ' before listeners are told; when it is released, listeners are told first and then ', '
     * is restored.
     */
    public void setMaxCountLimit(int maxCount) {
        this.maxCount = maxCount;
        if (getChipTexts(true).size() >= maxCount) {
            updateLastChipSeparator(true);
            setMaxCountReached(true);
        } else {
            setMaxCountReached(false);
            updateLastChipSeparator(false);
        }
    }

    /**
     * The current input begins one past the end of the last BackgroundColorSpan that getSpans
     * returns, skipping the separator's space. With 'abc, ' the chip span is [0,4), so input
     * starts at 5. With no chips or no text, the result is 0.
     */
    private int getChipStartIndex() {
        Editable editableText = this.getText();
        if (editableText != null) {
            int index = defaultIndex;
            int textLength = editableText.length();
            BackgroundColorSpan[] spans = (BackgroundColorSpan[]) editableText.getSpans(index, textLength, BackgroundColorSpan.class);
            if (spans.length > 0) {
                index = 1;
                return (index + (editableText.getSpanEnd(spans[spans.length - 1])));
            }
            return defaultIndex;
        }
        return defaultIndex;
    }

    /**
     * Ends are inclusive, so the offset right after a chip's mark still counts as inside that
     * chip. For a chip span [0,4), position 4 finds it and position 5 gets null.
     */
    public final BackgroundColorSpan findChipSpanAt(int position) {
        Spanned spanned = this.getText();
        BackgroundColorSpan[] spans = getText().getSpans(0, this.getText().length(), BackgroundColorSpan.class);
        for (int i = 0; i < spans.length; i++) {
            BackgroundColorSpan span = spans[i];
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);
            if (position >= start && position <= end) {
                return span;
            }
        }
        return null;
    }

    /**
     * Each chip's text runs from its span start to span end + 1 - separatorLength, which drops the
     * mark: span [0,4) over 'abc,' gives substring(0,3) = 'abc'. Blank chips are skipped. With
     * considerCurrentInput, non-empty text after the last chip is appended too, and handleChipText
     * fires onTextOverflow for it.
     */
    public final ArrayList<String> getChipTexts(boolean considerCurrentInput) {
        if (chipTexts == null) {
            chipTexts = new ArrayList<>();
        }
        chipTexts.clear();
        Editable editable = getText();
        BackgroundColorSpan[] spans = editable.getSpans(0, editable.length(), BackgroundColorSpan.class);
        for (int i = 0; i < spans.length; i++) {
            BackgroundColorSpan span = spans[i];
            if (span != null) {
                int startOfText = getText().getSpanStart(span);
                int endOfText = getText().getSpanEnd(span);
                String tempTrim = getText().toString().substring(startOfText, endOfText + 1 - separatorLength);
                if(!tempTrim.trim().isEmpty()) {
                    chipTexts.add(tempTrim);
                }
            }
        }
        if (considerCurrentInput) {
            int startIndex = getChipStartIndex();
            // Skips the case where the text is shorter than the computed start, as when a chip's
            // trailing space has been deleted.
            if (startIndex <= getText().toString().length()) {
                String tempMatch = getText().toString().substring(startIndex, getText().toString().length());
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tempMatch);
                if (handleChipText(spannableStringBuilder, chipTexts, false)) {
                    chipTexts.add(tempMatch);
                }
            }
        }
        return chipTexts;
    }

    /**
     * Returns true for non-empty text, after passing that text and the chip list to onTextOverflow
     * when a listener is set. Returns false for empty text, with no callback.
     */
    public final boolean handleChipText(SpannableStringBuilder tempChipText, ArrayList<String> chipTexts, boolean needToCreateChip) {
        if (tempChipText.length() > 0) {
            if (limitExceedListener != null) {
                limitExceedListener.onTextOverflow(tempChipText.toString(), chipTexts);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false only in single-value mode; in multi-value mode it returns true whether or not
     * a chip was made. At or above maxCount no chip is added. Instead, the first repeated chip
     * text, if any, is reported through onDuplicateChip, and isErrorDisplayed is set when a
     * listener exists.
     */
    public final boolean createChipFromInput() {
        if (isMultipleValueInput) {
            ArrayList<String> chipTexts = getChipTexts(false);
            if (chipTexts != null) {
                if (chipTexts.size() >= maxCount) {
                    uniqueChips.clear();
                    for (int i = 0; i < chipTexts.size(); i++) {
                        String chipText = chipTexts.get(i);
                        if (!uniqueChips.add(chipText)) {
                            if (limitExceedListener != null) {
                                isErrorDisplayed = true;
                                limitExceedListener.onDuplicateChip();
                                return true;
                            }
                            return true;
                        }
                    }
                    return true;
                }
                int startIndex = getChipStartIndex();
                Editable content = this.getText();
                if (startIndex >= 0 && startIndex < content.length()) {
                    // Example with maxCount 6 and five chips: input 'xy' gets '. ' because size is
                    // 5. It becomes 'xy. ' with the black span on '.' at [2,3) and the chip span
                    // at [0,3), and maxCountReached is then set.
                    SpannableStringBuilder tempChipText = new SpannableStringBuilder(content.subSequence(startIndex, content.length()));
                    if (handleChipText(tempChipText, chipTexts, true)) {
                        String usedSeparator = chipTexts.size() == maxCount - 1 ? lastItemSeparator : separator;
                        SpannableStringBuilder chipSeparator = tempChipText.append(usedSeparator);
                        chipSeparator.setSpan(new ForegroundColorSpan(Color.BLACK), (chipSeparator.length() - usedSeparator.length()), chipSeparator.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        chipSeparator.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), 0, chipSeparator.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // The tail from startIndex, now the input plus a plain separator, is
                        // replaced by the spanned copy, which has the same characters but carries
                        // the chip spans.
                        Editable tempChipSeparator = content.append(usedSeparator);
                        tempChipSeparator.replace(startIndex, tempChipSeparator.length(), tempChipText);
                        if (chipTexts.size() == maxCount - 1) {
                            setMaxCountReached(true);
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Changes the separator of the last chip between ", " and ". ". It runs only when the chip
     * count is at least maxCount - 1, both while reaching the limit and while releasing it.
     */
    public final void updateLastChipSeparator(boolean shouldReachLimit) {
        Editable text = this.getText();
        BackgroundColorSpan[] backgroundSpans = getText().getSpans(0, getText().length(), BackgroundColorSpan.class);
        if (backgroundSpans.length < 1) {
            return;
        }
        if ((shouldReachLimit && backgroundSpans.length < maxCount - 1) || (!shouldReachLimit && backgroundSpans.length < maxCount - 1)) {
            return;
        }

        BackgroundColorSpan lastBackgroundSpan = backgroundSpans[backgroundSpans.length - 1];
        int startOfBackgroundSpan = text.getSpanStart(lastBackgroundSpan);
        int endOfBackgroundSpan = text.getSpanEnd(lastBackgroundSpan);

        // Within a chip span, the only ForegroundColorSpan is its separator mark. Without one
        // there is nothing to swap.
        ForegroundColorSpan[] foregroundSpans = text.getSpans(startOfBackgroundSpan, endOfBackgroundSpan, ForegroundColorSpan.class);

        if (foregroundSpans.length < 1) {
            return;
        }

        // The chip span is detached before the replace and re-attached afterwards at its saved
        // offsets, which stay valid because both separators are two characters long.
        text.removeSpan(lastBackgroundSpan);

        ForegroundColorSpan lastForegroundSpan = foregroundSpans[foregroundSpans.length - 1];
        String usedSeparator = shouldReachLimit ? lastItemSeparator : separator;
        SpannableStringBuilder chipSeparator = new SpannableStringBuilder(usedSeparator);
        chipSeparator.setSpan(new ForegroundColorSpan(Color.BLACK), 0, usedSeparator.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int replacementIndexOfForegroundSpan = text.getSpanStart(lastForegroundSpan);
        int endIndexOfForegroundSpan = text.getSpanEnd(lastForegroundSpan);
        // Replaces the mark and the space after it (span end + 1) with the new separator, whose
        // own black span covers only its first character. For 'abc, ' this swaps [3,5) for '. ',
        // giving 'abc. '.
        Spannable textWithLastForegroundSpanReplaced = text.replace(replacementIndexOfForegroundSpan, (endIndexOfForegroundSpan + 1), chipSeparator);
        // Leaves the chip with only the new mark span. onSelectionChanged, onTextChanged and the
        // delete wrapper act only on chips with exactly one.
        textWithLastForegroundSpanReplaced.removeSpan(lastForegroundSpan);

        textWithLastForegroundSpanReplaced.setSpan(lastBackgroundSpan, startOfBackgroundSpan, endOfBackgroundSpan, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Set directly, so maxCountChangeListener is not called here; setMaxCountLimit and
        // onTextChanged call setMaxCountReached alongside.
        maxCountReached = shouldReachLimit;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection conn = super.onCreateInputConnection(outAttrs);
        if (conn == null) {
            return null;
        }

        // Routes IME delete requests through the chip-aware deleteSurroundingText.
        inputConnectionWrapper = new DeleteHandledInputConnectionWrapper(conn);
        // Clearing IME_FLAG_NO_ENTER_ACTION lets the keyboard's enter key carry the editor action,
        // which onEditorAction turns into a chip.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return inputConnectionWrapper;
    }

    public OnLimitExceedListener getLimitExceedListener() {
        return limitExceedListener;
    }

    @Override
    public void onClick(View v) {
        if (isMultipleValueInput) {
            if (limitExceedListener != null) {
                limitExceedListener.onInputClicked();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the IME Done action and a hardware Enter key. For key events only
        // ACTION_DOWN does any work, but the matching up event is still consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (!createChipFromInput()) {
                if (donePressedListener != null) {
                    donePressedListener.onDonePressed();
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hardware backspace with a collapsed cursor goes through the wrapper, so it selects a
        // chip the same way an IME delete does. A range selection, or the press right after the
        // wrapper selected a chip, uses the normal delete.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (skipNextDelete || getSelectionStart() != getSelectionEnd()) {
                skipNextDelete = false; // Reset for the next key press
                return super.onKeyDown(keyCode, event); // Skip the wrapper's deleteSurroundingText
            } else {
                inputConnectionWrapper.deleteSurroundingText(1, 0); // Handle delete manually
                return true; // Consume the event
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        // The wrapper sets skipNextDelete only after its own setSelection has passed through here,
        // so that selection does not cancel it.
        skipNextDelete = false;
        Selection.getSelectionStart(getText());
        int newEnd = Selection.getSelectionEnd(getText());

        // Negative offsets mean there is no selection; they are passed on unchanged.
        if (start < 0 || end < 0) {
            super.onSelectionChanged(start, end);
            return;
        }

        int contentLength = getText().length();

        // With the limit reached, placing the cursor anywhere before the last character reports
        // onInputClicked.
        if (end < contentLength - 1 && maxCountReached && limitExceedListener != null) {
            limitExceedListener.onInputClicked();
        }

        Spanned spanned = getText();

        // When a range selection ends inside a chip, it is clamped to that chip's text, from the
        // chip start up to its mark. For chip 'abc,' at [0,4), the selection [1,4) becomes [1,3).
        if (end != start) {
            BackgroundColorSpan backgroundColorSpan = findChipSpanAt(newEnd);
            if (backgroundColorSpan != null) {
                int backgroundSpanStart = spanned.getSpanStart(backgroundColorSpan);
                int backgroundSpanEnd = spanned.getSpanEnd(backgroundColorSpan);
                ForegroundColorSpan[] foregroundSpans = spanned.getSpans(backgroundSpanStart, backgroundSpanEnd, ForegroundColorSpan.class);

                if (foregroundSpans.length == 1) {
                    int foregroundSpanStart = spanned.getSpanStart(foregroundSpans[0]);
                    int currentStart = start;
                    int currentEnd = end;
                    boolean updateSelection = false;

                    if (currentStart < backgroundSpanStart) {
                        currentStart = backgroundSpanStart;
                        updateSelection = true;
                    }

                    if (currentEnd > foregroundSpanStart) {
                        currentEnd = foregroundSpanStart;
                        updateSelection = true;
                    }

                    if (updateSelection) {
                        setSelection(currentStart, currentEnd);
                    }
                    start = currentStart;
                    end = currentEnd;
                }
            } else {
                // A range ending outside every chip is restarted at the current input.
                // setSelection re-enters this method with the new range.
                int chipStartIndex = getChipStartIndex();
                if (start < chipStartIndex) {
                    start = chipStartIndex;
                }
                setSelection(chipStartIndex, end);
            }
        } else {
            // A collapsed cursor right after the last mark before it is moved one back, in front
            // of the mark. In 'abc, ' a cursor at 4 moves to 3.
            ForegroundColorSpan[] selectionSpan = spanned.getSpans(0, end, ForegroundColorSpan.class);
            if (selectionSpan.length > 0) {
                Object lastAttachedSelectionSpan = selectionSpan[selectionSpan.length - 1];
                int lastAttachedSpanEnd = spanned.getSpanEnd(lastAttachedSelectionSpan);
                if (end == lastAttachedSpanEnd) {
                    start = start > 0 ? start - 1 : start;
                    end = start;
                    setSelection(start);
                }

            }
        }

        super.onSelectionChanged(start, end);
    }

    public void setOnDonePressedListener(OnDonePressedListener donePressedListener) {
        this.donePressedListener = donePressedListener;
    }

    public void setIsMultipleValueInput(boolean isMultipleValueInput) {
        this.isMultipleValueInput = isMultipleValueInput;
    }

    public void setMaxCountReached(boolean reached) {
        maxCountReached = reached;
        if (maxCountChangeListener != null) {
            maxCountChangeListener.onMaxCountChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Applies the chip rules after an edit when this object is called as the TextWatcher.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isErrorDisplayed && limitExceedListener != null) {
            limitExceedListener.onInputClicked();
        }
        if (isMultipleValueInput) {
            // At the limit, any input typed after the chips is deleted at once. The method sends
            // onChipsCleared and returns early only when a listener is set; otherwise the
            // empty-chip check below still runs.
            if (maxCountReached && !ignoreTextChange) {
                int startIndex = getChipStartIndex();
                Editable content = this.getText();
                if (startIndex >= 0 && startIndex < content.length()) {
                    content.replace(startIndex, content.length(), "");
                    if (limitExceedListener != null) {
                        limitExceedListener.onChipsCleared();
                        return;
                    }
                }
            } else {
                int startIndex = getChipStartIndex();
                Editable content = this.getText();
                if (startIndex >= 0 && startIndex < content.length()) {
                    CharSequence tempChipText = content.subSequence(startIndex, getText().length());
                    String chipString = tempChipText.toString();
                    // Two trailing spaces commit the input: they are removed and the rest becomes
                    // a chip. 'abc, xy  ' becomes 'abc, xy' and then 'abc, xy, '.
                    if (chipString != null && chipString.length() >= separatorLength) {
                        String lastSeparator = chipString.subSequence(chipString.length() - separatorLength, chipString.length()).toString();
                        if (lastSeparator.equals("  ")) {
                            content.replace(content.length() - separatorLength, content.length(), "");
                            createChipFromInput();
                        }
                    }
                }
            }
            // Removes a chip whose text has been deleted down to blanks. The text between the span
            // start and the mark (end - separatorLength + 1) is checked; if it is blank, the spans
            // go along with the range through the trailing space. A chip left as ', ' at [0,1)
            // checks substring(0,0) and deletes [0,2). If the limit was reached, it is released
            // and the new last chip gets ', ' back.
            Editable editableText = this.getText();
            int cursorPosition = (int) Selection.getSelectionEnd(editableText);
            BackgroundColorSpan span = findChipSpanAt(cursorPosition);
            if (span != null) {
                int startIndex = editableText.getSpanStart(span);
                int endIndex = editableText.getSpanEnd(span);
                ForegroundColorSpan[] spans = editableText.getSpans(startIndex, endIndex, ForegroundColorSpan.class);
                if (spans.length == 1) {
                    Object foreText = spans[0];
                    String spanText = editableText.toString().substring(startIndex, endIndex - separatorLength + 1);
                    if (spanText.trim().isEmpty()) {
                        editableText.removeSpan(span);
                        editableText.removeSpan(foreText);
                        editableText.replace(startIndex, endIndex + 1, "");
                        if (maxCountReached) {
                            setMaxCountReached(false);
                            updateLastChipSeparator(false);
                        }
                    }
                }

            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editable) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setEditableText(boolean editable) {
        this.editable = editable;
    }

    /**
     * onTextOverflow fires whenever handleChipText sees non-empty input, including plain counts
     * through getChipTexts(true). onDuplicateChip fires for a repeated chip at the limit.
     * onInputClicked fires on clicks, on cursor moves before the end at the limit, and on edits
     * while an error shows. onChipsCleared follows removal of input typed at the limit.
     */
    public interface OnLimitExceedListener {
        void onTextOverflow(String chipString, List chipTextList);

        void onDuplicateChip();

        void onInputClicked();

        void onChipsCleared();
    }

    public void setIsErrorDisplayed(boolean isError) {
        this.isErrorDisplayed = isError;
    }

    public interface OnTextClickListener {
    }

    public interface KeyBoardHideListener{

    }

    public void setKeyBoardHideListener(KeyBoardHideListener keyBoardHideListener) {
        this.keyBoardHideListener = keyBoardHideListener;
    }

    public interface OnDonePressedListener {
        void onDonePressed();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface OnMaxCountChangeListener {
        void onMaxCountChanged();
    }

    public void setOnLimitExceedListener(OnLimitExceedListener limitExceedListener) {
        this.limitExceedListener = limitExceedListener;
    }

    public void setOnMaxCountChangeListener(OnMaxCountChangeListener maxCountChangeListener) {
        this.maxCountChangeListener = maxCountChangeListener;
    }

    /**
     * Intercepts a one-character backspace that lands just after a chip. Instead of deleting, it
     * selects that chip's text, so a second backspace removes it. Any other delete is passed to
     * the target unchanged.
     */
    public class DeleteHandledInputConnectionWrapper extends InputConnectionWrapper {

        public DeleteHandledInputConnectionWrapper(InputConnection target) {
            super(target, true);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            MultiSearchInputEditText self = MultiSearchInputEditText.this;
            final Editable editable = self.getText();
            final int curStart = Selection.getSelectionStart(editable);
            final int curEnd = Selection.getSelectionEnd(editable);
            // A match needs startOf < nextCursorStart <= endOf for the last mark before it. In
            // 'abc, ' with the cursor at 5, nextCursorStart is 4 and the mark [3,4) matches.
            final int nextCursorStart = curStart - 1; // The position the cursor will be after deletion

            final int defaultIndex = MultiSearchInputEditText.defaultIndex;
            int len = 1;

            Spanned editableText = self.getText();
            ForegroundColorSpan[] foregroundSpans = editableText.getSpans(defaultIndex, nextCursorStart, ForegroundColorSpan.class);
            if (foregroundSpans.length >= 1) {
                ForegroundColorSpan lastAttachedSpan = foregroundSpans[foregroundSpans.length - 1];
                if (lastAttachedSpan != null) {
                    int endOfForegroundSpan = editableText.getSpanEnd(lastAttachedSpan);
                    int startOfForegroundSpan = editableText.getSpanStart(lastAttachedSpan);

                    if (startOfForegroundSpan < nextCursorStart && nextCursorStart <= endOfForegroundSpan) {

                        // One before the cursor is the mark's end, so findChipSpanAt finds the
                        // chip that owns the mark.
                        int cursorEnd = curEnd - len; // 'Current End' is the cursor's post-deletion position
                        BackgroundColorSpan backgroundColorSpan = self.findChipSpanAt(cursorEnd);

                        if (backgroundColorSpan != null) {
                            int backgroundSpanStart = editable.getSpanStart(backgroundColorSpan);
                            int backgroundSpanEnd = editable.getSpanEnd(backgroundColorSpan);
                            ForegroundColorSpan[] foregroundSpans1 = editable.getSpans(backgroundSpanStart, backgroundSpanEnd, ForegroundColorSpan.class);

                            if (foregroundSpans1.length == 1) {
                                Object foreText = foregroundSpans1[0];
                                if (foreText != null) {
                                    // A '.' is inserted at the cursor, and the one-character
                                    // delete that follows removes it, leaving the text as it was.
                                    // The chip's text, from its start to its mark, is then
                                    // selected. ignoreTextChange stays raised across both edits.
                                    self.ignoreTextChange = true;

                                    if (curEnd <= editable.length() && curEnd >= 0) {
                                        editable.insert(curEnd, ".");
                                    } else {
                                        editable.append(".");
                                    }
                                    boolean result = super.deleteSurroundingText(len, 0);
                                    Selection.setSelection(editable, backgroundSpanStart, editable.getSpanStart(foregroundSpans1[0]));

                                    self.skipNextDelete = true;
                                    self.ignoreTextChange = false;
                                    return result;
                                }
                            }
                        }
                    }
                }
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
