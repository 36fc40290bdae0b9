/*
 * Reloads the dashboard when translations change and builds its bottom navigation bar from the
 * application's sections. buildBottomBarWithScrollAndComponentsInPopup reads the zcComponents
 * field, so that list must be filled before it is called. With no components it shows a message,
 * with one it shows that component directly, and with more it adds one tab per section. Tapping a
 * tab either selects the section's only component or opens a PopupWindow listing its components
 * above the tab, with an arrow pointing at it. The popup field, the stored tab index and the touch
 * down-times kept on the parent layout and each tab work together so one tap toggles the popup
 * without reopening it.
 */
package com.zoho.creator.a;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.CustomRelativeLayout;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvokerExtended;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the globally current application and component in ZOHOCreator.INSTANCE in step with the
 * bottom bar; the tab and popup handlers below write the current component through
 * setSelectedSectionInBottomBarWithPopup.
 */
public class ApplicationDashBoardActivity extends InAppUpdateActivity implements ZCTaskInvokerExtended {

    /**
     * While this is true, executeTranslationChanges never calls handleLayoutDirectionChange and
     * always goes on to reload.
     */
    private boolean isActivityRecreateFlowEnabledForRTL = true;
    private List<ZCComponent> zcComponents = new ArrayList<>();
    private boolean isConfigurationChangeFlow = false;
    /**
     * Reset to 1 on each reload started by executeTranslationChanges.
     */
    private int state = 1;
    /**
     * Captured once, when the activity object is created, from the globally current application.
     */
    private ZCApplication zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
    /**
     * Set to true just before the reload task executes, so the flag is already set when the task
     * runs.
     */
    private boolean isSectionListFetchNeeded = false;
    /**
     * The latest reload task. A tab tap cancels it, so an unfinished reload does not run on after
     * the user has picked a section.
     */
    private ZCAsyncTask asyncTask;

    /**
     * The component popup opened from a bottom-bar tab, or null after a tab with a single
     * component has dismissed it.
     */
    private PopupWindow popupWindowInBottomBarWithPopup = null;
    private float scale;
    /**
     * Child index in the tab strip of the tab tapped last. Compared on the next tap to tell a
     * second tap on the same tab from a tap on a different one.
     */
    private int tabBarPopupPositionInBottomBarPopup = 0;

    /**
     * Starts a fresh reload whenever translations change. If the RTL recreate flow is disabled and
     * handleLayoutDirectionChange returns true, the method returns and no task starts.
     */
    public void executeTranslationChanges() {

        if (!isActivityRecreateFlowEnabledForRTL && handleLayoutDirectionChange()) {
            return;
        }
        // Each call builds a new task with this activity as its invoker, so asyncTask always holds
        // the task most recently started.
        asyncTask = new ZCAsyncTask(this);
        state = 1;
        // The loader type and the show-loading flag are set before execute, so they are in place
        // when the task starts.
        ZCBaseUtil.setLoaderType(999);
        ZCBaseUtil.setShowLoading(true);
        isSectionListFetchNeeded = true;
        asyncTask.execute();
    }

