/*
 * Compares two sectioned lists for a diff, each given as items plus a header map and a trailer
 * flag. The constructor flattens both into section indexes with
 * CreatorFormHelper.buildSectionIndex. Each comparison resolves a position to a value with
 * CreatorFormHelper.getItemAt and compares the old and new values. The size methods derive their
 * counts from the last section's offset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class ItemDiffCallback2 extends DiffCallbackBase {

    /**
     * Kept as given; positions are resolved through oldFlattened and oldMap instead.
     */
    public final List oldList;
    public final HashMap oldMap;
    public final boolean oldHasTrailer;
    public final LinkedHashMap newMap;
    public final boolean newHasTrailer;
    public final ArrayList oldFlattened;
    public final ArrayList newFlattened;


    public ItemDiffCallback2(ArrayList oldList, LinkedHashMap oldHeaders, boolean oldHasTrailer, ArrayList newList, LinkedHashMap newHeaders, boolean newHasTrailer) {
        this.oldList = oldList;
        this.oldMap = oldHeaders;
        this.oldHasTrailer = oldHasTrailer;
        this.newMap = newHeaders;
        this.newHasTrailer = newHasTrailer;
        this.oldFlattened = CreatorFormHelper.buildSectionIndex(oldList, oldHeaders);
        this.newFlattened = CreatorFormHelper.buildSectionIndex(newList, newHeaders);
    }

    /**
     * True only when both values are equal Integers, both are FetchRequests with equal keys, or
     * both are equal Strings. Any mixed pair or null gives false.
     */
    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        ArrayList arrayList = this.oldFlattened;
        boolean z = this.oldHasTrailer;
        HashMap hashMap = this.oldMap;
        Object oldValue = CreatorFormHelper.getItemAt(hashMap, arrayList, z, i);
        ArrayList arrayList2 = this.newFlattened;
        boolean z2 = this.newHasTrailer;
        LinkedHashMap linkedHashMap = this.newMap;
        Object newValue = CreatorFormHelper.getItemAt(linkedHashMap, arrayList2, z2, i2);
        if ((oldValue instanceof Integer) && (newValue instanceof Integer)) {
            return oldValue.equals(newValue);
        }
        if ((oldValue instanceof FetchRequest) && (newValue instanceof FetchRequest)) {
            return MediaUtils2.areEqual(((FetchRequest) oldValue).key, ((FetchRequest) newValue).key);
        }
        return (oldValue instanceof String) && (newValue instanceof String) && oldValue.equals(newValue);
    }

    /**
     * A null old value gives false even when the new value is also null; otherwise the old value's
     * equals decides.
     */
    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        ArrayList arrayList = this.oldFlattened;
        boolean z = this.oldHasTrailer;
        HashMap hashMap = this.oldMap;
        Object oldValue = CreatorFormHelper.getItemAt(hashMap, arrayList, z, i);
        ArrayList arrayList2 = this.newFlattened;
        boolean z2 = this.newHasTrailer;
        LinkedHashMap linkedHashMap = this.newMap;
        Object newValue = CreatorFormHelper.getItemAt(linkedHashMap, arrayList2, z2, i2);
        if (oldValue == null) {
            return false;
        }
        return oldValue.equals(newValue);
    }

    /**
     * Example: if the last SectionOffset has start 5 and count 3, the list spans 5 + 1 + 3 = 9
     * positions, or 10 with a trailer. An empty index gives 0 even when the trailer flag is set.
     */
    @Override
    public final int getNewListSize() {
        ArrayList arrayList = this.newFlattened;
        if (arrayList.isEmpty()) {
            return 0;
        }
        SectionOffset sectionOffset = (SectionOffset) ListUtils3.last(arrayList);
        int i = sectionOffset.start + 1 + sectionOffset.count;
        return this.newHasTrailer ? i + 1 : i;
    }

    /**
     * Same calculation as getNewListSize, using the old index and the old trailer flag.
     */
    @Override
    public final int getOldListSize() {
        ArrayList arrayList = this.oldFlattened;
        if (arrayList.isEmpty()) {
            return 0;
        }
        SectionOffset sectionOffset = (SectionOffset) ListUtils3.last(arrayList);
        int i = sectionOffset.start + 1 + sectionOffset.count;
        return this.oldHasTrailer ? i + 1 : i;
    }

}
