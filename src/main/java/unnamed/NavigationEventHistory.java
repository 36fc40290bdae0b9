/*
 * Immutable value pairing a merged history list with the index of the current entry. The
 * constructor accepts only two shapes: an empty list with index -1, or a non-empty list with an
 * index inside its bounds; anything else is passed to FailureUtils.fail with a message giving the
 * index and the list's indices. Equality and hashing use both fields.
 */
package unnamed;

import java.util.List;

public final class NavigationEventHistory {
   public final List mergedHistory;
   public final int currentIndex;

   public NavigationEventHistory(int currentIndex, List mergedHistory) {
      super();
      this.mergedHistory = mergedHistory;
      this.currentIndex = currentIndex;
      // The outer test is false only for an empty list with -1, which is accepted; e.g. a
      // three-item list with index 3 fails the inner bounds check and reaches fail.
      if (!this.mergedHistory.isEmpty() || this.currentIndex != -1) {
         if (!this.mergedHistory.isEmpty() && this.currentIndex >= 0 && this.currentIndex < this.mergedHistory.size()) {
            return;
         }

         FailureUtils.fail(ObjectUtils.format(this.currentIndex, "Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '", "', bounds = '"), ListUtils4.indices(this.mergedHistory), "'.");
         throw null;
      }

   }

   /**
    * Starts from the one valid empty state: no entries and index -1.
    */
   public NavigationEventHistory() {
      this(-1, EmptyListValue.INSTANCE);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         Class otherClass = other.getClass();
         Object self = this;
         NavigationEventHistory current = (NavigationEventHistory)self;
         // Requires the exact same class, so instances of another class never compare equal.
         if (otherClass == current.getClass()) {
            NavigationEventHistory that = (NavigationEventHistory)other;
            if (current.currentIndex != that.currentIndex) {
               return false;
            } else if (!MediaUtils2.areEqual(current.mergedHistory, that.mergedHistory)) {
               return false;
            } else {
               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Combines the index and the list's own hash, matching the two fields compared in equals.
      return 31 * this.currentIndex + this.mergedHistory.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("NavigationEventHistory(currentIndex=");
      builder = builder.append(this.currentIndex);
      builder = builder.append(", mergedHistory=");
      return ViewAndMathUtils.appendAndClose(builder, this.mergedHistory, ')');
   }

}
