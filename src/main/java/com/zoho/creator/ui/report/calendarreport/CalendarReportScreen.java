/*
 * Composes the week view of a calendar report: a CalendarBody above a horizontal pager whose pages
 * are drawn by WeekCalendarContent. It collects the month, selected date, properties, selected
 * item, display flag and range from the DatePickerViewModel as state. Composition stops early when
 * the selected item list is null. Two effects are launched: one keyed on the selected date, using
 * the week count between the month date and the selected date, and one keyed on the pager state.
 * The selected-date calendar, the counter's start value and the pager's factory are kept in
 * remembered composer slots across recompositions.
 */
package com.zoho.creator.ui.report.calendarreport;

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.util.extensions.CalendarExtensionsKt;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.a27;
import unnamed.a67;
import unnamed.gk3;
import unnamed.rsa;
import unnamed.sx0;
import unnamed.v49;
import unnamed.w4c;
import unnamed.ComposableLambdaFactory;
import unnamed.ComposerConstants;
import unnamed.ComposerEmpty;
import unnamed.ColorPalette2;
import unnamed.ColorUtils;
import unnamed.CommentsState;
import unnamed.CounterHolder;
import unnamed.AppHelper;
import unnamed.CreatorUtils;
import unnamed.DatePickerViewModel;
import unnamed.ErrorDataHolder;
import unnamed.KeyStoreManager;
import unnamed.ThemeHolder;
import unnamed.CalendarSelectionState;
import unnamed.ModifierCompanion;
import unnamed.ComposeHelpers;
import unnamed.Pair3;
import unnamed.ValueHolder3;
import unnamed.Modifier2;
import unnamed.WeekCalendarContent;
import unnamed.DurationFactory;
import unnamed.UiUtils;
import unnamed.StateFactory;
import unnamed.UnaryFunction;
import unnamed.TwoArgFunction;
import unnamed.SuspendTask;
import unnamed.ServiceFactory;
import unnamed.AnimatedStepLambda;
import unnamed.ComposeStateDefaults;
import unnamed.CoroutineScope2;
import unnamed.Utils;
import unnamed.OfflineFormUtils;
import unnamed.CalendarContentRestarter;
import unnamed.UiDispatchers;
import unnamed.ColumnLayoutMeasurePolicy;

