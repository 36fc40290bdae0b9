package com.zoho.creator.zml.android.model

import android.graphics.Color

/** One ARGB colour. */
class SolidColor(val color: Int) : ZMLColor() {

    /** True when the colour's alpha is 0. */
    val isFullyTransparent: Boolean
        get() = Color.alpha(color) == 0
}
