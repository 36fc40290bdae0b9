package com.zoho.creator.framework.model

import com.zoho.creator.framework.model.appdashboard.AppDashboardModel

/** The application an app-info reply describes: its workspace, id, link name and name. */
class AppDetailsInSection(
    val workspaceId: String,
    val workspaceName: String,
    val appId: String,
    val appLinkName: String,
    val displayName: String
)

/** The production copy of an application opened in another environment. */
class ProductionAppDetails(val appId: String, val appLinkName: String)

/** The features an application turned on. */
class ZCAppFeatures(var isOfflineSupported: Boolean, val isAppMenuEnabled: Boolean)

/** The customer-portal details of an application: the address its mails come from. */
class PortalInfo(val ownerEmail: String)

/** An application's details as its info reply gives them, without its sections. */
class AppInfoInSectionList(
    val appDetails: AppDetailsInSection,
    val prodAppDetails: ProductionAppDetails?,
    val isConnectionReferenced: Boolean,
    val layoutType: Int,
    var themeColor: Int,
    val themeConfig: ZCAppThemeConfig?,
    val translation: ZCTranslation?,
    val portalInfo: PortalInfo?,
    val isConnectionDeprecated: Boolean
)

/** An application's details and features. */
class AppDetailsWithoutSections(val appInfo: AppInfoInSectionList?, val appFeatures: ZCAppFeatures?)

/** An application's details with its menu as the dashboard shows it. */
class SectionListInfo(
    val appInfoWithoutSections: AppDetailsWithoutSections?,
    val dashboardModel: AppDashboardModel?,
    val sectionListJson: String? = null,
    val sectionList: List<ZCSection>? = null
)

/** How the application's theme shows in light and dark mode. */
enum class ThemeOptions {
    NONE,
    LIGHT,
    DARK
}

/** One theme: its colour and the text colour on it. */
class ZCAppTheme(val themeColor: String, val fontColor: String) {
    /** From parsed colour ints, kept as "#AARRGGBB". */
    constructor(themeColor: Int, fontColor: Int) : this(String.format("#%08X", themeColor), String.format("#%08X", fontColor))

    /** The theme colour as a colour int. */
    val themeColorCode: Int
        get() = android.graphics.Color.parseColor(themeColor)

    /** The colour of text drawn on the theme colour, as a colour int. */
    val textColorOnTheme: Int
        get() = android.graphics.Color.parseColor(fontColor)
}

/** The application's own light and dark themes and which one it prefers. */
class ZCAppUiModeConfig(val lightTheme: ZCAppTheme, val darkTheme: ZCAppTheme, val themeOptions: ThemeOptions)

/** The application's theme: its colours per mode and its font. */
class ZCAppThemeConfig(val uiModeConfig: ZCAppUiModeConfig?, val fontConfig: ZCFontConfig? = null)
