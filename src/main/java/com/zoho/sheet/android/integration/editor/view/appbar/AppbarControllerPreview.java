/*
 * Runs the spreadsheet editor's top app bar: the title field used for renaming, a popup overflow
 * menu with export and find-and-replace entries, the animated collapse and expand of the bar, and
 * the quick-functions strip that shows aggregates for a multi-cell selection. The constructor
 * finds the views and wires their listeners, but initMenu must run before the overflow menu is
 * shown or refreshMenuStatus is called, because the popup's content view is only set there. Height
 * changes flow through animateAppBar, then animateAppbarHeight, then the animator's update
 * listener, which writes the layout height and uses the updateGrid flag to hold off grid resizing.
 * Workbook state is looked up by rid on each use, and evaluator callbacks post their visibility
 * changes to the UI thread.
 */
package com.zoho.sheet.android.integration.editor.view.appbar;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.EditorActivityPreview;
import com.zoho.sheet.android.integration.editor.PermissionGrantedListenerPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.snapshot.SnapshotManagerPreview;
import com.zoho.sheet.android.integration.editor.model.utility.statusbar.FunctionEvaluatorPreview;
import com.zoho.sheet.android.integration.editor.model.utility.statusbar.FunctionPreview;
import com.zoho.sheet.android.integration.editor.model.utility.statusbar.OnEvaluationListenerPreview;
import com.zoho.sheet.android.integration.editor.model.utility.statusbar.QuickFunctionsViewPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.UtilPreview;
import com.zoho.sheet.android.integration.utils.ExportUtilPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.dialog.ExportDialog;

public class AppbarControllerPreview
{

    public static final String TAG = AppbarControllerPreview.class.getSimpleName();
    /**
     * Popup that holds the overflow menu; it has no content until initMenu runs.
     */
    PopupWindow appbarMenu;
    View appbar;
    /**
     * Target height used when expanding the bar. It starts from the layout height at construction
     * and is replaced by setAppbarHeight and showToolbar.
     */
    int appbarHeight;
    /**
     * Shared animator for every height change; animateAppbarHeight sets fresh start and end values
     * before each run.
     */
    ValueAnimator changeappbarheight;
    EditorActivityPreview activity;
    ViewControllerPreview viewController;
    TextView spreadsheetTitle;
    View toolbar;
    View quickFunctions;
    FunctionPreview functions;
    QuickFunctionsViewPreview quickFunctionsView;
    FunctionEvaluatorPreview stsBarEvaluator;
    /**
     * While false, each animation frame keeps the grid canvas from reacting to size changes until
     * the final frame's delayed pass. While true, frames lift that block.
     */
    boolean updateGrid;
    View toolbarLayout;
    View appbarMenuView;
    /**
     * Key passed to ZSheetContainerPreview to look up this document's workbook and user profile.
     */
    String rid;

    FindAndReplacePreview findAndReplace;
    /**
     * Written only by saveStateOnRotation when it returns true, so a call that returns false
     * leaves the earlier value in place.
     */
    String currentState;

