/*
 * Binds one calendar day to a date cell. On the first bind it wraps dateView in a DayViewHolder
 * tied to the CalendarDatePickerDialog reached through the adapter holder; each bind then tags the
 * cell with the day's Calendar hash and styles its text and background from the dialog's selected
 * and today calendars and colour settings. dateView must be assigned before the first bind. A null
 * day only updates the tag, and a day outside the current month gets transparent text and no
 * background. Binding the selected day of the current month also stores it as the dialog's
 * selectedItem and refreshes the header.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

public final class DateViewHolder {
    /**
     * Must be set before bind first runs; if it is still null then, bind fails through
     * throwUninitializedProperty.
     */
    public View dateView;
    /**
     * Created on the first bind and reused afterwards; its owner view carries the tag and
     * visibility, and its dayView shows the text.
     */
    public DayViewHolder viewContainer;
    /**
     * The last value passed to bind, null included.
     */
    public CalendarDay2 day;
    /**
     * Its adapterRef must be a DelegatingAdapter whose delegate is a CalendarDatePickerDialog, or
     * the casts in bind throw ClassCastException.
     */
    public final CalendarAdapterHolder adapterHolder;

    public DateViewHolder(CalendarAdapterHolder adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    public final void bind(CalendarDay2 calendarDay2) {
        Object obj = this.adapterHolder.adapterRef;
        this.day = calendarDay2;
        // The holder is built only once, so assigning a new dateView later does not reach an
        // existing viewContainer.
        if (this.viewContainer == null) {
            View dateView = this.dateView;
            if (dateView == null) {
                MediaUtils2.throwUninitializedProperty("dateView");
                throw null;
            }
            DelegatingAdapter delegatingAdapter = (DelegatingAdapter) obj;
            this.viewContainer = new DayViewHolder((CalendarDatePickerDialog) delegatingAdapter.delegate, dateView);
        }
        // A null day, or one without a Calendar, gets tag 0; otherwise the tag is that Calendar's
        // hashCode().
        int hashCode = 0;
        Calendar calendar = calendarDay2 != null ? calendarDay2.calendar : null;
        if (calendar != null) {
            hashCode = calendar.hashCode();
        }
        DayViewHolder viewContainer = this.viewContainer;
        if (viewContainer == null) {
            MediaUtils2.throwUninitializedProperty("viewContainer");
            throw null;
        }
        // setTag runs only when the stored tag differs, so rebinding the same day leaves the tag
        // untouched.
        if (!MediaUtils2.areEqual(((View) viewContainer.owner).getTag(), Integer.valueOf(hashCode))) {
            DayViewHolder viewContainer2 = this.viewContainer;
            if (viewContainer2 == null) {
                MediaUtils2.throwUninitializedProperty("viewContainer");
                throw null;
            }
            ((View) viewContainer2.owner).setTag(Integer.valueOf(hashCode));
        }
        if (calendarDay2 != null) {
            DayViewHolder viewContainer3 = this.viewContainer;
            if (viewContainer3 == null) {
                MediaUtils2.throwUninitializedProperty("viewContainer");
                throw null;
            }
            // 0 is View.VISIBLE: a hidden cell is shown again once it gets a real day, while a
            // null day leaves the visibility as it was.
            if (((View) viewContainer3.owner).getVisibility() != 0) {
                DayViewHolder viewContainer4 = this.viewContainer;
                if (viewContainer4 == null) {
                    MediaUtils2.throwUninitializedProperty("viewContainer");
                    throw null;
                }
                ((View) viewContainer4.owner).setVisibility(0);
            }
            DayViewHolder viewContainer5 = this.viewContainer;
            if (viewContainer5 == null) {
                MediaUtils2.throwUninitializedProperty("viewContainer");
                throw null;
            }
            DelegatingAdapter delegatingAdapter2 = (DelegatingAdapter) obj;
            DayPosition dayPosition = calendarDay2.position;
            viewContainer5.day = calendarDay2;
            TextView dayView = viewContainer5.dayView;
            CalendarDatePickerDialog calendarDatePickerDialog = (CalendarDatePickerDialog) delegatingAdapter2.delegate;
            LazyValue isDarkTheme = calendarDatePickerDialog.isDarkTheme;
            Calendar calendar2 = calendarDay2.calendar;
            // Calendar field 5 is DAY_OF_MONTH, so for the 9th the value 9 goes through formatYear
            // and the result becomes the cell text.
            dayView.setText(calendarDatePickerDialog.formatYear(calendar2.get(5)));
            Calendar calendar3 = calendarDatePickerDialog.selectedCalendar;
            // Only a current-month cell can become selectedItem, so the same date shown as a
            // spill-over day of a neighbouring month does not change the header.
            if (DayUtils.isSameDay(calendar2, calendar3) && dayPosition == DayPosition.THIS_MONTH) {
                calendarDatePickerDialog.selectedItem = calendarDay2;
                CalendarDatePickerDialog.updateHeader(calendarDatePickerDialog, calendarDay2);
            }
            if (dayPosition == DayPosition.THIS_MONTH) {
                // -16777216 is opaque black as an ARGB int; it stays the text colour unless
                // highlightColor is set or the dark theme is on, which gives -1, white.
                int i = -16777216;
                Calendar calendar4 = calendarDatePickerDialog.selectedCalendar;
                // The selected check runs before the today check, so a day that is both selected
                // and today gets the selected styling.
                if (DayUtils.isSameDay(calendar4, calendar2)) {
                    Drawable createShapeDrawable = ObjectUtils.createShapeDrawable(1);
                    Integer num = calendarDatePickerDialog.yearColor;
                    // yearColor, when set, overrides accentColor as the background tint;
                    // subtitleColor likewise overrides selectedDayTextColor for the text.
                    createShapeDrawable.setTint(num != null ? num.intValue() : calendarDatePickerDialog.accentColor);
                    Integer num2 = calendarDatePickerDialog.subtitleColor;
                    int i2;
                    if (num2 != null) {
                        i2 = num2.intValue();
                    } else {
                        i2 = calendarDatePickerDialog.selectedDayTextColor;
                    }
                    dayView.setTextColor(i2);
                    dayView.setBackground(createShapeDrawable);
                    return;
                }
                Calendar calendar5 = calendarDatePickerDialog.todayCalendar;
                if (!DayUtils.isSameDay(calendar5, calendar2)) {
                    Integer num3 = calendarDatePickerDialog.highlightColor;
                    if (num3 != null) {
                        i = num3.intValue();
                    } else if (((Boolean) isDarkTheme.getValue()).booleanValue()) {
                        i = -1;
                    }
                    dayView.setTextColor(i);
                    dayView.setBackground(null);
                    return;
                }
                // Today's cell gets a fresh drawable from createShapeDrawable(1), tinted only when
                // dayColor is set; the text colour tries dateColor, then highlightColor, then
                // dark-theme white or the default black.
                Drawable createShapeDrawable2 = ObjectUtils.createShapeDrawable(1);
                Number number = calendarDatePickerDialog.dayColor;
                if (number != null) {
                    createShapeDrawable2.setTint(number.intValue());
                }
                Integer num4 = calendarDatePickerDialog.dateColor;
                if (num4 == null) {
                    Integer num5 = calendarDatePickerDialog.highlightColor;
                    if (num5 != null) {
                        i = num5.intValue();
                    } else if (((Boolean) isDarkTheme.getValue()).booleanValue()) {
                        i = -1;
                    }
                } else {
                    i = num4.intValue();
                }
                dayView.setTextColor(i);
                dayView.setBackground(createShapeDrawable2);
                return;
            }
            // Days of other months keep their text but get colour 0, fully transparent, and no
            // background, so the cell keeps its place but looks empty.
            dayView.setBackground(null);
            dayView.setTextColor(0);
        }
    }
}
