/*
 * Mutable stroke settings: colour, line type and width in dp. The three fields are written to a
 * parcel and read back in one fixed order.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable

data class Stroke(var strokeColor: Int, var type: Type, var strokeWidthDp: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(strokeColor)
        dest.writeString(type.name)
        dest.writeInt(strokeWidthDp)
    }

    enum class Type {
        SOLID, DASHED
    }

    companion object CREATOR : Parcelable.Creator<Stroke> {
        override fun createFromParcel(source: Parcel): Stroke {
            val strokeColor = source.readInt()
            // Type is restored by name, and valueOf throws if no constant has that name, so
            // renaming a constant breaks reading parcels that hold the old name.
            val type: Type = Type.valueOf(source.readString()!!)
            val width = source.readInt()
            return Stroke(strokeColor, type, width)
        }

        override fun newArray(size: Int): Array<Stroke?> {
            return arrayOfNulls(size)
        }
    }
}
