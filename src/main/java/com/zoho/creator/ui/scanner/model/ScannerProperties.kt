/*
 * Mutable scanner settings that can be written to an Android Parcel and rebuilt from it. A Parcel
 * is read back by position, so writeToParcel and the Parcel constructor must handle the fields in
 * the same order; moving one field on either side shifts every later read. CREATOR is the object
 * Android calls to rebuild instances.
 */
package com.zoho.creator.ui.scanner.model

import android.os.Parcel
import android.os.Parcelable

class ScannerProperties() : Parcelable {
    var fieldId: String = "";
    var fieldDisplayName :String = "";
    var scannerMode : ScanMode = ScanMode.ALL_FORMAT_MODE;
    var toolTipMessage: String = "";
    var defaultCameraFacing: ScannerCameraFacing = ScannerCameraFacing.CAMERA_FACING_BACK;
    var isOnLoadCall = false;
    var isCameraSwitchingAllowed = false;
    var isImageFromGalleryAllowed = false;
    var isPreviewEnabled: Boolean = false
    var preViewDuration: Int = 0

    constructor(parcel: Parcel) : this() {
        isOnLoadCall = parcel.readByte().toInt() != 0
        // readString can return null, and toString then yields the text "null" rather than an
        // empty string.
        fieldId = parcel.readString().toString()
        fieldDisplayName = parcel.readString().toString()
        isCameraSwitchingAllowed = parcel.readByte().toInt() != 0
        isImageFromGalleryAllowed = parcel.readByte().toInt() != 0
        toolTipMessage = parcel.readString().toString()
        // Enums travel as their names, and valueOf throws IllegalArgumentException if the stored
        // name matches no constant.
        scannerMode = ScanMode.valueOf(parcel.readString().toString())
        defaultCameraFacing = ScannerCameraFacing.valueOf(parcel.readString().toString())
        isPreviewEnabled = parcel.readByte().toInt() != 0
        preViewDuration = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        parcel.writeByte(if (isOnLoadCall) 1 else 0)
        parcel.writeString(fieldId)
        parcel.writeString(fieldDisplayName)
        parcel.writeByte(if (isCameraSwitchingAllowed) 1 else 0)
        parcel.writeByte(if (isImageFromGalleryAllowed) 1 else 0)
        parcel.writeString(toolTipMessage)
        parcel.writeString(scannerMode.name)
        parcel.writeString(defaultCameraFacing.name)
        parcel.writeByte(if (isPreviewEnabled) 1 else 0)
        parcel.writeInt(preViewDuration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScannerProperties> {
        override fun createFromParcel(parcel: Parcel): ScannerProperties {
            return ScannerProperties(parcel)
        }

        override fun newArray(size: Int): Array<ScannerProperties?> {
            return arrayOfNulls(size)
        }
    }

}
