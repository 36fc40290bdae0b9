/*
 * Packs many small single-argument functions into one class whose behaviour is chosen by an index
 * fixed at construction. invoke switches on that index and casts the argument to the type that
 * branch expects, so a wrong pairing throws ClassCastException. Some branches return at once,
 * usually UnitValue.INSTANCE. Others set a result and break, and the method then returns it, which
 * is null when the branch set nothing. The branches cover semantics and drawing steps, key and
 * content-type lookups, calendar event times, WebView teardown, and turning a group of form
 * elements into Markdown-style text.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SwitchFunction implements UnaryFunction {
    /**
     * Selects the branch in invoke; indexes with no case of their own, from 29 up, and negative
     * ones, go to the default branch.
     */
    public final int index;

    public SwitchFunction(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object arg) {
        int i = this.index;
        int i2 = 0;
        UnitValue unitValue = UnitValue.INSTANCE;
        // Result for branches that break instead of returning; stays null unless the branch
        // assigns it.
        Object sheets = null;
        switch (i) {
            case 0:
                TextLayoutInfo textLayoutInfo = (TextLayoutInfo) arg;
                int defaultValue = TextLayoutDefaults.value;
                return unitValue;
            // Adds two entries to the CommandBuffer, in this order, and returns Unit.
            case 1:
                CommandBuffer semantics = (CommandBuffer) arg;
                semantics.getClass();
                semantics.addEntry(TypeUtilsAdapter.instance, new SemanticsEntryValue(3, null, 0));
                semantics.addEntry(ApiRequestHandler.KIND_1, new SemanticsEntryAction(2, null, 2));
                return unitValue;
            case 2:
                ((DrawScope) arg).drawContent();
                return unitValue;
            // Picks the TV callback set when the Context from the scope reports the leanback
            // feature, and the standard DefaultValues set otherwise.
            case 3:
                if (!((Context) ((LocalValueScope) arg).getLocalValue(LocalKeys.LOCAL_CONTEXT)).getPackageManager()
                        .hasSystemFeature("android.software.leanback")) {
                    DefaultValuesProvider.INSTANCE.getClass();
                    sheets = DefaultValues.defaultCallbacks;
                    break;
                } else {
                    sheets = TvDefaultValues.defaultCallbacks;
                    break;
                }
            // Cases 4 and 5 are identical: both complete the emitter with 0.
            case 4:
                EmitterUtils.complete((Emitter) arg, 0);
                return unitValue;
            case 5:
                EmitterUtils.complete((Emitter) arg, 0);
                return unitValue;
            case 6:
                ((ItemMeasureScope) arg).getClass();
                return unitValue;
            // Cases 7 and 21 return the item's hashCode, 8 and 22 its id, 9 and 20 its
            // contentType; getClass rejects a null item first.
            case 7:
                KeyedItem keyedItem = (KeyedItem) arg;
                keyedItem.getClass();
                return Integer.valueOf(keyedItem.hashCode());
            case 8:
                KeyedItem keyedItem2 = (KeyedItem) arg;
                keyedItem2.getClass();
                return keyedItem2.id;
            case 9:
                KeyedItem keyedItem3 = (KeyedItem) arg;
                keyedItem3.getClass();
                return keyedItem3.contentType;
            // Start time in epoch milliseconds, or null when the event has no start.
            case 10:
                CalendarEvent calendarEvent = (CalendarEvent) arg;
                calendarEvent.getClass();
                Date date = calendarEvent.startTime;
                if (date != null) {
                    sheets = Long.valueOf(date.getTime());
                    break;
                }
                break;
            // Start minus end in milliseconds, with end falling back to start; a start of 1000 and
            // no end give 0. With neither date set it logs and returns null.
            case 11:
                CalendarEvent calendarEvent2 = (CalendarEvent) arg;
                calendarEvent2.getClass();
                Date date2 = calendarEvent2.endTime;
                if (date2 == null && (date2 = calendarEvent2.startTime) == null) {
                    TooltipLogger.logError("Event endTime cannot be null");
                    break;
                } else {
                    // When start is null here, end is set, and the result is 0 minus end.
                    Date date3 = calendarEvent2.startTime;
                    sheets = Long.valueOf((date3 != null ? date3.getTime() : 0L) - date2.getTime());
                    break;
                }
            // Cases 12 and 15 return the event label as it is.
            case 12:
                CalendarEvent calendarEvent3 = (CalendarEvent) arg;
                calendarEvent3.getClass();
                return calendarEvent3.label;
            // Cases 13, 16 and 18 return the start Date, logging an error and returning null when
            // it is missing.
            case 13:
                CalendarEvent calendarEvent4 = (CalendarEvent) arg;
                calendarEvent4.getClass();
                Date date4 = calendarEvent4.startTime;
                if (date4 == null) {
                    Logger8.logError("Event startTime cannot be null");
                    date4 = null;
                }
                sheets = date4;
                break;
            // Cases 14, 17 and 19 return the end Date, or the start Date when end is missing; with
            // both missing they log and return null.
            case 14:
                CalendarEvent calendarEvent5 = (CalendarEvent) arg;
                calendarEvent5.getClass();
                Date date5 = calendarEvent5.endTime;
                if (date5 == null && (date5 = calendarEvent5.startTime) == null) {
                    Logger8.logError("Event endTime cannot be null");
                    date5 = null;
                }
                sheets = date5;
                break;
            case 15:
                CalendarEvent calendarEvent6 = (CalendarEvent) arg;
                calendarEvent6.getClass();
                return calendarEvent6.label;
            case 16:
                CalendarEvent calendarEvent7 = (CalendarEvent) arg;
                calendarEvent7.getClass();
                Date date6 = calendarEvent7.startTime;
                if (date6 == null) {
                    Logger8.logError("Event startTime cannot be null");
                    date6 = null;
                }
                sheets = date6;
                break;
            case 17:
                CalendarEvent calendarEvent8 = (CalendarEvent) arg;
                calendarEvent8.getClass();
                Date date7 = calendarEvent8.endTime;
                if (date7 == null && (date7 = calendarEvent8.startTime) == null) {
                    Logger8.logError("Event endTime cannot be null");
                    date7 = null;
                }
                sheets = date7;
                break;
            case 18:
                CalendarEvent calendarEvent9 = (CalendarEvent) arg;
                calendarEvent9.getClass();
                Date date8 = calendarEvent9.startTime;
                if (date8 == null) {
                    Logger8.logError("Event startTime cannot be null");
                    date8 = null;
                }
                sheets = date8;
                break;
            case 19:
                CalendarEvent calendarEvent10 = (CalendarEvent) arg;
                calendarEvent10.getClass();
                Date date9 = calendarEvent10.endTime;
                if (date9 == null && (date9 = calendarEvent10.startTime) == null) {
                    Logger8.logError("Event endTime cannot be null");
                    date9 = null;
                }
                sheets = date9;
                break;
            case 20:
                KeyedItem keyedItem4 = (KeyedItem) arg;
                keyedItem4.getClass();
                return keyedItem4.contentType;
            case 21:
                KeyedItem keyedItem5 = (KeyedItem) arg;
                keyedItem5.getClass();
                return Integer.valueOf(keyedItem5.hashCode());
            case 22:
                KeyedItem keyedItem6 = (KeyedItem) arg;
                keyedItem6.getClass();
                return keyedItem6.id;
            // Accepts any non-null ExitScope and always answers true.
            case 23:
                ((ExitScope) arg).getClass();
                return Boolean.TRUE;
            // Returns the length of the entry's name as an Integer.
            case 24:
                NamedEntry namedEntry = (NamedEntry) arg;
                namedEntry.getClass();
                return Integer.valueOf(namedEntry.name.length());
            // Detaches the WebView's tag, stops loading, swaps in a blank page and pauses it, so
            // it stops work before being released.
            case 25:
                WebView webView = (WebView) arg;
                webView.getClass();
                webView.setTag(null);
                webView.stopLoading();
                webView.loadUrl("about:blank");
                webView.onPause();
                return unitValue;
            // Renders an ElementGroup's items as Markdown-style text; any other marker yields
            // null.
            case 26:
                ElementMarker sdkMarker = (ElementMarker) arg;
                sdkMarker.getClass();
                if (sdkMarker instanceof ElementGroup) {
                    // Each item ends with a newline, and items after the first also get a leading
                    // one, so consecutive items are separated by an empty line.
                    StringBuilder sb = new StringBuilder();
                    for (Object obj : ((ElementGroup) sdkMarker).items) {
                        int i4 = i2 + 1;
                        // The index only goes negative after int overflow, which throws instead of
                        // continuing.
                        if (i2 < 0) {
                            ListUtils4.throwIndexOverflow();
                            throw null;
                        }
                        FormStateHolder sdkContentItem = (FormStateHolder) obj;
                        if (i2 > 0) {
                            sb.append('\n');
                        }
                        if (sdkContentItem instanceof TextElement) {
                            sb.append(((TextElement) sdkContentItem).text);
                            sb.append('\n');
                        } else if (sdkContentItem instanceof DetailsElement) {
                            // Writes the bold key, the subtitle if not blank, then one bold-name
                            // line per header entry.
                            DetailsElement detailsElement = (DetailsElement) sdkContentItem;
                            String str = detailsElement.subtitle;
                            sb.append("**" + detailsElement.key + "**");
                            sb.append('\n');
                            if (!StringUtils.isBlank(str)) {
                                sb.append(str);
                                sb.append('\n');
                            }
                            for (Map.Entry entry : (Set<Map.Entry>) detailsElement.headers.entrySet()) {
                                sb.append("**" + ((String) entry.getKey()) + "**: " + ((String) entry.getValue()));
                                sb.append('\n');
                            }
                        } else if (sdkContentItem instanceof PlainTextElement) {
                            sb.append(((PlainTextElement) sdkContentItem).text);
                            sb.append('\n');
                        } else if (sdkContentItem instanceof TableElement) {
                            // Writes the non-blank header, the bold non-blank title, a table, then
                            // the non-blank footer.
                            TableElement tableElement = (TableElement) sdkContentItem;
                            String str2 = tableElement.footer;
                            String str3 = tableElement.title;
                            String str4 = tableElement.header;
                            if (!StringUtils.isBlank(str4)) {
                                sb.append(str4);
                                sb.append('\n');
                            }
                            if (!StringUtils.isBlank(str3)) {
                                sb.append("**" + str3 + "**");
                                sb.append('\n');
                            }
                            List list = (List) tableElement.columns.getValue();
                            List<List> list2 = (List) tableElement.rows.getValue();
                            // With no columns the whole table is skipped, rows included.
                            if (!list.isEmpty()) {
                                sb.append("| " + ListUtils3.joinToString(list, " | ", null, null, null, 62) + " |");
                                sb.append('\n');
                                // The separator row maps each column through case 27, so every
                                // cell becomes "---" and there are as many as columns.
                                sb.append("| " + ListUtils3.joinToString(list, " | ", null, null, new SwitchFunction(27), 30) + " |");
                                sb.append('\n');
                                // Each row is written with the same pipe layout as the column
                                // line.
                                for (List list3 : list2) {
                                    sb.append("| " + ListUtils3.joinToString(list3, " | ", null, null, null, 62) + " |");
                                    sb.append('\n');
                                }
                            }
                            if (!StringUtils.isBlank(str2)) {
                                sb.append(str2);
                                sb.append('\n');
                            }
                        } else if (sdkContentItem instanceof FieldElement) {
                            // Writes the non-blank description, a bold label with its value, then
                            // each entry the same way.
                            FieldElement fieldElement = (FieldElement) sdkContentItem;
                            String str5 = fieldElement.description;
                            if (!StringUtils.isBlank(str5)) {
                                sb.append(str5);
                                sb.append('\n');
                            }
                            sb.append("**" + fieldElement.label + "**: " + fieldElement.value);
                            sb.append('\n');
                            for (FieldEntry fieldEntry : (ArrayList<FieldEntry>) fieldElement.entries) {
                                sb.append("**" + fieldEntry.label + "**: " + fieldEntry.value);
                                sb.append('\n');
                            }
                        } else if (sdkContentItem instanceof StringPairHolder) {
                            // Writes the primary text in bold only when it is not blank; otherwise
                            // the item adds nothing.
                            String str6 = ((StringPairHolder) sdkContentItem).primaryText;
                            if (!StringUtils.isBlank(str6)) {
                                sb.append("**" + str6 + "**");
                                sb.append('\n');
                            }
                        } else {
                            // An item of an unrecognised type is reported, and the whole branch
                            // returns null at once, discarding text built so far.
                            if (!(sdkContentItem instanceof FilterState3)) {
                                ErrorLogger.reportUnhandled();
                                return sheets;
                            }
                            FilterState3 iy3 = (FilterState3) sdkContentItem;
                            String str7 = iy3.title;
                            if (!StringUtils.isBlank(str7)) {
                                sb.append(str7);
                                sb.append('\n');
                            }
                            // An empty line always follows the title area, even when the title is
                            // blank.
                            sb.append("\n");
                            List list4 = (List) iy3.items.getValue();
                            // The answer line uses the list's own string form and is omitted when
                            // the list is null.
                            if (list4 != null) {
                                sb.append("Answer: " + list4);
                                sb.append('\n');
                            }
                        }
                        i2 = i4;
                    }
                    // Trims the surrounding whitespace; text that is blank after trimming gives
                    // null instead of an empty string.
                    String string = StringUtils.trim(sb.toString()).toString();
                    if (!StringUtils.isBlank(string)) {
                        sheets = string;
                        break;
                    }
                }
                break;
            // Any non-null string maps to "---"; the table separator row in case 26 relies on
            // this.
            case 27:
                ((String) arg).getClass();
                return "---";
            case 28:
                Emitter emitter = (Emitter) arg;
                return unitValue;
            default:
                // Marks the node inactive before invalidating it, so the invalidation sees the new
                // state; always returns false.
                NodeScope nodeScope = (NodeScope) arg;
                nodeScope.getClass();
                TrackedNode trackedNode = (TrackedNode) nodeScope;
                trackedNode.active = false;
                SyncUtils.invalidate(trackedNode);
                return Boolean.FALSE;
        }
        return sheets;
    }
}
