/*
 * Builds the dashboard's bottom tab bar and loads the application's section list off the main
 * thread. buildBottomBarWithScroll draws one tab per entry in zcComponents and opens the selected
 * component's fragment, while doInBackground refreshes zcSections from the cache or the server and
 * then empties zcComponents, so the bar only shows what zcComponents holds when it is drawn. Much
 * of the state is shared through the ZOHOCreator.INSTANCE singleton (current application and
 * current component) and through flags such as isConfigurationChangeFlow, state and
 * isSectionListFetchNeeded. These flags decide whether fragments are reloaded and whether sections
 * come from the cache or the network.
 */
package com.zoho.creator.a;

import android.content.DialogInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.ZCNotificationRecordInfo;
import com.zoho.creator.framework.model.components.report.ZCReport;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCAsyncTaskHelper;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvokerExtended;
import com.zoho.creator.ui.form.FormFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the task invoker for ZCAsyncTask: both doInBackground overloads run the same
 * section-loading work, and the progress bar and reload page ids stored here are handed back
 * through the getters.
 */
public class ApplicationDashBoardActivity extends InAppUpdateActivity implements ZCTaskInvokerExtended {
    /**
     * The running background task; a section tab tap cancels it before switching content so its
     * result does not land on the newly chosen tab.
     */
    private ZCAsyncTask asyncTask;
    private int progressBarId;
    private int reloadPageId;
    private String rfidWithAppOwner;
    /**
     * Multiplier that turns dp counts into pixels here, e.g. with scale 2.0 a 40 dp height becomes
     * 40 * 2 + 0.5 = 80.5, truncated to 80 px.
     */
    private float scale;
    private ZOHOUser zohoUser;
    private List<ZCSection> zcSections = new ArrayList<>();
    private List<ZCComponent> zcComponents = new ArrayList<>();
    /**
     * Compared with 1 and 6 in doInBackground; either value lets a first load (state 1) read
     * sections without forcing a network fetch.
     */
    private int layoutType = 1;
    SwipeRefreshLayout swiperefreshlayout = null;
    /**
     * When true, rebuilding the bar only redraws tabs and highlights; it does not set or load the
     * current component again.
     */
    private boolean isConfigurationChangeFlow = false;
    /**
     * doInBackground does work only for 1 and 15; 15 also forces the section list to be fetched
     * again even if one is already held.
     */
    private int state = 1;
    private int tabBarSelectionPosition = 0;
    private ZCApplication zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
    /**
     * Set by the notification path to force a fresh section fetch; cleared only after a successful
     * online load.
     */
    private boolean isSectionListFetchNeeded = false;
    /**
     * One-shot request to take sections from the cache; doInBackground resets it as soon as it is
     * used.
     */
    private boolean isLoadSectionsFromCache = false;
    private boolean isSectionListLoadedInOfflineMode = false;
    private boolean isFromNotificationBack = false;
    /**
     * Record details resolved from rfidWithAppOwner; they supply the application and the component
     * to open from a notification.
     */
    private ZCNotificationRecordInfo zcNotificationRecordInfo = null;
    RelativeLayout offlineEntriesLayout = null;
    ZCCustomTextView offlineEntriesCountTextView = null;
    /**
     * When set, doInBackground first reloads zcSections without network before deciding whether to
     * fetch.
     */
    private boolean isOfflineToOnlineSwitching = false;
    private boolean isFromNotification = false;

    /**
     * Final and TRUE, so buildBottomBarWithScroll draws one tab per component rather than one per
     * section.
     */
    private final Boolean loadOnlyComponentsInBottomBar = Boolean.TRUE;
    private String componentToLoadFromDeeplinking = null;
    /**
     * Component requested from outside; it takes priority for the first load and the initial
     * highlight, and is cleared whenever the user taps a tab.
     */
    private ZCComponent openUrlZCComponent = null;
    private boolean isFromSectionOpenUrl = false;

    /**
     * Reset at the start of each doInBackground run and set only when the work-app setup check
     * finds no company record.
     */
    private boolean isShowSetupPendingErrorForWorkApp = false;
    /**
     * Compared with the current RTL setting after translations are applied; a mismatch marks the
     * activity for recreation.
     */
    private boolean isRTLEnabledOnCreate = false;
    private boolean recreateActivityForResourceUpdate = false;
    private boolean isRecreatedActivityForResourceUpdate = false;

