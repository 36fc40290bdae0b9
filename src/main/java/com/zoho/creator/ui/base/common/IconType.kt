/*
 * Picks whether an icon resolves to a font glyph or a drawable.
 */
package com.zoho.creator.ui.base.common

enum class IconType {
    FONT_ICON, DRAWABLE_ICON
}
