/*
 * Shows one of three settings screens (about, privacy or passcode), chosen by the LOAD_SCREEN
 * argument; onCreateView inflates that screen's layout and wires its toolbar back area to the host
 * activity. onAttach must store the ZCBaseActivity host before onCreate reads its intent, and
 * every loader reassigns contentView, which fragmentView then exposes. The passcode screen starts
 * CustomPinActivity for results and applies them in onActivityResult, keeping its switches in step
 * with the PASSCODE preference key and the LockManager fingerprint flag. The privacy screen reads
 * and writes analytics choices through CreatorJAnalyticsUtil, keyed by the signed-in user's first
 * email address.
 */
package com.zoho.creator.a

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager

import com.github.orangegangsters.lollipin.lib.managers.LockManager
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment

import java.util.Locale

class SettingsFragment : ZCFragment() {

    /**
     * Host activity, set in onAttach only when the context is a ZCBaseActivity; later methods use
     * it for intents, resources, theming and navigation.
     */
    private lateinit var activity: ZCBaseActivity
    /**
     * Root of whichever screen is loaded; each load method assigns it before returning it, and
     * fragmentView hands it out.
     */
    private lateinit var contentView: View
    /**
     * True when the host activity was started with the FROM_COMPONENTS extra; it switches the
     * about bullets and the passcode switches to the theme color.
     */
    private var isFromComponents: Boolean = false
    private lateinit var enablePinButtonView: RelativeLayout
    private lateinit var enableFingerprintButtonView: RelativeLayout
    /**
     * These four views are bound only by loadPasscodeScreen, so onActivityResult touches them only
     * after checking that screenType is settings_passcode.
     */
    private lateinit var enablePinlock: SwitchCompat
    private lateinit var enableFingerprint: SwitchCompat
    /**
     * Computed in loadPasscodeScreen and reused in onActivityResult, so enabling a passcode can
     * reveal the fingerprint row without asking BiometricManager again.
     */
    private var deviceSupportsBiometrics: Boolean = false

    /**
     * One of settings_about, settings_privacy or settings_passcode in the cases onCreateView
     * handles.
     */
    private lateinit var screenType: String

