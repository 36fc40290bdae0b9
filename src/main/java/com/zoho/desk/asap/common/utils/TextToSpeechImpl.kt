/*
 * Holds the playback state of text-to-speech and the state of in-article word search for an
 * article detail screen, and pushes that state onto platform view data through a
 * ZPlatformOnDetailUIHandler. bindTextToSpeechItems stores view references by key, onAction
 * handles button actions, and the other methods react to web content loading, locale changes,
 * highlight callbacks and lifecycle pause and resume. All state lives in mutable fields that every
 * method shares, along with coroutines launched on Dispatchers.Main, so some flags change only
 * after a delay. ttsUtil stays null until init or setTtsUtil assigns it, and view fields stay null
 * until their keys are bound; every call on them is null-safe, so earlier calls skip those steps
 * without an error.
 */
package com.zoho.desk.asap.common.utils

import android.content.Context
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.util.ZPlatformError
import com.zoho.desk.platform.binder.core.util.ZPlatformOnUICallBack
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements every member of TextToSpeechInterface against private fields. The getter and setter
 * pairs further down expose that state so callers can read it or restore it.
 */
open class TextToSpeechImpl(
    val context: Context
) : TextToSpeechInterface {

    /**
     * A flag kept by this class, not read back from the engine. The listen action,
     * pauseAndPlayToggleLogic and resumePause flip it; listenButtonState clears it, and
     * textToSpeechInitialStage clears it after a delay.
     */
    private var textToSpeechIsPlaying = false
    /**
     * Defaults to true. It decides whether init creates a ttsUtil, whether onWebContentLoaded
     * reacts to a theme change, whether closing search restores the listen bar, and what
     * localeChanged resets.
     */
    private var textToSpeechIsAvailableForDetail = true
    /**
     * This flag and the next one decide whether the TTS container and the search container are
     * hidden when bindTextToSpeechItems binds them again. inArticleState and the close action
     * switch them in opposite directions.
     */
    private var isTextToSpeechAvailable: Boolean = false
    private var isInArticleSearchAvailable: Boolean = false
    /**
     * When true, the search bar is shown after web content loads, and localeChanged clears the
     * search state.
     */
    private var keySearcher = true

    private var ttsUtil: ZDPTextToSpeechUtil? = null
    private var onPauseCalled = false
    /**
     * Read once, at construction. onWebContentLoaded compares it with the current theme to detect
     * a switch.
     */
    private var theme: Boolean = DeskCommonUtil.getInstance().isDarkTheme()
    /**
     * Set in onWebContentLoaded to the playing flag as it was before the theme-triggered toggle.
     * Otherwise it is read only through getPlayed.
     */
    private var played = false
    /**
     * This field and the next one are cleared only in localeChanged. Otherwise they are used only
     * through their accessors.
     */
    private var currentTagRemovedHtml = ""
    private var initialTagRemovedHtmlContent = ""
    /**
     * Remembers which of the listen holder and the play holder is visible, so
     * bindTextToSpeechItems can restore the same one after a rebind.
     */
    private var listenButtonDisplayed = true

    /**
     * Text for the speech rate label: the rate of the first entry in speechRates, followed by "x".
     */
    private var speechRate = "${SpeechRate.Normal.rate}x"

    /**
     * The first entry is the active rate. Each rate click moves the first entry to the end of the
     * list.
     */
    private var speechRates = arrayListOf(
        SpeechRate.Normal,
        SpeechRate.Medium,
        SpeechRate.Fast,
        SpeechRate.Low
    )

    /**
     * At most one polling coroutine is kept here. The rate click and togglePlayAndPauseWithJob
     * cancel it before launching a new one.
     */
    private var speechRateJob: Job? = null
    /**
     * Set when a rate change interrupts playback, so the polling job knows to resume. The job
     * clears it once it resumes.
     */
    private var ttsState = false

    private var inArticleSearchedText: String = ""
    private var inArticleTotalFoundWordsCount = 0
    /**
     * One-based position of the current search match. Each highLightWords call receives this value
     * minus one.
     */
    private var inArticleCurrentHighlightedIndex = 1

    /**
     * This field and the next two are pixel values used by scroll to keep the line being read near
     * the middle of the screen.
     */
    private var deviceScreenHeight = 0
    private var currentReadingLineOffset = 0
    private var webViewOffsetTop = 0

    private var buttonContentWrapperView: ZPlatformViewData? = null
    private var inArticleView: ZPlatformViewData? = null
    private var inArticleSearchView: ZPlatformViewData? = null
    private var inArticleTotalWordCountLabelView: ZPlatformViewData? = null

    private var webView: ZPlatformViewData? = null
    private var scrollview: ZPlatformViewData? = null

    private var playButtonView: ZPlatformViewData? = null
    private var listenButtonView: ZPlatformViewData? = null
    private var speechRateButtonView: ZPlatformViewData? = null
    private var playButtonIconView: ZPlatformViewData? = null

    private var articleWebViewBinder: ZDPortalWebViewBinder? = null

    override fun getSpeechRateJob(): Job? {
        return speechRateJob
    }

    override fun setSpeechRateJob(speechRateJob: Job?) {
        this.speechRateJob = speechRateJob
    }

    /**
     * Handles button actions by key. Unknown keys do nothing.
     */
    override fun onAction(actionKey: String, uiHandler: ZPlatformOnDetailUIHandler?) {
        when (actionKey) {
            "zpListenClick" -> {
                // Jumps to the top, without animation, before playback starts.
                scrollview?.let { uiHandler?.scrollTo(0, 0, false, it.key) }
                // The offset arrives asynchronously, so webViewOffsetTop may update only after
                // this method has returned.
                uiHandler?.getViewOffsetTop(
                    ZPSegmentType.container,
                    webView,
                    object : ZPlatformOnUICallBack<Long> {
                        override fun onResult(result: Long?) {
                            webViewOffsetTop = result!!.toInt()
                        }

                        override fun onError(zPlatformError: ZPlatformError) {}
                    })
                // The engine call comes first, then the local flag is flipped. The flag is not
                // checked against the engine.
                this.ttsUtil?.playPauseResume()
                textToSpeechIsPlaying = !textToSpeechIsPlaying
                playButtonView?.setHide(false)
                listenButtonView?.setHide(true)
                // Cleared so that a later bindTextToSpeechItems keeps the play holder visible and
                // the listen holder hidden.
                listenButtonDisplayed = false
                uiHandler?.updateSegmentItemUI(
                    ZPSegmentType.container,
                    ZDPCommonUtil.getInstance(context)
                        .updateViews(playButtonView, listenButtonView)
                )
                // Gives the icon the same look as the playing branch of bindTextToSpeechItems: the
                // pause accessibility label and ic_play_one.
                playButtonIconView?.let {
                    it.setBasicAccessibilityData(DeskCommonUtil.getInstance()
                        .getString(context, R.string.DeskPortal_Accessibility_Pause))
                    it.setImageData(null, DeskCommonUtil.getInstance().getDrawable(context, R.drawable.ic_play_one))
                    uiHandler?.updateSegmentItemUI(ZPSegmentType.container, it)
                }
            }
            "zpUpClicked" -> {
                // Keeps the index at 1 or above; at 1, a press on up does nothing.
                if (inArticleCurrentHighlightedIndex > 1) {
                    inArticleCurrentHighlightedIndex -= 1
                    inArticleHighlight(uiHandler)
                }
            }
            "zpResetClick" -> {
                // After the reset, the view swap runs on the main thread 100 ms later. The block
                // runs in a new CoroutineScope, so nothing here cancels it.
                ttsUtil?.reset()
                CoroutineScope(Dispatchers.Main).launch {
                    delay(100)
                    listenButtonState(uiHandler)
                    playButtonView?.setHide(true)
                    listenButtonView?.setHide(false)
                    uiHandler?.updateSegmentItemUI(
                        ZPSegmentType.container,
                        ZDPCommonUtil.getInstance(context)
                            .updateViews(playButtonView, listenButtonView)
                    )
                }
            }
            "zpPlayAndPause" -> togglePlayAndPauseWithJob(uiHandler)
            "zpInArticleCloseClicked" -> {
                // Clears the query and sends an empty search to the web view binder. The count it
                // returns replaces inArticleTotalFoundWordsCount.
                inArticleSearchedText = ""
                inArticleSearchView?.setData(inArticleSearchedText)
                articleWebViewBinder?.highLightWords("", inArticleCurrentHighlightedIndex - 1, object : ZPlatformOnUICallBack<Int> {
                    override fun onResult(result: Int?) {
                        if (result != null) {
                            inArticleTotalFoundWordsCount = result
                        }
                    }

                    override fun onError(zPlatformError: ZPlatformError) {

                    }
                })

                isInArticleSearchAvailable = false
                inArticleView?.setHide(true)

                // The TTS bar comes back only on screens where TTS is allowed. Otherwise only the
                // search bar is hidden.
                if(textToSpeechIsAvailableForDetail){
                    listenButtonState(uiHandler)
                    isTextToSpeechAvailable = true
                    buttonContentWrapperView?.setHide(false)
                }
                // Scrolls to the top without animation, then refreshes all five views in one
                // update.
                scrollview?.let { uiHandler?.scrollTo(0, 0, false, it.key) }
                uiHandler?.updateSegmentItemUI(
                    ZPSegmentType.container,
                    ZDPCommonUtil.getInstance(context).updateViews(
                        inArticleSearchView,
                        inArticleView,
                        buttonContentWrapperView,
                        playButtonView,
                        listenButtonView
                    )
                )
            }
            "zpSpeechRateClick" -> {
                // Cancels any pending resume, so it cannot restart speech at the old rate.
                speechRateJob?.cancel()
                // When speech is playing, it stops, the icon flips to play, and ttsState records
                // that playback must resume once the rate has changed.
                if (textToSpeechIsPlaying) {
                    ttsUtil?.stop()
                    pauseAndPlayToggleLogic(uiHandler)
                    ttsState = true
                }
                // Rotates the list. Starting from Normal, Medium, Fast, Low, one click gives
                // Medium, Fast, Low, Normal, and the label shows Medium's rate followed by "x".
                speechRates.add(speechRates.removeAt(0))
                speechRate = "${speechRates[0].rate}x"

                speechRateButtonView?.setData("${speechRates[0].rate}x")
                speechRateButtonView?.let {
                    uiHandler?.updateSegmentItemUI(
                        ZPSegmentType.container,
                        it
                    )
                }
                // textToSpeechIsPlaying is false here in both branches: it was false already, or
                // pauseAndPlayToggleLogic has just flipped it from true.
                ttsUtil?.changeSpeechRate(speechRates[0].rate, textToSpeechIsPlaying);

                // Resumes playback with the new rate once the stopped speech has finished
                speechRateJob = CoroutineScope(Dispatchers.Main).launch {
                    // Polls every 100 ms. A null ttsUtil counts as not speaking, so the loop ends
                    // at once.
                    while (ttsUtil?.isSpeaking() == true) {
                        delay(100)
                    }
                    // Resumes only when this click interrupted playback. The flip in
                    // pauseAndPlayToggleLogic then turns the icon back to pause.
                    if (ttsState) {
                        ttsState = false
                        ttsUtil?.playPauseResume()
                        pauseAndPlayToggleLogic(uiHandler)
                    }
                }

            }
            "zpCancel" -> {
                // Resets speech, then 100 ms later clears the query and the match state, sets the
                // counter label to "0/0", shows the search bar and hides the TTS bar.
                ttsUtil?.reset()
                CoroutineScope(Dispatchers.Main).launch {
                    delay(100)
                    inArticleSearchedText = ""
                    inArticleSearchView?.setData(inArticleSearchedText)
                    inArticleCurrentHighlightedIndex = 1
                    inArticleTotalFoundWordsCount = 0
                    inArticleTotalWordCountLabelView?.setData("0/0")
                    inArticleState(uiHandler)
                    buttonContentWrapperView?.setHide(true)
                }
            }
            "zpDownClicked" -> {
                // Allows moving down only while the index is below the total. With 5 matches the
                // index stops at 5; with 0 or 1 matches, a press on down does nothing.
                if (inArticleCurrentHighlightedIndex in 1 until inArticleTotalFoundWordsCount) {
                    inArticleCurrentHighlightedIndex += 1
                    inArticleHighlight(uiHandler)
                }
            }
        }
    }

    /**
     * Runs each time the web view finishes loading. It realigns scrolling, offsets, the play state
     * after a theme change, and search bar visibility.
     */
    override fun onWebContentLoaded(uiHandler: ZPlatformOnDetailUIHandler?) {
        if (textToSpeechIsAvailableForDetail) {
            if (textToSpeechIsPlaying) {
                scrollview?.let {
                    uiHandler?.scrollTo(
                        0,
                        0,
                        false,
                        it.key
                    )
                }
            }
        }
        // Stops here only when both TTS and search are turned off for this screen.
        if (!keySearcher && !textToSpeechIsAvailableForDetail) return
        // The reading offset is cleared 200 ms later, so a scroll that runs before then still sees
        // the old value.
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            currentReadingLineOffset = 0
        }
        uiHandler?.getViewOffsetTop(
            ZPSegmentType.container,
            webView,
            object : ZPlatformOnUICallBack<Long> {
                override fun onResult(result: Long?) {
                    webViewOffsetTop = result!!.toInt()
                }

                override fun onError(zPlatformError: ZPlatformError) {}
            })
        // A switch of theme since construction causes a play/pause toggle, with the previous
        // playing state saved in played first. The stored theme is not updated here.
        if (textToSpeechIsAvailableForDetail && theme != DeskCommonUtil.getInstance()
                .isDarkTheme()
        ) {
            played = textToSpeechIsPlaying
            togglePlayAndPause(uiHandler = uiHandler)
        }
        // After 200 ms, shows the search bar and hides the TTS bar when search is turned on.
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            if (keySearcher) {
                inArticleState(uiHandler)
                uiHandler?.updateSegmentItemUI(
                    ZPSegmentType.container,
                    ZDPCommonUtil.getInstance(context).updateViews(
                        inArticleView, buttonContentWrapperView, inArticleSearchView
                    )
                )
            }
        }
    }

    /**
     * Returns TTS and search to their starting layout: speech reset, scroll at top, query cleared,
     * search bar shown.
     */
    override fun textToSpeechInitialStage(uiHandler: ZPlatformOnDetailUIHandler?) {
        ttsUtil?.reset()
        // The playing flag turns false only 500 ms later. Until then, reads still see the previous
        // value.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            textToSpeechIsPlaying = false
        }
        currentReadingLineOffset = 0
        scrollview?.let { uiHandler?.scrollTo(0, 0, false, it.key) }
        uiHandler?.getViewOffsetTop(
            ZPSegmentType.container,
            webView,
            object : ZPlatformOnUICallBack<Long> {
                override fun onResult(result: Long?) {
                    webViewOffsetTop = result?.toInt()!!
                }

                override fun onError(zPlatformError: ZPlatformError) {}
            })
        inArticleSearchView?.setData("")
        inArticleState(uiHandler)
        uiHandler?.updateSegmentItemUI(
            ZPSegmentType.container,
            ZDPCommonUtil.getInstance(context).updateViews(
                inArticleView, buttonContentWrapperView, inArticleSearchView
            )
        )
    }

    /**
     * Flips the flag first, then acts on the new value. If it is now false, speech stops. If it is
     * now true, a job waits for any current speech to end, then calls playPauseResume.
     */
    override fun togglePlayAndPauseWithJob(uiHandler: ZPlatformOnDetailUIHandler?) {
        speechRateJob?.cancel()
        pauseAndPlayToggleLogic(uiHandler)
        if (!textToSpeechIsPlaying) {
            ttsUtil?.stop()
            return
        } else {
            speechRateJob = CoroutineScope(Dispatchers.Main).launch {
                while (ttsUtil?.isSpeaking() == true) {
                    delay(100)
                }
                ttsUtil?.playPauseResume()
            }
        }
    }

    /**
     * Matches each item by key. Keys not listed are ignored. If two items share a key, the later
     * one replaces the stored reference for that key.
     */
    override fun bindTextToSpeechItems(
        uiHandler: ZPlatformOnDetailUIHandler?,
        items: ArrayList<ZPlatformViewData>
    ) {
        items.forEach {
            when (it.key) {
                "zpTtsListenIcon" -> {
                    // The listen icon is decorative, so accessibility is turned off for it. The
                    // play background icon is handled the same way.
                    it.setBasicAccessibilityData(status = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    it.setImageData(
                        null, DeskCommonUtil.getInstance().getDrawable(this.context, R.drawable.ic_tts_volume)
                    )
                }
                "zpTtsListenLabel" -> {
                    it.setData(DeskCommonUtil.getInstance().getString(this.context, R.string.DeskPortal_Helpcenter_article_listen))
                }
                "zpTtsPlayIcon" -> {
                    this.playButtonIconView = it
                    // The icon follows the current playing flag, so a rebind during playback shows
                    // the pause look.
                    if (!textToSpeechIsPlaying) {
                        it.setBasicAccessibilityData(DeskCommonUtil.getInstance()
                            .getString(this.context, R.string.DeskPortal_Accessibility_Play))
                        it.setImageData(
                            null, DeskCommonUtil.getInstance().getDrawable(this.context, R.drawable.ic_baseline_play_arrow_24)
                        )
                    } else {
                        it.setBasicAccessibilityData(DeskCommonUtil.getInstance()
                            .getString(this.context, R.string.DeskPortal_Accessibility_Pause))
                        it.setImageData(
                            null, DeskCommonUtil.getInstance().getDrawable(this.context, R.drawable.ic_play_one)
                        )
                    }
                }
                "zpListenButtonHolder" -> {
                    // listenButtonDisplayed keeps the listen holder and the play holder mutually
                    // exclusive: exactly one of them is visible.
                    it.setHide(!listenButtonDisplayed)
                    this.listenButtonView = it
                }
                "zpPlayButtonHolder" -> {
                    it.setHide(listenButtonDisplayed)
                    this.playButtonView = it
                }
                "zpTtsSpeechRateLabel" -> {
                    this.speechRateButtonView = it
                    // Restores the label for the current rate after a rebind.
                    it.setData(speechRate)
                }
                "zpTtsResetIcon" -> {
                    it.setBasicAccessibilityData(DeskCommonUtil.getInstance()
                        .getString(this.context, R.string.DeskPortal_Accessibility_Replay))
                    it.setImageData(
                        null, DeskCommonUtil.getInstance().getDrawable(this.context, R.drawable.ic_tts_retry)
                    )
                }
                "zpTtsPlayIconBackground" -> {
                    it.setBasicAccessibilityData(status = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    it.setImageData(
                        null, DeskCommonUtil.getInstance().getDrawable(this.context, R.drawable.ic_play_two)
                    )
                }
                "zpTtsCancelIcon" -> {
                    it.setBasicAccessibilityData(DeskCommonUtil.getInstance()
                        .getString(this.context, R.string.DeskPortal_Accessibility_Close))
                    it.setImageData(
                        null, DeskCommonUtil.getInstance().getDrawable(this.context, R.drawable.ic_tts_close)
                    )
                }
                "zpInArticleSearchInput" -> {
                    this.inArticleSearchView = it
                    // Puts back the current query, passed together with the localized search
                    // string.
                    it.setData(
                        this.inArticleSearchedText, DeskCommonUtil.getInstance()
                            .getString(this.context, R.string.DeskPortal_Options_search)
                    )
                }
                "zpUpItemIcon" -> {
                    it.setBasicAccessibilityData(DeskCommonUtil.getInstance()
                        .getString(this.context, R.string.DeskPortal_Accessibility_Previous))
                    it.setImageData(
                        null, DeskCommonUtil.getInstance().getDrawable(this.context, R.drawable.zdp_ic_in_article_up)
                    )
                }
                "zpDownItemIcon" -> {
                    it.setBasicAccessibilityData(DeskCommonUtil.getInstance()
                        .getString(this.context, R.string.DeskPortal_Accessibility_Next))
                    it.setImageData(
                        null, DeskCommonUtil.getInstance().getDrawable(this.context, R.drawable.zdp_ic_in_article_down)
                    )
                }
                "zpCloseItemIcon" -> {
                    it.setBasicAccessibilityData(DeskCommonUtil.getInstance()
                        .getString(this.context, R.string.DeskPortal_Accessibility_Close))
                    it.setImageData(
                        null, DeskCommonUtil.getInstance().getDrawable(this.context, R.drawable.zdp_ic_in_article_close)
                    )
                }
                "zpInArticleWordCount" -> {
                    inArticleTotalWordCountLabelView = it
                    // The counter label goes back to "0/0" on every bind, even if a search count
                    // is held.
                    inArticleTotalWordCountLabelView?.setData("0/0")
                }
                "zpInArticleSearchContainer" -> {
                    this.inArticleView = it
                    // Visibility follows the availability flags, so a rebind keeps whichever bar
                    // was last active.
                    inArticleView?.setHide(!this.isInArticleSearchAvailable)
                }
                "zpTextToSpeechContainer" -> {
                    this.buttonContentWrapperView = it
                    buttonContentWrapperView?.setHide(!this.isTextToSpeechAvailable)
                }
                "scrollViewHolder" -> {
                    this.scrollview = it
                }
            }
        }
    }

    override fun getArticleWebViewBinder(): ZDPortalWebViewBinder? {
        return articleWebViewBinder
    }

    override fun setArticleWebViewBinder(articleWebViewBinder: ZDPortalWebViewBinder?) {
        this.articleWebViewBinder = articleWebViewBinder
    }

    override fun getButtonContentWrapperView(): ZPlatformViewData? {
        return buttonContentWrapperView
    }

    override fun setButtonContentWrapperView(buttonContentWrapperView: ZPlatformViewData?) {
        this.buttonContentWrapperView = buttonContentWrapperView
    }

    /**
     * The scroll method writes this offset to skip repeated scrolls to the same line.
     * onWebContentLoaded and textToSpeechInitialStage clear it.
     */
    override fun getCurrentReadingLineOffset(): Int {
        return currentReadingLineOffset
    }

    override fun setCurrentReadingLineOffset(currentReadingLineOffset: Int) {
        this.currentReadingLineOffset = currentReadingLineOffset
    }

    override fun getCurrentTagRemovedHtml(): String {
        return currentTagRemovedHtml
    }

    override fun setCurrentTagRemovedHtml(currentTagRemovedHtml: String) {
        this.currentTagRemovedHtml = currentTagRemovedHtml
    }

    override fun getDeviceScreenHeight(): Int {
        return deviceScreenHeight
    }

    override fun setDeviceScreenHeight(deviceScreenHeight: Int) {
        this.deviceScreenHeight = deviceScreenHeight
    }

    override fun getInArticleCurrentHighlightedIndex(): Int {
        return inArticleCurrentHighlightedIndex
    }

    override fun setInArticleCurrentHighlightedIndex(inArticleCurrentHighlightedIndex: Int) {
        this.inArticleCurrentHighlightedIndex = inArticleCurrentHighlightedIndex
    }

    override fun getInArticleSearchView(): ZPlatformViewData? {
        return inArticleSearchView
    }

    override fun setInArticleSearchView(inArticleSearchView: ZPlatformViewData?) {
        this.inArticleSearchView = inArticleSearchView
    }

    override fun getInArticleSearchedText(): String {
        return inArticleSearchedText
    }

    override fun setInArticleSearchedText(inArticleSearchedText: String) {
        this.inArticleSearchedText = inArticleSearchedText
    }

    override fun getInArticleTotalFoundWordsCount(): Int {
        return inArticleTotalFoundWordsCount
    }

    override fun setInArticleTotalFoundWordsCount(inArticleTotalFoundWordsCount: Int) {
        this.inArticleTotalFoundWordsCount = inArticleTotalFoundWordsCount
    }

    override fun getInArticleTotalWordCountLabelView(): ZPlatformViewData? {
        return inArticleTotalWordCountLabelView
    }

    override fun setInArticleTotalWordCountLabelView(inArticleTotalWordCountLabelView: ZPlatformViewData?) {
        this.inArticleTotalWordCountLabelView = inArticleTotalWordCountLabelView
    }

    override fun getInArticleView(): ZPlatformViewData? {
        return inArticleView
    }

    override fun setInArticleView(inArticleView: ZPlatformViewData?) {
        this.inArticleView = inArticleView
    }

    override fun getInitialTagRemovedHtmlContent(): String {
        return initialTagRemovedHtmlContent
    }

    override fun setInitialTagRemovedHtmlContent(initialTagRemovedHtmlContent: String) {
        this.initialTagRemovedHtmlContent = initialTagRemovedHtmlContent
    }

    override fun getKeySearcher(): Boolean {
        return keySearcher
    }

    override fun setKeySearcher(keySearcher: Boolean) {
        this.keySearcher = keySearcher
    }

    override fun getListenButtonDisplayed(): Boolean {
        return listenButtonDisplayed
    }

    override fun setListenButtonDisplayed(listenButtonDisplayed: Boolean) {
        this.listenButtonDisplayed = listenButtonDisplayed
    }

    override fun getListenButtonView(): ZPlatformViewData? {
        return listenButtonView
    }

    override fun setListenButtonView(listenButtonView: ZPlatformViewData?) {
        this.listenButtonView = listenButtonView
    }

    override fun getOnPauseCalled(): Boolean {
        return onPauseCalled
    }

    override fun setOnPauseCalled(onPauseCalled: Boolean) {
        this.onPauseCalled = onPauseCalled
    }

    override fun getPlayButtonIconView(): ZPlatformViewData? {
        return playButtonIconView
    }

    override fun setPlayButtonIconView(playButtonIconView: ZPlatformViewData?) {
        this.playButtonIconView = playButtonIconView
    }

    override fun getPlayButtonView(): ZPlatformViewData? {
        return playButtonView
    }

    override fun setPlayButtonView(playButtonView: ZPlatformViewData?) {
        this.playButtonView = playButtonView
    }

    override fun getPlayed(): Boolean {
        return played
    }

    override fun setPlayed(played: Boolean) {
        this.played = played
    }

    override fun getScrollview(): ZPlatformViewData? {
        return scrollview
    }

    override fun setScrollview(scrollview: ZPlatformViewData?) {
        this.scrollview = scrollview
    }

    override fun getSpeechRate(): String {
        return speechRate
    }

    override fun setSpeechRate(speechRate: String) {
        this.speechRate = speechRate
    }

    override fun getSpeechRateButtonView(): ZPlatformViewData? {
        return speechRateButtonView
    }

    override fun setSpeechRateButtonView(speechRateButtonView: ZPlatformViewData?) {
        this.speechRateButtonView = speechRateButtonView
    }

    override fun getSpeechRates(): ArrayList<SpeechRate> {
        return speechRates
    }

    override fun setSpeechRates(speechRates: ArrayList<SpeechRate>) {
        this.speechRates = speechRates
    }

    override fun getTextToSpeechIsAvailableForDetail(): Boolean {
        return textToSpeechIsAvailableForDetail
    }

    override fun setTextToSpeechIsAvailableForDetail(textToSpeechIsAvailableForDetail: Boolean) {
        this.textToSpeechIsAvailableForDetail = textToSpeechIsAvailableForDetail
    }

    override fun getTextToSpeechIsPlaying(): Boolean {
        return textToSpeechIsPlaying
    }

    override fun setTextToSpeechIsPlaying(textToSpeechIsPlaying: Boolean) {
        this.textToSpeechIsPlaying = textToSpeechIsPlaying
    }

    override fun getTheme(): Boolean {
        return theme
    }

    override fun setTheme(theme: Boolean) {
        this.theme = theme
    }

    override fun getTtsState(): Boolean {
        return ttsState
    }

    override fun setTtsState(ttsState: Boolean) {
        this.ttsState = ttsState
    }

    override fun getTtsUtil(): ZDPTextToSpeechUtil? {
        return ttsUtil
    }

    override fun setTtsUtil(ttsUtil: ZDPTextToSpeechUtil?) {
        this.ttsUtil = ttsUtil
    }

    override fun getWebView(): ZPlatformViewData? {
        return webView
    }

    override fun setWebView(webView: ZPlatformViewData?) {
        this.webView = webView
    }

    override fun getWebViewOffsetTop(): Int {
        return webViewOffsetTop
    }

    override fun setWebViewOffsetTop(webViewOffsetTop: Int) {
        this.webViewOffsetTop = webViewOffsetTop
    }

    /**
     * Sends the query and the zero-based index to the web view binder. The callback stores the
     * total and sets the label to the index, a slash and the total; for example, index 3 of 7
     * matches gives "3/7".
     */
    override fun inArticleHighlight(uiHandler: ZPlatformOnDetailUIHandler?) {
        articleWebViewBinder?.highLightWords(inArticleSearchedText,
            inArticleCurrentHighlightedIndex - 1,
            object : ZPlatformOnUICallBack<Int> {
                override fun onResult(result: Int?) {
                    inArticleTotalFoundWordsCount = result!!
                    inArticleTotalWordCountLabelView!!.setData(
                        inArticleCurrentHighlightedIndex.toString() + "/" + result
                    )
                    uiHandler?.updateSegmentItemUI(
                        ZPSegmentType.container,
                        inArticleTotalWordCountLabelView!!
                    )
                }

                override fun onError(zPlatformError: ZPlatformError) {}
            })
    }

    /**
     * Shows the search bar and hides the TTS bar. The flags are set to match, so a later bind
     * keeps this layout.
     */
    override fun inArticleState(uiHandler: ZPlatformOnDetailUIHandler?) {
        isInArticleSearchAvailable = true
        inArticleView?.setHide(false)
        buttonContentWrapperView?.setHide(true)
        isTextToSpeechAvailable=false
        uiHandler?.updateSegmentItemUI(
            ZPSegmentType.container,
            ZDPCommonUtil.getInstance(context).updateViews(
                inArticleView, buttonContentWrapperView
            )
        )
    }

    /**
     * A new ttsUtil is created only on a fresh start, when there is no saved instance state, and
     * only when TTS is allowed. Otherwise the existing ttsUtil, if any, is kept.
     */
    override fun init(uiHandler: ZPlatformOnDetailUIHandler?, title: String) {
        if(uiHandler?.getSavedInstanceState()==null && textToSpeechIsAvailableForDetail) {
            val ttsUtil = ZDPTextToSpeechUtil()
            ttsUtil.initialiseTTS(context, title)
            this.ttsUtil = ttsUtil
            this.ttsUtil?.setTitle(title)
        }
        // Applies the active rate, the first entry of speechRates, to whichever ttsUtil is
        // present.
        if (textToSpeechIsAvailableForDetail) this.ttsUtil?.changeSpeechRate(
            speechRates[0].rate,
            textToSpeechIsPlaying
        )
        // Stored in pixels, as scroll compares it with density-scaled offsets.
        deviceScreenHeight = context.resources.displayMetrics.heightPixels
    }

    override fun isInArticleSearchAvailable(): Boolean {
        return isInArticleSearchAvailable
    }

    override fun isTextToSpeechAvailable(): Boolean {
        return isTextToSpeechAvailable
    }

    /**
     * Returns to the idle layout: flag cleared, play holder hidden, listen holder shown, all in
     * one update.
     */
    override fun listenButtonState(uiHandler: ZPlatformOnDetailUIHandler?) {
        textToSpeechIsPlaying = false
        playButtonView?.setHide(true)
        listenButtonView?.setHide(false)
        listenButtonDisplayed = true
        uiHandler?.updateSegmentItemUI(
            ZPSegmentType.container,
            ZDPCommonUtil.getInstance(context).updateViews(playButtonView, listenButtonView)
        )
    }

    /**
     * Does nothing when both TTS and search are turned off. Otherwise it clears the cached text
     * and resets each feature that is turned on.
     */
    override fun localeChanged(uiHandler: ZPlatformOnDetailUIHandler?) {
        if (!textToSpeechIsAvailableForDetail && !keySearcher) return
        currentTagRemovedHtml = ""
        initialTagRemovedHtmlContent = ""
        // The TTS bar availability follows whether TTS is allowed for this screen, whichever bar
        // was showing before.
        isTextToSpeechAvailable = textToSpeechIsAvailableForDetail
        if (textToSpeechIsAvailableForDetail) {
            this.ttsUtil?.reset()
            listenButtonState(uiHandler)
            // Unlike the other scrolls to the top, this one is animated.
            scrollview?.let { uiHandler?.scrollTo(0, 0, true, it.key) }
        }
        // Clears the query and the match state, and hides the search bar. The counter label is not
        // changed here.
        if (keySearcher) {
            inArticleSearchedText = ""
            isInArticleSearchAvailable = false
            inArticleView?.setHide(true)
            inArticleTotalFoundWordsCount = 0
            inArticleCurrentHighlightedIndex = 1
            uiHandler?.updateSegmentItemUI(
                ZPSegmentType.container,
                ZDPCommonUtil.getInstance(context).updateViews(
                    inArticleView
                )
            )
        }
    }

    /**
     * Stores the new query and starts a search at the current index. Only the callback resets the
     * index to 1, so the call itself still uses the previous index.
     */
    override fun onTextChange(uiHandler: ZPlatformOnDetailUIHandler?, changedText: String?) {
        inArticleSearchedText = changedText.orEmpty()
        articleWebViewBinder?.highLightWords(changedText.orEmpty(), inArticleCurrentHighlightedIndex - 1, object : ZPlatformOnUICallBack<Int> {
            override fun onResult(result: Int?) {
                inArticleTotalFoundWordsCount = result!!
                inArticleCurrentHighlightedIndex = 1
                // Shows 0 as the position until up or down is pressed. For example, 4 matches show
                // "0/4".
                inArticleTotalWordCountLabelView?.setData("0/$result")
                inArticleTotalWordCountLabelView?.let {
                    uiHandler?.updateSegmentItemUI(ZPSegmentType.container, it)
                }
            }

            override fun onError(zPlatformError: ZPlatformError) {

            }

        })
    }

    /**
     * Flips the playing flag and sets the icon to match. It never calls ttsUtil; callers start or
     * stop speech themselves.
     */
    fun pauseAndPlayToggleLogic(uiHandler: ZPlatformOnDetailUIHandler?) {
        textToSpeechIsPlaying = !textToSpeechIsPlaying
        playButtonIconView?.let {
            val drawable = if (!textToSpeechIsPlaying) {
                it.setBasicAccessibilityData(DeskCommonUtil.getInstance()
                    .getString(context, R.string.DeskPortal_Accessibility_Play))
                DeskCommonUtil.getInstance().getDrawable(context, R.drawable.ic_baseline_play_arrow_24)
            } else {
                it.setBasicAccessibilityData(DeskCommonUtil.getInstance()
                    .getString(context, R.string.DeskPortal_Accessibility_Pause))
                DeskCommonUtil.getInstance().getDrawable(context, R.drawable.ic_play_one)
            }
            it.setImageData(null, drawable)

            playButtonIconView?.let { iconButton ->
                uiHandler?.updateSegmentItemUI(
                    ZPSegmentType.container,
                    iconButton
                )
            }
        }
    }

    /**
     * Asks ttsUtil for fresh content. In the callback, listenButtonState sets the flag back to
     * false right after it was set to true, and shows the listen holder. The icon then gets the
     * pause look, and a non-null text returned is passed to speak.
     */
    override fun resetContent(uiHandler: ZPlatformOnDetailUIHandler?) {
        ttsUtil?.resetContent(object : ZPlatformOnUICallBack<String> {
            override fun onResult(result: String?) {
                textToSpeechIsPlaying = true
                listenButtonState(uiHandler)
                playButtonView?.setHide(true)
                listenButtonView?.setHide(false)
                uiHandler?.updateSegmentItemUI(
                    ZPSegmentType.container,
                    ZDPCommonUtil.getInstance(context)
                        .updateViews(playButtonView, listenButtonView)
                )
                if (playButtonIconView != null) {
                    playButtonIconView?.setBasicAccessibilityData(DeskCommonUtil.getInstance()
                        .getString(context, R.string.DeskPortal_Accessibility_Pause))
                    playButtonIconView?.setImageData(
                        null, DeskCommonUtil.getInstance().getDrawable(context, R.drawable.ic_play_one)
                    )

                    playButtonIconView?.let { iconButton ->
                        uiHandler?.updateSegmentItemUI(
                            ZPSegmentType.container,
                            iconButton
                        )
                    }
                }
                if (result != null) {
                    ttsUtil?.speak(result)
                }
            }

            override fun onError(error: ZPlatformError) {}
        })
    }

    /**
     * Called on pause and resume. onPauseCalled is the opposite of isResume; the engine and the
     * flag are toggled in every case; the icon is chosen from isResume rather than from the flag.
     */
    override fun resumePause(uiHandler: ZPlatformOnDetailUIHandler?, isResume: Boolean) {
        var stringResId: Int
        var drawableResId: Int
        var playOrPause = isResume

        // For example, isResume false sets onPauseCalled true and gives the icon the play label
        // and drawable.
        onPauseCalled = !playOrPause
        ttsUtil?.playPauseResume()
        textToSpeechIsPlaying = !textToSpeechIsPlaying

        playButtonIconView?.let { playBtn ->
            if (!playOrPause) {
                stringResId = R.string.DeskPortal_Accessibility_Play
                drawableResId = R.drawable.ic_baseline_play_arrow_24
            } else {
                stringResId = R.string.DeskPortal_Accessibility_Pause
                drawableResId = R.drawable.ic_play_one
            }
            playBtn.setBasicAccessibilityData(
                DeskCommonUtil.getInstance().getString(context, stringResId)
            )
            playBtn.setImageData(
                null,
                DeskCommonUtil.getInstance().getDrawable(context, drawableResId)
            )
            uiHandler?.updateSegmentItemUI(ZPSegmentType.container, playBtn)
        }
    }

    /**
     * Converts the highlight position y into pixels by multiplying by display density, then
     * scrolls so the line being read sits at mid-screen.
     */
    override fun scroll(uiHandler: ZPlatformOnDetailUIHandler?, y: Int) {
        val correctY = (y * context.resources.displayMetrics.density).toInt()
        // Example: density 2, y 400, offset 200 and screen height 1600 give 1000, which is above
        // 800, so the view scrolls to 200. With y 300 the sum is exactly 800, and the view scrolls
        // to the top.
        if (webViewOffsetTop + correctY > deviceScreenHeight / 2) {
            // Skips the scroll when the target line equals the last one recorded.
            if (this.currentReadingLineOffset != webViewOffsetTop + correctY) {
                this.currentReadingLineOffset = webViewOffsetTop + correctY
                uiHandler?.scrollTo(
                    0,
                    webViewOffsetTop + correctY - (deviceScreenHeight / 2),
                    true,
                    scrollview!!.key
                )
            }
        } else {
            uiHandler?.scrollTo(0, 0, true, scrollview!!.key)
        }
    }

    /**
     * Each highlight position from ttsUtil goes to scroll; null positions are ignored.
     */
    override fun setHighLightListener(uiHandler: ZPlatformOnDetailUIHandler?) {
        ttsUtil?.setHighLightListener(object : ZPlatformOnUICallBack<Int> {
            override fun onResult(result: Int?) {
                result?.let { scroll(uiHandler, it) }
            }

            override fun onError(zPlatformError: ZPlatformError) {}
        })
    }

    /**
     * Acts only when speech is playing or isPlayCheck is set. It toggles the engine and the icon,
     * and then, when persistIsPlaying is true, forces the flag back to true. For example, playing
     * with persistIsPlaying false ends with the flag false.
     */
    override fun togglePlayAndPause(isPlayCheck: Boolean, persistIsPlaying: Boolean, uiHandler: ZPlatformOnDetailUIHandler?) {
        if(textToSpeechIsPlaying || isPlayCheck) {
            ttsUtil?.playPauseResume()
            pauseAndPlayToggleLogic(uiHandler)
            if (persistIsPlaying) {
                textToSpeechIsPlaying = true
            }
        }
    }
}
