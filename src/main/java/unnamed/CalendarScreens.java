/*
 * Builds a calendar screen as a composable-style function tree. EventsContent turns the
 * component's bundle into CalendarEvent values, keeps the view mode, today, the base date and a
 * float offset in state objects that are created once and cached in the composer, and draws a
 * DateHeader above a pager whose pages come from DateRangeContent. The pager page minus 5000 goes
 * through shiftDate to move the base date by months, weeks or days for the header title.
 * DateHeader owns the menu and picker flags, opens ViewModeMenu or a picker dialog, and reports
 * choices back through the two callbacks it receives. padTwoDigits and viewModeLabel format the
 * header text.
 */
package unnamed;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

// Calendar UI: date header with pickers, a view-mode switcher and a horizontal pager.
// Events are read from the component's data; with no events there a built-in sample set is used.
public abstract class CalendarScreens {
    public static final int DEFAULT_FLAGS;
    /**
     * Each color field is filled once in the static block; colorPrimary is the fallback text color
     * handed to parseColor, and colorSurface is the header row background.
     */
    public static final long colorPrimary;
    public static final long colorSurface;
    public static final long colorOutline;
    public static final long colorContainer;

    static {
        DEFAULT_FLAGS = 0;
        // Each field takes am7.e of its long constant; the results are computed once when the
        // class loads and shared by every call.
        colorPrimary = am7.e(4282595530L);
        colorSurface = am7.e(4294177023L);
        colorOutline = am7.e(4281086009L);
        colorContainer = am7.e(4293191405L);
    }

