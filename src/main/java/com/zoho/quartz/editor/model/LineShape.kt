/*
 * Straight line between two mutable points, with a sorted bounding box kept in step with them. set
 * copies another line's coordinates into the existing points, offset shifts both points, and each
 * then recomputes areaBounds. The constructor points are held as given, so changing them from
 * outside skips that refresh. Parcelling writes start, then end.
 */
package com.zoho.quartz.editor.model

import android.graphics.PointF
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

class LineShape constructor(
    val start: PointF,
    val end: PointF
) : Shape(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineShape> = Creator()
    }

    /**
     * Computed on first access and refreshed when start or end change through set or offset.
     */
    override val areaBounds: RectF by lazy {
        // sort swaps edges so that left <= right and top <= bottom: start (10, 20) and end (4, 5)
        // give the box (4, 5, 10, 20).
        RectF().apply {
            set(start.x, start.y, end.x, end.y)
            sort()
        }
    }

    override fun set(shape: Shape) {
        if (shape is LineShape) {
            start.set(shape.start)
            end.set(shape.end)
            updateBounds()
        } else {
            throw IllegalArgumentException("Line shape is expected..")
        }
    }

    override fun offset(dx: Float, dy: Float) {
        start.offset(dx, dy)
        end.offset(dx, dy)
        updateBounds()
    }

    private fun updateBounds() {
        areaBounds.set(start.x, start.y, end.x, end.y)
        areaBounds.sort()
    }

    /**
     * Builds fresh PointF copies so the clone never shares points with this line.
     */
    fun cloneLine(): LineShape {
        return LineShape(PointF(start.x, start.y), PointF(end.x, end.y))
    }

    override fun clone(): Shape {
        return cloneLine()
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(start, flags)
        out.writeParcelable(end, flags)
    }

    class Creator : Parcelable.Creator<LineShape> {
        override fun createFromParcel(parcel: Parcel): LineShape {
            return LineShape(
                start = parcel.readParcelable(LineShape::class.java.classLoader)!!,
                end = parcel.readParcelable(LineShape::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<LineShape?> {
            return arrayOfNulls(size)
        }
    }
}
