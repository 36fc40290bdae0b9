package com.zoho.creator.ui.form

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.location.Location
import android.os.Handler
import android.util.Log
import android.view.Display
import android.view.Menu
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.CroutonHandler
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.connection.ConnectionDelegate
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.PageModuleUIHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.media.MediaProviderUtil
import unnamed.ActionLogEntry
import unnamed.ActivityResultForwarder
import unnamed.ApiResult
import unnamed.AudioRecorderState
import unnamed.ButtonKind
import unnamed.CallbackHolder
import unnamed.ChildComponent
import unnamed.ClickActionListener4
import unnamed.ClickGuard
import unnamed.ClickHandler
import unnamed.ClickRouter
import unnamed.DbMigrationHolder
import unnamed.DefaultInstances
import unnamed.DelayedAction2
import unnamed.DiagnosticLogs
import unnamed.DialogAction
import unnamed.DispatchClickListener
import unnamed.DispatchingCallback
import unnamed.ErrorLogger
import unnamed.FieldModel
import unnamed.FieldValue2
import unnamed.FormActionCallbacks
import unnamed.FormField
import unnamed.FormServiceHelper
import unnamed.FormTemplate
import unnamed.FormUiState
import unnamed.FormViewModel
import unnamed.ImageFieldHandler
import unnamed.KeyedValueList
import unnamed.ListenerEntry
import unnamed.MultiFileFieldErrorValue
import unnamed.PageActionCallback
import unnamed.PaymentCloseListener
import unnamed.PaymentWebViewClient
import unnamed.PatternKey
import unnamed.PatternPair
import unnamed.PickContract
import unnamed.ReferenceGroup
import unnamed.ServiceHelperTask
import unnamed.SignatureLauncher
import unnamed.StringHolder
import unnamed.StringUtils3
import unnamed.SwitchTaskRunnable
import unnamed.TaggedListenerAdapter
import unnamed.ThemeColors
import unnamed.UnaryFunction
import unnamed.ValuePattern
import unnamed.VideoCaptureLauncher
import unnamed.ViewRemover

