/*
 * Measure policy for a timeline screen, called with a Measurer and constraints. It subcomposes and
 * measures four slots in order. The left pane comes first, and its tallest and widest pieces set
 * the pane height and width. A vertical divider follows at that height. An optional current-time
 * label comes only when a current time is set. Last come the event columns, which fill the
 * remaining width. The result is a layout that is the full max width by the pane height, with
 * every placeable handed to EventColumnsPlacement.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class TimelineMeasurePolicy implements TwoArgFunction {
    public final DensityConverter density;
    public final float spacingDp;
    public final float topOffset;
    public final MinuteOfDayHolder currentTime;
    public final DrawingNode drawing;
    public final TwoArgFunction leftPolicy;
    public final float dividerOffset;
    public final long dividerKey;
    public final ArrayList events;
    public final int columnCount;
    public final ComposeHolder colors;
    public final TriArgCallback eventStyle;
    public final long eventFlags;
    public final UnaryFunction modifierChain;

    public TimelineMeasurePolicy(DensityConverter density, float spacingDp, float topOffset, MinuteOfDayHolder currentTime, DrawingNode drawing, TwoArgFunction leftPolicy, float dividerOffset, long dividerKey, ArrayList events, int columnCount, ComposeHolder colors, TriArgCallback eventStyle, long eventFlags, UnaryFunction modifierChain) {
        this.density = density;
        this.spacingDp = spacingDp;
        this.topOffset = topOffset;
        this.currentTime = currentTime;
        this.drawing = drawing;
        this.leftPolicy = leftPolicy;
        this.dividerOffset = dividerOffset;
        this.dividerKey = dividerKey;
        this.events = events;
        this.columnCount = columnCount;
        this.colors = colors;
        this.eventStyle = eventStyle;
        this.eventFlags = eventFlags;
        this.modifierChain = modifierChain;
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        Measurer measurer = (Measurer) p1;
        Constraints2 constraints = (Constraints2) obj;
        measurer.getClass();
        // Left-pane pieces may be as wide as the incoming max width and as tall as they like, so
        // their natural height drives the whole layout.
        LeftPaneContent leftPaneContent = new LeftPaneContent(this.spacingDp, this.topOffset, this.drawing, this.leftPolicy);
        Iterable leftPaneMeasurables = measurer.subcompose(new ComposableLambda3(2097295941, true, leftPaneContent), "LeftPane");
        ArrayList leftPanePlaceables = new ArrayList(CollectionUtil2.sizeOrDefault(leftPaneMeasurables, 10));
        Iterator it = leftPaneMeasurables.iterator();
        while (it.hasNext()) {
            leftPanePlaceables.add(((Measurable) it.next()).measure(SizeHelper.createConstraints(0, Constraints2.maxWidth(constraints.value), 0, Integer.MAX_VALUE)));
        }
        // Finds the tallest left-pane piece. Because the comparison is strict, the first of
        // several equal heights wins. With no pieces, paneHeight is 0.
        Iterator heightIterator = leftPanePlaceables.iterator();
        Object tallest = null;
        Object widest = null;
        if (!heightIterator.hasNext()) {
            tallest = null;
        } else {
            Object candidate = heightIterator.next();
            if (heightIterator.hasNext()) {
                Integer maxHeight = ((Placeable) candidate).height;
                do {
                    Object nextPlaceable = heightIterator.next();
                    Integer height = ((Placeable) nextPlaceable).height;
                    if (maxHeight.compareTo(height) < 0) {
                        candidate = nextPlaceable;
                        maxHeight = height;
                    }
                } while (heightIterator.hasNext());
            }
            tallest = candidate;
        }
        Placeable tallestPlaceable = (Placeable) tallest;
        int paneHeight = tallestPlaceable != null ? tallestPlaceable.height : 0;
        // Finds the widest piece in the same way, giving paneWidth, which is 0 when the pane is
        // empty.
        Iterator widthIterator = leftPanePlaceables.iterator();
        if (widthIterator.hasNext()) {
            widest = widthIterator.next();
            if (widthIterator.hasNext()) {
                Integer maxWidth = ((Placeable) widest).width;
                do {
                    Object nextPlaceable = widthIterator.next();
                    Integer width = ((Placeable) nextPlaceable).width;
                    if (maxWidth.compareTo(width) < 0) {
                        widest = nextPlaceable;
                        maxWidth = width;
                    }
                } while (widthIterator.hasNext());
            }
        }
        Placeable widestPlaceable = (Placeable) widest;
        int paneWidth = widestPlaceable != null ? widestPlaceable.width : 0;
        VerticalDividerContent dividerContent = new VerticalDividerContent(this.dividerKey, this.dividerOffset);
        // Only the first measurable from the divider slot is used.
        Measurable dividerMeasurable = (Measurable) measurer.subcompose(new ComposableLambda3(1279073966, true, dividerContent), "VerticalDivider").get(0);
        long constraintsValue = constraints.value;
        // The divider may take any width up to the max but must be exactly paneHeight tall.
        Placeable dividerPlaceable = dividerMeasurable.measure(SizeHelper.createConstraints(0, Constraints2.maxWidth(constraintsValue), paneHeight, paneHeight));
        // The columns get whatever width is left. For example, a max of 1080 minus a pane of 120
        // minus a divider of 2 gives 958.
        int columnsWidth = (Constraints2.maxWidth(constraintsValue) - paneWidth) - dividerPlaceable.width;
        // Later slot math works in dp, so the pixel height is converted using the density
        // converter.
        float paneHeightDp = this.density.pxIntToDp(paneHeight);
        // The height passed in excludes 24 spacing units. For example, a pane of 600dp with
        // spacingDp 20 passes 120.
        float slotSize = ErrorMessages.computeSlotSize(2.0f, this.topOffset, paneHeightDp - (24.0f * this.spacingDp), 25.0f);
        float top = this.topOffset;
        // labelCenter is the vertical middle of the first slot below topOffset. For example, top 8
        // and slot 40 give 28.
        float labelCenter = (slotSize / 2.0f) + top;
        MinuteOfDayHolder currentTime = this.currentTime;
        // With no current time this stays an empty list, and the label slot is never subcomposed.
        Object timeLabelPlaceables = EmptyList.INSTANCE;
        if (currentTime != null) {
            CurrentTimeLabelContent labelContent = new CurrentTimeLabelContent(this.drawing, currentTime, measurer, paneWidth, paneHeightDp, labelCenter, slotSize);
            Iterable labelMeasurables = measurer.subcompose(new ComposableLambda3(896977309, true, labelContent), "CurrentTimeLabel");
            timeLabelPlaceables = new ArrayList(CollectionUtil2.sizeOrDefault(labelMeasurables, 10));
            for (Object labelMeasurable : labelMeasurables) {
                ((ArrayList) timeLabelPlaceables).add(((Measurable) labelMeasurable).measure(SizeHelper.createConstraints(paneWidth, paneWidth, paneHeight, paneHeight)));
            }
        }
        CalendarReportContent2 columnsContent = new CalendarReportContent2(this.dividerOffset, this.dividerKey, this.events, top, slotSize, this.columnCount, currentTime, this.colors, this.eventStyle, this.eventFlags, this.modifierChain);
        // The event columns are measured at exactly columnsWidth by paneHeight, after the slot
        // size and label center have been worked out.
        Placeable columnsPlaceable = ((Measurable) measurer.subcompose(new ComposableLambda3(922954291, true, columnsContent), "EventColumns").get(0)).measure(SizeHelper.createConstraints(columnsWidth, columnsWidth, paneHeight, paneHeight));
        // The layout takes the full incoming max width and the pane height. The placement receives
        // the pane width so it can offset the divider and columns.
        return measurer.layout(Constraints2.maxWidth(constraintsValue), paneHeight, ComposeDefaults.emptyMap, new EventColumnsPlacement(leftPanePlaceables, timeLabelPlaceables, dividerPlaceable, paneWidth, columnsPlaceable, 0));
    }
}
