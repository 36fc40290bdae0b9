/*
 * Shows the auth-params form of a connection as ConnectionZCFieldLayout rows, checks the required
 * fields on submit, and starts the view-model request that matches the holder's AuthAction, then
 * reacts to its result. onCreate posts the holder's form into fieldsLiveData once per view model.
 * onCreateView observes it, and addFields builds the rows, while fieldOptionsLiveData and
 * connectionResult lead to refreshFields and onConnectionResult. Value changes come from the rows
 * through checkAndCallOnUserInput into onFieldValueChanged, which flags dependent fields with
 * isRebuildRequired so refreshFields redraws only those rows. The four lateinit properties that
 * getInstance sets must be in place before onCreate reads the data holder.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.content.DialogInterface
import android.view.WindowManager
import com.zoho.creator.framework.model.components.form.ZCFieldType

import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCFragment.OnBackPressedInterceptCallback
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.connection.ConnectionAuthParamsBottomSheetFragment
import com.zoho.creator.ui.base.connection.ConnectionFormClientHelper
import com.zoho.creator.ui.base.connection.ConnectionFormHelper
import com.zoho.creator.ui.base.connection.DataSourceInfo
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.theme.findThemeDetails
import unnamed.AuthAction
import unnamed.ZCDeviceVerificationHelperListener
import com.zoho.creator.framework.model.connection.ZCConnectionFormDataHolder
import com.zoho.creator.framework.model.connection.OAuthConnectionAuthorizationTask
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.model.components.form.ZCButtonType
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import com.zoho.creator.framework.model.components.form.ZCForm

/**
 * The auth-params form of a connection (or of the built-in checkout or a data source), shown in
 * the auth-params sheet. Each field is one ConnectionZCFieldLayout row in fieldsContainer, tagged
 * with the field's link name.
 */
class ConnectionFormFragment : ZCFragment(), ZCFormMethodsInterface, ConnectionFormHelper, ZCTaskInvoker, CoroutineTaskInvoker {

    /**
     * The connection handed to fetchCustomRows, updateConnection, startAuthorization and
     * authorizeConnection. It is set only in getInstance, and reading it before then throws.
     */
    lateinit var zcConnection: ZCConnection
    lateinit var zcApplication: ZCApplication
    /**
     * Holds the form, the AuthAction that picks the submit request, the button label and the
     * success text, plus the item and authName that some actions read.
     */
    lateinit var zcConnectionFormDataHolder: ZCConnectionFormDataHolder
    /**
     * The hosting sheet, which is asked to show the browser authorization dialog or told that
     * authorization completed. getInstance casts the ConnectionFormClientHelper to this type, so
     * any other implementation fails there with a ClassCastException.
     */
    lateinit var connectionFormClientHelper: ConnectionAuthParamsBottomSheetFragment
    /**
     * Assigned in onCreate from the fragment-scoped provider, so every method that reads it must
     * run after onCreate.
     */
    lateinit var viewModel: ConnectionFormViewModel
    // ZCFragment.getFragmentView() is named the same; this getter is named apart so the two do not clash.
    @get:JvmName("getFragmentRootView") @set:JvmName("setFragmentRootView")
    lateinit var fragmentView: View
    /**
     * Holds every field row, each found with findViewWithTag by its field name. It stays null
     * until onCreateView.
     */
    var fieldsContainer: LinearLayout? = null
    var stateField: ZCField? = null
    /**
     * True while refreshFields or addFields draws rows, so checkAndCallOnUserInput ignores the
     * value changes that the drawing itself makes.
     */
    var isRefreshing: Boolean = false
    var density: Float = 0f
    /**
     * Raised when submitForm passes validation and starts a request, and cleared by
     * onConnectionResult or a failed device check. It is separate from
     * viewModel.isValidationPending, which isAuthorizing reads.
     */
    var isValidationPending: Boolean = false
    /**
     * The top-level fields of the drawn form, set by addFields. SECTION entries carry their own
     * child fields in sectionFieldsObject.
     */
    var fieldList: ArrayList<ZCField>? = null
    var secondaryFieldList: ArrayList<Any> = ArrayList()
    /**
     * Set in onCreate. Many methods dereference it with !!, so they must run while the fragment
     * has an activity.
     */
    var baseActivity: ZCBaseActivity? = null
    var isAttached: Boolean = false
    /**
     * Set in onCreateView. interceptBackPress dereferences it, so back handling expects the view
     * to exist.
     */
    var keyboardLayout: SoftKeyboardHandledLinearLayout? = null
    /**
     * The spacer below the rows, sized by showKeyboardSpace and hidden by hideKeyboardSpace.
     */
    var keyboardSpace: Space? = null
    /**
     * Posts pendingRunnable. onDestroyView removes it, so it cannot run after the rows are gone.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Scrolls the field that took focus before the keyboard height was known back into view, once
     * the keyboard is up.
     */
    val pendingRunnable = Runnable {
        val container = fieldsContainer
        val field = focusedField
        if (container != null && field != null) {
            // The row is found by its field-name tag. When no row matches, nothing scrolls.
            val row = container.findViewWithTag<View>(field.fieldName)
            row?.requestRectangleOnScreen(android.graphics.Rect(0, 0, row.width, row.height))
            // Cleared so that a later keyboard show does not scroll to this field again.
            focusedField = null
        }
    }
    /**
     * The global layout listener that onViewCreated adds for the old theme, kept with the view it
     * was added to, so that onDestroyView can remove it from that same view.
     */
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var layoutListenerView: View? = null

    // State the field rows (ConnectionZCFieldLayout) read and set on the form.

    /** True while rule actions run, so a field changed by a rule does not start the rules again. */
    var isRulesRunning = false

    /** True while reBuildUI runs. */
    var isRebuildingUI = false

    /** Set when back is pressed, so the keyboard hiding with it does not move the focus. */
    var isBackButtonPressed = false

    /**
     * The JVM name keeps this generated setter apart from the explicit
     * setIgnoreOnSoftKeyBoardHideFocusHandling method below, since both would otherwise have the
     * same signature.
     */
    @set:JvmName("assignIgnoreOnSoftKeyBoardHideFocusHandling")
    var isIgnoreOnSoftKeyBoardHideFocusHandling = false

    /** Space shown below the fields while the keyboard is up. */
    var extraView: View? = null

