/*
 * Draws one month as a grid in a composer: a row of weekday initials, an 8-unit spacer, then one
 * row per week of seven equally weighted cells. Each day cell shows its number, up to three
 * clickable event chips and an overflow label. The selected date is drawn bold inside a bordered
 * circle. parseColor turns each event's hex color string into a color value and falls back to the
 * caller's accent color. drawMonth has to open and close composer groups and nodes in matching
 * pairs, and blank or empty branches still open a group so the structure stays the same between
 * runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CalendarMonth {

    /**
     * Sunday-first order. The index of the month's first weekday in this list is both its column
     * and the number of blank leading cells, and the header row iterates the same list.
     */
    public static final List<WeekDay> weekDays = ListUtils4.asList(new WeekDay[]{WeekDay.SUNDAY, WeekDay.MONDAY, WeekDay.TUESDAY, WeekDay.WEDNESDAY, WeekDay.THURSDAY, WeekDay.FRIDAY, WeekDay.SATURDAY});

    /**
     * Prefixes "FF" to the hex digits and parses them in base 16. For example "#336699" becomes
     * "FF336699" before it is handed to ColorUtils.fromLong. j is returned whenever str cannot be
     * used.
     */
    public static final long parseColor(long j, String str) {
        str.getClass();
        if (!StringUtils.isEmpty(str)) {
            try {
                String a = "FF" + StringUtils.removePrefix(str, "#");
                CharSetter.checkRadix(16);
                return ColorUtils.fromLong(Long.parseLong(a, 16));
            } catch (Exception unused) {
                return j;
            }
        }
        return j;
    }

    /**
     * i and i2 combine with a day number to build each cell's date. listHolder is the selected
     * date that each cell is compared against. events are filtered per date, color is the accent,
     * onDateClick gets a day's date and onEmptyClick is wired to the event chips. i3 carries the
     * caller's change bits.
     */
    public static final void drawMonth(final int i, final int i2, final ListHolder listHolder, final List events, final long color, final UnaryFunction onDateClick, final Function0 onEmptyClick, Composer composer, final int i3) {
        ShapeSpec backgroundShape = ShapeConstants.DEFAULT;
        BoxAlignment centerAlign = ComposeHelpers.CENTER_ALIGN;
        NodeSetter setModifier = NodeSetters.setModifier;
        NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
        NodeSetter setLocalMap = NodeSetters.setLocalMap;
        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
        BranchNode rowAlignment = ComposeHelpers.HORIZONTAL_START;
        listHolder.getClass();
        events.getClass();
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-1957372120);
        // Each argument adds one of two bits to its own slot, for example 4 if i changed or 2 if
        // not, and 16384 if color changed or 8192 if not. These bits decide whether the body can
        // be skipped and whether the remembered click handlers are rebuilt.
        int changedFlags = i3 | (startRestartGroup.changed(i) ? 4 : 2) | (startRestartGroup.changed(i2) ? 32 : 16)
                | (startRestartGroup.changed(listHolder) ? 256 : 128) | (startRestartGroup.changedInstance(events) ? 2048 : 1024)
                | (startRestartGroup.changed(color) ? 16384 : 8192) | (startRestartGroup.changed(onDateClick) ? 131072 : 65536)
                | (startRestartGroup.changed(onEmptyClick) ? 1048576 : 524288);
        // When shouldExecute says no, the else branch calls skipToGroupEnd and the previous output
        // is kept.
        if (startRestartGroup.shouldExecute(changedFlags & 1, (changedFlags & 0x92493) != 599186)) {
            // Two separate day-1 holders are made: one gives the weekday, the other is shifted to
            // get the following first of month.
            ListHolder listHolder2 = new ListHolder(i, i2, 1);
            ListHolder listHolder3 = new ListHolder(i, i2, 1);
            SerializableBase.Companion.getClass();
            ListHolder nextMonth = PermissionRequester.shift(listHolder3, 1, SerializableBase.period);
            Zone zone = SerializableBase.zone;
            zone.getClass();
            // The day before the first of next month is the last day of this month
            int dayOfMonth = DateMath.shiftDate(nextMonth, -1L, zone).localDate.getDayOfMonth();
            WeekDay dayOfWeek = listHolder2.getDayOfWeek();
            List<WeekDay> days = weekDays;
            // Gives 0 for Sunday through 6 for Saturday. This equals the number of blank cells
            // before day 1.
            int indexOf = days.indexOf(dayOfWeek);
            // Number of week rows needed to show the whole month
            int i5 = (indexOf + dayOfMonth + 6) / 7;

            Modifier2 padded = DpSizeBuilder.padded(DpSizeBuilder.fillWidth(ModifierCompanion.INSTANCE, 1.0f), 1.0f);
            DpValue dpValue = ComposeHelpers.VERTICAL_TOP;
            VerticalArrangement verticalArrangement = Arrangement.column;
            ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(verticalArrangement, dpValue, startRestartGroup, 0);
            int hashCode = Long.hashCode(startRestartGroup.compositeKeyHash);
            PersistentMap currentCompositionLocalMap = startRestartGroup.currentCompositionLocalMap();
            Modifier2 materialize = DurationFactory.materialize(startRestartGroup, padded);
            ComposeUiNode.Companion.getClass();
            // Every node follows the same pattern: startReusableNode, createNode while inserting
            // or useNode when reusing, then set the measure policy, locals, key hash and modifier.
            // A later endReplaceableGroup(true) closes it.
            startRestartGroup.startReusableNode();
            NodeFactory constructor = LayoutNode.factory;
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Updater.set(startRestartGroup, setMeasurePolicy, columnPolicy);
            Updater.set(startRestartGroup, setLocalMap, currentCompositionLocalMap);
            ListUtil.set(hashCode, startRestartGroup, setCompositeKeyHash, startRestartGroup);
            Updater.set(startRestartGroup, setModifier, materialize);

            // Weekday header row
            Modifier2 fillWidth = DpSizeBuilder.fillWidth(ModifierCompanion.INSTANCE, 1.0f);
            RowLayoutMeasurePolicy rememberValue = RememberHelper.rememberValue(Arrangement.headerRow, rowAlignment, startRestartGroup, 6);
            int hashCode2 = Long.hashCode(startRestartGroup.compositeKeyHash);
            PersistentMap currentCompositionLocalMap2 = startRestartGroup.currentCompositionLocalMap();
            Modifier2 materialize2 = DurationFactory.materialize(startRestartGroup, fillWidth);
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Updater.set(startRestartGroup, setMeasurePolicy, rememberValue);
            Updater.set(startRestartGroup, setLocalMap, currentCompositionLocalMap2);
            ListUtil.set(hashCode2, startRestartGroup, setCompositeKeyHash, startRestartGroup);
            // Applies the header row's modifier, opens a group and returns an iterator over the
            // seven weekdays.
            Iterator it = GroupHelpers.setModifierAndIterate(startRestartGroup, materialize2, setModifier, -1853863785, days);
            while (it.hasNext()) {
                WeekDay weekDay = (WeekDay) it.next();
                // A weight of 1 per label makes the seven header cells share the width equally, so
                // they line up with the seven day cells in each row below.
                WeightElement weight = new WeightElement(1.0f, true);
                RowColumnMeasurePolicy boxMeasurePolicy = LayoutPolicies.measurePolicy(centerAlign, false);
                int hashCode3 = Long.hashCode(startRestartGroup.compositeKeyHash);
                PersistentMap currentCompositionLocalMap3 = startRestartGroup.currentCompositionLocalMap();
                Modifier2 materialize3 = DurationFactory.materialize(startRestartGroup, weight);
                ComposeUiNode.Companion.getClass();
                startRestartGroup.startReusableNode();
                if (startRestartGroup.inserting) {
                    startRestartGroup.createNode(constructor);
                } else {
                    startRestartGroup.useNode();
                }
                Updater.set(startRestartGroup, setMeasurePolicy, boxMeasurePolicy);
                Updater.set(startRestartGroup, setLocalMap, currentCompositionLocalMap3);
                ListUtil.set(hashCode3, startRestartGroup, setCompositeKeyHash, startRestartGroup);
                Updater.set(startRestartGroup, setModifier, materialize3);
                weekDay.getClass();
                // Tuesday and Thursday fall through to break and keep this default initial.
                String str = "T";
                switch (weekDay) {
                    case SUNDAY:
                    case SATURDAY:
                        str = "S";
                        break;
                    case MONDAY:
                        str = "M";
                        break;
                    case TUESDAY:
                    case THURSDAY:
                        break;
                    case WEDNESDAY:
                        str = "W";
                        break;
                    case FRIDAY:
                        str = "F";
                        break;
                    default:
                        ErrorLogger.reportUnreachable();
                        return;
                }
                long sp = SyncUtils.sp(13);
                FontWeight regular = FontWeight.regular;
                // Only the Saturday label takes the accent color. Every other label uses the same
                // fixed color.
                ToolbarButtonBuilder.text(str, null, weekDay == WeekDay.SATURDAY ? color : ColorUtils.fromLong(4285231744L), sp, regular, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 1597440, 0, 262058);
                startRestartGroup.endReplaceableGroup(true);
            }
            // Closes the header's iteration group, and then the header row node.
            startRestartGroup.endReplaceableGroup(false);
            startRestartGroup.endReplaceableGroup(true);
            OfflineFormUtils.spacer(startRestartGroup, DpSizeBuilder.height(ModifierCompanion.INSTANCE, 8.0f));
            startRestartGroup.startReplaceableGroup(638775339);
            // Day cells, one row per week
            int i7 = 0;
            // The next day number to place. It advances only when a real day cell is drawn, so
            // blank leading cells use no numbers.
            int i8 = 1;
            while (i7 < i5) {
                Modifier2 fillRow = ListUtil.fillRow(1.0f, DpSizeBuilder.fillWidth(ModifierCompanion.INSTANCE, 1.0f), true);
                RowLayoutMeasurePolicy rememberValue2 = RememberHelper.rememberValue(Arrangement.row, rowAlignment, startRestartGroup, 0);
                int hashCode4 = Long.hashCode(startRestartGroup.compositeKeyHash);
                PersistentMap currentCompositionLocalMap4 = startRestartGroup.currentCompositionLocalMap();
                Modifier2 materialize4 = DurationFactory.materialize(startRestartGroup, fillRow);
                ComposeUiNode.Companion.getClass();
                startRestartGroup.startReusableNode();
                if (startRestartGroup.inserting) {
                    startRestartGroup.createNode(constructor);
                } else {
                    startRestartGroup.useNode();
                }
                Updater.set(startRestartGroup, setMeasurePolicy, rememberValue2);
                Updater.set(startRestartGroup, setLocalMap, currentCompositionLocalMap4);
                ListUtil.set(hashCode4, startRestartGroup, setCompositeKeyHash, startRestartGroup);
                Updater.set(startRestartGroup, setModifier, materialize4);

                startRestartGroup.startReplaceableGroup(1024956358);
                for (int i9 = 0; i9 < 7; i9++) {
                    // Cell index across the whole grid. With indexOf 3, cells 0 to 2 are blank and
                    // cell 3 gets day 1. Every cell after day dayOfMonth is blank.
                    int i10 = (i7 * 7) + i9;
                    if (i10 < indexOf || i8 > dayOfMonth) {
                        // Blank cell before the first or after the last day of the month
                        startRestartGroup.startReplaceableGroup(1708916731);
                        // A blank cell keeps weight 1 so the day columns stay aligned.
                        LayoutPolicies.emptyLayout(DpSizeBuilder.padded(ModifierFactory.weighted(ModifierCompanion.INSTANCE, 1.0f), 1.0f), startRestartGroup, 0);
                        startRestartGroup.endReplaceableGroup(false);
                    } else {
                        startRestartGroup.startReplaceableGroup(1709121486);
                        ListHolder date = new ListHolder(i, i2, i8);
                        // This day's events feed both the chips and the overflow count.
                        ArrayList dayEvents = ListUtils.filterByDate(events, date);
                        boolean equals = date.equals(listHolder);
                        int nextDay = i8 + 1;
                        Modifier2 weighted = ColorResources.inset(DpSizeBuilder.padded(ModifierFactory.weighted(ModifierCompanion.INSTANCE, 1.0f), 1.0f), 1.0f);
                        // The click handler is rebuilt when onDateClick was reported changed (its
                        // slot holds 131072) or when the date changed. Otherwise the remembered
                        // one is reused.
                        boolean changed = (changedFlags & 0x70000) == 131072 | startRestartGroup.changed(date);
                        Object rememberedValue = startRestartGroup.rememberedValue();
                        EmptyMarker empty = EmptyValues.EMPTY;
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new DispatchTask(2, onDateClick, date);
                            startRestartGroup.updateRememberedValue(rememberedValue);
                        }
                        // Makes the whole cell clickable through the remembered Function0 built
                        // from onDateClick and this date.
                        Modifier2 clickable = InsertionAdapterBase.clickable(15, (Function0) rememberedValue, weighted, null, false);

                        RowColumnMeasurePolicy boxMeasurePolicy2 = LayoutPolicies.measurePolicy(ComposeHelpers.TOP_CENTER, false);
                        int hashCode5 = Long.hashCode(startRestartGroup.compositeKeyHash);
                        PersistentMap currentCompositionLocalMap5 = startRestartGroup.currentCompositionLocalMap();
                        Modifier2 materialize5 = DurationFactory.materialize(startRestartGroup, clickable);
                        ComposeUiNode.Companion.getClass();
                        startRestartGroup.startReusableNode();
                        if (startRestartGroup.inserting) {
                            startRestartGroup.createNode(constructor);
                        } else {
                            startRestartGroup.useNode();
                        }
                        Updater.set(startRestartGroup, setMeasurePolicy, boxMeasurePolicy2);
                        Updater.set(startRestartGroup, setLocalMap, currentCompositionLocalMap5);
                        ListUtil.set(hashCode5, startRestartGroup, setCompositeKeyHash, startRestartGroup);
                        Updater.set(startRestartGroup, setModifier, materialize5);

                        Modifier2 weighted2 = ColorResources.inset(DpSizeBuilder.fillWidth(ModifierCompanion.INSTANCE, 1.0f), 2.0f);
                        ColumnLayoutMeasurePolicy columnPolicy2 = ComposeStateDefaults.rememberPair(verticalArrangement, ComposeHelpers.VERTICAL_CENTER, startRestartGroup, 48);
                        int hashCode6 = Long.hashCode(startRestartGroup.compositeKeyHash);
                        PersistentMap currentCompositionLocalMap6 = startRestartGroup.currentCompositionLocalMap();
                        Modifier2 materialize6 = DurationFactory.materialize(startRestartGroup, weighted2);
                        startRestartGroup.startReusableNode();
                        if (startRestartGroup.inserting) {
                            startRestartGroup.createNode(constructor);
                        } else {
                            startRestartGroup.useNode();
                        }
                        Updater.set(startRestartGroup, setMeasurePolicy, columnPolicy2);
                        Updater.set(startRestartGroup, setLocalMap, currentCompositionLocalMap6);
                        ListUtil.set(hashCode6, startRestartGroup, setCompositeKeyHash, startRestartGroup);
                        Updater.set(startRestartGroup, setModifier, materialize6);

                        // The day number sits in a 28-wide box. Only the selected date gets a
                        // fully rounded background with a border in the accent color.
                        Modifier2 circleModifier = DpSizeBuilder.width(ModifierCompanion.INSTANCE, 28.0f);
                        Modifier2 modifier;
                        if (equals) {
                            modifier = ColorUtils.applyBorder(MiscHelpers.applyBackground(ModifierCompanion.INSTANCE, CornerRadius.full), color, backgroundShape);
                        } else {
                            modifier = ModifierCompanion.INSTANCE;
                        }
                        Modifier2 dayModifier = circleModifier.then(modifier);
                        RowColumnMeasurePolicy boxMeasurePolicy3 = LayoutPolicies.measurePolicy(centerAlign, false);
                        int hashCode7 = Long.hashCode(startRestartGroup.compositeKeyHash);
                        PersistentMap currentCompositionLocalMap7 = startRestartGroup.currentCompositionLocalMap();
                        Modifier2 materialize7 = DurationFactory.materialize(startRestartGroup, dayModifier);
                        startRestartGroup.startReusableNode();
                        if (startRestartGroup.inserting) {
                            startRestartGroup.createNode(constructor);
                        } else {
                            startRestartGroup.useNode();
                        }
                        Updater.set(startRestartGroup, setMeasurePolicy, boxMeasurePolicy3);
                        Updater.set(startRestartGroup, setLocalMap, currentCompositionLocalMap7);
                        ListUtil.set(hashCode7, startRestartGroup, setCompositeKeyHash, startRestartGroup);
                        Updater.set(startRestartGroup, setModifier, materialize7);

                        String valueOf = String.valueOf(i8);
                        long sp8 = SyncUtils.sp(13);
                        // The selected date is bold and uses Color2.selected. Other dates use a
                        // fixed color and normal weight.
                        FontWeight fontWeight = equals ? FontWeight.bold : FontWeight.normal;
                        ToolbarButtonBuilder.text(valueOf, null, equals ? Color2.selected : ColorUtils.fromLong(4280232247L), sp8, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 24576, 0, 262058);
                        startRestartGroup.endReplaceableGroup(true);
                        startRestartGroup.startReplaceableGroup(776495109);
                        // At most three events are listed per day
                        Iterator it2 = ListUtils3.takeFirst(dayEvents, 3).iterator();
                        // Position of the chip being drawn. A negative value can only come from
                        // overflow and is reported as an error.
                        int i12 = 0;
                        while (it2.hasNext()) {
                            Object next = it2.next();
                            int i13 = i12 + 1;
                            if (i12 < 0) {
                                ListUtils4.throwIndexOverflow();
                                throw null;
                            }
                            CalendarEvent calendarEvent = (CalendarEvent) next;
                            // A 2-unit spacer goes only between chips. For the first chip the else
                            // branch opens an empty group so the group structure matches.
                            if (i12 > 0) {
                                StringFormatter.horizontalSpace(startRestartGroup, -1722533095, ModifierCompanion.INSTANCE, 2.0f, startRestartGroup);
                            } else {
                                startRestartGroup.startReplaceableGroup(-1858879951);
                            }
                            startRestartGroup.endReplaceableGroup(false);
                            String str8 = calendarEvent.title;
                            String str9 = calendarEvent.color;
                            long sp9 = SyncUtils.sp(9);
                            // The chip text uses the event's own color, or the accent color if the
                            // event's color string is empty or invalid. Its background uses the
                            // same color at 0.12 alpha.
                            long eventColor = parseColor(color, str9);
                            Modifier2 applyBorder = ColorUtils.applyBorder(MiscHelpers.applyBackground(DpSizeBuilder.fillWidth(ModifierCompanion.INSTANCE, 1.0f), CornerRadius.of(2.0f)), Color2.withAlpha(parseColor(color, str9), 0.12f), backgroundShape);
                            // The remembered chip handler is rebuilt only when onEmptyClick's slot
                            // was reported changed (1048576).
                            boolean changed2 = (changedFlags & 0x380000) == 1048576;
                            Object rememberedValue2 = startRestartGroup.rememberedValue();
                            if (changed2 || rememberedValue2 == empty) {
                                rememberedValue2 = new EmptyClickTask(26, onEmptyClick);
                                startRestartGroup.updateRememberedValue(rememberedValue2);
                            }
                            ToolbarButtonBuilder.text(str8, ColorResources.insetSides(InsertionAdapterBase.clickable(15, (Function0) rememberedValue2, applyBorder, null, false), 2.0f, 0.0f, 2), eventColor, sp9, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, startRestartGroup, 24576, 24960, 241640);
                            i12 = i13;
                        }
                        startRestartGroup.endReplaceableGroup(false);
                        // For example, with 5 events, 3 chips are shown and formatOverflow
                        // receives 2 with "+" and " more".
                        if (dayEvents.size() > 3) {
                            startRestartGroup.startReplaceableGroup(-1697370488);
                            String formatOverflow = StringFormatter.formatOverflow(dayEvents.size() - 3, "+", " more");
                            long sp10 = SyncUtils.sp(8);
                            ToolbarButtonBuilder.text(formatOverflow, null, ColorUtils.fromLong(4285231744L), sp10, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 24960, 0, 262122);
                            startRestartGroup.endReplaceableGroup(false);
                        } else {
                            // An empty group keeps the structure the same when no overflow label
                            // is needed.
                            startRestartGroup.startReplaceableGroup(-1697102276);
                            startRestartGroup.endReplaceableGroup(false);
                        }
                        // Closes the nested nodes opened for this day cell.
                        StringFormatter.endGroups(startRestartGroup, true, true, false);
                        // The day number moves forward only after a real day cell, which keeps
                        // numbering independent of the blank cells.
                        i8 = nextDay;
                    }
                }
                startRestartGroup.endReplaceableGroup(false);
                startRestartGroup.endReplaceableGroup(true);
                i7++;
            }
            startRestartGroup.endReplaceableGroup(false);
            startRestartGroup.endReplaceableGroup(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeHolder endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart scope keeps a block holding every argument of this call, so the composer
            // can run drawMonth again when it is invalidated.
            endRestartGroup.block = new ComposeContentLambda5(i, i2, listHolder, events, color, onDateClick, onEmptyClick, i3);
        }
    }
}
