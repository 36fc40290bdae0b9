/*
 * Rectangle shape backed by a mutable RectF that it can copy, overwrite in place from another
 * RectShape, and offset. It parcels itself as a single nested RectF.
 */
package com.zoho.quartz.editor.model

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

class RectShape(override val areaBounds: RectF) : Shape(), Parcelable {
    override fun clone(): RectShape {
        // Wraps a new RectF copy so edits to the clone never reach this shape's bounds.
        return RectShape(RectF(areaBounds))
    }

    override fun set(shape: Shape) {
        if (shape is RectShape) {
            // Copies the values into the existing RectF instead of swapping the reference, so any
            // holder of areaBounds sees the change.
            areaBounds.set(shape.areaBounds)
        } else {
            throw IllegalArgumentException("Rect shape is expected..")
        }
    }

    override fun offset(dx: Float, dy: Float) {
        areaBounds.offset(dx, dy)
    }

    // Equality stays identity based, while the hash follows the bounds
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return areaBounds.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(areaBounds,flags)
    }

    companion object CREATOR : Parcelable.Creator<RectShape> {
        override fun createFromParcel(source: Parcel): RectShape {
            // Reads back the one RectF written by writeToParcel; the non-null assertion throws if
            // the parcel held null there.
            val rect: RectF = source.readParcelable(RectShape::class.java.classLoader)!!
            return RectShape(rect)
        }

        override fun newArray(size: Int): Array<RectShape?> {
            return arrayOfNulls(size)
        }
    }
}
