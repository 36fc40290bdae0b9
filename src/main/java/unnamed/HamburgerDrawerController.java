/*
 * Runs a dashboard screen whose component list sits in a slide-out navigation drawer, while the
 * chosen component is shown as a fragment in the activity's fragment_place container. setupViews
 * must run before the other methods: it looks up the drawer, header, list, empty-state labels and
 * badge views and stores them in fields. Most later methods stop with throwUninitialized followed
 * by throw null when a field they need is still null. showComponents builds or refreshes the list
 * adapter from the view model's config and then picks a component. selectComponent records the
 * choice in the shared view model, highlights it in the list and posts the actual load to the main
 * thread. Back presses go through navigateBack, which handles an open drawer, lets the current
 * fragment intercept, or falls back to selectDefaultComponent.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.OfflineService;
import com.zoho.creator.app.OfflineServiceLocator;
import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.customviews.customrecyclerview.CustomLinearLayoutManager;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.CustomSupportToolbar;
import com.zoho.creator.ui.base.EnvironmentConfigureLayout;
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.staterestoration.ActivityStateRestorationSupportHandler;
import com.zoho.creator.ui.base.theme.ui.ZCTheme;
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/*
 * Renders the main section‑list using a navigation‑drawer layout.
 */
public final class HamburgerDrawerController extends BaseDashboardBottomBar {

    /**
     * App configuration given at construction. Its category picks the toolbar icon tint and the
     * header color, and its appName is the title shown when no component is selected.
     */
    public final AppDetails sectionListConfig;
    /**
     * Drawer root found in setupViews. It can be null, so setupViews and navigateBack check it
     * before each use.
     */
    public DrawerLayout drawerLayout;
    /**
     * Title and section header inside the drawer, built in setupViews. bindTitleItem and
     * bindTitleSection throw if it has not been built yet.
     */
    public SearchBarView titleViewConstructor;
    /**
     * Count badge on the drawer's notification icon. It is assigned only when notifications are
     * enabled, so otherwise setNotificationCount does nothing.
     */
    public ZCCustomTextView notificationCountTextView;
    public LinearLayout drawerTitleLayout;
    /**
     * Drawer list of components. showComponents installs or updates its adapter, and
     * showNoComponents detaches it.
     */
    public CustomRecyclerView hamburgerListView;
    /**
     * Empty-state labels. showNoComponents shows them; showComponents and selectComponent hide
     * them again.
     */
    public ZCCustomTextView noComponentsAvailableTxtView;
    public ZCCustomTextView startScreenNoComponentsAvailableTxtView;
    /**
     * Toolbar title view set in setupToolbar. It stays null when the toolbar view is missing, so
     * selectComponent and showNoComponents update it only when present.
     */
    public ZCCustomTextView titleTextView;

    /**
     * The activity, view model and response handler go to the base class constructor; the
     * activity, viewModel, toolbarView and showNavigationIcon members used below are inherited
     * from there.
     */
    public HamburgerDrawerController(ApplicationDashboardActivityKt activity,
            SectionListViewModel viewModel,
            AppDetails sectionListConfig,
            ResponseHandler responseHandler) {
        super(activity, viewModel, responseHandler);
        this.sectionListConfig = sectionListConfig;
    }

    @Override
    public final boolean supportsHamburgerMenu() {
        // Unconditionally true for this drawer-based layout.
        return true;
    }

    @Override
    public final EnvironmentConfigureLayout getEnvironmentConfigureLayout() {
        // Looks up the same environment bar that setupViews configures. The cast yields null when
        // the id is absent and throws ClassCastException when the view has another type.
        View v = activity.findViewById(R.id.section_list_environment_configure_layout);
        return (EnvironmentConfigureLayout) v;
    }

