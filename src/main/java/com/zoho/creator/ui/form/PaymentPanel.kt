/*
 * Runs a payment panel that slides over a form: it fetches the payment callback response, shows
 * any messages from it, then redirects or slides itself out. The caller sets sessionId and
 * sessionKey, and executeTask fetches the response into paymentResponse. onTaskStarted, also
 * reached through cancelTask, reads that response, so it must run only after executeTask. Each
 * message opens a dialog, and once all are closed redirectOrFinish opens the returned URL or calls
 * animateOut. animateOut reloads the form, slides the layout down, restores the status bar and
 * toolbar elevation, and deletes the payment handling file once pendingFinish is set.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCAsyncTask
import com.zoho.creator.ui.base.ZCAsyncTaskInterface
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCTaskInvokerExtended
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil

import androidx.appcompat.app.AlertDialog
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import java.util.ArrayList

class PaymentPanel(activity: ZCBaseActivity, listener: FormFragment, accountId: String,
                   orgName: String, referenceId: String, paymentInfo: String, toolbar: Toolbar) : ZCTaskInvokerExtended, ZCAsyncTaskInterface {

    val activity: ZCBaseActivity
    private val listener: FormFragment
    private val paymentLayout: View
    val accountId: String
    val orgName: String
    private val referenceId: String
    var sessionId: String? = null
    var sessionKey: String? = null
    /**
     * Once set to true it stays true for the life of this panel.
     */
    private var keepOpen = false
    /**
     * Assigned only in executeTask; redirectOrFinish and onTaskStarted read it, so they throw if
     * called before that.
     */
    private lateinit var paymentResponse: ZCActionResult
    /**
     * The number of message dialogs still open; onTaskStarted raises it by one per message.
     */
    private var dialogCount = 0
    private var dialog: AlertDialog? = null
    var webView: WebView? = null
    private var attempt = 0
    var task: ZCAsyncTask<*>? = null
    /**
     * Set by onTaskStarted; while it is true, animateOut deletes the payment handling info file.
     */
    var pendingFinish = false
    var pageCallback: com.zoho.creator.ui.base.CustomActivityCallbackListener? = null
    var titleTextView: ZCCustomTextView? = null
    private var messageView: ZCCustomTextView? = null
    val toolbar: Toolbar
    /** The status bar colour saved when the panel slides in, before it is made light. */
    var previousStatusBarColor = 0

    override fun setTaskListener(exe: ZCException?) {
        // Only a failure shows the network error layout; a null exception leaves the panel
        // unchanged.
        if (exe != null) {
            val networkErrorLayout: RelativeLayout = paymentLayout.findViewById(R.id.networkerrorlayout)
            ZCBaseUtil.showNetworkError(networkErrorLayout, exe, null, null)
        }
    }

    override fun getMaxRetryCount(): Int {
        return R.id.relativelayout_progressbar
    }

    override fun isCancelable(): Boolean {
        return false
    }

    suspend override fun executeTask(what: Int): Any? {
        // Both session values must be set before the task runs, because a null one throws at the
        // !!; the what argument is not used.
        paymentResponse = ZOHOCreatorFormUtil.getPaymentCallbackResponse(accountId, orgName, sessionId!!, sessionKey!!)
        return Unit
    }

    public override fun getView(): View {
        return paymentLayout
    }

    /** The panel's layout, which slides in over the form and out again. */
    val containerView: View
        get() = paymentLayout

    private fun redirectOrFinish() {
        // The URL comes from openUrlValue; a null or empty value means there is no redirect and
        // the panel slides out.
        var redirectUrl: String? = paymentResponse.openUrlValue
        if (!paymentResponse.openUrlValue.isNullOrEmpty()) {
            redirectUrl = paymentResponse.openUrlValue
        }
        if (redirectUrl != null && redirectUrl.length != 0) {
            // Opens the URL in the same window with the form fragment as listener, then slides out
            // unless keepOpen has been set.
            OpenUrlUtil.openUrl(activity, listener, redirectUrl, ZCOpenUrl.WindowType.SAME_WINDOW, "", null, 27, null, false, false)
            if (!keepOpen) {
                animateOut()
            }
        } else {
            animateOut()
        }
    }

    /**
     * Only when the target is this same form of this app and owner: slides the panel out, records
     * it so the redirect does not slide it out again, and returns true.
     */
    fun blockOpenURLForComponent(zcComponent: ZCComponent): Boolean {
        if (zcComponent.type == ZCComponentType.FORM && zcComponent.appOwner == accountId &&
            zcComponent.appLinkName == orgName && zcComponent.componentLinkName == referenceId) {
            keepOpen = true
            animateOut()
            return true
        }
        return false
    }

    fun animateOut() {
        // The form is reloaded before the slide-out starts.
        listener.reload()
        val view = paymentLayout
        val height = view.height
        // Slides down by the panel's own height over 300 ms: for a 600-pixel panel the Y offset
        // goes from 0 to 600. The view is set to GONE right away with the animation attached.
        val animation: Animation = TranslateAnimation(0.0f, 0.0f, 0.0f, height.toFloat())
        animation.setDuration(300L)
        view.setAnimation(animation)
        view.visibility = View.GONE
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Puts back the status bar colour saved when the panel slid in.
                activity.window.statusBarColor = previousStatusBarColor
                toolbar.rootView.systemUiVisibility = 0
            }

            override fun onAnimationEnd(animation: Animation) {
                // Restores the toolbar shadow (4 dp) removed when the panel opened.
                toolbar.elevation = 4 * activity.resources.displayMetrics.density
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        if (pendingFinish) {
            ZCAPI.deletePaymentHandlingInfoFile()
        }
    }

    override fun getContext(): Context {
        return activity
    }

    override fun onTaskStarted() {
        pendingFinish = true
        val messages: List<String> = paymentResponse.addInfoValueList
        // With no messages the follow-up runs at once; otherwise each message gets a dialog, HTML
        // through showHtmlDialog and plain text through a simple dialog with a neutral button.
        if (messages.size > 0) {
            val messages1: List<String> = paymentResponse.addInfoValueList
            for (i in 0..messages1.size - 1) {
                dialogCount++
                if (ZCBaseUtil.containsHtmlTag(messages1[i])) {
                    ZCBaseUtil.showHtmlDialog(activity, messages1[i]) {
                        // The follow-up runs once the last of the dialogs is closed.
                        if (--dialogCount == 0) {
                            redirectOrFinish()
                        }
                    }
                } else {
                    val dialog = AlertDialogUtil.createSimpleDialog(activity, messages1[i], "", true)
                    AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEUTRAL)!!.setOnClickListener {
                        dialog.dismiss()
                        // Counts dismissed dialogs; the follow-up runs only when the count
                        // reaches exactly zero, not again if it goes below.
                        if (--dialogCount == 0) {
                            redirectOrFinish()
                        }
                    }
                }
            }
        } else {
            redirectOrFinish()
        }
    }

    override fun onTaskFinished() {
    }

    override fun cancelTask() {
        // Cancelling takes the same path as onTaskStarted, so the messages are still shown and the
        // panel still redirects or slides out.
        onTaskStarted()
    }

    override fun getTaskPriority(): Int {
        return R.id.networkerrorlayout
    }

    init {
        // The id may resolve to a ViewStub, which is inflated here, or to a layout already in
        // place, which is taken as a LinearLayout; either one becomes paymentLayout.
        val viewStub: View = activity.findViewById<View>(R.id.payment_parent_linear_layout)
        val view: View
        if (viewStub is ViewStub) {
            view = viewStub.inflate()
        } else {
            view = viewStub as LinearLayout
        }
        paymentLayout = view
        this.activity = activity
        this.listener = listener
        this.accountId = accountId
        this.orgName = orgName
        this.referenceId = referenceId
        this.toolbar = toolbar
    }
}
