/*
 * Returns the text-to-speech controls to their starting state. It asks for the plain article text
 * again, with a variant-1 UsecaseResetLambda as the callback, and swaps the play icon and its
 * accessibility label. It then pushes the icon to the UI and scrolls the article back to the top.
 */
package com.zoho.desk.asap.common.utils

import com.zoho.desk.asap.common.R
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class PlayButtonResetter(private val ttsImpl: TextToSpeechImpl, private val uiHandler: ZPlatformOnDetailUIHandler?) {
    fun reset() {
        ttsImpl.articleWebViewBinder?.getAsPlainText(ttsImpl.initialTagRemovedHtmlContent, UsecaseResetLambda(ttsImpl, 1))
        ttsImpl.playButtonIconView?.let {
            it.setBasicAccessibilityData(DeskCommonUtil.getInstance().getString(ttsImpl.context, R.string.DeskPortal_Accessibility_Pause))
            it.setImageData(drawable = DeskCommonUtil.getInstance().getDrawable(ttsImpl.context, R.drawable.ic_play_one))
            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, it)
        }
        // Scrolling needs both a scroll view and its key; if either is missing, the view keeps its
        // position.
        ttsImpl.scrollview?.let { scrollview ->
            scrollview.key?.let { uiHandler?.scrollTo(0, 0, true, it) }
        }
    }
}
