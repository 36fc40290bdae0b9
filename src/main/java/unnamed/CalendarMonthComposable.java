/*
 * Draws one month page of a calendar pager. The page index is turned into a month and year
 * relative to displayMonth. The code works out whether that month holds the current selection and
 * finds the first cell of the grid at the start of a week. It caches a day-cell renderer built
 * from the selection and click callbacks, and passes everything to CalendarMonthGrid. The renderer
 * is rebuilt only when one of its inputs changes between recompositions.
 */
package unnamed;

import java.util.Calendar;
import java.util.HashMap;

public final class CalendarMonthComposable implements t27 {
    /**
     * selectedIndex sets the first day of the week, counted from 0 as Calendar.SUNDAY (1).
     */
    public final CalendarSelectionState settings;
    public final UnaryFunction dayContent;
    public final ThemeHolder rangeState;
    public final UnaryFunction headerContent;
    public final boolean isRangeSelection;
    public final Calendar today;
    public final HashMap selectedDays;
    public final TwoArgFunction onDayClick;
    public final TwoArgFunction onMonthChange;
    public final Calendar displayMonth;
    public final ValueHolder3 selectedState;
    public final ValueHolder3 rangeEnabledState;

    public CalendarMonthComposable(CalendarSelectionState calendarSelectionState, UnaryFunction unaryFunction, ThemeHolder themeHolder, UnaryFunction unaryFunction2, boolean z, Calendar calendar, HashMap hashMap, TwoArgFunction twoArgFunction, TwoArgFunction twoArgFunction2, Calendar calendar2, MutableValueHolder selectedState, MutableValueHolder rangeEnabledState) {
        this.settings = calendarSelectionState;
        this.dayContent = unaryFunction;
        this.rangeState = themeHolder;
        this.headerContent = unaryFunction2;
        this.isRangeSelection = z;
        this.today = calendar;
        this.selectedDays = hashMap;
        this.onDayClick = twoArgFunction;
        this.onMonthChange = twoArgFunction2;
        this.displayMonth = calendar2;
        this.selectedState = selectedState;
        this.rangeEnabledState = rangeEnabledState;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3, Object obj4) {
        PagerItemScope scope = (PagerItemScope) obj;
        int intValue = (Integer) obj2;
        Composer composer = (Composer) obj3;
        int intValue2 = (Integer) obj4;
        scope.getClass();
        // If the caller has not reported whether the page index changed, bit 32 (changed) or 16
        // (unchanged) is filled in from the composer.
        if ((intValue2 & 48) == 0) {
            intValue2 |= ((ComposerImpl) composer).changed(intValue) ? 32 : 16;
        }
        boolean z = (intValue2 & 145) != 144;
        int i = intValue2 & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.P(i, z)) {
            Calendar calendarInfo = Calendar.getInstance();
            calendarInfo.setTime(this.displayMonth.getTime());
            // Page indexes are counted from a middle page so the pager can scroll both ways.
            calendarInfo.add(2, intValue - 1073741823);
            // i4 is the 0-based month and i5 (Calendar.YEAR) the year of this page.
            int i4 = calendarInfo.get(2);
            int i5 = calendarInfo.get(1);
            ValueHolder3 selectedState = this.selectedState;
            Pair3 pair = (Pair3) selectedState.getValue();
            UnaryFunction noContent = null;
            Integer num2 = pair != null ? (Integer) pair.first : null;
            Pair3 pair2 = (Pair3) selectedState.getValue();
            Integer num = pair2 != null ? (Integer) pair2.second : null;
            // The page counts as the selected month when no selection pair is held, or when its
            // month and year equal the pair's first and second values.
            boolean isSelectedMonth = num2 == null || num == null || (i4 == num2.intValue() && i5 == num.intValue());
            int i6 = this.settings.selectedIndex;
            // Moves to day 1, then back to the most recent week start. Example: the 1st falls on a
            // Wednesday (4) and selectedIndex is 1, so the offset is (4 - 2 + 7) % 7 = 2 and the
            // grid starts on the Monday before.
            calendarInfo.set(5, 1);
            int i7 = calendarInfo.get(7);
            calendarInfo.add(5, -((((i7 - (i6 + 1)) + 7) % 7)));
            LayoutModifier modifier = DpSizeBuilder.fillWidth;
            FloatPaddingValues padding = new FloatPaddingValues(2.0f, 2.0f, 2.0f, 4.0f);
            // The day content lambda is passed only while the range-enabled state is true;
            // otherwise the grid gets null.
            UnaryFunction content = ((Boolean) this.rangeEnabledState.getValue()).booleanValue() ? this.dayContent : noContent;
            ThemeHolder rangeState = this.rangeState;
            // Days are highlighted with the theme's primary color at 10% alpha.
            long highlightColor = Color2.withAlpha(am7.c(((ColorPalette) rangeState.theme.colors).primary), 0.1f);
            // A change in month, year, today, theme holder, cell defaults, selected-month flag,
            // selected days or either callback rebuilds the cached renderer. Otherwise the
            // remembered one is reused.
            boolean changed = composerImpl.changed(i4) | composerImpl.changed(i5);
            Calendar today = this.today;
            changed = changed | composerImpl.h(today) | composerImpl.h(rangeState) | composerImpl.f(DayCellDefaults.INSTANCE) | composerImpl.changed(isSelectedMonth);
            HashMap selectedDays = this.selectedDays;
            changed = changed | composerImpl.h(selectedDays);
            TwoArgFunction onDayClick = this.onDayClick;
            changed = changed | composerImpl.f(onDayClick);
            TwoArgFunction onMonthChange = this.onMonthChange;
            changed = changed | composerImpl.f(onMonthChange);
            Object remembered = composerImpl.rememberedValue();
            if (changed || remembered == SlotDefaults.EMPTY) {
                remembered = new CalendarDayContent(i4, i5, today, rangeState, isSelectedMonth, selectedDays, onDayClick, onMonthChange);
                composerImpl.updateRememberedValue(remembered);
            }
            CalendarMonthGrid.render(modifier, calendarInfo, 0, 0, 0L, 0L, padding, 2.0f, 0.0f, null, false, 0.0f, highlightColor, content, this.headerContent, false, this.isRangeSelection, (UnaryFunction) remembered, composerImpl, 805306374, 48, 292092);
        } else {
            // When P returns false, the rest of the group is skipped and the earlier output is
            // kept.
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
