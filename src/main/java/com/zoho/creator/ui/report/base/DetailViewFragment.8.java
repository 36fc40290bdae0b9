/*
 * Builds and manages the detail view of one record: it lays out the record's cells as two-column
 * summary rows, shows and refreshes a comment counter, runs the record's long-press action and
 * frees images and view references when its view is destroyed. Most methods share mActivity, the
 * root view v, zcRecord, zcReport and the container fragment frag. Table columns reported through
 * onNewTableColumnAdded are collected, then reweighted once by updateSummaryLayoutSize when a
 * table view turns landscape. The comment counter must be set up by prepareCommentsCountView after
 * v exists, and it is refreshed again when the comments screen it opens returns.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCCell;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordActionType;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.report.base.interfaces.ListReportInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click and long-click listener, task invoker and bottom-summary observer; the
 * progress bar and reload page ids are 0 and the crouton flag stays false.
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class DetailViewFragment extends ZCFragment implements ZCTaskInvoker, View.OnClickListener, View.OnLongClickListener, RelatedViewDownloaderTask.BottomSummaryViewObserver {
    private ZCCustomTextView commentCountView;
    private Context context;
    private LinearLayout customlayout;
    private LinearLayout dataBlocksLinearLayout;
    private ZCFragment frag;
    // Only touched here in onDestroyView, where it is emptied rather than nulled.
    private HashMap<ZCField, String> hrefStrings;
    private Intent intent;
    private boolean isBottomSummaryView;
    private boolean isTableView;
    private ZCBaseActivity mActivity;
    private ZCViewUtil.OnPostSummaryFileDownloadActionsHelper onPostFileDownloadActionsHelper;
    // When non-null, this report takes precedence over zcReport for the comment settings and the
    // report handed to the comments screen.
    private ZCReport subformView = null;
    private LinearLayout summarylayout;
    private TableLayout table;
    private View v;
    private List<ZCRecordValue> zcRecValues;
    private ZCReport zcReport;
    private ZCRecord zcRecord = null;
    // Multiplier applied to the one-unit padding of each summary row.
    float scale;
    // These three positions are passed unchanged to the more-actions dialog opened on a long
    // press.
    private int recordPosition;
    private int groupPosition;
    private int positionOfRecordInGroup;

    // Keeps the link's URL and behaviour but draws the text without an underline; stripUnderlines
    // substitutes it for plain URLSpans.
    private class URLSpanNoUnderline extends URLSpan  {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override public void updateDrawState(TextPaint ds) {
            // The parent call runs first so the usual link styling is applied, and only the
            // underline is then turned off.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    public interface OnGlobalLayoutChangeListener {
        void onGlobalLayoutChange(View view);
    }

    // Created lazily by onNewTableColumnAdded, then reweighted and dropped by
    // updateSummaryLayoutSize.
    private List<ViewGroup.LayoutParams> layoutOneParamsList;
    private ZCCustomTextView lastTab;
    private ZCCustomTextView noFieldsTextView;
    private ZCCustomTextView page;
    private int pagenumber;
    private ZCReport zcReportToBeParsed;

    // Returns the outer relative layout, not the card, so the caller gets the whole inflated item.
    // Cells are read two at a time; for 3 cells the first row holds cells 0 and 1, and the second
    // holds cell 2, a separator and an empty filler.
    public RelativeLayout constructLayoutThree(List<ZCCell> cellList, List<ZCRecordValue> zcRecValues) {
        LayoutInflater inflater = (LayoutInflater) this.mActivity.getSystemService("layout_inflater");
        View overallParentLayout = inflater.inflate(R.layout.recorditemlayout, null);
        RelativeLayout parentsummarylayout = (RelativeLayout) overallParentLayout.findViewById(R.id.overallparentlayout);
        LinearLayout parentCardLayout = (LinearLayout) overallParentLayout.findViewById(R.id.parentlinLayout);
        LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        if (ZCTheme.INSTANCE.isRecordSummaryIsLeftAndRightPaddingRequired()) {
            parentCardLayout.setBackgroundResource(R.drawable.rnd_crnr_summarylay);
        } else {
            parentCardLayout.setBackgroundResource(R.drawable.flat_crnr_summarylay);
        }
        // With no cells the loop below never runs, so the summary, table and custom layouts stay
        // hidden and the no-fields label stays visible; these views must already exist.
        if (cellList.size() == 0) {
            this.summarylayout.setVisibility(8);
            this.table.setVisibility(8);
            this.customlayout.setVisibility(8);
            this.noFieldsTextView.setVisibility(0);
        }
        int i = 0;
        // Each row holds two cells side by side
        while (i < cellList.size()) {
            int indexTwo;
            this.noFieldsTextView.setVisibility(8);
            View parentrowlayout = inflater.inflate(R.layout.recordsummarylayoutthreeparent, null);
            LinearLayout parentLay = (LinearLayout) parentrowlayout;
            // Only rows that are not the last get a bottom border: with 4 cells, i=0 passes (0 <
            // 2) and i=2 fails (2 < 2).
            if (i < cellList.size() - 2) {
                parentLay.setBackgroundResource(R.drawable.bottomborderforsummary);
            }
            parentLay.setPadding((int) (1.0f * this.scale), (int) (1.0f * this.scale), (int) (1.0f * this.scale), (int) (1.0f * this.scale));
            Display display = this.mActivity.getWindowManager().getDefaultDisplay();
            TypedValue.applyDimension(1, 22.0f, getResources().getDisplayMetrics());
            int width = display.getWidth();
            int height = display.getHeight();
            RelativeLayout.LayoutParams rowlayoutparams = new RelativeLayout.LayoutParams(-1, -2);
            int j = i;
            while (true) {
                indexTwo = i + 2;
                if (j >= indexTwo) {
                    break;
                }
                View childrowlayout = inflater.inflate(R.layout.recordsummarylayoutthreechild, null);
                LinearLayout childLayout = (LinearLayout) childrowlayout;
                LinearLayout.LayoutParams textviewparams = new LinearLayout.LayoutParams(-2, -2);
                LinearLayout.LayoutParams imageviewparams = new LinearLayout.LayoutParams(-2, -2);
                LinearLayout.LayoutParams columnparams = new LinearLayout.LayoutParams(-1, -2);
                columnparams.weight = 1.0f;
                // On an odd cell count the second slot gets an empty child of equal weight, so the
                // lone cell still takes half the row instead of stretching.
                if (j >= cellList.size()) {
                    parentLay.addView(childrowlayout, columnparams);
                    break;
                }
                constructFields((ZCCell) cellList.get(j), childLayout, 3);
                parentLay.addView(childrowlayout, columnparams);
                // i always advances by two from 0, so an even j is the left cell of its row and
                // the separator lands between the two columns.
                if (j % 2 == 0) {
                    View separateView = new LinearLayout(getContext());
                    separateView.setLayoutParams(new ViewGroup.LayoutParams(1, -1));
                    separateView.setBackgroundColor(Color.parseColor("#C8C7CC"));
                    parentLay.addView(separateView);
                }
                j++;
            }
            parentCardLayout.addView(parentrowlayout, cardLayoutParams);
            i = indexTwo;
        }
        return parentsummarylayout;
    }

    // Static, so every instance of this fragment shares the same list.
    private static List<ZCAsyncTask> imgFillingTaskList = new ArrayList();


    // Re-reads the current report before acting. A null action or DO_NOTHING is ignored;
    // SHOW_HEADER_OR_PERFORM_ACTION runs the first action, and only when the container is a
    // DetailViewListFragment; any other type opens the more-actions dialog. zcRecord must be set.
    // Returning false leaves the long click reported as not consumed.
    @Override
    public boolean onLongClick(View view) {
        this.zcReport = ZOHOCreator.INSTANCE.getCurrentView();
        if (!(this.zcRecord.getOnLongPressRecordActionInSummary() == null || this.zcRecord.getOnLongPressRecordActionInSummary().getRecordActionType() == ZCRecordActionType.DO_NOTHING)) {
            if (this.zcRecord.getOnLongPressRecordActionInSummary().getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION) {
                if (!(this.frag == null || !(this.frag instanceof DetailViewListFragment))) {
                    ((DetailViewListFragment) this.frag).executeAction((ZCAction) this.zcRecord.getOnLongPressRecordActionInSummary().getActions().get(0));
                }
            } else {
                ZCViewUtil.setMoreActionsDialog(this.mActivity, null, this.zcRecord.getOnLongPressRecordActionInSummary(), this.zcRecord, 0, this.recordPosition, this.groupPosition, this.positionOfRecordInGroup, null, this.zcReport, false);
            }
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // Orientation 2 is landscape; only a table view is reworked, by asking the helper for the
        // header width and then reweighting the collected columns.
        if (this.isTableView && newConfig.orientation == 2) {
            ZCReportUIDelegate.getHelper(ListReportInterface.class).getHeaderLayoutWidthForBottomSheetFromTableViewFragment(this.frag);
            updateSummaryLayoutSize();
        }
        // Falls back to the globally current report when none was given through setPageNo.
        if (this.zcReport == null) {
            this.zcReport = ZOHOCreator.INSTANCE.getCurrentView();
        }
        if (ZCTheme.INSTANCE.getLayoutType() == 1) {
            boolean z;
            if (this.isTableView) {
                z = true;
            } else {
                z = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes this fragment's report the current view again when it returns to the foreground,
        // so global lookups such as onLongClick's match the visible page.
        if (this.zcReport != null) {
            ZOHOCreator.INSTANCE.setCurrentView(this.zcReport);
        }
    }

    @Override
    public boolean isBottomSummaryView() {
        return isBottomSummaryView;
    }

    @Override
    public void onNewTableColumnAdded(int columnType, ViewGroup.LayoutParams viewGroupLayoutParams) {
        // The params objects are kept by reference so updateSummaryLayoutSize can change the
        // widths and weights of the live columns in place.
        if (this.layoutOneParamsList == null) {
            this.layoutOneParamsList = new ArrayList();
        }
        this.layoutOneParamsList.add(viewGroupLayoutParams);
    }

    // Replaces every URLSpan with URLSpanNoUnderline over the same start and end, so links stay
    // clickable but lose the underline; the text view gets the rebuilt spannable copy.
    private void stripUnderlines(TextView textView) {
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = (URLSpan[]) s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            s.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, 0);
        }
        textView.setText(s);
    }

    @Override
    public void onDestroy() {
        // Cancels the running task before the fragment is torn down.
        cancelTask();
        super.onDestroy();
    }

    // Every stored params object must be a TableRow.LayoutParams or the cast fails. Width 0 lets
    // weights share the row: even indices get 2 and odd get 1, so two columns split 2/3 and 1/3.
    public void updateSummaryLayoutSize() {
        if (this.layoutOneParamsList != null) {
            for (int i = 0; i < this.layoutOneParamsList.size(); i++) {
                TableRow.LayoutParams tblRowParams = (TableRow.LayoutParams) this.layoutOneParamsList.get(i);
                tblRowParams.width = 0;
                float f = 1.0f;
                if (i % 2 == 0) {
                    f = 2.0f;
                }
                tblRowParams.weight = f;
            }
            // Dropping the list makes the reweighting run once per batch of added columns.
            this.layoutOneParamsList = null;
        }
    }

    // The page number and report are always stored, but the label changes only when the fragment
    // is added, page numbers are enabled and this is a table view. For page 3 of 10 records it
    // reads "3", the localized "of" word, then "10".
    public void setPageNo(ZCReport zcReport, int pageno) {
        this.pagenumber = pageno;
        this.zcReport = zcReport;
        if (zcReport != null && isAdded() && zcReport.isPageNumberEnabled() && this.isTableView) {
            this.page.setText(String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(this.pagenumber)}) + " " + this.context.getResources().getString(R.string.recordsummary_label_of) + " " + String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(ZCViewUtil.getRecords(zcReport).size())}));
        }
    }

    public void loadUrl(final String urlString) throws ZCException {
        // The URL opens later on the UI thread, after loadUrl has returned.
        this.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                ZCBaseUtil.openUrl(urlString, DetailViewFragment.this.mActivity, DetailViewFragment.this.frag, null, "", "", 27, null);
            }
        });
    }

    // Only the theme's second colour is swapped for the link colour; any other colour is returned
    // unchanged.
    public int getLinkColor(int defaultColor) {
        if (defaultColor == getResources().getColor(R.color.theme_color_two)) {
            return getResources().getColor(R.color.material_text_link_color);
        }
        return defaultColor;
    }

    @Override
    public int getProgressBarId() {
        return 0;
    }

    @Override
    public int getReloadPageId() {
        return 0;
    }

    @Override
    public boolean getShowCrouton() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Bitmaps are released before v is nulled because the release walks the view tree rooted
        // at v.
        releaseAllBitmaps(this.v);
        cancelAllImageFillingTask();
        // Nulling the views and data lets the destroyed view tree be freed while the fragment
        // instance itself is kept.
        this.zcRecValues = null;
        this.v = null;
        this.table = null;
        this.page = null;
        this.summarylayout = null;
        this.customlayout = null;
        this.noFieldsTextView = null;
        this.lastTab = null;
        this.intent = null;
        this.dataBlocksLinearLayout = null;
        this.layoutOneParamsList = null;
        this.zcReportToBeParsed = null;
        // hrefStrings is cleared, not nulled. It is skipped when it was never created.
        if (this.hrefStrings != null) {
            this.hrefStrings.clear();
        }
        // Sprite image downloads started for this fragment by a DetailViewListFragment container
        // are cancelled so they don't deliver into destroyed views.
        if (!(this.frag == null || !(this.frag instanceof DetailViewListFragment))) {
            MCSpriteImageDownloader mcImgDownloader = ((DetailViewListFragment) this.frag).getMCSpriteImageDownloader();
            if (mcImgDownloader != null) {
                mcImgDownloader.cancelDestroyedObjTask(this);
            }
        }
        super.onDestroyView();
    }

    // Walks the tree recursively; a null view is ignored. A bitmap task is cancelled only when it
    // is unfinished and its background work has not started. Every view, groups included, also
    // loses its background resource.
    public static void releaseAllBitmaps(View v) {
        if (v != null) {
            int i;
            if (v instanceof ViewGroup) {
                i = 0;
                while (i < ((ViewGroup) v).getChildCount()) {
                    releaseAllBitmaps(((ViewGroup) v).getChildAt(i));
                    i++;
                }
            } else if (v instanceof ImageView) {
                ImageView imgView = (ImageView) v;
                ImageDownloadUtil.AsyncTaskInterface bitmapWorkerTask = ZCViewUtil.getBitmapWorkerTask(imgView);
                AsyncTask<?, ?, ?> task = (AsyncTask) bitmapWorkerTask;
                if (!(task == null || task.getStatus() == AsyncTask.Status.FINISHED || bitmapWorkerTask.isDoInBackStarted())) {
                    task.cancel(true);
                }
                imgView.setImageBitmap(null);
            }
            v.setBackgroundResource(0);
        }
    }

    public ZCFragment getContainerFragment() {
        return this.frag;
    }

    public ZCViewUtil.OnPostSummaryFileDownloadActionsHelper getOnPostFileDownloadActionsHelper() {
        return this.onPostFileDownloadActionsHelper;
    }

    // Needs v to be inflated. Both the counter and its shadow are hidden when there is no report
    // or comments are disabled, and updateCommentsCount is then skipped.
    private void prepareCommentsCountView() {
        this.commentCountView = (ZCCustomTextView) this.v.findViewById(R.id.comment_count_view);
        View shadowView = this.v.findViewById(R.id.comment_count_shadow_view);
        this.commentCountView.setTextColor(ZCViewUtil.getAppThemeColor(this.mActivity));
        ZCReport zcReport = this.subformView != null ? this.subformView : this.zcReport;
        if (zcReport == null || !zcReport.isCommentsEnabled()) {
            this.commentCountView.setVisibility(8);
            shadowView.setVisibility(8);
            return;
        }
        this.commentCountView.setVisibility(0);
        shadowView.setVisibility(0);
        this.commentCountView.setBackground(this.context.getResources().getDrawable(R.drawable.white_bg_ripple_drawable));
        shadowView.setBackground(this.context.getResources().getDrawable(R.drawable.footer_light_shadow));
        updateCommentsCount();
        this.commentCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report and record travel to the comments screen through shared user objects
                // under these keys, not through intent extras.
                ZCBaseUtil.setUserObject("ZCReportKey", zcReport);
                ZCBaseUtil.setUserObject("ZCRecordCommentsKey", DetailViewFragment.this.zcRecord);
                Intent intent = new Intent(DetailViewFragment.this.mActivity, RecordCommentsActivity.class);
                // Request code 12000 is matched in onActivityResult to refresh the count when the
                // comments screen closes.
                DetailViewFragment.this.startActivityForResult(intent, 12000);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The count is refreshed for any result code, so a cancelled screen also triggers a
        // refresh.
        if (requestCode == 12000) {
            updateCommentsCount();
        }
    }

    private void updateCommentsCount() {
        // Skipped when the counter is gone (visibility 8) or no record is set.
        if (this.commentCountView.getVisibility() != 8 && this.zcRecord != null) {
            // With no comments, read-only reports show the plain comments label and others show
            // the add-comment prompt; if neither report exists it is treated as read-only.
            if (this.zcRecord.getCommentsCount() < 1) {
                boolean z;
                if (this.subformView != null) {
                    z = this.subformView.isReadOnlyComments();
                } else if (this.zcReport != null) {
                    z = this.zcReport.isReadOnlyComments();
                } else {
                    z = true;
                }
                if (z) {
                    this.commentCountView.setText(this.mActivity.getResources().getString(R.string.recordsummary_comment_commentslabel));
                } else {
                    this.commentCountView.setText(this.mActivity.getResources().getString(R.string.recordsummary_comment_addcomment));
                }
            } else if (this.zcRecord.getCommentsCount() == 1) {
                // One comment uses the singular label; any larger count, such as 5, is shown as
                // "5" followed by the plural label.
                this.commentCountView.setText("1 " + this.mActivity.getResources().getString(R.string.recordsummary_comment_commentlabel));
            } else {
                this.commentCountView.setText(this.zcRecord.getCommentsCount() + " " + this.mActivity.getResources().getString(R.string.recordsummary_comment_commentslabel));
            }
        }
    }

    

    // Intentionally ignores the flag; getShowCrouton always returns false.
    @Override
    public void setShowCrouton(boolean showCrouton) {
    }
}
