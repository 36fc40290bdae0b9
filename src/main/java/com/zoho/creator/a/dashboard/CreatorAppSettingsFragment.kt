/*
 * Builds the settings screen shown inside the dashboard container. It inflates one layout and
 * binds each option row through small helper classes. Each row gets a click action that opens a
 * SettingsActivity screen, a dialog or another activity. Rows and whole section headers are then
 * hidden according to app type, current user, feature support and the host intent's
 * FROM_COMPONENTS and FROM_PROFILE_POPUP extras. Developer rows appear only while the
 * IS_DEVELOPER_OPTION_ENABLED flag in the private "Login" preferences is on, and ten quick taps on
 * the preference header toggle that flag. Screens launched for a result report back through
 * onActivityResult, keyed by request codes 1000 to 1003.
 */
package com.zoho.creator.a.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zoho.creator.app.AppShortcuts
import com.zoho.creator.a.DashboardOptionsActivity
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.MobileUtilNew
import com.zoho.creator.a.R
import com.zoho.creator.app.LogoutHelper
import com.zoho.creator.app.SettingsActivity
import com.zoho.creator.a.android.app.ZCreatorBaseApplication
import com.zoho.creator.a.FeedbackActivity
import com.zoho.creator.a.quartz.QuartzUtil
import com.zoho.creator.a.utils.CreatorAppSettingsUtil
import com.zoho.creator.a.zcmodelsession.DashboardContainerFragment
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AndroidViewUtil
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.SignOutUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptor
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptorProvider
import com.zoho.creator.ui.base.views.ZCRadioButton
import java.util.concurrent.TimeUnit

/**
 * Implements OpenUrlInterceptorProvider so open-URL handling started from this screen gets an
 * interceptor built from this fragment and its activity.
 */
class CreatorAppSettingsFragment : DashboardContainerFragment(), OpenUrlInterceptorProvider {

    //----------------------------------------------------------------- Member Fields ----------------------------------------------------------------------------------------

    private lateinit var mActivity: ZCBaseActivity

    /**
     * Set once in onCreate. When true, the default workspace row is hidden and its sub label is
     * never filled. The value is forwarded to the workspace, shortcuts and about screens, and
     * inverted into IS_DASHBOARD_THEME for the feedback screen.
     */
    private var isFromComponents = false

    /**
     * Kept so onActivityResult for request 1000 can refresh the workspace sub label after the
     * workspace screen returns, without rebuilding the row.
     */
    private lateinit var defaultWorkspaceUIHelper: LayoutUIHelper

    /**
     * Assigned in onViewCreated and toggled by showDeveloperOptionIfRequired, which runs again
     * after the tap gesture and after the about screen returns OK.
     */
    private lateinit var developerHeader: ZCCustomTextView
    private lateinit var developerParentLayout: LinearLayout

    /**
     * Assigned in configureOpenUrlDeveloperFeatureLayout. showDeveloperOptionIfRequired reads its
     * parent visibility, so it must be set before that method first runs.
     */
    private lateinit var openUrlOptionUIHelper: LayoutUIHelper

    /**
     * Assigned from the value returned in onViewCreated. showDeveloperOptionIfRequired resyncs its
     * switch with the stored testing-headers flag each time it runs.
     */
    private lateinit var featureTestingHeadersEnableOptionUIHelper: SwitchLayoutUIHelper

    /**
     * Lazy, so the interceptor is built on first request, after onCreate has set mActivity.
     * Building it earlier would read the uninitialized lateinit and throw.
     */
    private val openUrlInterceptor by lazy {
        OpenUrlDashboardOptionUtil.DashboardOpenUrlInterceptor(mActivity, this)
    }

