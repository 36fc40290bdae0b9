/*
 * Builds a privacy and security settings screen with rows for app lock, shake to send feedback,
 * three analytics switches, the privacy policy and, for some portal apps, closing the account.
 * onCreate reads the launching intent and creates the view model. onViewCreated then passes each
 * row to a configure helper that sets its icon, label and padding, wires the click handlers, and
 * hides rows that the support checks reject. Closing the account either runs at once from the
 * loaded portal config or first asks the view model to fetch portal data, whose success is
 * observed and resumes the same action. The app lock row opens a passcode screen with request code
 * 1, and onActivityResult refreshes its status text when that screen returns.
 */
package com.zoho.creator.a.settings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.a.CreatorJAnalyticsUtil
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.R
import com.zoho.creator.app.SettingsActivity
import com.zoho.creator.a.android.app.ZCreatorBaseApplication
import com.zoho.creator.a.dashboard.CreatorAppSettingsFragment.LayoutUIHelper
import com.zoho.creator.a.dashboard.CreatorAppSettingsFragment.SwitchLayoutUIHelper
import com.zoho.creator.a.utils.AppLockUtil
import com.zoho.creator.a.utils.CreatorAppSettingsUtil
import com.zoho.creator.a.viewmodel.PrivacySettingsViewModel
import com.zoho.creator.a.zcmodelsession.DashboardContainerFragment
import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AndroidViewUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import java.util.Locale

