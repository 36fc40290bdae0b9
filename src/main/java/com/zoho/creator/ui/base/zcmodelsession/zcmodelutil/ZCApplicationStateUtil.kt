/*
 * Turns an application's current environment into a JSON string with one "environment" key holding
 * "development", "stage" or "production".
 */
package com.zoho.creator.ui.base.zcmodelsession.zcmodelutil

import org.json.JSONObject
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment

object ZCApplicationStateUtil {
    @JvmStatic
    fun buildEnvironmentJson(appInfo: ZCApplication): String {
        val json = JSONObject()
        // Any other environment gives null, and org.json's put with a null value removes the key,
        // so the result is then "{}".
        json.put("environment", when (appInfo.currentEnvironment) {
            ZCEnvironment.DEVELOPMENT -> "development"
            ZCEnvironment.STAGE -> "stage"
            ZCEnvironment.PRODUCTION -> "production"
            else -> null
        })
        return json.toString()
    }
}
