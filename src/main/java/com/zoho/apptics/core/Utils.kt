/*
 * Gathers device, network and app facts from an Android Context, formats byte sizes, and exposes
 * configuration values. Those values come from one lazily created AppticsDataProcessor that every
 * config getter shares. The API token getter feeds both JWT builders and the HMAC signer, and the
 * RSA key getter feeds rsaEncrypt and rsaDecrypt. getSharedPref chooses between a plain and an
 * encrypted preferences file, and moves data into the encrypted one when that mode is on.
 * safeDbCall runs a block against the wrapped database and turns open or state failures into null.
 */
package com.zoho.apptics.core

import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.DisplayMetrics
import androidx.core.content.edit
import androidx.core.os.ConfigurationCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.device.DeviceType
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.Keys
import java.io.ByteArrayOutputStream
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.X509EncodedKeySpec
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import java.util.TimeZone
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Returns null when no "randomId" entry has been stored yet.
 */
internal fun SharedPreferences.getRandomUUID():String? = this.getString("randomId",null)

internal fun getCurrentTime(): Long {
    return System.currentTimeMillis()
}

/**
 * Returns true only when the app is debuggable and the "debug.apptics.app" system property equals
 * this package name; any reflection failure is logged and treated as false.
 */
internal fun Context.isDebugViewEnabled():Boolean{
    val isInDebuggable: Boolean = packageManager.getApplicationInfo(packageName, ApplicationInfo.FLAG_DEBUGGABLE).flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    return if(isInDebuggable){
        try {
            // SystemProperties is a hidden platform class, so its static get(String) is reached
            // through reflection and invoked with a null receiver.
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getDeclaredMethod("get", String::class.java)
            (get.invoke(null, "debug.apptics.app") as String) == packageName
        } catch (exc: Exception) {
            DebugLogger.error("Utils-isDebugViewEnabled",exc)
            false
        }
    }else{
        false
    }
}


internal fun Context.getBatteryLevel(): Int {
    // Registering a null receiver for the sticky battery broadcast returns the last battery intent
    // without subscribing to later ones.
    val batteryIntent: Intent? = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    if (batteryIntent != null) {
        val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Converts the raw level to a percent with integer division: level 45 on scale 50 gives
        // 4500 / 50 = 90.
        return level * 100 / scale
    }
    // Falls back to 0 when no battery broadcast is available.
    return 0
}

internal fun Context.getDeviceLocale(): String {
    val localeListCompat = ConfigurationCompat.getLocales(resources.configuration)
    // Uses "en" when the configuration has no locales, otherwise the first locale's toString, such
    // as "en_US".
    return if(localeListCompat.isEmpty) "en"
    else localeListCompat[0].toString()
}

internal fun getDeviceModel(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // The case-sensitive prefix check avoids repeating the maker: "OnePlus" with "OnePlus 9" gives
    // "OnePlus 9", while "Google" with "Pixel 7" gives "Google Pixel 7".
    return if (model.startsWith(manufacturer)) {
        model
    } else {
        "$manufacturer $model"
    }
}
internal fun Context.isConnected(): Boolean {
    // Any exception from the connectivity lookup, such as a missing permission, is reported as not
    // connected.
    return try {
        val connectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        activeNetwork != null && activeNetwork.isConnected
    }catch (e:Exception){
        false
    }
}

/**
 * Either ARC system feature marks the app as running under the Chrome OS Android runtime.
 */
private fun isChromeRuntime(manager: PackageManager): Boolean =
    (manager.hasSystemFeature("org.chromium.arc") ||
        manager.hasSystemFeature("org.chromium.arc.device_management"))

/**
 * Returns -1 when there is no active connected network, and 0 in every other case, including when
 * the lookup throws.
 */
internal fun Context.getNetworkStatus(): Int {
    try {
        val connectivityManager =  this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) {
            return -1
        }
        networkInfo.type
    } catch (_: Exception) {
    }
    return 0
}

