/*
 * Maps string keys to color lists, and picks a color from a key's list by cycling through it with
 * a position.
 */
package com.zoho.creator.zml.android.model

class ColorLookup {
    private val map: MutableMap<String, List<Int>> = HashMap<String, List<Int>>()

    fun put(key: String, value: List<Int>) {
        // An existing key's list is replaced.
        map.put(key, value)
    }

    fun getColor(key: String, position: Int, defaultColor: Int?=null): Int? {
        val colorList: List<Int>? = map.get(key)
        if (colorList == null || colorList.isEmpty()) {
            return defaultColor
        } else {
            // The position wraps by modulo, so with three colors position 4 picks index 1.
            return colorList.get(position % colorList.size)
        }
    }
}
