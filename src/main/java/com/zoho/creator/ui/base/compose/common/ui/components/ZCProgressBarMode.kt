package com.zoho.creator.ui.base.compose.common.ui.components

/**
 * Defines the visual style/mode of the progress bar.
 */
enum class ZCProgressBarMode {
    /** Uses Material Design's standard CircularProgressIndicator */
    DEFAULT,

    /** Rotating ring drawn on a canvas */
    DEFAULT_NEW_THEME,

    /** A determinate circular progress indicator */
    CIRCULAR,

    /** An arc-style progress bar that advances from 0% to 100% */
    CIRCULAR_ARC,

}
