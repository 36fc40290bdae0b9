/*
 * Shows the load-more row: each bind clears the container, pads it 20 pixels on every side and
 * adds a new small indeterminate ProgressBar.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;

public final class ProgressViewHolder extends BindableViewHolder {
    public final ViewGroup container;

    @Override
    public final void bind(Object obj) {
        ((Boolean) obj).getClass();
        ViewGroup container = this.container;
        // Clearing first stops repeated binds from stacking progress bars. The bound Boolean is
        // only null-checked, and its value is not read.
        container.removeAllViews();
        container.setPaddingRelative(20, 20, 20, 20);
        container.addView(new ProgressBar(container.getContext(), null, android.R.attr.progressBarStyleSmall));
    }

    public ProgressViewHolder(MinHeightLinearLayout container) {
        super(container);
        this.container = container;
    }
}
