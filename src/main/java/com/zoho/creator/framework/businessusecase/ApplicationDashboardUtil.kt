/*
 * Copies an app's section-list details onto a ZCApplication. setSectionListInfoToObject applies
 * the app info first and then the feature flags. setAppInfoToObject fills the layout, theme,
 * connection, translation and identity fields, pushes the layout type into the shared ZCTheme
 * state and marks the application as fetched.
 */
package com.zoho.creator.framework.businessusecase

import com.zoho.creator.framework.model.AppDetailsInSection
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.AppInfoInSectionList
import com.zoho.creator.framework.model.ProductionAppDetails
import com.zoho.creator.framework.model.ZCAppFeatures
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.utils.ZOHOCreator

object ApplicationDashboardUtil {
	
	fun setSectionListInfoToObject(zcApp:ZCApplication,info:AppDetailsWithoutSections){
		
		setAppInfoToObject(zcApp, info.appInfo)
		val appFeatures:ZCAppFeatures? = info.appFeatures
		// Without feature data, the offline and app menu flags keep whatever values they already
		// had.
		if(appFeatures != null){
			zcApp.isOfflineSupported = appFeatures.isOfflineSupported
			zcApp.isAppMenuFeatureEnabled = appFeatures.isAppMenuEnabled
		}
	}

	private fun setAppInfoToObject(application:ZCApplication,compAppInfo:AppInfoInSectionList?){
		
		if(compAppInfo != null){
			
			application.isConnectionReferenced = compAppInfo.isConnectionReferenced
			application.sectionListLayoutType = compAppInfo.layoutType
			application.themeColor = compAppInfo.themeColor
			// This override runs after the copy, so while isBookingsService is true any theme
			// color other than 11 is stored as 10.
			if(application.themeColor != 11 && ZOHOCreator.isBookingsService){
				application.themeColor = 10
			}
			application.themeConfig = compAppInfo.themeConfig
			application.translation = compAppInfo.translation
			application.isConnectionDeprecated = compAppInfo.isConnectionDeprecated
		
		}
		if(compAppInfo != null){
			
			val appDetails:AppDetailsInSection? = compAppInfo.appDetails
			if(appDetails != null){
				val prodAppDetails:ProductionAppDetails? = compAppInfo.prodAppDetails
				application.workspaceId = appDetails.workspaceId
				application.appOwner = appDetails.workspaceName
				application.appName = appDetails.displayName
				application.portalInfo = compAppInfo.portalInfo
				// Production details win only when their link name differs: a production link "a"
				// and a section link "b" give appLinkName "a" and appLinkNameWithEnvironment "b".
				// Otherwise appLinkNameWithEnvironment is left unchanged.
				if(prodAppDetails != null && prodAppDetails.appLinkName != appDetails.appLinkName){
					application.applicationID = prodAppDetails.appId
					application.appLinkName = prodAppDetails.appLinkName
					application.appLinkNameWithEnvironment = appDetails.appLinkName
				}else{
					application.applicationID = appDetails.appId
					application.appLinkName = appDetails.appLinkName
				}
			
			}
		}
		// This runs even when compAppInfo is null, passing on whatever layout type the application
		// already holds.
		ZCTheme.setSectionsLayoutAvailable(true)
		ZCTheme.setSectionListingType(application.sectionListLayoutType)
		// isAppInfoFetched is only ever set to true here and is never reset to false.
		if(application.workspaceId != "-1" && application.applicationID != "-1"){
			application.isAppInfoFetched = true
		}
	}
	
}
