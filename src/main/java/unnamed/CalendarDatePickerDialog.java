/*
 * Builds, entirely in code, an AlertDialog for picking a date from January 1900 to December 2100.
 * The dialog has a colored header showing the year and the formatted date, a CalendarView of
 * months with previous and next arrows, and a year list that starts hidden and can replace the
 * month view. The constructor creates every view, chooses landscape or portrait layout values,
 * wires the listeners and the adapter, and scrolls to the starting month. The methods share state
 * through fields: selectedCalendar and currentYear hold the chosen date, currentMonth decides
 * which arrows show, and locale and numberFormat drive all text. updateHeader refreshes the header
 * from a day, showYearPicker swaps months for years, and the setters recolor or re-localize views
 * that are already built.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.ui.datetimepicker.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public final class CalendarDatePickerDialog extends AlertDialog {

    /**
     * Row of weekday labels filled by rebuildWeekdayLabels; while it is null that method still
     * creates the labels but attaches none.
     */
    public LinearLayout weekdayContainer;

    public CalendarDay selectedItem;

    /**
     * Optional header background; when non-null the constructor uses it instead of the theme
     * accent color.
     */
    public Integer headerColor;

    public Integer titleColor;

    public Integer dayColor;

    public Integer weekdayColor;

    /**
     * Becomes non-null once setButtonColor runs, and from then on setHeaderColor no longer touches
     * the button text colors.
     */
    public Integer buttonColor;

    public Integer dateColor;

    public Integer subtitleColor;

    public Integer highlightColor;

    public Calendar todayCalendar;

    /**
     * The chained assignment makes todayCalendar and selectedCalendar one shared instance at
     * first; the constructor then gives selectedCalendar its own Calendar, and setLocale replaces
     * both.
     */
    public Calendar selectedCalendar = this.todayCalendar = Calendar.getInstance();

    /**
     * Inclusive year bounds that match the month range given to the calendar view and decide when
     * the arrows hide; minYear is also the offset from a year to its row in the year list.
     */
    public final int minYear = 1900;

    public final int maxYear = 2100;

    /**
     * Year shown in the header, written by updateHeader and read by showYearPicker to pick the
     * highlighted row; it starts at minYear.
     */
    public int currentYear;

    /**
     * LazyValue computes this the first time getValue is read; the result is reused for the icon
     * tint, the window background and the year list text color.
     */
    public final LazyValue isDarkTheme;

    public final int noColor;

    /**
     * Opaque white for whichever header text is active; showYearPicker swaps it with
     * dimmedTextColor between the year and the date.
     */
    public int accentTextColor;

    /**
     * White at alpha 127 of 255, about half opacity, for the inactive header text.
     */
    public int dimmedTextColor;

    public int weekdayLabelColor;

    /**
     * -1 is opaque white and -16777216 is opaque black in ARGB, so the arrows contrast with the
     * theme background; setIconTint replaces this value and the arrow tints together.
     */
    public int iconTint;

    /**
     * setLocale replaces locale and numberFormat together, so the year digits and the weekday
     * labels follow the same locale.
     */
    public Locale locale;

    public NumberFormat numberFormat;

    /**
     * Holds the configuration orientation read in the constructor; the value 2
     * (ORIENTATION_LANDSCAPE) selects the side-by-side layout.
     */
    public int orientation;

    public final DatePickerSettings settings;

    /**
     * Starts as the theme's colorAccent, or 0 if the theme has none; setHeaderColor overwrites it.
     */
    public int accentColor;

    public final Button cancelButton;
    public final Button positiveButton;
    public final LinearLayout headerView;
    public final TextView yearTextView;
    public final TextView dateTextView;
    public final RecyclerView yearPickerView;
    public final CalendarView calendarView;
    public final View yearSeparator;
    public final ImageView previousButton;
    public final ImageView nextButton;
    public final ConstraintLayout datePickerDialogView;
    public final YearPickerAdapter yearPickerAdapter;
    /**
     * The month that setNavigationVisibility checks against the range ends; it must be assigned
     * before that method runs.
     */
    public CalendarDate currentMonth;

    /**
     * month goes straight to Calendar.set, so it is zero-based (0 is January); the values are not
     * checked against the 1900 to 2100 range.
     */
    public CalendarDatePickerDialog(Context context, DatePickerSettings settings, int year, int month, int dayOfMonth) {
        super(context);
        this.currentYear = 1900;
        this.isDarkTheme = new LazyValue(new JobFilter(this, 26));
        this.noColor = -1;
        this.accentTextColor = -1;
        this.dimmedTextColor = Color.argb(127, 255, 255, 255);
        this.weekdayLabelColor = Color.rgb(142, 142, 142);
        this.iconTint = ((Boolean) this.isDarkTheme.getValue()).booleanValue() ? -1 : -16777216;
        this.locale = Locale.getDefault();
        this.numberFormat = NumberFormat.getNumberInstance(this.locale);
        this.orientation = 1;
        this.settings = settings;

        // A fresh Calendar in the current locale receives the requested date, so the caller's
        // values replace the today value set by the field initializer.
        Calendar initialCalendar = Calendar.getInstance(this.locale);
        initialCalendar.set(year, month, dayOfMonth);
        this.selectedCalendar = initialCalendar;

        this.orientation = getContext().getResources().getConfiguration().orientation;
        TypedValue themeColor = new TypedValue();
        // Reads android.R.attr.colorAccent from the context's theme, with 0 as the default; the
        // TypedArray stays open until recycle at the end of the constructor.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(themeColor.data, new int[]{android.R.attr.colorAccent});
        this.accentColor = obtainStyledAttributes.getColor(0, 0);
        final ConstraintLayout constraintLayout = new ConstraintLayout(getContext());
        // Every view that ConstraintSet must position gets a generated id, because the set stores
        // constraints by view id.
        constraintLayout.setId(View.generateViewId());
        constraintLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // Horizontal button row; Cancel is added before OK, so it comes first in layout order.
        final LinearLayout linearLayout = new LinearLayout(constraintLayout.getContext());
        linearLayout.setId(View.generateViewId());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2, 0);
        linearLayout.setGravity(8388613);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(0);
        constraintLayout.addView(linearLayout);

        final Button negativeButton = new Button(constraintLayout.getContext());
        // With the background removed, the buttons show only text in accentColor.
        negativeButton.setBackground(null);
        String negativeButtonText = negativeButton.getContext().getResources().getString(android.R.string.cancel);
        negativeButton.setText(negativeButtonText);
        negativeButton.setTextColor(this.accentColor);
        // Each clickable view in this file gets a CalendarClickListener with its own integer: 0
        // here, then 1 for OK, 2 for the date text and 3 and 4 for the two arrows.
        negativeButton.setOnClickListener(new CalendarClickListener(this, 0));
        LinearLayout.LayoutParams negativeButtonParams = new LinearLayout.LayoutParams(-2, -2);
        negativeButtonParams.gravity = 8388613;
        negativeButton.setLayoutParams(negativeButtonParams);
        this.cancelButton = negativeButton;
        linearLayout.addView(this.cancelButton);

        final Button positiveButton = new Button(constraintLayout.getContext());
        positiveButton.setBackground(null);
        String string = positiveButton.getContext().getResources().getString(android.R.string.ok);
        positiveButton.setText(string);
        positiveButton.setTextColor(this.accentColor);
        positiveButton.setOnClickListener(new CalendarClickListener(this, 1));
        LinearLayout.LayoutParams positiveButtonParams = new LinearLayout.LayoutParams(-2, -2);
        positiveButtonParams.gravity = 8388613;
        positiveButton.setLayoutParams(positiveButtonParams);
        this.positiveButton = positiveButton;
        linearLayout.addView(this.positiveButton);

        // One row unit: 48 converted by TimingUtils.toPixels; it is reused as the day cell size
        // and multiplied for the heights below.
        int calendarHeight = TimingUtils.toPixels(48, constraintLayout.getContext()).intValue();
        LayoutSpec layoutSpec;
        // In landscape the header has a fixed width of 168 converted units and a height of 0
        // (match constraint), while the calendar container matches the constraint width and the
        // parent height.
        if (this.orientation == 2) {
            int pickerWidth = TimingUtils.toPixels(168, constraintLayout.getContext()).intValue();
            ConstraintLayout.LayoutParams headerParams = new ConstraintLayout.LayoutParams(pickerWidth, 0);
            ConstraintLayout.LayoutParams calendarParams = new ConstraintLayout.LayoutParams(0, -1);
            ConstraintApplier constraintApplier = new ConstraintApplier(this, linearLayout, 0);
            // Here the row unit appears once and as calendarHeight * 6 (six rows); the
            // ConstraintApplier mode 0 and the trailing integer differ from the portrait branch.
            layoutSpec = new LayoutSpec(headerParams, calendarParams, 0, 0, calendarHeight, calendarHeight * 6, 0, 0, 0, constraintApplier, 15992);
        } else {
            // In portrait the header spans the full width with wrapped height, and the calendar
            // container gets a bottom margin of 32 converted units.
            int horizontalMargin = TimingUtils.toPixels(14, constraintLayout.getContext()).intValue();
            ConstraintLayout.LayoutParams headerParams = new ConstraintLayout.LayoutParams(-1, -2);
            ConstraintLayout.LayoutParams calendarParams = new ConstraintLayout.LayoutParams(-1, -2);
            calendarParams.setMargins(0, 0, 0, TimingUtils.toPixels(32, constraintLayout.getContext()).intValue());
            int yearPickerMarginBottom = TimingUtils.toPixels(32, constraintLayout.getContext()).intValue();
            ConstraintApplier constraintApplier = new ConstraintApplier(this, linearLayout, 1);
            // Portrait passes 7 and 8 rows of the unit, side margins of 14 units, the 32-unit
            // bottom margin and ConstraintApplier mode 1.
            layoutSpec = new LayoutSpec(headerParams, calendarParams, calendarHeight * 7, calendarHeight * 8, 0, -2, horizontalMargin, horizontalMargin, yearPickerMarginBottom, constraintApplier, 2180);
        }

        int calendarContainerViewId = View.generateViewId();
        int yearPickerViewId = View.generateViewId();
        int dayViewSize = TimingUtils.toPixels(48, constraintLayout.getContext()).intValue();
        ConstraintSet constraintSet = new ConstraintSet();

        // Vertical header with 16 units of padding on every side; the year text sits above the
        // date text.
        final LinearLayout header = new LinearLayout(constraintLayout.getContext());
        header.setId(View.generateViewId());
        header.setOrientation(1);
        int padding = TimingUtils.toPixels(16, header.getContext()).intValue();
        header.setPadding(padding, padding, padding, padding);
        header.setLayoutParams(layoutSpec.headerLayoutParams);
        this.headerView = header;
        constraintLayout.addView(this.headerView);

        TextView yearText = new TextView(constraintLayout.getContext());
        yearText.setTextColor(this.dimmedTextColor);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text scales with the user's font size
        // setting.
        yearText.setTextSize(2, 16.0F);
        // Clickable and focusable so the listeners attached later respond, and so keyboard users
        // can reach the view.
        yearText.setClickable(true);
        yearText.setFocusable(true);
        LinearLayout.LayoutParams yearTextParams = new LinearLayout.LayoutParams(-1, -2);
        yearTextParams.gravity = layoutSpec.yearGravity;
        yearText.setLayoutParams(yearTextParams);
        this.yearTextView = yearText;
        this.headerView.addView(this.yearTextView);

        TextView dateTextView = new TextView(constraintLayout.getContext());
        dateTextView.setTextColor(this.accentTextColor);
        dateTextView.setTextSize(2, 32.0F);
        dateTextView.setClickable(true);
        dateTextView.setFocusable(true);
        dateTextView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        dateTextView.setTextAlignment(layoutSpec.dateTextAlignment);
        this.dateTextView = dateTextView;
        this.headerView.addView(this.dateTextView);

        // The RelativeLayout stacks the year list, the calendar, the separator and both arrows in
        // one area; later children draw over earlier ones, so the arrows sit above the calendar.
        RelativeLayout calendarContainer = new RelativeLayout(constraintLayout.getContext());
        calendarContainer.setId(calendarContainerViewId);
        calendarContainer.setLayoutParams(layoutSpec.calendarContainerLayoutParams);
        constraintLayout.addView(calendarContainer);

        RecyclerView yearPicker = new RecyclerView(constraintLayout.getContext(), null);
        yearPicker.setId(yearPickerViewId);
        RelativeLayout.LayoutParams yearPickerParams = new RelativeLayout.LayoutParams(-1, layoutSpec.yearPickerHeight);
        // Rule 14 is CENTER_HORIZONTAL.
        yearPickerParams.addRule(14, -1);
        yearPickerParams.setMargins(0, 0, 0, layoutSpec.yearPickerBottomMargin);
        yearPicker.setLayoutParams(yearPickerParams);
        // With no item animator, the notifyItemChanged calls in showYearPicker rebind rows without
        // a change animation.
        yearPicker.setItemAnimator(null);
        // 8 is View.GONE; the year list starts hidden and takes no space until showYearPicker
        // reveals it.
        yearPicker.setVisibility(8);
        this.yearPickerView = yearPicker;
        calendarContainer.addView(this.yearPickerView);

        // requireNonNull throws at once if the context is null.
        CalendarView calendarWidget = new CalendarView(Objects.requireNonNull(constraintLayout.getContext()), this.locale);
        // Day cells are square and use the same size as the arrow boxes.
        calendarWidget.setDaySize(new DaySize(dayViewSize, dayViewSize));
        RelativeLayout.LayoutParams calendarWidgetParams = new RelativeLayout.LayoutParams(-1, layoutSpec.calendarHeight);
        calendarWidgetParams.setMargins(layoutSpec.calendarMarginStart, 0, layoutSpec.calendarMarginEnd, layoutSpec.calendarMarginBottom);
        if (layoutSpec.centerCalendar) {
            calendarWidgetParams.addRule(14, -1);
        }
        calendarWidget.setLayoutParams(calendarWidgetParams);
        this.calendarView = calendarWidget;
        calendarContainer.addView(this.calendarView);

        View separator = new View(constraintLayout.getContext());
        separator.setVisibility(8);
        int separatorHeight = TimingUtils.toPixels(1, separator.getContext()).intValue();
        RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(-1, separatorHeight);
        // Rule 8 is ALIGN_BOTTOM against the year list's id, so the one-unit line runs along the
        // list's bottom edge; showYearPicker shows and hides it with the list.
        separatorParams.addRule(8, yearPickerViewId);
        separator.setLayoutParams(separatorParams);
        this.yearSeparator = separator;
        calendarContainer.addView(this.yearSeparator);

        ImageView previous = new ImageView(constraintLayout.getContext());
        RelativeLayout.LayoutParams previousParams = new RelativeLayout.LayoutParams(dayViewSize, dayViewSize);
        // Rules 20 and 10 align the arrow to the parent's start and top; the start margin, rather
        // than a left margin, mirrors correctly in right-to-left layouts.
        previousParams.addRule(20, -1);
        previousParams.addRule(10, -1);
        previousParams.setMargins(0, TimingUtils.toPixels(4, previous.getContext()).intValue(), 0, 0);
        previousParams.setMarginStart(TimingUtils.toPixels(32, previous.getContext()).intValue());
        previous.setLayoutParams(previousParams);
        previous.setClickable(true);
        previous.setFocusable(true);
        // Padding of 12 inside a 48 box leaves 48 − 2×12 = 24 units for the icon, while the whole
        // box stays touchable.
        int previousPadding = TimingUtils.toPixels(12, previous.getContext()).intValue();
        previous.setPadding(previousPadding, previousPadding, previousPadding, previousPadding);
        TimingUtils.setupTouchTarget(previous);
        previous.setImageResource(R.drawable.zd_dt_ic_previous);
        previous.setImageTintList(ColorStateList.valueOf(this.iconTint));
        this.previousButton = previous;
        calendarContainer.addView(this.previousButton);

        ImageView next = new ImageView(constraintLayout.getContext());
        RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(dayViewSize, dayViewSize);
        nextParams.addRule(10, -1);
        // Rule 21 is ALIGN_PARENT_END, the mirror of the previous arrow's start rule.
        nextParams.addRule(21, -1);
        nextParams.setMargins(0, TimingUtils.toPixels(4, next.getContext()).intValue(), 0, 0);
        nextParams.setMarginEnd(TimingUtils.toPixels(32, next.getContext()).intValue());
        next.setLayoutParams(nextParams);
        next.setClickable(true);
        next.setFocusable(true);
        int nextPadding = TimingUtils.toPixels(12, next.getContext()).intValue();
        next.setPadding(nextPadding, nextPadding, nextPadding, nextPadding);
        TimingUtils.setupTouchTarget(next);
        next.setImageResource(R.drawable.zd_dt_ic_next);
        next.setImageTintList(ColorStateList.valueOf(this.iconTint));
        this.nextButton = next;
        calendarContainer.addView(this.nextButton);

        // The clone must come after all children are added so that it copies every view's current
        // params; the applier, built with the button row and an orientation mode, then edits the
        // set for the calendar container, and applyTo writes the result back.
        constraintSet.clone(constraintLayout);
        layoutSpec.constraintApplier.invoke(constraintSet, calendarContainer);
        constraintSet.applyTo(constraintLayout);
        this.datePickerDialogView = constraintLayout;

        Window window = this.getWindow();
        if (window != null) {
            ColorDrawable colorDrawable = new ColorDrawable();
            // ARGB (255, 66, 66, 66) is an opaque dark grey for the dark theme and -1 is white
            // otherwise; when there is no window, this step is skipped.
            colorDrawable.setColor(((Boolean) this.isDarkTheme.getValue()).booleanValue() ? Color.argb(255, 66, 66, 66) : -1);
            window.setBackgroundDrawable(colorDrawable);
        }

        // If headerColor is null, the header falls back to accentColor.
        int headerBackground = this.headerColor != null ? this.headerColor.intValue() : this.accentColor;
        this.headerView.setBackgroundColor(headerBackground);
        this.yearTextView.setTextColor(this.dimmedTextColor);
        this.dateTextView.setTextColor(this.accentTextColor);
        // Style 1 is Typeface.BOLD; the null typeface keeps the default family.
        this.dateTextView.setTypeface(null, 1);
        // get(1) reads Calendar.YEAR.
        int year2 = this.selectedCalendar.get(1);
        Month month2 = DayUtils.monthOf(this.selectedCalendar);
        CalendarDate selectedMonth = new CalendarDate(year2, month2);
        // The range from January 1900 to December 2100 matches minYear and maxYear, so
        // setNavigationVisibility hides the arrows exactly at the ends the calendar can reach.
        CalendarDate firstMonth = new CalendarDate(1900, 0);
        CalendarDate lastMonth = new CalendarDate(2100, 11);
        CalendarView calendar = this.calendarView;
        calendar.setInDateStyle(MonthDisplayMode.ALL_MONTHS);
        calendar.setOutDateStyle(OutDateStyle.END_OF_ROW);
        calendar.setScrollMode(ScrollMode.PAGED);
        calendar.setMaxRowCount(6);
        calendar.setOrientation(0);
        calendar.setDayView(new DayViewProvider(9, calendar, this));
        // The calendar's first day of the week is the first entry of getOrderedWeekDays, so the
        // grid columns line up with the labels from rebuildWeekdayLabels.
        calendar.setMonthRange(firstMonth, lastMonth, (WeekDay) ArrayUtils.first(this.getOrderedWeekDays()));
        // Runs after setMonthRange, so the target month lies inside the configured range.
        calendar.scrollToMonth(selectedMonth);

        // A vertical (1), non-reversed manager; the same instance goes to the year text listener,
        // the year selection callback and the year list itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
        this.yearTextView.setOnClickListener(new ActionClickListener(23, this, layoutManager));
        this.dateTextView.setOnClickListener(new CalendarClickListener(this, 2));
        this.previousButton.setOnClickListener(new CalendarClickListener(this, 3));
        this.nextButton.setOnClickListener(new CalendarClickListener(this, 4));
        this.calendarView.setMonthScrollListener(new MonthScrollCallback(this, 19));

        int adapterYear = this.selectedCalendar.get(1);
        // The adapter starts with the selected date's year as its selected year.
        this.yearPickerAdapter = new YearPickerAdapter(adapterYear);
        this.yearPickerAdapter.clickListener = new YearSelectionCallback(14, this, layoutManager);
        this.yearPickerAdapter.textColor = ((Boolean) this.isDarkTheme.getValue()).booleanValue() ? -1 : -16777216;
        this.yearPickerView.setAdapter(this.yearPickerAdapter);
        this.yearPickerView.setLayoutManager(layoutManager);

        this.calendarView.setDayBinder(new DayBinder(this, 23));
        // Month header views come from a reference to this dialog's getMonthHeaderView method.
        this.calendarView.setMonthHeaderView(new MethodReference(0, this, CalendarDatePickerDialog.class, "getMonthHeaderView",
                "getMonthHeaderView()Landroid/widget/LinearLayout;", 0, 10));
        this.calendarView.setMonthHeaderBinder(new MonthHeaderBinder(this, 26));
        // Installs the built root as the dialog's content.
        this.setView(this.datePickerDialogView);
        // setLocale returns at once for a locale equal to the stored one, and the field setup
        // already stored Locale.getDefault(), so this call only does work if the default locale
        // changed in between.
        this.setLocale(Locale.getDefault());

        int year3 = this.selectedCalendar.get(1);
        int month3 = DayUtils.monthOf(this.selectedCalendar).getValue();
        // currentMonth is assigned last, and the call after it hides an arrow when the starting
        // month is January 1900 or December 2100.
        this.currentMonth = new CalendarDate(year3, month3);
        this.setNavigationVisibility(0);
        // Releases the TypedArray read at the start; accentColor was already copied out of it.
        obtainStyledAttributes.recycle();
    }

    public static final void updateHeader(CalendarDatePickerDialog dialog, CalendarDay day) {
        Calendar date = day.date;
        // The year passes through formatYear, so it shows locale digits without separators, and
        // currentYear stays in sync so that showYearPicker highlights this year.
        dialog.yearTextView.setText(dialog.formatYear(date.get(1)));
        dialog.currentYear = date.get(1);
        // The skeleton EMMMd asks ICU for the weekday, abbreviated month and day, arranged and
        // punctuated by the dialog locale; CAPITALIZATION_FOR_STANDALONE capitalizes the text for
        // use on its own.
        DateFormat dateFormat = DateFormat.getInstanceForSkeleton("EMMMd", dialog.locale);
        dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
        String formattedDate = dateFormat.format(date.getTime());
        dialog.dateTextView.setText(formattedDate);
    }

    /**
     * Visibility 4 is INVISIBLE, which keeps the arrow's space. At December 2100 the next arrow
     * becomes invisible while the previous arrow gets the passed value, and at January 1900 it is
     * the reverse. Passing 8 (GONE), as showYearPicker does, hides both.
     */
    public final void setNavigationVisibility(int visibility) {
        CalendarDate currentMonth = this.currentMonth;
        this.nextButton.setVisibility(currentMonth.month == Month.DEC && currentMonth.year == maxYear ? 4 : visibility);
        CalendarDate shownMonth = this.currentMonth;
        this.previousButton.setVisibility(shownMonth.month == Month.JAN && shownMonth.year == minYear ? 4 : visibility);
    }

    /**
     * Returns the WeekDay values starting at the locale's first day of the week; for a locale that
     * starts on Sunday, values() is returned as is.
     */
    public final WeekDay[] getOrderedWeekDays() {
        int firstDayOfWeek = Calendar.getInstance(this.locale).getFirstDayOfWeek();
        WeekDay[] entries = WeekDay.values();
        if (firstDayOfWeek != Calendar.SUNDAY) {
            // Entries start on Sunday: rotate them so the locale's first day comes first
            int firstDayIndex = (firstDayOfWeek == Calendar.SUNDAY ? 6 : firstDayOfWeek - 2) + 1;
            int lastIndex = new IntRange(0, entries.length - 1, 1).last;
            IntRange headEntries = new IntRange(firstDayIndex, lastIndex, 1);
            // Head: the entries from firstDayIndex to the end, so indices 1 to 6 for Monday and
            // only index 6 for Saturday.
            WeekDay[] headDays = (WeekDay[]) (headEntries.isEmpty() ? ArrayUtils.copyOfRange(entries, 0, 0) : ArrayUtils.copyOfRange(entries, firstDayIndex, headEntries.last + 1));
            // Tail: the entries before firstDayIndex, so index 0 for Monday and 0 to 5 for
            // Saturday; head plus tail gives all seven days, rotated.
            IntRange tailEntries = RangeUtils.rangeUntil(0, (firstDayOfWeek != Calendar.SUNDAY ? firstDayOfWeek - 2 : 6) + 1);
            return (WeekDay[]) ArrayUtils.plus(headDays, (WeekDay[]) (tailEntries.isEmpty() ? ArrayUtils.copyOfRange(entries, 0, 0) : ArrayUtils.copyOfRange(entries, tailEntries.first, tailEntries.last + 1)));
        }
        return entries;
    }

    public final String formatYear(int year) {
        // With grouping off, 2024 formats as "2024" rather than "2,024".
        this.numberFormat.setGroupingUsed(false);
        String formatted = this.numberFormat.format(Integer.valueOf(year));
        String transformation = StringUtils.replace(formatted, ",", "");
        return StringUtils.replace(transformation, "\u066c", "");
    }

    /**
     * Does nothing for an unchanged color. It updates accentColor rather than headerColor, and it
     * recolors the year list's selection color too.
     */
    public final void setHeaderColor(int color) {
        if (this.accentColor != color) {
            this.accentColor = color;
            this.headerView.setBackgroundColor(color);
            this.yearPickerAdapter.selectedColor = color;
            if (this.buttonColor == null) {
                this.positiveButton.setTextColor(color);
                this.cancelButton.setTextColor(color);
            }
        }
    }

    public final void setButtonColor(int color) {
        // Storing the color marks an explicit button color, which setHeaderColor then respects.
        this.buttonColor = color;
        this.positiveButton.setTextColor(color);
        this.cancelButton.setTextColor(color);
    }

    /**
     * Unlike setIconTint, this leaves the iconTint field unchanged.
     */
    public final void setNavigationTint(int color) {
        this.previousButton.setImageTintList(ColorStateList.valueOf(color));
        this.nextButton.setImageTintList(ColorStateList.valueOf(color));
    }

    public final void setLocale(Locale localeObj) {
        // The whole re-localization is skipped when the locale equals the stored one.
        if (!localeObj.equals(this.locale)) {
            this.locale = localeObj;
            CalendarView calendar = this.calendarView;
            // The calendar is re-localized only if its own locale differs; it then scrolls back to
            // the selected month and refreshes the arrows.
            if (!Objects.equals(calendar.getLocale(), localeObj)) {
                calendar.setLocale(localeObj);
                int year = this.selectedCalendar.get(1);
                Month month = DayUtils.monthOf(this.selectedCalendar);
                CalendarDate selectedMonth = new CalendarDate(year, month);
                this.setNavigationVisibility(0);
                calendar.scrollToMonth(selectedMonth);
            }

            // Both calendars are rebuilt in the new locale; the selected one keeps its year, month
            // and day, and get(5) below reads DAY_OF_MONTH.
            this.todayCalendar = Calendar.getInstance(localeObj);
            Calendar newSelected = Calendar.getInstance(localeObj);
            int selectedYear = this.selectedCalendar.get(1);
            int selectedMonth = DayUtils.monthOf(this.selectedCalendar).getValue();
            int selectedDay = this.selectedCalendar.get(5);
            newSelected.set(selectedYear, selectedMonth, selectedDay);
            this.selectedCalendar = newSelected;
            this.numberFormat = NumberFormat.getNumberInstance(localeObj);

            // These five views get an explicit layout direction and text direction; their children
            // inherit from them.
            View[] views = new View[]{this.headerView, this.yearTextView, this.dateTextView, this.datePickerDialogView, calendar};

            for (View view : views) {
                int direction = TextUtils.getLayoutDirectionFromLocale(localeObj);
                // Text direction matching the locale's layout direction
                int textDirection;
                // Maps each layout direction constant to the matching text direction constant,
                // with LTR as the fallback.
                if (direction == View.LAYOUT_DIRECTION_RTL) textDirection = View.TEXT_DIRECTION_RTL;
                else if (direction == View.LAYOUT_DIRECTION_INHERIT) textDirection = View.TEXT_DIRECTION_INHERIT;
                else if (direction == View.LAYOUT_DIRECTION_LOCALE) textDirection = View.TEXT_DIRECTION_LOCALE;
                else textDirection = View.TEXT_DIRECTION_LTR;

                view.setLayoutDirection(direction);
                view.setTextDirection(textDirection);
            }

            Configuration config = this.getContext().getResources().getConfiguration();
            // Captured before config.setLocale changes the shared configuration object, so the
            // restore below puts back the original values.
            LocaleList prevLocaleList = config.getLocales();
            Locale prevLocale = config.getLocales().get(0);
            config.setLocale(localeObj);

            // A temporary context whose resources resolve in the new locale, so the OK and Cancel
            // labels come from the platform strings for that language.
            Context newResourcesContext = this.getContext().createConfigurationContext(config);
            String okText = newResourcesContext.getResources().getString(android.R.string.ok);
            String cancelText = newResourcesContext.getResources().getString(android.R.string.cancel);
            this.positiveButton.setText(okText);
            this.cancelButton.setText(cancelText);

            // Restore the locale the shared configuration had before
            if (prevLocaleList != null) {
                this.getContext().getResources().getConfiguration().setLocales(prevLocaleList);
            } else {
                this.getContext().getResources().getConfiguration().setLocale(prevLocale);
            }

            // Rebuilds the weekday labels with the new locale's first day and day names.
            this.rebuildWeekdayLabels();
            // For right-to-left locales the arrow icons are turned 180 degrees; otherwise they are
            // reset to 0, so switching back undoes the turn.
            if (TextUtils.getLayoutDirectionFromLocale(localeObj) == View.LAYOUT_DIRECTION_RTL) {
                this.previousButton.setRotation(180.0F);
                this.nextButton.setRotation(180.0F);
            } else {
                this.previousButton.setRotation(0.0F);
                this.nextButton.setRotation(0.0F);
            }
        }
    }

    public final void setIconTint(int color) {
        // Stored so later reads of iconTint match the tint now on the arrows.
        this.iconTint = color;
        this.previousButton.setImageTintList(ColorStateList.valueOf(color));
        this.nextButton.setImageTintList(ColorStateList.valueOf(color));
    }

    public final void rebuildWeekdayLabels() {
        if (this.weekdayContainer != null) {
            // Removing the old labels first keeps repeated calls from adding duplicate rows.
            this.weekdayContainer.removeAllViews();
        }
        for (WeekDay weekday : this.getOrderedWeekDays()) {
            TextView textView = new TextView(this.getContext());
            Locale locale = this.locale;
            String label;
            if (Build.VERSION.SDK_INT >= 26) {
                // On API 26 and up, java.time gives narrow names; getIsoValue must return 1
                // (Monday) to 7 (Sunday) for DayOfWeek.of to accept it.
                label = DayOfWeek.of(weekday.getIsoValue()).getDisplayName(TextStyle.NARROW, locale);
            } else {
                // 1 January 2023 was a Sunday
                Calendar dayCal1 = Calendar.getInstance(locale);
                // ordinal() + 1 picks a day from 1 to 7 January, so this relies on WeekDay being
                // declared in order from Sunday; the pattern "EEEEE" is the narrow weekday form.
                dayCal1.set(2023, 0, weekday.ordinal() + 1);
                label = new SimpleDateFormat("EEEEE", locale).format(dayCal1.getTime());
            }

            textView.setText(label);
            textView.setTextColor(this.weekdayLabelColor);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            if (this.weekdayContainer != null) {
                this.weekdayContainer.addView(textView);
            }
            // The params are set after addView; a weight of 1 on each label splits the row's spare
            // width evenly.
            textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0F));
        }
    }

    /**
     * A true argument shows the year list and hides the month view and arrows; false does the
     * reverse.
     */
    public final void showYearPicker(boolean showYears) {
        int yearVisibility = 0;
        int monthViewVisibility;

        if (showYears) {
            monthViewVisibility = 8;
        } else {
            monthViewVisibility = 0;
        }

        if (!showYears) {
            yearVisibility = 8;
        }

        // The header text for the active view is bright and the other is dimmed.
        this.yearTextView.setTextColor(showYears ? this.accentTextColor : this.dimmedTextColor);
        this.dateTextView.setTextColor(showYears ? this.dimmedTextColor : this.accentTextColor);

        if (showYears) {
            YearPickerAdapter adapter = this.yearPickerAdapter;
            int previousYear = adapter.selectedYear;
            int firstYear = this.minYear;
            int year = this.currentYear;
            // Rows are indexed as year − minYear: a currentYear of 2024 maps to row 124, and if
            // the adapter last held 2020, row 120 is notified too, so the old row loses its
            // highlight and the new one gains it.
            int selectedPosition = year - firstYear;
            adapter.selectedYear = year;
            adapter.notifyItemChanged(previousYear - firstYear);
            adapter.notifyItemChanged(selectedPosition);
        }

        // The separator follows the year list, and the calendar and arrows take the opposite
        // value; at the range ends setNavigationVisibility still makes one arrow INVISIBLE when
        // the calendar returns.
        this.yearPickerView.setVisibility(yearVisibility);
        this.yearSeparator.setVisibility(yearVisibility);
        this.calendarView.setVisibility(monthViewVisibility);
        this.setNavigationVisibility(monthViewVisibility);
    }
}
