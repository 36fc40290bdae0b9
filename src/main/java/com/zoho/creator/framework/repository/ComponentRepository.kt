/*
 * Resolves the app-menu components of a Creator application, either from a local cache or by
 * fetching them over the network. Cache lookups go by component id or link name through the local
 * data source. Each network path builds a URL, sends a GET through NetworkUtil and parses the
 * body. It then writes the parsed result back to storage, stamped with a time taken just before
 * the request. The single-link-name fetch is the batch fetch given a one-element list, and
 * fetchAndSetComponentInfoToComponentIfRequired copies a fetched component over one whose ids are
 * still placeholders.
 */
package com.zoho.creator.framework.repository

import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.api.SectionsAPI
import com.zoho.creator.framework.businessusecase.ApplicationDashboardUtil
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.datasource.local.ComponentLocalDataSource
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.api.ApiLayerUtil
import com.zoho.creator.framework.utils.parser.AbstractParser
import com.zoho.creator.framework.utils.parser.appmenu.AppMenuComponentInfoParser

/**
 * Cache-only methods dereference localDataSource with !!, so they throw if it is null (the link-name lookup
 * of embedded components answers a miss instead); the network paths skip caching in that case.
 */
class ComponentRepository(private val localDataSource: ComponentLocalDataSource?) {



    fun getComponentInfoFromCache(compId: String): AppMenuComponent? {
        return localDataSource!!.getComponent(compId)
    }

    fun getComponentInfoFromCache(zcApp: ZCApplication, compId: String): AppMenuComponent? {
        return localDataSource!!.getComponent(zcApp, compId)
    }

    fun getComponentUsingLinkFromCache(zcApp: ZCApplication, compLinkName: String): NavigableComponent? {
        val componentInfoUsingLinkFromCache = getComponentInfoUsingLinkFromCache(zcApp, compLinkName)
        // The safe cast turns a cached component that is not a NavigableComponent into null, the
        // same result as a cache miss.
        return componentInfoUsingLinkFromCache?.appComponent as? NavigableComponent
    }

    /** Null on a cache miss, also when there is no local cache. */
    fun getComponentInfoUsingLinkFromCache(zcApp: ZCApplication, compLinkName: String): AppMenuComponentInfoModel? {
        return localDataSource?.getComponentUsingLinkName(zcApp, compLinkName)
    }

    fun getComponentSearchInfoUsingLinkFromCache(zcApp: ZCApplication, compLinkName: String, compType: Boolean): ZOHOCreator.ZCComponentSearchInfo? {
        return localDataSource!!.getComponentSearchInfoUsingLinkName(zcApp, compLinkName, compType)
    }

    /**
     * The result is either the cached appComponent or the batch fetch's AppMenuComponent; when the
     * flag is false the cache is never consulted, so a cached component is still refetched.
     */
    suspend fun getComponentInfoUsingLinkName(application: ZCApplication, compLinkName: String, isComponentInfoRequiredToLoadUI: Boolean): Any? {
        if (isComponentInfoRequiredToLoadUI) {
            val componentUsingLinkName = localDataSource?.getComponentUsingLinkName(application, compLinkName)
            if (componentUsingLinkName != null) {
                // On a cache hit the application's details are also filled from the cache, so the
                // caller gets them without the network round trip that the fetch path would make.
                ZOHOCreator.appInfoRepository.setAppDetailsToApplicationFromCache(application)
                return componentUsingLinkName.appComponent
            }
        }
        return getComponentDetails(application, compLinkName)
    }

    suspend fun getComponentInfoUsingLinkName(application: ZCApplication, compLinkNames: List<String>): List<AppMenuComponent>? {
        return getComponentDetails(application, compLinkNames)
    }

    suspend fun fetchAndSetComponentInfoToComponentIfRequired(component: ZCComponent) {
        // Only fetch when one of the ids is still the "-1" placeholder
        if (component.zcApp.workspaceId != "-1" && component.zcApp.applicationID != "-1" && component.componentID != "-1") {
            return
        }
        // Passing false forces a network fetch rather than trusting the cache for a component
        // whose ids are unresolved.
        val appMenuComponent = getComponentInfoUsingLinkName(component.zcApp, component.getComponentLinkName(), false) as NavigableComponent?
        if (appMenuComponent == null) {
            return
        }
        // Only a ZCComponent result is copied into the argument; any other NavigableComponent
        // leaves it unchanged.
        if (appMenuComponent is ZCComponent) {
            ZCComponent.copyComponent(appMenuComponent, component)
        }
    }

    suspend fun getComponentDetails(application: ZCApplication, compLinkName: String, type: ZCComponentType): AppMenuComponentInfoModel? {
        // The component type is mapped to the category name that the V2 sections URL expects.
        return getComponentDetails(application, compLinkName, SectionsAPI.V2.getCategoryFromComponentType(type))
    }

