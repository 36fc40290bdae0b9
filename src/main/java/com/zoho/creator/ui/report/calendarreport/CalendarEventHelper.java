/*
 * Helpers for a calendar report's day view and its toolbar: they turn one date's records into
 * merged day-view blocks, look up a date's records in a date-keyed map, count overlapping records
 * and weeks, open an add-record action for a time range, and show a popup for switching between
 * month, week and day modes. The ZCCalendarReport passed in carries the shared state: the selected
 * mode, selected group position and label, and the current date. The mode popup writes the chosen
 * mode back into that report. getSelectedDayEvents leads through getDisplayedEvents to
 * getEventsForSelectedDate and findEventsForDate. When the launching Intent names an event id, it
 * goes on to buildDayEventItems to pick one merged block's records.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.content.Context;
import android.graphics.Point;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentHelper;
import android.app.Activity;
import android.widget.ArrayAdapter;

import com.alamkanak.weekview.WeekViewEvent;
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport;
import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCGroup;
import com.zoho.creator.ui.report.calendarreport.model.AddEventActionInfo;
import com.zoho.creator.ui.report.calendarreport.model.CalendarReportUIAction;
import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.ZCComponentType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;


/**
 * Stateless utility class: every method is static except getDisplayedEvents, which is reached
 * through the shared inst instance.
 */
public final class CalendarEventHelper {
    /**
     * Single shared instance through which the static getSelectedDayEvents reaches the instance
     * method getDisplayedEvents.
     */
    public static final CalendarEventHelper inst = new CalendarEventHelper();

    /**
     * Builds a start and end moment on the selected day from two minute-of-day offsets and hands
     * them, with the chosen group, to the action handler as an add-record request. Nothing checks
     * that endMinutes is after startMinutes, and values of 1440 or more roll into the next day
     * under the lenient default Calendar (1440 gives midnight of the following day).
     */
    public static void openAddRecordForTimeRange(CalendarReportActionHandler guard, Date selectedDate, int startMinutes, int endMinutes, ZCGroup eventCalendar) {
        Date date = selectedDate;
        Calendar calendarFrom = Calendar.getInstance();
        calendarFrom.setTime(date);
        // Minutes of the day are split, e.g. 570 gives 9:30:00.000.
        calendarFrom.set(Calendar.HOUR_OF_DAY, startMinutes / 60);
        calendarFrom.set(Calendar.MINUTE, startMinutes % 60);
        // Seconds and milliseconds are cleared so the start sits exactly on the minute instead of
        // keeping those fields from selectedDate.
        calendarFrom.set(Calendar.SECOND, 0);
        calendarFrom.set(Calendar.MILLISECOND, 0);
        // The end is built from the same date independently, so both moments share the selected
        // day unless a minute value overflows it.
        Calendar calendarTo = Calendar.getInstance();
        calendarTo.setTime(date);
        calendarTo.set(Calendar.HOUR_OF_DAY, endMinutes / 60);
        calendarTo.set(Calendar.MINUTE, endMinutes % 60);
        calendarTo.set(Calendar.SECOND, 0);
        calendarTo.set(Calendar.MILLISECOND, 0);
        guard.executeAction(CalendarReportUIAction.ADD_RECORD_ON_SELECTED_DATE, new AddEventActionInfo(Objects.requireNonNull(calendarFrom.getTime()), Objects.requireNonNull(calendarTo.getTime()), eventCalendar));
    }

    /**
     * The tracked activity may be null; getDisplayedEvents then returns every record of the
     * selected group for the date, neither filtered by label nor trimmed by Intent extras.
     */
    public static List getSelectedDayEvents(ZCCalendarReport calendarState) {
        return inst.getDisplayedEvents(calendarState, ZCBaseUtil.INSTANCE.getCurrentActivity());
    }

