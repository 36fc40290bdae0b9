/*
 * Groups single-sign-on helpers, notification API calls and small platform utilities behind one
 * class that implements many unrelated interfaces; the `mode` value chooses how `bindRecord` and
 * `toString` behave. The temp-token path starts in `requestTempToken`. It gets auth headers from
 * `getRequestHeaders`, posts to the accounts server and caches the returned token in the token
 * table. `finishCloseAccount` then puts that token into a close-account URL that `openChromeTab`
 * opens. The notification methods all follow one pattern: they record a timestamp, call the API,
 * parse the raw string and wrap the output or an `ApiException` in a `ServiceResult`.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.text.Editable
import android.text.Selection
import android.view.Display
import android.view.WindowManager
import androidx.sqlite.db.SupportSQLiteStatement
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * `mode` is fixed at construction and is only read by `bindRecord` and `toString`; the companion
 * holds preset instances for modes 1 through 9.
 */
public open class SsoApiHelper public constructor(@JvmField val mode: Int) : ErrorConsumer, WindowBoundsCalculator, ActionHandler, HttpPluginInstaller, DirectionalArrangement, SimpleArrangement, Resettable, ByteRangeCopier, ValueConsumer, FlagProvider, MapReportActions, ConnectionCallback {

    ///////////////////*Static*//////////////////
    public companion object {
        /**
         * Public mutable slot that starts as null; nothing in this class assigns it.
         */
        @JvmField
        public var INSTANCE: SsoApiHelper? = null

        /**
         * Preset instances share the same code and differ only in `mode`; with mode 6 or 7 a
         * preset takes its own branch in `bindRecord`, and every other preset takes the default
         * branch.
         */
        @JvmField
        public val MODE_1: SsoApiHelper = SsoApiHelper(1)

        @JvmField
        public val MODE_2: SsoApiHelper = SsoApiHelper(2)

        @JvmField
        public val MODE_3: SsoApiHelper = SsoApiHelper(3)

        @JvmField
        public val MODE_4: SsoApiHelper = SsoApiHelper(4)

        @JvmField
        public val MODE_5: SsoApiHelper = SsoApiHelper(5)

        @JvmField
        public val MODE_6: SsoApiHelper = SsoApiHelper(6)

        @JvmField
        public val MODE_7: SsoApiHelper = SsoApiHelper(7)

        @JvmField
        public val MODE_8: SsoApiHelper = SsoApiHelper(8)

        @JvmField
        public val MODE_9: SsoApiHelper = SsoApiHelper(9)

        /**
         * Starts the in-app browser tab activity with the URL, a false state-parameter flag and a
         * color extra of -2.
         */
        @JvmStatic
        public fun openChromeTab(context: Context, url: String) {
            var intent: Intent = Intent(context, ChromeTabActivity::class.java)
            intent.putExtra("com.zoho.accounts.url", url)
            intent.putExtra("com.zoho.accounts.url.state.parameter", false)
            intent.putExtra("com.zoho.accounts.color", -2)
            intent.flags = 268435456
            // An Activity context starts the intent with the flags already set; any other context
            // first goes through `addFlags` with the same value and then starts it.
            if (context is Activity) {
                var activity: Activity = context
                activity.startActivity(intent)
            } else {
                intent.addFlags(268435456)
                context.startActivity(intent)
            }
        }

        /**
         * Fetches a temp token for `myUser` and returns either a token or an error wrapped in
         * `AuthToken`; when `useCachedToken` is set, a successful result is also written to the
         * token table.
         */
        @JvmStatic
        public suspend fun requestTempToken(helper: SsoApiHelper, context: Context, myUser: com.zoho.accounts.zohoaccounts.p,
                                            bo: JSONObject, useCachedToken: Boolean, externalClientId: String): AuthToken {
            var errorCode: AuthError
            // The endpoint is the user's accounts base URL from `n.b` with `/api/v1/ssokit/token`
            // appended; the request body wraps `bo` under the key "token".
            val uri: Uri = Uri.parse(com.zoho.accounts.zohoaccounts.n.b(context, SessionManager.currentUser) + "/api/v1/ssokit/token")
            val url: String = uri.toString()
            val jsonReq: JSONObject = JSONObject()
            jsonReq.put("token", bo)
            val inst: SessionManager = SessionManager.instanceProvider.getSessionManager(context)
            val headers: MutableMap<String, String> = helper.getRequestHeaders(context, myUser)
            // Without an Authorization header no request is sent, and the caller gets
            // `invalid_authtoken` right away.
            if (!headers.containsKey("Authorization")) {
                errorCode = AuthError.invalid_authtoken
                errorCode.setThrowable(Throwable("Invalid header"))
                return AuthToken(errorCode)
            }
            var response: HttpResponse? = null
            // The POST is sent only when the platform provides a client; the request body is the
            // JSON string encoded with that client's media type.
            val client: VolleyClient? = PlatformCompat.getVolleyClient(context)
            if (client != null) {
                response = client.post(url, headers, jsonReq.toString().toRequestBody(client.mediaType))
            }
            val body = response!!.body
            response.apply {
                // A reply counts as a success only if the call succeeded, the body holds "message"
                // and no "errors", and its "status_code" text is not "500"; any other reply falls
                // through to the error handling below.
                if (isSuccess && body.has("message") && !body.has("errors")) {
                    if (!body.optString("status_code").equals("500")) {
                        // The expiry is the current time with calendar field 12 advanced by 4; the
                        // same instant is cached and returned.
                        val expiry: Calendar = Calendar.getInstance(Locale.ENGLISH)
                        expiry.add(12, 4)
                        val message: String? = body.optString("message")
                        if (useCachedToken) {
                            val str: String? = myUser.h
                            val expiryDate: Long = expiry.timeInMillis
                            // The cache key is the user's `h` value plus type "TT". No matching
                            // row means a new row is inserted. More than one matching row also
                            // means a new row is inserted, since `size != 1`. Only exactly one row
                            // is updated in place.
                            if (AppDatabase2.holder.tokenDao().findToken(str, "TT") == null) {
                                AppDatabase2.insertToken(str, "-1", "TT", message, expiryDate, "", externalClientId)
                            } else if (AppDatabase2.holder.tokenDao().findTokens(str, "TT").size != 1) {
                                AppDatabase2.insertToken(str, "-1", "TT", message, expiryDate, "", externalClientId)
                            } else {
                                // Update the single cached temp token in place
                                val accessTokenDao: TokenDao = AppDatabase2.holder.tokenDao()
                                val aServices: TokenDatabase = accessTokenDao.database as TokenDatabase
                                aServices.assertNotSuspendingTransaction()
                                val updateStatement: SharedHandle = accessTokenDao.updateStatement as UpdateTokenStatement
                                // The update binds seven positional parameters. Positions 1 to 5
                                // are the new token, "-1", the expiry, an empty string and the
                                // external client id. Positions 6 and 7 are the user key and "TT".
                                // Null token or user key values are bound as SQL NULL.
                                val statement: SupportSQLiteStatement = updateStatement.acquire()
                                if (message == null) {
                                    statement.bindNull(1)
                                } else {
                                    statement.bindString(1, message)
                                }
                                statement.bindString(2, "-1")
                                statement.bindLong(3, expiryDate)
                                statement.bindString(4, "")
                                statement.bindString(5, externalClientId)
                                if (str == null) {
                                    statement.bindNull(6)
                                } else {
                                    statement.bindString(6, str)
                                }
                                statement.bindString(7, "TT")
                                // The update runs inside a transaction. The `finally` block always
                                // ends the transaction and returns the statement to the shared
                                // handle, even if the update throws.
                                aServices.beginTransaction()
                                try {
                                    statement.executeUpdateDelete()
                                    aServices.setTransactionSuccessful()
                                } finally {
                                    aServices.endTransaction()
                                    updateStatement.release(statement)
                                }
                            }
                        }
                        // The returned token carries the type "AT" even though the cached row uses
                        // "TT".
                        return AuthToken(
                            AccessToken(
                                expiry.timeInMillis,
                                message,
                                "-1", "AT"))
                    }
                }
            }
            // A missing body produces the response's own error code, or `null_pointer_exception`
            // if it has none, with the response's exception attached.
            if (body == null) {
                errorCode = response.errorCode ?: AuthError.null_pointer_exception
                errorCode.setThrowable(response.exception)
                return AuthToken(errorCode)
            }
            // When the server reports errors and its message text equals the description of
            // `invalid_external_url`, that error is returned; every other failure becomes
            // `temp_token_not_available`.
            if (body.has("errors")) {
                val status: String? = AuthError.invalid_external_url.getDescription()
                val strret: String = body.optString("message")
                if (status.equals(strret)) {
                    // `setThrowable` is called on a shared `AuthError` value, so the attached
                    // throwable stays on that value for later readers.
                    AuthError.invalid_external_url.setThrowable(Throwable("Temp Token not available"))
                    return AuthToken(AuthError.invalid_external_url)
                }
            }
            AuthError.temp_token_not_available.setThrowable(Throwable("Temp Token not available"))
            return AuthToken(AuthError.temp_token_not_available)
        }

        /**
         * Only an `OK` token opens the close-account page, and the callback is then parked in
         * `SessionManager.pendingCallback` for later; any other status goes to the callback at
         * once, and a null callback is skipped.
         */
        @JvmStatic
        public fun finishCloseAccount(helper: SsoApiHelper, context: Context, av: AuthToken, l: SharedHandle?) {
            if (AuthError.OK == av.status) {
                SessionManager.pendingCallback = l
                val accountUrl: String = com.zoho.accounts.zohoaccounts.n.b(context, SessionManager.currentUser)
                // The URL is the account base URL plus `/ssokit/closeaccount` with `temp_token`
                // set to the token through `n.a`.
                val params: MutableMap<String, String> = ToastUtil.buildParams("temp_token", av.token)
                val parameter = com.zoho.accounts.zohoaccounts.n.a(Uri.parse("$accountUrl/ssokit/closeaccount"), params)
                val url: String = parameter.toString()
                openChromeTab(context, url)
                return
            }
            l?.onResult(av.status)
        }

        /**
         * Rounds up to the next power of two, with a floor of 4. OR-ing right shifts of `value -
         * 1` sets every bit below its highest set bit. For example, 5 gives 4 (100), then 111 = 7,
         * and the result is 8. An input of 8 gives 7 and then 8, and 3 gives 3, which is below 4,
         * so the result is 4. An input of 0 makes x equal to -1, which is also below 4 and gives
         * 4.
         */
        @JvmStatic
        public fun nextPowerOfTwo(value: Int): Int {
            var x: Int = value - 1
            x = x or (x ushr 1)
            x = x or (x ushr 2)
            x = x or (x ushr 4)
            x = x or (x ushr 8)
            x = x or (x ushr 16)
            return if (x < 4) 4 else (x + 1)
        }

        /**
         * Appends the stored device state (fetched with argument -1) to the default base URL as
         * the `state` query parameter, without URL-encoding it.
         */
        @JvmStatic
        public fun buildStateUrl(context: Context): String {
            val prefs: DeviceStore = DeviceStore.provider.getInstance(context)
            val deviceId: String = prefs.getState(context, -1)
            return AuthConfig.DEFAULT.baseUrl + "?state=" + deviceId
        }

        /**
         * Reads `redirect_uri`, takes its query part and returns an empty string when there is
         * none. Otherwise it passes the query through `substituteText` with "state=" and an empty
         * replacement, then URL-decodes the result as UTF-8. A malformed URI throws
         * `URISyntaxException` to the caller.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class, URISyntaxException::class)
        public fun extractStateParam(response: JSONObject): String {
            val redirectUri: String? = response.optString("redirect_uri")
            if (redirectUri == null) {
                return ""
            }
            val query: String = URI(redirectUri).query ?: return ""
            return URLDecoder.decode(StringHelpers.substituteText(query, "state=", ""), "UTF-8")
        }

        /**
         * Deletes text around a collapsed cursor, but only when the range holds at least one
         * `AtomicSpan`, and then widens the range to cover each such span completely. It returns
         * true only when it deleted something. A null editable, negative lengths, a selection that
         * is not collapsed or a range without an `AtomicSpan` all return false and change nothing.
         */
        @JvmStatic
        public fun deleteSpanAroundCursor(hasAlreadyBatchEdit: BatchEditor, editable: Editable?, lengthBefore: Int, lengthAfter: Int, isCodePointSensitive: Boolean): Boolean {
            if (editable == null || lengthBefore < 0 || lengthAfter < 0) {
                return false
            }
            // Despite their names, `beforeLength` and `afterLength` end up holding absolute start
            // and end indices into the editable; -1 marks a walk that failed.
            var afterLength: Int = -1
            var beforeLength: Int = -1
            val startIndex: Int = Selection.getSelectionStart(editable)
            val endIndex: Int = Selection.getSelectionEnd(editable)
            if (startIndex != -1 && endIndex != -1 && startIndex == endIndex) {
                if (isCodePointSensitive) {
                    // Walk backwards by code points, a surrogate pair counting as one
                    var remainingCodePointCount: Int = kotlin.math.max(lengthBefore, 0)
                    val codePointCount: Int = editable.length
                    if (startIndex >= 0 && codePointCount >= startIndex && remainingCodePointCount >= 0) {
                        var startIndexCopy: Int = startIndex
                        var containsTrailingSurrogate: Boolean = false
                        while (true) {
                            if (remainingCodePointCount == 0) {
                                beforeLength = startIndexCopy
                                break
                            }
                            startIndexCopy = startIndexCopy - 1
                            if (startIndexCopy < 0) {
                                // Reaching the start of the text before the count runs out clamps
                                // the range to 0, unless a low surrogate is still waiting for its
                                // high half; in that case the result is -1.
                                beforeLength = if (containsTrailingSurrogate) -1 else 0
                                break
                            }
                            val char: Char = editable.get(startIndexCopy)
                            if (containsTrailingSurrogate) {
                                if (!Character.isHighSurrogate(char)) {
                                    beforeLength = -1
                                    break
                                }
                                remainingCodePointCount = remainingCodePointCount - 1
                                containsTrailingSurrogate = false
                                continue
                            }
                            if (!Character.isSurrogate(char)) {
                                remainingCodePointCount = remainingCodePointCount - 1
                                continue
                            }
                            // A high surrogate met with no pending low surrogate is a broken pair,
                            // so the walk fails instead of splitting it.
                            if (Character.isHighSurrogate(char)) {
                                beforeLength = -1
                                break
                            }
                            containsTrailingSurrogate = true
                        }
                    } else {
                        beforeLength = -1
                    }
                    // Walk forwards by code points, a surrogate pair counting as one
                    var remainingCodePointCountCopy: Int = kotlin.math.max(lengthAfter, 0)
                    val textLength: Int = editable.length
                    if (endIndex >= 0 && textLength >= endIndex && remainingCodePointCountCopy >= 0) {
                        var endIndexCopy: Int = endIndex
                        var containsTrailingSurrogateCopy1: Boolean = false
                        while (true) {
                            if (remainingCodePointCountCopy == 0) {
                                afterLength = endIndexCopy
                                break
                            }
                            if (endIndexCopy >= textLength) {
                                afterLength = if (containsTrailingSurrogateCopy1) -1 else textLength
                                break
                            }
                            val char: Char = editable.get(endIndexCopy)
                            if (containsTrailingSurrogateCopy1) {
                                if (!Character.isLowSurrogate(char)) {
                                    afterLength = -1
                                    break
                                }
                                remainingCodePointCountCopy = remainingCodePointCountCopy - 1
                                endIndexCopy = endIndexCopy + 1
                                containsTrailingSurrogateCopy1 = false
                                continue
                            }
                            if (!Character.isSurrogate(char)) {
                                remainingCodePointCountCopy = remainingCodePointCountCopy - 1
                                endIndexCopy = endIndexCopy + 1
                                continue
                            }
                            if (Character.isLowSurrogate(char)) {
                                afterLength = -1
                                break
                            }
                            endIndexCopy = endIndexCopy + 1
                            containsTrailingSurrogateCopy1 = true
                        }
                    } else {
                        afterLength = -1
                    }
                    // Any broken surrogate pair on either side cancels the whole deletion.
                    if (beforeLength == -1 || afterLength == -1) {
                        return false
                    }
                } else {
                    // Plain mode counts UTF-16 chars and clamps to the text. With the cursor at 5,
                    // `lengthBefore` 3, `lengthAfter` 2 and a length of 6, the range is [2, 6].
                    beforeLength = kotlin.math.max(startIndex - lengthBefore, 0)
                    afterLength = kotlin.math.min(endIndex + lengthAfter, editable.length)
                }
                val spans: Array<AtomicSpan>? = editable.getSpans(beforeLength, afterLength, AtomicSpan::class.java)
                if (!spans.isNullOrEmpty()) {
                    for (span: AtomicSpan in spans) {
                        val spanStart: Int = editable.getSpanStart(span)
                        val spanEnd: Int = editable.getSpanEnd(span)
                        // Each intersecting span can only widen the range. A span at [1, 4] turns
                        // the range [2, 6] into [1, 6], so a partial span is never left behind.
                        beforeLength = kotlin.math.min(spanStart, beforeLength)
                        afterLength = kotlin.math.max(spanEnd, afterLength)
                    }
                    var start: Int = kotlin.math.max(beforeLength, 0)
                    var end: Int = kotlin.math.min(afterLength, editable.length)
                    // Wrapping the delete in a batch edit lets the editor see the deletion as one
                    // change.
                    hasAlreadyBatchEdit.beginBatchEdit()
                    editable.delete(start, end)
                    hasAlreadyBatchEdit.endBatchEdit()
                    return true
                }
            }
            return false
        }
    }
    ///////////////////*/Static*//////////////////

