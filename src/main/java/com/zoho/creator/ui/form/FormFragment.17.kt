package com.zoho.creator.ui.form

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.flexbox.FlexboxLayout
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.connection.ConnectionDelegate
import com.zoho.creator.ui.base.connection.ConnectionsBaseViewModel
import com.zoho.creator.ui.base.connection.DataSourceDelegate
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.connection.PaymentGatewayDelegate
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.RelatedElementRefreshHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.nfc.INfcManager
import com.zoho.creator.ui.nfc.NfcManager
import java.util.ArrayList
import kotlinx.coroutines.cancel
import unnamed.BidiCache
import unnamed.ContextCheck
import unnamed.CoroutineTaskHolder
import unnamed.DialogHelper
import unnamed.FormActionCallbacks
import unnamed.FormButton
import unnamed.FormDisplayState
import unnamed.FormField
import unnamed.FormFieldView
import unnamed.FormFragmentHandler
import unnamed.FormSession
import unnamed.FormStateHolder
import unnamed.FormViewModel
import unnamed.GlobalLayoutListener
import unnamed.LayoutUtils
import unnamed.NetworkStateReceiver
import unnamed.SoftKeyboardLayoutListener
import unnamed.SubmitButtonView

class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks, CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {

    lateinit var fragmentView: View
    lateinit var fragmentContext: Context
    lateinit var formVM: FormViewModel
    var isDrawerLayout = false
    var isInTransition = false
    var pendingAction: FormButton? = null
    var dialogHelper: SoftKeyboardLayoutListener? = null
    var formDataSource: GlobalLayoutListener? = null
    var fieldsContainer: LinearLayout? = null
    var fieldsContainer2: LinearLayout? = null
    var buttonContainer2: LinearLayout? = null
    var autoRefresh = true

    var fieldList: ArrayList<FormField>? = null
    var deferredItems: ArrayList<Any>? = null

    var overlayContainer: LinearLayout? = null

    var formListener: DialogHelper? = null

    var animationHelper: PaymentPanel? = null
    var hasPendingRefresh = false
    var hasPendingLookup = false
    var isFieldFocused = false
    var isFormSubmitted = false
    var isDataReady = false
    var dialogShowing = false
    var optionsMenu: Menu? = null
    var nfcManager: INfcManager? = null
    var nfcIntentFilter: IntentFilter? = null
    var formStateHolder: FormStateHolder? = null
    var connectionDelegate: ConnectionDelegate? = null
    var paymentGatewayDelegate: PaymentGatewayDelegate? = null
    var dataSourceDelegate: DataSourceDelegate? = null
    var locationProvider: LocationProviderInterface? = null
    var loadMode = 0
    var displayState: FormDisplayState? = null
    var formSession: FormSession? = null
    val taskHolder = CoroutineTaskHolder()

    override fun createViewModel(): FormViewModel {
        return ViewModelProvider(this)[FormViewModel::class.java]
    }

    override fun onRestoreState(bundle: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The integration delegates are created only when a component state exists; otherwise they
        // stay null.
        if (componentState != null) {
            connectionDelegate = ConnectionDelegate(this, this.componentViewModel, false, ConnectionsBaseViewModel::class.java)
            paymentGatewayDelegate = PaymentGatewayDelegate(this, this.componentViewModel, true)
            dataSourceDelegate = DataSourceDelegate(this, this.componentViewModel)
        }

        val scrollview = fragmentView.findViewById<SoftKeyboardHandledLinearLayout>(R.id.linearlayout_scrollview)
        scrollview.newFlow = true

        // The null check keeps the layout listener from being added twice when the view is
        // recreated. onDestroyView removes it and resets the field so it can be added again.
        if (scrollview.isNewFlowActive() && dialogHelper == null) {
            dialogHelper = SoftKeyboardLayoutListener(this, 2)
            getHostActivity().window.decorView.rootView.viewTreeObserver.addOnGlobalLayoutListener(dialogHelper!!)
        }
        // NFC support is optional and is loaded by reflection
        val activity = getHostActivity()
        // The manager is created by reflection, and any failure (class or constructor absent,
        // constructor throwing) leaves nfcManager null. Every later NFC call is null-safe for that
        // reason.
        nfcManager = try {
            NfcManager::class.java.getConstructor(Activity::class.java).newInstance(activity) as INfcManager
        } catch (e: Exception) {
            null
        }
        nfcManager?.setNfcCallBack(FormFragmentHandler(this, 3))
        nfcManager?.initialize()
    }

