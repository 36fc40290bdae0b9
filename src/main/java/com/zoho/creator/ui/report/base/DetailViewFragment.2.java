/*
 * Builds the detail view for one report record inside a fragment. onCreateView gets a root view,
 * either inflated or borrowed from the table view helper, and works out the record's page and
 * group position from the hosting DetailViewListFragment and the activity intent. It then styles
 * the containers from ZCTheme and fills them by one of several paths: up to four tab views whose
 * click handlers rebuild table, top-bottom or layout-three content; datablocks, each loaded by its
 * own RelatedViewDownloaderTask; or a print variant that loads blocks only for the page being
 * printed. Fields such as zcRecord, tabs, frag, isTableView, pagenumber, subformView and isRTLMode
 * are read but not assigned here, so they must be set before the view is created. With no record
 * the method returns null.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCDatablock;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordAction;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.model.components.report.ZCTab;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.interfaces.ListReportInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Fragment showing a single record. It is the click and long-click listener for the table, summary
 * and custom containers. It also passes itself to each RelatedViewDownloaderTask twice, as the
 * task invoker and as the bottom-summary observer, so those tasks report back to this instance.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class DetailViewFragment extends ZCFragment implements ZCTaskInvoker,
        View.OnClickListener, View.OnLongClickListener, RelatedViewDownloaderTask.BottomSummaryViewObserver {

    // Root view returned by onCreateView. It is reset to null on entry, so a missing record yields
    // null, and it is tagged with the record once it is built.
    private View v = null;
    // Container filled by constructTableLayout for table-type tabs; summary-type tabs hide it
    // before adding their own content.
    private TableLayout table = null;
    // Holds the single view built by constructTopBottomSummary or constructLayoutThree. It is
    // emptied before each rebuild so that switching tabs never stacks old content under new.
    private LinearLayout summarylayout;
    // Container used by setViewForCustomLayout; every non-custom tab render and the datablock path
    // set it to GONE.
    private LinearLayout customlayout;
    // Record being displayed. It must be assigned before onCreateView, which skips all building
    // and returns null without it.
    private ZCRecord zcRecord = null;
    private List<ZCRecordValue> zcRecValues;
    private ZCCustomTextView noFieldsTextView;
    private Display display;
    // Index of the record in the list. It is taken from the hosting DetailViewListFragment, or in
    // print mode from the POSITION extra plus one, and it is passed to BlueprintFragment and to
    // every downloader task.
    private int recordPosition;
    private Intent intent;
    // Selected-tab text, bottom-strip and divider colors. Each defaults to the activity theme
    // color and is replaced by the ZCTheme value when that string starts with '#'.
    private int selectedTabTextColor;
    private int selectedTabBottomViewColor;
    private int selectedTabDividerColor;
    // True when the summary is shown as a bottom sheet of a table view. It decides where the root
    // view comes from, which no-fields text view is used and how tableWidth is measured.
    private boolean isTableView;
    private LayoutInflater inflater;
    // Stays -1 unless the report is grouped, not by calendar, and the group position map has an
    // entry for recordPosition.
    private int groupPosition;
    private int positionOfRecordInGroup;
    private LinearLayout dataBlocksLinearLayout;
    // Read from the OFFLINE_ENTRIES intent extra and handed unchanged to each
    // RelatedViewDownloaderTask.
    private boolean offline;
    private ZCReport zcReport;
    // Report whose datablocks are iterated: zcReport, or subformView when that is non-null.
    private ZCReport zcReportToBeParsed;
    // When set, its datablocks are used instead of those of zcReport.
    private ZCReport subformView = null;
    private ZCFragment frag;
    // Usable width in pixels: the screen width, or the header layout width for a landscape table
    // view, minus the themed left and right padding.
    private float tableWidth;
    // Set when the intent carries fromPrint or fromBulkPrint. It routes tab and datablock building
    // into the print branch, which never builds the tab bar.
    private boolean isFromPrint;
    private ZCCustomTextView page;
    // Rightmost visible tab view, set from the tab count. Selecting another tab gives it back its
    // rounded-corner background.
    private ZCCustomTextView lastTab;
    private ZCViewInterface zcViewInterface;
    // One-based page number shown in the page label. In print mode, blocks load only when it
    // equals recordPosition.
    private int pagenumber;
    private Context context;
    // When true the root view is rotated 180 degrees about the Y axis, which mirrors it
    // horizontally.
    private boolean isRTLMode;
    private List<ZCTab> tabs;
    // Set when the current view has any detail-view datablocks. It selects per-block loading
    // instead of rendering tab content.
    private boolean isDataBlocksView;

    // If non-null when the view is created, it is told about every global layout pass of layout1.
    // Setting it to null later makes the registered listener remove itself on the next pass.
    private OnGlobalLayoutChangeListener onGlobalLayoutChangeListener;

    private ZCBaseActivity mActivity;
    private ZCViewUtil.OnPostSummaryFileDownloadActionsHelper onPostFileDownloadActionsHelper;

    // Display density, used to turn dp theme values into pixels; for example, a padding of 10 at
    // density 3.0 gives 30 px.
    float scale;

    // Builds the view in a fixed order: resolve the report and positions, set padding and widths,
    // fill the page label, style the containers, add the blueprint fragment, then pick content by
    // tab count, print mode and the datablock flag. Click listeners and the record tag are added
    // last, after all content.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Cleared first so that a fragment with no record returns null rather than a stale view
        // from an earlier call.
        v = null;
        mActivity = (ZCBaseActivity) this.getActivity_2();
        // Cached density; every later dp-to-pixel step in this method multiplies by it.
        scale = getResources().getDisplayMetrics().density;
        display = mActivity.getWindowManager().getDefaultDisplay();
        context = getContext();
        // ADJUST_NOTHING keeps the window from resizing or panning when the soft keyboard appears
        // over the summary.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        this.inflater = inflater;
        if (this.zcRecord != null) {
            // Initial report comes from the global current view; a DetailViewListFragment host may
            // replace it further down.
            zcReport = ZOHOCreator.INSTANCE.getCurrentView();

            // The datablock decision uses the report from getCurrentView, before any replacement
            // by the list fragment's report.
            if (zcReport != null && zcReport.getDetailViewDatablocksList().size() > 0) {
                isDataBlocksView = true;
                if (zcReport.getDetailViewDatablocksList().size() > 0) {

                    for (int i = 0; i < zcReport
                            .getDetailViewDatablocksList().size(); i++) {
                        ZCDatablock datablock = zcReport
                                .getDetailViewDatablocksList().get(i);

                        if (datablock.getBlockType() == 2) {
                            break;
                        }
                    }
                }
            }

            // A normal summary inflates its own layout; a table view instead reuses the
            // bottom-sheet view supplied by the ListReportInterface helper for frag.
            if (!isTableView) {
                v = inflater.inflate(R.layout.myfragmentsummary_layout, container, false);
            } else {
                v = ZCReportUIDelegate.getHelper(ListReportInterface.class).getBottomSheetFragmentFromTableViewFragment(frag);
            }

            // Background color is parsed from a ZCTheme string, so that value must be in a format
            // Color.parseColor accepts.
            v.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummaryBGColor()));

            DownloadManager downloadmanager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);


            prepareCommentsCountView();

            // Mirroring is applied to the whole root view at once, before any child content is
            // added.
            if (isRTLMode) {
                v.setRotationY(180);
            }

            // Defaults that mean "not grouped"; the grouped lookup below overwrites them only when
            // it finds an entry.
            groupPosition = -1;
            positionOfRecordInGroup = -1;

            // The activity intent is kept in a field because the page label, the datablock
            // add-record check and the print logic all read its extras.
            intent = mActivity.getIntent();
            // A DetailViewListFragment host supplies the current page index and its own report.
            // When it also has a sprite image downloader, image downloads for this record start
            // here.
            if (this.frag != null && this.frag instanceof DetailViewListFragment) {
                recordPosition = ((DetailViewListFragment) this.frag).getCurrentItem();
                zcReport = ((DetailViewListFragment) this.frag).getZCView();
                MCSpriteImageDownloader downloader = ((DetailViewListFragment) this.frag).getMCSpriteImageDownloader();
                if(downloader != null){
                    downloader.downloadImagesForRecord(zcRecord);
                }
            }
            // Group position applies only to grouped reports that are not grouped by calendar.
            if (zcReport != null && zcReport.isGrouped()
                    && !zcReport.isCalendarGrouped()) {
                HashMap<String, List<String>> groupedItemsMap = new HashMap<String, List<String>>();
                HashMap<Integer, String> map = zcReport.getGroupPostionHashMap();
                // The size check keeps the lookup within the map's entry count before the value is
                // split.
                if (map != null && recordPosition < map.size()) {
                    String key = map.get(recordPosition);
                    // Each value holds two integers joined by "##"; for example, "2##5" gives
                    // groupPosition 2 and positionOfRecordInGroup 5.
                    String[] value = key.split("##");
                    groupPosition = Integer.parseInt(value[0]);
                    positionOfRecordInGroup = Integer.parseInt(value[1]);
                }
            }
            if(ZCTheme.INSTANCE.getLayoutType() == 1){
                if(isTableView){

                }
            }

            // Starts from the raw display width. In landscape a table view's bottom sheet is
            // narrower than the screen, so the helper's header layout width is used instead.
            WindowManager windowManager = mActivity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            int deviceWidth = display.getWidth();

            if (isTableView) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    deviceWidth = ZCReportUIDelegate.getHelper(ListReportInterface.class).getHeaderLayoutWidthForBottomSheetFromTableViewFragment(frag);
                }
            }

            // layout1 gets the themed side padding below, and global layout changes are forwarded
            // to the listener field when one is present at creation.
            final RelativeLayout layout1 = (RelativeLayout) v.findViewById(R.id.layout1);
            if (onGlobalLayoutChangeListener != null) {
                layout1.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener field is re-read on every pass, so clearing it
                                // later turns forwarding off without needing a new registration.
                                if (onGlobalLayoutChangeListener != null) {
                                    onGlobalLayoutChangeListener
                                            .onGlobalLayoutChange(layout1);
                                } else {
                                    // removeGlobalOnLayoutListener is the pre-API-16 name of the
                                    // same removal call.
                                    if (Build.VERSION.SDK_INT < 16) {
                                        layout1.getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(this);
                                    } else {
                                        layout1.getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);
                                    }
                                }
                            }
                        });
            }
            // Only the horizontal padding is themed; top and bottom stay zero. For example, a
            // padding width of 12 at density 2.0 gives 24 px on each side.
            layout1.setPadding((int) (ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth() * scale), (int) (0 * scale), (int) (ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth() * scale), (int) (0 * scale));

            // tableWidth subtracts the padding from both sides. For example, a 1080 px display
            // with padding 10 at density 3.0 leaves 1080 - 60 = 1020 px.
            if (isTableView) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    deviceWidth = ZCReportUIDelegate.getHelper(ListReportInterface.class).getHeaderLayoutWidthForBottomSheetFromTableViewFragment(frag);
                    tableWidth = deviceWidth - (ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth() * scale * 2);
                } else {
                    tableWidth = display.getWidth() - (ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth() * scale) * 2;
                }
            } else {
                tableWidth = display.getWidth() - (ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth() * scale) * 2;
            }


            // Page label text size comes from the theme in scaled pixels, so it follows the user's
            // font scale setting.
            page = (ZCCustomTextView) v.findViewById(R.id.pagenumbrtxt);
            page.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.INSTANCE.getRecordSummaryPageIndexTextSize());
            page.setIsFixedFontSize(false);


            if (intent != null) {
                // Offline mode defaults to false when the extra is missing or there is no intent.
                offline = intent.getBooleanExtra("OFFLINE_ENTRIES", false);
            }

            Toolbar toolBar = (Toolbar) mActivity.findViewById(R.id.toolBar);
            final NestedScrollView layoutScroll = (NestedScrollView) v.findViewById(R.id.layoutScroll);
            ViewTreeObserver.OnScrollChangedListener scrollChangedListner = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                }
            };


            // The scroll listener is attached lazily on first touch and re-attached when the old
            // ViewTreeObserver has died; a dead observer throws on removal and its listeners have
            // moved to the live one, so it is removed there first. Returning false leaves the touch
            // for the scroll view to handle.
            layoutScroll.setOnTouchListener(new View.OnTouchListener() {
                ViewTreeObserver observer;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (observer == null) {
                        observer = layoutScroll.getViewTreeObserver();
                        observer.addOnScrollChangedListener(scrollChangedListner);
                    } else if (!observer.isAlive()) {
                        layoutScroll.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListner);
                        observer = layoutScroll.getViewTreeObserver();
                        observer.addOnScrollChangedListener(scrollChangedListner);
                    }
                    return false;
                }
            });

            // The page label is shown only outside subform record summaries and only when the
            // report enables page numbers; every other case sets it to GONE.
            if (!intent.getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false)) {
                if (zcReport != null && zcReport.isPageNumberEnabled()) {
                    page.setTextStyle(ZCCustomTextStyle.NORMAL);
                    // size stays 0 unless the host is a DetailViewListFragment, in which case it
                    // is that fragment's record count for this report.
                    int size = 0;
                    if (frag != null && frag instanceof DetailViewListFragment) {
                        size = ((DetailViewListFragment) frag).getRecords(zcReport).size();
                    }
                    String pagingText = "";
                    boolean isComponentPresent = ZOHOCreator.INSTANCE.getCurrentComponent() != null;
                    // The && operators bind tighter than ||. The branch is taken when the current
                    // component is a RECORD_SUMMARY, or when the FROM extra equals "VIEW".
                    if (isComponentPresent && ZOHOCreator.INSTANCE.getCurrentComponent().getType()
                            .equals(ZCComponentType.RECORD_SUMMARY)
                            || mActivity.getIntent().getStringExtra("FROM") != null
                            && mActivity.getIntent().getExtras().getString("FROM", "").equals("VIEW")) {

                        // Kanban reports check whether the current column has reached its last
                        // record; other reports check the report itself. While more records may
                        // follow, size becomes -1.
                        boolean expression = (zcReport.getType() != null && zcReport.getType().equals(ZCComponentType.KANBAN));
                        if(expression){
                            if(zcReport.getCurrentKanbanColumn() != null && !zcReport.getCurrentKanbanColumn().isLastReached()){
                                size = -1;
                            }
                        }else{
                            if(!zcReport.isLastReached()){
                                size = -1;
                            }
                        }

                        // Default label is the page, the localized "of" word and the count; for
                        // example, page 3 of 10 records reads "3 <of> 10".
                        pagingText = String.format(Locale.getDefault(), "%d", pagenumber)
                                + " " + getString(R.string.recordsummary_label_of) + " "
                                + String.format(Locale.getDefault(), "%d", size);
                        // Global search results re-read the record count and use the open-ended
                        // label while the result set has more elements. This replaces the text
                        // built above.
                        if (zcReport != null && zcReport.isGlobalSearchResultView()) {
                            size = ((DetailViewListFragment) frag).getRecords(zcReport).size();
                            if(zcReport.isHasMoreElements()){
                                pagingText =  String.format(Locale.getDefault(), "%d", pagenumber)
                                        + " "
                                        + getResources().getString(R.string.recordsummary_label_many);
                            }
                            else {
                                pagingText = String.format(Locale.getDefault(), "%d", pagenumber)
                                        + " " + getString(R.string.recordsummary_label_of) + " "
                                        + String.format(Locale.getDefault(), "%d", size);
                            }

                        }else if (size == -1) {
                            // An unknown total, marked by -1, gives "<page> <many>" instead of a
                            // count.
                            pagingText =  String.format(Locale.getDefault(), "%d", pagenumber)
                                    + " "
                                    + getResources().getString(R.string.recordsummary_label_many);
                        } else if (size == 1) {
                            // A lone record gets an empty label, which hides the page view below.
                            pagingText = "";
                        }

                    } else if (isTableView) {
                        // A table view counts records through ZCViewUtil.getRecords for the report
                        // rather than through the host fragment.
                        pagingText = String.format(Locale.getDefault(), "%d", pagenumber)
                                + " " + getString(R.string.recordsummary_label_of) + " "
                                + String.format(Locale.getDefault(), "%d", ZCViewUtil.getRecords(zcReport).size());
                    } else if (mActivity.getIntent().getStringExtra("FROM") != null
                            && (mActivity.getIntent().getExtras().getString("FROM", "").equals("CAL")
                            || mActivity.getIntent().getExtras().getString("FROM", "").equals("MAP"))) {

                        if (size == 1 || mActivity.getIntent().getBooleanExtra("IS_OPEN_SUMMARY_DIRECTLY", false)) {
                            pagingText = "";
                        } else {
                            pagingText = String.format(Locale.getDefault(), "%d", pagenumber)
                                    + " " + getString(R.string.recordsummary_label_of) + " "
                                    + String.format(Locale.getDefault(), "%d", size);
                        }
                    } else if (!mActivity.getIntent().getBooleanExtra("notification", false)) {
                        ZCField field = (ZCField) ZCBaseUtil
                                .getUserObject("BASESUBFORMFIELD");
                        List<Object> records = new ArrayList<Object>();
                        if (field != null) {
                            for (int p = 0; p < field.getSubFormEntriesSize(); p++) {
                                records.add(field.getSubFormEntry(p));
                            }
                        }

                        if (records.size() > 0) {
                            pagingText = String.format(Locale.getDefault(), "%d", pagenumber)
                                    + " " + getString(R.string.recordsummary_label_of) + " "
                                    + String.format(Locale.getDefault(), "%d", records.size());
                        }

                    }

                    // The label is shown only with non-empty text and when the intent does not
                    // carry ISCRMCHOICES; otherwise it is hidden.
                    if (pagingText != null && !pagingText.isEmpty() && !mActivity.getIntent().getBooleanExtra("ISCRMCHOICES", false)) {
                        page.setText(pagingText);
                        page.setVisibility(View.VISIBLE);
                    } else {
                        page.setVisibility(View.GONE);
                    }
                } else {
                    page.setVisibility(View.GONE);
                }
            } else {
                page.setVisibility(View.GONE);
            }


            summarylayout = (LinearLayout) v.findViewById(R.id.summarylayout);
            customlayout = (LinearLayout) v.findViewById(R.id.customLayoutContainer);
            // Table view and normal layouts each have their own "no fields available" text view,
            // and the choice depends on the same isTableView flag used to get the root view.
            if (isTableView) {
                noFieldsTextView = (ZCCustomTextView) v
                        .findViewById(R.id.textview_to_display_no_fields_available_tableview);
            } else {

                noFieldsTextView = (ZCCustomTextView) v
                        .findViewById(R.id.textview_to_display_no_fields_available);
            }

            noFieldsTextView.setIsFixedFontSize(true);

            table = (TableLayout) v.findViewById(R.id.tablelayoutInSummary);

            dataBlocksLinearLayout = (LinearLayout) v.findViewById(R.id.datablocks_linear_layout);

            // Emptied before any block is added, so rebuilding on this root view does not
            // duplicate datablock views.
            dataBlocksLinearLayout.removeAllViews();

            // Layout type 1 gives the table side margins equal to the themed padding and 15 dp top
            // and bottom margins. It uses rounded-corner backgrounds on all three containers and a
            // 2-unit elevation on the table.
            if(ZCTheme.INSTANCE.getLayoutType() == 1){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) table.getLayoutParams();
                int sideMargin = ZCBaseUtil.dp2px(ZCTheme.INSTANCE.getRecordSummaryLeftAndRightPaddingWidth(), context);
                layoutParams.setMargins(sideMargin, ZCBaseUtil.dp2px(15, context), sideMargin, ZCBaseUtil.dp2px(15, context));
                table.setLayoutParams(layoutParams);
                table.setBackgroundResource(R.drawable.bg_single_line_edittext_round_corner);
                summarylayout.setBackgroundResource(R.drawable.bg_single_line_edittext_round_corner);
                customlayout.setBackgroundResource(R.drawable.bg_single_line_edittext_round_corner);
                ZCViewUtil.setElevation(2, table, getContext());
            }else if(ZCTheme.INSTANCE.getLayoutType() == 3){
                // Layout type 3 gives the table, summary and custom containers one and the same
                // GradientDrawable instance, filled and stroked 1 px in a fixed color.
                GradientDrawable border = new GradientDrawable();
                border.setColor(Color.parseColor("#d3d3d3"));
                border.setStroke((int) 1, Color.parseColor("#d3d3d3"));

                // setBackgroundDrawable is the pre-API-16 name for setBackground; the same version
                // split appears for every background set in this method.
                if (android.os.Build.VERSION.SDK_INT < 16) {
                    table.setBackgroundDrawable(border);
                    summarylayout
                            .setBackgroundDrawable(border);
                    customlayout
                            .setBackgroundDrawable(border);
                } else {
                    table.setBackground(border);
                    summarylayout.setBackground(border);
                    customlayout.setBackground(border);
                }
            }else{
                // Any other layout type uses the classic shadow background.
                table.setBackgroundResource(R.drawable.summary_shadow_classic);
                summarylayout.setBackgroundResource(R.drawable.summary_shadow_classic);
                customlayout.setBackgroundResource(R.drawable.summary_shadow_classic);
            }
            // Values are stored for the whole record; the tab renderers read zcRecord.getValues()
            // again when they build content.
            zcRecValues = zcRecord.getValues();
            // Either print extra turns on print mode. Only single-record print clears the shared
            // table layout list; bulk print leaves earlier entries in place.
            if ((mActivity.getIntent().getBooleanExtra("fromPrint", false) || mActivity
                    .getIntent().getBooleanExtra("fromBulkPrint", false))) {
                if (mActivity.getIntent().getBooleanExtra("fromPrint", false)) {
                    ZCViewUtil.getRecordSummaryTableLayoutList().clear();
                }

                // POSITION is zero-based and recordPosition one-based; for example, POSITION 0
                // gives 1, and -1 when the extra is missing gives 0.
                recordPosition = mActivity.getIntent().getIntExtra(
                        "POSITION", -1) + 1;
                isFromPrint = true;

            }
            // Blueprint records get a BlueprintFragment placed in a child container through the
            // child fragment manager, so its lifetime follows this fragment.
            if (zcRecord != null && zcRecord.isBlueprint()) {

                View blueprintFragmentContainer = v.findViewById(R.id.blueprint_fragment_container);
                blueprintFragmentContainer.setVisibility(View.VISIBLE);

                BlueprintFragment blueprintFragment = new BlueprintFragment(zcReport, zcRecord, frag, recordPosition, groupPosition);
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.blueprint_fragment_container, blueprintFragment);
                fragmentTransaction.commit();
                blueprintFragmentContainer.setVisibility(View.VISIBLE);
            }
            // Tabs are rendered only outside print mode; tabs must be non-null here. Print mode
            // with tabs takes the later branch, and no tabs falls through to the CRM choices case.
            if (tabs.size() > 0 && !isFromPrint) {
                final LinearLayout tablayout = (LinearLayout) v.findViewById(R.id.tabLayout);
                final ZCCustomTextView tab1 = (ZCCustomTextView) v.findViewById(R.id.tab1);
                final ZCCustomTextView tab2 = (ZCCustomTextView) v.findViewById(R.id.tab2);
                final ZCCustomTextView tab3 = (ZCCustomTextView) v.findViewById(R.id.tab3);
                final ZCCustomTextView tab4 = (ZCCustomTextView) v.findViewById(R.id.tab4);
                final View tab1view = (View) v.findViewById(R.id.tab1_view);
                final View tab2view = (View) v.findViewById(R.id.tab2_view);
                final View tab3view = (View) v.findViewById(R.id.tab3_view);

                // The themed colors override the theme color only when they look like a hex string
                // starting with '#'; the divider color is overridden only together with the
                // bottom-view color.
                this.selectedTabTextColor = ZCBaseUtil.getThemeColor(mActivity);
                if (ZCTheme.INSTANCE.getRecordSummarySelectedTabBarTextColor().startsWith("#")) {
                    this.selectedTabTextColor = Color.parseColor(ZCTheme.INSTANCE.getRecordSummarySelectedTabBarTextColor());
                }
                this.selectedTabBottomViewColor = ZCBaseUtil.getThemeColor(mActivity);
                this.selectedTabDividerColor = ZCBaseUtil.getThemeColor(mActivity);
                if (ZCTheme.INSTANCE.getRecordSummarySelectedTabBarBottomViewColor().startsWith("#")) {
                    this.selectedTabBottomViewColor = Color.parseColor(ZCTheme.INSTANCE.getRecordSummarySelectedTabBarBottomViewColor());
                    this.selectedTabDividerColor = Color.parseColor(ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerColor());
                }

                // The tab bar appears only with two or more tabs; a single tab renders its content
                // without a bar.
                if (tabs.size() > 1) {
                    tablayout.setVisibility(View.VISIBLE);


                    // Layout type 2 removes the bar's bottom margin and uses a 15 dp top margin
                    // and 2 dp side margins.
                    if (ZCTheme.INSTANCE.getLayoutType() == 2) {
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) tablayout.getLayoutParams();
                        marginParams.bottomMargin = 0;
                        marginParams.topMargin = (int) (15 * scale);
                        marginParams.leftMargin = (int) (2 * scale);
                        marginParams.rightMargin = (int) (2 * scale);
                    }


                    // The bar's padding equals its border width on all sides, so the stroked
                    // GradientDrawable background shows around the tabs.
                    tablayout.setPadding(ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderWidth(), ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderWidth(), ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderWidth(), ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderWidth());
                    GradientDrawable border = new GradientDrawable();
                    border.setColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderColor()));
                    // Rounded corners are applied only when the theme asks for left and right
                    // padding; the same flag controls the rounded tab resources below.
                    if (ZCTheme.INSTANCE.isRecordSummaryIsLeftAndRightPaddingRequired()) {
                        border.setCornerRadius(10);
                    }
                    border.setStroke(ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderWidth(), Color.parseColor(ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderColor()));

                    if (android.os.Build.VERSION.SDK_INT < 16) {
                        tablayout.setBackgroundDrawable(border);
                    } else {
                        tablayout.setBackground(border);
                    }
                    // Layout type 1 replaces the border drawable just set with the material shadow
                    // resource.
                    if(ZCTheme.INSTANCE.getLayoutType() == 1){
                        tablayout.setBackgroundResource(R.drawable.summary_shadow_material);
                    }
                    // Tab 1 starts selected: themed text color, selected background and selected
                    // divider width and color.
                    tab1.setVisibility(View.VISIBLE);
                    tab1.setTextColor(selectedTabTextColor);
                    tab1.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getrecordSummarySelectedTabBarBGColor()));
                    tab1view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerWidth();
                    tab1view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerColor()));

                    // mutate gives this LayerDrawable its own state, so recoloring its layers does
                    // not change other views that load recordsummarytab_bg.
                    LayerDrawable layerDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.recordsummarytab_bg);
                    layerDrawable.mutate();

                    // The layer found by selected_tab_border_color takes the bottom-view color,
                    // and the selected_tab_bgcolor layer takes the selected background color.
                    final GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.selected_tab_border_color);

                    tab1view.setBackgroundColor(selectedTabDividerColor);
                    gradientDrawable.setColor(selectedTabBottomViewColor);


                    final GradientDrawable gradientDrawable1 = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.selected_tab_bgcolor);
                    gradientDrawable1.setColor(Color.parseColor(ZCTheme.INSTANCE.getrecordSummarySelectedTabBarBGColor()));


                    if (ZCTheme.INSTANCE.isRecordSummaryIsLeftAndRightPaddingRequired()) {
                        // setCornerRadii takes x,y pairs for the top-left, top-right, bottom-right
                        // and bottom-left corners, so this array rounds only the left-hand
                        // corners, as tab 1 sits at the left edge.
                        gradientDrawable.setCornerRadii(new float[]{10, 10, 0, 0, 0, 0, 10, 10});
                        gradientDrawable1.setCornerRadii(new float[]{10, 10, 0, 0, 0, 0, 10, 10});
                    }
                    // Layer index 1 is inset from the bottom by the themed bottom-view width in
                    // pixels, for example 3 at density 2.0 gives 6 px; this setter exists only
                    // from API 23.
                    if (Build.VERSION.SDK_INT >= 23) {
                        layerDrawable.setLayerInsetBottom(1, (int) (ZCTheme.INSTANCE.getRecordSummarySelectedTabBarBottomViewWidth() * scale));
                    }

                    if (android.os.Build.VERSION.SDK_INT < 16) {
                        tab1.setBackgroundDrawable(layerDrawable);
                    } else {
                        tab1.setBackground(layerDrawable);
                    }

                    // Each tab count shows that many tab views with names from the tabs list in
                    // order, plus the dividers between them, and gives the non-selected tabs a
                    // white background.
                    if (tabs.size() == 4) {
                        tab1.setVisibility(View.VISIBLE);
                        tab1view.setVisibility(View.VISIBLE);
                        tab2.setVisibility(View.VISIBLE);
                        tab2view.setVisibility(View.VISIBLE);
                        tab3.setVisibility(View.VISIBLE);
                        tab3view.setVisibility(View.VISIBLE);
                        tab4.setVisibility(View.VISIBLE);
                        tab1.setText(tabs.get(0).getTabName());
                        tab2.setText(tabs.get(1).getTabName());
                        tab3.setText(tabs.get(2).getTabName());
                        tab4.setText(tabs.get(3).getTabName());

                        // Dividers between unselected tabs use the bar's divider width and border
                        // color, which differ from the selected-tab divider values used for
                        // tab1view.
                        tab2view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutDividerWidth();
                        tab2view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderColor()));
                        tab3view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutDividerWidth();
                        tab3view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderColor()));

                        tab1.getLayoutParams();
                        tab2.setBackgroundColor(getResources().getColor(R.color.white));
                        tab3.setBackgroundColor(getResources().getColor(R.color.white));
                        tab4.setBackgroundColor(getResources().getColor(R.color.white));

                        // The last tab gets a rounded-corner resource so the bar's right end
                        // matches the rounded left end of tab 1.
                        if (ZCTheme.INSTANCE.isRecordSummaryIsLeftAndRightPaddingRequired()) {
                            tab4.setBackgroundResource(R.drawable.rnd_crnr_tablayout);
                        }

                        // Remembered so the click handlers can give the rightmost tab back its
                        // rounded background.
                        lastTab = tab4;


                    } else if (tabs.size() == 3) {
                        tab1.setVisibility(View.VISIBLE);
                        tab1view.setVisibility(View.VISIBLE);
                        tab2.setVisibility(View.VISIBLE);
                        tab2view.setVisibility(View.VISIBLE);
                        tab3.setVisibility(View.VISIBLE);
                        tab1.setText(tabs.get(0).getTabName());
                        tab2.setText(tabs.get(1).getTabName());
                        tab3.setText(tabs.get(2).getTabName());

                        tab2view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutDividerWidth();
                        tab2view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderColor()));

                        tab2.setBackgroundColor(getResources().getColor(R.color.white));
                        tab3.setBackgroundColor(getResources().getColor(R.color.white));
                        if (ZCTheme.INSTANCE.isRecordSummaryIsLeftAndRightPaddingRequired()) {
                            tab3.setBackgroundResource(R.drawable.rnd_crnr_tablayout);
                        }

                        lastTab = tab3;

                    } else if (tabs.size() == 2) {
                        tab1.setVisibility(View.VISIBLE);
                        tab1view.setVisibility(View.VISIBLE);
                        tab2.setVisibility(View.VISIBLE);
                        tab1.setText(tabs.get(0).getTabName());
                        tab2.setText(tabs.get(1).getTabName());
                        tab2.setBackgroundColor(getResources().getColor(R.color.white));
                        if (ZCTheme.INSTANCE.isRecordSummaryIsLeftAndRightPaddingRequired()) {
                            tab2.setBackgroundResource(R.drawable.rnd_crnr_tablayout);
                        }

                        lastTab = tab2;
                    }

                    // Each tab handler first rebuilds the content for its tab, then restyles all
                    // four tab views and their dividers so that only the clicked tab looks
                    // selected.
                    tab1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Content dispatch: a custom layout wins over the layout type; type 1
                            // builds the table; types 2 and 3 clear and refill the summary
                            // container and hide the table. Any other type leaves the current
                            // content in place.
                            if (tabs.get(0).isCustomLayout()) {
                                setViewForCustomLayout(tabs.get(0));
                            } else if (tabs.get(0).getTabLayoutType() == 1) {
                                customlayout.setVisibility(View.GONE);
                                long time = System.currentTimeMillis();
                                constructTableLayout(tabs.get(0).getComponents());
                                time = System.currentTimeMillis();
                            } else if (tabs.get(0).getTabLayoutType() == 2) {
                                summarylayout.removeAllViews();
                                table.setVisibility(View.GONE);
                                customlayout.setVisibility(View.GONE);
                                summarylayout.setVisibility(View.VISIBLE);
                                long time = System.currentTimeMillis();
                                summarylayout.addView(constructTopBottomSummary(
                                        tabs.get(0).getComponents(), zcRecord.getValues()));
                                time = System.currentTimeMillis();
                            } else if (tabs.get(0).getTabLayoutType() == 3) {
                                summarylayout.removeAllViews();
                                table.setVisibility(View.GONE);
                                customlayout.setVisibility(View.GONE);
                                summarylayout.setVisibility(View.VISIBLE);
                                long time = System.currentTimeMillis();
                                summarylayout.addView(constructLayoutThree(
                                        tabs.get(0).getComponents(), zcRecord.getValues()));
                                time = System.currentTimeMillis();
                            }

                            // The restyle runs after the content call and covers tab4 even when
                            // fewer tabs are visible, so hidden tabs get the same colors.
                            tab1.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getrecordSummarySelectedTabBarBGColor()));
                            tab2.setBackgroundColor(getResources().getColor(R.color.white));
                            tab3.setBackgroundColor(getResources().getColor(R.color.white));
                            tab4.setBackgroundColor(getResources().getColor(R.color.white));
                            tab1.setTextColor(selectedTabTextColor);
                            tab2.setTextColor(getResources().getColor(R.color.black));
                            tab3.setTextColor(getResources().getColor(R.color.black));
                            tab4.setTextColor(getResources().getColor(R.color.black));

                            // The divider to the right of the selected tab takes the selected
                            // width and color, and the other dividers revert to the bar's divider
                            // style.
                            tab1view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerWidth();
                            tab1view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerColor()));
                            tab2view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutDividerWidth();
                            tab2view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderColor()));
                            tab3view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutDividerWidth();
                            tab3view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderColor()));

                            // A fresh mutated copy of the tab background is built on every click,
                            // so the selected colors never spill into other tabs' drawables.
                            LayerDrawable layerDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.recordsummarytab_bg);
                            layerDrawable.mutate();

                            GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.selected_tab_border_color);

                            tab1view.setBackgroundColor(selectedTabDividerColor);
                            gradientDrawable.setColor(selectedTabBottomViewColor);

                            GradientDrawable gradientDrawable1 = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.selected_tab_bgcolor);
                            gradientDrawable1.setColor(Color.parseColor(ZCTheme.INSTANCE.getrecordSummarySelectedTabBarBGColor()));

                            // With rounded corners, the left-rounded corners match tab 1's
                            // position, and lastTab gets its rounded resource back after an
                            // earlier selection replaced it.
                            if (ZCTheme.INSTANCE.isRecordSummaryIsLeftAndRightPaddingRequired()) {
                                gradientDrawable.setCornerRadii(new float[]{10, 10, 0, 0, 0, 0, 10, 10});
                                gradientDrawable1.setCornerRadii(new float[]{10, 10, 0, 0, 0, 0, 10, 10});
                                lastTab.setBackgroundResource(R.drawable.rnd_crnr_tablayout);
                            }

                            if (Build.VERSION.SDK_INT >= 23) {
                                layerDrawable.setLayerInsetBottom(1, (int) (ZCTheme.INSTANCE.getRecordSummarySelectedTabBarBottomViewWidth() * scale));
                            }

                            if (android.os.Build.VERSION.SDK_INT < 16) {
                                tab1.setBackgroundDrawable(layerDrawable);
                            } else {
                                tab1.setBackground(layerDrawable);
                            }
                        }
                    });

                    // Same flow as tab 1 for the second tab; tabs.get(1) exists whenever tab 2 is
                    // visible, which needs at least two tabs.
                    tab2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tabs.get(1).isCustomLayout()) {
                                setViewForCustomLayout(tabs.get(1));
                            } else if (tabs.get(1).getTabLayoutType() == 1) {
                                customlayout.setVisibility(View.GONE);
                                constructTableLayout(tabs.get(1).getComponents());
                            } else if (tabs.get(1).getTabLayoutType() == 2) {
                                customlayout.setVisibility(View.GONE);
                                summarylayout.setVisibility(View.VISIBLE);
                                summarylayout.removeAllViews();
                                table.setVisibility(View.GONE);
                                summarylayout.addView(constructTopBottomSummary(
                                        tabs.get(1).getComponents(), zcRecord.getValues()));
                            } else if (tabs.get(1).getTabLayoutType() == 3) {
                                customlayout.setVisibility(View.GONE);
                                summarylayout.removeAllViews();
                                table.setVisibility(View.GONE);
                                summarylayout.setVisibility(View.VISIBLE);
                                summarylayout.addView(constructLayoutThree(
                                        tabs.get(1).getComponents(), zcRecord.getValues()));
                            }

                            tab1.setBackgroundColor(getResources().getColor(R.color.white));
                            tab2.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getrecordSummarySelectedTabBarBGColor()));
                            tab3.setBackgroundColor(getResources().getColor(R.color.white));
                            tab4.setBackgroundColor(getResources().getColor(R.color.white));
                            tab1.setTextColor(getResources().getColor(R.color.black));
                            tab2.setTextColor(selectedTabTextColor);
                            tab3.setTextColor(getResources().getColor(R.color.black));
                            tab4.setTextColor(getResources().getColor(R.color.black));

                            tab1view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerWidth();
                            tab1view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerColor()));
                            tab2view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerWidth();
                            tab2view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerColor()));
                            tab3view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutDividerWidth();
                            tab3view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderColor()));

                            LayerDrawable layerDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.recordsummarytab_bg);
                            layerDrawable.mutate();

                            GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.selected_tab_border_color);

                            // Both dividers next to tab 2, tab1view and tab2view, take the
                            // selected divider color.
                            tab1view.setBackgroundColor(selectedTabDividerColor);
                            tab2view.setBackgroundColor(selectedTabDividerColor);
                            gradientDrawable.setColor(selectedTabBottomViewColor);

                            GradientDrawable gradientDrawable1 = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.selected_tab_bgcolor);
                            gradientDrawable1.setColor(Color.parseColor(ZCTheme.INSTANCE.getrecordSummarySelectedTabBarBGColor()));

                            if (Build.VERSION.SDK_INT >= 23) {
                                layerDrawable.setLayerInsetBottom(1, (int) (ZCTheme.INSTANCE.getRecordSummarySelectedTabBarBottomViewWidth() * scale));
                            }

                            // With rounded corners, a rightmost tab 2 rounds its own right
                            // corners; otherwise the real last tab is given back its rounded
                            // resource. Tab 1 then gets a left-rounded resource, which replaces
                            // the white color set above.
                            if (ZCTheme.INSTANCE.isRecordSummaryIsLeftAndRightPaddingRequired()) {
                                if (lastTab == tab2) {
                                    // This array rounds the top-right and bottom-right corners
                                    // only.
                                    gradientDrawable.setCornerRadii(new float[]{0, 0, 10, 10, 10, 10, 0, 0});
                                    gradientDrawable1.setCornerRadii(new float[]{0, 0, 10, 10, 10, 10, 0, 0});
                                } else {
                                    lastTab.setBackgroundResource(R.drawable.rnd_crnr_tablayout);
                                }
                                tab1.setBackgroundResource(R.drawable.rnd_crnr_tablay_left);
                            }

                            if (android.os.Build.VERSION.SDK_INT < 16) {
                                tab2.setBackgroundDrawable(layerDrawable);
                            } else {
                                tab2.setBackground(layerDrawable);
                            }

                        }
                    });

                    // Same flow for the third tab, which is visible only when there are three or
                    // four tabs.
                    tab3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tabs.get(2).isCustomLayout()) {
                                setViewForCustomLayout(tabs.get(2));
                            } else if (tabs.get(2).getTabLayoutType() == 1) {
                                customlayout.setVisibility(View.GONE);
                                constructTableLayout(tabs.get(2).getComponents());
                            } else if (tabs.get(2).getTabLayoutType() == 2) {
                                customlayout.setVisibility(View.GONE);
                                summarylayout.setVisibility(View.VISIBLE);
                                summarylayout.removeAllViews();
                                table.setVisibility(View.GONE);
                                summarylayout.addView(constructTopBottomSummary(
                                        tabs.get(2).getComponents(), zcRecord.getValues()));
                            } else if (tabs.get(2).getTabLayoutType() == 3) {
                                customlayout.setVisibility(View.GONE);
                                summarylayout.removeAllViews();
                                table.setVisibility(View.GONE);
                                summarylayout.setVisibility(View.VISIBLE);
                                summarylayout.addView(constructLayoutThree(
                                        tabs.get(2).getComponents(), zcRecord.getValues()));
                            }

                            tab1.setBackgroundColor(getResources().getColor(R.color.white));
                            tab2.setBackgroundColor(getResources().getColor(R.color.white));
                            tab3.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getrecordSummarySelectedTabBarBGColor()));
                            tab4.setBackgroundColor(getResources().getColor(R.color.white));
                            tab1.setTextColor(getResources().getColor(R.color.black));
                            tab2.setTextColor(getResources().getColor(R.color.black));
                            tab3.setTextColor(selectedTabTextColor);
                            tab4.setTextColor(getResources().getColor(R.color.black));

                            tab1view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutDividerWidth();
                            tab1view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderColor()));
                            tab2view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerWidth();
                            tab2view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerColor()));
                            tab3view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerWidth();
                            tab3view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerColor()));

                            LayerDrawable layerDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.recordsummarytab_bg);
                            layerDrawable.mutate();

                            GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.selected_tab_border_color);

                            // Dividers on both sides of tab 3, tab2view and tab3view, take the
                            // selected divider color.
                            tab2view.setBackgroundColor(selectedTabDividerColor);
                            tab3view.setBackgroundColor(selectedTabDividerColor);
                            gradientDrawable.setColor(selectedTabBottomViewColor);

                            GradientDrawable gradientDrawable1 = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.selected_tab_bgcolor);
                            gradientDrawable1.setColor(Color.parseColor(ZCTheme.INSTANCE.getrecordSummarySelectedTabBarBGColor()));


                            // Tab 3 rounds its right corners only when it is the last tab; with
                            // four tabs, tab 4 is given back its rounded resource instead.
                            if (ZCTheme.INSTANCE.isRecordSummaryIsLeftAndRightPaddingRequired()) {
                                if (lastTab == tab3) {
                                    gradientDrawable.setCornerRadii(new float[]{0, 0, 10, 10, 10, 10, 0, 0});
                                    gradientDrawable1.setCornerRadii(new float[]{0, 0, 10, 10, 10, 10, 0, 0});
                                } else {
                                    lastTab.setBackgroundResource(R.drawable.rnd_crnr_tablayout);
                                }
                                tab1.setBackgroundResource(R.drawable.rnd_crnr_tablay_left);
                            }

                            if (Build.VERSION.SDK_INT >= 23) {
                                layerDrawable.setLayerInsetBottom(1, (int) (ZCTheme.INSTANCE.getRecordSummarySelectedTabBarBottomViewWidth() * scale));
                            }

                            if (android.os.Build.VERSION.SDK_INT < 16) {
                                tab3.setBackgroundDrawable(layerDrawable);
                            } else {
                                tab3.setBackground(layerDrawable);
                            }


                        }
                    });

                    // Handler for the fourth tab, visible only when there are exactly four tabs;
                    // tab 4 is always the last tab then, so it always rounds its right corners.
                    tab4.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (tabs.get(3).isCustomLayout()) {
                                setViewForCustomLayout(tabs.get(3));
                            } else if (tabs.get(3).getTabLayoutType() == 1) {
                                customlayout.setVisibility(View.GONE);
                                constructTableLayout(tabs.get(3).getComponents());
                            } else if (tabs.get(3).getTabLayoutType() == 2) {
                                customlayout.setVisibility(View.GONE);
                                summarylayout.setVisibility(View.VISIBLE);
                                summarylayout.removeAllViews();
                                table.setVisibility(View.GONE);
                                summarylayout.addView(constructTopBottomSummary(
                                        tabs.get(3).getComponents(), zcRecord.getValues()));
                            } else if (tabs.get(3).getTabLayoutType() == 3) {
                                customlayout.setVisibility(View.GONE);
                                summarylayout.removeAllViews();
                                table.setVisibility(View.GONE);
                                summarylayout.setVisibility(View.VISIBLE);
                                summarylayout.addView(constructLayoutThree(
                                        tabs.get(3).getComponents(), zcRecord.getValues()));
                            }

                            tab1.setBackgroundColor(getResources().getColor(R.color.white));
                            tab2.setBackgroundColor(getResources().getColor(R.color.white));
                            tab3.setBackgroundColor(getResources().getColor(R.color.white));
                            tab4.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getrecordSummarySelectedTabBarBGColor()));
                            tab1.setTextColor(getResources().getColor(R.color.black));
                            tab2.setTextColor(getResources().getColor(R.color.black));
                            tab3.setTextColor(getResources().getColor(R.color.black));
                            tab4.setTextColor(selectedTabTextColor);

                            tab1view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutDividerWidth();
                            tab1view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderColor()));
                            tab2view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutDividerWidth();
                            tab2view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummaryTabBarLayoutBorderColor()));
                            tab3view.getLayoutParams().width = ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerWidth();
                            tab3view.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordSummarySelectedTabBarDividerColor()));

                            LayerDrawable layerDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.recordsummarytab_bg);
                            layerDrawable.mutate();
                            GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.selected_tab_border_color);
                            // Only tab3view, the divider left of tab 4, takes the selected divider
                            // color.
                            tab3view.setBackgroundColor(selectedTabDividerColor);
                            gradientDrawable.setColor(selectedTabBottomViewColor);

                            GradientDrawable gradientDrawable1 = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.selected_tab_bgcolor);
                            gradientDrawable1.setColor(Color.parseColor(ZCTheme.INSTANCE.getrecordSummarySelectedTabBarBGColor()));

                            if (ZCTheme.INSTANCE.isRecordSummaryIsLeftAndRightPaddingRequired()) {
                                gradientDrawable.setCornerRadii(new float[]{0, 0, 10, 10, 10, 10, 0, 0});
                                gradientDrawable1.setCornerRadii(new float[]{0, 0, 10, 10, 10, 10, 0, 0});
                                tab1.setBackgroundResource(R.drawable.rnd_crnr_tablay_left);
                            }

                            if (Build.VERSION.SDK_INT >= 23) {
                                layerDrawable.setLayerInsetBottom(1, (int) (ZCTheme.INSTANCE.getRecordSummarySelectedTabBarBottomViewWidth() * scale));
                            }

                            if (android.os.Build.VERSION.SDK_INT < 16) {
                                tab4.setBackgroundDrawable(layerDrawable);
                            } else {
                                tab4.setBackground(layerDrawable);
                            }

                        }
                    });
                }

                // Datablock mode hides the custom and summary containers and adds one inflated
                // item per datablock to dataBlocksLinearLayout, each with its own progress bar and
                // loader.
                if (isDataBlocksView) {
                    long startTime = System.currentTimeMillis();

                    customlayout.setVisibility(View.GONE);
                    summarylayout.setVisibility(View.GONE);
                    summarylayout.removeAllViews();
                    // Blocks come from subformView when one is set, else from zcReport; the same
                    // report is passed to each task and to the add-record action.
                    zcReportToBeParsed = zcReport;
                    if (subformView != null) {
                        zcReportToBeParsed = subformView;
                    }

                    for (int i = 0; i < zcReportToBeParsed
                            .getDetailViewDatablocksList().size(); i++) {
                        final ZCDatablock datablock = zcReportToBeParsed
                                .getDetailViewDatablocksList().get(i);
                        // Each block is inflated without a parent, so its layout params are
                        // applied when it is added to dataBlocksLinearLayout below.
                        final LinearLayout datablocksInfoLayout = (LinearLayout) inflater.inflate(R.layout.datablock_single_item_layout, null);
                        final LinearLayout datablockSingleItemParentLinearLayout = (LinearLayout) datablocksInfoLayout.findViewById(R.id.datablock_single_item_parent_layout);

                        // Making the block's parent clickable means taps inside it are handled
                        // there and do not reach the containers behind it.
                        datablockSingleItemParentLinearLayout.setClickable(true);

                        // The progress bar is 20 dp wide and 30 dp tall, centered in its own
                        // RelativeLayout, with 10 dp of top padding. It is handed to the task so
                        // the task can control the bar.
                        RelativeLayout progressbarRL = new RelativeLayout(mActivity);
                        RelativeLayout.LayoutParams rllayoutParams = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f,
                                mActivity.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, mActivity.getResources().getDisplayMetrics()));
                        ProgressBar rew = new ProgressBar(mActivity, null);
                        rllayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                        rew.setLayoutParams(rllayoutParams);
                        rew.setPadding(0, (int) (10 * scale), 0, 0);
                        progressbarRL.addView(rew);
                        // A fixed id is given to each block's progress container, so views in
                        // different blocks share one id.
                        progressbarRL.setId(R.id.progressbar_relativelayout_in_summary);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        datablockSingleItemParentLinearLayout.addView(progressbarRL, params);

                        TextView datablockHeaderTextView = (ZCCustomTextView) datablocksInfoLayout.findViewById(R.id.datablock_title);
                        // The title appears only when the block enables its header and the
                        // report's layouts tag was found; otherwise the header view is GONE.
                        if (datablock.isHeaderEnabled() &&
                                zcReportToBeParsed.isLayoutsTagFound()) {
                            datablockHeaderTextView.setText(datablock.getTitle());
                            datablockHeaderTextView.setVisibility(View.VISIBLE);
                        } else {
                            datablockHeaderTextView.setVisibility(View.GONE);
                        }


                        // Action stored under the add-related-record action type
                        ZCRecordAction zcRecordAction = datablock
                                .getDatablockActionsMap().get(8);
                        TextView addRecordIcon = (ZCCustomTextView) datablocksInfoLayout.findViewById(R.id.add_record_icon);
                        // The add icon appears only outside subform record summaries and only when
                        // the first action stored for the block is of type ADD.
                        if (!intent.getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false) && zcRecordAction != null
                                && zcRecordAction.getActions().size() > 0
                                && ((ZCAction) zcRecordAction.getActions().get(0)).getType().equals(ZCActionType.ADD)) {
                            // The icon's background LayerDrawable is mutated before its border
                            // layer is tinted with the theme color, so other icons that share the
                            // resource keep their colors.
                            LayerDrawable layoutDrawable = (LayerDrawable) addRecordIcon.getBackground();
                            layoutDrawable.mutate();
                            GradientDrawable gradientDrawable1 = (GradientDrawable) layoutDrawable.findDrawableByLayerId(R.id.item_for_button_border);
                            gradientDrawable1.setColor(ZCBaseUtil.getThemeColor(mActivity));
                            addRecordIcon.setVisibility(View.VISIBLE);
                            addRecordIcon.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    // The new record is linked by a criteria string built from the
                                    // related field name and this record's id; a field named F and
                                    // record id 42 give "F=42".
                                    String criteria = datablock
                                            .getRelatedFieldName()
                                            + "=" + zcRecord.getRecordId();
                                    // The form component is looked up through the report's subform
                                    // application for the block's app link name and opens the
                                    // block's form with that criteria.
                                    ZCComponent component = new ZCComponent(zcReportToBeParsed.getSubformZCApplicationObject(datablock.getAppLinkName()), ZCComponentType.FORM,
                                            datablock.getFormLinkName(),
                                            datablock.getFormLinkName(), -1, criteria);

                                    ZCViewUtil.relatedViewAddRecordAction(mActivity,
                                            frag, zcViewInterface,
                                            component);
                                }
                            });
                        } else {
                            addRecordIcon.setVisibility(View.GONE);
                        }

                        // The block is attached before its task starts, so the progress bar is
                        // visible while the data loads.
                        dataBlocksLinearLayout.addView(datablocksInfoLayout);

                        // Block type 1 always starts a loader, with or without network.
                        if (datablock.getBlockType() == 1) {
                            RelatedViewDownloaderTask relatedviewdownobj = new RelatedViewDownloaderTask(
                                    datablockSingleItemParentLinearLayout, mActivity, datablock, zcReportToBeParsed, zcRecord,
                                    offline, frag, this, recordPosition, this, onPostFileDownloadActionsHelper, zcViewInterface);
                            relatedviewdownobj
                                    .setProgressBarLayout(progressbarRL);
                            // From API 11, executeOnExecutor with THREAD_POOL_EXECUTOR lets the
                            // blocks load in parallel instead of one after another on AsyncTask's
                            // default serial executor.
                            if (android.os.Build.VERSION.SDK_INT >= 11) {
                                relatedviewdownobj.executeOnExecutor(
                                        AsyncTask.THREAD_POOL_EXECUTOR,
                                        new String[]{});
                            } else {
                                relatedviewdownobj.execute(new String[]{});
                            }
                        } else if (datablock.getBlockType() == 2 &&
                                zcReportToBeParsed.getRelatedDatablocksViewMap().containsKey(datablock.getViewID() + "_" + zcRecord.getRecordId())) {
                            RelatedViewDownloaderTask relatedviewdownobj = new RelatedViewDownloaderTask(
                                    datablockSingleItemParentLinearLayout, mActivity, datablock, zcReportToBeParsed, zcRecord,
                                    offline, frag, this, recordPosition, this, onPostFileDownloadActionsHelper, zcViewInterface);
                            relatedviewdownobj
                                    .setProgressBarLayout(progressbarRL);

                            if (android.os.Build.VERSION.SDK_INT >= 11) {
                                relatedviewdownobj.executeOnExecutor(
                                        AsyncTask.THREAD_POOL_EXECUTOR,
                                        new String[]{});
                            } else {
                                relatedviewdownobj.execute(new String[]{});
                            }
                        } else if (ZCBaseUtil.isNetworkAvailable(context)) {
                            RelatedViewDownloaderTask relatedviewdownobj = new RelatedViewDownloaderTask(
                                    datablockSingleItemParentLinearLayout, mActivity, datablock, zcReportToBeParsed, zcRecord,
                                    offline, frag, this, recordPosition, this, onPostFileDownloadActionsHelper, zcViewInterface);
                            relatedviewdownobj
                                    .setProgressBarLayout(progressbarRL);

                            if (android.os.Build.VERSION.SDK_INT >= 11) {
                                relatedviewdownobj.executeOnExecutor(
                                        AsyncTask.THREAD_POOL_EXECUTOR,
                                        new String[]{});
                            } else {
                                relatedviewdownobj.execute(new String[]{});
                            }
                        } else {
                            // Offline and with no cached data, the progress bar is hidden and a
                            // retry layout is added in its place.
                            progressbarRL.setVisibility(View.GONE);
                            final View errorView = inflater.inflate(
                                    R.layout.networkerror_retry_layout, null);


                            // The retry layout is resized to full width and wrap-content height,
                            // and its background is made fully transparent.
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            errorView.findViewById(R.id.retryLayout).setLayoutParams(params1);
                            errorView.findViewById(R.id.retryLayout).setBackgroundColor(Color.parseColor("#00000000"));


                            errorView.findViewById(R.id.retryLayout)
                                    .setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            // Retry checks the network again. When connected, it
                                            // removes the error view, shows the progress bar and
                                            // starts a new task with the same arguments; otherwise
                                            // it shows a no-network toast and keeps the error
                                            // view.
                                            if (ZCBaseUtil
                                                    .isNetworkAvailable(mActivity)) {
                                                datablockSingleItemParentLinearLayout
                                                        .removeView(errorView);
                                                progressbarRL
                                                        .setVisibility(View.VISIBLE);

                                                // The outer this is passed explicitly because,
                                                // inside the anonymous listener, this would refer to
                                                // the listener itself.
                                                RelatedViewDownloaderTask relatedviewdownobj = new RelatedViewDownloaderTask(
                                                        datablockSingleItemParentLinearLayout,
                                                        mActivity, datablock, zcReportToBeParsed, zcRecord, offline, frag, DetailViewFragment.this,
                                                        recordPosition, DetailViewFragment.this, onPostFileDownloadActionsHelper, zcViewInterface);
                                                relatedviewdownobj
                                                        .setProgressBarLayout(progressbarRL);

                                                if (Build.VERSION.SDK_INT >= 11) {
                                                    relatedviewdownobj.executeOnExecutor(
                                                            AsyncTask.THREAD_POOL_EXECUTOR,
                                                            new String[]{});
                                                } else {
                                                    relatedviewdownobj.execute(new String[]{});
                                                }
                                            } else {
                                                ZCToast.makeText(
                                                        context,
                                                        context.getResources()
                                                                .getString(
                                                                        R.string.commonerror_nonetwork),
                                                        Toast.LENGTH_SHORT).show(true);
                                            }
                                        }
                                    });


                            // The error view sits in the block's parent layout, next to the
                            // progress container.
                            datablockSingleItemParentLinearLayout.addView(errorView);
                        }
                    }

                } else {
                    // Without datablocks, the first tab's content is built by the same dispatch
                    // the tab 1 handler uses; this runs even when the bar is hidden because there
                    // is only one tab.
                    if (tabs.get(0).isCustomLayout()) {
                        setViewForCustomLayout(tabs.get(0));
                    } else if (tabs.get(0).getTabLayoutType() == 1) {
                        customlayout.setVisibility(View.GONE);
                        long time = System.currentTimeMillis();
                        constructTableLayout(tabs.get(0).getComponents());
                        time = System.currentTimeMillis();
                    } else if (tabs.get(0).getTabLayoutType() == 2) {
                        customlayout.setVisibility(View.GONE);
                        summarylayout.removeAllViews();
                        table.setVisibility(View.GONE);
                        summarylayout.setVisibility(View.VISIBLE);
                        long time = System.currentTimeMillis();
                        summarylayout
                                .addView(constructTopBottomSummary(
                                        tabs.get(0).getComponents(),
                                        zcRecord.getValues()));
                        time = System.currentTimeMillis();
                    } else if (tabs.get(0).getTabLayoutType() == 3) {
                        customlayout.setVisibility(View.GONE);
                        summarylayout.removeAllViews();
                        table.setVisibility(View.GONE);
                        summarylayout.setVisibility(View.VISIBLE);
                        long time = System.currentTimeMillis();
                        summarylayout.addView(constructLayoutThree(tabs.get(0)
                                .getComponents(), zcRecord.getValues()));
                        time = System.currentTimeMillis();
                    }
                }

            } else if (tabs.size() > 0) {
                if (isDataBlocksView) {

                    customlayout.setVisibility(View.GONE);
                    summarylayout.setVisibility(View.GONE);
                    summarylayout.removeAllViews();
                    zcReportToBeParsed = zcReport;
                    if (subformView != null) {
                        zcReportToBeParsed = subformView;
                    }

                    for (int i = 0; i < zcReportToBeParsed
                            .getDetailViewDatablocksList().size(); i++) {
                        final ZCDatablock datablock = zcReportToBeParsed
                                .getDetailViewDatablocksList().get(i);
                        final LinearLayout datablocksInfoLayout = (LinearLayout) inflater.inflate(R.layout.datablock_single_item_layout, null);
                        final LinearLayout datablockSingleItemParentLinearLayout = (LinearLayout) datablocksInfoLayout.findViewById(R.id.datablock_single_item_parent_layout);

                        // The print variant uses the small progress bar style, full width and
                        // wrap-content height, with 15 dp top padding.
                        RelativeLayout progressbarRL = new RelativeLayout(mActivity);
                        RelativeLayout.LayoutParams rllayoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        ProgressBar rew = new ProgressBar(mActivity, null,
                                android.R.attr.progressBarStyleSmall);
                        rllayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                        rew.setLayoutParams(rllayoutParams);
                        rew.setPadding(0, (int) (15 * scale), 0, 0);
                        progressbarRL.addView(rew);
                        progressbarRL.setId(R.id.progressbar_relativelayout_in_summary);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        datablockSingleItemParentLinearLayout.addView(progressbarRL, params);

                        // A separate full-width contents layout receives the task output or the
                        // error view, so the progress container stays apart from the loaded
                        // content.
                        final LinearLayout datablockContentsLinearLayout = new LinearLayout(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        datablockContentsLinearLayout.setLayoutParams(layoutParams);
                        datablockSingleItemParentLinearLayout.addView(datablockContentsLinearLayout);

                        TextView datablockHeaderTextView = (ZCCustomTextView) datablocksInfoLayout.findViewById(R.id.datablock_title);
                        if (datablock.isHeaderEnabled() && zcReportToBeParsed.isLayoutsTagFound()) {
                            datablockHeaderTextView.setText(datablock.getTitle());
                            datablockHeaderTextView.setVisibility(View.VISIBLE);
                        } else {
                            datablockHeaderTextView.setVisibility(View.GONE);
                        }

                        dataBlocksLinearLayout.addView(datablocksInfoLayout);
                        // Any of these allows loading: a network connection, block type 1, or a
                        // cached type 2 view for this record. A matching page is also needed
                        // before anything is started.
                        if (ZCBaseUtil.isNetworkAvailable(context) || datablock.getBlockType() == 1
                                || (datablock.getBlockType() == 2 && zcReportToBeParsed.getRelatedDatablocksViewMap().containsKey(datablock.getViewID() + "_" + zcRecord.getRecordId()))) {
                            // Only the page being printed, where pagenumber equals recordPosition,
                            // starts a loader; blocks on other pages keep their progress bar and
                            // get no content.
                            if (isFromPrint && pagenumber == recordPosition) {
                                RelatedViewDownloaderTask relatedviewdownobj = new RelatedViewDownloaderTask(
                                        datablockContentsLinearLayout, mActivity, datablock, zcReportToBeParsed, zcRecord,
                                        offline, frag, this, recordPosition, this, onPostFileDownloadActionsHelper, zcViewInterface);
                                relatedviewdownobj
                                        .setProgressBarLayout(progressbarRL);
                                if (android.os.Build.VERSION.SDK_INT >= 11) {
                                    relatedviewdownobj.executeOnExecutor(
                                            AsyncTask.THREAD_POOL_EXECUTOR,
                                            new String[]{});
                                } else {
                                    relatedviewdownobj.execute(new String[]{});
                                }
                            }
                        } else {
                            // No network: show a reload view in place of the datablock contents
                            progressbarRL.setVisibility(View.GONE);
                            final View errorView = inflater.inflate(
                                    R.layout.networkerror_layout_loadmore, null);
                            // The reload button starts a task only when the network is back and
                            // the page matches; offline, a click does nothing and gives no toast.
                            errorView.findViewById(R.id.imageViewReloadForNetwork).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (ZCBaseUtil.isNetworkAvailable(mActivity)) {
                                        datablockContentsLinearLayout.removeView(errorView);
                                        progressbarRL.setVisibility(View.VISIBLE);

                                        if (isFromPrint && pagenumber == recordPosition) {
                                            RelatedViewDownloaderTask relatedviewdownobj = new RelatedViewDownloaderTask(
                                                    datablockContentsLinearLayout, mActivity, datablock,
                                                    zcReportToBeParsed, zcRecord, offline,
                                                    frag, DetailViewFragment.this, recordPosition,
                                                    DetailViewFragment.this, onPostFileDownloadActionsHelper, zcViewInterface);

                                            relatedviewdownobj
                                                    .setProgressBarLayout(progressbarRL);
                                            if (android.os.Build.VERSION.SDK_INT >= 11) {
                                                relatedviewdownobj.executeOnExecutor(
                                                        AsyncTask.THREAD_POOL_EXECUTOR,
                                                        new String[]{});
                                            } else {
                                                relatedviewdownobj.execute(new String[]{});
                                            }
                                        }
                                    }
                                }
                            });

                            datablockContentsLinearLayout.addView(errorView);
                        }
                    }
                } else {
                    // In print mode without datablocks, the first tab is always built as a table,
                    // whatever its layout type.
                    customlayout.setVisibility(View.GONE);
                    constructTableLayout(tabs.get(0).getComponents());
                }

            } else {
                // With no tabs at all, content is loaded only for CRM choices intents: one
                // untitled block whose task receives null for both the datablock and the report,
                // and it starts with no network check.
                if (mActivity.getIntent().getBooleanExtra("ISCRMCHOICES", false)) {
                    final LinearLayout datablocksInfoLayout = (LinearLayout) inflater.inflate(R.layout.datablock_single_item_layout, null);
                    final LinearLayout datablockSingleItemParentLinearLayout = (LinearLayout) datablocksInfoLayout.findViewById(R.id.datablock_single_item_parent_layout);
                    datablockSingleItemParentLinearLayout.setClickable(true);

                    RelativeLayout progressbarRL = new RelativeLayout(mActivity);
                    RelativeLayout.LayoutParams rllayoutParams = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f,
                            mActivity.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, mActivity.getResources().getDisplayMetrics()));
                    ProgressBar rew = new ProgressBar(mActivity, null);
                    rllayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    rew.setLayoutParams(rllayoutParams);
                    rew.setPadding(0, (int) (10 * scale), 0, 0);
                    progressbarRL.addView(rew);
                    progressbarRL.setId(R.id.progressbar_relativelayout_in_summary);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    datablockSingleItemParentLinearLayout.addView(progressbarRL, params);

                    TextView datablockHeaderTextView = (ZCCustomTextView) datablocksInfoLayout.findViewById(R.id.datablock_title);
                    datablockHeaderTextView.setVisibility(View.GONE);

                    dataBlocksLinearLayout.addView(datablocksInfoLayout);
                    RelatedViewDownloaderTask relatedviewdownobj = new RelatedViewDownloaderTask(
                            datablockSingleItemParentLinearLayout, mActivity, null,
                            null, zcRecord, offline,
                            frag, this, recordPosition, this, onPostFileDownloadActionsHelper, zcViewInterface);
                    relatedviewdownobj.setProgressBarLayout(progressbarRL);

                    if (android.os.Build.VERSION.SDK_INT >= 11) {
                        relatedviewdownobj.executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[]{});
                    } else {
                        relatedviewdownobj.execute(new String[]{});
                    }
                }
            }

            // The fragment handles clicks and long clicks on all three containers, whichever of
            // them is visible for the chosen content.
            table.setOnClickListener(this);
            table.setOnLongClickListener(this);
            summarylayout.setOnClickListener(this);
            summarylayout.setOnLongClickListener(this);
            customlayout.setOnClickListener(this);
            customlayout.setOnLongClickListener(this);

            // The record is stored as the root view's tag, so code holding only the view can get
            // back to the record it shows.
            v.setTag(zcRecord);
        }
        // Returns null when zcRecord was null on entry, because v was cleared at the start and
        // nothing was built.
        return v;
    }

}
