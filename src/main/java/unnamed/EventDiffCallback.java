/*
 * Compares an old and a new flattened list for a diff run, where each event section contributes a
 * header row plus one row per event, and plain FieldInfo items follow all section rows. The
 * constructor precomputes each side's section start rows and collects the keys of scrollable
 * fields. Both compare methods turn a flat position into a header, event or item through
 * resolvePosition, then compare by kind. When neither side has sections, positions index the item
 * lists directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EventDiffCallback extends DiffCallbackBase {
    public final FieldFormatter source;
    public final List oldItems;
    public final List newItems;
    public final List oldSections;
    public final List newSections;
    public final ArrayList oldRows;
    public final ArrayList oldOffsets;
    public final ArrayList newOffsets;

    public EventDiffCallback(FieldFormatter fieldFormatter, ArrayList oldItems, List newItems, ArrayList oldSections, List newSections) {
        super();
        // getClass() here only forces a NullPointerException for a null old item list or old
        // section list; the new lists get no such check.
        oldItems.getClass();
        oldSections.getClass();
        this.source = fieldFormatter;
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.oldSections = oldSections;
        this.newSections = newSections;
        ArrayList destination = new ArrayList();
        // Keeps only the fields flagged scrollable, then records their keys in order as oldRows,
        // which is later passed to DiffContents.
        for (Object obj : fieldFormatter.fieldList()) {
            if (((FormField3) obj).scrollable) {
                destination.add(obj);
            }
        }
        ArrayList names = new ArrayList(CollectionUtil2.sizeOrDefault(destination, 10));
        Iterator it = destination.iterator();
        while (it.hasNext()) {
            names.add(((FormField3) it.next()).key);
        }
        this.oldRows = names;
        this.oldOffsets = buildSectionOffsets(oldSections);
        this.newOffsets = buildSectionOffsets(newSections);
    }

    /**
     * Maps a flat position to its section and item. A position equal to a section start is the
     * header; positions up to start plus item count are events. Anything past every section is
     * looked up in the plain item list by its position after the section rows.
     */
    public static Pair3 resolvePosition(List list, ArrayList arrayList, List list2, int index) {
        list.getClass();
        arrayList.getClass();
        list2.getClass();
        // Worked example: sections with 2 and 3 events get starts 0 and 3; position 0 is header 0,
        // positions 1–2 are its events 0–1, 3 is header 1, 4–6 are its events, and 7 falls past
        // every section to plain item 7 − 7 = 0.
        Iterator it = arrayList.iterator();
        int sectionRows = 0;
        while (it.hasNext()) {
            SectionOffset sectionOffset = (SectionOffset) it.next();
            int sectionIdx = sectionOffset.startPosition;
            int sectionIndex2 = sectionOffset.sectionIndex;
            // After the loop this holds the row count of all sections, which is the last start
            // plus its events plus its header; with no sections it stays 0, so positions map
            // straight onto the plain list.
            sectionRows = sectionIdx + sectionOffset.itemCount + 1;
            if (sectionIdx == index) {
                return new Pair3(sectionOffset, list.get(sectionIndex2));
            }
            if (index <= sectionOffset.itemCount + sectionIdx) {
                // Subtracting one skips the header row, so the first event sits at start + 1.
                return new Pair3(sectionOffset, ((EventCalendar) list.get(sectionIndex2)).allEvents.get((index - sectionIdx) - 1));
            }
        }
        return new Pair3((Object) null, list2.get(index - sectionRows));
    }

    // Each section takes one header row followed by its events.
    public static ArrayList buildSectionOffsets(List list) {
        // i2 is the running start row: it grows by each section's event count plus one header, so
        // counts 2 and 3 give starts 0 and 3.
        ArrayList arrayList = StringFormatter.newListFor(list);
        int size = list.size();
        int i2 = 0;
        for (int i = 0; i < size; i++) {
            int itemCount = ((EventCalendar) list.get(i)).allEvents.size();
            arrayList.add(new SectionOffset(i, itemCount, i2));
            i2 = itemCount + 1 + i2;
        }
        return arrayList;
    }

    /**
     * Two header rows match when their item lists hold the same elements in any order, plus equal
     * event counts when strictSectionCompare is on; two FieldInfo rows are judged by DiffContents;
     * any other pairing differs.
     */
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (this.oldOffsets.isEmpty()) {
            if (this.newOffsets.isEmpty()) {
                FieldInfo fieldInfo = (FieldInfo) this.oldItems.get(oldItemPosition);
                FieldInfo fieldInfo2 = (FieldInfo) this.newItems.get(newItemPosition);
                FieldFormatter source = this.source;
                List oldSections = this.oldSections;
                List newSections = this.newSections;
                ArrayList oldRows = this.oldRows;
                source.getClass();
                oldRows.getClass();
                oldSections.getClass();
                fieldInfo.getClass();
                fieldInfo2.getClass();
                return DiffContents.contentsSame(source, oldRows, this.oldItems, this.newItems, oldSections, newSections, fieldInfo, fieldInfo2, oldItemPosition, newItemPosition, (SectionOffset)null, (SectionOffset)null);
            }
        }
        // The first part of each result is the SectionOffset, or null past every section, and is
        // handed to DiffContents along with the row.
        Pair3 resolvedOld = resolvePosition(this.oldSections, this.oldOffsets, this.oldItems, oldItemPosition);
        Pair3 resolvedNew = resolvePosition(this.newSections, this.newOffsets, this.newItems, newItemPosition);
        Object a = resolvedOld.second;
        Object b = resolvedNew.second;
        if (!(a instanceof EventCalendar) || !(b instanceof EventCalendar)) {
            if ((a instanceof FieldInfo)) {
                if ((b instanceof FieldInfo)) {
                    return DiffContents.contentsSame(source, this.oldRows, this.oldItems, this.newItems, this.oldSections, this.newSections, (FieldInfo)a, (FieldInfo)b, oldItemPosition, newItemPosition, (SectionOffset)resolvedOld.first, (SectionOffset)resolvedNew.first);
                }
            }
            return false;
        }
        EventCalendar oldSection = (EventCalendar)a;
        EventCalendar newSection = (EventCalendar)b;
        source.getClass();
        boolean sameEvents = true;
        if (source.strictSectionCompare) {
            if (oldSection.allEvents.size() != newSection.allEvents.size()) {
                sameEvents = false;
            }
        }
        List oldItems = oldSection.items;
        List newItems = newSection.items;
        // A null item list on either side counts as different; otherwise the sizes must match and
        // each list must contain all of the other's elements.
        if (oldItems != null) {
            if (newItems != null) {
                if (oldItems.size() == newItems.size() ? oldItems.containsAll(newItems) : false) {
                    return (newItems.containsAll(oldItems) ? sameEvents : false);
                }
            }
        }
        return false;
    }

    /**
     * Any two header rows count as the same item, whichever sections they belong to; FieldInfo
     * rows match by id, and mixed pairs never match.
     */
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (this.oldOffsets.isEmpty() && this.newOffsets.isEmpty()) {
            return MediaUtils2.areEqual(((FieldInfo) this.oldItems.get(oldItemPosition)).id, ((FieldInfo) this.newItems.get(newItemPosition)).id);
        }
        Pair3 resolvedOld = resolvePosition(this.oldSections, this.oldOffsets, this.oldItems, oldItemPosition);
        Pair3 resolvedNew = resolvePosition(this.newSections, this.newOffsets, this.newItems, newItemPosition);
        Object a = resolvedOld.second;
        Object b = resolvedNew.second;
        if ((a instanceof EventCalendar) && (b instanceof EventCalendar)) {
            return true;
        }
        if (!(a instanceof FieldInfo)) return false;
        if (!(b instanceof FieldInfo)) return false;
        return MediaUtils2.areEqual(((FieldInfo) a).id, ((FieldInfo) b).id);
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size() + this.newSections.size();
    }

    @Override
    public final int getOldListSize() {
        this.oldItems.getClass();
        this.oldSections.getClass();
        return this.oldItems.size() + this.oldSections.size();
    }
}
