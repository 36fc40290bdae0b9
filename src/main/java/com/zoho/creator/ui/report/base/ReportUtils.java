/*
 * Supplies static helpers that report screens call to do several jobs: build and label record
 * actions, offer and describe search operators, and render field values as styled, clickable text.
 * They also make ripples, badges and dialogs, and start printing, PDF download, export, map and
 * search hand-offs. Search criteria travel as text in one line format: saveSearchHistory writes
 * each filled field through appendCriteriaText, and restoreSearchCriteria reads it back through
 * parseSearchCriteria, so writer and parser must change together. Shared state is static:
 * calendarListeners maps a formatter key to the calendar screens that refreshCalendarViews
 * updates, and executeAsyncTask sets ZCBaseUtil's global loader fields before starting its task.
 */
package com.zoho.creator.ui.report.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import android.view.ViewPropertyAnimator;
import androidx.core.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.app.LayoutConfig;
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCCondition;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.GlideImageGetter;
import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCSecureBottomSheetDialogFragment;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper;
import com.zoho.creator.ui.report.calendarreport.CalendarEventsListActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zoho.creator.framework.model.components.form.ZCFieldType;
import unnamed.ClickableUrlSpan;
import unnamed.CrmRecordCallback;
import unnamed.ThemeHolder;
import unnamed.PrintAdapter;
import unnamed.ReportViewModel;
import unnamed.AppHelper;
import unnamed.EventType;
import unnamed.ClickHandler;
import unnamed.HtmlImageGetter;
import unnamed.CreatorApiClient;
import unnamed.PrintClickListener;
import unnamed.RecyclerDrawableSpan;
import unnamed.TreeNode;
import unnamed.FileDownloadHandler;
import unnamed.UrlSpanHandler;
import unnamed.NameValuePair;
import unnamed.CategorizedView;
import unnamed.ModuleRegistry;
import unnamed.ViewAndMathUtils;
import unnamed.ReportListener;
import unnamed.AsyncCallback;
import unnamed.FieldInfo;
import unnamed.LinkSpan;
import unnamed.CalendarDataGuard;
import unnamed.ActionList;
import unnamed.LoginSession;
import unnamed.ApiCalls;
import unnamed.PrintCallback;
import unnamed.HttpRequest;
import unnamed.FieldTypeUtil;
import unnamed.LoadUrlEvent;
import unnamed.CalendarSelectionState;
import unnamed.TagInfo;
import unnamed.RecordActionType;
import unnamed.ActionLogger;
import unnamed.AppDetails;
import unnamed.IntentActionCallback;
import unnamed.ExportSheet;
import unnamed.DatePickerViewModel;
import unnamed.Autofilter;
import unnamed.ColorUtils3;
import unnamed.AutofilterOption;
import unnamed.DrawableWithTask;
import unnamed.Environment2;
import unnamed.HtmlSpanRenderer;
import unnamed.XmlElementInfo;
import unnamed.FormField2;
import unnamed.PdfCallback;
import unnamed.SupportInfo;
import unnamed.DemoUser;
import unnamed.OpenTarget;
import unnamed.ServiceLocator;
import unnamed.FormField3;
import unnamed.ColumnPosition;
import unnamed.StringFormatter;
import unnamed.ApiRequestHelper;
import unnamed.Action;
import unnamed.DismissOnClickListener;
import unnamed.FieldSource;
import com.zoho.creator.ui.report.base.interfaces.CalendarReportInterface;
import unnamed.Environment3;
import unnamed.FieldFormatter;
import unnamed.EventCalendar;
import unnamed.ToastUtil;
import unnamed.MapReportData;
import unnamed.AnimationListener;
import unnamed.ActionInfo;
import unnamed.ActionHandler6;
import unnamed.BottomSheetExport;
import androidx.appcompat.app.AlertDialog;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly and
 * every helper is reached through the class name.
 */
public abstract class ReportUtils {
    public static boolean dialogShowing;
    public static boolean refreshPending;
    public static final ArrayList pendingRequests = new ArrayList<>();
    /**
     * Keyed by the string a formatter's valueProvider returns; each value is a Set of
     * ReportListener objects that refreshCalendarViews walks and casts to
     * CalendarEventsListActivity. Being static, it is shared by every caller in the process.
     */
    public static final HashMap calendarListeners = new HashMap<>();

    /**
     * Returns the action list for a record listing. In grouped mode with nothing to show or
     * refine, it builds a fresh popup list holding Add and the mobile-only actions. Otherwise it
     * returns the formatter's cachedActions, which may be null. With filterOffline set, offline,
     * push-notification and send-as-link entries are stripped from whichever list came back.
     */
    public static ActionList buildRecordActions(FieldFormatter fieldFormatter, ActionHandler6 actionHandler, boolean filterOffline, Context context) {
        ActionList actionList = new ActionList(RecordActionType.DO_NOTHING);
        boolean groupedMode = fieldFormatter.isGroupedMode();
        int i = 0;
        // The fresh list is built only when all five counts are zero: no record items, no filled
        // search field, no filter-group entry, no attachment and no related item. Any one of them
        // being present falls through to the cached list.
        if (groupedMode && getRecordItems(fieldFormatter).size() <= 0 && countFilledFields(fieldFormatter) == 0 && countSectionGroups(fieldFormatter) == 0 && countAttachments(fieldFormatter) == 0 && countFilters(fieldFormatter) == 0) {
            // Reads as (allowAdd && canAddZCAction) || pendingAction != null, so a pending action
            // alone is enough to offer Add even when adding is otherwise off.
            if (fieldFormatter.allowAdd && ZCReport.Companion.canAddZCAction(actionHandler, ZCActionType.ADD) || fieldFormatter.pendingAction != null) {
                ActionInfo actionInfo = new ActionInfo(ZCActionType.ADD, context.getResources().getString(R.string.ui_label_add), "78900000000101");
                actionList.actions.add(actionInfo);
            }
            // Mobile-specific actions are added only when no action is pending; the current
            // network availability is passed along with false as the last argument.
            if (fieldFormatter.pendingAction == null) {
                ZCReport.Companion.addMobileSpecificActions(fieldFormatter, actionList, ZCBaseUtil.isNetworkAvailable(context), false);
            }
            actionList.setDisplayMode(RecordActionType.SHOW_LIST_OF_ACTIONS_IN_POPUP);
            actionList.showAsPopup = true;
        } else {
            // No copy is made here: the caller gets the same list object the formatter holds, so
            // the offline filtering below removes entries from the formatter's own action list.
            actionList = fieldFormatter.cachedActions;
        }
        if (filterOffline && actionList != null) {
            ArrayList actions = actionList.actions;
            if (actions != null) {
                for (; i < actions.size(); i++) {
                    ZCActionType type = ((ActionInfo) actions.get(i)).type;
                    if (type.equals(ZCActionType.SAVE_OFFLINE) || type.equals(ZCActionType.REMOVE_OFFLINE) || type.equals(ZCActionType.GO_OFFLINE) || type.equals(ZCActionType.GO_ONLINE) || type.equals(ZCActionType.ENABLE_PUSH_NOTIFICATION) || type.equals(ZCActionType.DISABLE_PUSH_NOTIFICATION) || type.equals(ZCActionType.SEND_AS_LINK)) {
                        // Removing shifts later entries down by one, and the i-- keeps the next
                        // entry from being skipped. Example: with types EDIT, SAVE_OFFLINE,
                        // GO_OFFLINE, removing index 1 moves GO_OFFLINE to 1; i becomes 0, and the
                        // loop increment brings it back to 1 to test it.
                        actions.remove(i);
                        i--;
                    }
                }
            }
        }
        return actionList;
    }

    /**
     * Styles the first text.length() characters of builder with the field's colors, typeface,
     * underline and strikethrough, all using the caller's span flags. The builder must hold at
     * least text.length() characters, because setSpan throws when a span ends past the builder's
     * length. A background span is always added, even when the field's background color is
     * transparent.
     */
    public static void applyTextStyleSpans(SpannableStringBuilder builder, String text, FormField2 formField2, Context context, boolean useDefaultColor, int defaultColor, int flags) {
        BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(formField2.getBackgroundColor());
        ForegroundColorSpan foregroundSpan = formField2.hasForegroundColor() ? new ForegroundColorSpan(formField2.getForegroundColor())
                : new ForegroundColorSpan(context.getColor(R.color.detail_view_table_layout_field_value_text_color));
        // Foreground choice: the field's own color wins when it has one. Without it,
        // useDefaultColor selects defaultColor; otherwise the detail-view value text color
        // resource is used.
        builder.setSpan(useDefaultColor && !formField2.hasForegroundColor() ? new ForegroundColorSpan(defaultColor) : foregroundSpan, 0, text.length(), flags);
        builder.setSpan(backgroundSpan, 0, text.length(), flags);
        // Bold and italic are tested together first, so a field with both gets the single
        // bold-italic typeface rather than only one of the two styles.
        if (formField2.isBold() && formField2.isItalic()) {
            Typeface typeface = TypefaceManager.INSTANCE.getTypeface(context, ZCCustomTextStyle.BOLD_ITALIC);
            builder.setSpan(new CustomTypefaceSpan(null, typeface), 0, text.length(), flags);
        } else if (formField2.isBold()) {
            Typeface typeface = TypefaceManager.INSTANCE.getTypeface(context, ZCCustomTextStyle.BOLD);
            builder.setSpan(new CustomTypefaceSpan(null, typeface), 0, text.length(), flags);
        } else if (formField2.isItalic()) {
            Typeface typeface = TypefaceManager.INSTANCE.getTypeface(context, ZCCustomTextStyle.ITALIC);
            builder.setSpan(new CustomTypefaceSpan(null, typeface), 0, text.length(), flags);
        }
        if (formField2.isUnderlined()) {
            builder.setSpan(new UnderlineSpan(), 0, text.length(), flags);
        }
        if (formField2.isStrikethrough()) {
            builder.setSpan(new StrikethroughSpan(), 0, text.length(), flags);
        }
    }

    /**
     * Returns the items a report currently shows, chosen by the formatter's runtime type:
     * displayed calendar events, the children of a categorized view's tree, map items, or a
     * report's records. Any other type, or a categorized view without a tree, yields a new empty
     * list.
     */
    public static List getRecordItems(FieldFormatter fieldFormatter) {
        if (fieldFormatter instanceof CalendarSelectionState) {
            CalendarReportInterface calendarService = (CalendarReportInterface) ModuleRegistry.modulesByClass.get(CalendarReportInterface.class);
            CalendarSelectionState calendarState = (CalendarSelectionState) fieldFormatter;
            // getClass() is called only for its side effect: it throws a NullPointerException when
            // no CalendarReportInterface module is registered. The events then come from
            // CalendarEventsHelper using the current activity.
            calendarService.getClass();
            return com.zoho.creator.ui.report.calendarreport.CalendarEventsHelper.INSTANCE.getDisplayedEvents(calendarState, ZCBaseUtil.INSTANCE.getCurrentActivity());
        }
        if (fieldFormatter instanceof CategorizedView) {
            TreeNode categoryTree = ((CategorizedView) fieldFormatter).categoryTree;
            if (categoryTree != null) {
                return categoryTree.children;
            }
            return new ArrayList<>();
        }
        if (fieldFormatter instanceof MapReportData) {
            MapReportData mapReportData = (MapReportData) fieldFormatter;
            ArrayList items = mapReportData.items;
            // With filterByBounds set, only items whose latitude and longitude exactly equal the
            // map centre are kept. The comparison uses ==, so an item at 12.5, 77.25 matches only
            // a centre of exactly 12.5, 77.25.
            if (mapReportData.filterByBounds) {
                double centerLat = mapReportData.centerLat;
                double centerLng = mapReportData.centerLng;
                ArrayList arrayList = new ArrayList<>();
                for (FieldInfo fieldInfo : (ArrayList<FieldInfo>) items) {
                    if (fieldInfo.latitude == centerLat && fieldInfo.longitude == centerLng) {
                        arrayList.add(fieldInfo);
                    }
                }
                return arrayList;
            }
            return items;
        }
        if ((Object) fieldFormatter instanceof ZCReport) {
            return ((ZCReport) (Object) fieldFormatter).getRecords();
        }
        return new ArrayList<>();
    }

    /**
     * Builds a ripple tinted with color i over the given content drawable. The mask is an opaque
     * black rectangle (GradientDrawable shape 0) from createRoundedDrawable, with i2 as its third
     * argument; the mask's opaque area, not its color, bounds where the ripple shows.
     */
    public static RippleDrawable createRippleDrawable(int i, int i2, Drawable drawable) {
        return new RippleDrawable(ColorStateList.valueOf(i), drawable, createRoundedDrawable(-16777216, 0, i2));
    }

    /**
     * Builds the field list for the search screen from a copy of the formatter's fields, so
     * removals act on a new list, not on fieldFormatter.fields. Fields hidden from both search and
     * filter, text formulas and barcodes are dropped. The remaining fields get fresh copies of
     * their criteria and lose their location sub-columns. A null formatter gives an empty list.
     */
    public static ArrayList getSearchableFields(FieldFormatter fieldFormatter) {
        if (fieldFormatter == null) {
            return new ArrayList<>();
        }
        ArrayList list = FieldFormatter.copyFields(new ArrayList<>(fieldFormatter.fields));
        for (int i = 0; i < list.size(); i++) {
            FormField3 field = (FormField3) list.get(i);
            boolean visibleInSearch = field.visibleInSearch;
            ZCFieldType type = field.type;
            // This removal falls through to the shared i-- below, so the element that slid into
            // index i is examined next.
            if (!visibleInSearch && !field.visibleInFilter) {
                list.remove(i);
            } else {
                ZCFieldType formula = ZCFieldType.FORMULA;
                // Text formulas and barcodes are not offered for search
                if ((type != formula && field.baseType != formula || !"TEXT".equals(field.formulaReturnType)) && type != ZCFieldType.BARCODE) {
                    // The criterion is replaced by a copy from copyCriteria, so later edits to
                    // this field's criterion do not reach any other holder of the old TagInfo
                    // object.
                    TagInfo criteria = field.layout;
                    if (criteria != null) {
                        field.layout = copyCriteria(criteria);
                    }
                    if (hasSubColumns(field)) {
                        for (int j = 0; j < field.children.size(); j++) {
                            FormField3 subField = (FormField3) field.children.get(j);
                            // Latitude and longitude sub-columns are removed from the searchable
                            // sub-columns, and j-- keeps the loop on the sub-column that moves
                            // into slot j.
                            if (ColumnPosition.LATITUDE.equals(subField.subFieldType) || ColumnPosition.LONGITUDE.equals(subField.subFieldType)) {
                                field.children.remove(j);
                                j--;
                            }
                            TagInfo subCriteria = subField.layout;
                            if (subCriteria != null) {
                                subField.layout = copyCriteria(subCriteria);
                            }
                        }
                    }
                    continue;
                }
                list.remove(i);
            }
            // Reached only after one of the two removals above, because a kept field leaves
            // through the continue. It undoes the coming loop increment so index i is checked
            // again. Example: removing index 2 of A, B, C, D leaves D at 2; i drops to 1 and then
            // returns to 2.
            i--;
        }
        return list;
    }

    /**
     * Counts search fields that carry a criterion either on themselves or on at least one
     * sub-column; a field with both counts once. A null formatter or an empty search list gives 0.
     */
    public static int countFilledFields(FieldFormatter fieldFormatter) {
        int i = 0;
        if (fieldFormatter != null) {
            ArrayList list = fieldFormatter.getSearchFields();
            if (list.size() > 0) {
                int count = 0;
                for (; i < list.size(); i++) {
                    if (((FormField3) fieldFormatter.getSearchFields().get(i)).layout != null || hasFilledSubColumn((FormField3) list.get(i))) {
                        count++;
                    }
                }
                return count;
            }
        }
        return 0;
    }

