/*
 * An Option holding a label and an optional icon, with an optional key passed on to Option.
 */
package com.zoho.quartz.editor.ui

import android.graphics.drawable.Drawable

class DefaultOption(
    label: String,
    icon: Drawable?,
    key: Any? = null,
) : Option(key) {
    val label: String
    val icon: Drawable?

    init {
        this.label = label
        this.icon = icon
    }
}
