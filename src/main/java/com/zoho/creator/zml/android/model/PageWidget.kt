/*
 * Page element built with type code 14 that carries only a widget URL.
 */
package com.zoho.creator.zml.android.model

class PageWidget : PageElement(14) {
    var widgetUrl = ""
}
