/*
 * Parcelable camera result that carries either a captured image path (resultType 1) or a recorded
 * video Uri (resultType 2). writeToParcel writes resultType, imageFilePath and uri in that order,
 * and the Parcel constructor must read them back in the same order.
 */
package com.zoho.creator.ui.camera.utils

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class CameraResultMultiImage : Parcelable {
    val resultType: Int
    var imageFilePath: String = ""
        private set
    var uri: Uri? = null
        private set

    constructor(resultType: Int) {
        this.resultType = resultType
        this.imageFilePath = ""
    }

    // Result type 1: captured image file
    constructor(imageFilePath: String) : this(1) {
        this.imageFilePath = imageFilePath
    }

    // Result type 2: recorded video uri
    constructor(uri: Uri) : this(2) {
        this.uri = uri
    }

    /**
     * Delegating to this(readInt) consumes the type first, and a null path string is read back as
     * "".
     */
    private constructor(parcel: Parcel) : this(parcel.readInt()) {
        imageFilePath = parcel.readString() ?: ""
        uri = parcel.readParcelable(Uri::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resultType)
        parcel.writeString(imageFilePath)
        parcel.writeParcelable(uri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraResultMultiImage> {
            override fun createFromParcel(parcel: Parcel): CameraResultMultiImage {
                return CameraResultMultiImage(parcel)
            }

            override fun newArray(size: Int): Array<CameraResultMultiImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
