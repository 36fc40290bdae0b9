/*
 * Turns an EditText into a spreadsheet formula bar that shows cell references as SpanPreview
 * objects over the text and keeps a separate active-cell EditText in step with it. Keyboard input
 * passes through an input filter into onTextTyped. The TextWatcher then switches formula mode on a
 * leading '=', runs range detection, suggestions or type-ahead, and copies the despanned text to
 * the cell editor. Selection changes decide which span is active, and grid-side callbacks insert,
 * replace or drag range arguments. Programmatic edits go through helpers that first detach the
 * filter, the watcher or the selection listener and reattach them afterwards, so those listeners
 * do not react to the class's own changes.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.fb;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.utility.Impl.RangeValidatorImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.UtilPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.parser.ArgumentBuilderPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.parser.FormulaPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.suggestions.OnSuggestionClickListenerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.suggestions.SuggestionsPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.typeAhead.TypeAheadPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.utils.IDGeneratorPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import static com.zoho.sheet.android.integration.utils.ZSLoggerPreview.LOGD;
import static com.zoho.sheet.android.integration.utils.ZSLoggerPreview.LOGE;

/**
 * Spans are told apart by argtype: 0 is treated as a template placeholder
 * (removeAllTemplateArguments strips them), 1 is a range reference set from a grid selection, and
 * 2 is the editable form tied to EditableSpanPreview. The click listener is fixed to the view's
 * own listener, and touch events reach a double-tap detector before the EditText.
 */
public class FormulaBarViewPreview extends AppCompatEditText{
    /**
     * Set from the first character by onTextChanged and onFocusChanged, and by onTextTyped when
     * '=' is typed at position 0. It decides whether text changes go to range detection and
     * suggestions or to type-ahead.
     */
    public boolean underFormulaMode = false;
    /**
     * The span currently marked selected. The selection listener, clicks, drags and insertions
     * replace it, and each clears the old span's selected flag before setting a new one.
     */
    public SpanPreview lastAccessedSpan = null;
    /**
     * The span hit by the latest tap or argument insertion. onClick compares a tapped span against
     * it to tell a second tap on the same range argument from a first one, and typed input clears
     * it.
     */
    public SpanPreview lastTouchedSpan=null;
    /**
     * Set as a span over the whole text in afterTextChanged and again after an argument insertion,
     * which runs with the watcher detached.
     */
    public ArgumentBuilderPreview spanWatcher = new ArgumentBuilderPreview();

    /**
     * Formula whose arguments are being filled in after a suggestion click or insertFunction;
     * getActiveSelectionBox finds its call in the text by name.
     */
    FormulaPreview touchSeqformula;
    TypeAheadPreview typeAhead;

    /**
     * Static, so every formula bar shares one value. In formula mode, a value of zero resets the
     * color generator, and argument colors start over.
     */
    public static int approximateSpansPresent;
    /**
     * Remembers whether the text holds a newline, so the layout switch in
     * onNewLineCharPresenceChanged runs only when that presence flips.
     */
    boolean isNewLinePresent;
    /**
     * Input type read in init before the single-line type is applied. It is restored whenever a
     * newline appears.
     */
    int defaultInputType;
    float spanTextSize;
    ViewControllerPreview viewController;
    RelativeLayout overlay;
    /**
     * Mirror editor for the active cell. Whenever it is non-null, it gets the despanned text and
     * caret after every change in the formula bar.
     */
    EditText activeCellEdit;
    /**
     * Argument currently in editable form, made by a double tap or editArgument. Dragging its
     * selection box turns it back into a plain span and sets this to null.
     */
    public EditableSpanPreview editSpan;
    OnArgClickedTwiceListenerPreview argClickedTwiceListener;

    GestureDetector gestureDetector;
    /**
     * Set when a function is inserted through a suggestion or insertFunction. While it is true,
     * getActiveSelectionBox advances from one argument of that function to the next. onClick and a
     * double tap that does not hit a range argument clear it.
     */
    boolean isInTouchSequence = false;
    /**
     * Set once, by a global layout listener that removes itself after the first layout pass.
     */
    boolean initcomplete;
    /**
     * The text with its currently selected part removed. The next change is compared with it to
     * tell a one-character typed addition from other edits.
     */
    String textTypedCache = "";
    Context context;

    FormulaBarEventListener formulaBarEventListener;
    SuggestionsPreview suggestions;
    String resourceId;
    /**
     * Drives mode switching and the suggestion and type-ahead panels from text changes. It is
     * detached during programmatic edits so that those edits do not re-enter it.
     */
    private TextWatcher textChangedListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            LOGD("FormulaView", "onTextChanged called " + s + "  ");

            // The first character decides the suggestions panel: '=' enables it, any other
            // character disables it.
            if (s.length() == 1) {
                disableSuggestions(s.charAt(0) != '=');
            }

            // Only a change in whether a newline is present triggers the layout switch, not every
            // edit.
            if (s.toString().contains("\n")) {
                if (!isNewLinePresent) {
                    isNewLinePresent = true;
                    onNewLineCharPresenceChanged();
                }
            } else {
                if (isNewLinePresent) {
                    isNewLinePresent = false;
                    onNewLineCharPresenceChanged();
                }
            }
            // here we come to know under which mode this fb should go.
            if (s.length() > 0 && s.charAt(0) == '=') {
                // Only a leading '=' puts the bar in formula mode here. Empty text or any other
                // first character takes it out.
                underFormulaMode = true;
            } else if (underFormulaMode) {
                // Leaving formula mode (the leading '=' is gone) turns every span back into its
                // plain text. Callbacks are detached first, because each replace would otherwise
                // re-enter this watcher, the filter and the selection listener.
                Editable editable = getText();
                SpanPreview spans[] = editable.getSpans(0, length(), SpanPreview.class);
                if (spans.length > 0) {
                    removeAllEventCallbacks();
                    for (SpanPreview span : spans) {
                        int s_start = editable.getSpanStart(span);
                        int s_end = editable.getSpanEnd(span);
                        editable.removeSpan(span);
                        // Puts span.getText() in place of the span's range, so a span drawn over a
                        // one-character placeholder becomes its full reference text again.
                        editable.replace(s_start, s_end, span.getText());
                    }
                    addAllEventCallbacks();
                }
                underFormulaMode = false;
            } else {
                underFormulaMode = false;
            }

