/*
 * Two-argument composable callback that draws a calendar report's current-time indicator. invoke
 * casts its arguments to a Composer and an Integer flag word, then either renders
 * CalendarReportUi.CurrentTimeIndicator from the captured chart data and sizes or skips the group.
 */
package unnamed;

import com.zoho.creator.ui.report.calendarreport.CalendarReportUi;

public final class CalendarReportLambda3 implements TwoArgFunction {
    public final /* synthetic */ MinuteOfDayHolder $chartData;
    public final /* synthetic */ Measurer $density;
    public final /* synthetic */ float $minuteIntervalHeightPx;
    public final /* synthetic */ float $minuteIntervalWidthPx;
    public final /* synthetic */ float $timeLabelWidthPx;
    public final /* synthetic */ int $totalDays;

    /**
     * The parameter order differs from the field order: i is totalDays, then f, f2 and f3 are the
     * label width, interval height and interval width.
     */
    public CalendarReportLambda3(MinuteOfDayHolder minuteOfDayHolder, Measurer measurer, int i, float f, float f2, float f3) {
        this.$chartData = minuteOfDayHolder;
        this.$density = measurer;
        this.$totalDays = i;
        this.$timeLabelWidthPx = f;
        this.$minuteIntervalHeightPx = f2;
        this.$minuteIntervalWidthPx = f3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // For example, a flag word of 6 gives 6 & 3 = 2, so shouldRun is false and forceRun is 0.
        // A word of 7 gives shouldRun true and forceRun 1.
        boolean shouldRun = (intValue & 3) != 2;
        int forceRun = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceRun, shouldRun)) {
            Modifier start = DragCallback.padding(ModifierCompanion.INSTANCE, 4.0f, 0.0f, 8.0f, 0.0f, 10);
            // totalDays is converted to dp through the captured Measurer and passed as the
            // indicator's third argument.
            float dp = this.$density.toDp(this.$totalDays);
            CalendarReportUi.CurrentTimeIndicator(start, this.$chartData, dp, this.$timeLabelWidthPx, this.$minuteIntervalHeightPx, this.$minuteIntervalWidthPx, null, composerImpl, 70, 64);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
