package com.zoho.quartz.editor.model

import android.os.Parcelable

/**
 * Sealed overlay base that adds a replaceable stroke to a shape.
 */
sealed class ShapeOverlay constructor(override val shape : Shape, open var stroke : Stroke) : Overlay(shape), Parcelable {

}