    override fun accept(t: Any?) {
        // Reports an error that reached a subscriber without an error handler. The throwable is
        // wrapped in `OnErrorMissingException` and passed to `ErrorHooks`, with a
        // `NullPointerException` used as the cause when `t` is null. A non-throwable argument
        // fails the cast with `ClassCastException`.
        val error: Throwable? = t as Throwable?
        ErrorHooks.onError(OnErrorMissingException("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | " + error, error ?: NullPointerException()))
    }

    /**
     * Returns a new array holding `length` bytes from `offset`; a range past the array end makes
     * `arraycopy` throw, and a negative length fails at allocation.
     */
    override fun copyRange(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        val copy: ByteArray = ByteArray(length)
        System.arraycopy(bytes, offset, copy, 0, length)
        return copy
    }

    override fun getDefaultValue(): Float {
        return 0f
    }

    /**
     * Starts from the display's usable rect. Outside multi-window mode it adds the navigation bar
     * height back to one edge when that edge plus the bar equals the real size. With a bottom of
     * 2220, a bar of 120 and a real height of 2340, the bottom becomes 2340. The bottom edge is
     * checked first, the right edge only if the bottom does not match.
     */
    override fun getSafeDisplayRect(activity: Activity): Rect {
        val displayRect: Rect = Rect()
        val display: Display = activity.windowManager.defaultDisplay
        display.getRectSize(displayRect)
        if (!activity.isInMultiWindowMode) {
            val realSize: Point = Point()
            display.getRealSize(realSize)
            var name: Resources = activity.resources
            val resourceId: Int = name.getIdentifier("navigation_bar_height", "dimen", "android")
            val navHeight: Int
            // If the platform has no navigation-bar dimen resource, the height is 0 and the edge
            // comparisons just check whether the rect already fills the screen.
            if (resourceId > 0) {
                navHeight = name.getDimensionPixelSize(resourceId)
            } else {
                navHeight = 0
            }
            if (displayRect.bottom + navHeight == realSize.y) {
                displayRect.bottom = displayRect.bottom + navHeight
            } else if (displayRect.right + navHeight == realSize.x) {
                displayRect.right = displayRect.right + navHeight
            }
        }
        return displayRect
    }