    /**
     * Turns one day's records into WeekViewEvent blocks: records are first ordered by clamped
     * start time, then records with similar start and end are merged into one block labelled with
     * a count or the single record's title. Each block's id is its position in the returned list
     * (0, 1, 2 ...), which getDisplayedEvents relies on to match an event id. Null or empty input
     * gives an empty list.
     */
    public static ArrayList<WeekViewEvent> buildDayEventItems(CalendarEventHelper calendarEventHelper, Date currDate, List events, Context context, ZCCalendarReport calendarSelectionState) {
        ArrayList<WeekViewEvent> new_arrlist = new ArrayList<>();
        if (events != null && !events.isEmpty()) {
            // The day's bounds, 00:00:00 and 23:59:59 of currDate, clamp records that spill into
            // neighbouring days; milliseconds stay as in currDate.
            Date dateWithMinHrs = (Date) currDate.clone();
            dateWithMinHrs.setHours(0);
            dateWithMinHrs.setMinutes(0);
            dateWithMinHrs.setSeconds(0);
            Date dateWithMaxHrs = (Date) currDate.clone();
            dateWithMaxHrs.setHours(23);
            dateWithMaxHrs.setMinutes(59);
            dateWithMaxHrs.setSeconds(59);
            ArrayList arrList = new ArrayList<>();
            // Sorting works on this separate list, so removals and insertions below leave the
            // caller's list untouched.
            arrList.addAll(events);
            ArrayList final_arrlist = new ArrayList<>();
            // The outer bound is fixed at the starting size; the length stays constant because
            // each removal is paired with an insertion at the same index.
            int size = arrList.size();
            int i = 0;
            // Picks, for each position, the earliest (then longest) event among the remaining ones
            while (i < size) {
                ZCRecord par = (ZCRecord) arrList.get(i);
                i++;
                int listSize = arrList.size();
                for (int index = i; index < listSize; index++) {
                    Date curpoint = par.eventStartTime();
                    Date curend = par.getEndTime();
                    // Comparisons use times clamped to the day, so a record that began yesterday
                    // counts as starting at 00:00:00 and one ending tomorrow as ending at
                    // 23:59:59.
                    if (curpoint.before(dateWithMinHrs)) {
                        curpoint = dateWithMinHrs;
                    }
                    if (curend.after(dateWithMaxHrs)) {
                        curend = dateWithMaxHrs;
                    }
                    ZCRecord nextpar = (ZCRecord) arrList.get(index);
                    Date nextpoint = nextpar.eventStartTime();
                    Date nextend = nextpar.getEndTime();
                    if (nextpoint.before(dateWithMinHrs)) {
                        nextpoint = dateWithMinHrs;
                    }
                    if (nextend.after(dateWithMaxHrs)) {
                        nextend = dateWithMaxHrs;
                    }
                    // If the candidate starts earlier, or starts at the same moment but ends
                    // later, the current pick is written into the candidate's slot and the
                    // candidate becomes the pick. On an equal start where the candidate does not
                    // end later, the pick is kept.
                    if (curpoint.compareTo(nextpoint) >= 0) {
                        if (curpoint.compareTo(nextpoint) > 0) {
                            arrList.remove(index);
                            arrList.add(index, par);
                        } else {
                            if (curend.compareTo(nextend) >= 0 || curend.compareTo(nextend) >= 0) {
                                continue;
                            }
                            arrList.remove(index);
                            arrList.add(index, par);
                        }
                        par = nextpar;
                    }
                }
                // The record chosen in this pass is appended, so final_arrlist follows selection
                // order.
                final_arrlist.add(par);
            }
            // Groups events whose start and end lie within 30 minutes of the first one
            while (final_arrlist.size() > 0) {
                ArrayList sub_progressarr = new ArrayList<>();
                // The first remaining record anchors a group; its start and end become minutes of
                // the day, clamped to 0 and 1439 (23:59).
                ZCRecord test = (ZCRecord) final_arrlist.get(0);
                Date testpoint = test.eventStartTime();
                Date testend = test.getEndTime();
                int testv = (testpoint.getHours() * 60) + testpoint.getMinutes();
                int testEndV = (testend.getHours() * 60) + testend.getMinutes();
                if (testpoint.before(dateWithMinHrs)) {
                    testv = 0;
                }
                if (testend.after(dateWithMaxHrs)) {
                    testEndV = (dateWithMaxHrs.getHours() * 60) + dateWithMaxHrs.getMinutes();
                }
                sub_progressarr.add(test);
                // remove(Object) drops the first element equal to the anchor.
                final_arrlist.remove(test);
                for (int i4 = 0; i4 < final_arrlist.size(); i4++) {
                    ZCRecord nextpar2 = (ZCRecord) final_arrlist.get(i4);
                    Date nextpoint2 = nextpar2.eventStartTime();
                    Date nextend2 = nextpar2.getEndTime();
                    int nextstart = (nextpoint2.getHours() * 60) + nextpoint2.getMinutes();
                    int nextend = (nextend2.getHours() * 60) + nextend2.getMinutes();
                    if (nextpoint2.before(dateWithMinHrs)) {
                        nextstart = 0;
                    }
                    if (nextend2.after(dateWithMaxHrs)) {
                        nextend = (dateWithMaxHrs.getHours() * 60) + dateWithMaxHrs.getMinutes();
                    }
                    // A record joins the group when it starts no more than 30 minutes after the
                    // anchor and ends 0 to 30 minutes before or at the anchor's end. Example: an
                    // anchor of 9:00-10:00 (540-600) takes 9:15-9:45 (555-585, end difference 15)
                    // but not 9:15-10:30 (end difference -30).
                    if (nextstart - testv <= 30) {
                        int endDiff = testEndV - nextend;
                        if (endDiff >= 0 && endDiff <= 30) {
                            sub_progressarr.add(nextpar2);
                            final_arrlist.remove(nextpar2);
                            // The index steps back because the removal shifts the next record into
                            // the current slot.
                            i4--;
                        }
                    }
                }
                // Both block times start from currDate; only hours and minutes are set below, so
                // the other fields stay as in currDate.
                Calendar ptime = Calendar.getInstance();
                ptime.setTime(currDate);
                Calendar pendtime = Calendar.getInstance();
                pendtime.setTime(currDate);
                String progressLabel;
                // A group of several records shows its size plus the events label, and a single
                // record shows its title with HTML markup stripped via Html.fromHtml.
                if (sub_progressarr.size() > 1) {
                    progressLabel = sub_progressarr.size() + " " + context.getResources().getString(R.string.ui_label_events);
                } else if (sub_progressarr.size() == 1) {
                    progressLabel = Html.fromHtml(((ZCRecord) sub_progressarr.get(0)).eventTitleText()).toString();
                } else {
                    progressLabel = "";
                }
                ZCColumn calendar = calendarSelectionState.getStartDateField();
                // A date-only start field makes the block begin at 00:00.
                if (calendar.getType() == ZCFieldType.DATE) {
                    ptime.set(Calendar.HOUR_OF_DAY, 0);
                    ptime.set(Calendar.MINUTE, 0);
                } else {
                    int maxEndTimeMins = (dateWithMaxHrs.getHours() * 60) + dateWithMaxHrs.getMinutes();
                    // A block shorter than 40 minutes that ends within 40 minutes of 23:59 is
                    // widened backwards to start 40 minutes earlier. Example: 23:40-23:50 gives
                    // testv 1420 and testEndV 1430, and 1439 - 1430 = 9, so the block starts at
                    // 1380, which is 23:00.
                    if (testEndV - testv < 40 && maxEndTimeMins - testEndV < 40) {
                        int startMins = testv - 40;
                        ptime.set(Calendar.HOUR_OF_DAY, startMins / 60);
                        ptime.set(Calendar.MINUTE, startMins % 60);
                    } else {
                        ptime.set(Calendar.HOUR_OF_DAY, testv / 60);
                        ptime.set(Calendar.MINUTE, testv % 60);
                    }
                }
                calendar = calendarSelectionState.getEndDateField();
                // A date-only end field makes the block end at 23:59.
                if (calendar.getType() == ZCFieldType.DATE) {
                    pendtime.set(Calendar.HOUR_OF_DAY, 23);
                    pendtime.set(Calendar.MINUTE, 59);
                } else {
                    int maxEndTimeMins2 = (dateWithMaxHrs.getHours() * 60) + dateWithMaxHrs.getMinutes();
                    // A block shorter than 40 minutes with more than 40 minutes left in the day is
                    // stretched to end 40 minutes after its start. Example: 9:00-9:10 (540-550)
                    // ends at 580, which is 9:40. Otherwise the block keeps its own end, so the
                    // 23:40-23:50 case above is drawn 23:00-23:50.
                    if (testEndV - testv < 40 && maxEndTimeMins2 - testEndV > 40) {
                        int endMins = testv + 40;
                        pendtime.set(Calendar.HOUR_OF_DAY, endMins / 60);
                        pendtime.set(Calendar.MINUTE, endMins % 60);
                    } else {
                        pendtime.set(Calendar.HOUR_OF_DAY, testEndV / 60);
                        pendtime.set(Calendar.MINUTE, testEndV % 60);
                    }
                }
                // The id is the number of blocks already built, so ids run 0, 1, 2 in creation
                // order.
                WeekViewEvent dayEvtItem = new WeekViewEvent(new_arrlist.size(), progressLabel, ptime, pendtime);
                dayEvtItem.titleColor = context.getResources().getColor(R.color.calendar_day_event_title_color);
                dayEvtItem.events = sub_progressarr;
                // Only a single-record block takes that record's title background colour, parsed
                // with the block's current colour as fallback; merged blocks keep the default
                // colour.
                if (sub_progressarr.size() == 1) {
                    String eventColor = ((ZCRecord) sub_progressarr.get(0)).getEventTitleBgColor();
                    if (eventColor != null) {
                        dayEvtItem.color = ZCBaseUtilKt.parseColorOrDefault(dayEvtItem.color, eventColor);
                    }
                }
                new_arrlist.add(dayEvtItem);
            }
        }
        return new_arrlist;
    }

