/*
 * Shows the records of a ZCView as rows of a horizontally laid out table inside a
 * PinnedHeaderRecyclerView, one cell per entry of fieldList, each sized by the matching entry of
 * widthList. setData copies the view's flat records and its groups into lists the adapter owns.
 * The base adapter then asks for counts and calls the flat or grouped bind methods, depending on
 * isGroupByFlow. Cells are built once per holder and tagged with their field name, so binding can
 * fill them by column index. Taps and long presses are mapped back to a record and either toggle
 * bulk selection or run that record's configured action. Images load through a Picasso instance
 * that adds an Authorization header; it is shut down on detach and rebuilt on attach.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.UrlConnectionDownloader;
import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.RecordActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCGroup;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCRow;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.CreatorApiClient;

/**
 * Table adapter whose flat mode reads zcRecords by adapter position and whose grouped mode reads
 * zcGroups by section and in-section index.
 */
public class MCTableViewAdapter extends PinnedHeaderRecyclerAdapter {
    /**
     * Must be an Activity: initialize and the action dispatchers cast it.
     */
    Context            context                  = null;
    ZCView             zcView                   = null;
    /**
     * The adapter's own copy of the view's records, refilled by setData and used only when the
     * view is not grouped.
     */
    List<ZCRecord>     zcRecords                = new ArrayList<>();
    List<ZCRow>        zcRows                   = null;
    /**
     * Pixel width per column, kept in the same order as fieldList, so index i sizes the cell for
     * fieldList.get(i).
     */
    private           List<Integer>            widthList                = new ArrayList<>();
    /**
     * Passed to TextView.setTextSize, which reads it as scaled pixels (sp).
     */
    private           float                    reportTextSize           = 16;
    private          int                      columnsCount             = 0;
    /**
     * Compared with the display width in getContentView to decide whether a row must be stretched
     * to the screen width.
     */
    private          int                      totalWidth;
    /**
     * Columns in display order; their field names also serve as the view tags used to find each
     * cell again.
     */
    private          List<ZCColumn>           fieldList                = new ArrayList<>();
    /**
     * The adapter's own copy of the view's groups, used in grouped mode.
     */
    private          List<ZCGroup>            zcGroups                 = new ArrayList<>();
    /**
     * Horizontal cell padding, 10dp converted to pixels in initialize.
     */
    private           int                      padding;
    private PinnedHeaderRecyclerView tableRecyclerView;
    /**
     * Read only when a holder is created, so a change affects only rows inflated afterwards.
     */
    private boolean animateCheckBox    = false;
    /**
     * Width in pixels that the checkbox container animations run over.
     */
    private int checkBoxWidth;
    private Display display;
    /**
     * Row and checkbox background for a record selected in bulk mode; summaryRecordSelectionColor
     * marks a record opened in the record summary.
     */
    private          int bulkSelectionColor;
    private          int summaryRecordSelectionColor;
    /**
     * appOwner, appLinkName and compName are taken from the view in setData and used to build
     * photo and signature URLs.
     */
    private          String appOwner;
    private          String appLinkName;
    private          String compName;
    /**
     * Null between onDetachedFromRecyclerView and the next onAttachedToRecyclerView.
     */
    private          Picasso picasso;
    private int groupHeaderTextColor;
    /**
     * Receives bulk selection count updates and is passed to the action and dialog helpers.
     */
    private ZCViewInterface zcViewInterface = null;

    /**
     * context must be set before initialize, because the dp conversions and the display lookup
     * read it. setData then fills the lists and clears every record's selected flag.
     */
    public MCTableViewAdapter(Context context, ZCView zcView, PinnedHeaderRecyclerView tableRecyclerView, int totalWidth,
                              List<Integer> widthList, List<ZCColumn> fieldList, ZCViewInterface zcViewInterface) {
        this.context = context;
        this.tableRecyclerView = tableRecyclerView;
        initialize();
        setData(zcView, totalWidth, widthList, fieldList);
        this.zcViewInterface = zcViewInterface;
    }

    /**
     * Converts fixed dp sizes to pixels, parses the colors and builds a Picasso instance. It is
     * called by the constructor and again on attach if a detach cleared Picasso.
     */
    private void initialize() {
        padding = MobileUtil.dp2px(10, context);
        checkBoxWidth = MobileUtil.dp2px(55, context);
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        bulkSelectionColor = Color.parseColor("#FDF8D8");
        summaryRecordSelectionColor = Color.parseColor("#f8f8f8");
        groupHeaderTextColor = Color.parseColor(ZCTheme.getRecordListingGroupHeaderTextColor());

        Picasso.Builder builder = new Picasso.Builder(context);
        // Wraps every image download connection so it carries the same authorization the rest of
        // the app uses.
        picasso = builder.downloader(new UrlConnectionDownloader(context){
            protected HttpURLConnection openConnection(Uri path) throws IOException {
                HttpURLConnection connection = super.openConnection(path);
                try {
                    // When OAuth is on, the header holds the current access token after the OAuth
                    // scheme prefix. Otherwise the user's auth token is sent, but only when a
                    // portal ID is set and a user is available.
                    if (ZOHOCreator.oAuthImplementationEnabled) {
                        connection.setRequestProperty("Authorization", "Zoho-oauthtoken " + ZOHOCreator.getZCOAuthHelper().getAccessToken());
                    }
                    else {
                        if (ZOHOCreator.getPortalID() != 0 && ZOHOCreator.getZohoUser(true) != null) {
                            connection.setRequestProperty("Authorization", ZOHOCreator.getZohoUser(true).getAuthToken());
                        }
                    }
                } catch (ZCException e) {
                    // A failed token lookup is only logged, and the connection is returned without
                    // the header.
                    e.printStackTrace();
                }
                return connection;
            }
        }).build();
    }

