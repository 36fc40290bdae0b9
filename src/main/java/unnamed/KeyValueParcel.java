/*
 * Holds a key, value, extra and detail string with an enabled flag and a mode, and writes them to
 * an Android Parcel as numbered fields. Equality and hashing use the key, value, detail, flag and
 * mode, but not extra.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class KeyValueParcel extends AbstractParcelable {
    /**
     * Rebuilds instances from a Parcel through a MapCreator preset with the value 11.
     */
    public static final Parcelable.Creator<KeyValueParcel> CREATOR = new MapCreator(11);
    public final String key;
    public final String value;
    public final String extra;
    public final String detail;
    public final boolean enabled;
    public final int mode;

    public KeyValueParcel(String str, String str2, String str3, String str4, boolean z, int i) {
        // The key must not be null; the other three strings may be.
        BaseAuthHandler.checkNotNull(str);
        this.key = str;
        this.value = str2;
        this.extra = str3;
        this.detail = str4;
        this.enabled = z;
        this.mode = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof KeyValueParcel)) {
            return false;
        }
        KeyValueParcel keyValueParcel = (KeyValueParcel) obj;
        // Two instances that differ only in extra compare equal. CharSetter.areEqual compares the
        // nullable strings, so two null values match.
        return CharSetter.areEqual(this.key, keyValueParcel.key) && CharSetter.areEqual(this.detail, keyValueParcel.detail) && CharSetter.areEqual(this.value, keyValueParcel.value) && CharSetter.areEqual(Boolean.valueOf(this.enabled), Boolean.valueOf(keyValueParcel.enabled)) && this.mode == keyValueParcel.mode;
    }

    @Override
    public final int hashCode() {
        // Hashes the same five values that equals compares, so instances that are equal also hash
        // equally.
        return Arrays.hashCode(new Object[]{this.key, this.value, this.detail, Boolean.valueOf(this.enabled), Integer.valueOf(this.mode)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to endWriteHeader at the end so the header can
        // be closed.
        int beginWriteHeader = CreatorUtils.beginWriteHeader(parcel, 20293);
        // Field ids 1 to 4 carry the strings in declaration order; a reader that maps ids must
        // keep this numbering.
        CreatorUtils.writeString(parcel, 1, this.key, false);
        CreatorUtils.writeString(parcel, 2, this.value, false);
        CreatorUtils.writeString(parcel, 3, this.extra, false);
        CreatorUtils.writeString(parcel, 4, this.detail, false);
        CreatorUtils.writeHeader(parcel, 5, 4);
        // The boolean is written as the int 1 or 0, after a header for field id 5.
        parcel.writeInt(this.enabled ? 1 : 0);
        CreatorUtils.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.mode);
        CreatorUtils.endWriteHeader(parcel, beginWriteHeader);
    }
}
