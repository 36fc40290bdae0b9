/*
 * Provides an abstract base class that implements Android's Parcelable interface for its
 * subclasses.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {}
