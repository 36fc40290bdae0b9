/*
 * Bundles customer-portal account handling with a set of small interface implementations whose
 * behaviour is fixed; kind only changes what toString returns. fetchPortalDetails decides whether
 * a refresh is due. It then hands a fetched AccountInfo with status 1 to applyPortalDetails, which
 * installs it as the CreatorApiClient session and may derive an accounts domain, and to
 * savePortalDetails, which persists it in the CUSTOMERPORTAL preferences. The notification
 * preference methods call the same endpoint, turn an empty response into an ApiException, and wrap
 * the parsed result and start time in a FetchResult.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.zoho.creator.ui.base.ZCBaseUtil
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.EnumMap
import java.util.HashSet
import org.json.JSONObject
import kotlin.math.abs

/** @noinspection ALL*/
open class CustomerPortalHelper(@JvmField val kind: Int) : Switchable, TimeMarkSource, HorizontalArrangement,
    VerticalArrangement, ByteArraySlicer, ValueConsumer, WallClock, StreamSeeker, ListFactory, SplitLoader,
    ValueSelector, ScrollProgressListener, SeekPositionListener, NoOpHandler, SpacedArrangement, ScrollLimitListener {

    /**
     * The shared helper instances differ only in kind; they and the callbacks are created once,
     * when the companion is initialised.
     */
    companion object {
        @JvmField
        val DEFAULT = CustomerPortalHelper(1)

        @JvmField
        val NO_OP = CustomerPortalHelper(2)

        @JvmField
        val UNSPECIFIED_BOUNDS = FloatBounds(Float.NaN, Float.NaN, Float.NaN, Float.NaN)

        @JvmField
        val EMPTY = CustomerPortalHelper(4)

        @JvmField
        val IDLE = CustomerPortalHelper(5)

        @JvmField
        val INERT = CustomerPortalHelper(6)

        @JvmField
        val FIRST_CALLBACK = SharedCallback(23)

        @JvmField
        val SECOND_CALLBACK = SharedCallback(24)

        @JvmField
        val THIRD_CALLBACK = SharedCallback(25)

        @JvmField
        val FOURTH_CALLBACK = SharedCallback(26)

        @JvmField
        val MONOTONIC = CustomerPortalHelper(8)

        @JvmField
        val PASSIVE = CustomerPortalHelper(9)

        /**
         * Matching is exact and case-sensitive: null, empty or any other value, e.g. "Popup",
         * falls back to SAME_WINDOW.
         */
        @JvmStatic
        fun parseWindowTarget(value: String?): OpenTarget {
            if (TextUtils.isEmpty(value) || value == null) {
                return OpenTarget.SAME_WINDOW
            }
            return when (value) {
                "popup" -> OpenTarget.POPUP_WINDOW
                "same-window" -> OpenTarget.SAME_WINDOW
                "new-window" ->OpenTarget.NEW_WINDOW
                else -> OpenTarget.SAME_WINDOW
            }
        }

        @JvmStatic
        fun applyPortalDetails(accountInfo: AccountInfo?) {
            // Only an active account (status 1) with a non-zero portal id replaces the session;
            // otherwise the current session and domains stay unchanged.
            if (accountInfo != null && accountInfo.portalId != 0L && accountInfo.status == 1) {
                CreatorApiClient.appSession?.let {
                    (it.value as AccountInfo).portalId
                }
                CreatorApiClient.appSession = MultiRoleHolder(accountInfo)
                if (CreatorApiClient.supportsV2_5Features()) {
                    val creatorServerDomain = accountInfo.creatorServerDomain
                    if (!creatorServerDomain.isNullOrEmpty()) {
                        // An accounts domain is derived only for hosts starting with "creator.",
                        // e.g. creator.example.com gives accounts.example.com; any other host
                        // leaves the accounts domain as it was.
                        val accountsDomain: String? = if (creatorServerDomain.startsWith("creator.")) {
                            creatorServerDomain.replace("creator.", "accounts.")
                        } else {
                            null
                        }
                        if (accountsDomain != null) {
                            CreatorApiClient.setAccountsDomain(accountsDomain)
                        }
                    }
                }
            }
        }

        // Picks the implementation matching the running Android version
        @JvmStatic
        fun platformImpl(): PlatformImpl {
            // Thresholds are tested from highest down, so each level gets the newest
            // implementation it meets: 31 gets Api30, 28 gets Api28, and 27 or lower gets the
            // legacy one.
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 30) {
                return PlatformImplApi30.INSTANCE
            }
            if (sdkInt >= 29) {
                return PlatformImplApi29.INSTANCE
            }
            if (sdkInt >= 28) {
                return PlatformImplApi28.INSTANCE
            }
            return PlatformImplLegacy.INSTANCE
        }

        @JvmStatic
        fun savePortalDetails(context: Context, accountInfo: AccountInfo) {
            // Mode 0 is private to the app; the keys below overwrite any details saved by an
            // earlier call.
            val portalSP: SharedPreferences = context.getSharedPreferences("CUSTOMERPORTAL", 0)
            val editor = portalSP.edit()
            editor.putString("MOBILEAPPID", accountInfo.mobileAppId)
            editor.putString("PORTALURL", accountInfo.portalUrl)
            editor.putString("PORTALWORKSPACEID", accountInfo.workspaceId)
            editor.putString("PORTALSHAREDBY", accountInfo.sharedBy)
            editor.putString("PORTALAPPLINKNAME", accountInfo.appLinkName)
            editor.putString("PORTALAPPDISPLAYNAME", accountInfo.appDisplayName)
            editor.putLong("PORTALID", accountInfo.portalId)
            editor.putInt("PORTALTYPE", accountInfo.portalType)
            editor.putBoolean("PORTALSELFSIGNUP", accountInfo.selfSignup)
            editor.putString("PORTALAPPLICATIONID", accountInfo.applicationId)
            editor.putString("PORTALSUBDOMAIN", accountInfo.subdomain)
            editor.putString("CREATOR_SERVER_DOMAIN", accountInfo.creatorServerDomain)
            // All twelve values are committed together by apply, which updates the in-memory
            // preferences at once and writes to disk in the background.
            editor.apply()
        }
    }

    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * Returns a new array of exactly length bytes; arraycopy throws IndexOutOfBoundsException when
     * offset plus length exceeds the source, e.g. offset 4 and length 8 on a 10-byte array.
     */
    override fun slice(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        val copy = ByteArray(length)
        System.arraycopy(bytes, offset, copy, 0, length)
        return copy
    }

    override fun accept(value: Any?) {}

    override fun getSpacing(): Float {
        return 0.0f
    }

    override fun read(input: MediaInput): Long {
        return -1L
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun createSeekMap(): SeekPointMap {
        return UnseekableMap(-9223372036854775807L)
    }

    override fun arrange(
        density: ScreenDensity,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: ReadingDirection,
        outPositions: IntArray
    ) {
        // Any direction other than Ltr passes true as the last argument; the four-argument
        // overload below always passes false.
        if (layoutDirection == ReadingDirection.Ltr) {
            SpacingPlacer.placeSpaceBetween(totalSize, sizes, outPositions, false)
            return
        }
        SpacingPlacer.placeSpaceBetween(totalSize, sizes, outPositions, true)
    }

    override fun markNow(): ClockMark {
        val reading = MonotonicClock.read()
        return ClockMark(reading)
    }

    override fun create(): Any {
        return ArrayList<Any>()
    }

    override fun loadDex(loader: ClassLoader, dexFile: File, optimizedDir: File, verify: Boolean): Boolean {
        return DexPathHelper.addDexPath(loader, dexFile, optimizedDir, verify, PathElementFactory(), "path", DexPathCallback(27))
    }

    override fun loadNativeLibraries(loader: ClassLoader, files: HashSet<*>) {
        NativeLibraryHelper.addLibraryDirs(loader, files, LibraryPathCallback(27))
    }

    override fun select(holder: StateHolder): Any? {
        return holder.current
    }

    override fun arrange(density: ScreenDensity, totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        SpacingPlacer.placeSpaceBetween(totalSize, sizes, outPositions, false)
    }

    override fun startSeek(position: Long) {}

    override fun onScrollLimit(first: Int, second: Int, third: Int, reachedEnd: Boolean) {}

    override fun onScrollProgress(first: Int, second: Int, third: Int, fourth: Int) {}

    suspend fun fetchPortalDetails(application: Application) {
        val ownerApp = CreatorApiClient.getCurrentAppDetails()
        val apiClient = CreatorApiClient.apiClient3
        // A missing client or no network aborts only when there is also no stored auth token; with
        // a token the method continues.
        if(apiClient ==null || !apiClient.isNetworkAvailable()) {
            val userInfo = AppConfig.userInfo
            if(userInfo==null || userInfo.getAuthToken()==null){
                return
            }
        }
        ownerApp ?: return
        val currentTimeMillis = Calendar.getInstance()
        var shouldFetch = false
        val loginSP = application.getSharedPreferences("Login", 0)
        // Today's local midnight is both the comparison point and the stored fetch time, so a time
        // stored at yesterday's midnight is exactly 86,400,000 ms old today and triggers a fetch.
        currentTimeMillis[Calendar.HOUR_OF_DAY] = 0
        currentTimeMillis[Calendar.MINUTE] = 0
        currentTimeMillis[Calendar.SECOND] = 0
        currentTimeMillis[Calendar.MILLISECOND] = 0
        // -1 marks that no fetch time was ever stored; a stored time, even a later one, is
        // compared by absolute difference.
        shouldFetch = if (loginSP.getLong("PORTAL_DETAILS_FETCHED_TIME", -1) != -1L) {
            val fetchedTimeCal = Calendar.getInstance()
            fetchedTimeCal.timeInMillis = loginSP.getLong("PORTAL_DETAILS_FETCHED_TIME", -1)
            abs(currentTimeMillis.timeInMillis - fetchedTimeCal.timeInMillis) >= 86400000 // 24 Hours
        } else true
        // A missing workspace id or a portal type of -1 forces a fetch regardless of how recent
        // the last one was.
        if (ownerApp.workspaceId.isNullOrEmpty()) shouldFetch = true
        if (ownerApp.portalType == -1) shouldFetch = true
        if (!shouldFetch) {
            return
        }
        // Only ApiException is caught here; any other exception from the fetch propagates to the
        // caller.
        try {
            val accountInfo = CreatorApiClient.fetchPortalDetails(ownerApp.mobileAppId)
                // A null or inactive result leaves the stored details and fetch time untouched, so
                // the next call tries again.
                if (accountInfo != null && accountInfo.status == 1) {
                    applyPortalDetails(accountInfo)
                    savePortalDetails(application, accountInfo)
                    EnumMap<Environment2, Any>(Environment2::class.java)
                    if (accountInfo.portalUrl != null && accountInfo.portalUrl.isNotEmpty()) {
                        CreatorApiClient.setCreatorDomain(accountInfo.portalUrl)
                    }
                    // The fetch time is recorded only in online mode; details fetched outside it
                    // are fetched again on the next call.
                    if(ZCBaseUtil.isOnlineMode(application)) {
                        if (shouldFetch) {
                            loginSP.edit().putLong("PORTAL_DETAILS_FETCHED_TIME", currentTimeMillis.timeInMillis).apply()
                        }
                    }
                }
        } catch (apiException: ApiException) {
            Log.e("Customer Portal Util", apiException.message!!)
        }
    }

    suspend fun fetchNotificationPreferences(): FetchResult {
        // The start time is taken before the request and returned in the FetchResult next to the
        // parsed value and raw response.
        val currentTimeMillis = System.currentTimeMillis()
        val queryParams = AppHelper.getAppLinkParams(true, false)
        val headers = RequestInfo(null, Media(OwnerType.USER, null, null, false), null)
        val endPoint = AppHelper.getServerUrl() + "/api/v2/notifications/preference"
        val httprequest = HttpRequest(endPoint, queryParams, headers, null)

        // The cast requires executeRequest to return a String; an empty body is not parsed but
        // turned into an ApiException carrying the request info.
        val response = CreatorHttpHelper.executeRequest(httprequest, "Get Notification Preferences API") as String
        if (response.isEmpty()) {
            val apiException = ApiException(ErrorMessages.getMessage("an_error_has_occured"), "", 2, 8)
            apiException.details = "Get notification Preferences"
            apiException.errorInfo = httprequest.requestInfo
            throw apiException
        }
        // Parser argument 0 yields NotificationPreferences, while the save path passes 1 and gets
        // a Boolean.
        val result = NotificationPreferenceParser(0).parse(response) as NotificationPreferences
        return FetchResult(result, response, currentTimeMillis, null)
    }

    suspend fun saveNotificationPreferences(notificationCategory: NotificationSettings): FetchResult {
        val currentTimeMillis = System.currentTimeMillis()
        val queryParams = AppHelper.getAppLinkParams(true, false)
        val headers = RequestInfo(null, Media(OwnerType.USER, null, null, false), null)
        val endPoint = AppHelper.getServerUrl() + "/api/v2/notifications/preference"
        val httprequest = HttpRequest(endPoint, queryParams, headers, null)

        // Only categories present in the map are written, so a missing one is left out rather than
        // sent as null. E.g. a map holding only APPROVAL mapped to v produces
        // {"data":{"notification_category":{"approval_workflow":v}}}.
        val notificationPreferencesMutMap= notificationCategory.preferences
        val notificationJSONObject =
            JSONObject().apply {
                this.put("data", JSONObject().apply {
                    this.put("notification_category" , JSONObject().apply {
                        notificationPreferencesMutMap[EnumNotificationCategory.RECORD_MENTIONS]?.let {
                            this.put("record_mentions" , it)
                        }
                        notificationPreferencesMutMap[EnumNotificationCategory.APPROVAL]?.let {
                            this.put("approval_workflow" , it)
                        }
                        notificationPreferencesMutMap[EnumNotificationCategory.BLUE_PRINT_TRANSITION]?.let {
                            this.put("blueprint" , it)
                        }
                    })
                })
            }
        val requestBody = notificationJSONObject.toString()
        // Same endpoint and query as the fetch, but sent as a POST with the JSON body; an empty
        // reply is treated the same way.
        val response = AppUsersService.postRequest(httprequest, "Save Notification Preferences API" , requestBody) as String
        if (response.isEmpty()) {
            val apiException = ApiException(ErrorMessages.getMessage("an_error_has_occured"), "", 2, 8)
            apiException.details = "Save notification Preferences"
            apiException.errorInfo = httprequest.requestInfo
            throw apiException
        }
        val result = NotificationPreferenceParser(1).parse(response) as Boolean
        return FetchResult(result, response, currentTimeMillis, null)
    }

    /**
     * Any ApiException from block or resultParser becomes a FetchResult with null result and
     * response plus the exception; other exceptions propagate. The block's value is cast to
     * String?, so a non-string result throws ClassCastException.
     */
    suspend fun <T> invokeTimed(block: suspend () -> T?, resultParser: suspend (String?) -> T?): FetchResult {
        val startTime = System.currentTimeMillis()
        val response: String?
        return try {
            response = block() as String?
            val result = resultParser(response)
            FetchResult(result, response, startTime, null)
        } catch (apiException: ApiException) {
            FetchResult(null, null, startTime, apiException)
        }
    }

    override fun toString(): String {
        // Only kinds 8, 10 and 16 have fixed names; every other kind uses the default object text,
        // and among the shared instances only MONOTONIC has one of these kinds.
        when (kind) {
            8 -> {
                val state = MonotonicClock.state
                return "TimeSource(System.nanoTime())"
            }
            10 -> return "Arrangement#SpaceBetween"
            16 -> return "EmptyConsumer"
            else -> return super.toString()
        }
    }

}
