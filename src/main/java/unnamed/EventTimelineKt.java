/*
 * Draws a day's events as an hour grid in two Compose variants, EventTimeline at 50 units per hour
 * and DayTimeline at 60 inside a column tied to a scroll state. Both take the events from
 * chg.B(events, day) and keep a drag start and end in two holders that start at -1. They pass
 * those holders, with onCreateRequest, to a GestureEventHandler on a 24-hour strip. While both
 * holders are non-negative, a tinted overlay marks the range. Each event becomes a block at
 * startHour times the hour height, clickable through a SliderRangeAction over onEditRequest and
 * the same holders.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class EventTimelineKt {

    public static final int DefaultIndex = 0;

    /**
     * Colors the chg.j call in every hour row of EventTimeline.
     */
    public static final long EventBarColor = am7.e(4293257195L);

    /**
     * Colors both the current-time text and the 2-high line after it in DayTimeline.
     */
    public static final long TimeLabelColor = am7.e(4282595530L);

    public static final long OutlineColor = am7.e(4281086009L);

    /**
     * Stores the value boxed as a Float in the given holder; setEndValue, updateStartValue and
     * updateEndValue do exactly the same and differ only in name.
     */
    public static final void setStartValue(
            rsa state,
            float value) {
        state.setValue(Float.valueOf(value));
    }

    public static final void setEndValue(
            rsa state,
            float value) {
        state.setValue(Float.valueOf(value));
    }

    /**
     * Reads the holder through Number, so any boxed numeric value converts; the timelines treat a
     * negative result, such as the initial -1, as no selection.
     */
    public static final float getStartValue(rsa state) {
        return ((Number) state.getValue()).floatValue();
    }

    public static final void updateStartValue(rsa state, float value) {
        state.setValue(Float.valueOf(value));
    }

    public static final float getEndValue(rsa state) {
        return ((Number) state.getValue()).floatValue();
    }

    public static final void updateEndValue(rsa state, float value) {
        state.setValue(Float.valueOf(value));
    }

    /**
     * Works in quarter-hour steps: the hour times 4 goes through k4a.R to an int, ip3.s receives
     * it with bounds 0 and 96 (96 steps are 24 hours), and dividing by 4 gives hours again; 9.3
     * enters as 37.2 steps.
     */
    public static final float roundToQuarterHour(float $this$roundToQuarterHour) {
        int scaled = k4a.R($this$roundToQuarterHour * 4.0f);
        return ip3.s(scaled, 0, 96) / 4.0f;
    }

    public static final String formatHourAmPm(float $this$formatHourAmPm) {
        int h = (int) $this$formatHourAmPm;
        // The modulo makes 24.0, the top of the quarter-hour range, print like 0.0 as 12 AM.
        int h24 = h % 24;
        int m = k4a.R(($this$formatHourAmPm - h) * 60.0f);
        String ampm = h24 < 12 ? "AM" : "PM";
        // Hour 0 shows as 12, hours 13–23 drop by 12 and 12 stays 12, so 12.0 gives "12 PM" and
        // 0.0 gives "12 AM".
        int h12 = h24 == 0 ? 12 : h24 > 12 ? h24 - 12 : h24;
        // Whole hours leave out minutes ("9 AM"); 13.5 has minutes 30 and becomes "1:", then
        // a7f.g0(2, "30"), then " PM".
        return m == 0
                ? h12 + " " + ampm
                : h12 + ":" + a7f.g0(2, String.valueOf(m)) + " " + ampm;
    }

    /**
     * Everything sits in one container anchored with topStart. First comes a column of 25 hour
     * rows. After it, in the same container, come the 1200-high gesture strip, the optional
     * overlay and one block per event, so blocks placed at hours × 50 line up with the rows.
     */
    public static final void EventTimeline(
            final CalendarDate day,
            final List events,
            final long categoryColor,
            final a27 onCreateRequest,
            final a27 onEditRequest,
            gk3 $composer,
            final int $changed
    ) {
        g23 shape = kmi.c;
        uj3 setModifier = a54.e;
        uj3 setCompositeKeyHash = a54.h;
        uj3 setLocalMap = a54.f;
        uj3 setMeasurePolicy = a54.g;
        // -1 marks that no drag selection is in progress
        Float unsetDragValue = -1.0F;
        cl1 topStart = s44.a_2;
        // day and events go through getClass() first, so a null for either fails here before any
        // composition work.
        day.getClass();
        events.getClass();

        a67 $composer2 = (a67) $composer;
        $composer2.a0(-231141095);
        int $dirty;
        // Each parameter owns a two-bit field of $dirty. Where that field of $changed is zero, a
        // $composer2 call on the argument picks the higher value (4, 32, 256, 2048, 16384, 131072)
        // or the lower one (2, 16, 128, 1024, 8192, 65536); otherwise $changed is kept as is.
        if (($changed & 6) == 0) {
            $dirty = ($composer2.h(day) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            // Bit 0x40 of $changed decides whether events goes to $composer2.f or $composer2.h.
            $dirty |= ((($changed & 0x40) == 0) ? $composer2.f(events) : $composer2.h(events)) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.e(categoryColor) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            // This field is filled from the constant 50.0F, the hour height, rather than from an
            // argument.
            $dirty |= $composer2.c(50.0F) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer2.h(onCreateRequest) ? 16384 : 8192;
        }
        if (($changed & 0x30000) == 0) {
            $dirty |= $composer2.h(onEditRequest) ? 131072 : 65536;
        }
        // 0x12493 keeps value 1 plus the lower bit of all six fields. The result equals 74898 (2 +
        // 16 + 128 + 1024 + 8192 + 65536) only when every field has its lower value and value 1 is
        // clear. That test goes to $composer2.P with $dirty & 1; when P returns false, only
        // $composer2.S runs before the tail below.
        if ($composer2.P($dirty & 1, ($dirty & 0x12493) != 74898)) {

            // Only the entries of displayEvents, read as PositionedEvent, are drawn and compared
            // for overlaps below; the raw events list is not read again.
            ArrayList displayEvents = chg.B(events, day);
            // pxPerHour is 50.0F converted through the object read from pl3.h; only
            // GestureEventHandler gets it, while every offset and size below uses the raw 50.
            float pxPerHour = ((iu4) $composer2.j(pl3.h)).r0(50.0F);

            // Each of the two holders is made with xae.r(-1) only when $composer2.M() returns
            // fk3.a, and is reused as returned otherwise; the start holder is read first, the end
            // holder second.
            Object it$iv = $composer2.M();
            d54 empty = fk3.a;
            if (it$iv == empty) {
                it$iv = xae.r(unsetDragValue);
                $composer2.i0(it$iv);
            }
            rsa dragStart$delegate = (rsa) it$iv;

            Object it$iv2 = $composer2.M();
            if (it$iv2 == empty) {
                it$iv2 = xae.r(unsetDragValue);
                $composer2.i0(it$iv2);
            }
            rsa dragEnd$delegate = (rsa) it$iv2;

            e5a measurePolicy1 = os1.d(topStart, false);
            int compositeKeyHash = Long.hashCode($composer2.T);
            w4c compositionContext = $composer2.l();

            rga modifier1 = rga.a;
            uga modifier2 = vvc.r0($composer2, modifier1);

            $composer2.c0();
            final s98 factory$iv$iv14 = v49.T;
            if ($composer2.S) {
                $composer2.k(factory$iv$iv14);
            } else {
                $composer2.l0();
            }

            jyd.r($composer2, setMeasurePolicy, measurePolicy1);
            jyd.r($composer2, setLocalMap, compositionContext);
            yp2.w(compositeKeyHash, $composer2, setCompositeKeyHash, $composer2);
            jyd.r($composer2, setModifier, modifier2);

            ka3 columnMeasureBlocks1 = ja3.a(sx0.c, s44.m, $composer2, 0);
            int compositeKeyHash2 = Long.hashCode($composer2.T);
            w4c compositionContext2 = $composer2.l();
            uga modifier3 = vvc.r0($composer2, modifier1);

            $composer2.c0();
            if ($composer2.S) {
                $composer2.k(factory$iv$iv14);
            } else {
                $composer2.l0();
            }

            jyd.r($composer2, setMeasurePolicy, columnMeasureBlocks1);
            jyd.r($composer2, setLocalMap, compositionContext2);
            yp2.w(compositeKeyHash2, $composer2, setCompositeKeyHash, $composer2);
            jyd.r($composer2, setModifier, modifier3);

            $composer2.Y(1962693611);
            int h = 0;
            // Row h for h 0–23 gets eqe.e with 50 on top of full width, so row h begins at h × 50
            // (row 9 at 450); row 24 gets only full width. Each row draws chg.j with 0.5 and
            // EventBarColor.
            while (h < 25) {
                uga rowModifier3 = eqe.d(modifier1, 1.0f).d(h < 24 ? eqe.e(modifier1, 50.0f) : modifier1);

                e5a k$iv2 = os1.d(topStart, false);
                int compositeKeyHash3 = Long.hashCode($composer2.T);
                w4c compositionContext3 = $composer2.l();
                final uga materialize2 = vvc.r0($composer2, rowModifier3);

                $composer2.c0();
                if ($composer2.S) {
                    $composer2.k(factory$iv$iv14);
                } else {
                    $composer2.l0();
                }

                jyd.r($composer2, setMeasurePolicy, k$iv2);
                jyd.r($composer2, setLocalMap, compositionContext3);
                yp2.w(compositeKeyHash3, $composer2, setCompositeKeyHash, $composer2);
                jyd.r($composer2, setModifier, materialize2);

                chg.j(0.5f, 432, 1, EventBarColor, $composer2, null);
                $composer2.p(true);

                h++;
            }
            $composer2.p(false);
            $composer2.p(true);

            // 1200 is 24 × 50, so the strip matches the combined height of the 24 sized rows.
            uga timelinemod = eqe.e(
                    eqe.d(modifier1, 1.0f),
                    1200.0f
            );
            // 0xe000 covers the onCreateRequest field, which holds 16384 only when that argument
            // tested as changed. The handler is rebuilt then, when $composer2.c(pxPerHour) is
            // true, or when nothing is stored yet.
            boolean changed$iv$iv = (($dirty & 0xe000) == 16384)
                    | $composer2.c(pxPerHour);

            Object it$iv3 = $composer2.M();
            if ((changed$iv$iv) || (it$iv3 == empty)) {
                // The last argument is 0 here and 1 in DayTimeline.
                it$iv3 = new GestureEventHandler(
                        pxPerHour, dragStart$delegate, dragEnd$delegate, onCreateRequest, 0
                );
                $composer2.i0(it$iv3);
            }
            PointerInputEventHandler modifierObserverEffect$0 = (PointerInputEventHandler) it$iv3;

            uga timelineWithGestures = mgf.a(
                    timelinemod, vlg.a, modifierObserverEffect$0
            );

            os1.a(timelineWithGestures, $composer2, 0);

            float start = getStartValue(dragStart$delegate);
            float end = getEndValue(dragEnd$delegate);
            // A value of -1 in either holder, the starting state, skips the overlay.
            if ((start >= 0.0f) && (end >= 0.0f)) {
                $composer2.Y(-1260058425);
                // lo and hi put the two ends in order, so dragging upward gives the same overlay
                // as dragging down. A span under a quarter hour is widened: 9.0 to 9.1 becomes 9.0
                // to 9.25, top 450 and height 12.5.
                float lo = Math.min(getStartValue(dragStart$delegate), getEndValue(dragEnd$delegate));
                float hi = Math.max(getStartValue(dragStart$delegate), getEndValue(dragEnd$delegate));
                float safeHi = (hi - lo < 0.25f) ? lo + 0.25f : hi;
                float rangeTopDp = lo * 50.0f;
                float rangeHeightDp = ((safeHi - lo) * 50.0f);

                uga rangeOffset = q7a.T(ug8.T(modifier1, 0.0f, rangeTopDp, 1), 1.0f, 0.0f, 2);
                uga rangeOverlay = eqe.e(eqe.d(rangeOffset, 1.0f), rangeHeightDp);

                uga rangeClipped = uf2.h(rangeOverlay, ard.b(4.0f));
                long surfaceColor$iv = b93.b(categoryColor, 0.18f);
                uga materialize3 = am7.s(rangeClipped, surfaceColor$iv, shape);

                os1.a(materialize3, $composer2, 0);
                $composer2.p(false);
            } else {
                $composer2.Y(-1259416477);
                $composer2.p(false);
            }

            $composer2.Y(1067755239);
            for (Object obj : displayEvents) {
                PositionedEvent event = (PositionedEvent) obj;

                // Blocks shorter than half an hour still get height 25 (0.5 × 50). An event from
                // 10.0 to 10.25 sits at top 500 with height 25; one from 10.0 to 12.0 sits at 500
                // with height 100.
                float blockTopDp2 = event.startHour * 50.0f;
                float blockHeightDp2 = (event.endHour - event.startHour < 0.5f)
                        ? 0.5f * 50.0f
                        : ((event.endHour - event.startHour) * 50.0f);

                // The resolved color, from the category color and the event's colorKey, tints both
                // the block background and its text.
                long eventColor2 = CalendarMonth.resolveEventColor(categoryColor, event.colorKey);

                uga blockOffset = q7a.T(ug8.T(modifier1, 0.0f, blockTopDp2, 1), 2.0f, 0.0f, 2);
                uga blockClipped = uf2.h(
                        eqe.e(eqe.d(blockOffset, 1.0f), blockHeightDp2),
                        ard.b(4.0f)
                );

                long surfaceColor$iv2 = b93.b(eventColor2, 0.15f);
                uga blockBackground = am7.s(blockClipped, surfaceColor$iv2, shape);

                // 0x70000 is the onEditRequest field and 131072 its changed value. The stored
                // SliderRangeAction gets onEditRequest and both drag holders, with 1 as last
                // argument here and 0 in DayTimeline; none of the event's own fields are passed to
                // it.
                boolean value$iv = (($dirty & 0x70000) == 131072);
                Object it$iv4 = $composer2.M();
                if ((value$iv) || (it$iv4 == empty)) {
                    it$iv4 = new SliderRangeAction(
                            onEditRequest, dragStart$delegate, dragEnd$delegate, 1
                    );
                    $composer2.i0(it$iv4);
                }
                a27 modifierObserverEffect$02 = (a27) it$iv4;

                uga blockClickable = dug.p(
                        15, modifierObserverEffect$02, blockBackground, null, false
                );
                uga materialize4 = q7a.R(blockClickable, 4.0f);

                e5a measure = os1.d(topStart, false);
                int keyHashCode3 = Long.hashCode($composer2.T);
                w4c localMap3 = $composer2.l();
                uga localState3 = vvc.r0($composer2, materialize4);

                $composer2.c0();
                if ($composer2.S) {
                    $composer2.k(factory$iv$iv14);
                } else {
                    $composer2.l0();
                }

                jyd.r($composer2, setMeasurePolicy, measure);
                jyd.r($composer2, setLocalMap, localMap3);
                yp2.w(keyHashCode3, $composer2, setCompositeKeyHash, $composer2);
                jyd.r($composer2, setModifier, localState3);

                // number of events overlapping this one, itself included
                int overlapCount;
                if (displayEvents.isEmpty()) {
                    overlapCount = 0;
                } else {
                    overlapCount = 0;
                    for (Object other : displayEvents) {
                        PositionedEvent otherEvent = (PositionedEvent) other;
                        // Overlap needs each event to start before the other ends, so events that
                        // only touch do not count. With 9–11, 10–12, 10.5–13 and 11–12, the 9–11
                        // event counts three (itself and the next two) and 11–12 is left out. The
                        // throw branch is reached only if the increment makes overlapCount
                        // negative.
                        if (otherEvent.startHour < event.endHour && otherEvent.endHour > event.startHour
                                && ++overlapCount < 0) {
                            tg8.O();
                            throw null;
                        }
                    }
                }
                // More than two (itself plus at least two others) shows the count in the event's
                // color, so the 9–11 event above reads "3 Events"; two or fewer shows event.title.
                if (overlapCount > 2) {
                    $composer2.Y(2132871352);
                    puf.b(overlapCount + " Events", null, eventColor2, cbe.l(10), zr6.i, null, 0L, null, null, 0L, 2,
                            false, 2, 0, null, null, $composer2, 1597440, 24960, 241578);
                    $composer2.p(false);
                } else {
                    $composer2.Y(2133233866);
                    puf.b(event.title, null, eventColor2, cbe.l(10), zr6.i, null, 0L, null, null, 0L, 2, false, 3,
                            0, null, null, $composer2, 1597440, 24960, 241578);
                    $composer2.p(false);
                }
                $composer2.p(true);
            }
            $composer2.p(false);
            $composer2.p(true);
        } else {
            $composer2.S();
        }

        f2d skip = $composer2.s();
        if (skip != null) {
            // The DataSourceUiLambda keeps every argument and the original $changed, not $dirty,
            // with 0 as last value. It is stored in field d of the object from $composer2.s() when
            // that is not null.
            skip.d = new DataSourceUiLambda(day, events, categoryColor, onCreateRequest, onEditRequest, $changed, 0);
        }
    }

    /**
     * Unlike EventTimeline, the caller's modifier3 goes on an outer column, which holds the
     * hour-grid container and then a 30-high element. Inside the container come, in order, a
     * column of 25 hour rows, the 1440-high gesture strip, the overlay with a time-range label and
     * the event blocks. A current-time row follows only when day equals anchorDay.
     */
    public static final void DayTimeline(
            final CalendarDate day,
            final CalendarDate anchorDay,
            final List events,
            final long categoryColor,
            final float currentHour,
            final a27 onCreateRequest,
            final a27 onEditRequest,
            final uga modifier3,
            gk3 $composer,
            final int $changed
    ) {
        g23 shape = kmi.c;
        uj3 setModifier = a54.e;
        uj3 setCompositeKeyHash = a54.h;
        uj3 setLocalMap = a54.f;
        uj3 setMeasurePolicy = a54.g;
        // -1 marks that no drag selection is in progress
        Float unsetDragValue = -1.0F;
        cl1 topStart = s44.a_2;
        // Only anchorDay and events get the getClass() null check here; day is used by chg.B and
        // the equals call further down.
        anchorDay.getClass();
        events.getClass();

        a67 $composer2 = (a67) $composer;
        $composer2.a0(-1822028983);
        // lambdaChanged, 6, is the value each hour-row lambda receives, whether through xw3.w or a
        // direct invoke.
        Integer lambdaChanged = 6;
        // Here each of the seven argument fields is ORed in regardless of $changed. A $composer2
        // call on that argument picks the higher value (4, 32, 256, 2048, 16384, 131072, 1048576)
        // or the lower one (2, 16, 128, 1024, 8192, 65536, 524288).
        int $dirty = $changed
                | ($composer2.h(day) ? 4 : 2)
                | ($composer2.h(anchorDay) ? 32 : 16)
                | ($composer2.f(events) ? 256 : 128)
                | ($composer2.e(categoryColor) ? 2048 : 1024)
                | ($composer2.c(currentHour) ? 16384 : 8192)
                | ($composer2.h(onCreateRequest) ? 131072 : 65536)
                | ($composer2.h(onEditRequest) ? 1048576 : 524288);
        // 0x492493 adds 4194304 to the seven lower values and value 1. The total 4793490 means all
        // eight fields are low with value 1 clear, and the 4194304 field can only come from
        // $changed.
        if ($composer2.P($dirty & 1, ($dirty & 0x492493) != 4793490)) {

            ArrayList displayEvents = chg.B(events, day);
            d3e scrollState = x2e.p($composer2);
            // Converted like EventTimeline's, but from 60, matching the 60-per-hour layout used
            // below.
            float pxPerHour = ((iu4) $composer2.j(pl3.h)).r0(60.0F);

            Object it$iv = $composer2.M();
            d54 empty = fk3.a;
            if (it$iv == empty) {
                it$iv = xae.r(unsetDragValue);
                $composer2.i0(it$iv);
            }
            rsa dragStart$delegate = (rsa) it$iv;

            Object it$iv2 = $composer2.M();
            if (it$iv2 == empty) {
                it$iv2 = xae.r(unsetDragValue);
                $composer2.i0(it$iv2);
            }
            rsa dragEnd$delegate = (rsa) it$iv2;

            // modifier3 goes only into this outer column, combined by x2e.q with scrollState;
            // every inner container starts from rga.a.
            uga modifier$iv = x2e.q(modifier3, scrollState, true);
            al1 alignStart = s44.m;
            ox0 arrangementTop = sx0.c;
            ka3 k$iv = ja3.a(arrangementTop, alignStart, $composer2, 0);
            int compositeKeyHash = Long.hashCode($composer2.T);
            w4c compositionContext$iv = $composer2.l();
            uga materialize = vvc.r0($composer2, modifier$iv);

            $composer2.c0();
            final s98 factory$iv$iv2 = v49.T;
            if ($composer2.S) {
                $composer2.k(factory$iv$iv2);
            } else {
                $composer2.l0();
            }

            jyd.r($composer2, setMeasurePolicy, k$iv);
            jyd.r($composer2, setLocalMap, compositionContext$iv);
            yp2.w(compositeKeyHash, $composer2, setCompositeKeyHash, $composer2);
            jyd.r($composer2, setModifier, materialize);

            rga modifierCompanion = rga.a;
            uga timelineBoxModifier = xw3.g(modifierCompanion, 30.0f, $composer2, modifierCompanion, 1.0f);

            e5a k$iv2 = os1.d(topStart, false);
            int compositeKeyHash2 = Long.hashCode($composer2.T);
            w4c compositionContext$iv2 = $composer2.l();
            uga modifier$iv2 = vvc.r0($composer2, timelineBoxModifier);

            $composer2.c0();
            if ($composer2.S) {
                $composer2.k(factory$iv$iv2);
            } else {
                $composer2.l0();
            }

            jyd.r($composer2, setMeasurePolicy, k$iv2);
            jyd.r($composer2, setLocalMap, compositionContext$iv2);
            yp2.w(compositeKeyHash2, $composer2, setCompositeKeyHash, $composer2);
            jyd.r($composer2, setModifier, modifier$iv2);

            uga axisWidth = eqe.d(modifierCompanion, 1.0f);
            ka3 k$iv3 = ja3.a(arrangementTop, alignStart, $composer2, 0);
            int compositeKeyHash3 = Long.hashCode($composer2.T);
            w4c compositionContext$iv3 = $composer2.l();
            uga modifier$iv3 = vvc.r0($composer2, axisWidth);

            $composer2.c0();
            if ($composer2.S) {
                $composer2.k(factory$iv$iv2);
            } else {
                $composer2.l0();
            }

            jyd.r($composer2, setMeasurePolicy, k$iv3);
            jyd.r($composer2, setLocalMap, compositionContext$iv3);
            yp2.w(compositeKeyHash3, $composer2, setCompositeKeyHash, $composer2);
            jyd.r($composer2, setModifier, modifier$iv3);

            $composer2.Y(-579356761);
            int $i$iv = 0;
            while ($i$iv < 25) {

                // One lambda per hour is made by gii.J from an ElevationRow built with the hour
                // index, 1 and 0.
                lh3 composableLambda2 = gii.J(
                        540173075,
                        new ElevationRow($i$iv, 1, (byte) 0),
                        $composer2
                );

                // Hours 0–23 sit in rows of height 60, so hour i starts at i × 60 (hour 9 at 540);
                // hour 24's lambda is invoked with no sized row, after the 1440 of the 24 rows.
                if ($i$iv < 24) {
                    $composer2.Y(-779009801);
                    uga rowModifier3 = eqe.e(
                            eqe.d(modifierCompanion, 1.0f),
                            60.0f
                    );

                    e5a k$iv4 = os1.d(topStart, false);
                    int hashCode$debug3 = Long.hashCode($composer2.T);
                    w4c compositionContext3 = $composer2.l();
                    final uga modifier$iv4 = vvc.r0($composer2, rowModifier3);

                    $composer2.c0();
                    if ($composer2.S) {
                        $composer2.k(factory$iv$iv2);
                    } else {
                        $composer2.l0();
                    }

                    jyd.r($composer2, setMeasurePolicy, k$iv4);
                    jyd.r($composer2, setLocalMap, compositionContext3);
                    yp2.w(hashCode$debug3, $composer2, setCompositeKeyHash, $composer2);
                    jyd.r($composer2, setModifier, modifier$iv4);

                    xw3.w(composableLambda2, $composer2, lambdaChanged, true, false);
                } else {
                    $composer2.Y(-778890730);
                    composableLambda2.invoke($composer2, lambdaChanged);
                    $composer2.p(false);
                }

                $i$iv++;
            }
            $composer2.p(false);
            $composer2.p(true);

            // The strip is shifted by 50 through ug8.T and given 50 in q7a.V, the same horizontal
            // 50 the overlay and blocks get from ug8.S.
            uga rowlizationState = q7a.V(
                    ug8.T(modifierCompanion, 50.0f, 0.0f, 2),
                    0.0f, 0.0f, 50.0f, 0.0f, 11
            );

            // 24 × 60 = 1440, the combined height of the 24 sized rows.
            uga axismod = eqe.e(
                    eqe.d(rowlizationState, 1.0f),
                    24.0f * 60.0f
            );

            // 458752 is 0x70000, the onCreateRequest field here. Its changed value 131072, a true
            // $composer2.c(pxPerHour) or an empty slot rebuilds the handler, which is built with 1
            // as its last argument.
            int changedTimelineHeight = $dirty & 458752;
            boolean changed$iv$iv = $composer2.c(pxPerHour) | (changedTimelineHeight == 131072);
            Object rememberedHandler = $composer2.M();
            if ((changed$iv$iv) || (rememberedHandler == empty)) {
                rememberedHandler = new GestureEventHandler(pxPerHour, dragStart$delegate, dragEnd$delegate, onCreateRequest, 1);
                $composer2.i0(rememberedHandler);
            }
            PointerInputEventHandler modifierObserverEffect$0 = (PointerInputEventHandler) rememberedHandler;

            uga timelineWithGestures = mgf.a(
                    axismod, vlg.a, modifierObserverEffect$0
            );

            os1.a(timelineWithGestures, $composer2, 0);

            if ((getStartValue(dragStart$delegate) >= 0.0f) && (getEndValue(dragEnd$delegate) >= 0.0f)) {
                $composer2.Y(1914013813);
                float lo = Math.min(getStartValue(dragStart$delegate), getEndValue(dragEnd$delegate));
                float hi = Math.max(getStartValue(dragStart$delegate), getEndValue(dragEnd$delegate));
                // Same ordering and quarter-hour minimum as EventTimeline at 60 per hour: a drag
                // from 14.0 up to 13.5 gives lo 13.5, top 810 and height 30.
                float safeHi = (hi - lo < 0.25f) ? lo + 0.25f : hi;
                float rangeTopDp = lo * 60.0f;
                float rangeHeightDp = ((safeHi - lo) * 60.0f);

                uga rangeOffset = ug8.S(modifierCompanion, 50.0f, rangeTopDp);
                uga rangeBase = eqe.d(q7a.V(rangeOffset, 2.0f, 0.0f, 54.0f, 0.0f, 10), 1.0f);
                uga rangeOverlay = eqe.e(rangeBase, rangeHeightDp);

                uga rangeClipped = uf2.h(rangeOverlay, ard.b(6.0f));
                long surfaceColor$iv = b93.b(categoryColor, 0.18f);
                uga materialize2 = am7.s(rangeClipped, surfaceColor$iv, shape);

                uga materialize3 = q7a.S(materialize2, 8.0f, 4.0f);

                e5a k$iv4 = os1.d(topStart, false);
                int hashCode$debug4 = Long.hashCode($composer2.T);
                w4c compositionContext4 = $composer2.l();
                uga localState4 = vvc.r0($composer2, materialize3);

                $composer2.c0();
                if ($composer2.S) {
                    $composer2.k(factory$iv$iv2);
                } else {
                    $composer2.l0();
                }

                jyd.r($composer2, setMeasurePolicy, k$iv4);
                jyd.r($composer2, setLocalMap, compositionContext4);
                yp2.w(hashCode$debug4, $composer2, setCompositeKeyHash, $composer2);
                jyd.r($composer2, setModifier, localState4);

                // The label uses safeHi, so a widened selection shows its widened end. The
                // 13.5–14.0 range reads the text from formatHourAmPm(13.5), then " – ", then "2
                // PM".
                puf.b(yp2.r(formatHourAmPm(lo), " – ", formatHourAmPm(safeHi)), null, categoryColor, cbe.l(11),
                        zr6.j, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2,
                        $dirty >> 3 & 0x380 | 0x186000, 0, 262058);
                $composer2.p(true);
                $composer2.p(false);
            } else {
                $composer2.Y(1915090133);
                $composer2.p(false);
            }

            $composer2.Y(61779911);
            for (Object obj : displayEvents) {
                PositionedEvent event = (PositionedEvent) obj;

                float blockTopDp = event.startHour * 60.0f;
                // endHour is capped at 24, so a block cannot run past the 1440 strip: 22.0 to 26.0
                // gets top 1320 and height 120, while 8.0 to 8.2 still gets the 30 minimum (0.5 ×
                // 60).
                float blockEnd = event.endHour > 24.0f ? 24.0f : event.endHour;
                float blockHeightDp = (blockEnd - event.startHour < 0.5f)
                        ? 0.5f * 60.0f
                        : (blockEnd - event.startHour) * 60.0f;

                long eventColor2 = CalendarMonth.resolveEventColor(categoryColor, event.colorKey);

                uga blockOffset = ug8.S(modifierCompanion, 50.0f, blockTopDp);
                uga blockBase = eqe.d(q7a.V(blockOffset, 4.0f, 0.0f, 58.0f, 0.0f, 10), 1.0f);
                uga blockSized = eqe.e(blockBase, blockHeightDp);
                uga blockBackground = am7.s(uf2.h(blockSized, ard.b(6.0f)), b93.b(eventColor2, 0.15f), shape);

                // 0x380000 is the onEditRequest field and 1048576 its changed value; the
                // SliderRangeAction here ends in 0 where EventTimeline passes 1.
                boolean value$iv = ($dirty & 0x380000) == 1048576;
                Object it$iv4 = $composer2.M();
                if ((value$iv) || (it$iv4 == empty)) {
                    it$iv4 = new SliderRangeAction(
                            onEditRequest, dragStart$delegate, dragEnd$delegate, 0
                    );
                    $composer2.i0(it$iv4);
                }
                a27 modifierObserverEffect$02 = (a27) it$iv4;

                uga blockClickable = dug.p(
                        15, modifierObserverEffect$02, blockBackground, null, false
                );
                uga materialize5 = q7a.S(blockClickable, 8.0f, 4.0f);

                e5a measure = os1.d(topStart, false);
                int keyHashCode5 = Long.hashCode($composer2.T);
                w4c localMap5 = $composer2.l();
                uga localState5 = vvc.r0($composer2, materialize5);

                $composer2.c0();
                if ($composer2.S) {
                    $composer2.k(factory$iv$iv2);
                } else {
                    $composer2.l0();
                }

                jyd.r($composer2, setMeasurePolicy, measure);
                jyd.r($composer2, setLocalMap, localMap5);
                yp2.w(keyHashCode5, $composer2, setCompositeKeyHash, $composer2);
                jyd.r($composer2, setModifier, localState5);

                // Event text here uses size 12 and always shows event.title; this variant computes
                // no overlap count.
                puf.b(event.title, null, eventColor2, cbe.l(12), zr6.c, null, 0L, null, null, 0L, 2, false, 3, 0,
                        null, null, $composer2, 1597440, 24960, 241578);
                $composer2.p(true);
            }
            $composer2.p(false);

            // The time row is offset down by currentHour × 60, so 9.5 places it at 570, halfway
            // through the hour-9 row.
            if (day.equals(anchorDay)) {
                $composer2.Y(1916559285);
                uga timeLabel = eqe.d(
                        ug8.T(modifierCompanion, 0.0f, currentHour * 60.0f, 1),
                        1.0f
                );

                srd rowMeasureBlocks = rrd.a(
                        sx0.a, s44.j, $composer2, 0
                );
                int hashCode$debug = Long.hashCode($composer2.T);
                w4c compositionContext$debug = $composer2.l();
                uga modifier$materialized = vvc.r0($composer2, timeLabel);

                $composer2.c0();
                if ($composer2.S) {
                    $composer2.k(factory$iv$iv2);
                } else {
                    $composer2.l0();
                }

                jyd.r($composer2, setMeasurePolicy, rowMeasureBlocks);
                jyd.r($composer2, setLocalMap, compositionContext$debug);
                yp2.w(hashCode$debug, $composer2, setCompositeKeyHash, $composer2);
                jyd.r($composer2, setModifier, modifier$materialized);

                uga labelModifier = eqe.q(modifierCompanion, 50.0f);
                uga labelWidthFixed = q7a.V(labelModifier, 0.0f, 0.0f, 4.0f, 0.0f, 11);

                e5a rowMeasureBlocks2 = os1.d(s44.f, false);
                int hashCode$debug5 = Long.hashCode($composer2.T);
                w4c compositionContext$debug2 = $composer2.l();
                uga modifier$materialized2 = vvc.r0($composer2, labelWidthFixed);

                $composer2.c0();
                if ($composer2.S) {
                    $composer2.k(factory$iv$iv2);
                } else {
                    $composer2.l0();
                }

                jyd.r($composer2, setMeasurePolicy, rowMeasureBlocks2);
                jyd.r($composer2, setLocalMap, compositionContext$debug2);
                yp2.w(hashCode$debug5, $composer2, setCompositeKeyHash, $composer2);
                jyd.r($composer2, setModifier, modifier$materialized2);

                // Hour and minute are truncated, not rounded: 9.999 gives 9 and 59 (0.999 × 60 =
                // 59.94). Values under 10 go through tda.i with "0" and others through
                // String.valueOf, and the parts are joined around ":".
                int hour = (int) currentHour;
                int minute = (int) ((currentHour - hour) * 60.0f);
                String timeStr = yp2.r(
                        hour < 10 ? tda.i(hour, "0") : String.valueOf(hour),
                        ":",
                        minute < 10 ? tda.i(minute, "0") : String.valueOf(minute)
                );

                long sp2 = cbe.l(10);
                zr6 bold2 = zr6.k;

                long color2 = TimeLabelColor;
                puf.b(
                        timeStr,
                        null,
                        color2,
                        sp2,
                        bold2,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        $composer2,
                        1597824,
                        0,
                        262058
                );
                $composer2.p(true);

                // The line after the time text is 2 high and shares TimeLabelColor with it.
                uga weightedLine = eqe.e(new o59(1.0f, true), 2.0f);
                uga lineColored = am7.s(weightedLine, color2, shape);
                os1.a(lineColored, $composer2, 0);
                $composer2.p(true);
                $composer2.p(false);
            } else {
                $composer2.Y(1917666357);
                $composer2.p(false);
            }

            $composer2.p(true);
            // kce.a receives a 30-high modifier after the hour-grid container closes, so it comes
            // below the grid inside the outer column.
            kce.a($composer2, eqe.e(modifierCompanion, 30.0f));
            $composer2.p(true);
        } else {
            $composer2.S();
        }

        f2d skip = $composer2.s();
        if (skip != null) {
            // As in EventTimeline's tail, DayTimelineLambda keeps every argument, modifier3
            // included, and the original $changed.
            skip.d = new DayTimelineLambda(day, anchorDay, events, categoryColor, currentHour, onCreateRequest, onEditRequest, modifier3, $changed);
        }
    }
}
