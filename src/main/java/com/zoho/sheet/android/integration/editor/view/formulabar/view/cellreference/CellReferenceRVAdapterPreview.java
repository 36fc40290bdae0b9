/*
 * Binds the reference variants prepared by CellReferenceDialogPreview into a RecyclerView, one row
 * per string, each with a heading and a description chosen by row position. It keeps the caller's
 * ArrayList instead of copying it and reads it on every bind, so the caller must change that list
 * in place and then call notifyDataSetChanged. Row taps go through each view holder to the
 * listener set with setClickListener.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.cellreference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.zscomponents.textfield.RobotoMediumTextView;
import com.zoho.sheet.android.integration.zscomponents.textfield.RobotoTextView;

import java.util.ArrayList;

public class CellReferenceRVAdapterPreview extends RecyclerView.Adapter<CellReferenceRVAdapterPreview.CellReferenceViewHolder> {
    /**
     * Shared with the dialog, so the item count and bound rows always reflect the list's current
     * contents.
     */
    private ArrayList<String> cellReferenceList;
    CellReferenceDialogPreview.OnItemClickListener clickListener;

    public void setClickListener(CellReferenceDialogPreview.OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public CellReferenceRVAdapterPreview(ArrayList<String> cellReferenceArrayList) {
        cellReferenceList = cellReferenceArrayList;
    }


    @Override
    public CellReferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zs_cell_reference_recyclerview_item, parent, false);
        return new CellReferenceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CellReferenceViewHolder holder, int position) {
        String heading = cellReferenceList.get(position);
        holder.head.setText(heading);
        // Descriptions follow the fixed order that createList writes: 0 relative column and row, 1
        // both absolute, 2 relative column with absolute row, 3 absolute column with relative row.
        switch (position) {
            case 0: {
                holder.description.setText(R.string.cell_reference_description_rc_rr);
                break;
            }
            case 1: {
                holder.description.setText(R.string.cell_reference_description_ac_ar);
                break;
            }
            case 2: {
                holder.description.setText(R.string.cell_reference_description_rc_ar);
                break;
            }
            case 3: {
                holder.description.setText(R.string.cell_reference_description_ac_rr);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return cellReferenceList.size();
    }

    class CellReferenceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener

    {
        RobotoMediumTextView head;
        RobotoTextView description;

        public CellReferenceViewHolder(View itemView) {
            super(itemView);
            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.cell_reference_item);
            head = (RobotoMediumTextView) itemView.findViewById(R.id.cell_reference_item_heading);
            description = (RobotoTextView) itemView.findViewById(R.id.cell_reference_item_description);
            // The whole row responds to taps, not only its text.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are ignored. getAdapterPosition gives the
            // holder's current position, which the dialog uses as an index into the shared list.
            if(clickListener != null) {
                clickListener.onClick(v, getAdapterPosition());
            }
        }
    }
}
