/*
 * Builds the application's navigation drawer and shows the selected component in the fragment
 * area, choosing how by the layout type. buildHamburgerNew wires the drawer header, the
 * notification icon, the settings footer and the drawer listener. It then settles the current
 * component, rebuilds the section adapter and hands the component to setUpFragmentForComponent.
 * That method either shows a one-column list fragment, loads the component into a bottom bar, or
 * launches the component directly. loadNextComponentInBottomBar restyles the tapped tab and loads
 * its component. zcComponents must be filled before buildHamburgerNew runs, because its size
 * decides between loading a component and showing the no-screens message.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvokerExtended;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class ApplicationDashBoardActivity extends InAppUpdateActivity implements ZCTaskInvokerExtended
{

    /**
     * Drawer holding the navigation panel; the menu icon opens it, and it is closed after a tap on
     * a list row or section header.
     */
    private DrawerLayout mSlideHolder;
    private LinearLayout navigationLayout;
    /**
     * Replaced by a new adapter on every buildHamburgerNew call, which first reads the old
     * adapter's selected link name so the highlight carries over.
     */
    private HamburgerListAdapter adapComponents;
    /**
     * Sections handed to the adapter; zcComponents is the flat component list, and
     * loadNextComponentInBottomBar uses its position argument as an index into it.
     */
    private List<ZCSection> zcSections = new ArrayList<ZCSection>();
    private List<ZCComponent> zcComponents = new ArrayList<ZCComponent>();
    /**
     * Starts at 1, which takes the one-column list branch in setUpFragmentForComponent unless it
     * is changed first.
     */
    private int layoutType = 1;
    private ZCCustomTextView navigationIcon;

    private ZCAsyncTask asyncTask;
    /**
     * Set to true when setUpFragmentForComponent catches an IllegalStateException.
     */
    private boolean isIllegalStateExceptionOccured = false;
    /**
     * Child index of the tapped tab inside the bottom-bar layout, counted over all children,
     * including ones without a tab container.
     */
    private int tabBarSelectionPosition = 0;
    /**
     * Read once when the activity object is created; it supplies the drawer title and the tab
     * highlight color.
     */
    private ZCApplication zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication();

    /**
     * Points first to the drawer's offline-entries view and is re-pointed to the one-column
     * layout's view when that branch of setUpFragmentForComponent runs.
     */
    RelativeLayout offlineEntriesLayout = null;
    ZCCustomTextView offlineEntriesCountTextView = null;
    /**
     * Along with the customer-portal and individual-app checks, this decides whether the
     * notification icon, the settings footer and the offline-entry refresh on drawer events are
     * used.
     */
    private boolean isSingleCreatorWorkApp = false;
    /**
     * Passed to the one-column list fragment as IS_WORKAPP_SETUP_INCOMPLETE.
     */
    private boolean isShowSetupPendingErrorForWorkApp = false;

    private void buildHamburgerNew()
    {
        navigationLayout.setVisibility(View.VISIBLE);
        // Menu icon color precedence: white, then the app theme color if an app is current, then
        // the theme's menu icon color if it starts with "#". For example, "#333333" overrides the
        // app theme color.
        int appThemeColor = Color.WHITE;
        ZCApplication zcApp = ZOHOCreator.INSTANCE.getCurrentApplication();
        if (zcApp != null) {
            appThemeColor = ZCBaseUtil.getThemeColor(ZOHOCreator.INSTANCE.getCurrentApplication().getThemeColor(), this);
        }
        // Only values beginning with "#" are parsed, so any other value keeps the color chosen
        // above and never reaches parseColor.
        if (ZCTheme.INSTANCE.getMenuIconColor().startsWith("#")) {
            appThemeColor = Color.parseColor(ZCTheme.INSTANCE.getMenuIconColor());
        }
        navigationIcon.setTextColor(appThemeColor);

        RelativeLayout headerlayout = (RelativeLayout) findViewById(R.id.drawerHeaderLayout);
        ZCCustomTextView drawerTitle = (ZCCustomTextView) findViewById(R.id.drawerTitleTextview);
        drawerTitle.setText(zcApplication.getAppName());

        mSlideHolder.setScrimColor(0x4C000000);//about 30% alpha
        // The same three-way check recurs in this method and in the drawer listener; change all of
        // them together.
        if (isSingleCreatorWorkApp || ZCBaseUtil.isCustomerPortalApp(this) || ZCBaseUtil.isIndividualMobileCreatorApp(this)) {
            ZCCustomTextView userNotificationListIconTextView = (ZCCustomTextView) findViewById(R.id.drawerNotificationListIcon);
            userNotificationListIconTextView.setVisibility(View.VISIBLE);
            // The ripple exists only on API 21 and later; the oval mask keeps the touch ripple
            // circular, and the icon's current background is kept as the ripple's content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ShapeDrawable mask = new ShapeDrawable();
                mask.setShape(new OvalShape());
                mask.getPaint().setColor(Color.parseColor("#d6d6d6"));
                ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#d6d6d6"));//Ripple color
                RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, userNotificationListIconTextView.getBackground(), mask);
                userNotificationListIconTextView.setBackground(rippleDrawable);
            }

            userNotificationListIconTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent optionsIntent = new Intent(ApplicationDashBoardActivity.this, DashboardOptionsActivity.class);
                    optionsIntent.putExtra("LOAD_SCREEN", 102);
                    optionsIntent.putExtra("FROM_COMPONENTS", true);
                    // Called before the notification screen starts, so any preparation it does
                    // happens first.
                    onNotificationListIntentStarted();
                    ApplicationDashBoardActivity.this.startActivity(optionsIntent);
                }
            });
        }


        // Header color is decided once, at build time: the app theme color when a network is
        // available, opaque black when not.
        if (ZCBaseUtil.isNetworkAvailable(ApplicationDashBoardActivity.this)) {
            headerlayout.setBackgroundColor(getResources().getColor(ZCBaseUtil.getThemeColorId(ZOHOCreator.INSTANCE.getCurrentApplication().getThemeColor())));
        } else {
            int blackColor = 0xff000000;
            headerlayout.setBackgroundColor(blackColor);
        }


        offlineEntriesLayout = (RelativeLayout) findViewById(R.id.offline_entries_layout_hamburger);
        // Raised above its siblings and given focus so the badge is drawn over the drawer content.
        offlineEntriesLayout.bringToFront();
        offlineEntriesLayout.requestFocus();
        offlineEntriesCountTextView = (ZCCustomTextView) offlineEntriesLayout.findViewById(R.id.OfflineEntriesCountLayout_TextView_ComponentsInBottomBar);

        if (isSingleCreatorWorkApp || ZCBaseUtil.isCustomerPortalApp(this) || ZCBaseUtil.isIndividualMobileCreatorApp(this))
        {
            final RelativeLayout footerLayout = (RelativeLayout) findViewById(R.id.footerLayout);
            footerLayout.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                // The 60 dp elevation is converted to pixels, because setElevation takes pixels.
                footerLayout.setElevation(ZCBaseUtil.dpToPx(60, ApplicationDashBoardActivity.this));
            }

            final ZCCustomTextView settingsIconTextView = (ZCCustomTextView) findViewById(R.id.settingsIconTextView);

            // A "new feature" badge sits at the icon's top-right until the offline setup flow is
            // marked as notified.
            if (!MobileUtil.isOfflineSetupFlowNotified(this)) {
                settingsIconTextView.setSupportForegroundDrawable(ContextCompat.getDrawable(this, R.drawable.dashboard_settings_new_feature_notification_drawable), Gravity.TOP | Gravity.RIGHT);
            }

            footerLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // When the footer is tapped, the options screen opens at once and the badge is
                    // cleared 500 ms later, but only if the flow is still not marked as notified.
                    if(!MobileUtil.isOfflineSetupFlowNotified(ApplicationDashBoardActivity.this)) {
                        settingsIconTextView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                settingsIconTextView.setSupportForegroundDrawable(null,0);
                            }
                        }, 500);
                    }

                    Intent optionsIntent = new Intent(getContext(), DashboardOptionsActivity.class);
                    optionsIntent.putExtra("FROM_COMPONENTS", true);
                    optionsIntent.putExtra("LOAD_SCREEN", 105);
                    ApplicationDashBoardActivity.this.startActivity(optionsIntent);
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                footerLayout.setBackground(ZCBaseUtil.getRippleDrawable(footerLayout.getBackground()));
            }
        }

        final PinnedHeaderListView listViewStartScreenHamburger = (PinnedHeaderListView) findViewById(R.id.lstViewStratScreenHamburger);
        final ZCCustomTextView noScreensAvailableView = (ZCCustomTextView) findViewById(R.id.textview_to_display_no_components_available);


        final RelativeLayout navigationDrawerLayout = (RelativeLayout) findViewById(R.id.navigationDrawerLayout);

        // Each slide, open and close refreshes the offline-entry count for the three app kinds.
        // Open and close also switch the section list using the network state at that moment, not
        // the state at build time.
        mSlideHolder.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (isSingleCreatorWorkApp || ZCBaseUtil.isCustomerPortalApp(ApplicationDashBoardActivity.this) || ZCBaseUtil.isIndividualMobileCreatorApp(ApplicationDashBoardActivity.this)) {
                    setOfflineEntriesLayout();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Raised above the content and laid out again so the opened drawer is drawn on
                // top.
                navigationDrawerLayout.bringToFront();
                mSlideHolder.requestLayout();
                toggleOfflineAndOnlineSectionList(ZCBaseUtil.isNetworkAvailable(ApplicationDashBoardActivity.this));

                if (isSingleCreatorWorkApp || ZCBaseUtil.isCustomerPortalApp(ApplicationDashBoardActivity.this) || ZCBaseUtil.isIndividualMobileCreatorApp(ApplicationDashBoardActivity.this)) {
                    setOfflineEntriesLayout();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                toggleOfflineAndOnlineSectionList(ZCBaseUtil.isNetworkAvailable(ApplicationDashBoardActivity.this));
                if (isSingleCreatorWorkApp || ZCBaseUtil.isCustomerPortalApp(ApplicationDashBoardActivity.this) || ZCBaseUtil.isIndividualMobileCreatorApp(ApplicationDashBoardActivity.this)) {
                    setOfflineEntriesLayout();
                }
            }
        });

        // The menu icon opens the drawer, dismisses any snackbar, and hides the keyboard using the
        // focused view's window token; the null check skips this when no view has focus.
        navigationLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                mSlideHolder.openDrawer(Gravity.START);
                dismissSnackBar();
                if (ApplicationDashBoardActivity.this.getCurrentFocus() != null)
                {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(ApplicationDashBoardActivity.this.getCurrentFocus().getWindowToken(), 0);
                }
            }

        });

        // Resets the current component to the first one when none is set, or when it belongs to a
        // different app. For example, a leftover component from app "a" while app "b" is shown is
        // replaced by b's first component.
        if (ZOHOCreator.INSTANCE.getCurrentComponent() == null || !ZOHOCreator.INSTANCE.getCurrentComponent().getAppLinkName().equals(zcApplication.getAppLinkName()))
        {
            //Enters into only for the first time to set the first component as current component
            if (zcComponents.size() > 0)
            {
                ZOHOCreator.INSTANCE.setCurrentComponent(zcComponents.get(0));
            }

        }

        // Selection to highlight. A first build takes the current component's link name. A rebuild
        // keeps the old adapter's selection if it is non-empty, and otherwise stays "", even when
        // a current component exists.
        String currentLinkName = "";

        if (adapComponents == null)
        {
            if (ZOHOCreator.INSTANCE.getCurrentComponent() != null)
            {
                currentLinkName = ZOHOCreator.INSTANCE.getCurrentComponent().getComponentLinkName();
            }

        }
        if (adapComponents != null)
        {
            String tempCurrentLinkName = adapComponents.getSelectedComponentLinkName();
            if (tempCurrentLinkName != null && !tempCurrentLinkName.isEmpty())
            {
                currentLinkName = tempCurrentLinkName;
            }
        }

        adapComponents = new HamburgerListAdapter(this, zcSections, currentLinkName);
        listViewStartScreenHamburger.setAdapter(adapComponents);

        // Rows are clickable and a component is loaded only when the app has components; otherwise
        // the else branch clears the screen.
        if (zcComponents.size() > 0)
        {
            listViewStartScreenHamburger.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
                    // Closing is posted to the main-thread queue, so it runs after this click
                    // returns, while the component switch below starts immediately.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mSlideHolder.closeDrawer(Gravity.START);
                        }
                    });
                    // The adapter maps the section index and the row within that section to a
                    // component.
                    ZCComponent selectedComponent = (ZCComponent) adapComponents.getItem(section, position);
                    switchComponentInHamburger(selectedComponent);
                }

                @Override
                public void onSectionClick(AdapterView<?> adapterView, View view, int i, long l) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mSlideHolder.closeDrawer(Gravity.START);
                        }
                    });
                }
            });
            setUpFragmentForComponent(ZOHOCreator.INSTANCE.getCurrentComponent());
            noScreensAvailableView.setVisibility(View.GONE);
        }
        else
        {
            // With no components, any fragment still in the placeholder is removed so the
            // no-screens message is not hidden behind old content.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
            if (fragment != null)
            {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
            noScreensAvailableView.setText(R.string.sectionlist_message_noscreens);
            noScreensAvailableView.setVisibility(View.VISIBLE);
            // The intent's error text replaces the default message only when it is present and
            // non-empty.
            if(this.getIntent() != null && this.getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP") != null && this.getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP").length() > 0) {
                noScreensAvailableView.setText(this.getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP"));
            }
            // Clearing both the shared current component and the adapter selection leaves no stale
            // highlight for the next rebuild.
            ZOHOCreator.INSTANCE.setCurrentComponent(null);
            adapComponents.setCurrentSelection("");
            adapComponents.notifyDataSetChanged();
        }
    }

    private void setUpFragmentForComponent(ZCComponent component)
    {
        // Delegates with isFromResume set to false.
        setUpFragmentForComponent(component,false);
    }

    @SuppressLint("NewApi")
    protected void setUpFragmentForComponent(ZCComponent component, boolean isFromResume)
    {
        TextView actionBarTitleTextView = (TextView) findViewById(R.id.actionBarTitle);

        // Resets the title before any branch sets its own, so a branch that fails part-way leaves
        // the reset title.
        resetActionBarTitle();

        try
        {
            // Layout types 1 and 6 show the component list fragment. commitAllowingStateLoss lets
            // the replace go through even after the activity's state has been saved.
            if ((layoutType == 1) || (layoutType == 6))
            {
                actionBarTitleTextView.setText(ZOHOCreator.INSTANCE.getCurrentApplication().getAppName());
                Fragment componentListFragment = new OneColumnComponentsListFragment();
                Bundle extra = new Bundle();
                extra.putBoolean("IS_WORKAPP_SETUP_INCOMPLETE",isShowSetupPendingErrorForWorkApp);
                componentListFragment.setArguments(extra);

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, componentListFragment);
                fragmentTransaction.commitAllowingStateLoss();

                // Re-points the offline-entry fields from the drawer's view to the one-column
                // layout's view; later updates go to this one.
                offlineEntriesLayout = (RelativeLayout) findViewById(R.id.offline_entries_layout_for_one_col_layout);
                offlineEntriesLayout.bringToFront();
                offlineEntriesLayout.requestFocus();
                offlineEntriesCountTextView = (ZCCustomTextView) offlineEntriesLayout.findViewById(R.id.OfflineEntriesCountLayout_TextView_ComponentsInBottomBar);

            }
            else if ((layoutType == 3) || (layoutType == 4))
            {
                actionBarTitleTextView.setText(ZOHOCreator.INSTANCE.getCurrentApplication().getAppName());
                loadComponentInBottomBar(component, isFromResume);
            }
            else
            {
                // Other layout types highlight the shared current component in the drawer, use the
                // passed component's name as the title, and start it with flags true and false.
                if (adapComponents != null)
                {
                    adapComponents.setCurrentSelection(ZOHOCreator.INSTANCE.getCurrentComponent().getComponentLinkName());
                    adapComponents.notifyDataSetChanged();
                }
                actionBarTitleTextView.setText(component.getComponentName());
                startComponentIntent(component,true,false);
            }

        }
        catch (IllegalStateException illegalStateException)
        {
            isIllegalStateExceptionOccured = true;
            illegalStateException.printStackTrace();
        }
    }

    private void loadNextComponentInBottomBar(View view, LinearLayout baseLayoutForBottomBar, int position, ZCComponent bottomBarComponent)
    {
        // A still-running load is cancelled and its progress bar dismissed before the new
        // component loads, so the old result cannot land over it.
        if (asyncTask != null)
        {
            asyncTask.cancelAsyncTask();
        }
        ZCBaseUtil.dismissProgressBar((RelativeLayout) findViewById(R.id.relativelayout_progressbar));
        tabBarSelectionPosition = baseLayoutForBottomBar.indexOfChild(view);
        int totalCount = baseLayoutForBottomBar.getChildCount();
        // Every child is cast to LinearLayout, so the bar must contain only LinearLayouts. Only
        // children with a tab container are reset to the default text color, text size and icon
        // color.
        for (int i = 0; i < totalCount; i++)
        {
            if (((LinearLayout) baseLayoutForBottomBar.getChildAt(i)).findViewById(R.id.container_bottom_tab_bar) != null)
            {
                ((ZCCustomTextView) ((LinearLayout) baseLayoutForBottomBar.getChildAt(i)).findViewById(R.id.container_bottom_tab_bar).findViewById(R.id.textViewSecAsTab)).setTextColor(getResources().getColor(R.color.bottom_bar_text_color));
                ((ZCCustomTextView) ((LinearLayout) baseLayoutForBottomBar.getChildAt(i)).findViewById(R.id.container_bottom_tab_bar).findViewById(R.id.textViewSecAsTab)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_bar_textsize));
                ((ZCCustomTextView) ((LinearLayout) baseLayoutForBottomBar.getChildAt(i)).findViewById(R.id.container_bottom_tab_bar).findViewById(R.id.textViewSecIcon)).setTextColor(getResources().getColor(R.color.bottom_bar_text_icon_color_));
            }
        }
        ((ZCCustomTextView) view.findViewById(R.id.textViewSecAsTab)).setTextColor(ZCBaseUtil.getThemeColor(zcApplication.getThemeColor(), this));
        ((ZCCustomTextView) view.findViewById(R.id.textViewSecIcon)).setTextColor(ZCBaseUtil.getThemeColor(zcApplication.getThemeColor(), this));

        // Without a given component, fall back to the one at the given position
        if (bottomBarComponent == null)
        {
            // The position must be a valid index into zcComponents, or get throws
            // IndexOutOfBoundsException.
            bottomBarComponent = zcComponents.get(position);
        }
        // The shared current component is updated before loadComponentFragment is called with the
        // same component.
        ZOHOCreator.INSTANCE.setCurrentComponent(bottomBarComponent);
        loadComponentFragment(bottomBarComponent);
    }

}
