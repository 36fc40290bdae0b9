/*
 * Declares the component cache: lookups by component id, with or without the application, and by
 * link name, giving either a component info model or search info. Two stores take the server's
 * response, one for a single component info model and one for a list of components.
 */
package com.zoho.creator.framework.repository.datasource.local

import com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.ZOHOCreator

/** The cached components of applications. */
interface ComponentLocalDataSource {
    fun getComponent(compId: String): AppMenuComponent?

    fun getComponent(zcApp: ZCApplication, compId: String): AppMenuComponent?

    fun getComponentUsingLinkName(zcApp: ZCApplication, compLinkName: String): AppMenuComponentInfoModel?

    fun getComponentSearchInfoUsingLinkName(zcApp: ZCApplication, compLinkName: String, compType: Boolean): ZOHOCreator.ZCComponentSearchInfo?

    fun storeComponentInfoModel(application: ZCApplication, response: NetworkResponse<AppMenuComponentInfoModel>): Boolean

    fun storeComponents(application: ZCApplication, response: NetworkResponse<MutableList<AppMenuComponent>>): Boolean

    /**
     * The only suspending member, so it must be called from a coroutine.
     */
    suspend fun isComponentAvailableInAppUsingSearchStr(application: ZCApplication, compLinkName: String): Boolean
}