internal fun Context.getEdgeStatus(): String {
    try {
        val connectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo =
            connectivityManager.activeNetworkInfo
        // Only connected mobile networks are classified; Wi-Fi, no network, unlisted subtypes and
        // exceptions all end at "Unknown".
        if (networkInfo != null && networkInfo.isConnected &&
            networkInfo.type == ConnectivityManager.TYPE_MOBILE
        ) {
            when (networkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_IDEN ->

                    return "2G"


                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_UMTS ->

                    return "3G"


                // IWLAN subtypes are grouped with LTE and reported as 4G.
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN ->

                    return "4G"

                TelephonyManager.NETWORK_TYPE_NR ->

                    return "5G"

                else -> {}
            }
        }
    } catch (_: Exception) {
    }
    return "Unknown"
}

internal fun Context.getCountryName(): String {
        return try {
            val telephonyManager =
                this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val countryCode = telephonyManager.networkCountryIso
            // Builds a locale from only the ISO country code, so displayName is the country's name
            // in the default locale, for example "us" gives "United States" on an English device;
            // any throwable yields "".
            Locale("", countryCode).displayName
        } catch (e: Throwable) {
            ""
        }
}

internal fun Context.getDeviceType():DeviceType{
    // Checks run in order and the first match wins: a Chromebook with a hinge sensor is still
    // reported as CHROMEBOOK, and a large-screen TV as TV.
    return when {
        isChromeRuntime(packageManager) ->{
            DeviceType.CHROMEBOOK
        }
        // The SDK check comes first because the hinge-angle feature constant only exists from
        // Android R.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE) ->{
            DeviceType.FOLDABLE
        }
        (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ->{
            DeviceType.TV
        }

        // Large and xlarge screen-size buckets count as tablets; small and normal fall through to
        // PHONE.
        this.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
            (this.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE )->{
            DeviceType.TAB
        }
        else -> DeviceType.PHONE
    }
}

internal fun Context.getServiceProvider(): String {
    val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // Trims surrounding whitespace, and a null operator name becomes "".
    return manager.networkOperatorName?.trim() ?: ""
}

internal fun getOsVersion(): String {
    // Reports the API level number, such as "33", not the release name.
    return Build.VERSION.SDK_INT.toString()
}

internal fun Context.getAppVersionCode(): String {
    return packageManager.getPackageInfo(packageName, 0).versionCode.toString()

}

internal fun Context.getAppVersionName(): String {
    // Uses "-" when the package has no version name.
    return packageManager.getPackageInfo(packageName, 0).versionName ?: "-"
}

internal fun Context.getOrientation(): DeviceOrientations {
    // Any orientation other than portrait, including undefined, is reported as LANDSCAPE.
    return if (resources.configuration.orientation == ORIENTATION_PORTRAIT) DeviceOrientations.PORTRAIT
        else DeviceOrientations.LANDSCAPE
}

internal fun Context.getTimeZone(): String {
    // Ignores the receiver and returns the default JVM zone id, such as "Europe/Paris".
    return TimeZone.getDefault().id
}

internal fun Context.getTotalRAM(): String {
    val am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val mi = ActivityManager.MemoryInfo()
    am.getMemoryInfo(mi)
    // totalMem is the device's total memory in bytes, which formatMem turns into a readable unit.
    val availableMegs = mi.totalMem
    return formatMem(availableMegs.toDouble() )
}

internal fun getTotalROM(): String {
    // Total size in bytes of the data partition, not the free space.
    val stat = StatFs(Environment.getDataDirectory().path)
    return formatMem(stat.totalBytes.toDouble())
}

internal fun Context.getDisplayMetrics(): DisplayMetrics {
    return resources.displayMetrics
}

/**
 * Picks the largest 1024-based unit whose value is at least 1, with up to two decimals, and US
 * symbols keep "." as the separator. For example, 1536 gives "1.5 KB", 3221225472 gives "3 GB" and
 * 500 gives "500 B".
 */
private fun formatMem(value: Double): String {
    val format: NumberFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
    val kiloByte: Double = (value/1024)
    val megaByte: Double = (value/ Math.pow(1024.0,2.0))
    val gigafByte:Double = (value/ Math.pow(1024.0,3.0))
    val tetraByte:Double = (value/ Math.pow(1024.0,4.0))
    when{
        tetraByte >= 1 -> {
            return "${format.format(tetraByte)} TB"
        }
        gigafByte >= 1 -> {
            return "${format.format(gigafByte)} GB"
        }
        megaByte >= 1 -> {
            return "${format.format(megaByte)} MB"
        }
        kiloByte >= 1 -> {
            return "${format.format(kiloByte)} KB"
        }
        else ->{
            return "${format.format(value)} B"
        }
    }
}

