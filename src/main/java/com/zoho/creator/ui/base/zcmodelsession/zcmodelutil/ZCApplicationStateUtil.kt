package com.zoho.creator.ui.base.zcmodelsession.zcmodelutil

import org.json.JSONObject
import unnamed.AppInfo
import unnamed.Environment2

object ZCApplicationStateUtil {
    @JvmStatic
    fun buildEnvironmentJson(appInfo: AppInfo): String {
        val json = JSONObject()
        // An environment outside the three listed values puts null, and JSONObject.put with a null
        // value removes the key, so the result is then "{}".
        json.put("environment", when (appInfo.environment) {
            Environment2.DEVELOPMENT -> "development"
            Environment2.STAGE -> "stage"
            Environment2.PRODUCTION -> "production"
            else -> null
        })
        return json.toString()
    }
}
