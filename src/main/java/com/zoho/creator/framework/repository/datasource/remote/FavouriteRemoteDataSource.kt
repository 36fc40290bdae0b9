/*
 * Declares three suspend calls to add, list and remove an application's favourite components, each
 * returning a NetworkResponse.
 */
package com.zoho.creator.framework.repository.datasource.remote

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.CreatorNetworkUtil
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.parser.SuccessStatusParser
import com.zoho.creator.framework.utils.parser.appmenu.FavouriteComponentListParser
import org.json.JSONException

/** The server calls for an application's favourite components. */
interface FavouriteRemoteDataSource {

    /**
     * The components travel as one String together with an Int type code.
     * removeFromFavouriteComponents takes the same pair.
     */
    suspend fun addToFavouriteComponents( zcApplication: ZCApplication, components: String, componentType: Int ) : NetworkResponse<Boolean>

    /**
     * Elements are typed Any, so callers must check each item's type.
     */
    suspend fun getFavouriteComponentList( zcApplication: ZCApplication ) : NetworkResponse<List<Any>>

    suspend fun removeFromFavouriteComponents( zcApplication: ZCApplication, components: String, componentType: Int ) : NetworkResponse<Boolean>
}
