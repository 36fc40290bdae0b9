/*
 * Holds a list row's icon view and help text view, looked up once by id when the holder is built
 * so that later code reads the fields instead of searching the row again.
 */
package com.zoho.creator.ui.ar;

import android.view.View;
import android.widget.TextView;

public final class HelpTipViewHolder extends androidx.recyclerview.widget.i {
    public final TextView helpTextView;
    public final View iconView;

    public HelpTipViewHolder(View view) {
        super(view);
        View icon = view.findViewById(R.id.icon_view);
        // iconView is kept as a plain View with no cast, while the help text must be a TextView or
        // the cast throws ClassCastException.
        this.iconView = icon;
        View helpText = view.findViewById(R.id.helptext_textview);
        this.helpTextView = (TextView) helpText;
    }
}