public abstract class CalendarReportScreen {
    public static final void Content(DatePickerViewModel viewModel, KeyStoreManager controller, gk3 composer, int i) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1526392864);
        // Flag bits: viewModel contributes 4 or 2 and controller contributes 32 or 16, ORed with
        // the incoming i. Example: with i = 0, the first check true and the second false, i2 = 4 |
        // 16 = 20. Then 20 & 0x13 = 16, which is not 18, so the second argument below is true.
        int i2 = (composerImpl.h(viewModel) ? 4 : 2) | i | (composerImpl.f(controller) ? 32 : 16);
        if (composerImpl.P(i2 & 1, (i2 & 0x13) != 18)) {
            Calendar calendar = Calendar.getInstance();
            Object value = ((CommentsState) viewModel.month.getValue()).getValue();
            calendar.setTime((Date) value);
            // Time fields are cleared on this copy of the month value, so later comparisons start
            // at midnight of that date.
            CalendarExtensionsKt.clearTime(calendar);
            rsa selectedDateState = StateFactory.collectAsState(viewModel.getSelectedDateValue(), composerImpl);
            Object objM = composerImpl.M();
            ComposerEmpty empty = ComposerConstants.EMPTY;
            // Created once and reused on later passes. Each pass overwrites its time with the
            // selected date when there is one, so a null date keeps the previous value, or the
            // creation time on the first pass.
            if (objM == empty) {
                objM = Calendar.getInstance();
                composerImpl.i0(objM);
            }
            Calendar calendar2 = (Calendar) objM;
            Date date = (Date) selectedDateState.getValue();
            if (date != null) {
                calendar2.setTime(date);
            }
            rsa propertiesState = StateFactory.collectAsState((CommentsState) viewModel.properties.getValue(), composerImpl);
            ThemeHolder themeHolder = ZCComposeTheme.requireTheme(composerImpl);
            // A null selected item list ends composition here after registering a restarter with
            // index 0. Nothing below is emitted, and the index-1 restarter at the end is skipped.
            if ((List) StateFactory.collectAsState((CommentsState) viewModel.selectedItem.getValue(), composerImpl).getValue() == null) {
                AppHelper appHelperS = composerImpl.s();
                if (appHelperS != null) {
                    appHelperS.updateScope = new CalendarContentRestarter(viewModel, controller, i, 0);
                    return;
                }
                return;
            }
            rsa displayState = StateFactory.collectAsState((CommentsState) viewModel.isDisplay.getValue(), composerImpl);
            ValueHolder3 rangeState = StateFactory.collectAsState((CommentsState) viewModel.range.getValue(), composerImpl);
            Pair3 pair3 = (Pair3) rangeState.getValue();
            // The range may be null, and num and num2 are then passed as null to
            // WeekCalendarContent.
            Integer num = pair3 != null ? (Integer) pair3.first : null;
            Pair3 pair32 = (Pair3) rangeState.getValue();
            Integer num2 = pair32 != null ? (Integer) pair32.second : null;
            Object objM2 = composerImpl.M();
            if (objM2 == empty) {
                objM2 = new ServiceFactory(25);
                composerImpl.i0(objM2);
            }
            // The first argument, 1073741823 (2^30 - 1), is also the value the counter below
            // starts from.
            CoroutineScope2 pagerState = UiDispatchers.rememberPagerState(1073741823, 390, 2, composerImpl, (a27) objM2);
            // This is the week count between the cleared month date and the selected date, with
            // the report's selectedIndex as an extra input.
            int iCountWeeksBetween = CalendarEventHelper.countWeeksBetween(calendar, calendar2, ((CalendarSelectionState) viewModel.getReport()).selectedIndex);
            UiUtils.rememberStyle(composerImpl);
            CounterHolder counterHolder = new CounterHolder(0);
            Object objM3 = composerImpl.M();
            if (objM3 == empty) {
                // Stored once. A new CounterHolder is built on every pass but is always reset to
                // this stored value.
                objM3 = 1073741823;
                composerImpl.i0(objM3);
            }
            counterHolder.value = ((Number) objM3).intValue();
            Date date2 = (Date) selectedDateState.getValue();
            // The lambda is rebuilt only when the pager state or the week count changes, and the
            // effect restarts when the selected date changes.
            boolean zF = composerImpl.f(pagerState) | composerImpl.d(iCountWeeksBetween);
            Object objM4 = composerImpl.M();
            if (zF || objM4 == empty) {
                objM4 = new AnimatedStepLambda(pagerState, iCountWeeksBetween, null, 2);
                composerImpl.i0(objM4);
            }
            ErrorDataHolder.launchedEffect(composerImpl, (TwoArgFunction) objM4, date2);
            // A new SuspendTask is built each pass, but this effect is keyed on pagerState alone.
            ErrorDataHolder.launchedEffect(composerImpl, new SuspendTask(pagerState, counterHolder, calendar, controller, null, 19), pagerState);
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicy = ComposeStateDefaults.rememberPair(sx0.c, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
            // Long.hashCode folds the 64-bit value into an int, which is emitted below as a layout
            // input.
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 composedModifier = DurationFactory.materializeModifier(composerImpl, modifierCompanion);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(v49.T);
            } else {
                composerImpl.l0();
            }
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, columnLayoutMeasurePolicy);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, localMap);
            Integer numValueOf = hashCode;
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, numValueOf);
            Utils.emitUnit(composerImpl);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, composedModifier);
            // The body receives the controller's keyConfig as a UnaryFunction and the viewModel
            // flag bits (i2 & 0xe) ORed with 0xd88. Example: i2 = 20 gives 20 & 0xe = 4, so the
            // last argument is 0xd8c.
            CalendarReportUi.CalendarBody(viewModel, (UnaryFunction) controller.keyConfig, 8, 8, composerImpl, 0xd88 | i2 & 0xe);
            // The pager background is the theme palette's background color. Each page is composed
            // by WeekCalendarContent with the month calendar, range bounds, theme, controller,
            // view model and the collected states.
            ColorUtils.horizontalPager(pagerState, ColorUtils.background(modifierCompanion, ColorUtils.toColor(((ColorPalette2) themeHolder.colors.palette).background), CreatorUtils.layoutCache), null, null, 0, 8.0f, null, null, false, null, null,
                    null, ComposableLambdaFactory.composableLambda(1966045577, new WeekCalendarContent(calendar, num, num2, themeHolder, controller, viewModel, propertiesState, selectedDateState, displayState), composerImpl), composerImpl,
                    196608, 16348);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        // Registers the restarter with index 1; the early-return path registers the one with index
        // 0 instead.
        AppHelper appHelperS2 = composerImpl.s();
        if (appHelperS2 != null) {
            appHelperS2.updateScope = new CalendarContentRestarter(viewModel, controller, i, 1);
        }
    }
}
