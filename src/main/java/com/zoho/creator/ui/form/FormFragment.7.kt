package com.zoho.creator.ui.form

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.connection.ConnectionDelegate
import com.zoho.creator.ui.base.connection.DataSourceDelegate
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.connection.PaymentGatewayDelegate
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.location.LocationProviderInterface
import java.util.ArrayList
import java.util.Objects
import unnamed.OfflineFormUtils
import unnamed.StringUtils
import unnamed.DefaultInstances
import unnamed.ViewComponent
import unnamed.DispatchClickListener
import unnamed.FormActionCallbacks
import unnamed.CreatorApiClient
import unnamed.SoftKeyboardLayoutListener
import unnamed.FormViewModel
import unnamed.SwitchAnimatorListener
import unnamed.FormSubmitListener
import unnamed.StringUtils2
import unnamed.ImageFieldHandler
import unnamed.ComponentType
import unnamed.FormClickListener
import unnamed.SignatureLauncher
import unnamed.KeyedValueList
import unnamed.OpenTarget
import unnamed.ParcelableInstruction
import unnamed.ListUtil
import unnamed.ActionHandler6
import unnamed.CoroutineScope4

class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks,
    CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {

    lateinit var formVM: FormViewModel
    @JvmField var fileUploader: ImageFieldHandler? = null
    @JvmField var phoneFields: ArrayList<Any>? = null
    @JvmField var eventDispatcher: SignatureLauncher? = null
    @JvmField var actionHandler: ActionHandler6? = null
    lateinit var fragmentContext: Context
    @JvmField var dialogHelper: SoftKeyboardLayoutListener? = null
    @JvmField var connectionDelegate: ConnectionDelegate? = null
    @JvmField var paymentGatewayDelegate: PaymentGatewayDelegate? = null
    @JvmField var hasPendingRefresh = false
    @JvmField var animationHelper: PaymentPanel? = null
    @JvmField var dataSourceDelegate: DataSourceDelegate? = null
    @JvmField var isDrawerLayout = false
    @JvmField var activeSubformRow: KeyedValueList? = null
    @JvmField var locationProvider: LocationProviderInterface? = null
    @JvmField var focusRequested = false
    lateinit var analyticsHelper: CoroutineScope4
    @JvmField var isFormLoaded2 = false

    fun showRetryDialog(msg: String, retryLabel: String?, callback: FormClickListener) {
        val ctx = context!!
        val retryText = retryLabel ?: fragmentContext.resources.getString(R.string.retry)
        val dialog = AlertDialogUtil.createTwoButtonDialogWithCancel(
            ctx, "", msg, retryText,
            TwoButtonAlertDialogInfo.create(context!!, DefaultAlertDialogType.DEFAULT)
        )
        // Outside touches must not dismiss the dialog, otherwise the retry callback would never
        // run and the user would get no choice.
        dialog.setCanceledOnTouchOutside(false)
        AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(DispatchClickListener(callback, this, dialog, 24))
        // Cleared right after the dialog is set up so the form button is not left blocked while
        // the retry dialog is open.
        formVM.formButton?.isShowingDialog = false
    }

    override fun getDataSourceDelegate(): DataSourceDelegate? = dataSourceDelegate

    fun processNavigation() {
        if (!isAdded) return

        ZCBaseUtil.formActionCode = 998
        formVM.formButton!!.isShowingDialog = false

        // Redirect fields are reset to empty and SAME_WINDOW first so a previous submit's redirect
        // never leaks into this one; only a non-empty result list overwrites them.
        val out = formVM.submitResponse!!.collectItemValues()
        formVM.form!!.redirectUrl = ""
        formVM.form!!.redirectParams = ""
        formVM.form!!.redirectTarget = OpenTarget.SAME_WINDOW
        if (out.isNotEmpty()) {
            // The selected instruction supplies url, params and target together, so all three
            // redirect fields always come from the same entry.
            val rawNavigation = ListUtil.select<ParcelableInstruction>(1, out)
            formVM.form!!.redirectUrl = rawNavigation.url
            formVM.form!!.redirectParams = rawNavigation.params
            formVM.form!!.redirectTarget = rawNavigation.target
        }
        formVM.form!!.records = out
        // Branch order matters: a response with a source shows the overlay and skips every
        // finish/redirect branch below, so offline, lookup and launch-type handling never run in
        // that case.
        if (formVM.submitResponse!!.source != null) {
            val resources = animationHelper!!.activity.getResources()
            val screenHeight = resources.getDisplayMetrics().heightPixels
            val overlay = animationHelper!!.containerView
            // Slides the overlay from one full screen height below into place while fading from
            // 0.4 to 1 over 400 ms; the overlay must be made visible before start or the animation
            // plays on a hidden view.
            val slideUpAnimator = ObjectAnimator.ofFloat(overlay, "translationY", screenHeight.toFloat(), 0f)
            val fadeInAnimator = ObjectAnimator.ofFloat(overlay, "alpha", 0.4f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.duration = 400
            animatorSet.interpolator = LinearInterpolator()
            animatorSet.addListener(SwitchAnimatorListener(animationHelper!!, 8))
            overlay!!.visibility = View.VISIBLE
            animatorSet.playTogether(slideUpAnimator, fadeInAnimator)
            animatorSet.start()
        } else if (hostActivity.intent.getBooleanExtra("FROM_OFFLINE", false)) {
            hostActivity.setResult(Activity.RESULT_OK)
            hostActivity.finish()
        } else if (hostActivity.intent.getBooleanExtra("RECORDSTATUS", false) ||
            hostActivity.intent.getBooleanExtra("ISFAILEDENTRY", false)) {
            // When the response is enabled the form stays open and nothing in this branch is
            // written or finished.
            val shouldKeepFormOpen = formVM.submitResponse!!.enabled
            if (!shouldKeepFormOpen) {
                // A missing "RECORDLINKID" becomes "0" and a missing "COMPCOMPLETELINK" becomes
                // "", so the table name falls back to "zcOfflineForm_".
                val recordId = if (hostActivity.intent.getStringExtra("RECORDLINKID") == null) {
                    "0"
                } else {
                    hostActivity.intent.getStringExtra("RECORDLINKID")
                }
                var completeLink = if (hostActivity.intent.getStringExtra("COMPCOMPLETELINK") == null) {
                    ""
                } else {
                    hostActivity.intent.getStringExtra("COMPCOMPLETELINK")
                }
                val intentStatus = if (hostActivity.intent.getBooleanExtra("ISFAILEDENTRY", false)) {
                    // For a failed entry the link is rebuilt as owner_app_linkName, e.g.
                    // "o_a_orders", and the status key comes from the shared "FAILEDENTRYRECORD",
                    // which must already be stored or the !! throws.
                    completeLink = formVM.form!!.getOwnerKey() + "_" + formVM.form!!.getAppKey() + "_" + formVM.form!!.linkName
                    val failedEntryRecord = ZCBaseUtil.sharedObjects["FAILEDENTRYRECORD"]!! as KeyedValueList
                    failedEntryRecord.selectedKey
                } else {
                    recordId
                }
                val appStore = CreatorApiClient.offlineDb!!
                // Both the per-form table and the shared entries table get the same status so the
                // two stay in step; the value and record updates are done for each.
                appStore.updateValue("zcOfflineForm_" + completeLink, OfflineFormUtils.syncStatus, "ZC_SYNC_STATUS", intentStatus.toString())
                appStore.updateValue("offline_form_entries_details", OfflineFormUtils.syncStatus, "ZC_SYNC_STATUS", intentStatus.toString())
                appStore.updateRecord("zcOfflineForm_" + completeLink, intentStatus.toString(), OfflineFormUtils.syncStatus)
                appStore.updateRecord("offline_form_entries_details", intentStatus.toString(), OfflineFormUtils.syncStatus)
                val data = Intent()
                data.putExtra("RECORDSTATUS", hostActivity.intent.getBooleanExtra("RECORDSTATUS", false))
                hostActivity.setResult(Activity.RESULT_OK, data)
                hostActivity.finish()
            }
        } else if (formVM.formMode == 5) {
            ZCBaseUtil.setSharedObject(formVM.submitResponse!!.lookupValue, "LOOKUP_VALUE")
            ZCBaseUtil.setSharedObject(formVM.form!!.lookupField, "LOOKUP_FIELD")
            val data = Intent()
            data.putExtra("AddToLookUpFieldName", formVM.lookupFieldName)
            hostActivity.setResult(Activity.RESULT_OK, data)
            hostActivity.finish()
        } else if (formVM.finishAfterSubmit || formVM.form!!.launchType == 2 || formVM.form!!.launchType == 3 || formVM.form!!.launchType == 4) {
            if (formVM.isLaunchedForResult) {
                formVM.component!!.pendingResult = null
                hostActivity.setResult(Activity.RESULT_OK)
                val displayTitle = getDisplayTitle()
                // A print/export title and a non-empty title both route to buildErrorMessage
                // instead of finishing; only the print/export case sets isPrintOrExportUrlOpened.
                if (OpenUrlUtil.isPrintOrExportUrl(displayTitle)) {
                    buildErrorMessage(this, false, true, false, hostActivity, null, 48)
                    isPrintOrExportUrlOpened = true
                } else if (displayTitle != null && displayTitle.length != 0) {
                    buildErrorMessage(this, false, true, false, hostActivity, null, 48)
                } else {
                    hostActivity.finish()
                }
            } else {
                finishWithResult()
            }
        } else if (isSpecialStatus()) {
            finishWithResult()
        } else {
            val linkName = formVM.form!!.successActionType
            val target = formVM.form!!.successActionValue
            if (formVM.pendingMessage.isNullOrEmpty()) {
                // A drawer layout with a pending action URL takes precedence over the form's
                // configured success action.
                if (isDrawerLayout && (actionHandler != null) && !TextUtils.isEmpty(actionHandler!!.url)) {
                    out.add(ParcelableInstruction(actionHandler!!.url, actionHandler!!.target))
                    val linkName = actionHandler!!.url
                    val handler = actionHandler!!
                    OpenUrlUtil.openUrl(hostActivity, this, linkName, handler.target, "", out, 27, null, true, false)
                } else if (linkName != "" && target != "" && out.isEmpty()) {
                    // A "page" action, or one where a redirect URL was already set, does nothing
                    // here.
                    if (!StringUtils2.matches(linkName, "page", true) && formVM.form!!.redirectUrl.isEmpty()) {
                        val objToStartActivityFor: Class<*>?
                        val componentResponse: ViewComponent?
                        if (StringUtils2.matches(linkName, "form", true)) {
                            val componentType = ComponentType.FORM
                            objToStartActivityFor = FormActivity::class.java
                            componentResponse = ViewComponent(Objects.requireNonNull(getAppDetails()), componentType, target, target)
                            if (formVM.component?.isEmbedded == true) {
                                componentResponse.isEmbedded = true
                            }
                        } else if (StringUtils2.matches(linkName, "view", true)) {
                            val response = CreatorApiClient.getMultiRoleDelegate().getCachedComponent(formVM.form!!.type!!, target!!)
                            val componentType = if (response != null) response.component.componentType else null
                            // When the cached component is unknown the view opens as a report.
                            val resolvedComponentType = if (componentType == null) ComponentType.REPORT else componentType
                            objToStartActivityFor = ZCBaseUtil.getComponentClass(resolvedComponentType)
                            componentResponse = ViewComponent(Objects.requireNonNull(getAppDetails()), resolvedComponentType, target, target)
                        } else {
                            if (StringUtils2.matches(linkName, "html", true)) {
                                val componentType = ComponentType.ZML_PAGE
                                objToStartActivityFor = ZCBaseUtil.getComponentClass(componentType)
                                componentResponse = ViewComponent(Objects.requireNonNull(getAppDetails()),
                                    componentType, target, target)
                            } else {
                                // Unrecognised action types get no component, so a later !! on
                                // componentResponse throws unless the type is "url".
                                objToStartActivityFor = FormActivity::class.java
                                componentResponse = null
                            }
                        }
                        if (linkName == "url") {
                            OpenUrlUtil.openUrl(hostActivity, this, target,
                                formVM.form!!.successActionTarget, "", null, 27, null, true, false)
                        } else if (formVM.form!!.successActionTarget == OpenTarget.NEW_WINDOW || formVM.form!!.successActionTarget == OpenTarget.POPUP_WINDOW) {
                            val intent = Intent(hostActivity, objToStartActivityFor)
                            intent.putExtra("ZC_COMPONENT_SESSION_ID", getAppSessionManagement().createComponentSession(componentResponse!!, getSessionId()).id)
                            startActivityForResult(intent, 27)
                        } else {
                            val helper = ZCBaseDelegate.getImplementation(UIProjectHelper::class.java) as UIProjectHelper
                            // When signed in, the component opens in place; otherwise a new
                            // activity is started and this one finishes.
                            if (helper.isSignedIn(hostActivity)) {
                                helper.openComponent(hostActivity, componentResponse!!)
                            } else {
                                val intent = Intent(hostActivity, objToStartActivityFor)
                                intent.putExtra("ZC_COMPONENT_SESSION_ID", getAppSessionManagement().createComponentSession(componentResponse!!, getSessionId()).id)
                                startActivity(intent)
                                hostActivity.finish()
                            }
                        }
                    }
                } else if (linkName == "" && target != "" && out.isEmpty()) {
                    OpenUrlUtil.openUrl(hostActivity, this, target,
                        formVM.form!!.redirectTarget, formVM.form!!.redirectParams, null, 27, null, true, false)
                } else {
                    showFormMessages(this, false, null, 14)
                    run {
                        if (formVM.form != null) {
                            // Empty instructions, or a first instruction pointing back to this
                            // same form, mean reload in place rather than following a link.
                            if (formVM.form!!.instructions.isEmpty()) {
                                notifyParentRefresh()
                                resetFormState()
                                reloadForm()
                                return@run
                            }
                            if (!formVM.form!!.instructions.isEmpty()
                                && (formVM.form!!.instructions[0] as ParcelableInstruction).url == "#Form:" + formVM.form!!.linkName) {
                                notifyParentRefresh()
                                resetFormState()
                                reloadForm()
                                return@run
                            }
                        }
                        val linkName = openLink(false, true, true, hostActivity, false, null)
                        // Outside a drawer the form resets only when the opened link closes or
                        // goes back from the page; in a drawer it always resets.
                        if (!isDrawerLayout) {
                            if ((StringUtils.includes(linkName, "page.parent.back", false)) || (StringUtils.includes(linkName, "page.back", false)) || (StringUtils.includes(linkName, "page.close", false)) || (StringUtils.includes(linkName, "dialog.close", false)) || (StringUtils.includes(linkName, "page.parent.close", false))) {
                                resetFormState()
                                reloadForm()
                            }
                        } else {
                            resetFormState()
                            reloadForm()
                        }
                    }
                }
            } else {
                buildErrorMessage(this, false, true, true, hostActivity, null, 48)
            }
        }
        // Let the registered listeners react to the submitted form.
        if (formVM.form != null) {
            for (listener in (DefaultInstances.submitListeners.value as ArrayList<*>)) {
                (listener as FormSubmitListener).onFormSubmitted(hostActivity, formVM.form!!)
            }
        }
        // Runs after every branch above, so a caller-supplied "backNavigation" extra overrides any
        // result already set and finishes the host even if a branch navigated elsewhere.
        if (hostActivity.intent.getStringExtra("backNavigation") != null) {
            val data = Intent()
            data.putExtra("backNavigation", hostActivity.intent.getStringExtra("backNavigation"))
            hostActivity.setResult(Activity.RESULT_OK, data)
            hostActivity.finish()
        }
        // Also unconditional; when both this and "backNavigation" are present, this result
        // replaces the earlier one because setResult is called again before the activity actually
        // finishes.
        if (hostActivity.intent.getBooleanExtra("closeAfterSubmit", false)) {
            val data = Intent()
            data.putExtra("recordId", formVM.submitResponse!!.recordId)
            hostActivity.setResult(Activity.RESULT_OK, data)
            hostActivity.finish()
        }
    }

    /**
     * Launch types 7 and 8 finish with a result like finishAfterSubmit but are checked only after
     * it.
     */
    fun isSpecialStatus(): Boolean {
        val form = formVM.form
        return form != null &&
            (form.launchType == 7 || form.launchType == 8)
    }
}