    public override fun bindAction(action: StepAction) {
        TODO("Not yet implemented")
    }

    /**
     * The argument must be a `MutableList`; anything else throws `ClassCastException`.
     */
    public override fun clearItems(p: Any) {
        (p as MutableList<*>).clear()
    }

    /**
     * Left-to-right layouts place items in order; every other direction passes the reverse flag to
     * the same placement routine.
     */
    public override fun arrangeWithDirection(scope: DensityConverter, totalSize: Int, sizes: IntArray, layoutDirection: TextDirection, outPositions: IntArray) {
        if (layoutDirection == TextDirection.Ltr) {
            ArrangementHelper.placeItems(totalSize, sizes, outPositions, false)
        } else {
            ArrangementHelper.placeItems(totalSize, sizes, outPositions, true)
        }
    }

    /**
     * Returns the full physical display size anchored at (0, 0), including areas taken by system
     * bars, unlike `getSafeDisplayRect`.
     */
    override fun getScreenRect(context: Context): Rect {
        val display: Display = (context.getSystemService("window") as WindowManager).defaultDisplay
        val screenSize: Point = Point()
        display.getRealSize(screenSize)
        return Rect(0, 0, screenSize.x, screenSize.y)
    }

    public override fun unbindAction(action: StepAction) {
        TODO("Not yet implemented")
    }

