/*
 * Fixed set of app categories that travels through an Android Parcel by constant name:
 * writeToParcel writes name() and CREATOR reads it back with valueOf. getEntries returns one
 * read-only list of every constant, built once at class load.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public enum AppCategory implements Parcelable
{
    IT,
    BUSINESS,
    SALES_MARKET,
    EDUCATION,
    FINANCE,
    CUSTOMER_SUPPORT,
    PROJECT_MANAGEMENT,
    HR,
    NON_PROFIT,
    PERSONAL;

    private static final java.util.List<AppCategory> ENTRIES;
    public static final Parcelable.Creator<AppCategory> CREATOR;

    static {
        ENTRIES = java.util.Collections.unmodifiableList(java.util.Arrays.asList(AppCategory.values()));
        CREATOR = new Parcelable.Creator<AppCategory>() {
            @Override
            public AppCategory createFromParcel(Parcel parcel) {
                // valueOf throws IllegalArgumentException if the string matches no constant and
                // NullPointerException if the parcel holds null.
                return valueOf(parcel.readString());
            }
    
            @Override
            public AppCategory[] newArray(int size) {
                return new AppCategory[size];
            }
        };
    }

    public static java.util.List<AppCategory> getEntries() {
        return ENTRIES;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.getClass();
        parcel.writeString(this.name());
    }
}
