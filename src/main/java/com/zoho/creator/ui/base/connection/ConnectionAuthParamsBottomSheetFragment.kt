/*
 * Shows a connection's authorization form in a bottom-sheet dialog fragment. newInstance fills the
 * fields. onCreateView checks them, onViewCreated builds the title and info card, and
 * onViewCreated also embeds the form fragment supplied by the FormModuleUIHelper delegate. The
 * sheet uses the new theme whenever the host activity yields theme details, and that choice drives
 * the dialog style, the layout and the colours. completeAuthorization either asks a
 * ConnectionsBaseViewModel shared with the parent fragment to refresh the connection or reports to
 * the listener, then closes the sheet. showAuthorizeDialog starts
 * OAuthServiceConnectionAuthorizationActivity; in its fallback path the result comes back through
 * onActivityResult, which runs the same refresh.
 */
package com.zoho.creator.ui.base.connection

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCSecureBottomSheetDialogFragment
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog as AlertDialogHolder
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.creator.framework.model.ZCApplication
import unnamed.AuthAction
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.connection.OAuthConnectionAuthorizationTask
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionFormDataHolder as AuthParams
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil
import unnamed.HostActivity
import unnamed.ThemeHolder

class ConnectionAuthParamsBottomSheetFragment : ZCSecureBottomSheetDialogFragment(), ConnectionFormClientHelper {
    /**
     * Set by newInstance. onCreateView dismisses the sheet when this field, connection, authAction
     * or viewModelClass is null, so the later code reads them with !!.
     */
    var application: ZCApplication? = null

    var connection: ZCConnection? = null

    /**
     * Its action picks the title, the info card text, the cancel behaviour and the branch taken in
     * completeAuthorization.
     */
    var authAction: AuthParams? = null

    /**
     * Refreshes happen only if this is a ConnectionsBaseViewModel subclass. Checkout reaches the
     * listener only if it is a PaymentGatewayViewModel.
     */
    var viewModelClass: Class<out BaseViewModel>? = null

    /**
     * Stays null when the sheet has no parent fragment. The is-checks below then fail, and no
     * refresh happens.
     */
    var viewModel: BaseViewModel? = null

    /**
     * Assigned only in the new-theme branch of onViewCreated, where it gets the surface background
     * with rounded top corners.
     */
    var contentView: View? = null

    /**
     * Assigned in showAuthorizeDialog. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var connectionTimerDialogLayout: ConnectionTimerDialogLayout

    /**
     * Set in onCreate by casting the host activity, so the cast throws if the sheet is attached to
     * any other activity type.
     */
    lateinit var mActivity: HostActivity

    /**
     * Set in onViewCreated; onStop uses its window token to hide the keyboard.
     */
    lateinit var rootView: View

    var formHelper: ConnectionFormHelper? = null

    /**
     * Found only when the root view is a SoftKeyboardHandledLinearLayout; onStop treats null as
     * gone.
     */
    var keyboardSpace: Space? = null

    lateinit var alertDialog: AlertDialogHolder

    /**
     * When null, launching does nothing, and showAuthorizeDialog still dismisses the sheet.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Told of the connection in completeAuthorization for payment-gateway, checkout and
     * data-source actions. If null, nobody is told.
     */
    var listener: ConnectionAuthorizationListener? = null

