package com.zoho.creator.ui.form

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.text.Html
import android.view.Display
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.jmedeisis.draglinearlayout.DragLinearLayout
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.util.CustomToolBarUtil
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.form.localstorage.FormDataBase
import java.util.ArrayList
import unnamed.ActionHandler6
import unnamed.BitmapSizeLimiter
import unnamed.CallbackCaller
import unnamed.ClickActionListener2
import unnamed.ColorPalette
import unnamed.ComponentModelHolder
import unnamed.ComposeUtils
import unnamed.CreatorApiClient
import unnamed.CrmAccessCallbackWrapper
import unnamed.CrmRequestBuilder
import unnamed.DbMigrationHolder
import unnamed.DialogHelper
import unnamed.Environment3
import unnamed.FieldDisplayMode
import unnamed.FormActionCallbacks
import unnamed.FormButton
import unnamed.FormClickListener
import unnamed.FormDataCache
import unnamed.FormDataStore
import unnamed.FormField
import unnamed.FormObserver
import unnamed.FormViewModel
import unnamed.KeyedValueList
import unnamed.LoginSession
import unnamed.NameValuePair
import unnamed.OAuthScopeHelper
import unnamed.ParcelableMap
import unnamed.ServiceHelper
import unnamed.SignatureLauncher
import unnamed.StringUtils
import unnamed.SubformUtils
import unnamed.SwitchAnimatorListener
import unnamed.ViewComponent

