/*
 * Abstract Parcelable base with only a no-argument constructor; subclasses supply the parceling.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ParcelableBase6 implements Parcelable {
    public ParcelableBase6() {
    }
}
