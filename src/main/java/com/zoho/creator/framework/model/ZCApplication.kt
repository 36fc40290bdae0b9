/*
 * Holds one application's metadata: its identity, its icon and theme settings, its environments
 * and its feature flags. Instances are built from the constructors or rebuilt from a Parcel, and
 * they travel between Android components through writeToParcel and CREATOR. The Parcel constructor
 * and writeToParcel must handle the same fields in the same order. currentEnvironment controls the
 * caching and offline flags, which read false outside PRODUCTION. The icon and theme helpers pick
 * display colours and themes from appIconType, the stored colours, themeConfig and themeColor,
 * using PresetThemeColors.
 */
package com.zoho.creator.framework.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.zoho.creator.framework.model.components.ZCComponent
import java.util.Date
import java.util.EnumMap

open class ZCApplication : Parcelable {

    /**
     * JvmName renames the generated getter so that it does not clash on the JVM with the explicit
     * getAppOwner() below. The same holds for appName and appLinkName.
     */
    @get:JvmName("appOwnerValue")
    var appOwner: String? = null
        internal set
    @get:JvmName("appNameValue")
    var appName: String? = null
    @get:JvmName("appLinkNameValue")
    var appLinkName: String? = null
        internal set
    var dateFormat: String? = ""
    /** Whether the app's connections were checked for deprecation (the connection detail screen stores it). */
    var isSynced: Boolean = false
    var timeZone: String? = ""
    /**
     * Defaults to true, but the three-argument constructor passes false, so the value depends on
     * which constructor built the instance.
     */
    private var isPrivate: Boolean = true
    var createdTime: Date? = null
        private set
    var workspaceId: String? = null
    var logoPreference = 1
    var appIconType = 3
    var appIconValue: String? = ""
    /**
     * "-1" stands for an id that is not known, and reading a parcel with a null id also restores
     * "-1".
     */
    var applicationID: String = "-1"
    var appIconBgColor: String? = null
    var appIconForegroundColor: String? = null
    var appSharedGroupName: String? = null
    var installationTaskId: String? = null
    var currentDemoUser: ZCDemoUserIdNamePair? = null
    var portalInfo: PortalInfo? = null
    var themeConfig: ZCAppThemeConfig? = null
    var translation: ZCTranslation? = null
    var errorMessage: String? = null
    var isAppInfoFetched = false
    var productionAppLinkName: String? = null
    var createdBy: String? = null
    var createdWorkspaceName: String? = null
    var aiAppLocalCachedId: String? = null

    var isAppOwner = false
    var appCategory = 1
    var applicationDomain = 1
    var themeColor: Int = 1
    /** The theme id the server gave (themeColor may be overridden for display, e.g. for demo portals). */
    var themeColorFromResponse: Int = 1
    var actualThemeColor: Int = 1
    /** The text shown as the app icon when the icon is text. */
    var appIconText: String? = null
    var sectionListLayoutType: Int = 1

    /**
     * The getter returns false whenever currentEnvironment is not PRODUCTION, whatever value is
     * stored, so the stored value is only seen in production.
     */
    var isCachingAllowed = true
        private set
        get() {
            if (currentEnvironment != ZCEnvironment.PRODUCTION) {
                return false
            }
            return field
        }
    var productionApplicationId = "-1"
    var defaultEnvironment: ZCEnvironment = ZCEnvironment.PRODUCTION
    /**
     * Demo users are keyed by environment in an EnumMap, and this map is not written to the
     * parcel.
     */
    var envdemoUsersListMap = EnumMap<ZCEnvironment, List<ZCDemoUser>>(ZCEnvironment::class.java)

    /**
     * Like isCachingAllowed, this reads as false outside PRODUCTION regardless of the stored
     * value.
     */
    var isOfflineSupported = false
        get() {
            if (currentEnvironment != ZCEnvironment.PRODUCTION) {
                return false
            }
            return field
        }
    var isConnectionReferenced: Boolean = false
    var isConnectionDeprecated: Boolean = false
    var isAppMenuFeatureEnabled: Boolean = true
    /** Favourites are a part of the app menu: the server keeps them when the app menu feature is on. */
    val isFavouritesEnabledInAppMenuFeature: Boolean
        get() = isAppMenuFeatureEnabled
    var isSandboxApp: Boolean = false

    fun getAppOwner(): String? = appOwner

    fun getAppLinkName(): String? = appLinkName

    fun getAppName(): String? = appName

