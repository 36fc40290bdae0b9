package unnamed;

import android.os.Parcelable;

/** Base class for Parcelable objects. */
public abstract class ParcelableBase5 implements Parcelable {}