    /**
     * Refreshes through a ConnectionsBaseViewModel for every action except payment-gateway
     * authorization; otherwise it reports to the listener. Example: CONFIGURE_DATASOURCE with a
     * ConnectionsBaseViewModel takes the refresh branch, and the listener hears of it only when
     * the view model is some other type.
     */
    fun completeAuthorization() {
        if (authAction!!.action != AuthAction.AUTHORIZE_PAYMENT_GATEWAY && viewModel is ConnectionsBaseViewModel) {
            val connectionsBaseViewModel = viewModel as ConnectionsBaseViewModel
            // refreshById selects a refresh by link name instead of by the whole connection
            // object, and only the second call names a progress bar id.
            if (connectionsBaseViewModel.refreshById) {
                connectionsBaseViewModel.refreshConnectionById(application!!, connection!!.linkName,
                    AsyncProperties(connectionsBaseViewModel).apply {
                        resendId = 999
                        progressBarRequired = true
                    })
            } else {
                connectionsBaseViewModel.refreshConnection(
                    application!!, connection!!,
                    AsyncProperties(connectionsBaseViewModel).apply {
                        resendId = 999
                        progressBarRequired = true
                        progressbarId = R.id.relativelayout_progressbar
                    }
                )
            }
        } else {
            // CONFIGURE_CHECKOUT reaches the listener only with a PaymentGatewayViewModel. Other
            // actions here, such as UPDATE_AUTH_NAME without a connections view model, only
            // dismiss.
            if (authAction!!.action == AuthAction.AUTHORIZE_PAYMENT_GATEWAY ||
                (authAction!!.action == AuthAction.CONFIGURE_CHECKOUT && viewModel is PaymentGatewayViewModel)) {
                listener?.onAuthorized(connection!!)
            } else if (authAction!!.action == AuthAction.CONFIGURE_DATASOURCE) {
                listener?.onAuthorized(connection!!)
            }
        }
        // Runs on every branch, so the sheet closes even when nothing was refreshed or reported.
        dismiss()
    }

