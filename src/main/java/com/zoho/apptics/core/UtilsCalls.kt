/*
 * Plain-function forms of the Context and SharedPreferences helpers, each a one-line hand-off to
 * the matching call with the first argument as receiver. The three properties are computed on
 * every read, not stored. safeDbCall gives AppticsDBWrapper a receiver form of the top-level
 * helper.
 */
package com.zoho.apptics.core

import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.device.DeviceType

/*
 * Most of the SDK calls the helpers of Utils.kt as plain functions taking the context first
 * (getAppVersionId(context)), a few as extensions (context.getAppVersionId()). These are the plain
 * forms; each hands over to the extension in Utils.kt.
 */

internal val zsoId: String get() = getZsoId()
/**
 * These are custom getters, so each read calls through again; projectId and currentTime reflect
 * the value at the moment of the read.
 */
internal val projectId: String get() = getProjectId()
internal val currentTime: Long get() = getCurrentTime()

/**
 * The result is nullable, as the forwarded call returns it, so callers must handle null.
 */
internal fun getRandomUUID(preferences: SharedPreferences): String? = preferences.getRandomUUID()
internal fun isDebugViewEnabled(context: Context): Boolean = context.isDebugViewEnabled()
internal fun getBatteryLevel(context: Context): Int = context.getBatteryLevel()
internal fun getDeviceLocale(context: Context): String = context.getDeviceLocale()
internal fun isConnected(context: Context): Boolean = context.isConnected()
internal fun getNetworkStatus(context: Context): Int = context.getNetworkStatus()
internal fun getEdgeStatus(context: Context): String = context.getEdgeStatus()
internal fun getCountryName(context: Context): String = context.getCountryName()
internal fun getDeviceType(context: Context): DeviceType = context.getDeviceType()
internal fun getServiceProvider(context: Context): String = context.getServiceProvider()
internal fun getAppVersionCode(context: Context): String = context.getAppVersionCode()
internal fun getAppVersionName(context: Context): String = context.getAppVersionName()
internal fun getOrientation(context: Context): DeviceOrientations = context.getOrientation()
internal fun getTimeZone(context: Context): String = context.getTimeZone()
internal fun getTotalRAM(context: Context): String = context.getTotalRAM()
internal fun getDisplayMetrics(context: Context): DisplayMetrics = context.getDisplayMetrics()
/**
 * The context argument is unused; this forwards to the plain getShowLog(), so the answer does not
 * depend on which context is passed.
 */
internal fun getShowLogState(context: Context): Boolean = getShowLog()
internal fun getBaseUrl(context: Context): String = context.getBaseUrl()
internal fun getApiToken(context: Context): String = context.getApiToken()
internal fun getAppReleaseVersionId(context: Context): String = context.getAppReleaseVersionId()
internal fun getAaId(context: Context): String = context.getAaId()
internal fun getApId(context: Context): String = context.getApId()
internal fun getPid(context: Context): String = context.getPid()
internal fun getMapId(context: Context): String = context.getMapId()
internal fun getRsa(context: Context): String = context.getRsa()
internal fun getFrameworkId(context: Context): String = context.getFrameworkId()
internal fun getAppVersionId(context: Context): String = context.getAppVersionId()
internal fun getJwtEncodedPayloadString(context: Context, payLoad: String): String = context.getJwtEncodedPayloadString(payLoad)
internal fun gzippedString(context: Context, input: String): String = context.gzippedString(input)
/**
 * The nullable result passes through unchanged, whereas rsaEncrypt returns a non-null String.
 */
internal fun rsaDecrypt(context: Context, encryptedText: String): String? = context.rsaDecrypt(encryptedText)
internal fun rsaEncrypt(context: Context, payload: String): String = context.rsaEncrypt(payload)
/**
 * Returns a raw Int rather than an AppticsTrackingState; any mapping to the enum is left to the
 * caller.
 */
internal fun getDefaultTrackingState(context: Context): Int = context.getDefaultTrackingState()
internal fun getAnonymityType(context: Context): Int = context.getAnonymityType()
internal fun getSharedPref(context: Context, fileName: String): SharedPreferences = context.getSharedPref(fileName)

/**
 * Passes this wrapper as the first argument of the top-level safeDbCall, so callers can write
 * appticsDB.safeDbCall { ... } with the AppticsDB as both receiver and parameter of block; a null
 * result comes straight from that helper.
 */
internal suspend fun <T> AppticsDBWrapper.safeDbCall(block: suspend AppticsDB.(AppticsDB) -> T): T? = safeDbCall(this, block)
