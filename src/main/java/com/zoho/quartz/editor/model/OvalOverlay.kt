/*
 * Oval overlay described by a rectangle and a stroke, parcelled as the rectangle and then the
 * stroke. Creator reads them back in that order through RectShape.CREATOR and Stroke.CREATOR, so
 * both sides must change together.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable

class OvalOverlay(
    override val shape: RectShape,
    override var stroke: Stroke
) : ShapeOverlay(shape, stroke), Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OvalOverlay> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        shape.writeToParcel(out, flags)
        stroke.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<OvalOverlay> {
        override fun createFromParcel(parcel: Parcel): OvalOverlay {
            return OvalOverlay(
                shape = RectShape.CREATOR.createFromParcel(parcel), stroke = Stroke.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Array factory for the Parcelable contract; all entries start as null.
         */
        override fun newArray(size: Int): Array<OvalOverlay?> {
            return arrayOfNulls(size)
        }
    }
}
