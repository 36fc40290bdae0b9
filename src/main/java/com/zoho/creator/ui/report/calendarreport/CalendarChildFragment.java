/*
 * Serves as the base for calendar report child fragments. It keeps the parent view interface and
 * whether the report is shown inline. For inline reports, it builds the header inside the parent
 * CalendarInitialFragment: an optional ADD action button and a more icon whose popup lists month,
 * week and day modes. Picking a mode other than the current one changes the report's calendar
 * type, and the parent then loads the matching fragment. Call setParentZCViewInterface before
 * setInlineViewNavigationMenu, because that method reads both the flag and the interface.
 * Subclasses supply the view used for printing and the values used to open URLs.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCRecordAction;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.OpenUrlValueHolder;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class CalendarChildFragment extends ZCFragment {

    /**
     * Parent host of this child; setInlineViewNavigationMenu casts its fragment to
     * CalendarInitialFragment and its view to ZCReport.
     */
    protected ZCViewInterface parentZCViewInterface = null;
    /**
     * Copied from the parent's inline-view flag and reset to false when the parent is null; the
     * inline header methods do nothing unless it is true.
     */
    protected boolean isInlineView = false;
    /**
     * Holds the most recently shown mode popup so that a rotation or an item click can dismiss it.
     */
    protected PopupWindow popup;
    /**
     * A value of -1 means the width has not been computed yet; once computed, nothing in this
     * class resets it.
     */
    protected int popupMenuWidth = -1;

    protected void setParentZCViewInterface(ZCViewInterface parentZCViewInterface) {
        this.parentZCViewInterface = parentZCViewInterface;
        if (parentZCViewInterface != null) {
            isInlineView = parentZCViewInterface.isInlineViewFlow();
        } else {
            isInlineView = false;
        }
    }
    
    /**
     * Computes the width once and caches it. Landscape takes the display height and portrait takes
     * the display width, scaled by 0.4 on tablets and 0.5 on phones. For example, a phone in
     * portrait with a 1080 px wide display gets 540, and a tablet in landscape with a 1200 px tall
     * display gets 480.
     */
    public int getPopupMenuWidth(Activity activity) {
        if(popupMenuWidth == -1){
         if( activity.getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE) {
            popupMenuWidth = (int) (getActivity_2().
            getWindowManager().getDefaultDisplay().getHeight() *
            (ZOHOCreator.INSTANCE.isTablet(activity)? 0.4 : 0.5));
         }
        else{
            popupMenuWidth = (int) (getActivity_2().
            getWindowManager().getDefaultDisplay().getWidth() *
            (ZOHOCreator.INSTANCE.isTablet(activity)? 0.4 : 0.5));
        }
    }
        return popupMenuWidth;
        }

    protected ZCViewInterface getParentZCViewInterface() {
        return parentZCViewInterface;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup's width and position were computed for the old layout, so it is closed rather
        // than left misplaced.
        if(popup != null)popup.dismiss();
    }
    
    /**
     * Intentionally empty: calendar children have no reload of their own here.
     */
    @Override
    public void reloadComponent() {
    }
    
    /**
     * Returns at once for non-inline reports; otherwise it expects the parent's fragment view to
     * contain the inline title layout.
     */
    protected void setInlineViewNavigationMenu(final Activity activity) {
        if(!isInlineView){
            return;
        }
        final CalendarInitialFragment parentFragment =
                (CalendarInitialFragment)this.parentZCViewInterface.getFragment();
        final ZCReport zcReport = (ZCReport) this.parentZCViewInterface.getZCView();
        View titleLayout = parentFragment.getFragmentView().findViewById(R.id.individual_view_title_layout);
        titleLayout.setVisibility(View.VISIBLE);
        View moreIconView = titleLayout.findViewById(R.id.inlineview_moreicon);
        TextView prepareFirstActionView = (TextView)titleLayout.
                findViewById(R.id.inlineview_first_action_icon);
        View actionIconView = titleLayout.findViewById(com.zoho.creator.ui.report.base.R.id.action_icon_layout);
        // The generic action icon layout is hidden because this header supplies its own action and
        // more buttons.
        actionIconView.setVisibility(View.GONE);
        ZCRecordAction recordAction = zcReport.getNavigationMenuAction();
        // Only an ADD action placed first in the navigation menu gets a button; any other first
        // action, or an empty list, hides it.
        if ((recordAction.getActions() != null) && (recordAction.getActions().size() > 0) &&
                (recordAction.getActions().get(0).getType() == ZCActionType.ADD)) {
            final ZCAction zcAction = recordAction.getActions().get(0);
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while ZCBaseUtil.getLoaderType() returns 1000.
                    if(ZCBaseUtil.getLoaderType()!=1000) {
                        ZCViewUtil.executeAction(activity,
                                CalendarChildFragment.this, zcAction, -1,-1,-1,null, zcReport, true, parentZCViewInterface);
                    }
                }
            };
            prepareFirstActionView.setText(ZCViewUtil.
                    getStringForActionType(zcAction.getType(), activity));
            prepareFirstActionView.setOnClickListener(onClickListener);
            prepareFirstActionView.setVisibility(View.VISIBLE);
        } else {
            prepareFirstActionView.setVisibility(View.GONE);
        }
        
        // When the footer already shows the mode icons, the header's more icon is hidden to avoid
        // duplicating them.
        if(ZCViewUtil.calendarFooterViewIconsVisible){
            moreIconView.setVisibility(View.GONE);
        }else{
            moreIconView.setVisibility(View.VISIBLE);
            // The icon glyph follows the current mode; type 7 changes it only when day view is
            // enabled, and otherwise the glyph is left as it was.
            if(zcReport.getCalendarReportType()==5){
                ((TextView)moreIconView).setText(activity.getResources().getString(R.string.icon_month));
            }else if(zcReport.getCalendarReportType()==6){
                ((TextView)moreIconView).setText(activity.getResources().getString(R.string.icon_week));
            }else if(zcReport.getCalendarReportType()==7 && zcReport.isCalenderDayView()){
                ((TextView)moreIconView).setText(activity.getResources().getString(R.string.icon_day));
            }
            moreIconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View actionButton) {
                    View moreView = activity.getLayoutInflater().inflate(R.layout.
                            action_more_popup, null);
                    
                    ListView moreActionList = (ListView) moreView.
                            findViewById(R.id.action_more_popup_window);
                    ZCCustomTextView titleView = (ZCCustomTextView)moreView.findViewById(R.id.action_more_titleView);
                    titleView.setIsFixedFontSize(true);
                    titleView.setVisibility(View.GONE);
                    // List order fixes the positions: month is 0, week is 1, and day is 2 and is
                    // present only for day-view or TIMELINE reports.
                    List<String> labellist = new ArrayList<>();
                    labellist.add(activity.getResources().getString(R.string.calendar_label_month));
                    labellist.add(activity.getResources().getString(R.string.calendar_label_week));
                    if(zcReport.isCalenderDayView() || zcReport.getType().equals(ZCComponentType.TIMELINE)){
                        labellist.add(activity.getResources().getString(R.string.calendar_label_day));
                    }
                    
                    ZCViewUtil.ActionsListViewAdapter moreActionListAdapter = new ZCViewUtil.ActionsListViewAdapter(activity, labellist, true, zcReport, null);
                    moreActionList.setDivider(null);
        
                    moreActionList.setAdapter(moreActionListAdapter);
        
                    moreActionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Positions map to month (5), week (6) and day (7) calendar types
                            boolean dontSetupFlowType = true;
                            // A mode is applied only if it differs from the current one. For
                            // example, with type 6 showing, tapping position 0 sets type 5 and
                            // calls setupFragmentToBeLoaded(5), while tapping position 1 just
                            // closes the popup.
                            if (position == 0 && zcReport.getCalendarReportType()!=5) {
                                zcReport.setCalendarReportType(5);
                                dontSetupFlowType = false;
                            }
                            else if (position == 1 && zcReport.getCalendarReportType()!=6) {
                                zcReport.setCalendarReportType(6);
                                dontSetupFlowType = false;
                            }
                            else if (position == 2 && zcReport.getCalendarReportType()!=7) {
                                zcReport.setCalendarReportType(7);
                                dontSetupFlowType = false;
                            }
                            if(!dontSetupFlowType){
                                parentFragment.setupFragmentToBeLoaded(zcReport.getCalendarReportType());
                            }
                            // The popup field is assigned below before the popup is shown, so it
                            // is set by the time any item can be tapped.
                            popup.dismiss();
                        }
                    });
                    
                    
                    // A new popup is built on each tap, and the field then points to the newest
                    // one.
                    popup = new PopupWindow(activity);
                    popup.setWidth(getPopupMenuWidth(activity));
                    popup.setHeight(LayoutParams.WRAP_CONTENT);
                    popup.setOutsideTouchable(true);
                    popup.setFocusable(true);
                    popup.setContentView(moreView);
                    popup.setAnimationStyle(R.style.popup_overflow_animation);
                    Drawable bg = activity.getResources().getDrawable(R.drawable.profile_view_bg);
                    popup.setBackgroundDrawable(bg);
                    // Elevation is only available on API 21 and above, so older devices show the
                    // popup without a shadow.
                    if (Build.VERSION.SDK_INT >= 21) {
                        popup.setElevation(30);
                    }
                    int offsetDp = 4;
                    int offsetInPx = ZCBaseUtil.dp2px(offsetDp, activity);
                    
                    int[] viewLocationOnScreen = new int[2];
                    actionButton.getLocationOnScreen(viewLocationOnScreen);
                    // The popup's right edge lines up with the button's right edge, shifted left
                    // by 4 dp, and sits 4 dp below the button's top. For example, with a button at
                    // x=900 and 100 wide, a 540 px popup and a 12 px offset, x = 900 - 540 + 100 -
                    // 12 = 448.
                    popup.showAtLocation(actionButton, Gravity.NO_GRAVITY,
                            viewLocationOnScreen[0] - popup.getWidth() + actionButton.getMeasuredWidth() - offsetInPx, viewLocationOnScreen[1] + offsetInPx);
                }
            });
        }
        
        
        
        TextView titleView = (ZCCustomTextView)parentFragment.getFragmentView().findViewById(R.id.individual_view_title_textview);
        LayoutParams titleViewLayoutParam = (LayoutParams)titleView.getLayoutParams();
        // The title keeps no right margin when either header control is visible, and gets a 10 dp
        // margin when both are hidden.
        if(prepareFirstActionView.getVisibility() == View.VISIBLE || moreIconView.getVisibility() == View.VISIBLE){
            titleViewLayoutParam.rightMargin = ZCBaseUtil.dp2px(0, activity);
        }
        else{
            titleViewLayoutParam.rightMargin = ZCBaseUtil.dp2px(10, activity); 
        }
        titleView.setLayoutParams(titleViewLayoutParam);
    }
    
    /**
     * Applies only to inline reports with a title view. It recolors the bar background and sets
     * the month title and the previous and next icons to opaque black.
     */
    protected void changeInlineCalendarHeaderLayout(View titleView) {
        if ((isInlineView) && (titleView != null)) {
            titleView.setBackgroundColor(getResources().
                    getColor(R.color.inlineview_title_layout_color));
            ZCCustomTextView monthView =
                    (ZCCustomTextView) titleView.findViewById(R.id.titleCal);
            monthView.setTextColor(0xff000000);
            ZCCustomTextView calendarPreviousMonthIcon =
                    (ZCCustomTextView) titleView.
                    findViewById(R.id.calendar_prev_mnth_icon);
            calendarPreviousMonthIcon.setTextColor(0xff000000);
            ZCCustomTextView calendarNextMonthIcon =
                    (ZCCustomTextView) titleView.
                    findViewById(R.id.calendar_next_mnth_icon);
            calendarNextMonthIcon.setTextColor(0xff000000);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dropped when the activity is gone or finishing; otherwise both the
        // superclass and the shared calendar utility handle them, with the parent fragment and
        // this child passed in.
        Activity activity = getActivity_2();
        if ((activity != null) && !activity.isFinishing()) {
            super.onActivityResult(requestCode, resultCode, data);
            ZCCalendarUtil.onActivityResultOfReports(requestCode, resultCode,
                    data, (ZCBaseActivity) activity, getParentFragment(), this,true);
        }
    }
  
    /**
     * Package-private, so only calendar classes in this package implement or call it.
     */
    abstract View getViewToBeFrontForPrint();

    public abstract void setValuesForOpenUrl(OpenUrlValueHolder urlValueHolder, boolean opensAsDialog);

}