    /**
     * Builds the bottom bar in one of three modes, chosen by zcComponents.size(): zero, one, or
     * more than one.
     */
    private void buildBottomBarWithScrollAndComponentsInPopup(final List<ZCSection> zcSectionContainer, final LinearLayout linearLayoutForTabs) {
        final CustomRelativeLayout activityParentRelativeLayout = (CustomRelativeLayout) findViewById(R.id.drawer_layout_startScren);
        // Marks the parent layout as a bottom-bar host. Its intercept listener and stored
        // down-time are used later by the popup handling.
        activityParentRelativeLayout.setBottomBarParentLayout(true);
        final LinearLayout bottomBarContainerLayout = (LinearLayout) findViewById(R.id.bottomBarContainer);
        bottomBarContainerLayout.setVisibility(View.VISIBLE);
        final LinearLayout bottomBarScrollLayout = (LinearLayout) findViewById(R.id.containerscrollViewBottomBar);
        bottomBarScrollLayout.setVisibility(View.VISIBLE);
        final FrameLayout fragmentPlaceLayout = (FrameLayout) findViewById(R.id.fragment_place);
        // If there is no current component, or it belongs to an app whose link name differs, the
        // first component becomes current. Nothing changes when the list is empty.
        if (ZOHOCreator.INSTANCE.getCurrentComponent() == null || !ZOHOCreator.INSTANCE.getCurrentComponent().getAppLinkName().equals(zcApplication.getAppLinkName())) {
            if (zcComponents.size() > 0) {
                ZOHOCreator.INSTANCE.setCurrentComponent(zcComponents.get(0));
            }
        }

        // Empty case. The scroll bar and fragment area are hidden, the app name becomes the title,
        // and the no-components text is shown. That text is replaced by the intent's
        // ERROR_MESSAGE_INDIVIDUAL_APP extra only when the extra is present and non-empty.
        if (zcComponents.size() <= 0) {
            bottomBarScrollLayout.setVisibility(View.GONE);
            fragmentPlaceLayout.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.actionBarTitle)).setText(zcApplication.getAppName());
            ZCCustomTextView zcCustomTextViewInPlace = (ZCCustomTextView) findViewById(R.id.textview_to_display_no_components_available);
            zcCustomTextViewInPlace.setVisibility(View.VISIBLE);
            if (getIntent() != null && getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP") != null
                    && getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP").length() > 0) {
                zcCustomTextViewInPlace.setText(getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP"));
            }
        } else if (zcComponents.size() == 1) {
            // A single component needs no navigation, so the whole bar is hidden. During a
            // configuration change the component is not set again and no fragment is set up.
            bottomBarContainerLayout.setVisibility(View.GONE);
            bottomBarScrollLayout.setVisibility(View.GONE);
            if (!isConfigurationChangeFlow) {
                ZOHOCreator.INSTANCE.setCurrentComponent(zcComponents.get(0));
                setUpFragmentForComponent(ZOHOCreator.INSTANCE.getCurrentComponent());
            }
        } else {
            bottomBarScrollLayout.setVisibility(View.VISIBLE);
            // On API 21 and later the bar gets a shadow from an elevation of 15 × scale, clipped
            // to its bounds.
            if (Build.VERSION.SDK_INT >= 21) {
                bottomBarContainerLayout.setElevation(scale * 15);
                bottomBarContainerLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
            } else {
                ((ViewGroup.MarginLayoutParams) bottomBarContainerLayout.getLayoutParams()).topMargin = 0;
                GradientDrawable gradientDrawable1 = new GradientDrawable();
                gradientDrawable1.setColor(Color.parseColor("#e2e2e2"));
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setColor(Color.WHITE);
                LayerDrawable layerDrawable = new LayerDrawable(
                        new Drawable[]{gradientDrawable1, gradientDrawable2}
                );
                layerDrawable.setLayerInset(1, 0, (int) (1 * scale), 0, 0);
                if (Build.VERSION.SDK_INT >= 16) {
                    bottomBarContainerLayout.setBackground(layerDrawable);
                    bottomBarContainerLayout.setPadding(0, (int) (1 * scale), 0, 0);
                } else {
                    bottomBarContainerLayout.setBackgroundDrawable(layerDrawable);
                }
            }

            // The first flag lets only the first section that holds the current component be
            // highlighted. The second lets the popup be re-opened at most once during a
            // configuration change.
            boolean isCurrentSectionTextViewSelected = false;
            boolean isSelectedSectionIsDismissed = false;
            final int themeColor = ZCBaseUtil.getThemeColor(zcApplication.getThemeColor(), this);

            // Builds one tab per section, in list order. Each tab's child index in
            // linearLayoutForTabs therefore equals its position.
            for (int position = 0; position < zcSectionContainer.size(); position++) {
                final ZCSection zcSection = zcSectionContainer.get(position);

                // Inflated with a null parent, then added to the strip. The background is a ripple
                // on API 21 and later and a selector on older versions.
                final CustomRelativeLayout relLayoutForBtn = ((CustomRelativeLayout) getLayoutInflater().inflate(R.layout.layout_for_tabs_in_sectionsastab, null));
                if (Build.VERSION.SDK_INT >= 21) {
                    relLayoutForBtn.setBackground(getResources().getDrawable(R.drawable.bottom_bar_ripple_background));
                } else {
                    relLayoutForBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_bar_selector_background));
                }
                final TextView textViewSecAsTab = (TextView) relLayoutForBtn.findViewById(R.id.textViewSecAsTab);
                final TextView textViewSecIcon = (TextView) relLayoutForBtn.findViewById(R.id.textViewSecIcon);
                setSectionOrComponentIconInTextView(this, zcSectionContainer.get(position), textViewSecIcon);
                textViewSecAsTab.setText(zcSection.getSectionName());
                linearLayoutForTabs.addView(relLayoutForBtn);

