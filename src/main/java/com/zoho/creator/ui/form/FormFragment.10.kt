package com.zoho.creator.ui.form

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCComponentUIState
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.contentdescription.setAutomationTestId
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import org.w3c.dom.Document
import unnamed.ActionResponse
import unnamed.ActionResponseParser
import unnamed.AnalyticsHelper
import unnamed.ApiException
import unnamed.AutomationIds
import unnamed.BitmapCache
import unnamed.ButtonKind
import unnamed.ButtonType
import unnamed.ChoiceHelper
import unnamed.ContextProvider
import unnamed.CreatorUtil
import unnamed.DialogButtonListener
import unnamed.FieldErrorStore
import unnamed.FieldType
import unnamed.FormActionCallbacks
import unnamed.FormActionConfig
import unnamed.FormButton
import unnamed.FormButtonView
import unnamed.FormField
import unnamed.FormHelper
import unnamed.FormListener
import unnamed.FormRecord
import unnamed.FormUiConfig
import unnamed.FormViewModel
import unnamed.ResponseXmlParser
import unnamed.StringHelper
import unnamed.SubFormHelper
import unnamed.TaskScope
import unnamed.TestIdKey

class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks, CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {
    var hasDeferredSave = false
    var isFormStateApplied = false
    var fieldsContainer: LinearLayout? = null
    var fieldsContainer2: LinearLayout? = null
    var buttonContainer: LinearLayout? = null
    var buttonContainer2: LinearLayout? = null
    var emptyStateView: View? = null
    var overlayContainer: LinearLayout? = null
    var hasPendingRefresh = false
    var isDrawerLayout = false
    var isInTransition = false
    lateinit var formVM: FormViewModel
    var nameFields: ArrayList<FormField>? = null
    var phoneFields: ArrayList<FormField>? = null
    var addressFields: ArrayList<FormField>? = null
    var emailFields: ArrayList<FormField>? = null
    var urlFields: ArrayList<FormField>? = null
    var formListener: FormListener? = null
    var choiceHelper: ChoiceHelper? = null
    var fieldList: ArrayList<FormField>? = null
    lateinit var fragmentView: View
    var isScanPending = false
    var actionBarTitleView: ZCCustomTextView? = null
    var containerHeightPending = false
    var appViewModel: ZCAppViewModel? = null
    var containerView: ViewGroup? = null
    var bgView: View? = null
    var actionHandler: FormActionConfig? = null
    lateinit var fragmentContext: Context
    var formHelper: FormHelper? = null
    var density = 0.0f
    var activeSubformRow: FormRecord? = null
    var analyticsHelper: AnalyticsHelper? = null
    var dialogShowing = false
    var isSubmitPending = false
    var isLookupLoadPending = false
    var bitmapCache: BitmapCache? = null
    var formLabel: String? = "Form"
    var containerHidden = true
    var pendingActions = ArrayList<Any>()
    val taskScope: TaskScope

