/*
 * Renders one datablock of a record summary, showing either the record's own fields or the records
 * of a related report, and builds print rows for the same data. doInBackground picks the report to
 * show, fetching and caching a related report for block type 2 and reusing the parent report for
 * type 1. onPostExecute fills the supplied container with a label/value TableLayout for layout
 * type -2 or with RecordItemLayoutBuilder items, showing at most five related records before a
 * "view more" link. Print rows reuse the same helpers, scaled by the ratios set through
 * setPrintProperties.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.core.view.GestureDetectorCompat;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCCell;
import com.zoho.creator.framework.model.components.report.ZCDatablock;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordAction;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZCOfflineUtil;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil;
import com.zoho.creator.ui.base.DialogActivity;
import com.zoho.creator.ui.base.GlideImageGetter;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.PageModuleUIHelper;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.detailview.relatedrecords.RelatedRecordsRecyclerAdapter;

import info.degois.damien.android.CustomFontHtml.CaseInsensitiveAssetFontLoader;
import info.degois.damien.android.CustomFontHtml.CustomHtml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Safelist;
import org.jsoup.select.Elements;

/**
 * AsyncTask whose background step only resolves which ZCReport to display; all view building
 * happens on the UI thread in onPostExecute and in the public row builders. It also implements
 * RelatedDatablockUIHelper, so the related-records list opened from "view more" calls back into
 * getViewForRelatedRecord and setRecordValuesToRelatedRecordLayout to build and fill its items.
 */
public class RelatedViewDownloaderTask extends AsyncTask<String, Void, ZCReport> implements RelatedRecordsRecyclerAdapter.RelatedDatablockUIHelper {

    /**
     * Only assigned when a non-null observer is passed to the first constructor;
     * isBottomSummaryView is copied from it at that moment. Every later use is guarded by
     * isBottomSummaryView, so the observer is never touched when it is absent.
     */
    private BottomSummaryViewObserver bottomSummaryViewObserver;
    private ZCFragment containerFrag;
    private Context context;
    /**
     * Null until onPostExecute reaches a layout type other than -2, or until a "view more" click
     * stores one. getViewForRelatedRecord depends on it for non -2 layouts.
     */
    private RecordItemLayoutBuilder layoutBuilder;
    private RelativeLayout parentViewsProgressBarLayout;
    /**
     * Holds the datablock's action group read from key 7 of its actions map each time
     * constructTableLayout runs. It stays package-visible and is shared by every table this task
     * builds.
     */
    ZCRecordAction buttonAction;
    private ZCBaseActivity mActivity;
    private ZCDatablock datablock;
    /**
     * Parent report that owns the datablock. It caches fetched related reports and supplies the
     * app used for image loading and request interception.
     */
    private ZCReport zcReport;
    private boolean offline;
    /**
     * Passed through to ZCViewUtil when record values or media views are built. It is not used
     * directly here.
     */
    private DetailViewFragment detailViewFrag;
    private LinearLayout datablockSingleItemLinearLayout;
    private boolean isBottomSummaryView = false;
    private LayoutInflater inflater;
    /**
     * Cells computed in onPostExecute. getLeftRightLayoutForRecord reads them later to build item
     * templates for the related-records list, so they must be set before that list asks for views.
     */
    private List<ZCCell> datablockCells;
    /**
     * When true, onPostExecute renders nothing into the container, and the print paths switch to
     * print-only behaviour such as skipping video and audio players and measuring subform images.
     */
    private boolean isFromPrint = false;
    private int recordPosition;
    /**
     * Multipliers applied to text sizes, padding and minimum heights in the print builders. Both
     * are 1.0 from the first constructor and Java's default 0.0 from the second until
     * setPrintProperties is called.
     */
    private double printWidthRatio;
    private double printHeightRatio;
    private ZCRecord record;
    /**
     * Report whose records are shown. It is the related report for block type 2 and the parent
     * report for type 1. It is set by doInBackground or directly by the second constructor.
     */
    private ZCReport datablockView;
    private Display display;
    /**
     * Display density captured in init. Every dp literal in this class is multiplied by it, e.g.
     * 28 * 2.75 = 77 px for the minimum row height.
     */
    private float scale;
    /**
     * Created lazily on the first "view more" click and reused on later clicks, so the
     * related-records list always receives the same holder instance.
     */
    private RelatedBlockInstanceHolder mHolder;
    /**
     * Forwarded unchanged to ZCViewUtil.executeAction when a datablock action button runs for a
     * map, page or table container.
     */
    private ZCViewInterface zcViewInterface = null;

    private ZCViewUtil.OnPostSummaryFileDownloadActionsHelper onPostFileDownloadActionsHelper;
    /**
     * Matches an img tag whose src attribute is followed by a double quote, allowing one optional
     * space on each side of '='. Both "<img src=\"" and "<img alt='x' src = \"" match. A single
     * match in any subform entry switches that value to WebView rendering.
     */
    private static final java.util.regex.Pattern SUBFORM_WEB_VIEW_REGEX =
            Pattern.
                    compile("<img [^>]*((src)( |)(=)( |)(\"))");
    private final HashMap<String,String> imageBoundsCache=new HashMap<>();

    /**
     * Constructor for the on-screen summary. The context must be a ZCBaseActivity because it is
     * cast directly. The print ratios are forced to 1.0 and isFromPrint to false here;
     * setPrintProperties can override them after construction. init runs last so that inflater,
     * scale and display are ready before any view is built.
     */
    public RelatedViewDownloaderTask(LinearLayout datablockSingleItemLinearLayout, Context context, ZCDatablock datablock, ZCReport zcReport, ZCRecord record, boolean offline, ZCFragment frag, DetailViewFragment detailViewFragment, int recordPosition, BottomSummaryViewObserver bottomSummaryViewObserver, ZCViewUtil.OnPostSummaryFileDownloadActionsHelper onPostFileDownloadActionsHelper, ZCViewInterface zcViewInterface) {
        this.datablockSingleItemLinearLayout = datablockSingleItemLinearLayout;
        this.context = context;
        this.mActivity = (ZCBaseActivity) context;
        this.datablock = datablock;
        this.zcReport = zcReport;
        this.record = record;
        this.offline = offline;
        this.containerFrag = frag;
        this.detailViewFrag = detailViewFragment;
        this.recordPosition = recordPosition;
        this.isFromPrint = false;
        this.printWidthRatio = 1.0;
        this.printHeightRatio = 1.0;
        if (bottomSummaryViewObserver != null) {
            this.bottomSummaryViewObserver = bottomSummaryViewObserver;
            this.isBottomSummaryView = bottomSummaryViewObserver.isBottomSummaryView();
        }
        this.onPostFileDownloadActionsHelper = onPostFileDownloadActionsHelper;
        this.zcViewInterface = zcViewInterface;
        init();
    }

    /**
     * Constructor that supplies the report up front as datablockView and uses the application
     * context for the GlideImageGetter. It sets no container, observer or print ratios, so callers
     * must configure printing with setPrintProperties before using the print builders.
     */
    public RelatedViewDownloaderTask(ZCBaseActivity activity, ZCRecord record, ZCFragment containerFra, DetailViewFragment detailViewFragment, ZCReport zcReport, ZCDatablock zcDatablock) {
        this.datablock = zcDatablock;
        this.mActivity = activity;
        this.context = mActivity.getApplicationContext();
        this.record = record;
        this.containerFrag = containerFra;
        this.detailViewFrag = detailViewFragment;
        this.zcReport = zcReport;
        this.datablockView = zcReport;
        init();
    }

    /**
     * Caches the inflater, the display density and the default display. The width calculations
     * throughout the class read these values, so both constructors call this method before
     * anything else.
     */
    private void init() {
        inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        scale = mActivity.getResources().getDisplayMetrics().density;
        display = mActivity.getWindowManager().getDefaultDisplay();
        ZCBaseUtil.getThemeColor(mActivity);
    }

    @Override
    protected ZCReport doInBackground(String... args) {
        // Bails out when the activity is closing, so no network fetch starts for a screen that is
        // going away.
        if (mActivity.isFinishing()) {
            return null;
        }

        // With the ISCRMCHOICES extra set, no report is resolved and onPostExecute builds the
        // layout straight from the record's own values instead.
        if (mActivity.getIntent().getBooleanExtra("ISCRMCHOICES", false)) {
            return null;
        }
        // Block type 2 is a related datablock whose records come from another report filtered by
        // this record. The cache key combines view ID and record ID, e.g. "1234_5678", so each
        // parent record keeps its own related result.
        if (datablock.getBlockType() == 2) {
            if (!zcReport.getRelatedDatablocksViewMap().containsKey(datablock.getViewID() + "_" + record.getRecordId())) {
                try {
                    // Fetch the related report, passing current network availability. Exceptions
                    // are only printed, which leaves datablockView null; nothing is cached in that
                    // case and onPostExecute shows the error text.
                    datablockView = ZOHOCreatorReportUtil.INSTANCE.getReportForRelatedDatablock(zcReport, datablock.getViewID(), record.getRecordId(), datablock.getIdentifier(), ZCBaseUtil.isNetworkAvailable(mActivity));
                } catch (ZCException err) {
                    err.printStackTrace();
                } catch (CloneNotSupportedException err) {
                    err.printStackTrace();
                }
                if (datablockView != null) {
                    zcReport.addViewIntoRelatedDatablocksViewMap(datablock.getViewID() + "_" + record.getRecordId(), datablockView);
                }
                return datablockView;
            } else {
                // Cache hit: the same report object fetched earlier for this view and record is
                // reused without a request.
                datablockView = zcReport.getRelatedDatablocksViewMap().get(datablock.getViewID() + "_" + record.getRecordId());
                return datablockView;
            }
        } else if (datablock.getBlockType() == 1) {
            // Block type 1 shows fields of the current record, so the parent report itself is the
            // source.
            datablockView = zcReport;
            return datablockView;
        }
        return null;
    }


