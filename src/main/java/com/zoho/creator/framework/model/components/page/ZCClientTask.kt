package com.zoho.creator.framework.model.components.page

import com.zoho.creator.framework.model.components.ZCOpenUrl

/** The client-side tasks a page script returned: the URLs to open, in order. */
class ZCClientTask(val openUrlList: List<ZCOpenUrl>)
