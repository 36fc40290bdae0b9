/*
 * Parcelable settings for one image field's camera screen, which getCameraIntent passes to
 * CameraActivity. The Parcel constructor must read the twelve fields in exactly the order
 * writeToParcel writes them. Booleans travel as one byte each, 1 or 0, and a null
 * thumbnailFilePath string is read back as "".
 */
package com.zoho.creator.ui.camera.utils

import android.os.Parcel
import android.os.Parcelable

class ImageFieldProperties() : Parcelable {
    var fieldId: String? = null
    var defaultCamera = 0
    var isCameraSwitchEnabled = false
    var isImageFromGalleryEnabled = false
    var isTimerEnabled = false
    var compDisplayName: String? = null
    var isOnLoadCall = false
    /**
     * The setter is private, so only the Parcel constructor can move this away from its default of
     * 3.
     */
    var timerDuration = 3
        private set
    var entryType = 1
    var maxImageFileCount = -1
    var existingFileCount = -1
    var thumbnailFilePath: String = ""

    constructor(parcel: Parcel) : this() {
        fieldId = parcel.readString()
        defaultCamera = parcel.readInt()
        // Any nonzero byte reads as true.
        isCameraSwitchEnabled = parcel.readByte() != 0.toByte()
        isImageFromGalleryEnabled = parcel.readByte() != 0.toByte()
        isTimerEnabled = parcel.readByte() != 0.toByte()
        compDisplayName = parcel.readString()
        isOnLoadCall = parcel.readByte() != 0.toByte()
        timerDuration = parcel.readInt()
        entryType = parcel.readInt()
        maxImageFileCount = parcel.readInt()
        existingFileCount = parcel.readInt()
        thumbnailFilePath = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldId)
        parcel.writeInt(defaultCamera)
        parcel.writeByte(if (isCameraSwitchEnabled) 1 else 0)
        parcel.writeByte(if (isImageFromGalleryEnabled) 1 else 0)
        parcel.writeByte(if (isTimerEnabled) 1 else 0)
        parcel.writeString(compDisplayName)
        parcel.writeByte(if (isOnLoadCall) 1 else 0)
        parcel.writeInt(timerDuration)
        parcel.writeInt(entryType)
        parcel.writeInt(maxImageFileCount)
        parcel.writeInt(existingFileCount)
        parcel.writeString(thumbnailFilePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ImageFieldProperties> {
        override fun createFromParcel(parcel: Parcel): ImageFieldProperties {
            return ImageFieldProperties(parcel)
        }

        override fun newArray(size: Int): Array<ImageFieldProperties?> {
            return arrayOfNulls(size)
        }
    }
}
