/*
 * Holds a calendar view's state for instance-state saving. writeToParcel writes the superclass
 * state and then each field in a fixed order, and any reader must consume them in exactly that
 * order. CREATOR is supplied by a TypedParcelCreator built with 19.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.List;

public final class CalendarSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<CalendarSavedState> CREATOR = new TypedParcelCreator(19);
    public int currentDay;
    public CalendarDay2 maxDate;
    public int currentMonth;
    public CalendarDay2 minDate;
    public List selectedDates;
    public CalendarDay2 selectedDate;
    public int selectionMode;
    public boolean isDynamicHeight;
    public int firstDayOfWeek;
    public int currentYear;
    public int rangeEnd;
    public int rangeStart;
    public boolean showWeekDays;
    public int titleOrientation;
    public boolean showOtherDates;
    public int selectionLimit;
    public com.prolificinteractive.materialcalendarview.CalendarMode calendarMode;
    public boolean allowPastSelection;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.currentYear);
        out.writeInt(this.currentMonth);
        out.writeInt(this.currentDay);
        out.writeInt(this.firstDayOfWeek);
        // Booleans are written two ways: showOtherDates and isDynamicHeight as a byte, the others
        // as an int 0 or 1. A reader must use the matching readByte or readInt for each one.
        out.writeByte(this.showOtherDates ? (byte)1 : 0);
        out.writeParcelable(this.minDate, 0);
        out.writeParcelable(this.maxDate, 0);
        // writeTypedList requires every element of selectedDates to be Parcelable.
        out.writeTypedList(this.selectedDates);
        out.writeInt(this.selectionMode);
        out.writeInt(this.rangeStart);
        out.writeInt(this.rangeEnd);
        out.writeInt(this.titleOrientation);
        out.writeInt(this.allowPastSelection ? 1 : 0);
        out.writeInt(this.selectionLimit);
        out.writeInt(this.showWeekDays ? 1 : 0);
        // calendarMode is reduced to one int: 1 for WEEKS and 0 for every other mode, so the other
        // modes are not told apart in the parcel.
        out.writeInt(this.calendarMode == com.prolificinteractive.materialcalendarview.CalendarMode.WEEKS ? 1 : 0);
        out.writeParcelable(this.selectedDate, 0);
        out.writeByte(this.isDynamicHeight ? (byte)1 : 0);
    }

    public CalendarSavedState(Parcel in2) {
        super(in2);
    }

    /**
     * Wraps the superclass state passed in, for use when saving.
     */
    public CalendarSavedState(Parcelable p) {
        super(p);
    }
}
