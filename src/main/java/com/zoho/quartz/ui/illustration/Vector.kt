package com.zoho.quartz.ui.illustration

import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader

/**
 * A vector picture: [elements] drawn in order (later ones on top) in a [width] x [height]
 * coordinate space, which [CustomVectorDrawable] scales to its bounds.
 */
class Vector(val width: Int, val height: Int, val elements: List<VectorElement>)

/**
 * One shape of a [Vector]: [path] filled with [fillColor] (or [shader] when set) at [fillAlpha],
 * then outlined with [strokeColor] at [strokeAlpha] when [strokeWidth] is above 0. Alphas are
 * fractions from 0 to 1 applied on top of the colours' own alpha.
 */
class VectorElement(var path: Path) {
    var fillColor: Int = 0
    var fillAlpha: Float = 1f
    var shader: Shader? = null
    var strokeColor: Int = 0
    var strokeAlpha: Float = 1f
    var strokeWidth: Float = 0f
    var strokeCap: Paint.Cap = Paint.Cap.BUTT
    var strokeJoin: Paint.Join = Paint.Join.MITER
}
