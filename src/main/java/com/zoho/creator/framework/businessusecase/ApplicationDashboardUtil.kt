package com.zoho.creator.framework.businessusecase

import com.zoho.creator.framework.model.AppDetailsInSection
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.AppInfoInSectionList
import com.zoho.creator.framework.model.ProductionAppDetails
import com.zoho.creator.framework.model.ZCAppFeatures
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCTheme
import com.zoho.creator.framework.utils.ZOHOCreator

/**
 * Copies application info fetched for the section list onto a ZCApplication and updates the shared
 * ZCTheme section layout settings.
 */
object ApplicationDashboardUtil {
	
	fun setSectionListInfoToObject(zcApp:ZCApplication,info:AppDetailsWithoutSections){
		
		setAppInfoToObject(zcApp, info.getAppInfo())
		val appFeatures:ZCAppFeatures? = info.getAppFeatures()
		// Without feature flags, the offline and app menu settings already on the application stay
		// as they were.
		if(appFeatures != null){
			zcApp.setOfflineSupported(appFeatures.isOfflineSupported())
			zcApp.setAppMenuFeatureEnabled(appFeatures.isAppMenuEnabled())
		}
	}

	private fun setAppInfoToObject(application:ZCApplication,compAppInfo:AppInfoInSectionList?){
		
		if(compAppInfo != null){
			
			application.setConnectionReferenced(compAppInfo.isConnectionReferenced)
			application.setSectionListLayoutType(compAppInfo.layoutType)
			application.setThemeColor(compAppInfo.themeColor)
			// Under the bookings service, any theme color other than 11 is replaced with 10.
			if(application.getThemeColor() != 11 && ZOHOCreator.isBookingsService()){
				application.setThemeColor(10)
			}
			application.setThemeConfig(compAppInfo.themeConfig)
			application.setTranslation(compAppInfo.translation)
			application.setConnectionDeprecated(compAppInfo.isConnectionDeprecated)
		
		}
		if(compAppInfo != null){
			
			val appDetails:AppDetailsInSection? = compAppInfo.appDetails
			if(appDetails != null){
				val prodAppDetails:ProductionAppDetails? = compAppInfo.prodAppDetails
				application.setWorkspaceId(appDetails.workspaceId)
				application.setAppOwner(appDetails.workspaceName)
				application.setAppName(appDetails.displayName)
				application.setPortalInfo(compAppInfo.portalInfo)
				// When the production link name differs from this app's link name, the ID and link
				// name come from production, and this app's link name is kept as the environment
				// link name.
				if(prodAppDetails != null && prodAppDetails.appLinkName != appDetails.appLinkName){
					application.setApplicationID(prodAppDetails.appId)
					application.setAppLinkName(prodAppDetails.appLinkName)
					application.setAppLinkNameWithEnvironment(appDetails.appLinkName)
				}else{
					application.setApplicationID(appDetails.appId)
					application.setAppLinkName(appDetails.appLinkName)
				}
			
			}
		}
		// Runs even when compAppInfo is null, so the layout type comes from whatever the
		// application already held.
		ZCTheme.sectionsLayoutAvailable = true
		ZCTheme.sectionListingType = application.getSectionListLayoutType()
		// The info counts as fetched only once both the workspace ID and the application ID are
		// something other than "-1".
		if(application.getWorkspaceId() != "-1" && application.getApplicationID() != "-1"){
			application.setAppInfoFetched(true)
		}
	}
	
}