class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks,
    CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm,
    IntegrationDelegateProvider {

    private var density = 0f

    private lateinit var fragmentView: View
    var actionBarTitleView: ZCCustomTextView? = null

    private var isFormLoaded: Boolean = false
    private var isDrawerLayout: Boolean = false


    private var appViewModel: ZCAppViewModel? = null
    private var containerView: ViewGroup? = null
    private var environmentConfigLayout: EnvironmentConfigureLayout? = null
    private var isInTransition = false

    private lateinit var fragmentContext: Context

    private var loadingImage: ImageView? = null
    private var animatorSet: AnimatorSet? = null

    private var rootLayout: ConstraintLayout? = null

    private lateinit var bgView: View

    private lateinit var formVM: FormViewModel

    private var nameFields: ArrayList<FormField>? = null

    private var actionHandler: ActionHandler6? = null
    var optionsMenu: Menu? = null

    private var formLabel: String? = "Form"

    var eventDispatcher: SignatureLauncher? = null
    var dataSource: DbMigrationHolder? = null


    private var formListener: DialogHelper? = null

    private var bitmapCache: BitmapSizeLimiter? = null
    private lateinit var display: Display
    private var formMode = 0
    private var activeSubformRow: KeyedValueList? = null

    private var pendingAction: FormButton? = null

    private var emptyStateView: View? = null
    private var gridContainer: LinearLayout? = null
    private var fieldsContainer: LinearLayout? = null

    //::region onCreateView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentView =
            inflater.inflate(R.layout.activity_form_layout, container, false)

        val context = requireContext()
        isInTransition = context.findThemeDetails() != null

        var viewComponent: ViewComponent?
        val networkErrorLayoutId: Int

        // When the host activity must restart, the bare inflated layout is returned before any
        // view model or intent state is read.
        if (ZCBaseUtil.restartApp(getActivity())) {
            return fragmentView
        }
        viewComponent = this.getViewComponent()
        // In a drawer layout the fragment's own component replaces the one resolved from the host,
        // so all later label and default-date lookups use it.
        if (isDrawerLayout) {
            viewComponent = component
        }
        formVM.componentInfo = viewComponent
        networkErrorLayoutId = R.id.networkerrorlayout
        formVM.progressBarLayoutId = R.id.relativelayout_progressbar
        formVM.networkErrorLayoutId = networkErrorLayoutId
        this.setHasOptionsMenu(true)
        try {
            // A quarter of the available memory (in KB) is used for the bitmap cache
            val bytesLimit = Runtime.getRuntime().maxMemory()
            val maxMemory = (bytesLimit / 1024).toInt()
            val cacheSize = maxMemory / 4
            bitmapCache = BitmapSizeLimiter(cacheSize, 0)
        } catch (err: Exception) {
        }

        density = resources.displayMetrics.density
        display = getHostActivity().windowManager.defaultDisplay
        resources.displayMetrics
        val locationManager =
            getHostActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager?

        val filesDirPath = getHostActivity().filesDir.path.toString()
        formVM.filesDirPath = filesDirPath
        val intent = getHostActivity().intent
        val drawer = isDrawerLayout

        // The intent extras are read in a fixed order, because some later ones override earlier
        // ones: openAsPopup and IS_PERMA_URL below can switch canSupportDraft back off after
        // CAN_SUPPORT_DRAFT has set it.
        val userAccount = intent.getParcelableExtra<LoginSession>("ZOHOUSER")
        // Entry type defaults to 1 when the extra is absent. The branches below depend on it: 4
        // uses a template from the container, 5 is a lookup add, 9 and 10 are set for subform list
        // entry.
        formVM.entryType = intent.getIntExtra("FORM_ENTRY_TYPE", 1)
        // In a drawer layout isAccessedComponent keeps its earlier value, because the intent
        // belongs to the host activity and not to this form.
        if (!drawer) formVM.isAccessedComponent =
            intent.getBooleanExtra(
                "isAccessedComponent",
                false
            )
        // The zc_NextUrl extra takes priority over the component's default date. An empty string
        // is stored, never null, so later reads can skip null checks.
        if (intent.hasExtra("zc_NextUrl")) {
            formVM.defaultDate = intent.getStringExtra("zc_NextUrl") ?: ""
        } else if (viewComponent != null) {
            val defaultDate = viewComponent.defaultDate
            formVM.defaultDate = defaultDate ?: ""
        }
        if (intent.hasExtra("zc_SaveImage")) {
            formVM.saveImage = intent.getBooleanExtra("zc_SaveImage", false)
        }
        if (intent.hasExtra("ISFAILEDENTRY")) {
            formVM.isFailedEntry = intent.getBooleanExtra("ISFAILEDENTRY", false)
        }
        if (intent.hasExtra("recordposition")) {
            intent.extras!!.getInt("recordposition")
            intent.getIntExtra("recordposition", -1)
        }
        if (intent.hasExtra("RECORDLINKID")) {
            val recordLinkId = intent.extras!!.getString("RECORDLINKID", "-1")
            formVM.recordLinkId = recordLinkId
            val recordLinkIdFallback = intent.extras!!.getString("RECORDLINKID", "0")
            formVM.recordLinkIdFallback = recordLinkIdFallback
        }
        if (intent.hasExtra("VIEW_LINK_NAME")) {
            val viewLinkName = intent.extras!!.getString("VIEW_LINK_NAME", "")
            formVM.viewLinkName = viewLinkName
        }
        if (intent.hasExtra("FORM_LINK_NAME")) {
            intent.extras!!.getString("FORM_LINK_NAME", "")
        }
        if (intent.hasExtra("BLUEPRINT_LINK_NAME")) {
            val blueprintLinkName = intent.extras!!.getString("BLUEPRINT_LINK_NAME", "")
            formVM.blueprintLinkName = blueprintLinkName
        }
        if (intent.hasExtra("BLUEPRINT_TRANSITION_LINK_NAME")) {
            val blueprintTransitionLinkName =
                intent.extras!!.getString("BLUEPRINT_TRANSITION_LINK_NAME", "")
            formVM.blueprintTransitionLinkName = blueprintTransitionLinkName
        }
        if (intent.hasExtra("ZC_FORM_TYPE")) {
            intent.getIntExtra("ZC_FORM_TYPE", 1)
        }
        if (intent.hasExtra("CAN_SUPPORT_DRAFT")) {
            formVM.canSupportDraft =
                intent.getBooleanExtra(
                    "CAN_SUPPORT_DRAFT",
                    true
                )
        }
        if (intent.hasExtra("openAsPopup")) {
            formVM.openAsPopup =
                intent.getBooleanExtra(
                    "openAsPopup",
                    false
                )
        }
        var isOpenedThroughPermaurl = false
        if (intent.hasExtra("IS_PERMA_URL")) {
            isOpenedThroughPermaurl = intent.getBooleanExtra("IS_PERMA_URL", false)
        }
        // Drafts are turned off for popup and perma-URL openings unless the entry type is 2. This
        // must stay after the CAN_SUPPORT_DRAFT read so it wins.
        if ((formVM.openAsPopup || isOpenedThroughPermaurl)) {
            val entryType = formVM.entryType
            if (entryType != 2) {
                formVM.canSupportDraft = false
            }
        }
        intent.getBooleanExtra("ISFROMHTMLVIEW", false)
        if (intent.hasExtra("ISFROMSECTION")) {
            intent.extras!!.getBoolean("ISFROMSECTION", false)
        }
        formVM.offlineEntryEdit =
            intent.getBooleanExtra("OFFLINE_ENTRY_EDIT", false)
        // A true IS_OFFLINE_ENTRIES_UNSYNCED only ever sets the global block flag. Nothing here
        // clears it.
        if (intent.hasExtra("IS_OFFLINE_ENTRIES_UNSYNCED")) {
            if (intent.extras!!.getBoolean("IS_OFFLINE_ENTRIES_UNSYNCED", false)) {
                ZCBaseUtil.isBlocked = true
            }
        }
        if (intent.hasExtra("AddToLookUpFieldName")) {
            formVM.addToLookUpFieldName = intent.getStringExtra("AddToLookUpFieldName")
        }
        if (intent.hasExtra("LookUpPassParamBundle")) {
            val lookUpPassParams = intent
                .getParcelableExtra<ParcelableMap>("LookUpPassParamBundle")
            formVM.lookUpPassParams = lookUpPassParams
            // The lookup bundle is removed once it is stored, so a later recreation that reads the
            // same intent does not apply the parameters again.
            intent.removeExtra("LookUpPassParamBundle")
        }
        formVM.calStartDate = intent.getStringExtra("CAL_SELECTED_STARTDATE")
        formVM.calEndDate = intent.getStringExtra("CAL_SELECTED_ENDDATE")

        val calGroupedFieldLinkNames: Array<String>? = intent
            .getStringArrayExtra("CAL_GROUPED_FIELD_LINK_NAMES")
        val calGroupedFieldValues: Array<String>? = intent
            .getStringArrayExtra("CAL_GROUPED_FIELD_VALUES")

        // Grouped calendar values are paired by index, so they are used only when both arrays are
        // present and the same length. A mismatch leaves groupedFieldParams unset instead of
        // partly filled.
        if ((calGroupedFieldLinkNames != null) && (calGroupedFieldValues
                    != null) && (calGroupedFieldLinkNames.size == calGroupedFieldValues.size)
        ) {
            formVM.groupedFieldParams = ArrayList<NameValuePair>()
            for (i in calGroupedFieldLinkNames.indices) {
                formVM.groupedFieldParams!!
                    .add(NameValuePair(calGroupedFieldLinkNames[i], calGroupedFieldValues[i]))
            }
        }
        formVM.startDateField = intent.getStringExtra("START_DATE_FIELD")
        formVM.endDateField = intent.getStringExtra("END_DATE_FIELD")
        formVM.isSubFormEntry = intent.getBooleanExtra("isSubFormEntry", false)
        formVM.relatedViewAddRecord =
            intent.getBooleanExtra(
                "RELATED_VIEW_ADD_RECORD",
                false
            )
        val projectHelper = ZCBaseDelegate.getDelegate(UIProjectHelper::class.java) as UIProjectHelper
        // Entries go to the local store when the device is offline
        val useOfflineStore: Boolean = if (formVM.isSubFormEntry) {
            (getComponentViewModel() as ZCComponentContainerViewModel)
                .getComponentUIModelHolder()
                .let { it as? ComponentModelHolder }
                ?.template?.hasPendingSave ?: false
        } else if (!isDrawerLayout && formVM.entryType != 5) {
            !projectHelper.isNetworkAvailable(requireContext()) && ZCBaseUtil.isOnlineMode(requireContext()) && getLoginSession().token != null
        } else {
            false
        }

        if (useOfflineStore) {
            formVM.lookupInfo = getLoginSession().nameList

            // A null form key leaves useOfflineStore unchanged even though offline use was chosen.
            val formName = getFormKey()
            if (formName != null) {
                // Subform entries and entry types other than 1, 2 and 3 reuse a store already
                // cached under the form key. If no store is cached, useOfflineStore stays
                // unchanged. Types 1 to 3 create a new store and replace the cached one.
                if (formVM.isSubFormEntry || (formVM.entryType != 1) && (formVM.entryType != 2) && (formVM.entryType != 3)) {
                    val cachedStore = FormDataCache.cache.get(formName) as FormDataStore?
                    if (cachedStore != null) {
                        formVM.offlineStore = ServiceHelper(cachedStore)
                        if (formVM.offlineStore != null) {
                            formVM.useOfflineStore = true
                        }
                    }
                } else {
                    val database = FormDataBase.getDatabase(requireContext())
                    val formDataStore = FormDataStore(formName, database)
                    FormDataCache.cache.put(formName, formDataStore)
                    formVM.offlineStore = ServiceHelper(formDataStore)
                    formVM.useOfflineStore = true
                }
            }
        } else {
            formVM.useOfflineStore = false
        }

        actionBarTitleView = fragmentView.findViewById(R.id.actionBarTitle)
        // The title is selected so a long label can scroll as a marquee.
        actionBarTitleView!!.setSelected(true)
        val type = formVM.entryType

        when {
            type == 4 -> {
                val template = (getComponentViewModel() as ZCComponentContainerViewModel)
                    .getComponentUIModelHolder()
                    .let { it as? ComponentModelHolder }
                    ?.template
                // Without a template there is nothing to show, so the activity finishes and the
                // first inflated view is returned.
                if (template == null) {
                    getHostActivity().finish()
                    return fragmentView
                }
                formVM.setTemplate(template)
                // The layout is inflated again here, so actionBarTitleView still points into the
                // earlier view. That is why the host activity's title is set as well.
                fragmentView = inflater.inflate(R.layout.activity_form, container, false)
                formLabel = viewComponent!!.getLabel(formVM.entryType)
                actionBarTitleView!!.setText(Html.fromHtml(formLabel))
                val hostTitle: ZCCustomTextView =
                    getHostActivity().findViewById(R.id.actionBarTitle)
                hostTitle.setText(Html.fromHtml(formLabel))
                val formTemplate = formVM.template
                // Exit confirmation runs unless the template auto-submits and the auth manager
                // needs wider scopes. In that case CRM read scopes are requested first, and
                // CrmScopeHandler continues once they are granted.
                if (formTemplate == null || !formTemplate.isAutoSubmit) {
                    confirmExit()
                } else {
                    val authManager = CreatorApiClient.authManager
                    if (authManager == null || !authManager.needsScopeEnhancement()) {
                        confirmExit()
                    } else {
                        val crmRequestBuilder = CrmRequestBuilder(0)
                        val authManager2 = CreatorApiClient.authManager
                        if (authManager2 != null) {
                            OAuthScopeHelper.getProvider().request(
                                ZCBaseUtil.applicationContext!!,
                                CrmAccessCallbackWrapper(
                                    CrmScopeHandler(crmRequestBuilder, this),
                                    authManager2
                                ),
                                "ZohoCRM.modules.READ,ZohoCRM.users.READ"
                            )
                        }
                    }
                }
            }
            // Subform entry that is not a lookup add. Both a missing template and a missing
            // subform field show the generic error view and stop here.
            formVM.isSubFormEntry && type != 5 -> {
                val holder = (getComponentViewModel() as ZCComponentContainerViewModel)
                    .getComponentUIModelHolder()
                formVM.setTemplate((holder as? ComponentModelHolder)?.template)
                val template = formVM.template
                if (template == null) {
                    val nwUserFacingMessage =
                        resources.getString(R.string.form_error_occurred)
                    showNetworkError(nwUserFacingMessage)
                    return fragmentView
                }
                // With a theme applied, the subform field is looked up by the BaseSubformFieldID
                // extra in the template's field index, with -1 when there are no extras. Otherwise
                // it comes from the shared object stored under the template's link name.
                if (isInTransition) {
                    val args = getHostActivity().getIntent().getExtras()
                    val fieldVal: Long = if (args != null) args.getLong("BaseSubformFieldID")
                    else -1L
                    val currentTemplate = formVM.template
                    formVM.currentSubFormField =
                        if (currentTemplate != null) currentTemplate.fieldIndex.get(fieldVal) as FormField? else null
                } else {
                    val fieldKey = "BASESUBFORMFIELD" + template.linkName
                    formVM.currentSubFormField =
                        ZCBaseUtil.sharedObjects[fieldKey] as FormField?
                }
                if (formVM.currentSubFormField == null) {
                    val nwUserFacingMessage =
                        resources.getString(R.string.form_error_occurred)
                    showNetworkError(nwUserFacingMessage)
                    return fragmentView
                }
                // load runs only after currentSubFormField is known to be non-null.
                formVM.load()

                val subformField = formVM.currentSubFormField
                if (subformField != null) {
                    val label = subformField.displayName
                    actionBarTitleView!!.setText(label)
                    val headerTitle: ZCCustomTextView =
                        getHostActivity().findViewById(R.id.actionBarTitle)
                    headerTitle.setText(label)

                    val displayMode = subformField.viewMode

                    // The first button of the subform is relabelled for the new theme
                    if (isInTransition) {
                        val currentField = formVM.currentSubFormField
                        if (currentField != null) {
                            val subFormTemplate = currentField.subFormTemplate
                            if (subFormTemplate != null) {
                                val buttonList = subFormTemplate.getButtons()
                                if (!buttonList.isEmpty()) {
                                    val firstButton = buttonList.get(0) as FormButton
                                    if (getHostActivity().getIntent()
                                            .getBooleanExtra("isSubFormEditEntry", false)
                                    ) {
                                        firstButton.label = getResources().getString(R.string.ui_label_update)
                                    } else {
                                        firstButton.label = getResources().getString(R.string.ui_label_done)
                                    }
                                }
                            }
                        }
                    }

                    when (displayMode) {
                        FieldDisplayMode.LIST_VIEW -> {
                            // The list mode inflates a fresh layout. Any view looked up before
                            // this point belongs to the discarded one.
                            formMode = 1
                            fragmentView = inflater.inflate(R.layout.activity_form_layout, container, false)
                            val appToolbar: Toolbar =
                                getHostActivity().findViewById(R.id.toolBar_activity)
                            ZCBaseUtil.setupCustomToolbar(getHostActivity(), appToolbar, 3, "", -1)
                            val actionBarTitleForList: ZCCustomTextView =
                                getHostActivity().findViewById(R.id.actionBarTitle)
                            actionBarTitleForList.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
                            val secondLabel = formVM.currentSubFormField
                            if (secondLabel != null) {
                                actionBarTitleForList.setText(secondLabel.displayName)
                            }
                            val doneActionLayout: RelativeLayout =
                                getHostActivity().findViewById(R.id.doneActionLayout)
                            doneActionLayout.setVisibility(View.VISIBLE)
                            doneActionLayout.setOnClickListener(
                                FormClickListener(
                                    this,
                                    3
                                )
                            )
                            val goBackDiscardLayout: RelativeLayout =
                                getHostActivity().findViewById(R.id.backCancelActionLayout)
                            // With a theme applied, both the done and the back/cancel actions are
                            // hidden. Without one, only done is shown. The earlier VISIBLE call is
                            // overridden here.
                            if (isInTransition) {
                                goBackDiscardLayout.setVisibility(View.GONE)
                                doneActionLayout.setVisibility(View.GONE)
                            } else {
                                doneActionLayout.setVisibility(View.VISIBLE)
                                goBackDiscardLayout.setVisibility(View.GONE)
                            }
                            val resourceId: Int =
                                getResources().getIdentifier("status_bar_height", "dimen", "android")
                            if (resourceId > 0) {
                                getResources().getDimensionPixelSize(resourceId)
                            }
                            val fromSubformEditEntry = getHostActivity().getIntent()
                                .getBooleanExtra("isSubFormEditEntry", false)
                            if (!isInTransition && (subformField.index == 1)) {
                                val toolTipTextViewSubForm: ZCCustomTextView =
                                    fragmentView.findViewById(R.id.ToolTipTextViewSubForm)
                                toolTipTextViewSubForm.setVisibility(View.VISIBLE)
                                toolTipTextViewSubForm.setText(subformField.linkName)
                            }
                            // The entry type is rewritten to 10 for editing a subform row and 9
                            // for adding one. Any later check on entryType sees these values and
                            // not the intent's value.
                            if (fromSubformEditEntry) {
                                formVM.entryType = 10
                            } else {
                                formVM.entryType = 9
                            }

                            val subformIndex = getHostActivity().getIntent()
                                .getIntExtra("subformRecordIndex", -1)
                            // A row index of -1 means a new row. Otherwise the given row is kept
                            // as the active row and its values are applied to the form. getRow is
                            // trusted to accept the index.
                            if (subformIndex != -1) {
                                val row = subformField.getRow(subformIndex)
                                activeSubformRow = (row)
                                applyFormState()
                            }
                        }

                        // In grid mode the subform rows are listed as draggable entries inside the
                        // scroll view. Swaps are reported to the subform field through
                        // CallbackCaller.
                        FieldDisplayMode.GRID_VIEW -> {
                            formMode = 1
                            fragmentView =
                                inflater.inflate(R.layout.subform_form_layout, container, false)
                            val subformRecordCount = subformField.getRowCount()
                            fieldsContainer = fragmentView.findViewById(R.id.containerSubformEntries)
                            gridContainer = fieldsContainer
                            val builder = fragmentView.findViewById<View>((R.id.linearlayout_scrollview))
                                    as SoftKeyboardHandledLinearLayout

                            builder.setOnSoftKeyboardVisibilityChangeListener(
                                KeyboardVisibilityHandler(this, builder)
                            )

                            formVM.subformMode = true

                            val addNew: ZCCustomTextView =
                                getHostActivity().findViewById(R.id.actionBarSecondaryTitleView)
                            addNew.setTextColor(
                                ZCBaseUtilKt.getThemeAccentColor(getHostActivity())
                            )
                            val addNewIcon: ZCCustomTextView =
                                fragmentView.findViewById(R.id.addNewIcon)
                            val addNewTextView: ZCCustomTextView =
                                fragmentView.findViewById(R.id.addNewTextView)
                            addNewIcon.setTextColor(ZCBaseUtil.getThemeColor(getHostActivity()))
                            addNewTextView.setTextColor(ZCBaseUtil.getThemeColor(getHostActivity()))
                            val scrollView = fragmentView.findViewById<View>(R.id.scrollview) as ScrollView
                            val dragLayout: DragLinearLayout =
                                fragmentView.findViewById(R.id.containerSubformEntries)
                            dragLayout.setContainerScrollView(scrollView)
                            dragLayout.setOnViewSwapListener(
                                CallbackCaller(
                                    subformField,
                                    12
                                )
                            )
                            val addNew2: LinearLayout = fragmentView.findViewById(R.id.addNewSubformRecord)
                            addNew2.setOnClickListener(
                                ClickActionListener2(
                                    10,
                                    this,
                                    subformField
                                )
                            )
                            // With no rows, only the placeholder that invites adding a record is
                            // shown, and the records-added title is not updated.
                            if (subformRecordCount > 0) {
                                SubformUtils.updateRecordsAddedTitle(subformField, getHostActivity())
                                val rows = subformField.rows
                                val size = rows.size
                                for (i in 0 until size) {
                                    bindSubFormEntry(subformField, rows.get(i) as KeyedValueList, dragLayout)
                                }
                            } else {
                                fragmentView.findViewById<View>(R.id.noRecordsAddNewLayout)
                                    .setVisibility(View.VISIBLE)
                            }
                            val emptyView = fragmentView.findViewById<View>(R.id.emptyView)
                            emptyStateView = emptyView
                            emptyView.setBackgroundColor(
                                fragmentContext.getResources().getColor(R.color.form_fragment_bg)
                            )
                            emptyStateView!!.setVisibility(View.GONE)
                            val layoutParams: LinearLayout.LayoutParams
                            // The spacer view is sized to the last known keyboard height, then the
                            // number-pad height, and otherwise wraps its content. It starts hidden
                            // and is shown when the keyboard opens.
                            if (FormUtils.getKeyboardHeight(getHostActivity()) != 0) {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    FormUtils.getKeyboardHeight(getHostActivity())
                                )
                            } else if (FormUtils.getKeyboardHeightNumberPad(getHostActivity()) != 0) {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    FormUtils.getKeyboardHeightNumberPad(getHostActivity())
                                )
                            } else {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            }
                            emptyStateView!!.setLayoutParams(layoutParams)
                        }
                    }
                }
            }
            else -> {
                if (viewComponent != null) {
                    val appDetails = viewComponent.appDetails
                    actionHandler = viewComponent.actionHandler
                    // A set save flag on the action handler only ever turns saveImage on. It never
                    // clears a value set from the intent.
                    if (actionHandler != null && actionHandler!!.saveFlag) {
                        formVM.saveImage = true
                    }
                    fragmentView = inflater.inflate(R.layout.activity_form_layout, container, false)
                    getHostActivity()
                    if (getHostActivity() is FormActivity) {
                        // The environment bar is bound only for new entries (type 1) in
                        // FormActivity. appViewModel stays null otherwise, which also skips the
                        // demo-user observer at the end.
                        if (formVM.entryType == 1) {

                            appViewModel = (ZCAppViewModelStoreOwners.getOwner(
                                getHostActivity(),
                                appDetails!!
                            ).get() as ZCAppViewModel)
                            environmentConfigLayout =
                                fragmentView.findViewById(R.id.environment_configure_layout)
                            environmentConfigLayout!!.bind(
                                viewLifecycleOwner,
                                appViewModel!!,
                                formVM
                            )
                            // Outside production the scroll view gets 30 dp of bottom padding so
                            // the environment bar does not cover the last field.
                            if (appDetails.requestedStage != Environment3.PRODUCTION) {
                                fragmentView.findViewById<View>(R.id.scrollview).setPadding(
                                    0, 0, 0, (density * 30f).toInt()
                                )
                            }
                        }
                    }
                    formLabel = viewComponent.getLabel(formVM.entryType)
                    // For a lookup add, the title comes from the lookup field's reference form.
                    // The LOOKUP_FIELD shared object must be present, or the !! throws.
                    if (formVM.entryType == 5) {
                        val lookUpField =
                            ZCBaseUtil.sharedObjects["LOOKUP_FIELD"]!! as FormField
                        val lookUpForm = lookUpField.referenceForm
                        formLabel = lookUpForm?.label
                    }

                    if (isDrawerLayout) {
                        fragmentView.findViewById<View>(R.id.toolBar_activity)
                            .setVisibility(View.GONE)
                        val density = fragmentContext.resources.displayMetrics.density
                        val parent = container!!
                        // A container that wraps its content is fixed at 300 dp. isFormLoaded and
                        // containerView are set only in that case.
                        if (parent.getLayoutParams() != null) {
                            // Set HEIGHT to fixed instead of WRAP_CONTENT
                            if (parent.getLayoutParams().height
                                == ViewGroup.LayoutParams.WRAP_CONTENT
                            ) {
                                parent.getLayoutParams().height =
                                    ZCBaseUtil.dpToPxInt(fragmentContext, 300)
                                isFormLoaded = true
                                containerView = parent
                            }
                        }
                        val androidFormLayoutContainer: LinearLayout =
                            fragmentView.findViewById(R.id.androidFormLayoutContainer)
                        androidFormLayoutContainer.setPadding(
                            androidFormLayoutContainer.getPaddingLeft(),
                            androidFormLayoutContainer.getPaddingTop(),
                            androidFormLayoutContainer.getPaddingRight(),
                            (22 * density).toInt()
                        )
                        val handler = actionHandler
                        val headerTextView: ZCCustomTextView =
                            fragmentView.findViewById(R.id.form_in_html_view_header_textView)
                        if (isInTransition) {
                            val themeDetails = fragmentContext.findThemeDetails()!!
                            headerTextView.setBackgroundColor((themeDetails.theme.palette as ColorPalette).backgroundColor)
                        }
                        if (handler != null && handler.showHeader) {
                            headerTextView.setText(
                                ZCBaseUtil.replaceUnderscores(
                                    viewComponent.label
                                )
                            )
                            val textColor = handler.headerTextColor
                            if (textColor != -1) {
                                headerTextView.setTextColor(textColor)
                            }
                        }
                    } else if (formLabel != null) {
                        actionBarTitleView!!.setText(Html.fromHtml(formLabel))
                        val headerTitle: ZCCustomTextView =
                            getHostActivity().findViewById(R.id.actionBarTitle)
                        headerTitle.setText(Html.fromHtml(formLabel))
                    }
                    val id: Int = getResources().getIdentifier("status_bar_height", "dimen", "android")
                    if (id > 0) {
                        getResources().getDimensionPixelSize(id)
                    }

                    if (formVM.offlineEntryEdit) {
                        formVM.requestCode = 113
                    }
                    // These global flags are set before attachFragment, which may start loading
                    // and read them.
                    ZCBaseUtil.defaultDisplayMode = 998
                    ZCBaseUtil.showLoader = true
                    if (isDrawerLayout) {
                        val htmlViewLoadingTextView: ZCCustomTextView =
                            fragmentView.findViewById(R.id.form_in_html_view_loading_message_textview)
                        if (actionHandler != null) {
                            val loadingMessage = actionHandler!!.loadingMessage
                            // A custom loading message replaces the default loader, so showLoader
                            // is turned off only when a non-blank message is shown.
                            if (loadingMessage != null && !StringUtils.isBlank(loadingMessage)) {
                                htmlViewLoadingTextView.setText(actionHandler!!.loadingMessage)
                                val coverPaddingParent: LinearLayout =
                                    fragmentView.findViewById(R.id.formLayout)
                                coverPaddingParent.setBackgroundColor(Color.WHITE)
                                htmlViewLoadingTextView.setVisibility(View.VISIBLE)
                                ZCBaseUtil.showLoader = false
                            }
                        }
                    }
                    formVM.isInitialized = false
                    // A restored fragment with a pending draft is not attached again
                    if (savedInstanceState == null || formVM.getDraftId() == null) {
                        formVM.attachFragment(this)
                    }
                }
            }
        }
        val uiProjectHelper = ZCBaseDelegate.getDelegate(UIProjectHelper::class.java) as UIProjectHelper
        if (uiProjectHelper.isSignedIn(this.getHostActivity())) {
            val appToolbar: Toolbar =
                uiProjectHelper.getActionBarToolbar(getHostActivity())
            CustomToolBarUtil.applyToolbarStyle(getHostActivity(), appToolbar, false, false)
        }
        if (fragmentView.findViewById<View?>(R.id.toolbar) != null) {
            fragmentView.findViewById<View>(R.id.toolbar).setVisibility(View.GONE)
        }
        if (getHostActivity() is FormActivity) {
            if (((getHostActivity() as FormActivity).getSupportActionBar() != null)) {
                val supportActionBar = (getHostActivity() as FormActivity).getSupportActionBar()!!
                supportActionBar.q(false)
            }
        }

        if (isInTransition) {
            val formLayout: LinearLayout? = fragmentView.findViewById(R.id.formLayout)
            if (formLayout != null) {
                val themeDetails = fragmentContext.findThemeDetails()!!
                formLayout.setBackgroundColor((themeDetails.getAppliedTheme().colors as ColorPalette).headerColor)
            }
            val androidFormLayoutTopBottom: LinearLayout? =
                fragmentView.findViewById(R.id.androidFormLayoutTopBottom)

            if (androidFormLayoutTopBottom != null) {
                androidFormLayoutTopBottom.setBackgroundColor(Color.TRANSPARENT)
                val params = androidFormLayoutTopBottom.layoutParams
                val marginParams = params as ViewGroup.MarginLayoutParams
                val topMarginInPixels =
                    (10 * Resources.getSystem().getDisplayMetrics().density).toInt()
                marginParams.setMargins(0, topMarginInPixels, 0, 0)
                androidFormLayoutTopBottom.setLayoutParams(marginParams)
            }
        }


        bgView = fragmentView.findViewById(R.id.bgview)
        rootLayout = fragmentView.findViewById(R.id.nfcanimlayout)
        animatorSet = AnimatorSet()
        val nfcMessageTextView =
            fragmentView.findViewById<TextView>(R.id.nfc_message)

        // componentInfo may be null when the activity was restarted, so the NFC message keeps its
        // layout text.
        if (formVM.componentInfo != null) {
            val componentInfo = formVM.componentInfo
            val displayText =
                componentInfo!!.label + " " + getString(R.string.nfcsupportform_displaymessage)
            nfcMessageTextView.setText(displayText)
        }

        loadingImage = fragmentView.findViewById(R.id.nfc_phone_img)

        //First animation (translation) for the image
        val translationYAnimator = ObjectAnimator.ofFloat(
            loadingImage, "translationY",
            loadingImage!!.getY(), -ZCBaseUtil.dpToPxInt(fragmentContext, 20).toFloat()
        )
        val translationXAnimator = ObjectAnimator.ofFloat(
            loadingImage, "translationX",
            loadingImage!!.getX(), -ZCBaseUtil.dpToPxInt(fragmentContext, 118).toFloat()
        )

        animatorSet!!.playTogether(translationXAnimator, translationYAnimator)

        animatorSet!!.setInterpolator(DecelerateInterpolator())
        animatorSet!!.setDuration(1300)

        translationXAnimator.addListener(SwitchAnimatorListener(this, 2))
        initHandlersAndLaunchers()

        // Events are observed with the view lifecycle owner, so the observers are removed with
        // this view and not added twice when the view is recreated.
        formVM.eventLiveData
            .observe(getViewLifecycleOwner(), FormObserver(this, 0))
        val appVM = appViewModel
        if (appVM != null) {
            (ZCAppViewModelStoreOwners.getOwner(
                getContext()!!,
                appVM.zcApp
            ).get() as ZCAppViewModel).demoUserChangeRefreshNotifier.observe(
                getViewLifecycleOwner(),
                FormObserver(this, 1)
            )
        }

        ComposeUtils.attachAppContext(this, fragmentContext)
        return fragmentView
    }

    //::endregion

}
