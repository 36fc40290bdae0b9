/*
 * Parcelable wrapper around a list of photo page entries, with equality and hash taken from the
 * list and instances rebuilt through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PhotoPageDataList implements Parcelable {
    public static final Parcelable.Creator<PhotoPageDataList> CREATOR = new IndexedCreator(26);

    public final ArrayList photoPageData;

    public PhotoPageDataList(ArrayList arrayList) {
        this.photoPageData = arrayList;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PhotoPageDataList)) {
                return false;
            }
            if (!this.photoPageData.equals(((PhotoPageDataList) obj).photoPageData)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.photoPageData.hashCode();
    }

    @Override
    public final String toString() {
        ArrayList arrayList = this.photoPageData;
        String obj = arrayList.toString();
        int length = obj.length();
        // 43 is the fixed text length: the 42-character prefix plus the closing parenthesis, so
        // the builder needs no resizing.
        StringBuilder sb = new StringBuilder(length + 43);
        sb.append("ParcelablePhotoPageDataList(photoPageData=");
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ArrayList<PhotoPageData> arrayList = this.photoPageData;
        // The count goes first so a reader knows how many entries follow; each entry then writes
        // itself with the same flags, in list order.
        parcel.writeInt(arrayList.size());
        for (PhotoPageData page : arrayList) {
            page.writeToParcel(parcel, i);
        }
    }
}
