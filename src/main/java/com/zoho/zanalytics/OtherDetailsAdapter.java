/*
 * Shows one of two SupportModel lists in a RecyclerView, with every row inflated from the
 * single_diagnostic_info layout. The mode field picks the list: 1 for the log list and 2 for the
 * diagnostic pairs; any other value shows nothing. Both the row count and each row's contents are
 * read from the SupportModel singleton on every call, so a mode change shows only when the
 * RecyclerView next asks for counts or binds rows.
 */
package com.zoho.zanalytics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zanalytics.databinding.SingleDiagnosticInfoBinding;

class OtherDetailsAdapter extends RecyclerView.Adapter<OtherDetailsAdapter.OtherDetailsViewHolder> {
    /**
     * -1 matches neither case, so the adapter reports zero items until setMode is called.
     */
    private int mode = -1;

    void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public OtherDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SingleDiagnosticInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.single_diagnostic_info, parent, false);
        return new OtherDetailsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(OtherDetailsViewHolder holder, int position) {
        switch (mode) {
            case 1:
                SupportModel.getInstance().setUpLogList(holder.binding, position);
                break;
            case 2:
                SupportModel.getInstance().setUpDiagnosticItemPair(holder.binding, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 1:
                return SupportModel.getInstance().getLogList().size();
            case 2:
                return SupportModel.getInstance().getDiagnosticList().size();
        }

        return 0;
    }


    static class OtherDetailsViewHolder extends RecyclerView.ViewHolder {
        private SingleDiagnosticInfoBinding binding;

        OtherDetailsViewHolder(SingleDiagnosticInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Runs any pending data-binding work at once, so the row's views are set up before the
            // first bind.
            binding.executePendingBindings();
        }
    }
}
