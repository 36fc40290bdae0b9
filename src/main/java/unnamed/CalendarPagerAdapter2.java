/*
 * Serves calendar pages to a ViewPager. With type 0 each page is a MonthDayView; with any other
 * type it is a WeekDayView. A pager model built from the date range maps page positions to dates
 * and back. Display settings and the selected dates live on the adapter: instantiateItem copies
 * them onto each new page, and the invalidate methods and setRangeDates push changes to the pages
 * still attached, which are tracked in currentViews. setRangeDates rebuilds the model, refreshes
 * the pager and then drops selected dates that fall outside the new bounds.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarPagerAdapter2 extends PagerAdapterBase {

    /**
     * Midnight of the current local date, fixed at construction; the fallback range in
     * setRangeDates is centred on it.
     */
    public final CalendarDay2 today;
    public final MaterialCalendarView calendarView;
    /**
     * Pages currently attached to the pager: added in instantiateItem, removed in destroyItem, and
     * walked whenever selection, range or decorators change so live pages stay in step.
     */
    public final ArrayDeque currentViews;
    public int showOtherDates;
    public DayLabelFormatter titleFormatter;
    public CalendarDay2 minDate;
    /**
     * The same list instance is handed to every page; invalidateSelectedDates keeps its entries
     * within minDate and maxDate, bounds included.
     */
    public ArrayList selectedDates;
    /**
     * Replaced by every setRangeDates call; the constructor's call means it is set before getCount
     * or getItem can run.
     */
    public CalendarPagerModel pagerModel;
    public WeekDayFormatter weekDayFormatter;
    public Integer selectionColor;
    public Integer dateTextAppearance;
    public boolean selectionEnabled;
    public Integer weekDayTextAppearance;
    public DayFormatter dayFormatter;
    public CalendarDay2 maxDate;
    public ArrayList decorators;
    /**
     * Null until invalidateDecorators runs, and passed to new pages as is.
     */
    public ArrayList decoratorResults;
    /**
     * 0 selects month pages and a ConfigurableHolder model; every other value selects week pages
     * and an AnimatorTargetHolder model.
     */
    public final int type;

    public CalendarPagerAdapter2(MaterialCalendarView materialCalendarView, int i) {
        DayFormatter dayFormatter = DayFormatter.DEFAULT;
        this.showOtherDates = 4;
        this.weekDayFormatter = WeekDayFormatter.DEFAULT;
        this.dayFormatter = dayFormatter;
        this.selectedDates = new ArrayList();
        this.decoratorResults = null;
        this.decorators = new ArrayList();
        this.selectionEnabled = true;
        this.type = i;
        this.calendarView = materialCalendarView;
        // Calendar fields 1, 2 and 5 are year, month and day of month; clearing and then setting
        // only those drops the time of day, so a 14:35 reading becomes 00:00 of the same date.
        final Calendar calendar = Calendar.getInstance();
        final int i4 = calendar.get(1);
        final int i5 = calendar.get(2);
        final int i6 = calendar.get(5);
        calendar.clear();
        calendar.set(i4,i5,i6);
        this.today = CalendarDay2.from(calendar);
        final ArrayDeque arrayDeque = new ArrayDeque();
        this.currentViews = arrayDeque;
        arrayDeque.iterator();
        // Must run after today is set, since it reads today to build the default range, and it
        // creates the first pagerModel.
        setRangeDates(null, null);
    }

    @Override
    public final void destroyItem(ViewPager viewPager, int position, Object object) {
        // Dropping the page from currentViews keeps later updates from reaching a detached view.
        CalendarDayView dayView = (CalendarDayView) object;
        currentViews.remove(dayView);
        viewPager.removeView(dayView);
    }

    @Override
    public final int getCount() {
        return pagerModel.getCount();
    }

    /**
     * Returns the page's current position in the model, or -2 (PagerAdapter.POSITION_NONE) so that
     * the pager destroys and recreates the page. That happens when the page kind does not match
     * type, when the page has no first day, or when its first day is no longer in the model after
     * a range change.
     */
    @Override
    public final int getItemPosition(Object object) {
        int i;
        switch (this.type) {
            default:
                i = object instanceof WeekDayView ? 1 : 0;
                break;
            case 0:
                i = object instanceof MonthDayView? 1 : 0;
            break;
        }

        if (i!=0) {
            CalendarDayView CalendarDayView = (CalendarDayView) object;
            CalendarDay2 firstDay = CalendarDayView.getFirstViewDay();
            if (firstDay!=null) {
            int indexOfDate;
            switch (this.type) {
                default:
                    final CalendarDay2 firstViewDay = ((WeekDayView) CalendarDayView).getFirstViewDay();
                    indexOfDate = pagerModel.indexOf(firstViewDay);
                    break;
                case 0:
                    indexOfDate = pagerModel.indexOf(((MonthDayView) CalendarDayView).getFirstViewDay());
            }
            if (indexOfDate >= 0) return indexOfDate;
            }
        }
        return -2;
    }

    /**
     * Pages have an empty title until a titleFormatter is set.
     */
    @Override
    public final CharSequence getPageTitle(int position) {
        DayLabelFormatter dayLabelFormatter = this.titleFormatter;
        if (dayLabelFormatter == null) {
            return "";
        }
        return dayLabelFormatter.format(pagerModel.getItem(position));
    }

    /**
     * Builds the page for the model item at pageIndex with the calendar's first day of week and
     * copies every adapter setting onto it. It then attaches the page and records it in
     * currentViews before handing over the decorators.
     */
    @Override
    public final Object instantiateItem(ViewPager parentView, int pageIndex) {
        CalendarDayView MonthDayView;
        switch (this.type) {
            default:
                MonthDayView = new WeekDayView(this.calendarView, this.pagerModel.getItem(pageIndex), this.calendarView.getFirstDayOfWeek());
                break;
            case 0:
                MonthDayView = new MonthDayView(this.calendarView, this.pagerModel.getItem(pageIndex), this.calendarView.getFirstDayOfWeek());
                break;
        }
        MonthDayView.setContentDescription(this.calendarView.getCalendarContentDescription());
        MonthDayView.setAlpha(0.0f);
        MonthDayView.setSelectionEnabled(this.selectionEnabled);
        MonthDayView.setWeekDayFormatter(this.weekDayFormatter);
        MonthDayView.setDayFormatter(this.dayFormatter);
        // The three style overrides are applied only when set; a null leaves the page's own
        // default.
        Integer num = this.selectionColor;
        if (num != null) {
            MonthDayView.setSelectionColor(num);
        }
        Integer num2 = this.dateTextAppearance;
        if (num2!=null) {
            MonthDayView.setDateTextAppearance(num2.intValue());
        }
        Integer num3 = this.weekDayTextAppearance;
        if (num3!=null) {
            MonthDayView.setWeekDayTextAppearance(num3);
        }
        MonthDayView.setShowOtherDates(this.showOtherDates);
        MonthDayView.setMinimumDate(this.minDate);
        MonthDayView.setMaximumDate(this.maxDate);
        MonthDayView.setSelectedDates(this.selectedDates);
        parentView.addView(MonthDayView);
        this.currentViews.add(MonthDayView);
        MonthDayView.setDayViewDecorators(this.decoratorResults);
        return MonthDayView;
    }

    /**
     * The page object returned by instantiateItem is the view itself, so identity is the match.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    /**
     * Maps a day to a page index, clamped to the range. Null gives the middle page (a count of 10
     * gives 5), a day before minDate gives 0, a day after maxDate gives count - 1, and any other
     * day is looked up in the model.
     */
    public final int getIndexForDay(CalendarDay2 calendarDay2) {
        if (calendarDay2 == null) return pagerModel.getCount() / 2;
        CalendarDay2 calendarDay22 = this.minDate;
        if (calendarDay22!=null) {
            if (calendarDay2.isBefore(calendarDay22)) return 0;
        }
        CalendarDay2 calendarDay23 = this.maxDate;
        if (calendarDay23 != null) {
            if (calendarDay2.isAfter(calendarDay23)) {
                return pagerModel.getCount() - 1;
            }
        }
        return pagerModel.indexOf(calendarDay2);
    }

    /**
     * Rebuilds decoratorResults from scratch, pairing each decorator with a new FieldSetting(5)
     * marked enabled, then hands the same new list to every live page.
     */
    public final void invalidateDecorators() {
        this.decoratorResults = new ArrayList();
        for (CustomSelectorHost next : (ArrayList<CustomSelectorHost>) this.decorators) {
            FieldSetting setting = new FieldSetting(5);

            // Throws NullPointerException if the decorators list holds a null.
            next.getClass();
            setting.enabled = true;

            this.decoratorResults.add(new DecoratorBinding(next, setting));
        }

        for (CalendarDayView in : (ArrayDeque<CalendarDayView>) this.currentViews) {
            in.setDayViewDecorators(this.decoratorResults);
        }
    }

    /**
     * Removes each selected date outside the range, reporting it through calendarView.b, then
     * pushes the pruned list to every live page.
     */
    public final void invalidateSelectedDates() {
        for (int i = 0; i < this.selectedDates.size(); i++) {
            CalendarDay2 calendarDay2 = (CalendarDay2) this.selectedDates.get(i);
            CalendarDay2 calendarDay22 = this.minDate;
            // Bounds are inclusive and a null bound is open, so a date equal to minDate or maxDate
            // is kept.
            if (calendarDay22 == null || !calendarDay22.isAfter(calendarDay2)) {
                CalendarDay2 calendarDay23 = this.maxDate;
                if (calendarDay23 == null || !calendarDay23.isBefore(calendarDay2)) {
                    continue;
                }
            }
            this.selectedDates.remove(i);
            this.calendarView.b(calendarDay2);
            // Steps back so the element that slid into slot i gets checked. Removing the date at i
            // = 1 from three entries moves the third entry to slot 1, and the loop's increment
            // returns to it.
            i--;
        }
        for (CalendarDayView calendarDayView : (ArrayDeque<CalendarDayView>) this.currentViews) {
            calendarDayView.setSelectedDates(selectedDates);
        }
    }

    /**
     * Adds or removes one date and does nothing if the date is already in the wanted state, so
     * duplicates never enter the list. An added date outside the range is pruned again at once by
     * invalidateSelectedDates.
     */
    public final void setDateSelected(CalendarDay2 calendarDay2, boolean z) {
        if (z) {
            if (!this.selectedDates.contains(calendarDay2)) {
                this.selectedDates.add(calendarDay2);
                invalidateSelectedDates();
            }
        } else if (this.selectedDates.contains(calendarDay2)) {
            this.selectedDates.remove(calendarDay2);
            invalidateSelectedDates();
        }
    }

    /**
     * Stores the bounds, tells live pages, builds a new pager model over the bounds, and refreshes
     * the pager and the selection.
     */
    public final void setRangeDates(CalendarDay2 calendarDay2, CalendarDay2 calendarDay22) {
        this.minDate = calendarDay2;
        this.maxDate = calendarDay22;

        // Pages receive the raw bounds, so a null here means no limit on that side for them, while
        // the model below gets the padded range.
        for (CalendarDayView calendarDayView : (ArrayDeque<CalendarDayView>) this.currentViews) {
            calendarDayView.setMinimumDate(calendarDay2);
            calendarDayView.setMaximumDate(calendarDay22);
        }
        // without explicit bounds the range spans 200 years either side of today
        if (calendarDay2 == null) {
            final CalendarDay2 calendarDay23 = this.today;
            calendarDay2 = new CalendarDay2(calendarDay23.year - 200, calendarDay23.month, calendarDay23.day);
        }
        if (calendarDay22 == null) {
            final CalendarDay2 calendarDay24 = this.today;

            calendarDay22 = new CalendarDay2(calendarDay24.year + 200, calendarDay24.month, calendarDay24.day);
        }
        CalendarPagerModel pagerModel;
        // The month model takes just the range; the week model also receives the calendar's first
        // day of week.
        switch (this.type) {
            case 0:
                pagerModel = new ConfigurableHolder(calendarDay2, calendarDay22);
                break;
            default:
                pagerModel = new AnimatorTargetHolder(calendarDay2, calendarDay22, this.calendarView.getFirstDayOfWeek());
                break;
        }
        // The model is replaced before notifyDataSetChanged so getCount and getItemPosition answer
        // from the new range; selection pruning follows so that the selection reflects the new
        // bounds.
        this.pagerModel = pagerModel;
        notifyDataSetChanged();
        invalidateSelectedDates();
    }
}
