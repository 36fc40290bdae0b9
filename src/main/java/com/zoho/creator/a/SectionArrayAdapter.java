/*
 * Adapter for the pinned-header list that shows one header per section and one row per component.
 * sectionMap maps a section index into zcSections to the components listed under it. keySet holds
 * the map's keys in ascending order, so adapter section n reads sectionMap and zcSections at
 * keySet.get(n). Both setters rebuild keySet from the current map and notify the list, and the
 * card flag set in the constructor fixes the row layout.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.report.ZCReport;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.SwipeMenuListCustomBaseAdapter;
import com.zoho.creator.ui.report.base.SwipeMenuListViewAdapterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class SectionArrayAdapter extends SectionedBaseAdapter implements SwipeMenuListViewAdapterHelper {
    private Context context;
    private HashMap<Integer, List<ZCComponent>> sectionMap = new HashMap<Integer, List<ZCComponent>>();
    private LayoutInflater inflator;
    /**
     * Maps an adapter section position to the original section index. With map keys 0 and 2,
     * section 1 resolves to index 2 for both its header title and its rows.
     */
    private List<Integer> keySet = new ArrayList<Integer>();
    private List<ZCSection> zcSections;
    private boolean isCardLayout = false;

    public SectionArrayAdapter(Context context, List<ZCSection> sections, HashMap<Integer, List<ZCComponent>> map, boolean isCardLayout) {
        this.context = context;
        this.zcSections = sections;
        this.sectionMap = map;
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TreeSet<Integer> sortedSet = new TreeSet<Integer>(sectionMap.keySet());
        // keySet has to exist before the list asks for rows, since getCountForSection and both
        // view methods index through it.
        createKeySet();
        this.isCardLayout = isCardLayout;
    }

    public void setSectionMap(HashMap<Integer, List<ZCComponent>> sectionMap) {
        this.sectionMap = sectionMap;
        // The list is cleared first because createKeySet appends to it. Without the clear, keys
        // would repeat and section positions would shift.
        keySet.clear();
        createKeySet();
        notifyDataSetChanged();
    }

    public void setZcSectionsList(List<ZCSection> sectionList) {
        this.zcSections = sectionList;
        // Keys are rebuilt from the current map, not from the new list. When the list and the map
        // change together, calling setSectionMap after this gives the final keys.
        keySet.clear();
        createKeySet();
        notifyDataSetChanged();
    }

    // Section keys in ascending order
    private void createKeySet() {
        // A HashMap does not keep its keys sorted, so they pass through a TreeSet to keep sections
        // in their original order.
        for (Integer i : new TreeSet<Integer>(sectionMap.keySet())) {
            keySet.add(i);
        }
    }

    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        // Counts only the sections present in the map, so sections dropped by a search are left
        // out.
        return sectionMap.size();
    }

    @Override
    public int getCountForSection(int section) {
        return sectionMap.get(keySet.get(section)).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ZCComponent obByteArray = null;

        ZCCustomTextView sectionIcon = null;
        View view;
        // A recycled row is reused as is. The card flag is fixed for the adapter, so that row was
        // inflated from the same layout.
        if (convertView == null) {
            if (isCardLayout) {
                view = inflator.inflate(R.layout.column_card_components_layout_old, parent, false);
                sectionIcon = (ZCCustomTextView) view.findViewById(R.id.sectionIcon);
            } else {
                view = inflator.inflate(R.layout.section_item_layout_old, parent, false);
                sectionIcon = (ZCCustomTextView) view.findViewById(R.id.sectionIcon);
            }
        } else {
            view = convertView;
            sectionIcon = (ZCCustomTextView) view.findViewById(R.id.sectionIcon);
        }


        obByteArray = sectionMap.get(keySet.get(section)).get(position);
        final ZCComponentType type = obByteArray.getType();
        ApplicationDashBoardActivity.setSectionOrComponentIconInTextView(context, obByteArray, sectionIcon);
        // Settings rows show a fixed string resource and global search rows an empty label; all
        // other rows show the component name.
        if (type.equals(ZCComponentType.SETTINGS)) {
            ((ZCCustomTextView) view.findViewById(R.id.componentNameTextview)).setText(R.string.ui_label_settings);
        } else if (type.equals(ZCComponentType.GLOBAL_SEARCH)) {
            ((ZCCustomTextView) view.findViewById(R.id.componentNameTextview)).setText("");

        } else {
            ((ZCCustomTextView) view.findViewById(R.id.componentNameTextview)).setText(obByteArray.getComponentName());
        }

        if (isCardLayout) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.componentContainer);
            // setElevation exists only from API 21, so older versions get a drawable background
            // instead of the elevation of 8.
            if (Build.VERSION.SDK_INT >= 21) {
                linearLayout.setElevation(8);
            } else {
                linearLayout.setBackground(context.getResources().getDrawable(R.drawable.android_form_layout_bg_without_shadow));
            }

        }

        return view;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

        // Layout direction and the semi-bold style are set once, when the header is inflated; the
        // title is set on every bind.
        if (convertView == null) {

            View view = inflator.inflate(R.layout.section_header_app_layout_old, parent, false);

            convertView = view;
            convertView.setLayoutDirection(parent.getLayoutDirection());

            ZCCustomTextView sectionHeaderTitle = (ZCCustomTextView) convertView.findViewById(R.id.list_header_title_sectionlist);
            sectionHeaderTitle.setTextStyle(ZCCustomTextStyle.SEMI_BOLD);

        }

        // The key, not the adapter position, indexes zcSections, so headers still match their rows
        // after a search drops sections.
        final ZCSection sectionItem = zcSections.get(keySet.get(section));

        ((ZCCustomTextView) convertView.findViewById(R.id.list_header_title_sectionlist)).setText(sectionItem.getSectionName());

        return convertView;
    }

    /**
     * Fixed answers for the swipe-menu helper: a normal adapter type, no custom adapter, no
     * swipe-menu instance kept, header clicks not dispatched, and the divider set to null rather
     * than set during setAdapter.
     */
    @Override
    public AdapterType getAdapterType() {
        return AdapterType.NORMAL;
    }

    @Override
    public SwipeMenuListCustomBaseAdapter getCustomAdapter(Context parent, ListAdapter adapter, ZCReport report, ZCViewInterface swipMenuAdapterInterface) {
        return null;
    }

    @Override
    public void setSwipeMenuListViewInstance(SwipeMenuListView swipeMenuListViewInstance) {

    }

    @Override
    public boolean isKeepMenuOpenAfterPerformingSwipeAction() {
        return false;
    }

    @Override
    public boolean isSetDividerDuringSetAdapter() {
        return false;
    }

    @Override
    public boolean isPreventHeaderClickDispatch() {
        return true;
    }

    @Override
    public boolean isSetDividerToNullDuringSetAdapter() {
        return true;
    }
}
