/*
 * Hosts the SDK's platform screens in one activity and picks the first screen from the launching
 * intent. On a fresh start, onCreate clears the image cache at most about once a day and maps the
 * onLangChanged extra and its related extras to a screen key plus an argument Bundle. It then
 * copies theme, clipboard, vibration and haptic settings from DeskCommonUtil into the platform
 * configuration and inflates either that screen or the drawer navigation screen. The layout is
 * fitted to the system bars by status bar color below API 35 and by inset listeners from API 35.
 * Platform actions come back through onZPlatformAction, which handles only article sharing.
 */
package com.zoho.desk.asap.common.activities

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.platform.ZDPortalPlatformDataBridge
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.sdk.ZPlatformBaseActivity
import com.zoho.desk.platform.sdk.ZPlatformSDK
import com.zoho.desk.platform.sdk.provider.ZPlatformDataProvider
import java.util.Date
import java.util.Locale

open class ZDPBaseActivity: ZPlatformBaseActivity() {
    val prefUtil = ZohoDeskPrefUtil.getInstance(this)

    override fun provideDataProvider(): ZPlatformDataProvider {
        // Supplies the platform with a data bridge over the three listed asset files.
        return ZDPortalPlatformDataBridge(
            context = this,
            appIds = listOf("ASAP_COMMUNITY.dat", "ASAP_KB.dat", "ASAP_TICKETS.dat")
        )
    }

    override fun provideContainerViewId(): Int {
        return R.id.platform_container
    }

