package com.zoho.creator.zml.android.model

import android.graphics.Color

/**
 * A parsed ZML page: its rows of elements, the page-level attributes of the zml node (background,
 * icon font, print and PDF switches), the layout of its rows and the elements whose data comes
 * from a separate external-data request.
 */
class ZMLPage {
    var pageRows: List<PageElement> = ArrayList()
    var bgColor: Int = Color.WHITE
    var fontIconFileUrl: String = ""
    var printEnabled: Boolean = false
    var pdfEnabled: Boolean = false
    var relatedComponents: List<RelatedComponent> = ArrayList()
    var scriptRelatedElements: List<RelatedElement> = ArrayList()
    var clientTaskString: String? = null

    /** "stacked" (the default) or "actual", from the layout node's deviceConfig. */
    var layoutType: String = "stacked"

    /** "card" (the default) or "plain", from the layout node's displayType. */
    var displayType: String = "card"

    private val externalDataElementList: MutableList<PageElement> = ArrayList()

    val isPrintEnabled: Boolean
        get() = printEnabled

    val isPdfEnabled: Boolean
        get() = pdfEnabled

    val externalDataElements: List<PageElement>
        get() = externalDataElementList

    /** Ids of the external-data elements, in the order they were parsed. */
    val externalDataElementIds: List<String>
        get() = externalDataElementList.map { it.elementId }

    fun addExternalDataElement(element: PageElement) {
        externalDataElementList.add(element)
    }
}
