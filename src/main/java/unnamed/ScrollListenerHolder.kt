/*
 * Implements many unrelated callback interfaces in one class. Each constructor sets a numeric type
 * code and an untyped target, and each method casts target to the type it expects and delegates to
 * it, so calling a method whose cast does not match the construction throws ClassCastException.
 * The roles include RecyclerView bounds queries, URL-encoded query building, deep-link rewriting,
 * WebVTT-in-MP4 cue parsing, image memory-cache lookup and key building, and view actions. perform
 * is the only method that reads type after construction.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.StatFs
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Collections

class ScrollListenerHolder : BoundsCallback, MultiValueAppender, ViewClickAction, CancellationCallback,
    UriResolver, ItemRangeCallback, InstanceProvider, ActionEventListener, ActionViewProvider,
    KeyDigestUpdater, SwipeMenuItemClickListener, ParameterNames, CueParser, AccessibilityViewAction,
    ActionClickBinder, SingleValueAppender, ValueProvider {

    /**
     * Set once by each constructor. perform treats 19 as the swipe-dismiss action and every other
     * value as the pager action.
     */
    @JvmField
    val type: Int

    /**
     * Holds the delegate every method casts to. The constructor chosen decides its runtime class,
     * and some paths leave it null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Copies values into a new GrowableLongArray, or creates an empty one when values is null.
     * Elements are inserted at the list's current size. If capacity is short, it grows to
     * max(required, capacity*3/2); for example, capacity 4 with 5 needed becomes 6.
     */
    constructor(values: LongArray?) {
        type = 17
        val list: GrowableLongArray
        if (values != null) {
            val elements = values.copyOf(values.size)
            list = GrowableLongArray(elements.size)
            val index = list.size
            // A negative size is reported as an index-out-of-bounds failure before any copying.
            if (index < 0) {
                ThrowHelper.throwIndexOutOfBounds("")
                throw NullPointerException()
            }
            if (elements.size != 0) {
                val required = elements.size + index
                val content = list.content
                if (content.size < required) {
                    list.content = content.copyOf(Math.max(required, content.size * 3 / 2))
                }
                val grown = list.content
                val size = list.size
                // index was read from size just above, so this tail shift only matters if the two
                // differ.
                if (index != size) {
                    ArrayUtils.copyInto(grown, grown, elements.size + index, index, size)
                }
                ArrayUtils.copyInto(elements, grown, index, 0, elements.size)
                list.size += elements.size
            }
        } else {
            list = GrowableLongArray()
        }
        target = list
    }

    /**
     * owner is not kept. Only the listener is stored, for onTaskCanceled.
     */
    constructor(owner: TaskOwner, listener: CancelListener) {
        type = 28
        target = listener
    }

    /**
     * validator is not kept. The loader state is what getCachedValue and newCacheKey read.
     */
    constructor(loader: ImageLoaderState, validator: RequestValidator) {
        type = 4
        target = loader
    }

    constructor(options: FileOutputTarget) {
        type = 9
        target = options
    }

    /**
     * Type 23 gets a 4-byte buffer reused by update, type 25 leaves target null, and every other
     * code gets the ByteArrayReader that parse expects.
     */
    constructor(unused: Byte, type: Int) {
        this.type = type
        when (type) {
            23 -> target = ByteBuffer.allocate(4)
            25 -> {
            }
            else -> target = ByteArrayReader()
        }
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Type 8 wraps a zero-filled int array of the given length.
     */
    constructor(size: Int) {
        type = 8
        target = IntArrays.wrap(IntArray(size))
    }

    override fun getChildAt(index: Int): View? {
        return (target as RecyclerView.LayoutManager).getChildAt(index)
    }

    /**
     * Measures the bottom edge including decoration and bottom margin, the counterpart of
     * getChildStart, which subtracts the top margin.
     */
    override fun getChildEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    /**
     * The name and each value are encoded with different flags before being handed to the builder
     * in their original order.
     */
    override fun appendAll(name: String, values: List<String>) {
        val builder: ValueAppendTarget = target as QueryParamsBuilder
        val encodedName = UrlEncoding.encode(name, false)
        val encodedValues = values.map { UrlEncoding.encode(it, true) }
        builder.appendAll(encodedName, encodedValues)
    }

    /**
     * Each click shows a new dialog instance on the host's child fragment manager, with no tag.
     */
    override fun onViewClicked(view: View) {
        InfoDialogFragment().show((target as HostFragment).childFragmentManager, null)
    }

    /**
     * The task result is ignored, and any cancellation simply notifies the stored listener.
     */
    override fun onTaskCanceled(result: Any?) {
        (target as CancelListener).onCanceled()
    }

    /**
     * Accepts only app links whose path segments 3 and 4 are "cxapp" and "creator"; anything else
     * throws UnsupportedUriException. Every "one." in the authority becomes "creator.".
     */
    override fun resolve(uri: Uri): Any {
        if (!UriMatcherUtils.isAppLink(uri) || uri.pathSegments.size < 5 || uri.pathSegments[3] != "cxapp"
            || uri.pathSegments[4] != "creator"
        ) {
            throw UnsupportedUriException(uri.toString())
        }
        val builder = uri.buildUpon()
        val encodedPath = uri.encodedPath!!
        val encodedAuthority = uri.encodedAuthority!!
        builder.encodedAuthority(encodedAuthority.replace("one.", "creator."))
        // Keep only the part of the path that follows the "/cxapp/creator/<segment>" prefix
        val slashIndex = encodedPath.indexOf("/", encodedPath.indexOf("/cxapp/creator") + 14)
        if (slashIndex == -1) {
            builder.encodedPath(null)
        } else {
            builder.encodedPath(encodedPath.substring(slashIndex))
        }
        val rewritten = builder.build()
        // The rewritten link is resolved against target as a ResolverContext, and the result is
        // wrapped in ResolvedLink.
        val resolved = DeepLinkResolver(target as ResolverContext).resolve(rewritten)
        return ResolvedLink(resolved)
    }

    override fun onEvent(event: ActionEvent) {
        (target as EventCallback).invoke(event)
    }

    /**
     * Builds a fresh parameter snapshot from the builder on every call and returns its names.
     */
    override fun names(): Set<*> {
        return (ValuesSupport.build(target as QueryParamsBuilder) as ParameterValues).names()
    }

    /**
     * Shifts the position by the adapter's offset, so offset 3 and position 2 report 5. The event
     * is dropped when no listener is set.
     */
    override fun onRangeChanged(position: Int, count: Int) {
        val adapter = target as OffsetAdapter
        val adjusted = adapter.offset + position
        val listener = adapter.listener
        if (listener != null) {
            listener.onRangeChanged(adjusted, count)
        }
    }

    /**
     * Uses the same offset shift as onRangeChanged and is likewise silent without a listener.
     */
    override fun onItemChanged(position: Int) {
        val adapter = target as OffsetAdapter
        val adjusted = adapter.offset + position
        val listener = adapter.listener
        if (listener != null) {
            listener.onItemChanged(adjusted)
        }
    }

    /**
     * Builds a new schema object each call, from the provider's context, the current schema
     * version and a fixed database name.
     */
    override fun get(): Any {
        val context = (target as ContextProvider).get() as Context
        val schemaVersion = EventStoreSchema.schemaVersion
        return EventStoreSchema(context, schemaVersion, "com.google.android.datatransport.events")
    }

    override fun getActionView(): View {
        return target as View
    }

    /**
     * Only checks the app-link form, so resolve can still throw for links without the
     * cxapp/creator segments.
     */
    override fun canResolve(uri: Uri): Boolean {
        return UriMatcherUtils.isAppLink(uri)
    }

    /**
     * A null value adds nothing to the digest, not even the key bytes. Otherwise the key bytes are
     * followed by the int's 4 bytes in the buffer's byte order.
     */
    override fun update(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
        val integer = value as Int? ?: return
        digest.update(keyBytes)
        // The buffer from the type-23 constructor is shared, so locking it keeps concurrent
        // callers from mixing position resets and writes.
        synchronized(target as ByteBuffer) {
            ((target as ByteBuffer) as Buffer).position(0)
            digest.update((target as ByteBuffer).putInt(integer).array())
        }
    }

    override fun getChildStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedTop(view) - layoutParams.topMargin
    }

    /**
     * The clicked view is unused. The item's data is forwarded as a MenuAction only when a
     * listener is set.
     */
    override fun onMenuItemClick(view: SwipeMenuViewImpl, item: SwipeMenuItemImpl) {
        val data = item.data
        val listener = (target as SwipeMenuHost).menuItemListener
        if (listener != null) {
            listener.onItemSelected(data as MenuAction)
        }
    }

    override fun append(name: String, value: String) {
        (target as QueryParamsBuilder).append(UrlEncoding.encode(name, false), UrlEncoding.encode(value, true))
    }

    /**
     * Together with getParentEnd, this gives the vertical space inside the padding: top padding to
     * height minus bottom padding.
     */
    override fun getParentStart(): Int {
        return (target as RecyclerView.LayoutManager).paddingTop
    }

    /**
     * Walks top-level boxes in data[offset, offset+length). Each box starts with a 4-byte size
     * that includes its 8-byte header and a 4-byte type. Every cue box found becomes one cue, and
     * all cues are emitted together.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: CueOutputOptions, output: CueConsumer) {
        val reader = target as ByteArrayReader
        reader.reset(length + offset, data)
        reader.setPosition(offset)
        val cues = ArrayList<SubtitleCue>()
        while (reader.bytesLeft() > 0) {
            // Fewer than 8 bytes cannot hold a box header, so the input check fails there.
            ParserChecks.checkInput("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8)
            var remaining = reader.readInt()
            // "vttc" cue box
            if (reader.readInt() == 1987343459) {
                remaining -= 8
                var text: CharSequence? = null
                var builder: CueBuilder? = null
                while (remaining > 0) {
                    ParserChecks.checkInput("Incomplete vtt cue box header found.", remaining >= 8)
                    // Child boxes use the same size-then-type header, and their sizes are
                    // subtracted from the parent's remaining count.
                    val boxSize = reader.readInt()
                    val boxType = reader.readInt()
                    remaining -= 8
                    // The payload excludes the 8-byte header; a 20-byte box carries 12 bytes,
                    // decoded as UTF-8.
                    val payloadLength = boxSize - 8
                    val bytes = reader.data
                    val position = reader.position
                    val charsetName = PlatformUtils.UTF8_NAME
                    val payload = String(bytes, position, payloadLength, StandardCharsets.UTF_8)
                    reader.skipBytes(payloadLength)
                    remaining -= payloadLength
                    // "sttg" settings box
                    if (boxType == 1937011815) {
                        val settings = CueSettingsBuilder()
                        WebvttCueFormat.parseCueSettings(payload, settings)
                        builder = settings.toCueBuilder()
                        continue
                    }
                    // "payl" payload box
                    if (boxType == 1885436268) {
                        // Trims every character at or below a space before the cue text is parsed.
                        val trimmed = payload.trim { it <= ' ' }
                        text = WebvttCueFormat.parseCueText(Collections.EMPTY_LIST, null, trimmed)
                    }
                }
                // A cue with no payload box still yields a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: SubtitleCue
                // Settings from a settings box are kept. Without one, a default builder carries
                // only the text.
                if (builder != null) {
                    builder.text = text
                    builder.bitmap = null
                    cue = builder.build()
                } else {
                    val headerPattern = WebvttCueFormat.CUE_HEADER_PATTERN
                    val settings = CueSettingsBuilder()
                    settings.text = text
                    cue = settings.toCueBuilder().build()
                }
                cues.add(cue)
                continue
            }
            // Any other box type is skipped by the rest of its declared size.
            remaining -= 8
            reader.skipBytes(remaining)
        }
        output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * month.index() is zero-based, so API 26+ adds 1 for java.time while Calendar takes it as is.
     * Calendar fields 2 and 2 are MONTH and LONG, and a null name becomes "". The name is
     * lowercased and its first letter title-cased in the adapter's locale, so "JANVIER" becomes
     * "Janvier", then the formatted label is appended after a space.
     */
    fun bindMonthHeader(holder: ValueAppendTarget, item: MonthItem) {
        val titleView = (holder as MonthHeaderHolder).titleView
        val calendarMonth = item.calendarMonth
        val adapter = target as CalendarAdapter
        val locale = adapter.locale
        val month = calendarMonth.month
        val year = calendarMonth.year
        val displayName: String
        if (Build.VERSION.SDK_INT >= 26) {
            val date = LocalDate.of(year, month.index() + 1, 1)
            val yearMonth = YearMonth.of(date.year, date.month)
            displayName = yearMonth.month.getDisplayName(TextStyle.FULL, locale)
        } else {
            val calendar = Calendar.getInstance(locale)
            calendar.set(year, month.index(), 1)
            displayName = calendar.getDisplayName(2, 2, locale) ?: ""
        }
        val title = displayName.lowercase(adapter.locale)
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(adapter.locale) else it.toString() }
        titleView.setTextColor(adapter.textColor)
        titleView.text = title + " " + adapter.formatLabel(item.labelValue)
    }

    /**
     * Emits the item to the collector before calling finish, and always returns null.
     */
    suspend fun emit(item: CollectedItem): Any? {
        val collector = target as ValueCollector
        collector.emit(item)
        CoroutineSupport.finish()
        return null
    }

    /**
     * Reports free bytes on the file system holding the output file's parent directory. A
     * RuntimeException, such as one from a missing parent or StatFs, is logged, and Long.MAX_VALUE
     * is returned, so space reads as unlimited.
     */
    fun getAvailableBytes(): Long {
        val options = target as FileOutputTarget
        try {
            if (options !is FileOutputTarget) {
                throw AssertionError("Unknown OutputOptions: $options")
            }
            val parentFile: File = options.fileSpec.file.parentFile
            val path: String = parentFile.path
            return StatFs(path).availableBytes
        } catch (e: RuntimeException) {
            RuntimeHelpers.logWarning("OutputStorageImpl")
            return Long.MAX_VALUE
        }
    }

    /**
     * Only runs when the request allows memory-cache reads. The strong cache is checked first,
     * then the weak cache under its lock, taking the first entry whose bitmap is still reachable.
     * A hit is returned only if it passes the checks below.
     */
    fun getCachedValue(request: ImageLoadRequest, key: MemoryKey, size: ImageSize, scale: ScaleMode): CachedValue? {
        if (request.memoryCachePolicy.readEnabled()) {
            val memoryCache = (target as ImageLoaderState).memoryCache.getValue() as MemoryCacheImpl?
            var cached: CachedValue? = null
            if (memoryCache != null) {
                cached = memoryCache.strongCache.get(key)
                if (cached == null) {
                    val weakCache = memoryCache.weakCache
                    synchronized(weakCache) {
                        val entries = weakCache.cache.get(key) as ArrayList<*>?
                        if (entries != null) {
                            val count = entries.size
                            var i = 0
                            while (true) {
                                if (i >= count) {
                                    cached = null
                                    break
                                }
                                val entry = entries[i] as WeakEntry
                                val bitmap = entry.bitmap.get() as Bitmap?
                                cached = if (bitmap != null) CachedValue(bitmap, entry.extras) else null
                                if (cached != null) {
                                    break
                                }
                                i++
                            }
                            // The counter is compared before it is incremented, so cleanup runs on
                            // any lookup that finds the counter already at 10 or more.
                            if (weakCache.operationsSinceCleanUp++ >= 10) {
                                weakCache.cleanUp()
                            }
                        }
                    }
                }
            }
            val found = cached
            if (found != null) {
                val bitmap = found.bitmap
                val config = bitmap.config
                // A hit is rejected if its config is not valid for the request. A sampled bitmap
                // is never used for an ORIGINAL-size request. A stored transformation size must
                // equal the requested size string. Otherwise the bitmap's dimensions are compared
                // with the target.
                val valid = run {
                    if (!RequestValidator.isConfigValid(request, config ?: Bitmap.Config.ARGB_8888)) {
                        return@run false
                    }
                    val sampledValue = found.extras.get("coil#is_sampled")
                    val sampled = if (sampledValue is Boolean) sampledValue else null
                    val isSampled = sampled ?: false
                    if (size == ImageSize.ORIGINAL) {
                        return@run !isSampled
                    }
                    val transformationSize = key.extras.get("coil#transformation_size") as String?
                    if (transformationSize != null) {
                        return@run transformationSize == size.toString()
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val requestedWidth = size.width
                    // Non-pixel dimensions become Int.MAX_VALUE, which the exact branch treats as
                    // matching any size.
                    val targetWidth = if (requestedWidth is PixelDimension) requestedWidth.px else Int.MAX_VALUE
                    val requestedHeight = size.height
                    val targetHeight = if (requestedHeight is PixelDimension) requestedHeight.px else Int.MAX_VALUE
                    val multiplier = DecodeUtils.computeSizeMultiplier(width, height, targetWidth, targetHeight, scale)
                    val allowInexact = RequestUtils.allowInexactSize(request)
                    if (allowInexact) {
                        // Upscaling is capped at 1. With multiplier 0.5, a 100-pixel width matches
                        // a 50-pixel target within 1.
                        val downscale = if (multiplier > 1.0) 1.0 else multiplier
                        if (Math.abs(targetWidth - width * downscale) <= 1.0
                            || Math.abs(targetHeight - downscale * height) <= 1.0
                        ) {
                            return@run true
                        }
                    } else if ((targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE
                                || Math.abs(targetWidth - width) <= 1) && (targetHeight == Int.MIN_VALUE
                                || targetHeight == Int.MAX_VALUE || Math.abs(targetHeight - height) <= 1)
                    ) {
                        return@run true
                    }
                    (multiplier == 1.0 || allowInexact) && (!(multiplier > 1.0) || !isSampled)
                }
                if (valid) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * Wraps the target database with the fixed code 9, where createDatabaseCallable uses 8.
     */
    fun createDatabaseTask(): DatabaseTask {
        return DatabaseTask(target as ZCDatabase, 9)
    }

    override fun setOnActionClickListener(listener: View.OnClickListener) {
        (target as View).setOnClickListener(listener)
    }

    override fun perform(view: View): Boolean {
        val kind = this.type
        var handled = true
        when (kind) {
            19 -> {
                val behavior = target as SwipeDismissBehavior<View>
                // When g returns true, the view is moved one width left or right, made
                // transparent, and reported to M if set. When g returns false, the action is not
                // handled.
                val canDismiss = behavior.g(view)
                var isRtl = false
                if (canDismiss) {
                    if (view.layoutDirection == 1) {
                        isRtl = true
                    }
                    val direction = behavior.P
                    // Layout direction 1 is right-to-left. With P 0 in RTL or P 1 in LTR, the view
                    // moves left by its width; otherwise it moves right.
                    val offset = if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
                    val animators = ViewCompatHelper.viewPropertyAnimators
                    view.offsetLeftAndRight(offset)
                    view.alpha = 0.0f
                    val listener = behavior.M
                    if (listener != null) {
                        listener.onDismiss(view)
                    }
                } else {
                    handled = false
                }
                return handled
            }
            else -> {
                // Advances the provider's pager one page past the clicked pager's current item,
                // only when r is true. It reports handled either way.
                val pager = view as ViewPager2
                val provider = target as PagerAccessibilityProvider
                val item = pager.currentItem + 1
                val targetPager = provider.pager as ViewPager2
                if (targetPager.r) {
                    targetPager.e(item, true)
                }
                return true
            }
        }
    }

    override fun getParentEnd(): Int {
        val layoutManager = target as RecyclerView.LayoutManager
        return layoutManager.height - layoutManager.paddingBottom
    }

    fun createDatabaseCallable(): DatabaseCallable {
        return DatabaseCallable(target as ZCDatabase, 8)
    }

    /**
     * An explicit memory-cache key on the request wins. Otherwise the first keyer whose registered
     * class accepts data's class and returns a non-null key is used. With no such key, null is
     * returned.
     */
    fun newCacheKey(request: ImageLoadRequest, data: Any, options: RequestOptions, listener: LoadEventListener): MemoryKey? {
        val key = request.memoryCacheKey
        val transformations = request.transformations
        if (key != null) {
            return key
        }
        val keyers = (target as ImageLoaderState).components.keyers
        val count = keyers.size
        var index = 0
        var i = 0
        var cacheKey: String?
        while (true) {
            if (i >= count) {
                cacheKey = null
                break
            }
            val entry = keyers[i] as ValuePair
            val keyer = entry.first as CacheKeyer
            if ((entry.second as Class<*>).isAssignableFrom(data.javaClass)) {
                cacheKey = keyer.key(data, options)
                if (cacheKey != null) {
                    break
                }
            }
            i++
        }
        if (cacheKey == null) {
            return null
        }
        val parameters = request.parameters.entries
        val extras: Map<*, *>
        if (parameters.isEmpty()) {
            extras = EmptyMaps.EMPTY
        } else {
            extras = LinkedHashMap<Any?, Any?>()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                Failures.fail()
                return null
            }
        }
        // Without transformations or extras, the key is the bare string.
        if (transformations.isEmpty() && extras.isEmpty()) {
            return MemoryKey(cacheKey)
        }
        val map = LinkedHashMap<Any?, Any?>(extras)
        // Each transformation's key is stored under its index, for example _0 and _1 for two. The
        // requested size string is added too, and getCachedValue compares it later.
        if (!transformations.isEmpty()) {
            val transformationCount = transformations.size
            while (index < transformationCount) {
                val transformation = transformations[index] as ImageTransformation
                map.put("coil#transformation_$index", transformation.cacheKey)
                index++
            }
            map.put("coil#transformation_size", options.size.toString())
        }
        return MemoryKey(cacheKey, map)
    }

    fun updateRefreshEnabled(blocked: Boolean) {
        val host = target as RefreshableListFragment
        val layout = host.swipeRefreshLayout
        // Refresh stays enabled only while the host allows it and blocked is false.
        layout.isEnabled = host.refreshAllowed && !blocked
    }

    override fun provide(): Any? {
        val value = (target as ValueProvider).provide() as ProvidedValue?
        if (value != null) {
            return value
        }
        Failures.throwNullValue("Cannot return null from a non-@Nullable @Provides method")
        return null
    }

    companion object {
        @JvmStatic
        fun getItemContent(holder: ScrollListenerHolder, index: Int): LazyItemContent {
            val provider = holder.target as LazyItemProvider
            val snapshot = SnapshotSupport.currentSnapshot()
            val readObserver = snapshot?.readObserver()
            val previous = SnapshotSupport.makeCurrentNonObservable(snapshot)
            val items = try {
                provider.itemsState.getValue() as LazyItemSnapshot
            } finally {
                SnapshotSupport.restoreNonObservable(snapshot, previous, readObserver)
            }
            return provider.contentFactory.getContent(index, items.keyIndexMap, provider.contentScope, ItemContentLambda(index, items))
        }

        @JvmStatic
        fun successFromMemoryCache(chain: LoadChain?, request: ImageLoadRequest, key: MemoryKey, value: CachedValue): ImageLoadSuccess {
            val bitmap = value.bitmap
            val resources = request.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val dataSource = ImageDataSource.MEMORY_CACHE
            val extras = value.extras
            val diskCacheKeyValue = extras.get("coil#disk_cache_key")
            val diskCacheKey = if (diskCacheKeyValue is String) diskCacheKeyValue else null
            val sampledValue = extras.get("coil#is_sampled")
            val sampled = if (sampledValue is Boolean) sampledValue else null
            val isSampled = sampled ?: false
            val configs = BitmapUtils.SUPPORTED_CONFIGS
            val isPlaceholderCached = chain != null && chain.isPlaceholderCached
            return ImageLoadSuccess(drawable, request, dataSource, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }
}
