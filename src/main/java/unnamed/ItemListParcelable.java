/*
 * Carries a title, a subtitle and a list of LanguageInfo items through a Parcel, and keeps a
 * parallel list holding each item's name. The parcel constructor reads the fields in the same
 * order that writeToParcel writes them: title, subtitle, then the typed list. Both constructors
 * rebuild names from items, so names is never written to the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ItemListParcelable implements Parcelable {
    public final String title;
    public final ArrayList items;
    public final String subtitle;
    public final ArrayList names;
    public static final Parcelable.Creator<ItemListParcelable> CREATOR = new TypedParcelCreator2(8);

    public ItemListParcelable(Parcel parcel) {
        String storedTitle = parcel.readString();
        // A null string read from the parcel becomes an empty title; the subtitle below is handled
        // the same way.
        title = storedTitle == null ? "" : storedTitle;
        items = new ArrayList();
        String storedSubtitle = parcel.readString();
        subtitle = storedSubtitle == null ? "" : storedSubtitle;
        // This must stay after the two readString calls to match the write order; reading the list
        // earlier would misread the stream.
        parcel.readTypedList(items, LanguageInfo.CREATOR);
        names = new ArrayList();
        // Afterwards names.get(i) is the name of items.get(i) for every index.
        for (LanguageInfo info : (ArrayList<LanguageInfo>) this.items) {
            this.names.add(info.name);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeTypedList(this.items);
    }

    public ItemListParcelable(String str, String str2, ArrayList arrayList) {
        // Both strings must be non-null; getClass throws NullPointerException otherwise.
        str.getClass();
        str2.getClass();
        this.title = str;
        this.items = arrayList;
        this.subtitle = str2;
        this.names = new ArrayList();
        for (LanguageInfo info : (ArrayList<LanguageInfo>) this.items) {
            this.names.add(info.name);
        }
    }
}
