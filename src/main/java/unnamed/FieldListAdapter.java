/*
 * Drives a swipeable list of sort or group-by fields split into two sections, with a header row
 * between them whenever the second section has entries. getItemCount, getItemViewType and getItem
 * map each adapter position to a row: positions below the cached first-section size come from
 * section 0, the position equal to it is the header, and later positions come from section 1.
 * onCreateViewHolder builds either a text header or an inflated swipe row, and applies themed
 * styling once per holder when a theme was found. onBindViewHolder then sets each row's caption,
 * margins, padding, sort-order visuals, test ids and click listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.util.newtheme.NewThemeTypographyAndroidViewUtil;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FieldListAdapter extends SwipeItemAdapter {
    /**
     * Assigned from outside after construction. Each bind copies the current value into the row
     * holder, so a change reaches a row only when that row is rebound.
     */
    public TouchDispatcher touchDispatcher;
    
    /**
     * Cached from sections[0] in the constructor. getItemCount reads sections directly, while
     * getItemViewType and getItem use this value, so replacing sections without updating it makes
     * them disagree.
     */
    public int firstSectionSize;
    /**
     * Must hold at least two lists: index 0 is read in the constructor, and index 1 in
     * getItemCount and getItem.
     */
    public ArrayList sections;
    public final Context context;
    /**
     * GROUP_BY selects the group test-id keys in onBindViewHolder; any other value selects the
     * sort keys.
     */
    public final ActionType mode;
    /**
     * Only its size is used, as the row count minus the header when section 1 is non-empty.
     */
    public final List items;
    public final LayoutInflater inflater;
    /**
     * May be null. Every styling branch checks it and falls back to the unthemed paddings, margins
     * and colors.
     */
    public final ThemeHolder theme;
    
    /**
     * Throws if sections is empty, because the first-section size is read from index 0 right away.
     */
    public FieldListAdapter(Context context, List items, ArrayList sections, ActionType mode) {
        this.context = context;
        this.items = items;
        this.sections = sections;
        this.mode = mode;

        this.inflater = LayoutInflater.from(context);
        this.firstSectionSize = ((List) this.sections.get(0)).size();
        theme = ContextExtensionsKt.findThemeDetails(context);
    }

    @Override
    public final int getItemCount() {
        // With section 1 empty there is no header, so the count is just section 0's size and the
        // header position is never reached. Otherwise the count is the items plus one header row.
        // Example: sections of 2 and 3 with 5 items give 6 rows, with the header at position 2.
        return ((List) this.sections.get(1)).isEmpty() ? ((List) this.sections.get(0)).size() : this.items.size() + 1;
    }

    /**
     * Type 1 makes onCreateViewHolder build a header text view; type 2 makes it build a swipeable
     * field row.
     */
    @Override
    public final int getItemViewType(int position) {
        // The header row sits right after the first section
        return this.firstSectionSize == position ? 1 : 2;
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;

        // Header rows are a plain text view created in code. When a theme is present, its title
        // style and header color replace the default color.
        if (viewType == 1) {
            ZCCustomTextView headerText = new ZCCustomTextView(context, null);
            headerText.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            headerText.setTextColor(context.getColor(com.zoho.creator.ui.report.base.R.color.multi_search_header_text_color));
            if(theme != null) {
                headerText.setTextStyleForNewTheme(((TypographyScale) theme.typography.primary).getTitleStyle());
                headerText.setTextColor(((ColorPalette) theme.themeColors.secondaryPalette).headerText);
            }
            return new HeaderViewHolder(headerText);
        }
        LayoutInflater inflater = this.inflater;
        View inflaterView = inflater.inflate(com.zoho.creator.ui.report.base.R.layout.tablet_actions_listing_layout,parent, false);

        // Inflating with attachToRoot false returns the layout root, which must therefore be a
        // SwipeMenuLayout for this cast to work.
        SwipeMenuLayout swipeLayout = (SwipeMenuLayout) inflaterView;
        swipeLayout.setForeground(ReportUtils.createDefaultRipple(context));
        ActionsViewHolder holder = new ActionsViewHolder(swipeLayout,swipeLayout, theme);
        holder.labelView.setTextSize(14.0f);
        // The delete control shows a string resource as its text; the themed branch below hides it
        // again.
        String icon = context.getResources().getString(com.zoho.creator.ui.report.base.R.string.icon_delete);
        holder.deleteText.setText(icon);
        int themeTextColor = ZCBaseUtilKt.getThemeTextColor(context);
        holder.deleteText.setTextColor(themeTextColor);
        // Themed styling is done here once per holder rather than on every bind. This holds
        // because theme is final, so a recycled holder never needs it reapplied.
        if(theme != null) {

            holder.rowContainer.setBackgroundColor(((ColorPalette) theme.themeColors.primaryPalette).background);
            swipeLayout.setCardBackgroundColor(((ThemeFlags) theme.positions.flags).left);

            swipeLayout.setCardElevation(0f);
            swipeLayout.setMaxCardElevation(0f);
            swipeLayout.setRadius(ZCBaseUtil.getDimensionFloat(context, 12));

            SwipeMenuLayout leftSwipeMenu = holder.leftSwipeMenu;
            leftSwipeMenu.setSwipeType(4);
            SwipeMenuViewImpl menuView = leftSwipeMenu.findViewById(R.id.actions_listing_left_swipe_menu_view);
            menuView.setSwipeType(4);
            menuView.setBackgroundColor(((ThemeFlags) holder.theme.
                    positions.flags).left);

            Context itemContext = holder.itemView.getContext();
            // Builds the Remove item for the left swipe menu. Single-line with no ellipsis means a
            // long label is cut off rather than ended with dots.
            SwipeMenuItemImpl removeItem = new SwipeMenuItemImpl(Objects.requireNonNull(itemContext), null, 6);
            NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(removeItem.getTextView(), ((TypographyScale) holder.theme.
                    typography.secondary).getBodyStyle());
            removeItem.getTextView().setTextColor(((ThemeFlags) holder.theme.
                    positions.flags).x);

            removeItem.getTextView().setText(holder.itemView.getResources().getString(com.zoho.creator.ui.report.base.R.string.ui_label_remove));
            removeItem.getTextView().setEllipsize(null);
            removeItem.getTextView().setSingleLine();
            menuView.addView(removeItem);

            // Under the theme, the trailing view gives way to a menu icon, and the delete text
            // gives way to a tinted sort icon further down.
            holder.trailingView.setVisibility(View.GONE);
            holder.menuIcon.setVisibility(View.VISIBLE);
            holder.menuIcon.setImageResource(com.zoho.creator.ui.report.base.R.drawable.zc_icon_menu);

            int headerPadding = ZCBaseUtil.dpToPxInt(context, 16);
            holder.dragHandle.setPadding(headerPadding, headerPadding, headerPadding, headerPadding);

            int padding = ZCBaseUtil.dpToPxInt(context, 16);
            holder.contentRow.setPadding(padding, padding, padding , padding);

            ZCCustomTextView valueText = holder.valueText;
            valueText.setTextStyleForNewTheme((ThemeTextStyle) ((LazyValue) ((TypographyScale) theme.typography.primary).
                    body1).getValue());
            holder.valueText.setTextColor(((ColorPalette) theme.themeColors.secondaryPalette).
            text);

            holder.deleteText.setVisibility(View.GONE);
            holder.sortIcon.setVisibility(View.VISIBLE);
            // SRC_ATOP paints the scheme icon color over the icon's opaque pixels and keeps its
            // shape.
            holder.sortIcon.setColorFilter(((ColorScheme) theme.colors.scheme).iconColor, PorterDuff.Mode.SRC_ATOP);

            View sortAreaView = holder.sortArea;
            int sortAreaPadding = ZCBaseUtil.dpToPxInt(context, 16);
            sortAreaView.setPadding(sortAreaPadding, sortAreaPadding, sortAreaPadding , sortAreaPadding);
            // The ripple is built from the sort area's current background and then set as its new
            // background.
            Drawable rippleDrawable = ZCBaseUtil.createThemedRipple(context,sortAreaView.getBackground());
            sortAreaView.setBackground(rippleDrawable);

            // Listens for swipe-menu state changes on this holder's own swipe layout, with this
            // adapter passed along.
            holder.swipeLayout.setOnSwipeMenuStateChangeListener(new MultiTypeHolder(holder, holder.swipeLayout, this, 17));

        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {

        // Top padding depends on whether section 0 has rows; with none, the header is the first
        // row and gets 0 top padding. Themed: 30dp sides, 20 or 0 top, 8 bottom. Unthemed: 20dp
        // sides, 15 or 0 top, 4 or 10 bottom.
        if (holder instanceof HeaderViewHolder){
            View itemView = holder.itemView;
            ((TextView) itemView).setText(this.context.getString(com.zoho.creator.ui.report.base.R.string.multisearch_label_chooseafield));
            if(theme != null){
                if(firstSectionSize > 0) {
                    holder.itemView.setPadding(ZCBaseUtil.dpToPxInt(context,30), ZCBaseUtil.dpToPxInt(context,20),
                            ZCBaseUtil.dpToPxInt(context,30), ZCBaseUtil.dpToPxInt(context,8));
                }else{
                    holder.itemView.setPadding(ZCBaseUtil.dpToPxInt(context,30), ZCBaseUtil.dpToPxInt(context,0),
                            ZCBaseUtil.dpToPxInt(context,30), ZCBaseUtil.dpToPxInt(context,8));
                }
            }else {
                if (firstSectionSize > 0) {
                    holder.itemView.setPadding(ZCBaseUtil.dpToPxInt(context,20), ZCBaseUtil.dpToPxInt(context,15),
                            ZCBaseUtil.dpToPxInt(context,20), ZCBaseUtil.dpToPxInt(context,4));
                } else {
                    holder.itemView.setPadding(ZCBaseUtil.dpToPxInt(context,20), ZCBaseUtil.dpToPxInt(context,0),
                            ZCBaseUtil.dpToPxInt(context,20), ZCBaseUtil.dpToPxInt(context,10));
                }
            }

        }else if (holder instanceof ActionsViewHolder) {

            ActionsViewHolder actionHolder = (ActionsViewHolder) holder;
            // Both values are copied on every bind, so a recycled holder always sees the adapter's
            // current section size and dispatcher.
            actionHolder.firstSectionSize = firstSectionSize;
            actionHolder.touchDispatcher = touchDispatcher;
            TextView valueText = actionHolder.valueText;
            // Reached only for field rows, never for the header position, where getItem would
            // compute index -1.
            SortField field = this.getItem(position);
            String caption = field.caption;
            valueText.setText(caption);
            SwipeMenuLayout swipeLayout = actionHolder.swipeLayout;
            ViewGroup layout = swipeLayout.getMRightMenuLayout();
            // The first child of the right swipe menu, if there is one, receives the position and
            // field as its data object. Rows without a right menu skip this step.
            SwipeMenuItemImpl menuItem = (SwipeMenuItemImpl) (layout != null ? layout.getChildAt(0) : null);

            if (menuItem != null) {
                Pair obj = new Pair(position, field);
                menuItem.setDataObj(obj);
            }
            MarginParams params;
            if (theme != null){
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // The row's layout params must be MarginParams, or this cast throws.
                params = (MarginParams) layoutParams;

                // The first row gets no top margin and a small bottom margin: 3dp when section 0
                // has one row, 4dp when it has more. Every other row, and position 0 when section
                // 0 is empty, splits 8dp evenly; with integer division, 21px for 8dp gives 10px on
                // each side.
                if (position == 0 && firstSectionSize == 1) {
                    params.topMargin = ZCBaseUtil.dpToPxInt(context, 0);
                    params.bottomMargin = ZCBaseUtil.dpToPxInt(context, 3);
                } else if (position == 0 && firstSectionSize >= 1) {
                    params.topMargin = ZCBaseUtil.dpToPxInt(context, 0);
                    params.bottomMargin = ZCBaseUtil.dpToPxInt(context, 4);
                } else {
                    int margin = ZCBaseUtil.dpToPxInt(context, 8) / 2;
                    params.topMargin = margin;
                    params.bottomMargin = margin;
                }
            }else{
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                params = (MarginParams) layoutParams;

                // Unthemed margins follow the same cases, with 6dp in place of 4dp and a 12dp
                // split of 6dp per side.
                if (position == 0 && firstSectionSize == 1) {
                    params.topMargin = ZCBaseUtil.dpToPxInt(context, 0);
                    params.bottomMargin = ZCBaseUtil.dpToPxInt(context, 3);
                } else if (position == 0 && firstSectionSize >= 1) {
                    params.topMargin = ZCBaseUtil.dpToPxInt(context, 0);
                    params.bottomMargin = ZCBaseUtil.dpToPxInt(context, 6);
                } else {
                    int margin = ZCBaseUtil.dpToPxInt(context, 12) / 2;
                    params.topMargin = margin;
                    params.bottomMargin = margin;
                }
            }
            // 1 under GROUP_BY and 0 otherwise; it is only used below to pick group or sort
            // test-id keys.
            int viewMode = this.mode == ActionType.GROUP_BY ? 1 : 0;
            switch (firstSectionSize){
                // With a single row in section 0, every field row, including those in section 1,
                // shows the sort area and hides the drag handle.
                case 1:{
                    actionHolder.sortArea.setVisibility(View.VISIBLE);
                    actionHolder.dragHandle.setVisibility(View.GONE);
                    if(theme != null) {
                        int left = ZCBaseUtil.dpToPxInt(context, 16);
                        int right = ZCBaseUtil.dpToPxInt(context, 8);
                        actionHolder.contentRow.setPadding(left, actionHolder.contentRow.getPaddingTop(), right,
                                actionHolder.contentRow.getPaddingBottom());
                    }else{
                        actionHolder.contentRow.setPadding(ZCBaseUtil.dpToPxInt(context,15), ZCBaseUtil.dpToPxInt(context,4),
                                ZCBaseUtil.dpToPxInt(context,15), ZCBaseUtil.dpToPxInt(context,4));
                    }
                    break;
                }
                default: {
                    // Rows in section 1 keep whatever sort-area and drag-handle visibility the
                    // holder already had; the sort-order switch below may still hide them.
                    if (position < firstSectionSize) {
                        actionHolder.sortArea.setVisibility(View.VISIBLE);
                        actionHolder.dragHandle.setVisibility(View.VISIBLE);
                    }
                    if(theme != null) {
                        // Left padding is 0 when section 0 has rows and 16dp when it is empty; the
                        // right padding is 8dp in both cases.
                        int leftPadding = firstSectionSize > 0 ? 0 : ZCBaseUtil.dpToPxInt(context, 16);
                        int leftPaddingDrag = ZCBaseUtil.dpToPxInt(context, 8);
                        actionHolder.contentRow.setPadding(leftPadding, actionHolder.contentRow.getPaddingTop(), leftPaddingDrag,
                                actionHolder.contentRow.getPaddingBottom());
                    }else{
                        actionHolder.contentRow.setPadding(ZCBaseUtil.dpToPxInt(context,0), ZCBaseUtil.dpToPxInt(context,4),
                                ZCBaseUtil.dpToPxInt(context,15), ZCBaseUtil.dpToPxInt(context,4));
                    }
                }
            }

            int sortOrder = field.order;
            // Runs after the section switch and overrides it. Order 1 or 2 sets the ascending or
            // descending label and icon. Any other value hides the label, drag handle and sort
            // area and resets padding; e.g. an order-0 field in a three-row section 0 is first
            // given a drag handle, then hidden here.
            switch (sortOrder) {
                case 1: {
                    actionHolder.labelView.setText(context.getResources().getString(R.string.recordlisting_label_ascending));
                    actionHolder.labelView.setVisibility(View.VISIBLE);
                    actionHolder.sortIcon.setImageResource(R.drawable.zc_icon_sort_ascending);
                    break;
                }
                case 2: {
                    actionHolder.labelView.setText(context.getResources().getString(R.string.recordlisting_label_descending));
                    actionHolder.labelView.setVisibility(View.VISIBLE);
                    actionHolder.sortIcon.setImageResource(R.drawable.zc_icon_sort_descending);
                    break;
                }
                default: {
                    actionHolder.labelView.setVisibility(View.GONE);
                    actionHolder.dragHandle.setVisibility(View.GONE);
                    actionHolder.sortArea.setVisibility(View.GONE);
                    if(theme != null) {
                        int padding = ZCBaseUtil.dpToPxInt(context, 16);
                        actionHolder.contentRow.setPadding(padding, padding, padding, padding);
                    }else{
                        actionHolder.contentRow.setPadding(ZCBaseUtil.dpToPxInt(context,15), ZCBaseUtil.dpToPxInt(context,11),
                                ZCBaseUtil.dpToPxInt(context,15), ZCBaseUtil.dpToPxInt(context,11));
                    }
                }
            }

            // Under the theme the label stays hidden for every order, so direction shows only
            // through the sort icon.
            if(theme != null){
                actionHolder.labelView.setVisibility(View.GONE);
            }


            RelativeLayout view = actionHolder.rowContainer;
            // Test ids are scoped by caption, so two rows with the same caption get the same id.
            AutomationTestIdViewExtKt.setAutomationTestId(view,TestIdHolder.testIdProvider.buildScopedTestId(caption,
            viewMode != 0 ? AutomationKey.GROUP_FIELD_ITEM : AutomationKey.SORT_FIELD_ITEM));

            View dragHandle = actionHolder.dragHandle;
            AutomationTestIdViewExtKt.setAutomationTestId(dragHandle,TestIdHolder.testIdProvider.buildScopedTestId(caption,
                    viewMode != 0 ? AutomationKey.GROUP_DRAG_HANDLE : AutomationKey.SORT_DRAG_HANDLE));

            View sortArea = actionHolder.sortArea;
            AutomationKey testIdType;
            // The sort-area key follows the order: 1 gives ascending, 2 gives descending, and
            // anything else gives the row's field-item key. Example: GROUP_BY with order 2 gives
            // GROUP_DESCENDING.
            if (sortOrder != 1) {
                if (sortOrder != 2) {
                    testIdType = viewMode != 0 ? AutomationKey.GROUP_FIELD_ITEM : AutomationKey.SORT_FIELD_ITEM;
                } else {
                    testIdType = viewMode != 0 ? AutomationKey.GROUP_DESCENDING : AutomationKey.SORT_DESCENDING;
                }
            } else {
                testIdType = viewMode != 0 ? AutomationKey.GROUP_ASCENDING : AutomationKey.SORT_ASCENDING;
            }
            AutomationTestIdViewExtKt.setAutomationTestId(sortArea,
                    TestIdHolder.testIdProvider.buildScopedTestId(caption, testIdType));

            // A new listener is made on each bind, so it always holds this row's current field and
            // position.
            sortArea.setOnClickListener(new AdapterClickListener(this, field, position, 7));
        }
    }

    /**
     * Example: with 2 rows in section 0, position 1 reads section 0 index 1, and position 3 reads
     * section 1 index 0 after skipping the header at 2.
     */
    public final SortField getItem(int position) {
        // Positions after the header row map into the second section
        return this.firstSectionSize <= position ? (SortField) ((List) this.sections.get(1)).get(position - this.firstSectionSize - 1) : (SortField) ((List) this.sections.get(0)).get(position);
    }
}
