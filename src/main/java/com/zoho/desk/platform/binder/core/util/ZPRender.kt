package com.zoho.desk.platform.binder.core.util

/**
 * A binder's answer to [ZPRenderUIType]: draw the pattern with the given key, or the default one.
 */
sealed class ZPRender {
    data class Render(val patternKey: String) : ZPRender()

    object Default : ZPRender()
}
