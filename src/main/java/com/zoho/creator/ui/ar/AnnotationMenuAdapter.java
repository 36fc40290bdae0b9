/*
 * Feeds a RecyclerView list of edit and remove actions, where each element of items becomes one
 * row whose label and icon text are chosen from that element's ordinal. onCreateViewHolder
 * inflates the row layout once per holder, layers a ripple over its background and attaches the
 * click listener. onBindViewHolder only rewrites text and colors, so click handling stays with the
 * holder when it is rebound. The theme text color is read once in the constructor and reused by
 * every edit row.
 */
package com.zoho.creator.ui.ar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCBaseUtilKt;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ae;
import unnamed.aw5;
import unnamed.f5d;
import unnamed.ld0;

public final class AnnotationMenuAdapter extends androidx.recyclerview.widget.d {
    public f5d actionListener;
    public final Context context;
    /**
     * Elements are cast to ld0 when bound; the list size is the row count and list order is the
     * row order.
     */
    public final ArrayList items;
    public final LayoutInflater inflater;
    /**
     * Captured once from the context in the constructor, so a later theme change is not picked up
     * by rows bound afterwards.
     */
    public final int themeColor;

    public AnnotationMenuAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.themeColor = ZCBaseUtilKt.getThemeTextColor(context);
    }

    @Override // androidx.recyclerview.widget.d
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.d
    public final void onBindViewHolder(androidx.recyclerview.widget.i holder, int position) {
        AnnotationMenuItemViewHolder menuItemHolder = (AnnotationMenuItemViewHolder) holder;
        TextView iconTextView = menuItemHolder.iconTextView;
        TextView labelTextView = menuItemHolder.labelTextView;
        // The ordinal selects the row: 1 gives the edit label and icon in themeColor, 2 gives the
        // remove label and icon in the delete color, and any other value, such as 0, reaches the
        // unsupported branch.
        int actionOrdinal = ((ld0) this.items.get(position)).ordinal();
        Context context = this.context;
        if (actionOrdinal != 1) {
            if (actionOrdinal != 2) {
                // For an unsupported ordinal the method returns before setting either text view.
                aw5.i("Unsupported annotation menu action");
                return;
            }
            labelTextView.setText(context.getString(com.zoho.creator.ui.base.R.string.ui_label_remove));
            labelTextView.setTextColor(context.getColor(com.zoho.creator.ui.ar.R.color.ar_viewer_annotation_delete_menu_color));
            iconTextView.setText(context.getText(com.zoho.creator.ui.base.R.string.icon_delete));
            // Label and icon share the one delete color, unlike the edit branch, which uses
            // themeColor for both.
            iconTextView.setTextColor(context.getColor(com.zoho.creator.ui.ar.R.color.ar_viewer_annotation_delete_menu_color));
            return;
        }
        labelTextView.setText(context.getString(com.zoho.creator.ui.base.R.string.ui_label_edit));
        int textColor = this.themeColor;
        labelTextView.setTextColor(textColor);
        iconTextView.setText(context.getText(com.zoho.creator.ui.base.R.string.icon_edit));
        iconTextView.setTextColor(textColor);
    }

    @Override // androidx.recyclerview.widget.d
    public final androidx.recyclerview.widget.i onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; requireNonNull
        // throws NullPointerException at once if inflation yields null.
        androidx.recyclerview.widget.i holder = new AnnotationMenuItemViewHolder(Objects.requireNonNull(this.inflater.inflate(R.layout.ar_viewer_annotation_actions_menu_item_layout, parent, false)));
        // createRippleDrawable is given the row's existing background as its third argument, and
        // its result replaces that background.
        holder.itemView.setBackground(ZCBaseUtilKt.createRippleDrawable(this.context.getColor(com.zoho.creator.ui.ar.R.color.ar_viewer_default_ripple_color), 0, holder.itemView.getBackground()));
        // Set here rather than in onBindViewHolder, so each holder keeps a single listener for its
        // lifetime; ae receives both the adapter and the holder.
        holder.itemView.setOnClickListener(new ae(3, this, holder));
        return holder;
    }
}
