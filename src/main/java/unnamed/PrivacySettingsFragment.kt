/*
 * Builds a privacy and security settings screen from a set of option rows: onCreate captures the
 * host activity, the FROM_COMPONENTS intent flag and a fragment-scoped AvailabilityViewModel, and
 * onViewCreated then fills each row's icon and label, gives it a ripple background and wires its
 * click handler. Row visibility is decided in layers: the HtmlRenderer and pendingCallback flags
 * for shake feedback, AppticsProvider.helper and the login session for the analytics rows, and
 * finally a LiveData observer that can hide the analytics block later. The app lock row starts
 * AccessCode with request code 1, and onActivityResult uses that code to refresh the row's status
 * text. Close account either shows an explanatory dialog or opens CloseAccountActivity, depending
 * on the current application's environment.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.preference.PreferenceManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.app.CloseAccountActivity
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.AndroidViewUtil
import com.zoho.creator.ui.base.CustomAlertDialogUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

import java.util.Locale

/**
 * Both lateinit fields below must be assigned before use: mActivity in onCreate and
 * appLockLayoutUIHelper in onViewCreated, so onActivityResult relies on the view having been
 * created first.
 */
class PrivacySettingsFragment : FinishOnBackFragment() {
    lateinit var mActivity: ZCBaseActivity
    lateinit var viewModel: AvailabilityViewModel
    /**
     * Kept as a field rather than a local so onActivityResult can update the app lock sub label
     * after the view setup has finished.
     */
    lateinit var appLockLayoutUIHelper: SettingsOptionLayoutHelper
    var fromComponents: Boolean = false

    override fun getContentView(): View {
        TODO("Not yet implemented")
    }

    override fun refreshContent() {
        TODO("Not yet implemented")
    }

