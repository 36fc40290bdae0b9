/*
 * Keeps the customer-portal state held in ZOHOCreator's static fields in step with a fetched
 * ZCPortal and with the "CUSTOMERPORTAL" SharedPreferences file. fetchPortalDetails sets
 * ZOHOCreator.portalDomain and defaultAccountsDomain from the URL before each lookup, and tries
 * several data centres when the URL gives no hint. applyZCPortalToStaticVariables copies an active
 * portal into the static fields, which storeStaticObjectsInPref can then persist, while
 * storeZCPortalDetailsInPref persists straight from a portal. clearCustomerPortalStoredData undoes
 * the stored copy and resetPortalDetailsInZohoCreator undoes the static copy.
 */
package com.zoho.creator.a

import android.content.Context
import android.content.SharedPreferences

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCPortal
import com.zoho.creator.framework.utils.ZOHOCreator

object CustomerPortalUtil {

    /**
     * Builds a ZCApplication from the portal's sharer, display name and link name and makes it the
     * current application. A null applicationID becomes "-1", so the field is never left null. The
     * theme colour is applied only after setCurrentApplication, using ZOHOCreator.appThemeColor.
     */
    fun setCurrentApplicationFromPortalInfo(zcPortal: ZCPortal) {
        val userName = zcPortal.sharedBy
        val portalDisplayName = zcPortal.appDisplayName
        val currentApp = ZCApplication(userName, portalDisplayName, zcPortal.appLinkName, false, null)
        var applicationID = zcPortal.applicationID
        if (applicationID == null) {
            applicationID = "-1"
        }
        currentApp.applicationID = applicationID
        ZOHOCreator.setCurrentApplication(currentApp)
        SplashScreenForCustomerPortal.setThemeColorToApplication(currentApp, ZOHOCreator.appThemeColor)
    }

