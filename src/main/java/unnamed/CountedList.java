/*
 * Mutable pair of an int count and a raw item list, both public.
 */
package unnamed;

import java.util.List;

public final class CountedList {
   public int count;
   public List items;
}
