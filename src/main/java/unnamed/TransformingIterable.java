/*
 * Lazy view over an Iterable: each iterator() call wraps a fresh source iterator in a
 * FilteringIterator with the transform, so nothing is computed or stored ahead of time.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingIterable implements Iterable {
   public final Iterable source;
   public final ElementTransform transform;

   public TransformingIterable(Iterable source, ElementTransform transform) {
      this.source = source;
      this.transform = transform;
   }

   @Override
   public final Iterator iterator() {
      Iterator iterator = this.source.iterator();
      iterator.getClass();
      return new FilteringIterator(iterator, this.transform);
   }

   @Override
   public final String toString() {
      Iterator iterator = this.iterator();
      StringBuilder builder = new StringBuilder("[");
      // first suppresses the separator before the first item, so items a and b print as [a, b] and
      // an empty view prints as [].
      boolean first = true;
      while (iterator.hasNext()) {
         if (!first) {
            builder.append(", ");
         }
         builder.append(iterator.next());
         first = false;
      }
      return builder.append(']').toString();
   }
}
