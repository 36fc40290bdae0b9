package com.zoho.creator.ui.form

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.view.Display
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.jmedeisis.draglinearlayout.DragLinearLayout
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.CroutonHandler
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.NewThemeCustomAlertDialogUtil
import com.zoho.creator.ui.base.connection.ConnectionDelegate
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.createBanner
import com.zoho.creator.ui.base.getScreenTrackingId
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import java.util.ArrayList
import unnamed.AlertButtonListener
import unnamed.AddressValue
import unnamed.AppContext
import unnamed.AudioRecorderState
import unnamed.CoordinatorLayoutParams
import unnamed.Counter4
import unnamed.CoroutineScope4
import unnamed.CreatorApiClient
import unnamed.FontInfo
import unnamed.FormButton
import unnamed.FormActionCallbacks
import unnamed.FormField
import unnamed.FormFragmentHandler
import unnamed.FormViewModel
import unnamed.PendingAction2
import unnamed.LocationResolver
import unnamed.Environment3
import unnamed.SignatureLauncher
import unnamed.VideoCaptureLauncher
import unnamed.SubformUtils
import unnamed.DelayedAction2
import unnamed.ObjectUtils
import unnamed.ChoiceField
import unnamed.ThemeColors
import unnamed.SnackbarBuilder
import unnamed.RoundedBackgroundSpan
import unnamed.SubformExpandRunnable

class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks, CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {
    @JvmField
    var actionBarTitleView: ZCCustomTextView? = null

    @JvmField
    var binding: Counter4<Any>? = null

    @JvmField
    var choiceHelper: PendingAction2? = null

    @JvmField
    var connectionDelegate: ConnectionDelegate? = null

    @JvmField
    var containerView: ViewGroup? = null

    @JvmField
    var deferredSaveAllowed = false

    @JvmField
    var dialogShowing = false

    @JvmField
    var eventDispatcher: SignatureLauncher? = null

    @JvmField
    var fieldLoader: ThemeColors? = null

    @JvmField
    var audioRecorderState: AudioRecorderState? = null

    @JvmField
    var display: Display? = null

    @JvmField
    var density: Float = 0f

    @JvmField
    var emailFields: ArrayList<Any?>? = null

    @JvmField
    var dataList = ArrayList<Any?>()

    @JvmField
    var fieldsContainer2: LinearLayout? = null

    lateinit var formViewModel: FormViewModel

    lateinit var fragmentContext: Context

    lateinit var fragmentView: View

    @JvmField
    var hasDeferredSave = false

    @JvmField
    var isDrawerLayout = false

    @JvmField
    var isFormLoaded = false

    @JvmField
    var isInTransition = false

    @JvmField
    var optionsMenu: Menu? = null

    @JvmField
    val videoCaptureLauncher: VideoCaptureLauncher

    /**
     * Dismisses the loader and shows the error message in an alert whose button
     * is bound to the view of the field the error belongs to.
     */
    fun showFieldError(result: FormButton, message: FontInfo) {
        // When the error has no field or no tag, the listener gets a null view.
        val messageText = message.errorText as String?
        val field = message.errorField as FormField?
        val tag = field?.tag
        val associatedView: LinearLayout? = if (tag != null) {
            fieldsContainer2?.findViewWithTag<View>(tag) as? LinearLayout
        } else {
            null
        }
        // Dismiss failures are ignored so the error alert is still shown, for example when the
        // loader's window has already gone.
        val qt = ZCBaseUtil.loaderDialog
        if (qt != null && qt.isShowing()) {
            try {
                qt.dismiss()
            } catch (e: Exception) {
            }
        }
        // The button is disabled and the save flag is reset before the alert, so a failed save
        // does not leave the form stuck in progress.
        result.enabled = false
        if (isSaveInProgress()) {
            setSaveInProgress(false)
        }
        if (isInTransition) {
            val zx = NewThemeCustomAlertDialogUtil.createOneButtonAlertDialog(getHostActivity(), messageText ?: "", "", null, 24)
            // -3 is the dialog's neutral button. In the classic dialog the button is asserted to
            // exist, while the new-theme dialog tolerates its absence.
            val button = NewThemeCustomAlertDialogUtil.findDialogButton(zx, -3)
            if (button != null) {
                button.setOnClickListener(AlertButtonListener(associatedView, zx, 1))
            }
        } else {
            val zx = AlertDialogUtil.createSimpleDialog(getHostActivity(), messageText, "", false)
            AlertDialogUtil.findButton(zx, -3)!!.setOnClickListener(AlertButtonListener(associatedView, zx, 2))
        }
    }

