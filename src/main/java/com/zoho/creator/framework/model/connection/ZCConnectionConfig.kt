package com.zoho.creator.framework.model.connection

import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.utils.api.ApiLayerUtil

/**
 * Which connections screens the server's API layer serves: the V2 ones (which can also delete a
 * connection) from API layer 2.5.0 on, the first ones before that.
 */
object ZCConnectionConfig {

    @JvmStatic
    fun isV2ConnectionsUISupported(): Boolean = ApiLayerUtil.sinceVersion(APILayerVersion.V2_5_0)

    @JvmStatic
    fun isV1ConnectionsUISupported(): Boolean = !isV2ConnectionsUISupported()
}
