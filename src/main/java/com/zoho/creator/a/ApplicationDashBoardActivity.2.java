/*
 * Builds the application's home screen of sections and components once a background task reports
 * completion, and shows a banner with the count of offline or failed form entries. onPostExecute
 * is the task callback. It may recreate the activity, reset the hamburger menu after an
 * offline-to-online switch, or, for state 1 or 15, flatten the section components into
 * zcComponents, choose the current component, configure the toolbar and build the layout that
 * matches layoutType. State 15 refreshes the one-column list in place, or hides the toolbar search
 * and reruns the pass as state 1. setOfflineEntriesLayout reads entry counts from the records
 * database helper, and getComponentFromLinkName resolves notification and deep-link targets.
 */
package com.zoho.creator.a;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCNotificationRecordInfo;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.CustomLinearLayout;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvokerExtended;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplicationDashBoardActivity extends InAppUpdateActivity implements ZCTaskInvokerExtended {

    /**
     * Sections used to build the layout; a state 1 or 15 pass clears it when a work app has setup
     * pending.
     */
    private List<ZCSection> zcSections = new ArrayList<ZCSection>();
    /**
     * Flat list of the visible components of every section, rebuilt from zcSections on each state
     * 1 or 15 pass.
     */
    private List<ZCComponent> zcComponents = new ArrayList<ZCComponent>();
    private Toolbar mToolbar;
    private ZOHOUser zohoUser;

    /**
     * Chooses the screen layout. 1 and 6 use the one-column fragment, 3 and 100 a bottom bar with
     * scrolling, 4 a bottom bar without scrolling, 5 the hamburger menu and 101 a top bar; a work
     * app with setup pending forces 1.
     */
    private int layoutType = 1;
    SwipeRefreshLayout swiperefreshlayout = null;

    private String searchString;
    private boolean isConfigurationChangeFlow = false;

    /**
     * Only 1 and 15 are handled in onPostExecute; a state 15 pass for a layout other than 1 or 6
     * sets it back to 1 before rerunning.
     */
    private int state = 1;
    private boolean isFromNotificationBack = false;
    /**
     * Makes sure the notification component is opened on back navigation only once per activity
     * instance.
     */
    private boolean isNotificationBackHandled = false;
    private String intentNotificationCompLinkName = null;
    private ZCComponent notificationComponent;

    private ZCNotificationRecordInfo zcNotificationRecordInfo = null;

    private boolean isShowSearchMenuAfterActivityStart = false;
    FrameLayout searchLayoutInToolbar;

    // variables for Offline batch functionality
    RelativeLayout offlineEntriesLayout = null;
    ZCCustomTextView offlineEntriesCountTextView = null;

    private boolean isOfflineToOnlineSwitching = false;

    /**
     * Checked both before scheduling the auto-open of a single component and again inside the
     * delayed task, because it can change during the delay.
     */
    private boolean isStartComponentCalledAtLoad = false;

    /**
     * Link name, and its query string on the next field, that a deep link asks to open; they take
     * part in choosing the current component and the component to start.
     */
    private String componentToLoadFromDeeplinking = null;
    private String queryStringFromDeepLinking = null;

    /**
     * Used as the current component only when neither a notification nor a deep link names a
     * component.
     */
    private ZCComponent openUrlZCComponent = null;

    private boolean isFromSectionOpenUrl = false;

    /**
     * When true, a state 15 pass rebuilds nothing and only runs the shared reset at the end of
     * onPostExecute.
     */
    private boolean isSectionsLayoutUpdateCancelled = false;

    private boolean isSingleCreatorWorkApp = false;
    private boolean isShowSetupPendingErrorForWorkApp = false;
    /**
     * When true, onPostExecute drops the settings fragment and recreates the activity instead of
     * building any layout.
     */
    private boolean recreateActivityForResourceUpdate = false;
    /**
     * Set for layouts 3 and 5 when a deep-linked component is present.
     */
    private boolean shouldNavigateToFirstComponentBeforeExit = false;

    private ZCCustomTextView navigationIcon;
    private LinearLayout navigationLayout;
    /**
     * Multiplied by 3 to give the banner's elevation in layout type 3.
     */
    private float scale;

    /**
     * Shows or hides the offline entries banner and toolbar badge and sets the banner's click
     * action. Nothing happens unless both views and the database helper exist and the
     * "offline_action" table is present. With a network, failed entries are counted; without one,
     * unsynced offline entries are counted.
     */
    void setOfflineEntriesLayout() {
        final int oneRecord;
        boolean isConnected;
        int recordCount;
        final ZCRecordsDBHelper recordDBHelper = ZOHOCreator.INSTANCE.getRecordDBHelper();

        if ((offlineEntriesLayout != null) && (offlineEntriesCountTextView != null) && (recordDBHelper != null) && recordDBHelper.isTableAvailable("offline_action")) {
            offlineEntriesLayout.bringToFront();
            offlineEntriesLayout.requestFocus();
            isConnected = ZCBaseUtil.isNetworkAvailable(this);

            try {
                if (isConnected) {
                    recordCount = recordDBHelper.getAllFailedEntriesCount();
                } else {
                    recordCount = recordDBHelper.getOfflineUnsyncedEntriesCount();
                }
                // Final copy of the count for the click listener, so a click acts on the count
                // read here and not on a fresh database read.
                oneRecord = recordCount;
            } catch (SQLException sqle) {
                // On a database error the method returns before updating the views or setting a
                // listener, so the banner keeps its previous state and click action.
                sqle.printStackTrace();
                return;
            }
            // Badge inside the toolbar, so mToolbar must already be set; it is shown or hidden
            // only in layout type 5.
            ZCCustomTextView textView = mToolbar.findViewById(R.id.actionbar_notifcation_textview);
            if (recordCount > 0) {
                // Elevation is set only for layout type 3 and only on Android 5.0 or later, where
                // View.setElevation exists.
                if (layoutType == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    offlineEntriesLayout.setElevation(3 * scale);
                }
                offlineEntriesLayout.setVisibility(View.VISIBLE);
                if (layoutType == 5) {
                    textView.setVisibility(View.VISIBLE);
                }
                // Banner color and badge background depend on connectivity: one style for unsynced
                // offline entries and another for failed entries.
                if (!isConnected) {
                    offlineEntriesLayout.setBackgroundColor(Color.parseColor("#0076FF"));
                    textView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_offline_batch_icon));
                } else {
                    offlineEntriesLayout.setBackgroundColor(Color.parseColor("#F0492D"));
                    textView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_falied_entries_batch_icon));
                }
                if (!isConnected) {
                    // A count of 1 uses a singular string; any other count is placed before a
                    // label, so 3 gives "3 " followed by the label.
                    if (recordCount == 1) {
                        offlineEntriesCountTextView.setText(getString(R.string.one_offline_entry));
                    } else {
                        offlineEntriesCountTextView.setText(recordCount + " " + getString(R.string.applicationlist_label_offlineentries));
                    }
                    textView.setText(String.valueOf(recordCount));
                } else {
                    if (recordCount == 1) {
                        offlineEntriesCountTextView.setText(getString(R.string.one_failed_entry));
                    } else {
                        offlineEntriesCountTextView.setText(recordCount + " " + getString(R.string.ui_label_failedentries));
                    }
                    textView.setText(String.valueOf(recordCount));
                }
            } else {
                // A count of zero hides the banner and, in layout type 5, the toolbar badge.
                offlineEntriesLayout.setVisibility(View.GONE);
                if (layoutType == 5) {
                    textView.setVisibility(View.GONE);
                }
            }
            offlineEntriesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With exactly one entry the form screen opens directly for its component
                    // instead of the options list.
                    if (oneRecord == 1) {
                        ZCRecordsDBHelper recordsDBHelper = ZOHOCreator.INSTANCE.getRecordDBHelper();

                        // The helper is read again here without the null check used above, since
                        // the banner only gets this listener once a helper was found.
                        HashMap<String, List<ZCComponent>> componentHashMap = recordsDBHelper.getOfflinedComponentList(ZCBaseUtil.isNetworkAvailable(ApplicationDashBoardActivity.this));

                        ArrayList<ZCComponent> componentArrayList = null;
                        HashMap<String, List<ZCComponent>> filteredLinkHashmap = filterComponentsHashMap(componentHashMap, ZCBaseUtil.isNetworkAvailable(ApplicationDashBoardActivity.this));
                        // Each pass overwrites componentArrayList, so it ends with the list of the
                        // last key in the map's iteration order; an empty map leaves it null.
                        for (String compLink : filteredLinkHashmap.keySet()) {
                            componentArrayList = (ArrayList<ZCComponent>) filteredLinkHashmap.get(compLink);
                        }
                        Intent intent = new Intent(ApplicationDashBoardActivity.this, OfflineFormActivity.class);
                        // When no component list was found, the form screen is started without the
                        // component extra.
                        if (componentArrayList != null) {
                            intent.putExtra("ZCCOMPONENT", (Parcelable) componentArrayList.get(0));
                        }
                        // Whether the entries are failed ones is decided by connectivity at the
                        // time of the click, not at the time of the count.
                        intent.putExtra("ISFAILEDENTRIES", ZCBaseUtil.isNetworkAvailable(ApplicationDashBoardActivity.this));
                        intent.putExtra("FROM_COMPONENT_ACTIVITY", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        return;
                    }
                    // With any count other than 1, the options screen opens with POSITION 2,
                    // LOAD_SCREEN 101 and the current user in a bundle.
                    Intent intent = new Intent(ApplicationDashBoardActivity.this, DashboardOptionsActivity.class);
                    intent.putExtra("POSITION", 2);
                    intent.putExtra("FROM_OFFLINE", false);
                    intent.putExtra("OFFLINE_ENTRY_EDIT", false);
                    intent.putExtra("FROM_COMPONENTS", true);
                    Bundle mBundle = new Bundle();

                    mBundle.putParcelable("ZOHOUSER", zohoUser);
                    intent.putExtras(mBundle);
                    intent.putExtra("LOAD_SCREEN", 101);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The task code is ignored; every task completion runs the same handler.
     */
    @Override
    public void onPostExecute(int taskCode) {
        onPostExecute();
    }

    /**
     * Runs after a background task. It picks one of the recreate, offline-to-online or state 1/15
     * paths, then clears the notification info, sets the search menu flag and rebuilds the options
     * menu; the first two paths return before that last step.
     */
    @Override
    public void onPostExecute() {
        // The settings fragment is removed synchronously, even if state has already been saved, so
        // the recreated activity does not restore it from saved state.
        if (recreateActivityForResourceUpdate) {
            Fragment previousFragment = getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
            if (previousFragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(previousFragment);
                fragmentTransaction.commitNowAllowingStateLoss();
            }
            this.recreate();
            return;
        }

        // set when a single component is opened after a short delay
        boolean isComponentOpened = false;
        // After an offline-to-online switch only the hamburger layout is refreshed, and the flag
        // is reset so the next completion does a normal pass.
        if(isOfflineToOnlineSwitching) {
            setHamburgerLayoutDuringOfflineToOnlineSwitching();
            isOfflineToOnlineSwitching = false;
            return;
        }

        if(state == 1 || state == 15) {
            // A work app with setup pending gets the one-column layout and no sections, so no
            // components are collected and the list fragment can show its setup message.
            if ( MobileUtil.isWorkApp() && isShowSetupPendingErrorForWorkApp) {
                layoutType = 1;
                zcSections.clear();
            } else {
                layoutType = ZCTheme.INSTANCE.getSectionListingType();
            }
            zcComponents.clear();
            if (zcSections.size() > 0) {
                for (int i = 0; i < zcSections.size(); i++) {
                    List<ZCComponent> sectionComponents = zcSections.get(i).getComponents();
                    for (int j = 0; j < sectionComponents.size(); j++) {
                        // zcComponents is cleared before this pass, so repeated passes, such as
                        // the state 15 path that recurses with state 1, do not add a component
                        // twice.
                        zcComponents.add(sectionComponents.get(j));
                    }
                }
            }
            if (state == 1) {
                boolean isCompSet = false;
                // A current component is chosen only when there are sections and components, the
                // layout is neither 1 nor 6, and no swipe refresh is running.
                if (zcSections.size() > 0 && zcComponents.size() > 0 && !isOfflineToOnlineSwitching) {
                    if ((layoutType != 1 && layoutType != 6) && (swiperefreshlayout == null || (swiperefreshlayout != null && !swiperefreshlayout.isRefreshing()))) {
                        String appLinkName = null;
                        // A notification's component link name takes priority over a deep-linked
                        // one.
                        if (zcNotificationRecordInfo != null && zcNotificationRecordInfo.getCompLinkName() != null) {
                            appLinkName = zcNotificationRecordInfo.getCompLinkName();
                        } else if (componentToLoadFromDeeplinking != null) {
                            appLinkName = componentToLoadFromDeeplinking;
                        }
                        if (appLinkName != null) {
                            // The first component whose link name matches becomes current; the
                            // deep-link query string is applied only to that component.
                            for (int i = 0; i < zcComponents.size(); i++) {
                                ZCComponent currentComponent = zcComponents.get(i);
                                if (currentComponent.getComponentLinkName().equals(appLinkName)) {
                                    ZOHOCreator.INSTANCE.setCurrentComponent(currentComponent);
                                    if (queryStringFromDeepLinking != null) {
                                        currentComponent.setQueryString(queryStringFromDeepLinking);
                                    }
                                    isCompSet = true;
                                    break;
                                }
                            }
                            // An unmatched link name falls back to the first component; for
                            // example, a link to a component not among the visible components
                            // selects zcComponents.get(0).
                            if (!isCompSet) {
                                ZOHOCreator.INSTANCE.setCurrentComponent(zcComponents.get(0));
                            }
                        } else if (openUrlZCComponent != null) {
                            ZOHOCreator.INSTANCE.setCurrentComponent(openUrlZCComponent);
                        } else {
                            ZOHOCreator.INSTANCE.setCurrentComponent(zcComponents.get(0));
                        }
                    }
                }
                configureToolbar();
                // For these layouts the single-app variants get a profile navigation area in the
                // toolbar, and all other apps get a back button that runs onBackPressed.
                if (layoutType == 3 || layoutType == 4 || layoutType == 1 || layoutType == 6 || layoutType == 100 || layoutType == 101) {
                    if (isSingleCreatorWorkApp || ZCBaseUtil.isCustomerPortalApp(this) || ZCBaseUtil.isIndividualMobileCreatorApp(this)) {
                        ZCBaseUtil.setTitleBarFromTheme(this, mToolbar, 0, "");
                        LinearLayout profileNavigationLayout = mToolbar.findViewById(R.id.navigationLayout);
                        profileNavigationLayout.setVisibility(View.VISIBLE);
                        setListenerForProfileViewLayout(profileNavigationLayout, ((RelativeLayout) findViewById(R.id.activityProfileViewLayout)));
                    } else {
                        ZCBaseUtil.setTitleBarFromTheme(this, mToolbar, 1, "");
                        RelativeLayout backButtonlayout = mToolbar.findViewById(R.id.backCancelActionLayout);
                        backButtonlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
                    }
                } else if (layoutType == 5) {
                    ZCBaseUtil.setTitleBarFromTheme(this, mToolbar, 0, "");
                    navigationLayout = mToolbar.findViewById(R.id.navigationLayout);
                    navigationIcon = mToolbar.findViewById(R.id.navigationIcon);
                    RelativeLayout backButtonlayout = mToolbar.findViewById(R.id.backCancelActionLayout);
                    backButtonlayout.setVisibility(View.GONE);
                }
                if (layoutType == 5 || layoutType == 3) {
                    shouldNavigateToFirstComponentBeforeExit = componentToLoadFromDeeplinking != null;
                }
                if (layoutType == 1 || layoutType == 6) {
                    // Opening a notification component on back navigation applies only to layout
                    // 1; when the link name is not found, the fragment for the current component
                    // is shown instead.
                    if (isFromNotificationBack && !isNotificationBackHandled && layoutType == 1) {
                        isNotificationBackHandled = true;
                        notificationComponent = getComponentFromLinkName(ZOHOCreator.INSTANCE.getCurrentSectionList(), intentNotificationCompLinkName, null);
                        if (notificationComponent != null) {
                            startComponentIntent(notificationComponent, false, true);
                        } else {
                            setUpFragmentForComponent(ZOHOCreator.INSTANCE.getCurrentComponent());
                        }
                    } else if (componentToLoadFromDeeplinking != null) {
                        // getComponentFromLinkName already applies the query string, including
                        // null, so the next check only repeats it for a non-null value.
                        notificationComponent = getComponentFromLinkName(ZOHOCreator.INSTANCE.getCurrentSectionList(), componentToLoadFromDeeplinking, queryStringFromDeepLinking);
                        if (notificationComponent != null) {
                            if (queryStringFromDeepLinking != null) {
                                notificationComponent.setQueryString(queryStringFromDeepLinking);
                            }
                            startComponentIntent(notificationComponent, false, true);
                        } else {
                            setUpFragmentForComponent(ZOHOCreator.INSTANCE.getCurrentComponent());
                        }
                    } else if (!isConfigurationChangeFlow) {
                        ZCComponent singleComponent = null;
                        // A single component opens automatically only when no section open URL or
                        // earlier start applies and the lists match one of two shapes.
                        if (!isFromSectionOpenUrl && !isStartComponentCalledAtLoad) {
                            if (zcComponents.size() > 0 && zcComponents.size() <= 2) {
                                // One shape is exactly one section with one component.
                                if (zcSections.size() == 1 && zcComponents.size() == 1) {
                                    singleComponent = zcComponents.get(0);
                                } else if (zcSections.size() == 2 && zcComponents.size() == 2) {
                                    boolean hasOthersSection = false;
                                    boolean hasForms = false;
                                    ZCSection formsSection = null;
                                    for (ZCSection section : zcSections) {
                                        // A null section is counted as the non-others section,
                                        // which is why formsSection is checked for null below.
                                        if (section != null && section.getSectionName().equals(getString(R.string.sectionsettings_label_others))) {
                                            hasOthersSection = true;
                                        } else {
                                            hasForms = true;
                                            formsSection = section;
                                        }
                                    }
                                    if (hasOthersSection && hasForms && formsSection != null) {
                                        List<ZCComponent> compList = formsSection.getComponents();
                                        if (compList.size() > 0) {
                                            singleComponent = compList.get(0);
                                        }
                                    }
                                }
                            }
                            if (singleComponent != null) {
                                final ZCComponent finalZCComponentToLoad = singleComponent;
                                // The component is started after a 100 ms delay on the main
                                // thread's looper.
                                Handler openComponent = new Handler();
                                openComponent.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isStartComponentCalledAtLoad) {
                                            startComponentIntent(finalZCComponentToLoad, false, false, true);
                                        }
                                        // With exactly one component, outside the single-app
                                        // variants, this activity finishes after starting the
                                        // component, so back navigation does not return to a list
                                        // with one entry.
                                        if (zcComponents.size() == 1 && (!isSingleCreatorWorkApp) && (!ZCBaseUtil.isCustomerPortalApp(ApplicationDashBoardActivity.this)) && (!ZCBaseUtil.isIndividualMobileCreatorApp(ApplicationDashBoardActivity.this))) {
                                            finish();
                                        }
                                    }
                                }, 100);
                                // Skips fragment setup and the search menu flag below, because the
                                // component screen takes over.
                                isComponentOpened = true;
                            }
                        }
                        if (!isComponentOpened) {
                            setUpFragmentForComponent(ZOHOCreator.INSTANCE.getCurrentComponent());
                        }
                    }
                } else if (layoutType == 3) {
                    LinearLayout layoutForDispOfCompBtn = (LinearLayout) findViewById(R.id.layoutForDispOfCompBtn);
                    buildBottomBarWithScroll(zcSections, layoutForDispOfCompBtn);
                } else if (layoutType == 5) {
                    buildHamburgerNew();
                } else if (layoutType == 4) {
                    buildBottomBarWithoutScroll();
                } else if (layoutType == 100) {
                    CustomLinearLayout layoutForDispOfCompBtn = (CustomLinearLayout) findViewById(R.id.layoutForDispOfCompBtn);
                    buildBottomBarWithScrollAndComponentsInPopup(zcSections, layoutForDispOfCompBtn);
                } else if (layoutType == 101) {
                    LinearLayout topBarlayout = (LinearLayout) findViewById(R.id.topBarlayout);
                    buildTopBarLayout(zcSections, topBarlayout);
                }

                // Only the single-app variants show the offline banner and the analytics dialog in
                // a state 1 pass.
                if(isSingleCreatorWorkApp || ZCBaseUtil.isCustomerPortalApp(this) || ZCBaseUtil.isIndividualMobileCreatorApp(this)) {
                    setOfflineEntriesLayout();
                    showDialogForZAnalytics();
                }

            } else if (state == 15) {
                if (!isSectionsLayoutUpdateCancelled) {
                    if (isSingleCreatorWorkApp || ZCBaseUtil.isCustomerPortalApp(this) || ZCBaseUtil.isIndividualMobileCreatorApp(this)) {
                        setOfflineEntriesLayout();
                    }
                    if (layoutType == 1 || layoutType == 6) {
                        // Assumes the fragment container holds the one-column list fragment; its
                        // adapter and setup message are refreshed in place without a full rebuild.
                        OneColumnComponentsListFragment oneColumnComponentsListFragment = (OneColumnComponentsListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_place);
                        oneColumnComponentsListFragment.setAdpterForListView(zcSections);
                        oneColumnComponentsListFragment.updateMessageViewVisibility(isShowSetupPendingErrorForWorkApp);
                        // A non-empty search text is applied again so the refreshed list stays
                        // filtered.
                        if (searchString != null && !searchString.isEmpty()) {
                            oneColumnComponentsListFragment.performSearchAndSetAdapter(searchString);
                        }
                    } else {
                        // Other layouts close the toolbar search and the soft keyboard before the
                        // full rebuild.
                        if (searchLayoutInToolbar != null) {
                            if (searchLayoutInToolbar.getVisibility() == View.VISIBLE) {
                                searchLayoutInToolbar.setVisibility(View.GONE);
                                if (getCurrentFocus() != null) {
                                    InputMethodManager inputManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null : getCurrentFocus().getWindowToken(), 0);
                                    getCurrentFocus().clearFocus();
                                }
                            }
                        }
                        // Switching to state 1 before recursing makes the nested call rebuild the
                        // layout instead of looping in state 15; the shared lines at the end then
                        // run in both calls.
                        state = 1;
                        onPostExecute();
                    }
                }
            }
        }
        // Notification info is used by a single pass and then cleared, so later passes do not
        // select its component again.
        zcNotificationRecordInfo = null;
        if(!isComponentOpened) {
            isShowSearchMenuAfterActivityStart = true;
        }
        // Rebuilds the options menu so it reflects the search menu flag and the new layout.
        invalidateOptionsMenu();
    }

    /**
     * Resolves a link name to a component and sets the query string on it, null included. Null or
     * empty names give null. Sections are searched in order, each section's visible components
     * before its hidden ones, and only after that are the names matched against section link
     * names.
     */
    public static ZCComponent getComponentFromLinkName(List<ZCSection> zcSections, String compLinkName, String queryString){
        if(compLinkName == null || compLinkName.isEmpty()){
            return null;
        }else{
            for (int i=0;i<zcSections.size();i++){
                List<ZCComponent> currentComponents = zcSections.get(i).getComponents();
                for(int j=0;j<currentComponents.size();j++){
                    ZCComponent currentZCComponent = currentComponents.get(j);
                    if(currentZCComponent.getComponentLinkName().equals(compLinkName)){
                        currentZCComponent.setQueryString(queryString);
                        return currentZCComponent;
                    }
                }
                currentComponents = zcSections.get(i).getHiddenComponents();
                for(int j = 0;j < currentComponents.size();j++){
                    ZCComponent zcComponent = currentComponents.get(j);
                    if(zcComponent.getComponentLinkName().equals(compLinkName)){
                        zcComponent.setQueryString(queryString);
                        return zcComponent;
                    }
                }
            }
            for (int i=0;i<zcSections.size();i++){
                ZCSection currentZCSection = zcSections.get(i);
                // A matching section link name gives that section's first visible component; for
                // example, a link equal to a section's link name with components [A, B] returns A.
                if(currentZCSection.getSectionLinkName().equals(compLinkName)){
                    List<ZCComponent> currentComponents = currentZCSection.getComponents();
                    if(currentComponents.size() > 0){
                        ZCComponent zcComponent = currentComponents.get(0);
                        zcComponent.setQueryString(queryString);
                        return zcComponent;
                    }else{
                        // The first section whose link name matches but has no components ends the
                        // search with null, and later sections are not checked.
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
