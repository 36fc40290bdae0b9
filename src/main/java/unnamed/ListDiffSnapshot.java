/*
 * Read-only view of an old and a new item list together with their sizes.
 */
package unnamed;

import java.util.List;

public abstract interface ListDiffSnapshot {
  public abstract int getNewSize();
  
  public abstract List getNewItems();
  
  public abstract int getOldSize();
  
  public abstract List getOldItems();
}
