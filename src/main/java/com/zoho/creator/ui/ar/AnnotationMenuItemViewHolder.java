/*
 * Caches the icon and label TextViews of one menu row, found by id once when the holder is
 * created.
 */
package com.zoho.creator.ui.ar;

import android.view.View;
import android.widget.TextView;

public final class AnnotationMenuItemViewHolder extends androidx.recyclerview.widget.i {
    public final TextView iconTextView;
    public final TextView labelTextView;

    public AnnotationMenuItemViewHolder(View view) {
        super(view);
        View iconView = view.findViewById(R.id.menu_icon_textview);
        // Both casts throw ClassCastException if the row layout supplies a view that is not a
        // TextView.
        this.iconTextView = (TextView) iconView;
        View labelView = view.findViewById(R.id.menu_label_textview);
        this.labelTextView = (TextView) labelView;
    }
}
