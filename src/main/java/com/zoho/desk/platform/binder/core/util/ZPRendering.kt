package com.zoho.desk.platform.binder.core.util

/**
 * Picks the pattern to draw for a part of the screen; null draws the default.
 */
interface ZPRendering {
    fun render(type: ZPRenderUIType): ZPRender? = null
}
