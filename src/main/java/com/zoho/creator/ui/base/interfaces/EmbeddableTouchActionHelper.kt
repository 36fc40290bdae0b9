/*
 * Lets an embeddable component have touch handling switched on or off.
 */
package com.zoho.creator.ui.base.interfaces

interface EmbeddableTouchActionHelper {
    fun setTouchEnabled(enabled: Boolean)
}
