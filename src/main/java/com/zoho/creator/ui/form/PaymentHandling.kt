/*
 * Runs an in-app payment panel: a slide-up view holds a WebView that loads the payment page and
 * watches its navigation for a callback URL. When the callback arrives, the payment result is
 * fetched in the background, any info messages are shown, and then the panel slides away. Call
 * order is constructor, initialize() to wire the WebView and its client, then show() to animate
 * the panel in. The WebView client parses hostedpage_id and sessionId into fields that
 * doInBackground reads, and onPostExecute counts open dialogs so the panel closes only after the
 * last one is dismissed. Each navigation URL and each load error is appended to a payment info
 * file, which is deleted when setup starts and after a close that follows a successful fetch.
 */
package com.zoho.creator.ui.form

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.http.SslError
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.CustomActivityCallbackListener
import com.zoho.creator.ui.base.ZCAsyncTask
import com.zoho.creator.ui.base.ZCAsyncTaskHelper
import com.zoho.creator.ui.base.ZCAsyncTaskInterface
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCTaskInvokerExtended

/**
 * appOwner and appLinkName form the callback path the WebView client matches, and the background
 * fetch needs both to be non-null, as does paymentURL when initialize() runs; mToolbar must be
 * non-null once animations run.
 */
class PaymentHandling(private val mActivity : Activity,private val formFragment : FormFragment,private var appOwner : String?,private var appLinkName : String?,private var formLinkName : String?,private var paymentURL : String?,private var mToolbar : Toolbar?) : ZCTaskInvokerExtended,ZCAsyncTaskInterface {
    private var webView : WebView? = null
    var fragmentView : View? = null
        private set
    private var actionBarTitleTextView : ZCCustomTextView? = null
    private var previousStatusBarColor: Int = 0
    private var hostedPageId : String? = null
    private var sessionId : String? = null
    private var zcResponse : ZCActionResult? = null
    private var asyncTask : ZCAsyncTask<*,*,*>? = null
    private var isPaymentProcessSuccessful : Boolean = false
    private var noOfAlertDialogShown = 0
    var activityCallbackListener: CustomActivityCallbackListener? = null
    private var isBlockOpenURLCalled = false
    init {
        // If the layout is still a ViewStub it is inflated and the inflated view is kept.
        // Otherwise the view must already be a LinearLayout, and the cast throws if it is not.
        fragmentView = mActivity.findViewById(R.id.payment_parent_linear_layout)
        if(fragmentView is ViewStub){
            fragmentView = (fragmentView as ViewStub).inflate()
        }else{
            fragmentView = (fragmentView as LinearLayout)
        }
    }

