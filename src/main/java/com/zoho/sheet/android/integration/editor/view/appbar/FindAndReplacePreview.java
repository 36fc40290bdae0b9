/*
 * Runs the find-and-replace bar of the spreadsheet editor. It wires the find and replace fields,
 * the next, previous and replace buttons and the options sheet, and resizes the app bar as the bar
 * opens, closes or gains replace controls. findUtil reads the choices from
 * FindReplaceOptionsPreview, and findAction turns a search into a FindPreview action object. That
 * action runs locally through FindAction when the workbook is offline, or is posted over HTTP
 * otherwise, and onCompleteAction moves the grid selection to the returned cell. The visibility of
 * findAndReplaceLayout is the shared state that the show, hide, back-press and save methods check.
 */
package com.zoho.sheet.android.integration.editor.view.appbar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.adventnet.zoho.websheet.callback.ResponseListener;
import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.EditorActivityPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.FindPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.SheetDetailsPreview;
import com.zoho.sheet.android.integration.engine.FindAction;
import com.zoho.sheet.android.integration.utils.PopupWindowUtilPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.textfield.ZSEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class FindAndReplacePreview {
    public static final String TAG = "FindAndReplacePreview";

    EditorActivityPreview activity;

    ZSEditText findEditText;

    ZSEditText replaceEditText;

    Button replaceButton;

    View findAndReplaceLayout;

    ViewControllerPreview viewController;

    /**
     * Resource id used to fetch the workbook from ZSheetContainerPreview each time an action runs,
     * so the workbook is always read fresh and never cached here.
     */
    String rid;

    /**
     * Supplies the match-case, entire-cell, traverse-mode and action values that findUtil and the
     * replace button read at click time.
     */
    FindReplaceOptionsPreview findReplaceOptions;

    public FindAndReplacePreview(ViewControllerPreview viewControllerPreview, EditorActivityPreview activity, String resourceId) {
        viewController = viewControllerPreview;
        this.activity = activity;
        rid = resourceId;
        // Views are looked up here at once, so the activity's layout must already contain the find
        // bar when this object is built.
        initFindAndReplaceView();
    }

    /**
     * Binds every listener once and leaves the bar in its initial state: next and previous
     * disabled, replace field and button hidden.
     */
    private void initFindAndReplaceView() {
        findAndReplaceLayout = activity.findViewById(R.id.findAndReplaceLayout);

        findReplaceOptions = new FindReplaceOptionsPreview(activity, viewController);

        findEditText = (ZSEditText) findAndReplaceLayout.findViewById(R.id.findEditText);
        replaceEditText = (ZSEditText) findAndReplaceLayout.findViewById(R.id.replaceEditText);
        replaceButton = (Button) findAndReplaceLayout.findViewById(R.id.replace);

        activity.findViewById(R.id.findSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays false if the workbook lookup throws, so the options sheet still opens and
                // is told the sheet is unprotected.
                boolean isSheetProtected = false;
                try {
                    WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
                    isSheetProtected = workbook.isLocked(workbook.getActiveSheet().getAssociatedName());
                } catch (WorkbookPreview.NullException e) {
                    e.printStackTrace();
                }
                findReplaceOptions.show(activity.getSupportFragmentManager(), isSheetProtected);
            }
        });

        final View findNext = activity.findViewById(R.id.findNext);
        final View findPrevious = activity.findViewById(R.id.findPrevious);
        // Both arrows start disabled. The watcher below enables them only when the find text has a
        // non-blank character, so "   " trims to length 0 and keeps them disabled, while " a"
        // enables them.
        enableFindOption(findNext, false);
        enableFindOption(findPrevious, false);
        findEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null || editable.toString().trim().length() <= 0) {
                    enableFindOption(findNext, false);
                    enableFindOption(findPrevious, false);
                } else {
                    enableFindOption(findNext, true);
                    enableFindOption(findPrevious, true);
                }
            }
        });
        findEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Hides the keyboard when the find field loses focus; the replace field below does
                // the same with its own window token.
                if (!b) {
                    viewController.hideKeyboard(findEditText.getWindowToken());
                }
            }
        });

        replaceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    viewController.hideKeyboard(replaceEditText.getWindowToken());
                }

            }
        });
        replaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An options action of -1 maps to findUtil action -1, which checks protected
                // ranges and the sheet lock. Any other value maps to -2, which checks only the
                // sheet lock.
                if (findReplaceOptions.getAction() == -1) {
                    findUtil(false, -1);
                } else {
                    findUtil(false, -2);
                }
            }
        });

        findEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's search key searches with isNext false, the same call the previous
                // button makes. Other editor actions return false so the system handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    findUtil(false, 1);
                    return true;
                } else {
                    return false;
                }
            }
        });
        ZSEditText.BackpressListener backpressListener = new ZSEditText.BackpressListener() {
            @Override
            public boolean onBackPressed() {
                // Back from either field closes the whole bar, and returning true consumes the
                // event.
                hideFindView();
                return true;
            }
        };
        findEditText.setBackpressListener(backpressListener);
        replaceEditText.setBackpressListener(backpressListener);

        findNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findUtil(true, 1);
            }
        });

        findPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findUtil(false, 1);
            }
        });
        // Replace controls stay hidden until showReplace(true, ...) reveals them.
        replaceButton.setVisibility(View.GONE);
        replaceEditText.setVisibility(View.GONE);
    }

    /**
     * Each button must hold a child tagged "imgHolder", because that child's alpha is set without
     * a null check. Disabled buttons dim it to 0.38 and also stop taking clicks.
     */
    private void enableFindOption(View view, boolean enable) {
        View imageView = view.findViewWithTag("imgHolder");
        if (enable) {
            imageView.setAlpha(1f);
        } else {
            imageView.setAlpha(0.38f);
        }
        view.setEnabled(enable);
    }

    /**
     * Picks one of four app bar heights. When shown, it uses find_replace_input_bar_visible while
     * the dummy formula bar is on and find_replace_alone_visible when it is off. When hidden, it
     * uses find_visible or find_alone_visible in the same way. The button label switches between
     * replace-all and replace.
     */
    public void showReplace(boolean toShow, boolean isReplaceAll) {
        float height;
        ZSLoggerPreview.LOGD(TAG, "showReplace ");
        if (toShow) {
            replaceButton.setVisibility(View.VISIBLE);
            replaceEditText.setVisibility(View.VISIBLE);
            replaceButton.setText(isReplaceAll ? activity.getString(R.string.find_options_section_1_replace_all_label) : activity.getString(R.string.replace));
            if (!viewController.getFormulaBarController().isDummyFormulaBarSwitchedOff()) {
                height = activity.getResources().getDimension(R.dimen.find_replace_input_bar_visible);
            } else {
                height = activity.getResources().getDimension(R.dimen.find_replace_alone_visible);

            }

        } else {
            replaceButton.setVisibility(View.GONE);
            replaceEditText.setVisibility(View.GONE);
            height = viewController.getFormulaBarController().isDummyFormulaBarSwitchedOff() ? activity.getResources().getDimension(R.dimen.find_alone_visible) : activity.getResources().getDimension(R.dimen.find_visible);
        }
        // Height is stored first and then animated to the same value, so the app bar controller's
        // recorded height matches the animation target.
        viewController.getAppbarController().setAppbarHeight((int) height);
        viewController.getAppbarController().animateAppBar((int) height, true);
    }


    /**
     * Writes state only while the bar is visible and returns true in that case. False means the
     * bundle was left untouched.
     */
    public boolean saveStateOnRotation(Bundle savedInstanceState) {
        if (findAndReplaceLayout.getVisibility() == View.VISIBLE) {
            Bundle findReplaceBundle = findReplaceOptions.getStateToStore();
            if (replaceEditText != null && replaceEditText.getText() != null) {
                findReplaceBundle.putString("REPLACE_VALUE", replaceEditText.getText().toString());
            }
            if (findEditText != null && findEditText.getText() != null) {
                findReplaceBundle.putString("FIND_VALUE", findEditText.getText().toString());
            }
            // Records whether the find field had focus; false covers both a focused replace field
            // and no focus at all.
            findReplaceBundle.putBoolean("isFindFocused", findEditText.isFocused());

            // The options bundle, with both field texts added under REPLACE_VALUE and FIND_VALUE,
            // is stored under a single key.
            savedInstanceState.putBundle("find_and_replace_extra", findReplaceBundle);
            return true;
        }
        return false;
    }

    /**
     * The find field wins if it has focus, then the replace field. Null is returned when neither
     * is focused.
     */
    public EditText getFocusedTextField() {
        if (findEditText != null && findEditText.hasFocus()) {
            return findEditText;
        } else if (findEditText != null && replaceEditText.hasFocus()) {
            return replaceEditText;
        } else {
            return null;
        }
    }

    public ZSEditText getFindEditText() {
        return findEditText;
    }

    public ZSEditText getReplaceEditText() {
        return replaceEditText;
    }

    public View getFindAndReplaceLayout() {
        return findAndReplaceLayout;
    }

    /**
     * Returns true and closes the bar only when it is open, so the caller can fall back to its own
     * back handling on false.
     */
    public boolean handleBackPress() {
        if (findAndReplaceLayout.getVisibility() == View.VISIBLE) {
            hideFindView();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Undoes showFindView, but only while the layout is visible, so repeated calls do nothing. It
     * restores the insert action, toolbar, full translucency value 255 and selection dragging,
     * then redraws the grid and hides the keyboard.
     */
    public void hideFindView() {
        ZSLoggerPreview.LOGD(TAG, "hideFindView called");
        if (findAndReplaceLayout.getVisibility() == View.VISIBLE) {
            ZSLoggerPreview.LOGD(TAG, "hideFindView hiding");
            viewController.getBottomBarController().getSheetTabs().setInsertActionVisibility(View.VISIBLE);
            viewController.getFormulaBarController().clearFocus();
            findAndReplaceLayout.setVisibility(View.GONE);
            viewController.getOleController().toggleVisibleViewsTranslucency(255);
            viewController.getAppbarController().getToolbarLayout().setVisibility(View.VISIBLE);
            // Toolbar height depends on whether the dummy formula bar is switched off, mirroring
            // the choice in showFindView.
            int toolbarHeight = (int) activity.getResources().getDimension(viewController.getFormulaBarController().isDummyFormulaBarSwitchedOff() ? R.dimen.toolbar_visible_input_bar_gone : R.dimen.toolbar_input_bar_visible);
            viewController.getAppbarController().setAppbarHeight(toolbarHeight);
            viewController.getAppbarController().animateAppBar(toolbarHeight, true);
            viewController.getGridController().setSelectionBoxDragEnabled(true);
            viewController.getGridController().updateGridView(false, false);
            viewController.hideKeyboard(findEditText.getWindowToken());
        }
    }

    /**
     * Opens the bar. It hides the toolbar and quick functions, sets the find height, syncs the
     * selection box to the active cell range, shows the layout and locks selection dragging.
     */
    public void showFindView() {
        viewController.getOleController().removeCurrentSelectionIfAny();

        viewController.getGridController().getSelectionBoxView().setVisibility(View.VISIBLE);
        viewController.getAppbarController().getQuickFunctions().setVisibility(View.GONE);
        try {
            findEditText.setFocusable(true);
            findEditText.requestFocus();
            viewController.getAppbarController().getToolbarLayout().setVisibility(View.GONE);
            // Same formula-bar-dependent choice as showReplace's hidden case: find_alone_visible
            // when the dummy bar is off, find_visible otherwise.
            int findHeight = (int) activity.getResources().getDimension(viewController.getFormulaBarController().isDummyFormulaBarSwitchedOff() ? R.dimen.find_alone_visible : R.dimen.find_visible);
            viewController.getAppbarController().setAppbarHeight(findHeight);
            viewController.getAppbarController().animateAppbarHeight(findHeight);
            // getWorkbook can throw NullException here. By then the toolbar is already hidden and
            // the height changed, but the layout is never made visible.
            RangePreview<SelectionPropsPreview> selectionRange = ZSheetContainerPreview.getWorkbook(rid).getActiveSheet().getActiveInfo().getActiveCellRange();
            viewController.getGridController().getSelectionBoxView().updateSelectionBox(selectionRange.getStartRow(), selectionRange.getEndRow(), selectionRange.getStartCol(), selectionRange.getEndCol());
            viewController.getBottomBarController().getSheetTabs().setInsertActionVisibility(View.GONE);
            findAndReplaceLayout.setVisibility(View.VISIBLE);
            // If replace controls are still visible from an earlier showReplace, the bar animates
            // on to the taller replace height after the plain find height set above.
            if (findAndReplaceLayout.findViewById(R.id.replace).getVisibility() == View.VISIBLE) {
                ZSLoggerPreview.LOGD(TAG, "showFindView ");
                int replaceHeight = (int) activity.getResources().getDimension(viewController.getFormulaBarController().isDummyFormulaBarSwitchedOff() ? R.dimen.find_replace_alone_visible : R.dimen.find_replace_input_bar_visible);
                viewController.getAppbarController().animateAppBar(replaceHeight, true);
            }
            // Passes 25 here, while hideFindView passes 255 to restore.
            viewController.getOleController().toggleVisibleViewsTranslucency(25);
            viewController.getGridController().setSelectionBoxDragEnabled(false);
            // The keyboard is requested 50 ms later on the field's message queue instead of during
            // this call, after the focus request above.
            findEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewController.showKeyboard(findEditText);
                }
            }, 50);
            ((ImageView) findAndReplaceLayout.findViewById(R.id.findSettings).findViewById(R.id.imgHolder)).getDrawable();

        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Visibility of the layout is the only test for find mode.
     */
    public boolean isInFindMode() {
        ZSLoggerPreview.LOGD(TAG, "isInFindMode called");
        return findAndReplaceLayout.getVisibility() == View.VISIBLE;
    }

    public FindReplaceOptionsPreview getFindReplaceOptions() {
        return findReplaceOptions;
    }

    /**
     * isNext selects direction for searches. The action codes are -1 for single replace and -2 for
     * replace-all. Only 1, 2 or 3 issue a search, and the search starts from the selection box's
     * top-left cell.
     */
    public void findUtil(boolean isNext, int action) {
        WorkbookPreview workbook;
        try {
            workbook = ZSheetContainerPreview.getWorkbook(rid);
            boolean isSearchByCase = findReplaceOptions.isMatchCaseChecked();
            boolean isSearchEntireCell = findReplaceOptions.isMatchEntireCellChecked();
            int traverseMode = findReplaceOptions.getSelectedTraverseMode();
            // Negative actions come from the replace button, positive ones run a search
            if (!findEditText.getText().toString().isEmpty()) {
                if (action == -1) {
                    String searchElem = findEditText.getText().toString();
                    String replaceElem = replaceEditText.getText().toString();
                    // Content of the selection box's top-left cell, read as its formula value.
                    String cellElem = workbook.getActiveSheet().getCellContent(viewController.getGridController().getSelectionBoxView().startRow, viewController.getGridController().getSelectionBoxView().startCol).getFormulaValue();
                    RangePreview activeRange = workbook.getActiveSheet().getActiveInfo().getActiveRange();
                    // The lock message shows when the active range overlaps any protected range or
                    // the whole sheet is locked. A null active range skips both checks.
                    if (activeRange != null && ((workbook.getActiveSheet().getProtectedRanges().isIntersects(activeRange)) || workbook.isLocked(workbook.getActiveSheetId()))) {
                        displayLockCellMessage();
                    }
                } else if (action == -2) {
                    String searchElem = findEditText.getText().toString();
                    String replaceElem = replaceEditText.getText().toString();
                    // Replace-all checks only the sheet-level lock, not individual protected
                    // ranges.
                    boolean isSheetProtected = workbook.isLocked(workbook.getActiveSheetId());
                    if (isSheetProtected) {
                        displayLockCellMessage();
                    }
                }
            }
            // The search step sits outside the emptiness check above, so it sends whatever text
            // the find field holds.
            if (action == 1 || action == 2 || action == 3) {
                String searchElem = findEditText.getText().toString();
                findAction(viewController.getGridController().getSheetDetails(), searchElem, isNext, isSearchByCase, isSearchEntireCell, traverseMode, workbook, viewController.getGridController().getSelectionBoxView().startRow, viewController.getGridController().getSelectionBoxView().startCol);
            }
        } catch (WorkbookPreview.NullException e) {
            // A missing workbook ends the call with a stack trace and no search or message.
            e.printStackTrace();
        }
    }

    /**
     * Modal notice with a single OK button that dismisses it; the width is adjusted after show()
     * so it applies to the dialog as displayed.
     */
    private void displayLockCellMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.ProtectedRange_alert_ProtectRangeMessage));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        PopupWindowUtilPreview.setAlertWidth(alert, activity);
    }

    /**
     * Static, so it needs only the workbook and grid details, not an instance. Both the offline
     * and online paths end in onCompleteAction with the same isNext.
     */
    public static void findAction(final SheetDetailsPreview sheetDetails,String element, final boolean isNext, boolean caseSensitive, boolean entireCell, int mode, WorkbookPreview workbook, int row, int col) {
        final ActionObjectPreview actionObject = new FindPreview(workbook.getResourceId(), workbook.getActiveSheetId(), row, col, element, isNext, caseSensitive, entireCell, mode);
        RequestParametersPreview param = new RequestParametersPreview(workbook.getResourceId(), actionObject.getAction(), actionObject.getValues());
        // The POST request and its listeners are built even when offline, but only sent in the
        // online branch.
        final Request request = new OkHttpRequest(Request.MethodType.POST, param.getURL(), true, param.toMap());
        request.setListener(2, new Request.OnCompleteListener() {
            @Override
            public void onComplete(String response) throws JSONException {
                onCompleteAction(sheetDetails, response, isNext);
            }
        });
        request.setListener(9, new Request.ExceptionCallback() {
            @Override
            public void onException(Exception e) {
            }
        });
        // Offline workbooks run the search locally from the parameters' JSON form. A local error
        // is only logged, so the selection stays where it was.
        if(ZSheetContainerPreview.getIsOffline(workbook.getResourceId())) {
            FindAction.execute(param.toJsonString(), new ResponseListener() {
                @Override
                public void onComplete(String json) {
                    onCompleteAction(sheetDetails, json, isNext);
                }

                @Override
                public void onError(String error) {
                    ZSLoggerPreview.LOGD(TAG,"Exception on executing find action ---- Empty result ");
                }
            });
        }else {
            request.send();
        }
    }

    /**
     * Reads row and col from the JSON reply. For {"row":-1,"col":-1} it calls changeSelection("",
     * -1, -1, isNext) without reading "sheet". For {"row":4,"col":2,"sheet":"s1"} it passes "s1",
     * 4 and 2.
     */
    private static void onCompleteAction(SheetDetailsPreview sheetDetails, String response, boolean isNext) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int x = jsonObject.getInt("row");
            int y = jsonObject.getInt("col");
            if (jsonObject.getInt("row") == -1 && jsonObject.getInt("col") == -1) {
                sheetDetails.changeSelection("", x, y, isNext);
            } else {
                sheetDetails.changeSelection(jsonObject.getString("sheet"), x, y, isNext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onPause() {

    }
}
