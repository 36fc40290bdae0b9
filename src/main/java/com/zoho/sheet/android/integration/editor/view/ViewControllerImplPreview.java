/*
 * Builds a spreadsheet editor screen by creating the grid, embedded-object, app bar, bottom bar,
 * formula bar and context menu controllers from the activity's views, then serves as the hub they
 * call back into. Workbook and user data are looked up by resourceId through
 * ZSheetContainerPreview on each use rather than cached. Network and collaboration events are
 * turned into documentEditingEnabled and currentDocumentState, which are then pushed to the sheet
 * tabs, formula bar, app bar and context menu. Rotation state goes into a Bundle as one
 * "state_key" plus a "grid_settings" flag array, and restoreState reads both back. The loading
 * progress bar's visibility also serves as the busy flag that blocks touches and hardware keys.
 */
package com.zoho.sheet.android.integration.editor.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.doclisting.DataFragmentPreview;
import com.zoho.sheet.android.integration.editor.EditorActivityPreview;
import com.zoho.sheet.android.integration.editor.PermissionGrantedListenerPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.serverclip.RangeServerClipPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ChartDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.userAction.SwitchSheetActionPreview;
import com.zoho.sheet.android.integration.editor.view.appbar.AppbarControllerPreview;
import com.zoho.sheet.android.integration.editor.view.bottombar.BottomBarControllerPreview;
import com.zoho.sheet.android.integration.editor.view.contextmenu.ContextMenuControllerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.FBControllerImplPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.FBControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.GridControllerPreview;
import com.zoho.sheet.android.integration.editor.view.ole.controller.OleControllerPreview;
import com.zoho.sheet.android.integration.utils.PreferencesUtilPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.ZSFactoryPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ViewControllerPreview for the editor activity; every sub-controller receives this
 * instance so it can reach its siblings through the getters below.
 */
public class ViewControllerImplPreview implements ViewControllerPreview {


    EditorActivityPreview openDocActivity;
    GridControllerPreview gridController;
    OleControllerPreview oleController;
    BottomBarControllerPreview bottomBarController;
    AppbarControllerPreview appbarController;
    FBControllerPreview fbController;
    ContextMenuControllerPreview contextMenuController;
    View spreadsheetLoadingProgressBar;
    Snackbar networkConnectionLostSnackbar;
    /**
     * Read by isInEditMode, which gates hardware-key handling, edit-mode state saving and the
     * edit-mode exit in disableAllActions.
     */
    boolean inEditMode = false;
    String resourceId;
    ViewControllerAssistorPreview assistor;
    Context context;
    /**
     * Only read here, by isFullscreen and when rotation settings are saved.
     */
    boolean isFullscreen;
    HardKeyboardHandlerPreview hardKeyboardHandler;
    /**
     * Mirrors the sheet-tab bar visibility set through hide(…, 2), so the hidden state can be
     * written to the rotation bundle.
     */
    boolean sheetTabsVisible = true;
    /**
     * Combined editing flag: false after a network loss and recomputed as workbook editable and
     * edit-enabled by setDocumentEditingEnabled.
     */
    boolean documentEditingEnabled;
    /**
     * Last state code sent to the context menu: 0 on network loss, 7 once editing is enabled, 2
     * when a restored workbook has already joined collaboration.
     */
    int currentDocumentState = 0;