    /**
     * Rebuilds Picasso (and recomputes sizes and colors) when the adapter is attached again after
     * a detach shut Picasso down.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (picasso == null) {
            initialize();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // shutdown stops this Picasso instance. Clearing the field is what lets the next attach
        // build a new one.
        if (picasso != null) {
            picasso.shutdown();
            picasso = null;
        }
    }

    /**
     * Row count for flat mode. The base adapter uses the section methods below instead when
     * isGroupByFlow is true.
     */
    @Override
    public int getNonGroupByItemCount() {
        return zcRecords != null ? zcRecords.size() : 0;
    }

    @Override
    public int getNumberOfSections() {
        return zcGroups != null ? zcGroups.size() : 0;
    }

    /**
     * Returns 0 for a section index past the end, so a stale index yields an empty section instead
     * of an exception.
     */
    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        return zcGroups != null && zcGroups.size() >= 0 && sectionIndex < zcGroups.size() ? zcGroups.get(sectionIndex).getGroupRecords().size() : 0;
    }

    /**
     * Builds a row through getContentView, then collects its cells in fieldList order. This makes
     * viewsList.get(i) the cell for fieldList.get(i) when values are bound. Click and long-click
     * listeners are attached once per holder and resolve the record at event time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup viewGroup, int viewType) {

        View v = getContentView(0, viewGroup);
        final ItemViewHolder holder = new ItemViewHolder(v);
        // findViewWithTag returns the first match, so two columns with the same field name would
        // both resolve to the first such cell.
        for (int j = 0; j < fieldList.size(); j++) {
            holder.viewsList.add(holder.itemView.findViewWithTag(fieldList.get(j).getFieldName()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the recycler view's layout is frozen.
                if(!tableRecyclerView.isLayoutFrozen()) {
                    // getChildLayoutPosition gives -1 for a view that is not laid out, and such
                    // taps are dropped below.
                    int position = tableRecyclerView.getChildLayoutPosition(v);
                    if (position > -1) {
                        // In grouped mode, header rows share the position space with items, so the
                        // position is turned into a section index and an index within that
                        // section.
                        if (isGroupByFlow()) {
                            int sectionIndex = getSectionIndexForPosition(position);
                            // Skips any position equal to its section index; for example, position
                            // 0 in section 0.
                            if (position - 1 - sectionIndex != -1) {
                                int itemIndexInSection = getPositionOfItemInSection(position);
                                ZCRecord zcRecord = zcGroups.get(sectionIndex).getGroupRecords().get(itemIndexInSection);
                                performOnClickOperations(zcRecord, position, sectionIndex, itemIndexInSection, holder);
                            }
                        } else {
                            // In flat mode the layout position is used directly as the index into
                            // zcRecords.
                            performOnClickOperations(zcRecords.get(position), position, -1, -1, holder);
                        }
                    }
                }
            }
        });
        // Long press resolves the record the same way as a tap, then hands it to
        // performOnLongClickOperations.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!tableRecyclerView.isLayoutFrozen()) {
                    int position = tableRecyclerView.getChildLayoutPosition(v);
                    if (position > -1) {

                        if (isGroupByFlow()) {
                            int sectionIndex = getSectionIndexForPosition(position);
                            if (position - 1 - sectionIndex != -1) {
                                int itemIndexInSection = getPositionOfItemInSection(position);
                                ZCRecord zcRecord = zcGroups.get(sectionIndex).getGroupRecords().get(itemIndexInSection);
                                performOnLongClickOperations(zcRecord, position, sectionIndex, itemIndexInSection, holder);
                            }
                        }
                        else {
                            performOnLongClickOperations(zcRecords.get(position), position, -1, -1, holder);
                        }
                    }
                }
                // Returning true consumes the long press, so the normal click listener does not
                // also fire for it.
                return true;
            }
        });
        // On the bulk action screen a new row can animate its checkbox container open. Elsewhere
        // the container is made visible, and it can animate closed when returning from bulk action
        // to the record listing.
        if(zcView.isBulkActionScreen()){
            if(animateCheckBox){
                MobileUtil.runVisibilityAnimation(holder.checkBoxContainer, checkBoxWidth, false);
            }
        }else{
            holder.checkBoxContainer.setVisibility(View.VISIBLE);
            if(MobileUtil.isBulkActionToRecordListing && animateCheckBox){
                MobileUtil.runCloseAnimation(holder.checkBoxContainer, checkBoxWidth);
            }
        }
        return holder;
    }

    /**
     * Group header rows are tagged 1, while item rows and the footer are tagged 2.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.group_by_title_layout, viewGroup, false);
        itemView.setTag(1);
        itemView.setBackgroundColor(Color.parseColor("#efefef"));
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(itemView);
        headerViewHolder.groupbyHeaderTextView.setTextColor(groupHeaderTextColor);
        headerViewHolder.itemView.setOnClickListener(null);
        return headerViewHolder;
    }



    /**
     * Holds the title view of a group header row, set to normal text style once at creation.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        ProximaNovaTextView groupbyHeaderTextView;
        public HeaderViewHolder(View view) {
            super(view);
            groupbyHeaderTextView = (ProximaNovaTextView) view.findViewById(R.id.groupby_header_title);
            groupbyHeaderTextView.setTextStyle(ProximaNovaTextStyle.NORMAL);

        }
    }
    /**
     * Holds the bulk checkbox, the switcher that shows either the record menu or the checkbox, the
     * record menu button, and the per-column cells.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        protected CheckBox tableCheckBox;
        protected ViewSwitcher checkBoxContainer;
        /**
         * Filled by onCreateItemViewHolder, parallel to fieldList.
         */
        protected List<View> viewsList = new ArrayList<>();
        protected View recordMenuLayout;
        public ItemViewHolder(View view) {
            super(view);
            viewsList.clear();
            tableCheckBox = (CheckBox) view.findViewById(R.id.table_report_bulkaction_checkbox);
            checkBoxContainer = (ViewSwitcher) view.findViewById(R.id.checkbox_container);
            recordMenuLayout = view.findViewById(R.id.tablet_record_menu_view);
        }
    }

    /**
     * Wraps the load-more footer and tags it 2, the same tag getContentView gives item rows.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            view.setTag(2);
        }
    }


    /**
     * The header text comes from MobileUtil.getTitle for the given section of zcGroups.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int sectionIndex) {
        MCTableViewAdapter.HeaderViewHolder holder = (MCTableViewAdapter.HeaderViewHolder) viewHolder;
        String groupByTitle = MobileUtil.getTitle(zcView, zcGroups, sectionIndex, context, true);
        holder.groupbyHeaderTextView.setText(groupByTitle);
    }


    /**
     * The base adapter supplies the section and in-section index, so the record is read straight
     * from zcGroups. The record menu is wired only when quick-view menu actions exist and the
     * screen is not in bulk mode.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int childPosition, int sectionIndex, int itemPositionInSection) {
        if (viewHolder != null) {
            ZCRecord zcRecord = zcGroups.get(sectionIndex).getGroupRecords().get(itemPositionInSection);
            setFieldValuesInView((MCTableViewAdapter.ItemViewHolder) viewHolder, zcRecord);
            if(zcView.isRecordMenuActionsForQuickViewAvailable() && !zcView.isBulkActionScreen()) {
                setClickListenerForRecordMenuLayout((MCTableViewAdapter.ItemViewHolder) viewHolder, childPosition, sectionIndex, itemPositionInSection, zcRecord);
            }
        }
    }

    /**
     * Flat counterpart of onBindItemViewHolder. It passes -1 for the group indexes, and the action
     * helpers receive those same -1 values.
     */
    @Override
    public void onBindNonGroupByItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder != null){
            setFieldValuesInView((MCTableViewAdapter.ItemViewHolder) viewHolder, zcRecords.get(position));
            if(zcView.isRecordMenuActionsForQuickViewAvailable() && !zcView.isBulkActionScreen()){
                setClickListenerForRecordMenuLayout((MCTableViewAdapter.ItemViewHolder) viewHolder, position, -1, -1, zcRecords.get(position));
            }
        }

    }

    /**
     * The position itself is the id, so ids move with items whenever rows are inserted or removed
     * above them.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int viewType) {
        // Every footer holder wraps the same inherited loadMoreFooterView instance.
        MCTableViewAdapter.FooterViewHolder holder = new MCTableViewAdapter.FooterViewHolder(loadMoreFooterView);
        return holder;
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Applies the recycler view's current horizontal translation each time the footer is
        // bound.
        viewHolder.itemView.setTranslationX(tableRecyclerView.getTranslateXValue());
    }

    /**
     * The load-more footer stays until the view reports that its last page has been reached.
     */
    @Override
    public boolean isLoadMoreFooterEnabled() {
        return !zcView.isLastReached();
    }

    /**
     * Inflates one table row and adds one child per column. File, audio and video columns get a
     * TextView for the file name. Photo and signature columns get an ImageView wrapped in a
     * LinearLayout. Sub-form columns get an empty vertical LinearLayout that is filled at bind
     * time. All other columns get a TextView.
     */
    private View getContentView(int position, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.record_item_table_report, viewGroup, false);
        LinearLayout linLayout = (LinearLayout) view.findViewById(R.id.parentlinLayout);

        for (int i = 0; i < fieldList.size(); i++) {
            View childView;
            ZCColumn zcColumn = fieldList.get(i);

            // These three file-like types show only a file name, which setFieldValuesInView
            // derives from the display value.
            if (zcColumn.getType().equals(FieldType.AUDIO) ||
                    zcColumn.getType().equals(FieldType.VIDEO) ||
                    zcColumn.getType().equals(FieldType.FILE_UPLOAD)) {
                TextView fileNameTextView = new TextView(context);
                fileNameTextView.setTextColor(Color.BLACK);
                fileNameTextView.setTextSize(reportTextSize);
                childView = fileNameTextView;
            } else if (FieldType.isPhotoField(zcColumn.getType()) || zcColumn.getType().equals(FieldType.SIGNATURE)) {
                ImageView img = new ImageView(context);

                img.setAdjustViewBounds(true);
                int thumbnailSpace = MobileUtil.dp2px(64, context);
                // Photo images are 64dp square; signature images are 80dp wide and 64dp tall, and
                // the Picasso resize in setFieldValuesInView uses the same sizes.
                int width = zcColumn.getType().equals(FieldType.SIGNATURE) ? MobileUtil.dp2px(80, context) : thumbnailSpace;
                LinearLayout.LayoutParams photoFieldImageParams = new LinearLayout.LayoutParams(width, thumbnailSpace);
                img.setLayoutParams(photoFieldImageParams);

                LinearLayout container = new LinearLayout(context);
                container.setBaselineAligned(false);
                container.addView(img);
                childView = container;

                // A row containing any photo or signature column gets a 104dp minimum height. The
                // comparison avoids setting it again for each such column.
                if (ViewCompat.getMinimumHeight(view) != MobileUtil.dp2px(104, context)) {
                    view.setMinimumHeight(MobileUtil.dp2px(104, context));
                }
            } else if (FieldType.SUB_FORM.equals(zcColumn.getType())) {
                // Left empty here; the sub-form branch of setFieldValuesInView adds a TextView or
                // WebView child on the first bind that has content.
                LinearLayout container = new LinearLayout(context);
                container.setBaselineAligned(false);
                container.setOrientation(LinearLayout.VERTICAL);
                childView = container;
            } else {
                // Default cell for any other field type, filled through
                // MobileUtil.setTextProperty.
                TextView textValue = new TextView(context);
                textValue.setTextColor(Color.BLACK);
                textValue.setTextSize(reportTextSize);
                childView = textValue;
            }

            // widthList needs at least fieldList.size() entries, or get(i) throws
            // IndexOutOfBoundsException.
            LinearLayout.LayoutParams contentViewParams = new LinearLayout.LayoutParams(widthList.get(i), ViewGroup.LayoutParams.WRAP_CONTENT);
            childView.setLayoutParams(contentViewParams);
            childView.setMinimumWidth(widthList.get(i));
            // Image cells get 5dp of vertical padding around the thumbnail; other cells get
            // horizontal padding only.
            if (FieldType.isPhotoField(zcColumn.getType()) || zcColumn.getType().equals(FieldType.SIGNATURE)) {
                childView.setPadding(padding, MobileUtil.dp2px(5, context), padding, MobileUtil.dp2px(5, context));

            } else {
                childView.setPadding(padding, 0, padding, 0);

            }
            // onCreateItemViewHolder finds this cell again through this tag.
            childView.setTag(zcColumn.getFieldName());
            linLayout.addView(childView);
        }
        // When the columns together are narrower than the screen, the row is stretched to the
        // display width.
        if (totalWidth < display.getWidth()) {
            view.setMinimumWidth(display.getWidth());
        }
        view.setTag(2);
        return view;
    }

    /**
     * Shows the record menu button only when the record has at least one menu action; tapping it
     * opens the actions dialog with the record's flat or grouped positions.
     */
    private void setClickListenerForRecordMenuLayout(final MCTableViewAdapter.ItemViewHolder holder, int recordPosition, int groupPosition, int positionInGroup, final ZCRecord zcRecord){
        if(zcRecord != null && zcRecord.getRecordMenuAction() != null && zcRecord.getRecordMenuAction().getActions().size()>0) {
            holder.recordMenuLayout.setVisibility(View.VISIBLE);
            if(holder.recordMenuLayout != null){
                // Final copies let the anonymous listener capture the positions.
                final int finalRecordPosition = recordPosition;
                final int finalGroupPosition = groupPosition;
                final int finalPositionInGroup = positionInGroup;
                holder.recordMenuLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobileUtil.setMoreActionsDialog(((Activity) context), zcRecord.getRecordMenuAction(), 0, finalRecordPosition, finalGroupPosition, finalPositionInGroup, null, zcView, false, zcViewInterface);
                    }
                });
            }
        }
        else{
            // INVISIBLE keeps the button's layout space, so the cells after it do not shift
            // between rows with and without menu actions.
            holder.recordMenuLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the record's selection state and background, then writes each column's value into
     * the matching cell from viewsList.
     */
    private void setFieldValuesInView(MCTableViewAdapter.ItemViewHolder holder, ZCRecord zcRecord) {
        holder.tableCheckBox.setChecked(zcRecord.isSelected());
        // The switcher shows child 0 when quick-view menu actions apply outside bulk mode and
        // child 1 otherwise. Each call to setDisplayedChild is made only when the shown child
        // actually changes.
        if(zcView.isRecordMenuActionsForQuickViewAvailable() && !zcView.isBulkActionScreen()) {
            if(holder.checkBoxContainer.getDisplayedChild() != 0) {
                holder.checkBoxContainer.setDisplayedChild(0);
            }
        }
        else if(holder.checkBoxContainer.getDisplayedChild() != 1) {
            holder.checkBoxContainer.setDisplayedChild(1);
        }

        // Background precedence: bulk-selected first, then opened in the record summary, then
        // white. The checkbox gets the same color as the row.
        if(zcRecord.isSelected()){
            holder.itemView.setBackgroundColor(bulkSelectionColor);
            holder.tableCheckBox.setBackgroundColor(bulkSelectionColor);
        }
        else if(zcRecord.isOpenedInRecordSummary()){
            holder.itemView.setBackgroundColor(summaryRecordSelectionColor);
            holder.tableCheckBox.setBackgroundColor(summaryRecordSelectionColor);
        }
        else{
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.tableCheckBox.setBackgroundColor(Color.WHITE);
        }

        // When layouts are defined with exactly one quick-view datablock, only the values named by
        // that datablock are used, in its field order. Otherwise all of the record's values are
        // used.
        List<ZCRecordValue> zcRecValues = new ArrayList<>();
        if (zcView.isLayoutsTagFound() && zcView.getQuickViewDatablocksList().size() == 1) {
            List<String> fieldStringList = zcView.getQuickViewDatablocksList().get(0).getDatablockFieldsStringList();
            for (int i = 0; i < fieldStringList.size(); i++) {
                String fieldLinkName = fieldStringList.get(i);
                for (int j = 0; j < zcRecord.getValues().size(); j++) {
                    ZCRecordValue zcRecordValue = zcRecord.getValues().get(j);
                    if (zcRecordValue.getField().getFieldName().equals(fieldLinkName)) {
                        zcRecValues.add(zcRecordValue);
                        break;
                    }
                }
            }
        } else {
            zcRecValues = zcRecord.getValues();
        }

        ZCRecordValue zcRecordValue = null;
        // For each column, a linear search finds the value with the same field name. The first
        // match wins, and a column with no match leaves its cell as it is.
        for (int i = 0; i < fieldList.size(); i++) {
            zcRecordValue = null;
            for (int j = 0; j < zcRecValues.size(); j++) {

                if (zcRecValues.get(j).getField().getFieldName().equals(fieldList.get(i).getFieldName())) {
                    zcRecordValue = zcRecValues.get(j);
                    break;
                }
            }


            if (zcRecordValue != null) {
                View view = holder.viewsList.get(i);


                if (zcRecordValue.getField().getType().equals(FieldType.AUDIO) ||
                        zcRecordValue.getField().getType().equals(FieldType.VIDEO) ||
                        zcRecordValue.getField().getType().equals(FieldType.FILE_UPLOAD)) {
                    // Keeps the text after the last "/" and then after the first "_". For example,
                    // "files/123_report.pdf" becomes "123_report.pdf" and then "report.pdf". With
                    // no "_", indexOf gives -1, the substring starts at 0 and the name is kept
                    // whole.
                    String value = zcRecordValue.getDisplayValue();
                    value = value.substring((value.lastIndexOf("/") + 1));
                    value = value.substring(value.indexOf("_") + 1);
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        textView.setText(value);
                    }
                } else if (FieldType.isPhotoField(zcRecordValue.getField().getType()) || zcRecordValue.getField().getType().equals(FieldType.SIGNATURE)) {
                    // MobileUtil builds the image URL from the raw value, the field and the cached
                    // app identifiers. A null URL means there is no image to show.
                    String value = zcRecordValue.getValue();
                    String imagePath = MobileUtil.getPhotoAndSignatureFieldURL(value, zcRecordValue.getField(), appOwner, appLinkName, compName);
                    ImageView imageView = null;
                    if (imagePath != null) {
                        // Resizes to the cell's thumbnail size. onlyScaleDown leaves smaller
                        // images at their own size instead of enlarging them.
                        RequestCreator request = picasso.load(imagePath)
                                .resize(zcRecordValue.getField().getType().equals(FieldType.SIGNATURE) ? MobileUtil.dp2px(80, context) : MobileUtil.dp2px(64, context), MobileUtil.dp2px(64, context)).onlyScaleDown();
                        imageView = (ImageView) ((LinearLayout) view).getChildAt(0);
                        request.into(imageView);
                    } else {
                        // Clearing the drawable stops a recycled row from still showing the
                        // previous record's image.
                        imageView = (ImageView) ((LinearLayout) view).getChildAt(0);
                        imageView.setImageDrawable(null);
                    }
                } else if (FieldType.SUB_FORM.equals(zcRecordValue.getField().getType())) {
                    // Joins all sub-form entries into one string. Each entry is first passed
                    // through ZCViewUtil.getFilUploadUrlForSubformImageValue. If any entry
                    // contains an img tag, the result is rendered as HTML in a WebView; otherwise
                    // it is shown as formatted text in a TextView.
                    if (view instanceof LinearLayout && zcRecordValue.getSubformEntriesKeyValueList() != null) {
                        String toSet = "";
                        boolean isImageValue = false;
                        for (Map.Entry<Long, String> entry : zcRecordValue.getSubformEntriesKeyValueList().entrySet()) {
                            String value = entry.getValue();
                            // Once set, isImageValue stays true for the remaining entries, so
                            // every later join also adds the line break markup.
                            if (value.contains("<img")) {
                                isImageValue = true;
                            }
                            // Entries are separated by a blank line. For example, plain entries
                            // "a" and "b" give "a\n\nb".
                            if (toSet.isEmpty()) {
                                toSet = ZCViewUtil.getFilUploadUrlForSubformImageValue(value, zcView, zcRecord);
                            } else {
                                if (isImageValue) {
                                    toSet = toSet + "<br></br>";
                                }
                                toSet = toSet + "\n\n" + ZCViewUtil.getFilUploadUrlForSubformImageValue(value, zcView, zcRecord);
                            }
                            // The trim runs after each entry, so leading and trailing whitespace
                            // never builds up in the joined string.
                            toSet = toSet.trim();
                        }
                        // Zero body margin keeps the HTML aligned with the cell's own padding.
                        if (isImageValue) {
                            toSet = "<body style=\"margin:0; padding-top:5\">" + toSet + "</body>";
                        }
                        // The cell's existing child is reused when possible. A TextView left by an
                        // earlier text-only bind is removed when this record needs HTML, so that a
                        // WebView is created below instead.
                        View childView = ((LinearLayout) view).getChildAt(0);
                        if (isImageValue && childView instanceof TextView) {
                            ((LinearLayout) view).removeAllViews();
                            childView = null;
                        }
                        if (childView != null) {
                            if (!isImageValue && childView instanceof TextView) {
                                ((TextView) childView).setText(MobileUtil.getFormattedText(toSet, zcRecordValue, null, context, false, 0));
                            } else if (childView instanceof WebView) {
                                WebView webView = (WebView) childView;
                                webView.loadDataWithBaseURL("", toSet, "text/html", "UTF-8", "");
                            }
                        } else {
                            // An empty joined string adds no child at all.
                            if (!toSet.isEmpty()) {
                                if (!isImageValue) {
                                    TextView textView = new TextView(context);
                                    textView.setTextSize(reportTextSize);
                                    textView.setTextColor(Color.BLACK);
                                    ((LinearLayout) view).addView(textView);
                                    textView.setText(MobileUtil.getFormattedText(toSet, zcRecordValue, null, context, false, 0));
                                } else if (isImageValue) {
                                    // Not focusable, so the embedded page does not take focus from
                                    // the row.
                                    WebView webView = new WebView(context);
                                    webView.setFocusable(false);
                                    // Loads from the page that pass CreatorApiClient.isCreatorUrl
                                    // are fetched with authorization when OAuth is on or a portal
                                    // ID is set. All other loads get default handling.
                                    webView.setWebViewClient(new WebViewClient() {
                                        @Override
                                        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                                            WebResourceResponse response;
                                            try {
                                                // Any exception leads to null, and a null response
                                                // from shouldInterceptRequest makes the WebView load
                                                // the URL itself.
                                                if ((ZOHOCreator.oAuthImplementationEnabled || ZOHOCreator.getPortalID() != 0) && CreatorApiClient.isCreatorUrl(url)) {
                                                    response = shouldInterceptRequestMethod(view, url);
                                                } else {
                                                    response = super.shouldInterceptRequest(view, url);
                                                }
                                                return response;
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                            return null;
                                        }
                                    });
                                    webView.setVerticalScrollBarEnabled(false);
                                    webView.setHorizontalScrollBarEnabled(false);
                                    webView.loadDataWithBaseURL("", toSet, "text/html", "UTF-8", "");
                                    ((LinearLayout) view).addView(webView);
                                }
                            }
                        }
                    }
                } else {
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        textView.setText(MobileUtil.setTextProperty(zcRecordValue, null, context, textView, false));
                    }
                }
            }

        }
    }

    /**
     * Fetches a URL with the same authorization header the image downloader uses and returns the
     * body as a WebResourceResponse. It runs on the WebView's request-interception thread, so the
     * synchronous OkHttp call does not run on the UI thread.
     */
    private WebResourceResponse shouldInterceptRequestMethod(WebView view, String url) {
        try {
            String acToken;
            // The OAuth branch uses the prefixed access token; otherwise the user's auth token is
            // used.
            if(ZOHOCreator.oAuthImplementationEnabled) {
                acToken = "Zoho-oauthtoken " + ZOHOCreator.getZCOAuthHelper().getAccessToken();
            }
            else{
                acToken = ZOHOCreator.getZohoUser(true).getAuthToken();
            }
            // A new OkHttpClient is created for each intercepted request.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url.trim())
                    .addHeader("Authorization", acToken)
                    .build();
            Response response = null;
            response = client.newCall(request).execute();
            // The MIME type is guessed from the URL. The encoding comes from the content-encoding
            // header, or "utf-8" when the header is absent. The body stream is passed to the
            // WebView to read.
            return new WebResourceResponse(MobileUtil.getMimeType(url), response.header("content-encoding", "utf-8"), response.body().byteStream());

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ZCException e) {
            e.printStackTrace();
        }

        // Reached after a logged exception; null leaves the load to the WebView's own handling.
        return null;
    }

    /**
     * Decides whether the base adapter uses the section methods or the flat ones.
     */
    @Override
    public boolean isGroupByFlow() {
        return zcView.isGrouped();
    }

    /**
     * Replaces the contents of the adapter's own lists instead of keeping the caller's lists, so
     * later changes to those lists are not seen until the next call. zcView must already be set,
     * and the caller is left to notify the adapter of the change.
     */
    public void setData(int totalWidth, List<Integer> widthList, List<ZCColumn> fieldsList) {
        this.totalWidth = totalWidth;
        zcRecords.clear();
        zcGroups.clear();
        this.widthList.clear();
        fieldList.clear();
        zcRecords.addAll(zcView.getRecords());
        zcGroups.addAll(zcView.getGroups());
        this.widthList.addAll(widthList);
        fieldList.addAll(fieldsList);
    }

    /**
     * Switches to a new view, caches its app identifiers for image URLs, reloads the lists, then
     * clears every record's bulk selection.
     */
    public void setData(ZCView zcView, int totalWidth, List<Integer> widthList, List<ZCColumn> fieldsList) {
        this.zcView = zcView;
        appOwner = zcView.getAppOwner();
        appLinkName = zcView.getAppLinkName();
        compName = zcView.getComponentLinkName();
        setData(totalWidth, widthList, fieldsList);
        resetRecordSelectedState();
    }

    /**
     * Outside bulk mode, this runs the record's on-tap action when it is set, is not DO_NOTHING
     * and has at least one action. SHOW_HEADER_OR_PERFORM_ACTION runs the first action directly;
     * any other type opens the dialog of all actions. In bulk mode it toggles the record's
     * selection instead.
     */
    private void performOnClickOperations(ZCRecord zcRecord, int position, int sectionIndex, int itemIndexInSection, MCTableViewAdapter.ItemViewHolder holder){
        if(!zcView.isBulkActionScreen()) {
            if (zcRecord.getOnTapRecordAction() != null && zcRecord.getOnTapRecordAction().getRecordActionType() != RecordActionType.DO_NOTHING && zcRecord.getOnTapRecordAction().getActions().size()>0) {
                if (zcRecord.getOnTapRecordAction().getRecordActionType() == RecordActionType.SHOW_HEADER_OR_PERFORM_ACTION) {
                    MobileUtil.executeAction(((Activity) context), zcRecord.getOnTapRecordAction().getActions().get(0), position, sectionIndex, itemIndexInSection, null, zcView, false, zcViewInterface);
                } else {
                    MobileUtil.setMoreActionsDialog(((Activity) context), zcRecord.getOnTapRecordAction(), 0, position, sectionIndex, itemIndexInSection, null, zcView, false, zcViewInterface);
                }
            }
        }
        else{
            // When the bulk action is a custom action with criteria, a record that does not
            // satisfy them cannot be toggled, and the tap returns early.
            ZCAction zcAction = zcView.getBulkAction();
            if(zcAction != null && zcAction.getType() == ActionType.CUSTOM_ACTION){
                ZCAction zcCustomAction = zcView.getRelatedCustomActionForAction(zcAction);
                if (zcCustomAction != null && zcCustomAction.isCriteriaSet()) {
                    if (!zcRecord.isRecordSatisfyCriteriaForCustomActionsWithCriteria(zcCustomAction)) {
                        return;
                    }
                }
            }

            // Deselecting restores the summary color if the record is open in the summary and
            // white otherwise. Selecting applies the bulk selection color.
            if (zcRecord.isSelected()) {
                if(zcRecord.isOpenedInRecordSummary()){
                    holder.itemView.setBackgroundColor(summaryRecordSelectionColor);
                    holder.tableCheckBox.setBackgroundColor(summaryRecordSelectionColor);
                }
                else {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    holder.tableCheckBox.setBackgroundColor(Color.WHITE);
                }
                zcRecord.setSelected(false);
            } else {
                holder.itemView.setBackgroundColor(bulkSelectionColor);
                holder.tableCheckBox.setBackgroundColor(bulkSelectionColor);
                zcRecord.setSelected(true);
            }
            // Reports the new selected state so the listener can adjust its bulk count.
            if(zcViewInterface != null) {
                zcViewInterface.updateRecordCountForBulkAction(zcRecord.isSelected());
            }
            // The checkbox is synced last, after the record's flag has changed.
            holder.tableCheckBox.setChecked(zcRecord.isSelected());
        }
    }

    /**
     * Same dispatch as a tap, but for the long-press action. In bulk mode a long press does
     * nothing.
     */
    private void performOnLongClickOperations(ZCRecord zcRecord, int position, int groupPosition, int itemPositionInGroup, MCTableViewAdapter.ItemViewHolder holder){
        if(zcView != null && !zcView.isBulkActionScreen()){
            if(zcRecord.getOnLongPressRecordAction() != null && zcRecord.getOnLongPressRecordAction().getRecordActionType() != RecordActionType.DO_NOTHING) {
                if(zcRecord.getOnLongPressRecordAction().getActions().size()>0) {
                    if (zcRecord.getOnLongPressRecordAction().getRecordActionType() == RecordActionType.SHOW_HEADER_OR_PERFORM_ACTION) {
                        MobileUtil.executeAction(((Activity) context), zcRecord.getOnLongPressRecordAction().getActions().get(0), position, groupPosition, itemPositionInGroup, null, zcView, false, zcViewInterface);
                    } else {
                        MobileUtil.setMoreActionsDialog(((Activity) context), zcRecord.getOnLongPressRecordAction(), 0, position, groupPosition, itemPositionInGroup, null, zcView, false, zcViewInterface);
                    }
                }
            }
        }
    }

    /**
     * Flat-mode lookup; recordPosition must be a valid index into zcRecords.
     */
    public ZCRecord getRecord(int recordPosition){
        return zcRecords.get(recordPosition);
    }

    /**
     * Grouped-mode lookup by section and in-section index.
     */
    public ZCRecord getRecord(int sectionIndex, int itemIndexInSection) {
        return zcGroups.get(sectionIndex).getGroupRecords().get(itemIndexInSection);
    }

    /**
     * Takes effect for holders created afterwards, because only onCreateItemViewHolder reads the
     * flag.
     */
    public void setAnimateCheckbox(boolean animateCheckBox){
        this.animateCheckBox = animateCheckBox;
    }

    /**
     * Only clears the checkbox and the white backgrounds of the given row. The record's own
     * selected flag is left unchanged.
     */
    public void updateCheckedState(MCTableViewAdapter.ItemViewHolder holder){
        if(holder.tableCheckBox.isChecked()){
            holder.tableCheckBox.setBackgroundColor(Color.WHITE);
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.tableCheckBox.setChecked(false);
        }

    }


    /**
     * Clears the selected flag only on the list the current mode uses, grouped or flat.
     */
    public void resetRecordSelectedState(){
        if (isGroupByFlow()) {
            for (int i = 0; i < zcGroups.size(); i++) {
                // This local list is the group's own record list; it shadows the zcRecords field
                // inside the loop.
                List<ZCRecord> zcRecords = zcGroups.get(i).getGroupRecords();
                for(int j=0; j<zcRecords.size(); j++){
                    zcRecords.get(j).setSelected(false);
                }
            }
        }
        else{
            for(int i=0; i<zcRecords.size(); i++){
                zcRecords.get(i).setSelected(false);
            }
        }
    }

    /**
     * Rebinds the visible row of one record so its background reflects a changed summary or
     * selection state. In grouped mode the section and in-section index are converted to an
     * overall adapter position first.
     */
    public void updateViewPositionToNotitySelection(boolean isOpen, final int position, final int sectionIndex, final int positionInSection){
        int viewHolderPosition;
        if (isGroupByFlow()) {
           viewHolderPosition = getOverAllPositionForGroupByFlow(sectionIndex, positionInSection);
        }
        else {
            viewHolderPosition = position;
        }
        // Final copy so the Runnable can capture the computed position.
        final int i = viewHolderPosition;
        // Posted to the recycler view's message queue, so the rebind runs later on the UI thread.
        tableRecyclerView.post(new Runnable() {
            @Override
            public void run() {

                    RecyclerView.ViewHolder holder = tableRecyclerView.findViewHolderForAdapterPosition(i);
                    // A row that is not currently on screen is skipped; it gets the new state the
                    // next time it is bound.
                    if (i != RecyclerView.NO_POSITION && holder != null && holder instanceof MCTableViewAdapter.ItemViewHolder) {
                        ItemViewHolder viewHolder = (ItemViewHolder) holder;
                        if(isGroupByFlow()){
                            onBindItemViewHolder(viewHolder, i, sectionIndex, positionInSection);
                        }
                        else{
                            onBindNonGroupByItemViewHolder(viewHolder, position);
                        }
                    }

            }
        });

    }

}
