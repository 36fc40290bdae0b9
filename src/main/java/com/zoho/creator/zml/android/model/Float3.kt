package com.zoho.creator.zml.android.model

/** A 3D position (x, y, z). */
class Float3(var x: Float = 0f, var y: Float = 0f, var z: Float = 0f)
