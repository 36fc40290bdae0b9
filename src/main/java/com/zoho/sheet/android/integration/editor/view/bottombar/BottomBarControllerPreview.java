/*
 * Coordinates the editor's bottom area: the sheet tab strip, the smart bar and an install banner.
 * The constructor finds the layouts under bottom_bars_container and creates SheetTabsPreview with
 * a tap listener that first settles any cell or formula edit and then switches sheets. It also
 * calls initInstallBanner, which wires the banner and the find button.
 * refreshSheetListAndPublishResult pushes the workbook's ordered sheet list to the tabs and then
 * notifies the formula bar. The banner slides up through a ValueAnimator when shown and records
 * that in the default SharedPreferences; closing it slides it down, and its install button opens a
 * store page.
 */
package com.zoho.sheet.android.integration.editor.view.bottombar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.EditorActivityPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.bottombar.sheettabs.SheetTabEventListenerPreview;
import com.zoho.sheet.android.integration.editor.view.bottombar.sheettabs.SheetTabsPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.animation.SimpleAnimatorListener;

public class BottomBarControllerPreview {

    EditorActivityPreview activity;
    View smartBarLayout;
    View sheetTabsLayout;
    View bottomBarsContainer;
    SheetTabsPreview sheetTabs;

    ViewControllerPreview viewController;

