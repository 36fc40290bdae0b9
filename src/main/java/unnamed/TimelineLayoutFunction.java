/*
 * Measures and places a day timeline. items is a list of groups, each group is a list of columns,
 * and each column is a list of events. For each group it sizes equal columns from a width read out
 * of the packed value rangeStart, then maps each event's start and end to hours on a 24-hour
 * track. It subcomposes and measures one child per event and records that child's packed position.
 * Events whose column would cross the right edge are skipped, and the dayStart Calendar is
 * overwritten for every event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TimelineLayoutFunction implements TwoArgFunction {
    public final List items;
    public final float columnWidth;
    public final float startPadding;
    public final float endPadding;
    public final float itemSpacing;
    public final float rowSpacing;
    public final long rangeStart;
    public final float maxRows;
    public final EventAccessor accessor;
    public final Map colorMap;
    public final Calendar dayStart;
    public final Calendar dayEnd;
    public final Calendar endOfDay;
    public final Date now;

    public TimelineLayoutFunction(List items, float columnWidth, float startPadding, float endPadding, float itemSpacing, float rowSpacing, long rangeStart, float maxRows, EventAccessor accessor, Map colorMap, Calendar dayStart, Calendar dayEnd, Calendar endOfDay, Date now) {
        this.items = items;
        this.columnWidth = columnWidth;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.itemSpacing = itemSpacing;
        this.rowSpacing = rowSpacing;
        this.rangeStart = rangeStart;
        this.maxRows = maxRows;
        this.accessor = accessor;
        this.colorMap = colorMap;
        this.dayStart = dayStart;
        this.dayEnd = dayEnd;
        this.endOfDay = endOfDay;
        this.now = now;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Measurer measurer = (Measurer) obj;
        Constraints2 constraints = (Constraints2) obj2;
        measurer.getClass();
        List list = this.items;
        ComposeDefaults emptyLines = ComposeDefaults.INSTANCE;
        // Empty items, a zero max width or a non-positive columnWidth skip placement and fall
        // through to the minimum-size layout at the end.
        if (!list.isEmpty()) {
            long j = constraints.value;
            if (Constraints2.maxWidth(j) > 0 && !(this.columnWidth <= 0.0f)) {
                int zeroPx = measurer.roundToPx(0.0f);
                int minColumnPx = measurer.roundToPx(1.0f);
                int verticalPadding = measurer.roundToPx(this.startPadding);
                // Track height is the max height minus startPadding at both top and bottom; event
                // tops and heights are scaled within it.
                int trackHeight = Constraints2.maxHeight(j) - verticalPadding * 2;
                int spacing = measurer.roundToPx(this.endPadding);
                int leadingPx = measurer.roundToPx(this.itemSpacing);
                int trailingPx = measurer.roundToPx(this.rowSpacing);
                int edgePx = leadingPx + trailingPx;
                ArrayList arrayList = new ArrayList();
                long j2 = this.rangeStart;
                // rangeStart is read as packed constraints; its max width seeds totalWidth and
                // drives column sizing.
                int totalWidth = Constraints2.maxWidth(j2);
                for (List group : (List<List>) list) {
                    Iterator iterator = group.iterator();
                    int column = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextColumn = column + 1;
                        // column only goes negative after int overflow, which is reported through
                        // throwIndexOverflow.
                        if (column < 0) {
                            ListUtils4.throwIndexOverflow();
                            throw null;
                        }
                        Iterable events = (List) next;
                        float maxRows = this.maxRows;
                        int columnWidthPx;
                        // Capped branch, used when the group has more columns than maxRows: gaps =
                        // ceil(maxRows) − 1, so maxRows 2.5 with width 1000 and spacing 10 gives
                        // gaps 2, available 980 and column width round(980 / 2.5) = 392.
                        if (maxRows > 0.0f && group.size() > maxRows) {
                            int gaps = (int) (float) Math.ceil(maxRows) - 1;
                            if (gaps < 0) {
                                gaps = 0;
                            }
                            float available = Constraints2.maxWidth(j2) - gaps * spacing;
                            // Clamping keeps a maxRows below 1 from making a column wider than the
                            // available width.
                            if (maxRows < 1.0f) {
                                maxRows = 1.0f;
                            }
                            columnWidthPx = DiffCallbackBase.roundToInt(available / maxRows);
                            if (columnWidthPx < minColumnPx) {
                                columnWidthPx = minColumnPx;
                            }
                        } else {
                            // Uncapped branch: three columns, width 1000, edges 16 + 16 and
                            // spacing 10 give (1000 − 32 − 20) / 3 = 316 by integer division.
                            int gaps = group.size() - 1;
                            if (gaps < 0) {
                                gaps = 0;
                            }
                            int available = Constraints2.maxWidth(j2) - edgePx - gaps * spacing;
                            int count = group.size();
                            if (count < 1) {
                                count = 1;
                            }
                            columnWidthPx = available / count;
                            if (columnWidthPx < minColumnPx) {
                                columnWidthPx = minColumnPx;
                            }
                        }
                        int groupWidth = group.size() * columnWidthPx + edgePx;
                        // totalWidth grows to the widest group including its gaps; the 316 example
                        // gives 3 × 316 + 32 + 2 × 10 = 1000.
                        totalWidth = Math.max(totalWidth, (group.size() - 1) * spacing + groupWidth);
                        for (Object event : events) {
                            Date date = (Date) this.accessor.startTimeGetter().invoke(event);
                            Calendar calendar = this.dayStart;
                            calendar.setTime(date);
                            float startHour;
                            // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so 14:30 gives
                            // 14.5; a start before dayEnd clamps to 0, and an end after endOfDay
                            // clamps to 24.
                            if (calendar.before(this.dayEnd)) {
                                startHour = 0.0f;
                            } else {
                                float hour = calendar.get(11);
                                startHour = calendar.get(12) / 60.0f + hour;
                            }
                            calendar.setTime((Date) this.accessor.endTimeGetter().invoke(event));
                            float endHour;
                            if (calendar.after(this.endOfDay)) {
                                endHour = 24.0f;
                            } else {
                                float hour = calendar.get(11);
                                endHour = calendar.get(12) / 60.0f + hour;
                            }
                            // Columns step by width plus spacing from leadingPx: column 2 with
                            // width 316, spacing 10 and leading 16 starts at 2 × 10 + 2 × 316 + 16
                            // = 668.
                            int left = column * spacing + (column * columnWidthPx + leadingPx);
                            int right = left + columnWidthPx;
                            // Only events whose column ends within the max width minus trailingPx
                            // are measured and placed; the others are dropped.
                            if (right <= Constraints2.maxWidth(j) - trailingPx) {
                                float trackPx = trackHeight;
                                // With a 960 px track, an event from 14.5 to 16.0 gives top 580
                                // plus padding and height round(1.5 × 960 / 24) = 60.
                                int top = DiffCallbackBase.roundToInt(startHour * trackPx / 24.0f) + verticalPadding;
                                int height = DiffCallbackBase.roundToInt((endHour - startHour) * trackPx / 24.0f);
                                UnaryFunction keyProvider = (UnaryFunction) this.accessor.eventKeyProvider;
                                if (keyProvider == null) {
                                    MediaUtils2.throwUninitializedProperty("eventKeyProvider");
                                    throw null;
                                }
                                Object key = keyProvider.invoke(event);
                                // A span found in colorMap widens the event across columns: span 2
                                // with width 316 and spacing 10 gives 10 + 632 = 642.
                                Number number = (Integer) this.colorMap.get(key);
                                int width;
                                if (number != null) {
                                    int span = number.intValue();
                                    width = (span - 1) * spacing + span * columnWidthPx;
                                } else {
                                    width = columnWidthPx;
                                }
                                // The slot id combines the column and the event hash, so
                                // subcompose keeps a separate slot per event and column; a null
                                // event uses 0.
                                String slotId = StringParts.join("event_", "_", column, event != null ? event.hashCode() : 0);
                                CreateAppFactory content = new CreateAppFactory(this.accessor, this.now, event, width, 11);
                                Measurable measurable = (Measurable) ListHelpers.first(measurer.subcompose(new ComposableLambda3(1601055386, true, content), slotId));
                                int innerHeight = height - zeroPx;
                                // Exact width and height constraints force the child to its cell
                                // size; top is then masked to 32 bits so a negative value cannot
                                // spill into the x half.
                                Dimensions2 placeableInCell = measurable.measure(Constraints2.create(width, width, innerHeight, innerHeight));
                                // Position packed as x in the high 32 bits and y in the low 32 bits.
                                arrayList.add(new Pair3(placeableInCell, new LongValue(top & 0xffffffffL | (long) left << 32)));
                            }
                        }
                        column = nextColumn;
                    }
                }
                // The final width is the widest group or the rangeStart width, whichever is
                // larger; the height is the full max height.
                return measurer.layout(totalWidth, Constraints2.maxHeight(j), emptyLines, new TextLayoutAction(arrayList, 2));
            }
        }
        return measurer.layout(Constraints2.minWidth(constraints.value), Constraints2.minHeight(constraints.value), emptyLines, new SwitchFunction(6));
    }
}