    /**
     * Collects the toolbar, title, app bar and quick-functions views from the activity, so the
     * activity's layout must already be set.
     */
    public AppbarControllerPreview(EditorActivityPreview activity, ViewControllerPreview viewController, String rid){
        this.activity = activity;
        this.viewController = viewController;
        this.rid = rid;

        boolean isTablet = activity.getResources().getBoolean(R.bool.isTablet);

        toolbarLayout = activity.findViewById(R.id.toolbar_layout);
        toolbar = activity.findViewById(R.id.editor_toolbar);
        View optionsView = activity.findViewById(R.id.more_options_touch);
        appbarMenu = new PopupWindow(activity);

        spreadsheetTitle = toolbarLayout.findViewById(R.id.sheetTitleName);

        appbar = activity.findViewById(R.id.editor_app_bar_layout);
        // The expanded height is taken from the layout params as declared, not from a measured
        // size.
        appbarHeight = appbar.getLayoutParams().height;

        View editorBackButton = activity.findViewById(R.id.editor_back);
        // The back button shares onClickView, whose editor_back branch finishes the activity.
        editorBackButton.setOnClickListener(onClickView);

        findAndReplace = new FindAndReplacePreview(viewController,activity,rid);
        spreadsheetTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                ZSLoggerPreview.LOGD(EditorActivityPreview.class.getSimpleName(),"onEditorAction ");
                // Rename completes on the IME Done action or on any key-down event that reaches
                // the title field, such as Enter on a hardware keyboard. Returning false still
                // lets the TextView run its default action handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    onDocumentRenameDone(true);
                }
                return false;
            }
        });

        // Built with no values; animateAppbarHeight supplies the from and to heights before each
        // start.
        changeappbarheight = new ValueAnimator();
        changeappbarheight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer)animation.getAnimatedValue();
                appbar.getLayoutParams().height = val;
                appbar.requestLayout();

                // 'updateGrid' flag is introduced to skip viewController.getGridController().getCanvasCellView().skipGridSizeChange(true) until animation completed for the first time
                if (!updateGrid) {
                    viewController.getGridController().getCanvasCellView().skipGridSizeChange(true);
                    // Only the frame at fraction 1.0 schedules the pass that lifts the block, 50
                    // ms later. It sets updateGrid so later frames skip this branch, then
                    // recomputes grid boundaries and scroll bars for the new bar height.
                    if (animation.getAnimatedFraction() == 1.0f) {
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                viewController.getGridController().getCanvasCellView().skipGridSizeChange(false);
                                updateGrid = true;
                                viewController.getGridController().getSheetDetails().updateGridBoundaries(false);
                                viewController.getGridController().resetScrollBars();
                            }
                        },50);
                    }
                    // Scroll bars are also reset on every intermediate frame, so they follow the
                    // bar as it moves.
                    viewController.getGridController().resetScrollBars();
                }else {
                    viewController.getGridController().getCanvasCellView().skipGridSizeChange(false);
                }
            }
        });

        quickFunctions = (HorizontalScrollView) activity.findViewById(R.id.quick_functions_bar);
        functions = new FunctionPreview(activity);
        quickFunctionsView = new QuickFunctionsViewPreview(quickFunctions, functions, viewController, rid);
        stsBarEvaluator = new FunctionEvaluatorPreview();

    }
    /**
     * The title becomes editable only when document editing is enabled, the workbook is not
     * remote, and it is sharable. If the workbook lookup throws, both flags stay false and the
     * else branch drops focus and lifts the grid size block.
     */
    public void onDocumentTitleFocused(){
        boolean enabled = viewController.isDocumentEditingEnabled();
        viewController.getGridController().getCanvasCellView().skipGridSizeChange(true);
        boolean isRemote=false;
        boolean isSharable=false;
        try
        {
            WorkbookPreview workbookPreview = ZSheetContainerPreview.getWorkbook(rid);
            isRemote = workbookPreview.isRemote();
            isSharable = workbookPreview.isSharable();
        }
        catch (WorkbookPreview.NullException e)
        {
            e.printStackTrace();
        }
        // Grid size changes were blocked at the top of the method, and only this else branch lifts
        // the block again.
        if (enabled&&!isRemote&&isSharable) {
            spreadsheetTitle.requestFocus();
            ZSLoggerPreview.LOGD(TAG,"onDocumentTitleFocused ");
            boolean editable = false;
            try
            {
                editable = ZSheetContainerPreview.getWorkbook(rid).isEditable();
            }
            catch (WorkbookPreview.NullException e)
            {
                e.printStackTrace();
            }
            // While renaming, the Done button is shown and the back and more-options containers
            // are hidden. The title is set to a single line of plain text.
            if (editable) {
                View doneBtn = (toolbarLayout.findViewById(R.id.action_rename_doc));
                doneBtn.setVisibility(View.VISIBLE);
                doneBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDocumentRenameDone(true);
                    }
                });
                ZSLoggerPreview.LOGD(TAG, "onDocumentTitleFocused if ");
                spreadsheetTitle.setInputType(InputType.TYPE_CLASS_TEXT);
                spreadsheetTitle.setMaxLines(1);
                hideToolbarOptions(true);
            }
        } else {
            spreadsheetTitle.clearFocus();
            viewController.getGridController().getCanvasCellView().skipGridSizeChange(false);
        }
    }

    /**
     * Defers the menu action by 200 ms after the tap; v is final so the delayed runnable can read
     * its id.
     */
    View.OnClickListener appbarPopupItemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(final View v)
        {
            appbarMenu.getContentView().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    onOverflowMenuItemClick(v.getId());
                }
            },200);
        }
    };

    /**
     * Inflates the menu and routes the export and find-and-replace entries to the shared click
     * listener. Being focusable and touchable outside means a tap outside the popup dismisses it,
     * and the popup takes key events while it is open.
     */
    public void initMenu()
    {
        appbarMenuView = LayoutInflater.from(activity)
                .inflate(R.layout.zs_editor_appbar_menu,null,false);

        appbarMenuView.findViewById(R.id.option_export).setOnClickListener(appbarPopupItemClickListener);
        appbarMenuView.findViewById(R.id.option_find_and_replace).setOnClickListener(appbarPopupItemClickListener);

        appbarMenu.setContentView(appbarMenuView);
        appbarMenu.setAnimationStyle(R.style.popup_window_anim);
        appbarMenu.setBackgroundDrawable(activity.getDrawable(R.drawable.zs_appbar_menu_bg));
        appbarMenu.setElevation(UtilPreview.dptopx(activity,4));
        appbarMenu.setOutsideTouchable(true);
        appbarMenu.setFocusable(true);
    }
    /**
     * The install banner is hidden first, then the action is chosen by view id. The popup is
     * dismissed on every path, including ids that match neither entry.
     */
    private void onOverflowMenuItemClick(int id)
    {
        viewController.getBottomBarController().hideInstallBanner(false);
        if (id == R.id.option_find_and_replace)
        {
            viewController.getBottomBarController().showPlayStorePage();
        }
        else if (id == R.id.option_export)
        {
            exportDocument();
        }
        appbarMenu.dismiss();
    }
    /**
     * Chains several steps: a storage permission request, then an ExportDialog, then its positive
     * button, then a file export, then exportFileToDevice. If permission is denied, nothing is
     * shown.
     */
    public void exportDocument()
    {
        viewController.requestStorageAccessPermission(new PermissionGrantedListenerPreview()
        {

            @Override
            public void onPermissionResult(int requestCode, boolean isGranted)
            {
                if (isGranted)
                {
                    final ExportDialog exportDialog = new ExportDialog();

                    exportDialog.setPositiveAction(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // If the dialog's own permission check fails, nothing happens and the
                            // dialog stays open.
                            if(exportDialog.checkForPermissionGranted()) {
                                String filePath = exportDialog.export();
                                try
                                {
                                    // If the workbook lookup throws, the trace is printed and the
                                    // dialog is still dismissed below.
                                    ExportUtilPreview.exportFileToDevice(activity, filePath, rid,ZSheetContainerPreview.getWorkbook(rid).getWorkbookName(), activity.getSupportFragmentManager());
                                }
                                catch (WorkbookPreview.NullException e)
                                {
                                    e.printStackTrace();
                                }
                                exportDialog.dismiss();
                            }
                        }
                    });

                    exportDialog.show(viewController.getSupportFragmentManager(), "Export");
                }
            }
        });
    }

    /**
     * Checks in priority order: find-and-replace, then a focused title, then a visible ZIA panel.
     * The first match stores its key in currentState and returns true. Only findAndReplace gets
     * the bundle; the other two cases record just the key.
     */
    public boolean saveStateOnRotation(Bundle outState){

        if (findAndReplace.saveStateOnRotation(outState)) {
            currentState = "find_and_replace";
            return true;
        } else if (spreadsheetTitle.isFocused()) {
            currentState = "document_rename";
            return true;
        } else if (viewController.getAssistorObj().isZIAVisible()) {
            currentState = "zia_data";
            return true;
        }
        return false;
    }

    public String getCurrentState(){
        return currentState;
    }

    /**
     * Handles both the overflow anchor and the back button. The anchor listener is attached later
     * by setAppbarClickEventListener.
     */
    View.OnClickListener onClickView = new View.OnClickListener()
    {
        @Override
        public void onClick(final View v)
        {
            if (v.getId() == R.id.more_options_touch)
            {
                setCommentUnreadCount();
                // Shows the popup after 200 ms, and it reads appbarMenu's content view, so
                // initMenu must have run.
                toolbarLayout.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        int marginRight = Math.round(UtilPreview.dptopx(activity, 8));
                        int[] location = new int[2];
                        v.getLocationInWindow(location);

                        // Measuring with UNSPECIFIED specs gives the menu's natural width, which
                        // the x offset below needs before the popup is placed.
                        appbarMenu.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                        // align the menu's right edge with the anchor's right edge, just below it
                        int x = (location[0] + v.getMeasuredWidth()) - appbarMenu.getContentView().getMeasuredWidth() - (int) UtilPreview.dptopx(activity, 8);
                        ZSLoggerPreview.LOGD(TAG,"onClick x value "+x+" width "+appbarMenu.getContentView().getMeasuredWidth());
                        // Example at density 2, where 8 dp is 16 px: an anchor at x 1000 with
                        // width 100 and a menu 400 wide gives x = 1000 + 100 - 400 - 16 = 684. The
                        // y value is the anchor's top plus its height plus 16. With TOP|START
                        // gravity, both are offsets from the window's top-left corner.
                        appbarMenu.showAtLocation(v.getRootView(), Gravity.TOP | Gravity.START, x, location[1] + v.getMeasuredHeight() + marginRight);
                    }
                }, 200);
            }
            else if (v.getId() == R.id.editor_back)
            {
                activity.finish();
            }
        }
    };

    private void setCommentUnreadCount()
    {
    }

    /**
     * The snapshot manager is fetched on the calling thread, but both isUndoPossible and
     * isRedoPossible are queried inside the runnable on the UI thread.
     */
    public void refreshUndoRedoButtonStatus()
    {
        final SnapshotManagerPreview snapshotManager = ZSheetContainerPreview.getUserProfile(rid).getSnapshotContainer().getSnapshotManager();
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                setUndoEnabled(snapshotManager.isUndoPossible());
                setRedoEnabled(snapshotManager.isRedoPossible());
            }
        });
    }
    public void setUndoEnabled(boolean visible) {
        ZSLoggerPreview.LOGD(TAG,"setUndoEnabled "+visible);
    }

    public void setRedoEnabled(boolean visible) {
    }

    /**
     * Hides the export entry for remote workbooks and shows it otherwise. It needs initMenu to
     * have inflated appbarMenuView. If the lookup fails, the current visibility is kept.
     */
    public void refreshMenuStatus()
    {
        try
        {
            if (ZSheetContainerPreview.getWorkbook(rid).isRemote()) {
                appbarMenuView.findViewById(R.id.option_export).setVisibility(View.GONE);
            } else {
                appbarMenuView.findViewById(R.id.option_export).setVisibility(View.VISIBLE);
            }
        }
        catch (WorkbookPreview.NullException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored target height. getAppbarHeight instead returns the live layout height,
     * which can be partway through an animation.
     */
    public int getDefaultAppbarHeight()
    {
        return appbarHeight;
    }

    /**
     * Only records the value; refreshAppbarHeight or showAppBar applies it.
     */
    public void setAppbarHeight(int height)
    {
        this.appbarHeight = height;
    }

    /**
     * Applies the stored height at once, with no animation and no change to updateGrid.
     */
    public void refreshAppbarHeight()
    {
        appbar.getLayoutParams().height = appbarHeight;
        appbar.requestLayout();
    }

    public int getAppbarHeight()
    {
        return appbar.getLayoutParams().height;
    }

    public View getAppbar()
    {
        return appbar;
    }

    /**
     * Collapses to 0 only when no animation is running, the bar is not already 0, and the editor
     * is neither fullscreen nor in edit mode. The first call goes to the assistor's grid flag,
     * while this class's own flag is cleared through animateAppBar.
     */
    public void hideAppBar()
    {
        viewController.getAssistorObj().updateGridOnSizeChange(false);
        if(!changeappbarheight.isRunning() && appbar.getLayoutParams().height != 0 && !viewController.isFullscreen() && !viewController.isInEditMode()) {
            animateAppBar(0, false);
        }
    }

    public void updateGridOnSizeChange(boolean val)
    {
        updateGrid = val;
    }

    /**
     * Expands only from a height of exactly 0, so a partly collapsed bar is left as it is. The
     * guards match hideAppBar.
     */
    public void showAppBar()
    {
        updateGridOnSizeChange(false);
        if(!changeappbarheight.isRunning() && appbar.getLayoutParams().height == 0 && !viewController.isFullscreen() && !viewController.isInEditMode()) {
            animateAppBar(appbarHeight,false);
        }
    }

    /**
     * A skip of true sets updateGrid so frames lift the grid size block and run no final boundary
     * pass. A skip of false holds grid resizing until 50 ms after the last frame.
     */
    public void animateAppBar(int height, boolean skip)
    {
        updateGridOnSizeChange(skip);
        animateAppbarHeight(height);
    }

    /**
     * Animates from the bar's current measured height, not its layout param, to the target.
     * start() on the shared animator restarts it even if a run is already in progress.
     */
    public void animateAppbarHeight(int height)
    {
        ZSLoggerPreview.LOGD(TAG,"animateAppbarHeight ");
        changeappbarheight.setIntValues(appbar.getMeasuredHeight(), height);
        changeappbarheight.start();
    }

    /**
     * Attaches onClickView to the overflow anchor, which enables the delayed popup display.
     */
    public void setAppbarClickEventListener() {
        View optionsView = activity.findViewById(R.id.more_options_touch);
        optionsView.setOnClickListener(onClickView);
    }
    /**
     * Find-and-replace gets the first chance to consume back. Otherwise an active rename ends with
     * false, and back is consumed.
     */
    public boolean handleBackPress()
    {
        if (findAndReplace.handleBackPress())
            return true;
        else if (spreadsheetTitle.hasFocus())
        {
            onDocumentRenameDone(false);
            return true;
        }
        return false;
    }
    public void onDocumentRenameDone(boolean name){
    }
    /**
     * Runs only when the find-and-replace layout is not visible and the editor is neither in edit
     * mode nor fullscreen. It picks one of two dimension resources depending on whether the dummy
     * formula bar is switched off, then applies that height without animation.
     */
    public void showToolbar()
    {
        ZSLoggerPreview.LOGD(TAG,"showToolBar ");
        if (findAndReplace.getFindAndReplaceLayout().getVisibility() != View.VISIBLE && !viewController.isInEditMode() && !viewController.isFullscreen()) {
            toolbarLayout.setVisibility(View.VISIBLE);
            if (viewController.getFormulaBarController().isDummyFormulaBarSwitchedOff()) {
                appbarHeight = (int) activity.getResources().getDimension(R.dimen.toolbar_visible_input_bar_gone);
            } else {
                appbarHeight = (int) activity.getResources().getDimension(R.dimen.toolbar_input_bar_visible);
            }
            refreshAppbarHeight();
        }
    }

    public void onPause()
    {
        findAndReplace.onPause();
    }

    /**
     * The stored workbook name goes through GridUtilsPreview.getDecodedString before display. If
     * the lookup fails, the title is left unchanged.
     */
    public void refreshDocumentTitle()
    {
        try
        {
            spreadsheetTitle.setText(GridUtilsPreview.getDecodedString(ZSheetContainerPreview.getWorkbook(rid).getWorkbookName()));
        }
        catch (WorkbookPreview.NullException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 in fullscreen. Otherwise it returns the toolbar view's current height, which is 0
     * before the first layout.
     */
    public int getToolbarHeight()
    {
        return viewController.isFullscreen() ? 0 : toolbar.getHeight();
    }

    public View getToolbarLayout()
    {
        return toolbarLayout;
    }

    /**
     * Hides the strip for no range, a single cell, a workbook without edit enabled, or an active
     * find mode. Otherwise it sends the range to the evaluator. With async true the callbacks can
     * arrive off the UI thread, which is why each visibility change is posted through
     * runOnUiThread.
     */
    public void updateStatusBar(final WorkbookPreview workbook, final String sheetName, final RangePreview range, final RangePreview cellRange, final boolean async)
    {
        ZSLoggerPreview.LOGD("Functions","updateStatusBar "+range);
        if (range == null || range.isSingleCell() || !(workbook.isEditEnabled()) || getFindAndReplace().isInFindMode())
        {
            quickFunctions.setVisibility(View.GONE);
        }
        else
        {
            // This range is what onEvaluationFinished later compares against, so a newer call
            // overwrites it before an older evaluation reports back.
            functions.setActiveRange(range);
            stsBarEvaluator.evaluate(async, workbook, sheetName, range, cellRange, new OnEvaluationListenerPreview()
            {
                @Override
                public void onEmptyCellDetection()
                {
                    functions.flush();
                    activity.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            quickFunctions.setVisibility(View.GONE);

                        }
                    });
                }

                @Override
                public void onRangeHasOnlyStrings(String count)
                {

                    // For text-only ranges the arithmetic slots are turned off, and slot 4, which
                    // holds min in the numeric case, shows the count instead.
                    functions.disableArithmeticOps();
                    functions.setFunctionValue(4,count);
                    activity.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            quickFunctionsView.updateData(workbook.isEditable());
                            quickFunctions.setVisibility(View.VISIBLE);
                        }
                    });
                }
                @Override
                public void onEvaluationFinished(String sum, String avg, String count, String min, String max, String countNumbers)
                {
                    RangePreview<SelectionPropsPreview> activeRange = workbook.getActiveSheet().getActiveInfo().getActiveRange();
                    // Results are applied only if the sheet's current active range equals the
                    // range last given to functions. For example, if the selection moved from
                    // A1:B5 to C1:C3 since then, the strip is hidden. The slots map as 0 sum, 1
                    // avg, 2 count, 3 numeric count, 4 min and 5 max.
                    if(activeRange!=null && (functions.getActiveRange().isEquals(activeRange))) {
                        functions.enableArithmeticOps();
                        functions.setFunctionValue(0, sum);
                        functions.setFunctionValue(1, avg);
                        functions.setFunctionValue(2, count);
                        functions.setFunctionValue(4, min);
                        functions.setFunctionValue(5, max);
                        functions.setFunctionValue(3, countNumbers);

                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                quickFunctionsView.updateData(workbook.isEditable());
                                quickFunctions.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    else {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                quickFunctions.setVisibility(View.GONE);
                            }
                        });
                    }
                }

                @Override
                public void onError()
                {
                    activity.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            quickFunctions.setVisibility(View.GONE);

                        }
                    });
                }
            });
        }
    }

    /**
     * Passing true sets the back and more-options containers to GONE, and false sets them to
     * VISIBLE.
     */
    public void hideToolbarOptions(boolean hide)
    {
        int visibility = hide ? View.GONE : View.VISIBLE;
        (toolbarLayout.findViewById(R.id.back_container)).setVisibility(visibility);
        (toolbarLayout.findViewById(R.id.more_editor_options_container)).setVisibility(visibility);
    }

    /**
     * With async true, the status bar update runs 3000 ms later and reads the active range at that
     * moment from the sheet captured now. new Handler() binds to the calling thread's Looper. With
     * no active sheet nothing happens, and a failed lookup only prints the trace.
     */
    public void refreshQuickFunctions(final boolean async)
    {
        try
        {
            final WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
            final SheetPreview sheet = workbook.getActiveSheet();
            if (sheet != null)
            {
                if(async) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateStatusBar(workbook, sheet.getAssociatedName(), sheet.getActiveInfo().getActiveRange(), sheet.getActiveInfo().getActiveCellRange(), true);
                        }
                    }, 3000);
                } else {
                    updateStatusBar(workbook, sheet.getAssociatedName(), sheet.getActiveInfo().getActiveRange(), sheet.getActiveInfo().getActiveCellRange(), false);
                }
            }
        }
        catch (WorkbookPreview.NullException e)
        {
            e.printStackTrace();
        }
    }

    public PopupWindow getOverflowMenu() {
        return appbarMenu;
    }

    /**
     * updateStatusBar also reads this to hide the quick-functions strip while find mode is active.
     */
    public FindAndReplacePreview getFindAndReplace()
    {
        return findAndReplace;
    }

    public View getQuickFunctions() {
        return quickFunctions;
    }
}
