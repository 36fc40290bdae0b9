package com.zoho.creator.ui.form

import android.text.Spanned
import android.view.Gravity
import android.view.WindowManager
import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.BaseColumns
import android.provider.ContactsContract
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.google.android.material.snackbar.Snackbar
import com.jmedeisis.draglinearlayout.DragLinearLayout
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.workflow.ActionCancelTask
import com.zoho.creator.framework.model.workflow.AlertTask
import com.zoho.creator.framework.model.workflow.FieldAlertTask
import com.zoho.creator.framework.model.workflow.InfoTask
import com.zoho.creator.framework.model.workflow.OpenURLTask
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import androidx.lifecycle.lifecycleScope
import com.zoho.creator.ui.base.ComponentCustomProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.CroutonHandler
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.CardScanResult
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCComponentUIState
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.alertdialog.AlertDialogContent
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.alertdialog.NewThemeCustomAlertDialogUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.constants.ContextSpecificScreenConstants
import com.zoho.creator.ui.base.analytics.customscreentracker.helperimpl.ComponentValueBuilder
import com.zoho.creator.ui.base.ar.ARUtil
import com.zoho.creator.ui.base.connection.ConnectionDelegate
import com.zoho.creator.ui.base.connection.ConnectionsBaseViewModel
import com.zoho.creator.ui.base.connection.DataSourceDelegate
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.connection.PaymentGatewayDelegate
import com.zoho.creator.ui.base.contentdescription.setAutomationTestId
import com.zoho.creator.ui.base.dynamicfeature.FeatureModule
import com.zoho.creator.ui.base.dynamicfeature.FeatureModuleInstallUIProperties
import com.zoho.creator.ui.base.dynamicfeature.FeatureModuleUtil
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener
import com.zoho.creator.ui.base.interfaces.PageModuleUIHelper
import com.zoho.creator.ui.base.interfaces.RelatedElementRefreshHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.CustomActivityCallbackListener
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.interfaces.ZCFormEventListener
import com.zoho.creator.ui.base.location.LocationAccuracyOutcome
import com.zoho.creator.ui.base.location.LocationAccuracyState
import com.zoho.creator.ui.base.location.ZCLocationListener
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.location.LocationRequest
import com.zoho.creator.ui.base.media.MediaFileUtil
import com.zoho.creator.ui.base.media.MediaProviderUtil
import com.zoho.creator.ui.base.nfc.INfcManager
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.storage.ExternalPrivateStorageHelper
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.util.CustomToolBarUtil
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.persistance.impl.ZCModelObjectSessionImpl
import com.zoho.creator.ui.form.deluge.FieldDelugeTask
import com.zoho.creator.ui.form.draft.PreviewDraftsComposeActivity
import com.zoho.creator.ui.form.localstorage.FormDataBase
import com.zoho.creator.ui.nfc.NfcManager
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.w3c.dom.Document
import unnamed.ActionCallback
import unnamed.ActionHandler6
import unnamed.AddressField
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.model.components.form.FormActionResult
import unnamed.ArFieldView
import unnamed.AudioFieldView
import android.util.LruCache
import android.graphics.Bitmap
import java.net.URLEncoder
import com.zoho.creator.framework.utils.LookUpPassParamMappingData
import com.zoho.creator.framework.model.components.form.recordValueModels.NameFieldValuesForPassParam
import com.zoho.creator.framework.model.components.form.recordValueModels.AddressFieldValuesForPassParam
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
import com.zoho.creator.ui.form.base.FormUtilBase
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.model.components.form.FocusField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.ZCGeoFence
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import unnamed.ChoiceFieldView




import androidx.coordinatorlayout.widget.CoordinatorLayout
import unnamed.CreatorApiClient
import kotlin.jvm.internal.Ref
import androidx.transition.AutoTransition
import com.zoho.creator.framework.utils.ZCAPI



import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.connection.ZCConnection
import unnamed.SourceCursor
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCButtonType
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import unnamed.FileUploadFieldView
import unnamed.FontConfig

import unnamed.FormActionCallbacks

import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.model.components.form.ZCChoice

import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.form.model.FormViewModel
import unnamed.FieldPresenter
import unnamed.FormFieldView
import com.zoho.creator.ui.form.staterestoration.FormStateRestorationModuleHelperImpl
import unnamed.GravityLayoutParams
import com.zoho.creator.ui.form.audio.AudioOnActivityResultHandler
import com.zoho.creator.ui.form.image.base.ImageOnActivityResultHandler
import com.zoho.creator.ui.form.image.base.ImageRequest
import com.zoho.creator.ui.form.image.base.ImageResultCallBack
import com.zoho.creator.ui.form.image.base.ImageResultSingle
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult
import unnamed.ImageFieldView
import unnamed.LocationResolver
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import unnamed.ImageRegistry
import unnamed.MultiImageFieldView
import unnamed.SingleChoiceFieldView
import unnamed.NameFieldView
import unnamed.NewThemeSectionFieldView
import com.zoho.creator.framework.utils.NumberFormattingUtil

import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType
import unnamed.PaymentWebViewClient
import kotlinx.coroutines.Job
import unnamed.PhoneNumberFieldView
import unnamed.RichTextFieldView
import com.zoho.creator.framework.model.components.form.ZCUserInput
import com.zoho.creator.ui.form.localstorage.FormOfflineStore
import unnamed.SignatureFieldView
import unnamed.SignatureLauncher
import unnamed.SingleLineFieldView

import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.PhoneNumberRecordValue
import unnamed.SubformFieldView
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import unnamed.SubformUtils
import com.zoho.creator.framework.model.components.form.SubformViewType


import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus

import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.utils.ZOHOCreator
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.zoho.creator.framework.model.components.form.recordValue.UrlRecordValue
import unnamed.VideoCaptureLauncher
import unnamed.VideoFieldView
import com.zoho.creator.framework.model.components.ZCComponentType

/**
 * The main screen for a form.
 *
 * Form screen fragment; back handling, field-change processing and location error prompts are
 * routed through the view model in formVM, which must be initialised before any of these methods
 * run.
 */
class FormFragment : ZCComponentBaseFragment<ComponentCustomProperties>(), FormActionCallbacks, CoroutineTaskInvoker, CroutonHelper,
    ZCEmbeddableForm, IntegrationDelegateProvider, ZCFormMethodsInterface {
    var nfcIntentFilter: IntentFilter? = null
    @JvmField var isScanPending = false
    /** Keeps the action loader up while field actions run for a pending button click. */ var isRetainActionLoader = false
    @JvmField var isRefreshing = false
    var loadingImage: ImageView? = null
    @JvmField var animatorSet: AnimatorSet? = null
    @JvmField var hasPendingRefresh = false
    var fieldsContainer: LinearLayout? = null
    @JvmField var fieldsContainer2: LinearLayout? = null
    var buttonContainer: LinearLayout? = null
    var buttonContainer2: LinearLayout? = null
    @JvmField var emptyStateView: View? = null
    var activeField: ZCField? = null
    @JvmField var deferredSaveAllowed = false
    @JvmField var hasDeferredSave = false
    var overlayContainer: LinearLayout? = null
    var fieldsContainer3: LinearLayout? = null
    @JvmField var focusRequested = false
    @JvmField var isBlocking = false
    private var isNewTheme = false
    // ── Fields ───────────────────────────────────────────────────────────────────
    lateinit var formVM: FormViewModel
    var visibleFields: ArrayList<Any>? = null
    var hiddenFields: ArrayList<Any>? = null
    var enabledFields: ArrayList<Any>? = null
    var fieldViewFactory: FieldViewFactory? = null
    var disabledFields: ArrayList<Any>? = null
    var actionHandler: ActionHandler6? = null
    var mandatoryFields: ArrayList<Any>? = null
    var fieldViews: ArrayList<Any>? = null
    lateinit var bgView: View
    @JvmField var isInTransition = false
    /** Set while field views must not register their fields with the form (read by FormFieldView). */ @JvmField var suppressFieldRegistration = false
    // ── View references ──────────────────────────────────────────────────────────
    @JvmField var actionBarTitleView: ZCCustomTextView? = null
    @JvmField var isDrawerLayout = false
    var appViewModel: ZCAppViewModel? = null
    private var containerView: ViewGroup? = null
    lateinit var environmentConfigLayout: EnvironmentConfigureLayout
    // ZCFragment.getFragmentView() is named the same; this getter is named apart so the two do not clash.
    @get:JvmName("getFragmentRootView") @set:JvmName("setFragmentRootView")
    lateinit var fragmentView: View
    @JvmField var optionsMenu: Menu? = null
    lateinit var fragmentContext: Context
    var formNavigator: VideoCaptureLauncher? = null
    /**
     * NFC Manager wrapper (INfcManager implementation)
     */
    @JvmField var nfcManager: INfcManager? = null
    @JvmField var density = 0F
    @JvmField var isNfcEnabled = false
    lateinit var display: Display
    @JvmField var isFormLoaded = false
    var cachedConnectionDelegate: ConnectionDelegate? = null
    var formMode = 0
    var cachedPaymentGatewayDelegate: PaymentGatewayDelegate? = null
    var cachedDataSourceDelegate: DataSourceDelegate? = null
    private var isSubmitting = false
    // ── Location ─────────────────────────────────────────────────────────────────
    @JvmField var locationProvider: LocationProviderInterface? = null
    var isLocationRequested = false
    var isPaused = false
    var isRestored = false
    var rootLayout: ConstraintLayout? = null
    var formLabel: String? = "Form"
    @JvmField var containerHidden = true
    var subFormEntries: ArrayList<Any> = ArrayList()
    var isFirstLoad = true
    var addedRows: ArrayList<Any> = ArrayList()
    var deletedRows: ArrayList<Any> = ArrayList()
    var updatedRows: ArrayList<Any> = ArrayList()
    var uploadQueue: ArrayList<Any> = ArrayList()
    var pendingTasks: ArrayList<Any> = ArrayList()
    private var isEmbedded: Boolean = false
    var bottomSheetTag: String = "BottomSheetTag"
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var autoRefresh: Boolean = true
    @JvmField var isPendingNfcWrite: Boolean = false
    var isEditClicked: Boolean = false
    var isNfcWriteMode: Boolean = false
    @JvmField var isDataReady: Boolean = false
    @JvmField var animationHelper: PaymentPanel? = null
    var formDataSource: ViewTreeObserver.OnGlobalLayoutListener? = null
    var shouldDisableInteraction: Boolean = true
    var embeddedForms = ArrayList<ZCEmbeddableForm>()
    var suggestionsContainer: LinearLayout? = null
    var gridContainer: LinearLayout? = null
    @JvmField var paymentGatewayDelegate: PaymentGatewayDelegate? = null
    var fieldValues: ArrayList<Any?> = ArrayList<Any?>()
    var pendingActions: ArrayList<String?> = ArrayList()
    val displayMode: Int
        get() {
            // Inside a subform the parent form's view mode wins when an active subform field with
            // a parent exists; otherwise the view model's current mode is used.
            if (formVM.isSubFormEntry) {
                val subformField = formVM.baseSubFormField
                if (subformField != null) {
                    val parentForm = subformField.baseForm
                    if (parentForm != null) {
                        return parentForm.formType
                    }
                }
                return formVM.currentMode
            }
            return formVM.currentMode
        }
    val displayTitle: String?
        get() {
            val viewModel = formVM
            val form = if (viewModel.isSubFormEntry) {
                viewModel.baseSubFormField!!.subForm
            } else {
                viewModel.loadedForm
            }
            val baseTitle = form!!.openUrlValue
            // An override title applies only outside a subform and only when it is not empty;
            // inside a subform the subform's own title is used.
            if (!formVM.isSubFormEntry) {
                val overrideTitle = formVM.overrideTitle
                if (overrideTitle != null && overrideTitle.length != 0) {
                    return formVM.overrideTitle
                }
            }
            return baseTitle
        }
    /**
     * Falls back to "-1" when there is no form or the form has no record id.
     */
    val recordId: String
        get() {
            val form = formVM.loadedForm
            if (form != null) {
                val id = form.viewForEditRecordID
                if (id != null) {
                    return id
                }
            }
            return "-1"
        }
    var addressFields: ArrayList<ZCField>? = null
    var pendingFieldUpdate: Boolean = false
    @JvmField var deferredFields: ArrayList<ZCChoice> = ArrayList()
    val pendingEvents = ArrayList<String>()
    var isFormInHtmlView: Boolean = false
    var buttonVisibility: Boolean = true
    var nameFields: ArrayList<ZCField>? = null
    @JvmField var fileUploader: ImageOnActivityResultHandler? = null
    var phoneFields: ArrayList<ZCField>? = null
    lateinit var eventDispatcher: SignatureLauncher
    @JvmField var firstResultLauncher: FormResultLauncher? = null
    lateinit var dataSource: FormResultLauncher
    @JvmField var dialogShowing = false
    @JvmField var connectionDelegate: ConnectionDelegate? = null
    @JvmField var paymentPanel: PaymentPanel? = null
    @JvmField var activeSubformRow: ZCRecordForm? = null
    @JvmField var dialogHelper: ViewTreeObserver.OnGlobalLayoutListener? = null
    @JvmField var dataSourceDelegate: DataSourceDelegate? = null
    @JvmField var isFormLoaded2 = false
    val binding: MutableIntState = mutableIntStateOf(0)
    var emailFields: ArrayList<ZCField>? = null
    @JvmField var dataList = ArrayList<Any?>()
    lateinit var formViewModel: FormViewModel
    lateinit var videoCaptureLauncher: VideoCaptureLauncher
    var isKeyboardVisible: Boolean = false
    @JvmField var skipKeyboardStateUpdate = false
    @JvmField var fieldList: ArrayList<ZCField>? = null
    var defaultDisplay: Display? = null
    var softKeyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var pendingAction: ZCButton? = null
    var isAutoSubmitEnabled: Boolean = true
    var pendingFieldViews: ArrayList<String?> = ArrayList()
    var isFormStateApplied = false
    var urlFields: ArrayList<ZCField>? = null
    var containerHeightPending = false
    var formHelper: Snackbar? = null
    var isSubmitPending = false
    var isLookupLoadPending = false
    var bitmapCache: LruCache<String, Bitmap>? = null
    var formStateHolder: BroadcastReceiver? = null
    var pendingRequests: ArrayList<String?> = ArrayList()
    @get:JvmName("getFormScreenTitle") @set:JvmName("setFormScreenTitle")
    lateinit var screenTitle: String

    override fun getScreenTitle(): String? = if (::screenTitle.isInitialized) screenTitle else null
    var isInlineEditing2: Boolean = false
    @JvmField var pendingFields: ArrayList<String?> = ArrayList()
    var contentView: View? = null
    var headerTextView: ZCCustomTextView? = null
    var menu: Menu? = null
    var scannedAddressParts: ArrayList<String?> = ArrayList()
    @JvmField var skipOptionsMenu: Boolean = false
    @JvmField var showDeleteOnlyMenu: Boolean = false
    @JvmField var imageFieldHandler: ImageOnActivityResultHandler? = null
    @JvmField var audioRecordHandler: AudioOnActivityResultHandler? = null
    @JvmField var themeColors: Any? = null
    @JvmField var stateFlag: Boolean = false
    var deferredItems: ArrayList<Any>? = null
    var hasPendingLookup = false
    var isFieldFocused = false
    var isFormSubmitted = false
    /** Set once a submit's success action opened a print or export URL. */
    var isPrintOrExportUrlOpened = false
    var loadMode = 0

    fun showFormMessages(closeForm: Boolean, retainValues: Boolean = false, model: ZCForm? = null) {
        // An explicit model wins. Otherwise inline editing reads the subform's model, which
        // requires formVM.baseSubFormField to be non-null, and all other cases use the main form
        // model.
        val formModel: ZCForm? = model
            ?: if (isInlineEditing()) {
                formVM.baseSubFormField!!.subForm
            } else {
                formVM.loadedForm
            }
        if (formModel == null) {
            return
        }
        val messages = formModel.alertMessages
        val infoMessage = formModel.infoMessage
        var dialogShown = false
        if (messages != null && messages.isNotEmpty()) {
            for (index in 0 until messages.size) {
                var message: String = messages[index]
                if (ZCBaseUtil.containsHtml(message)) {
                    // HTML messages are rendered in a WebView inside the dialog
                    val htmlMessage = ZCBaseUtil.fixImageTagStyle(message)
                    // The lowercased, space-stripped copy is used only for detection, so
                    // "zc_mobileViewport = true" and "<IMG" still match while the dialog shows the
                    // original HTML.
                    val normalizedMessage = htmlMessage.lowercase(Locale.getDefault()).replace(" ", "")
                    val webView = ZCBaseUtil.createHtmlWebView(
                        hostActivity,
                        htmlMessage,
                        normalizedMessage.contains("zc_mobileviewport=true")
                    )
                    val errorDialog = ZCBaseUtil.createWebViewDialog(hostActivity, webView, "")
                    errorDialog.setCanceledOnTouchOutside(false)
                    errorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                        errorDialog.dismiss()
                    }
                    // Messages containing an image get a fixed 350dp WebView height, and text-only
                    // ones wrap their content, so an image does not leave the WebView unsized.
                    if (normalizedMessage.contains("<img")) {
                        val height = ZCBaseUtil.dpToPxInt(fragmentContext, 350)
                        webView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    } else {
                        webView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                } else {
                    // Plain messages turn newlines into <br/> before HTML parsing, because
                    // Html.fromHtml would otherwise collapse them into spaces. If parsing throws,
                    // the message keeps its <br/> form.
                    try {
                        message = message.replace("\n", "<br/>")
                        message = Html.fromHtml(message).toString()
                    } catch (e: Exception) {
                    }
                    if (isInTransition) {
                        val errorDialog = NewThemeCustomAlertDialogUtil.createOneButtonAlertDialog(fragmentContext, "", message)
                        val neutralButton = NewThemeCustomAlertDialogUtil.findDialogButton(errorDialog, DialogInterface.BUTTON_NEUTRAL)
                        neutralButton?.setOnClickListener {
                            errorDialog.dismiss()
                        }
                    } else {
                        val errorDialog = ZCBaseUtil.showSingleButtonAlert(requireContext(), message, "")
                        errorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                            errorDialog.dismiss()
                        }
                    }
                }
                // Every alert message opens its own dialog, so three messages stack three dialogs.
                // Any one of them stops the form from closing below.
                dialogShown = true
            }
            // The list is cleared after display so a later call on the same model does not show
            // these messages again.
            messages.clear()
        }

        if (infoMessage != null) {
            val infoDialog = AlertDialogUtil.createSimpleDialog(requireContext(), infoMessage, "", true)
            // The info message is cleared as soon as it is shown. Its close handler is wired only
            // when no alert dialog came first.
            formModel.infoMessage = null
            if (!dialogShown) {
                infoDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    infoDialog.dismiss()
                }
                dialogShown = true
            }
        }

        if (formModel.showBottomSheet) {
            formModel.showBottomSheet = false
            ZiaUsageLimitBottomSheetFragment(formModel).show(hostActivity.supportFragmentManager, bottomSheetTag)
        }

        // Closing the form waits while any dialog is open, so the user can read the message first.
        if (!dialogShown && closeForm) {
            openLink(true, false, closeForm, hostActivity, retainValues, model)
        }
        // The flag is reset before applyFormState runs, so a reentrant call cannot trigger a
        // second reset.
        if (formModel.resetRequired) {
            formModel.resetRequired = false
            formVM.taskType = 102
            applyFormState()
        }
    }

    fun showRemoveConfirmation(field: ZCField, onConfirm: () -> Unit) {
        val activity = hostActivity
        val messageRes = R.string.do_you_want_to_remove_msg_with_dynamic_fieldName
        // The display name is preferred, then the field name, then an empty string. The name is
        // lowercased to sit inside the sentence.
        val fieldName: String = field.displayName ?: field.fieldName ?: ""
        val confirmMessage = getString(messageRes, fieldName.lowercase(Locale.getDefault()))
        val removeLabel = getString(R.string.ui_label_remove)
        val dialog = AlertDialogUtil.createTwoButtonDialogWithCancel(
            activity,
            "",
            confirmMessage,
            removeLabel,
            TwoButtonAlertDialogInfo.createIfAvailable(hostActivity, DefaultAlertDialogType.WARNING)
        )
        // onConfirm runs before the dialog is dismissed and only on the positive button. Any other
        // dismissal does nothing.
        AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
    }

    /**
     * Collects the fields to load (NFC input field and page order fields) and starts loading them.
     */
    fun loadFormInputs() {
        // Both collections are replaced at the start of every call, so fields and default value
        // tasks queued by an earlier load are dropped rather than carried over.
        formVM.fieldsToBeLoadedInUI = ArrayList()
        formVM.defaultValueRequestBody = JSONArray()

        try {
            // When the data is already marked ready, nothing is collected or loaded and the call
            // only leaves the fresh empty collections behind.
            if (!isDataReady) {
                if (formVM.loadedForm == null) {
                    val errorMessage = fragmentContext.resources.getString(R.string.commonerror_erroroccured)
                    // A missing template is raised as an exception so it reaches the same error
                    // layout and crash logging path as any other failure below.
                    throw ZCException(errorMessage, 2)
                }

                val messageLayout = fragmentView.findViewById<ZCCustomTextView>(R.id.form_in_html_view_loading_message_textview)
                messageLayout?.visibility = View.GONE

                if (hasNfcTagField()) {
                    if (nfcManager != null) {
                        if (nfcManager!!.isNfcAdapterAvailable()) {
                            val ruleSet = ZCUserInput(false, false, false)
                            ruleSet.isShowOnLoad = true
                            ruleSet.isNfcEnabled = true

                            // The NFC input field is taken as the first entry of allFields, so
                            // this assumes that, whenever an NFC tag field is present, it sits at
                            // index 0.
                            val nfcInputField = formVM.loadedForm!!.fields[0] as ZCField
                            nfcInputField.zcUserInput = ruleSet

                            // The NFC field is queued before the page order fields, so it is
                            // loaded first.
                            formVM.fieldsToBeLoadedInUI.add(nfcInputField)
                        } else {
                            val notSupportedMessage = fragmentContext.resources.getString(R.string.form_message_nfcnotsupported)
                            ZCBaseUtil.showAlertDialog(requireContext(), notSupportedMessage)
                        }
                    } else {
                        // NFC Manager not available
                        ZCToast.makeText(context, R.string.form_message_nfcnotavailable, Toast.LENGTH_SHORT).show()
                    }
                }

                if (formVM.loadedForm!!.fields != null) {
                    formVM.fieldsToBeLoadedInUI.addAll(formVM.loadedForm!!.fields!!)
                }

                // With nothing queued, field loading is skipped and ensureArModule is called
                // directly.
                if (formVM.fieldsToBeLoadedInUI.size > 0) {
                    refreshFields()
                    processNextPendingField()
                } else {
                    ensureArModule()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            val networkErrorLayout = fragmentView.findViewById<View>(R.id.networkerrorlayout) as RelativeLayout
            val errorMessage = fragmentContext.resources.getString(R.string.commonerror_erroroccured)
            // Every failure here is reported with the same generic message, whatever the original
            // exception said; the original is only printed and logged.
            val errorResponse = ZCException(errorMessage, 2)

            val asyncProperties = AsyncProperties(this)

            // The form's task type and parameters are passed along so the error layout's retry can
            // run the same task again, without a progress indicator.
            asyncProperties.taskType = formVM.taskType
            asyncProperties.taskParams = formVM.formParams
            asyncProperties.showLoader = false

            ZCBaseUtil.handleError(hostActivity, this, networkErrorLayout, errorResponse, asyncProperties)

            // Logged as a non-fatal; nothing is sent when no analytics interface has been set up.
            ZOHOCreator.addJAnalyticsNonFatalException("App crash in FormFragment.findAndDoOnLoadInputInFields", exception)
        }
    }

    /**
     * Resets NFC, helper, loading and layout state and clears the form views.
     */
    fun resetFormState() {
        isScanPending = false
        isPendingNfcWrite = false
        if (nfcManager != null) {
            nfcManager!!.clearNdefMessages()
        }

        // A pending finish page module is removed before the helper is dropped, so it is not left
        // attached to the activity after the reset.
        if (animationHelper != null && animationHelper!!.pageCallback != null) {
            val uiHelper = ZCBaseDelegate.getHelper(
                PageModuleUIHelper::class.java
            ) as PageModuleUIHelper
            uiHelper.showPage(hostActivity, animationHelper!!.pageCallback!!)
        }
        animationHelper = null

        setLoadingState(false)
        showDraftIndicator(false)

        if (fieldsContainer != null) {
            if (isDrawerLayout) {
                val scrollView = fragmentView.findViewById<View>(R.id.linearlayout_scrollview) as SoftKeyboardHandledLinearLayout
                val drawerLayout = fragmentView.findViewById<View>(R.id.drawer_layout_formActivity) as RelativeLayout
                val layoutParams = drawerLayout.layoutParams
                // In drawer layout the drawer is sized to the scroll view's current height; the
                // layout params object is changed in place and not set again on the view.
                layoutParams.height = scrollView.height
            }

            if (fieldsContainer2 != null) {
                fieldsContainer2 = null
            }

            if (buttonContainer2 != null) {
                buttonContainer2 = null
            }

            // Failures while clearing the field views are printed and ignored so the rest of the
            // reset still runs.
            try {
                fieldsContainer!!.removeAllViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (buttonContainer != null) {
            var index = 0
            while (index < buttonContainer!!.childCount) {
                val childView = buttonContainer!!.getChildAt(index)
                if (childView != null) {
                    val tag = childView.tag as String?
                    if (tag != null && (tag == "FORM_BUTTON_LAYOUT" || tag == "EXTRA_VIEW_LAYOUT")) {
                        // The index is decremented before the loop's increment so the child that
                        // shifts into the removed slot is checked rather than skipped; only views
                        // tagged FORM_BUTTON_LAYOUT or EXTRA_VIEW_LAYOUT are removed and every
                        // other child stays.
                        buttonContainer!!.removeViewAt(index--)
                    }
                }
                index++
            }
            buttonContainer!!.visibility = View.GONE
        }

        val messageLayout = fragmentView.findViewById<RelativeLayout>(R.id.relativelayoutformessagedisplay)
        if (messageLayout != null) {
            val messageTextView = fragmentView.findViewById<TextView>(R.id.textviewtodisplaymessage)
            // The message text is cleared as well as hidden, so an old message cannot show again
            // when the layout is next made visible.
            messageTextView?.text = ""
            messageLayout.visibility = View.GONE
        }

        val errorLayout = fragmentView.findViewById<RelativeLayout>(R.id.networkerrorlayout)
        if (errorLayout != null) {
            val retryButton = fragmentView.findViewById<Button>(R.id.btnReportThisIssue)
            // The error layout's button text and message are put back to the retry and no-network
            // defaults, undoing any custom text from an earlier error.
            retryButton?.text = fragmentContext.getString(R.string.Retry)

            val errorMessageTextView = fragmentView.findViewById<TextView>(R.id.networkerrormessage)
            errorMessageTextView?.text = fragmentContext.getString(R.string.applicationlist_nonetworkconnection_error)

            errorLayout.visibility = View.GONE
        }
    }

    /**
     * Hides the activity keyboard
     */
    override fun hideKeyboard() {
        val uiHelper = ZCBaseDelegate.getHelper(
            UIProjectHelper::class.java
        ) as UIProjectHelper

        // The hidden soft input state is set here, while clearFieldFocus sets the unchanged one.
        if (uiHelper.shouldAdjustSoftInput(hostActivity)) {
            uiHelper.setSoftInputMode(hostActivity, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }

        val currentFocus = hostActivity.currentFocus
        // The keyboard is hidden only when the focused view is a ZCCustomEditText; focus in any
        // other view leaves the keyboard as it is.
        if (currentFocus != null && currentFocus is ZCCustomEditText) {
            val service = hostActivity.application.getSystemService(Context.INPUT_METHOD_SERVICE)
            val inputMethodManager = service as InputMethodManager

            inputMethodManager.hideSoftInputFromWindow(
                currentFocus.windowToken,
                0
            )
        }
    }

    fun getAnalyticsScreenName(): String? {
        // With no component there is nothing to build a screen name from, so null is returned.
        val component = formVM.zcComponent ?: return null

        val screenNameBuilder = CreatorAnalyticsScreenNameUtil.ScreenNameBuilder()
            .createCreatorComponentBuilder()
            ?.createValueBuilder(com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil.CreatorComponentType.FORM_L1)
            as? ComponentValueBuilder.FormValueBuilder ?: return null
        screenNameBuilder.setComponent(component)

        val screenName = screenNameBuilder.buildScreenName()
        screenName.appendConstant(ContextSpecificScreenConstants.Form.L1.Form)

        return screenName.buffer.toString()
    }

    /**
     * Resets the running flag when the intent marks offline entries as unsynced and the form mode is not 1.
     */
    fun checkOfflineEntriesUnsynced() {
        if (hostActivity != null) {
            if (hostActivity.intent != null) {
                if (hostActivity.intent.hasExtra("IS_OFFLINE_ENTRIES_UNSYNCED")) {
                    val intentBundle = hostActivity.intent.extras
                    // Only an extra that is present and true resets the flag, and only when
                    // formMode is not 1.
                    if (intentBundle!!.getBoolean("IS_OFFLINE_ENTRIES_UNSYNCED",
                            false
                        ) && formMode != 1
                    ) {
                        ZCBaseUtil.isRunning = false
                    }

                }
            }
        }
    }

    override fun getFormModel(): ZCForm? {
        return formVM.loadedForm
    }

    /**
     * Navigation is blocked while inline editing, in form state 5, or in drawer layout.
     */
    fun isNavigationAllowed(): Boolean {
        if (isInlineEditing()) {
            return false
        }
        // Form state 5 and drawer layout block navigation in the same way as inline editing.
        if (isDrawerLayout || formVM.formState == 5) {
            return false
        }
        return true
    }

    fun isFormActive(): Boolean {
        // Throws if the form template has not been loaded yet.
        return formVM.loadedForm!!.isActive
    }

    fun releasePersistedUriPermissions() {
        if (isAdded) {
            try {
                val contentResolver = requireContext().contentResolver
                val persistedUriPermissions = contentResolver.persistedUriPermissions
                for (permission in persistedUriPermissions) {
                    // Only the read permission is released for each persisted URI; any failure is
                    // ignored so none of this reaches the caller.
                    contentResolver.releasePersistableUriPermission(permission.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun getCurrentSubformField(): ZCField? {
        return formVM.baseSubFormField
    }

    /**
     * Queues a "set_variable" task with the field's value for the default value request.
     */
    fun addSetVariableTask(field: ZCField, value: String) {
        var fieldValue = value
        val taskObject = JSONObject()
        try {
            taskObject.put("task", "set_variable")
            val type = field.type
            if (!ZCFieldType.isNonInputType(type)) {
                if (ZCFieldType.isTextType(type)) {
                    val maxLength = field.maxChar
                    // Text values longer than the field's maximum length are cut to that length,
                    // so "abcdef" with maxLength 4 is sent as "abcd".
                    if (fieldValue.length > maxLength) {
                        fieldValue = fieldValue.substring(0, maxLength)
                    }
                }
                if (ZCFieldType.isNumberField(type)) {
                    // Numeric values are sent after formatting with the field's number format
                    // rather than as typed.
                    taskObject.put("field_value", NumberFormattingUtil.rawDataToGivenFormat(fieldValue, field.numberFormat?.toIntOrNull() ?: 0))
                } else {
                    taskObject.put("field_value", fieldValue)
                }
            }
            // Non-input fields still get a task with type and field name, but without a
            // field_value entry.
            taskObject.put("type", type.typeCode)
            taskObject.put("field_name", field.fieldName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The task is added even when building it failed part way, so a partly filled object can
        // be sent.
        formVM.defaultValueRequestBody.put(taskObject)
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun interceptBackPress(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        // Back presses go through handleCloseRequest with true, while interceptCloseComponent
        // passes false; the proceed callback is passed only when one is given.
        return handleBackPressed(true, if (callback != null) { { callback.onIntercept() } } else null)
    }

    /**
     * Builds a key from the app owner, app, form, field and file name of the field's file value.
     */
    fun getFileCacheKey(field: ZCField): String? {
        val fieldValue = field.recordValueNew
        if (fieldValue != null) {
            // The upload value is assumed to be a FileRecordValue; any other value type fails this
            // cast.
            val filePath = (fieldValue as FileRecordValue).getFilePath()
            if (filePath != null && filePath.length > 0) {
                if (formVM.loadedForm!!.componentLinkName != null) {
                    val pathParts = filePath.split("/").toTypedArray()
                    // Only the last path segment is used, so "a/b/photo.jpg" contributes
                    // "photo.jpg".
                    val fileName = pathParts[pathParts.size - 1]
                    val appOwner = formVM.zcComponent!!.getAppOwner()
                    val appLinkName = formVM.zcComponent!!.getAppLinkName()
                    val formLinkName = formVM.loadedForm!!.componentLinkName
                    val fieldName = field.fieldName
                    // For example owner "o", app "a", form "f", field "img" and file "photo.jpg"
                    // give "o_a_f_img_photo.jpg".
                    return "${appOwner}_${appLinkName}_${formLinkName}_${fieldName}_$fileName"
                }
            }
        }
        return null
    }

    fun setLoadingState(isLoading: Boolean) {
        formVM.isLoading = isLoading
    }

    override fun setFormEventListener(listener: ZCFormEventListener?) {
        formVM.formEventListener = listener
    }

    override fun interceptComponentClose(callback: ZCFragment.OnCloseComponentInterceptCallback): Boolean {
        return handleBackPressed(false) { callback.onComponentClose() }
    }

    /** The form's component (app owner, app link name, domain), as the field views read it. */
    fun getFormMeta(): ZCComponent? = formVM.zcComponent

    /** Whether captured images are also saved to the device; sub-form entry screens get the same setting. */
    fun getSaveImageFlag(): Boolean = formVM.saveImage

    /** Adds the session extras every screen launched from the form carries. */
    fun prepareIntent(intent: Intent) = addSessionExtras(intent)

    fun launchIntent(intent: Intent) = prepareIntent(intent)

    /**
     * Deletes row rowIndex of a subform that has an on-delete-row workflow: the workflow runs for
     * the row, then the row is removed and the subform's formulas rerun; onDeleted runs on the
     * main thread once the row is gone.
     */
    fun deleteRecord(field: ZCField, rowIndex: Int, onDeleted: () -> Unit) {
        field.subFormEntryPosition = rowIndex
        val asyncProperties = AsyncProperties(this)
        lifecycleScope.launch {
            val deleted = executeAsync(requireContext(), asyncProperties) {
                // The form is told before the row goes, while subFormEntryPosition still names it.
                field.baseForm!!.onDeleteRowForSubFormNew(field)
                field.removeSubFormEntry(field.subFormEntryPosition)
                if (field.isHasOnUserInputForFormula) {
                    field.checkAndExecuteFieldActions()
                }
                true
            }
            if (deleted == true) {
                onDeleted()
            }
        }
    }

    /** The launcher whose results come back to this form (sub-form entries); null until it is set up. */
    val activityLauncher: FormResultLauncher?
        get() = if (::dataSource.isInitialized) dataSource else null

    /** The view model's current mode; 3 while an existing record is edited. */
    fun getActiveMode(): Int = formVM.currentMode

    fun isInEditMode(): Boolean = getActiveMode() == 3

    fun submitForm() = autoSubmitForm()

    /** The form reload started when the network comes back; kept so a second one is not started while it runs. */
    @JvmField var choiceHelper: Job? = null

    /**
     * Moves focus to the form's (or current subform's) focus target when only one form is open.
     */
    fun focusNextField(fieldsLayout: LinearLayout?) {
        val openForms = hostActivity.supportFragmentManager.fragments.filterIsInstance<FormFragment>()
        // Focus is only moved when at most one form is open, so nested or stacked forms do not
        // take focus from each other.
        if (openForms.size <= 1) {
            val formTemplate = getFormModel()
            var focusTarget = formTemplate?.focusField?.let { FocusField(it) }
            if (isInlineEditing()) {
                val subformField = formVM.baseSubFormField
                // While inline editing, the focus target comes only from the current subform; with
                // no current subform, no field is focused.
                focusTarget = if (subformField != null) {
                    subformField.subForm?.focusField?.let { FocusField(it) }
                } else {
                    null
                }
            }
            if (focusTarget != null) {
                val nextField = focusTarget.zcField as ZCField?
                run focus@{
                    if (nextField != null) {
                        val fieldName = nextField.fieldName
                        if (hostActivity.currentFocus is ZCCustomEditText) {
                            val currentFocus = hostActivity.currentFocus!!
                            // A focused edit text that keeps focus is not moved away from.
                            if ((currentFocus as ZCCustomEditText).isTyping) {
                                return@focus
                            }
                        }
                        // Focus is only moved while the fragment is resumed, outside NFC write
                        // mode, and for fields that are neither read-only nor disabled.
                        if (lifecycle.currentState == Lifecycle.State.RESUMED && !isNfcWriteMode && !ZCFieldType.isAlwaysDisabledFields(nextField.type, nextField.ziaType) && !nextField.isDisabled) {
                            hostActivity.currentFocus?.clearFocus()
                            if (fieldsLayout != null) {
                                if (isInlineEditing()) {
                                    val subformField = formVM.baseSubFormField!!
                                    if (subformField.subFormViewType == SubformViewType.GRID_VIEW) {
                                        // In grid view subforms the target is looked up in the row
                                        // at the target's row index, and only when that row's
                                        // container is visible.
                                        val rowLayout = fieldsLayout.getChildAt(subformField.subFormEntryPosition - 1) as LinearLayout?
                                        if (rowLayout != null) {
                                            val subformFieldsLayout = rowLayout.findViewById<View>(R.id.subFormFieldsLinearLayout) as LinearLayout
                                            if (rowLayout.findViewById<LinearLayout>(R.id.subFormLayoutContainer).visibility == View.VISIBLE) {
                                                val fieldView = subformFieldsLayout.findViewWithTag<View>(fieldName) as ZCFieldlLayoutAndroid
                                                FocusFieldUtil.setFocusForField(
                                                    focusTarget, fieldView, getFormModel()!!.fieldLayoutType,
                                                    fragmentContext, hostActivity, fragmentView, isDrawerLayout
                                                )
                                            }
                                        }
                                        // Grid view subforms stop here, so the lookup in the
                                        // top-level fields layout below is not tried.
                                        return@focus
                                    }
                                }
                                val fieldView = fieldsLayout.findViewWithTag<View>(fieldName) as ZCFieldlLayoutAndroid
                                FocusFieldUtil.setFocusForField(
                                    focusTarget, fieldView, getFormModel()!!.fieldLayoutType,
                                    fragmentContext, hostActivity, fragmentView, isDrawerLayout
                                )
                            }
                        }
                    }
                }
                // Field views are refreshed whenever a focus target exists, even when no focus was
                // moved.
                refreshFields()
            }
        }
    }

    override fun clearFieldFocus() {
        if (hostActivity.currentFocus != null) {
            hostActivity.currentFocus!!.clearFocus()
        }
        val uiHelper = ZCBaseDelegate.getHelper(
            UIProjectHelper::class.java
        ) as UIProjectHelper
        if (uiHelper.shouldAdjustSoftInput(hostActivity)) {
            // The unchanged soft input state is set here, while hideKeyboard sets the hidden one.
            uiHelper.setSoftInputMode(hostActivity, WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
        }
    }

    fun getFormDisplayName(): String? {
        return formVM.loadedForm!!.componentName
    }

    fun showSuggestions(
        suggestions: List<String>,
        editText: ZCCustomEditText,
        fieldType: ZCFieldType,
        recordValue: ZCRecordValueNew?,
        fieldLayout: View
    ) {
        val container = suggestionsContainer
        // With no suggestions container nothing is shown and the list is ignored; the container is
        // cleared first so repeated calls never stack old chips.
        if (container != null) {
            container.removeAllViews()
            val typedText = editText.text.toString()
            // Only phone fields carry a separate dial-code box; for every other type the prefix is
            // empty, so the second check reduces to the first.
            val dialCode = if (fieldType == ZCFieldType.PHONE_NUMBER) {
                fieldLayout.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextDialCode).text.toString()
            } else {
                ""
            }
            for (suggestion in suggestions) {
                // Skip suggestions equal to what was already typed, with or without the dial code
                if (suggestion != typedText && suggestion != dialCode + typedText) {
                    val suggestionView = createSuggestionView(suggestion, editText, fieldType, recordValue, fieldLayout)
                    suggestionsContainer!!.addView(suggestionView)
                }
            }
        }
    }

    /** Removes the suggestion chips showSuggestions put up, e.g. once the field loses focus. */
    fun clearSuggestions() {
        suggestionsContainer?.removeAllViews()
    }

    fun requestFormLoad(formName: String?) {
        val form = formVM.loadedForm!!
        form.draftID = formName ?: ""
        formVM.taskType = 121
        ZCBaseUtil.sessionId = fragmentContext.resources.getString(R.string.ui_label_loading) + "..."
        ZCBaseUtil.defaultDisplayMode = 999
        formVM.executeTask(this)
    }

    fun onLocationFetched(form: ZCForm, location: Location) {
        val geoFence = form.geoFence
        if (geoFence != null) {
            // Radius unit (K = kilometres, N = nautical miles, M = miles) is applied by the fence.
            // Inside the fence the location is stored and form data is processed; outside it the
            // loader is closed and the fence's error message shown, and the location is not
            // stored.
            if (geoFence.isLocationWithinTheGeoRange(location)) {
                form.geoLocation = location
                onButtonAction(formVM.zcButton, false)
                return
            }
            hideLoader()
            ZCBaseUtil.showAlertDialog(requireContext(), geoFence.errorMessageToDisplayWhenOutsideGeofencingArea)
            return
        }
        // Without geofencing every fetched location is accepted as is.
        form.geoLocation = location
        onButtonAction(formVM.zcButton, false)
    }

    override fun onFormResume() {
        // Resume work runs only when no callbacks, uploads or child fragments are still pending;
        // otherwise it waits for a later resume.
        if (getTotalCount() == 0) {
            // The static instance is cleared here because the save it was set for in showLoader
            // has no pending work left.
            instance = null
            val viewModel = formVM
            if (viewModel.pendingRefresh) {
                // The flag is cleared before processing so a refresh queued while away is applied
                // once only.
                viewModel.pendingRefresh = false
                onButtonAction(viewModel.zcButton, false)
            }
            // A pending scan submits the form right after any deferred refresh.
            if (isScanPending) {
                autoSubmitForm()
                return
            }
        }
    }

    fun findFieldView(field: ZCField): LinearLayout? {
        // Inline forms whose current subform uses grid view keep field views in the grid
        // container; all other cases look in the main fields container.
        val hostView: View? = if (isInlineEditing()) {
            val parentForm = field.baseForm!!
            if (parentForm.baseSubFormField?.subFormViewType == SubformViewType.GRID_VIEW) {
                gridContainer
            } else {
                fieldsContainer2
            }
        } else {
            fieldsContainer2
        }
        // Field views are found by their link name used as the view tag; null when the container
        // is missing or no view carries that tag.
        return hostView?.findViewWithTag<View>(field.fieldName) as LinearLayout?
    }

    fun highlightMandatoryField(editText: ZCCustomEditText?) {
        if (editText != null) {
            val form = formVM.loadedForm!!
            // The mandatory tint is applied only for theme 1. The drawable is mutated first so the
            // colour filter does not spread to other views sharing the same background.
            if (form.fieldLayoutType == 1) {
                val background = editText.background
                background.mutate()
                background.setColorFilter(
                    fragmentContext.resources.getColor(R.color.form_mandatory_fields_alert_color),
                    PorterDuff.Mode.SRC_ATOP
                )
                return
            }
        }
    }

    override fun onTaskCompleted() {
        if (formVM.submitResponse != null) {
            reBuildUI()
            // Each button view takes its button's hidden and disabled state again.
            formVM.loadedForm?.buttons?.forEach { refreshButtonView(it) }
        }
    }

    override fun getPaymentGatewayDelegate(): PaymentGatewayDelegate? {
        return paymentGatewayDelegate
    }

    fun createFieldView(field: ZCField): LinearLayout {
        // The new theme maps each field type to a dedicated view class, each with its own event
        // dispatcher bound to this fragment. Types not listed fall back to a generic view.
        if (isInTransition) {
            return when (field.type) {
                ZCFieldType.EXTERNAL_LINK,
                ZCFieldType.SINGLE_LINE,
                ZCFieldType.EMAIL,
                ZCFieldType.NUMBER,
                ZCFieldType.DECIMAL,
                ZCFieldType.CURRENCY,
                ZCFieldType.PERCENTAGE,
                ZCFieldType.MULTI_LINE,
                ZCFieldType.FORMULA,
                ZCFieldType.DATE,
                ZCFieldType.DATE_TIME,
                ZCFieldType.TIME,
                ZCFieldType.ZIA_OCR,
                ZCFieldType.ZIA_OBJECT_DETECTION,
                ZCFieldType.ZIA_KEY_WORD_EXTRACTOR,
                ZCFieldType.ZIA_SENTIMENT,
                ZCFieldType.ZIA_PREDICTION ->
                    SingleLineFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.RICH_TEXT ->
                    RichTextFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.URL ->
                    SingleLineFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.DECISION_CHECK_BOX ->
                    ZCFieldlLayoutAndroid.getInstance(this, field, 1)
                ZCFieldType.SECTION ->
                    NewThemeSectionFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.NAME ->
                    NameFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.PHONE_NUMBER ->
                    PhoneNumberFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.ADDRESS ->
                    AddressField(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.AR_FIELD ->
                    ArFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.EXTERNAL_FIELD,
                ZCFieldType.NEW_RADIO,
                ZCFieldType.RADIO,
                ZCFieldType.DROPDOWN,
                ZCFieldType.NEW_PICKLIST,
                ZCFieldType.DYNAMIC_PICKLIST,
                ZCFieldType.STATIC_PICKLIST,
                ZCFieldType.USERS,
                ZCFieldType.INTEGRATION ->
                    SingleChoiceFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.USERS_MULTISELECT,
                ZCFieldType.CHECKBOXES,
                ZCFieldType.MULTISELECT ->
                    ChoiceFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.IMAGE_MULTI_FILE ->
                    MultiImageFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.IMAGE ->
                    ImageFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.VIDEO ->
                    VideoFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.AUDIO ->
                    AudioFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.FILE_UPLOAD_MULTI_FILE ->
                    ImageRegistry(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.FILE_UPLOAD ->
                    FileUploadFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.SIGNATURE ->
                    SignatureFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.SUB_FORM ->
                    SubformFieldView(requireContext(), field, SourceCursor(FieldPresenter(this)))
                ZCFieldType.NOTES ->
                    ZCFieldlLayoutAndroid.getInstance(this, field, 1)
                else -> ZCFieldlLayoutAndroid.getInstance(this, field, 1)
            }
        }
        // The older themes build the layout from the form's theme and make it focusable and
        // clickable so it can take focus and touches itself.
        val form = formVM.loadedForm!!
        val fieldLayout = ZCFieldlLayoutAndroid.getInstance(this, field, form.fieldLayoutType)
        fieldLayout.setFocusable(true)
        fieldLayout.setFocusableInTouchMode(true)
        fieldLayout.setClickable(true)
        return fieldLayout
    }

    fun applyScannedText(field: ZCField, scannedText: String) {
        var text = scannedText
        val isSubFormField = field.isSubformField
        val linkName = field.fieldName
        val type = field.type
        val fieldLayout: View
        // Older-theme subform fields are not in the fields container; their layout was parked in a
        // shared UI-object map under a prefixed key and is removed on use, so a second scan for
        // the same field would find nothing.
        if (isSubFormField && !isInTransition) {
            val key = "SCAN_TEXT_FIELD_UI_OBJECT" + linkName
            fieldLayout = ZCBaseUtil.sharedObjects.get(key) as LinearLayout
            ZCBaseUtil.removeSharedObject("SCAN_TEXT_FIELD_UI_OBJECT" + linkName)
        } else {
            val foundView = fieldsContainer2?.findViewWithTag<View>(linkName)
            fieldLayout = foundView as LinearLayout
        }
        val editText: TextView = fieldLayout.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
        // Length-limited types are cut to the field's max characters before formatting, so a
        // 12-character scan on a 10-character field keeps the first 10.
        if (ZCFieldType.isTextType(type) && field.maxChar >= 0) {
            val maxChars = field.maxChar
            if (text.length > maxChars) {
                text = text.substring(0, maxChars)
            }
            if (ZCFieldType.isNumberField(type)) {
                val numberFormat = field.numberFormat?.toIntOrNull() ?: 0
                var formatted = ""
                // Empty scanned text skips all pattern checks and leaves the field blank.
                if (text.length != 0) {
                    // Accept a plain number first, then the field's own format and the other known formats
                    formatted = run {
                        if (Pattern.compile(NumberFormattingUtil.getRegexForCurrencyFormat(0)).matcher(text).matches()) {
                            return@run NumberFormattingUtil.rawDataToGivenFormat(text, numberFormat)
                        }
                        if (numberFormat != 0 &&
                            Pattern.compile(NumberFormattingUtil.getRegexForCurrencyFormat(numberFormat)).matcher(text).matches()
                        ) {
                            return@run NumberFormattingUtil.rawDataToGivenFormat(
                                requiredCurrencyFormat = numberFormat,
                                rawData = text.replace(NumberFormattingUtil.getThousandSeparatorForFormat(numberFormat), "")
                                    .replace(NumberFormattingUtil.getDecimalSeparatorForFormat(numberFormat), ".")
                            )
                        }
                        if (numberFormat != 1 &&
                            Pattern.compile(NumberFormattingUtil.getRegexForCurrencyFormat(1)).matcher(text).matches()
                        ) {
                            return@run NumberFormattingUtil.rawDataToGivenFormat(
                                requiredCurrencyFormat = numberFormat,
                                rawData = text.replace(NumberFormattingUtil.getThousandSeparatorForFormat(1), "")
                                    .replace(NumberFormattingUtil.getDecimalSeparatorForFormat(1), ".")
                            )
                        }
                        if (numberFormat != 3 &&
                            Pattern.compile(NumberFormattingUtil.getRegexForCurrencyFormat(3)).matcher(text).matches()
                        ) {
                            return@run NumberFormattingUtil.rawDataToGivenFormat(
                                requiredCurrencyFormat = numberFormat,
                                rawData = text.replace(NumberFormattingUtil.getThousandSeparatorForFormat(3), "")
                                    .replace(NumberFormattingUtil.getDecimalSeparatorForFormat(3), ".")
                            )
                        }
                        if (numberFormat != 5 &&
                            Pattern.compile(NumberFormattingUtil.getRegexForCurrencyFormat(5)).matcher(text).matches()
                        ) {
                            return@run NumberFormattingUtil.rawDataToGivenFormat(
                                requiredCurrencyFormat = numberFormat,
                                rawData = text.replace(NumberFormattingUtil.getThousandSeparatorForFormat(5), "")
                                    .replace(NumberFormattingUtil.getDecimalSeparatorForFormat(5), ".")
                            )
                        }
                        if (numberFormat != 4 &&
                            Pattern.compile(NumberFormattingUtil.getRegexForCurrencyFormat(4)).matcher(text).matches()
                        ) {
                            return@run NumberFormattingUtil.rawDataToGivenFormat(
                                requiredCurrencyFormat = numberFormat,
                                rawData = text.replace(NumberFormattingUtil.getThousandSeparatorForFormat(4), "")
                                    .replace(NumberFormattingUtil.getDecimalSeparatorForFormat(4), ".")
                            )
                        }
                        ""
                    }
                }
                editText.setText(formatted)
            } else {
                editText.setText(text)
            }
        } else {
            editText.setText(text)
        }
        // Subform fields also write the value into their record value directly: numbers as plain
        // numbers, URLs as the URL, plain text as is. Other types only update the view.
        if (field.isSubformField) {
            if (ZCFieldType.isNumberField(type)) {
                (field.recordValueNew as TextRecordValue).setTextValue(NumberFormattingUtil.givenFormatToRawData(text, field.numberFormat?.toIntOrNull() ?: 0))
                return
            }
            if (type == ZCFieldType.URL) {
                (field.recordValueNew as UrlRecordValue).setUrl(text)
                return
            }
            if (field.recordValueNew is TextRecordValue) {
                (field.recordValueNew as TextRecordValue).setTextValue(text)
            }
        }
    }

    override fun getTotalCount(): Int {
        val pendingCallbacks = FieldDelugeTask.delugeExecutionThreadPool
        val callbackCount = pendingCallbacks.size
        val uploadCount = formVM.loadedForm?.fileUploaderThreadPoolSize ?: 0
        // The child fragment count is read inside runBlocking, so this call blocks the caller's
        // thread until it is read.
        val fragmentCount = runBlocking(EmptyCoroutineContext) {
            childFragmentManager.fragments.size
        }
        // The total is callbacks plus uploads plus child fragments; onFormResume treats zero as
        // idle.
        return callbackCount + uploadCount + fragmentCount
    }

    fun setSaveInProgress(inProgress: Boolean) {
        formVM.saveInProgress = inProgress
    }

    fun setEditable(editable: Boolean) {
        formVM.editable = editable
    }

    fun putExtra(value: Any?, key: String) {
        formVM.valueMap.put(key, value)
    }

    override fun showLoader(isFetchingLocation: Boolean) {
        val loaderDialog = ZCBaseUtil.loaderDialog
        // A loader already on screen is left as is, so a second call changes neither message nor
        // save state.
        if (loaderDialog != null && loaderDialog.isShowing) {
            return
        }
        // Form mode 1 always shows the generic loading text; other modes pick geolocation, update
        // (mode 3) or submit text.
        if (formMode == 1) {
            ZCBaseUtil.defaultDisplayMode = 999
            ZCBaseUtil.sessionId = fragmentContext.resources.getString(R.string.ui_label_loading) + "..."
        } else {
            ZCBaseUtil.defaultDisplayMode = 997
            if (isFetchingLocation) {
                ZCBaseUtil.sessionId =
                    fragmentContext.resources.getString(R.string.form_geolocation_loader_message) + "..."
            } else {
                val currentMode = formVM.currentMode
                if (currentMode == 3) {
                    ZCBaseUtil.sessionId = fragmentContext.resources.getString(R.string.form_label_updating) + "..."
                } else {
                    ZCBaseUtil.sessionId = fragmentContext.resources.getString(R.string.form_label_submitting) + "..."
                }
            }
        }
        ZCBaseUtil.showProgressLoader(hostActivity, null)
        // Showing the loader marks a save in progress and registers this fragment as the active
        // form and static instance, which onFormResume clears once nothing is pending.
        setSaveInProgress(true)
        instance = this
    }

    fun createSuggestionView(
        suggestion: String,
        editText: ZCCustomEditText,
        fieldType: ZCFieldType,
        recordValue: ZCRecordValueNew?,
        fieldLayout: View
    ): ZCCustomTextView {
        val suggestionView = ZCCustomTextView(hostActivity, null)
        // Width and height use wrap content; margins and padding are in dp, scaled by the screen
        // density, so at density 2 the horizontal margin is 8 px.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val horizontalMargin = (4.0F * density).toInt()
        val verticalMargin = (density * 10.0F).toInt()
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        suggestionView.setLayoutParams(params)
        suggestionView.setGravity(Gravity.CENTER)
        suggestionView.setTextColor(Color.parseColor("#000000"))
        suggestionView.setTextSize(16.0F)
        val horizontalPadding = (8.0F * density).toInt()
        val verticalPadding = (density * 6.0F).toInt()
        suggestionView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        suggestionView.setBackground(fragmentContext.resources.getDrawable(R.drawable.keyboard_suggestion_bg))
        suggestionView.setOnClickListener(
            View.OnClickListener {
                // A phone suggestion that starts with the dial code shown in its own box fills only
                // the number; the chosen text goes into the field and the chips are removed.
                var text = suggestion
                if (fieldType == ZCFieldType.PHONE_NUMBER) {
                    val dialCode = fieldLayout.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextDialCode).text.toString()
                    if (dialCode.isNotEmpty() && text.startsWith(dialCode)) {
                        text = text.substring(dialCode.length)
                    }
                }
                editText.setText(text)
                editText.setSelection(editText.text?.length ?: 0)
                clearSuggestions()
            }
        )
        suggestionView.setText(suggestion)
        return suggestionView
    }

    fun showNetworkError(message: String?) {
        val errorLayout = fragmentView.findViewById<RelativeLayout>(R.id.networkerrorlayout)
        // Visibility 0 shows the error layout; 8 hides the report button and reload view, so only
        // the message is shown.
        errorLayout.setVisibility(View.VISIBLE)
        val reportButton = errorLayout.findViewById<Button>(R.id.btnReportThisIssue)
        val reloadView = errorLayout.findViewById<ZCCustomTextView>(R.id.imageViewReloadForNetwork)
        errorLayout.findViewById<TextView>(R.id.networkerrormessage).setText(message)
        reportButton.setVisibility(View.GONE)
        reloadView.setVisibility(View.GONE)
    }

    fun handleScanFailure(errorType: Int, isLastFailure: Boolean) {
        // Only error types 22 and 29 show the scan-failed toast; every other type fails without a
        // message.
        if (errorType == 22 || errorType == 29) {
            val applicationContext = hostActivity.applicationContext
            Toast.makeText(applicationContext, resources.getString(R.string.form_error_failedtoscan), Toast.LENGTH_SHORT).show()
        }

        // The next pending step runs only after the last failure, in the subform queue when
        // editing inline and in the main form queue otherwise.
        if (isLastFailure) {
            if (isInlineEditing()) {
                processSubFormPending()
            } else {
                processNextPendingField()
            }
        }
    }

    override fun onFieldUpdated(field: ZCField?, silent: Boolean) {
        // A field that a running refresh redraws (and that reports its value) is not refreshed again from here.
        if (field != null && field.isRebuildRequired && !isFormLoaded2) {
            refreshFields()
        }

        if (!isDataReady && ZCBaseUtil.isOnlineMode(hostActivity)) {
            if (field != null) {
                val logicalName = field.fieldName
                val type = field.type

                if (formVM.canEditLinks) {
                    val cell = field.recordValueNew
                    if (cell != null && !cell.fieldValue.isNullOrEmpty() && cell.isValueChanged) {
                        formVM.formStateRestorationDBHelper?.let {
                            it.saveFieldValue(field)
                        }
                    }
                }

                // Form state 4 skips the lookup and validation branch entirely; in that state only
                // address suggestions are handled.
                if (formVM.formState != 4) {
                    if (field.isHasOnUserInput || field.isHasOnUserInputForFormula || field.isMandatory || field.isFieldActionsExists) {
                        if (field.isSubformField) {
                            // For a field inside a subform, the parent's current subform row is
                            // given the new value before the lookup, so these non-null assertions
                            // need parentGroup, currentSubForm and selectedCell to be set.
                            field.baseForm!!.baseSubFormField!!.latestValue = field.recordValueNew!!.value
                        }

                        if (type == ZCFieldType.SINGLE_LINE || type == ZCFieldType.DECIMAL ||
                            type == ZCFieldType.NUMBER || type == ZCFieldType.EMAIL ||
                            type == ZCFieldType.FORMULA || type == ZCFieldType.DATE ||
                            type == ZCFieldType.TIME || type == ZCFieldType.DATE_TIME ||
                            type == ZCFieldType.CURRENCY || type == ZCFieldType.PERCENTAGE ||
                            type == ZCFieldType.MULTI_LINE || type == ZCFieldType.RICH_TEXT ||
                            type == ZCFieldType.EXTERNAL_LINK || type == ZCFieldType.PHONE_NUMBER ||
                            type == ZCFieldType.URL || ZCFieldType.isTextType(type)
                        ) {
                            // Every branch below returns early when the value is unchanged and the
                            // call is not silent, so a field only triggers a lookup once per real
                            // edit; clearing isChanged afterwards keeps a repeat call from firing
                            // again.
                            val value = field.recordValueNew!!
                            if (!value.isValueChanged && !silent) {
                                pendingFieldUpdate = false
                                return
                            }
                            value.isValueChanged = false
                        } else if (type == ZCFieldType.NAME) {
                            val value = field.recordValueNew!!
                            if (!value.isValueChanged && !silent) {
                                pendingFieldUpdate = false
                                return
                            }
                            value.isValueChanged = false
                        } else if (type == ZCFieldType.ADDRESS) {
                            val value = field.recordValueNew!!
                            if (!value.isValueChanged && !silent) {
                                pendingFieldUpdate = false
                                return
                            }
                            if (!(value as AddressRecordValue).latitude.isNullOrEmpty() && !field.isCaptureGeoCoordinates) {
                                // As below, both street lines are blanked only when the address
                                // holds a location but captures no coordinates, so the lines a
                                // user types are not blanked on every change.
                                val address = value as AddressRecordValue
                                address.setAddressLine1("")
                                address.setAddressLine2("")
                            }
                            value.isValueChanged = false
                        } else if (ZCFieldType.isChoiceField(type)) {
                            // Unlike the text, name and address branches, the choice and
                            // multi-select branches return without resetting pendingFieldUpdate,
                            // so that flag keeps its earlier value on this path.
                            val value = field.recordValueNew!!
                            if (!value.isValueChanged && !silent) {
                                return
                            }
                            value.isValueChanged = false
                        } else if (ZCFieldType.isMultiChoiceField(type)) {
                            val value = field.recordValueNew!!
                            if (!value.isValueChanged && !silent) {
                                return
                            }
                            value.isValueChanged = false
                        }

                        if (type == ZCFieldType.ADDRESS && hasAddressSuggestions(field)) {
                            if (formVM.trackRuleFields) {
                                pendingEvents.add(logicalName)
                            }
                            // The address lookup (geocoding, task state 118) runs as a field task,
                            // which registers itself in the task pool before it is launched.
                            FieldDelugeTask.executeFieldDeluge(field, 118, formVM, this)
                            // Address fields with suggestions end here and skip resolveLookup
                            // below; both paths record the label in pendingEvents only when a
                            // change tracker exists.
                            return
                        }

                        if (formVM.trackRuleFields) {
                            pendingEvents.add(logicalName)
                        }
                        // The field's on-user-input actions run as a field task (state 104).
                        FieldDelugeTask.executeFieldDeluge(field, 104, formVM, this)
                        return
                    }

                    if (hasAddressSuggestions(field)) {
                        createChoiceHelper(field)
                        return
                    }
                    if (type == ZCFieldType.ADDRESS) {
                        if (!(field.recordValueNew as AddressRecordValue).latitude.isNullOrEmpty() && !field.isCaptureGeoCoordinates) {
                            (field.recordValueNew as AddressRecordValue).setAddressLine1("")
                            (field.recordValueNew as AddressRecordValue).setAddressLine2("")
                        }
                    }
                    // A pending scan submits the form once the changed field has been processed.
                    if (isScanPending) {
                        autoSubmitForm()
                        return
                    }
                } else if (hasAddressSuggestions(field)) {
                    createChoiceHelper(field)
                    return
                }
            }
        } else if (!ZCBaseUtil.isOnlineMode(hostActivity) && field != null) {
            // Offline, only picker-type fields are handled: their value is recorded as an edited
            // value on the template, and no lookup is made.
            if (ZCFieldType.isPickerType(field.type)) {
                formVM.loadedForm!!.addEditedValue(field.recordValueNew!!)
                return
            }
        }
    }

    /**
     * Returns true when the back press was consumed here and false when the caller should handle
     * it. The checks run in priority order: drawer, overlay, keyboard, payment panel, blocking
     * state, inline editing, then the unsaved-changes prompt.
     */
    fun handleBackPressed(forceFinish: Boolean, onFinish: (() -> Unit)?): Boolean {
        if (isDrawerLayout) {
            return false
        }

        // A visible overlay is dismissed first, and the next pending field is processed before
        // anything else on the screen reacts.
        if (rootLayout != null && rootLayout!!.visibility == View.VISIBLE) {
            rootLayout!!.visibility = View.GONE
            processNextPendingField()
            return true
        }

        val scrollView = fragmentView.findViewById<View>(R.id.linearlayout_scrollview) as SoftKeyboardHandledLinearLayout

        // Hiding the keyboard consumes the press only when forceFinish is set; otherwise handling
        // continues to the checks below.
        if (scrollView.keyboardState) {
            val imm = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(scrollView.windowToken, 0)
            if (forceFinish) {
                return true
            }
        }

        if (animationHelper != null) {
            val panel = animationHelper
            val container = panel!!.containerView!!
            if (container.visibility == View.VISIBLE) {
                panel.animateOut()
                return true
            }
        }

        // While blocking, the press is swallowed so the form cannot be left mid-operation.
        if (isBlocking) {
            return true
        }

        if (isInlineEditing()) {
            if (hasDeferredSave) {
                return false
            }

            val field = formVM.currentField
            val mode = field?.subFormViewType

            // In grid view, the activity finishes with result -1 only when showVisibleSubforms
            // returns false; otherwise the press is consumed and the screen stays open.
            if (mode == SubformViewType.GRID_VIEW) {
                if (!SubformUtils.showVisibleSubforms(gridContainer, field!!, density, formVM.loadedForm!!.fieldLayoutType, true)) {
                    hostActivity.setResult(Activity.RESULT_OK)
                    hostActivity.finish()
                    return true
                }
                return true
            } else {
                if (mode == SubformViewType.LIST_VIEW) {
                    return false
                }
                hostActivity.setResult(Activity.RESULT_OK)
                hostActivity.finish()
                return true
            }
        }

        // With no template loaded or no unsaved changes, the form closes straight away, and
        // onFinish, when given, runs after the close.
        if (formVM.loadedForm == null) {
            onFinish?.let { callback ->
                closeForm {
                    callback()
                }
            } ?: run {
                closeForm(null)
            }
            return true
        }

        if (!formVM.hasUnsavedChanges) {
            onFinish?.let { callback ->
                closeForm {
                    callback()
                }
            } ?: run {
                closeForm(null)
            }
            return true
        }

        var message = if (forceFinish) {
            fragmentContext.resources.getString(R.string.form_message_exitform)
        } else {
            fragmentContext.resources.getString(R.string.form_message_exitform_bottombar)
        }
        // The exit message is picked in this order: inline-mode forms take the stateless message;
        // form states 3 and 4 take the update message; any other state takes the draft message
        // when a draftId is present, and otherwise the default message chosen by forceFinish.
        if (formVM.loadedForm!!.isInlineComponent) {
            message = fragmentContext.resources.getString(R.string.form_message_exitstatelessform)
        } else {
            val formState = formVM.formState
            if (formState != 3 && formState != 4) {
                val draftId = formVM.loadedForm!!.draftID
                if (!draftId.isNullOrEmpty()) {
                    message = fragmentContext.resources.getString(R.string.form_message_exitformdraft)
                }
            } else {
                message = fragmentContext.resources.getString(R.string.form_message_exitformupdate)
            }
        }

        val positiveLabel = fragmentContext.resources.getString(R.string.ui_label_ok)
        val dialog = AlertDialogUtil.createTwoButtonDialogWithCancel(
            hostActivity,
            "",
            message,
            positiveLabel,
            TwoButtonAlertDialogInfo.createIfAvailable(hostActivity, DefaultAlertDialogType.WARNING)
        )
        // The dialog is not cancellable, so it only closes through its buttons; the positive
        // button hands onFinish and the dialog to the dispatch listener.
        dialog.setCancelable(false)

        AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!.setOnClickListener(
            View.OnClickListener {
                // Without a callback, closeForm receives null, so no completion thunk runs.
                closeForm(if (onFinish != null) ({ onFinish() }) else null)
                dialog.dismiss()
            }
        )
        return true
    }

    fun showGeolocationLoader() {
        val textView = getAnchorView().findViewById<ZCCustomTextView>(R.id.loader_textview)

        if (textView != null) {
            // Shows the loader text, with a 200 ms transition on the progress layout; nothing
            // happens when the anchor view has no loader text view.
            val message = fragmentContext.resources.getString(R.string.form_geolocation_loader_message) + "..."
            textView.text = message

            val loaderLayout = getAnchorView().findViewById<View>(R.id.relativelayout_progressbar) as RelativeLayout

            val transition: Transition = AutoTransition()
            transition.setDuration(200L)
            TransitionManager.beginDelayedTransition(loaderLayout, transition)
            textView.visibility = View.VISIBLE
        }
    }

    override fun getStateRestorationHelper(): StateRestorationModuleHelper {
        return FormStateRestorationModuleHelperImpl
    }

    fun showLocationError(result: LocationResult, errorMessage: String?) {
        val errorCode = result.statusCode
        var message = ""
        var actionLabel: String? = null
        var dialogTitle: String? = null

        var onActionClick: View.OnClickListener? = null

        when (errorCode) {
            103 -> {
                message = fragmentContext.resources.getString(R.string.form_geolocation_message_allowlocationpermission, fragmentContext.resources.getString(R.string.ui_label_appname))
                actionLabel = fragmentContext.resources.getString(R.string.form_geolocation_label_allow)
            }
            104 -> {
                message = fragmentContext.resources.getString(R.string.form_geolocation_message_turnonlocationservice)
                actionLabel = fragmentContext.resources.getString(R.string.form_geolocation_label_turnon)
            }
            106 -> {
                message = fragmentContext.resources.getString(R.string.form_geolocation_message_disablemocklocation)
                actionLabel = fragmentContext.resources.getString(R.string.permissions_message_gotosettings)
                // Result code 54 lets the fragment react on return from developer settings.
                onActionClick = View.OnClickListener {
                    startActivityForResult(Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"), 54)
                }
            }
            // These codes send an analytics event built from the colon-separated network status.
            // Missing fields are sent as empty strings; for example, "wifi:on" gives net="wifi",
            // wifi="on", and the other four keys are empty.
            105, 109, 110, 101, 111 -> {
                val status = NetworkInfoUtil.getNetworkInfo(fragmentContext)
                val parts = status.split(":")

                ZOHOCreator.addJAnalyticsEvent(
                    12010,
                    hashMapOf(
                        "status" to errorCode.toString(),
                        "net" to (if (parts.size > 0) parts[0] else ""),
                        "wifi" to (if (1 < parts.size) parts[1] else ""),
                        "signal" to (if (2 < parts.size) parts[2] else ""),
                        "wifiScan" to (if (3 < parts.size) parts[3] else ""),
                        "btScan" to (if (4 < parts.size) parts[4] else ""),
                        "simSignal" to (if (5 < parts.size) parts[5] else "")
                    )
                )
                message = fragmentContext.resources.getString(R.string.form_geolocation_message_retry)
                // The title shows the code and the raw status, for example "<error code label>:
                // 105:wifi:on".
                dialogTitle = fragmentContext.resources.getString(R.string.form_error_code) + ": " + errorCode + ":" + status
                actionLabel = fragmentContext.resources.getString(R.string.Retry)
            }
            107 -> {
                // Code 107 shows the caller's message, so errorMessage must be non-null for that
                // code.
                message = errorMessage!!
            }
            108 -> {
                message = fragmentContext.resources.getString(R.string.location_error_locationmodulenotavailable)
            }
            else -> {
            }
        }

        // Unknown codes leave the message empty, and in that case no prompt is shown.
        if (message.isNotEmpty()) {
            showCustomInfo(message, actionLabel, onActionClick, dialogTitle)
        }
    }

    fun showImproveLocationAccuracyDialog() {
        // Resources and the host activity are needed below, so the dialog is skipped while the
        // fragment is detached.
        if (!isAdded) {
            Log.e("FormFragment", "showImproveLocationAccuracyDialog: fragment not added, skipping")
            return
        }

        Log.e("FormFragment", "showImproveLocationAccuracyDialog: showing settings-fallback prompt")

        val title = fragmentContext.resources.getString(R.string.form_geolocation_title_improveaccuracy)
        val message = fragmentContext.resources.getString(R.string.form_geolocation_message_improveaccuracy)
        val positiveButton = fragmentContext.resources.getString(R.string.form_geolocation_label_turnon)

        // Empty title or message strings are passed as null, so the dialog leaves out that part
        // instead of showing blank text.
        val content = AlertDialogContent(
            if (title.isNullOrEmpty()) null else title,
            if (message.isNullOrEmpty()) null else message,
            null,
            positiveButton,
            null
        )

        val dialog = AlertDialogUtil.createComposeDialog(hostActivity, content)
        AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!.setOnClickListener {
            Log.e("FormFragment", "showImproveLocationAccuracyDialog: Turn on tapped — opening accuracy settings")
            dialog.dismiss()
            locationProvider?.openAccuracySettings()
        }
    }

    // Reacts to a location fetch result according to its status code.
    fun handleLocationResult(result: LocationResult?) {
        // A null result has a null status code, matches no case and falls to the else branch,
        // which only clears the request's in-progress flag.
        when (result?.statusCode) {
            108 -> {
                val message = fragmentContext.resources.getString(R.string.location_error_locationmodulenotavailable)
                showRetryDialog(message, null, null)
            }
            103 -> {
                val resources = fragmentContext.resources
                val message = resources.getString(
                    R.string.form_geolocation_message_allowlocationpermissiontosubmit,
                    fragmentContext.resources.getString(R.string.ui_label_appname)
                )
                showRetryDialog(message, null, null)
            }
            104 -> {
                val message = fragmentContext.resources.getString(R.string.form_geolocation_message_turnonlocationservicetosubmit)
                showRetryDialog(message, fragmentContext.resources.getString(R.string.form_geolocation_label_turnon), null)
            }
            102 -> {
                val dialog = ZCBaseUtil.loaderDialog
                // A second 102 while the progress dialog is already showing returns early, so the
                // info layout is not hidden again and no second loading dialog is stacked.
                if (dialog != null && dialog.isShowing) {
                    Log.e("FormFragment", "Location Progressbar is trying to display more than once.")
                    return
                }
                (fragmentView.findViewById<View>(R.id.form_custom_info_display_layout) as LinearLayout).visibility = View.GONE
                // This flag is set before the dialog is shown and is not cleared anywhere in this
                // method.
                formVM.isLocationFetchInProgress = true
                showLoader(true)
            }
            // These statuses are all handled as a retryable failure with one generic message and a
            // Retry action.
            101, 105, 109, 110, 111 -> {
                dismissLoadingDialog()
                val message = fragmentContext.resources.getString(R.string.form_geolocation_message_retry)
                showRetryDialog(message, fragmentContext.getString(R.string.Retry), null)
            }
            107 -> {
                dismissLoadingDialog()
                // Status 107 shows the form's own configured error text, so the form and its
                // location settings must be loaded by this point.
                val settings = formVM.loadedForm!!.geoFence!!
                showRetryDialog(settings.errorMessageToDisplayWhenOutsideGeofencingArea, null, null)
            }
            106 -> {
                dismissLoadingDialog()
                val message = fragmentContext.resources.getString(R.string.form_geolocation_message_disablemocklocationtosubmit)
                showRetryDialog(
                    message,
                    fragmentContext.resources.getString(R.string.permissions_message_gotosettings),
                    View.OnClickListener {
                        startActivity(Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"))
                    }
                )
            }
            100 -> {
                // Status 100 carries a location, so the result and its location are asserted
                // non-null here; a 100 without a location throws.
                onLocationFetched(formVM.loadedForm!!, result!!.location!!)
            }
            112 -> {
                dismissLoadingDialog()
                // The request is marked not in progress before the less-accurate dialog opens, so
                // a choice made in that dialog can start a new fetch.
                formVM.isLocationFetchInProgress = false
                showLessAccurateLocationConfirmDialog(result!!.location)
            }
            113 -> {
                dismissLoadingDialog()
                val provider = locationProvider
                if (provider != null) {
                    provider.requestAccuracyResolution(
                        { outcome ->
                            when (outcome) {
                                is LocationAccuracyOutcome.UseLastKnown ->
                                    handleLocationUpdate2(formVM.loadedForm!!, outcome.location)
                                LocationAccuracyOutcome.Retry -> updateInfoDisplay(false)
                                LocationAccuracyOutcome.Unavailable -> openLocationPicker()
                            }
                        },
                        { showImproveLocationAccuracyDialog() },
                        { location -> showLessAccurateLocationConfirmDialog(location) }
                    )
                } else {
                    dismissLoadingDialog()
                    openLocationPicker()
                }
            }
            else -> {
                formVM.isLocationFetchInProgress = false
            }
        }
    }

    /**
     * Fills and shows the info panel; a null errorCode or actionLabel hides that view, so a reused
     * panel does not show stale values.
     */
    fun showCustomInfo(message: CharSequence?, actionLabel: String?, listener: View.OnClickListener?, errorCode: String?) {
        if (isFormInHtmlView) {
            (fragmentView.findViewById<View>(R.id.form_in_html_view_loading_message_textview) as ZCCustomTextView).visibility = View.GONE
        }
        val infoLayout: View = fragmentView.findViewById<View>(R.id.form_custom_info_display_layout) as LinearLayout
        val infoTextView: TextView = fragmentView.findViewById<View>(R.id.form_custom_info_display_layout_info_textview) as ZCCustomTextView
        val errorCodeTextView = fragmentView.findViewById<View>(R.id.form_custom_info_display_error_code_textview) as ZCCustomTextView
        val actionButton = fragmentView.findViewById<View>(R.id.form_custom_info_display_layout_action_button) as Button
        infoLayout.visibility = View.VISIBLE
        infoTextView.text = message
        if (errorCode != null) {
            errorCodeTextView.visibility = View.VISIBLE
            errorCodeTextView.text = errorCode
        } else {
            errorCodeTextView.visibility = View.GONE
        }
        if (actionLabel != null) {
            actionButton.visibility = View.VISIBLE
            actionButton.text = actionLabel
        } else {
            actionButton.visibility = View.GONE
        }
        // The listener is attached even when the button is hidden, and the listener passed in may
        // be null.
        actionButton.setOnClickListener { view ->
            // In drawer layout the loading message is shown before the container is hidden.
            if (isDrawerLayout) {
                fragmentView.findViewById<ZCCustomTextView>(R.id.form_in_html_view_loading_message_textview).visibility = View.VISIBLE
            }
            infoLayout.visibility = View.GONE
            // A supplied listener replaces the default info-display update and receives the same
            // clicked view.
            if (listener != null) {
                listener.onClick(view)
            } else {
                updateInfoDisplay(false)
            }
        }
    }

    public override fun getCroutonContainer(): ViewGroup? {
        // Croutons are attached to the parent container, so fragmentView must be initialised
        // before this is called.
        return fragmentView.findViewById(R.id.parentContainer) as ViewGroup?
    }

    fun handleSubmitResult() {
        if (!isAdded) {
            return
        }
        val apiResult = formVM.submitResponse
        if (apiResult != null) {
            if (apiResult.status.equals("success", ignoreCase = true)) {
                deleteMediaFiles()
                val offlineStore = formVM.offlineStore
                if (offlineStore != null) {
                    offlineStore.clearSavedState()
                }
            }
            val resultEntries = ArrayList<Any>()
            val alertEntries = ArrayList<Any>()
            val fieldErrors = ArrayList<Any>()
            var childValues: MutableList<Any?>? = null
            // The response's tasks: script alerts and info lists are reported, field alerts mark
            // their fields, a cancelled action is reported only when nothing else is, and the
            // URLs to open are collected.
            for (entry in apiResult.taskActions) {
                when (entry) {
                    is AlertTask -> {
                        val messages = entry.messageList
                        if (messages.isEmpty()) {
                            continue
                        }
                        resultEntries.add(entry)
                    }
                    is FieldAlertTask -> fieldErrors.add(entry)
                    is InfoTask -> resultEntries.add(entry)
                    is ActionCancelTask -> {
                        setLoadingState(true)
                        alertEntries.add(entry)
                    }
                    is OpenURLTask -> {
                        if (childValues == null) {
                            childValues = ArrayList<Any?>()
                        }
                        childValues.add(entry.getZcOpenUrl())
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
                val invalidEntriesMessage = if (this.isInTransition) {
                    this.getString(R.string.form_submit_invalidentriesfound).replace(
                        "@append@", this.getString(R.string.form_submit_correctinvalidentries)
                    )
                } else {
                    this.getString(R.string.form_submit_invalidentries)
                }
                resultEntries.add(invalidEntriesMessage)
            }
            // Each field alert names the field (a subform's field as "subform.field") and its
            // message; a subform shows one summary message however many of its fields failed.
            for (fieldError in fieldErrors) {
                if (fieldError !is FieldAlertTask) {
                    continue
                }
                for ((key, value) in fieldError.fieldAlertList) {
                    val fieldName = key.toString()
                    val dot = fieldName.indexOf('.')
                    if (dot < 0) {
                        this.setFieldText(fieldName, stripStrongTags(value.toString()))
                    } else {
                        val subformName = fieldName.substring(0, dot)
                        val formField: ZCField = formVM.loadedForm!!.getField(subformName) ?: continue
                        val context: Context = this.hostActivity
                        // If formatting with the display name throws, the plain message is used.
                        var invalidEntriesMessage: String
                        try {
                            invalidEntriesMessage = context.getString(R.string.form_subform_invalidentriesfound, formField.displayName)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            invalidEntriesMessage = context.getString(R.string.form_subform_invalidentriesfound)
                        }
                        this.setFieldText(subformName, invalidEntriesMessage)
                    }
                }
            }
            // Shows the collected messages (script alerts, info lists, a cancelled action's message
            // and the invalid-entries summary) in one alert.
            val resultClickListener = View.OnClickListener {
                val text = resultEntries.joinToString("\n") { entry ->
                    when (entry) {
                        is AlertTask -> entry.messageList.joinToString("\n") { stripStrongTags(it.toString()) }
                        is InfoTask -> listOfNotNull(entry.headerMessage).plus(entry.infoValues.map { it.toString() }).joinToString("\n")
                        is ActionCancelTask -> entry.getMessage() ?: ""
                        else -> entry.toString()
                    }
                }
                if (text.isNotEmpty()) {
                    ZCBaseUtil.showAlertDialog(hostActivity, text)
                }
            }
            // With no entries to show, the form either resets in place or runs the success path.
            // When there are entries, they are handed to the result listener, which is invoked
            // directly with no view.
            if (resultEntries.size == 0) {
                if (formVM.loadedForm!!.isResetOnSubmit) {
                    ZCBaseUtil.loaderDialog?.dismiss()
                    // The data manager's in-progress flag and the save state are cleared before
                    // the reset, so the reset runs with no submit still marked active.
                    formVM.submitting = false
                    if (this.isSubmitting()) {
                        this.setSaveInProgress(false)
                    }
                    // Passing false lets resetFormState finish the host activity when the status
                    // check and submit button allow it.
                    this.resetFormState(false)
                    if (formVM.loadedForm != null && formVM.zcButton != null) {
                        val iterator = ZCFormDelegate.formEventListeners.iterator()
                        while (iterator.hasNext()) {
                            val listener = iterator.next()
                            listener.onStatelessFormButtonActionExecuted(this.hostActivity, formVM.loadedForm!!, formVM.zcButton!!)
                        }
                    }
                } else {
                    // A non-null source in the result opens the payment panel before the success
                    // message is prepared. The message steps below still run.
                    val paymentUrl = apiResult.paymentURL
                    if (paymentUrl != null) {
                        val uIProjectHelper: UIProjectHelper =
                            ZCBaseDelegate.getImplementation(UIProjectHelper::class.java) as UIProjectHelper

                        val pageModuleUIHelper: PageModuleUIHelper =
                            ZCBaseDelegate.getImplementation(PageModuleUIHelper::class.java) as PageModuleUIHelper
                        val toolBar_activity: Toolbar
                        // In project mode the toolbar comes from the project helper. Otherwise the
                        // page toolbar is used, with the activity's own toolbar as the fallback.
                        // Either path asserts a non-null result.
                        if (uIProjectHelper.isSignedIn(this.hostActivity)) {
                            toolBar_activity = uIProjectHelper.getActionBarToolbar(this.hostActivity)!!
                        } else {
                            var pageToolbar: Toolbar? = pageModuleUIHelper.createToolbar(this.hostActivity)
                            if (pageToolbar == null) {
                                pageToolbar = this.hostActivity.findViewById(R.id.toolBar_activity)
                            }
                            toolBar_activity = pageToolbar!!
                        }
                        val activity: ZCBaseActivity = this.hostActivity
                        val appOwner: String = formVM.loadedForm!!.appOwner
                        val appLinkName: String = formVM.loadedForm!!.zcApp.getAppLinkName()!!
                        val componentLinkName = formVM.loadedForm!!.componentLinkName
                        val panel = PaymentPanel(
                            activity, this, appOwner, appLinkName, componentLinkName, paymentUrl, toolBar_activity
                        )
                        this.paymentPanel = panel
                        val containerView: View = panel.containerView
                        containerView.setOnClickListener { }
                        val lightLayer = GradientDrawable()
                        lightLayer.setColor(Color.parseColor("#fafafa"))
                        val greyLayer = GradientDrawable()
                        greyLayer.setColor(Color.parseColor("#B2B2B2"))
                        // The grey layer sits under the light layer, which is inset 1 pixel from
                        // the bottom, leaving a 1-pixel grey line under the payment toolbar.
                        val layerDrawable = LayerDrawable(
                            arrayOf<Drawable>(
                                greyLayer,
                                lightLayer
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
                        // The URL is loaded before the settings below are applied and before the
                        // WebViewClient is set, so the first load runs with the settings in place
                        // at this point.
                        panel.webView!!.loadUrl(paymentUrl)
                        panel.webView!!.requestFocus()
                        val settings: WebSettings = panel.webView!!.settings
                        settings.setJavaScriptEnabled(true)
                        settings.setDomStorageEnabled(true)
                        settings.setJavaScriptCanOpenWindowsAutomatically(true)
                        // Form data saving, file access and content access are turned off for the
                        // payment page. JavaScript, DOM storage and script-opened windows stay on.
                        settings.setSaveFormData(false)
                        settings.setAllowFileAccess(false)
                        settings.setAllowContentAccess(false)
                        ZCAPI.deletePaymentHandlingInfoFile()
                        panel.webView!!.setWebViewClient(PaymentWebViewClient(panel))
                        val paymentCloseButton: ZCCustomTextView =
                            activity.findViewById(R.id.payment_close_button)
                        // The close button slides the payment panel out again.
                        paymentCloseButton.setOnClickListener { panel.animateOut() }
                        val eventCallback = CustomActivityCallbackListener { handleBackPressed(true, null) }
                        // The back callback is kept on the panel only when the page helper accepts
                        // its registration.
                        if (pageModuleUIHelper.handlePageAction(this.hostActivity, eventCallback)) {
                            this.paymentPanel!!.pageCallback = eventCallback
                        }
                    }
                    var message: String? = formVM.loadedForm!!.successMessage
                    // For these two submit types the template's success message is replaced by the
                    // generic updated message. A non-empty subtitle from the response replaces
                    // both.
                    if (formVM.formState == 3 || formVM.formState == 4) {
                        message = this.fragmentContext.resources.getString(R.string.data_updated_successfully)
                    }
                    val subtitle = apiResult.successMessage
                    if (subtitle != null && subtitle != "") {
                        message = apiResult.successMessage
                    }
                    if (formVM.loadedForm!!.showSuccessTick) {
                        val dialog = ZCBaseUtil.loaderDialog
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
                            Handler().postDelayed({
                                // If the fragment has been detached, the dialog is left showing
                                // and the result is ignored.
                                if (isAdded) {
                                    dialog.dismiss()
                                    ZCBaseUtil.defaultDisplayMode = 998
                                    if (isSubmitting()) {
                                        setSaveInProgress(false)
                                    }
                                    val alertMessage = apiResult.alertMessage
                                    if (alertMessage != null) {
                                        // The alert cannot be cancelled, so the only way out is
                                        // its neutral button, whose listener takes over completion.
                                        val alertDialog = AlertDialogUtil.createSimpleDialog(hostActivity, alertMessage, "", true)
                                        alertDialog.setCancelable(false)
                                        AlertDialogUtil.findButton(alertDialog, DialogInterface.BUTTON_NEUTRAL)!!.setOnClickListener {
                                            alertDialog.dismiss()
                                            processNavigation()
                                        }
                                    } else {
                                        processNavigation()
                                    }
                                }
                            }, 800L)
                        }
                    } else {
                        val dialog = ZCBaseUtil.loaderDialog
                        // Without the tick, the same 800 ms delay applies before the dialog is
                        // handled.
                        Handler().postDelayed({
                            if (isAdded) {
                                dialog?.dismiss()
                                if (isSubmitting()) {
                                    setSaveInProgress(false)
                                }
                                processNavigation()
                            }
                        }, 800L)
                    }
                }
            } else {
                ZCBaseUtil.loaderDialog?.dismiss()
                if (this.isSubmitting()) {
                    this.setSaveInProgress(false)
                }
                formVM.submitting = false
                resultClickListener.onClick(null as View?)
            }
        }
        // Uri permissions are released and blocking is cleared on every path that reaches here,
        // including a null result. Early returns on an unexpected error type skip both.
        this.releasePersistedUriPermissions()
        this.isBlocking = false
    }

    fun dismissCroutonView() {
        fragmentContainer?.getCroutonHandler(hostActivity)?.let { handler ->
            val view = handler.currentView
            if (view != null) {
                handler.currentView = null
                view.animate().cancel()
                view.setVisibility(View.GONE)
                (view.parent as? ViewGroup)?.removeView(view)
            }
        }
    }

    /**
     * Offers the less accurate (last known) location: continuing submits with it, trying again
     * starts a new fetch; the answer is reported to the location provider.
     */
    fun showLessAccurateLocationConfirmDialog(
        location: Location?,
        onConfirm: (Location) -> Unit = { confirmed ->
            locationProvider?.onUseLastKnownAccepted()
            handleLocationUpdate2(formVM.loadedForm!!, confirmed)
        },
        onTryAgain: () -> Unit = {
            locationProvider?.onUseLastKnownRejected()
            updateInfoDisplay(false)
        },
        onDismissed: () -> Unit = {
            locationProvider?.onUseLastKnownDismissed()
            hideLoader()
        }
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

        val dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
            hostActivity,
            fragmentContext.resources.getString(R.string.form_geolocation_title_lessaccurate),
            fragmentContext.resources.getString(R.string.form_geolocation_message_lessaccurate),
            fragmentContext.resources.getString(R.string.common_device_verification_positive_btn_label),
            fragmentContext.resources.getString(R.string.ui_label_tryagain)
        )
        // One guard is shared by both buttons and the dismiss listener, so the three callbacks are
        // coordinated through the same state.
        var clickGuard = false

        AlertDialogUtil.findButton(
            dialog,
            DialogInterface.BUTTON_POSITIVE
        )!!.setOnClickListener {
            Log.e("FormFragment", "showLessAccurateLocationConfirmDialog: Continue tapped — using last-known")
            clickGuard = true
            dialog.dismiss()
            onConfirm.invoke(location)
        }

        AlertDialogUtil.findButton(
            dialog,
            DialogInterface.BUTTON_NEGATIVE
        )!!.setOnClickListener {
            Log.e("FormFragment", "showLessAccurateLocationConfirmDialog: Try again tapped — retrying")
            // The flag is set before the dialog is dismissed, so any dismiss handling that reads
            // it sees the retry choice. The callback then runs after the dialog is gone.
            clickGuard = true
            dialog.dismiss()
            onTryAgain.invoke()
        }

        // Closing the dialog without either button counts as dismissed.
        dialog.setOnDismissListener {
            if (!clickGuard) {
                onDismissed.invoke()
            }
        }
    }

    /**
     * When skipFinish is false, a special status with the submit button sets RESULT_OK and
     * finishes the activity. In both cases the method returns there without clearing pending
     * changes.
     */
    fun resetFormState(skipFinish: Boolean) {
        openLink(true, false, true, hostActivity)
        if (isSpecialStatus() && formVM.zcButton!!.buttonType == ZCButtonType.SUBMIT) {
            if (!skipFinish) {
                hostActivity.setResult(Activity.RESULT_OK)
                hostActivity.finish()
            }
            return
        }
        // While a subform is being edited, the subform's template is reset instead of the main
        // form's. The active subform field is then required to be non-null.
        val template: ZCForm? = if (formVM.isSubformEditing) {
            val subformField = formVM.baseSubFormField!!
            subformField.subForm
        } else {
            formVM.loadedForm
        }
        if (template != null) {
            // The changed fields waiting to be reported to the screen are forgotten.
            formVM.clearUpdatedFields()
        }
        if (template != null) {
            template.selectedField = null
            // The flag is cleared before applyFormState so the reload happens only once per reset.
            if (template.reloadOnReset) {
                template.reloadOnReset = false
                formVM.taskType = 102
                applyFormState()
            }
        }
    }

    /**
     * registerForActivityResult must be called before the fragment reaches the started state, so
     * this setup has to run early in the lifecycle.
     */
    fun initHandlersAndLaunchers() {
        fileUploader = ImageOnActivityResultHandler(this)
        formNavigator = VideoCaptureLauncher().apply {
            // requireContext and requireActivity throw if the fragment is not attached, so this
            // method must only run while it is attached.
            context = requireContext()
            galleryHandler = MediaProviderUtil.provider
                ?.getVideoGalleryHandler(requireActivity(), this@FormFragment, "form")
            recorderHandler = MediaProviderUtil.provider
                ?.getVideoRecorderHandler(requireActivity(), this@FormFragment, "form")
        }
        // The field views launch video capture through videoCaptureLauncher.
        videoCaptureLauncher = formNavigator!!
        eventDispatcher = SignatureLauncher(this)

        firstResultLauncher = FormResultLauncher(this)
        dataSource = FormResultLauncher(this)
    }

    fun showRetryDialog(msg: String, retryLabel: String?, callback: View.OnClickListener?) {
        val ctx = context!!
        val retryText = retryLabel ?: fragmentContext.resources.getString(R.string.retry)
        val dialog = AlertDialogUtil.createTwoButtonDialogWithCancel(
            ctx, "", msg, retryText,
            TwoButtonAlertDialogInfo.createIfAvailable(context!!, DefaultAlertDialogType.DEFAULT)
        )
        // Outside touches must not dismiss the dialog, otherwise the retry callback would never
        // run and the user would get no choice.
        dialog.setCanceledOnTouchOutside(false)
        AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!
            .setOnClickListener {
                // A supplied listener replaces opening the location picker. It is called with a
                // null view.
                if (callback != null) {
                    callback.onClick(null)
                } else {
                    openLocationPicker()
                }
                dialog.dismiss()
            }
        // Cleared right after the dialog is set up so the form button is not left blocked while
        // the retry dialog is open.
        formVM.zcButton?.isShowingDialog = false
    }

    override fun getDataSourceDelegate(): DataSourceDelegate? = dataSourceDelegate

    fun processNavigation() {
        if (!isAdded) return

        ZCBaseUtil.defaultDisplayMode = 998
        formVM.zcButton!!.isShowingDialog = false

        // Redirect fields are reset to empty and SAME_WINDOW first so a previous submit's redirect
        // never leaks into this one; only a non-empty result list overwrites them.
        val out = formVM.submitResponse!!.openUrlList.filterIsInstance<ZCOpenUrl>().toMutableList()
        formVM.loadedForm!!.openUrlValue = ""
        formVM.loadedForm!!.openUrlIframeName = ""
        formVM.loadedForm!!.openUrlWindowType = WindowType.SAME_WINDOW
        if (out.isNotEmpty()) {
            // The selected instruction supplies url, params and target together, so all three
            // redirect fields always come from the same entry.
            val rawNavigation = out.last()
            formVM.loadedForm!!.openUrlValue = rawNavigation.openUrlValue
            formVM.loadedForm!!.openUrlIframeName = rawNavigation.openUrlWindowName
            formVM.loadedForm!!.openUrlWindowType = rawNavigation.openUrlWindowType
        }
        setOpenUrlListInComp(out)
        // Branch order matters: a response with a source shows the overlay and skips every
        // finish/redirect branch below, so offline, lookup and launch-type handling never run in
        // that case.
        if (formVM.submitResponse!!.paymentURL != null) {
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
            val panel = animationHelper!!
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    panel.toolbar.elevation = 0f
                }
                override fun onAnimationEnd(animation: Animator) {
                    panel.previousStatusBarColor = panel.activity.window.statusBarColor
                    panel.activity.window.statusBarColor = Color.parseColor("#fafafa")
                    panel.toolbar.rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            })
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
            val shouldKeepFormOpen = formVM.submitResponse!!.isError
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
                    completeLink = formVM.loadedForm!!.zcApp.getAppOwner() + "_" + formVM.loadedForm!!.zcApp.getAppLinkName() + "_" + formVM.loadedForm!!.componentLinkName
                    val failedEntryRecord = ZCBaseUtil.sharedObjects["FAILEDENTRYRECORD"]!! as ZCRecordForm
                    failedEntryRecord.recordId
                } else {
                    recordId
                }
                val appStore = ZOHOCreator.getRecordDBHelper()!!
                // Both the per-form table and the shared entries table get the same status so the
                // two stay in step; the value and record (SYNC_STATUS) updates are done for each.
                appStore.updateValuesInOfflineTable("ZC_SYNC_STATUS", OFFLINE_SYNC_STATUS, intentStatus.toString(), "zcOfflineForm_" + completeLink)
                appStore.updateValuesInOfflineTable("ZC_SYNC_STATUS", OFFLINE_SYNC_STATUS, intentStatus.toString(), "offline_form_entries_details")
                appStore.updateValuesInOfflineTable("SYNC_STATUS", OFFLINE_SYNC_STATUS, intentStatus.toString(), "zcOfflineForm_" + completeLink)
                appStore.updateValuesInOfflineTable("SYNC_STATUS", OFFLINE_SYNC_STATUS, intentStatus.toString(), "offline_form_entries_details")
                val data = Intent()
                data.putExtra("RECORDSTATUS", hostActivity.intent.getBooleanExtra("RECORDSTATUS", false))
                hostActivity.setResult(Activity.RESULT_OK, data)
                hostActivity.finish()
            }
        } else if (formVM.formMode == 5) {
            ZCBaseUtil.putSharedObject(formVM.submitResponse!!.successLookUpChoiceValue, "LOOKUP_VALUE")
            ZCBaseUtil.putSharedObject(formVM.loadedForm!!.baseLookupField, "LOOKUP_FIELD")
            val data = Intent()
            data.putExtra("AddToLookUpFieldName", formVM.lookupFieldName)
            hostActivity.setResult(Activity.RESULT_OK, data)
            hostActivity.finish()
        } else if (formVM.finishAfterSubmit || formVM.loadedForm!!.formType == 2 || formVM.loadedForm!!.formType == 3 || formVM.loadedForm!!.formType == 4) {
            if (formVM.isLaunchedForResult) {
                formVM.zcComponent!!.pendingResult = null
                hostActivity.setResult(Activity.RESULT_OK)
                val displayTitle = this.displayTitle
                // A print/export title and a non-empty title both route to openLink
                // instead of finishing; only the print/export case sets isPrintOrExportUrlOpened.
                if (OpenUrlUtil.isPrintOrExportUrl(displayTitle)) {
                    openLink(false, true, false, hostActivity)
                    isPrintOrExportUrlOpened = true
                } else if (displayTitle != null && displayTitle.length != 0) {
                    openLink(false, true, false, hostActivity)
                } else {
                    hostActivity.finish()
                }
            } else {
                finishWithResult()
            }
        } else if (isSpecialStatus()) {
            finishWithResult()
        } else {
            val linkName = formVM.loadedForm!!.successActionType
            val target = formVM.loadedForm!!.successActionValue
            if (formVM.pendingMessage.isNullOrEmpty()) {
                // A drawer layout with a pending action URL takes precedence over the form's
                // configured success action.
                if (isDrawerLayout && (actionHandler != null) && !TextUtils.isEmpty(actionHandler!!.nextUrl)) {
                    out.add(ZCOpenUrl(actionHandler!!.nextUrl!!, actionHandler!!.openUrlTarget ?: ZCOpenUrl.WindowType.NEW_WINDOW))
                    val linkName = actionHandler!!.nextUrl
                    val handler = actionHandler!!
                    OpenUrlUtil.openUrl(hostActivity, this, linkName, handler.openUrlTarget, "", out, 27, null, true, false)
                } else if (linkName != "" && target != "" && out.isEmpty()) {
                    // A "page" action, or one where a redirect URL was already set, does nothing
                    // here.
                    if (!linkName.equals("page", true) && formVM.loadedForm!!.openUrlValue.isEmpty()) {
                        val objToStartActivityFor: Class<*>?
                        val componentResponse: ZCComponent?
                        if (linkName.equals("form", true)) {
                            val componentType = ZCComponentType.FORM
                            objToStartActivityFor = FormActivity::class.java
                            componentResponse = ZCComponent(getZCApplication()!!, componentType, target, target)
                            if (formVM.zcComponent?.isEmbedded == true) {
                                componentResponse.isEmbedded = true
                            }
                        } else if (linkName.equals("view", true)) {
                            val response = ZCModelObjectSessionImpl.findComponentByLinkName(formVM.loadedForm!!.zcApp, target)
                            val componentType = if (response != null) response.type else null
                            // When the cached component is unknown the view opens as a report.
                            val resolvedComponentType = if (componentType == null) ZCComponentType.REPORT else componentType
                            objToStartActivityFor = ZCBaseUtil.getComponentClass(resolvedComponentType)
                            componentResponse = ZCComponent(getZCApplication()!!, resolvedComponentType, target, target)
                        } else {
                            if (linkName.equals("html", true)) {
                                val componentType = ZCComponentType.ZML_PAGE
                                objToStartActivityFor = ZCBaseUtil.getComponentClass(componentType)
                                componentResponse = ZCComponent(getZCApplication()!!,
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
                                formVM.loadedForm!!.successActionTarget, "", null, 27, null, true, false)
                        } else if (formVM.loadedForm!!.successActionTarget == WindowType.NEW_WINDOW || formVM.loadedForm!!.successActionTarget == WindowType.POPUP_WINDOW) {
                            val intent = Intent(hostActivity, objToStartActivityFor)
                            intent.putExtra("ZC_COMPONENT_SESSION_ID", ZCAppSessionManagement.createComponentSessionInApp(componentResponse!!, formVM.appSessionId).sessionId)
                            startActivityForResult(intent, 27)
                        } else {
                            val helper = ZCBaseDelegate.getImplementation(UIProjectHelper::class.java) as UIProjectHelper
                            // When signed in, the component opens in place; otherwise a new
                            // activity is started and this one finishes.
                            if (helper.isSignedIn(hostActivity)) {
                                helper.openComponent(hostActivity, componentResponse!!)
                            } else {
                                val intent = Intent(hostActivity, objToStartActivityFor)
                                intent.putExtra("ZC_COMPONENT_SESSION_ID", ZCAppSessionManagement.createComponentSessionInApp(componentResponse!!, formVM.appSessionId).sessionId)
                                startActivity(intent)
                                hostActivity.finish()
                            }
                        }
                    }
                } else if (linkName == "" && target != "" && out.isEmpty()) {
                    OpenUrlUtil.openUrl(hostActivity, this, target,
                        formVM.loadedForm!!.openUrlWindowType, formVM.loadedForm!!.openUrlIframeName, null, 27, null, true, false)
                } else {
                    showFormMessages(false)
                    run {
                        if (formVM.loadedForm != null) {
                            // Empty instructions, or a first instruction pointing back to this
                            // same form, mean reload in place rather than following a link.
                            if (out.isEmpty()) {
                                notifyRelatedElementRefresh()
                                resetFormState()
                                reloadForm()
                                return@run
                            }
                            if (!out.isEmpty()
                                && out[0].openUrlValue == "#Form:" + formVM.loadedForm!!.componentLinkName) {
                                notifyRelatedElementRefresh()
                                resetFormState()
                                reloadForm()
                                return@run
                            }
                        }
                        val linkName = openLink(false, true, true, hostActivity, false, null)
                        // Outside a drawer the form resets only when the opened link closes or
                        // goes back from the page; in a drawer it always resets.
                        if (!isDrawerLayout) {
                            if ((linkName.contains("page.parent.back", false)) || (linkName.contains("page.back", false)) || (linkName.contains("page.close", false)) || (linkName.contains("dialog.close", false)) || (linkName.contains("page.parent.close", false))) {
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
                openLink(false, true, true, hostActivity)
            }
        }
        // Let the registered listeners react to the submitted form.
        if (formVM.loadedForm != null) {
            for (listener in ZCFormDelegate.formEventListeners) {
                listener.onFormSubmitSuccess(hostActivity, formVM.loadedForm!!)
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
            data.putExtra("recordId", formVM.submitResponse!!.successRecordID)
            hostActivity.setResult(Activity.RESULT_OK, data)
            hostActivity.finish()
        }
    }

    /**
     * Launch types 7 and 8 finish with a result like finishAfterSubmit but are checked only after
     * it.
     */
    fun isSpecialStatus(): Boolean {
        val form = formVM.loadedForm
        return form != null &&
            (form.formType == 7 || form.formType == 8)
    }

    /**
     * Dismisses the loader and shows the error message in an alert whose button
     * is bound to the view of the field the error belongs to.
     */
    fun showFieldError(result: ZCButton, message: FieldValidationResult) {
        // When the error has no field or no tag, the listener gets a null view.
        val messageText = message.errorText as String?
        val field = message.errorField as ZCField?
        val tag = field?.fieldName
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
        result.isDisabled = true
        if (formVM.saveInProgress) {
            setSaveInProgress(false)
        }
        if (isInTransition) {
            val zx = NewThemeCustomAlertDialogUtil.createOneButtonAlertDialog(hostActivity, messageText ?: "", "")
            // In the classic dialog the button is asserted to
            // exist, while the new-theme dialog tolerates its absence.
            val button = NewThemeCustomAlertDialogUtil.findDialogButton(zx, DialogInterface.BUTTON_NEUTRAL)
            if (button != null) {
                // The alert's button closes it and puts the focus on the field the error is about.
                button.setOnClickListener {
                    zx.dismiss()
                    associatedView?.requestFocus()
                }
            }
        } else {
            val zx = AlertDialogUtil.createSimpleDialog(hostActivity, messageText ?: "", "", false)
            AlertDialogUtil.findButton(zx, DialogInterface.BUTTON_NEUTRAL)!!.setOnClickListener {
                zx.dismiss()
                associatedView?.requestFocus()
            }
        }
    }

    fun putScreenTrackingId(intent: Intent) {
        intent.putExtra("ZC_SCREEN_TRACKING_ID", ZCBaseUtilKt.getScreenTrackingId(hostActivity, this))
    }

    fun isAddAllowed(): Boolean {
        val formTemplate = formVM.loadedForm
        // Adding is allowed only for a ready, prefilled template in view mode 1 or 2. It also
        // needs a form that is not in a drawer layout, not loading, not printable and not
        // restricted, and an app whose requested stage is production.
        if (formTemplate != null && formVM.isFormReady && formTemplate.prefilled) {
            if (formTemplate.formType != 1 && formTemplate.formType != 2) {
                return false
            }
            if (!this.isDrawerLayout && !formVM.isLoading && !formTemplate.printable && !formTemplate.restricted) {
                val appDetails = formTemplate.zcApp
                if (appDetails.currentEnvironment == ZCEnvironment.PRODUCTION) {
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
        if (helper.isSignedIn(hostActivity) && helper.getWindowFlags(hostActivity) == 3) {
            val coordinatorLayout = helper.getCoordinatorLayout(hostActivity)!!
            formHelper = Snackbar.make(coordinatorLayout, result!!, Snackbar.LENGTH_SHORT)
            val snackbarView = formHelper!!.view!!
            // Adds 5 dp of left padding; with density 2.0 that is 10 px. Width -1 makes the
            // snackbar match its parent.
            snackbarView.setPadding((density * 5.0F).toInt(), 0, 0, 0)
            val layoutParams = snackbarView.getLayoutParams()!!
            val params: ViewGroup.MarginLayoutParams = layoutParams as CoordinatorLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            snackbarView.setLayoutParams(params)
            val context = getContext()!!
            // On tablets the snackbar text is centred.
            if (ZOHOCreator.isTablet(context)) {
                val snackbarText = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text)!!
                (snackbarText as TextView).setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            }
            formHelper!!.show()
            return
        }
        formHelper = Snackbar.make(view!!, result!!, Snackbar.LENGTH_SHORT)
        val snackbarView_1 = formHelper!!.view!!
        snackbarView_1.setPadding((density * 5.0F).toInt(), 0, 0, 0)
        val layoutParams_1 = snackbarView_1.getLayoutParams()!!
        val params_1 = layoutParams_1 as FrameLayout.LayoutParams
        params_1.width = ViewGroup.LayoutParams.MATCH_PARENT
        snackbarView_1.setLayoutParams(params_1)
        val context_1 = getContext()!!
        if (ZOHOCreator.isTablet(context_1)) {
            val view1_1 = snackbarView_1.findViewById<View>(com.google.android.material.R.id.snackbar_text)!!
            (view1_1 as TextView).setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        }
        formHelper!!.show()
    }

    fun setScannedText(searchEditText: ZCCustomEditText?, data: String?) {
        if (data != null) {
            // The corner radius is 10 dp and the padding is half of it; with density 3.0 that is
            // 30 px and 15 px. The span is exclusive at both ends, so text typed next to the
            // scanned text stays unhighlighted.
            val density = (10.0F * this.density).toInt()
            val tintColor = Color.parseColor("#DCF2FF")
            val ssb = SpannableStringBuilder(data)
            val bgSpan = BackgroundColorSpanWithPaddingAndLineSpacing(tintColor, density / 2, density.toFloat())
            ssb.setSpan(bgSpan, 0, data.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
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

    fun showBanner(message: String?, bannerScope: CoroutineScope) {
        // Banners are shown only with the new theme and only when app details, a container and a
        // crouton handler all exist; otherwise the message is dropped silently.
        if (isInTransition) {
            val appDetails = getZCApplication()
            if (appDetails != null) {
                val banner = createBanner(this.fragmentContext, message)
                val container = this.fragmentContainer
                if (container != null) {
                    val handler = container.getCroutonHandler(hostActivity)
                    if (handler != null) {
                        showTransientBanner(handler, banner, bannerScope)
                    }
                }
            }
        }
    }

    /** A one-line banner view with the message, in the form's accent colour. */
    private fun createBanner(context: Context, message: String?): View {
        val banner = TextView(context)
        val padding = ZCBaseUtil.dpToPxInt(context, 12)
        banner.setPadding(padding, padding, padding, padding)
        banner.setBackgroundColor(ZCBaseUtil.getThemeColor(context))
        banner.setTextColor(Color.WHITE)
        banner.text = message
        return banner
    }

    /** Puts the banner in place of the one showing and takes it away after three seconds. */
    private fun showTransientBanner(handler: CroutonHandler, banner: View, scope: CoroutineScope) {
        handler.currentView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        handler.addToContainer(banner)
        handler.currentView = banner
        scope.launch {
            kotlinx.coroutines.delay(3000L)
            (banner.parent as? ViewGroup)?.removeView(banner)
            if (handler.currentView === banner) {
                handler.currentView = null
            }
        }
    }

    fun registerField(field: ZCField) {
        // The list is created lazily on first registration, and duplicates are not checked.
        if (formVM.registeredFields == null) {
            formVM.registeredFields = ArrayList()
        }
        formVM.registeredFields!!.add(field)
    }

    fun refreshChoiceField(choiceField: SingleChoiceRecordValue?) {
        if (choiceField != null) {
            val child = choiceField.field
            val tag = child.fieldName
            val fieldLayout: LinearLayout?
            if (child.isSubformField) {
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
                val selectedOption = choiceField.choice
                val allowOtherChoiceEdittext = rowView.findViewById<View>(R.id.allowOtherChoiceEdittext)!! as ZCCustomEditText
                if (selectedOption != null) {
                    // An option with an empty value clears the field. The other-choices option
                    // shows the typed text in place of a hint. Any other option shows its
                    // collapsed value under the "-Select-" hint.
                    if (selectedOption.value == "") {
                        fieldValueEditText.setText("")
                        allowOtherChoiceEdittext.setVisibility(View.GONE)
                        allowOtherChoiceEdittext.setText("")
                    } else if (selectedOption.key == "ALLOW_OTHER_CHOICES") {
                        fieldValueEditText.setHint("")
                        fieldValueEditText.setText(choiceField.otherChoiceValue)
                        allowOtherChoiceEdittext.setVisibility(View.GONE)
                        allowOtherChoiceEdittext.setText(choiceField.otherChoiceValue)
                    } else {
                        fieldValueEditText.setHint("-" + fragmentContext.getResources().getString(R.string.ui_label_select) + "-")
                        fieldValueEditText.setText(selectedOption.displayValue)
                        allowOtherChoiceEdittext.setVisibility(View.GONE)
                        allowOtherChoiceEdittext.setText("")
                    }
                } else {
                    fieldValueEditText.setHint("-" + fragmentContext.getResources().getString(R.string.ui_label_select) + "-")
                    fieldValueEditText.setText("")
                    allowOtherChoiceEdittext.setVisibility(View.GONE)
                    allowOtherChoiceEdittext.setText("")
                }
                // Dirty fields with dependencies make the form editable and refresh their
                // dependents. Otherwise the whole form is refreshed only if this field has pending
                // changes.
                if (child.fieldRule != null && child.isConditionField) {
                    setEditable(true)
                    child.executeRuleActions()
                    refreshFields()
                    setEditable(false)
                } else if (child.isRebuildRequired) {
                    refreshFields()
                }
                onFieldUpdated(child, false)
                return
            }
        }
    }

    override fun getConnectionDelegate(): ConnectionDelegate? {
        return connectionDelegate
    }

    fun addSubFormEntry(field: ZCField) {
        val subFormField = formVM.baseSubFormField!!
        val rowCount = subFormField.subFormEntriesSize
        val maxEntries = field.maxRows
        // A count of zero blocks adding entirely, and the row count must stay below the limit. For
        // example, with count 3 and 3 rows the maximum-entries dialog is shown instead.
        if (maxEntries != 0 && rowCount < maxEntries) {
            // The first row swaps the empty-state layout for the subform layout. Later rows leave
            // both as they are.
            if (rowCount == 0) {
                fragmentView.findViewById<View>(R.id.noRecordsAddNewLayout)!!.setVisibility(View.GONE)
                fragmentView.findViewById<View>(R.id.subFormLayout)!!.setVisibility(View.VISIBLE)
            }
            val containerSubformEntries = fragmentView.findViewById<View>(R.id.containerSubformEntries) as DragLinearLayout
            val subformEntry = SubformUtils.createSubformEntryView(formVM.loadedForm!!.fieldLayoutType, field, this)
            val lin = subformEntry.findViewById<View>(R.id.subFormFieldsLinearLayout)!! as LinearLayout
            val recordLayoutContainer = subformEntry.findViewById<View>(R.id.recordLayoutContainer)
            val subformLayoutContainer = subformEntry.findViewById<View>(R.id.subFormLayoutContainer) as LinearLayout?
            val rearrangeIconcontainer = subformEntry.findViewById<View>(R.id.rearrangeIconContainer)!! as LinearLayout
            recordLayoutContainer!!.setVisibility(View.GONE)
            subformLayoutContainer!!.setVisibility(View.VISIBLE)
            // Page indexes 2 and 3 drop the container padding and show the bottom divider view.
            if (formVM.loadedForm!!.fieldLayoutType == 2 || formVM.loadedForm!!.fieldLayoutType == 3) {
                subformLayoutContainer.setPadding(0, 0, 0, 0)
                val rightLeftLayoutBottomView = subformEntry.findViewById<View>(R.id.rightLeftLayoutBottomView)!! as LinearLayout
                rightLeftLayoutBottomView.setVisibility(View.VISIBLE)
            }
            if (containerSubformEntries.getFocusedChild() != null) {
                requestInitialFocus()
            }
            val addRow = field.addRowToSubform()
            val recordTemplate = field.subForm!!
            val subFormFields = recordTemplate.fields
            // The pending list is reused across entries and cleared here, so it only ever holds
            // fields of the row being added now.
            val subFormPendingFields = formVM.pendingSubFormFields
            if (subFormPendingFields == null) {
                formVM.pendingSubFormFields = ArrayList()
            } else {
                subFormPendingFields.clear()
            }
            var formFieldView: ZCFieldlLayoutAndroid? = null
            var i = 0
            val subFormFields_size = subFormFields.size
            while (i < subFormFields_size) {
                val recordField = subFormFields.get(i)!! as ZCField
                val view = FormViewFactory.createFormView(formVM.loadedForm!!.fieldLayoutType, recordField, this)
                view.setFocusable(true)
                view.setFocusableInTouchMode(true)
                view.setClickable(true)
                view.subFormRecord = addRow
                if (i == 0) {
                    formFieldView = view
                }
                lin.addView(view)
                // Fields with an enabled rule set are queued; in mode 3 only those still without a value.
                val ruleSet = recordField.zcUserInput
                if (ruleSet != null && ruleSet.isShowOnLoad) {
                    if (formVM.formMode == 3) {
                        val selectedCell = recordField.recordValueNew
                        if (selectedCell == null || selectedCell.fieldValue.isNullOrEmpty()) {
                            formVM.pendingSubFormFields!!.add(recordField)
                        }
                    } else {
                        formVM.pendingSubFormFields!!.add(recordField)
                    }
                }
                i = i + 1
            }
            val density = this.density
            SubformUtils.showVisibleSubforms(containerSubformEntries, field, density, formVM.loadedForm!!.fieldLayoutType, false)
            // The expand step is posted with zero delay so it runs after the current layout pass,
            // once the new entry has been attached to the container.
            Handler().postDelayed({ containerSubformEntries.addDragView(subformEntry, rearrangeIconcontainer) }, 0L)
            // The early return is skipped when the field replaces existing rows outside mode 3, so
            // that case always falls through to the pending, lookup or deferred-save branch below.
            if (!(field.replaceExisting && formVM.formMode != 3)) {
                if (formVM.pendingSubFormFields!!.size <= 0) {
                    if (field.isOnAddRowExists && formVM.formMode != 10) {
                        onFieldUpdated(field, false)
                    }
                    // Posted 30 ms later so the first field's view has been laid out before the
                    // action runs; formFieldView stays null when the record template has no
                    // fields.
                    Handler().postDelayed({ formFieldView?.requestFocus() }, 30L)
                    hostActivity.invalidateOptionsMenu()
                    SubformUtils.updateRecordsAddedTitle(field, hostActivity)
                    return
                }
            }
            // Queued rule fields go first: the base subform field is shared under a fixed key so
            // processSubFormPending can find it. Without rule fields, a lookup load starts unless
            // a save is deferred, in which case the save is only marked as allowed.
            if (formVM.pendingSubFormFields!!.size > 0) {
                ZCBaseUtil.putSharedObject(field, "SUB_FORM_BASE_SUBFORM_FIELD")
                processSubFormPending()
            } else if (!hasDeferredSave) {
                reloadForField(field)
            } else {
                deferredSaveAllowed = true
            }
            hostActivity.invalidateOptionsMenu()
            SubformUtils.updateRecordsAddedTitle(field, hostActivity)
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

    fun createChoiceHelper(field: ZCField): Job? {
        val activity = hostActivity
        val context = requireContext()
        // The selected cell must be an AddressRecordValue, or the cast throws.
        val addressValue = field.recordValueNew as AddressRecordValue
        // The field's view, stored by whoever changed the address, shows the coordinates found.
        val fieldView = ZCBaseUtil.getSharedObject("ADDRESS_FIELD_COORDINATES_UI_OBJECT" + field.fieldName)
        return LocationResolver(activity, context, field, addressValue, fieldView).startTracking()
    }

    override fun onButtonAction(button: ZCButton?, isDraft: Boolean) {
        // A form opened for a subform entry never runs a task here; it stores the base subform
        // field under a key built from the form link name, then returns RESULT_OK to the
        // caller and finishes.
        if (formVM.isSubFormEntry) {
            val key = "BASESUBFORMFIELD" + formVM.loadedForm!!.componentLinkName
            ZCBaseUtil.putSharedObject(formVM.baseSubFormField, key)
            ZCBaseUtil.hideProgressLoader(null)
            val mHost = formVM.baseSubFormField
            // Only a list-view subform that is not saving a draft reports back which row was
            // edited, so the caller can submit after a scan.
            if (mHost?.subFormViewType == SubformViewType.LIST_VIEW && !isDraft) {
                val resultIntent = Intent()
                val row = activeSubformRow
                if (row != null) {
                    // The row position is sent only when an active subform row exists; otherwise
                    // the caller receives just the submit flag.
                    val index = formVM.baseSubFormField?.subFormEntries?.indexOf(row)
                    resultIntent.putExtra("SUBMIT_AFTER_SCAN_SUBFORMRECORD_POSITION", index)
                }
                resultIntent.putExtra("IS_SUBMIT_AFTER_SCAN_FOR_SUBFORM", true)
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                requireActivity().finish()
            } else {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        } else {
            // The button is kept as the pending action and saving is disabled before any branch
            // runs, so a second tap cannot start a parallel task.
            pendingAction = button
            setSaveEnabled(false)
            if (isDraft) {
                button!!.isDraft = isDraft
            } else {
                button!!.isDraft = isDraft
            }
            val actionType = button.buttonType
            if (actionType === ZCButtonType.SUBMIT || actionType === ZCButtonType.BUTTON) {
                setLoadingState(false)
                val formDef = formVM.loadedForm!!
                // A geo-enabled form with no location yet stops here and fetches the location
                // first; the submit goes on once the location arrives (onLocationFetched).
                if (formDef.isGeoLocationEnabled && formVM.loadedForm!!.geoLocation == null) {
                    openLocationPicker()
                    return
                }
                // Inline forms, other than feedback forms, run their own path; without validation
                // required on the button nothing happens beyond the earlier state changes.
                if (formVM.loadedForm!!.isInlineComponent && !requireActivity().intent.getBooleanExtra("IS_FEEDBACK_FORM", false)) {
                    if (button.isValidationRequired) {
                        val fields = fieldList
                        val container = fieldsContainer2
                        val ctx = getContext()
                        // Field validation runs only for SUBMIT buttons with fields, container and
                        // context all present; in any other case the result is null and the task
                        // proceeds as valid.
                        val errorResult3 = if (button.buttonType === ZCButtonType.SUBMIT && fields != null && container != null && ctx != null) FormFieldValidator.validateFormFields(fields, container, ctx) else null
                        if (errorResult3 != null && !errorResult3.isValid) {
                            showFieldError(button, errorResult3)
                            return
                        }
                        // Task type 101 is the submit task; the pending flag is set just before
                        // executeTask so the view model sees it when the task starts.
                        formVM.taskType = 101
                        isBlocking = true
                        clearEnteredValues()
                        ZCBaseUtil.defaultDisplayMode = 997
                        formVM.taskPending = true
                        formVM.executeTask(this)
                        return
                    }
                } else if (formMode == 0) {
                    formVM.taskType = 101
                    val fields2 = fieldList
                    val container = fieldsContainer2
                    val ctx = getContext()
                    // If fields, container or context is missing, nothing is submitted and the
                    // save button stays disabled.
                    if (fields2 != null && container != null && ctx != null) {
                        // A Compose-rendered form skips the classic field validation.
                        val validationResult2 =
                            if (formVM.composeFormData != null) {
                                FieldValidationResult(true, null, null)
                            } else {
                                FormFieldValidator.validateFormFields(fields2, container, ctx)
                            }
                        if (validationResult2.isValid) {
                            isBlocking = true
                            ZCBaseUtil.defaultDisplayMode = 997
                            val loaderDialog = ZCBaseUtil.loaderDialog
                            // The loader text follows the form: "Updating..." when formType is 3,
                            // otherwise "Submitting...".
                            val text =
                                when {
                                    formMode == 1 -> fragmentContext.getResources().getString(R.string.ui_label_loading) + "..."
                                    formVM.formType == 3 -> fragmentContext.getResources().getString(R.string.form_label_updating) + "..."
                                    else -> fragmentContext.getResources().getString(R.string.form_label_submitting) + "..."
                                }
                            // The label is changed only on a loader that is already showing; no
                            // new dialog is opened here.
                            if (loaderDialog != null && loaderDialog.isShowing) {
                                val view = loaderDialog.findViewById<TextView>(com.zoho.creator.ui.base.R.id.textViewLoadingProgressBar)
                                if (view != null) {
                                    view.setText(text)
                                }
                            }
                            // Entered values are cleared only for the classic layout, because a
                            // Compose form never filled the classic fields.
                            if (formVM.composeFormData == null) {
                                clearEnteredValues()
                            }
                            formVM.taskPending = true
                            formVM.executeTask(this)
                            return
                        }
                        showFieldError(button, validationResult2)
                        return
                    }
                }
            } else if (actionType === ZCButtonType.RESET) {
                // Reset clears the state before reloading, so the reload starts from a clean form.
                resetFormState()
                reloadForm()
                return
            } else if (actionType === ZCButtonType.CANCEL) {
                requireActivity().setResult(Activity.RESULT_CANCELED)
                requireActivity().finish()
                return
            } else if (actionType === ZCButtonType.DRAFT) {
                setLoadingState(false)
                isBlocking = true
                // Task type 122 saves a draft and skips validation entirely.
                formVM.taskType = 122
                ZCBaseUtil.defaultDisplayMode = 997
                formVM.taskPending = true
                formVM.executeTask(this)
            }
        }
    }

    /** Set to finish the host activity on the next resume. */
    var finishRequested = false

    /** Set to reset and reload the form on the next resume; cleared when the reload starts. */
    var refreshRequested = false

    fun isFormConfigEnabled(): Boolean {
        return formVM.loadedForm?.isConfigEnabled ?: false
    }

    /**
     * When auto submit is off, the whole method does nothing.
     */
    fun autoSubmitForm() {
        if (isAutoSubmitEnabled) {
            hasPendingRefresh = false
            val buttons = formVM.loadedForm!!.buttons
            // In formMode 1 the buttons shown in the button container are added to the form's
            // button list; each child is expected to be a SubmitButtonView.
            if (formMode == 1) {
                if (buttonContainer2 != null) {
                    val containerChildCount = buttonContainer2!!.childCount
                    var i = 0
                    while (i < containerChildCount) {
                        val child: View = buttonContainer2!!.getChildAt(i)!!
                        buttons.add((child as ZCButtonLayout).getButton())
                        i++
                    }
                }
            }
            // A subform entry that is not in list view stops after collecting the buttons and is
            // never auto-submitted.
            val shouldReturn = formMode == 1 && formVM.baseSubFormField?.subFormViewType != SubformViewType.LIST_VIEW
            if (shouldReturn) return
            var submitButton: ZCButton? = null
            var buttonIndex = 0
            val buttonCount = buttons.size
            // The loop stops at the first SUBMIT button; focus is requested again only if some
            // view currently has focus.
            while (buttonIndex < buttonCount && submitButton == null) {
                if (buttons[buttonIndex].buttonType === ZCButtonType.SUBMIT) {
                    submitButton = buttons[buttonIndex]
                    setSaveEnabled(true)
                    setZCButton(submitButton)

                    if (requireActivity().getCurrentFocus() != null) {
                        requestInitialFocus()
                    }
                }
                buttonIndex++
            }
            // Forms without a SUBMIT button are never auto-submitted.
            if (submitButton == null) return

            ZCBaseUtil.sessionId = fragmentContext.getResources().getString(R.string.form_label_submitting) + "..."
            setSaveEnabled(true)
            setZCButton(submitButton)
            requestFocusToDummyView()
            // While getTotalCount() is non-zero a loader is shown and the submit is left for
            // later; the submit runs directly only when the count is 0.
            if (getTotalCount() != 0) {
                ZCBaseUtil.showLoader = true
                showLoader(false)
            }
            if (getTotalCount() == 0) onButtonAction(submitButton, false)
        }
    }

    fun addSubformRecordView(field: ZCField, recordDef: ZCRecordForm, dlll: DragLinearLayout) {
        val fields = formVM.loadedForm!!.fieldLayoutType
        val rowView = SubformUtils.createSubformEntryView(fields, field, this)
        val fieldsLayout = rowView.findViewById<LinearLayout>(R.id.subFormFieldsLinearLayout)
        val delButton = rowView.findViewById<ZCCustomTextView>(R.id.recordValuesTextView)
        val valueLayout = rowView.findViewById<LinearLayout>(R.id.recordsValueLayout)
        delButton.setText(SubformUtils.bindSubformRecord(recordDef, valueLayout))
        val container = rowView.findViewById<LinearLayout>(R.id.subformEntryContainer)
        // A selected record gets the error background, and any other record the normal one.
        if (recordDef.isRecordError) {
            container.setBackgroundResource(R.drawable.subform_entry_error_bg)
        } else {
            container.setBackgroundResource(R.drawable.subform_entry_bg)
        }
        valueLayout.setVisibility(View.VISIBLE)
        fieldsLayout.setVisibility(View.GONE)
        // Layout types 2 and 3 both hide the bottom view of the right-left layout.
        if (formVM.loadedForm!!.fieldLayoutType == 2) {
            rowView.findViewById<LinearLayout>(R.id.rightLeftLayoutBottomView).setVisibility(View.GONE)
        } else if (formVM.loadedForm!!.fieldLayoutType == 3) {
            rowView.findViewById<LinearLayout>(R.id.rightLeftLayoutBottomView).setVisibility(View.GONE)
        }
        var rearrangeIconContainer = rowView.findViewById<LinearLayout>(R.id.rearrangeIconContainer)
        // The row is added to the drag layout with the rearrange icon as its drag handle.
        dlll.addDragView(rowView, rearrangeIconContainer)
    }

    /**
     * Shows or hides the "editing draft" indicator in the action bar.
     */
    fun showDraftIndicator(visible: Boolean) {
        val indicatorView = requireActivity().findViewById<View>(R.id.actionBarSecondaryTitleView) as ZCCustomTextView
        if (visible) {
            indicatorView.setVisibility(View.VISIBLE)
            indicatorView.setText(
                fragmentContext.getResources().getString(R.string.form_message_editingdraft)
            )
        } else {
            indicatorView.setVisibility(View.GONE)
        }
    }

    /**
     * Renders the form view based on the current [FormViewModel] state.
     */
    fun applyFormState() {
        isFormStateApplied = true
        if (formVM.loadedForm != null) {
            setEditable(formVM.loadedForm!!.isDirty)
        }
        // Reset drawer panel height before state-specific rendering
        if (this.isDrawerLayout) {
            val container = containerView
            if (container != null && containerHeightPending) {
                container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.containerHeightPending = false
            }
        }
        when (formVM.taskType) {
            100, 110, 113 -> {
                if (formVM.loadedForm != null) {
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

                        if (actionMetadata != null && formVM.loadedForm != null) {
                            if (formVM.formType == 1) {
                                if (!actionMetadata.successMessage.isNullOrEmpty()) {
                                    formVM.loadedForm!!.hasSuccessMessage = true
                                    formVM.loadedForm!!.successMessage = actionMetadata.successMessage!!
                                }
                                if (!actionMetadata.submitValue.isNullOrEmpty()) {
                                    val outerArrayList = formVM.loadedForm!!.buttons
                                    for (i in 0 until outerArrayList.size) {
                                        val button = outerArrayList.get(i) as ZCButton
                                        if (button.buttonType == ZCButtonType.SUBMIT) {
                                            button.displayName = actionMetadata.submitValue
                                            break
                                        }
                                    }
                                }
                                if (!actionMetadata.resetValue.isNullOrEmpty()) {
                                    formVM.loadedForm!!.buttons.firstOrNull { it.buttonType == ZCButtonType.RESET }?.displayName = actionMetadata.resetValue!!
                                }
                                if (actionMetadata.showHeader) {
                                    val header = fragmentView.findViewById<View>(R.id.form_in_html_view_header_textView) as ZCCustomTextView
                                    header.text = formVM.loadedForm!!.componentName
                                    header.visibility = View.VISIBLE
                                    if (actionMetadata.headerTextColor != -1) {
                                        header.setTextColor(actionMetadata.headerTextColor)
                                    }
                                }
                            }
                        }
                    } else if (actionMetadata != null) {
                        if (!actionMetadata.successMessage.isNullOrEmpty()) {
                            formVM.loadedForm!!.hasSuccessMessage = true
                            formVM.loadedForm!!.successMessage = actionMetadata.successMessage!!
                        }
                        if (!actionMetadata.submitValue.isNullOrEmpty()) {
                            val arr = formVM.loadedForm!!.buttons
                            for (i in arr.indices) {
                                val button = arr[i] as ZCButton
                                if (button.buttonType == ZCButtonType.SUBMIT) {
                                    button.displayName = actionMetadata.submitValue
                                    break
                                }
                            }
                        }
                        if (!actionMetadata.resetValue.isNullOrEmpty()) {
                            formVM.loadedForm!!.buttons.firstOrNull { it.buttonType == ZCButtonType.RESET }?.displayName = actionMetadata.resetValue!!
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
                    if (this.formVM.loadedForm!!.fieldLayoutType == 1) {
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
                                ZCBaseUtil.dpToPxInt(hostActivity, 23)
                            )
                        }
                    } else {
                        top_bottomContainer = fragmentView.findViewById<View>(R.id.androidFormLayoutTopBottom) as LinearLayout
                        top_bottomContainer.visibility = View.GONE
                        rightLeftContainer.visibility = View.VISIBLE
                        this.fieldsContainer = fragmentView.findViewById<View>(R.id.androidFormLayoutRightLeft) as LinearLayout
                    }
                    if (this.formVM.loadedForm!!.fieldLayoutType == 1) {
                        fieldsContainer!!.elevation = 8f
                    } else {
                        rightLeftContainer.elevation = 8f
                    }
                    val layout = fragmentView.findViewById<View>(R.id.linearlayout_scrollview) as SoftKeyboardHandledLinearLayout
                    layout.setOnSoftKeyboardVisibilityChangeListener(KeyboardVisibilityHandler(this, layout))

                    val activityContext = hostActivity

                    this.fieldsContainer2 = LinearLayout(activityContext)
                    fieldsContainer2!!.orientation = LinearLayout.VERTICAL

                    if (formVM.formType == 4) {
                        this.fieldList = ArrayList(formVM.loadedForm!!.fields.filter { !it.isHidden })
                    } else if (formVM.formType == 6) {
                        this.fieldList = ArrayList()
                        val size = formVM.loadedForm!!.fields.size
                        for (i in 0 until size) {
                            // Only the first field whose name matches the intent's FIELD_LINK_NAME
                            // is kept. If nothing matches, or the extra is absent, fieldList stays
                            // empty and the fields container is hidden below.
                            val fieldLinkName = hostActivity.intent.getStringExtra("FIELD_LINK_NAME")
                            if (fieldLinkName == (formVM.loadedForm!!.fields.get(i) as ZCField).fieldName) {
                                fieldList!!.add(formVM.loadedForm!!.fields.get(i))
                                break
                            }
                        }
                    } else if (formVM.isSubFormEntry) {
                        // If no subform row is active, fieldList keeps its earlier value. It is
                        // null on a first render, and the size check below would then throw.
                        if (this.activeSubformRow != null) {
                            fieldList = ArrayList(
                                activeSubformRow!!.values.map { it.field }
                            )

                        }
                    } else {
                        fieldList = ArrayList(formVM.loadedForm!!.fields)
                    }

                    // onResume is called directly here, after fieldList is chosen and before
                    // rendering is reported to the view model.
                    onResume()
                    formVM.isFormReady = true

                    // checks if the fields are available to render
                    if (fieldList!!.size == 0) {
                        fieldsContainer!!.visibility = View.GONE
                    } else {
                        // These per-type lists are rebuilt only for validated forms that are not
                        // being edited inline. Otherwise they keep whatever values they held
                        // before.
                        if (formVM.loadedForm!!.isValidated && !isInlineEditing()) {
                            nameFields = ArrayList()
                            addressFields = ArrayList()
                            phoneFields = ArrayList()
                            urlFields = ArrayList()
                            emailFields = ArrayList()
                        }

                        if (formVM.loadedForm!!.fieldLayoutType != 1) {
                            ZOHOCreator.addJAnalyticsEvent(4022)

                        }
                        // Sections are added as their own view, and their customRows are placed
                        // inside that section view rather than directly in fieldsContainer2.
                        for (i in 0 until fieldList!!.size) {
                            val formField = fieldList!![i] as ZCField
                            if (formField.type == ZCFieldType.SECTION) {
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
                                        ZCBaseUtil.dpToPxInt(hostActivity, 16),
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
                                addFieldViews(formField.sectionFieldsObject, field)
                            } else {
                                // Built as a section's fields are, so a contact-type field is also
                                // one that the card scan's result fills.
                                val field = createFieldView2(formField)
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
                        if (this.formVM.loadedForm!!
                                .fieldLayoutType != 1
                        ) {
                            adjustLabelWidths()
                        }
                        reBuildUI()
                    }
                    val allowDraftAndAddAsHidden = isAddAllowed()

                    buttonContainer2 = LinearLayout(hostActivity)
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
                    val flexboxContainer = FlexboxLayout(hostActivity)
                    flexboxContainer.setFlexDirection(FlexDirection.ROW)
                    flexboxContainer.setFlexWrap(FlexWrap.WRAP)
                    flexboxContainer.setJustifyContent(JustifyContent.CENTER)
                    // With drafts allowed, the row is reversed so the first button in the list
                    // appears at the end of the row.
                    if (allowDraftAndAddAsHidden) {
                        flexboxContainer.setFlexDirection(FlexDirection.ROW_REVERSE)
                        // On phones the buttons are not centred, so they don't take the entire width
                        if (!ZOHOCreator.isTablet(context!!)) {
                            flexboxContainer.setJustifyContent(JustifyContent.FLEX_START)
                        }
                    }
                    buttonContainer2!!.setTag("FORM_BUTTON_LAYOUT")
                    val buttonList: List<ZCButton>? = if (formVM.isSubFormEntry) {
                        formVM.baseSubFormField?.subForm?.buttons
                    } else {
                        // Add the "save draft" button when drafts are allowed
                        if (allowDraftAndAddAsHidden) formVM.loadedForm!!.addButton(
                            ZCButton(
                                this.fragmentContext.resources.getString(R.string.ui_label_save_draft),
                                "save_draft", ZCButtonType.DRAFT
                            )
                        )
                        formVM.loadedForm!!.buttons
                    }

                    if (buttonList != null) {
                        var flexParams: FlexboxLayout.LayoutParams? = null
                        for (i in buttonList.indices) {
                            val formButton: ZCButton = buttonList[i] as ZCButton
                            // Every button of the form (submit, reset, draft, its own buttons) gets its layout.
                            run {
                                // The button's side padding is worked out for every form button.
                                // It is 25 only on tablets outside inline mode, and 0 in every
                                // other case.
                                val buttonPadding: Int
                                if (!formVM.loadedForm!!.isInlineComponent) {
                                    if (ZOHOCreator.isTablet(context!!)) {
                                        buttonPadding = 25
                                    } else {
                                        buttonPadding = 0
                                    }
                                } else {
                                    buttonPadding = 0
                                }
                                val buttonView = ZCButtonLayout(
                                    context!!,
                                    formButton,
                                    this
                                )
                                // The layout applied its default padding while it was built, so the
                                // worked-out padding is applied to its label again.
                                buttonView.buttonPadding = buttonPadding
                                buttonView.buttonTextView?.setPadding((buttonPadding * buttonView.scale).toInt(), (5 * buttonView.scale).toInt(),
                                    (buttonPadding * buttonView.scale).toInt(), (5 * buttonView.scale).toInt())
                                if (isInTransition) {
                                    if (this.formVM.isSubFormEntry && formButton.buttonType == ZCButtonType.SUBMIT) {
                                        val testIdKey = if (formVM.entryType == 10) FormModuleTestToken.SUBFORM_UPDATE else FormModuleTestToken.SUBFORM_DONE
                                        val button = buttonView.button
                                        if (button != null) {
                                            button.setAutomationTestId(FormModuleTestIdProvider.createTestId(testIdKey))
                                        }
                                    }
                                }
                                if (isInTransition && !ZOHOCreator.isTablet(context!!)) {
                                    if (allowDraftAndAddAsHidden) {
                                        if (i == 0) {
                                            val paint = Paint()
                                            paint.textSize = buttonView.buttonTextView!!.textSize
                                            val textWidth: Float = paint.measureText(formButton.displayName)
                                            // Layout is decided by the first button only, since
                                            // flexParams is set when i == 0 and reused for every
                                            // later button. If the label is wider than 40% of the
                                            // screen width minus 30dp, every button gets the
                                            // full-width params. For example, on a 1080px-wide
                                            // screen at density 3 the limit is 432 - 90 = 342px.
                                            if (textWidth >
                                                (hostActivity.resources.displayMetrics.widthPixels / 2.5f) -
                                                ZCBaseUtil.dpToPxInt(hostActivity, 30)
                                            ) {
                                                // MATCH_PARENT width, so each button spans the row.
                                                flexParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                                    flexGrow = 1f
                                                }
                                            } else {
                                                // A width of 0 with WRAP_CONTENT height lets the
                                                // flex settings on these params share the row
                                                // between buttons.
                                                flexParams =
                                                    FlexboxLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                                        flexGrow = 1f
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
                                    if (!ZOHOCreator.isTablet(context!!) && !allowDraftAndAddAsHidden) {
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

                    emptyStateView = View(hostActivity)
                    emptyStateView!!.setBackgroundColor(fragmentContext.resources.getColor(R.color.form_fragment_bg))

                    emptyStateView!!.tag = "EXTRA_VIEW_LAYOUT"
                    emptyStateView!!.visibility = View.GONE

                    // The spacer is sized to the stored keyboard height when one is known, then
                    // falls back to the number-pad height, and finally to wrap content when both
                    // are 0.
                    val layoutparams: LinearLayout.LayoutParams = if (FormUtils.getKeyboardHeight(hostActivity) != 0) {
                        val keyboardHeight = FormUtils.getKeyboardHeight(hostActivity)
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            keyboardHeight
                        )
                    } else if (FormUtils.getKeyboardHeightNumberPad(hostActivity) != 0) {
                        val keyboardHeightNumberPad = FormUtils.getKeyboardHeightNumberPad(hostActivity)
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
                    // The extra view goes below the buttons for the top-bottom layout (1), whose
                    // fields container is a card of its own, else below the fields
                    if (formVM.loadedForm!!.fieldLayoutType == 1) {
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
                    if (!formVM.isSubFormEntry) {
                        val arrayList = formVM.updatedFields
                        if (arrayList != null) {
                            for (i in 0 until arrayList.size) {
                                onFieldUpdated(formVM.updatedFields!![i] as ZCField, true)
                            }
                            formVM.clearUpdatedFields()
                        }
                    }

                    if (formVM.isSubFormEntry) {
                        ZCBaseUtil.putSharedObject(formVM.baseSubFormField, "SUB_FORM_BASE_SUBFORM_FIELD")
                        processSubFormPending()
                        // A subform of type 9 that has records loads them after storing its field
                        // under a shared key. Otherwise an expanded subform starts a lookup load
                        // and a pinned one opens an entry, but never for type 10.
                        if (formVM.baseSubFormField!!.subFormEntries.size > 0 && formVM.entryType == 9) {

                            ZCBaseUtil.putSharedObject(
                                formVM.baseSubFormField,
                                "SUB_FORM_BASE_SUBFORM_FIELD"
                            )
                            processSubFormPending()
                        } else if (!hasDeferredSave && formVM.entryType != 10) {
                            reloadForField(formVM.baseSubFormField)
                        } else if (hasDeferredSave && formVM.entryType != 10) {
                            // As after adding a subform row: a deferred save is only marked allowed.
                            deferredSaveAllowed = true
                        }
                    }
                    // In state 110, a submit is started only if a refresh was pending when the
                    // form finished rendering.
                    if (formVM.taskType == 110) {
                        if (hasPendingRefresh) {
                            autoSubmitForm()
                        }
                    } else if (formVM.taskType == 113) {
                        val offlineDb = ZOHOCreator.getRecordDBHelper()
                        // In state 113, the record link id falls back to "0" when the extra is
                        // absent. For a failed entry, it is replaced by the id of the shared
                        // FAILEDENTRYRECORD.
                        var fileRefIdPair: String? = hostActivity.intent.getStringExtra("RECORDLINKID") ?: "0"
                        if (hostActivity.intent.getBooleanExtra("ISFAILEDENTRY", false)) {
                            if (formVM.taskType == 113) {
                                val selectedValue =
                                    ZCBaseUtil.getSharedObject("FAILEDENTRYRECORD") as ZCRecordForm
                                fileRefIdPair = selectedValue.recordIdForDB
                            }
                        }
                        // The stored error is read from the form's offline entries table (named
                        // after the app, its owner and the form) by the entry's record id.
                        val message = offlineDb!!.getFormErrorMessageInRecord(
                            formVM.loadedForm!!, false, null,
                            "" + fileRefIdPair
                        )
                        val extras = hostActivity.intent.extras!!
                        if (!extras.getBoolean("IS_OFFLINE_ENTRIES_UNSYNCED", false)) {
                            try {
                                val entries: FormActionResult?
                                // A stored error message that starts with "<" is parsed as an XML
                                // add-record response, and any other message goes through the
                                // general response parser. A ZCException is swallowed, so the
                                // form stays as rendered. A null message throws on the !! instead.
                                if (message!!.startsWith("<")) {
                                    val doc: Document? = ZOHOCreator.convertXMLStringToDocument(message)
                                    val response = ZOHOCreatorFormUtil.getZCResponseFromDocument(
                                        doc, "add",
                                        formVM.loadedForm
                                    )
                                    entries = JSONParserNew.convertZCActionResultToFormActionResult(response)
                                } else {
                                    entries = JSONParserNew.parseForZCActionResultV2(message, formVM.loadedForm!!.zcApp)
                                }
                                formVM.submitResponse = entries
                                handleSubmitResult()
                                if (formVM.isLoading) {
                                    setLoadingState(false)
                                }
                            } catch (_: ZCException) { }
                        }
                    }

                    // A form marked for card scanning offers the scanner in its toolbar (the flag the
                    // menu's card-scan item reads), when the scanner is in the build.
                    if (formVM.loadedForm!!.isValidated) {
                        if (!formVM.isSubFormEntry && getCardScannerActivity() != null) {
                            this.dialogShowing = true
                        }
                    }
                    hostActivity.invalidateOptionsMenu()

                    showFormMessages(true)
                }
            }

            101 -> {
                hideKeyboard()
                // A submitted offline edit of a record that is not local-only finishes the
                // activity with RESULT_OK and an OFFLINE_EDIT flag, unless the intent marks it as
                // a record-status or failed entry.
                val finishOfflineEdit = formVM.loadedForm != null &&
                        !formVM.loadedForm!!.isStateLess &&
                        formVM.offlineEntryEdit &&
                        !hostActivity.intent.getBooleanExtra("RECORDSTATUS", false) &&
                        !hostActivity.intent.getBooleanExtra("ISFAILEDENTRY", false)
                if (finishOfflineEdit) {
                    ZCBaseUtil.clearEditFormMediaCache(hostActivity)
                    val intent = Intent()
                    intent.putExtra("OFFLINE_EDIT", true)
                    hostActivity.setResult(Activity.RESULT_OK, intent)
                    hostActivity.finish()
                } else {
                    handleSubmitResult()
                }
            }

            102 -> {
                resetFormState()
                reloadForm()
            }

            121 -> {
                // The opened draft's values are in the form now: every field shows them again and
                // the bar tells that a draft is being edited.
                formVM.loadedForm?.let { form ->
                    form.fields.forEach { it.isRebuildRequired = true }
                    refreshFields(form, true)
                }
                showDraftIndicator(true)
            }

            122 -> {
                // A refused draft shows the server's reason and keeps the entry; a saved one is
                // confirmed and the form starts afresh, its draft list now holding the entry.
                isBlocking = false
                val draftResult = formVM.draftResponse
                if (draftResult != null && draftResult.isError) {
                    ZCBaseUtil.showAlertDialog(hostActivity, draftResult.mainErrorMessage)
                } else if (draftResult != null) {
                    ZCToast.makeText(hostActivity, R.string.form_message_draftsaved, Toast.LENGTH_SHORT).show()
                    resetFormState()
                    reloadForm()
                }
            }

            104, 105, 117, 119 -> {
                val fieldErrors = fieldList?.filter { it.recordValueNew?.isErrorOccured == true } ?: emptyList()
                // Field errors (values the field action marked as wrong) force completion in the
                // error mode. Without errors, states 105 and 117 also complete in that mode, while
                // 104 and 119 complete normally.
                if (fieldErrors.size > 0) {
                    resetFormState(true)
                } else if (formVM.taskType != 105) {
                    if (formVM.taskType != 117) {
                        resetFormState()
                    } else {
                        resetFormState(true)
                    }
                } else {
                    resetFormState(true)
                }
                // In states 104 and 117, a submit that was waiting runs any deferred lookup load,
                // and each flag is cleared before it is used so the load starts at most once.
                if (formVM.taskType == 104 || formVM.taskType == 117) {
                    if (isSubmitPending) {
                        isSubmitPending = false
                        if (isLookupLoadPending) {
                            isLookupLoadPending = false
                            reloadForField(formVM.baseSubFormField)
                        }
                    }
                }
            }

            106 -> {
                val baseSubFormField =
                    ZCBaseUtil.getSharedObject("BASESUBFORMFIELD" + formVM.loadedForm!!.componentLinkName) as ZCField?
                // Leaving a subform row lowers the shared base field's row count by one (the delete
                // task removed the row from that same field, whose count is its rows) and clears
                // the parent's current row index. The activity always finishes with result 0,
                // whatever the count.
                formVM.loadedForm!!.baseSubFormField!!.subFormEntryPosition = -1
                if (baseSubFormField != null && baseSubFormField.subFormEntriesSize == 0) {
                    hostActivity.setResult(Activity.RESULT_CANCELED)
                } else {
                    hostActivity.setResult(Activity.RESULT_CANCELED)
                }
                hostActivity.finish()
            }

            108 -> {
                val suggestionDialog = ZCBaseUtil.showAlertDialog(
                    hostActivity,
                    this.fragmentContext.resources.getString(R.string.generalinfo_errormessage_linkname) + "\"" + formLabel + "\""
                )
                // The neutral button's listener gets 0 here, where the form label is
                // quoted, and 1 in the next state, where it is not.
                val neutralButton = AlertDialogUtil.findButton(suggestionDialog, DialogInterface.BUTTON_NEUTRAL)
                neutralButton!!.setOnClickListener {
                    // The flag is stored before the host activity is finished.
                    ZCBaseUtil.putSharedObject(true, "ISLINKNAMEERROR")
                    suggestionDialog.dismiss()
                    hostActivity.finish()
                }
            }

            109 -> {
                val suggestionDialog = ZCBaseUtil.showAlertDialog(
                    hostActivity,
                    this.fragmentContext.resources.getString(R.string.generalinfo_errormessage_linkname) + formLabel
                )
                val neutralButton = AlertDialogUtil.findButton(suggestionDialog, DialogInterface.BUTTON_NEUTRAL)
                neutralButton!!.setOnClickListener {
                    ZCBaseUtil.putSharedObject(true, "ISAPPLINKNAMEERROR")
                    suggestionDialog.dismiss()
                    hostActivity.finish()
                }
            }

            116 -> {
                val subFormField = formVM.baseSubFormField
                if (subFormField != null) {
                    // Resetting the subform drops all of its rows.
                    subFormField.removeAllSubFormEntries()
                }
                resetFormState(true)
                // The progress layout is found by the id held in the view model and is hidden
                // after the subform reset completes.
                val progressLayout = fragmentView.findViewById<View>(formVM.progressLayoutId) as RelativeLayout
                ZCBaseUtil.hideProgressLoader(progressLayout)
            }

            else -> {
            }
        }
        // Clear the dirty flag once the state has been handled
        if (formVM.loadedForm != null && formVM.loadedForm!!.isDirty) {
            formVM.loadedForm!!.clearDirty()
            setEditable(false)
        }
        ZCBaseUtil.defaultDisplayMode = 998
        notifyComponentState(
            hostActivity, formVM.loadedForm, null,
            uiState == ZCComponentUIState.LOADING
        )
        // Reporting the state as handled comes last, after the UI is updated and the component
        // state is notified.
        formVM.onStateHandled()
    }

    /** Whether the form's query parameters contain an NFC tag parameter. */
    fun hasNfcTagField(): Boolean {
        val componentInfo = formVM.zcComponent ?: return false
        val queryString = componentInfo.queryString ?: return false
        // Only the key part before the first "=" is tested, so a matching prefix in a value never
        // counts. For "a=1&zc_NFCTAG_x=2" the second pair matches and the result is true.
        return queryString.split("&").any { it.split("=")[0].startsWith("zc_NFCTAG_") }
    }

    fun handleLocationUpdate2(formTemplate: ZCForm, location: Location) {
        // Without the geo restriction the location is stored and loading continues with no
        // distance check at all.
        val dm = formTemplate.geoFence
        if (dm != null) {
            // The fence converts its radius to metres (K, N or M) and compares it with the
            // distance from its centre. The boundary is inclusive: a device exactly on the radius
            // is treated as inside.
            if (dm.isLocationWithinTheGeoRange(location)) {
                formTemplate.geoLocation = location
                // Form type 4 takes the AR path instead of loading inputs directly.
                if (formVM.formType == 4) ensureArModule() else loadFormInputs()
            } else {
                showCustomInfo(dm.errorMessageToDisplayWhenOutsideGeofencingArea, null, null, null)

            }
        } else {
            formTemplate.geoLocation = location
            if (formVM.formType == 4) ensureArModule() else loadFormInputs()
        }
    }

    fun isDeferredSaveAllowed(): Boolean {
        return deferredSaveAllowed
    }

    /**
     * Drains formVM.pendingFields one field at a time. Each branch removes the head before
     * starting its capture, so a callback that calls back in sees the next field. Once the list is
     * empty, auto refresh is restored and task 110 runs.
     */
    fun processNextPendingField() {
        if (formVM.pendingFields.size > 0) {
            autoRefresh = false
            val firstElement = formVM.pendingFields[0]
            val zcFormField = firstElement as ZCField
            val zcFieldType = zcFormField.type
            val fieldName = zcFormField.fieldName
            // NFC is used only when the field asks for it and the device has an adapter. Otherwise
            // the field falls through to the other capture paths.
            if (zcFormField.zcUserInput!!.isNfcEnabled && nfcManager != null && nfcManager?.isNfcAdapterAvailable() == true) {
                formVM.pendingFields.removeAt(0)
                if (nfcManager != null && nfcManager?.isNfcEnabled() == true) {
                    rootLayout!!.setVisibility(View.VISIBLE)
                    containerHidden = false
                    animatorSet!!.start()
                } else {
                    val hostActivity = hostActivity
                    var info =
                        formVM.loadedForm!!.componentName + " " + getString(R.string.nfcenablesettings_alertmessage)
                    val goToSettingsLabel: String =
                        getString(R.string.permissions_message_gotosettings)
                    val dialogContext = context!!
                    val dialog = AlertDialogUtil.createTwoButtonDialogWithCancel(
                        hostActivity,
                        "",
                        info,
                        goToSettingsLabel,
                        TwoButtonAlertDialogInfo.createIfAvailable(dialogContext, DefaultAlertDialogType.DEFAULT),
                    )
                    val positiveButton = AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!
                    positiveButton.setOnClickListener {
                        // The result comes back to this fragment under request code 55. The
                        // activity is started before the dialog is dismissed.
                        startActivityForResult(Intent("android.settings.NFC_SETTINGS"), 55)
                        dialog.dismiss()
                    }
                    val negativeButton = AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEGATIVE)!!
                    negativeButton.setOnClickListener {
                        processNextPendingField()
                        dialog.dismiss()
                    }
                    // Cancelling the dialog moves on to the next field, as its negative button does.
                    dialog.setOnCancelListener { processNextPendingField() }
                }
                // The receiver is registered whether or not NFC is currently on, so a change in
                // adapter state reaches this fragment after the settings dialog.
                nfcIntentFilter = IntentFilter("android.nfc.action.ADAPTER_STATE_CHANGED")
                formStateHolder = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        // NFC switched on from the settings screen: the capture container is shown.
                        if (intent?.getIntExtra(android.nfc.NfcAdapter.EXTRA_ADAPTER_STATE, android.nfc.NfcAdapter.STATE_OFF) == android.nfc.NfcAdapter.STATE_ON) {
                            rootLayout!!.setVisibility(View.VISIBLE)
                            containerHidden = false
                            animatorSet!!.start()
                        }
                    }
                }
                hostActivity.registerReceiver(formStateHolder, nfcIntentFilter)
                return
            }
            if (zcFieldType == ZCFieldType.AR_FIELD) {
                formVM.pendingFields.removeAt(0)
                // On a device with AR support the AR viewer opens for the field (its result comes
                // back as request 57, which moves on to the next pending field); otherwise the user
                // is told why and the next pending field follows at once.
                ARUtil.isDeviceSupportAR(hostActivity, object : com.zoho.creator.ui.base.ar.ARAvailablityCallback {
                    override fun onARStatusReceived(status: Int, needInstall: Boolean) {
                        val availability = com.zoho.creator.ui.base.ar.model.ARAvailablity.fromStatus(status)
                        if (availability == com.zoho.creator.ui.base.ar.model.ARAvailablity.SUPPORTED) {
                            ZCBaseUtil.putSharedObject(zcFormField.recordValueNew, "AR_FIELD_RECORD_VALUE_OBJ")
                            val inputData = com.zoho.creator.ui.base.ar.model.FormARViewerInputData(getLoadedForm()!!)
                            inputData.arField = zcFormField
                            ARUtil.startActivityForModelViewer(hostActivity, this@FormFragment, 57, inputData,
                                ZCFormUtil.getARViewerDefaultConfig(com.zoho.creator.ui.base.ar.model.ARViewerType.MARKERLESS, zcFormField), FormARViewModelHelper::class.java.name)
                        } else {
                            ARUtil.doDefaultHandlingForARUnsupportOrErrorStatus(hostActivity, fragmentView, availability, false)
                            processNextPendingField()
                        }
                    }
                })
                return
            }
            // Calculated and hidden fields need no capture and are skipped by recursing. A long
            // run of them deepens the stack by one frame each.
            if (ZCFieldType.isAlwaysDisabledFields(zcFormField.type, zcFormField.ziaType) || zcFormField.isHidden) {
                formVM.pendingFields.removeAt(0)
                processNextPendingField()
                return
            }
            if (zcFieldType == ZCFieldType.IMAGE) {
                // The previously captured image for this field is cleared first, so a stale
                // capture is not picked up on load.
                ZCBaseUtil.putSharedObject(null as Any?, "ON_LOAD_CAPTURED_IMAGE_$fieldName")
                putExtra(zcFormField.recordValueNew, fieldName)
                formVM.pendingFields.removeAt(0)
                val fileRecordValue = zcFormField.recordValueNew as FileRecordValue
                val imageFieldHandler = fileUploader
                // With no fileUploader the field is already removed, so it is dropped without any
                // capture.
                if (imageFieldHandler != null) {
                    imageFieldHandler.cameraRequest(
                        imageRequestFor(fileRecordValue.field),
                        singleImageCallBack(fileRecordValue)
                    )
                }
                return
            }
            if (zcFieldType == ZCFieldType.IMAGE_MULTI_FILE) {
                formVM.pendingFields.removeAt(0)
                // During a transition the multi-image capture uses a separate handler call and
                // callback type.
                if (isInTransition) {
                    val fma = zcFormField.recordValueNew as MultiFileRecordValue
                    val imageFieldHandler = fileUploader
                    if (imageFieldHandler != null) {
                        imageFieldHandler.cameraRequestMultiImage(
                            imageRequestFor(fma.field, fma),
                            multiImageCallBack(fma)
                        )
                    }
                } else {
                    val fma = zcFormField.recordValueNew as MultiFileRecordValue
                    val imageFieldHandler = fileUploader
                    if (imageFieldHandler != null) {
                        imageFieldHandler.cameraRequestMultiImage(
                            imageRequestFor(fma.field, fma),
                            multiImageCallBack(fma)
                        )
                    }
                }
                return
            }
            val intentFor = FormUtils.buildScannerIntent(hostActivity, zcFormField, true)
            putScreenTrackingId(intentFor)
            zcFormField.recordValueNew.also { putExtra(it, fieldName) }
            formVM.pendingFields.removeAt(0)
            // The on-load scan comes back under request code 23, with the scan preview's result.
            val launchAction = { granted: Boolean -> if (granted) startActivityForResult(intentFor, 23) }
            // Newer API levels (above 28) use request code 106 and older ones use 100. Both paths
            // hand the same callback to the permission check.
            val requestCode = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) 106 else 100
            val permissionHelper = object : AppPermissionRequestCallback {
                override fun onPermissionGranted() = launchAction(true)
                override fun onPermissionDenied() = launchAction(false)
            }
            val hasPermission = AppPermissionsUtil.checkAndRequestPermission(
                hostActivity,
                this,
                requestCode,
                211,
                true,
                false,
                null,
                permissionHelper
            )
            // When the permission is already held, the launch runs immediately. Otherwise it is
            // left to the permission result callback.
            if (hasPermission) {
                permissionHelper.onPermissionGranted()
            }
            return
        }
        // Reached only when no pending fields remain: the capture container is hidden again and
        // task 110 is queued.
        autoRefresh = true
        rootLayout?.setVisibility(View.GONE)
        containerHidden = true
        formVM.taskType = 110
        formVM.taskPending = true
        formVM.runTask(this)
    }

    fun isSubmitting(): Boolean {
        return formVM.submitting
    }

    /**
     * The capture request for an image field: its names, annotation, and the preview and camera
     * settings of its user-input options. A multi-image field also gets the number of images it
     * still has room for and, inside a subform, the subform field and the entry position.
     */
    fun imageRequestFor(field: ZCField, multiValue: MultiFileRecordValue? = null): ImageRequest {
        val request = ImageRequest()
        request.fieldLinkName = field.fieldName ?: ""
        request.fieldDisplayName = field.displayName ?: ""
        request.isAnnotationEnabled = field.isAnnotate
        request.annotationType = field.annotationType
        val userInput = field.zcUserInput
        if (userInput != null) {
            request.isPreviewEnabled = userInput.isPreViewEnabled
            request.previewDuration = userInput.preViewDuration
            request.cameraProperties.defaultCamera = userInput.defaultCamera
            request.cameraProperties.isCameraSwitchEnabled = userInput.isCameraSwitchAllowed
            request.cameraProperties.isImageFromGalleryEnabled = userInput.isImageFromGalleryAllowed
            request.cameraProperties.isTimerEnabled = userInput.isTimerEnabled
        }
        if (multiValue != null) {
            request.maxImageFileCount = field.maxFileCount - multiValue.value.getFileValues().size
            if (field.isSubformField) {
                request.isSubformField = true
                request.subformRecordEntryPosition = field.subFormEntryPosition
                request.baseSubformFieldLinkName = field.baseForm?.baseSubFormField?.fieldName ?: ""
            }
        }
        return request
    }

    /**
     * The result of an on-load single-image capture: a captured image is put into the field's
     * value and the field's change is run; any other result only moves on to the next pending
     * field.
     */
    private fun singleImageCallBack(fieldValue: FileRecordValue) = object : ImageResultCallBack<ImageResultSingle> {
        override val type: Int = 1

        override fun onImageActivityResult(result: ImageResultSingle) {
            // Any status other than 100 skips the image and moves on to the next pending field.
            if (result.status != 100) {
                if (formVM.inlineEditing) {
                    processSubFormPending()
                } else {
                    processNextPendingField()
                }
                return
            }
            setLoadingState(true)
            val bitmap = result.previewBitmap ?: return
            fieldValue.isValueChanged = true
            fieldValue.setFileValue(bitmap)
            fieldValue.setFilePath(result.resultFilePath)
            val annotation = result.annotationResult
            if (annotation != null) {
                fieldValue.setAnnotatedFileValue(annotation.annotatedBitMap)
                fieldValue.setAnnotateJson(annotation.annotatedJson)
            }
            // The file name is the part after the last slash, or the whole path if it has none.
            val path = fieldValue.getFilePath()
            fieldValue.setFileName(if (path.isNotEmpty()) path.substringAfterLast('/') else "")
            fieldValue.setFileSelected(true)
            val field = fieldValue.field
            if (field.zcUserInput?.isSubmitAfterScan == true) {
                isScanPending = true
            }
            // Subform fields go on through the subform queue; others get a set-variable task and
            // move to the next field.
            if (field.isSubformField) {
                processSubFormPending()
            } else {
                addSetVariableTask(field, "")
                processNextPendingField()
            }
            if (!isEditableAddress(field)) {
                runFieldExecution(field, fieldValue, true)
            }
        }
    }

    /**
     * The result of an on-load multi-image capture: on success the field's change is run; any
     * other result only moves on to the next pending field.
     */
    private fun multiImageCallBack(fieldValue: MultiFileRecordValue) = object : ImageResultCallBack<MultiImageResult> {
        override val type: Int = 2

        override fun onImageActivityResult(result: MultiImageResult) {
            // Status 100 is the only one that applies the new value.
            if (result.resultStatus == 100) {
                setLoadingState(true)
                val field = fieldValue.field
                if (field.zcUserInput?.isSubmitAfterScan == true) {
                    isScanPending = true
                }
                if (field.isSubformField) {
                    processSubFormPending()
                } else {
                    addSetVariableTask(field, "")
                    processNextPendingField()
                }
                if (!isEditableAddress(field)) {
                    runFieldExecution(field, fieldValue, true)
                }
            } else if (formVM.inlineEditing) {
                processSubFormPending()
            } else {
                processNextPendingField()
            }
        }
    }

    fun onRestoreState(bundle: Bundle?) {

    }

    /**
     * The sub-form counterpart of processNextPendingField. It expects the base sub-form field to
     * be stored in the shared objects under "SUB_FORM_BASE_SUBFORM_FIELD". The cast fails if that
     * entry is missing.
     */
    fun processSubFormPending() {
        val field = ZCBaseUtil.sharedObjects["SUB_FORM_BASE_SUBFORM_FIELD"] as ZCField
        val list = formVM.pendingSubFormFields!!
        if (list.size > 0) {
            autoRefresh = false
            val field2 = formVM.pendingSubFormFields!![0] as ZCField
            val type = field2.type
            val fieldName = field2.fieldName
            // Both the base field and the current field are marked as capture started before any
            // capture is launched.
            field.captureStarted = true
            field2.captureStarted = true
            if (ZCFieldType.isImageField(type)) {
                ZCBaseUtil.putSharedObject(null as Any?, "ON_LOAD_CAPTURED_IMAGE_$fieldName")
                putExtra(field2.recordValueNew, fieldName)
                // The field name is recorded before removal so that, once the list drains, its
                // value can be found in fieldValueMap.
                formVM.currentSubFormFieldName = fieldName!!
                formVM.pendingSubFormFields!!.removeAt(0)
                val fileRecordValue = field2.recordValueNew as FileRecordValue
                val imageFieldHandler = fileUploader
                if (imageFieldHandler != null) {
                    imageFieldHandler.cameraRequest(
                        imageRequestFor(fileRecordValue.field),
                        singleImageCallBack(fileRecordValue)
                    )
                }
            } else if (type == ZCFieldType.IMAGE_MULTI_FILE) {
                putExtra(field2.recordValueNew, fieldName)
                formVM.currentSubFormFieldName = fieldName!!
                formVM.pendingSubFormFields!!.removeAt(0)
                val fma = field2.recordValueNew as MultiFileRecordValue
                val imageFieldHandler = fileUploader
                if (imageFieldHandler != null) {
                    imageFieldHandler.cameraRequestMultiImage(
                        imageRequestFor(fma.field, fma),
                        multiImageCallBack(fma)
                    )
                }
            } else {
                val activity = hostActivity
                val intentFor = FormUtils.buildScannerIntent(activity, field2, true)
                putScreenTrackingId(intentFor)
                field2.recordValueNew.also { putExtra(it, fieldName) }
                formVM.currentSubFormFieldName = fieldName!!
                formVM.pendingSubFormFields!!.removeAt(0)
                val hostActivity = hostActivity
                val launchAction = { granted: Boolean -> if (granted) startActivityForResult(intentFor, 23) }
                val requestCode = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) 106 else 100
                val permissionHelper = object : AppPermissionRequestCallback {
                    override fun onPermissionGranted() = launchAction(true)
                    override fun onPermissionDenied() = launchAction(false)
                }
                val hasPermission = AppPermissionsUtil.checkAndRequestPermission(
                    hostActivity,
                    this,
                    requestCode,
                    211,
                    true,
                    false,
                    null,
                    permissionHelper
                )
                if (hasPermission) {
                    permissionHelper.onPermissionGranted()
                    return
                }
                return
            }
            return
        }
        autoRefresh = true
        setLoadingState(true)
        val currentFieldName = formVM.currentSubFormFieldName
        // Uses the name of the last field processed. If no value is stored for it, processing
        // simply ends.
        val subFormValue = formVM.fieldValueMap[currentFieldName] as ZCRecordValueNew?
        if (subFormValue == null) {
            setLoadingState(false)
            return
        }
        val zcFormField2 = subFormValue.field
        val dropDownFunctionality = field.isLookup
        // For an active field with a drop-down outside form type 3, the selected value is pushed
        // into the lookup sub-form and task 117 loads it. The save is deferred until that task
        // completes.
        if (dropDownFunctionality && formVM.formType != 3 && zcFormField2.isHasOnUserInput) {
            hasDeferredSave = true
            val subformBase = zcFormField2.lookupForm!!
            subformBase.baseSubFormField!!.latestValue = subFormValue.value
            // A loading label of the form "<label>..." is stored in shared state for the lookup
            // load.
            ZCBaseUtil.defaultDisplayMode = 999
            val sb = StringBuilder()
            sb.append(fragmentContext.resources.getString(R.string.ui_label_loading))
            sb.append("...")
            ZCBaseUtil.sessionId = sb.toString()
            formVM.taskType = 117
            formVM.taskPending = true
            formVM.runTask(this)
            return
        }
        // An inactive field with a drop-down starts the lookup load instead of the task.
        if (dropDownFunctionality && formVM.formType != 3) {
            reloadForField(field)
            return
        }
        // Pinned base fields are refreshed first, except in form type 10.
        if (field.isHasOnUserInputForFormula && formVM.entryType != 10) {
            onFieldUpdated(field, false)
        }
        if (zcFormField2.isHasOnUserInput) {
            if (isEditableAddress(zcFormField2)) {
                runFieldExecution(zcFormField2, zcFormField2.recordValueNew!!, false)
            } else {
                onFieldUpdated(zcFormField2, false)
            }
        } else {
            setLoadingState(false)
            // A pending scan submits the form only on the inactive-field path, after processing
            // has finished.
            if (isScanPending) {
                autoSubmitForm()
            }
        }
    }

    fun isReadOnly(): Boolean {
        val isReadOnly = formVM.readOnly
        return isReadOnly
    }

    /**
     * In inline editing, only the first field that is neither a note nor calculated is a
     * candidate. If that field fails the focus checks, nothing is focused. Outside inline editing
     * the form's last field is used.
     */
    fun focusFirstEmptyField() {
        val zcFormField =
            if (isInlineEditing()) {
                val subform = formVM.baseSubFormField
                val template = subform?.subForm
                if (template != null && template.focusField == null) {
                    // Only the first field that is neither a note nor calculated is considered.
                    fieldList?.firstOrNull { !(it.type == ZCFieldType.NOTES || ZCFieldType.isAlwaysDisabledFields(it.type, it.ziaType)) }

                        ?.takeIf { it.type != ZCFieldType.RICH_TEXT && ZCFieldType.isFirstFieldFocusSupported(it.type) && !it.isDisabled && (it.zcUserInput?.isManualEntryDisabled != true) }
                } else {
                    null
                }
            } else {
                formVM.loadedForm!!.focusField
            }
        if (zcFormField == null) {
            return
        }
        // Auto focus is skipped in drawer layouts and when the action handler turns it off. A null
        // handler counts as enabled.
        if (!isDrawerLayout) {
            val actionHandler = actionHandler
            if (actionHandler == null || actionHandler.focus) {
                try {
                    val dynamicRowContainer =
                        fieldsContainer!!.findViewWithTag<View>(zcFormField.fieldName) as LinearLayout
                    val fieldType = zcFormField.type
                    val editText: ZCCustomEditText? =
                        when (fieldType) {
                            ZCFieldType.NAME ->
                                if (zcFormField.isFirstName) {
                                    dynamicRowContainer.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextFirstName)
                                } else {
                                    null
                                }
                            ZCFieldType.PHONE_NUMBER ->
                                dynamicRowContainer.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextPhoneNumber)
                            ZCFieldType.ADDRESS ->
                                dynamicRowContainer.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextAddressLine1)
                            else ->
                                dynamicRowContainer.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
                        }
                    if (isInlineEditing()) {
                        // Only an empty editor takes focus. In inline editing, focus is posted to
                        // run after layout instead of being requested now.
                        if (editText != null && editText.text.isNullOrEmpty()) {
                            editText.post {
                                focusRequested = true
                                editText.requestFocus()
                                (hostActivity.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                            }
                            return
                        }
                    } else if (editText != null && editText.text.isNullOrEmpty()) {
                        focusRequested = true
                        editText.requestFocus()
                        val inputMethodManager =
                            hostActivity.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                    }
                } catch (e: Exception) {
                    // Focusing is best effort; a missing view is ignored.
                }
            }
        }
    }

    fun isAutoSaveEnabled(): Boolean {
        return formVM.autoSaveEnabled
    }

    fun updateBackgroundVisibility() {
        if (!isInTransition && formVM.formType == 1 && !formVM.inlineEditing && fieldsContainer != null) {
            // For an empty container the range is 0..-1, so the loop does not run and the
            // background is left unchanged.
            val childIndices = IntRange(0, fieldsContainer!!.childCount - 1).iterator()
            while (childIndices.hasNext()) {
                // Only the first non-calculated child decides the outcome. The matcher is hidden
                // when it is a shown section and shown otherwise, and the method returns
                // right after.
                val fieldView: FormFieldView = fieldsContainer!!.getChildAt(childIndices.nextInt()) as FormFieldView

                if (!ZCFieldType.isAlwaysDisabledFields(fieldView.getZcField().type, fieldView.getZcField().ziaType)) {
                    if (fieldView.getZcField().type == ZCFieldType.SECTION && !fieldView.getZcField()
                            .isHidden
                    ) {
                        fragmentView.findViewById<View>(R.id.rightLeftLayoutBackgroundMatcher)
                            .setVisibility(View.GONE)
                        return
                    } else {
                        fragmentView.findViewById<View>(R.id.rightLeftLayoutBackgroundMatcher)
                            .setVisibility(View.VISIBLE)
                        return
                    }
                } else {
                    continue
                }
            }
        }
    }

    fun isInlineEditing(): Boolean {
        return formVM.inlineEditing
    }

    fun onRefreshRequested(listing: ZCConnection) {
        // State is reset before reloading, so the reload starts from a clean form.
        resetFormState()
        reloadForm()
    }

    /**
     * Order matters here: pending work is cancelled and the result is set before cached files are
     * removed and the activity finishes.
     */
    fun closeForm(onCloseAnimationStart: (() -> Unit)? = null) {
        checkOfflineEntriesUnsynced()
        // During a transition the view model's scope is left running.
        if (!isInTransition) {
            formVM.viewModelScope.cancel(null)
        }
        val formType = formVM.formType
        // These form types report a cancelled result to the caller; type 5 also returns the lookup
        // field name so the caller knows which lookup was abandoned.
        if (formType == 4 || formType == 2 || formType == 3 || formType == 5) {
            if (formType == 5) {
                val intent = Intent()
                intent.putExtra("AddToLookUpFieldName", formVM.lookupFieldName)
                hostActivity.setResult(Activity.RESULT_CANCELED, intent)
            } else {
                hostActivity.setResult(Activity.RESULT_CANCELED)
            }
        }
        // Cached media is kept when the view model asks for it; otherwise local media and the
        // photo and video caches are deleted, but only in online mode.
        if (!formVM.keepCachedFiles) {
            deleteMediaFiles()
            val context = fragmentContext
            if (ZCBaseUtil.isOnlineMode(context)) {
                val photoCacheDir = ExternalPrivateStorageHelper.getExternalPrivateDir(context,
                    ZCBaseUtil.getFormPhotoCacheDir(context))
                val formCacheDir = File(photoCacheDir, "form")
                if (formCacheDir.exists() && formCacheDir.isDirectory) {
                    formCacheDir.deleteRecursively()
                }
                val context2 = fragmentContext
                val videoDir = ExternalPrivateStorageHelper.getExternalPrivateDir(context2,
                    ZCBaseUtil.getFormVideoCacheDir(context2))
                if (videoDir.isDirectory) {
                    val files = videoDir.list()
                    if (files != null) {
                        for (file in files) {
                            File(videoDir, file).delete()
                        }
                    }
                }
            }
        }
        if (formVM.formType == 3) {
            ExternalPrivateStorageHelper.getExternalPrivateDir(hostActivity, ZCBaseUtil.getEditFormVideoCacheDir(hostActivity)).deleteRecursively()
        }

        if (formVM.runCloseTask) {
            val offlineStore = formVM.offlineStore
            if (offlineStore != null) {
                offlineStore.clearSavedState()
            }
        }
        releasePersistedUriPermissions()
        // A supplied callback replaces finishing the activity, so the caller owns the close
        // animation and teardown.
        if (onCloseAnimationStart != null) {
            onCloseAnimationStart.invoke()
        } else {
            hostActivity.finish()
        }
    }

    fun hasPendingChanges(): Boolean {
        return formVM.hasUnsavedChanges
    }

    override fun setSaveEnabled(enabled: Boolean) {
        formVM.isSaveEnabled = enabled
    }

    fun updateInfoDisplay(z: Boolean) {
        val zCFormData = formVM.loadedForm
        if (z) {
            val button = fragmentView.findViewById<Button>(R.id.form_custom_info_display_layout_action_button)
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(ZCBaseUtil.getThemeColor(fragmentContext))
            // A 4dp corner radius converted to pixels; at density 2.0 this is 8 px.
            gradientDrawable.cornerRadius = 4.0f * fragmentContext.resources.displayMetrics.density
            button.setBackgroundDrawable(gradientDrawable)
            button.typeface = TypefaceManager.getTypeface(hostActivity, ZCCustomTextStyle.BOLD)
        }
        // The form must be loaded before this is called; a null form throws here.
        val formData = zCFormData!!
        val lambda: (LocationResult) -> Unit = { result -> onFormLoadLocationResult(formData, result) }
        val fixListener = FormLocationListener(formData.geoFence, lambda)
        lifecycle.coroutineScope.launch {
            val provider = locationProvider
            if (provider != null) {
                // High accuracy is always required; mock locations are allowed only when z is
                // set. The timeout comes from the form load options.
                val locationRequest = LocationRequest()
                locationRequest.allowMockLocation = z
                locationRequest.priority = 2
                locationRequest.requireHighAccuracy = true
                provider.requestCurrentLocation(locationRequest, fixListener)
            } else {
                // With no location provider, the callback gets result code 108 at once.
                lambda.invoke(LocationResult(108))
            }
        }
    }

    /**
     * The form side of a lookup's "add new entry" with pass-params: builds the values handed to
     * the lookup's add form. The mapping's keys are the add form's field link names (the add form
     * looks its fields up by them), its values this form's field link names. Each value is read
     * from this form's field the way the add form applies it: name and address parts as their
     * pass-param models, an AR field's model, a phone number's number, rich text through a cache
     * file (an intent can't carry long text), any other field its text. The query-param mapping
     * (query param name -> this form's field link name) becomes the add form's query string.
     * Null while no form is loaded or without a mapping; the sheets then don't open the add form.
     */
    suspend fun lookUpPerformPassParamsMapping(data: LookUpPassParamMappingData?): LookUpPassParamDataRequest? {
        val form = formVM.loadedForm ?: return null
        if (data == null) {
            return null
        }
        val resultHashMap = HashMap<String, Any>()
        for ((targetLinkName, sourceLinkName) in data.mappingFieldsLinkNameHashMap) {
            val value = getLookUpPassParamValue(form.getField(sourceLinkName.toString())) ?: continue
            resultHashMap[targetLinkName.toString()] = value
        }
        val query = StringBuilder()
        for ((paramName, sourceLinkName) in data.queryParamMappingFieldsLinkNameHashMap) {
            val value = form.getField(sourceLinkName.toString())?.recordValueNew?.fieldValue ?: continue
            if (query.isNotEmpty()) {
                query.append("&")
            }
            query.append(paramName.toString()).append("=").append(URLEncoder.encode(value, "UTF-8"))
        }
        val request = LookUpPassParamDataRequest()
        request.resultHashMap = resultHashMap
        request.lookUpQueryString = query.toString()
        return request
    }

    private suspend fun getLookUpPassParamValue(field: ZCField?): Any? {
        val recordValue = field?.recordValueNew ?: return null
        return when (recordValue) {
            is NameRecordValue -> NameFieldValuesForPassParam(
                recordValue.firstName, recordValue.lastName, recordValue.prefix, recordValue.suffix
            )
            is AddressRecordValue -> AddressFieldValuesForPassParam(
                recordValue.addressLine1, recordValue.addressLine2, recordValue.districtCity,
                recordValue.stateProvince, recordValue.postalCode, recordValue.country,
                recordValue.latitude, recordValue.longitude
            )
            is ARRecordValue -> recordValue.getValue()
            is PhoneNumberRecordValue -> recordValue.getPhoneNumber()
            else -> {
                val text = recordValue.fieldValue ?: return null
                if (field.type == ZCFieldType.RICH_TEXT && text.isNotEmpty()) {
                    // An unwritable cache leaves "" as the path; the text itself is passed then.
                    val path = withContext(Dispatchers.IO) {
                        FormUtilBase.writeTextToFileAndReturnFilePath(requireContext(), text)
                    }
                    path.ifEmpty { text }
                } else {
                    text
                }
            }
        }
    }

    /** Entries can go to the local store only (see useOfflineStore in onCreate). */
    fun isOfflineForm(): Boolean {
        return formVM.useOfflineStore
    }

    /**
     * Key of a file field's full-size image in the bitmap cache: app owner, app, form, field and
     * the file name (the last part of the field's value). Null while the field has no value.
     */
    fun getCacheKeyForBitmap(field: ZCField): String? {
        val component = formVM.zcComponent ?: return null
        val value = field.recordValueNew?.fieldValue
        if (value.isNullOrEmpty()) {
            return null
        }
        val fileName = value.substringAfterLast("/")
        return component.appOwner + "_" + component.appLinkName + "_" + component.componentLinkName + "_" + field.fieldName + "_" + fileName
    }

    fun getBitmapFromCache(key: String?): Bitmap? {
        return if (key == null) null else bitmapCache?.get(key)
    }

    fun addBitmapToCache(key: String, bitmap: Bitmap) {
        if (getBitmapFromCache(key) == null) {
            bitmapCache?.put(key, bitmap)
        }
    }

    /** The multi-select sheet hands back the field's record value once its choices are picked. */
    fun multiSelectChoiceValuesCallBack(choiceValue: MultiChoiceRecordValue?) {
        if (choiceValue != null) {
            val field = choiceValue.field
            // Choice fields inside a child layout are not found by tag in the main container;
            // their layout is taken from the shared object store and removed, so a second lookup
            // for the same link name returns null.
            var container = if (field.isSubformField) {
                val key = "CHOICE_FIELD_UI_OBJECT" + field.fieldName
                val value = ZCBaseUtil.sharedObjects[key] as LinearLayout?
                ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT" + field.fieldName)
                value
            } else {
                fieldsContainer2!!.findViewWithTag<LinearLayout>(field.fieldName)
            }
            if (container == null) {
                return
            }
            val view = container.getChildAt(0)
            val items = choiceValue.getChoiceValues()
            val editText = view.findViewById<TextView>(R.id.fieldValueEditText)
            if (items.size == 0) {
                editText.setText("")
            } else {
                var result = ""
                val itemCount = items.size
                for (i in 0 until itemCount) {
                    // Selected choices are joined with ", ", for example "Red", "Blue" becomes
                    // "Red, Blue".
                    result = if (i == 0) {
                        items[i].displayValue
                    } else {
                        result + ", " + items[i].displayValue
                    }
                }
                editText.setText(result)
            }
            // When the new selection has the same size as the deferred list and every deferred
            // name is present, the selection is treated as unchanged and no actions run; with both
            // lists empty this also returns early.
            val deferredFields = deferredFields
            if (deferredFields.size == items.size) {
                val deferredSize = deferredFields.size
                var unchanged = true
                for (k in 0 until deferredSize) {
                    val deferredField = deferredFields[k]
                    val itemCount2 = items.size
                    var containsItem = false
                    for (j in 0 until itemCount2) {
                        if (deferredField.key == items[j].key) {
                            containsItem = true
                        }
                    }
                    if (!containsItem) {
                        unchanged = false
                        break
                    }
                }
                // Same selection as before: nothing to update
                if (unchanged) {
                    return
                }
            }
            // A field with its own user-input action re-enables editing and runs it; otherwise
            // pending changes trigger the form-level field actions.
            if (field.isHasOnUserInput && !field.isDisabled) {
                setEditable(true)
                FieldDelugeTask.executeFieldDeluge(field, 104, formVM, this)
            } else if (field.isRebuildRequired) {
                refreshFields()
            }
            onFieldUpdated(field, false)
        }
    }

    private fun addFieldViews(fields: List<*>, parent: LinearLayout) {
        for (field in fields) {
            parent.addView(createFieldView2(field as ZCField), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    fun createFieldView2(field: ZCField): LinearLayout {
        val fieldView = createFieldView(field)

        // Rule fields are tracked only when enabled; for form type 10 a field is added only if it
        // has no value shown yet.
        if (formVM.trackRuleFields) {
            val rules = field.zcUserInput
            if (rules != null && rules.isShowOnLoad) {
                if (formVM.entryType == 10) {
                    val draftData = field.recordValueNew
                    if (draftData == null || draftData.fieldValue.isEmpty()) {
                        formVM.ruleFields.add(field)
                    }
                } else {
                    formVM.ruleFields.add(field)
                }
            }
        }

        val formData = formVM.loadedForm!!
        // Contact-type fields are collected only for validated forms outside inline editing; the
        // matching lists must already be created.
        if (formData.isValidated && !isInlineEditing()) {
            val type = field.type
            if (type == ZCFieldType.NAME) {
                nameFields!!.add(field)
            } else if (type == ZCFieldType.EMAIL) {
                emailFields!!.add(field)
            } else if (type == ZCFieldType.PHONE_NUMBER) {
                phoneFields!!.add(field)
            } else if (type == ZCFieldType.ADDRESS) {
                addressFields!!.add(field)
            } else if (type == ZCFieldType.URL) {
                urlFields!!.add(field)
            }
        }
        return fieldView
    }

    fun confirmExit() {
        // A form with no data is treated as not geo-enabled.
        val isGeoLocationEnabled = formVM.loadedForm?.isGeoLocationEnabled ?: false
        if (isGeoLocationEnabled) {
            updateInfoDisplay(true)
        } else {
            ensureArModule()
        }
    }

    override fun refreshFields(page: ZCForm?, isLastPage: Boolean) {
        // This flag is true only for the duration of a refresh and every exit path resets it.
        isFormLoaded2 = true

        // A restored state short-circuits the refresh: only the counter is bumped and messages
        // shown, and the loading flag is cleared before returning.
        if (formVM.uiRestoringFromSavedState) {
            val counter = binding
            counter.intValue = counter.intValue + 1
            showFormMessages(isLastPage)
            isFormLoaded2 = false
            return
        }

        // Inline editing of a grid field refreshes only that field inside the grid container, not
        // the full field list.
        if (isInlineEditing() && formVM.editingField!!.subFormViewType == SubformViewType.GRID_VIEW) {
            refreshFieldView(formVM.editingField!!, gridContainer)
            reBuildUI()
            showFormMessages(isLastPage)
            isFormLoaded2 = false
            return
        }

        var fields = fieldList
        if (fields != null) {
            val size = fields.size
            for (i in 0 until size) {
                val field = fields[i]
                val type = field.type
                val sortable = field.isRebuildRequired
                // Sections are not refreshed unless sortable, but their rows are still checked one
                // by one.
                if (type == ZCFieldType.SECTION) {
                    if (sortable) {
                        refreshFieldView(field, fieldsContainer2)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val customRows = field.sectionFieldsObject
                    for (row in customRows) {
                        if (row.isRebuildRequired) {
                            refreshFieldView(row, fieldsContainer2)
                        }
                    }
                } else if (sortable) {
                    refreshFieldView(field, fieldsContainer2)
                }
            }
            reBuildUI()
        }

        val formData = formVM.loadedForm
        // Buttons are refreshed only in inline mode, and only visible ones.
        if (formData != null && formData.isInlineComponent) {
            val buttons = formData.buttons
            val btnSize = buttons.size
            for (m in 0 until btnSize) {
                if (!(buttons[m] as ZCButton).isHidden) {
                    refreshButtonView(buttons[m] as ZCButton)
                }
            }
        }

        showFormMessages(isLastPage)
        isFormLoaded2 = false
    }

    fun ensureArModule() {
        // When the AR module is needed the form continues only from the install callback;
        // otherwise it proceeds at once.
        if (formVM.loadedForm?.fields?.any { it.type == ZCFieldType.AR_FIELD } == true) {
            val activity: ZCBaseActivity = hostActivity
            val module = FeatureModule.AR
            val lifecycleOwner = viewLifecycleOwner
            val progressView = fragmentView.findViewById<View>(R.id.relativelayout_progressbar)
            val messageView = fragmentView.findViewById<View>(R.id.relativelayoutformessagedisplay)
            val title = FeatureModuleUtil.getDownloadMessage(hostActivity, module)
            val message = FeatureModuleUtil.getInstallMessage(hostActivity, module)
            FeatureModuleUtil.installFeatureModule(activity, module, lifecycleOwner,
                FeatureModuleInstallUIProperties(998, progressView, messageView, title, message)) { loadFormInputs() }
            return
        }
        loadFormInputs()
    }

    fun openSubformEntry(field: ZCField, rowIndex: Int) {
        val form: ZCComponent? = formVM.loadedForm
        if (form != null) {
            val launcher = dataSource
            if (launcher != null) {
                // -1 means a new row is being added
                if (rowIndex == -1 && field.subFormEntriesSize >= field.maxRows) {
                    val activity: ZCBaseActivity = hostActivity
                    val text = resources.getString(R.string.form_subform_maximumentries)
                    AlertDialogUtil.createSimpleDialog(activity, text, "", false)
                    return
                }
                // During a transition the shared objects are not re-published and the field id is
                // passed instead, so the sub-form activity can find the field.
                if (!isInTransition) {
                    ZCBaseUtil.putSharedObject(field, "BASESUBFORMFIELD" + form.componentName)
                    ZCBaseUtil.putSharedObject(form, "LOADEDFORM")
                }
                val intent = Intent(hostActivity, FormActivity::class.java)
                if (rowIndex == -1) {
                    // A new row is created before launch and its index sent, so the sub-form edits
                    // that row.
                    intent.putExtra("subformRecordIndex", field.subFormEntries.indexOf(field.addRowToSubform()))
                } else {
                    if (!isInTransition) {
                        val row = field.getSubFormEntry(rowIndex)
                        if (row != null) {
                            // An edited row is marked unsaved until the sub-form returns.
                            row.isSaved = false
                        }
                    }
                    intent.putExtra("isSubFormEditEntry", true)
                    intent.putExtra("subformRecordIndex", rowIndex)
                }
                intent.putExtra("isSubFormEntry", true)
                intent.putExtra("zc_SaveImage", formVM.saveImage)

                if (isInTransition) {
                    intent.putExtra("BaseSubformFieldID", field.formComponentId)
                }
                addSessionExtras(intent)

                launcher.launchForResult(intent) { activityResult ->
                    val resultCode = activityResult.resultCode
                    // While transitioning, a valid "DeletedEntry" index applies the change; a
                    // missing extra or a cancelled result just hides progress.
                    if (isInTransition) {
                        var deletedIndex = -1
                        if (resultCode == Activity.RESULT_OK) {
                            deletedIndex = activityResult.data?.getIntExtra("DeletedEntry", -1) ?: -1
                        }
                        if (deletedIndex != -1) {
                            // The entry screen deleted that row from the field; its view is drawn
                            // again without it.
                            refreshFieldView(field, fieldsContainer2)
                        } else {
                            showSubmitProgressBar(false)
                        }
                    } else {
                        showSubmitProgressBar(false)
                        if (resultCode == Activity.RESULT_OK) {
                            setLoadingState(true)
                        } else if (resultCode == 28) {
                            hostActivity.finish()
                        }
                    }
                }
                return
            }
        }
    }

    fun deleteMediaFiles() {
        if (formVM.loadedForm != null) {
            if (ZCBaseUtil.isOnlineMode(fragmentContext)) {
                val formData = formVM.loadedForm!!
                val fields = formData.fields
                val externalFilesDir = hostActivity.getExternalFilesDir(null)
                // With no external files directory the prefix is empty, and every deletion below
                // is skipped rather than matching any path.
                val absolutePath = externalFilesDir?.absolutePath ?: ""
                // Only files stored under the app's external files directory are removed
                for (field in fields) {
                    val type = field.type
                    if (type != ZCFieldType.AUDIO && type != ZCFieldType.VIDEO && type != ZCFieldType.IMAGE &&
                        type != ZCFieldType.FILE_UPLOAD) {
                        // Multi-file fields keep a list of documents; each path outside the
                        // external files directory is left alone.
                        if (ZCFieldType.isMediaFieldMultiFile(type) && absolutePath.length > 0) {
                            val fileList = (field.recordValueNew!! as MultiFileRecordValue).value
                            if (fileList != null) {
                                for (item in fileList.getFileValues()) {
                                    if (item.filePath.startsWith(absolutePath, false)) {
                                        File(item.filePath).delete()
                                    }
                                }
                            }
                        }
                    } else if (absolutePath.length > 0) {
                        val mediaValue = field.recordValueNew!! as FileRecordValue
                        if (mediaValue.getFilePath().startsWith(absolutePath, false)) {
                            File((field.recordValueNew!! as FileRecordValue).getFilePath()).delete()
                        }
                    }
                    // Sub-form rows are cleaned after the parent field, and only their media
                    // columns are visited.
                    if (type == ZCFieldType.SUB_FORM) {
                        val rows = field.subFormEntries
                        val subform = field.subForm!!
                        for (subField in subform.fields) {
                            val subType = subField.type
                            if (subType != ZCFieldType.AUDIO && subType != ZCFieldType.VIDEO &&
                                subType != ZCFieldType.IMAGE && subType != ZCFieldType.FILE_UPLOAD) {
                                continue
                            }
                            // Each row is scanned for the value whose field link name matches this
                            // media sub-field; the loop assumes every row holds one, since a
                            // missing match fails at the cast.
                            for (row in rows!!) {
                                val values = row.values
                                val valueCount = values.size
                                var rowValue: ZCRecordValueNew? = null
                                for (i in 0 until valueCount) {
                                    if (values[i].field.fieldName == subField.fieldName) {
                                        rowValue = values[i]
                                        break
                                    }
                                }
                                val mediaValue = rowValue!! as FileRecordValue
                                if (absolutePath.length > 0 &&
                                    mediaValue.getFilePath().startsWith(absolutePath, false)) {
                                    File(mediaValue.getFilePath()).delete()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the pending link of a form template and clears the template's link state afterwards.
     *
     * @param formTemplate The template holding the link; when null, the current template of the
     * form view model is used.
     * @return The URL that was opened.
     */
    fun openLink(isRedirect: Boolean, isAnimate: Boolean, isReinit: Boolean, zcActivity: ZCBaseActivity, forceNewWindow: Boolean = false, formTemplate: ZCForm? = null): String {
        // Resolve the current form template if none is provided
        val template = (formTemplate ?: if (isInlineEditing()) {
             // With no template passed, inline editing uses the current field's child group. The
             // !! throws if the current field is null or if the resolved template is null.
             formVM.currentField!!.subForm
        } else {
             formVM.loadedForm
        })!!

        // The template's title override serves as the URL only when the template has no ordered
        // fields. Otherwise the URL starts out empty.
        var url = if (template.openUrlList.isEmpty()) {
            template.openUrlValue
        } else {
            ""
        }

        // Inline editing ignores isRedirect and forceNewWindow. It always opens with code 28, and
        // for same- or parent-window targets it first sets result 28 on the activity.
        if (isInlineEditing()) {
            val openMode = template.openUrlWindowType
            if (openMode == WindowType.SAME_WINDOW || openMode == WindowType.PARENT_WINDOW) {
                zcActivity.setResult(28)
            }
            OpenUrlUtil.openUrl(
                zcActivity,
                this,
                url,
                template.openUrlWindowType,
                template.openUrlIframeName,
                template.openUrlList,
                28,
                null,
                false,
                isReinit
            )
        }
        else if (!isRedirect && !forceNewWindow) {
            // A pending link on the view model takes precedence over the template's URL, and the
            // template's open mode and session are not used for it.
            if (formVM.linkUrl.isNullOrEmpty().not()) {
                url = formVM.linkUrl!!
                // Page refresh/reload scripts are opened in the parent window
                if (url.startsWith("#script:page.refresh") || url.startsWith("#script:page.reload") || url.startsWith("#script:page.parent.refresh") || url.startsWith("#script:page.parent.reload") || url.startsWith("#Script:page.refresh") || url.startsWith("#Script:page.reload") || url.startsWith("#Script:page.parent.refresh") || url.startsWith("#Script:page.parent.reload")) {
                    // Only the exact prefixes "#script:" and "#Script:" are matched, so any other
                    // casing falls through to the same-window branch.
                    OpenUrlUtil.openUrl(
                        zcActivity,
                        this,
                        formVM.linkUrl,
                        WindowType.PARENT_WINDOW, "",
                        null, 27,
                        null,
                        isAnimate,
                        isReinit
                    )
                } else {
                    OpenUrlUtil.openUrl(
                        zcActivity,
                        this,
                        formVM.linkUrl,
                        WindowType.SAME_WINDOW, "",
                        null, 27,
                        null,
                        isAnimate,
                        isReinit
                    )
                }
            } else {
                val openMode = template.openUrlWindowType
                var isPageModuleLink = false

                if (formVM.isPageModule) {
                    // Let the page module handle the link if it can
                    val viewMode = template.formType
                    // The page module delegate is consulted only for view modes 1 and 3. If no
                    // delegate is registered, the link opens normally.
                    if (viewMode == 1 || viewMode == 3) {
                        val sessionId = template.openUrlIframeName
                        val delegate = ZCBaseDelegate.getDelegate(PageModuleUIHelper::class.java) as PageModuleUIHelper?
                        if (delegate != null) {
                            isPageModuleLink = delegate.handleLink(zcActivity, url, openMode, sessionId!!)
                        }
                    }
                }

                if (isPageModuleLink) {
                    // When the page module handles the link, the activity is closed instead of
                    // opening the URL, but the template state is still reset below.
                    zcActivity.finish()
                } else {
                    val viewType = template.formType
                    // View modes 2 and 3 always open in the same window, overriding the template's
                    // open mode. Mode 3 reaches this only after the page module declined the link.
                    val mode = if (viewType == 2 || viewType == 3) {
                        WindowType.SAME_WINDOW
                    } else {
                        openMode
                    }

                    OpenUrlUtil.openUrl(
                        zcActivity,
                        this,
                        url,
                        mode,
                        template.openUrlIframeName,
                        template.openUrlList,
                        27,
                        null,
                        isAnimate,
                        isReinit
                    )
                }
            }
        } else if (forceNewWindow) {
            // This branch is reached only when forceNewWindow is true; it then takes precedence
            // over isRedirect. If isRedirect is true and forceNewWindow is false, the final branch
            // uses code 26.
            OpenUrlUtil.openUrl(
                zcActivity,
                this,
                url,
                template.openUrlWindowType,
                template.openUrlIframeName,
                template.openUrlList,
                58,
                null,
                isAnimate,
                isReinit
            )
        } else {
            OpenUrlUtil.openUrl(
                zcActivity,
                this,
                url,
                template.openUrlWindowType,
                template.openUrlIframeName,
                template.openUrlList,
                26,
                null,
                isAnimate,
                isReinit
            )
        }

        // Reset the template's link state
        template.openUrlValue = ""
        // The reset runs after every branch, so a second call without a new link sees an empty
        // title, the same-window mode and no session.
        template.openUrlWindowType = WindowType.SAME_WINDOW
        template.openUrlIframeName = null
        // The returned value is the URL chosen above: the view model link, the title override or
        // "". Clearing titleOverride does not change it.
        return url
    }

    /**
     * Handles results from every screen this form launches, keyed by request code; each branch
     * reads only the extras its own screen puts in the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result can arrive after the fragment has lost its activity, so the host is closed and
        // nothing below runs.
        if (this.activity == null) {
            this.finishActivity()
            return
        }
        var isHandle = false
        // The container gets the first chance at the result; if it consumes it, this fragment must
        // not act on it a second time.
        val fragmentContainer = fragmentContainer
        if (fragmentContainer != null) {
            isHandle = fragmentContainer.handleActivityResult(requestCode, resultCode, data)
        }
        if (isHandle) return
        // Permission-driven relaunches are handled before any request-code branch and end
        // processing when handled.
        if (FormUtils.launchWithPermission(hostActivity, this, data)) return
        // The reload check runs before the template null check below, so a reload is still
        // possible when no template is loaded yet.
        if (requestCode == 41 && data != null) {
            val isReload = data.getBooleanExtra("RELOAD_COMPONENT", false)
            if (isReload) {
                resetFormState()
                this.reloadForm()
            }
        }
        // Every branch below reads the form template, so nothing past this point runs without one.
        if (formVM.loadedForm == null) return
        // For these codes a script refresh may consume the result; when it does, the per-code
        // branches below are skipped.
        if ((requestCode == 27 || requestCode == 26 || requestCode == 28 || requestCode == 3) &&
            ZCBaseUtil.handleScriptRefreshResult(this.hostActivity, this, data, resultCode, requestCode)
        ) return
        // The base class sees the result only after the container, permission, reload and
        // script-refresh handlers have all passed on it.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 54) {
            this.updateInfoDisplay(false)
            return
        }
        // Applies a scanned contact result to the form. The name, phone, email, URL and address
        // blocks each run on their own, so a missing part skips only its own block.
        if (requestCode == 52) {
            if (data != null) {
                // Both the RESULT extra and its cast are forced, so any result under this code
                // without a CardScanResult fails here.
                val result = data.extras!!["RESULT"]
                val scanResult = result!! as CardScanResult
                val scanLastName = scanResult.lastName
                val scanName = scanResult.firstName
                // The name is written only when both first and last name are present; a half name
                // leaves the name field untouched.
                if (scanName != null && scanLastName != null) {
                    // The pending lists are replaced with new lists, not cleared, so each list
                    // holds only the values from the latest scan.
                    pendingFields = ArrayList()
                    if (nameFields != null && nameFields!!.size > 0) {
                        pendingFields.add(scanName)
                        pendingFields.add(scanLastName)
                        // Only the first name field receives the scan, even when the form has
                        // several.
                        val nameField = nameFields!![0]
                        val mainLayout =
                            fieldsContainer2!!.findViewWithTag<LinearLayout>(nameField.fieldName)
                        val maincontent = mainLayout.getChildAt(0) as LinearLayout
                        val editTextFirstName = maincontent.findViewById<ZCCustomEditText>(
                            R.id.fieldValueEditTextFirstName
                        )
                        this.setScannedText(editTextFirstName, scanName)
                        val editTextLastName = maincontent.findViewById<ZCCustomEditText>(
                            R.id.fieldValueEditTextLastName
                        )
                        this.setScannedText(editTextLastName, scanLastName)
                        // The model is updated along with the edit texts, because
                        // notifyFieldChanged reports the model value.
                        val nameValue = nameField.recordValueNew as NameRecordValue
                        nameValue.setFirstName(scanName)
                        nameValue.setLastName(scanLastName)
                        onFieldUpdated(nameField)
                    }
                }

                val scannedPhoneNumbers = scanResult.phoneNumbers
                if (scannedPhoneNumbers != null && scannedPhoneNumbers.size > 0) {
                    pendingFieldViews = ArrayList()
                    val numSize = scannedPhoneNumbers.size
                    // The n-th scanned number goes to the n-th phone field. Extra numbers are
                    // still kept in pendingFieldViews but are not shown in any field.
                    for (i in 0 until numSize) {
                        val phoneNumber = scannedPhoneNumbers[i]
                        this@FormFragment.pendingFieldViews.add(phoneNumber)
                        if (this.phoneFields != null && this.phoneFields!!.size > 0) {
                            if (i < this.phoneFields!!.size) {
                                val phoneField = this.phoneFields!![i]
                                val phoneValue = phoneField.recordValueNew as PhoneNumberRecordValue
                                val mainlayout =
                                    this@FormFragment.fieldsContainer2!!.findViewWithTag<LinearLayout>(
                                        phoneField.fieldName
                                    )
                                val maincontent = mainlayout.getChildAt(0) as LinearLayout
                                val editTextPhoneNumber =
                                    maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextPhoneNumber)
                                val editTextDialCode =
                                    maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextDialCode)
                                val mandatoryAlertView =
                                    maincontent.findViewById<LinearLayout>(R.id.mandatoryAlertView)
                                val mandatoryAlertTextView =
                                    maincontent.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)

                                // An empty or null scanned number leaves its field, its error
                                // state and its change notice unchanged.
                                if (phoneNumber != null && phoneNumber.length > 0) {
                                    // A number with no leading "+" carries no country, so it goes
                                    // into the number box as is and the dial code box keeps its
                                    // value.
                                    if (!phoneNumber.startsWith("+")) {
                                        this.setScannedText(editTextPhoneNumber, phoneNumber)
                                    } else {
                                        val countryCode = FormUtils.formatPhoneNumber(phoneNumber)
                                        val dialCode = FormUtils.getDialCode(countryCode)
                                        // When the field limits its allowed countries, the number
                                        // is applied only if its country is in that list, compared
                                        // without case. If it is not, the number box is not
                                        // updated.
                                        if (phoneField.allowedCountries.size > 0) {
                                            for (relatedCode in phoneField.allowedCountries) {
                                                if (relatedCode.equals(countryCode, true)) {
                                                    this.setScannedText(
                                                        editTextPhoneNumber,
                                                        phoneNumber.substring(dialCode.length)
                                                    )
                                                    val countryPicker = FormUtils.findCountryByCode(countryCode)
                                                    editTextDialCode.setText(dialCode)
                                                    phoneValue.setSelectedRegionCode(countryCode)
                                                    if (countryPicker != null) {
                                                        // The returned flag resource id is not used here.
                                                        countryPicker.getFlagResourceId(this.context)
                                                        editTextPhoneNumber.hint =
                                                            FormUtils.formatNationalNumber(
                                                                countryPicker.countryCode,
                                                                countryPicker.dialCode
                                                            )
                                                    }
                                                }
                                            }
                                        } else {
                                            this.setScannedText(
                                                editTextPhoneNumber,
                                                phoneNumber.substring(dialCode.length)
                                            )
                                            val countryPicker = FormUtils.findCountryByCode(countryCode)
                                            editTextDialCode.setText(dialCode)
                                            phoneValue.setSelectedRegionCode(countryCode)
                                            if (countryPicker != null) {
                                                countryPicker.getFlagResourceId(this.context)
                                                editTextPhoneNumber.hint =
                                                    FormUtils.formatNationalNumber(
                                                        countryPicker.countryCode,
                                                        countryPicker.dialCode
                                                    )
                                            }
                                        }
                                    }
                                    // The full number is rebuilt from what the boxes show, so a
                                    // number skipped by the country filter falls back to the
                                    // earlier box contents.
                                    val userSelectedCountry = editTextDialCode.text.toString()
                                    val formatedUserPhone = editTextPhoneNumber.text.toString()
                                    // An empty number box stores an empty full number rather than
                                    // a lone dial code.
                                    if (formatedUserPhone.length > 0) {
                                        phoneValue.setDialCode(userSelectedCountry)
                                        phoneValue.setPhoneNumber(formatedUserPhone)
                                    } else {
                                        phoneValue.setPhoneNumber("")
                                    }
                                    // Only a non-empty number is checked for validity, so an empty
                                    // box never raises the invalid-number error.
                                    if (formatedUserPhone.length > 0 && !FormUtils.isValidPhoneNumber(
                                            userSelectedCountry + formatedUserPhone
                                        )
                                    ) {
                                        mandatoryAlertTextView.text = this.fragmentContext.resources.getString(
                                            R.string.form_field_phonenumber_enteravalidphonenumber
                                        )
                                        mandatoryAlertView.visibility = View.VISIBLE
                                        this.highlightMandatoryField(editTextPhoneNumber)
                                        phoneValue.isErrorOccured = true
                                    } else {
                                        mandatoryAlertView.visibility = View.GONE
                                        val dialCodeLayoutType = formVM.loadedForm!!.fieldLayoutType
                                        // The tint is cleared unless lineSpacing is 1 and the field
                                        // layout type is 2 or 3; only in that case is the background
                                        // left as it is.
                                        if (FontConfig.lineSpacing != 1 || dialCodeLayoutType != 2 && dialCodeLayoutType != 3) {
                                            val background = editTextDialCode.background
                                            background.clearColorFilter()
                                            editTextDialCode.setBackgroundDrawable(background)
                                        }
                                        val phoneNumberLayoutType = formVM.loadedForm!!.fieldLayoutType
                                        if (FontConfig.lineSpacing != 1 || phoneNumberLayoutType != 2 && phoneNumberLayoutType != 3) {
                                            val background = editTextPhoneNumber.background
                                            background.clearColorFilter()
                                            editTextPhoneNumber.setBackgroundDrawable(background)
                                        }
                                        phoneValue.isErrorOccured = false
                                    }
                                    onFieldUpdated(phoneField)
                                }
                            }
                        }
                    }
                }

                val emailNumbers = scanResult.emails
                // Emails follow the same index rule as phones: the i-th email fills the i-th email
                // field, and all emails are kept in pendingActions.
                if (emailNumbers != null && emailNumbers.size > 0) {
                    pendingActions = ArrayList()
                    val numSize = emailNumbers.size
                    for (i in 0 until numSize) {
                        val email = emailNumbers[i]
                        this@FormFragment.pendingActions.add(email)
                        if (this.emailFields != null && this.emailFields!!.size > 0) {
                            if (i < this.emailFields!!.size) {
                                val emailField = this.emailFields!![i]
                                val emailnumber = emailField.recordValueNew as TextRecordValue
                                val mainlayout =
                                    this@FormFragment.fieldsContainer2!!.findViewWithTag<LinearLayout>(
                                        emailField.fieldName
                                    )
                                val maincontent = mainlayout.getChildAt(0) as LinearLayout
                                val editTextEmail =
                                    maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
                                this.setScannedText(editTextEmail, email)
                                // The email is forced non-null, so a null entry in the scanned
                                // list fails here.
                                emailnumber.setTextValue(email!!)
                                onFieldUpdated(emailField)
                            }
                        }
                    }
                }

                val websiteUrls = scanResult.urls
                // URLs follow the same index rule, with all of them kept in pendingRequests.
                if (websiteUrls != null && websiteUrls.size > 0) {
                    pendingRequests = ArrayList()
                    val websiteSize = websiteUrls.size
                    for (i in 0 until websiteSize) {
                        val url = websiteUrls[i]
                        this@FormFragment.pendingRequests.add(url)
                        if (this.urlFields != null && this.urlFields!!.size > 0) {
                            if (i < this.urlFields!!.size) {
                                val urlField = this.urlFields!![i]
                                val urlValue = urlField.recordValueNew as UrlRecordValue
                                val mainlayout =
                                    this@FormFragment.fieldsContainer2!!.findViewWithTag<LinearLayout>(
                                        urlField.fieldName
                                    )
                                val maincontent = mainlayout.getChildAt(0) as LinearLayout
                                val editTextUrl =
                                    maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
                                this.setScannedText(editTextUrl, url)
                                // The URL is forced non-null, so a null entry in the scanned list
                                // fails here.
                                urlValue.setUrl(url!!)
                                onFieldUpdated(urlField)
                            }
                        }
                    }
                }

                val addressResultList = scanResult.addresses
                if (addressResultList != null && addressResultList.size > 0) {
                    // scannedAddressParts collects the parts of every scanned address in a flat
                    // list, in the order street, city, state, zip, country.
                    scannedAddressParts = ArrayList()
                    val addressSize = addressResultList.size
                    for (i in 0 until addressSize) {
                        val address = addressResultList[i]
                        // Null address entries still use up their index, so the next address does
                        // not move to the skipped field.
                        if (address != null) {
                            val country = address.country
                            val zipCode = address.postalCode
                            val state = address.state
                            val city = address.city
                            val street = address.street

                            // trim never returns null, so this test passes for any non-null part;
                            // blank parts are added as empty strings.
                            if (street?.trim { it <= ' ' } != null) {
                                this@FormFragment.scannedAddressParts.add(street.trim { it <= ' ' })
                            }
                            if (city?.trim { it <= ' ' } != null) {
                                this@FormFragment.scannedAddressParts.add(city.trim { it <= ' ' })
                            }
                            if (state?.trim { it <= ' ' } != null) {
                                this@FormFragment.scannedAddressParts.add(state.trim { it <= ' ' })
                            }
                            if (zipCode?.trim { it <= ' ' } != null) {
                                this@FormFragment.scannedAddressParts.add(zipCode.trim { it <= ' ' })
                            }
                            if (country?.trim { it <= ' ' } != null) {
                                this@FormFragment.scannedAddressParts.add(country.trim { it <= ' ' })
                            }
                            if (this.addressFields != null && this.addressFields!!.size > 0) {
                                if (i < this.addressFields!!.size) {
                                    val addressField = this.addressFields!![i]
                                    val mainlayout =
                                        this@FormFragment.fieldsContainer2!!.findViewWithTag<LinearLayout>(
                                            addressField.fieldName
                                        )
                                    val maincontent = mainlayout.getChildAt(0) as LinearLayout

                                    val editTextAddressLine1 =
                                        maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextAddressLine1)
                                    this.setScannedText(editTextAddressLine1, street?.trim { it <= ' ' })
                                    val editTextAddressLine2 =
                                        maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextAddressLine2)
                                    // A scan has no second street line, so line 2 is cleared in
                                    // both the view and the model.
                                    this.setScannedText(editTextAddressLine2, "")
                                    val editTextCity =
                                        maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextCity)
                                    this.setScannedText(editTextCity, city?.trim { it <= ' ' })
                                    val editTextState =
                                        maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextState)
                                    this.setScannedText(editTextState, state?.trim { it <= ' ' })
                                    val editTextPostalCode =
                                        maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextPostalCode)
                                    this.setScannedText(editTextPostalCode, zipCode?.trim { it <= ' ' })
                                    val editTextCountry =
                                        maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextCountry)
                                    this.setScannedText(editTextCountry, country?.trim { it <= ' ' })

                                    // The row is stored under a key built from the field name,
                                    // which is the key the coordinate update for this field reads.
                                    ZCBaseUtil.putSharedObject(
                                        mainlayout,
                                        "ADDRESS_FIELD_COORDINATES_UI_OBJECT" + addressField.fieldName
                                    )

                                    val addressValue = addressField.recordValueNew as AddressRecordValue
                                    if (street?.trim { it <= ' ' } != null) {
                                        addressValue.setAddressLine1(street!!.trim { it <= ' ' })
                                    }
                                    if (city?.trim { it <= ' ' } != null) {
                                        addressValue.setDistrictCity(city!!.trim { it <= ' ' })
                                    }
                                    if (state?.trim { it <= ' ' } != null) {
                                        addressValue.setStateProvince(state!!.trim { it <= ' ' })
                                    }
                                    if (zipCode?.trim { it <= ' ' } != null) {
                                        addressValue.setPostalCode(zipCode!!.trim { it <= ' ' })
                                    }
                                    if (country?.trim { it <= ' ' } != null) {
                                        addressValue.setCountry(country!!.trim { it <= ' ' })
                                    }
                                    addressValue.setAddressLine2("")
                                    onFieldUpdated(addressField)
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 59) {
            // A RESULT_OK here carries the chosen draft id.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val draftId = data.getStringExtra("DRAFT_ID")
                if (formVM.loadedForm != null && draftId != null) {
                    // When replacing the current content needs confirmation, the draft loads from
                    // the OK button's listener instead of here; the dialog cannot be cancelled by
                    // tapping outside it.
                    if (formVM.showDraftReplace) {
                        val draftMessage =
                            this.fragmentContext.resources.getString(R.string.form_message_draftreplacemsg)
                        val dialog = AlertDialogUtil.createTwoButtonDialogWithCancel(
                            this.hostActivity,
                            "", draftMessage,
                            this.fragmentContext.resources.getString(R.string.ui_label_ok),
                            TwoButtonAlertDialogInfo.createIfAvailable(
                                this.hostActivity,
                                DefaultAlertDialogType.WARNING
                            )
                        )
                        dialog.setCancelable(false)
                        // This value is read but not used.
                        val croutonConfiguration = ZCBaseUtil.croutonConfiguration
                        val okbutton =
                            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)
                        okbutton!!.setOnClickListener {
                            requestFormLoad(draftId)
                            dialog.dismiss()
                        }
                        return
                    }
                    this.requestFormLoad(draftId)
                    return
                }
            } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                if (formVM.loadedForm != null) {
                    val draftIdList =
                        data.getStringArrayListExtra("DRAFT_ID_LIST")!!
                    // With no drafts left, the submitted flag is reset and the menu is rebuilt to
                    // match.
                    if (draftIdList.size == 0) {
                        formVM.loadedForm!!.isSubmitted = false
                        this.hostActivity.invalidateOptionsMenu()
                    }
                    // If the loaded draft is no longer in the list, the form drops its draft id
                    // and reloads from scratch.
                    if (formVM.loadedForm!!.draftID.length > 0) {
                        if (!draftIdList.contains(formVM.loadedForm!!.draftID)) {
                            formVM.loadedForm!!.draftID = ""
                            resetFormState()
                            this.reloadForm()
                            return
                        }
                    }
                }
            }
        } else if (requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                this.setLoadingState(true)
                // The choice value is handed over through the shared object store under
                // "choiceValue" rather than in the intent.
                val fieldValue =
                    ZCBaseUtil.getSharedObject("choiceValue") as ZCRecordValueNew
                val formField = fieldValue.field
                val fieldLayout: LinearLayout?
                if (formField.isSubformField && !this.isInTransition) {
                    fieldLayout =
                        ZCBaseUtil.getSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName) as? LinearLayout
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName)
                } else {
                    fieldLayout =
                        this.fieldsContainer2?.findViewWithTag<View>(formField.fieldName) as? LinearLayout
                }
                val choiceField = fieldLayout?.findViewById<View>(R.id.fieldValueEditText) as? ZCCustomEditText
                // The visible text is cleared before the deselect check, so it is cleared even
                // when nothing is deselected.
                choiceField?.setText("")
                if (data != null && data.getBooleanExtra("DESELECT", false)) {
                    val selectedTextField: ZCField?
                    val keyId = formField.fieldName + "_ID"
                    if (formField.isSubformField) {
                        selectedTextField = formField.baseForm!!.getField(keyId)
                    } else {
                        selectedTextField = formVM.loadedForm!!.getField(keyId)
                    }
                    if (selectedTextField != null) {
                        val tvFieldValue = selectedTextField.recordValueNew as TextRecordValue
                        tvFieldValue.setTextValue("")
                        return
                    }
                }
            }
        } else if (requestCode == 42) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                this.setLoadingState(true)
                val fieldValue =
                    ZCBaseUtil.getSharedObject("choiceValue") as PhoneNumberRecordValue
                val formField = fieldValue.field
                val mainlayout: LinearLayout
                if (formField.isSubformField) {
                    mainlayout =
                        ZCBaseUtil.getSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName) as LinearLayout
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName)
                } else mainlayout =
                    fieldsContainer2!!.findViewWithTag<LinearLayout>(formField.fieldName)
                val maincontent = mainlayout.getChildAt(0)
                val editTextDialCode =
                    maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextDialCode)
                val editTextPhoneNumber =
                    maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextPhoneNumber)
                val mandatoryAlertView =
                    maincontent.findViewById<LinearLayout>(R.id.mandatoryAlertView)
                val mandatoryAlertTextView =
                    maincontent.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)

                // Starts empty, so a contact without a usable number leaves phonenumber empty and
                // skips the update below.
                var phonenumber: String? = ""
                val contentURI = data.data
                var contactCursor: Cursor? = null
                if (contentURI != null) {
                    contactCursor =
                        hostActivity.contentResolver.query(contentURI, null, null, null, null)
                }
                // Only the first row of the picked contact is read.
                if (contactCursor != null && contactCursor.moveToFirst()) {
                    val contactId =
                        contactCursor.getString(contactCursor.getColumnIndexOrThrow(BaseColumns._ID))
                    val hasPhoneNumber =
                        contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    // HAS_PHONE_NUMBER is "1" when the contact has at least one number; otherwise
                    // no phone query is made.
                    if (hasPhoneNumber.equals("1", true)) {
                        val phoneCursor = hostActivity.contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                            null, null
                        )
                        if (phoneCursor != null && phoneCursor.moveToFirst()) {
                            // The normalized number is tried first; the raw NUMBER column is used
                            // only when it is null.
                            phonenumber =
                                phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER))
                            if (phonenumber == null) {
                                phonenumber =
                                    phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            }
                        }
                        // A null phone cursor fails here.
                        phoneCursor!!.close()
                        if (phonenumber != null && phonenumber.length > 0) {
                            // Same rule as the scan path: no leading "+" means the number goes
                            // into the box as is and the dial code box keeps its value.
                            if (!phonenumber.startsWith("+")) {
                                editTextPhoneNumber.setText(phonenumber)
                            } else {
                                val countryCode = FormUtils.formatPhoneNumber(phonenumber)
                                val dialCode = FormUtils.getDialCode(countryCode)
                                if (formField.allowedCountries.size > 0) {
                                    for (relatedCode in formField.allowedCountries) {
                                        if (relatedCode.equals(countryCode, true)) {
                                            editTextPhoneNumber.setText(
                                                phonenumber.substring(dialCode.length)
                                            )
                                            val countryPicker =
                                                FormUtils.findCountryByCode(countryCode)
                                            editTextDialCode.setText(dialCode)
                                            fieldValue.setSelectedRegionCode(countryCode)
                                            if (countryPicker != null) {
                                                countryPicker.getFlagResourceId(this.context)
                                                editTextPhoneNumber.hint =
                                                    FormUtils.formatNationalNumber(
                                                        countryPicker.countryCode,
                                                        countryPicker.dialCode
                                                    )
                                            }
                                        }
                                    }
                                } else {
                                    editTextPhoneNumber.setText(phonenumber.substring(dialCode.length))
                                    val countryPicker =
                                        FormUtils.findCountryByCode(countryCode)
                                    editTextDialCode.setText(dialCode)
                                    fieldValue.setSelectedRegionCode(countryCode)
                                    if (countryPicker != null) {
                                        countryPicker.getFlagResourceId(this.context)
                                        editTextPhoneNumber.hint =
                                            FormUtils.formatNationalNumber(
                                                countryPicker.countryCode,
                                                countryPicker.dialCode
                                            )
                                    }
                                }
                            }
                            val userSelectedCountry = editTextDialCode.text.toString()
                            val formatedUserPhone = editTextPhoneNumber.text.toString()
                            if (formatedUserPhone.length > 0 && !FormUtils.isValidPhoneNumber(
                                    userSelectedCountry + formatedUserPhone
                                )
                            ) {
                                mandatoryAlertTextView.text = this.fragmentContext.resources.getString(
                                    R.string.form_field_phonenumber_enteravalidphonenumber
                                )
                                mandatoryAlertView.visibility = View.VISIBLE
                                this.highlightMandatoryField(editTextPhoneNumber)
                                fieldValue.isErrorOccured = true
                            } else {
                                mandatoryAlertView.visibility = View.GONE
                                val dialCodeLayoutType = formVM.loadedForm!!.fieldLayoutType
                                if (FontConfig.lineSpacing != 1 || dialCodeLayoutType != 2 && dialCodeLayoutType != 3) {
                                    val background = editTextDialCode.background
                                    background.clearColorFilter()
                                    editTextDialCode.setBackgroundDrawable(background)
                                }
                                val phoneNumberLayoutType = formVM.loadedForm!!.fieldLayoutType
                                if (FontConfig.lineSpacing != 1 || phoneNumberLayoutType != 2 && phoneNumberLayoutType != 3) {
                                    val background = editTextPhoneNumber.background
                                    background.clearColorFilter()
                                    editTextPhoneNumber.setBackgroundDrawable(background)
                                }
                                fieldValue.isErrorOccured = false
                            }

                            // The full number is the dial code plus the number, or empty when the
                            // number box is empty.
                            val enteredNumber = editTextPhoneNumber.text.toString()
                            if (enteredNumber.length != 0) fieldValue.setDialCode(editTextDialCode.text.toString())
                            fieldValue.setPhoneNumber(enteredNumber)
                            // Field actions run only for editable fields that were changed, and
                            // not while field actions are suppressed.
                            if (!formField.isDisabled && formField.recordValueNew?.isValueChanged == true && !isRulesRunning) {
                                this.setEditable(true)
                                FieldDelugeTask.executeFieldDeluge(formField, 104, formVM, this)
                            }
                            onFieldUpdated(formField)
                        }
                        // The contact cursor is closed only on this path; every path that reaches
                        // this block returns here.
                        try {
                            contactCursor.close()
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }
                    }
                }
            }
        } else if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                this.setLoadingState(true)
                val fieldValue =
                    ZCBaseUtil.getSharedObject("choiceValue") as SingleChoiceRecordValue
                val formField = fieldValue.field
                val mainlayout: LinearLayout
                if (formField.isSubformField) {
                    mainlayout =
                        ZCBaseUtil.getSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName) as LinearLayout
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName)
                } else mainlayout =
                    fieldsContainer2!!.findViewWithTag<LinearLayout>(formField.fieldName)
                // This TextView is created and never used.
                TextView(this.hostActivity)
                val maincontent = mainlayout.getChildAt(0)
                val editText =
                    maincontent.findViewById<TextView>(R.id.fieldValueEditText)
                // With no option selected, the tag is cleared so the row no longer holds a stale
                // option name.
                if (fieldValue.choice != null) {
                    editText.text = fieldValue.choice!!.displayValue
                    editText.tag = fieldValue.choice!!.key
                    // External fields also write the option name into their "<field>_ID" companion
                    // field.
                    if (formField.type == ZCFieldType.EXTERNAL_FIELD) {
                        val selectedTextField: ZCField?
                        val keyId = formField.fieldName + "_ID"
                        if (formField.isSubformField) {
                            selectedTextField = formField.baseForm!!.getField(keyId)
                        } else {
                            selectedTextField = formVM.loadedForm!!.getField(keyId)
                        }
                        if (selectedTextField != null) {
                            val tvFieldValue =
                                selectedTextField.recordValueNew as TextRecordValue
                            tvFieldValue.setTextValue(fieldValue.choice!!.key)
                        }
                    }
                } else {
                    editText.tag = ""
                    // In feedback forms only the hint is cleared; otherwise the text is cleared.
                    if (this.hostActivity.intent.getBooleanExtra("IS_FEEDBACK_FORM", false)) {
                        editText.hint = ""
                    } else if (formVM.loadedForm!!.fieldLayoutType == 1) {
                        editText.text = ""
                    } else {
                        editText.text = ""
                    }
                }
                // Unlike the contact path, there is no check here for suppressed field actions.
                if (!formField.isDisabled && formField.recordValueNew?.isValueChanged == true) {
                    this.setEditable(true)
                    FieldDelugeTask.executeFieldDeluge(formField, 104, formVM, this)
                }
                onFieldUpdated(formField)
                return
            }
        } else if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                this.setLoadingState(true)
                val fieldValue =
                    ZCBaseUtil.getSharedObject("choiceValue") as SingleChoiceRecordValue
                val formField = fieldValue.field
                val mainlayout: LinearLayout
                if (formField.isSubformField) {
                    mainlayout =
                        ZCBaseUtil.getSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName) as LinearLayout
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName)
                } else mainlayout =
                    fieldsContainer2!!.findViewWithTag<LinearLayout>(formField.fieldName)
                val maincontent = mainlayout.getChildAt(0)
                val editText =
                    maincontent.findViewById<TextView>(R.id.fieldValueEditText)
                // This branch only updates the visible text; it does not notify or run field
                // actions.
                if (fieldValue.choice != null)
                    editText.text = fieldValue.choice!!.displayValue
                else editText.text = ""
                return
            }
        } else if (requestCode == 3) {
            refreshFields()
            // Result code 28 closes the host.
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == 28) {
                    this.hostActivity.finish()
                    return
                }
            } else {
                this.setLoadingState(true)
                // A first-entry launch hands RESULT_OK straight back to its caller instead of
                // updating the subform summary.
                if (this.hostActivity.intent.getBooleanExtra("isFirstEntry", false)) {
                    this.hostActivity.setResult(Activity.RESULT_OK)
                    this.hostActivity.finish()
                    return
                }
                val formTemplate = formVM.loadedForm!!
                val subformField =
                    ZCBaseUtil.getSharedObject("BASESUBFORMFIELD" + formTemplate.viewForEditRecordID) as ZCField?
                if (subformField != null && fieldsContainer2 != null) {
                    val subformLayout =
                        fieldsContainer2!!.findViewWithTag<LinearLayout>(subformField.fieldName)
                    val subformTextField =
                        subformLayout.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
                    // Zero rows clears the summary; a cached subform is then collapsed, otherwise
                    // it is expanded.
                    if (subformField.subFormEntriesSize == 0) {
                        subformTextField.setText("")
                        if (subformField.isCached) {
                            (subformLayout as SubformFieldView).setExpanded(false)
                            return
                        }
                        (subformLayout as SubformFieldView).setExpanded(true)
                        return
                    }
                    // Singular label for one row, for example "1 entry"; any other count uses the
                    // plural, for example "3 entries".
                    if (subformField.subFormEntriesSize == 1) {
                        subformTextField.setText(
                            subformField.subFormEntriesSize.toString() + " " + this.fragmentContext.resources.getString(
                                R.string.form_selectscreen_label_entry
                            )
                        )
                        return
                    }
                    subformTextField.setText(
                        subformField.subFormEntriesSize.toString() + " " + this.fragmentContext.resources.getString(
                            R.string.form_selectscreen_label_entries
                        )
                    )
                    return
                }
            }
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                this.hostActivity.setResult(Activity.RESULT_OK)
                this.hostActivity.finish()
                return
            }
        } else if (requestCode == 8) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    val lookupFieldName = data.getStringExtra("AddToLookUpFieldName")
                    this.setLoadingState(true)
                    if (lookupFieldName != null && lookupFieldName.length > 0) {
                        val lookupField: ZCField?
                        if (this.isInlineEditing()) {
                            val inlineSubform = formVM.currentField
                            val nestedForm = inlineSubform!!.subForm
                            lookupField = nestedForm?.getField(lookupFieldName)
                        } else {
                            lookupField = formVM.loadedForm!!.getField(lookupFieldName)
                        }
                        if (lookupField != null) {
                            // The newly added record, if any, is selected in the lookup, using
                            // multi-select or single-choice handling according to the field type.
                            val newSelectedCell = ZCBaseUtil.getSharedObject("LOOKUP_VALUE") as ZCChoice?
                            if (newSelectedCell != null) {
                                if (ZCFieldType.isMultiChoiceField(lookupField.type)) {
                                    val multiSelect = lookupField.recordValueNew as MultiChoiceRecordValue
                                    multiSelect.addChoiceValue(newSelectedCell)
                                } else if (ZCFieldType.isChoiceField(lookupField.type)) {
                                    val choiceField = lookupField.recordValueNew as SingleChoiceRecordValue
                                    choiceField.setChoice(newSelectedCell)

                                }
                            }

                            if (this.isInlineEditing()) {
                                val subformField = lookupField.baseForm!!.baseSubFormField
                                // In grid view the whole grid is refreshed, because the lookup
                                // cell lives in the grid and not in the field container.
                                if (subformField!!.subFormViewType == SubformViewType.GRID_VIEW) {
                                    this.refreshFieldView(subformField, this.gridContainer)
                                } else {
                                    this.refreshFieldView(lookupField, fieldsContainer2)
                                }
                            } else {
                                this.refreshFieldView(lookupField, fieldsContainer2)
                            }
                            if (!lookupField.isDisabled && lookupField.recordValueNew?.isValueChanged == true) {
                                this.setEditable(true)
                                FieldDelugeTask.executeFieldDeluge(lookupField, 104, formVM, this)

                            }
                            onFieldUpdated(lookupField)
                            return
                        }
                    }
                } else {
                    val lookupFieldName = data.getStringExtra("AddToLookUpFieldName")
                    if (lookupFieldName != null && lookupFieldName.length > 0) {
                        val lookupField: ZCField?
                        if (this.isInlineEditing()) {
                            val inlineSubform = formVM.currentField
                            val nestedForm = inlineSubform!!.subForm
                            lookupField = nestedForm?.getField(lookupFieldName)
                        } else {
                            lookupField = formVM.loadedForm!!.getField(lookupFieldName)
                        }
                        if (lookupField != null) {
                            // A cancelled add only affects multi-select style lookups, whose
                            // selection is reset.
                            if (lookupField.type != ZCFieldType.MULTISELECT && lookupField.type != ZCFieldType.USERS_MULTISELECT && lookupField.type != ZCFieldType.CHECKBOXES) {
                                return
                            }
                            (lookupField.recordValueNew as MultiChoiceRecordValue).resetValues()
                            return
                        }
                    }
                }
            }
        } else if (requestCode == 23) {
            if (resultCode != Activity.RESULT_OK) {
                // A cancelled preview clears the required-scan flag and moves on to the next
                // pending field, in the subform or the main form.
                if (resultCode == Activity.RESULT_CANCELED) {
                    this.isScanPending = false
                    if (this.isInlineEditing()) {
                        processSubFormPending()
                        return
                    }
                    this.processNextPendingField()
                    return
                }
            } else if (data != null) {
                val fieldId = data.extras!!.getString("FIELD_ID")
                // The field value is stored in the shared store under the FIELD_ID sent to the
                // preview screen.
                val fileid = ZCBaseUtil.getSharedObject(fieldId) as ZCRecordValueNew
                val choiceField = fileid.field
                val ruleSet = choiceField.zcUserInput
                val isRetakeScan = data.getBooleanExtra("IS_RETAKE", false)
                val isOnLoadPreview =
                    data.getBooleanExtra("IS_ONLOAD_PERVIEW", false)
                // A required scan sets isScanPending, which stays set until a later result clears
                // it.
                if (fileid.field.zcUserInput != null && fileid.field.zcUserInput!!.isSubmitAfterScan) {
                    isScanPending = true
                }

                if (ruleSet != null) {
                    // Accepting a scan applies the value; a retake launches the scanner again.
                    if (!isRetakeScan) {
                        if (isOnLoadPreview) {
                            val text = data.extras!!.getString("SCAN_RESULT", "")
                            if (choiceField.isSubformField) {
                                // Subform text fields store the value built from sortOrder, URL
                                // fields store it as a link, and editable text fields store it
                                // raw.
                                if (ZCFieldType.isTextType(choiceField.type)) {
                                    (choiceField.recordValueNew as TextRecordValue).setTextValue(
                                        if (choiceField.maxChar >= 0) text.take(choiceField.maxChar) else text
                                    )
                                } else if (choiceField.type == ZCFieldType.URL) {
                                    (choiceField.recordValueNew as UrlRecordValue).setUrl(text)
                                } else if (choiceField.recordValueNew is TextRecordValue) {
                                    (choiceField.recordValueNew as TextRecordValue).setTextValue(text)
                                }
                                processSubFormPending()
                                return
                            }
                            this.applyScannedText(choiceField, text)
                            this.processNextPendingField()
                            return
                        }
                        this.setLoadingState(true)
                        val fieldValue = data.extras!!.getString("SCAN_RESULT", "")
                        this.applyScannedText(choiceField, fieldValue)
                        onFieldUpdated(choiceField)
                        return
                    }
                    val scanIntent = FormUtils.buildScannerIntent(this.hostActivity, choiceField, isOnLoadPreview)
                    this.putScreenTrackingId(scanIntent)
                    val fieldName = choiceField.fieldName
                    this.putExtra(choiceField.recordValueNew, fieldName)
                    val activity = this.hostActivity
                    // A retake opens the scanner again; its result comes back under request code 23.
                    val permissionTask = { granted: Boolean -> if (granted) startActivityForResult(scanIntent, 23) }
                    // Above Android P a different permission request code is used.
                    val permissionRequestCode =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) 106 else 100
                    val permissionCallback = object : AppPermissionRequestCallback {
                        override fun onPermissionGranted() = permissionTask(true)
                        override fun onPermissionDenied() = permissionTask(false)
                    }

                    // Runs the scan right away when the camera permission is already granted
                    if (AppPermissionsUtil.checkPermission(
                            activity, this, permissionRequestCode, 211, true, false,
                            null, permissionCallback
                        )
                    ) {
                        permissionCallback.onPermissionGranted()
                        return
                    }
                }
            }
        } else if (requestCode == 997) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                this.setLoadingState(true)
                val formField =
                    ZCBaseUtil.getSharedObject("ADDRESSFIELD") as ZCField
                val selectedCell = formField.recordValueNew as AddressRecordValue
                val extras = data.extras
                if (extras != null) {
                    if (extras.getString("LAT_LONG") != null) {
                        val mainlayout: LinearLayout
                        if (formField.isSubformField) {
                            mainlayout =
                                ZCBaseUtil.getSharedObject("ADDRESS_FIELD_UI_OBJECT" + formField.fieldName) as LinearLayout
                            ZCBaseUtil.removeSharedObject("ADDRESS_FIELD_UI_OBJECT" + formField.fieldName)
                        } else mainlayout =
                            fieldsContainer2!!.findViewWithTag<LinearLayout>(formField.fieldName)
                        val tv =
                            mainlayout.findViewById<ZCCustomTextView>(R.id.fieldValueLatLng)
                        val latLong = extras.getString("LAT_LONG", "")
                        // "12.5, 77.6" splits into "12.5" and "77.6"; a value without ", " has one
                        // part and split[1] fails.
                        val split: Array<String> = latLong.split(", ").toTypedArray()
                        selectedCell.setLatitude(split[0])
                        selectedCell.setLongitude(split[1])
                        tv.text = latLong
                        // Listeners are told about the coordinate change after both latitude and
                        // longitude are set.
                        selectedCell.onValueChange()
                    }
                    onFieldUpdated(formField)
                    return
                }
            }
        } else if (requestCode != 22 && requestCode != 29) {
            if (requestCode == 38) {
                refreshFields()
                return
            }
            if (requestCode == 26 || requestCode == 58) {
                // A missing intent counts as not cancelled.
                val isCancelClicked = data?.getBooleanExtra("isCancelledOpenUrl", false) ?: false
                // Cancelling an open-URL under code 26 reloads the form; every other case only
                // clears the title override.
                if (isCancelClicked && requestCode == 26) {
                    this.resetFormState()
                    this.reloadForm()
                    return
                }
                formVM.loadedForm!!.openUrlValue = ""
                return
            }
            if (requestCode == 27) {
                if (data != null && data.hasExtra("PRINT_OPEN_URL")) {
                    val printUrl = data.getStringExtra("PRINT_OPEN_URL")
                    ZCBaseUtil.openUrlInActivity(printUrl, this.hostActivity, this, WindowType.NEW_WINDOW)
                } else if (formVM.printUrl != null && !formVM.loadedForm!!.isInlineComponent && !formVM.saveInProgress) {
                    this.resetFormState()
                    this.reloadForm()
                }
                // The parent is notified in both cases.
                notifyRelatedElementRefresh()
                return
            }
            if (requestCode == 28) {
                if (formVM.currentField != null) {
                    formVM.currentField!!.subForm!!.openUrlValue = ""
                    return
                }
            } else if (requestCode == 49) {
                // Location info is refreshed if the permission is now granted; otherwise the user
                // is asked again to allow it.
                if (AppPermissionsUtil.getPermissions(AppPermissionsUtil.PERMISSION_LOCATION).all { androidx.core.content.ContextCompat.checkSelfPermission(this.hostActivity, it) == PackageManager.PERMISSION_GRANTED }) {
                    this.updateInfoDisplay(false)
                    return
                }
                val errDsc = this.fragmentContext.resources.getString(
                    R.string.form_geolocation_message_allowlocationpermission,
                    this.fragmentContext.resources.getString(R.string.ui_label_appname)
                )
                showCustomInfo(errDsc, this.fragmentContext.resources.getString(R.string.form_geolocation_label_allow), null, null)
                return
            } else if (requestCode == 55) {
                val nfcManager = this.nfcManager
                // If the user came back with NFC still off on a device that has NFC, the form
                // moves on to the next pending field.
                if (nfcManager != null && nfcManager.isNfcAdapterAvailable() && !nfcManager.isNfcEnabled()) {
                    this.processNextPendingField()
                    return
                }
            } else if (requestCode == 56 && resultCode == Activity.RESULT_OK) {
                val fileid =
                    ZCBaseUtil.getSharedObject("AR_FIELD_RECORD_VALUE_OBJ") as ARRecordValue
                // The AR model is set to null when there is no result data, which clears any
                // earlier model.
                fileid.setValue(if (data != null) data.getParcelableExtra<com.zoho.creator.framework.model.ar.ARModel>("RESULT_AR_MODEL") else null)
                val formField = fileid.field
                val fieldLayout: FormFieldView?
                if (formField.isSubformField && !this.isInTransition) {
                    fieldLayout =
                        ZCBaseUtil.getSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName) as FormFieldView?
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName)
                } else {
                    fieldLayout =
                        fieldsContainer2!!.findViewWithTag<View>(formField.fieldName) as FormFieldView
                }
                if (fieldLayout != null) {
                    fieldLayout.onRefresh()
                    return
                }
            } else if (requestCode == 57) {
                if (resultCode == Activity.RESULT_OK) {
                    val fileid = ZCBaseUtil.getSharedObject("AR_FIELD_RECORD_VALUE_OBJ") as ARRecordValue
                    // Both success and cancel move on to the next pending field; only success
                    // stores the model.
                    fileid.setValue(if (data != null) data.getParcelableExtra<com.zoho.creator.framework.model.ar.ARModel>("RESULT_AR_MODEL") else null)
                    this.processNextPendingField()
                    return
                }
                this.processNextPendingField()
                return
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Request codes 22 and 29 deliver barcode scan results
            if (data != null) {
                // Result of a barcode scan, under codes 22 or 29.
                val text = data.extras!!.getString("SCAN_RESULT", "")
                data.getStringExtra("SCAN_RESULT_FORMAT")
                val fileId = data.getStringExtra("FIELD_ID")
                var isPreviewRequired = false
                if (data.hasExtra("IS_ONLOAD_CALL")) {
                    isPreviewRequired = data.getBooleanExtra("IS_ONLOAD_CALL", false)
                }

                // The value is looked up by the field id in the view model map; an unknown id
                // counts as a failed scan.
                val fieldValue = formVM.valueMap[fileId] as ZCRecordValueNew?
                if (fieldValue == null) {
                    this.handleScanFailure(requestCode, isPreviewRequired)
                    return
                }

                // The rule set is forced here, so a scannable field must have one.
                val previewDuration = fieldValue.field.zcUserInput!!.preViewDuration
                // A previewable result goes to PreviewActivity first, and its answer comes back
                // under code 23.
                if (fieldValue.field.zcUserInput!!.isPreViewEnabled) {
                    val previewIntent = Intent(this.hostActivity, PreviewActivity::class.java)
                    this.addSessionExtras(previewIntent)
                    // The value is shared under its field id so the code-23 handling can look it
                    // up again.
                    ZCBaseUtil.putSharedObject(fieldValue, fileId)
                    previewIntent.putExtra("FIELD_ID", fileId)
                    previewIntent.putExtra("SCAN_RESULT", text)
                    previewIntent.putExtra("PREVIEW_DURATION", previewDuration)
                    if (isPreviewRequired) {
                        previewIntent.putExtra("IS_ONLOAD_PERVIEW", true)
                    } else {
                        previewIntent.putExtra("IS_ONLOAD_PERVIEW", false)
                    }
                    previewIntent.putExtra("FIELD_DISPLAY_NAME", fieldValue.field.fieldName)
                    this.putScreenTrackingId(previewIntent)
                    this.startActivityForResult(previewIntent, 23)
                    return
                }

                this.setLoadingState(true)
                if (fieldValue.field.zcUserInput != null && fieldValue.field.zcUserInput!!.isSubmitAfterScan) {
                    this.isScanPending = true
                }
                // An on-load scan fills the field and moves on to the next pending field, instead
                // of notifying a change.
                if (isPreviewRequired) {
                    val choiceField = fieldValue.field
                    if (choiceField.isSubformField) {
                        if (ZCFieldType.isTextType(choiceField.type)) {
                            (choiceField.recordValueNew as TextRecordValue).setTextValue(
                                if (choiceField.maxChar >= 0) text.take(choiceField.maxChar) else text
                            )
                        } else if (choiceField.type == ZCFieldType.URL) {
                            (choiceField.recordValueNew as UrlRecordValue).setUrl(text)
                        } else if (choiceField.recordValueNew is TextRecordValue) {
                            (choiceField.recordValueNew as TextRecordValue).setTextValue(text)
                        }
                        processSubFormPending()
                        return
                    }
                    this.applyScannedText(choiceField, text)
                    this.processNextPendingField()
                    return
                }
                this.applyScannedText(fieldValue.field, text)
                onFieldUpdated(fieldValue.field)
                return
            }
        } else {
            // A failed or cancelled scan during on-load processing still moves on to the next
            // pending field, so the queue keeps going.
            val isPreviewRequired: Boolean
            if (data != null) {
                isPreviewRequired = data.getBooleanExtra("IS_ONLOAD_CALL", false)
                if (data.getBooleanExtra("INVALID_IMAGE_SCAN", false)) {
                    val errDsc =
                        this.resources.getString(R.string.form_photofield_error_invalid)
                    val alertDialog =
                        ZCBaseUtil.showAlertDialog(this.hostActivity, errDsc)
                    // The neutral button of the invalid-image alert dismisses it.
                    AlertDialogUtil.findButton(alertDialog, DialogInterface.BUTTON_NEUTRAL)!!
                        .setOnClickListener { alertDialog.dismiss() }
                }
            } else {
                isPreviewRequired = false
            }

            if (isPreviewRequired) {
                if (this.isInlineEditing()) {
                    processSubFormPending()
                    return
                }
                this.processNextPendingField()
            }
        }
    }

   override fun onConfigurationChanged(newConfig: Configuration) {
      hostActivity
      super.onConfigurationChanged(newConfig)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Stored once at creation. requireContext throws IllegalStateException if the fragment is
      // not attached.
      fragmentContext = requireContext()
      // A top-level form is hosted by the activity together with this fragment; an embedded one only by the activity.
      if (fragmentContainer == null) {
         if (parentFragment == null) {
            fragmentContainer = FormFragmentActivityContainerDefaultImpl(hostActivity, this)
         } else {
            fragmentContainer = FormFragmentEmbedContainerDefaultImpl(hostActivity)
         }
      }


      // formVM is lateinit and is read in onCreateOptionsMenu, so it must be set here before any
      // menu is built. If the component view model is not a FormViewModel, the cast throws
      // ClassCastException.
      formVM = getContainerViewModel() as FormViewModel
      imageFieldHandler = ImageOnActivityResultHandler(this)
      audioRecordHandler = AudioOnActivityResultHandler(this)
      themeColors = fragmentContext.findThemeDetails()
      locationProvider = hostActivity.getLocationProvider(this)
   }

   override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
      // When skipped, nothing is inflated, optionsMenu keeps its previous value and the superclass
      // is not called.
      if (skipOptionsMenu) {
         return
      }
      // Kept before inflating because the non-subform branch finds its items through this field
      // rather than the menu parameter.
      optionsMenu = menu

      if (formVM.isSubFormEntry) {
         if (showDeleteOnlyMenu) {
            inflater.inflate(R.menu.delete_menu, menu)
            val titleColorHex = ZCTheme.getTitleBarTextColorHex(context!!)
            if (titleColorHex!!.startsWith("#", false)) {
               Color.parseColor(titleColorHex)
            } else {
               ZCBaseUtilKt.getThemeTextColor(context!!)
            }

            val deleteItem = menu.findItem(R.id.action_delete_choices)
            val deleteView = ImageView(context)
            deleteView.setImageDrawable(deleteView.context.getDrawable(R.drawable.subform_delete_icon))
            // 40dp square, for example 120px at density 3.0, with the icon centred and unscaled.
            val iconSize = ZCBaseUtil.dpToPxInt(deleteView.context, 40)
            deleteView.setLayoutParams(ViewGroup.LayoutParams(iconSize, iconSize))
            deleteView.setScaleType(ImageView.ScaleType.CENTER)
            deleteView.setAutomationTestId(FormModuleTestIdProvider.createTestId(FormModuleTestToken.SUBFORM_DELETE_ENTRY))
            deleteView.setOnClickListener {
                val ctx = requireContext()
                // Asks for confirmation before deleting a subform entry; the dialog cannot be
                // closed by tapping outside.
                val dialog = AlertDialogUtil.createTwoButtonDialogWithCancel(
                    ctx, "", ctx.resources.getString(R.string.form_subform_deleteconformation),
                    ctx.resources.getString(R.string.ui_label_delete),
                    TwoButtonAlertDialogInfo.createIfAvailable(ctx, DefaultAlertDialogType.WARNING)
                )
                dialog.setCanceledOnTouchOutside(false)
                // The positive button carries out the delete.
                AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!.setOnClickListener {
                    val intent = Intent()
                    val row = activeSubformRow
                    // The index of the active subform row is added only when a row is active.
                    if (row != null) {
                        intent.putExtra("DeletedEntry", formVM.baseSubFormField?.subFormEntries?.indexOf(row))
                    }
                    hostActivity.setResult(Activity.RESULT_OK, intent)
                    hostActivity.finish()
                    dialog.dismiss()
                }
            }
            deleteItem.setActionView(deleteView)
         } else {
            inflater.inflate(R.menu.add_and_delete_menu, menu)
            val titleColorHex = ZCTheme.getTitleBarTextColorHex(context!!)
            val iconColor: Int
            // A title colour without a leading "#" falls back to the theme text colour. One that
            // has the "#" but is malformed makes Color.parseColor throw IllegalArgumentException.
            if (titleColorHex!!.startsWith("#", false)) {
               iconColor = Color.parseColor(titleColorHex)
            } else {
               iconColor = ZCBaseUtilKt.getThemeTextColor(context!!)
            }

            val addItem = menu.findItem(R.id.action_add_record)
            addItem.setIcon(FontIconDrawable(Objects.requireNonNull(context), getString(R.string.icon_add), 17, iconColor))
            // Add and delete start hidden, so they appear only if something later makes them
            // visible.
            addItem.setVisible(false)
            // Add opens an entry for a new row (-1) of the subform being listed.
            addItem.setOnMenuItemClickListener { openSubformEntry(formVM.currentField!!, -1); true }
            val deleteItem = menu.findItem(R.id.action_delete_choices)
            deleteItem.setIcon(FontIconDrawable(Objects.requireNonNull(context), getString(R.string.icon_delete), 17, iconColor))
            deleteItem.setVisible(false)
            deleteItem.setOnMenuItemClickListener { toggleDeleteMode(); true }

            val doneItem = menu.findItem(R.id.action_done)
            val accentColor = ZCBaseUtilKt.getThemeAccentColor(context!!)
            // Inflated with a null parent, so the root's XML layout params are not applied before
            // it becomes the action view.
            val doneLayout = hostActivity.getLayoutInflater().inflate(R.layout.done_layout, null) as ConstraintLayout
            doneLayout.findViewById<ZCCustomTextView>(R.id.donetextView).setTextColor(accentColor)
            doneLayout.setOnClickListener { toggleDeleteMode() }
            doneItem.setActionView(doneLayout)
         }
      } else {
         inflater.inflate(R.menu.form_options_menu, menu)
         val density = getResources().getDisplayMetrics().density
         // The toolbar's icon colour, as the subform list's icons above and the back control take it.
         val titleColorHex = ZCTheme.getTitleBarTextColorHex(hostActivity)!!
         val iconColor = if (titleColorHex.startsWith("#")) Color.parseColor(titleColorHex) else ZCBaseUtilKt.getThemeTextColor(hostActivity)
         val cardScanItem = optionsMenu!!.findItem(R.id.form_card_scan)
         val cardScanView = ZCCustomTextView(hostActivity, null)
         cardScanView.setFontIcon(true)
         cardScanView.setGravity(Gravity.CENTER)
         cardScanView.setText(getString(R.string.icon_card_scanner))
         cardScanView.setTextSize(24.0F)
         // Converts 10dp to whole pixels, truncating. At density 2.0 this is 20px, and iconWidth
         // below is 76px. The same padding is reused for the draft icon.
         val endPadding = (10.0F * density).toInt()
         cardScanView.setPadding(0, 0, endPadding, 0)
         cardScanView.setTextColor(iconColor)
         val iconWidth = (38.0F * density).toInt()
         // MATCH_PARENT height, so the icon fills the toolbar height at a fixed width.
         val cardScanParams = GravityLayoutParams(iconWidth, ViewGroup.LayoutParams.MATCH_PARENT)
         cardScanView.setGravity(Gravity.CENTER)
         cardScanView.setLayoutParams(cardScanParams)
         cardScanView.setOnClickListener {
            // The card scanner is looked up by name, so the button does nothing when that class
            // is absent.
            val scannerClass = getCardScannerActivity()
            if (scannerClass != null) {
               val onGranted = {
                  // Request code 52 identifies this launch when the result comes back.
                  startActivityForResult(Intent(hostActivity, scannerClass), 52)
               }
               val callback = object : AppPermissionRequestCallback {
                  override fun onPermissionGranted() {
                     onGranted()
                  }
               }
               // Permission type 106 is used above API 28 and 100 otherwise. A true return means
               // permissions are already held, so the granted action runs at once.
               if (AppPermissionsUtil.checkAndRequestPermission(hostActivity, this, if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) 106 else 100, 211, true, false, null, callback)) {
                  onGranted()
               }
            }
         }
         cardScanItem.setActionView(cardScanView)
         val draftItem = optionsMenu!!.findItem(R.id.preview_draft_item)
         val draftView = ZCCustomTextView(hostActivity, null)
         draftView.setFontIcon(true)
         draftView.setGravity(Gravity.CENTER)
         draftView.setText(getString(R.string.icon_draft_list))
         draftView.setTextSize(20.0F)
         draftView.setPadding(0, 0, endPadding, 0)
         draftView.setTextColor(iconColor)
         val draftParams = GravityLayoutParams(iconWidth, ViewGroup.LayoutParams.MATCH_PARENT)
         draftView.setGravity(Gravity.CENTER)
         draftView.setLayoutParams(draftParams)
         draftView.setOnClickListener {
            // Drafts preview opens only when a component is loaded; otherwise the click is
            // ignored.
            val component = formVM.zcComponent
            if (component != null) {
               val intent = Intent(hostActivity, PreviewDraftsComposeActivity::class.java)
               addSessionExtras(intent)
               intent.putExtra("appOwner", component.zcApp.getAppOwner())
               intent.putExtra("appLinkName", component.zcApp.getAppLinkName())
               intent.putExtra("formName", component.componentLinkName)
               putScreenTrackingId(intent)
               // Result code 59 identifies the drafts screen's result when it returns.
               startActivityForResult(intent, 59)
            }
         }
         draftItem.setActionView(draftView)
      }

      super.onCreateOptionsMenu(menu, inflater)
   }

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

        var viewComponent: ZCComponent?
        val networkErrorLayoutId: Int

        // When the host activity must restart, the bare inflated layout is returned before any
        // view model or intent state is read.
        if (ZCBaseUtil.restartApp(requireActivity())) {
            return fragmentView
        }
        viewComponent = formVM.getComponentObject()
        // In a drawer layout the fragment's own component replaces the one resolved from the host,
        // so all later label and default-date lookups use it.
        if (isDrawerLayout) {
            viewComponent = component
        }
        formVM.zcComponent = viewComponent
        networkErrorLayoutId = R.id.networkerrorlayout
        formVM.progressBarLayoutId = R.id.relativelayout_progressbar
        formVM.networkErrorLayoutId = networkErrorLayoutId
        this.setHasOptionsMenu(true)
        try {
            // A quarter of the available memory (in KB) is used for the bitmap cache
            val bytesLimit = Runtime.getRuntime().maxMemory()
            val maxMemory = (bytesLimit / 1024).toInt()
            val cacheSize = maxMemory / 4
            bitmapCache = object : LruCache<String, Bitmap>(cacheSize) {
                // Sized in KB, as the limit is
                override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
            }
        } catch (err: Exception) {
        }

        density = resources.displayMetrics.density
        display = hostActivity.windowManager.defaultDisplay
        resources.displayMetrics
        val locationManager =
            hostActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

        val filesDirPath = hostActivity.filesDir.path.toString()
        formVM.filesDirPath = filesDirPath
        val intent = hostActivity.intent
        val drawer = isDrawerLayout

        // The intent extras are read in a fixed order, because some later ones override earlier
        // ones: openAsPopup and IS_PERMA_URL below can switch canSupportDraft back off after
        // CAN_SUPPORT_DRAFT has set it.
        val userAccount = intent.getParcelableExtra<ZOHOUser>("ZOHOUSER")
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
            val defaultDate = viewComponent.getDefaultDate()?.let { java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) }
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
                .getParcelableExtra<LookUpPassParamDataRequest>("LookUpPassParamBundle")
            formVM.lookUpPassParamRequest = lookUpPassParams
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
            formVM.groupedFieldParams = ArrayList<com.zoho.creator.framework.utils.BasicNameValuePair>()
            for (i in calGroupedFieldLinkNames.indices) {
                formVM.groupedFieldParams!!
                    .add(com.zoho.creator.framework.utils.BasicNameValuePair(calGroupedFieldLinkNames[i], calGroupedFieldValues[i]))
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
            (getContainerViewModel() as ZCComponentContainerViewModel)
                .getComponentUIModelHolder()
                .let { it as? com.zoho.creator.ui.form.base.zcmodelsession.model.FormUIModelHolder }
                ?.form?.isOpenedOffline ?: false
        } else if (!isDrawerLayout && formVM.entryType != 5) {
            !projectHelper.isNetworkAvailable(requireContext()) && ZCBaseUtil.isOnlineMode(requireContext()) && projectHelper.isSignedIn(hostActivity)
        } else {
            false
        }

        if (useOfflineStore) {
            formVM.userEmailAddresses = ZOHOCreator.getCurrentUser()?.emailAddresses

            // A null form key leaves useOfflineStore unchanged even though offline use was chosen.
            val formName = formVM.zcComponent?.uniqueID
            if (formName != null) {
                // Subform entries and entry types other than 1, 2 and 3 reuse a store already
                // cached under the form key. If no store is cached, useOfflineStore stays
                // unchanged. Types 1 to 3 create a new store and replace the cached one.
                if (formVM.isSubFormEntry || (formVM.entryType != 1) && (formVM.entryType != 2) && (formVM.entryType != 3)) {
                    val cachedStore = formDataStores[formName]
                    if (cachedStore != null) {
                        formVM.offlineStore = FormOfflineStore(cachedStore.formName, cachedStore.database)
                        if (formVM.offlineStore != null) {
                            formVM.useOfflineStore = true
                        }
                    }
                } else {
                    val database = FormDataBase.getDatabase(requireContext())
                    val formDataStore = FormOfflineStore(formName, database)
                    formDataStores[formName] = formDataStore
                    formVM.offlineStore = FormOfflineStore(formName, database)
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
                val template = (getContainerViewModel() as ZCComponentContainerViewModel)
                    .getComponentUIModelHolder()
                    .let { it as? com.zoho.creator.ui.form.base.zcmodelsession.model.FormUIModelHolder }
                    ?.form
                // Without a template there is nothing to show, so the activity finishes and the
                // first inflated view is returned.
                if (template == null) {
                    hostActivity.finish()
                    return fragmentView
                }
                formVM.loadedForm = template
                // The layout is inflated again here, so actionBarTitleView still points into the
                // earlier view. That is why the host activity's title is set as well.
                fragmentView = inflater.inflate(R.layout.activity_form, container, false)
                formLabel = viewComponent!!.componentName
                actionBarTitleView!!.setText(Html.fromHtml(formLabel))
                val hostTitle: ZCCustomTextView =
                    hostActivity.findViewById(R.id.actionBarTitle)
                hostTitle.setText(Html.fromHtml(formLabel))
                val formTemplate = formVM.loadedForm
                // Exit confirmation runs unless the template auto-submits and the auth manager
                // needs wider scopes. In that case CRM read scopes are requested first, and
                // CrmScopeHandler continues once they are granted.
                if (formTemplate == null || !formTemplate.isCrmTokenError) {
                    confirmExit()
                } else {
                    val authManager = CreatorApiClient.authManager
                    if (authManager == null || !authManager.needsScopeEnhancement()) {
                        confirmExit()
                    } else {
                        // Holds the loader dialog shared by the scope callbacks.
                        val crmRequestBuilder = Ref.ObjectRef<Any?>()
                        val authHelper = com.zoho.creator.framework.utils.ZOHOCreator.getZCOAuthHelper()
                        if (authHelper != null) {
                            authHelper.enhanceToken(
                                com.zoho.creator.ui.form.model.CrmScopeTokenHelper(crmRequestBuilder, this, formVM, true),
                                "ZohoCRM.modules.READ,ZohoCRM.users.READ"
                            )
                        }
                    }
                }
            }
            // Subform entry that is not a lookup add. Both a missing template and a missing
            // subform field show the generic error view and stop here.
            formVM.isSubFormEntry && type != 5 -> {
                val holder = (getContainerViewModel() as ZCComponentContainerViewModel)
                    .getComponentUIModelHolder()
                formVM.loadedForm = (holder as? com.zoho.creator.ui.form.base.zcmodelsession.model.FormUIModelHolder)?.form
                val template = formVM.loadedForm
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
                    val args = hostActivity.getIntent().getExtras()
                    val fieldVal: Long = if (args != null) args.getLong("BaseSubformFieldID")
                    else -1L
                    val currentTemplate = formVM.loadedForm
                    formVM.baseSubFormField =
                        if (currentTemplate != null) currentTemplate.getZCFieldByFieldID(fieldVal) else null

                } else {
                    val fieldKey = "BASESUBFORMFIELD" + template.componentLinkName
                    formVM.baseSubFormField =
                        ZCBaseUtil.sharedObjects[fieldKey] as ZCField?
                }
                if (formVM.baseSubFormField == null) {
                    val nwUserFacingMessage =
                        resources.getString(R.string.form_error_occurred)
                    showNetworkError(nwUserFacingMessage)
                    return fragmentView
                }
                // load runs only after currentSubFormField is known to be non-null.
                formVM.load()

                val subformField = formVM.baseSubFormField
                if (subformField != null) {
                    val label = subformField.displayName
                    actionBarTitleView!!.setText(label)
                    val headerTitle: ZCCustomTextView =
                        hostActivity.findViewById(R.id.actionBarTitle)
                    headerTitle.setText(label)

                    val displayMode = subformField.subFormViewType

                    // The first button of the subform is relabelled for the new theme
                    if (isInTransition) {
                        val currentField = formVM.baseSubFormField
                        if (currentField != null) {
                            val subFormTemplate = currentField.subForm
                            if (subFormTemplate != null) {
                                val buttonList = subFormTemplate.buttons
                                if (!buttonList.isEmpty()) {
                                    val firstButton = buttonList.get(0) as ZCButton
                                    if (hostActivity.getIntent()
                                            .getBooleanExtra("isSubFormEditEntry", false)
                                    ) {
                                        firstButton.displayName = getResources().getString(R.string.ui_label_update)
                                    } else {
                                        firstButton.displayName = getResources().getString(R.string.ui_label_done)
                                    }
                                }
                            }
                        }
                    }

                    when (displayMode) {
                        SubformViewType.LIST_VIEW -> {
                            // The list mode inflates a fresh layout. Any view looked up before
                            // this point belongs to the discarded one.
                            formMode = 1
                            fragmentView = inflater.inflate(R.layout.activity_form_layout, container, false)
                            val appToolbar: Toolbar =
                                hostActivity.findViewById(R.id.toolBar_activity)
                            ZCBaseUtil.setupCustomToolbar(hostActivity, appToolbar, 3, "", -1)
                            val actionBarTitleForList: ZCCustomTextView =
                                hostActivity.findViewById(R.id.actionBarTitle)
                            actionBarTitleForList.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
                            val secondLabel = formVM.baseSubFormField
                            if (secondLabel != null) {
                                actionBarTitleForList.setText(secondLabel.displayName)
                            }
                            val doneActionLayout: RelativeLayout =
                                hostActivity.findViewById(R.id.doneActionLayout)
                            doneActionLayout.setVisibility(View.VISIBLE)
                            doneActionLayout.setOnClickListener {
                                // Uses the first button of the subform; with no buttons nothing
                                // happens.
                                val buttons = formVM.baseSubFormField?.subForm?.buttons
                                val doneButton = if (buttons != null && buttons.size > 0) buttons[0] as ZCButton else null
                                if (doneButton != null) {
                                    setSaveEnabled(true)
                                    setZCButton(doneButton)
                                    requestFocusToDummyView()
                                    // A non-zero count shows a loader and defers the button
                                    // action; only a zero count runs it right away.
                                    if (getTotalCount() != 0) {
                                        ZCBaseUtil.showLoader = true
                                        showLoader(false)
                                    }
                                    if (getTotalCount() == 0) onButtonAction(doneButton, true)
                                }
                            }
                            val goBackDiscardLayout: RelativeLayout =
                                hostActivity.findViewById(R.id.backCancelActionLayout)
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
                            val fromSubformEditEntry = hostActivity.getIntent()
                                .getBooleanExtra("isSubFormEditEntry", false)
                            if (!isInTransition && (subformField.descriptiontype == 1)) {

                                val toolTipTextViewSubForm: ZCCustomTextView =
                                    fragmentView.findViewById(R.id.ToolTipTextViewSubForm)
                                toolTipTextViewSubForm.setVisibility(View.VISIBLE)
                                toolTipTextViewSubForm.setText(subformField.fieldName)
                            }
                            // The entry type is rewritten to 10 for editing a subform row and 9
                            // for adding one. Any later check on entryType sees these values and
                            // not the intent's value.
                            if (fromSubformEditEntry) {
                                formVM.entryType = 10
                            } else {
                                formVM.entryType = 9
                            }

                            val subformIndex = hostActivity.getIntent()
                                .getIntExtra("subformRecordIndex", -1)
                            // A row index of -1 means a new row. Otherwise the given row is kept
                            // as the active row and its values are applied to the form. getRow is
                            // trusted to accept the index.
                            if (subformIndex != -1) {
                                val row = subformField.getSubFormEntry(subformIndex)
                                activeSubformRow = (row)
                                // The row's values are the ones its fields show and take.
                                row?.values?.forEach { it.field.recordValueNew = it }
                                applyFormState()
                            }
                        }

                        // In grid mode the subform rows are listed as draggable entries inside the
                        // scroll view. Swaps also reorder the subform field's rows.
                        SubformViewType.GRID_VIEW -> {
                            formMode = 1
                            fragmentView =
                                inflater.inflate(R.layout.subform_form_layout, container, false)
                            val subformRecordCount = subformField.subFormEntriesSize
                            fieldsContainer = fragmentView.findViewById(R.id.containerSubformEntries)
                            gridContainer = fieldsContainer
                            val builder = fragmentView.findViewById<View>((R.id.linearlayout_scrollview))
                                    as SoftKeyboardHandledLinearLayout

                            builder.setOnSoftKeyboardVisibilityChangeListener(
                                KeyboardVisibilityHandler(this, builder)
                            )

                            formVM.subformMode = true

                            val addNew: ZCCustomTextView =
                                hostActivity.findViewById(R.id.actionBarSecondaryTitleView)
                            addNew.setTextColor(
                                ZCBaseUtilKt.getThemeAccentColor(hostActivity)
                            )
                            val addNewIcon: ZCCustomTextView =
                                fragmentView.findViewById(R.id.addNewIcon)
                            val addNewTextView: ZCCustomTextView =
                                fragmentView.findViewById(R.id.addNewTextView)
                            addNewIcon.setTextColor(ZCBaseUtil.getThemeColor(hostActivity))
                            addNewTextView.setTextColor(ZCBaseUtil.getThemeColor(hostActivity))
                            val scrollView = fragmentView.findViewById<View>(R.id.scrollview) as ScrollView
                            val dragLayout: DragLinearLayout =
                                fragmentView.findViewById(R.id.containerSubformEntries)
                            dragLayout.setContainerScrollView(scrollView)
                            // A dragged row swaps places with its neighbour in the subform's rows too.
                            dragLayout.setOnViewSwapListener(
                                object : DragLinearLayout.OnViewSwapListener {
                                    override fun onSwap(firstView: View, firstPosition: Int, secondView: View, secondPosition: Int) {
                                        java.util.Collections.swap(subformField.subFormEntries, firstPosition, secondPosition)
                                    }
                                }
                            )
                            val addNewButton: LinearLayout = fragmentView.findViewById(R.id.addNewSubformRecord)
                            addNewButton.setOnClickListener {
                                openSubformEntry(subformField, -1)
                            }
                            // With no rows, only the placeholder that invites adding a record is
                            // shown, and the records-added title is not updated.
                            if (subformRecordCount > 0) {
                                SubformUtils.updateRecordsAddedTitle(subformField, hostActivity)
                                val rows = subformField.subFormEntries
                                val size = rows.size
                                for (i in 0 until size) {
                                    addSubformRecordView(subformField, rows.get(i) as ZCRecordForm, dragLayout)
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
                            if (FormUtils.getKeyboardHeight(hostActivity) != 0) {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    FormUtils.getKeyboardHeight(hostActivity)
                                )
                            } else if (FormUtils.getKeyboardHeightNumberPad(hostActivity) != 0) {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    FormUtils.getKeyboardHeightNumberPad(hostActivity)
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
                    val appDetails = viewComponent.zcApp
                    // The display options the opening link passed (its zc_ parameters); a form
                    // opened without a link gets the defaults, which show and allow everything.
                    actionHandler = intent.getSerializableExtra("COMPONENT_CUSTOM_PROPERTIES") as? ActionHandler6 ?: ActionHandler6()

                    // A set save flag on the action handler only ever turns saveImage on. It never
                    // clears a value set from the intent.
                    if (actionHandler != null && actionHandler!!.saveCapturedImage) {
                        formVM.saveImage = true
                    }
                    fragmentView = inflater.inflate(R.layout.activity_form_layout, container, false)
                    hostActivity
                    if (hostActivity is FormActivity) {
                        // The environment bar is bound only for new entries (type 1) in
                        // FormActivity. appViewModel stays null otherwise, which also skips the
                        // demo-user observer at the end.
                        if (formVM.entryType == 1) {

                            appViewModel = (ZCAppViewModelStoreOwners.getOwner(
                                hostActivity,
                                appDetails!!
                            ).viewModel)
                            environmentConfigLayout =
                                fragmentView.findViewById(R.id.environment_configure_layout)
                            environmentConfigLayout!!.bind(
                                viewLifecycleOwner,
                                appViewModel!!,
                                formVM
                            )
                            // Outside production the scroll view gets 30 dp of bottom padding so
                            // the environment bar does not cover the last field.
                            if (appDetails.currentEnvironment != ZCEnvironment.PRODUCTION) {
                                fragmentView.findViewById<View>(R.id.scrollview).setPadding(
                                    0, 0, 0, (density * 30f).toInt()
                                )
                            }
                        }
                    }
                    formLabel = viewComponent.componentName
                    // For a lookup add, the title comes from the lookup field's reference form.
                    // The LOOKUP_FIELD shared object must be present, or the !! throws.
                    if (formVM.entryType == 5) {
                        val lookUpField =
                            ZCBaseUtil.sharedObjects["LOOKUP_FIELD"]!! as ZCField
                        val lookUpForm = lookUpField.lookupForm
                        formLabel = lookUpForm?.componentName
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
                            headerTextView.setBackgroundColor(themeDetails.colors.backgroundColors.backgroundColor)
                        }
                        if (handler != null && handler.showHeader) {
                            headerTextView.setText(
                                ZCBaseUtil.replaceUnderscores(
                                    viewComponent.componentName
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
                            hostActivity.findViewById(R.id.actionBarTitle)
                        headerTitle.setText(Html.fromHtml(formLabel))
                    }
                    val id: Int = getResources().getIdentifier("status_bar_height", "dimen", "android")
                    if (id > 0) {
                        getResources().getDimensionPixelSize(id)
                    }

                    if (formVM.offlineEntryEdit) {
                        formVM.taskType = 113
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
                            if (loadingMessage != null && !loadingMessage.isBlank()) {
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
        if (uiProjectHelper.isSignedIn(this.hostActivity)) {
            val appToolbar: Toolbar =
                uiProjectHelper.getActionBarToolbar(hostActivity)
            CustomToolBarUtil.applyToolbarStyle(hostActivity, appToolbar, false, false)
        }
        if (fragmentView.findViewById<View?>(R.id.toolbar) != null) {
            fragmentView.findViewById<View>(R.id.toolbar).setVisibility(View.GONE)
        }
        if (hostActivity is FormActivity) {
            if (((hostActivity as FormActivity).getSupportActionBar() != null)) {
                val supportActionBar = (hostActivity as FormActivity).getSupportActionBar()!!
                supportActionBar.setDisplayShowTitleEnabled(false)
            }
        }

        if (isInTransition) {
            val formLayout: LinearLayout? = fragmentView.findViewById(R.id.formLayout)
            if (formLayout != null) {
                val themeDetails = fragmentContext.findThemeDetails()!!
                formLayout.setBackgroundColor(themeDetails.schemes.toolbar.backgroundColor)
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
        if (formVM.zcComponent != null) {
            val componentInfo = formVM.zcComponent
            val displayText =
                componentInfo!!.componentName + " " + getString(R.string.nfcsupportform_displaymessage)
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

        translationXAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                bgView.visibility = View.GONE
                loadingImage!!.clearColorFilter()
            }
            override fun onAnimationEnd(animation: Animator) {
                bgView.visibility = View.VISIBLE
                loadingImage!!.setColorFilter(Color.argb(99, 213, 233, 242))
                // The animation repeats one second later while the NFC container is shown.
                if (!containerHidden) {
                    Handler().postDelayed({ animatorSet!!.start() }, 1000L)
                }
            }
        })
        initHandlersAndLaunchers()

        // Events are observed with the view lifecycle owner, so the observers are removed with
        // this view and not added twice when the view is recreated.
        formVM.actionEvent
            .observe(getViewLifecycleOwner()) { event ->
                // Each task outcome is applied once, even when the view is recreated.
                if (!event.hasBeenHandled) {
                    event.getContentIfNotHandled()
                    applyFormState()
                }
            }
        val appVM = appViewModel
        if (appVM != null) {
            (ZCAppViewModelStoreOwners.getOwner(
                getContext()!!,
                appVM.zcApp
            ).viewModel).demoUserChangeRefreshNotifier.observe(
                getViewLifecycleOwner()
            ) {
                // Another demo user was picked: the form is loaded again for that user.
                reloadForm()
            }
        }

        return fragmentView
    }
    //::endregion

    /** A media field (image, file, audio, video, signature) whose change runs field actions: its file is uploaded first. */
    fun isMediaFieldWithFieldAction(field: ZCField): Boolean =
        ZCFieldType.isMediaFieldSingleFile(field.type) && field.isFieldActionsExists

    override fun provideContainerViewModel(): FormViewModel {
        return ViewModelProvider(this)[FormViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The integration delegates are created only when a component state exists; otherwise they
        // stay null.
        if (formVM.zcComponent != null) {
            connectionDelegate = ConnectionDelegate(this, formVM, false, ConnectionsBaseViewModel::class.java)
            paymentGatewayDelegate = PaymentGatewayDelegate(this, formVM, true)
            dataSourceDelegate = DataSourceDelegate(this, formVM)
        }

        val scrollview = fragmentView.findViewById<SoftKeyboardHandledLinearLayout>(R.id.linearlayout_scrollview)
        scrollview.newFlow = true

        // The null check keeps the layout listener from being added twice when the view is
        // recreated. onDestroyView removes it and resets the field so it can be added again.
        if (scrollview.isNewFlowActive() && dialogHelper == null) {
            dialogHelper = ViewTreeObserver.OnGlobalLayoutListener {
                val keyboardLayout = fragmentView.findViewById<SoftKeyboardHandledLinearLayout>(R.id.linearlayout_scrollview)
                // Only update when the focused view inside this fragment is the activity's focused
                // view, so a layout pass while another window or fragment holds focus leaves the
                // keyboard state alone.
                if (fragmentView.findFocus() == hostActivity.currentFocus) {
                    keyboardLayout.updateKeyboardShown(ViewCompat.getRootWindowInsets(keyboardLayout)?.isVisible(WindowInsetsCompat.Type.ime()) == true)
                }
            }
            hostActivity.window.decorView.rootView.viewTreeObserver.addOnGlobalLayoutListener(dialogHelper!!)
        }
        // NFC support is optional and is loaded by reflection
        val activity = hostActivity
        // The manager is created by reflection, and any failure (class or constructor absent,
        // constructor throwing) leaves nfcManager null. Every later NFC call is null-safe for that
        // reason.
        nfcManager = try {
            NfcManager::class.java.getConstructor(Activity::class.java).newInstance(activity) as INfcManager
        } catch (e: Exception) {
            null
        }
        nfcManager?.setNfcCallBack { onNfcTagRead(it) }
        nfcManager?.initialize()
    }

    /**
     * Maps a read NFC tag onto the form: the component's query string holds "&"-separated
     * "zc_NFCTAG_<field>=<source>" pairs, the source being zc_NFCTAG_UID (the tag's UID) or the
     * index of one of the tag's records. Tag data is mapped only once: not while data is loading,
     * not after write mode is set, and only while nothing is blocking.
     */
    private fun onNfcTagRead(nfcTagData: com.zoho.creator.ui.base.nfc.NfcTagData) {
        if (isDataReady || isNfcWriteMode || isBlocking) {
            return
        }
        var queryString = formVM.zcComponent?.queryString ?: ""
        if (!queryString.contains("zc_NFCTAG_")) {
            return
        }
        // The value is HTML-unescaped only when it holds "&amp;" and no "&dd", so that an
        // already plain value is not decoded twice.
        if (!queryString.contains("&dd") && queryString.contains("&amp;")) {
            queryString = Html.fromHtml(queryString).toString()
        }
        val form = formVM.loadedForm
        if (form != null) {
            for (pair in queryString.split("&")) {
                val parts = pair.split("=")
                val key = parts[0]
                if (key.contains("zc_NFCTAG_")) {
                    // A pair without exactly one "=" sets its field to an empty string; a source
                    // that is neither the UID nor an integer makes toInt throw.
                    var value = ""
                    if (parts.size == 2) {
                        value = if (parts[1] == "zc_NFCTAG_UID") nfcTagData.uid else nfcTagData.records.getOrNull(parts[1].toInt()) ?: ""
                    }
                    // Names not in the form are skipped without error.
                    val field = form.getField(key.removePrefix("zc_NFCTAG_"))
                    if (field != null) {
                        addSetVariableTask(field, value)
                    }
                }
            }
        }
        // Write mode is set before the UI runnable is posted, so a second tag read does not map
        // the fields again.
        isNfcWriteMode = true
        hostActivity.runOnUiThread {
            // With an NFC write pending, the form is hidden and task 119 runs instead of moving
            // to the next field.
            if (isPendingNfcWrite) {
                rootLayout!!.setVisibility(View.GONE)
                containerHidden = true
                formVM.taskType = 119
                formVM.taskPending = true
                formVM.runTask(this)
            } else {
                processNextPendingField()
            }
        }
    }

    override fun onDestroy() {
        animationHelper?.containerView?.visibility = View.GONE

        // This runs before the bottom sheet is removed and the network handler is unregistered,
        // while the host activity and context are still reachable.
        checkOfflineEntriesUnsynced()

        hostActivity
        val frame = hostActivity.supportFragmentManager.findFragmentByTag("BottomSheetTag")
        if (frame != null) {
            hostActivity.supportFragmentManager.beginTransaction().apply {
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
        networkStateHandlers?.let { handlers ->
            handlers[this]?.let { androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(it) }
            handlers.remove(this)
        }

        // The view model scope is cancelled only when the fragment is really going away; during a
        // configuration change the view model outlives the fragment, so its running loads must
        // continue.
        if (isInTransition && hostActivity.isChangingConfigurations.not()) {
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
            hostActivity.window.decorView.rootView.viewTreeObserver.removeOnGlobalLayoutListener(dialogHelper)
            dialogHelper = null
        }

        val formDataSource = this.formDataSource
        if (formDataSource != null) {
            hostActivity.window.decorView.rootView.viewTreeObserver.removeOnGlobalLayoutListener(formDataSource)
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

        if (formVM.isSubFormEntry) {
            if (this.isInTransition) {
                val childField = formVM.baseSubFormField
                if (childField != null) {
                    val deleteChoices = menu.findItem(R.id.action_delete_choices)
                    if (formVM.resetRequested) {
                        deleteChoices.setVisible(false)
                    } else {
                        // Deleting is offered only for a visible, non-fixed subform field that has
                        // at least one row, and never while a row is being edited.
                        deleteChoices.isVisible = !childField.isHidden && childField.subFormEntriesSize > 0 && !childField.isSubformDeleteEntryHidden
                    }
                }
            } else if (formVM.isSubFormMode) {
                val subFieldSelected = formVM.baseSubFormField
                if (subFieldSelected != null) {
                    val menuItemIcon = menu.findItem(R.id.action_add_record)
                    val deleteRow = menu.findItem(R.id.action_delete_choices)
                    val done = menu.findItem(R.id.action_done)
                    if (formVM.resetRequested) {
                        done.isVisible = true
                        menuItemIcon.setVisible(false)
                        deleteRow.setVisible(false)
                    } else {
                        done.setVisible(false)
                        menuItemIcon.setVisible(!subFieldSelected.isHidden && !subFieldSelected.isSubformAddEntryHidden)
                        deleteRow.setVisible(!subFieldSelected.isHidden && subFieldSelected.subFormEntriesSize > 0 && !subFieldSelected.isSubformDeleteEntryHidden)
                    }
                }
            }
        } else {
            // On the form's own screen, the stored optionsMenu is changed rather than the menu
            // passed in, so it must already have been set.
            optionsMenu!!.findItem(R.id.form_card_scan).setVisible(dialogShowing)

            val draftItem = optionsMenu!!.findItem(R.id.preview_draft_item)
            draftItem.setVisible(false)
            if (formVM.loadedForm != null) {
                // The draft item is shown only when adding is allowed and the template is marked
                // submitted; without a template it stays hidden.
                draftItem.setVisible(isAddAllowed() && formVM.loadedForm!!.isSubmitted)
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        hostActivity
        // A cancelled permission request delivers an empty result array, which counts as denied.
        val isPermissionGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

        when (requestCode) {
            47 -> {
                if (isPermissionGranted) {
                    // After request 47 is granted, the stored pendingAction is resumed. It may be
                    // null if nothing was pending.
                    onButtonAction(pendingAction, false)
                }
            }
            49 -> {
                if (isPermissionGranted) {
                    updateInfoDisplay(false)
                } else {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        showCustomInfo(fragmentContext.resources.getString(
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
                            showCustomInfo(fragmentContext.resources.getString(
                                    R.string.form_geolocation_message_allowlocationpermission, fragmentContext.resources.getString(R.string.ui_label_appname)), fragmentContext.resources.getString(R.string.form_geolocation_label_allow), null, null)
                        } else if (isPermissionDenied) {
                            showCustomInfo(fragmentContext.resources.getString(
                                    R.string.form_geolocation_message_allowlocationpermission_precise, fragmentContext.resources.getString(R.string.ui_label_appname)), fragmentContext.resources.getString(R.string.form_geolocation_label_allow), null, null)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        hostActivity

        super.onResume()
        val helper = ZCBaseDelegate.getDelegate(UIProjectHelper::class.java) as UIProjectHelper
        if (helper.isSignedIn(hostActivity)) {
            if (ZCBaseUtil.isCustomerPortal(hostActivity) || ZCBaseUtil.isIndividualCreatorApp(hostActivity)) {
                helper.initActionBar(hostActivity)
            }
        }

        // A pending finish wins over everything else: the activity finishes and neither the
        // refresh nor the NFC setup runs.
        if (finishRequested) {
            hostActivity.finish()
            return
        }
        if (refreshRequested) {
            // The flag is cleared before reloading, so the reload happens once per request even if
            // onResume runs again while it is still in progress.
            refreshRequested = false
            resetFormState()
            reloadForm()
        }
        val template = formVM.loadedForm
        if (template != null) {

            // Pages 2 and 3 get one soft input mode; any other page, or no template at all, gets
            // the other.
            when (template.fieldLayoutType) {
                2 -> {
                    hostActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                }
                3 -> {
                    hostActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                }
                else -> {
                    hostActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
            }
        } else {
            hostActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        val handler = formStateHolder
        // The receiver is registered only when both the holder and the intent filter have been
        // set.
        if (handler != null && nfcIntentFilter != null) {
            handler.let { hostActivity.registerReceiver(it, nfcIntentFilter!!) }
        }

        nfcManager?.enableReaderMode()

    }

    fun showFieldErrors() {
        val fields: Collection<ZCField>? = this.fieldList
        if (fields != null) {
            val size = fields.size
            // Each field's view is found by its tag. Every field in the list must therefore have a
            // view with that tag in fieldsContainer2.
            for (i in 0 until size) {
                val field = this.fieldList!![i]
                val fieldView = this.fieldsContainer2!!.findViewWithTag<View>(field.fieldName)
                val recordValue = field.recordValueNew
                if (recordValue != null && recordValue.isErrorOccured) {
                    // A missing error message is shown as an empty string rather than skipped.
                    FormFieldValidator.showFieldError(fieldView, recordValue.errorMessage ?: "")
                }
            }
        }
    }

    /**
     * Reapplies a button's hidden and disabled state to its view, whether the button row holds it
     * directly or inside its flexbox.
     */
    private fun refreshButtonView(button: ZCButton) {
        val container = buttonContainer2 ?: return
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child is ZCButtonLayout && child.getButton() === button) {
                child.rebuildButtonLayout()
            } else if (child is FlexboxLayout) {
                for (j in 0 until child.childCount) {
                    val buttonView = child.getChildAt(j)
                    if (buttonView is ZCButtonLayout && buttonView.getButton() === button) {
                        buttonView.rebuildButtonLayout()
                    }
                }
            }
        }
    }

    fun stopButtonProgress(button: ZCButton) {

        val buttons = formVM.loadedForm!!.buttons
        val size = buttons.size
        for (i in 0 until size) {
            // Buttons are matched by name. Progress stops on the view at the matching template
            // index, while the flag is cleared on the button that was passed in.
            if (buttons[i].name == button.name) {
                button.isButtonClickDisabled = false
                val context = this.context!!
                // Buttons are wrapped in a flexbox on wide layouts or when adding is allowed
                if (!ZOHOCreator.isTablet(context!!) && !isAddAllowed()) {
                    (buttonContainer2!!.getChildAt(i) as ZCButtonLayout).rebuildButtonLayout()
                } else {
                    val flexbox = buttonContainer2!!.getChildAt(0) as FlexboxLayout
                    (flexbox.getChildAt(i) as ZCButtonLayout).rebuildButtonLayout()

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
            FormFieldValidator.showFieldError(child, defaultValue)
            firstChild.findViewWithTag<View>(value).requestFocus()
        }
    }

    fun notifyRelatedElementRefresh() {
        if (isDrawerLayout) {
            if (formVM.loadedForm != null && parentFragment is RelatedElementRefreshHelper) {
                val helper = parentFragment as RelatedElementRefreshHelper
                helper.refreshRelatedElement(this, formVM.loadedForm!!)
            }
        }
    }

    fun reloadForField(field: ZCField?) {
        ZCBaseUtil.sessionId = fragmentContext.resources.getString(R.string.ui_label_loading) + "..."
        ZCBaseUtil.defaultDisplayMode = 999
        // A field that needs a full reload switches the loading state to 105 before loading.
        // Otherwise the current loading state is kept.
        if (field!!.needsFullReload) {
            formVM.taskType = 105
        }
        formVM.loadForm(this)
    }

    fun reloadForm() {
        formVM.taskType = 100
        formVM.isLoaded = false
        // In load mode 1 the embedded reload path is taken. The partial-reload flag and the lookup
        // cache are then left untouched.
        if (loadMode == 1) {
            formVM.loadForm(this)
            return
        }
        formVM.isPartialReload = false
        // In launch mode 5 the cached lookup data for this component is dropped first, so the
        // reload fetches fresh lookup values.
        if (formVM.launchMode == 5) {
            ZCBaseUtil.removeSharedObject("LOOKUP_FIELD")
        }
        formVM.loadForm(this)
    }

    fun hideLoader() {
        val anchorView = getAnchorView()
        val loaderLayout = anchorView.findViewById<RelativeLayout>(formVM.progressBarLayoutId)
        // The loader text is hidden only together with a visible loader layout.
        if (loaderLayout.visibility == View.VISIBLE) {
            loaderLayout.visibility = View.GONE
            getAnchorView().findViewById<ZCCustomTextView>(R.id.loader_textview)?.visibility = View.GONE
        }
    }

    fun finishWithResult() {
        hostActivity.setResult(Activity.RESULT_OK)
        val formTemplate = formVM.loadedForm!!
        // In view mode 4, or when the submit result has no item values, the activity just finishes
        // with RESULT_OK.
        if (formTemplate.formType != 4 && formVM.submitResponse!!.openUrlList.isNotEmpty()) {
            val printUrl = displayTitle
            // A print or export URL is handed back to the caller in the result intent under
            // PRINT_OPEN_URL. It replaces the plain RESULT_OK result set above.
            if (OpenUrlUtil.isPrintOrExportUrl(printUrl)) {
                val resultIntent = Intent()
                resultIntent.putExtra("PRINT_OPEN_URL", printUrl)
                hostActivity.setResult(Activity.RESULT_OK, resultIntent)
                hostActivity.finish()
                return
            } else if (printUrl.isNullOrEmpty()) {
                hostActivity.finish()
                return
            }
            // This is reached only when the title is non-empty but is not a print or export URL;
            // the activity still finishes afterwards.
            openLink(false, true, false, hostActivity)
        }
        hostActivity.finish()
    }

    fun toggleDeleteMode() {
        val view = fragmentView
        val container = view.findViewById<LinearLayout>(R.id.containerSubformEntries)
        val currentField = formVM.currentField!!
        val formTemplate = formVM.loadedForm!!
        SubformUtils.showVisibleSubforms(container, currentField, this.density, formTemplate.fieldLayoutType, true)
        val currentField2 = formVM.currentField
        val hasDefault = currentField2?.isCustomSortingEnabled ?: false
        // resetRequested works as a toggle. When set, delete mode is on and this call turns it off
        // by hiding the delete icons. When clear, this call shows the delete icons on every row
        // and sets the flag.
        if (formVM.resetRequested) {
            formVM.resetRequested = false
            val childCount = container.childCount
            for (i in 0 until childCount) {
                val childAt = container.getChildAt(i)
                childAt.findViewById<View>(R.id.deleteIconContainer).visibility = View.GONE
                // When the field has a default, rearranging is disabled while delete icons show
                // and enabled again when they hide, so the two modes never run together.
                if (hasDefault) {
                    childAt.findViewById<View>(R.id.rearrangeIconContainer).isEnabled = true
                }
            }
        } else {
            formVM.resetRequested = true
            val childCount2 = container.childCount
            for (i in 0 until childCount2) {
                val childAt = container.getChildAt(i)
                childAt.findViewById<View>(R.id.deleteIconContainer).visibility = View.VISIBLE
                if (hasDefault) {
                    childAt.findViewById<View>(R.id.rearrangeIconContainer).isEnabled = false
                }
            }
        }
        // The options menu depends on resetRequested, so it is rebuilt after every toggle.
        requireActivity().invalidateOptionsMenu()
    }

    fun addScannedSpans(zcCustomEditText: ZCCustomEditText, charSequence: CharSequence?, fieldType: ZCFieldType, field: ZCRecordValueNew?, fieldView: View) {
        val scannedTag = zcCustomEditText.getTag(R.id.scanned_text)
        if (scannedTag != null) {
            val scannedFlag = zcCustomEditText.getTag(R.id.scanned_text)
            // The tag is set only by scanning, so a true value means the text came from a scan and
            // still carries ScannedSpan markers, which are removed here along with the shadow.
            if (scannedFlag as Boolean) {
                val spannable = charSequence as Editable
                val spans: Array<out BackgroundColorSpanWithPaddingAndLineSpacing>? = spannable.getSpans(0, charSequence.length, BackgroundColorSpanWithPaddingAndLineSpacing::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    spans.forEach { span ->
                        spannable.removeSpan(span)
                        zcCustomEditText.setShadowLayer(0f, 0f, 0f, 0)
                    }
                    if (overlayContainer != null) {
                        val textContent = charSequence.toString()
                        // Phone-number suggestions are shown only for pending values equal to the
                        // typed text, either alone or with the dial code from the dial-code field
                        // in front. For example, dial code "+1" and text "5550100" match a pending
                        // entry "+15550100".
                        if (fieldType == ZCFieldType.PHONE_NUMBER) {
                            val dialCodeText = fieldView.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextDialCode).text.toString()
                            for (item in pendingFieldViews) {
                                if (item.equals(textContent) || item.equals(dialCodeText + textContent)) {
                                    val suggestionView = createSuggestionView(item.toString(), zcCustomEditText, fieldType, field, fieldView)
                                    // Index 0 puts the newest suggestion at the top of the
                                    // overlay, above the ones added before it.
                                    overlayContainer!!.addView(suggestionView, 0)
                                }
                            }
                        } else {
                            val suggestionView2 = createSuggestionView(charSequence.toString(), zcCustomEditText, fieldType, field, fieldView)
                            overlayContainer!!.addView(suggestionView2, 0)
                        }
                    }
                }
                // The scanned flag is cleared once the text has been handled, so later edits to
                // the same field do not remove spans or add suggestion views again.
                zcCustomEditText.setTag(R.id.scanned_text, false)
            }
        }
    }

    fun runFieldExecution(field: ZCField, fieldValue: ZCRecordValueNew, silent: Boolean) {
        // Only active, pinned or mandatory fields show the execution loader, and never when the
        // run is silent.
        val hasFieldActions = field.isHasOnUserInput || field.isHasOnUserInputForFormula || field.isMandatory
        var executionLoader: View? = null
        if (hasFieldActions && !silent) {
            val bgThread = formVM
            val fieldView2 = fieldsContainer?.findViewWithTag<View>(field.fieldName)
            val loader = fieldView2?.findViewById<View>(R.id.fieldExecutionLoader)
            loader?.visibility = View.VISIBLE
            // The loader view is kept so the coroutine can hide it when it finishes.
            executionLoader = loader
        }
        CoroutineScope(Dispatchers.Main).launch {
            if (hasFieldActions) {
                // The field's actions run off the main thread; a failure ends the run but the
                // loader is still hidden and the field still updated.
                try {
                    withContext(Dispatchers.IO) {
                        field.checkAndExecuteFieldActions()
                    }
                } catch (e: ZCException) {
                    Log.e("FormFragment", "runFieldExecution: " + fieldValue.field.fieldName, e)
                }
                executionLoader?.visibility = View.GONE
            }
            onFieldUpdated(field, silent)
        }
    }

    fun refreshFieldView(field: ZCField?, fieldsContainer: LinearLayout?) {
        if (fieldsContainer == null || field == null) {
            return
        }
        val fieldName2 = field.fieldName
        val fieldType = field.type
        field.isReEval = false
        // While a transition is active, transitions still running on the scroll view are ended in
        // reverse order, working on a copy of the running list, before a 200 ms transition begins.
        // Starting a new one without this would overlap with the old animations.
        if (isInTransition) {
            // Finish any transitions still running on the scroll view before starting a new one.
            val sceneRoot = fragmentView.findViewById<NestedScrollView>(R.id.scrollview)
            TransitionManager.endTransitions(sceneRoot)
            val defaultTransitionSet = AutoTransition()
            defaultTransitionSet.setDuration(200L)
            TransitionManager.beginDelayedTransition(sceneRoot, defaultTransitionSet as Transition)
        }
        // The listed types, plus choice, lookup, name, phone, address, section and file types, are
        // refreshed in place. Only subforms and the remaining types take the branch that rebuilds
        // or rebinds views.
        if (fieldType != ZCFieldType.SINGLE_LINE && fieldType != ZCFieldType.DECIMAL && fieldType != ZCFieldType.NUMBER && fieldType != ZCFieldType.EMAIL && fieldType != ZCFieldType.FORMULA && fieldType != ZCFieldType.DATE && fieldType != ZCFieldType.TIME && fieldType != ZCFieldType.DATE_TIME && fieldType != ZCFieldType.CURRENCY && fieldType != ZCFieldType.PERCENTAGE && fieldType != ZCFieldType.MULTI_LINE && fieldType != ZCFieldType.RICH_TEXT && fieldType != ZCFieldType.EXTERNAL_LINK && fieldType != ZCFieldType.URL && fieldType != ZCFieldType.DECISION_CHECK_BOX && fieldType != ZCFieldType.AR_FIELD
            && !(ZCFieldType.isChoiceField(fieldType) || field.isLookup || fieldType == ZCFieldType.NAME || fieldType == ZCFieldType.PHONE_NUMBER || fieldType == ZCFieldType.ADDRESS || fieldType == ZCFieldType.SECTION || (ZCFieldType.isMediaField(fieldType) && fieldType != ZCFieldType.VIDEO && fieldType != ZCFieldType.AUDIO && fieldType != ZCFieldType.SIGNATURE))) {
            if (fieldType == ZCFieldType.SUB_FORM) {
                if (isInlineEditing()) {
                    val rowCount = field.subFormEntriesSize
                    // A row count of zero empties the container and shows the "no records" layout
                    // in place of the subform layout.
                    if (rowCount > 0) {
                        var childCount = fieldsContainer.childCount
                        for (i in 0 until childCount) {
                            val childAt = fieldsContainer.getChildAt(i)
                            val rowLayout = childAt as LinearLayout
                            val fieldsView = rowLayout.findViewById<View>(R.id.subFormFieldsLinearLayout)
                            val rowFieldsLayout = fieldsView as LinearLayout
                            val subFormLayoutContainer = rowLayout.findViewById<LinearLayout>(R.id.subFormLayoutContainer)
                            val row = field.getSubFormEntry(i)
                            if (row != null) {
                                // An expanded row (VISIBLE) refreshes each of its
                                // field views recursively. A collapsed row only rewrites its
                                // summary text.
                                if (subFormLayoutContainer.visibility == View.VISIBLE) {
                                    val subFormFields = row.values.map { it.field }
                                    val iterator = subFormFields.iterator()
                                    while (iterator.hasNext()) {
                                        refreshFieldView(iterator.next(), rowFieldsLayout)
                                    }
                                } else {
                                    val bindSubformRecord = SubformUtils.bindSubformRecord(row, rowLayout)
                                    val recordValuesView = rowLayout.findViewById<ZCCustomTextView>(R.id.recordValuesTextView)
                                    recordValuesView.setText(bindSubformRecord)
                                }
                            }
                        }
                        if (field.isNeedDisplayRowRefresh) {
                            field.isNeedDisplayRowRefresh = false
                            val entriesLayout = fragmentView.findViewById<DragLinearLayout>(R.id.containerSubformEntries)
                            // Add entry views for rows that have no view yet.
                            while (childCount < rowCount) {
                                val row2 = field.getSubFormEntry(childCount)
                                if (row2 != null) {
                                    addSubformRecordView(field, row2, entriesLayout)
                                }
                                childCount++
                            }
                        }
                    } else {
                        fieldsContainer.removeAllViews()
                        fragmentView.findViewById<View>(R.id.noRecordsAddNewLayout).visibility = View.VISIBLE
                        fragmentView.findViewById<View>(R.id.subFormLayout).visibility = View.GONE
                    }
                } else {
                    val subFormEntryView = fieldsContainer.findViewWithTag<View>(fieldName2)
                    val zcFormSubFormEntry = subFormEntryView as FormFieldView
                    if (isInTransition) {
                        zcFormSubFormEntry.onRefresh()
                        zcFormSubFormEntry.onClear()
                        zcFormSubFormEntry.onDisplay()
                    } else {
                        val etField = zcFormSubFormEntry.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
                        // The summary reads "" for 0 rows, "1 <entry>" for 1 row, and "N
                        // <entries>" for more, using the singular or plural string resource.
                        if (field.subFormEntriesSize == 0) {
                            etField.setText("")
                        } else if (field.subFormEntriesSize == 1) {
                            etField.setText(field.subFormEntriesSize.toString() + " " + fragmentContext.resources.getString(R.string.form_selectscreen_label_entry))
                        } else {
                            etField.setText(field.subFormEntriesSize.toString() + " " + fragmentContext.resources.getString(R.string.form_selectscreen_label_entries))
                        }
                        // The summary is hidden for hidden fields, and for an empty subform whose
                        // field has isCache set.
                        if ((field.subFormEntriesSize != 0 || !field.isSubformAddEntryHidden) && !field.isHidden) {
                            etField.visibility = View.VISIBLE
                        } else {
                            etField.visibility = View.GONE
                        }
                        zcFormSubFormEntry.onDisplay()
                    }
                }
            } else {
                val oldView = fieldsContainer.findViewWithTag<View>(fieldName2)
                val oldFieldView = oldView as FormFieldView
                val newFieldView = createFieldView(field)
                // A replacement view for a subform child takes the old view's subFormRecord, so
                // the row binding survives the swap. This is skipped during a transition.
                if (field.isSubformField && !isInTransition) {
                    (newFieldView as FormFieldView).subFormRecord = oldFieldView.subFormRecord
                }
                val tooltipPopup: PopupWindow? = FormFieldView.tooltipPopup
                val parent = oldFieldView.parent
                val viewGroup = parent as ViewGroup
                val indexOfChild = viewGroup.indexOfChild(oldFieldView)
                // The new view goes in at the old view's index so field order in the parent stays
                // unchanged.
                viewGroup.removeViewAt(indexOfChild)
                viewGroup.addView(newFieldView, indexOfChild)
            }
        } else {
            val simpleFieldView = fieldsContainer.findViewWithTag<View>(fieldName2)
            // An older-theme layout (a decision box's) is drawn from its value as it is built: it is built again.
            if (simpleFieldView is ZCFieldlLayoutAndroid) {
                ZCFieldlLayoutAndroid.removeAndReplaceFieldLayout(simpleFieldView, createFieldView(field))
            } else if (simpleFieldView is FormFieldView) {
                simpleFieldView.onRefresh()
                simpleFieldView.onClear()
                simpleFieldView.onDisplay()
            }
        }
        // The field's new state goes to the state-restoration store.
        formVM.formStateRestorationDBHelper?.saveFieldValue(field)
        if (!field.isSubformField) {
            val formTemplate = formVM.loadedForm
            // Background visibility is updated only for top-level fields and when the template's
            // pageIndex is not 1.
            if (formTemplate != null && formTemplate.fieldLayoutType != 1) {
                updateBackgroundVisibility()
            }
        }
        // The rebuild-required flag is one-shot. It is cleared before onFieldUpdated so that the
        // update call does not run a second time for the same refresh.
        if (!field.isRebuildRequired) {
            return
        }
        field.isRebuildRequired = false
        onFieldUpdated(field, true)
    }

    fun requestInitialFocus() {
        val container = fieldsContainer
        container?.requestFocus()
        val helper = ZCBaseDelegate.getDelegate(UIProjectHelper::class.java) as UIProjectHelper
        // Orientation code 1 is requested only for a signed-in user.
        if (helper.isSignedIn(requireActivity())) {
            helper.setRequestedOrientation(requireActivity(), 1)
        }
    }

    /**
     * Drops the errors the last submit left on the fields before the next one is sent. This
     * requires fieldList and fieldsContainer2 to be set, and every field to have a view tagged
     * with its fieldName.
     */
    fun clearEnteredValues() {
        val size = fieldList!!.size
        for (i in 0 until size) {
            val field = fieldList!![i]
            val fieldView = fieldsContainer2!!.findViewWithTag<View>(field.fieldName)
            if (field.type == ZCFieldType.SUB_FORM) {
                val rowCount = field.subFormEntriesSize
                // Subform rows are deselected and every cell drops its last error and is marked
                // unmodified. Other fields drop the error of their value, which must not be null.
                for (j in 0 until rowCount) {
                    val row = field.getSubFormEntry(j)
                    row?.let { keyedValueList ->
                        keyedValueList.isSelected = false
                        val values = keyedValueList.values
                        values.forEach { fieldValue2 ->
                            fieldValue2.errorMessage = ""
                            fieldValue2.isValueChanged = false
                        }
                    }
                }
            } else {
                val selectedCell = field.recordValueNew!!
                selectedCell.errorMessage = ""
            }
            // Any error shown on the field view is cleared along with it.
            FormFieldValidator.clearFieldError(fieldView)
        }
    }

    @Override
    override fun getContainerView(): View {
        return fragmentView
    }

    @Override
    override fun isEmbedded(): Boolean {
        return isEmbedded
    }

    /**
     * Results of the location fetch a form needs before it loads: 100 loads the form with the
     * location, 102 shows the geolocation loader, 112 offers the less accurate location, 113 asks
     * for accuracy resolution (only while the form data is not ready); any other code hides the
     * loader and shows the error.
     */
    private fun onFormLoadLocationResult(formData: ZCForm, result: LocationResult) {
        when (result.statusCode) {
            100 -> {
                hideLoader()
                handleLocationUpdate2(formData, result.location!!)
            }
            102 -> {
                val loadingView = getAnchorView().findViewById<View>(R.id.relativelayout_progressbar) as RelativeLayout
                if (loadingView.visibility != View.VISIBLE) {
                    if (isDrawerLayout) {
                        getAnchorView().findViewById<ZCCustomTextView>(R.id.form_in_html_view_loading_message_textview)?.visibility = View.VISIBLE
                    }
                    (getAnchorView().findViewById<View>(R.id.form_custom_info_display_layout) as LinearLayout).visibility = View.GONE
                    loadingView.visibility = View.VISIBLE
                }
                showGeolocationLoader()
            }
            112 -> {
                hideLoader()
                showLessAccurateLocationConfirmDialog(result.location)
            }
            113 -> if (!isDataReady) {
                val provider = locationProvider
                if (provider != null) {
                    provider.requestAccuracyResolution(
                        { outcome ->
                            Log.e("FormFragment", "form-load accuracy outcome: $outcome")
                            when (outcome) {
                                LocationAccuracyOutcome.Retry -> updateInfoDisplay(false)
                                is LocationAccuracyOutcome.UseLastKnown -> {
                                    hideLoader()
                                    handleLocationUpdate2(formData, outcome.location)
                                }
                                LocationAccuracyOutcome.Unavailable -> {
                                    hideLoader()
                                    showLocationError(LocationResult(105), formData.geoFence?.errorMessageToDisplayWhenOutsideGeofencingArea)
                                }
                            }
                        },
                        { showImproveLocationAccuracyDialog() },
                        { location -> showLessAccurateLocationConfirmDialog(location) }
                    )
                } else {
                    hideLoader()
                    updateInfoDisplay(false)
                }
            }
            else -> {
                hideLoader()
                showLocationError(result, formData.geoFence?.errorMessageToDisplayWhenOutsideGeofencingArea)
            }
        }
    }

    /**
     * Turns the provider's events for one location request into [LocationResult] codes. A fix is
     * taken when it lies inside the form's geofence (if any) and is accurate to 60 m; it is handed
     * on no sooner than 400 ms after the request started. Unavailable and timeout first try a
     * recent fallback location, except with a geofence (the fallback could lie outside it).
     */
    private inner class FormLocationListener(
        private val geoFence: ZCGeoFence?,
        private val onResult: (LocationResult) -> Unit
    ) : ZCLocationListener {
        private var fixAccepted = false
        private var updateCount = 0
        private var requestStartTime = -1L

        override fun onLocationRequestStarted() {
            requestStartTime = System.currentTimeMillis()
            onResult(LocationResult(102))
        }

        override fun onPermissionDenied() {
            onResult(LocationResult(103))
        }

        override fun onLocationServiceDisabled() {
            locationProvider?.removeLocationListener(this)
            onResult(LocationResult(104))
        }

        override fun onLocationSettingsDenied() {
            locationProvider?.removeLocationListener(this)
            onResult(LocationResult(104))
        }

        override fun onMockLocationDetected() {
            locationProvider?.removeLocationListener(this)
            onResult(LocationResult(106))
        }

        override fun onLocationFetchFailed() {
            locationProvider?.removeLocationListener(this)
            handleFallback(105)
        }

        override fun onLocationTimeout() {
            locationProvider?.removeLocationListener(this)
            handleFallback(111)
        }

        override fun onLocationUpdatesStopped() {
            locationProvider?.removeLocationListener(this)
            // After updates stop, the last known location is returned with 100, or 110 without one.
            val lastKnown = locationProvider?.getLastKnownLocation(hostActivity)
            onResult(if (lastKnown == null) LocationResult(110) else LocationResult(100, lastKnown))
        }

        private fun handleFallback(status: Int) {
            if (fixAccepted) return
            if (geoFence != null) {
                onResult(LocationResult(status))
                return
            }
            val provider = locationProvider
            val candidate = provider?.getRecentFallbackLocation(hostActivity)
            if (provider == null) {
                deliverFallbackDecision(candidate, false, status)
                return
            }
            provider.getGoogleLocationAccuracyState { state ->
                Log.e("FormLocationListener", "Google Location Accuracy state: $state")
                deliverFallbackDecision(candidate, state == LocationAccuracyState.ACCURACY_OFF, status)
            }
        }

        // A resolution request (113) wins over a location in hand; without either the status is passed on.
        private fun deliverFallbackDecision(location: Location?, needsAccuracyResolution: Boolean, status: Int) {
            if (fixAccepted) return
            when {
                needsAccuracyResolution -> onResult(LocationResult(113, location))
                location != null -> {
                    fixAccepted = true
                    onResult(LocationResult(100, location))
                }
                else -> onResult(LocationResult(status))
            }
        }

        override fun onLocationChanged(location: Location) {
            updateCount++
            val inGeoFence = geoFence?.isLocationWithinTheGeoRange(location) ?: true
            Log.e("FormLocationListener", "onLocationChanged accuracy:" + location.accuracy + ", count:" + updateCount + ", withinGeoFence:" + inGeoFence + ", isLocationAccepted:" + fixAccepted)
            // Fixes outside the fence or less accurate than 60 m are skipped; updates keep coming.
            if (!inGeoFence || location.accuracy > 60.0f || fixAccepted) return
            fixAccepted = true
            locationProvider?.removeLocationListener(this)
            val sinceStart = System.currentTimeMillis() - requestStartTime
            if (sinceStart > 400) {
                onResult(LocationResult(100, location))
            } else {
                Handler(Looper.getMainLooper()).postDelayed({ onResult(LocationResult(100, location)) }, 400L)
            }
        }
    }

    fun openLocationPicker() {
        val formTemplate = formVM.loadedForm
        // The geofence comes from the form template, which must not be null.
        val locationFixListener = FormLocationListener(formTemplate!!.geoFence) { handleLocationResult(it) }
        lifecycle.coroutineScope.launch {
            val provider = locationProvider
            if (provider != null) {
                // Mock locations are refused and high accuracy is required. The timeout comes
                // from the form load options.
                val locationRequest = LocationRequest()
                locationRequest.allowMockLocation = false
                locationRequest.priority = 2
                locationRequest.requireHighAccuracy = true
                provider.requestCurrentLocation(locationRequest, locationFixListener)
            } else {
                // With no location provider, the fragment gets an immediate result with code 108
                // instead of waiting for a fix.
                handleLocationResult(LocationResult(108))
            }
        }
    }

    fun resetSubFormState() {
        // The focus field is cleared on the form model, and also on the current field's sub form
        // when editing inline.
        val formModel = getFormModel()
        formModel!!.setFocusToFirstField(null)
        if (isInlineEditing()) {
            val currentField = formVM.currentField
            currentField?.subForm?.setFocusToFirstField(null)
        }
    }

    /**
     * The fragment's root view, where executeAsync shows its loader and errors.
     */
    override fun getAnchorView(): View {
        return fragmentView
    }

    /**
     * An embedding screen (or a closed payment panel) asks for a reload: the whole form loads
     * again.
     */
    override fun reload() {
        reloadForm()
    }

    /** The screen's reload (pull to refresh, a script refresh, a retry): the form loads again. */
    override fun reloadComponent() {
        reloadForm()
    }

    /**
     * Told when a field's popup dialog opens and when it closes.
     */
    interface DialogListener {
        fun onShowListener()
        fun onDismissListener()
    }

    /**
     * Keeps a value under the field's name in the view model's value map; a scan result coming
     * back under request 29 finds its field value there by the field id.
     */
    fun setUserObject(key: String, value: Any?) {
        formVM.valueMap[key] = value
    }

    fun isSubFormEntry(): Boolean {
        return formVM.isSubFormEntry
    }

    fun getBaseSubFormField(): ZCField? {
        return formVM.baseSubFormField
    }

    override fun getLoadedForm(): ZCForm? {
        return formVM.loadedForm
    }

    // ZCFormMethodsInterface, as the field layouts, button layouts and field scripts call it: the
    // button waiting for running field scripts sits in the view model, a pending scan submits the
    // form once they finish.
    private var buttonClickDone = false

    override var tempChoices: List<ZCChoice>? = null

    override val zCButton: ZCButton?
        get() = formVM.zcButton

    override fun setZCButton(button: ZCButton) {
        formVM.zcButton = button
    }

    override val isbuttonClickDone: Boolean
        get() = buttonClickDone

    override fun setButtonClickDone(value: Boolean) {
        buttonClickDone = value
    }

    override val isSubmitAfterScanEnabled: Boolean
        get() = isScanPending

    override fun submitAfterScan() {
        autoSubmitForm()
    }

    override fun checkAndCallOnUserInput(field: ZCField) {
        onFieldUpdated(field, false)
    }

    override fun doButtonClick(button: ZCButton?, switchTcs: Boolean) {
        onButtonAction(button, switchTcs)
    }

    override fun delugeExectionThreadPoolSize(): Int {
        return FieldDelugeTask.delugeExecutionThreadPool.size
    }

    override fun showSubmitProgressBar(show: Boolean) {
        if (show) {
            showLoader(false)
        } else {
            hideLoader()
        }
    }

    override fun keyboard() {
        hideKeyboard()
    }

    override fun requestFocusToDummyView() {
        clearFieldFocus()
    }

    /**
     * Marks the form as holding unsaved input, so leaving it asks for confirmation first.
     */
    fun setExitFormWithAlert(exitWithAlert: Boolean) {
        formVM.hasUnsavedChanges = exitWithAlert
    }

    /** Whether leaving the form asks for confirmation first (the same flag setExitFormWithAlert sets). */
    var isExitFormWithAlert: Boolean
        get() = formVM.hasUnsavedChanges
        @JvmName("updateExitFormWithAlert")
        set(value) {
            formVM.hasUnsavedChanges = value
        }

    // State the older-theme field layouts (ZCFieldlLayoutAndroid) read and set on the form.

    /** True while rule actions run, so a field changed by a rule does not start the rules again. */
    var isRulesRunning = false

    /** True while a field's popup dialog is showing; a second tap does not open another one. */
    var isDialogVisible = false

    /** Set when back is pressed, so the keyboard hiding with it does not move the focus. */
    var isBackButtonPressed = false

    var isIgnoreOnSoftKeyBoardHideFocusHandling = false

    /** Space shown below the fields while the keyboard is up; hidden when no text field has focus. */
    var extraView: View? = null

    /** Vertical position on screen of the focused field, used to scroll it back into view. */
    var focusedFieldLocation = 0

    val dialogListener: DialogListener = object : DialogListener {
        override fun onShowListener() {
            isDialogVisible = true
        }

        override fun onDismissListener() {
            isDialogVisible = false
        }
    }

    fun setFocusedField(field: ZCField?) {
        activeField = field
    }

    fun setfocusedFieldLocation(location: Int) {
        focusedFieldLocation = location
    }

    /**
     * After rule actions ran, shows, hides, enables and disables each field's layout as the
     * rules left the fields; with [refreshValues] (after a field's actions), the fields they
     * changed are refreshed first, showing their new values.
     */
    @JvmOverloads
    fun reBuildUI(refreshValues: Boolean = false) {
        if (refreshValues) return refreshFields()
        val form = formVM.loadedForm ?: return
        isRebuildingUI = true
        for (field in form.fields) {
            val fieldLayout = findFieldView(field) as? ZCFieldlLayoutAndroid ?: continue
            fieldLayout.setFieldVisiblity(field)
            fieldLayout.setFieldEnable(field)
        }
        isRebuildingUI = false
    }

    /** True while reBuildUI runs; a field's focus handling then prepares the field again. */
    var isRebuildingUI = false

    /**
     * Side-by-side placement: every field label (section rows included) takes the width of the
     * widest one, at most half the screen, so the values line up in one column.
     */
    private fun adjustLabelWidths() {
        val container = fieldsContainer2 ?: return
        val fields = fieldList ?: return
        val labels = ArrayList<TextView>()
        for (field in fields) {
            val rows = if (field.type == ZCFieldType.SECTION) field.sectionFieldsObject else listOf(field)
            for (row in rows) {
                val label = container.findViewWithTag<View>(row.fieldName)?.findViewById<TextView>(R.id.fieldDisplayName) ?: continue
                labels.add(label)
            }
        }
        var widest = 0
        for (label in labels) {
            widest = maxOf(widest, label.paint.measureText(label.text.toString()).toInt() + label.paddingStart + label.paddingEnd)
        }
        widest = minOf(widest, resources.displayMetrics.widthPixels / 2)
        for (label in labels) {
            val params = label.layoutParams ?: continue
            params.width = widest
            label.layoutParams = params
        }
    }

    /** Hides the message snackbar shown by showSnackbar, if it is still up. */
    fun dismissSnackbarIfShowing() {
        val snackbar = formHelper
        if (snackbar != null && snackbar.isShown) {
            snackbar.dismiss()
        }
    }

    /**
     * Stores the script's open-url list on the form's component, so the reload that follows can
     * act on it.
     */
    fun setOpenUrlListInComp(openUrlList: MutableList<ZCOpenUrl>) {
        formVM.zcComponent?.addOpenUrlList(openUrlList)
    }

    /**
     * Only an open payment panel can block the url: it does so, and closes itself, when the url
     * leads back to this same form.
     */
    fun checkWhetherOpenURLShouldBlockForPaymentCallback(zcComponent: ZCComponent): Boolean {
        val panel = paymentPanel ?: return false
        return panel.blockOpenURLForComponent(zcComponent)
    }

    companion object {
        /** The address in the src attribute of an HTML img tag, or "" when it has none. */ @JvmStatic fun getSrcFromImageTag(imgTag: String): String = Regex("src\\s*=\\s*[\"']([^\"']*)[\"']").find(imgTag)?.groupValues?.get(1) ?: ""
        /** ZC_SYNC_STATUS written for an offline entry edited again: "0", waiting to sync. */
        private const val OFFLINE_SYNC_STATUS = "0"

        /** The local stores opened so far, by form key, so a subform entry reuses its form's store. */
        private val formDataStores = HashMap<String, FormOfflineStore>()

        /**
         * A new form fragment for embedding in a page or section; the session id goes into the
         * arguments so a re-created fragment still finds its component.
         */
        @JvmStatic
        fun getFormFragmentToEmbedForm(zcComponent: ZCComponent, tag: ZCHtmlTag?,
                                       container: ZCComponentViewContainer?,
                                       listener: EmbeddableComponentStateListener?): Fragment {
            val formFragment = FormFragment()
            // Embedded forms are marked as drawer-layout forms.
            formFragment.isDrawerLayout = true
            val bundle = Bundle()
            ZCComponentUtil.putSessionId(zcComponent, bundle)
            formFragment.arguments = bundle
            ZCComponentUtil.attachComponent(formFragment, zcComponent, tag, listener)
            if (container != null) {
                formFragment.viewContainer = container
            }
            return formFragment
        }


        @JvmField
        var instance: FormFragment? = null
        /** The network-state receiver registered for each form fragment; unregistered in onDestroy. */
        @JvmField
        var networkStateHandlers: HashMap<FormFragment, BroadcastReceiver>? = null
        @JvmField
        var formHelper: Snackbar? = null
        @JvmField
        val activeForms: ArrayList<Any?> = ArrayList()
        /** Video compressions (VideoCompressionManager) running for the form's video fields. */
        @JvmStatic
        val videoQueue: ArrayList<Any> = ArrayList()
        var currentFragment: FormFragment? = null
        var snackbarBuilder: Snackbar? = null

        /**
         * Tags are removed only when both an opening and a closing tag are present. The opening
         * tag is matched together with its trailing space, so "<strong>x</strong>" keeps its
         * "<strong>".
         */
        fun stripStrongTags(message: String): String {
            return if (message.contains("<strong>") && message.contains("</strong>")) {
                message.replace("<strong> ", "").replace("</strong>", "")
            } else {
                message
            }
        }

        /**
         * An address field counts as editable if any of its three input options is enabled.
         */
        fun isEditableAddress(field: ZCField): Boolean {
            return field.type == ZCFieldType.ADDRESS &&
                (field.zcUserInput?.isManualEntryDisabled != true || field.isCaptureGeoCoordinates || field.isAdjustLocation)

        }

        fun hasAddressSuggestions(field: ZCField?): Boolean {
            if (field != null && field.type == ZCFieldType.ADDRESS && field.isCaptureGeoCoordinates) {
                val value = field.recordValueNew
                // The value is cast to AddressRecordValue without a check, so a lookup-enabled address
                // field must hold an AddressRecordValue or null.
                if (value != null && (value as AddressRecordValue).isLatLngFetchNeeded) {
                    return true
                }
            }
            return false
        }

        /**
         * The scanner class is looked up by name and yields null when it is not on the classpath,
         * so callers must handle its absence.
         */
        fun getCardScannerActivity(): Class<*>? {
            return try {
                Class.forName("com.zoho.creator.cardscanner.ZCCardScannerActivity")
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        fun dismissLoadingDialog() {
            ZCBaseUtil.loaderDialog?.dismiss()
        }

        fun dismissCurrentPopup() {
            val snackbar = snackbarBuilder
            if (snackbar != null && snackbar.isShownOrQueued) {
                // The snackbar is hidden before it is dismissed, so it disappears at once instead
                // of animating out.
                snackbarBuilder!!.view.visibility = View.INVISIBLE
                snackbarBuilder!!.dismiss()
            }
        }
    }
}
