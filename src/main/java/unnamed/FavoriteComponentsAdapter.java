/*
 * Swipeable list adapter for favourite components. Each row shows the component name and its app
 * name, plus the app owner when that owner differs from the given subtitle, with a red right-side
 * swipe menu holding one delete icon. onCreateContentViewHolder builds the row and its swipe menu
 * once per holder, while onBindViewHolderForSwipeItem fills the texts and rewires click handlers
 * for the current position. Row taps go to listener.style.openFavourite and menu taps to
 * removeFavourite, and both are dropped while listener is null. Owner widths are bounded by
 * minWidth and maxWidth, which the constructor computes from screen width.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.app.R;
import com.zoho.creator.customviews.customrecyclerview.AbstractSwipeMenuBaseAdapter;
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder;
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.ui.base.FontIconDrawable;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteComponentsAdapter
extends AbstractSwipeMenuBaseAdapter {
    /**
     * Read at click time rather than bind time, so it can be set or replaced after rows are bound.
     */
    public ScreenState listener;
    /**
     * Compared against each component's app owner; a null subtitle hides the owner column on every
     * row.
     */
    public final String subtitle;
    public final LayoutInflater inflater;
    /**
     * Kept as the caller's list, so the row count and bound contents follow later changes to it.
     */
    public final List items;
    /**
     * Both start at -1 and are overwritten in the constructor; they do not change afterwards, even
     * if the screen width does.
     */
    public int minWidth;
    public int maxWidth;

    public FavoriteComponentsAdapter(ZCBaseActivity zCBaseActivity, List list, String string) {
        zCBaseActivity.getClass();
        list.getClass();
        this.items = list;
        this.subtitle = string;
        this.inflater = LayoutInflater.from(zCBaseActivity);
        float density = zCBaseActivity.getResources().getDisplayMetrics().density;
        this.minWidth = -1;
        this.maxWidth = -1;
        float screenWidth = (float)zCBaseActivity.getResources().getDisplayMetrics().widthPixels;
        // Available width is screen width minus 60dp, with a quarter for minWidth and half for
        // maxWidth; 1080 px at density 3 leaves 900 px, giving 225 and 450.
        float sideSpace = 60.0f * density;
        this.minWidth = (int)((screenWidth - sideSpace) * 0.25f);
        this.maxWidth = (int)(((float)zCBaseActivity.getResources().getDisplayMetrics().widthPixels - sideSpace) * 0.5f);
    }

    @Override
    public final int getChildAdapterItemCount() {
        // Row count follows the list's current size.
        return this.items.size();
    }

    @Override
    public final CustomBaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        LayoutInflater layoutInflater = this.inflater;
        // Inflated without attaching; the root must be a SwipeMenuLayout, or the cast below throws
        // ClassCastException.
        View view = layoutInflater.inflate(R.layout.layout_for_favorite_componets_list_item, parent, false);
        view.getClass();
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout)view;
        ItemViewHolder itemViewHolder = new ItemViewHolder(view, swipeMenuLayout);
        View view2 = swipeMenuLayout.findViewById(R.id.favorite_Components_List_Item_Parent_Layout);
        // Each findViewById result is null-checked through getClass, so a layout missing one of
        // these ids fails here with NullPointerException.
        view2.getClass();
        LinearLayout linearLayout = (LinearLayout)view2;
        View view3 = swipeMenuLayout.findViewById(R.id.favorite_Components_List_Item_ComponentName);
        view3.getClass();
        itemViewHolder.componentNameTextView = (ZCCustomTextView)view3;
        View view4 = swipeMenuLayout.findViewById(R.id.favorite_Components_List_Item_AppName);
        view4.getClass();
        itemViewHolder.appNameTextView = (ZCCustomTextView)view4;
        View view5 = swipeMenuLayout.findViewById(R.id.favorite_Components_List_Item_Sub_Label_Splitter);
        view5.getClass();
        itemViewHolder.subLabelSplitter = (ZCCustomTextView)view5;
        View view6 = swipeMenuLayout.findViewById(R.id.favorite_Components_List_Item_App_Owner);
        view6.getClass();
        itemViewHolder.appOwnerTextView = (ZCCustomTextView)view6;
        // Owner text may grow from a quarter to half of the available width; the app name shares
        // the same upper bound.
        itemViewHolder.getAppOwnerTextView().setMinWidth(this.minWidth);
        TextView appOwnerTextView = itemViewHolder.getAppOwnerTextView();
        int maxWidth = this.maxWidth;
        appOwnerTextView.setMaxWidth(maxWidth);
        TextView appNameTextView = itemViewHolder.appNameTextView;
        if (appNameTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appNameTextView");
            throw null;
        }
        appNameTextView.setMaxWidth(maxWidth);
        float density = itemViewHolder.itemView.getContext().getResources().getDisplayMetrics().density;
        SwipeMenuLayout swipeMenu = itemViewHolder.swipeMenu;
        // Swipe travel is capped at 85dp, matching the 85dp width given to the menu view below.
        swipeMenu.setMaxSwipeForSwipeMenuView(swipeMenu.getResources().getDisplayMetrics().density * 85.0f);
        SwipeMenuViewImpl swipeMenuViewImpl = new SwipeMenuViewImpl(Objects.requireNonNull(itemViewHolder.itemView.getContext()));
        swipeMenuViewImpl.setBackgroundColor(Color.RED);
        swipeMenuViewImpl.setSwipeType(2);
        // Menu view sized 85dp by 74dp and inserted as child 0 of the swipe layout.
        FrameLayoutParams frameLayoutParams = new FrameLayoutParams((int)(85.0f * density), (int)(74.0f * density));
        frameLayoutParams.index = 3;
        swipeMenu.addView(swipeMenuViewImpl, 0, frameLayoutParams);
        SwipeMenuItemImpl swipeMenuItemImpl = new SwipeMenuItemImpl(Objects.requireNonNull(itemViewHolder.itemView.getContext()));
        Context itemContext = itemViewHolder.itemContext;
        ImageView deleteIcon = new ImageView(itemContext);
        // The delete icon is drawn from an icon-font glyph string resource, and the item's own
        // text view is hidden so only the glyph shows.
        deleteIcon.setImageDrawable(new FontIconDrawable(itemContext, itemContext.getResources().getString(R.string.icon_delete), 18, -1));
        swipeMenuItemImpl.addView(deleteIcon);
        swipeMenuItemImpl.getTextView().setVisibility(View.GONE);
        // 5dp of horizontal padding, for example 15 px at density 3.
        int padding = (int)(5.0f * density);
        swipeMenuItemImpl.setPadding(padding, 0, padding, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        swipeMenuViewImpl.addView(swipeMenuItemImpl, layoutParams);
        // Elevation and max card elevation are set to 0, so rows draw without a shadow.
        SwipeMenuLayout swipeMenuLayout2 = itemViewHolder.swipeLayout;
        if (swipeMenuLayout2 != null) {
            swipeMenuLayout2.setElevation(0.0f);
            swipeMenuLayout2.setMaxCardElevation(0.0f);
        }
        return itemViewHolder;
    }

    @Override
    public final int getItemViewTypeForContent(int n) {
        // Every position uses the same single content view type.
        return 0;
    }

    @Override
    public final void onBindViewHolderForSwipeItem(CustomBaseViewHolder holder, int n) {
        holder.getClass();
        ItemViewHolder itemViewHolder2 = (ItemViewHolder)holder;
        // Items must be ZCComponent: a null entry throws NullPointerException at the getClass
        // check, and any other type throws ClassCastException.
        Object object = this.items.get(n);
        object.getClass();
        ZCComponent accountInfo2 = (ZCComponent)object;
        TextView componentNameTextView = itemViewHolder2.componentNameTextView;
        if (componentNameTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("componentNameTextView");
            throw null;
        }
        componentNameTextView.setText(accountInfo2.getComponentName());
        TextView appNameTextView = itemViewHolder2.appNameTextView;
        if (appNameTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appNameTextView");
            throw null;
        }
        appNameTextView.setText(accountInfo2.getZCApp().getAppName());
        String subtitle = this.subtitle;
        // Owner shown only when subtitle is non-null and differs: with subtitle "A", owner "B"
        // shows "B" and the splitter, while owner "A" hides both.
        if (subtitle != null && !subtitle.equals(accountInfo2.getAppOwner())) {
            itemViewHolder2.getAppOwnerTextView().setText(accountInfo2.getAppOwner());
            itemViewHolder2.getAppOwnerTextView().setVisibility(View.VISIBLE);
            View subLabelSplitter = itemViewHolder2.subLabelSplitter;
            if (subLabelSplitter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subLabelSplitter");
                throw null;
            }
            subLabelSplitter.setVisibility(View.VISIBLE);
        } else {
            // Cleared and set to GONE because a recycled holder may still show a previous row's
            // owner.
            itemViewHolder2.getAppOwnerTextView().setText((CharSequence)"");
            itemViewHolder2.getAppOwnerTextView().setVisibility(View.GONE);
            View subLabelSplitter = itemViewHolder2.subLabelSplitter;
            if (subLabelSplitter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subLabelSplitter");
                throw null;
            }
            subLabelSplitter.setVisibility(View.GONE);
        }
        // Captures this position's component, so a tap on a recycled holder opens the newly bound
        // item.
        itemViewHolder2.itemView.setOnClickListener(view -> {
            if (this.listener != null) this.listener.style.openFavourite(accountInfo2);
        });
        SwipeMenuLayout swipeMenuLayout = itemViewHolder2.swipeLayout;
        if (swipeMenuLayout != null) {
            // When there is no right menu view, the null checks leave swipe taps without a
            // handler.
            SwipeMenuViewImpl swipeMenuViewImpl = swipeMenuLayout.getMRightMenuLayout();
            if (swipeMenuViewImpl != null) {
                // Rebuilt on every bind to stay in step with the row.
                swipeMenuViewImpl.setMenuItemClickListener((menu, item) -> {
                    if (this.listener != null) this.listener.style.removeFavourite(accountInfo2);
                });
            }
        }
    }

    /** A favourite's row: the swipe layout and the texts it shows. */
    public static final class ItemViewHolder extends CustomBaseViewHolder {
        /**
         * swipeMenu and swipeLayout both hold the same SwipeMenuLayout passed in.
         */
        public final SwipeMenuLayout swipeMenu;
        public final SwipeMenuLayout swipeLayout;
        public final Context itemContext;
        /**
         * Left null by the constructor and filled in onCreateContentViewHolder; several adapter
         * reads throw an uninitialized-property exception if one is still null.
         */
        public TextView componentNameTextView;
        public TextView appNameTextView;
        public View subLabelSplitter;
        public TextView appOwnerTextView;

        public ItemViewHolder(View view, SwipeMenuLayout swipeMenu) {
            super(view);
            this.swipeMenu = swipeMenu;
            this.swipeLayout = swipeMenu;
            this.itemContext = view.getContext();
        }

        public TextView getAppOwnerTextView() {
            return appOwnerTextView;
        }

        @Override
        public boolean isLeftSwipeMenuExists() {
            // Only the right menu exists, matching the single delete menu added in
            // onCreateContentViewHolder.
            return false;
        }

        @Override
        public boolean isRightSwipeMenuExists() {
            return true;
        }
    }
}