    //--------------------------------------------------------------- Lifecycle Functions --------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the host is not a ZCBaseActivity. Every later use
        // of mActivity relies on this assignment, which happens before any view exists.
        mActivity = requireActivity() as ZCBaseActivity
        isFromComponents = mActivity.intent.getBooleanExtra("FROM_COMPONENTS", false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = layoutInflater.inflate(R.layout.sub_layout_for_settings_screen, container, false)
       return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When true, the user info block and the sign-out row are hidden near the end of this
        // method.
        val loadingFromProfilePopupArea = mActivity.intent.getBooleanExtra("FROM_PROFILE_POPUP", false)
        // May be null. The profile row then shows the placeholder image, and the e-mail check
        // below evaluates to false instead of throwing.
        val userInfo: ZOHOUser? = ZOHOCreator.getCurrentUser()

        val userInfoParentLayout = view.findViewById<LinearLayout>(R.id.settings_screen_User_Info_Parent_Layout)
        val userInfoDivider = view.findViewById<View>(R.id.settings_screen_user_info_divider)

        val defaultWorkspaceLayout = view.findViewById<LinearLayout>(R.id.settings_screen_default_workspace_layout)

        val accessibilityHeader = view.findViewById<ZCCustomTextView>(R.id.settings_screen_header_accessibility_textview)
        val offlineSetupLayout = view.findViewById<LinearLayout>(R.id.settings_offline_setup_layout)
        val shortcutsLayout = view.findViewById<LinearLayout>(R.id.setting_screen_shortcuts_layout)

        val preferenceHeader = view.findViewById<ZCCustomTextView>(R.id.settings_screen_header_preference_textview)
        val stateRestorationLayout = view.findViewById<LinearLayout>(R.id.setting_screen_state_restoration_config_layout)
        val appThemeLayout = view.findViewById<LinearLayout>(R.id.setting_screen_app_theme_config_layout)
        val privacyLayout = view.findViewById<LinearLayout>(R.id.settings_screen_privacy_settings_layout)
        val notificationLayout = view.findViewById<LinearLayout>(R.id.settings_screen_notification_preference_layout)

        val generalHeader = view.findViewById<ZCCustomTextView>(R.id.settings_screen_header_general_textview)
        val aboutLayout = view.findViewById<LinearLayout>(R.id.setting_screen_about_layout)
        val rateUsLayout = view.findViewById<LinearLayout>(R.id.setting_screen_rateus_layout)

        val supportHeader = view.findViewById<ZCCustomTextView>(R.id.settings_screen_header_support_textview)
        val feedbackLayout = view.findViewById<LinearLayout>(R.id.setting_screen_feedback_layout)
        val recordingLayout = view.findViewById<LinearLayout>(R.id.setting_screen_recording_layout)

        developerParentLayout = view.findViewById<LinearLayout>(R.id.settings_screen_developer_header_parent_layout)
        developerHeader = view.findViewById<ZCCustomTextView>(R.id.settings_screen_header_developer_textview)
        val openUrlLayout = view.findViewById<LinearLayout>(R.id.setting_screen_open_url_layout)
        val featureTestingLayout = view.findViewById<ConstraintLayout>(R.id.setting_screen_enable_feature_testing_headers_layout)

        val signOutDivider = view.findViewById<View>(R.id.settings_screen_signout_divider)
        val signOutLayout = view.findViewById<LinearLayout>(R.id.setting_screen_signout_layout)

        //-----------------------------

        configureProfileImageLayout(view, userInfo)

        // The configure calls bind one row each. Three of them set lateinit fields: the workspace,
        // open URL and feature testing helpers. Those must be set before
        // showDeveloperOptionIfRequired or onActivityResult read them.
        configureWorkspaceLayout(defaultWorkspaceLayout)

        configureOfflineSetupLayout(offlineSetupLayout)

        configureShortcutsLayout(shortcutsLayout)

        configureStateRestorationPrefConfigLayout(stateRestorationLayout)

        configureAppThemeConfigLayout(appThemeLayout)

        configurePrivacySettingsLayout(privacyLayout)

        configureNotificationPreferenceLayout(notificationLayout)

        configureAboutLayout(aboutLayout)

        configureFeedbackLayout(feedbackLayout)

        configureScreenRecordLayout(recordingLayout)

        configureRateUsLayout(rateUsLayout)

        configureOpenUrlDeveloperFeatureLayout(openUrlLayout)

        // Unlike the other configure calls, this one returns its helper, and the field is assigned
        // here.
        featureTestingHeadersEnableOptionUIHelper = configureEnableFeatureHeaderDeveloperFeatureLayout(featureTestingLayout)

        configureSignOutLayout(signOutLayout)

        //----------------------------------

        // Rate us is hidden for users whose primary e-mail belongs to this domain
        if (userInfo?.emailAddresses?.getOrNull(0)?.contains("@partner-domain.example") == true){
            rateUsLayout.visibility = View.GONE
        }

        // Hides rate us for customer portal apps and individual mobile creator apps, or when no
        // app list cache is available. A ZCException thrown by any of these checks hides the row
        // too.
        try{
            if (ZCBaseUtil.isCustomerPortalApp(mActivity)) {
                rateUsLayout.visibility = View.GONE
            } else if(ZCBaseUtil.isIndividualMobileCreatorApp(mActivity) ||
                    !ZOHOCreator.getZCAppRepository().isAppListCacheAvailable(null)
            ) {
                rateUsLayout.visibility = View.GONE
            }
        }catch (e : ZCException){
            e.message
            rateUsLayout.visibility = View.GONE
        }

        // Must come after the open URL and feature testing helpers are assigned above. Both are
        // lateinit, and reading either before assignment throws
        // UninitializedPropertyAccessException.
        showDeveloperOptionIfRequired()

        // Ripple backgrounds are applied only after every row is configured. Each row gets the
        // result of its own getRippleDrawable call.
        defaultWorkspaceLayout.background = ZCBaseUtil.getRippleDrawable(null)
        offlineSetupLayout.background = ZCBaseUtil.getRippleDrawable(null)
        shortcutsLayout.background = ZCBaseUtil.getRippleDrawable(null)
        stateRestorationLayout.background = ZCBaseUtil.getRippleDrawable(null)
        appThemeLayout.background = ZCBaseUtil.getRippleDrawable(null)
        privacyLayout.background = ZCBaseUtil.getRippleDrawable(null)
        notificationLayout.background = ZCBaseUtil.getRippleDrawable(null)
        aboutLayout.background = ZCBaseUtil.getRippleDrawable(null)
        feedbackLayout.background = ZCBaseUtil.getRippleDrawable(null)
        recordingLayout.background = ZCBaseUtil.getRippleDrawable(null)
        rateUsLayout.background = ZCBaseUtil.getRippleDrawable(null)
        openUrlLayout.background = ZCBaseUtil.getRippleDrawable(null)
        featureTestingLayout.background = ZCBaseUtil.getRippleDrawable(null)
        signOutLayout.background = ZCBaseUtil.getRippleDrawable(null)

        // For customer portal and individual apps, about and shortcuts are always hidden. Rate us
        // becomes VISIBLE for the bookings service, which overrides any hide made earlier in this
        // method. Offline setup is hidden for bookings, or when the current application reports no
        // offline support.
        if (ZCBaseUtil.isCustomerPortalApp(mActivity) || ZCBaseUtil.isIndividualMobileCreatorApp(mActivity)) {
            val isBookingService = ZOHOCreator.isBookingsService

            aboutLayout.visibility = View.GONE
            shortcutsLayout.visibility = View.GONE

            if (isBookingService) {
                rateUsLayout.visibility = View.VISIBLE
                offlineSetupLayout.visibility = View.GONE
            } else {
                rateUsLayout.visibility = View.GONE
            }

            val application = ZOHOCreator.getCurrentApplication()
            if (application != null && !application.isOfflineSupported) {
                offlineSetupLayout.visibility = View.GONE
            }
        }

        // Notification preferences are hidden for code-signed builds, or when notification listing
        // is unsupported.
        if (ZCreatorBaseApplication.isCodeSignedApp || !ZOHOCreator.isNotificationListingFeatureSupported()) {
            notificationLayout.visibility = View.GONE
        }

        // The decision is delegated to CreatorAppSettingsUtil, which gets the activity.
        if (!CreatorAppSettingsUtil.isPrivacyAndSettingsOptionShouldShown(mActivity)) {
            privacyLayout.visibility = View.GONE
        }

        // The workspace row stays only when not opened from components and the default workspace
        // has a non-null id. For example, a default workspace with a null workSpaceId hides the
        // row, even though configureWorkspaceLayout already wrote its name.
        if ( !isFromComponents ) {
            val workSpaceRepository = ZOHOCreator.getWorkSpaceRepository()
            val defaultWorkSpace = workSpaceRepository.getDefaultWorkSpace()
            if ( defaultWorkSpace?.workSpaceId  == null) {
                defaultWorkspaceLayout.visibility = View.GONE
            }
        }
        else {
            defaultWorkspaceLayout.visibility = View.GONE
        }

        // Screen recording depends on Quartz support, so the row's click handler only fires when
        // Quartz is supported.
        if (!QuartzUtil.isQuartzSupported()) {
            recordingLayout.visibility = View.GONE
        }

        //----------------------------------------

        if(loadingFromProfilePopupArea){
            userInfoParentLayout.visibility = View.GONE
            signOutLayout.visibility = View.GONE
        }

        // The user info divider hides when either neighbour is gone, so it never sits next to an
        // empty area.
        if(userInfoParentLayout.visibility == View.GONE ||
                defaultWorkspaceLayout.visibility == View.GONE){
            userInfoDivider.visibility = View.GONE
        }

        // Example: in a bookings app, offline setup and shortcuts are both hidden above, so the
        // accessibility header hides as well.
        if(offlineSetupLayout.visibility == View.GONE && shortcutsLayout.visibility == View.GONE){
            accessibilityHeader.visibility = View.GONE
        }

        // The preference header needs all four of its rows gone. The state restoration row is
        // never hidden by this class, so in practice this header stays.
        if(stateRestorationLayout.visibility == View.GONE && appThemeLayout.visibility == View.GONE &&
                privacyLayout.visibility == View.GONE && notificationLayout.visibility == View.GONE){
            preferenceHeader.visibility = View.GONE
        }

        if(aboutLayout.visibility == View.GONE && rateUsLayout.visibility == View.GONE){
            generalHeader.visibility = View.GONE
        }

        if(feedbackLayout.visibility == View.GONE && recordingLayout.visibility == View.GONE){
            supportHeader.visibility = View.GONE
        }

        if(signOutLayout.visibility == View.GONE){
            signOutDivider.visibility = View.GONE
        }

        //------------------------------------

        getFragmentContainer()?.setTitleText(getString(R.string.ui_label_settings))

        // Hidden gesture. The anonymous listener keeps its own tap count and last tap time, which
        // live as long as the view.
        preferenceHeader.setOnClickListener(object : View.OnClickListener {

            private var count = 0
            private var lastTapTime: Long = -1

            override fun onClick(v: View?) {
                // -1 means there was no earlier tap. A gap of more than 10 seconds restarts
                // counting: after nine taps and a 12-second pause, the next tap resets to 0 and is
                // counted as 1.
                if (lastTapTime != -1L && System.currentTimeMillis() - lastTapTime > TimeUnit.SECONDS.toMillis(10)) {
                    count = 0 // reset count if the last two clicks were more than 10 seconds apart
                }
                count++
                lastTapTime = System.currentTimeMillis()

                // On the tenth tap the flag toggles, the counter restarts and the developer rows
                // refresh at once. Another ten taps toggle the flag back.
                if (count == 10) {
                    count = 0
                    ZCBaseUtilKt.toggleDeveloperOption(requireContext())
                    showDeveloperOptionIfRequired()
                }
            }
        })
    }