    /**
     * The context must be the EditorActivityPreview itself, because it is cast directly.
     * Sub-controllers receive this object while it is still being built, so fbController and
     * contextMenuController stay null until the last two lines run.
     */
    public ViewControllerImplPreview(Context context, Bundle savedInstanceState, String resourceId) {
        this.context = context;
        this.resourceId = resourceId;
        this.openDocActivity = (EditorActivityPreview) context;


        // The grid controller is created before the assistor, but its init runs only after the
        // assistor exists.
        gridController = new GridControllerPreview(openDocActivity, resourceId,this);
        assistor = new ViewControllerAssistorImplPreview(resourceId, openDocActivity,this);
        gridController.init();


        ViewGroup rootLayout = (ViewGroup) openDocActivity.findViewById(R.id.activity_main);
        ZSLoggerPreview.LOGD("viewcontroller","ViewControllerImpl creating viewController");
        ViewGroup container = openDocActivity.findViewById(R.id.sheetLayout);
        // Embedded images and charts are placed in the same sheetLayout container that later hosts
        // the network-lost snackbar.
        oleController = new OleControllerPreview(openDocActivity, this, container, this.resourceId);


        appbarController = new AppbarControllerPreview(openDocActivity, this, resourceId);
        bottomBarController = new BottomBarControllerPreview(openDocActivity, resourceId,this);

        new Handler();

        hardKeyboardHandler = new HardKeyboardHandlerPreview(openDocActivity,this);


        ViewGroup contextMenuContainer = openDocActivity.findViewById(R.id.context_menu_container);
        // Built once and reused: onNetworkLost shows it and onNetworkConnected checks
        // isShownOrQueued to decide whether editing must be restored.
        networkConnectionLostSnackbar = ZSFactoryPreview.getSnackbar(container, R.string.no_network_connection_label, Snackbar.LENGTH_LONG, null, Snackbar.LENGTH_INDEFINITE);

        spreadsheetLoadingProgressBar = openDocActivity.findViewById(R.id.editor_loading_progress_bar);
        // Returning true consumes every touch, so the grid underneath cannot be used while the bar
        // is visible during loading or a sheet switch.
        spreadsheetLoadingProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The app bar menu is initialised before the formula bar and context menu controllers are
        // created.
        appbarController.initMenu();
        fbController = new FBControllerImplPreview(resourceId, this,openDocActivity,rootLayout);
        contextMenuController = new ContextMenuControllerPreview(openDocActivity,this,resourceId,contextMenuContainer);
    }



    /**
     * The formula text is cleared before the workbook lookup, so a NullException leaves only that
     * text cleared and skips every later refresh. The executed action id goes to the banner twice
     * as a string, and the grid is refreshed last.
     */
    @Override
    public void updateViews() throws WorkbookPreview.NullException {
        fbController.getFormulaView().setText("");
        WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
        appbarController.refreshMenuStatus();
        appbarController.setAppbarClickEventListener();
        appbarController.refreshUndoRedoButtonStatus();
        bottomBarController.updateActionIdBanner(workbook.getExecutedActionId()+"",workbook.getExecutedActionId()+"",null); //No I18N
        fbController.setFormulabarEventListener(gridController.getSheetDetails());
        bottomBarController.refreshSheetListAndPublishResult();
        gridController.updateViews();

    }


    /**
     * Saved state resolves to a single state_key, and each later match overwrites the earlier one.
     * The effective priority is fill series, then pending copy, then app bar state, then edit
     * mode, then OLE selection. For example, with an image selected while in edit mode, the key
     * becomes "edit_mode", although the OLE extra bundle is still written.
     */
    @Override
    public void saveStateOnRotation(Bundle bundle) {
        String savedKey = null;
        if (oleController.getLastClickedObject() != null) {
            Bundle oleBundle = new Bundle();
            int oleType = oleController.getLastClickedObject().getType();
            oleBundle.putInt("OLE_TYPE",oleType); //No I18N
            // Type 0 is treated as an image with an int id; every other type is cast to a chart
            // with a String id.
            if (oleType == 0) {
                oleBundle.putInt("OLE_ID",((ImagePreview)oleController.getLastClickedObject()).getId()); //No I18N
            } else {
                oleBundle.putString("OLE_ID",((ChartDataPreview)oleController.getLastClickedObject()).getChartId()); //No I18N
            }
            bundle.putBundle("ole_selection_extra",oleBundle); //No I18N
            savedKey = "selection_ole"; //No I18N
        }
        if(isInEditMode()) {
            DataFragmentPreview cacheFragment = (DataFragmentPreview)openDocActivity.getSupportFragmentManager()
                    .findFragmentByTag("OPENDOC_CACHE_FRAGMENT");
            fbController.saveState(cacheFragment,bundle);
            savedKey = "edit_mode"; //No I18N
        }
        // The app bar writes its own extras and reports true when it has a state worth restoring;
        // its current-state string then becomes the key.
        if(appbarController.saveStateOnRotation(bundle)) {
            savedKey = appbarController.getCurrentState();
        }
        if(SpreadsheetHolderPreview.getInstance().getClipObject() != null && contextMenuController.isCopyActionPending()) {
            // The copy extra records whether the copy/paste box is on screen, so the box is
            // re-added after rotation only when it was visible.
            boolean isCopyBoxShowing = getGridController() != null && getGridController().getCopyPasteBox() != null && getGridController().getCopyPasteBox().getVisibility() == View.VISIBLE;
            bundle.putBoolean("copy_selection_extra", isCopyBoxShowing);
            savedKey = "selection_copy"; //No I18N
        }
        if(gridController.getSelectionBoxView() != null && gridController.getSelectionBoxView().getSelectionBoxType().equals("fill_series")) {
            savedKey = "selection_fill"; //No I18N
        }
        bundle.putString("state_key",savedKey);

        // The flags are always written, even as an empty array, so restoreState finds
        // "grid_settings" whenever this method ran.
        List<String> settings = new ArrayList<String>();
        if(gridController.getCanvasCellView().isHeadersHidden()) {
            settings.add("headers_hidden");
        }
        if(!sheetTabsVisible) {
            settings.add("sheet_tabs_are_hidden");
        }
        if (fbController.isDummyFormulaBarSwitchedOff()) {
            settings.add("formula_bar_hidden");
        }
        if(isFullscreen) {
            settings.add("editor_is_in_full_screen");
        }

        bundle.putStringArray("grid_settings", settings.toArray(new String[0]));

        if(assistor.isSaveDialogShown()) {
            bundle.putBoolean("show_save_dialog", true);
        }
    }

