/*
 * Shows ReportItem names in a RecyclerView, inflating one row per item with a fixed left margin.
 * Each row gets a click listener that carries the adapter and that row's item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.util.ArrayList;
import java.util.List;

public final class PreferredReportListAdapter extends BaseRecyclerAdapter {
    public PreferredReportHolder preferredReportHolder;
    public int itemMarginLeft;
    public final LayoutInflater inflater;
    public final ArrayList items;

    public PreferredReportListAdapter(Context context, List list) {
        super();
        // Converts 25 dp to pixels for the current display; the result is applied to every row's
        // text view.
        this.itemMarginLeft = ZCBaseUtil.dpToPx(context, 25);
        this.inflater = LayoutInflater.from(context);
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        this.items = new ArrayList(list);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        PreferredReportViewHolder reportViewHolder = (PreferredReportViewHolder) holder;
        // Assumes every holder is a PreferredReportViewHolder. The listener is rebuilt on each
        // bind so that it carries the item at this position.
        ReportItem reportItem = (ReportItem) this.items.get(i);
        reportViewHolder.textView.setText(reportItem.name);
        holder.itemView.setOnClickListener(new ActionClickListener7(6, this, reportItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = this.inflater.inflate(R.layout.notification_preferred_report_list_adapter_item_layout, parent, false);
        PreferredReportViewHolder reportViewHolder = new PreferredReportViewHolder(view);
        ViewGroup.LayoutParams layoutParams = reportViewHolder.textView.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = this.itemMarginLeft;
        return reportViewHolder;
    }
}
