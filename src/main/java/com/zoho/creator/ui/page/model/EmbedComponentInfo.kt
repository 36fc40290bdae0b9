package com.zoho.creator.ui.page.model

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.page.ZCHtmlTag

/**
 * A component embedded in an HTML page (found from its embed link or tag): its application, link
 * name, query params and tag settings, and its type once known (UNKNOWN until the component's
 * details are fetched). recordId is set for an embedded record summary.
 */
class EmbedComponentInfo(
    val zcApplication: ZCApplication,
    val componentLinkName: String,
    val queryParams: String,
    var componentType: ZCComponentType,
    val zcHtmlTag: ZCHtmlTag?,
    val recordId: String?
) {
    val appOwnerName: String
        get() = zcApplication.appOwner!!

    val appLinkName: String
        get() = zcApplication.appLinkName!!
}
