/*
 * Gathers many unrelated adapter behaviours into one class that implements a dozen callback and
 * factory interfaces, so one object can be handed to each of those slots. The constructor's kind
 * is read only by parseJsonValue, where kind 2 reads a colour and any other kind reads a point.
 * The other members ignore it: they compute tab indicator geometry, check dex optimisation through
 * reflection, gate decoding on open file descriptor counts, build media sources from byte buffers
 * and forward app API calls to shared network singletons. The companion holds prebuilt instances
 * and two static helpers.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import com.google.android.material.tabs.TabLayout

import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.Provider
import java.security.Signature
import java.util.Collections
import java.util.concurrent.Executor

import okhttp3.ResponseBody

class ContextKeyInstance(
    @JvmField val kind: Int
) : ResultCallback2, ModelLoaderFactory, KeyGenerator2, TypeAdapterFactory, Listener, Observer2,
    Factory, ClickHandler3, Binder2, ContextKeyBase, RecordInfo, Interceptor {


    /**
     * Shared instances for kinds 2 to 9, plus EMPTY_SET, so callers reuse them instead of
     * constructing new ones.
     */
    companion object {
        @JvmField
        val EMPTY_SET = EmptySet2()
        @JvmField
        val INSTANCE_KIND_2 = ContextKeyInstance(2)
        @JvmField
        val INSTANCE_KIND_3 = ContextKeyInstance(3)
        @JvmField
        val INSTANCE_KIND_4 = ContextKeyInstance(4)
        @JvmField
        val INSTANCE_KIND_5 = ContextKeyInstance(5)
        @JvmField
        val INSTANCE_KIND_6 = ContextKeyInstance(6)
        @JvmField
        val INSTANCE_KIND_7 = ContextKeyInstance(7)
        @JvmField
        val INSTANCE_KIND_8 = ContextKeyInstance(8)
        @JvmField
        val INSTANCE_KIND_9 = ContextKeyInstance(9)

        /**
         * Converts each item to a Bundle with Logger6(1), stores the list under "c" and value
         * under "d", and returns the raw Parcel bytes; an item that does not convert to a Bundle
         * throws ClassCastException, and an empty list still yields a bundle holding an empty
         * list.
         */
        @JvmStatic
        fun marshallBundles(
            items: ImmutableList<Any?>,
            value: Long
        ): ByteArray? {
            val toBundle = Logger6(
                1
            )
            val bundles: ArrayList<Bundle> =
                ArrayList<Bundle>(
                    items.size
                )
            val iterator: Iterator<Any?> = items.iterator()
            while (iterator.hasNext()) {
                bundles.add(toBundle.apply(iterator.next()) as Bundle)
            }
            val bundle: Bundle = Bundle()
            bundle.putParcelableArrayList("c", bundles)
            bundle.putLong(
                "d",
                value
            )
            // marshall must run before recycle, because a recycled Parcel goes back to the pool
            // and may be reused.
            val parcel: Parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            val bytes: ByteArray = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        /**
         * A null view gives an all-zero rect, and a full-width indicator or a view that is not a
         * ScaleTypeSwitchMap gives the view's own bounds. Otherwise the rect is centred on the
         * view, with width max(content width, 24dp) and the content height. Example: left 100,
         * right 300, top 0, bottom 48, content 20x20, 24dp = 48px gives centre (200, 24) and the
         * rect 176..224 by 14..34.
         */
        @JvmStatic
        fun getIndicatorBounds(
            tabLayout: TabLayout,
            view: View?
        ): RectF? {
            if (view == null) {
                return RectF()
            } else if (tabLayout.isTabIndicatorFullWidth || view !is ScaleTypeSwitchMap) {
                return RectF(
                    view.left.toFloat(),
                    view.top
                        .toFloat(),
                    view.right.toFloat(),
                    view.bottom.toFloat()
                )
            } else {
                val tabView = view as ScaleTypeSwitchMap
                val contentWidth = tabView.getContentWidth()
                val contentHeight = tabView.getContentHeight()
                val minWidthPx = DimensionUtils.dpToPx(
                    tabView.getContext(),
                    24
                )
                val minWidth = minWidthPx.toInt()
                val width = if (contentWidth < minWidth) minWidth else contentWidth
                val left = tabView.getLeft()
                // Integer division truncates, so an odd span shifts the centre down by half a
                // pixel.
                val centerX = (tabView.getRight() + left) / 2
                val top = tabView.getTop()
                val centerY = (tabView.getBottom() + top) / 2
                val halfWidth = width / 2
                val contentTop = centerY - contentHeight / 2
                val contentBottom = contentHeight / 2 + centerY
                return RectF(
                    (centerX - halfWidth).toFloat(),
                    contentTop.toFloat(),
                    (halfWidth + centerX).toFloat(),
                    contentBottom.toFloat()
                )
            }
        }
    }

    /**
     * Calls the static DexFile.isDexOptNeeded(String) through reflection on dir's path and returns
     * its negation; should and SDKfile are not read. A missing DexFile class is logged and
     * reported as false, and any invocation failure is wrapped in ReflectionException.
     */
    override fun isDexOptimized(
        should: Any?,
        dir: File?,
        SDKfile: File?
    ): Boolean {
        val cls: Class<*>
        val args: Array<Any?>
        val method: Method
        try {
            cls = Class.forName(
                "dalvik.system.DexFile"
            )
            args = arrayOf<Any?>(dir!!.path)
            method = ReflectionUtils.getMethod(
                cls,
                "isDexOptNeeded",
                String::class.java
            )
        } catch (e: ClassNotFoundException) {
            Log.e(
                "SplitCompat",
                "Unexpected missing dalvik.system.DexFile."
            )
            return false
        }
        val needed = try {
            Boolean::class.javaObjectType
                .cast(method.invoke(null, *args))
        } catch (e: Exception) {
            throw ReflectionException(
                "Failed to invoke static method isDexOptNeeded on type $cls",
                e
            )
        }
        return !needed
    }

    /**
     * Moves only the drawable's left and right edges, each passed with fraction f to
     * AnimationMath.lerp between the indicator bounds of view and view2; top and bottom keep their
     * current values.
     */
    fun updateIndicatorBounds(
        tabLayout: TabLayout?,
        view: View?,
        view2: View?,
        f: Float,
        drawable: Drawable?
    ) {
        val boundsFromTitle =
            getIndicatorBounds(
                tabLayout!!,
                view
            )
        val boundsFromTitle2 =
            getIndicatorBounds(
                tabLayout,
                view2
            )
        drawable!!.setBounds(
            AnimationMath.lerp(
                boundsFromTitle!!.left.toInt(),
                f,
                boundsFromTitle2!!.left.toInt()
            ), drawable.getBounds().top,
            AnimationMath.lerp(
                boundsFromTitle.right.toInt(),
                f,
                boundsFromTitle2.right.toInt()
            ), drawable.getBounds().bottom
        )
    }

    /**
     * A dimension that is not a PixelSize counts as Int.MAX_VALUE, which passes the check. Returns
     * true only when both sides are above 100: 200 by an undefined height gives true, and 200x100
     * gives false.
     */
    override fun bothExceedLimit(
        size: Size2?
    ): Boolean {
        val width = size!!.width
        var i = Int.MAX_VALUE
        val i2 = if ((width is PixelSize)) (width as PixelSize).px else Int.MAX_VALUE
        val height = size.height
        if ((height is PixelSize)) {
            i = (height as PixelSize).px
        }
        if (i2 > 100 && i > 100) {
            return true
        }
        return false
    }

    override fun clear() {
    }

    override fun createHolder(setting: FieldSetting): ScreenContext? {
        return ScreenContext(setting)
    }

    /**
     * Reads the whole body as text and parses it with Float.valueOf, so non-numeric text throws
     * NumberFormatException.
     */
    override fun convert(obj: Any?): Any? {
        return java.lang.Float.valueOf(
            (obj as ResponseBody).string()
        )
    }

    /**
     * Returns the cached hasAvailable flag and recounts only when due; all state lives in
     * FileDescriptorCounter under its lock, so concurrent callers share a single counter. The
     * post-increment compares the old count, so the 31st call after a reset triggers a recount. An
     * unreadable directory listing counts as zero entries, and fewer than 800 entries means
     * descriptors are available.
     */
    override fun shouldRefreshCache(): Boolean {
        synchronized(FileDescriptorCounter.lock) {
            // Re-counts the open descriptors every 30 calls or after 30 seconds
            if (FileDescriptorCounter.decodeCount++ >= 30 || SystemClock.uptimeMillis() > FileDescriptorCounter.lastCheckTime + 30000) {
                FileDescriptorCounter.decodeCount = 0
                FileDescriptorCounter.lastCheckTime = SystemClock.uptimeMillis()
                var list: Array<String>? = FileDescriptorCounter.fdDirectory.list()
                if (list == null) {
                    list = arrayOf<String>()
                }
                FileDescriptorCounter.hasAvailable = list.size < 800
            }
            return FileDescriptorCounter.hasAvailable
        }
    }

    /**
     * A null provider falls back to the default provider lookup for the algorithm name.
     */
    override fun createFromProvider(
        onNext: String,
        provider: Provider?
    ): Any {
        return if ((provider == null)) Signature.getInstance(onNext) else java.security.Signature.getInstance(
            onNext,
            provider
        )
    }

    /**
     * Builds the toggle request with true, sends it with its body, and parses the reply text with
     * ResponseParser(14); a reply that is not a String fails the cast.
     */
    suspend fun enableAppApi(ownerName: String, appName: String): Any? {
        val request = AppRequestFactory.toggleRequest(
            ownerName,
            appName,
            true
        )
        val response =
            NetworkClient.DEFAULT.sendWithBody(request, "Enable App API", request.body)
        return ResponseParser(14).parse(response as String?)
    }

    /**
     * Returns the same constant for every index.
     */
    fun getTimeOffset(index: Long): Long {
        return -9223372036854775807L
    }

    /**
     * Speed is 1.0 for every index.
     */
    fun getSpeed(index: Long): Float {
        return 1.0f
    }

    override fun createEmpty(): AppStatsRecord {
        return AppStatsRecord(
            null
        )
    }

    override fun getExtras(): Map<*, *>? {
        return null
    }


    /**
     * Passes all arguments unchanged to FieldRequestHandler.DEFAULT; its RequestException
     * propagates.
     */
    @Throws(RequestException::class)
    suspend fun sendRequest(
        parent: ChoiceParent?,
        field: FormField?,
        state: EditableMessageState?,
        text: String?
    ) {
        FieldRequestHandler.DEFAULT.submit(
            parent,
            field,
            state,
            text
        )
    }

    /**
     * Runs the request with ResponseTransform(5, null) and unwraps the value; a result that is not
     * a RequestResult throws ClassCastException.
     */
    suspend fun executeRequest(
        request: HttpRequest,
        label: String?
    ): Any? {
        return (RequestRunner.DEFAULT.run(
            request,
            label,
            ResponseTransform(
                5,
                null
            )
        ) as RequestResult).value
    }

    @Throws(JsonReadException::class)
    override fun parseJsonValue(
        jsonReader: JsonReader,
        f: Float
    ): Any? {
        // Colour form: an optional array wrapper around three components and an optional alpha
        // that defaults to 1.0. Example: [1, 0.5, 0, 1] has every channel at or below 1, so it
        // scales to 255, 127.5, 0 and 255, and toInt gives argb(255, 255, 127, 0).
        if (kind == 2) {
            val inArray = jsonReader.peek() == JsonToken.BEGIN_ARRAY
            if (inArray) {
                jsonReader.beginArray()
            }
            var red = jsonReader.nextDouble()
            var green = jsonReader.nextDouble()
            var blue = jsonReader.nextDouble()
            var alpha = if (jsonReader.peek() == JsonToken.NUMBER) {
                jsonReader.nextDouble()
            } else {
                1.0
            }
            if (inArray) {
                jsonReader.endArray()
            }
            // Components given in 0..1 are scaled to 0..255
            if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
                red *= 255.0
                green *= 255.0
                blue *= 255.0
                if (alpha <= 1.0) {
                    alpha *= 255.0
                }
            }
            return Color.argb(
                alpha.toInt(),
                red.toInt(),
                green.toInt(),
                blue.toInt()
            )
        }
        // Arrays and objects go to JsonPointParser. A bare number is read as x then y, each
        // multiplied by f. Any other token is passed to ThrowHelper.illegalArgument, and null is
        // returned if that call returns.
        val peek = jsonReader.peek()
        return (if (peek == JsonToken.BEGIN_ARRAY) JsonPointParser.parse(
            jsonReader,
            f
        ) else if (peek == JsonToken.BEGIN_OBJECT) JsonPointParser.parse(
            jsonReader,
            f
        ) else if (peek == JsonToken.NUMBER) {
            val pointF = PointF(
                jsonReader.nextDouble().toFloat() * f,
                jsonReader.nextDouble().toFloat() * f
            )
            // Consumes leftover siblings, such as a third coordinate, so the caller's enclosing
            // endArray finds the container's end.
            while (jsonReader.hasNext()) {
                jsonReader.skipValue()
            }
            pointF
        } else {
            ThrowHelper.illegalArgument(
                peek,
                "Cannot convert json to point. Next token is "
            )
            null
        })
    }

    /**
     * The remote version takes priority: a nonzero value selects 1 without querying the local
     * version. Otherwise a nonzero local version selects -1. When both are zero, selection keeps
     * whatever ModelLoader() set.
     */
    override fun createModelLoader(
        context: Context?,
        moduleId: String?,
        options: LoaderOptions?
    ): ModelLoader? {
        val result = ModelLoader()
        result.remoteVersion =
            options!!.getRemoteVersion(
                context,
                moduleId,
                true
            )
        if (result.remoteVersion != 0) {
            result.selection = 1
            return result
        }
        result.localVersion =
            options.getLocalVersion(
                context,
                moduleId
            )
        if (result.localVersion != 0) {
            result.selection = -1
        }
        return result
    }

    override fun setOptions(
        map: Map<*, *>?
    ) { /* nothing */
    }

    @Throws(IOException::class)
    override fun setDataSource(
        mediaExtractor: MediaExtractor,
        byteBuffer: Any?
    ) {
        // byteBuffer must be a ByteBuffer or null; any other type throws ClassCastException.
        mediaExtractor.setDataSource(
            ByteBufferMediaSource(
                byteBuffer as ByteBuffer?
            )
        )
    }

    override fun prepareMenu(
        menu: Menu?,
        menuInflater: MenuInflater?,
        details: AppDetails,
        component: ViewComponent,
        report: Report?,
        fieldInfo: FieldInfo?,
        view: View?,
        adapter: WrapperAdapter?
    ) { /* nothing */
    }

    override fun onAttach(details: AppDetails?) { /* nothing */
    }

    override fun onStateChanged(
        report: Report?,
        active: Boolean,
        holder: ServiceHolder?
    ) { /* nothing */
    }

    override fun setRetrieverSource(
        mediaMetadataRetriever: MediaMetadataRetriever,
        byteBuffer: Any?
    ) {
        // Same wrapping as setDataSource, for metadata retrieval.
        mediaMetadataRetriever.setDataSource(
            ByteBufferMediaSource(
                byteBuffer as ByteBuffer?
            )
        )
    }

    fun getExecutorList(executor: Executor?): List<Any>? {
        // Returns an immutable one-element list.
        return Collections.singletonList(
            ExecutorHolder(executor)
        )
    }

    fun getEmptyList(): List<Any>? {
        // Returns the shared immutable empty list, so callers must not add to it.
        return Collections.EMPTY_LIST
    }

    /**
     * Builds the URL from the base, "/api/v2/", owner, "/", app and "/deleteapp", for example
     * base/api/v2/o/a/deleteapp, and sends it with ApiConfig.headers(false, false) and a null
     * body, then parses the reply like the toggle calls.
     */
    suspend fun deleteApp(ownerName: String, appName: String): Any? {
        val builder: StringBuilder? =
            TextConcat.builder(
                ApiConfig.baseUrl(),
                "/api/v2/",
                ownerName,
                "/",
                appName
            )
        builder!!.append("/deleteapp")
        val response =
            NetworkClient.DEFAULT.send(
                HttpRequest(
                    builder.toString(),
                    ApiConfig.headers(
                        false,
                        false
                    ),
                    null as Any?,
                    null as String?
                ),
                "Disable App API"
            )
        return ResponseParser(14).parse(response as String?)
    }

    /**
     * Fetches the user, bypassing the cache when useCache is false since the flag is inverted, and
     * stores the result in session; ignored is not read. A RequestException is logged only if the
     * configured minimum level is at or below Error, and is rethrown only when rethrow is set.
     * Other exceptions propagate.
     */
    suspend fun dispatch(
        session: UserProfile?,
        useCache: Boolean,
        ignored: Boolean,
        rethrow: Boolean
    ) {
        try {
            // A fetched value that is not a UserProfile throws ClassCastException outside the
            // catch.
            val profile = ServiceLocator.userModule.userSource().fetchUser(!useCache)
            session!!.update(profile as UserProfile)
        } catch (e: RequestException) {
            val message = e.message ?: ""
            val log = AppLog.DEFAULT
            val level = LogLevel.Error
            if (log.settings.minLevel.compareTo(level) <= 0) {
                log.log(level, "Acme User", message, null)
            }
            if (rethrow) {
                throw e
            }
        }
    }

    suspend fun disableAppApi(ownerName: String, appName: String): Any? {
        // Same flow as enableAppApi, with the toggle set to false.
        val request = AppRequestFactory.toggleRequest(
            ownerName,
            appName,
            false
        )
        val response =
            NetworkClient.DEFAULT.sendWithBody(request, "Disable App API", request.body)
        return ResponseParser(14).parse(response as String?)
    }
}
