/*
 * Renders a calendar block from a UI element: TimelineScreen turns the element's properties into
 * TimelineEvent values, keeps the selected date and period (day or week) in remembered state, and
 * draws drawDateHeader above either the day view or the week view. The day view is drawHourlyGrid
 * (or drawEmptyState when the day has no events), fed with 24 hour buckets. The week view is
 * drawWeekGrid, which builds seven drawWeekColumn rows from startOfWeek and filters each day with
 * eventsOn. One PlaybackTimer and one map of per-hour slot entries are created in TimelineScreen
 * and shared with the day grid and each drawEventItem, so a dragged event can tint the slot under
 * the pointer while a floating drawEventLabel copy follows it. Each composable opens a keyed
 * restart group, skips its body when its change flags allow, emits its layout nodes, and registers
 * an update block that can rerun it with the same arguments.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Calendar timeline block.
 *
 * Reads timeline_event_N_* properties (title, hour, description, date, color)
 * for N in 1..20 and shows them either in a single-day hour grid or in a
 * seven-day week grid. When the element carries no events, a set of demo
 * events is shown instead.
 */
public abstract class CalendarTimelineKt {

    public static final int START_INDEX;
    /**
     * Used for the hour ticks, the dividers under the hour headers and below the date header, the
     * line drawn behind each day-view slot, and the color handed to each week row as flashColor.
     */
    public static final long colorPrimaryLight;
    /**
     * Color of the thicker 2.0 divider drawn between consecutive days in the week grid; it is
     * built from the same literal as colorDivider.
     */
    public static final long colorSurfaceTint;
    /**
     * Fill for the day-view hour header, the date header bar, the week-view gutter and hour
     * header, and each week row's day label cell.
     */
    public static final long colorBackground;
    /**
     * Text color of the hour labels and the week-day labels, and tint of the previous and next
     * chevrons in the date header.
     */
    public static final long colorTextDark;
    /**
     * Passed to parseEventColor together with the element's font color to produce
     * effectiveTextColor in TimelineScreen.
     */
    public static final long colorTextMuted;
    /**
     * Border color of the 30-by-30 previous and next buttons in drawDateHeader.
     */
    public static final long colorDivider;
    /**
     * Color of the date or week-range title between the navigation buttons.
     */
    public static final long colorTextSecondary;
    public static final long colorSurface;
    public static final long colorOnSurface;

    static {
        START_INDEX = 0;
        // Each color is computed once when the class loads by passing a packed literal to
        // ClipModifier.colorOf. colorSurfaceTint and colorDivider receive the same literal, so
        // they hold equal values, and drawEmptyState calls colorOf again with the literal used for
        // colorBackground.
        colorPrimaryLight = ClipModifier.colorOf(4293257195L);
        colorSurfaceTint = ClipModifier.colorOf(4291941851L);
        colorBackground = ClipModifier.colorOf(4294572795L);
        colorTextDark = ClipModifier.colorOf(4281811281L);
        colorTextMuted = ClipModifier.colorOf(4282363790L);
        colorDivider = ClipModifier.colorOf(4291941851L);
        colorTextSecondary = ClipModifier.colorOf(4280232247L);
        colorSurface = ClipModifier.colorOf(4293191405L);
        colorOnSurface = ClipModifier.colorOf(4281086009L);
    }

    // ── Day view: 24 hour columns ─────────────────────────────────────────────

    /**
     * Draws the hour header row and, below it, one cell per hour holding that hour's events.
     */
    public static final void drawHourlyGrid(List[] hourlyBuckets,
                                            long effectiveTextColor,
                                            PlaybackTimer timer,
                                            Map flashKeyByHour,
                                            ScrollState scrollState,
                                            Function0 onSlotClicked,
                                            Composer $composer,
                                            int $changed) {
        // The shape and the four node setters are read into locals once because every node emitted
        // below applies the same four setters in the same order: measure policy, the current
        // locals map, the compound key hash, and the materialized modifier.
        RectShape rectangle = BasicShapes.RECTANGLE;
        NodeUpdater setModifier = ComposeNodeFactories.SET_MODIFIER;
        NodeUpdater setHash = ComposeNodeFactories.SET_HASH;
        NodeUpdater setContext = ComposeNodeFactories.SET_CONTEXT;
        NodeUpdater setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
        HorizontalAlignment alignStart = AlignmentCompanion.START;
        VerticalAlignment alignTop = AlignmentCompanion.TOP;
        ComposerState $c = (ComposerState) $composer;
        // Opens this function's restart group under a fixed key; every path, including the skip
        // branch, reaches the matching endRestartGroup at the bottom, which is what keeps the
        // group stack balanced.
        $c.startRestartGroup(-1008635137);
        // Each parameter gets its own group of bits in $dirty, in declaration order: hourlyBuckets
        // 2/4, effectiveTextColor 16/32, timer 128/256, flashKeyByHour 1024/2048, scrollState
        // 8192/16384, onSlotClicked 65536/131072, where the higher bit means the value differs
        // from the last composition. The timer group is not compared here; its bits come only from
        // $changed, and TimelineScreen passes 384 (128 + 256) for it.
        int $dirty = $changed | ($c.changedInstance(hourlyBuckets) ? 4 : 2) | ($c.changedLong(effectiveTextColor) ? 32 : 16)
                | ($c.changed(flashKeyByHour) ? 2048 : 1024)
                | ($c.changed(scrollState) ? 16384 : 8192) | ($c.changedInstance(onSlotClicked) ? 131072 : 65536);
        // 0x12493 keeps bit 0 plus the lower bit of each of the six groups; 74898 is 2 + 16 + 128
        // + 1024 + 8192 + 65536, the pattern where every group reads unchanged. So the second
        // argument is false only when no parameter changed; otherwise the body runs and rebuilds
        // the grid.
        if ($c.shouldExecute($dirty & 1, ($dirty & 0x12493) != 74898)) {
            FillSizeModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            // The outer column fills the available size and stacks three children from the top:
            // the row of hour labels, a 1.0-thick divider, and the slots row, which takes the
            // remaining height through its weight.
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.rememberColumnPolicy(Arrangements.TOP, alignStart, $c, 0);
            int compoundKeyHash = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap = $c.currentLocalMap();
            Modifier materialized = ComposeUtils.materialize($c, fillMaxSize);
            // Calling getClass on applierInstance dereferences it, so a null applier fails here,
            // before any node is started.
            ApplierProps.applierInstance.getClass();
            // Node emission pattern used throughout this file: start a node, create a new layout
            // node on the first composition (inserting) or reuse the existing one on later ones,
            // apply the four setters, emit children, then close with endGroup(true). Node groups
            // always close with true and replaceable groups with false; swapping them would
            // unbalance the group stack.
            $c.startNode();
            boolean inserting = $c.inserting;
            NodeFactory nodeFactory = ComposeConstants.LAYOUT_NODE;
            if (inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, columnPolicy);
            ComposeNodeSetter.set($c, setContext, localMap);
            ComposerUpdate.setHash(compoundKeyHash, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // The header row scrolls with the same scrollState as the slots row below, and both
            // lay out 24 cells of width 98, so the hour labels stay above their columns while the
            // user scrolls sideways.
            Modifier headerModifier = ClipModifier.background(
                    ComposableHelpers.scroll(SizeModifiers.fillMaxWidth(modifier, 1.0F), scrollState, false),
                    colorBackground, rectangle);
            HorizontalArrangement arrangeStart = Arrangements.START;
            RowLayoutMeasurePolicy headerPolicy = RowLayoutHelper.rememberRowPolicy(arrangeStart, alignTop, $c, 0);
            int compoundKeyHash2 = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap2 = $c.currentLocalMap();
            Modifier materialized2 = ComposeUtils.materialize($c, headerModifier);
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, headerPolicy);
            ComposeNodeSetter.set($c, setContext, localMap2);
            ComposerUpdate.setHash(compoundKeyHash2, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized2);
            // The 24 header cells sit in one keyed replaceable group, so the loop always
            // contributes the same group structure to the header row.
            $c.startReplaceableGroup(-1158798410);
            for (int hour = 0; hour < 24; hour++) {
                // Each header cell is 98 wide, matching the slot cells and the week-view cells, so
                // all hour columns line up.
                Modifier hourModifier = ColorResources.paddingSymmetric(SizeModifiers.width(modifier, 98.0F), 0.0F, 6.0F, 1);
                RowLayoutMeasurePolicy hourPolicy = RowLayoutHelper.rememberRowPolicy(arrangeStart, alignTop, $c, 0);
                int compoundKeyHash3 = Long.hashCode($c.compoundKeyHash);
                LocalValueMap localMap3 = $c.currentLocalMap();
                Modifier materialized3 = ComposeUtils.materialize($c, hourModifier);
                ApplierProps.applierInstance.getClass();
                $c.startNode();
                if ($c.inserting) {
                    $c.createNode(nodeFactory);
                } else {
                    $c.useNode();
                }
                ComposeNodeSetter.set($c, setMeasurePolicy, hourPolicy);
                ComposeNodeSetter.set($c, setContext, localMap3);
                ComposerUpdate.setHash(compoundKeyHash3, $c, setHash, $c);
                ComposeNodeSetter.set($c, setModifier, materialized3);
                Modifier tickModifier = SizeModifiers.height(modifier, 20.0F);
                // A 20-high vertical tick in colorPrimaryLight marks the start of each hour
                // column, left of its label.
                IconResources.drawVerticalDivider(1.0F, 438, 0, colorPrimaryLight, $c, tickModifier);
                // formatHour gives labels such as "14:00" for hour 14; the loop covers 0 to 23, so
                // the last label is for hour 23.
                String hourLabel = formatHour(hour);
                Object defaultStyle = ChartColors.DEFAULT;
                long sp = CoroutineUtils.sp(12);
                FontWeight fontWeight = FontWeight.NORMAL;
                long textColor = colorTextDark;
                ChartColors labelStyle = new ChartColors(textColor, sp, fontWeight, null, 0L, 0L, 0, 0L, null, 16777208);
                TextComposable.Text(hourLabel, ColorResources.paddingEdges(modifier, 6.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, $c, 48, 12582912, 131068);
                // Closes the hour cell node; the replaceable loop group and the header row node
                // are closed right after, in reverse order of opening.
                $c.endGroup(true);
            }
            $c.endGroup(false);
            $c.endGroup(true);
            // Divider between the hour labels and the slots, drawn outside the header row so it is
            // not scrolled with it.
            IconResources.drawHorizontalDivider(1.0F, 432, 1, colorPrimaryLight, $c, null);
            // The weight of 1.0 lets the slots row take all height left in the column after the
            // header and divider, and the shared scrollState keeps it in step with the header.
            Modifier slotsModifier = ComposableHelpers.scroll(
                    SizeModifiers.fillMaxWidth(modifier, 1.0F).then(new WeightElement(1.0F, true)), scrollState, false);
            RowLayoutMeasurePolicy slotsPolicy = RowLayoutHelper.rememberRowPolicy(arrangeStart, alignTop, $c, 0);
            int compoundKeyHash4 = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap4 = $c.currentLocalMap();
            Modifier materialized4 = ComposeUtils.materialize($c, slotsModifier);
            ApplierProps.applierInstance.getClass();
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, slotsPolicy);
            ComposeNodeSetter.set($c, setContext, localMap4);
            ComposerUpdate.setHash(compoundKeyHash4, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized4);
            $c.startReplaceableGroup(605466448);
            for (int hour = 0; hour < 24; hour++) {
                // The timer is read once per hour cell during composition. The tint below needs
                // all four conditions: a drag is running, the dragged event's source hour
                // (hourState) is not this hour, the map already holds an entry for this hour, and
                // that entry matches the timer's pointer position.
                boolean running = timer.isRunning();
                StateHolder hourState = timer.hourState;
                AnimationValue slotBounds;
                int highlighted;
                // Highlight the slot under the pointer while an event from another hour is dragged.
                if (running && ((Number) hourState.getValue()).intValue() != hour
                        && (slotBounds = (AnimationValue) flashKeyByHour.get(hour)) != null
                        && slotBounds.matches(timer.pointerPosition())) {
                    // Worked case: an event from hour 9 is dragged and the pointer lies in the
                    // entry stored for hour 14, so only cell 14 is tinted. Cell 9 is excluded by
                    // the hourState check, and an hour with no map entry yet stays plain.
                    highlighted = 1;
                } else {
                    highlighted = 0;
                }
                // Each slot is 98 wide and fills the row height; the tinted background is used
                // only when highlighted is 1, otherwise ColorValue.DEFAULT_COLOR.
                Modifier slotModifier = ClipModifier.background(
                        SizeModifiers.fillMaxHeight(SizeModifiers.width(modifier, 98.0F), 1.0F),
                        highlighted != 0 ? ClipModifier.colorOfInt(440381326) : ColorValue.DEFAULT_COLOR, rectangle);
                // The line drawer behind each slot depends only on the constant colorPrimaryLight,
                // so it is created the first time the slot is composed and reused afterwards
                // without any key.
                Object value$iv = $c.rememberedValue();
                EmptyMarker empty = ComposerCompanion.EMPTY;
                if (value$iv == empty) {
                    long lineColor = colorPrimaryLight;
                    value$iv = new ColorDrawLambda(lineColor, 17);
                    $c.updateRememberedValue(value$iv);
                }
                Modifier drawnModifier = DrawModifiers.drawBehind(slotModifier, (Function1) value$iv);
                // ($dirty & 0x1c00) == 2048 means the flashKeyByHour map changed since the last
                // composition; changedInt(hour) also compares this cell's hour with the one stored
                // at this slot.
                boolean invalid$iv = ($dirty & 0x1c00) == 2048 | $c.changedInt(hour);
                Object value$iv2 = $c.rememberedValue();
                if (invalid$iv || value$iv2 == empty) {
                    // The callback is built from the map and this cell's hour and runs each time
                    // the slot is positioned. Rebuilding it when either changes keeps the callback
                    // from holding an old map or the wrong hour; the highlight check above reads
                    // the entry it stores for this hour.
                    value$iv2 = new PositionedLambda(flashKeyByHour, hour, 7);
                    $c.updateRememberedValue(value$iv2);
                }
                Modifier positionedModifier = PositionModifiers.onPositioned(drawnModifier, (Function1) value$iv2);
                MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(AlignmentCompanion.TOP_START, false);
                int compoundKeyHash5 = Long.hashCode($c.compoundKeyHash);
                LocalValueMap localMap5 = $c.currentLocalMap();
                Modifier materialized5 = ComposeUtils.materialize($c, positionedModifier);
                ApplierProps.applierInstance.getClass();
                $c.startNode();
                if ($c.inserting) {
                    $c.createNode(nodeFactory);
                } else {
                    $c.useNode();
                }
                ComposeNodeSetter.set($c, setMeasurePolicy, boxPolicy);
                ComposeNodeSetter.set($c, setContext, localMap5);
                ComposerUpdate.setHash(compoundKeyHash5, $c, setHash, $c);
                ComposeNodeSetter.set($c, setModifier, materialized5);
                // Inside each slot the events stack in a column with 4 of padding on three sides
                // and 3 of spacing between items. The column uses its own remembered scroll state,
                // separate from the shared horizontal one, so a crowded hour can scroll without
                // moving the others.
                Modifier eventsModifier = ComposableHelpers.scroll(
                        ColorResources.paddingEdges(SizeModifiers.FILL_MAX_SIZE, 4.0F, 4.0F, 4.0F, 0.0F, 8),
                        ComposableHelpers.rememberScrollState($c), true);
                Unreachable spacingAlignment = new Unreachable(19);
                ColumnLayoutMeasurePolicy eventsPolicy = ColumnLayout.rememberColumnPolicy(
                        new SpacedArrangement(3.0F, true, spacingAlignment), alignStart, $c, 6);
                int compoundKeyHash6 = Long.hashCode($c.compoundKeyHash);
                LocalValueMap localMap6 = $c.currentLocalMap();
                Modifier materialized6 = ComposeUtils.materialize($c, eventsModifier);
                $c.startNode();
                if ($c.inserting) {
                    $c.createNode(nodeFactory);
                } else {
                    $c.useNode();
                }
                ComposeNodeSetter.set($c, setMeasurePolicy, eventsPolicy);
                ComposeNodeSetter.set($c, setContext, localMap6);
                ComposerUpdate.setHash(compoundKeyHash6, $c, setHash, $c);
                ComposeNodeSetter.set($c, setModifier, materialized6);
                $c.startReplaceableGroup(48385017);
                // hourlyBuckets must hold at least 24 entries, one per hour, or this index fails;
                // TimelineScreen always builds exactly 24. An empty bucket leaves the column
                // empty, but the slot is still drawn.
                for (Iterator iterator = hourlyBuckets[hour].iterator(); iterator.hasNext();) {
                    TimelineEvent ev = (TimelineEvent) iterator.next();
                    // expandActive is true only for the original copy of the dragged event: the
                    // timer is running, its eventState equals ev, and hourState equals this hour.
                    // Every other chip gets false.
                    drawEventItem(ev, effectiveTextColor,
                            timer.isRunning() && ValueUtils.areEqual((TimelineEvent) timer.eventState.getValue(), ev)
                            && ((Number) hourState.getValue()).intValue() == hour, hour, timer, onSlotClicked, $c,
                            $dirty & 0x70 | 0x6000 | 0x70000 & $dirty);
                }
                // Closes, in order, the item loop group, the events column node and the slot box
                // node opened for this hour.
                $c.endGroup(false);
                $c.endGroup(true);
                $c.endGroup(true);
            }
            // The three flags close the per-hour loop group (false), the slots row node (true) and
            // the outer column node (true), in reverse order of opening.
            MeasureModifiers.endReplaceableGroup($c, false, true, true);
        } else {
            // Nothing changed, so the existing nodes from the previous composition are kept as
            // they are.
            $c.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers the arguments of this call so the restart scope can run drawHourlyGrid
            // again with them when only this scope needs recomposing.
            endRestartGroup.updateBlock = new RestartUpdate(hourlyBuckets, effectiveTextColor, timer, flashKeyByHour,
                    scrollState, onSlotClicked, $changed);
        }
    }

