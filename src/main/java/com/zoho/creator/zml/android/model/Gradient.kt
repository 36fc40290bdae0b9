package com.zoho.creator.zml.android.model

/**
 * A linear gradient: colours with their stop positions (0..1, same length as the colours) and the
 * angle in degrees, measured clockwise from the +x axis.
 */
class Gradient(val colors: IntArray, val stops: FloatArray, val angle: Float) : ZMLColor()
