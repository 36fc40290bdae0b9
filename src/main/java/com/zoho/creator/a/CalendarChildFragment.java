/*
 * Serves as the base for calendar fragments that may be shown inline inside a parent report view.
 * The inline flag is copied from the parent interface when that interface is set, and both header
 * methods act only when the flag is true. setInlineViewNavigationMenu fills the parent
 * CalendarInitialFragment's title bar with an add-record icon and a month/week/day switch popup.
 * changeInlineCalendarHeaderLayout recolours a calendar header for inline display. The popup width
 * is computed once and cached, and the open popup is kept in a field so a configuration change can
 * dismiss it.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCRecordAction;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.List;

public abstract class CalendarChildFragment extends ZCFragment {

	/**
	 * Null means the fragment is not hosted inline, and isInlineView then stays false.
	 */
	protected ZCViewInterface parentZCViewInterface = null;
    protected boolean isInlineView = false;
    /**
     * -1 marks the width as not yet computed. getPopupMenuWidth fills it once, and later calls
     * return the cached value.
     */
    protected int popupMenuWidth = -1;
    protected PopupWindow popup;
    /**
     * The inline flag is read only here, so it reflects the parent's state when the interface is
     * set and not any later change.
     */
    protected void setParentZCViewInterface(ZCViewInterface zcViewinterface) {
		this.parentZCViewInterface = zcViewinterface;
		if(parentZCViewInterface != null)
			isInlineView = parentZCViewInterface.isInlineViewFlow();
		else
			isInlineView = false;
	}

    public int getPopupMenuWidth(Activity context) {
        // Landscape uses the display height and portrait the width, so both measure the same short
        // edge of the screen and the cached value fits either orientation. For a 1080-pixel edge
        // this gives 540 on a phone and 432 on a tablet.
        if (popupMenuWidth == -1) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int screenWidth = this.getActivity().getWindowManager().getDefaultDisplay().getHeight();
                popupMenuWidth = (int) ((ZOHOCreator.isTablet(context) ? 0.4 : 0.5) * screenWidth);
            } else {
                int screenWidth = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
                popupMenuWidth = (int) ((ZOHOCreator.isTablet(context) ? 0.4 : 0.5) * screenWidth);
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
		// Without this, a popup positioned for the old layout would stay on screen after a
		// rotation or resize.
		if(popup != null)
			popup.dismiss();
	}
	
    protected void setInlineViewNavigationMenu(final Activity context) {
        if (isInlineView) {
            // Precondition: the parent's fragment must be a CalendarInitialFragment, or this cast
            // throws.
            final CalendarInitialFragment fragment = (CalendarInitialFragment) parentZCViewInterface.getFragment();
            final ZCView view = parentZCViewInterface.getZCView();
            View inlineViewLayout = fragment.getFragmentView().findViewById(R.id.individual_view_title_layout);
            inlineViewLayout.setVisibility(View.VISIBLE);

            ProximaNovaTextView moreIcons = (ProximaNovaTextView) inlineViewLayout.findViewById(R.id.inlineview_moreicon);
            ProximaNovaTextView firstActionIcon = (ProximaNovaTextView) inlineViewLayout.findViewById(R.id.inlineview_first_action_icon);

            ZCRecordAction action = view.getNavigationMenuAction();
            // The shortcut icon appears only when the first navigation action is an ADD. Any other
            // first action, or none, hides it.
            if (action.getActions() != null && action.getActions().size() > 0 && action.getActions().get(0).getType() == ActionType.ADD) {
                final ZCAction zcAction = action.getActions().get(0);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    public void onClick(View v) {
                        if (MobileUtil.getLoaderType() != 1000) {
                            MobileUtil.executeAction(context, zcAction, -1, -1, -1, null, view, true, parentZCViewInterface);
                        }
                    }
                };
                firstActionIcon.setText(MobileUtil.getStringForActionType(zcAction.getType(), context));
                firstActionIcon.setOnClickListener(onClickListener);
                firstActionIcon.setVisibility(View.VISIBLE);
            } else {
                firstActionIcon.setVisibility(View.GONE);
            }

            // The view-switch icon is shown in this title bar only when the calendar footer is not
            // already showing its icons.
            if (!ZCViewUtil.calendarFooterViewIconsVisible) {
                moreIcons.setVisibility(View.VISIBLE);
                // Types 5, 6 and 7 go with month, week and day, matching the popup positions
                // below. A type 7 view without day view enabled keeps the icon's current text.
                if (view.getCalendarReportType() == 5) {
                    moreIcons.setText(context.getResources().getString(R.string.icon_month));
                } else if (view.getCalendarReportType() == 6) {
                    moreIcons.setText(context.getResources().getString(R.string.icon_week));
                } else if (view.getCalendarReportType() == 7 && view.isCalenderDayView()) {
                    moreIcons.setText(context.getResources().getString(R.string.icon_day));
                }
                moreIcons.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        LayoutInflater inflater = (LayoutInflater) context.getLayoutInflater();
                        View popupView = (View) inflater.inflate(R.layout.action_more_popup, null);
                        ListView popupList = (ListView) popupView.findViewById(R.id.action_more_popup_window);
                        ProximaNovaTextView titleView = (ProximaNovaTextView) popupView.findViewById(R.id.action_more_titleView);
                        titleView.setIsFixedFontSize(true);
                        titleView.setVisibility(View.GONE);
                        // Month and week are always offered. Day is added only for day-view
                        // calendars or timeline views, so position 2 exists only then.
                        List<String> aList = new ArrayList<String>();
                        aList.add(context.getResources().getString(R.string.calendar_label_month));
                        aList.add(context.getResources().getString(R.string.calendar_label_week));
                        if (view.isCalenderDayView() || view.getType().equals("timeline"))
                            aList.add(context.getResources().getString(R.string.calendar_label_day));
                        MobileUtil.ActionsListViewAdapter adapter = new MobileUtil.ActionsListViewAdapter(context, aList, true, view, null);
                        popupList.setDivider(null);
                        popupList.setAdapter(adapter);
                        popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                                boolean isSameFragment = true;
                                // Position 0, 1 or 2 maps to type 5, 6 or 7. Choosing the type
                                // already shown only closes the popup, while a different type
                                // makes the initial fragment load the matching child.
                                if (pos == 0 && view.getCalendarReportType() != 5) {
                                    view.setCalendarReportType(5);
                                    isSameFragment = false;
                                } else if (pos == 1 && view.getCalendarReportType() != 6) {
                                    view.setCalendarReportType(6);
                                    isSameFragment = false;
                                } else if (pos == 2 && view.getCalendarReportType() != 7) {
                                    view.setCalendarReportType(7);
                                    isSameFragment = false;
                                }
                                if (!isSameFragment) {
                                    fragment.setupFragmentToBeLoaded(view.getCalendarReportType());
                                }
                                popup.dismiss();
                            }
                        });
                        // Each tap builds a new popup and stores it in the field, where
                        // onConfigurationChanged can dismiss it.
                        popup = new android.widget.PopupWindow(context);
                        popup.setWidth(getPopupMenuWidth(context));
                        popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Being focusable and outside-touchable, with the background drawable set
                        // below, lets a tap outside close the popup.
                        popup.setOutsideTouchable(true);
                        popup.setFocusable(true);
                        popup.setContentView(popupView);
                        popup.setAnimationStyle(R.style.popup_overflow_animation);
                        popup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.profile_view_bg));
                        // setElevation exists only from API 21.
                        if (Build.VERSION.SDK_INT >= 21) {
                            popup.setElevation(30f);
                        }
                        int margin = MobileUtil.dp2px(4, context);
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        // The popup's right edge lines up with the anchor's right edge, inset by
                        // the margin, and its top sits just below the anchor's top. For an anchor
                        // at x 900 with width 100, a 540-pixel popup and an 8-pixel margin, x is
                        // 900 - 540 + 100 - 8 = 452.
                        popup.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - popup.getWidth() + v.getMeasuredWidth() - margin,
                                location[1] + margin);
                    }
                });
            } else {
                moreIcons.setVisibility(View.GONE);
            }

            ProximaNovaTextView inlineHeading = (ProximaNovaTextView) fragment.getFragmentView().findViewById(R.id.individual_view_title_textview);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inlineHeading.getLayoutParams();
            // The heading's right margin reserves room for the visible icons, so the title text
            // does not run under them: 100dp for two, 50dp for one and 10dp for none.
            if (firstActionIcon.getVisibility() == View.VISIBLE && moreIcons.getVisibility() == View.VISIBLE) {
                layoutParams.rightMargin = MobileUtil.dp2px(100, context);
            } else if (firstActionIcon.getVisibility() == View.VISIBLE || moreIcons.getVisibility() == View.VISIBLE) {
                layoutParams.rightMargin = MobileUtil.dp2px(50, context);
            } else {
                layoutParams.rightMargin = MobileUtil.dp2px(10, context);
            }
            inlineHeading.setLayoutParams(layoutParams);
        }
    }
    
    protected void changeInlineCalendarHeaderLayout(View parentLayout) {
        if (isInlineView && parentLayout != null) {
            // Precondition: parentLayout must contain titleCal and both month-arrow views, or
            // these casts and setTextColor calls fail.
            parentLayout.setBackgroundColor(getResources().getColor(R.color.inlineview_title_layout_color));
            int color = Color.BLACK;
            ((ProximaNovaTextView) parentLayout.findViewById(R.id.titleCal)).setTextColor(color);
            ((ProximaNovaTextView) parentLayout.findViewById(R.id.calendar_prev_mnth_icon)).setTextColor(color);
            ((ProximaNovaTextView) parentLayout.findViewById(R.id.calendar_next_mnth_icon)).setTextColor(color);
        }
    }
}
