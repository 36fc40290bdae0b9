/*
 * Routes favourite-component reads and edits for an application either through a remote data
 * source backed by a local cache, or through a local-only legacy list. The three favourite
 * operations that take a pin type or cache flag first check that the API layer is at least LATEST
 * and that the application has the favourites-in-app-menu feature; only then is the network
 * called. A successful network result is handed to the local source, and if storing succeeds the
 * answer is reread from the local source; otherwise the raw network value is returned. The
 * client-favourite methods go straight to the local source.
 */
package com.zoho.creator.framework.repository

import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.repository.datasource.local.FavouritesLocalDataSource
import com.zoho.creator.framework.repository.datasource.remote.FavouriteRemoteDataSource
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.api.ApiLayerUtil
import com.zoho.creator.framework.utils.model.repository.ZCRepositoryResult

class FavouriteRepository(private val remoteDataSource:FavouriteRemoteDataSource,
                          private val localDataSource:FavouritesLocalDataSource?) {

    companion object

    @Suppress("SpellCheckingInspection")
    suspend fun getFavouriteComponentsList(application: ZCApplication,useCache:Boolean): Any {
        if(ApiLayerUtil.sinceVersion(APILayerVersion.LATEST)
            && application.isFavouritesEnabledInAppMenuFeature){
            // A null local source counts as no cache, so every call then goes to the network and
            // any failure is rethrown.
            val isDataAvailableInCache=localDataSource?.isAppFavouritesCacheAvailable(application, false)?:false
            val dataName=  "Favourite List"
            val repositoryResult=if(useCache && isDataAvailableInCache) {
                ZCRepositoryResult.localResponse(localDataSource?.getAppFavourites(application, false))
            }else{
                val networkResponse=remoteDataSource.getFavouriteComponentList(application)
                if(!networkResponse.isFailure){
                    // The whole network response is passed for storage; false, or a null local
                    // source, means the stored copy is not reread and the network value is
                    // returned directly.
                    val isSuccess=localDataSource?.storeAppFavourites(
                        application,networkResponse)?:false
                    if(isSuccess){
                        ZCRepositoryResult.
                        networkRefreshedLocalResponse(localDataSource?.getAppFavourites(application, false))
                    }else{
                        ZCRepositoryResult.networkResponse(networkResponse.value)
                    }
                }else{
                    // Offline: fall back to the cached favourites if present
                    if(networkResponse.exception.isNetworkUnAvailableException
                        && isDataAvailableInCache){
                        ZCRepositoryResult.localResponse(localDataSource?.
                        getAppFavourites(application, false))
                    }else{
                        // Any failure other than offline-with-cache propagates the network
                        // exception unchanged to the caller.
                        throw networkResponse.exception;
                    }

                }
            }
            // A null result value, including a null read from the local source, becomes a
            // ZCException with code 2 and the data name in its message.
            return repositoryResult?.value?:throw ZCException(
                ZOHOCreator.getResourceString().getString(
                    "an_error_has_occured"),2,"Data is Null - "+dataName)
        }
        // Without the favourites feature, fall back to the local list
        return localDataSource?.getAppFavourites(application, true)?: ArrayList<Any>();
    }

    /**
     * When the feature is enabled and the call succeeds, the result is whether the component is in
     * the local favourites after addToFavouriteList runs; pinType is used only by the remote call.
     */
    suspend fun addToFavouriteComponentsList(
        application: ZCApplication,
        componentLinkName:String,
        pinType:Int):Any{
        if(ApiLayerUtil.sinceVersion(APILayerVersion.LATEST)
            && application.isFavouritesEnabledInAppMenuFeature) {
            // With this fixed at false, the offline branch below never serves local data, so every
            // failed network call rethrows its exception.
            val isDataAvailableInCache = false;
            val dataName = "Add to Fav";
            val networkResponse = remoteDataSource.addToFavouriteComponents(application, componentLinkName, pinType);
            val repositoryResult = if (networkResponse.isFailure) {
                if (networkResponse.exception.isNetworkUnAvailableException && isDataAvailableInCache) {
                    ZCRepositoryResult.localResponse(localDataSource!!.isComponentAvailableInFavourite(
                        application, componentLinkName, false))
                } else {
                    throw networkResponse.exception;
                }
            } else {
                val isSuccess = localDataSource?.addToFavouriteList(
                    application, componentLinkName, networkResponse) ?: false
                if (isSuccess) {
                    ZCRepositoryResult.
                    networkRefreshedLocalResponse(localDataSource!!.isComponentAvailableInFavourite(
                        application, componentLinkName, false))
                } else {
                    ZCRepositoryResult.networkResponse(networkResponse.value)
                }
            }
            return repositoryResult?.value?:throw ZCException(
                ZOHOCreator.getResourceString().
                                        getString("an_error_has_occured"),2,"Data is Null - "+dataName)
        }
        // Without the feature, the legacy list is updated locally, and a missing local source
        // yields false.
        return localDataSource?.addToLegacyFavouriteList(application,componentLinkName)?:false
    }

    /**
     * Follows the same flow as the add operation, but the local check is negated, so true means
     * the component is no longer in the local favourites.
     */
    suspend fun removeFromFavouriteComponentsList(
        application: ZCApplication,
        componentLinkName:String,
        pinType:Int):Any{
        if(ApiLayerUtil.sinceVersion(APILayerVersion.LATEST)
            && application.isFavouritesEnabledInAppMenuFeature){
            val isDataAvailableInCache = false;
            val dataName = "Remove from Fav"
            val networkResponse = remoteDataSource.removeFromFavouriteComponents(
                application,componentLinkName,pinType);
            val repositoryResult = if (networkResponse.isFailure) {
                if (networkResponse.exception.isNetworkUnAvailableException && isDataAvailableInCache) {
                    ZCRepositoryResult.localResponse(!localDataSource!!.
                    isComponentAvailableInFavourite(application, componentLinkName, false))
                } else {
                    throw networkResponse.exception;
                }
            } else {
                val isSuccess = localDataSource?.removeFromFavouriteList(
                    application, componentLinkName, networkResponse)?:false
                if (isSuccess) {
                    // If the component is absent after removeFromFavouriteList, the negation
                    // yields true, reporting a successful removal.
                    ZCRepositoryResult.
                    networkRefreshedLocalResponse(!localDataSource!!.isComponentAvailableInFavourite(
                        application, componentLinkName, false));
                } else {
                    ZCRepositoryResult.networkResponse(networkResponse.value)
                }
            }
            return repositoryResult?.value?:throw ZCException(
                ZOHOCreator.getResourceString().
                                       getString("an_error_has_occured"),2,"Data is Null - "+dataName);
        }
        // Without the feature, removal is done only on the legacy list, giving false when there is
        // no local source.
        return localDataSource?.removeFromLegacyFavouriteList(application,componentLinkName)?:false
    }

    /**
     * Passes useCache straight to the local source; returns null when there is no local source.
     */
    suspend fun getClientFavouritesList(useCache: Boolean): Any? {
        return localDataSource?.getClientFavouritesList(useCache)
    }

    /**
     * Uses the same legacy-list removal as the non-feature path above, with no version or feature
     * check and no network call.
     */
    suspend fun removeFromClientFavouriteComponentsList(application: ZCApplication, componentLinkName: String):Boolean{
        return localDataSource?.removeFromLegacyFavouriteList(application, componentLinkName)?:false
    }
}
