/*
 * Holds four settings values as a Parcelable value type, with equals, hashCode and toString
 * covering all four fields. writeToParcel writes the fields in this order: console-log flag, help
 * document URL, app-only opt-out, contextless recorder. Each boolean is written as the int 1 or 0.
 * CREATOR must read the fields back in that same order for an instance to round-trip. Three fields
 * are final, and forceContextlessMediaRecorder can change after construction.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class QuartzSettings implements Parcelable {
    /**
     * The static CREATOR field is the one Android looks up to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<QuartzSettings> CREATOR = new ParcelableCreator(18);
    public final boolean shouldRecordConsoleLogs;
    public final String helpDocumentUrl;
    public final boolean optOutAppOnlyScreenRecording;
    /**
     * This is the only mutable field, and changing it changes equals and hashCode for an object
     * already stored in a hash-based collection.
     */
    public boolean forceContextlessMediaRecorder;

    public QuartzSettings(String helpDocumentUrl, boolean shouldRecordConsoleLogs, boolean optOutAppOnlyScreenRecording, boolean forceContextlessMediaRecorder) {
        this.shouldRecordConsoleLogs = shouldRecordConsoleLogs;
        this.helpDocumentUrl = helpDocumentUrl;
        this.optOutAppOnlyScreenRecording = optOutAppOnlyScreenRecording;
        this.forceContextlessMediaRecorder = forceContextlessMediaRecorder;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors or other special contents.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuartzSettings)) {
            return false;
        }
        QuartzSettings other = (QuartzSettings) obj;
        if (this.shouldRecordConsoleLogs != other.shouldRecordConsoleLogs) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.helpDocumentUrl, other.helpDocumentUrl)) {
            return false;
        }
        if (this.optOutAppOnlyScreenRecording != other.optOutAppOnlyScreenRecording) {
            return false;
        }
        return this.forceContextlessMediaRecorder == other.forceContextlessMediaRecorder;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in with a factor of 31 over the same fields that equals compares, so
        // equal settings give equal hashes.
        int result = ViewAndMathUtils.hashMixString((this.shouldRecordConsoleLogs ? 1 : 0) * 31, 31, this.helpDocumentUrl);
        result = (result + (this.optOutAppOnlyScreenRecording ? 1 : 0)) * 31;
        return result + (this.forceContextlessMediaRecorder ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("QuartzSettings(shouldRecordConsoleLogs=");
        sb.append(this.shouldRecordConsoleLogs);
        sb.append(", helpDocumentUrl=");
        sb.append(this.helpDocumentUrl);
        sb.append(", optOutAppOnlyScreenRecording=");
        sb.append(this.optOutAppOnlyScreenRecording);
        sb.append(", forceContextlessMediaRecorder=");
        // Appends the last flag and the closing parenthesis, then returns the finished string.
        return ViewAndMathUtils.appendBooleanAndChar(sb, this.forceContextlessMediaRecorder, ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The field order here is the wire format, so a reader must follow the same sequence.
        parcel.writeInt(this.shouldRecordConsoleLogs ? 1 : 0);
        parcel.writeString(this.helpDocumentUrl);
        parcel.writeInt(this.optOutAppOnlyScreenRecording ? 1 : 0);
        parcel.writeInt(this.forceContextlessMediaRecorder ? 1 : 0);
    }
}