    @Override
    public final boolean setupToolbar(CustomSupportToolbar toolbar) {
        CustomSupportToolbar customToolbar = toolbar;
        HostActivity hostActivity = this.activity;
        CustomSupportToolbar customSupportToolbar = this.toolbarView;
        AccountInfo2 selectedSection = this.viewModel.getSelectedSection();
        String title;
        // The assignment inside the condition keeps the section title only when both the selected
        // section and its title are non-null; otherwise the action bar gets an empty title.
        if (selectedSection == null || (title = selectedSection.title) == null) {
            title = "";
        }
        // The action bar is set up on the inherited toolbarView, while the navigation views below
        // are looked up in the toolbar passed as the argument.
        ZCBaseUtil.setupActionBar(hostActivity, customSupportToolbar, 0, title, -1);
        this.titleTextView = this.toolbarView != null ? this.toolbarView.findViewById(R.id.actionBarTitle) : null;
        DrawerLayout drawerLayout2 = hostActivity.findViewById(R.id.startup_drawer_layout);
        DrawerLayout drawerLayout3 = drawerLayout2;
        LinearLayout navigationLayout = customToolbar.findViewById(R.id.navigationLayout);
        LinearLayout navigationLayout2 = navigationLayout;
        ZCCustomTextView customTextView = customToolbar.findViewById(R.id.navigationIcon);
        ZCCustomTextView customTextView2 = customTextView;
        ImageView navigationIconImageView = (ImageView) customToolbar.findViewById(R.id.navigationIconImageView);
        ZCBaseUtilKt baseUtilKt = ZCBaseUtilKt.INSTANCE;
        // The tint starts as the theme color for the app's category. The icon color from ZCTheme
        // replaces it only when it starts with "#", e.g. "#FF5722"; Color.parseColor throws
        // IllegalArgumentException if the rest is not a valid color.
        int primaryColor = ZCBaseUtilKt.getThemeColor(hostActivity, this.sectionListConfig.category);
        String themeColor = ZCTheme.Companion.getIconColor(hostActivity);
        if (StringUtils2.startsWith(themeColor, "#", false)) {
            primaryColor = Color.parseColor(themeColor);
        }
        // The navigation layout and the hamburger image are made visible and the text icon is set
        // to gone, so only the image shows. SRC_ATOP paints the tint over the image's opaque
        // pixels only.
        navigationLayout2.setVisibility(0);
        navigationIconImageView.setImageResource(R.drawable.hamburger_menu_icon_for_new_theme);
        navigationIconImageView.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        navigationIconImageView.setVisibility(0);
        customTextView2.setVisibility(8);
        // The listener is attached to the whole navigation layout rather than the image alone, so
        // taps anywhere in it reach ActionClickListener12 along with the drawer and this
        // controller.
        navigationLayout2.setOnClickListener(new ActionClickListener12(2, drawerLayout3, this));
        return true;
    }

    @Override
    public final boolean handleBackPressed(BackPressedInterceptor interceptor) {
        // Passes true so that navigateBack closes an open drawer after a delay, or falls back to a
        // default component, instead of finishing the activity.
        return navigateBack(true, interceptor);
    }

