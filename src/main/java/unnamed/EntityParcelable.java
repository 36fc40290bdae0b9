/*
 * Base for parcelable types that can build an EntityData from themselves.
 */
package unnamed;

import android.os.Parcelable;

public abstract class EntityParcelable implements Parcelable {
    public abstract EntityData toEntity();
}
