package com.zoho.creator.framework.model.components.page

import com.zoho.creator.framework.model.components.ZCOpenUrl

/**
 * What a function called from a page returned: its return value, the success and info messages it
 * set, and the URLs it asked to open (the last one also in openUrlValue/WindowType/IframeName).
 */
class ZCCustomFunctionResponse {
    var funtionReturnValue: String = ""
    var successMessage: String = ""
    var infoMsg: String = ""
    var openUrlValue: String = ""
    var openUrlWindowType: ZCOpenUrl.WindowType = ZCOpenUrl.WindowType.NEW_WINDOW
    var openUrlIframeName: String = ""

    private var openUrlList: List<ZCOpenUrl> = ArrayList()

    fun getOpenUrlList(): List<ZCOpenUrl> = openUrlList

    fun setOpenUrlList(openUrlList: List<ZCOpenUrl>) {
        this.openUrlList = openUrlList
    }
}
