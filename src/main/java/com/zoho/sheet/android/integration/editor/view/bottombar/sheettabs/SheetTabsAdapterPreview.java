/*
 * Binds sheet properties to tab views in a RecyclerView and keeps one tab styled as selected,
 * matched against activeSheetId. changeStyle is the styling path for bind and selection; when it
 * selects a tab it records the tab's holder, position and sheet id. setTabSelected uses that
 * record to unstyle the old tab, and the drag helper reads the position back. The list is held by
 * reference and may be reordered in place by the drag helper. The constructor loads static
 * elevations that the drag helper also uses.
 */
package com.zoho.sheet.android.integration.editor.view.bottombar.sheettabs;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.List;

public class SheetTabsAdapterPreview extends RecyclerView.Adapter<SheetTabsAdapterPreview.SheetTabViewHolder> {


    /**
     * Held by reference, not copied; SheetTabDragHelperPreview swaps its entries in place during
     * drags.
     */
    List<SheetPropertiesPreview> sheetlist;
    RecyclerView recyclerView;
    /**
     * Holder last styled as selected by changeStyle, with currTabPos as its position; currTabPos
     * stays -1 until some tab is selected.
     */
    SheetTabViewHolder currentlySelectedTab;
    /**
     * Static, so these are set by whichever adapter was constructed last and are read by
     * SheetTabDragHelperPreview for resting and hovered tab elevations.
     */
    public static float activeSheetTabElevation;
    public static float hoveredSheetTabElevation;

    int currTabPos = -1;
    int unselectedTabBgColor;
    int unselectedTabTextColor;
    int selectedTabTextColor;
    int unselectedTabLockedIconColor;
    /**
     * Pixel width by which the selected tab is pulled toward its start side, through a negative
     * start margin, so that it overlaps its neighbour.
     */
    float activeTabExtendedMargin;

    String resourceId;
    /**
     * Sheet id drawn as selected on bind; null until updateList or a selection sets it.
     */
    String activeSheetId;

    public SheetTabsAdapterPreview(String resourceId, ViewControllerPreview viewController, RecyclerView recyclerView, ArrayList<SheetPropertiesPreview> sheetlist) {
        this.sheetlist = sheetlist;
        this.resourceId = resourceId;
        this.recyclerView = recyclerView;
        activeSheetTabElevation = recyclerView.getContext().getResources().getDimension(R.dimen.active_sheet_tab_elevation);
        unselectedTabBgColor = ContextCompat.getColor(recyclerView.getContext(), R.color.sheet_tabs_background);
        selectedTabTextColor = ContextCompat.getColor(recyclerView.getContext(), R.color.selected_tab_text_color);
        unselectedTabTextColor = ContextCompat.getColor(recyclerView.getContext(), R.color.unselected_tab_text_color);
        unselectedTabLockedIconColor = ContextCompat.getColor(recyclerView.getContext(), R.color.unselected_tab_locked_icon_color);
        activeTabExtendedMargin = recyclerView.getContext().getResources().getDimension(R.dimen.sheet_tab_border_width);
        hoveredSheetTabElevation = recyclerView.getContext().getResources().getDimension(R.dimen.hovered_sheet_tab_elevation);
    }

    public void updateList(List<SheetPropertiesPreview> list) {

        try {
            // The active sheet is read before the list is replaced; if the workbook lookup throws,
            // the old list and views stay as they were.
            activeSheetId = ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheetId();
            ZSLoggerPreview.LOGD(SheetTabsAdapterPreview.class.getSimpleName(), "updateList " + list.size());
            this.sheetlist = list;
            notifyDataSetChanged();
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }

    }

    public List<SheetPropertiesPreview> getSheetlist() {
        return sheetlist;
    }

    @Override
    public int getItemCount() {
        return sheetlist.size();
    }

