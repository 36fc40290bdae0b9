package unnamed;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm;
import com.zoho.creator.ui.form.R;

import java.util.List;

/**
 * The rows of a subform field in the new-theme form: one summary row per record, the first five
 * unless showAll is set. Tapping a row opens that record for editing; with custom sorting on, the
 * handle starts a drag.
 */
public final class SubformRowsAdapter extends RecyclerView.Adapter<SubformRowsAdapter.RowHolder> {
    public final SubformFieldView fieldView;
    public final ZCField field;
    public final List<ZCRecordForm> records;
    public boolean showAll;
    public ItemTouchHelper touchHelper;

    public SubformRowsAdapter(SubformFieldView fieldView, ZCField field, List<ZCRecordForm> records) {
        this.fieldView = fieldView;
        this.field = field;
        this.records = records;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return records.get(position).hashCode();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subform_record_item_new_theme, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        SubformUtils.bindSubformRecord(records.get(position), holder.container);
        // The drag handle shows only for subforms with custom sorting.
        holder.actionView.setVisibility(field.isCustomSortingEnabled() ? View.VISIBLE : View.GONE);
    }

    // Shows at most five records unless all are requested
    @Override
    public int getItemCount() {
        return showAll ? records.size() : Math.min(records.size(), 5);
    }

    public final class RowHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final View actionView;
        /** The row's own background, put back when a swipe ends. */
        public final Drawable originalBackground;

        @SuppressLint("ClickableViewAccessibility")
        RowHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.recordsValueLayout);
            actionView = itemView.findViewById(R.id.rearrangeIconContainer);
            originalBackground = itemView.getBackground();
            // The position is read at click time, so the form edits the row that was tapped.
            itemView.setOnClickListener(v -> fieldView.openSubformRecord(getBindingAdapterPosition()));
            // Long press never starts a drag; the handle starts it on touch down.
            actionView.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && touchHelper != null) {
                    touchHelper.startDrag(this);
                }
                return true;
            });
        }
    }
}
