/*
 * Compose content lambda that draws a divided column sized by the item list. When the composer
 * asks it to run, it wraps a DateRowDrawer built from the captured fields in a composable lambda.
 * It then passes that lambda, with the item width, animation duration and item count, to
 * CalendarComposables.drawDividedColumn; otherwise it skips its group.
 */
package unnamed;

import com.zoho.creator.ui.report.calendarreport.CalendarComposables;

import java.util.ArrayList;

public final class CalendarReportContent2 implements TwoArgFunction {
    public final float itemWidth;
    public final long animationDuration;
    public final ArrayList items;
    public final float offsetX;
    public final float offsetY;
    public final int columns;
    public final MinuteOfDayHolder colorScheme;
    public final ComposeHolder modifier;
    public final TriArgCallback style;
    public final long timestamp;
    public final UnaryFunction chartConfig;

    /**
     * Captures every value the row drawer and the column call need; only references are stored, so
     * the items list is shared with the caller.
     */
    public CalendarReportContent2(float itemWidth, long animationDuration, ArrayList items, float offsetX, float offsetY, int columns, MinuteOfDayHolder colorScheme, ComposeHolder modifier, TriArgCallback style, long timestamp,
                                  UnaryFunction chartConfig) {
        super();
        this.items = items;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.columns = columns;
        this.colorScheme = colorScheme;
        this.modifier = modifier;
        this.style = style;
        this.timestamp = timestamp;
        this.chartConfig = chartConfig;
        this.itemWidth = itemWidth;
        this.animationDuration = animationDuration;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposeHost composer = (ComposeHost) composerArg;
        int changed = (Integer) changedArg;
        // Low two bits equal to 2 mean nothing changed: changed = 2 gives false, while 3 or 0 give
        // true.
        boolean parametersChanged = (changed & 3) != 2;
        int skipFlag = changed & 1;
        ComposeHostImpl composerImpl = (ComposeHostImpl) composer;
        if (composerImpl.shouldExecute(skipFlag, parametersChanged)) {
            ComposeModifier columnModifier = DpSizeBuilder.defaultSize;
            ArrayList items = this.items;
            // The column gets one slot per item, counted at this recomposition.
            int count = items.size();
            DateRowDrawer rowDrawer = new DateRowDrawer(items, offsetX, offsetY, columns, colorScheme, modifier, style, timestamp, chartConfig);
            ComposableLambda3 content = ComposableLambdaFactory.composableLambda(1416241894, rowDrawer, composerImpl);
            CalendarComposables.drawDividedColumn(columnModifier, itemWidth, animationDuration, count, content, composerImpl, 24582);
        } else {
            // When skipped, the previously composed output is kept as it is.
            composerImpl.skipToEnd();
        }

        return UnitValue.INSTANCE;
    }
}
