/*
 * Abstract base that adds nothing to Parcelable beyond a common supertype.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ParcelableModel implements Parcelable {
}
