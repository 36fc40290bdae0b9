/*
 * Parcelable value holding an id and two shorts. Equality and hashing cover all three fields, so
 * equal instances hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class DeviceVersion extends AbstractParcelable {
    /**
     * Instances are rebuilt from a parcel by the shared CreatorFactory.
     */
    public static final Parcelable.Creator<DeviceVersion> CREATOR = new CreatorFactory(16);
    public final int id;
    public final short major;
    public final short minor;

    public DeviceVersion(int id, short major, short minor) {
        this.id = id;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DeviceVersion)) {
            return false;
        }
        DeviceVersion deviceVersion = (DeviceVersion) obj;
        return this.id == deviceVersion.id && this.major == deviceVersion.major && this.minor == deviceVersion.minor;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.id), Short.valueOf(this.major), Short.valueOf(this.minor)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Opens a framed record, writes fields 1 to 3 as header-tagged 4-byte ints, and closes the
        // frame at the position that beginWriteHeader returned.
        int beginWriteHeader = CreatorUtils.beginWriteHeader(parcel, 20293);
        CreatorUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.id);
        CreatorUtils.writeHeader(parcel, 2, 4);
        // major and minor are widened to int, so each takes four bytes, and a reader that narrows
        // them back gets the original shorts.
        parcel.writeInt(this.major);
        CreatorUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.minor);
        CreatorUtils.endWriteHeader(parcel, beginWriteHeader);
    }
}
