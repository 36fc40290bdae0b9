/*
 * Holds the name text and thumbnail views of one AR model row and, on click, forwards the tapped
 * view, both the adapter and layout positions, and the holder itself to the
 * RecyclerItemViewClickListener given at construction.
 */
package com.zoho.creator.ui.form;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.ui.base.ZCCustomTextView;

import com.zoho.creator.customviews.customrecyclerview.RecyclerItemViewClickListener;

public final class ArModelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final RecyclerItemViewClickListener clickListener;
    public final ZCCustomTextView modelNameTextView;
    public final ZCCustomImageView thumbnailView;

    /**
     * Looks up both child views once, so binding code can reuse them; each cast assumes the row
     * layout holds views of these types.
     */
    public ArModelViewHolder(View itemView, RecyclerItemViewClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        this.modelNameTextView = (ZCCustomTextView) itemView.findViewById(R.id.ar_model_name_textview);
        this.thumbnailView = (ZCCustomImageView) itemView.findViewById(R.id.ar_model_thumbnail_imageview);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerItemViewClickListener arModelClickListener = this.clickListener;
        // A null listener makes clicks a no-op.
        if (arModelClickListener != null) {
            int adapterPosition = getAdapterPosition();
            arModelClickListener.onItemClick(view, adapterPosition, getLayoutPosition(), this);
        }
    }
}
