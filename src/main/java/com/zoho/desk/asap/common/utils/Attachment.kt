/*
 * Holds one attachment's file details and upload state, and lets Android pass it between
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same field order,
 * since a parcel stores values without names. The bitmap and uri travel as nested parcelables.
 */
package com.zoho.desk.asap.common.utils

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Attachment(
    var url: String = "",
    var size: Long = 0,
    var name: String = "",
    val bitmap: Bitmap? = null,
    var uri: Uri? = null,
    var isFileSizeExceeded: Boolean = false,
    var id: String = "",
    var isUploaded: Boolean = false,
    var responseId: String = "",
    var progress: Float = 0f,
    var isUploadFailed: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeLong(size)
        parcel.writeString(name)
        parcel.writeParcelable(bitmap, flags)
        parcel.writeParcelable(uri, flags)
        // Booleans go as ints, 1 for true and 0 for false, and createFromParcel reads only 1 as
        // true.
        parcel.writeInt(if (isFileSizeExceeded) 1 else 0)
        parcel.writeString(id)
        parcel.writeInt(if (isUploaded) 1 else 0)
        parcel.writeString(responseId)
        parcel.writeFloat(progress)
        parcel.writeInt(if (isUploadFailed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android finds a Parcelable's factory through a static field of that
     * name, which a companion object of this name provides.
     */
    companion object CREATOR : Parcelable.Creator<Attachment> {
        /**
         * A null string read back becomes an empty string, the same as the constructor defaults,
         * so url, name, id and responseId are never null.
         */
        override fun createFromParcel(parcel: Parcel): Attachment {
            // Reads the fields in the same order writeToParcel writes them
            return Attachment(
                parcel.readString() ?: "",
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readParcelable(Bitmap::class.java.classLoader),
                parcel.readParcelable(Uri::class.java.classLoader),
                parcel.readInt() == 1,
                parcel.readString() ?: "",
                parcel.readInt() == 1,
                parcel.readString() ?: "",
                parcel.readFloat(),
                parcel.readInt() == 1
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }
}
