/*
 * Turns JSON strings into model objects: display properties for a component, chosen by its type,
 * and an app's details, covering layout, theme, translation, portal and production info. Both
 * functions return null when the input is null or when org.json throws a JSONException; the stack
 * trace is printed and nothing is rethrown. Optional keys that are absent keep their defaults. A
 * nested object that is present but lacks one of its required keys makes the whole result null.
 */
package com.zoho.creator.a.utils

import com.zoho.creator.a.RecordsDBHelper
import com.zoho.creator.framework.model.AppDetailsInSection
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.AppInfoInSectionList
import com.zoho.creator.framework.model.PortalInfo
import com.zoho.creator.framework.model.ThemeOptions
import com.zoho.creator.framework.model.ProductionAppDetails
import com.zoho.creator.framework.model.ZCAppFeatures
import com.zoho.creator.framework.model.ZCAppTheme
import com.zoho.creator.framework.model.ZCAppThemeConfig
import com.zoho.creator.framework.model.ZCAppUiModeConfig
import com.zoho.creator.framework.model.ZCFontConfig
import com.zoho.creator.framework.model.ZCTranslation
import com.zoho.creator.framework.model.components.ComponentTypeSpecificInfo
import com.zoho.creator.framework.model.components.FormComponentInfo
import com.zoho.creator.framework.model.components.ZCComponentType

import org.json.JSONException
import org.json.JSONObject

object RecordsDbHelperUtil {


    /**
     * Mutable holder filled by parseComponentProperties; which fields get set depends on the
     * component type, and the initial values are what callers see when a key is absent, such as a
     * radius of "100" and a distance unit of 1.
     */
    class ComponentProperties {
        var iconClassName: String? = null
        var isCustomLocation: Boolean = false
        var mapRadius: String = "100"
        var distanceUnit: Int = 1
        var latitude = 0.0
        var longitude = 0.0
        var defaultDateAsString: String? = null
        var componentInfo: ComponentTypeSpecificInfo? = null
    }


    /**
     * Reads IconClassName for every type, then the extra keys for MAP, CALENDAR/TIMELINE or FORM;
     * other types get only the icon. A null string returns null before parsing, and malformed JSON
     * or a key holding the wrong JSON type lands in the catch and also returns null.
     */
    fun parseComponentProperties(
        type: ZCComponentType,
        propertiesString: String?
    ): ComponentProperties? {
        propertiesString ?: return null
        try {
            val propertiesObject = JSONObject(propertiesString)
            val props = ComponentProperties()
            if (propertiesObject.has("IconClassName")) {
                props.iconClassName = propertiesObject.getString("IconClassName")
            }
            if (type == ZCComponentType.MAP) {
                if (propertiesObject.has("isCustLoc")) {
                    props.isCustomLocation = propertiesObject.getBoolean("isCustLoc")
                }
                if (propertiesObject.has("Radius")) {
                    props.mapRadius = propertiesObject.getString("Radius")
                }
                if (propertiesObject.has("Unit")) {
                    props.distanceUnit = propertiesObject.getInt("Unit")
                }
                if (propertiesObject.has("LatLong")) {
                    val latLong = propertiesObject.getString("LatLong")
                    // dropLastWhile removes trailing empty pieces, so "12.5,80.2," still yields
                    // two parts; any other count, such as "12.5" alone, leaves latitude and
                    // longitude at 0.0.
                    val splits = latLong.split(",".toRegex()).dropLastWhile {
                        it.isEmpty()
                    }.toTypedArray()
                    // For "12.5,80.2" this sets latitude 12.5 and longitude 80.2.
                    if (splits.size == 2) {
                        props.latitude = splits[0].toDouble()
                        props.longitude = splits[1].toDouble()
                    }
                }
                return props
            } else if (type == ZCComponentType.CALENDAR || type == ZCComponentType.TIMELINE) {
                if (propertiesObject.has("DefaultDate")) {
                    // The date is kept as the raw string and is not parsed here.
                    props.defaultDateAsString = propertiesObject.getString("DefaultDate")
                }
                return props
            }
            else if(type == ZCComponentType.FORM)
            {
                // optString with a default means a form without formAddRecTitle gets an empty
                // title instead of throwing.
                val addRecTitle = propertiesObject.optString("formAddRecTitle", "")
                val component = FormComponentInfo(addRecTitle, null, false)
                props.componentInfo = component
            }
            // FORM and every type not matched above end here, carrying at least the icon class
            // name if one was present.
            return props
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }
        return null
    }


