/*
 * Receives an article's plain text and HTML and keeps a shared TextToSpeechImpl and its
 * detail-screen UI in step with them. The HTML is stored first. On a fresh screen the speech
 * button is revealed. After a dark/light theme change, any active playback is reset. Each call
 * ends by launching an in-article search reset on the main dispatcher and recording the current
 * theme, which the next call compares against.
 */
package com.zoho.desk.asap.common.utils

import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TtsDetailUpdater(
    private val textToSpeech: TextToSpeechImpl,
    private val detailHandler: ZPlatformOnDetailUIHandler?
) : (String, String) -> Unit {

    override fun invoke(content: String, htmlContent: String) {
        // An empty htmlContent keeps whatever HTML was stored by an earlier call.
        if (htmlContent.isNotEmpty()) {
            textToSpeech.initialTagRemovedHtmlContent = htmlContent
        }
        // Passes only when there is no saved state, or when detailHandler is null, since the safe
        // call then yields null; a restored screen keeps its current button visibility.
        if (detailHandler?.savedInstanceState == null) {
            if (textToSpeech.textToSpeechIsAvailableForDetail) {
                textToSpeech.ttsUtil?.let { util ->
                    util.contentToSpeech = content.trim()
                }
                textToSpeech.isTextToSpeechAvailable = true
                textToSpeech.buttonContentWrapperView?.isHide = false
                // Pushes the now unhidden wrapper view to the container segment so the button
                // actually appears.
                detailHandler?.updateSegmentItemUI(
                    ZPlatformUIProtoConstants.ZPSegmentType.container,
                    ZDPCommonUtil.getInstance(textToSpeech.context).updateViews(textToSpeech.buttonContentWrapperView)
                )
            }
        }
        // Runs only when the stored theme differs from the current dark-theme flag, that is, after
        // a theme switch on a screen that supports speech.
        if (textToSpeech.theme != DeskCommonUtil.getInstance().isDarkTheme &&
            textToSpeech.textToSpeechIsAvailableForDetail
        ) {
            if (!textToSpeech.listenButtonDisplayed && textToSpeech.played) {
                // Playback is active, so it goes through togglePlayAndPause with auto-scroll
                // instead of the reset below.
                textToSpeech.togglePlayAndPause(autoScroll = true, detailHandler = detailHandler)
            } else if (!textToSpeech.listenButtonDisplayed && !textToSpeech.played) {
                if (textToSpeech.isTextToSpeechAvailable) {
                    // Re-highlights the last spoken word; if the listen button is still not shown,
                    // the callback stops speech and restores the header, container and text views
                    // to their initial listen-button state.
                    textToSpeech.articleWebViewBinder?.highLightText(
                        textToSpeech.ttsUtil?.getSpeechedWord().orEmpty(),
                        true
                    ) { _, _ ->
                        if (textToSpeech.listenButtonDisplayed.not()) {
                            textToSpeech.stop()
                            textToSpeech.pause()
                            textToSpeech.pause()
                            detailHandler?.updateSegmentItemUI(
                                ZPlatformUIProtoConstants.ZPSegmentType.header,
                                arrayListOf(
                                    textToSpeech.listenButtonWrapperView,
                                    textToSpeech.stopWrapperView
                                )
                            )
                            detailHandler?.updateSegmentItemUI(
                                ZPlatformUIProtoConstants.ZPSegmentType.container,
                                arrayListOf(textToSpeech.buttonWrapperView)
                            )
                            textToSpeech.articleWebViewBinder?.resetZDPTTSAttributeForAllViews()
                            detailHandler?.updateSegmentItemUI(
                                ZPlatformUIProtoConstants.ZPSegmentType.container,
                                ZDPCommonUtil.getInstance(textToSpeech.context).updateViews(
                                    textToSpeech.articleWebViewBinder?.textContainerWrapperView
                                )
                            )
                            textToSpeech.ttsUtil?.resetTTSAnnouncementText()
                            // Set last so later callbacks and calls skip this reset.
                            textToSpeech.listenButtonDisplayed = true
                        }
                    }
                }
            }
            textToSpeech.theme = DeskCommonUtil.getInstance().isDarkTheme
        }
        // Launched asynchronously, so the search reset may run after the theme assignment below.
        CoroutineScope(Dispatchers.Main).launch {
            InArticleSearchResetter(textToSpeech, detailHandler).invoke()
        }
        textToSpeech.theme = DeskCommonUtil.getInstance().isDarkTheme
    }
}
