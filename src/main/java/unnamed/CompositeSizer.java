/*
 * Combines child Sizer objects into one. Its size is the sum of the children's sizes, it needs
 * layout if any child does, and release is passed on to every child. The constructor also keeps a
 * second list of the same children sorted by a SizerKeyFunction key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class CompositeSizer extends Sizer {
   public int count = 0;
   public final ArrayList children;
   public final boolean needsLayout;
   public final ArrayList sortedChildren;
   public int totalSize = 0;

   /**
    * Copies the caller's list, so later changes to that list do not affect the children.
    */
   public CompositeSizer(List list) {
      this(new ArrayList(list));
   }

   public CompositeSizer(ArrayList children) {
      this.count = 0;
      this.totalSize = 0;
      this.children = children;
      this.sortedChildren = new ArrayList<>(children.size());
      this.count = children.size();
      this.totalSize = 0;
      Iterator iterator = children.iterator();

      while(iterator.hasNext()) {
         // Sizes are read once here with int arithmetic, so children of size 10 and 25 give
         // totalSize 35; later size changes in a child are not reflected.
         this.totalSize = ((Sizer)iterator.next()).size() + this.totalSize;
      }

      this.sortedChildren.clear();
      this.sortedChildren.addAll(children);
      this.sortedChildren.sort(Comparator.comparingInt(new SizerKeyFunction(0)));
      boolean anyNeedsLayout = false;
      // Stops at the first child that needs layout; an empty list leaves needsLayout false.
      for (Sizer child : (ArrayList<Sizer>)children) {
         if (child.needsLayout()) {
            anyNeedsLayout = true;
            break;
         }
      }

      this.needsLayout = anyNeedsLayout;
   }

   @Override
   public final int size() {
      return this.totalSize;
   }

   @Override
   public final void release() {
      for (Sizer child : (ArrayList<Sizer>)this.children) {
         child.release();
      }

   }

   @Override
   public final boolean needsLayout() {
      return this.needsLayout;
   }
}
