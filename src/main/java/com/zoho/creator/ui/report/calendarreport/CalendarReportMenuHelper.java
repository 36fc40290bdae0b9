/*
 * Customizes the calendar report's toolbar and menu. createToolbarStyle supplies a
 * CalendarHeaderStyle. onResourceChanged raises the start-screen toolbar's elevation only while a
 * type-998 loader is shown for a loading or error state. prepareMenu runs the base setup and then
 * follows one of two paths. When theme details exist, it removes a duplicate ADD action and hides
 * the overflow item. Otherwise, for calendar and timeline reports, it turns the overflow item into
 * a custom icon view whose label and icon follow the current calendar mode and whose click opens
 * the more-actions popup.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ui.ZCTheme;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ActionHandler4;
import unnamed.ActionInfo;
import unnamed.ActionList;
import unnamed.ActionType;
import unnamed.AppDetails;
import unnamed.CalendarEvent2;
import unnamed.CalendarSelectionState;
import unnamed.ComponentType;
import unnamed.FieldSetting;
import unnamed.Report;
import unnamed.ReportMenuCallback;
import unnamed.ReportMenuHelper;
import unnamed.ToolbarStyle;
import unnamed.ViewComponent;

public final class CalendarReportMenuHelper extends ReportMenuHelper implements ReportMenuCallback {
    public final ZCBaseActivity activity;

    public CalendarReportMenuHelper(ZCBaseActivity activity, CalendarReportFragment fragment) {
        super(activity, fragment);
        this.activity = activity;
    }

    @Override // unnamed.ReportMenuCallback
    public ToolbarStyle createToolbarStyle(FieldSetting controller) {
        return new CalendarHeaderStyle(this.activity, controller);
    }

    @Override // unnamed.ReportMenuCallback
    public void onResourceChanged(Resource state) {
        ZCBaseActivity zCBaseActivity = this.activity;
        View viewFindViewById = zCBaseActivity.findViewById(R.id.toolBarStartScreen);
        // The toolbar view may be absent from the activity's layout, in which case the elevation
        // is left alone.
        if (viewFindViewById == null) {
            return;
        }
        AsyncProperties asyncProperties = state.asyncProperties;
        // Example: LOADING with showLoader true and loaderType 998 gives 4dp of elevation. The
        // same state with loaderType 999, as CalendarDateListener sets it, gives 0.
        if (asyncProperties.showLoader && ((state.status == ResourceStatus.LOADING || state.status == ResourceStatus.ERROR) && asyncProperties.loaderType == 998)) {
            viewFindViewById.setElevation(ZCBaseUtil.dpToPxInt(zCBaseActivity, 4));
        } else {
            viewFindViewById.setElevation(0.0f);
        }
    }

    @Override // unnamed.ReportMenuHelper
    public void prepareMenu(Menu menu, MenuInflater menuInflater, AppDetails appDetails, ViewComponent viewComponent, Report report, View view, ActionHandler4 actionHandler) {
        super.prepareMenu(menu, menuInflater, appDetails, viewComponent, report, view, actionHandler);
        // The item is expected to exist after super.prepareMenu, since every path below sets its
        // visibility.
        MenuItem menuItemFindItem = menu.findItem(R.id.action_overflow_formlisting);
        ZCBaseActivity zCBaseActivity = this.activity;
        // When theme details are present, the reduced menu is used and the overflow item is hidden
        // whatever the component type.
        if (ContextExtensionsKt.findThemeDetails(zCBaseActivity) != null) {
            ActionList actionList = report.availableActions;
            if (actionList != null) {
                ArrayList actions = actionList.actions;
                if (actions != null) {
                    // Drop the second ADD action
                    int i = 0;
                    Iterator it = actions.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        // Only ADD entries are counted. Example: [ADD, EDIT, ADD, ADD] loses the
                        // entry at index 2 and keeps the last ADD, because the loop stops after
                        // the first removal.
                        if (((ActionInfo) it.next()).type == ActionType.ADD) {
                            i++;
                            if (i == 2) {
                                // Removing through the iterator avoids
                                // ConcurrentModificationException. The report's own action list is
                                // changed in place.
                                it.remove();
                                break;
                            }
                        }
                    }
                }
            }
            menuItemFindItem.setVisible(false);
            return;
        }
        // Reached only without theme details; the report must be a CalendarSelectionState, or this
        // cast throws.
        CalendarSelectionState calendarSelectionState = (CalendarSelectionState) report;
        ComponentType componentType = calendarSelectionState.componentType;
        if (componentType == ComponentType.CALENDAR || componentType == ComponentType.TIMELINE) {
            menuItemFindItem.setVisible(true);
            // Setting the action view inflates layout_for_menu_icon, and the two views below are
            // looked up inside it.
            menuItemFindItem.setActionView(R.layout.layout_for_menu_icon);
            View actionView = menuItemFindItem.getActionView();
            RelativeLayout relativeLayout = (RelativeLayout) actionView;
            View viewFindViewById = relativeLayout.findViewById(R.id.actionbar_notifcation_textview);
            ((ZCCustomTextView) viewFindViewById).setIsFixedFontSize(true);
            View viewFindViewById2 = relativeLayout.findViewById(R.id.actionbar_menu_image);
            // The menu image is a text view, so its icon is drawn from the icon_* string resources
            // set below.
            ZCCustomTextView zCCustomTextView = (ZCCustomTextView) viewFindViewById2;
            // Night mode uses the theme text color; otherwise the title-bar text color is used for
            // these app details.
            if (ZCBaseUtilKt.isNightMode(zCBaseActivity)) {
                zCCustomTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(zCBaseActivity));
            } else {
                zCCustomTextView.setTextColor(ZCTheme.Companion.getTitleBarTextColor(zCBaseActivity, appDetails));
            }
            CalendarEvent2 calendarEvent2 = calendarSelectionState.currentMode;
            // The title and icon are set for month, week and day modes.
            // Otherwise the previous or layout default text stays.
            if (calendarEvent2 == CalendarEvent2.MONTH) {
                menuItemFindItem.setTitle(zCBaseActivity.getResources().getString(R.string.calendar_label_month));
                zCCustomTextView.setText(zCBaseActivity.getResources().getString(R.string.icon_month));
            } else if (calendarEvent2 == CalendarEvent2.WEEK) {
                menuItemFindItem.setTitle(zCBaseActivity.getResources().getString(R.string.calendar_label_week));
                zCCustomTextView.setText(zCBaseActivity.getResources().getString(R.string.icon_week));
            } else if (calendarEvent2 == CalendarEvent2.DAY) {
                menuItemFindItem.setTitle(zCBaseActivity.getResources().getString(R.string.calendar_label_day));
                zCCustomTextView.setText(zCBaseActivity.getResources().getString(R.string.icon_day));
            }
            // The listener captures this call's report and actionHandler, so each prepareMenu
            // replaces the click behaviour with current values.
            relativeLayout.setOnClickListener(v -> CalendarEventHelper.showMoreActionsPopup(v, calendarSelectionState, actionHandler));
        } else {
            // Component types other than calendar and timeline hide the overflow item.
            menuItemFindItem.setVisible(false);
        }
    }
}