    /**
     * Looks up the records for the report's current calendar date in a date-keyed map.
     */
    public static List getEventsForSelectedDate(ZCCalendarReport calendarState, Map eventsByDate) {
        Calendar selectedDate = calendarState.getCalendarInstance();
        Date date = selectedDate.getTime();
        return findEventsForDate(eventsByDate, date);
    }

    /**
     * Keys are matched by Date.toString, which prints to the second in the default time zone, so
     * keys that differ only in milliseconds still match. An exact key lookup is the fallback. The
     * result is an empty list rather than null when nothing matches or the stored value is null.
     * Every key must be a Date, or the cast throws.
     */
    public static List findEventsForDate(Map eventsByDate, Date date) {
        String expectedDate = date.toString();
        List events = null;
        Iterator it = eventsByDate.keySet().iterator();
        while (it.hasNext()) {
            Date key = (Date) it.next();
            if (Objects.equals(key.toString(), expectedDate)) {
                events = (List) eventsByDate.get(key);
                break;
            }
        }
        if (events == null && eventsByDate.containsKey(date)) {
            events = (List) eventsByDate.get(date);
        }
        return events != null ? events : new ArrayList<>();
    }

    /**
     * Joins the strings with " - ", turning empty entries and the "$$zc$$empty$$" marker into
     * empty text. Example: ["A", "$$zc$$empty$$", "B"] gives "A -  - B", and a single entry
     * returns just that entry. The list must hold at least one String, or get(0) throws.
     */
    public static String joinWithSeparator(List strings) {
        String label = (String) strings.get(0);
        String str = "";
        if (label.length() == 0 || label.equals("$$zc$$empty$$")) {
            label = str;
        }
        int n = strings.size();
        for (int i = 1; i < n; i++) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(label);
            stringBuilder.append(" - ");
            String string = (String) strings.get(i);
            if (string.length() == 0 || string.equals("$$zc$$empty$$")) {
                string = str;
            }
            stringBuilder.append(string);
            label = stringBuilder.toString();
            // Returning at the last index gives the same result as leaving the loop normally.
            if (i == strings.size() - 1) {
                return label;
            }
        }
        return label;
    }

    /**
     * Counts the report's records whose span overlaps the range with both endpoints included;
     * records with a null start or end are skipped.
     */
    public static int countEventsInRange(Date startDate, Date endDate, ZCCalendarReport calendarSelectionState) {
        int count = 0;
        Iterator it = calendarSelectionState.getRecords().iterator();
        while (it.hasNext()) {
            ZCRecord event = (ZCRecord) it.next();
            Date eventStartDate = event.eventStartTime();
            if (eventStartDate == null) {
                continue;
            }
            Date eventEndDate = event.getEndTime();
            if (eventEndDate == null) {
                continue;
            }
            // Touching counts as overlap: for a range of 10:00-11:00, a record from 11:00 to 12:00
            // is counted because its start equals endDate. The last clause catches records that
            // cover the whole range.
            if (eventStartDate.compareTo(startDate) == 0 || eventStartDate.compareTo(endDate) == 0
                    || eventEndDate.compareTo(startDate) == 0 || eventEndDate.compareTo(endDate) == 0
                    || (eventStartDate.after(startDate) && eventStartDate.before(endDate))
                    || (eventEndDate.after(startDate) && eventEndDate.before(endDate))
                    || (eventStartDate.before(startDate) && eventEndDate.after(endDate))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Moves the calendar to the last millisecond of its current day, keeping the date.
     */
    public static void setEndOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Moves the calendar to the first instant of its current day, keeping the date.
     */
    public static void setStartOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Shows a popup at the anchor view listing the report's view modes; choosing a different mode
     * stores it in the report and rebinds the fragment's view builder. A mode change only takes
     * effect when actionHandler is a CalendarReportFragment.CallbacksHolder, and any tap dismisses
     * the popup.
     */
    public static void showMoreActionsPopup(View view, ZCCalendarReport calendarSelectionState, ReportFragmentHelper actionHandler) {
        Context context = view.getContext();
        PopupWindow popUpWindow = new PopupWindow(context);
        float widthFactor = ZCBaseUtil.isTablet(context) ? 0.4f : 0.5f;
        View popupView = LayoutInflater.from(context).inflate(R.layout.action_more_popup, null);
        ListView listView = (ListView) popupView.findViewById(R.id.action_more_popup_window);
        ZCCustomTextView titleView = (ZCCustomTextView) popupView.findViewById(R.id.action_more_titleView);
        titleView.setIsFixedFontSize(true);
        titleView.setVisibility(View.GONE);
        // actList and items are filled together, so a row's index in the adapter is also its index
        // in items.
        ArrayList<String> actList = new ArrayList<>();
        ArrayList<ZCCalendarReport.CalendarReportType> items = new ArrayList<>();
        for (ZCCalendarReport.CalendarReportType eventMode : ZCCalendarReport.CalendarReportType.values()) {
            // Month and week are always listed, and day only when the report has day view enabled
            // or is a timeline. Any other enum constant throws NoWhenBranchMatchedException.
            if (eventMode != ZCCalendarReport.CalendarReportType.MONTH) {
                if (eventMode != ZCCalendarReport.CalendarReportType.WEEK) {
                    if (eventMode == ZCCalendarReport.CalendarReportType.DAY) {
                        if (calendarSelectionState.isCalenderDayView() || calendarSelectionState.getType() == ZCComponentType.TIMELINE) {
                            String label = context.getResources().getString(R.string.calendar_label_day);
                            actList.add(label);
                            items.add(eventMode);
                        }
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    String label2 = context.getResources().getString(R.string.calendar_label_week);
                    actList.add(label2);
                    items.add(eventMode);
                }
            } else {
                String label3 = context.getResources().getString(R.string.calendar_label_month);
                actList.add(label3);
                items.add(eventMode);
            }
        }
        ArrayAdapter<String> actionPopupAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, actList);
        listView.setDivider(null);
        listView.setAdapter(actionPopupAdapter);
        listView.setOnItemClickListener((adapterView, itemView, index, id) -> {
            // Picking the mode already in use changes nothing and only closes the popup.
            if (items.get(index) != calendarSelectionState.getCalendarReportType() && (actionHandler instanceof CalendarReportFragment.CallbacksHolder)) {
                calendarSelectionState.setCalendarReportType(items.get(index));
                ((CalendarReportFragment.CallbacksHolder) actionHandler).getFragment().getCalendarReportViewBuilder().bindModel(calendarSelectionState.getCalendarReportType());
            }
            popUpWindow.dismiss();
        });
        Point size = ZCBaseUtil.getScreenSize(context);
        // Popup width is a fraction of the shorter screen side, 40% on tablets and 50% otherwise;
        // the height wraps the content.
        popUpWindow.setWidth((int) (Math.min(size.x, size.y) * widthFactor));
        popUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popUpWindow.setOutsideTouchable(true);
        popUpWindow.setFocusable(true);
        popUpWindow.setContentView(popupView);
        boolean isRtl = ZCBaseUtil.isRtlLayout(context);
        if (isRtl) {
            popUpWindow.setAnimationStyle(com.zoho.creator.ui.report.base.R.style.popup_overflow_animation_rtl);
        } else {
            popUpWindow.setAnimationStyle(com.zoho.creator.ui.report.base.R.style.popup_overflow_animation);
        }
        popUpWindow.setBackgroundDrawable(context.getDrawable(R.drawable.action_menu_popup_default_bg));
        popUpWindow.setElevation(30.0f);
        // A 4 dp offset separates the popup from the anchor's edges.
        int popupOffset = ZCBaseUtil.dpToPxInt(context, 4);
        int[] anchorPosition = new int[2];
        view.getLocationOnScreen(anchorPosition);
        if (isRtl) {
            popUpWindow.getContentView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // In RTL layouts the popup is placed one offset from the screen's left edge. Otherwise its
        // right edge lines up one offset inside the anchor's right edge. Example: an anchor at x
        // 900 that is 100 px wide, with a 500 px popup, gives anchorLeft 400 and x = 100 + 400 -
        // offset.
        int x;
        if (isRtl) {
            x = popupOffset;
        } else {
            int anchorLeft = anchorPosition[0] - popUpWindow.getWidth();
            x = view.getMeasuredWidth() + anchorLeft - popupOffset;
        }
        // The popup's top sits one offset below the anchor's top edge.
        popUpWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, anchorPosition[1] + popupOffset);
    }

    /**
     * Counts whole weeks between fromCal and the start of the week containing todayCal, negative
     * when fromCal lies after that week start. screenFirstDay is zero-based against
     * Calendar.DAY_OF_WEEK, so 0 means Sunday and 1 means Monday.
     */
    public static int countWeeksBetween(Calendar fromCal, Calendar todayCal, int screenFirstDay) {
        int weeks = 0;
        Calendar monthStartCal = (Calendar) todayCal.clone();
        int dayofWeekPositionForToday = screenFirstDay + 1;
        // For screenFirstDay in 0..6 the offset is brought into -6..0. Example: screenFirstDay 1
        // (Monday, 2) and a Wednesday (4) give -2, while a Sunday (1) gives 1, which becomes -6,
        // the Monday before. Only the day moves; todayCal's time of day is kept.
        int dayOfWeekPos = dayofWeekPositionForToday - monthStartCal.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeekPos > 0) {
            dayOfWeekPos -= 7;
        }
        monthStartCal.set(Calendar.DAY_OF_MONTH, monthStartCal.get(Calendar.DAY_OF_MONTH) + dayOfWeekPos);
        Calendar firstday = (Calendar) fromCal.clone();
        // When fromCal is after that week start the result is negative; whole weeks are counted by
        // stepping one week at a time.
        if (monthStartCal.before(firstday)) {
            // Example: a fromCal 10 days after the week start steps back to 3 days after (-1) and
            // then to 4 days before (-2), giving -2.
            while (monthStartCal.before(firstday)) {
                firstday.add(Calendar.WEEK_OF_YEAR, -1);
                weeks--;
            }
            return weeks;
        }
        // Going forward, a step counts only if it does not pass the week start. Example: a fromCal
        // 10 days before steps to 3 days before (1) and then to 4 days after (not counted), giving
        // 1. Equal calendars give 0.
        while (firstday.before(monthStartCal)) {
            firstday.add(Calendar.WEEK_OF_YEAR, 1);
            if (!firstday.after(monthStartCal)) {
                weeks++;
            }
        }
        return weeks;
    }

    /**
     * Builds the record list for the selected group on the current date, in day mode only. A
     * selected position of -1, or one past the end of the selected items, leaves the list empty.
     */
    public final List getDisplayedEvents(ZCCalendarReport calendarState, Activity activity) {
        ArrayList eventCals = calendarState.getSelectedItems();
        ArrayList displayedEvents = new ArrayList<>();
        // Only the day view yields events; any other mode returns an empty list.
        if (calendarState.getCalendarReportType() == ZCCalendarReport.CalendarReportType.DAY) {
            if (calendarState.getSelectedPosition() != -1) {
                int size = eventCals.size();
                int selectedPosition = calendarState.getSelectedPosition();
                if (size > selectedPosition) {
                    List eventDetails = getEventsForSelectedDate(calendarState, ((ZCGroup) eventCals.get(selectedPosition)).getEventRecords());
                    // When the activity has theme details, only records whose title text equals
                    // the selected label are kept, and a null label keeps none. Without an
                    // activity or theme details, all the day's records are taken.
                    if ((activity != null ? ContextExtensionsKt.findThemeDetails(activity) : null) != null) {
                        String str = calendarState.getSelectedLabel();
                        if (str != null) {
                            Iterator it = eventDetails.iterator();
                            while (it.hasNext()) {
                                ZCRecord event = (ZCRecord) it.next();
                                if (str.equals(event.eventTitleText())) {
                                    displayedEvents.add(event);
                                }
                            }
                        }
                    } else {
                        displayedEvents = new ArrayList<>(eventDetails);
                    }
                }
            }
            // When the launching Intent carries a CALENDAR_EVENT_ID and does not ask to open the
            // summary directly, the records are grouped as the day view groups them, and the group
            // whose block id equals that value is returned. Block ids are group positions, so the
            // extra selects the nth block. With no match the filtered list is returned.
            if (activity != null && activity.getIntent().getLongExtra("CALENDAR_EVENT_ID", -1L) != -1L
                    && !activity.getIntent().getBooleanExtra("IS_OPEN_SUMMARY_DIRECTLY", false)) {
                Calendar selectedDate = calendarState.getCalendarInstance();
                Date date = selectedDate.getTime();
                ArrayList calenderEvents = buildDayEventItems(this, date, displayedEvents, activity, calendarState);
                long eventId = activity.getIntent().getLongExtra("CALENDAR_EVENT_ID", -1L);
                int count = calenderEvents.size();
                for (int index = 0; index < count; index++) {
                    if (((WeekViewEvent) calenderEvents.get(index)).id == eventId) {
                        return ((WeekViewEvent) calenderEvents.get(index)).events;
                    }
                }
            } else if (activity != null) {
                // Otherwise the first FROM_INDEX_IN_RECORDSLIST records (default 0) are dropped,
                // and removal stops once the list is empty.
                int fromIndexInRecordsList = activity.getIntent().getIntExtra("FROM_INDEX_IN_RECORDSLIST", 0);
                for (int i = 0; i < fromIndexInRecordsList; i++) {
                    if (!displayedEvents.isEmpty()) {
                        displayedEvents.remove(0);
                    }
                }
            }
        }
        return displayedEvents;
    }
}
