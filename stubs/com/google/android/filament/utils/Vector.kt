// Stand-in for the Filament utilities' float vectors (com.google.android.filament.utils, not served by any
// registry here): 2- and 3-component vectors with the arithmetic the callers use, and normalize.
package com.google.android.filament.utils

import kotlin.math.sqrt

/**
 * Float vectors of two and three components with indexed reads, component-wise add and subtract
 * and scaling; normalize scales a Float3 to length one.
 */
data class Float2(var x: Float = 0.0f, var y: Float = 0.0f) {
    constructor(v: Float) : this(v, v)

    operator fun get(index: Int): Float = when (index) {
        0 -> x
        1 -> y
        else -> throw IllegalArgumentException("index must be in 0..1")
    }

    operator fun plus(v: Float2) = Float2(x + v.x, y + v.y)
    operator fun minus(v: Float2) = Float2(x - v.x, y - v.y)
    operator fun times(v: Float) = Float2(x * v, y * v)
}

data class Float3(var x: Float = 0.0f, var y: Float = 0.0f, var z: Float = 0.0f) {
    constructor(v: Float) : this(v, v, v)
    constructor(v: Float3) : this(v.x, v.y, v.z)

    operator fun get(index: Int): Float = when (index) {
        0 -> x
        1 -> y
        2 -> z
        else -> throw IllegalArgumentException("index must be in 0..2")
    }

    operator fun plus(v: Float3) = Float3(x + v.x, y + v.y, z + v.z)
    operator fun minus(v: Float3) = Float3(x - v.x, y - v.y, z - v.z)
    operator fun times(v: Float) = Float3(x * v, y * v, z * v)
}

fun normalize(v: Float3): Float3 {
    val l = 1.0f / sqrt(v.x * v.x + v.y * v.y + v.z * v.z)
    return Float3(v.x * l, v.y * l, v.z * l)
}
