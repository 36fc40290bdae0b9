/*
 * Bundles one frame layout with a file holder and an image holder.
 */
package com.zoho.creator.ui.report.base;

import android.widget.FrameLayout;

public final class ReportItemContainer {
    public FrameLayout container;
    public FileItemViewHolder fileHolder;
    public ImageItemViewHolder imageHolder;
}
