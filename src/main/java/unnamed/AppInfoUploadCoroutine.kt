/*
 * Builds a JSON body with the app and OS version ids, API level, first device locale and module
 * id, then wraps it into a bearer-token update request. The request also carries the key and
 * secret from userInfo and the cached update id, and is executed through the client.
 */
package unnamed

import android.os.Build
import androidx.core.os.ConfigurationCompat
import org.json.JSONObject

private suspend fun AppticsUpdatePlatformImpl.checkForUpdates(
    deviceInfo: ModuleType,
    client: ApiService,
    token: String,
    appInfo: AppticsDeviceInfo
): Any? {
    val json = JSONObject().apply {
        put("appversionid", appInfo.appVersionId)
        put("osversionid", appInfo.osVersionId)
        put("flagtime", 0L)
        put("apilevel", Build.VERSION.SDK_INT)
        put(
            "languagecode",
            ConfigurationCompat.getLocales(context.resources.configuration).let {
                // If the locale list is empty, "en" is sent; otherwise the first locale's toString
                // is sent, e.g. "fr_FR".
                if (it.isEmpty) "en" else it[0].toString()
            }
        )
        put("moduleids", jsonArrayOf(deviceInfo.moduleId()))
    }
    val request = UpdateRequestFactory.build(
        "Bearer $token",
        appInfo.mapId,
        appInfo.apid,
        appInfo.pushId,
        AppticsUtil.buildBody(context, json.toString(), appInfo.keyId),
        userInfo.getKeyFor(appInfo.keyId),
        userInfo.getSecretFor(appInfo.keyId),
        appInfo.platformId,
        appInfo.appVersionId,
        fetchCachedUpdateIdInternal(),
        appInfo.keyId.takeIf { it.isNotEmpty() && it != defaultKeyId(userInfo) }
    )
    return client.executeRequest(request)
}
