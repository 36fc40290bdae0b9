/*
 * Maps a page size requested by the page to an Android print MediaSize, or to null so the print
 * dialog keeps its default. resolveMediaSize picks a base size from explicit pixel dimensions,
 * then from a paper name, then from the locale's default paper. findClosestMediaSize snaps those
 * dimensions to a known size within 50 mils, and otherwise builds a custom size.
 */
package com.zoho.creator.ui.base.webview

import android.icu.util.LocaleData
import android.icu.util.ULocale
import android.os.Build
import android.print.PrintAttributes.MediaSize

import kotlin.math.abs
import kotlin.math.roundToInt

object WebViewPrintMediaSizeResolver {
    fun resolveMediaSize(requestedPageSize: RequestedPageSize?): MediaSize? {
        val resolvedSize = requestedPageSize ?: return null
        val orientation = resolvedSize.orientation
        val widthPixels = resolvedSize.width
        val heightPixels = resolvedSize.height
        val name = resolvedSize.name
        val baseSize = when {
            // Width and height are CSS pixels at 96 per inch, converted to mils. Both must be
            // present, and when they are they take priority over a name.
            widthPixels != null && heightPixels != null -> findClosestMediaSize(
                widthMils = (widthPixels * 1000.0 / 96.0).roundToInt(),
                heightMils = (heightPixels * 1000.0 / 96.0).roundToInt(),
            )

            // The lookup is case-sensitive. An unknown name yields no media size, and the locale
            // default is not tried.
            name != null -> mediaSizesByName[name]?.asPortrait()

            // The locale's default paper, given in millimetres, is used only when an orientation
            // is given without a size or name, and only on API 28 and up.
            orientation != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                val locale = ULocale.getDefault()
                val paperSize = LocaleData.getPaperSize(locale)
                val widthMils = (paperSize.width * 1000.0 / 25.4).roundToInt()
                val heightMils = (paperSize.height * 1000.0 / 25.4).roundToInt()
                findClosestMediaSize(widthMils, heightMils)
            }

            else -> null
        } ?: return null
        return when (orientation) {
            "landscape" -> baseSize.asLandscape()
            "portrait" -> baseSize.asPortrait()
            else -> baseSize
        }
    }

    private fun findClosestMediaSize(widthMils: Int, heightMils: Int): MediaSize {
        // The first entry in map order that falls within tolerance wins. The request is compared
        // against each size's portrait form both ways round.
        val matchingMediaSize = mediaSizesByName.values
            .map { mediaSize -> mediaSize.asPortrait() }
            .firstOrNull { mediaSize ->
                widthMils.isWithinTolerance(mediaSize.widthMils) &&
                    heightMils.isWithinTolerance(mediaSize.heightMils) ||
                    widthMils.isWithinTolerance(mediaSize.heightMils) &&
                    heightMils.isWithinTolerance(mediaSize.widthMils)
            }

        if (matchingMediaSize != null) {
            return if (widthMils > heightMils) {
                matchingMediaSize.asLandscape()
            } else {
                matchingMediaSize
            }
        }

        // With no match, a custom size is built. For example, 500×500 px becomes 5208×5208 mils,
        // with id ZC_WEBVIEW_CUSTOM_5208x5208 and label 132 × 132 mm.
        val widthMillimeters = (widthMils * 25.4 / 1000.0).roundToInt()
        val heightMillimeters = (heightMils * 25.4 / 1000.0).roundToInt()
        return MediaSize(
            ZC_WEBVIEW_CUSTOM_MEDIA_SIZE_ID_PREFIX + widthMils + "x" + heightMils,
            "" + widthMillimeters + " \u00d7 " + heightMillimeters + " mm",
            widthMils,
            heightMils,
        )
    }

    private fun Int.isWithinTolerance(targetMils: Int): Boolean {
        return abs(this - targetMils) <= WEBVIEW_PAGE_SIZE_TOLERANCE_MILS
    }

    private const val ZC_WEBVIEW_CUSTOM_MEDIA_SIZE_ID_PREFIX = "ZC_WEBVIEW_CUSTOM_"
    private const val WEBVIEW_PAGE_SIZE_TOLERANCE_MILS = 50

    private val mediaSizesByName: Map<String, MediaSize> = mapOf(
        "a5" to MediaSize.ISO_A5,
        "a4" to MediaSize.ISO_A4,
        "a3" to MediaSize.ISO_A3,
        "b5" to MediaSize.ISO_B5,
        "b4" to MediaSize.ISO_B4,
        "jis-b5" to MediaSize.JIS_B5,
        "jis-b4" to MediaSize.JIS_B4,
        "letter" to MediaSize.NA_LETTER,
        "legal" to MediaSize.NA_LEGAL,
        "ledger" to MediaSize.NA_LEDGER,
    )
}
