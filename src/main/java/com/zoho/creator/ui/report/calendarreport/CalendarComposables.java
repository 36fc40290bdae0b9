/*
 * Builds the calendar report's week and day layouts as composable functions that emit nodes
 * through a ComposerImpl. drawWeekView is the entry point. It checks the date count and lets
 * createPanelLayout fill a new DrawingNode with an events provider and layer lambdas. It then
 * splits each date's events into a day-view map and a panel map, and lays out a header row, a
 * spacer and a body column. The body shows the empty-state layer, or at most one drawDayView plus,
 * in timeline mode, drawEventsLayout, which shares the scroll holder with the body and the
 * label-width state with the header. Each function folds per-parameter change bits into a dirty
 * mask, skips its body when every slot reads unchanged, and registers a restart block that
 * re-invokes it.
 */
package com.zoho.creator.ui.report.calendarreport;

import com.zoho.creator.ui.base.util.extensions.CalendarExtensionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Alignments;
import unnamed.Arrangements;
import unnamed.BoxPolicies;
import unnamed.BoxScopeInstance;
import unnamed.CalendarReportAction2;
import unnamed.CalendarReportContent;
import unnamed.CalendarReportContent3;
import unnamed.Clips;
import unnamed.ColumnMeasurePolicy;
import unnamed.ColumnPolicies;
import unnamed.ComposableFunction4;
import unnamed.ComposableLambda3;
import unnamed.ComposeLambda2;
import unnamed.Composer;
import unnamed.ComposerDefaults;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.CompositionLocals;
import unnamed.DateHeadersContent;
import unnamed.Density;
import unnamed.Dividers;
import unnamed.DrawingNode;
import unnamed.EmptyMarker;
import unnamed.ErrorLog;
import unnamed.EventsLayoutContent;
import unnamed.EventsPanelContent;
import unnamed.EventsPanels;
import unnamed.HolderCallback;
import unnamed.HorizontalAlignment;
import unnamed.IntState;
import unnamed.IntStates;
import unnamed.IntrinsicModifiers;
import unnamed.IntrinsicSize;
import unnamed.Lists;
import unnamed.MeasurePolicy;
import unnamed.MinuteOfDayHolder;
import unnamed.Modifier;
import unnamed.ModifierCompanion;
import unnamed.ModifierMaterializer;
import unnamed.NodeConstructor;
import unnamed.NodeFactories;
import unnamed.NodeSetter;
import unnamed.NodeSetters;
import unnamed.NodeUpdates;
import unnamed.OverscrollModifiers;
import unnamed.PaddingValues;
import unnamed.Paddings;
import unnamed.PanelComposables;
import unnamed.RecomposeScope;
import unnamed.RowMeasurePolicy;
import unnamed.RowPolicies;
import unnamed.RuntimeHelpers;
import unnamed.ScopedLambdaConfigurer;
import unnamed.ScrollHolder;
import unnamed.ScrollHolders;
import unnamed.ScrollState;
import unnamed.ScrollStates;
import unnamed.Shapes;
import unnamed.SizeChangeModifiers;
import unnamed.SizeModifiers;
import unnamed.Spacers;
import unnamed.StringResources;
import unnamed.TriArgCallback;
import unnamed.TwoArgFunction;
import unnamed.UnaryFunction;
import unnamed.Updater;
import unnamed.ValuePair;
import unnamed.VerticalArrangement;
import unnamed.WeightElement;

/**
 * Has only static functions, so the abstract class itself is never instantiated.
 */