    /**
     * Renders the events screen for one component, reading its data bundle and style, then laying
     * out a column that holds the header, a spacer and the pager.
     */
    public static final void EventsContent(ComposeModifier modifier, gk3 composer, int i) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(481968176);
        // When bit 3 of i is clear the modifier is checked with f, otherwise with h; a true result
        // sets bit value 4 and a false one sets 2, and the caller's bits in i are kept.
        int changed = (((i & 8) == 0 ? composerImpl.f(modifier) : composerImpl.h(modifier)) ? 4 : 2) | i;
        // The body runs only when P allows it, given bit 0 of changed and whether the low two bits
        // differ from 2, where 2 means the modifier check returned false; otherwise S() is called
        // in the else branch.
        if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
            ComponentData data = modifier.data;
            DataBundle values = data.content.values;
            Style style = modifier.style;
            FontSpec fontSpec;
            if (style != null) {
                fontSpec = style.font;
            } else {
                fontSpec = null;
            }
            // colorText stays null when the style, its font or the font color is missing, and
            // parseColor then has only colorPrimary to work with.
            String colorText = fontSpec != null ? fontSpec.color : null;
            long textColor = UiUtils.parseColor(CalendarScreens.colorPrimary, colorText);
            Collection collection;
            if (values != null) {
                // Up to 20 events are read from the keys cal_event_1_* .. cal_event_20_*
                ud8 range = new wd8(1, 20, 1);
                ArrayList list = new ArrayList<>();
                collection = list;
                Iterator iterator = range.iterator();
                // The loop runs while the iterator's c flag is true, and nextInt yields each index
                // from the range built above.
                while (((vd8) iterator).c) {
                    int index = ((od8) iterator).nextInt();
                    String title = BundleReader.getString(values, "cal_event_" + index + "_title");
                    CalendarEventData eventData;
                    // The title key decides whether an index yields an event: with titles at 1 and
                    // 3 but not 2, two events are read. The date, start, end and color keys
                    // default to empty strings.
                    if (title == null) {
                        eventData = null;
                    } else {
                        String date = BundleReader.getString(values, "cal_event_" + index + "_date");
                        // An absent date becomes an empty string; it still reaches the parsing
                        // step, where a thrown exception or null result drops the event.
                        String dateText = date == null ? "" : date;
                        String start;
                        String end;
                        String color;
                        eventData = new CalendarEventData(title, dateText,
                                (start = BundleReader.getString(values, "cal_event_" + index + "_start")) == null ? "" : start,
                                (end = BundleReader.getString(values, "cal_event_" + index + "_end")) == null ? "" : end,
                                (color = BundleReader.getString(values, "cal_event_" + index + "_color")) == null ? "" : color);
                    }
                    if (eventData != null) {
                        list.add(eventData);
                    }
                }
            } else {
                collection = null;
            }
            // tl5.a replaces a null collection so isEmpty can be called below without a separate
            // null branch.
            if (collection == null) {
                collection = tl5.a;
            }
            // When no event was read, 16 sample events are built instead. sampleDate.invoke is
            // called with offsets 0, 1, 2, 3, 14 and 25 to make each date string, for example
            // three events at offset 0 and four at offset 3, and those strings go through the same
            // parsing as bundle events.
            if (collection.isEmpty()) {
                CalendarEventData[] calendarEventDataArr = new CalendarEventData[16];
                el9 sampleBase = ListUtils.today();
                DayOffsetFormatter sampleDate = new DayOffsetFormatter(sampleBase, 0);
                calendarEventDataArr[0] = new CalendarEventData("New report review", (String) sampleDate.invoke(0), "01:00", "03:30", "#4338CA");
                calendarEventDataArr[1] = new CalendarEventData("Saved files cleanup", (String) sampleDate.invoke(0), "01:30", "02:30", "#7C3AED");
                calendarEventDataArr[2] = new CalendarEventData("Booking follow-up", (String) sampleDate.invoke(0), "02:00", "03:00", "#4338CA");
                calendarEventDataArr[3] = new CalendarEventData("Samantha Lane, New briefing", (String) sampleDate.invoke(3), "00:15", "01:00", "#7C3AED");
                calendarEventDataArr[4] = new CalendarEventData("Michael Carter meeting", (String) sampleDate.invoke(3), "00:15", "01:00", "#7C3AED");
                calendarEventDataArr[5] = new CalendarEventData("Jessica Harpere, Notes", (String) sampleDate.invoke(3), "02:15", "03:00", "#7C3AED");
                calendarEventDataArr[6] = new CalendarEventData("The Grand Gala features Maxine Rivers.", (String) sampleDate.invoke(3), "04:00", "06:00", "#4338CA");
                calendarEventDataArr[7] = new CalendarEventData("Annual Tech Conference 2025", (String) sampleDate.invoke(14), "09:00", "17:00", "#4338CA");
                calendarEventDataArr[8] = new CalendarEventData("Collaboration sync", (String) sampleDate.invoke(14), "10:00", "11:30", "#16A34A");
                calendarEventDataArr[9] = new CalendarEventData("Event Horizon planning", (String) sampleDate.invoke(14), "13:00", "15:00", "#7C3AED");
                calendarEventDataArr[10] = new CalendarEventData("Exciting Gatherings", (String) sampleDate.invoke(2), "03:00", "05:30", "#4338CA");
                calendarEventDataArr[11] = new CalendarEventData("School fees due", (String) sampleDate.invoke(1), "01:00", "03:30", "#6B7280");
                calendarEventDataArr[12] = new CalendarEventData("Match day", (String) sampleDate.invoke(1), "01:30", "02:30", "#6B7280");
                calendarEventDataArr[13] = new CalendarEventData("old report filing", (String) sampleDate.invoke(25), "00:00", "01:00", "#DC2626");
                calendarEventDataArr[14] = new CalendarEventData("Collaboration review", (String) sampleDate.invoke(25), "01:00", "02:00", "#16A34A");
                calendarEventDataArr[15] = new CalendarEventData("Weekly Team sync", (String) sampleDate.invoke(25), "02:00", "03:00", "#7C3AED");
                // tg8.B turns the array into the collection that the parsing step iterates.
                collection = tg8.B(calendarEventDataArr);
            }
            // The parsed list is rebuilt only when the f check on the collection returns true or
            // nothing is cached yet; otherwise the cached list from an earlier pass is reused.
            boolean eventsChanged = composerImpl.f(collection);
            Object cachedEvents = composerImpl.M();
            d54 empty = fk3.a;
            if (eventsChanged || cachedEvents == empty) {
                ArrayList parsed = new ArrayList<>();
                cachedEvents = parsed;
                for (CalendarEventData calendarEventData : (Collection<CalendarEventData>) collection) {
                    String dateText = calendarEventData.date;
                    el9 eventDate = null;
                    // Any exception from cl9.a is swallowed, which leaves eventDate null so that
                    // event is skipped rather than failing the whole screen.
                    try {
                        eventDate = cl9.a(el9.Companion, dateText);
                    } catch (Exception ignored) {
                    }
                    CalendarEvent calendarEvent;
                    if (eventDate == null) {
                        calendarEvent = null;
                    } else {
                        // Both hours come from parseHours; the end is then adjusted against the
                        // start.
                        float startHour = ListUtils.parseHours(calendarEventData.start);
                        float endHour = ListUtils.parseHours(calendarEventData.end);
                        // An end at or before the start, including an unparsed or empty end,
                        // becomes one hour after the start, so the event still gets a visible
                        // block; e.g. 23:30 to 01:00 gives an end of 24.5, clamped below to 24.0.
                        if (endHour <= startHour) {
                            endHour = startHour + 1.0F;
                        }
                        // Only the end is clamped at 24.0F and the start is passed through
                        // unchanged; for example, a start of 22.0 and an end of 25.0 give an end
                        // of 24.0.
                        float clampedEnd = endHour > 24.0F ? 24.0F : endHour;
                        calendarEvent = new CalendarEvent(calendarEventData.title, eventDate, startHour, clampedEnd, calendarEventData.color);
                    }
                    if (calendarEvent != null) {
                        parsed.add(calendarEvent);
                    }
                }
                // The new list is stored so later passes can reuse it until the collection check
                // reports a change.
                composerImpl.i0(cachedEvents);
            }
            List events = (List) cachedEvents;
            String defaultView;
            if (values != null) {
                defaultView = BundleReader.getString(values, "calendar_default_view");
            } else {
                defaultView = null;
            }
            // When ug8.p matches "week" the mode is WEEK, and when it matches "day" the mode is
            // DAY; any other result, including a missing key or no bundle, falls through to MONTH.
            CalendarViewMode calendarViewMode = ug8.p(defaultView, "week") ? CalendarViewMode.WEEK
                    : ug8.p(defaultView, "day") ? CalendarViewMode.DAY : CalendarViewMode.MONTH;
            // This cache entry has no change check, so the view mode is taken from
            // calendar_default_view only once; a later bundle value does not reset a mode the user
            // picked.
            Object cachedViewMode = composerImpl.M();
            if (cachedViewMode == empty) {
                cachedViewMode = xae.r(calendarViewMode);
                composerImpl.i0(cachedViewMode);
            }
            rsa viewModeState = (rsa) cachedViewMode;
            // today is read once and cached, so it keeps the first value for as long as this cache
            // entry lives, even if the day rolls over.
            Object cachedToday = composerImpl.M();
            if (cachedToday == empty) {
                cachedToday = ListUtils.today();
                composerImpl.i0(cachedToday);
            }
            el9 today = (el9) cachedToday;
            Object cachedDate = composerImpl.M();
            // The base date state starts at today and is handed to the header and pager actions
            // and to DateRangeContent.
            if (cachedDate == empty) {
                cachedDate = xae.r(today);
                composerImpl.i0(cachedDate);
            }
            rsa dateState = (rsa) cachedDate;
            Object cachedOffset = composerImpl.M();
            // The offset state starts at 0.0F and is shared by the effect lambda below and by
            // DateRangeContent.
            if (cachedOffset == empty) {
                cachedOffset = xae.r(0.0F);
                composerImpl.i0(cachedOffset);
            }
            rsa offsetState = (rsa) cachedOffset;
            Object cachedEffect = composerImpl.M();
            if (cachedEffect == empty) {
                // The effect lambda is created once around offsetState and handed to es1.n
                // together with the constant vlg.a.
                cachedEffect = new SuspendStateLambda(offsetState, null, 1);
                composerImpl.i0(cachedEffect);
            }
            es1.n(composerImpl, (q27) cachedEffect, vlg.a);
            Object cachedPageCount = composerImpl.M();
            if (cachedPageCount == empty) {
                // ServiceFactory(24) is built once and passed as the last argument when the pager
                // state is created.
                cachedPageCount = new ServiceFactory(24);
                composerImpl.i0(cachedPageCount);
            }
            // The pager starts at page 5000, which stands for the current period.
            zxb pagerState = ayb.b(5000, 390, 2, composerImpl, (a27) cachedPageCount);
            Object cachedScope = composerImpl.M();
            if (cachedScope == empty) {
                cachedScope = es1.F(composerImpl);
                composerImpl.i0(cachedScope);
            }
            lx3 coroutineScope = (lx3) cachedScope;
            // The action handler and navigator are read from the composer with j and feed the two
            // ListForwarder actions below.
            axb actionHandler = (axb) composerImpl.j(bxb.a);
            l8c navigator = (l8c) composerImpl.j(m8c.a);
            // The event action is rebuilt when the data, the handler or the navigator fails its h
            // check, and is otherwise reused; the create action below follows the same rule with
            // mode 1 instead of 0.
            boolean eventActionChanged = composerImpl.h(data) | composerImpl.h(actionHandler) | composerImpl.h(navigator);
            Object cachedEventAction = composerImpl.M();
            if (eventActionChanged || cachedEventAction == empty) {
                cachedEventAction = new ListForwarder(data, actionHandler, navigator, 0);
                composerImpl.i0(cachedEventAction);
            }
            a27 eventAction = (a27) cachedEventAction;
            boolean createActionChanged = composerImpl.h(data) | composerImpl.h(actionHandler) | composerImpl.h(navigator);
            Object cachedCreateAction = composerImpl.M();
            if (createActionChanged || cachedCreateAction == empty) {
                cachedCreateAction = new ListForwarder(data, actionHandler, navigator, 1);
                composerImpl.i0(cachedCreateAction);
            }
            a27 createAction = (a27) cachedCreateAction;
            // The container modifier is built with changed's low modifier bits plus
            // ComposeModifier.STABLE_FLAGS.
            uga containerModifier = ComponentModifiers.modifierFor(modifier, composerImpl, changed & 0xe | ComposeModifier.STABLE_FLAGS);
            ka3 columnPolicy = ja3.a(sx0.c, s44.m, composerImpl, 0);
            int compositeHash = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga materializedModifier = vvc.r0(composerImpl, containerModifier);
            vj3.A0.getClass();
            // When composerImpl.S is set a node is created with k(v49.T), otherwise l0() is
            // called. The column policy, local map, composite hash and materialized modifier are
            // then written with jyd.r under the a54 keys in that order, with jyd.q called between
            // the hash and the modifier.
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(v49.T);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, a54.g, columnPolicy);
            jyd.r(composerImpl, a54.f, localMap);
            Integer hashBox = compositeHash;
            jyd.r(composerImpl, a54.h, hashBox);
            jyd.q(composerImpl);
            jyd.r(composerImpl, a54.e, materializedModifier);
            // The header date is the base date moved by the pager offset from page 5000: page 5002
            // in WEEK mode gives the base date plus 14 days, and page 5000 gives the base date
            // itself.
            el9 shownDate = shiftDate((el9) dateState.getValue(), (CalendarViewMode) viewModeState.getValue(), pagerState.k() - 5000);
            CalendarViewMode shownViewMode = (CalendarViewMode) viewModeState.getValue();
            // The view-mode action is rebuilt when today, the scope or the pager state changes; it
            // also holds both state objects so it can update mode and date together.
            boolean viewModeActionChanged = composerImpl.h(today) | composerImpl.h(coroutineScope) | composerImpl.f(pagerState);
            Object cachedViewModeAction = composerImpl.M();
            if (viewModeActionChanged || cachedViewModeAction == empty) {
                cachedViewModeAction = new MultiActionFunction(today, coroutineScope, viewModeState, dateState, pagerState, 6);
                composerImpl.i0(cachedViewModeAction);
            }
            c27 onViewModeChange = (c27) cachedViewModeAction;
            // The date action holds the scope, the date state and the pager; it is rebuilt when
            // the scope or the pager state changes.
            boolean dateActionChanged = composerImpl.h(coroutineScope) | composerImpl.f(pagerState);
            Object cachedDateAction = composerImpl.M();
            if (dateActionChanged || cachedDateAction == empty) {
                cachedDateAction = new PageJumpAction(coroutineScope, dateState, pagerState, 11);
                composerImpl.i0(cachedDateAction);
            }
            // DateHeader receives the shifted date rather than dateState, so its title follows the
            // page currently shown.
            DateHeader(shownDate, shownViewMode, textColor, onViewModeChange, (c27) cachedDateAction, composerImpl, 0);
            kce.a(composerImpl, eqe.e(rga.a, 8.0F));
            // The pager content lambda is wrapped by gii.J with a fixed key and gets the events,
            // text color, both actions and the three states, so each page can read and change the
            // shared date, mode and offset.
            am7.i(pagerState, eqe.c, null, null, 0, 0.0F, null, null, false, null, null, null,
                    gii.J(1084300071, new DateRangeContent(today, events, textColor, eventAction, createAction, dateState, viewModeState, offsetState), composerImpl),
                    composerImpl, 48, 16380);
            // p(true) closes the column node opened above, after both children have been emitted.
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        // When a recompose scope exists, its d field gets an invoker holding the same modifier and
        // i, so the scope can run this method again with the same inputs.
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ComposableInvoker2(modifier, i, 3);
        }
    }

    /**
     * Draws the header row: a title for the shown period and a view-mode label, each followed by a
     * drop-down icon. Tapping the title opens a picker and tapping the label opens ViewModeMenu;
     * the picks go out through onViewModeChange and onDateChange.
     */
    public static final void DateHeader(el9 date, CalendarViewMode calendarViewMode, long textColor, c27 onViewModeChange, c27 onDateChange, gk3 composer, int i) {
        LocalDate localDate = date.a;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-1890542651);
        // Each parameter adds one of two bit values to changed depending on its check: date 4 or
        // 2, mode 32 or 16, textColor 256 or 128, onViewModeChange 2048 or 1024, onDateChange
        // 16384 or 8192.
        int changed = i | (composerImpl.h(date) ? 4 : 2) | (composerImpl.d(calendarViewMode.ordinal()) ? 32 : 16) | (composerImpl.e(textColor) ? 256 : 128)
                | (composerImpl.h(onViewModeChange) ? 2048 : 1024) | (composerImpl.h(onDateChange) ? 16384 : 8192);
        // 0x2493 masks those pairs plus bit 0, and 9362 is the sum of all the false values
        // (2+16+128+1024+8192); the body is skipped only when every check returned false and bit 0
        // is clear.
        if (composerImpl.P(changed & 1, (changed & 0x2493) != 9362)) {
            Object cachedMenu = composerImpl.M();
            d54 empty = fk3.a;
            if (cachedMenu == empty) {
                cachedMenu = xae.r(Boolean.FALSE);
                composerImpl.i0(cachedMenu);
            }
            rsa menuExpanded = (rsa) cachedMenu;
            Object cachedPicker = composerImpl.M();
            if (cachedPicker == empty) {
                cachedPicker = xae.r(Boolean.FALSE);
                composerImpl.i0(cachedPicker);
            }
            rsa pickerVisible = (rsa) cachedPicker;
            Object cachedMonthYear = composerImpl.M();
            if (cachedMonthYear == empty) {
                cachedMonthYear = xae.r(Boolean.FALSE);
                composerImpl.i0(cachedMonthYear);
            }
            rsa monthYearMode = (rsa) cachedMonthYear;
            Object cachedPending = composerImpl.M();
            if (cachedPending == empty) {
                // pendingSelection starts null; the picker content lambdas below read and write
                // it.
                cachedPending = xae.r(null);
                composerImpl.i0(cachedPending);
            }
            rsa pendingSelection = (rsa) cachedPending;
            boolean dateChanged = composerImpl.f(date);
            Object cachedSelected = composerImpl.M();
            // selectedDate is rebuilt whenever the date fails its f check, so a picker opened
            // after paging starts from the date now shown rather than a stale one.
            if (dateChanged || cachedSelected == empty) {
                cachedSelected = xae.r(date);
                composerImpl.i0(cachedSelected);
            }
            rsa selectedDate = (rsa) cachedSelected;
            rga baseModifier = rga.a;
            // The outer row modifier is built from baseModifier with colorSurface and kmi.c, and
            // rowPolicy lays the row out with sx0.g and vertical centering.
            uga rowModifier = am7.s(eqe.d(baseModifier, 1.0F), colorSurface, kmi.c);
            bl1 centerVertically = s44.k;
            srd rowPolicy = rrd.a(sx0.g, centerVertically, composerImpl, 54);
            int compositeHash = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga materializedRow = vvc.r0(composerImpl, rowModifier);
            vj3.A0.getClass();
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composerImpl, setMeasurePolicy, rowPolicy);
            uj3 setLocalMap = a54.f;
            jyd.r(composerImpl, setLocalMap, localMap);
            Integer hashBox = compositeHash;
            uj3 setCompositeHash = a54.h;
            jyd.r(composerImpl, setCompositeHash, hashBox);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, materializedRow);
            Object cachedShowPicker = composerImpl.M();
            if (cachedShowPicker == empty) {
                // The title's handler is built once around pickerVisible and attached to the title
                // modifier through dug.p.
                cachedShowPicker = new FunctionLambda(pickerVisible, 26);
                composerImpl.i0(cachedShowPicker);
            }
            uga titleModifier = q7a.S(dug.p(15, (a27) cachedShowPicker, baseModifier, null, false), 16.0F, 12.0F);
            nx0 startArrangement = sx0.a;
            srd titlePolicy = rrd.a(startArrangement, centerVertically, composerImpl, 48);
            int titleHash = Long.hashCode(composerImpl.T);
            w4c titleLocalMap = composerImpl.l();
            uga materializedTitle = vvc.r0(composerImpl, titleModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, titlePolicy);
            jyd.r(composerImpl, setLocalMap, titleLocalMap);
            ListUtil.updateCompositeHash(titleHash, composerImpl, setCompositeHash, composerImpl);
            jyd.r(composerImpl, setModifier, materializedTitle);
            // The same mapping array drives both the title text here and the picker choice below,
            // so their case numbers must stay aligned.
            int[] modeMap = CalendarWhenMappings.$SwitchMap$unnamed$CalendarViewMode;
            int modeIndex = modeMap[calendarViewMode.ordinal()];
            String title;
            switch (modeIndex) {
                case 1:
                    {
                        // Case 1 joins the month name and the year with ", ".
                        String monthName = ListUtils.monthName(zsg.x(date.b()));
                        title = TextJoins.joinNumber(localDate.getYear(), monthName, ", ");
                        break;
                    }
                case 2:
                    {
                        // Case 2 shows a range from startOfWeek to six hg4.a steps later, the same
                        // step unit shiftDate uses; with a week starting on day 3 the title reads
                        // "03 <month> - 09 <month>, <year>".
                        el9 weekStart = ListUtils.startOfWeek(date);
                        hg4.Companion.getClass();
                        el9 weekEnd = zt5.C(weekStart, 6, hg4.a);
                        LocalDate weekEndLocal = weekEnd.a;
                        title = ListUtil.joinParts(ViewAndMathUtils.joinWithSpace(padTwoDigits(weekStart.a.getDayOfMonth()), ListUtils.monthName(zsg.x(weekStart.b()))), " - ",
                                padTwoDigits(weekEndLocal.getDayOfMonth()) + " " + ListUtils.monthName(zsg.x(weekEnd.b())) + ", " + weekEndLocal.getYear());
                        break;
                    }
                case 3:
                    // Case 3 shows the single date as a padded day, the month name and the year.
                    title = padTwoDigits(localDate.getDayOfMonth()) + " " + ListUtils.monthName(zsg.x(date.b())) + ", " + localDate.getYear();
                    break;
                default:
                    // Any other case goes to throwNoBranch; the return only ends the method if
                    // that call comes back.
                    ErrorLogger.throwNoBranch();
                    return;
            }
            long fontSize = cbe.l(14);
            zr6 fontWeight = zr6.j;
            // textFlags keeps changed's textColor bits at 0x380, which is textColor's
            // third-parameter slot in puf.b as well, and adds fixed bits.
            int textFlags = changed & 0x380 | 0x186000;
            puf.b(title, null, textColor, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, textFlags, 0, 262058);
            kce.a(composerImpl, eqe.q(baseModifier, 4.0F));
            gjf dropDownIcon = CalendarIcons.dropDownIcon;
            x58 iconPainter = b58.b((ab5) dropDownIcon.getValue(), composerImpl, 0);
            uga iconModifier = eqe.m(baseModifier, 16.0F);
            // Shifting left by 3 moves textColor's bits from 0x380 to 0x1c00, its fourth-parameter
            // slot in yx7.a, and 0x1b0 adds fixed bits for the earlier arguments.
            int iconFlags = changed << 3 & 0x1c00 | 0x1b0;
            yx7.a(iconPainter, null, iconModifier, textColor, composerImpl, iconFlags, 0);
            // p(true) closes the title row; the box opened next holds the view-mode label and,
            // when open, the menu.
            composerImpl.p(true);
            e5a boxPolicy = os1.d(s44.a_2, false);
            int boxHash = Long.hashCode(composerImpl.T);
            w4c boxLocalMap = composerImpl.l();
            uga materializedBox = vvc.r0(composerImpl, baseModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, boxPolicy);
            jyd.r(composerImpl, setLocalMap, boxLocalMap);
            ListUtil.updateCompositeHash(boxHash, composerImpl, setCompositeHash, composerImpl);
            jyd.r(composerImpl, setModifier, materializedBox);
            Object cachedOpenMenu = composerImpl.M();
            if (cachedOpenMenu == empty) {
                // The label's handler toggles menuExpanded through StateToggleLambda mode 0, while
                // mode 1 below is used to dismiss.
                cachedOpenMenu = new StateToggleLambda(menuExpanded, 0);
                composerImpl.i0(cachedOpenMenu);
            }
            uga modeModifier = q7a.S(dug.p(15, (a27) cachedOpenMenu, baseModifier, null, false), 16.0F, 12.0F);
            srd modePolicy = rrd.a(startArrangement, centerVertically, composerImpl, 48);
            int modeHash = Long.hashCode(composerImpl.T);
            w4c modeLocalMap = composerImpl.l();
            uga materializedMode = vvc.r0(composerImpl, modeModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, modePolicy);
            jyd.r(composerImpl, setLocalMap, modeLocalMap);
            ListUtil.updateCompositeHash(modeHash, composerImpl, setCompositeHash, composerImpl);
            jyd.r(composerImpl, setModifier, materializedMode);
            puf.b(viewModeLabel(calendarViewMode), null, textColor, cbe.l(14), fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, textFlags, 0, 262058);
            kce.a(composerImpl, eqe.q(baseModifier, 4.0F));
            yx7.a(b58.b((ab5) dropDownIcon.getValue(), composerImpl, 0), null, eqe.m(baseModifier, 16.0F), textColor, composerImpl, iconFlags, 0);
            composerImpl.p(true);
            // The two branches open groups with different Y keys so the composer can tell the
            // menu-present and menu-absent layouts apart.
            if ((Boolean) menuExpanded.getValue()) {
                composerImpl.Y(-1604755428);
                Object cachedDismiss = composerImpl.M();
                if (cachedDismiss == empty) {
                    cachedDismiss = new StateToggleLambda(menuExpanded, 1);
                    composerImpl.i0(cachedDismiss);
                }
                a27 onDismiss = (a27) cachedDismiss;
                // The value is 1 only when onViewModeChange's check set 2048 rather than 1024, so
                // the select action is rebuilt only when that callback changed.
                int selectChanged = (changed & 0x1c00) == 2048 ? 1 : 0;
                Object cachedSelect = composerImpl.M();
                if (selectChanged != 0 || cachedSelect == empty) {
                    cachedSelect = new ViewModeSelectAction(onViewModeChange, menuExpanded, 3);
                    composerImpl.i0(cachedSelect);
                }
                // changed >> 3 & 0xe moves the mode's bits from 0x70 into ViewModeMenu's
                // first-parameter slot, and 0x30 marks onDismiss as fixed.
                ViewModeMenu(calendarViewMode, onDismiss, (c27) cachedSelect, composerImpl, changed >> 3 & 0xe | 0x30);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-1604437337);
                composerImpl.p(false);
            }
            // These two p(true) calls close the box and then the outer row, in the reverse order
            // they were opened.
            composerImpl.p(true);
            composerImpl.p(true);
            // While pickerVisible is true, case 1 shows only a month and year dialog, gated by
            // monthYearMode, which the effect lambda works on. Cases 2 and 3 show a date dialog
            // that can switch to a month and year dialog.
            if ((Boolean) pickerVisible.getValue()) {
                composerImpl.Y(-1247121442);
                switch (modeMap[calendarViewMode.ordinal()]) {
                    case 1:
                        {
                            composerImpl.Y(-1247151605);
                            Object cachedEffect = composerImpl.M();
                            if (cachedEffect == empty) {
                                cachedEffect = new SuspendStateLambda(monthYearMode, null, 2);
                                composerImpl.i0(cachedEffect);
                            }
                            es1.n(composerImpl, (q27) cachedEffect, vlg.a);
                            if ((Boolean) monthYearMode.getValue()) {
                                composerImpl.Y(-1247056900);
                                Object cachedDismiss = composerImpl.M();
                                if (cachedDismiss == empty) {
                                    cachedDismiss = new PickerDismissLambda(monthYearMode, pickerVisible, 4);
                                    composerImpl.i0(cachedDismiss);
                                }
                                a27 onDismiss = (a27) cachedDismiss;
                                Object cachedCancel = composerImpl.M();
                                if (cachedCancel == empty) {
                                    cachedCancel = new PickerDismissLambda(monthYearMode, pickerVisible, 5);
                                    composerImpl.i0(cachedCancel);
                                }
                                a27 onCancel = (a27) cachedCancel;
                                // This is true only when onDateChange's check set 16384 rather
                                // than 8192; it and the selectedDate check decide whether the
                                // confirm action is rebuilt.
                                boolean dateCallbackChanged = (0xe000 & changed) == 16384;
                                boolean confirmChanged = composerImpl.f(selectedDate) | dateCallbackChanged;
                                Object cachedConfirm = composerImpl.M();
                                if (confirmChanged || cachedConfirm == empty) {
                                    // The month confirm holds onDateChange, both flags and
                                    // selectedDate, so it can report the chosen month and close
                                    // the dialog.
                                    MonthConfirmAction confirmAction = new MonthConfirmAction(onDateChange, monthYearMode, pickerVisible, selectedDate, 6);
                                    composerImpl.i0(confirmAction);
                                    cachedConfirm = confirmAction;
                                }
                                ComposeCallTarget.PickerDialog("Month & Year", true, onDismiss, "Cancel", "Done", onCancel, (a27) cachedConfirm, true, true,
                                        gii.J(-2080930840, new MonthPickerContent(selectedDate, 1), composerImpl), composerImpl, 918777270, 0);
                                composerImpl.p(false);
                            } else {
                                composerImpl.Y(-1245579843);
                                composerImpl.p(false);
                            }
                            composerImpl.p(false);
                            break;
                        }
                    case 2:
                    case 3:
                        composerImpl.Y(-1245433275);
                        if ((Boolean) monthYearMode.getValue()) {
                            composerImpl.Y(-1245432128);
                            Object cachedDismiss = composerImpl.M();
                            if (cachedDismiss == empty) {
                                cachedDismiss = new StateToggleLambda(monthYearMode, 2);
                                composerImpl.i0(cachedDismiss);
                            }
                            a27 onDismiss = (a27) cachedDismiss;
                            Object cachedCancel = composerImpl.M();
                            if (cachedCancel == empty) {
                                cachedCancel = new StateToggleLambda(monthYearMode, 3);
                                composerImpl.i0(cachedCancel);
                            }
                            a27 onCancel = (a27) cachedCancel;
                            Object cachedConfirm = composerImpl.M();
                            if (cachedConfirm == empty) {
                                cachedConfirm = new FunctionLambda(monthYearMode, 27);
                                composerImpl.i0(cachedConfirm);
                            }
                            // The month and year dialog inside the date flow writes to
                            // pendingSelection through its content. Its confirm action holds only
                            // monthYearMode, so it does not call onDateChange itself.
                            ComposeCallTarget.PickerDialog("Month & Year", true, onDismiss, "Cancel", "Done", onCancel, (a27) cachedConfirm, true, true,
                                    gii.J(1820080607, new MonthYearPickerContent(selectedDate, pendingSelection, 0), composerImpl), composerImpl, 920350134, 0);
                            composerImpl.p(false);
                        } else {
                            composerImpl.Y(-1243980677);
                            Object cachedDismiss = composerImpl.M();
                            if (cachedDismiss == empty) {
                                // These two handlers are built only around pickerVisible, so
                                // dismissing or cancelling the date dialog never reports a date.
                                cachedDismiss = new FunctionLambda(pickerVisible, 28);
                                composerImpl.i0(cachedDismiss);
                            }
                            a27 onDismiss = (a27) cachedDismiss;
                            Object cachedCancel = composerImpl.M();
                            if (cachedCancel == empty) {
                                cachedCancel = new FunctionLambda(pickerVisible, 29);
                                composerImpl.i0(cachedCancel);
                            }
                            a27 onCancel = (a27) cachedCancel;
                            boolean dateCallbackChanged = (0xe000 & changed) == 16384;
                            boolean confirmChanged = composerImpl.f(selectedDate) | dateCallbackChanged;
                            Object cachedConfirm = composerImpl.M();
                            if (confirmChanged || cachedConfirm == empty) {
                                // The date confirm holds onDateChange, pickerVisible and
                                // selectedDate; it is rebuilt when selectedDate or the callback
                                // changes.
                                cachedConfirm = new DateConfirmAction(onDateChange, pickerVisible, selectedDate, 0);
                                composerImpl.i0(cachedConfirm);
                            }
                            ComposeCallTarget.PickerDialog("Date", true, onDismiss, "Cancel", "Done", onCancel, (a27) cachedConfirm, false, true,
                                    gii.J(-2020418570, new DatePickerContent(selectedDate, monthYearMode, pendingSelection, 20), composerImpl), composerImpl, 918777270, 0);
                            composerImpl.p(false);
                        }
                        composerImpl.p(false);
                        break;
                    default:
                        // An unmapped case throws through invalidGroup.
                        throw StringUtils2.invalidGroup(composerImpl, -40229724, false);
                }
                composerImpl.p(false);
            } else {
                composerImpl.Y(-1242903427);
                composerImpl.p(false);
            }
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            // The recompose record captures all six inputs so the header can be re-run alone.
            recomposeScope.d = new ViewModeRecord(date, calendarViewMode, textColor, onViewModeChange, onDateChange, i);
        }
    }

    /**
     * Writes value into the state, boxing it to Boolean; setBooleanValue below does the same.
     */
    public static final void setBooleanState(rsa state, boolean value) {
        state.setValue(value);
    }

    public static final void setBooleanValue(rsa state, boolean value) {
        state.setValue(value);
    }

    /**
     * Shows a p70.b popup aligned with s44.c, wired to onDismiss and given a content lambda that
     * holds the current mode and onSelect.
     */
    public static final void ViewModeMenu(CalendarViewMode calendarViewMode, a27 onDismiss, c27 onSelect, gk3 composer, int i) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(773369935);
        int changed;
        // Each parameter is checked only when the caller left its slot in i at zero; otherwise the
        // caller's bits for that slot are kept as they are.
        if ((i & 6) == 0) {
            changed = (composerImpl.d(calendarViewMode.ordinal()) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((i & 0x30) == 0) {
            changed |= composerImpl.h(onDismiss) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            changed |= composerImpl.h(onSelect) ? 256 : 128;
        }
        // 0x93 masks bit 0 and the three slots, and 146 is their all-false sum (2+16+128), so the
        // body is skipped only when no input changed and bit 0 is clear.
        if (composerImpl.P(changed & 1, (changed & 0x93) != 146)) {
            // changed << 3 & 0x380 moves onDismiss's bits from 0x70 into p70.b's third-parameter
            // slot, and 0x6006 adds fixed bits.
            p70.b(s44.c, 0L, onDismiss, null, gii.J(-1631801844, new ViewModeMenuContent(2, calendarViewMode, onSelect), composerImpl), composerImpl, changed << 3 & 0x380 | 0x6006, 10);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ViewModeMenuRecompose(calendarViewMode, onDismiss, onSelect, i, 12);
        }
    }

    /**
     * Moves date by i periods of the given mode. MONTH works on a month count: for month 11 of
     * year Y and i = 3, Y*12+10+3 equals (Y+1)*12+1, which gives year Y+1, month 2, day 1, so the
     * day of month is always reset to 1. WEEK steps i*7 hg4.a units and DAY steps i units through
     * zt5.C.
     */
    public static final el9 shiftDate(el9 date, CalendarViewMode calendarViewMode, int i) {
        switch (calendarViewMode) {
            case MONTH:
                {
                    int year = (date.a.getYear() * 12) + (zsg.x(date.b()) - 1) + i;
                    return new el9(year / 12, (year % 12) + 1, 1);
                }
            case WEEK:
                hg4.Companion.getClass();
                return zt5.C(date, i * 7, hg4.a);
            case DAY:
                hg4.Companion.getClass();
                return zt5.C(date, i, hg4.a);
            default:
                ErrorLogger.throwNoBranch();
                return null;
        }
    }

    /**
     * Values under 10 go through withPrefix with "0", so 7 becomes "07" in the titles; 10 and
     * above use Integer.toString as is.
     */
    public static final String padTwoDigits(int i) {
        if (i < 10) {
            return StringUtils2.withPrefix(i, "0");
        }
        String string = Integer.toString(i);
        return string;
    }

    /**
     * Gives the label text for the view-mode button; an unmapped mode goes to throwNoBranch.
     */
    public static final String viewModeLabel(CalendarViewMode calendarViewMode) {
        switch (calendarViewMode) {
            case MONTH:
                return "Month";
            case WEEK:
                return "Week";
            case DAY:
                return "Day";
            default:
                ErrorLogger.throwNoBranch();
                return null;
        }
    }
}
