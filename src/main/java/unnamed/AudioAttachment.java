/*
 * Carries an audio item as a string, an AudioSource and a TrimmableTimeFrame under Category.AUDIO,
 * hands the time frame out through provide(), and writes all three into a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioAttachment extends ParcelableWrapper2 implements ValueProvider {
    public static final Parcelable.Creator<AudioAttachment> CREATOR = new AudioAttachmentCreator(6);
    public final String mitigation;
    public final AudioSource mediaType;
    public final TrimmableTimeFrame source;

    public AudioAttachment(String str, AudioSource audio, TrimmableTimeFrame timeFrame) {
        super(Category.AUDIO);
        // getClass() throws NullPointerException on any null argument before a field is set.
        str.getClass();
        audio.getClass();
        timeFrame.getClass();
        this.mitigation = str;
        this.mediaType = audio;
        this.source = timeFrame;
    }

    @Override
    public final TrimmableTimeFrame provide() {
        return source;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        parcel.writeString(mitigation);
        // The enum is stored by name() between the string and the time frame's own data, so
        // reading must follow this same order.
        parcel.writeString(this.mediaType.name());
        source.writeToParcel(parcel, flags);
    }
}
