/*
 * Sealed base for overlays; every concrete subclass supplies its own shape override.
 */
package com.zoho.quartz.editor.model

import android.os.Parcelable

sealed class Overlay(shape: Shape) : Parcelable {
    abstract val shape: Shape
}
