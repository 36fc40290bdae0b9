/*
 * Guides the user through freeing app sign-in sessions: a numbered instruction panel is shown
 * first, and the proceed button hides it, shows a top message bar and loads the account sessions
 * page into an embedded WebView. Done and the top bar's close button both put the instruction
 * panel back and hide the web and message layouts, while reload asks for the same page again. The
 * view fields are all assigned in onCreate before any listener is set, and the WebView client is
 * handed this activity.
 */
package com.zoho.creator.app

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil

import unnamed.CreatorApiClient
import unnamed.OAuthTokenExceedWebViewClient

class OAuthTokenExceedHandleActivity : ZCBaseActivity() {
    
    private val appName = "Zoho Creator"
    @JvmField
    val userLoginsPath = "#sessions/userapplogins"
    /**
     * Built when the activity object is constructed, so the accounts host is read once at that
     * point; the path ends in "/u/h" and the sessions fragment follows it directly.
     */
    private val userLoginsUrl = "https://${CreatorApiClient.accountsHost}/u/h$userLoginsPath"

    /**
     * Public so the WebView client, which receives this activity, can reach these views; they are
     * only valid after onCreate has run.
     */
    lateinit var webViewProgressBar: View
    lateinit var networkErrorLayout: RelativeLayout
    lateinit var topMessageLayout: RelativeLayout
    lateinit var webViewLayout: RelativeLayout
    private lateinit var webView: WebView

    /**
     * Called right after each loadUrl so a spinner replaces any network error panel left over from
     * an earlier failed load.
     */
    private fun showWebViewProgress() {
        webViewProgressBar.visibility = View.VISIBLE
        networkErrorLayout.visibility = View.GONE
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(EdgeToEdgeUtil.createScreenContainer(this, R.layout.activity_oauth_token_exceed_handle))

        webViewLayout = findViewById(R.id.layoutForWebViewLogin)
        webView = findViewById(R.id.webview)
        webViewProgressBar = findViewById(R.id.progressBarForWebViewLoad)
        networkErrorLayout = findViewById(R.id.networkerrorlayoutlogin)

        val mainLayout = findViewById<LinearLayout>(R.id.maxauthexceedinfolayout)
        val proceedButton = findViewById<Button>(R.id.proceedButton)
        val doneButton = findViewById<TextView>(R.id.donetextview)
        topMessageLayout = findViewById(R.id.maxauthexceedtoplayout)
        val topMessageCloseButton = findViewById<ZCCustomTextView>(R.id.topmessageimageview)
        val reloadButton = findViewById<View>(R.id.imageViewReloadForNetworklogin)

        // Configure WebView
        val webViewSettings = webView.settings
        // JavaScript and DOM storage stay on for the sessions page; file and content access are
        // off, so the page cannot read local files or content providers.
        webViewSettings.javaScriptEnabled = true
        webViewSettings.domStorageEnabled = true
        webViewSettings.useWideViewPort = true
        webViewSettings.mixedContentMode
        webViewSettings.allowFileAccess = false
        webViewSettings.allowContentAccess = false
        webView.requestFocus(8)
        // The client is given this activity, which lets it reach the public progress and error
        // views.
        webView.webViewClient = OAuthTokenExceedWebViewClient(this)
        webView.webChromeClient = WebChromeClient()
        
        val cookieManager = CookieManager.getInstance()
        // Third-party cookies are accepted only for this WebView instance, which lets the accounts
        // page use cookies set by other hosts.
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        val descriptionPart1 = findViewById<TextView>(R.id.descriptionstobedone_pt1)
        val descriptionPart2 = findViewById<TextView>(R.id.descriptionstobedone_pt2)
        val descriptionPart2Content = findViewById<TextView>(R.id.descriptionstobedone_pt2_content)
        val descriptionPart3 = findViewById<TextView>(R.id.descriptionstobedone_pt3)
        val descriptionPart3Content = findViewById<TextView>(R.id.descriptionstobedone_pt3_content)
        val descriptionPart4 = findViewById<TextView>(R.id.descriptionstobedone_pt4)

        val pt1Str = "Go to <b>Zoho Accounts</b><br>"
        val pt2Content = "Search for <b>\"$appName\"</b> under App Sign-In<br>"
        val pt3Content = "Remove unused sessions<br>"
        val pt4Str = "Tap <b>Done</b> "

        // Html.fromHtml turns the b tags into bold spans and br into a line break; steps 2 and 3
        // keep the number and the text in separate views, while steps 1 and 4 put both in one
        // view.
        descriptionPart1.text = Html.fromHtml("1. $pt1Str")
        descriptionPart2.text = Html.fromHtml("2. ")
        descriptionPart2Content.text = Html.fromHtml(pt2Content)
        descriptionPart3.text = Html.fromHtml("3. ")
        descriptionPart3Content.text = Html.fromHtml(pt3Content)
        descriptionPart4.text = Html.fromHtml("4. $pt4Str")

        // Proceed hides the instructions and shows the top bar, then loads the sessions page with
        // the spinner showing.
        proceedButton.setOnClickListener { 
            mainLayout.visibility = View.GONE
            topMessageLayout.visibility = View.VISIBLE
            webView.loadUrl(userLoginsUrl)
            showWebViewProgress()
        }

        // Done and the close button share the same effect: both bring the instructions back and
        // hide the web and message layouts, without clearing the loaded page.
        doneButton.setOnClickListener { 
            webViewLayout.visibility = View.GONE
            topMessageLayout.visibility = View.GONE
            mainLayout.visibility = View.VISIBLE
        }

        // Reload requests the same fixed URL again instead of calling webView.reload, so it still
        // works when the first load never succeeded.
        reloadButton.setOnClickListener { 
            webView.loadUrl(userLoginsUrl)
            showWebViewProgress()
        }

        topMessageCloseButton.setOnClickListener { 
            webViewLayout.visibility = View.GONE
            topMessageLayout.visibility = View.GONE
            mainLayout.visibility = View.VISIBLE
        }
    }
}