    fun putScreenTrackingId(intent: Intent) {
        intent.putExtra("ZC_SCREEN_TRACKING_ID", getScreenTrackingId(getHostActivity(), this))
    }

    fun isAddAllowed(): Boolean {
        val formTemplate = formViewModel.formTemplate
        // Adding is allowed only for a ready, prefilled template in view mode 1 or 2. It also
        // needs a form that is not in a drawer layout, not loading, not printable and not
        // restricted, and an app whose requested stage is production.
        if (formTemplate != null && formViewModel.formReady && formTemplate.prefilled) {
            if (formTemplate.viewMode != 1 && formTemplate.viewMode != 2) {
                return false
            }
            if (!this.isDrawerLayout && !formViewModel.loading && !formTemplate.printable && !formTemplate.restricted) {
                val channelConfig = formViewModel.channelConfig!!
                val appDetails = channelConfig.appDetails!!
                if (appDetails.requestedStage == Environment3.PRODUCTION) {
                    return true
                }
            }
        }
        return false
    }

    fun showSnackbar(view: View?, result: String?) {
        val helper = ZCBaseDelegate.get(UIProjectHelper::class.java) as UIProjectHelper
        // Signed-in hosts with window flags 3 anchor the snackbar to the host's coordinator
        // layout. Every other case anchors it to the given view, which must then be non-null.
        if (helper.isSignedIn(getHostActivity()) && helper.getWindowFlags(getHostActivity()) == 3) {
            val coordinatorLayout = helper.getCoordinatorLayout(getHostActivity())!!
            formHelper = SnackbarBuilder.make(-1, coordinatorLayout, result)
            val snackbarView = formHelper!!.view!!
            // Adds 5 dp of left padding; with density 2.0 that is 10 px. Width -1 makes the
            // snackbar match its parent.
            snackbarView.setPadding((density * 5.0F).toInt(), 0, 0, 0)
            val layoutParams = snackbarView.getLayoutParams()!!
            val params: ViewGroup.MarginLayoutParams = layoutParams as CoordinatorLayoutParams
            params.width = -1
            snackbarView.setLayoutParams(params)
            val context = getContext()!!
            // On tablets the snackbar text is centred.
            if (CreatorApiClient.isTablet(AppContext(context, 1))) {
                val view1 = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text)!!
                (view1 as TextView).setTextAlignment(4)
            }
            formHelper!!.show()
            return
        }
        formHelper = SnackbarBuilder.make(-1, view!!, result)
        val snackbarView_1 = formHelper!!.view!!
        snackbarView_1.setPadding((density * 5.0F).toInt(), 0, 0, 0)
        val layoutParams_1 = snackbarView_1.getLayoutParams()!!
        val params_1 = layoutParams_1 as FrameLayout.LayoutParams
        params_1.width = -1
        snackbarView_1.setLayoutParams(params_1)
        val context_1 = getContext()!!
        if (CreatorApiClient.isTablet(AppContext(context_1, 1))) {
            val view1_1 = snackbarView_1.findViewById<View>(com.google.android.material.R.id.snackbar_text)!!
            (view1_1 as TextView).setTextAlignment(4)
        }
        formHelper!!.show()
    }

    fun setScannedText(searchEditText: ZCCustomEditText?, data: String?) {
        if (data != null) {
            // The corner radius is 10 dp and the padding is half of it; with density 3.0 that is
            // 30 px and 15 px. Span flag 33 is exclusive at both ends, so text typed next to the
            // scanned text stays unhighlighted.
            val density = (10.0F * this.density).toInt()
            val tintColor = Color.parseColor("#DCF2FF")
            val ssb = SpannableStringBuilder(data)
            val bgSpan = RoundedBackgroundSpan(tintColor, density, density / 2)
            ssb.setSpan(bgSpan, 0, data.length, 33)
            searchEditText!!.setText(ssb, TextView.BufferType.SPANNABLE)
            searchEditText.setShadowLayer(density.toFloat(), 0.0F, 0.0F, 0)
            // The scanned_text tag marks whether the current text came from a scan. Clearing the
            // text also resets the tag to false.
            searchEditText.setTag(R.id.scanned_text, true)
        } else {
            searchEditText!!.setText("")
            searchEditText.setTag(R.id.scanned_text, false)
        }
    }

    fun showBanner(message: String?, bannerScope: CoroutineScope4) {
        // Banners are shown only with the new theme and only when app details, a container and a
        // crouton handler all exist; otherwise the message is dropped silently.
        if (isInTransition) {
            val appDetails = getAppDetails()
            if (appDetails != null) {
                val banner = createBanner(appDetails, this.fragmentContext, message)
                val container = this.fragmentContainer
                if (container != null) {
                    val handler = container.getCroutonHandler(getHostActivity())
                    if (handler != null) {
                        CroutonHandler.showTransientBanner(handler, banner, bannerScope)
                    }
                }
            }
        }
    }

    fun registerField(field: FormField) {
        // The list is created lazily on first registration, and duplicates are not checked.
        if (formViewModel.registeredFields == null) {
            formViewModel.registeredFields = ArrayList()
        }
        formViewModel.registeredFields!!.add(field)
    }

    fun refreshChoiceField(choiceField: ChoiceField?) {
        if (choiceField != null) {
            val child = choiceField.formField
            val tag = child.tag
            val fieldLayout: LinearLayout?
            if (child.child) {
                // Child choice fields keep their row layout in the shared object store instead of
                // the fields container. The entry is removed after it is read, so a second refresh
                // of the same child finds nothing and does nothing.
                val fieldsContainerTag = "CHOICE_FIELD_UI_OBJECT" + tag
                fieldLayout = ZCBaseUtil.sharedObjects.get(fieldsContainerTag) as LinearLayout?
                ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT" + tag)
            } else {
                // Top-level fields must be in fieldsContainer2 under their tag, otherwise this
                // throws.
                fieldLayout = this.fieldsContainer2!!.findViewWithTag<View>(tag)!! as LinearLayout
            }
            if (fieldLayout != null) {
                val rowView = fieldLayout.getChildAt(0)!!
                val fieldValueEditText = rowView.findViewById<View>(R.id.fieldValueEditText)!! as TextView
                val selectedOption = choiceField.getSelectedOption()
                val allowOtherChoiceEdittext = rowView.findViewById<View>(R.id.allowOtherChoiceEdittext)!! as ZCCustomEditText
                if (selectedOption != null) {
                    // An option with an empty value clears the field. The other-choices option
                    // shows the typed text in place of a hint. Any other option shows its
                    // collapsed value under the "-Select-" hint.
                    if (selectedOption.value == "") {
                        fieldValueEditText.setText("")
                        allowOtherChoiceEdittext.setVisibility(8)
                        allowOtherChoiceEdittext.setText("")
                    } else if (selectedOption.name == "ALLOW_OTHER_CHOICES") {
                        fieldValueEditText.setHint("")
                        fieldValueEditText.setText(choiceField.otherText)
                        allowOtherChoiceEdittext.setVisibility(8)
                        allowOtherChoiceEdittext.setText(choiceField.otherText)
                    } else {
                        fieldValueEditText.setHint("-" + fragmentContext.getResources().getString(R.string.ui_label_select) + "-")
                        fieldValueEditText.setText(selectedOption.collapsedValue())
                        allowOtherChoiceEdittext.setVisibility(8)
                        allowOtherChoiceEdittext.setText("")
                    }
                } else {
                    fieldValueEditText.setHint("-" + fragmentContext.getResources().getString(R.string.ui_label_select) + "-")
                    fieldValueEditText.setText("")
                    allowOtherChoiceEdittext.setVisibility(8)
                    allowOtherChoiceEdittext.setText("")
                }
                // Dirty fields with dependencies make the form editable and refresh their
                // dependents. Otherwise the whole form is refreshed only if this field has pending
                // changes.
                if (child.hasDependencies() && child.dirty) {
                    setEditable(true)
                    ObjectUtils.refreshDependencyFields(child, this, false, 3, false)
                } else if (child.pendingChanges.size > 0) {
                    FormActionCallbacks.refreshFields(this, false, 3)
                }
                onFieldUpdated(child, false)
                return
            }
        }
    }

    override fun getConnectionDelegate(): ConnectionDelegate? {
        return connectionDelegate
    }

    fun addSubFormEntry(field: FormField) {
        val subFormField = formViewModel.currentSubFormField!!
        val rowCount = subFormField.getRowCount()
        val maxEntries = field.count
        // A count of zero blocks adding entirely, and the row count must stay below the limit. For
        // example, with count 3 and 3 rows the maximum-entries dialog is shown instead.
        if (maxEntries != 0 && rowCount < maxEntries) {
            // The first row swaps the empty-state layout for the subform layout. Later rows leave
            // both as they are.
            if (rowCount == 0) {
                fragmentView.findViewById<View>(R.id.noRecordsAddNewLayout)!!.setVisibility(8)
                fragmentView.findViewById<View>(R.id.subFormLayout)!!.setVisibility(0)
            }
            val containerSubformEntries = fragmentView.findViewById<View>(R.id.containerSubformEntries) as DragLinearLayout
            val subformEntry = SubformUtils.createSubformEntryView(formViewModel.formTemplate!!.pageIndex, field, this)
            val lin = subformEntry.findViewById<View>(R.id.subFormFieldsLinearLayout)!! as LinearLayout
            val recordLayoutContainer = subformEntry.findViewById<View>(R.id.recordLayoutContainer)
            val subformLayoutContainer = subformEntry.findViewById<View>(R.id.subFormLayoutContainer) as LinearLayout?
            val rearrangeIconcontainer = subformEntry.findViewById<View>(R.id.rearrangeIconContainer)!! as LinearLayout
            recordLayoutContainer!!.setVisibility(View.GONE)
            subformLayoutContainer!!.setVisibility(View.VISIBLE)
            // Page indexes 2 and 3 drop the container padding and show the bottom divider view.
            if (formViewModel.formTemplate!!.pageIndex == 2 || formViewModel.formTemplate!!.pageIndex == 3) {
                subformLayoutContainer.setPadding(0, 0, 0, 0)
                val rightLeftLayoutBottomView = subformEntry.findViewById<View>(R.id.rightLeftLayoutBottomView)!! as LinearLayout
                rightLeftLayoutBottomView.setVisibility(0)
            }
            if (containerSubformEntries.getFocusedChild() != null) {
                requestInitialFocus()
            }
            val addRow = field.createRecord()
            val recordTemplate = field.getTemplateForRecord(addRow)!!
            val subFormFields = recordTemplate.getAllFields()
            // The pending list is reused across entries and cleared here, so it only ever holds
            // fields of the row being added now.
            val subFormPendingFields = formViewModel.subFormPendingFields
            if (subFormPendingFields == null) {
                formViewModel.subFormPendingFields = ArrayList()
            } else {
                subFormPendingFields.clear()
            }
            var formFieldView: FormFieldView? = null
            var i = 0
            val subFormFields_size = subFormFields.size
            while (i < subFormFields_size) {
                val recordField = subFormFields.get(i)!! as FormField
                val view = FormViewFactory.createFormView(formViewModel.formTemplate!!.pageIndex, recordField, this)
                view.setFocusable(true)
                view.setFocusableInTouchMode(true)
                view.setClickable(true)
                view.setSubFormRecord(addRow)
                if (i == 0) {
                    formFieldView = view
                }
                lin.addView(view)
                // Fields with an enabled rule set are queued; in mode 3 only those still without a value.
                val ruleSet = recordField.ruleSet
                if (ruleSet != null && ruleSet.enabled) {
                    if (formViewModel.formMode == 3) {
                        val selectedCell = recordField.selectedCell
                        if (selectedCell == null || selectedCell.asString().length == 0) {
                            formViewModel.subFormPendingFields!!.add(recordField)
                        }
                    } else {
                        formViewModel.subFormPendingFields!!.add(recordField)
                    }
                }
                i = i + 1
            }
            val density = this.density
            SubformUtils.showVisibleSubforms(containerSubformEntries, field, density, formViewModel.formTemplate!!.pageIndex, false)
            // The expand step is posted with zero delay so it runs after the current layout pass,
            // once the new entry has been attached to the container.
            Handler().postDelayed(SubformExpandRunnable(containerSubformEntries, subformEntry, rearrangeIconcontainer, this, 6), 0L)
            // The early return is skipped when the field replaces existing rows outside mode 3, so
            // that case always falls through to the pending, lookup or deferred-save branch below.
            if (!(field.replaceExisting && formViewModel.formMode != 3)) {
                if (formViewModel.subFormPendingFields!!.size <= 0) {
                    if (field.pinned && formViewModel.formMode != 10) {
                        onFieldUpdated(field, false)
                    }
                    // Posted 30 ms later so the first field's view has been laid out before the
                    // action runs; formFieldView stays null when the record template has no
                    // fields.
                    Handler().postDelayed(DelayedAction2(19, formFieldView, this), 30L)
                    getHostActivity().invalidateOptionsMenu()
                    SubformUtils.updateRecordsAddedTitle(field, getHostActivity())
                    return
                }
            }
            // Queued rule fields go first: the base subform field is shared under a fixed key so
            // processSubFormPending can find it. Without rule fields, a lookup load starts unless
            // a save is deferred, in which case the save is only marked as allowed.
            if (formViewModel.subFormPendingFields!!.size > 0) {
                ZCBaseUtil.putSharedObject(field, "SUB_FORM_BASE_SUBFORM_FIELD")
                processSubFormPending()
            } else if (!hasDeferredSave) {
                startLookupLoad(field)
            } else {
                deferredSaveAllowed = true
            }
            getHostActivity().invalidateOptionsMenu()
            SubformUtils.updateRecordsAddedTitle(field, getHostActivity())
            return
        }
        val context = fragmentContext
        val maximumEntriesMessage = this.getResources().getString(R.string.form_subform_maximumentries)
        AlertDialogUtil.createSimpleDialog(context, maximumEntriesMessage, "", false)
    }

    /**
     * Returns true when the current stylesheet is the New Theme.
     */
    fun isNewTheme(): Boolean {
        return this.isInTransition
    }

    fun createChoiceHelper(field: FormField): PendingAction2 {
        val activity = getHostActivity()
        val context = requireContext()
        // The selected cell must be an AddressValue, or the cast throws.
        val addressValue = field.selectedCell as AddressValue
        val handler = FormFragmentHandler(this, 1)
        return LocationResolver(activity, context, field, addressValue, handler).startTracking()
    }

    companion object {
        @JvmField
        var formHelper: SnackbarBuilder? = null
    }
}
