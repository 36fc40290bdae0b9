package com.zoho.creator.framework.model.components.page

import com.zoho.creator.framework.model.components.ZCComponentType

/** A page component with the HTML the server rendered for it. */
class ZCHtmlView(
    val appOwner: String,
    val appLinkName: String,
    val type: ZCComponentType,
    val componentName: String,
    val componentLinkName: String,
    val htmlContent: String
)
