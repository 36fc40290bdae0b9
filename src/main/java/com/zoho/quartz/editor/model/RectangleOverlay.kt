/*
 * Rectangle overlay that pairs a RectShape with a Stroke. It parcels the shape's data followed
 * directly by the stroke's data, with no tag between them.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable

class RectangleOverlay (override val shape : RectShape, override var stroke: Stroke) : ShapeOverlay(shape,stroke),Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        shape.writeToParcel(dest,flags)
        stroke.writeToParcel(dest,flags)
    }

    companion object CREATOR : Parcelable.Creator<RectangleOverlay> {
        override fun createFromParcel(source: Parcel): RectangleOverlay {
            // Reads in the same order as writeToParcel, shape first and then stroke, because both
            // read from the current parcel position.
            val rectShape = RectShape.createFromParcel(source)
            val stroke = Stroke.createFromParcel(source)
            return RectangleOverlay(rectShape,stroke)
        }

        override fun newArray(size: Int): Array<RectangleOverlay?> {
            return arrayOfNulls(size)
        }
    }

}