    /**
     * Maps an operator code, the tagType of a criterion at every call in this class, to its
     * localized label; the codes handled run from 18 to 71. Only 20 and 21 depend on the field
     * type. Any other code returns an empty string, so callers get no label rather than an error.
     */
    public static String getOperatorLabel(Context context, int i, ZCFieldType fieldType) {
        switch (i) {
            case 18:
                return context.getString(R.string.recordlisting_customsearch_label_is);
            case 19:
                return context.getString(R.string.recordlisting_customsearch_label_isnot);
            // For date-search and time fields, codes 20 and 21 read as before and after. For other
            // types the same codes read as less than and greater than.
            case 20:
                return (ZCFieldType.Companion.isDateFieldForSearch(fieldType) || fieldType.equals(ZCFieldType.TIME)) ? context.getString(R.string.recordlisting_customsearch_label_before) : context.getString(R.string.recordlisting_customsearch_label_lessthan);
            case 21:
                return (ZCFieldType.Companion.isDateFieldForSearch(fieldType) || fieldType.equals(ZCFieldType.TIME)) ? context.getString(R.string.recordlisting_customsearch_label_after) : context.getString(R.string.recordlisting_customsearch_label_greaterthan);
            case 22:
                return context.getString(R.string.recordlisting_customsearch_label_lessthanorequal);
            case 23:
                return context.getString(R.string.recordlisting_customsearch_label_greaterthanorequal);
            case 24:
                return context.getString(R.string.recordlisting_customsearch_label_startswith);
            case 25:
                return context.getString(R.string.recordlisting_customsearch_label_endswith);
            case 26:
                return context.getString(R.string.recordlisting_customsearch_label_contains);
            case 27:
                return context.getString(R.string.recordlisting_customsearch_label_notcontains);
            case 28:
                return context.getString(R.string.recordlisting_customsearch_label_like);
            case 29:
                return context.getString(R.string.recordlisting_customsearch_label_isempty);
            case 30:
                return context.getString(R.string.recordlisting_customsearch_label_isnotempty);
            case 31:
                return context.getString(R.string.recordlisting_customsearch_label_yesterday);
            case 32:
                return context.getString(R.string.recordlisting_customsearch_label_today);
            case 33:
                return context.getString(R.string.recordlisting_customsearch_label_tomorrow);
            case 34:
                return context.getString(R.string.recordlisting_customsearch_label_last7days);
            case 35:
                return context.getString(R.string.recordlisting_customsearch_label_last30days);
            case 36:
                return context.getString(R.string.recordlisting_customsearch_label_last60days);
            case 37:
                return context.getString(R.string.recordlisting_customsearch_label_last90days);
            case 38:
                return context.getString(R.string.recordlisting_customsearch_label_last120days);
            case 39:
                return context.getString(R.string.recordlisting_customsearch_label_next7days);
            case 40:
                return context.getString(R.string.recordlisting_customsearch_label_next30days);
            case 41:
                return context.getString(R.string.recordlisting_customsearch_label_next60days);
            case 42:
                return context.getString(R.string.recordlisting_customsearch_label_next90days);
            case 43:
                return context.getString(R.string.recordlisting_customsearch_label_next120days);
            case 44:
                return context.getString(R.string.recordlisting_customsearch_label_lastmonth);
            case 45:
                return context.getString(R.string.recordlisting_customsearch_label_thismonth);
            case 46:
                return context.getString(R.string.recordlisting_customsearch_label_nextmonth);
            case 47:
                return context.getString(R.string.recordlisting_customsearch_label_currentandpreviousmonth);
            case 48:
                return context.getString(R.string.recordlisting_customsearch_label_currentandnextmonth);
            case 49:
                return context.getString(R.string.recordlisting_customsearch_label_true);
            case 50:
                return context.getString(R.string.recordlisting_customsearch_label_false);
            case 51:
                return context.getString(R.string.recordlisting_customsearch_label_lastyear);
            case 52:
                return context.getString(R.string.recordlisting_customsearch_label_thisyear);
            case 53:
                return context.getString(R.string.recordlisting_customsearch_label_nextyear);
            case 54:
                return context.getString(R.string.recordlisting_customsearch_label_last2years);
            case 55:
                return context.getString(R.string.recordlisting_customsearch_label_next2years);
            case 56:
                return context.getString(R.string.recordlisting_customsearch_label_currentandpreviousyear);
            case 57:
                return context.getString(R.string.recordlisting_customsearch_label_currentandnextyear);
            case 58:
                return context.getString(R.string.recordlisting_customsearch_label_between);
            case 59:
                return context.getString(R.string.recordlisting_customsearch_label_thisweek);
            case 60:
                return context.getString(R.string.recordlisting_customsearch_label_lastweek);
            case 61:
                return context.getString(R.string.recordlisting_customsearch_label_nextweek);
            case 62:
                return context.getString(R.string.recordlisting_customsearch_label_currentandpreviousweek);
            case 63:
                return context.getString(R.string.recordlisting_customsearch_label_currentandnextweek);
            case 64:
                return context.getString(R.string.recordlisting_customsearch_label_lastNdays);
            case 65:
                return context.getString(R.string.recordlisting_customsearch_label_nextNdays);
            case 66:
                return context.getString(R.string.recordlisting_customsearch_label_lastNweeks);
            case 67:
                return context.getString(R.string.recordlisting_customsearch_label_nextNweeks);
            case 68:
                return context.getString(R.string.recordlisting_customsearch_label_lastNmonth);
            case 69:
                return context.getString(R.string.recordlisting_customsearch_label_nextNmonth);
            case 70:
                return context.getString(R.string.recordlisting_customsearch_label_lastNyears);
            case 71:
                return context.getString(R.string.recordlisting_customsearch_label_nextNyears);
            default:
                return "";
        }
    }