public abstract class CalendarComposables {
    /**
     * Draws one day strip as a box with two children: a row holding the optional all-day label and
     * divider, and an events panel indented past that label column. drawWeekView calls it with the
     * whole day-view map, the first date and, as dayWidth, the number of dates.
     */
    public static final void drawDayView(Modifier modifier, Date selectedDate, Map minutewiseEventsMap, int dayWidth,
            int labelWidth, float dayMargin, long reportLabelDividerColor, DrawingNode calendarDrawingBuilder,
            boolean isAllDay, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(180805297);
        int dirty;
        // Each parameter owns a three-bit slot starting at bit 1: modifier bits 1–3, selectedDate
        // bits 4–6, and so on. When the caller left a slot at zero, the composer is asked, and the
        // slot gets its upper bit if the value changed or its middle bit if it did not, so
        // modifier adds 4 or 2.
        if ((changed & 6) == 0) {
            dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changedInstance(selectedDate) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Bit 0x200 from the caller chooses an identity comparison for the map instead of an
            // equality comparison.
            dirty |= ((changed & 0x200) == 0 ? impl.changed(minutewiseEventsMap)
                    : impl.changedInstance(minutewiseEventsMap)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // Worked example: dayWidth is the fourth slot, bits 10–12, so a changed width adds
            // 2048 and an unchanged one adds 1024.
            dirty |= impl.changedInt(dayWidth) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changedInt(labelWidth) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= impl.changedFloat(dayMargin) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= impl.changedLong(reportLabelDividerColor) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= impl.changedInstance(calendarDrawingBuilder) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= impl.changedBoolean(isAllDay) ? 67108864 : 33554432;
        }
        // The mask keeps bit 0 and the lowest bit of each of the nine slots. The body is skipped
        // only when the result equals 0x2492492, meaning every slot reads unchanged and bit 0 is
        // clear; any changed slot makes the body run.
        if (impl.shouldExecute(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            // Outer box
            MeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false);
            int keyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierMaterializer.materialize(impl, modifier);
            impl.startReusableNode();
            boolean inserting = impl.inserting;
            NodeConstructor constructor = NodeFactories.CONSTRUCTOR;
            // The node is created on the first insertion and reused on later passes, and the
            // setters below then refresh its policy, locals, key hash and modifier.
            if (inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            Updater.set(impl, setMeasurePolicy, boxPolicy);
            NodeSetter setCompositionLocals = NodeSetters.SET_COMPOSITION_LOCALS;
            Updater.set(impl, setCompositionLocals, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setCompositeKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            Updater.set(impl, setCompositeKeyHash, keyHashValue);
            Updater.applyPending(impl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            Updater.set(impl, setModifier, boxModifier);

            // Row holding the optional all-day label and its divider
            Modifier rowModifier = BoxScopeInstance.INSTANCE.contentModifier();
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, Alignments.CENTER_VERTICALLY,
                    impl, 48);
            int rowKeyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalMap rowLocalMap = impl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(impl, rowModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            Updater.set(impl, setMeasurePolicy, rowPolicy);
            Updater.set(impl, setCompositionLocals, rowLocalMap);
            NodeUpdates.setCompositeKeyHash(rowKeyHash, impl, setCompositeKeyHash, impl);
            Updater.set(impl, setModifier, rowMaterialized);
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            // Only the all-day strip gets a label and divider; the other branch still opens and
            // closes an empty group.
            if (isAllDay) {
                impl.startReplaceGroup(695685279);
                ComposableLambda3 allDayLabel = calendarDrawingBuilder.secondLayer;
                // A missing secondLayer leaves out only the label; the divider after it is still
                // drawn.
                if (allDayLabel == null) {
                    impl.startReplaceGroup(695717394);
                    impl.end(false);
                } else {
                    impl.startReplaceGroup(-1640125489);
                    // The label is given exactly labelWidth in width, the localized all-day text
                    // and the TRUE flag.
                    allDayLabel.invoke(SizeModifiers.wrapContentHeight(SizeModifiers.width(emptyModifier, labelWidth), 3),
                            StringResources.stringResource(R.string.calendar_label_allday, impl), Boolean.TRUE, impl,
                            384);
                    impl.end(false);
                }
                // The shift moves dayMargin's slot (bits 16–18) and the divider colour's slot
                // (bits 19–21) down to bits 4–9 of the divider's flags.
                Dividers.verticalDivider(dayMargin, dirty >> 12 & 0x3f0, 1, reportLabelDividerColor, impl, null);
                impl.end(false);
            } else {
                impl.startReplaceGroup(696123495);
                impl.end(false);
            }
            impl.end(true);

            // Events of the day, placed after the label column
            Modifier eventsModifier = SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(
                    Paddings.padding(emptyModifier, labelWidth + dayMargin, 0.0F, 0.0F, 0.0F, 14), 1.0F), 3);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            PaddingValues eventPadding = new PaddingValues(2.0F, 1.0F, 2.0F, 2.0F);
            boolean showTimes = !isAllDay;
            // The remembered provider is rebuilt when the map's slot reads changed, when bit 0x200
            // is set and the identity check reports a change, or when the builder instance
            // changed; `|` makes the builder check run in every case.
            boolean providerInvalid = ((dirty & 0x380) == 256
                    || (dirty & 0x200) != 0 && impl.changedInstance(minutewiseEventsMap))
                    | impl.changedInstance(calendarDrawingBuilder);
            Object eventsProvider = impl.rememberedValue();
            if (providerInvalid || eventsProvider == ComposerDefaults.EMPTY) {
                // Mode 0 wraps the day-view map; drawWeekView builds the same class with the panel
                // map and mode 1.
                eventsProvider = new ScopedLambdaConfigurer(minutewiseEventsMap, calendarDrawingBuilder, 0);
                impl.updateRememberedValue(eventsProvider);
            }
            // dirty & 0x1c00 passes dayWidth's slot through unchanged, because dayWidth is also
            // the fourth argument here.
            EventsPanels.eventsPanel(eventsModifier, calendar, 1, dayWidth, 0L, 0L, eventPadding, 2.0F, 2.0F, null,
                    false, 0.0F, 0L, null, null, showTimes, false, (UnaryFunction) eventsProvider, impl,
                    dirty & 0x1c00 | 0x30000180, 3126, 774384);
            impl.end(true);
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope = impl.endRestartGroup();
        // Only when a scope comes back does the block get stored; it captures the caller's
        // original changed mask, not the computed dirty one.
        if (scope != null) {
            scope.updateBlock = new CalendarReportContent(modifier, selectedDate, minutewiseEventsMap, dayWidth,
                    labelWidth, dayMargin, reportLabelDividerColor, calendarDrawingBuilder, isAllDay, changed);
        }
    }

    /**
     * Lays out a week of one to seven dates: a header row with an optional label spacer and
     * divider plus the date headers, an 8-unit spacer, and a clipped body column. In timeline mode
     * (min agenda mode with the timeline shown), the body scrolls vertically and also hosts
     * drawEventsLayout.
     */
    public static final void drawWeekView(ArrayList<Date> dates, Modifier modifier, Modifier headerModifier,
            Modifier dayViewModifier, Modifier eventsModifier, TriArgCallback drawItemContentCallback,
            long recordsHeight, long reportLabelDividerColor, float dayMargin, boolean isMinAgendaMode,
            boolean showTimeline, long slotDurationMillis, UnaryFunction createPanelLayout, Composer composer,
            int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(236365095);
        // Here every slot is compared without regard to what the caller marked. The modifier slot
        // (bits 4–6) is never computed and comes only from changed.
        int dirty = changed | (impl.changed(dates) ? 4 : 2) | (impl.changed(headerModifier) ? 256 : 128)
                | (impl.changed(dayViewModifier) ? 2048 : 1024) | (impl.changed(eventsModifier) ? 16384 : 8192)
                | (impl.changedInstance(drawItemContentCallback) ? 131072 : 65536)
                | (impl.changedLong(recordsHeight) ? 1048576 : 524288)
                | (impl.changedLong(reportLabelDividerColor) ? 8388608 : 4194304)
                | (impl.changedFloat(dayMargin) ? 536870912 : 268435456);
        int agendaBits = impl.changedBoolean(isMinAgendaMode) ? 4 : 2;
        // The second mask covers the last four parameters. slotDurationMillis is fixed at 0x180
        // and never compared, and bit 7 being set makes that slot always match in the skip check.
        int dirty1 = (impl.changedBoolean(showTimeline) ? 32 : 16) | agendaBits | 0x180
                | (impl.changedInstance(createPanelLayout) ? 2048 : 1024);
        // The body runs unless all slots of both masks read unchanged and bit 0 is clear.
        if (impl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170)) {
            int size = dates.size();
            // The size is checked before any group or node is opened. The early return closes
            // the restart group first; valid sizes are only 1..7.
            if (1 > size || size >= 8) {
                ErrorLog.log("Week view should have minimum 1 and maximum 7 days");
                RecomposeScope scope = impl.endRestartGroup();
                if (scope != null) {
                    scope.updateBlock = new CalendarReportContent3(dates, modifier, headerModifier, dayViewModifier,
                            eventsModifier, drawItemContentCallback, recordsHeight, reportLabelDividerColor,
                            dayMargin, isMinAgendaMode, showTimeline, slotDurationMillis, createPanelLayout, changed);
                }
                return;
            }
            Density density = (Density) impl.consume(CompositionLocals.LOCAL_DENSITY);
            DrawingNode drawingNode = new DrawingNode();
            // createPanelLayout must set eventsProvider on the node; the loop below throws if it
            // is still unset. The header layer, the all-day label layer and the empty-state layer
            // are read from this node as well.
            createPanelLayout.invoke(drawingNode);
            ScrollState scrollState = ScrollStates.rememberScrollState(impl);
            ScrollHolder scrollHolder = ScrollHolders.rememberScrollHolder(scrollState, impl);
            boolean timelineMode = isMinAgendaMode && showTimeline;
            Object rememberedLabelWidth = impl.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            // The label width starts at 48 in timeline mode and 0 otherwise. In the day view, the
            // header spacer and the events padding all read this state.
            IntState labelWidth = (IntState) (rememberedLabelWidth == empty
                    ? IntStates.rememberIntState(timelineMode ? 48 : 0, impl) : rememberedLabelWidth);

            // Split each date's events into the panel part and the day view part
            boolean eventsInvalid = (dirty & 0xe) == 4 | impl.changedInstance(drawingNode);
            Object rememberedEvents = impl.rememberedValue();
            if (eventsInvalid || rememberedEvents == empty) {
                Map panelEvents = new LinkedHashMap<>();
                Map dayViewEvents = new LinkedHashMap<>();
                Calendar calendar = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                for (Date date : dates) {
                    UnaryFunction eventsProvider = (UnaryFunction) drawingNode.eventsProvider;
                    if (eventsProvider == null) {
                        RuntimeHelpers.throwUninitializedProperty("eventsProvider");
                        throw null;
                    }
                    List events = (List) eventsProvider.invoke(date);
                    // A date whose provider returns null is left out of both maps, so it gets no
                    // entry in the day-view iteration below.
                    if (events == null) {
                        continue;
                    }
                    // buildEvents uses a fixed slot of 1 800 000 ms (30 minutes). The first
                    // element of its pair goes to the day-view map and the second to the panel
                    // map, each keyed by date in the dates' order.
                    ValuePair built = EventsPanels.buildEvents(events, drawingNode, 1800000L, isMinAgendaMode,
                            showTimeline, true, calendar, calendar2);
                    List dayEvents = (List) built.first;
                    panelEvents.put(date, (List) built.second);
                    dayViewEvents.put(date, dayEvents);
                }
                rememberedEvents = new ValuePair(panelEvents, dayViewEvents);
                impl.updateRememberedValue(rememberedEvents);
            }
            ValuePair events = (ValuePair) rememberedEvents;
            Map panelEventsByDate = (Map) events.first;
            Map dayEventsByDate = (Map) events.second;
            int shifted = dirty >> 3;

            // Outer column
            HorizontalAlignment start = Alignments.START;
            VerticalArrangement top = Arrangements.TOP;
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, impl, 0);
            int keyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierMaterializer.materialize(impl, modifier);
            impl.startReusableNode();
            boolean inserting = impl.inserting;
            NodeConstructor constructor = NodeFactories.CONSTRUCTOR;
            if (inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            Updater.set(impl, setMeasurePolicy, columnPolicy);
            NodeSetter setCompositionLocals = NodeSetters.SET_COMPOSITION_LOCALS;
            Updater.set(impl, setCompositionLocals, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setCompositeKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            Updater.set(impl, setCompositeKeyHash, keyHashValue);
            Updater.applyPending(impl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            Updater.set(impl, setModifier, columnModifier);

            // Header row: optional time-label spacer and divider, then the date headers
            Modifier headerRowModifier = IntrinsicModifiers.height(headerModifier, IntrinsicSize.Min);
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, Alignments.TOP, impl, 0);
            int rowKeyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalMap rowLocalMap = impl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(impl, headerRowModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            Updater.set(impl, setMeasurePolicy, rowPolicy);
            Updater.set(impl, setCompositionLocals, rowLocalMap);
            NodeUpdates.setCompositeKeyHash(rowKeyHash, impl, setCompositeKeyHash, impl);
            Updater.set(impl, setModifier, rowMaterialized);
            Modifier contentModifier = ModifierCompanion.INSTANCE;
            if (timelineMode) {
                impl.startReplaceGroup(1275540136);
                Spacers.spacer(impl, SizeModifiers.width(contentModifier, labelWidth.getIntValue()));
                // dayMargin's slot moves from bits 28–30 to bits 4–6 and the colour's slot from
                // bits 22–24 to bits 7–9 of the divider's flags.
                Dividers.verticalDivider(dayMargin, dirty >> 24 & 0x70 | 6 | dirty >> 15 & 0x380, 0,
                        reportLabelDividerColor, impl, SizeModifiers.fillMaxHeight(contentModifier, 1.0F));
                impl.end(false);
            } else {
                impl.startReplaceGroup(1275829397);
                impl.end(false);
            }
            ComposableLambda3 dateHeader = drawingNode.firstLayer;
            // Moves the dates slot from bits 1–3 to bits 4–6, the datesList slot of
            // drawDateHeaders and drawEventsLayout.
            int datesFlags = dirty << 3 & 0x70;
            // The null modifier is not used; drawDateHeaders substitutes the empty modifier and
            // marks that slot itself.
            drawDateHeaders(null, dates, dateHeader, impl, datesFlags);
            impl.end(true);
            Spacers.spacer(impl, SizeModifiers.height(contentModifier, 8.0F));

            // Body column, scrollable in timeline mode
            Modifier clipped = Clips.clip(SizeModifiers.FILL_MAX_SIZE,
                    Shapes.roundedCorner(10.0F, 10.0F, 0.0F, 0.0F, 12));
            if (timelineMode) {
                impl.startReplaceGroup(401180089);
                // The vertical scroll, overscroll and scrollbar all share scrollState, and the
                // scroll holder remembered above is built from that same state.
                contentModifier = ScrollbarModifiers.scrollbar(OverscrollModifiers.overscroll(
                        ScrollStates.verticalScroll(contentModifier, scrollState, true),
                        RuntimeHelpers.rememberOverscrollEffect(impl), null), scrollState);
                impl.end(false);
            } else {
                impl.startReplaceGroup(401456857);
                impl.end(false);
            }
            // The clip is applied before the scroll modifier, so scrolled content stays inside the
            // rounded body shape.
            Modifier scrollModifier = clipped.then(contentModifier);
            boolean holderChanged = impl.changedInstance(scrollHolder);
            Object sizeCallback = impl.rememberedValue();
            // The size-change callback is rebuilt only when the scroll holder instance changes,
            // and it reports each new body size to that holder.
            if (holderChanged || sizeCallback == empty) {
                sizeCallback = new HolderCallback(scrollHolder, 1);
                impl.updateRememberedValue(sizeCallback);
            }
            Modifier bodyModifier = SizeChangeModifiers.onSizeChanged(scrollModifier, (UnaryFunction) sizeCallback);
            ColumnMeasurePolicy bodyPolicy = ColumnPolicies.columnMeasurePolicy(top, start, impl, 0);
            int bodyKeyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalMap bodyLocalMap = impl.getCurrentCompositionLocalMap();
            Modifier bodyMaterialized = ModifierMaterializer.materialize(impl, bodyModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            Updater.set(impl, setMeasurePolicy, bodyPolicy);
            Updater.set(impl, setCompositionLocals, bodyLocalMap);
            NodeUpdates.setCompositeKeyHash(bodyKeyHash, impl, setCompositeKeyHash, impl);
            Updater.set(impl, setModifier, bodyMaterialized);
            impl.startReplaceGroup(-35798925);

            // Outside timeline mode, a week without any day view events shows the empty content
            boolean showEmptyState = false;
            // In timeline mode the empty content is never shown. Otherwise it is shown when every
            // day-view list is empty, including when the map has no entries at all.
            if (!timelineMode) {
                showEmptyState = true;
                for (Object dayEvents : dayEventsByDate.values()) {
                    if (!((List) dayEvents).isEmpty()) {
                        showEmptyState = false;
                        break;
                    }
                }
            }
            // Opens the empty-state group and its inner group; the three ends below close the
            // inner group, this group and the group opened just before the check.
            if (showEmptyState) {
                impl.startReplaceGroup(-35809652);
                ComposableLambda3 emptyContent = drawingNode.seventhLayer;
                if (emptyContent == null) {
                    impl.startReplaceGroup(-35773538);
                } else {
                    impl.startReplaceGroup(137393347);
                    emptyContent.invoke(impl, Integer.valueOf(0));
                }
                impl.end(false);
                impl.end(false);
                impl.end(false);
            } else {
                impl.startReplaceGroup(-35722201);
                impl.end(false);
                impl.startReplaceGroup(137396326);
                impl.startReplaceGroup(137398203);
                // The loop draws at most one day view. It skips leading empty lists only in
                // timeline mode, and it breaks after the first call.
                Iterator iterator = dayEventsByDate.entrySet().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        impl.end(false);
                        break;
                    }
                    if (((List) ((Map.Entry) iterator.next()).getValue()).isEmpty() && timelineMode) {
                        impl.startReplaceGroup(62365596);
                        impl.end(false);
                        continue;
                    }
                    impl.startReplaceGroup(61709233);
                    // The day view receives the whole map, the first date, dates.size() as
                    // dayWidth, the current label width, and timelineMode as the all-day flag.
                    drawDayView(dayViewModifier, (Date) Lists.first(dates), dayEventsByDate, dates.size(),
                            labelWidth.getIntValue(), dayMargin, reportLabelDividerColor, drawingNode, timelineMode,
                            impl, dirty >> 9 & 0xe | dirty >> 12 & 0x70000 | shifted & 0x380000);
                    impl.end(false);
                    impl.end(false);
                    break;
                }
                impl.end(false);
                // Outside timeline mode this end closes the group opened before the empty-state
                // check; in timeline mode the end after drawEventsLayout does so.
                if (!timelineMode) {
                    impl.end(false);
                } else {
                    boolean densityChanged = impl.changed(density);
                    Object labelWidthUpdater = impl.rememberedValue();
                    if (densityChanged || labelWidthUpdater == empty) {
                        // The block holds density and the label-width state and is passed to
                        // drawEventsLayout as contentBlock; it is rebuilt only when density
                        // changes.
                        labelWidthUpdater = new ComposeLambda2(7, density, labelWidth);
                        impl.updateRememberedValue(labelWidthUpdater);
                    }
                    TwoArgFunction contentBlock = (TwoArgFunction) labelWidthUpdater;
                    // The panel provider wraps the panel map with mode 1 and is rebuilt when
                    // either the map or the drawing node changes identity.
                    boolean providerInvalid = impl.changedInstance(panelEventsByDate) | impl.changedInstance(drawingNode);
                    Object panelProvider = impl.rememberedValue();
                    if (providerInvalid || panelProvider == empty) {
                        panelProvider = new ScopedLambdaConfigurer(panelEventsByDate, drawingNode, 1);
                        impl.updateRememberedValue(panelProvider);
                    }
                    drawEventsLayout(eventsModifier, dates, scrollHolder, drawItemContentCallback, 0.0F, 0.0F,
                            recordsHeight, reportLabelDividerColor, dayMargin, contentBlock, drawingNode,
                            (UnaryFunction) panelProvider, impl,
                            dirty >> 12 & 0xe | datesFlags | 0x200 | dirty >> 6 & 0x1c00 | dirty & 0x380000
                                    | dirty & 0x1c00000 | 0x6000000 | dirty & 0x70000000);
                    impl.end(false);
                }
            }
            impl.end(true);
            impl.end(true);
            // After a full run the restart block receives 1 800 000 ms here; the argument is
            // otherwise never read.
            slotDurationMillis = 1800000L;
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new CalendarReportContent3(dates, modifier, headerModifier, dayViewModifier,
                    eventsModifier, drawItemContentCallback, recordsHeight, reportLabelDividerColor, dayMargin,
                    isMinAgendaMode, showTimeline, slotDurationMillis, createPanelLayout, changed);
        }
    }

    /**
     * Draws the timeline events panel for the given dates through PanelComposables.Panel. It
     * remembers the position of today's date and builds the panel content from density, the dates,
     * the scroll holder, the callbacks and the events provider.
     */
    public static final void drawEventsLayout(Modifier modifier, ArrayList<Date> datesList, ScrollHolder scrollHolder,
            TriArgCallback drawItemContentCallback, float hourHeight, float minEventHeight, long recordsHeight,
            long reportLabelDividerColor, float dayMargin, TwoArgFunction contentBlock, DrawingNode drawingNode,
            UnaryFunction eventsProvider, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1539048080);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? impl.changed(datesList) : impl.changedInstance(datesList)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? impl.changed(scrollHolder) : impl.changedInstance(scrollHolder))
                    ? 256 : 128;
        }
        // 0x36000 marks the hourHeight and minEventHeight slots as fixed, so those slots always
        // match in the skip check.
        int dirtyAll = ((changed & 0xc00) == 0 ? dirty | (impl.changedInstance(drawItemContentCallback) ? 2048 : 1024)
                : dirty) | 0x36000;
        if ((0x180000 & changed) == 0) {
            dirtyAll |= impl.changedLong(recordsHeight) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirtyAll |= impl.changedLong(reportLabelDividerColor) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirtyAll |= impl.changedFloat(1.0F) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirtyAll |= impl.changedFloat(dayMargin) ? 536870912 : 268435456;
        }
        int dirty1 = (impl.changedInstance(contentBlock) ? 4 : 2) | (impl.changedInstance(drawingNode) ? 32 : 16)
                | (impl.changedInstance(eventsProvider) ? 256 : 128);
        // The body runs unless every slot of both masks reads unchanged and bit 0 is clear.
        if (impl.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirty1 & 0x93) != 146)) {
            Density density = (Density) impl.consume(CompositionLocals.LOCAL_DENSITY);
            int datesBits = dirtyAll & 0x70;
            // Today's position is recomputed when the dates slot reads changed, or when bit 0x40
            // is set and an equality check on the list reports a change.
            boolean datesChanged = datesBits == 32 || (dirtyAll & 0x40) != 0 && impl.changed(datesList);
            Object todayInfo = impl.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (datesChanged || todayInfo == empty) {
                // Position of today's date in the list, with a holder for the current-time marker
                Calendar calendar = Calendar.getInstance();
                int size = datesList.size();
                int foundIndex = -1;
                for (int index = 0; index < size; index++) {
                    calendar.setTime(datesList.get(index));
                    if (CalendarExtensionsKt.isToday(calendar)) {
                        foundIndex = index;
                        break;
                    }
                }
                // With no match the pair is (-1, null), so no minute holder exists for the
                // current-time marker.
                if (foundIndex != -1) {
                    todayInfo = new ValuePair(foundIndex, new MinuteOfDayHolder());
                } else {
                    todayInfo = new ValuePair(-1, null);
                }
                impl.updateRememberedValue(todayInfo);
            }
            ValuePair today = (ValuePair) todayInfo;
            int todayIndex = ((Number) today.first).intValue();
            MinuteOfDayHolder minuteHolder = (MinuteOfDayHolder) today.second;
            // `|` is used instead of `||`, so every changed and changedInstance call runs on each
            // pass whatever the earlier results; the content is rebuilt if any check reports a
            // change.
            boolean contentInvalid = (0xe000 & dirtyAll) == 16384 | (0x70000 & dirtyAll) == 131072
                    | impl.changedInstance(drawingNode) | (dirty1 & 0xe) == 4
                    | (0x70000000 & dirtyAll) == 536870912 | (0x1c00000 & dirtyAll) == 8388608
                    | impl.changed(density) | impl.changedInstance(minuteHolder)
                    | (datesBits == 32 || (dirtyAll & 0x40) != 0 && impl.changedInstance(datesList))
                    | impl.changedInt(todayIndex)
                    | ((dirtyAll & 0x380) == 256 || (dirtyAll & 0x200) != 0 && impl.changedInstance(scrollHolder))
                    | (dirtyAll & 0x1c00) == 2048 | (0xe000000 & dirtyAll) == 67108864
                    | (0x380000 & dirtyAll) == 1048576 | (dirty1 & 0x380) == 256;
            Object content = impl.rememberedValue();
            if (contentInvalid || content == empty) {
                // The panel content always uses 60 as the hour height and 22 as the minimum event
                // height, whatever was passed in.
                EventsPanelContent panelContent = new EventsPanelContent(density, 60.0F, 22.0F, minuteHolder,
                        drawingNode, contentBlock, dayMargin, reportLabelDividerColor, datesList, todayIndex,
                        scrollHolder, drawItemContentCallback, recordsHeight, eventsProvider);
                impl.updateRememberedValue(panelContent);
                content = panelContent;
            }
            PanelComposables.Panel(modifier, (TwoArgFunction) content, impl, dirtyAll & 0xe, 0);
            // hourHeight and minEventHeight are never read; these assignments hand the same
            // constants to the restart block.
            minEventHeight = 22.0F;
            hourHeight = 60.0F;
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new EventsLayoutContent(modifier, datesList, scrollHolder, drawItemContentCallback,
                    hourHeight, minEventHeight, recordsHeight, reportLabelDividerColor, dayMargin, contentBlock,
                    drawingNode, eventsProvider, changed);
        }
    }

    /**
     * Draws one header cell per date in a full-width row, and each cell gets weight 1 so the cells
     * share the width equally: seven dates give each cell a seventh.
     */
    public static final void drawDateHeaders(Modifier modifier, ArrayList<Date> datesList,
            ComposableFunction4 headerContent, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(825367655);
        // The modifier slot is always marked, since the passed modifier is replaced by the empty
        // modifier below.
        int dirty = changed | 6;
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? impl.changed(datesList) : impl.changedInstance(datesList)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changedInstance(headerContent) ? 256 : 128;
        }
        if (impl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            modifier = ModifierCompanion.INSTANCE;
            Modifier rowModifier = SizeModifiers.wrapContentSize(SizeModifiers.fillMaxWidth(modifier, 1.0F), null, 3);
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, Alignments.TOP, impl, 0);
            int keyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(impl, rowModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                impl.useNode();
            }
            Updater.set(impl, NodeSetters.SET_MEASURE_POLICY, rowPolicy);
            Updater.set(impl, NodeSetters.SET_COMPOSITION_LOCALS, localMap);
            Integer keyHashValue = keyHash;
            Updater.set(impl, NodeSetters.SET_COMPOSITE_KEY_HASH, keyHashValue);
            Updater.applyPending(impl);
            Updater.set(impl, NodeSetters.SET_MODIFIER, rowMaterialized);
            impl.startReplaceGroup(1629929822);
            for (Date date : datesList) {
                // A null headerContent still opens and closes one empty group per date, so nothing
                // is drawn.
                if (headerContent == null) {
                    impl.startReplaceGroup(-1011737251);
                } else {
                    impl.startReplaceGroup(1629931300);
                    headerContent.invoke(new WeightElement(1.0F, true), date, impl, dirty & 0x380);
                }
                impl.end(false);
            }
            impl.end(false);
            impl.end(true);
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DateHeadersContent(modifier, datesList, headerContent, changed, 15);
        }
    }

    /**
     * Lays out count equal-weight cells side by side in a row, each filling the row's height.
     * content receives a cell's index, and vertical dividers are drawn between cells when
     * dividerWidth is positive.
     */
    public static final void drawDividedColumn(Modifier modifier, float dividerWidth, long dividerColor, int count,
            ComposableLambda3 content, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1917948858);
        int dirty = changed | (impl.changedFloat(dividerWidth) ? 32 : 16) | (impl.changedLong(dividerColor) ? 256 : 128)
                | (impl.changedInt(count) ? 2048 : 1024);
        // The modifier and content slots are never computed here, so for those two the skip check
        // depends only on the caller's changed bits.
        if (impl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, Alignments.TOP, impl, 0);
            int keyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(impl, modifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                impl.useNode();
            }
            Updater.set(impl, NodeSetters.SET_MEASURE_POLICY, rowPolicy);
            Updater.set(impl, NodeSetters.SET_COMPOSITION_LOCALS, localMap);
            Integer keyHashValue = keyHash;
            Updater.set(impl, NodeSetters.SET_COMPOSITE_KEY_HASH, keyHashValue);
            Updater.applyPending(impl);
            Updater.set(impl, NodeSetters.SET_MODIFIER, rowMaterialized);
            impl.startReplaceGroup(-889598780);
            // Example: count 3 gives cell, divider, cell, divider, cell; count 0 leaves the row
            // empty.
            for (int index = 0; index < count; index++) {
                content.invoke(SizeModifiers.fillMaxHeight(new WeightElement(1.0F, true), 1.0F), index, impl, 384);
                // Divider between cells, not after the last one
                if (dividerWidth > 0.0F && index < count - 1) {
                    impl.startReplaceGroup(-1807517501);
                    // The width and colour slots already sit at bits 4–9, so they pass through
                    // without shifting.
                    Dividers.verticalDivider(dividerWidth, dirty & 0x3f0, 1, dividerColor, impl, null);
                    impl.end(false);
                } else {
                    impl.startReplaceGroup(-1807366624);
                    impl.end(false);
                }
            }
            impl.end(false);
            impl.end(true);
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new CalendarReportAction2(modifier, dividerWidth, dividerColor, count, content, changed);
        }
    }
}
