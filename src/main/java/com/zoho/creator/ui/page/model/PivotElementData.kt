package com.zoho.creator.ui.page.model

import com.zoho.creator.framework.model.components.ZCComponentType
import org.jsoup.nodes.Element

/**
 * A pivot chart or table embedded in an HTML page whose element still needs the report's URL name
 * (zcReportName) filled in once the report's details are fetched.
 */
class PivotElementData(
    val element: Element,
    val appOwnerName: String,
    val appLinkName: String,
    val compLinkName: String,
    val componentType: ZCComponentType
)