    /**
     * Renders the form view based on the current [FormViewModel] state.
     */
    fun applyFormState() {
        isFormStateApplied = true
        if (formVM.getForm() != null) {
            setEditable(formVM.getForm()!!.isDirty)
        }
        // Reset drawer panel height before state-specific rendering
        if (this.isDrawerLayout) {
            val container = containerView
            if (container != null && containerHeightPending) {
                container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.containerHeightPending = false
            }
        }
        when (formVM.getState()) {
            100, 110, 113 -> {
                if (formVM.getLayoutData() != null && formVM.getForm() != null) {
                    // When both layout data and the form are present, the compose path renders,
                    // notifies and marks the state handled, then returns early, so the dirty-flag
                    // reset at the end of this method is skipped for this path.
                    renderComposeForm()
                    ZCBaseUtil.screenCode = 998
                    notifyComponentState(
                        getHostActivity(), formVM.getForm(), null,
                        uiState == ZCComponentUIState.LOADING
                    )
                    formVM.onStateHandled()
                    return
                }
                if (formVM.getForm() != null) {
                    val actionMetadata = actionHandler
                    if (isDrawerLayout) {
                        val outerLayout = fragmentView.findViewById<View>(R.id.drawer_layout_formActivity) as RelativeLayout
                        (outerLayout.layoutParams as ViewGroup.MarginLayoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT
                        ZCBaseUtil.showLoader = true
                        if (isDrawerLayout) {
                            if (fragmentView.findViewById<View>(formVM.progressLayoutId) != null) {
                                fragmentView.findViewById<View>(formVM.progressLayoutId).visibility =
                                    View.GONE
                            }
                        }
                        val viewmessage_view = fragmentView.findViewById<View>(R.id.form_in_html_view_loading_message_textview) as ZCCustomTextView
                        viewmessage_view.visibility = View.GONE
                        val formLayout = fragmentView.findViewById<View>(R.id.formLayout) as LinearLayout
                        formLayout.setBackgroundColor(this.fragmentContext.resources.getColor(R.color.form_fragment_bg))

                        if (actionMetadata != null && formVM.getForm() != null) {
                            if (formVM.getFormType() == 1) {
                                if (!actionMetadata.getSuccessMessage().isNullOrEmpty()) {
                                    formVM.getForm()!!.hasSuccessMessage = true
                                    formVM.getForm()!!.successMessage = actionMetadata.getSuccessMessage()!!
                                }
                                if (!actionMetadata.getSubmitLabel().isNullOrEmpty()) {
                                    val outerArrayList = formVM.getForm()!!.getButtons()
                                    for (i in 0 until outerArrayList.size) {
                                        val button = outerArrayList.get(i) as FormButton
                                        if (button.type == ButtonType.SUBMIT) {
                                            button.label = actionMetadata.getSubmitLabel()
                                            break
                                        }
                                    }
                                }
                                if (!actionMetadata.getCancelMessage().isNullOrEmpty()) {
                                    formVM.getForm()!!.cancelMessage = actionMetadata.getCancelMessage()!!
                                }
                                if (actionMetadata.isHeaderVisible()) {
                                    val header = fragmentView.findViewById<View>(R.id.form_in_html_view_header_textView) as ZCCustomTextView
                                    header.text = formVM.getForm()!!.displayName
                                    header.visibility = View.VISIBLE
                                    if (actionMetadata.headerTextColor != -1) {
                                        header.setTextColor(actionMetadata.headerTextColor)
                                    }
                                }
                            }
                        }
                    } else if (actionMetadata != null) {
                        if (!actionMetadata.getSuccessMessage().isNullOrEmpty()) {
                            formVM.getForm()!!.hasSuccessMessage = true
                            formVM.getForm()!!.successMessage = actionMetadata.getSuccessMessage()!!
                        }
                        if (!actionMetadata.getSubmitLabel().isNullOrEmpty()) {
                            val arr = formVM.getForm()!!.getButtons()
                            for (i in arr.indices) {
                                val button = arr[i] as FormButton
                                if (button.type == ButtonType.SUBMIT) {
                                    button.label = actionMetadata.getSubmitLabel()
                                    break
                                }
                            }
                        }
                        if (!actionMetadata.getCancelMessage().isNullOrEmpty()) {
                            formVM.getForm()!!.cancelMessage = actionMetadata.getCancelMessage()!!
                        }
                    }
                    density = this.fragmentContext.resources.displayMetrics.density
                    val embeddedView = fragmentView.findViewById<View>(R.id.form_activity_linearlayout) as LinearLayout
                    embeddedView.visibility = View.GONE
                    buttonContainer = fragmentView.findViewById<View>(R.id.androidFormLayoutContainer) as LinearLayout
                    buttonContainer!!.visibility = View.VISIBLE
                    val formLayout = fragmentView.findViewById<View>(R.id.formLayout) as LinearLayout
                    val rightLeftContainer = fragmentView.findViewById<View>(R.id.formContainerRightLeft) as LinearLayout
                    val top_bottomContainer: LinearLayout
                    if (this.formVM.getForm()!!.getLabelPlacement() == 1) {
                        top_bottomContainer = fragmentView.findViewById<View>(R.id.androidFormLayoutTopBottom) as LinearLayout
                        this.fieldsContainer = top_bottomContainer
                        if (isInTransition) {
                            val layoutParams = fieldsContainer!!.layoutParams as LinearLayout.LayoutParams
                            layoutParams.setMarginStart(0)
                            layoutParams.setMarginEnd(0)
                            layoutParams.topMargin = 0
                            fieldsContainer!!.setPaddingRelative(
                                0,
                                0,
                                0,
                                ZCBaseUtil.dpToPxInt(getHostActivity(), 23)
                            )
                        }
                    } else {
                        top_bottomContainer = fragmentView.findViewById<View>(R.id.androidFormLayoutTopBottom) as LinearLayout
                        top_bottomContainer.visibility = View.GONE
                        rightLeftContainer.visibility = View.VISIBLE
                        this.fieldsContainer = fragmentView.findViewById<View>(R.id.androidFormLayoutRightLeft) as LinearLayout
                    }
                    if (this.formVM.getForm()!!.getLabelPlacement() == 1) {
                        fieldsContainer!!.elevation = 8f
                    } else {
                        rightLeftContainer.elevation = 8f
                    }
                    val layout = fragmentView.findViewById<View>(R.id.linearlayout_scrollview) as SoftKeyboardHandledLinearLayout
                    layout.setOnSoftKeyboardVisibilityChangeListener(KeyboardVisibilityHandler(this, layout))

                    val activityContext = getHostActivity()

                    this.fieldsContainer2 = LinearLayout(activityContext)
                    fieldsContainer2!!.orientation = LinearLayout.VERTICAL

                    if (formVM.getFormType() == 4) {
                        this.fieldList = formVM.getForm()!!.getVisibleFields()
                    } else if (formVM.getFormType() == 6) {
                        this.fieldList = ArrayList()
                        val size = formVM.getForm()!!.getAllFields().size
                        for (i in 0 until size) {
                            // Only the first field whose name matches the intent's FIELD_LINK_NAME
                            // is kept. If nothing matches, or the extra is absent, fieldList stays
                            // empty and the fields container is hidden below.
                            val fieldLinkName = getHostActivity().intent.getStringExtra("FIELD_LINK_NAME")
                            if (fieldLinkName == (formVM.getForm()!!.getAllFields().get(i) as FormField).getFieldName()) {
                                fieldList!!.add(formVM.getForm()!!.getAllFields().get(i))
                                break
                            }
                        }
                    } else if (formVM.isSubForm()) {
                        // If no subform row is active, fieldList keeps its earlier value. It is
                        // null on a first render, and the size check below would then throw.
                        if (this.activeSubformRow != null) {
                            fieldList = formVM.getSubFormField()!!.bindSubFormRows(
                                activeSubformRow!!
                            )!!.getAllFields()
                        }
                    } else {
                        fieldList = formVM.getForm()!!.getOrderedFields()
                    }

                    // onResume is called directly here, after fieldList is chosen and before
                    // rendering is reported to the view model.
                    onResume()
                    formVM.onFormRendered()

                    // checks if the fields are available to render
                    if (fieldList!!.size == 0) {
                        fieldsContainer!!.visibility = View.GONE
                    } else {
                        // These per-type lists are rebuilt only for validated forms that are not
                        // being edited inline. Otherwise they keep whatever values they held
                        // before.
                        if (formVM.getForm()!!.isValidated && !isInlineEditing()) {
                            nameFields = ArrayList()
                            addressFields = ArrayList()
                            phoneFields = ArrayList()
                            urlFields = ArrayList()
                            emailFields = ArrayList()
                        }

                        if (formVM.getForm()!!.getLabelPlacement() != 1) {
                            CreatorUtil.recordUsage(4022)
                        }
                        // Sections are added as their own view, and their customRows are placed
                        // inside that section view rather than directly in fieldsContainer2.
                        for (i in 0 until fieldList!!.size) {
                            val formField = fieldList!![i] as FormField
                            if (formField.getType() == FieldType.SECTION) {
                                val field = createFieldView(formField)
                                val params = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                fieldsContainer2!!.addView(field, params)
                                if (isInTransition) {
                                    val layoutParamsviewfield =
                                        field.layoutParams as LinearLayout.LayoutParams
                                    field.setPaddingRelative(
                                        0,
                                        ZCBaseUtil.dpToPxInt(getHostActivity(), 16),
                                        0,
                                        0
                                    )
                                    layoutParamsviewfield.topMargin =
                                        fragmentContext.resources.getDimension(R.dimen.section_card_margin_top_new_theme).toInt()
                                    layoutParamsviewfield.bottomMargin =
                                        fragmentContext.resources.getDimension(R.dimen.section_card_margin_bottom_new_theme).toInt()
                                    layoutParamsviewfield.setMarginStart(0)
                                    layoutParamsviewfield.setMarginEnd(0)
                                }
                                addFieldViews(formField.customRows, field)
                            } else {
                                val field = createFieldView(formField)
                                val params = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                fieldsContainer2!!.addView(field, params)
                            }
                        }
                        // Label widths are adjusted only for side-by-side placement (placement
                        // other than 1), after every field view exists so all labels can be
                        // measured together.
                        if (this.formVM.getForm()!!
                                .getLabelPlacement() != 1
                        ) {
                            adjustLabelWidths()
                        }
                        refreshFieldValues()
                        refreshFieldInLayout(fieldsContainer2!!)
                    }
                    val allowDraftAndAddAsHidden = isAddAllowed()

                    buttonContainer2 = LinearLayout(getHostActivity())
                    buttonContainer2!!.orientation = LinearLayout.VERTICAL

                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    if (isInTransition) {
                        layoutParams.setMargins(
                            (12 * density).toInt(), (0 * density).toInt(),
                            (12 * density).toInt(), (0 * density).toInt()
                        )
                    } else {
                        layoutParams.setMargins(
                            (20 * density).toInt(), (0 * density).toInt(),
                            (20 * density).toInt(), (0 * density).toInt()
                        )
                    }
                    buttonContainer2!!.layoutParams = layoutParams

                    // Flexbox container that holds the form buttons
                    val flexboxContainer = FlexboxLayout(getHostActivity())
                    flexboxContainer.setFlexDirection(FlexDirection.ROW)
                    flexboxContainer.setFlexWrap(FlexWrap.WRAP)
                    flexboxContainer.setJustifyContent(JustifyContent.CENTER)
                    // With drafts allowed, the row is reversed so the first button in the list
                    // appears at the end of the row.
                    if (allowDraftAndAddAsHidden) {
                        flexboxContainer.setFlexDirection(FlexDirection.ROW_REVERSE)
                        // On phones the buttons are not centred, so they don't take the entire width
                        if (!CreatorUtil.isTablet(ContextProvider(context!!, 1))) {
                            flexboxContainer.setJustifyContent(JustifyContent.FLEX_START)
                        }
                    }
                    buttonContainer2!!.setTag("FORM_BUTTON_LAYOUT")
                    val buttonList: ArrayList<FormButton>? = if (formVM.isSubForm()) {
                        formVM.getSubFormField()?.getSubForm()?.getButtons()
                    } else {
                        // Add the "save draft" button when drafts are allowed
                        if (allowDraftAndAddAsHidden) formVM.getForm()!!.addButton(
                            FormButton(
                                this.fragmentContext.resources.getString(R.string.ui_label_save_draft),
                                "save_draft", ButtonType.DRAFT
                            )
                        )
                        formVM.getForm()!!.getButtons()
                    }

                    if (buttonList != null) {
                        var flexParams: com.google.android.flexbox.a? = null
                        for (i in buttonList.indices) {
                            val formButton: FormButton = buttonList[i] as FormButton
                            if (formButton.getKind() == ButtonKind.FORM_BUTTON) {
                                if (!formVM.getForm()!!.isInlineMode) {
                                    // buttonPadding is a shared static in FormUiConfig and is
                                    // rewritten for every form button. It is 25 only on tablets
                                    // outside inline mode, and 0 in every other case.
                                    if (CreatorUtil.isTablet(ContextProvider(context!!, 1))) {
                                        FormUiConfig.buttonPadding = 25
                                    } else {
                                        FormUiConfig.buttonPadding = 0
                                    }
                                } else {
                                    FormUiConfig.buttonPadding = 0
                                }
                                val buttonView = FormButtonView(
                                    context!!,
                                    formButton,
                                    this
                                )
                                if (isInTransition) {
                                    if (this.formVM.isSubForm() && formButton.type == ButtonType.SUBMIT) {
                                        val testIdKey = if (formVM.getFormType() == 10) TestIdKey.SUBFORM_UPDATE else TestIdKey.SUBFORM_DONE
                                        val button = buttonView.getButton()
                                        if (button != null) {
                                            button.setAutomationTestId(AutomationIds.shared.getTestId(testIdKey))
                                        }
                                    }
                                }
                                if (isInTransition && !CreatorUtil.isTablet(ContextProvider(context!!, 1))) {
                                    if (allowDraftAndAddAsHidden) {
                                        if (i == 0) {
                                            val paint = Paint()
                                            paint.textSize = buttonView.getTextSize()
                                            val textWidth: Float = paint.measureText(formButton.getDisplayLabel())
                                            // Layout is decided by the first button only, since
                                            // flexParams is set when i == 0 and reused for every
                                            // later button. If the label is wider than 40% of the
                                            // screen width minus 30dp, every button gets the
                                            // full-width params. For example, on a 1080px-wide
                                            // screen at density 3 the limit is 432 - 90 = 342px.
                                            if (textWidth >
                                                (getHostActivity().resources.displayMetrics.widthPixels / 2.5f) -
                                                ZCBaseUtil.dpToPxInt(getHostActivity(), 30)
                                            ) {
                                                // The -1 and -2 passed here are the MATCH_PARENT and
                                                // WRAP_CONTENT constants, so each button spans the
                                                // row.
                                                flexParams = com.google.android.flexbox.a(-1, -2).apply {
                                                    b()
                                                }
                                            } else {
                                                // A width of 0 with WRAP_CONTENT height lets the
                                                // flex settings on these params share the row
                                                // between buttons.
                                                flexParams =
                                                    com.google.android.flexbox.a(0, -2).apply {
                                                        a()
                                                    }
                                            }
                                        }
                                        flexboxContainer.addView(buttonView, flexParams)
                                        // The same flexbox is re-added once per button. It is
                                        // detached from its parent first because addView throws if
                                        // the child already has a parent, so the container ends up
                                        // holding it exactly once.
                                        if (flexboxContainer.getParent() != null &&
                                            flexboxContainer.getParent() is ViewGroup
                                        ) {
                                            (flexboxContainer.getParent() as ViewGroup)
                                                .removeView(flexboxContainer)
                                        }
                                        buttonContainer2!!.addView(flexboxContainer)
                                    } else {
                                        buttonContainer2!!.addView(buttonView)
                                    }
                                } else {
                                    if (!CreatorUtil.isTablet(ContextProvider(context!!, 1)) && !allowDraftAndAddAsHidden) {
                                        buttonContainer2!!.addView(buttonView)
                                    } else {
                                        flexboxContainer.addView(buttonView)
                                        // The same detach-then-add step as above, so that
                                        // re-adding the shared flexbox on every loop pass does not
                                        // throw.
                                        if (flexboxContainer.getParent() != null &&
                                            flexboxContainer.getParent() is ViewGroup
                                        ) {
                                            (flexboxContainer.getParent() as ViewGroup)
                                                .removeView(flexboxContainer)
                                        }
                                        buttonContainer2!!.addView(flexboxContainer)
                                    }
                                }
                            }
                        }
                    }

                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    fieldsContainer!!.addView(fieldsContainer2, params)

                    buttonContainer!!.addView(buttonContainer2)

                    emptyStateView = View(getHostActivity())
                    emptyStateView!!.setBackgroundColor(fragmentContext.resources.getColor(R.color.form_fragment_bg))

                    emptyStateView!!.tag = "EXTRA_VIEW_LAYOUT"
                    emptyStateView!!.visibility = View.GONE

                    // The spacer is sized to the stored keyboard height when one is known, then
                    // falls back to the number-pad height, and finally to wrap content when both
                    // are 0.
                    val layoutparams: LinearLayout.LayoutParams = if (FormUtils.getKeyboardHeight(getHostActivity()) != 0) {
                        val keyboardHeight = FormUtils.getKeyboardHeight(getHostActivity())
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            keyboardHeight
                        )
                    } else if (FormUtils.getKeyboardHeightNumberPad(getHostActivity()) != 0) {
                        val keyboardHeightNumberPad = FormUtils.getKeyboardHeightNumberPad(getHostActivity())
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            keyboardHeightNumberPad
                        )
                    } else {
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    }
                    // The extra view goes below the buttons for keyboard view type 1, else below the fields
                    if (FormUiConfig.getKeyboardViewType() == 1) {
                        buttonContainer!!.addView(emptyStateView, layoutparams)
                    } else {
                        fieldsContainer!!.addView(emptyStateView, layoutparams)
                    }

                    val viewSuggestionsOverlay = fragmentView.findViewById<View>(R.id.suggestions_view) as LinearLayout?
                    if (viewSuggestionsOverlay != null) {
                        val outerFrame = viewSuggestionsOverlay.findViewById<View>(R.id.suggestions_list) as LinearLayout?
                        overlayContainer = outerFrame
                    }
                    // Fields queued as updated are replayed once the views exist and are then
                    // cleared, so each update is applied only once. Subforms skip this step.
                    if (!formVM.isSubForm()) {
                        val arrayList = formVM.updatedFields
                        if (arrayList != null) {
                            for (i in 0 until arrayList.size) {
                                onFieldUpdated(formVM.updatedFields!![i] as FormField, true)
                            }
                            formVM.clearUpdatedFields()
                        }
                    }

                    if (formVM.isSubForm()) {
                        processSubFormPending()
                        // A subform of type 9 that has records loads them after storing its field
                        // under a shared key. Otherwise an expanded subform starts a lookup load
                        // and a pinned one opens an entry, but never for type 10.
                        if (formVM.getSubFormRecords()!!.size > 0 && formVM.getFormType() == 9) {
                            ZCBaseUtil.putSharedObject(
                                formVM.getSubFormField(),
                                "SUB_FORM_BASE_SUBFORM_FIELD"
                            )
                            loadSubFormRecords()
                        } else if (formVM.getSubFormField()!!.isExpanded() && formVM.getFormType() != 10) {
                            startLookupLoad(formVM.getSubFormField())
                        } else if (formVM.getSubFormField()!!.isPinned() && formVM.getFormType() != 10) {
                            showSubFormEntry(formVM.getSubFormField())
                        }
                    }
                    // In state 110, a submit is started only if a refresh was pending when the
                    // form finished rendering.
                    if (formVM.getState() == 110) {
                        if (hasPendingRefresh) {
                            submitForm()
                        }
                    } else if (formVM.getState() == 113) {
                        val offlineDb = CreatorUtil.getOfflineDb()
                        // In state 113, the record link id falls back to "0" when the extra is
                        // absent. For a failed entry, it is replaced by the id of the shared
                        // FAILEDENTRYRECORD.
                        var fileRefIdPair: String? = getHostActivity().intent.getStringExtra("RECORDLINKID") ?: "0"
                        if (getHostActivity().intent.getBooleanExtra("ISFAILEDENTRY", false)) {
                            if (formVM.getState() == 113) {
                                val selectedValue =
                                    ZCBaseUtil.getSharedObject("FAILEDENTRYRECORD") as FormRecord
                                fileRefIdPair = selectedValue.getId()
                            }
                        }
                        val appName = formVM.getForm()!!.getAppOwnerName()
                        val wikiLinkName = formVM.getForm()!!.getAppLinkName()
                        val formLinkName = formVM.getForm()!!.getFormLinkName()
                        // The offline table name is built from the app owner, the app link name
                        // and the form link name, for example zcOfflineForm_owner_app_form.
                        val values = offlineDb!!.getRowValues(
                            "zcOfflineForm_${appName}_${wikiLinkName}_$formLinkName",
                            "" + fileRefIdPair
                        )
                        val message = values["ZC_ERROR_MES"] as String?
                        val extras = getHostActivity().intent.extras!!
                        if (!extras.getBoolean("IS_OFFLINE_ENTRIES_UNSYNCED", false)) {
                            try {
                                val entries: ActionResponse
                                // A stored error message that starts with "<" is parsed as an XML
                                // add-record response, and any other message goes through the
                                // general response parser. An ApiException is swallowed, so the
                                // form stays as rendered. A null message throws on the !! instead.
                                if (StringHelper.startsWith(message!!, "<")) {
                                    val doc: Document = CreatorUtil.parseXml(message)
                                    val response = ResponseXmlParser.parseAddRecordResponse(
                                        doc,
                                        formVM.getForm()
                                    )
                                    entries = ActionResponseParser.fromAddRecordResponse(response)
                                } else {
                                    entries = ActionResponseParser.parse(getComponentContext(), message, true)
                                }
                                formVM.setResponse(entries)
                                handleSubmitResult()
                                if (formVM.isLoaderShown()) {
                                    setLoadingState(false)
                                }
                            } catch (_: ApiException) { }
                        }
                    }

                    if (formVM.getForm()!!.isValidated) {
                        if (!formVM.isSubForm() && getCardScannerActivity() != null) {
                            this.isScanPending = true
                        }
                    }
                    getHostActivity().invalidateOptionsMenu()

                    showFormMessages(this, true, null, 8)
                }
            }

            101 -> {
                hideKeyboard()
                // A submitted offline edit of a record that is not local-only finishes the
                // activity with RESULT_OK and an OFFLINE_EDIT flag, unless the intent marks it as
                // a record-status or failed entry.
                val finishOfflineEdit = formVM.getForm() != null &&
                        !formVM.getForm()!!.isLocalOnly() &&
                        formVM.isOfflineRecord() &&
                        !getHostActivity().intent.getBooleanExtra("RECORDSTATUS", false) &&
                        !getHostActivity().intent.getBooleanExtra("ISFAILEDENTRY", false)
                if (finishOfflineEdit) {
                    ZCBaseUtil.clearCachedData()
                    val intent = Intent()
                    intent.putExtra("OFFLINE_EDIT", true)
                    getHostActivity().setResult(-1, intent)
                    getHostActivity().finish()
                } else {
                    handleSubmitResult()
                }
            }

            102 -> {
                resetFormState()
                reloadForm()
            }

            104, 105, 117, 119 -> {
                val fieldErrors = FieldErrorStore.fieldErrors!!
                // Field errors force completion in the error mode unless the view model skips
                // them. Without errors, states 105 and 117 also complete in that mode, while 104
                // and 119 complete normally.
                if (fieldErrors.size > 0 && !formVM.skipsFieldErrors()) {
                    onSubmitCompleted(true)
                } else if (formVM.getState() != 105) {
                    if (formVM.getState() != 117) {
                        onSubmitCompleted()
                    } else {
                        onSubmitCompleted(true)
                    }
                } else {
                    onSubmitCompleted(true)
                }
                // In states 104 and 117, a submit that was waiting runs any deferred lookup load,
                // and each flag is cleared before it is used so the load starts at most once.
                if (formVM.getState() == 104 || formVM.getState() == 117) {
                    if (isSubmitPending) {
                        isSubmitPending = false
                        if (isLookupLoadPending) {
                            isLookupLoadPending = false
                            startLookupLoad(formVM.getSubFormField())
                        }
                    }
                }
            }

            106 -> {
                val baseSubFormField =
                    ZCBaseUtil.getSharedObject("BASESUBFORMFIELD" + formVM.getForm()!!.getFormLinkName()) as FormField?
                if (baseSubFormField != null) {
                    // Leaving a subform row lowers the shared base field's row count by one and
                    // clears the parent's current row index. The activity always finishes with
                    // result 0, whatever the count.
                    baseSubFormField.setRowCount(baseSubFormField.getRowCount() - 1)
                }
                formVM.getForm()!!.getParentSubFormField()!!.currentRowIndex = -1
                if (baseSubFormField != null && baseSubFormField.getRowCount() == 0) {
                    getHostActivity().setResult(0)
                } else {
                    getHostActivity().setResult(0)
                }
                getHostActivity().finish()
            }

            108 -> {
                val suggestionDialog = ZCBaseUtil.showAlertDialog(
                    getHostActivity(),
                    this.fragmentContext.resources.getString(R.string.generalinfo_errormessage_linkname) + "\"" + formLabel + "\""
                )
                // -3 is the neutral-button id. Its listener gets 0 here, where the form label is
                // quoted, and 1 in the next state, where it is not.
                val neutralButton = AlertDialogUtil.findButton(suggestionDialog, -3)
                neutralButton.setOnClickListener(DialogButtonListener(suggestionDialog, this, 0))
            }

            109 -> {
                val suggestionDialog = ZCBaseUtil.showAlertDialog(
                    getHostActivity(),
                    this.fragmentContext.resources.getString(R.string.generalinfo_errormessage_linkname) + formLabel
                )
                val neutralButton = AlertDialogUtil.findButton(suggestionDialog, -3)
                neutralButton.setOnClickListener(DialogButtonListener(suggestionDialog, this, 1))
            }

            116 -> {
                val subFormField = formVM.getSubFormField()
                if (subFormField != null) {
                    SubFormHelper.resetSubForm(subFormField, getHostActivity())
                }
                onSubmitCompleted(true)
                // The progress layout is found by the id held in the view model and is hidden
                // after the subform reset completes.
                val progressLayout = fragmentView.findViewById<View>(formVM.progressLayoutId) as RelativeLayout
                ZCBaseUtil.hideLoadingLayout(progressLayout)
            }

            else -> {
            }
        }
        // Clear the dirty flag once the state has been handled
        if (formVM.getForm() != null && formVM.getForm()!!.isDirty) {
            formVM.getForm()!!.clearDirty()
            setEditable(false)
        }
        ZCBaseUtil.screenCode = 998
        notifyComponentState(
            getHostActivity(), formVM.getForm(), null,
            uiState == ZCComponentUIState.LOADING
        )
        // Reporting the state as handled comes last, after the UI is updated and the component
        // state is notified.
        formVM.onStateHandled()
    }
}
