/*
 * Text input that turns typed values into chips, each chip being a value plus a separator. A
 * transparent BackgroundColorSpan marks the chip and a black ForegroundColorSpan marks the
 * separator's punctuation, and the text after the last chip is the pending value. Enter, IME Done
 * or two trailing spaces commit the pending value through triggerEnterAction and
 * createChipIfAvailable, and getValues reads the chips back out of the spans. At maxCountLimit
 * values the last chip takes the terminator, isMaxCountReached is set, and further typing is
 * stripped. A wrapped InputConnection makes backspace select a chip's value before deleting it,
 * and taps in non-edit mode are reported per chip.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Example: committing "abc" gives "abc, ". The chip span runs from 0 to 4 (characters "abc,"), the
 * punctuation span runs from 3 to 4 (the comma), and the trailing space at 4 lies outside both, so
 * the next pending value starts at 5.
 */
public class MultiSearchInputEditText extends ProximaNovaEditText implements TextView.OnEditorActionListener,
        TextWatcher, View.OnClickListener {

    private Context context = null;
    private InputMethodManager inputMethodManager;
    private List<String> stringList = new ArrayList<>();
    /**
     * With initialY and mTouchSlop, tells a tap from a vertical scroll in chip-click mode: a move
     * beyond the touch slop marks the gesture as a scroll, so the following ACTION_UP reports no
     * chip.
     */
    private boolean isScrolling = false;
    private int initialY = -1;
    private float mTouchSlop = 0;
    private DeleteHandledInputConnectionWrapper deleteHandledInputConnectionWrapper;
    /**
     * Raised only while the delete wrapper inserts and removes its placeholder character, so
     * onTextChanged does not strip the pending text or report a limit overflow during that edit.
     */
    private boolean isForBackSpaceKeyHandling = false;
    /**
     * seperator joins chips; valueTerminatior takes its place on the chip that reaches
     * maxCountLimit.
     */
    private String seperator = ", ";
    private String valueTerminatior = ". ";
    private KeyBoardHideListener keyBoardHideListener;
    private OnMaxCountChangeListener maxCountChangeListener;
    /**
     * Number of values allowed; the chip created when maxCountLimit - 1 values already exist gets
     * the terminator and switches on the max-count state.
     */
    private int maxCountLimit = 6;
    /**
     * Computed once from the default separator and used for both separator and terminator offsets,
     * so both must stay two characters long; any other length would shift every extracted chip
     * value.
     */
    private int seperatorLength = seperator.length();
    private boolean isMultipleValueInput = true;
    private OnTextClickListener onTextClickListener = null;
    /**
     * When false, onTouchEvent skips normal editing and treats taps as chip clicks.
     */
    private boolean isEdittextBehaviour = true;
    /**
     * Buffer that getValues clears, refills and returns on every call, so a list obtained earlier
     * changes when getValues runs again.
     */
    private List<String> valueList = new ArrayList<>();
    private OnLimitExceedListener limitExceedListener = null;
    private OnDonePressedListener donePressedListener = null;
    /**
     * Scratch set shared by isDuplicateValuesPresent and getListWithoutDuplicateValues; each
     * clears it before use.
     */
    private Set<String> tempInternalSet = new HashSet<>();
    private List<String> tempInternalList = new ArrayList<>();
    private boolean isMaxCountReached = false;
    /**
     * Set when a duplicate error is reported; while it stays true each onTextChanged call notifies
     * onUserInteractionStarted, and only setIsErrorDisplayed clears it.
     */
    private boolean isErrorDisplayed = false;
    private boolean isNeedToHandleSelection = false;
    /**
     * True after a backspace has selected a chip's value, so the next delete press removes that
     * selection normally; onSelectionChanged resets it on every selection change.
     */
    private boolean isInTextSelectionMode = false;

    /**
     * Listener used to handle the imeOption "DONE" action in the textfield to take actions accordingly.
     */
    public interface OnDonePressedListener {
        /**
         * The returned value is ignored by onEditorAction.
         */
        boolean onDonePressed();
    }

    public interface OnMaxCountChangeListener {
        void onMaxCountChange(boolean isMaxCountReached);
    }

    public interface OnTextClickListener {
        /**
         * Receives the chip's value without its separator; the return value is ignored.
         */
        boolean onTextClick(EditText editText, String textValue);
    }

    public interface KeyBoardHideListener {
        boolean onKeyBoardHide();
    }

    public interface OnLimitExceedListener {
        void onValueAlreadyAdded();

        /**
         * onTextChanged passes true after deleting text typed beyond the limit.
         */
        void onMaxCountLimitExceed(boolean isMaxCountLimitReached);

        void onUserInteractionStarted();

        /**
         * Decides whether a pending value may become a chip, given the chip values collected so
         * far; false makes isValidString reject it.
         */
        boolean isValidValue(String searchValue, List<String> valueList);
    }

    /**
     * Intercepts deletes from the keyboard so a backspace just after a chip's separator selects
     * that chip's value instead of removing the separator; onKeyDown routes hardware delete
     * presses here too.
     */
    private class DeleteHandledInputConnectionWrapper extends InputConnectionWrapper {
        public DeleteHandledInputConnectionWrapper(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean deleteSurroundingTextStatus = true;
            Editable editable = getText();
            int startIndex = Selection.getSelectionStart(editable);
            int endIndex = Selection.getSelectionEnd(editable);
            // Example: in "abc, " with the cursor at 5, index 4 ends the comma's span (3 to 4), so
            // the check passes and findChip(4) returns the chip spanning 0 to 4.
            if (isCursorAtSeperator(startIndex - 1)) {
                BackgroundColorSpan mSpan = findChip(endIndex - 1);
                if (mSpan != null) {
                    int textStartIndex = editable.getSpanStart(mSpan);
                    int textEndIndex = editable.getSpanEnd(mSpan);
                    ForegroundColorSpan[] fSpan = editable.getSpans(textStartIndex, textEndIndex, ForegroundColorSpan.class);
                    if (fSpan.length == 1 && fSpan[0] != null) {
                        // The insert below fires text-change callbacks, and the flag keeps
                        // onTextChanged from treating that edit as typing past the limit.
                        isForBackSpaceKeyHandling = true;
                        if (endIndex <= editable.length() && endIndex >= 0) {
                            // The placeholder goes in at the cursor, so the one-character delete
                            // that follows removes it again and the text ends up as it was.
                            editable.insert(endIndex, ".");
                        } else {
                            editable.append(".");
                        }
                        deleteSurroundingTextStatus = super.deleteSurroundingText(1, 0);
                        // Selects from the chip start up to the comma, e.g. 0 to 3 for "abc, ".
                        Selection.setSelection(editable, textStartIndex, editable.getSpanStart(fSpan[0]));
                        // Set after setSelection because onSelectionChanged clears the flag;
                        // setting it earlier would lose it.
                        isInTextSelectionMode = true;
                        isForBackSpaceKeyHandling = false;
                        return deleteSurroundingTextStatus;
                    }
                }
            }
            // Any other cursor position deletes as requested.
            deleteSurroundingTextStatus = super.deleteSurroundingText(beforeLength, afterLength);
            return deleteSurroundingTextStatus;
        }
    }

    public MultiSearchInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * Caches the touch slop used to tell taps from scrolls and registers this view as its own
     * editor action listener, so Enter and Done reach onEditorAction.
     */
    private void initialize(Context context) {
        this.context = context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Both the IME Done action and a hardware Enter key are consumed here, whatever
        // triggerEnterAction does.
        if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            // triggerEnterAction returns true whenever multiple-value input is on, so the done
            // listener is called only in single-value mode.
            if (!triggerEnterAction() && donePressedListener != null) {
                donePressedListener.onDonePressed();
            }
            return true;
        }
        return false;
    }


    /**
     * Commits the pending text as a chip while fewer than maxCountLimit chips exist; at the limit
     * it only reports duplicates among the chips through onValueAlreadyAdded. getValues(false)
     * keeps the pending text out of the count.
     */
    public boolean triggerEnterAction() {
        if (isMultipleValueInput) {
            List<String> valueList = getValues(false);
            if (valueList != null) {
                if (valueList.size() < maxCountLimit) {
                    createChipIfAvailable(valueList);
                } else {
                    checkForDuplicateEntries(valueList, true);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // Without a click listener touches are left unhandled; with one, events are consumed
        // except an ACTION_UP that lands on no chip.
        if (isEdittextBehaviour) {
            result = super.onTouchEvent(event);
        } else {
            if (onTextClickListener == null) {
                return false;
            }
            result = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isScrolling = false;
                    initialY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only vertical movement counts, measured from the ACTION_DOWN position.
                    if (Math.abs(event.getY() - initialY) > mTouchSlop) {
                        isScrolling = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isScrolling) {
                        isScrolling = false;
                        return result;
                    }
                    float x = event.getX();
                    float y = event.getY();

                    // Snaps the tapped offset back over blank space, so a tap just right of a
                    // value still hits its chip.
                    int offset = putOffsetInRange(x, y);
                    BackgroundColorSpan currentChipSpan = findChip(offset);
                    if (currentChipSpan != null) {
                        Editable value = (Editable) this.getText();
                        int spanStartIndex = value.getSpanStart(currentChipSpan);
                        int spanEndIndex = value.getSpanEnd(currentChipSpan);
                        ForegroundColorSpan[] foregroundSpans = value.getSpans(spanStartIndex, spanEndIndex, ForegroundColorSpan.class);
                        String currentChipValue = null;
                        if (foregroundSpans.length > 0) {
                            // Drops the separator: for "abc, " (chip 0 to 4) this takes
                            // substring(0, 3) = "abc". A chip without a separator, as setText
                            // builds for the last value, ends one character before the value's
                            // end, hence the + 1.
                            currentChipValue = this.getText().toString().substring(spanStartIndex, spanEndIndex - seperatorLength + 1);
                        } else {
                            currentChipValue = this.getText().toString().substring(spanStartIndex, spanEndIndex + 1);
                        }
                        onTextClickListener.onTextClick(this, currentChipValue);
                    } else {
                        return false;
                    }
                    break;
            }
        }

        return result;
    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        InputConnectionWrapper inputConnectionWrapper = null;
        // Returns null when the superclass gives no connection; otherwise the wrapper replaces it,
        // and it must exist before onKeyDown can delete through it.
        if (inputConnection != null) {
            deleteHandledInputConnectionWrapper = new DeleteHandledInputConnectionWrapper(inputConnection, true);
            inputConnectionWrapper = deleteHandledInputConnectionWrapper;
            // Clearing IME_FLAG_NO_ENTER_ACTION makes the keyboard show its action key, which
            // onEditorAction turns into chip creation.
            outAttrs.imeOptions = outAttrs.imeOptions & ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return inputConnectionWrapper;
    }

    /**
     * @return start index of new chip character
     */
    private int getChipStartIndex() {
        // With no chips the pending value starts at 0. Otherwise it starts one past the end of the
        // last BackgroundColorSpan returned, which skips the separator's trailing space, e.g. 5
        // for "abc, ".
        int startIndex = 0;
        Editable searchValue = (Editable) this.getText();
        if (searchValue != null) {
            BackgroundColorSpan[] mSpans = searchValue.getSpans(0, searchValue.length(), BackgroundColorSpan.class);
            if (mSpans.length > 0) {
                BackgroundColorSpan mSpan = mSpans[mSpans.length - 1];
                startIndex = searchValue.getSpanEnd(mSpan) + 1;
            }
        }
        return startIndex;
    }

    /**
     * @param isShowAlreadyAddedError is to display duplicate values error message in UI.
     */
    private boolean isValidString(SpannableStringBuilder searchValue, List<String> valueList, boolean isShowAlreadyAddedError) {
        // Empty input is rejected without any report; without a listener any non-empty value is
        // accepted.
        if (searchValue != null && searchValue.length() > 0) {
            if (limitExceedListener == null || limitExceedListener.isValidValue(searchValue.toString(), valueList)) {
                return true;
            }
            if (isShowAlreadyAddedError) {
                isErrorDisplayed = true;
                limitExceedListener.onValueAlreadyAdded();
            }
        }
        return false;
    }

    /**
     * @param isShowAddedError should display duplicate values error message in UI.
     *                         It helps to show duplicate error message while triggering the "DONE"
     *                         from Input keyboard
     */
    private boolean checkForDuplicateEntries(List<String> valueList, boolean isShowAddedError) {
        // Returns true when any value repeats, and reports it only when asked and a listener
        // exists.
        boolean isDuplicateValesPresent = isDuplicateValuesPresent(valueList);
        if (isDuplicateValesPresent) {
            if (isShowAddedError && limitExceedListener != null) {
                isErrorDisplayed = true;
                limitExceedListener.onValueAlreadyAdded();
            }
        } else {
            return false;
        }
        return true;
    }

    private boolean isValidString(SpannableStringBuilder searchValue, List<String> valueList) {
        return isValidString(searchValue, valueList, false);
    }

    private boolean isValidString(String searchValue, List<String> valueList) {
        return isValidString(new SpannableStringBuilder(searchValue), valueList);
    }


    /**
     * Converts view coordinates to a text offset, using the platform method on API 14 and later
     * and the layout-based helpers below otherwise; those helpers give -1 while no layout exists.
     */
    private int putOffsetInRange(float x, float y) {
        int offset;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            offset = getOffsetForPosition(x, y);
        } else {
            offset = supportGetOffsetForPosition(x, y);
        }
        return putOffsetInRange(offset);
    }

    /**
     * Offsets inside the text are moved back over spaces until they land on text or a chip.
     * Offsets in or after the trailing spaces are returned unchanged.
     */
    private int putOffsetInRange(int offset) {
        // realLength leaves out trailing spaces, and offsets at or past it are kept. Example: in
        // "abc, d  e" offset 7 is a space outside any chip, so it walks back to 5. The loop can
        // end at -1, which findChip treats as no chip.
        int j;
        Editable text = getText();
        int len = text.length();
        int realLength = len;
        for (int tempI = len - 1; tempI >= 0; tempI--) {
            if (text.charAt(tempI) == ' ') {
                realLength--;
            } else {
                break;
            }
        }
        if (offset >= realLength) {
            j = offset;
        } else {
            text = getText();
            while (offset >= 0 && findText(text, offset) < 0 && findChip(offset) == null)
                offset--;
            j = offset;
        }
        return j;
    }

    private static int findText(Editable text, int offset) {
        return text.charAt(offset) == ' ' ? -1 : offset;
    }


    /**
     * Returns the first chip whose range contains offset, ends included, so the trailing space
     * right after a chip's comma still belongs to that chip; -1 and offsets in the pending text
     * give null.
     */
    private BackgroundColorSpan findChip(int offset) {
        Editable value = (Editable) this.getText();
        BackgroundColorSpan[] chips = value.getSpans(0, getText().length(), BackgroundColorSpan.class);
        for (int i = 0; i < chips.length; i++) {
            BackgroundColorSpan span = chips[i];
            int start = value.getSpanStart(span);
            int end = value.getSpanEnd(span);
            if (offset >= start && offset <= end) {
                return span;
            }
        }
        return null;
    }

    private int supportGetOffsetForPosition(float x, float y) {
        if (getLayout() == null)
            return -1;
        final int line = supportGetLineAtCoordinate(y);
        final int offset = supportGetOffsetAtCoordinate(line, x);
        return offset;
    }

    /**
     * Maps x into content coordinates: padding removed, clamped to the visible text area, then
     * shifted by the horizontal scroll.
     */
    private float supportConvertToLocalHorizontalCoordinate(float x) {
        x -= getTotalPaddingLeft();
        // Clamp the position to inside of the view.
        x = Math.max(0.0f, x);
        x = Math.min(getWidth() - getTotalPaddingRight() - 1, x);
        x += getScrollX();
        return x;
    }

    private int supportGetLineAtCoordinate(float y) {
        y -= getTotalPaddingTop();
        // Clamp the position to inside of the view.
        y = Math.max(0.0f, y);
        y = Math.min(getHeight() - getTotalPaddingBottom() - 1, y);
        y += getScrollY();
        return getLayout().getLineForVertical((int) y);
    }

    private int supportGetOffsetAtCoordinate(int line, float x) {
        x = supportConvertToLocalHorizontalCoordinate(x);
        return getLayout().getOffsetForHorizontal(line, x);
    }


    /**
     * Acts only when pending text exists and passes isValidString, which reports a rejected value
     * as already added. Example with "abc, de" and one chip: spanString becomes "de, " with the
     * comma span at 2 to 3 and the chip span at 0 to 3, and it replaces index 5 onward, giving
     * "abc, de, ".
     */
    private void createChipIfAvailable(List<String> valueList) {
        int valueStartIndex = getChipStartIndex();
        Editable searchValue = (Editable) this.getText();
        if (valueStartIndex >= 0 && valueStartIndex < searchValue.length()) {
            SpannableStringBuilder spanString = new SpannableStringBuilder(searchValue.subSequence(valueStartIndex, searchValue.length()));
            if (isValidString(spanString, valueList, true)) {
                String seperator = this.seperator;
                // With maxCountLimit - 1 values already present this chip is the last one allowed,
                // so it takes the terminator, and the max-count state is switched on below.
                if (valueList.size() == (maxCountLimit - 1)) {
                    seperator = valueTerminatior;
                }
                spanString = spanString.append(seperator);
                spanString.setSpan(new ForegroundColorSpan(Color.BLACK),
                        spanString.length() - seperatorLength, spanString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), 0, spanString.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The separator is appended to the live text first, and the span-carrying copy
                // then replaces everything from valueStartIndex, so the final text holds the
                // separator once.
                searchValue = searchValue.append(seperator);
                searchValue.replace(valueStartIndex, searchValue.length(), spanString);
                if (valueList.size() == (maxCountLimit - 1)) {
                    setMaxCountReached(true);
                }
            }
        }
    }


    /**
     * Keeps selections inside editable regions. A range ending in a chip is clamped to that chip's
     * value, and a range ending in the pending text is pulled to start at the pending value. A
     * cursor at the end of a punctuation span is moved back one. The superclass receives the
     * adjusted values.
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        isInTextSelectionMode = false;
        Selection.getSelectionStart((Editable) this.getText());
        int endIndex = Selection.getSelectionEnd((Editable) this.getText());
        if (selStart >= 0 && selEnd >= 0) {
            // Once the limit is reached, any selection ending before the last character counts as
            // the user returning to earlier chips.
            if (selEnd < this.getText().length() - 1) {
                if(isMaxCountReached && limitExceedListener != null) {
                    limitExceedListener.onUserInteractionStarted();
                }
            }
            Editable text = (Editable) this.getText();
            if (selEnd != selStart) {
                BackgroundColorSpan mSpan = findChip(endIndex);
                if (mSpan != null) {
                    int spanStartIndex = text.getSpanStart(mSpan);
                    int spanEndIndex = text.getSpanEnd(mSpan);
                    ForegroundColorSpan[] foregroundSpans = text.getSpans(spanStartIndex, spanEndIndex, ForegroundColorSpan.class);
                    if (foregroundSpans.length == 1) {
                        ForegroundColorSpan foregroundSpan = foregroundSpans[0];
                        int selectionStartLimit = spanStartIndex;
                        int selectionEndLimit = text.getSpanStart(foregroundSpan);
                        boolean isIndexChanged = false;
                        // Example: for chip "abc, " at 0 to 4, a selection from 1 to 4 is trimmed
                        // to 1 to 3, so the comma cannot be selected.
                        if (selStart < selectionStartLimit) {
                            isIndexChanged = true;
                            selStart = selectionStartLimit;
                        }
                        if (selEnd > selectionEndLimit) {
                            isIndexChanged = true;
                            selEnd = selectionEndLimit;
                        }
                        if (isIndexChanged)
                            setSelection(selStart, selEnd);

                    }
                } else {
                    int selectionStartLimit = getChipStartIndex();
                    if (selStart < selectionStartLimit)
                        selStart = selectionStartLimit;
                    // Pins the range start to the pending value's start, e.g. 5 in "abc, de",
                    // wherever the drag began.
                    setSelection(selectionStartLimit, selEnd);
                }
            } else {
                ForegroundColorSpan[] mSpans = text.getSpans(0, selEnd, ForegroundColorSpan.class);
                if (mSpans.length > 0) {
                    ForegroundColorSpan mSpan = mSpans[mSpans.length - 1];
                    int spanEndIndex = text.getSpanEnd(mSpan);
                    // A cursor at the end of the last punctuation span before it, e.g. 4 in "abc,
                    // ", is stepped back to 3, in front of the comma.
                    if (selEnd == spanEndIndex) {
                        if (selStart > 0)
                            selStart--;
                        selEnd = selStart;
                        setSelection(selStart);
                    }
                }
            }
            super.onSelectionChanged(selStart, selEnd);
        } else {
            super.onSelectionChanged(selStart, selEnd);
        }
    }


    public void setIsMultipleValueInput(boolean isMultipleValueInput) {
        this.isMultipleValueInput = isMultipleValueInput;
    }

    public boolean isMultipleValueInput() {
        return isMultipleValueInput;
    }


    /**
     * Rebuilds the text with the same span layout as createChipIfAvailable, and null clears the
     * field. When the list is at least maxCountLimit long, the value at position maxCountLimit and
     * any after it take the terminator. When isNeedSeperatorAtEnd is false the last value gets no
     * punctuation span, and its chip span stops one character short. isMaxCountReached is left
     * unchanged.
     */
    public void setText(List<String> values, boolean isNeedSeperatorAtEnd) {
        SpannableStringBuilder formattedString = new SpannableStringBuilder("");
        if (values == null) {
            super.setText(formattedString);
        } else {
            for (int i = 0; i < values.size(); i++) {
                boolean isValueWithSeperator = true;
                if (!isNeedSeperatorAtEnd && i == (values.size() - 1)) {
                    isValueWithSeperator = false;
                }
                String seperator = this.seperator;
                if (values.size() >= maxCountLimit && (i + 1) >= (maxCountLimit)) {
                    seperator = valueTerminatior;
                }
                CharSequence valueWithSeperator = (isValueWithSeperator) ? (String) values.get(i) + seperator : values.get(i);
                formattedString.append(valueWithSeperator);
                int length = formattedString.length();
                if (isValueWithSeperator) {
                    formattedString.setSpan(new ForegroundColorSpan(Color.BLACK),
                            length - seperator.length(), length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                formattedString.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), length - valueWithSeperator.length(), length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            super.setText(formattedString);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * When called, it enforces the chip rules after an edit. With the limit reached, pending text
     * is deleted and reported through onMaxCountLimitExceed(true); otherwise two trailing spaces
     * are dropped and commit the pending value. Then a chip under the cursor whose value has
     * become blank is removed, and if the limit was reached the terminator is turned back into a
     * separator.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(isErrorDisplayed && limitExceedListener != null) {
            limitExceedListener.onUserInteractionStarted();
        }
        if (isMultipleValueInput && isMaxCountReached && !isForBackSpaceKeyHandling) {
            int valueStartIndex = getChipStartIndex();
            Editable searchValue = (Editable) this.getText();
            if (valueStartIndex >= 0 && valueStartIndex < searchValue.length()) {
                searchValue.replace(valueStartIndex, searchValue.length(), "");
                if (limitExceedListener != null) {
                    limitExceedListener.onMaxCountLimitExceed(true);
                    // Returning skips the blank-chip cleanup; without a listener the method goes
                    // on to it.
                    return;
                }
            }
        }else if (isMultipleValueInput) {
            int valueStartIndex = getChipStartIndex();
            Editable searchValue = (Editable) this.getText();
            if (valueStartIndex >= 0 && valueStartIndex < searchValue.length()) {
                String subString = searchValue.subSequence(valueStartIndex, this.getText().length()).toString();
                // Example: pending "de  " loses its last two characters and is committed as "de".
                if(subString != null && subString.length() >= 2 && (subString.subSequence(subString.length()-2,subString.length()).toString().equals("  "))) {
                    searchValue.replace(searchValue.length()-2, searchValue.length(), "");
                    triggerEnterAction();
                }
            }
        }
        if (isMultipleValueInput) {
            Editable text = (Editable) this.getText();
            int selEnd = Selection.getSelectionEnd(text);
            BackgroundColorSpan currentSpan = findChip(selEnd);
            if (currentSpan != null) {
                int spanStartIndex = text.getSpanStart(currentSpan);
                int spanEndIndex = text.getSpanEnd(currentSpan);
                ForegroundColorSpan[] foregroundSpans = text.getSpans(spanStartIndex, spanEndIndex, ForegroundColorSpan.class);
                if (foregroundSpans.length == 1) {
                    ForegroundColorSpan foregroundSpan = foregroundSpans[0];
                    // Blank means only spaces or nothing remain of the value, e.g. once every
                    // letter of the chip has been deleted.
                    String currentChipValue = this.getText().toString().substring(spanStartIndex, spanEndIndex - seperatorLength + 1);
                    if(currentChipValue.trim().isEmpty()) {
                        text.removeSpan(currentSpan);
                        text.removeSpan(foregroundSpan);
                        // spanEndIndex + 1 also removes the trailing space that lies outside the
                        // chip span.
                        text.replace(spanStartIndex,spanEndIndex+1,"");
                        if (isMaxCountReached) {
                            setMaxCountReached(false);
                            // After the removal maxCountLimit - 1 chips remain, which is the count
                            // updateValueSeperation(false) needs to swap the last terminator back
                            // to a separator.
                            updateValueSeperation(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setEditableText(boolean isEditable) {
        this.isEdittextBehaviour = isEditable;
    }

    @Override
    public void onClick(View view) {
        if(isMultipleValueInput && limitExceedListener != null) {
            limitExceedListener.onUserInteractionStarted();
        }
    }

    /**
     * Delete presses are consumed here. Normally the press goes through the wrapper's chip-aware
     * delete; right after a chip selection it goes to the superclass, which removes the selected
     * value. Other keys are handled normally.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean status = true;
        if(keyCode == KeyEvent.KEYCODE_DEL) {
            if(isInTextSelectionMode) {
                isInTextSelectionMode = false;
                status = super.onKeyDown(keyCode, event);
            } else {
                deleteHandledInputConnectionWrapper.deleteSurroundingText(1, 0);
            }
        } else {
            status =  super.onKeyDown(keyCode, event);
        }
        return status;
    }

    /**
     * Swaps the punctuation of the last chip returned by getSpans between separator and
     * terminator. It acts only with exactly maxCountLimit chips for true, or at least
     * maxCountLimit - 1 for false, and only if that chip has a punctuation span. isMaxCountReached
     * is set directly, without notifying OnMaxCountChangeListener.
     */
    public void updateValueSeperation(boolean isMaxCountReached) {
        Editable text = (Editable) this.getText();
        BackgroundColorSpan[] bSpans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        if (bSpans.length >= 1 && (isMaxCountReached && (bSpans.length == maxCountLimit) || (!isMaxCountReached && bSpans.length >= maxCountLimit - 1))) {
            BackgroundColorSpan bSpan = bSpans[bSpans.length - 1];
            int startIndex = text.getSpanStart(bSpan);
            int endIndex = text.getSpanEnd(bSpan);
            ForegroundColorSpan[] mSpans = text.getSpans(startIndex, endIndex, ForegroundColorSpan.class);
            if (mSpans.length >= 1) {
                // The chip span is detached during the replace and set back at its old bounds,
                // which stay valid only because both separators are two characters long.
                text.removeSpan(bSpan);
                ForegroundColorSpan mSpan = mSpans[mSpans.length - 1];
                String seperator = (isMaxCountReached) ? this.valueTerminatior : this.seperator;
                SpannableStringBuilder spanString = new SpannableStringBuilder(seperator);
                spanString.setSpan(new ForegroundColorSpan(Color.BLACK),
                        0, seperator.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Replaces the punctuation and the trailing space after it, e.g. ", " at 3 to 5 in
                // "abc, " becomes ". ".
                text = text.replace(text.getSpanStart(mSpan), text.getSpanEnd(mSpan) + 1, spanString);
                text.removeSpan(mSpan);
                text.setSpan(bSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                this.isMaxCountReached = isMaxCountReached;
            }
        }
    }

    /**
     * True when endIndex lies in the last punctuation span starting before it, start excluded and
     * end included; for a comma span at 3 to 4, only 4 qualifies.
     */
    private boolean isCursorAtSeperator(int endIndex) {
        Editable text = (Editable) this.getText();
        ForegroundColorSpan[] mSpans = text.getSpans(0, endIndex, ForegroundColorSpan.class);
        if (mSpans.length >= 1) {
            ForegroundColorSpan mSpan = mSpans[mSpans.length - 1];
            if (mSpan != null) {
                int spanEndIndex = text.getSpanEnd(mSpan);
                int spanStartIndex = text.getSpanStart(mSpan);
                if (spanStartIndex < endIndex && endIndex <= text.getSpanEnd(mSpan)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Finds the first chip containing endIndex and stretches the chip span after it in getSpans
     * order to begin at the found chip's start, joining the two. Returns the found chip, or null.
     */
    private BackgroundColorSpan getChipWithEndIndexAndJoinSpan(int endIndex) {
        Editable text = (Editable) this.getText();
        BackgroundColorSpan[] mSpans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        BackgroundColorSpan selectedSpan = null;
        boolean isSpanFound = false;
        if (mSpans.length >= 1) {
            for (int i = 0; i < mSpans.length; i++) {
                BackgroundColorSpan mSpan = mSpans[i];
                int spanStartIndex = text.getSpanStart(mSpan);
                int spanEndIndex = text.getSpanEnd(mSpan);
                if (isSpanFound && selectedSpan != null) {
                    text.setSpan(mSpan, text.getSpanStart(selectedSpan), spanEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    break;
                } else if (endIndex >= spanStartIndex && spanEndIndex >= endIndex) {
                    selectedSpan = mSpan;
                    isSpanFound = true;
                }
            }

        }
        return selectedSpan;
    }


    public List<String> getValues(boolean isWithAllValues) {
        return getValues(isWithAllValues, false);
    }

    /**
     * Function returns complete input values in format of tokenized list
     *
     * @param includeLastValueWithDuplicate by default duplicate values will be removed from the token list.
     *                                      Set this value as true to include duplicate values
     * @param isWithAllValues               by default all values from input view will not be returned.
     *                                      Set this value as true to get all values.
     * @return List<String> of input values
     */
    public List<String> getValues(boolean isWithAllValues, boolean includeLastValueWithDuplicate) {
        if (valueList == null) {
            valueList = new ArrayList<>();
        }
        valueList.clear();
        Editable text = (Editable) this.getText();
        BackgroundColorSpan[] mSpans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        for (int i = 0; i < mSpans.length; i++) {
            BackgroundColorSpan mSpan = mSpans[i];
            if (mSpan != null) {
                int spanStartIndex = this.getText().getSpanStart(mSpan);
                int spanEndIndex = this.getText().getSpanEnd(mSpan);
                ForegroundColorSpan[] foregroundSpans = text.getSpans(spanStartIndex, spanEndIndex, ForegroundColorSpan.class);
                // Same offsets as onTouchEvent: "abc, " at 0 to 4 ends its value at 3, and a chip
                // without a separator needs the + 1.
                int valueEndIndex = (foregroundSpans.length > 0) ? spanEndIndex + 1 - seperatorLength : spanEndIndex + 1;
                String value = this.getText().toString().substring(spanStartIndex, valueEndIndex);
                if(!value.trim().isEmpty()) {
                    valueList.add(value);
                }
            }
        }
        // The pending text is added last. Without includeLastValueWithDuplicate it must be
        // non-empty and pass isValidValue, which sees the chips collected above.
        if (isWithAllValues) {
            int valueStartIndex = getChipStartIndex();
            if (valueStartIndex <= this.getText().toString().length()) {
                String endValue = this.getText().toString().substring(valueStartIndex, this.getText().toString().length());
                if (includeLastValueWithDuplicate) {
                    if (endValue != null && !endValue.isEmpty()) {
                        valueList.add(endValue);
                    }
                } else {
                    if (isValidString(endValue, valueList)) {
                        valueList.add(endValue);
                    }
                }
            }
        }
        return valueList;
    }

    public void setOnTextClickListener(boolean isEditable, OnTextClickListener onTextClickListener) {
        this.isEdittextBehaviour = isEditable;
        this.onTextClickListener = onTextClickListener;
    }

    public void setOnLimitExceedListener(OnLimitExceedListener maxCountLimitExceedListener) {
        this.limitExceedListener = maxCountLimitExceedListener;
    }

    public void setMaxCountLimit(int maxCountLimit) {
        setMaxCountLimit(maxCountLimit, null);
    }

    /**
     * Checks a new limit against the given values, or against getValues(true) when null, which
     * includes valid pending text. At or above the limit the terminator is applied only when the
     * chip count equals the limit. Below it, the state is cleared with a listener notification and
     * the terminator reverted. Example: limit 3 with chips a, b, c ends the text in "c. ".
     */
    public void setMaxCountLimit(int maxCountLimit, List<String> valueListToCheckCount) {
        this.maxCountLimit = maxCountLimit;
        if(valueListToCheckCount == null) {
            valueListToCheckCount = getValues(true);
        }
        if (valueListToCheckCount.size() >= maxCountLimit) {
            updateValueSeperation(true);
        } else {
            setMaxCountReached(false);
            updateValueSeperation(false);
        }
    }

    public boolean isMaxCountReached() {
        return (isMaxCountReached);
    }

    /**
     * Updates the flag and notifies OnMaxCountChangeListener; updateValueSeperation changes the
     * flag without this notification.
     */
    public void setMaxCountReached(boolean isMaxCountReached) {
        this.isMaxCountReached = isMaxCountReached;
        if (maxCountChangeListener != null) {
            maxCountChangeListener.onMaxCountChange(isMaxCountReached);
        }

    }

    public OnLimitExceedListener getLimitExceedListener() {
        return limitExceedListener;
    }

    /**
     * Stops at the first value the set already holds; comparison uses String equality, so case and
     * spaces count.
     */
    private boolean isDuplicateValuesPresent(List<String> valueList) {
        tempInternalSet.clear();
        for (int i = 0; i < valueList.size(); i++) {
            if (!tempInternalSet.add(valueList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Function removes duplicates from the values provided in the valueList
     *
     * @param valueList set of string values to be analyzed for duplicates
     * @return the list without duplicate values
     */
    public List<String> getListWithoutDuplicateValues(List<String> valueList) {
        // Works in place on the passed list and returns that same list; the resulting order
        // follows HashSet iteration, not the input order.
        tempInternalSet.clear();
        tempInternalSet.addAll(valueList);
        valueList.clear();
        valueList.addAll(tempInternalSet);
        return valueList;
    }

    public void setIsErrorDisplayed(boolean isErrorDisplayed) {
        this.isErrorDisplayed = isErrorDisplayed;
    }

    public void setOnDonePressedListener(OnDonePressedListener onDonePressedListener) {
        this.donePressedListener = onDonePressedListener;
    }

    public void setOnMaxCountChangeListener(OnMaxCountChangeListener onMaxCountChangeListener) {
        this.maxCountChangeListener = onMaxCountChangeListener;
    }

    public void setKeyBoardHideListener(KeyBoardHideListener keyBoardHideListener) {
        this.keyBoardHideListener = keyBoardHideListener;
    }
}
