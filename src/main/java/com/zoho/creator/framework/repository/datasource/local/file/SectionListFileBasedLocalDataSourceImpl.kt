/*
 * Caches an application's section list in a file and in the record database. saveSectionListInfo
 * writes the raw response JSON to a per-owner, per-app file, for production only. It also stores
 * app details and component info in the database. getSectionList later reads that file back and
 * parses it with the V2 parser, while getAppDetailsInfo reads details from the database.
 * Availability is judged only by whether the JSON file exists, and non-production environments are
 * always reported as not cached.
 */
package com.zoho.creator.framework.repository.datasource.local.file

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.SectionListInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.repository.datasource.local.SectionListLocalDataSource
import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.NetworkResponseParserUtil
import com.zoho.creator.framework.utils.ZCFileUtil
import com.zoho.creator.framework.utils.ZOHOCreator

class SectionListFileBasedLocalDataSourceImpl : SectionListLocalDataSource {

	override fun isSectionListAvailableInCache(zcApp: ZCApplication): Boolean {
	   return if (zcApp.currentEnvironment != ZCEnvironment.PRODUCTION) {
			false
		} else {
		   // The non-null assertions throw if the owner or link name is null.
		   val sectionListFile = ZCFileUtil.getSectionListMetaJSONFile(zcApp.appOwner!!, zcApp.appLinkName!!)
		   if (sectionListFile.exists()) {
			  true
		   } else {
			  false
		   }
	    }
	}

	override fun saveSectionListInfo(zcApp: ZCApplication, networkRes: NetworkResponse<SectionListInfo>, saveInCache: Boolean): Boolean {
        if(zcApp.isCachingAllowed == false || !saveInCache){
            return false
        }
	    // Without a database helper nothing is saved, not even the file.
	    val recordDBHelper = ZOHOCreator.getRecordDBHelper() ?: return false
		if (zcApp.currentEnvironment == ZCEnvironment.PRODUCTION) {
		   val sectionListMetaFile = ZCFileUtil.getSectionListMetaJSONFile(zcApp.appOwner!!, zcApp.appLinkName!!)
		   val sectionListVersionFile = ZCFileUtil.getSectionListMetaFile(zcApp.appOwner!!, zcApp.appLinkName!!)
		   // The version file is deleted here but not recreated, while the JSON file is replaced
		   // with the new response.
		   if (sectionListVersionFile.exists()) {
			  sectionListVersionFile.delete()
		   }
		   if (sectionListMetaFile.exists()) {
			  sectionListMetaFile.delete()
		   }
		   ZOHOCreator.writeResponseToFile(networkRes.response, sectionListMetaFile)
		}
        // Database writes happen in every environment, yet the method returns true only for
        // production.
        if (networkRes.value.appInfoWithoutSections != null) {
            recordDBHelper.storeAppDetailsInDb(zcApp, networkRes.value.appInfoWithoutSections!!)
        }
        if (networkRes.value.sectionList != null) {
            recordDBHelper.storeComponentsInfoInTable(zcApp, networkRes.value.sectionList!!)
        }
		// Only the production environment is cached on disk
		return zcApp.currentEnvironment == ZCEnvironment.PRODUCTION
	}

	@Throws(ZCException::class)
	override fun getSectionList(zcApp: ZCApplication): SectionListInfo? {
	   return if (this.isSectionListAvailableInCache(zcApp)) {
		  val sectionListMetaFile = ZCFileUtil.getSectionListMetaJSONFile(zcApp.appOwner!!, zcApp.appLinkName!!)
		  val responseBody = ZOHOCreator.readResponseFromFile(sectionListMetaFile)
		  if (responseBody == null) {
			 null
		  } else {
			 // runBlocking blocks the calling thread until the suspending parser finishes.
			 kotlinx.coroutines.runBlocking { NetworkResponseParserUtil.parseSectionListResponse(APIVersion.V2, zcApp, responseBody) }
		  }
	   } else {
		  null
	   }
	}

	override fun getAppDetailsInfo(zcApp: ZCApplication): AppDetailsWithoutSections? {
        // Returns null when no database helper is available.
        val recordDBHelper = ZOHOCreator.getRecordDBHelper() ?: return null
        return recordDBHelper.getAppDetailsFromZCAppTable(zcApp)
	}


}
