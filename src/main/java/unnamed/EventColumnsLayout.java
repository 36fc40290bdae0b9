/*
 * Measures a time-grid screen in three subcomposed slots, taken in a fixed order: hour rows, then
 * an optional left pane divider, then event columns. The hour rows are measured first because
 * their height becomes the height of the whole layout, and the divider and the columns are both
 * pinned to it. The width left for the columns is the incoming maximum width minus the reserved
 * widthDp and the divider's width. All three placeables go to an EventColumnsHost, which receives
 * the reserved pixel width and the divider width as offsets.
 */
package unnamed;

import java.util.List;

/**
 * Measure policy that lays out the hour rows, an optional left pane divider and the event columns.
 */
public final class EventColumnsLayout implements TwoArgFunction {
    /**
     * Reserved width in dp. It is converted to pixels, taken off the column width, and passed on
     * to the host.
     */
    public final float widthDp;
    public final DensityConverter density;
    public final float rowPaddingStart;
    public final float rowPaddingEnd;
    public final ThemeHolder columnSpacing;
    public final MentionOnboardingHolder eventColumnsProvider;
    /**
     * The same time value is given to the contents of all three slots.
     */
    public final long timeMillis;
    public final float contentWidth;
    public final float leftPaneWidth;
    public final int columnCount;
    public final List events;
    public final float minHeight;
    public final boolean hasLeftPane;
    public final long scrollOffset;

    public EventColumnsLayout(
        float widthDp,
        DensityConverter density,
        float leftPaneWidth,
        float contentWidth,
        boolean hasLeftPane,
        float rowPaddingStart,
        float rowPaddingEnd,
        ThemeHolder columnSpacing,
        MentionOnboardingHolder eventColumnsProvider,
        long timeMillis,
        int columnCount,
        List events,
        float minHeight,
        long scrollOffset
    ) {
        this.widthDp = widthDp;
        this.density = density;
        this.leftPaneWidth = leftPaneWidth;
        this.contentWidth = contentWidth;
        this.hasLeftPane = hasLeftPane;
        this.rowPaddingStart = rowPaddingStart;
        this.rowPaddingEnd = rowPaddingEnd;
        this.columnSpacing = columnSpacing;
        this.eventColumnsProvider = eventColumnsProvider;
        this.timeMillis = timeMillis;
        this.columnCount = columnCount;
        this.events = events;
        this.minHeight = minHeight;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public final Object invoke(Object measureScope, Object constraintsObj) {
        Measurer measurer = (Measurer) measureScope;
        Constraints2 constraints = (Constraints2) constraintsObj;

        // The reserved width is rounded to whole pixels through the measure scope's density.
        int widthInPx = measurer.toPx(widthDp);

        // Measure hour rows
        ComposableLambda3 hourRowsLambda = new ComposableLambda3(
            -306104884,
            true,
            new HourRowContent(contentWidth, leftPaneWidth, widthDp, rowPaddingStart, rowPaddingEnd, columnSpacing, eventColumnsProvider, timeMillis)
        );
        // Only the first measurable of the "HourRows" slot is measured.
        List hourRowSubcompose = measurer.subcompose(hourRowsLambda, "HourRows");
        Measurable hourRowsMeasurable = (Measurable) hourRowSubcompose.get(0);
        // The first pair of bounds is the incoming maximum width, given twice. The second pair is
        // 0 to Integer.MAX_VALUE, so the hour rows pick their own height.
        long hourRowConstraints = SizeHelper.create(
            Constraints2.maxWidth(constraints.value),
            Constraints2.maxWidth(constraints.value),
            0,
            Integer.MAX_VALUE
        );
        Dimensions2 hourRowsPlaceable = hourRowsMeasurable.measure(hourRowConstraints);

        // Calculate total height
        int height = hourRowsPlaceable.height;

        // Calculate available space for events
        float availableSpace = density.pxIntToDp(height) - leftPaneWidth * 24f;
        // availableSpace is the hour rows' height in dp minus 24 times leftPaneWidth. For example,
        // a height of 600 dp with leftPaneWidth 10 gives 600 - 240 = 360. That value, together
        // with contentWidth, 2.0 and 25, yields the height handed to the event columns.
        float eventColumnsHeight = ObjectUtils.divideOffset(contentWidth, 2.0f, availableSpace, 25f);

        // Measure the left pane divider when enabled
        Dimensions2 timeIndicatorPlaceable;
        // Without the left pane the divider stays null. Its width then counts as 0, both in the
        // remaining width and in the host.
        if (hasLeftPane) {
            ComposableLambda3 indicatorLambda = new ComposableLambda3(
                1887426075,
                true,
                new LeftPaneDividerContent(timeMillis, 0)
            );
            List indicatorSubcompose = measurer.subcompose(indicatorLambda, "LeftPaneDivider");
            Measurable indicatorMeasurable = (Measurable) indicatorSubcompose.get(0);
            // The divider may be any width up to the maximum, but its height is fixed to the hour
            // rows' height.
            long indicatorConstraints = SizeHelper.create(
                0,
                Constraints2.maxWidth(constraints.value),
                height,
                height
            );
            timeIndicatorPlaceable = indicatorMeasurable.measure(indicatorConstraints);
        } else {
            timeIndicatorPlaceable = null;
        }

        // Calculate remaining width for event columns
        int remainingWidth = Constraints2.maxWidth(constraints.value)
            - widthInPx
            - (timeIndicatorPlaceable != null ? timeIndicatorPlaceable.width : 0);

        // Measure event columns
        ComposableLambda3 eventColumnsLambda = new ComposableLambda3(
            -1661077806,
            true,
            new EventColumnsContent(eventColumnsHeight, leftPaneWidth, columnCount, timeMillis, events, contentWidth, minHeight, scrollOffset)
        );
        List eventColumnsSubcompose = measurer.subcompose(eventColumnsLambda, "EventColumns");
        Measurable eventColumnsMeasurable = (Measurable) eventColumnsSubcompose.get(0);
        // With a maximum width of 1080 px, 150 px reserved and a 2 px divider, the columns get
        // exactly 928 px wide and the hour rows' height. The layout then spans the full maximum
        // width at that height.
        long eventColumnsConstraints = SizeHelper.create(
            remainingWidth,
            remainingWidth,
            height,
            height
        );
        Dimensions2 eventColumnsPlaceable = eventColumnsMeasurable.measure(eventColumnsConstraints);

        // Layout the host
        return measurer.layout(
            Constraints2.maxWidth(constraints.value),
            height,
            ComposeDefaults.EMPTY,
            new EventColumnsHost(
                hourRowsPlaceable,
                timeIndicatorPlaceable,
                widthInPx,
                eventColumnsPlaceable,
                timeIndicatorPlaceable != null ? timeIndicatorPlaceable.width : 0
            )
        );
    }
}
