package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * App categories that travel through a Parcel by constant name.
 */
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

    private static final ObservableList ENTRIES;
    public static final Parcelable.Creator<AppCategory> CREATOR;

    static {
        ENTRIES = new EntryListImpl(AppCategory.values());
        CREATOR = new TypedParcelCreator(2);
    }

    public static ObservableList getEntries() {
        return ENTRIES;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.getClass();
        // Only the name is written, so renaming a constant breaks reading parcels already written
        // with the old name.
        parcel.writeString(this.name());
    }
}
