/*
 * Carries the field, entry and file context of a multi-image preview in a Parcelable so it can be
 * passed between Android components. The parcel constructor reads values in exactly the order
 * writeToParcel writes them, so any added or reordered field must change both in step.
 */
package com.zoho.creator.ui.form.image.multiImage

import android.os.Parcel
import android.os.Parcelable

import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResultFileInfo

class MultiImagePreviewInfo() : Parcelable {

    /**
     * Parceled string fields default to empty text, and reading one back maps a null to the empty
     * string.
     */
    var fieldLinkName = ""

    /**
     * Stays -1 until a caller assigns an entry type. The same is true of
     * subformRecordEntryPosition.
     */
    var entryType = -1

    var baseSubformFieldLInkName = ""

    var subformRecordEntryPosition = -1

    var fileID = ""

    var editRecordID = ""

    /**
     * A null list survives the round trip: writeTypedList writes a -1 length for null, and
     * createTypedArrayList returns null when it reads that length.
     */
    var multiImageFilePathList : MutableList<MultiImageResultFileInfo>? = null

    var isSubformEntry = false

    constructor(parcel: Parcel) : this() {
        fieldLinkName = parcel.readString() ?: ""
        multiImageFilePathList = parcel.createTypedArrayList(MultiImageResultFileInfo.CREATOR)
        entryType = parcel.readInt()
        // Booleans travel as one byte, where 1 means true and any non-zero byte reads back as
        // true.
        isSubformEntry = parcel.readByte() != 0.toByte()
        baseSubformFieldLInkName = parcel.readString() ?: ""
        subformRecordEntryPosition = parcel.readInt()
        fileID = parcel.readString() ?: ""
        editRecordID = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldLinkName)
        parcel.writeTypedList(multiImageFilePathList)
        parcel.writeInt(entryType)
        parcel.writeByte(if (isSubformEntry) 1 else 0)
        parcel.writeString(baseSubformFieldLInkName)
        parcel.writeInt(subformRecordEntryPosition)
        parcel.writeString(fileID)
        parcel.writeString(editRecordID)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MultiImagePreviewInfo> {
        override fun createFromParcel(parcel: Parcel): MultiImagePreviewInfo {
            return MultiImagePreviewInfo(parcel)
        }

        override fun newArray(size: Int): Array<MultiImagePreviewInfo?> {
            return arrayOfNulls(size)
        }
    }

}
