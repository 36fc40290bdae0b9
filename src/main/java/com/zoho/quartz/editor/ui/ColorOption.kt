/*
 * An Option that carries a display label and a changeable color int, with an optional key passed
 * on to Option.
 */
package com.zoho.quartz.editor.ui

class ColorOption(
    label: String,
    color: Int,
    key: Any? = null
) : Option(key) {
    val label: String
    var color: Int

    init {
        this.label = label
        this.color = color
    }
}