    suspend fun getComponentDetails(application: ZCApplication, compLinkName: String, categoryName: String?): AppMenuComponentInfoModel? {
        val componentInfoURL = SectionsAPI.V2.getComponentInfoURL(application, compLinkName, categoryName)
        // The time is taken before any request, so the stored response is dated from when fetching
        // began.
        val networkResponseStartTime = System.currentTimeMillis()
        // Application info is loaded first if it has not been fetched yet; the cast requires
        // getAppInfo to return AppDetailsWithoutSections here, or it throws.
        if (!application.isAppInfoFetched) {
            ZOHOCreator.appInfoRepository.getAppInfo(application, true)?.let {
                ApplicationDashboardUtil.setSectionListInfoToObject(application, it as AppDetailsWithoutSections)
            }
        }
        
        val responseString = NetworkUtil.postURLUsingGETMethod(componentInfoURL, "")
        val parser: AbstractParser<*> = AppMenuComponentInfoParser(application)
        // When the parser gives null, nothing is cached and null is returned.
        val infoModel = parser.parse(responseString) as AppMenuComponentInfoModel?
        if (infoModel != null) {
            // The raw response string is stored along with the model, and storing is skipped
            // entirely when there is no local data source.
            localDataSource?.storeComponentInfoModel(application, NetworkResponse.Companion.success(infoModel, responseString, networkResponseStartTime))
            return infoModel
        }
        return null
    }

    suspend fun getComponentDetails(application: ZCApplication, compLinkNames: List<String>): List<AppMenuComponent>? {
        val componentDetailFetchUrl = ZCURLNew.getComponentDetailFetchUrl(application, compLinkNames)
        val networkResponseStartTime = System.currentTimeMillis()
        
        val responseString = NetworkUtil.postURLUsingGETMethod(componentDetailFetchUrl, "")
        // An empty body is treated as an error: a ZCException with code 2 and a localized message
        // is thrown before any parsing or caching.
        if (responseString.length == 0) {
            val occured = ZOHOCreator.getResourceString().getString("an_error_has_occured")
            throw ZCException(occured, 2, "Response is empty")
        }
        val parseComponentsDetailsResponse = JSONParserNew.parseComponentsDetailsResponse(application, compLinkNames, responseString)
        val appInfo = parseComponentsDetailsResponse.appInfo
        // App info present in the response refreshes the stored app details, the section list on
        // the application object and the saved application, all using the same start time.
        if (appInfo != null) {
            ZOHOCreator.appInfoRepository.storeAppDetailsInfo(application, appInfo, networkResponseStartTime)
            ApplicationDashboardUtil.setSectionListInfoToObject(application, appInfo)
            ZOHOCreator.getZCAppRepository().saveApplication(application, networkResponseStartTime)
        }
        val components = parseComponentsDetailsResponse.components
        // The parsed components are cached together with the raw response before being returned.
        localDataSource?.storeComponents(application, NetworkResponse.Companion.success(components as MutableList<AppMenuComponent>, responseString, networkResponseStartTime))
        return parseComponentsDetailsResponse.components
    }

    suspend fun getComponentDetails(application: ZCApplication, compLinkName: String): AppMenuComponent? {
        val singletonList = listOf<String>(compLinkName)
        // getOrNull(0) returns null rather than throwing when the fetch yields an empty list or
        // null.
        return getComponentDetails(application, singletonList)?.getOrNull(0)
    }

    fun getComponentTypeFromCache(zcApp: ZCApplication, compLinkName: String): ZCComponentType? {
        val componentInfoUsingLinkFromCache = getComponentInfoUsingLinkFromCache(zcApp, compLinkName)
        // The result is null on a cache miss, when there is no local data source, or when the
        // cached component is not a ZCComponent.
        return (componentInfoUsingLinkFromCache?.appComponent as? ZCComponent)?.type
    }

    suspend fun isComponentAvailableInAppUsingSearchStr(application: ZCApplication, compLinkName: String): Boolean {
        // With no local data source the answer is false and no network call is made; the smart
        // cast works because the property is a private val.
        if (localDataSource != null) {
            return localDataSource.isComponentAvailableInAppUsingSearchStr(application, compLinkName)
        }
        return false
    }

    companion object {

        /**
         * Reports whether the API layer in use is at version V2_4_0 or later, as judged by
         * ApiLayerUtil.sinceVersion.
         */
        fun isSystemComponentDetailsSupportedInComponentsAPI(): Boolean {
            return ApiLayerUtil.sinceVersion(APILayerVersion.V2_4_0)
        }
    }
}
