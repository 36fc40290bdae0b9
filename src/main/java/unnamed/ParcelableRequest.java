/*
 * Parcelable request pairing a name and a playback config with a file directory, which also serves
 * as its entry source.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRequest extends ParcelableEntry {
    public static final Parcelable.Creator<ParcelableRequest> CREATOR = new EntryCreator(1);
    public String mName;
    public PlaybackConfig mConfig;
    public final FileDirectory mFileDirectory;

    /**
     * All three arguments must be non-null; getClass throws NullPointerException on null.
     */
    public ParcelableRequest(String name, PlaybackConfig config, FileDirectory fileDirectory) {
        super();
        name.getClass();
        config.getClass();
        fileDirectory.getClass();
        this.mName = name;
        this.mConfig = config;
        this.mFileDirectory = fileDirectory;
    }

    @Override
    public final EntrySource getSource() {
        return mFileDirectory;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        parcel.writeString(mName);
        mConfig.writeToParcel(parcel, flags);
        FileDirectory directory = this.mFileDirectory;
        directory.getClass();
        parcel.writeParcelable(directory.parcelable, flags);
    }
}
