/*
 * Builds the app's navigation drawer of sections and components and swaps the main fragment area
 * to match the chosen component and the app's layout type. buildHamburgerNew styles the drawer,
 * wires its listeners and fills a HamburgerListAdapter. It then either loads the current component
 * through setUpFragmentForComponent or clears the fragment area and shows a message. The selected
 * component is shared through ZOHOCreator's current component and the adapter's selection. Any
 * running asyncTask is cancelled before a drawer item or bottom-bar tab switches the shown
 * component.
 */
package com.zoho.creator.a;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class ComponentsInBottomBarActivity extends ZCActionBarActivity implements
        ZCTaskInvoker {

    /**
     * Drawer holding the navigation panel; the navigation icon opens it and every drawer item or
     * section tap closes it again.
     */
    private DrawerLayout mSlideHolder;

    /**
     * Read only to show its first email address in the drawer footer; when it is null the footer
     * keeps the email view's layout text.
     */
    private ZOHOUser zohoUser;

    private ProximaNovaTextView navigationIcon;

    private LinearLayout navigationLayout;

    /**
     * Sections handed to the drawer adapter, which groups components under pinned section headers.
     */
    private List<ZCSection> zcSections = new ArrayList<ZCSection>();

    /**
     * Components of the app; an empty list switches the drawer into its "no screens" state, and
     * bottom-bar tabs index into it.
     */
    private List<ZCComponent> zcComponents = new ArrayList<ZCComponent>();

    /**
     * Chooses the branch in setUpFragmentForComponent; with the default of 1 a one-column
     * component list is shown.
     */
    private int layoutType = 1;

    private ZCComponent component;

    /**
     * Recreated on every buildHamburgerNew call, but a non-empty selection from the previous
     * adapter is carried into the new one.
     */
    private HamburgerListAdapter adapComponents;

    /**
     * Set when a fragment change throws IllegalStateException, so the failed switch is recorded
     * instead of crashing the activity.
     */
    private boolean isIllegalStateExceptionOccured = false;

    /**
     * Cancelled before another component is loaded, so a late result from the previous load does
     * not land on the new screen.
     */
    private ZCAsyncTask asyncTask;

    public PageFragment pageFrag = null;

    /**
     * Index of the bottom-bar tab last tapped, taken from the tab's position among its siblings.
     */
    private int tabBarSelectionPosition = 0;

    /**
     * Captured once when the activity object is created; several other reads ask ZOHOCreator for
     * the current application again instead.
     */
    private ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
    /**
     * Points at whichever offline-entries overlay was looked up last: the drawer's one in
     * buildHamburgerNew, or the one-column layout's one in setUpFragmentForComponent.
     */
    RelativeLayout offlineEntriesLayout = null;
    ProximaNovaTextView offlineEntriesCountTextView = null;

    /**
     * Styles the drawer header and footer, attaches the drawer and list listeners, builds the
     * adapter with a kept or default selection, then loads the current component or shows the
     * empty message.
     */
    private void buildHamburgerNew() {
        navigationLayout.setVisibility(View.VISIBLE);
        // The icon colour starts as white, is replaced by the app's theme colour when an app is
        // set, and a menu icon colour beginning with "#" overrides both, since only then can
        // Color.parseColor read it.
        int labelColor = Color.WHITE;
        if (ZOHOCreator.getCurrentApplication() != null) {
            labelColor = MobileUtil.getThemeColor(ZOHOCreator.getCurrentApplication().getThemeColor(), this);
        }

        if (ZCTheme.getMenuIconColor().startsWith("#")) {
            labelColor = Color.parseColor(ZCTheme.getMenuIconColor());
        }
        navigationIcon.setTextColor(labelColor);
        LinearLayout drawerTitleLinearLayout = (LinearLayout) findViewById(R.id.drawerHeaderLayout);
        ProximaNovaTextView drawerTitleTextview = (ProximaNovaTextView) findViewById(R.id.drawerTitleTextview);
        drawerTitleTextview.setText(zcApplication.getAppName());

        mSlideHolder.setScrimColor(0x4C000000);
        // The header takes the theme colour only while online and turns black offline, giving a
        // visible cue of the offline state.
        if (MobileUtil.isNetworkAvailable(this)) {
            drawerTitleLinearLayout.setBackgroundColor(getResources().getColor(MobileUtil.getThemeColorId(ZOHOCreator.getCurrentApplication().getThemeColor())));
        } else {
            drawerTitleLinearLayout.setBackgroundColor(Color.BLACK);
        }

        // The offline-entries overlay is brought to the front so it draws above its siblings
        // inside the drawer.
        offlineEntriesLayout = (RelativeLayout) findViewById(R.id.offline_entries_layout_hamburger);
        offlineEntriesLayout.bringToFront();
        offlineEntriesLayout.requestFocus();
        offlineEntriesCountTextView = (ProximaNovaTextView) offlineEntriesLayout
                .findViewById(R.id.OfflineEntriesCountLayout_TextView_ComponentsInBottomBar);


        // The footer with email, sign-out and feedback is shown only for individual-app and
        // customer-portal builds; other builds leave it in its layout state.
        if (MobileUtil.isIndividualMobileCreatorApp(getContext()) || MobileUtil.isCustomerPortalApp(this)) {
            RelativeLayout footerLayout = (RelativeLayout) findViewById(R.id.footerLayout);
            footerLayout.setVisibility(View.VISIBLE);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                footerLayout.setElevation(MobileUtil.dpToPx(60, getContext()));
            }
            ProximaNovaTextView userEmailIdTextView = (ProximaNovaTextView) findViewById(R.id.userEmailIdTextView);
            if (zohoUser != null) {
                // The first email address is shown only when the user has at least one.
                if (zohoUser.getEmailAddresses().size() > 0) {
                    String userName = zohoUser.getEmailAddresses().get(0);
                    userEmailIdTextView.setText(userName);
                }
            }
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            ProximaNovaTextView signoutView = (ProximaNovaTextView) findViewById(R.id.signoutView);
            signoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobileUtil.signOut(getContext(), false);
                }
            });

            // Feedback opens FormActivity with IS_FEEDBACK_FORM set, so the form screen knows it
            // is showing the feedback form.
            ProximaNovaTextView feedBackLayout = (ProximaNovaTextView) findViewById(R.id.feedbackLayout);
            feedBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), FormActivity.class);
                    intent.putExtra("IS_FEEDBACK_FORM", true);
                    startActivity(intent);
                }
            });
        }
        final ListView lstComponents = (PinnedHeaderListView) findViewById(R.id.lstViewStratScreenHamburger);

        final ProximaNovaTextView noComponentsAvailableTxtView = (ProximaNovaTextView) findViewById(R.id.textview_to_display_no_components_available);

        final RelativeLayout navigationDrawerLayout = (RelativeLayout) findViewById(R.id.navigationDrawerLayout);
        // Every slide, open and close refreshes the offline-entries count for the two app types
        // with a footer, and open and close also re-toggle the section list for the current
        // network state.
        mSlideHolder.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (MobileUtil.isCustomerPortalApp(ComponentsInBottomBarActivity.this) || MobileUtil.isIndividualMobileCreatorApp(ComponentsInBottomBarActivity.this)) {
                    setOfflineEntriesLayout();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Bringing the panel to the front and asking for a new layout keeps the open
                // drawer drawn above the fragment content.
                navigationDrawerLayout.bringToFront();
                mSlideHolder.requestLayout();
                toggleOfflineAndOnlineSectionList(MobileUtil.isNetworkAvailable(ComponentsInBottomBarActivity.this));
                if (MobileUtil.isCustomerPortalApp(ComponentsInBottomBarActivity.this) || MobileUtil.isIndividualMobileCreatorApp(ComponentsInBottomBarActivity.this)) {
                    setOfflineEntriesLayout();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                toggleOfflineAndOnlineSectionList(MobileUtil.isNetworkAvailable(ComponentsInBottomBarActivity.this));
                if (MobileUtil.isCustomerPortalApp(ComponentsInBottomBarActivity.this) || MobileUtil.isIndividualMobileCreatorApp(ComponentsInBottomBarActivity.this)) {
                    setOfflineEntriesLayout();
                }
            }
        });
        // Opening the drawer also dismisses the snackbar and hides the keyboard, but only when no
        // table tooltip had to be dismissed first.
        navigationLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSlideHolder.openDrawer(Gravity.START);
                if (!MobileUtil.dismissTooltipInTableFragment(getContext())) {
                    dismissSnackBar();
                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }
        });


        // Each rebuild makes the first component current, replacing whatever component was current
        // before.
        if (zcComponents.size() > 0) {
            ZOHOCreator.setCurrentComponent(zcComponents.get(0));

        }
        String selectedComponentLinkName = "";

        if (adapComponents == null && ZOHOCreator.getCurrentComponent() != null) {
            selectedComponentLinkName = ZOHOCreator.getCurrentComponent().getComponentLinkName();
        }

        if (adapComponents != null) {
            String adapterSelectedComponentLinkName = adapComponents.getSelectedComponentLinkName();
            if (adapterSelectedComponentLinkName != null && !adapterSelectedComponentLinkName.isEmpty()) {
                selectedComponentLinkName = adapterSelectedComponentLinkName;
            }
        }

        adapComponents = new HamburgerListAdapter(getContext(),
                zcSections, selectedComponentLinkName);

        lstComponents.setAdapter(adapComponents);

        // Item clicks are wired only when there are components; otherwise the list has nothing to
        // select.
        if (zcComponents.size() > 0) {

            lstComponents
                    .setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> adapterView,
                                                View view, int section, int position, long id) {
                            // Closing is posted to the main handler so it runs after the click
                            // handling below has finished.
                            new Handler().post(new Runnable() {

                                @Override
                                public void run() {
                                    mSlideHolder.closeDrawer(Gravity.START);
                                }
                            });

                            ZCComponent component = adapComponents
                                    .getItem(section, position);
                            if (asyncTask != null) {
                                asyncTask.cancelAsyncTask();
                            }

                            // A sync component is handled by the application sync task, and the
                            // shown fragment and the highlighted entry stay unchanged; any other
                            // component becomes current, is loaded and is highlighted.
                            if (!doApplicationSyncTaskIfComponentIsSyncComponent(component)) {
                                ZOHOCreator.setCurrentComponent(component);
                                setUpFragmentForComponent(ZOHOCreator
                                        .getCurrentComponent());
                                noComponentsAvailableTxtView.setVisibility(View.GONE);
                                adapComponents.setCurrentSelection(component.getComponentLinkName());
                                adapComponents.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onSectionClick(
                                AdapterView<?> adapterView, View view,
                                int section, long id) {
                            new Handler().post(new Runnable() {

                                @Override
                                public void run() {
                                    mSlideHolder.closeDrawer(Gravity.START);
                                }
                            });

                        }
                    });

            setUpFragmentForComponent(ZOHOCreator.getCurrentComponent());
            noComponentsAvailableTxtView.setVisibility(View.GONE);
        } else {
            // With no components, any fragment still in the content area is removed, so an old
            // screen does not remain under the message.
            Fragment fragment = getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_place);
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment)
                        .commit();
            }
            noComponentsAvailableTxtView.setText(R.string.sectionlist_message_noscreens);
            noComponentsAvailableTxtView.setVisibility(View.VISIBLE);
            // An individual app can replace the default message with a non-empty
            // ERROR_MESSAGE_INDIVIDUAL_APP extra from its launching intent.
            if (MobileUtil.isIndividualMobileCreatorApp(getContext()) && getIntent() != null) {
                if (getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP") != null
                        && getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP").length() > 0) {
                    noComponentsAvailableTxtView.setText(getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP"));
                }
            }
            // The current component and the drawer highlight are both cleared, so no entry appears
            // selected.
            ZOHOCreator.setCurrentComponent(null);
            adapComponents.setCurrentSelection("");
            adapComponents.notifyDataSetChanged();
        }
    }


    private void buildPopUpMenuInActionBar() {

    }

    /**
     * Fills the content area according to layoutType, setting the action bar title to the app name
     * for list layouts or to the component name when the component itself is opened.
     */
    @SuppressLint("NewApi")
    protected void setUpFragmentForComponent(ZCComponent currentComponent) {
        TextView titleTextView = (TextView) findViewById(R.id.actionBarTitle);
        resetActionBarTitle();
        try {
            // Layout types 1 and 6 show a one-column component list, 3 and 4 a bottom bar list;
            // any other type opens the component itself.
            if (layoutType == 1 || layoutType == 6) {
                boolean updateSectionList = false;
                // The section list is refreshed at most once per app: the flag is set only when
                // the app parcel and its owner and link name are present, the device is online,
                // and the files map holds 1 under "SECTION_<owner>_<linkName>". That entry is then
                // set to 2, so with value 1 the first call refreshes and a second call sees 2 and
                // does not.
                if (getIntent().getParcelableExtra("ZCAPPLICATION") != null
                        && zcApplication != null
                        && zcApplication.getAppOwner() != null
                        && zcApplication.getAppLinkName() != null) {
                    if (MobileUtil.isNetworkAvailable(this)) {
                        HashMap<String, Integer> filesHashMap = ZOHOCreator.getFilesHashmap();
                        Integer value = filesHashMap.get("SECTION_" + zcApplication.getAppOwner() + "_" + zcApplication.getAppLinkName());
                        if (value != null && value == 1) {
                            filesHashMap.put("SECTION_" + zcApplication.getAppOwner() + "_" + zcApplication.getAppLinkName(), 2);
                            updateSectionList = true;
                        }
                    }
                }
                titleTextView.setText(ZOHOCreator.getCurrentApplication()
                        .getAppName());
                OneColumnComponentFragment componentsListFragment = new OneColumnComponentFragment();

                // The refresh decision reaches the list fragment only through the
                // UPDATE_SECTION_LIST argument.
                Bundle bundle = new Bundle();
                bundle.putBoolean("UPDATE_SECTION_LIST", updateSectionList);
                componentsListFragment.setArguments(bundle);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, componentsListFragment);
                fragmentTransaction.commit();
                // The one-column layout has its own offline overlay, so the shared fields are
                // pointed at it for later count updates.
                offlineEntriesLayout = (RelativeLayout) findViewById(R.id.offline_entries_layout_for_one_col_layout);
                offlineEntriesLayout.bringToFront();
                offlineEntriesLayout.requestFocus();
                offlineEntriesCountTextView = (ProximaNovaTextView) offlineEntriesLayout
                        .findViewById(R.id.OfflineEntriesCountLayout_TextView_ComponentsInBottomBar);

            } else if (layoutType == 3 || layoutType == 4) {
                titleTextView.setText(ZOHOCreator.getCurrentApplication()
                        .getAppName());
                Fragment componentsListFragment = new BottomBarComponentsListFragment();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, componentsListFragment);
                fragmentTransaction.commit();
            } else {
                // Before the component is opened, the drawer highlight is moved to the current
                // component's link name, while the title uses the component passed in.
                if (adapComponents != null) {
                    adapComponents.setCurrentSelection(ZOHOCreator.getCurrentComponent().getComponentLinkName());
                    adapComponents.notifyDataSetChanged();
                }
                titleTextView.setText(currentComponent.getComponentName());
                startComponentIntent(currentComponent, true, false);

            }
        } catch (IllegalStateException e) {
            // Fragment commits can throw IllegalStateException, for example after the activity's
            // state has been saved; the flag records this and the content area is left as it was.
            isIllegalStateExceptionOccured = true;
            e.printStackTrace();
        }
    }


    /**
     * Returns the public pageFrag field, which stays null until some caller assigns it.
     */
    public Fragment getCurrentFragment() {
        return pageFrag;
    }

    /**
     * Replaces the content area with an EmptyFragment that is given the network state at the time
     * of the call.
     */
    private void setupEmptyFragment() {
        Fragment fr = new EmptyFragment(MobileUtil.isNetworkAvailable(this));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, fr);
        fragmentTransaction.commit();
    }

    /**
     * Switches the shown component from a bottom-bar tab: v is the tapped tab and component is its
     * index into zcComponents. Every tab is reset to the normal colours and size before the tapped
     * one is tinted with the theme colour.
     */
    private void loadNextComponentInBottomBar(View v,
                                              LinearLayout linearLayoutForTabs, int component) {
        if (asyncTask != null) {
            asyncTask.cancelAsyncTask();
        }
        MobileUtil.dismissProgressBar((RelativeLayout) findViewById(R.id.relativelayout_progressbar));
        // indexOfChild gives -1 when v is not a direct child of the tab row.
        tabBarSelectionPosition = linearLayoutForTabs.indexOfChild(v);
        int linaerLayoutChildCount = linearLayoutForTabs.getChildCount();
        for (int j = 0; j < linaerLayoutChildCount; j++) {
            // Children without the tab container are skipped, so only real tabs are restyled;
            // every child is cast to RelativeLayout.
            if (((RelativeLayout) linearLayoutForTabs.getChildAt(j)).findViewById(R.id.container_bottom_tab_bar) != null) {
                ProximaNovaTextView textView = (ProximaNovaTextView) ((RelativeLayout) linearLayoutForTabs
                        .getChildAt(j)).findViewById(R.id.container_bottom_tab_bar).findViewById(
                        R.id.textViewSecAsTab);
                textView.setTextColor(getResources().getColor(R.color.bottom_bar_text_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_bar_textsize));
                ProximaNovaTextView icontextView = (ProximaNovaTextView) ((RelativeLayout) linearLayoutForTabs
                        .getChildAt(j)).findViewById(R.id.container_bottom_tab_bar)
                        .findViewById(R.id.textViewSecIcon);
                icontextView.setTextColor(getResources().getColor(R.color.bottom_bar_text_icon_color_));
            }
        }
        int themeColor = MobileUtil.getThemeColor(
                zcApplication.getThemeColor(), this);
        ProximaNovaTextView textView = (ProximaNovaTextView) v
                .findViewById(R.id.textViewSecAsTab);
        textView.setTextColor(themeColor);
        ProximaNovaTextView iconTextView = (ProximaNovaTextView) v
                .findViewById(R.id.textViewSecIcon);
        iconTextView.setTextColor(themeColor);
        // The index must lie inside zcComponents, otherwise get throws IndexOutOfBoundsException
        // after the tab styling has already changed.
        ZOHOCreator.setCurrentComponent(zcComponents.get(component));
        loadComponentFragment(zcComponents.get(component));
    }

}