    override fun provideAppId(): String {
        return "ZohoDeskASAPSDK"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Locale, night-mode flags and FLAG_SECURE are set before super.onCreate, so they are in
        // place before the base class runs its creation. When DeskCommonUtil has no locale, the
        // device default is used.
        DeskCommonUtil.getInstance().zdPlatformConfiguration.locale = DeskCommonUtil.getInstance().locale ?: Locale.getDefault()
        supportActionBar?.hide()
        val uiMode = resources.configuration.uiMode
        // Only the night bits of uiMode are kept, so the stored value is one of the UI_MODE_NIGHT
        // constants.
        DeskCommonUtil.getInstance().setNightModeFlags(uiMode and Configuration.UI_MODE_NIGHT_MASK)
        val window = window
        if(DeskCommonUtil.getInstance().isScreenShotDisabled) {
            // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
            // displays.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zdp_base)

        // This block is skipped when the activity is recreated with saved state, so the cache
        // check does not rerun and no second screen is inflated.
        if(savedInstanceState == null) {
            val currentTime = Date().time
            val lastClearedTime = prefUtil.cacheClearedTime
            // 24 * 60 * 60 * 1000 = 86,400,000 ms. For example, a last clear 25 hours ago gives a
            // difference of 90,000,000 ms, which is larger, so the image cache is cleared and the
            // time is reset.
            val oneDayInMillis = 24 * 60 * 60 * 1000

            if (currentTime - lastClearedTime > oneDayInMillis) {
                ZPlatformSDK.clearImageCache(this)
                prefUtil.cacheClearedTime = Date().time
            }

            val args = Bundle()
            val langChangedParam = intent.getStringExtra("onLangChanged")
            // Screens opened directly instead of through the drawer navigation screen
            var isDirectScreenNav = false
            // An absent or unrecognized onLangChanged value falls to the else branch and opens
            // kbCategoryListScreen through the drawer navigation screen.
            val targetScreen = when (langChangedParam) {
                "home" -> {
                    isDirectScreenNav = true
                    "ASAPHomeWithHeaderScreen"
                }

                "Community" -> {
                    val kbStipId = intent.getStringExtra("kbPermaLink")
                    val topicId = intent.getStringExtra("communityTopicId")
                    // Later checks override earlier ones, so precedence runs topicType, then
                    // isMyTopics, then isAddTopic, then topicId, then kbPermaLink. For example,
                    // isAddTopic true together with a topicType still ends on
                    // communityTagsTopicListScreen. Arguments added by overridden checks stay in
                    // the Bundle.
                    var targetScreen = if (kbStipId != null) {
                        args.putString("kbPermaLink", kbStipId)
                        "communityTopicDetailScreen"
                    } else {
                        "communityCategoryListParentScreen"
                    }

                    if (topicId != null) {
                        args.putString("communityTopicId", topicId)
                        targetScreen = "communityTopicDetailScreen"
                    }
                    val isAddTopic = intent.getBooleanExtra("isAddTopic", false)
                    if (isAddTopic)
                        targetScreen = "communityTopicEditorScreen"
                    val isMyTopics = intent.getBooleanExtra("isMyTopics", false)

                    if (isMyTopics) {
                        targetScreen = "communityTagsTopicListScreen"
                        val currentUserId =
                            ZohoDeskPrefUtil.getInstance(applicationContext).currentUserID
                        args.putString(
                            "userId", currentUserId
                        )
                    }
                    val topicType = intent.getStringExtra("topicType")
                    if (topicType != null) {
                        args.putString("status", topicType)
                        targetScreen = "communityTagsTopicListScreen"
                    }
                    args.putString("currentModuleId", ZDPCommonConstants.COMMUNITY_ID)
                    targetScreen
                }

                "Solutions" -> {
                    val kbStipId = intent.getStringExtra("kbPermaLink")
                    val isCategory = intent.getBooleanExtra("isCategory", false)
                    // With a permalink, isCategory picks the sub-category list or the article
                    // detail. Without one, the category list opens and isCategory is not put into
                    // args.
                    val targetScreen = if (kbStipId != null) {
                        args.putString("kbPermaLink", kbStipId)
                        args.putBoolean("isCategory", isCategory)
                        if (isCategory) "kbSubCategoryListScreen" else "kbArticleDetailScreen"
                    } else {
                        "kbCategoryListScreen"

                    }
                    args.putString("currentModuleId", ZDPCommonConstants.KB_ID)
                    targetScreen
                }

                "tickets" -> {
                    val isSingleNotif = intent.getBooleanExtra("singleNotif", false)
                    // Ticket id and number are added only for a single notification. Status and
                    // module title are always put, as null when those extras are missing.
                    if (isSingleNotif) {
                        args.putString(
                            "ticketId",
                            intent.getStringExtra("ticketId")
                        )
                        args.putString(
                            "ticketNumber",
                            intent.getStringExtra("ticketNumber")
                        )
                        args.putString("currentModuleId",ZDPCommonConstants.TICKETS_ID)
                    }
                    args.putString(
                        "ticketStatus",
                        intent.getStringExtra("ticketStatus")
                    )
                    args.putString(
                        "moduleTitle",
                        intent.getStringExtra("moduleTitle")
                    )
                    args.putString("currentModuleId",ZDPCommonConstants.TICKETS_ID)
                    "ticketDashboardScreen"
                }

                "ticketDetails" -> {
                    args.putString("ticketId", intent.getStringExtra("ticketId"))
                    args.putString(
                        "ticketNumber",
                        intent.getStringExtra("ticketNumber")
                    )
                    args.putString("currentModuleId",ZDPCommonConstants.TICKETS_ID)
                    args.putString("ticketStatus",intent.getStringExtra("ticketStatus"))
                    "ticketDetailScreen"
                }

                "submitTicket" -> {
                    val departmentId = intent.getStringExtra("departmentId")
                    // A known department skips department selection and opens the property editor
                    // directly with the layout id and the optional title. Otherwise the department
                    // screen opens through the drawer navigation screen.
                    if (departmentId != null) {
                        args.putString(
                            "departmentId",
                            departmentId
                        )
                        args.putString(
                            "layoutId",
                            intent.getStringExtra("layoutId")
                        )
                        val submitTicketTitle = intent.getStringExtra("submitTicketTitle")
                        if (submitTicketTitle != null) {
                            args.putString(
                                "submitTicketTitle",
                                submitTicketTitle
                            )
                        }
                        isDirectScreenNav = true
                        "ticketPropertyEditorScreen"
                    } else {
                        "ticketDepartmentScreen"
                    }

                }

                "isGlobalSearch" -> {
                    isDirectScreenNav = true
                    "globalSearch"
                }
                "addTopic" -> {
                    isDirectScreenNav = true
                    "communityTopicEditorScreen"
                }

                else -> {
                    "kbCategoryListScreen"
                }
            }
            // Every branch yields a key, so args always name the target screen, even when the
            // drawer navigation screen is the one inflated.
            args.putString("asapScreenKey", targetScreen)
            DeskCommonUtil.getInstance().zdPlatformConfiguration.themeType =
                DeskCommonUtil.getInstance().themeType
            // Clipboard copying is enabled as the inverse of isClipboardDisabled. These settings
            // are copied before inflatePlatformScreen, and only on a fresh start.
            DeskCommonUtil.getInstance().zdPlatformConfiguration.setCopyClipboardConfig(!DeskCommonUtil.getInstance().isClipboardDisabled)
            DeskCommonUtil.getInstance().zdPlatformConfiguration.accessibility.setVibrationConfig(DeskCommonUtil.getInstance().vibration)
            DeskCommonUtil.getInstance().zdPlatformConfiguration.accessibility.setHapticFeedbackConfig(DeskCommonUtil.getInstance().hapticFeedback)

            // Direct screens are inflated themselves. Otherwise the drawer navigation screen is
            // inflated with the same args, which still carry the target key.
            val navScreen = if (isDirectScreenNav) targetScreen else "asapDrawerNavigationScreen"
            inflatePlatformScreen(navScreen, args)
        }

        // Below API 35, the status bar is colored and the top spacer is hidden. From API 35, apps
        // draw edge to edge, so padding and a colored spacer make room for the bars.
        if(Build.VERSION.SDK_INT < 35) {
            window.statusBarColor = DeskCommonUtil.getInstance().getCurrentThemeBuilder().colorPrimaryDark
            val topSpaceView = findViewById<View>(R.id.top_space)
            topSpaceView.visibility = View.GONE
        } else if(Build.VERSION.SDK_INT >= 35){
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_root)) { view, insets ->
                val systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemOverlays()
                )
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                // Top padding is left as it is because the top_space view covers the status bar.
                // The bottom uses the keyboard height while the keyboard is visible, so content
                // stays above it, and the bottom bar inset otherwise.
                view.setPadding(systemBars.left, view.paddingTop, systemBars.right, if (isImeVisible) imeBottom else systemBars.bottom)
                view.setBackgroundColor(Color.BLACK)
                insets
            }

            ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.top_space)) { view, insets ->
                val systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemOverlays()
                )
                // The spacer's height follows the top inset and takes the theme's colorPrimaryDark
                // as the status bar background. Returning CONSUMED stops these insets from
                // reaching the spacer's children.
                view.layoutParams.height = systemBars.top
                view.setBackgroundColor(DeskCommonUtil.getInstance().getCurrentThemeBuilder().colorPrimaryDark)
                WindowInsetsCompat.CONSUMED
            }
            // A light status bar appearance gives dark icons, and it is chosen when the theme
            // color is light.
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLightBackground()
        }
    }

    /**
     * Weights red, green and blue by 0.299, 0.587 and 0.114 after scaling each channel to 0..1,
     * which gives a brightness from 0 to 1. For example, pure white gives 1.0 and returns true,
     * while pure blue gives 0.114 and returns false.
     */
    private fun isLightBackground(): Boolean {
        val color = DeskCommonUtil.getInstance().getCurrentThemeBuilder().colorPrimaryDark
        val darkness = (0.299 * Color.red(color) / 255 +
                0.587 * Color.green(color) / 255 +
                0.114 * Color.blue(color) / 255)
        return darkness > 0.5
    }

    override fun onZPlatformAction(
        screenId: String,
        actionKey: String,
        data: ZPlatformPatternData?,
        passData: () -> Any?
    ): Boolean {
        // Returns true when the action is handled here, and false for any other key so the caller
        // knows it was not handled.
        when(actionKey) {
            "articleShareViewClicked" -> {
                val dataBundle = passData() as Bundle?
                val url_to_share = dataBundle?.getString("urlToShare") ?: ""
                DeskCommonUtil.getInstance().handleShare(url_to_share, this@ZDPBaseActivity)
            }
            else -> {
                return false
            }
        }
        return true
    }
}
