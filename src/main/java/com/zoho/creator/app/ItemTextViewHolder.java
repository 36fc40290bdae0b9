/*
 * Holds the three text views of a list row, looked up by id once when the holder is created.
 */
package com.zoho.creator.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ItemTextViewHolder extends RecyclerView.ViewHolder {

    public final ZCCustomTextView positionText;
    public final ZCCustomTextView keyText;
    public final ZCCustomTextView stringText;

    public ItemTextViewHolder(View view) {
        super(view);
        // Each lookup is cast to ZCCustomTextView. An id absent from the layout leaves that field
        // null.
        this.positionText = (ZCCustomTextView) view.findViewById(R.id.position_text);
        this.keyText = (ZCCustomTextView) view.findViewById(R.id.key_text);
        this.stringText = (ZCCustomTextView) view.findViewById(R.id.string_text);
    }
}
