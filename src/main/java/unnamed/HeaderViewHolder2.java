/*
 * Holds one TextView that shows a year number, styled each time bind runs.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder2
        extends RecyclerView.ViewHolder {

    public final YearPickerAdapter owner;

    public HeaderViewHolder2(final YearPickerAdapter textView, final TextView o) {
        super(o);

        owner = textView;
        titleView = o;
    }

    public final TextView titleView;

    public final void bind(final int year) {
        TextView textView = titleView;
        // The text color is the owner adapter's selectedYear value. The values 2, 1 and 4 are
        // Android's constants for sp units, bold style and centered text alignment.
        textView.setTextColor(owner.selectedYear);
        textView.setTextSize(2, 24.0f);
        textView.setTypeface(null, 1);
        textView.setText((CharSequence) String.valueOf(year));
        textView.setTextAlignment(4);
    }
}