    /**
     * Copy of the sections as received, taken before offline filtering and before the extra
     * approval and settings sections are added.
     */
    private ArrayList<ZCSection> sectiosToSaveState = null;

    /**
     * Chooses one of three layouts by the number of components: none shows a message, one loads
     * that component full screen with no tabs, and more build a scrollable tab row.
     * bottomBarlayout is captured by the click listeners, so taps later rebuild into the same
     * container.
     */
    private void buildBottomBarWithScroll(List<ZCSection> zcSections, LinearLayout bottomBarlayout) {
        LinearLayout scrollViewLayout = findViewById(R.id.containerscrollViewBottomBar);
        FrameLayout frameLayout = findViewById(R.id.fragment_place);
        LinearLayout linearLayout = findViewById(R.id.bottomBarContainer);
        linearLayout.setVisibility(View.VISIBLE);
        scrollViewLayout = findViewById(R.id.containerscrollViewBottomBar);
        scrollViewLayout.setVisibility(View.VISIBLE);
        // The offline entries strip is raised above sibling views so the tab row does not cover
        // it; its height is set below per case.
        offlineEntriesLayout = findViewById(R.id.offline_entries_layout_for_bottom_bar_layout);
        offlineEntriesLayout.bringToFront();
        offlineEntriesLayout.requestFocus();
        offlineEntriesCountTextView = offlineEntriesLayout.findViewById(R.id.OfflineEntriesCountLayout_TextView_ComponentsInBottomBar);
        // With no components, the tab row and fragment area are hidden and the app name plus a
        // no-components message are shown instead.
        if (zcComponents.size() <= 0) {
            scrollViewLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            TextView actionbarTitleTextView = findViewById(R.id.actionBarTitle);
            actionbarTitleTextView.setText(zcApplication.getAppName());
            ZCCustomTextView textView = findViewById(R.id.textview_to_display_no_components_available);
            textView.setVisibility(View.VISIBLE);
            // A non-empty ERROR_MESSAGE_INDIVIDUAL_APP extra replaces the message text; a null or
            // empty extra keeps the layout's default text.
            if (getIntent() != null && getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP") != null && getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP").length() > 0)
                textView.setText(getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP"));
        } else if (zcComponents.size() == 1) {
            // A single component needs no tabs; outside a configuration change it becomes the
            // current component, with openUrlZCComponent preferred over the list's only entry.
            scrollViewLayout.setVisibility(View.GONE);
            if (!isConfigurationChangeFlow) {
                ZCComponent comp = openUrlZCComponent !=null ? openUrlZCComponent : zcComponents.get(0);
                ZOHOCreator.INSTANCE.setCurrentComponent(comp);
                loadComponentFragment(comp);
            }
            // The offline strip gets 40 dp here, e.g. 80 px at scale 2.0, and 30 dp in the
            // multi-tab case below.
            ViewGroup.LayoutParams layoutparams = offlineEntriesLayout.getLayoutParams();
            double height = scale * 40;
            double d = height + 0.5;
            layoutparams.height = (int) d;

        } else {
            ViewGroup.LayoutParams layoutparams = offlineEntriesLayout.getLayoutParams();
            double height = scale * 30;
            double d = height + 0.5;

            layoutparams.height = (int) d;
            // Clears earlier tabs so a rebuild does not append a second set to the row.
            bottomBarlayout.removeAllViews();
            scrollViewLayout.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            // Elevation and outline give the bar a shadow only on API 21 and above, where these
            // calls exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                linearLayout.setElevation(15 * scale);
                linearLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
            }
            LayoutInflater inflater = getLayoutInflater();
            // Theme color used to mark the selected tab's icon and label.
            int colorRes = ZCBaseUtil.getThemeColor(zcApplication.getThemeColor(), this);
            {
                if (loadOnlyComponentsInBottomBar) {
                    for (int i = 0; i < zcComponents.size(); i++) {
                        LinearLayout layoutForTab = (LinearLayout) inflater.inflate(R.layout.layout_for_tabs_in_sectionsastab, null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            layoutForTab.setBackground(getResources().getDrawable(R.drawable.bottom_bar_ripple_background));
                        else
                            layoutForTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_bar_selector_background));

                        // Tab minimum width comes from the screen width. With more than four
                        // components each tab is 2/9 of the width, e.g. 1080 px gives 240 px, so
                        // four and a half tabs fit and the row scrolls. Otherwise the width is
                        // split evenly, e.g. three tabs on 1080 px get 360 px each.
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int width = metrics.widthPixels;
                        if (zcComponents.size() > 4) {
                            layoutForTab.setMinimumWidth((width * 2) / 9);
                        }else {
                            layoutForTab.setMinimumWidth(width/zcComponents.size());
                        }

                        layoutForTab.setGravity(Gravity.CENTER_HORIZONTAL);
                        TextView textViewZCComp = layoutForTab.findViewById(R.id.textViewSecAsTab);
                        textViewZCComp.setGravity(Gravity.CENTER_HORIZONTAL);
                        TextView textViewZCCompIcon = layoutForTab.findViewById(R.id.textViewSecIcon);
                        textViewZCCompIcon.setGravity(Gravity.CENTER_HORIZONTAL);
                        setSectionOrComponentIconInTextView(this,zcComponents.get(i), textViewZCCompIcon);

                        textViewZCComp.setText(zcComponents.get(i).getComponentName());
                        // A tab is highlighted when it matches a requested open-URL component
                        // (outside configuration change), when it is first and no current
                        // component exists, or when it equals the current component.
                        if ((!isConfigurationChangeFlow && openUrlZCComponent != null  && openUrlZCComponent.getComponentLinkName().equals(zcComponents.get(i).getComponentLinkName())) || ((i == 0 && ZOHOCreator.INSTANCE.getCurrentComponent() == null) || isComponentEquals(ZOHOCreator.INSTANCE.getCurrentComponent(), zcComponents.get(i)))) {
                            textViewZCCompIcon.setTextColor(colorRes);
                            textViewZCComp.setTextColor(colorRes);
                        }
                        bottomBarlayout.addView(layoutForTab);
                        // Copied into a final local so the click listener keeps this tab's own
                        // index rather than the loop variable.
                        final int position = i;
                        layoutForTab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                // Read at tap time so the check below sees whichever fragment is
                                // showing then.
                                final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
                                // Tapping the tab that is already current does nothing. With no
                                // current component set, any tab is loaded.
                                if(ZOHOCreator.INSTANCE.getCurrentComponent() == null || !ZOHOCreator.INSTANCE.getCurrentComponent().getComponentLinkName().equals(zcComponents.get(position).getComponentLinkName())){
                                    // Leaving a form whose fragment reports isExitFormWithAlert
                                    // needs confirmation; any other current component switches
                                    // immediately.
                                    if (ZOHOCreator.INSTANCE.getCurrentComponent() != null && ZOHOCreator.INSTANCE.getCurrentComponent().getType().equals(ZCComponentType.FORM) && currentFragment instanceof  FormFragment && ((FormFragment)currentFragment).isExitFormWithAlert()) {
                                        String forceExitMessage = getResources().getString(R.string.form_message_exitform_in_bottombar);
                                        final AlertDialog alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(ApplicationDashBoardActivity.this, "", forceExitMessage, getResources().getString(R.string.ui_label_ok));
                                        // Not cancelable, so only the OK or cancel button can
                                        // close it and the form is never left without an explicit
                                        // choice.
                                        alertDialog.setCancelable(false);
                                        (ZCBaseUtil.getAlertDialogButton(alertDialog,DialogInterface.BUTTON_POSITIVE)).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View buttonView) {
                                                // Cleared first so the requested open-URL component
                                                // no longer overrides the tab the user picked.
                                                setOpenUrlZCComponent(null);
                                                loadNextComponentInBottomBar(view,bottomBarlayout, position, null);

                                                // The form's alert flag is turned off so leaving it
                                                // does not prompt a second time.
                                                if(currentFragment instanceof  FormFragment){
                                                    ((FormFragment) currentFragment).setExitFormWithAlert(false);
                                                }

                                                alertDialog.dismiss();
                                            }
                                        });
                                        (ZCBaseUtil.getAlertDialogButton(alertDialog,DialogInterface.BUTTON_NEGATIVE)).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View buttonView) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        setOpenUrlZCComponent(null);
                                        loadNextComponentInBottomBar(view,bottomBarlayout, position, null);
                                    }
                                }
                            }
                        });
                    }
                    if (!isConfigurationChangeFlow) {
                        if (zcComponents.size() == 1) {
                            ZOHOCreator.INSTANCE.setCurrentComponent(zcComponents.get(0));
                            loadComponentFragment(zcComponents.get(0));
                        } else {
                            // Only a current component is reloaded here; if none is set, no
                            // fragment is loaded by this step even though the first tab is
                            // highlighted.
                            if (ZOHOCreator.INSTANCE.getCurrentComponent() != null) {
                                loadComponentFragment(ZOHOCreator.INSTANCE.getCurrentComponent());
                            }
                        }
                    }
                    if (linearLayout.getVisibility() == View.GONE) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    for (int i = 0; i < zcSections.size(); i++) {
                        final ZCSection zcSection = zcSections.get(i);
                        LinearLayout layoutForTab = (LinearLayout) inflater.inflate(R.layout.layout_for_tabs_in_sectionsastab, null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            layoutForTab.setBackground(getResources().getDrawable(R.drawable.bottom_bar_ripple_background));
                        else
                            layoutForTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_bar_selector_background));
                        TextView textViewZCComp = layoutForTab.findViewById(R.id.textViewSecAsTab);
                        TextView textViewZCCompIcon = layoutForTab.findViewById(R.id.textViewSecIcon);
                        setSectionOrComponentIconInTextView(this,zcSections.get(i), textViewZCCompIcon);
                        textViewZCComp.setText(zcSection.getSectionName());
                        if ((i == 0 && !isConfigurationChangeFlow) || (isConfigurationChangeFlow && ZOHOCreator.INSTANCE.getCurrentComponent() == zcComponents.get(i))) {
                            textViewZCCompIcon.setTextColor(colorRes);
                            textViewZCComp.setTextColor(colorRes);
                            textViewZCComp.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));
                        }
                        bottomBarlayout.addView(layoutForTab);
                        layoutForTab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stops any section load still running and hides its progress bar
                                // before the new section's content is shown.
                                if (asyncTask != null) {
                                    asyncTask.cancelAsyncTask();
                                }
                                RelativeLayout progressRelativeLayout = findViewById(R.id.relativelayout_progressbar);
                                ZCBaseUtil.dismissProgressBar(progressRelativeLayout);
                                // The tapped tab's index in the row doubles as the index into the
                                // section list.
                                tabBarSelectionPosition = bottomBarlayout.indexOfChild(v);
                                int getChildCount = bottomBarlayout.getChildCount();
                                // Every tab is reset to the default colors and text size, then
                                // only the tapped one is restyled as selected.
                                for (int k = 0; k < getChildCount; k++) {
                                    if (((LinearLayout) bottomBarlayout.getChildAt(k)).findViewById(R.id.container_bottom_tab_bar) != null) {
                                        ZCCustomTextView textViewSecAsTab = ((LinearLayout) bottomBarlayout.getChildAt(k)).findViewById(R.id.container_bottom_tab_bar).findViewById(R.id.textViewSecAsTab);
                                        textViewSecAsTab.setTextColor(getResources().getColor(R.color.bottom_bar_text_color));
                                        textViewSecAsTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_bar_textsize));
                                        ZCCustomTextView textViewZCCompIcon = ((LinearLayout) bottomBarlayout.getChildAt(k)).findViewById(R.id.container_bottom_tab_bar).findViewById(R.id.textViewSecIcon);
                                        textViewZCCompIcon.setTextColor(getResources().getColor(R.color.bottom_bar_text_icon_color_));
                                    }
                                }
                                ZCCustomTextView textViewSecforSelectedTab = v.findViewById(R.id.textViewSecAsTab);
                                textViewSecforSelectedTab.setTextColor(colorRes);
                                ZCCustomTextView textViewSecIconforSelectedTab = v.findViewById(R.id.textViewSecIcon);
                                textViewSecIconforSelectedTab.setTextColor(colorRes);
                                textViewSecforSelectedTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));
                                if (asyncTask != null) {
                                    asyncTask.cancelAsyncTask();
                                }
                                // A section holding exactly one component opens it directly;
                                // otherwise the current component's fragment is set up.
                                if (zcSections.get(tabBarSelectionPosition).getComponents().size() == 1) {
                                    ZOHOCreator.INSTANCE.setCurrentComponent(zcSections.get(tabBarSelectionPosition).getComponents().get(0));
                                    loadComponentFragment(zcSections.get(tabBarSelectionPosition).getComponents().get(0));
                                } else {
                                    setUpFragmentForComponent(ZOHOCreator.INSTANCE.getCurrentComponent());
                                }
                            }
                        });
                    }
                    if (!isConfigurationChangeFlow) {
                        if (zcSections.get(0).getComponents().size() == 1) {
                            ZOHOCreator.INSTANCE.setCurrentComponent(zcSections.get(0).getComponents().get(0));
                            loadComponentFragment(zcSections.get(0).getComponents().get(0));
                        } else {
                            setUpFragmentForComponent(ZOHOCreator.INSTANCE.getCurrentComponent());
                        }
                    }
                }
            }
        }
    }

    /**
     * The task index and helper are not used; every invocation runs the same work as the
     * no-argument overload.
     */
    @Override
    public void doInBackground(int i, ZCAsyncTaskHelper zcAsyncTaskHelper) throws ZCException, CloneNotSupportedException {
        doInBackground();
    }

    @Override
    public void doInBackground() throws ZCException {
        isShowSetupPendingErrorForWorkApp = false;
        // Only the initial load (1) and the forced refresh (15) load sections; any other state
        // leaves all fields unchanged apart from the setup-error flag.
        if (state == 1 || state == 15) {
            // With the bookings service and no application there is nothing to load, so the run
            // ends with zcSections untouched.
            if (MobileUtil.isBookingsService() && zcApplication == null) {
                return;
            }
            // For a work app whose setup still needs checking, the company details report is
            // counted. Zero records sets the setup-pending flag and stops before any sections
            // load; otherwise completion is saved to preferences.
            if(MobileUtil.isWorkApp()) {
                if(MobileUtil.isNeedToCheckWorkAppSetupCompletion(this,zcApplication,zohoUser)) {
                    ZCReport report = new ZCReport(zcApplication.getAppOwner(),zcApplication.getAppLinkName(),ZCComponentType.REPORT,"Company Details","Company_Details");
                    long count = ZOHOCreatorReportUtil.INSTANCE.getRecordsCountForReport(report,false);
                    if(count <= 0) {
                        isShowSetupPendingErrorForWorkApp = true;
                        return;
                    }else {
                        MobileUtil.updateWorkAppSetupCompletionPreference(this,zcApplication,true);
                    }
                }
            }

            // From a notification, the record info found by rfid and owner rebuilds the
            // application, makes it current and names the component to open. A missing app name
            // falls back to the link name, and a section fetch is forced.
            if(isFromNotification) {
                if(rfidWithAppOwner != null && !rfidWithAppOwner.isEmpty()) {
                    zcNotificationRecordInfo = ZOHOCreator.INSTANCE.getRecordInfoFromRfidAndAppOwner(rfidWithAppOwner);
                    zcApplication = new ZCApplication(zcNotificationRecordInfo.getAppOwnerName(),zcNotificationRecordInfo.getAppDisplayName(),zcNotificationRecordInfo.getAppLinkName(),false,null);
                    componentToLoadFromDeeplinking = zcNotificationRecordInfo.getCompLinkName();
                    ZOHOCreator.INSTANCE.setCurrentApplication(zcApplication);
                    ZOHOCreator.INSTANCE.getRecordDBHelper().setApplicationSpecificPropertiesFromZCAppTable(zcApplication);
                    if ((zcApplication.getAppName() == null) || (zcApplication.getAppName().isEmpty())) {
                        zcApplication.setAppName(zcApplication.getAppLinkName());
                    }
                    isSectionListFetchNeeded = true;
                }
            }



            List<ZCSection> tempZCSections = new ArrayList<ZCSection>();
            // Reloads sections with the second argument false before the fetch decision below.
            if (isOfflineToOnlineSwitching) {
                zcSections = ZOHOCreator.getSelectedApplicationDetails(ZOHOCreator.INSTANCE.getCurrentApplication(), false);
            }
            List<ZCSection> receivedZCSections = null;
            // Reuse the already loaded sections unless a refetch, cache load, refresh or sync is requested
            if (zcSections == null || isSectionListFetchNeeded || isLoadSectionsFromCache || (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) || state == 15) {
                // The cache path is taken only on a first load (state 1) with layout 1 or 6 or an
                // explicit cache request, and only when no notification, open-URL or forced-fetch
                // flow is active. It passes false, while the other path passes whether the network
                // is up. E.g. state 15 always takes the second path.
                if (state == 1 && (layoutType == 1 || layoutType == 6 || isLoadSectionsFromCache) && !isFromNotificationBack && !isFromNotification && !isFromSectionOpenUrl && !isSectionListFetchNeeded) {
                    isLoadSectionsFromCache = false;
                    receivedZCSections = ZOHOCreator.getSelectedApplicationDetails(ZOHOCreator.INSTANCE.getCurrentApplication(), false);
                } else {
                    receivedZCSections = ZOHOCreator.getSelectedApplicationDetails(ZOHOCreator.INSTANCE.getCurrentApplication(), ZCBaseUtil.isNetworkAvailable(this));
                }
            } else {
                // Copies the held list so the filtering and additions below do not modify the list
                // that was passed in.
                receivedZCSections = new ArrayList<>(zcSections);
            }

            sectiosToSaveState = new ArrayList<>(receivedZCSections);
            boolean isNwAvailable = ZCBaseUtil.isNetworkAvailable(this);
            // Offline processing result; online it is replaced just below by a plain copy of the
            // received sections.
            zcSections = MobileUtil.doWorkOnComponentsForOfflineAndReturnSectionList(isNwAvailable, zcApplication, receivedZCSections);
            if (!isNwAvailable) {
                isSectionListLoadedInOfflineMode = true;
            } else {
                isSectionListLoadedInOfflineMode = false;
            }
            // Online only, translations are applied and the RTL direction is rechecked against the
            // one seen at creation, so a language change that flips direction requests activity
            // recreation.
            if (isNwAvailable) {
                isSectionListLoadedInOfflineMode = false;
                zcSections = new ArrayList<>(receivedZCSections);
                if(zcApplication !=null ) {
                    applyTranslation(zcApplication);
                    if(ZCBaseUtil.isRTL(getApplicationContext()) != isRTLEnabledOnCreate) {
                        recreateActivityForResourceUpdate = true;
                    }
                }
                // Approval and settings sections are appended only after an online load, and the
                // forced-fetch flag is cleared only here.
                addOtherSectionsToZCSections(zcSections);
                isRecreatedActivityForResourceUpdate = false;
                isSectionListFetchNeeded = false;
            }
            // Empty sections are pruned and zcComponents is emptied, so the component list must be
            // rebuilt from the new sections before the bar is drawn again.
            removeEmptySection();
            if (zcComponents != null) {
                zcComponents.clear();
            }
        }

    }

    /**
     * Approval tasks are added before settings, so that order is the order the two extra sections
     * take at the end of the list.
     */
    private void addOtherSectionsToZCSections(List<ZCSection> tempZCSections) {
        addApprovalTasksSectionToZCSections(tempZCSections);
        addSettingsSectionToZCSections(tempZCSections);
    }

    public void setProgressBarId(int i) {
        this.progressBarId = i;
    }

    /**
     * The task framework reads this id through ZCTaskInvokerExtended; it stays 0 until
     * setProgressBarId is called.
     */
    @Override
    public int getProgressBarId() {
        return this.progressBarId;
    }

    public void setReloadPageId(int i) {
        this.reloadPageId = i;
    }

    /**
     * Reload page id returned to the task framework, set through setReloadPageId and 0 until then.
     */
    @Override
    public int getReloadPageId() {
        return this.reloadPageId;
    }
}