    constructor(
        appOwner: String?,
        appName: String?,
        appLinkName: String?,
        isPrivate: Boolean,
        createdTime: Date?
    ) {
        this.appOwner = appOwner
        this.appName = appName
        this.appLinkName = appLinkName
        this.isPrivate = isPrivate
        this.createdTime = createdTime
    }

    constructor(appOwner: String?, appName: String?, appLinkName: String?) : this(
        appOwner,
        appName,
        appLinkName,
        false,
        null
    )

    /**
     * Stays null until the first addOfflineComponent call, and it is not part of the parcel.
     */
    var offlineComponentList: MutableList<ZCComponent>? = null
        private set
    var currentEnvironment: ZCEnvironment = ZCEnvironment.PRODUCTION
    var listOfEnvironments: MutableList<ZCEnvironment>? = null
    var appLinkNameWithEnvironment: String? = null
        internal set
    var isAdmin: Boolean = false

    /**
     * Includes isPrivate, which has no public getter.
     */
    override fun toString(): String {
        return "$appName : $appLinkName : $appOwner : $createdTime : $isPrivate"
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on only one side shifts and corrupts every field read after it.
     */
    constructor(parcel: Parcel) {
        appOwner = parcel.readString()
        appName = parcel.readString()
        appLinkName = parcel.readString()
        dateFormat = parcel.readString()
        timeZone = parcel.readString()
        isPrivate = parcel.readByte() != 0.toByte()
        // A null createdTime was written as 0, so it comes back as Date(0) rather than null.
        createdTime = Date(parcel.readLong())
        themeColor = parcel.readInt()
        workspaceId = parcel.readString()
        applicationID = parcel.readString() ?: "-1"
        appCategory = parcel.readInt()
        appIconType = parcel.readInt()
        appIconValue = parcel.readString()
        appIconBgColor = parcel.readString()
        appIconForegroundColor = parcel.readString()
        logoPreference = parcel.readInt()
        appSharedGroupName = parcel.readString()
        installationTaskId = parcel.readString()
        sectionListLayoutType = parcel.readInt()
        // writeToParcel wrote this value through its getter, so a parcel made while not in
        // PRODUCTION holds false here.
        isOfflineSupported = parcel.readByte() != 0.toByte()
        translation = parcel.readParcelable(ZCTranslation::class.java.classLoader)
        // Environments travel as enum ordinals. A null list was written as a null array,
        // createIntArray then returns null, and the list comes back empty rather than null.
        // Reordering the ZCEnvironment constants would map stored ordinals to the wrong
        // environments.
        val intArray = parcel.createIntArray()
        listOfEnvironments = mutableListOf()
        intArray?.forEach { valueIndex ->
            listOfEnvironments?.add(ZCEnvironment.values()[valueIndex])
        }
        val defaultEnvironmentIndex = parcel.readInt()
        defaultEnvironment = ZCEnvironment.values()[defaultEnvironmentIndex]
        val envIndex = parcel.readInt()
        currentEnvironment = ZCEnvironment.values()[envIndex]
        isConnectionReferenced = parcel.readByte() != 0.toByte()
        appLinkNameWithEnvironment = parcel.readString()
        isAdmin = parcel.readByte() != 0.toByte()
        createdBy = parcel.readString()
        isAppOwner = parcel.readByte() != 0.toByte()
        createdWorkspaceName = parcel.readString()
        // This was also written through its getter, so it is false for any parcel made outside
        // PRODUCTION.
        isCachingAllowed = parcel.readByte() != 0.toByte()
        isConnectionDeprecated = parcel.readByte() != 0.toByte()
        aiAppLocalCachedId = parcel.readString()
        isSandboxApp = parcel.readByte() != 0.toByte()
    }

    /**
     * Creates the list on first use, so callers can add without a null check. Duplicates are not
     * filtered.
     */
    fun addOfflineComponent(zcComponent: ZCComponent) {
        if (offlineComponentList == null) {
            offlineComponentList = mutableListOf()
        }
        offlineComponentList?.add(zcComponent)
    }

    /**
     * Returns whether environment comes at or before defaultEnvironment in the order DEVELOPMENT,
     * STAGE, PRODUCTION. For example, a STAGE default gives true for DEVELOPMENT and STAGE and
     * false for PRODUCTION.
     */
    fun isEnvironmentAvailable(environment: ZCEnvironment): Boolean {
        return when (defaultEnvironment) {
            ZCEnvironment.DEVELOPMENT -> environment == ZCEnvironment.DEVELOPMENT
            ZCEnvironment.STAGE -> environment == ZCEnvironment.DEVELOPMENT || environment == ZCEnvironment.STAGE
            ZCEnvironment.PRODUCTION -> true
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads back, so the two
     * must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appOwner)
        parcel.writeString(appName)
        parcel.writeString(appLinkName)
        parcel.writeString(dateFormat)
        parcel.writeString(timeZone)
        parcel.writeByte((if (isPrivate) 1 else 0).toByte())
        if (createdTime != null) {
            parcel.writeLong(createdTime!!.time)
        } else {
            parcel.writeLong(0L)
        }
        parcel.writeInt(themeColor)
        parcel.writeString(workspaceId)
        parcel.writeString(applicationID)
        parcel.writeInt(appCategory)
        parcel.writeInt(appIconType)
        parcel.writeString(appIconValue)
        parcel.writeString(appIconBgColor)
        parcel.writeString(appIconForegroundColor)
        parcel.writeInt(logoPreference)
        parcel.writeString(appSharedGroupName)
        parcel.writeString(installationTaskId)
        parcel.writeInt(sectionListLayoutType)
        parcel.writeByte((if (isOfflineSupported) 1 else 0).toByte())
        parcel.writeParcelable(translation, 0)
        // A null listOfEnvironments writes a null array, which the Parcel constructor turns into
        // an empty list.
        parcel.writeIntArray(listOfEnvironments?.map { it.ordinal }?.toIntArray())
        parcel.writeInt(defaultEnvironment.ordinal)
        parcel.writeInt(currentEnvironment.ordinal)
        parcel.writeByte((if (isConnectionReferenced) 1 else 0).toByte())
        parcel.writeString(appLinkNameWithEnvironment)
        parcel.writeByte((if (isAdmin) 1 else 0).toByte())
        parcel.writeString(createdBy)
        parcel.writeByte((if (isAppOwner) 1 else 0).toByte())
        parcel.writeString(createdWorkspaceName)
        parcel.writeByte((if (isCachingAllowed) 1 else 0).toByte())
        parcel.writeByte((if (isConnectionDeprecated) 1 else 0).toByte())
        parcel.writeString(aiAppLocalCachedId)
        parcel.writeByte((if (isSandboxApp) 1 else 0).toByte())
    }

    /**
     * Icon types 4 and 5 ignore the stored colour and use the custom-icon preset. Other types use
     * appIconBgColor when it is set, else the preset colour for themeColor. For example, type 3
     * with no stored colour gets themeColor's colour.
     */
    fun requireAppIconBackgroundColor(context: Context): String {
        if (appIconType == 4 || appIconType == 5) {
            return PresetThemeColors.getCustomIconBgColor(context)
        }
        return appIconBgColor ?: if (appIconType == 4 || appIconType == 5) {
            PresetThemeColors.getCustomIconBgColor(context)
        } else {
            PresetThemeColors.getColorCodeForTheme(context, themeColor)
        }
    }

    /**
     * Follows the same rule as the background: types 4 and 5 use the custom preset, and other
     * types use the stored foreground colour or white (#FFFFFF) when none is stored.
     */
    fun requireAppIconForegroundColor(context: Context): String {
        if(appIconType == 4 || appIconType == 5){
            return PresetThemeColors.getCustomIconForegroundColor(context)
        }
        return appIconForegroundColor ?: if(appIconType == 4 || appIconType == 5){
            PresetThemeColors.getCustomIconForegroundColor(context)
        } else {
            "#FFFFFF"
        }
    }

    /**
     * The uiModeConfig from themeConfig takes precedence. Without it, the preset config for
     * themeColor is used, and isDarkMode picks its dark or light theme.
     */
    fun getThemeInfo(isDarkMode: Boolean): ZCAppTheme {
        val uiMode = themeConfig?.uiModeConfig ?: PresetThemeColors.getUIModeConfig(themeColor)
        return if (isDarkMode)
            uiMode.darkTheme
        else
            uiMode.lightTheme
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZCApplication> = object : Parcelable.Creator<ZCApplication> {
            override fun createFromParcel(parcel: Parcel): ZCApplication {
                return ZCApplication(parcel)
            }

            override fun newArray(size: Int): Array<ZCApplication?> {
                return arrayOfNulls(size)
            }
        }
    }
}
