/*
 * Mask over a rectangular area, either BLOCK or BLUR, with a color. It parcels the type by
 * constant name, then the rectangle, then the color, and Creator reads them back in that order. An
 * unknown type name makes valueOf throw.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable

/**
 * type and shape are fixed at construction, while color can be changed afterwards.
 */
class MaskOverlay(
    val type: MaskType,
    override val shape: RectShape,
    var color: Int
) : Overlay(shape), Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MaskOverlay> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        shape.writeToParcel(out, flags)
        out.writeInt(color)
    }

    enum class MaskType {
        BLOCK, BLUR
    }

    class Creator : Parcelable.Creator<MaskOverlay> {
        override fun createFromParcel(parcel: Parcel): MaskOverlay {
            return MaskOverlay(
                type = MaskType.valueOf(parcel.readString()!!),
                shape = RectShape.CREATOR.createFromParcel(parcel), color = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MaskOverlay?> {
            return arrayOfNulls(size)
        }
    }
}
