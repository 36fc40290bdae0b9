/*
 * Named classifier exposing its upper bounds and a variance.
 */
package unnamed;

import java.util.List;

public interface NamedBoundedType extends Classifier {
   List getUpperBounds();

   String getName();

   Variance getFillStyle();
}
