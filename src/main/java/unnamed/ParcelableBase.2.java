package unnamed;

import android.os.Parcelable;

/**
 * Shared base for Parcelable types. It adds no members.
 */
public abstract class ParcelableBase implements Parcelable {
}