    override fun onDestroy() {
        animationHelper?.containerView?.visibility = View.GONE

        // This runs before the bottom sheet is removed and the network handler is unregistered,
        // while the host activity and context are still reachable.
        checkOfflineEntriesUnsynced()

        getHostActivity()
        val frame = getHostActivity().supportFragmentManager.findFragmentByTag("BottomSheetTag")
        if (frame != null) {
            getHostActivity().supportFragmentManager.beginTransaction().apply {
                remove(frame)
                // Allowing state loss lets the removal go through even if onDestroy runs after the
                // activity state was saved, where a plain commit would throw.
                commitAllowingStateLoss()
            }
        }

        val context = this.fragmentContext
        // The handler registered for this fragment is unregistered from the cache before its map
        // entry is dropped. If the order were reversed, the lookup would find nothing and the
        // receiver would stay registered.
        NetworkStateReceiver.handlers?.let { handlers ->
            handlers[this]?.let { BidiCache.getInstance(context).unregister(it) }
            handlers.remove(this)
        }

        // The view model scope is cancelled only when the fragment is really going away; during a
        // configuration change the view model outlives the fragment, so its running loads must
        // continue.
        if (isInTransition && getHostActivity().isChangingConfigurations.not()) {
            formVM.viewModelScope.cancel()
        }
        isDataReady = true
        // The shared instance is cleared only when the form never became ready; a ready form keeps
        // its reference.
        if (!formVM.isFormReady) {
            instance = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both global layout listeners are removed from the host window's root view, which
        // outlives this fragment's view. Leaving them attached would keep calling back into a
        // destroyed view.
        if (dialogHelper != null) {
            getHostActivity().window.decorView.rootView.viewTreeObserver.removeOnGlobalLayoutListener(dialogHelper)
            dialogHelper = null
        }

        val formDataSource = this.formDataSource
        if (formDataSource != null) {
            getHostActivity().window.decorView.rootView.viewTreeObserver.removeOnGlobalLayoutListener(formDataSource)
            this.formDataSource = null
        }
    }

    override fun onPause() {
        super.onPause()

        dismissCroutonView()
        overlayContainer?.removeAllViews()
        nfcManager?.disableReaderMode()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // In a drawer layout the menu is left as it is and super is not called.
        if (isDrawerLayout) return

        if (formVM.isFormReady) {
            if (this.isInTransition) {
                val childField = formVM.subFormField
                if (childField != null) {
                    val deleteChoices = menu.findItem(R.id.action_delete_choices)
                    if (formVM.isEditingRow) {
                        deleteChoices.setVisible(false)
                    } else {
                        // Deleting is offered only for a visible, non-fixed subform field that has
                        // at least one row, and never while a row is being edited.
                        deleteChoices.isVisible = !childField.hidden && childField.rowCount > 0 && !childField.fixed
                    }
                }
            } else if (formVM.isSubFormMode) {
                val subFieldSelected = formVM.subFormField
                if (subFieldSelected != null) {
                    val menuItemIcon = menu.findItem(R.id.action_add_record)
                    val deleteRow = menu.findItem(R.id.action_delete_choices)
                    val done = menu.findItem(R.id.action_done)
                    if (formVM.isEditingRow) {
                        done.isVisible = true
                        menuItemIcon.setVisible(false)
                        deleteRow.setVisible(false)
                    } else {
                        done.setVisible(false)
                        menuItemIcon.setVisible(!subFieldSelected.hidden && !subFieldSelected.cached)
                        deleteRow.setVisible(!subFieldSelected.hidden && subFieldSelected.rowCount > 0 && !subFieldSelected.fixed)
                    }
                }
            }
        } else {
            // On a form that is not ready, the stored optionsMenu is changed rather than the menu
            // passed in, so it must already have been set.
            optionsMenu!!.findItem(R.id.form_card_scan).setVisible(dialogShowing)

            val draftItem = optionsMenu!!.findItem(R.id.preview_draft_item)
            draftItem.setVisible(false)
            if (formVM.formTemplate != null) {
                // The draft item is shown only when adding is allowed and the template is marked
                // submitted; without a template it stays hidden.
                draftItem.setVisible(isAddAllowed() && formVM.formTemplate!!.isSubmitted)
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        getHostActivity()
        // all() is true for an empty result array, which is what a cancelled permission request
        // delivers. A cancelled request is therefore treated as granted here.
        val isPermissionGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }

        when (requestCode) {
            47 -> {
                if (isPermissionGranted) {
                    // After request 47 is granted, the stored pendingAction is resumed. It may be
                    // null if nothing was pending.
                    resumePendingAction(pendingAction, false)
                }
            }
            49 -> {
                if (isPermissionGranted) {
                    updateInfoDisplay(false)
                } else {
                    if (Build.VERSION.SDK_INT <= 30) {
                        showLocationInfoDisplay(fragmentContext.resources.getString(
                                R.string.form_geolocation_message_allowlocationpermission, fragmentContext.resources.getString(R.string.ui_label_appname)), fragmentContext.resources.getString(R.string.form_geolocation_label_allow), null, null)
                    } else {
                        var isPermissionDenied = false
                        var isPreciseDenied = false
                        // On newer SDKs the fine and coarse results are checked separately. Both
                        // denied shows the general location message; only fine denied shows the
                        // precise-location message; only coarse denied shows nothing.
                        permissions.forEach { permission ->
                            if (permission == Manifest.permission.ACCESS_FINE_LOCATION) {
                                // The lookup uses the first index of the permission in the request
                                // array, so a permission listed twice reports its first result.
                                isPermissionDenied = grantResults[permissions.indexOf(permission)] == PackageManager.PERMISSION_DENIED
                            }
                            if (permission == Manifest.permission.ACCESS_COARSE_LOCATION) {
                                isPreciseDenied = grantResults[permissions.indexOf(permission)] == PackageManager.PERMISSION_DENIED
                            }
                        }
                        if (isPermissionDenied && isPreciseDenied) {
                            showLocationInfoDisplay(fragmentContext.resources.getString(
                                    R.string.form_geolocation_message_allowlocationpermission, fragmentContext.resources.getString(R.string.ui_label_appname)), fragmentContext.resources.getString(R.string.form_geolocation_label_allow), null, null)
                        } else if (isPermissionDenied) {
                            showLocationInfoDisplay(fragmentContext.resources.getString(
                                    R.string.form_geolocation_message_allowlocationpermission_precise, fragmentContext.resources.getString(R.string.ui_label_appname)), fragmentContext.resources.getString(R.string.form_geolocation_label_allow), null, null)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        getHostActivity()

        super.onResume()
        val helper = ZCBaseDelegate.getDelegate(UIProjectHelper::class.java) as UIProjectHelper
        if (helper.isSignedIn(getHostActivity())) {
            if (ZCBaseUtil.isCustomerPortal(getHostActivity()) || ZCBaseUtil.isIndividualAppCreator(getHostActivity())) {
                helper.initActionBar(getHostActivity())
            }
        }

        // A pending finish wins over everything else: the activity finishes and neither the
        // refresh nor the NFC setup runs.
        if (finishRequested) {
            getHostActivity().finish()
            return
        }
        if (refreshRequested) {
            // The flag is cleared before reloading, so the reload happens once per request even if
            // onResume runs again while it is still in progress.
            refreshRequested = false
            resetFormState()
            reloadForm()
        }
        val template = formVM.formTemplate
        if (template != null) {

            // Pages 2 and 3 get one soft input mode; any other page, or no template at all, gets
            // the other.
            when (template.pageIndex) {
                2 -> {
                    getHostActivity().window.setSoftInputMode(0x30)
                }
                3 -> {
                    getHostActivity().window.setSoftInputMode(0x30)
                }
                else -> {
                    getHostActivity().window.setSoftInputMode(0x10)
                }
            }
        } else {
            getHostActivity().window.setSoftInputMode(0x10)
        }
        val handler = formStateHolder
        // The receiver is registered only when both the holder and the intent filter have been
        // set.
        if (handler != null && nfcIntentFilter != null) {
            handler.let { getHostActivity().registerReceiver(it, nfcIntentFilter!!) }
        }

        nfcManager?.enableReaderMode()

    }

    fun showFieldErrors() {
        val fields: Collection<FormField>? = this.fieldList
        if (fields != null) {
            val size = fields.size
            // Each field's view is found by its tag and cast without a check. Every field in the
            // list must therefore have a FormFieldView with that tag in fieldsContainer2, and a
            // non-null errorState.
            for (i in 0 until size) {
                val field = this.fieldList!![i]
                val fieldView = this.fieldsContainer2!!.findViewWithTag<View>(field.fieldTag) as FormFieldView
                val errorState = field.errorState!!
                if (errorState.hasError) {
                    // A missing error message is shown as an empty string rather than skipped.
                    FormFieldValidator.showFieldError(fieldView, errorState.errorMessage ?: "")
                }
            }
        }
    }

    fun stopButtonProgress(button: FormButton) {
        val buttons = formVM.formTemplate!!.getButtons()
        val size = buttons.size
        for (i in 0 until size) {
            // Buttons are matched by name. Progress stops on the view at the matching template
            // index, while the flag is cleared on the button that was passed in.
            if (buttons[i].name == button.name) {
                button.isProcessing = false
                val context = this.context!!
                // Buttons are wrapped in a flexbox on wide layouts or when adding is allowed
                if (!LayoutUtils.isTabletLayout(ContextCheck(context, 1)) && !isAddAllowed()) {
                    (buttonContainer2!!.getChildAt(i) as SubmitButtonView).stopProgress()
                } else {
                    val flexbox = buttonContainer2!!.getChildAt(0) as FlexboxLayout
                    (flexbox.getChildAt(i) as SubmitButtonView).stopProgress()
                }
            }
        }
    }

    /**
     * The error is shown on the view tagged with this value in fieldsContainer2. Focus then goes
     * to the same tag under the first child of fieldsContainer, which must also contain it.
     */
    fun setFieldText(value: String, defaultValue: String) {
        val firstChild = this.fieldsContainer!!.getChildAt(0) as LinearLayout
        val child = this.fieldsContainer2!!.findViewWithTag<View>(value)

        if (child != null) {
            FormFieldValidator.showFieldError(child as FormFieldView, defaultValue)
            firstChild.findViewWithTag<View>(value).requestFocus()
        }
    }

    fun notifyRelatedElementRefresh() {
        if (isDrawerLayout) {
            if (formVM.formTemplate != null && parentFragment is RelatedElementRefreshHelper) {
                val helper = parentFragment as RelatedElementRefreshHelper
                helper.refreshRelatedElement(this, formVM.formTemplate!!)
            }
        }
    }

    fun reloadForField(field: FormField?) {
        ZCBaseUtil.loaderMessage = fragmentContext.resources.getString(R.string.ui_label_loading) + "..."
        ZCBaseUtil.loaderType = 999
        // A field that needs a full reload switches the loading state to 105 before loading.
        // Otherwise the current loading state is kept.
        if (field!!.needsFullReload) {
            formVM.loadingState = 105
        }
        formVM.loadForm(this)
    }

    fun reloadForm() {
        formVM.loadingState = 100
        formVM.isLoaded = false
        // In load mode 1 the embedded reload path is taken. The partial-reload flag and the lookup
        // cache are then left untouched.
        if (loadMode == 1) {
            reloadEmbeddedForm()
            return
        }
        formVM.isPartialReload = false
        // In launch mode 5 the cached lookup data for this component is dropped first, so the
        // reload fetches fresh lookup values.
        if (formVM.launchMode == 5) {
            ZCBaseUtil.removeCachedData(formVM.formTemplate!!.componentKey, "LOOKUP_FIELD")
        }
        formVM.loadForm(this)
    }

    fun hideLoader() {
        val anchorView = getAnchorView()
        val loaderLayout = anchorView.findViewById<RelativeLayout>(formVM.loaderLayoutId)
        // The loader text is hidden only together with a visible loader layout.
        if (loaderLayout.visibility == View.VISIBLE) {
            loaderLayout.visibility = View.GONE
            getAnchorView().findViewById<ZCCustomTextView>(R.id.loader_textview)?.visibility = View.GONE
        }
    }

    fun finishWithResult() {
        getHostActivity().setResult(Activity.RESULT_OK)
        val formTemplate = formVM.formTemplate!!
        // In view mode 4, or when the submit result has no item values, the activity just finishes
        // with RESULT_OK.
        if (formTemplate.viewMode != 4 && formVM.submitResult!!.collectItemValues().isNotEmpty()) {
            val printUrl = getDisplayTitle()
            // A print or export URL is handed back to the caller in the result intent under
            // PRINT_OPEN_URL. It replaces the plain RESULT_OK result set above.
            if (OpenUrlUtil.isPrintOrExportUrl(printUrl)) {
                val resultIntent = Intent()
                resultIntent.putExtra("PRINT_OPEN_URL", printUrl)
                getHostActivity().setResult(Activity.RESULT_OK, resultIntent)
                getHostActivity().finish()
                return
            } else if (printUrl.isNullOrEmpty()) {
                getHostActivity().finish()
                return
            }
            // This is reached only when the title is non-empty but is not a print or export URL;
            // the activity still finishes afterwards.
            buildErrorMessage(false, true, false, getHostActivity())
        }
        getHostActivity().finish()
    }

    companion object {
        var instance: FormFragment? = null

    }
}
