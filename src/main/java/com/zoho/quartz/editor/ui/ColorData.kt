/*
 * Builds a fixed list of ten color ints from hex strings and takes its first entry as the default
 * for both light and dark mode. The list is created lazily, but the default-color initializers
 * read it as soon as this file's properties are first used.
 */
package com.zoho.quartz.editor.ui

import androidx.core.graphics.toColorInt
import java.util.ArrayList

val quartzColors: ArrayList<Int> by lazy {
    val colorsIntegerList = ArrayList<Int>()
    colorsIntegerList.add("#FF0100".toColorInt())
    colorsIntegerList.add("#FF1393".toColorInt())
    colorsIntegerList.add("#EC9737".toColorInt())
    colorsIntegerList.add("#F4C343".toColorInt())
    colorsIntegerList.add("#67DB6E".toColorInt())
    colorsIntegerList.add("#376AF2".toColorInt())
    colorsIntegerList.add("#802CCC".toColorInt())
    colorsIntegerList.add("#824921".toColorInt())
    colorsIntegerList.add("#FFFFFF".toColorInt())
    colorsIntegerList.add("#000000".toColorInt())
    colorsIntegerList
}

/**
 * Both modes use index 0 of the list.
 */
val quartzLightModeDefaultColor = quartzColors[0]
val quartzDarkModeDefaultColor = quartzColors[0]
