/*
 * Runs the spreadsheet editor's formula bar. It connects the editable formula view to its helpers:
 * suggestions, type-ahead, smart bar, argument menu and cell reference dialog. It also keeps a
 * read-only dummy bar that mirrors the active cell when no edit is in progress. Grid taps and
 * drags become formula arguments through dispatchOnTapToFormulabar and onSelectionBoxDragged.
 * Return and Tab call submitAction, move the active cell down or right, and reload the bar from
 * the new cell. The move methods update the sheet's ActiveInfo selection and stop at protected,
 * checkbox or pivot cells. recordStart, filled by notifyNewCellEditRange, keeps the column Return
 * goes back to, and edit state is copied to and from a data fragment across pause, resume, save
 * and restore.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.doclisting.DataFragmentPreview;
import com.zoho.sheet.android.integration.editor.EditorActivityPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.ActiveInfoPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.userAction.SwitchSheetActionPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.parser.ArgumentBuilderPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.parser.FormulaManagerImplPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.parser.FormulaManagerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.parser.FormulaPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.parser.ParserPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.cellreference.CellReferenceDialogPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.ColorGeneratorPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.FormulaBarViewPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.OnArgClickedTwiceListenerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.SpanPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.menu.ArgOptionClickListenerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.menu.FormulaMenuPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.smartbar.SmartBarViewPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.suggestions.SuggestionsImplPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.suggestions.SuggestionsPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.typeAhead.TypeAheadPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.animation.SimpleAnimatorListener;
import com.zoho.sheet.android.integration.zscomponents.dialog.ConfirmationDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Holds one formula view, one dummy bar and their helpers for the document identified by
 * resourceId, which every workbook lookup in this class uses.
 */
public class FBControllerImplPreview implements FBControllerPreview {

    /**
     * The tag is taken from the FBControllerPreview interface, so log lines carry the interface
     * name rather than this class's name.
     */
    public static final String TAG = FBControllerPreview.class.getSimpleName();
    ViewControllerPreview viewController;
    FormulaBarViewPreview formulaView;
    View formulaLayout;
    /**
     * Null until the formula parser's onLoaded callback runs; every use in this class checks it
     * for null first.
     */
    SuggestionsPreview suggestions;
    /**
     * Only ever assigned false, inside the runnable posted by restoreState.
     */
    boolean stopSettingContentToFormulaBar;

    /**
     * Set by switchOffDummyFormulabar and read back by isDummyFormulaBarSwitchedOff; true means
     * the dummy bar has been hidden.
     */
    boolean formulaBarVisibilityDisabled;
    EditorActivityPreview activity;
    /**
     * Range where the current cell edit began, copied in by notifyNewCellEditRange. moveToNextRow
     * reads its start column so Return lands in that column of the next row. It is saved to and
     * restored from the data fragment.
     */
    RangePreview recordStart;
    CellReferenceDialogPreview cellReferenceDialog;
    View tabKey;
    /**
     * Argument pop-up menu, opened from onArgumentClickedTwice and closed on Back, on the argument
     * menu callback and whenever a grid tap is dispatched to the bar.
     */
    FormulaMenuPreview formulaMenu;
    /**
     * Read-only look-alike bar shown outside edit mode; its text is chosen by
     * setDummyFormulaViewText.
     */
    TextView dummyFormulaView;
    View dummyFormulaLayout;
    TypeAheadPreview typeAhead;
    /**
     * Null until the parser's onLoaded callback builds it from the loaded formula groups.
     */
    FormulaManagerPreview formulaManager;
    SmartBarViewPreview smartBarView;
    /**
     * Document id passed to ZSheetContainerPreview.getWorkbook on every lookup and to the formula
     * view, type-ahead and suggestions.
     */
    String resourceId;
    View rootView;
    /**
     * Set by enterEditModeOnTyping on the first typed key and cleared by submitAction; while true,
     * further typed text is buffered instead of starting edit mode again.
     */
    boolean isTriggeredByKeyboardTyping = false;
    /**
     * Buffer for text typed before edit mode is ready; it is emptied at the start of each new
     * typing trigger.
     */
    StringBuffer textToSetOnKeyboardTrigger = new StringBuffer();
    /**
     * Same object as dummyFormulaView, assigned in the constructor; every enable and disable call
     * for the dummy bar goes through this reference.
     */
    View dummyFormulaViewTouch;
    FormulaBarViewPreview.BatchEditCallback callback = new FormulaBarViewPreview.BatchEditCallback() {
        // Auto-fill step used by the type-ahead: when the proposed text extends the current
        // content, the bar takes the full text and the added suffix is selected.
        @Override
        public void afterBatchEdit(String text) {
            Editable content = formulaView.getText();
            int start = content.length();
            int end  = text.length();
            ZSLoggerPreview.LOGD(FBControllerImplPreview.class.getSimpleName(), " autoFill called for " + text);
            // start is read before setText, so the selection covers only the newly added part.
            // Example: content "=SU" and text "=SUM(" give start 3 and end 5, selecting "M(" so
            // the next keystroke replaces the filled part. Shorter, equal-length or empty text
            // leaves the view untouched.
            if (content.length() < text.length() && content.length() > 0 && !text.isEmpty()){
                String textToBeAppended = text.substring(content.length(), text.length());
                formulaView.setText(text);
                formulaView.setCursorVisible(true);
                formulaView.setSelection(start,end);
            }
        }
    };

