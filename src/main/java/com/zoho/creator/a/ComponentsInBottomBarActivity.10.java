/*
 * Builds the activity's bottom navigation from the current application's sections. With no
 * components it shows a message instead of content, and with exactly one it shows that component
 * with no bar. With more it adds one tab per section: a tab whose section has a single component
 * selects it directly, while any other opens a popup listing the section's components, sized from
 * its measured rows and placed above the tab with an arrow aimed at it. Fields shared across
 * clicks hold the open popup and the index of its tab, and on a configuration change the current
 * component is kept and its section is highlighted again.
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
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;
import java.util.ArrayList;
import java.util.List;

public class ComponentsInBottomBarActivity extends ZCActionBarActivity implements ZCTaskInvoker {
    /**
     * Cancelled on every tab click that gets past the early returns, and again right after a popup
     * is shown, so a pending task does not run on past a section switch.
     */
    private ZCAsyncTask asyncTask;
    /**
     * The method's parameter of the same name shadows this field, so the tab loop reads the list
     * passed in, not this one.
     */
    private List<ZCSection> zcSections = new ArrayList<ZCSection>();
    /**
     * Its size alone picks the layout branch (zero, one, or more), and on a normal start element 0
     * becomes the current component.
     */
    private List<ZCComponent> zcComponents = new ArrayList<ZCComponent>();
    /**
     * When true the current component is left as it is, no fragment is set up again, and the tab
     * highlight is taken from the current component rather than from the first tab.
     */
    private boolean isConfigurationChangeFlow = false;
    /**
     * Read once when the activity object is created; it supplies the app name for the empty state
     * and the theme colour.
     */
    private ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
    /**
     * At most one popup is referenced at a time; a click on a multi-component tab dismisses the
     * old one and replaces it, and a click on a single-component tab sets it to null.
     */
    private PopupWindow popupWindowInBottomBarWithPopup = null;
    /**
     * Multiplier from dp to pixels, used for the elevation and the one-unit border; with scale 2
     * the elevation is 30px and the border 2px.
     */
    private float scale;
    /**
     * Child index in the tab strip of the last tab clicked; it starts at 0, so a first tap on tab
     * 0 is treated as a tap on the selected tab.
     */
    private int tabBarPopupPositionInBottomBarPopup = 0;

    /**
     * Expects the layout ids it looks up to exist in the current content view and the tab strip to
     * be empty, since tab indexes are taken from the order in which tabs are added.
     */
    private void buildBottomBarWithScrollAndComponentsInPopup(List<ZCSection> zcSections, final LinearLayout linearLayoutForTabs) {
        final CustomRelativeLayout activityParentRelativeLayout = (CustomRelativeLayout) findViewById(R.id.drawer_layout_startScren);
        activityParentRelativeLayout.setBottomBarParentLayout(true);
        final LinearLayout bottomBarContainer = (LinearLayout) findViewById(R.id.bottomBarContainer);
        bottomBarContainer.setVisibility(View.VISIBLE);
        LinearLayout linearLayoutForBottomBar = (LinearLayout) findViewById(R.id.containerscrollViewBottomBar);
        linearLayoutForBottomBar.setVisibility(View.VISIBLE);
        // Hidden only in the empty case, where no component fragment is shown.
        FrameLayout mainView = (FrameLayout) findViewById(R.id.fragment_place);
        // On a normal start the first component becomes current before branching, so the
        // highlight and fragment setup below have a component to use.
        if(zcComponents.size() > 0 && !isConfigurationChangeFlow) {
            ZOHOCreator.setCurrentComponent(zcComponents.get(0));
        }
        // Empty case: the bar and fragment area are hidden and a no-components message is shown
        // under the app name.
        if(zcComponents.size() <= 0) {
            linearLayoutForBottomBar.setVisibility(View.GONE);
            mainView.setVisibility(View.GONE);
            TextView titleTextView = (TextView) findViewById(R.id.actionBarTitle);
            titleTextView.setText(zcApplication.getAppName());
            ProximaNovaTextView noComponentsAvailableTxtView = (ProximaNovaTextView) findViewById(R.id.textview_to_display_no_components_available);
            noComponentsAvailableTxtView.setVisibility(View.VISIBLE);

            // For a standalone app build, an error text passed in the intent replaces the default
            // message, but only when it is present and non-empty.
            if(MobileUtil.isIndividualMobileCreatorApp(getContext())) {
                if(getIntent() != null && getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP") != null && getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP").length() > 0) {
                    noComponentsAvailableTxtView.setText(getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP"));
                }
            }
        }
        else if(zcComponents.size() == 1){
            // A single component needs no navigation, so the whole bar container is hidden.
            bottomBarContainer.setVisibility(View.GONE);
            linearLayoutForBottomBar.setVisibility(View.GONE);
            // After a configuration change the fragment for the component is assumed to be set up
            // already, so it is not created again.
            if(!isConfigurationChangeFlow) {
                ZOHOCreator.setCurrentComponent(zcComponents.get(0));
                setUpFragmentForComponent(ZOHOCreator.getCurrentComponent());
            }
        }
        else {
            // Two or more components: the scrollable tab strip is shown and one tab per section is
            // built.
            linearLayoutForBottomBar.setVisibility(View.VISIBLE);
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                // From API 21 a shadow edge comes from elevation with a bounds outline.
                bottomBarContainer.setElevation(15 * scale);
                bottomBarContainer.setOutlineProvider(ViewOutlineProvider.BOUNDS);
            } else {
                ((ViewGroup.MarginLayoutParams) bottomBarContainer.getLayoutParams()).topMargin = 0;
                // Before API 21 a line is drawn instead: a grey layer under a white layer inset by
                // one scaled unit from the top, so only a thin grey strip shows along the top
                // edge.
                GradientDrawable borderDrawable = new GradientDrawable();
                borderDrawable.setColor(Color.parseColor("#e2e2e2"));
                GradientDrawable bgDrawable = new GradientDrawable();
                bgDrawable.setColor(Color.WHITE);
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{borderDrawable, bgDrawable});
                layerDrawable.setLayerInset(1, 0, (int) (1f * scale), 0, 0);
                // setBackground only exists from API 16; on API 16 and up the top padding also
                // keeps child views off the grey line.
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    bottomBarContainer.setBackground(layerDrawable);
                    bottomBarContainer.setPadding(0, (int) (1f * scale), 0, 0);
                } else {
                    bottomBarContainer.setBackgroundDrawable(layerDrawable);
                }
            }
            // Colour used for the highlighted tab's icon and name.
            final int themeColor = MobileUtil.getThemeColor(zcApplication.getThemeColor(), this);
            // Makes sure a popup that was showing before a configuration change is reopened for at
            // most one tab.
            boolean isPopupReShownOnSameSectionIfAlreadyShown = false;
            // Once a section containing the current component has been highlighted, later sections
            // are not checked, so only the first match is styled.
            boolean isCurrentComponentSectionHighlighted = false;
            for (int i = 0; i < zcSections.size(); i++) {
//                ----------------------- For tabs ------------------------
                final ZCSection section = zcSections.get(i);
                // Inflated with no parent; it is attached by addView below, and its position in
                // the strip is the index the click handler compares against.
                final CustomRelativeLayout relLayoutForBtn = (CustomRelativeLayout) getLayoutInflater().inflate(R.layout.layout_for_tabs_in_sectionsastab, null);
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    relLayoutForBtn.setBackground(getResources().getDrawable(R.drawable.bottom_bar_ripple_background));
                } else {
                    relLayoutForBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_bar_selector_background));
                }
                final TextView sectionNameTextView = (TextView) relLayoutForBtn.findViewById(R.id.textViewSecAsTab);
                TextView iconTextView = (TextView) relLayoutForBtn.findViewById(R.id.textViewSecIcon);
                // The icon is written as text into a TextView, so the highlight tints it with
                // setTextColor like the section name.
                setSectionOrComponentIconInTextView(this, zcSections.get(i), iconTextView);
                sectionNameTextView.setText(section.getSectionName());
                // Added before the listener runs, so indexOfChild(v) in the click handler returns
                // this tab's position.
                linearLayoutForTabs.addView(relLayoutForBtn);
                relLayoutForBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // If the section for which button clicked is selected section
                        if(tabBarPopupPositionInBottomBarPopup == linearLayoutForTabs.indexOfChild(v)) {
                            // Tapping the selected tab again closes its open popup; if the tap is
                            // the touch that already closed the popup (matching down-times
                            // recorded by the touch interceptor), both times are reset to -1 and
                            // nothing reopens.
                            if(popupWindowInBottomBarWithPopup != null && popupWindowInBottomBarWithPopup.isShowing()) {
                                popupWindowInBottomBarWithPopup.dismiss();
                                return;
                            }
                            else if(activityParentRelativeLayout.getDownTimeOfMotionEventFromPopupWindow() != -1 && relLayoutForBtn.getDownTimeOfMotionEventFromPopupWindow() == activityParentRelativeLayout.getDownTimeOfMotionEventFromPopupWindow()) {
                                //These member variables are used to avoid multiple times calling of popup windows which appears after tapping on touchinterceptor after touch up event is occurred
                                relLayoutForBtn.setDownTimeOfMotionEventFromPopupWindow(-1);
                                activityParentRelativeLayout.setDownTimeOfMotionEventFromPopupWindow(-1);
                                return;
                            }
                        }
                        // Stored before the tooltip check, so a tap consumed by dismissing a
                        // tooltip still makes this tab the selected one.
                        tabBarPopupPositionInBottomBarPopup = linearLayoutForTabs.indexOfChild(v);
                        // When a tooltip was showing, this tap only closes it and goes no further.
                        boolean tooltipDismissed = MobileUtil.dismissTooltipInTableFragment(getContext());
                        if (tooltipDismissed) {
                            return;
                        }
                        if (asyncTask != null) {
                            asyncTask.cancelAsyncTask();
                        }
                        // Closes and drops any popup from another tab before this tab shows its
                        // own.
                        if(popupWindowInBottomBarWithPopup != null) {
                            popupWindowInBottomBarWithPopup.dismiss();
                            popupWindowInBottomBarWithPopup = null;
                        }
                        final List<ZCComponent> componentList = section.getComponents();
                        // A single-component section needs no popup, so its component is selected
                        // at once; sections with zero components take the popup path with an empty
                        // list.
                        if (componentList.size() == 1) {
                            setSelectedSectionInBottomBarWithPopup(linearLayoutForTabs, relLayoutForBtn, componentList.get(0), themeColor);
                        } else {
                            // Multi-component section: a popup with a component list and a pointer
                            // arrow is built below.
                            final View popupView = ComponentsInBottomBarActivity.this.getLayoutInflater().inflate(R.layout.layout_for_bottom_bar_popup, null, false);
                            final ListView bottombar_Popup_ComponentsListView = (ListView) popupView.findViewById(R.id.bottombar_Popup_ComponentsListView);
                            final View toolTipArrow = popupView.findViewById(R.id.bottombar_Popup_TooltipArrow);
                            ComponentsListAdapter adapter = new ComponentsListAdapter(ComponentsInBottomBarActivity.this.getContext(), componentList);
                            adapter.setBottomBarWithPopup(true);
                            bottombar_Popup_ComponentsListView.setAdapter(adapter);
                            bottombar_Popup_ComponentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The list is disabled for 300ms after a pick so a second
                                    // quick tap cannot select another component while this one is
                                    // being set up.
                                    bottombar_Popup_ComponentsListView.setEnabled(false);
                                    ZCComponent zcCompObj = componentList.get(position);
                                    setSelectedSectionInBottomBarWithPopup(linearLayoutForTabs, relLayoutForBtn, zcCompObj, themeColor);
                                    bottombar_Popup_ComponentsListView.getHandler().postDelayed(new Runnable() {
                                        public void run() {
                                            bottombar_Popup_ComponentsListView.setEnabled(true);
                                        }
                                    }, 300);
                                    popupWindowInBottomBarWithPopup.dismiss();
                                }
                            });

                            // The popup is measured bounded by screen width and 70% of screen
                            // height, so its views have sizes before the rows are summed.
                            popupView.measure(View.MeasureSpec.makeMeasureSpec(ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((int) (0.7 * ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().heightPixels), View.MeasureSpec.AT_MOST));
                            int heightToSet = 0;
                            int widthToSet = 0;
                            View listChildView = null;
                            // Every row is measured through the adapter, reusing one view; the
                            // widest row gives the width and the row heights are added up.
                            for (int j = 0; j < adapter.getCount(); j++) {
                                listChildView = adapter.getView(j, listChildView, bottombar_Popup_ComponentsListView);
                                listChildView.measure(View.MeasureSpec.makeMeasureSpec(ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((int) (0.7 * ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().heightPixels), View.MeasureSpec.AT_MOST));
                                if (listChildView.getMeasuredWidth() > widthToSet) {
                                    widthToSet = listChildView.getMeasuredWidth();
                                }
                                heightToSet = heightToSet + listChildView.getMeasuredHeight();
                            }
                            // 8dp is added to the widest row as horizontal room.
                            widthToSet += (int) (8 * ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().density);
                            // Width is capped at 90% of the screen, and the rows are measured
                            // again at that width so wrapped text adds to the height; for example,
                            // on a 1080px-wide screen the cap is 972px.
                            if(widthToSet >= 0.9*(ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().widthPixels)) {
                                widthToSet = (int) (0.9*(ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().widthPixels));
                                heightToSet = 0;
                                for (int j = 0; j < adapter.getCount(); j++) {
                                    listChildView = adapter.getView(j, listChildView, bottombar_Popup_ComponentsListView);
                                    listChildView.measure(View.MeasureSpec.makeMeasureSpec(widthToSet, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((int) (0.7 * ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().heightPixels), View.MeasureSpec.AT_MOST));
                                    heightToSet = heightToSet + listChildView.getMeasuredHeight();
                                }
                            }
                            heightToSet += (int) (17 * ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().density); // Adding top arrow height to heightToSet
                            heightToSet += (int) (5 * ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().density); // Adding 5dp for showing ScrollView in end at top or bottom
                            // Height is capped at 75% of the screen, so on a 1920px-tall screen a
                            // popup can be at most 1440px tall and the list scrolls.
                            if(heightToSet >= (0.75*ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().heightPixels)) {
                                heightToSet = (int) (0.75*ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().heightPixels);
                            }
                            final int[] locationOfBottomBarLayout = new int[2];
                            final int[] locationOfCurrentSectionItem = new int[2];
                            popupWindowInBottomBarWithPopup = new PopupWindow(ComponentsInBottomBarActivity.this);
                            popupWindowInBottomBarWithPopup.setContentView(popupView);
                            // Outside touches reach the popup, which the touch interceptor below
                            // uses to record their down-times.
                            popupWindowInBottomBarWithPopup.setOutsideTouchable(true);
                            popupWindowInBottomBarWithPopup.setHeight(heightToSet);
                            popupWindowInBottomBarWithPopup.setWidth(widthToSet);
                            // Each touch on the popup records its down-time on both the activity
                            // layout and this tab; the tab's click handler compares them to tell a
                            // dismissing tap from a new one, and returning false lets the popup
                            // handle the event normally.
                            popupWindowInBottomBarWithPopup.setTouchInterceptor(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    activityParentRelativeLayout.setDownTimeOfMotionEventFromPopupWindow(event.getDownTime());
                                    relLayoutForBtn.setDownTimeOfMotionEventFromPopupWindow(event.getDownTime());
                                    return false;
                                }
                            });
                            // While this listener is set, touches on the activity that fall
                            // outside the tab strip's screen bounds are intercepted (true is
                            // returned); touches inside the strip pass on so other tabs stay
                            // clickable.
                            activityParentRelativeLayout.setCustomOnInterceptTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    linearLayoutForTabs.getLocationOnScreen(locationOfBottomBarLayout);
                                    if (!((event.getRawX() > locationOfBottomBarLayout[0]) && (event.getRawX() < (locationOfBottomBarLayout[0] + linearLayoutForTabs.getWidth())) && (event.getRawY() > locationOfBottomBarLayout[1]) && (event.getRawY() < (locationOfBottomBarLayout[1] + linearLayoutForTabs.getHeight())))) {
                                        return true;
                                    } else {
                                        relLayoutForBtn.getLocationOnScreen(locationOfCurrentSectionItem);
                                    }
                                    return false;
                                }
                            });
                            // The arrow can only be placed after the popup is laid out, because it
                            // needs the popup's screen position and width.
                            popupWindowInBottomBarWithPopup.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Moves popup arrow to point at the center of section's name title
                                    int[] locationOfPopupWindow = new int[2];
                                    popupWindowInBottomBarWithPopup.getContentView().getLocationOnScreen(locationOfPopupWindow);
                                    int[] locationOfSectionNameTitleView = new int[2];
                                    sectionNameTextView.getLocationOnScreen(locationOfSectionNameTitleView);
                                    // Left margin is the section name's centre relative to the
                                    // popup minus half the arrow width; for example, name at x 500
                                    // with width 100, popup at x 300 and arrow width 40 gives 230,
                                    // used if 230 + 40 + 3dp fits inside the popup and 230 is over
                                    // 5dp.
                                    if((((locationOfSectionNameTitleView[0]-locationOfPopupWindow[0] + (sectionNameTextView.getWidth()/2)) - (toolTipArrow.getWidth()/2)) + (toolTipArrow.getWidth()) + (3*ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().density)) <= popupWindowInBottomBarWithPopup.getContentView().getWidth()) { // 3dp used to show arrow properly
                                        if(((locationOfSectionNameTitleView[0]-locationOfPopupWindow[0] + (sectionNameTextView.getWidth()/2)) - (toolTipArrow.getWidth()/2)) > (5*ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().density)) { // Left margin for arrow should be greater than 5dp for showing arrow triangle properly
                                            ((ViewGroup.MarginLayoutParams) toolTipArrow.getLayoutParams()).leftMargin = (((locationOfSectionNameTitleView[0]-locationOfPopupWindow[0] + (sectionNameTextView.getWidth()/2)) - (toolTipArrow.getWidth()/2)));
                                        }
                                    }
                                    else { // If arrow lefet margin is not within the popup window the arrow should be located to right side of the popup window and moved left by width of the arrow
                                        // When the arrow would overflow, it is placed against the
                                        // right edge minus 6dp, but only when the name starts to
                                        // the right of the popup.
                                        if(locationOfSectionNameTitleView[0] > locationOfPopupWindow[0]) {
                                            ((ViewGroup.MarginLayoutParams) toolTipArrow.getLayoutParams()).leftMargin = (int) (popupWindowInBottomBarWithPopup.getContentView().getWidth() - (toolTipArrow.getWidth()) - (6 * ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().density));
                                        }
                                    }
                                    // Removed after the first layout pass so the arrow is placed
                                    // once and later layouts do not move it.
                                    popupWindowInBottomBarWithPopup.getContentView().getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                }
                            });
                            // A transparent background, so only the popup's own layout is drawn.
                            popupWindowInBottomBarWithPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            int[] locationOfSectionNameTitleView = new int[2];
                            sectionNameTextView.getLocationOnScreen(locationOfSectionNameTitleView);
                            // Horizontal screen centre of the section name, which the popup tries
                            // to centre on.
                            int centerToShow = locationOfSectionNameTitleView[0] + (sectionNameTextView.getWidth()/2);
                            // With density 2, screen width 1080 and popup width 400: a centre of
                            // 1000 would overflow (1000+200+8 ≥ 1080), so x is 1080-400-6 = 674; a
                            // centre of 540 gives x 340; a centre of 100 gives x 6. In every case
                            // y is screen height minus strip height minus popup height, placing it
                            // just above the strip.
                            if((centerToShow+(widthToSet/2)+(4*getResources().getDisplayMetrics().density))>=getResources().getDisplayMetrics().widthPixels) {
                                popupWindowInBottomBarWithPopup.showAtLocation(v, Gravity.NO_GRAVITY, (int) (getResources().getDisplayMetrics().widthPixels - widthToSet - (3 * ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().density)), ((getResources().getDisplayMetrics().heightPixels)) - linearLayoutForTabs.getHeight() - heightToSet);
                            } else if((centerToShow-(widthToSet/2))>(3*getResources().getDisplayMetrics().density)){
                                popupWindowInBottomBarWithPopup.showAtLocation(v, Gravity.NO_GRAVITY, centerToShow-(widthToSet/2), ((getResources().getDisplayMetrics().heightPixels)) - linearLayoutForTabs.getHeight() - heightToSet);
                            } else {
                                popupWindowInBottomBarWithPopup.showAtLocation(v, Gravity.NO_GRAVITY, (int) (3 * ComponentsInBottomBarActivity.this.getResources().getDisplayMetrics().density), ((getResources().getDisplayMetrics().heightPixels)) - linearLayoutForTabs.getHeight() - heightToSet);
                            }
                            if (asyncTask != null) {
                                asyncTask.cancelAsyncTask();
                            }
                        }
                    }
                });