    public override fun handleRequest(environment: FormFlowAction, fieldReference: FlowState): Any? {
        return false
    }

    public override fun isSupported(): Boolean {
        return false
    }

    /**
     * Returns the source's current value unchanged.
     */
    public override fun getValue(context: ValueSource): Any? {
        return context.currentValue
    }

    public override fun attachAction(uses: StepAction, emit: ArrayList<Any?>, format: StepOptions?) {
        TODO("Not yet implemented")
    }

    public override fun arrangeHorizontal(scope: DensityConverter, totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        ArrangementHelper.placeItems(totalSize, sizes, outPositions, false)
    }

    /**
     * Mode 7 adds a `SendInterceptor` to the `HttpSendPlugin` registered on the client. Mode 6
     * intercepts the client pipeline at the secondary phase. Every other mode intercepts at the
     * primary phase. Each branch casts `context` to the block type it expects, so a mismatched
     * block throws `ClassCastException`.
     */
    override fun bindRecord(database: ClientHandle, context: PluginBlock) {
        when (mode) {
            7 -> {
                val destId: RequestInterceptorBlock = context as RequestInterceptorBlock
                val httpSend: HttpSendPlugin = PluginRegistry.get(database, HttpSendPlugin.PLUGIN_KEY) as HttpSendPlugin
                val interceptor: SendInterceptor = SendInterceptor(destId, database, null)
                httpSend.interceptors.add(interceptor)
            }

            6 -> {
                val destId: RequestInterceptorBlock = context as RequestInterceptorBlock
                database.pipeline.intercept(RequestPhases.PHASE_SECONDARY, ChainedSuspendLambda(destId, null, 1))
            }

            else -> {
                val destId: QuintFunction = context as QuintFunction
                database.pipeline.intercept(RequestPhases.PHASE_PRIMARY, PhaseInterceptorLambda(destId, null, 5))
            }
        }
    }

