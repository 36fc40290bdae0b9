/*
 * RelativeLayout implementing IView, built from a context and an optional attribute set, that
 * passes configuration changes straight to the base class.
 */
package com.zoho.creator.zml.android.util

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.RelativeLayout

class CustomRelativeLayout : RelativeLayout, IView {
    var onConfigChangeListener: OnConfigChangeListener?
        get() = null
        set(value) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

}
