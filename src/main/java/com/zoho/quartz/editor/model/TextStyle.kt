/*
 * Text appearance settings with defaults: black colour, 15 dp, regular font, fill style and alpha
 * 255. They are parcelled as five fields in declaration order, with both enums stored by name.
 */
package com.zoho.quartz.editor.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

data class TextStyle(
        var textColor: Int = Color.BLACK,
        var textSizeDp: Int = 15,
        var fontStyle: FontStyle = FontStyle.REGULAR,
        val fillStyle: FillStyle = FillStyle.FILL,
        var fillAlpha: Int = 255
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(textColor)
        dest.writeInt(textSizeDp)
        dest.writeString(fontStyle.name)
        dest.writeString(fillStyle.name)
        dest.writeInt(fillAlpha)
    }

    enum class FontStyle {
        REGULAR, BOLD, ITALIC, BOLD_ITALIC
    }

    enum class FillStyle {
        FILL,
        TRANSPARENT_FILL,
        NONE,
        OUTLINE
    }

    companion object CREATOR : Parcelable.Creator<TextStyle> {
        override fun createFromParcel(source: Parcel): TextStyle {
            val textColor = source.readInt()
            val textSizeDp = source.readInt()
            // valueOf throws IllegalArgumentException if a stored name matches no constant of its
            // enum.
            val fontStyle = FontStyle.valueOf(source.readString()!!)
            val fillStyle = FillStyle.valueOf(source.readString()!!)
            val fillAlpha = source.readInt()

            // Passes all five read values by position in constructor order, so no default value is
            // applied on restore.
            return TextStyle(textColor, textSizeDp, fontStyle, fillStyle, fillAlpha)
        }

        override fun newArray(size: Int): Array<TextStyle?> {
            return arrayOfNulls(size)
        }
    }
}
