/*
 * Media clip that wraps a single overlay. writeParcelable stores the overlay's class name along
 * with its data, so reading it back with this class's loader recreates the concrete overlay type.
 * The !! throws if a null overlay is read.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable

class OverlayMediaClip(val overlay: Overlay) : MediaClip(MediaType.OVERLAY) {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OverlayMediaClip> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(overlay, flags)
    }

    class Creator : Parcelable.Creator<OverlayMediaClip> {
        override fun createFromParcel(parcel: Parcel): OverlayMediaClip {
            return OverlayMediaClip(overlay = parcel.readParcelable(OverlayMediaClip::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<OverlayMediaClip?> {
            return arrayOfNulls(size)
        }
    }
}