    /**
     * Renamed for the same reason as above: the explicit setFocusedField method below would
     * otherwise clash with the property setter.
     */
    @set:JvmName("assignFocusedField")
    var focusedField: ZCField? = null
    var focusedFieldLocation = 0

    /** The selection of the multi-select field before its sheet opened. */
    var previousChoices: List<ZCChoice>? = null

    /**
     * The fallback baseline for the multi-select comparison, used by
     * multiSelectChoiceValuesCallBack when previousChoices is null.
     */
    override var tempChoices: List<ZCChoice>? = null
    /**
     * The form interface's button state is fixed here: no current button, never clicked and no
     * submit after scan. The matching setters below do nothing.
     */
    override val zCButton: ZCButton? = null
    override val isbuttonClickDone: Boolean = false
    override val isSubmitAfterScanEnabled: Boolean = false

    companion object {
        /**
         * The form for one connection, shown inside the client's sheet; the client is told when
         * the authorization completes.
         */
        @JvmStatic
        fun getInstance(connection: ZCConnection, zcApplication: ZCApplication, zcConnectionFormDataHolder: ZCConnectionFormDataHolder, connectionFormClientHelper: ConnectionFormClientHelper): ConnectionFormFragment {
            // Only the no-argument constructor is used. The arguments are kept in lateinit fields,
            // not in the fragment's arguments bundle.
            val fragment = ConnectionFormFragment()
            fragment.zcConnection = connection
            fragment.zcApplication = zcApplication
            fragment.zcConnectionFormDataHolder = zcConnectionFormDataHolder
            fragment.connectionFormClientHelper = connectionFormClientHelper as ConnectionAuthParamsBottomSheetFragment
            return fragment
        }

        /**
         * A field is enabled exactly when isDisabled is false. Rows of any other LinearLayout type
         * are left unchanged.
         */
        @JvmStatic
        fun applyFieldEnabled(field: ZCField, layout: LinearLayout?) {
            val isEnabled = !field.isDisabled
            if (layout is ConnectionZCFieldLayout) {
                layout.setFieldEnabled(isEnabled)
            }
        }
    }

