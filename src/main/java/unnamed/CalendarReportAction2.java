/*
 * A two-argument callback that takes a compose context and an Integer, and performs one of two
 * drawing calls chosen by which constructor built it. The constructor that takes a
 * ComposableLambda3 sets variant 0, which draws a divided column through CalendarComposables with
 * that lambda. The constructor that takes a PageFetchHelper sets variant 1, which calls DrawBorder
 * on that helper. Both return the shared unit value, and the Integer is only cast and
 * null-checked.
 */
package unnamed;

import com.zoho.creator.ui.report.calendarreport.CalendarComposables;

public final class CalendarReportAction2 implements TwoArgFunction {
    public final int variant;
    public final Object $descriptor;
    public final Modifier2 $reportSettings;
    public final float $scaleFactor;
    public final long $startMillis;
    public final int $width;

    public CalendarReportAction2(PageFetchHelper pageFetchHelper, Modifier2 modifier2, float f, long j, int i, int i2) {
        this.variant = 1;
        // $descriptor holds either the helper or the lambda, and invoke casts it by variant, so
        // each constructor must set the variant that matches what it stores.
        this.$descriptor = pageFetchHelper;
        this.$reportSettings = modifier2;
        this.$scaleFactor = f;
        this.$startMillis = j;
        this.$width = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object obj3 = this.$descriptor;
        switch (i) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                // The change flags are fixed constants and are not taken from the Integer
                // argument.
                CalendarComposables.drawDividedColumn(this.$reportSettings, this.$scaleFactor, this.$startMillis, this.$width, (ComposableLambda3) obj3, composer, ComposeUtils.changedFlags(24583));
                return unitValue;
            default:
                ComposeContext composer2 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                ((PageFetchHelper) obj3).DrawBorder(this.$scaleFactor, ComposeUtils.changedFlags(3073), this.$width, this.$startMillis, composer2, this.$reportSettings);
                return unitValue;
        }
    }

    public CalendarReportAction2(Modifier2 modifier2, float f, long j, int i, ComposableLambda3 composableLambda3, int i2) {
        this.variant = 0;
        this.$reportSettings = modifier2;
        this.$scaleFactor = f;
        this.$startMillis = j;
        this.$width = i;
        this.$descriptor = composableLambda3;
    }
}
