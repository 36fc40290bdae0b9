/*
 * Renders one page of a pager-based calendar. The page index becomes an offset, shiftDate applies
 * that offset to the date in dateState under the current view mode, and the mode then selects a
 * month grid, a week row or a timeline for the shifted date. The date, entries, tint and both
 * callbacks are fixed at construction and forwarded to whichever drawer runs. dateState,
 * localeState and fraction are read on every call, so their current values are used.
 */
package unnamed;

import java.util.List;

public final class DateRangeContent implements Function4 {
    public final ListHolder date;
    public final List entries;
    public final long tint;
    public final Function0 onDateSelected;
    public final Function0 onDismiss;
    public final MutableState dateState;
    /**
     * Holds the CalendarViewMode. It is read twice per call: once for shiftDate and once to choose
     * the drawer.
     */
    public final MutableState localeState;
    public final MutableState fraction;

    public DateRangeContent(ListHolder date, List entries, long tint, Function0 onDateSelected, Function0 onDismiss, MutableState dateState, MutableState localeState, MutableState fraction) {
        this.date = date;
        this.entries = entries;
        this.tint = tint;
        this.onDateSelected = onDateSelected;
        this.onDismiss = onDismiss;
        this.dateState = dateState;
        this.localeState = localeState;
        this.fraction = fraction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        PagerScope pagerScopeReceiver = (PagerScope) obj;
        int iIntValue = (Integer) obj2;
        Composer composer = (Composer) obj3;
        int iIntValue2 = (Integer) obj4;
        pagerScopeReceiver.getClass();
        // When bits 4–5 are unset, the caller gave no change information for the page index, so it
        // is compared here: 32 marks it changed and 16 marks it unchanged.
        if ((iIntValue2 & 48) == 0) {
            iIntValue2 |= ((ComposerImpl) composer).changed(iIntValue) ? 32 : 16;
        }
        // Skipping requires the mask ANDed with 145 to equal 144. For example, 16|128 = 144 skips,
        // while a changed index gives 32|128 = 160, which renders.
        boolean shouldRender = (iIntValue2 & 145) != 144;
        int groupBit = iIntValue2 & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(groupBit, shouldRender)) {
            // Page indices are offset so that page 5000 shows the current date.
            iIntValue -= 5000;
            ListHolder dateValue = (ListHolder) this.dateState.getValue();
            ValueHolder3 viewModeState = this.localeState;
            // For example, page 5003 yields offset 3 and page 4998 yields -2. shiftDate receives
            // that offset together with the base date and the view mode.
            ListHolder listHolderShiftDate = CalendarScreens.shiftDate(dateValue, (CalendarViewMode) viewModeState.getValue(), iIntValue);
            CalendarViewMode activeBehaviorValue = (CalendarViewMode) viewModeState.getValue();
            int i2 = activeBehaviorValue.ordinal();
            ListHolder date = this.date;
            List entries = this.entries;
            long tint = this.tint;
            Function0 onDateSelected = this.onDateSelected;
            Function0 onDismiss = this.onDismiss;
            // Ordinals 0, 1 and 2 select month, week and timeline drawing. Any other ordinal
            // throws, so a new mode constant needs its own case.
            switch (i2) {
                case 0:
                    {
                        // Each mode has its own replace-group key, so switching modes replaces the
                        // previous drawer's slots instead of reusing them.
                        composerImpl.startReplaceGroup(-1664677458);
                        int year = listHolderShiftDate.date.getYear();
                        int oneBasedIndex = ComposeHelpers2.toOneBasedIndex(listHolderShiftDate.getMonthValue());
                        // Only the month drawer gets onDateSelected wrapped in a ViewActionLambda,
                        // cached and rebuilt when onDateSelected changes. The week and timeline
                        // drawers receive it directly.
                        boolean zChanged = composerImpl.changed(onDateSelected);
                        Object objRememberedValue = composerImpl.rememberedValue();
                        if (zChanged || objRememberedValue == ComposerEmpty.INSTANCE) {
                            objRememberedValue = new ViewActionLambda(2, onDateSelected);
                            composerImpl.updateRememberedValue(objRememberedValue);
                        }
                        CalendarMonth.drawMonth(year, oneBasedIndex, date, entries, tint, (UnaryFunction) objRememberedValue, onDismiss, composerImpl, 0);
                        composerImpl.endReplaceGroup(false);
                        break;
                    }
                case 1:
                    composerImpl.startReplaceGroup(-1664664799);
                    CalendarWeek.drawWeek(ListUtils.asList(listHolderShiftDate), date, entries, tint, onDateSelected, onDismiss, composerImpl, 0);
                    composerImpl.endReplaceGroup(false);
                    break;
                case 2:
                    composerImpl.startReplaceGroup(-1664653484);
                    EventTimelineKt.drawTimeline(listHolderShiftDate, date, entries, tint, ((Number) this.fraction.getValue()).floatValue(), onDateSelected, onDismiss, DpSizeBuilder.fillMaxSize, composerImpl, 12582912);
                    composerImpl.endReplaceGroup(false);
                    break;
                default:
                    throw ComposeErrors.unexpectedBranch(composerImpl, -1664678487, false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