    /**
     * Mode 10 reports the space-evenly arrangement name; every other mode uses the default object
     * text.
     */
    public override fun toString(): String {
        return when (mode) {
            10 -> {
                "Arrangement#SpaceEvenly"
            }

            else -> {
                super.toString()
            }
        }
    }

    /**
     * Looks up the installed package by name with flag 64 and returns its `signatures` array; an
     * unknown package throws `NameNotFoundException`.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    public fun getSigningSignatures(pm: PackageManager, name: String):
            Array<Signature>? {
        return pm.getPackageInfo(name, 64).signatures
    }

    /**
     * The timestamp is taken before the call, so success and failure results both record when the
     * request started. Only `ApiException` is turned into an error result; other exceptions reach
     * the caller.
     */
    public suspend fun fetchValidatedToken(appData: AppDetails): ServiceResult<Boolean> {
        val simpleDateFormat: Long = System.currentTimeMillis()
        val api: ApiRegion = ApiRegion.V2
        try {
            val raw: String = ApiCalls.TWO.updateNotificationCount(appData) as String
            return ServiceResult(output = ApiHelper.parseEnableResult(api, raw), rawResponse = raw, date = simpleDateFormat, error = null)
        } catch (e: ApiException) {
            return ServiceResult(null, null, simpleDateFormat, e)
        }
    }