    /**
     * The identifying values come from the parameters; only the layout, theme, translation, portal
     * and production settings come from jObject. They are bundled into AppDetailsInSection and
     * AppInfoInSectionList and then wrapped together with ZCAppFeatures. A null or empty jObject
     * gives null.
     */
    fun getAppDetailsFromJson(workspaceId:String,workspaceName:String,appId:String,appLinkName:String,appDisplayName:String,jObject: String?): AppDetailsWithoutSections? {

        if(jObject != null && jObject.isNotEmpty())
        {
            try {
                val jsonObject = JSONObject(jObject)
                // Missing keys fall back to layout 1, theme color 1 and offline support off.
                val layoutTypeValue = if(jsonObject.has("LAYOUT_TYPE")) jsonObject.getInt("LAYOUT_TYPE") else 1
                val themeColor = if(jsonObject.has("THEME_COLOR")) jsonObject.getInt("THEME_COLOR") else 1
                val offlineSupport = if(jsonObject.has("IS_OFFLINE_SUPPORTED")) jsonObject.getBoolean("IS_OFFLINE_SUPPORTED") else false
                // ZCTranslation is built only when Type is present; without it translation is null
                // even if Value or Default_Lang exist.
                val translation = if(jsonObject.has("TRANSLATION")) {
                    val translationObject = jsonObject.getJSONObject("TRANSLATION")

                    var translationType: String? = null
                    val languageConfigurations = ArrayList<ZCTranslation.LanguageConfiguration>(1)
                    var defaultLanguage = ""

                    if(translationObject.has("Type")) {
                        translationType = translationObject.getString("Type")
                    }
                    if(translationObject.has("Value")) {
                        val value = translationObject.optString("Value","")
                        // Value, when present, becomes the single language configuration, always
                        // with the flag false.
                        languageConfigurations.add(ZCTranslation.LanguageConfiguration(value, false))
                    }
                    if(translationObject.has("Default_Lang")) {
                        defaultLanguage = translationObject.getString("Default_Lang")
                    }
                    if (translationType != null) {
                        ZCTranslation(translationType, languageConfigurations, defaultLanguage)
                    }
                    else{
                        null
                    }
                } else null

                val isConnectionReferenced = if(jsonObject.has("IS_CONNECTION_REFERENCED")) jsonObject.getBoolean("IS_CONNECTION_REFERENCED") else false

                // Both sub-objects are optional, but inside each one every key is read with get*,
                // so one missing key throws and the whole function returns null.
                val themeConfig = if(jsonObject.has("THEME_CONFIG")) {
                    val configJObject = jsonObject.getJSONObject("THEME_CONFIG")
                    var appUiModeConfig:ZCAppUiModeConfig? = null
                    var fontConfig:ZCFontConfig? = null
                    if(configJObject.has("THEME_COLOR_CONFIG"))
                    {
                        val uiModeJsonObject = configJObject.getJSONObject("THEME_COLOR_CONFIG")

                        // This themeColor is local to the theme-config block and is separate from
                        // the THEME_COLOR value passed to AppInfoInSectionList.
                        val themeColor = uiModeJsonObject.getInt("THEME_COLOR_INT")
                        val fontColor = uiModeJsonObject.getInt("THEME_FONT_COLOR_INT")

                        val darkThemeColor = uiModeJsonObject.getInt("DARK_THEME_COLOR_INT")
                        val darkFontColor = uiModeJsonObject.getInt("DARK_THEME_FONT_COLOR_INT")

                        // "dark", "light" or "none" in any case; anything else gives null.
                        val preferredThemeOption = ThemeOptions.entries.firstOrNull { it.name.equals(uiModeJsonObject.getString("PREFERRED_THEME"), ignoreCase = true) }

                        val lightTheme = ZCAppTheme(themeColor, fontColor)
                        val darkTheme = ZCAppTheme(darkThemeColor, darkFontColor)

                        appUiModeConfig = ZCAppUiModeConfig(lightTheme, darkTheme, preferredThemeOption!!)
                    }
                    if(configJObject.has("FONT_CONFIG"))
                    {
                        val fontConfigJsonObject = configJObject.getJSONObject("FONT_CONFIG")

                        val fontFamily = fontConfigJsonObject.getString("FONT_FAMILY")
                        val fontVersion = fontConfigJsonObject.getString("FONT_VERSION")
                        val isCustomFont = fontConfigJsonObject.getBoolean("IS_CUSTOM_FONT")

                        fontConfig = ZCFontConfig(fontFamily, fontVersion, isCustomFont)
                    }
                    // A THEME_CONFIG holding neither sub-object yields null rather than an empty
                    // ZCAppThemeConfig.
                    if(appUiModeConfig != null || fontConfig != null) ZCAppThemeConfig(appUiModeConfig, fontConfig)
                    else null
                } else null

                val portalInfo = if (jsonObject.has("PORTAL_INFO")) {
                    val portalInfoJsonObject = jsonObject.getJSONObject("PORTAL_INFO")
                    // Once PORTAL_INFO exists, Owner_Email is required; without it the catch
                    // returns null for the whole app.
                    val ownerEmail = portalInfoJsonObject.getString("Owner_Email")
                    PortalInfo(ownerEmail)
                }else null

                val productionAppDetails = if(jsonObject.has("PRODUCTION_APP_DETAILS")) {
                    val productionAppDetailsJsonObject = jsonObject.getJSONObject("PRODUCTION_APP_DETAILS")
                    // Both production keys are required once PRODUCTION_APP_DETAILS exists.
                    val productionAppId = productionAppDetailsJsonObject.getString("APPLICATION_ID")
                    val productionAppLinkName = productionAppDetailsJsonObject.getString("APP_LINK_NAME")

                    ProductionAppDetails(productionAppId, productionAppLinkName)
                }else null

                // The second feature flag is always false when built from this JSON.
                val features = ZCAppFeatures(offlineSupport, false)
                val appDetailsInSection = AppDetailsInSection(workspaceId,workspaceName,appId,appLinkName,appDisplayName)
                val workspaceInfo = AppInfoInSectionList(appDetailsInSection,productionAppDetails,isConnectionReferenced,layoutTypeValue,themeColor,themeConfig,translation,portalInfo,isConnectionReferenced)

                return AppDetailsWithoutSections(workspaceInfo,features)
            }

            catch(exception:JSONException) { exception.printStackTrace() }
        }
        return null
    }

}
