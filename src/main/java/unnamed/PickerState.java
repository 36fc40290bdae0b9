/*
 * Parcelable picker state whose strings default to empty, position and maxCount to -1 and selected
 * to false. writeToParcel writes title, items, position, selected, subtitle, maxCount, hint and
 * footer in that order, and anything reading the parcel has to follow the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PickerState implements Parcelable {
    public static final PickerStateCreator CREATOR = new PickerStateCreator();

    public String hint = "";

    public ArrayList items;

    public String title = "";

    public int position = -1;

    public boolean selected = false;

    public String subtitle = "";

    public int maxCount = -1;

    public String footer = "";

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        parcel.writeString(this.title);
        // Written as a typed list, so every element of items has to be Parcelable.
        parcel.writeTypedList(this.items);
        parcel.writeInt(this.position);
        // The boolean goes out as a single byte, 1 for true and 0 for false.
        parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
        parcel.writeString(this.subtitle);
        parcel.writeInt(this.maxCount);
        parcel.writeString(this.hint);
        parcel.writeString(this.footer);
    }

    public final void setTitle(String str) {
        // getClass rejects a null argument with NullPointerException before the title is replaced.
        str.getClass();
        this.title = str;
    }
}
