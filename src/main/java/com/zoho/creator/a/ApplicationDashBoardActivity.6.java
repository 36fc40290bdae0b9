/*
 * An activity that shows one application's components in the fragment container
 * R.id.fragment_place, with navigation built from layoutType as a scrolling bottom bar, a fixed
 * bottom bar, a hamburger drawer or a bottom bar with a popup. Android callbacks for back presses,
 * key events, permission results and activity results are passed on to whatever fragment sits in
 * that container, after the activity handles its own overlays. Boolean flags set during one
 * callback are read and cleared in later ones, mainly onResume and onBackPressed.
 * onSaveInstanceState writes the application, sections, user and layout-direction flags into the
 * bundle.
 */
package com.zoho.creator.a;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvokerExtended;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.report.base.DetailViewListFragment;
import com.zoho.creator.ui.report.listreport.ListReportFragment;

import java.util.ArrayList;
import java.util.List;

public class ApplicationDashBoardActivity extends InAppUpdateActivity implements ZCTaskInvokerExtended {

    /**
     * While true, a translation change reported for request 998 skips handleLayoutDirectionChange
     * and goes straight to the section refetch.
     */
    private boolean isActivityRecreateFlowEnabledForRTL = true;

    /**
     * A new task is created for each run, on resume after an IllegalStateException or after
     * request 998; a back press cancels it with interruption allowed.
     */
    private ZCAsyncTask asyncTask;
    FrameLayout searchLayoutInToolbar;
    private Snackbar snackbar;
    private DrawerLayout mSlideHolder;
    private LinearLayout transparentView;
    /**
     * Starts empty rather than null, so the bottom bar rebuild can take it without a null check.
     */
    private List<ZCSection> zcSections = new ArrayList<>();
    /**
     * Starts empty rather than null, so the deep-link loops in onBackPressed can run without a
     * null check.
     */
    private List<ZCComponent> zcComponents = new ArrayList<>();
    private ZOHOUser zohoUser;
    private ZCComponent notificationComponent;
    /**
     * Read once from ZOHOCreator when the activity object is built, and saved under ZCAPPLICATION.
     */
    private ZCApplication zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication();

    // 3: bottom bar with scroll, 4: bottom bar without scroll, 5: hamburger menu,
    // 100: bottom bar with scroll and components in a popup
    private int layoutType = 1;

    /**
     * Together with the customer portal and individual app checks, decides whether the offline
     * entries layout is refreshed on resume and after a form returns a result.
     */
    private boolean isSingleCreatorWorkApp = false;
    /**
     * When set, the next onResume clears it and starts a fresh async task.
     */
    private boolean isIllegalStateExceptionOccured = false;
    /**
     * Set just before the async task that runs after request 998 returns RESULT_OK.
     */
    private boolean isSectionListFetchNeeded = false;
    /**
     * When set, onResume clears it, sets state to 15 and calls onPostExecute directly.
     */
    private boolean isSectionsLayoutUpdateCancelled = false;
    /**
     * Lets a back press return to the deep-linked component before the activity is left.
     */
    private boolean shouldNavigateToFirstComponentBeforeExit = false;

    /**
     * When set, onResume calls resetOldZCObjects once; it is always cleared afterwards.
     */
    private boolean isNotificationListIntentStarted = false;

    private boolean isRTLEnabledForPreviousActivity = false;

    /**
     * Layouts 3 and 100 share the scrolling container, layout 4 uses the tab menu, and other
     * layout values change nothing.
     */
    public void makeBottomBarVisibile(){
        if(layoutType == 3 || layoutType == 100){
            findViewById(R.id.containerscrollViewBottomBar).setVisibility(View.VISIBLE);
        }else if(layoutType == 4){
            findViewById(R.id.layoutForTabMenuStartScreen).setVisibility(View.VISIBLE);
        }
    }