    /**
     * Reached from the startActivityForResult fallback in showAuthorizeDialog. It repeats the
     * refresh branch of completeAuthorization, but it always refreshes by connection object and
     * does not dismiss.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (authAction!!.action != AuthAction.AUTHORIZE_PAYMENT_GATEWAY &&
            (viewModel is ConnectionsBaseViewModel)) {
            val connectionsBaseViewModel = viewModel as ConnectionsBaseViewModel
            connectionsBaseViewModel.refreshConnection(
                application!!, connection!!,
                AsyncProperties(viewModel!!).apply {
                    resendId = 999
                    progressBarRequired = true
                    progressbarId = R.id.relativelayout_progressbar
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before isNewTheme, which reads theme details through this activity.
        mActivity = activity as HostActivity
        // setStyle has to run here, before onCreateDialog builds the dialog, for the chosen sheet
        // theme to apply.
        if (isNewTheme()) {
            setStyle(0, R.style.NewThemeDefaultBottomSheetDialogTheme)
        } else {
            setStyle(0, R.style.ConnectionsBottomSheetDialogDefaultTheme)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Throws ClassCastException if the superclass builds a dialog that is not a
        // BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        // Each show adds one more callback to the behaviour; each of them calls dismiss on hidden.
        dialog.setOnShowListener {
            // Dismisses the fragment once the sheet is swiped away
            val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = BottomSheetStateCallback(this)
            bottomSheetDialog.behavior.addBottomSheetCallback(bottomSheetCallback)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returning null gives the fragment no view, so onViewCreated is not called and its !!
        // reads are never reached.
        if (connection == null || application == null || authAction == null || viewModelClass == null) {
            dismiss()
            return null
        }
        if (isNewTheme()) {
            return inflater.inflate(
                R.layout.connection_new_theme_authparams_bottomsheet_layout,
                container, false
            )
        }
        return inflater.inflate(
            R.layout.connection_authparams_bottomsheet_layout,
            container, false
        )
    }

    override fun onStop() {
        // A null spacer falls back to 8, which is View.GONE. The keyboard is therefore hidden only
        // when a spacer exists and is showing.
        if ((keyboardSpace?.visibility ?: 8) != View.GONE) {
            val inputMethodManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(rootView.windowToken, 0)
            keyboardSpace!!.visibility = View.GONE
        }
        // Switches to an exit-only animation before the dialog stops, so closing animates but the
        // swap affects no entry.
        dialog?.window?.setWindowAnimations(R.style.ExitOnlyWindowAnimationStyle)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView = view
        // Scoped to the parent fragment, so the sheet and its parent share one instance of
        // viewModelClass.
        parentFragment?.let {
            val owner = it
            viewModel = ViewModelProvider(owner)[viewModelClass!!]
        }
        // Old layout only: payment gateways get a compose title, and every other action gets the
        // inflated title layout.
        if (!isNewTheme()) {
            val mainTitleContainer = view.findViewById<ViewGroup>(R.id.title_container)
            if (authAction!!.action == AuthAction.AUTHORIZE_PAYMENT_GATEWAY) {
                val composeView = ComposeView(mActivity).apply {
                    setContent {
                        ConnectionAuthSheet()
                    }
                }
                // Adds vertical centring to the existing params. The cast throws if the
                // container's parent is not a RelativeLayout.
                val param = mainTitleContainer.layoutParams as RelativeLayout.LayoutParams
                param.addRule(RelativeLayout.CENTER_VERTICAL)
                mainTitleContainer.layoutParams = param
                mainTitleContainer.removeAllViews()
                mainTitleContainer.addView(composeView)
            } else {
                val mainTitleView = LayoutInflater.from(context).inflate(
                    R.layout.connection_authparams_bottomsheet_titlelayout, mainTitleContainer, false
                )
                mainTitleContainer.removeAllViews()
                mainTitleContainer.addView(mainTitleView)
            }
        }
        // Payment gateways skip these views because their name and logo come from
        // ConnectionAuthSheet, and in the new theme they get neither.
        if (authAction!!.action != AuthAction.AUTHORIZE_PAYMENT_GATEWAY) {
            val titleTextView = view.findViewById<ZCCustomTextView>(R.id.title_textview)
            titleTextView.text = connection?.displayName
            
            val logoImageView = view.findViewById<ImageView>(R.id.logo_imageview)
            // Glide shows a placeholder drawable when the logo URL fails to load.
            ZCBaseUtilKt.getGlideRequestManager(mActivity).load(connection?.serviceLogoUrl)
                .error(ZCBaseUtilKt.createPlaceholderDrawable(mActivity))
                .centerInside()
                .into(logoImageView)
        }

        val infoCard = view.findViewById<View>(R.id.info_card)
        val infoIcon = view.findViewById<ZCCustomTextView>(R.id.info_icon)
        val infoText = view.findViewById<ZCCustomTextView>(R.id.info_textview)

        if (!isNewTheme()) {
             view.findViewById<View>(R.id.cancel_btn).setOnClickListener {
                 // Cancel on a resource authorization still runs completeAuthorization, so the
                 // connection is refreshed or reported before closing. Every other action just
                 // closes.
                 if (authAction!!.action == AuthAction.CONNECTION_AUTHORIZE_FOR_RESOURCE) {
                     completeAuthorization()
                 } else {
                     dismiss()
                 }
             }
             // INVISIBLE rather than GONE, so the button keeps its space in the layout.
             view.findViewById<View>(R.id.done_btn).visibility = View.INVISIBLE
             infoCard.background = mActivity.getDrawable(R.drawable.connections_authparams_infocard_bg)
             infoText.textSize = 15f
        } else {
             val contentTitle = view.findViewById<ZCCustomTextView>(R.id.connection_bottom_sheet_title_textview)
             contentView = view.findViewById(R.id.connection_bottom_sheet_content_layout)
             // Non-null here because isNewTheme just got a result from the same lookup.
             val theme = getThemeDetails()!!

             contentTitle.setTextStyleForNewTheme(theme.typography.styles.titleStyle())
             contentTitle.setTextColor(theme.colors.textColors.primaryText)

             // A null action, or any action not listed, shows the link-account title.
             contentTitle.text = when (authAction?.action) {
                 AuthAction.UPDATE_AUTH_NAME -> getString(R.string.edit_authorization_name)
                 AuthAction.CONFIGURE_CHECKOUT -> getString(R.string.configure)
                 AuthAction.CONFIGURE_DATASOURCE -> getString(R.string.datasource_label_configure_datasource)
                 else -> getString(R.string.link_account)
             }
             val horizontalView = view.findViewById<View>(R.id.connection_bottom_sheet_horizontal_view)
             horizontalView.setBackgroundColor(theme.colors.border.strokeColor)
             
             val finalCornerRadious = ZCBaseUtil.dpToPxInt(requireContext(), 16).toFloat()
             val drawable = GradientDrawable().apply {
                 setColor(theme.colors.surface.base)
                 // Eight values, two per corner in the order top-left, top-right, bottom-right,
                 // bottom-left, so only the top two corners are rounded to 16dp.
                 cornerRadii = floatArrayOf(
                     finalCornerRadious, finalCornerRadious,
                     finalCornerRadious, finalCornerRadious,
                     0f,0f,0f,0f
                 )
             }
             contentView?.background = drawable
             
             // Drag Handle
             val dragHandle = view.findViewById<View>(R.id.connection_bottom_sheet_drag_handle)
             dragHandle.background = ZCBaseUtilKt.createStrokedDrawable(
                 theme.colors.border.fillColor, 0, ZCBaseUtil.dpToPxInt(requireContext(), 20), 0, 0
             )

             // The info card is rounded on all four corners, unlike the content view, whose bottom
             // corners stay square.
             val bgDrawable = GradientDrawable().apply {
                 setColor(theme.colors.surface.container)
                 cornerRadius = ZCBaseUtil.dpToPxInt(requireContext(), 16).toFloat()
             }
             infoCard.background = bgDrawable
             
             infoIcon.setTextColor(theme.colors.surface.accent)
             infoText.setTextStyleForNewTheme(theme.typography.body)
             infoText.setTextColor(theme.colors.textColors.secondaryText)
        }

        // Checkout always shows its note. Otherwise a note appears only for workspaces with
        // environments, outside production, and not when renaming. Example: a
        // non-environment-based connection in a non-production environment shows the
        // all-environments text.
        if (authAction!!.action == AuthAction.CONFIGURE_CHECKOUT) {
            infoCard.visibility = View.VISIBLE
            infoText.text = getString(R.string.checkout_configure_note)
        } else if (connection!!.isWorkspaceHasEnvironment) {
            if (authAction!!.action != AuthAction.UPDATE_AUTH_NAME
                && application?.currentEnvironment != ZCEnvironment.PRODUCTION) {

                if (connection!!.isEnvironmentBased) {
                    infoCard.visibility = View.VISIBLE
                    // Html.fromHtml renders the markup in the string resource; the two-argument
                    // form with FROM_HTML_MODE_LEGACY needs API 24.
                    infoText.text = Html.fromHtml(mActivity.getString(
                            R.string.connections_info_authorizingenvironmentinfo,
                            ZCBaseUtilKt.getEnvironmentLabel(mActivity, application!!.currentEnvironment)), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    infoCard.visibility = View.VISIBLE
                    infoText.text = mActivity.getString(
                        R.string.connections_info_authorizingforallenv,
                        ZCBaseUtilKt.getEnvironmentLabel(mActivity, application!!.currentEnvironment)
                    )
                }
            } else {
                infoCard.visibility = View.GONE
            }
        } else {
            infoCard.visibility = View.GONE
        }
        if (view is SoftKeyboardHandledLinearLayout) {
            keyboardSpace = view.findViewById(R.id.keyboard_space)
        }
        // Non-null copies for the helper call; the guard in onCreateView ensures these !! reads
        // succeed.
        val hostActivity = mActivity
        val appDetails = application!!
        val connectionDetails = connection!!
        val authParams = authAction!!
        // Either the delegate or its connection form helper may be null, and in both cases the
        // sheet dismisses itself below. The sheet passes itself as the form's client.
        formHelper = ZCBaseDelegate.getHelper(FormModuleUIHelper::class.java)
            ?.getConnectionFormHelper(hostActivity, appDetails, connectionDetails, authParams, this)
        if (formHelper != null) {
            // Places the connection form inside the sheet
            val transaction = childFragmentManager.beginTransaction()
            // The child fragment manager ties the form fragment's lifecycle to the sheet's.
            transaction.replace(R.id.connection_formfragment_container, formHelper!!.getFormFragment(), null)
            transaction.commit()
        } else {
            dismiss()
            return
        }
    }

    /**
     * Null means the old theme, and isNewTheme tests exactly that.
     */
    fun getThemeDetails(): ThemeHolder? {
        return mActivity.findThemeDetails()
    }

