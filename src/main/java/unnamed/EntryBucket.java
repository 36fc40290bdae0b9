/*
 * Pairs an initially empty, growable entries list with the CompositeDependency passed in as
 * parent.
 */
package unnamed;

import java.util.ArrayList;

public final class EntryBucket {
   public final ArrayList entries = new ArrayList();
   public final CompositeDependency parent;

   public EntryBucket(CompositeDependency parent) {
      this.parent = parent;
   }
}