    override val fragmentView: View
        get() = contentView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing key both fall back to the about screen; for
        // example, no arguments gives settings_about.
        screenType = arguments?.getString("LOAD_SCREEN","settings_about")?:"settings_about"
        // Reads the host's intent, which relies on onAttach having run first and stored the
        // activity.
        isFromComponents = activity.intent.getBooleanExtra("FROM_COMPONENTS", false)
    }

    override fun onAttach(context: Context) {
        if (context is ZCBaseActivity) {
            this.activity = context
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Picks the loader by screenType; each loader inflates with a null parent, so the root
        // gets no layout params from the container.
        when(screenType) {
            "settings_about" -> contentView = loadAboutScreen(inflater)
            "settings_privacy" -> contentView = loadPrivacyScreen(inflater)
            "settings_passcode" -> contentView = loadPasscodeScreen(inflater)
        }
        return contentView
    }

    private fun setListenerForToolbarButtons(
        activityToolBar: Toolbar
    ) {
        val backCancelActionLayout =
            activityToolBar.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
        // The toolbar's back/cancel area acts like the system back button, closing this screen
        // through the host.
        backCancelActionLayout.setOnClickListener { activity.onBackPressed() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the passcode screen starts activities for results, so the other screens ignore
        // results entirely.
        if(screenType == "settings_passcode") {
            val pref: SharedPreferences
            pref = PreferenceManager.getDefaultSharedPreferences(activity.baseContext)
            // A successful result applies the change implied by the request code; any other
            // result, such as the user backing out of PIN entry, goes to the else branch.
            if (resultCode === Activity.RESULT_OK) {
                // 11/12: enable/disable passcode, 13/14: enable/disable fingerprint
                when (requestCode) {
                    11 -> {
                        enablePinlock.isChecked = true
                        if (deviceSupportsBiometrics) {
                            enableFingerprintButtonView.visibility = View.VISIBLE
                            enableFingerprint.isChecked = LockManager.getInstance().appLock.isFingerprintAuthEnabled

                            // If the screen first loaded without a passcode, no fingerprint
                            // listener was attached, so it is attached here once a passcode has
                            // just been set.
                            enableFingerprintButtonView.setOnClickListener {
                                if (!LockManager.getInstance().appLock.isFingerprintAuthEnabled) {
                                    val intent = Intent(activity, CustomPinActivity::class.java)
                                    intent.putExtra("type", 4)
                                    intent.putExtra("requestCode", 13)
                                    startActivityForResult(intent, 13)
                                } else {
                                    val intent = Intent(activity, CustomPinActivity::class.java)
                                    intent.putExtra("type", 4)
                                    intent.putExtra("requestCode", 14)
                                    startActivityForResult(intent, 14)
                                }
                            }

                        }
                    }
                    // With the passcode removed, the fingerprint row is hidden; the fingerprint
                    // switch and the LockManager flag are left as they are.
                    12 -> {
                        enablePinlock.isChecked = false
                        enableFingerprintButtonView.visibility = View.GONE
                    }
                    13 -> {
                        // The fingerprint choice is written to LockManager only here, on a
                        // successful result, and the switch then follows it.
                        LockManager.getInstance().appLock.isFingerprintAuthEnabled = true
                        enableFingerprint.isChecked = true
                    }
                    14 -> {
                        LockManager.getInstance().appLock.isFingerprintAuthEnabled = false
                        enableFingerprint.isChecked = false
                    }
                }
            } else {
                // On cancel or failure, both switches are resynced from stored state; for example,
                // with no PASSCODE key stored, the lock switch ends unchecked.
                val pass_code_enabled = pref.contains("PASSCODE")
                val fingerprint_enabled = LockManager.getInstance().appLock.isFingerprintAuthEnabled
                enablePinlock.isChecked = pass_code_enabled
                enableFingerprint.isChecked = fingerprint_enabled
            }

            return
        }
    }

    private fun loadAboutScreen(layoutinflator: LayoutInflater) : View
    {
        contentView = layoutinflator.inflate(R.layout.activity_app_about_screen_layout, null, false)
        val render_screen_title = resources.getString(R.string.creatordashboard_settings_label_about)
        val activityToolbar = contentView.findViewById<Toolbar>(R.id.activityToolBar)
        ZCBaseUtil.setTitleBarFromTheme(activity, activityToolbar, 1, render_screen_title)
        setListenerForToolbarButtons(activityToolbar)

        val app_name = contentView.findViewById<ZCCustomTextView>(R.id.app_about_screen_app_name_TextView)
        val version_name = contentView.findViewById<ZCCustomTextView>(R.id.app_about_screen_version_name_TextView)
        val app_logo = contentView.findViewById<ImageView>(R.id.app_about_icon)
        val ui_label_appname = resources.getString(R.string.ui_label_appname)

        // Work-app builds show the plain app label, a dedicated icon and a centred description;
        // other builds show the label upper-cased with the default locale.
        if(MobileUtil.isWorkApp())
        {
            app_name.text = ui_label_appname
            app_logo.setImageResource(R.drawable.ic_about)
            val app_description = contentView.findViewById<ZCCustomTextView>(R.id.app_description)
            app_description.text = activity.getString(R.string.aboutscreen_message_workappdescription)
            app_description.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }
        else
        {
            app_name.text = ui_label_appname.toUpperCase(Locale.getDefault())
        }

        // The version label is the localized prefix followed by a version number fixed in code,
        // not read from the package.
        version_name.text = resources.getString(R.string.aboutscreen_message_version) + " 6.6.13"

        val feature_1_bullet  =  contentView.findViewById<View>(R.id.app_about_screen_feature_1_bullet)
        val feature_2_bullet = contentView.findViewById<View>(R.id.app_about_screen_feature_2_bullet)
        val feature_3_bullet = contentView.findViewById<View>(R.id.app_about_screen_feature_3_bullet)
        val feature_4_bullet = contentView.findViewById<View>(R.id.app_about_screen_feature_4_bullet)
        val feature_5_bullet = contentView.findViewById<View>(R.id.app_about_screen_feature_5_bullet)
        val feature_6_bullet = contentView.findViewById<View>(R.id.app_about_screen_feature_6_bullet)
        val feature_7_bullet = contentView.findViewById<View>(R.id.app_about_screen_feature_7_bullet)
        val feature_8_bullet = contentView.findViewById<View>(R.id.app_about_screen_feature_8_bullet)

        // One oval drawable is shared by all eight bullets, so any later change to shape shows on
        // every bullet.
        val shape = GradientDrawable()
        // Inside components the bullets take the app theme color; otherwise a fixed color is used.
        if (isFromComponents) {
            shape.setColor(ZCBaseUtil.getThemeColor(activity))
        } else {

            shape.setColor(Color.parseColor("#3C57AF"))
        }
        shape.shape = GradientDrawable.OVAL

        feature_1_bullet.background =shape
        feature_2_bullet.background =shape
        feature_3_bullet.background =shape
        feature_4_bullet.background =shape
        feature_5_bullet.background =shape
        feature_6_bullet.background =shape
        feature_7_bullet.background =shape
        feature_8_bullet.background =shape

        // Work apps hide the feature heading, the description and all eight feature rows, so the
        // bullet coloring above is not visible there.
        if(MobileUtil.isWorkApp())
        {
            val feature_heading = contentView.findViewById<View>(R.id.feature_heading)
            feature_heading.visibility = View.GONE
            val feature_desc = contentView.findViewById<View>(R.id.feature_description)
            feature_desc.visibility = View.GONE

            contentView.findViewById<View>(R.id.app_about_screen_feature_1_layout).visibility = View.GONE
            contentView.findViewById<View>(R.id.app_about_screen_feature_2_layout).visibility = View.GONE
            contentView.findViewById<View>(R.id.app_about_screen_feature_3_layout).visibility = View.GONE
            contentView.findViewById<View>(R.id.app_about_screen_feature_4_layout).visibility = View.GONE
            contentView.findViewById<View>(R.id.app_about_screen_feature_5_layout).visibility = View.GONE
            contentView.findViewById<View>(R.id.app_about_screen_feature_6_layout).visibility = View.GONE
            contentView.findViewById<View>(R.id.app_about_screen_feature_7_layout).visibility = View.GONE
            contentView.findViewById<View>(R.id.app_about_screen_feature_8_layout).visibility = View.GONE
        }

        return contentView
    }

    private fun loadPrivacyScreen(layoutinflator: LayoutInflater) : View
    {
        val render_screen_title = resources.getString(R.string.creatordashboard_settings_label_privacysettings)

        contentView = layoutinflator.inflate(R.layout.layout_for_privacy_settings, null, false)

        val activityToolbar = contentView.findViewById<Toolbar>(R.id.activityToolbar)
        // Unlike the other two screens, this toolbar is also installed as the activity's support
        // action bar.
        activity.setSupportActionBar(activityToolbar)
        ZCBaseUtil.setTitleBarFromTheme(activity, activityToolbar, 1, render_screen_title)
        setListenerForToolbarButtons(activityToolbar)

        val analytics_description_textview = contentView.findViewById<TextView>(R.id.analytics_description_textview)
        // The app label is substituted into the placeholder of the analytics description string.
        val text = resources.getString(R.string.privacysettings_analytics_analyticsdescription, resources.getString(R.string.ui_label_appname))
        analytics_description_textview.text = text

        val usageStatsLayout = contentView.findViewById<RelativeLayout>(R.id.analytics_Usage_Stats_OptionLayout)
        val crashReportLayout = contentView.findViewById<RelativeLayout>(R.id.analytics_Crash_Reports_OptionLayout)
        val anonymousLayout = contentView.findViewById<RelativeLayout>(R.id.analytics_Send_Anonymously_OptionLayout)

        val usageStatsCheckBox = contentView.findViewById<SwitchCompat>(R.id.analytics_Usage_Stats_CheckBox)
        val crashReportCheckBox = contentView.findViewById<SwitchCompat>(R.id.analytics_Crash_Reports_CheckBox)
        val sendAnonymouslyCheckBox = contentView.findViewById<CheckBox>(R.id.analytics_Send_Anonymously_CheckBox)

        // Tapping the row flips the switch in code and pushes the new value right away.
        usageStatsLayout.setOnClickListener {
            usageStatsCheckBox.isChecked = !usageStatsCheckBox.isChecked
            CreatorJAnalyticsUtil.sendUsageStats(activity.application, usageStatsCheckBox.isChecked)

            // Send-anonymously is shown only while at least one of usage stats or crash reports is
            // on; for example, turning usage off while crash reports are already off hides it.
            if(!usageStatsCheckBox.isChecked && !crashReportCheckBox.isChecked) sendAnonymouslyCheckBox.visibility = View.GONE
            else sendAnonymouslyCheckBox.visibility = View.VISIBLE
        }

        crashReportLayout.setOnClickListener {
            crashReportCheckBox.isChecked = !crashReportCheckBox.isChecked
            CreatorJAnalyticsUtil.enableCrashReporting(crashReportCheckBox.isChecked)

            if(!usageStatsCheckBox.isChecked && !crashReportCheckBox.isChecked) sendAnonymouslyCheckBox.visibility = View.GONE
            else sendAnonymouslyCheckBox.visibility = View.VISIBLE
        }

        // Registered before the stored values are applied below, so setting the checkbox there
        // also calls trackAnonymously whenever that changes the box's state.
        sendAnonymouslyCheckBox.setOnCheckedChangeListener {_, isChecked ->
            CreatorJAnalyticsUtil.trackAnonymously(isChecked)
        }

        val  privacy_setting_screen_privacy_policy_layout = contentView.findViewById<LinearLayout>(R.id.privacy_setting_screen_privacy_policy_layout)
        privacy_setting_screen_privacy_policy_layout.setOnClickListener {

            MobileUtil.openChromeTab(activity, MobileUtil.getPrivacyPolicyURL())
        }

        // Ripple backgrounds are applied only on API 21 and above; older versions keep the
        // layout's own backgrounds.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            usageStatsLayout.background=ZCBaseUtil.getRippleDrawable(null)
            crashReportLayout.background=ZCBaseUtil.getRippleDrawable(null)
            privacy_setting_screen_privacy_policy_layout.background=ZCBaseUtil.getRippleDrawable(null)
        }

        // A ZCException or NetworkOnMainThreadException from the lookup is only printed, which
        // leaves the user null so no stored analytics values are loaded.
        var zohoUser: ZOHOUser? = null
        try {
            zohoUser = ZOHOCreator.getZohoUser(false)
        } catch (e: ZCException) {
            e.printStackTrace()
        } catch (e: NetworkOnMainThreadException) {
            e.printStackTrace()
        }

        // Without the analytics library, all three option rows and the divider are hidden, and the
        // user fetched above goes unused.
        if(!CreatorJAnalyticsUtil.isJAnalyticsExists())
        {
            usageStatsLayout.visibility = View.GONE
            crashReportLayout.visibility = View.GONE
            anonymousLayout.visibility = View.GONE
            val analytics_bottom_divider = contentView.findViewById<View>(R.id.analytics_bottom_divider)
            analytics_bottom_divider.visibility = View.GONE
        }
        else
        { // analytics exists
            // Stored choices are keyed by the first email address. A null user, a null or empty
            // list, or a null or empty first address leaves the switches at their layout defaults.
            if(zohoUser != null && zohoUser.emailAddresses != null && zohoUser.emailAddresses.size>0)
            {
                val emailID : String? = zohoUser.emailAddresses[0] as String?

                if(emailID != null && emailID.isNotEmpty())
                {
                    val isUsageStats = CreatorJAnalyticsUtil.isUsageStatsEnabled(emailID)
                    val isCrashReport = CreatorJAnalyticsUtil.isCrashReportingEnabled(emailID)
                    val isTrackingAnonymously = CreatorJAnalyticsUtil.isTrackingAnonymously(emailID)

                    usageStatsCheckBox.isChecked = isUsageStats
                    crashReportCheckBox.isChecked = isCrashReport
                    sendAnonymouslyCheckBox.isChecked = isTrackingAnonymously

                    // Same visibility rule as the click handlers, applied to the stored values.
                    if(!usageStatsCheckBox.isChecked && !crashReportCheckBox.isChecked) sendAnonymouslyCheckBox.visibility = View.GONE
                }
            }
        }
        return contentView
    }

    private fun loadPasscodeScreen(layoutinflator: LayoutInflater) : View
    {
        contentView = layoutinflator.inflate(R.layout.activity_pin_code_settings,null,false)
        val render_screen_title = resources.getString(R.string.passcodescreen_title)
        val activityToolbar = contentView.findViewById<Toolbar>(R.id.activityToolBar)
        ZCBaseUtil.setTitleBarFromTheme(activity, activityToolbar, 1, render_screen_title)
        setListenerForToolbarButtons(activityToolbar)

        enablePinlock = contentView.findViewById(R.id.enable_applock_toggle_button)
        enableFingerprint = contentView.findViewById(R.id.enable_fingerprint_toggle_button)
        enablePinButtonView = contentView.findViewById(R.id.enable_pin_layout)
        enableFingerprintButtonView = contentView.findViewById(R.id.enable_fingerprint_layout)

        // The stored PASSCODE key decides the action: without it the PIN activity opens with type
        // 0 and request 11, with it type 1 and request 12. The request code is also sent as an
        // extra.
        enablePinButtonView.setOnClickListener {
            if (!PreferenceManager.getDefaultSharedPreferences(activity).contains("PASSCODE")) {
                val intent = Intent(activity, CustomPinActivity::class.java)
                intent.putExtra("type", 0)
                intent.putExtra("requestCode", 11)
                startActivityForResult(intent, 11)

            } else {
                val intent = Intent(activity, CustomPinActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("requestCode", 12)
                startActivityForResult(intent, 12)
            }
        }

        // The lock switch shows only whether the PASSCODE key exists in the default preferences;
        // the key's value is never read here.
        val pass_code_enabled = PreferenceManager.getDefaultSharedPreferences(activity).contains("PASSCODE")

        enablePinlock.isChecked = pass_code_enabled

       // Only a BIOMETRIC_SUCCESS answer counts; any other status, such as no enrolled biometrics,
       // leaves this false.
       deviceSupportsBiometrics = BiometricManager.from(activity).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

        // The fingerprint row needs both a passcode and biometric support; for example, a passcode
        // with no usable biometrics hides the row.
        if (pass_code_enabled && deviceSupportsBiometrics) {
            enableFingerprintButtonView.visibility = View.VISIBLE
            enableFingerprint.isChecked = LockManager.getInstance().appLock.isFingerprintAuthEnabled

            enableFingerprintButtonView.setOnClickListener {
                // Both directions open the PIN activity with type 4, using request 13 when
                // fingerprint is currently off and 14 when it is on; onActivityResult applies the
                // change only on RESULT_OK.
                if (!LockManager.getInstance().appLock.isFingerprintAuthEnabled) {
                    val intent = Intent(activity, CustomPinActivity::class.java)
                    intent.putExtra("type", 4)
                    intent.putExtra("requestCode", 13)
                    startActivityForResult(intent, 13)
                } else {
                    val intent = Intent(activity, CustomPinActivity::class.java)
                    intent.putExtra("type", 4)
                    intent.putExtra("requestCode", 14)
                    startActivityForResult(intent, 14)
                }
            }
        } else {
            enableFingerprintButtonView.visibility = View.GONE
        }

        // Theme coloring and ripples apply only inside components; otherwise the switches keep
        // their default styling.
        if (isFromComponents) {
            ZCBaseUtil.setColorToSwitch(activity, enablePinlock, ZCBaseUtil.getThemeColor(activity))
            ZCBaseUtil.setColorToSwitch(activity, enableFingerprint, ZCBaseUtil.getThemeColor(activity))
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                enablePinButtonView.background = ZCBaseUtil.getRippleDrawable(null)
                enableFingerprintButtonView.background = ZCBaseUtil.getRippleDrawable(null)
            }
        }

        return contentView
    }

    /**
     * Nothing to reload, since each screen is built whole in onCreateView.
     */
    override fun reloadComponent() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) item is treated as back; every other item goes to the default handling.
        if(item.itemId == android.R.id.home){
            activity.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
