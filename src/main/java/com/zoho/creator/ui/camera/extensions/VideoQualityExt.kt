/*
 * Maps a CameraX video Quality to aspect-ratio values, either as a constraint-style string with an
 * orientation prefix or as the matching AspectRatio constant. UHD, FHD and HD map to 16:9 and SD
 * maps to 4:3, while any other quality throws UnsupportedOperationException.
 */
package com.zoho.creator.ui.camera.extensions

import androidx.camera.core.AspectRatio
import androidx.camera.video.Quality

fun Quality.getAspectRatioString(
    quality: Quality,
    isPortraitMode: Boolean
): String {
    val numerator: Int
    val denominator: Int

    when (quality) {
        in arrayOf(Quality.UHD, Quality.FHD, Quality.HD) -> {
            numerator = 16
            denominator = 9
        }
        Quality.SD -> {
            numerator = 4
            denominator = 3
        }
        else -> {
            throw UnsupportedOperationException()
        }
    }

    // Portrait swaps the two terms, so HD gives "V,9:16" in portrait and "H,16:9" in landscape.
    return if (isPortraitMode) {
        "V,$denominator:$numerator"
    } else {
        "H,$numerator:$denominator"
    }
}

fun Quality.getAspectRatio(quality: Quality): Int {
    return when (quality) {
        in arrayOf(Quality.UHD, Quality.FHD, Quality.HD) -> {
            AspectRatio.RATIO_16_9
        }
        Quality.SD -> {
            AspectRatio.RATIO_4_3
        }
        else -> {
            throw UnsupportedOperationException()
        }
    }
}