    @Override
    public final void setupViews() {
        View viewByIdBase = this.activity.findViewById(R.id.startup_drawer_layout);
        // The drawer may be missing from the layout. The scrim color and drawer listener below are
        // therefore applied only when it was found.
        this.drawerLayout = (DrawerLayout) viewByIdBase;
        View viewByIdBase2 = this.activity.findViewById(R.id.drawerAppIconLayout);
        ConstraintLayout appIconLayout = (ConstraintLayout) viewByIdBase2;
        View viewByIdBase3 = this.activity.findViewById(R.id.drawerHeaderLayout);
        this.drawerTitleLayout = (LinearLayout) viewByIdBase3;
        View viewByIdBase4 = this.activity.findViewById(R.id.drawerTitleTextviewLayout);
        LinearLayout linearLayout = (LinearLayout) viewByIdBase4;
        DrawerLayout drawerLayout2 = this.drawerLayout;
        if (drawerLayout2 != null) {
            drawerLayout2.setScrimColor(Color.parseColor("#4c000000"));
        }
        // The app icon layout is shown only when the inherited showNavigationIcon flag is set;
        // otherwise it keeps the visibility from the layout.
        if (this.showNavigationIcon) {
            appIconLayout.setVisibility(0);
        }
        // The SearchBarView wraps the drawer title layout. It must exist before the title is set
        // below and before bindTitleItem or bindTitleSection are called.
        this.titleViewConstructor = new SearchBarView(this.activity, linearLayout);
        ((ZCCustomTextView) appIconLayout.findViewById(R.id.actionbar_menu_image)).setTextSize(1, 24.0f);
        ZCBaseUtilKt baseUtilKt = ZCBaseUtilKt.INSTANCE;
        ApplicationDashboardActivityKt activity = this.activity;
        String string = activity.getString(R.string.icon_applications);
        // The applications icon is drawn with a count of 0.
        ZCBaseUtilKt.setIconWithCount(activity, appIconLayout, string, 0, -1, 0, 0);
        SearchBarView searchBarView = this.titleViewConstructor;
        if (searchBarView == null) {
            MediaUtils2.throwUninitialized("titleViewConstructor");
            throw null;
        }
        // The drawer title shows the app name from the configuration, or null when there is no
        // configuration.
        searchBarView.setTitle(this.sectionListConfig != null ? this.sectionListConfig.appName : null);
        SearchBarView searchBarView2 = this.titleViewConstructor;
        if (searchBarView2 == null) {
            MediaUtils2.throwUninitialized("titleViewConstructor");
            throw null;
        }
        searchBarView2.listener = new ActionLambda4(this, 19);
        SectionListViewModel sectionListViewModel = this.viewModel;
        // The notification icon is wired only when the view model's section state enables
        // notifications. When it is not, notificationCountTextView stays null.
        if (sectionListViewModel.sectionState.notificationsEnabled) {
            View viewByIdBase5 = activity.findViewById(R.id.drawerNotificationListIconLayout);
            ConstraintLayout notificationIconLayout = (ConstraintLayout) viewByIdBase5;
            // Anchor the count badge to the right of the vertical guideline
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the layout's current constraints, so only the badge's start anchor
            // changes when the set is applied back.
            constraintSet.clone(notificationIconLayout);
            constraintSet.clear(com.zoho.creator.ui.base.R.id.actionbar_notifcation_textview, 1);
            constraintSet.connect(com.zoho.creator.ui.base.R.id.actionbar_notifcation_textview, 2,
                    com.zoho.creator.ui.base.R.id.actionbar_menu_vertical_guideline, 1);
            constraintSet.applyTo(notificationIconLayout);
            ZCCustomTextView customTextView = (ZCCustomTextView) notificationIconLayout.findViewById(R.id.actionbar_menu_image);
            ZCCustomTextView notificationCountTextView = this.notificationCountTextView = (ZCCustomTextView) notificationIconLayout.findViewById(com.zoho.creator.ui.base.R.id.actionbar_notifcation_textview);
            customTextView.setTextSize(1, 24.0f);
            String string2 = activity.getString(R.string.icon_notification);
            Integer selectedIndex = sectionListViewModel.getSelectedIndex();
            // The count passed here is the view model's selected index, or 0 when there is none.
            // The badge background color comes from a resource.
            ZCBaseUtilKt.setIconWithCount(activity, notificationIconLayout, string2, selectedIndex != null ? selectedIndex.intValue() : 0, -1, -1, activity.getColor(com.zoho.creator.ui.base.R.color.notification_icon_count_bg_color));
            // The badge starts hidden. setNotificationCount later shows it for a nonzero count.
            notificationCountTextView.setVisibility(8);
            // The oval ShapeDrawable is the ripple's mask, so the press highlight is clipped to a
            // circle. The layout's existing background is kept as the ripple's content layer.
            ShapeDrawable shapeDrawable = new ShapeDrawable();
            shapeDrawable.setShape(new OvalShape());
            shapeDrawable.getPaint().setColor(Color.parseColor("#d6d6d6"));
            notificationIconLayout.setBackground(new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#d6d6d6")), notificationIconLayout.getBackground(), shapeDrawable));
            int m = ZCBaseUtil.dpToPx(activity, 5);
            notificationIconLayout.setPadding(m, m, m, m);
            // The click handler for this icon is created with 2, and the app icon's handler at the
            // end of this method with 1.
            notificationIconLayout.setOnClickListener(new DrawerClickListener(this, 2));
            notificationIconLayout.setVisibility(0);
        }
        // The drawer header gets one of three backgrounds. Colored headers in dark mode use the
        // dark-mode drawable, colored headers in light mode use the category's header color, and
        // otherwise a fixed color int is used. applyDrawerHeaderTheme repeats these branches.
        if (ZCBaseUtil.isColoredHeaderEnabled(activity)) {
            boolean isDarkMode = ZCBaseUtilKt.isDarkMode(activity);
            View view = this.drawerTitleLayout;
            if (isDarkMode) {
                if (view == null) {
                    MediaUtils2.throwUninitialized("drawerTitleLayout");
                    throw null;
                }
                view.setBackground(ZCBaseUtilKt.getDarkModeBackground(activity, R.color.dark_mode_black_color_code, R.color.sixteen_percent_white));
            } else {
                if (view == null) {
                    MediaUtils2.throwUninitialized("drawerTitleLayout");
                    throw null;
                }
                int headerColor = ZCBaseUtil.getHeaderColor(activity, this.sectionListConfig.category);
                view.setBackground(new ColorDrawable(headerColor));
            }
        } else {
            View view2 = this.drawerTitleLayout;
            if (view2 == null) {
                MediaUtils2.throwUninitialized("drawerTitleLayout");
                throw null;
            }
            view2.setBackground(new ColorDrawable(-16777216));
        }
        View viewByIdBase6 = activity.findViewById(R.id.offline_entries_layout_hamburger);
        // The offline entries block inside the drawer is handed to the base class for setup.
        setupOfflineEntriesLayout((RelativeLayout) viewByIdBase6);
        // The footer is configured only when the section state enables it. It is raised by an
        // elevation of 60 dp converted to pixels and given a ripple over its current background.
        if (sectionListViewModel.sectionState.footerEnabled) {
            View viewByIdBase7 = activity.findViewById(R.id.footerLayout);
            RelativeLayout relativeLayout = (RelativeLayout) viewByIdBase7;
            relativeLayout.setVisibility(0);
            relativeLayout.setElevation(ZCBaseUtil.convertDpToPixel(activity, 60));
            View viewByIdBase8 = activity.findViewById(R.id.settingsIconTextView);
            ZCCustomTextView customTextView2 = (ZCCustomTextView) viewByIdBase8;
            OfflineService offlineService = OfflineServiceLocator.service;
            UnitResult unitResult = UnitResult.INSTANCE;
            // The footer click handler receives the settings icon view.
            relativeLayout.setOnClickListener(new DrawerClickListener(this, customTextView2));
            relativeLayout.setBackground(ZCBaseUtil.getRippleBackground(activity, relativeLayout.getBackground()));
            Drawable drawable = relativeLayout.getBackground();
            ZCBaseUtilKt.applyRippleColor(activity, drawable, R.color.sixteen_percent_white);
        }
        View viewByIdBase9 = activity.findViewById(R.id.lstViewStratScreenHamburger);
        CustomRecyclerView customRecyclerView = (CustomRecyclerView) viewByIdBase9;
        this.hamburgerListView = customRecyclerView;
        // The list gets its layout manager and item animator here, but no adapter; showComponents
        // attaches one later.
        customRecyclerView.setLayoutManager(new CustomLinearLayoutManager(activity));
        CustomRecyclerView customRecyclerView2 = this.hamburgerListView;
        if (customRecyclerView2 == null) {
            MediaUtils2.throwUninitialized("hamburgerListView");
            throw null;
        }
        customRecyclerView2.setItemAnimator(new MoveFadeItemAnimator(customRecyclerView2));
        View viewByIdBase10 = activity.findViewById(R.id.textview_to_display_no_components_available);
        this.noComponentsAvailableTxtView = (ZCCustomTextView) viewByIdBase10;
        View viewByIdBase11 = activity.findViewById(R.id.hamburger_start_screen_no_components_available_textview);
        startScreenNoComponentsAvailableTxtView = (ZCCustomTextView) viewByIdBase11;
        View viewByIdBase12 = activity.findViewById(R.id.navigationDrawerLayout);
        RelativeLayout navigationDrawerLayout = (RelativeLayout) viewByIdBase12;
        // The drawer panel starts invisible rather than gone, so it still takes part in layout.
        // DrawerPanelListener receives the panel and this controller.
        navigationDrawerLayout.setBackground(ZCBaseUtilKt.getDrawerBackground(activity, R.color.hamburger_drawer_bg, R.color.twelve_percent_white));
        navigationDrawerLayout.setVisibility(4);
        DrawerLayout drawerLayout3 = this.drawerLayout;
        if (drawerLayout3 != null) {
            drawerLayout3.setDrawerListener(new DrawerPanelListener(navigationDrawerLayout, this));
        }
        EnvironmentConfigureLayout layout = (EnvironmentConfigureLayout) activity.findViewById(R.id.section_list_environment_configure_layout);
        HashMap map = ZCAppViewModelStoreOwners.viewModelStores;
        // The environment bar is set up with two view models: the app-level ZCAppViewModel from
        // the store owner for this app configuration, and this screen's SectionListViewModel.
        ZCAppViewModel appViewModel = (ZCAppViewModel) ZCAppViewModelStoreOwners.getOwner(activity, this.sectionListConfig).getViewModel();
        layout.setup(activity, appViewModel, sectionListViewModel);
        // The app icon's click handler is attached last, after everything it could reach has been
        // set up.
        appIconLayout.setOnClickListener(new DrawerClickListener(this, 1));
    }

    @Override
    public final void applyDrawerHeaderTheme(boolean z) {
        // Looks up the header view again by id instead of reading drawerTitleLayout. This only
        // needs the activity's layout to be inflated.
        HostActivity hostActivity = this.activity;
        View viewByIdBase = hostActivity.findViewById(R.id.drawerHeaderLayout);
        LinearLayout view = (LinearLayout) viewByIdBase;
        // true applies the colored-header theme (dark-mode drawable or the category's header
        // color); false applies the same fixed color as setupViews' non-colored path.
        if (z) {
            ZCBaseUtilKt baseUtilKt = ZCBaseUtilKt.INSTANCE;
            if (ZCBaseUtilKt.isDarkMode(hostActivity)) {
                view.setBackground(ZCBaseUtilKt.getDarkModeBackground(hostActivity, R.color.dark_mode_black_color_code, R.color.sixteen_percent_white));
            } else {
                view.setBackground(new ColorDrawable(ZCBaseUtil.getHeaderColor(hostActivity, this.sectionListConfig.category)));
            }
        } else {
            view.setBackground(new ColorDrawable(-16777216));
        }
    }

    @Override
    public final void bindTitleItem(ToolbarOptions toolbarOptions, ComponentsSourceInfo componentsSourceInfo) {
        // Forwards to the drawer's SearchBarView. It throws if setupViews has not created the view
        // yet.
        SearchBarView searchBarView = this.titleViewConstructor;
        if (searchBarView != null) {
            searchBarView.bindItem(toolbarOptions, componentsSourceInfo);
        } else {
            MediaUtils2.throwUninitialized("titleViewConstructor");
            throw null;
        }
    }

    @Override
    public final void bindTitleSection(ToolbarOptions toolbarOptions, List list) {
        SearchBarView searchBarView = this.titleViewConstructor;
        if (searchBarView != null) {
            // Section lists are always bound with true as the third argument.
            searchBarView.bindSections(toolbarOptions, list, true);
        } else {
            MediaUtils2.throwUninitialized("titleViewConstructor");
            throw null;
        }
    }

    @Override
    public final void setNotificationCount(int i) {
        // Returns early when notifications are disabled, because the badge view was never looked
        // up.
        ZCCustomTextView countTextView = this.notificationCountTextView;
        if (countTextView == null) {
            return;
        }
        // The text is updated even for zero, but the badge is hidden then: 3 shows "3", 0 hides
        // it, and a negative count is shown as is.
        countTextView.setText(String.valueOf(i));
        if (i == 0) {
            countTextView.setVisibility(8);
        } else {
            countTextView.setVisibility(0);
        }
    }

    /**
     * Loads the given component into the content area.
     *
     * @param component the component to load
     * @param loadType  how the component is being loaded
     */
    @Override
    public final void loadComponent(AccountInfo2 component, LoadType loadType) {
        // The third argument to selectComponent is whether the component's id is a key in the
        // section source's headers map. It is false when there is no source or no headers.
        // selectComponent uses it to decide whether to try highlighting by position in the
        // adapter's callback items.
        AbstractConfig config = this.viewModel.sectionSource;
        boolean containsKey = false;
        if (config != null) {
            Callback2 headers = config.getHeaders();
            if (headers != null) {
                String str = component.id;
                containsKey = headers.map.containsKey(str);
            }
        }
        selectComponent(component, loadType, containsKey);
    }

    @Override
    public final void saveInstanceState(ActivityStateRestorationSupportHandler handler, Bundle bundle) {
        // The loaded fragment is saved under "LOADED_COMPONENT" only when a selection is pending
        // in the view model and a fragment occupies fragment_place; otherwise nothing is written
        // to the bundle.
        Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        if (this.viewModel.pendingSelection != null && fragment != null) {
            handler.saveFragment(bundle, fragment, "LOADED_COMPONENT");
        }
    }

    @Override
    public final void showComponents(AbstractConfig config, AccountInfo2 component, ViewState3 viewState) {
        // The list is shown only when config is non-null and isEnabled() returns false. A null
        // config, or one whose isEnabled() returns true, goes to showNoComponents.
        if (config != null && !config.isEnabled()) {
            ZCCustomTextView zCCustomTextView = this.noComponentsAvailableTxtView;
            if (zCCustomTextView == null) {
                MediaUtils2.throwUninitialized("noComponentsAvailableTxtView");
                throw null;
            }
            zCCustomTextView.setVisibility(8);
            ZCCustomTextView zCCustomTextView2 = this.startScreenNoComponentsAvailableTxtView;
            if (zCCustomTextView2 == null) {
                MediaUtils2.throwUninitialized("startScreenNoComponentsAvailableTxtView");
                throw null;
            }
            zCCustomTextView2.setVisibility(8);
            CustomRecyclerView customRecyclerView = this.hamburgerListView;
            if (customRecyclerView == null) {
                MediaUtils2.throwUninitialized("hamburgerListView");
                throw null;
            }
            // The first call builds the adapter, and later calls feed new headers, items and retry
            // policy into the existing one. Clearing the adapter in showNoComponents therefore
            // forces a fresh build next time.
            RecyclerView.Adapter adapter = customRecyclerView.getAdapter();
            if (adapter == null) {
                CustomRecyclerView customRecyclerView2 = this.hamburgerListView;
                if (customRecyclerView2 == null) {
                    MediaUtils2.throwUninitialized("hamburgerListView");
                    throw null;
                }
                Callback2 headers = config.getHeaders();
                ApplicationDashboardActivityKt activity = this.activity;
                // Pagination is chained: the listener is shared by the viewport observer and the
                // helper, and the helper is given to the new adapter.
                ComponentsPaginationListener paginationListener = new ComponentsPaginationListener(this, activity, this.viewModel, activity, customRecyclerView2, headers);
                ViewportObserver viewportObserver = new ViewportObserver(paginationListener);
                ViewportPaginationHelper paginationHelper = new ViewportPaginationHelper(paginationListener, viewportObserver);
                ComponentsAdapter componentsAdapter = ComponentsAdapterFactory.createAdapter(activity, config.getSessionInfo(), config.getHeaders(), config.getItems(), config.getRetryPolicy(), paginationHelper);
                CustomRecyclerView customRecyclerView3 = this.hamburgerListView;
                if (customRecyclerView3 == null) {
                    MediaUtils2.throwUninitialized("hamburgerListView");
                    throw null;
                }
                customRecyclerView3.setAdapter(componentsAdapter);
            } else {
                ComponentsAdapterFactory.updateAdapter(adapter, config.getHeaders(), config.getItems(), config.getRetryPolicy(), false);
            }
        } else {
            showNoComponents();
        }
        // The load type is derived from the view state once and reused by whichever branch below
        // loads a component.
        LoadType loadType = NavigationMapper.fromViewState(viewState);
        // Component choice falls through in order: an explicit component, then the first config
        // item matching the predicate, then a fallback left in the holder, and finally the empty
        // state. A null config stops right after the list handling.
        if (component != null) {
            loadComponent(component, loadType);
            return;
        }
        if (config == null) {
            return;
        }
        // The holder is passed to the predicate, and whatever value it has after the scan is used
        // as the fallback when no item matched.
        ValueHolder holder = new ValueHolder(0);
        List componentList = config.getItems();
        AccountInfo2 firstMatch = new FilterTransformer(2, componentList, false).firstMatching(new SetResultLambda(6, holder));
        if (firstMatch != null) {
            selectComponent(firstMatch, loadType, false);
            return;
        }
        Object fallback = holder.value;
        if (fallback != null) {
            selectComponent((AccountInfo2) fallback, loadType, false);
            return;
        }
        showNoComponents();
    }

    /**
     * Selects and loads a component, optionally highlighting it in the drawer list.
     */
    public final void selectComponent(AccountInfo2 component, LoadType loadType, boolean z) {
        // Both flags are computed before updateSelection changes the view model's state. They
        // compare the component with the pending selection and with the current section's
        // groupKey, and SelectionRunnable needs the values from before the change.
        SectionListViewModel sectionListViewModel = this.viewModel;
        Pair3 selectedSectionForLoading = sectionListViewModel.pendingSelection;
        boolean isPendingSelection = MediaUtils2.areEqual(component, selectedSectionForLoading != null ? (AccountInfo2) selectedSectionForLoading.first : null);
        AccountInfo2 selectedSection = sectionListViewModel.getSelectedSection();
        boolean isSameGroup = MediaUtils2.areEqual(selectedSection != null ? selectedSection.groupKey : null, component.groupKey);
        ZCCustomTextView zCCustomTextView = this.noComponentsAvailableTxtView;
        if (zCCustomTextView == null) {
            MediaUtils2.throwUninitialized("noComponentsAvailableTxtView");
            throw null;
        }
        zCCustomTextView.setVisibility(8);
        ZCCustomTextView zCCustomTextView2 = this.startScreenNoComponentsAvailableTxtView;
        if (zCCustomTextView2 == null) {
            MediaUtils2.throwUninitialized("startScreenNoComponentsAvailableTxtView");
            throw null;
        }
        zCCustomTextView2.setVisibility(8);
        // The empty-state labels are hidden and the current content is cleared before the new
        // selection is recorded and loaded.
        clearContent();
        TextView textView = this.titleTextView;
        if (textView != null) {
            textView.setText(component.title);
        }
        // Records the new selection in the view model, passing the highlight flag through, before
        // the list is updated to match.
        sectionListViewModel.updateSelection(component, z, true);
        CustomRecyclerView customRecyclerView = this.hamburgerListView;
        if (customRecyclerView == null) {
            MediaUtils2.throwUninitialized("hamburgerListView");
            throw null;
        }
        RecyclerView.Adapter adapter = customRecyclerView.getAdapter();
        if (adapter != null) {
            String str = component.sectionName;
            if (adapter instanceof ComponentsAdapter) {
                ComponentsAdapterState state = ((ComponentsAdapter) adapter).adapterState;
                ComponentsDataHolder componentsDataHolder = state.dataHolder;
                List sections = componentsDataHolder.sections;
                boolean positionSelected = false;
                // With the flag set, the component is looked up by id in the adapter's callback
                // items, and its index is handed to selectPosition. For example, with item ids [a,
                // b, c] and component id c the index is 2; with no match it becomes -1 and nothing
                // is selected here.
                if (z) {
                    Callback2 callback = state.callback;
                    if (callback != null) {
                        Iterator it = callback.items.iterator();
                        int index = 0;
                        while (true) {
                            if (it.hasNext()) {
                                if (MediaUtils2.areEqual(((ChannelConfig) it.next()).id, component.id)) {
                                    break;
                                }
                                index++;
                            } else {
                                index = -1;
                                break;
                            }
                        }
                        if (index != -1) {
                            Callback2 callback2 = state.callback;
                            state.selectPosition(index, callback2);
                            positionSelected = true;
                        }
                    }
                }
                // When no position was selected, the matching section entry is found instead. The
                // component's sectionName is used directly when present; otherwise the first item
                // matching the ActionLambda4 predicate supplies its sectionName. The first entry
                // with that name is passed to DispatchingLambda2, and nothing happens when none is
                // found.
                if (!positionSelected) {
                    DispatchingLambda2 dispatchingLambda2 = new DispatchingLambda2(20, state, component);
                    if (str != null) {
                        SectionEntry entry = null;
                        Iterator it2 = sections.iterator();
                        while (it2.hasNext()) {
                            Object next = it2.next();
                            if (MediaUtils2.areEqual(((SectionEntry) next).name, str)) {
                                entry = (SectionEntry) next;
                                break;
                            }
                        }
                        if (entry != null) {
                            dispatchingLambda2.invoke(entry);
                        }
                    } else {
                        ChannelConfig match = new FilterTransformer(2, sections, false).firstMatching(new ActionLambda4(component, 18));
                        if (match != null) {
                            SectionEntry entry2 = null;
                            Iterator it3 = sections.iterator();
                            while (it3.hasNext()) {
                                Object next = it3.next();
                                if (MediaUtils2.areEqual(((SectionEntry) next).name, match.sectionName)) {
                                    entry2 = (SectionEntry) next;
                                    break;
                                }
                            }
                            if (entry2 != null) {
                                dispatchingLambda2.invoke(entry2);
                            }
                        }
                    }
                }
            }
        }
        // The load is posted to the main looper instead of run inline, so it starts after the
        // current work finishes. It captures the load type, both earlier flags and the highlight
        // flag.
        new Handler(Looper.getMainLooper()).post(new SelectionRunnable(loadType, isPendingSelection, this, component, z, isSameGroup));
    }

    public final void showNoComponents() {
        ApplicationDashboardActivityKt activity = this.activity;
        // Any fragment in fragment_place is removed through a new back stack record on the support
        // fragment manager before the empty state is shown.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        if (fragment != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
            transaction.p(fragment);
            transaction.j();
        }
        TextView textView = this.titleTextView;
        if (textView != null) {
            // The toolbar title falls back to the app name, because no component is selected.
            textView.setText(this.sectionListConfig.appName);
        }
        ZCCustomTextView zCCustomTextView = this.noComponentsAvailableTxtView;
        if (zCCustomTextView == null) {
            MediaUtils2.throwUninitialized("noComponentsAvailableTxtView");
            throw null;
        }
        zCCustomTextView.setText(activity.getResources().getString(R.string.sectionlist_nocomponents));
        ZCCustomTextView zCCustomTextView2 = this.noComponentsAvailableTxtView;
        if (zCCustomTextView2 == null) {
            MediaUtils2.throwUninitialized("noComponentsAvailableTxtView");
            throw null;
        }
        zCCustomTextView2.setVisibility(0);
        CustomRecyclerView customRecyclerView = this.hamburgerListView;
        if (customRecyclerView == null) {
            MediaUtils2.throwUninitialized("hamburgerListView");
            throw null;
        }
        // Detaching the adapter empties the list and makes the next showComponents call build a
        // new adapter instead of updating this one.
        customRecyclerView.setAdapter(null);
        ZCCustomTextView zCCustomTextView3 = this.startScreenNoComponentsAvailableTxtView;
        if (zCCustomTextView3 != null) {
            zCCustomTextView3.setVisibility(0);
        } else {
            MediaUtils2.throwUninitialized("startScreenNoComponentsAvailableTxtView");
            throw null;
        }
    }

