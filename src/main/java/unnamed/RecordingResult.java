/*
 * A Parcelable value that holds one file path. Equality, hashing and the string form all depend on
 * that path alone, and CREATOR rebuilds instances from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordingResult implements Parcelable {
    public static final Parcelable.Creator<RecordingResult> CREATOR = new RecordingResultCreator(21);
    public final String filePath;

    public RecordingResult(String filePath) {
        // Calling getClass() throws NullPointerException for null, so filePath is never null and
        // hashCode can call it directly.
        filePath.getClass();
        this.filePath = filePath;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordingResult)) {
            return false;
        }
        // Two results are equal exactly when MediaUtils2.areEqual reports their paths equal.
        if (MediaUtils2.areEqual(this.filePath, ((RecordingResult) other).filePath)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.filePath.hashCode();
    }

    public final String toString() {
        return ChildViews.appendField(new StringBuilder("RecordingResult(filePath="), this.filePath, ')');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        // Writes only the path string, so CREATOR has to read back exactly one string.
        parcel.writeString(this.filePath);
    }
}
