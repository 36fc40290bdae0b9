/*
 * RecyclerView adapter showing one year per item for a CalendarFragment. The item count comes from
 * the fragment's model, and position i shows model.start.year + i, so with start year Y, position
 * 3 shows Y + 3. Binding writes the year as locale-formatted text. It picks the content
 * description and the item style by whether the year equals CalendarDates.today().get(1).
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;

import java.util.Locale;

public final class YearAdapter extends RecyclerView.Adapter {
    public final CalendarFragment fragment;

    public YearAdapter(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.model.count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        YearViewHolder yearViewHolder = (YearViewHolder) holder;
        CalendarFragment fragment = this.fragment;
        int year = fragment.model.start.year + i;
        yearViewHolder.yearText.setText(String.format(Locale.getDefault(), "%d", year));
        Context context = yearViewHolder.yearText.getContext();
        boolean z = CalendarDates.today().get(1) == year;
        yearViewHolder.yearText.setContentDescription(z
                ? String.format(context.getString(R.string.mtrl_picker_navigate_to_current_year_description), Integer.valueOf(year))
                : String.format(context.getString(R.string.mtrl_picker_navigate_to_year_description), Integer.valueOf(year)));
        CalendarStyles styles = fragment.styles;
        CalendarItemStyle calendarItemStyle = CalendarDates.today().get(1) == year ? styles.currentYearStyle : styles.yearStyle;
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself. The
        // layout root must be a TextView for the cast to succeed.
        return new YearViewHolder((TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_year, viewGroup, false));
    }
}
