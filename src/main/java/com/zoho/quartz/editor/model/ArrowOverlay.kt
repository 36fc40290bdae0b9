/*
 * Arrow overlay defined by a line shape and a stroke, made Parcelable by writing the shape and
 * then the stroke. Creator reads them back in the same order through LineShape.CREATOR and
 * Stroke.CREATOR, so changing the order on either side breaks reading.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable

class ArrowOverlay(
    override val shape: LineShape,
    override var stroke: Stroke,
) : ShapeOverlay(shape, stroke), Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ArrowOverlay> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        shape.writeToParcel(out, flags)
        stroke.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<ArrowOverlay> {
        override fun createFromParcel(parcel: Parcel): ArrowOverlay {
            return ArrowOverlay(
                shape = LineShape.CREATOR.createFromParcel(parcel),
                stroke = Stroke.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Array factory the Parcelable contract needs; entries start as null.
         */
        override fun newArray(size: Int): Array<ArrowOverlay?> {
            return arrayOfNulls(size)
        }
    }
}
