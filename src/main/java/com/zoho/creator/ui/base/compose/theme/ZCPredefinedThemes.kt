/*
 * Maps a theme number to one of ten fixed light/dark colour-system pairs from ThemesKt and returns
 * the half for the requested mode. The pairs hold the existing top-level instances, so lookups
 * create nothing new.
 */
package com.zoho.creator.ui.base.compose.theme

object ZCPredefinedThemes {

    /**
     * Each pair is (light, dark), the order getPredefinedColorSystem relies on.
     */
    val themePairOne = Pair(theme1Light, theme1Dark)
    val themePairTwo = Pair(theme2Light, theme2Dark)
    val themePairThree = Pair(theme3Light, theme3Dark)
    val themePairFour = Pair(theme4Light, theme4Dark)
    val themePairFive = Pair(theme5Light, theme5Dark)
    val themePairSix = Pair(theme6Light, theme6Dark)
    val themePairSeven = Pair(theme7Light, theme7Dark)
    val themePairEight = Pair(theme8Light, theme8Dark)
    val themePairNine = Pair(theme9Light, theme9Dark)
    val themePairTen = Pair(theme10Light, theme10Dark)

    /**
     * Indices 1 to 10 pick the matching pair, and any other value, including 0 or negatives, falls
     * back to pair one. darkMode then takes second (dark) over first (light). For example, (4,
     * false) gives theme4Light and (12, true) gives theme1Dark.
     */
    fun getPredefinedColorSystem(index: Int, darkMode: Boolean): ZCComposeColorSystem {
        val colorSystemPairs: Pair<ZCComposeColorSystem, ZCComposeColorSystem>
        when (index) {
            1 -> {
                colorSystemPairs = themePairOne
            }

            2 -> {
                colorSystemPairs = themePairTwo
            }

            3 -> {
                colorSystemPairs = themePairThree
            }

            4 -> {
                colorSystemPairs = themePairFour
            }

            5 -> {
                colorSystemPairs = themePairFive
            }

            6 -> {
                colorSystemPairs = themePairSix
            }

            7 -> {
                colorSystemPairs = themePairSeven
            }

            8 -> {
                colorSystemPairs = themePairEight
            }

            9 -> {
                colorSystemPairs = themePairNine
            }

            10 -> {
                colorSystemPairs = themePairTen
            }

            else -> {
                colorSystemPairs = themePairOne
            }
        }
        return if (darkMode) {
            colorSystemPairs.second
        } else {
            colorSystemPairs.first
        }
    }
}
