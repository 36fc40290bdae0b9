/*
 * Implements many callback interfaces in one class whose instances differ only by an integer
 * level, and the companion keeps nine shared instances. Most overrides return fixed answers or
 * pass the call on to another object. The parts with real logic are three: window sizes for a
 * context, two Compose-style render functions, and the header map that applyHeaders copies onto a
 * connection. The render functions skip work when their arguments are unchanged. renderContent
 * draws a styled container and calls renderActions on VARIANT_TWO, which builds remembered
 * callbacks for ButtonContent.render. Network calls go through AppUsersService.instance.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.Rect
import android.inputmethodservice.InputMethodService
import android.view.WindowManager
import com.zoho.creator.a.services.CheckGalleryAppIsInstalledService
import java.io.File
import java.net.HttpURLConnection
import java.security.Provider
import javax.crypto.Mac
import okhttp3.ResponseBody

class ApiCaller(val level: Int) : ApiLogger, KeyGenerator2, ScreenFactory, SessionCache, DexInstaller, RequestBuilder2, LifecycleCallbacks, SessionCallback2, Marker2, TokenListener, HasItems {

    /**
     * Ignores seed and always builds an instance with level 28, which toString treats like any
     * level other than 8.
     */
    constructor(seed: VariantSeed) : this(28)

    override fun isLoggingEnabled(): Boolean = false

    override fun shouldShowOverlay(): Boolean = false

    /**
     * Both listener hooks forward to SsoLoginManager.pendingCallback and do nothing when no
     * callback is pending; this one always sends a token carrying the close_account error.
     */
    override fun onCleared() {
        val callback = SsoLoginManager.pendingCallback
        callback?.bindKey(AuthToken(AuthError.close_account))
    }

    override fun setListener(token: AuthToken) {
        val callback = SsoLoginManager.pendingCallback
        callback?.bindParams(token.status)
    }

    override fun getAppName(): String {
        return "ZohoCreator"
    }

    override fun getAgentName(): String {
        return "ZohoCreator - Android"
    }

    /**
     * A null provider uses the default provider lookup; otherwise the algorithm is requested from
     * that specific provider.
     */
    override fun getMacInstance(s: String, provider: Provider?): Any {
        return if (provider == null) Mac.getInstance(s) else Mac.getInstance(s, provider)
    }

    /**
     * ResponseBody.string() reads the whole body, so it must be exactly one character: "A" yields
     * 'A', while "AB" reports length 2 through failWithValue and returns null, as does an empty
     * body with length 0.
     */
    override fun convert(value: Any?): Any? {
        val bodyString = (value as ResponseBody).string()
        if (bodyString.length != 1) {
            AndroidUtilBase.failWithValue(bodyString.length, "Expected body of length 1 for Character conversion but was ")
            return null
        }
        return bodyString[0]
    }

    override fun installDexes(loader: ClassLoader, set: HashSet<*>) {
        ColorSchemes.installNativeLibraryPaths(loader, set, FormFieldManager())
    }

    override fun installExtractedZip(loader: ClassLoader, file: File, secondFile: File, flag: Boolean): Boolean {
        return FileCacheBase.extractAndLoad(loader, file, secondFile, flag, ComposeHelpers(), "zip", TypeUtilsAdapter())
    }

    override fun isSupported(): Boolean = true

    override fun canHandle(holder: ValueParameterHolder, annotated: Annotated): Boolean {
        return true
    }

    override fun createView(context: Context, args: ScreenArgs): ScreenView? {
        // Unwrap ContextWrappers until an Activity or InputMethodService is reached
        var activity: Context = context
        while (true) {
            // Reaching a non-wrapper resets the candidate to the original context. For an
            // Application, its base context is not a wrapper, so the Application itself is kept. A
            // wrapper around an Application ends as that wrapper, not the Application.
            if (activity !is ContextWrapper) {
                activity = context
                break
            }
            if (activity is Activity || activity is InputMethodService) {
                break
            }
            // A null base context stops the walk at the current wrapper.
            val baseContext = activity.baseContext ?: break
            activity = baseContext
        }

        if (activity is Activity) {
            return createViewForActivity(activity, args)
        }

        // Only an InputMethodService or Application reaches the code below; any other context is
        // reported through Logger8.illegalArgument and yields null.
        if (activity !is InputMethodService && activity !is Application) {
            Logger8.illegalArgument("Must provide a UiContext or Application Context")
            return null
        }

        // Uses the full physical display size from the original context's window service: on a
        // 1080×2400 display the rect is (0, 0, 1080, 2400), with density supplied by args for that
        // context.
        val defaultDisplay = (context.getSystemService("window") as WindowManager).defaultDisplay
        val point = Point()
        defaultDisplay.getRealSize(point)
        val rect = Rect(0, 0, point.x, point.y)
        return ScreenView(rect, args.density(context))
    }

    /**
     * Activity bounds come from the window bounds reported by the selected backend, while
     * createViewForContext asks the same backend for maximum bounds instead.
     */
    override fun createViewForActivity(activity: Activity, args: ScreenArgs): ScreenView {
        val rect = CustomerPortalHelper.pickVersionBackend().boundsFor(activity)
        val bounds = WindowBounds(rect)
        val density = args.density(activity)
        return ScreenView(bounds, density)
    }

    override fun getType(): ListenerRequest {
        throw IllegalStateException("This method should not be called")
    }

    override fun createViewForContext(context: Context, args: ScreenArgs): ScreenView {
        val rect = CustomerPortalHelper.pickVersionBackend().maximumBoundsFor(context)
        val bounds = WindowBounds(rect)
        val density = args.density(context)
        return ScreenView(bounds, density)
    }

    /**
     * Restartable composable that draws a rounded, bordered, padded column and places inside it
     * the actions from VARIANT_TWO.renderActions, sized to full width and 265 height.
     */
    fun renderContent(
        item: StringPairHolder,
        webViewFactory: WebViewFactory,
        modifier: Modifier2,
        composerHandle: ComposerHandle?,
        flags: Int
    ) {
        var dirty: Int
        val composer = composerHandle as GroupComposer

        composer.startRestartGroup(-1770476782)

        // Each parameter's change bits either come from the caller in flags or, when those bits
        // are zero, from asking the composer. The item uses bits 0x6 (4 changed, 2 unchanged), the
        // factory 0x30 (32/16) and the modifier 0x180 (256/128).
        if (flags and 6 == 0) {
            dirty = flags or if (composer.changedInstance(item)) 4 else 2
        } else {
            dirty = flags
        }

        if (flags and 0x30 == 0) {
            // Bit 0x40 switches the factory comparison from changed to the identity-based
            // changedInstance.
            val inner = flags and 0x40 == 0
            dirty = dirty or if (if (inner) composer.changed(webViewFactory) else composer.changedInstance(webViewFactory)) 32 else 16
        }

        if (flags and 0x180 == 0) {
            dirty = dirty or if (composer.changed(modifier)) 256 else 128
        }

        // The second argument is false only when all three parameters report unchanged and bit 1
        // is clear. With flags 0 and nothing changed, dirty is 2+16+128 = 146, dirty and 0x93
        // equals 146, and the body is skipped.
        if (composer.shouldExecute(dirty and 1, dirty and 0x93 != 146)) {
            val colorScheme = composer.consume(ChatAgentThemeLocals.localColorScheme) as ChatAgentColorScheme
            val backgroundModifier = ModifierUtils.background(modifier, colorScheme.colors.background, ShapeFactory.rounded(18f))
            val borderedModifier = BorderModifiers.border(1.0f, colorScheme.colors.border, backgroundModifier, ShapeFactory.rounded(18f))
            val paddedModifier = ColorResources.padding(borderedModifier, 10.0f)

            val arrangement = ColumnArrangements.top
            val alignment = ComposeHelpers.startAlignment
            val measurePolicy = ColumnPolicies.measurePolicy(arrangement, alignment, composer, 0)

            val keyHash = composer.compoundKeyHash
            val hash = java.lang.Long.hashCode(keyHash)
            val localMap = composer.currentLocalMap()
            val nodeModifier = DurationFactory.materializeModifier(composer, paddedModifier)

            // The node is created while the composer is inserting and reused otherwise. It then
            // receives the measure policy, locals and key hash; applyPending runs before the
            // materialized modifier is set.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(NodeFactories.nodeConstructor)
            } else {
                composer.useNode()
            }

            Utils.update(composer, OfflineFormUtils.measurePolicySetter, measurePolicy)
            Utils.update(composer, OfflineFormUtils.localMapSetter, localMap)
            Utils.update(composer, OfflineFormUtils.keyHashSetter, hash)
            Utils.applyPending(composer)
            Utils.update(composer, OfflineFormUtils.modifierSetter, nodeModifier)

            val sizeModifier = DpSizeBuilder.height(DpSizeBuilder.fillWidth(ModifierCompanion, 1f), 265f)

            // Passes the item bits (0xe) and factory bits (0x70) through and adds 0xDC0. Its 0x180
            // bits make renderActions skip its own modifier check, and its 0x40 bit makes factory
            // comparisons there use changedInstance.
            VARIANT_TWO.renderActions(item, webViewFactory, sizeModifier, composer, (dirty and 0xe) or 0xDC0 or (dirty and 0x70))

            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }

        // When a scope is returned, the stored block reruns this function with the same arguments;
        // the trailing 0 here differs from the 1 passed by renderActions.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = ContentRestartBlock(this, item, webViewFactory, modifier, flags, 0)
        }
    }

    /**
     * Hands the modifier plus four remembered callbacks to ButtonContent.render. A remembered text
     * state feeds one of them, and each remembered value is rebuilt only when its inputs change or
     * its slot is still empty.
     */
    fun renderActions(
        item: StringPairHolder,
        webViewFactory: WebViewFactory,
        modifier: Modifier2,
        composerHandle: ComposerHandle?,
        flags: Int
    ) {
        var dirty: Int
        val composer = composerHandle as GroupComposer

        composer.startRestartGroup(-1957960969)

        if (flags and 6 == 0) {
            dirty = flags or if (composer.changedInstance(item)) 4 else 2
        } else {
            dirty = flags
        }

        if (flags and 0x30 == 0) {
            val inner = flags and 0x40 == 0
            dirty = dirty or if (if (inner) composer.changed(webViewFactory) else composer.changedInstance(webViewFactory)) 32 else 16
        }

        if (flags and 0x180 == 0) {
            dirty = dirty or if (composer.changed(modifier)) 256 else 128
        }

        if (composer.shouldExecute(dirty and 1, dirty and 0x93 != 146)) {
            // Keeps a SecondaryTextState seeded from item.secondaryText; a changed item replaces
            // it with a fresh one built from the new text.
            val itemChanged = composer.changed(item)
            var textState = composer.rememberedValue()
            if (itemChanged || textState === ComposerEmpty.marker) {
                textState = SecondaryTextState(item.secondaryText)
                composer.updateRememberedValue(textState)
            }
            textState as SecondaryTextState

            val factoryBits = dirty and 0x70
            // The factory counts as changed when its dirty bits are exactly 32. Otherwise it
            // counts as changed when bit 0x40 is set and changedInstance reports a new instance.
            // Both pool callbacks, tagged 1 and 2, are rebuilt on this condition.
            var firstChanged = factoryBits == 32
            if (!firstChanged) {
                firstChanged = dirty and 0x40 != 0 && composer.changedInstance(webViewFactory)
            }

            var firstCallback = composer.rememberedValue()
            if (firstChanged || firstCallback === ComposerEmpty.marker) {
                firstCallback = WebViewPoolCallback(webViewFactory, 1)
                composer.updateRememberedValue(firstCallback)
            }
            firstCallback as UnaryFunction

            // rememberedValue is read in call order, so these blocks keep a fixed sequence; this
            // callback has no inputs and is created only once.
            var switchCallback = composer.rememberedValue()
            if (switchCallback === ComposerEmpty.marker) {
                switchCallback = SwitchFunction(25)
                composer.updateRememberedValue(switchCallback)
            }
            switchCallback as UnaryFunction

            var secondChanged = factoryBits == 32
            if (!secondChanged) {
                secondChanged = dirty and 0x40 != 0 && composer.changedInstance(webViewFactory)
            }

            var secondCallback = composer.rememberedValue()
            if (secondChanged || secondCallback === ComposerEmpty.marker) {
                secondCallback = WebViewPoolCallback(webViewFactory, 2)
                composer.updateRememberedValue(secondCallback)
            }
            secondCallback as UnaryFunction

            // The dispatcher captures both item and the text state, so it is rebuilt when either
            // one changes.
            val stateChanged = composer.changedInstance(item) or composer.changed(textState)
            var dispatchCallback = composer.rememberedValue()
            if (stateChanged || dispatchCallback === ComposerEmpty.marker) {
                dispatchCallback = LambdaDispatcher3(9, item, textState)
                composer.updateRememberedValue(dispatchCallback)
            }
            dispatchCallback as UnaryFunction

            // Shifting dirty right by 3 moves the modifier's bits into 0x70: a changed modifier
            // (256) becomes 32, and 0x180 is added for the next argument.
            ButtonContent.render(firstCallback, modifier, switchCallback, secondCallback, dispatchCallback, composer, (dirty shr 3) and 0x70 or 0x180, 0)
        } else {
            composer.skipToGroupEnd()
        }

        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = ContentRestartBlock(this, item, webViewFactory, modifier, flags, 1)
        }
    }

    /**
     * Only level 8, held by VARIANT_EIGHT, gets a custom name.
     */
    override fun toString(): String {
        return when (level) {
            8 -> "Start"
            else -> super.toString()
        }
    }

    /**
     * Nine shared instances with levels 1 to 9; renderContent always delegates its actions to
     * VARIANT_TWO.
     */
    companion object {
        val VARIANT_ONE = ApiCaller(1)
        val VARIANT_TWO = ApiCaller(2)
        val VARIANT_THREE = ApiCaller(3)
        val VARIANT_FOUR = ApiCaller(4)
        val VARIANT_FIVE = ApiCaller(5)
        val VARIANT_SIX = ApiCaller(6)
        val VARIANT_SEVEN = ApiCaller(7)
        val VARIANT_EIGHT = ApiCaller(8)
        val VARIANT_NINE = ApiCaller(9)

        /**
         * Reads the service's defaultValue first, then joins the event's group name and name with
         * "::", so group Auth and event Login give Auth::Login.
         */
        fun formatPair(event: InstallEvent): String {
            CheckGalleryAppIsInstalledService.defaultValue
            return ListUtil.concat(event.group.name, "::", event.name)
        }

        /**
         * Copies each entry of buildHeaders onto the connection as a request property; a null map
         * makes !! throw a NullPointerException.
         */
        fun applyHeaders(connection: HttpURLConnection) {
            for ((key, value) in buildHeaders()!!) {
                connection.setRequestProperty(key, value)
            }
        }

        suspend fun sendRequest(type: String, params: List<*>, headers: Map<String, String>? = null): Any? {
            return AppUsersService.instance.fetch(type, params, headers)
        }

        /**
         * Always sends agent type, version, user agent, device info and the individual-app flag,
         * taken from CreatorApiClient; a Server-Timing entry and feature-testing flags are added
         * only under the conditions below.
         */
        fun buildHeaders(): HashMap<String, String>? {
            val map = HashMap<String, String>()
            map["AGENT-TYPE"] = CreatorApiClient.cacheStore.getAgentName()
            map["AGENT-VERSION"] = "437"
            map["User-Agent"] = CreatorApiClient.cachedToken
            map["zc_device_info"] = CreatorApiClient.cachedServerDomain
            map["isIndividualApp"] = CreatorApiClient.isFlagTrue().toString()

            // Server-Timing is added only when an analytics tracker exists and the editor has an
            // active recording. With session s1, sequence 3, start 1000 and current time 1500 the
            // value is
            // Quartz-RecordingIdentifier;dur=0;desc=s1_3_1000;Quartz-RequestIdentifier;dur=0;desc=500_
            // plus a random number below 10^15 and a semicolon.
            if (CreatorApiClient.analyticsTracker != null) {
                val recording = Quartz.getEditor().activeRecording
                val serverTimingHeader: ValuePair<String, String>? = if (recording != null) {
                    val c3 = recording.startTime
                    val sb = StringBuilder()
                    sb.append("Quartz-RecordingIdentifier;dur=0;desc=")
                    sb.append(recording.session.id)
                    sb.append('_')
                    sb.append(recording.sequence)
                    sb.append('_')
                    sb.append(c3)
                    sb.append(";Quartz-RequestIdentifier;dur=0;desc=")
                    sb.append(System.currentTimeMillis() - c3)
                    sb.append('_')
                    sb.append(Math.floor(Math.random() * 1.0E15).toLong())
                    sb.append(';')
                    val sbStr = sb.toString()
                    ValuePair("Server-Timing", sbStr)
                } else {
                    null
                }
                if (serverTimingHeader != null) {
                    map[serverTimingHeader.first] = serverTimingHeader.second
                }
            }

            // The enabled check is made twice. If it passes the first time but fails the second,
            // the method reports an illegal state and returns null instead of the map, so
            // applyHeaders would throw.
            if (CreatorApiClient.isFeatureTestingHeadersEnabled()) {
                if (CreatorApiClient.isFeatureTestingHeadersEnabled()) {
                    map["DATASOURCE_OPTIONS_REVAMP"] = "true"
                    map["EXTERNAL_LINK_FIELD_FEATURE"] = "true"
                    map["INTEGRATION_CURSOR_FEATURE"] = "true"
                    map["CUSTOM_APP_LOGO_FEATURE"] = "true"
                    map["MULTI_FILE_UPLOAD_FEATURE"] = "true"
                    map["USER_FIELD_SEARCH_RESTRICTION"] = "true"
                    map["MOBILE_CONNECTIONS_ENHANCEMENT"] = "true"
                    map["LINK_FIELD_COMP_TYPE_CHANGES"] = "true"
                    map["CUSTOM_ACTION_IN_RELATED_BLOCK_FEATURE"] = "true"
                    map["FILE_UPLOAD_TYPE_RESTRICTION"] = "true"
                    map["DATASOURCE_FEATURE"] = "true"
                    map["NEW_FORMULA_FIELD"] = "true"
                    map["ASYNC_EXPORT_FEATURE"] = "true"
                    map["CHAT_AGENT"] = "true"
                    return map
                }
                Logger8.illegalState("It should not be called under normal circumstance")
                return null
            }
            return map
        }

        /**
         * executeRequest and postRequest both delegate to AppUsersService.instance. postRequest
         * sends the request body with POST and unwraps ApiResult.value, so any other response type
         * makes the cast throw.
         */
        suspend fun executeRequest(request: HttpRequest, token: String): Any? {
            return AppUsersService.instance.execute(request, token, false)
        }
    }

    suspend fun postRequest(request: HttpRequest, token: String): Any? {
        val body = request.body
        val response = AppUsersService.instance.perform(request, token, "POST", body, false)
        return (response as ApiResult).value
    }
}
