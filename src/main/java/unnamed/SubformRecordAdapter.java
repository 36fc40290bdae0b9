/*
 * Shows subform records in a RecyclerView, capped at five rows until showAll is set. Each row is
 * inflated into a SwipeViewHolder that receives this adapter and binds its record through
 * SubformUtils. The row shows its action view only when the host field has a default, and takes
 * the adapter's current selection.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.form.R;

import java.util.ArrayList;
import java.util.List;

public final class SubformRecordAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final FormField host;
    public final List records;
    public boolean showAll;
    public SubformHeaderCallback headerCallback;
    public AdapterMoveState currentSelection;

    public SubformRecordAdapter(Context context, FormField host, ArrayList records) {
        super();
        this.context = context;
        this.host = host;
        this.records = (List)records;
        // Stable ids let the list match rows across updates by getItemId rather than by position.
        this.setHasStableIds(true);
    }

    @Override
    public final long getItemId(int position) {
        // Ids come from the record's hashCode, so two records with equal hashes share an id.
        return (long)((KeyedValueList)this.records.get(position)).hashCode();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.subform_record_item_new_theme;
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new SwipeViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SwipeViewHolder holder = (SwipeViewHolder)viewHolder;
        KeyedValueList record = (KeyedValueList)records.get(position);
        SubformUtils.bindSubformRecord(record, holder.container);
        View actionView;
        if (host.hasDefault) {
            actionView = holder.actionView;
            actionView.setVisibility(0);
        } else {
            actionView = holder.actionView;
            actionView.setVisibility(8);
        }

        holder.selection = currentSelection;
    }

    // Shows at most five records unless all are requested
    @Override
    public final int getItemCount() {
        // Example: eight records give 5 rows, three give 3, and with showAll set eight give 8.
        return showAll ? records.size() : (records.size() > 5 ? 5 : records.size());
    }
}
