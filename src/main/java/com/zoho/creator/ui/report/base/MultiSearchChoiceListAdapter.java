/*
 * Declares a RecyclerView adapter type in the report package, with no members of its own.
 */
package com.zoho.creator.ui.report.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class MultiSearchChoiceListAdapter extends RecyclerView.Adapter {
}