    /**
     * Reads IS_DEVELOPER_OPTION_ENABLED from the private "Login" preferences, defaulting to false
     * when the key is absent, and shows or hides the whole developer group.
     */
    private fun showDeveloperOptionIfRequired() {
        val shared = mActivity.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val isDeveloperOptionEnabled : Boolean = shared.getBoolean("IS_DEVELOPER_OPTION_ENABLED", false)
        if (isDeveloperOptionEnabled){
            developerParentLayout.visibility = View.VISIBLE
        }
        else{ developerParentLayout.visibility = View.GONE}

        // The developer header follows the open URL row's own visibility, separately from the
        // parent group. When the parent is GONE, both are hidden regardless.
        if(openUrlOptionUIHelper.getParentLayout().visibility == View.GONE){
            developerHeader.visibility = View.GONE
        }
        else{
            developerHeader.visibility = View.VISIBLE
        }

        // Setting isChecked programmatically does not trigger the parent row's click listener, so
        // this resync never writes the flag back.
        featureTestingHeadersEnableOptionUIHelper.switchCompat.isChecked = ZOHOCreator.isFeatureTestingHeadersEnabled()
    }

    //----------------------------------------------------------- App Options UI Configuration Functions ---------------------------------------------------------------------------

    private fun configureProfileImageLayout(view: View, userInfo: ZOHOUser?) {
        // These ids are looked up on the whole fragment view, not through a row helper.
        val nameTextView = view.findViewById<ZCCustomTextView>(R.id.settings_screen_User_Display_Name)
        val emailTextview = view.findViewById<ZCCustomTextView>(R.id.settings_screen_User_Email)
        val profileImageView = view.findViewById<ImageView>(R.id.settings_screen_User_Image)

        if (userInfo != null) {
            nameTextView.text = userInfo.displayName
            // The second line shows getUserKnownUniqueId, not a specific e-mail entry.
            emailTextview.text = userInfo.getUserKnownUniqueId()
            // The picture comes from ZOHOUser's static profilePicImage, not from the userInfo
            // instance. A null picture falls back to the placeholder drawable.
            val profilePicImage = ZOHOUser.profilePicImage

            if (profilePicImage != null) {
                profileImageView.setImageBitmap(profilePicImage)
            } else {
                profileImageView.setImageResource(R.drawable.ic_dummy_profile)
            }
        } else {
            profileImageView.setImageResource(R.drawable.ic_dummy_profile)
        }
    }

