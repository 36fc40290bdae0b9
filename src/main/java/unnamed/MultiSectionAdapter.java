/*
 * Lays out a list of section entries as a RecyclerView grid of three-item rows. getItemCount walks
 * sourceItems once. It groups each run of consecutive ComponentSectionEntry items into a
 * BoundedItemList and turns each ParcelableRecord into a HiddenSectionItemInfo with an extra
 * header row, recording each group's start position and row count in sectionInfos. findItemInfo
 * maps an adapter position back to its group. getItemViewType and onBindViewHolder use that group
 * to choose a header (type 1) or a row (type 2) and to pick the items a row shows.
 * onCreateViewHolder builds both layouts in code.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;

public final class MultiSectionAdapter extends BaseRecyclerAdapter {
    /**
     * Carries the activity and toolbar options used while binding, plus the holder of the bottom
     * sheet whose presenter decides cell highlighting.
     */
    public final SectionBindingContext itemBinder;
    /**
     * One entry per group in adapter order, each with its start position and row count; filled
     * only by getItemCount.
     */
    public final ArrayList sectionInfos;
    /**
     * A copy of the caller's list, so later changes to that list do not change the counted layout.
     */
    public final ArrayList sourceItems;

    /**
     * Cached total row count; -1 means not computed yet. Nothing here resets it, so the layout is
     * computed once per adapter.
     */
    public int itemCount;
    /**
     * onBindViewHolder and the row layout's weight sum use a literal 3, so rows only line up while
     * this stays 3.
     */
    public final int columnCount = 3;

    public MultiSectionAdapter(ZCBaseActivity zCBaseActivity, SectionListViewModel sectionListViewModel, ToolbarOptions toolbarOptions, ArrayList arrayList, DbMigrationHolder dbMigrationHolder) {
        sectionListViewModel.getClass();
        arrayList.getClass();
        this.sourceItems = new ArrayList(arrayList);
        this.itemCount = -1;
        new LinkedHashMap();
        this.sectionInfos = new ArrayList();
        this.itemBinder = new SectionBindingContext(zCBaseActivity, toolbarOptions, dbMigrationHolder);
    }

    @Override
    public final int getItemCount() {
        int i;
        if (this.itemCount == -1) {
            ArrayList arrayList = this.sourceItems;
            ListIterator listIterator = arrayList.listIterator();
            int i2 = 0;
            while (listIterator.hasNext()) {
                SectionEntry sectionEntry = (SectionEntry) listIterator.next();
                // A run of consecutive component entries becomes one group; the inner loop
                // consumes the rest of the run.
                if (sectionEntry instanceof ComponentSectionEntry) {
                    ArrayList mutableListOf = ListUtils4.mutableListOf(new SectionEntry[]{sectionEntry});
                    while (listIterator.hasNext()) {
                        SectionEntry sectionEntry2 = (SectionEntry) listIterator.next();
                        if (!(sectionEntry2 instanceof ComponentSectionEntry)) {
                            // Step back so the outer loop handles the non-component entry
                            listIterator.previous();
                            break;
                        }
                        mutableListOf.add(sectionEntry2);
                    }
                    int i3 = this.columnCount;
                    // Ceiling division: 4 components over 3 columns gives (4+3-1)/3 = 2 rows.
                    i = ((mutableListOf.size() + i3) - 1) / i3;
                    this.sectionInfos.add(new BoundedItemList(mutableListOf, i2, i));
                } else {
                    if (!(sectionEntry instanceof ParcelableRecord)) {
                        // Entries of other types get no group and no rows, and continue also skips
                        // the position advance below.
                        continue;
                    }
                    ParcelableRecord parcelableRecord = (ParcelableRecord) sectionEntry;
                    int size = parcelableRecord.items.size();
                    int i4 = this.columnCount;
                    // One header row plus the item rows: a record with 5 items takes 2 + 1 = 3
                    // rows, and one with 0 items takes only its header row.
                    i = (((size + i4) - 1) / i4) + 1;
                    this.sectionInfos.add(new HiddenSectionItemInfo(parcelableRecord, i2, i));
                }
                // Example: [C, C, C, C, record of 5, C] yields groups starting at 0 (2 rows), 2 (3
                // rows) and 5 (1 row), for a total of 6.
                i2 += i;
            }
            this.itemCount = i2;
        }
        return this.itemCount;
    }

    @Override
    public final int getItemViewType(int i) {
        SectionItemInfo findItemInfo = findItemInfo(i);
        boolean z = findItemInfo.hasHeader;
        int i2 = findItemInfo.start;
        // Type 1 goes only to the first position of a group that has a header; every other
        // position is a row of type 2.
        return (i != i2 || !z) ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        viewHolder.getClass();
        SectionItemInfo findItemInfo = findItemInfo(i);
        // i2 is the position of the group's first item row, one past the header when there is one.
        int i2 = findItemInfo.start + (findItemInfo.hasHeader ? 1 : 0);
        // i3 is the 1-based row number within the group, or 0 for the header. In a header group
        // starting at 2, position 2 gives 0 and position 4 gives 2.
        int i3 = (findItemInfo.start != i || !findItemInfo.hasHeader) ? ((i - i2) + 1) : 0;
        SectionBindingContext sectionBindingContext = this.itemBinder;
        sectionBindingContext.getClass();
        ToolbarOptions toolbarOptions = sectionBindingContext.toolbarOptions;
        ZCBaseActivity zCBaseActivity = sectionBindingContext.activity;
        if (viewHolder instanceof SectionHeaderHolder) {
            // Only groups built from a ParcelableRecord supply a title; any other group type is
            // logged and left unbound.
            if (findItemInfo instanceof HiddenSectionItemInfo) {
                ParcelableRecord parcelableRecord = ((HiddenSectionItemInfo) findItemInfo).entry;
                SectionHeaderHolder sectionHeaderHolder = (SectionHeaderHolder) viewHolder;
                sectionHeaderHolder.titleView.setText(parcelableRecord.title);
                return;
            }
            Logger8.log(StringFormatter.formatClass(findItemInfo.getClass(), "Unknown item info type: "));
            return;
        }
        if (viewHolder instanceof ComponentRowHolder) {
            ComponentRowHolder componentRowHolder = (ComponentRowHolder) viewHolder;
            MoreComponentsBottomSheet moreComponentsBottomSheet = (MoreComponentsBottomSheet) sectionBindingContext.sheetHolder.sheet;
            ViewGroup viewGroup = componentRowHolder.rowContainer;
            int childCount = viewGroup.getChildCount();
            // Every child of the row is set to GONE first, so children not fetched through getCell
            // in this pass stay hidden, also after an early return.
            for (int i4 = 0; i4 < childCount; i4++) {
                viewGroup.getChildAt(i4).setVisibility(8);
            }
            boolean z = findItemInfo instanceof BoundedItemList;
            if (z) {
                // Row i3 shows items from (i3-1)*3 up to but excluding min(size, i3*3): row 2 of a
                // 4-item group shows only index 3.
                int i5 = (i3 - 1) * 3;
                BoundedItemList boundedItemList = (BoundedItemList) findItemInfo;
                ArrayList arrayList = boundedItemList.items;
                int min = Math.min(arrayList.size(), i3 * 3);
                while (i5 < min) {
                    SectionEntry sectionEntry = (SectionEntry) arrayList.get(i5);
                    if (sectionEntry instanceof ComponentSectionEntry) {
                        // getCell receives the item's index within the whole group, not its
                        // column.
                        ThemeComponentViewHolder cell = componentRowHolder.getCell(i5);
                        ChannelConfig channelConfig = ((ComponentSectionEntry) sectionEntry).channel;
                        if (channelConfig instanceof AccountInfo2) {
                            AccountInfo2 accountInfo2 = (AccountInfo2) channelConfig;
                            TextView textView = cell.nameView;
                            String str = accountInfo2.title;
                            textView.setText(str);
                            ZCCustomTextView zCCustomTextView = cell.iconView;
                            zCCustomTextView.getClass();
                            ComponentStyler.style(zCBaseActivity, toolbarOptions, accountInfo2, zCCustomTextView, null);
                            ComponentExtras componentExtras = moreComponentsBottomSheet.bottomBarState;
                            componentExtras.getClass();
                            // The cell is highlighted when the bottom bar presenter's selector
                            // reports this entry as selected.
                            boolean isSelected = ((DashboardBottomBarPresenter) componentExtras.presenter).selector.isSelected(accountInfo2, false);
                            View view = cell.root;
                            cell.applyHighlight(isSelected);
                            // Clicks go through ActionClickListener7 with kind 3 here; the record
                            // path below uses kind 4 and passes the AccountInfo2.
                            view.setOnClickListener(new ActionClickListener7(3, sectionBindingContext, channelConfig));
                            i5++;
                        } else {
                            Logger8.log("Design components are not supported.");
                            // An unsupported channel stops binding the rest of the row, leaving
                            // its later cells hidden.
                            return;
                        }
                    } else {
                        Logger8.log("Only SpaceMappedComponentSection is supported in MultiSectionItemInfo.");
                        return;
                    }
                }
                return;
            }
            if (findItemInfo instanceof HiddenSectionItemInfo) {
                ArrayList arrayList2 = ((HiddenSectionItemInfo) findItemInfo).entry.items;
                int min2 = Math.min(arrayList2.size(), i3 * 3);
                for (int i6 = (i3 - 1) * 3; i6 < min2; i6++) {
                    // Record items are cast straight to ChannelConfig, while the grouped path
                    // unwraps each ComponentSectionEntry.
                    ChannelConfig channelConfig2 = (ChannelConfig) arrayList2.get(i6);
                    ThemeComponentViewHolder cell2 = componentRowHolder.getCell(i6);
                    if (channelConfig2 instanceof AccountInfo2) {
                        AccountInfo2 accountInfo22 = (AccountInfo2) channelConfig2;
                        TextView textView2 = cell2.nameView;
                        String str2 = accountInfo22.title;
                        textView2.setText(str2);
                        ZCCustomTextView zCCustomTextView2 = cell2.iconView;
                        zCCustomTextView2.getClass();
                        ComponentStyler.style(zCBaseActivity, toolbarOptions, accountInfo22, zCCustomTextView2, null);
                        ComponentExtras componentExtras2 = moreComponentsBottomSheet.bottomBarState;
                        componentExtras2.getClass();
                        boolean isSelected2 = ((DashboardBottomBarPresenter) componentExtras2.presenter).selector.isSelected(accountInfo22, false);
                        View view2 = cell2.root;
                        cell2.applyHighlight(isSelected2);
                        view2.setOnClickListener(new ActionClickListener7(4, sectionBindingContext, accountInfo22));
                    } else {
                        Logger8.log("Design components are not supported.");
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        SectionBindingContext sectionBindingContext = this.itemBinder;
        sectionBindingContext.getClass();
        if (i == 1) {
            Context context = viewGroup.getContext();
            context.getClass();
            ZCAndroidTheme findTheme = ContextExtensionsKt.findTheme(context);
            findTheme.getClass();
            BottomBarTextRenderer bottomBarTextRenderer = findTheme.typographyHolder;
            bottomBarTextRenderer.getClass();
            ColorScheme2 colorScheme2 = (ColorScheme2) bottomBarTextRenderer.schemeHolder.scheme;
            ThemeColors themeColors = bottomBarTextRenderer.colors;
            FrameLayout frameLayout = new FrameLayout(context);
            LinearLayout linearLayout = new LinearLayout(context);
            AppCompatImageView imageView = new AppCompatImageView(context, null);
            ZCCustomTextView zCCustomTextView = new ZCCustomTextView(context, null);
            View view = new View(context);
            // A fixed 91 by 38 dp gradient view, added to the frame before the icon row so it sits
            // behind it.
            view.setLayoutParams(new FrameLayout.LayoutParams(ZCBaseUtil.dpToPxInt(context, 91), ZCBaseUtil.dpToPxInt(context, 38)));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BR_TL);
            // Gradient colors are set only on API level 29 and above; below that the drawable gets
            // no colors here.
            if (Build.VERSION.SDK_INT >= 29) {
                gradientDrawable.setColors(new int[]{((ColorPalette2) themeColors.accentPalette).primary, colorScheme2.accent});
            }
            gradientDrawable.setGradientType(0);
            gradientDrawable.setCornerRadius(ZCBaseUtil.getDimensionFloat(sectionBindingContext.activity, 12));
            view.setBackground(gradientDrawable);
            // 17 is Gravity.CENTER; the 16 gravities below are Gravity.CENTER_VERTICAL, and -2 is
            // WRAP_CONTENT.
            linearLayout.setGravity(17);
            imageView.setImageResource(R.drawable.section_list_new_theme_layout_icon_for_section);
            imageView.setColorFilter(colorScheme2.iconTint, PorterDuff.Mode.SRC_ATOP);
            zCCustomTextView.setTextStyleForNewTheme(((TextStyleProvider) bottomBarTextRenderer.textStyles.provider).getDefaultStyle());
            zCCustomTextView.setTextColor(((ColorPalette2) themeColors.textPalette).textColor);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.gravity = 16;
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams3.leftMargin = ZCBaseUtil.dpToPxInt(context, 9);
            layoutParams3.gravity = 16;
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-2, -2);
            layoutParams4.gravity = 16;
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-2, -2);
            marginLayoutParams.leftMargin = ZCBaseUtil.dpToPxInt(context, 20);
            marginLayoutParams.rightMargin = ZCBaseUtil.dpToPxInt(context, 20);
            frameLayout.setLayoutParams(marginLayoutParams);
            linearLayout.addView(imageView, layoutParams2);
            linearLayout.addView(zCCustomTextView, layoutParams3);
            frameLayout.addView(view);
            frameLayout.addView(linearLayout, layoutParams4);
            return new SectionHeaderHolder(frameLayout);
        }
        // Any type other than 1 or 2 is logged and yields a null holder.
        if (i != 2) {
            Logger8.log(StringFormatter.format(i, "Unknown view type: "));
            return null;
        }
        Context context3 = viewGroup.getContext();
        LinearLayout linearLayout2 = new LinearLayout(context3);
        LinearLayout linearLayout3 = new LinearLayout(context3);
        // A horizontal row with weight sum 3, one unit per cell; the outer layout adds 20 dp side
        // and bottom padding.
        linearLayout3.setWeightSum(3.0f);
        linearLayout3.setOrientation(0);
        linearLayout3.setPadding(ZCBaseUtil.dpToPxInt(context3, 2), 0, ZCBaseUtil.dpToPxInt(context3, 2), 0);
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout2.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        linearLayout2.setPadding(ZCBaseUtil.dpToPxInt(context3, 20), 0, ZCBaseUtil.dpToPxInt(context3, 20), ZCBaseUtil.dpToPxInt(context3, 20));
        linearLayout2.addView(linearLayout3);
        return new ComponentRowHolder(linearLayout2, linearLayout3);
    }

    /**
     * Linear scan of sectionInfos that returns the first group with start <= i < start + count;
     * for example, position 4 falls in a group starting at 2 with 3 rows.
     */
    public final SectionItemInfo findItemInfo(int i) {
        int i2;
        Iterator it = this.sectionInfos.iterator();
        while (it.hasNext()) {
            SectionItemInfo sectionItemInfo = (SectionItemInfo) it.next();
            int i3 = sectionItemInfo.start;
            if (i != i3 && (i <= i3 || i >= (i2 = sectionItemInfo.count) + i3)) {
                continue;
            }
            return sectionItemInfo;
        }
        // With no match, the position is logged and null is returned. sectionInfos stays empty
        // until getItemCount has run.
        Logger8.log(StringFormatter.format(i, "No item info found for position: "));
        return null;
    }
}