            if (underFormulaMode) {
                if (approximateSpansPresent == 0) {
                    ColorGeneratorPreview.getInstance(context).reset();
                }
                // allowRangeDetection is false only between pauseDetectAndUpdateRanges and
                // resumeRangeDetection, which setContent wraps around its own setText. Detection
                // runs at the current caret.
                if (allowRangeDetection) {
                    ArgumentBuilderPreview.detectAndUpdateRanges(FormulaBarViewPreview.this, getSelectionStart());
                }
                if (suggestions != null)
                    suggestions.showSuggestions(getText().toString(), getSelectionStart(), onSuggestionClicked);

            } else {

                LOGD("FormulaView", "onTextChanged called  " + s.length() + "  " + before + "  " + count + "  >> " + (before <= count));

                // Outside formula mode, changes feed type-ahead with the text before the caret.
                // The typed flag tells it whether the change was a single added character.
                if (s.length() > 0) {
                    boolean typed = isTyped(s.toString(), textTypedCache);
                    LOGD("FormulaView", "onTextChanged called autofill " + textTypedCache + "  " + s + " isTyped= " + typed + " start= " + getSelectionStart() + "  end =" + getSelectionEnd());
                    CharSequence result = getText().toString();
                    final int cursorPos = getSelectionStart();
                    final int selectionEnd = getSelectionEnd();
                    String currentTypedString = result.toString().substring(cursorPos, selectionEnd);
                    // Removes the selected part from the cache. For "Monday" with 3..6 selected,
                    // the cache becomes "Mon".
                    textTypedCache = result.toString().substring(0, cursorPos) + result.toString().substring(selectionEnd);
                    // A net loss of one character, such as backspace with before 1 and count 0,
                    // clears the cache and marks the change as not typed.
                    if (before - count == 1 && !textTypedCache.isEmpty()) {
                        textTypedCache = "";
                        typed = false;
                    }
                    if (typeAhead != null) {
                        if (typed) {
                            typeAhead.showTypeAheadContent(s.toString().substring(0, getSelectionStart()), true);
                        } else {
                            typeAhead.showTypeAheadContent(s.toString().substring(0, getSelectionStart()), false);
                        }
                    }
                } else {
                    // Empty text still updates type-ahead, with an empty prefix and typed false.
                    if (typeAhead != null)
                        typeAhead.showTypeAheadContent(s.toString().substring(0, getSelectionStart()), false);
                }
            }
            LOGD("FormulaView", "onTextChanged " + s + " " + start + " " + before + " " + count);
        }

        @Override
        public void afterTextChanged(Editable result) {
            // Copies the formula bar into the cell editor after every change that reaches this
            // watcher.
            if (activeCellEdit != null) {
                setActiveCellEditText();
            }
            if (result.length() > 0) {
                // INCLUSIVE_INCLUSIVE lets the watcher span grow with text added at either end. It
                // is reattached only when there is text to cover.
                FormulaBarViewPreview.this.getEditableText().setSpan(spanWatcher, 0, result.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            LOGD("FormulaView", "afterTextChanged ");
            // Every span view is repositioned after each change, since edits can shift the text
            // offsets they sit on.
            recalculateViewPosition();

        }
    };
    String activeCellEditSheetId;
    RangePreview<SelectionPropsPreview> activeCellEditRange;

    /**
     * Highlights the span under the caret and keeps the cell editor's caret in step.
     * setSelectionWithoutSelEvent and the without-event helpers null the forwarding field to skip
     * this listener. Negative positions are ignored.
     */
    private final SelectionChangedListenerPreview selection_listener = new SelectionChangedListenerPreview() {
        @Override
        public void onSelectionChanged(int selStart, int selEnd) {
            LOGD("FormulaView", "onSelectionChanged() called with: selStart = [" + selStart + "], selEnd = [" + selEnd + "]");
            final Editable editable = getEditableText();
            if (selStart>=0 && selEnd>=0){
                // Called on every valid selection change with the new start position, before the
                // span lookup.
                ArgumentBuilderPreview.updateEditableRangesToFixed(FormulaBarViewPreview.this,selStart,false);
                final SpanPreview spans[] = editable.getSpans(selStart, selEnd, SpanPreview.class);
                // A span becomes active only if it is not of type 2 and either the caret is
                // collapsed on it or the whole selection lies inside it. A selection that reaches
                // past the span clears the highlight instead.
                if (spans.length > 0 && spans[0].getArgtype() != 2 && (selStart==selEnd || selStart >= editable.getSpanStart(spans[0]) && selEnd <= editable.getSpanEnd(spans[0]))) {
                    // Nothing is redone when the same span is already selected.
                    if (lastAccessedSpan != spans[0] || !lastAccessedSpan.isSelected()) {
                        LOGD("FormulaView", "onSelectionChanged: span detected spantxt ");
                        if (lastAccessedSpan != null) {
                            lastAccessedSpan.setSelected(false);
                            requestLayout();
                        }
                        spans[0].setSelected(true); // selection flag is set here.
                        // Sets the span again at its own bounds with the default flags once its
                        // selected state has changed.
                        editable.setSpan(spans[0], editable.getSpanStart(spans[0]), editable.getSpanEnd(spans[0]), SpanPreview.getDefaultSpannedProperty());
                        lastAccessedSpan = spans[0];
                    }
                } else if (lastAccessedSpan != null) {
                    LOGD("FormulaView", "onSelectionChanged setting lastAccessed Span unselected");
                    lastAccessedSpan.setSelected(false);
                    requestLayout();
                    lastAccessedSpan = null;
                }

                // The caret is mirrored only in edit mode and only while it lies within the cell
                // editor's text. The despanned position is checked again because span text and
                // despanned text can differ in length.
                if (viewController != null && activeCellEdit != null && viewController.isInEditMode() && selStart < activeCellEdit.length()) {
                    int selStarttemp = ArgumentBuilderPreview.getDespannedSelection(FormulaBarViewPreview.this);
                    if (selStarttemp < activeCellEdit.length()) {
                        activeCellEdit.setSelection(selStarttemp);
                    }
                }
            }
        }
    };
    SelectionChangedListenerPreview selectionChangedListener = null;
    /**
     * Sends keyboard input to onTextTyped, whose result replaces the input. Returning "" drops the
     * input, and input with an empty source, as in deletions, also gets "". During a paste,
     * newlines become spaces and onTextTyped is skipped. Any input that passes hides type-ahead
     * and clears lastTouchedSpan.
     */
    InputFilter[] filters = new InputFilter[]{new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            LOGD("FormulaView", "filter source=" + source + "- dest=" + dest + " start,end " + start + " " + end + "- dstart, dend " + dstart + " " + dend);
            if (source.length() > 0 && end > start && end != 0) {
                if (pasteOccured) {
                    return source.toString().replace('\n', ' ');
                }
                LOGD("FormulaView", "filter " + source);
                setCursorVisible(true);
                CharSequence result = onTextTyped(source, end - start);
                lastTouchedSpan = null;
                if (typeAhead != null)
                    typeAhead.dismissTypeAhead();
                return result;
            }

            return "";
        }
    }};
    /**
     * Installed by removeTextFilter, so text inserted by the code itself does not pass through
     * onTextTyped.
     */
    InputFilter[] NO_FILTER = new InputFilter[0];

    /**
     * Used when the view is inflated with attributes. init wires the listeners, and the view
     * starts disabled.
     */
    public FormulaBarViewPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Log.e("FormulaView", "FormulaBarView: initialized 1 " + this);
        init();
    }

    public EditText getActiveCellEditView() {
        return activeCellEdit;
    }

    public void setViewController(ViewControllerPreview viewController) {
        this.viewController = viewController;
    }

    public RelativeLayout getOverlayView() {
        return overlay;
    }

    public SpanPreview getActiveArg() {
        return lastAccessedSpan;
    }

    public EditableSpanPreview getEditSpan() {
        return editSpan;
    }


    /**
     * Returns the active span's selection box, moving ahead first when in a touch sequence. For a
     * range argument, it finds the inserted function's call through the second group of
     * UtilPreview.formula_pattern and selects the first span after the current one inside that
     * call, with the caret hidden. With no later span and fewer spans than getMaxParamCount, it
     * appends "; " after the current span, puts the caret past it and returns null. For example, a
     * max of "3" with two spans adds a separator. A non-numeric count falls back to the current
     * box.
     */
    public CustomSelectionBoxPreview getActiveSelectionBox() {
        if (lastAccessedSpan == null)
            return null;
        LOGD("FormulaView", "getActiveSelectionBox " + lastAccessedSpan.getText() + " " + isInTouchSequence);
        if (lastAccessedSpan.getArgtype() == 1 && isInTouchSequence) {
            Editable editable = getText();
            int span_end = editable.getSpanEnd(lastAccessedSpan);
            Matcher matcher = UtilPreview.formula_pattern.matcher(getText());
            while (!matcher.hitEnd() && matcher.find()) {
                LOGD("FormulaView", "getActiveSelectionBox " + matcher.group(2));
                if (matcher.group(2).equalsIgnoreCase(touchSeqformula.getFormula_name())) {
                    int function_end = matcher.end();
                    LOGD("FormulaView", "getActiveSelectionBox " + function_end);
                    // span_end + 1 skips the character right after the current span, so that span
                    // is not found again.
                    SpanPreview spans[] = editable.getSpans(span_end + 1, function_end, SpanPreview.class);
                    if (spans.length > 0) {
                        lastAccessedSpan.setSelected(false);
                        lastAccessedSpan = spans[0];
                        int start = editable.getSpanStart(lastAccessedSpan);
                        int end = editable.getSpanEnd(lastAccessedSpan);
                        lastAccessedSpan.setSelected(true);
                        requestLayout();
                        setSelection(start);
                        setCursorVisible(false);
                        return lastAccessedSpan.getSelectionBox();
                    } else {
                        try {
                            int maxStored = Integer.valueOf(touchSeqformula.getMaxParamCount());
                            spans = editable.getSpans(matcher.start(), matcher.end(), SpanPreview.class);
                            if (spans.length < maxStored) {
                                insertTextWithoutAnyEvent(span_end, "; ");
                                // Selection events are muted so that moving the caret past the new
                                // "; " does not select a span.
                                selectionChangedListener = null;
                                setSelection(span_end + 2);
                                selectionChangedListener = selection_listener;
                                return null;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    return lastAccessedSpan.getSelectionBox();
                }
            }
        }
        return lastAccessedSpan.getSelectionBox();
    }

    public String getActiveCellEditSheetId() {
        return activeCellEditSheetId;
    }

    public RangePreview<SelectionPropsPreview> getActiveCellEditRange() {
        return activeCellEditRange;
    }

    public void setActiveCellEditRange(RangePreview<SelectionPropsPreview> activeCellEditRange) {
        this.activeCellEditRange = activeCellEditRange;
    }

    public ViewControllerPreview getViewController() {
        return viewController;
    }

    public boolean isUnderFormulaMode() {
        return underFormulaMode;
    }

    public void setFormulaBarEventListener(FormulaBarEventListener formulaBarEventListener) {
        this.formulaBarEventListener = formulaBarEventListener;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setArgClickedTwiceListener(OnArgClickedTwiceListenerPreview argClickedTwiceListener) {
        this.argClickedTwiceListener = argClickedTwiceListener;
    }

    public String getResourceId() {
        return resourceId;
    }

    public float getSpanTextSize() {
        return spanTextSize;
    }

    /**
     * Order matters here: defaultInputType is read before onNewLineCharPresenceChanged applies the
     * single-line input type, so the original type can be restored later. The input filter is
     * installed last, once the listeners are in place.
     */
    private void init() {
        addTextChangedListener(textChangedListener);
        selectionChangedListener = selection_listener;
       setHint(R.string.formula_bar_hint);
        setOnClickListener(onClickListener);
        gestureDetector = new GestureDetector(context, new DoubleTapListener());
        // The bar starts disabled; init does not enable it.
        setEnabled(false);
        spanTextSize = (getContext().getResources().getDimension(R.dimen.arg_span_text_size));
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LOGD("FormulaView", "onGlobalLayout: ");
                // The listener removes itself, so initcomplete is set once after the first layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initcomplete = true;
            }
        });

        setScrollBarSize((int) (context.getResources().getDimension(R.dimen.formula_bar_scrollbar_size)));
        defaultInputType = getInputType();
        LOGD("FormulaView", "init defaultInputType " + defaultInputType);
        isNewLinePresent = false;
        onNewLineCharPresenceChanged();
        setTextFilter();
        // The callback hides the system share entry in the selection menu. Returning false from
        // onPrepareActionMode reports that the menu was not changed.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // by doing this, we remove share option from selection context menu
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuItem item = menu.findItem(android.R.id.shareText);
                if (item != null) {
                    item.setVisible(false);
                }
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    private void disableSuggestions(boolean isDisabled) {
        if (suggestions != null) {
            suggestions.setSuggestionsDisabled(isDisabled);
        }
    }

    /**
     * Clears every span from the text, including spanWatcher, but keeps the characters. It then
     * leaves formula mode, disables suggestions and clears the workbook's formula selections. A
     * NullException from getWorkbook is ignored.
     */
    public void reset() {
        LOGD("FormulaView", "reset: called");
        if (length() > 0)
            getEditableText().clearSpans();
        underFormulaMode = false;
        disableSuggestions(true);
        lastAccessedSpan = null;
        textTypedCache = "";
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
            if (workbook != null)
                workbook.clearAllFormulaSelection();
        } catch (WorkbookPreview.NullException e) {
        }

    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        LOGD("FormulaView", "onFormulaBarFocused() called with: focused = [" + focused + "] " + previouslyFocusedRect + " " + direction);
        if (focused) {
            if (formulaBarEventListener != null) {
                if (length() > 0 && getEditableText().charAt(0) == '=') {
                    LOGD("FormulaView", "onFocusChanged setting under formula mode");
                    underFormulaMode = true;
                } else {
                    underFormulaMode = false;
                }
               formulaBarEventListener.onFormulaBarFocused();
                typeAhead.showTypeAheadContent(getText().toString(), true);

            }
        }
        SpanPreview spans[] = getEditableText().getSpans(0,length(),SpanPreview.class);
        for (int i =0; i < spans.length; i++) {
            spans[i].onFocusChange(focused);
        }
    }

    /**
     * With a newline present, the bar uses top gravity, its default input type, wrapping and a
     * vertical scrollbar, and the cell editor wraps as well. Otherwise, text is centered
     * vertically with a text input type carrying the multi-line flag, and the cell editor scrolls
     * horizontally.
     */
    private void onNewLineCharPresenceChanged() {
        LOGD("FormulaView", "onNewLineCharPresenceChanged called " + isNewLinePresent);
        if (isNewLinePresent) {
            setGravity(Gravity.NO_GRAVITY);
            setInputType(defaultInputType);
            setHorizontallyScrolling(false);
            setVerticalScrollBarEnabled(true);
            if (activeCellEdit != null)  {
                activeCellEdit.setHorizontallyScrolling(false);
                activeCellEdit.setVerticalScrollBarEnabled(true);
                activeCellEdit.setHorizontalScrollBarEnabled(false);
            }
        } else {
            setVerticalScrollBarEnabled(false);
            setGravity(Gravity.CENTER_VERTICAL);
            setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            if (activeCellEdit != null)  {
                activeCellEdit.setHorizontallyScrolling(true);
                activeCellEdit.setVerticalScrollBarEnabled(false);
                activeCellEdit.setHorizontalScrollBarEnabled(true);
            }
        }
    }

    /**
     * activeCellEdit must be non-null. The despanned text is copied first and the despanned caret
     * second, since setText would reset a selection made earlier.
     */
    public void setActiveCellEditText() {
        String spanned = ArgumentBuilderPreview.getDespannedString(this).toString();
        activeCellEdit.setText(spanned);
        int selectionVal = ArgumentBuilderPreview.getDespannedSelection(this);
        LOGD("FormulaView", "setActiveCellEditText selection Val=" + selectionVal + " cursor at " + getSelectionStart());
        activeCellEdit.setSelection(selectionVal);
    }


    /**
     * True only when the new text is exactly one character longer. "ab" to "abc" gives true; "ab"
     * to "abcd" (a paste) and "ab" to "a" give false.
     */
    private boolean isTyped(String currentText, String previousText) {
        LOGD("FormulaView", "textTypedCache=" + previousText + "  typed=" + currentText);
        if ((previousText.length() + 1) == currentText.length()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Each span is asked to place its view for the current Editable. Call it after any change that
     * can move span offsets.
     */
    public void recalculateViewPosition() {
        Editable editable = getText();
        SpanPreview spans[] = getText().getSpans(0, length(), SpanPreview.class);
        for (SpanPreview span : spans) {
            span.repositionView(editable);
        }

    }

    /**
     * Handles Back before the keyboard sees it. argClickedTwiceListener and suggestions must be
     * set, since both are used here without a null check. An open suggestion list is dismissed and
     * the key consumed. Otherwise, with focus, colors reset, the listener is told, the bar is
     * reset and emptied, and postBackPress follows. Keys other than Back return false so the
     * keyboard still gets them.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LOGD("FormulaView", "onKeyPreIme backpressed");
            setCursorVisible(true);
            argClickedTwiceListener.onBackPressed();
            if (suggestions.isShowing()) {
                suggestions.dismiss();
                return true;
            } else if(hasFocus() ){
                ColorGeneratorPreview.getInstance(context).reset();
                formulaBarEventListener.onFormulabarBackPressed();
                reset();
                setText("");
                formulaBarEventListener.postBackPress();
                return true;
            }else {
                return super.dispatchKeyEvent(event);
            }
        }else {
            return false;
        }

    }

    /**
     * Moves the selection with the forwarding listener nulled, so no span is selected and the cell
     * editor's caret is left alone.
     */
    public void setSelectionWithoutSelEvent(int start, int end) {
            selectionChangedListener = null;
            setSelection(start,end);
            selectionChangedListener = selection_listener;
    }

    /**
     * Forwards to the active listener only while the field is set; helpers null it to mute
     * selection handling.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        LOGD("FormulaView", "onSelectionChanged called " + selectionChangedListener);
        if (selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged(selStart, selEnd);
        }
    }

    /**
     * The overlay is scrolled to the same offset so that span views stay over their text.
     */
    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        LOGD("FormulaView", "onScrollChanged() called with: horiz = [" + horiz + "], vert = [" + vert + "], oldHoriz = [" + oldHoriz + "], oldVert = [" + oldVert + "]");
        if(overlay != null) {
            overlay.scrollTo(horiz, vert);
        }
        // keeps the single line fb scroll in sync with the active cell edit
        if (activeCellEdit != null && !getText().toString().contains("\n")) {
            // Scrolls the cell editor by the horizontal change only, for example by 40 pixels when
            // the offset goes from 100 to 140.
            activeCellEdit.scrollBy(horiz - oldHoriz, 0);
        }
    }


    /**
     * Reinstalls the filter that sends typed input to onTextTyped.
     */
    public void setTextFilter() {
        setFilters(filters);
    }
    public void removeTextFilter() {
        setFilters(NO_FILTER);
    }

    /**
     * Back leaves edit mode on the current sheet and hides the keyboard. Tab is always consumed,
     * and calls onTabPressed on key down. Enter on key down either inserts a newline (with Shift)
     * or acts as a return press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LOGD("FormulaView", "onKeyDown ");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewController.setEditMode(viewController.getGridController().getSheetDetails().getCurrentSheet(), false);
            viewController.hideKeyboard(getWindowToken());
            return true;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_TAB:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    argClickedTwiceListener.onTabPressed();
                }
                return true;
            case KeyEvent.KEYCODE_ENTER:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.isShiftPressed()) {
                        // insertText removes the filter while inserting, so this newline is kept,
                        // while a typed newline would be turned into a return press by
                        // onTextTyped.
                        insertText(getSelectionStart(), "\n");
                    } else {
                        onHardKeyboardReturnPress();
                    }
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Decides what the filter lets into the text and returns it: "" drops the input, and text is
     * inserted as typed. The checks run in order: a trailing newline, '=' that starts formula
     * mode, ';' that jumps to the next template, then typing over a nearby span. It also clears
     * deleterInitiated, which onDelete sets.
     */
    public CharSequence onTextTyped(CharSequence text, int lengthAdded) {
        LOGD("FormulaView", "onTextTyped() called with: text = [" + text + "], newCursorPosition = [" + lengthAdded + "] cursor start = [" + getSelectionStart() + "] cursor end = [" + getSelectionEnd() + "]");
        deleterInitiated=false;
        int cursorPos = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        Editable editable = getEditableText();
        // a typed new line acts as a return press
        if (lengthAdded > 0 && text!=null && text.length() > 0 && text.charAt(lengthAdded - 1) == '\n') {
            onHardKeyboardReturnPress();
            return "";
        }
        // Only a single '=' typed at position 0 outside formula mode starts formula mode here, for
        // example '=' typed into an empty bar. Argument colors restart.
        if (!underFormulaMode && lengthAdded - 1 == 0 && text!=null && text.length() > 0 && text.charAt(lengthAdded - 1) == '=' && cursorPos == 0) {

            underFormulaMode = true;
            ColorGeneratorPreview.getInstance(getContext()).reset();
            return text;
        }
        if (isUnderFormulaMode()) {
            // ';' typed while a template argument follows is swallowed and the caret jumps to that
            // template. If gotoNextArg finds none, ';' goes on to the span checks below.
            if (text.length() > 0 && text.charAt(lengthAdded - 1) == ';') {
                boolean isGotoNextClicked = gotoNextArg(editable, cursorPos);
                if (isGotoNextClicked) {
                    lastTouchedSpan = lastAccessedSpan;
                    ArgumentBuilderPreview.updateEditableRangesToFixed(this,lengthAdded+cursorPos,false);
                    return "";
                }
            }
            // The search reaches one character past each side of the caret or selection, so typing
            // right next to a span also finds it.
            final SpanPreview[] existingSpans = editable.getSpans(cursorPos - 1, selectionEnd + 1, SpanPreview.class);
            if (existingSpans.length > 0) {
                // A wildcard typed next to a non-template span moves the caret to the span's end,
                // and the character is returned unchanged.
                if (UtilPreview.isWildCard(text.charAt(lengthAdded - 1)) && existingSpans[0].getArgtype() != 0) {
                    setSelection(editable.getSpanEnd(existingSpans[0]));
                    ZSLoggerPreview.LOGD("FormulaView", "onTextTyped: wildcard detected; skipped calling ondelete");
                } else { //text was not a wild card
                    setSelection(selectionEnd);
                    boolean callOnDelete = false;
                    // Any span not of type 2 is removed along with its text through onDelete, so
                    // typing over a range or template replaces it.
                    if (existingSpans[0].getArgtype() != 2) {
                        callOnDelete = true;
                        LOGD("FormulaView", "onTextTyped: calling onDelete");
                        onDelete(cursorPos, selectionEnd);
                    }
                    setCursorVisible(true);
                    int bottom, top;
                    if (existingSpans[0].getArgtype() == 0 && UtilPreview.dummy_arg.equals(existingSpans[0].getText())) {
                        // a new dummy argument is placed after the inserted separator
                        int insertPos = getSelectionStart();
                        // With insertPos 10, ";  " fills 10..12, the new dummy span covers 12..13,
                        // and the caret goes back to 10.
                        insertText(insertPos, ";  ");
                        top = insertPos + 2;
                        bottom = top + 1;
                        int color = Color.parseColor("#19A658");
                        editable.setSpan(new SpanPreview(this, top, bottom, 0, false, color, UtilPreview.dummy_arg), top, bottom, SpanPreview.getDefaultSpannedProperty());
                        setSelection(insertPos);
                    } else if (callOnDelete) {
                        // After a deletion, the typed text is inserted directly with events off,
                        // and "" is returned so the filter does not insert it a second time.
                        insertTextWithoutAnyEvent(getSelectionStart(), text);
                        text = "";
                    }

                }
            }
        }
        return text;
    }

    /**
     * Inserts with the filter removed. Null text, or a start that is negative or past the end, is
     * silently ignored. The filter is reinstalled afterwards.
     */
    public void insertText(int start, CharSequence text) {
        removeTextFilter();
        if(start > -1 && text!= null  && start<= length()) { getText().insert(start, text);}
        setTextFilter();
    }

    /**
     * Also detaches the text watcher and selection listener, so no mode switch, mirroring, range
     * detection or span selection follows. Callers that need the cell editor updated must call
     * setActiveCellEditText themselves.
     */
    public void insertTextWithoutAnyEvent(int start, CharSequence text) {
        LOGD("FormulaView", "insertTextWithoutAnyEvent " + text);
        selectionChangedListener = null;
        removeTextChangedListener(textChangedListener);
        insertText(start,text);
        addTextChangedListener(textChangedListener);
        selectionChangedListener = selection_listener;
    }
    /**
     * Replaces with the filter removed. Null text or any bound outside 0..length is silently
     * ignored.
     */
    public void replaceText(int start,int end,CharSequence text) {
        removeTextFilter();
        if (text!= null && start>-1 && end > -1 && start <= length() && end <= length()) {
            getText().replace(start, end, text);
        }
        setTextFilter();
    }

    public void replaceTextWithoutAnyEvent(int start,int end,CharSequence text) {
        LOGD("FormulaView", "replaceTextWithoutAnyEvent " + text);
        selectionChangedListener = null;
        removeTextChangedListener(textChangedListener);
        replaceText(start,end,text);
        addTextChangedListener(textChangedListener);
        selectionChangedListener = selection_listener;
    }

    /**
     * argClickedTwiceListener must be set; the call is not null-checked.
     */
    public void onHardKeyboardReturnPress() {
        argClickedTwiceListener.onHardKeyReturnPressed();
    }



    /**
     * Deletes the given range widened to cover every span it overlaps, removes those spans, leaves
     * the caret at the new start and returns true. For example, spans at 4..9 and 10..12 with a
     * deletion of 6..11 give a removal of 4..12. Positions may come in either order, and it
     * returns false without deleting when no span overlaps.
     */
    public boolean onDelete(int cursorPos, final int selectionEnd) {
        LOGD("fbcheck","onDelete "+FormulaBarViewPreview.this);
        deleterInitiated = true;
        int start, end;
        start = cursorPos;
        end = selectionEnd;
        if (cursorPos > selectionEnd) {
            start = selectionEnd;
            end = cursorPos;
        }
        LOGD("FormulaView", "onDelete() called with: startPos = [" + cursorPos + "], endPos = [" + selectionEnd + "] selection " + start + " end" + end);
        Editable editable = getText();
        SpanPreview spans[] = editable.getSpans(start, end, SpanPreview.class);
        if (spans.length > 0) {
            LOGD("FormulaView", "onDelete found fixed arguments");
            lastAccessedSpan = null;
            int newStart = editable.getSpanStart(spans[0]);
            int newEnd = editable.getSpanEnd(spans[spans.length - 1]);
            if (newEnd > end) {
                end = newEnd;
            }
            if (start >= newStart) {
                start = newStart;
            }
            for (SpanPreview span : spans) {
                editable.removeSpan(span);
            }
            LOGD("FormulaView", "onDelete starting to replace text " + start + " " + end + " " + editable.subSequence(start, end));
            replaceText(start, end, "");
            this.setSelection(start);
            LOGD("FormulaView", "onDelete: handled Deletion " + getSelectionStart());
            setCursorVisible(true);
            return true;
        }
        return false;
    }

    /**
     * Starts after the span at the caret, if any, and selects the next argument found by
     * locateNextArg, only when it is a template (type 0). The caret is put at its start and
     * hidden. Returns false, with nothing moved, otherwise.
     */
    private boolean gotoNextArg(Editable editable, int cursorPos) {
        LOGD("FormulaView", "gotoNextArg: cursorpos " + cursorPos);
        SpanPreview spans[] = editable.getSpans(cursorPos, cursorPos, SpanPreview.class);
        int end = cursorPos;
        if (spans.length > 0) {
            end = editable.getSpanEnd(spans[0]);
        }
        SpanPreview localSpan = ArgumentBuilderPreview.locateNextArg(editable, end);
        if (localSpan != null && localSpan.getArgtype() == 0) {
               LOGD("FormulaView", "gotoNextArg going to " + editable.subSequence(localSpan.getStartidx(), localSpan.getEndidx()));
            int Start = getText().getSpanStart(localSpan);
            int End = getText().getSpanEnd(localSpan);
            this.setSelection(Start);
            setCursorVisible(false);
            return true;
        }

        return false;
    }


    /**
     * Loads cell content, with callbacks held off during parsing, so parseCellContent can add
     * spans without causing mode switches or span selection. Range detection is paused around
     * setText for the same reason.
     */
    public void setContent(CharSequence content) {
        removeTextFilter();
        reset();
        if (content!=null && content.length()>0)
            content = content.toString().replace("'", "");
        pauseDetectAndUpdateRanges();
        super.setText(content);
        resumeRangeDetection();
        removeAllEventCallbacks();
        ArgumentBuilderPreview.parseCellContent(this, content);
        addAllEventCallbacks();
        Editable editable = getEditableText();
        SpanPreview spansAtEnd[] = editable.getSpans(length(), length(), SpanPreview.class);
        // A trailing space lets the caret sit after a span that ends the text.
        if (spansAtEnd.length > 0) {
            getEditableText().insert(length(), " ");
        }
        LOGE("FormulaView", "setText with buffertype: called " + content);
    }

    /**
     * Mirror of addAllEventCallbacks; the two must be called in pairs, or typing stops reaching
     * onTextTyped.
     */
    private void removeAllEventCallbacks() {
        removeTextChangedListener(textChangedListener);
        removeTextFilter();
        selectionChangedListener = null;
    }

    private void addAllEventCallbacks() {
        selectionChangedListener = selection_listener;
        setTextFilter();
        addTextChangedListener(textChangedListener);
    }

    /**
     * Read by the text watcher before running range detection.
     */
    boolean allowRangeDetection = true;

    public void pauseDetectAndUpdateRanges() {
        allowRangeDetection = false;
    }

    public void resumeRangeDetection() {
        allowRangeDetection = true;
    }

    /**
     * Inserts a grid selection as a range argument at a collapsed caret and returns false for a
     * non-empty selection. With no active span, the character before the caret must allow a
     * reference, or nothing is inserted. With an active span, that span is unselected and the new
     * one is placed at the caret regardless.
     */
    public boolean insertArgumentAtCursorPosition(SheetPreview currentsheet, CustomSelectionBoxPreview selectionBoxView, WRangePreview<SelectionPropsPreview> range) {
        LOGD("FormulaView", "insertArgumentAtCursorPosition " + selectionBoxView);
        disableSuggestions(true);
        Editable editable = getEditableText();
        String rangeText = UtilPreview.getRangeString(currentsheet, range, activeCellEditSheetId);
        int cursorPos = getSelectionStart();
        if (cursorPos != getSelectionEnd()) {
            return false;
        } else {
            if (lastAccessedSpan == null) {
                final String text = editable.toString();
                // The position is clamped to the last character. With no non-space character
                // before the caret, the range is not inserted.
                int position = cursorPos - 1 >= length() ? length() - 1 : cursorPos - 1;
                //ignoring whitespaces
                while (position >= 0 && text.charAt(position) == (' '))
                    position--;
                // For example, text "=A1+ " with the caret at 5 starts at index 4 and skips the
                // space to reach '+' at index 3.
                if (position < 0)
                    return false;
                char previousChar = text.charAt(position);
                boolean previousCharIsOperator = UtilPreview.isOperator(previousChar);
                boolean isPreviousCharWildCard = UtilPreview.isWildCard(previousChar);
                boolean isCursorinsideFormula = UtilPreview.isCursorInsideFormula(text, cursorPos);
                LOGD("FormulaView", "insertArgumentAtCurosorPosition position at " + position + " " + previousChar + " " + previousCharIsOperator + " " + isPreviousCharWildCard + " " + isCursorinsideFormula);

                // Accepted contexts: an operator before the caret, or a wildcard when the caret is
                // inside a formula or the character is '('.
                if (!(previousCharIsOperator || (isPreviousCharWildCard && (isCursorinsideFormula || previousChar == '(')))) {
                    return false;
                }
            } else
                lastAccessedSpan.setSelected(false);
            int color = ColorGeneratorPreview.getInstance(getContext()).getColor();
            SpanPreview argSpan = new SpanPreview(this, cursorPos, cursorPos + rangeText.length(), 1, true, color, rangeText);
            argSpan.setSelectionBox(selectionBoxView);
            selectionBoxView.setTag(argSpan);
            selectionBoxView.setVisibility(View.VISIBLE);
            argSpan.setRange(range);
            argSpan.setupSelectionBox();
            // The argument's text becomes one space, so the span covers a single character. Its
            // end index is computed from that length, not from the reference text.
            rangeText = getTransformedText(rangeText);
            argSpan.setStartidx(cursorPos);
            argSpan.setArgtype(1);
            argSpan.setEndidx(cursorPos + rangeText.length());
            argSpan.setSelected(true);
            SpanPreview existingSpans[] = editable.getSpans(cursorPos, cursorPos, SpanPreview.class);
            // A range argument already at the caret gets a '+' between it and the new one, and the
            // insertion point moves right by one.
            if (existingSpans.length > 0 && existingSpans[0].getArgtype() == 1) {
                LOGD("FormulaView", "setActiveArgumentValue adding a +");
                insertText(cursorPos, "+");
                cursorPos++;
            }
            LOGD("FormulaView", "insertArgumentAtCursorPosition text <" + rangeText + "> before insertion " + getText().toString() + " selstart " + cursorPos);
            insertTextWithoutAnyEvent(cursorPos, rangeText);
            // Reattached over the full text because the insertion ran with the text watcher
            // detached.
            getText().setSpan(spanWatcher, 0, length(), SpanPreview.getDefaultSpannedProperty());
            editable.setSpan(argSpan, cursorPos, rangeText.length() + cursorPos, SpanPreview.getDefaultSpannedProperty());
            lastAccessedSpan = argSpan;
            lastTouchedSpan = argSpan;
            setCursorVisible(false);
            requestLayout();
            // The cell editor is refreshed here, since afterTextChanged did not run for the
            // insertion.
            setActiveCellEditText();
        }
        return true;
    }

    /**
     * Points the span tied to the selection box at a new range and rewrites its text, which again
     * becomes one space. The span ends up as a selected range argument with the caret after it.
     * Always returns true.
     */
    public boolean changeLastSelectedArgumentText(SheetPreview currentsheet, CustomSelectionBoxPreview selectionBoxView, WRangePreview<SelectionPropsPreview> range) {
        LOGD("FormulaView", "changeLastSelectedArgumentText ");
        disableSuggestions(true);
        Editable editable = getEditableText();
        SpanPreview lastSelectedArgument = (SpanPreview) selectionBoxView.getTag();
        WRangePreview<SelectionPropsPreview> oldRange = lastSelectedArgument.getRange();
        UtilPreview.computeReferencePoints(lastSelectedArgument.getText(), lastSelectedArgument);
        String rangeText = UtilPreview.getRangeStringWithReference(currentsheet, range, activeCellEditSheetId, lastSelectedArgument);
        int start, end;
        // A template being filled gets a fresh color, and its box is registered with the grid
        // controller below.
        if (lastSelectedArgument.getArgtype() == 0) {
            lastSelectedArgument.setSpanColor(ColorGeneratorPreview.getInstance(getContext()).getColor());
        }
        start = editable.getSpanStart(lastSelectedArgument);
        end = editable.getSpanEnd(lastSelectedArgument);
        lastSelectedArgument.setText(rangeText); lastSelectedArgument.setRange(range);lastSelectedArgument.setStartidx(start);
        rangeText = getTransformedText(rangeText);
        if(lastSelectedArgument.getArgtype() == 0) {
            viewController.getGridController().addSelectionBoxView(selectionBoxView);
        }
        lastSelectedArgument.setArgtype(1);
        lastSelectedArgument.setEndidx(start + rangeText.length());
        lastSelectedArgument.setSelected(true);
        lastSelectedArgument.setSelectionBox(selectionBoxView);
        selectionBoxView.setTag(lastSelectedArgument);
        // The box is also registered again when the range moves to another sheet.
        if(oldRange != null && !oldRange.getSheetId().equals(range.getSheetId())) {
            LOGD("FormulaView","changeLastSelectedArgumentText adding selection box");
           viewController.getGridController().addSelectionBoxView(selectionBoxView);
        }
        replaceText(start, end, rangeText);
        editable.setSpan(lastSelectedArgument, start, start + rangeText.length(), SpanPreview.getDefaultSpannedProperty());
        setSelection(start + rangeText.length());
        lastTouchedSpan = lastSelectedArgument;
        LOGD("FormulaView","changeLastSelectedArgumentText replaced");
        return true;
    }

    /**
     * Keeps the span for a dragged selection box in step with the box's range on every drag event.
     * If the box belonged to the editable span, that span is first swapped for a plain
     * one-character span of type 2 and editSpan is cleared. Reference points are recomputed for
     * type 2 spans before the new text is built.
     */
    public void onSelectionBoxDragged(SheetPreview currentsheet, CustomSelectionBoxPreview selectionBoxView, WRangePreview<SelectionPropsPreview> selected, int selectionBoxManagerState) {
        disableSuggestions(true);
        Editable editable = getEditableText();
        if (editSpan == selectionBoxView.getTag()) {
            SpanPreview eSpan =  SpanPreview.from(editSpan,true);
            selectionBoxView.setTag(eSpan);
            editSpan.preserveSelectionBox();
            editable.removeSpan(editSpan);
            // The editable span's text is replaced by a single space with events off, and the new
            // span is placed on that character.
            replaceTextWithoutAnyEvent(editSpan.getStartidx(), editSpan.getEndidx(), " ");
            editable.setSpan(eSpan, editSpan.getStartidx(), editSpan.getStartidx() + 1, SpanPreview.getDefaultSpannedProperty());
            lastTouchedSpan = eSpan;
            lastAccessedSpan = eSpan;
            eSpan.setArgtype(2);
           LOGD("FormulaView","onSelectionBoxDragged editspan is present with text "+editSpan.getText());
            editSpan = null;
        }
        SpanPreview spanToBeChanged = (SpanPreview) selectionBoxView.getTag();
        int start = editable.getSpanStart(spanToBeChanged);
        int end = editable.getSpanEnd(spanToBeChanged);
        int previousArgType = spanToBeChanged.getArgtype();
        if (lastAccessedSpan != null && lastAccessedSpan != spanToBeChanged) {
            LOGD("FormulaView", "onSelectionBoxDragged setting last selected span null ");
            lastAccessedSpan.setSelected(false);
            requestLayout();
            lastAccessedSpan = null;
        }
        if (previousArgType == 2) {
            UtilPreview.computeReferencePoints(spanToBeChanged.getText(), spanToBeChanged);
        }
        String rangeText = UtilPreview.getRangeStringWithReference(currentsheet, selected, activeCellEditSheetId, spanToBeChanged);
        LOGD("FormulaView", "onSelectionBoxDragged " + rangeText + " " + start + " " + end);
        spanToBeChanged.setText(rangeText);
        spanToBeChanged.setRange(selected);
        spanToBeChanged.setStartidx(start);
        spanToBeChanged.setArgtype(1);
        rangeText = getTransformedText(rangeText);
        spanToBeChanged.setEndidx(start + rangeText.length());
        spanToBeChanged.setSelected(true);
        spanToBeChanged.setSelectionBox(selectionBoxView);
        selectionBoxView.setTag(spanToBeChanged);
        lastAccessedSpan = spanToBeChanged;
        lastTouchedSpan = spanToBeChanged;
        replaceText(start, end, rangeText);
        setSelection(start + rangeText.length());
        setCursorVisible(false);
        // state 3 marks the end of the drag
        if (selectionBoxManagerState == 3) {
            LOGD("FormulaView", "setActiveArgumentValue ON_STOP event");
            // The midpoint of the new text is passed on, for example 8 + 1/2 = 8 for a span
            // starting at 8.
            int start_pos = start + rangeText.length() / 2;
            ArgumentBuilderPreview.updateEditableRangesToFixed(this, start_pos,true);
            spanToBeChanged.setSelected(true);
        }
        // A type 2 span has had its text rewritten, so every span view is repositioned.
        if (previousArgType == 2) {
            recalculateViewPosition();
        }
        if (spanToBeChanged.getArgtype() == 1)
            setActiveCellEditText();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A double tap on a range argument is consumed by the detector and never reaches the
        // EditText.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Only the view's own click listener is accepted; any other listener throws, so callers
        // cannot replace span tap handling.
        View.OnClickListener ownListener = this.onClickListener;
        if (listener != ownListener) {
            LOGD("FormulaView", "setOnClickListener Hey there!! FORMULAVIEW ON CLICK LISTENER NOT SET");
            throw new RuntimeException("Developer has blocked setting onClickListener");
        }
        super.setOnClickListener(ownListener);
    }

    /**
     * Tapping a non-editable span calls onArgumentTapped, and tapping the same range argument
     * again calls onArgumentClickedTwice. Tapping elsewhere shows the caret and forgets the last
     * tapped span. Every click ends a touch sequence.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LOGD("FormulaView", "onClick " + lastAccessedSpan);
            Editable content = FormulaBarViewPreview.this.getEditableText();
            SpanPreview spans[] = content.getSpans(getSelectionStart(), FormulaBarViewPreview.this.getSelectionEnd(), SpanPreview.class);
            if (spans.length > 0 && spans[0].getArgtype() != 2) {
                // With the caret at the end of the text, a space is appended so it can rest
                // outside the span.
                if (FormulaBarViewPreview.this.getSelectionStart() == length()) {
                    LOGD("FormulaView", "onClick: selection made on last");
                    getEditableText().insert(FormulaBarViewPreview.this.getSelectionStart(), " ");
                    FormulaBarViewPreview.this.setCursorVisible(true);
                    lastTouchedSpan = null;
                } else {
                    FormulaBarViewPreview.this.setCursorVisible(false);
                    if (spans[0]==lastTouchedSpan && spans[0].getArgtype() == 1 ) {
                        LOGD("FormulaView", "onClick same arg clicked");
                        argClickedTwiceListener.onArgumentClickedTwice(spans[0]);
                    } else {
                        argClickedTwiceListener.onArgumentTapped(spans[0]);
                    }
                    lastTouchedSpan = spans[0];
                    int start = getText().getSpanStart(lastTouchedSpan);
                    LOGD("FormulaView", "onClick moving selection to start of the arg coz that's how on typing we can replace the arg");
                    // The caret moves to the span start without a selection event; the code's own
                    // log notes that typing then replaces the argument.
                    setSelectionWithoutSelEvent(start,start);
                }
            } else {
                setCursorVisible(true);
                lastTouchedSpan = null;
            }
            isInTouchSequence = false;
        }
    };

    /**
     * A function suggestion (type 0) is inserted by ArgumentBuilderPreview, which returns the
     * caret position; other kinds replace the range as plain text. For a function, the caret then
     * moves into its first argument and a touch sequence starts for that formula.
     */
    OnSuggestionClickListenerPreview onSuggestionClicked = new OnSuggestionClickListenerPreview() {
        @Override
        public void onSuggestionClicked(final int start, final int end, String content, int resourceType, FormulaPreview formula) {
            LOGD("FormulaView", "onSuggestionClicked " + content);
            Editable cell = getText();
            int newSelVal = start + content.length();
            if (resourceType == 0) {
                newSelVal = ArgumentBuilderPreview.insertSuggestion(FormulaBarViewPreview.this, content, start, end);
            } else {
                replaceText(start, end, content);
            }
            setSelection(newSelVal);
            recalculateViewPosition();
            SpanPreview spans[];
            LOGD("FormulaView", "requestingfocus ");
            if (resourceType == 0) {
                spans = getText().getSpans(start, newSelVal, SpanPreview.class);
                if (spans.length > 0) {
                    LOGD("FormulaView", "onSuggestionClicked setting first argument selected");
                    // The caret goes to the middle of the first argument, for example span 6..8
                    // gives 7, and is hidden.
                    setSelection((cell.getSpanStart(spans[0]) + cell.getSpanEnd(spans[0])) / 2);
                    setCursorVisible(false);
                    isInTouchSequence = true;
                    touchSeqformula = formula;
                }
            }
        }
    };

    public void setSuggestionController(SuggestionsPreview suggestions) {
        this.suggestions = suggestions;
    }

    /**
     * Collects spans of any type other than 0 that overlap 0..length-1.
     */
    public List<SpanPreview> getArguments() {
        List<SpanPreview> argumentList = new ArrayList<>();
        Editable editable = getText();
        int end_pos = length() - 1;
        SpanPreview spans[] = editable.getSpans(0, end_pos, SpanPreview.class);
        for (SpanPreview span : spans) {
            if (span.getArgtype() != 0) {
                argumentList.add(span);
            }
        }
        return argumentList;
    }

    /**
     * Inserts a function's syntax at the caret and selects its first argument. Text that does not
     * begin with '=' is cleared entirely first, and '=' is inserted.
     */
    public void insertFunction(FormulaPreview formula) {
        LOGD("FormulaView", "insertFunction " + formula.getSyntax());
        Editable editable = this.getText();
        String currentText = editable.toString();

        if (currentText.isEmpty() || currentText.charAt(0) != '=') {
            editable.clear();
            this.insertText(0, "=");
        }
        int start = getSelectionStart();
        LOGD("FormulaView", "insertFunction cursor at " + start + " with text " + currentText);
        lastTouchedSpan = null; lastAccessedSpan= null;
        // Spans at the caret are removed along with their text, so the function is not inserted
        // inside an argument.
        SpanPreview spans[] = editable.getSpans(start, start, SpanPreview.class);
        if(spans.length > 0) {
            for (SpanPreview span : spans) {
                LOGD("FormulaView", "insertFunction removing existing spans");
                int s_start = editable.getSpanStart(span);
                int s_end = editable.getSpanEnd(span);
                editable.removeSpan(span);
                this.replaceText(s_start,s_end,"");
                this.setSelection(s_start);
            }
        }
        int formulaStart = getSelectionStart();
        // processSuggestion is given the syntax and the range it will occupy from the caret.
        ArgumentBuilderPreview.processSuggestion(this, formulaStart, formulaStart + formula.getSyntax().length(), formula.getSyntax());
        spans = this.getText().getSpans(formulaStart, formulaStart + formula.getSyntax().length(), SpanPreview.class);
        if (spans.length > 0) {
            LOGD("FormulaView", "onSuggestionClicked setting first argument selected");
            setSelection((editable.getSpanStart(spans[0]) + editable.getSpanEnd(spans[0])) / 2);
            setCursorVisible(false);
            lastAccessedSpan = spans[0]; lastTouchedSpan = spans[0];
            isInTouchSequence = true;
            touchSeqformula = formula;
        }
        recalculateViewPosition();
    }

    /**
     * Removes the span's text and every span overlapping it, leaving the caret where the text
     * began. Nothing happens when the first overlapping span is of type 2.
     */
    public void deleteArgument(SpanPreview activeArg){
        Editable editable = this.getText();
        int start = editable.getSpanStart(activeArg);
        int end = editable.getSpanEnd(activeArg);
        SpanPreview spans[] = editable.getSpans(start, end, SpanPreview.class);
        if (spans.length > 0) {
            if (spans[0].getArgtype() != 2) {
                LOGD("FormulaView DELETE ARGUMENT", "deleteArgument found fixed arguments");
                lastAccessedSpan = null;
                int newStart = editable.getSpanStart(spans[0]);
                int newEnd = editable.getSpanEnd(spans[spans.length - 1]);
                if (newEnd > end) {
                    end = newEnd;
                }
                if (start >= newStart) {
                    start = newStart;
                }
                for (SpanPreview span : spans) {
                    editable.removeSpan(span);
                }
                this.replaceText(start, end, "");
                this.setSelection(start);
                setCursorVisible(true);
                LOGD("FormulaView DELETE ARGUMENT", "deleteArgument: handled Deletion");
            }
        }
    }

    /**
     * Turns the given span into an editable range and puts the caret at its end. A null span only
     * shows the cursor and clears both span fields.
     */
    public void editArgument(SpanPreview activeArg) {
        setCursorVisible(true);
        lastAccessedSpan = activeArg;
        lastTouchedSpan = null;
        if (lastAccessedSpan != null) {
           LOGD("FormulaView", "onDoubleTap: changing to editable range");
            editSpan = ArgumentBuilderPreview.changeToEditableRange(this, lastAccessedSpan);
            lastAccessedSpan = null;
            lastTouchedSpan = null;
            setSelection(editSpan.getEndidx());
        }
    }

    /**
     * Replaces a span's text with the given reference, marks it a selected range argument, and
     * sets it again over the new text. Reference points and span views are then recomputed.
     */
    public void changeReference(SpanPreview activeArg,String changedReference) {
        Editable editable = this.getText();
        int start = editable.getSpanStart(activeArg);
        int end = editable.getSpanEnd(activeArg);
        activeArg.setText(changedReference);
        activeArg.setStartidx(start);activeArg.setArgtype(1);
        activeArg.setEndidx(start+changedReference.length());
        activeArg.setSelected(true);
        lastAccessedSpan = activeArg;
        lastTouchedSpan = activeArg;
        this.replaceText(start,end,changedReference);
        editable.setSpan(activeArg,start,start+changedReference.length(),SpanPreview.getDefaultSpannedProperty());
        UtilPreview.computeReferencePoints(activeArg.getText(), activeArg);
        recalculateViewPosition();
    }

    /**
     * Outside formula mode, nothing happens. Each template span is removed along with its text and
     * the spacing before it. Positions are read from the Editable on each pass, so earlier
     * removals do not throw them off. A template without a position only has its span dropped.
     */
    public void removeAllTemplateArguments() {
        Editable fbEditable = getText();
        if (isUnderFormulaMode()) {
            if (lastAccessedSpan != null) {
                lastAccessedSpan.setSelected(false);
                requestLayout();
                lastAccessedSpan = null;
                setSelection(0);
            }
            SpanPreview spans[] = fbEditable.getSpans(0, length(), SpanPreview.class); // get all the spans, we just start from the last argument
            SpanPreview span;
            int start, end;
            for (int i = spans.length - 1; i >= 0; i--) {
                span = spans[i];
                if (span.getArgtype() == 0) {
                    start = fbEditable.getSpanStart(span);
                    end = fbEditable.getSpanEnd(span);
                    if (start == -1 || end == -1) {
                        LOGD("FormulaView","removeAllTemplateArguments start or end is -1 removing span alone");
                        fbEditable.removeSpan(span);
                    } else {
                        fbEditable.removeSpan(span);
                        replaceTextWithoutAnyEvent(start,end,"");
                        LOGD("FormulaView","removeAllTemplateArguments removed template "+span.getText()+ " total text "+fbEditable.toString());
                        start--;
                        // For "=F(a; T)" with template T at 6..7, removing T gives "=F(a; )". The
                        // space at 5 is removed, stopping at ';' at 4, which is then removed,
                        // giving "=F(a)".
                        if(start >= 0 && fbEditable.charAt(start) != ';') {
                            while(start >= 0 && fbEditable.charAt(start) == ' ') {
                                replaceTextWithoutAnyEvent(start,start+1,"");
                                start--;
                            }
                        }
                        if(start > 0 && (fbEditable.charAt(start) == ';' || fbEditable.charAt(start) == ',')) {
                            replaceTextWithoutAnyEvent(start,start+1,"");
                        }
                    }

                }
            }
        }
    }

    public boolean isInTouchSequence() {
        return isInTouchSequence;
    }

    public FormulaPreview getTouchSeqformula() {
        return touchSeqformula;
    }

    public void setTouchSeqformula(FormulaPreview touchSeqformula) {
        this.touchSeqformula = touchSeqformula;
    }

    public void setInTouchSequence(boolean isInTouchSequence) {
        this.isInTouchSequence = isInTouchSequence;
    }

    /**
     * Snapshots the spans for later restoring. Each span's stored indices are first refreshed from
     * the live Editable. The editable span, if any, is added as a type 2 copy.
     */
    public List<ArgumentModelPreview> getArgumentsList() {
        Editable fbEditable = getText();
        List<ArgumentModelPreview> spans = new ArrayList<>();
        SpanPreview spanArray[] = fbEditable.getSpans(0, length(), SpanPreview.class);
        for (int i = 0; i < spanArray.length; i++) {
            spanArray[i].setStartidx(fbEditable.getSpanStart(spanArray[i]));
            spanArray[i].setEndidx(fbEditable.getSpanEnd(spanArray[i]));
            ArgumentModelPreview args = UtilPreview.getDataFromSpan(fbEditable, spanArray[i]);
            spans.add(args);
        }
        if(editSpan != null) {
            SpanPreview editSpanTemp = SpanPreview.from(editSpan, true);
            editSpanTemp.setArgtype(2);
            editSpanTemp.setStartidx(fbEditable.getSpanStart(editSpan));
            editSpanTemp.setEndidx(fbEditable.getSpanEnd(editSpan));
            ArgumentModelPreview args =UtilPreview.getDataFromSpan(fbEditable,editSpanTemp);
            spans.add(args);
            LOGD("FormulaView","getArgumentsList EDITABLE SPAN SAVED ");
        }

        return spans;
    }

    /**
     * Applies saved arguments to the current text, skipping any that end past its length. Type 2
     * entries rebuild the editable span. The box is shown only if the range text validates, and a
     * copy or undo/redo gives it new selection properties with a fresh id. Other entries go
     * through UtilPreview.applyArgumentToText, and a selected one becomes the active span.
     */
    public void restoreArguments(List<ArgumentModelPreview> spanArguments,boolean isCopyUndoRedt) {
        LOGD("FormulaView", "restoreArguments called "+spanArguments.size());
        Editable etText = getText();
        for(ArgumentModelPreview spanArg : spanArguments) {
           if(spanArg.getEndidx() > etText.length())
               continue;
            if(spanArg.getArgType() == 2) {
                LOGD("FormulaView","restoreArguments setting edit span "+ spanArg.getRange());
                editSpan = new EditableSpanPreview(this,spanArg.getStartidx(),spanArg.getEndidx(),spanArg.getSpanColor(),spanArg.getText());
                WRangePreview<SelectionPropsPreview> wRange = spanArg.getRange();
                if(isCopyUndoRedt)
                    wRange.setProperty(new SelectionPropsPreview(IDGeneratorPreview.get(),"FORMULA_SELECTION",String.valueOf(editSpan.getSpanColor())));
                editSpan.setRange(wRange);
                editSpan.setupSelectionBox();
                UtilPreview.computeReferencePoints(editSpan.getText(), editSpan);
                String resourceId = getResourceId();
                RangeValidatorImplPreview validator = new RangeValidatorImplPreview(resourceId,editSpan.getText());
                if(validator.isValidRange()) {
                    editSpan.getSelectionBox().setVisibility(View.VISIBLE);
                }else {
                    editSpan.getSelectionBox().setVisibility(View.GONE);
                }
                etText.setSpan(editSpan,spanArg.getStartidx(),spanArg.getEndidx(),EditableSpanPreview.getDefaultSpannedProperty());
            }else {
                SpanPreview newSpan = UtilPreview.applyArgumentToText(this, etText, spanArg,isCopyUndoRedt);
                if (spanArg.isSelected()) {
                    // Each index is halved separately with integer division, so start 5 and end 7
                    // give 2 + 3 = 5.
                    setSelection(spanArg.getStartidx()/2 + spanArg.getEndidx()/2 );
                    lastAccessedSpan = newSpan;
                    lastTouchedSpan = newSpan;
                }
            }
        }
    }

    /**
     * Paste into a merged active cell is refused with a toast. Otherwise, plain-text or HTML
     * clipboard content replaces the selection, and parsePasteContent parses it from the start
     * position. Copy and cut put the despanned text on the clipboard, and cut also removes the
     * selection. Other menu items use the default handling.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.shareText) {
            LOGD("FormulaView", "onTextContextMenuItem FATAL SHARE WAS DISABLED IN CUSTOM ACTION MODE CALLBACK");
        }
        if(id == android.R.id.paste){
            try {
                WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
                if(activeCellEditSheetId != null) {
                    SheetPreview openedSheet = workbook.getSheet(activeCellEditSheetId);
                    if(activeCellEditRange != null && openedSheet.isMergeCell(activeCellEditRange.getStartRow(),activeCellEditRange.getStartCol())) {
                        pasteOccured = false;
                        Toast.makeText(context,context.getString(R.string.cannot_paste_into_merge_cell),Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            } catch (WorkbookPreview.NullException e) {
                e.printStackTrace();
            }
            // While set, the input filter turns newlines into spaces instead of routing input
            // through onTextTyped. Every paste path clears it again before returning.
            pasteOccured = true;
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if(clipboard != null && clipboard.hasPrimaryClip() && (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {
                int start = getSelectionStart();
                int end  = getSelectionEnd();
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                if(item.getText() != null) {
                    String pasteContent = item.getText().toString();
                    if (!pasteContent.isEmpty()) {
                        // The raw text is inserted with events off before parsePasteContent runs
                        // from the paste start.
                        replaceTextWithoutAnyEvent(start, end, pasteContent);
                        ArgumentBuilderPreview.parsePasteContent(this, pasteContent, start);
                    }
                }else {
                    LOGD("FormulaView","onTextContextMenuItem ITEM NULL");
                }
                pasteOccured= false;
                return true;
            }else {
                pasteOccured = false;
                Toast.makeText(context,context.getString(R.string.error_on_pasting_from_clipboard),Toast.LENGTH_SHORT).show();
                return false;
            }
        }else if(id == android.R.id.copy || id == android.R.id.cut) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The whole despanned text is copied, whatever part is selected.
            String content = ArgumentBuilderPreview.getDespannedString(this).toString();
            ClipData clip = ClipData.newPlainText("cell value",content);
            if(clipboard != null)
                clipboard.setPrimaryClip(clip);
            if(id == android.R.id.cut)
                replaceText(getSelectionStart(),getSelectionEnd(),"");
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    public void setTypeAhead(TypeAheadPreview typeAhead) {
        this.typeAhead = typeAhead;
    }

    /**
     * typeAhead must have been set; it is called without a null check.
     */
    public void showTypeAhead(Editable text) {
        typeAhead.showTypeAheadContent(text.toString(), true);
    }

    /**
     * Set by onDelete and cleared at the start of each onTextTyped, so it reports whether the
     * latest typed input deleted span text.
     */
    boolean deleterInitiated ;
    public boolean isDeleterInitiated() {
        return deleterInitiated;
    }

    boolean pasteOccured = false;

    @Override
    public void setCursorVisible(boolean isVisible) {
        LOGD("FormulaView","setCursorVisible called with "+isVisible);
        super.setCursorVisible(isVisible);
    }

    /**
     * Only the text watcher is detached; the input filter and selection listener still react to
     * this setText.
     */
    public void setTextWithoutTextChangedListener(String newText) {
        removeTextChangedListener(textChangedListener);
        setText(newText);
        addTextChangedListener(textChangedListener);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    LOGD("FormulaView","onKeyUp "+keyCode);
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Returns one space for any range, so each range argument takes one character of text.
     */
    public String getTransformedText(String rangeText) {
        String text = " ";
        return text;
    }

    /**
     * A double tap on a range argument turns it into an editable range with the caret at its end
     * and consumes the event. Any other double tap ends the touch sequence and lets the EditText
     * handle it.
     */
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            FormulaBarViewPreview formulaBar1 = FormulaBarViewPreview.this;
            formulaBar1.setCursorVisible(true);
            if(formulaBar1.lastAccessedSpan!= null && formulaBar1.lastAccessedSpan.getArgtype() == 1) {
                LOGD("FormulaView","onDoubleTap: changing to editable range");
                formulaBar1.editSpan = ArgumentBuilderPreview.changeToEditableRange(formulaBar1, formulaBar1.lastAccessedSpan);
                formulaBar1.lastAccessedSpan = null;
                formulaBar1.lastTouchedSpan = null;
                formulaBar1.setSelection(formulaBar1.editSpan.getEndidx());
                return true;
            }
            formulaBar1.isInTouchSequence = false;
            return false;
        }

    }

    /**
     * Host callbacks: focus gain, and Back pressed while focused. onFormulabarBackPressed comes
     * before the bar is reset and emptied, and postBackPress comes after.
     */
    public interface FormulaBarEventListener {

        void onFormulaBarFocused();
        void onFormulabarBackPressed();
        void postBackPress();
    }

    /**
     * One-method callback that receives a formula string.
     */
    public interface BatchEditCallback {
        void afterBatchEdit(String formula);
    }


}
