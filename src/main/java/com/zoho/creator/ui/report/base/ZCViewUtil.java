/*
 * Static helpers shared by the report screens. They cover search, filter, group and sort state;
 * styling record values as spans; and menu icons, dialogs, animations, print and export flows.
 * Search conditions move between three places: the report's columns, a working column list used
 * while a search is edited, and a search-history string kept in the records database.
 * saveSearchHistoryToDB writes that string, and setSearchAndFilterFields with
 * setSearchCriteriaFromHistory parses it back. setTextProperty and getFormattedText turn one
 * record value into a SpannableStringBuilder, choosing HTML parsing, click handlers, color, font,
 * underline and background spans from the field type and its formatting. Shared mutable state
 * lives in static fields, including report-update observers keyed by report unique ID. Row actions
 * run through a ReportActionHandler from getRecordActionHandler, which falls back to
 * ViewInterfaceActionClient when no screen implements the client interface.
 */
package com.zoho.creator.ui.report.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.framework.businessusecase.ZCReportBusinessUtil;
import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.interfaces.TaskStatusCallback;
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.form.ZCSubField;
import com.zoho.creator.framework.model.components.page.ZCHtmlTag;
import com.zoho.creator.framework.model.components.report.GroupingSupportedReport;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCCell;
import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.framework.model.components.report.ZCColumnSubType;
import com.zoho.creator.framework.model.components.report.ZCCondition;
import com.zoho.creator.framework.model.components.report.ZCDatablock;
import com.zoho.creator.framework.model.components.report.ZCFilter;
import com.zoho.creator.framework.model.components.report.ZCFilterValue;
import com.zoho.creator.framework.model.components.report.ZCGroup;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordAction;
import com.zoho.creator.framework.model.components.report.ZCRecordActionType;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport;
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport;
import com.zoho.creator.framework.model.components.report.type.ZCListReport;
import com.zoho.creator.framework.model.components.report.type.ZCMapReport;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.JSONParserKt;
import com.zoho.creator.framework.utils.URLPair;
import com.zoho.creator.framework.utils.ZCOfflineUtil;
import com.zoho.creator.framework.utils.ZCURL;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil;
import com.zoho.creator.ui.base.AccessTokenFetchTask;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.DownloadManagerDelegate;
import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.GlideImageGetter;
import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper;
import com.zoho.creator.ui.report.base.actions.ReportActionHandler;
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper;
import com.zoho.creator.ui.report.base.layoutbuilder.QuickViewZmlLayoutBuilder;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.ui.report.base.actions.ui.MultiSearchAdapter;
import com.zoho.creator.ui.report.base.actions.ui.export.ExportSettingBottomSheetFragment;
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity;
import com.zoho.creator.ui.report.base.interfaces.CalendarReportInterface;
import unnamed.ModuleRegistry;
import com.zoho.creator.ui.report.base.model.ReportUIAction;
import com.zoho.creator.ui.report.base.model.uiactions.LoadUrlUIActionInfo;
import com.zoho.creator.ui.report.base.printhelper.ZCPrintDocumentAdapterNew;
import com.zoho.creator.ui.base.util.URLSpanNoUnderline;
import com.zoho.creator.zml.android.ui.ZMLElementLayout;
import com.zoho.creator.zml.android.util.CustomImageView;
import com.zoho.android.library.print.PrintCallback;
import com.zoho.creator.zml.android.util.Tooltip;

import info.degois.damien.android.CustomFontHtml.CustomHtml;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.nightwhistler.htmlspanner.HtmlSpanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Declared abstract and holding only static members and nested types, so it is used through the
 * class name and never instantiated directly.
 */
public abstract class ZCViewUtil {
    /**
     * Constant true, so checks on it, such as the list selector choice in
     * showCompositeFieldSearchOption, always take the ripple branch.
     */
    public static final boolean  IS_ABOVE_LOLLIPOP = true;
    /**
     * Public static flags shared with other screens; nothing in this class reads or writes
     * isPrintFromViewFragment, isBulkActionToRecordListing or doCloseMenu, so their meaning is set
     * by those callers.
     */
    public static boolean isPrintFromViewFragment = false;
    public static boolean isBulkActionToRecordListing = false;
    public static boolean doCloseMenu = false;
    /**
     * Raw shared list of download threads; this class only declares it, so adding and removing
     * entries is up to the code that starts downloads.
     */
    public static List downloaderRunningThreads = new ArrayList();
    /**
     * Observers of report changes, keyed by the report's unique ID. Each key maps to a set, so an
     * observer registered twice for the same report is held once, as judged by the observer's
     * equals. Entries last as long as the process unless unsubscribeToReportUpdates removes them,
     * so every subscriber has to unsubscribe to be released.
     */
    private static HashMap<String, Set<ReportUpdateObserver>> observedReports = new HashMap<>();

    /**
     * Creates the set for an ID on its first subscription, then adds the observer; the
     * requireNonNull check cannot fail because the set was just put in when it was missing.
     */
    public static void subscribeToReportUpdates(String reportUniqueId, ReportUpdateObserver reportUpdateObserver) {
        if (observedReports.get(reportUniqueId) == null) {
            observedReports.put(reportUniqueId, new HashSet<>());
        }
        Objects.requireNonNull(observedReports.get(reportUniqueId)).add(reportUpdateObserver);
    }

    /**
     * Removing an observer that was never added, or using an unknown ID, changes nothing. When the
     * last observer of an ID leaves, the key itself is removed so the map does not keep empty
     * sets.
     */
    public static void unsubscribeToReportUpdates(String reportUniqueId, ReportUpdateObserver reportUpdateObserver) {
        Set<ReportUpdateObserver> observers = observedReports.get(reportUniqueId);
        if (observers != null) {
            observers.remove(reportUpdateObserver);
            if (observers.isEmpty()) {
                observedReports.remove(reportUniqueId);
            }
        }
    }

    /**
     * Calls onReportUpdated on every observer subscribed under report.getUniqueID(), synchronously
     * and in the set's iteration order, which a HashSet does not fix. A report with no subscribers
     * is skipped without error; the report itself must not be null.
     */
    public static void notifyReportUpdateObservers(ZCReport report) {
        if (observedReports.get(report.getUniqueID()) != null) {
            for (ReportUpdateObserver observer : Objects.requireNonNull(observedReports.get(report.getUniqueID()))) {
                observer.onReportUpdated(report);
            }
        }
    }

    /**
     * Plain substring test on the HTML: true when the value links a stylesheet written with single
     * quotes, or contains a table or style tag. The match is case sensitive, so "<TABLE" or a
     * stylesheet link in double quotes gives false; data must not be null.
     */
    public static boolean isWebViewForRichTextField(String data) {
        return data.contains("<link rel='stylesheet'") || data.contains("<table") || data.contains("<style");
    }

    /**
     * Number of columns with an active search. A column counts once when it has its own condition,
     * or when subfield search is on and any subcolumn has one. Example: three columns where the
     * first has a condition, the second has conditions on two subfields and the third has none
     * give 2. A null report or an empty column list gives 0.
     */
    public static int getSearchCount(ZCReport report)
    {
        int searchCount=0;
        if(report!=null)
        {
            List<ZCColumn> list = report.getColumns();
            if(list != null && list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {

                    if(report.getColumns().get(i).getCondition() != null || isSubFieldsHasCondition(list.get(i)))
                        searchCount++;
                }
            }
        }
        return searchCount;
    }

    /**
     * Sum, over all filters, of the selected values plus the preselected values not loaded yet.
     * Example: one filter with two of five values selected and one preselected value not loaded,
     * and a second filter with one selected value, give 4. Each filter's value list and
     * preselected list must be non-null.
     */
    public static int getFilteredCount(ZCReport report)
    {
        int filteredCount=0;
        if(report!=null)
        {
            List<ZCFilter> filterList = report.getFilters();
            if(filterList != null && filterList.size() > 0) {

                for(int i = 0 ; i<filterList.size();i++)
                {
                    List<ZCFilterValue> filterValues = filterList.get(i).getValues();
                    for(int j = 0 ; j<filterValues.size();j++)
                    {
                        if(filterValues.get(j).isSelected())
                            filteredCount++;
                    }
                    filteredCount += filterList.get(i).getPreselectedValuesNotLoaded().size();
                }
            }
        }
        return filteredCount;
    }

    /**
     * Number of group-by columns, or 0 when the report or its group-by list is null.
     */
    public static int getGroupedColumnsCount(ZCReport report)
    {
        if(report!=null && report.getGroupByColumns() != null)
            return report.getGroupByColumns().size();
        return 0;
    }

    /** Columns the report can be sorted by (see ZCReportModelUtil). */
    public static List<ZCColumn> getSortBySupportedColumns(ZCReport zcReport) {
        return ZCReportModelUtil.getSortBySupportedColumnsList(zcReport);
    }

    /** Columns the report can be grouped by, for the phone or the tablet screen (see ZCReportModelUtil). */
    public static List<ZCColumn> getGroupBySupportedColumns(ZCReport zcReport, boolean isPhoneLayout) {
        return ZCReportModelUtil.getGroupBySupportedColumnsList(zcReport, isPhoneLayout);
    }

    /** Columns the report can be grouped by on this device's screen. */
    public static List<ZCColumn> getGroupBySupportedColumns(ZCReport zcReport) {
        // Phone layout is assumed whenever the user is not a tablet user.
        return getGroupBySupportedColumns(zcReport, !ZOHOCreator.INSTANCE.isTabletUser());
    }

    /**
     * Number of sort-by columns, or 0 when the report or its sort list is null.
     */
    public static int getSortedColumnsCount(ZCReport report)
    {
        if(report!=null && report.getSortByColumns() != null)
            return report.getSortByColumns().size();
        return 0;
    }

