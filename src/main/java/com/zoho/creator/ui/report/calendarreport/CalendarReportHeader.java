/*
 * Styles and fills the title bar of an embedded calendar report. createHolder builds a flat header
 * style whose colors follow night mode. bindActionButtons fills two text views that act as
 * buttons: the primary one shows an add icon when the first header action is ADD, and the overflow
 * one shows an icon for the current month, week or day mode. Both send clicks to the nav listener,
 * and each is hidden (GONE) when its conditions fail.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.ReportUtils;

import unnamed.ActionClickListener6;
import unnamed.ActionClickListener9;
import unnamed.ActionHandler4;
import unnamed.ActionInfo;
import unnamed.ActionList;
import unnamed.ActionType;
import unnamed.AutomationKey;
import unnamed.CalendarEvent2;
import unnamed.CalendarSelectionState;
import unnamed.ComponentType;
import unnamed.CreatorApiClient;
import unnamed.FieldFormatter;
import unnamed.FieldSetting;
import unnamed.InlineViewActionsBinder;
import unnamed.ReportAutomationIds;
import unnamed.ReportHeaderCustomizer;
import unnamed.ReportHeaderStyle;
import unnamed.ViewComponent;

public final class CalendarReportHeader extends InlineViewActionsBinder implements ReportHeaderCustomizer {
    public final Context context;

    public CalendarReportHeader(Context context, CalendarReportFragment fragment, ViewComponent binder) {
        super(context, fragment, binder);
        this.context = context;
    }

    @Override
    public final void onResourceChanged(Resource resource) {
    }

    @Override
    public final ReportHeaderStyle createHolder(FieldSetting viewSteer) {
        // The header is drawn flat, with the shadow off and zero elevation and corner radius, on
        // the embed_component_titlebar_bgcolor background.
        CalendarHeaderStyle holder = new CalendarHeaderStyle(this.context, viewSteer);
        holder.showShadow = false;
        holder.elevation = 0.0f;
        holder.cornerRadius = 0.0f;
        holder.backgroundColor = this.context.getColor(R.color.embed_component_titlebar_bgcolor);
        // In night mode the title is white (-1 is opaque white as an ARGB int) and the icons take
        // the theme text color; otherwise both are black.
        if (ZCBaseUtilKt.isNightMode(this.context)) {
            holder.titleColor = -1;
            holder.iconColor = ZCBaseUtilKt.getThemeTextColor(this.context);
        } else {
            holder.titleColor = Color.BLACK;
            holder.iconColor = Color.BLACK;
        }
        holder.titleTextSize = ReportHeaderStyle.getDefaultTitleTextSize(this.context);
        holder.styleApplied = true;
        return holder;
    }

    @Override
    public final void bindActionButtons(View actionNavBar, ViewComponent binder,
                                  FieldFormatter fieldFormatter, View holder,
                                  ZCCustomTextView primary, ZCCustomTextView overflow,
                                  ActionHandler4 navListener) {
        CreatorApiClient client = CreatorApiClient.instance;
        // Only night mode recolors the two buttons; in day mode they keep whatever color they
        // already have.
        if (ZCBaseUtilKt.isNightMode(this.context)) {
            int themeTextColor = ZCBaseUtilKt.getThemeTextColor(this.context);
            primary.setTextColor(themeTextColor);
            overflow.setTextColor(themeTextColor);
        }
        ActionList reportContentFormatter = fieldFormatter.headerActions;
        // The icon row inside the holder is always hidden (8 is View.GONE), leaving only the two
        // text buttons.
        holder.findViewById(R.id.action_icon_layout).setVisibility(8);
        // The primary button appears only when the header action list is present and non-empty and
        // its first entry is ADD. A null list, an empty list or any other first action hides it.
        if (reportContentFormatter != null && reportContentFormatter.actions != null && !reportContentFormatter.actions.isEmpty() && ((ActionInfo) reportContentFormatter.actions.get(0)).type == ActionType.ADD) {
            ActionInfo reportAction = (ActionInfo) reportContentFormatter.actions.get(0);
            primary.setText(ReportUtils.getActionIcon(reportAction.type, this.context));
            primary.setOnClickListener(new ActionClickListener9(navListener, reportAction, 5));
            primary.setVisibility(0);
            AutomationKey viewHost = null;
            // Given the ADD check above, this switch yields ADD_RECORD here, so the test id
            // becomes "report_" plus ADD_RECORD's key. The other cases map the remaining action
            // types the same way.
            switch (reportAction.type) {
                case ADD: 
                    viewHost = AutomationKey.ADD_RECORD; break;
                case EDIT:
                    viewHost = AutomationKey.EDIT; break;
                case DELETE:
                    viewHost = AutomationKey.DELETE; break;
                case SEARCH:
                    viewHost = AutomationKey.SEARCH; break;
                case GROUP_BY:
                    viewHost = AutomationKey.GROUP_BY; break;
                case SORT:
                    viewHost = AutomationKey.SORT; break;
                case FILTER:
                    viewHost = AutomationKey.FILTER; break;
                default: break;
            }
            if (viewHost != null) {
                AutomationTestIdViewExtKt.setAutomationTestId(primary, "report_" + viewHost.getKey());
            }
        } else {
            primary.setVisibility(8);
        }
        // The overflow button needs all three conditions: no theme details on the context, a
        // calendar or timeline component, and a formatter that carries calendar selection state.
        // If any one fails, the button is hidden.
        if (ContextExtensionsKt.findThemeDetails(this.context) == null && (fieldFormatter.componentType == ComponentType.CALENDAR || fieldFormatter.componentType == ComponentType.TIMELINE)
                && fieldFormatter instanceof CalendarSelectionState) {
            CalendarSelectionState calendarReport = (CalendarSelectionState) fieldFormatter;
            String view = "";
            CalendarEvent2 viewMode = calendarReport.currentMode;
            // The icon follows the current mode. DAY gets an icon only for range calendars or
            // timelines; in any other case the text is left empty while the click listener is
            // still set.
            if (viewMode == CalendarEvent2.MONTH) {
                view = this.context.getResources().getString(R.string.icon_month);
            } else if (viewMode == CalendarEvent2.WEEK) {
                view = this.context.getResources().getString(R.string.icon_week);
            } else if (viewMode == CalendarEvent2.DAY && (calendarReport.isRange || calendarReport.componentType == ComponentType.TIMELINE)) {
                view = this.context.getResources().getString(R.string.icon_day);
            }
            overflow.setText(view);
            overflow.setOnClickListener(new ActionClickListener6(20, fieldFormatter, navListener));
            AutomationTestIdViewExtKt.setAutomationTestId(overflow, ReportAutomationIds.Companion.testIdFor(AutomationKey.OVERFLOW_ICON));
            return;
        }
        overflow.setVisibility(8);
    }
}
