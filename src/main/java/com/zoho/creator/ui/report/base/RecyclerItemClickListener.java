/*
 * Callback for RecyclerView item taps, which report coordinates, and long presses, which report
 * position and press point and return a boolean.
 */
package com.zoho.creator.ui.report.base;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerItemClickListener {
    void onItemClick(View view,int x,int y,RecyclerView.ViewHolder holder);
    boolean onItemLongClick(View view,int position,RecyclerView.ViewHolder holder,PointF clickPosition);
}