class PrivacySettingsFragment : DashboardContainerFragment() {
    /**
     * Set in onCreate, before any view work. The ZCBaseActivity type is needed for the shake
     * listener calls and the default resource handling used later.
     */
    private lateinit var mActivity: ZCBaseActivity
    private lateinit var viewModel: PrivacySettingsViewModel
    /**
     * Kept as a field, unlike the other helpers, so onActivityResult can rewrite the app lock
     * status text after the passcode screen closes. It is assigned in onViewCreated, so a result
     * arriving before the view exists would find it uninitialised.
     */
    private lateinit var appLockLayoutUIHelper: LayoutUIHelper
    /**
     * Forwarded to the passcode screen and used to decide whether the shake switch is tinted with
     * the theme color.
     */
    private var isFromComponents: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
        // Falls back to false when the launching intent has no FROM_COMPONENTS extra.
        isFromComponents = requireActivity().intent.getBooleanExtra("FROM_COMPONENTS", false)
        viewModel = ViewModelProvider(this).get(PrivacySettingsViewModel::class.java)
    }

    override fun reloadComponent() {
        TODO("Not yet implemented")
    }

    override fun getFragmentView(): View {
        TODO("Not yet implemented")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_for_privacy_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val securityHeader = view.findViewById<ZCCustomTextView>(R.id.privacy_and_security_screen_header_security_textview);
        val appLockLayout = view.findViewById<LinearLayout>(R.id.privacy_and_security_screen_app_lock_layout)
        val analyticsStartDivider = view.findViewById<View>(R.id.privacy_and_security_screen_analytics_start_divider)
        val shakeFeedbackLayout =
            view.findViewById<ConstraintLayout>(R.id.privacy_and_security_screen_shake_feedback_layout)
        val usageStatsOptionLayout = view.findViewById<ConstraintLayout>(R.id.analytics_Usage_Stats_OptionLayout)
        val crashReportsLayout = view.findViewById<ConstraintLayout>(R.id.analytics_Crash_Reports_OptionLayout)
        val sendAnonymouslyLayout = view.findViewById<ConstraintLayout>(R.id.analytics_Send_Anonymously_OptionLayout)
        val analyticsDescTextView = view.findViewById<TextView>(R.id.analytics_description_textview)
        val privacyPolicyLayout = view.findViewById<LinearLayout>(R.id.privacy_setting_screen_privacy_policy_layout)
        val closeAccountDivider = view.findViewById<View>(R.id.privacy_and_security_screen_privacy_policy_close_account_divider)
        val closeAccountLayout = view.findViewById<LinearLayout>(R.id.privacy_and_security_screen_close_account_layout)
        // The analytics helpers are built before the switch fields are read below, because each
        // switch is taken from the helper its configure method returns.
        appLockLayoutUIHelper = configureAppLockLayout(appLockLayout)
        configureShakeFeedbackLayout(shakeFeedbackLayout)
        val usageStatsSwitchLayoutUIHelper = configureUsageStatsLayout(usageStatsOptionLayout)
        val crashReportsSwitchLayoutUIHelper = configureCrashReportsLayout(crashReportsLayout)
        val sendAnonymouslySwitchLayoutUIHelper = configureSendAnonymouslyLayout(sendAnonymouslyLayout)
        configurePrivacyPolicyLayout(privacyPolicyLayout)
        // The close account row is shown only for customer portal apps that support it. The
        // privacy policy row's bottom margin is set to 0 so that the divider and the close account
        // row sit directly beneath it.
        if (ZCBaseUtil.isCustomerPortalApp(requireContext()) && ZOHOCreator.isCloseAccountSupportedForPortal()) {
            val privacyPolicyLayoutParams = privacyPolicyLayout.layoutParams as LinearLayout.LayoutParams
            privacyPolicyLayoutParams.setMargins(privacyPolicyLayoutParams.leftMargin, privacyPolicyLayoutParams.topMargin, privacyPolicyLayoutParams.rightMargin, 0)
            privacyPolicyLayout.layoutParams = privacyPolicyLayoutParams
            closeAccountDivider.visibility = View.VISIBLE
            closeAccountLayout.visibility = View.VISIBLE
            configureCloseAccountLayout(closeAccountLayout)
        }
        val usageStatsSwitch = usageStatsSwitchLayoutUIHelper.
                switchCompat
        val crashSwitch = crashReportsSwitchLayoutUIHelper.
                switchCompat
        val sendAnonymousSwitch = sendAnonymouslySwitchLayoutUIHelper.
                switchCompat
        // Ripple backgrounds are applied to all seven rows, including the close account row when
        // it stays hidden.
        appLockLayout.background = ZCBaseUtil.getRippleDrawable(null)
        shakeFeedbackLayout.background = ZCBaseUtil.getRippleDrawable(null)
        usageStatsOptionLayout.background = ZCBaseUtil.getRippleDrawable(null)
        crashReportsLayout.background = ZCBaseUtil.getRippleDrawable(null)
        sendAnonymouslyLayout.background = ZCBaseUtil.getRippleDrawable(null)
        privacyPolicyLayout.background = ZCBaseUtil.getRippleDrawable(null)
        closeAccountLayout.background = ZCBaseUtil.getRippleDrawable(null)
        analyticsDescTextView.text = resources.getString(R.string.privacysettings_analytics_analyticsdescription, resources.getString(R.string.ui_label_appname))
        // A tap anywhere on the row flips the switch and then pushes its new state to analytics.
        // The send anonymously row stays visible while either usage stats or crash reports is on.
        // For example, with usage off and crash on, a tap that turns crash off leaves both off and
        // hides the row.
        usageStatsOptionLayout.setOnClickListener {
            usageStatsSwitch.isChecked = !usageStatsSwitch.isChecked
            CreatorJAnalyticsUtil.sendUsageStats(usageStatsSwitch.isChecked)
            if(usageStatsSwitch.isChecked || crashSwitch.isChecked)
            {
                sendAnonymouslyLayout.visibility = View.VISIBLE
            }else{
                sendAnonymouslyLayout.visibility = View.GONE
            }
        }

        // Follows the same visibility rule as the usage row, so the two handlers must be kept in
        // step.
        crashReportsLayout.setOnClickListener {
            crashSwitch.isChecked = !crashSwitch.isChecked
            CreatorJAnalyticsUtil.enableCrashReporting(crashSwitch.isChecked)
            if(usageStatsSwitch.isChecked || crashSwitch.isChecked) {
                sendAnonymouslyLayout.visibility = View.VISIBLE
            }else{
                sendAnonymouslyLayout.visibility = View.GONE
            }
        }

        // Only flips the anonymous tracking flag. It has no effect on the visibility of other
        // rows.
        sendAnonymouslyLayout.setOnClickListener {
            sendAnonymousSwitch.isChecked = !sendAnonymousSwitch.isChecked
            CreatorJAnalyticsUtil.trackAnonymously(sendAnonymousSwitch.isChecked)
        }

        // getZohoUser(false) may throw ZCException or NetworkOnMainThreadException. Both are only
        // printed, which leaves zohoUser null, and the switches are then not restored from stored
        // values.
        var zohoUser:ZOHOUser ?= null
        try {
            zohoUser = ZOHOCreator.getZohoUser(false)
        }
        catch (zcException: ZCException)
        {
            zcException.printStackTrace()
        }
        catch (nme:NetworkOnMainThreadException)
        {
            nme.printStackTrace()
        }

        // Without an analytics provider, every analytics row and both analytics dividers are
        // removed. Otherwise the stored switch states are restored, but only when a user with a
        // non-empty zuId was found.
        if(!CreatorJAnalyticsUtil.appAnalyticsProviderExists)
        {
            usageStatsOptionLayout.visibility = View.GONE
            crashReportsLayout.visibility = View.GONE
            sendAnonymouslyLayout.visibility = View.GONE
            analyticsStartDivider.visibility = View.GONE
            view.findViewById<View>(R.id.privacy_and_security_screen_analytics_end_divider).visibility = View.GONE
        } else if(zohoUser != null && !zohoUser.zuId.isNullOrEmpty())
        {
            usageStatsSwitch.isChecked =CreatorJAnalyticsUtil.isUsageStatsEnabled
            crashSwitch.isChecked =CreatorJAnalyticsUtil.isCrashReportingEnabled
            sendAnonymousSwitch.isChecked =CreatorJAnalyticsUtil.isTrackingAnonymously
            // Reapplies the click handlers' rule after restoring state: with both usage stats and
            // crash reports off, the send anonymously row is hidden.
            if(!usageStatsSwitch.isChecked && !crashSwitch.isChecked)
            {
                sendAnonymouslyLayout.visibility = View.GONE
            }
        }

        // The support checks below run after configuration, so they override any visibility the
        // configure helpers set.
        if(!CreatorAppSettingsUtil.shouldShowPrivacyPolicyUrl(mActivity))
        {
            privacyPolicyLayout.visibility = View.GONE
        }

        if(!CreatorAppSettingsUtil.isAppLockSupported(mActivity))
        {
            securityHeader.visibility = View.GONE
            appLockLayout.visibility = View.GONE
        }

        // The analytics start divider is hidden together with the shake row, even when the
        // analytics rows remain.
        if(!CreatorAppSettingsUtil.isShakeToFeedbackSupported(mActivity))
        {
            shakeFeedbackLayout.visibility = View.GONE
            analyticsStartDivider.visibility = View.GONE
        }

        // Must run after the privacy policy check above, because it reads the visibility that
        // check may have just set.
        if(privacyPolicyLayout.visibility == View.GONE)
        {
            view.findViewById<View>(R.id.privacy_and_security_screen_analytics_end_divider).visibility = View.GONE
        }

        // Lets the shared helper handle the loader and error display for the fetch. On SUCCESS it
        // runs the close account action, so a fetch started from the close account row continues
        // to the dialog or screen once the data has arrived.
        fun handleDataFetchedResource(resource: Resource<*>) {
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, resource)

            if (resource.status == ResourceStatus.SUCCESS) {
                closeAccountBtnClickAction()
            }
        }

        // Bound to viewLifecycleOwner, so updates stop once this view is destroyed.
        viewModel.isDataFetchedLiveData.observe(viewLifecycleOwner) { resource ->
            handleDataFetchedResource(resource)
        }
    }

    /**
     * Called only inside the customer portal check in onViewCreated, which is what the
     * PortalAppConfig cast in its click handler relies on.
     */
    private fun configureCloseAccountLayout(closeAccountLayout: LinearLayout) {
        val closeAccountUIHelper = LayoutUIHelper(closeAccountLayout)
        closeAccountUIHelper.getIconTextView().setText(R.string.icon_close_account)
        closeAccountUIHelper.getIconTextView().setTextColor(Color.RED)
        closeAccountUIHelper.getIconTextView().setTextSize(20F)
        val padding = ZCBaseUtil.dp2px(3, requireContext())
        closeAccountUIHelper.getIconTextView().setPadding(padding, padding, padding, padding)
        closeAccountUIHelper.getLabelTextView().setText(R.string.closeaccount_label_Toolbar_Title)
        closeAccountUIHelper.getLabelTextView().setTextColor(Color.RED)
        closeAccountUIHelper.getSubLabelTextView().visibility = View.GONE
        AndroidViewUtil.setPaddingInDp(closeAccountLayout, 24, 8)

        // The portal config is read again on every tap, so it reflects data fetched by an earlier
        // tap.
        closeAccountLayout.setOnClickListener {
            val appGlobals = ZOHOCreator.getAppConfig()
            val portalGlobals = appGlobals as PortalAppConfig
            val portal = portalGlobals.portal
            val portalType = portal.portalType
            val application = portalGlobals.zcApp
            // Portal type -1, and type 2 without portal info, need the portal details fetched first
            if (portalType != -1 && (portalType != 2 || application!!.portalInfo != null)) {
                closeAccountBtnClickAction()
            } else if (ZCBaseUtil.isNetworkAvailable(context)) {
                // The result is delivered through isDataFetchedLiveData to the observer in
                // onViewCreated, which handles loader and error display using the properties set
                // here.
                viewModel.fetchDataFromNetwork(
                    requireContext(), portal,
                    asyncProperties(viewModel) {
                        loaderType = 999
                        showAlertDialogForErrorOccurredCase = true
                        showCrouton = true
                        networkErrorId = R.id.networkerrorlayout
                        networkErrorType = 701
                    },
                )
            } else {
                ZCToast.makeText(
                    context, ZOHOCreator.getResourceString()
                        .getString("no_network_connection_msg"), Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * The status text is set from AppLockUtil now and again in onActivityResult. Request code 1
     * links this launch to that callback.
     */
    private fun configureAppLockLayout(appLockLayout: LinearLayout): LayoutUIHelper {
        val appLockUIHelper = LayoutUIHelper(appLockLayout)
        appLockUIHelper.getIconTextView().setText(R.string.icon_app_lock)
        appLockUIHelper.getLabelTextView().text = mActivity.resources.getString(R.string.passcodescreen_title)
        if (AppLockUtil.isAppLockEnabled(mActivity))
            appLockUIHelper.getSubLabelTextView().text = (mActivity.resources.getString(R.string.creatordashboard_settings_label_enabled))
        else
            appLockUIHelper.getSubLabelTextView().text = (mActivity.resources.getString(R.string.creatordashboard_settings_label_off))

        AndroidViewUtil.setPaddingInDp(appLockLayout, 24, 8)

        appLockLayout.setOnClickListener {
            val intent = Intent(
                requireActivity(),
                SettingsActivity::class.java
            )
            // LOAD_SCREEN tells SettingsActivity to open the passcode screen, and FROM_COMPONENTS
            // passes on this screen's own launch flag.
            intent.putExtra("LOAD_SCREEN", "settings_passcode")
            intent.putExtra("FROM_COMPONENTS", isFromComponents)
            startActivityForResult(intent, 1)
        }
        return appLockUIHelper
    }

    /**
     * Receives the shake feedback row under the name appLockLayout. Its state is stored in the
     * SHAKE_FEEDBACK_PREFERENCES file under IS_SHAKE_FEEDBACK_ENABLED, which defaults to false.
     */
    private fun configureShakeFeedbackLayout(appLockLayout: ConstraintLayout) {
        val shakeFeedBackUIHelper = SwitchLayoutUIHelper(appLockLayout)
        shakeFeedBackUIHelper.getIconTextView().setText(R.string.icon_shake_to_send_feedback)
        shakeFeedBackUIHelper.getLabelTextView().setText(R.string.feedback_label_shakefeedback)

        AndroidViewUtil.setPaddingInDp(appLockLayout, 24, 8)

        if (CreatorAppSettingsUtil.isShakeToFeedbackSupported(mActivity)) {
            appLockLayout.visibility = View.VISIBLE
            val finalSwitch = shakeFeedBackUIHelper.switchCompat
            if(isFromComponents){
                ZCBaseUtil.tintSwitchColors(mActivity, finalSwitch, ZCBaseUtil.getThemeColor(mActivity))
            }
            val sharedPref = mActivity.applicationContext.
            getSharedPreferences("SHAKE_FEEDBACK_PREFERENCES", Context.MODE_PRIVATE)
            finalSwitch.isChecked = sharedPref.getBoolean("IS_SHAKE_FEEDBACK_ENABLED", false)
            // Each tap flips the switch, stores the new value, and passes it to the application
            // delegate. It then registers or unregisters the activity's shake listener; only the
            // enable path also calls onResume.
            appLockLayout.setOnClickListener {
                finalSwitch.toggle()
                val status = finalSwitch.isChecked
                if (status) {
                    with (sharedPref.edit()) {
                        putBoolean("IS_SHAKE_FEEDBACK_ENABLED", true)
                        apply()
                    }
                    ZCreatorBaseApplication.delegate.setShakeFeedbackEnabled(true)
                    mActivity.registerShakeFeedbackListener()
                    onResume()
                } else {
                    with (sharedPref.edit()) {
                        putBoolean("IS_SHAKE_FEEDBACK_ENABLED", false)
                        apply()
                    }

                    ZCreatorBaseApplication.delegate.setShakeFeedbackEnabled(false)
                    mActivity.unRegisterShakeFeedbackListener()
                }
            }
        } else {
            appLockLayout.visibility = View.GONE
        }
    }

    /**
     * Sets only the icon, label and padding. The click handling and checked state for this row and
     * the next two are wired in onViewCreated.
     */
    private fun configureUsageStatsLayout(statsOptionLayout: ConstraintLayout)
            : SwitchLayoutUIHelper {
        val usageStatsUIHelper = SwitchLayoutUIHelper(statsOptionLayout)
        usageStatsUIHelper.getIconTextView().setText(R.string.icon_send_diagnostics)
        usageStatsUIHelper.getLabelTextView().setText(R.string.privacysettings_analytics_usageoption_message)

        AndroidViewUtil.setPaddingInDp(statsOptionLayout, 24, 8)

        return usageStatsUIHelper
    }

    private fun configureCrashReportsLayout(statsOptionLayout: ConstraintLayout)
            : SwitchLayoutUIHelper {
        val crashReportsUIHelper = SwitchLayoutUIHelper(statsOptionLayout)
        crashReportsUIHelper.getIconTextView().setText(R.string.icon_crash_reports)
        crashReportsUIHelper.getLabelTextView().setText(R.string.privacysettings_analytics_crashreports_message)

        AndroidViewUtil.setPaddingInDp(statsOptionLayout, 24, 8)

        return crashReportsUIHelper
    }

    private fun configureSendAnonymouslyLayout(statsOptionLayout: ConstraintLayout)
            : SwitchLayoutUIHelper {
        val sendAnonymouslyUIHelper = SwitchLayoutUIHelper(statsOptionLayout)
        sendAnonymouslyUIHelper.getIconTextView().setText(R.string.icon_send_anonymously)
        sendAnonymouslyUIHelper.getLabelTextView().setText(R.string.privacysettings_analytics_sendanonymousoption_message)

        AndroidViewUtil.setPaddingInDp(statsOptionLayout, 24, 8)

        return sendAnonymouslyUIHelper
    }


    private fun configurePrivacyPolicyLayout(privacyPolicyLayout: LinearLayout) {
        val privacyPolicyUIHelper = LayoutUIHelper(privacyPolicyLayout)
        privacyPolicyUIHelper.getIconTextView().setText(R.string.icon_privacy_policy)
        privacyPolicyUIHelper.getLabelTextView().setText(R.string.creatordashboard_settings_label_privacypolicy)
        privacyPolicyUIHelper.getSubLabelTextView().visibility = View.GONE

        AndroidViewUtil.setPaddingInDp(privacyPolicyLayout, 24, 8)
        // Opens the URL from MobileUtil.getPrivacyPolicyURL in a browser tab each time the row is
        // tapped.
        privacyPolicyLayout.setOnClickListener {
            MobileUtil.openChromeTab(activity, MobileUtil.getPrivacyPolicyURL())
        }
    }

    /**
     * Reached from a close account tap once the portal data is ready, or after a successful fetch.
     * For portal type 2 it shows a dialog naming the owner's email and does not open any screen.
     * For every other type it starts CloseAccountActivity by its class name.
     */
    private fun closeAccountBtnClickAction() {
        val appGlobals = ZOHOCreator.getAppConfig()
        val portalGlobals = appGlobals as PortalAppConfig
        val portal = portalGlobals.portal
        val application = portalGlobals.zcApp
        if (portal.portalType == 2) {
            // Both zcApp and portalInfo are assumed non-null here; the click handler's check or
            // the completed fetch is what supplies them.
            val portalInfo = application!!.portalInfo!!
            val ownerEmail = portalInfo.ownerEmail
            // The color is passed as a decimal integer string into the message template, which is
            // then parsed as HTML in legacy mode.
            val mailAddress = resources.getString(
                R.string.closeaccount_dialog_message_private_portal,
                ownerEmail,
                ContextCompat.getColor(
                    requireContext(),
                    R.color.close_account_dialog_to_mail_and_portal_url_color).toString()
            )
            val message: Spanned = HtmlCompat.fromHtml(mailAddress, HtmlCompat.FROM_HTML_MODE_LEGACY)
            androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(resources.getString(R.string.closeaccount_dialog_title_private_portal))
                .setMessage(message)
                .setPositiveButton(resources.getString(R.string.ui_label_close).uppercase(Locale.getDefault()), null)
                .show()
        } else {
            val closeAccountIntent = Intent().setClassName(requireActivity(), "com.zoho.creator.app.CloseAccountActivity")
            startActivity(closeAccountIntent)
        }
    }

    /**
     * Only request code 1, the passcode screen, is handled. resultCode is ignored, so the status
     * text is refreshed from AppLockUtil however that screen was closed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (AppLockUtil.isAppLockEnabled(mActivity)) {
                appLockLayoutUIHelper.getSubLabelTextView().text = (mActivity.resources.getString(R.string.creatordashboard_settings_label_enabled))
            } else {
                appLockLayoutUIHelper.getSubLabelTextView().text = (mActivity.resources.getString(R.string.creatordashboard_settings_label_off))
            }
        }
    }

    companion object
}
