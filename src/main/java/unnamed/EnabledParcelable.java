/*
 * Parcelable wrapper around one boolean, with equality and hashing based only on that flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class EnabledParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<EnabledParcelable> CREATOR = new CreatorFactory(13);
    public final boolean enabled;

    public EnabledParcelable(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof EnabledParcelable)) {
            return false;
        }
        EnabledParcelable enabledParcelable = (EnabledParcelable) obj;
        return this.enabled == enabledParcelable.enabled;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.enabled)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes a header, then one field with id 1 and a 4-byte size holding 1 for true and 0 for
        // false, then closes the header at the saved start position. The reader behind CREATOR
        // must follow the same layout.
        int headerStart = CreatorUtils.beginHeader(parcel, 20293);
        CreatorUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        CreatorUtils.finishHeader(parcel, headerStart);
    }
}
