/*
 * Measures and places a row of three slots: a left pane, an optional current-time label laid over
 * it, and a right pane that fills the remaining width. The left pane is subcomposed and measured
 * first. Its widest child sets the column width, and the sum of its child heights sets the height
 * that every later slot must match. The measured lists then go to PaneContent, which places them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ClockPane implements TwoArgFunction {
    public final float startPadding;
    public final float endPadding;
    public final MinuteOfDayHolder currentTime;
    public final Date date;
    public final ComposeHolder textStyle;
    public final boolean is24Hour;
    public final ThemeColors clock;
    public final ThemeHolder locale;
    public final List events;

    public ClockPane(float startPadding, float endPadding, MinuteOfDayHolder currentTime, Date date, ComposeHolder textStyle, boolean is24Hour, ThemeColors clock, ThemeHolder locale, List events) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.currentTime = currentTime;
        this.date = date;
        this.textStyle = textStyle;
        this.is24Hour = is24Hour;
        this.clock = clock;
        this.locale = locale;
        this.events = events;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Measurer measurer = (Measurer) obj;
        long constraints = ((Constraints2) obj2).value;
        measurer.getClass();
        // Left children may take any width up to the incoming maximum and any height, so their
        // natural sizes decide the column.
        Iterable<Measurable> leftMeasurables = measurer.subcompose(new ComposableLambda3(103106732, true, new ChartComposable(1, this.startPadding, this.endPadding)), "LeftPane");
        ArrayList arrayList = new ArrayList(CollectionUtil2.collectionSizeOrDefault(leftMeasurables, 10));
        for (Measurable measurable : leftMeasurables) {
            arrayList.add(measurable.measure(SizeHelper.create(0, Constraints2.maxWidth(constraints), 0, Integer.MAX_VALUE)));
        }
        Iterator it = arrayList.iterator();
        // This is the widest child, or null when the left pane emits nothing. For example, widths
        // 40 and 56 give 56.
        Integer maxWidth;
        if (!it.hasNext()) {
            maxWidth = null;
        } else {
            maxWidth = Integer.valueOf(((Dimensions2) it.next()).width);
            while (it.hasNext()) {
                Integer width = Integer.valueOf(((Dimensions2) it.next()).width);
                maxWidth = Integer.valueOf(((Comparable) maxWidth).compareTo(width) < 0 ? width : maxWidth);
            }
        }
        int leftWidth = maxWidth != null ? maxWidth.intValue() : 0;
        Iterator it2 = arrayList.iterator();
        // Heights are summed, not maxed, so the left children stack. Heights 100 and 200 give 300
        // px in total.
        int i = 0;
        while (it2.hasNext()) {
            i += ((Dimensions2) it2.next()).height;
        }
        float heightDp = measurer.pxIntToDp(i);
        float startPadding = this.startPadding;
        float endPadding = this.endPadding;
        // divideOffset and labelOffset are derived in dp from the left pane's height and both
        // paddings, and are passed on to the label and right-pane content.
        float divideOffset = ObjectUtils.divideOffset(2.0f, endPadding, heightDp - ((float) 24) * startPadding, 25.0f);
        float labelOffset = endPadding + (divideOffset / 2.0f);
        MinuteOfDayHolder minuteOfDayHolder = this.currentTime;
        // This stays empty when there is no current time, so no label slot is subcomposed and
        // PaneContent gets nothing to place there.
        List emptyList = EmptyList.INSTANCE;
        if (minuteOfDayHolder != null) {
            Iterable<Measurable> labelMeasurables = measurer.subcompose(new ComposableLambda3(877999108, true, new CurrentTimeLabelFactory(minuteOfDayHolder, measurer, leftWidth, heightDp, labelOffset, divideOffset)), "CurrentTimeLabel");
            emptyList = new ArrayList(CollectionUtil2.collectionSizeOrDefault(labelMeasurables, 10));
            for (Measurable measurable : labelMeasurables) {
                // The label is forced to exactly the left column's size so that it overlays the
                // column.
                emptyList.add(measurable.measure(SizeHelper.create(leftWidth, leftWidth, i, i)));
            }
        }
        Iterable<Measurable> rightMeasurables = measurer.subcompose(new ComposableLambda3(89187623, true, new RightPaneFactory(this.date, this.textStyle, this.is24Hour, this.clock, this.locale, labelOffset, minuteOfDayHolder, this.events)), "RightPane");
        ArrayList arrayList2 = new ArrayList(CollectionUtil2.collectionSizeOrDefault(rightMeasurables, 10));
        for (Measurable measurable : rightMeasurables) {
            // The right pane gets exactly the leftover width and the same height. For example, a
            // 400 px maximum minus 56 gives 344.
            arrayList2.add(measurable.measure(SizeHelper.create(Constraints2.maxWidth(constraints) - leftWidth, Constraints2.maxWidth(constraints) - leftWidth, i, i)));
        }
        // The layout spans the full incoming maximum width and the summed left-pane height.
        return measurer.layout(Constraints2.maxWidth(constraints), i, ComposeDefaults.EMPTY, new PaneContent(arrayList, emptyList, arrayList2, leftWidth));
    }
}
