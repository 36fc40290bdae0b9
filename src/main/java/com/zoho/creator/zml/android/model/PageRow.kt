package com.zoho.creator.zml.android.model

/**
 * A row of columns: type 1 in the actual layout, type 4 in the stacked layout.
 */
class PageRow(elementType: Int) : PageElementContainer(elementType)
