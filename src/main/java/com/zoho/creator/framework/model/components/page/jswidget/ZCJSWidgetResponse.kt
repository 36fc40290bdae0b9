package com.zoho.creator.framework.model.components.page.jswidget

/** What the app gives a JS widget back for its request: the body, the HTTP status and the headers. */
class ZCJSWidgetResponse(
    val responseBody: String,
    val statusCode: Int,
    val headers: Map<String?, List<String>>?
)
