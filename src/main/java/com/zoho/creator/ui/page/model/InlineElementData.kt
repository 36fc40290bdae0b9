package com.zoho.creator.ui.page.model

import org.jsoup.nodes.Element

/**
 * An element of an HTML page shown inline (zc_mobileview="inline") when the page is split, with
 * the page's style and meta markup it needs to render alone.
 */
class InlineElementData(val element: Element, val styleString: String)