    /**
     * The domain fields set here stay set after return, so later requests use the data centre
     * chosen by this call. The result is whatever the last getPortalDetailsNew call returned,
     * which may be null.
     */
    @Throws(ZCException::class)
    fun fetchPortalDetails(mobilePortalUrl: String): ZCPortal? {
        // When the requirements file exists and no portal sharer is known yet, the lookup runs
        // against the current domain, with no domain detection.
        if ("Creator" != "CreatorPlatform" && ZCAppConfiguration.isPortalURLRequirementsFileExists(ZCreatorApplication.delegate)) {
            if (ZOHOCreator.portalSharedBy.isNullOrEmpty()) {
                return ZOHOCreator.getPortalDetailsNew(mobilePortalUrl)
            }
        }
        // Pick the data centre from the portal URL's domain
        if (mobilePortalUrl.contains(".zohocreatorportal.in") || mobilePortalUrl.contains(".zohocreator.in/")) {
            ZOHOCreator.portalDomain = "creator.zoho.in"
            ZOHOCreator.defaultAccountsDomain = "accounts.zoho.in"
        } else if (mobilePortalUrl.contains(".zohocreator.eu/") || mobilePortalUrl.contains(".zohocreatorportal.eu")) {
            ZOHOCreator.portalDomain = "creator.zoho.eu"
            ZOHOCreator.defaultAccountsDomain = "accounts.zoho.eu"
        } else if (mobilePortalUrl.contains(".zohocreator.com.cn/") || mobilePortalUrl.contains(".zohocreatorportal.com.cn")) {
            ZOHOCreator.portalDomain = "creator.zoho.com.cn"
            ZOHOCreator.defaultAccountsDomain = "accounts.zoho.com.cn"
        } else if (mobilePortalUrl.contains(".zohocreator.com.au/") || mobilePortalUrl.contains(".zohocreatorportal.com.au")) {
            ZOHOCreator.portalDomain = "creator.zoho.com.au"
            ZOHOCreator.defaultAccountsDomain = "accounts.zoho.com.au"
        } else if ((ZOHOCreator.portalDomain.endsWith(".eu") || ZOHOCreator.portalDomain.endsWith("com.cn")
                    || ZOHOCreator.portalDomain.endsWith(".in") || ZOHOCreator.portalDomain.endsWith(".com.au")
                    || ZOHOCreator.portalDomain.endsWith(".localzoho.com"))
            && ZCAppConfiguration.initialPortalDomainURL == null
        ) {
            ZOHOCreator.portalDomain = "creator.zoho.com"
            ZOHOCreator.defaultAccountsDomain = "accounts.zoho.com"
        }
        var initialPortal: ZCPortal?
        if (mobilePortalUrl.startsWith("zohocreator_local:") && mobilePortalUrl.length > 18) {
            ZOHOCreator.portalDomain = "creator.localzoho.com"
            ZOHOCreator.defaultAccountsDomain = "accounts.localzoho.com"
            // "zohocreator_local:" is 18 characters long, so substring(18) strips the prefix. The
            // length check ensures something follows it.
            initialPortal = ZOHOCreator.getPortalDetailsNew(mobilePortalUrl.substring(18))
        } else {
            // Local hosts without the prefix also switch to the localzoho domains, but they keep
            // the full URL for the lookup.
            if (mobilePortalUrl.contains(".localzohocreator.com") || mobilePortalUrl.contains(".localzohocreatorportal.com")) {
                ZOHOCreator.portalDomain = "creator.localzoho.com"
                ZOHOCreator.defaultAccountsDomain = "accounts.localzoho.com"
            }
            initialPortal = ZOHOCreator.getPortalDetailsNew(mobilePortalUrl)
        }
        // Without a recognisable domain, try each data centre until one knows the portal
        if (!mobilePortalUrl.contains(".zohocreator.") && !mobilePortalUrl.contains(".zohocreatorportal.")
            && !mobilePortalUrl.contains("/portal/") && !mobilePortalUrl.startsWith("zohocreator_local:")
            && !mobilePortalUrl.contains(".localzohocreator.com") && !mobilePortalUrl.contains(".localzohocreatorportal.com")
        ) {
            // A null result or statusInt 2 counts as not found on this centre. Each later block
            // runs only while that is still true, trying eu, in, au and cn in order after the
            // first attempt on the current domain. If every centre fails, the domains are left at
            // cn and the last result is returned.
            if (initialPortal == null || initialPortal.statusInt == 2) {
                ZOHOCreator.portalDomain = "creator.zoho.eu"
                ZOHOCreator.defaultAccountsDomain = "accounts.zoho.eu"
                initialPortal = ZOHOCreator.getPortalDetailsNew(mobilePortalUrl)
            }
            if (initialPortal == null || initialPortal.statusInt == 2) {
                ZOHOCreator.portalDomain = "creator.zoho.in"
                ZOHOCreator.defaultAccountsDomain = "accounts.zoho.in"
                initialPortal = ZOHOCreator.getPortalDetailsNew(mobilePortalUrl)
            }
            if (initialPortal == null || initialPortal.statusInt == 2) {
                ZOHOCreator.portalDomain = "creator.zoho.com.au"
                ZOHOCreator.defaultAccountsDomain = "accounts.zoho.com.au"
                initialPortal = ZOHOCreator.getPortalDetailsNew(mobilePortalUrl)
            }
            if (initialPortal == null || initialPortal.statusInt == 2) {
                ZOHOCreator.portalDomain = "creator.zoho.com.cn"
                ZOHOCreator.defaultAccountsDomain = "accounts.zoho.com.cn"
                initialPortal = ZOHOCreator.getPortalDetailsNew(mobilePortalUrl)
            }
        }
        return initialPortal
    }

    fun applyZCPortalToStaticVariables(portal: ZCPortal?) {
        // Only a portal with statusInt 1 and a nonzero ID is applied. Otherwise, the static fields
        // keep their previous values.
        if (portal == null || portal.portalID == 0L || portal.statusInt != 1) {
            return
        }
        ZOHOCreator.setPortalId(portal.portalID)
        ZOHOCreator.portalUrl = portal.portalDomainWithoutPrefix
        ZOHOCreator.portalSharedBy = portal.sharedBy
        ZOHOCreator.portalAppLinkName = portal.appLinkName
        ZOHOCreator.portalAppDisplayName = portal.appDisplayName
        // For an active portal, applicationID and subDomain must be non-null, because !! throws
        // otherwise.
        val applicationID = portal.applicationID!!
        ZOHOCreator.portalApplicationId = applicationID
        val subDomain = portal.subDomain!!
        ZOHOCreator.portalSubDomian = subDomain
        ZOHOCreator.portalselfSignUp = portal.isSelfSignUp
        ZOHOCreator.setZCPortal(portal)
        // A null status is stored as "" so portalStatus is never null.
        var status = portal.status
        if (status == null) {
            status = ""
        }
        ZOHOCreator.portalStatus = status
    }