    @Override
    protected void onPostExecute(ZCReport datablockView) {
        if (datablock != null && datablock.getBlockType() == 2 && datablockView != null) {
            datablockView.setBaseRecordIdForRelatedDataBlockCase(record.getRecordId());
            datablockView.setBaseReportForRelatedDataBlockCase(zcReport);
            datablockView.setParentDataBlockObjectForRelatedDataBlockCase(datablock);
        }
        if (isFromPrint == false) {
            if (datablockSingleItemLinearLayout != null) {
                if (datablockView != null) {
                    ZCDatablock zcDatablock = null;
                    // For a related block the display configuration comes from the first datablock
                    // of the fetched report. When that report has no datablocks the method returns
                    // early without hiding the progress layout.
                    if (datablock.getBlockType() == 2) {
                        if (datablockView.getDetailViewDatablocksList().size() > 0) {
                            zcDatablock = datablockView.getDetailViewDatablocksList().get(0);
                        }
                    } else if (datablock.getBlockType() == 1) {
                        zcDatablock = datablock;
                    }
                    if (zcDatablock == null) {
                        return;
                    }
                    List<ZCCell> downloadCells = new ArrayList<ZCCell>();
                    // Turns the datablock's field link names into cells. Fields missing from the
                    // report or without a type are dropped. AUTO_NUMBER and SECTION fields are
                    // also dropped when offline.
                    for (int i = 0; i < zcDatablock.getDatablockFieldsStringList().size(); i++) {
                        String linkNameForHeaderNameAtIndex = zcDatablock.getDatablockFieldsStringList().get(i);
                        ZCField field = null;
                        if (datablockView != null) {
                            field = datablockView.getColumn(linkNameForHeaderNameAtIndex);
                        }
                        ZCCell cellNew = null;
                        if (field != null && field.getType() != null) {
                            ZCFieldType fieldType = field.getType();
                            if (offline && (fieldType.equals(ZCFieldType.AUTO_NUMBER) || fieldType.equals(ZCFieldType.SECTION))) {
                                continue;
                            }
                            // fieldType was checked non-null above, so the -1 constant branch
                            // cannot be reached from this point.
                            cellNew = fieldType != null ? new ZCCell(field.getType().getFieldTypeIntegerConstant(), field.getDisplayName(), field.getFieldName()) : new ZCCell(-1, field.getDisplayName(), field.getFieldName());
                            downloadCells.add(cellNew);
                        } else {
                            continue;
                        }
                    }
                    datablockCells = downloadCells;

                    // Layout type -2 means the label/value table built by constructTableLayout;
                    // other values use the RecordItemLayoutBuilder template.
                    if (zcDatablock.getLayoutType() == -2) {
                        if (datablock.getBlockType() == 1) {
                            LinearLayout singleRecordLayout = getDatablockSingleItemLayoutForRecord(downloadCells, record, datablock.getLayoutType(), layoutBuilder, "-1", null);
                            addWithAnimation(datablockSingleItemLinearLayout, singleRecordLayout, mActivity, display);
                        } else if (datablock.getBlockType() == 2) {
                            // Renders related records with a one-pixel divider between neighbours.
                            // With 8 records, indexes 0–4 are rendered, and at i == 4 more records
                            // remain, so "view more" is appended and the loop stops, showing five.
                            // With exactly 5 records no link appears.
                            for (int i = 0; i < datablockView.getRecords().size(); i++) {
                                LinearLayout singleRecordLayout = getDatablockSingleItemLayoutForRecord(downloadCells, datablockView.getRecords().get(i), zcDatablock.getLayoutType(), layoutBuilder, zcDatablock.getViewID(), datablock);
                                datablockSingleItemLinearLayout.addView(singleRecordLayout);

                                if (i != datablockView.getRecords().size() - 1) {
                                    View dividerLine = new View(mActivity);
                                    dividerLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                                    dividerLine.setBackgroundColor(mActivity.getResources().getColor(R.color.sub_form_divider_color));
                                    datablockSingleItemLinearLayout.addView(dividerLine);
                                }
                                if (((datablockView.getRecords().size() - 1) > i) && (i == 4)) {
                                    View viewMoreRecords = getViewMoreRelatedRecordsView(datablockView, layoutBuilder);
                                    datablockSingleItemLinearLayout.addView(viewMoreRecords);
                                    break;
                                }
                            }
                            // An empty related report shows a "no records found" text at least
                            // 48dp tall instead of an empty container.
                            if (datablockView.getRecords().size() == 0) {
                                TextView textView = ZCViewUtil.createNewCustomTextView(mActivity, mActivity.getResources().getColor(R.color.rec_summary_lft_col_txt_color_like_crm), ZCCustomTextStyle.NORMAL, 17, mActivity.getResources().getString(R.string.commonerror_norecordsfound), 14);
                                textView.setMinHeight((int) (scale * 48));
                                datablockSingleItemLinearLayout.addView(textView);
                            }
                        }
                    } else {
                        // Builder created with the fetched report and the parent datablock. It is
                        // also kept in the field so later "view more" item requests can reuse it.
                        layoutBuilder = new RecordItemLayoutBuilder(mActivity, datablockView, 2, datablock);
                        if (datablock.getBlockType() == 1) {
                            LinearLayout singleRecordLayout = getDatablockSingleItemLayoutForRecord(downloadCells, record, zcDatablock.getLayoutType(), layoutBuilder, "-1", null);
                            datablockSingleItemLinearLayout.addView(singleRecordLayout);
                        } else if (datablock.getBlockType() == 2) {
                            for (int i = 0; i < datablockView.getRecords().size(); i++) {
                                LinearLayout singleRecordLayout = getDatablockSingleItemLayoutForRecord(downloadCells, datablockView.getRecords().get(i), zcDatablock.getLayoutType(), layoutBuilder, zcDatablock.getViewID(), datablock);
                                datablockSingleItemLinearLayout.addView(singleRecordLayout);

                                if (i != datablockView.getRecords().size() - 1) {
                                    View dividerLine = new View(mActivity);
                                    dividerLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                                    dividerLine.setBackgroundColor(mActivity.getResources().getColor(R.color.sub_form_divider_color));
                                    datablockSingleItemLinearLayout.addView(dividerLine);
                                }
                                if (((datablockView.getRecords().size() - 1) > i) && (i == 4)) {
                                    View viewMoreRecords = getViewMoreRelatedRecordsView(datablockView, layoutBuilder);
                                    datablockSingleItemLinearLayout.addView(viewMoreRecords);
                                    break;
                                }
                            }
                            if (datablockView.getRecords().size() == 0) {
                                TextView textView = ZCViewUtil.createNewCustomTextView(mActivity, mActivity.getResources().getColor(R.color.rec_summary_lft_col_txt_color_like_crm), ZCCustomTextStyle.NORMAL, 17, mActivity.getResources().getString(R.string.commonerror_norecordsfound), 14);
                                textView.setMinHeight((int) (scale * 48));
                                datablockSingleItemLinearLayout.addView(textView);
                            }
                        }
                    }
                } else {
                    // No report was resolved. In the ISCRMCHOICES case a table is built from the
                    // record's own values using the same cell filtering as above, with layout -2
                    // forced and no holder.
                    if (mActivity.getIntent().getBooleanExtra("ISCRMCHOICES", false)) {
                        List<ZCCell> downloadCells = new ArrayList<ZCCell>();
                        for (ZCRecordValue recordValue : record.getValues()) {
                            ZCField field = recordValue.getField();

                            ZCCell cellNew = null;
                            if (field != null && field.getType() != null) {

                                ZCFieldType fieldType = field.getType();
                                if (offline && (fieldType.equals(ZCFieldType.AUTO_NUMBER) || fieldType.equals(ZCFieldType.SECTION))) {
                                    continue;
                                }
                                cellNew = fieldType != null ? new ZCCell(field.getType().getFieldTypeIntegerConstant(), field.getDisplayName(), field.getFieldName()) : new ZCCell(-1, field.getDisplayName(), field.getFieldName());
                                downloadCells.add(cellNew);
                            } else {
                                continue;
                            }
                        }
                        LinearLayout singleRecordLayout = getDatablockSingleItemLayoutForRecord(downloadCells, record, -2, layoutBuilder, "-1", null);
                        addWithAnimation(datablockSingleItemLinearLayout, singleRecordLayout, mActivity, display);

                    } else {
                        // Any other null result means the fetch failed or was skipped, so a
                        // generic error message replaces the content.
                        TextView textView = ZCViewUtil.createNewCustomTextView(mActivity, mActivity.getResources().getColor(R.color.rec_summary_lft_col_txt_color_like_crm), ZCCustomTextStyle.NORMAL, 17, mActivity.getResources().getString(R.string.commonerror_erroroccured), 14);
                        textView.setMinHeight((int) (scale * 48));
                        datablockSingleItemLinearLayout.addView(textView);
                    }
                }
                // The progress layout, if one was attached through setProgressBarLayout, is hidden
                // once content or an error has been added.
                if (parentViewsProgressBarLayout != null) {
                    parentViewsProgressBarLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Inflates one record container and fills either its table or its template area. The string
     * "-1" as viewID marks the record as belonging to the current report, so no image holder is
     * created. For related records the holder carries the view ID and, for block type 2, the
     * parent record ID, which the media views need for their downloads.
     */
    private LinearLayout getDatablockSingleItemLayoutForRecord(List<ZCCell> downloadCells, ZCRecord datablockRecord, int layoutType, RecordItemLayoutBuilder layoutBuilder, String viewID, ZCDatablock downloadDatablock) {
        LinearLayout singleItemLayout = (LinearLayout) inflater.inflate(R.layout.datablock_single_record_layout, null);
        TableLayout table = (TableLayout) singleItemLayout.findViewById(R.id.tablelayoutInRelatedDataBlock);
        LinearLayout zmlLayout = (LinearLayout) singleItemLayout.findViewById(R.id.zmlLayout);

        ZCBaseUtil.MCImageDownloaderTaskHolder holder = null;
        if (!viewID.equals("-1")) {
            holder = new ZCBaseUtil.MCImageDownloaderTaskHolder();
            holder.viewIDOfRelatedDataBlock = viewID;
            if (downloadDatablock != null && downloadDatablock.getBlockType() == 2) {
                holder.baseRecordId = datablockView.getBaseRecordIdForRelatedDataBlockCase();
            }
        }
        if (layoutType == -2) {
            if (datablockRecord != null) {
                constructTableLayout(downloadCells, table, datablockRecord.getValues(), datablockRecord, holder);
            }
            // Measures the table with unspecified specs right after filling it, before it is
            // attached to any parent.
            table.measure(0, 0);
            zmlLayout.setVisibility(View.GONE);
            table.setVisibility(View.VISIBLE);
        } else {
            View childView;
            if (datablockRecord != null) {
                // Each record gets a fresh item view from the builder, which ZCViewUtil then fills
                // with that record's values.
                childView = layoutBuilder.getItemLayout();
                ZCViewUtil.setRecordValuesForViews(childView, datablockRecord, mActivity, containerFrag, detailViewFrag, downloadDatablock, datablockView, false, false, true, zcReport);
                zmlLayout.addView(childView);
            }
            table.setVisibility(View.GONE);
            zmlLayout.setVisibility(View.VISIBLE);
        }
        return singleItemLayout;
    }

    /**
     * Fills the table row by row, interleaving datablock action buttons at their configured
     * positions. The record values must be non-empty when the report is a global search result,
     * because the first value is inspected. Width is the screen width minus the theme's side
     * padding on both sides, or the container's measured width for a bottom summary.
     */
    public void constructTableLayout(List<ZCCell> cells, TableLayout table, List<ZCRecordValue> recordValues, ZCRecord datablockRecord, ZCBaseUtil.MCImageDownloaderTaskHolder holder) {

        // Above API 16 a divider drawable is shown between rows; older versions clear the divider.
        if (Build.VERSION.SDK_INT > 16) {
            table.setDividerDrawable(mActivity.getResources().getDrawable(R.drawable.dividerfortable));
            table.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        } else {
            table.setDividerDrawable(null);
        }
        table.setPadding((int) (0 * scale), (int) (10 * scale), (int) (0 * scale), (int) (10 * scale));

        mActivity.getResources();
        // E.g. a 1080 px screen with 16dp side padding at density 3 gives 1080 − 96 = 984 px. The
        // value column then gets 656 px here, and insertRowIntoTable gives the label column 328
        // px.
        float usableWidth = display.getWidth() - (ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth() * scale * 2);


        if (isBottomSummaryView) {

            usableWidth = datablockSingleItemLinearLayout.getMeasuredWidth();
        }

        TableRow.LayoutParams rparams = new TableRow.LayoutParams((int) usableWidth * 2 / 3, TableRow.LayoutParams.MATCH_PARENT);

        table.removeAllViews();
        table.setVisibility(View.VISIBLE);
        int offset = 0;
        int totalSize = cells.size();

        // Global search results start with an ID value. Beginning at index 1 and shrinking the
        // count by one skips that cell in the loop below.
        if (datablockView != null && datablockView.isGlobalSearchResultView() && recordValues.get(0).getField().getFieldName().equals("ID")) {
            offset = 1;
            totalSize -= 1;
        }
        if (datablock != null) {
            buttonAction = datablock.getDatablockActionsMap().get(7);
        }
        // Each action adds one extra slot to the loop, so buttons and field rows share a single
        // index space.
        if (buttonAction != null) {
            totalSize += buttonAction.getActions().size();
        }
        int buttonCount = 0;
        ZCAction action = null;
        if (buttonAction != null && buttonAction.getActions().size() > 0) {
            action = buttonAction.getActions().get(0);
        }
        if (totalSize > 0) {
            // Actions are consumed in list order and matched against the slot index. Example: 3
            // cells and one action at position 1 give slots 0 (cell 0), 1 (button), 2 (cell 1) and
            // 3 (cell 2). Subtracting buttonCount maps a slot back to its cell index.
            for (int index = offset; index < totalSize + offset; index++) {
                if (action != null && action.getButtonPosition() == index) {
                    insertButtonIntoTable(table, rparams, datablockRecord, action);
                    buttonCount++;
                    if (buttonAction.getActions().size() > buttonCount) {
                        action = buttonAction.getActions().get(buttonCount);
                    } else {
                        action = null;
                    }
                } else {
                    int newPosition = index - buttonCount;
                    insertRowIntoTable(table, recordValues, rparams, null, null, newPosition, cells, datablockRecord, holder);
                }
            }
        } else {
            table.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one label/value row for the cell at index. The value view is chosen by field type: a
     * media view, a subform rendered in a WebView or TextView, an HTML WebView for rich text or
     * formula, or a styled TextView. Cells without a matching record value are skipped silently.
     */
    public void insertRowIntoTable(TableLayout table, List<ZCRecordValue> recordValues, ViewGroup.LayoutParams vparams, Drawable bg, Drawable bgrecord, int index, List<ZCCell> cells, ZCRecord datablockRecord, ZCBaseUtil.MCImageDownloaderTaskHolder holder) {
        float usableWidth = display.getWidth() - (ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth() * scale * 2);
        if (isBottomSummaryView) {

            usableWidth = datablockSingleItemLinearLayout.getMeasuredWidth();
        }
        // Linear search for the record value whose field name equals the cell's link name. If none
        // matches, field stays null and the method returns before any row is created.
        ZCCell cell = cells.get(index);
        String displayName = "";
        ZCField field = null;
        ZCRecordValue recordValue = null;
        int valueIndex = -1;
        for (int i = 0; i < recordValues.size(); i++) {
            recordValue = recordValues.get(i);
            if (recordValue.getField().getFieldName().equals(cell.getLinkName())) {
                field = recordValue.getField();
                displayName = cell.getDisplayName();
                valueIndex = i;
                break;
            }
        }
        // recordValue stays null only when recordValues is empty, and then the whole table is
        // hidden.
        if (recordValue == null) {
            table.setVisibility(View.GONE);
        }
        if (field == null || recordValue == null) {
            return;
        }
        // Second guard against the ID column of a global search result, in case it reaches index
        // 0.
        if (datablockView != null && datablockView.isGlobalSearchResultView() && index == 0 && field.getFieldName().equals("ID")) {
            return;
        }
        TableRow row = new TableRow(mActivity);
        // mutate gives this divider its own drawable state, so recolouring it white does not
        // change other drawables inflated from the same resource.
        LayerDrawable divider = (LayerDrawable) mActivity.getResources().getDrawable(R.drawable.dividerfortable);
        divider.mutate();
        GradientDrawable dividerShape = (GradientDrawable) divider.findDrawableByLayerId(R.id.table_divider);
        dividerShape.setColor(Color.parseColor("#FFFFFF"));
        table.setDividerDrawable(divider);
        row.setMinimumHeight((int) (28 * scale));
        ZCCustomTextView firstTextView = new ZCCustomTextView(mActivity, null);
        firstTextView.setTextColor(mActivity.getResources().getColor(R.color.rec_summary_lft_col_txt_color_like_crm));
        firstTextView.setTextStyle(ZCCustomTextStyle.NORMAL);
        firstTextView.setGravity(Gravity.CENTER_VERTICAL);
        // Label column takes one third of the usable width, matching the two-thirds value column,
        // e.g. 328 px beside 656 px.
        TableRow.LayoutParams rparams = new TableRow.LayoutParams((int) (usableWidth / 3), TableRow.LayoutParams.MATCH_PARENT);
        // Bottom summary views report both column params to the observer: 2 with the value params
        // and 1 with the label params.
        if (isBottomSummaryView) {
            bottomSummaryViewObserver.onNewTableColumnAdded(2, vparams);
            bottomSummaryViewObserver.onNewTableColumnAdded(1, rparams);
        }
        firstTextView.setLayoutParams(rparams);

        // The label background is a layered drawable whose inner layer is recoloured white, taken
        // from bg when given or from the reg_lft resource otherwise.
        if (bg != null) {
            LayerDrawable bgDrawable = (LayerDrawable) bg;
            bgDrawable.mutate();
            GradientDrawable innerShape = (GradientDrawable) bgDrawable.findDrawableByLayerId(R.id.item_for_divider);
            innerShape.setColor(Color.parseColor("#FFFFFF"));
            firstTextView.setBackgroundDrawable(bgDrawable);
        } else {
            LayerDrawable bgDrawable = (LayerDrawable) mActivity.getResources().getDrawable(R.drawable.reg_lft);
            bgDrawable.mutate();
            GradientDrawable innerShape = (GradientDrawable) bgDrawable.findDrawableByLayerId(R.id.item_for_divider);
            innerShape.setColor(Color.parseColor("#FFFFFF"));
            firstTextView.setBackgroundDrawable(bgDrawable);
        }

        if (recordValue.getDisplayValue() != null) {

            String extension = MimeTypeMap.getFileExtensionFromUrl(recordValue.getDisplayValue());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType != null) {
                String fileType = mimeType.split("\\/")[0];
            }
        }
        ZCFieldType fieldType = field.getType();
        // Adds the label text view to the row as its first, fixed column.
        createView(row, firstTextView, displayName, fieldType, true, field, valueIndex, recordValues, datablockRecord);

        // Media rendering applies to photo, signature, video and audio fields. When the activity
        // was started with FROM equal to "FORM", the value must also carry a file value; from any
        // other source the field type alone decides.
        if ((((mActivity.getIntent().getStringExtra("FROM") != null &&
                mActivity.getIntent().getExtras().getString("FROM", "").equals("FORM")) && recordValue.getFileValue() != null)
                || (mActivity.getIntent().getStringExtra("FROM") == null || !mActivity.getIntent().getExtras().getString("FROM", "").equals("FORM")))
                && field.getType() != null && (ZCFieldType.isPhotoField(field.getType()) || field.getType().equals(ZCFieldType.SIGNATURE) || field.getType().equals(ZCFieldType.VIDEO) || field.getType().equals(ZCFieldType.AUDIO))) {
            LinearLayout subItemView = new LinearLayout(mActivity);
            subItemView.setLayoutParams(vparams);
            // setBgColor paints the condition-format colour first, but the following line
            // overwrites it with the default value-column colour, and bgrecord replaces that in
            // turn when provided.
            setBgColor(subItemView, recordValue, bgrecord);
            subItemView.setBackgroundColor(mActivity.getResources().getColor(R.color.rec_summary_rgt_col_bg_color));
            if (bgrecord != null) {
                subItemView.setBackgroundDrawable(bgrecord);
            }
            createImageView(row, subItemView, recordValue, datablockRecord, usableWidth, holder);
        } else if ((recordValue.getField().getType() != null && ZCFieldType.SUB_FORM.equals(recordValue.getField().getType())) || recordValue.getField().isLinkedLookup()) {
            final ZCRecordValue subformRecordValue = recordValue;
            recordValue.getField();
            LinkedHashMap<String, String> mapValues = recordValue.getSubformEntriesKeyValueList();

            boolean isEncryptedOrImageSubform = false;
            Iterator iterator = mapValues.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                String hrefValue = (String) pair.getValue();
                Matcher subformWebViewNeedMatcher =
                        SUBFORM_WEB_VIEW_REGEX.matcher(hrefValue);
                if (subformWebViewNeedMatcher.find()) {
                    isEncryptedOrImageSubform = true;
                    break;
                }
            }

            if (isEncryptedOrImageSubform) {
                String viewIDOfRelatedDataBlock;
                // Only block type 2 passes its view ID to the file URL builder; other blocks pass
                // null.
                if (datablock != null && datablock.getBlockType() == 2) {
                    viewIDOfRelatedDataBlock = datablock.getViewID() + "";
                } else {
                    viewIDOfRelatedDataBlock = null;
                }
                // Head section that declares the app's NORMAL typeface from the assets folder as
                // 'normal' and lets long words break, so subform HTML matches the native text
                // views.
                String html = "<head><style>" +
                        "@font-face {" +
                        "font-family: 'normal';" +
                        "src: url('file:///android_asset/" +
                        ZCViewUtil.getTypefaceManager().getAssetsPath(ZCCustomTextStyle.NORMAL) + "');" +
                        "}" +
                        "body {" +
                        "font-family: 'normal';" +
                        "word-break: break-all; word-break: break-word;" +
                        "}" +
                        "</style></head>";
                String str = "<html>" + html + "<body style=\"font-family: normal\">";
                String subFormPrefix = "";
                String subformSuffix = "";
                // Bold and italic wrap the whole body once. Underline and strike-through are
                // applied per entry through linePrefix and lineSuffix.
                if (recordValue.isBold()) {
                    subFormPrefix += "<b>";
                    subformSuffix = "</b>" + subformSuffix;
                }
                if (recordValue.isItalic()) {
                    subFormPrefix += "<i>";
                    subformSuffix = "</i>" + subformSuffix;
                }
                str += subFormPrefix;
                String linePrefix = "";
                String lineSuffix = "";
                if (recordValue.isUnderLine()) {
                    linePrefix += "<u>";
                    lineSuffix = "</u>" + lineSuffix;
                }
                if (recordValue.isLineThrough()) {
                    linePrefix += "<s>";
                    lineSuffix = "</s>" + lineSuffix;
                }
                int secondLineTextColor = recordValue.getBgColor();
                int mainValueTextColor = recordValue.getTextColor();
                // Online linked subforms and lookups are shown in the link colour so they read as
                // tappable.
                if ((recordValue.getField().isLinkedSubform() || recordValue.getField().isLinkedLookup()) && zcReport.isShowingOfflineView() == false) {
                    mainValueTextColor = getLinkColor(ZCBaseUtil.getThemeColor(mActivity));
                }
                // Masking drops the alpha byte before formatting, e.g. 0xFF1A73E8 becomes
                // "#1A73E8" for the CSS colour.
                String webviewTextColorHex = String.format("#%06X", (0xFFFFFF & mainValueTextColor));
                int countTag = 1;
                for (Map.Entry<String, String> hrefEntry : mapValues.entrySet()) {
                    String hrefValue = hrefEntry.getValue();
                    // Each entry's image references are turned into file URLs (size argument 200)
                    // and then passed through sanitizeSubformMarkup before being embedded.
                    hrefValue = ZCViewUtil.getFileUploadUrlForSubformImageValue(hrefValue,
                            zcReport, datablockRecord, 200,
                            isEncryptedOrImageSubform, viewIDOfRelatedDataBlock);
                    hrefValue = sanitizeSubformMarkup(hrefValue);
                    if ((recordValue.getField().isLinkedSubform() || recordValue.getField().isLinkedLookup()) && !zcReport.isShowingOfflineView()) {
                        // Existing anchors lose their href so a tap cannot navigate inside the
                        // WebView; the wrapping div's onclick calls the bridge with the entry's
                        // 1-based position instead.
                        if (hrefValue.contains("href")) {
                            Document document = Jsoup.parse(hrefValue);
                            Elements anchorElements = document.select("a");
                            for (Element element : anchorElements) {
                                element.removeAttr("href");
                            }
                            hrefValue = document.outerHtml();
                        }

                        hrefValue = "<div href=\"" + "#" + "\" style=\"color:" + webviewTextColorHex + "\" onclick=\"Component.openSubformSummary(" + countTag + ")\"><u>" + linePrefix + hrefValue + lineSuffix + "</u></div>";
                    } else {
                        hrefValue = "<div style=\"color:" + webviewTextColorHex + "\">" + linePrefix + hrefValue + lineSuffix + "</div>";
                    }
                    // countTag is 1-based, so the line break is added after every entry except the
                    // last.
                    if (countTag != mapValues.size()) {
                        hrefValue += "<br />";
                    }
                    str += hrefValue;
                    countTag++;
                }
                str += subformSuffix;
                str += "</body></html>";

                LinearLayout container = new LinearLayout(mActivity);
                container.setLayoutParams(vparams);

                WebView webView = new WebView(mActivity);
                TableRow.LayoutParams webVparams = new TableRow.LayoutParams ((int) (usableWidth * 2 / 3), TableRow.LayoutParams.WRAP_CONTENT);

                List<String> mapKeys = new ArrayList<String>(mapValues.values());
                boolean containsEmptyKeys = true;
                // Ends true only when every entry value is empty or the map is empty; the first
                // non-empty value fixes it at false.
                for (int i = 0; i < mapKeys.size(); i++) {
                    if (containsEmptyKeys && (mapKeys.get(i).equals("") || mapKeys.get(i).isEmpty())) {
                        containsEmptyKeys = true;
                    } else {
                        containsEmptyKeys = false;
                    }

                }
                if (containsEmptyKeys == false) {
                    webView.setLayoutParams(webVparams);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        webView.setScrollBarSize(1);
                    }
                } else {
                    firstTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    webVparams = new TableRow.LayoutParams ((int) (usableWidth * 2 / 3), TableRow.LayoutParams.WRAP_CONTENT);
                    webView.setLayoutParams(webVparams);
                }
                // A background colour of 0 (fully transparent) falls back to the default
                // value-column colour.
                if (secondLineTextColor == 0) {
                    webView.setBackgroundColor(mActivity.getResources().getColor(R.color.rec_summary_rgt_col_bg_color));
                } else {
                    webView.setBackgroundColor(secondLineTextColor);
                }

                LinearLayout containerLayoutForWebView = new LinearLayout(mActivity);
                containerLayoutForWebView.setLayoutParams(vparams);
                containerLayoutForWebView.setBackgroundColor(Color.WHITE);
                containerLayoutForWebView.setGravity(Gravity.CENTER_VERTICAL);
                // Default WebView font size 15 matches the 15sp used by the native value text
                // views.
                webView.getSettings().setDefaultFontSize(15);

                containerLayoutForWebView.setMinimumHeight((int) (28 * scale));
                containerLayoutForWebView.setPadding((int) (3 * scale), (int) (0 * scale), (int) (0 * scale), (int) (0 * scale));


                if (bgrecord != null) {
                    containerLayoutForWebView.setBackgroundDrawable(bgrecord);
                }
                // JavaScript is enabled so the onclick handlers can reach the "Component" bridge
                // registered below.
                webView.getSettings().setJavaScriptEnabled(true);
                // Bridge called from the subform HTML's onclick handlers
                class JavaScriptInterface {

                    JavaScriptInterface(Context c) {
                    }

                    @JavascriptInterface
                    public void openSubformSummary(int position) throws ZCException {
                        ZCViewUtil.openSubformSummaryActivity(mActivity, position, subformRecordValue.getField(), zcReport, datablockRecord, mapValues);
                    }

                    @JavascriptInterface
                    public void loadUrl(String url) {
                        if (mActivity instanceof DetailViewListActivity) {
                            ((DetailViewListActivity) mActivity).loadUrl(url);
                        }
                    }
                }

                webView.addJavascriptInterface(new JavaScriptInterface(mActivity), "Component");
                webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
                try {
                    // When OAuth is enabled, or when a portal ID is set and a user exists, the
                    // WebView gets the custom client from ZCBaseUtilKt for this app, so its
                    // resource requests go through that client. A ZCException while checking is
                    // only printed.
                    if (ZOHOCreator.INSTANCE.getOAuthImplementationEnabled() || (ZOHOCreator.getPortalID() != 0 && ZOHOCreator.getZohoUser(true) != null)) {
                        webView.setWebViewClient(ZCBaseUtilKt.INSTANCE.getCustomWebViewClientToInterceptRequest(zcReport.getZCApp(), true));
                    }
                } catch (ZCException err) {
                    err.printStackTrace();
                }
                containerLayoutForWebView.addView(webView);
                row.addView(containerLayoutForWebView);
            } else {
                // Text rendering of subform entries. countTag is 0-based here and is encoded in
                // each link as "n@ZCSep@n".
                int countTag = 0;
                StringBuilder stringBuilder = new StringBuilder();
                boolean hasHyperLink = false;
                for (Map.Entry<String, String> hrefEntry : mapValues.entrySet()) {
                    String hrefValue = hrefEntry.getValue();
                    if ((recordValue.getField().isLinkedSubform() || recordValue.getField().isLinkedLookup()) && zcReport.isShowingOfflineView() == false) {
                        // fromHtml strips markup to plain text. If a '<' remains, it came from an
                        // escaped entity, so it is re-escaped to stay literal inside the anchor.
                        hrefValue = Html.fromHtml(hrefValue).toString();
                        if (hrefValue.contains("<")) {
                            hrefValue = TextUtils.htmlEncode(hrefValue);
                        }
                        hrefValue = "<a href=\"" + countTag + "@ZCSep@" + countTag + "\">" + hrefValue + "</a>";
                        hasHyperLink = true;
                    }
                    stringBuilder.append(hrefValue);
                    // Two line breaks separate entries, none after the last. Raw newlines are
                    // converted afterwards because Html.fromHtml collapses them.
                    if (countTag != mapValues.size() - 1) {
                        stringBuilder.append("<br />");
                        stringBuilder.append("<br />");
                    }
                    countTag++;
                }
                String finalResponse = stringBuilder.toString();
                finalResponse = finalResponse.replaceAll("\n", "<br />");

                ZCCustomTextView subFormTextView = new ZCCustomTextView(mActivity, null);

                subFormTextView.setLayoutParams(vparams);
                subFormTextView.setTextStyle(ZCCustomTextStyle.NORMAL);
                subFormTextView.setTextColor(Color.parseColor("#232930"));
                subFormTextView.setTextIsSelectable(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    subFormTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                }


                if (bgrecord != null) {
                    subFormTextView.setBackgroundDrawable(bgrecord);
                }

                Spanned spanned = Html.fromHtml(finalResponse);

                SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder(spanned);
                BackgroundColorSpan span = new BackgroundColorSpan(recordValue.getBgColor());
                // A background span over the whole text applies the condition-format background
                // colour.
                stringBuilder1.setSpan(span, 0, spanned.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                URLSpan[] spans = stringBuilder1.getSpans(0, spanned.length(), URLSpan.class);

                // Each URLSpan's href is split on "@ZCSep": "2@ZCSep@2" gives "2", so pos is 2. A
                // click opens the subform summary at pos + 1 = 3, matching the 1-based positions
                // used by the WebView bridge. An unparseable prefix keeps the span's own index.
                for (int i = 0; i < spans.length; i++) {
                    final URLSpan span1 = spans[i];
                    String[] urlTexts = span1.getURL().split("@ZCSep");
                    int currentTag = i;
                    if (urlTexts[0] != null) {
                        try {
                            currentTag = Integer.parseInt(urlTexts[0]);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }
                    int start = stringBuilder1.getSpanStart(span1);
                    int end = stringBuilder1.getSpanEnd(span1);
                    int flags = stringBuilder1.getSpanFlags(span1);
                    final int pos = currentTag;
                    ClickableSpan myClickable = new ClickableSpan() {
                        public void onClick(View widget) {

                            try {
                                // Plain subforms, and any subform while showing the offline view,
                                // open the span URL itself; online linked subforms and lookups
                                // open the entry's summary.
                                if ((!subformRecordValue.getField().isLinkedSubform() && !subformRecordValue.getField().isLinkedLookup()) || zcReport.isShowingOfflineView()) {
                                    loadUrl(span1.getURL());
                                } else {

                                    ZCViewUtil.openSubformSummaryActivity(mActivity, pos + 1, subformRecordValue.getField(), zcReport, datablockRecord, mapValues);
                                }
                            } catch (ZCException err) {
                                err.printStackTrace();
                            }

                        }
                    };

                    /*Since we don't want to apply any clickable color to links related to email address we dont style it
                     separately and act like a simple text without underline*/
                    if (!span1.getURL().contains("mailto")) {
                        stringBuilder1.setSpan(myClickable, start, end, flags);
                        stringBuilder1.removeSpan(span1);
                    }
                }
                subFormTextView.setText(stringBuilder1);
                // LinkMovementMethod is required for the ClickableSpans to receive taps.
                subFormTextView.setMovementMethod(LinkMovementMethod.getInstance());
                subFormTextView.setLinksClickable(true);
                if (recordValue.isTextColorApplied()) {
                    subFormTextView.setLinkTextColor(recordValue.getTextColor());
                } else {
                    subFormTextView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
                }
                // Text with generated links takes the link colour unless a condition-format text
                // colour was applied.
                if (hasHyperLink && recordValue.isTextColorApplied() == false) {
                    subFormTextView.setTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
                } else {
                    subFormTextView.setTextColor(recordValue.getTextColor());
                }
                ZCViewUtil.setConditionFormatingChanges(subFormTextView, recordValue);

                // Only mailto URLSpans remain at this point, and they lose their underline here.
                stripUnderlines(subFormTextView);
                subFormTextView.setFocusable(true);
                subFormTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                subFormTextView.setPadding((int) (10 * scale), (int) (7 * scale), (int) (15 * scale), (int) (7 * scale));

                row.addView(subFormTextView);
            }

        } else if (recordValue.getField().getType() != null && ((ZCFieldType.FORMULA.equals(recordValue.getField().getType()) &&
                "html".equals(recordValue.getField().getFormulaDisplayType())) || ZCFieldType.RICH_TEXT.equals(recordValue.getField().getType()) && ZCViewUtil.isWebViewForRichTextField(recordValue.getDisplayValue()))) {

            LinearLayout containerLayoutForWebView = new LinearLayout(mActivity);
            containerLayoutForWebView.setLayoutParams(vparams);

            String htmlString = recordValue.getDisplayValue();

            // Fragments without a body tag are wrapped in a zero-margin body so they align with
            // the native cells.
            if (!htmlString.contains("<body")) {
                htmlString = "<body style=\"margin:0px;padding:0px\">" + htmlString + "</body>";
            }
            WebView webView = new WebView(mActivity);
            TableRow.LayoutParams webVparams = new TableRow.LayoutParams ((int) (usableWidth * 2 / 3), TableRow.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(webVparams);
            webView.getSettings().setDefaultFontSize(15);
            webView.setBackgroundColor(mActivity.getResources().getColor(R.color.rec_summary_rgt_col_bg_color));

            if (bgrecord != null) {
                webView.setBackgroundDrawable(bgrecord);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webView.setScrollBarSize(1);
            }
            webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", "");
            containerLayoutForWebView.setGravity(Gravity.CENTER_VERTICAL);
            containerLayoutForWebView.addView(webView);
            row.addView(containerLayoutForWebView);

        } else {
            // All remaining types go through constructValueViewForText, which adds its own view to
            // the row; its return value is not used here.
            constructValueViewForText(recordValue.getDisplayValue(), vparams, field, recordValue, bgrecord, row, valueIndex, recordValues, datablockRecord);

        }

        // The row is tagged with the field name before it is added to the table.
        row.setTag(field.getFieldName());
        table.addView(row);
    }

    /**
     * Adds a row with the action name as label and a button in the value column. The record's
     * criteria for that action decide whether the button is tappable and themed or disabled and
     * greyed.
     */
    public void insertButtonIntoTable(TableLayout table, ViewGroup.LayoutParams vparams, ZCRecord datablockRecord, ZCAction action) {
        boolean recordAllowedToExecuteButton = datablockRecord.isRecordSatisfyCriteriaForCustomActionsWithCriteria(action);
        float usableWidth = display.getWidth() - (ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth() * scale * 2);
        if (isBottomSummaryView) {
            usableWidth = datablockSingleItemLinearLayout.getMeasuredWidth();
        }
        TableRow row = new TableRow(mActivity);
        LayerDrawable divider = (LayerDrawable) mActivity.getResources().getDrawable(R.drawable.dividerfortable);
        divider.mutate();
        GradientDrawable dividerShape = (GradientDrawable) divider.findDrawableByLayerId(R.id.table_divider);
        dividerShape.setColor(Color.parseColor("#FFFFFF"));
        table.setDividerDrawable(divider);
        row.setMinimumHeight((int) (28 * scale));
        ZCCustomTextView firstTextView = new ZCCustomTextView(mActivity, null);
        firstTextView.setTextColor(mActivity.getResources().getColor(R.color.rec_summary_lft_col_txt_color_like_crm));
        firstTextView.setTextStyle(ZCCustomTextStyle.NORMAL);
        firstTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        TableRow.LayoutParams rparams = new TableRow.LayoutParams((int) (usableWidth / 3), TableRow.LayoutParams.MATCH_PARENT);
        if (isBottomSummaryView) {
            bottomSummaryViewObserver.onNewTableColumnAdded(2, vparams);
            bottomSummaryViewObserver.onNewTableColumnAdded(1, rparams);
        }
        firstTextView.setLayoutParams(rparams);
        LayerDrawable bgDrawable = (LayerDrawable) mActivity.getResources().getDrawable(R.drawable.reg_lft);
        bgDrawable.mutate();
        GradientDrawable innerShape = (GradientDrawable) bgDrawable.findDrawableByLayerId(R.id.item_for_divider);
        innerShape.setColor(Color.parseColor("#FFFFFF"));
        firstTextView.setBackgroundDrawable(bgDrawable);
        firstTextView.setTextIsSelectable(true);
        firstTextView.setText(action.getActionName());
        firstTextView.setFocusable(true);
        firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        firstTextView.setPadding((int) (15 * scale), (int) (8 * scale), (int) (10 * scale), (int) (8 * scale));
        row.addView(firstTextView);

        LinearLayout secondLinearLayout = new LinearLayout(mActivity);
        secondLinearLayout.setLayoutParams(vparams);
        secondLinearLayout.setPadding((int) (10 * scale), (int) (7 * scale), (int) (15 * scale), (int) (7 * scale));
        secondLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        ZCCustomTextView buttonView = new ZCCustomTextView(mActivity, null);
        buttonView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // From Lollipop on, the button background is a ripple drawable; earlier versions use the
        // plain action drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            buttonView.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_button_action_ripple_summary));
        } else {
            ZCBaseUtil.setBackgroundDrawable(buttonView, mActivity.getResources().getDrawable(R.drawable.bg_button_action_summary));
        }
        buttonView.setTextStyle(ZCCustomTextStyle.NORMAL);
        buttonView.setText(action.getActionDisplayName());
        buttonView.setFocusable(true);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        buttonView.setPadding((int) (15 * scale), (int) (8 * scale), (int) (15 * scale), (int) (8 * scale));
        if (recordAllowedToExecuteButton) {
            buttonView.setTextColor(ZCBaseUtil.getThemeColor(mActivity));
            buttonView.setClickable(true);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatch depends on the container: a DetailViewListFragment runs the action
                    // itself, a map or page fragment passes record position 0, and a table view
                    // passes recordPosition. Any other container leaves the click with no effect.
                    boolean isTableView = false;
                    boolean isMapView = false;
                    if (containerFrag instanceof ZCViewInterface) {
                        isTableView = ((ZCViewInterface) containerFrag).isTableViewFragment();
                        isMapView = ((ZCViewInterface) containerFrag).getZCView() != null && ((ZCViewInterface) containerFrag).getZCView().getType().equals(ZCComponentType.MAP);
                    }
                    if (containerFrag instanceof DetailViewListFragment) {
                        ((DetailViewListFragment) containerFrag).executeAction(action);
                    } else if (isMapView || ZCBaseDelegate.getHelper(PageModuleUIHelper.class).isPageFragment(containerFrag)) {
                        ZCViewUtil.executeAction(mActivity, containerFrag, action, datablockRecord, 0, -1, -1, null, zcReport, false,zcViewInterface);
                    } else if (isTableView) {
                        ZCViewUtil.executeAction(mActivity, containerFrag, action, datablockRecord, recordPosition, -1, -1, null, zcReport, false,zcViewInterface);
                    }
                }
            });
        } else {
            buttonView.setEnabled(false);
            buttonView.setClickable(false);
            buttonView.setTextColor(mActivity.getResources().getColor(R.color.recordsummary_disabled_button_color));
        }
        secondLinearLayout.addView(buttonView);
        row.addView(secondLinearLayout);
        table.addView(row);
    }

    /**
     * Builds the plain-text value view: adds the currency symbol, converts stored offline dates,
     * attaches tap handling for external and address fields, then hands the text to createView.
     * The returned view is the one createView has already added to the row.
     */
    private ZCCustomTextView constructValueViewForText(String displayValue, ViewGroup.LayoutParams vparams, ZCField field, ZCRecordValue recordValue, Drawable bgrecord, TableRow row, int valueIndex, List<ZCRecordValue> recordValues, ZCRecord datablockRecord) {
        ZCCustomTextView secondTextView = new ZCCustomTextView(mActivity, null);
        secondTextView.setLayoutParams(vparams);
        secondTextView.setTextStyle(ZCCustomTextStyle.NORMAL);
        secondTextView.setTextColor(Color.parseColor("#232930"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            secondTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        if (field.getType() != null && field.getType().equals(ZCFieldType.MULTI_LINE)) {
            secondTextView.setSingleLine(false);
        } else if (field.getType() != null && field.getType().equals(ZCFieldType.CURRENCY)) {
            // Prefix "$" + "12.50" gives "$ 12.50". Encrypted values that already contain the
            // symbol are left as they are.
            String currencySymbol = field.getCurrencySymbol();
            if (currencySymbol != null && !currencySymbol.isEmpty()) {
                if (displayValue != null && !displayValue.isEmpty()) {
                    if (!(field.isEncryptedField() && displayValue.contains(currencySymbol))) {
                        displayValue = currencySymbol + " " + displayValue;
                    }
                }
            }
        }

        int bgColor = recordValue.getBgColor();
        // Reports opened from offline storage keep dates as long values. The DATE_FORMAT and
        // TIME_ZONE saved with the downloaded report turn them back into display strings.
        if (mActivity.getIntent().getBooleanExtra("STORED_VIEW", false)) {
            HashMap<String, String> details = ZOHOCreator.INSTANCE.getRecordDBHelper().getDownloadedReportDetails(ZOHOCreator.INSTANCE.getCurrentComponent().getOfflineStoredTableName());
            String dateFormat = details.get("DATE_FORMAT");
            String timeZone = details.get("TIME_ZONE");
            if (field.getType() != null && field.getType().equals(ZCFieldType.DATE)) {
                displayValue = ZCOfflineUtil.INSTANCE.convertLongtoDateString(displayValue, dateFormat, timeZone);
            } else if (field.getType() != null && field.getType().equals(ZCFieldType.DATE_TIME)) {
                displayValue = ZCOfflineUtil.INSTANCE.convertLongTimetoDateTimeString(displayValue, dateFormat, timeZone);
            }
        }
        // A fully transparent condition-format background is treated as white.
        if (bgColor == Color.parseColor("#00000000")) {
            bgColor = Color.parseColor("#ffffff");
        }

        int redValue = (bgColor & 0x00FF0000) / 65535;
        int greenValue = (bgColor & 0x0000FF00) / 255;
        int blueValue = (bgColor & 0x000000FF);
        // bgrecord, when given, becomes the value view's background.
        if (bgrecord != null) {
            float a = 0f;
            float r = 0;
            float g = 0;
            float b = 0;
            float[] matrix = {a, r, g, b, redValue, 0, a, g, b, greenValue, 0, a, r, b, blueValue, 0, 0, 0, 1, 0,};
            ColorMatrixColorFilter colorMatrixColorFilterColor = new ColorMatrixColorFilter(matrix);
            secondTextView.setBackgroundDrawable(bgrecord);
        }

        // External fields with a value open DialogActivity on a confirmed single tap, with the
        // record value handed over as the "choiceValue" user object. The touch listener returns
        // false so selection and other touch handling still run.
        if (recordValue.getField().getType() != null && ZCFieldType.EXTERNAL_FIELD.equals(recordValue.getField().getType()) && displayValue != null && !displayValue.isEmpty()) {
            final GestureDetectorCompat mDetector = new GestureDetectorCompat(mActivity, new GestureDetector.SimpleOnGestureListener());
            mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    Intent intent = new Intent(mActivity, DialogActivity.class);
                    intent.putExtra("ISFROMRECORDSUMMARY", true);
                    ZCBaseUtil.setUserObject("choiceValue", recordValue);
                    mActivity.startActivity(intent);
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });

            secondTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mDetector.onTouchEvent(event);
                    return false;
                }
            });
        } else if ((recordValue.getField().getType() != null && ZCFieldType.ADDRESS.equals(recordValue.getField().getType())) && recordValue.getField().isLinkToMapEnabled()) {
            // The address opens on the map only when both coordinates pass isValidCoordinate;
            // otherwise the text view gets no tap handler.
            if (ZCBaseUtil.isValidCoordinate(recordValue.getLatitude()) && ZCBaseUtil.isValidCoordinate(recordValue.getLongitude())) {
                final GestureDetectorCompat mDetector = new GestureDetectorCompat(mActivity, new GestureDetector.SimpleOnGestureListener());
                mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        ZCViewUtil.openAddressInGoogleMap(mActivity, recordValue.getLatitude() + "", recordValue.getLongitude() + "", recordValue.getDisplayValue());
                        return false;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        return false;
                    }

                    @Override
                    public boolean onDoubleTapEvent(MotionEvent e) {
                        return false;
                    }
                });

                secondTextView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mDetector.onTouchEvent(event);
                        return false;
                    }
                });
            }
        }
        // Null display values become an empty string before reaching createView.
        displayValue = emptyCheck(displayValue);
        createView(row, secondTextView, displayValue, field.getType(), false, field, valueIndex, recordValues, datablockRecord);

        return secondTextView;

    }

    @SuppressLint("NewApi")
    public void createView(TableRow row, TextView textView, String textValue, ZCFieldType type, boolean isFixedColumn, ZCField valueTextField, int valueIndex, List<ZCRecordValue> recordValues, ZCRecord datablockRecord) {
        boolean applyHtml = false;
        textView.setTextIsSelectable(true);
        if (isFixedColumn) {
            // Label text still goes through the record value's formatting path, but with HTML tags
            // off.
            setChangesToTextView(textView, textValue, isFixedColumn, recordValues.get(valueIndex), false, false);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setPadding((int) (15 * scale), (int) (9 * scale), (int) (10 * scale), (int) (8 * scale));
            textView.setGravity(Gravity.RIGHT);
        } else {
            // Fields configured to reveal their decrypted value on tap get one
            // EncryptedFieldValueSpan covering the whole masked text.
            if (valueTextField.isShowDecryptedValueOnClick() && textValue != null) {
                EncryptedFieldValueSpan decryptedFieldSpan = new EncryptedFieldValueSpan(mActivity, zcReport, valueTextField, datablockRecord,  textView, true, containerFrag);
                SpannableStringBuilder spannable = new SpannableStringBuilder(textValue);
                spannable.setSpan(decryptedFieldSpan, 0, textValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                if (!(textView.getMovementMethod() instanceof LinkMovementMethod)) {
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            } else if (type != null && type.equals(ZCFieldType.PHONE_NUMBER)) {
                if (textValue != null) {
                    // Phone values that already contain an anchor are Linkified and parsed as
                    // HTML.
                    if (textValue.contains("<a href=")) {
                        Linkify.addLinks(textView, Linkify.PHONE_NUMBERS);
                        applyHtml = true;
                    }
                    setChangesToTextView(textView, textValue, isFixedColumn, recordValues.get(valueIndex), false, true);
                }
            } else if (type != null && type == ZCFieldType.ADDRESS) {
                if (recordValues.get(valueIndex).isMultipleAddress()) {

                    Spanned spanned = Html.fromHtml(textValue);
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);

                    URLSpan[] urlSpans = stringBuilder.getSpans(0, spanned.length(), URLSpan.class);
                    for (int i = 0; i < urlSpans.length; i++) {
                        final URLSpan span = urlSpans[i];
                        String[] urlTexts = span.getURL().split("@ZCSep@");
                        String lat = "";
                        String lng = "";
                        String displayAddress = "";
                        if (urlTexts[0] != null) {
                            try {
                                lat = urlTexts[0];
                                lng = urlTexts[1];
                                displayAddress = urlTexts[2];
                            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            }

                        }
                        int start = stringBuilder.getSpanStart(span);
                        int end = stringBuilder.getSpanEnd(span);
                        int flags = stringBuilder.getSpanFlags(span);
                        final String lat1 = lat;
                        final String lng1 = lng;
                        final String displayAddress1 = displayAddress;
                        ClickableSpan myClickable = new ClickableSpan() {
                            public void onClick(View widget) {
                                ZCViewUtil.openAddressInGoogleMap(mActivity, lat1, lng1, displayAddress1);
                            }
                        };

                        /*Since we don't want to apply any clickable color to links related to email address we dont style it
                         separately and act like a simple text without underline*/
                        if (!span.getURL().contains("mailto")) {
                            // The clickable span opens the map, and an underline-free URLSpan is
                            // laid over the same range to keep the link styling.
                            stringBuilder.setSpan(myClickable, start, end, flags);
                            stringBuilder.removeSpan(span);
                            URLSpanNoUnderline noUnderline = new URLSpanNoUnderline(span.getURL());
                            stringBuilder.setSpan(noUnderline, start, end, 0);

                        }
                    }
                    textView.setClickable(true);
                    textView.setText(stringBuilder);
                    textView.setLinksClickable(true);
                    if (recordValues.get(valueIndex).isTextColorApplied()) {
                        textView.setLinkTextColor(recordValues.get(valueIndex).getTextColor());
                    } else {
                        textView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
                    }
                    textView.setTextColor(recordValues.get(valueIndex).getTextColor());
                    ZCViewUtil.setConditionFormatingChanges(textView, recordValues.get(valueIndex));

                    textView.setFocusable(true);
                    applyHtml = true;
                } else {
                    // A single address becomes clickable only when map linking is enabled and both
                    // coordinates are valid.
                    if (recordValues.get(valueIndex).getField().isLinkToMapEnabled() && ZCBaseUtil.isValidCoordinate(recordValues.get(valueIndex).getLatitude()) && ZCBaseUtil.isValidCoordinate(recordValues.get(valueIndex).getLongitude())) {
                        setChangesToTextView(textView, textValue, isFixedColumn, recordValues.get(valueIndex), true, true);
                        textView.setClickable(true);
                        applyHtml = true;
                    } else {
                        setChangesToTextView(textView, textValue, isFixedColumn, recordValues.get(valueIndex), false, true);
                    }
                }
            } else if (type != null && type == ZCFieldType.RICH_TEXT) {

                // Rich text is parsed with the asset font loader and a GlideImageGetter, so fonts
                // and inline images in the HTML render inside the TextView.
                Spanned spanned = CustomHtml.fromHtml(textValue, HtmlCompat.FROM_HTML_MODE_COMPACT, new CaseInsensitiveAssetFontLoader(mActivity.getApplicationContext()), new GlideImageGetter(context, textView, zcReport.getZCApp()), null);

                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);
                try {
                    mActivity.getResources();
                    float usableWidth = display.getWidth() - (ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth() * scale * 2);
                    if (isBottomSummaryView) {
                        usableWidth = datablockSingleItemLinearLayout.getMeasuredWidth();
                    }
                    // Target width is half the usable width. splittedLineCount estimates how many
                    // characters fit on a line, e.g. 300 chars measuring 1500 px at a 400 px
                    // target gives 300 × 400 / 1500 = 80.
                    int measuredTextviewWidth = (int) ((usableWidth * 1.5) / 3);
                    int splittedLineCount = (int) ((spanned.length() * measuredTextviewWidth) / textView.getPaint().measureText(spanned.toString()));
                    String currentLine = "";
                    int currentPosition = 0;
                    int offSet = 0;
                    int lastSpaceIndex = -1;
                    // Insert manual line breaks so long rich text wraps within the value column
                    for (int i = 0; i < spanned.length(); i++) {
                        currentPosition++;
                        if (spanned.charAt(i) == '\n') {
                            currentLine = "";
                            currentPosition = 0;
                            lastSpaceIndex = -1;
                        } else currentLine += spanned.charAt(i);
                        if (spanned.charAt(i) == ' ') lastSpaceIndex = i;
                        if (currentPosition >= splittedLineCount) {
                            if (lastSpaceIndex != -1) {
                                stringBuilder.insert(lastSpaceIndex + offSet, "\n");
                                i = lastSpaceIndex;
                            } else {
                                stringBuilder.insert(i + offSet, "\n");
                            }
                            currentLine = "";
                            currentPosition = 0;
                            offSet++;
                            lastSpaceIndex = -1;
                        }
                    }
                } catch (Exception errror) {
                    Log.e("RTF", errror.getMessage());

                }

                BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(recordValues.get(valueIndex).getBgColor());
                stringBuilder.setSpan(backgroundColorSpan, 0, spanned.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ZCViewUtil.setConditionFormatingChanges(textView, recordValues.get(valueIndex));
                textView.setFocusable(true);
                if (recordValues.get(valueIndex).isTextColorApplied()) {
                    textView.setTextColor(recordValues.get(valueIndex).getTextColor());
                } else {
                    textView.setTextColor(Color.parseColor("#232930"));
                }
                textView.setText(stringBuilder);

                textView.setLinksClickable(true);

                // Horizontal scrolling disables the TextView's own wrapping, so only the manual
                // breaks above split the lines.
                textView.setHorizontallyScrolling(true);

                textView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
                stripUnderlines(textView);
                applyHtml = true;

            } else if (type != null && type == ZCFieldType.EXTERNAL_FIELD) {
                if (textValue != null) {
                    // External field values are shown as plain text after their markup is
                    // stripped.
                    textValue = Html.fromHtml(textValue).toString();
                    setChangesToTextView(textView, textValue, isFixedColumn, recordValues.get(valueIndex), true, true);
                }
                applyHtml = true;
            } else if (type != null && textValue != null && !textValue.contains("<a href") && type == ZCFieldType.EMAIL && !valueTextField.isEncryptedField()) {
                textValue = "<a href=\"mailto:" + textValue + "\">" + textValue + "</a>";
                Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES);
                setChangesToTextView(textView, textValue, isFixedColumn, recordValues.get(valueIndex), true, true);
                applyHtml = true;
            } else if (type != null && textValue != null && type == ZCFieldType.URL) {
                String hrefString = "";
                // The first anchor's href, parsed with Jsoup, becomes the tap target. The text
                // keeps only the visible link text.
                if (textValue.contains("href")) {
                    Document document = Jsoup.parse(textValue);
                    Elements anchorElements = document.select("a");
                    Element anchorElement = anchorElements.first();
                    if (anchorElement != null) {
                        hrefString = anchorElement.attr("href");
                    }
                }
                final HashMap<ZCField, String> hrefStrings = new HashMap<ZCField, String>();
                hrefStrings.put(valueTextField, hrefString);
                if (hrefString != null && !hrefString.isEmpty()) {
                    textValue = Html.fromHtml(textValue).toString();
                    setChangesToTextView(textView, textValue, isFixedColumn, recordValues.get(valueIndex), true, true);
                    // A confirmed single tap opens the href through loadUrl; a double tap does
                    // nothing.
                    final GestureDetectorCompat mDetector = new GestureDetectorCompat(mActivity, new GestureDetector.SimpleOnGestureListener());
                    mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            try {
                                loadUrl(hrefStrings.get(valueTextField));
                            } catch (ZCException err) {
                                err.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            return false;
                        }

                        @Override
                        public boolean onDoubleTapEvent(MotionEvent e) {
                            return false;
                        }
                    });

                    textView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            mDetector.onTouchEvent(event);
                            return false;
                        }
                    });
                    applyHtml = true;
                } else {
                    setChangesToTextView(textView, textValue, isFixedColumn, recordValues.get(valueIndex), false, true);
                }
            } else if (type == ZCFieldType.FORMULA) {
                // Underline comes from the record value attached to the field, not from the value
                // passed in. HTML formulas are parsed before properties and URL spans are applied.
                boolean shouldApplyUnderLine = false;
                if (valueTextField != null && valueTextField.getRecordValue() != null && valueTextField.getRecordValue().isUnderLine()) {
                    shouldApplyUnderLine = valueTextField.getRecordValue().isUnderLine();
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("html".equals(valueTextField.getFormulaDisplayType()) ? Html.fromHtml(textValue) : textValue);
                String str = spannableStringBuilder.toString();
                ZCViewUtil.getPropertyAppliedSpannableStringBuilderForSummary(spannableStringBuilder, str, recordValues.get(valueIndex), false, mActivity, false, getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
                ZCViewUtil.setURLSpansForField(mActivity, containerFrag, textView, spannableStringBuilder, shouldApplyUnderLine, getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
                textView.setText(spannableStringBuilder);
            } else {
                // Only NAME fields pass true for applyHtmlTags here.
                boolean applyPhoneNumberOnClickListner = type == ZCFieldType.NAME;
                setChangesToTextView(textView, textValue, isFixedColumn, recordValues.get(valueIndex), false, applyPhoneNumberOnClickListner);
            }

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setPadding((int) (10 * scale), (int) (7 * scale), (int) (15 * scale), (int) (7 * scale));
            // LinkMovementMethod is set only when a branch above produced spans that must respond
            // to taps.
            if (applyHtml) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                applyHtml = false;
            }
        }
        row.addView(textView);
    }

    /**
     * Formats textValue, which must be non-null, into the view. For value-column formulas,
     * applyHtmlTags is replaced by whether the display type is "html". With tags on, newlines and
     * opening div tags become <br /> and closing div tags are removed before parsing. Value-column
     * text then gets condition-format properties through ZCViewUtil.
     */
    private void setChangesToTextView(TextView textView, String textValue, boolean isFixedColumn, ZCRecordValue recordValue, boolean isPlainString, boolean applyHtmlTags) {
        if (isFixedColumn == false && recordValue.getField() != null && recordValue.getField().getType() == ZCFieldType.FORMULA) {
            applyHtmlTags = "html".equals(recordValue.getField().getFormulaDisplayType());
        }
        if (applyHtmlTags) {
            textValue = textValue.replaceAll("\n", "<br />").replaceAll("<div>", "<br />").replaceAll("</div>", "");
        }
        // Trimming applies only to the plain-text path; the HTML path overwrites currentText with
        // the parsed result.
        CharSequence currentText = textValue.trim();
        if (applyHtmlTags) {
            currentText = Html.fromHtml(textValue);
        }
        if (isFixedColumn) {
            textView.setText(currentText);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(currentText);
            String str = currentText.toString();
            ZCViewUtil.getPropertyAppliedSpannableStringBuilderForSummary(spannableStringBuilder, str, recordValue, false, mActivity, isPlainString, getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
            textView.setText(spannableStringBuilder);
        }
        textView.setLinksClickable(true);
        if (recordValue.isTextColorApplied()) {
            textView.setLinkTextColor(recordValue.getTextColor());
        } else {
            textView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
        }
        // Email fields get the custom email span; every other type just loses link underlines.
        if (recordValue.getField() != null && ZCFieldType.EMAIL == recordValue.getField().getType()) {
            setCustomEmailSpan(textView, recordValue.getDisplayValue());
        } else {
            stripUnderlines(textView);
        }
        textView.setFocusable(true);
    }

    /**
     * Swaps in the material link colour when the theme colour equals theme_color_two; any other
     * colour is returned unchanged.
     */
    public int getLinkColor(int currentColor) {
        if (currentColor == mActivity.getResources().getColor(R.color.theme_color_two)) {
            return mActivity.getResources().getColor(R.color.material_text_link_color);
        }
        return currentColor;
    }

    /**
     * Replaces every URLSpan with an EmailSpan whose click shows the email options. All spans in
     * the view use the same email argument, normally the record's display value.
     */
    private void setCustomEmailSpan(TextView textView, final String email) {
        Spannable spannableText = new SpannableString(textView.getText());
        for (URLSpan span : spannableText.getSpans(0, spannableText.length(), URLSpan.class)) {
            int start = spannableText.getSpanStart(span);
            int end = spannableText.getSpanEnd(span);
            spannableText.removeSpan(span);
            EmailSpan myEmailSpan = new EmailSpan(span.getURL(), false);
            myEmailSpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZCViewUtil.showEmailOnClickOptions(mActivity, textView, email);
                }
            });
            spannableText.setSpan(myEmailSpan, start, end, 0);
        }
        textView.setText(spannableText);
    }

    /**
     * Replaces each URLSpan with an underline-free copy at the same range. Other span types are
     * copied unchanged by SpannableString.
     */
    private void stripUnderlines(TextView textView) {
        Spannable spannableText = new SpannableString(textView.getText());
        for (URLSpan span : spannableText.getSpans(0, spannableText.length(), URLSpan.class)) {
            int start = spannableText.getSpanStart(span);
            int end = spannableText.getSpanEnd(span);
            spannableText.removeSpan(span);
            spannableText.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, 0);
        }
        textView.setText(spannableText);
    }

    /**
     * Optional layout that onPostExecute hides once the container has content or an error text.
     */
    public void setProgressBarLayout(RelativeLayout progressBarLayout) {
        this.parentViewsProgressBarLayout = progressBarLayout;
    }

    /**
     * Must be called before rows are built, because the print builders read these ratios for every
     * size. E.g. a ratio of 0.5 turns the 15sp value text into 7.5sp.
     */
    public void setPrintProperties(boolean isFromPrint, double printWidthRatio, double printHeightRatio) {
        this.isFromPrint = isFromPrint;
        this.printWidthRatio = printWidthRatio;
        this.printHeightRatio = printHeightRatio;
    }

    /**
     * Paints the condition-format background onto the view, with transparent treated as white.
     * When bgrecord is given, a colour filter is set on it and it replaces the background.
     */
    private void setBgColor(View subSubItemView, ZCRecordValue recordValue, Drawable bgrecord) {
        int thirdLineTextColor = recordValue.getBgColor();
        if (thirdLineTextColor == Color.parseColor("#00000000")) {
            thirdLineTextColor = Color.parseColor("#ffffff");
        }
        subSubItemView.setBackgroundColor(thirdLineTextColor);
        int redValue = (thirdLineTextColor & 0x00FF0000) / 65535;
        int greenValue = (thirdLineTextColor & 0x0000FF00) / 255;
        int blueValue = (thirdLineTextColor & 0x000000FF);
        if (bgrecord != null) {
            float a = 0f;
            float r = 0;
            float g = 0;
            float b = 0;

            float[] matrix = {a, r, g, b, redValue, 0, a, g, b, greenValue, 0, a, r, b, blueValue, 0, 0, 0, 1, 0,};

            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);

            bgrecord.setColorFilter(colorFilter);
            subSubItemView.setBackgroundDrawable(bgrecord);

        }

    }

    /**
     * Wraps the media view built by constructImageField in subItemView and adds it as the row's
     * value column.
     */
    public void createImageView(TableRow row, LinearLayout subItemView, ZCRecordValue recordValue, ZCRecord datablockRecord, float usableWidth, ZCBaseUtil.MCImageDownloaderTaskHolder holder) {
        constructImageField(subItemView, recordValue, 1, datablockRecord, usableWidth, holder);
        row.addView(subItemView);
    }

    private void constructImageField(LinearLayout wrappingLayout, ZCRecordValue recordValue, int notificationSize, ZCRecord datablockRecord, float usableWidth, ZCBaseUtil.MCImageDownloaderTaskHolder holder) {
        // A non-empty value gets ZCViewUtil's media view with margins. An empty value adds an
        // empty padded text view so the row still has a value column.
        if (recordValue.getDisplayValue() != null && recordValue.getDisplayValue().length() > 0) {
            LinearLayout linearLayout = (LinearLayout) ZCViewUtil.getViewForMediaField(mActivity, containerFrag, detailViewFrag, recordValue, null, datablockRecord.getRecordId(), isFromPrint, holder, onPostFileDownloadActionsHelper, datablock);

            LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rparams.setMargins((int) (10 * scale), (int) (9 * scale), (int) (15 * scale), (int) (7 * scale));
            wrappingLayout.addView(linearLayout, rparams);
        } else {
            ZCCustomTextView secondTextView = new ZCCustomTextView(mActivity, null);
            secondTextView.setPadding((int) (10 * scale), (int) (9 * scale), (int) (15 * scale), (int) (7 * scale));
            wrappingLayout.addView(secondTextView);
        }
    }

    public String emptyCheck(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        return str;
    }

    /**
     * Cleans subform HTML with Jsoup's relaxed safelist, also allowing style on every tag and
     * data: URIs on img src, and keeping relative links with an empty base URI. Null or empty
     * input is returned unchanged.
     */
    private static String sanitizeSubformMarkup(String html) {
        if (html == null || html.isEmpty()) {
            return html;
        }
        Safelist safelist = Safelist.relaxed()
                .addAttributes(":all", "style")
                .addProtocols("img", "src", "data")
                .preserveRelativeLinks(true);
        return Jsoup.clean(html, "", safelist);
    }

    /**
     * Posts to the UI thread so callers on any thread can use it. The URL opens in a new window
     * using the ZOHOUSER parcel from the launching intent.
     */
    public void loadUrl(final String urlString) throws ZCException {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZCBaseUtil.openUrl(urlString, mActivity, containerFrag, (ZOHOUser) mActivity.getIntent().getParcelableExtra("ZOHOUSER"), "New window", "", 27, null);
            }
        });
    }

    /**
     * Appends the record layout directly; the activity and display arguments are not used.
     */
    private void addWithAnimation(final LinearLayout rootlayout, final LinearLayout singleRecordLayout, ZCBaseActivity activity, Display display) {
        rootlayout.addView(singleRecordLayout);
    }

    /**
     * Print version of the action button row: the label and button sizes, padding and the button
     * border are scaled by printWidthRatio. The button is never clickable; only its colour shows
     * whether the record meets the action's criteria.
     */
    public TableRow getButtonRowForPrint(ZCAction action, ZCRecord datablockRecord, float usableWidth) {

        TableRow row = new TableRow(mActivity);
        boolean recordAllowedToExecuteButton = datablockRecord.isRecordSatisfyCriteriaForCustomActionsWithCriteria(action);
        row.setMinimumHeight((int) (28 * scale * printHeightRatio));
        ZCCustomTextView firstTextView = new ZCCustomTextView(mActivity, null);
        firstTextView.setTextColor(mActivity.getResources().getColor(R.color.rec_summary_lft_col_txt_color_like_crm));
        firstTextView.setTextStyle(ZCCustomTextStyle.NORMAL);
        firstTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        TableRow.LayoutParams rparams = new TableRow.LayoutParams((int) (usableWidth / 3), TableRow.LayoutParams.MATCH_PARENT);
        firstTextView.setLayoutParams(rparams);

        firstTextView.setText(action.getActionName());
        firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (12 * printWidthRatio));
        firstTextView.setPadding((int) (15 * scale * printWidthRatio), (int) (9 * scale * printWidthRatio), (int) (10 * scale * printWidthRatio), (int) (8 * scale * printWidthRatio));


        row.addView(firstTextView);

        LinearLayout secondLinearLayout = new LinearLayout(mActivity);

        TableRow.LayoutParams vparams = new TableRow.LayoutParams((int) usableWidth * 2 / 3, TableRow.LayoutParams.MATCH_PARENT);

        secondLinearLayout.setLayoutParams(vparams);
        secondLinearLayout.setPadding((int) (12.5 * scale * printWidthRatio), (int) (3.5 * scale * printWidthRatio), (int) (7.5 * scale * printWidthRatio), (int) (3.5 * scale * printWidthRatio));
        secondLinearLayout.setGravity(Gravity.CENTER_VERTICAL);

        ZCCustomTextView buttonView = new ZCCustomTextView(mActivity, null);

        buttonView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LayerDrawable button = (LayerDrawable) mActivity.getResources().getDrawable(R.drawable.bg_button_action_summary);
        button.mutate();
        // The mutated border layer gets a 1.5dp grey stroke and 4dp corners, both scaled for
        // print.
        GradientDrawable outerShape = (GradientDrawable) button.findDrawableByLayerId(R.id.item_for_button_border);
        outerShape.setStroke((int) (1.5 * scale * printWidthRatio), Color.parseColor("#e0e0e0"));
        outerShape.setCornerRadius((int) (4 * scale * printWidthRatio));
        ZCBaseUtil.setBackgroundDrawable(buttonView, button);
        buttonView.setTextStyle(ZCCustomTextStyle.NORMAL);
        buttonView.setText(action.getActionDisplayName());
        if (recordAllowedToExecuteButton) {
            buttonView.setTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
        } else {
            buttonView.setTextColor(mActivity.getResources().getColor(R.color.recordsummary_disabled_button_color));
        }
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (15 * printWidthRatio));
        buttonView.setPadding((int) (15 * scale * printWidthRatio), (int) (8 * scale * printWidthRatio), (int) (15 * scale * printWidthRatio), (int) (8 * scale * printWidthRatio));
        secondLinearLayout.addView(buttonView);
        row.addView(secondLinearLayout);
        return row;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public TableRow getRowForPrint(ZCPrintDocumentAdapter zcPrintDocumentAdapter, ZCRecordValue recordValue, ZCRecord datablockRecord, float usableWidth, ZCBaseUtil.MCImageDownloaderTaskHolder holder, CancellationSignal signal) {
        ZCField field = recordValue.getField();
        TableRow row = new TableRow(mActivity);
        if (field == null || recordValue == null) {
            return row;
        }
        row.setMinimumHeight((int) (28 * scale * printHeightRatio));
        ZCCustomTextView firstTextView = new ZCCustomTextView(mActivity, null);
        firstTextView.setTextColor(mActivity.getResources().getColor(R.color.rec_summary_lft_col_txt_color_like_crm));
        firstTextView.setTextStyle(ZCCustomTextStyle.NORMAL);
        firstTextView.setGravity(Gravity.RIGHT);
        TableRow.LayoutParams rparams = new TableRow.LayoutParams((int) (usableWidth / 3), TableRow.LayoutParams.MATCH_PARENT);
        firstTextView.setLayoutParams(rparams);

        createViewForPrint(row, firstTextView, true, recordValue);


        // Image, signature, non-print video and image file uploads are shown as media. For
        // "photo.jpg" the extension "jpg" is checked against supportedImageFormats.
        if (field.getType() != null && (field.getType().equals(ZCFieldType.IMAGE) || field.getType().equals(ZCFieldType.SIGNATURE) || (field.getType().equals(ZCFieldType.VIDEO) && isFromPrint == false) || (field.getType().equals(ZCFieldType.FILE_UPLOAD) && recordValue.getDisplayValue() != null && recordValue.getDisplayValue().substring(recordValue.getDisplayValue().lastIndexOf(".") + 1) != null && ZCBaseUtil.supportedImageFormats.contains(recordValue.getDisplayValue().substring(recordValue.getDisplayValue().lastIndexOf(".") + 1))))) {
            LinearLayout secondLinearLayout = new LinearLayout(mActivity);
            secondLinearLayout.setLayoutParams(new TableRow.LayoutParams((int) usableWidth * 2 / 3, TableRow.LayoutParams.MATCH_PARENT));
            secondLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.rec_summary_rgt_col_bg_color));
            // Printed non-signature images that have a value get at least a 100dp row height.
            if (isFromPrint == true && field.getType().equals(ZCFieldType.SIGNATURE) == false && recordValue.getDisplayValue() != null && recordValue.getDisplayValue().length() > 0) {
                row.setMinimumHeight((int) (100 * scale));
            }
            createImageView(row, secondLinearLayout, recordValue, datablockRecord, usableWidth, holder);
        } else if (field.getType() != null && field.getType().equals(ZCFieldType.AUDIO) && isFromPrint == false) {
            LinearLayout linearLayout = (LinearLayout) ZCViewUtil.getViewForMediaField(mActivity, containerFrag, detailViewFrag, recordValue, null, datablockRecord.getRecordId(), isFromPrint, holder, onPostFileDownloadActionsHelper, datablock);
            linearLayout.setPadding((int) (10 * scale), (int) (9 * scale), (int) (15 * scale), (int) (7 * scale));
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            TableRow.LayoutParams vparams = new TableRow.LayoutParams((int) usableWidth * 2 / 3, TableRow.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(vparams);
            row.addView(linearLayout);
        } else if (field.getType() != null && (ZCFieldType.SUB_FORM.equals(field.getType()) || field.isLookup())) {
            recordValue.getField();
            TableRow.LayoutParams vparams = new TableRow.LayoutParams((int) usableWidth * 2 / 3, TableRow.LayoutParams.MATCH_PARENT);
            LinkedHashMap<String, String> mapValues = recordValue.getSubformEntriesKeyValueList();

            boolean isEncryptedOrImageSubform = false;
            Iterator iterator = mapValues.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                String hrefValue = (String) pair.getValue();
                // Unlike the on-screen path, image detection here matches only the two literal
                // spacings "<img src = \"" and "<img src=\"".
                if ((hrefValue.contains("<img src = \"")) || (hrefValue.contains("<img src=\""))) {
                    isEncryptedOrImageSubform = true;
                    break;
                }
            }
            if (isEncryptedOrImageSubform) {
                String viewIDOfRelatedDataBlock;
                if (datablock != null && datablock.getBlockType() == 2) {
                    viewIDOfRelatedDataBlock = datablock.getViewID() + "";
                } else {
                    viewIDOfRelatedDataBlock = null;
                }
                if (isFromPrint == true) {
                    LinearLayout subformLayout = new LinearLayout(mActivity);
                    subformLayout.setLayoutParams(vparams);
                    subformLayout.setOrientation(LinearLayout.VERTICAL);
                    subformLayout.setMinimumHeight((int) (28 * scale * printWidthRatio));
                    subformLayout.setPadding((int) (3 * scale * printWidthRatio), (int) (4 * scale), (int) (0 * scale), (int) (4 * scale));
                    // Available width is two thirds of the usable width minus the subform layout's
                    // horizontal padding. It is passed to each image task as its maximum width.
                    float totalSizeOfViewsInSubform = (float) ((usableWidth * 2.0f) / 3.0f) - subformLayout.getPaddingLeft() - subformLayout.getPaddingRight();
                    ArrayList<MCSubformImageDownloaderTaskForPrint> subformImageTasks = new ArrayList<>();

                    Iterator entries = mapValues.entrySet().iterator();
                    while (entries.hasNext()) {
                        // Stops adding entries once printing is cancelled; entries already added
                        // stay in the layout.
                        if (signal != null && signal.isCanceled()) {
                            break;
                        }
                        Map.Entry thisEntry = (Map.Entry) entries.next();
                        String hrefValue = (String) thisEntry.getValue();
                        hrefValue = ZCViewUtil.getFileUploadUrlForSubformImageValue(hrefValue,
                                zcReport, datablockRecord, 100,
                                isEncryptedOrImageSubform, viewIDOfRelatedDataBlock);
                        // Each entry becomes a wrapping flex row of images and text. Every image
                        // download started there is collected in subformImageTasks.
                        View subformViewForPrint = getSubformViewForPrint(hrefValue, subformImageTasks, totalSizeOfViewsInSubform);
                        subformViewForPrint.setLayoutParams(new TableRow.LayoutParams((int) ((usableWidth * 2.0f) / 3.0f), TableRow.LayoutParams.WRAP_CONTENT));
                        subformViewForPrint.setPadding(0, 0, (int) (ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth() * scale), 0);
                        subformLayout.addView(subformViewForPrint);
                        if (entries.hasNext()) {
                            View view = new View(mActivity);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            params.setMargins(0, (int) (4 * scale), 0, (int) (4 * scale));
                            view.setLayoutParams(params);
                            view.setBackgroundColor(mActivity.getResources().getColor(R.color.rec_summary_bg_color));
                            subformLayout.addView(view);
                        }
                    }
                    // The adapter receives the task list before the wait below, while the
                    // downloads are still running.
                    if (zcPrintDocumentAdapter != null) {
                        zcPrintDocumentAdapter.setTasks(subformImageTasks);
                    }
                    int subformCellHeight = 0;
                    // Wait for each image download so the row height can be reported for printing
                    for (int i = 0; i < subformImageTasks.size(); i++) {
                        // AsyncTask.get blocks until each download finishes, and the image heights
                        // are summed. The finally block clears each slot, so the list no longer
                        // holds finished tasks. Failures are printed and add no height.
                        if (subformImageTasks.get(i).isCancelled() == false && (signal == null || signal.isCanceled() == false)) {
                            try {
                                subformImageTasks.get(i).get();
                                subformCellHeight = subformCellHeight + subformImageTasks.get(i).getImageHeight();
                            } catch (InterruptedException task) {
                                task.printStackTrace();
                            } catch (ExecutionException task) {
                                task.printStackTrace();
                            } catch (CancellationException e) {
                                e.printStackTrace();
                            } finally {
                                subformImageTasks.set(i, null);
                            }
                        }
                    }
                    subformLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    // The summed image height is stored under subform_print_tag on the row.
                    row.setTag(R.id.subform_print_tag, subformCellHeight);
                    row.addView(subformLayout);
                } else {
                    // Non-print subforms with images use the same WebView HTML as
                    // insertRowIntoTable, with 100 as the image size argument and plain <br>
                    // separators.
                    String html = "<head><style>" +
                            "@font-face {" +
                            "font-family: 'normal';" +
                            "src: url('file:///android_asset/" +
                            ZCViewUtil.getTypefaceManager().getAssetsPath(ZCCustomTextStyle.NORMAL) + "');" +
                            "}" +
                            "body {" +
                            "font-family: 'normal';" +
                            "word-break: break-all; word-break: break-word;" +
                            "}" +
                            "</style></head>";
                    String str = "<html>" + html + "<body style=\"font-family: normal\">";
                    String subFormPrefix = "";
                    String subformSuffix = "";
                    if (recordValue.isBold()) {
                        subFormPrefix += "<b>";
                        subformSuffix = "</b>" + subformSuffix;
                    }
                    if (recordValue.isItalic()) {
                        subFormPrefix += "<i>";
                        subformSuffix = "</i>" + subformSuffix;
                    }
                    str += subFormPrefix;
                    String linePrefix = "";
                    String lineSuffix = "";
                    if (recordValue.isUnderLine()) {
                        linePrefix += "<u>";
                        lineSuffix = "</u>" + lineSuffix;
                    }
                    if (recordValue.isLineThrough()) {
                        linePrefix += "<s>";
                        lineSuffix = "</s>" + lineSuffix;
                    }
                    int secondLineTextColor = recordValue.getBgColor();
                    int mainValueTextColor = recordValue.getTextColor();
                    if ((recordValue.getField().isLinkedSubform() || recordValue.getField().isLinkedLookup()) && zcReport.isShowingOfflineView() == false) {
                        mainValueTextColor = getLinkColor(ZCBaseUtil.getThemeColor(mActivity));
                    }
                    String webviewTextColorHex = String.format("#%06X", (0xFFFFFF & mainValueTextColor));
                    int countTag = 1;
                    for (Map.Entry<String, String> hrefEntry : mapValues.entrySet()) {
                        String hrefValue = hrefEntry.getValue();
                        hrefValue = ZCViewUtil.getFileUploadUrlForSubformImageValue(hrefValue,
                                zcReport, datablockRecord, 100, isEncryptedOrImageSubform, viewIDOfRelatedDataBlock);
                        hrefValue = sanitizeSubformMarkup(hrefValue);
                        if ((recordValue.getField().isLinkedSubform() || recordValue.getField().isLinkedLookup()) && zcReport.isShowingOfflineView() == false) {
                            if (hrefValue.contains("href")) {
                                Document document = Jsoup.parse(hrefValue);
                                Elements anchorElements = document.select("a");
                                for (Element currentElement : anchorElements) {
                                    currentElement.removeAttr("href");
                                }
                                hrefValue = document.outerHtml();
                            }
                            hrefValue = "<div href=\"" + "#" + "\" style=\"color:" + webviewTextColorHex + "\" onclick=\"Component.openSubformSummary(" + countTag + ")\"><u>" + linePrefix + hrefValue + lineSuffix + "</u></div>";
                        } else {
                            hrefValue = "<div style=\"color:" + webviewTextColorHex + "\">" + linePrefix + hrefValue + lineSuffix + "</div>";
                        }
                        if (countTag != mapValues.size()) {
                            hrefValue += "<br>";
                        }
                        str += hrefValue;
                        countTag++;
                    }
                    str += subformSuffix;
                    str += "</body></html>";

                    LinearLayout secondLinearLayout = new LinearLayout(mActivity);

                    secondLinearLayout.setLayoutParams(vparams);

                    WebView webView = new WebView(mActivity);
                    TableRow.LayoutParams webVparams = new TableRow.LayoutParams((int) (usableWidth * 2 / 3), TableRow.LayoutParams.WRAP_CONTENT);

                    List<String> mapKeys = new ArrayList<String>(mapValues.values());
                    boolean containsEmptyKeys = true;
                    for (int i = 0; i < mapKeys.size(); i++) {
                        if (containsEmptyKeys && (mapKeys.get(i).equals("") || mapKeys.get(i).isEmpty())) {
                            containsEmptyKeys = true;
                        } else {
                            containsEmptyKeys = false;
                        }

                    }
                    if (containsEmptyKeys == false) {
                        webView.setLayoutParams(webVparams);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            webView.setScrollBarSize(1);
                        }
                    } else {
                        firstTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        webVparams = new TableRow.LayoutParams((int) (usableWidth * 2 / 3), TableRow.LayoutParams.WRAP_CONTENT);
                        webView.setLayoutParams(webVparams);
                    }
                    if (secondLineTextColor == 0) {
                        webView.setBackgroundColor(mActivity.getResources().getColor(R.color.rec_summary_rgt_col_bg_color));
                    } else {
                        webView.setBackgroundColor(secondLineTextColor);
                    }
                    LinearLayout containerLayoutForWebView = new LinearLayout(mActivity);
                    containerLayoutForWebView.setLayoutParams(vparams);
                    containerLayoutForWebView.setBackgroundColor(Color.WHITE);
                    containerLayoutForWebView.setGravity(Gravity.CENTER_VERTICAL);

                    // Print mode scales the WebView font, minimum height and left padding by
                    // printWidthRatio; otherwise the fixed on-screen values apply.
                    if (isFromPrint == true) {
                        webView.getSettings().setDefaultFontSize((int) (15 * printWidthRatio));
                        containerLayoutForWebView.setMinimumHeight((int) (28 * scale * printWidthRatio));
                        containerLayoutForWebView.setPadding((int) (3 * scale * printWidthRatio), (int) (0 * scale), (int) (0 * scale), (int) (0 * scale));
                    } else {
                        webView.getSettings().setDefaultFontSize(15);
                        containerLayoutForWebView.setMinimumHeight((int) (28 * scale));
                        containerLayoutForWebView.setPadding((int) (3 * scale), (int) (0 * scale), (int) (0 * scale), (int) (0 * scale));
                    }

                    webView.getSettings().setJavaScriptEnabled(true);
                    // Bridge called from the subform HTML's onclick handlers
                    class JavaScriptInterface {

                        JavaScriptInterface(Context c) {
                        }

                        @JavascriptInterface
                        public void openSubformSummary(int position) throws ZCException {
                            ZCViewUtil.openSubformSummaryActivity(mActivity, position, recordValue.getField(), zcReport, datablockRecord, mapValues);
                        }

                        @JavascriptInterface
                        public void loadUrl(String url) {
                            if (mActivity instanceof DetailViewListActivity) {
                                ((DetailViewListActivity) mActivity).loadUrl(url);
                            }
                        }
                    }
                    webView.addJavascriptInterface(new JavaScriptInterface(mActivity), "Component");

                    webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
                    try {
                        if (ZOHOCreator.INSTANCE.getOAuthImplementationEnabled() || (ZOHOCreator.getPortalID() != 0 && ZOHOCreator.getZohoUser(true) != null)) {
                            // Same request client as the on-screen path, but created with false as
                            // its second argument.
                            webView.setWebViewClient(ZCBaseUtilKt.INSTANCE.getCustomWebViewClientToInterceptRequest(zcReport.getZCApp(), false));
                        }
                    } catch (ZCException err) {
                        err.printStackTrace();
                    }
                    containerLayoutForWebView.addView(webView);
                    row.addView(containerLayoutForWebView);
                }
            } else {
                // Text subform path for print. countTag is 1-based, and each link's href is just
                // the number. No clickable spans are attached, so stripUnderlines only removes
                // underlines from the plain URLSpans.
                int countTag = 1;
                StringBuilder stringBuilder = new StringBuilder();
                boolean hasHyperLink = false;
                for (Map.Entry<String, String> hrefEntry : mapValues.entrySet()) {
                    String hrefValue = hrefEntry.getValue();
                    if ((recordValue.getField().isLinkedSubform() || recordValue.getField().isLinkedLookup()) && zcReport.isShowingOfflineView() == false) {
                        hrefValue = Html.fromHtml(hrefValue).toString();
                        if (hrefValue.contains("<")) {
                            hrefValue = TextUtils.htmlEncode(hrefValue);
                        }
                        hrefValue = "<a href=\"" + countTag + "\">" + hrefValue + "</a>";
                        hasHyperLink = true;
                    }
                    stringBuilder.append(hrefValue);
                    if (countTag != mapValues.size()) {
                        stringBuilder.append("<br />");
                        stringBuilder.append("<br />");
                    }
                    countTag++;
                }
                String finalResponse = stringBuilder.toString();
                finalResponse = finalResponse.replaceAll("\n", "<br />");

                ZCCustomTextView subFormTextView = new ZCCustomTextView(mActivity, null);

                subFormTextView.setLayoutParams(vparams);
                subFormTextView.setTextStyle(ZCCustomTextStyle.NORMAL);
                Spanned spanned = Html.fromHtml(finalResponse);

                SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder(spanned);
                BackgroundColorSpan span = new BackgroundColorSpan(recordValue.getBgColor());
                stringBuilder1.setSpan(span, 0, spanned.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                subFormTextView.setText(stringBuilder1);
                subFormTextView.setMovementMethod(LinkMovementMethod.getInstance());
                subFormTextView.setLinksClickable(true);
                if (recordValue.isTextColorApplied()) {
                    subFormTextView.setLinkTextColor(recordValue.getTextColor());
                } else {
                    subFormTextView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
                }
                if (hasHyperLink && recordValue.isTextColorApplied() == false) {
                    subFormTextView.setTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
                } else {
                    subFormTextView.setTextColor(recordValue.getTextColor());
                }
                ZCViewUtil.setConditionFormatingChanges(subFormTextView, recordValue);
                stripUnderlines(subFormTextView);
                subFormTextView.setFocusable(true);
                if (isFromPrint == true) {
                    subFormTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) (15 * printWidthRatio));
                    subFormTextView.setPadding((int) (5 * scale * printWidthRatio), (int) (3.5 * scale * printWidthRatio), (int) (7.5 * scale * printWidthRatio), (int) (3.5 * scale * printWidthRatio));
                } else {
                    subFormTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    subFormTextView.setPadding((int) (5 * scale), (int) (3.5 * scale), (int) (7.5 * scale), (int) (3.5 * scale));
                }
                row.addView(subFormTextView);
            }
        } else if (recordValue.getField().getType() != null && ((ZCFieldType.FORMULA.equals(recordValue.getField().getType()) && "html".equals(recordValue.getField().getFormulaDisplayType()) && recordValue.getDisplayValue().contains("<div")) || ZCFieldType.RICH_TEXT.equals(recordValue.getField().getType()) && (recordValue.getDisplayValue().contains("<table") || recordValue.getDisplayValue().contains("<style")))) {

            LinearLayout secondLinearLayout = new LinearLayout(mActivity);
            secondLinearLayout.setLayoutParams(new TableRow.LayoutParams((int) usableWidth * 2 / 3, TableRow.LayoutParams.MATCH_PARENT));
            String htmlString = recordValue.getDisplayValue();
            WebView webView = new WebView(mActivity);
            TableRow.LayoutParams webVparams = new TableRow.LayoutParams((int) (usableWidth * 2 / 3), TableRow.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(webVparams);
            webView.getSettings().setDefaultFontSize(15);
            webView.setBackgroundColor(mActivity.getResources().getColor(R.color.rec_summary_rgt_col_bg_color));
            webView.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webView.setScrollBarSize(1);
            }

            webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
            secondLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
            secondLinearLayout.addView(webView);
            row.addView(secondLinearLayout);

        } else {
            // Default branch: a text value column at two thirds of the usable width, filled by
            // createViewForPrint.
            ZCCustomTextView secondTextView = new ZCCustomTextView(mActivity, null);
            secondTextView.setGravity(Gravity.CENTER_VERTICAL);

            secondTextView.setLayoutParams(new TableRow.LayoutParams((int) usableWidth * 2 / 3, TableRow.LayoutParams.MATCH_PARENT));
            secondTextView.setTextStyle(ZCCustomTextStyle.NORMAL);
            if (field.getType() != null && field.getType().equals(ZCFieldType.MULTI_LINE)) {
                secondTextView.setSingleLine(false);
            }
            createViewForPrint(row, secondTextView, false, recordValue);

        }
        row.setTag(field.getFieldName());
        return row;
    }


    /**
     * Splits one subform entry into image and text pieces laid out in a wrapping flex row. The
     * regex cuts before each "<img src" and after each "/>", so "a<img src=\"x\"/>b" becomes "a",
     * "<img src=\"x\"/>" and "b". Images are fixed 70dp squares with 5dp margins; at density 2
     * that is 140 px, where + 0.5f rounds to nearest.
     */
    private ViewGroup getSubformViewForPrint(String url, ArrayList<MCSubformImageDownloaderTaskForPrint> subformImageTasks, float maxWidth) {
        float density = mActivity.getResources().getDisplayMetrics().density;
        int sizeInDp = (int) (70 * density + 0.5f);
        int margin = (int) (5 * density + 0.5f);
        String[] giantPieces = url.split("((?=<img src)|(?<=/>))");
        FlexboxLayout subformCellLayout = new FlexboxLayout(mActivity);
        subformCellLayout.setFlexDirection(FlexDirection.ROW);
        subformCellLayout.setFlexWrap(FlexWrap.WRAP);
        subformCellLayout.setPadding(0, 4, 0, 4);
        for (int i = 0; i < giantPieces.length; i++) {
            if (giantPieces[i].equals("") == false) {
                View resultView = null;
                if (giantPieces[i].startsWith("<img src")) {
                    Pattern MY_PATTERN = Pattern.compile("<img src=\"(.*?)\"");
                    Matcher m = MY_PATTERN.matcher(giantPieces[i]);
                    while (m.find()) {
                        // The src attribute value is unescaped through Html.fromHtml, so entities
                        // such as &amp; become real characters in the download URL.
                        String imageUrl = (String) Html.fromHtml(m.group(1)).toString();
                        ImageView imageView = new ImageView(mActivity);
                        ViewGroup.MarginLayoutParams layoutParams = new FlexboxLayout.LayoutParams(sizeInDp, sizeInDp);
                        layoutParams.setMargins(margin, margin, margin, margin);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        MCSubformImageDownloaderTaskForPrint newTask = new MCSubformImageDownloaderTaskForPrint(imageView, mActivity, maxWidth, printWidthRatio);
                        try {
                            // Downloads run on the shared thread pool. If the pool rejects the
                            // task, a fresh task runs through execute with true as an extra first
                            // argument.
                            newTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageUrl);
                        } catch (RejectedExecutionException task) {
                            newTask = new MCSubformImageDownloaderTaskForPrint(imageView, mActivity, maxWidth, printWidthRatio);
                            newTask.execute(true, imageUrl);
                            task.printStackTrace();
                        }
                        subformImageTasks.add(newTask);
                        resultView = imageView;
                    }
                } else {
                    ZCCustomTextView textView = new ZCCustomTextView(mActivity, null);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    Spanned spanned = Html.fromHtml(giantPieces[i]);
                    textView.setText(spanned);
                    resultView = textView;
                }
                if (resultView != null) {
                    subformCellLayout.addView(resultView);
                }
            }
        }

        return subformCellLayout;
    }

    /**
     * Print counterpart of createView. The label column shows the field's display name, and the
     * value column shows the display value with null turned into "". Email addresses are also
     * recognised by pattern, not only by field type. Sizes and padding are scaled by
     * printWidthRatio at the end.
     */
    public void createViewForPrint(TableRow row, TextView textView, boolean isFixedColumn, ZCRecordValue recordValue) {
        ZCField valueTextField = recordValue.getField();
        String textValue = isFixedColumn ? valueTextField.getDisplayName() : emptyCheck(recordValue.getDisplayValue());
        ZCFieldType type = valueTextField.getType();
        if (type != null && !isFixedColumn && type.equals(ZCFieldType.PHONE_NUMBER) && textValue != null) {
            if (textValue.contains("<a href=")) {
                Linkify.addLinks(textView, Linkify.PHONE_NUMBERS);
            }
            setChangesToTextView(textView, textValue, isFixedColumn, recordValue, false, true);
        } else if (type != null && !isFixedColumn && type == ZCFieldType.RICH_TEXT) {

            Spanned spanned = CustomHtml.fromHtml(textValue, HtmlCompat.FROM_HTML_MODE_COMPACT, new CaseInsensitiveAssetFontLoader(mActivity.getApplicationContext()), new GlideImageGetter(context, textView, zcReport.getZCApp()), null);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(recordValue.getBgColor());
            stringBuilder.setSpan(backgroundColorSpan, 0, spanned.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            ZCViewUtil.setConditionFormatingChanges(textView, recordValue);
            textView.setFocusable(true);
            if (recordValue.isTextColorApplied()) {
                textView.setTextColor(recordValue.getTextColor());
            } else {
                textView.setTextColor(Color.parseColor("#232930"));
            }
            textView.setText(stringBuilder);
            textView.setLinksClickable(true);
            textView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(mActivity)));
            stripUnderlines(textView);
        } else if (isFixedColumn == false && type == ZCFieldType.FORMULA) {
            setChangesToTextView(textView, textValue, isFixedColumn, recordValue, false, "html".equals(valueTextField.getFormulaDisplayType()));
        } else if (type != null && !isFixedColumn && type != ZCFieldType.EXTERNAL_FIELD) {
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            boolean matchEmailAddress = pattern.matcher(textValue).matches();
            // Any value matching the email pattern, or any EMAIL field value, that has no anchor
            // yet becomes a mailto link.
            if (textValue != null && !textValue.contains("<a href") && (matchEmailAddress || type == ZCFieldType.EMAIL)) {
                textValue = "<a href=\"mailto:" + textValue + "\">" + textValue + "</a>";
                Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES);
                setChangesToTextView(textView, textValue, isFixedColumn, recordValue, true, true);
            } else if (textValue != null && !matchEmailAddress) {
                if (type == ZCFieldType.URL) {
                    setChangesToTextView(textView, textValue, isFixedColumn, recordValue, true, true);
                } else {

                    // Stored offline reports convert long date values back to strings with the
                    // saved format and time zone, as on screen.
                    if (mActivity.getIntent().getBooleanExtra("STORED_VIEW", false)) {
                        HashMap<String, String> details = ZOHOCreator.INSTANCE.getRecordDBHelper().getDownloadedReportDetails(ZOHOCreator.INSTANCE.getCurrentComponent().getOfflineStoredTableName());
                        String dateFormat = details.get("DATE_FORMAT");
                        String timeZone = details.get("TIME_ZONE");
                        if (valueTextField.getType() != null && valueTextField.getType().equals(ZCFieldType.DATE)) {
                            textValue = ZCOfflineUtil.INSTANCE.convertLongtoDateString(textValue, dateFormat, timeZone);
                        } else if (valueTextField.getType() != null && valueTextField.getType().equals(ZCFieldType.DATE_TIME)) {
                            textValue = ZCOfflineUtil.INSTANCE.convertLongTimetoDateTimeString(textValue, dateFormat, timeZone);
                        }
                    }
                    if (valueTextField.getType().equals(ZCFieldType.CURRENCY)) {
                        String currencySymbol = valueTextField.getCurrencySymbol();
                        if (currencySymbol != null && !currencySymbol.isEmpty()) {
                            if (textValue != null && !textValue.isEmpty()) {
                                textValue = currencySymbol + " " + textValue;
                            }
                        }
                    } else if (valueTextField.getType().equals(ZCFieldType.FILE_UPLOAD) || isFromPrint && (valueTextField.getType().equals(ZCFieldType.VIDEO) || valueTextField.getType().equals(ZCFieldType.AUDIO))) {
                        String fileName = textValue.substring(textValue.lastIndexOf("/") + 1);
                        fileName = fileName.substring(fileName.indexOf("_") + 1);
                        textValue = fileName;
                    }
                    setChangesToTextView(textView, textValue, isFixedColumn, recordValue, false, false);
                    textView.setTextIsSelectable(true);

                }
            } else {
                setChangesToTextView(textView, textValue, isFixedColumn, recordValue, false, false);
                textView.setTextIsSelectable(true);
            }
        } else if (type != null && !isFixedColumn && type == ZCFieldType.EXTERNAL_FIELD) {
            textValue = Html.fromHtml(textValue).toString();
            setChangesToTextView(textView, textValue, isFixedColumn, recordValue, true, true);
        } else {
            setChangesToTextView(textView, textValue, isFixedColumn, recordValue, false, false);
        }

        if (isFixedColumn) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (12 * printWidthRatio));
            textView.setPadding((int) (15 * scale * printWidthRatio), (int) (9 * scale * printWidthRatio), (int) (10 * scale * printWidthRatio), (int) (8 * scale * printWidthRatio));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (15 * printWidthRatio));
            textView.setPadding((int) (12.5 * scale * printWidthRatio), (int) (3.5 * scale * printWidthRatio), (int) (7.5 * scale * printWidthRatio), (int) (3.5 * scale * printWidthRatio));
        }
        row.addView(textView);

    }

    /**
     * Builds the tappable "view more" footer in the theme colour, at least 50dp tall. A tap
     * records analytics event 14000, stores the shared holder as the "RelatedBlockReport" user
     * object and starts RelatedRecordsListActivity from the container fragment with request code
     * 55.
     */
    private View getViewMoreRelatedRecordsView(final ZCReport datablockView, RecordItemLayoutBuilder recordItemLayoutBuilder) {
        ZCCustomTextView viewMoreRecords = new ZCCustomTextView(context, null);
        viewMoreRecords.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewMoreRecords.setTextSize(14);
        viewMoreRecords.setTextStyle(ZCCustomTextStyle.SEMI_BOLD);
        int padding = ZCBaseUtil.dp2px(12, context);
        viewMoreRecords.setPadding(padding, padding - ZCBaseUtil.dp2px(1, context), padding, padding);
        viewMoreRecords.setGravity(Gravity.CENTER);
        viewMoreRecords.setTextColor(ZCBaseUtil.getThemeColor(mActivity));
        ZCBaseUtil.setTextAllCaps(viewMoreRecords, mActivity.getResources().getString(R.string.recordsummary_viewmorerecords), true);
        viewMoreRecords.setMinHeight(ZCBaseUtil.dp2px(50, context));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewMoreRecords.setBackground(ZCViewUtil.getRecordItemRippleDrawable(null));
        }

        viewMoreRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZOHOCreator.INSTANCE.addJAnalyticsEvent(14000);
                // The builder is stored on the task before the list opens, because
                // getViewForRelatedRecord reads it for non -2 layouts.
                layoutBuilder = recordItemLayoutBuilder;
                Intent intent = new Intent(mActivity, RelatedRecordsListActivity.class);
                if (mHolder == null) {
                    mHolder = new RelatedBlockInstanceHolder(datablockView, zcReport, record, datablock, RelatedViewDownloaderTask.this);
                }
                ZCBaseUtil.setUserObject("RelatedBlockReport", mHolder);
                containerFrag.startActivityForResult(intent, 55);
            }
        });
        return viewMoreRecords;
    }

    @Override
    public View getViewForRelatedRecord() {
        View childView;
        if (datablock.getLayoutType() == -2) {
            childView = getLeftRightLayoutForRecord();
        } else {
            childView = layoutBuilder.getItemLayout();
        }
        return childView;
    }

    @Override
    public void setRecordValuesToRelatedRecordLayout(View parentLayout, int position) {
        if (position >= 0 && position < datablockView.getRecords().size()) {
            ZCViewUtil.setRecordValuesForViews(parentLayout, datablockView.getRecords().get(position), mActivity, containerFrag, detailViewFrag, datablock, datablockView, false, false, true, zcReport);
        }
    }

    /**
     * Builds an unfilled label/value table template from datablockCells. Each value view carries a
     * "${linkName}" tag under field_names_tag and a unique System.nanoTime key as its plain tag.
     * All keys are joined with "--zmlparser--" in row order and stored on the table under
     * field_names_list_tag. A null datablockCells gives an empty table.
     */
    public View getLeftRightLayoutForRecord() {
        TableLayout table;
        table = new TableLayout(mActivity);
        table.setBackgroundColor(Color.WHITE);
        table.setPadding(0, ZCBaseUtil.dp2px(12, mActivity), 0, ZCBaseUtil.dp2px(14, mActivity));
        table.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        float usableWidth = display.getWidth() - (ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth() * scale * 2);

        if (datablockCells != null) {
            List<String> fieldNamesList = new ArrayList<>(datablockCells.size());
            for (int i = 0; i < datablockCells.size(); i++) {
                ZCCell zcCell = datablockCells.get(i);


                TableRow row = new TableRow(mActivity);
                row.setBaselineAligned(false);
                row.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                String textValue = zcCell.getDisplayName();
                ZCCustomTextView firstTextView = new ZCCustomTextView(mActivity, null);

                firstTextView.setTextColor(mActivity.getResources().getColor(R.color.rec_summary_lft_col_txt_color_like_crm));

                firstTextView.setTextStyle(ZCCustomTextStyle.NORMAL);
                firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                firstTextView.setPadding((int) (15 * scale), (int) (9 * scale), (int) (10 * scale), (int) (8 * scale));
                firstTextView.setGravity(Gravity.RIGHT);


                textValue = textValue.trim();
                firstTextView.setText(textValue);

                TableRow.LayoutParams vparams = new TableRow.LayoutParams((int) (usableWidth * 2 / 3), TableRow.LayoutParams.WRAP_CONTENT);


                View contentView = null;
                ZCFieldType fieldType = ZCFieldType.getFieldType(zcCell.getFieldType());
                boolean isImageView = ZCFieldType.IMAGE.equals(fieldType) || ZCFieldType.SIGNATURE.equals(fieldType);

                boolean isAudioOrVideo = ZCFieldType.VIDEO.equals(fieldType) || ZCFieldType.AUDIO.equals(fieldType);
                boolean isFileUploadField = ZCFieldType.FILE_UPLOAD.equals(fieldType);
                // Image, signature, video, audio and file upload cells get a vertical container
                // holding ZCViewUtil's placeholder media view for that type.
                if (isImageView || isAudioOrVideo || isFileUploadField) {
                    LinearLayout containerView = new LinearLayout(mActivity);
                    containerView.setOrientation(LinearLayout.VERTICAL);
                    containerView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                    containerView.setPadding((int) (10 * scale), (int) (10 * scale), (int) (15 * scale), (int) (9 * scale));
                    View view = ZCViewUtil.getViewForMediaField(mActivity, fieldType);
                    containerView.addView(view);
                    contentView = containerView;
                } else if (ZCFieldType.SUB_FORM.equals(fieldType) || ZCFieldType.RICH_TEXT.equals(fieldType) || ZCFieldType.FORMULA.equals(fieldType)) {
                    FrameLayout containerView = new FrameLayout(mActivity);
                    containerView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                    containerView.setPadding((int) (10 * scale), (int) (7 * scale), (int) (15 * scale), (int) (7 * scale));
                    SubformViewHolder newSubformViewHolder = new SubformViewHolder(containerView);
                    containerView.setTag(R.id.holder_id, newSubformViewHolder);
                    TextView textView = getSummaryValueTextViewForLeftRightLayout();
                    newSubformViewHolder.setTextView((ZCCustomTextView) textView);
                    containerView.addView(textView);
                    contentView = containerView;
                } else {
                    contentView = getSummaryValueTextViewForLeftRightLayout();
                    ((TextView) contentView).setPadding((int) (10 * scale), (int) (7 * scale), (int) (15 * scale), (int) (7 * scale));
                }
                if (contentView != null) {

                    contentView.setTag(R.id.field_names_tag, "${" + zcCell.getLinkName() + "}");
                    String key = String.valueOf(System.nanoTime());
                    contentView.setTag(key);
                    fieldNamesList.add(key);

                }
                row.addView(firstTextView, new TableRow.LayoutParams((int) (usableWidth / 3), TableRow.LayoutParams.WRAP_CONTENT));

                if (contentView != null) {
                    row.addView(contentView, vparams);
                }
                table.addView(row);
            }
            if (fieldNamesList.size() > 0) {
                table.setTag(R.id.field_names_list_tag, TextUtils.join("--zmlparser--", fieldNamesList));
            }
        }
        return table;
    }

    /**
     * Lets the host of a bottom summary supply the width source and collect the column layout
     * params used for each table row.
     */
    public interface BottomSummaryViewObserver {
        public boolean isBottomSummaryView();

        /**
         * Receives 2 with the value column params and 1 with the label column params for each row
         * added.
         */
        public void onNewTableColumnAdded(int gravity, ViewGroup.LayoutParams vparams);

    }

    /**
     * Value text view for templates: black 15sp selectable text with LinkMovementMethod already
     * set, so links in values filled in later respond to taps.
     */
    private ZCCustomTextView getSummaryValueTextViewForLeftRightLayout() {
        ZCCustomTextView summaryValueTextView = new ZCCustomTextView(mActivity, null);
        summaryValueTextView.setLayoutParams(new TableRow.LayoutParams (TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        summaryValueTextView.setTextStyle(ZCCustomTextStyle.NORMAL);
        summaryValueTextView.setTextSize(15);
        summaryValueTextView.setTextColor(Color.BLACK);
        summaryValueTextView.setTextIsSelectable(true);
        summaryValueTextView.setMovementMethod(LinkMovementMethod.getInstance());
        summaryValueTextView.setLinksClickable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            summaryValueTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        return summaryValueTextView;
    }

    /**
     * URLSpan that keeps the link colour and click behaviour but turns off the underline when
     * drawn.
     */
    private  class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Keeps a subform cell's text view and optional WebView, so exactly one of them is visible at
     * a time while the root stays shown.
     */
    static class SubformViewHolder {
        ZCCustomTextView textView;
        WebView webView;
        ViewGroup rootView;

        SubformViewHolder(ViewGroup view) {
            this.rootView = view;
        }

        public void setTextView(ZCCustomTextView textView) {
            this.textView = textView;
        }

        public ZCCustomTextView getTextView() {
            return textView;
        }

        public void setWebView(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }

        public void showWebview() {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            showView();
        }

        public void showTextView() {
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            showView();
        }

        public void showView() {
            rootView.setVisibility(View.VISIBLE);
        }

        public void hideView() {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the image view and progress container inside an image cell; showImageView hides the
     * progress indicator.
     */
    static class ImageFieldViewHolder {
        View container;
        ImageView imageView;
        ViewGroup progressContainer;

        ImageFieldViewHolder(View container) {
            this.container = container;
            imageView = container.findViewById(R.id.image_view);
            progressContainer = container.findViewById(R.id.progressBarLayout);
        }

        public void showImageView() {
            imageView.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.GONE);
            showView();
        }

        public void hideView() {
            container.setVisibility(View.GONE);
        }

        public void showView() {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * File upload cell that switches between its image sub-holder and its media sub-holder, always
     * keeping the root visible.
     */
    static class FileUploadViewHolder {
        View rootView;
        ImageFieldViewHolder imageFieldViewHolder;
        MediaFieldViewHolder mediaFieldViewHolder;

        FileUploadViewHolder(View root) {
            this.rootView = root;
            this.imageFieldViewHolder = new ImageFieldViewHolder(rootView.findViewById(R.id.imageFieldContainer));
            this.mediaFieldViewHolder = new MediaFieldViewHolder(rootView.findViewById(R.id.fileUploadFieldContainer));
        }

        public void showImageView() {
            imageFieldViewHolder.showView();
            mediaFieldViewHolder.hideView();
            showView();
        }

        public void showFileUploadView() {
            mediaFieldViewHolder.showView();
            imageFieldViewHolder.hideView();
            showView();
        }

        public void showView() {
            rootView.setVisibility(View.VISIBLE);
        }

        public void hideView() {
            rootView.setVisibility(View.GONE);
        }

        public MediaFieldViewHolder getMediaFieldViewHolder() {
            return mediaFieldViewHolder;
        }

        public ImageFieldViewHolder getImageFieldViewHolder() {
            return imageFieldViewHolder;
        }
    }

    /**
     * Media cell views, toggled between a progress bar and the details layout. downloadFileId
     * starts empty and records which file this cell last downloaded.
     */
    static class MediaFieldViewHolder {
        View rootView;
        ZCCustomTextView fileIcon;
        ViewGroup container;
        ViewGroup detailsLayout;
        ZCCustomTextView mediaFieldLine1;
        ZCCustomTextView mediaFieldLine2;
        ZCCustomTextView moreOptionsView;
        ProgressBar progressBar;
        private String downloadFileId = "";

        MediaFieldViewHolder(View root) {
            this.rootView = root;
            fileIcon = root.findViewById(R.id.fileIcon);
            container = root.findViewById(R.id.mainLayout1);
            detailsLayout = root.findViewById(R.id.mediaFieldDetailsLayout);
            mediaFieldLine1 = root.findViewById(R.id.mediaFieldLine1);
            mediaFieldLine2 = root.findViewById(R.id.mediaFieldLine2);
            moreOptionsView = root.findViewById(R.id.more_options_button);
            progressBar = root.findViewById(R.id.progressBarDownloader);
        }

        public void showProgressBar() {
            progressBar.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
            showView();
        }

        public void showDetailsLayout() {
            progressBar.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);
            showView();
        }

        public void showView() {
            rootView.setVisibility(View.VISIBLE);
        }

        public void hideView() {
            rootView.setVisibility(View.GONE);
        }

        public void setDownloadId(String fileId) {
            this.downloadFileId = fileId;
        }

        public String getDownloadFileId() {
            return downloadFileId;
        }

    }
}
