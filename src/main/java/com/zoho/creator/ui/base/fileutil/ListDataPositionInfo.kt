/*
 * Wraps a single list index as a DataPositionInfo, writing it to a Parcel as one int and reading
 * it back through CREATOR; ReportCreatorFileUtil.getValueAtPosition reads that index.
 */
package com.zoho.creator.ui.base.fileutil

import android.os.Parcel
import android.os.Parcelable

internal class ListDataPositionInfo(
    val index: Int
) : DataPositionInfo {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ListDataPositionInfo> {
            override fun createFromParcel(source: Parcel): ListDataPositionInfo {
                return ListDataPositionInfo(source.readInt())
            }

            override fun newArray(size: Int): Array<ListDataPositionInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * EMPTY holds index 0, the same index used when no list position is given.
         */
        @JvmField
        val EMPTY = ListDataPositionInfo(0)

    }

}