    /**
     * Follows the same pattern as `fetchValidatedToken`, parsing the raw reply as a count.
     */
    public suspend fun getUnreadCount(appDetails: AppDetails): ServiceResult<Int> {
        val simpleDateFormat: Long = System.currentTimeMillis()
        val api: ApiRegion = ApiRegion.V2
        try {
            val raw: String = ApiCalls.TWO.getNotificationCount(appDetails) as String
            return ServiceResult(output = ApiHelper.parseCount(api, raw), rawResponse = raw, date = simpleDateFormat, error = null)
        } catch (e: ApiException) {
            return ServiceResult(null, null, simpleDateFormat, e)
        }
    }

    /**
     * The `context` request is passed to the parser along with the raw reply for notification
     * `id`.
     */
    public suspend fun fetchUserInfoById(appData: AppDetails, id: String,
                                         context: SessionRequest):
            ServiceResult<NotificationDetails> {
        val simpleDateFormat: Long = System.currentTimeMillis()
        val api: ApiRegion = ApiRegion.V2
        try {
            val raw: String = ApiCalls.TWO.getNotificationDetails(appData, id) as String
            return ServiceResult(output = ApiHelper.parseNotificationDetails(api, raw, context), rawResponse = raw, date = simpleDateFormat, error = null)
        } catch (e: ApiException) {
            return ServiceResult(null, null, simpleDateFormat, e)
        }
    }