//                -------- below line need to be added before selecting tab while device rotation for component to section mapping ,because used in highlighting section -----
                if (isConfigurationChangeFlow) {
                    if (!isPopupReShownOnSameSectionIfAlreadyShown && popupWindowInBottomBarWithPopup != null && popupWindowInBottomBarWithPopup.isShowing()) {
                        // The tab just added is the last child, so this checks whether it is the
                        // tab whose popup was open before the configuration change.
                        int indexOfShownPopupSection = linearLayoutForTabs.getChildCount() - 1;
                        if (indexOfShownPopupSection == tabBarPopupPositionInBottomBarPopup) {
                            isPopupReShownOnSameSectionIfAlreadyShown = true;
                            popupWindowInBottomBarWithPopup.dismiss();
                            // The old popup is closed and the click is posted so it runs after
                            // layout, rebuilding the popup against the new tab's position.
                            relLayoutForBtn.post(new Runnable() {
                                @Override
                                public void run() {
                                    relLayoutForBtn.callOnClick();
                                }
                            });
                        }
                    }
                    if(!isCurrentComponentSectionHighlighted) {
                        ZCComponent zcComponent = ZOHOCreator.getCurrentComponent();
                        if (zcComponent != null) {
                            List<ZCComponent> componentList = section.getComponents();
                            for (int j = 0; j < componentList.size(); j++) {
                                // Matching is by object identity, so the current component must be
                                // the same instance held by the section's list.
                                if (componentList.get(j) == zcComponent) {
                                    isCurrentComponentSectionHighlighted = true;
                                    break;
                                }
                            }
                        }
                        if (isCurrentComponentSectionHighlighted) {
                            iconTextView.setTextColor(themeColor);
                            sectionNameTextView.setTextColor(themeColor);
                            sectionNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));
                        }
                    }
                }
//                ------------------------------------------------------
                if (i == 0 && !isConfigurationChangeFlow) {
                    // On a normal start the first tab gets the selected style, regardless of which
                    // section holds the component made current earlier.
                    iconTextView.setTextColor(themeColor);
                    sectionNameTextView.setTextColor(themeColor);
                    sectionNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));
                }
            }
            if (!isConfigurationChangeFlow) {
                // Shows the fragment for the component made current at the start of this method,
                // once all tabs exist.
                setUpFragmentForComponent(ZOHOCreator.getCurrentComponent());
            }
        }

    }

}
