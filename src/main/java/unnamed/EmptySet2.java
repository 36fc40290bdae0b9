/*
 * An annotation collection that is always empty. find returns null, isEmpty is true, iteration
 * yields nothing, and it prints as EMPTY.
 */
package unnamed;

import java.util.Iterator;

public final class EmptySet2 implements AnnotationCollection {
   @Override
   public final boolean contains(NodePath fqName) {
      // contains delegates to a shared default helper, passing this collection.
      return AccountMapper.containsDefault(this, fqName);
   }

   @Override
   public final ClassifierType find(NodePath fqName) {
      return null;
   }

   @Override
   public final boolean isEmpty() {
      return true;
   }

   @Override
   public final Iterator iterator() {
      return NoElementsIterator.INSTANCE;
   }

   @Override
   public final String toString() {
      return "EMPTY";
   }
}