    /**
     * Fills a dialog view with the service logo and name. It then launches
     * OAuthServiceConnectionAuthorizationActivity with the application and an
     * OAuthAuthorizationTaskInfo built from urlInfo and the display name.
     */
    fun showAuthorizeDialog(urlInfo: OAuthConnectionAuthorizationTask) {
        val context = requireContext()
        val serviceLogo = connection!!.serviceLogoUrl
        val dialogLayout = ConnectionTimerDialogLayout()
        val defaultDrawable = ZCBaseUtilKt.createPlaceholderDrawable(context)
        val customView = LayoutInflater.from(context)
            .inflate(R.layout.connection_authorize_custom_dialog, null)
        
        dialogLayout.dialogView = customView
        
        val logoImageView = customView.findViewById<ImageView>(R.id.service_logo_imageview)
        val nameTextView = customView.findViewById<TextView>(R.id.service_name_textview)
        
        ZCBaseUtilKt.getGlideRequestManager(context)
            .load(serviceLogo)
            .error(defaultDrawable)
            .centerInside()
            .into(logoImageView)
        
        nameTextView.text = connection!!.displayName

        
        connectionTimerDialogLayout = dialogLayout
        
        val builder: AlertDialogHolder.Builder = ZCSecureAlertDialogBuilder(requireContext(), 0).setView(connectionTimerDialogLayout.dialogView)
        alertDialog = builder.create()
        
        // Tied to the fragment's lifecycle scope, so the block is cancelled if that lifecycle is
        // destroyed first.
        lifecycle.coroutineScope.launch {
            try {
                val oAuthServiceIntent = Intent(activity, OAuthServiceConnectionAuthorizationActivity::class.java)
                oAuthServiceIntent.putExtra("ZC_APPLICATION", application)
                oAuthServiceIntent.putExtra("OAUTH_URL_INFO_FOR_CONNECTION", OAuthAuthorizationTaskInfo(urlInfo, connection!!.displayName))
                // With a launcher, the result goes to the launcher's owner and the sheet closes at
                // once.
                activityLauncher?.launch(oAuthServiceIntent)
                dismiss()
            } catch (e: Exception) {
                // If launching throws, the same extras plus the connection are started for result
                // with request code 2900. The result then arrives in onActivityResult, and the
                // sheet stays open.
                val connectionLoginIntent = Intent(mActivity, OAuthServiceConnectionAuthorizationActivity::class.java)
                connectionLoginIntent.putExtra("ZC_APPLICATION", application)
                connectionLoginIntent.putExtra("OAUTH_URL_INFO_FOR_CONNECTION", OAuthAuthorizationTaskInfo(urlInfo, connection!!.displayName))
                connectionLoginIntent.putExtra("ZC_CONNECTIONS", connection)
                startActivityForResult(connectionLoginIntent, 2900)
            }
            // Runs after either path.
            alertDialog.dismiss()
        }
    }

