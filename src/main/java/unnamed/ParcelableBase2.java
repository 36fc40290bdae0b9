/*
 * Adds no members. Concrete subclasses still implement Parcelable's methods themselves.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ParcelableBase2 implements Parcelable {
}