    /**
     * Handles back press within the drawer panel. Returns true if the event was
     * consumed (e.g., closing the drawer).
     */
    public final boolean navigateBack(boolean z, BackPressedInterceptor interceptor) {
        ApplicationDashboardActivityKt activity = this.activity;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        DrawerLayout drawerLayout2 = this.drawerLayout;
        if (drawerLayout2 != null) {
            // The drawer branch runs only when DrawerLayout's lookup returns a view that passes
            // its static check.
            View drawerView = drawerLayout2.f(8388611);
            if (drawerView != null ? DrawerLayout.l(drawerView) : false) {
                // The keyboard is hidden only when a view has focus, because
                // hideSoftInputFromWindow needs that view's window token.
                if (activity.getCurrentFocus() != null) {
                    Object systemService = activity.getSystemService("input_method");
                    InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                    View currentFocus = activity.getCurrentFocus();
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                if (fragment instanceof ZCFragment) {
                    // Here the fragment gets no callback, so it can only consume the press or
                    // decline it.
                    if (((ZCFragment) fragment).interceptBackPress(null)) {
                        return true;
                    }
                }
                // With z false the activity finishes at once. Otherwise CloseDrawerRunnable runs
                // 150 ms later on a Handler tied to the current thread's looper. Either way the
                // press counts as handled.
                if (!z) {
                    activity.finish();
                } else {
                    new Handler().postDelayed(new CloseDrawerRunnable(this, 0), 150L);
                }
                return true;
            }
        }
        // When the drawer branch did not apply and z is false, the activity finishes and the press
        // is handled.
        if (!z) {
            activity.finish();
            return true;
        }
        // Prepare guarded back press callback for delegated handling
        GuardedBackPressCallback guardedBack = new GuardedBackPressCallback(this, interceptor);
        if ((fragment instanceof ZCFragment) && ((ZCFragment) fragment).interceptBackPress(guardedBack)) {
            return true;
        }
        return selectDefaultComponent();
    }

    public final boolean selectDefaultComponent() {
        SectionListViewModel sectionListViewModel = this.viewModel;
        // A selectedSection field already set in the view model wins. The platform rules below run
        // only when it is null.
        AccountInfo2 defaultComponent = sectionListViewModel.selectedSection;
        if (defaultComponent == null) {
            ViewComponent singleViewComponent = null;
            boolean resolved = false;
            AppDetails zcApp = sectionListViewModel.zcApp;
            if (zcApp != null) {
                AbstractConfig config = sectionListViewModel.sectionSource;
                if (config != null) {
                    int platform = zcApp.platform;
                    List components = config.getItems();
                    // An empty or missing item list leaves the default unresolved, so the method
                    // returns false further down.
                    if (components != null && !components.isEmpty()) {
                        // Platforms 3, 5 and 7 take the first item matching DispatchFunction4.
                        // Platforms 1 and 6 continue only when the app lists no supported stages;
                        // any other value leaves the default unresolved.
                        if (platform == 3 || platform == 5 || platform == 7) {
                            defaultComponent = new FilterTransformer(2, components, false).firstMatching(new DispatchFunction4(18));
                            resolved = true;
                        } else if (platform == 1 || platform == 6) {
                            ArrayList arrayList = zcApp.supportedStages;
                            if (arrayList == null || arrayList.isEmpty()) {
                                Object firstItem = ListUtils3.firstOrNull(components);
                                ParcelableRecord firstGroup = firstItem instanceof ParcelableRecord ? (ParcelableRecord) firstItem : null;
                                Object secondItem = ListUtils3.getOrNull(1, components);
                                ParcelableRecord secondGroup = secondItem instanceof ParcelableRecord ? (ParcelableRecord) secondItem : null;
                                ArrayList children;
                                // Single group holding a single child: the first ViewComponent
                                // among its children becomes the candidate. If the child is not a
                                // ViewComponent, throwNoSuchElement is called and the method gives
                                // up.
                                if (components.size() == 1 && firstGroup != null && (children = firstGroup.children).size() == 1) {
                                    // A single group holding a single entry: use its view component
                                    Iterator it = children.iterator();
                                    Object next;
                                    do {
                                        if (!it.hasNext()) {
                                            ThrowingFactory.throwNoSuchElement("Collection contains no element matching the predicate.");
                                            return false;
                                        }
                                        next = it.next();
                                    } while (!(next instanceof ViewComponent));
                                    singleViewComponent = (ViewComponent) next;
                                } else if (components.size() == 2 && firstGroup != null && secondGroup != null && firstGroup.children.size() == 1 && secondGroup.children.size() == 1) {
                                    // Two single-entry groups, one of them "Others": use the entry of the other group
                                    int size = components.size();
                                    ParcelableRecord parcelableRecord = null;
                                    boolean hasOthersGroup = false;
                                    // For two single-child groups labelled "Sales" and "Others"
                                    // (compared with the localized others string), hasOthersGroup
                                    // becomes true and Sales is kept, so Sales' only child becomes
                                    // the default. If neither group is labelled "Others", or both
                                    // are, no default is chosen.
                                    for (int i2 = 0; i2 < size; i2++) {
                                        Object obj = components.get(i2);
                                        ParcelableRecord group = obj instanceof ParcelableRecord ? (ParcelableRecord) obj : null;
                                        if (group != null) {
                                            String str = group.label;
                                            int i3 = R.string.sectionsettings_label_others;
                                            ApplicationDashboardActivityKt activity = this.activity;
                                            if (MediaUtils2.areEqual(str, activity.getString(i3))) {
                                                hasOthersGroup = true;
                                            } else {
                                                parcelableRecord = group;
                                            }
                                        }
                                    }
                                    if (hasOthersGroup && parcelableRecord != null) {
                                        ArrayList otherChildren = parcelableRecord.children;
                                        if (!otherChildren.isEmpty()) {
                                            defaultComponent = (ViewComponent) otherChildren.get(0);
                                            resolved = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only the single-group path leaves its result in singleViewComponent. When no path
            // resolved, this copies it, or null when that path did not run.
            if (!resolved) {
                defaultComponent = singleViewComponent;
            }
        }
        ChannelConfig sectionData = sectionListViewModel.getSelectedSection();
        AbstractConfig config2 = sectionListViewModel.sectionSource;
        // A component is loaded only when a section source exists, a request is pending, both a
        // default and a current selection exist, and their ids differ. When the default id equals
        // the selected id, the method returns false, so the back press is not used to reload what
        // is already shown.
        if (config2 == null || !sectionListViewModel.hasPendingRequest || defaultComponent == null || sectionData == null || MediaUtils2.areEqual(defaultComponent.id, sectionData.id)) {
            return false;
        }
        // The default is resolved to a full component from the source's cache entry and loaded
        // with an unspecified load type. loadComponent then works out the highlight flag from the
        // headers map.
        AccountInfo2 component = SectionFinder.findComponent(config2.getCacheEntry(), defaultComponent);
        loadComponent(component, LoadType.UNSPECIFIED);
        return true;
    }

}