    private fun configureWorkspaceLayout(layout: LinearLayout) {
        val helper = LayoutUIHelper(layout)
        helper.getIconTextView().setText(R.string.icon_default_workspace)
        helper.getLabelTextView().setText(R.string.creatordashboard_settings_label_defaultworkspace)
        // Every row gets 24 and 8 dp padding through AndroidViewUtil.setPaddingInDp.
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        // When opened from components, the sub label is left as the layout defines it.
        if ( !isFromComponents ) {
            val workSpaceRepository = ZOHOCreator.getWorkSpaceRepository()
            val defaultWorkSpace = workSpaceRepository.getDefaultWorkSpace()
            if (defaultWorkSpace == null) {
                helper.getSubLabelTextView().visibility = View.GONE
            } else {
                val defaultWorkspaceName = defaultWorkSpace.name
                helper.getSubLabelTextView().text = defaultWorkspaceName
            }
        }

        layout.setOnClickListener { view ->
            val intent = Intent(mActivity, SettingsActivity::class.java)
            intent.putExtra("LOAD_SCREEN", "settings_default_workspace")
            intent.putExtra("FROM_COMPONENTS", isFromComponents)
            // Request code 1000 routes the result to onActivityResult, which re-reads the default
            // workspace to update this row's sub label.
            startActivityForResult(intent, 1000)
        }

        defaultWorkspaceUIHelper = helper
    }

    private fun configureOfflineSetupLayout(layout: LinearLayout) {
        val helper = LayoutUIHelper(layout)
        helper.getIconTextView().setText(R.string.icon_offline_components)
        helper.getLabelTextView().setText(R.string.creatordashboard_settings_label_offlinesetup)
        helper.getSubLabelTextView().visibility = View.GONE
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        layout.setOnClickListener {
            startActivity(DashboardOptionsActivity.getIntentForOffline(context))
        }
    }

    private fun configureShortcutsLayout(layout: LinearLayout) {
        val helper = LayoutUIHelper(layout)
        helper.getIconTextView().setText(R.string.icon_app_shortcuts)
        helper.getLabelTextView().setText(R.string.shortcutscreen_label_shortcuts)
        helper.getSubLabelTextView().visibility = View.GONE
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        // Without the shortcut feature, the row hides itself here and gets no click handler. The
        // app type block in onViewCreated may hide it too.
        if (AppShortcuts.isNougatAppShortcutFeaturesEnabled()) {
            layout.setOnClickListener { view ->
                val intent = Intent(mActivity, SettingsActivity::class.java)
                intent.putExtra("LOAD_SCREEN", "settings_shortcuts_default")
                intent.putExtra("FROM_COMPONENTS", isFromComponents)
                startActivity(intent)
            }
        } else {
            layout.visibility = View.GONE
        }
    }