    /**
     * Only request code 1, the code used by the app lock row, is handled; the result code is
     * ignored and the label is recomputed from whether the PASSCODE key now exists, so it reflects
     * whatever the AccessCode screen stored or removed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (PreferenceManager.getDefaultSharedPreferences(mActivity).contains("PASSCODE")) {
                appLockLayoutUIHelper.subLabelTextView.setText(mActivity.getResources()
                    .getString(R.string.creatordashboard_settings_label_enabled))
            } else {
                appLockLayoutUIHelper.subLabelTextView.setText(mActivity.getResources()
                    .getString(R.string.creatordashboard_settings_label_off))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
        // Read from the host activity's intent, defaulting to false when the extra is absent; in
        // this class it only decides whether the shake feedback switch is tinted with the theme
        // color.
        fromComponents = requireActivity().getIntent().getBooleanExtra("FROM_COMPONENTS", false)
        // ViewModelProvider(this) scopes the model to this fragment, so it survives configuration
        // changes and is shared with nothing outside the fragment.
        viewModel = ViewModelProvider(this).get(AvailabilityViewModel::class.java)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.layout_for_privacy_settings, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val securityHeaderView: ZCCustomTextView =
            view.findViewById(R.id.privacy_and_security_screen_header_security_textview)
        val appLockLayout: LinearLayout =
            view.findViewById(R.id.privacy_and_security_screen_app_lock_layout)
        val analyticsStartDivider: View =
            view.findViewById(R.id.privacy_and_security_screen_analytics_start_divider)
        val shakeFeedBackLayout: ConstraintLayout =
            view.findViewById(R.id.privacy_and_security_screen_shake_feedback_layout)
        val analyticsUsageOptionLayout: ConstraintLayout =
            view.findViewById(R.id.analytics_Usage_Stats_OptionLayout)
        val analyticsCrashReportsLayout: ConstraintLayout =
            view.findViewById(R.id.analytics_Crash_Reports_OptionLayout)
        val analyticsAnonymousLayout: ConstraintLayout =
            view.findViewById(R.id.analytics_Send_Anonymously_OptionLayout)
        val analyticsTextView: TextView =
            view.findViewById(R.id.analytics_description_textview)
        val privacyPolicyLayout: LinearLayout =
            view.findViewById(R.id.privacy_setting_screen_privacy_policy_layout)
        val closeAccEndDivider: View =
            view.findViewById(R.id.privacy_and_security_screen_privacy_policy_close_account_divider)
        val closeAccountLayout: LinearLayout =
            view.findViewById(R.id.privacy_and_security_screen_close_account_layout)


        appLockLayoutUIHelper = SettingsOptionLayoutHelper(appLockLayout)
        appLockLayoutUIHelper.iconTextView.setText(R.string.icon_app_lock)
        appLockLayoutUIHelper.labelTextView.setText(mActivity.getResources()
            .getString(R.string.passcodescreen_title))
        // Only the presence of the PASSCODE key is checked, not its value, so any stored passcode
        // counts as enabled.
        val isThereAccessCode: Boolean = PreferenceManager
            .getDefaultSharedPreferences(mActivity)
            .contains("PASSCODE")
        if (isThereAccessCode) {
            appLockLayoutUIHelper.subLabelTextView.setText(mActivity.getResources()
                .getString(R.string.creatordashboard_settings_label_enabled))
        } else {
            appLockLayoutUIHelper.subLabelTextView.setText(mActivity.getResources()
                .getString(R.string.creatordashboard_settings_label_off))
        }
        AndroidViewUtil.applyOptionPadding(appLockLayout, 24, 8)
        // The request code 1 here must stay in step with the check in onActivityResult, or the
        // status label will not refresh on return.
        appLockLayout.setOnClickListener {
            val accessCodeIntent = Intent(mActivity,
                AccessCode::class.java)
            accessCodeIntent.putExtra("FROM_COMPONENTS", false)
            this.startActivityForResult(accessCodeIntent, 1)
        }

        // shake feedback option layout
        val shakeOptionIcon: ZCCustomTextView = shakeFeedBackLayout.findViewById(
            R.id.settings_screen_option_layout_icon_textview)
        val shakeOptionLabel: ZCCustomTextView = shakeFeedBackLayout.findViewById(
            R.id.settings_screen_option_layout_label_textview)
        val shakeOptionSwitch: SwitchCompat = shakeFeedBackLayout.findViewById(
            R.id.settings_screen_option_layout_switch)
        shakeOptionIcon.setText(R.string.icon_shake_to_send_feedback)
        shakeOptionLabel.setText(R.string.feedback_label_shakefeedback)
        AndroidViewUtil.applyOptionPadding(shakeFeedBackLayout, 24, 8)
        // The row shown here can still be hidden further down by the pendingCallback check, so
        // this is only the first of two gates.
        if (HtmlRenderer.instance.shakeFeedbackEnabled) {
            shakeFeedBackLayout.setVisibility(View.VISIBLE)
            if (fromComponents) {
                ZCBaseUtil.tintSwitchColors(mActivity,
                    shakeOptionSwitch,
                    ZCBaseUtil.getThemeColor(mActivity))
            }
            // The listener below captures this preferences object, so each click reads and writes
            // the same application-level file.
            val sharedPreferences = mActivity.applicationContext.getSharedPreferences(
                "SHAKE_FEEDBACK_PREFERENCES",
                Context.MODE_PRIVATE)
            shakeOptionSwitch.isChecked = sharedPreferences.getBoolean("IS_SHAKE_FEEDBACK_ENABLED",
                false)
            // Tapping anywhere on the row flips the switch, saves the new state with apply, which
            // writes asynchronously, and only then notifies the host activity.
            shakeFeedBackLayout.setOnClickListener {
                shakeOptionSwitch.isChecked = !shakeOptionSwitch.isChecked
                sharedPreferences.edit()
                    .putBoolean("IS_SHAKE_FEEDBACK_ENABLED", shakeOptionSwitch.isChecked())
                    .apply()
                // The fragment may be detached or hosted by another activity type when the click
                // arrives, so the call is made only when the current activity is a ZCBaseActivity.
                val hostActivity = activity
                if (hostActivity is ZCBaseActivity) {
                    hostActivity.enableOrDisableShakeFeedback()
                }
            }
        } else {
            shakeFeedBackLayout.setVisibility(View.GONE)
        }

        // analytics usage stats option layout initialisation
        val usageOptionIcon: ZCCustomTextView = analyticsUsageOptionLayout.findViewById(
            R.id.settings_screen_option_layout_icon_textview)
        val usageOptionLabel: ZCCustomTextView = analyticsUsageOptionLayout.findViewById(
            R.id.settings_screen_option_layout_label_textview)
        val usageOptionSwitch: SwitchCompat = analyticsUsageOptionLayout.findViewById(
            R.id.settings_screen_option_layout_switch)
        usageOptionIcon.setText(R.string.icon_send_diagnostics)
        usageOptionLabel.setText(R.string.privacysettings_analytics_usageoption_message)
        AndroidViewUtil.applyOptionPadding(analyticsUsageOptionLayout, 24, 8)

        // analytics crash reports layout initialisation
        val crashReportIcon: ZCCustomTextView = analyticsCrashReportsLayout.findViewById(
            R.id.settings_screen_option_layout_icon_textview)
        val crashReportLabel: ZCCustomTextView = analyticsCrashReportsLayout.findViewById(
            R.id.settings_screen_option_layout_label_textview)
        val crashReportSwitch: SwitchCompat = analyticsCrashReportsLayout.findViewById(
            R.id.settings_screen_option_layout_switch)
        crashReportIcon.setText(R.string.icon_crash_reports)
        crashReportLabel.setText(R.string.privacysettings_analytics_crashreports_message)
        AndroidViewUtil.applyOptionPadding(analyticsCrashReportsLayout, 24, 8)

        // analytics send anonymously layout initialisation
        val anonymousIcon: ZCCustomTextView = analyticsAnonymousLayout.findViewById(
            R.id.settings_screen_option_layout_icon_textview)
        val anonymousLabel: ZCCustomTextView = analyticsAnonymousLayout.findViewById(
            R.id.settings_screen_option_layout_label_textview)
        val anonymousSwitch: SwitchCompat = analyticsAnonymousLayout.findViewById(
            R.id.settings_screen_option_layout_switch)
        anonymousIcon.setText(R.string.icon_send_anonymously)
        anonymousLabel.setText(R.string.privacysettings_analytics_sendanonymousoption_message)
        AndroidViewUtil.applyOptionPadding(analyticsAnonymousLayout, 24, 8)

        // privacy policy layout
        val privacyPolicyIcon: ZCCustomTextView = privacyPolicyLayout.findViewById(
            R.id.settings_screen_option_layout_icon_textview)
        val privacyPolicyLabel: ZCCustomTextView = privacyPolicyLayout.findViewById(
            R.id.settings_screen_option_layout_label_textview)
        val privacyPolicySubLabel: ZCCustomTextView = privacyPolicyLayout.findViewById(
            R.id.settings_screen_option_layout_sub_label_textview)
        privacyPolicyIcon.setText(R.string.icon_privacy_policy)
        privacyPolicyLabel.setText(R.string.creatordashboard_settings_label_privacypolicy)
        // The privacy policy row has no status text, so its sub label is hidden.
        privacyPolicySubLabel.setVisibility(View.GONE)
        AndroidViewUtil.applyOptionPadding(privacyPolicyLayout, 24, 8)
        privacyPolicyLayout.setOnClickListener {
            val privacyPolicyIntent = Intent(mActivity,
                BrandsActivity::class.java)
            privacyPolicyIntent.putExtra("FROM_COMPONENTS", false)
            // The toolbar title for the opened screen travels in the headerTitle extra.
            privacyPolicyIntent.putExtra("headerTitle",
                mActivity.getResources().getString(R.string.privacy_policy_toolbar_title))
            this.startActivity(privacyPolicyIntent)
        }

        // decide where to place the sub layout for close account option layout
        requireContext()
        // Left, top and right margins are kept as they are; only the bottom margin is set to zero.
        privacyPolicyLayout.updateLayoutParams<LinearLayout.LayoutParams> {
            setMargins(leftMargin, topMargin, rightMargin, 0)
        }
        // The close account row and its divider are made visible unconditionally here, whatever
        // the layout declared.
        closeAccEndDivider.setVisibility(View.VISIBLE)
        closeAccountLayout.setVisibility(View.VISIBLE)

        // close account option layout
        val closeAccIcon: ZCCustomTextView = closeAccountLayout.findViewById(
            R.id.settings_screen_option_layout_icon_textview)
        val closeAccLabel: TextView = closeAccountLayout.findViewById(
            R.id.settings_screen_option_layout_label_textview)
        val closeAccSubLabel: View = closeAccountLayout.findViewById(
            R.id.settings_screen_option_layout_sub_label_textview)
        closeAccIcon.setText(R.string.icon_close_account)
        closeAccIcon.setTextColor(-0x10000)
        closeAccIcon.setTextSize(20F)
        // 3dp is converted to pixels for the current density and applied equally to all four sides
        // of the icon.
        val leftRightPadding = ZCBaseUtil.dpToPx(requireContext(), 3)
        closeAccIcon.setPadding(leftRightPadding,
            leftRightPadding,
            leftRightPadding,
            leftRightPadding)
        closeAccLabel.setText(R.string.closeaccount_label_Toolbar_Title)
        closeAccLabel.setTextColor(-0x10000)
        closeAccSubLabel.setVisibility(View.GONE)
        AndroidViewUtil.applyOptionPadding(closeAccountLayout, 24, 8)
        closeAccountLayout.setOnClickListener { onCloseAccountClicked() }

        appLockLayout.setBackground(ZCBaseUtil.createThemedRipple(mActivity, null))
        shakeFeedBackLayout.setBackground(ZCBaseUtil.createThemedRipple(mActivity, null))
        analyticsUsageOptionLayout.setBackground(ZCBaseUtil.createThemedRipple(mActivity, null))
        analyticsCrashReportsLayout.setBackground(ZCBaseUtil.createThemedRipple(mActivity, null))
        analyticsAnonymousLayout.setBackground(ZCBaseUtil.createThemedRipple(mActivity, null))
        privacyPolicyLayout.setBackground(ZCBaseUtil.createThemedRipple(mActivity, null))
        closeAccountLayout.setBackground(ZCBaseUtil.createThemedRipple(mActivity, null))
        // The analytics description is a format string whose argument is the application name.
        analyticsTextView.setText(resources.getString(
            R.string.privacysettings_analytics_analyticsdescription,
            resources.getString(R.string.ui_label_appname)))

        // Usage and crash switches are linked. Example: both off, tap usage, usage becomes true,
        // preference saved as true, crash switched on and the anonymous row shown. Both on, tap
        // usage, usage false but crash still checked, so the third branch saves false and keeps
        // the anonymous row. Usage on and crash off, tap usage, both are now off, so the second
        // branch saves false and hides the anonymous row.
        analyticsUsageOptionLayout.setOnClickListener {
            val usageSwitchValue = !usageOptionSwitch.isChecked()
            usageOptionSwitch.setChecked(usageSwitchValue)
            if (usageSwitchValue == true) {
                ZCBaseUtil.setCrashAndUsagePreference(true,
                    true,
                    it.context)
                crashReportSwitch.setChecked(usageSwitchValue)
                analyticsAnonymousLayout.setVisibility(View.VISIBLE)
            } else if (!usageSwitchValue && !crashReportSwitch.isChecked()) {
                ZCBaseUtil.setCrashAndUsagePreference(false,
                    true,
                    it.context)
                crashReportSwitch.setChecked(usageSwitchValue)
                analyticsAnonymousLayout.setVisibility(View.GONE)
            } else {
                ZCBaseUtil.setCrashAndUsagePreference(usageSwitchValue,
                    true,
                    it.context)
                analyticsAnonymousLayout.setVisibility(View.VISIBLE)
            }
        }
        // Mirrors the usage listener with the roles swapped: turning crash reports on also checks
        // usage, and the anonymous row is hidden only once both switches are off.
        analyticsCrashReportsLayout.setOnClickListener {
            val crashSwitchValue = !crashReportSwitch.isChecked
            crashReportSwitch.setChecked(crashSwitchValue)
            if (crashSwitchValue) {
                ZCBaseUtil.setCrashAndUsagePreference(true, true, it.context)
                usageOptionSwitch.setChecked(crashSwitchValue)
                analyticsAnonymousLayout.setVisibility(View.VISIBLE)
            } else if (!crashSwitchValue && !usageOptionSwitch.isChecked) {
                ZCBaseUtil.setCrashAndUsagePreference(false, true, it.context)
                usageOptionSwitch.setChecked(crashSwitchValue)
                analyticsAnonymousLayout.setVisibility(View.GONE)
            } else {
                ZCBaseUtil.setCrashAndUsagePreference(crashSwitchValue, true, it.context)
                analyticsAnonymousLayout.setVisibility(View.VISIBLE)
            }
        }
        // Delegates to the switch's performClick, which toggles it; no preference is written from
        // this listener.
        analyticsAnonymousLayout.setOnClickListener { anonymousSwitch.performClick() }

        // session stays null when the loginSession getter throws either caught exception; the
        // trace is printed and the switch initialisation that depends on the session is skipped.
        var session: LoginSession? = null
        try {
            session = CreatorApiClient.loginSession
        } catch (e3: ApiException) {
            e3.printStackTrace()
        } catch (e4: NetworkOnMainThreadException) {
            e4.printStackTrace()
        }
        val appticsHelper: AppticsHelper? = AppticsProvider.helper
        // With no helper, or a config that disables analytics, the whole analytics block goes
        // away, including both dividers around it.
        if (appticsHelper == null || appticsHelper.config?.analyticsDisabled == true) {
            analyticsUsageOptionLayout.setVisibility(View.GONE)
            analyticsCrashReportsLayout.setVisibility(View.GONE)
            analyticsAnonymousLayout.setVisibility(View.GONE)
            analyticsStartDivider.setVisibility(View.GONE)
            val analyticsEndDivider: View =
                view.findViewById(R.id.privacy_and_security_screen_analytics_end_divider)
            analyticsEndDivider.setVisibility(View.GONE)
        } else {
            // Each of these two helper checks hides one row independently, so the usage row can
            // remain visible alone.
            if (appticsHelper.hasConfig()) {
                analyticsCrashReportsLayout.setVisibility(View.GONE)
            }
            // The elvis fallback treats a null helper as not configured, leaving the anonymous row
            // untouched.
            if (AppticsProvider.helper?.isConfigured() ?: false) {
                analyticsAnonymousLayout.setVisibility(View.GONE)
            }
            // Switch states are loaded from the helper only when the session has a non-empty
            // server URL; otherwise the switches keep their layout defaults.
            if (session != null && !session.serverUrl.isNullOrEmpty()) {
                usageOptionSwitch.setChecked(AppticsProvider.helper?.isUsageTrackingEnabled() ?: false)
                crashReportSwitch.setChecked(AppticsProvider.helper?.isCrashTrackingEnabled() ?: false)
                // The anonymous switch shows checked when the helper reports PII tracking as
                // disabled.
                anonymousSwitch.setChecked(AppticsProvider.helper?.isPiiTrackingDisabled() ?: false)
                // Same rule as the click listeners: the anonymous row is hidden when both usage
                // and crash tracking are off.
                if (!usageOptionSwitch.isChecked && !crashReportSwitch.isChecked) {
                    analyticsAnonymousLayout.setVisibility(View.GONE)
                }
            }
        }
        // The shake row and the analytics start divider are hidden unless the callback reports
        // shake feedback available and the renderer flag is also on; this can override the VISIBLE
        // set earlier.
        if (ZCBaseUtil.pendingCallback.isShakeFeedbackAvailable()) {
            if (!HtmlRenderer.instance.shakeFeedbackEnabled) {
                shakeFeedBackLayout.setVisibility(View.GONE)
                analyticsStartDivider.setVisibility(View.GONE)
            }
        } else {
            shakeFeedBackLayout.setVisibility(View.GONE)
            analyticsStartDivider.setVisibility(View.GONE)
        }
        // The end divider is dropped whenever the privacy policy row below it is gone.
        if (privacyPolicyLayout.getVisibility() == View.GONE) {
            val analyticsEndDivider: View =
                view.findViewById(R.id.privacy_and_security_screen_analytics_end_divider)
            analyticsEndDivider.setVisibility(View.GONE)
        }
        // The observer is bound to viewLifecycleOwner, so it stops once the view is destroyed. For
        // state 6 it looks the views up again by id and hides the three analytics rows and the
        // start divider, while forcing the end divider visible; any other state leaves the screen
        // unchanged.
        viewModel.resourceLiveData.observe(viewLifecycleOwner) { resource ->
            val resourceState = resource.state
            if (resourceState == 6) {
                view.findViewById<View>(R.id.analytics_Usage_Stats_OptionLayout)
                    .setVisibility(View.GONE)
                view.findViewById<View>(R.id.analytics_Crash_Reports_OptionLayout)
                    .setVisibility(View.GONE)
                view.findViewById<View>(R.id.analytics_Send_Anonymously_OptionLayout)
                    .setVisibility(View.GONE)
                view.findViewById<View>(R.id.privacy_and_security_screen_analytics_start_divider)
                    .setVisibility(View.GONE)
                view.findViewById<View>(
                    R.id.privacy_and_security_screen_analytics_end_divider
                )
                    .setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Called when close account option clicked
     */
    fun onCloseAccountClicked() {
        // The as cast throws ClassCastException if the portal's application is not an AppInfo.
        val portalState = CreatorApiClient.portalState
        val appInfo = portalState.application as AppInfo
        val portalDetails = portalState.getPortalDetails()
        if (appInfo.environment == 2) // check if current application is private portal
        {
            // The owner name and a color int turned into a decimal string are passed as format
            // arguments, and Html.fromHtml in legacy mode parses the result so the dialog message
            // can carry markup.
            val closeAccountString = resources.getString(
                R.string.closeaccount_dialog_message_private_portal,
                portalDetails.owner.name,
                requireContext().getColor(R.color.close_account_dialog_to_mail_and_portal_url_color)
                    .toString())
            // The button label is upper-cased with the device's default locale.
            CustomAlertDialogUtil.showAlertDialog(
                requireContext(),
                resources.getString(R.string.closeaccount_dialog_title_private_portal),
                Html.fromHtml(closeAccountString, Html.FROM_HTML_MODE_LEGACY),
                resources.getString(R.string.ui_label_close)
                    .uppercase(Locale.getDefault())
            )
        } else {
            // CloseAccountActivity is started with no extras and no request code, so this fragment
            // gets no result back from it.
            val closeAccountIntent = Intent(requireActivity(),
                CloseAccountActivity::class.java)
            startActivity(closeAccountIntent)
        }
    }
}
