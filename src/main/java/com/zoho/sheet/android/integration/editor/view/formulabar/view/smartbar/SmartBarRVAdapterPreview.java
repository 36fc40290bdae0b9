/*
 * RecyclerView adapter that shows a fixed array of symbol strings, one text item each, and reports
 * a tap on an item to an optional listener together with its position. getSymbol lets that
 * listener map the position back to its string.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.smartbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.sheet.android.integration.R;

public class SmartBarRVAdapterPreview extends RecyclerView.Adapter<SmartBarRVAdapterPreview.SmartBarViewHolder> {

    /**
     * Used as given: its length is the item count, and positions index straight into it.
     */
    private String[] items;
    SmartBarViewPreview.OnItemClickListener clickListener;

    public SmartBarRVAdapterPreview(String[] smartBarRangeList) {
        this.items = smartBarRangeList;
    }

    public void setClickListener(SmartBarViewPreview.OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public SmartBarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zs_smart_bar_item, parent, false);
        return new SmartBarViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(SmartBarViewHolder holder, int position) {
        holder.itemTextView.setText(items[position]);
    }


    public String getSymbol(int position) {
        return items[position];
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    class SmartBarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView itemTextView;

        public SmartBarViewHolder(View itemView) {
            super(itemView);
            itemTextView = itemView.findViewById(R.id.smart_item);
            // Registered once per holder; the position is read at click time, so a recycled holder
            // reports its current binding.
            itemTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // When no listener is set, taps are ignored.
            if (clickListener != null){
                clickListener.onClick(view, getAdapterPosition());
            }
        }
    }
}