    private fun configureStateRestorationPrefConfigLayout(layout: LinearLayout) {
        val helper = LayoutUIHelper(layout)
        helper.getIconTextView().setText(R.string.icon_state_restoration)
        // The icon is enlarged to 20dp. The padding on the next line is in raw pixels, because
        // TextView.setPadding takes pixels.
        helper.getIconTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        helper.getIconTextView().setPadding(5,5,5,5)
        helper.getLabelTextView().setText(R.string.creatordashboard_settings_label_state_restoration)
        helper.getSubLabelTextView().setText(R.string.creatordashboard_settings_label_state_restoration_last_screen)

        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        setTextToStateRestorationPrefInfo(helper.getSubLabelTextView())
        // Forced visible. No condition in this class hides the state restoration row.
        layout.visibility = View.VISIBLE

        layout.setOnClickListener {
            showDialogToChooseStateRestorationChoice(helper.getSubLabelTextView())
        }
    }

    /**
     * Preference value 1 maps to radio index 0 and value 2 to index 1. Any other stored value
     * throws IllegalArgumentException before the dialog is built. Each radio option writes its
     * value, refreshes the passed sub label and closes the dialog.
     */
    fun showDialogToChooseStateRestorationChoice(stateRestorationPrefInfoTextView : ZCCustomTextView) {
        val currentPreference = MobileUtilNew.getStateRestorationPref(mActivity)
        // Preference 1 is "last screen", 2 is "home screen"
        val defaultOption = when(currentPreference) {
            1 -> 0
            2 -> 1
            else -> throw IllegalArgumentException()
        }
        val builder = AlertDialog.Builder(mActivity)
        builder.setView(R.layout.custom_dialog_for_state_restoration)
        // show() comes before the findViewById calls below, because an AlertDialog inflates its
        // setView layout only when the dialog is created.
        val dialog = builder.show()
        val roundedBackgroundDrawable = ContextCompat.getDrawable(
                mActivity, R.drawable.state_restoration_dialog_bg
        )
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            // Converts 15dp to pixels and insets the rounded background by that amount on all four
            // sides of the dialog window.
            val insetValue = ZCBaseUtil.dp2px(15,mActivity)
            dialogWindow.setBackgroundDrawable(InsetDrawable(roundedBackgroundDrawable, insetValue))
        }
        // The !! throws NullPointerException if the dialog layout lacks either radio button id.
        val customLastScreenPrefOption = dialog.findViewById<ZCRadioButton>(R.id.state_restoration_last_screen_option)!!
        val customHomeScreenPrefOption = dialog.findViewById<ZCRadioButton>(R.id.state_restoration_home_screen_option)!!

        // Preselects the radio button matching the stored preference, so reopening the dialog
        // shows the current choice.
        when(defaultOption) {
            0 -> {
                customLastScreenPrefOption.isChecked = true
            }
            1 -> {
                customHomeScreenPrefOption.isChecked = true
            }
        }

