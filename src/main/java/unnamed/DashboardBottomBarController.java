/*
 * Runs a dashboard screen that shows components through a bottom tab bar, a fragment area and a
 * toolbar navigation icon. initViews must run first: it fills the view fields that later reads
 * guard with MediaUtils2.throwUninitializedProperty. bindDashboard turns the dashboard into tab
 * data, builds a TabMenuManager with optional favourites and More tabs, then picks a component.
 * showComponent records that component in the shared SectionListViewModel, highlights its tab and
 * posts a ShowComponentRunnable to the main looper. Back presses go to the profile popup, then a
 * favourites search, then the current ZCFragment, and only then to redirectToDefaultComponent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.CustomSupportToolbar;
import com.zoho.creator.ui.base.EnvironmentConfigureLayout;
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper;
import com.zoho.creator.ui.base.staterestoration.ActivityStateRestorationSupportHandler;
import com.zoho.creator.ui.base.theme.ui.ZCTheme;
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DashboardBottomBarController extends BaseDashboardBottomBar {

    /**
     * View fields filled by initViews from the activity layout. Until then every read of them goes
     * through MediaUtils2.throwUninitializedProperty, so calling bindDashboard, showComponent or
     * setBottomBarVisible earlier throws.
     */
    public LinearLayout bottomBarContainer;
    public LinearLayout linearLayoutForTabMenu;
    public FrameLayout fragmentContainer;
    /**
     * Tab data from the last bindDashboard call. velocityVector holds the tab components, listener
     * the components left for the More tab, valueVector the favourites and host the dashboard
     * itself; redirectToDefaultComponent and showMoreTab read it later.
     */
    public FeatureCoordinator currentTabData;
    public RelativeLayout offlineEntriesLayout;
    public ZCCustomTextView noComponentsAvailableTxtView;
    
    /**
     * Toolbar views stored by setupToolbar. Unlike the bottom bar views they may stay null, so
     * each use checks for null and skips instead of throwing.
     */
    public ZCCustomTextView titleView;
    public LinearLayout navigationLayout;
    public RelativeLayout profilePicLayout;
    public ZCCustomTextView navigationIconView;
    public ImageView navigationIconImageView;
    public LinearLayout navigationIconLayoutParent;
    /**
     * Set only when setupNavigationClick builds a profile popup, and cleared otherwise;
     * onBackPressed closes it first while its transparent layout is visible.
     */
    public ProfileViewController profilePicPopup;
    /**
     * Main-looper handler used to delay bottom bar visibility changes.
     */
    public final Handler mainHandler;
    /**
     * Time in milliseconds of the latest setBottomBarVisible call, or -1 before any call; the same
     * value is handed to each delayed runnable.
     */
    public long lastToggleTime;
    public final float density;
    /**
     * Null until bindDashboard builds a menu for two or more tabs; lookups in this class treat a
     * missing menu as no tab found.
     */
    public TabMenuManager tabMenu;
    /**
     * App whose category picks theme colours, whose platform value decides the offline layout
     * elevation and whose name titles an empty dashboard.
     */
    public final ZC appInfo;

    /**
     * Fixed to true in the constructor; setBottomBarVisible shows the bar only while it holds.
     */
    public final boolean isBottomBarAllowed;

    /**
     * Fixed to true in the constructor. It makes showComponent always take the in-place branch and
     * bindDashboard show a selected section in place.
     */
    public final boolean forceSelection;
    

    /**
     * Runs runnable at once unless fragment_place holds a ZCFragment. In that case the fragment
     * receives a ComponentCloseCallback wrapping runnable; if interceptComponentClose returns
     * false the runnable still runs here at once, and if it returns true nothing runs in this
     * method.
     */
    public static final void runWithBackHandling(DashboardBottomBarController activity, PendingAction runnable) {
      Fragment fragment = activity.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
      if (!(fragment instanceof ZCFragment)) {
         runnable.invoke();
         return;
      }

      ComponentCloseCallback onComplete = new ComponentCloseCallback(runnable);
      if (!((ZCFragment) fragment).interceptComponentClose(onComplete)) {
         runnable.invoke();
      }
   }
   
    /**
     * appInfo.getClass() throws NullPointerException for a null app before any field is set.
     * Screen density is read once here and reused by updateNavigationIcon for padding.
     */
    public DashboardBottomBarController(ApplicationDashboardActivityKt activity, SectionListViewModel viewModel, ZC appInfo, ResponseHandler component) {
      super(activity, viewModel, component);
      appInfo.getClass();
      this.appInfo = appInfo;
      this.isBottomBarAllowed = true;
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.lastToggleTime = -1L;
      this.density = activity.getResources().getDisplayMetrics().density;
      this.forceSelection = true;
   }
    
   /**
    * Looks up the bottom bar views, sizes and styles them, and binds the environment layout. Each
    * getClass call throws NullPointerException when a view id is missing from the activity layout,
    * before the cast runs.
    */
   @Override
   public final void initViews() {
      View container = this.activity.findViewById(R.id.fragment_place);
      container.getClass();
      this.fragmentContainer = (FrameLayout)container;
      View wrapper = this.activity.findViewById(R.id.bottomBarContainer);
      wrapper.getClass();
      this.bottomBarContainer = (LinearLayout)wrapper;
      View menuWrapper = this.bottomBarContainer.findViewById(R.id.layoutForTabMenuStartScreen);
      menuWrapper.getClass();
      this.linearLayoutForTabMenu = (LinearLayout)menuWrapper;
      View emptyTxt = this.activity.findViewById(R.id.textview_to_display_no_components_available);
      emptyTxt.getClass();
      this.noComponentsAvailableTxtView = (ZCCustomTextView)emptyTxt;
      View entriesLayout = this.activity.findViewById(R.id.offline_entries_layout_for_bottom_bar_layout);
      entriesLayout.getClass();
      this.offlineEntriesLayout = (RelativeLayout)entriesLayout;
      float density = this.activity.getResources().getDisplayMetrics().density;
      LinearLayout wrapperLayout = this.bottomBarContainer;
      if (wrapperLayout == null) {
         MediaUtils2.throwUninitializedProperty("bottomBarContainer");
         throw null;
      } else {
         // Sizes here are dp scaled by density, so 15 dp at a density of 2.0 gives 30 px of
         // elevation. The BOUNDS outline makes the shadow follow the view rectangle.
         wrapperLayout.setElevation(15.0F * density);
         LinearLayout wrapper2 = this.bottomBarContainer;
         if (wrapper2 == null) {
            MediaUtils2.throwUninitializedProperty("bottomBarContainer");
            throw null;
         } else {
            wrapper2.setOutlineProvider(ViewOutlineProvider.BOUNDS);
            LinearLayout menuWrapper2 = this.linearLayoutForTabMenu;
            if (menuWrapper2 == null) {
               MediaUtils2.throwUninitializedProperty("linearLayoutForTabMenu");
               throw null;
            } else {
               // Adding 0.5 before the int cast rounds to the nearest pixel: 53 dp at density 2.75
               // is 145.75, plus 0.5 is 146.25, which truncates to 146.
               menuWrapper2.getLayoutParams().height = (int)(53.0F * density + 0.5);
               LinearLayout menuWrapper3 = this.linearLayoutForTabMenu;
               if (menuWrapper3 == null) {
                  MediaUtils2.throwUninitializedProperty("linearLayoutForTabMenu");
                  throw null;
               } else {
                  Context context = (Context)this.activity;
                  menuWrapper3.setBackground(ZCBaseUtilKt.createColorDrawable(context, R.color.bottom_bar_bg_color, R.color.sixteen_percent_white));
                  ZC app = this.appInfo;
                  // Only apps whose platform field equals 3 get the offline entries layout raised
                  // by 3 dp.
                  if (app.platform == 3) {
                     RelativeLayout offlineLayout = this.offlineEntriesLayout;
                     if (offlineLayout == null) {
                        MediaUtils2.throwUninitializedProperty("offlineEntriesLayout");
                        throw null;
                     }

                     offlineLayout.setElevation(3.0F * density);
                  }

                  // The environment layout inside the bottom bar is bound to the activity, to the
                  // app view model from the owner registered for this app, and to this
                  // controller's view model. After that the inherited setupOfflineEntries receives
                  // the offline layout.
                  LinearLayout bottomWrapper = this.bottomBarContainer;
                  if (bottomWrapper == null) {
                     MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                     throw null;
                  }

                  ((EnvironmentConfigureLayout)bottomWrapper.findViewById(R.id.environment_configure_layout_for_bottom_bar)).bindWithProvider(this.activity, (ZCAppViewModel)ZCAppViewModelStoreOwners.getOwner(this.activity, app).getViewModel(), this.viewModel);
                  RelativeLayout offlineEntries = this.offlineEntriesLayout;
                  if (offlineEntries == null) {
                     MediaUtils2.throwUninitializedProperty("offlineEntriesLayout");
                     throw null;
                  }

                  this.setupOfflineEntries(offlineEntries);
               }
            }
         }
      }
   }

   /**
    * Finds the same environment layout bound in initViews, and throws through MediaUtils2 if
    * initViews has not run.
    */
   @Override
   public final EnvironmentConfigureLayout getConfigureLayout() {
      LinearLayout wrapper = this.bottomBarContainer;
      if (wrapper == null) {
         MediaUtils2.throwUninitializedProperty("bottomBarContainer");
         throw null;
      } else {
         EnvironmentConfigureLayout layout = (EnvironmentConfigureLayout)wrapper.findViewById(R.id.environment_configure_layout_for_bottom_bar);
         return layout;
      }
   }

   /**
    * This layout reports a tab menu whether or not bindDashboard has built one yet.
    */
   @Override
   public final boolean isTabMenuEnabled() {
      return true;
   }

   /**
    * Returns true when the press is consumed. The checks run in order and the first that handles
    * the press wins, so a visible profile popup comes before a favourites search, which comes
    * before the fragment's own interception.
    */
   @Override
   public final boolean onBackPressed(BackPressedInterceptor callback) {
      FragmentManager fm = this.activity.getSupportFragmentManager();
      Fragment currentFragment = fm.findFragmentById(R.id.fragment_place);
      ProfileViewController profilePopUp = this.profilePicPopup;
      if (profilePopUp != null) {
         View popView = profilePopUp.transparentLayout;
         // Visibility 0 is View.VISIBLE. callOnClick runs the transparent layout's click listener,
         // and the press counts as consumed even if that layout turned null in between.
         if (popView != null && popView.getVisibility() == 0) {
            View backgroundTransparentLayout = profilePopUp.transparentLayout;
            if (backgroundTransparentLayout != null) {
               backgroundTransparentLayout.callOnClick();
            }

            return true;
         }
      }

      if (currentFragment instanceof FavouriteBottomSheetFragment) {
         FavouriteBottomSheetFragment fragment = (FavouriteBottomSheetFragment)currentFragment;
         SearchUIClientHelper searchHelper = fragment.searchHelper;
         // A favourites fragment that is showing search results leaves them by re-enabling its
         // search menu and rebuilding the options menu, instead of leaving the screen.
         if (searchHelper != null && searchHelper.isSearchResult(fragment)) {
            fragment.searchMenuVisible = true;
            HostActivity hostActivity = fragment.activity;
            if (hostActivity == null) {
               MediaUtils2.throwUninitializedProperty("mActivity");
               throw null;
            }

            hostActivity.invalidateOptionsMenu();
            return true;
         }
      }

      // The callback wraps both this controller and the original callback, so a ZCFragment that
      // intercepts the press can complete it later.
      BackPressInterceptCallback onComplete = new BackPressInterceptCallback(this, callback);
      if (currentFragment instanceof ZCFragment) {
         ZCFragment zcFragment = (ZCFragment)currentFragment;
         if (zcFragment.interceptBackPress(onComplete)) {
            return true;
         }
      }

      // When nothing intercepted the press, the result is whether the view model was redirected to
      // a different component; false lets the caller handle the press.
      return this.redirectToDefaultComponent();
   }

   /**
    * Sets up the toolbar with an empty title, stores the navigation views and wires navigation.
    * toolbar.getClass() throws for a null toolbar; the method always returns true.
    */
   @Override
   public final boolean setupToolbar(CustomSupportToolbar toolbar) {
      toolbar.getClass();
      HostActivity context = this.activity;
      ZCBaseUtil.setupCustomToolbar(context, toolbar, 0, "", -1);
      ZCCustomTextView iconView = (ZCCustomTextView)toolbar.findViewById(R.id.backCancelActionIcon);
      iconView.getClass();
      ZCCustomTextView backIcon = iconView;
      // The back or cancel icon is a text glyph, so setTextSize sizes it in sp instead of as an
      // image.
      backIcon.setText((CharSequence)context.getResources().getString(R.string.icon_applications));
      backIcon.setTextSize(24.0F);
      this.titleView = (ZCCustomTextView)toolbar.findViewById(R.id.actionBarTitle);
      RelativeLayout profileLayout = (RelativeLayout)toolbar.findViewById(R.id.profilePicLayoutInToolbar);
      LinearLayout navLayout = (LinearLayout)toolbar.findViewById(R.id.navigationLayout);
      LinearLayout navParentLayout = (LinearLayout)toolbar.findViewById(R.id.navigationIconLayoutParent);
      iconView = (ZCCustomTextView)toolbar.findViewById(R.id.navigationIcon);
      iconView.getClass();
      ZCCustomTextView navigationIcon = iconView;
      ImageView navigationIconImageView = (ImageView)toolbar.findViewById(R.id.navigationIconImageView);
      // Starts from the theme text colour for the app category and switches to the title bar
      // colour only when that value starts with '#'. A value such as "#FFFFFF" is parsed to white;
      // any other value keeps the category colour.
      int colorCode = ZCBaseUtilKt.getThemeTextColorByIndex(context, this.appInfo.category);
      String iconColor = ZCTheme.Companion.getTitleBarTextColorHex(context);
      if (StringUtils2.startsWith(iconColor, "#", false)) {
         colorCode = Color.parseColor(iconColor);
      }

      // SRC_ATOP tints the hamburger image with colorCode, replacing its colours while keeping its
      // alpha.
      navLayout.setVisibility(View.VISIBLE);
      navigationIconImageView.setImageResource(R.drawable.hamburger_menu_icon_for_new_theme);
      navigationIconImageView.setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
      navigationIcon.setVisibility(View.GONE);
      // updateNavigationIcon and setupNavigationClick read these references, so they must be
      // stored before the calls below.
      this.navigationIconLayoutParent = navParentLayout;
      this.navigationIconView = navigationIcon;
      this.navigationIconImageView = navigationIconImageView;
      this.navigationLayout = navLayout;
      this.profilePicLayout = profileLayout;
      this.updateNavigationIcon(true);
      // An empty component list means hasMultipleComponents is false, so navigation starts in
      // single-component mode.
      this.setupNavigationClick(null, EmptyItemList.INSTANCE);
      // Value 4 is View.INVISIBLE. The navigation layout keeps its space but stays hidden after
      // updateNavigationIcon made it visible.
      navLayout.setVisibility(4);
      return true;
   }

   /**
    * loadType.getClass() rejects null. A component that is not among the current tabs, or any
    * component before a menu exists, gets index -1 and reaches showComponent with the flag false.
    */
   @Override
   public final void onComponentSelected(AccountInfo2 component, LoadType loadType) {
      loadType.getClass();
      TabMenuManager tabMenu = this.tabMenu;
      int tabIndex;
      if (tabMenu != null) {
         tabIndex = tabMenu.indexOfTab(component);
      } else {
         tabIndex = -1;
      }

      this.showComponent(component, loadType, tabIndex != -1);
   }

   /**
    * Saves the fragment in fragment_place under "LOADED_COMPONENT" only while the view model has a
    * pending selection. With no fragment or no pending selection the bundle is left untouched.
    */
   @Override
   public final void onSaveState(ActivityStateRestorationSupportHandler handler, Bundle outState) {
      handler.getClass();
      FragmentManager fm = this.activity.getSupportFragmentManager();
      Fragment currentFragment = fm.findFragmentById(R.id.fragment_place);
      if (this.viewModel.pendingSelection != null && currentFragment != null) {
         handler.saveFragment(outState, currentFragment, "LOADED_COMPONENT");
      }
   }

   /**
    * Rebuilds the bottom bar for a dashboard, then chooses what to show. With no dashboard, no tab
    * data or no tabs, the "no components" message appears. Exactly one tab hides the bottom bar
    * and shows the content alone. Two or more tabs build a fresh TabMenuManager. The selection
    * step after these branches runs in every case.
    */
   @Override
   public final void bindDashboard(AbstractConfig dashboard, AccountInfo2 selectedSection, ViewState3 viewState) {
      LinearLayout wrapper = this.bottomBarContainer;
      if (wrapper == null) {
         MediaUtils2.throwUninitializedProperty("bottomBarContainer");
         throw null;
      }

      wrapper.setVisibility(View.VISIBLE);
      LinearLayout moreLayout = this.linearLayoutForTabMenu;
      if (moreLayout == null) {
         MediaUtils2.throwUninitializedProperty("linearLayoutForTabMenu");
         throw null;
      }

      moreLayout.setVisibility(View.VISIBLE);
      // Stored at once so showMoreTab and redirectToDefaultComponent see the same data this
      // binding uses.
      FeatureCoordinator tabData = InsertionAdapterBase.createTabData(dashboard, 4);
      this.currentTabData = tabData;
      ArrayList tabList;
      // The size check runs only after dashboard and tabData are known to be non-null, and it
      // assigns tabList for both branches below.
      if (dashboard != null && tabData != null && (tabList = (ArrayList)tabData.velocityVector).size() > 0) {
         if (tabList.size() == 1) {
            LinearLayout bottomWrapper = this.bottomBarContainer;
            if (bottomWrapper == null) {
               MediaUtils2.throwUninitializedProperty("bottomBarContainer");
               throw null;
            }

            bottomWrapper.setVisibility(View.GONE);
            FrameLayout contentContainer = this.fragmentContainer;
            if (contentContainer == null) {
               MediaUtils2.throwUninitializedProperty("fragmentContainer");
               throw null;
            }

            contentContainer.setVisibility(View.VISIBLE);
            LinearLayout menuLayout = this.linearLayoutForTabMenu;
            if (menuLayout == null) {
               MediaUtils2.throwUninitializedProperty("linearLayoutForTabMenu");
               throw null;
            }

            menuLayout.setVisibility(View.GONE);
            ZCCustomTextView emptyTxt = this.noComponentsAvailableTxtView;
            if (emptyTxt == null) {
               MediaUtils2.throwUninitializedProperty("noComponentsAvailableTxtView");
               throw null;
            }

            emptyTxt.setVisibility(View.GONE);
            RelativeLayout offlineLayout = this.offlineEntriesLayout;
            if (offlineLayout == null) {
               MediaUtils2.throwUninitializedProperty("offlineEntriesLayout");
               throw null;
            }

            float density = this.activity.getResources().getDisplayMetrics().density;
            // With a single tab the offline entries layout is 40 dp high; at density 3 that is
            // 120.5, truncated to 120 px.
            offlineLayout.getLayoutParams().height = (int)(40.0F * density + 0.5);
         } else {
            FrameLayout contentContainer = this.fragmentContainer;
            if (contentContainer == null) {
               MediaUtils2.throwUninitializedProperty("fragmentContainer");
               throw null;
            }

            contentContainer.setVisibility(View.VISIBLE);
            LinearLayout menuLayout = this.linearLayoutForTabMenu;
            if (menuLayout == null) {
               MediaUtils2.throwUninitializedProperty("linearLayoutForTabMenu");
               throw null;
            }

            menuLayout.setVisibility(View.VISIBLE);
            ZCCustomTextView emptyTxt = this.noComponentsAvailableTxtView;
            if (emptyTxt == null) {
               MediaUtils2.throwUninitializedProperty("noComponentsAvailableTxtView");
               throw null;
            }

            emptyTxt.setVisibility(View.GONE);
            ToolbarOptions sessionInfo = dashboard.getSessionInfo();
            LinearLayout tabContainer = this.linearLayoutForTabMenu;
            if (tabContainer == null) {
               MediaUtils2.throwUninitializedProperty("linearLayoutForTabMenu");
               throw null;
            }

            SectionListViewModel viewModel = this.viewModel;
            // TabMenuManager adds its tab views into tabContainer, and its listener gets the
            // dashboard and tab data for its callbacks.
            TabMenuManager menu = new TabMenuManager(this.activity, viewModel, sessionInfo, tabContainer);

            menu.tabListener = new TabSelectionListener(this, dashboard, tabData);
            ZC viewModelApp = viewModel.appInfo;
            viewModelApp.getClass();
            int category = viewModelApp.category;
            Context context = menu.context;
            // selectedIndex receives the theme colour for the app category, not an index; the tab
            // loop below tints connection badges with it.
            menu.selectedIndex = ZCBaseUtil.getThemeColorForId(context, category);

            // These are the components that did not become tabs; when there are any, a More tab is
            // added at the end.
            boolean noOtherComponents = ((ArrayList)tabData.listener).isEmpty();

            // Views from any earlier binding are removed before the new tabs are added.
            tabContainer.removeAllViews();

            // Each tab gets one slot, plus one slot for favourites and one for More when present;
            // three tabs with favourites and overflow give five slots.
            int tabCount = tabList.size();
            Callback2 favouritesModel = (Callback2)tabData.valueVector;
            if (favouritesModel != null) {
               ++tabCount;
            }

            if (!noOtherComponents) {
               ++tabCount;
            }

            // Slots share the display width equally by integer division. 1080 px over 5 slots
            // gives 216 px each, and 1080 px over 7 slots gives 154 px each with 2 px left unused.
            int[] tabWidths = new int[tabCount];
            Display display = this.activity.getWindowManager().getDefaultDisplay();
            for (int index = 0; index < tabCount; ++index) {
               tabWidths[index] = display.getWidth() / tabCount;
            }

            // The favourites tab, when present, takes the first slot.
            int favouritesOffset;
            if (favouritesModel != null) {
               favouritesOffset = 1;
            } else {
               favouritesOffset = 0;
            }

            if (favouritesModel != null) {
               // Tab type 1 marks the favourites tab, the same type the selection step clicks with
               // clickTabsOfType(1).
               TabHolder favouriteHolder = menu.createTab(1);
               View setUp = favouriteHolder.root;
               TextView favouriteTitle = favouriteHolder.titleText;
               favouriteTitle.setText(context.getString(R.string.sectionlist_favourites_title));
               favouriteTitle.setVisibility(0);
               ZCCustomTextView iconView = favouriteHolder.iconView;
               iconView.setText(context.getResources().getString(R.string.icon_favorite_star_selected));
               iconView.setVisibility(0);
               setUp.setOnClickListener(new ActionClickListener6(18, menu, favouriteHolder));
               // Height -1 is MATCH_PARENT, and favourites always takes width slot 0.
               tabContainer.addView(setUp, tabWidths[0], -1);

               // A 1 by 13 dp divider, centred vertically by gravity 16, follows the favourites
               // tab. As an extra child of tabContainer, it puts child positions one ahead of slot
               // positions for the tabs after it.
               View splitter = new View(context);
               splitter.setBackgroundColor(context.getColor(R.color.sectionlist_bottombar_favourite_splitter_color));
               int width = ZCBaseUtil.dpToPxInt(context, 1);
               int height = ZCBaseUtil.dpToPxInt(context, 13);
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
               params.gravity = 16;
               tabContainer.addView(splitter, params);
            }

            // position counts slots, so the list index is position minus the offset; with
            // favourites and three tabs, positions 1 to 3 map to list items 0 to 2.
            int itemsEnd = tabList.size() + favouritesOffset;

            for (int position = favouritesOffset; position < itemsEnd; ++position) {
               TabHolder tabHolder = menu.createTab(2);
               View tabRoot = tabHolder.root;
               TextView tabTitle = tabHolder.titleText;
               View badgeView = tabHolder.badgeView;
               AccountInfo2 component = (AccountInfo2)tabList.get(position - favouritesOffset);
               // A badge appears only on CONNECTIONS components whose app is synced, tinted with
               // the theme colour; every other tab hides it with GONE (8).
               if (component.type == ComponentType.CONNECTIONS && component.app.isSynced) {
                  badgeView.setVisibility(0);
                  int badgeColor = menu.selectedIndex;
                  badgeView.getBackground().setTint(badgeColor);
               } else {
                  badgeView.setVisibility(8);
               }

               tabTitle.setText(component.displayName);
               tabTitle.setVisibility(0);
               ToolbarOptions tabModel = menu.tabModel;
               ZCCustomTextView iconToUpdate = tabHolder.iconView;
               ComponentIconBinder.bindIcon(menu.activity, tabModel, component, iconToUpdate, null);
               // The holder keeps its component, and showComponent later reads the holder back
               // from the tab view's tag to select it.
               tabHolder.component = component;
               tabRoot.setOnClickListener(new ActionClickListener6(17, menu, component));
               tabContainer.addView(tabRoot, tabWidths[position], -1);
            }

            if (!noOtherComponents) {
               // Tab type 3 marks the More tab, which clickTabsOfType(3) in the selection step
               // matches.
               TabHolder tabHolder = menu.createTab(3);
               View moreRoot = tabHolder.root;
               tabHolder.titleText.setText(context.getResources().getString(R.string.ui_label_more));
               ZCCustomTextView moreIcon = tabHolder.iconView;
               moreIcon.setVisibility(0);
               moreIcon.setText(context.getResources().getString(R.string.icon_more_components));
               ClickHandler2 moreTabClick = new ClickHandler2(menu, 17);
               moreRoot.setOnClickListener(moreTabClick);
               // Decrementing turns the slot count into the last slot index, so with five slots
               // More takes width slot 4.
               --tabCount;
               tabContainer.addView(moreRoot, tabWidths[tabCount], -1);
            }

            // The selection step below and later calls to showComponent and onComponentSelected
            // look up tabs in this menu.
            this.tabMenu = menu;
         }
      } else {
         // Empty state: the tab menu and the fragment area are hidden, and the title falls back to
         // the app name. Any fragment still in fragment_place is handed to a new transaction on
         // the support fragment manager before the message is shown.
         LinearLayout menuLayout = this.linearLayoutForTabMenu;
         if (menuLayout == null) {
            MediaUtils2.throwUninitializedProperty("linearLayoutForTabMenu");
            throw null;
         }

         menuLayout.setVisibility(View.GONE);
         FrameLayout contentContainer = this.fragmentContainer;
         if (contentContainer == null) {
            MediaUtils2.throwUninitializedProperty("fragmentContainer");
            throw null;
         }

         contentContainer.setVisibility(View.GONE);
         ZCCustomTextView title = this.titleView;
         if (title != null) {
            title.setText((CharSequence)this.appInfo.appName);
         }

         Fragment currentFragment = this.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
         if (currentFragment != null) {
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
            transaction.p(currentFragment);
            transaction.k(true, true);
         }

         ZCCustomTextView noComponentsText = this.noComponentsAvailableTxtView;
         if (noComponentsText == null) {
            MediaUtils2.throwUninitializedProperty("noComponentsAvailableTxtView");
            throw null;
         }

         noComponentsText.setText((CharSequence)this.activity.getResources().getString(R.string.sectionlist_nocomponents));
         noComponentsText = this.noComponentsAvailableTxtView;
         if (noComponentsText == null) {
            MediaUtils2.throwUninitializedProperty("noComponentsAvailableTxtView");
            throw null;
         }

         noComponentsText.setVisibility(View.VISIBLE);
      }

      // Selection step. A given section is shown in place when forceSelection is set, when no menu
      // exists, or when it is one of the tabs. Otherwise it is launched separately, and the
      // favourites tab is clicked if the favourites list the section by name, or else the More tab
      // if there are overflow components.
      LoadType loadType = NavigationMapper.toLoadType(viewState);
      if (selectedSection != null) {
         TabMenuManager sectionMenu = this.tabMenu;
         Integer tabIndex;
         if (sectionMenu != null) {
            tabIndex = sectionMenu.indexOfTab(selectedSection);
         } else {
            tabIndex = null;
         }

         if (this.forceSelection || tabIndex == null || tabIndex.intValue() != -1) {
            this.showComponent(selectedSection, loadType, true);
            return;
         }

         ComponentNavigator.launchComponent(this.activity, selectedSection, null, false);
         if (tabData != null) {
            Callback2 allComps = (Callback2)tabData.valueVector;
            if (allComps != null) {
               String sectionName = selectedSection.name;
               sectionName.getClass();
               if (allComps.entriesByName.containsKey(sectionName)) {
                  TabMenuManager menu = this.tabMenu;
                  menu.getClass();
                  menu.clickTabsOfType(1);
                  return;
               }
            }
         }

         if (tabData != null && !((ArrayList)tabData.listener).isEmpty()) {
            TabMenuManager menu = this.tabMenu;
            menu.getClass();
            menu.clickTabsOfType(3);
            return;
         }
      }

      // Reached with no given section, or when neither favourites nor More took it. Fallbacks run
      // in order: the first view component among the tabs, then the More tab if there is overflow,
      // then the first tab of any kind, then the favourites default when favourites have entries.
      // Without tab data nothing is shown.
      if (tabData != null) {
         ArrayList tabComponents = (ArrayList)tabData.velocityVector;
         Iterator iterator = tabComponents.iterator();

         // Prefer the first view component among the tabs.
         Object candidate;
         // candidate ends as null when the iterator runs out without reaching a ViewComponent.
         do {
            if (!iterator.hasNext()) {
               candidate = null;
               break;
            }

            candidate = iterator.next();
         } while (!((AccountInfo2)candidate instanceof ViewComponent));

         AccountInfo2 viewComponent = (AccountInfo2)candidate;
         if (viewComponent != null) {
            this.showComponent(viewComponent, loadType, true);
            return;
         }

         if (!((ArrayList)tabData.listener).isEmpty()) {
            this.showMoreTab();
            return;
         }

         // firstOrNull yields null for an empty tab list, which lets the favourites case run.
         AccountInfo2 firstComponent = (AccountInfo2)ListUtils3.firstOrNull(tabComponents);
         if (firstComponent != null) {
            this.showComponent(firstComponent, loadType, true);
            return;
         }

         Callback2 favourites = (Callback2)tabData.valueVector;
         if (favourites != null && favourites.entries.size() != 0) {
            TabMenuManager menu = this.tabMenu;
            menu.getClass();
            TabSelectionListener listener = menu.tabListener;
            listener.selectDefaultTab();
         }
      }
   }

   /**
    * Nothing has to happen after loading for this layout.
    */
   @Override
   public final void onPostLoad(ToolbarOptions toolbarOptions, ComponentsSourceInfo componentsSourceInfo) {
   }

   /**
    * Chooses between a profile popup and a navigation click handler. With one or no components and
    * any of the profile, search, more or favourites flags set, it builds a ProfileViewController
    * bound to the navigation layout and returns without a click listener. setupToolbar must have
    * stored navigationLayout first, or getClass throws.
    */
   @Override
   public final void setupNavigationClick(ToolbarOptions toolbarOptions, List initialComp) {
      initialComp.getClass();
      DashboardNavigator handler = new DashboardNavigator(this);
      int componentCount = initialComp.size();
      boolean hasMultipleComponents = componentCount > 1;
      SectionListViewModel vm = this.viewModel;
      DisplayOptions2 sectionState = vm.sectionState;
      boolean showProfileMenu = sectionState.showProfile || sectionState.showSearch || sectionState.showMore || sectionState.showFavourites;
      if (!hasMultipleComponents && showProfileMenu) {
         ApplicationDashboardActivityKt dashboardActivity = this.activity;
         this.profilePicPopup = new ProfileViewController(dashboardActivity, vm);
         View profileView = dashboardActivity.findViewById(R.id.activityProfileViewLayout);
         profileView.getClass();
         RelativeLayout profileViewLayout = (RelativeLayout)profileView;
         ProfileViewController popup = this.profilePicPopup;
         popup.getClass();
         LoginSession session = vm.appEnvironment;
         LinearLayout navLayout = this.navigationLayout;
         navLayout.getClass();
         popup.bindProfileView(session, navLayout, profileViewLayout);
         return;
      }

      // Clearing the popup stops onBackPressed from acting on an earlier one. The icon gets the
      // single-component style unless there are several components. PROFILE is chosen when any
      // profile flag is set, which can only happen here with several components; ALL_APPS is
      // chosen when showAllApps is set, and NONE otherwise.
      this.profilePicPopup = null;
      this.updateNavigationIcon(!hasMultipleComponents);
      MenuType menuType = showProfileMenu ? MenuType.PROFILE : (this.showAllApps ? MenuType.ALL_APPS : MenuType.NONE);
      LinearLayout navLayout = this.navigationLayout;
      if (navLayout != null) {
         ClickHandler4 clickHandler = new ClickHandler4(1, this, toolbarOptions, initialComp, menuType, handler, hasMultipleComponents);
         navLayout.setOnClickListener(clickHandler);
      }
   }
   
   /**
    * Returns true only after switching to another component. The candidate is the view model's
    * selectedSection or, failing that, the first tab. It is applied when a request is pending and
    * its name differs from getSelectedSection: a tab named "A" against a selected "B" switches to
    * "A", while equal names or any null value return false.
    */
   public final boolean redirectToDefaultComponent() {
      SectionListViewModel viewModel = this.viewModel;
      AccountInfo2 compInTabModel = viewModel.selectedSection;
      if (compInTabModel == null) {
         FeatureCoordinator currentTabData = this.currentTabData;
         if (currentTabData != null) {
            compInTabModel = (AccountInfo2)ListUtils3.firstOrNull((ArrayList)currentTabData.velocityVector);
         } else {
            compInTabModel = null;
         }
      }

      ChannelConfig compInVM = viewModel.getSelectedSection();
      if (viewModel.hasPendingRequest && compInTabModel != null && compInVM != null && !MediaUtils2.areEqual(compInTabModel.name, compInVM.name)) {
         this.onComponentSelected(compInTabModel, LoadType.UNSPECIFIED);
         return true;
      } else {
         return false;
      }
   }
   
   /**
    * In-place branch, taken for a tab or when forceSelection is set: hides the empty message,
    * prepares and shows the fragment area, sets the title, updates the view model and highlights
    * the tab. It then posts a ShowComponentRunnable with both comparison results to the main
    * looper. Otherwise the component is launched through ComponentNavigator.
    */
   public final void showComponent(AccountInfo2 component, LoadType loadType, boolean usePendingLocatorRqToJump) {
      boolean forceSelection = this.forceSelection;
      if (usePendingLocatorRqToJump || forceSelection) {
         ZCCustomTextView emptyTxt = this.noComponentsAvailableTxtView;
         if (emptyTxt == null) {
            MediaUtils2.throwUninitializedProperty("noComponentsAvailableTxtView");
            throw null;
         }

         emptyTxt.setVisibility(View.GONE);
         this.prepareContainer();
         FrameLayout contentContainer = this.fragmentContainer;
         if (contentContainer == null) {
            MediaUtils2.throwUninitializedProperty("fragmentContainer");
            throw null;
         }

         contentContainer.setVisibility(View.VISIBLE);
         SectionListViewModel viewModel = this.viewModel;
         // Both comparisons are taken before updateSelection changes the view model.
         // alreadySelected tests equality of the component with the current selection, while
         // sameAsCurrentComponent tests equality of the names only.
         boolean alreadySelected = MediaUtils2.areEqual(component, viewModel.getSelectedSection());
         ChannelConfig selected = viewModel.getSelectedSection();
         String selectedName;
         if (selected != null) {
            selectedName = selected.name;
         } else {
            selectedName = null;
         }

         boolean sameAsCurrentComponent = MediaUtils2.areEqual(selectedName, component.name);
         ZCCustomTextView title = this.titleView;
         if (title != null) {
            title.setText((CharSequence)component.displayName);
         }

         viewModel.updateSelection(component, false, true);
         TabMenuManager currentMenu = this.tabMenu;
         int index;
         if (currentMenu != null) {
            index = currentMenu.indexOfTab(component);
         } else {
            index = -1;
         }

         // A tab found within the container's child count is selected through the holder in its
         // tag; the bound check matters because getChildAt returns null past the last child. A
         // component outside the tabs instead has badged tabs marked when forceSelection is set.
         if (index != -1) {
            TabMenuManager menuMgr = this.tabMenu;
            if (menuMgr != null) {
               ViewGroup container = menuMgr.container;
               if (index < container.getChildCount()) {
                  Object tag = container.getChildAt(index).getTag();
                  tag.getClass();
                  menuMgr.selectTab((TabHolder)tag);
               }
            }
         } else if (forceSelection) {
            TabMenuManager menuMgr = this.tabMenu;
            if (menuMgr != null) {
               menuMgr.markBadgedTabs();
            }
         }

         (new Handler(Looper.getMainLooper())).post(new ShowComponentRunnable(loadType, alreadySelected, this, component, sameAsCurrentComponent, 0));
      } else {
         ComponentNavigator.launchComponent(this.activity, component, null, false);
      }
   }
   
   /**
    * Needs both a menu and tab data, otherwise does nothing. It titles the screen with the More
    * label and places a MoreComponentsFragment, built from the dashboard's session info, headers
    * and overflow components, into fragment_place. Then it marks the badged tabs.
    */
   public final void showMoreTab() {
      TabMenuManager menu = this.tabMenu;
      if (menu != null) {
         FeatureCoordinator tabData = this.currentTabData;
         if (tabData != null) {
            AbstractConfig dashboard = (AbstractConfig)tabData.host;
            ZCCustomTextView title = this.titleView;
            if (title != null) {
               title.setText((CharSequence)this.activity.getResources().getString(R.string.ui_label_more));
            }

            ToolbarOptions sl = dashboard.getSessionInfo();
            Callback2 headers = dashboard.getHeaders();
            ArrayList otherComponents = (ArrayList)tabData.listener;
            MoreComponentsFragment fragment = new MoreComponentsFragment(this.viewModel, sl, headers, otherComponents);
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            BackStackRecord transaction = ObjectUtils.createFragmentTransaction(supportFragmentManager, supportFragmentManager);
            transaction.f(R.id.fragment_place, fragment, null);
            transaction.k(true, true);
            menu.markBadgedTabs();
         }
      }
   }

   /**
    * Does nothing until setupToolbar has stored all three navigation views. With the flag set, the
    * text glyph shows and the image hides. When showAllApps is set, that glyph is the applications
    * glyph at 24 sp with 16 dp left padding; otherwise it is the back arrow at 16 sp. Without the
    * flag, the hamburger image shows with 20 dp padding, 40 px at density 2. Either way the layout
    * ends visible and the profile layout is hidden.
    */
   public final void updateNavigationIcon(boolean isBackArrowVisible) {
      LinearLayout navLayout = this.navigationLayout;
      if (navLayout != null) {
         ZCCustomTextView navIcon = this.navigationIconView;
         if (navIcon != null) {
            ImageView navIconImage = this.navigationIconImageView;
            if (navIconImage != null) {
               navIconImage.setImageResource(R.drawable.hamburger_menu_icon_for_new_theme);
               float scale = this.density;
               if (isBackArrowVisible) {
                  navIcon.setVisibility(View.VISIBLE);
                  navIconImage.setVisibility(View.GONE);
                  if (this.showAllApps) {
                     navLayout.setVisibility(0);
                     navIcon.setText((CharSequence)this.activity.getResources().getString(R.string.icon_applications));
                     navIcon.setTextSize(24.0F);
                     navLayout.setPadding((int)(16.0F * scale), navLayout.getPaddingTop(), navLayout.getPaddingRight(), navLayout.getPaddingBottom());
                  } else {
                     navIconImage.setImageResource(R.drawable.ic_new_theme_back_icon);
                     navIcon.setText((CharSequence)this.activity.getResources().getString(R.string.icon_backarrow));
                     navIcon.setTextSize(16.0F);
                  }
               } else {
                  navLayout.setVisibility(0);
                  navIcon.setVisibility(8);
                  navIconImage.setVisibility(View.VISIBLE);
                  navLayout.setPadding((int)(20.0F * scale), navLayout.getPaddingTop(), navLayout.getPaddingRight(), navLayout.getPaddingBottom());
               }

               navLayout.setVisibility(0);
               RelativeLayout profileLayout = this.profilePicLayout;
               if (profileLayout != null) {
                  profileLayout.setVisibility(8);
               }

            }
         }
      }
   }
   
   /**
    * Every call stores its time in lastToggleTime. With immediate set, nothing changes now: a
    * SeekRunnable carrying that time and the wanted visibility is posted to run after 300 ms.
    * Otherwise the bar is shown at once only while isBottomBarAllowed holds, with requestLayout to
    * re-measure it. Hiding always uses GONE (8).
    */
   public final void setBottomBarVisible(boolean visible, boolean immediate) {
      long currentRequestId = System.currentTimeMillis();
      this.lastToggleTime = currentRequestId;
      if (immediate) {
         SeekRunnable runnable = new SeekRunnable(currentRequestId, this, visible, 1);
         this.mainHandler.postDelayed(runnable, 300L);
      } else {
         LinearLayout bottomWrapper;
         if (visible) {
            if (this.isBottomBarAllowed) {
               bottomWrapper = this.bottomBarContainer;
               if (bottomWrapper == null) {
                  MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                  throw null;
               }

               bottomWrapper.setVisibility(0);
               bottomWrapper = this.bottomBarContainer;
               if (bottomWrapper == null) {
                  MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                  throw null;
               }

               bottomWrapper.requestLayout();
            }
         } else {
            bottomWrapper = this.bottomBarContainer;
            if (bottomWrapper == null) {
               MediaUtils2.throwUninitializedProperty("bottomBarContainer");
               throw null;
            }

            bottomWrapper.setVisibility(8);
         }
      }

   }
   
}
