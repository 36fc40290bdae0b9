/*
 * Shows an OAuth authorization page in a WebView and closes with a default result when the launch
 * extras are missing or the user taps close. onCreate reads the app and task info from the intent,
 * themes the status bar and progress bar, configures the main WebView and loads the authorization
 * URL. When a page opens a new window, a freshly configured WebView is stacked in windowContainer.
 * When a window closes, its WebView is removed and queued in pendingWebViews, then destroyed once
 * a page finishes loading in it or the activity is destroyed. The WebViewClient and
 * WebChromeClient update the same loading bar and title view for every WebView.
 */
package com.zoho.creator.ui.base.connection

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil

import com.zoho.creator.framework.model.ZCApplication

class OAuthServiceConnectionAuthorizationActivity : ZCBaseActivity() {

    companion object{
        /**
         * Result code set both when the launch extras are missing and when the close button is
         * tapped.
         */
        const val DEFAULT_RESULT_CODE = 0
    }


    private lateinit var titleTextView: ZCCustomTextView
    private lateinit var mWebView: WebView
    private lateinit var loadingBar: ProgressBar
    private lateinit var windowContainer: FrameLayout
    /**
     * WebViews whose windows were closed: they are detached from the container but kept until
     * onPageFinished or onDestroy clears and destroys them.
     */
    private val pendingWebViews = ArrayList<WebView>(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val zcApplication= intent.getParcelableExtra<ZCApplication>("ZC_APPLICATION")
        val oAuthAuthorizationTaskInfo = intent.getParcelableExtra<OAuthAuthorizationTaskInfo>("OAUTH_URL_INFO_FOR_CONNECTION")
        // Without either extra nothing can be loaded, so the activity exits before setContentView;
        // the lateinit views stay unset, which onDestroy checks for.
        if (zcApplication == null || oAuthAuthorizationTaskInfo == null) {
            setResult(OAuthServiceConnectionAuthorizationActivity.DEFAULT_RESULT_CODE)
            finish()
            return
        }
        ZCBaseUtil.applyThemeToActivity(zcApplication.themeColor, this,false)
        window.statusBarColor = getColor(R.color.connections_oauth_authrozation_titlebar_color)

        val findTheme =findTheme()
        // Title bar style 4 gets the light status bar flag; any other style, or no theme at all,
        // resets the flags to 0.
        if (findTheme?.theme?.titleBarConfig?.style == 4) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // to adopt light status bar with dark text
        } else {
            window.decorView.systemUiVisibility = 0
        }

        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this,R.layout.connections_oauth_authorize_activity_layout))
        windowContainer = findViewById(R.id.webview_container)!!
        titleTextView = findViewById(R.id.title_textview)!!
        mWebView = findViewById(R.id.webview)!!
        loadingBar = findViewById(R.id.loading_bar)!!
        val closeButton = findViewById<View>(R.id.close_button)!!
        val blackRippleColor = getColor(R.color.black_ripple_color)
        // White stroked drawable used as the ripple's content layer, so the close button keeps a
        // white background under its touch ripple.
        val backgroundDrawable = ZCBaseUtilKt.createStrokedDrawable(Color.WHITE, 1, 0, 0, 0)
        closeButton.background = RippleDrawable(ColorStateList.valueOf(blackRippleColor), null, backgroundDrawable)

        closeButton.setOnClickListener {
            setResult(OAuthServiceConnectionAuthorizationActivity.DEFAULT_RESULT_CODE)
            finish()
        }
        // Hidden until the first onPageStarted shows it.
        loadingBar.visibility = View.GONE

        val layerDrawable = loadingBar.progressDrawable
        if (layerDrawable is LayerDrawable) {
            val themeColor = ZCBaseUtil.getThemeColorForId(this,zcApplication.themeColor)

            // Tints the filled part of the bar with the app's theme colour.
            layerDrawable.findDrawableByLayerId(android.R.id.progress)?.colorFilter=
                PorterDuffColorFilter(
                    themeColor,
                    PorterDuff.Mode.SRC_IN
                )

            // The secondary layer is tinted but made invisible with alpha 0; secondary progress is
            // set to 100 only when that layer exists.
            layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress)?.apply {
                colorFilter = PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN)
                alpha = 0
            }?.let {
                (loadingBar as ProgressBar).secondaryProgress = 100
            }

            // The track is made transparent, and for a GradientDrawable a stroke width of 0
            // removes its border.
            layerDrawable.findDrawableByLayerId(android.R.id.background)?.apply {
                colorFilter = PorterDuffColorFilter(Color.TRANSPARENT,PorterDuff.Mode.SRC_IN)

                if (this is GradientDrawable) {
                    this.setStroke(0, Color.WHITE)
                }
            }
        }

        // The clients are attached before loadUrl so the first page's start, progress and title
        // callbacks reach the loading bar and title.
        mWebView.configureWebView()

        mWebView.loadUrl(oAuthAuthorizationTaskInfo.urlInfo.url)
    }

    override fun onDestroy() {
        super.onDestroy()

        // If onCreate finished early, windowContainer was never set, and reading it would throw;
        // the queued WebViews are cleaned up only inside this check.
        if (::windowContainer.isInitialized) {
            // Destroys each WebView directly inside the container, including popups added by
            // onCreateWindow.
            for (i in 0 until windowContainer.childCount) {
                val child = windowContainer.getChildAt(i)
                if (child is WebView) {
                    child.clearHistory()
                    child.clearCache(true)
                    child.destroy()
                }
            }

            // Closed windows are no longer in the container, so any whose page never finished are
            // destroyed here.
            pendingWebViews.forEach { webView ->
                webView.clearHistory()
                webView.clearCache(true)
                webView.destroy()
            }
            pendingWebViews.clear()
        }

    }

    // Extension function for WebView configuration
    private fun WebView.configureWebView() {
        // JavaScript window opening and multiple-window support route window.open calls to
        // onCreateWindow; file and content access stay off.
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            allowFileAccess = false
            allowContentAccess = false
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
        }
        isFocusable = true
        isFocusableInTouchMode = true
        // The same two client objects are shared by the main WebView and every popup, so their
        // callbacks act on whichever view they are given.
        webChromeClient = this@OAuthServiceConnectionAuthorizationActivity.mWebChromeClient
        webViewClient = this@OAuthServiceConnectionAuthorizationActivity.mWebViewClient
    }

    private val mWebViewClient = object : WebViewClient() {
        override fun onPageStarted(
            view: WebView,
            url: String,
            favicon: Bitmap?,
        ) {
            loadingBar.visibility = View.VISIBLE
            // A title is taken from the view only while the text is still blank; onReceivedTitle
            // overwrites it later.
            if (titleTextView.text.isNullOrBlank()) {
                titleTextView.text = view.title
            }
        }

        override fun onPageFinished(
            view: WebView?,
            url: String?,
        ) {
            super.onPageFinished(view, url)
            loadingBar.visibility = View.GONE
            // A closed popup that finishes a load is destroyed here and removed from the queue, so
            // onDestroy does not destroy it again.
            view?.let { webView ->
                if (pendingWebViews.contains(webView)) {
                    webView.clearHistory()
                    webView.clearCache(true)
                    webView.destroy()
                    pendingWebViews.remove(webView)
                }
            }
        }
    }

    // Custom WebChromeClient with window support
    private val mWebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(
            view: WebView,
            newProgress: Int,
        ) {
            super.onProgressChanged(view, newProgress)
            // Progress runs from 0 to 100 and is mirrored onto the bar while it is visible.
            loadingBar.progress = newProgress
        }

        override fun onReceivedTitle(
            view: WebView,
            title: String?,
        ) {
            super.onReceivedTitle(view, title)
            title?.let { titleTextView.text = it }
        }

        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?,
        ): Boolean {
            // When there is a result message, a new WebView, configured like the main one, is
            // added full-size on top. It is handed to the WebViewTransport, and the message is
            // sent so the new window's content loads into it.
            val newWebView =
                resultMsg?.let { msg ->
                    WebView(this@OAuthServiceConnectionAuthorizationActivity)
                        .apply {
                            configureWebView()
                            windowContainer.addView(
                                this,
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                ),
                            )

                            (msg.obj as? WebView.WebViewTransport)?.webView =
                                this
                            msg.sendToTarget()
                        }
                }
            // Returns true when a window was created; without a message, the default handling
            // decides.
            return newWebView != null || super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }

        override fun onCloseWindow(view: WebView?) {
            super.onCloseWindow(view)
            view?.let { webView ->
                if (windowContainer.childCount > 1) {
                    windowContainer.removeView(webView)
                    pendingWebViews.add(webView)
                }
            }
        }
    }
}
