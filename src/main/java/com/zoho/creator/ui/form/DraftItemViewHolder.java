/*
 * Holds the views of one draft row, looked up by id once when the holder is created, so binding
 * code can use the fields instead of searching again. A click passes the view, the adapter
 * position and the holder to the ClickAction. A long press is never reported as handled. These
 * callbacks fire only once the holder is set as a view's listener, and the constructor does not do
 * that.
 */
package com.zoho.creator.ui.form;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCCustomTextView;

import unnamed.ClickAction;

public final class DraftItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * This may be null, in which case clicks do nothing.
     */
    public final ClickAction listener;
    public final RelativeLayout draftItemCard;
    public final ZCCustomTextView modifiedTimeTextView;
    public final TableLayout tableLayout;
    public final FrameLayout deleteLayout;
    public final ZCCustomTextView deleteIcon;
    public final View modifiedTimeDivider;
    public final LinearLayout draftItemLayout;

    public DraftItemViewHolder(View view, ClickAction clickAction) {
        super(view);
        this.listener = clickAction;
        View findViewById2 = view.findViewById(R.id.draftItemCard);
        this.draftItemCard = (RelativeLayout) findViewById2;
        View findViewById3 = view.findViewById(R.id.modifiedTimeTextView);
        this.modifiedTimeTextView = (ZCCustomTextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tablelayoutInPreviewDraft);
        this.tableLayout = (TableLayout) findViewById4;
        View findViewById5 = view.findViewById(R.id.delete_layout);
        this.deleteLayout = (FrameLayout) findViewById5;
        View findViewById6 = view.findViewById(R.id.delete_icon);
        this.deleteIcon = (ZCCustomTextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.modifiedTimeDivider);
        this.modifiedTimeDivider = findViewById7;
        this.draftItemLayout = (LinearLayout) view.findViewById(R.id.draftItemLayout);
    }

    @Override
    public void onClick(View v) {
        ClickAction clickAction = this.listener;
        if (clickAction != null) {
            // This can be RecyclerView.NO_POSITION (-1) if the item was removed or layout is
            // pending, and the value is passed on unchecked.
            int adapterPosition = getAdapterPosition();
            getLayoutPosition();
            clickAction.onItemClick(v, adapterPosition, this);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Both paths return false, so the long press never counts as consumed.
        if (this.listener == null) {
            return false;
        }
        getAdapterPosition();
        return false;
    }
}
