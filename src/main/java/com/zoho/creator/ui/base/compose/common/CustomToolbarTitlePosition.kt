package com.zoho.creator.ui.base.compose.common

// Define the title position enum
enum class CustomToolbarTitlePosition {
    /**
     * Start and End are positions in the layout direction, not fixed left and right.
     */
    Start,
    Center,
    End
}
