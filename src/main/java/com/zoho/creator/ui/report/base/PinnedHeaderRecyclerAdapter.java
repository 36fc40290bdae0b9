/*
 * Abstract RecyclerView adapter with no members; subclasses supply all behavior.
 */
package com.zoho.creator.ui.report.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PinnedHeaderRecyclerAdapter extends RecyclerView.Adapter {
}
