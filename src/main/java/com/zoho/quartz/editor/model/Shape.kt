/*
 * Sealed base for parcelable shapes, exposing bounds plus clone, overwrite and offset operations.
 */
package com.zoho.quartz.editor.model

import android.graphics.RectF
import android.os.Parcelable

sealed class Shape : Parcelable {
    abstract val areaBounds : RectF
    abstract fun clone(): Shape
    abstract fun set(shape: Shape)
    abstract fun offset(dx: Float, dy: Float)
}
