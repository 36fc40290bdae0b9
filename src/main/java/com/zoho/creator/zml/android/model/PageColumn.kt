/*
 * A container element whose type code is passed in, and which stores a background image value.
 */
package com.zoho.creator.zml.android.model

class PageColumn(elementType: Int) : PageElementContainer(elementType) {
    private var bgImageValue: String = ""

    fun setBgImageValue(bgImageValue: String) {
        this.bgImageValue = bgImageValue
    }
}
