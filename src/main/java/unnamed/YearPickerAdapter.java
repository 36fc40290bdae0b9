/*
 * RecyclerView adapter listing every year from minYear to maxYear as one TextView row. It styles
 * currentYear through the holder's bind and gives each row a click listener that carries its year
 * and position.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class YearPickerAdapter extends RecyclerView.Adapter {
    public final int maxYear = 2100;
    public final int minYear = 1900;
    public int currentYear = 0;
    public int selectedYear = 0;
    public int textColor = 0;
    public YearSelectionListener clickListener = null;

    public YearPickerAdapter(int i) {
        this.currentYear = i;
    }

    @Override
    public final int getItemCount() {
        // Inclusive range: 2100 - 1900 + 1 = 201 rows.
        return (this.maxYear - this.minYear) + 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView titleView;
        int year;
        Intrinsics.checkNotNullParameter(holder, "holder");
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        // Position maps directly to year, so position 0 is 1900 and position 200 is 2100.
        year = this.minYear + position;
        titleView = headerViewHolder.titleView;
        if (year == this.currentYear) {
            headerViewHolder.bind(year);
        } else {
            // Other years get the adapter's textColor, 16sp, a normal typeface and centred text
            // (unit 2, style 0 and alignment 4 are the platform constants for these). Each style
            // is set again because recycled rows may still carry the current-year styling.
            titleView.setTextColor(headerViewHolder.adapter.textColor);
            titleView.setTextSize(2, 16.0f);
            titleView.setTypeface(null, 0);
            titleView.setText(String.valueOf(year));
            titleView.setTextAlignment(4);
        }
        titleView.setOnClickListener(new YearItemClickListener(this, headerViewHolder, year, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new MarginParams(-1, -2));
        textView.setClickable(true);
        textView.setFocusable(true);
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // 16 is converted to pixels with the view's context and used as equal top and bottom
        // padding.
        int intValue = ContextExt.toPixels(16, context).intValue();
        Context context2 = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        textView.setPadding(0, intValue, 0, ContextExt.toPixels(16, context2).intValue());
        return new HeaderViewHolder(this, textView);
    }
}
