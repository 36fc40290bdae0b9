/*
 * Orders sizes by how close their area is to targetArea, nearest first. For target 100, areas 90
 * and 120 give 10 - 20 = -10, so the size with area 90 sorts earlier.
 */
package unnamed;

import android.util.Size;

import java.util.Comparator;

public final class TargetSizeComparator implements Comparator {
   public final int targetArea;

   public TargetSizeComparator(int targetArea) {
      this.targetArea = targetArea;
   }

   @Override
   public final int compare(Object first, Object second) {
      Size firstSize = (Size)first;
      Size secondSize = (Size)second;
      int firstArea = SizeMetrics.area(firstSize);
      int targetArea = this.targetArea;
      return Math.abs(firstArea - targetArea) - Math.abs(SizeMetrics.area(secondSize) - targetArea);
   }
}