    // ── Event label ───────────────────────────────────────────────────────────

    /**
     * Bordered event label, drawn for the event that is currently dragged.
     */
    public static final void drawEventLabel(TimelineEvent event, long effectiveTextColor, Composer $composer, int $changed) {
        ComposerState $c = (ComposerState) $composer;
        $c.startRestartGroup(-316937556);
        // Change bits: event 2/4 and effectiveTextColor 16/32; equality is used for event, so an
        // equal but distinct TimelineEvent reads unchanged.
        int $dirty = $changed | ($c.changed(event) ? 4 : 2) | ($c.changedLong(effectiveTextColor) ? 32 : 16);
        // 0x13 keeps bit 0 and the lower bit of both groups; 18 is 2 + 16, so the body is skipped
        // only when both parameters read unchanged.
        if ($c.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            String colorText = event.color;
            long chipColor;
            // An empty color string falls back to effectiveTextColor without parsing; otherwise
            // parseEventColor receives effectiveTextColor as its first argument together with the
            // event's text.
            if (colorText.length() > 0) {
                chipColor = ComposableHelpers.parseEventColor(effectiveTextColor, colorText);
            } else {
                chipColor = effectiveTextColor;
            }
            // Modifiers apply from the inside out: fill width, clip to a 4-radius rounded shape,
            // fill with the chip color at 0.22 alpha, add a 1.0 border in the full chip color with
            // the same radius, then pad 6 by 4. The clip comes before the background so the fill
            // follows the rounded corners.
            Modifier modifierPaddingXY = ColorResources.paddingXY(BorderUtils.border(1.0F, chipColor,
                    ClipModifier.background(ClipModifiers.clipToShape(SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F),
                            CornerRadius.of(4.0F)), ColorValue.withAlpha(chipColor, 0.22F), BasicShapes.RECTANGLE),
                    CornerRadius.of(4.0F)), 6.0F, 4.0F);
            MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(AlignmentCompanion.TOP_START, false);
            int compoundKeyHash = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap = $c.currentLocalMap();
            Modifier materialized = ComposeUtils.materialize($c, modifierPaddingXY);
            ApplierProps.applierInstance.getClass();
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(ComposeConstants.LAYOUT_NODE);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_MEASURE_POLICY, boxPolicy);
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_CONTEXT, localMap);
            Integer hashValue = compoundKeyHash;
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_HASH, hashValue);
            ComposeNodeSetter.syncHash($c);
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_MODIFIER, materialized);
            // The title is drawn at 11sp in the chip color with normal weight, unlike the medium
            // weight of the chips in the grid.
            TextComposable.Text(event.title, null, chipColor, CoroutineUtils.sp(11), FontWeight.NORMAL, null, 0L, null, null,
                    0L, 2, false, 2, 0, null, null, $c, 1597440, 24960, 241578);
            $c.endGroup(true);
        } else {
            $c.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores the event and color so the label can be redrawn on its own when its restart
            // scope is invalidated.
            endRestartGroup.updateBlock = new DrawEventLabelUpdate($changed, 4, effectiveTextColor, event);
        }
    }

    /**
     * Shows the localized empty-timeline message centered on a full-size background.
     * TimelineScreen calls it only in the day view, when the selected date has no events after
     * filtering.
     */
    public static final void drawEmptyState(int $changed, Composer $composer) {
        ComposerState $c = (ComposerState) $composer;
        $c.startRestartGroup(274032863);
        // With no parameters, the decision rests on $changed alone; TimelineScreen passes 0, which
        // makes the second argument false.
        if ($c.shouldExecute($changed & 1, $changed != 0)) {
            // Built from the same literal as colorBackground but computed again on each run of the
            // body instead of reading the static field.
            Modifier modifierBackground = ClipModifier.background(SizeModifiers.FILL_MAX_SIZE, ClipModifier.colorOf(4294572795L),
                    BasicShapes.RECTANGLE);
            MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(AlignmentCompanion.CENTER, false);
            int compoundKeyHash = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap = $c.currentLocalMap();
            Modifier materialized = ComposeUtils.materialize($c, modifierBackground);
            ApplierProps.applierInstance.getClass();
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(ComposeConstants.LAYOUT_NODE);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_MEASURE_POLICY, boxPolicy);
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_CONTEXT, localMap);
            Integer hashValue = compoundKeyHash;
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_HASH, hashValue);
            ComposeNodeSetter.syncHash($c);
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_MODIFIER, materialized);
            // The message comes from a string resource, so its text follows the current locale; it
            // is drawn at 13sp in ColorValue.TEXT_COLOR.
            TextComposable.Text(StringResources.stringResource((StringResourceId) TimelineStrings.emptyTimelineMessage.getValue(), $c),
                    null, ColorValue.TEXT_COLOR, CoroutineUtils.sp(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, $c, 24960, 0, 262122);
            $c.endGroup(true);
        } else {
            $c.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new DrawEmptyUpdate($changed, 12);
        }
    }

    /**
     * Entry point for the block. The body parses events (or builds demo events), remembers the
     * date, period, timer, slot map, offsets and scroll state, builds the day filter and the 24
     * hour buckets, then emits a box holding the header column and, while a drag runs, the
     * floating label. Remembered values are created only when the slot is empty or their inputs
     * changed, so the order of the rememberedValue calls must stay fixed between compositions.
     */
    public static final void TimelineScreen(ElementKey backdrop2, Composer $composer, int $changed) {
        ComposerState $c = (ComposerState) $composer;
        $c.startRestartGroup(-1199606696);
        // If bit 8 of $changed is clear, backdrop2 is compared by equality, otherwise by identity;
        // the result sets 4 (changed) or 2 (unchanged).
        int $dirty = $changed | ((($changed & 8) == 0 ? $c.changed(backdrop2) : $c.changedInstance(backdrop2)) ? 4 : 2);
        // The only parameter group is bits 1 and 2; the value 2 means backdrop2 is unchanged, and
        // only then can the body be skipped.
        if ($c.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            UiElement base = backdrop2.element;
            ElementData elData = base.element.data;
            Style elStyle = backdrop2.style;
            FontStyle fontStyle;
            if (elStyle != null) {
                fontStyle = elStyle.font;
            } else {
                fontStyle = null;
            }
            String dataId;
            if (elData != null) {
                dataId = elData.id;
            } else {
                dataId = null;
            }
            // elementId becomes an empty string when the element has no data or its data has no
            // id, so the content lambda never receives null here.
            String elementId = dataId == null ? "" : dataId;
            String fontColor = fontStyle != null ? fontStyle.color : null;
            // The font color is null when the style or its font is missing; parseEventColor
            // receives it with colorTextMuted as the other argument.
            long effectiveTextColor = ComposableHelpers.parseEventColor(colorTextMuted, fontColor);
            List events;
            if (elData != null) {
                // Inclusive range with step 1, so at most 20 event slots are read, named
                // timeline_event_1_* to timeline_event_20_*; a gap in the numbering just skips
                // that slot.
                IntSequenceRange range = new IntStepRange(1, 20, 1);
                ArrayList parsedEvents = new ArrayList<>();
                events = parsedEvents;
                Iterator it = range.iterator();
                while (((RangeIterator) it).hasNext) {
                    int i = ((IntIteratorBase) it).nextInt();
                    String strProperty = ElementProps.getProperty(elData, "timeline_event_" + i + "_title");
                    TimelineEvent timelineEvent;
                    String hourText;
                    Integer numParseIntOrNull;
                    // An event slot counts only when it has a title and an hour that parses as a
                    // base-10 integer; a slot missing either, or with an hour such as "9am",
                    // yields null and is dropped.
                    if (strProperty != null && (hourText = ElementProps.getProperty(elData, "timeline_event_" + i + "_hour")) != null
                            && (numParseIntOrNull = JsonEscape.parseIntOrNull(10, hourText)) != null) {
                        int parsedHour = numParseIntOrNull;
                        String desc = ElementProps.getProperty(elData, "timeline_event_" + i + "_desc");
                        String description = desc == null ? "" : desc;
                        String dateText = ElementProps.getProperty(elData, "timeline_event_" + i + "_date");
                        String date = dateText == null ? "" : dateText;
                        // Out-of-range hours are clamped, not rejected: "27" becomes 23 and "-3"
                        // becomes 0, so a bad hour still lands in a valid bucket.
                        int hour = CloseableUtils.coerceIn(parsedHour, 0, 23);
                        String colorText = ElementProps.getProperty(elData, "timeline_event_" + i + "_color");
                        String color = colorText == null ? "" : colorText;
                        // Missing description, date and color become empty strings, so later code
                        // can call length() on them without null checks; an empty date makes the
                        // event show on every day in eventsOn.
                        timelineEvent = new TimelineEvent(hour, strProperty, description, date, color);
                    } else {
                        timelineEvent = null;
                    }
                    if (timelineEvent != null) {
                        parsedEvents.add(timelineEvent);
                    }
                }
            } else {
                events = null;
            }
            // Without element data the list falls back to a shared empty instance, which then
            // takes the demo branch below.
            if (events == null) {
                events = EmptyKClass.INSTANCE;
            }
            // Demo events are used whenever no valid event was parsed, including when data exists
            // but every slot lacks a title or a numeric hour.
            if (events.isEmpty()) {
                int zoneStable = ZoneInfo.STABLE;
                ZoneInfo zone = ZoneProvider.systemZone();
                // Today's date comes from the system clock in the system zone; it is computed
                // again on each composition that takes this branch, not remembered.
                CalendarDate today = DateTimeUtils.atZone(ClockProvider.SYSTEM.now(), zone).toCalendarDate();
                // Each demo date string comes from dateAt with an offset: four events use 0, one
                // uses 1, two use 2 and one uses 3. Hour 10 gets two events for offset 0, so at
                // least one demo cell shows two chips.
                DateOffsetLambda dateAt = new DateOffsetLambda(today, 1);
                Integer zero = 0;
                String date0 = (String) dateAt.invoke(zero);
                TimelineEvent event0 = new TimelineEvent(9, "Team Standup", "Daily sync", date0, "#4338CA");
                String date1 = (String) dateAt.invoke(zero);
                TimelineEvent event1 = new TimelineEvent(10, "Design Review", "Dashboard mockups", date1, "#7C3AED");
                String date2 = (String) dateAt.invoke(zero);
                TimelineEvent event2 = new TimelineEvent(10, "API Discussion", "REST endpoints", date2, "#4338CA");
                String date3 = (String) dateAt.invoke(zero);
                TimelineEvent event3 = new TimelineEvent(12, "Lunch Break", "", date3, "#16A34A");
                String date4 = (String) dateAt.invoke(1);
                TimelineEvent event4 = new TimelineEvent(14, "Sprint Planning", "Next sprint scope", date4, "#DC2626");
                Integer two = 2;
                String date5 = (String) dateAt.invoke(two);
                TimelineEvent event5 = new TimelineEvent(16, "Code Review", "Open PRs", date5, "#4338CA");
                String date6 = (String) dateAt.invoke(3);
                TimelineEvent event6 = new TimelineEvent(10, "Client Demo", "Product walkthrough", date6, "#7C3AED");
                // The array is filled by index, not in construction order; event7 is built after
                // slot 4 is set but goes into index 7, and the list keeps index order.
                TimelineEvent[] demoEvents = new TimelineEvent[8];
                demoEvents[0] = event0;
                demoEvents[1] = event1;
                demoEvents[2] = event2;
                demoEvents[3] = event3;
                demoEvents[4] = event4;
                String date7 = (String) dateAt.invoke(two);
                TimelineEvent event7 = new TimelineEvent(11, "Team Retro", "Sprint retro", date7, "#DC2626");
                demoEvents[5] = event5;
                demoEvents[6] = event6;
                demoEvents[7] = event7;
                events = ListUtils4.listOfArray(demoEvents);
            }
            // The app colors and shapes are read from composition locals and handed only to the
            // content lambda for hourly slot clicks.
            AppColors appColors = (AppColors) $c.consume(LocalAppColors.INSTANCE);
            AppShapes appShapes = (AppShapes) $c.consume(LocalAppShapes.INSTANCE);
            Object value$iv = $c.rememberedValue();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (value$iv == empty) {
                int zoneStable = ZoneInfo.STABLE;
                ZoneInfo zone = ZoneProvider.systemZone();
                // The starting date is captured once and reused on later compositions, so it does
                // not advance if the block stays on screen past midnight.
                value$iv = DateTimeUtils.atZone(ClockProvider.SYSTEM.now(), zone).toCalendarDate();
                $c.updateRememberedValue(value$iv);
            }
            CalendarDate dateNow = (CalendarDate) value$iv;
            Object value$iv2 = $c.rememberedValue();
            if (value$iv2 == empty) {
                // The selected date starts at that remembered date; the previous and next lambdas
                // given to the header are built on this same state object.
                value$iv2 = StateFactory.mutableStateOf(dateNow);
                $c.updateRememberedValue(value$iv2);
            }
            MutableState currentDateState = (MutableState) value$iv2;
            Object value$iv3 = $c.rememberedValue();
            if (value$iv3 == empty) {
                // The block always opens in the day view; the view toggle changes this state.
                value$iv3 = StateFactory.mutableStateOf(CalendarPeriod.DAY);
                $c.updateRememberedValue(value$iv3);
            }
            MutableState periodState = (MutableState) value$iv3;
            CalendarDate selectedDate = (CalendarDate) currentDateState.getValue();
            boolean eventsChanged = $c.changed(events);
            // The filter is recomputed when the selected date or the event list differs from what
            // the composer stored for these slots; both changed calls run every time so the stored
            // values stay current.
            boolean dateChanged = $c.changed(selectedDate) | eventsChanged;
            Object value$iv4 = $c.rememberedValue();
            if (dateChanged || value$iv4 == empty) {
                // Example: with the selected date equal to an event's date string, or an event
                // with an empty date, eventsOn keeps it; events for other dates are left out of
                // the day view.
                value$iv4 = eventsOn(events, (CalendarDate) currentDateState.getValue());
                $c.updateRememberedValue(value$iv4);
            }
            List filtered = (List) value$iv4;
            // True when the filtered list differs from the previous one; the name does not say
            // whether any events exist.
            boolean hasHourlyEvents = $c.changed(filtered);
            Object value$iv5 = $c.rememberedValue();
            if (hasHourlyEvents || value$iv5 == empty) {
                // Exactly 24 buckets are built, index 0 to 23, each holding the filtered events
                // whose hour equals the index, in filtered order. If the four offset-0 demo events
                // pass the filter, bucket 9 holds the standup, bucket 10 the design review and API
                // discussion, and bucket 12 the lunch break.
                ChoiceList[] choiceListArr = new ChoiceList[24];
                value$iv5 = choiceListArr;
                for (int h = 0; h < 24; h++) {
                    ArrayList bucket = new ArrayList<>();
                    for (Object item : filtered) {
                        if (((TimelineEvent) item).hour == h) {
                            bucket.add(item);
                        }
                    }
                    // The bucket goes through an array, a copy of it and a list view before being
                    // added to a fresh ChoiceList, so each ChoiceList holds its own element
                    // references and not the temporary ArrayList.
                    TimelineEvent[] bucketArray = (TimelineEvent[]) bucket.toArray(new TimelineEvent[0]);
                    Object[] objArrCopyOf = Arrays.copyOf(bucketArray, bucketArray.length);
                    ChoiceList choiceList = new ChoiceList();
                    choiceList.addAll(ArrayUtils.asList(objArrCopyOf));
                    choiceListArr[h] = choiceList;
                }
                $c.updateRememberedValue(value$iv5);
            }
            ChoiceList[] hourlyBuckets = (ChoiceList[]) value$iv5;
            Object value$iv6 = $c.rememberedValue();
            if (value$iv6 == empty) {
                // A single timer lives for as long as this composition slot; the day grid, every
                // chip's tap handler, the slot-click lambda, the derived state and the scroll
                // effect all get this same instance.
                value$iv6 = new PlaybackTimer();
                $c.updateRememberedValue(value$iv6);
            }
            PlaybackTimer timer = (PlaybackTimer) value$iv6;
            Object value$iv7 = $c.rememberedValue();
            if (value$iv7 == empty) {
                // The per-hour slot map is created once and shared by the grid cells and the
                // slot-click lambda; nothing here clears it, so entries stay until they are
                // overwritten.
                value$iv7 = new LinkedHashMap<>();
                $c.updateRememberedValue(value$iv7);
            }
            Map flashKeys = (Map) value$iv7;
            Object value$iv8 = $c.rememberedValue();
            if (value$iv8 == empty) {
                // Starts at zero and is given to the ToggleLambda on the root's onPositioned; the
                // floating label later reads it as tileOffsetState.
                value$iv8 = StateFactory.mutableStateOf(new ColorValue2(0L));
                $c.updateRememberedValue(value$iv8);
            }
            MutableState colorState = (MutableState) value$iv8;
            Object value$iv9 = $c.rememberedValue();
            if (value$iv9 == empty) {
                value$iv9 = StateFactory.mutableStateOf(AnimationValue.DEFAULT_VALUE);
                $c.updateRememberedValue(value$iv9);
            }
            MutableState detailEvent = (MutableState) value$iv9;
            // This one scroll state is shared by the hour header and slot rows in the day view and
            // by the hour header and every day row in the week view.
            ScrollState scrollState = ComposableHelpers.rememberScrollState($c);
            LayoutSpec layoutClause = base.element.layout;
            // Without an explicit height the block gets a fixed default height.
            if (ValueUtils.areEqual(layoutClause.height, DefaultInstance.instance)) {
                // Changes the element's layout spec during composition, but only while its height
                // is still DefaultInstance.instance, so an explicit height set elsewhere is kept.
                LayoutSpec.setHeight(layoutClause, new HeightDp(350.0F));
            }
            // The slot-click lambda is rebuilt only when the bucket array or the slot map changes;
            // its other captured values are taken as they are at that moment.
            boolean changed$iv = $c.changed(hourlyBuckets) | $c.changed(flashKeys);
            Object value$iv10 = $c.rememberedValue();
            if (changed$iv || value$iv10 == empty) {
                value$iv10 = new TimelineContentLambda(timer, hourlyBuckets, flashKeys, elementId, base, appColors, appShapes, 3);
                $c.updateRememberedValue(value$iv10);
            }
            Function0 onHourlySlotClicked = (Function0) value$iv10;
            Object value$iv11 = $c.rememberedValue();
            if (value$iv11 == empty) {
                // Created once; a derived state recomputes from the timer and detailEvent when the
                // states it reads change, and its value is read as an int.
                value$iv11 = StateFactory.derivedStateOf(new PlaybackLambda(0, timer, detailEvent));
                $c.updateRememberedValue(value$iv11);
            }
            ValueState playingDay = (ValueState) value$iv11;
            // The effect below is keyed on this int, so it restarts each time the derived value
            // changes.
            Integer key1 = ((Number) playingDay.getValue()).intValue();
            boolean scrollInvalidated = $c.changed(scrollState);
            Object value$iv12 = $c.rememberedValue();
            if (scrollInvalidated || value$iv12 == empty) {
                // A new effect lambda is built when scrollState changes; the effect reads the
                // derived state itself through playingDay.
                ScrollEffectLambda scrollEffect = new ScrollEffectLambda(timer, scrollState, playingDay, null, 3);
                $c.updateRememberedValue(scrollEffect);
                value$iv12 = scrollEffect;
            }
            CursorUtils.launchedEffect($c, (Function2) value$iv12, key1);
            Modifier modifierBuildTimelineModifier = CalendarImportBlockKt.buildTimelineModifier(backdrop2, $c,
                    ElementKey.ALL_FLAGS | $dirty & 0xe);
            Object value$iv13 = $c.rememberedValue();
            if (value$iv13 == empty) {
                // Created once; it receives colorState and detailEvent and is run by onPositioned
                // each time the root is positioned.
                value$iv13 = new ToggleLambda(colorState, detailEvent, 13);
                $c.updateRememberedValue(value$iv13);
            }
            Modifier modifierPositioned = PositionModifiers.onPositioned(modifierBuildTimelineModifier, (Function1) value$iv13);
            BoxAlignment topStart = AlignmentCompanion.TOP_START;
            MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(topStart, false);
            int compoundKeyHash = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap = $c.currentLocalMap();
            Modifier materialized = ComposeUtils.materialize($c, modifierPositioned);
            ApplierProps.applierInstance.getClass();
            $c.startNode();
            boolean inserting = $c.inserting;
            NodeFactory nodeFactory = ComposeConstants.LAYOUT_NODE;
            if (inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            NodeUpdater setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
            ComposeNodeSetter.set($c, setMeasurePolicy, boxPolicy);
            NodeUpdater setContext = ComposeNodeFactories.SET_CONTEXT;
            ComposeNodeSetter.set($c, setContext, localMap);
            Integer hashValue = compoundKeyHash;
            NodeUpdater setHash = ComposeNodeFactories.SET_HASH;
            ComposeNodeSetter.set($c, setHash, hashValue);
            ComposeNodeSetter.syncHash($c);
            NodeUpdater setModifier = ComposeNodeFactories.SET_MODIFIER;
            ComposeNodeSetter.set($c, setModifier, materialized);
            FillSizeModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            VerticalArrangement arrangeTop = Arrangements.TOP;
            HorizontalAlignment alignStart = AlignmentCompanion.START;
            ValueState tileOffsetState = colorState;
            // The inner column fills the root box and stacks the header, a divider and the active
            // view; the floating label is a later sibling in the box and therefore drawn above
            // them.
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.rememberColumnPolicy(arrangeTop, alignStart, $c, 0);
            int compoundKeyHash2 = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap2 = $c.currentLocalMap();
            Modifier materialized2 = ComposeUtils.materialize($c, fillMaxSize);
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, columnPolicy);
            ComposeNodeSetter.set($c, setContext, localMap2);
            ComposerUpdate.setHash(compoundKeyHash2, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized2);
            CalendarDate headerDate = (CalendarDate) currentDateState.getValue();
            CalendarPeriod headerPeriod = (CalendarPeriod) periodState.getValue();
            Object value$iv14 = $c.rememberedValue();
            if (value$iv14 == empty) {
                // The period and navigation lambdas are created once with no keys; they capture
                // the remembered MutableState objects, which stay the same for this slot, so the
                // lambdas stay valid.
                value$iv14 = new StateUpdateLambda(periodState, 12);
                $c.updateRememberedValue(value$iv14);
            }
            Function1 onViewChanged = (Function1) value$iv14;
            Object value$iv15 = $c.rememberedValue();
            if (value$iv15 == empty) {
                value$iv15 = new DualStateLambda(periodState, currentDateState, 9);
                $c.updateRememberedValue(value$iv15);
            }
            Function0 onPrev = (Function0) value$iv15;
            Object value$iv16 = $c.rememberedValue();
            if (value$iv16 == empty) {
                value$iv16 = new DualStateLambda(periodState, currentDateState, 10);
                $c.updateRememberedValue(value$iv16);
            }
            Function0 onNext = (Function0) value$iv16;
            ValueState dateState = currentDateState;
            // 224256 is 0x36C00, which sets both bits of the three lambda groups (1024/2048,
            // 8192/16384, 65536/131072). Added to 2 + 16 + 128 when date, view and color are
            // unchanged, the masked value is 74898, so only those three can force the header to
            // run.
            drawDateHeader(headerDate, headerPeriod, effectiveTextColor, onViewChanged, onPrev, onNext, $c, 224256);
            // Full-width divider between the header and the view.
            IconResources.drawHorizontalDivider(1.0F, 432, 1, colorPrimaryLight, $c, null);
            CalendarPeriod period = (CalendarPeriod) periodState.getValue();
            // Ordinal 1 picks the day view and ordinal 0 the week view; any other ordinal reaches
            // the branch that throws.
            int periodIndex = period.ordinal();
            switch (periodIndex) {
                case 1:
                    $c.startReplaceableGroup(280874840);
                    // Only the day view can show the empty message; the week view draws its grid
                    // even when no events exist.
                    if (filtered.isEmpty()) {
                        $c.startReplaceableGroup(280906460);
                        drawEmptyState(0, $c);
                        $c.endGroup(false);
                    } else {
                        $c.startReplaceableGroup(280996329);
                        // 384 is 256 + 128, both bits of the timer group in drawHourlyGrid, which
                        // never compares the timer itself; every other parameter is compared
                        // there.
                        drawHourlyGrid((List[]) hourlyBuckets, effectiveTextColor, timer, flashKeys, scrollState,
                                onHourlySlotClicked, $c, 384);
                        $c.endGroup(false);
                    }
                    $c.endGroup(false);
                    break;
                default:
                    switch (periodIndex) {
                        case 0:
                            $c.startReplaceableGroup(281459686);
                            // The week grid gets the unfiltered list and the Sunday on or before
                            // the selected date, and filters each of its seven days itself with
                            // eventsOn. Flags 0 make it compare every argument.
                            drawWeekGrid(startOfWeek((CalendarDate) dateState.getValue()), events, effectiveTextColor,
                                    scrollState, $c, 0);
                            $c.endGroup(false);
                            break;
                        default:
                            // Raised for an ordinal other than 0 or 1; noBranchMatched is called
                            // with the composer and a key before the result is thrown.
                            throw MeasureModifiers.noBranchMatched($c, -683677545, false);
                    }
                    break;
            }
            $c.endGroup(true);
            boolean running = timer.isRunning();
            StateHolder draggedEvent = timer.eventState;
            // While an event is dragged, a copy of its label follows the pointer.
            if (running && (TimelineEvent) draggedEvent.getValue() != null) {
                $c.startReplaceableGroup(-195726856);
                // ofLong combines the timer's offset value with the value stored in
                // tileOffsetState; the result drives the offset of the floating label.
                long tileOffset = ColorValue2.ofLong(((ColorValue2) timer.offsetState.getValue()).value,
                        ((ColorValue2) tileOffsetState.getValue()).value);
                boolean offsetChanged = $c.changedLong(tileOffset);
                Object value$iv17 = $c.rememberedValue();
                // The offset block is rebuilt whenever the combined offset changes, so the label
                // follows the pointer as the timer's offset updates.
                if (offsetChanged || value$iv17 == empty) {
                    value$iv17 = new ColorDrawLambda(tileOffset, 16);
                    $c.updateRememberedValue(value$iv17);
                }
                Function1 tileOffsetBlock = (Function1) value$iv17;
                // The floating label is 86 wide with an 8 shadow and a 4-radius corner, offset by
                // the block above.
                Modifier modifierShadow = ShadowModifiers.shadow(
                        SizeModifiers.width(ValueUtils.offsetBy(EmptyModifier.INSTANCE, tileOffsetBlock), 86.0F), 8.0F,
                        CornerRadius.of(4.0F), false, 0L, 0L, 28);
                Object value$iv18 = $c.rememberedValue();
                if (value$iv18 == empty) {
                    // Created once with no keys; it is applied as a graphics layer block on top of
                    // the shadowed label.
                    value$iv18 = new SwitchedFunction(10);
                    $c.updateRememberedValue(value$iv18);
                }
                Modifier modifierGraphicsLayerBlock = FloatRounding.graphicsLayerBlock(modifierShadow, (Function1) value$iv18);
                MeasurePolicy tileBoxPolicy = LayoutPolicies.boxPolicy(topStart, false);
                int compoundKeyHash3 = Long.hashCode($c.compoundKeyHash);
                LocalValueMap localMap3 = $c.currentLocalMap();
                Modifier materialized3 = ComposeUtils.materialize($c, modifierGraphicsLayerBlock);
                $c.startNode();
                if ($c.inserting) {
                    $c.createNode(nodeFactory);
                } else {
                    $c.useNode();
                }
                ComposeNodeSetter.set($c, setMeasurePolicy, tileBoxPolicy);
                ComposeNodeSetter.set($c, setContext, localMap3);
                ComposerUpdate.setHash(compoundKeyHash3, $c, setHash, $c);
                ComposeNodeSetter.set($c, setModifier, materialized3);
                TimelineEvent dragged = (TimelineEvent) draggedEvent.getValue();
                // getClass throws NullPointerException if eventState became null after the check
                // above, so drawEventLabel never receives null.
                dragged.getClass();
                drawEventLabel(dragged, effectiveTextColor, $c, 0);
                $c.endGroup(true);
                $c.endGroup(false);
            } else {
                // An empty group with its own key is still opened when no drag runs, so the
                // composer sees a distinct group for each branch.
                $c.startReplaceableGroup(-195119504);
                $c.endGroup(false);
            }
            $c.endGroup(true);
        } else {
            $c.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores backdrop2 and the flags so the whole screen can be composed again from its
            // restart scope.
            endRestartGroup.updateBlock = new TimelineScreenUpdate(backdrop2, $changed, 23);
        }
    }

    /**
     * Draws one chip in a day-view slot: a tinted rounded background, a pointer handler for taps
     * and drags, and the title. Its look depends on expandActive, and its tap handler gets the
     * timer, the chip's hour, its own flash state and the slot-click lambda, so a drag started
     * here is tracked by the shared timer.
     */
    public static final void drawEventItem(TimelineEvent event,
                                           long effectiveTextColor,
                                           boolean expandActive,
                                           int globalHour,
                                           PlaybackTimer timer,
                                           Function0 onSlotClicked,
                                           Composer $composer,
                                           int $changed) {
        ComposerState $c = (ComposerState) $composer;
        $c.startRestartGroup(-1917210716);
        // Change bits: event 2/4, effectiveTextColor 16/32, expandActive 128/256, globalHour
        // 1024/2048.
        int $dirty = ($c.changed(event) ? 4 : 2) | $changed | ($c.changedLong(effectiveTextColor) ? 32 : 16)
                | ($c.changedBoolean(expandActive) ? 256 : 128) | ($c.changedInt(globalHour) ? 2048 : 1024);
        // The timer is compared only if the caller left the timer bits (0x6000) clear;
        // drawHourlyGrid always sets them, so for chips in the day grid the timer is never
        // compared here.
        int $dirty2 = (($changed & 0x6000) == 0 ? $dirty | ($c.changed(timer) ? 16384 : 8192) : $dirty)
                | ($c.changedInstance(onSlotClicked) ? 131072 : 65536);
        // Same rule as in drawHourlyGrid: 74898 is the pattern where all six parameter groups read
        // unchanged.
        if ($c.shouldExecute($dirty2 & 1, (0x12493 & $dirty2) != 74898)) {
            Object value$iv = $c.rememberedValue();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (value$iv == empty) {
                // Each chip keeps its own remembered state, starting at zero; the onPositioned
                // lambda below receives it, and so does the tap handler.
                value$iv = StateFactory.mutableStateOf(new ColorValue2(0L));
                $c.updateRememberedValue(value$iv);
            }
            MutableState flashColorState = (MutableState) value$iv;
            String colorText = event.color;
            long chipColor;
            // An empty color falls back to effectiveTextColor, so events without a color match the
            // block's text color.
            if (colorText.length() > 0) {
                chipColor = ComposableHelpers.parseEventColor(effectiveTextColor, colorText);
            } else {
                chipColor = effectiveTextColor;
            }
            Modifier modifierFillMaxWidth = SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F);
            // ($dirty2 & 0x380) == 256 means expandActive differs from last time; the
            // graphics-layer block is rebuilt then, so the source chip's look follows the drag
            // state.
            boolean expandChanged = ($dirty2 & 0x380) == 256;
            Object value$iv2 = $c.rememberedValue();
            if (expandChanged || value$iv2 == empty) {
                value$iv2 = new DimAction(expandActive, 1);
                $c.updateRememberedValue(value$iv2);
            }
            // The graphics layer is applied first, then the 4-radius clip and the 0.15-alpha fill,
            // so the layer's effect also covers the clipped background.
            Modifier modifierBackground = ClipModifier.background(ClipModifiers.clipToShape(
                    FloatRounding.graphicsLayerBlock(modifierFillMaxWidth, (Function1) value$iv2), CornerRadius.of(4.0F)),
                    ColorValue.withAlpha(chipColor, 0.15F), BasicShapes.RECTANGLE);
            Object value$iv3 = $c.rememberedValue();
            if (value$iv3 == empty) {
                value$iv3 = new StateUpdateLambda(flashColorState, 13);
                $c.updateRememberedValue(value$iv3);
            }
            Modifier modifierOnPositioned = PositionModifiers.onPositioned(modifierBackground, (Function1) value$iv3);
            Integer slotKey = globalHour;
            // The tap handler is rebuilt when onSlotClicked (131072), event (4), timer (16384) or
            // globalHour (2048) changed. With the flags from drawHourlyGrid, the timer group reads
            // 0x6000 = 24576, so that term is false and the other three decide.
            boolean cond$iv = ($dirty2 & 0x70000) == 131072 | (($dirty2 & 0xe) == 4 | (0xe000 & $dirty2) == 16384
                    | ($dirty2 & 0x1c00) == 2048);
            Object value$iv4 = $c.rememberedValue();
            if (cond$iv || value$iv4 == empty) {
                value$iv4 = new EventTapHandler(timer, event, globalHour, flashColorState, onSlotClicked, 1);
                $c.updateRememberedValue(value$iv4);
            }
            // The pointer modifier is keyed on the event and its hour, so moving an event to
            // another bucket gives it a new handler slot; 6 by 4 padding is added after it, inside
            // the clickable area.
            Modifier modifierPaddingXY = ColorResources.paddingXY(TimelinePointerModifiers.clickablePointer(modifierOnPositioned,
                    event, slotKey, (PointerInputEventHandler) value$iv4), 6.0F, 4.0F);
            MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(AlignmentCompanion.TOP_START, false);
            int compoundKeyHash = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap = $c.currentLocalMap();
            Modifier materialized = ComposeUtils.materialize($c, modifierPaddingXY);
            ApplierProps.applierInstance.getClass();
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(ComposeConstants.LAYOUT_NODE);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_MEASURE_POLICY, boxPolicy);
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_CONTEXT, localMap);
            Integer hashValue = compoundKeyHash;
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_HASH, hashValue);
            ComposeNodeSetter.syncHash($c);
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_MODIFIER, materialized);
            // Medium weight at 11sp in the chip color.
            TextComposable.Text(event.title, null, chipColor, CoroutineUtils.sp(11), FontWeight.MEDIUM, null, 0L, null, null,
                    0L, 2, false, 2, 0, null, null, $c, 1597440, 24960, 241578);
            $c.endGroup(true);
        } else {
            $c.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores all six arguments so the chip can be recomposed on its own.
            endRestartGroup.updateBlock = new DrawEventItemUpdate(event, effectiveTextColor, expandActive, globalHour, timer,
                    onSlotClicked, $changed, 1);
        }
    }

    /**
     * Draws the header bar: a previous button, the title for the selected day or week, a next
     * button, and the view toggle at the far end. The buttons only run the lambdas passed in; date
     * changes happen in TimelineScreen's state.
     */
    public static final void drawDateHeader(CalendarDate currentDate,
                                            CalendarPeriod activeView,
                                            long effectiveTextColor,
                                            Function1 onViewChanged,
                                            Function0 onPrev,
                                            Function0 onNext,
                                            Composer $composer,
                                            int $changed) {
        ComposerState $c = (ComposerState) $composer;
        $c.startRestartGroup(808061147);
        // Change bits: currentDate 2/4 compared by identity, activeView 16/32 compared by ordinal,
        // effectiveTextColor 128/256. The three lambda groups are not compared here and come only
        // from $changed.
        int $dirty = $changed | ($c.changedInstance(currentDate) ? 4 : 2) | ($c.changedInt(activeView.ordinal()) ? 32 : 16)
                | ($c.changedLong(effectiveTextColor) ? 256 : 128);
        // With TimelineScreen's 224256, the masked value is 74752 plus the lower bits of the three
        // compared groups; when those add 146 the total is 74898 and the header is skipped.
        if ($c.shouldExecute($dirty & 1, (0x12493 & $dirty) != 74898)) {
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // Full-width header with 12 by 8 padding; space-between pushes the navigation group to
            // the start and the toggle to the end.
            Modifier modifierPaddingXY = ColorResources.paddingXY(ClipModifier.background(SizeModifiers.fillMaxWidth(modifier, 1.0F),
                    colorBackground, BasicShapes.RECTANGLE), 12.0F, 8.0F);
            VerticalAlignment centerVertical = AlignmentCompanion.CENTER_VERTICAL;
            RowLayoutMeasurePolicy headerPolicy = RowLayoutHelper.rememberRowPolicy(Arrangements.SPACE_BETWEEN, centerVertical, $c, 54);
            int compoundKeyHash = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap = $c.currentLocalMap();
            Modifier materialized = ComposeUtils.materialize($c, modifierPaddingXY);
            ApplierProps.applierInstance.getClass();
            $c.startNode();
            boolean inserting = $c.inserting;
            NodeFactory nodeFactory = ComposeConstants.LAYOUT_NODE;
            if (inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            NodeUpdater setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
            ComposeNodeSetter.set($c, setMeasurePolicy, headerPolicy);
            NodeUpdater setContext = ComposeNodeFactories.SET_CONTEXT;
            ComposeNodeSetter.set($c, setContext, localMap);
            Integer hashValue = compoundKeyHash;
            NodeUpdater setHash = ComposeNodeFactories.SET_HASH;
            ComposeNodeSetter.set($c, setHash, hashValue);
            ComposeNodeSetter.syncHash($c);
            NodeUpdater setModifier = ComposeNodeFactories.SET_MODIFIER;
            ComposeNodeSetter.set($c, setModifier, materialized);
            // The previous button, title and next button sit in one row with 6 between them.
            RowLayoutMeasurePolicy navPolicy = RowLayoutHelper.rememberRowPolicy(
                    new SpacedArrangement(6.0F, true, new Unreachable(19)), centerVertical, $c, 54);
            int compoundKeyHash2 = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap2 = $c.currentLocalMap();
            Modifier materialized2 = ComposeUtils.materialize($c, modifier);
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, navPolicy);
            ComposeNodeSetter.set($c, setContext, localMap2);
            ComposerUpdate.setHash(compoundKeyHash2, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized2);
            // Each button is a 30 square clipped to a 6-radius shape with a 1.0 border in
            // colorDivider; the clip is applied before the border so both follow the same corners.
            Modifier modifierClipToShape = ClipModifiers.clipToShape(SizeModifiers.size(modifier, 30.0F), CornerRadius.of(6.0F));
            Shape buttonShape = CornerRadius.of(6.0F);
            long borderColor = colorDivider;
            Modifier modifierBorder = BorderUtils.border(1.0F, borderColor, modifierClipToShape, buttonShape);
            Object value$iv = $c.rememberedValue();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (value$iv == empty) {
                // Created once with no key, so the button keeps calling the onPrev it first
                // received; TimelineScreen remembers onPrev as well, so the instance stays the
                // same.
                value$iv = new ClickLambda(2, onPrev);
                $c.updateRememberedValue(value$iv);
            }
            Modifier modifierClickable = ButtonUtils.clickable(15, (Function0) value$iv, modifierBorder, null, false);
            BoxAlignment center = AlignmentCompanion.CENTER;
            MeasurePolicy prevPolicy = LayoutPolicies.boxPolicy(center, false);
            int compoundKeyHash3 = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap3 = $c.currentLocalMap();
            Modifier materialized3 = ComposeUtils.materialize($c, modifierClickable);
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, prevPolicy);
            ComposeNodeSetter.set($c, setContext, localMap3);
            ComposerUpdate.setHash(compoundKeyHash3, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized3);
            ImageIconPainter painterRemember = IconPainters.rememberVectorPainter((IconData) ImageRegistry.iconChevronLeft.getValue(), $c, 0);
            Modifier iconSize = SizeModifiers.size(modifier, 14.0F);
            long iconColor = colorTextDark;
            IconComposable2.render(painterRemember, null, iconSize, iconColor, $c, 3504, 0);
            $c.endGroup(true);
            String title;
            // The title depends only on the period and the date; the current year is not compared,
            // so the year is always shown.
            switch (activeView) {
                case DAY: {
                    // Day title: month abbreviation, day of month, a comma and the year; for the
                    // 5th of March it reads "Mar 5, " followed by the year.
                    Month2 month = currentDate.month();
                    LocalDate date = currentDate.date;
                    title = monthAbbreviation(ArgumentChecker.monthNumber(month)) + " " + date.getDayOfMonth() + ", "
                            + date.getYear();
                    break;
                }
                case WEEK: {
                    // The week runs from the Sunday found by startOfWeek to six days later,
                    // matching the seven rows of drawWeekGrid.
                    CalendarDate weekStart = startOfWeek(currentDate);
                    LocalDate weekStartDate = weekStart.date;
                    TimeUnits.Companion.getClass();
                    CalendarDate weekEnd = DateArithmetic.plusUnits(weekStart, 6, TimeUnits.DAYS);
                    LocalDate weekEndDate = weekEnd.date;
                    // Same-month week: the month is written once and the day range follows, e.g.
                    // "Mar 3 - 9", joined with the year of the week's last day.
                    if (ArgumentChecker.monthNumber(weekStart.month()) == ArgumentChecker.monthNumber(weekEnd.month())) {
                        String monthName = monthAbbreviation(ArgumentChecker.monthNumber(weekStart.month()));
                        int startDay = weekStartDate.getDayOfMonth();
                        int endDay = weekEndDate.getDayOfMonth();
                        title = ComposerUpdate.joinParts(weekEndDate.getYear(), ", ",
                                new StringBuilder().append(monthName).append(" ").append(startDay).append(" - ")
                                .append(endDay));
                        break;
                    }
                    // Cross-month week: both month abbreviations are written, e.g. "Jan 28 - Feb
                    // 3, " plus a year; only the end date's year is shown, so a week crossing New
                    // Year shows the later year.
                    title = monthAbbreviation(ArgumentChecker.monthNumber(weekStart.month())) + " "
                            + weekStartDate.getDayOfMonth() + " - " + monthAbbreviation(ArgumentChecker.monthNumber(weekEnd.month()))
                            + " " + weekEndDate.getDayOfMonth() + ", " + weekEndDate.getYear();
                    break;
                }
                default:
                    // Reached only for a period other than day or week; the method returns right
                    // after.
                    IllegalStateHandler.fail();
                    return;
            }
            // Title at 14sp, normal weight, in colorTextSecondary.
            long titleSize = CoroutineUtils.sp(14);
            FontWeight titleWeight = FontWeight.NORMAL;
            TextComposable.Text(title, null, colorTextSecondary, titleSize, titleWeight, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, $c, 1597824, 0, 262058);
            // The next button repeats the previous button's size, clip and border; only its click
            // lambda and chevron differ.
            Modifier modifierBorder2 = BorderUtils.border(1.0F, borderColor,
                    ClipModifiers.clipToShape(SizeModifiers.size(modifier, 30.0F), CornerRadius.of(6.0F)), CornerRadius.of(6.0F));
            Object value$iv2 = $c.rememberedValue();
            if (value$iv2 == empty) {
                // Also created once with no key, so it keeps the first onNext it received.
                value$iv2 = new ClickLambda(3, onNext);
                $c.updateRememberedValue(value$iv2);
            }
            Modifier modifierClickable2 = ButtonUtils.clickable(15, (Function0) value$iv2, modifierBorder2, null, false);
            MeasurePolicy nextPolicy = LayoutPolicies.boxPolicy(center, false);
            int compoundKeyHash4 = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap4 = $c.currentLocalMap();
            Modifier materialized4 = ComposeUtils.materialize($c, modifierClickable2);
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, nextPolicy);
            ComposeNodeSetter.set($c, setContext, localMap4);
            ComposerUpdate.setHash(compoundKeyHash4, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized4);
            IconComposable2.render(IconPainters.rememberVectorPainter((IconData) ImageRegistry.iconChevronRight.getValue(), $c, 0),
                    null, SizeModifiers.size(modifier, 14.0F), iconColor, $c, 3504, 0);
            // Closes the next button, then the navigation row; the toggle is drawn after that as
            // the header row's second child.
            $c.endGroup(true);
            $c.endGroup(true);
            // Shifting right by 3 moves activeView's bits from 16..64 to 2..8, the color's from
            // 128..512 to 16..64, and onViewChanged's from 1024..4096 to 128..512, their places in
            // drawViewToggle; 0x3fe (1022) keeps bits 1 to 9.
            drawViewToggle(activeView, effectiveTextColor, onViewChanged, $c, $dirty >> 3 & 0x3fe);
            $c.endGroup(true);
        } else {
            $c.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            // The update block gets all six arguments so the header can rerun alone.
            endRestartGroup.updateBlock = new RestartUpdate(currentDate, activeView, effectiveTextColor, onViewChanged, onPrev,
                    onNext, $changed);
        }
    }

    /**
     * Shows the current period's label with a down chevron; clicking it toggles a local flag, and
     * while the flag is true a sheet anchored at the top end shows the period choices and can call
     * onViewChanged.
     */
    public static final void drawViewToggle(CalendarPeriod activePeriod,
                                            long effectiveTextColor,
                                            Function1 onViewChanged,
                                            Composer $composer,
                                            int $changed) {
        ComposerState $c = (ComposerState) $composer;
        $c.startRestartGroup(-3426856);
        int $dirty;
        // Each parameter is compared only when the caller left its bits clear. From drawDateHeader
        // the onViewChanged bits arrive as 0x180 (384), so that lambda is not compared here.
        if (($changed & 6) == 0) {
            $dirty = ($c.changedInt(activePeriod.ordinal()) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $c.changedLong(effectiveTextColor) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $c.changedInstance(onViewChanged) ? 256 : 128;
        }
        // 0x93 keeps bit 0 and the lower bit of the three groups; 146 is 2 + 16 + 128, all
        // unchanged.
        if ($c.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            Object value$iv = $c.rememberedValue();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (value$iv == empty) {
                // The dropdown flag is local to this toggle and starts closed each time the toggle
                // enters the composition.
                value$iv = StateFactory.mutableStateOf(Boolean.FALSE);
                $c.updateRememberedValue(value$iv);
            }
            MutableState showDropdown = (MutableState) value$iv;
            MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(AlignmentCompanion.TOP_START, false);
            int compoundKeyHash = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap = $c.currentLocalMap();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier materialized = ComposeUtils.materialize($c, modifier);
            ApplierProps.applierInstance.getClass();
            $c.startNode();
            boolean inserting = $c.inserting;
            NodeFactory nodeFactory = ComposeConstants.LAYOUT_NODE;
            if (inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            NodeUpdater setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
            ComposeNodeSetter.set($c, setMeasurePolicy, boxPolicy);
            NodeUpdater setContext = ComposeNodeFactories.SET_CONTEXT;
            ComposeNodeSetter.set($c, setContext, localMap);
            Integer hashValue = compoundKeyHash;
            NodeUpdater setHash = ComposeNodeFactories.SET_HASH;
            ComposeNodeSetter.set($c, setHash, hashValue);
            ComposeNodeSetter.syncHash($c);
            NodeUpdater setModifier = ComposeNodeFactories.SET_MODIFIER;
            ComposeNodeSetter.set($c, setModifier, materialized);
            Object value$iv2 = $c.rememberedValue();
            if (value$iv2 == empty) {
                // Created once around showDropdown; the row's click runs it, and the row gets 12
                // by 8 padding outside the clickable area.
                value$iv2 = new StateLambda(showDropdown, 10);
                $c.updateRememberedValue(value$iv2);
            }
            Modifier modifierPaddingXY = ColorResources.paddingXY(ButtonUtils.clickable(15, (Function0) value$iv2, modifier, null,
                    false), 12.0F, 8.0F);
            VerticalAlignment centerVertical = AlignmentCompanion.CENTER_VERTICAL;
            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rememberRowPolicy(Arrangements.START, centerVertical, $c, 48);
            int compoundKeyHash2 = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap2 = $c.currentLocalMap();
            Modifier materialized2 = ComposeUtils.materialize($c, modifierPaddingXY);
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, rowPolicy);
            ComposeNodeSetter.set($c, setContext, localMap2);
            ComposerUpdate.setHash(compoundKeyHash2, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized2);
            String label;
            // Only day and week have labels; any other period fails and returns before the text is
            // drawn.
            switch (activePeriod) {
                case DAY:
                    label = "Day";
                    break;
                case WEEK:
                    label = "Week";
                    break;
                default:
                    IllegalStateHandler.fail();
                    return;
            }
            TextComposable.Text(label, null, effectiveTextColor, CoroutineUtils.sp(14), FontWeight.NORMAL, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, $c, $dirty << 3 & 0x380 | 0x186000, 0, 262058);
            SpacerUtils.spacer($c, SizeModifiers.width(modifier, 4.0F));
            // The 16-size chevron is tinted with effectiveTextColor, so it always matches the
            // label.
            IconComposable2.render(IconPainters.rememberVectorPainter((IconData) ImageRegistry.iconChevronDown.getValue(), $c, 0),
                    null, SizeModifiers.size(modifier, 16.0F), effectiveTextColor, $c, $dirty << 6 & 0x1c00 | 0x1b0, 0);
            $c.endGroup(true);
            // The sheet is shown only while the flag is true; its dismiss lambda and content both
            // get the same showDropdown state.
            if ((Boolean) showDropdown.getValue()) {
                $c.startReplaceableGroup(-2025795800);
                BoxAlignment topEnd = AlignmentCompanion.TOP_END;
                Object value$iv3 = $c.rememberedValue();
                if (value$iv3 == empty) {
                    value$iv3 = new StateLambda(showDropdown, 11);
                    $c.updateRememberedValue(value$iv3);
                }
                // The content lambda gets activePeriod, onViewChanged and the dropdown state; it
                // is created inside a composable lambda with a fixed key, so its group stays
                // stable across recompositions.
                ModalSheet.showSheet(topEnd, 0L, (Function0) value$iv3, null, ComposableLambdas.composableLambda(139537590,
                        new ViewToggleContent(activePeriod, onViewChanged, showDropdown, 18), $c), $c, 24966, 10);
                $c.endGroup(false);
            } else {
                $c.startReplaceableGroup(-2024354300);
                $c.endGroup(false);
            }
            $c.endGroup(true);
        } else {
            $c.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores the three arguments so the toggle can recompose alone.
            endRestartGroup.updateBlock = new ViewToggleUpdate(activePeriod, effectiveTextColor, onViewChanged, $changed, 3);
        }
    }

    /**
     * Renders one day of the week view as a row: the day label followed by one cell per hour.
     */
    public static final void drawWeekColumn(CalendarDate wd,
                                            ArrayList dayEvents,
                                            long effectiveTextColor,
                                            long flashColor,
                                            ScrollState scrollState,
                                            Composer $composer,
                                            int $changed) {
        // The four node setters are read once into locals and reused by every node this row emits.
        NodeUpdater setModifier = ComposeNodeFactories.SET_MODIFIER;
        NodeUpdater setHash = ComposeNodeFactories.SET_HASH;
        NodeUpdater setContext = ComposeNodeFactories.SET_CONTEXT;
        NodeUpdater setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
        VerticalAlignment alignTop = AlignmentCompanion.TOP;
        ComposerState $c = (ComposerState) $composer;
        $c.startRestartGroup(483134601);
        // Change bits: wd 2/4 by identity, dayEvents 16/32 by equality, effectiveTextColor
        // 128/256; flashColor (1024/2048) is never compared and comes only from $changed.
        int $dirty = ($c.changedInstance(wd) ? 4 : 2) | $changed | ($c.changed(dayEvents) ? 32 : 16)
                | ($c.changedLong(effectiveTextColor) ? 256 : 128);
        // scrollState is compared only when the caller left bits 0x6000 clear; drawWeekGrid fills
        // them, so it is not compared here when called from there.
        if (($changed & 0x6000) == 0) {
            $dirty |= $c.changed(scrollState) ? 16384 : 8192;
        }
        // 0x2493 keeps bit 0 and the lower bit of the five groups; 9362 is 2 + 16 + 128 + 1024 +
        // 8192, all unchanged.
        if ($c.shouldExecute($dirty & 1, ($dirty & 0x2493) != 9362)) {
            // ($dirty & 0x70) == 32 means dayEvents changed; only then, or on first use, are the
            // hour buckets rebuilt.
            boolean eventsChanged = ($dirty & 0x70) == 32;
            Object value$iv = $c.rememberedValue();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (eventsChanged || value$iv == empty) {
                // Builds 24 lists, one per hour 0 to 23, each holding the day's events with that
                // hour in list order; an event at hour 10 goes only into list 10.
                IntSequenceRange hours = CloseableUtils.until(0, 24);
                int capacity = CollectionUtil2.collectionSizeOrDefault(hours, 10);
                ArrayList buckets = new ArrayList<>(capacity);
                Iterator it = hours.iterator();
                while (((RangeIterator) it).hasNext) {
                    int hour = ((IntIteratorBase) it).nextInt();
                    ArrayList bucket = new ArrayList<>();
                    for (Object item : dayEvents) {
                        if (((TimelineEvent) item).hour == hour) {
                            bucket.add(item);
                        }
                    }
                    buckets.add(bucket);
                }
                $c.updateRememberedValue(buckets);
                value$iv = buckets;
            }
            List hourBuckets = (List) value$iv;
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // Each day is a 48-high row across the full width: a 60-wide label cell, then the
            // scrolling hour cells.
            Modifier modifierHeight = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 48.0F);
            HorizontalArrangement arrangeStart = Arrangements.START;
            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rememberRowPolicy(arrangeStart, alignTop, $c, 0);
            int compoundKeyHash = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap = $c.currentLocalMap();
            Modifier materialized = ComposeUtils.materialize($c, modifierHeight);
            ApplierProps.applierInstance.getClass();
            $c.startNode();
            boolean inserting = $c.inserting;
            NodeFactory nodeFactory = ComposeConstants.LAYOUT_NODE;
            if (inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, rowPolicy);
            ComposeNodeSetter.set($c, setContext, localMap);
            ComposerUpdate.setHash(compoundKeyHash, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized);
            // The label cell is 60 wide, the same width as the empty gutter in drawWeekGrid's
            // header, so the hour cells line up with the hour labels above.
            Modifier labelBackground = ClipModifier.background(SizeModifiers.fillMaxHeight(SizeModifiers.width(modifier, 60.0F), 1.0F),
                    colorBackground, BasicShapes.RECTANGLE);
            Object value$iv2 = $c.rememberedValue();
            if (value$iv2 == empty) {
                // Created once per slot with the flashColor of the first composition and reused
                // afterwards; it draws behind the label cell.
                value$iv2 = new ColorDrawLambda(flashColor, 18);
                $c.updateRememberedValue(value$iv2);
            }
            Modifier labelModifier = ColorResources.paddingSymmetric(DrawModifiers.drawBehind(labelBackground, (Function1) value$iv2),
                    6.0F, 0.0F, 2);
            MeasurePolicy labelPolicy = LayoutPolicies.boxPolicy(AlignmentCompanion.CENTER_START, false);
            int compoundKeyHash2 = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap2 = $c.currentLocalMap();
            Modifier materialized2 = ComposeUtils.materialize($c, labelModifier);
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, labelPolicy);
            ComposeNodeSetter.set($c, setContext, localMap2);
            ComposerUpdate.setHash(compoundKeyHash2, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized2);
            // Maps the weekday to a three-letter name; any value outside the seven days fails and
            // returns without drawing the label.
            WeekDay weekDay = wd.dayOfWeek();
            String shortWeekDay;
            switch (weekDay) {
                case SUNDAY:
                    shortWeekDay = "Sun";
                    break;
                case MONDAY:
                    shortWeekDay = "Mon";
                    break;
                case TUESDAY:
                    shortWeekDay = "Tue";
                    break;
                case WEDNESDAY:
                    shortWeekDay = "Wed";
                    break;
                case THURSDAY:
                    shortWeekDay = "Thu";
                    break;
                case FRIDAY:
                    shortWeekDay = "Fri";
                    break;
                case SATURDAY:
                    shortWeekDay = "Sat";
                    break;
                default:
                    IllegalStateHandler.fail();
                    return;
            }
            // Joins the day of month and the short weekday name with a line break separator, so
            // the label takes two lines in the 48-high cell.
            String dayLabel = ErrorMessages.dayLabel(wd.date.getDayOfMonth(), shortWeekDay, "\n");
            Object defaultStyle = ChartColors.DEFAULT;
            long sp = CoroutineUtils.sp(11);
            FontWeight fontWeight = FontWeight.NORMAL;
            long textColor = colorTextDark;
            TextComposable.Text(dayLabel, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new ChartColors(textColor, sp, fontWeight, null, 0L, 0L, 0, 0L, null, 16777208), $c, 0, 12582912, 131070);
            $c.endGroup(true);
            // The cells take the remaining width through the weight and scroll with the shared
            // scrollState, so every day row and the hour header move together.
            Modifier cellsModifier = ComposableHelpers.scroll(SizeModifiers.fillMaxHeight(new WeightElement(1.0F, true), 1.0F),
                    scrollState, false);
            RowLayoutMeasurePolicy cellsPolicy = RowLayoutHelper.rememberRowPolicy(arrangeStart, alignTop, $c, 0);
            int compoundKeyHash3 = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap3 = $c.currentLocalMap();
            Modifier materialized3 = ComposeUtils.materialize($c, cellsModifier);
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, cellsPolicy);
            ComposeNodeSetter.set($c, setContext, localMap3);
            ComposerUpdate.setHash(compoundKeyHash3, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized3);
            $c.startReplaceableGroup(790707716);
            for (int hour = 0; hour < 24; hour++) {
                // 98 wide like the header cells, so each cell sits under its hour label.
                Modifier cellModifier = SizeModifiers.fillMaxHeight(SizeModifiers.width(modifier, 98.0F), 1.0F);
                Object value$iv3 = $c.rememberedValue();
                if (value$iv3 == empty) {
                    // Same pattern as the label cell: created once per slot and drawn behind the
                    // hour cell.
                    value$iv3 = new ColorDrawLambda(flashColor, 19);
                    $c.updateRememberedValue(value$iv3);
                }
                Modifier drawnCell = DrawModifiers.drawBehind(cellModifier, (Function1) value$iv3);
                MeasurePolicy cellPolicy = LayoutPolicies.boxPolicy(AlignmentCompanion.TOP_START, false);
                int compoundKeyHash4 = Long.hashCode($c.compoundKeyHash);
                LocalValueMap localMap4 = $c.currentLocalMap();
                Modifier materialized4 = ComposeUtils.materialize($c, drawnCell);
                ApplierProps.applierInstance.getClass();
                $c.startNode();
                if ($c.inserting) {
                    $c.createNode(nodeFactory);
                } else {
                    $c.useNode();
                }
                ComposeNodeSetter.set($c, setMeasurePolicy, cellPolicy);
                ComposeNodeSetter.set($c, setContext, localMap4);
                ComposerUpdate.setHash(compoundKeyHash4, $c, setHash, $c);
                ComposeNodeSetter.set($c, setModifier, materialized4);
                // Chips in a week cell sit side by side in a row with 2 of spacing and 2 by 2
                // padding, unlike the stacked column of the day view.
                Modifier chipsModifier = ColorResources.paddingXY(SizeModifiers.FILL_MAX_SIZE, 2.0F, 2.0F);
                Unreachable spacingAlignment = new Unreachable(19);
                RowLayoutMeasurePolicy chipsPolicy = RowLayoutHelper.rememberRowPolicy(
                        new SpacedArrangement(2.0F, true, spacingAlignment), alignTop, $c, 6);
                int compoundKeyHash5 = Long.hashCode($c.compoundKeyHash);
                LocalValueMap localMap5 = $c.currentLocalMap();
                Modifier materialized5 = ComposeUtils.materialize($c, chipsModifier);
                $c.startNode();
                if ($c.inserting) {
                    $c.createNode(nodeFactory);
                } else {
                    $c.useNode();
                }
                ComposeNodeSetter.set($c, setMeasurePolicy, chipsPolicy);
                ComposeNodeSetter.set($c, setContext, localMap5);
                ComposerUpdate.setHash(compoundKeyHash5, $c, setHash, $c);
                ComposeNodeSetter.set($c, setModifier, materialized5);
                $c.startReplaceableGroup(452695165);
                // hourBuckets always has 24 entries here, so get(hour) is in range for hours 0 to
                // 23.
                for (TimelineEvent tile : (Iterable<TimelineEvent>) hourBuckets.get(hour)) {
                    // Shifting right by 3 moves the effectiveTextColor bits from 128..512 to
                    // 16..64, drawEventTile's color slot, so the tile does not compare the color
                    // again.
                    drawEventTile(tile, effectiveTextColor, $c, $dirty >> 3 & 0x70);
                }
                $c.endGroup(false);
                $c.endGroup(true);
                $c.endGroup(true);
            }
            // Closes the hour loop group, the cells row node and the day row node, in reverse
            // order of opening.
            MeasureModifiers.endReplaceableGroup($c, false, true, true);
        } else {
            $c.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores all five values and $changed so the row can be recomposed alone.
            endRestartGroup.updateBlock = new DrawWeekColumnUpdate(wd, dayEvents, effectiveTextColor, flashColor, scrollState,
                    $changed, 3);
        }
    }

    /**
     * Draws a compact tile for one event in a week cell: a rounded tinted background with 4 by 2
     * padding and a 10sp title, with no pointer handling.
     */
    public static final void drawEventTile(TimelineEvent event, long effectiveTextColor, Composer $composer, int $changed) {
        ComposerState $c = (ComposerState) $composer;
        $c.startRestartGroup(1830701078);
        int $dirty;
        // The event is compared only when the caller left bits 1 to 3 clear; bit 8 then chooses
        // equality or identity, as in TimelineScreen.
        if (($changed & 6) == 0) {
            $dirty = $changed | ((($changed & 8) == 0 ? $c.changed(event) : $c.changedInstance(event)) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // drawWeekColumn always fills the color bits, so the color is compared here only for other
        // callers.
        if (($changed & 0x30) == 0) {
            $dirty |= $c.changedLong(effectiveTextColor) ? 32 : 16;
        }
        // Skipped only when the event group reads 2 and the color group 16, the sum 18.
        if ($c.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            String colorText = event.color;
            long chipColor;
            if (colorText.length() > 0) {
                chipColor = ComposableHelpers.parseEventColor(effectiveTextColor, colorText);
            } else {
                chipColor = effectiveTextColor;
            }
            Shape roundedCorner = CornerRadius.of(4.0F);
            // No width is set, so the tile is as wide as its text; 0.15 alpha matches the day-view
            // chips.
            Modifier modifierPaddingXY = ColorResources.paddingXY(ClipModifier.background(
                    ClipModifiers.clipToShape(EmptyModifier.INSTANCE, roundedCorner), ColorValue.withAlpha(chipColor, 0.15F),
                    BasicShapes.RECTANGLE), 4.0F, 2.0F);
            MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(AlignmentCompanion.TOP_START, false);
            int compoundKeyHash = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap = $c.currentLocalMap();
            Modifier materialized = ComposeUtils.materialize($c, modifierPaddingXY);
            ApplierProps.applierInstance.getClass();
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(ComposeConstants.LAYOUT_NODE);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_MEASURE_POLICY, boxPolicy);
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_CONTEXT, localMap);
            Integer hashValue = compoundKeyHash;
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_HASH, hashValue);
            ComposeNodeSetter.syncHash($c);
            ComposeNodeSetter.set($c, ComposeNodeFactories.SET_MODIFIER, materialized);
            // Medium weight at 10sp, smaller than the 11sp chips of the day view.
            TextComposable.Text(event.title, null, chipColor, CoroutineUtils.sp(10), FontWeight.MEDIUM, null, 0L, null, null, 0L,
                    2, false, 1, 0, null, null, $c, 1597440, 24960, 241578);
            $c.endGroup(true);
        } else {
            $c.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores the event and color so the tile can be recomposed alone.
            endRestartGroup.updateBlock = new DrawEventTileUpdate($changed, 3, effectiveTextColor, event);
        }
    }

    /**
     * Builds the week view: a header row with an empty gutter and 24 hour labels, a divider, then
     * a vertically scrolling column of seven day rows starting from wd. Each row gets only the
     * events eventsOn returns for its date; the header row and every day row share scrollState so
     * the hours stay aligned.
     */
    public static final void drawWeekGrid(CalendarDate wd,
                                          List events,
                                          long effectiveTextColor,
                                          ScrollState scrollState,
                                          Composer $composer,
                                          int $changed) {
        NodeUpdater setModifier = ComposeNodeFactories.SET_MODIFIER;
        NodeUpdater setHash = ComposeNodeFactories.SET_HASH;
        NodeUpdater setContext = ComposeNodeFactories.SET_CONTEXT;
        NodeUpdater setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
        VerticalAlignment alignTop = AlignmentCompanion.TOP;
        HorizontalAlignment alignStart = AlignmentCompanion.START;
        ComposerState $c = (ComposerState) $composer;
        $c.startRestartGroup(-1887510363);
        // Change bits: wd 2/4, events 16/32, effectiveTextColor 128/256, scrollState 1024/2048.
        int $dirty = $changed | ($c.changedInstance(wd) ? 4 : 2) | ($c.changed(events) ? 32 : 16)
                | ($c.changedLong(effectiveTextColor) ? 256 : 128) | ($c.changed(scrollState) ? 2048 : 1024);
        // 0x493 keeps bit 0 and the lower bit of the four groups; 1170 is 2 + 16 + 128 + 1024, all
        // unchanged.
        if ($c.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            FillSizeModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            VerticalArrangement arrangeTop = Arrangements.TOP;
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.rememberColumnPolicy(arrangeTop, alignStart, $c, 0);
            int compoundKeyHash = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap = $c.currentLocalMap();
            Modifier materialized = ComposeUtils.materialize($c, fillMaxSize);
            ApplierProps.applierInstance.getClass();
            $c.startNode();
            boolean inserting = $c.inserting;
            NodeFactory nodeFactory = ComposeConstants.LAYOUT_NODE;
            if (inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, columnPolicy);
            ComposeNodeSetter.set($c, setContext, localMap);
            ComposerUpdate.setHash(compoundKeyHash, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier headerModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            HorizontalArrangement arrangeStart = Arrangements.START;
            RowLayoutMeasurePolicy headerPolicy = RowLayoutHelper.rememberRowPolicy(arrangeStart, alignTop, $c, 0);
            int compoundKeyHash2 = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap2 = $c.currentLocalMap();
            Modifier materialized2 = ComposeUtils.materialize($c, headerModifier);
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, headerPolicy);
            ComposeNodeSetter.set($c, setContext, localMap2);
            ComposerUpdate.setHash(compoundKeyHash2, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized2);
            Modifier gutterModifier = SizeModifiers.width(modifier, 60.0F);
            RectShape rectangle = BasicShapes.RECTANGLE;
            long background = colorBackground;
            // Empty gutter above the day labels.
            LayoutPolicies.emptyBox(ColorResources.paddingSymmetric(ClipModifier.background(gutterModifier, background, rectangle),
                    0.0F, 6.0F, 1), $c, 6);
            // Only the hour-label part of the header scrolls, using the shared scrollState; the
            // gutter stays fixed.
            Modifier hoursModifier = ClipModifier.background(ComposableHelpers.scroll(new WeightElement(1.0F, true), scrollState,
                    false), background, rectangle);
            RowLayoutMeasurePolicy hoursPolicy = RowLayoutHelper.rememberRowPolicy(arrangeStart, alignTop, $c, 0);
            int compoundKeyHash3 = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap3 = $c.currentLocalMap();
            Modifier materialized3 = ComposeUtils.materialize($c, hoursModifier);
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, hoursPolicy);
            ComposeNodeSetter.set($c, setContext, localMap3);
            ComposerUpdate.setHash(compoundKeyHash3, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized3);
            $c.startReplaceableGroup(-2115371640);
            // Same 24 header cells as the day view: 98 wide, with a 20-high tick and a label from
            // formatHour.
            for (int hour = 0; hour < 24; hour++) {
                Modifier hourModifier = ColorResources.paddingSymmetric(SizeModifiers.width(modifier, 98.0F), 0.0F, 6.0F, 1);
                RowLayoutMeasurePolicy hourPolicy = RowLayoutHelper.rememberRowPolicy(arrangeStart, alignTop, $c, 0);
                int compoundKeyHash4 = Long.hashCode($c.compoundKeyHash);
                LocalValueMap localMap4 = $c.currentLocalMap();
                Modifier materialized4 = ComposeUtils.materialize($c, hourModifier);
                ApplierProps.applierInstance.getClass();
                $c.startNode();
                if ($c.inserting) {
                    $c.createNode(nodeFactory);
                } else {
                    $c.useNode();
                }
                ComposeNodeSetter.set($c, setMeasurePolicy, hourPolicy);
                ComposeNodeSetter.set($c, setContext, localMap4);
                ComposerUpdate.setHash(compoundKeyHash4, $c, setHash, $c);
                ComposeNodeSetter.set($c, setModifier, materialized4);
                Modifier tickModifier = SizeModifiers.height(modifier, 20.0F);
                IconResources.drawVerticalDivider(1.0F, 438, 0, colorPrimaryLight, $c, tickModifier);
                String hourLabel = formatHour(hour);
                Object defaultStyle = ChartColors.DEFAULT;
                long sp = CoroutineUtils.sp(12);
                FontWeight fontWeight = FontWeight.NORMAL;
                long textColor = colorTextDark;
                ChartColors labelStyle = new ChartColors(textColor, sp, fontWeight, null, 0L, 0L, 0, 0L, null, 16777208);
                TextComposable.Text(hourLabel, ColorResources.paddingEdges(modifier, 6.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, $c, 48, 12582912, 131068);
                $c.endGroup(true);
            }
            // Closes the hour loop group, the hour-label row node and the header row node.
            MeasureModifiers.endReplaceableGroup($c, false, true, true);
            IconResources.drawHorizontalDivider(1.0F, 432, 1, colorPrimaryLight, $c, null);
            // The day rows take the remaining height and scroll vertically with their own
            // remembered state, separate from the shared horizontal one.
            Modifier daysModifier = ComposableHelpers.scroll(ComposerUpdate.weight(1.0F, SizeModifiers.fillMaxWidth(modifier, 1.0F), true),
                    ComposableHelpers.rememberScrollState($c), true);
            ColumnLayoutMeasurePolicy daysPolicy = ColumnLayout.rememberColumnPolicy(arrangeTop, alignStart, $c, 0);
            int compoundKeyHash5 = Long.hashCode($c.compoundKeyHash);
            LocalValueMap localMap5 = $c.currentLocalMap();
            Modifier materialized5 = ComposeUtils.materialize($c, daysModifier);
            ApplierProps.applierInstance.getClass();
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeFactory);
            } else {
                $c.useNode();
            }
            ComposeNodeSetter.set($c, setMeasurePolicy, daysPolicy);
            ComposeNodeSetter.set($c, setContext, localMap5);
            ComposerUpdate.setHash(compoundKeyHash5, $c, setHash, $c);
            ComposeNodeSetter.set($c, setModifier, materialized5);
            $c.startReplaceableGroup(597853533);
            for (int day = 0; day < 7; day++) {
                TimeUnits.Companion.getClass();
                // Day offsets run 0 to 6, so with a Sunday start the rows run Sunday to Saturday.
                CalendarDate dayDate = DateArithmetic.plusUnits(wd, day, TimeUnits.DAYS);
                // Filtered again on every run of the body: events dated outside this week never
                // appear, and events with an empty date appear in all seven rows.
                ArrayList dayEvents = eventsOn(events, dayDate);
                // A 2.0-thick divider in colorSurfaceTint goes between days only, not above the
                // first; the empty group keeps both branches keyed.
                if (day > 0) {
                    $c.startReplaceableGroup(1353800924);
                    IconResources.drawHorizontalDivider(2.0F, 432, 1, colorSurfaceTint, $c, null);
                    $c.endGroup(false);
                } else {
                    $c.startReplaceableGroup(1353869713);
                    $c.endGroup(false);
                }
                // $dirty & 0x380 passes the color bits in place; 0xc00 fills the flashColor group;
                // shifting left by 3 moves scrollState from 1024..4096 to 8192..32768, the row's
                // scrollState group. wd and dayEvents stay clear, so the row compares them itself.
                int columnFlags = $dirty & 0x380 | 0xc00 | $dirty << 3 & 0xe000;
                drawWeekColumn(dayDate, dayEvents, effectiveTextColor, colorPrimaryLight, scrollState, $c, columnFlags);
            }
            // Closes the day loop group, the day column node and the outer column node.
            MeasureModifiers.endReplaceableGroup($c, false, true, true);
        } else {
            $c.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores the four arguments so the week grid can be recomposed alone.
            endRestartGroup.updateBlock = new DrawWeekGridUpdate(wd, events, effectiveTextColor, scrollState, $changed);
        }
    }

    /**
     * Events for the given day; events without a date appear on every day.
     */
    public static final ArrayList eventsOn(List all, CalendarDate iso) {
        // Matching is by text: an event's date must equal this toString form exactly, so a date
        // written in another format never matches.
        String str = iso.toString();
        ArrayList matches = new ArrayList<>();
        Iterator it = all.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            TimelineEvent ev = (TimelineEvent) item;
            // Order is kept and duplicates stay; an empty input gives an empty list, never null.
            if (ev.date.length() == 0 || ev.date.equals(str)) {
                matches.add(item);
            }
        }
        return matches;
    }

    /**
     * Pads the hour number to two characters and appends ":00"; 14 gives "14:00", and a single
     * digit is padded to two characters before the suffix.
     */
    public static final String formatHour(int h) {
        return ViewAndMathUtils.concat(StringPadding.padStart(2, String.valueOf(h)), ":00");
    }

    /**
     * Maps month numbers 1 to 12 to three-letter names; any other number, such as 0 or 13, gives
     * an empty string instead of failing.
     */
    public static final String monthAbbreviation(int m) {
        switch (m) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sep";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
            default:
                return "";
        }
    }

    /**
     * The Sunday on or before the given date.
     */
    public static final CalendarDate startOfWeek(CalendarDate d) {
        // Counts days back from Sunday: Wednesday gives 3, so the result is three days earlier; a
        // Sunday returns a date equal to the input.
        WeekDay weekDay = d.dayOfWeek();
        int daysSinceSunday;
        switch (weekDay) {
            case SUNDAY:
                daysSinceSunday = 0;
                break;
            case MONDAY:
                daysSinceSunday = 1;
                break;
            case TUESDAY:
                daysSinceSunday = 2;
                break;
            case WEDNESDAY:
                daysSinceSunday = 3;
                break;
            case THURSDAY:
                daysSinceSunday = 4;
                break;
            case FRIDAY:
                daysSinceSunday = 5;
                break;
            case SATURDAY:
                daysSinceSunday = 6;
                break;
            default:
                IllegalStateHandler.fail();
                return null;
        }
        TimeUnits.Companion.getClass();
        DateUnit days = TimeUnits.DAYS;
        days.getClass();
        // Subtracts the count as a negative number of days; getClass on days fails early if the
        // unit is null.
        return DateMath.addUnits(d, -(long) daysSinceSunday, days);
    }
}
