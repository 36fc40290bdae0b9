/*
 * Pairs a Wrapper group with a list of positions in it; the positions are validated at
 * construction, and the pair is compared by value.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class IndexSelection {
   public final Wrapper group;
   public final x68 indices;

   static {
      LogTags.toKey(0);
      LogTags.toKey(1);
   }

   public IndexSelection(Wrapper group, List indices) {
      // Rejects any index below 0 or at or above group.size, while an empty list skips the check
      // and duplicates pass. For example, size 3 allows [0, 2] but not [3].
      if(!indices.isEmpty() && (((Integer)Collections.min(indices)).intValue() < 0 || ((Integer)Collections.max(indices)).intValue() >= group.size)) {
         MultiTaskDispatcher.throwIndexOutOfBounds();
         throw null;
      }

      this.group = group;
      this.indices = x68.v(indices);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(other != null) {
         Class otherClass = other.getClass();
         if(IndexSelection.class == otherClass) {
            IndexSelection selection = (IndexSelection)other;
            if(this.group.equals(selection.group) && this.indices.equals(selection.indices)) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      int groupHash = this.group.hashCode();
      // Computes indices * 31 + group from the same two fields that equals compares.
      return this.indices.hashCode() * 31 + groupHash;
   }
}
