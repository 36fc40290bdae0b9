/*
 * Carries a multi-file upload field's state across Android Parcel boundaries: its list of file
 * results, entry and record identifiers, subform position and a file-count cap. The secondary
 * constructor reads the values in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances through that constructor. Adding, removing or reordering a field therefore
 * means changing both methods together.
 */
package com.zoho.creator.ui.form.fileUpload.multiFileUpload

import android.os.Parcel
import android.os.Parcelable

class MultiFileValueHolder() : Parcelable {
    var fieldLinkName: String = ""
    var multiFilePathList: MutableList<MultiFileResult>? = null
    var entryType: Int = -1
    var fileID: String = ""
    var editRecordID: String = ""
    var isSubformEntry: Boolean = false
    var baseSubformFieldLinkName: String = ""
    var subformRecordEntryPosition: Int = -1
    /**
     * Defaults to 10 and changes only through setMaxFileCount or the parcel constructor; it still
     * travels in the parcel.
     */
    private var maxFileCount: Int = 10

    constructor(parcel: Parcel) : this() {
        fieldLinkName = parcel.readString() ?: ""
        // writeTypedList records a null list as absent, so a null multiFilePathList comes back as
        // null here rather than as an empty list.
        multiFilePathList = parcel.createTypedArrayList(MultiFileResult.CREATOR)
        entryType = parcel.readInt()
        fileID = parcel.readString() ?: ""
        editRecordID = parcel.readString() ?: ""
        // The boolean travels as a single byte, written as 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        isSubformEntry = parcel.readByte() != 0.toByte()
        baseSubformFieldLinkName = parcel.readString() ?: ""
        subformRecordEntryPosition = parcel.readInt()
        maxFileCount = parcel.readInt()
    }

    fun setMaxFileCount(maxFileCount : Int){
        this.maxFileCount = maxFileCount
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldLinkName)
        parcel.writeTypedList(multiFilePathList)
        parcel.writeInt(entryType)
        parcel.writeString(fileID)
        parcel.writeString(editRecordID)
        parcel.writeByte(if (isSubformEntry) 1 else 0)
        parcel.writeString(baseSubformFieldLinkName)
        parcel.writeInt(subformRecordEntryPosition)
        parcel.writeInt(maxFileCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiFileValueHolder> {
        override fun createFromParcel(parcel: Parcel): MultiFileValueHolder {
            return MultiFileValueHolder(parcel)
        }

        override fun newArray(size: Int): Array<MultiFileValueHolder?> {
            return arrayOfNulls(size)
        }
    }
}