    /**
     * Returns an unstarted animator from position to end; the caller sets the duration and starts
     * it. Each frame writes the animated value into the view's height in pixels and sets the
     * params back, which triggers a new layout pass. The view must already have layout params, or
     * the first frame fails. Example: 0 to 240 expands a collapsed panel to 240 px.
     */
    public static ValueAnimator slideAnimatorVertical(final View viewToAnimate, int position, int end) {

        ValueAnimator animator = ValueAnimator.ofInt(position, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = viewToAnimate.getLayoutParams();
                layoutParams.height = value;
                viewToAnimate.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * A null download link gives null without touching the record; otherwise the URL pair comes
     * from ImageDownloadUtil for this record ID, value and access token.
     */
    public static URLPair getPhotoAndSignatureFieldURL(String downloadLink, ZCRecord record, ZCRecordValue recordValue, String accessToken)
    {
        URLPair downloadURL = null;
        if(downloadLink!=null) {
            ImageDownloadUtil createDownloadPhoto = ImageDownloadUtil.INSTANCE;
            downloadURL  = createDownloadPhoto.getFileDownloadURLForDownloadingFile(record.getRecordId(),recordValue, null, null , null, downloadLink, null, null, true, accessToken);
        }
        return downloadURL;
    }

    /**
     * Restores one saved search-history entry into the report's temporary columns. The entry map
     * must hold the criteria text under "SEARCH_CRITERIA". Every condition on the list from
     * getCopiedColumnsList is cleared first, so nothing from an earlier search survives. The text
     * is then parsed onto that list and stored with setZcColumnsTemp; getColumns itself is not
     * changed here.
     */
    public static void setSearchAndFilterFields(ZCReport zcReport, HashMap hashMap){
        String searchCriteria = (String) hashMap.get("SEARCH_CRITERIA");
        List<ZCColumn> searchColumnList = zcReport.getCopiedColumnsList();
        for (ZCColumn column : searchColumnList) {
            resetSearchCondition(column);
        }
        setSearchCriteriaFromHistory(searchColumnList,searchCriteria);
        zcReport.setZcColumnsTemp(searchColumnList);
    }

    /**
     * Parses the text that saveSearchHistoryToDB stores: one line per column, each a display name,
     * a tab and a condition. The condition is an operator label, a space and a quoted value, or a
     * bare label for operators without a value. It may be followed by a "<zc_subcolumns>" block of
     * subfield conditions. A column only takes the first line that names it, because its condition
     * is set only while it is still null.
     */
    private static void setSearchCriteriaFromHistory(List<ZCColumn> columnList,String searchCriteria){
        if (searchCriteria != null && !searchCriteria.isEmpty()) {
            // Lines are separated by line breaks, one per column that had a search.
            String criteriaArray[] = searchCriteria.split("\n");
            for (int i = 0 ; i < criteriaArray.length ;i++) {
                String criteriaValue = criteriaArray[i];
                for (ZCColumn column : columnList) {
                    // Splits at the first tab only, so a tab inside the condition text stays in
                    // the condition part.
                    String searchCriteriaWithColumnAndCondition[] = criteriaValue.split("\t", 2);
                    String columnName = searchCriteriaWithColumnAndCondition[0];
                    // Columns are matched by display name, so of two columns sharing a display
                    // name only the first can receive a line.
                    if (column.getDisplayName().equals(columnName)) {
                        String operatorString = "";
                        String searchValue = "";
                        String subColumns = "";
                        boolean conditionAdded = true;
                        // Decision checkboxes are stored as is "label"; stripping "is " and the
                        // quotes leaves the bare operator label, so is "True" becomes True.
                        if(column.getType().equals(ZCFieldType.DECISION_CHECK_BOX)){
                            operatorString = searchCriteriaWithColumnAndCondition[1].replaceFirst("is ", "");
                            operatorString = operatorString.replace("\"","");
                        }else {
                            String conditionSearchValue = searchCriteriaWithColumnAndCondition[1];
                            // The subfield block is cut off before the main condition is parsed,
                            // and kept for the recursive call below.
                            int subColumnIndex = conditionSearchValue.indexOf("<zc_subcolumns>");
                            if (subColumnIndex != -1) {
                                subColumns = conditionSearchValue.substring(subColumnIndex);
                                conditionSearchValue = conditionSearchValue.substring(0, subColumnIndex);
                            }
                            // Example: Contains "Paris". The first quote is at index 9, so the
                            // operator is the text before index 8, which is Contains. Because the
                            // text ends in a quote, the value is Paris. Text without a space
                            // followed by a quote, such as a bare Is empty, is taken whole as the
                            // value.
                            if (conditionSearchValue.contains(" \"")) {
                                int valueIndex = conditionSearchValue.indexOf("\"");
                                operatorString = conditionSearchValue.substring(0, valueIndex - 1);
                                String lastChar = conditionSearchValue.charAt(conditionSearchValue.length() - 1) + "";
                                if (lastChar.equals("\"")) {
                                    searchValue = conditionSearchValue.substring(valueIndex + 1, conditionSearchValue.length() - 1);
                                }
                            }else{
                                searchValue = conditionSearchValue;
                            }

                            // A line with nothing after the tab sets no main condition, although
                            // its subfield block is still processed.
                            if(searchValue.isEmpty()&& conditionSearchValue.isEmpty()){
                                conditionAdded = false;
                            }
                        }

                        if(column.getCondition()==null && conditionAdded) {

                            int operator;
                            // When no operator label was split off, the bare text itself is looked
                            // up as the operator; this is how value-less operators such as is
                            // empty come back.
                            if(!operatorString.isEmpty()) {
                                operator = ZCBaseUtil.getSearchOperatorFromEnglishKey(operatorString);
                            }
                            else
                                operator = ZCBaseUtil.getSearchOperatorFromEnglishKey(searchValue);

                            // 29 and 30 are the "is empty" and "is not empty" operators
                            if (ZCFieldType.ADDRESS != column.getType() || column.isRelatedField() || isSubfieldSearchEnabled(column) || operator == 29 || operator == 30) {

                                // Reached for any non-address column. An address column gets here
                                // only when it is related, uses subfield search, or has operator
                                // 29 or 30; other address searches restore no main condition. A
                                // value containing a semicolon is read as the start and end of a
                                // range, so 1;10 gives start 1 and end 10.
                                if(searchValue.contains(";") ) {
                                    String values[] = searchValue.split(";");
                                    String val1 = values[0];
                                    String val2 = values[1];
                                    column.setCondition(new ZCCondition(val1, val2, operator));
                                }else{
                                    // Multi-value text is stored as "a"@zohocomma@"b". After the
                                    // value is cut between the first and last quote it reads
                                    // a"@zohocomma@"b. Removing the remaining quotes and splitting
                                    // on the marker then gives the list [a, b].
                                    if (ZCCondition.Companion.isMultipleValueSupportedOperator(operator)) {
                                        String values[] = searchValue.replace("\"","").split("@zohocomma@");
                                        ArrayList list = new ArrayList(Arrays.asList(values));
                                        column.setCondition(new ZCCondition(list, operator));
                                    }else if(ZCCondition.Companion.isSearchValueBasedCondition(operator)){
                                        column.setCondition(new ZCCondition(searchValue,operator));
                                    }else{
                                        column.setCondition(new ZCCondition("",operator));
                                    }
                                }
                            }
                        }
                        // The block is reshaped into one line per subfield condition and parsed by
                        // a recursive call against the column's subcolumns, only when that column
                        // has subfield search enabled.
                        if(!TextUtils.isEmpty(subColumns) && ZCViewUtil.isSubfieldSearchEnabled(column)){
                            subColumns = subColumns.replaceAll("</zc_subcolumn>","\n").replaceFirst("<zc_subcolumns>","").replaceFirst("</zc_subcolumns>","");
                            ZCViewUtil.setSearchCriteriaFromHistory(column.getSubColumns(),subColumns);
                        }
                        // Stops at the first column with a matching display name and moves on to
                        // the next line.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Uses SPAN_EXCLUSIVE_INCLUSIVE, so text appended right after the value later takes on the
     * same styling.
     */
    public static SpannableStringBuilder getPropertyAppliedSpannableStringBuilderForSummary(SpannableStringBuilder ssb, String value, ZCRecordValue recordValue, boolean isBold, Context context, boolean setForegroundColor, int secondaryColor) {
        return getPropertyAppliedSpannableStringBuilderForSummary(ssb, value, recordValue, isBold, context, setForegroundColor, secondaryColor, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Styles the first value.length() characters of ssb, so the value must already sit at the
     * start of the builder. The text color is the record's own color when set, else the
     * detail-view resource color; secondaryColor replaces the resource color when
     * setForegroundColor is true. The record's background color is always applied, even when
     * transparent. All spans use the given flag.
     */
    public static SpannableStringBuilder getPropertyAppliedSpannableStringBuilderForSummary(SpannableStringBuilder ssb, String value, ZCRecordValue recordValue, boolean isBold, Context context, boolean setForegroundColor, int secondaryColor, int flag) {
        BackgroundColorSpan bgColorSpan = new BackgroundColorSpan(recordValue.getBgColor());
        ForegroundColorSpan foregroundColorSpan = null;
        if(recordValue.isTextColorApplied())
            foregroundColorSpan = new ForegroundColorSpan(recordValue.getTextColor());
        else
            foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.detail_view_table_layout_field_value_text_color));
        if(setForegroundColor && !recordValue.isTextColorApplied())
        {
            foregroundColorSpan = new ForegroundColorSpan(secondaryColor);
        }
        ssb.setSpan(foregroundColorSpan, 0, value.length(), flag);
        ssb.setSpan(bgColorSpan, 0, value.length(), flag);
        // The isBold argument adds the LIGHT typeface, not a bold one; the record's own bold and
        // italic settings add a further typeface span below.
        if(isBold)
        {
            Typeface typeface = TypefaceManager.getInstance().getTypeface(context, ZCCustomTextStyle.LIGHT);
            CustomTypefaceSpan customTypefaceSpan  = new CustomTypefaceSpan("",typeface);
            ssb.setSpan(customTypefaceSpan, 0, value.length(), flag);
        }
        // Bold with italic takes the combined style, otherwise bold or italic alone, so at most
        // one of these three spans is added.
        if(recordValue.isBold() && recordValue.isItalic())
        {
            Typeface typeface = TypefaceManager.getInstance().getTypeface(context, ZCCustomTextStyle.BOLD_ITALIC);
            CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("",typeface);
            ssb.setSpan(customTypefaceSpan, 0, value.length(), flag);
        }
        else if(recordValue.isBold())
        {
            Typeface typeface = TypefaceManager.getInstance().getTypeface(context, ZCCustomTextStyle.BOLD);
            CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("",typeface);
            ssb.setSpan(customTypefaceSpan, 0, value.length(), flag);
        }
        else if(recordValue.isItalic())
        {
            Typeface typeface = TypefaceManager.getInstance().getTypeface(context, ZCCustomTextStyle.ITALIC);
            CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("",typeface);
            ssb.setSpan(customTypefaceSpan, 0, value.length(), flag);
        }

        // Underline and strike-through are independent and can both be set.
        if(recordValue.isUnderLine())
        {
            UnderlineSpan underlineSpan = new UnderlineSpan();
            ssb.setSpan(underlineSpan, 0, value.length(), flag);
        }
        if(recordValue.isLineThrough())
        {
            StrikethroughSpan strikeThrough1 = new StrikethroughSpan();
            ssb.setSpan(strikeThrough1, 0, value.length(), flag);
        }
        return ssb;
    }

    /**
     * Joins group header values with " - ". Empty values and the "$$zc$$empty$$" marker both
     * become empty text, so ["A", "$$zc$$empty$$", "C"] gives "A -  - C" with a double space. The
     * list must have at least one element, since the first is read unconditionally.
     */
    public static String getTitle(List<String> groupTitles)
    {
        String title = groupTitles.get(0);
        if(title.isEmpty() || title.equals("$$zc$$empty$$"))
            title = "";
        for(int i = 1 ; i < groupTitles.size();i++)
        {
            title = title + " - ";
            String groupValue = groupTitles.get(i);
            if(groupValue.isEmpty() || groupValue.equals("$$zc$$empty$$"))
                groupValue = "";
            title = title + groupValue;
            if(i == groupTitles.size()-1)
                break;
        }
        return title;
    }

    /**
     * Header text for the group at position. A value from a grouped subform or lookup field
     * arrives as JSON and is turned into its readable values. Values are joined with " - " across
     * group levels, and " (n)" is appended when counts are asked for and the report shows them. A
     * null list or a position past its end gives empty text.
     */
    public static String getTitle(ZCReport zcReport, List<ZCGroup> groupList,int position,boolean isShowCount) {
        String groupTitle = "";

        if(groupList != null && groupList.size() > position) {
            ZCGroup zcGroup = groupList.get(position);
            List<String> groupTitles = zcGroup.getGroupHeaderValues();
            // Link names of the grouped fields, in the same order as the header values; the first
            // one decides how the first header value is read.
            List<String> linkedGroupList = zcReport.getGroupedListLinkNames();
            String title = groupTitles.get(0);
            for (int k = 0; k < zcReport.getColumns().size(); k++) {
                ZCColumn zcColm = zcReport.getColumns().get(k);
                String groupedListName = "";
                // With no grouped link names nothing is decoded, and the raw first value is used.
                if (linkedGroupList.size() <= 0)
                    break;
                else
                    groupedListName = linkedGroupList.get(0);

                // Only a subform or lookup column whose linked field name equals the grouped link
                // name has its value decoded.
                if (groupedListName.equals(zcColm.getLinkedFieldName()) && (ZCFieldType.SUB_FORM == zcColm.getType() || zcColm.isLookup())) {
                    try {
                        String oldTitle = "";
                        String titleJson = title;
                        // A single JSON object is wrapped in brackets so it parses as a
                        // one-element array. Example: {"value":"<b>Acme</b>"} is wrapped, the HTML
                        // is stripped, and the title becomes "Acme " with a trailing space.
                        // Objects without a "value" key add nothing; if none had one, the raw text
                        // is kept.
                        if(!titleJson.startsWith("["))
                            titleJson = "[" + titleJson + "]";
                        JSONArray valuesArr = new JSONArray(titleJson);
                        for (int i = 0; i < valuesArr.length(); i++) {
                            JSONObject valuesObj = valuesArr.getJSONObject(i);
                            if (valuesObj.has("value")) {
                                String fieldValue = valuesObj.getString("value");
                                Spanned html = Html.fromHtml(fieldValue);
                                fieldValue = html.toString();
                                oldTitle = oldTitle + fieldValue + " ";
                            }
                        }

                        if(!oldTitle.isEmpty())
                            title = oldTitle;
                    } catch (JSONException e) {
                        // Text that is not valid JSON leaves the title as it was.
                        e.getMessage();
                    }
                    // Only the first matching column is used.
                    break;
                }
            }

            if(title.isEmpty())
                title = "";
            groupTitle = title;
            // Levels after the first are decoded the same way, but only when the value is
            // non-empty and a link name exists for that level.
            for (int i = 1; i < groupTitles.size(); i++) {
                String groupedListName = "";
                String groupValue = groupTitles.get(i);
                if (!groupValue.isEmpty() && linkedGroupList.size() > i)
                    groupedListName = linkedGroupList.get(i);

                if (!(groupedListName.isEmpty())) {
                    for (int k = 0; k < zcReport.getColumns().size(); k++) {
                        ZCColumn zcColm = zcReport.getColumns().get(k);

                        if (groupedListName.equals(zcColm.getLinkedFieldName()) && (ZCFieldType.SUB_FORM == zcColm.getType() || zcColm.isLookup())) {
                            try {
                                String oldGpValue = "";
                                String groupValueJson = groupValue;
                                if(!groupValueJson.startsWith("["))
                                    groupValueJson = "[" + groupValueJson + "]";
                                JSONArray valuesArr = new JSONArray(groupValueJson);
                                for (int j = 0; j < valuesArr.length(); j++) {
                                    JSONObject valuesObj = valuesArr.getJSONObject(j);

                                    if (valuesObj.has("value")) {
                                        String fieldValue = valuesObj.getString("value");
                                        Spanned html = Html.fromHtml(fieldValue);
                                        fieldValue = html.toString();
                                        oldGpValue = oldGpValue + fieldValue + " ";
                                    }
                                }
                                if(!oldGpValue.isEmpty())
                                    groupValue = oldGpValue;
                            } catch (JSONException e) {
                                e.toString();
                            }
                            break;
                        }
                    }
                }

                if(groupValue.isEmpty())
                    groupValue = "";
                if(i != 0)
                    groupTitle = groupTitle + " - ";
                groupTitle = groupTitle + groupValue;
                if(i == groupTitles.size()-1)
                    break;
            }
            // A negative record count is left out, so only known counts show, for example "North -
            // Acme (12)".
            if(isShowCount && zcReport.isShowRecordCount()) {
                int count = zcGroup.getRecordsCount();
                if(count >= 0) {
                    groupTitle = groupTitle + " (" + count + ")";
                }
            }
        }
        return groupTitle;
    }

    /**
     * Localized label for a numeric search operator code, using the mapping in the switch below.
     * Codes 20 and 21 read as before and after for date and time fields, and as less than and
     * greater than for others. A code not listed gives empty text. The same labels are written
     * into the search-history string, so they also act as the stored operator names.
     */
    public static String getSearchOperatorString(Context context, int operator, ZCFieldType zcFieldType)
    {
        String operatorName="";
        switch(operator)
        {
            case 18:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_is);
                break;
            case 19:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_isnot);
                break;
            case 20:
                if(ZCFieldType.isDateField(zcFieldType) || zcFieldType.equals(ZCFieldType.TIME))
                    operatorName = context.getString(R.string.recordlisting_customsearch_label_before);
                else
                    operatorName = context.getString(R.string.recordlisting_customsearch_label_lessthan);
                break;
            case 21:
                if(ZCFieldType.isDateField(zcFieldType) || zcFieldType.equals(ZCFieldType.TIME))
                    operatorName = context.getString(R.string.recordlisting_customsearch_label_after);
                else
                    operatorName = context.getString(R.string.recordlisting_customsearch_label_greaterthan);
                break;
            case 22:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_lessthanorequal);
                break;
            case 23:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_greaterthanorequal);
                break;
            case 24:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_startswith);
                break;
            case 25:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_endswith);
                break;
            case 26:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_contains);
                break;
            case 27:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_notcontains);
                break;
            case 28:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_like);
                break;
            case 29:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_isempty);
                break;
            case 30:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_isnotempty);
                break;
            case 31:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_yesterday);
                break;
            case 32:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_today);
                break;
            case 33:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_tomorrow);
                break;
            case 34:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_last7days);
                break;
            case 35:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_last30days);
                break;
            case 36:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_last60days);
                break;
            case 37:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_last90days);
                break;
            case 38:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_last120days);
                break;
            case 64:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_lastNdays);
                break;
            case 39:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_next7days);
                break;
            case 40:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_next30days);
                break;
            case 41:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_next60days);
                break;
            case 42:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_next90days);
                break;
            case 43:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_next120days);
                break;
            case 65:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_nextNdays);
                break;
            case 44:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_lastmonth);
                break;
            case 45:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_thismonth);
                break;
            case 46:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_nextmonth);
                break;
            case 47:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_currentandpreviousmonth);
                break;
            case 48:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_currentandnextmonth);
                break;
            case 68:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_lastNmonth);
                break;
            case 69:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_nextNmonth);
                break;
            case 51:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_lastyear);
                break;
            case 52:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_thisyear);
                break;
            case 53:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_nextyear);
                break;
            case 56:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_currentandpreviousyear);
                break;
            case 57:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_currentandnextyear);
                break;
            case 70:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_lastNyears);
                break;
            case 71:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_nextNyears);
                break;
            case 58:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_between);
                break;
            case 49:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_true);
                break;
            case 50:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_false);
                break;
            case 54:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_last2years);
                break;
            case 55:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_next2years);
                break;
            case 59:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_thisweek);
                break;
            case 60:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_lastweek);
                break;
            case 61:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_nextweek);
                break;
            case 66:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_lastNweeks);
                break;
            case 67:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_nextNweeks);
                break;
            case 62:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_currentandpreviousweek);
                break;
            case 63:
                operatorName = context.getString(R.string.recordlisting_customsearch_label_currentandnextweek);
                break;
            default:
                break;
        }
        return operatorName;
    }

    /**
     * Icon string resource for an action type. COPY reuses DUPLICATE's, EDIT and BULK_EDIT share
     * one, both export types share one, and any type not listed falls back to ADD's.
     */
    public static String getStringForActionType(ZCActionType actionType, Context context) {
        String actionOnType = "";
        switch(actionType) {
            case ADD:
                actionOnType = context.getString(R.string.icon_add);
                break;
            case EDIT:
            case BULK_EDIT:
                actionOnType = context.getString(R.string.icon_edit);
                break;
            case SEARCH:
                actionOnType = context.getString(R.string.icon_search);
                break;
            case CUSTOM_ACTION:
                actionOnType = context.getString(R.string.icon_customaction);
                break;
            case DELETE:
                actionOnType = context.getString(R.string.icon_delete);
                break;
            case DUPLICATE:
                actionOnType = context.getString(R.string.icon_duplicate);
                break;
            case FILTER:
                actionOnType = context.getString(R.string.icon_filter);
                break;
            case GROUP_BY:
                actionOnType = context.getString(R.string.icon_groupby);
                break;
            case LOCATED_ON_A_MAP:
                actionOnType = context.getString(R.string.icon_location);
                break;
            case COPY:
                actionOnType = context.getString(R.string.icon_duplicate);
                break;
            case PRINT:
                actionOnType = context.getString(R.string.icon_print);
                break;
            case EXPORT:
            case EXPORT_SELECTED_RECORD:
                actionOnType = context.getString(R.string.icon_export);
                break;
            case SORT:
                actionOnType = context.getString(R.string.icon_sort);
                break;
            default:
                actionOnType = context.getString(R.string.icon_add);
                break;
        }
        return actionOnType;
    }

    /**
     * Builds an action icon with a count badge. The icon color is a resource color, replaced in
     * dark mode by a text color derived from the app's theme color. The badge text uses the
     * theme's color-on-theme. application is only read in dark mode.
     */
    public static View getMenuIconView(Context context, ZCApplication application, ViewGroup parent, String text, int count) {
        int normalStateColor = ContextCompat.getColor(context, R.color.report_bottom_options_icon_text_color);
        int textColor = ContextExtensionsKt.findTheme(context).getColorOnTheme();
        boolean isAppThemeDark = ZCBaseUtilKt.INSTANCE.isDarkModeApplied(context);
        if(isAppThemeDark){
            normalStateColor = ZCBaseUtilKt.INSTANCE.getThemeTextColor(application.getThemeColor(),context);
        }
        return getMenuIconView(context, parent, text, count, normalStateColor, textColor );
    }

    /**
     * Inflated with attachToRoot false, so the parent only supplies layout params and the caller
     * adds the view itself.
     */
    public static View getMenuIconView(Context context, ViewGroup myActionButtonMenuList, String text, int count, int textColor, int notificationCountTextColor) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View optionIconNotificationCntView = mInflater.inflate(R.layout.layout_for_menu_icon, myActionButtonMenuList,false);
        return configureMenuIcon(context, optionIconNotificationCntView, text, count, textColor, notificationCountTextColor);
    }

    /**
     * The badge shows only for a positive count, on a theme-colored background; zero or a negative
     * count hides it with GONE. The badge's background in the layout must be a GradientDrawable,
     * because it is cast to one to recolor it. Example: count 3 shows "3".
     */
    public static View configureMenuIcon(Context context, View optionIconNotificationCntView, String text, int count, int textColor, int notificationCountTextColor) {
        ZCCustomTextView actionbar_notifcation_textview = (ZCCustomTextView) optionIconNotificationCntView.findViewById(R.id.actionbar_notifcation_textview);
        actionbar_notifcation_textview.setIsFixedFontSize(true);
        ZCCustomTextView actionButtonTextView = (ZCCustomTextView)optionIconNotificationCntView.findViewById(R.id.actionbar_menu_image);
        actionButtonTextView.setGravity(Gravity.CENTER);
        actionButtonTextView.setText(text);
        actionButtonTextView.setTextColor(textColor);
        actionbar_notifcation_textview.setTextColor(notificationCountTextColor);
        if (count > 0) {
            actionbar_notifcation_textview.setVisibility(View.VISIBLE);
            GradientDrawable notificationBackground = (GradientDrawable)actionbar_notifcation_textview.getBackground();
            notificationBackground.setColor(ZCBaseUtil.getThemeColor(context));
            actionbar_notifcation_textview.setText(""+count);
        }else
            actionbar_notifcation_textview.setVisibility(View.GONE);

        return optionIconNotificationCntView;
    }

    /**
     * Returns a new ZCCondition object with the same operator and values, so the caller can edit
     * or replace it without touching the column's original object. Between keeps its start and end
     * values. Multi-value operators pass their values list to the new object, and everything else
     * keeps the single value. condition must not be null.
     */
    public static ZCCondition getCopiedZCCondition(ZCCondition condition)
    {
        ZCCondition cond = null;
        // 58 is the "between" operator
        if(58 == condition.getOperator())
            cond = new ZCCondition(condition.getStartValueForBetweenOperator(), condition.getEndValueForBetween(), 58);
        else if(ZCCondition.Companion.isMultipleValueSupportedOperator(condition.getOperator()))
            cond = new ZCCondition(condition.getValues(), condition.getOperator());
        else
            cond = new ZCCondition(condition.getValue(), condition.getOperator());
        return cond;
    }

    public static void runAnimationForRecordListBulkSelection(Context context, View recordListViewCheckbox){
        runAnimationForRecordListBulkSelection(context, recordListViewCheckbox, false);
    }

    public static void runAnimationForRecordListBulkSelection(Context context, View recordListViewCheckbox, boolean revertRTLValue){
        runAnimationForRecordListBulkSelection(context, recordListViewCheckbox, revertRTLValue, null);
    }

    /**
     * Slides the checkbox in. It is made visible, shifted by the checkbox width and animated back
     * to 0 over 400 ms. The shift is negative in right-to-left layouts, and revertRTLValue flips
     * that choice. Repeated calls while it is showing do not restart the slide. Example: a 48 px
     * checkbox in a left-to-right layout starts at +48 px.
     */
    public static void runAnimationForRecordListBulkSelection(Context context, View recordListViewCheckbox, boolean revertRTLValue, Animator.AnimatorListener animatorListener) {
        //run animation only if bulk select layout  is not visible
        if (recordListViewCheckbox.getVisibility() != View.VISIBLE) {
            recordListViewCheckbox.setVisibility(View.VISIBLE);
            Resources resources = context.getResources();
            float checkBoxWidth = resources.getDimension(R.dimen.recordlisting_bulkselect_checkbox_width);
            boolean isRTL = revertRTLValue ? !ZCBaseUtil.isRTL(context) : ZCBaseUtil.isRTL(context);
            checkBoxWidth = isRTL ? checkBoxWidth * -1 : checkBoxWidth;
            recordListViewCheckbox.setTranslationX(checkBoxWidth);
            recordListViewCheckbox.animate().translationX(0).setListener(animatorListener).setDuration(400).start();
        }
    }

    public static void runCloseAnimationForRecordListBulkSelection(Context context, View viewToAnimate){
        runCloseAnimationForRecordListBulkSelection(context, viewToAnimate, false);
    }

    /**
     * Reverse of the open animation: slides the view out by the checkbox width over 225 ms, and
     * sets it GONE only when the slide ends. A view that is already GONE is left as it is.
     */
    public static void runCloseAnimationForRecordListBulkSelection(Context context, final View viewToAnimate, boolean revertRTLValue) {
        if(viewToAnimate.getVisibility() != View.GONE){
            Resources resources = context.getResources();
            float checkBoxWidth = resources.getDimension(R.dimen.recordlisting_bulkselect_checkbox_width);
            boolean isRTL = revertRTLValue ? !ZCBaseUtil.isRTL(context) : ZCBaseUtil.isRTL(context);
            checkBoxWidth = isRTL ? checkBoxWidth * -1 : checkBoxWidth;
            ViewCompat.animate(viewToAnimate).translationX(checkBoxWidth).withEndAction(new Runnable() {
                @Override
                public void run() {
                    viewToAnimate.setVisibility(View.GONE);
                }
            }).setDuration(225).start();
        }
    }

    /**
     * Opens the subform record list for one entry of a subform field. startPosition is 1-based
     * into the map's keys, which hold the subform record IDs in insertion order, so 1 opens the
     * first entry. 0 or a position past the end throws. The column is first given the report and
     * the parent record's ID, which changes the caller's column object.
     */
    public static void openSubformSummaryActivity(AppCompatActivity activity, ZCFragment zcFragment, int startPosition, ZCColumn column, ZCReport report, ZCRecord record, LinkedHashMap linkedHashMap) {
        column.setBaseView(report);
        column.setBaseLookupRecID(record.getRecordId());
        List<String> formSummaryRecordList = new ArrayList<>(linkedHashMap.keySet());
        Intent formIntent = new Intent(activity,DetailViewListActivity.class);
        formIntent.putExtra("SUBFORM_REC_ID",formSummaryRecordList.get(startPosition - 1));
        formIntent.putExtra("LINKED_VIEW_APP_LINKNAME",column.getSubformAppLinkName());
        formIntent.putExtra("LINKED_VIEW_LINK_NAME",column.getSubformViewLinkName());
        formIntent.putExtra("LINK_SUB_VIEW_COMPONENT_ID", column.getLinkSubViewCompId());
        formIntent.putExtra("IS_LINKED_SUBFORM", column.isLinkedSubform());
        formIntent.putExtra("IS_INLINE_SUBFORM", column.isInlineSubform());
        formIntent.putExtra("LINKED_BASE_VIEW_LINK_NAME", column.getLinkedBaseViewLinkName());
        formIntent.putExtra("IS_SUBFORM_RECORD_SUMMAR",true);
        formIntent.putExtra("BASE_SUBFORM_FIELD_LINK_NAME",column.getFieldName());
        formIntent.putExtra("BASEFORM_REC_ID",record.getRecordId());
        formIntent.putExtra("BASE_VIEW_LINK_NAME",report.getComponentLinkName());
        formIntent.putExtra("BASE_VIEW_APP_LINK_NAME",report.getAppLinkName());
        ZCReportBusinessUtil businessUtil = ZCReportBusinessUtil.INSTANCE;
        // Linking JSON for the parent record is added only when the business util returns one.
        String linkedJsonStr = businessUtil.getJsonForLinkingField(report, record.getRecordId());
        if(linkedJsonStr != null)
            formIntent.putExtra("LINKED_VIEW_JSON", linkedJsonStr);
        // The component session ID comes from the fragment when it supports it, else from the
        // activity, else none is added.
        if(zcFragment instanceof ZCCompBasedContainerHelper){
            ((ZCCompBasedContainerHelper) zcFragment).addZCCompSessionId(formIntent);
        }else if(activity instanceof ZCCompBasedContainerHelper){
            ((ZCCompBasedContainerHelper) activity).addZCCompSessionId(formIntent);
        }
        // The result comes back to the activity with request code 29.
        activity.startActivityForResult(formIntent, 29);
    }

    /**
     * A tap on one subform entry of a summary value. The span url holds the entry's row index
     * ("row@ZCSep@row"); the entry's summary opens through the action handler (1-based position).
     */
    public static void handleSubformEntryClick(Context context, ZCReport report, ZCRecord record, ZCDatablock datablock, ZCRecordValue recordValue, LinkedHashMap subformEntries, String url, int spanNumber, ReportActionHandler actionHandler, com.zoho.creator.ui.report.base.layoutbuilder.AbstractLayoutBuilder summaryTextBuilder) {
        // Falls back to the span's own number when the url does not start with a number.
        int rowIndex = spanNumber;
        try {
            // Example: "2@ZCSep@2" gives row 2, which is sent as position 3 because the subform
            // summary action counts from 1.
            rowIndex = Integer.parseInt(url.split("@ZCSep@")[0]);
        } catch (NumberFormatException e) {
            Log.e("ZCViewUtil", "Subform entry link without row index: " + url);
        }
        actionHandler.executeAction(ReportUIAction.OPEN_SUBFORM_SUMMARY, new com.zoho.creator.ui.report.base.model.uiactions.OpenSubformSummaryInfo(rowIndex + 1, recordValue.getField(), report, record, subformEntries));
    }

    /**
     * Reformats a date-time string from one pattern to another in the US locale, with non-lenient
     * parsing, so out-of-range fields such as a 13th month fail. A null input gives empty text,
     * and a failed parse gives the input back unchanged.
     */
    public static String getDateFormatModifiedDateTime(String sourceDatePattern, String targetDatePattern, String dateTimeString)
    {
        SimpleDateFormat sourceModifedTime = new SimpleDateFormat(sourceDatePattern,Locale.US);
        sourceModifedTime.setLenient(false);
        SimpleDateFormat targetFormat = new SimpleDateFormat(targetDatePattern,Locale.US);
        targetFormat.setLenient(false);
        Date date;
        if(dateTimeString!=null) {
            try {
                date = sourceModifedTime.parse(dateTimeString);
                String temp1 = targetFormat.format(date);
                return temp1;

            } catch (ParseException e) {
                e.toString();
            }
        }else
            return "";
        return dateTimeString;
    }


    /**
     * Marks a calendar date as selected. The container's background resource must be a
     * LayerDrawable with a GradientDrawable layer selected_bg_oval, which is recolored to the
     * theme color. The small circle view gets a new oval in the color used on top of the app
     * theme.
     */
    public static void setSelectionBackgroundForDateContainer(RelativeLayout dateContainer, View dateCircleView, Context context) {

        dateContainer.setBackgroundResource(R.drawable.bg_calender_selected_color_black_ovel);
        GradientDrawable dateSelectedBackground = (GradientDrawable) ((LayerDrawable) dateContainer.getBackground()).findDrawableByLayerId(R.id.selected_bg_oval);
        dateSelectedBackground.setColor(ZCBaseUtil.getThemeColor(context));

        ShapeDrawable shapeDrawable1 = new ShapeDrawable(new OvalShape());
        int iconColor = ZCBaseUtilKt.INSTANCE.getColorOnAppThemeColor(context);
        shapeDrawable1.getPaint().setColor(iconColor);
        dateCircleView.setBackgroundDrawable(shapeDrawable1);
    }

    /**
     * Both branches parse with the legacy behavior; the flag form is used on API 24 and above,
     * where the single-argument fromHtml is deprecated.
     */
    public static Spanned stringFromHtml(String source){
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return Html.fromHtml(source,Html.FROM_HTML_MODE_LEGACY);
        } else{
            return Html.fromHtml(source);
        }
    }

    /**
     * Replaces every match of expression with the literal replacement; group references such as $1
     * are not expanded. Each replacement shifts the text, so a new matcher is made and the search
     * restarts from the beginning. The replacement must therefore not itself match the expression.
     * Example: "\n{3,}" with "\n\n" collapses runs of blank lines.
     */
    public static void replaceRegex(SpannableStringBuilder stringBuilder, String expression, String replacement) {
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(stringBuilder);
        while(matcher.find()) {
            stringBuilder.replace(matcher.start(), matcher.end(), replacement);
            matcher = pattern.matcher(stringBuilder);
        }
    }

    /**
     * New drawable of the given shape, with the corner radius in pixels and a fill color; each
     * call returns its own instance.
     */
    public static GradientDrawable getGradientDrawable(int color, int shape, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(shape);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(color);
        gradientDrawable.mutate();
        return gradientDrawable;
    }

    /**
     * Rectangle divider whose intrinsic height sets its thickness. A negative height means a
     * default of 1 dp capped at 2 px. At density 3, 1 dp is 3 px, so 2 px is used; at density 1 it
     * is 1 px.
     */
    public static Drawable getDividerDrawable(int color, int height) {
        ShapeDrawable shapeDrawable1 = new ShapeDrawable(new RectShape());
        shapeDrawable1.getPaint().setColor(color);
        if (height < 0) {
            height = Math.min(2, ZCBaseUtil.dp2px(1, ZCBaseUtil.applicationContext));
        }
        shapeDrawable1.setIntrinsicHeight(height); // divider height.
        return shapeDrawable1;
    }

    /**
     * Builds a styled tooltip but does not show it; the caller anchors and shows it. In a
     * ZCBaseActivity, a lifecycle listener dismisses the tooltip when the activity is destroyed.
     * Without a caller listener, a tap dismisses it after 100 ms and removes that lifecycle
     * listener. With one, the lifecycle listener stays until the activity's destroy.
     */
    public static Tooltip getTooltipInstance(Context context, String msg, View.OnClickListener listener) {
        final Tooltip tooltip = Tooltip.Companion.create(context).withMessage(msg).setMessageTypeface(TypefaceManager.getInstance().getTypeface(context, ZCCustomTextStyle.NORMAL));
        tooltip.setTooltipColor(ContextCompat.getColor(context, R.color.tooltip_default_color));
        tooltip.setTextPadding(ZCBaseUtil.dp2px(10, context), ZCBaseUtil.dp2px(8, context), ZCBaseUtil.dp2px(10, context), ZCBaseUtil.dp2px(9, context));
        tooltip.setTextColor(Color.WHITE);
        tooltip.setTooltipElevation(ZCBaseUtil.dp2px(2, context));
        tooltip.setTooltipArrowParams(ZCBaseUtil.dp2px(19, context), ZCBaseUtil.dp2px(10, context));
        tooltip.setArrowRadius(ZCBaseUtil.dp2px(2, context));
        tooltip.setCornerRadius(ZCBaseUtil.dp2px(5, context));
        tooltip.setBackgroundTouchable(true);

        ZCBaseActivity.ActivityLifecycleListener lifecycleListener = new ZCBaseActivity.ActivityLifecycleListener() {
            @Override
            public void onDestroy() {
                tooltip.dismiss();
            }
        };

        if (listener == null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tooltip.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(context instanceof ZCBaseActivity){
                                ((ZCBaseActivity) context).removeActivityLifecycleListener(lifecycleListener);
                            }
                            tooltip.dismiss();
                        }
                    }, 100);
                }
            };
        }
        tooltip.setTooltipClickListener(listener);
        if(context instanceof ZCBaseActivity){
            ((ZCBaseActivity) context).addActivityLifecycleListener(lifecycleListener);
        }
        return tooltip;
    }

    /**
     * Finds the loading task attached to a view through its drawable: an ImageView's image, or any
     * other view's background. Gives null for a null view, a drawable that is not an
     * AsyncDrawable, or a task that has already been garbage collected.
     */
    public static ImageDownloadUtil.AsyncTaskInterface getBitmapWorkerTask(View view) {
        if(view != null) {
            Drawable drawable = null;
            if(view instanceof ImageView) {
                drawable = ((ImageView) view).getDrawable();
            }else
                drawable = view.getBackground();

            if(drawable instanceof AsyncDrawable){
                final AsyncDrawable downloadedDrawable = (AsyncDrawable)drawable;
                return downloadedDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * Placeholder bitmap drawable that carries the task loading the real image, so a view can be
     * asked which load it is waiting for. The task is held weakly, so the drawable does not keep a
     * finished or dropped task alive.
     */
    public static class AsyncDrawable extends BitmapDrawable {
        private final WeakReference bitmapWorkerTaskReference;

        public AsyncDrawable(Resources res, Bitmap bitmap,
                             ImageDownloadUtil.AsyncTaskInterface bitmapWorkerTask) {
            super(res, bitmap);
            bitmapWorkerTaskReference =
                    new WeakReference(bitmapWorkerTask);
        }

        public ImageDownloadUtil.AsyncTaskInterface getBitmapWorkerTask() {
            return (ImageDownloadUtil.AsyncTaskInterface) bitmapWorkerTaskReference.get();
        }
    }

    /**
     * Decides whether a new image load should start for this view, which is what a true result
     * tells the caller. A task for other or missing data is cancelled with interruption. The task
     * object must be an AsyncTask, because it is cast to one to cancel it.
     */
    public static boolean cancelPotentialWork(String uniqueId, View imageView) {
        ImageDownloadUtil.AsyncTaskInterface bitmapWorkerTask = getBitmapWorkerTask(imageView);
        if (bitmapWorkerTask != null) {
            String bitmapData = bitmapWorkerTask.getData();
            if (bitmapData == null || bitmapData.isEmpty() || !bitmapData.equals(uniqueId)) {
                ((AsyncTask) bitmapWorkerTask).cancel(true);
            } else {
                // The same work is already in progress
                return false;
            }
        }
        // No task associated with the ImageView, or an existing task was
        // cancelled
        return true;
    }

    /**
     * Converts dp to pixels for the view's elevation; a null view or context does nothing.
     */
    public static void setElevation(int elevationInDp, View view, Context context) {
        if(view == null || context == null)
            return;

        view.setElevation(ZCBaseUtil.dp2px(elevationInDp, context));
    }

    /**
     * Carries the open-url launch state of the current screen into the intent for the next one, so
     * that screen knows it was opened from an open-url action and in which window type. Missing
     * extras are copied as false or null.
     */
    public static void copyOpenUrlStatesToNewIntent(Activity activity, Intent intent) {
        Intent currentIntent = activity.getIntent();
        if (currentIntent != null) {
            intent.putExtra("isComponentOpenedFromOpenUrl", currentIntent.getBooleanExtra("isComponentOpenedFromOpenUrl", false));
            intent.putExtra("OpenUrl window type", currentIntent.getStringExtra("OpenUrl window type"));
            intent.putExtra("Was opened as new window", currentIntent.getBooleanExtra("Was opened as new window", false));
        }
    }

    /**
     * Turns one record value into styled text and sets up the view's click behavior. First the
     * field type decides the display text and whether it is parsed as HTML. For a TextView, link,
     * map, email, dialog or URL clicks are then wired up, and getFormattedText builds the spans.
     * Finally, in bulk or summary views, an encrypted value gets a reveal span and a formula value
     * clickable links. isAddLinkAndSetMovementMethods tracks whether the text is treated as a
     * link.
     */
    public static SpannableStringBuilder setTextProperty(final ZCReport report, ZCRecord record, final  ZCRecordValue zcRecValue, ZCCell cell, final Context context, View value, boolean isBulkViewOrSummary, boolean isForBulkAction , final ReportActionHandler mHelper, String subformFieldLinkName){


        String displayValue = zcRecValue.getDisplayValue();

        boolean isWebViewForMultiFile = false;
        boolean isAddLinkAndSetMovementMethods = true;
        // A value without a field or field type gets no link handling at all.
        if(zcRecValue.getField() != null && zcRecValue.getField().getType() != null) {
            if (zcRecValue.getField().getType().equals(ZCFieldType.EXTERNAL_FIELD)) {
                // External field values are reduced to plain text here, but are still flagged as
                // HTML for getFormattedText.
                Spanned spannedString = Html.fromHtml(displayValue);
                displayValue = spannedString.toString();
                isWebViewForMultiFile = true;
            } else if (zcRecValue.getField().getType().equals(ZCFieldType.RICH_TEXT) ||
                    zcRecValue.getField().getType().equals(ZCFieldType.PHONE_NUMBER) ||
                    zcRecValue.getField().getType().equals(ZCFieldType.EMAIL) ||
                    zcRecValue.getField().getType().equals(ZCFieldType.URL) ||
                    zcRecValue.getField().getType().equals(ZCFieldType.ADDRESS) ||
                    zcRecValue.getField().getType().equals(ZCFieldType.NAME)){
                // These types carry markup in their display value, so it is parsed rather than
                // shown raw.
                isWebViewForMultiFile = true;
            } else if (zcRecValue.getField().getType().equals(ZCFieldType.FORMULA)) {
                String formulaDisplayType = zcRecValue.getField().getFormulaDisplayType();
                // Formula values are parsed as HTML only when their display type is "html".
                if ("html".equals(formulaDisplayType)) {
                    isWebViewForMultiFile = true;
                }
            } else if(zcRecValue.getField().getType().equals(ZCFieldType.CURRENCY)) {
                String currencySymbol = zcRecValue.getField().getCurrencySymbol();
                // Currency values get the symbol and a space in front, so a symbol € with 12.50
                // gives € 12.50. An encrypted value that already contains the symbol is left as it
                // is, as is an empty value or a missing symbol.
                if(currencySymbol != null && !currencySymbol.isEmpty() && displayValue != null && !displayValue.isEmpty()
                        && (!zcRecValue.getField().isEncryptedField() || (!displayValue.contains(currencySymbol)))) {
                    displayValue = currencySymbol + " " + displayValue;
                }
            } else if(zcRecValue.getField().isLinkedLookup() || zcRecValue.getField().getType().equals(ZCFieldType.SUB_FORM))
            {
                // Lookup and subform values are rebuilt from their entries. With
                // subformFieldLinkName set, only the entry with that key is used; otherwise all
                // entries are joined.
                StringBuilder linkedLookupOrSubformBuilder = new StringBuilder();
                Map<String, String> subformEntriesKeyValueList = (Map<String, String>) (Map) zcRecValue.getSubformEntriesKeyValueList();
                displayValue = "";
                for(Map.Entry<String, String> entry: subformEntriesKeyValueList.entrySet()){
                    if(subformFieldLinkName == null || Objects.equals(entry.getKey(), subformFieldLinkName)) {
                        String value_in_entry = entry.getValue();
                        JSONParserKt jsonParserKt = JSONParserKt.INSTANCE;

                        value_in_entry = jsonParserKt.replaceURLForCreatorImage(value_in_entry);
                        Document doc = Jsoup.parse(value_in_entry);
                        Document.OutputSettings outputSettings = new Document.OutputSettings();
                        // Pretty printing is off, so jsoup writes the HTML back without added line
                        // breaks or indentation.
                        outputSettings.prettyPrint(false);
                        doc.outputSettings(outputSettings);

                        Elements elements = doc.select("img");

                        TextUtils.TruncateAt textWidthIsExceedingMax = TextUtils.TruncateAt.END;
                        int maxWidth;
                        // Bulk and summary views keep the images and give each one alt text of at
                        // most 24 characters, cut at the end.
                        if (isBulkViewOrSummary) {
                            maxWidth = 24;
                            for (Element element : elements) {
                                String src = element.attr("src");
                                String fileNameFromURL = null;
                                if(ZOHOCreator.isCreatorExportUrl(src) || ZOHOCreator.isCreatorLiveUrl(src)) {
                                    int index = src.indexOf("?");
                                    if(index != -1 && index != src.length() - 1) {
                                        fileNameFromURL = ZCBaseUtil.getFileNameFromCreatorUrl(src.substring(index), "");
                                    } else {
                                        fileNameFromURL = ZCBaseUtil.getFileNameFromCreatorUrl(src, "");
                                    }
                                } else if (src.startsWith("/")) {
                                    // A server-relative src such as /files/photo_of_the_site.jpg
                                    // takes its last path part as the file name, and is made
                                    // absolute with the server URL.
                                    String[] fileNameElement = src.split("/");
                                    fileNameFromURL = fileNameElement[fileNameElement.length-1];
                                    element.attr("src", ZCURL.INSTANCE.getCreatorServerURL() + src);
                                }
                                // Alt text priority: an existing alt, then the file name from the
                                // URL, then the src itself, each shortened to maxWidth.
                                if (element.hasAttr("alt")) {
                                    String altText = element.attr("alt");
                                    altText = ZCBaseUtilKt.INSTANCE.ellipsize(altText, maxWidth, textWidthIsExceedingMax);
                                    element.attr("alt", altText);
                                } else if (fileNameFromURL != null) {
                                        fileNameFromURL = ZCBaseUtilKt.INSTANCE.ellipsize(fileNameFromURL, maxWidth, textWidthIsExceedingMax);
                                        element.attr("alt", fileNameFromURL);
                                } else {
                                    src = ZCBaseUtilKt.INSTANCE.ellipsize(src, maxWidth, textWidthIsExceedingMax);
                                    element.attr("alt", src);
                                }
                            }
                        } else {
                            // Other views replace each image with a text link of at most 16
                            // characters.
                            maxWidth = 16;
                            // tagName renames every selected img element to an a element in place
                            // and returns the same elements, so the loop below works on the former
                            // images.
                            Elements tempLinkElements = elements.tagName("a");
                            for (Element element : tempLinkElements) {
                                // The link target is read from the former image's src attribute
                                // and written back as href.
                                String href = element.attr("src");
                                String fileName = null;
                                if(ZOHOCreator.isCreatorExportUrl(href) || ZOHOCreator.isCreatorLiveUrl(href)) {
                                    int index = href.indexOf("?");
                                    if(index != -1 && index != href.length() - 1) {
                                        fileName = ZCBaseUtil.getFileNameFromCreatorUrl(href.substring(index+1), "");
                                    } else {
                                        fileName = ZCBaseUtil.getFileNameFromCreatorUrl(href, "");
                                    }
                                    element.attr("href", href);
                                 } else if (href.startsWith("/")) {
                                        String[] fileNameElement = href.split("/");
                                        fileName = fileNameElement[fileNameElement.length-1];
                                    String newUrl = ZCURL.INSTANCE.getCreatorServerURL() + href;
                                    element.attr("href", newUrl);
                                    }else{
                                        fileName = element.attr("alt");
                                        element.attr("href", href);
                                    }

                                // Link text priority: the file name, then the URL itself. The file
                                // name comes from a server export or live URL's name, a
                                // server-relative path's last part, or otherwise the alt text.
                                // Example: /files/a.png gets the text a.png and an absolute href.
                                if (fileName != null && !fileName.isEmpty()) {
                                    fileName = ZCBaseUtilKt.INSTANCE.ellipsize(fileName, maxWidth, textWidthIsExceedingMax);
                                    element.text(fileName);
                                } else {
                                    href = ZCBaseUtilKt.INSTANCE.ellipsize(href, maxWidth, textWidthIsExceedingMax);
                                    element.text(href);
                                }
                            }
                            // Border and src are then stripped from all the converted elements,
                            // leaving plain text links.
                            elements.removeAttr("border");
                            elements.removeAttr("src");
                        }
                        // Entries after the first are separated by the field's choice delimiter: a
                        // line break becomes <br/>, ", " is kept, and any other delimiter becomes
                        // a single space.
                        if(linkedLookupOrSubformBuilder.length() !=0 ) {
                            String choiceDelimiter = zcRecValue.getField().getChoiceDelimiter();
                            if ("\n".equals(choiceDelimiter)) {
                                linkedLookupOrSubformBuilder.append("<br/>");
                            } else if (", ".equals(choiceDelimiter)) {
                                linkedLookupOrSubformBuilder.append(", ");
                            } else {
                                linkedLookupOrSubformBuilder.append(" ");
                            }
                        }
                        // Only the body's inner HTML is kept, so jsoup's html, head and body
                        // wrappers do not reach the display value.
                        linkedLookupOrSubformBuilder.append(doc.body().html());
                        displayValue = linkedLookupOrSubformBuilder.toString();
                        isWebViewForMultiFile = true;
                    }
                }
            }
        }else
            isAddLinkAndSetMovementMethods = false;

        // Link and click handling applies only to a TextView whose value has a typed field;
        // everything else is just styled.
        if(value instanceof TextView && zcRecValue.getField() != null && zcRecValue.getField().getType() != null)
        {
            // The per-type handling below applies outside bulk and summary views, in bulk actions,
            // or for non-encrypted fields. An encrypted field in a summary view skips it and gets
            // the reveal span further down.
            if(!isBulkViewOrSummary || isForBulkAction || !zcRecValue.getField().isEncryptedField()) {
                if(zcRecValue.getField().getType().equals(ZCFieldType.PHONE_NUMBER)) {
                    // Phone numbers are linked only when the value already holds an anchor;
                    // Linkify then marks the numbers in the TextView's current text.
                    if (displayValue.contains("<a href=")) {
                        Linkify.addLinks((TextView) value, Linkify.PHONE_NUMBERS);
                        ((TextView) value).setLinksClickable(true);
                        ((TextView) value).setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        isAddLinkAndSetMovementMethods = false;
                    }
                }
                else if(zcRecValue.getField().getType().equals(ZCFieldType.ADDRESS)) {
                    if(!displayValue.isEmpty() &&  (value != null) && Objects.nonNull(value)) {

                        // A tap opens the address on a map only when map linking is on and both
                        // coordinates are valid; otherwise the address is plain text.
                        if(zcRecValue.getField().isLinkToMapEnabled()
                                && ZCBaseUtil.isValidCoordinate(zcRecValue.getLatitude())
                                && ZCBaseUtil.isValidCoordinate(zcRecValue.getLongitude())) {
                            value.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ZCViewUtil.openAddressInGoogleMap(context, zcRecValue.getLatitude() + "", zcRecValue.getLongitude() + "", zcRecValue.getDisplayValue());
                                }
                            });
                        } else {
                            isAddLinkAndSetMovementMethods = false;
                        }
                    } else {
                        isAddLinkAndSetMovementMethods = false;
                    }
                }
                else if(isBulkViewOrSummary && zcRecValue.getField().getType().equals(ZCFieldType.EMAIL)) {
                    // A plain email value in a summary view is wrapped in a mailto anchor so it
                    // parses into a link. A value that already holds an anchor is left as is and
                    // not treated as a link.
                    if (displayValue != null && !displayValue.contains("<a href")) {
                        String email = "<a href=\"mailto:" + displayValue + "\">" + displayValue + "</a>";
                        Linkify.addLinks((TextView) value, Linkify.EMAIL_ADDRESSES);
                        displayValue = email;
                        ((TextView) value).setLinksClickable(true);
                        ((TextView) value).setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        isAddLinkAndSetMovementMethods = false;
                    }
                }
                else if(isBulkViewOrSummary && zcRecValue.getField().getType().equals(ZCFieldType.EXTERNAL_FIELD) ){
                    // A non-empty external field value opens in a dialog activity on tap.
                    if(!displayValue.isEmpty()) {
                        final ZCRecordValue finalZCRecordValueExternalLink = zcRecValue;
                        value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ZCReportUIUtil.INSTANCE.openDialogActivity(context, finalZCRecordValueExternalLink);
                            }
                        });
                    } else {
                        isAddLinkAndSetMovementMethods = false;
                    }
                } else if(isBulkViewOrSummary && zcRecValue.getField().getType().equals(ZCFieldType.URL) && displayValue.contains("href") ){
                    // The first anchor's href opens through the action handler in a new window; an
                    // anchor without an href leaves the value unlinked.
                    Document doc = Jsoup.parse(displayValue);
                    Element link = doc.select("a").first();
                    String urlToBeLoaded = "";
                    if (link != null)
                        urlToBeLoaded = link.attr("href");
                    if(urlToBeLoaded != null && !urlToBeLoaded.isEmpty()) {
                        final String finalUrlToBeLoaded = urlToBeLoaded;
                        value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadUrl(mHelper,finalUrlToBeLoaded);
                            }
                        });
                    } else {
                        isAddLinkAndSetMovementMethods = false;
                    }
                } else {
                    isAddLinkAndSetMovementMethods = false;
                }
            }else{
                // Encrypted values in summary views still get a LinkMovementMethod so the reveal
                // span can take taps; it is set only when a LinkMovementMethod is not already
                // there.
                if (!(((TextView) value).getMovementMethod() instanceof LinkMovementMethod)) {
                    ((TextView) value).setMovementMethod(LinkMovementMethod.getInstance());
                }
                ((TextView) value).setLinksClickable(true);
                isAddLinkAndSetMovementMethods = false;
            }

            ((TextView)value).setLinkTextColor(ZCBaseUtil.getThemeColor(context));
            // URL values with their own text color keep that color for links instead of the theme
            // color.
            if(zcRecValue.getField().getType().equals(ZCFieldType.URL) && zcRecValue.isTextColorApplied()){
                int linkTextColor = zcRecValue.getTextColor();
                ((TextView)value).setLinkTextColor(linkTextColor);
            }
        }
        else
            isAddLinkAndSetMovementMethods = false;
        // The theme color is passed as the color for linked text.
        SpannableStringBuilder ssb = getFormattedText(report, value, displayValue, zcRecValue, cell,context, isAddLinkAndSetMovementMethods, ZCBaseUtil.getThemeColor(context),  isWebViewForMultiFile, isBulkViewOrSummary);

        if(isBulkViewOrSummary && zcRecValue.getField() != null && value instanceof TextView) {
            // A reveal-on-click encrypted field covers the whole text with one span, and this
            // takes the place of the formula link handling.
            if(zcRecValue.getField().isShowDecryptedValueOnClick() && !isForBulkAction){
                EncryptedFieldValueSpan clickableSpan = new EncryptedFieldValueSpan(context, report, zcRecValue.getField(), record, (TextView) value, isBulkViewOrSummary, mHelper);
                ssb.setSpan(clickableSpan,0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if(ZCFieldType.FORMULA.equals(zcRecValue.getField().getType())){

                // Formula values have their URL spans swapped for taps routed through the action
                // handler.
                setURLSpansForField(mHelper,(TextView)value,ssb,zcRecValue.isUnderLine(), getURLLinkColor(context));
            }
        }

        return ssb;

    }

    /**
     * Theme color, unless it equals the theme_color_two resource, in which case the material link
     * color is used instead.
     */
    public static int getURLLinkColor(Context context){
        int linkColor = ZCBaseUtil.getThemeColor(context);
        if(linkColor == context.getResources().getColor(R.color.theme_color_two))
            linkColor = context.getResources().getColor(R.color.material_text_link_color);
        return linkColor;
    }

    /**
     * Builds the spans for a record value. Null or empty text gives an empty builder. The trimmed
     * text is parsed as HTML when flagged; then size, typeface, underline and strike-through
     * spans, link replacements, a text color and a background color are added. Every range uses
     * the length of the parsed text before any background padding is inserted.
     */
    public static SpannableStringBuilder getFormattedText(ZCReport report, View value, String displayValue, ZCRecordValue zcRecValue, ZCCell cell, Context context, boolean isAddLinkAndSetMovementMethods, int secondaryColor, boolean isWebViewForMultiFile, boolean isBulkViewOrSummary){
        if(displayValue == null || displayValue.isEmpty())
            return new SpannableStringBuilder("");
        else {
            CharSequence spannedString = displayValue.trim();
            if(isWebViewForMultiFile) {
                // Subform values go through CustomHtml with an image getter given a maximum size
                // of 200 when the view is a TextView, or plain Html.fromHtml otherwise. Other HTML
                // values use HtmlSpanner, and value must be a TextView or null there because it is
                // cast.
                if(zcRecValue.getField().getType() == ZCFieldType.SUB_FORM) {
                    if (value instanceof TextView) {
                        GlideImageGetter glideImageGetter = new GlideImageGetter(context, ((TextView) value), report != null ? report.getZCApp() : null);
                        glideImageGetter.setMaxSize(200);
                        spannedString = CustomHtml.fromHtml(displayValue, Html.FROM_HTML_MODE_COMPACT, null, glideImageGetter, null);
                    } else {
                        spannedString = Html.fromHtml(displayValue);
                    }
                } else {
                    GlideImageGetter glideImageGetter = new GlideImageGetter(context, ((TextView) value), report != null ? report.getZCApp() : null);
                    glideImageGetter.setMaxSize(200);
                    spannedString = new HtmlSpanner(glideImageGetter).fromHtml(displayValue);
                }
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder(spannedString);

            // The record's own font size wins: "16px" and "14px" map to their dimensions and any
            // other non-empty size to the 12 one. Without it, the cell's size 1, 2 or anything
            // else maps to 17, 15 or 13.
            if(zcRecValue.getFontSize()!=null && !zcRecValue.getFontSize().equals(""))
            {
                if(zcRecValue.getFontSize().equals("16px"))
                {
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(((int) context.getResources().getDimension(R.dimen.sixteen_font_size)));
                    ssb.setSpan(sizeSpan,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else if(zcRecValue.getFontSize().equals("14px"))
                {
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(((int) context.getResources().getDimension(R.dimen.fourteen_font_size)));
                    ssb.setSpan(sizeSpan,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else
                {
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(((int) context.getResources().getDimension(R.dimen.twelve_font_size)));
                    ssb.setSpan(sizeSpan,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
            else if(cell != null){

                if(cell.getFontSize() == 1) {
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(((int) context.getResources().getDimension(R.dimen.seventeen_font_size)));
                    ssb.setSpan(sizeSpan,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else if(cell.getFontSize() == 2){
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(((int) context.getResources().getDimension(R.dimen.fifteen_font_size)));
                    ssb.setSpan(sizeSpan,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else {
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(((int) context.getResources().getDimension(R.dimen.thirteen_font_size)));
                    ssb.setSpan(sizeSpan,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }

            // The record's bold and italic flags win. The cell's font style is used only when
            // neither is set: "bold" gives bold, and "regular" or anything else gives the normal
            // face.
            if(zcRecValue.isBold() && zcRecValue.isItalic())
            {
                Typeface typeface = TypefaceManager.getInstance().getTypeface(context, ZCCustomTextStyle.BOLD_ITALIC);
                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(ZCCustomTextStyle.BOLD_ITALIC.getName(),typeface);
                ssb.setSpan(customTypefaceSpan,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }else if(zcRecValue.isBold())
            {
                Typeface typeface = TypefaceManager.getInstance().getTypeface(context, ZCCustomTextStyle.BOLD);
                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(ZCCustomTextStyle.BOLD.getName(),typeface);
                ssb.setSpan(customTypefaceSpan,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            else if(zcRecValue.isItalic()) {
                Typeface typeface = TypefaceManager.getInstance().getTypeface(context, ZCCustomTextStyle.ITALIC);
                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(ZCCustomTextStyle.ITALIC.getName(),typeface);
                ssb.setSpan(customTypefaceSpan,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if(cell != null){
                if(cell.getFontStyle().equals("regular")) {
                    Typeface typeface = TypefaceManager.getInstance().getTypeface(context, ZCCustomTextStyle.NORMAL);
                    CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(ZCCustomTextStyle.NORMAL.getName(),typeface);
                    ssb.setSpan(customTypefaceSpan,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }else if(cell.getFontStyle().equals("bold")) {
                    Typeface typeface = TypefaceManager.getInstance().getTypeface(context, ZCCustomTextStyle.BOLD);
                    CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(ZCCustomTextStyle.BOLD.getName(),typeface);
                    ssb.setSpan(customTypefaceSpan,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else{
                    Typeface typeface = TypefaceManager.getInstance().getTypeface(context, ZCCustomTextStyle.NORMAL);
                    CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(ZCCustomTextStyle.NORMAL.getName(),typeface);
                    ssb.setSpan(customTypefaceSpan,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }

            // Underline and strike-through can both be applied.
            if(zcRecValue.isUnderLine() && zcRecValue.isLineThrough())
            {
                StrikethroughSpan strikeThrough = new StrikethroughSpan();
                ssb.setSpan(strikeThrough,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                ssb.setSpan(underlineSpan, 0, spannedString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            else if(zcRecValue.isUnderLine())
            {
                UnderlineSpan underlineSpan = new UnderlineSpan();
                ssb.setSpan(underlineSpan, 0, spannedString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            else if(zcRecValue.isLineThrough())
            {
                StrikethroughSpan strikeThrough = new StrikethroughSpan();
                ssb.setSpan(strikeThrough,0,spannedString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            boolean isEmailAddress = zcRecValue.getField() != null && ZCFieldType.EMAIL == zcRecValue.getField().getType();
            // Link spans are replaced unless the value is underlined and has no text color of its
            // own. In bulk or summary views an email link becomes an EmailSpan that opens the
            // email options popup. Other links become URLSpanNoUnderline, which keeps the
            // underline only when the record asks for it. Each new span takes the old span's
            // range, read before the old one is removed.
            if(!zcRecValue.isUnderLine() || zcRecValue.isTextColorApplied()) {
                URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);
                for(URLSpan span : spans)
                {
                    int spanStart = ssb.getSpanStart(span);
                    int spanEnd = ssb.getSpanEnd(span);
                    ssb.removeSpan(span);
                    if(isBulkViewOrSummary && isEmailAddress) {
                        EmailSpan emailSpan = new EmailSpan(span.getURL(), zcRecValue.isUnderLine());
                        emailSpan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showEmailOnClickOptions(context, value, zcRecValue.getDisplayValue());
                            }
                        });
                        ssb.setSpan(emailSpan, spanStart, spanEnd, 0);
                    } else {
                        URLSpanNoUnderline okSpan = new URLSpanNoUnderline(span.getURL(), zcRecValue.isUnderLine(), null);
                        ssb.setSpan(okSpan, spanStart, spanEnd, 0);
                    }
                }
            }
           // Text color choice: first, secondaryColor for a link without its own color, or for a
           // reveal-on-click field outside summary views. Next comes the record's text color. Last
           // is the cell's opacity: dark and medium map to their resources, any other non-null
           // value to light, and #717984 is used when the cell gives no opacity.
           if((isAddLinkAndSetMovementMethods && !zcRecValue.isTextColorApplied()) || (!isBulkViewOrSummary && zcRecValue.getField() != null && zcRecValue.getField().isShowDecryptedValueOnClick())){

                ForegroundColorSpan span = new ForegroundColorSpan(secondaryColor);
                ssb.setSpan(span, 0, spannedString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            else if(zcRecValue.isTextColorApplied()){
                ForegroundColorSpan span = new ForegroundColorSpan(zcRecValue.getTextColor());
                ssb.setSpan(span, 0, spannedString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if(cell!=null)
            {
                int hexValue = Color.parseColor("#717984");
                if(cell.getOpacity() != null) {
                    if (cell.getOpacity().equals("dark")) {
                        hexValue = context.getResources().getColor(R.color.opacity_dark);
                    } else if (cell.getOpacity().equals("medium")) {
                        hexValue = context.getResources().getColor(R.color.opacity_medium);
                    } else {
                        hexValue = context.getResources().getColor(R.color.opacity_light);
                    }

                }
                ForegroundColorSpan span = new ForegroundColorSpan(hexValue);
                ssb.setSpan(span, 0, spannedString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // A background is added only when parsing produced none. A non-transparent color pads
            // the text with one space on each side and covers the padded range, so "Open" becomes
            // " Open " with the color over all 6 characters. A transparent color is spanned
            // without padding.
            if(ssb.getSpans(0, ssb.length(), BackgroundColorSpan.class).length == 0){
                if(zcRecValue.getBgColor()!= Color.parseColor("#00000000")) {
                    ssb.insert(0, " ");
                    ssb.append(" ");
                    BackgroundColorSpan background = new BackgroundColorSpan(zcRecValue.getBgColor());
                    ssb.setSpan(background, 0, spannedString.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    BackgroundColorSpan background = new BackgroundColorSpan(zcRecValue.getBgColor());
                    ssb.setSpan(background, 0, spannedString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return ssb;
        }
    }

    /**
     * Ripple in a translucent black (alpha 0x40 of 0xFF) over the given content; the rectangle
     * ShapeDrawable is the mask that bounds the ripple.
     */
    public static Drawable getRecordItemRippleDrawable(Drawable content) {
        ShapeDrawable drawable = new ShapeDrawable();// use default shape from RippleDrawable
        drawable.getPaint().setColor(Color.parseColor("#40000000"));
        return new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#40000000")), content, drawable);
    }

    /**
     * Opens tel, mailto, maps and geo links in another app and reports whether it did. "maps:" is
     * rewritten to "geo:", so maps:0,0?q=x opens as geo:0,0?q=x. Other schemes, a null link, or no
     * app able to handle it give false, so the caller can deal with the link itself.
     */
    public static boolean handleSchemeIntentLinks(Activity activity, String link) {
        boolean isConsumed = false;
        if (link != null && (link.startsWith("tel:") || link.startsWith("mailto:") || link.startsWith("maps:") || link.startsWith("geo:"))) {
            if (link.startsWith("maps:"))
                link = link.replaceFirst("maps:", "geo:");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                activity.startActivity(intent);
                isConsumed = true;
            } catch (ActivityNotFoundException ex) {
                ex.getMessage();
            }
        }
        return isConsumed;
    }

    /**
     * Sends a LOAD_URL action for the URL through the given handler, always as a new window.
     */
    public static void loadUrl(ReportActionHandler mHelper, String urlToBeLoaded) {
        LoadUrlUIActionInfo loadUrlUIActionInfo = new LoadUrlUIActionInfo(urlToBeLoaded, ZCOpenUrl.WindowType.NEW_WINDOW);
        mHelper.executeAction(ReportUIAction.LOAD_URL, loadUrlUIActionInfo);
    }

    /**
     * Operator labels offered for a column's search, in display order. The checks run top to
     * bottom, so an encrypted field gets only is, is not, is empty and is not empty, whatever its
     * type. Some types are matched by their toString text, such as "AUTO NUMBER" and "DATE TIME".
     * Address fields shown as coordinates get only the empty checks, and unmatched types get the
     * text operators.
     */
    public static List getsearchConditionList(ZCColumn zcColumn, Context context) {
        ZCFieldType searchFieldType = zcColumn.getSearchFieldType();
        Resources resources = context.getResources();
        List<String> conditionList = new ArrayList<>();
        if (zcColumn.isEncryptedField()) {
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_is));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnot));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isempty));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnotempty));
        } else if (ZCFieldType.isNumberField(searchFieldType) || searchFieldType.toString().equals("AUTO NUMBER")) {
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_is));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnot));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isempty));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnotempty));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_lessthan));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_greaterthan));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_lessthanorequal));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_greaterthanorequal));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_between));
        } else if (searchFieldType.toString().equals("DECISION CHECK BOX")) {
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_true));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_false));
        } else if (searchFieldType.toString().equals("DATE") || searchFieldType.toString().equals("DATE TIME")) {
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_is));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnot));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isempty));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnotempty));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_yesterday));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_today));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_tomorrow));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_before));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_after));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_between));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_last7days));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_last30days));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_last60days));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_last90days));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_last120days));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_lastNdays));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_next7days));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_next30days));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_next60days));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_next90days));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_next120days));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_nextNdays));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_lastweek));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_thisweek));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_nextweek));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_currentandpreviousweek));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_currentandnextweek));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_lastNweeks));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_nextNweeks));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_lastmonth));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_thismonth));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_nextmonth));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_currentandpreviousmonth));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_currentandnextmonth));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_lastNmonth));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_nextNmonth));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_lastyear));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_thisyear));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_nextyear));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_last2years));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_next2years));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_currentandpreviousyear));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_currentandnextyear));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_lastNyears));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_nextNyears));
        } else if (ZCFieldType.Companion.isMediaField(searchFieldType)) {
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isempty));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnotempty));
        } else if (ZCFieldType.ADDRESS.equals(searchFieldType) || ZCFieldType.NAME.equals(searchFieldType) || ZCFieldType.SUB_FIELD.equals(searchFieldType)) {
            // coordinate-only address fields support only the empty checks
            if (!ZCFieldType.ADDRESS.equals(searchFieldType) || (!"SHOW_AS_DECIMAL_COORDINATES".equals(zcColumn.getDisplayFormat())
                    && !"SHOW_AS_DMS_COORDINATES".equals(zcColumn.getDisplayFormat()))) {
                conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_contains));
                conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_notcontains));
            }
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isempty));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnotempty));
        } else if (searchFieldType.equals(ZCFieldType.TIME)) {
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_is));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnot));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isempty));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnotempty));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_before));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_after));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_between));
        } else if (zcColumn.getSubType() != null && (zcColumn.getSubType() == ZCColumnSubType.BLUEPRINT
                || zcColumn.getSubType() == ZCColumnSubType.BLUEPRINT_STAGE_FIELD)) {
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_is));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnot));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isempty));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnotempty));
        } else {
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_contains));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_notcontains));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_is));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnot));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isempty));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_isnotempty));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_startswith));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_endswith));
            conditionList.add(resources.getString(R.string.recordlisting_customsearch_label_like));
        }
        return conditionList;
    }

    /**
     * Shows a single-choice list dialog at once and returns it. No click handling is set here: the
     * adapter receives selectedItem, and the caller attaches any listener. Text customization runs
     * after show because the dialog's views exist only then.
     */
    public static AlertDialog showAlertDialogWithSingleChooser(Context context, List chooserItems, String selectedItem, String title) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View chooserView = inflater.inflate(R.layout.layout_dialog_with_chooser, null);
        ListView chooserListView = (ListView) chooserView.findViewById(R.id.listViewChooser);
        chooserListView.setAdapter(new AdapterForChooserList(context, chooserItems, selectedItem));
        alertDialogBuilder.setView(chooserView);
        alertDialogBuilder.setTitle(title);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        ZCBaseUtil.customizeTextInAlertDialog(alertDialog, context);
        return alertDialog;
    }

    /**
     * List adapter for the action popup. items are the labels. When filteredActions is given, its
     * entries line up with items by position, and their types can replace the labels and add count
     * badges. Without actions the list is the calendar view-type chooser, and the row for the
     * current calendar view is highlighted.
     */
    public static class ActionsListViewAdapter extends BaseAdapter {
        List items = new ArrayList();
        List actions = null;
        private LayoutInflater mInflater;
        boolean isMenu;
        ZCReport zcReport;
        Context context;
        /**
         * Set to 0.5 when the ZCTheme layout type is 1, otherwise kept at 1.0.
         */
        float opacityHigh = 1.0f;

        /**
         * Holds a row's two text views so recycled rows skip findViewById.
         */
        static class ViewHolder {
            ZCCustomTextView label;
            ZCCustomTextView notificationTextView;
        }


        public ActionsListViewAdapter(Context context, List items, boolean isMenuAction, ZCReport zcReport, List filteredActions) {
            this.mInflater = LayoutInflater.from(context);
            this.items = items;
            this.context = context;
            this.isMenu = isMenuAction;
            this.zcReport = zcReport;
            actions = filteredActions;

            if (ZCTheme.INSTANCE.getLayoutType() == 1) {
                opacityHigh = 0.5f;
            }

        }

        public int getCount() {
            return items.size();
        }

        /**
         * Items must be strings, since each one is cast.
         */
        public String getItem(int position) {
            return (String) items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            String str = getItem(position);
            if (convertView == null) {
                // Rows are inflated without a parent, and get a theme-colored ripple background
                // once, when first created.
                convertView = mInflater.inflate(R.layout.action_more_popup_row, null);
                Drawable rippleDrawable = ZCBaseUtil.getRippleDrawableWithThemeColor(context, null, null, 0.3f);
                convertView.setBackground(rippleDrawable);
                holder = new ViewHolder();
                holder.label = (ZCCustomTextView) convertView.findViewById(R.id.action_more_textview);
                holder.notificationTextView = (ZCCustomTextView) convertView.findViewById(R.id.textview_notification);
                holder.notificationTextView.setIsFixedFontSize(true);
                holder.label.setIsFixedFontSize(false);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.label.setText(str);

            // With actions, some types replace the label with a fixed string. Search, group,
            // filter, add, edit, delete and duplicate do so only when the report has no layouts
            // tag; the offline, print, notification, export and copy-link types always do. NOTIFY
            // shows disable or enable by whether notifications are on, and zcReport must then be
            // non-null.
            if (actions != null) {
                if (((ZCAction) actions.get(position)).getType() == ZCActionType.NOTIFY) {
                    if (zcReport.isNotificationEnabled()) {
                        holder.label.setText(context.getResources().getString(R.string.recordlisting_pushnotification_label_disablepushnotification));
                    } else {
                        holder.label.setText(context.getResources().getString(R.string.recordlisting_pushnotification_label_enablepushnotification));
                    }

                } else {
                    if (((ZCAction) actions.get(position)).getType() == ZCActionType.SEARCH && !zcReport.isLayoutsTagFound()) {
                        holder.label.setText(context.getResources().getString(R.string.ui_label_search));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.GROUP_BY && !zcReport.isLayoutsTagFound()) {
                        holder.label.setText(context.getResources().getString(R.string.recordlisting_label_group));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.FILTER && !zcReport.isLayoutsTagFound()) {
                        holder.label.setText(context.getResources().getString(R.string.recordlisting_label_filter));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.ADD && !zcReport.isLayoutsTagFound()) {
                        holder.label.setText(context.getResources().getString(R.string.ui_label_addrecord));
                    } else if ((((ZCAction) actions.get(position)).getType() == ZCActionType.BULK_EDIT || ((ZCAction) actions.get(position)).getType() == ZCActionType.EDIT) && !zcReport.isLayoutsTagFound()) {
                        holder.label.setText(context.getResources().getString(R.string.ui_label_edit));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.DELETE && !zcReport.isLayoutsTagFound()) {
                        holder.label.setText(context.getResources().getString(R.string.ui_label_delete));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.DUPLICATE && !zcReport.isLayoutsTagFound()) {
                        holder.label.setText(context.getResources().getString(R.string.ui_label_duplicate));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.SAVE_OFFLINE) {
                        holder.label.setText(context.getResources().getString(R.string.downloadsoffline_label_saveoffline));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.GO_OFFLINE) {
                        holder.label.setText(context.getResources().getString(R.string.downloadsoffline_label_gooffline));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.REMOVE_OFFLINE) {
                        holder.label.setText(context.getResources().getString(R.string.downloadsoffline_label_removeoffline));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.GO_ONLINE) {
                        holder.label.setText(context.getResources().getString(R.string.downloadsoffline_label_goonline));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.PRINT) {
                        holder.label.setText(context.getResources().getString(R.string.ui_label_print));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.ENABLE_PUSH_NOTIFICATION) {
                        holder.label.setText(context.getResources().getString(R.string.recordlisting_pushnotification_label_enablepushnotification));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.DISABLE_PUSH_NOTIFICATION) {
                        holder.label.setText(context.getResources().getString(R.string.recordlisting_pushnotification_label_disablepushnotification));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.EXPORT) {
                        holder.label.setText(ZCViewUtil.getMessage(context, zcReport, R.string.ui_label_export));
                    } else if (((ZCAction) actions.get(position)).getType() == ZCActionType.SEND_AS_LINK) {
                        holder.label.setText(context.getResources().getString(R.string.ui_label_copylink));
                    }
                }

                // The badge is tagged with the action type and hidden; updateNotification then
                // shows a count if this type has one.
                holder.notificationTextView.setTag(((ZCAction) actions.get(position)).getType());
                holder.notificationTextView.setVisibility(View.GONE);

                if(zcReport != null)
                    ZCViewUtil.updateNotification(holder.notificationTextView, zcReport);
            }
            else {
                holder.label.setTextColor(ContextCompat.getColor(context, R.color.report_popup_window_text_color));
                // The highlighted row is the one at the index of the current calendar view's
                // lower-case name in the allowed list; a name not in the list matches no row.
                if (zcReport instanceof ZCCalendarReport && position == ((ZCCalendarReport) zcReport).getAllowedCalendarViewsList().indexOf(((ZCCalendarReport) zcReport).getCalendarReportType().name().toLowerCase())) {
                    holder.label.setTextColor(ZCBaseUtilKt.INSTANCE.getThemeTextColor(context));
                }
            }
            // Menu rows drop the label background and use the menu text size and padding.
            if (isMenu) {
                holder.label.setBackground(null);
                holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.record_navigation_menu_text_size));
                holder.label.setPaddingRelative(ZCBaseUtil.dp2px(15, context), ZCBaseUtil.dp2px(12, context), ZCBaseUtil.dp2px(5, context), ZCBaseUtil.dp2px(12, context));
            }
            return convertView;
        }
    }

    /**
     * Fills a badge whose tag is a ZCActionType with the count for that action. The counts are
     * columns with their own search condition, selected filter values, group-by columns, or
     * sort-by columns. A count of 0 hides the badge. For other types, or when the needed list is
     * missing, the badge's visibility is left unchanged here.
     */
    public static void updateNotification(TextView textview,ZCReport zcReport)
    {
        List columns = zcReport.getColumns();
        ZCActionType actionType = (ZCActionType)textview.getTag();
        if(actionType == ZCActionType.SEARCH)
        {
            int searchCount = 0;
            for (int i = 0; i < columns.size(); i++) {
                if (((ZCColumn) columns.get(i)).getCondition() != null)
                    searchCount++;
            }

            if(searchCount>0) {
                textview.setVisibility(View.VISIBLE);
                textview.setText("" + searchCount);
            }else
                textview.setVisibility(View.GONE);
        }
        if(actionType == ZCActionType.FILTER && zcReport.getFilters() != null && zcReport.getFilters().size() > 0)
        {
            List<ZCFilter> filterList = zcReport.getFilters();
            int filterCount = 0;
            for(int i = 0 ; i < filterList.size() ; i++)
            {
                List<ZCFilterValue> filterValues = filterList.get(i).getValues();
                for(int j = 0 ; j<filterValues.size();j++)
                {
                    if(filterValues.get(j).isSelected())
                        filterCount++;
                }
            }

            if(filterCount>0) {
                textview.setVisibility(View.VISIBLE);
                textview.setText("" + filterCount);
            }else
                textview.setVisibility(View.GONE);
        }
        if(actionType == ZCActionType.GROUP_BY)
        {
            // The report must be a GroupingSupportedReport here, since it is cast to one, and the
            // badge only changes once the report has groups.
            if (((GroupingSupportedReport) zcReport).getGroups() != null && zcReport.getGroupByColumns() != null) {
                List groupByColumns = zcReport.getGroupByColumns();
                if (groupByColumns.size() > 0) {
                    textview.setVisibility(View.VISIBLE);
                    textview.setText("" + groupByColumns.size());
                } else
                    textview.setVisibility(View.GONE);
            }
        }
        if(actionType == ZCActionType.SORT && zcReport.getSortByColumns() != null)
        {
            List sortByColumns = zcReport.getSortByColumns();
            if(sortByColumns.size()>0) {
                textview.setVisibility(View.VISIBLE);
                textview.setText("" + sortByColumns.size());
            }else
                textview.setVisibility(View.GONE);
        }
    }

    /**
     * Icon string for a file extension, compared ignoring case; txt shares the document icon, and
     * a null or unlisted extension gets the unknown-file icon.
     */
    public static String getFileTypeIconSummaryNew(String fileExtension, Context context) {
        if (fileExtension != null) {
            if (fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx")) {
                return context.getString(R.string.icon_summary_file_xlsx);
            } else if (fileExtension.equalsIgnoreCase("pdf")) {
                return context.getString(R.string.icon_summary_file_pdf);
            } else if (fileExtension.equalsIgnoreCase("docx") || fileExtension.equalsIgnoreCase("doc")
                    || fileExtension.equalsIgnoreCase("txt")) {
                return context.getString(R.string.icon_summary_file_docx);
            } else if (fileExtension.equalsIgnoreCase("pptx") || fileExtension.equalsIgnoreCase("ppt")) {
                return context.getString(R.string.icon_summary_file_pptx);
            } else if (fileExtension.equalsIgnoreCase("zip")) {
                return context.getString(R.string.icon_summary_file_zip);
            } else if (fileExtension.equalsIgnoreCase("mp3")) {
                return context.getString(R.string.icon_summary_file_mp3);
            } else if (fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("flv")
                    || fileExtension.equalsIgnoreCase("mkv")) {
                return context.getString(R.string.icon_summary_file_video);
            }
        }
        return context.getString(R.string.icon_summary_file_unknown);
    }

    /**
     * Same mapping as getFileTypeIconSummaryNew, but returning the multi-file upload icon set.
     */
    public static String getFileTypeIconSummaryForMultiFileUpload(String fileExtension, Context context) {
        if (fileExtension != null) {
            if (fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx")) {
                return context.getString(R.string.icon_sheet_file);
            } else if (fileExtension.equalsIgnoreCase("pdf")) {
                return context.getString(R.string.icon_pdf_file);
            } else if (fileExtension.equalsIgnoreCase("docx") || fileExtension.equalsIgnoreCase("doc")
                    || fileExtension.equalsIgnoreCase("txt")) {
                return context.getString(R.string.icon_word_file);
            } else if (fileExtension.equalsIgnoreCase("pptx") || fileExtension.equalsIgnoreCase("ppt")) {
                return context.getString(R.string.icon_ppt_file);
            } else if (fileExtension.equalsIgnoreCase("zip")) {
                return context.getString(R.string.icon_zip_file);
            } else if (fileExtension.equalsIgnoreCase("mp3")) {
                return context.getString(R.string.icon_music_file);
            } else if (fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("flv")
                    || fileExtension.equalsIgnoreCase("mkv")) {
                return context.getString(R.string.icon_video_file);
            }
        }
        return context.getString(R.string.icon_unknown_file);
    }

    /**
     * True only for mp4, flv, mkv and mp3, compared ignoring case; null gives false.
     */
    public static boolean isMediaField(String fileExtension) {
        if (fileExtension != null) {
            if (fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("flv") || fileExtension.equalsIgnoreCase("mkv")
                    || fileExtension.equalsIgnoreCase("mp3")) {
                return true;
            }
        }
        return false;
    }

    public static void removeSavedZCView(Activity activity,ZCReport zcReport)
    {
        ZOHOCreator.INSTANCE.getRecordDBHelper().getSavedViewTableName(zcReport.getAppLinkName(),zcReport.getAppOwner(),zcReport.getComponentLinkName());
        ZCOfflineUtil offelineUtil = ZCOfflineUtil.INSTANCE;
        // The saved copy is removed through ZCOfflineUtil.
        offelineUtil.removeSavedZCView(zcReport);
    }

    /**
     * Same ripple as getRecordItemRippleDrawable, in a darker translucent black (alpha 0x5a).
     */
    public static Drawable getSelectorDrawableForRecordListing(Drawable content) {
        ShapeDrawable drawable = new ShapeDrawable();// use default shape from RippleDrawable
        drawable.getPaint().setColor(Color.parseColor("#5a000000"));
        return new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#5a000000")), content, drawable);
    }

    /**
     * Only the pressed state has a drawable, a light translucent black; all other states draw
     * nothing.
     */
    public static Drawable getSelectorDrawableForRecordListingForPreLollipop() {

        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#10000000")));
        return states;
    }

    /**
     * Slides the refresh bar down and hides it with GONE when the animation ends. The start is
     * posted through a Handler made on the calling thread, so this must run on a thread with a
     * Looper. The animation then begins on that looper's next pass.
     */
    public static void dismissRefreshBar(Context context, final View cacheRefreshView) {
        final Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.refreshbar_slide_down);
        slideDown.setInterpolator(new AccelerateInterpolator());
        slideDown.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cacheRefreshView.setVisibility(View.GONE);
            }
        });

        new Handler().post(new Runnable() {
            public void run() {
                cacheRefreshView.startAnimation(slideDown);
            }
        });
    }

    /**
     * Replaces each ${linkName} placeholder in label with the record's display value for that
     * field, HTML stripped. Currency values are prefixed by their symbol and a space. Placeholders
     * naming no field stay as they are, and a currency field with an empty value or no symbol
     * becomes empty text. Example: "Order ${Amount} saved" with symbol € and value 10 gives "Order
     * € 10 saved"; with an empty value, "Order saved".
     */
    public static String changeFieldValueInMessage(ZCRecord zcRecord, String label){
        if(label == null || label.isEmpty() || zcRecord == null)
            return label;

        String ovlabel = label;
        while(true){
            // The search runs over a shrinking copy of label while replacements are made in
            // ovlabel, so inserted values are never searched for placeholders.
            int index = label.indexOf("${");
            if(index != -1){
                String curString = label.substring(index);
                int endIndex = curString.indexOf('}');
                if(endIndex != -1){
                    // curString becomes the placeholder itself, such as ${Amount}, and linkName
                    // the text between the braces, Amount.
                    curString = curString.substring(curString.indexOf("${"), curString.indexOf("}") + 1);
                    String linkName = curString.substring(curString.indexOf("${") + 2, curString.indexOf("}"));
                    StringBuilder displayValueFinal = new StringBuilder();
                    for (ZCRecordValue recordValue : zcRecord.getValues()) {
                        if (linkName.equals(recordValue.getField().getFieldName())) {
                            if(recordValue.getField().getType().equals(ZCFieldType.CURRENCY)){
                                String currencySymbol = recordValue.getField().getCurrencySymbol();
                                String displayValue = recordValue.getDisplayValue();
                                if(currencySymbol != null && !currencySymbol.isEmpty() && displayValue !=
                                        null && !displayValue.isEmpty()) {
                                    displayValue = currencySymbol + " " + displayValue;
                                    displayValueFinal.append(Html.fromHtml(displayValue));
                                }
                            }else
                                displayValueFinal.append(Html.fromHtml(recordValue.getDisplayValue()));
                            // String.replace swaps every occurrence of the same placeholder at
                            // once.
                            ovlabel = ovlabel.replace(curString, displayValueFinal.toString());
                            break;
                        }
                    }
                    // Moves past this "${" so the next pass finds the following placeholder; a
                    // "${" with no closing brace after it ends the loop.
                    label = label.substring(index + 1);
                }else
                    break;
            }else
                break;
        }
        // Collapsing runs of spaces also closes the gaps left by placeholders replaced with empty
        // text.
        ovlabel = ovlabel.replaceAll(" +", " ");
        return ovlabel;
    }

    /**
     * Opens the export bottom sheet for the given records.
     */
    public static void ExportRecords(List records, Activity activity, final ZCFragment zcfragment, final ZCReport zcReport) {
        openExportBottomSheet(records,activity,zcfragment,zcReport);
    }

    /**
     * Fetches the access token asynchronously and starts the download only once it arrives, with
     * the token map as the authorization headers.
     */
    public static void downloadRecords(final Activity activity, final Fragment fragment, final URLPair exportURL, final String fileName, final List recordList) {
        AccessTokenFetchTask.fetchAccessToken(new AccessTokenFetchTask.AccessTokenFetchCallback() {
            @Override
            public void onTokenFetched(Map<String, String> tknMap) {
                downloadRecords(activity, fragment, exportURL, fileName, recordList, tknMap);
            }
        });
    }

    private static void downloadRecords(Activity activity, Fragment fragment, URLPair url, String filePath, List records, Map<String, String> authHeaders){
        DownloadManagerDelegate downloadManagerDelegate = DownloadManagerDelegate.Companion.getInstance(activity);
        // The download manager gets the URL string, the target path, the token headers and the URL
        // pair's own headers.
        downloadManagerDelegate.download(ZCURL.getURLString(url), filePath, authHeaders, url.getHeaders());
    }

    /**
     * Records currently shown by the report. These come from the calendar module, the current
     * kanban column, a map's chosen location or all its records, or a list report. Any other
     * report type, or a kanban report without a current column, gives an empty list.
     */
    public static List getRecords(ZCReport zcReport){
        List<ZCRecord> records = new ArrayList<>();
        if (zcReport instanceof ZCCalendarReport) {

            records = (List<ZCRecord>) ((CalendarReportInterface) ModuleRegistry.getModule(CalendarReportInterface.class)).getRecords((ZCCalendarReport)zcReport);

        } else if (zcReport instanceof ZCKanbanReport) {
            if (((ZCKanbanReport)zcReport).getCurrentKanbanColumn() != null)
                records = ((ZCKanbanReport)zcReport).getCurrentKanbanColumn().getRecords();
        } else if (zcReport instanceof ZCMapReport) {
            if (((ZCMapReport)zcReport).isGetRecInSpecificLocOFMap()) {
                records = ((ZCMapReport)zcReport).getRecords(((ZCMapReport)zcReport).getLatitude(), ((ZCMapReport)zcReport).getLongitude());
            } else {
                records = ((ZCMapReport)zcReport).getRecords();
            }
        } else if (zcReport instanceof ZCListReport) {
                records = ((ZCListReport)zcReport).getRecords();
        }
        return records;
    }

    /**
     * Runs the server audit check for printing totalRecords records in the background while a
     * loading indicator shows. Success calls onAuditSuccess.onSuccess; a failed check shows an
     * alert and calls onFailure.
     */
    public static void performAuditLog(final Context context, final ZCReport zcReport, final int totalRecords, final TaskStatusCallback onAuditSuccess) {

        class AuditTaskInvoker implements ZCTaskInvoker {
            boolean isAuditSucceeded = false;
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void doInBackground() {
                try {
                    // Any exception from the check counts as a failed audit.
                    boolean isAuditSucessForByPass = ZOHOCreator.INSTANCE.checkAuditForPrintSync(zcReport, totalRecords);
                    isAuditSucceeded = isAuditSucessForByPass;
                } catch (Exception e) {
                    isAuditSucceeded = false;
                }
            }

            @Override
            public void onPostExecute() {
                // The loading indicator is dismissed before either callback runs.
                ZCBaseUtil.dismissProgressBar(null);
                if(isAuditSucceeded) {
                    onAuditSuccess.onSuccess();
                } else {
                    ZCBaseUtil.showAlertDialogWithOneButton(context, context.getString(R.string.report_print_audit_failmessage), "");
                    onAuditSuccess.onFailure();
                }
            }

            @Override
            public int getProgressBarId() {
                return 0;
            }

            @Override
            public boolean getShowCrouton() {
                return false;
            }

            @Override
            public int getReloadPageId() {
                return 0;
            }
        }
        AuditTaskInvoker auditTaskInvoker = new AuditTaskInvoker();
        ZCAsyncTask printTask = new ZCAsyncTask(auditTaskInvoker);
        // The loader settings are applied and the progress bar shown before the task is queued on
        // the custom serial executor.
        ZCBaseUtil.setLoaderType(999);
        ZCBaseUtil.setShowLoading(true);
        ZCBaseUtil.setLoaderText(context.getResources().getString(R.string.ui_label_loading)+"...");
        ZCBaseUtil.showProgressBar(context, null);
        printTask.executeOnCustomSerialExecutor();
    }

    /**
     * Stores an int in the COMPONENT_USER_PREFERENCES file with commit, which writes synchronously
     * on the calling thread; getMapTypePreference reads the "MapType" key from this same file.
     */
    public static void updateUserSpecificReportPreference(Context context, String key, int value){
        SharedPreferences preferences = context.getSharedPreferences("COMPONENT_USER_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Reads the "MapType" int from the same file, or defaultValue when it was never stored.
     */
    public static int getMapTypePreference(Context context, int defaultValue){
        SharedPreferences preferences = context.getSharedPreferences("COMPONENT_USER_PREFERENCES", Context.MODE_PRIVATE);
        return preferences.getInt("MapType", defaultValue);
    }

    /**
     * App-specific external files directory; Android gives null when shared storage is not
     * available.
     */
    public static File getExternalStorageDirForStoringFiles(Context context) {
        return context.getExternalFilesDir(null);
    }

    /**
     * Shows a location on a map. A geo URI with the coordinates and the address as its label goes
     * to the Google Maps app package when installed. It goes through a chooser when
     * resolveActivity finds no activity for the package-bound intent. Otherwise the app's own
     * ShowLocationInMapActivity opens. For latitude 12.5 and longitude 77.1 the URI is
     * geo:0,0?q=12.5,77.1(label).
     */
    public static void openAddressInGoogleMap(Context context, String latitude, String longitude, String fullAddress) {
        String locationString = "geo:0,0?q=" + latitude + "," + longitude + "(" + fullAddress + ")";
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(locationString));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities( mapIntent, PackageManager.GET_META_DATA);
        boolean isProcessCompleted = false;
        for(int i=0; i<list.size(); i++) {
            ResolveInfo resolveInfo = (ResolveInfo) list.get(i);
            String packageName = resolveInfo.activityInfo.packageName;
            if(packageName.equals("com.google.android.apps.maps")) {
                mapIntent.setPackage("com.google.android.apps.maps");
                ComponentName mapDefaultPackage = mapIntent.resolveActivity(context.getPackageManager());
                isProcessCompleted = true;
                if(mapDefaultPackage == null) {
                    //maps is not default, so perform a chooser
                    mapIntent = Intent.createChooser(mapIntent, context.getResources().getString(R.string.generalinfo_choosermessage_choosetocompleteaction));
                }
                break;
            }
        }

        //if google maps is not installed in the device, open the in-app map screen
        if(!isProcessCompleted){
            String packageName = context.getPackageName();
            String className = packageName + ".ShowLocationInMapActivity";
            mapIntent = new Intent(Intent.ACTION_VIEW);
            mapIntent.setPackage(packageName);
            mapIntent.setClassName(packageName, className);
            mapIntent.putExtra("DISPLAY_ADDRESS", fullAddress);
            // The in-app screen gets the coordinates joined by "--zc--", for example
            // 12.5--zc--77.1.
            mapIntent.putExtra("ADDRESS_LAT_LNG", latitude + "--zc--" + longitude);
        }
        context.startActivity(mapIntent);
    }

    /**
     * Dismisses only a dialog that exists and is showing.
     */
    public static void dismissActionProgressBar(AlertDialog actionProgressBar) {
        if (actionProgressBar != null && actionProgressBar.isShowing()) {
            actionProgressBar.dismiss();
        }
    }

    /**
     * Shows a small loading dialog with message and returns it for dismissActionProgressBar. The
     * message is set after show because the dialog's views exist only then. The window then takes
     * the width and height of the layout's root. Back cancels it; a touch outside does not.
     */
    public static AlertDialog showActionProgressBar(String message, Activity context) {
        ContextThemeWrapper cw = new ContextThemeWrapper(context, R.style.ZohoCreatorTheme);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cw);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View alertDialogView = inflater.inflate(R.layout.layout_action_loader, null);
        alertDialogBuilder.setView(alertDialogView);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        TextView loaderText = alertDialog.findViewById(R.id.textViewLoadingProgressBar);
        loaderText.setText(message);
        RelativeLayout mainView = alertDialog.findViewById(R.id.relLayoutActionLoader);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
        layoutParams.width = mainView.getLayoutParams().width;
        layoutParams.height = mainView.getLayoutParams().height;
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * Stores a boolean in the REPORT_MODULE file with a synchronous commit. isNeedToShowOnBoarding
     * reads the same file, so storing false for a key stops that onboarding.
     */
    public static void updateReportPreference(Context context, String key, boolean value){
        SharedPreferences preferences = context.getSharedPreferences("REPORT_MODULE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Turns every URLSpan with a non-empty URL into a ClickableSpan with the same range and flags.
     * The new span opens the URL through the action handler and draws in linkColor, underlined
     * only when isUnderLine is set. It is added before the old span is removed because its range
     * is read from the old one. URL spans with an empty URL stay as they are.
     */
    public static void setURLSpansForField(final ReportActionHandler mHelper, TextView textView, SpannableStringBuilder ssb, final boolean isUnderLine , final int linkColor){
        if(ssb==null)
        {
            return;
        }
        boolean isLinkTextViewAdded=false;
        final URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);
        for(int i =0; i<spans.length;i++)
        {
            final URLSpan urlSpan = spans[i];
            if (!TextUtils.isEmpty(urlSpan.getURL())) {
                ssb.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View view) {
                        loadUrl(mHelper, urlSpan.getURL());
                    }


                    @Override
                    public void updateDrawState(TextPaint ds) {// override updateDrawState
                        ds.setColor(linkColor);
                        ds.setUnderlineText(isUnderLine);
                    }
                }, ssb.getSpanStart(urlSpan),ssb.getSpanEnd(urlSpan), ssb.getSpanFlags(urlSpan));
                ssb.removeSpan(urlSpan);
                isLinkTextViewAdded=true;
            }
        }
        if(textView!=null && isLinkTextViewAdded)
        {
            textView.setLinksClickable(true);
            textView.setFocusable(true);

            if (!(textView.getMovementMethod() instanceof LinkMovementMethod)) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

    }

    /**
     * True unless false was stored for the key, so each onboarding shows until
     * updateReportPreference turns it off.
     */
    public static boolean isNeedToShowOnBoarding(Context context, String key) {

        return context.getSharedPreferences("REPORT_MODULE", Context.MODE_PRIVATE).getBoolean(key, true);
    }

    /**
     * The activity must be a FragmentActivity, since its fragment manager shows the sheet; the
     * sheet starts with screen 1001 and isInit true.
     */
    private static void openExportBottomSheet(List records,Activity activity, final ZCFragment zcfragment, final ZCReport zcReport) {
        ExportSettingBottomSheetFragment exportBottomSheetFragment = new ExportSettingBottomSheetFragment(zcReport, records);
        exportBottomSheetFragment.setZcFragment(zcfragment);
        Bundle args = new Bundle();
        args.putInt("screen", 1001);
        args.putBoolean("isInit", true);
        exportBottomSheetFragment.setArguments(args);
        exportBottomSheetFragment.show(((FragmentActivity)activity).getSupportFragmentManager(), "exportBottomSheet");
    }

    /**
     * Opens the add form of a related block with the new record linked to this one through the
     * criteria relatedField=recordId; a related field Order and record 42 give "Order=42". A
     * ZCException is shown as a short toast instead.
     */
    public static void addRecordToRelatedBlockView(ZCBaseActivity mActivity, ZCReport mReport, ZCRecord mRecord, ZCDatablock mDatablock, ZCFragment zcFragment) {
        String criteriaString = mDatablock.getRelatedFieldName()+"="+mRecord.getRecordId();
        ZCReportUIUtil zcReportUIUtil = ZCReportUIUtil.INSTANCE;
        try {
            ZCApplication child = mReport.getSubformZCApplicationObject(mDatablock.getAppLinkName());
            ZCComponent component = new ZCComponent(child, ZCComponentType.FORM, mDatablock.getFormLinkName(), mDatablock.getFormLinkName(), criteriaString);
            zcReportUIUtil.relatedViewAddRecordAction(mActivity, zcFragment, mReport.getZCApp(), component);
        } catch (ZCException e) {
            e.getMessage();
            Toast.makeText(mActivity,e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same rule as getURLLinkColor: the theme color, or the material link color when the theme
     * color equals theme_color_two.
     */
    public static int getLinkColor(Context mContext) {
        int linkColor = ZCBaseUtil.getThemeColor(mContext);
        if(linkColor == mContext.getResources().getColor(R.color.theme_color_two))
            linkColor = mContext.getResources().getColor(R.color.material_text_link_color);
        return linkColor;
    }

    /**
     * Two states: enabled uses the theme text color, and not enabled (the negated attribute) the
     * disabled-button color. Order matters, since a ColorStateList takes the first state set that
     * matches.
     */
    public static ColorStateList getLinkColorWithDisabledState(Context context) {
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled}, // enabled
                new int[] {-android.R.attr.state_enabled}, // disabled
        };
        int[] colors = new int[] {
                ZCBaseUtilKt.INSTANCE.getThemeTextColor(context),
                context.getResources().getColor(R.color.recordsummary_disabled_button_color)
        };

        return new ColorStateList(states, colors);

    }

    /**
     * Applies the record's formatting to a whole TextView. The typeface is bold with italic, else
     * bold, else italic; underline and strike-through are set as paint flags. The flags are OR-ed
     * in and never cleared here, and no typeface is applied when neither bold nor italic is set.
     */
    public static void setConditionFormatingChanges(TextView widget, ZCRecordValue formatValue)
    {
        if(formatValue.isBold() && formatValue.isItalic())
        {
            TypefaceManager typefaceManager = TypefaceManager.getInstance();
            typefaceManager.applyTypeface(widget, ZCCustomTextStyle.BOLD_ITALIC);
        }
        else if(formatValue.isBold())
        {
            TypefaceManager typefaceManager = TypefaceManager.getInstance();
            typefaceManager.applyTypeface(widget, ZCCustomTextStyle.BOLD);
        }
        else if(formatValue.isItalic())
        {
            TypefaceManager typefaceManager = TypefaceManager.getInstance();
            typefaceManager.applyTypeface(widget, ZCCustomTextStyle.ITALIC);
        }
        if(formatValue.isUnderLine())
        {
            widget.setPaintFlags(widget.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        if(formatValue.isLineThrough())
        {
            widget.setPaintFlags(widget.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * False for a null column, so callers can pass nulls.
     */
    public static boolean isSubfieldSearchEnabled(ZCColumn zcColumn) {
        return zcColumn != null && zcColumn.isSubfieldSearchEnabled();
    }

    /**
     * True when subfield search is on and at least one subcolumn has a condition.
     */
    public static boolean isSubFieldsHasCondition(ZCColumn zcColumn) {
        if (isSubfieldSearchEnabled(zcColumn)) {
            for (ZCColumn zcSubColm : zcColumn.getSubColumns()) {
                if (zcSubColm.getCondition() != null)
                    return true;
            }
        }
        return false;
    }

    /**
     * Columns offered on the search screen, taken from the list getCopiedColumnsList returns.
     * Columns shown in neither quick nor detail view are dropped, as are formula or barcode
     * columns with a TEXT expression type. The remaining conditions get new ZCCondition objects,
     * and latitude and longitude subcolumns are dropped. A null report gives an empty list.
     */
    public static List getSearchColumns(ZCReport zcReport) {
        if(zcReport == null)
            return new ArrayList();

        List<ZCColumn> searchColumnList = zcReport.getCopiedColumnsList();
        for (int i = 0; i < searchColumnList.size(); i++) {
            ZCColumn zcColumn = searchColumnList.get(i);
            // remove(i--) keeps the index on the element that moved into the removed slot. With
            // [hidden A, B], A goes at 0, i becomes -1, and the loop's i++ brings it back to 0 for
            // B.
            if (!zcColumn.isInQuickView() && !zcColumn.isInDetailView())
                searchColumnList.remove(i--);
            else {
                // remove formula and barcode columns if expression type is text
                if (zcColumn.getType() == ZCFieldType.FORMULA || zcColumn.getType() == ZCFieldType.BARCODE) {
                    String expressionType = zcColumn.getFormulaExpressionType();
                    if ("TEXT".equals(expressionType)) {
                        searchColumnList.remove(i--);
                        continue;
                    }
                }

                if (zcColumn.getCondition() != null)
                    zcColumn.setCondition(getCopiedZCCondition(zcColumn.getCondition()));

                if (isSubfieldSearchEnabled(zcColumn)) {
                    // The subcolumn index only advances when nothing was removed, for the same
                    // reason.
                    for (int j = 0; j < zcColumn.getSubColumns().size(); ) {
                        ZCColumn zcSubColm = zcColumn.getSubColumns().get(j);
                        if (ZCSubField.ZCSubFieldType.LATITUDE.equals(zcSubColm.getSubFieldType()) || ZCSubField.ZCSubFieldType.LONGITUDE.equals(zcSubColm.getSubFieldType())) {
                            zcColumn.getSubColumns().remove(j);
                            continue;
                        }
                        if (zcSubColm.getCondition() != null)
                            zcSubColm.setCondition(getCopiedZCCondition(zcSubColm.getCondition()));
                        j++;
                    }
                }
            }
        }
        return searchColumnList;
    }

    /**
     * True when at least one search history entry exists for this report; a null report or missing
     * database helper gives false.
     */
    public static boolean isSearchHistoryAvailable(ZCReport mReport) {
        ZCRecordsDBHelper mDBHelper = ZOHOCreator.INSTANCE.getRecordDBHelper();

        if (mReport == null || mDBHelper == null)
            return false;

        HashMap filterList = mDBHelper.getSearchFilterHistoryInTable(mReport.getAppLinkName(), mReport.getAppOwner(), mReport.getComponentLinkName());
        return filterList.size() > 0;
    }

    /**
     * Asks whether a composite column is searched as a whole or by subfield. Row 0 calls
     * onRegularSearchSelected and row 1 onSubfieldSearchSelected, each logging its analytics
     * event, then the dialog closes. A null helper or column gives null and shows nothing.
     */
    public static AlertDialog showCompositeFieldSearchOption(final Context context, final ZCColumn zcColm, final CompositeFieldSearchOptionSelectionHelper mHelper, final DialogFragment dialogFragment){
        if(mHelper == null || zcColm == null)
            return null;
        View result = LayoutInflater.from(context).inflate(R.layout.multisearch_listview_withheader, null);
        ListView listview = result.findViewById(R.id.alert_listview);
        listview.setPadding(0, ZCBaseUtil.dp2px(5,context), 0, ZCBaseUtil.dp2px(15,context));
        listview.setClipToPadding(false);

        if(ZCViewUtil.IS_ABOVE_LOLLIPOP)
            listview.setSelector(ZCViewUtil.getSelectorDrawableForRecordListing(null));
        ZCCustomTextView customTextView = result.findViewById(R.id.title_textview);
        customTextView.setText(context.getResources().getString(R.string.recordlisting_customsearch_compositefield_searchoption_alertmsg, zcColm.getDisplayName()));

        List listviewContent = new ArrayList();
        listviewContent.add(context.getResources().getString(R.string.recordlisting_customsearch_compositefield_searchoption_regularsearch));
        listviewContent.add(context.getResources().getString(R.string.recordlisting_customsearch_compositefield_searchoption_subfieldsearch));
        ArrayAdapter listviewContentAdapter = new ArrayAdapter<String>(context, R.layout.dialog_textview, R.id.dialog_list_textview, listviewContent);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(result);
        // builder.show() creates and shows the dialog in one step; the adapter is attached
        // afterwards to the list inside its view.
        final AlertDialog dialog = alertDialogBuilder.show();
        ZCBaseUtil.customizeTextInAlertDialog(dialog,context);
        listview.setAdapter(listviewContentAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0){
                    mHelper.onRegularSearchSelected(zcColm);
                    ZOHOCreator.INSTANCE.addJAnalyticsEvent(18004);
                }else if(position == 1){
                    mHelper.onSubfieldSearchSelected(zcColm);
                    ZOHOCreator.INSTANCE.addJAnalyticsEvent(18005);
                }
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Writes one line per subcolumn with a condition into the container, in subcolumn order, and
     * returns how many were written. Existing children are reused by index, and new single-line
     * text views are added where missing. Children past that count are hidden, not removed.
     * Example: City and State have conditions, Zip does not, and there are three children: 0 and 1
     * show City and State, 2 is hidden, 2 is returned.
     */
    public static int setSubfieldConditionsInLayout(Context context, LinearLayout subfieldConditionListContainer, ZCColumn zcColumn, CustomTypefaceSpan boldFontSpan){
        if(subfieldConditionListContainer == null || zcColumn == null || zcColumn.getSubColumns() == null)
            return 0;
        int conditionAddedSubField = 0;
        for(ZCColumn zcSubColm : zcColumn.getSubColumns()){
            if(zcSubColm.getCondition() != null) {
                TextView subFieldTextView = null;
                View conditionTxtView = subfieldConditionListContainer.getChildAt(conditionAddedSubField);
                if(conditionTxtView instanceof TextView)
                    subFieldTextView = (TextView) conditionTxtView;
                else{
                    subFieldTextView = new ZCCustomTextView(context, null);
                    subFieldTextView.setTextColor(ContextCompat.getColor(context, R.color.search_condition_textcolor));
                    subFieldTextView.setTextSize(14.0f);
                    LinearLayout.LayoutParams subFieldLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    subFieldTextView.setMaxLines(1);
                    subFieldTextView.setEllipsize(TextUtils.TruncateAt.END);
                    subFieldLP.topMargin = ZCBaseUtil.dp2px(2, context);
                    subfieldConditionListContainer.addView(subFieldTextView, conditionAddedSubField, subFieldLP);
                }
                subFieldTextView.setVisibility(View.VISIBLE);
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(zcSubColm.getDisplayName());
                // Without a span from the caller, one semi-bold span is created on the first line
                // and reused for the later ones. Its color is the theme color, or black when
                // context is not an Activity.
                if(boldFontSpan == null) {
                    int mSecondaryColor = Color.BLACK;
                    if (context instanceof Activity)
                        mSecondaryColor = ZCBaseUtil.getThemeColor((Activity) context);
                    Typeface typefaceSemiBold = TypefaceManager.getInstance().getTypeface(context, ZCCustomTextStyle.SEMI_BOLD);
                    boldFontSpan = new CustomTypefaceSpan(ZCCustomTextStyle.SEMI_BOLD.getName(), typefaceSemiBold, mSecondaryColor);
                }
                ssb.setSpan(boldFontSpan,0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The name is followed by the lower-cased operator label and the value.
                ssb.append(" ").append(getSearchValueWithOperator(context, zcSubColm, true));
                subFieldTextView.setMaxLines(1);
                subFieldTextView.setText(ssb);
                conditionAddedSubField++;
            }
        }

        for(int i = conditionAddedSubField ; i < subfieldConditionListContainer.getChildCount() ; i++){
            if(subfieldConditionListContainer.getChildAt(i) != null)
                subfieldConditionListContainer.getChildAt(i).setVisibility(View.GONE);
        }

        return conditionAddedSubField;
    }

    /**
     * Callbacks for the two choices of showCompositeFieldSearchOption.
     */
    public interface CompositeFieldSearchOptionSelectionHelper{
        void onRegularSearchSelected(ZCColumn zcColm);
        void onSubfieldSearchSelected(ZCColumn zcColm);
    }

    /**
     * Operator label plus value text for a column's condition. Multi-value operators list the
     * values joined by ", ", value-based operators add the single value, and others show the label
     * alone. Only the label is lower-cased, so contains with Paris gives "contains Paris". No
     * column or condition gives empty text.
     */
    public static String getSearchValueWithOperator(Context context, ZCColumn zcColumn, boolean showInLowerCase) {
        if(zcColumn != null && zcColumn.getCondition() != null) {
            String searchValueText = getSearchOperatorString(context, zcColumn.getCondition().getOperator(), zcColumn.getType());
            if (showInLowerCase)
                searchValueText = searchValueText.toLowerCase();

            if (ZCCondition.Companion.isMultipleValueSupportedOperator(zcColumn.getCondition().getOperator())) {
                searchValueText = searchValueText + " " + getListAsString(zcColumn.getCondition().getValues(), ", ", false);
            } else if (ZCCondition.Companion.isSearchValueBasedCondition(zcColumn.getCondition().getOperator())) {
                searchValueText = searchValueText + " " + zcColumn.getCondition().getValue();
            }
            return searchValueText;
        }
        return "";
    }

    /**
     * True only when the report shows no records and has no search, filter, grouping or sorting,
     * so the report itself is empty rather than narrowed down.
     */
    public static boolean isNoRecordsAvailableWithoutCriteria(ZCReport zcReport) {
        return ZCViewUtil.getRecords(zcReport).size() <= 0 && ZCViewUtil.getSearchCount(zcReport) == 0 && ZCViewUtil.getFilteredCount(zcReport) == 0 && ZCViewUtil.getGroupedColumnsCount(zcReport) == 0 && ZCViewUtil.getSortedColumnsCount(zcReport) == 0;
    }

    /**
     * Display name of a report-level action; export can use the report's custom message, and
     * unlisted types give empty text.
     */
    public static String getActionNameForViewActions(ZCReport zcReport, ZCActionType actionType, Context context) {
        String actionName = "";
        switch(actionType) {
            case ADD:
                actionName = context.getString(R.string.ui_label_addrecord);
                break;
            case EDIT:
            case BULK_EDIT:
                actionName = context.getString(R.string.ui_label_edit);
                break;
            case SEARCH:
                actionName = context.getString(R.string.ui_label_search);
                break;
            case DELETE:
                actionName = context.getString(R.string.ui_label_delete);
                break;
            case DUPLICATE:
                actionName = context.getString(R.string.ui_label_duplicate);
                break;
            case FILTER:
                actionName = context.getString(R.string.recordlisting_label_filter);
                break;
            case GROUP_BY:
                actionName = context.getString(R.string.recordlisting_label_group);
                break;
            case PRINT:
                actionName = context.getString(R.string.ui_label_print);
                break;
            case EXPORT:
                actionName = getMessage(context, zcReport, R.string.ui_label_export);
                break;
            case SAVE_OFFLINE:
                actionName = context.getString(R.string.downloadsoffline_label_saveoffline);
                break;
            case GO_OFFLINE:
                actionName = context.getString(R.string.downloadsoffline_label_gooffline);
                break;
            case REMOVE_OFFLINE:
                actionName = context.getString(R.string.downloadsoffline_label_removeoffline);
                break;
            case GO_ONLINE:
                actionName = context.getString(R.string.downloadsoffline_label_goonline);
                break;
            case ENABLE_PUSH_NOTIFICATION:
                actionName = context.getString(R.string.recordlisting_pushnotification_label_enablepushnotification);
                break;
            case DISABLE_PUSH_NOTIFICATION:
                actionName = context.getString(R.string.recordlisting_pushnotification_label_disablepushnotification);
                break;
            case SEND_AS_LINK:
                actionName = context.getString(R.string.ui_label_copylink);
                break;
            default:
                break;
        }
        return actionName;
    }

    /**
     * Saves the report's current search into history. Each column with its own condition or a
     * subfield condition adds one line. The line holds the text from
     * appendConditionStringToInsertIntoDB, or just the name and a tab when only subfields have
     * conditions. A <zc_subcolumns> block follows when subfields have conditions. Lines are joined
     * by line breaks, with the last one dropped. An empty search stores nothing.
     */
    public static void saveSearchHistoryToDB(ZCReport zcReport, Context context) {
        ZCRecordsDBHelper recordDBHelper = ZOHOCreator.INSTANCE.getRecordDBHelper();
        if (zcReport == null || recordDBHelper == null)
            return;

        List<ZCColumn> columns = zcReport.getColumns();
        StringBuffer searchCriteriaBuffer = new StringBuffer();
        int searchCount = 0;
        for (int i = 0; i < columns.size(); i++) {
            ZCColumn zcColumn = columns.get(i);
            ZCCondition condition = zcColumn.getCondition();
            boolean subFieldsHasCondition = isSubFieldsHasCondition(zcColumn);
            if (condition != null || subFieldsHasCondition) {
                searchCount++;
                if (condition != null) {
                    appendConditionStringToInsertIntoDB(context, zcColumn, searchCriteriaBuffer);
                } else {
                    searchCriteriaBuffer.append(zcColumn.getDisplayName());
                    searchCriteriaBuffer.append("\t");
                }
                if (subFieldsHasCondition) {
                    // Each subfield condition is closed by </zc_subcolumn> and the block by
                    // </zc_subcolumns>, the markers setSearchCriteriaFromHistory works from.
                    searchCriteriaBuffer.append("<zc_subcolumns>");
                    for (ZCColumn zcSubColm : zcColumn.getSubColumns()) {
                        if (zcSubColm.getCondition() != null) {
                            appendConditionStringToInsertIntoDB(context, zcSubColm, searchCriteriaBuffer);
                            searchCriteriaBuffer.append("</zc_subcolumn>");
                        }
                    }
                    searchCriteriaBuffer.append("</zc_subcolumns>");
                }
                searchCriteriaBuffer.append("\n");
            }
        }

        String searchCriteria = "";
        if (searchCount > 0) {
            // drop the trailing line break
            String criteria = searchCriteriaBuffer.toString();
            searchCriteria = criteria.substring(0, criteria.length() - 1);
        }
        // The timestamp uses the device's default locale.
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
        Date date = new Date();
        if (!searchCriteria.isEmpty()) {
            // An entry with the same criteria text is deleted before the new one is inserted, so
            // repeating a search replaces its entry instead of adding a duplicate. History entries
            // are read from the map with Integer keys 0 to size-1.
            HashMap searchFilterHistory = recordDBHelper.getSearchFilterHistoryInTable(zcReport.getAppLinkName(), zcReport.getAppOwner(), zcReport.getComponentLinkName());
            for (int i = 0; i < searchFilterHistory.size(); i++) {
                HashMap historyEntry = (HashMap) searchFilterHistory.get(i);
                if (((String) historyEntry.get("SEARCH_CRITERIA")).equals(searchCriteria)) {
                    recordDBHelper.deleteOldEntry(historyEntry);
                    searchFilterHistory.remove(Integer.valueOf(i));
                }
            }
            recordDBHelper.insertSearchFilterHistoryInTable(zcReport.getAppLinkName(), zcReport.getAppOwner(), zcReport.getComponentLinkName(), searchCriteria, "", dateFormat.format(date));
        }
    }

    private static void appendConditionStringToInsertIntoDB(Context context, ZCColumn zcColumn, StringBuffer searchCriteriaBuffer) {
        if (zcColumn == null || zcColumn.getCondition() == null)
            return;

        ZCCondition condition = zcColumn.getCondition();
        if (zcColumn.getType().equals(ZCFieldType.DECISION_CHECK_BOX)) {
            searchCriteriaBuffer.append(zcColumn.getDisplayName() + "\tis \"" + getSearchOperatorString(context, condition.getOperator(), zcColumn.getType()) + "\"");
            return;
        }
        searchCriteriaBuffer.append(zcColumn.getDisplayName() + "\t" + getSearchOperatorString(context, condition.getOperator(), zcColumn.getType()));
        if (!ZCCondition.Companion.isDateFieldWithoutValues(condition.getOperator())) {
            String searchValue = "";
            if (ZCCondition.Companion.isMultipleValueSupportedOperator(condition.getOperator())) {
                List values = condition.getValues();
                if (values != null) {
                    for (int i = 0; i < values.size(); i++) {
                        if (i != 0)
                            searchValue = searchValue + "@zohocomma@\"" + values.get(i) + "\"";
                        else
                            searchValue = searchValue + " \"" + values.get(i) + "\"";
                    }
                }
            } else {
                searchValue = " \"" + condition.getValue() + "\"";
            }
            searchCriteriaBuffer.append(searchValue);
        }
    }

    /**
     * Copies the edited search conditions onto the report's columns, then records the search in
     * history; nothing happens if either argument is null.
     */
    public static void setSearchConditionToZCColumnsAndSaveHistory(List searchColumns, ZCReport zcReport, Context context) {
        if (searchColumns != null && zcReport != null) {
            setSearchConditionFromColumns(searchColumns, zcReport.getColumns());
            saveSearchHistoryToDB(zcReport, context);
        }
    }

    /**
     * Copies conditions from searchColumns onto reportColumns with the same field name, recursing
     * into subcolumns when both sides have them. The condition object is shared, not copied.
     * Report columns without a match keep their current condition, and an empty searchColumns list
     * changes nothing.
     */
    public static void setSearchConditionFromColumns(List searchColumns, List reportColumns) {
        if (searchColumns.size() > 0) {
            for (int i = 0; i < reportColumns.size(); i++) {
                ZCColumn zcColumn = (ZCColumn) reportColumns.get(i);
                for (int j = 0; j < searchColumns.size(); j++) {
                    ZCColumn searchColumn = (ZCColumn) searchColumns.get(j);
                    if (zcColumn.getFieldName() != null && zcColumn.getFieldName().equals(searchColumn.getFieldName())) {
                        zcColumn.setCondition(searchColumn.getCondition());
                        if (zcColumn.getSubColumns() != null && searchColumn.getSubColumns() != null)
                            setSearchConditionFromColumns(searchColumn.getSubColumns(), zcColumn.getSubColumns());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shows a tooltip on a search row pointing at its subfield conditions, at most once. It waits
     * 350 ms before looking up the row, and applies only to a MultiSearchAdapter row with a
     * condition container. After showing, it stores false for SHOW_ADD_MORE_SUBFIELDS_IN_SEARCH so
     * it never appears again. A negative position or an earlier showing does nothing.
     */
    public static void showWalkThroughInfoForSubfieldSearchIfNeeded(final Context context, final RecyclerView recyclerView, final ZCColumn zcColumn, final int viewPosition, final DialogFragment tabletActionsFragment){
        if(viewPosition >= 0 && isNeedToShowOnBoarding(context, "SHOW_ADD_MORE_SUBFIELDS_IN_SEARCH")){
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(viewPosition);
                    ViewGroup subfieldConditionListContainer = null;
                    View targetview = null;
                    if(viewHolder instanceof MultiSearchAdapter.MultiSearchItemViewHolder){
                        subfieldConditionListContainer = ((MultiSearchAdapter.MultiSearchItemViewHolder) viewHolder).getSubfieldConditionListContainer();
                        targetview = viewHolder.itemView;
                    }
                    if(subfieldConditionListContainer != null && targetview != null){
                        WindowManager windowManager = null;
                        // Inside a tablet dialog the tooltip uses the dialog window's
                        // WindowManager, and is skipped if that dialog has no window any more;
                        // elsewhere the manager stays null.
                        if(tabletActionsFragment != null) {
                            if(tabletActionsFragment.getDialog() != null && tabletActionsFragment.getDialog().getWindow() != null)
                                windowManager = tabletActionsFragment.getDialog().getWindow().getWindowManager();
                            else
                                return;
                        }
                        final Tooltip tooltip = Tooltip.Companion.create(context).withMessage(context.getResources().getString(R.string.recordlisting_customsearch_subfieldsearch_walkthroughinfo)).setMessageTypeface(TypefaceManager.getInstance().getTypeface(context, ZCCustomTextStyle.NORMAL));
                        tooltip.setTooltipColor(context.getResources().getColor(R.color.tooltip_default_color));
                        tooltip.setTextPadding(ZCBaseUtil.dp2px(10, context), ZCBaseUtil.dp2px(8, context), ZCBaseUtil.dp2px(10, context), ZCBaseUtil.dp2px(9, context));
                        tooltip.setTextColor(Color.WHITE);
                        tooltip.setTooltipElevation(ZCBaseUtil.dp2px(2, context));
                        tooltip.setTooltipArrowParams(ZCBaseUtil.dp2px(17, context), ZCBaseUtil.dp2px(9, context));
                        tooltip.setArrowRadius(ZCBaseUtil.dp2px(2, context));
                        tooltip.setCornerRadius(ZCBaseUtil.dp2px(5, context));
                        tooltip.setBackgroundTouchable(true);
                        tooltip.setMaxXOffset(ZCBaseUtil.dp2px(12, context));
                        tooltip.setyOffset(ZCBaseUtil.dp2px(2, context));
                        tooltip.setWindowManager(windowManager);
                        // The tooltip is anchored to the container's last child, which must be a
                        // TextView.
                        View lastConditionTextView = subfieldConditionListContainer.getChildAt(subfieldConditionListContainer.getChildCount() - 1);
                        if(!(lastConditionTextView instanceof TextView))
                            return;

                        TextView lastConditionTxtView = (TextView) lastConditionTextView;
                        for(int i = zcColumn.getSubColumns().size()-1; i >= 0; i--){
                            ZCColumn zcColm = zcColumn.getSubColumns().get(i);
                            if(zcColm.getCondition() != null){
                                Paint paint = lastConditionTxtView.getPaint();
                                float textWidth = paint.measureText(zcColm.getDisplayName());
                                // Centers the arrow over the last conditioned subcolumn's name:
                                // left padding plus half the difference between the name's width
                                // and the view's width. Padding 0, a 60 px name and a 300 px view
                                // give (60 - 300) / 2 = -120.
                                tooltip.setXOffset((int) (lastConditionTxtView.getPaddingLeft()+((textWidth - lastConditionTxtView.getMeasuredWidth())/2)));
                                break;
                            }
                        }

                        tooltip.show(lastConditionTxtView);

                        tooltip.setTooltipClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A tap on the tooltip clicks the row, then dismisses the tooltip
                                // after 100 ms.
                                viewHolder.itemView.callOnClick();
                                tooltip.postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                tooltip.dismiss();
                                            }
                                        }, 100);
                            }
                        });
                        ZCViewUtil.updateReportPreference(context, "SHOW_ADD_MORE_SUBFIELDS_IN_SEARCH", false);
                    }
                }
            }, 350);
        }
    }

    /**
     * Clears the condition of the column and of all its subcolumns; null does nothing.
     */
    public static void resetSearchCondition(final ZCColumn zcColm) {
        if (zcColm != null){
            zcColm.setCondition(null);
            if(zcColm.getSubColumns() != null) {
                for (ZCColumn zcSubColm : zcColm.getSubColumns()) {
                    zcSubColm.setCondition(null);
                }
            }
        }
    }

    /**
     * Sets the bulk selection message. Phones show selected of total, with "###" when the total is
     * -1. Tablets show the no-records text for 0 or less. For 1 or more they show the report's
     * custom message, falling back to the count, a space and the resource label, so 3 without a
     * custom message gives "3 " and the label.
     */
    public static void setBulkSelectionRecordsCountInTextview(Context context, ZCReport zcReport, TextView mBulkSelectionMessage, int selectedCount){
        if(!ZOHOCreator.INSTANCE.isTabletUser()) {
            if (mBulkSelectionMessage != null) {
                String totalRecords =  zcReport.getTotalNoOfRecords() == -1 ? "###" : String.valueOf(zcReport.getTotalNoOfRecords());
                String message = context.getString(R.string.selection_count_message, selectedCount, totalRecords);
                mBulkSelectionMessage.setText(message);
            }
        }else{
            String message = null;
            if(mBulkSelectionMessage != null){
                if(selectedCount <= 0) {
                    message = getMessage(context, zcReport, R.string.recordlisting_bulkselection_norecords);
                    mBulkSelectionMessage.setText(message);
                }else if(selectedCount == 1){
                    message = getMessage(context, zcReport, R.string.recordlisting_bulkselection_recordselected,false);
                    if(message == null)
                        message = "1 "+context.getResources().getString(R.string.recordlisting_bulkselection_recordselected);
                    mBulkSelectionMessage.setText(message);
                }else{
                    message = getMessage(context, zcReport, R.string.recordlisting_bulkselection_recordsselected,false, selectedCount);
                    if(message == null)
                        message = selectedCount+" "+context.getResources().getString(R.string.recordlisting_bulkselection_recordsselected);
                    mBulkSelectionMessage.setText(message);
                }
            }
        }
    }

    /**
     * Resolves the resource when the report has no custom text.
     */
    public static String getMessage(Context context, ZCReport zcReport, int res, Object... formatArgs){
        return getMessage(context, zcReport, res,true, formatArgs);
    }

    /**
     * Message text for a string resource, preferring the report's custom message. With no custom
     * message map, the resource string is formatted with formatArgs, and deleting and duplicating
     * get "..." added. When isResolveResource is false, null is given instead. With a map, a
     * missing key falls back the same way but without the "..." suffix.
     */
    public static String getMessage(Context context, ZCReport zcReport, int res, Boolean isResolveResource, Object... formatArgs){
        if(zcReport == null || zcReport.getCustomMesaagesMap() == null) {
            if(isResolveResource) {
                String mes = context.getResources().getString(res, formatArgs);
                if(res == R.string.recordsummary_label_deleting || res == R.string.recordsummary_label_duplicating)
                    mes = mes + "...";
                return mes;
            }
            return null;
        }

        String customMessageKey = getCustomMessageKey(res);
        String message = (String) zcReport.getCustomMesaagesMap().get(customMessageKey);
        if(message == null){
            if(isResolveResource)
                return context.getResources().getString(res, formatArgs);
        }else{
            // Custom messages use {…} placeholders filled in order from formatArgs. After each
            // replacement, scanning resumes right after the inserted text, so values are never
            // scanned again. An argument whose string form is "null", a null argument included,
            // removes its placeholder. Example: "{0} records selected" with 5 gives "5 records
            // selected". Placeholders beyond the last argument stay.
            if(formatArgs != null && formatArgs.length > 0){
                StringBuilder formattedMessage = new StringBuilder(message);
                int startIndex = 0;
                int endIndex = 0;
                int count = 0;
                for(int i = 0; i < formattedMessage.length() && count < formatArgs.length; i++){
                    if(formattedMessage.charAt(i) == '{'){
                        startIndex = i;
                        endIndex = formattedMessage.indexOf("}", startIndex);
                        if(endIndex == -1)
                            break;
                        Object globalKey = formatArgs[count];
                        String value = String.valueOf(globalKey);
                        if ("null".equals(value)) {
                            formattedMessage.replace(startIndex, endIndex + 1, "");
                            value = "";
                        } else {
                            formattedMessage.replace(startIndex, endIndex + 1, value);
                        }
                        count++;
                        i = startIndex + value.length() - 1;
                    }
                }
                return formattedMessage.toString();
            }
            return message;
        }
        return null;
    }

    /**
     * Key under which the report's custom message map holds its own text for a string resource.
     * Some resources share a key, such as the single-record duplicate confirmation from the
     * listing and from the summary. An unmapped resource gives null.
     */
    private static String getCustomMessageKey(int res){
        if(res == R.string.recordlisting_message_confirmation_duplicateselectedonerecord || res == R.string.recordsummary_duplicate_confirmation)
            return "zc.viewlive.dupselrecconf";
        if(res == R.string.recordlisting_message_confirmation_duplicateselectedrecords)
            return "zc.viewlive.dupselrecsconf";
        if(res == R.string.recordlisting_message_confirmation_deleteselectedonerecord || res == R.string.recordsummary_deleteconfirmation)
            return "zc.viewlive.deleteselrecconf";
        if(res == R.string.recordlisting_message_confirmation_deleteselectedrecords)
            return "zc.viewlive.deleteselrecsconf";
        if(res == R.string.recordsummary_label_deleting)
            return "zc.viewlive.deleteinfo";
        if(res == R.string.recordsummary_label_duplicating)
            return "zc.viewlive.duplicateinfomsg";
        if(res == R.string.recordlisting_bulkselection_norecords)
            return "zc.viewedit.norecordselect";
        if(res == R.string.recordlisting_bulkselection_recordsselected)
            return "zc.mobile.bulkaction.recordssel";
        if(res == R.string.recordlisting_bulkselection_recordselected)
            return "zc.mobile.bulkaction.recordsel";
        if(res == R.string.commonerror_norecords)
            return "zc.viewlive.norecords";
        if(res == R.string.recordsummary_delete_successmessage)
            return "zc.alertmsg.recdeleted";
        if(res == R.string.recordlisting_bulkdelete_successmessage)
            return "zc.alertmsg.recordsdeleted";
        if(res == R.string.recordsummary_duplicate_successmessage)
            return "zc.viewlive.duplicatemsg";
        if(res == R.string.recordlisting_bulkduplicate_successmessage)
            return "zc.viewlive.recsduplicated";
        if(res == R.string.recordlisting_action_export_label_exportallrecords)
            return "zc.viewlive.exportallrecords";
        if(res == R.string.ui_label_export)
            return "zc.viewlive.exportdata";
        if(res == R.string.recordlisting_action_export_label_exportselectedrecords)
            return "zc.mobile.export.selectedrecords";
        if(res == R.string.recordlisting_htmlinline_footer_label_loadmorerecords)
            return "zc.mobile.reportembed.loadmorerecords";
        if(res == R.string.kanban_drop_recordupdate_failed)
            return "zc.mobile.kanbanreport.updaterecordfailledondrag";
        if(res == R.string.downloadsoffline_message_saveofflineactiondialog)
            return "zc.mobile.offline.download.confirmmsg.singular";
        if(res == R.string.downloadsoffline_message_saveofflineactionmorethanonerecorddialog)
            return "zc.mobile.offline.download.confirmmsg";
        return null;
    }

    /**
     * Told true when the PDF download starts and false when it ends, whether it succeeded or
     * failed.
     */
    public interface PrintNetworkCallback {
        void showOrHideLoader(boolean showLoader);
    }

    /**
     * Single-record form, passed on as a one-element list.
     */
    public static void fetchPdfFileAndShowPrintScreen(ZCBaseActivity activity,ZCReport zcReport, String recordId, PrintNetworkCallback printNetworkCallback, PrintCallback printCallback) {
        fetchPdfFileAndShowPrintScreen(activity, zcReport, Collections.singletonList(recordId), printNetworkCallback, printCallback);
    }

     /**
      * Downloads the record PDF into the cache folder report_pdf_cache and opens the system print
      * screen with it. Several IDs use the multi-record PDF URL and a file name ending in
      * __selected-records.pdf. One ID uses the single-record URL with the report's print template
      * flag and a name ending in __recordId.pdf. The list must hold at least one ID.
      */
     public static void fetchPdfFileAndShowPrintScreen(ZCBaseActivity activity,ZCReport zcReport, List recordIdsList, PrintNetworkCallback printNetworkCallback, PrintCallback printCallback) {
        printNetworkCallback.showOrHideLoader(true);
         String fileName = null;

        URLPair urlPairForDownloadingPDF;
        ZOHOCreatorReportUtil creatorReportUtil = ZOHOCreatorReportUtil.INSTANCE;
         if(recordIdsList.size()>1)
         {
             urlPairForDownloadingPDF=creatorReportUtil.getPrintPDFDownloadURLForMultipleRecords(zcReport.getZCApp(),zcReport.getComponentLinkName(),recordIdsList);
             fileName =  zcReport.getAppOwner()+"__"+zcReport.getAppLinkName()+"__"+zcReport.getComponentLinkName()+"__"+"selected-records.pdf";
         }else
         {
             String recordId = (String) recordIdsList.get(0);
             urlPairForDownloadingPDF=creatorReportUtil.getRecordPDFDownloadURL(zcReport.getZCApp(),zcReport.getComponentLinkName(),zcReport.isPrintTemplate(), recordId, ZCActionType.PRINT);
             fileName =  zcReport.getAppOwner()+"__"+zcReport.getAppLinkName()+"__"+zcReport.getComponentLinkName()+"__"+ recordId+".pdf";
         }
        File pdfCacheFolder = new File(activity.getCacheDir(), "report_pdf_cache");
        final File pdfFile = new File(pdfCacheFolder, fileName);
        FileDownloader pdfDownloader = new FileDownloader(urlPairForDownloadingPDF, pdfCacheFolder.getAbsolutePath(), fileName);
        pdfDownloader.setCreatorServiceDownload(true);
        pdfDownloader.setFileDownloadStatusListener(new FileDownloader.FileDownloadStatusListener() {
            @Override
            public void onDownloadComplete() {
                // Any error while opening the print screen is caught, so the loader is still
                // hidden.
                try {
                    setSettingsToZCPrintDocumentAdapterNew(activity, null, zcReport.getComponentName(), pdfFile.getAbsolutePath(), printCallback);
                } catch (Throwable ex) {
                    ex.getMessage();
                }
                onFinished();

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                onFinished();
            }

            private void onFinished(){
                printNetworkCallback.showOrHideLoader(false);

            }
        });
        pdfDownloader.startDownload();
    }


    /**
     * Downloads one record's PDF into the same cache folder and reports through livedata. Success
     * carries the File; an error carries a ZCException with code 2 and the error message.
     * postValue is used because it may be called from any thread.
     */
    public static void  fetchPdfFile(Context context, ZCReport zcReport, String recordId, final MutableLiveData livedata, final AsyncProperties asyncProperties) {
        String fileName = null;

        URLPair urlPairForDownloadingPDF;
        ZOHOCreatorReportUtil creatorReportUtil = ZOHOCreatorReportUtil.INSTANCE;

        urlPairForDownloadingPDF=creatorReportUtil.getRecordPDFDownloadURL(zcReport.getZCApp(), zcReport.getComponentLinkName(), false, recordId, null);
        fileName =  zcReport.getAppOwner()+"__"+zcReport.getAppLinkName()+"__"+zcReport.getComponentLinkName()+"__"+recordId+".pdf";

        File pdfCacheFolder = new File(context.getCacheDir(), "report_pdf_cache");
        final File pdfFile = new File(pdfCacheFolder, fileName);
        FileDownloader pdfDownloader = new FileDownloader(urlPairForDownloadingPDF, pdfCacheFolder.getAbsolutePath(), fileName);
        pdfDownloader.setCreatorServiceDownload(true);
        pdfDownloader.setFileDownloadStatusListener(new FileDownloader.FileDownloadStatusListener() {
            @Override
            public void onDownloadComplete() {
                livedata.postValue(Resource.Companion.success(pdfFile, asyncProperties));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                livedata.postValue(Resource.Companion.failure(new ZCException(errorMessage, 2), asyncProperties));

            }

        });
        pdfDownloader.startDownload();
    }

    /**
     * Asks for print settings, then prints printUrl with the given media size. When printing all
     * records, the caller's records list is cleared and refilled from getRecords, so it must be
     * mutable. Each tap on the checkbox flips isPageNumberShown.
     */
    public static void showPrintSettingsDialog(final ZCBaseActivity activity, final ZCReport zcReport, final List records, boolean isPrintAllRecords, final PrintAttributes.MediaSize mediaSize, final String printUrl) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.recordlisting_action_print_label_settingstitle);
        String[] settingsItems = {activity.getResources().getString(R.string.recordlisting_action_print_settings_showrecordnumber)};
        if (isPrintAllRecords) {
            records.clear();
            records.addAll(getRecords(zcReport));
        }
        final boolean[] isPageNumberShown = {false};
        alertDialogBuilder.setMultiChoiceItems(settingsItems, null, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                isPageNumberShown[0] = !isPageNumberShown[0];
            }
        });
        alertDialogBuilder.setPositiveButton(activity.getResources().getString(R.string.ui_label_print), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setSettingsToZCPrintDocumentAdapterNew(activity, mediaSize, zcReport.getComponentName(), printUrl, null);
            }
        });
        alertDialogBuilder.setNegativeButton(activity.getResources().getString(R.string.ui_label_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        int themeTextColor = ZCBaseUtilKt.INSTANCE.getThemeTextColor(activity);
        // Button colors are set after show because the buttons exist only then.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeTextColor);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeTextColor);
        ZCBaseUtil.customizeTextInAlertDialog(alertDialog, activity);
    }

    /**
     * Starts a print job through the system PrintManager of the activity's primary base context.
     * The job is named after the app with a trailing line break, and the media size defaults to
     * ISO A4 when none is given. The adapter gets the job title and the URL or file path to print.
     */
    public static void setSettingsToZCPrintDocumentAdapterNew(ZCBaseActivity activity, PrintAttributes.MediaSize mediaSize, String jobTitle, String url, PrintCallback printCallback) {
        // Get a print manager instance
        PrintManager printManager = (PrintManager) activity.getPrimaryBaseContext().getSystemService(Context.PRINT_SERVICE);
        String jobName = activity.getString(R.string.ui_label_appname)+ "\n";
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        if(mediaSize == null)
            builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
        else
            builder.setMediaSize(mediaSize);
        printManager.print(jobName, new ZCPrintDocumentAdapterNew(activity, jobTitle, url, printCallback), builder.build());
    }

    /**
     * New ZCCustomTextView with the given color, style, gravity and text; textSize is in sp.
     */
    public static ZCCustomTextView createNewCustomTextView(Context context, int textColor, ZCCustomTextStyle zcCustomTextStyle, int gravity, String text, int textSize) {
        ZCCustomTextView zcCustomTextView = new ZCCustomTextView(context, null);
        zcCustomTextView.setTextColor(textColor);
        zcCustomTextView.setTextStyle(zcCustomTextStyle);
        zcCustomTextView.setGravity(gravity);
        zcCustomTextView.setText(text);
        zcCustomTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return zcCustomTextView;
    }

    /**
     * Concatenates the items' string forms. With typeOfListString true, the separator follows
     * every item including the last; otherwise it goes only between items. For [a, b] and ", "
     * that gives "a, b, " or "a, b". Null or empty gives empty text.
     */
    public static String getListAsString(List arrayList, String separatorValue, boolean typeOfListString) {
        String value = "";
        if(arrayList!=null && arrayList.size()>0) {
            for(int i = 0 ; i<arrayList.size();i++)
            {
                value+= arrayList.get(i);
                if(typeOfListString) {
                    value += separatorValue;
                } else {
                    if (i != arrayList.size()-1)
                        value += separatorValue;
                }
            }
        }
        return value;
    }

    /**
     * Action for the screen's navigation menu. A list report that is empty with no search, filter,
     * grouping or sorting gets its own popup list, with the first action revealed. The list holds
     * Add when the report and HTML tag allow it or an offline form exists, plus the
     * mobile-specific actions when there is no offline form. Any other report uses its own
     * navigation action, and a null report gives a do-nothing action.
     */
    public static ZCRecordAction getNavigationMenuAction(final ZCReport zcReport, ZCHtmlTag htmlTag, boolean isOfflineMode, Context mContext){
        ZCRecordAction globalMenuAction = new ZCRecordAction(ZCRecordActionType.DO_NOTHING);
        if(zcReport != null) {
            if (zcReport.isListReportComponent() && ZCViewUtil.isNoRecordsAvailableWithoutCriteria(zcReport)) {
                if ((zcReport.isAddAllowed() && ZCReport.Companion.canAddZCAction(htmlTag, ZCActionType.ADD)) || zcReport.getOfflineFormLinkName() != null) {
                    ZCAction zcAction = new ZCAction(ZCActionType.ADD, mContext.getResources().getString(R.string.ui_label_add), "78900000000101");
                    globalMenuAction.getActions().add(zcAction);
                }

                if(zcReport.getOfflineFormLinkName() == null){
                    ZCReport.Companion.addMobileSpecificActions(zcReport, globalMenuAction,ZCBaseUtil.isNetworkAvailable(mContext), false);
                }

                globalMenuAction.setRecordActionType(ZCRecordActionType.SHOW_LIST_OF_ACTIONS_IN_POPUP);
                globalMenuAction.setRevealFirstAction(true);
            } else {
                globalMenuAction = zcReport.getNavigationMenuAction();
            }
            // In offline mode, the offline and online toggles, push notification toggles and
            // send-as-link are removed from the list itself; i-- keeps the index on the item that
            // moved into the removed slot.
            if(isOfflineMode && globalMenuAction != null && globalMenuAction.getActions() != null){
                List zcActionsList = globalMenuAction.getActions();
                for(int i = 0; i < zcActionsList.size(); i++) {
                    ZCActionType actionType = ((ZCAction) zcActionsList.get(i)).getType();
                    if(actionType.equals(ZCActionType.SAVE_OFFLINE)
                            || actionType.equals(ZCActionType.REMOVE_OFFLINE)
                            || actionType.equals(ZCActionType.GO_OFFLINE)
                            || actionType.equals(ZCActionType.GO_ONLINE)
                            || actionType.equals(ZCActionType.ENABLE_PUSH_NOTIFICATION)
                            || actionType.equals(ZCActionType.DISABLE_PUSH_NOTIFICATION)
                            || actionType.equals(ZCActionType.SEND_AS_LINK)){
                        zcActionsList.remove(i);
                        i--;
                    }
                }
            }
        }
        return globalMenuAction;
    }

    /**
     * Lets a caller decide whether a media file downloaded from url may be opened right away.
     */
    public interface OnPostSummaryFileDownloadActionsHelper {
        boolean canExecuteOpenActionForMediaFileOnDownloadCompletion(String url);
    }

    /**
     * Rewrites image sources in a subform value's HTML. Null gives empty text. The value comes
     * back unchanged when updateSrcValue is false or it lacks the exact text "<img src=" or "<img
     * src = " before a quote. Each img with a src gets a source from
     * getModifiedSourceValueForSubform, auto width and height, and a style capping both sides at
     * maxsizeForInlineImage pixels ahead of any existing style. For 200 and border:0 the style
     * becomes max-width:200px; max-height:200px;border:0.
     */
    public static String getFileUploadUrlForSubformImageValue(String htmlValue, final ZCReport mReport, final ZCDatablock mDatablock, final ZCRecord mRecord, final ZCColumn zcColm, int maxsizeForInlineImage, boolean updateSrcValue){

        if(htmlValue == null)
            return  "";
        if(!updateSrcValue || (!htmlValue.contains("<img src = \"") && !htmlValue.contains("<img src=\"")))
            return htmlValue;

        Document doc = Jsoup.parse(htmlValue);
        final Elements tempList = doc.select("img"); // get all Img tags.
        for (Element temp : tempList) {
            if(temp.hasAttr("src")){
                String imgRelativeSourceUrl = temp.attr("src");
                imgRelativeSourceUrl = ZCReportUIUtil.INSTANCE.getModifiedSourceValueForSubform(mReport, mDatablock, mRecord, zcColm, imgRelativeSourceUrl);
                temp.attr("src", imgRelativeSourceUrl);
                temp.attr("height",  "auto");
                temp.attr("width",  "auto");

                String style = temp.attr("style");
                String styleForMobile =  "max-width:"+maxsizeForInlineImage+"px; max-height:"+maxsizeForInlineImage+"px;";
                if(style != null && !style.isEmpty())
                    styleForMobile += style;

                temp.attr("style", styleForMobile);
            }
        }
        // Document.toString gives the whole document, including the html, head and body wrappers
        // jsoup adds.
        return doc.toString();
    }

    /**
     * Parses value as a color, giving defaultColor when it cannot be parsed.
     */
    public static int getColorCodeForString(String value, int defaultColor){
        return ZCBaseUtilKt.INSTANCE.parseColorOrDefault(defaultColor, value);
    }

    /**
     * Collects the image fields used in the quick view layout once per report; a list already set
     * is kept as it is.
     */
    public static void setImageFieldLinkNamesForQuickView(ZCReport zcReport, View viewElement) {
        if(zcReport.getImageFieldLinkNamesInQuickView() == null) {
            List<String> imageFieldLinkNamesList = new ArrayList<>();
            addImageFieldLinkNamesFromView(zcReport, imageFieldLinkNamesList, viewElement);
            zcReport.setImageFieldLinkNamesInQuickView(imageFieldLinkNamesList);
        }
    }

    /**
     * Walks the view tree depth-first. LinearLayout, FrameLayout and ImageView nodes are checked
     * for field_names_tag text containing ${linkName}. The link name is added when the report
     * column is an image or multi-image field. Only the first placeholder in a tag is read, and a
     * field tagged on two views is added twice. Every ViewGroup's children are visited.
     */
    private static void addImageFieldLinkNamesFromView(ZCReport zcReport, List<String> resultList, View rootView) {
        if(rootView instanceof LinearLayout || rootView instanceof FrameLayout || rootView instanceof ImageView){
            Object tag = rootView.getTag(R.id.field_names_tag);
            if(rootView instanceof CustomImageView || rootView instanceof ZMLElementLayout){

            }
            if(tag != null && tag instanceof String){
                String text = (String) tag;
                if (text.contains("${")
                        && text.contains("}")) {
                   String linkName = text.substring(text.indexOf("${") + 2, text.indexOf("}"));
                    ZCColumn column = zcReport.getColumn(linkName);
                    if(column != null && (ZCFieldType.IMAGE.equals(column.getType()) || ZCFieldType.IMAGE_MULTI_FILE.equals(column.getType()))){
                        resultList.add(linkName);
                    }
                }
            }
        }
        if(rootView instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup) rootView;
            int childCount = viewGroup.getChildCount();
            for(int i=0; i < childCount; i++){
                View childAt = viewGroup.getChildAt(i);
                addImageFieldLinkNamesFromView(zcReport, resultList, childAt);
            }
        }
    }

    /**
     * Ripple over content in rippleColor. With asCircle an oval mask limits it to a circle.
     * Without a mask the ripple follows the content, or is unbounded when content is null.
     */
    public static Drawable getCircleSelector(int rippleColor, boolean asCircle, Drawable content) {
        Drawable mask = null;
        if (asCircle) {
            mask = getGradientDrawable(Color.WHITE, GradientDrawable.OVAL, 0);
        }
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), content, mask);
    }

    /**
     * Ripple limited to a rounded rectangle with cornerRadius pixels; the mask's color never
     * shows, only its shape counts.
     */
    public static Drawable getRoundedSelector(int rippleColor, int cornerRadius, Drawable content) {
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), content, getGradientDrawable(Color.BLACK, GradientDrawable.RECTANGLE, cornerRadius));
    }

    /**
     * Joins the values of every value-based search condition in the report, separated by spaces,
     * and hands them to ZCBaseUtil.doZiaSearch; multi-value conditions add each value. Contains
     * Paris on one column and values a and b on another give "Paris a b". Nothing happens when the
     * installation check fails or no value is found.
     */
    public static void doZiaSearch(ZCReport zcViewAsReport) {
        if(ZCBaseUtil.assertZiaSearchAppInstallation() && zcViewAsReport != null) {
            List<ZCColumn> columns = zcViewAsReport.getColumns();
            StringBuilder searchKeyBuilder = new StringBuilder();
            for (ZCColumn column : columns) {
                ZCCondition condition = column.getCondition();
                if (condition != null && ZCCondition.Companion.isSearchValueBasedCondition(condition.getOperator())) {
                    if (ZCCondition.Companion.isMultipleValueSupportedOperator(condition.getOperator())) {
                        List<String> values = condition.getValues();
                        for (String value : values) {
                            if (searchKeyBuilder.length() > 0) {
                                searchKeyBuilder.append(" ");
                            }

                            searchKeyBuilder.append(value);
                        }
                    } else {
                        if (condition.getValue() != null) {
                            if (searchKeyBuilder.length() > 0) {
                                searchKeyBuilder.append(" ");
                            }

                            searchKeyBuilder.append(condition.getValue());
                        }
                    }

                }
            }

            if (searchKeyBuilder.length() > 0) {
                ZCBaseUtil.doZiaSearch(searchKeyBuilder.toString());
            }
        }
    }

    /**
     * Popup of actions for an email value: send, copy, share, add to contacts, and the cross-app
     * search when enabled. The chosen row is matched by its label text. The popup opens below the
     * view, or above it when it would reach past the navigation bar, never higher than the status
     * bar. A view at y 1800 with a 400 px popup, on a 2200 px screen with a 100 px bar, goes
     * above, since 2200 exceeds 2100.
     */
    public static void showEmailOnClickOptions(final Context context, final View valueView, final String emailAddress) {
        Resources resources = context.getResources();
        final List<String> menuOptions = new ArrayList<>();
        menuOptions.add(resources.getString(R.string.recordlisting_action_chooserdialog_label_sendmail));
        menuOptions.add(resources.getString(R.string.ui_label_copy));
        menuOptions.add(resources.getString(R.string.mapview_label_share));
        menuOptions.add(resources.getString(R.string.ui_label_addtocontacts));
        if (ZCBaseUtil.isZiaSearchEnabled()) {
            menuOptions.add(resources.getString(R.string.ziasearch_searchacrossapps));
        }

        final ListPopUpWindow lpw = new ListPopUpWindow(context, menuOptions, new ListPopUpWindow.Builder());
        lpw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lpw.dismiss();
                String menuOption = menuOptions.get(position);
                if(menuOption.equals(resources.getString(R.string.recordlisting_action_chooserdialog_label_sendmail))) {
                    ZCBaseUtil.startSendMailIntent(context, "", emailAddress, "");
                } else if(menuOption.equals(resources.getString(R.string.ui_label_copy))) {
                    ZCBaseUtil.copyToClipboard(context, emailAddress, null, resources.getString(R.string.common_clipboardcopy_toastmsg));
                } else if(menuOption.equals(resources.getString(R.string.mapview_label_share))) {
                    ZCBaseUtil.shareText(context, emailAddress);
                } else if(menuOption.equals(resources.getString(R.string.ui_label_addtocontacts))) {
                    ZCBaseUtil.startAddToContactsIntent(context, emailAddress, "");
                } else if(menuOption.equals(resources.getString(R.string.ziasearch_searchacrossapps))){
                    if(ZCBaseUtil.assertZiaSearchAppInstallation()) {
                        ZCBaseUtil.doZiaSearch(emailAddress);
                    }
                }
            }
        });

        int[] location = new int[2];
        valueView.getLocationInWindow(location);
        Point deviceSize = ZCBaseUtil.getDeviceSize(context);
        if(location[1] +  lpw.getPopupHeight() > (deviceSize.y - ZCBaseUtil.getNavigationBarHeight(context))){
            int yOffset = ZCBaseUtil.dp2px(8, context) - valueView.getPaddingTop(); //adding cover-offset
            lpw.showAtLocation(valueView, Gravity.NO_GRAVITY, location[0], Math.max(ZCBaseUtil.getStatusBarHeight(context), location[1] - lpw.getPopupHeight() - yOffset));
        } else {
            int yOffset = ZCBaseUtil.dp2px(8, context) - valueView.getPaddingBottom(); //adding cover-offset
            lpw.showAtLocation(valueView, Gravity.NO_GRAVITY, location[0], location[1] + valueView.getHeight() + yOffset);
        }
    }

    /**
     * True when this search is allowed for the report and at least one column has a value-based
     * condition; the getSearchCount check skips the loop when there is no search at all.
     */
    public static boolean canShowZiaSearchInReport(ZCReport zcReport) {
        if(zcReport != null && ZCReportUIUtil.INSTANCE.isZiaSearchAllowed(zcReport) && ZCViewUtil.getSearchCount(zcReport) > 0){
            for(ZCColumn column : zcReport.getColumns()) {
                if (column.getCondition() != null && ZCCondition.Companion.isSearchValueBasedCondition(column.getCondition().getOperator())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * In dark mode, a mutated copy of the button background tinted with the theme's primary color,
     * so the shared resource is left untouched; otherwise the footer's own background. Either way
     * it is wrapped in a rounded ripple.
     */
    public static Drawable getZiaSearchButtonRipple(Context context, View footerView) {
        Drawable content;
        if(ZCBaseUtilKt.INSTANCE.isDarkModeApplied(context)){
            int primaryColor = ContextExtensionsKt.findTheme(context).getColorPrimary();
            content = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.zia_search_button_bg).mutate();
            ((GradientDrawable) content).setTint(primaryColor);
        } else {
            content = footerView.getBackground();
        }
        return getRoundedSelector(context.getResources().getColor(R.color.zia_search_button_ripple),
                (int) context.getResources().getDimension(R.dimen.zia_search_button_corner_radius), content);
    }

    /**
     * Footer with a centered search button that runs doZiaSearch for the report.
     * setOnClickListener(null) still marks the container clickable, so taps on its empty area stop
     * there.
     */
    public static View getZiaSearchFooterView(final Context context, final ZCReport report) {
        FrameLayout footerViewContainer = new FrameLayout(context);
        footerViewContainer.setOnClickListener(null);

        View footerView = LayoutInflater.from(context).inflate(R.layout.zia_search_button_layout, footerViewContainer, false);
        if(footerView instanceof TextView){
            ((TextView) footerView).setTextColor(ZCBaseUtilKt.INSTANCE.getThemeTextColor(context));
        }
        footerView.setBackground(getZiaSearchButtonRipple(context, footerView));

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doZiaSearch(report);
            }
        });

        footerViewContainer.addView(footerView);
        ((FrameLayout.LayoutParams)footerView.getLayoutParams()).gravity = Gravity.CENTER;
        return footerViewContainer;
    }

    /**
     * Set while the bulk submission list is shown: its swipe rows then open their menu without a
     * report behind them (SwipeMenuLayout reads it).
     */
    private static boolean isFromBulkSubmissionListView = false;

    public static boolean isFromBulkSubmissionListView() {
        return isFromBulkSubmissionListView;
    }

    public static void setFromBulkSubmissionListView(boolean fromBulkSubmissionListView) {
        isFromBulkSubmissionListView = fromBulkSubmissionListView;
    }

    /**
     * Runs a record action picked on a row (swipe, tap, long press) through the report screen's
     * action handler, for that record. The positions and the list tell the screen which row it
     * was; the handler asks the screen to close the row's menu (doCloseMenu).
     */
    public static void executeAction(Activity activity, ZCFragment zcFragment, ZCAction zcAction, ZCRecord zcRecord, int recordPosition, int groupPosition, int positionOfRecordInGroup, SwipeMenuListView listView, ZCReport zcReport, boolean isReportLevelAction, ZCViewInterface zcViewInterface) {
        ReportActionHandler actionHandler = getRecordActionHandler(activity, zcFragment, zcReport, recordPosition, zcViewInterface);
        // Without a record the action runs as a report-level action; otherwise it runs for that
        // record.
        if (zcRecord == null) {
            actionHandler.executeAction(zcAction);
        } else {
            actionHandler.executeAction(zcAction, zcRecord);
        }
    }

    /**
     * The same, for a row's single custom action run on tap (isSingleCustomActionOnTap): the
     * handler's custom action path asks for the action's confirmation itself.
     */
    public static void executeAction(Activity activity, ZCFragment zcFragment, ZCAction zcAction, ZCRecord zcRecord, int recordPosition, int groupPosition, int positionOfRecordInGroup, SwipeMenuListView listView, ZCReport zcReport, boolean isReportLevelAction, ZCViewInterface zcViewInterface, boolean isSingleCustomActionOnTap) {
        // Runs through the same handler path as the overload above.
        executeAction(activity, zcFragment, zcAction, zcRecord, recordPosition, groupPosition, positionOfRecordInGroup, listView, zcReport, isReportLevelAction, zcViewInterface);
    }

    /**
     * Lists a row's record actions from firstVisibleAction on in a dialog; the one picked runs for
     * the record through the report screen's action handler.
     */
    public static void setMoreActionsDialog(Activity activity, ZCFragment zcFragment, ZCRecordAction recordAction, ZCRecord zcRecord, int firstVisibleAction, int recordPosition, int groupPosition, int positionOfRecordInGroup, SwipeMenuListView listView, ZCReport zcReport, boolean isReportLevelAction, ZCViewInterface zcViewInterface) {
        ReportActionHandler actionHandler = getRecordActionHandler(activity, zcFragment, zcReport, recordPosition, zcViewInterface);
        // The dialog and its action list come from ZCReportUIUtil, which runs the picked action
        // with this handler.
        ZCReportUIUtil.INSTANCE.setMoreActionsDialog(activity, zcReport, actionHandler, recordAction, zcRecord, firstVisibleAction);
    }

    /**
     * Fills a record row made from the report's quick view layout (RecordItemLayoutBuilder) with
     * the record's values; links in it act through the container screen's action handler.
     */
    public static void setRecordValuesForViews(View view, ZCRecord zcRecord, Context context, ZCFragment containerFrag, Fragment detailViewFragment, boolean isRecycledView, ZCReport zcReport) {
        // The context may be a wrapper, so the activity is unwrapped first; -1 is passed as the
        // record position.
        Activity activity = ZCBaseUtilKt.unwrapContextForActivity(context);
        ZCViewInterface zcViewInterface = containerFrag instanceof ZCViewInterface ? (ZCViewInterface) containerFrag : null;
        ReportActionHandler actionHandler = getRecordActionHandler(activity, containerFrag, zcReport, -1, zcViewInterface);
        QuickViewZmlLayoutBuilder binder = new QuickViewZmlLayoutBuilder(context, zcReport, actionHandler,
                new com.zoho.creator.ui.report.base.quickview.RecordItemLayoutBuilder(context, zcReport, 1, null));
        // The layout is prepared before the record's values are set into it.
        binder.prepareRecordItemLayout(view);
        binder.setRecordValuesForViews(view, zcRecord, null, zcReport);
    }

    /**
     * The action handler for a report screen's rows. The screen (the fragment, the view
     * interface's fragment or the activity) is its client when it runs report actions itself
     * (ReportActionClientUIHelper); otherwise the actions go to the screen's task through its
     * view interface.
     */
    private static ReportActionHandler getRecordActionHandler(Activity activity, ZCFragment zcFragment, ZCReport zcReport, int recordPosition, ZCViewInterface zcViewInterface) {
        // The client is chosen in this order: the fragment, the view interface's fragment, the
        // activity. The fallback client is used only when none of them implements
        // ReportActionClientUIHelper.
        ReportActionClientUIHelper client = null;
        if (zcFragment instanceof ReportActionClientUIHelper) {
            client = (ReportActionClientUIHelper) zcFragment;
        } else if (zcViewInterface != null && zcViewInterface.getFragment() instanceof ReportActionClientUIHelper) {
            client = (ReportActionClientUIHelper) zcViewInterface.getFragment();
        } else if (activity instanceof ReportActionClientUIHelper) {
            client = (ReportActionClientUIHelper) activity;
        }
        if (client == null) {
            client = new ViewInterfaceActionClient(zcViewInterface, recordPosition);
        }
        ZCComponent component = zcViewInterface != null ? zcViewInterface.getZCComponent() : null;
        // activity must be a ZCBaseActivity, since it is cast to one.
        return new ReportActionHandler((ZCBaseActivity) activity, zcFragment, component, zcReport, client, null);
    }

    /**
     * Runs a row's record action in the screen's own task, in the states the report screens
     * (map, kanban, calendar, record summary) take through setStateAndStartAsyncTask: 3 delete,
     * 4 duplicate, 13 custom action.
     */
    private static class ViewInterfaceActionClient implements ReportActionClientUIHelper {
        private final ZCViewInterface zcViewInterface;
        private final int recordPosition;

        ViewInterfaceActionClient(ZCViewInterface zcViewInterface, int recordPosition) {
            this.zcViewInterface = zcViewInterface;
            this.recordPosition = recordPosition;
        }

        @Override
        public void executeReportActionAsync(ZCAction action) {
            // Report-level actions need a screen client, so this fallback refuses them.
            throw new UnsupportedOperationException("Report action " + action.getType() + " needs the report screen");
        }

        @Override
        public void executeReportActionAsync(ZCAction action, List<ZCRecord> records) {
            // Only the first record is used. Its ID and the row position go into the parameters,
            // along with the custom action's ID and workflow link name.
            int state;
            if (action.getType() == ZCActionType.DELETE) {
                state = 3;
            } else if (action.getType() == ZCActionType.DUPLICATE) {
                state = 4;
            } else if (action.getType() == ZCActionType.CUSTOM_ACTION) {
                state = 13;
            } else {
                throw new UnsupportedOperationException("Record action " + action.getType() + " needs the report screen");
            }
            // Without a view interface there is no screen to hand the task to.
            if (zcViewInterface == null) {
                throw new IllegalStateException("No report screen to run " + action.getType());
            }
            ZCViewInterface.ViewInterfaceMethodParam param = new ZCViewInterface.ViewInterfaceMethodParam();
            param.recordPosition = recordPosition;
            param.recordId = records.get(0).getRecordId();
            param.customActionId = action.getCustomActionId();
            param.customActionLinkName = action.getWorkflowLinkName();
            zcViewInterface.setStateAndStartAsyncTask(state, param);
        }

        @Override
        public void showOptionForBulkSelection(ZCAction action) {
            // Bulk selection also needs a screen client.
            throw new UnsupportedOperationException("Bulk selection needs the report screen");
        }
    }
}
