/*
 * Abstract random-access modifiable list whose subclasses add elements through addDouble.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractDoubleList extends AbstractModifiableList implements RandomAccess, ModifiableList {
   public abstract void addDouble(double value);
}
