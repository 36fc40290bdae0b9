/*
 * Maps font size keys 1 to 9 to a text size and an icon size, and looks them up either by entry or
 * by integer key. The companion fills a SparseArray from every entry when it is first used, so a
 * lookup by key reads the array. An unknown key falls back to TWO for text and to THREE for icons.
 */
package com.zoho.creator.zml.android.model

import android.util.SparseArray

enum class FontSizeMap(val key: Int, val textSize: Int, val iconSize: Int) {
    ONE(1, 12, 16),
    TWO(2, 15, 22),
    THREE(3, 16, 24),
    FOUR(4, 20, 32),
    FIVE(5, 24, 38),
    SIX(6, 28, 44),
    SEVEN(7, 33, 50),
    EIGHT(8, 36, 56),
    NINE(9, 40, 62);

    companion object FontSizeMapping {
        private val sizeMap: SparseArray<FontSizeMap> = SparseArray<FontSizeMap>()

        init {
            for (fontSizeMap in values()) {
                sizeMap.put(fontSizeMap.key, fontSizeMap)
            }
        }

        fun getTextSize(fontSizeMap: FontSizeMap): Int {
            return fontSizeMap.textSize
        }

        fun getIconSize(fontSizeMap: FontSizeMap): Int {
            return fontSizeMap.iconSize
        }

        fun getTextSize(key: Int): Int {
            return getTextSize(key, TWO)
        }

        fun getIconSize(key: Int): Int {
            return getIconSize(key, THREE)
        }

        /**
         * The default entry's value is used when the key is absent; for example, key 12 yields
         * TWO's text size, 15.
         */
        private fun getTextSize(key: Int, defaultFontSize: FontSizeMap): Int {
            return sizeMap.get(key, sizeMap.get(defaultFontSize.key)).textSize
        }

        /**
         * An absent key such as 0 yields THREE's icon size, 24.
         */
        private fun getIconSize(key: Int, defaultFontSize: FontSizeMap): Int {
            return sizeMap.get(key, sizeMap.get(defaultFontSize.key)).iconSize
        }
    }
}
