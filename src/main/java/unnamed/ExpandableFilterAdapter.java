/*
 * Shows a list of filter fields, each a header that can expand into a nested list of options. The
 * constructor wraps each Autofilter in a PagerSavedState. Binding rebuilds the nested adapter and
 * restores its scroll state from that row. Only the row at expandedPosition is shown open, and the
 * header badge shows the row's countTrue result in place of the chevron when that count is above
 * zero.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.report.base.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ExpandableFilterAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public final ReportViewModel2 parentCallbacks;
    public final FileChooserHost dataSource;
    /**
     * Source filters, in the same order as rows.
     */
    public final ArrayList items;
    /**
     * Per-row state; its size is the item count.
     */
    public final ArrayList rows;
    /**
     * Index of the open row, or -1 when none is open.
     */
    public int expandedPosition;
    /**
     * Set to the holder last bound at expandedPosition.
     */
    public ItemViewHolder4 expandedHolder;
    public final LayoutInflater inflater;
    /**
     * Translucent copy of the theme color, used for the count badge background.
     */
    public final int tintColor;

    public ExpandableFilterAdapter(FragmentActivity activity, ReportViewModel2 parentCallbacks, FileChooserHost dataSource, ArrayList items) {
        super();
        parentCallbacks.getClass();
        this.activity = activity;
        this.parentCallbacks = parentCallbacks;
        this.dataSource = dataSource;
        this.items = items;

        // one row state per filter field
        this.rows = new ArrayList();
        expandedPosition = -1; // start with all collapsed
        int themeColor = ZCBaseUtil.getThemeColor(activity);
        int alpha = 26; // 10% opacity (255 * 0.10)

        // Example: theme color 0xFF2196F3 gives argb(26, 0x21, 0x96, 0xF3), which is 0x1A2196F3.
        this.tintColor = Color.argb(alpha,
                Color.red(themeColor),
                Color.green(themeColor),
                Color.blue(themeColor));


        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            Autofilter item = (Autofilter) iterator.next();
            rows.add(new PagerSavedState(item));
        }

        // With exactly one filter it starts expanded; with none, all stay collapsed.
        if (this.items.size() == 1) {
            expandedPosition = 0;
        }

        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder4 vh = (ItemViewHolder4) holder;
        vh.getClass();
        ArrayList arrayList = rows;
        TextView tvTitle = vh.titleView;
        View ivChevron = vh.expandIcon;
        TextView textView = vh.countView;
        tvTitle.setText(((PagerSavedState) arrayList.get(position)).adapterState.displayName);

        // A new nested adapter is built on every bind, given this adapter and the holder so it can
        // call back into both.
        final FilterOptionsAdapter nestedAdapter = new FilterOptionsAdapter(this.activity, this.inflater, this.parentCallbacks, this.dataSource, (PagerSavedState) arrayList.get(position), this, vh);
        vh.optionsList.setAdapter(nestedAdapter);

        // Only when there are several rows, a field with more than six values gets a fixed height
        // of 200 dp; otherwise the list uses height -2.
        if (rows.size() > 1) {
            if (((PagerSavedState) rows.get(position)).adapterState.values.size() > 6) {
                // Example: at density 2.75, 200 dp becomes 550 px, with the fraction truncated by
                // the int cast.
                int maxHeight = (int) (200 * this.activity.getResources().getDisplayMetrics().density);
                vh.optionsList.setLayoutParams(new MarginParams(-1, maxHeight));
            } else {
                vh.optionsList.setLayoutParams(new MarginParams(-1, -2));
            }
        } else {
            vh.optionsList.setLayoutParams(new MarginParams(-1, -2));
        }

        // a. configure inner list layout manager
        LinearLayoutManager lm = new LinearLayoutManager(this.activity, 1, false);
        // Restores the scroll state saved for this row, so a rebound row keeps its position.
        lm.onRestoreInstanceState(((PagerSavedState) rows.get(position)).savedState);
        vh.optionsList.setLayoutManager(lm);

        // b. attach scroll listener
        if (vh.optionsList.j0 != null) {
            vh.optionsList.j0.clear();
        }
        vh.optionsList.l(new ScrollDispatchListener(0, this, vh));

        // c. handle expansion/collapse
        boolean isExpanded = (position == this.expandedPosition);
        if (isExpanded) {
            // Remembered so the open row's holder can be reached without a lookup.
            this.expandedHolder = vh;
            ivChevron.setRotation(180f);
            vh.optionsList.setVisibility(View.VISIBLE);
        } else {
            ivChevron.setRotation(0f);
            vh.optionsList.setVisibility(View.GONE);
        }

        // d. click listener
        vh.headerView.setOnClickListener(new ClickActionListener2(8, vh, this));

        // The count comes from the row state, so it updates on each rebind.
        int finalCountOfTrue = ((PagerSavedState) rows.get(position)).countTrue();

        textView.setText(String.valueOf(finalCountOfTrue));

        // f. reflect fresh count
        if (finalCountOfTrue == 0) {
            ivChevron.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);

        } else {
            ivChevron.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        // The root is not attached here because the RecyclerView adds the item view itself.
        View itemView = this.inflater.inflate(R.layout.filter_field_layout, parent, false);

        ItemViewHolder4 vh = new ItemViewHolder4(Objects.requireNonNull(itemView));

        View backgroundView=itemView.findViewById(R.id.inner_containter_layout);
        backgroundView.setBackground(ZCBaseUtilKt.getTintedDrawable(activity, R.drawable.round_corner_4dp,R.color.twelve_percent_white));

        // In the enforced font mode the badge uses white text on a 13%-white tint; otherwise it
        // uses the 10% theme tint.
        if (FontConfig.enforced){
            vh.countView.setTextColor(Color.WHITE);
            vh.countView.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.thirteen_percent_white)));
        }
        else {
            vh.countView.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        }

        return vh;
    }
}
