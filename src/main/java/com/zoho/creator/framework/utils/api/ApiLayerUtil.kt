package com.zoho.creator.framework.utils.api

import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.utils.ZOHOCreator

/**
 * This class has functionality related to {@link ZOHOCreator#apiLayerVersion} value.
 * */
object ApiLayerUtil {
    /**
     * Checks if the [ZOHOCreator.apiLayerVersion] is the given version or a later one.
     * */
    fun sinceVersion(version: APILayerVersion): Boolean {
        // Relies on APILayerVersion ordering, so a later version compares greater.
        return ZOHOCreator.apiLayerVersion >= version
    }
}
