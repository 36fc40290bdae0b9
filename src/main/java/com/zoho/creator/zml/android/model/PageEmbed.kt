/*
 * Page element built with type code 11 that describes an embedded component by owner, app and link
 * names, query parameters, environment and height settings.
 */
package com.zoho.creator.zml.android.model

class PageEmbed() : PageElement(11) {

    var tag : Any?=null
    var linkName = ""
    var appLinkName = ""
    var appOwnerName = ""
        private set
    var type : String?= null
    var recLinkId =""
        private set
    var queryParams = ""
    var environment = ""
    var embedType = -1
    var heightType = "auto"
    /**
     * Reads -1 while heightType is "auto". For example, after storing 300 it reads 300 only once
     * heightType holds another value.
     */
    var customHeight = -1
        get() = if(heightType == "auto") -1 else field

    /**
     * Their private setters make this the only way to set appOwnerName and recLinkId from outside.
     */
    constructor(appOwnerName : String, appLinkName : String, linkName : String, type : String?, queryParams : String, recLinkId : String) : this() {
        this.appOwnerName = appOwnerName
        this.appLinkName = appLinkName
        this.linkName = linkName
        this.type = type
        this.queryParams = queryParams
        this.recLinkId = recLinkId
    }

    companion object
}