                final CustomRelativeLayout relLayoutForTabClick = relLayoutForBtn;
                relLayoutForTabClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View buttonBottomBar) {

                        // A second tap on the tab that owns the popup closes it if it is still
                        // showing.
                        if (tabBarPopupPositionInBottomBarPopup == linearLayoutForTabs.indexOfChild(buttonBottomBar)) {
                            if (popupWindowInBottomBarWithPopup != null && popupWindowInBottomBarWithPopup.isShowing()) {
                                popupWindowInBottomBarWithPopup.dismiss();
                                return;
                            } else if (activityParentRelativeLayout.getDownTimeOfMotionEventFromPopupWindow() != -1
                                    && relLayoutForBtn.getDownTimeOfMotionEventFromPopupWindow() == activityParentRelativeLayout.getDownTimeOfMotionEventFromPopupWindow()) {
                                relLayoutForBtn.setDownTimeOfMotionEventFromPopupWindow(-1);
                                activityParentRelativeLayout.setDownTimeOfMotionEventFromPopupWindow(-1);
                                return;
                            }
                        }
                        // Reached only for a tap on a different tab, or a fresh tap on the same
                        // tab. Its index is recorded for the toggle check above.
                        tabBarPopupPositionInBottomBarPopup = linearLayoutForTabs.indexOfChild(buttonBottomBar);
                        if (asyncTask != null) {
                            asyncTask.cancelAsyncTask();
                        }
                        // Any popup from an earlier tab is closed and cleared before the new
                        // selection is shown.
                        if (popupWindowInBottomBarWithPopup != null) {
                            popupWindowInBottomBarWithPopup.dismiss();
                            popupWindowInBottomBarWithPopup = null;
                        }
                        // This local list hides the zcComponents field. Inside this handler,
                        // zcComponents means the tapped section's components only.
                        final List<ZCComponent> zcComponents = zcSection.getComponents();
                        // A section with exactly one component is selected directly with no popup.
                        // The early return also skips the second cancel at the end.
                        if (zcComponents.size() == 1) {
                            setSelectedSectionInBottomBarWithPopup(linearLayoutForTabs, relLayoutForBtn, zcComponents.get(0), themeColor);
                            return;
                        } else {
                            // Several components: they are listed in a popup inflated from
                            // layout_for_bottom_bar_popup.
                            View viewPopupBottomBar = getLayoutInflater().inflate(R.layout.layout_for_bottom_bar_popup, null, false);
                            final ListView bottombar_Popup_ComponentsListView = (ListView) viewPopupBottomBar.findViewById(R.id.bottombar_Popup_ComponentsListView);
                            final View toolTipArrow = viewPopupBottomBar.findViewById(R.id.bottombar_Popup_TooltipArrow);
                            ComponentsListAdapter componentsListAdapter = new ComponentsListAdapter(ApplicationDashBoardActivity.this, zcComponents);
                            componentsListAdapter.setBottomBarWithPopup(true);
                            bottombar_Popup_ComponentsListView.setAdapter(componentsListAdapter);
                            bottombar_Popup_ComponentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The list is disabled on a pick and enabled again after 300
                                    // ms, so a quick double tap cannot select twice while the
                                    // popup closes.
                                    bottombar_Popup_ComponentsListView.setEnabled(false);
                                    final ZCComponent componentClicked = zcComponents.get(i);
                                    setOpenUrlZCComponent(null);
                                    setSelectedSectionInBottomBarWithPopup(linearLayoutForTabs, relLayoutForBtn, componentClicked, themeColor);
                                    bottombar_Popup_ComponentsListView.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            bottombar_Popup_ComponentsListView.setEnabled(true);
                                        }
                                    }, 300);
                                    popupWindowInBottomBarWithPopup.dismiss();
                                }
                            });

                            // The popup root is measured against the screen width and 70% of the
                            // screen height, both as upper bounds.
                            int widthSpec = View.MeasureSpec.makeMeasureSpec(ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
                            viewPopupBottomBar.measure(widthSpec, View.MeasureSpec.makeMeasureSpec((int) (0.7 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().heightPixels), View.MeasureSpec.AT_MOST));

                            int maxWidth = 0;
                            int height = 0;
                            View item = null;
                            // Measures each row by reusing the previous row view as the convert
                            // view. It keeps the widest width and sums the heights, which gives
                            // the content size the popup needs.
                            for (int itemPos = 0; itemPos < componentsListAdapter.getCount(); itemPos++) {
                                item = componentsListAdapter.getView(itemPos, item, bottombar_Popup_ComponentsListView);
                                item.measure(View.MeasureSpec.makeMeasureSpec(ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                                        View.MeasureSpec.makeMeasureSpec(
                                                (int) (0.7 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().heightPixels), View.MeasureSpec.AT_MOST));
                                if (item.getMeasuredWidth() > maxWidth) {
                                    maxWidth = item.getMeasuredWidth();
                                }
                                height = height + item.getMeasuredHeight();
                            }
                            // Width is the widest row plus 8 dp. For example, a 300 px row at
                            // density 2 gives 316 px. This is capped at 90% of the screen width.
                            int widthOfPoup = maxWidth + (int) (8 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().density);
                            if (widthOfPoup >= 0.9 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().widthPixels) {
                                // Once the width is capped, rows may wrap, so their heights are
                                // measured again at the capped width. The first height sum would
                                // be too small.
                                widthOfPoup = (int) (0.9 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().widthPixels);
                                height = 0;
                                for (int itemPos = 0; itemPos < componentsListAdapter.getCount(); itemPos++) {
                                    item = componentsListAdapter.getView(itemPos, item, bottombar_Popup_ComponentsListView);
                                    item.measure(View.MeasureSpec.makeMeasureSpec(widthOfPoup, View.MeasureSpec.AT_MOST),
                                            View.MeasureSpec.makeMeasureSpec(
                                                    (int) (0.7 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().heightPixels), View.MeasureSpec.AT_MOST));
                                    height = height + item.getMeasuredHeight();
                                }
                            }
                            // 17 dp and 5 dp are added to the summed row heights, then the result
                            // is capped at 75% of the screen height. For example, three 96 px rows
                            // at density 2 give 288 + 34 + 10 = 332 px.
                            height = height + (int) (17 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().density);
                            height = height + (int) (5 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().density);
                            if (height >= 0.75 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().heightPixels) {
                                height = (int) (0.75 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().heightPixels);
                            }
                            final int[] localtionOfBottomLayout = new int[2];
                            final int[] localtionOfCurrentSectionBeingClickec = new int[2];

                            popupWindowInBottomBarWithPopup = new PopupWindow(ApplicationDashBoardActivity.this);
                            popupWindowInBottomBarWithPopup.setContentView(viewPopupBottomBar);
                            // Outside touches reach the touch interceptor. The interceptor saves
                            // each event's down-time on the parent and this tab for the
                            // same-gesture check above. It returns false, so the popup still
                            // handles every touch normally.
                            popupWindowInBottomBarWithPopup.setOutsideTouchable(true);
                            popupWindowInBottomBarWithPopup.setHeight(height);
                            popupWindowInBottomBarWithPopup.setWidth(widthOfPoup);
                            popupWindowInBottomBarWithPopup.setTouchInterceptor(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    activityParentRelativeLayout.setDownTimeOfMotionEventFromPopupWindow(event.getDownTime());
                                    relLayoutForBtn.setDownTimeOfMotionEventFromPopupWindow(event.getDownTime());
                                    return false;
                                }
                            });
                            // While the popup is open, the parent lets through only touches inside
                            // the tab strip's on-screen bounds. This keeps the other tabs
                            // tappable.
                            activityParentRelativeLayout.setCustomOnInterceptTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    linearLayoutForTabs.getLocationOnScreen(localtionOfBottomLayout);
                                    if (event.getRawX() > localtionOfBottomLayout[0] && event.getRawX() < localtionOfBottomLayout[0] + linearLayoutForTabs.getWidth()) {
                                        if (event.getRawY() > localtionOfBottomLayout[1] && event.getRawY() < localtionOfBottomLayout[1] + linearLayoutForTabs.getHeight()) {
                                            relLayoutForBtn.getLocationOnScreen(localtionOfCurrentSectionBeingClickec);
                                            return false;
                                        }
                                    }
                                    return true; // Touches outside the bottom bar are intercepted.
                                }
                            });

                            // Runs once, after the popup content is laid out and real screen
                            // positions are known. The listener removes itself at the end.
                            popupWindowInBottomBarWithPopup.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    int[] locationOfPopupWindow = new int[2];
                                    popupWindowInBottomBarWithPopup.getContentView().getLocationOnScreen(locationOfPopupWindow);
                                    int[] locationOfCurrentSectionTabBarInBottomLayout = new int[2];
                                    textViewSecAsTab.getLocationOnScreen(locationOfCurrentSectionTabBarInBottomLayout);

                                    // The arrow offset is tabX − popupX + tabWidth/2 −
                                    // arrowWidth/2, which centres the arrow under the tab. The
                                    // offset is applied only if the arrow plus 3 dp still fits
                                    // inside the popup and the offset is more than 5 dp. For
                                    // example, tab at 900, popup at 758, tab 160 wide and arrow 24
                                    // wide give 142 + 80 − 12 = 210, and 210 + 24 + 6 = 240 ≤ 316,
                                    // so the left margin becomes 210.
                                    if (locationOfCurrentSectionTabBarInBottomLayout[0] - locationOfPopupWindow[0] + textViewSecAsTab.getWidth() / 2 - toolTipArrow.getWidth() / 2 + toolTipArrow.getWidth()
                                            + 3 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().density <= popupWindowInBottomBarWithPopup.getContentView().getWidth()) {
                                        if (locationOfCurrentSectionTabBarInBottomLayout[0] - locationOfPopupWindow[0] + textViewSecAsTab.getWidth() / 2 - toolTipArrow.getWidth() / 2 > 5 *
                                                ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().density) {
                                            ((ViewGroup.MarginLayoutParams) toolTipArrow.getLayoutParams()).leftMargin = locationOfCurrentSectionTabBarInBottomLayout[0] - locationOfPopupWindow[0]
                                                    + textViewSecAsTab.getWidth() / 2 - toolTipArrow.getWidth() / 2;
                                        }
                                    } else if (locationOfCurrentSectionTabBarInBottomLayout[0] > locationOfPopupWindow[0]) {
                                        ((ViewGroup.MarginLayoutParams) toolTipArrow.getLayoutParams()).leftMargin = (int) ((float) (popupWindowInBottomBarWithPopup.getContentView().getWidth()
                                                - toolTipArrow.getWidth() - 6 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().density));
                                    }
                                    popupWindowInBottomBarWithPopup.getContentView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                            });
                            popupWindowInBottomBarWithPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            int[] buttonLocValue = new int[2];
                            textViewSecAsTab.getLocationOnScreen(buttonLocValue);

                            // Horizontal placement starts from the tab's centre. The y value,
                            // screen height − strip height − popup height, places the popup just
                            // above the tab strip.
                            int tabBarCenterPosition = buttonLocValue[0] + textViewSecAsTab.getWidth() / 2;
                            final int widthOfPopupWindow = widthOfPoup;
                            // The popup, centred on the tab, would reach within 4 dp of the right
                            // screen edge. It is then right-aligned 3 dp from that edge. For
                            // example, a 1080 px screen at density 2 with the tab centre at 1000
                            // and a 316 px popup gives 1000 + 158 + 8 ≥ 1080, so x = 1080 − 316 −
                            // 6 = 758.
                            if (tabBarCenterPosition + widthOfPopupWindow / 2 + 4 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().density
                                    >= ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().widthPixels) {
                                popupWindowInBottomBarWithPopup.showAtLocation(buttonBottomBar, Gravity.NO_GRAVITY,
                                        (int) (ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().widthPixels - widthOfPopupWindow
                                                - 3 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().density),
                                        ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().heightPixels - linearLayoutForTabs.getHeight() - height);
                            } else {
                                // Otherwise the popup is centred on the tab. Its left edge is
                                // clamped to at least 3 dp from the left side of the screen.
                                tabBarCenterPosition = tabBarCenterPosition - widthOfPopupWindow / 2;
                                if (tabBarCenterPosition > 3 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().density) {
                                    popupWindowInBottomBarWithPopup.showAtLocation(buttonBottomBar, Gravity.NO_GRAVITY, tabBarCenterPosition,
                                            ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().heightPixels - linearLayoutForTabs.getHeight() - height);
                                } else {
                                    popupWindowInBottomBarWithPopup.showAtLocation(buttonBottomBar, Gravity.NO_GRAVITY, (int) (3 * ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().density),
                                            ApplicationDashBoardActivity.this.getResources().getDisplayMetrics().heightPixels - linearLayoutForTabs.getHeight() - height);
                                }
                            }
                        }

                        // Reached only on the popup path. The single-component branch returns
                        // before this point.
                        if (asyncTask != null) {
                            asyncTask.cancelAsyncTask();
                        }
                    }
                });
                // During a configuration change, a popup still showing from the earlier layout
                // belongs to the old views. Once the tab at the stored index has just been added,
                // that popup is dismissed and a click is posted. The posted click runs after the
                // new tab is attached, so the popup is rebuilt against the new layout.
                if (isConfigurationChangeFlow && !isSelectedSectionIsDismissed) {
                    if (popupWindowInBottomBarWithPopup != null && popupWindowInBottomBarWithPopup.isShowing() && (linearLayoutForTabs.getChildCount() - 1 == tabBarPopupPositionInBottomBarPopup)) {
                        popupWindowInBottomBarWithPopup.dismiss();
                        relLayoutForTabClick.post(new Runnable() {
                            @Override
                            public void run() {
                                relLayoutForTabClick.callOnClick();
                            }
                        });
                        isSelectedSectionIsDismissed = true;
                    }
                }
                // Highlights with the theme colour and the larger text size only the first section
                // whose components include the current component, matched by reference. Later
                // sections are skipped once a match is found.
                if (!isCurrentSectionTextViewSelected) {
                    Object pageType = ZOHOCreator.INSTANCE.getCurrentComponent();
                    if (pageType != null) {
                        boolean isSelectedSectionForCurrentComponent = false;
                        List<ZCComponent> zcComponents = zcSection.getComponents();
                        for (int componentsPosition = 0; componentsPosition < zcComponents.size(); componentsPosition++) {
                            if (zcComponents.get(componentsPosition) == pageType) {
                                isSelectedSectionForCurrentComponent = true;
                                break;
                            }
                        }
                        if (isSelectedSectionForCurrentComponent) {
                            textViewSecIcon.setTextColor(themeColor);
                            textViewSecAsTab.setTextColor(themeColor);
                            textViewSecAsTab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));
                            isCurrentSectionTextViewSelected = true;
                        }
                    } else if (position == 0 && !isConfigurationChangeFlow) {
                        textViewSecIcon.setTextColor(themeColor);
                        textViewSecAsTab.setTextColor(themeColor);
                        textViewSecAsTab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));
                        isCurrentSectionTextViewSelected = true;
                    }
                }
            }
            // Shows the current component's fragment once all tabs are built. As in the
            // single-component case, this is skipped during a configuration change.
            if (!isConfigurationChangeFlow) {
                setUpFragmentForComponent(ZOHOCreator.INSTANCE.getCurrentComponent());
            }
        }
    }
}
