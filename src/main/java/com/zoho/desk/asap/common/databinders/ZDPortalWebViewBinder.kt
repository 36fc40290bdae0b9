/*
 * Connects a platform web view handler to an HTML viewer or editor. initialize must run first: it
 * stores the handler, sets hint, text direction, zoom and base URL, and registers a
 * WebViewJsBridge named "ThreadContent". Page markup comes from getScriptContent and
 * getLinkContent, which add dark-theme assets whenever DeskCommonUtil reports a dark theme.
 * onPageFinished applies the direction and loads content, then onContentLoaded finishes setup.
 * Edits arrive through onContentChanged and are passed on to onContentChange. Helper methods
 * evaluate named JavaScript functions and store one callback field each, and every new call
 * overwrites the previous callback.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.platform.binder.core.ZPlatformWebViewDataBridge
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnWebViewHandler
import org.json.JSONObject

/**
 * handleBlockQuote chooses how content is loaded and adds one script. isEditable disables zoom.
 * cssLink adds a stylesheet ahead of the bundled ones, and hint is a string resource id.
 */
class ZDPortalWebViewBinder(
    private val context: Context,
    private var content: String?,
    private val handleBlockQuote:Boolean = false,
    private val isEditable:Boolean = false,
    private val cssLink:String? = null,
    private val hint:Int? = null,
    private val onContentChange: (String) -> Unit = {},
    internal val onContentLoadedCallback : Function0<Unit> = {}
) : ZPlatformWebViewDataBridge {

    // Null until initialize, so every call made through it before then is silently skipped.
    private var webViewHandler: ZPlatformOnWebViewHandler? = null

    private var direction = "ltr"

    override fun initialize(handler: ZPlatformOnWebViewHandler) {
        webViewHandler = handler

        hint?.let {
            handler.setHint(DeskCommonUtil.getInstance().getString(
                context,
                it 
            ))
        }
        // With a null locale or a left-to-right locale the value stays "ltr"; only an RTL layout
        // direction switches it.
        DeskCommonUtil.getInstance().getLocale()?.let {
            direction = if(TextUtils.getLayoutDirectionFromLocale(it) == View.LAYOUT_DIRECTION_RTL){
                "rtl"
            }else{
                direction
            }
        }
        handler.setZoomEnable(!isEditable)
        val domainName = ZohoDeskAPIImpl.getDomainFromResponse(context)
        handler.setBaseURL(domainName)
        // The bridge receives this binder, so page scripts can reach it under the name
        // "ThreadContent".
        handler.addJavascriptInterface(WebViewJsBridge(this), "ThreadContent")
    }

    // Always defines setLayoutDir, which onPageFinished calls, and loads the plain-text script.
    // Dark theme adds its script, and handleBlockQuote appends one more at the end.
    override fun getScriptContent(): String {
        return "${ if (isDarkThemeEnhancementAllowed()) {
                """<script>
function setLayoutDir(direction){
        rootDiv = document.getElementsByTagName("body")[0];
        rootDiv.style.direction = direction;
        }
</script>

<script type='text/javascript' src='file:///android_asset/js/zdp_webview_plaintxt.js'></script>
<script type='text/javascript' src='file:///android_asset/js/webview_dark_theme.js'></script>
"""
            } else {
                """<script>
function setLayoutDir(direction){
        rootDiv = document.getElementsByTagName("body")[0];
        rootDiv.style.direction = direction;
        }
</script>

<script type='text/javascript' src='file:///android_asset/js/zdp_webview_plaintxt.js'></script>
"""
            }
        }${ if(handleBlockQuote) {"<script type='text/javascript' src='file:///android_asset/js/zdp_webview_script.js'></script>" } else{ ""} }"
    }

    // Order is cssLink, then the dark stylesheet, then the base stylesheet last, so under the CSS
    // cascade the base rules win ties of equal specificity.
    override fun getLinkContent(): String {
        return """${ cssLink?.let { """<link type='text/css' rel='stylesheet' href='$it' />
""" } ?:"" }${if (isDarkThemeEnhancementAllowed()) {
            """<link type='text/css' rel='stylesheet' href='file:///android_asset/css/webview_dark_theme.css' />
"""
        }else{""}}<link type='text/css' rel='stylesheet' href='file:///android_asset/css/zdp_webview_style.css' />"""
    }

    override fun onPageFinished() {
        super.onPageFinished()
        // Once set, getContentAfterTagRemoval may run its cleanup; nothing here resets it.
        pageLoaded = true
        webViewHandler?.evaluateJavascript("""javascript:setLayoutDir('$direction')""")
        if (isDarkThemeEnhancementAllowed()) {
            webViewHandler?.evaluateJavascript("""javascript:hideTheContentUntilLoad()""")
        }
        if (handleBlockQuote) {
            // JSONObject.quote turns the content into an escaped JavaScript string literal, so
            // quotes and newlines in the HTML cannot break the call.
            webViewHandler?.evaluateJavascript("""javascript:setThreadContent(${JSONObject.quote(content)}, ${isDarkThemeEnhancementAllowed()})""")
        } else {
            // Null content is loaded as an empty page.
            webViewHandler?.setContent(content ?: "", true)
        }
    }

    override fun onContentLoaded() {
        super.onContentLoaded()
        // In dark theme onContentLoadedCallback is not invoked here, only the readability script
        // runs.
        removeExtraDiv()
        if(isDarkThemeEnhancementAllowed()){
            webViewHandler?.evaluateJavascript("""javascript:enhanceReadabilityForDarkTheme()""")
        }else{
            onContentLoadedCallback.invoke()
        }
    }

    // Read on every call rather than cached, so a theme change affects markup and scripts produced
    // afterwards.
    private fun isDarkThemeEnhancementAllowed() : Boolean { return DeskCommonUtil.getInstance().isDarkTheme() }

    override fun onContentChanged(content: String) {
        super.onContentChanged(content)

        try {
            var str = content.trim()
            // Each pass removes one kind of leading filler and trims again, until the text starts
            // with none of the four patterns. Only then is the result reported. For example,
            // "&nbsp; <div><br></div>Hi" takes two passes and reports "Hi".
            while (true) {
                // Strip leading empty markup until the content starts with real text
                if (str.indexOf("&nbsp;") != 0 && str.indexOf("<div><br></div>") != 0 &&
                    str.indexOf("<div>&nbsp;") != 0 && str.indexOf("</div>") != 0) {
                    onContentChange.invoke(str)
                    break
                }

                // "<div>&nbsp;" falls to the else branch because the other checks fail for it; for
                // example "<div>&nbsp;x" becomes "x".
                str = when {
                    str.indexOf("&nbsp;") == 0 -> {
                        str.removePrefix("&nbsp;").trim()
                    }
                    str.indexOf("<div><br></div>") == 0 -> {
                        str.removePrefix("<div><br></div>").trim()
                    }
                    str.indexOf("</div>") == 0 -> {
                        str.removePrefix("</div>").trim()
                    }
                    else -> {
                        str.removePrefix("<div>&nbsp;").trim()
                    }
                }

            }
        } catch (e: Exception) {
            // On any exception the original content is reported, without even the initial trim.
            onContentChange.invoke(content)
        }

    }

    // NEW_TASK is needed when starting an activity from a non-activity context. Returning true
    // keeps the link out of the web view; if the start throws, the superclass decides.
    override fun shouldOverrideUrlLoading(url: WebResourceRequest?): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, url?.url)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            super.shouldOverrideUrlLoading(url)
        }
    }

    override fun shouldOverrideUrlLoading(url: String): Boolean {
        return super.shouldOverrideUrlLoading(url)
    }

    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        return super.shouldInterceptRequest(request)
    }

    override fun onFocusChange(hasFocus: Boolean) {
        super.onFocusChange(hasFocus)
    }

    // Storing the content as well means a later onPageFinished reloads this text rather than the
    // constructor value.
    fun updateContent(updatedContent: String) {
        this.content = updatedContent
        webViewHandler?.setContent(updatedContent, true)
    }

    fun setBackGroundColor(bgColor: String , isDarkTheme : Boolean) {
        webViewHandler?.evaluateJavascript("""javascript:setBackgroundColor(${JSONObject.quote(bgColor)},${isDarkTheme})""")
    }

    // Each callback field holds only the most recent caller's handler, so overlapping requests of
    // one kind replace each other.
    internal var onContentChangeAfterTagRemoval: (String) -> Unit = {}

    internal var plainTextCallback: (String, String) -> Unit = { _, _ -> }
    internal var totalWordCount: (String, Int) -> Unit = { _, _ -> }

    private var pageLoaded = false

    internal var corrdinates: (Int, Int, Int) -> Unit = { _, _, _ -> }

    // Runs removeUnwantedClass only when dark theme is active and a page has finished loading;
    // otherwise onNoChange is called at once. This onContentChange parameter is separate from the
    // constructor's.
    fun getContentAfterTagRemoval(
        onContentChange: (String) -> Unit = {},
        onNoChange: Function0<Unit> = {}
    ) {
        if (isDarkThemeEnhancementAllowed() && pageLoaded) {
            onContentChangeAfterTagRemoval = onContentChange
            webViewHandler?.evaluateJavascript("""javascript:removeUnwantedClass()""")
        }else{
            onNoChange.invoke()
        }
    }

    // text is quoted into a JavaScript literal; onPlainTextFetched replaces any earlier plain-text
    // callback.
    fun getAsPlainText(
        text: String,
        onPlainTextFetched: (String, String) -> Unit
    ) {
        plainTextCallback = onPlainTextFetched
        webViewHandler?.evaluateJavascript("""javascript:getPlainText(${JSONObject.quote(text)})""")
    }

    // enable picks highlight or removeHighLight for the same quoted text, and callback replaces
    // corrdinates.
    fun highLightText(
        contentToHighLight: String,
        enable: Boolean,
        callback: (Int, Int, Int) -> Unit
    ) {
        corrdinates = callback
        webViewHandler?.evaluateJavascript(if (enable) {
            """javascript:highlight(${JSONObject.quote(contentToHighLight)})"""
        }else{
            """javascript:removeHighLight(${JSONObject.quote(contentToHighLight)})"""
        })
    }

    // selectedIndex is inserted as a plain number beside the quoted search text.
    fun highLightWords(
        contentToHighLight: String,
        selectedIndex: Int,
        totalWords: (String, Int) -> Unit
    ) {
        totalWordCount = totalWords
        webViewHandler?.evaluateJavascript("""javascript:highlightMatchedWords(${JSONObject.quote(contentToHighLight)},$selectedIndex)""")

    }

    // Called from onContentLoaded on every content load, and also available to callers.
    fun removeExtraDiv(){
        webViewHandler?.evaluateJavascript("""javascript:removeExtraAddedDiv()""")
    }
}
