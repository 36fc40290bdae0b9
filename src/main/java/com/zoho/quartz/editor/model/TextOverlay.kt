/*
 * Text overlay that holds editable text, its TextStyle and a rectangular area. writeToParcel
 * writes the text, then the style, then the shape, and the creator reads them back in that same
 * order.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable

class TextOverlay(var text: String, var textStyle: TextStyle, override val shape: RectShape) : Overlay(shape), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        textStyle.writeToParcel(dest, flags)
        shape.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<TextOverlay> {
        override fun createFromParcel(source: Parcel): TextOverlay {
            // The assertion holds for parcels from writeToParcel, because text is a non-null
            // String.
            val text = source.readString()!!
            val textStyle = TextStyle.createFromParcel(source)
            val shape = RectShape.createFromParcel(source)
            return TextOverlay(text, textStyle, shape)
        }

        override fun newArray(size: Int): Array<TextOverlay?> {
            return arrayOfNulls(size)
        }
    }
}
