/*
 * Supplies a pinned-header sectioned list with one section per ZCGroup and one row per record in
 * that group. The constructor copies the groups and builds two parallel per-section maps: a
 * selection flag per position and the record shown at that position. setZCGroups replaces the
 * groups, and updateMap rebuilds both maps, keeping a flag only where the same record instance
 * still sits at the same place. Row views wrap either a calendar item or the builder's item
 * layout, and ZCViewUtil fills them. Section headers are styled from the theme depending on
 * whether the report is padded. As a swipe-list helper it has a SwipeMenuGroupAdapter wrap it,
 * unless isFromActions asks for a plain adapter.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.page.ZCHtmlTag;
import com.zoho.creator.framework.model.components.report.ZCGroup;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class MCGroupByArrayAdapter extends SectionedBaseAdapter implements SwipeMenuListViewAdapterHelper {
    /**
     * Outer index is the section, and keys are positions within that group's record list. Every
     * position starts false.
     */
    public List<HashMap<Integer, Boolean>> checked = new ArrayList();
    private ZCFragment containerFrag;
    private Context context;
    private int groupHeaderBGColor;
    private int groupHeaderTextColor;
    private ZCHtmlTag htmlTag;
    private LayoutInflater inflator;
    /**
     * When true, getAdapterType returns NORMAL, so no swipe wrapper is built.
     */
    public boolean isFromActions = false;
    private RecordItemLayoutBuilder layoutBuilder;
    /**
     * Parallel to checked. updateMap compares these stored instances by identity to decide which
     * flags survive.
     */
    public List<HashMap<Integer, ZCRecord>> recVals = new ArrayList();
    /**
     * When true, rows use the calendar item layout and the calendar title binding instead of the
     * record layout.
     */
    private boolean setEventTitleForCalander = false;
    /**
     * When false, reused rows are bound with the last argument of setRecordValuesForViews set to
     * true. New rows always use false.
     */
    private boolean updateListItems = true;
    /**
     * Holds the header view most recently returned by getSectionHeaderView.
     */
    private View v = null;
    private ZCReport zcReport = null;
    private List<ZCGroup> zcGroups = new ArrayList();

    public class ViewHolder {
        public RelativeLayout recordContentContainer;
        public View recordContentView;

        public ViewHolder() {
        }
    }

    public MCGroupByArrayAdapter(Context context, ZCFragment frag, List<ZCGroup> zcGroups, ZCReport zcReport, RecordItemLayoutBuilder layoutBuilder) {
        this.context = context;
        // A copy is kept, so later changes to the caller's list do not alter sections until
        // setZCGroups is called.
        this.zcGroups = new ArrayList(zcGroups);
        this.zcReport = zcReport;
        zcReport.getRows();
        containerFrag = frag;
        this.layoutBuilder = layoutBuilder;
        // htmlTag has not been assigned yet at this point, so the theme header color is used.
        // setHtmlTag can override it later.
        if (htmlTag == null || htmlTag.getReportGroupHeaderTextcolor() == -1) {
            groupHeaderTextColor = Color.parseColor(ZCTheme.INSTANCE.getRecordListingGroupHeaderTextColor());
        } else {
            groupHeaderTextColor = htmlTag.getReportGroupHeaderTextcolor();
        }
        // Padded reports use the listing background color for the header; other reports use the
        // card background color.
        if (zcReport == null || !zcReport.isPadding()) {
            groupHeaderBGColor = Color.parseColor(ZCTheme.INSTANCE.getRecordListingCardBackgroundColor());
        } else {
            groupHeaderBGColor = Color.parseColor(ZCTheme.INSTANCE.getRecordListingBackgroundColor());
        }
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay();
        inflator = (LayoutInflater) context.getSystemService("layout_inflater");
        // For example, groups holding 3 and 2 records give checked = [{0,1,2 → false}, {0,1 →
        // false}], and recVals maps the same keys to the records.
        for (int i = 0; i < this.zcGroups.size(); i++) {
            int j;
            HashMap<Integer, Boolean> map = new HashMap();
            HashMap<Integer, ZCRecord> recMap = new HashMap();
            List<ZCRecord> zcRecords = ((ZCGroup) zcGroups.get(i)).getGroupRecords();
            for (j = 0; j < zcRecords.size(); j++) {
                map.put(Integer.valueOf(j), Boolean.valueOf(false));
                recMap.put(Integer.valueOf(j), (ZCRecord) zcRecords.get(j));
            }
            checked.add(map);
            recVals.add(recMap);
        }
        float dpscale = context.getResources().getDisplayMetrics().density;
        int borderTopPadding = (int) (((float) ZCTheme.INSTANCE.getRecordListingGroupHeaderTopPadding()) * dpscale);
        int borderBottomPadding = (int) (((float) ZCTheme.INSTANCE.getRecordListingGroupHeaderBottomPadding()) * dpscale);
    }

    public void setHtmlTag(ZCHtmlTag htmlTag) {
        this.htmlTag = htmlTag;
        if (htmlTag == null || htmlTag.getReportGroupHeaderTextcolor() == -1) {
            groupHeaderTextColor = Color.parseColor(ZCTheme.INSTANCE.getRecordListingGroupHeaderTextColor());
        } else {
            groupHeaderTextColor = htmlTag.getReportGroupHeaderTextcolor();
        }
    }

    /**
     * Places the content view at child index 0, full width and wrapping its height, to the right
     * of the left panel (rule 1 is RIGHT_OF) and vertically centered (rule 15 is CENTER_VERTICAL).
     * It does nothing if any part is missing.
     */
    private void addContentViewToContainer(ViewHolder holder) {
        if (holder != null && holder.recordContentView != null && holder.recordContentContainer != null) {
            holder.recordContentView.setId(R.id.content_layout);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(1, R.id.leftpanel_layout);
            params.addRule(15);
            holder.recordContentContainer.addView(holder.recordContentView, 0, params);
        }
    }

    public Object getItem(int section, int position) {
        return ((ZCGroup) zcGroups.get(section)).getGroupRecords().get(position);
    }

    /**
     * Every item reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int section, int position) {
        return 0;
    }

    public int getSectionCount() {
        return zcGroups.size();
    }

    public int getCountForSection(int section) {
        return ((ZCGroup) zcGroups.get(section)).getGroupRecords().size();
    }

    /**
     * A new row inflates the container, attaches the content view and caches the holder under
     * holder_id. A recycled row reads the holder back from that tag, so the tag must be set before
     * any reuse.
     */
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        boolean isNewView = false;
        ZCRecord record = (ZCRecord) ((ZCGroup) zcGroups.get(section)).getGroupRecords().get(position);
        long startTime = System.currentTimeMillis();
        View v = convertView;
        if (v == null) {
            isNewView = true;
            viewHolder = new ViewHolder();
            v = inflator.inflate(R.layout.recordlisting_itemview_layout, null);
            viewHolder.recordContentContainer = (RelativeLayout) v;
            viewHolder.recordContentView = null;
            if (setEventTitleForCalander) {
                viewHolder.recordContentView = inflator.inflate(R.layout.calender_list_view_item, null);
                ZCBaseUtil.setBackgroundDrawable(viewHolder.recordContentView, context.getResources().getDrawable(R.drawable.listview_selector_zml));
                addContentViewToContainer(viewHolder);
            } else {
                viewHolder.recordContentView = this.layoutBuilder.getItemLayout();
                addContentViewToContainer(viewHolder);
                // -1 is Color.WHITE.
                viewHolder.recordContentContainer.setBackgroundColor(-1);
            }
            v.setTag(R.id.holder_id, viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag(R.id.holder_id);
        }
        // Calendar mode always uses the calendar binding. Otherwise the last flag is true only for
        // a recycled row while updateListItems is false.
        if (v != null) {
            if (setEventTitleForCalander) {
                ZCViewUtil.setEventTitleForCalendarRecordListing(viewHolder.recordContentView, record, context, false);
            } else if (isNewView || updateListItems) {
                ZCViewUtil.setRecordValuesForViews(viewHolder.recordContentView, record, context, containerFrag, null, false, zcReport);
            } else {
                ZCViewUtil.setRecordValuesForViews(viewHolder.recordContentView, record, context, containerFrag, null, true, zcReport);
            }
        }
        return v;
    }

    /**
     * Reuses convertView when given. A new header takes the parent's layout direction and spans
     * the full width.
     */
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        this.v = convertView;
        if (this.v == null) {
            this.v = inflator.inflate(R.layout.list_header_groupby, null);
            this.v.setLayoutDirection(parent.getLayoutDirection());
            this.v.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        } else {
            this.v = convertView;
        }
        // With no groups, the header is returned without a title or styling.
        if (zcGroups.size() == 0) {
            return this.v;
        }
        String text = ZCViewUtil.getTitle(zcReport, zcGroups, section, context, true);
        ZCCustomTextView title = (ZCCustomTextView) this.v.findViewById(R.id.list_header_title_grpby);
        title.setTextStyle(ZCCustomTextStyle.NORMAL);
        // The title is HTML rendered on one line, and overflow is cut with an ellipsis at the end.
        title.setText(Html.fromHtml(text));
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Padded reports color only the title and pad it 12/17/12/2 dp. Otherwise the view and the
        // title share the list header color, with 15/4/12/6 dp padding.
        if (zcReport.isPadding()) {
            title.setBackgroundColor(groupHeaderBGColor);
            title.setPadding(ZCBaseUtil.dp2px(12, context), ZCBaseUtil.dp2px(17, context), ZCBaseUtil.dp2px(12, context), ZCBaseUtil.dp2px(2, context));
        } else {
            this.v.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordlistingGroubyHeaderBackgroundColorForList()));
            title.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordlistingGroubyHeaderBackgroundColorForList()));
            title.setPadding(ZCBaseUtil.dp2px(15, context), ZCBaseUtil.dp2px(4, context), ZCBaseUtil.dp2px(12, context), ZCBaseUtil.dp2px(6, context));
        }
        title.setTextColor(groupHeaderTextColor);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the theme size is in scaled pixels.
        title.setTextSize(2, (float) ZCTheme.INSTANCE.getRecordListingGroupHeaderTextSize());
        return this.v;
    }

    /**
     * Rebuilds the maps for the current groups, keeping the flag at each section and position
     * that still holds the same record; other positions start unchecked with the current record.
     */
    public void updateMap() {
        // Snapshots of the outer lists are taken because both lists are cleared next. The inner
        // maps survive through these copies.
        List<HashMap<Integer, Boolean>> oldCheckedList = new ArrayList(this.checked);
        List<HashMap<Integer, ZCRecord>> oldHashMaps = new ArrayList(this.recVals);
        this.checked.clear();
        this.recVals.clear();
        for (int i = 0; i < this.zcGroups.size(); i++) {
            int j;
            HashMap<Integer, Boolean> map = new HashMap();
            HashMap<Integer, ZCRecord> recMap = new HashMap();
            List<ZCRecord> zcRecords = ((ZCGroup) this.zcGroups.get(i)).getGroupRecords();
            for (j = 0; j < zcRecords.size(); j++) {
                // For example, if old section 0 had record A at position 0 flagged true and A is
                // still first, the flag stays true. If another record, or an equal but different
                // instance, now sits there, the flag resets to false. Sections beyond the old
                // count always start false.
                if (i < oldCheckedList.size()) {
                    if (oldCheckedList.get(i).containsKey(Integer.valueOf(j)) && i < oldHashMaps.size() && oldHashMaps.get(i).get(Integer.valueOf(j)) == zcRecords.get(j)) {
                        map.put(Integer.valueOf(j), oldCheckedList.get(i).get(Integer.valueOf(j)));
                        // The same record is still at this position, so its flag is kept.
                        recMap.put(Integer.valueOf(j), (ZCRecord) zcRecords.get(j));
                    } else {
                        map.put(Integer.valueOf(j), Boolean.valueOf(false));
                        recMap.put(Integer.valueOf(j), (ZCRecord) zcRecords.get(j));
                    }
                } else {
                    map.put(Integer.valueOf(j), Boolean.valueOf(false));
                    recMap.put(Integer.valueOf(j), (ZCRecord) zcRecords.get(j));
                }
            }
            this.checked.add(map);
            this.recVals.add(recMap);
        }
    }

    /**
     * The maps are rebuilt before notifyDataSetChanged, so redrawn rows see maps that match the
     * new groups.
     */
    public void setZCGroups(List<ZCGroup> zcGroups) {
        this.zcGroups = new ArrayList(zcGroups);
        updateMap();
        notifyDataSetChanged();
    }

    /**
     * Does not notify the list. The new value applies to the next rows that are bound.
     */
    public void setUpdateListItems(boolean updateListItems) {
        this.updateListItems = updateListItems;
    }

    public AdapterType getAdapterType() {
        if (this.isFromActions) {
            return AdapterType.NORMAL;
        }
        return AdapterType.CUSTOM_SWIPE_ADAPTER;
    }

    /**
     * The listAdapter argument is cast to this class to read its fragment, so it must be an
     * MCGroupByArrayAdapter or a ClassCastException follows.
     */
    public SwipeMenuListCustomBaseAdapter getCustomAdapter(Context context, ListAdapter listAdapter, ZCReport zcReport, ZCViewInterface zcViewInterface) {
        ZCFragment zcFragment = ((MCGroupByArrayAdapter) listAdapter).getContainerFragment();
        return new SwipeMenuGroupAdapter(context, zcFragment, listAdapter, zcReport, zcViewInterface);
    }

    public boolean isSetDividerDuringSetAdapter() {
        return false;
    }

    public boolean isSetDividerToNullDuringSetAdapter() {
        return true;
    }

    public boolean isKeepMenuOpenAfterPerformingSwipeAction() {
        return false;
    }

    /**
     * The list view instance is ignored.
     */
    public void setSwipeMenuListViewInstance(SwipeMenuListView instance) {
    }

    public ZCFragment getContainerFragment() {
        return containerFrag;
    }
}