    public static final String TAG = "BottomBarControllerPreview";
    View editInZohoSheetView;
    /**
     * A single animator reused on every showInstallBanner call, which sets its duration, values
     * and update listener before starting it.
     */
    ValueAnimator yShifter = new ValueAnimator();
    /**
     * Moves the banner to the animated Y value on each frame.
     */
    ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            editInZohoSheetView.setY((float) valueAnimator.getAnimatedValue());
            editInZohoSheetView.postInvalidate();
        }
    };
    /**
     * Identifies the workbook in ZSheetContainerPreview for every workbook lookup in this class.
     */
    String rid;

    public BottomBarControllerPreview(EditorActivityPreview activity, String rid, ViewControllerPreview viewController) {
        this.activity = activity;
        this.viewController = viewController;
        this.rid = rid;

        bottomBarsContainer = activity.findViewById(R.id.bottom_bars_container);
        sheetTabsLayout = bottomBarsContainer.findViewById(R.id.sheet_tabs_layout);
        smartBarLayout = bottomBarsContainer.findViewById(R.id.smart_bar_layout);

        // sheetTabEventListener is declared further down, but Java runs all field initializers
        // before the constructor body, so it is already set when passed here.
        sheetTabs = new SheetTabsPreview(rid, activity, viewController, sheetTabsLayout, sheetTabEventListener);

        float loggerBannerHeight = activity.getResources().getDimension(R.dimen.logger_banner_height);
        float sheetTabsHeight = activity.getResources().getDimension(R.dimen.sheet_tabs_layout_height);

        // Runs after the layouts are found; the banner starts invisible and the find button is
        // wired here.
        initInstallBanner();
    }

    public void updateActionIdBanner(String latestVersion, String apkName, String actionId) {

    }

    /**
     * If the workbook lookup throws WorkbookPreview.NullException, the stack trace is printed and
     * neither the tabs nor the formula bar are updated.
     */
    public void refreshSheetListAndPublishResult() {
        try {
            sheetTabs.refreshListing(ZSheetContainerPreview.getWorkbook(rid).getOrderedSheetPropertiesList());
            viewController.getFormulaBarController().notifySheetListChanged();
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    public SheetTabsPreview getSheetTabs() {
        return sheetTabs;
    }

    public View getSmartBarLayout(){
        return smartBarLayout;
    }

    private SheetTabEventListenerPreview sheetTabEventListener = new SheetTabEventListenerPreview() {
        @Override
        public void onSingleTap(SheetPropertiesPreview newActiveSheetProperties, boolean isActive, View clickedView) {
            // A tap on the tab that is already active does nothing.
            if (!isActive) {
                try {
                    viewController.triggerHapticFeedback(20);
                    ZSLoggerPreview.LOGD(TAG, "onSingleTapUp not active sheet");
                    // Three cases before switching: in formula edit the cell editor and its
                    // selection box stay visible only when the tapped sheet is the one being
                    // edited; in plain edit the entry is submitted and edit mode ends; otherwise a
                    // pending document rename is closed with false.
                    if (viewController.isInFormulaEditMode()) {
                        String activeCellEditSheetId = viewController.getFormulaBarController().getFormulaView().getActiveCellEditSheetId();
                        CustomSelectionBoxPreview selectionView = (CustomSelectionBoxPreview) viewController.getGridController().getActiveCellEditView().getTag();
                        if (newActiveSheetProperties.getSheetId().equals(activeCellEditSheetId)) {
                            selectionView.updateSelectionView();
                            selectionView.setVisibility(View.VISIBLE);
                            viewController.getGridController().getActiveCellEditView().setVisibility(View.VISIBLE);
                        } else {
                            viewController.getGridController().getActiveCellEditView().setVisibility(View.GONE);
                            selectionView.setVisibility(View.GONE);
                        }

                    } else if (viewController.isInEditMode() && !viewController.isInFormulaEditMode()) {
                        viewController.getFormulaBarController().submitAction();
                        viewController.getFormulaBarController().getFormulaView().reset();
                        viewController.getFormulaBarController().getFormulaView().setText("");
                        // The active sheet is read before switchSheet runs, so edit mode ends on
                        // the sheet being left.
                        viewController.setEditMode(ZSheetContainerPreview.getWorkbook(rid).getActiveSheet(), false);
                    } else {
                        viewController.getAppbarController().onDocumentRenameDone(false);
                    }
                    // The switch happens after whichever branch ran; a NullException from the
                    // workbook lookup in the plain-edit branch skips it.
                    sheetTabs.switchSheet(newActiveSheetProperties.getSheetId(), null);
                } catch (WorkbookPreview.NullException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void initInstallBanner() {
        editInZohoSheetView = activity.findViewById(R.id.install_zoho_sheet_layout);
        // INVISIBLE rather than GONE keeps the banner measured, and its measured height is the
        // distance hideInstallBanner slides it down.
        editInZohoSheetView.setVisibility(View.INVISIBLE);
        editInZohoSheetView.findViewById(R.id.close_banner_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInstallBanner(true);
            }
        });
        // On tablets the banner gets a fixed width and is centered; the cast requires its parent
        // to be a RelativeLayout.
        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editInZohoSheetView.getLayoutParams();
            layoutParams.width = (int) activity.getResources().getDimension(R.dimen.install_banner_tablet_width);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            editInZohoSheetView.setLayoutParams(layoutParams);
        }
        editInZohoSheetView.findViewById(R.id.install_zoho_sheet_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayStorePage();
            }
        });
        // Opening find hides the banner at once, without the slide, before showing the find view.
        activity.findViewById(R.id.search_find_replace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInstallBanner(false);
                viewController.getAppbarController().getFindAndReplace().showFindView();
            }
        });
    }

    /**
     * With animation the banner slides down by its measured height and becomes GONE when the
     * animation ends; without it, it becomes GONE at once.
     */
    public void hideInstallBanner(boolean playHideAnimation) {
        if (playHideAnimation) {
            editInZohoSheetView.animate()
                    .translationY(editInZohoSheetView.getMeasuredHeight())
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            editInZohoSheetView.setVisibility(View.GONE);
                        }
                    })
                    .start();
        } else {
            editInZohoSheetView.setVisibility(View.GONE);
        }
    }

    public View getEditInZohoSheetView() {
        return editInZohoSheetView;
    }

    public void showInstallBanner() {
        float bannerHeight = activity.getResources().getDimension(R.dimen.install_banner_height);
        editInZohoSheetView.setVisibility(View.VISIBLE);
        // The banner starts at the grid's sheet layout height and rises by bannerHeight over 500
        // ms; for example, a height of 1200 px and a banner of 150 px animate Y from 1200 to 1050.
        editInZohoSheetView.setY(viewController.getGridController().getSheetLayoutHeight());
        yShifter.setDuration(500);
        yShifter.addUpdateListener(listener);
        yShifter.setFloatValues(editInZohoSheetView.getY(), editInZohoSheetView.getY() - bannerHeight);
        yShifter.start();
        SharedPreferences prefManager = PreferenceManager.getDefaultSharedPreferences(activity);
        // Each show writes install_banner as 1 to the default shared preferences.
        prefManager.edit().putInt("install_banner", 1).apply();
    }

    public void showPlayStorePage() {
        String packageName = null;
        // The calling package is read from the SPREADSHEET_PROPERTIES_BUNDLE extra when present;
        // without it, no referrer is added to the store URL.
        if (activity.getIntent().hasExtra("SPREADSHEET_PROPERTIES_BUNDLE")) {
            Bundle extras = activity.getIntent().getBundleExtra("SPREADSHEET_PROPERTIES_BUNDLE");
            packageName = extras.getString("KEY_CALLING_PACAKGE");
        }
        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task.
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zoho.sheet.android" + (packageName != null ? "&referrer=" + packageName : "")));
        activity.startActivity(goToMarket);
    }
}
