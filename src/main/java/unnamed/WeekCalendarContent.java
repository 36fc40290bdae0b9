/*
 * Draws one page of a horizontal week pager. From the page index it builds seven consecutive
 * dates, shifted by whole weeks from a centre date, and decides whether the month should show for
 * that week. It then derives modifiers, colours and click handling from the theme and view-model
 * state and hands them to CalendarComposables.drawWeekView. A remembered callback is rebuilt only
 * when its inputs change, and the composer's change bits decide whether the page runs or is
 * skipped.
 */
package unnamed;

import com.zoho.creator.ui.base.util.extensions.CalendarExtensionsKt;
import com.zoho.creator.ui.report.calendarreport.CalendarComposables;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class WeekCalendarContent implements Function4 {
    public final Calendar $calendar;
    public final Integer $month;
    public final DatePickerViewModel $density;
    public final MutableState $selectedDate;
    public final ValueHolder $onDateSelected;
    public final ThemeHolder $layoutStyle;
    public final KeyStoreManager $state;
    public final Integer $year;
    public final ValueHolder $isEnabled;

    /**
     * Arguments map by position, not by name: the seventh is stored as $onDateSelected, the eighth
     * as $selectedDate and the ninth as $isEnabled, while $density holds the DatePickerViewModel.
     */
    public WeekCalendarContent(Calendar calendar, Integer $month, Integer $year, ThemeHolder $layoutStyle, KeyStoreManager $state, DatePickerViewModel $density, MutableState $onDateSelected, MutableState mutableState, MutableState valueHolder) {
        this.$calendar = calendar;
        this.$month = $month;
        this.$year = $year;
        this.$layoutStyle = $layoutStyle;
        this.$state = $state;
        this.$density = $density;
        this.$onDateSelected = $onDateSelected;
        this.$selectedDate = mutableState;
        this.$isEnabled = valueHolder;
    }

    @Override
    public final Object invoke(Object $this$HorizontalPager, Object obj, Object $composer, Object $changed) {
        int it = (Integer) obj;
        Composer $composer2 = (Composer) $composer;
        int $changed2 = (Integer) $changed;
        // When the caller sends no change bits for the page index, the composer is asked whether
        // it changed: 32 marks it changed, 16 unchanged.
        if (($changed2 & 0x30) == 0) {
            $changed2 |= ((ComposerImpl) $composer2).changedInt(it) ? 32 : 16;
        }
        ComposerImpl composerImpl = (ComposerImpl) $composer2;
        // The body runs when shouldExecute allows, given bit 1 and whether the 0x91 bits differ
        // from 144; otherwise skipToGroupEnd keeps the prior output.
        if (composerImpl.shouldExecute($changed2 & 1, ($changed2 & 0x91) != 144)) {
            Date centerDate = this.$calendar.getTime();
            List days = new ArrayList();
            Calendar weekCalendar = Calendar.getInstance();
            weekCalendar.setTime(centerDate);
            // Clears HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND so every built date sits at
            // midnight and range checks compare whole days.
            weekCalendar.set(11, 0);
            weekCalendar.set(12, 0);
            weekCalendar.set(13, 0);
            weekCalendar.set(14, 0);
            // the page index is counted from the middle page
            weekCalendar.add(3, it - 1073741823);
            // Collects exactly seven dates, one DAY_OF_MONTH apart, starting at the shifted centre
            // date itself rather than at a fixed weekday. For example, page 1073741824 moves one
            // WEEK_OF_YEAR forward, so a Wednesday centre gives Wednesday to the next Tuesday.
            int i = 0;
            do {
                days.add(weekCalendar.getTime());
                weekCalendar.add(5, 1);
                i++;
            } while (i < 7);
            Calendar startDate = Calendar.getInstance();
            startDate.setTime((Date) CollectionsKt.first(days));
            Calendar endDate = Calendar.getInstance();
            endDate.setTime((Date) CollectionsKt.last(days));
            // 1 when the first and last day differ in MONTH or YEAR, such as 29 January to 4
            // February, and 0 otherwise.
            int spansAcrossMonths = (startDate.get(2) == endDate.get(2) && startDate.get(1) == endDate.get(1)) ? 0 : 1;
            Integer num = this.$month;
            boolean showMonth = false;
            // showMonth is true when month or year is null. For a week crossing months, it is true
            // only when the selected date falls inside the week. Otherwise it is true when the
            // first day's MONTH and YEAR equal $month and $year, so $month must use Calendar's
            // zero-based month numbering.
            if (num != null) {
                Integer num2 = this.$year;
                if (num2 != null) {
                    if (spansAcrossMonths != 0) {
                        Date dateVal = (Date) this.$selectedDate.getValue();
                        if (dateVal != null) {
                            Calendar selectedCal = Calendar.getInstance();
                            selectedCal.setTime(dateVal);
                            // Time is cleared so that a selection later in the day on the last
                            // date still counts, since that date is stored at midnight; the range
                            // test is inclusive at both ends.
                            CalendarExtensionsKt.clearTime(selectedCal);
                            if (!selectedCal.getTime().before((Date) CollectionsKt.first(days)) && !selectedCal.getTime().after((Date) CollectionsKt.last(days))) {
                                showMonth = true;
                            }
                        }
                    } else if (startDate.get(2) == num.intValue() && startDate.get(1) == num2.intValue()) {
                        showMonth = true;
                    }
                } else {
                    showMonth = true;
                }
            } else {
                showMonth = true;
            }
            SizeModifier weekSpec = DpSizeBuilder.fillMaxSize;
            ColorPalette dayNumberColor = ColorPalette.INSTANCE;
            Modifier fullWidth = DpSizeBuilder.wrapContentHeight(DpSizeBuilder.fillMaxWidth(dayNumberColor, 1.0f), 3);
            ThemePalette palette = this.$layoutStyle.palette;
            ColorSet backgroundColors = (ColorSet) palette.backgroundColors;
            int backgroundColor = backgroundColors.primaryColor;
            Modifier modifier = ColorUtils.background(fullWidth, ColorUtils.toColor(backgroundColors.primaryColor), CornerRadius.cornerShape(0.0f, 0.0f, 10.0f, 10.0f, 3));
            Modifier paddedRow = DragCallback.padding(DpSizeBuilder.heightIn(DpSizeBuilder.wrapContentHeight(DpSizeBuilder.fillMaxWidth(dayNumberColor, 1.0f), 3), 0.0f, 30.0f, 1), 0.0f, 0.0f, 0.0f, 8.0f, 7);
            int textColor = ((ColorSet) palette.textColors).secondaryColor;
            Modifier generalListItem = ColorUtils.background(paddedRow, ColorUtils.toColor(backgroundColor), CornerRadius.uniformCornerShape(10.0f));
            Modifier dayHeaderColor = MiscHelpers.clip(ColorUtils.background(weekSpec, ColorUtils.toColor(backgroundColor), CornerRadius.cornerShape(10.0f, 10.0f, 0.0f, 0.0f, 12)), CornerRadius.cornerShape(10.0f, 10.0f, 0.0f, 0.0f, 12));
            boolean isEnabled = (Boolean) this.$isEnabled.getValue();
            // drawWeekView receives null for clicks while $isEnabled is false.
            TriArgCallback onDateClicked = isEnabled ? (TriArgCallback) this.$state.dayClickCallback : null;
            // Both day colour arguments come from the same secondary text colour.
            long dayNumberColor2 = ColorUtils.toColor(textColor);
            long colorPaletteModel = ColorUtils.toColor(textColor);
            // 1.0 only when the view model is both expanded and settled, and 0.0 in any other
            // state.
            float f = this.$density.isExpanded() && this.$density.isSettled() ? 1.0f : 0.0f;
            boolean expanded = this.$density.isExpanded();
            boolean settled = this.$density.isSettled();
            // The non-short-circuit | makes every changed check run each time, keeping the
            // composer's slots in step. The callback is rebuilt when any check reports a change or
            // when nothing is remembered yet.
            boolean invalidate$iv$iv$iv$iv$iv$iv = composerImpl.changedBoolean(showMonth) | composerImpl.changed(this.$onDateSelected) | composerImpl.changedInstance(this.$state) | composerImpl.changedInstance(this.$layoutStyle);
            Object value$iv$iv$iv$iv = composerImpl.rememberedValue();
            if (invalidate$iv$iv$iv$iv$iv$iv || value$iv$iv$iv$iv == EmptySlot.INSTANCE) {
                value$iv$iv$iv$iv = new LambdaSwitchCallback(showMonth, this.$onDateSelected, this.$state, this.$layoutStyle);
                composerImpl.updateRememberedValue(value$iv$iv$iv$iv);
            }
            CalendarComposables.drawWeekView(days, weekSpec, modifier, generalListItem, dayHeaderColor, onDateClicked, dayNumberColor2, colorPaletteModel, f, expanded, settled, 0L, (UnaryFunction) value$iv$iv$iv$iv, composerImpl, 100663344);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