    /**
     * Looks up the theme details on every call, so it cannot run before onCreate sets mActivity.
     */
    fun isNewTheme() : Boolean {
        return getThemeDetails() != null
    }

    /**
     * Title of the payment gateway sheet in the older layout: the gateway's logo (SVG logos too)
     * in a round badge, followed by its name, in the application's theme.
     */
    @Composable
    fun ConnectionAuthSheet() {
        ZCThemeUtil.applyPredefinedTheme(application!!.themeColor) {
            val context = LocalContext.current
            // Built inside composition without remember, so each recomposition creates a fresh
            // loader with the SVG decoder.
            val imageLoader = ImageLoader.Builder(context)
                .components { add(SvgDecoder.Factory()) }
                .build()
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = rememberAsyncImagePainter(connection!!.serviceLogoUrl, imageLoader),
                        contentDescription = stringResource(R.string.payment_gateway_logo),
                        modifier = Modifier.size(22.dp).background(Color.White, RoundedCornerShape(50)).padding(4.5.dp)
                    )
                    Text(text = connection!!.displayName, modifier = Modifier.padding(start = 5.dp), color = Color.White)
                }
            }
        }
    }

    companion object {
        /**
         * Sets fields directly rather than arguments. authParams may be null, and in that case
         * onCreateView dismisses the sheet.
         */
        fun newInstance(appDetails: ZCApplication, connection: ZCConnection, authParams: AuthParams?, viewModelClass: Class<out BaseViewModel>, activityLauncher: ActivityResultLauncher<Intent>?): ConnectionAuthParamsBottomSheetFragment {
            val fragment = ConnectionAuthParamsBottomSheetFragment()
            fragment.application = appDetails
            fragment.connection = connection
            fragment.authAction = authParams
            fragment.viewModelClass = viewModelClass
            fragment.activityLauncher = activityLauncher
            return fragment
        }
    }
}
