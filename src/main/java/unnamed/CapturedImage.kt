package unnamed

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One image the camera screen returns in its "MULTI_IMAGE_FILE_PATH_LIST" result list: kind 1 is a
 * captured photo saved at [filePath], kind 2 an image picked from the gallery at [uri].
 * Field order in the Parcel constructor must match writeToParcel.
 */
class CapturedImage(@JvmField val kind: Int) : Parcelable {
    @JvmField
    var filePath: String? = null
    @JvmField
    var uri: Uri? = null

    constructor(parcel: Parcel) : this(parcel.readInt()) {
        filePath = parcel.readString()
        uri = parcel.readParcelable(Uri::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(kind)
        parcel.writeString(filePath)
        parcel.writeParcelable(uri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CapturedImage> {
        override fun createFromParcel(parcel: Parcel): CapturedImage {
            return CapturedImage(parcel)
        }

        override fun newArray(size: Int): Array<CapturedImage?> {
            return arrayOfNulls(size)
        }
    }
}