internal fun getShowLog():Boolean{
    // toBoolean is true only for "true" ignoring case; any other string gives false.
    return appticsDataProcessor.appticsShowLogs.toBoolean()
}
internal fun getProjectId():String{
    return appticsDataProcessor.appticsProjectId
}

internal fun Context.getBaseUrl():String{
    return appticsDataProcessor.appticsBaseUrl
}

/**
 * This token is also the HMAC key in getJwtEncodedPayloadString and signHMACSHA256.
 */
internal fun Context.getApiToken():String{
    return appticsDataProcessor.appticsZak
}

internal fun Context.getAppReleaseVersionId():String{
    return appticsDataProcessor.appticsAppReleaseVersionId
}

internal fun Context.getAaId():String{
    return appticsDataProcessor.appticsAaid
}

internal fun Context.getApId():String{
    return appticsDataProcessor.appticsApid
}

internal fun Context.getPid():String{
    return appticsDataProcessor.appticsPlatformId
}

internal fun Context.getMapId():String{
    return appticsDataProcessor.appticsMapId
}

internal fun getZsoId():String{
    return appticsDataProcessor.appticsPortalId
}



/**
 * The Base64 X.509 key text decoded by rsaEncrypt and rsaDecrypt.
 */
internal fun Context.getRsa():String{
    return appticsDataProcessor.appticsRsaKey
}

internal fun Context.getFrameworkId():String{
    return appticsDataProcessor.appticsFrameworkId
}

internal fun Context.getAppVersionId():String{
    return appticsDataProcessor.appticsAppVersionId
}

/**
 * Builds a compact HS256 JWT with the payload as subject; Keys.hmacShaKeyFor throws
 * WeakKeyException when the token's bytes are shorter than 256 bits.
 */
internal fun Context.getJwtEncodedPayloadString(payLoad: String): String {
    return Jwts.builder().setSubject(payLoad).setIssuer("apptics")
        .signWith(Keys.hmacShaKeyFor(this.getApiToken().toByteArray()), SignatureAlgorithm.HS256)
        .compact()
}

/**
 * Builds a JWT by hand whose body is the gzip-compressed payload rather than JSON. It joins the
 * encoded header and body with a dot and appends the encoded HMAC of that joined string.
 */
internal fun Context.gzippedString(payLoad:String): String{

    val rsByteArrayOutputStream = ByteArrayOutputStream()
    GZIPOutputStream(rsByteArrayOutputStream).use { gzip ->
        gzip.write(payLoad.toByteArray(Charsets.UTF_8))
        // finish writes the gzip trailer, and the use block closes the stream, so the bytes read
        // afterward form a complete archive.
        gzip.finish()
    }

    val jwtHeader = "{\"typ\":\"JWT\",\"alg\":\"HS256\"}"
    val headerJwt = encode(jwtHeader.toByteArray(Charsets.UTF_8))
    val payloadJwt = encode( rsByteArrayOutputStream.toByteArray())
    val totalJwt = "$headerJwt.$payloadJwt"
    // The signature covers the ASCII "header.payload" text, as in the JWS compact form.
    val finalJwt = "$totalJwt.${encode(signHMACSHA256(totalJwt))}"
       return finalJwt
}

@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
internal fun Context.signHMACSHA256(payLoad: String): ByteArray {
    val sha256_HMAC = Mac.getInstance("HmacSHA256")
    // Keyed by the API token's UTF-8 bytes, so the result matches only a verifier holding the same
    // token.
    val secretKey = SecretKeySpec(getApiToken().toByteArray(charset = Charsets.UTF_8), "HmacSHA256")
    sha256_HMAC.init(secretKey)
    return sha256_HMAC.doFinal(payLoad.toByteArray(charset = Charsets.UTF_8))

}

private fun encode(bytes: ByteArray): String {
    // URL-safe alphabet with no padding and no line breaks, which is the base64url form JWT
    // segments use.
    return Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
}

/**
 * Returns null and logs on any failure, whether from key parsing, Base64 decoding or the cipher.
 */
