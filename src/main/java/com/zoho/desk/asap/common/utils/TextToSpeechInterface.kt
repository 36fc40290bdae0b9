/*
 * Declares the state and operations that an article detail screen shares for reading its text
 * aloud and for searching words within it. Most state is exposed as mutable properties, so an
 * implementation and its callers read and write the same flags, views and counters. Every
 * operation takes the screen's ZPlatformOnDetailUIHandler, which gives each method its access to
 * the UI.
 */
package com.zoho.desk.asap.common.utils

import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler

import java.util.ArrayList

import unnamed.CancellableJob

interface TextToSpeechInterface {

    var isTextToSpeechAvailable: Boolean
    var isInArticleSearchAvailable: Boolean

    var deviceScreenHeight: Int
    var textToSpeechIsAvailableForDetail: Boolean
    var initialTagRemovedHtmlContent: String
    var currentTagRemovedHtml: String

    /**
     * These view and helper references are nullable, so code using them must allow for a view that
     * has not been set.
     */
    var buttonContentWrapperView: ZPlatformViewData?
    var listenButtonView: ZPlatformViewData?
    var playButtonIconView: ZPlatformViewData?
    var speechRateButtonView: ZPlatformViewData?
    var playButtonView: ZPlatformViewData?
    var scrollview: ZPlatformViewData?
    var webView: ZPlatformViewData?
    var ttsUtil: ZDPTextToSpeechUtil?
    var articleWebViewBinder: ZDPortalWebViewBinder?
    var speechRate: String?
    var speechRateJob: CancellableJob
    var webViewOffsetTop:Int
    var onPauseCalled: Boolean
    var ttsState: Boolean
    var played: Boolean

    /**
     * In-article search state, which inArticleCurrentHighlightedIndex and inArticleSearchedText
     * further down also belong to.
     */
    var inArticleSearchView: ZPlatformViewData?
    var inArticleView: ZPlatformViewData?
    var inArticleTotalWordCountLabelView: ZPlatformViewData?
    var inArticleTotalFoundWordsCount: Int
    var currentReadingLineOffset: Int
    var theme: Boolean
    /**
     * Holds SpeechRate enum values, while speechRate above is a nullable String.
     * java.util.ArrayList is the same type as Kotlin's ArrayList.
     */
    var speechRates:ArrayList<SpeechRate>
    var textToSpeechIsPlaying:Boolean
    var listenButtonDisplayed: Boolean
    var inArticleCurrentHighlightedIndex:Int
    var inArticleSearchedText:String
    var keySearcher: Boolean

    fun init(uiHandler: ZPlatformOnDetailUIHandler, title: String)
    fun textToSpeechInitialStage(uiHandler: ZPlatformOnDetailUIHandler)
    fun localeChanged(uiHandler: ZPlatformOnDetailUIHandler)
    fun inArticleState(uiHandler: ZPlatformOnDetailUIHandler)
    fun listenButtonState(uiHandler: ZPlatformOnDetailUIHandler)
    fun resetContent(uiHandler: ZPlatformOnDetailUIHandler)
    fun setHighLightListener(uiHandler: ZPlatformOnDetailUIHandler)
    /**
     * Both flags default to false, and overriding implementations keep these defaults and cannot
     * redeclare them. Because uiHandler comes last without a default, a call that leaves out the
     * flags must pass it by name.
     */
    fun togglePlayAndPause(
        isPlayCheck: Boolean = false,
        persistIsPlaying: Boolean = false,
        uiHandler: ZPlatformOnDetailUIHandler
    )

    fun resumePause(uiHandler: ZPlatformOnDetailUIHandler, isResume: Boolean)
    fun togglePlayAndPauseWithJob(uiHandler: ZPlatformOnDetailUIHandler)
    fun onTextChange(uiHandler: ZPlatformOnDetailUIHandler, changedText: String)
    fun scroll(uiHandler: ZPlatformOnDetailUIHandler, y: Int)
    fun bindTextToSpeechItems(uiHandler: ZPlatformOnDetailUIHandler, items: ArrayList<ZPlatformViewData>)
    fun onWebContentLoaded(uiHandler: ZPlatformOnDetailUIHandler)
    fun onAction(actionKey: String, uiHandler: ZPlatformOnDetailUIHandler)
    fun inArticleHighlight(uiHandler: ZPlatformOnDetailUIHandler)

}
