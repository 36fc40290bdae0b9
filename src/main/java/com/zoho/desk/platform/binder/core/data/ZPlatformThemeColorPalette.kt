package com.zoho.desk.platform.binder.core.data

/**
 * Palette of theme colors keyed by color identifier.
 */

class ZPlatformThemeColorPalette private constructor() {
    /**
     * Filled once in build and left open to mutation after that.
     */
    val colors = HashMap<String, Int>()

    class Builder {

        private val colors = HashMap<String, Int>()

        /**
         * Adds the color to the color palette for theme.
         *
         * @param colorRUId the color identifier.
         * @param rgbColorInt the rgb color to be used for that identifier.
         */
        fun add(colorRUId: String, rgbColorInt: Int): Builder {
            // Adding an identifier again replaces its earlier color; the last call wins.
            colors[colorRUId] = rgbColorInt
            return this
        }

        fun build(): ZPlatformThemeColorPalette {
            val res = ZPlatformThemeColorPalette()
            // Copies the entries, so later add calls on this Builder do not change palettes
            // already built.
            res.colors.putAll(colors)
            return res
        }
    }
}