internal fun Context.rsaDecrypt(encryptedText:String):String?{
    return try {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
        val keyFactory = KeyFactory.getInstance("RSA")
        val keySpec = X509EncodedKeySpec(Base64.decode(this.getRsa(), Base64.DEFAULT))
        cipher.init(Cipher.DECRYPT_MODE, keyFactory.generatePublic(keySpec))
        // On API 26 the input is decoded with the default alphabet; on other levels it is decoded
        // as URL-safe without wrapping, which matches rsaEncrypt's output.
        val decodedWordBytes = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Base64.decode(encryptedText, Base64.DEFAULT)
        } else {
            Base64.decode(encryptedText, Base64.NO_WRAP or Base64.URL_SAFE)
        }
        val decryptedNumberByte = cipher.doFinal(decodedWordBytes)
        // String(bytes) decodes with the platform default charset.
        String(decryptedNumberByte)
    }catch (exc:Exception){
        DebugLogger.error("Utils-rsaDecrypt",exc)
        null
    }
}
/**
 * Unlike rsaDecrypt, key and cipher exceptions are not caught here and reach the caller.
 */
internal fun Context.rsaEncrypt(plainText:String):String{
        val plainTextByte = plainText.toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
        val keyFactory = KeyFactory.getInstance("RSA")
        val keySpec = X509EncodedKeySpec(Base64.decode(this.getRsa(), Base64.DEFAULT))
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(keySpec))
        val resultBase64 = cipher.doFinal(plainTextByte)
        // URL-safe and unwrapped, but padding is kept.
        return Base64.encodeToString(resultBase64, Base64.NO_WRAP or Base64.URL_SAFE)
}

internal fun Context.getDefaultTrackingState():Int{
    // toInt throws NumberFormatException if the configured value is not numeric.
    return appticsDataProcessor.appticsDefaultState.toInt()
}

internal fun Context.getAnonymityType():Int{
    return appticsDataProcessor.appticsAnonymityType.toInt()
}

/**
 * Created on first access through the no-argument constructor; the default lazy mode is
 * synchronized, so all getters share one instance.
 */
private val appticsDataProcessor:AppticsDataProcessor by lazy {
    AppticsResourceProcessor::class.java.newInstance()
}

/**
 * With local encryption on, uses a separate file with an "-enc" suffix whose keys and values are
 * encrypted under a keystore master key. Each call migrates the plain file into it; after the
 * first migration the plain file is empty and the copy does nothing.
 */
internal fun Context.getSharedPref(fileName:String):SharedPreferences{
    if(AppticsModule.localDataEncryption){
        val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        val sharedPreferences = EncryptedSharedPreferences.create(
            fileName + "-enc",
            masterKey,
            this,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        // Move any values from the plain preferences file into the encrypted one, then clear the plain file.
        val preference = getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // Copying must come before clearing, or stored values would be lost.
        preference.copyTo(sharedPreferences)
        // apply clears the plain file asynchronously on disk, while the in-memory copy is cleared
        // at once.
        preference.edit().clear().apply()
        return sharedPreferences

    }else{
        return getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }
}

/**
 * Copies String (including null), Int, Boolean and Long entries, each in its own edit; Float and
 * string-set values are skipped.
 */
private fun SharedPreferences.copyTo(target: SharedPreferences) {
    val source = this
    for (entry in source.all) {
        val key: String = entry.key
        when (val value: Any? = entry.value) {
            is String? -> target.edit { putString(key, value) }
            is Int -> target.edit { putInt(key, value) }
            is Boolean -> target.edit { putBoolean(key, value) }
            is Long -> target.edit { putLong(key, value) }
            else ->{}
        }
    }
}


/**
 * Gets the database from the wrapper and runs the block with it as both receiver and argument.
 * Failing to open it or an IllegalStateException gives null, while other exceptions propagate.
 */
internal suspend fun <T> safeDbCall(instance: AppticsDBWrapper, block: suspend AppticsDB.(AppticsDB) -> T): T?{
    return try {
        val db = instance.getInstance()
        db.block(db)
    }catch (ex: SQLiteCantOpenDatabaseException){
       null
    }catch (ex: IllegalStateException){
       null
    }
}
