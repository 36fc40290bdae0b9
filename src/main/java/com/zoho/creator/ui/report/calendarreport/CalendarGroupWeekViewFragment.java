/*
 * Shows a grouped calendar report one week at a time. For every group it builds seven day rows,
 * and each row lists that day's event titles as coloured chips packed into at most two lines, with
 * a "+N more" chip for the records that do not fit. onCreateView resolves the component and
 * report, from the parent view interface when inline or from the global ZOHOCreator state
 * otherwise, clones the report's calendar into cal and starts a ZCAsyncTask. That task calls back
 * doInBackground and onPostExecute, and both hand the real work to ZCCalendarUtil along with the
 * current state code. runAsyncTaskInState reruns the task for a new state, and the record fields
 * it stores feed getZCResponseForActionInDoInBackground. Tapping a chip either opens a day list
 * screen or runs the record's on-tap action.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.form.ZCActionResult;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCGroup;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordActionType;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.FontScaleChangeHelper;
import com.zoho.creator.ui.base.OpenUrlValueHolder;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CalendarGroupWeekViewFragment extends CalendarChildFragment implements ZCTaskInvoker, FontScaleChangeHelper {

    /**
     * Cached host activity, kept so that onPostExecute, onResume and onConfigurationChanged can
     * still call finish() on it when getActivity() already returns null.
     */
    private Activity activity;
    private boolean isZCComponentObtained;
    private ZCReport zcReport;
    private LinearLayout footerActionAndTotalLayout;
    private AlertDialog dialog;
    /**
     * Set only through setCustomActionParams, and read only when
     * getZCResponseForActionInDoInBackground runs operation 13.
     */
    private long customActionId ;
    /**
     * Pixel budget for one line of chips in a day row: the display width minus 83 dp. It is
     * recomputed in onConfigurationChanged before the rows are rebuilt.
     */
    private int listViewItemWidth;
    /**
     * Replaced by a fresh ZCAsyncTask before every execute call, in onCreateView and in
     * runAsyncTaskInState.
     */
    private ZCAsyncTask calTask;
    private RelativeLayout previousWeek, nextWeek, titleRelativeLayout;
    private PopupWindow popup;
    private LinearLayout headerLayout, verticalLayout, listItemHorizonatal;
    private int themeColor;

    /**
     * Private clone of the report's calendar instance, so that setCurrentWeek can move it without
     * changing the report's own calendar. It stays null when no report was resolved.
     */
    private GregorianCalendar cal;
    /**
     * Index into the current day's record list while buildScrollView lays out chips. Some branches
     * decrement it so that the loop's trailing increment retries or re-counts a record.
     */
    private int tempInt;
    private int reloadPageId;
    private int progressBarId;
    private boolean isShowCrouton;
    private boolean isFromCached;
    /**
     * Operation code handed to ZCCalendarUtil on every task run. runAsyncTaskInState replaces it
     * unless it is passed -1. Codes 13, 3 and 4 select the record operation in
     * getZCResponseForActionInDoInBackground.
     */
    private int state = 1;
    private View calView;
    private ZCActionResult response;
    private ZOHOUser zohoUser = null;
    private boolean isAccessedComponent = false;
    private ZCComponent zcComponent = null;
    private float scale;
    private Display display;
    private int padding;
    private ZCCustomTextView titleTxtView, textView;
    private Menu menu;
    /**
     * Running sum of chip widths on the line currently being filled. It is reset for every day and
     * whenever a line is committed to verticalLayout.
     */
    private int totalWidth = 0;
    /**
     * True while listItemHorizonatal holds chips that have not yet been added to verticalLayout.
     * The code after the chip loop uses it to commit that pending line.
     */
    private boolean isNewViewToAdd = false ;
    /**
     * The seven consecutive dates of the displayed week, filled by setCurrentWeek.
     * buildScrollView, setTitleAndUpdateFooter and getTotalRecordsCountOfCurrentWeek read it and
     * expect it to be non-empty.
     */
    private List<Date> weekDatesList = new ArrayList<Date>();

    /**
     * Id of the record a record action targets, set from the view interface parameter in
     * runAsyncTaskInState. It is wrapped in a one-element list when the action runs.
     */
    private String recordId = "-1";
    private String customActionLinkName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    // Moves cal back to the report's week start day and collects the seven dates of that week.
    public void setCurrentWeek() {
        weekDatesList = new ArrayList<Date>();
        // Adding one to the report's week-start value compares it with DAY_OF_WEEK, where Sunday
        // is 1. For a start value of 1 with cal on a Wednesday (4), the offset is 1 + 1 − 4 = −2,
        // so the calendar moves back two days to Monday. With cal on a Sunday (1), the offset is
        // +1, which is positive, so 1 − 7 = −6 moves it back to the previous Monday instead of
        // forward.
        int offsetValue = zcReport.getWeekStartsOnValue() + 1 - cal.get(Calendar.DAY_OF_WEEK);
        // A DATE below 1 or past the month's end is carried into the neighbouring month by a
        // lenient calendar. This is how a week that spans two months is reached.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + (offsetValue > 0 ? offsetValue - 7 : offsetValue));
        weekDatesList.add(cal.getTime());
        // After this loop cal points at the last day of the week, and it keeps the time of day it
        // had before, because only DATE is changed.
        for (int i = 1; i < 7; i++) {
            cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
            weekDatesList.add(cal.getTime());
        }
    }


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        float fontScaleValue = Settings.System.getFloat(activity.getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
        isAccessedComponent = activity.getIntent().getBooleanExtra("isAccessedComponent", false);
        zohoUser = activity.getIntent().getParcelableExtra("ZOHOUSER");
        calView = inflater.inflate(R.layout.calendar_fragment_group_week_layout, container, false);
        // Registers this fragment as the font-scale helper for its root view. onDestroyView clears
        // the tag.
        calView.setTag(R.id.fontScaleHelper, this);
        zcComponent = isInlineView ? parentZCViewInterface.getZCComponent() : ZOHOCreator.INSTANCE.getCurrentComponent();
        // Without a component the host activity is finished, and the inflated view is returned
        // with none of the fields below initialised.
        if (zcComponent == null) {
            activity.finish();
        } else {
            setProgressBarId(R.id.relativelayout_progressbar);
            setReloadPageId(R.id.networkerrorlayout);
            if(!isInlineView) {
                // Only a full-screen report owns the activity's action bar title. An inline report
                // leaves it alone and takes its report from the parent interface.
                textView = (ZCCustomTextView) (activity
                        .findViewById(R.id.actionBarTitle));
                textView.setText(zcComponent.getComponentName());
                textView.setSelected(true);
                zcReport = ZOHOCreator.INSTANCE.getCurrentView();
            }
            else {
                zcReport = parentZCViewInterface.getZCView();
            }
            scale = activity.getResources().getDisplayMetrics().density;
            // Without a report cal stays null. Anything that later reads cal, such as
            // setCurrentWeek, then depends on zcReport being set.
            if (zcReport != null)
                cal = (GregorianCalendar) zcReport.getCalendarInstance().clone();
            calTask = new ZCAsyncTask(this);
            setShowCrouton(false);
            // Assumes the parent fragment is a CalendarInitialFragment whose view holds the shared
            // footer of actions and totals. Any other parent makes this cast fail.
            footerActionAndTotalLayout = (LinearLayout) ((CalendarInitialFragment)getParentFragment()).getFragmentView().findViewById(R.id.footer_with_actions_and_total);
            NestedScrollView recordViewScrollView = calView.findViewById(R.id.scroll_view);
            headerLayout = (LinearLayout) calView.findViewById(R.id.headerMenuLayout_groupWeek);
            previousWeek = (RelativeLayout) headerLayout.findViewById(R.id.previousMnth);
            nextWeek = (RelativeLayout) headerLayout.findViewById(R.id.nextMnth);
            titleTxtView = (ZCCustomTextView) headerLayout.findViewById(R.id.titleCal);
            titleTxtView.setIsFixedFontSize(true);
            titleRelativeLayout = (RelativeLayout) headerLayout.findViewById(R.id.titleCalDisp);
            themeColor = ZCBaseUtil.getThemeColor(activity);
            if (!isInlineView) {
                headerLayout.setBackgroundColor(themeColor);
                // Elevation exists only from Lollipop on, so older devices get the flat
                // theme-coloured header.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    headerLayout.setElevation(4 * scale);
                }
            }else {
                changeInlineCalendarHeaderLayout(headerLayout);
            }
            scale = activity.getResources().getDisplayMetrics().density;
            padding = ZCBaseUtil.dp2px(10,activity);
            display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            // Reserves 83 dp of the row for the date and day labels beside the chips. For example,
            // if the display is 1080 px wide and dpToPx returns 249 px, the chip budget is 831 px.
            listViewItemWidth = width - ZCBaseUtil.dpToPx(83,activity);
            titleRelativeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The title acts as a date picker. The fragment itself is passed so that the
                    // picker can send the chosen date back into this view.
                    ZCCalendarUtil.createSwitchDateTimePickerDialog(activity, CalendarGroupWeekViewFragment.this, zcReport);
                }
            });
            // When the caller passes HIDE_LOADER_FOR_CACHE_TRANSITION, the first load runs without
            // a visible loader.
            boolean isFromCachedTransition = getArguments() != null && getArguments().getBoolean("HIDE_LOADER_FOR_CACHE_TRANSITION", false);
            // The first load uses loader type 998, while reruns through runAsyncTaskInState use
            // 999.
            ZCBaseUtil.setLoaderType(998);
            ZCBaseUtil.setShowLoading(!isFromCachedTransition);
            calTask.execute(AsyncTask.THREAD_POOL_EXECUTOR);
            // Week navigation, the title picker and the menu stay disabled until onPostExecute
            // turns them back on.
            ZCCalendarUtil.enableDisableActions(menu, nextWeek, titleRelativeLayout, previousWeek, false);
        }
        return calView;
    }


    @Override
    public void onPostExecute() {
        // A detached fragment finishes the cached activity instead of touching views that are no
        // longer attached.
        if (getActivity() == null) {
            activity.finish();
            return ;
        }
        // When the fragment is no longer added, the controls stay disabled, because the code below
        // never runs.
        if (!isAdded()) 
        	return;
        // ZCCalendarUtil receives the same state code that doInBackground used, so it can react to
        // the operation that just finished.
        ZCCalendarUtil.onPostExecuteOfReports(activity, getParentFragment(), this, state, zcReport, cal, previousWeek, nextWeek, zcComponent);
        ZCCalendarUtil.enableDisableActions(menu, nextWeek, titleRelativeLayout, previousWeek, true);
    }

    public void buildScrollView() {
        // Clears every group view first, so the method can run again after a reload, a rotation or
        // a font-scale change without duplicating rows.
        LinearLayout parentLinearLayout = calView.findViewById(R.id.overall_parent_linear_layout);
        parentLinearLayout.removeAllViews();

        List<ZCGroup> zcGroupList = zcReport.getGroups();
        for (int groupPosition = 0; groupPosition < zcGroupList.size(); groupPosition++) {
            ZCGroup group = zcGroupList.get(groupPosition);
            LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout groupViewLayout = (LinearLayout) inflator.inflate(R.layout.calendar_item_single_week_view, null);
            LinearLayout titleLayout = (LinearLayout) groupViewLayout.findViewById(R.id.titleLayout);
            TextView groupTitle = (ZCCustomTextView) groupViewLayout.findViewById(R.id.item_title);
            // An empty-grouped report has a single unnamed group, so its title bar is hidden.
            if (zcReport.isEmptyGrouped()) {
                titleLayout.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
                if (groupTitle != null) {
                    // The group header values are joined into a title and rendered as HTML.
                    groupTitle.setText(Html.fromHtml(ZCViewUtil.getTitle(group.getGroupHeaderValues())));
                }
            }

            LinearLayout horizontalLayout_for_week_row = (LinearLayout) groupViewLayout.findViewById(R.id.parent_linear_layout);
            horizontalLayout_for_week_row.removeAllViews();

            for (int eventWeekCount = 0; eventWeekCount < weekDatesList.size(); eventWeekCount++) {
                Date dateObject = weekDatesList.get(eventWeekCount);
                HashMap<Date, List<ZCRecord>> eventDateAndRecordsMap = group.getEventRecordsMap() ;
                List<ZCRecord> recordList = new ArrayList<ZCRecord>();
                // The first pass matches keys by their toString form, which ignores milliseconds,
                // so a key that differs from the date only below a second still matches. An exact
                // key found next overrides that match.
                for (Date currDate : eventDateAndRecordsMap.keySet()) {
                    if (currDate.toString().equals(dateObject.toString())) {
                        recordList = eventDateAndRecordsMap.get(currDate);
                        break;
                    }
                }
                if (eventDateAndRecordsMap.containsKey(dateObject)) {
                    recordList = eventDateAndRecordsMap.get(dateObject);
                }
                View layout = inflator.inflate(R.layout.list_item_single_week_view_elemet, null);
                ZCCustomTextView txtview = (ZCCustomTextView) layout.findViewById(R.id.date_textview);
                ZCCustomTextView txtview1 = (ZCCustomTextView) layout.findViewById(R.id.day_textview);
                // Highlighting uses Date.equals, so only a date whose millisecond value equals
                // that of ZCCalendarUtil.getToday() is coloured with the theme.
                if (dateObject.equals(ZCCalendarUtil.getToday().getTime())) {
                    txtview.setTextColor(ZCBaseUtil.getThemeColor(activity));
                    txtview1.setTextColor(ZCBaseUtil.getThemeColor(activity));
                }
                txtview.setText("" + dateObject.getDate());
                String dayOfTheWeek = (String) DateFormat.format("EEE", dateObject);
                txtview1.setText(dayOfTheWeek);
                verticalLayout = (LinearLayout) layout.findViewById(R.id.list_item_vertical);
                verticalLayout.removeAllViews();
                // Width tracking restarts for every day, because each day has its own vertical
                // stack of lines.
                totalWidth = 0;
                listItemHorizonatal = getNewHorizontalLayout(horizontalLayout_for_week_row);
                if (recordList.size() != 0) {
                    // The loop increments tempInt only at its end, which lets the branches below
                    // step it back by one before that increment. Only the first two lines are
                    // filled, because every path that overflows the second line breaks out of the
                    // loop.
                    for ( tempInt = 0; tempInt < recordList.size();) {
                        // Passing true once two lines exist gives the chip the theme colour
                        // instead of the record's own background colour.
                        textView = createTextView(recordList.get(tempInt), (verticalLayout.getChildCount() >= 2));
                        Date currentDate = dateObject;
                        Rect bounds = new Rect();
                        Paint paint = textView.getPaint();
                        // Measures the "+N more" label that may have to sit at the end of the
                        // second line. For 5 records at index 2 the label is "+3 more". Its length
                        // is log10(3) + 1 = 1 digit, plus 4 letters for a label such as "more",
                        // plus 2 for the plus sign and the space, which gives 7, the full label.
                        String text1 = "+"+(recordList.size() - tempInt)+" "+activity.getString(R.string.ui_label_more);
                        int length = (int)(Math.log10(recordList.size() - tempInt) + 1)+activity.getString(R.string.ui_label_more).length()+2;
                        paint.getTextBounds(text1, 0, length, bounds);
                        // The label's reserved width is its text width plus 20 sp of padding.
                        int textWidth = bounds.width()+ZCBaseUtil.sp2px(20,activity);
                        ZCRecord currentRecord = recordList.get(tempInt);
                        // The tag has the form Recid_<recordId>_<groupPosition>_<yyyy-MM-dd>. The
                        // click handler splits it on underscores and reads index 1 as the id,
                        // index 2 as the group and index 3 as the date.
                        textView.setTag("Recid_" + currentRecord.getRecordId() + "_" +groupPosition + "_" + (String) DateFormat.format("yyyy-MM-dd", currentDate));
                        paint.getTextBounds(currentRecord.getEventTitle(),0,currentRecord.getEventTitle().length(),bounds);
                        // A chip needs its title's text width plus 10 sp.
                        int elementWidth = bounds.width()+ZCBaseUtil.sp2px(10,activity);
                        textView.setText(ZCViewUtil.stringFromHtml(currentRecord.getEventTitle()));
                        if(currentRecord.getEventTitleTextColor()!=null) {
                            textView.setTextColor(ZCViewUtil.getColorCodeForString(currentRecord.getEventTitleTextColor(), Color.WHITE));
                        }
                        // First line: chips are added while their summed widths stay within
                        // listViewItemWidth.
                        if (verticalLayout.getChildCount() == 0) {
                            if ((totalWidth + elementWidth) <= listViewItemWidth) {
                                totalWidth += elementWidth;
                                listItemHorizonatal.addView(textView);
                                isNewViewToAdd = true;
                            } else {
                                // A lone record too wide for the line is shown as a full-width
                                // chip of up to two ellipsized lines, centred in a taller line.
                                // The loop ends here, and the pending line is committed after it.
                                if (listItemHorizonatal.getChildCount() == 0 && recordList.size() ==1) {
                                    textView.setMaxLines(2);
                                    textView.setEllipsize(TextUtils.TruncateAt.END);
                                    textView.setWidth(listViewItemWidth);
                                    verticalLayout.setPadding(0,0,0,0);
                                    listItemHorizonatal = getNewHorizontalLayout(horizontalLayout_for_week_row);
                                    listItemHorizonatal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.cal_group_weekview_single_day_height)));
                                    listItemHorizonatal.setGravity(Gravity.CENTER);
                                    listItemHorizonatal.addView(textView);
                                    isNewViewToAdd = true;
                                    break;
                                }
                                else if (listItemHorizonatal.getChildCount() == 0) {
                                    totalWidth = 0;
                                    isNewViewToAdd = false;
                                    textView.setEllipsize(TextUtils.TruncateAt.END);
                                    listItemHorizonatal.addView(textView);
                                    verticalLayout.addView(listItemHorizonatal);
                                    listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
                                } else {
                                    // The line already holds chips, so it is committed and a new
                                    // line started. The decrement makes the loop's increment land
                                    // on this same record again, and the record is retried on the
                                    // second line.
                                    if (isNewViewToAdd) {
                                        verticalLayout.addView(listItemHorizonatal);
                                        listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
                                        /*to avoid skip of item even item does not get added to verticel layout */
                                        tempInt--;
                                        isNewViewToAdd = false;
                                        totalWidth = 0;
                                    }
                                }

                            }
                        } else if (verticalLayout.getChildCount() == 1) {
                            // On the second line the "+N more" label's width is held back from the
                            // budget, so the label always fits next to the chips.
                            if ((totalWidth + elementWidth) <= listViewItemWidth-textWidth) {
                                totalWidth += elementWidth;
                                listItemHorizonatal.addView(textView);
                                isNewViewToAdd = true;
                            } else {
                                // A record that does not fit and is not the last one means the
                                // remaining records have to be summarised.
                                if(tempInt!=recordList.size()-1) {
                                    if (listItemHorizonatal.getChildCount() == 0) {
                                        // The chip is squeezed into whatever width is left before
                                        // the label. N counts only the records after it. For
                                        // example, with 6 records and the overflow at index 3,
                                        // record 3 is shown and the label reads "+2 more".
                                        textView.setWidth(listViewItemWidth - totalWidth - textWidth);
                                        totalWidth = 0;
                                        isNewViewToAdd = false;
                                        textView.setEllipsize(TextUtils.TruncateAt.END);
                                        listItemHorizonatal.addView(textView);
                                        // The label's tag has the form
                                        // List_<group>_<yyyy-MM-dd>_<index>. The index is that of
                                        // the last record shown, and the click handler forwards it
                                        // as DISPLAY_RECORDS_COUNT.
                                        String moreTextTag = "List_" + groupPosition + "_" + (String) DateFormat.format("yyyy-MM-dd", currentDate);
                                        textView = createTextView(recordList.get(tempInt), true);
                                        textView.setTag(moreTextTag+"_"+tempInt);
                                        textView.setText("+" + (recordList.size() - 1 - tempInt) + " "+activity.getString(R.string.ui_label_more));
                                        listItemHorizonatal.addView(textView);
                                        verticalLayout.addView(listItemHorizonatal);
                                        listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
                                        break;
                                    } else {
                                        // The line already has chips, so the record that does not
                                        // fit is hidden as well. Stepping back makes the label
                                        // count it. With 6 records and index 3 not fitting,
                                        // tempInt becomes 2 and the label reads "+3 more",
                                        // covering indices 3 to 5.
                                        tempInt--;
                                        totalWidth = 0;
                                        isNewViewToAdd = false;
                                        String moreTextTag = "List_" + groupPosition + "_" + (String) DateFormat.format("yyyy-MM-dd", currentDate);
                                        textView = createTextView(recordList.get(tempInt), true);
                                        textView.setTag(moreTextTag+"_"+tempInt);
                                        textView.setText("+" + (recordList.size() - 1 - tempInt) + " "+activity.getString(R.string.ui_label_more));
                                        listItemHorizonatal.addView(textView);
                                        verticalLayout.addView(listItemHorizonatal);
                                        listItemHorizonatal = getNewHorizontalLayout(verticalLayout);

                                        break;
                                    }
                                }
                                else{
                                    // The last record is placed even if it overflows, ellipsized
                                    // at the end, because no label would be needed for it.
                                    totalWidth = 0;
                                    isNewViewToAdd = false;
                                    textView.setEllipsize(TextUtils.TruncateAt.END);
                                    listItemHorizonatal.addView(textView);
                                    verticalLayout.addView(listItemHorizonatal);
                                    listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
                                }
                            }
                        }
                        tempInt++;
                    }
                    // Commits the line still being filled. When it is the second line, it gets
                    // extra top padding.
                    if (isNewViewToAdd == true) {
                        if(verticalLayout.getChildCount()==1){
                            listItemHorizonatal.setPadding(0, (int)activity.getResources().getDimension(R.dimen.cal_group_weekview_single_day_padding),0,0);
                        }
                        verticalLayout.addView(listItemHorizonatal);
                        listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
                    }
                } else {
                    // A day without records still gets one empty 24 sp line, so every day row
                    // keeps the same minimum height.
                    isNewViewToAdd = true;
                    verticalLayout.addView(listItemHorizonatal);
                    listItemHorizonatal = getNewHorizontalLayout(verticalLayout);
                }
                horizontalLayout_for_week_row.addView(layout);
                // A one-pixel divider separates the days. None is added after the last day.
                if (eventWeekCount != weekDatesList.size() - 1) {
                    View view = new View(activity);
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    view.setBackgroundColor(Color.parseColor("#1F000000"));
                    horizontalLayout_for_week_row.addView(view);
                }
            }
            LinearLayout gridViewLayout = (LinearLayout) groupViewLayout.findViewById(R.id.parent_single_week_layout);
            if (gridViewLayout != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Only the first group gets a top margin, so the gap between stacked groups is not
                // doubled.
                if(groupPosition==0) {
                    layoutParams.setMargins(padding, padding, padding, padding);
                }
                else {
                    layoutParams.setMargins(padding, 0, padding, padding);
                }
                gridViewLayout.setLayoutParams(layoutParams);
            }
            parentLinearLayout.addView(groupViewLayout);

        }
    }


    /**
     * Builds a single-line white-text chip whose background comes from a layer drawable tinted
     * with the theme colour. The click listener reads the tag that buildScrollView sets on the
     * chip.
     */
    private ZCCustomTextView createTextView(ZCRecord record, boolean setTextColorToThemeColor) {
        ZCCustomTextView textView = new ZCCustomTextView(activity, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A right margin of one density-scaled pixel separates neighbouring chips.
        params.setMargins(0, 0, (int) (1 * scale), 0);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        textView.setTextStyle(ZCCustomTextStyle.NORMAL);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setMaxLines(1);
        textView.setPadding((int) (2 * scale), (int) (2 * scale), (int) (2 * scale), (int) (2 * scale));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ZCBaseUtil.setBackgroundDrawable(textView,activity.getResources().getDrawable(R.drawable.bg_for_group_week_textview));
        LayerDrawable layerDrawable = (LayerDrawable) textView.getBackground();
        // The layer with id event_title_text_bg is cast to GradientDrawable so that it can be
        // recoloured for each chip.
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.event_title_text_bg);
        gradientDrawable.setColor(ZCBaseUtil.getThemeColor(activity));
        // A record's own background colour is applied only when the flag is false, so "+N more"
        // chips and chips beyond the second line keep the theme colour.
        if(!setTextColorToThemeColor) {
            if(record.getEventTitleBgColor()!=null) {
                gradientDrawable.setColor(ZCViewUtil.getColorCodeForString(record.getEventTitleBgColor(), ZCBaseUtil.getThemeColor(activity)));
            }
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    // Tags that contain "List" belong to "+N more" chips. The tag splits into the
                    // group at index 1, the date at index 2 and the last shown index at index 3.
                    if(((String) v.getTag()).contains("List")) {
                        String[] tagData = ((String) v.getTag()).split("_");
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date date = null;
                        try {
                            date = dateFormat.parse(tagData[2]);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // The tapped group and day are written into the report itself, so the list
                        // screen and later reloads that re-clone the report's calendar start from
                        // that day.
                        zcReport.setCalendarReportGroupPosition(Integer.parseInt(tagData[1]));
                        zcReport.setCalendarInstance(calendar);
                        Intent calendarList = new Intent(activity, CalendarGroupMonthListActivity.class);
                        ZCViewUtil.copyOpenUrlStatesToNewIntent(activity,calendarList);
                        calendarList.putExtra("openAsPopup", activity.getIntent().getBooleanExtra("openAsPopup", false));
                        calendarList.putExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP", activity.getIntent().getStringExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP"));
                        calendarList.putExtra("Group_Position", Integer.parseInt(tagData[1]));
                        calendarList.putExtra("Selected_Date",tagData[2]);
                        calendarList.putExtra("DISPLAY_RECORDS_COUNT", tagData[3]);
                        Bundle zohouserBundle = new Bundle();
                        zohouserBundle.putParcelable("ZOHOUSER", zohoUser);
                        calendarList.putExtras(zohouserBundle);
                        // The parent is told that a report action is starting before the list
                        // activity is launched with request code 23.
                        parentZCViewInterface.onPreExecuteReportActions();
                        startActivityForResult(calendarList, 23);
                    }else {
                        String[] tagData = ((String) v.getTag()).split("_");
                        int selectedGroupPosition = Integer.parseInt(tagData[2]);
                        String selectedDate = tagData[3];
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date date = null;
                        try {
                            date = dateFormat.parse(selectedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        zcReport.setCalendarReportGroupPosition(selectedGroupPosition);
                        zcReport.setCalendarInstance(calendar);

                        // The record's tap action runs only when it is configured, is not
                        // DO_NOTHING and has at least one action.
                        if (record.getOnTapRecordAction() != null && record.getOnTapRecordAction().getRecordActionType() != ZCRecordActionType.DO_NOTHING && record.getOnTapRecordAction().getActions().size() > 0) {
                            // The record's position in the report is resolved from the record id
                            // taken from the tag.
                            int mRecordPosition = ZCViewUtil.getRecordPositionFromRecordId(tagData[1], zcReport);
                            // The actions dialog is shown unless the action type is
                            // SHOW_HEADER_OR_PERFORM_ACTION or the action list is exactly one
                            // custom action. In both of those cases the first action runs directly
                            // instead.
                            boolean isDialogToBeShown = record.getOnTapRecordAction().getRecordActionType() != ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION && (record.getOnTapRecordAction().getActions().size() != 1 || record.getOnTapRecordAction().getActions().get(0).getType() != ZCActionType.CUSTOM_ACTION);
                            if (isDialogToBeShown) {
                                ZCViewUtil.setMoreActionsDialog(activity, ((ZCFragment) parentZCViewInterface), record.getOnTapRecordAction(), record, 0, mRecordPosition, -1, -1, null, zcReport, false, getParentZCViewInterface());
                            } else if (record.getOnTapRecordAction().getActions().get(0).getType() == ZCActionType.CUSTOM_ACTION) {
                                ZCViewUtil.executeAction(activity, ((ZCFragment) parentZCViewInterface), record.getOnTapRecordAction().getActions().get(0), record, mRecordPosition, -1, -1, null, zcReport, false, getParentZCViewInterface(), true);
                            } else {
                                ZCViewUtil.executeAction(activity, ((ZCFragment) parentZCViewInterface), record.getOnTapRecordAction().getActions().get(0), record, mRecordPosition, -1, -1, null, zcReport, false, getParentZCViewInterface());
                            }
                        }
                    }
                }
            }
        });
        return  textView;
    }

    private LinearLayout getNewHorizontalLayout(LinearLayout parentLayout) {
        LinearLayout layout = null;
        layout = new LinearLayout(activity);
        layout.removeAllViews();
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ZCBaseUtil.sp2px(24,activity)));
        layout.setPadding((int) (2 * scale), 0, (int) (1 * scale), 0);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    public void setDeleteDuplicateParams(int recordPosition, AlertDialog dialog) {
        // Keeps the dialog so that getDialog can return it later.
        this.dialog = dialog;
    }
    public void setCustomActionParams(long customActionId,int recordPosition,String customActionLinkName) {
        this.customActionId = customActionId;
        this.customActionLinkName = customActionLinkName;
    }

    /**
     * Runs one record operation on recordId: 13 runs the stored custom action, 3 deletes and
     * passes the current network availability, and 4 duplicates. Any other code leaves the
     * response null.
     */
    public ZCActionResult getZCResponseForActionInDoInBackground(int operation) throws ZCException, CloneNotSupportedException {
        response = null;
        List<String> recordIds = new ArrayList<String>();
        recordIds.add(recordId);
        if (operation == 13) {
            response = zcReport.customAction(customActionId, recordIds, customActionLinkName);
        } else if (operation == 3) {
            response = zcReport.deleteRecords(recordIds, ZCBaseUtil.isNetworkAvailable(activity));
        } else if (operation == 4) {
            response = zcReport.duplicateRecords(recordIds);
        }
        return response;
    }

    @Override
    public void doInBackground() throws ZCException, CloneNotSupportedException {
        // Loading is delegated to ZCCalendarUtil with the current state, the cache flag and the
        // fragment's own calendar.
        ZCCalendarUtil.doInBackgroundOfReports(activity, this, state, isAccessedComponent, zcReport, isFromCached, cal, zcComponent);
    }

    @Override
    public int getProgressBarId() {
        return progressBarId;
    }

    public void setProgressBarId(int progressBarId) {
        this.progressBarId = progressBarId;

    }

    @Override
    public int getReloadPageId() {
        return reloadPageId;
    }

    public void setReloadPageId(int reloadPageId) {
        this.reloadPageId = reloadPageId;
    }

    /**
     * setShowCrouton ignores its argument, so this returns the field's initial false.
     */
    @Override
    public boolean getShowCrouton() {
        return isShowCrouton;
    }

    public ZCAsyncTask getCurrentTask() {
        return calTask;
    }

    @Override
    public View getFragmentView() {
        return calView;
    }
    @Override
    View getViewToBeFrontForPrint() {
        return null;
    }
    public ZCActionResult getZCResponse() {

        return response;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public ZOHOUser getZohoUser() {
        return zohoUser;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // An inline report shows only the inline navigation menu. The menu field then stays unset.
        if(isInlineView){
            setInlineViewNavigationMenu(activity);
            return;
        }
        this.menu = menu;
        inflater.inflate(R.menu.navigation_menu, menu);
        popup = new PopupWindow(getActivity());
        // Expects navigation_menu to have a second item that carries a submenu, which receives the
        // report's menu options.
        ZCCalendarUtil.addMenuOptions(menu, activity, ((ZCFragment) getParentFragment()), parentZCViewInterface, -1, null, menu.getItem(1).getSubMenu(), popup, null, true);
    }

    public int getTotalRecordsCountOfCurrentWeek() {
        // The range starts at the first day's time as left by setCurrentWeek and ends at
        // 23:59:59.999 on the last day, so records anywhere on the final day are counted.
        Date stDate = weekDatesList.get(0);
        Calendar enDate = GregorianCalendar.getInstance();
        enDate.setTime(weekDatesList.get(weekDatesList.size() - 1));
        enDate.set(GregorianCalendar.HOUR_OF_DAY, 23);
        enDate.set(GregorianCalendar.MINUTE, 59);
        enDate.set(GregorianCalendar.SECOND, 59);
        enDate.set(GregorianCalendar.MILLISECOND, 999);
        return ZCViewUtil.getTotalRecordsCount(stDate, enDate.getTime(), zcReport);
    }

    public void runAsyncTaskInState(int state, ZCViewInterface.ViewInterfaceMethodParam viewInterfaceMethodParam) {
        // Passing -1 keeps the previous state, which is useful for reruns that only refresh data.
        if (state != -1) {
            this.state = state;
        }
        // Re-cloning picks up any date that was written into the report's calendar instance, for
        // example by a chip tap or the date picker.
        if (zcReport != null)
            cal = (GregorianCalendar) zcReport.getCalendarInstance().clone();
        if (viewInterfaceMethodParam != null) {
            recordId = viewInterfaceMethodParam.recordId;
            setDeleteDuplicateParams(viewInterfaceMethodParam.recordPosition, null);
            // Custom action parameters are stored only when the effective state, after the update
            // above, is 13.
            if (this.state == 13){
                setCustomActionParams(viewInterfaceMethodParam.customActionId, viewInterfaceMethodParam.recordPosition,viewInterfaceMethodParam.customActionLinkName);
            }
        }
        calTask = new ZCAsyncTask(this);
        ZCBaseUtil.setLoaderType(999);
        ZCCalendarUtil.enableDisableActions(menu, nextWeek, titleRelativeLayout, previousWeek, false);
        // Runs with loader type 999 and with the navigation and menu disabled until onPostExecute.
        calTask.execute(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setTitleAndUpdateFooter() {

        // The title has the form "dd MMM - dd MMM", from the first to the last date of the week.
        String finalEnteredString = (String) DateFormat.format("dd MMM", weekDatesList.get(0))
                + " - " + (String) DateFormat.format("dd MMM", weekDatesList.get(weekDatesList.size() - 1));
        titleTxtView.setText(finalEnteredString);
        if (footerActionAndTotalLayout != null) {
            Display windowDisplay = activity.getWindowManager().getDefaultDisplay();
            // Assumes the host is a ZCBaseActivity and the parent fragment a ZCFragment, and
            // passes the current display width to size the footer.
            ZCCalendarUtil.updateFooterMenuLayoutOfReport(footerActionAndTotalLayout, ((ZCBaseActivity) activity), (ZCFragment) getParentFragment(), zcReport, windowDisplay.getWidth(), zcReport.getHeaderMenuAction(),this, parentZCViewInterface);
        }
    }

    public void setZCComponentObtained(boolean isZCComponentObtained) {
        this.isZCComponentObtained = isZCComponentObtained;

    }

    public boolean isZCComponentObtained() {

        return isZCComponentObtained;
    }

    @Override
    public void setShowCrouton(boolean isShowCrouton) {
    }

    @Override
    public void onResume() {
        // Ends early when the fragment is detached, using the cached activity.
        if (getActivity() == null) {
            activity.finish();
            return ;
        }
        super.onResume();
        activity = (ZCBaseActivity) getActivity();
        // The header turns black while offline and returns to the theme colour when the network is
        // back.
        onToggleOfflineAndOnlineMode(ZCBaseUtil.isNetworkAvailable(activity));
        // Makes this fragment's component and report the global current ones again, because other
        // screens may have replaced them while this one was in the background.
        if (zcComponent != null) {
            ZOHOCreator.INSTANCE.setCurrentComponent(zcComponent);
        }
        if (zcReport != null) {
            ZOHOCreator.INSTANCE.setCurrentView(zcReport);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getActivity() == null) {
            activity.finish();
            return ;
        }
        super.onConfigurationChanged(newConfig);
        // The display is read again so that listViewItemWidth follows the new orientation before
        // the rows are rebuilt. Any open menu popup is closed first.
        int width = display.getWidth();
        listViewItemWidth = width - ZCBaseUtil.dpToPx(83,activity);
        if(popup != null && popup.isShowing()){
            popup.dismiss();
        }
        buildScrollView();

    }

    private void onToggleOfflineAndOnlineMode(boolean isNetworkAvailable) {
        // An inline report does not own the header colouring, so the offline and online tint is
        // skipped.
        if(isInlineView){
            return;
        }
        if (isNetworkAvailable == false) {
            headerLayout.setBackgroundColor(Color.BLACK);
        } else {
            headerLayout.setBackgroundColor(themeColor);
        }
    }

    @Override
    public void onFontScaleChanged(View view, float oldFontScale, float newFontScale) {
        // The title has a fixed font size, so its size is reset from the dimension resource in
        // pixels before the chips are remeasured and rebuilt.
        titleTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.calendar_header_title_textsize));
        buildScrollView();
    }

    public void setRecordPosition(int recordPosition) {

    }

    @Override
    public void setValuesForOpenUrl(OpenUrlValueHolder openUrlValueHolder,boolean removeCompletelyFromStack) {
    }

    @Override
    public void onDestroyView() {
        // Clears the font-scale helper tag so that the destroyed view no longer refers to this
        // fragment.
        calView.setTag(R.id.fontScaleHelper, null);
        super.onDestroyView();
    }
}