    @NonNull
    @Override
    public SheetTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View sheetTabView = layoutInflater.inflate(R.layout.zs_sheet_tab_item, parent, false);
        return new SheetTabViewHolder(sheetTabView);
    }

    @Override
    public void onBindViewHolder(@NonNull final SheetTabViewHolder holder, int position) {

        SheetPropertiesPreview currentItem = sheetlist.get(position);
        String sheetname = currentItem.getSheetName();
        ZSLoggerPreview.LOGD(SheetTabsAdapterPreview.class.getSimpleName(), "onBindViewHolder " + sheetname + "  " + currentItem.isHiddenSheet());
        holder.title.setText(sheetname);
        // A tab is drawn selected when its sheet id equals activeSheetId, so a null activeSheetId
        // leaves every tab unselected.
        changeStyle(holder, currentItem.getSheetId().equals(activeSheetId), position);
    }

    public void setTabSelected(SheetTabViewHolder tab, boolean isSelected) {
        // The position comes from the holder's view in the RecyclerView, not from searching the
        // sheet list.
        setTabSelected(tab, recyclerView.getChildAdapterPosition(tab.itemView), isSelected);
    }

    public void setTabSelected(SheetTabViewHolder tab, int newTabPos, boolean isSelected) {
        ZSLoggerPreview.LOGD(SheetTabsPreview.class.getSimpleName(), "setTabSelected ");
        // Unstyles the previously selected tab first, except when its recorded position equals the
        // list size, so that only the new tab ends up styled as selected.
        if (currentlySelectedTab != null) {
            if (currTabPos != sheetlist.size()) {
                changeStyle(currentlySelectedTab, false, currTabPos);
            }
        }
        if (isSelected) {
            activeSheetId = sheetlist.get(newTabPos).getSheetId();
        }
        changeStyle(tab, isSelected, newTabPos);
        ZSLoggerPreview.LOGD(SheetTabsPreview.class.getSimpleName(), "setTabSelected over");
    }

    public int getLastSelectedTabPosition() {
        // Returns -1 until some tab has been styled as selected.
        return currTabPos;
    }

    /**
     * Finds the first tab whose sheet id matches; if there is no match, nothing changes.
     */
    public void setAsLocked(String sheetId, boolean locked) {
        int index = 0;
        for (SheetPropertiesPreview properties : getSheetlist()) {
            if (properties.getSheetId().equals(sheetId)) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Visible tabs get the lock icon toggled directly. Off-screen tabs are marked
                // changed, so the next bind restyles them through changeStyle, which reads the
                // lock state from the workbook.
                if (index >= llm.findFirstVisibleItemPosition() && index <= llm.findLastVisibleItemPosition()) {
                    SheetTabViewHolder holder = (SheetTabViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
                    holder.ivLocked.setVisibility(locked ? View.VISIBLE : View.GONE);
                } else {
                    notifyItemChanged(index);
                }
                break;
            }
            index++;
        }
    }

    /**
     * Applies the selected or unselected look to a holder for the sheet at pos, reading the lock
     * state from the workbook and the tab colour from the sheet properties.
     */
    private void changeStyle(SheetTabViewHolder tab, boolean isSelected, int pos) {
        // Any failure, such as a missing workbook or a colour string that cannot be parsed, is
        // caught and printed, leaving the tab partly styled.
        try {
            boolean islocked = ZSheetContainerPreview.getWorkbook(resourceId).isLocked(sheetlist.get(pos).getSheetId());
            String tabcolor = sheetlist.get(pos).getTabcolor();
            ZSLoggerPreview.LOGD(SheetTabsAdapterPreview.class.getSimpleName(), "changeStyle " + pos + " " + isSelected + " isLocked " + islocked + " tabcolor " + tabcolor + "  ");
            int scale = 0;
            if (isSelected) {
                tab.background.setBackgroundColor(Color.WHITE);
                // A sheet with a tab colour shows it in the colour strip; otherwise the strip
                // blends into the tab background.
                if (tabcolor != null && !tabcolor.isEmpty())
                    tab.selectedTabColor.setBackgroundColor(GridUtilsPreview.parseColor(tabcolor));
                else tab.selectedTabColor.setBackgroundColor(Color.WHITE);
                // The cast truncates: a width of 3.7 px becomes 3 and is applied below as a start
                // margin of -3.
                scale = (int) activeTabExtendedMargin;
                tab.background.setElevation(activeSheetTabElevation);
                tab.title.setTypeface(SpreadsheetHolderPreview.getInstance().getFont("Roboto-Medium"));
                tab.title.setTextColor(selectedTabTextColor);
                tab.divider.setVisibility(View.GONE);
                if (islocked)
                    tab.ivLocked.setVisibility(View.VISIBLE);
                else tab.ivLocked.setVisibility(View.GONE);
                // These three fields let setTabSelected find and unstyle this tab later, and
                // currTabPos is what getLastSelectedTabPosition returns.
                currTabPos = pos;
                currentlySelectedTab = tab;
                activeSheetId = sheetlist.get(pos).getSheetId();
            } else {
                tab.background.setBackgroundColor(unselectedTabBgColor);
                if (tabcolor != null && !tabcolor.isEmpty())
                    tab.selectedTabColor.setBackgroundColor(GridUtilsPreview.parseColor(tabcolor));
                else tab.selectedTabColor.setBackgroundColor(unselectedTabBgColor);
                tab.background.setElevation(0);
                tab.divider.setVisibility(View.VISIBLE);
                tab.title.setTypeface(SpreadsheetHolderPreview.getInstance().getFont("Roboto-Regular"));
                tab.title.setTextColor(unselectedTabTextColor);
                if (islocked)
                    tab.ivLocked.setVisibility(View.VISIBLE);
                else tab.ivLocked.setVisibility(View.GONE);
            }

            // Unselected tabs keep scale at 0, so this also removes any overlap left on a recycled
            // holder from an earlier selected binding.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) tab.itemView.getLayoutParams();
            params.setMarginStart(-scale);
            tab.itemView.setLayoutParams(params);
            // The title EditText is disabled in both states.
            tab.title.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Caches the child views of one inflated zs_sheet_tab_item so that styling does not look them
     * up again.
     */
    public static class SheetTabViewHolder extends RecyclerView.ViewHolder {

        View container;
        EditText title;
        ImageView ivLocked;
        View background;
        View divider;
        View selectedTabColor;

        public SheetTabViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.sheet_tab_selector);
            ivLocked = itemView.findViewById(R.id.iv_locked);
            background = itemView.findViewById(R.id.sheet_tab);
            divider = itemView.findViewById(R.id.sheet_tab_divider);
            title = itemView.findViewById(R.id.sheet_tab_title);
            selectedTabColor = itemView.findViewById(R.id.selected_sheet_tab_color_view);
        }

    }



}