    public suspend fun fetchNotificationIds(): ServiceResult<List<String>> {
        val simpleDateFormat: Long = System.currentTimeMillis()
        val api: ApiRegion = ApiRegion.V2
        try {
            var raw: String = ApiCalls.TWO.fetchNotificationFilters() as String
            return ServiceResult(output = ApiHelper.parseNotifiedApps(api, raw), rawResponse = raw, date = simpleDateFormat, error = null)
        } catch (e: ApiException) {
            return ServiceResult(null, null, simpleDateFormat, e)
        }
    }

    /**
     * A reply that parses to null is turned into an `ApiException` with a localized message. The
     * method's own catch then catches it, so the caller gets an error result instead of a null
     * output.
     */
    public suspend fun fetchNotificationItem(id: String, module: String, serviceName: String, limit: AbstractMarker2): ServiceResult<NotificationsListResponse> {
        val simpleDateFormat: Long = System.currentTimeMillis()
        val api: ApiRegion = ApiRegion.V2
        try {
            var raw: String = ApiCalls.TWO.fetchNotificationList(id, module, serviceName, limit) as String
            var output: NotificationsListResponse? = ApiHelper.parseNotificationList(api, raw)
            if (output == null) {
                throw ApiException(
                    Objects.requireNonNull(CreatorApiClient.getResourceBundle().getString("an_error_has_occured")),
                    "", 2, 8).apply {
                    details = "Fetch notification list"
                    payload = null
                }
            }
            return ServiceResult(output = output, rawResponse = raw, date = simpleDateFormat, error = null)
        } catch (e: ApiException) {
            return ServiceResult(null, null, simpleDateFormat, e)
        }
    }

    /**
     * Sends a single-element `notification_ids` array. `channel` is 3 when the client flag is true
     * and 2 otherwise, and the scope and application ids are added only when `scopeDetails` is
     * present. The body is nested under "data" and sent through `requestWithBody`, while the other
     * two mark methods use `updateWithBody`.
     */
    public suspend fun markNotificationRead(scopeDetails: AppDetails?, context: FetchRequest): ServiceResult<Boolean> {
        val simpleDateFormat: Long = System.currentTimeMillis()
        try {
            val params = AppHelper.getAppLinkParams(true, false)
            val service: String = AppHelper.getServerUrl() + "/api/v2/notifications"
            val custom: SupportInfo = SupportInfo(null, Media(OwnerType.USER, null, null, false), null)
            val request: HttpRequest = HttpRequest(service, params, custom, null)
            val body: JSONObject = JSONObject()
            val notificationIds = JSONArray()
            notificationIds.put(context.notificationId)
            body.put("notification_ids", notificationIds)
            body.put("channel", if (CreatorApiClient.isFlagTrue()) 3 else 2)

            if (scopeDetails != null) {
                body.put("scope_id", scopeDetails.shortName)
                body.put("application_id", scopeDetails.sortKey)
            }

            val payload: JSONObject = JSONObject()
            payload.put("data", body)
            val requestBody: String = payload.toString()
            val raw: String = AppUsersService.instance.requestWithBody(request, "Mark read or unread notification", requestBody) as String
            return ServiceResult(output = ConverterRegistry2.parseSuccess(raw), rawResponse = raw, date = simpleDateFormat, error = null)
        } catch (e: ApiException) {
            return ServiceResult(null, null, simpleDateFormat, e)
        }
    }

