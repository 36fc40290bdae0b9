/*
 * Lists ten business categories and parcels each one as its constant name, so createFromParcel
 * restores it with valueOf, which throws IllegalArgumentException for an unknown name; renaming a
 * constant breaks data written under the old name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public enum BusinessType implements Parcelable {
    RETAIL,
    MANUFACTURING,
    EDUCATION,
    LOGISTICS,
    NON_PROFIT,
    IT,
    HEALTH_CARE,
    MEDIA,
    REAL_ESTATE,
    HOSPITALITY;

    public static final Parcelable.Creator<BusinessType> CREATOR = new Parcelable.Creator<BusinessType>() {
        @Override
        public BusinessType createFromParcel(Parcel parcel) {
            return valueOf(parcel.readString());
        }

        @Override
        public BusinessType[] newArray(int size) {
            return new BusinessType[size];
        }
    };

    /**
     * Built once from values(), so getEntries returns the same read-only list, in declaration
     * order, on every call.
     */
    private static final java.util.List<BusinessType> $ENTRIES = java.util.Collections.unmodifiableList(java.util.Arrays.asList(values()));

    public static java.util.List<BusinessType> getEntries() {
        return $ENTRIES;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
