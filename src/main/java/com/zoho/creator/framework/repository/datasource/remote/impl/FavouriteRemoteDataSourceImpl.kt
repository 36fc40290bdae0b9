/*
 * Implements FavouriteRemoteDataSource by sending V2 favourite-component requests through
 * CreatorNetworkUtil, parsing the raw string reply and wrapping the result in a NetworkResponse.
 * The add and remove calls read a Boolean status with SuccessStatusParser, and the list call
 * builds its result with FavouriteComponentListParser for the given application. Each method
 * records its start time before the request and passes that time to success or failure. Only
 * ZCException becomes a failure value; any other exception, including the declared JSONException,
 * reaches the caller. No state is kept between calls.
 */
package com.zoho.creator.framework.repository.datasource.remote.impl

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.repository.datasource.remote.FavouriteRemoteDataSource
import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.CreatorNetworkUtil
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.parser.SuccessStatusParser
import com.zoho.creator.framework.utils.parser.appmenu.FavouriteComponentListParser
import org.json.JSONException

class FavouriteRemoteDataSourceImpl : FavouriteRemoteDataSource {
    @Throws(JSONException::class)
    override suspend fun addToFavouriteComponents(
        zcApplication: ZCApplication,
        components: String,
        componentType: Int
    ): NetworkResponse<Boolean> {
        // Request time is recorded before the call and reported with both success and failure
        val requestTime = System.currentTimeMillis()
        return try {
            // The cast to a nullable String lets a null reply reach the parser instead of failing
            // at the cast.
            val networkResponse = CreatorNetworkUtil.getAddFavouriteComponentsResponse(APIVersion.V2, zcApplication, components, componentType) as String?
            val result = SuccessStatusParser().parse(networkResponse) as Boolean
            // The raw reply string is kept next to the parsed flag, so callers can read both.
            NetworkResponse.success(result, networkResponse, requestTime)
        } catch (e: ZCException) {
            // A failure carries no raw reply, only the exception and the start time.
            NetworkResponse.failure(e, requestTime)
        }
    }

    override suspend fun getFavouriteComponentList(
        zcApplication: ZCApplication
    ): NetworkResponse<List<Any>> {
        val requestTime = System.currentTimeMillis()
        return try {
            val networkResponse = CreatorNetworkUtil.getAppFavouriteComponentsResponse(APIVersion.V2, zcApplication) as String?
            val result = FavouriteComponentListParser(zcApplication).parse(networkResponse) as List<Any>
            NetworkResponse.success(result, networkResponse, requestTime)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, requestTime)
        }
    }

    @Throws(JSONException::class)
    override suspend fun removeFromFavouriteComponents(
        zcApplication: ZCApplication,
        components: String,
        componentType: Int
    ): NetworkResponse<Boolean> {
        val requestTime = System.currentTimeMillis()
        return try {
            // Uses the same component string and type as the add call, sent to the delete
            // endpoint.
            val networkResponse = CreatorNetworkUtil.getDeleteFavouriteComponentsResponse(APIVersion.V2, zcApplication, components, componentType) as String?
            val result = SuccessStatusParser().parse(networkResponse) as Boolean
            NetworkResponse.success(result, networkResponse, requestTime)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, requestTime)
        }
    }
}
