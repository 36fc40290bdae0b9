/*
 * Shows a report's records as a wide table in a RecyclerView with pinned group headers and
 * optional per-group aggregate footers. Each row is a horizontal LinearLayout with one cell per
 * field column, and action-button cells are placed at their button positions among the fields. Row
 * creation, footer creation, view caching and binding all walk that same interleaving, so cell i
 * in a row, viewsList entry i and widthList entry i always refer to the same table column. Records
 * and groups are copied out of the report by setData, which the constructor calls before any
 * binding can happen. Taps map a layout position back to a record and then either run the record's
 * tap or long-press actions or toggle bulk selection.
 */
package com.zoho.creator.ui.report.listreport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.framework.model.components.report.ZCColumnAggregateData;
import com.zoho.creator.framework.model.components.report.ZCGroup;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordAction;
import com.zoho.creator.framework.model.components.report.ZCRecordActionType;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.framework.model.components.report.ZCReport;
import com.zoho.creator.framework.utils.URLPair;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.PinnedHeaderRecyclerAdapter;
import com.zoho.creator.ui.report.base.PinnedHeaderRecyclerView;
import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MCTableViewAdapter extends PinnedHeaderRecyclerAdapter {

    /**
     * Owner, app link name and component link name are taken from the report in setData and passed
     * on to build photo and signature image URLs.
     */
    private String appLinkName;
    private String appOwner;
    private String compName;
    /**
     * Background for rows whose record is selected on the bulk-action screen; it takes priority
     * over the summary highlight.
     */
    private int bulkSelectionColor;
    private Context context = null;
    private ZCReport zcReport = null;
    /**
     * Action buttons shown as extra table columns. Each action's button position is a combined
     * column index counted among the fields.
     */
    private ZCRecordAction buttonAction;
    /**
     * Adapter-owned copies of the report's record and group lists, refilled by setData. zcRecords
     * backs the flat flow and zcGroups backs the group-by flow.
     */
    private List<ZCRecord> zcRecords = new ArrayList<ZCRecord>();
    /**
     * Pixel width for each combined column index, actions included, so it needs fieldList.size()
     * plus the action count entries.
     */
    private List<Integer> widthList = new ArrayList<Integer>();
    private float reportTextSize = 16f;
    private List<ZCColumn> fieldList = new ArrayList<ZCColumn>();
    private List<ZCGroup> zcGroups = new ArrayList<ZCGroup>();
    /**
     * When true, newly created rows animate the checkbox column open or closed, depending on
     * whether the bulk-action screen is active.
     */
    private boolean animateCheckBox = false;
    /**
     * padding is the 10dp horizontal cell padding and checkBoxWidth is the 55dp span used by the
     * checkbox animations. totalWidth is the summed column width, compared with the screen width.
     */
    private int padding, totalWidth,checkBoxWidth;
    private ZCViewInterface zcViewInterface = null;
    /**
     * Screen display, read for its width to stretch narrow tables and group headers to at least
     * one screen.
     */
    private Display display;
    /**
     * Background for a record that is currently open in the record summary and not selected.
     */
    private int summaryRecordSelectionColor;
    private int groupHeaderTextColor;
    private PinnedHeaderRecyclerView tableRecyclerView;
    private ZCFragment zcFragment;

    /**
     * The context must be an Activity, because initialize and the click paths cast it. initialize
     * runs before setData so the sizes and colours exist before the first row is built.
     */
    public MCTableViewAdapter(Context context, ZCFragment zcFragment, ZCReport zcReport, PinnedHeaderRecyclerView tableRecyclerView, int totalWidth, List<Integer> widthList, List<ZCColumn> fieldList, ZCViewInterface zcViewInterface, ZCRecordAction buttonAction) {
        super();
        this.context = context;
        this.zcFragment = zcFragment;
        this.tableRecyclerView = tableRecyclerView;
        initialize();
        setData(zcReport, totalWidth, widthList, fieldList, buttonAction);
        this.zcViewInterface = zcViewInterface;
    }

    /**
     * Glide options built lazily on first use by the two getters further down and reused for every
     * later image load.
     */
    private RequestOptions imageFieldReqeuestOptions = null;
    private RequestOptions signatureFieldReqeuestOptions = null;

    /**
     * Converts the fixed dp sizes to pixels for this context and parses the highlight colours
     * once, rather than on every bind.
     */
    private void initialize() {
        padding = ZCBaseUtil.dp2px(10, context);
        checkBoxWidth = ZCBaseUtil.dp2px(55, context);
        display = ((Activity)context).getWindowManager().getDefaultDisplay();
        bulkSelectionColor = Color.parseColor("#FDF8D8");
        summaryRecordSelectionColor = Color.parseColor("#f8f8f8");
        groupHeaderTextColor = Color.parseColor(ZCTheme.INSTANCE.getRecordListingGroupHeaderTextColor());
    }

    /**
     * Chooses between the two data paths: when grouped, rows come from zcGroups through the
     * section methods; otherwise they come from zcRecords through the non-group-by methods.
     */
    @Override
    public boolean isGroupByFlow() {
        return zcReport.isGrouped();
    }

    @Override
    public int getNonGroupByItemCount() {
        return zcRecords != null ? zcRecords.size() : 0;
    }

    /**
     * Footers are turned on for the whole table whenever the first group has a non-empty aggregate
     * list. Only group 0 is checked.
     */
    @Override
    public boolean isAggregateDataSectionFooterEnabled() {
        if (zcGroups != null && zcGroups.size() > 0 && zcGroups.get(0).getAggregateDataList() != null && zcGroups.get(0).getAggregateDataList().size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public int getNumberOfSections() {
        return zcGroups != null ? zcGroups.size() : 0;
    }

    /**
     * Returns 0 for any section index past the end of zcGroups, so asking about an out-of-range
     * section gives an empty section and not an exception.
     */
    @Override
    public int getNumberOfItemsInSection(int section) {
        if (zcGroups != null && zcGroups.size() >= 0 && section < zcGroups.size()) {
            return zcGroups.get(section).getGroupRecords().size();
        }
        return 0;
    }

    /**
     * Builds a record row and caches its cells in viewsList in combined column order. It also
     * wires row tap and long-press handling that reads the row's live layout position when the
     * event fires.
     */
    @SuppressLint("NewApi")
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, int viewType) {
        // Passing 0 makes getContentView read the first group's aggregate data, which does not
        // matter for a normal row. The false flag gives field cells tagged by field name.
        View view = getContentView(0, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view, false);
        // The foreground selector shows touch feedback. A FrameLayout root takes it from Lollipop
        // on; any other root view supports setForeground only from API 23.
        if (holder.itemView instanceof FrameLayout && ZCViewUtil.IS_ABOVE_LOLLIPOP) {
            ((FrameLayout) holder.itemView).setForeground(ZCViewUtil.getSelectorDrawableForRecordListing(null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.itemView.setForeground(ZCViewUtil.getSelectorDrawableForRecordListing(null));
        }
        // Same interleaving as getContentView. For example, fields [A, B, C] and actions at
        // positions 1 and 3 give dataSize 5: i=0 → A, i=1 → action 0, i=2 → B (2-1), i=3 → action
        // 1, i=4 → C (4-2).
        int dataSize = fieldList.size();
        if (buttonAction != null) {
            dataSize += buttonAction.getActions().size();
        }
        int actionIndex = 0;
        ZCAction action=null;
        if(buttonAction!=null && buttonAction.getActions().size()>0) {
            action=buttonAction.getActions().get(actionIndex);
        }
        for (int i = 0; i < dataSize; i++) {
            // Actions are matched only in list order, so each action's button position must be
            // larger than the one before it to be placed. Action cells are found by their
            // action-object tag.
            if(action!=null && action.getButtonPosition()==i) {
                holder.viewsList.add(holder.itemView.findViewWithTag(action));
                actionIndex++;
                if(buttonAction.getActions().size()>actionIndex) {
                    action=buttonAction.getActions().get(actionIndex);
                } else {
                    action=null;
                }
            } else {
                // i minus the number of actions already placed gives this column's index in
                // fieldList.
                String columnName = fieldList.get(i - actionIndex).getFieldName();
                holder.viewsList.add(holder.itemView.findViewWithTag(columnName));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A frozen layout means the list is mid-update, so the tap is ignored and stale
                // positions are never resolved.
                if (tableRecyclerView.isLayoutFrozen()) {
                    return;
                }
                // The position is resolved when the tap happens, not when the row is created,
                // because the holder is recycled for other rows.
                int adapterClickedPos = tableRecyclerView.getChildLayoutPosition(view);
                if (adapterClickedPos > -1) {
                    if (isGroupByFlow()) {
                        int groupIndex = getSectionIndexForPosition(adapterClickedPos);
                        // The row is handled only when its adapter position differs from its
                        // section index. The base class then converts the position into the index
                        // inside that group.
                        if (adapterClickedPos - 1 - groupIndex != -1) {
                            int actualDataClickedPosition = getPositionOfItemInSection(adapterClickedPos);
                            performOnClickOperations(zcGroups.get(groupIndex).getGroupRecords().get(actualDataClickedPosition), adapterClickedPos, groupIndex, actualDataClickedPosition, holder);
                        }
                    } else {
                        performOnClickOperations(zcRecords.get(adapterClickedPos), adapterClickedPos, -1, -1, holder);
                    }
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true even when frozen so the long press is consumed and no tap follows
                // it.
                if (tableRecyclerView.isLayoutFrozen()) {
                    return true;
                }
                int adapterClickedPos = tableRecyclerView.getChildLayoutPosition(v);
                if (adapterClickedPos > -1) {
                    if (isGroupByFlow()) {
                        int groupIndex = getSectionIndexForPosition(adapterClickedPos);
                        if (adapterClickedPos - 1 - groupIndex != -1) {
                            int actualDataClickedPosition = getPositionOfItemInSection(adapterClickedPos);
                            performOnLongClickOperations(zcGroups.get(groupIndex).getGroupRecords().get(actualDataClickedPosition), adapterClickedPos, groupIndex, actualDataClickedPosition, holder);
                        }
                    } else {
                        performOnLongClickOperations(zcRecords.get(adapterClickedPos), adapterClickedPos, -1, -1, holder);
                    }
                }
                return true;
            }
        });
        // On the bulk-action screen an animation may open the checkbox column. Otherwise the
        // column starts visible and may be animated closed when coming back from bulk mode.
        if (zcReport.isBulkActionScreen()) {
            if (animateCheckBox) {
                ZCViewUtil.runVisibilityAnimation(holder.checkBoxContainer, checkBoxWidth, false);
            }
        } else {
            holder.checkBoxContainer.setVisibility(View.VISIBLE);
            if (ZCViewUtil.isBulkActionToRecordListing && animateCheckBox) {
                ZCViewUtil.runCloseAnimation(holder.checkBoxContainer, checkBoxWidth);
            }
        }
        return holder;
    }

    /**
     * Group headers are tagged 1. Rows are tagged 2 and footers 4 in getContentView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View headeView = null;
        headeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_by_title_layout, parent, false);
        headeView.setTag(1);
        headeView.setBackgroundColor(Color.parseColor("#efefef"));
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(headeView);
        headerViewHolder.groupbyHeaderTextView.setTextColor(groupHeaderTextColor);
        // At least screen-wide, and at most as wide as the measured RecyclerView.
        headerViewHolder.groupbyHeaderTextView.setMinimumWidth(display.getWidth());
        headerViewHolder.groupbyHeaderTextView.setMaxWidth(tableRecyclerView.getMeasuredWidth());
        headerViewHolder.itemView.setOnClickListener(null);
        return headerViewHolder;
    }

    @SuppressLint("NewApi")
    @Override
    public RecyclerView.ViewHolder onCreateAggregatedataFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getContentView(0, parent, true);
        ItemViewHolder holder = new ItemViewHolder(view, true);
        if (holder.itemView instanceof FrameLayout && ZCViewUtil.IS_ABOVE_LOLLIPOP) {
            ((FrameLayout) holder.itemView).setForeground(ZCViewUtil.getSelectorDrawableForRecordListing(null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.itemView.setForeground(ZCViewUtil.getSelectorDrawableForRecordListing(null));
        }
        int dataSize = fieldList.size();
        if (buttonAction != null) {
            dataSize += buttonAction.getActions().size();
        }
        // Footer cells are looked up by their index tag. Action-button columns carry their action
        // as tag instead, so their entries find no view and hold null.
        for (int i = 0; i < dataSize; i++) {
            holder.viewsList.add(holder.itemView.findViewWithTag("zcAggregateData_" + i));
        }
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int sectionIndex) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        String title = ZCViewUtil.getTitle(zcReport, zcGroups, sectionIndex, context, true);
        headerViewHolder.groupbyHeaderTextView.setText(title);
    }

    /**
     * Ignores a null holder or a section outside zcGroups. A group without an aggregate list
     * leaves the footer's previous text unchanged.
     */
    @Override
    public void onBindAggregatedataFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
        if (holder == null || section < 0 || section >= zcGroups.size()) {
            return;
        }
        List<ZCColumnAggregateData> aggregateData = zcGroups.get(section).getAggregateDataList();
        if (aggregateData != null) {
            setAggregateDataListInView((ItemViewHolder) holder, aggregateData);
        }
    }

    /**
     * Fills each field column's footer cell with its min, max, total and average. The aggregate
     * entry is matched by comparing its field display name with the column's field name, and the
     * first match wins.
     */
    private void setAggregateDataListInView(ItemViewHolder holder, List<ZCColumnAggregateData> aggregateDataList) {
        int dataSize = fieldList.size();
        if (buttonAction != null) {
            dataSize += buttonAction.getActions().size();
        }
        int actionIndex = 0;
        ZCAction action=null;
        if(buttonAction!=null && buttonAction.getActions().size()>0) {
            action=buttonAction.getActions().get(actionIndex);
        }
        // Action columns only move the action cursor forward, so field columns keep the same
        // combined index i used for the "zcAggregateData_" tags.
        for (int i = 0; i < dataSize; i++) {
            if(action!=null && action.getButtonPosition()==i) {
                actionIndex++;
                if(buttonAction.getActions().size()>actionIndex) {
                    action=buttonAction.getActions().get(actionIndex);
                } else {
                    action=null;
                }
            } else {
                ZCColumn column= fieldList.get(i - actionIndex);
                Iterator<ZCColumnAggregateData> iterator=aggregateDataList.iterator();
                while (iterator.hasNext()) {
                    ZCColumnAggregateData aggregateData=iterator.next();
                    if (aggregateData.getFieldDisplayName().equals(column.getFieldName())) {
                        if ((View) holder.itemView.findViewWithTag("zcAggregateData_" + i) instanceof LinearLayout) {
                            LinearLayout aggregateDataParent = (LinearLayout) holder.itemView.findViewWithTag("zcAggregateData_" + i);
                            // The statistic text views exist only if getContentView found
                            // aggregate data for this column when the footer was created. That
                            // data came from the first group, so an empty cell is left blank.
                            if (aggregateDataParent.getChildCount() > 0) {
                                LinearLayout aggregataDataLayout = (LinearLayout) holder.itemView.findViewWithTag("zcAggregateData_" + i);
                                // Each statistic is written only when non-null. A missing tagged
                                // view reaches setAggregateDataText as null and is skipped there.
                                if (aggregateData.getMinValue() != null) {
                                    setAggregateDataText(context.getResources().getString(R.string.recordlisting_aggrsummary_label_min), aggregateData.getMinValue(), (TextView) aggregataDataLayout.findViewWithTag("min"));
                                }
                                if (aggregateData.getMaxValue() != null) {
                                    setAggregateDataText(context.getResources().getString(R.string.recordlisting_aggrsummary_label_max), aggregateData.getMaxValue(), (TextView) aggregataDataLayout.findViewWithTag("max"));
                                }
                                if (aggregateData.getSum() != null) {
                                    setAggregateDataText(context.getResources().getString(R.string.recordlisting_aggrsummary_label_total), aggregateData.getSum(), (TextView) aggregataDataLayout.findViewWithTag("sum"));
                                }
                                if (aggregateData.getAverage() != null) {
                                    setAggregateDataText(context.getResources().getString(R.string.recordlisting_aggrsummary_label_average), aggregateData.getAverage(), (TextView) aggregataDataLayout.findViewWithTag("average"));
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Produces "label : value" with only the value coloured in the theme colour. For example,
     * label "L" and value "12" give "L : 12", with the span covering the two characters of "12".
     * value must be non-null, which every caller checks.
     */
    private void setAggregateDataText(String labelName, String value, TextView textView) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(labelName + " : ");
        SpannableString spannableString = new SpannableString(value);
        spannableString.setSpan(new ForegroundColorSpan(ZCBaseUtil.getThemeColor((Activity) context)), 0, (value).length(), 0);
        stringBuilder.append(spannableString);
        if (textView != null) {
            textView.setText(stringBuilder);
        }
    }

    /**
     * Binds a grouped record after checking that the group and in-group indices are in range, so
     * stale positions are ignored instead of throwing.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int groupIndex, int positionInGroup) {
        if (holder == null || groupIndex < 0 || groupIndex >= zcGroups.size() || positionInGroup < 0 || positionInGroup >= zcGroups.get(groupIndex).getGroupRecords().size()) {
            return;
        }
        ZCRecord zcRecord = zcGroups.get(groupIndex).getGroupRecords().get(positionInGroup);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        setFieldValuesInView(itemViewHolder, zcRecord, position, groupIndex, positionInGroup);
        if (zcReport.isRecordMenuActionsForQuickViewAvailable() && (!zcReport.isBulkActionScreen())) {
            // With footers on, the table position drops by one for each earlier group. For
            // example, position 7 in group 2 becomes 5 before it is handed to the record menu.
            if(isAggregateDataSectionFooterEnabled()) {
                position = position - groupIndex;
            }
            setClickListenerForRecordMenuLayout(itemViewHolder, position, groupIndex, positionInGroup, zcRecord);
        }
    }

    /**
     * Flat-list bind. The record menu is wired only when quick-view menu actions are enabled and
     * the screen is not in bulk-action mode.
     */
    @Override
    public void onBindNonGroupByItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || position < 0 || position >= zcRecords.size()) {
            return;
        }
        ItemViewHolder recordViewHolder = (ItemViewHolder) holder;
        setFieldValuesInView(recordViewHolder, zcRecords.get(position), position, -1, -1);
        if (zcReport.isRecordMenuActionsForQuickViewAvailable() && !zcReport.isBulkActionScreen()) {
            setClickListenerForRecordMenuLayout(recordViewHolder, position, -1, -1, zcRecords.get(position));
        }
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        // Shifts the footer by the table's current horizontal translation so it stays lined up
        // with the horizontally scrolled columns.
        holder.itemView.setTranslationX(tableRecyclerView.getTranslateXValue());
    }

    /**
     * Inflates one row and adds a cell for each combined column. Action cells wrap a button
     * TextView tagged with the custom action id inside a layout tagged with the action. Field
     * cells are chosen by field type, or are stacked statistic views when building an aggregate
     * footer.
     */
    private View getContentView(int positionInGroup, ViewGroup parent, boolean isAggregaterecord) {
        View view = null;
        view = LayoutInflater.from(context).inflate(R.layout.record_item_table_report, parent, false);

        LinearLayout parentlayout = (LinearLayout) view.findViewById(R.id.parentlinLayout);
        int dataSize = fieldList.size();
        if (buttonAction != null) {
            dataSize += buttonAction.getActions().size();
        }
        int actionIndex = 0;
        ZCAction action=null;
        if(buttonAction!=null && buttonAction.getActions().size()>0) {
            action=buttonAction.getActions().get(actionIndex);
        }
        for (int i = 0; i < dataSize; i++) {
            View childview;
            if(action!=null && action.getButtonPosition()==i) {
                // The button TextView carries the custom action id so that setFieldValuesInView
                // can find it inside the cell and enable or disable it per record.
                LinearLayout recordItemAction=new LinearLayout(context);
                final TextView recordItemActionsView = new TextView(context);
                recordItemActionsView.setTextSize(reportTextSize);
                recordItemActionsView.setText(action.getActionDisplayName());
                recordItemActionsView.setTextColor(ZCViewUtil.getLinkColorWithDisabledState((ZCBaseActivity)context));
                recordItemActionsView.setPadding(ZCBaseUtil.dp2px(15, context), ZCBaseUtil.dp2px(8, context), ZCBaseUtil.dp2px(15, context), ZCBaseUtil.dp2px(8, context));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    recordItemActionsView.setBackground(context.getResources().getDrawable(R.drawable.bg_button_action_ripple_summary));
                } else {
                    ZCBaseUtil.setBackgroundDrawable(recordItemActionsView, context.getResources().getDrawable(R.drawable.bg_button_action_summary));
                }
                recordItemActionsView.setTag(action.getCustomActionId());
                recordItemAction.addView(recordItemActionsView);
                childview=recordItemAction;
                // Action cells take their width from widthList at the combined index i, just like
                // field cells.
                childview.setLayoutParams(new LinearLayout.LayoutParams(widthList.get(i), LinearLayout.LayoutParams.WRAP_CONTENT));
                childview.setMinimumWidth(widthList.get(i));
                childview.setPadding(padding, 0, padding, 0);
                childview.setTag(action);
                actionIndex++;
                if(buttonAction.getActions().size()>actionIndex) {
                    action=buttonAction.getActions().get(actionIndex);
                } else {
                    action=null;
                }
            } else {
                String columnDisplayName = fieldList.get(i -actionIndex).getFieldName();
                ZCColumn column = fieldList.get(i - actionIndex);
                ZCColumnAggregateData aggregateData = null;
                if (zcGroups != null && zcGroups.size() > 0) {
                    // Looks up this column's aggregate entry by field name. Both callers pass 0,
                    // so the first group decides which statistic views the cell gets.
                    List<ZCColumnAggregateData> aggregateDataList = zcGroups.get(positionInGroup).getAggregateDataList();
                    if (aggregateDataList != null) {
                        Iterator<ZCColumnAggregateData> iterator = aggregateDataList.iterator();
                        while (iterator.hasNext()) {
                            ZCColumnAggregateData zcColumnAggregateData = iterator.next();
                            if (zcColumnAggregateData.getFieldDisplayName().equals(columnDisplayName)) {
                                aggregateData = zcColumnAggregateData;
                                break;
                            }
                        }
                    }
                }

                if (!isAggregaterecord) {
                    // Audio, video and file-upload cells are plain black TextViews that later show
                    // a trimmed file name.
                    if (column.getType().equals(ZCFieldType.AUDIO) || column.getType().equals(ZCFieldType.VIDEO) || column.getType().equals(ZCFieldType.FILE_UPLOAD)) {
                        childview = new TextView(context);
                        ((TextView) childview).setTextColor(Color.BLACK);
                        ((TextView) childview).setTextSize(reportTextSize);
                    } else if (ZCFieldType.isImageField(column.getType())) {
                        // The placeholder image is 64dp square, or 80×64dp for signatures. It is
                        // replaced by per-URL images on bind.
                        ImageView imageView = new ImageView(context);
                        imageView.setAdjustViewBounds(true);
                        int imgHeight = ZCBaseUtil.dp2px(64, context);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams((column.getType().equals(ZCFieldType.SIGNATURE)) ? ZCBaseUtil.dp2px(80, context) : imgHeight, imgHeight));
                        childview = new LinearLayout(context);
                        ((LinearLayout) childview).setBaselineAligned(false);
                        ((LinearLayout) childview).addView(imageView);
                        // Any image column raises the whole row's minimum height to 104dp. The
                        // check avoids setting it again for each further image column.
                        if (ViewCompat.getMinimumHeight(view) != ZCBaseUtil.dp2px(104, context)) {
                            view.setMinimumHeight(ZCBaseUtil.dp2px(104, context));
                        }
                    } else if (ZCFieldType.SUB_FORM.equals(column.getType())) {
                        childview = new LinearLayout(context);
                        ((LinearLayout) childview).setBaselineAligned(false);
                        ((LinearLayout) childview).setOrientation(LinearLayout.VERTICAL);
                    } else {
                        // Every other field type gets a TextView tagged with an empty string.
                        childview = getValueTextView(ZCFieldType.isNumberField(column.getType()), "");
                    }
                } else {
                    childview = new LinearLayout(context);
                    ((LinearLayout) childview).setBaselineAligned(false);
                    ((LinearLayout) childview).setOrientation(LinearLayout.VERTICAL);
                    if (aggregateData != null) {
                        // Statistic views are added in the order min, max, average, sum, each
                        // tagged with its name for setAggregateDataListInView to find.
                        if (aggregateData.getMinValue() != null) {
                            ((LinearLayout) childview).addView(getValueTextView(true, "min"));
                        }
                        if (aggregateData.getMaxValue() != null) {
                            ((LinearLayout) childview).addView(getValueTextView(true, "max"));
                        }
                        if (aggregateData.getAverage() != null) {
                            ((LinearLayout) childview).addView(getValueTextView(true, "average"));
                        }
                        if (aggregateData.getSum() != null) {
                            ((LinearLayout) childview).addView(getValueTextView(true, "sum"));
                        }
                    }
                }
                childview.setLayoutParams(new LinearLayout.LayoutParams(widthList.get(i), LinearLayout.LayoutParams.WRAP_CONTENT));
                childview.setMinimumWidth(widthList.get(i));
                // Photo and signature cells get 5dp of vertical padding; all other cells get
                // horizontal padding only.
                if (ZCFieldType.isPhotoField(column.getType()) || column.getType().equals(ZCFieldType.SIGNATURE)) {
                    childview.setPadding(padding, ZCBaseUtil.dp2px(5, context), padding, ZCBaseUtil.dp2px(5, context));
                } else {
                    childview.setPadding(padding, 0, padding, 0);
                }
                // Footer cells are tagged with their column index and record cells with their
                // field name. The view-holder lookups depend on these exact tags.
                if(isAggregaterecord) {
                    childview.setTag("zcAggregateData_" + i);
                }else {
                    childview.setTag(column.getFieldName());
                }
            }
            parentlayout.addView(childview);
        }
        // A table narrower than the screen is stretched to screen width so the row background
        // fills the display.
        if (totalWidth < display.getWidth()) {
            view.setMinimumWidth(display.getWidth());
        }
        if (!isAggregaterecord) {
            view.setTag(2);
        } else {
            view.setTag(4);
        }
        return view;
    }

    /**
     * The tag is the label name, either a statistic name or empty for a normal value cell.
     */
    private TextView getValueTextView(boolean isNumberField, String labelName) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(reportTextSize);
        textView.setTag(labelName);
        return textView;
    }

    /**
     * Shows the row's menu view only when the record has menu actions. Otherwise it becomes
     * INVISIBLE, which still reserves its space so the columns keep their alignment. The listener
     * opens the more-actions dialog using the positions captured at bind time.
     */
    private void setClickListenerForRecordMenuLayout(ItemViewHolder holder, final int positionInTable, final int groupPosition, final int actualPosition, final ZCRecord zcRecord) {
        if (zcRecord != null && zcRecord.getRecordMenuAction() != null && zcRecord.getRecordMenuAction().getActions().size() > 0) {
            holder.recordMenuLayout.setVisibility(View.VISIBLE);
            if (holder.recordMenuLayout != null) {
                holder.recordMenuLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZCViewUtil.setMoreActionsDialog((Activity) context, zcFragment, zcRecord.getRecordMenuAction(), zcRecord, 0, positionInTable, groupPosition, actualPosition, null, zcReport, false, zcViewInterface);
                    }
                });
            }
        } else {
            holder.recordMenuLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebinds a recycled row: selection and highlight state, action-button enablement per record
     * criteria, and each field cell's value by type. Every view state that varies by record is
     * reset here, because holders are reused.
     */
    private void setFieldValuesInView(ItemViewHolder holder, final ZCRecord zcRecord, final int positionInTable, final int groupPosition, final int actualPosition) {
        holder.tableCheckBox.setChecked(zcRecord.isSelected());
        if (zcReport.isRecordMenuActionsForQuickViewAvailable() && !zcReport.isBulkActionScreen()) {
            // Switcher child 0 is used when quick-view record menus apply and the screen is not in
            // bulk-action mode. In every other case child 1 is shown.
            if (holder.checkBoxContainer.getDisplayedChild() != 0) {
                holder.checkBoxContainer.setDisplayedChild(0);
            }
        } else {
            if (holder.checkBoxContainer.getDisplayedChild() != 1) {
                holder.checkBoxContainer.setDisplayedChild(1);
            }
        }
        // Highlight priority is selected, then open in record summary, then white. The checkbox
        // background follows so the row looks uniform.
        if (zcRecord.isSelected()) {
            holder.itemView.setBackgroundColor(bulkSelectionColor);
            holder.tableCheckBox.setBackgroundColor(bulkSelectionColor);
        } else {
            if (zcRecord.isOpenedInRecordSummary()) {
                holder.itemView.setBackgroundColor(summaryRecordSelectionColor);
                holder.tableCheckBox.setBackgroundColor(summaryRecordSelectionColor);
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
                holder.tableCheckBox.setBackgroundColor(Color.WHITE);
            }
        }
        List<ZCRecordValue> allRecordValues = zcRecord.getValues();
        HashMap<String, ZCRecordValue> recordValuesMap =zcRecord.getRecordValueMap();
        int dataSize = fieldList.size();
        if (buttonAction != null) {
            dataSize += buttonAction.getActions().size();
        }
        int actionIndex = 0;
        ZCAction action=null;
        if(buttonAction!=null && buttonAction.getActions().size()>0) {
            action=buttonAction.getActions().get(actionIndex);
        }
        for (int i = 0; i < dataSize; i++) {
            if(action!=null && action.getButtonPosition()==i) {
                View view = holder.viewsList.get(i);
                //To reset.
                View selectedActionView=view.findViewWithTag(action.getCustomActionId());
                // The button is re-enabled first because a recycled holder may still be disabled
                // from a previous record.
                selectedActionView.setEnabled(true);
                selectedActionView.setClickable(true);
                // A record that fails the action's criteria keeps full alpha but gets a disabled
                // button with no listener. In bulk mode every action button is disabled whatever
                // the criteria say.
                if(zcRecord.isRecordSatisfyCriteriaForCustomActionsWithCriteria(action)) {
                    view.setAlpha(1);
                    if (!zcReport.isBulkActionScreen()) {
                        // Copied into a final local because the loop reassigns action before the
                        // listener could ever run.
                        final ZCAction cAction=action;
                        selectedActionView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ZCViewUtil.executeAction((Activity) context, zcFragment, cAction, zcRecord, positionInTable, groupPosition, actualPosition, null, zcReport, false, zcViewInterface);
                            }
                        });
                    }else {
                        selectedActionView.setEnabled(false);
                        selectedActionView.setClickable(false);
                    }
                } else {
                    view.setAlpha(1);
                    if (!zcReport.isBulkActionScreen()) {
                        selectedActionView.setEnabled(false);
                        selectedActionView.setOnClickListener(null);
                    }else {
                        selectedActionView.setEnabled(false);
                        selectedActionView.setClickable(false);
                    }
                }
                actionIndex++;
                if(buttonAction.getActions().size()>actionIndex) {
                    action=buttonAction.getActions().get(actionIndex);
                } else {
                    action=null;
                }
            } else {
                // The value map is tried first. If it has no entry, the record's value list is
                // scanned for a field with the same name.
                ZCRecordValue zcRecordValue = recordValuesMap.get(fieldList.get(i -actionIndex).getFieldName());
                if(zcRecordValue==null) {
                    for (int valuesIndex = 0; valuesIndex < allRecordValues.size(); valuesIndex++) {
                        if (allRecordValues.get(valuesIndex).getField().getFieldName().equals(fieldList.get(i -actionIndex).getFieldName())) {
                            zcRecordValue = allRecordValues.get(valuesIndex);
                            break;
                        }
                    }
                }
                if (zcRecordValue != null) {
                    View view = holder.viewsList.get(i);
                    if (zcRecordValue.getField().getType().equals(ZCFieldType.AUDIO) || zcRecordValue.getField().getType().equals(ZCFieldType.VIDEO) || zcRecordValue.getField().getType().equals(ZCFieldType.FILE_UPLOAD)) {
                        // Keeps the part after the last "/" and then after the first "_". For
                        // example, "a/b/7_doc.pdf" → "7_doc.pdf" → "doc.pdf". If either character
                        // is missing, the index is -1 and that step keeps the whole string.
                        String urlName = zcRecordValue.getDisplayValue();
                        urlName = urlName.substring(urlName.lastIndexOf("/") + 1);
                        urlName = urlName.substring(urlName.indexOf("_") + 1);
                        if (view instanceof TextView) {
                            ((TextView) view).setText(urlName);
                        }

                    } else if (ZCFieldType.isImageField(zcRecordValue.getField().getType())) {
                        // The raw value is a ", "-separated list of ids. Empty pieces are dropped
                        // before URLs are built.
                        String displayVlaue = zcRecordValue.getValue();
                        String[] fileIds = displayVlaue.split(", ");
                        List<String> urlsList = new ArrayList<String>();
                        int j = 0;
                        int len = fileIds.length;
                        while (j < len) {
                            String id = fileIds[j];
                            if (id != null && id.length() > 0) {
                                urlsList.add(id);
                            }
                            j++;
                        }
                        String[] urls = new String[urlsList.size()];
                        urls = urlsList.toArray(urls);
                        LinearLayout layout = (LinearLayout) view;
                        layout.setOrientation(LinearLayout.VERTICAL);
                        // Cleared before adding so a recycled cell does not keep images from a
                        // previous record; this also removes the placeholder from getContentView.
                        layout.removeAllViews();
                        for (int urlIndex=0;urlIndex<urls.length;urlIndex++) {
                            String url = urls[urlIndex];
                            URLPair urlPair = ZCViewUtil.getPhotoAndSignatureFieldURL(url, zcRecord, zcRecordValue, appOwner, appLinkName, compName);
                            if (urlPair != null) {
                                ImageView imageView=new ImageView(context);
                                imageView.setAdjustViewBounds(true);
                                int imgHeight = ZCBaseUtil.dp2px(64, context);
                                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams((zcRecordValue.getField().getType().equals(ZCFieldType.SIGNATURE)) ? ZCBaseUtil.dp2px(80, context) : imgHeight, imgHeight);
                                // Images after the first are stacked with a 10dp top margin.
                                if(urlIndex>0) {
                                    layoutParams.setMargins(0, ZCBaseUtil.dp2px(10, context), 0, 0);
                                }
                                imageView.setLayoutParams(layoutParams);
                                layout.addView(imageView);
                                // Signatures use the 80×64 centerInside options and all other
                                // images use the 64×64 centerCrop options, matching the image view
                                // sizes set just above.
                                RequestOptions requestOptions = getImageFieldReqeuestOptions();
                                if (zcRecordValue.getField().getType().equals(ZCFieldType.SIGNATURE)) {
                                    requestOptions = getSignatureFieldReqeuestOptions();
                                }
                                ZCBaseUtilKt.INSTANCE.getGlideRequestManager(context).load(ZCBaseUtilKt.INSTANCE.getGlideUrl(urlPair)).apply(requestOptions).into(imageView);
                            }

                        }
                    } else if (ZCFieldType.SUB_FORM.equals(zcRecordValue.getField().getType())) {
                        if (view instanceof LinearLayout && zcRecordValue.getSubformEntriesKeyValueList() != null) {
                            LinearLayout layout = (LinearLayout) view;
                            Map<String, String> entriesKeyValueList = zcRecordValue.getSubformEntriesKeyValueList();
                            // Any entry containing an img tag switches the whole cell to HTML
                            // rendering in a WebView.
                            boolean containsImages = false;
                            for (Map.Entry<String, String> entry : entriesKeyValueList.entrySet()) {
                                if (entry.getValue().contains("<img")) {
                                    containsImages = true;
                                    break;
                                }
                            }
                            String value = "";
                            Iterator<Map.Entry<String, String>> it = entriesKeyValueList.entrySet().iterator();
                            while (true) {
                                String value2;
                                if (!it.hasNext()) {
                                    break;
                                }
                                value2 = it.next().getValue();
                                // Entries are joined with a blank line. In HTML mode a line break
                                // element is also added so the gap shows in the WebView. The
                                // running value is trimmed after each entry.
                                if (value.isEmpty()) {
                                    value = ZCViewUtil.getFileUploadUrlForSubformImageValue(value2, zcReport, zcRecord, 64, containsImages, null);
                                } else {
                                    if (containsImages) {
                                        value = value + "<br></br>";
                                    }
                                    value = value + "\n\n" + ZCViewUtil.getFileUploadUrlForSubformImageValue(value2, zcReport, zcRecord, 64, containsImages, null);
                                }
                                value = value.trim();
                            }
                            if (containsImages) {
                                value = "<body style=\"margin:0; padding-top:5\">" + value + "</body>";
                            }
                            // The cell's existing first child is reused when possible. A TextView
                            // cannot show HTML images, so it is removed and a WebView is created
                            // in its place.
                            View firstView = layout.getChildAt(0);
                            if (containsImages && firstView instanceof TextView) {
                                layout.removeAllViews();
                                firstView = null;
                            }
                            if (firstView != null) {
                                if (!containsImages && (firstView instanceof TextView)) {
                                    ((TextView) firstView).setText(ZCViewUtil.getFormattedText(zcReport, firstView, value, zcRecordValue, null,context, false, 0, true, false));
                                } else if (firstView instanceof WebView) {
                                    ((WebView) firstView).loadDataWithBaseURL("", value, "text/html", "UTF-8", "");
                                }
                            } else if (!value.isEmpty()) {
                                if (!containsImages) {
                                    view = new TextView(context);
                                    ((TextView) view).setTextSize(reportTextSize);
                                    ((TextView) view).setTextColor(Color.BLACK);
                                    layout.addView(view);
                                    ((TextView) view).setText(ZCViewUtil.getFormattedText(zcReport, firstView, value, zcRecordValue, null, context,false, 0, true, false));
                                } else if (containsImages) {
                                    // The WebView is not focusable and has no scrollbars, and its
                                    // client comes from the shared utility with the report's app.
                                    view = new WebView(context);
                                    view.setFocusable(false);
                                    ((WebView) view).setWebViewClient(ZCBaseUtilKt.INSTANCE.getCustomWebViewClientToInterceptRequest(zcReport.getZCApp(), true));
                                    ((WebView) view).setVerticalScrollBarEnabled(false);
                                    ((WebView) view).setHorizontalScrollBarEnabled(false);
                                    ((WebView) view).loadDataWithBaseURL("", value, "text/html", "UTF-8", "");
                                    layout.addView(view);
                                }
                            }
                        }
                    } else {
                        // All other field types are formatted by the shared text helper into the
                        // cell's TextView.
                        if (view instanceof TextView) {
                            ((TextView) view).setText(ZCViewUtil.setTextProperty(zcReport, zcRecord, zcRecordValue, null, context, view, false, zcFragment, false));
                        }
                    }
                }
            }
        }
    }

    /**
     * Built once: an 80×64dp override with centerInside, so a whole signature fits the cell.
     */
    private RequestOptions getSignatureFieldReqeuestOptions() {
        if (signatureFieldReqeuestOptions == null) {
            signatureFieldReqeuestOptions = new RequestOptions().override(ZCBaseUtil.dp2px(80, context), ZCBaseUtil.dp2px(64, context)).centerInside();
        }
        return signatureFieldReqeuestOptions;
    }

    /**
     * Built once: a 64×64dp override with centerCrop, which fills the square image cell.
     */
    private RequestOptions getImageFieldReqeuestOptions() {
        if (imageFieldReqeuestOptions == null) {
            imageFieldReqeuestOptions = new RequestOptions().override(ZCBaseUtil.dp2px(64, context), ZCBaseUtil.dp2px(64, context)).centerCrop();
        }
        return imageFieldReqeuestOptions;
    }

    /**
     * Refills the adapter's own lists from the current zcReport and the given column data, so
     * zcReport must already be set. The caller's lists are copied, not kept. No notify call is
     * made here.
     */
    public void setData(int totalWidth, List<Integer> widthList, List<ZCColumn> fieldList, ZCRecordAction buttonAction) {
        this.totalWidth = totalWidth;
        zcRecords.clear();
        zcGroups.clear();
        this.widthList.clear();
        this.fieldList.clear();
        zcRecords.addAll(zcReport.getRecords());
        zcGroups.addAll(zcReport.getGroups());
        this.widthList.addAll(widthList);
        this.fieldList.addAll(fieldList);
        this.buttonAction=buttonAction;
    }

    /**
     * Switches the adapter to a new report and records its owner and link names for image URLs,
     * then refills the lists from it.
     */
    public void setData(ZCReport zcReport, int totalWidth, List<Integer> widthList, List<ZCColumn> fieldList, ZCRecordAction buttonAction) {
        this.zcReport = zcReport;
        this.appOwner = zcReport.getAppOwner();
        this.appLinkName = zcReport.getAppLinkName();
        this.compName = zcReport.getComponentLinkName();
        setData(totalWidth, widthList, fieldList, buttonAction);
        // Selection is cleared on the report's records here, after the adapter's lists are
        // refilled from the report.
        resetRecordSelectedState();
    }

    /**
     * Handles a row tap. Outside bulk mode it runs the record's tap action or opens its action
     * dialog. In bulk mode it toggles the record's selection and repaints the row straight away,
     * without a rebind.
     */
    private void performOnClickOperations(ZCRecord zcRecord, int positionInTable, int groupPosition, final int actualPosition, ItemViewHolder holder) {
        // Same adjustment as in onBindItemViewHolder. groupPosition is -1 in the flat flow, but
        // footers come only from groups.
        if(isAggregateDataSectionFooterEnabled()) {
            positionInTable = positionInTable - groupPosition;
        }
        if (!zcReport.isBulkActionScreen()) {
            if (zcRecord.getOnTapRecordAction() != null && zcRecord.getOnTapRecordAction().getRecordActionType() != ZCRecordActionType.DO_NOTHING && zcRecord.getOnTapRecordAction().getActions().size() > 0) {
                // A single action is run directly when the tap type says to perform the action, or
                // when the only action is a custom action. The custom-action call passes an extra
                // true flag.
                if (zcRecord.getOnTapRecordAction().getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION || (zcRecord.getOnTapRecordAction().getActions().size() == 1 && (zcRecord.getOnTapRecordAction().getActions().get(0)).getType() == ZCActionType.CUSTOM_ACTION)) {
                    if ((zcRecord.getOnTapRecordAction().getActions().get(0)).getType() == ZCActionType.CUSTOM_ACTION) {
                        ZCViewUtil.executeAction((Activity) context, zcFragment, zcRecord.getOnTapRecordAction().getActions().get(0), zcRecord, positionInTable, groupPosition, actualPosition, null, zcReport, false, zcViewInterface, true);
                    } else {
                        ZCViewUtil.executeAction((Activity) context, zcFragment, zcRecord.getOnTapRecordAction().getActions().get(0), zcRecord, positionInTable, groupPosition, actualPosition, null, zcReport, false, zcViewInterface);
                    }
                } else {
                    ZCViewUtil.setMoreActionsDialog((Activity) context, zcFragment, zcRecord.getOnTapRecordAction(), zcRecord, 0, positionInTable, groupPosition, actualPosition, null, zcReport, false, zcViewInterface);
                }
            }
        } else {
            ZCAction bulkAction = zcReport.getBulkAction();
            // A record that fails the criteria of the custom action behind the bulk action cannot
            // be selected, so the tap is dropped.
            if (bulkAction != null && bulkAction.getType() == ZCActionType.CUSTOM_ACTION) {
                ZCAction relatedCustomAction = zcReport.getRelatedCustomActionForAction(bulkAction);
                if (relatedCustomAction != null && relatedCustomAction.isCriteriaSet() && !zcRecord.isRecordSatisfyCriteriaForCustomActionsWithCriteria(relatedCustomAction)) {
                    return;
                }
            }
            // Deselecting restores the summary or white background; selecting applies the bulk
            // highlight. The interface is told the new state so it can adjust its selected count.
            if (zcRecord.isSelected()) {
                if (zcRecord.isOpenedInRecordSummary()) {
                    holder.itemView.setBackgroundColor(summaryRecordSelectionColor);
                    holder.tableCheckBox.setBackgroundColor(summaryRecordSelectionColor);
                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    holder.tableCheckBox.setBackgroundColor(Color.WHITE);
                }
                zcRecord.setSelected(false);
            } else {
                holder.itemView.setBackgroundColor(bulkSelectionColor);
                holder.tableCheckBox.setBackgroundColor(bulkSelectionColor);
                zcRecord.setSelected(true);
            }
            if (zcViewInterface != null) {
                zcViewInterface.updateRecordCountForBulkAction(zcRecord.isSelected());
            }
            holder.tableCheckBox.setChecked(zcRecord.isSelected());
        }
    }

    /**
     * Long press does the same as tap outside bulk mode, except that only the perform-action type
     * runs the first action directly. It does nothing in bulk mode.
     */
    private void performOnLongClickOperations(ZCRecord zcRecord, int positionInTable, int groupPosition, final int actualPosition, ItemViewHolder holder) {
        if(isAggregateDataSectionFooterEnabled()) {
            positionInTable = positionInTable - groupPosition;
        }
        if ((this.zcReport != null) && (!this.zcReport.isBulkActionScreen())) {
            if ((zcRecord.getOnLongPressRecordAction() != null) && (zcRecord.getOnLongPressRecordAction().getRecordActionType() != ZCRecordActionType.DO_NOTHING) && (zcRecord.getOnLongPressRecordAction().getActions().size() > 0)) {
                if (zcRecord.getOnLongPressRecordAction().getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION) {
                    ZCViewUtil.executeAction((Activity) context, zcFragment, ((ZCAction) zcRecord.getOnLongPressRecordAction().getActions().get(0)), zcRecord, positionInTable, groupPosition, actualPosition, null, this.zcReport, false, this.zcViewInterface);
                } else {
                    ZCViewUtil.setMoreActionsDialog((Activity) context, zcFragment, zcRecord.getOnLongPressRecordAction(), zcRecord, 0, positionInTable, groupPosition, actualPosition, null, this.zcReport, false, this.zcViewInterface);
                }
            }
        }
    }

    /**
     * Holds the group title view, set to the normal text style when the holder is created.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        ZCCustomTextView groupbyHeaderTextView;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            groupbyHeaderTextView = (ZCCustomTextView) headerView.findViewById(R.id.groupby_header_title);
            groupbyHeaderTextView.setTextStyle(ZCCustomTextStyle.NORMAL);
        }
    }

    /**
     * viewsList is index-aligned with the combined columns and is filled by the create methods.
     * recordMenuLayout is the per-row menu trigger.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        protected CheckBox tableCheckBox;
        protected ViewSwitcher checkBoxContainer;
        protected List<View> viewsList;
        protected View recordMenuLayout;

        public ItemViewHolder(View itemView, boolean isAggregateView) {
            super(itemView);
            viewsList = new ArrayList<>();
            viewsList.clear();
            tableCheckBox = (CheckBox) itemView.findViewById(R.id.table_report_bulkaction_checkbox);
            checkBoxContainer = (ViewSwitcher) itemView.findViewById(R.id.checkbox_container);
            recordMenuLayout = itemView.findViewById(R.id.tablet_record_menu_view);
            if (isAggregateView) {
                tableCheckBox.setVisibility(View.GONE);
                checkBoxContainer.setVisibility(View.GONE);
                recordMenuLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Clears the selected flag on every record the adapter holds. These are the report's own
     * record objects, so the report's selection is cleared too.
     */
    public void resetRecordSelectedState() {
        if (isGroupByFlow()) {
            for (int i = 0; i < zcGroups.size(); i++) {
                // This local list shadows the field; it is the current group's records.
                List<ZCRecord> zcRecords = zcGroups.get(i).getGroupRecords();
                for (int j = 0; j < zcRecords.size(); j++) {
                    ZCRecord zcRecord = zcRecords.get(j);
                    zcRecord.setSelected(false);
                }
            }
        } else {
            for (int i = 0; i < zcRecords.size(); i++) {
                ZCRecord zcRecord = zcRecords.get(i);
                zcRecord.setSelected(false);
            }
        }
    }

    /**
     * Rebinds one visible row after its selection or data changed. In group-by flow the overall
     * position is worked out from the group and in-group indices. The post runs the rebind on a
     * later UI pass, and a row that is not on screen is skipped.
     */
    public void updateViewPositionToNotitySelection(boolean animate, final int positionInTable, final int groupPosition, final int actualPosition) {
        final int viewHolderPosition;
        if (isGroupByFlow()) {
            viewHolderPosition = getOverAllPositionForGroupByFlow(groupPosition, actualPosition);
        } else {
            viewHolderPosition = positionInTable;
        }
        tableRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder holder = tableRecyclerView.findViewHolderForAdapterPosition(viewHolderPosition);
                if (viewHolderPosition != -1 && holder != null && holder instanceof ItemViewHolder) {
                    if (isGroupByFlow()) {
                        onBindItemViewHolder((ItemViewHolder) holder, viewHolderPosition, groupPosition, actualPosition);
                    } else {
                        onBindNonGroupByItemViewHolder((ItemViewHolder) holder, positionInTable);
                    }
                }
            }
        });
    }

    /**
     * The adapter position is used as the stable id, so ids follow rows and not records.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