    fun storeStaticObjectsInPref(context: Context) {
        // Writes only when the static state holds an applied portal. For example, after
        // resetPortalDetailsInZohoCreator the ID is 0, nothing is written, and earlier preferences
        // remain.
        if (ZOHOCreator.getPortalID() == 0L || ZOHOCreator.portalSharedBy.isNullOrEmpty() || ZOHOCreator.portalAppLinkName.isNullOrEmpty()) {
            return
        }
        // Mode 0 is Context.MODE_PRIVATE. These keys are shared with storeZCPortalDetailsInPref,
        // so whichever writer runs last wins. apply() writes to disk asynchronously.
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("CUSTOMERPORTAL", 0)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString("PORTALURL", ZOHOCreator.portalUrl)
        editor.putString("PORTALSHAREDBY", ZOHOCreator.portalSharedBy)
        editor.putString("PORTALAPPLINKNAME", ZOHOCreator.portalAppLinkName)
        editor.putString("PORTALAPPDISPLAYNAME", ZOHOCreator.portalAppDisplayName)
        editor.putLong("PORTALID", ZOHOCreator.getPortalID())
        editor.putBoolean("PORTALSELFSIGNUP", ZOHOCreator.portalselfSignUp)
        editor.putString("PORTALAPPLICATIONID", ZOHOCreator.portalApplicationId)
        editor.putString("PORTALSUBDOMAIN", ZOHOCreator.portalSubDomian)
        // Persists the domain that fetchPortalDetails chose, rather than a value taken from the
        // portal object.
        editor.putString("CREATOR_SERVER_DOMAIN", ZOHOCreator.portalDomain)
        editor.apply()
    }

    /**
     * Unlike storeStaticObjectsInPref, this has no validity check. It also stores MOBILEAPPID, and
     * it takes the server domain from the portal's creatorServerDomain instead of
     * ZOHOCreator.portalDomain.
     */
    fun storeZCPortalDetailsInPref(context: Context, zcPortal: ZCPortal) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("CUSTOMERPORTAL", 0)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString("MOBILEAPPID", zcPortal.mobilePortalURL)
        editor.putString("PORTALURL", zcPortal.portalDomainWithoutPrefix)
        editor.putString("PORTALSHAREDBY", zcPortal.sharedBy)
        editor.putString("PORTALAPPLINKNAME", zcPortal.appLinkName)
        editor.putString("PORTALAPPDISPLAYNAME", zcPortal.appDisplayName)
        editor.putLong("PORTALID", zcPortal.portalID)
        editor.putBoolean("PORTALSELFSIGNUP", zcPortal.isSelfSignUp)
        editor.putString("PORTALAPPLICATIONID", zcPortal.applicationID)
        editor.putString("PORTALSUBDOMAIN", zcPortal.subDomain)
        editor.putString("CREATOR_SERVER_DOMAIN", zcPortal.creatorServerDomain)
        editor.apply()
    }

    /**
     * String fields are blanked to "" and PORTALID is set to 0 rather than removed, so readers get
     * those values instead of their own defaults.
     */
    fun clearCustomerPortalStoredData(context: Context) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("CUSTOMERPORTAL", 0)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString("MOBILEAPPID", "")
        editor.putString("PORTALURL", "")
        editor.putString("PORTALSHAREDBY", "")
        editor.putString("PORTALAPPLINKNAME", "")
        editor.putString("PORTALAPPDISPLAYNAME", "")
        editor.putLong("PORTALID", 0L)
        editor.putBoolean("PORTALSELFSIGNUP", false)
        editor.putString("PORTALAPPLICATIONID", "")
        editor.putString("PORTALSUBDOMAIN", "")
        // The login flag, the client credentials and the server domain are removed outright, so
        // reads of them fall back to the caller's default.
        editor.remove("IS_LOGIN_SUCCESS_IN_PORTAL")
        editor.remove("Client_ID")
        editor.remove("Client_Secret")
        editor.remove("CREATOR_SERVER_DOMAIN")
        editor.apply()
    }

    /**
     * Restores the static fields to the empty values that the other methods treat as no portal;
     * for example, an ID of 0 makes storeStaticObjectsInPref return early. portalDomain and
     * defaultAccountsDomain are not touched.
     */
    fun resetPortalDetailsInZohoCreator() {
        ZOHOCreator.setPortalId(0L)
        ZOHOCreator.portalUrl = ""
        ZOHOCreator.portalSharedBy = ""
        ZOHOCreator.portalApplicationId = ""
        ZOHOCreator.portalAppLinkName = ""
        ZOHOCreator.portalAppDisplayName = ""
        ZOHOCreator.portalSubDomian = ""
        ZOHOCreator.portalStatus = ""
        ZOHOCreator.portalselfSignUp = false
        ZOHOCreator.setZCPortal(null)
    }
}
