/*
 * Binds a GroupEntry, fetched once from group.entries at the given index, to a separate int value
 * and a label; the group itself is not kept.
 */
package unnamed;

public final class IndexedEntry {
   public final int value;
   public final GroupEntry entry;
   public final String label;

   public IndexedEntry(EntryGroup group, int index, int value, String label) {
      this.entry = (GroupEntry)group.entries.get(index);
      this.value = value;
      this.label = label;
   }
}