    /**
     * argumentMenuClickListener and tsListener are declared further down but, as field
     * initializers, they are set before this body runs, so the menu receives a non-null listener.
     * prepareFormulaView must run before any code that touches formulaView, and init comes last
     * because it configures that view and starts formula loading.
     */
    public FBControllerImplPreview(final String id, final ViewControllerPreview viewController, EditorActivityPreview activity, final View rootView) {
        this.rootView = rootView;
        this.resourceId = id;
        this.viewController = viewController;
        this.activity = activity;
        FrameLayout contextMenuContainer = rootView.findViewById(R.id.context_menu_container);
        formulaMenu = new FormulaMenuPreview(contextMenuContainer, argumentMenuClickListener);

        prepareFormulaView();
        View toolbar = rootView.findViewById(R.id.toolbar_layout);
        dummyFormulaView = rootView.findViewById(R.id.formula_bar_imposter);
        dummyFormulaLayout = rootView.findViewById(R.id.formula_layout_look_alike);
        dummyFormulaViewTouch = dummyFormulaView;
        tabKey = rootView.findViewById(R.id.action_tab_key);
        tabKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabKeyPressed();
            }
        });

        smartBarView = new SmartBarViewPreview(this.viewController, rootView);
        smartBarView.setNewSmartBarItemTouchListener(new SmartBarViewPreview.OnNewSmartBarItemTouchListener() {
            // Smart-bar items are inserted at the current cursor position rather than replacing
            // the text.
            @Override
            public void newItemTouched(String item) {
                formulaView.insertText(formulaView.getSelectionStart(), item);
            }
        });
        typeAhead = new TypeAheadPreview(resourceId, rootView, viewController);
        typeAhead.setTypeAheadItemClickListener(new TypeAheadPreview.OnTypeAheadItemClickListener() {
            // A chosen type-ahead suggestion replaces the whole bar text; the cursor is moved to
            // the end first.
            @Override
            public  void onItemClicked(String suggestion) {
                Editable editable = formulaView.getText();
                formulaView.setSelection(editable.length());
                editable.replace(0, editable.length(), suggestion);
            }

            // Routes auto-fill through the batch-edit callback, so the filled suffix ends up
            // selected.
            @Override
            public void autoFillText(String text) {
                ZSLoggerPreview.LOGD(FBControllerImplPreview.class.getSimpleName(),"autoFillText fbcontrlr " +text + "  "+(!formulaView.isDeleterInitiated()));
                callback.afterBatchEdit(text);
            }
        });
        formulaView.setTypeAhead(typeAhead);
        // init runs after the type-ahead is attached, as it configures the same formula view.
        init();

    }


    /**
     * Looks up the formula view and its layout only on the first call and caches them; later
     * calls, including getFormulaView, return the cached view.
     */
    FormulaBarViewPreview prepareFormulaView() {
        if (formulaView == null) {
            formulaLayout = rootView.findViewById(R.id.formulaLayout);
            formulaView = rootView.findViewById(R.id.formulaView);
            formulaView.setResourceId(resourceId);
        }
        return formulaView;
    }


    /**
     * Commits the edit through submitAction, empties the bar and moves one visible column right.
     * When that move succeeds, the bar is filled with the new cell's formula and the cell style
     * assistant is refreshed. The color generator is reset first, so the next edit starts from a
     * fresh color sequence.
     */
    public void onTabKeyPressed() {
        ColorGeneratorPreview.getInstance(formulaView.getContext()).reset();
        submitAction();
        // In formula mode the user may have switched sheets while picking ranges, so the cell-edit
        // box is shown again and the view returns to the sheet where editing began. The move runs
        // inside the switch callback so that it works on that sheet.
        if (isInFormulaEditMode()) {
            formulaView.reset();
            formulaView.setText("");
            CustomSelectionBoxPreview toBeShown = (CustomSelectionBoxPreview) formulaView.getActiveCellEditView().getTag();
            toBeShown.updateSelectionView();
            toBeShown.setVisibility(View.VISIBLE);
            formulaView.getActiveCellEditView().setVisibility(View.VISIBLE);
            viewController.getBottomBarController().getSheetTabs().switchSheet(formulaView.getActiveCellEditSheetId(), new SwitchSheetActionPreview.SheetSwitchListener() {
                @Override
                public void onSheetSwitched(boolean switched) {
                    // moveToNextCellRight returns false at the column limit, when the next cell is
                    // blocked or when the lookup fails; in those cases the bar stays empty.
                    if (moveToNextCellRight(false)) {
                        try {
                            SheetPreview sheet = ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheet();
                            formulaView.setCursorVisible(true);
                            setFormulabarContent(sheet, sheet.getActiveInfo().getActiveCellRange());
                            viewController.getAssistorObj().updateCellStyle(sheet);
                        } catch (WorkbookPreview.NullException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        } else {
            // Without formula mode no sheet switch is made and the move runs straight away.
            formulaView.reset();
            formulaView.setText("");
            if (moveToNextCellRight(false)) {
                try {
                    SheetPreview sheet = ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheet();
                    formulaView.setCursorVisible(true);
                    setFormulabarContent(sheet, sheet.getActiveInfo().getActiveCellRange());
                    viewController.getAssistorObj().updateCellStyle(sheet);
                } catch (WorkbookPreview.NullException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Receives gestures from the formula view. Tab and hardware Return reach the same handlers as
     * the on-screen keys, argument taps switch sheets, double taps open the argument menu and Back
     * closes the pop-ups.
     */
    private OnArgClickedTwiceListenerPreview tsListener = new OnArgClickedTwiceListenerPreview() {
        @Override
        public void onTabPressed() {
            onTabKeyPressed();
        }

        @Override
        public void onArgumentTapped(SpanPreview span) {
            // Only spans whose arg type is 1 trigger a sheet switch; taps on other spans do
            // nothing here.
            if (span.getArgtype() == 1) {
                final String sheetId = span.getRange().getSheetId();
                viewController.getBottomBarController().getSheetTabs().switchSheet(sheetId, new SwitchSheetActionPreview.SheetSwitchListener() {
                    @Override
                    public void onSheetSwitched(boolean switched) {
                        String id = formulaView.getActiveCellEditSheetId();
                        CustomSelectionBoxPreview toBeShown = (CustomSelectionBoxPreview) formulaView.getActiveCellEditView().getTag();
                        // The cell-edit view and its box are shown only on the sheet where editing
                        // began and hidden on any other sheet, so they are not drawn over another
                        // sheet's grid.
                        if (sheetId.equals(id)) {
                            toBeShown.updateSelectionView();
                            toBeShown.setVisibility(View.VISIBLE);
                            formulaView.getActiveCellEditView().setVisibility(View.VISIBLE);
                        } else {
                            formulaView.getActiveCellEditView().setVisibility(View.GONE);
                            toBeShown.setVisibility(View.GONE);
                        }

                        // The span's own selection box is scrolled into view whichever branch ran.
                        viewController.getGridController().getSheetDetails().scrollToSelectionBox(span.getSelectionBox(),false);
                    }
                });

            }
        }

        @Override
        public void onArgumentClickedTwice(SpanPreview span) {
            // Span offsets are turned into x positions with Layout.getPrimaryHorizontal. Example:
            // left 40 px and right 100 px place the menu at x 40 with width 60 over the argument
            // text.
            int start = formulaView.getText().getSpanStart(span);
            int end = formulaView.getText().getSpanEnd(span);

            float left = formulaView.getLayout().getPrimaryHorizontal(start);
            float right = formulaView.getLayout().getPrimaryHorizontal(end);
            float width = right - left;
            formulaMenu.showArgOptions(span, left, width, rootView.findViewById(R.id.bottom_bars_container));

        }

        @Override
        public void onBackPressed() {
            // Back closes the type-ahead, smart bar and argument menu together.
            typeAhead.dismissTypeAhead();
            smartBarView.dismiss();
            formulaMenu.dismiss();
        }

        @Override
        public void onHardKeyReturnPressed() {
            onReturnKeyPressed();
        }

        @Override
        public void dismissArgumentMenu() {
            formulaMenu.dismiss();
        }
    };

    /**
     * Handles the argument menu: edit and delete act on the span inside the formula view, and the
     * reference option opens the cell reference dialog seeded with the span's text.
     */
    private ArgOptionClickListenerPreview argumentMenuClickListener = new ArgOptionClickListenerPreview() {
        @Override
        public void onEditClicked(SpanPreview span) {
            formulaView.editArgument(span);
        }

        @Override
        public void onDeleteClicked(SpanPreview span) {
            formulaView.deleteArgument(span);
        }

        @Override
        public void onReferenceClicked(SpanPreview span, String ref) {
            // cellReferenceDialog is created in init, which the constructor calls, so it exists
            // before this menu can fire.
            cellReferenceDialog.showDialog(span,span.getText());
        }
    };

    /**
     * Sets up the editor action, starts the asynchronous formula load, attaches the gesture
     * listener, dims the fx icon and builds the cell reference dialog.
     */
    private void init() {
        formulaView.setViewController(viewController);
        formulaView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                ZSLoggerPreview.LOGD(TAG, " onkey edit " + actionId + " event " + event);
                // Enter is accepted in two forms: IME_ACTION_NONE with no key event, or an
                // unspecified action that carries an ENTER key event. Returning true for every
                // action stops the default editor action, such as moving focus, from running after
                // this.
                if ((event == null && actionId == EditorInfo.IME_ACTION_NONE) || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onReturnKeyPressed();
                }
                return true;
            }
        });


        // The parser runs through execute(), and until onLoaded fires, formulaManager and
        // suggestions stay null. On error only a log line is written, so suggestions stay null for
        // the rest of the session.
        new ParserPreview(rootView.getContext(), new ParserPreview.FormulaLoadListener() {
            @Override
            public void onerror() {
                ZSLoggerPreview.LOGE(TAG, "onerror: formulas not loaded");
            }

            @Override
            public void onLoaded(HashMap<String, List<FormulaPreview>> groups, List<FormulaPreview> formulas) {
                formulaManager = new FormulaManagerImplPreview(groups, formulas);
                // The manager is also stored on the shared SpreadsheetHolderPreview instance.
                SpreadsheetHolderPreview.getInstance().setFormulaManager(formulaManager);
                // The formula view is enabled here, once the formula list is available.
                formulaView.setEnabled(true);

                // Suggestions are bound to the formula suggestions RecyclerView and to the freshly
                // built manager, then handed to the formula view.
                suggestions = new SuggestionsImplPreview(resourceId, (RecyclerView) rootView.findViewById(R.id.rv_formula_suggestions), formulaManager);
                formulaView.setSuggestionController(suggestions);


            }
        }).execute();

        formulaView.setArgClickedTwiceListener(tsListener);

        View fxImg = rootView.findViewById(R.id.fxImg);
        // The image inside fxImg is found by its tag and drawn at 0.38 alpha.
        fxImg.findViewWithTag("imgHolder").setAlpha(0.38f);

        // dialog for selecting a cell reference
        cellReferenceDialog = new CellReferenceDialogPreview(rootView.getContext(), viewController);
        cellReferenceDialog.setOnItemSelectedListener(onCellReferenceSelected);
    }


    /**
     * After the dialog picks a reference, the span's text is replaced, and the keyboard is
     * reopened through a runnable posted 50 ms later on the view's queue rather than at once.
     */
    private CellReferenceDialogPreview.OnItemSelectedListener onCellReferenceSelected = new CellReferenceDialogPreview.OnItemSelectedListener() {
        @Override
        public void onItemSelected(SpanPreview span, String text) {
            formulaView.changeReference(span, text);
            formulaView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UtilPreview.showKeyboard(formulaView.getContext(), formulaView);
                }
            }, 50);
        }
    };

    @Override
    public void setDummyFormulabarEnabled(boolean enable) {
        // Enabled shows the dummy bar fully opaque on white; disabled dims it to 0.38 alpha on the
        // disabled background color and stops it from taking touches.
        dummyFormulaLayout.setAlpha(enable ? 1.0f : 0.38f);
        dummyFormulaLayout.setBackgroundColor(enable ? Color.WHITE : ContextCompat.getColor(formulaLayout.getContext(), R.color.disabled_view_bg));
        dummyFormulaViewTouch.setEnabled(enable);

    }

    public void setDummyFormulaBarVisible(boolean enable) {
        if (enable) {
            dummyFormulaLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the bar also gives up its layout space.
            dummyFormulaLayout.setVisibility(View.GONE);
        }
    }

    private void setDummyFormulaViewText(SheetPreview sheet, final RangePreview range) {
        // Checkbox cells show their display value, not a formula, and they turn off tapping into
        // the bar. The lock check below combines with this, so either one disables the bar.
        boolean containsCheckBox = sheet.isRangeContainsCheckBox(range);
        dummyFormulaViewTouch.setEnabled(!containsCheckBox);
        try {
            // This second call overrides the first once the workbook is found. If getWorkbook
            // throws, the checkbox-only value set by the call above stays in effect.
            dummyFormulaViewTouch.setEnabled(!containsCheckBox && !ZSheetContainerPreview.getWorkbook(resourceId).isLocked(sheet.getAssociatedName()));
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        // Only the top-left cell of the range is read. A null content, or one without a formula
        // value, leaves the text empty in the non-checkbox case.
        CellContentPreview content = sheet.getCellContent(range.getStartRow(), range.getStartCol());
        String text = "";
        if (containsCheckBox) {
            text = content.getDisplayValue();
        } else if (content != null && content.getFormulaValue() != null) {
            text = content.getFormulaValue();
        }
        ZSLoggerPreview.LOGD(TAG, "setDummyFormulaViewText " + text);
        setDummyFormulaBarText(text);
    }

    public void setDummyFormulaBarText(String text) {
        dummyFormulaView.setText(text);
    }

    @Override
    public void setFormulabarContent(SheetPreview sheet, RangePreview range) {
        // Reads the formula value of the range's top-left cell, falling back to an empty string
        // when the cell is empty or has no formula value.
        String text = "";
        CellContentPreview content = sheet.getCellContent(range.getStartRow(), range.getStartCol());
        if (content != null && content.getFormulaValue() != null) {
            text = content.getFormulaValue();
        }
        ZSLoggerPreview.LOGD(TAG, "setFormulabarText " + text);
        // The cursor is placed at the end of the loaded text, any open suggestion list is closed,
        // and type-ahead is refreshed for the new text.
        formulaView.setContent(text);
        formulaView.setSelection(formulaView.getText().length());
        if (suggestions != null && suggestions.isShowing()) {
            suggestions.dismiss();
        }
        if (typeAhead != null) {
            typeAhead.showTypeAheadContent(text, true);
        }
    }

    @Override
    public void setDummyFormulabarContent(SheetPreview sheet, RangePreview<SelectionPropsPreview> selection) {
        // Passes straight to setDummyFormulaViewText, which chooses display or formula text and
        // sets the dummy bar's enabled state.
        setDummyFormulaViewText(sheet, selection);
    }

    @Override
    public boolean dispatchOnTapToFormulabar(SheetPreview sheet, CustomSelectionBoxPreview box, RangePreview<SelectionPropsPreview> range, int selectionType) {
        // The grid selection is rebuilt as a range qualified with the sheet's associated name and
        // carrying the same property, because the formula view works on such ranges.
        WRangeImplPreview fbRange = new WRangeImplPreview<>(sheet.getAssociatedName(), range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol());
        fbRange.setProperty(range.getProperty());
        formulaMenu.dismiss();
        // A box without a tag becomes a new argument inserted at the cursor. A box that already
        // has a tag rewrites the last selected argument instead. The formula view's result is
        // returned as is.
        if (box.getTag() == null) {
            return formulaView.insertArgumentAtCursorPosition(sheet, box, fbRange);
        } else {
            return formulaView.changeLastSelectedArgumentText(sheet, box, fbRange);
        }
    }

    @Override
    public void onSelectionBoxDragged(SheetPreview sheet, CustomSelectionBoxPreview box, RangePreview<SelectionPropsPreview> range, int type) {
        // Same range conversion as dispatchOnTapToFormulabar, forwarded to the view along with the
        // drag type on every drag update.
        WRangeImplPreview fbRange = new WRangeImplPreview<>(sheet.getAssociatedName(), range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol());
        fbRange.setProperty(range.getProperty());
        formulaView.onSelectionBoxDragged(sheet, box, fbRange, type);
    }

    @Override
    public boolean isInFormulaEditMode() {
        ZSLoggerPreview.LOGD(TAG, "isInFormulaEditMode " + formulaView.hasFocus() + " " + formulaView.isUnderFormulaMode());
        // True only when the bar has focus and the view also reports formula mode; focus alone
        // returns false.
        return formulaView.hasFocus() && formulaView.isUnderFormulaMode();
    }

    @Override
    public FormulaBarViewPreview getFormulaView() {
        return prepareFormulaView();
    }

    @Override
    public void setFormulabarEventListener(FormulaBarViewPreview.FormulaBarEventListener eventListener) {
        formulaView.setFormulaBarEventListener(eventListener);
    }

    private void onFormulaSelected(final FormulaPreview formula) {
        // A hidden formula layout means no edit is in progress. A protected active cell shows a
        // toast and a checkbox cell ends silently. Otherwise the dummy bar's click handler is
        // invoked, and 500 ms later the keyboard is shown and the function inserted.
        if (formulaLayout.getVisibility() != View.VISIBLE) {
            try {
                SheetPreview currentSheet = ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheet();
                RangePreview activeCellRange = currentSheet.getActiveInfo().getActiveCellRange();

                if (currentSheet.getProtectedRanges().isIntersects(activeCellRange)) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.insert_function_permission_denied, activity.getString(R.string.cell)), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (currentSheet.isRangeContainsCheckBox(activeCellRange)) {
                        return;
                    }
                }
                dummyFormulaView.callOnClick();
                formulaView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UtilPreview.showKeyboard(formulaLayout.getContext(), formulaView);
                        ZSLoggerPreview.LOGD(TAG, "run insertFunction");
                        formulaView.insertFunction(formula);
                    }
                }, 500);
            } catch (WorkbookPreview.NullException e) {
                e.printStackTrace();
            }
        } else {
            // Already editing: the function is inserted after 40 ms, and the keyboard is shown 40
            // ms after that.
            ZSLoggerPreview.LOGD(TAG, "onFormulaSelected else part");
            formulaView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    formulaView.insertFunction(formula);
                    formulaView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UtilPreview.showKeyboard(formulaLayout.getContext(), formulaView);
                        }
                    }, 40);
                }
            }, 40);
        }
    }


    @Override
    public void saveState(DataFragmentPreview dataFragment, Bundle bundle) {
        ZSLoggerPreview.LOGD(TAG, "saveState saving formula bar state");
        Bundle eidtModeBundle = new Bundle();
        eidtModeBundle.putString("TEXT", formulaView.getText().toString());
        eidtModeBundle.putInt("CSTART", formulaView.getSelectionStart());
        eidtModeBundle.putInt("CEND", formulaView.getSelectionEnd());
        bundle.putBundle("edit_mode_extra", eidtModeBundle);

        dataFragment.setFormulabarText(formulaView.getText().toString());
        dataFragment.setCursorStart(formulaView.getSelectionStart());
        dataFragment.setCursorEnd(formulaView.getSelectionEnd());
        dataFragment.setInTouchSequence(formulaView.isInTouchSequence());
        dataFragment.setTouchSequenceFormula(formulaView.getTouchSeqformula());
        dataFragment.setActiveCellEditSheetId(formulaView.getActiveCellEditSheetId());
        dataFragment.setCellEditRange(formulaView.getActiveCellEditRange());
        dataFragment.setStartRecordRange(recordStart);
        dataFragment.setArglist(formulaView.getArgumentsList());
        formulaView.reset();
    }

    @Override
    public void restoreState(DataFragmentPreview dataFragment, final Bundle bundle) {
        ZSLoggerPreview.LOGD(TAG, "restoreState restoring formula bar state");
            // Enters edit mode on the sheet saved in the fragment and restores recordStart at
            // once. The text restore is posted to the view's queue, so it runs after this method
            // returns.
            try {
                String id = dataFragment.getActiveCellEditSheetId();
                SheetPreview sheet = ZSheetContainerPreview.getWorkbook(resourceId).getSheet(id);
                viewController.setEditMode(sheet, true);
                recordStart = dataFragment.getStartRecordRange();
            } catch (WorkbookPreview.NullException e) {
                e.printStackTrace();
            }
            // The normal selection box is hidden even when the workbook lookup above failed.
            viewController.getGridController().getSelectionBoxView().setVisibility(View.GONE);
        formulaView.post(new Runnable() {
            @Override
            public void run() {
                // Restore the formula bar content from the cached data fragment
                DataFragmentPreview dataFragmentPreview = (DataFragmentPreview) activity.getSupportFragmentManager().findFragmentByTag("OPENDOC_CACHE_FRAGMENT");
                // The restored text comes from the fragment found under the
                // "OPENDOC_CACHE_FRAGMENT" tag, not from the dataFragment argument.
                ZSLoggerPreview.LOGD("fbbbbbbb",dataFragmentPreview.getFormulabarText()+" "+dataFragmentPreview.getCursorStart()+" "+dataFragmentPreview.getCursorEnd());
                // Range detection is paused only around the insert and resumed before the
                // selection, touch sequence and arguments are restored.
                formulaView.pauseDetectAndUpdateRanges();
                formulaView.insertText(formulaView.getSelectionStart(), dataFragmentPreview.getFormulabarText());
                formulaView.resumeRangeDetection();
                ZSLoggerPreview.LOGD("restoreState", "" + formulaView.getText());
                formulaView.setSelection(dataFragmentPreview.getCursorStart(), dataFragmentPreview.getCursorEnd());
                formulaView.setInTouchSequence(dataFragmentPreview.isiInTouchSequence());
                formulaView.setTouchSeqformula(dataFragmentPreview.getTouchSequenceFormula());
                formulaView.restoreArguments(dataFragmentPreview.getArglist(), true);
                stopSettingContentToFormulaBar = false;

            }
        });
    }

    @Override
    public void clearFocus() {
        formulaView.clearFocus();
    }


    @Override
    public void switchOffDummyFormulabar(boolean switchStatus) {
        // Stores the flag and hides the dummy bar when it is true, showing it again when false.
        this.formulaBarVisibilityDisabled = switchStatus;
        setDummyFormulaBarVisible(!switchStatus);
    }

    @Override
    public boolean isDummyFormulaBarSwitchedOff() {
        return this.formulaBarVisibilityDisabled;
    }

    @Override
    public List<SpanPreview> getArguments() {
        return formulaView.getArguments();
    }

    @Override
    public void updateActiveCellEditRange(RangePreview<SelectionPropsPreview> range) {
        formulaView.setActiveCellEditRange(range);
    }

    /**
     * Inserts the selected function, or refocuses the formula bar when none was selected.
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void receivedActivityResult(int requestCode, int resultCode, Intent data) {
        ZSLoggerPreview.LOGD(TAG, "receivedActivityResult ");
        // Only request code 4853 together with result code 200 is treated as a chosen function,
        // read from the "function_selected" extra. Any other result refocuses the bar 40 ms later,
        // and does so only while in edit mode.
        if (requestCode == 4853 && resultCode == 200) {
            FormulaPreview fn = data.getParcelableExtra("function_selected");
            onFormulaSelected(fn);
        } else {
            ZSLoggerPreview.LOGD(TAG, "receivedActivityResult no formula selected");
            if (viewController.isInEditMode()) {
                formulaView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        formulaView.requestFocus();
                        // After refocusing, the view recalculates its position before the keyboard
                        // is requested.
                        formulaView.recalculateViewPosition();
                        UtilPreview.showKeyboard(formulaLayout.getContext(), formulaView);
                    }
                }, 40);
            }
        }
    }

    @Override
    public void notifySheetListChanged() {
        if (suggestions != null) {
            suggestions.notifySheetListChanged();
        }
    }

    /**
     * Same flow as onTabKeyPressed, but moves down with moveToNextRow, which goes back to the
     * column kept in recordStart instead of staying in the current column. It is also reached from
     * the IME editor action and from the hardware Return callback.
     */
    public void onReturnKeyPressed() {
        ColorGeneratorPreview.getInstance(rootView.getContext()).reset();
        submitAction();
        // In formula mode the view first switches back to the sheet where editing began, and the
        // move runs inside the switch callback.
        if (isInFormulaEditMode()) {
            formulaView.reset();
            formulaView.setText("");
            CustomSelectionBoxPreview toBeShown = (CustomSelectionBoxPreview) formulaView.getActiveCellEditView().getTag();
            toBeShown.updateSelectionView();
            toBeShown.setVisibility(View.VISIBLE);
            formulaView.getActiveCellEditView().setVisibility(View.VISIBLE);
            viewController.getBottomBarController().getSheetTabs().switchSheet(formulaView.getActiveCellEditSheetId(), new SwitchSheetActionPreview.SheetSwitchListener() {
                @Override
                public void onSheetSwitched(boolean switched) {
                    if (moveToNextRow()) {
                        try {
                            SheetPreview sheet = ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheet();
                            formulaView.setCursorVisible(true);
                            setFormulabarContent(sheet, sheet.getActiveInfo().getActiveCellRange());
                            viewController.getAssistorObj().updateCellStyle(sheet);
                        } catch (WorkbookPreview.NullException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            formulaView.reset();
            formulaView.setText("");
            if (moveToNextRow()) {
                try {
                    SheetPreview sheet = ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheet();
                    formulaView.setCursorVisible(true);
                    setFormulabarContent(sheet, sheet.getActiveInfo().getActiveCellRange());
                    viewController.getAssistorObj().updateCellStyle(sheet);
                } catch (WorkbookPreview.NullException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Moves the cell edit to the next visible row. It returns true only when the new cell can be
     * edited, and false when the row limit is reached, the cell is blocked, no property is
     * available or the workbook lookup fails.
     */
    public boolean moveToNextRow() {
        int startRow, startCol, endRow, endCol;
        try {
            // The sheet is the formula view's edit sheet, not necessarily the workbook's active
            // sheet.
            SheetPreview currentSheet = ZSheetContainerPreview.getWorkbook(resourceId).getSheet(formulaView.getActiveCellEditSheetId());

            ActiveInfoPreview activeInfo = currentSheet.getActiveInfo();
            RangePreview<SelectionPropsPreview> activeRange = activeInfo.getActiveRange();// this returns the active range
            RangePreview<SelectionPropsPreview> activeCellRange = activeInfo.getActiveCellRange();
            // The active range's property is copied onto the active cell range because
            // addSelection below reads its id and type; with no active range and no property on
            // the cell, the move gives up.
            if (activeRange != null) {
                activeCellRange.setProperty(activeRange.getProperty());
            } else if (activeCellRange != null && activeCellRange.getProperty() == null) {
                return false;
            }

            int targetRow = activeCellRange.getEndRow();
            // An end row of 65535 ends edit mode and returns false; a next visible row of -1 is
            // mapped to that same value.
            if (targetRow == 65535) {
                viewController.setEditMode(currentSheet, false);
                return false;
            }
            targetRow = currentSheet.getNextVisibleRow(activeCellRange.getEndRow());
            if (targetRow == -1) {
                targetRow = 65535;
            }
            ZSLoggerPreview.LOGD(TAG, "moveToNextRow " + recordStart);
            startRow = targetRow;
            // recordStart must already be set through notifyNewCellEditRange. Its start column is
            // reused, so an edit begun in column 3 and tabbed to column 6 comes back to column 3
            // on the next row. For instance, if getNextVisibleRow(9) returns 11, the target is row
            // 11, column 3.
            startCol = recordStart.getStartCol();
            endRow = targetRow;
            endCol = startCol;

            // The checks below use the range returned by getExtendedRange, not the raw single
            // cell.
            RangePreview range = currentSheet.getExtendedRange(startRow, startCol, endRow, endCol);

            boolean containsProtect = currentSheet.getProtectedRanges().isIntersects(range);
            boolean containsCheckBox = currentSheet.isRangeContainsCheckBox(range);
            // containsComment is true when the range meets one of the sheet's pivot ranges.
            boolean containsComment = currentSheet.getPivotRanges().isIntersects(range);
            // For a blocked target the selection still moves there, but edit mode ends, the
            // keyboard hides and the dummy bar shows the cell. Protected and pivot cells raise an
            // alert dialog, while checkbox cells move without one. Returning false keeps callers
            // from refilling the formula bar.
            if (containsCheckBox || containsProtect || containsComment) {
                activeInfo.addSelection(range, activeCellRange.getProperty().getId(), activeCellRange.getProperty().getType());
                activeInfo.setActiveCellRange(range, range.getStartRow(), range.getStartCol());
                viewController.setEditMode(currentSheet, false);
                viewController.hideKeyboard(formulaView.getWindowToken());
                setDummyFormulabarContent(currentSheet, range);
                viewController.getGridController().updateSelectionBoxArray();
                viewController.getGridController().getSheetDetails().scrollToSelectionBox(viewController.getGridController().getSelectionBoxView(), false);
                if (containsProtect) {
                    ConfirmationDialog dialog = new ConfirmationDialog();
                    dialog.setMessage(R.string.ProtectedRange_alert_ProtectRangeMessage);
                    dialog.setPositiveActionLabel(R.string.ok);
                    dialog.show(viewController.getSupportFragmentManager(), "LOCKED_CELLS_EDIT");
                } else if (containsComment) {
                    ConfirmationDialog dialog = new ConfirmationDialog();
                    dialog.setMessage(R.string.Error_Pivot_Table_Part_Change);
                    dialog.setPositiveActionLabel(R.string.ok);
                    dialog.show(viewController.getSupportFragmentManager(), "LOCKED_CELL_ERROR");
                }
                return false;
            }

            // Normal case: the selection and the cell-edit box move to the new cell, the ordinary
            // selection box stays hidden, and presence is sent.
            activeInfo.addSelection(range, activeCellRange.getProperty().getId(), activeCellRange.getProperty().getType());
            activeInfo.setActiveCellRange(range, targetRow, startCol);
            viewController.getGridController().updateCellEditSelectionBox(currentSheet, range);
            viewController.getGridController().getSelectionBoxView().setVisibility(View.GONE);
            viewController.getGridController().getSheetDetails().scrollToSelectionBox((CustomSelectionBoxPreview) formulaView.getActiveCellEditView().getTag(), false);
            viewController.getGridController().sendOurPresence(true);
            viewController.getAssistorObj().checkForCellType(currentSheet);
            // Type-ahead for the current text is shown 600 ms later through a Handler bound to the
            // calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    formulaView.showTypeAhead(formulaView.getText());
                }
            }, 600);
            return true;
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean moveToAdjacentCellDown(boolean selection) {
        int startRow, startCol, endRow, endCol;
        SheetPreview currentSheet = viewController.getGridController().getSheetDetails().getWorkBook().getSheet(viewController.getGridController().getSheetDetails().getCurrentSheet().getAssociatedName());
        ActiveInfoPreview activeInfo = currentSheet.getActiveInfo();
        RangePreview<SelectionPropsPreview> activeRange = activeInfo.getActiveRange();// this returns the active range
        RangePreview<SelectionPropsPreview> activeCellRange = currentSheet.getActiveInfo().getActiveCellRange();
        int targetRow = activeCellRange.getEndRow();
        if (targetRow == 65535) {
            return false;
        }
        // backwardSelection is true when the active cell sits below the selection's top row.
        // Example: rows 2..5 with the active cell on row 2 is forward, so if getNextVisibleRow(5)
        // returns 6 the selection grows to 2..6. With the active cell on row 5 it is backward, so
        // getNextVisibleRow(2) returning 3 shrinks it to 3..5.
        boolean backwardSelection = activeCellRange.getStartRow() > activeRange.getStartRow();

        targetRow = selection ? (backwardSelection ? activeRange.getStartRow() : activeRange.getEndRow()) : activeCellRange.getEndRow();
        targetRow = currentSheet.getNextVisibleRow(targetRow);
        if (targetRow == -1) {
            targetRow = 65535;
        }

        startRow = selection && !backwardSelection ? activeRange.getStartRow() : targetRow;
        startCol = selection ? activeRange.getStartCol() : activeCellRange.getStartCol();
        endRow = selection && backwardSelection ? activeRange.getEndRow() : targetRow;
        endCol = selection ? activeRange.getEndCol() : activeCellRange.getStartCol();
        RangePreview range = currentSheet.getExtendedRange(startRow, startCol, endRow, endCol);
        activeInfo.addSelection(range, activeRange.getProperty().getId(), activeRange.getProperty().getType());
        // With selection the active cell keeps its position and only the surrounding range
        // changes; without it, the single cell below becomes active.
        activeInfo.setActiveCellRange(selection ? activeCellRange : range, range.getStartRow(), range.getStartCol());
        setDummyFormulabarContent(currentSheet, selection ? activeCellRange : range);
        viewController.getGridController().updateSelectionBoxArray();
        viewController.getGridController().getSheetDetails().scrollToSelectionBox(viewController.getGridController().getSelectionBoxView(), false);
        return true;
    }

    @Override
    public boolean moveToAdjacentCellUp(boolean selection) {
        int startRow, startCol, endRow, endCol;
        SheetPreview currentSheet = viewController.getGridController().getSheetDetails().getWorkBook().getSheet(viewController.getGridController().getSheetDetails().getCurrentSheet().getAssociatedName());
        ActiveInfoPreview activeInfo = currentSheet.getActiveInfo();
        RangePreview<SelectionPropsPreview> activeRange = activeInfo.getActiveRange();// this returns the active range
        RangePreview<SelectionPropsPreview> activeCellRange = currentSheet.getActiveInfo().getActiveCellRange();
        int targetRow = activeCellRange.getStartRow();
        // The limit test uses the active cell's start row even in selection mode, so no move
        // happens once the active cell is on row 0.
        if (targetRow == 0) {
            return false;
        }

        // backwardSection is true when the active cell ends above the selection's bottom row.
        // Example: rows 2..5 with the active cell on row 2 is backward, so if getPrevVisibleRow(5)
        // returns 4 the selection shrinks to 2..4. With the active cell on row 5,
        // getPrevVisibleRow(2) returning 1 grows it to 1..5.
        boolean backwardSection = activeCellRange.getEndRow() < activeRange.getEndRow();
        targetRow = selection ? (backwardSection ? activeRange.getEndRow() : activeRange.getStartRow()) : activeCellRange.getStartRow();
        targetRow = currentSheet.getPrevVisibleRow(targetRow);
        // A result of -1 from getPrevVisibleRow is mapped to row 0.
        if (targetRow == -1) {
            targetRow = 0;
        }
        startRow = selection && backwardSection ? activeRange.getStartRow() : targetRow;
        startCol = selection ? activeRange.getStartCol() : activeCellRange.getStartCol();
        endRow = selection && !backwardSection ? activeRange.getEndRow() : targetRow;
        endCol = selection ? activeRange.getEndCol() : activeCellRange.getStartCol();
        RangePreview range = currentSheet.getExtendedRange(startRow, startCol, endRow, endCol);
        activeInfo.addSelection(range, activeRange.getProperty().getId(), activeRange.getProperty().getType());
        activeInfo.setActiveCellRange(selection ? activeCellRange : range, range.getStartRow(), range.getStartCol());
        setDummyFormulabarContent(currentSheet, selection ? activeCellRange : range);
        viewController.getGridController().updateSelectionBoxArray();
        viewController.getGridController().getSheetDetails().scrollToSelectionBox(viewController.getGridController().getSelectionBoxView(), false);
        return true;
    }

    /**
     * Moves the active cell to the next visible column on the right.
     *
     * @param selection if true, the selected range is extended instead of moving only the active cell.
     * @return
     */
    @Override
    public boolean moveToNextCellRight(boolean selection) {
        int startRow, startCol, endRow, endCol;
        try {
            // In edit mode the sheet comes from the formula view's edit sheet, which can differ
            // from the workbook's active sheet after a formula-mode sheet switch. Otherwise the
            // workbook's active sheet id is used.
            String id = viewController.isInEditMode() ? formulaView.getActiveCellEditSheetId() : viewController.getGridController().getSheetDetails().getWorkBook().getActiveSheetId();
            SheetPreview currentSheet = ZSheetContainerPreview.getWorkbook(resourceId).getSheet(id);
            RangePreview<SelectionPropsPreview> activeCellRange = currentSheet.getActiveInfo().getActiveCellRange();
            int targetCol = activeCellRange.getEndCol();
            if (targetCol == 255) {
                return false;
            }
            ActiveInfoPreview activeInfo = currentSheet.getActiveInfo();
            RangePreview<SelectionPropsPreview> activeRange = activeInfo.getActiveRange();// this returns the active range
            // forwardSelection is true when the active cell is right of the selection's left
            // column. Example: columns 2..5 with the active cell in column 2 is not forward, so if
            // getNextVisibleColumn(5) returns 6 the selection becomes 2..6. With the active cell
            // in column 5, getNextVisibleColumn(2) returning 3 shrinks it to 3..5.
            boolean forwardSelection = activeCellRange.getStartCol() > activeRange.getStartCol();

            targetCol = selection ? (forwardSelection ? activeRange.getStartCol() : activeRange.getEndCol()) : activeCellRange.getEndCol();
            targetCol = currentSheet.getNextVisibleColumn(targetCol);
            // A result of -1 maps to column 255, the same limit tested above.
            targetCol = targetCol == -1 ? 255 : targetCol;
            // Without selection the new range is the single cell at targetCol on the active cell's
            // start row.
            startRow = selection ? activeRange.getStartRow() : activeCellRange.getStartRow();
            startCol = selection && (activeCellRange.getStartCol() <= activeRange.getStartCol()) ? activeRange.getStartCol() : targetCol;
            endRow = selection ? activeRange.getEndRow() : activeCellRange.getStartRow();
            endCol = selection && (activeCellRange.getStartCol() > activeRange.getStartCol()) ? activeRange.getEndCol() : targetCol;
            RangePreview range = currentSheet.getExtendedRange(startRow, startCol, endRow, endCol);
            activeInfo.addSelection(range, activeRange.getProperty().getId(), activeRange.getProperty().getType());
            activeInfo.setActiveCellRange(selection ? activeCellRange : range, range.getStartRow(), range.getStartCol());

            // Protection, checkbox and pivot checks apply only when editing and moving a single
            // cell; selection extension and non-edit moves skip them.
            if (viewController.isInEditMode() && !selection) {
                boolean cellRangeContainsProtectedRange = currentSheet.getProtectedRanges().isIntersects(range);
                boolean containsCheckBox = currentSheet.isRangeContainsCheckBox(range);
                boolean containsComment = currentSheet.getPivotRanges().isIntersects(range);
                // A blocked cell still becomes the active cell, but edit mode ends. Protected and
                // pivot cells raise a dialog, and returning false keeps the Tab handler from
                // refilling the bar.
                if (cellRangeContainsProtectedRange || containsCheckBox || containsComment) {
                    ZSLoggerPreview.LOGD(TAG, "moveToNextCellRight " + range);
                    viewController.setEditMode(currentSheet, false);
                    viewController.hideKeyboard(formulaView.getWindowToken());
                    setDummyFormulabarContent(currentSheet, selection ? activeCellRange : range);
                    viewController.getGridController().updateSelectionBoxArray();
                    viewController.getGridController().getSheetDetails().scrollToSelectionBox(viewController.getGridController().getSelectionBoxView(), false);
                    if (cellRangeContainsProtectedRange) {
                        ConfirmationDialog dialog = new ConfirmationDialog();
                        dialog.setMessage(R.string.ProtectedRange_alert_ProtectRangeMessage);
                        dialog.setPositiveActionLabel(R.string.ok);
                        dialog.show(viewController.getSupportFragmentManager(), "LOCKED_CELLS_EDIT");
                    } else if (containsComment) {
                        ConfirmationDialog dialog = new ConfirmationDialog();
                        dialog.setMessage(R.string.Error_Pivot_Table_Part_Change);
                        dialog.setPositiveActionLabel(R.string.ok);
                        dialog.show(viewController.getSupportFragmentManager(), "LOCKED_CELL_ERROR");
                    }
                    return false;
                }
                // Editable target: the cell-edit box moves there and type-ahead is shown at once,
                // while moveToNextRow delays it by 600 ms.
                viewController.getGridController().getSelectionBoxView().setVisibility(View.GONE);
                viewController.getGridController().updateCellEditSelectionBox(currentSheet, range);
                viewController.getGridController().getSheetDetails().scrollToSelectionBox((CustomSelectionBoxPreview) viewController.getGridController().getActiveCellEditView().getTag(), false);
                viewController.getGridController().sendOurPresence(true);
                viewController.getAssistorObj().checkForCellType(currentSheet);
                formulaView.showTypeAhead(formulaView.getText());
            } else {
                // Non-edit or selection mode only refreshes the dummy bar and the selection boxes.
                ZSLoggerPreview.LOGD(TAG, "moveToNextCellRight under non-edit mode " + targetCol);
                setDummyFormulabarContent(currentSheet, selection ? activeCellRange : range);
                viewController.getGridController().updateSelectionBoxArray();
                viewController.getGridController().getSheetDetails().scrollToSelectionBox(viewController.getGridController().getSelectionBoxView(), false);
            }

            return true;
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean moveToAdjacentCellLeft(boolean selection) {
        int startRow, startCol, endRow, endCol;
        try {
            String id = viewController.isInEditMode() ? formulaView.getActiveCellEditSheetId() : viewController.getGridController().getSheetDetails().getWorkBook().getActiveSheetId();
            SheetPreview currentSheet = ZSheetContainerPreview.getWorkbook(resourceId).getSheet(id);
            RangePreview activeCellRange = currentSheet.getActiveInfo().getActiveCellRange();
            int targetCol = activeCellRange.getStartCol();
            // Column 0 stops the move, whether or not a selection is being extended.
            if (targetCol == 0) {
                return false;
            }
            ActiveInfoPreview activeInfo = currentSheet.getActiveInfo();
            RangePreview<SelectionPropsPreview> activeRange = activeInfo.getActiveRange();// this returns the active range
            // forwardSelection is true when the active cell is right of the selection's left
            // column. Example: columns 2..5 with the active cell in column 5 is forward, so if
            // getPrevVisibleColumn(2) returns 1 the selection becomes 1..5, its end taken from the
            // active cell's end column. With the active cell in column 2, getPrevVisibleColumn(5)
            // returning 4 shrinks it to 2..4.
            boolean forwardSelection = activeRange.getStartCol() < activeCellRange.getStartCol();
            targetCol = selection ? (forwardSelection ? activeRange.getStartCol() : activeRange.getEndCol()) : activeCellRange.getStartCol();
            targetCol = currentSheet.getPrevVisibleColumn(targetCol);
            // A result of -1 from getPrevVisibleColumn is mapped to column 0.
            targetCol = targetCol == -1 ? 0 : targetCol;
            startRow = selection ? activeRange.getStartRow() : activeCellRange.getStartRow();
            startCol = selection && activeRange.getStartCol() < targetCol ? activeRange.getStartCol() : targetCol;
            endRow = selection ? activeRange.getEndRow() : activeCellRange.getStartRow();
            endCol = selection && targetCol <= activeCellRange.getEndCol() ? activeCellRange.getEndCol() : targetCol;
            RangePreview range = currentSheet.getExtendedRange(startRow, startCol, endRow, endCol);
            activeInfo.addSelection(range, activeRange.getProperty().getId(), activeRange.getProperty().getType());
            activeInfo.setActiveCellRange(selection ? activeCellRange : range, range.getStartRow(), range.getStartCol());

            // The same single-cell edit-mode checks as moveToNextCellRight; an editable target
            // moves the cell-edit box and rechecks the cell type.
            if (viewController.isInEditMode() && !selection) {
                boolean cellRangeContainsProtectedRange = currentSheet.getProtectedRanges().isIntersects(range);
                boolean containsCheckBox = currentSheet.isRangeContainsCheckBox(range);
                boolean containsComment = currentSheet.getPivotRanges().isIntersects(range);
                if (cellRangeContainsProtectedRange || containsCheckBox || containsComment) {
                    ZSLoggerPreview.LOGD(TAG, "moveToNextCellRight " + range);
                    viewController.setEditMode(currentSheet, false);
                    viewController.hideKeyboard(formulaView.getWindowToken());
                    setDummyFormulabarContent(currentSheet, range);
                    viewController.getGridController().updateSelectionBoxArray();
                    viewController.getGridController().getSheetDetails().scrollToSelectionBox(viewController.getGridController().getSelectionBoxView(), false);
                    if (cellRangeContainsProtectedRange) {
                        ConfirmationDialog dialog = new ConfirmationDialog();
                        dialog.setMessage(R.string.ProtectedRange_alert_ProtectRangeMessage);
                        dialog.setPositiveActionLabel(R.string.ok);
                        dialog.show(viewController.getSupportFragmentManager(), "LOCKED_CELLS_EDIT");
                    } else if (containsComment) {
                        ConfirmationDialog dialog = new ConfirmationDialog();
                        dialog.setMessage(R.string.Error_Pivot_Table_Part_Change);
                        dialog.setPositiveActionLabel(R.string.ok);
                        dialog.show(viewController.getSupportFragmentManager(), "LOCKED_CELL_ERROR");
                    }
                    return false;
                }
                viewController.getGridController().getSelectionBoxView().setVisibility(View.GONE);
                viewController.getGridController().updateCellEditSelectionBox(currentSheet, range);
                viewController.getGridController().getSheetDetails().scrollToSelectionBox((CustomSelectionBoxPreview) viewController.getGridController().getActiveCellEditView().getTag(), false);
                viewController.getAssistorObj().checkForCellType(currentSheet);
            } else {
                ZSLoggerPreview.LOGD(TAG, "moveToAdjacentCellLeft under non-edit mode actCEll" + activeCellRange.getStartCol() + " col" + targetCol);
                setDummyFormulabarContent(currentSheet, selection ? activeCellRange : range);
                viewController.getGridController().updateSelectionBoxArray();
                viewController.getGridController().getSheetDetails().scrollToSelectionBox(viewController.getGridController().getSelectionBoxView(), false);
            }

            return true;
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies the given range into the recorded start range.
     *
     * @param range the range of the cell which is going to be selected .
     */
    @Override
    public void notifyNewCellEditRange(RangePreview range) {
        ZSLoggerPreview.LOGD(TAG, "notifyNewCellEditRange "+range);
        // copyValues writes into the existing recordStart object, which is created on the first
        // call if needed. Holders of the same object see the change.
        if (recordStart == null) {
            recordStart = new RangeImplPreview<>(range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol());
        }
        recordStart.copyValues(range);
    }


    @Override
    public void onDoubleTapped() {
        try {
            final WorkbookPreview workBook = ZSheetContainerPreview.getWorkbook(resourceId);
            if (workBook.isEditEnabled() && workBook.isEditable()) {
                viewController.getGridController().getSelectionBoxView().setVisibility(View.GONE);
                formulaLayout.setVisibility(View.VISIBLE);
                hideAndCallRequestFocus();
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }


    /**
     * Animates the app bar's layout height from its measured height to 0 over 200 ms, requesting
     * layout on each frame. Focus moves to the formula view only in onAnimationEnd, after the bar
     * has collapsed.
     */
    private void hideAndCallRequestFocus() {
        ZSLoggerPreview.LOGD(TAG, "hideAndCallRequestFocus called");
        View appBar = rootView.findViewById(R.id.editor_app_bar_layout);

        final ValueAnimator va = new ValueAnimator();
        va.setDuration(200);
        va.setIntValues(appBar.getMeasuredHeight(), 0);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ZSLoggerPreview.LOGD(TAG, "onAnimationUpdate ");
                int value = (Integer) animation.getAnimatedValue();
                appBar.getLayoutParams().height = value;
                appBar.requestLayout();
            }
        });
        va.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                formulaView.requestFocus();
            }
        });
        va.start();
    }

    @Override
    public void onPause(DataFragmentPreview dataFragment) {
        ZSLoggerPreview.LOGD(TAG, "onPause ");
        if (viewController.isInEditMode()) {
            formulaView.lastAccessedSpan = null;
            formulaView.lastTouchedSpan = null;
            dataFragment.setFormulabarText(formulaView.getText().toString());
            dataFragment.setCursorStart(formulaView.getSelectionStart());
            // The stored end is one less than the selection end, floored at 0: an end of 5 is
            // saved as 4, and 0 stays 0.
            dataFragment.setCursorEnd(formulaView.getSelectionEnd() <= 0 ? 0 : formulaView.getSelectionEnd() - 1);
            dataFragment.setInTouchSequence(formulaView.isInTouchSequence());
            dataFragment.setTouchSequenceFormula(formulaView.getTouchSeqformula());
            dataFragment.setArglist(formulaView.getArgumentsList());
            if (suggestions != null) {
                suggestions.notifySheetListChanged();
            }
        }
    }

    @Override
    public void onResume(DataFragmentPreview dataFragment) {
        ZSLoggerPreview.LOGD(TAG, "onResume ");
        if (viewController.isInEditMode()) {
            // The text filter is removed and range detection paused around setText, so the saved
            // text goes in without either acting on it; both are switched back on right after.
            formulaView.removeTextFilter();
            formulaView.reset();
            formulaView.pauseDetectAndUpdateRanges();
            formulaView.setText(dataFragment.getFormulabarText());
            formulaView.resumeRangeDetection();
            formulaView.setTextFilter();
            ZSLoggerPreview.LOGD(TAG, "onResume " + dataFragment.getCursorStart() + " " + dataFragment.getCursorEnd());
            formulaView.setSelectionWithoutSelEvent(dataFragment.getCursorStart(), dataFragment.getCursorEnd());
            formulaView.setInTouchSequence(dataFragment.isiInTouchSequence());
            formulaView.setTouchSeqformula(dataFragment.getTouchSequenceFormula());
            // Arguments are restored only when a list was saved, passing false where restoreState
            // passes true.
            if (dataFragment.getArglist() != null) {
                formulaView.restoreArguments(dataFragment.getArglist(), false);
            }
            // After the text, selection and arguments are back, the cell-edit text is refreshed
            // and the suggestions are told the sheet list changed.
            formulaView.setActiveCellEditText();
            if (suggestions != null) {
                suggestions.notifySheetListChanged();
            }
            formulaView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UtilPreview.showKeyboard(formulaView.getContext(), formulaView);
                }
            }, 10);
        }
    }

    @Override
    public void submitAction() {
        isTriggeredByKeyboardTyping = false;
        formulaView.removeAllTemplateArguments();
        ZSLoggerPreview.LOGD(TAG, "submitAction removed all template arguments " + formulaView.getText());
        String text = ArgumentBuilderPreview.getDespannedString(formulaView).toString();
        ZSLoggerPreview.LOGD(TAG, "submitAction SUBMIT ACTION: text" + text + " " + formulaView.isUnderFormulaMode());
        RangePreview<SelectionPropsPreview> activeCellRange;
        String sheetId;
        try {
            sheetId = formulaView.getActiveCellEditSheetId();
            activeCellRange = formulaView.getActiveCellEditRange();
            WorkbookPreview workBook = ZSheetContainerPreview.getWorkbook(resourceId);

            // With no edit range recorded, or no actual value in the cell, the comparison is
            // skipped.
            if (activeCellRange != null) {
                SheetPreview responsibleSheet = workBook.getSheet(sheetId);
                CellContentPreview cellContent = responsibleSheet.getCellContent(activeCellRange.getStartRow(), activeCellRange.getStartCol());
                if (cellContent != null && cellContent.getActualValue() != null) {
                    // The actual value is trimmed and its apostrophes removed before comparing.
                    // For example, "'abc " becomes "abc", which matches the text "abc".
                    String actual = cellContent.getActualValue().toString().trim().replace("'", "");
                    String formulaValue = cellContent.getFormulaValue();
                    // The early return needs the text to match both the cleaned actual value and
                    // the cell's formula value.
                    if (actual.equals(text)) {
                        if (text.equals(formulaValue)) {
                            return;
                        }
                    }
                }
            }
        } catch (WorkbookPreview.NullException e){
            e.printStackTrace();
        }
    }

    @Override
    public void enterEditModeOnTyping(String text) {
        ZSLoggerPreview.LOGD(TAG, "enterEditModeOnTyping " + text + " " + isTriggeredByKeyboardTyping);
        // Keys arriving while the first trigger is still pending are appended instead of
        // triggering another double tap. Example: typing "a" and then "b" before submitAction runs
        // leaves "ab" buffered and calls onDoubleTap once.
        if (isTriggeredByKeyboardTyping) {
            textToSetOnKeyboardTrigger.append(text);
            return;
        }
        isTriggeredByKeyboardTyping = true;
        textToSetOnKeyboardTrigger.delete(0, textToSetOnKeyboardTrigger.length());
        textToSetOnKeyboardTrigger.append(text);
        viewController.getGridController().getSheetDetails().onDoubleTap();
    }

    @Override
    public TextView getDummyFormulaView() {
        return dummyFormulaView;
    }

    @Override
    public void updateFormularBarContent(WorkbookPreview workbook) {
        SheetPreview activeSheet = workbook.getActiveSheet();
        if (!viewController.isInEditMode() && !isInFormulaEditMode() && activeSheet != null) {
            setDummyFormulabarContent(activeSheet, activeSheet.getActiveInfo().getActiveCellRange());
        }
    }

    @Override
    public void updateEditingStatus() {

    }

    @Override
    public void dismissTypeAhead() {
        if(typeAhead!=null){
            typeAhead.dismissTypeAhead();
        }
    }


}
