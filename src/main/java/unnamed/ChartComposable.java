/*
 * A composable content lambda that receives the composer and its change flags. It either emits a
 * sized element or skips the group, and variant chooses between a filter map sized to width by
 * height and a calendar time-slot column.
 */
package unnamed;

import com.zoho.creator.ui.report.calendarreport.CalendarReportUi;

public final class ChartComposable implements TwoArgFunction {
    public final int variant;
    public final float width;
    public final float height;

    public ChartComposable(int i, float f, float f2) {
        this.variant = i;
        this.width = f;
        this.height = f2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitResult unit = UnitResult.INSTANCE;
        ComposeContext composer = (ComposeContext) obj;
        int intValue = (Integer) obj2;
        switch (this.variant) {
            case 0: {
                // The low two bits carry change state, and a value of 2 there means the inputs are
                // unchanged, so the body may be skipped when shouldExecute agrees; for example,
                // flags 2 gives changed false and bit 0 clear.
                boolean changed = (intValue & 3) != 2;
                ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    FilterMap.render(DpSizeBuilder.size(ModifierCompanion.INSTANCE, this.width, this.height), composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                boolean changed = (intValue & 3) != 2;
                ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    ResolvedStyle style = StyleResolver.DEFAULT;
                    CalendarReportUi.TimeSlotsColumn(this.width, this.height, style, null, composerImpl, 3456);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