    /**
     * Sends no ids, only `is_read` as the string "true", which asks for every notification in
     * scope to be marked read.
     */
    public suspend fun markAllNotificationsRead(scopeDetails: AppDetails?): ServiceResult<Boolean> {
        val simpleDateFormat: Long = System.currentTimeMillis()
        try {
            val params = AppHelper.getAppLinkParams(true, false)
            val service: String = AppHelper.getServerUrl() + "/api/v2/notifications"
            val custom: SupportInfo = SupportInfo(null, Media(OwnerType.USER, null, null, false), null)
            val request: HttpRequest = HttpRequest(service, params, custom, null)
            val body: JSONObject = JSONObject()
            body.put("is_read", "true")
            body.put("channel", if (CreatorApiClient.isFlagTrue()) 3 else 2)

            if (scopeDetails != null) {
                body.put("scope_id", scopeDetails.shortName)
                body.put("application_id", scopeDetails.sortKey)
            }

            val payload: JSONObject = JSONObject()
            payload.put("data", body)
            val requestBody: String = payload.toString()
            val raw: String = AppUsersService.instance.updateWithBody(request, "Mark read or unread notification", requestBody) as String
            return ServiceResult(output = ConverterRegistry2.parseSuccess(raw), rawResponse = raw, date = simpleDateFormat, error = null)
        } catch (e: ApiException) {
            return ServiceResult(null, null, simpleDateFormat, e)
        }
    }

    /**
     * `is_read` is sent as the opposite of the notification's current `isRead` value, so each call
     * toggles its state; the reply is parsed as a read state, not as plain success.
     */
    public suspend fun setNotificationReadState(scopeDetails: AppDetails?, context: FetchRequest): ServiceResult<Boolean> {
        val simpleDateFormat: Long = System.currentTimeMillis()
        try {
            val params = AppHelper.getAppLinkParams(true, false)
            val service: String = AppHelper.getServerUrl() + "/api/v2/notifications"
            val custom: SupportInfo = SupportInfo(null, Media(OwnerType.USER, null, null, false), null)
            val request: HttpRequest = HttpRequest(service, params, custom, null)
            val body: JSONObject = JSONObject()
            val notificationIds = JSONArray()
            notificationIds.put(context.notificationId)
            body.put("notification_ids", notificationIds)
            body.put("is_read", !context.isRead)
            body.put("channel", if (CreatorApiClient.isFlagTrue()) 3 else 2)

            if (scopeDetails != null) {
                body.put("scope_id", scopeDetails.shortName)
                body.put("application_id", scopeDetails.sortKey)
            }

            val payload: JSONObject = JSONObject()
            payload.put("data", body)
            val requestBody: String = payload.toString()
            val raw: String = AppUsersService.instance.updateWithBody(request, "Mark read or unread notification", requestBody) as String
            return ServiceResult(output = ConverterRegistry2.parseReadState(raw), rawResponse = raw, date = simpleDateFormat, error = null)
        } catch (e: ApiException) {
            return ServiceResult(null, null, simpleDateFormat, e)
        }
    }

    /**
     * Builds the headers on the background context through a coroutine task. It then adds
     * `X-Client-Id` from the default config, and the entries from `q.h(context)` are merged last,
     * overwriting any key they share. `requestTempToken` depends on this map containing
     * Authorization.
     */
    public suspend fun getRequestHeaders(context: Context, myUser: com.zoho.accounts.zohoaccounts.p): MutableMap<String, String> {
        val session: SessionManager = SessionManager.instanceProvider.getSessionManager(context)
        val body: MutableMap<String, String> = CoroutineLauncher.switchContext(DefaultContext.background, BackgroundTaskCoroutine3(session, myUser, null, 5)) as MutableMap<String, String>
        val headers: String = AuthConfig.DEFAULT.clientId
        body.put("X-Client-Id", headers)
        body.putAll(com.zoho.accounts.zohoaccounts.q.h(context))
        return body
    }

}