        val dialogTitleView = dialog.findViewById<ZCCustomTextView>(R.id.state_restoration_dialog_title)
        dialogTitleView?.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)

        // Setting OnClickListeners
        customLastScreenPrefOption.setOnClickListener {
            // Writes 1 for the last-screen choice; the home-screen option below writes 2.
            // setTextToStateRestorationPrefInfo reads these values back.
            MobileUtilNew.updateStateRestorationPref(mActivity, 1)
            setTextToStateRestorationPrefInfo(stateRestorationPrefInfoTextView)
            dialog.dismiss()
        }
        customHomeScreenPrefOption.setOnClickListener {
            MobileUtilNew.updateStateRestorationPref(mActivity, 2)
            setTextToStateRestorationPrefInfo(stateRestorationPrefInfoTextView)
            dialog.dismiss()
        }
    }

    private fun configureAppThemeConfigLayout(layout: LinearLayout) {
        val helper = LayoutUIHelper(layout)
        helper.getIconTextView().setText(R.string.icon_dark_mode)
        helper.getLabelTextView().setText(R.string.ui_label_dark_mode)
        helper.getSubLabelTextView().setText(R.string.ui_label_system_default_mode)

        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        // The label is filled from the current night mode before the support check, so even a
        // hidden row holds a valid label.
        setTextToAppThemeInfo(helper.getSubLabelTextView())

        // Without dark mode support, the row is hidden and never gets a click handler.
        if (MobileUtilNew.isDarkModeSupported()) {
            layout.visibility = View.VISIBLE
            layout.setOnClickListener {
                showDialogToChooseDarkModePreference(helper.getSubLabelTextView())
            }
        } else {
            layout.visibility = View.GONE
        }
    }

    private fun configurePrivacySettingsLayout(layout: LinearLayout) {
        val helper = LayoutUIHelper(layout)
        helper.getIconTextView().setText(R.string.icon_security_and_privacy)
        helper.getLabelTextView().setText(R.string.creatordashboard_settings_label_privacysettings)
        helper.getSubLabelTextView().visibility = View.GONE
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        layout.setOnClickListener { view ->
            val intent = Intent(mActivity, SettingsActivity::class.java)
            intent.putExtra("LOAD_SCREEN", "settings_privacy")
            // IS_DASHBOARD_THEME is added only for apps that are neither customer portal nor
            // individual mobile creator apps. The notification row below uses the same rule.
            if (!ZCBaseUtil.isCustomerPortalApp(mActivity) && !ZCBaseUtil.isIndividualMobileCreatorApp(mActivity)) {
                intent.putExtra("IS_DASHBOARD_THEME", true)
            }
            startActivity(intent)
        }
    }

    private fun configureNotificationPreferenceLayout(layout: LinearLayout) {
        val helper = LayoutUIHelper(layout)
        helper.getIconTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        helper.getIconTextView().setText(R.string.icon_notification_outline)
        AndroidViewUtil.setPaddingInDp(helper.getIconTextView(), 5, 3)
        helper.getLabelTextView().setText(R.string.creatordashboard_settings_label_notification_preferences)
        helper.getSubLabelTextView().visibility = View.GONE
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        layout.setOnClickListener {
            val intent = Intent(mActivity, SettingsActivity::class.java)
            intent.putExtra("LOAD_SCREEN", "notification_preferences")
            if (!ZCBaseUtil.isCustomerPortalApp(mActivity) && !ZCBaseUtil.isIndividualMobileCreatorApp(mActivity)) {
                intent.putExtra("IS_DASHBOARD_THEME", true)
            }
            startActivity(intent)
        }
    }

    private fun configureAboutLayout(layout: LinearLayout) {
        val helper = LayoutUIHelper(layout)
        helper.getIconTextView().setText(R.string.icon_about)
        helper.getLabelTextView().setText(R.string.creatordashboard_settings_label_about)
        helper.getSubLabelTextView().visibility = View.GONE
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        layout.setOnClickListener {
            val intent = Intent(mActivity, SettingsActivity::class.java)
            intent.putExtra("LOAD_SCREEN", "settings_about")
            intent.putExtra("FROM_COMPONENTS", isFromComponents)
            // Request code 1003 makes onActivityResult re-run showDeveloperOptionIfRequired on
            // RESULT_OK, so developer rows reflect any flag change made while the about screen was
            // open.
            startActivityForResult(intent, 1003)
        }
    }

    private fun configureFeedbackLayout(layout: LinearLayout) {
        val helper = LayoutUIHelper(layout)
        helper.getIconTextView().setText(R.string.icon_settings_feedback)
        helper.getLabelTextView().setText(R.string.creatordashboard_settings_label_feedback)
        helper.getSubLabelTextView().visibility = View.GONE
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        layout.setOnClickListener {
            ZOHOCreator.addJAnalyticsEvent(17004)
            val intent = Intent(mActivity, FeedbackActivity::class.java)
            intent.putExtra("IS_DASHBOARD_THEME", !isFromComponents)
            startActivity(intent)
        }
    }

    private fun configureScreenRecordLayout(layout: LinearLayout) {
        // Uses ImageLayoutUIHelper because this row's icon is an ImageView drawable, not icon-font
        // text.
        val helper = ImageLayoutUIHelper(layout)
        helper.getIconView().setImageResource(R.drawable.ic_screen_record)
        helper.getLabelTextView().setText(R.string.creatordashboard_settings_label_screenrecord)
        helper.getSubLabelTextView().visibility = View.GONE
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        layout.setOnClickListener {
            QuartzUtil.getQuartzHelper().navigateToQuartzActivity(mActivity)
        }
    }

    private fun configureRateUsLayout(layout: LinearLayout) {
        val helper = LayoutUIHelper(layout)
        helper.getIconTextView().setText(R.string.icon_rate_us)
        helper.getLabelTextView().setText(R.string.creatordashboard_settings_label_rateus)
        helper.getSubLabelTextView().visibility = View.GONE
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        layout.setOnClickListener {
            ZOHOCreator.addJAnalyticsEvent(17002)
            ZCBaseUtilKt.openAppInPlayStore(mActivity)
        }
    }

    private fun configureOpenUrlDeveloperFeatureLayout(layout: LinearLayout){
        val helper = LayoutUIHelper(layout)
        helper.getIconTextView().setText(R.string.icon_Link)
        // The label is a literal string here, not a string resource.
        helper.getLabelTextView().setText("Open URL")
        helper.getSubLabelTextView().visibility = View.GONE
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        layout.setOnClickListener {
            // On grant, the callback opens the open-URL UI bound to this fragment. On denial, it
            // does nothing.
            val callback = object : AppPermissionRequestCallback{
                override fun onPermissionGranted() {
                    OpenUrlDashboardOptionUtil.showUI(mActivity, this@CreatorAppSettingsFragment, null)
                }

                override fun onPermissionRequestDenied() {
                }
            }

            // When checkAppPermission returns true, the callback runs immediately. On a false
            // return, any later call to the callback is left to AppPermissionsUtil.
            if(AppPermissionsUtil.checkAppPermission(mActivity, this,
                            106, 211, true, false,
                            null, callback
                )){
                callback.onPermissionGranted()
            }
        }
        openUrlOptionUIHelper = helper
    }

    private fun configureEnableFeatureHeaderDeveloperFeatureLayout(layout: ConstraintLayout): SwitchLayoutUIHelper {
        val helper = SwitchLayoutUIHelper(layout)
        helper.getIconTextView().setText(R.string.icon_testing_space)
        helper.getLabelTextView().setText("Enable Testing Features")
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        // A row click flips the switch, then persists the new state through
        // enableOrDisableFeatureTestingHeaders.
        helper.getParentLayout().setOnClickListener { helper.switchCompat.isChecked = !helper.switchCompat.isChecked
            ZOHOCreator.enableOrDisableFeatureTestingHeaders(mActivity, helper.switchCompat.isChecked) }

        // Initial switch state comes from the stored flag. showDeveloperOptionIfRequired sets it
        // again right after.
        helper.switchCompat.setChecked(ZOHOCreator.isFeatureTestingHeadersEnabled())
        return helper
    }

    private fun configureSignOutLayout(layout: LinearLayout) {
        val helper = LayoutUIHelper(layout)
        // The sign-out icon and label share one color resource, which sets this row apart from the
        // others.
        helper.getIconTextView().setTextColor(ContextCompat.getColor(mActivity, R.color.dashboard_settings_signout_color))
        helper.getLabelTextView().setTextColor(ContextCompat.getColor(mActivity, R.color.dashboard_settings_signout_color))
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)

        helper.getIconTextView().setText(R.string.icon_settings_sign_out)
        helper.getLabelTextView().setText(R.string.appsettings_label_signout)
        helper.getSubLabelTextView().visibility = View.GONE

        layout.setOnClickListener(View.OnClickListener {
            // signOut runs only from the dialog's confirm lambda, with a LogoutHelper built on
            // this activity.
            SignOutUtil.showSignOutDialog(mActivity, mActivity.getString(R.string.appsettings_logout_conformation), false) {
                SignOutUtil.signOut(LogoutHelper(mActivity, null))
            }
        })
    }

    /**
     * Maps the default night mode to a label: NO gives disable, YES gives enable always, and
     * FOLLOW_SYSTEM or UNSPECIFIED give system default. Any other mode, such as
     * MODE_NIGHT_AUTO_BATTERY, throws IllegalArgumentException.
     */
    private fun setTextToAppThemeInfo(view : ZCCustomTextView) {
        val currentMode = AppCompatDelegate.getDefaultNightMode()
        val themeModeLabel = when (currentMode) {
            AppCompatDelegate.MODE_NIGHT_NO -> {
                mActivity.getString(R.string.ui_label_disable)
            }
            AppCompatDelegate.MODE_NIGHT_YES -> {
                mActivity.getString(R.string.ui_label_enable_always)
            }
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED -> {
                mActivity.getString(R.string.ui_label_system_default_mode)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
        view.text = themeModeLabel
    }

    private fun showDialogToChooseDarkModePreference(view : ZCCustomTextView) {
        val darkModeSystemDefault = mActivity.getString(R.string.ui_label_system_default_mode)
        val darkModeAlways = mActivity.getString(R.string.ui_label_enable_always)
        val darkModeNever = mActivity.getString(R.string.ui_label_disable)
        // Each option's index equals both the radio position and the stored preference value.
        val options = arrayOf(darkModeSystemDefault, darkModeAlways, darkModeNever)
        // Example: the current MODE_NIGHT_YES preselects index 1, "enable always". Picking index 2
        // sets MODE_NIGHT_NO and stores 2. An unmapped mode throws before the dialog opens.
        val defaultOption = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> {
                2
            }
            AppCompatDelegate.MODE_NIGHT_YES -> {
                1
            }
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED -> {
                0
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity.getString(R.string.ui_label_dark_mode))
        builder.setSingleChoiceItems(options, defaultOption) { dialog, which ->
            when (which) {
                0 -> {
                    // Changing the default night mode makes AppCompat recreate started activities.
                    // The stored value is also written, so the choice is kept.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    MobileUtilNew.storeDarkModePreference(mActivity, 0)
                }
                1 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    MobileUtilNew.storeDarkModePreference(mActivity, 1)
                }
                2 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    MobileUtilNew.storeDarkModePreference(mActivity, 2)
                }
            }
            // The label is refreshed from AppCompatDelegate after the mode changes, and only then
            // is the dialog dismissed.
            setTextToAppThemeInfo(view)
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Values other than 1 or 2 leave the text unchanged. The configure step has already set the
     * last-screen label as the initial text.
     */
    private fun setTextToStateRestorationPrefInfo(view: ZCCustomTextView) {
        val currentPref = MobileUtilNew.getStateRestorationPref(mActivity)

        when (currentPref) {
            1 -> {
                view.setText(R.string.creatordashboard_settings_label_state_restoration_last_screen)
            }
            2 -> {
                view.setText(R.string.creatordashboard_settings_label_state_restoration_home_screen)
            }
        }
    }

    //---------------------------------------------------------------- Functionality -----------------------------------------------------------------------------------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes: 1000 is the workspace screen, 1003 the about screen, and 1001 and 1002
        // carry a SCAN_RESULT string to open. Results other than RESULT_OK are ignored.
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            1000 -> {
                if(resultCode == Activity.RESULT_OK){
                    val workSpaceRepository = ZOHOCreator.getWorkSpaceRepository()
                    val defaultWorkSpace = workSpaceRepository.getDefaultWorkSpace()
                    if (defaultWorkSpace == null) {
                        // A cleared default workspace hides the sub label. A later non-null
                        // workspace sets its text, but this code never makes it visible again.
                        defaultWorkspaceUIHelper.getSubLabelTextView().visibility = View.GONE
                    } else {
                        defaultWorkspaceUIHelper.getSubLabelTextView().text = defaultWorkSpace.name
                    }
                }
            }
            1001 -> {
                if(resultCode == Activity.RESULT_OK){
                    // A missing or empty SCAN_RESULT shows a toast. Otherwise the URL is passed to
                    // openUrl together with the request code that delivered it. Code 1002 below is
                    // handled the same way.
                    val extras = data?.extras
                    val uri = extras?.getString("SCAN_RESULT")

                    if(uri == null || uri.isEmpty()){
                        Toast.makeText(mActivity, "Open url failed ::: Error code: 1", Toast.LENGTH_SHORT).show()
                    } else {
                        OpenUrlDashboardOptionUtil.openUrl(mActivity, this, null, uri, requestCode)
                    }
                }
            }
            1003 ->{
                if(resultCode == Activity.RESULT_OK){
                    showDeveloperOptionIfRequired()
                }
            }

            1002 -> {
                if(resultCode == Activity.RESULT_OK){
                    val extras = data?.extras
                    val uri = extras?.getString("SCAN_RESULT")

                    if(uri == null || uri.isEmpty()){
                        Toast.makeText(mActivity, "Open url failed ::: Error code: 1", Toast.LENGTH_SHORT).show()
                    } else {
                        OpenUrlDashboardOptionUtil.openUrl(mActivity, this, null, uri, requestCode)
                    }
                }
            }
        }
    }

    //-------------------------------------------------------------- DashboardContainerFragment Functions ------------------------------------------------------------------------------------------

    override fun getFragmentView(): View? {
        TODO("Not yet implemented")
    }

    override fun reloadComponent() {
        TODO("Not yet implemented")
    }

    //------------------------------------------------------------ OpenUrlInterceptorProvider Functions -----------------------------------------------------------------------------------

    override fun getOpenUrlInterceptor(): OpenUrlInterceptor {
        // Returns the same lazily built interceptor on every call.
        return openUrlInterceptor
    }

    companion object

    // -------------------------------------------------------------- Nested Classes ------------------------------------------------------------------------------------------------

    class LayoutUIHelper (
            private val parentLayout: LinearLayout
    ) {
        /**
         * All three child lookups run once, at construction. Every row layout passed in must
         * contain these shared ids, and the getters below return the cached views.
         */
        private val iconTextView = parentLayout.findViewById<ZCCustomTextView>(R.id.settings_screen_option_layout_icon_textview)
        private val labelTextView = parentLayout.findViewById<ZCCustomTextView>(R.id.settings_screen_option_layout_label_textview)
        private val subLabelTextView = parentLayout.findViewById<ZCCustomTextView>(R.id.settings_screen_option_layout_sub_label_textview)

        fun getParentLayout() = parentLayout
        fun getIconTextView() = iconTextView
        fun getLabelTextView() = labelTextView
        fun getSubLabelTextView() = subLabelTextView
    }

    class ImageLayoutUIHelper (
            parentLayout: LinearLayout
    ) {
        /**
         * Same shape as LayoutUIHelper, but the icon is an ImageView, and the parent layout is not
         * kept after construction.
         */
        private val iconImageView = parentLayout.findViewById<ImageView>(R.id.settings_screen_option_layout_icon_view)
        private val labelTextView = parentLayout.findViewById<ZCCustomTextView>(R.id.settings_screen_option_layout_label_textview)
        private val subLabelTextView = parentLayout.findViewById<ZCCustomTextView>(R.id.settings_screen_option_layout_sub_label_textview)

        fun getIconView() = iconImageView
        fun getLabelTextView() = labelTextView
        fun getSubLabelTextView() = subLabelTextView
    }

    class SwitchLayoutUIHelper (
        private val parentLayout: ConstraintLayout
    ) {
        private val iconTextView = parentLayout.findViewById<ZCCustomTextView>(R.id.settings_screen_option_layout_icon_textview)
        private val labelTextView = parentLayout.findViewById<ZCCustomTextView>(R.id.settings_screen_option_layout_label_textview)
        /**
         * Public so callers can read or set the checked state directly.
         * showDeveloperOptionIfRequired does this to resync the flag.
         */
        val switchCompat = parentLayout.findViewById<SwitchCompat>(R.id.settings_screen_option_layout_switch)

        fun getParentLayout() = parentLayout
        fun getIconTextView() = iconTextView
        fun getLabelTextView() = labelTextView

        fun setEnabled(enable : Boolean) {
            // Disables both the row and the switch, so neither a row click nor a direct switch
            // touch gets through.
            parentLayout.isEnabled = enable
            switchCompat.isEnabled = enable
        }

        fun setVisibility(shouldvisible : Boolean) {
            // Hiding uses GONE, so the row takes no space in its ConstraintLayout parent.
            parentLayout.visibility = if(shouldvisible) View.VISIBLE else View.GONE
        }

        /**
         * Only VISIBLE counts. INVISIBLE and GONE both return false.
         */
        fun isVisible() = parentLayout.visibility == View.VISIBLE
    }

}