    /**
     * Renders a field's criterion as a label plus value for display. Multi-value operators list
     * their items separated by commas, value-based operators append the single built value, and
     * all others show only the label. Example: a multi-value operator labelled Is with items A and
     * B gives "Is A, B", or "is A, B" with lowerCase. A field without a criterion gives an empty
     * string.
     */
    public static String getCriteriaDisplayText(Context context, FormField3 formField3, boolean lowerCase) {
        TagInfo criteria = formField3.layout;
        String values = "";
        if (criteria == null) {
            return "";
        }
        String label = getOperatorLabel(context, criteria.tagType, formField3.type);
        // toLowerCase() uses the device's default locale, so the lower-cased label follows that
        // locale's casing rules.
        if (lowerCase) {
            label = label.toLowerCase();
        }
        List reservedTypes = TagInfo.RESERVED_TYPES;
        if (ZCCondition.Companion.isMultipleValueSupportedOperator(formField3.layout.tagType)) {
            StringBuilder builder = new StringBuilder().append(label).append(" ");
            List items = formField3.layout.items;
            // With a null or empty item list, the result is the label followed by a single space.
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    values = new StringBuilder().append(values).append((String) items.get(i)).toString();
                    if (i != items.size() - 1) {
                        values = values.concat(", ");
                    }
                }
            }
            return builder.append(values).toString();
        }
        return ZCCondition.Companion.isSearchValueBasedCondition(formField3.layout.tagType) ? new StringBuilder().append(label).append(" ").append(formField3.layout.buildString()).toString() : label;
    }

    /**
     * Makes a ripple with no content drawable, whose mask is a ShapeDrawable painted in the same
     * color. Themed contexts use the accent palette color; otherwise the translucent black
     * #5a000000 is used.
     */
    public static RippleDrawable createDefaultRipple(Context context) {
        ThemeHolder themeHolder = ContextExtensionsKt.findThemeDetails(context);
        int color;
        if (themeHolder != null) {
            color = themeHolder.getThemeColors().getAccentPalette().getColorValue();
        } else {
            color = Color.parseColor("#5a000000");
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setColor(color);
        return new RippleDrawable(ColorStateList.valueOf(color), null, shapeDrawable);
    }

    /**
     * Returns the number of related items on the formatter, or 0 for a null formatter or a null
     * list. buildRecordActions treats any non-zero value as a reason to keep the cached actions.
     */
    public static int countFilters(FieldFormatter fieldFormatter) {
        if (fieldFormatter != null) {
            ArrayList relatedItems = fieldFormatter.relatedItems;
            if (relatedItems != null) {
                return relatedItems.size();
            }
        }
        return 0;
    }

    /**
     * Returns the icon-font string for an action type. EDIT and BULK_EDIT share the edit icon,
     * COPY reuses the duplicate icon, and both export types share one icon. Any type not listed
     * falls back to the add icon, so every type gets some icon.
     */
    public static String getActionIcon(ZCActionType actionType, Context context) {
        switch (actionType) {
            case ADD:
                return context.getString(R.string.icon_add);
            case EDIT:
            case BULK_EDIT:
                return context.getString(R.string.icon_edit);
            case SEARCH:
                return context.getString(R.string.icon_search);
            case CUSTOM_ACTION:
                return context.getString(R.string.icon_customaction);
            case DELETE:
                return context.getString(R.string.icon_delete);
            case DUPLICATE:
                return context.getString(R.string.icon_duplicate);
            case FILTER:
                return context.getString(R.string.icon_filter);
            case GROUP_BY:
                return context.getString(R.string.icon_groupby);
            case LOCATED_ON_A_MAP:
                return context.getString(R.string.icon_location);
            case COPY:
                return context.getString(R.string.icon_duplicate);
            case PRINT:
                return context.getString(R.string.icon_print);
            case EXPORT_SELECTED_RECORD:
            case EXPORT:
                return context.getString(R.string.icon_export);
            case SORT:
                return context.getString(R.string.icon_sort);
            default:
                return context.getString(R.string.icon_add);
        }
    }

    /**
     * Builds a group header from groupInfo.values, one entry per group-by level, joined by " - "
     * or by an arrow drawable. Levels whose group-by field is a sub form or a lookup are decoded
     * from JSON into their display values. Example, with arrows off and the count on: values North
     * and Q1 with 12 records give "North - Q1 (12)". values must be non-empty, because the first
     * entry is read unconditionally.
     */
    public static SpannableStringBuilder buildGroupHeaderText(Context context, FieldFormatter fieldFormatter, EventCalendar groupInfo, boolean showCount, boolean useArrowIcon) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List values = groupInfo.values;
        ArrayList records = groupInfo.records;
        List groupByFields = fieldFormatter.groupByFieldNames;
        builder.append((CharSequence) values.get(0));
        int i = 0;
        while (i < fieldFormatter.getSearchFields().size()) {
            FormField3 field = (FormField3) fieldFormatter.getSearchFields().get(i);
            // Skips fields until it finds the one named by the first group-by link name that is a
            // sub form or a lookup. For any other first level, the raw value stays as appended.
            if (groupByFields.size() <= 0 || !((String) groupByFields.get(0)).equals(field.linkName) || field.type != ZCFieldType.SUB_FORM && !field.lookup) {
                i++;
                continue;
            }
            // Sub form and lookup group values arrive as a JSON array of objects with a "value" key
            String text = builder.toString();
            // Example: the value {"value":"<b>Red</b>"} is wrapped to [{"value":"<b>Red</b>"}],
            // and Html.fromHtml strips the markup, giving "Red " with a trailing space.
            if (!text.startsWith("[")) {
                text = StringFormatter.concatThree("[", text, "]");
            }
            SpannableStringBuilder valuesBuilder = new SpannableStringBuilder();
            try {
                JSONArray array = new JSONArray(text);
                for (int j = 0; j < array.length(); j++) {
                    JSONObject jsonObject = array.getJSONObject(j);
                    if (jsonObject.has("value")) {
                        valuesBuilder.append(Html.fromHtml(jsonObject.getString("value")).toString() + " ");
                    }
                }
            } catch (JSONException e) {
                Log.e("ZC View Util", e.getMessage());
            }
            // A parse failure is only logged. Because valuesBuilder then stays empty, the raw
            // first value is kept.
            if (valuesBuilder.length() != 0) {
                builder = valuesBuilder;
            }
            break;
        }
        if (builder.length() == 0) {
            builder = new SpannableStringBuilder();
        }
        // Later levels start at index 1. A level is decoded only when its value is non-empty and a
        // group-by name exists at the same index; otherwise the raw string is appended.
        for (int i2 = 1; i2 < values.size(); i2++) {
            String value = (String) values.get(i2);
            if (!value.isEmpty() && groupByFields.size() > i2) {
                for (int i3 = 0; i3 < fieldFormatter.getSearchFields().size(); i3++) {
                    FormField3 field = (FormField3) fieldFormatter.getSearchFields().get(i3);
                    if (((String) groupByFields.get(i2)).equals(field.linkName) && (field.type == ZCFieldType.SUB_FORM || field.lookup)) {
                        String json = !value.startsWith("[") ? StringFormatter.concatThree("[", value, "]") : value;
                        SpannableStringBuilder valuesBuilder = new SpannableStringBuilder();
                        try {
                            JSONArray array = new JSONArray(json);
                            for (int i4 = 0; i4 < array.length(); i4++) {
                                JSONObject jsonObject = array.getJSONObject(i4);
                                if (jsonObject.has("value")) {
                                    valuesBuilder.append(Html.fromHtml(jsonObject.getString("value")).toString());
                                    valuesBuilder.append(" ");
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("", e.toString());
                        }
                        if (valuesBuilder.length() != 0) {
                            // For sub form or lookup levels the parsed values replace the raw
                            // value appended after the separator below.
                            value = valuesBuilder.toString();
                        }
                        break;
                    }
                }
            }
            if (value.isEmpty()) {
                value = "";
            }
            // i2 starts at 1, so this test always passes and a separator precedes each later
            // level.
            if (i2 != 0) {
                if (useArrowIcon) {
                    builder.append(" -");
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_icon_right_arrow);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // The drawable span covers only the "-" just appended, from length-1 to
                    // length. Flags 33 (SPAN_EXCLUSIVE_EXCLUSIVE) keep text appended afterwards
                    // from extending it.
                    builder.setSpan(new RecyclerDrawableSpan(drawable, 1), builder.length() - 1, builder.length(), 33);
                    builder.append(" ");
                } else {
                    builder.append(" - ");
                }
            }
            builder.append(value);
            if (i2 == values.size() - 1) {
                break;
            }
        }
        // The count is added only when the caller asks for it and the formatter's showGroupCount
        // is set. A size is never negative, so an empty group still shows (0).
        if (showCount && fieldFormatter.showGroupCount && records.size() >= 0) {
            builder.append(" (").append(String.valueOf(records.size())).append(")");
        }
        return builder;
    }

    /**
     * Joins group values with " - ", treating both empty strings and the $$zc$$empty$$ marker as
     * blank. Example: A, $$zc$$empty$$, C gives "A -  - C", with the blank middle level keeping
     * its separators. A one-element list returns that element; an empty list throws on get(0).
     */
    public static String joinWithSeparator(List list) {
        String str = (String) list.get(0);
        if (str.isEmpty() || str.equals("$$zc$$empty$$")) {
            str = "";
        }
        for (int i = 1; i < list.size(); i++) {
            String str2 = str.concat(" - ");
            String str3 = (String) list.get(i);
            if (str3.isEmpty() || str3.equals("$$zc$$empty$$")) {
                str3 = "";
            }
            str = str2.concat(str3);
            if (i == list.size() - 1) {
                return str;
            }
        }
        return str;
    }

    /**
     * Returns the theme's accent text color when a theme is found. Otherwise it uses the app theme
     * color, except that when this equals the theme_color_two resource, the material link color is
     * returned instead.
     */
    public static int getLinkColor(Context context) {
        ThemeHolder themeHolder = ContextExtensionsKt.findThemeDetails(context);
        if (themeHolder != null) {
            return themeHolder.getColors().textColors.getAccent();
        }
        int themeColor = ZCBaseUtil.getThemeColor(context);
        if (themeColor == context.getResources().getColor(R.color.theme_color_two)) {
            return context.getResources().getColor(R.color.material_text_link_color);
        }
        return themeColor;
    }

    /**
     * Handles three cases. A themed context delegates to ZCBaseUtil.createThemedRipple over the
     * view's background. In night mode, a copy of the search button background tinted with the
     * theme primary color is used. In day mode, the view's current background is used. The latter
     * two are wrapped by createRippleDrawable with the ripple color and the corner-radius
     * dimension.
     */
    public static RippleDrawable createSearchButtonRipple(Context context, View view) {
        if (ContextExtensionsKt.findThemeDetails(context) != null) {
            return ZCBaseUtil.createThemedRipple(context, view.getBackground());
        }
        ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        Drawable drawable;
        if (ZCBaseUtilKt.isNightMode(context)) {
            ZCAndroidTheme theme = ContextExtensionsKt.findTheme(context);
            // mutate() gives this drawable its own state, so setTint does not tint other drawables
            // loaded from the same resource. The cast requires the resource to inflate to a
            // GradientDrawable.
            drawable = (GradientDrawable) context.getDrawable(R.drawable.zia_search_button_bg).mutate();
            drawable.setTint(theme.getColorPrimary());
        } else {
            drawable = view.getBackground();
        }
        return createRippleDrawable(context.getResources().getColor(R.color.zia_search_button_ripple),
                (int) context.getResources().getDimension(R.dimen.zia_search_button_corner_radius), drawable);
    }

    /**
     * Returns the localized operator labels offered for a field, picking one fixed set by the
     * field's effective type. Several types are matched by their toString() text rather than by
     * enum identity. Branches are tried in this order: multiline; decision check box;
     * empty-check-only types; time; blueprint-sourced; plain text; address, name and sub-field;
     * date and date-time; numbers.
     */
    public static ArrayList getSearchOperators(FormField3 formField3, Context context) {
        ZCFieldType type = formField3.getEffectiveType();
        // A multiline field offers only is, is not, is empty and is not empty, whatever its
        // underlying type.
        if (formField3.multiline) {
            ArrayList list = new ArrayList<>();
            list.add(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(context.getResources(), R.string.recordlisting_customsearch_label_is, list,
                    context), R.string.recordlisting_customsearch_label_isnot, list, context),
                    R.string.recordlisting_customsearch_label_isempty, list, context)
                    .getString(R.string.recordlisting_customsearch_label_isnotempty));
            return list;
        }
        if (!ZCFieldType.Companion.isNumberField(type) && !type.toString().equals("AUTO NUMBER")) {
            // Decision check boxes offer only true and false, the labels getOperatorLabel gives
            // for codes 49 and 50.
            if (type.toString().equals("DECISION CHECK BOX")) {
                ArrayList list = new ArrayList<>();
                list.add(ViewAndMathUtils.addStringAndGetResources(context.getResources(), R.string.recordlisting_customsearch_label_true, list, context)
                        .getString(R.string.recordlisting_customsearch_label_false));
                return list;
            }
            if (!type.toString().equals("DATE") && !type.toString().equals("DATE TIME")) {
                // FieldTypeUtil decides which types can only be tested for emptiness; those get is
                // empty and is not empty.
                if (FieldTypeUtil.isEmptyCheckOnlyType(type)) {
                    ArrayList list = new ArrayList<>();
                    list.add(ViewAndMathUtils.addStringAndGetResources(context.getResources(), R.string.recordlisting_customsearch_label_isempty, list,
                            context).getString(R.string.recordlisting_customsearch_label_isnotempty));
                    return list;
                }
                ZCFieldType address = ZCFieldType.ADDRESS;
                if (!address.equals(type) && !ZCFieldType.NAME.equals(type) && !ZCFieldType.SUB_FIELD.equals(type)) {
                    // Time fields get equality, emptiness, before, after and between.
                    if (type.equals(ZCFieldType.TIME)) {
                        ArrayList list = new ArrayList<>();
                        list.add(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(context.getResources(),
                                R.string.recordlisting_customsearch_label_is, list, context),
                                R.string.recordlisting_customsearch_label_isnot, list, context),
                                R.string.recordlisting_customsearch_label_isempty, list, context),
                                R.string.recordlisting_customsearch_label_isnotempty, list, context),
                                R.string.recordlisting_customsearch_label_before, list, context),
                                R.string.recordlisting_customsearch_label_after, list, context)
                                .getString(R.string.recordlisting_customsearch_label_between));
                        return list;
                    }
                    FieldSource source = formField3.source;
                    // Fields from a blueprint or blueprint stage get only equality and emptiness.
                    // This test comes before the general text set, so such fields never reach it.
                    if (source != null && (source == FieldSource.BLUEPRINT || source == FieldSource.BLUEPRINT_STAGE_FIELD)) {
                        ArrayList list = new ArrayList<>();
                        list.add(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(context.getResources(), R.string.recordlisting_customsearch_label_is,
                                list, context), R.string.recordlisting_customsearch_label_isnot, list, context),
                                R.string.recordlisting_customsearch_label_isempty, list, context)
                                .getString(R.string.recordlisting_customsearch_label_isnotempty));
                        return list;
                    }
                    // The general text set: contains, not contains, is, is not, is empty, is not
                    // empty, starts with, ends with and like.
                    ArrayList list = new ArrayList<>();
                    list.add(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(context.getResources(),
                            R.string.recordlisting_customsearch_label_contains, list, context),
                            R.string.recordlisting_customsearch_label_notcontains, list, context),
                            R.string.recordlisting_customsearch_label_is, list, context),
                            R.string.recordlisting_customsearch_label_isnot, list, context),
                            R.string.recordlisting_customsearch_label_isempty, list, context),
                            R.string.recordlisting_customsearch_label_isnotempty, list, context),
                            R.string.recordlisting_customsearch_label_startswith, list, context),
                            R.string.recordlisting_customsearch_label_endswith, list, context)
                            .getString(R.string.recordlisting_customsearch_label_like));
                    return list;
                }
                ArrayList list = new ArrayList<>();
                // Address, name and sub-field types offer contains and not contains. The exception
                // is an address shown as decimal or DMS coordinates, which gets only the emptiness
                // pair added below.
                if (!address.equals(type)
                        || !"SHOW_AS_DECIMAL_COORDINATES".equals(formField3.addressDisplayFormat) && !"SHOW_AS_DMS_COORDINATES".equals(formField3.addressDisplayFormat)) {
                    list.add(ViewAndMathUtils.addStringAndGetResources(context.getResources(), R.string.recordlisting_customsearch_label_contains, list,
                            context).getString(R.string.recordlisting_customsearch_label_notcontains));
                }
                list.add(ViewAndMathUtils.addStringAndGetResources(context.getResources(), R.string.recordlisting_customsearch_label_isempty, list, context)
                        .getString(R.string.recordlisting_customsearch_label_isnotempty));
                return list;
            }
            // Date and date-time fields get equality, emptiness, yesterday, today and tomorrow,
            // before, after and between. They also get the fixed and N-based day, week, month and
            // year ranges.
            ArrayList list = new ArrayList<>();
            list.add(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(context.getResources(),
                    R.string.recordlisting_customsearch_label_is, list, context),
                    R.string.recordlisting_customsearch_label_isnot, list, context),
                    R.string.recordlisting_customsearch_label_isempty, list, context),
                    R.string.recordlisting_customsearch_label_isnotempty, list, context),
                    R.string.recordlisting_customsearch_label_yesterday, list, context),
                    R.string.recordlisting_customsearch_label_today, list, context),
                    R.string.recordlisting_customsearch_label_tomorrow, list, context),
                    R.string.recordlisting_customsearch_label_before, list, context),
                    R.string.recordlisting_customsearch_label_after, list, context),
                    R.string.recordlisting_customsearch_label_between, list, context),
                    R.string.recordlisting_customsearch_label_last7days, list, context),
                    R.string.recordlisting_customsearch_label_last30days, list, context),
                    R.string.recordlisting_customsearch_label_last60days, list, context),
                    R.string.recordlisting_customsearch_label_last90days, list, context),
                    R.string.recordlisting_customsearch_label_last120days, list, context),
                    R.string.recordlisting_customsearch_label_lastNdays, list, context),
                    R.string.recordlisting_customsearch_label_next7days, list, context),
                    R.string.recordlisting_customsearch_label_next30days, list, context),
                    R.string.recordlisting_customsearch_label_next60days, list, context),
                    R.string.recordlisting_customsearch_label_next90days, list, context),
                    R.string.recordlisting_customsearch_label_next120days, list, context),
                    R.string.recordlisting_customsearch_label_nextNdays, list, context),
                    R.string.recordlisting_customsearch_label_lastweek, list, context),
                    R.string.recordlisting_customsearch_label_thisweek, list, context),
                    R.string.recordlisting_customsearch_label_nextweek, list, context),
                    R.string.recordlisting_customsearch_label_currentandpreviousweek, list, context),
                    R.string.recordlisting_customsearch_label_currentandnextweek, list, context),
                    R.string.recordlisting_customsearch_label_lastNweeks, list, context),
                    R.string.recordlisting_customsearch_label_nextNweeks, list, context),
                    R.string.recordlisting_customsearch_label_lastmonth, list, context),
                    R.string.recordlisting_customsearch_label_thismonth, list, context),
                    R.string.recordlisting_customsearch_label_nextmonth, list, context),
                    R.string.recordlisting_customsearch_label_currentandpreviousmonth, list, context),
                    R.string.recordlisting_customsearch_label_currentandnextmonth, list, context),
                    R.string.recordlisting_customsearch_label_lastNmonth, list, context),
                    R.string.recordlisting_customsearch_label_nextNmonth, list, context),
                    R.string.recordlisting_customsearch_label_lastyear, list, context),
                    R.string.recordlisting_customsearch_label_thisyear, list, context),
                    R.string.recordlisting_customsearch_label_nextyear, list, context),
                    R.string.recordlisting_customsearch_label_last2years, list, context),
                    R.string.recordlisting_customsearch_label_next2years, list, context),
                    R.string.recordlisting_customsearch_label_currentandpreviousyear, list, context),
                    R.string.recordlisting_customsearch_label_currentandnextyear, list, context),
                    R.string.recordlisting_customsearch_label_lastNyears, list, context)
                    .getString(R.string.recordlisting_customsearch_label_nextNyears));
            return list;
        }
        // Number and auto-number fields get equality, emptiness, the four comparisons and between.
        ArrayList list = new ArrayList<>();
        list.add(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(ViewAndMathUtils.addStringAndGetResources(context.getResources(),
                R.string.recordlisting_customsearch_label_is, list, context),
                R.string.recordlisting_customsearch_label_isnot, list, context),
                R.string.recordlisting_customsearch_label_isempty, list, context),
                R.string.recordlisting_customsearch_label_isnotempty, list, context),
                R.string.recordlisting_customsearch_label_lessthan, list, context),
                R.string.recordlisting_customsearch_label_greaterthan, list, context),
                R.string.recordlisting_customsearch_label_lessthanorequal, list, context),
                R.string.recordlisting_customsearch_label_greaterthanorequal, list, context)
                .getString(R.string.recordlisting_customsearch_label_between));
        return list;
    }

    /**
     * Reads a boolean flag from the private REPORT_MODULE preferences. A key never written reads
     * as true, so each flag stays on until disableReportPreference stores false.
     */
    public static boolean getReportPreference(Context context, String str) {
        return context.getSharedPreferences("REPORT_MODULE", 0).getBoolean(str, true);
    }

    /**
     * Looks up saved search-and-filter history for this app, owner and report. A null formatter, a
     * missing database helper, or a null or empty history all give false.
     */
    public static boolean hasSearchHistory(FieldFormatter fieldFormatter) {
        ZCRecordsDBHelper recordDBHelper = ZOHOCreator.INSTANCE.getRecordDBHelper();
        if (fieldFormatter == null || recordDBHelper == null) {
            return false;
        }
        HashMap history = recordDBHelper.getSearchFilterHistoryInTable(fieldFormatter.getAppLinkName(), fieldFormatter.getAppOwner(), fieldFormatter.reportLinkName);
        return history != null && history.size() > 0;
    }

    /**
     * True when the field has sub-columns and at least one of them holds a criterion; the field's
     * own criterion is not looked at.
     */
    public static boolean hasFilledSubColumn(FormField3 formField3) {
        if (hasSubColumns(formField3)) {
            for (FormField3 subField : (List<FormField3>) formField3.children) {
                if (subField.layout != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A field counts as having sub-columns when it is non-null and isSummarizable() reports true;
     * the sub-columns themselves are read from its children.
     */
    public static boolean hasSubColumns(FormField3 formField3) {
        return formField3 != null && formField3.isSummarizable();
    }

    /**
     * Dispatches a LOAD_URL event with a NEW_WINDOW target through the guard; the opening itself
     * is left to whatever handles that event.
     */
    public static void openUrlInNewWindow(CalendarDataGuard calendarDataGuard, String str) {
        LoadUrlEvent loadUrlEvent = new LoadUrlEvent(str, OpenTarget.NEW_WINDOW);
        calendarDataGuard.dispatch(EventType.LOAD_URL, loadUrlEvent);
    }

    /**
     * Pushes a fresh success state into every calendar screen registered under this formatter's
     * key, so each reloads with the formatter's current selection state. The formatter must be a
     * CalendarSelectionState, because it is cast when building the Action. Every registered
     * listener must be a CalendarEventsListActivity. A key with no registration does nothing.
     */
    public static void refreshCalendarViews(FieldFormatter fieldFormatter) {
        String key = (String) fieldFormatter.valueProvider.getValue();
        HashMap listeners = calendarListeners;
        if (listeners.get(key) != null) {
            for (ReportListener reportListener : (Set<ReportListener>) listeners.get((String) fieldFormatter.valueProvider.getValue())) {
                CalendarEventsListActivity calendarEventsListActivity = (CalendarEventsListActivity) reportListener;
                calendarEventsListActivity.getClass();
                DatePickerViewModel viewModel = calendarEventsListActivity.viewModel;
                AsyncProperties asyncProperties = new AsyncProperties(viewModel);
                asyncProperties.loaderViewId = com.zoho.creator.ui.report.calendarreport.R.id.relativelayout_progressbar;
                asyncProperties.messageLayoutId = com.zoho.creator.ui.report.calendarreport.R.id.networkerrorlayout;
                // The progress layout, the network-error layout and a 1000 ms loader delay travel
                // in AsyncProperties together with the view model.
                asyncProperties.loaderDelay = 1000;
                ReportViewModel reportViewModel = calendarEventsListActivity.viewModel;
                reportViewModel.resourceState.setValue(Resource.Companion.success(new Action((CalendarSelectionState) fieldFormatter, false, false), asyncProperties));
            }
        }
    }

    /**
     * Opens a location in the Google Maps app when that app is among the handlers of a geo URI,
     * and otherwise in the app's own ShowLocationInMapActivity. Example: latitude 12.5, longitude
     * 77.25 and label Office give geo:0,0?q=12.5,77.25(Office).
     */
    public static void openMapLocation(Context context, String latitude, String longitude, String address) {
        String geoUri = new StringBuilder("geo:0,0?q=").append(latitude).append(",").append(longitude).append("(").append(address).append(")").toString();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(geoUri));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 128);
        int i = 0;
        boolean mapsAppFound;
        while (true) {
            if (i >= list.size()) {
                mapsAppFound = false;
                break;
            }
            // Scans the resolvers for the maps package. The loop ends either at the first match or
            // with mapsAppFound false after the last entry.
            if (!list.get(i).activityInfo.packageName.equals("com.google.android.apps.maps")) {
                i++;
                continue;
            }
            intent.setPackage("com.google.android.apps.maps");
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            mapsAppFound = true;
            // Pinning the package can still fail to resolve. The intent is then wrapped in a
            // chooser so the user can pick a handler.
            if (componentName == null) {
                intent = Intent.createChooser(intent,
                        context.getResources().getString(R.string.generalinfo_choosermessage_choosetocompleteaction));
            }
            break;
        }
        if (!mapsAppFound) {
            String packageName = context.getPackageName();
            intent = new Intent("android.intent.action.VIEW");
            intent.setPackage(packageName);
            intent.setClassName(packageName, "com.zoho.creator.ui.report.map.ShowLocationInMapActivity");
            intent.putExtra("DISPLAY_ADDRESS", address);
            // The coordinates travel as one extra joined with --zc--, for example 12.5--zc--77.25;
            // the label text travels separately.
            intent.putExtra("ADDRESS_LAT_LNG", latitude + "--zc--" + longitude);
            // When the context is a component container, its session info and extras are put on
            // the intent, so the map screen receives the same session.
            if (context instanceof ZCCompBasedContainerHelper) {
                ZCCompBasedContainerHelper helper = (ZCCompBasedContainerHelper) context;
                helper.attachSessionInfo(intent);
                helper.addSessionExtras(intent);
            }
        }
        // The external maps intent goes through startExternalIntentWithFallback with an
        // IntentActionCallback. The in-app screen is started directly, and a missing activity
        // shows a short toast instead of crashing.
        if (mapsAppFound) {
            ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
            ZCBaseUtilKt.startExternalIntentWithFallback(context, intent, new IntentActionCallback(context, intent, 10), null, 16);
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.commonerror_message_unabletoopenthespecifiedscreen), 0).show();
        }
    }

    /**
     * Shows the global loader and then starts a ReportRowTask for row i. The loader settings are
     * static fields on ZCBaseUtil, so they are set before showLoaderOnView runs.
     */
    public static void executeAsyncTask(Context context, FieldFormatter fieldFormatter, int i, AsyncCallback asyncCallback) {
        ZCAsyncTask zCAsyncTask = new ZCAsyncTask<>(new ReportRowTask(context, fieldFormatter, i, asyncCallback));
        ZCBaseUtil.setLoaderType(999);
        ZCBaseUtil.showLoader = true;
        ZCBaseUtil.loaderMessage = context.getResources().getString(R.string.ui_label_loading) + "...";
        ZCBaseUtil.showLoaderOnView(context, null);
        zCAsyncTask.startTask();
    }

    /**
     * Clears the criterion on the field and on each of its children; a null field or null children
     * list is skipped. restoreSearchCriteria relies on this so that only criteria parsed from the
     * saved text remain.
     */
    public static void clearFieldValues(FormField3 formField3) {
        if (formField3 != null) {
            formField3.layout = null;
            List children = formField3.children;
            if (children != null) {
                Iterator iterator = children.iterator();
                while (iterator.hasNext()) {
                    ((FormField3) iterator.next()).layout = null;
                }
            }
        }
    }

    /**
     * Slides a hidden view in horizontally. The starting offset is the checkbox width, negated
     * when z is true in a left-to-right layout or z is false in a right-to-left one; the view then
     * moves to 0 over 400 ms. A view already visible (visibility 0) is left alone.
     */
    public static void showCheckboxAnimated(Context context, View view, boolean z) {
        if (view.getVisibility() != 0) {
            view.setVisibility(0);
            float dimension = context.getResources().getDimension(R.dimen.recordlisting_bulkselect_checkbox_width);
            view.setTranslationX((z ? !ZCBaseUtil.isRtlLayout(context) : ZCBaseUtil.isRtlLayout(context)) ? dimension * -1.0f : dimension);
            // setListener(null) clears any listener left on this view's reused
            // ViewPropertyAnimator by an earlier animation, so it does not fire for this one.
            view.animate().translationX(0.0f).setListener(null).setDuration(400L).start();
        }
    }

    /**
     * Shows the export sheet: a BottomSheetExport, or an ExportSheet when useExportSheet is true,
     * each given the fragment as its container. useExportSheet is unboxed, so a null value throws.
     * activity must be a FragmentActivity, because it is cast for its fragment manager.
     */
    public static void showExportDialog(ArrayList selectedRecordIds, Activity activity, ZCFragment zCFragment, Boolean useExportSheet) {
        ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        BottomSheetExport bottomSheetExport = new BottomSheetExport();
        ZCSecureBottomSheetDialogFragment dialogFragment = bottomSheetExport;
        bottomSheetExport.fragmentContainer = zCFragment;
        if (useExportSheet) {
            ExportSheet exportSheet = new ExportSheet();
            dialogFragment = exportSheet;
            exportSheet.fragmentContainer = zCFragment;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("screen", 1001);
        // Record ids are stored as a new ArrayList copy, and only when some are given; a null or
        // empty list omits the recordIds key entirely.
        if (selectedRecordIds != null && !selectedRecordIds.isEmpty()) {
            bundle.putStringArrayList("recordIds", new ArrayList<>(selectedRecordIds));
        }
        if (zCFragment instanceof ZCCompBasedContainerHelper) {
            ((ZCCompBasedContainerHelper) zCFragment).saveSessionIds(bundle);
        }
        bundle.putBoolean("isInit", true);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "exportBottomSheet");
    }

    /**
     * Reverses showCheckboxAnimated: slides the view to the same side offset over 225 ms and only
     * then sets it to GONE, so it stays visible while it moves. A view already GONE (visibility 8)
     * is left alone.
     */
    public static void hideCheckboxAnimated(Context context, View view, boolean z) {
        if (view.getVisibility() != 8) {
            float dimension = context.getResources().getDimension(R.dimen.recordlisting_bulkselect_checkbox_width);
            float translation = (z ? !ZCBaseUtil.isRtlLayout(context) : ZCBaseUtil.isRtlLayout(context)) ? dimension * -1.0f : dimension;
            ViewPropertyAnimator animator = view.animate();
            animator.translationX(translation);
            animator.withEndAction(() -> view.setVisibility(View.GONE));
            animator.setDuration(225L);
            animator.start();
        }
    }

    /**
     * Walks a view tree depth first and adds to arrayList the link names of image or multi-image
     * fields named in field_names_tag tags. Only LinearLayout, FrameLayout and ImageView tags are
     * read, but every ViewGroup is descended into. A name is added each time it appears, so
     * duplicates are possible.
     */
    public static void collectImageFields(FieldFormatter fieldFormatter, ArrayList arrayList, View view) {
        if (view instanceof LinearLayout || view instanceof FrameLayout || view instanceof ImageView) {
            Object tag = view.getTag(R.id.field_names_tag);
            if (tag != null && tag instanceof String) {
                String str = (String) tag;
                if (str.contains("${") && str.contains("}")) {
                    // Takes the text between the first ${ and the first }; for the tag ${Photo}
                    // this yields Photo. A } placed before the ${ makes substring throw.
                    String linkName = str.substring(str.indexOf("${") + 2, str.indexOf("}"));
                    FormField3 field = fieldFormatter.findField(linkName);
                    if (field != null) {
                        ZCFieldType type = field.type;
                        if (ZCFieldType.IMAGE.equals(type) || ZCFieldType.IMAGE_MULTI_FILE.equals(type)) {
                            arrayList.add(linkName);
                        }
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectImageFields(fieldFormatter, arrayList, viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Writes the selection count into textView. On tablets, the text comes from
     * getLocalizedMessage with local-string fallbacks for one and for many records. On other
     * devices it shows the selected count against the report's total, with ### when the total is
     * unknown (-1). A null textView is ignored.
     */
    public static void setSelectionCountText(Context context, ZCReport reportRecordsLoader, TextView textView, int i) {
        CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
        if (CreatorApiClient.isTabletDevice()) {
            if (textView != null) {
                if (i <= 0) {
                    textView.setText(getLocalizedMessage(context, reportRecordsLoader, R.string.recordlisting_bulkselection_norecords, Boolean.TRUE, new Object[0]));
                    return;
                }
                if (i == 1) {
                    // No argument is passed for the single-record text, so stored server text
                    // comes back unfilled. Only when no text is found is "1 " put before the
                    // resource string.
                    String localizedMessage = getLocalizedMessage(context, reportRecordsLoader, R.string.recordlisting_bulkselection_recordselected, Boolean.FALSE);
                    if (localizedMessage == null) {
                        localizedMessage = "1 " + context.getResources().getString(R.string.recordlisting_bulkselection_recordselected);
                    }
                    textView.setText(localizedMessage);
                    return;
                }
                String localizedMessage2 = getLocalizedMessage(context, reportRecordsLoader, R.string.recordlisting_bulkselection_recordsselected, Boolean.FALSE, Integer.valueOf(i));
                if (localizedMessage2 == null) {
                    localizedMessage2 = i + " " + context.getResources().getString(R.string.recordlisting_bulkselection_recordsselected);
                }
                textView.setText(localizedMessage2);
                return;
            }
            return;
        }
        if (textView != null) {
            int selectedCount = reportRecordsLoader.getTotalNoOfRecords();
            String str = selectedCount == -1 ? "###" : String.valueOf(selectedCount);
            textView.setText(context.getString(R.string.selection_count_message, Integer.valueOf(i), str));
        }
    }

    /**
     * Appends one field's criterion in the line format parseSearchCriteria reads: caption, a tab,
     * the operator label, and for value-taking operators a space and the quoted value. Example:
     * caption Color with a contains criterion for Red gives Color, tab, Contains "Red". Nothing is
     * appended when the field has no criterion.
     */
    public static void appendCriteriaText(Context context, FormField3 formField3, StringBuffer stringBuffer) {
        ZCFieldType type = formField3.type;
        TagInfo criteria = formField3.layout;
        if (criteria != null) {
            boolean isCheckBox = type.equals(ZCFieldType.DECISION_CHECK_BOX);
            String caption = formField3.caption;
            // Check boxes are written as caption, tab, is, and the label in quotes.
            // parseSearchCriteria strips the leading "is " and the quotes to recover the label.
            if (isCheckBox) {
                stringBuffer.append(new StringBuilder().append(caption).append("\tis \"").append(getOperatorLabel(context, criteria.tagType, type)).append("\"").toString());
                return;
            }
            stringBuffer.append(new StringBuilder().append(caption).append("\t").append(getOperatorLabel(context, criteria.tagType, type)).toString());
            List reservedTypes = TagInfo.RESERVED_TYPES;
            int tagType = criteria.tagType;
            // Codes 29 to 57 and 59 to 63 write no value; per getOperatorLabel these are the
            // emptiness, true/false and fixed relative-date operators. Between (58) and the
            // N-based codes 64 to 71 fall to the default and write their value.
            switch (tagType) {
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 59:
                case 60:
                case 61:
                case 62:
                case 63:
                    break;
                default:
                    {
                        String str;
                        if (ZCCondition.Companion.isMultipleValueSupportedOperator(tagType)) {
                            List items = criteria.items;
                            str = "";
                            if (items != null) {
                                for (int i = 0; i < items.size(); i++) {
                                    if (i != 0) {
                                        // Multi-value items are written as "a"@zohocomma@"b" after
                                        // a leading space, the first item without the separator.
                                        // parseSearchCriteria drops the quotes and splits on
                                        // @zohocomma@ to rebuild the list.
                                        str = new StringBuilder().append(str).append("@zohocomma@\"").append((String) items.get(i)).append("\"").toString();
                                    } else {
                                        str = new StringBuilder().append(str).append(" \"").append((String) items.get(i)).append("\"").toString();
                                    }
                                }
                            }
                        } else {
                            // A single value is written as buildString() in quotes; a null build
                            // result becomes the text null inside the quotes.
                            str = " \"" + criteria.buildString() + "\"";
                        }
                        stringBuffer.append(str);
                        break;
                    }
            }
        }
    }

    /**
     * Applies the field's bold, italic, underline and strikethrough settings to the view itself,
     * unlike applyTextStyleSpans, which styles a span range. A field that is neither bold nor
     * italic leaves the current typeface untouched.
     */
    public static void applyTextViewStyle(ZCCustomTextView textView, FormField2 formField2) {
        if (formField2.isBold() && formField2.isItalic()) {
            TypefaceManager.INSTANCE.applyTypeface(textView, ZCCustomTextStyle.BOLD_ITALIC);
        } else if (formField2.isBold()) {
            TypefaceManager.INSTANCE.applyTypeface(textView, ZCCustomTextStyle.BOLD);
        } else if (formField2.isItalic()) {
            TypefaceManager.INSTANCE.applyTypeface(textView, ZCCustomTextStyle.ITALIC);
        }
        if (formField2.isUnderlined()) {
            // 8 is UNDERLINE_TEXT_FLAG. It is added to the existing paint flags, and
            // strikethrough (0x10) is OR-ed in afterwards.
            textView.setPaintFlags(textView.getPaintFlags() | 8);
        }
        if (formField2.isStrikethrough()) {
            textView.setPaintFlags(textView.getPaintFlags() | 0x10);
        }
    }

    /**
     * Returns true when three conditions hold: the new theme is on, and also on the report's
     * action handler if it has one; at least one search field is filled; and some search field
     * holds a value-based criterion of its own. Fields filled only through sub-columns pass the
     * filled check but are not matched by the loop.
     */
    public static boolean hasAddressCriteria(ZCReport reportRecordsLoader) {
        ActionHandler6 actionHandler = reportRecordsLoader.actionHandler;
        if ((actionHandler == null ? ZCBaseUtil.isNewThemeEnabled() : actionHandler.newThemeEnabled && ZCBaseUtil.isNewThemeEnabled()) && countFilledFields(reportRecordsLoader) > 0) {
            for (FormField3 field : (ArrayList<FormField3>) reportRecordsLoader.getSearchFields()) {
                TagInfo criteria = field.layout;
                if (criteria != null) {
                    List reservedTypes = TagInfo.RESERVED_TYPES;
                    if (ZCCondition.Companion.isSearchValueBasedCondition(criteria.tagType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Restores a saved history entry: reads its SEARCH_CRITERIA text, clears criteria on a copy of
     * the formatter's fields, parses the text into that copy, and installs it as searchFields. A
     * missing key yields null, which parseSearchCriteria treats as nothing to parse, leaving all
     * criteria cleared.
     */
    public static void restoreSearchCriteria(FieldFormatter fieldFormatter, HashMap hashMap) {
        String str = (String) hashMap.get("SEARCH_CRITERIA");
        fieldFormatter.getClass();
        ArrayList copyFields = FieldFormatter.copyFields(new ArrayList<>(fieldFormatter.fields));
        for (FormField3 formField3 : (ArrayList<FormField3>) copyFields) {
            clearFieldValues(formField3);
        }
        parseSearchCriteria(str, copyFields);
        fieldFormatter.searchFields = copyFields;
    }

    /**
     * Decides whether a view needs a new image load. If its current task is already loading str,
     * it returns false and leaves the task running. If the task loads something else, it is
     * cancelled and true is returned; with no task, the result is also true. Null or empty task
     * data never counts as a match.
     */
    public static boolean cancelImageLoadIfNeeded(View view, String str) {
        ImageDownloadUtil.AsyncTaskInterface imageTask = getImageTask(view);
        if (imageTask != null) {
            String data = imageTask.getData();
            if (data != null && !data.isEmpty() && data.equals(str)) {
                return false;
            }
            ((AsyncTask) imageTask).cancel(true);
        }
        return true;
    }

    /**
     * Copies criteria from list into the fields of list2 whose key matches, recursing into
     * children so sub-column criteria follow. The TagInfo reference is assigned, not copied, so
     * both fields then share one object. A field with a null key, or with no match in list, keeps
     * its criterion; an empty list changes nothing.
     */
    public static void copyFieldValues(List list, List list2) {
        if (list.size() > 0) {
            for (int i = 0; i < list2.size(); i++) {
                FormField3 formField3 = (FormField3) list2.get(i);
                int i2 = 0;
                while (i2 < list.size()) {
                    FormField3 formField32 = (FormField3) list.get(i2);
                    String key = formField3.key;
                    if (key == null || !key.equals(formField32.key)) {
                        i2++;
                        continue;
                    }
                    formField3.layout = formField32.layout;
                    List children = formField3.children;
                    if (children != null) {
                        List sourceChildren = formField32.children;
                        if (sourceChildren != null) {
                            copyFieldValues(sourceChildren, children);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Fills an action bar item: icon i tinted with i3, and badge text i2 in white. The badge
     * background, an oval (shape 1) in the theme primary color with a 1 dp border, is built only
     * when the current background is not already a GradientDrawable, so repeat calls reuse it. A
     * count of 0 or less hides the badge.
     */
    public static void setupActionBarBadge(Context context, View view, int i, int i2, int i3) {
        ThemeHolder themeDetails = ContextExtensionsKt.getThemeDetails(context);
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.actionbar_menu_image);
        ZCCustomTextView zCCustomTextView = (ZCCustomTextView) view.findViewById(R.id.actionbar_notifcation_textview);
        zCCustomTextView.setIsFixedFontSize(true);
        appCompatImageView.setImageResource(i);
        appCompatImageView.setColorFilter(i3, PorterDuff.Mode.SRC_ATOP);
        zCCustomTextView.setText(String.valueOf(i2));
        zCCustomTextView.setTextColor(-1);
        if (!(zCCustomTextView.getBackground() instanceof GradientDrawable)) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(1);
            gradientDrawable.setColor(themeDetails.getSchemes().getColorScheme().getPrimaryColor());
            gradientDrawable.setStroke(ZCBaseUtil.dpToPxInt(context, 1), themeDetails.getColors().border.getStrokeColor());
            zCCustomTextView.setBackground(gradientDrawable);
        }
        if (i2 <= 0) {
            zCCustomTextView.setVisibility(8);
            return;
        }
        zCCustomTextView.setVisibility(0);
    }

    /**
     * Merges the edited criteria from list into the formatter's search fields by key, and
     * serialises every filled field into one newline-separated text. It stores that text as a
     * history entry stamped with the current time. Nothing is stored when list or the formatter is
     * null, when the database helper is missing, or when no field is filled.
     */
    public static void saveSearchHistory(List list, FieldFormatter fieldFormatter, Context context) {
        if (list != null && fieldFormatter != null) {
            copyFieldValues(list, fieldFormatter.getSearchFields());
            ZCRecordsDBHelper recordDBHelper = ZOHOCreator.INSTANCE.getRecordDBHelper();
            String reportLinkName = fieldFormatter.reportLinkName;
            if (recordDBHelper != null) {
                ArrayList fields = fieldFormatter.getSearchFields();
                StringBuffer stringBuffer = new StringBuffer();
                int filledCount = 0;
                for (int i = 0; i < fields.size(); i++) {
                    FormField3 formField3 = (FormField3) fields.get(i);
                    TagInfo criteria = formField3.layout;
                    boolean hasFilledSubColumn = hasFilledSubColumn(formField3);
                    if (criteria != null || hasFilledSubColumn) {
                        filledCount++;
                        if (criteria != null) {
                            appendCriteriaText(context, formField3, stringBuffer);
                        } else {
                            // A field with only sub-column criteria still writes its caption and a
                            // tab, so the parser can match the caption before reading the
                            // sub-columns.
                            stringBuffer.append(formField3.caption);
                            stringBuffer.append("\t");
                        }
                        // Sub-column criteria use the same line format, each closed by
                        // </zc_subcolumn>, all wrapped in <zc_subcolumns> and </zc_subcolumns> on
                        // the field's line. parseSearchCriteria turns each closing tag back into a
                        // newline.
                        if (hasFilledSubColumn) {
                            stringBuffer.append("<zc_subcolumns>");
                            for (FormField3 subField : (List<FormField3>) formField3.children) {
                                if (subField.layout != null) {
                                    appendCriteriaText(context, subField, stringBuffer);
                                    stringBuffer.append("</zc_subcolumn>");
                                }
                            }
                            stringBuffer.append("</zc_subcolumns>");
                        }
                        stringBuffer.append("\n");
                    }
                }
                String criteriaText;
                if (filledCount > 0) {
                    // Every filled field ended with a newline; dropping the last character removes
                    // the final one, so the text does not end in an empty line.
                    criteriaText = stringBuffer.substring(0, stringBuffer.length() - 1);
                } else {
                    criteriaText = "";
                }
                // The timestamp pattern has no explicit locale, so month abbreviations follow the
                // device's default locale.
                DateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
                Date date = new Date();
                if (!criteriaText.isEmpty()) {
                    String appLinkName = fieldFormatter.getAppLinkName();
                    String appOwner = fieldFormatter.getAppOwner();
                    HashMap history = recordDBHelper.getSearchFilterHistoryInTable(appLinkName, appOwner, reportLinkName);
                    // Drop older entries with the same criteria before saving it again
                    for (int i = 0; history != null && i < history.size(); i++) {
                        HashMap entry = (HashMap) history.get(i);
                        if (((String) entry.get("SEARCH_CRITERIA")).equals(criteriaText)) {
                            recordDBHelper.deleteOldEntry(entry);
                            history.remove(Integer.valueOf(i));
                        }
                    }
                    String appLinkName2 = fieldFormatter.getAppLinkName();
                    String appOwner2 = fieldFormatter.getAppOwner();
                    String time = simpleDateFormat.format(date);
                    try {
                        // An insert failure is only printed, so the caller gets no error.
                        recordDBHelper.insertSearchFilterHistoryInTable(appLinkName2, appOwner2, reportLinkName, criteriaText, "", time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Creates a text view with the given color, style, gravity and text. The size is 14 in unit 2,
     * which TypedValue defines as scaled pixels.
     */
    public static ZCCustomTextView createStyledTextView(Context context, int i, ZCCustomTextStyle zCCustomTextStyle, int i2, String str) {
        ZCCustomTextView zCCustomTextView = new ZCCustomTextView(context, null);
        zCCustomTextView.setTextColor(i);
        zCCustomTextView.setTextStyle(zCCustomTextStyle);
        zCCustomTextView.setGravity(i2);
        zCCustomTextView.setText(str);
        zCCustomTextView.setTextSize(2, 14.0f);
        return zCCustomTextView;
    }

    /**
     * Reads criteria text written by saveSearchHistory back into list, setting each matched
     * field's criterion. Lines are matched to fields by caption, and only the first field with
     * that caption takes the line. A field that already has a criterion keeps it, though its
     * sub-columns are still parsed. Null or empty text does nothing.
     */
    public static void parseSearchCriteria(String str, List list) {
        if (str != null && !str.isEmpty()) {
            // Each line reads: caption \t operator "value" [<zc_subcolumns>...</zc_subcolumns>]
            String[] lines = str.split("\n");
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i];
                for (FormField3 formField3 : (List<FormField3>) list) {
                    // Splitting with limit 2 keeps any later tabs, such as those inside sub-column
                    // criteria, in parts[1]. A line with no tab has no parts[1] and throws once
                    // its caption matches.
                    String[] parts = line.split("\t", 2);
                    String caption = parts[0];
                    String fieldCaption = formField3.caption;
                    ZCFieldType type = formField3.type;
                    if (!fieldCaption.equals(caption)) {
                        continue;
                    }
                    String operator;
                    boolean hasValue;
                    String value;
                    String subColumns;
                    if (type.equals(ZCFieldType.DECISION_CHECK_BOX)) {
                        operator = parts[1].replaceFirst("is ", "").replace("\"", "");
                        hasValue = true;
                        value = "";
                        subColumns = "";
                    } else {
                        String rest = parts[1];
                        // Sub-column text is cut off first, so the quote search below sees only
                        // this field's own operator and value.
                        int subColumnsIndex = rest.indexOf("<zc_subcolumns>");
                        if (subColumnsIndex != -1) {
                            subColumns = rest.substring(subColumnsIndex);
                            rest = rest.substring(0, subColumnsIndex);
                        } else {
                            subColumns = "";
                        }
                        // Example: rest Contains "Red" has its first quote at 9, so operator is
                        // Contains, taken up to index 8. Because the last character is a quote,
                        // value is Red, taken from index 10 to the length minus one. A missing
                        // closing quote leaves value empty.
                        if (rest.contains(" \"")) {
                            int quoteIndex = rest.indexOf("\"");
                            operator = rest.substring(0, quoteIndex - 1);
                            if (("" + rest.charAt(rest.length() - 1)).equals("\"")) {
                                quoteIndex++;
                                value = rest.substring(quoteIndex, rest.length() - 1);
                            } else {
                                value = "";
                            }
                        } else {
                            // Without a quoted value, the whole text becomes value and operator
                            // stays empty. This is the shape no-value operators leave, for example
                            // Today, whose code is then looked up from value.
                            value = rest;
                            operator = "";
                        }
                        // hasValue is false only when the field's own text is empty, as happens
                        // when only sub-column criteria were saved; the criterion is then skipped
                        // while sub-columns are still parsed.
                        if (value.isEmpty() && rest.isEmpty()) {
                            hasValue = false;
                        } else {
                            hasValue = true;
                        }
                    }
                    if (formField3.layout == null && hasValue) {
                        int operatorCode;
                        // The saved label is turned back into a code by
                        // ZCBaseUtil.getOperatorCode, so the lookup depends on the saved text
                        // matching the labels getOperatorLabel produced.
                        if (!operator.isEmpty()) {
                            operatorCode = ZCBaseUtil.getOperatorCode(operator);
                        } else {
                            operatorCode = ZCBaseUtil.getOperatorCode(value);
                        }
                        // For a visible address field without sub-columns, only is empty (29) and
                        // is not empty (30) are accepted. Any other operator stops processing this
                        // line, sub-columns included.
                        if (ZCFieldType.ADDRESS == type && !formField3.hidden && !hasSubColumns(formField3) && operatorCode != 29 && operatorCode != 30) {
                            break;
                        }
                        // A semicolon marks a two-part value, which is split into the two TagInfo
                        // parts; limit -1 keeps an empty part after the semicolon. With more than
                        // two parts, only the first two are used.
                        if (value.contains(";")) {
                            String[] range = value.split(";", -1);
                            formField3.layout = new TagInfo(range[0], range[1], operatorCode);
                        } else {
                            List reservedTypes = TagInfo.RESERVED_TYPES;
                            // Example: the value Red"@zohocomma@"Blue, as left by the quote
                            // parsing above, loses its quotes and splits into Red and Blue.
                            if (ZCCondition.Companion.isMultipleValueSupportedOperator(operatorCode)) {
                                List items = Arrays.asList(value.replace("\"", "").split("@zohocomma@"));
                                ArrayList itemList = new ArrayList<>(items);
                                formField3.layout = new TagInfo(operatorCode, itemList);
                            } else if (ZCCondition.Companion.isSearchValueBasedCondition(operatorCode)) {
                                formField3.layout = new TagInfo(value, operatorCode);
                            } else {
                                // Operators that take no value get an empty value string.
                                formField3.layout = new TagInfo("", operatorCode);
                            }
                        }
                    }
                    // The closing sub-column tags become newlines and the wrapper tags are
                    // removed. The result is parsed against the field's children by the same
                    // rules.
                    if (!TextUtils.isEmpty(subColumns) && hasSubColumns(formField3)) {
                        parseSearchCriteria(subColumns.replaceAll("</zc_subcolumn>", "\n").replaceFirst("<zc_subcolumns>", "")
                                .replaceFirst("</zc_subcolumns>", ""), formField3.children);
                    }
                    // Stops at the first field whose caption matched, so a field with a duplicate
                    // caption later in the list is never filled from this line.
                    break;
                }
            }
        }
    }

    /**
     * Plays the slide-down animation on view. Starting it through a posted Runnable defers it to a
     * later pass of the current thread's message loop. new Handler() binds to this thread's
     * Looper, so the call must come from a thread that has one, such as the main thread.
     */
    public static void showRefreshBar(Context context, View view) {
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(context, R.anim.refreshbar_slide_down);
        animationLoadAnimation.setInterpolator(new AccelerateInterpolator());
        animationLoadAnimation.setAnimationListener(new AnimationListener(view, 2));
        new Handler().post(() -> view.startAnimation(animationLoadAnimation));
    }

    /**
     * Sends content to the system print service as an A4 job named after the app followed by a
     * newline. The PrintAdapter is handed the content, title and callback.
     */
    public static void printHtmlDocument(ZCBaseActivity zCBaseActivity, String content, String title, PrintCallback printCallback) {
        PrintManager printManager = (PrintManager) zCBaseActivity.getApplicationContext().getSystemService("print");
        String jobName = zCBaseActivity.getString(R.string.ui_label_appname) + "\n";
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
        PrintAdapter printAdapter = new PrintAdapter();
        printAdapter.content = content;
        printAdapter.title = title;
        printAdapter.callback = printCallback;
        printManager.print(jobName, printAdapter, builder.build());
    }

    /**
     * Hands the report's current search values to the Zia search app. If that app is missing, a
     * dialog offers to install it and nothing is searched. Otherwise the values of value-based
     * criteria are joined with spaces into a query and URL-encoded into a ziasearch URI with the
     * user id and app name. The URI is sent as a SEARCH intent to a handler signed with this app's
     * key. An empty query does nothing.
     */
    public static void searchInZia(Context context, FieldFormatter fieldFormatter) {
        ActionLogger actionLogger = ZCBaseUtil.actionLogger;
        LayoutConfig ziaConfig = ((UIProjectHelper) ZCBaseDelegate.getService(UIProjectHelper.class)).getZiaSearchConfig();
        boolean ziaInstalled;
        installCheck: {
            try {
                // getPackageInfo throws NameNotFoundException for a missing package; the empty
                // catch lets control fall through to the install dialog.
                if (context.getPackageManager().getPackageInfo("com.zoho.ask.zia.search", 0) != null) {
                    ziaInstalled = true;
                    break installCheck;
                }
            } catch (PackageManager.NameNotFoundException e) {}
            AlertDialog dialog = ZCBaseUtil.showTwoButtonAlertWithTitle(context, "",
                    context.getResources().getString(com.zoho.creator.app.R.string.ziasearch_installapp_suggestionmsg),
                    context.getResources().getString(com.zoho.creator.app.R.string.common_gotoplaystore_label),
                    context.getResources().getString(com.zoho.creator.app.R.string.ui_label_cancel));
            // The dialog's positive button (-1) gets its own click listener, which calls
            // LayoutConfig.launch and then dismisses the dialog.
            AlertDialogUtil.findButton(dialog, -1).setOnClickListener(v -> {
                LayoutConfig.launch(context);
                dialog.dismiss();
            });
            ziaInstalled = false;
        }
        if (ziaInstalled && fieldFormatter != null) {
            ArrayList fields = fieldFormatter.getSearchFields();
            StringBuilder builder = new StringBuilder();
            for (FormField3 field : (ArrayList<FormField3>) fields) {
                TagInfo criteria = field.layout;
                if (criteria != null) {
                    List reservedTypes = TagInfo.RESERVED_TYPES;
                    if (ZCCondition.Companion.isSearchValueBasedCondition(criteria.tagType)) {
                        // Multi-value criteria contribute every item, and single-value criteria
                        // contribute buildString() when it is not null. Example: items Red and
                        // Blue on one field and Large on another give Red Blue Large.
                        if (ZCCondition.Companion.isMultipleValueSupportedOperator(criteria.tagType)) {
                            for (String item : (List<String>) criteria.items) {
                                if (builder.length() > 0) {
                                    builder.append(" ");
                                }
                                builder.append(item);
                            }
                            continue;
                        }
                        if (criteria.buildString() != null) {
                            if (builder.length() > 0) {
                                builder.append(" ");
                            }
                            builder.append(criteria.buildString());
                        }
                    }
                }
            }
            if (builder.length() > 0) {
                String query = builder.toString();
                // The enabled flag is read again from the service at this point; when it is off,
                // the query is dropped silently.
                if (((UIProjectHelper) ZCBaseDelegate.getService(UIProjectHelper.class)).getZiaSearchConfig().enabled) {
                    launch: {
                        try {
                            // If the package is not found on this second check, control leaves the
                            // labelled block and showInstallPrompt runs instead of the search.
                            if (context.getPackageManager().getPackageInfo("com.zoho.ask.zia.search", 0) == null) {
                                break launch;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            break launch;
                        }
                        PackageManager packageManager = context.getPackageManager();
                        StringBuilder uriBuilder;
                        long zuid;
                        try {
                            // The encoder throws a checked exception for an unsupported charset;
                            // the handler shows an error toast and returns without searching.
                            String encodedQuery = URLEncoder.encode(query, "UTF-8");
                            uriBuilder = new StringBuilder("ziasearch://search?query=").append(encodedQuery).append("&zuid=");
                            zuid = 0L;
                        } catch (UnsupportedEncodingException e) {
                            Toast.makeText(context,
                                    context.getResources()
                                    .getString(com.zoho.creator.app.R.string.commonerror_erroroccured), 0).show();
                            return;
                        }
                        try {
                            // A missing or non-numeric user id leaves zuid at 0 rather than
                            // failing the search.
                            zuid = Long.parseLong(LoginSession.current.zuid);
                        } catch (Exception e) {}
                        String searchUri = uriBuilder.append(zuid).append("&serviceName=")
                                .append(context.getResources()
                                .getString(com.zoho.creator.app.R.string.ui_label_appname)).toString();
                        Intent intent = new Intent("android.intent.action.SEARCH", Uri.parse(searchUri));
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which allows the intent to start
                        // from a context that is not an activity.
                        intent.setFlags(268435456);
                        intent.setPackage("com.zoho.ask.zia.search");
                        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 65536);
                        // Only hand the query to an app signed with the same key
                        for (ResolveInfo info : resolveInfos) {
                            if (resolveInfos.size() > 0 && packageManager.checkSignatures(context.getPackageName(),
                                    info.activityInfo.applicationInfo.packageName) == 0) {
                                ActivityInfo activityInfo = info.activityInfo;
                                intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName,
                                        activityInfo.name));
                                // Only the first resolver with a matching signature is launched.
                                // If none match, the method returns without telling the user.
                                ZCBaseUtilKt.executeExternalAction(context, null, new IntentActionCallback(context, intent, 11), null, true);
                                return;
                            }
                        }
                        return;
                    }
                    LayoutConfig.showInstallPrompt(context);
                }
            }
        }
    }

    /**
     * Turns a field value into the styled text shown for it, attaching click behaviour to view
     * where needed. First the display value, and whether it is HTML, are decided by field type.
     * For a TextView, link handling is then set up. Next the text is parsed and given size,
     * typeface, decoration, link and color spans. Last, read-only views may get a click span over
     * the whole text. entryKey limits a sub-form or sticky field to one value-map entry; null
     * takes every entry.
     */
    public static SpannableStringBuilder formatFieldValue(FieldFormatter fieldFormatter, FieldInfo fieldInfo, FormField2 formField2, Context context, View view, boolean readOnly,
            boolean disableFieldClick, CalendarDataGuard calendarDataGuard, String entryKey) {
        String displayValue = formField2.getDisplayValue();
        boolean isHtml;
        boolean isLink;
        if (formField2.getField() != null && formField2.getField().type != null) {
            // External field values are stripped of markup here, but isHtml is still set, so the
            // resulting plain text is parsed as HTML again below.
            if (formField2.getField().type.equals(ZCFieldType.EXTERNAL_FIELD)) {
                displayValue = Html.fromHtml(displayValue).toString();
                isHtml = true;
            } else if (!formField2.getField().type.equals(ZCFieldType.RICH_TEXT) && !formField2.getField().type.equals(ZCFieldType.PHONE_NUMBER)
                    && !formField2.getField().type.equals(ZCFieldType.EMAIL) && !formField2.getField().type.equals(ZCFieldType.URL)
                    && !formField2.getField().type.equals(ZCFieldType.ADDRESS) && !formField2.getField().type.equals(ZCFieldType.NAME)) {
                if (formField2.getField().type.equals(ZCFieldType.FORMULA)) {
                    isHtml = "html".equals(formField2.getField().outputFormat);
                } else if (formField2.getField().type.equals(ZCFieldType.CURRENCY)) {
                    // The currency prefix is put in front with a space; for example, prefix USD
                    // and value 12.50 give USD 12.50. For multiline fields it is skipped when the
                    // value already contains the prefix. An empty prefix or value leaves the text
                    // unchanged.
                    String prefix = formField2.getField().prefix;
                    if (prefix != null && !prefix.isEmpty() && displayValue != null && !displayValue.isEmpty()
                            && (!formField2.getField().multiline || !displayValue.contains(prefix))) {
                        displayValue = prefix + " " + displayValue;
                    }
                    isHtml = false;
                } else if (formField2.getField().sticky || formField2.getField().type.equals(ZCFieldType.SUB_FORM)) {
                    // Sub-form and sticky fields rebuild displayValue as HTML from their value
                    // map, one entry at a time. If no entry matches entryKey, displayValue stays
                    // empty and isHtml stays false.
                    StringBuilder sb = new StringBuilder();
                    formField2.getValueMap();
                    displayValue = "";
                    isHtml = false;
                    for (Map.Entry entry : (Set<Map.Entry>) formField2.getValueMap().entrySet()) {
                        if (entryKey == null || Objects.equals(entry.getKey(), entryKey)) {
                            Document document = Jsoup.parse((String) entry.getValue());
                            document.outputSettings().prettyPrint(false);
                            Elements images = document.select("img");
                            // Read-only output keeps images as img tags and only fixes their src
                            // and alt text; editable output turns them into links.
                            if (readOnly) {
                                TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
                                Iterator iterator = images.iterator();
                                while (iterator.hasNext()) {
                                    Element image = (Element) iterator.next();
                                    String src = image.attr("src");
                                    String fileName;
                                    // Images outside the Creator and allowed hosts are handled by
                                    // path: a server-relative src is completed with the server URL
                                    // and takes its file name from the last path segment. Other
                                    // absolute sources are left alone and get no file name. For
                                    // the Creator and allowed hosts, the file name is read from
                                    // the query part.
                                    if (!CreatorApiClient.isCreatorHost(src) && !CreatorApiClient.isAllowedHostName(src, true)) {
                                        if (src.startsWith("/")) {
                                            String[] segments = src.split("/");
                                            fileName = segments[segments.length - 1];
                                            image.attr("src", AppHelper.getServerUrl().concat(src));
                                        } else {
                                            fileName = null;
                                        }
                                    } else {
                                        int indexOf = src.indexOf("?");
                                        if (indexOf == -1 || indexOf == src.length() - 1) {
                                            indexOf = 0;
                                        }
                                        fileName = ZCBaseUtil.getFileNameFromQuery(src.substring(indexOf));
                                    }
                                    // Alt text is cut to 24 characters. It is taken, in order of
                                    // preference, from the existing alt, the file name, or the src
                                    // itself.
                                    if (image.hasAttr("alt")) {
                                        ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                                        image.attr("alt", ZCBaseUtilKt.ellipsizeEnd(24, image.attr("alt")));
                                    } else if (fileName != null) {
                                        ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                                        image.attr("alt", ZCBaseUtilKt.ellipsizeEnd(24, fileName));
                                    } else {
                                        ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                                        image.attr("alt", ZCBaseUtilKt.ellipsizeEnd(24, src));
                                    }
                                }
                            } else {
                                TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
                                // Every img element is renamed to a and given an href, and src and
                                // border are then removed, so no image is loaded for it. Link text
                                // is cut to 16 characters, taken from the file name or the alt
                                // text, else from the src.
                                images.tagName("a");
                                for (Element link : images) {
                                    String src = link.attr("src");
                                    String label = link.attr("alt");
                                    if (!CreatorApiClient.isCreatorHost(src) && !CreatorApiClient.isAllowedHostName(src, true)) {
                                        if (src.startsWith("/")) {
                                            String[] segments = src.split("/");
                                            label = segments[segments.length - 1];
                                            link.attr("href", AppHelper.getServerUrl().concat(src));
                                        } else {
                                            link.attr("href", src);
                                        }
                                    } else {
                                        // Here the index moves past the "?", so only the query
                                        // parameters reach getFileNameFromQuery. Without a query,
                                        // or with "?" as the last character, the whole URL is
                                        // passed.
                                        int indexOf = src.indexOf("?");
                                        if (indexOf != -1 && indexOf != src.length() - 1) {
                                            indexOf++;
                                        } else {
                                            indexOf = 0;
                                        }
                                        label = ZCBaseUtil.getFileNameFromQuery(src.substring(indexOf));
                                        link.attr("href", src);
                                    }
                                    if (label != null && !label.isEmpty()) {
                                        ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                                        link.text(ZCBaseUtilKt.ellipsizeEnd(16, label));
                                    } else {
                                        ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                                        link.text(ZCBaseUtilKt.ellipsizeEnd(16, src));
                                    }
                                }
                                images.removeAttr("border");
                                images.removeAttr("src");
                            }
                            // Entries after the first are joined by the field's separator: a
                            // newline becomes <br/>, a comma-space stays as it is, and anything
                            // else becomes one space.
                            if (sb.length() != 0) {
                                String separator = formField2.getField().separator;
                                if ("\n".equals(separator)) {
                                    sb.append("<br/>");
                                } else if (", ".equals(separator)) {
                                    sb.append(", ");
                                } else {
                                    sb.append(" ");
                                }
                            }
                            sb.append(document.body().html());
                            displayValue = sb.toString();
                            isHtml = true;
                        }
                    }
                } else {
                    isHtml = false;
                }
            } else {
                // Rich text, phone, email, URL, address and name values are treated as HTML and
                // parsed as such below.
                isHtml = true;
            }
            if (view instanceof TextView) {
                // Type-specific link handling runs unless the view is read-only, clickable and
                // multiline. In that case the view only gets LinkMovementMethod, so links inside
                // the HTML can be tapped.
                if (!readOnly || disableFieldClick || !formField2.getField().multiline) {
                    if (formField2.getField().type.equals(ZCFieldType.PHONE_NUMBER)) {
                        // Linkify (mask 4, phone numbers) and replaceUrlSpans act on the text the
                        // TextView holds at this moment, not on displayValue. A phone value
                        // without an anchor gets no link handling.
                        if (!displayValue.contains("<a href=")) {
                            isLink = false;
                        } else {
                            TextView textView = (TextView) view;
                            Linkify.addLinks(textView, 4);
                            ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                            ZCBaseUtilKt.replaceUrlSpans(context, textView);
                            textView.setLinksClickable(true);
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            isLink = true;
                        }
                    } else if (!formField2.getField().type.equals(ZCFieldType.ADDRESS)) {
                        if (readOnly && formField2.getField().type.equals(ZCFieldType.EMAIL)) {
                            // A read-only plain email is wrapped in a mailto anchor whose text is
                            // the value itself, and the view is set up for email links. A value
                            // that already holds an anchor is left unchanged and not marked as a
                            // link.
                            if (displayValue == null || displayValue.contains("<a href")) {
                                isLink = false;
                            } else {
                                displayValue = StringFormatter.concatFive("<a href=\"mailto:", displayValue, "\">", displayValue, "</a>");
                                TextView textView = (TextView) view;
                                Linkify.addLinks(textView, 2);
                                ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                                ZCBaseUtilKt.replaceUrlSpans(context, textView);
                                textView.setLinksClickable(true);
                                textView.setMovementMethod(LinkMovementMethod.getInstance());
                                isLink = true;
                            }
                        } else if (readOnly && formField2.getField().type.equals(ZCFieldType.EXTERNAL_FIELD)) {
                            // A non-empty read-only external field dispatches
                            // OPEN_CRM_RECORD_SUMMARY through the guard when the view is clicked.
                            if (displayValue.isEmpty()) {
                                isLink = false;
                            } else {
                                view.setOnClickListener(v -> calendarDataGuard.dispatch(EventType.OPEN_CRM_RECORD_SUMMARY, new CrmRecordCallback(formField2)));
                                isLink = true;
                            }
                        } else if (readOnly && formField2.getField().type.equals(ZCFieldType.URL) && displayValue.contains("href")) {
                            // Only the first anchor's href is used. With no anchor, or an empty
                            // href, no click is attached.
                            Element anchor = Jsoup.parse(displayValue).select("a").first();
                            String href;
                            if (anchor != null) {
                                href = anchor.attr("href");
                            } else {
                                href = "";
                            }
                            if (href != null && !href.isEmpty()) {
                                view.setOnClickListener(v -> openUrlInNewWindow(calendarDataGuard, href));
                                isLink = true;
                            } else {
                                isLink = false;
                            }
                        } else {
                            isLink = false;
                        }
                    } else if (displayValue.isEmpty() || !formField2.getField().mandatory || !ZCBaseUtil.isNumeric(formField2.getLatitude())
                            || !ZCBaseUtil.isNumeric(formField2.getLongitude())) {
                        isLink = false;
                    } else {
                        // The address opens in a map only when the text is non-empty, the field's
                        // mandatory flag is set, and both latitude and longitude are numeric.
                        view.setOnClickListener(v -> openMapLocation(context, formField2.getLatitude(), formField2.getLongitude(), formField2.getDisplayValue()));
                        isLink = true;
                    }
                } else {
                    TextView textView = (TextView) view;
                    if (!(textView.getMovementMethod() instanceof LinkMovementMethod)) {
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    textView.setLinksClickable(true);
                    isLink = false;
                }
                // Link text takes the theme link color, replaced by the field's own color for URL
                // fields that have one.
                try {
                    ((TextView) view).setLinkTextColor(getLinkTextColor(context));
                    if (formField2.getField().type.equals(ZCFieldType.URL) && formField2.hasForegroundColor()) {
                        ((TextView) view).setLinkTextColor(formField2.getForegroundColor());
                    }
                } catch (ClassCastException unused) {
                }
            } else {
                isLink = false;
            }
        } else {
            isHtml = false;
            isLink = false;
        }
        int linkColor = getLinkTextColor(context);
        SpannableStringBuilder spannableStringBuilder;
        if (displayValue != null && !displayValue.isEmpty()) {
            // Trimming affects only the plain-text case; the HTML paths below replace text with
            // the result of parsing the untrimmed displayValue.
            CharSequence text = displayValue.trim();
            if (isHtml) {
                // Sub-form HTML in a TextView loads its images through GlideImageGetter; outside a
                // TextView, plain Html.fromHtml is used. Other HTML goes through HtmlSpanRenderer
                // and casts view to TextView, so those callers must pass a TextView.
                if (formField2.getField().type == ZCFieldType.SUB_FORM) {
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        AppDetails appDetails = fieldFormatter != null ? fieldFormatter.appDetails : null;
                        GlideImageGetter imageGetter = new GlideImageGetter(context, textView, appDetails);
                        imageGetter.init();
                        text = HtmlImageGetter.fromHtml(displayValue, null, imageGetter);
                    } else {
                        text = Html.fromHtml(displayValue);
                    }
                } else {
                    TextView textView = (TextView) view;
                    AppDetails appDetails = fieldFormatter != null ? fieldFormatter.appDetails : null;
                    GlideImageGetter imageGetter = new GlideImageGetter(context, textView, appDetails);
                    imageGetter.init();
                    text = new HtmlSpanRenderer(imageGetter).parseHtml(displayValue);
                }
            }
            spannableStringBuilder = new SpannableStringBuilder(text);
            // Font size: 16px and 14px map to their dimensions, and any other non-empty value
            // falls back to the twelve font size dimension.
            if (formField2.getFontSize() != null && !formField2.getFontSize().equals("")) {
                if (formField2.getFontSize().equals("16px")) {
                    int size = (int) context.getResources().getDimension(R.dimen.sixteen_font_size);
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), 33);
                } else if (formField2.getFontSize().equals("14px")) {
                    int size = (int) context.getResources().getDimension(R.dimen.fourteen_font_size);
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), 33);
                } else {
                    int size = (int) context.getResources().getDimension(R.dimen.twelve_font_size);
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), 33);
                }
            }
            if (formField2.isBold() && formField2.isItalic()) {
                ZCCustomTextStyle zCCustomTextStyle = ZCCustomTextStyle.BOLD_ITALIC;
                String name = zCCustomTextStyle.getName();
                Typeface typeface = TypefaceManager.INSTANCE.getTypeface(context, zCCustomTextStyle);
                spannableStringBuilder.setSpan(new CustomTypefaceSpan(name, typeface), 0, text.length(), 33);
            } else if (formField2.isBold()) {
                ZCCustomTextStyle zCCustomTextStyle = ZCCustomTextStyle.BOLD;
                String name = zCCustomTextStyle.getName();
                Typeface typeface = TypefaceManager.INSTANCE.getTypeface(context, zCCustomTextStyle);
                spannableStringBuilder.setSpan(new CustomTypefaceSpan(name, typeface), 0, text.length(), 33);
            } else if (formField2.isItalic()) {
                ZCCustomTextStyle zCCustomTextStyle = ZCCustomTextStyle.ITALIC;
                String name = zCCustomTextStyle.getName();
                Typeface typeface = TypefaceManager.INSTANCE.getTypeface(context, zCCustomTextStyle);
                spannableStringBuilder.setSpan(new CustomTypefaceSpan(name, typeface), 0, text.length(), 33);
            }
            // Spans end at text.length(), which equals the builder's length here, and all use
            // flags 33 (SPAN_EXCLUSIVE_EXCLUSIVE).
            if (formField2.isUnderlined() && formField2.isStrikethrough()) {
                spannableStringBuilder.setSpan(new StrikethroughSpan(), 0, text.length(), 33);
                spannableStringBuilder.setSpan(new UnderlineSpan(), 0, text.length(), 33);
            } else if (formField2.isUnderlined()) {
                spannableStringBuilder.setSpan(new UnderlineSpan(), 0, text.length(), 33);
            } else if (formField2.isStrikethrough()) {
                spannableStringBuilder.setSpan(new StrikethroughSpan(), 0, text.length(), 33);
            }
            boolean isEmail = formField2.getField() != null && ZCFieldType.EMAIL == formField2.getField().type;
            // URL spans are swapped for ClickableUrlSpan over the same range, unless the field is
            // underlined and has no foreground color, in which case the original spans stay.
            // Read-only email links get a ClickHandler; all others use UrlSpanHandler.
            if (!formField2.isUnderlined() || formField2.hasForegroundColor()) {
                for (URLSpan uRLSpan : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class)) {
                    int spanStart = spannableStringBuilder.getSpanStart(uRLSpan);
                    int spanEnd = spannableStringBuilder.getSpanEnd(uRLSpan);
                    spannableStringBuilder.removeSpan(uRLSpan);
                    if (readOnly && isEmail) {
                        String url = uRLSpan.getURL();
                        boolean underlined = formField2.isUnderlined();
                        ClickableUrlSpan clickableUrlSpan = new ClickableUrlSpan(url, underlined);
                        clickableUrlSpan.clickHandler = new ClickHandler(context, view, formField2, 2);
                        spannableStringBuilder.setSpan(clickableUrlSpan, spanStart, spanEnd, 0);
                    } else {
                        String url = uRLSpan.getURL();
                        boolean underlined = formField2.isUnderlined();
                        ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                        UrlSpanHandler urlSpanHandler = new UrlSpanHandler(context, 3);
                        spannableStringBuilder.setSpan(new ClickableUrlSpan(urlSpanHandler, url, underlined), spanStart, spanEnd, 0);
                    }
                }
            }
            // Groups as (isLink and no own color) or (editable and field enabled); such text takes
            // the link color over the whole range. Otherwise the field's foreground color, if any,
            // is applied.
            if (isLink && !formField2.hasForegroundColor() || !readOnly && formField2.getField() != null && formField2.getField().enabled) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(linkColor), 0, text.length(), 33);
            } else if (formField2.hasForegroundColor()) {
                int foregroundColor = formField2.getForegroundColor();
                spannableStringBuilder.setSpan(new ForegroundColorSpan(foregroundColor), 0, text.length(), 33);
            }
            // A background span is added only if parsing produced none. A non-transparent color
            // pads the text with one space on each side, so "abc" becomes " abc " with the span
            // over 0 to 5. A transparent background (#00000000) gets a span without padding.
            if (spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), BackgroundColorSpan.class).length == 0) {
                if (formField2.getBackgroundColor() != Color.parseColor("#00000000")) {
                    spannableStringBuilder.insert(0, " ");
                    spannableStringBuilder.append(" ");
                    int backgroundColor = formField2.getBackgroundColor();
                    spannableStringBuilder.setSpan(new BackgroundColorSpan(backgroundColor), 0, text.length() + 2, 33);
                } else {
                    int backgroundColor = formField2.getBackgroundColor();
                    spannableStringBuilder.setSpan(new BackgroundColorSpan(backgroundColor), 0, text.length(), 33);
                }
            }
        } else {
            spannableStringBuilder = new SpannableStringBuilder("");
        }
        // In a read-only TextView, an enabled, clickable field gets a ViewBuildContext span over
        // the whole text. Otherwise, only formula fields have their URLs turned into LinkSpans
        // with the link color.
        if (readOnly && formField2.getField() != null && view instanceof TextView) {
            if (formField2.getField().enabled && !disableFieldClick) {
                FormField3 field = formField2.getField();
                TextView textView = (TextView) view;
                spannableStringBuilder.setSpan(new ViewBuildContext(context, fieldFormatter, field, fieldInfo, textView, readOnly, calendarDataGuard), 0, spannableStringBuilder.length(), 33);
            } else if (ZCFieldType.FORMULA.equals(formField2.getField().type)) {
                linkifyFormulaUrls(calendarDataGuard, (TextView) view, spannableStringBuilder, formField2.isUnderlined(), getLinkColor(context));
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Downloads a PDF of the given records into the report_pdf_cache folder, and
     * FileDownloadHandler receives the outcome together with both callbacks. More than one id uses
     * the report print endpoint with all ids; one id uses the record summary print request. An
     * empty list throws at list.get(0). Loading is flagged on pdfCallback before anything else.
     */
    public static void downloadPdfReport(ZCBaseActivity zCBaseActivity, FieldFormatter fieldFormatter, List list, PdfCallback pdfCallback, PrintCallback printCallback) {
        pdfCallback.setLoading(true);
        HttpRequest request;
        String fileName;
        if (list.size() > 1) {
            AppDetails appDetails = fieldFormatter.appDetails;
            String reportLinkName = fieldFormatter.reportLinkName;
            ArrayList params = AppHelper.getAppLinkParams(false, false);
            String recordIds = TextUtils.join(",", list);
            params.add(new NameValuePair("zc_SelectedRecId", recordIds));
            // Example: owner o, app a and report r give the path /api/v2/o/a/report/r/print under
            // the server URL, with ids 1, 2 and 3 sent as zc_SelectedRecId=1,2,3.
            String url = AppHelper.getServerUrl() + "/api/v2/" + appDetails.ownerName + "/" + appDetails.appLinkName + "/report/" + reportLinkName + "/print";
            HashMap headers = null;
            SupportInfo supportInfo = new SupportInfo(null, appDetails, null);
            Environment3 environment = appDetails.environment;
            DemoUser demoUser = appDetails.demoUser;
            // Outside production, the environment header is added, and a demo user id other than
            // -1 is sent as demo_user_id. Production requests carry no extra headers.
            if (environment != Environment3.PRODUCTION) {
                headers = new HashMap<>();
                ToastUtil.putEnvironment(Environment2.Companion, environment, headers, "environment");
                if (demoUser != null) {
                    String demoUserId = demoUser.id;
                    if (!demoUserId.equals("-1")) {
                        headers.put("demo_user_id", demoUserId);
                    }
                }
            }
            request = new HttpRequest(url, params, supportInfo, headers);
            // The file name joins owner, app and report with double underscores, ending in
            // __selected-records.pdf for several records or in the record id and .pdf for one.
            fileName = fieldFormatter.getAppOwner() + "__" + fieldFormatter.getAppLinkName() + "__" + reportLinkName + "__selected-records.pdf";
        } else {
            String recordId = (String) list.get(0);
            AppDetails appDetails = fieldFormatter.appDetails;
            String reportLinkName = fieldFormatter.reportLinkName;
            request = ApiCalls.buildRecordSummaryRequest(appDetails, reportLinkName, fieldFormatter.printOptions, recordId, ZCActionType.PRINT);
            fileName = StringFormatter.appendAndBuild(new StringBuilder().append(fieldFormatter.getAppOwner()).append("__").append(fieldFormatter.getAppLinkName()).append("__").append(reportLinkName), "__",
                    recordId, ".pdf");
        }
        File cacheDir = zCBaseActivity.getCacheDir();
        File cacheFolder = new File(cacheDir, "report_pdf_cache");
        File pdfFile = new File(cacheFolder, fileName);
        String absolutePath = cacheFolder.getAbsolutePath();
        FileDownloader downloader = new FileDownloader(request, absolutePath, fileName);
        // The downloader is told to attach the access token to the request.
        downloader.needsAccessToken = true;
        downloader.statusListener = new FileDownloadHandler(zCBaseActivity, fieldFormatter, pdfFile, printCallback, pdfCallback);
        downloader.startDownload();
    }

    /**
     * Replaces each URLSpan that has a non-empty URL with a LinkSpan over the same range and
     * flags, built from the guard, color i and underline flag z. Only when at least one span was
     * replaced and textView is non-null does the view become link-clickable and focusable with
     * LinkMovementMethod.
     */
    public static void linkifyFormulaUrls(CalendarDataGuard calendarDataGuard, TextView textView, SpannableStringBuilder spannableStringBuilder, boolean z, int i) {
        URLSpan[] uRLSpanArr = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
        boolean z2 = false;
        for (URLSpan uRLSpan : uRLSpanArr) {
            if (!TextUtils.isEmpty(uRLSpan.getURL())) {
                // The LinkSpan is set before the URLSpan is removed, because its start, end and
                // flags are read from the URLSpan while it is still attached.
                spannableStringBuilder.setSpan(new LinkSpan(calendarDataGuard, uRLSpan, i, z), spannableStringBuilder.getSpanStart(uRLSpan), spannableStringBuilder.getSpanEnd(uRLSpan), spannableStringBuilder.getSpanFlags(uRLSpan));
                spannableStringBuilder.removeSpan(uRLSpan);
                z2 = true;
            }
        }
        if (textView == null || !z2) {
            return;
        }
        textView.setLinksClickable(true);
        textView.setFocusable(true);
        if (!(textView.getMovementMethod() instanceof LinkMovementMethod)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Returns the display label for an action. On a locked report, search, group, filter, add,
     * edit, delete and duplicate fall through to the default str. NOTIFY shows the disable label
     * when notifications are on and the enable label when they are off. Offline, print, push,
     * export and copy-link labels ignore the lock; any other type returns str.
     */
    public static String getActionLabel(Context context, FieldFormatter fieldFormatter, ZCActionType actionType, String str) {
        if (actionType == ZCActionType.NOTIFY) {
            return fieldFormatter.notifyEnabled ? context.getResources().getString(R.string.recordlisting_pushnotification_label_disablepushnotification) : context.getResources().getString(R.string.recordlisting_pushnotification_label_enablepushnotification);
        }
        if (actionType == ZCActionType.SEARCH && !fieldFormatter.locked) {
            return context.getResources().getString(R.string.ui_label_search);
        }
        if (actionType == ZCActionType.GROUP_BY && !fieldFormatter.locked) {
            return context.getResources().getString(R.string.recordlisting_label_group);
        }
        if (actionType == ZCActionType.FILTER && !fieldFormatter.locked) {
            return context.getResources().getString(R.string.recordlisting_label_filter);
        }
        if (actionType == ZCActionType.ADD && !fieldFormatter.locked) {
            return context.getResources().getString(R.string.ui_label_addrecord);
        }
        if ((actionType == ZCActionType.BULK_EDIT || actionType == ZCActionType.EDIT) && !fieldFormatter.locked) {
            return context.getResources().getString(R.string.ui_label_edit);
        }
        if (actionType == ZCActionType.DELETE && !fieldFormatter.locked) {
            return context.getResources().getString(R.string.ui_label_delete);
        }
        if (actionType == ZCActionType.DUPLICATE && !fieldFormatter.locked) {
            return context.getResources().getString(R.string.ui_label_duplicate);
        }
        if (actionType == ZCActionType.SAVE_OFFLINE) {
            return context.getResources().getString(R.string.downloadsoffline_label_saveoffline);
        }
        if (actionType == ZCActionType.GO_OFFLINE) {
            return context.getResources().getString(R.string.downloadsoffline_label_gooffline);
        }
        if (actionType == ZCActionType.REMOVE_OFFLINE) {
            return context.getResources().getString(R.string.downloadsoffline_label_removeoffline);
        }
        if (actionType == ZCActionType.GO_ONLINE) {
            return context.getResources().getString(R.string.downloadsoffline_label_goonline);
        }
        if (actionType == ZCActionType.PRINT) {
            return context.getResources().getString(R.string.ui_label_print);
        }
        if (actionType == ZCActionType.ENABLE_PUSH_NOTIFICATION) {
            return context.getResources().getString(R.string.recordlisting_pushnotification_label_enablepushnotification);
        }
        if (actionType == ZCActionType.DISABLE_PUSH_NOTIFICATION) {
            return context.getResources().getString(R.string.recordlisting_pushnotification_label_disablepushnotification);
        }
        if (actionType == ZCActionType.EXPORT) {
            return getLocalizedMessage(context, fieldFormatter, R.string.ui_label_export, Boolean.TRUE, new Object[0]);
        }
        if (actionType == ZCActionType.SEND_AS_LINK) {
            return context.getResources().getString(R.string.ui_label_copylink);
        }
        return str;
    }

    /**
     * Shows a loading dialog with message str. findViewById is called after show() because the
     * dialog's content views exist only once it has been created. The window is then resized to
     * the loader layout's declared width and height. Back cancels it; touching outside does not.
     */
    public static AlertDialog showLoadingDialog(Activity activity, String str) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.ZohoCreatorTheme);
        ZCSecureAlertDialogBuilder builder = new ZCSecureAlertDialogBuilder(contextThemeWrapper, 0);
        builder.setView(((LayoutInflater) activity.getSystemService("layout_inflater"))
                .inflate(R.layout.layout_action_loader, null));
        AlertDialog alertDialogHolder = builder.create();
        alertDialogHolder.show();
        ((TextView) alertDialogHolder.findViewById(R.id.textViewLoadingProgressBar)).setText(str);
        View loaderLayout = (RelativeLayout) alertDialogHolder.findViewById(R.id.relLayoutActionLoader);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(alertDialogHolder.getWindow().getAttributes());
        layoutParams.width = loaderLayout.getLayoutParams().width;
        layoutParams.height = loaderLayout.getLayoutParams().height;
        alertDialogHolder.getWindow().setAttributes(layoutParams);
        alertDialogHolder.setCancelable(true);
        alertDialogHolder.setCanceledOnTouchOutside(false);
        return alertDialogHolder;
    }

    /**
     * Like getActionLabel, but it ignores the lock and NOTIFY, and it returns an empty string for
     * unlisted types.
     */
    public static String getActionTitle(ZCActionType actionType, FieldFormatter fieldFormatter, Context context) {
        switch (actionType) {
            case ADD:
                return context.getString(R.string.ui_label_addrecord);
            case EDIT:
            case BULK_EDIT:
                return context.getString(R.string.ui_label_edit);
            case SEARCH:
                return context.getString(R.string.ui_label_search);
            case DELETE:
                return context.getString(R.string.ui_label_delete);
            case DUPLICATE:
                return context.getString(R.string.ui_label_duplicate);
            case FILTER:
                return context.getString(R.string.recordlisting_label_filter);
            case GROUP_BY:
                return context.getString(R.string.recordlisting_label_group);
            case PRINT:
                return context.getString(R.string.ui_label_print);
            case EXPORT:
                return getLocalizedMessage(context, fieldFormatter, R.string.ui_label_export, Boolean.TRUE, new Object[0]);
            case SAVE_OFFLINE:
                return context.getString(R.string.downloadsoffline_label_saveoffline);
            case GO_OFFLINE:
                return context.getString(R.string.downloadsoffline_label_gooffline);
            case REMOVE_OFFLINE:
                return context.getString(R.string.downloadsoffline_label_removeoffline);
            case GO_ONLINE:
                return context.getString(R.string.downloadsoffline_label_goonline);
            case ENABLE_PUSH_NOTIFICATION:
                return context.getString(R.string.recordlisting_pushnotification_label_enablepushnotification);
            case DISABLE_PUSH_NOTIFICATION:
                return context.getString(R.string.recordlisting_pushnotification_label_disablepushnotification);
            case SEND_AS_LINK:
                return context.getString(R.string.ui_label_copylink);
            default:
                return "";
        }
    }

    /**
     * Shows a popup list of actions for text str, anchored at view: send mail, copy, share, add to
     * contacts, and search across apps when the new theme is on. ActionChooserItemClickListener
     * receives the same list and handles taps. The popup goes below the view unless it would run
     * past the screen height minus the navigation bar; in that case it is drawn above.
     */
    public static void showCommentActionPopup(Context context, View view, String str) {
        Resources resources = context.getResources();
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(resources.getString(R.string.recordlisting_action_chooserdialog_label_sendmail));
        arrayList.add(resources.getString(R.string.ui_label_copy));
        arrayList.add(resources.getString(R.string.mapview_label_share));
        arrayList.add(resources.getString(R.string.ui_label_addtocontacts));
        if (ZCBaseUtil.isNewThemeEnabled()) {
            arrayList.add(resources.getString(R.string.ziasearch_searchacrossapps));
        }
        ListPopUpWindow.Builder changeInfo = new ListPopUpWindow.Builder();
        changeInfo.backgroundColor = context.getColor(R.color.comment_action_popup_background_color);
        ListPopUpWindow commentActionPopup = new ListPopUpWindow(context, arrayList, changeInfo);
        ActionChooserItemClickListener itemClickListener = new ActionChooserItemClickListener(commentActionPopup, arrayList, resources, context, str);
        AdapterView listView = commentActionPopup.listView;
        listView.setOnItemClickListener(itemClickListener);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Point screenSize = ZCBaseUtil.getScreenSize(context);
        int top = location[1];
        int popupHeight = commentActionPopup.totalHeight;
        // Show above the anchor when there is no room below it
        if (top + popupHeight > screenSize.y - ZCBaseUtil.getNavigationBarHeight(context)) {
            // Above placement: the popup's bottom sits an 8 dp gap, less the view's top padding,
            // above the anchor, and y is clamped to the status bar height. Example: anchor at y
            // 1500, popup 600 px, screen 2000, navigation bar 100; 2100 exceeds 1900, so y becomes
            // max(status bar, 1500 - 600 - offset).
            int offset = ZCBaseUtil.dpToPxInt(context, 8) - view.getPaddingTop();
            commentActionPopup.showAtLocation(view, 0, location[0], Math.max(ZCBaseUtil.getStatusBarHeight(context), location[1] - popupHeight - offset));
            return;
        }
        // Below placement: y is the anchor's bottom plus 8 dp minus its bottom padding, and x is
        // the anchor's left edge in window coordinates.
        int offset = ZCBaseUtil.dpToPxInt(context, 8) - view.getPaddingBottom();
        int x = location[0];
        int y = location[1];
        commentActionPopup.showAtLocation(view, 0, x, view.getHeight() + y + offset);
    }

    /**
     * Finds the image task attached to a view through a DrawableWithTask, looking at an
     * ImageView's drawable or at any other view's background. Returns null for a null view, for
     * another drawable type, or when taskRef yields null.
     */
    public static ImageDownloadUtil.AsyncTaskInterface getImageTask(View view) {
        if (view != null) {
            Drawable drawable;
            if (view instanceof ImageView) {
                drawable = ((ImageView) view).getDrawable();
            } else {
                drawable = view.getBackground();
            }
            if (drawable instanceof DrawableWithTask) {
                return (ImageDownloadUtil.AsyncTaskInterface) ((DrawableWithTask) drawable).taskRef.get();
            }
        }
        return null;
    }

    /**
     * Asks whether to show record numbers, then prints through PrintClickListener. With printAll,
     * the caller's recordIds list is cleared and refilled with every current record item, so the
     * caller sees the change. The single checkbox starts unchecked; its state lives in
     * checkedItems, which the choice listener updates and the print listener reads when tapped.
     */
    public static void showPrintSettingsDialog(ZCBaseActivity zCBaseActivity, FieldFormatter fieldFormatter, ArrayList recordIds, boolean printAll, PrintAttributes.MediaSize mediaSize,
            String printOption) {
        ZCSecureAlertDialogBuilder builder = new ZCSecureAlertDialogBuilder(zCBaseActivity);
        int titleRes = R.string.recordlisting_action_print_label_settingstitle;
        builder.setTitle(titleRes);
        String[] options = {zCBaseActivity.getResources().getString(R.string.recordlisting_action_print_settings_showrecordnumber)};
        if (printAll) {
            recordIds.clear();
            recordIds.addAll(getRecordItems(fieldFormatter));
        }
        boolean[] checkedItems = {false};
        builder.setMultiChoiceItems(options, checkedItems, (dialog, which, isChecked) -> checkedItems[which] = isChecked);
        builder.setPositiveButton(zCBaseActivity.getResources().getString(R.string.ui_label_print),
                new PrintClickListener(zCBaseActivity, fieldFormatter, recordIds, mediaSize, printOption, checkedItems));
        builder.setNegativeButton(zCBaseActivity.getResources().getString(R.string.ui_label_cancel), new DismissOnClickListener(1));
        AlertDialog alertDialogHolder = builder.create();
        // Button colors are set after show() because getButton returns null until the dialog has
        // been created; -1 and -2 are the positive and negative buttons.
        alertDialogHolder.show();
        ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        int textColor = ZCBaseUtilKt.getThemeTextColor(zCBaseActivity);
        alertDialogHolder.getButton(-1).setTextColor(textColor);
        alertDialogHolder.getButton(-2).setTextColor(textColor);
        ZCBaseUtil.applyDialogTheme(alertDialogHolder, zCBaseActivity);
    }

    /**
     * Ripple in color i over gradientDrawable, masked by a white oval (shape 1) from
     * createRoundedDrawable with 0 as its third argument.
     */
    public static RippleDrawable createTintedRipple(int i, GradientDrawable gradientDrawable) {
        GradientDrawable mask = createRoundedDrawable(-1, 1, 0);
        return new RippleDrawable(ColorStateList.valueOf(i), gradientDrawable, mask);
    }

    /**
     * Stores false for the flag with commit(), which writes synchronously before returning; from
     * then on, getReportPreference returns false for that key.
     */
    public static void disableReportPreference(Context context, String str) {
        SharedPreferences.Editor editorEdit = context.getSharedPreferences("REPORT_MODULE", 0).edit();
        editorEdit.putBoolean(str, false);
        editorEdit.commit();
    }

    /**
     * Makes a new TagInfo with the same operator. Between (58) keeps its two parts, prefix and
     * suffix. Multi-value operators are given the same items list object, and all others keep the
     * value from buildString().
     */
    public static TagInfo copyCriteria(TagInfo tagInfo) {
        int tagType = tagInfo.tagType;
        if (58 == tagType) {
            Object reservedTypes = TagInfo.RESERVED_TYPES;
            String prefix = tagInfo.prefix;
            String suffix = tagInfo.suffix;
            return new TagInfo(prefix, suffix, 58);
        }
        List reservedTypes = TagInfo.RESERVED_TYPES;
        if (ZCCondition.Companion.isMultipleValueSupportedOperator(tagType)) {
            List items = tagInfo.items;
            int type = tagInfo.tagType;
            return new TagInfo(type, items);
        }
        String value = tagInfo.buildString();
        int type = tagInfo.tagType;
        return new TagInfo(value, type);
    }

    /**
     * Converts str3 from pattern str to pattern str2. Both formats use Locale.US, so month and day
     * names parse and print in English whatever the device locale. Strict parsing rejects
     * out-of-range fields such as month 13. A null input gives an empty string, and text that
     * fails to parse is returned unchanged.
     */
    public static String reformatDate(String str, String str2, String str3) {
        Locale locale;
        DateFormat inputFormat = new SimpleDateFormat(str, locale = Locale.US);
        inputFormat.setLenient(false);
        DateFormat outputFormat = new SimpleDateFormat(str2, locale);
        outputFormat.setLenient(false);
        if (str3 != null) {
            try {
                return outputFormat.format(inputFormat.parse(str3));
            } catch (ParseException e) {
                Log.e("", e.toString());
                return str3;
            }
        }
        return "";
    }

    /**
     * A rectangle of color i with height i2. A negative i2 means one dp capped at 2 px, for
     * example 1 px at density 1 and 2 px at density 3.
     */
    public static ShapeDrawable createDividerDrawable(int i, int i2) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.getPaint().setColor(i);
        shapeDrawable.setIntrinsicHeight(i2 < 0 ? Math.min(2, ZCBaseUtil.dpToPxInt(ZCBaseUtil.applicationContext, 1)) : i2);
        return shapeDrawable;
    }

    /**
     * Maps a file extension, ignoring case, to an icon-font string for spreadsheets, PDF,
     * documents including txt, presentations, zip, mp3, and mp4, flv or mkv video. Anything else
     * gets the unknown-file icon.
     */
    public static String getFileIconLabel(Context context, String str) {
        if (!str.equalsIgnoreCase("xls") && !str.equalsIgnoreCase("xlsx")) {
            if (str.equalsIgnoreCase("pdf")) {
                return context.getString(R.string.icon_pdf_file);
            }
            if (!str.equalsIgnoreCase("docx") && !str.equalsIgnoreCase("doc") && !str.equalsIgnoreCase("txt")) {
                if (!str.equalsIgnoreCase("pptx") && !str.equalsIgnoreCase("ppt")) {
                    if (str.equalsIgnoreCase("zip")) {
                        return context.getString(R.string.icon_zip_file);
                    }
                    if (str.equalsIgnoreCase("mp3")) {
                        return context.getString(R.string.icon_music_file);
                    }
                    if (!str.equalsIgnoreCase("mp4") && !str.equalsIgnoreCase("flv") && !str.equalsIgnoreCase("mkv")) {
                        return context.getString(R.string.icon_unknown_file);
                    }
                    return context.getString(R.string.icon_video_file);
                }
                return context.getString(R.string.icon_ppt_file);
            }
            return context.getString(R.string.icon_word_file);
        }
        return context.getString(R.string.icon_sheet_file);
    }

    /**
     * Rewrites img tags in an HTML value so each image can be fetched and fits within i px. It
     * runs only when z is true and the text holds img src=" with or without spaces around the
     * equals sign; otherwise the text is returned as it is, and null gives an empty string. Once
     * it runs, every img with a src is rewritten and the whole document is serialised again.
     */
    public static String processHtmlImages(String str, FieldFormatter fieldFormatter, XmlElementInfo xmlElementInfo, FieldInfo fieldInfo, FormField3 formField3, int i, boolean z) {
        if (str == null) {
            return "";
        }
        if (!z || !str.contains("<img src = \"") && !str.contains("<img src=\"")) {
            return str;
        }
        Document htmlDocument = Jsoup.parse(str);
        Iterator it = htmlDocument.select("img").iterator();
        while (it.hasNext()) {
            Element image = (Element) it.next();
            if (image.hasAttr("src")) {
                String src = image.attr("src");
                if (src.startsWith("/")) {
                    // Relative paths are split on /, keeping empty parts, and the third-to-last
                    // and last segments feed the form request; a path with fewer than three
                    // segments makes get() fail. Example: /a/b/c/d splits into an empty part, a,
                    // b, c and d, giving b and d.
                    List segments = Arrays.asList(src.split("/", -1));
                    CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
                    src = AppHelper.toEncodedUrl(CreatorApiClient.createFormRequest(fieldFormatter, fieldInfo.formName, xmlElementInfo, formField3, (String) segments.get(segments.size() - 3), (String) segments.get(segments.size() - 1), "710",
                            null, true));
                } else if (!src.startsWith(ZCBaseUtil.getSecondaryAppScheme()) && !src.startsWith(ZCBaseUtil.getAppScheme())) {
                    // Sources in the app's own schemes are resolved through
                    // ImageDownloadUtil.parseFileUrl. Bare names become the server URL with a
                    // filepath query, and http and https sources are kept as they are.
                    if (!src.startsWith("https://") && !src.startsWith("http://")) {
                        CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
                        Uri uri = Uri.parse(AppHelper.getServerUrl() + "?filepath=/" + src);
                        src = uri.toString();
                    }
                } else {
                    src = AppHelper.toEncodedUrl(ImageDownloadUtil.parseFileUrl(src, true));
                }
                image.attr("src", src);
                // Fixed width and height are replaced by auto, and the max-width and max-height
                // rule is placed before any existing style.
                image.attr("height", "auto");
                image.attr("width", "auto");
                String style = image.attr("style");
                String sizeStyle = ViewAndMathUtils.buildFiveParts(i, i, "max-width:", "px; max-height:", "px;");
                if (style != null && !style.isEmpty()) {
                    sizeStyle = sizeStyle.concat(style);
                }
                image.attr("style", sizeStyle);
            }
        }
        return htmlDocument.html();
    }

    /**
     * Counts a filter group's entries: every value, plus each option whose enabled flag is set.
     */
    public static int countSectionItems(Autofilter autofilter) {
        ArrayList options = autofilter.options;
        int enabledCount = 0;
        for (int i = 0; i < options.size(); i++) {
            if (((AutofilterOption) options.get(i)).enabled) {
                enabledCount++;
            }
        }
        return autofilter.values.size() + enabledCount;
    }

    /**
     * Sums countSectionItems over all filter groups; a null formatter or an empty group list gives
     * 0.
     */
    public static int countSectionGroups(FieldFormatter fieldFormatter) {
        int i = 0;
        if (fieldFormatter != null) {
            ArrayList filterGroups = fieldFormatter.getFilterGroups();
            if (filterGroups.size() > 0) {
                int count = 0;
                for (; i < filterGroups.size(); i++) {
                    count += countSectionItems((Autofilter) filterGroups.get(i));
                }
                return count;
            }
        }
        return 0;
    }

    /**
     * Makes a GradientDrawable of shape i2 (0 rectangle, 1 oval), then passes it with i3 and color
     * i to ViewAndMathUtils.setRoundedBackground to finish it.
     */
    public static GradientDrawable createRoundedDrawable(int i, int i2, int i3) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(i2);
        ViewAndMathUtils.setRoundedBackground(shapeDrawable, i3, i);
        return shapeDrawable;
    }

    /**
     * Number of attachments, or 0 when the formatter or its list is null; buildRecordActions
     * counts these as content.
     */
    public static int countAttachments(FieldFormatter fieldFormatter) {
        if (fieldFormatter != null) {
            List attachments = fieldFormatter.attachments;
            if (attachments != null) {
                return attachments.size();
            }
        }
        return 0;
    }

    /**
     * Computes the same color as getLinkColor by the same steps. formatFieldValue uses this one
     * for link text and color spans, and getLinkColor only for formula links.
     */
    public static int getLinkTextColor(Context context) {
        ThemeHolder themeHolder = ContextExtensionsKt.findThemeDetails(context);
        if (themeHolder != null) {
            return themeHolder.getColors().textColors.getAccent();
        }
        int themeColor = ZCBaseUtil.getThemeColor(context);
        if (themeColor == context.getResources().getColor(R.color.theme_color_two)) {
            return context.getResources().getColor(R.color.material_text_link_color);
        }
        return themeColor;
    }

    /**
     * Two-state color list for buttons. The enabled state uses the theme text color, or the accent
     * when a theme is found. The disabled state uses the disabled button color resource, or the
     * secondary text color with a theme.
     */
    public static ColorStateList createButtonColorStates(Context context) {
        boolean themed = ContextExtensionsKt.findThemeDetails(context) != null;
        // Order matters because a ColorStateList returns the color of the first state set that
        // matches; the negated attribute matches views that are not enabled.
        int[][] states = {{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}};
        ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        int enabledColor = ZCBaseUtilKt.getThemeTextColor(context);
        int disabledColor = context.getResources().getColor(R.color.recordsummary_disabled_button_color);
        if (themed) {
            ThemeHolder themeDetails = ContextExtensionsKt.getThemeDetails(context);
            enabledColor = themeDetails.getColors().textColors.getAccent();
            disabledColor = themeDetails.getColors().textColors.getSecondaryText();
        }
        int[] colors = {enabledColor, disabledColor};
        return new ColorStateList(states, colors);
    }

    /**
     * Returns a message for resource id i, preferring server text from the formatter's
     * localizedKeys when i is one of the mapped ids. Server text that is found has its brace
     * placeholders filled in order from objArr. Without such text, bool decides: true formats the
     * resource string with objArr, and false returns null. The ... suffix for the deleting and
     * duplicating labels is added only when the formatter has no localizedKeys.
     */
    public static String getLocalizedMessage(Context context, FieldFormatter fieldFormatter, int i, Boolean bool, Object... objArr) {
        if (fieldFormatter != null) {
            HashMap localizedKeys = fieldFormatter.localizedKeys;
            if (localizedKeys != null) {
                // The conditional chain maps each supported resource id to a server key, and ids
                // not listed give null. The single-record and record-summary confirmations for
                // duplicate share one key, and those for delete share another.
                String str = (String) localizedKeys.get(i != R.string.recordlisting_message_confirmation_duplicateselectedonerecord
                        && i != R.string.recordsummary_duplicate_confirmation
                        ? i == R.string.recordlisting_message_confirmation_duplicateselectedrecords
                        ? "zc.viewlive.dupselrecsconf"
                        : i != R.string.recordlisting_message_confirmation_deleteselectedonerecord
                        && i != R.string.recordsummary_deleteconfirmation
                        ? i == R.string.recordlisting_message_confirmation_deleteselectedrecords
                        ? "zc.viewlive.deleteselrecsconf"
                        : i == R.string.recordsummary_label_deleting ? "zc.viewlive.deleteinfo"
                        : i == R.string.recordsummary_label_duplicating ? "zc.viewlive.duplicateinfomsg"
                        : i == R.string.recordlisting_bulkselection_norecords ? "zc.viewedit.norecordselect"
                        : i == R.string.recordlisting_bulkselection_recordsselected ? "zc.mobile.bulkaction.recordssel"
                        : i == R.string.recordlisting_bulkselection_recordselected ? "zc.mobile.bulkaction.recordsel"
                        : i == R.string.commonerror_norecords ? "zc.viewlive.norecords"
                        : i == R.string.recordsummary_delete_successmessage ? "zc.alertmsg.recdeleted"
                        : i == R.string.recordlisting_bulkdelete_successmessage ? "zc.alertmsg.recordsdeleted"
                        : i == R.string.recordsummary_duplicate_successmessage ? "zc.viewlive.duplicatemsg"
                        : i == R.string.recordlisting_bulkduplicate_successmessage ? "zc.viewlive.recsduplicated"
                        : i == R.string.recordlisting_action_export_label_exportallrecords
                        ? "zc.viewlive.exportallrecords"
                        : i == R.string.ui_label_export ? "zc.viewlive.exportdata"
                        : i == R.string.recordlisting_action_export_label_exportselectedrecords
                        ? "zc.mobile.export.selectedrecords"
                        : i == R.string.recordlisting_htmlinline_footer_label_loadmorerecords
                        ? "zc.mobile.reportembed.loadmorerecords"
                        : i == R.string.kanban_drop_recordupdate_failed
                        ? "zc.mobile.kanbanreport.updaterecordfailledondrag"
                        : i == R.string.downloadsoffline_message_saveofflineactiondialog
                        ? "zc.mobile.offline.download.confirmmsg.singular"
                        : i == R.string.downloadsoffline_message_saveofflineactionmorethanonerecorddialog
                        ? "zc.mobile.offline.download.confirmmsg" : null : "zc.viewlive.deleteselrecconf"
                        : "zc.viewlive.dupselrecconf");
                if (str != null) {
                    if (objArr.length > 0) {
                        // Fill {n} placeholders in order with the given arguments
                        StringBuilder sb = new StringBuilder(str);
                        int argIndex = 0;
                        // Example: "{0} of {1} selected" with arguments 3 and 10 gives "3 of 10
                        // selected". Placeholders are filled in order, not by the number inside
                        // the braces. Placeholders beyond the arguments stay as text, and a { with
                        // no later } stops the filling.
                        for (int i3 = 0; i3 < sb.length() && argIndex < objArr.length; i3++) {
                            if (sb.charAt(i3) == '{') {
                                int closeIndex = sb.indexOf("}", i3);
                                if (closeIndex == -1) {
                                    break;
                                }
                                int nextArg = argIndex + 1;
                                String value = String.valueOf(objArr[argIndex]);
                                // A null argument, or one whose text is literally null, is
                                // replaced by an empty string.
                                if ("null".equals(value)) {
                                    value = "";
                                }
                                sb.replace(i3, closeIndex + 1, value);
                                // Moves the index to the last inserted character, so the loop's
                                // increment resumes just after the value. Braces inside an
                                // inserted value are therefore not treated as placeholders.
                                i3 = i3 + value.length() - 1;
                                argIndex = nextArg;
                            }
                        }
                        return sb.toString();
                    }
                    return str;
                }
                if (bool) {
                    return context.getResources().getString(i, objArr);
                }
                return null;
            }
        }
        // Reached when the formatter or its localizedKeys is null; only the resource string is
        // then available.
        if (bool) {
            String string = context.getResources().getString(i, objArr);
            if (i != R.string.recordsummary_label_deleting && i != R.string.recordsummary_label_duplicating) {
                return string;
            }
            // Deleting and duplicating labels get ... appended; every other id is returned as
            // formatted.
            return ViewAndMathUtils.concat(string, "...");
        }
        return null;
    }
}
