/*
 * Compares two flat adapter lists built from sections, answering a diff engine that asks by
 * position whether items match and whether their contents match. Each position maps to the section
 * whose range starts at startPosition and spans itemCount. In a section with hasHeader, the first
 * position is the header, and every later position is a row covering pageSize entries. Headers
 * match by section key, plus content key for contents. Rows match when their sections share a key,
 * and their contents match when the ids in the two page slices are equal. A position outside every
 * section never matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SectionDiffCallback extends DiffCallbackBase {

    /**
     * Sections of the old list, scanned in order by findSection.
     */
    public final List oldSections;
    public final List newSections;
    /**
     * Reported to the diff engine as given; these sizes are not derived from the section lists.
     */
    public final int oldListSize;
    public final int newListSize;
    /**
     * Entries per row: row r covers entries r*pageSize up to, but not including, (r+1)*pageSize.
     */
    public final int pageSize;

    public SectionDiffCallback(int oldListSize, int newListSize, int pageSize, List oldSections, List newSections) {
        this.oldSections = oldSections;
        this.oldListSize = oldListSize;
        this.newSections = newSections;
        this.newListSize = newListSize;
        this.pageSize = pageSize;
    }

    /**
     * A linear scan that returns the first section whose half-open range [start, start+itemCount)
     * contains the position, or null when none does.
     */
    public static SectionItemInfo findSection(int i, List list) {
        for (SectionItemInfo sectionItemInfo : (List<SectionItemInfo>) list) {
            int start = sectionItemInfo.startPosition;
            if (i >= start && i < start + sectionItemInfo.itemCount) {
                return sectionItemInfo;
            }
        }
        return null;
    }

    public static String getItemKey(SectionItemInfo sectionItemInfo) {
        // Connection sections use their section key, and bounded lists join their entries with "_"
        // through the join transform.
        if (sectionItemInfo instanceof ConnectionSectionInfo) {
            return ((ConnectionSectionInfo) sectionItemInfo).section.key;
        }
        if (sectionItemInfo instanceof BoundedItemList) {
            return ListUtils3.joinToString(((BoundedItemList) sectionItemInfo).entries, "_", null, null, new JoinTransform(15), 30);
        }
        // Any other type is passed to the logger, and the method then returns null.
        Logger8.fail(StringFormatter.prefixObject(sectionItemInfo.getClass(), "Unknown SectionItemInfo type: "));
        return null;
    }

    public static String getItemContentKey(SectionItemInfo sectionItemInfo) {
        if (sectionItemInfo instanceof ConnectionSectionInfo) {
            return ((ConnectionSectionInfo) sectionItemInfo).section.contentKey;
        }
        if (!(sectionItemInfo instanceof BoundedItemList)) {
            return null;
        }
        ArrayList entries = ((BoundedItemList) sectionItemInfo).entries;
        ArrayList keys = new ArrayList();
        for (Object obj : entries) {
            SectionEntry sectionEntry = (SectionEntry) obj;
            String str = null;
            // Only hidden entries contribute a key; entries of other types, and hidden ones whose
            // key is null, add nothing.
            if ((sectionEntry instanceof HiddenSectionEntry ? (HiddenSectionEntry) sectionEntry : null) != null) {
                str = ((HiddenSectionEntry) sectionEntry).key;
            }
            if (str != null) {
                keys.add(str);
            }
        }
        // Only a full set of entry keys makes a usable content key
        if (keys.size() == entries.size()) {
            // For example, three entries that all have keys are joined with "_"; if one of them
            // lacks a key, the sizes differ and null is returned.
            return ListUtils3.joinToString(keys, "_", null, null, null, 62);
        }
        return null;
    }

    public static boolean isSectionHeaderAt(SectionItemInfo sectionItemInfo, int i) {
        // A position is a header only in a section that has one, and only at that section's first
        // position.
        return sectionItemInfo.hasHeader && i == sectionItemInfo.startPosition;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        SectionItemInfo sectionItemInfoFindSection = findSection(i, this.oldSections);
        if (sectionItemInfoFindSection != null) {
            SectionItemInfo sectionItemInfoFindSection2 = findSection(i2, this.newSections);
            if (sectionItemInfoFindSection2 != null) {
                // Two headers match in content only when both the item key and the content key are
                // equal.
                if (isSectionHeaderAt(sectionItemInfoFindSection, i) && isSectionHeaderAt(sectionItemInfoFindSection2, i2)) {
                    return MediaUtils2.areEqual(getItemKey(sectionItemInfoFindSection), getItemKey(sectionItemInfoFindSection2)) && MediaUtils2.areEqual(getItemContentKey(sectionItemInfoFindSection), getItemContentKey(sectionItemInfoFindSection2));
                }
                // A header never matches a row, while two rows compare the id lists of their page
                // slices.
                return (isSectionHeaderAt(sectionItemInfoFindSection, i) || isSectionHeaderAt(sectionItemInfoFindSection2, i2)) ? false : getSectionItemValues(sectionItemInfoFindSection, i).equals(getSectionItemValues(sectionItemInfoFindSection2, i2));
            }
        }
        return false;
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        SectionItemInfo sectionItemInfoFindSection = findSection(i, this.oldSections);
        if (sectionItemInfoFindSection != null) {
            SectionItemInfo sectionItemInfoFindSection2 = findSection(i2, this.newSections);
            if (sectionItemInfoFindSection2 != null) {
                if (isSectionHeaderAt(sectionItemInfoFindSection, i) && isSectionHeaderAt(sectionItemInfoFindSection2, i2)) {
                    return MediaUtils2.areEqual(getItemKey(sectionItemInfoFindSection), getItemKey(sectionItemInfoFindSection2));
                }
                // A header and a row are never the same item.
                if (isSectionHeaderAt(sectionItemInfoFindSection, i) || isSectionHeaderAt(sectionItemInfoFindSection2, i2)) {
                    return false;
                }
                // Two rows count as the same item when their sections share a key, whichever row
                // within the section each one is.
                return MediaUtils2.areEqual(getItemKey(sectionItemInfoFindSection), getItemKey(sectionItemInfoFindSection2));
            }
        }
        return false;
    }

    public final List getSectionItemValues(SectionItemInfo sectionItemInfo, int i) {
        // Row index after the header. For example, with start 10, a header and pageSize 3,
        // position 12 is row 1 and covers entries 3 to 5.
        int row = i - (sectionItemInfo.startPosition + (sectionItemInfo.hasHeader ? 1 : 0));
        if (sectionItemInfo instanceof ConnectionSectionInfo) {
            List list = ((ConnectionSectionInfo) sectionItemInfo).section.items;
            int size = this.pageSize;
            int start = row * size;
            // The last row may be shorter because the end is clamped to the list size, but the row
            // must not start past the end, or subList throws.
            List<ConnectionHolder> listSubList = list.subList(start, Math.min(size + start, list.size()));
            ArrayList arrayList = new ArrayList(CollectionUtil2.collectionSizeOrDefault(listSubList, 10));
            for (ConnectionHolder connectionHolder : listSubList) {
                arrayList.add(connectionHolder.id);
            }
            return arrayList;
        }
        // Other section types have no rows to compare, so they give an empty list.
        if (!(sectionItemInfo instanceof BoundedItemList)) {
            return EmptyList.INSTANCE;
        }
        List entries = ((BoundedItemList) sectionItemInfo).entries;
        int size = this.pageSize;
        int start = row * size;
        List<SectionEntry> listSubList2 = entries.subList(start, Math.min(size + start, entries.size()));
        ArrayList values = new ArrayList();
        for (SectionEntry sectionEntry : listSubList2) {
            String str = null;
            // Only connection entries with a non-null connection id count; other entries in the
            // slice are dropped, so two slices that differ only in such entries compare equal.
            ConnectionHolder connectionHolder = (sectionEntry instanceof ConnectionEntry ? (ConnectionEntry) sectionEntry : null) != null ? ((ConnectionEntry) sectionEntry).connection : null;
            if (connectionHolder != null) {
                str = connectionHolder.id;
            }
            if (str != null) {
                values.add(str);
            }
        }
        return values;
    }

    @Override
    public final int getNewListSize() {
        return this.newListSize;
    }

    @Override
    public final int getOldListSize() {
        return this.oldListSize;
    }
}