    /**
     * Soft-input state "hidden" is set when hiding and "unchanged" when focus is cleared.
     */
    fun hideKeyboard() {
        baseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val currentFocus = baseActivity!!.currentFocus
        // The input method is asked to hide only when a ZCCustomEditText holds the focus. The
        // soft-input state above is set in either case.
        if (currentFocus != null && currentFocus is ZCCustomEditText) {
            (baseActivity!!.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    /**
     * A connection form has no ZCForm behind it, so callers of the form interface get null.
     */
    override fun getLoadedForm(): ZCForm? = null

    override fun getFragment(): Fragment = this

    override fun getFormFragment(): Fragment = this

    /**
     * Redraws only the fields flagged with isRebuildRequired.
     */
    override fun reloadComponent() {
        refreshFields()
    }

    /**
     * Returns true in every case. When the keyboard is up, it is hidden first, and
     * isBackButtonPressed marks that the hide came from back.
     */
    override fun interceptBackPress(callback: OnBackPressedInterceptCallback): Boolean {
        if (keyboardLayout!!.keyboardState) {
            isBackButtonPressed = true
            val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(keyboardLayout!!.windowToken, 0)
        }
        return true
    }

    /** Set by the choice sheets once a value was changed, as on the form screen. */
    private var exitFormWithAlert = false

    fun setExitFormWithAlert(exitWithAlert: Boolean) {
        exitFormWithAlert = exitWithAlert
    }

    /**
     * Clears the focus from whichever view of the activity holds it, then leaves the soft-input
     * state unchanged rather than forcing the keyboard open or shut.
     */
    fun clearFieldFocus() {
        if (baseActivity!!.currentFocus != null) {
            baseActivity!!.currentFocus!!.clearFocus()
        }
        baseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
    }

    /**
     * The field stored here is the one pendingRunnable scrolls into view when the keyboard is next
     * shown.
     */
    fun setFocusedField(field: ZCField?) {
        focusedField = field
    }

    fun setfocusedFieldLocation(location: Int) {
        focusedFieldLocation = location
    }

    fun setIgnoreOnSoftKeyBoardHideFocusHandling(ignore: Boolean) {
        isIgnoreOnSoftKeyBoardHideFocusHandling = ignore
    }

    /** Opens space of the keyboard's height under the fields, so the focused field can scroll above it. */
    fun showKeyboardSpace(keyboardHeight: Int) {
        // Does nothing before onViewCreated has found the spacer.
        val space = keyboardSpace ?: return
        val params = space.layoutParams
        params.height = keyboardHeight
        // The layout params are assigned again so that the new height takes effect in the next
        // layout pass.
        space.layoutParams = params
        space.visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so the spacer takes no room while the keyboard is down.
     */
    fun hideKeyboardSpace() {
        keyboardSpace?.visibility = View.GONE
    }

    /** After rule actions ran, shows, hides, enables and disables each row as the rules left the fields. */
    fun reBuildUI() {
        // Raised for the whole pass, so rows can check it while they are being shown, hidden,
        // enabled or disabled here.
        isRebuildingUI = true
        val fields = fieldList
        if (fields != null) {
            for (field in fields) {
                // Fields without a ConnectionZCFieldLayout row are skipped. Section children are
                // not in fieldList, so only top-level rows are updated here.
                val layout = fieldsContainer?.findViewWithTag<View>(field.fieldName) as? ConnectionZCFieldLayout ?: continue
                layout.setFieldVisiblity(field)
                applyFieldEnabled(field, layout)
            }
        }
        isRebuildingUI = false
    }

    /** A field's value changed from its row: the connection form reacts to it here. */
    override fun checkAndCallOnUserInput(field: ZCField) {
        // Changes made while refreshFields or addFields draws the rows are ignored, so redrawing a
        // dependent field does not start another reload.
        if (!isRefreshing) {
            onFieldValueChanged(field, false)
        }
    }

    override fun doButtonClick(button: ZCButton?, switchTcs: Boolean) {
        // Every button click submits the form.
        submitForm()
    }

    override fun setButtonClickDone(value: Boolean) {}

    override fun setZCButton(button: ZCButton) {}

    override fun delugeExectionThreadPoolSize(): Int = 0

    override fun showSubmitProgressBar(show: Boolean) {
        // Showing goes through showLoader, which does nothing while the shared loader is already
        // up. Hiding dismisses the shared loader dialog if there is one.
        if (show) {
            showLoader(false)
        } else {
            ZCBaseUtil.loaderDialog?.dismiss()
        }
    }

    override fun submitAfterScan() {
        submitForm()
    }

    override fun keyboard() {
        hideKeyboard()
    }

    override fun requestFocusToDummyView() {
        // The focus is cleared instead of being moved to a dummy view.
        clearFieldFocus()
    }

    /**
     * The field is set to loading and locked before the fetch, so it cannot be edited while its
     * options are loading.
     */
    fun showFieldLoading(field: ZCField) {
        // Returns without fetching when the field has no row. fieldsContainer itself must be
        // non-null.
        val fieldsOuterContainerLayout: LinearLayout = fieldsContainer!!.findViewWithTag(field.fieldName) ?: return
        val etField = fieldsOuterContainerLayout.findViewById<View>(R.id.fieldValueEditText)
        // The row's loader is shown and its edit text locked. When fieldOptionsLiveData later
        // delivers this field, refreshFields rebuilds the row.
        fieldsOuterContainerLayout.findViewById<View>(R.id.fieldExecutionLoader)?.visibility = View.VISIBLE
        etField?.isClickable = false
        etField?.isEnabled = false
        val viewModel = viewModel
        // The fetch gets properties with a null CoroutineTaskInvoker. The observer of
        // fieldOptionsLiveData in onCreateView redraws the field whose options arrive.
        val properties = AsyncProperties(null as CoroutineTaskInvoker?)
        viewModel.fetchCustomRows(properties, field, zcApplication, zcConnection, zcConnectionFormDataHolder.zcConnectionForm)
    }

    /**
     * Shows or hides a row's error line, with visibility passed as View.VISIBLE or View.GONE, as
     * submitForm does. The color filter is always cleared first, so a GONE call removes the tint
     * an earlier VISIBLE call left. The tint itself is applied only without the new theme.
     */
    fun setFieldError(field: ZCField, fieldsContainer: LinearLayout?, errorText: String, visibility: Int) {
        if (visibility == View.VISIBLE) {
            ensureViewModel(true)
        }
        // The container passed in must be non-null. A field without a row is skipped.
        val fieldOuterContainerLayout: LinearLayout = fieldsContainer!!.findViewWithTag(field.fieldName) ?: return
        val editText = fieldOuterContainerLayout.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
        if (editText != null) {
            val background = editText.background
            background.clearColorFilter()
            editText.setBackgroundDrawable(background)
        }
        if (!isNewThemeEnabled() && editText != null && visibility == View.VISIBLE) {
            val background = editText.background
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables that share it.
            background.mutate()
            background.setColorFilter(resources.getColor(R.color.form_mandatory_fields_alert_color), PorterDuff.Mode.SRC_ATOP)
        }
        val errorLayout = fieldOuterContainerLayout.findViewById<LinearLayout>(R.id.mandatoryAlertView)
        if (errorLayout != null) {
            errorLayout.visibility = visibility
            val tv = fieldOuterContainerLayout.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)
            if (tv != null) {
                tv.visibility = visibility
                tv.text = errorText
            }
        }
    }

    fun getFormDataHolder(): ZCConnectionFormDataHolder {
        return zcConnectionFormDataHolder
    }

    /**
     * True only for a mandatory field with no value. Single line, number and password fields are
     * read from the row's edit text when the row exists, and otherwise from the TextRecordValue. A
     * single choice needs a selected choice, and a multi choice needs at least one value. Any
     * other mandatory type never counts as missing. Example: a mandatory multi-select with no
     * values returns true, and one with two values returns false.
     */
    fun isFieldMissing(field: ZCField?): Boolean {
        val fieldOuterContainerLayout: LinearLayout? = fieldsContainer!!.findViewWithTag(field?.fieldName)
        if (field!!.isMandatory) {
            val fieldType = field.type
            if (fieldType != ZCFieldType.SINGLE_LINE && fieldType != ZCFieldType.NUMBER && fieldType != ZCFieldType.PASSWORD) {
                if (ZCFieldType.isSingleChoiceField(fieldType)) {
                    if ((field.recordValueNew as SingleChoiceRecordValue).getChoice() != null) {
                        return false
                    }
                } else {
                    if (!ZCFieldType.isMultiChoiceField(fieldType)) {
                        return false
                    }
                    if ((field.recordValueNew as MultiChoiceRecordValue).getChoiceValues().isNotEmpty()) {
                        return false
                    }
                }
            } else if (fieldOuterContainerLayout == null) {
                val value = (field.recordValueNew as? TextRecordValue)?.fieldValue
                if (value != null && value.length != 0) {
                    return false
                }
            } else {
                val editText: View? = fieldOuterContainerLayout.findViewById(R.id.fieldValueEditText)
                if ((editText as ZCCustomEditText).text!!.length != 0) {
                    return false
                }
            }
            return true
        }
        return false
    }

    override fun getTaskPriority(): Int {
        return viewModel.networkErrorId
    }

    /**
     * The new theme counts as on whenever the activity yields theme details. With no activity it
     * counts as off.
     */
    fun isNewThemeEnabled(): Boolean {
        val activity = baseActivity
        return (activity?.findThemeDetails()) != null
    }

    /**
     * Does nothing while the shared loader dialog is showing, so repeated calls open only one
     * dialog. Otherwise it sets the shared display mode and the "Submitting..." message, shows the
     * loader over the activity and marks the view model as submitting.
     */
    fun showLoader(z: Boolean) {
        val loaderDialog = ZCBaseUtil.loaderDialog
        if (loaderDialog != null && loaderDialog.isShowing) {
            return
        }
        // The display mode is a shared static on ZCBaseUtil. onConnectionResult sets it to 998
        // each time it closes the loader.
        ZCBaseUtil.defaultDisplayMode = 997
        ZCBaseUtil.loaderMessage = resources.getString(R.string.form_label_submitting) + "..."
        ZCBaseUtil.showLoaderOnView(baseActivity!!, null)
        viewModel.isSubmitting = true
    }

    /**
     * Reads the view model's flag, which setAuthorizing writes, not the fragment's own
     * isValidationPending.
     */
    fun isAuthorizing(): Boolean {
        return viewModel.isValidationPending
    }

    /**
     * Picks the wording by type: select a value for a single choice, select at least one value for
     * a multi choice, and enter a value otherwise. Each message is filled with the field's display
     * name.
     */
    fun getRequiredMessage(field: ZCField): String {
        val displayName = field.displayName
        val fieldType = field.type
        if (ZCFieldType.isSingleChoiceField(fieldType)) {
            return getString(R.string.form_label_selectvaluefor, displayName)
        }
        if (ZCFieldType.isMultiChoiceField(fieldType)) {
            return getString(R.string.form_label_selectatleastonevaluefor, displayName)
        }
        return getString(R.string.form_label_pleaseenteravaluefor, displayName)
    }

    /**
     * A null result means the request ended without one: the loader is just closed. An error shows
     * the message, an OAuthConnectionAuthorizationTask means the user must authorize in a browser,
     * and anything else turns the loader into a success tick.
     */
    fun onConnectionResult(actionResult: ZCActionResult?) {
        // Cleared first, so every outcome, null included, ends the pending state.
        isValidationPending = false
        if (actionResult != null) {
            val hasError = actionResult.isError
            if (hasError) {
                ZCBaseUtil.loaderDialog?.dismiss()
                ZCBaseUtil.defaultDisplayMode = 998
                // The message may hold HTML, so it is turned into plain text before it is shown.
                val errorAlert = ZCBaseUtil.showAlertDialog(baseActivity!!, Html.fromHtml(actionResult.mainErrorMessage).toString())
                // The neutral button only closes the alert, and the form stays open so the user
                // can submit again.
                AlertDialogUtil.findButton(errorAlert, DialogInterface.BUTTON_NEUTRAL)!!.setOnClickListener { errorAlert.dismiss() }
                return
            }
            // Only the first OAuthConnectionAuthorizationTask in the list is used, and other task
            // types are passed over.
            var redirectToAuthRequest: OAuthConnectionAuthorizationTask? = null
            val responseItems = actionResult.connectionsTaskActions
            if (responseItems != null) {
                for (item in responseItems) {
                    if (item is OAuthConnectionAuthorizationTask) {
                        redirectToAuthRequest = item
                        break
                    }
                }
            }
            if (redirectToAuthRequest != null) {
                ZCBaseUtil.loaderDialog?.dismiss()
                ZCBaseUtil.defaultDisplayMode = 998
                // The sheet shows the browser authorization dialog. completeAuthorization is not
                // called on this path.
                connectionFormClientHelper.showAuthorizeDialog(redirectToAuthRequest)
                return
            }
            // With no loader dialog up, there is nothing to turn into the success state, and the
            // method returns without notifying the sheet.
            val successAlertDialog = ZCBaseUtil.loaderDialog ?: return
            // The old and new themes use different progress view ids inside the same dialog.
            val progressBarView: View? = if (isNewThemeEnabled()) {
                successAlertDialog.findViewById(R.id.customdialog_progressbarview_newtheme)
            } else {
                successAlertDialog.findViewById(R.id.customdialog_progressbarview)
            }
            if (progressBarView != null) {
                progressBarView.visibility = View.GONE
            }
            val tickImage: ImageView = successAlertDialog.findViewById<ImageView>(R.id.tickIconImageView)!!
            tickImage.visibility = View.VISIBLE
            (tickImage.drawable as Animatable).start()
            // Configuring a checkout and configuring a data source each have their own success
            // text. Every other action reads as authorized.
            val successText: String = when (zcConnectionFormDataHolder.action) {
                AuthAction.CONFIGURE_CHECKOUT -> resources.getString(R.string.connection_form_label_Configured_Successfully)
                AuthAction.CONFIGURE_DATASOURCE -> resources.getString(R.string.connection_form_label_Datasource_Configuration_Updated)
                else -> resources.getString(R.string.connection_form_label_Authorized_Successfully)
            }
            val successTextView: View = successAlertDialog.findViewById<View>(R.id.textViewLoadingProgressBar)!!
            (successTextView as TextView).text = successText
            // The success state stays on screen for 800 ms before the dialog is dismissed and the
            // sheet is told the authorization is complete.
            Handler(Looper.getMainLooper()).postDelayed({
                successAlertDialog.dismiss()
                ZCBaseUtil.defaultDisplayMode = 998
                // The fragment may be gone once the delay has passed, so completeAuthorization is
                // called only while it is still added.
                if (isAdded) {
                    connectionFormClientHelper.completeAuthorization()
                }
            }, 800L)
            return
        }
        // A null result closes the loader and resets the display mode without any message.
        ZCBaseUtil.loaderDialog?.dismiss()
        ZCBaseUtil.defaultDisplayMode = 998
    }

    /** The key of the single choice now selected in [field], or null. */
    private fun selectedKey(recordValue: Any?): String? = (recordValue as? SingleChoiceRecordValue)?.getChoice()?.getKey()

    /**
     * Only two cases react here: a field other fields depend on under CONFIGURE_DATASOURCE, and the
     * "country" field under CONFIGURE_CHECKOUT. previousRecordValue holds the previously selected
     * option, so work runs only when the selection actually changed.
     */
    fun onFieldValueChanged(fieldData: ZCField?, writeToState: Boolean) {
        val action = zcConnectionFormDataHolder.action
        // The data-source case needs a field with dependent lookup fields. Example: the parent
        // changes from key "a" to "b", so each dependent field is shown loading and its options
        // are fetched. From "b" to no selection, nothing loads, but the stored previous value is
        // still updated.
        if (action == AuthAction.CONFIGURE_DATASOURCE && fieldData != null && !fieldData.dynamicLookupFields.isNullOrEmpty()) {
            val parentField = fieldData.recordValueNew as? SingleChoiceRecordValue
            val parentFieldCurrentValue: String? = selectedKey(parentField)
            val parentFieldPreviousValue: String? = selectedKey(fieldData.previousRecordValue)
            // Any change of the parent choice reloads the dependent fields; an empty or cleared
            // selection updates the stored previous value without loading.
            if (parentFieldCurrentValue != parentFieldPreviousValue) {
                if (parentFieldCurrentValue != null && parentFieldCurrentValue.length != 0) {
                    for (field in fieldData.dynamicLookupFields) {
                        showFieldLoading(field)
                    }
                }
                // The current selection is stored as the new previous value so the next call
                // compares against it.
                fieldData.previousRecordValue = parentField?.getNewRecordValue()
                // Returns after a change. An unchanged selection falls through and leaves
                // previousRecordValue as it is.
                return
            }
        } else if (fieldData != null && action == AuthAction.CONFIGURE_CHECKOUT && fieldData.fieldName == "country") {
            val parentField = fieldData.recordValueNew as? SingleChoiceRecordValue
            val parentFieldCurrentValue: String? = selectedKey(parentField)
            val parentFieldPreviousValue: String? = selectedKey(fieldData.previousRecordValue)
            if (parentFieldCurrentValue != parentFieldPreviousValue) {
                val connectionForm = zcConnectionFormDataHolder.zcConnectionForm
                if (parentFieldCurrentValue != null && parentFieldCurrentValue.length != 0) {
                    // extras maps a country key to a currency code. A country found there gets its
                    // currency set and locked, and the state field reset to required.
                    if (connectionForm.extras.containsKey(parentFieldCurrentValue)) {
                        val currencyCode = connectionForm.extras[parentFieldCurrentValue]
                        val currencyFormField = fieldsContainer?.findViewWithTag<View>("currency_code") as? LinearLayout
                        val currencyField = connectionForm.fieldHashMap["currency_code"]
                        if (currencyField != null && currencyFormField != null) {
                            val choiceField = currencyField.recordValueNew as SingleChoiceRecordValue
                            // Every option whose key matches is selected in turn, so with
                            // duplicate keys the last match wins.
                            for (option in choiceField.choices) {
                                if (option.getKey() == currencyCode) {
                                    choiceField.setChoice(option)
                                }
                            }
                            // The row shows the chosen option's display value, or the raw currency
                            // code when no option matched.
                            currencyFormField.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)?.setText(choiceField.getChoice()?.displayValue ?: currencyCode)
                            // The currency is derived from the country, so the field is disabled
                            // and its enabled state reapplied.
                            currencyField.isDisabled = true
                            applyFieldEnabled(currencyField, currencyFormField)
                        }
                        // clearStateField marks the state required and to be redrawn, so
                        // refreshFields redraws it.
                        clearStateField()
                        refreshFields()
                    } else {
                        // A country missing from extras has no state. The state choice is cleared
                        // and made optional, and the currency is cleared and unlocked.
                        val stateField = connectionForm.fieldHashMap["state"]
                        if (stateField != null) {
                            val stateValue = stateField.recordValueNew
                            if (stateValue is SingleChoiceRecordValue) {
                                stateValue.setChoice(null)
                                stateField.isMandatory = false
                                stateField.isRebuildRequired = true
                            }
                        }
                        clearCurrencyField()
                        refreshFields()
                        // Looked up after refreshFields, because the redraw replaces the state
                        // row, and the new row is the one that must be hidden.
                        val stateFormField = fieldsContainer?.findViewWithTag<View>("state") as? LinearLayout
                        if (stateFormField != null) {
                            stateFormField.visibility = View.GONE
                        }
                    }
                } else {
                    // A cleared country resets both the currency and the state before the redraw.
                    clearCurrencyField()
                    clearStateField()
                    refreshFields()
                }
            }
            // Stored on every checkout call, whether the selection changed or not.
            fieldData.previousRecordValue = parentField?.getNewRecordValue()
        }
    }

    /**
     * Called by the multi-select sheet when it closes: the row shows the new selection and, when
     * it changed, the form reacts to the change.
     */
    fun multiSelectChoiceValuesCallBack() {
        // The sheet hands the value back through ZCBaseUtil.sharedObjects under "choiceValue".
        // Anything else stored there ends the call.
        val choiceValue = ZCBaseUtil.sharedObjects["choiceValue"] as? MultiChoiceRecordValue ?: return
        val choiceField = choiceValue.field
        val choiceViewLayout = fieldsContainer?.findViewWithTag<View>(choiceField.fieldName) as? LinearLayout ?: return
        // The row's edit text sits inside the row's first child.
        val linearLayoutWithTag = choiceViewLayout.getChildAt(0) as LinearLayout
        val emptyList = choiceValue.getChoiceValues()
        val choiceText = linearLayoutWithTag.findViewById<View>(R.id.fieldValueEditText) as TextView
        if (emptyList.isEmpty()) {
            choiceText.text = ""
        } else {
            // Display values are joined with a comma and a space. For example, choices A, B and C
            // show as "A, B, C", and an empty selection shows nothing.
            var lookupValue = ""
            for (i in emptyList.indices) {
                lookupValue = if (i == 0) {
                    emptyList[i].displayValue
                } else {
                    lookupValue + ", " + emptyList[i].displayValue
                }
            }
            choiceText.text = lookupValue
        }
        // The baseline is previousChoices, else tempChoices, else an empty list.
        val previousChoiceList = previousChoices ?: tempChoices ?: emptyList()
        // An unchanged selection skips the change callback. The sets are compared by key,
        // ignoring order.
        var unchanged = false
        // Example: before [x, y] and after [y, x] counts as unchanged. Before [x, y] and after [x,
        // z] fails on y and counts as changed. Lists of different sizes always count as changed.
        if (previousChoiceList.size == emptyList.size) {
            unchanged = true
            for (i in 0 until previousChoiceList.size) {
                var flag = false
                for (z in 0 until emptyList.size) {
                    if (previousChoiceList[i].getKey() == emptyList[z].getKey()) {
                        flag = true
                    }
                }
                if (!flag) {
                    unchanged = false
                    break
                }
            }
        }
        if (!unchanged) {
            onFieldValueChanged(choiceField, false)
        }
    }

    /**
     * rebuildRequired marks a field as needing a redraw; it is cleared first so one refresh pass
     * redraws a field only once.
     */
    fun refreshField(field: ZCField, container: LinearLayout?) {
        val elementName = field.fieldName
        val fieldType = field.type
        field.isRebuildRequired = false
        val value = field.recordValueNew
        // Choice and other non-text fields are replaced by a freshly built row at the same child
        // index, keeping field order; text fields update the existing row in place.
        val fieldOuterContainerLayout: LinearLayout = container!!.findViewWithTag(elementName) ?: return
        if (fieldType != ZCFieldType.SINGLE_LINE && fieldType != ZCFieldType.NUMBER && fieldType != ZCFieldType.PASSWORD) {
            val fieldView: LinearLayout = ConnectionZCFieldLayout.getInstance(this, field, 1)
            ConnectionZCFieldLayout.removeAndReplaceFieldLayout(fieldOuterContainerLayout, fieldView)
        } else {
            val textValue = value as TextRecordValue
            val editText: View = fieldOuterContainerLayout.findViewById(R.id.fieldValueEditText)
            editText as ZCCustomEditText
            // A number field shows -NA- as its hint when empty and no hint otherwise.
            if (ZCFieldType.isNumberField(fieldType)) {
                if (textValue.fieldValue.isNotEmpty()) {
                    editText.setHint("")
                } else {
                    editText.setHint("-NA-")
                }
            }
            if (ZCFieldType.isDecimalFormatApplicable(fieldType) || fieldType == ZCFieldType.SINGLE_LINE || fieldType == ZCFieldType.EMAIL) {
                // Input filters are removed before setText, so an old length limit cannot cut the
                // value. setMaxCharInputFilter puts the limit back after the text is set.
                editText.filters = arrayOf<InputFilter>()
            }
            editText.setText(textValue.fieldValue)
            if (textValue.fieldValue.length > 0) {
                // Moves the cursor to the end of a non-empty value.
                editText.setSelection(editText.text?.length ?: 0)
            }
            if (ZCFieldType.isDecimalFormatApplicable(fieldType) || fieldType == ZCFieldType.SINGLE_LINE || fieldType == ZCFieldType.EMAIL) {
                (fieldOuterContainerLayout as ConnectionZCFieldLayout).setMaxCharInputFilter(editText)
            }
            (fieldOuterContainerLayout as ConnectionZCFieldLayout).setFieldVisiblity(field)
            applyFieldEnabled(field, fieldOuterContainerLayout)
        }
    }

    /**
     * Undoes what a country with a known currency set: the currency choice is emptied, unlocked
     * and flagged for redraw, so refreshFields must run afterwards. Nothing happens unless both
     * the field and its row exist.
     */
    fun clearCurrencyField() {
        val currencyFormField = fieldsContainer?.findViewWithTag<View>("currency_code") as? LinearLayout
        val currencyField = zcConnectionFormDataHolder.zcConnectionForm.fieldHashMap["currency_code"]
        if (currencyField != null && currencyFormField != null) {
            val value = currencyField.recordValueNew as SingleChoiceRecordValue
            value.setChoice(null)
            currencyField.isRebuildRequired = true
            currencyField.isDisabled = false
            applyFieldEnabled(currencyField, currencyFormField)
        }
    }

    /**
     * Empties the state's options and choice, makes the field required and flags it for redraw.
     * The no-state branch of onFieldValueChanged does the opposite and makes it optional.
     */
    fun clearStateField() {
        val stateField = zcConnectionFormDataHolder.zcConnectionForm.fieldHashMap["state"]
        if (stateField != null) {
            val fieldValue = stateField.recordValueNew as SingleChoiceRecordValue
            fieldValue.clearChoices()
            fieldValue.setChoice(null)
            stateField.isMandatory = true
            stateField.isRebuildRequired = true
        }
    }

    // Accessing viewModel throws if it has not been initialized yet.
    fun ensureViewModel(hasError: Boolean) {
        viewModel
    }

    /**
     * Stored on the view model, and isAuthorizing reads it back.
     */
    fun setAuthorizing(pendingValidation: Boolean) {
        viewModel.isValidationPending = pendingValidation
    }

    /**
     * Whether the loader can be cancelled comes from the view model. submitForm sets it to true
     * before any request.
     */
    override fun isCancelable(): Boolean {
        return viewModel.isCancelable
    }

    /**
     * Checks every field, including each section's children, and sets or clears each row's error.
     * If any field is missing, only the first one's message is shown. Otherwise auth_name must be
     * at most 50 characters, and then one view-model request is chosen by the holder's AuthAction.
     * Example: a blank mandatory single line field listed before an unselected mandatory single
     * choice gives two errors, and the alert shows only the single line field's message.
     */
    fun submitForm() {
        val errorMessages = ArrayList<Pair<ZCField, String>>()
        val numberOfFields = fieldList!!.size
        var i = 0
        while (i < numberOfFields) {
            val field = fieldList!![i]
            // A section is checked through its children. The section field itself is not checked.
            if (field.type == ZCFieldType.SECTION) {
                for (customRow in field.sectionFieldsObject) {
                    val error: String
                    val visibility: Int
                    if (isFieldMissing(customRow)) {
                        error = getRequiredMessage(customRow)
                        errorMessages.add(Pair(customRow, error))
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                        error = ""
                    }
                    setFieldError(customRow, fieldsContainer, error, visibility)
                }
            } else {
                var error = ""
                var visibility = View.GONE
                if (isFieldMissing(field)) {
                    error = getRequiredMessage(field)
                    errorMessages.add(Pair(field, error))
                    visibility = View.VISIBLE
                }
                setFieldError(field, fieldsContainer, error, visibility)
            }
            i++
        }
        // Submission goes on only when no field is missing.
        if (errorMessages.isEmpty()) {
            val fields = fieldList
            var hasError: Boolean
            if (fields != null && !fields.isEmpty()) {
                val len = fields.size
                hasError = false
                for (index in 0 until len) {
                    val f = fields[index]
                    // Only auth_name gets a length check, taken from the text its row shows: 51
                    // characters fail and 50 pass.
                    if (f.fieldName == "auth_name") {
                        val fieldsOuterContainerLayout: LinearLayout = fieldsContainer?.findViewWithTag<LinearLayout>(f.fieldName)!!
                        val editText: View = fieldsOuterContainerLayout.findViewById(R.id.fieldValueEditText)
                        val length: Int = (editText as ZCCustomEditText).text?.length ?: 0
                        val error: String
                        val visibility: Int
                        if (length > 50) {
                            error = "Name cannot exceed 50 characters."
                            hasError = true
                            visibility = View.VISIBLE
                        } else {
                            hasError = false
                            visibility = View.GONE
                            error = ""
                        }
                        setFieldError(f, fieldsContainer, error, visibility)
                    }
                }
            } else {
                hasError = false
            }
            if (!hasError) {
                // Marked before the request, and cleared again by onConnectionResult or
                // onVerificationFailure.
                isValidationPending = true
                val totalFieldCount = fieldList!!.size
                // Every top-level error line is hidden before the request starts.
                for (index in 0 until totalFieldCount) {
                    setFieldError(fieldList!![index], fieldsContainer, "", View.GONE)
                }
                val viewModel = viewModel
                viewModel.isCancelable = true
                // The properties take the view model as invoker and carry the loading message and
                // the progress-bar flag. The branches below change the message and the resend id.
                val connectionTaskProperties = AsyncProperties(viewModel)
                connectionTaskProperties.resendId = 997
                connectionTaskProperties.setLoadingMessage(resources.getString(R.string.connection_form_label_Authorizing) + "...")
                connectionTaskProperties.progressBarRequired = true
                val action = zcConnectionFormDataHolder.action
                val connectionForm = zcConnectionFormDataHolder.zcConnectionForm
                // Renaming sends the entered auth name. Without one it falls back to the holder's
                // authName, then to an empty string.
                if (action == AuthAction.UPDATE_AUTH_NAME) {
                    connectionTaskProperties.resendId = 999
                    connectionTaskProperties.setLoadingMessage(resources.getString(R.string.connection_form_label_Updating) + "...")
                    val authNameField = connectionForm.fieldHashMap["auth_name"]
                    val authName = (authNameField?.recordValueNew as? TextRecordValue)?.fieldValue ?: zcConnectionFormDataHolder.authName ?: ""
                    this.viewModel.updateConnection(connectionTaskProperties, zcApplication, zcConnection, authName)
                    return
                }
                when (action) {
                    AuthAction.CONFIGURE_CHECKOUT -> {
                        // The checkout is configured only once the device is verified.
                        val activity = baseActivity!!
                        val message: String = getString(R.string.checkout_device_verification_message)
                        ZCBaseUtilKt.checkDeviceVerification(object : ZCDeviceVerificationHelperListener {
                            override fun onVerificationSuccess() {
                                connectionTaskProperties.setLoadingMessage(resources.getString(R.string.connection_form_label_Configuring) + "...")
                                // The labeled this reaches the fragment's view model from inside
                                // the listener object.
                                this@ConnectionFormFragment.viewModel.configureCheckout(connectionTaskProperties, zcApplication, connectionForm)
                            }

                            override fun onVerificationFailure() {
                                // A failed check ends the pending state, and no request is sent.
                                isValidationPending = false
                            }
                        }, activity, message, true)
                        return
                    }
                    AuthAction.CONFIGURE_DATASOURCE -> {
                        connectionTaskProperties.setLoadingMessage(resources.getString(R.string.connection_form_label_Configuring) + "...")
                        // The holder's item must be a DataSourceInfo for this action, or the cast
                        // throws.
                        this.viewModel.configureDataSource(connectionTaskProperties, zcConnectionFormDataHolder.item as DataSourceInfo, zcApplication, connectionForm)
                        return
                    }
                    AuthAction.AUTHORIZE_PAYMENT_GATEWAY -> {
                        // Payment-gateway and resource authorization start the same flow. Only the
                        // last flag differs: false here and true for a resource.
                        this.viewModel.startAuthorization(zcApplication, zcConnection, connectionForm, null, connectionTaskProperties, false)
                        return
                    }
                    AuthAction.CONNECTION_AUTHORIZE_FOR_RESOURCE -> {
                        this.viewModel.startAuthorization(zcApplication, zcConnection, connectionForm, null, connectionTaskProperties, true)
                        return
                    }
                    else -> {
                        // Any other action authorizes the connection itself.
                        this.viewModel.authorizeConnection(connectionTaskProperties, zcApplication, zcConnection, connectionForm)
                        return
                    }
                }
            }
            return
        }
        // Only the first missing field's message goes into the alert. The other fields keep their
        // row errors.
        val error = errorMessages[0]
        val field = error.first
        val message = error.second
        val fieldOuterContainerLayout: LinearLayout? = fieldsContainer!!.findViewWithTag(field.fieldName)
        val alertDialog = ZCBaseUtil.loaderDialog
        // A loader that is still showing is closed before the alert, and a failure to dismiss it
        // is ignored.
        if (alertDialog != null && alertDialog.isShowing) {
            try {
                alertDialog.dismiss()
            } catch (ignore: Exception) {
            }
        }
        if (viewModel.isSubmitting) {
            viewModel.isSubmitting = false
        }
        val alertDialog2 = ZCBaseUtil.showAlertDialog(baseActivity!!, message)
        // Closing the dialog moves the focus to the first missing field.
        AlertDialogUtil.findButton(alertDialog2, DialogInterface.BUTTON_NEUTRAL)!!.setOnClickListener {
            alertDialog2.dismiss()
            fieldOuterContainerLayout?.findViewById<View>(R.id.fieldValueEditText)?.requestFocus()
        }
    }

    /**
     * Redraws each field whose isRebuildRequired flag is set, both top-level fields and those
     * inside sections, with isRefreshing raised so checkAndCallOnUserInput ignores the changes.
     * refreshField clears the flag, so a second call with no new flags draws nothing.
     */
    fun refreshFields() {
        isRefreshing = true
        val fields = fieldList
        if (fields != null) {
            val totalFieldsInForm = fields.size
            for (i in 0 until totalFieldsInForm) {
                val field = fieldList!![i]
                val fieldType = field.type
                val moveToContainer = field.isRebuildRequired
                if (fieldType == ZCFieldType.SECTION) {
                    if (moveToContainer) {
                        refreshField(field, fieldsContainer)
                    }
                    for (customRow in field.sectionFieldsObject) {
                        if (customRow.isRebuildRequired) {
                            refreshField(customRow, fieldsContainer)
                        }
                    }
                } else if (moveToContainer) {
                    refreshField(field, fieldsContainer)
                }
            }
        }
        isRefreshing = false
    }

    /** Draws one row per field of [connectionForm]; the first text field gets the focus. */
    fun addFields(connectionForm: ZCConnectionForm) {
        val container = fieldsContainer ?: return
        // Old rows are removed first, so a second delivery of fieldsLiveData rebuilds the form
        // instead of appending to it.
        container.removeAllViews()
        val fields = connectionForm.zcFields
        fieldList = fields
        // fieldHashMap is keyed by field name, so the checkout logic can reach currency_code and
        // state. Only top-level fields are added, not section children.
        for (field in fields) {
            connectionForm.fieldHashMap[field.fieldName] = field
        }
        // Raised while rows are built, so any checkAndCallOnUserInput call made during building is
        // ignored.
        isRefreshing = true
        for (field in fields) {
            // Each row sits directly in the container, with section children right after their
            // section, so every row can be found by its tag in one flat lookup.
            container.addView(ConnectionZCFieldLayout.getInstance(this, field, 1))
            if (field.type == ZCFieldType.SECTION) {
                for (customRow in field.sectionFieldsObject) {
                    container.addView(ConnectionZCFieldLayout.getInstance(this, customRow, 1))
                }
            }
        }
        // The submit button runs submitForm through doButtonClick; its label follows the action.
        val buttonLabel = when (zcConnectionFormDataHolder.action) {
            AuthAction.CONFIGURE_CHECKOUT, AuthAction.CONFIGURE_DATASOURCE -> getString(R.string.configure)
            AuthAction.UPDATE_AUTH_NAME -> getString(R.string.ui_label_update)
            else -> getString(R.string.link_account)
        }
        container.addView(ZCButtonLayout(requireActivity(), ZCButton(buttonLabel, "submit", ZCButtonType.SUBMIT), this))
        isRefreshing = false
        // Applies visibility and enabled state to the new rows, as the fields' current rule state
        // leaves them.
        reBuildUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity must be a ZCBaseActivity or null, or the cast throws.
        baseActivity = activity as ZCBaseActivity?
        // Scoped to this fragment, so the form state survives configuration changes.
        val viewModel = ViewModelProvider(this)[ConnectionFormViewModel::class.java]
        this.viewModel = viewModel
        // The initialized flag keeps a recreated fragment from re-posting the form into
        // fieldsLiveData and rebuilding the fields over values the user already entered.
        if (!viewModel.initialized) {
            // postValue delivers later on the main thread, so observers attached in onCreateView
            // still receive this first form.
            viewModel.fieldsLiveData.postValue(zcConnectionFormDataHolder.zcConnectionForm)
            viewModel.initialized = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.connection_form_layout, container, false)
        ZCBaseUtilKt.observeScreenResource(activity as ZCBaseActivity, this, viewModel, fragmentView)
        fieldsContainer = fragmentView.findViewById(R.id.authParamsFieldsContainer)
        density = resources.displayMetrics.density
        // The ids of the progress bar and network error layouts inside this view, kept on the view
        // model.
        viewModel.progressBarId = R.id.relativelayout_progressbar
        viewModel.networkErrorId = R.id.networkerrorlayout
        val softKeyboardLayout = fragmentView.findViewById<View>(R.id.softKeyboardLinLayout)!! as SoftKeyboardHandledLinearLayout
        keyboardLayout = softKeyboardLayout
        softKeyboardLayout.setOnSoftKeyboardVisibilityChangeListener(object : SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
            override fun onKeyboardVisibilityChanged(shown: Boolean) {
                // Hosted in the bottom sheet, focus is cleared from the sheet's window on both
                // show and hide.
                if (!isAttached && parentFragment is ConnectionAuthParamsBottomSheetFragment) {
                    (parentFragment as ConnectionAuthParamsBottomSheetFragment).dialog?.window?.currentFocus?.clearFocus()
                }
                if (!shown) {
                    hideKeyboardSpace()
                }
            }

            override fun onKeyboardShown() {
                val helper = ZCBaseDelegate.getImplInstance(UIProjectHelper::class.java) as UIProjectHelper
                // The requested orientation is changed only for a signed-in user.
                if (helper.isSignedIn(baseActivity!!)) {
                    helper.setRequestedOrientation(baseActivity!!, 3)
                }
                // A field focused before the keyboard height was known is scrolled into view
                // 100 ms later, after layout has measured the keyboard.
                if (focusedField != null) {
                    mainHandler.removeCallbacks(pendingRunnable)
                    mainHandler.postDelayed(pendingRunnable, 100L)
                }
            }
        })
        // Each form delivery rebuilds all rows. The observers use viewLifecycleOwner, so they stop
        // with the view and attach again to a new one.
        viewModel.fieldsLiveData.observe(viewLifecycleOwner) { connectionForm -> addFields(connectionForm) }
        viewModel.connectionResult.observe(viewLifecycleOwner) { result -> onConnectionResult(result) }
        // A delivery with data names the field whose options arrived, and that field is flagged
        // and redrawn. Deliveries without data are ignored.
        viewModel.fieldOptionsLiveData.observe(viewLifecycleOwner) { resource ->
            val field = resource.data ?: return@observe
            field.isRebuildRequired = true
            refreshFields()
        }
        return fragmentView
    }

    /**
     * Cancels any pending scroll and removes the layout listener from the view it was added to,
     * then drops both references so that a new view registers its own listener.
     */
    override fun onDestroyView() {
        mainHandler.removeCallbacks(pendingRunnable)
        val listener = layoutListener
        if (listener != null) {
            val listenerView = layoutListenerView
            if (listenerView != null) {
                val viewTreeObserver = listenerView.viewTreeObserver
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }
        }
        layoutListener = null
        layoutListenerView = null
        super.onDestroyView()
    }

    /**
     * The spacer also serves as extraView. Only for the old theme, a global layout listener is
     * added to the sheet dialog's decor view, or to the activity's root view when there is no
     * dialog, and it hides the spacer once the keyboard is down.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardSpace = view.findViewById(R.id.keyboard_space)
        extraView = keyboardSpace
        if (!isNewThemeEnabled()) {
            var rootView: View? = null
            if (parentFragment is ConnectionAuthParamsBottomSheetFragment) {
                val dialog = (parentFragment as ConnectionAuthParamsBottomSheetFragment).dialog
                if (dialog != null) {
                    val dialogWindow = dialog.window
                    if (dialogWindow != null) {
                        rootView = dialogWindow.decorView
                    }
                }
            }
            if (rootView == null) {
                rootView = baseActivity!!.window.decorView.rootView
            }
            val listenerView = rootView!!
            layoutListenerView = listenerView
            // The keyboard is taken as closed once the visible frame reaches the root's bottom.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val rect = android.graphics.Rect()
                listenerView.getWindowVisibleDisplayFrame(rect)
                // Example: a root height of 2000 with a visible bottom of 2000 gives 0, so the
                // spacer hides. A bottom of 1200 gives 800, and the spacer stays.
                if (listenerView.rootView.height - rect.bottom <= 0) {
                    hideKeyboardSpace()
                }
            }
            layoutListener = listener
            listenerView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    override fun getMaxRetryCount(): Int {
        return viewModel.progressBarId
    }

    /**
     * Returns the inflated root, and reading it before onCreateView throws.
     */
    override fun getAnchorView(): View = fragmentView
}
