/*
 * Brings the article back to its unsearched state when a search term is set. It resets the reading
 * offset and asks for the plain text of the tag-stripped HTML. It then refreshes the search field
 * and shows the counter as "0/0". Last, it launches ArticleTtsCoroutine variant 2 on the main
 * dispatcher.
 */
package com.zoho.desk.asap.common.utils

import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InArticleSearchResetter(private val ttsImpl: TextToSpeechImpl, private val uiHandler: ZPlatformOnDetailUIHandler?) {
    fun reset() {
        // When the search text is empty, reset does nothing.
        if (ttsImpl.inArticleSearchedText.isNotEmpty()) {
            ttsImpl.currentReadingLineOffset = 0

            ttsImpl.articleWebViewBinder?.getAsPlainText(ttsImpl.initialTagRemovedHtmlContent, NonNullStringCheck.pdfFileName)

            ttsImpl.inArticleSearchView?.setData(ttsImpl.inArticleSearchedText)
            ttsImpl.inArticleTotalWordCountLabelView?.setData("0/0")
            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container,ZDPCommonUtil.getInstance(ttsImpl.context).updateViews(ttsImpl.inArticleTotalWordCountLabelView, ttsImpl.inArticleSearchView))
            CoroutineScope(Dispatchers.Main).launch(block = ArticleTtsCoroutine(ttsImpl,uiHandler,null,2))
        }

    }
}