    /**
     * Grid flags are applied first, then the editing state is rebuilt from the workbook, then the
     * single saved key is replayed. A NullException from a workbook lookup aborts everything after
     * the grid flags.
     */
    @Override
    public void restoreState(Bundle bundle) {
        try {
            // Restore view controller state saved before an orientation change
            boolean restoreFormattingOptionsView = "formatting_options_visible".equals(bundle.getString("views_visible"));

            if (bundle.containsKey("grid_settings")) {
                String[] settings = bundle.getStringArray("grid_settings");
                for (int i = 0; i < settings.length; i++) {
                    // Each flag reapplies the same change the user made: headers are hidden
                    // without the animation argument used by hide, and the OLE container margins
                    // are recomputed because the header strip size changed.
                    switch (settings[i]) {
                        case "headers_hidden":
                            gridController.getCanvasCellView().hideHeaders(true, false);
                            if (getOleController() != null) {
                                getOleController().setContainerMargins();
                            }
                            break;
                        case "sheet_tabs_are_hidden":
                            hide(true, 2);
                            break;
                        case "formula_bar_hidden":
                            fbController.switchOffDummyFormulabar(true);
                            // With the formula bar off, the app bar height depends on whether the
                            // formatting options view was open, using the home-view toolbar height
                            // or the toolbar-only height.
                            int height = (int) (restoreFormattingOptionsView ?
                                    context.getResources().getDimension(R.dimen.home_view_visible_toolbar_ht) :
                                    context.getResources().getDimension(R.dimen.toolbar_visible_input_bar_gone));
                            appbarController.setAppbarHeight(height);
                            appbarController.refreshAppbarHeight();
                            break;
                    }
                }
            }
            
            // The editing flag is set from isEditable and then immediately recomputed by
            // updateDocumentEditingStatus, which also requires isEditEnabled. The context menu
            // receives state 7, followed by 2 if collaboration was already joined.
            if(ZSheetContainerPreview.getWorkbook(resourceId).isEditEnabled()) {
                //document is rotated in editable state
                documentEditingEnabled = ZSheetContainerPreview.getWorkbook(resourceId).isEditable();
                updateDocumentEditingStatus();
                currentDocumentState = 7;
                contextMenuController.updateDocumentState(currentDocumentState);
                if(ZSheetContainerPreview.getWorkbook(resourceId).isCollabJoined()) {
                    currentDocumentState = 2;
                    contextMenuController.updateDocumentState(currentDocumentState);
                }
            }
            
            
            // The remaining cases after the four keys written directly by saveStateOnRotation
            // handle strings that only the app bar's getCurrentState could have supplied at save
            // time.
            if(bundle.containsKey("state_key") && bundle.getString("state_key") != null) {
                switch (bundle.getString("state_key")) { //No I18N
                    case "edit_mode": //No I18N
                        ZSLoggerPreview.LOGD("viewcontroller","rotcheck restoreState restoring edit mode appbar " );
                        // Edit mode collapses the app bar to zero height, and requestLayout is
                        // needed for the changed layout params to take effect before the formula
                        // bar restores its cached state.
                        appbarController.getAppbar().getLayoutParams().height = 0;
                        appbarController.getAppbar().requestLayout();
                        DataFragmentPreview cacheFragment = (DataFragmentPreview)openDocActivity.getSupportFragmentManager()
                                .findFragmentByTag("OPENDOC_CACHE_FRAGMENT");
                        fbController.restoreState(cacheFragment,bundle);
                        break;
                    case "selection_copy": //No I18N
                        if (bundle.getBoolean("copy_selection_extra")) {
                            if (SpreadsheetHolderPreview.getInstance().getClipObject() != null && SpreadsheetHolderPreview.getInstance().getClipObject() instanceof RangeServerClipPreview) {
                                RangeServerClipPreview clipObject = (RangeServerClipPreview) SpreadsheetHolderPreview.getInstance().getClipObject();
                                if (clipObject != null) {
                                    // The last action is set to 1 for a copy and 0 for a cut, so a
                                    // later paste keeps the same semantics.
                                    contextMenuController.setLastActionPerformed(clipObject.isCopy() ? 1 : 0);
                                    gridController.addCopyPasteBox(clipObject);
                                }
                            }
                        }
                        break;
                    case "selection_fill": //No I18N
                        gridController.getSheetDetails().switchSelectionToFillSeries();
                        break;
                    case "selection_ole": //No I18N
                        Bundle oleBundle = bundle.getBundle("ole_selection_extra"); //No I18N
                        // A missing type defaults to -1, which matches neither branch, so no
                        // object is reselected. When an object is reselected, the grid selection
                        // box is hidden because the object takes over the selection.
                        int oleType = oleBundle.getInt("OLE_TYPE",-1); // No I18N
                        if (oleType == 0) {
                            gridController.getTopView().object = oleController.setImageSelected(oleBundle.getInt("OLE_ID")); //No I18N
                            gridController.getSelectionBoxView().setVisibility(View.GONE);
                        } else if (oleType == 1) {
                            gridController.getTopView().object = oleController.setChartSelected(oleBundle.getString("OLE_ID")); //No I18N
                            gridController.getSelectionBoxView().setVisibility(View.GONE);
                        }
                        break;
                    case "find_and_replace": //No I18N
                        appbarController.getFindAndReplace().showFindView();
                        Bundle findAndReplaceBundle = bundle.getBundle("find_and_replace_extra"); //No I18N
                        appbarController.getFindAndReplace().getFindReplaceOptions().restoreState(findAndReplaceBundle);
                        String findValue = findAndReplaceBundle.getString("FIND_VALUE");
                        String replaceValue = findAndReplaceBundle.getString("REPLACE_VALUE");
                        if(findValue != null) {
                            appbarController.getFindAndReplace().getFindEditText().setText(findValue);
                            // Placing the selection at the text length puts the cursor after the
                            // restored search text.
                            appbarController.getFindAndReplace().getFindEditText().setSelection(findValue.length());
                        }
                        if(replaceValue != null) {
                            appbarController.getFindAndReplace().getReplaceEditText().setText(replaceValue);
                            appbarController.getFindAndReplace().getReplaceEditText().setSelection(replaceValue.length());
                        }
                        // The action code drives the layout: -2 gives isAllReplace=true and
                        // showMore=true, -1 gives showMore=true only, and any other value
                        // collapses the replace row.
                        boolean isAllReplace = appbarController.getFindAndReplace().getFindReplaceOptions().getAction() == -2;
                        boolean showMore = appbarController.getFindAndReplace().getFindReplaceOptions().getAction() == -1 || isAllReplace;
                        appbarController.getFindAndReplace().showReplace(showMore, isAllReplace);

                        if(findAndReplaceBundle.getBoolean("isFindFocused")){
                            appbarController.getFindAndReplace().getFindEditText().requestFocus();
                        }
                        else{
                            appbarController.getFindAndReplace().getReplaceEditText().requestFocus();
                        }
                        break;
                
                    case "document_rename": //No I18N
                        appbarController.onDocumentTitleFocused();
                        break;
                        
                }
            }
            // If the formatting options were showing, the toolbar is hidden. Outside edit mode,
            // the app bar shrinks to the input-bar-only height, or to 0 when the formula bar is
            // switched off.
            if(restoreFormattingOptionsView && appbarController.getToolbarLayout().getVisibility() == View.VISIBLE){
                appbarController.getToolbarLayout().setVisibility(View.GONE);
                if (!isInEditMode()) {
                    int height = !fbController.isDummyFormulaBarSwitchedOff() ?
                            (int) context.getResources().getDimension(R.dimen.toolbar_gone_input_bar_visible) : 0;

                    appbarController.setAppbarHeight(height);
                    appbarController.refreshAppbarHeight();
                }
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing the progress bar also blocks touches and hardware keys; adding sheets, the formula
     * bar, undo and redo stay disabled until later state updates re-enable them.
     */
    @Override
    public void initLoading() {
        spreadsheetLoadingProgressBar.setVisibility(View.VISIBLE);
        //Disabling controls when loading is in progress
        bottomBarController.getSheetTabs().setAddSheetActionEnabled(false);
        fbController.setDummyFormulabarEnabled(false);
        appbarController.setUndoEnabled(false);
        appbarController.setRedoEnabled(false);
    }

    @Override
    public void onDocumentLoadingFinished() {

        ZSLoggerPreview.LOGD("viewcontroller","onFinished ");
        // The progress bar is hidden and the more-options and search controls are re-enabled at
        // full alpha, ending the loading phase.
        if(spreadsheetLoadingProgressBar.getVisibility() == View.VISIBLE) {
            spreadsheetLoadingProgressBar.setVisibility(View.GONE);
        }
        View moreOptions = openDocActivity.findViewById(R.id.more_options_touch);
        moreOptions.setEnabled(true);
        moreOptions.findViewById(R.id.more_editor_options).setAlpha(1f);
        View searchBtn = openDocActivity.findViewById(R.id.search_find_replace);
        searchBtn.setEnabled(true);
        searchBtn.findViewById(R.id.iv_search_find_replace).setAlpha(1f);
        try {
            // For remote documents the stored submit count is reset to 0 and the save-to-account
            // option is enabled in the toolbar; a missing workbook only skips this step.
            if (ZSheetContainerPreview.getWorkbook(resourceId).isRemote()) {
                PreferencesUtilPreview.setRemoteDocSubmitCount(context, 0);
                assistor.enableSaveToMyAccount(appbarController.getToolbarLayout());
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        // Registers this controller with the user's sync-check timer once the document is ready.
        ZSheetContainerPreview.getUserProfile(resourceId).getSyncCheckTimerImpl().setWaitingTimer(this);

        // The install banner is posted 500 ms later on the sheet layout, so it runs on the UI
        // thread after the current layout work.
        gridController.getSheetLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomBarController.showInstallBanner();
            }
        },500);
    }

    /**
     * Sets state 7 and marks the workbook edit-enabled. Even if the workbook lookup throws, the
     * context menu and editing status are still refreshed.
     */
    @Override
    public void updateDocumentEditState() {
        currentDocumentState = 7;
        try {
            ZSheetContainerPreview.getWorkbook(resourceId).setEnableEdit(true);
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        updateAfterCollabJoin();
    }
    /**
     * Pushes the current state code to the context menu and then recomputes the editing flags from
     * the workbook.
     */
    private void updateAfterCollabJoin(){
        contextMenuController.updateDocumentState(currentDocumentState);
        updateDocumentEditingStatus();

    }

    /**
     * Editing is restored only while the lost-connection snackbar is shown or queued. For example,
     * a connect callback with no earlier loss does nothing, while one after onNetworkLost
     * dismisses the snackbar and sets state 7.
     */
    @Override
    public void onNetworkConnected() {
        if(networkConnectionLostSnackbar.isShownOrQueued()) {
            networkConnectionLostSnackbar.dismiss();
            updateDocumentEditState();
        }
    }

    /**
     * Drops to state 0, clears the workbook's collaboration and edit flags, and then disables all
     * actions. documentEditingEnabled is cleared first because disableAllActions does not touch
     * it.
     */
    @Override
    public void onNetworkLost() {
        documentEditingEnabled = false;
        currentDocumentState = 0;
        contextMenuController.updateDocumentState(currentDocumentState);
        networkConnectionLostSnackbar.show();
        try {
            ZSheetContainerPreview.getWorkbook(resourceId).setCollabJoined(false);
            ZSheetContainerPreview.getWorkbook(resourceId).setEnableEdit(false);
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        disableAllActions();
    }

    /**
     * Editing is allowed only when the workbook is both editable and edit-enabled; for example, an
     * editable workbook whose edit flag was cleared by a network loss stays read-only.
     */
    private void updateDocumentEditingStatus() {

        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
            setDocumentEditingEnabled(workbook.isEditable() && workbook.isEditEnabled());
            ZSLoggerPreview.LOGD("viewcontroller","updateDocumentEditingStatus "+documentEditingEnabled);
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void hideKeyboard(IBinder token) {
        ZSLoggerPreview.LOGD("viewcontroller","hideKeyboard ");
        InputMethodManager imm = (InputMethodManager) openDocActivity.getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token identifies which window's soft keyboard to close; flag 0 requests no
        // special hide behaviour.
        imm.hideSoftInputFromWindow(token, 0);
    }

    @Override
    public void showKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) openDocActivity.getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The context menu is always dismissed first. If the app bar consumes the press, true is
     * returned and the copy listener is kept; otherwise the listener is removed and false lets the
     * activity handle the press.
     */
    @Override
    public boolean backPressed() {

       ZSLoggerPreview.LOGD("viewcontroller","backPressed ");
        contextMenuController.dismissMenu();
        if (appbarController.handleBackPress()) {
            return true;
        }
        contextMenuController.removeCopyListener();
        return false;
    }

    @Override
    public boolean isInEditMode() {
        return inEditMode;
    }

    @Override
    public boolean isInFormulaEditMode() {
        return fbController.isInFormulaEditMode();
    }

    // view: 0 = headers, 1 = formula bar, 2 = sheet tab bar
    public void hide(boolean hide, int view) {
        // Each view code changes the visible layout, and the measure at the end runs for every
        // code, including unknown ones.
        switch (view) {
            case 2:
                sheetTabsVisible = !hide;
                if (hide) {
                    bottomBarController.getSmartBarLayout().setVisibility(View.GONE);
                } else {
                    bottomBarController.getSmartBarLayout().setVisibility(View.VISIBLE);
                }
                // Showing or hiding the bottom bar changes the grid's visible area, so the scroll
                // bars are reset to match.
                gridController.resetScrollBars();
                break;

            case 0:
                gridController.getCanvasCellView().hideHeaders(hide, true);
                if (getOleController() != null) {
                    getOleController().setContainerMargins();
                }
                break;
            case 1:
                ZSLoggerPreview.LOGD("viewcontroller","hide component");
                fbController.switchOffDummyFormulabar(hide);
                // On tablets the app bar keeps the toolbar and only swaps between toolbar heights;
                // on phones it collapses to 0 when hidden or grows to the formula-bar look-alike
                // height.
                if (context.getResources().getBoolean(R.bool.isTablet)) {
                    int height = hide ? (int) context.getResources().getDimension(R.dimen.toolbar_visible_input_bar_gone)
                            : (int)context.getResources().getDimension(R.dimen.toolbar_input_bar_visible);
                    appbarController.animateAppBar(height, true);

                } else {
                    int height = hide ? 0
                            : (int) context.getResources().getDimension(R.dimen.formula_bar_look_alike_height);
                    appbarController.animateAppBar(height, true);

                }
                break;

            default:
                break;
        }
        // Measuring with UNSPECIFIED specs lets the app bar compute its natural size after the
        // change.
        appbarController.getAppbar().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * The progress bar doubles as a busy indicator and blocks touches and keys until the callback
     * hides it. The formula bar stays enabled if a formula is being edited, so the formula can
     * continue across sheets.
     */
    @Override
    public void sendSheetswitchRequest(String sheetId, SwitchSheetActionPreview.SheetSwitchListener listener) {
        if(!isInFormulaEditMode()){
            fbController.setDummyFormulabarEnabled(false);
        }
        fbController.dismissTypeAhead();

        spreadsheetLoadingProgressBar.setVisibility(View.VISIBLE);
        SwitchSheetActionPreview action = new SwitchSheetActionPreview(this);
        action.switchSheet(resourceId, sheetId, new SwitchSheetActionPreview.SheetSwitchListener() {
            @Override
            public void onSheetSwitched(boolean isSwitched) {
                try {
                    bottomBarController.getSheetTabs().onSheetSwitched(sheetId);
                    boolean isWorkbookEditable = ZSheetContainerPreview.getWorkbook(resourceId).isEditable();
                    // The lock is checked on the target sheetId rather than the current active
                    // sheet, because the callback runs after the switch.
                    boolean isActiveSheetLocked = ZSheetContainerPreview.getWorkbook(resourceId).isLocked(sheetId); 
                    // checks the document editing state, workbook editability and the sheet lock
                    if (!isInFormulaEditMode() && documentEditingEnabled && isWorkbookEditable && !isActiveSheetLocked) {
                        fbController.setDummyFormulabarEnabled(true);
                    }
                } catch (WorkbookPreview.NullException e) {
                    e.printStackTrace();
                }
                // The bar is hidden and the caller's listener notified even when the workbook
                // lookup fails, so the screen is never left blocked.
                spreadsheetLoadingProgressBar.setVisibility(View.GONE);
                if(listener != null) {
                    listener.onSheetSwitched(isSwitched);
                }

            }
        });
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return openDocActivity.getSupportFragmentManager();
    }

    @Override
    public void runOnUiThread(Runnable r) {
        openDocActivity.runOnUiThread(r);
    }

    @Override
    public void requestContactsPermission(PermissionGrantedListenerPreview listener) {
        openDocActivity.requestContactAccessPermission(listener);

    }

    @Override
    public void requestStorageAccessPermission(PermissionGrantedListenerPreview listener) {
        openDocActivity.requestStorageAccessPermission(listener);

    }

    /**
     * Leaves edit mode on the active sheet, then returns the UI to a read-only shape: toolbar
     * shown, find view closed, and tab dragging, adding sheets, the formula bar, undo and redo all
     * disabled.
     */
    public void disableAllActions() {
        try {
            if(isInEditMode()) {
                ZSLoggerPreview.LOGD("viewcontroller","disableAllActions setting edit mode false");
                setEditMode(ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheet(), false);
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }

        appbarController.showToolbar();
        appbarController.getFindAndReplace().hideFindView();
        bottomBarController.getSheetTabs().setSheetTabDragEnabled(false);
        fbController.setDummyFormulabarEnabled(false);
        bottomBarController.getSheetTabs().setAddSheetActionEnabled(false);
        appbarController.setUndoEnabled(false);
        appbarController.setRedoEnabled(false);

    }

    @Override
    public boolean isDocumentEditingEnabled() {
        return documentEditingEnabled;
    }

    @Override
    public void setSheetCopied(boolean isCutAction, String sheetName) {

    }


    @Override
    public void setEditMode(SheetPreview sheet, boolean isEnable) {

    }
    /**
     * A missing workbook or no active sheet leaves the lock flag false, so the formula bar then
     * simply follows editEnabled. A locked active sheet keeps it disabled even when editing is on.
     */
    private void setDocumentEditingEnabled(boolean editEnabled) {
            boolean isActiveSheetLocked = false;
            ZSLoggerPreview.LOGD("viewcontroller","setDocumentEditingEnabled " + editEnabled);
            try {
                WorkbookPreview wk= ZSheetContainerPreview.getWorkbook(resourceId);
                SheetPreview sheetPreview = wk.getActiveSheet();
                if (sheetPreview != null && wk.isLocked(sheetPreview.getAssociatedName())) {
                    isActiveSheetLocked = true;
                }
            } catch (WorkbookPreview.NullException e) {
                e.printStackTrace();
            }

            documentEditingEnabled = editEnabled;
            bottomBarController.getSheetTabs().setSheetTabDragEnabled(editEnabled);
            bottomBarController.getSheetTabs().setAddSheetActionEnabled(editEnabled);
            fbController.updateEditingStatus();
            if(isActiveSheetLocked)
                fbController.setDummyFormulabarEnabled(false);
            else
                fbController.setDummyFormulabarEnabled(editEnabled);
            // When editing turns off, the replace option, undo, redo and the user's snapshot
            // container are cleared. An open find view is collapsed to find-only, and any OLE
            // context menu is dismissed.
            if(!editEnabled) {
                appbarController.getFindAndReplace().getFindReplaceOptions().disableReplaceOption();
                appbarController.setUndoEnabled(false);
                appbarController.setRedoEnabled(false);
                ZSheetContainerPreview.getUserProfile(resourceId).resetSnapshotContainer();

                if (appbarController.getFindAndReplace().getFindAndReplaceLayout().getVisibility() == View.VISIBLE) {
                    ZSLoggerPreview.LOGD("viewcontroller","setDocumentEditingEnabled showReplace");
                    appbarController.getFindAndReplace().showReplace(false, false);
                }
                oleController.dismissContextMenu();

            } else {
                // When editing turns on, undo and redo are restored from the app bar's own status
                // rather than simply enabled.
                appbarController.getFindAndReplace().getFindReplaceOptions().enableReplaceOption();
                appbarController.refreshUndoRedoButtonStatus();
            }
            appbarController.refreshMenuStatus();

    }

    /**
     * Validation failures raised elsewhere in the editor are shown through the assistor.
     */
    @Override
    public void onViolateDataValidation(String message) {
        assistor.showDataValidationMessage(message);
    }

    @Override
    public void notifyVersionRevert() {
        ZSLoggerPreview.LOGD("viewcontroller","notifyVersionRevert ");
        assistor.showVersionRevertMessage();
    }

    /**
     * Returns the last state code pushed to the context menu, 0 before any editing or network
     * event.
     */
    @Override
    public int getDocumentState() {
        return currentDocumentState;
    }

    @Override
    public void triggerHapticFeedback(long duration) {
        assistor.triggerHapticFeedback(duration);
    }

    /**
     * Each result is forwarded to the formula bar first and then to the assistor; both receive
     * every request code.
     */
    @Override
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        fbController.receivedActivityResult(requestCode,resultCode,data);
        assistor.receivedFilterActivityResult(requestCode,resultCode,data);
    }

    /**
     * The cache fragment is found by tag, so the formula bar may receive null if that fragment is
     * not attached.
     */
    @Override
    public void dispatchOnPause() {
        fbController.onPause((DataFragmentPreview)openDocActivity.getSupportFragmentManager()
                .findFragmentByTag("OPENDOC_CACHE_FRAGMENT"));
        appbarController.onPause();
        bottomBarController.hideInstallBanner(false);
    }

    @Override
    public void dispatchOnResume() {
        fbController.onResume((DataFragmentPreview)openDocActivity.getSupportFragmentManager()
                .findFragmentByTag("OPENDOC_CACHE_FRAGMENT"));
    }

    @Override
    public boolean isFullscreen() {
        return isFullscreen;
    }

    @Override
    public OleControllerPreview getOleController() {
        return oleController;
    }

    @Override
    public AppbarControllerPreview getAppbarController() {
        return appbarController;
    }

    @Override
    public int getTapCount() {
        return contextMenuController.getTapCount();
    }


    @Override
    public  ViewControllerAssistorPreview getAssistorObj(){
        return assistor;
    }
    /**
     * Leaves edit mode on the active sheet first. The sheet is removed from the workbook only for
     * a real delete, not when the deletion came from a temporary switch.
     */
    @Override
    public void onActiveSheetDeleted(String sheetToDelete, boolean deletedByTemporarySwitch) {
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
            setEditMode(workbook.getActiveSheet(), false);
            if (!deletedByTemporarySwitch) {
                workbook.removeSheet(sheetToDelete);
            }

        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }

    }

    @Override
    public FBControllerPreview getFormulaBarController() {
        return fbController;
    }

    /**
     * Hardware keys go to the keyboard handler only outside edit mode and while no progress bar is
     * showing; otherwise false lets the activity process the event normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!isInEditMode() && !isSheetLoading()) {
            return hardKeyboardHandler.handleKeyEvent(event);
        }
        return false;
    }

    @Override
    public ContextMenuControllerPreview getContextMenuController() {
        return contextMenuController;
    }

    /**
     * The progress bar's visibility is the only loading flag, set by initLoading and
     * sendSheetswitchRequest and cleared when loading or the switch finishes.
     */
    private boolean isSheetLoading() {
        return spreadsheetLoadingProgressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public BottomBarControllerPreview getBottomBarController() {
        return bottomBarController;
    }


    @Override
    public GridControllerPreview getGridController() {
        return gridController;
    }

    /**
     * Dismisses the overflow menu so its popup does not outlive the activity window.
     */
    @Override
    public void onDestroy() {
        appbarController.getOverflowMenu().dismiss();
    }
}
