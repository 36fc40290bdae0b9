/*
 * Row holder that shows a spinner. Each bind clears the container and adds one new small
 * ProgressBar, so rebinding never stacks spinners.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;

import java.util.List;

public final class LoadingViewHolder extends AbstractListViewHolder {
    public final ViewGroup container;
    
    public LoadingViewHolder(final MinHeightLinearLayout view) {
        super(view);
        this.container = view;
    }

    @Override
    public final void bind(final int position, final List payloads) {
        this.container.removeAllViews();
        // setPaddingRelative takes raw pixels, so this padding does not scale with screen density.
        this.container.setPaddingRelative(20, 20, 20, 20);
        final ProgressBar progressBar = new ProgressBar(
            this.container.getContext(), null, android.R.attr.progressBarStyleSmall
        );
        this.container.addView(progressBar);
    }
}
