/*
 * Holds the name text and dropdown icon views of one AR set row, and forwards clicks with the
 * adapter position and the holder itself to a SetClickListener.
 */
package com.zoho.creator.ui.form;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ArSetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SetClickListener clickListener;
    public final ZCCustomTextView dropdownIconView;
    public final ZCCustomTextView setNameTextView;

    public ArSetViewHolder(View itemView, SetClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        this.dropdownIconView = (ZCCustomTextView) itemView.findViewById(R.id.dropdown_icon_view);
        this.setNameTextView = (ZCCustomTextView) itemView.findViewById(R.id.ar_set_name_textview);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int adapterPosition = getAdapterPosition();
        getLayoutPosition();
        // Requires a non-null clickListener. The position passed is the adapter position, which
        // RecyclerView reports as NO_POSITION (-1) when the row is no longer bound.
        this.clickListener.onItemClick(view, adapterPosition, this);
    }

    /** Receives taps on an AR set row. */
    public interface SetClickListener {
        void onItemClick(View view, int position, RecyclerView.ViewHolder holder);
    }
}