    public int getLayoutType(){
        return this.layoutType;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs before the other resume steps, so the later steps see the reset objects.
        if (isNotificationListIntentStarted) {
            resetOldZCObjects();
        }
        isNotificationListIntentStarted = false;
        // Replays the system configuration through onConfigurationChanged, so the font scale and
        // bottom bar match the system again.
        if (ZCBaseUtil.isAppConfigurationDifferentFromSystem(this)) {
            onConfigurationChanged(Resources.getSystem().getConfiguration());
        }
        if (isSectionsLayoutUpdateCancelled) {
            isSectionsLayoutUpdateCancelled = false;
            // Sets state to 15 before onPostExecute, so the layout update that was skipped earlier
            // runs now.
            state = 15;
            onPostExecute();
        }
        if (isIllegalStateExceptionOccured) {
            isIllegalStateExceptionOccured = false;
            asyncTask = new ZCAsyncTask(this);
            asyncTask.execute();
        }
        if (isSingleCreatorWorkApp || ZCBaseUtil.isCustomerPortalApp(this) || ZCBaseUtil.isIndividualMobileCreatorApp(this)) {
            setOfflineEntriesLayout();
        }
        // Only apps that are not work apps switch their section list between offline and online,
        // based on the current network.
        if (!MobileUtil.isWorkApp()) {
            toggleOfflineAndOnlineSectionList(ZCBaseUtil.isNetworkAvailable(this));
        }
        // Any exception here, including a NullPointerException when the adapter or arrays are
        // null, is swallowed so the rest of resume is not affected.
        try {
            mNfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFiltersArray, techListsArray);
        } catch (Exception e) {
        }
    }

    public void dismissSnackBar() {
        // Hides both the activity's own snackbar and, when a list report is shown, the report's
        // snackbar.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof ListReportFragment) {
            ((ListReportFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_place)).dismissSnackBar();
        }
    }

    @Override
    public void onBackPressed() {

        // Open overlays are closed in a fixed order: search bar, transparent view, then popup.
        // Each one consumes the press and returns.
        if (searchLayoutInToolbar != null && searchLayoutInToolbar.getVisibility() == View.VISIBLE) {
            ZCCustomTextView customSearchLayoutBackImageView = searchLayoutInToolbar.findViewById(R.id.custom_Search_Layout_Back_ImageView);
            // callOnClick is used from API 15 up, and performClick on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                customSearchLayoutBackImageView.callOnClick();
            } else {
                customSearchLayoutBackImageView.performClick();
            }
            return;
        }
        if (transparentView != null && transparentView.getVisibility() == View.VISIBLE) {
            transparentView.callOnClick();
            return;
        }

        if (popupWindowInBottomBarWithPopup != null && popupWindowInBottomBarWithPopup.isShowing()) {
            popupWindowInBottomBarWithPopup.dismiss();
            return;
        }
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }

        Fragment fragmentHolder = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        // Example: a deep link opened "orders" and the user moved on to "invoices". In layout 3,
        // back reloads "orders" in the bottom bar instead of leaving. If no component in
        // zcComponents matches the link name, the press falls through.
        if (layoutType == 3 && shouldNavigateToFirstComponentBeforeExit && componentToLoadFromDeeplinking != null
                && ZOHOCreator.INSTANCE.getCurrentComponent() != null
                && !componentToLoadFromDeeplinking.equals(ZOHOCreator.INSTANCE.getCurrentComponent().getComponentLinkName())) {
            for (ZCComponent component : zcComponents) {
                if (component.getComponentLinkName().equals(componentToLoadFromDeeplinking)) {
                    ZOHOCreator.INSTANCE.setCurrentComponent(component);
                    loadComponentInBottomBar(component, false);
                    return;
                }
            }
        }
        if (layoutType == 5) {
            if (mSlideHolder != null && mSlideHolder.isDrawerOpen(GravityCompat.START)) {
                // Hides the keyboard before the drawer closes.
                if (getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // A list report decides for itself how to close the drawer.
                if (fragmentHolder instanceof ListReportFragment) {
                    ((ListReportFragment) fragmentHolder).interceptBackPressed(mSlideHolder);
                }else{
                    // Other fragments close the drawer after a 150 ms delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSlideHolder.closeDrawer(GravityCompat.START);
                        }
                    }, 150);
                }
            } else {
                if (shouldNavigateToFirstComponentBeforeExit && componentToLoadFromDeeplinking != null
                        && ZOHOCreator.INSTANCE.getCurrentComponent() != null
                        && !componentToLoadFromDeeplinking.equals(ZOHOCreator.INSTANCE.getCurrentComponent().getComponentLinkName())) {
                    for (ZCComponent component : zcComponents) {
                        if (component.getComponentLinkName().equals(componentToLoadFromDeeplinking)) {
                            // Same deep-link return as for layout 3, but it switches the component
                            // through the drawer.
                            switchComponentInHamburger(component);
                            return;
                        }
                    }
                }
                // The fragment gets the first chance at the press. The activity only goes back
                // when interceptBackPressed returns false.
                if (fragmentHolder instanceof ZCFragment) {
                    if (!((ZCFragment) fragmentHolder).interceptBackPressed()) {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            }

        } else {
            if (fragmentHolder instanceof ZCFragment) {
                if (!((ZCFragment) fragmentHolder).interceptBackPressed()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }

        // Work, customer portal and individual apps never relaunch the dashboard from here.
        if (MobileUtil.isWorkApp() || ZCBaseUtil.isCustomerPortalApp(this) || ZCBaseUtil.isIndividualMobileCreatorApp(this)) {
            isFromNotificationBack = false;
            isOpenDashboardOnBackPress = false;
        }

        // Reached whenever no earlier step returned, including when a fragment intercepted the
        // press. The clear-task and new-task flags make the dashboard the only activity in a new
        // task, and the user goes with it in the bundle.
        if (isFromNotificationBack || isOpenDashboardOnBackPress) {
            Intent intent = new Intent(this, ZohoCreatorDashBoardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("IS_FROM_NOTIFICATION_BACKPRESS", true);
            Bundle bundle = new Bundle();
            bundle.putParcelable("ZOHOUSER", zohoUser);
            intent.putExtras(bundle);
            startActivity(intent);
            // No enter animation; the leaving screen slides out to the right.
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    private boolean isFromNotificationBack = false;
    private boolean isShowSearchMenuAfterActivityStart = false;
    private boolean isOpenDashboardOnBackPress = false;
    /**
     * Link name of the deep-linked component, compared with the link name of the current component
     * on back press.
     */
    private String componentToLoadFromDeeplinking = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a form fragment in the container receives the permission results.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof FormFragment) {
            ((FormFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_place)).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragmentHolder = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        // The fragment's return value is ignored; the activity's own result is returned.
        if (fragmentHolder instanceof DetailViewListFragment) {
            ((DetailViewListFragment) fragmentHolder).onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment fragmentHolder = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        // The fragment's return value is ignored; the activity's own result is returned.
        if (fragmentHolder instanceof DetailViewListFragment) {
            ((DetailViewListFragment) fragmentHolder).onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    SwipeRefreshLayout swiperefreshlayout = null;

    private boolean isConfigurationChangeFlow = false;

    /**
     * Starts at 0, so the first configuration change sees any system font scale (Settings default
     * 1) as a change.
     */
    private float activityFontScale = 0;

    private PopupWindow popupWindowInBottomBarWithPopup = null;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZCBaseUtil.changeDisplayMetricsForConfiguration(this, newConfig);
        float fontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1);
        // Example: scale goes from 1.0 to 1.3 while a form is shown. updateFontSize gets 1.3 and
        // 1.0, and 1.3 is stored for the next comparison.
        if (fontScale != activityFontScale) {
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof FormFragment) {
                ZCBaseUtil.updateFontSize(((FormFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_place)).getFragmentView(), fontScale, activityFontScale);
            }
            activityFontScale = fontScale;
        }
        // Stays true only while the bottom bar below is rebuilt, and is reset right after.
        isConfigurationChangeFlow = true;
        if (layoutType == 3) {
            LinearLayout linearLayoutForTabs = findViewById(R.id.layoutForDispOfCompBtn);
            // The tab container is emptied first, so the rebuild starts from no views.
            linearLayoutForTabs.removeAllViews();
            buildBottomBarWithScroll(zcSections, linearLayoutForTabs);
        } else if (layoutType == 4) {
            // Layout 5 and any other value get no rebuild here.
            buildBottomBarWithoutScroll();
        } else if (layoutType == 100) {
            LinearLayout linearLayoutForTabs = findViewById(R.id.layoutForDispOfCompBtn);
            linearLayoutForTabs.removeAllViews();
            buildBottomBarWithScrollAndComponentsInPopup(zcSections, linearLayoutForTabs);
        }

        isConfigurationChangeFlow = false;
    }

    /**
     * Stops the pull-to-refresh spinner if a refresh layout has been assigned.
     */
    public void resetPullToRefreshAction() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
        }
    }

    /**
     * The adapter, pending intent, filters and tech lists are passed unchanged to
     * enableForegroundDispatch in onResume.
     */
    NfcAdapter mNfcAdapter;
    PendingIntent pendingIntent = null;

    IntentFilter[] intentFiltersArray = null;
    String[][] techListsArray = null;

    /**
     * onResume sets this to 15 before calling onPostExecute when a sections layout update was
     * cancelled.
     */
    private int state = 1;
    /**
     * Saved under ZCSECTIONS; may be null in the bundle.
     */
    private ArrayList<ZCSection> sectiosToSaveState = null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("ZCAPPLICATION", zcApplication);
        outState.putParcelableArrayList("ZCSECTIONS", sectiosToSaveState);
        outState.putParcelable("ZOHOUSER", zohoUser);
        outState.putBoolean("IS_RESOURCE_RECREATE_FLOW",recreateActivityForResourceUpdate);
        outState.putBoolean("IS_RTL_ENABLED_PREVIOUSLY",isRTLEnabledForPreviousActivity);
        // Both the previous and the current layout direction are saved next to the resource
        // recreate flag.
        outState.putBoolean("IS_RTL_ENABLED_FOR_APP",ZCBaseUtil.isRTL(getApplicationContext()));
        super.onSaveInstanceState(outState);
    }

    private boolean recreateActivityForResourceUpdate = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragmentHolder = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        // Request 1000 reloads the notification component. Request 1001 turns on the search menu,
        // rebuilds the options menu and sets up a fragment for a null component.
        if (requestCode == 1000) {
            setUpFragmentForComponent(notificationComponent);
        } else if (requestCode == 1001) {
            isShowSearchMenuAfterActivityStart = true;
            invalidateOptionsMenu();
            setUpFragmentForComponent(null);
        }

        // When only one component exists, request 0 finishes the activity instead of returning to
        // a one-item menu.
        if (requestCode == 0 && zcComponents.size() == 1) {
            finish();
        } else if (fragmentHolder instanceof FormFragment && (isSingleCreatorWorkApp || ZCBaseUtil.isCustomerPortalApp(this) || ZCBaseUtil.isIndividualMobileCreatorApp(this))) {
            setOfflineEntriesLayout();
        }
        if (resultCode == RESULT_OK) {
            // Request 998 with RESULT_OK refetches the section list with loader type 999.
            if (requestCode == 998) {
                if (!isActivityRecreateFlowEnabledForRTL && data != null
                        && data.getBooleanExtra("IS_TRANSLATION_CHANGED", false)) {
                    boolean changeLayoutDirection = handleLayoutDirectionChange();
                    // A true result from handleLayoutDirectionChange ends handling here, with no
                    // refetch.
                    if (changeLayoutDirection) {
                        return;
                    }
                }
                asyncTask = new ZCAsyncTask(this);
                ZCBaseUtil.setLoaderType(999);
                ZCBaseUtil.setShowLoading(true);
                isSectionListFetchNeeded = true;
                asyncTask.execute();
            }
        }
    }

    @Override
    public void onAsyncTaskFinished(int taskID, ZCException exception) {
        // Every finished task stops the refresh spinner, whatever its task ID or exception.
        resetPullToRefreshAction();
    }
}