class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks, CoroutineTaskInvoker,
    CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {

    @JvmField
    var uiState: FormUiState? = null

    @JvmField
    var isInTransition = false

    lateinit var formVM: FormViewModel

    @JvmField
    var nameFields: ArrayList<Any?>? = null
    @JvmField
    var fileUploader: ImageFieldHandler? = null
    @JvmField
    var phoneFields: ArrayList<Any?>? = null

    @JvmField
    var fieldLoader: ThemeColors? = null

    @JvmField
    var formNavigator: VideoCaptureLauncher? = null

    @JvmField
    var permissionHandler: AudioRecorderState? = null

    @JvmField
    var eventDispatcher: SignatureLauncher? = null
    @JvmField
    var firstResultLauncher: DbMigrationHolder? = null
    @JvmField
    var dataSource: DbMigrationHolder? = null
    @JvmField
    var formListener: CallbackHolder? = null

    @JvmField
    var dialogShowing = false

    @JvmField
    var optionsMenu: Menu? = null

    lateinit var fragmentContext: Context

    @JvmField
    var display: Display? = null

    @JvmField
    var connectionDelegate: ConnectionDelegate? = null

    @JvmField
    var paymentPanel: PaymentPanel? = null

    @JvmField
    var activeSubformRow: KeyedValueList? = null

    @JvmField
    var isBlocking = false

    @JvmField
    var autoRefresh = true

    fun handleSubmitResult() {
        if (!isAdded) {
            return
        }
        val apiResult: ApiResult? = formVM.apiResult
        if (apiResult != null) {
            if (apiResult.title.equals("success", ignoreCase = true)) {
                deleteMediaFiles()
                val serviceHelper: FormServiceHelper? = formVM.serviceHelper
                if (serviceHelper != null) {
                    serviceHelper.launch(ServiceHelperTask(serviceHelper, null, 4))
                }
            }
            val resultEntries = ArrayList<Any>()
            val alertEntries = ArrayList<Any>()
            val fieldErrors = ArrayList<Any>()
            var childValues: MutableList<Any?>? = null
            for (entry in apiResult.entries) {
                when (entry) {
                    is StringHolder -> {
                        val messages = entry.messages
                        if (messages == null || messages.isEmpty()) {
                            continue
                        }
                        resultEntries.add(entry)
                    }
                    is PatternPair -> fieldErrors.add(entry)
                    is ReferenceGroup -> resultEntries.add(entry)
                    is ClickHandler -> {
                        setLoadingState(true)
                        alertEntries.add(entry)
                    }
                    is ChildComponent -> {
                        if (childValues == null) {
                            childValues = ArrayList<Any?>()
                        }
                        childValues.add(entry.value)
                    }
                }
            }
            // Alert-type entries are shown on their own only when nothing else needs reporting;
            // otherwise they are dropped in favour of field errors or messages.
            if (alertEntries.size > 0 && fieldErrors.size == 0 && resultEntries.size == 0) {
                resultEntries.addAll(alertEntries)
            }
            // One summary line is added for all field errors, so a response with several invalid
            // fields still yields a single extra message rather than one per field.
            if (fieldErrors.size > 0) {
                val string = if (this.isInTransition) {
                    StringUtils3.replaceToken(
                        this.getString(R.string.form_submit_invalidentriesfound),
                        "@append@", this.getString(R.string.form_submit_correctinvalidentries)
                    )
                } else {
                    this.getString(R.string.form_submit_invalidentries)
                }
                resultEntries.add(StringHolder(string))
            }
            for (fieldError in fieldErrors) {
                if (fieldError !is PatternPair) {
                    continue
                }
                val error = fieldError.error
                val target = fieldError.field
                if (target is PatternKey) {
                    val fieldName: String = target.fieldName
                    if (error is ValuePattern) {
                        this.setFieldText(fieldName, stripStrongTags(error.message))
                    } else if (error is MultiFileFieldErrorValue) {
                        val formField: FormField? = formVM.formTemplate!!.getFieldByName(fieldName)
                        val errors = error.errors
                        val fieldValue: FieldValue2? = formField?.fieldValue
                        val fileFieldValue = fieldValue as FieldModel
                        for (entry in errors.entries) {
                            fileFieldValue.setFileError(
                                entry.key as String,
                                stripStrongTags(entry.value as String)
                            )
                        }
                        val resources: Resources = this.fragmentContext.resources
                        val string2: String = resources.getString(
                            R.string.form_fileupload_filetypenotsupported, formField!!.getAllowedFileTypes()
                        )
                        fileFieldValue.hasError = true
                        fileFieldValue.errorMessage = string2
                        this.setFieldText(fieldName, string2)
                    } else {
                        ErrorLogger.onUnexpectedType()
                        return
                    }
                } else if (target is ActionLogEntry) {
                    val subformName: String = target.subformName
                    val formField: FormField = formVM.formTemplate!!.getFieldByName(subformName)!!
                    // Row indexes in the submit response are 1-based
                    val row = formField.getRow(target.rowIndex - 1)
                    if (row != null) {
                        row.hasError = true
                        // The row values are read back by index so the loop can stop at the first
                        // field whose link name matches. Only that one value in the row is marked.
                        val size = (row.getValues() as ArrayList<*>).size
                        for (j in 0 until size) {
                            val fieldValue = (row.getValues() as ArrayList<*>)[j] as FieldValue2
                            if (fieldValue.field.linkName == target.fieldName) {
                                fieldValue.hasError = true
                                if (error is ValuePattern) {
                                    fieldValue.errorMessage = stripStrongTags(error.message)
                                } else if (error is MultiFileFieldErrorValue) {
                                    for (entry in error.errors.entries) {
                                        (fieldValue as FieldModel).setFileError(
                                            entry.key as String,
                                            stripStrongTags(entry.value as String)
                                        )
                                    }
                                    fieldValue.errorMessage = this.fragmentContext.resources
                                        .getString(
                                            R.string.form_fileupload_filetypenotsupported,
                                            fieldValue.field.getAllowedFileTypes()
                                        )
                                } else {
                                    ErrorLogger.onUnexpectedType()
                                    return
                                }
                                // Only the first matching field in the row is updated.
                                break
                            }
                        }
                    }
                    // The subform field shows one summary message no matter how many of its rows
                    // failed. If formatting with the display name throws, the plain message is
                    // used instead.
                    val context: Context = this.getHostActivity()
                    var string3: String
                    try {
                        string3 = context.getString(
                            R.string.form_subform_invalidentriesfound,
                            formField.displayName
                        )
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        string3 = context.getString(R.string.form_subform_invalidentriesfound)
                    }
                    this.setFieldText(subformName, string3)
                } else {
                    ErrorLogger.onUnexpectedType()
                    return
                }
            }
            val resultClickListener = SubmitResultClickListener(resultEntries, this, apiResult, 0)
            // With no entries to show, the form either resets in place or runs the success path.
            // When there are entries, they are handed to the result listener, which is invoked
            // directly with no view.
            if (resultEntries.size == 0) {
                if (formVM.formTemplate!!.isResetOnSubmit) {
                    ZCBaseUtil.progressDialog.dismiss()
                    // The data manager's in-progress flag and the save state are cleared before
                    // the reset, so the reset runs with no submit still marked active.
                    formVM.formDataManager!!.inProgress = false
                    if (this.isSubmitting()) {
                        this.setSaveInProgress(false)
                    }
                    // Passing false lets resetFormState finish the host activity when the status
                    // check and submit button allow it.
                    this.resetFormState(false)
                    if (formVM.formTemplate != null && formVM.formDataManager != null) {
                        val iterator = (DefaultInstances.registry.value as ArrayList<*>).iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()!!
                            val listener = next as ListenerEntry
                            this.getHostActivity()
                            formVM.formTemplate!!
                            formVM.formDataManager!!
                        }
                    }
                } else {
                    // A non-null source in the result opens the payment panel before the success
                    // message is prepared. The message steps below still run.
                    val paymentUrl = apiResult.source
                    if (paymentUrl != null) {
                        val uIProjectHelper: UIProjectHelper =
                            ZCBaseDelegate.getImplementation(UIProjectHelper::class.java) as UIProjectHelper

                        val pageModuleUIHelper: PageModuleUIHelper =
                            ZCBaseDelegate.getImplementation(PageModuleUIHelper::class.java) as PageModuleUIHelper
                        val toolBar_activity: Toolbar
                        // In project mode the toolbar comes from the project helper. Otherwise the
                        // page toolbar is used, with the activity's own toolbar as the fallback.
                        // Either path asserts a non-null result.
                        if (uIProjectHelper.isProjectMode(this.getHostActivity())) {
                            toolBar_activity = uIProjectHelper.getToolbar(this.getHostActivity())!!
                        } else {
                            var pageToolbar: Toolbar? = pageModuleUIHelper.getPageToolbar(this.getHostActivity())
                            if (pageToolbar == null) {
                                pageToolbar = this.getHostActivity().findViewById(R.id.toolBar_activity)
                            }
                            toolBar_activity = pageToolbar!!
                        }
                        val activity: ZCBaseActivity = this.getHostActivity()
                        val appOwner: String = formVM.formTemplate!!.getAppOwner()
                        val appLinkName: String = formVM.formTemplate!!.getAppLinkName()
                        val componentLinkName = formVM.formTemplate!!.componentLinkName
                        val panel = PaymentPanel(
                            activity, this, appOwner, appLinkName, componentLinkName, paymentUrl, toolBar_activity
                        )
                        this.paymentPanel = panel
                        val containerView: View = panel.contentView!!
                        containerView.setOnClickListener(ClickRouter(0))
                        val gradientDrawable1 = GradientDrawable()
                        gradientDrawable1.setColor(Color.parseColor("#fafafa"))
                        val gradientDrawable2 = GradientDrawable()
                        gradientDrawable2.setColor(Color.parseColor("#B2B2B2"))
                        // The grey layer sits under the light layer, which is inset 1 pixel from
                        // the bottom, leaving a 1-pixel grey line under the payment toolbar.
                        val layerDrawable = LayerDrawable(
                            arrayOf<Drawable>(
                                gradientDrawable2,
                                gradientDrawable1
                            )
                        )
                        layerDrawable.setLayerInset(1, 0, 0, 0, 1)
                        val paymentToolBarLayout: LinearLayout =
                            containerView.findViewById(R.id.payment_toolbar_layout)
                        paymentToolBarLayout.setBackgroundDrawable(layerDrawable)
                        val titleTextView: ZCCustomTextView =
                            containerView.findViewById(R.id.payment_title_textView)
                        panel.titleTextView = titleTextView
                        val paymentWebview: WebView =
                            containerView.findViewById(R.id.payment_webview)
                        panel.webView = paymentWebview
                        paymentWebview.setVisibility(View.VISIBLE)
                        val webView1: WebView = panel.webView!!
                        // The URL is loaded before the settings below are applied and before the
                        // WebViewClient is set, so the first load runs with the settings in place
                        // at this point.
                        webView1.loadUrl(paymentUrl)
                        val webView2: View = panel.webView!!
                        webView2.requestFocus()
                        val webView3: WebView = panel.webView!!
                        val settings: WebSettings = webView3.settings
                        settings.setJavaScriptEnabled(true)
                        settings.setDomStorageEnabled(true)
                        settings.setJavaScriptCanOpenWindowsAutomatically(true)
                        // Form data saving, file access and content access are turned off for the
                        // payment page. JavaScript, DOM storage and script-opened windows stay on.
                        settings.setSaveFormData(false)
                        settings.setAllowFileAccess(false)
                        settings.setAllowContentAccess(false)
                        DiagnosticLogs.record()
                        val webView4: WebView = panel.webView!!
                        webView4.setWebViewClient(PaymentWebViewClient(panel))
                        val paymentCloseButton: ZCCustomTextView =
                            activity.findViewById(R.id.payment_close_button)
                        paymentCloseButton.setOnClickListener(PaymentCloseListener(panel, 0))
                        val eventCallback = PageActionCallback(this)
                        // The back callback is kept on the panel only when the page helper accepts
                        // its registration.
                        if (pageModuleUIHelper.registerBackHandler(this.getHostActivity(), eventCallback)) {
                            this.paymentPanel!!.pageCallback = eventCallback
                        }
                    }
                    var message: String? = formVM.formTemplate!!.successMessage
                    // For these two submit types the template's success message is replaced by the
                    // generic updated message. A non-empty subtitle from the response replaces
                    // both.
                    if (formVM.formTemplate!!.submitType == 3 || formVM.formTemplate!!.submitType == 4) {
                        message = this.fragmentContext.resources.getString(R.string.data_updated_successfully)
                    }
                    val subtitle = apiResult.subtitle
                    if (subtitle != null && subtitle != "") {
                        message = apiResult.subtitle
                    }
                    if (formVM.formTemplate!!.showSuccessTick) {
                        val dialog = ZCBaseUtil.progressDialog
                        if (dialog != null) {
                            // The progress view id depends on isInTransition, matching the dialog
                            // layout in use.
                            val progressView: View? = if (this.isInTransition) {
                                dialog.findViewById<View>(R.id.customdialog_progressbarview_newtheme)
                            } else {
                                dialog.findViewById<View>(R.id.customdialog_progressbarview)
                            }
                            progressView?.setVisibility(View.GONE)
                            val tick_iv: ImageView? =
                                dialog.findViewById<ImageView>(R.id.tickIconImageView)
                            if (tick_iv != null) {
                                tick_iv.setVisibility(View.VISIBLE)
                                ((tick_iv.drawable) as Animatable).start()
                            }
                            val textViewLoadingProgressBar: TextView? =
                                dialog.findViewById<ZCCustomTextView>(R.id.textViewLoadingProgressBar)
                            if (textViewLoadingProgressBar != null) {
                                textViewLoadingProgressBar.text = message
                            }
                            // The success tick stays visible for 800 ms before the follow-up task
                            // runs with the same dialog and result.
                            Handler().postDelayed(
                                SwitchTaskRunnable(this, dialog, apiResult, 29),
                                800L
                            )
                        }
                    } else {
                        val dialog = ZCBaseUtil.progressDialog
                        // Without the tick, the same 800 ms delay applies before the dialog is
                        // handled.
                        Handler().postDelayed(DelayedAction2(20, dialog, this), 800L)
                    }
                }
            } else {
                ZCBaseUtil.progressDialog?.dismiss()
                if (this.isSubmitting()) {
                    this.setSaveInProgress(false)
                }
                formVM.formDataManager?.inProgress = false
                resultClickListener.onClick(null as View?)
            }
        }
        // Uri permissions are released and blocking is cleared on every path that reaches here,
        // including a null result. Early returns on an unexpected error type skip both.
        this.releaseUriPermissions()
        this.isBlocking = false
    }

    fun dismissCroutonView() {
        fragmentContainer?.getCroutonHandler(getHostActivity())?.let { handler ->
            val view = handler.currentView
            if (view != null) {
                handler.currentView = null
                view.animate().cancel()
                view.setVisibility(View.GONE)
                CroutonHandler.hideView(view, ViewRemover(view, 0))
            }
        }
    }

    fun showLessAccurateLocationConfirmDialog(
        location: Location?,
        onConfirm: UnaryFunction,
        onTryAgain: DialogAction,
        onDismissed: DialogAction
    ) {
        // The dialog needs the host activity and resources, so nothing is shown once the fragment
        // is detached. No callback is invoked in that case.
        if (!isAdded) {
            Log.e("FormFragment", "showLessAccurateLocationConfirmDialog: fragment not added, skipping")
            return
        }

        // A null location counts as unavailable. Only onDismissed is called and no dialog appears.
        if (location == null) {
            Log.e("FormFragment", "showLessAccurateLocationConfirmDialog: no location — treating as unavailable")
            onDismissed.invoke()
            return
        }
        Log.e("FormFragment", "showLessAccurateLocationConfirmDialog: showing (accuracy:${location.accuracy})")

        val dialog = ZCBaseUtil.showAlertDialog(
            getHostActivity(),
            fragmentContext.resources.getString(R.string.form_geolocation_title_lessaccurate),
            fragmentContext.resources.getString(R.string.form_geolocation_message_lessaccurate),
            fragmentContext.resources.getString(R.string.common_device_verification_positive_btn_label),
            fragmentContext.resources.getString(R.string.ui_label_tryagain)
        )
        // One guard is shared by both buttons and the dismiss listener, so the three callbacks are
        // coordinated through the same state.
        val clickGuard = ClickGuard(0)

        AlertDialogUtil.getButton(
            dialog,
            DialogInterface.BUTTON_POSITIVE
        ).setOnClickListener(ClickActionListener4(clickGuard, dialog, onConfirm, location, 17))

        AlertDialogUtil.getButton(
            dialog,
            DialogInterface.BUTTON_NEGATIVE
        ).setOnClickListener(DispatchClickListener(23, dialog, clickGuard, onTryAgain))

        dialog.setOnDismissListener(
            TaggedListenerAdapter(
                clickGuard,
                onDismissed,
                0
            )
        )
    }

    /**
     * When skipFinish is false, a special status with the submit button sets RESULT_OK and
     * finishes the activity. In both cases the method returns there without clearing pending
     * changes.
     */
    fun resetFormState(skipFinish: Boolean) {
        buildErrorMessage(this, true, false, true, getHostActivity(), null, 48)
        if (isSpecialStatus() && formVM.formDataManager!!.buttonType == ButtonKind.SUBMIT) {
            if (!skipFinish) {
                getHostActivity().setResult(Activity.RESULT_OK)
                getHostActivity().finish()
            }
            return
        }
        // While a subform is being edited, the subform's template is reset instead of the main
        // form's. The active subform field is then required to be non-null.
        val template: FormTemplate? = if (formVM.isSubformEditing) {
            val subformField = formVM.activeSubformField!!
            subformField.subformTemplate
        } else {
            formVM.formTemplate
        }
        if (template != null) {
            template.pendingChanges.clear()
        }
        if (template != null) {
            template.selectedField = null
            // The flag is cleared before applyFormState so the reload happens only once per reset.
            if (template.reloadOnReset) {
                template.reloadOnReset = false
                formVM.pendingAction = 102
                applyFormState()
            }
        }
    }

    /**
     * registerForActivityResult must be called before the fragment reaches the started state, so
     * this setup has to run early in the lifecycle.
     */
    fun initHandlersAndLaunchers() {
        fileUploader = ImageFieldHandler(this)
        fieldLoader = ThemeColors(this)
        permissionHandler = AudioRecorderState(this)
        formNavigator = VideoCaptureLauncher().apply {
            // requireContext and requireActivity throw if the fragment is not attached, so this
            // method must only run while it is attached.
            context = requireContext()
            videoGalleryHandler = MediaProviderUtil.getMediaProvider()
                ?.getVideoGalleryHandler(requireActivity(), this@FormFragment, "form")
            videoRecorderHandler = MediaProviderUtil.getMediaProvider()
                ?.getVideoRecorderHandler(requireActivity(), this@FormFragment, "form")
        }
        eventDispatcher = SignatureLauncher(this)

        firstResultLauncher = DbMigrationHolder(21, false).apply {
            requireContext()
            launcher = registerForActivityResult(
                PickContract(), ActivityResultForwarder(this, 12)
            )
        }
        dataSource = DbMigrationHolder(28, false).apply {
            requireContext()
            launcher = registerForActivityResult(
                PickContract(), ActivityResultForwarder(this, 25)
            )
        }
        formListener = CallbackHolder(12, false).apply {
            requireContext()
            launcher = registerForActivityResult(
                PickContract(), DispatchingCallback(this, 20)
            )
        }
    }

    companion object {
        @JvmField
        val activeForms: ArrayList<Any?> = ArrayList()
    }
}