    fun initialize()
    {
        // An empty listener keeps taps on the panel from reaching the views beneath it.
        fragmentView!!.setOnClickListener(View.OnClickListener {
            //to consume click events
            //do nothing when parent view is clicked
        })

        val topBorder = GradientDrawable()
        topBorder.setColor(Color.parseColor("#fafafa"))

        val leftBorder = GradientDrawable()
        leftBorder.setColor(Color.parseColor("#B2B2B2"))
        // The grey layer sits under the light layer. Insetting the light layer by 1 pixel at the
        // bottom leaves a 1-pixel grey line along the toolbar's bottom edge.
        val mShadowLayout = LayerDrawable(arrayOf<Drawable>(leftBorder, topBorder))
        mShadowLayout.setLayerInset(1, 0, 0, 0, 1) // index, left, top, right, bottom

        (fragmentView!!.findViewById<View>(R.id.payment_toolbar_layout) as LinearLayout).setBackgroundDrawable(mShadowLayout)


        actionBarTitleTextView = fragmentView!!.findViewById<View>(R.id.payment_title_textView) as ZCCustomTextView
        webView = fragmentView!!.findViewById<View>(R.id.payment_webview) as WebView
        webView!!.visibility = View.VISIBLE
        webView!!.loadUrl(paymentURL!!)
        webView!!.requestFocus()
        val webSettings = webView!!.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.saveFormData = false
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = false

        // Clears the log left by any earlier payment, so the file holds only this session's
        // entries.
        ZCAPI.deletePaymentHandlingInfoFile()
        webView!!.webViewClient = object : WebViewClient() {

            // Set once the callback URL has been seen. From then on, onPageStarted stops any
            // further page loads.
            private var isPaymentCallbackReceived = false

            // This overload keeps the default handling. Only the WebResourceRequest overload below
            // checks for the payment callback.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val stUrl = request.url.toString()
                if (handlePaymentCallback(stUrl)) return true
                return super.shouldOverrideUrlLoading(view, request)
            }

            private fun handlePaymentCallback(stUrl: String): Boolean {
                // Matches any URL containing "<appOwner>/<appLinkName>/paymentCallBack?". With
                // owner "a" and link "b", ".../a/b/paymentCallBack?hostedpage_id=H&sessionId=S"
                // matches.
                if (stUrl.contains("$appOwner/$appLinkName/paymentCallBack?")) {
                    isPaymentCallbackReceived = true
                    ZCAPI.writePaymentHandlingInfoInFile("""
    ${ZCURL.maskURL(stUrl)}
    
    """.trimIndent())
                    webView!!.visibility = View.INVISIBLE
                    // 17 is the length of "/paymentCallBack?", so startIndex points just past the
                    // '?'. The example URL yields "hostedpage_id=H&sessionId=S", which splits into
                    // hostedPageId "H" and sessionId "S". Values are taken as-is, without URL
                    // decoding, and everything after the first '=' is kept.
                    val startIndex = stUrl.indexOf("/paymentCallBack?") + 17
                    val urlParam = stUrl.substring(startIndex)
                    for (params in urlParam.split("&".toRegex()).toTypedArray()) {
                        if (params.startsWith("hostedpage_id=")) {
                            hostedPageId = params.substring(params.indexOf("=") + 1)
                        } else if (params.startsWith("sessionId=")) {
                            sessionId = params.substring(params.indexOf("=") + 1)
                        }
                    }
                    // Only the first matching callback starts the fetch; later matches are still
                    // swallowed but start no second task.
                    if (asyncTask == null) {
                        asyncTask = ZCAsyncTask(this@PaymentHandling)
                        asyncTask!!.execute()
                    }
                    // Returning true stops the WebView from loading the callback URL itself.
                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                ZCAPI.writePaymentHandlingInfoInFile("""
    ${ZCURL.maskURL(url)}
    
    """.trimIndent())
                // After the callback, any page that starts loading is stopped and replaced with an
                // empty load, so the hidden WebView does not keep navigating.
                if (isPaymentCallbackReceived) {
                    view.stopLoading()
                    view.loadUrl("")
                }
                // The toolbar title follows the page title but skips blank pages, so a real title
                // is not overwritten by "about:blank".
                if (url != "about:blank" && url != "" && view.title != null && !view.title!!.contains("about:blank")) {
                    actionBarTitleTextView!!.text = view.title
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (url != "about:blank" && url != "" && view.title != null && !view.title!!.contains("about:blank")) {
                    actionBarTitleTextView!!.text = view.title
                }
            }

            // Logs the error, then falls back to the default handling, which cancels the load.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                ZCAPI.writePaymentHandlingInfoInFile("""SSL ERROR: $error
""")
                super.onReceivedSslError(view, handler, error)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                ZCAPI.writePaymentHandlingInfoInFile("""ERROR @${request.url} : ${error.errorCode}: ${error.description}
""")
                super.onReceivedError(view, request, error)
            }

            // This overload does no logging; errors are logged only through the WebResourceRequest
            // overload above.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                ZCAPI.writePaymentHandlingInfoInFile("""HTTP ERROR ${errorResponse.statusCode} : ${errorResponse.reasonPhrase}
""")
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }

        (mActivity.findViewById<View>(R.id.payment_close_button) as ZCCustomTextView).setOnClickListener { callCloseAnimationIfNecessary(false, null) }
    }

    /**
     * Slides the panel up from the bottom of the screen while fading it from 0.4 to full opacity
     * over 400 ms. The status bar colour saved at the end of the animation is what closeAnimation
     * restores later.
     */
    fun show(){
        val screenHeight = mActivity.resources.displayMetrics.heightPixels
        val mySlideAnimation = ObjectAnimator.ofFloat(fragmentView, "translationY", screenHeight.toFloat(), 0f)
        val alpha = ObjectAnimator.ofFloat(fragmentView,"alpha",0.4f,1f)
        val mySlideAnimator = AnimatorSet()
        mySlideAnimator.duration = 400
        mySlideAnimator.interpolator = LinearInterpolator()
        mySlideAnimator.addListener(object: Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                mToolbar!!.elevation = 0F
            }

            override fun onAnimationEnd(animation: Animator) {
                previousStatusBarColor = mActivity.window.statusBarColor
                mActivity.window.statusBarColor = Color.parseColor("#fafafa")
                mToolbar!!.rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        // The panel is made visible before the animator starts so the slide is seen.
        fragmentView!!.visibility = View.VISIBLE
        mySlideAnimator.playTogether(mySlideAnimation,alpha)
        mySlideAnimator.start()
    }

    override fun getContext(): Context {
        return mActivity
    }

    /**
     * All four values must be non-null here; the !! operators throw if the callback URL lacked
     * hostedpage_id or sessionId.
     */
    override suspend fun doInBackground(taskKey: Int, asyncTaskHelper: ZCAsyncTaskHelper?) {
        zcResponse = ZOHOCreatorFormUtil.getPaymentCallbackResponse(appOwner!!, appLinkName!!, hostedPageId!!, sessionId!!)
    }

    override fun doInBackground() {
        // empty
    }

    /**
     * On failure, the reload page is shown inside the panel and the panel stays open.
     * onPostExecute handles success.
     */
    override fun onAsyncTaskFinished(taskKey: Int, e: ZCException?) {
        if (e != null) {
            ZCBaseUtil.showReloadPage(fragmentView!!.findViewById<View>(reloadPageId) as RelativeLayout, e, null, null)
        }
    }

    override fun getReloadPageId(): Int {
        return R.id.networkerrorlayout
    }

    override fun onPostExecute(taskKey: Int) {
        onPostExecute()
    }

    /**
     * Marks the fetch as successful so closeAnimation deletes the log. Each info value raises
     * noOfAlertDialogShown before its dialog opens, and each dismissal lowers it. With two values
     * the count goes 2, then 1, then 0, and only at 0 does the close run, with any open URL from
     * the response. With no values, the panel closes at once.
     */
    override fun onPostExecute() {
        isPaymentProcessSuccessful = true
        if(zcResponse!!.infoValues.isNotEmpty()){
            var infoValues = zcResponse!!.infoValues
            var stInfoValue = ""
            for(i in infoValues.indices){
                noOfAlertDialogShown++
                stInfoValue = infoValues[i]
                // HTML messages go to handleInfoValues with a dismissal callback. Plain text goes
                // to an alert dialog whose neutral button dismisses it and updates the count.
                if(ZCBaseUtil.isHTMLString(stInfoValue)){
                    ZCBaseUtil.handleInfoValues (mActivity,stInfoValue) { dialogInterface ->
                        noOfAlertDialogShown--
                        if (noOfAlertDialogShown == 0) {
                            callCloseAnimationIfNecessary(true, null)
                        }
                    }
                }else{
                    val infoDialog = ZCBaseUtil.showAlertDialog(mActivity,stInfoValue, "", true)
                    ZCBaseUtil.getAlertDialogButton(infoDialog,AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
                        infoDialog.dismiss()
                        noOfAlertDialogShown--
                        if (noOfAlertDialogShown == 0) {
                            callCloseAnimationIfNecessary(true, null)
                        }
                    }
                }
            }
        }else{
            callCloseAnimationIfNecessary(true, null)
        }
    }

    /**
     * Back press closes the panel without opening any URL from the response.
     */
    fun onBackPressed(){
        callCloseAnimationIfNecessary(false, null)
    }

    override fun getContentView() : View {
        return fragmentView as View
    }

    override fun getProgressBarId(): Int {
        return R.id.relativelayout_progressbar
    }

    override fun getShowCrouton(): Boolean {
        return false
    }

    /**
     * Only when the target is this same form of this app and owner: closes the panel, records
     * that it did so, and returns true.
     */
    fun blockOpenURLForComponent(zcComponent : ZCComponent) : Boolean {
        if(zcComponent.getType() == ZCComponentType.FORM && zcComponent.appOwner == this.appOwner && zcComponent.appLinkName == appLinkName && zcComponent.componentLinkName == this.formLinkName ) {
            // Recording this lets callCloseAnimationIfNecessary skip its own close after openUrl
            // leads here, since this call has already closed the panel.
            isBlockOpenURLCalled = true
            callCloseAnimationIfNecessary(false,zcComponent)
            return true
        }
        return false
    }

    /**
     * When isFromOpenURLResponse is true, the custom-action URL is used if it is non-empty;
     * otherwise openUrlValue is used. The URL is opened in the same window for formFragment, and
     * the panel closes afterwards unless blockOpenURLForComponent already closed it. Any other
     * case closes the panel directly. zcResponse must be set whenever the flag is true.
     */
    private fun callCloseAnimationIfNecessary(isFromOpenURLResponse : Boolean,component : ZCComponent?){
        if(isFromOpenURLResponse){
            var stUrl = zcResponse!!.openUrlValue
            if(zcResponse!!.openURLValueForCustomAction != null && zcResponse!!.openURLValueForCustomAction.isNotEmpty()){
                stUrl = zcResponse!!.openURLValueForCustomAction
                val urlWindoType = zcResponse!!.openUrlWindowType
            }
            if(stUrl != null && stUrl.isNotEmpty()){
                ZCBaseUtil.openUrl(stUrl, mActivity as AppCompatActivity, null, ZCOpenUrl.WindowType.SAME_WINDOW,
                        "", 27, false, null,false, formFragment, null,false)
                // If openUrl targeted this same form, blockOpenURLForComponent has already closed
                // the panel; closing again would reload and animate twice.
                if(!isBlockOpenURLCalled) {
                    closeAnimation(component)
                }
            }else{
                closeAnimation(component)
            }
        }else{
            closeAnimation(component)
        }
    }

    /**
     * Reloads the form component first. The view is set to GONE immediately, while the attached
     * animation slides it down by its own height over 300 ms.
     */
    private fun closeAnimation(component : ZCComponent?){
        formFragment.reloadComponent()
            val mySlideAnimator = TranslateAnimation(0f, 0f, 0f, fragmentView!!.height.toFloat())
            mySlideAnimator.duration = 300
            fragmentView!!.animation = mySlideAnimator
            fragmentView!!.visibility = View.GONE
            mySlideAnimator.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Restores the status bar colour saved by show() and clears the
                    // light-status-bar flag.
                    mActivity.window.statusBarColor = previousStatusBarColor
                    mToolbar!!.rootView.systemUiVisibility = 0
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Restores a 4 dp toolbar elevation in pixels; at density 2.0 that is 8 px.
                    mToolbar!!.elevation = (4 * mActivity.resources.displayMetrics.density)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            // The log is deleted only after a successful result fetch, so it remains after a
            // cancelled or failed payment.
            if(isPaymentProcessSuccessful) {
                ZCAPI.deletePaymentHandlingInfoFile()
            }
    }

    /**
     * Returns false once closing starts, because closeAnimation sets the view to GONE before the
     * slide-out runs.
     */
    fun isVisible() : Boolean {
        if(fragmentView != null) {
            if (fragmentView!!.visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }
}
