/*
 * Builds the activity's bottom tab bar and loads, on a background task, the application's section
 * list or a single view. doInBackground acts on the state field: states 1 and 15 fetch the
 * sections, adjust them for offline use, flatten their components into zcComponents and may choose
 * the current component. States 14 and 12/13 load the current component's view with offline or
 * cache flags. buildBottomBarWithScroll then reads zcComponents (or zcSections) to show an empty
 * message, a single fragment, or one tab per entry. Tab taps and initial loads change the current
 * component that the framework holds globally through setCurrentComponent.
 */
package com.zoho.creator.a;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zoho.creator.jframework.JSONParser;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCNotification;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ComponentsInBottomBarActivity extends ZCActionBarActivity implements ZCTaskInvoker {
    private ZCAsyncTask asyncTask;
    private List<ZCSection> zcSections = new ArrayList<ZCSection>();
    private List<ZCComponent> zcComponents = new ArrayList<ZCComponent>();

    /**
     * Starts at 1, one of the values (with 6) that makes the first state-1 load read sections
     * without the network flag. doInBackground later replaces it with
     * ZCTheme.getSectionListingType().
     */
    private int layoutType = 1;
    /**
     * Stays null unless assigned elsewhere. While it reports refreshing, doInBackground refetches
     * sections and does not pick a current component.
     */
    SwipeRefreshLayout swiperefreshlayout = null;
    /**
     * When true, tab building restores the highlight from the current component instead of the
     * first tab, and skips loading fragments.
     */
    private boolean isConfigurationChangeFlow = false;
    /**
     * Multiplies the bottom bar elevation; with a scale of 2.0 the elevation is 15 * 2.0 = 30.
     */
    private float scale;
    /**
     * Selects the work done in doInBackground: 1 and 15 load sections, 14 and 12/13 load a view,
     * and any other value does nothing.
     */
    private int state = 1;
    private int tabBarSelectionPosition = 0;
    private ZCComponent component;
    /**
     * Taken from the current application when the activity is created; the notification path in
     * doInBackground replaces it with an application built from the notification.
     */
    private ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
    /**
     * Forces a section refetch; cleared only after a load that found the network available, so an
     * offline load leaves it set for the next run.
     */
    private boolean isSectionListFetchNeeded = false;
    private boolean isLoadSectionsFromCache = false;
    private boolean isSectionListLoadedInOfflineMode = false;
    private boolean isFromNotificationBack = false;
    private String rfidWithAppOwner;
    private ZCNotification zcNotification = null;
    private boolean isOfflineToOnlineSwitching = false;
    private boolean isFromNotification = false;
    private final Boolean loadOnlyComponentsInBottomBar = true;

    /**
     * Chooses the layout from the number of flattened components: none shows an empty message, one
     * loads it directly with no bar, and more builds one tab per component (or per section in the
     * other branch).
     */
    private void buildBottomBarWithScroll(final List<ZCSection> zcSections, final LinearLayout linearLayoutForTabs) {
        final LinearLayout linearLayoutForBottomBar = (LinearLayout) findViewById(R.id.containerscrollViewBottomBar);
        final FrameLayout mainView = (FrameLayout) findViewById(R.id.fragment_place);
        final LinearLayout bottomBarContainer = (LinearLayout) findViewById(R.id.bottomBarContainer);
        bottomBarContainer.setVisibility(View.VISIBLE);
        final LinearLayout containerscrollViewBottomBar = (LinearLayout) findViewById(R.id.containerscrollViewBottomBar);
        containerscrollViewBottomBar.setVisibility(View.VISIBLE);
        // Hides both the bar and the fragment area and shows the app name as the title. For an
        // individual app, a non-empty ERROR_MESSAGE_INDIVIDUAL_APP intent extra replaces the
        // default empty text.
        if (zcComponents.size() <= 0) {
            linearLayoutForBottomBar.setVisibility(View.GONE);
            mainView.setVisibility(View.GONE);
            final TextView titleTextView = (TextView) findViewById(R.id.actionBarTitle);
            titleTextView.setText(zcApplication.getAppName());
            final ProximaNovaTextView noComponentsAvailableTxtView = (ProximaNovaTextView) findViewById(R.id.textview_to_display_no_components_available);
            noComponentsAvailableTxtView.setVisibility(View.VISIBLE);
            if (MobileUtil.isIndividualMobileCreatorApp(getContext()) && getIntent() != null && getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP") != null
                    && getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP").length() > 0) {
                noComponentsAvailableTxtView.setText(getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP"));
            }
        } else if (zcComponents.size() == 1) {
            linearLayoutForBottomBar.setVisibility(View.GONE);
            if (!isConfigurationChangeFlow) {
                ZOHOCreator.setCurrentComponent(zcComponents.get(0));
                loadComponentFragment(zcComponents.get(0));
            }
        } else {
            // Clearing old tabs before adding new ones keeps each tab's child index equal to its
            // index in the list; the section click handler depends on that to find its section.
            linearLayoutForTabs.removeAllViews();
            linearLayoutForBottomBar.setVisibility(View.VISIBLE);
            bottomBarContainer.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= 21) {
                // Elevation and a bounds outline exist only from API 21, so older devices get a
                // flat bar.
                bottomBarContainer.setElevation(15 * scale);
                bottomBarContainer.setOutlineProvider(ViewOutlineProvider.BOUNDS);
            }
            final int themeColor = MobileUtil.getThemeColor(zcApplication.getThemeColor(), ComponentsInBottomBarActivity.this);
            if (loadOnlyComponentsInBottomBar) {
                for (int i = 0; i < zcComponents.size(); i++) {
                    RelativeLayout relLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_for_tabs_in_sectionsastab, null);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        relLayout.setBackground(getResources().getDrawable(R.drawable.bottom_bar_ripple_background));
                    } else {
                        relLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_bar_selector_background));
                    }
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int width = metrics.widthPixels;
                    // More than four tabs each get 2/9 of the screen width, so about 4.5 fit and
                    // the rest scroll. For example, 1080 px gives 240 px tabs. Otherwise the width
                    // is shared: 3 tabs on 1000 px get 333 px each, through integer division.
                    if (zcComponents.size() > 4) {
                        relLayout.setMinimumWidth(width * 2 / 9);
                    } else {
                        relLayout.setMinimumWidth(width / zcComponents.size());
                    }
                    relLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    final TextView textView = (TextView) relLayout.findViewById(R.id.textViewSecAsTab);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    final TextView iconTextView = (TextView) relLayout.findViewById(R.id.textViewSecIcon);
                    iconTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    setSectionOrComponentIconInTextView(this, zcComponents.get(i), iconTextView);
                    textView.setText(zcComponents.get(i).getComponentName());
                    // The first tab is highlighted on a fresh build. After a configuration change,
                    // the highlighted tab is the one whose component is the same object as the
                    // current component.
                    if ((i == 0 && !isConfigurationChangeFlow) || (isConfigurationChangeFlow && ZOHOCreator.getCurrentComponent() == zcComponents.get(i))) {
                        iconTextView.setTextColor(themeColor);
                        textView.setTextColor(themeColor);
                    }
                    linearLayoutForTabs.addView(relLayout);
                    // A final copy of the loop index for the listener, since Java requires
                    // captured locals to be final. It shadows the component field.
                    final int component = i;
                    relLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap that only dismisses a table tooltip does nothing else.
                            boolean isTooltipDismissed = MobileUtil.dismissTooltipInTableFragment(getContext());
                            if (!isTooltipDismissed) {
                                final Fragment frag = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
                                // Tapping the tab of the component already shown does nothing,
                                // because link names are compared.
                                if (!ZOHOCreator.getCurrentComponent().getComponentLinkName().equals(zcComponents.get(component).getComponentLinkName())) {
                                    // Kept because the inner listener's own v is the dialog
                                    // button, not the tab.
                                    final View view = v;
                                    // Leaving a form flagged for an exit alert first asks for
                                    // confirmation. OK switches tabs and clears the flag; the
                                    // other button only closes the dialog. Making the dialog
                                    // non-cancelable forces one of the two.
                                    if (ZOHOCreator.getCurrentComponent().getType().equals("form") && frag instanceof FormFragment && ((FormFragment) frag).isExitFormWithAlert()) {
                                        String backAlertMsg = getResources().getString(R.string.form_message_exitform_in_bottombar);
                                        final AlertDialog alertDialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(getContext(), "",
                                                backAlertMsg, getResources().getString(R.string.ui_label_ok));
                                        alertDialog.setCancelable(false);
                                        MobileUtil.getAlertDialogButton(alertDialog, AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                loadNextComponentInBottomBar(view, linearLayoutForTabs, component);
                                                if (frag instanceof FormFragment) {
                                                    ((FormFragment) frag).setExitFormWithAlert(false);
                                                }
                                                alertDialog.dismiss();
                                            }
                                        });
                                        MobileUtil.getAlertDialogButton(alertDialog, AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        loadNextComponentInBottomBar(v, linearLayoutForTabs, component);
                                    }
                                }
                            }
                        }
                    });
                }
                // On a fresh build, the fragment for the current component is loaded, which may be
                // the one doInBackground chose. If there is no current component, nothing is
                // loaded here.
                if (!isConfigurationChangeFlow) {
                    if (zcComponents.size() == 1) {
                        ZOHOCreator.setCurrentComponent(zcComponents.get(0));
                        loadComponentFragment(zcComponents.get(0));
                    } else if (ZOHOCreator.getCurrentComponent() != null) {
                        loadComponentFragment(ZOHOCreator.getCurrentComponent());
                    }
                }
                if (bottomBarContainer.getVisibility() == View.GONE) {
                    bottomBarContainer.setVisibility(View.VISIBLE);
                }
            } else {
                ZCSection section;
                for (int i = 0; i < zcSections.size(); i++) {
                    section = zcSections.get(i);
                    RelativeLayout relLayoutForBtn = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_for_tabs_in_sectionsastab, null);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        relLayoutForBtn.setBackground(getResources().getDrawable(R.drawable.bottom_bar_ripple_background));
                    } else {
                        relLayoutForBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_bar_selector_background));
                    }
                    final TextView textView = (TextView) relLayoutForBtn.findViewById(R.id.textViewSecAsTab);
                    final TextView iconTextView = (TextView) relLayoutForBtn.findViewById(R.id.textViewSecIcon);
                    setSectionOrComponentIconInTextView(this, zcSections.get(i), iconTextView);
                    textView.setText(section.getSectionName());
                    // After a configuration change the section holding the current component is
                    // highlighted.
                    if ((i == 0 && !isConfigurationChangeFlow) || (isConfigurationChangeFlow && section.getComponents().contains(ZOHOCreator.getCurrentComponent()))) {
                        iconTextView.setTextColor(themeColor);
                        textView.setTextColor(themeColor);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));
                    }
                    linearLayoutForTabs.addView(relLayoutForBtn);
                    relLayoutForBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This section tap stops any running task and hides the progress bar.
                            // It then resets every tab to the default colours and size, highlights
                            // the tapped tab and loads content for the chosen section.
                            boolean isTooltipDismissed = MobileUtil.dismissTooltipInTableFragment(getContext());
                            if (!isTooltipDismissed) {
                                if (asyncTask != null) {
                                    asyncTask.cancelAsyncTask();
                                }
                                MobileUtil.dismissProgressBar((RelativeLayout) findViewById(R.id.relativelayout_progressbar));
                                // The child index equals the section index because tabs were added
                                // in zcSections order after removeAllViews.
                                tabBarSelectionPosition = linearLayoutForTabs.indexOfChild(v);
                                int linaerLayoutChildCount = linearLayoutForTabs.getChildCount();
                                for (int i = 0; i < linaerLayoutChildCount; i++) {
                                    if (((RelativeLayout) linearLayoutForTabs.getChildAt(i)).findViewById(R.id.container_bottom_tab_bar) != null) {
                                        ProximaNovaTextView textView = (ProximaNovaTextView) ((RelativeLayout) linearLayoutForTabs.getChildAt(i)).findViewById(R.id.container_bottom_tab_bar).findViewById(R.id.textViewSecAsTab);
                                        textView.setTextColor(getResources().getColor(R.color.bottom_bar_text_color));
                                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_bar_textsize));
                                        ProximaNovaTextView icontextView = (ProximaNovaTextView) ((RelativeLayout) linearLayoutForTabs.getChildAt(i)).findViewById(R.id.container_bottom_tab_bar).findViewById(R.id.textViewSecIcon);
                                        icontextView.setTextColor(getResources().getColor(R.color.bottom_bar_text_icon_color_));
                                    }
                                }
                                ProximaNovaTextView textView = (ProximaNovaTextView) v.findViewById(R.id.textViewSecAsTab);
                                textView.setTextColor(themeColor);
                                ProximaNovaTextView iconTextView = (ProximaNovaTextView) v.findViewById(R.id.textViewSecIcon);
                                iconTextView.setTextColor(themeColor);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                        getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));
                                if (asyncTask != null) {
                                    asyncTask.cancelAsyncTask();
                                }
                                // A section with exactly one component becomes current and loads
                                // directly. Otherwise the fragment is set up for whatever
                                // component is already current.
                                if (zcSections.get(tabBarSelectionPosition).getComponents().size() == 1) {
                                    ZOHOCreator.setCurrentComponent(zcSections.get(tabBarSelectionPosition).getComponents().get(0));
                                    loadComponentFragment(zcSections.get(tabBarSelectionPosition).getComponents().get(0));
                                } else {
                                    setUpFragmentForComponent(ZOHOCreator.getCurrentComponent());
                                }
                            }
                        }
                    });
                }
                // On a fresh build the first section is shown, using the same rule as a tap: load
                // its only component, or set up the current one.
                if (!isConfigurationChangeFlow) {
                    if (zcSections.get(0).getComponents().size() == 1) {
                        ZOHOCreator.setCurrentComponent(zcSections.get(0).getComponents().get(0));
                        loadComponentFragment(zcSections.get(0).getComponents().get(0));
                    } else {
                        setUpFragmentForComponent(ZOHOCreator.getCurrentComponent());
                    }
                }
            }

        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void doInBackground() throws ZCException {
        if (state == 1 || state == 15) {
            // The reference id is comma-separated. Only its first token goes to the notification
            // parser, while the whole string is used for the lookup. The application is rebuilt
            // from the notification and made current. Its name falls back to the link name when it
            // is empty, and a section refetch is forced.
            if (isFromNotification && rfidWithAppOwner != null && !rfidWithAppOwner.isEmpty()) {
                String jsonNotification = ZOHOCreator.getRecordInfoFromRefId(rfidWithAppOwner);
                zcNotification = JSONParser.parseForNotification(rfidWithAppOwner.split(",")[0], jsonNotification);
                zcApplication = new ZCApplication(zcNotification.getAppOwnerName(), zcNotification.getAppDisplayName(), zcNotification.getAppLinkName(), false, null);
                ZOHOCreator.setCurrentApplication(zcApplication);
                ZOHOCreator.getRecordDBHelper().setApplicationSpecificPropertiesFromZCAppTable(zcApplication);
                if (zcApplication.getAppName() == null || zcApplication.getAppName().isEmpty()) {
                    zcApplication.setAppName(zcApplication.getAppLinkName());
                }
                isSectionListFetchNeeded = true;
            }
            List<ZCSection> sectionsListTemp = new ArrayList<ZCSection>();
            if (isOfflineToOnlineSwitching) {
                // After switching from offline to online, the list is reloaded with false for the
                // argument that the other call fills with network availability.
                zcSections = ZOHOCreator.loadSelectedApplication(ZOHOCreator.getCurrentApplication(), false, false);
            }
            // The sections are refetched when the list is null, a fetch or cache load is flagged,
            // a pull-to-refresh is running, or state is 15. Otherwise the existing list is copied.
            if (zcSections == null || isSectionListFetchNeeded || isLoadSectionsFromCache
                    || (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) || state == 15) {
                // The first state-1 load, with layoutType 1 or 6 or the cache flag set and not
                // returning from a notification, passes false for both flags. Clearing the cache
                // flag makes it apply only once.
                if (state == 1 && (layoutType == 1 || layoutType == 6 || isLoadSectionsFromCache) && !isFromNotificationBack) {
                    isLoadSectionsFromCache = false;
                    sectionsListTemp = ZOHOCreator.loadSelectedApplication(ZOHOCreator.getCurrentApplication(), false, false);
                } else {
                    sectionsListTemp = ZOHOCreator.loadSelectedApplication(ZOHOCreator.getCurrentApplication(), MobileUtil.isNetworkAvailable(ComponentsInBottomBarActivity.this), MobileUtil.isZohoBoxApp(getContext()));
                }
            } else {
                sectionsListTemp = new ArrayList<ZCSection>(zcSections);
            }
            boolean isNetworkAvailable = MobileUtil.isNetworkAvailable(ComponentsInBottomBarActivity.this);
            // Offline, zcSections keeps this adjusted list. Online, it is replaced below by a copy
            // of the unadjusted list.
            List<ZCSection> modifiedSectionList = MobileUtil.doWorkOnComponentsForOfflineAndReturnSectionList(isNetworkAvailable, zcApplication,
                    sectionsListTemp);
            if (!isNetworkAvailable) {
                isSectionListLoadedInOfflineMode = true;
            } else {
                isSectionListLoadedInOfflineMode = false;
            }
            zcSections = modifiedSectionList;

            if (isNetworkAvailable) {
                isSectionListLoadedInOfflineMode = false;
                zcSections = new ArrayList<ZCSection>(sectionsListTemp);
                if (zcApplication != null) {
                    // The language defaults to Locale.US ("en"). getLanguageCode yields a string
                    // split on "_". For "a_b", the type is "a" and the language "b". Without an
                    // underscore, the type is the whole string and the language stays "en".
                    String appLang = Locale.US.getLanguage();
                    String langType_appLanguage = MobileUtil.getLanguageCode(zcApplication, appLang, this);
                    String[] tokens = langType_appLanguage.split("_");
                    String langType = tokens[0];
                    if (tokens.length >= 2) {
                        appLang = tokens[1];
                    }
                    MobileUtil.addTranslationEvent(this, appLang, langType, zcApplication.getAppLinkName(), zcApplication.getAppOwner());
                    MobileUtil.changeLang(appLang, this);
                    MobileUtil.recreateSearchOperatorMap(this);
                }

                // Extra sections are added and the fetch flag is cleared only on a load that found
                // the network available.
                addOtherSectionsToZCSections(zcSections);
                isSectionListFetchNeeded = false;
            }
            // Components are flattened in section order after empty sections are removed. Sections
            // A{a1,a2} and B{b1} give [a1, a2, b1].
            removeEmptySection();
            if (zcComponents != null) {
                zcComponents.clear();
            }
            // Refreshed after the load, so the layoutType check above used the value from before
            // this run.
            layoutType = ZCTheme.getSectionListingType();
            if (zcSections.size() > 0) {
                for (int k = 0; k < zcSections.size(); k++) {
                    ZCSection section = zcSections.get(k);
                    List<ZCComponent> components = section.getComponents();
                    for (int l = 0; l < components.size(); l++) {
                        zcComponents.add(components.get(l));
                    }
                }
                // A current component is chosen only when components exist, no offline-to-online
                // switch is running, layoutType is neither 1 nor 6, and no pull-to-refresh is in
                // progress.
                if (zcComponents.size() > 0 && !isOfflineToOnlineSwitching && (
                        layoutType != 1 && layoutType != 6) && ((swiperefreshlayout == null || (swiperefreshlayout != null && !swiperefreshlayout.isRefreshing())))) {
                    // With a notification, the first component matching its owner, app and
                    // component link names becomes current. If none matches, the current component
                    // is left unchanged.
                    if (zcNotification != null && zcNotification.getCompLinkName() != null) {
                        for (int j = 0; j < zcComponents.size(); j++) {
                            ZCComponent zcComponent = zcComponents.get(j);
                            if (zcComponent.getAppOwner().equals(zcNotification.getAppOwnerName()) && zcComponent.getAppLinkName().equals(zcNotification.getAppLinkName()) && zcComponent.getComponentLinkName().equals(zcNotification.getCompLinkName())) {
                                ZOHOCreator.setCurrentComponent(zcComponent);
                                break;
                            }
                        }
                    } else {
                        // Without a notification, the first flattened component becomes current.
                        ZOHOCreator.setCurrentComponent(zcComponents.get(0));
                    }
                }
            }
        } else {
            if (state == 14) {
                if (getIntent().getBooleanExtra("ISCACHED", false)) {
                    // Cached views live in a table named after the owner, app and component
                    ZOHOCreator.getCurrentComponent().setOfflineStoredTableName("zc_" + ZOHOCreator.getCurrentComponent().getAppOwner() + "_" + ZOHOCreator.getCurrentComponent().getAppLinkName() + "_" + ZOHOCreator.getCurrentComponent().getComponentLinkName() + "_cache");
                }
                try {
                    ZCComponent zcCurrentComponent = ZOHOCreator.getCurrentComponent();
                    boolean isUserViewingOfflineView = false;
                    boolean isFromCached = false;
                    // The cached flag comes from ISCACHED only while offline saving is disabled.
                    // When it is enabled, the saved-view table below decides the source.
                    if (!ZOHOCreator.is_Save_Offline_Enabled && getIntent().getBooleanExtra("ISCACHED", false)) {
                        isFromCached = getIntent().getBooleanExtra("ISCACHED", false);
                    }
                    if (zcCurrentComponent != null) {
                        String tempOfflineViewTableName = ZOHOCreator.getRecordDBHelper().getSavedViewTableName(zcCurrentComponent.getAppLinkName(), zcCurrentComponent.getAppOwner(), zcCurrentComponent.getComponentLinkName());
                        // With a saved offline table, the component is marked as stored offline
                        // and pointed at that table. This happens when the user is viewing the
                        // offline view or the network is unavailable.
                        if (zcCurrentComponent != null && tempOfflineViewTableName != null && ZOHOCreator.is_Save_Offline_Enabled) {
                            if (ZOHOCreator.getRecordDBHelper().getIsUserViewingOfflineView(tempOfflineViewTableName)) {
                                isFromCached = false;
                                isUserViewingOfflineView = true;
                                zcCurrentComponent.setStoredInOffline(true);
                                zcCurrentComponent.setOfflineStoredTableName(tempOfflineViewTableName);
                            } else if (!MobileUtil.isNetworkAvailable(getContext())) {
                                isFromCached = false;
                                zcCurrentComponent.setStoredInOffline(true);
                                zcCurrentComponent.setOfflineStoredTableName(tempOfflineViewTableName);
                            }
                        }
                    }
                    boolean isNetworkAvailable = MobileUtil.isNetworkAvailable(ComponentsInBottomBarActivity.this);
                    // When the user is viewing the offline view, the load is made as if there were
                    // no network, even when one is available.
                    if (isUserViewingOfflineView) {
                        isNetworkAvailable = false;
                    }
                    ZOHOCreator.loadSelectedView(isNetworkAvailable, isFromCached, ZOHOCreator.getCurrentComponent());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            } else if (state == 12 || state == 13) {
                // For views opened from a section, the cache table name is set the same way and
                // ISFROMSECTION is also passed as the cached flag.
                if (getIntent().getBooleanExtra("ISFROMSECTION", false)) {
                    ZOHOCreator.getCurrentComponent().setOfflineStoredTableName("zc_" + ZOHOCreator.getCurrentComponent().getAppOwner() + "_" + ZOHOCreator.getCurrentComponent().getAppLinkName() + "_" + ZOHOCreator.getCurrentComponent().getComponentLinkName() + "_cache");
                }
                try {
                    ZOHOCreator.loadSelectedView(MobileUtil.isNetworkAvailable(ComponentsInBottomBarActivity.this), getIntent().getBooleanExtra("ISFROMSECTION", false), ZOHOCreator.getCurrentComponent());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
