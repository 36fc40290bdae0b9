/*
 * Turns raw JSON bodies into results through an abstract parser, and keeps a companion of
 * unrelated static helpers. A body goes from parseResponse, which rejects null or empty input, to
 * parseJsonResponse, which builds a JSONObject and reports any error fields, then to the
 * subclass's parseResult; JSONException anywhere along that path becomes ServiceException. The
 * companion holds public mutable state slots and lazily created singletons guarded by class locks.
 * It also has layout-constraint and modifier helpers, and remember helpers that keep a holder in
 * the composer's slot until a key changes. Finally there are bit-level parsers for an audio sync
 * frame and its configuration blocks, cursor column lookup, camera quirk settings loading and a
 * fling absorber for EdgeEffect.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.EdgeEffect
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.Objects
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses only supply parseResult; the empty-body check, JSON syntax errors and error-field
 * reporting are handled here before parseResult ever sees the object.
 */
abstract class CursorUtils : ResponseParser {

    /**
     * Returns exactly what parseResult returns. A ServiceException thrown further down is not
     * caught here and reaches the caller unchanged; only JSONException is rewrapped.
     */
    @Throws(ServiceException::class)
    override suspend fun parseResponse(
        responseBody: String?
    ): Any? {
        // Null and empty are treated alike. A body of only whitespace is not empty, so it reaches
        // JSONObject, fails there with JSONException and is reported through the catch below with
        // the parser's message.
        if (responseBody == null || responseBody.isEmpty()) {
            throw ServiceException(Texts.localized("an_error_has_occured"), "Res empty", 2, 8)
        }

        // The try covers both the JSONObject construction and parseResult, so a JSONException
        // thrown by a subclass is converted the same way as a syntax error.
        return try {
            parseJsonResponse(responseBody)
        } catch (e: JSONException) {
            // Uses the same localized text and trailing arguments as the empty-body case; only the
            // detail string differs, carrying the org.json message.
            throw ServiceException(Texts.localized("an_error_has_occured"), "Error in parser: ${e.message}", 2, 8)
        }
    }

    /**
     * Parses the body with org.json, reports any error fields and hands the object to [parseResult].
     */
    @Throws(JSONException::class, ServiceException::class)
    open suspend fun parseJsonResponse(responseBody: String): Any? {
        // 1. Error fields are reported first ("message" or "description", else "errorlist")
        val json = JSONObject(responseBody)
        // The message/description branch takes precedence: when either key exists, errorlist is
        // not looked at even if it is present. Reporting never stops the flow, so parseResult
        // still runs on an object that carried errors.
        if (!json.has("message")
            && !json.has("description")
        ) {
            if (json.has("errorlist")) {
                // getJSONArray throws JSONException when errorlist holds something other than an
                // array, and parseResponse turns that into ServiceException before parseResult
                // runs.
                val errorList: JSONArray = json.getJSONArray("errorlist")
                ErrorReporter.reportList(errorList)
            }
        } else {
            val defaults = ErrorDefaults.instance
            // The code is extracted from the whole object, independently of which text field is
            // chosen below.
            val errorCode = ErrorCodeParser.extractCode(json)
            // When both keys exist, message wins over description; description is read only when
            // message is absent.
            val errStr = if (json.has("message")) json.getString("message") else json.getString(
                "description"
            )
            ErrorReporter.reportMessage(errorCode, errStr)
        }

        // 2. Standard Parsing
        return parseResult(json)
    }


    /**
     * Receives the object after error reporting has already happened; its return value becomes the
     * result of parseResponse, and any JSONException it throws is wrapped there.
     */
    @Throws(JSONException::class, ServiceException::class)
    abstract suspend fun parseResult(json: JSONObject): Any?

    companion object {
        // Public mutable static slot, null until assigned; like the two below it, it is read and
        // written without any locking in this class.
        @JvmField
        var primaryState: SharedState? = null

        @JvmField
        var secondaryState: SharedState? = null

        @JvmField
        var tertiaryState: SharedState? = null

        // Samples per frame, indexed by the 4-bit rate index of the sync frame.
        @JvmField
        val frameSampleCounts = intArrayOf(2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048)

        @JvmField
        val primaryBlock = ComposableBlock(-1117790836, false, BlockFactory(17))

        @JvmField
        val secondaryBlock = ComposableBlock(-117565117, false, BlockFactory(18))

        @JvmField
        val registry = Registry()

        @JvmField
        val lock = Any()

        // The five descriptors share the value 22 and differ only in the second EntryKey
        // component, 0 to 4, and in the factory argument, 25 to 29; they are created once when the
        // companion initializes.
        @JvmField
        val firstEntry = EntryDescriptor(22, EntryKey(0.toByte(), 0), EntryFactory(25))

        @JvmField
        val secondEntry = EntryDescriptor(22, EntryKey(0.toByte(), 1), EntryFactory(26))

        @JvmField
        val thirdEntry = EntryDescriptor(22, EntryKey(0.toByte(), 2), EntryFactory(27))

        @JvmField
        val fourthEntry = EntryDescriptor(22, EntryKey(0.toByte(), 3), EntryFactory(28))

        @JvmField
        val fifthEntry = EntryDescriptor(22, EntryKey(0.toByte(), 4), EntryFactory(29))

        /**
         * Swaps width and height bounds unless [axis] is horizontal.
         */
        @JvmStatic
        fun toMainAxisConstraints(constraints: Long, axis: Axis): Long {
            // Example: with width bounds 10..100 and height bounds 20..200, a horizontal axis
            // yields create(10, 100, 20, 200) and any other axis yields create(20, 200, 10, 100),
            // so the main-axis bounds always take the first two slots.
            val horizontal = Axis.Horizontal
            return ConstraintsFactory.create(
                if (axis == horizontal) ConstraintsReader.minWidth(constraints) else ConstraintsReader.minHeight(constraints),
                if (axis == horizontal) ConstraintsReader.maxWidth(constraints) else ConstraintsReader.maxHeight(constraints),
                if (axis == horizontal) ConstraintsReader.minHeight(constraints) else ConstraintsReader.minWidth(constraints),
                if (axis == horizontal) ConstraintsReader.maxHeight(constraints) else ConstraintsReader.maxWidth(constraints)
            )
        }

        // Appends a ChainElement wrapping chained after the elements already in modifier and
        // returns the combined modifier; the input modifier is not changed.
        @JvmStatic
        fun chainModifier(modifier: UiModifier, chained: ChainTarget):
                UiModifier = modifier.then(ChainElement(chained))

        /**
         * Copies [constraints] with a zero minimum width; the minimum height is kept only when bit 4 of [mask] is set.
         */
        @JvmStatic
        fun resetMinConstraints(mask: Int, constraints: Long): Long {
            // The test is on the value 4 in mask: mask 6 keeps minHeight, mask 3 gives 0. Maximum
            // width and height are always carried over unchanged.
            return ConstraintsFactory.create(
                0,
                ConstraintsReader.maxWidth(constraints),
                if ((mask and 4) != 0) ConstraintsReader.minHeight(constraints) else 0,
                ConstraintsReader.maxHeight(constraints)
            )
        }

        // Despite their names, the second and third parameters are a ChannelTarget and a
        // SignalChannel. The task is launched on GlobalTasks.scope with the background dispatcher
        // rather than on a caller scope, so its lifetime is not bound to whoever calls this.
        @JvmStatic
        fun launchWithCallback(
            owner: ChannelSource,
            coroutineContext: ChannelTarget,
            coroutineStart: SignalChannel
        ) {
            val dispatcher = DispatcherPool.background
            val task = ForwardingTask(owner, coroutineContext, coroutineStart, null)
            // The same two channel arguments reach both the ForwardingTask and the
            // CompletionAction, so the completion handler works on the objects the task was given.
            TaskLauncher.launch(GlobalTasks.scope, dispatcher, null, task, 2)
                .onCompletion(CompletionAction(4, coroutineContext, coroutineStart))
        }

        @JvmStatic
        fun composeTaskScope(composer: ComposeHandle): TaskScope {
            // The cast requires every ComposeHandle passed in to be a ComposeRecorder; any other
            // implementation throws ClassCastException. The returned scope wraps the composer's
            // effect context, so work launched from it runs in that context.
            val context = (composer as ComposeRecorder).effectContext
            return ComposeTaskScope(context)
        }

        @JvmStatic
        fun defaultProvider(): DefaultProvider {
            // Double-checked lazy creation: the unlocked read avoids the lock once an instance
            // exists, and the second check inside synchronized makes sure two threads that both
            // saw null create only one DefaultProvider.
            if (DefaultProvider.instance != null) {
                return DefaultProvider.instance
            }
            synchronized(DefaultProvider::class.java) {
                if (DefaultProvider.instance == null) {
                    DefaultProvider.instance = DefaultProvider(0)
                }
            }
            return DefaultProvider.instance
        }

        /**
         * Writes a seven-byte sync header ending in the 24-bit [size].
         */
        @JvmStatic
        fun writeSyncHeader(size: Int, buffer: PacketBuffer) {
            // The first four bytes are fixed; the last three hold size big-endian. Example: size
            // 0x012345 writes 0x01, 0x23 and 0x45 into bytes 4 to 6. Only the low 24 bits are
            // stored, so larger sizes are silently truncated.
            buffer.reset(7)
            val data = buffer.data
            data[0] = (-84).toByte()
            data[1] = 64.toByte()
            data[2] = (-1).toByte()
            data[3] = (-1).toByte()
            // Infix shr and and have equal precedence and group left to right, so this is (size
            // shr 16) and 0xff.
            data[4] = (size shr 16 and 0xff).toByte()
            data[5] = (size shr 8 and 0xff).toByte()
            data[6] = (size and 0xff).toByte()
        }

        // The lookahead decision is made once for the root and applied to every child, so all
        // entries are either lookahead placeables or regular ones, never a mix.
        @JvmStatic
        fun getChildMeasurements(rootNode: LayoutInfo): ArrayList<Any?> {
            // Both casts assume the concrete node types; a different LayoutInfo or child list
            // implementation throws ClassCastException.
            val delegateNode = (rootNode as NodeInfo).layoutNode()
            val inLookaheadScope = isLookaheadScope(delegateNode)
            val children = delegateNode.children() as NodeList
            val vector = children.vector as NodeVector
            // The count comes from the backing vector while elements are read through
            // children.get, so both must describe the same list for indices 0 until count to be
            // valid.
            val childMeasurements = ArrayList<Any?>(vector.size)
            val count = vector.size
            for (i in 0 until count) {
                val vLookup = children.get(i) as TreeNode
                childMeasurements.add(
                    if (inLookaheadScope) vLookup.lookaheadPlaceable() else vLookup.placeable()
                )
            }
            return childMeasurements
        }

        // Tries an exact match, then the backquoted name, then, on old platforms, a suffix scan;
        // -1 means nothing matched in any step.
        @JvmStatic
        fun getColumnIndexCompat(cursor: Cursor, columnName: String): Int {
            val index = cursor.getColumnIndex(columnName)
            if (index >= 0) return index

            val quotedIndex = cursor.getColumnIndex("`$columnName`")
            if (quotedIndex >= 0) return quotedIndex

            // The suffix scan runs only on SDK 25 and below and only for a non-empty name; on
            // newer platforms a name that failed the first two lookups returns -1 at once.
            if (Build.VERSION.SDK_INT <= 25 && columnName.length != 0) {
                // Looks for names that end in ".name" or, when quoted, in the quoted suffix
                val columnNames = cursor.columnNames
                val dotSuffix = ".$columnName"
                val quotedSuffix = Texts.joinWithChar('`', ".", columnName)
                var position = 0
                for (column in columnNames) {
                    val next = position + 1
                    // The column must be at least two characters longer than the name. Example:
                    // for name "id", column "t.id" (length 4, ends with ".id") matches, but ".id"
                    // (length 3) does not. Matching is case-sensitive and the first hit in column
                    // order wins.
                    if (column.length >= columnName.length + 2
                        && (column.endsWith(dotSuffix, false) || column[0] == '`' && column.endsWith(quotedSuffix, false))
                    ) {
                        // position advances once per column, so it equals the index of the
                        // matching column in columnNames.
                        return position
                    }
                    position = next
                }
            }
            return -1
        }

        // Same lookup as getColumnIndexCompat, but a miss goes to Failures.raise with the list of
        // available columns in the message.
        @JvmStatic
        fun getColumnIndexOrThrow(cursor: Cursor, columnName: String): Int {
            val index = getColumnIndexCompat(cursor, columnName)
            if (index >= 0) return index

            // Listing the columns is guarded so the error message can still be built if the cursor
            // fails to report its names; any exception there yields "unknown". joinToString
            // separates the names with ", ".
            val availableColumns = try {
                val array = cursor.columnNames
                array.joinToString()
            } catch (e: Exception) {
                "unknown"
            }
            Failures.raise("column '$columnName' does not exist. Available columns: $availableColumns")
            // Reached only if Failures.raise returns normally; the caller then gets 0, a valid
            // index, rather than -1.
            return 0
        }

        @JvmStatic
        fun collectAll(
            scope: ScopeView,
            predicate: KindFilter?,
            mask: Int
        ): Collection<*> {
            // When mask contains the value 1, predicate is ignored in favour of
            // KindFilter.everything; otherwise predicate is passed as given, null included. The
            // name filter always accepts everything.
            val filter = if ((mask and 1) != 0) KindFilter.everything else predicate
            return scope.contributed(filter, NameFilters.acceptAll)
        }

        @JvmStatic
        fun createError(message: String?): ServiceException {
            // Builds the same exception shape as parseResponse's errors, with a caller-supplied
            // detail message, so callers outside the parser can raise matching failures.
            return ServiceException(Texts.localized("an_error_has_occured"), message, 2, 8)
        }

        @JvmStatic
        fun obtainViewModel(store: ModelStore): AppViewModel? {
            val factory = AppViewModelDefaults.factory
            val extras = ExtrasBundle.empty
            // A provider is built on each call from the given store, the default factory and empty
            // extras.
            val provider = ModelProvider(store, factory, extras)
            val modelClass = ClassRefs.factory.refOf(AppViewModel::class.java)
            val qualifiedName = modelClass.qualifiedName()
            // qualifiedName is null for local and anonymous classes, which is why that case goes
            // to the error branch. Otherwise the key is the androidx.lifecycle default-key prefix
            // followed by the qualified class name.
            if (qualifiedName != null) {
                return provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as AppViewModel
            }
            Failures.raise("Local and anonymous classes can not be ViewModels")
            // Reached only if Failures.raise returns normally, in which case the caller gets null.
            return null
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun optStringOrNull(key: String, json: JSONObject): String? {
            // A missing key gives null instead of throwing; a present key still goes through
            // getString, whose exceptions reach the caller. Note the argument order: key first,
            // then the object.
            if (json.has(key)) {
                return json.getString(key)
            }
            return null
        }

        @JvmStatic
        fun loaderRegistry(): LoaderRegistry {
            // Same double-checked lazy creation as defaultProvider, locking on the LoaderRegistry
            // class.
            if (LoaderRegistry.instance != null) {
                return LoaderRegistry.instance
            }
            synchronized(LoaderRegistry::class.java) {
                if (LoaderRegistry.instance == null) {
                    LoaderRegistry.instance = LoaderRegistry()
                }
            }
            return LoaderRegistry.instance
        }

        @JvmStatic
        fun modelRegistry(): ModelRegistry {
            // Same double-checked lazy creation as defaultProvider, locking on the ModelRegistry
            // class.
            if (ModelRegistry.instance != null) {
                return ModelRegistry.instance
            }
            synchronized(ModelRegistry::class.java) {
                if (ModelRegistry.instance == null) {
                    ModelRegistry.instance = ModelRegistry()
                }
            }
            return ModelRegistry.instance
        }

        @JvmStatic
        fun hasMarkerType(node: TypeRef): Boolean {
            // Unwraps once, then looks a single level into a WrappedType; a marker nested two
            // wrappers deep is not found.
            val resolved = node.unwrapped()
            return resolved is MarkerType || (resolved is WrappedType && resolved.innerType() is MarkerType)
        }

        @JvmStatic
        fun isLookaheadScope(node: TreeNode): Boolean {
            // Idle nodes take their answer from the parent chain. Example: an Idle node whose
            // parent is LookaheadMeasuring gives true, and one whose parent is Measuring gives
            // false.
            return when (node.layoutDelegate.state) {
                LayoutState.Idle -> {
                    val parent = node.parentNode()
                    if (parent != null) {
                        isLookaheadScope(parent)
                    } else {
                        // An Idle node with no parent has nowhere to inherit from; if raise
                        // returns, the node is treated as not in a lookahead scope.
                        Failures.raise("no parent for idle node")
                        false
                    }
                }
                LayoutState.Measuring, LayoutState.LayingOut -> false
                LayoutState.LookaheadMeasuring, LayoutState.LookaheadLayingOut -> true
            }
        }

        @JvmStatic
        fun loadStringArray(context: Context, key: String, bundle: Bundle): Array<String> {
            // Three cases return an empty array: the key is absent, the stored value is -1 or not
            // an int (Bundle.getInt returns the default for a value of another type), or Resources
            // cannot find the id. Only the last two are traced.
            if (!bundle.containsKey(key)) {
                return arrayOf()
            }
            val resId = bundle.getInt(key, -1)
            if (resId == -1) {
                Logger.trace("QuirkSettingsLoader")
                return arrayOf()
            }
            return try {
                // Resources.NotFoundException is the only exception caught; any other failure from
                // getStringArray propagates to the caller.
                context.resources.getStringArray(resId)
            } catch (e: Resources.NotFoundException) {
                Logger.trace("QuirkSettingsLoader")
                arrayOf()
            }
        }

        @JvmStatic
        fun mainExecutor(): HandlerExecutor {
            // Same double-checked lazy creation, locking on MainExecutorHolder. The executor wraps
            // a Handler on the main looper, so everything it runs goes to the main thread.
            if (MainExecutorHolder.instance != null) {
                return MainExecutorHolder.instance
            }
            synchronized(MainExecutorHolder::class.java) {
                if (MainExecutorHolder.instance == null) {
                    MainExecutorHolder.instance = HandlerExecutor(Handler(Looper.getMainLooper()))
                }
            }
            return MainExecutorHolder.instance
        }

        /**
         * Chains a [LayoutActionElement] for [onLayout].
         */
        @JvmStatic
        fun withOnLayoutAction(
            c: UiModifier,
            onLayout: Callback
        ): UiModifier {
            return c.then(
                LayoutActionElement(onLayout)
            )
        }

        /**
         * Reads a sync frame header: sample rate, total frame size and samples per frame.
         */
        @JvmStatic
        fun parseSyncFrame(reader: BitReader): SyncFrameInfo {
            // Fields are read strictly in stream order; every read advances the reader, so
            // removing or reordering a read shifts all the fields after it.
            val syncWord = reader.readBits(16)
            var frameSize = reader.readBits(16)
            val headerSize: Int
            // A 16-bit size of 65535 is an escape: the real size follows in 24 bits and the header
            // counts 7 bytes instead of 4. Example: a size field of 1000 gives totalSize 1004,
            // while the escape followed by 70000 gives 70007.
            if (frameSize == 65535) {
                frameSize = reader.readBits(24)
                headerSize = 7
            } else {
                headerSize = 4
            }
            var totalSize = frameSize + headerSize
            // Only sync word 44097 adds two bytes to the total; any other sync word adds nothing
            // and is not rejected.
            if (syncWord == 44097) {
                totalSize += 2
            }
            // When the 2-bit value is 3, 2-bit groups follow, each trailed by a continuation bit.
            // They are read and discarded until a continuation bit is 0.
            if (reader.readBits(2) == 3) {
                do {
                    reader.readBits(2)
                } while (reader.readBit())
            }
            val sequenceCounter = reader.readBits(10)
            // If the flag bit is set, 3 more bits are read and only a nonzero value skips 2
            // further bits; if the flag is clear, nothing more is read here.
            if (reader.readBit() && reader.readBits(3) > 0) {
                reader.skipBits(2)
            }
            val sampleRate = if (reader.readBit()) 48000 else 44100
            val rateIndex = reader.readBits(4)
            val counts = frameSampleCounts
            var sampleCount: Int
            // At 44100 only index 13 yields a count (2048); at 48000 indices 0 to 13 use the table
            // plus the adjustment below; every other combination, including indices 14 and 15,
            // gives 0 samples.
            if (sampleRate == 44100 && rateIndex == 13) {
                sampleCount = counts[rateIndex]
            } else if (sampleRate == 48000 && rateIndex < 14) {
                sampleCount = counts[rateIndex]
                // Some frames of the five-frame sequence carry one extra sample
                when (sequenceCounter % 5) {
                    // Example at 48000 with index 8 (800 samples): counter 7 gives 7 % 5 = 2, so
                    // 801 samples; counter 10 gives 0, which has no case, so 800.
                    1, 3 -> if (rateIndex == 3 || rateIndex == 8) sampleCount++
                    2 -> if (rateIndex == 8 || rateIndex == 11) sampleCount++
                    4 -> if (rateIndex == 3 || rateIndex == 8 || rateIndex == 11) sampleCount++
                }
            } else {
                sampleCount = 0
            }
            return SyncFrameInfo(sampleRate, totalSize, sampleCount)
        }

        @JvmStatic
        @Throws(MalformedStreamException::class)
        fun parsePresentationConfig(reader: BitReader, info: PresentationInfo) {
            // Reads one presentation config block. info.mode is set only while it is still -1, so
            // the first qualifying block wins and later blocks leave it alone.
            val version = reader.readBits(5)
            reader.skipBits(2)
            if (reader.readBit()) {
                reader.skipBits(5)
            }
            // Versions 7 to 10 carry one extra bit that the other versions lack.
            if (version >= 7 && version <= 10) {
                reader.skipBit()
            }
            if (reader.readBit()) {
                val level = reader.readBits(3)
                // version is 5 bits (0 to 31), so this check limits mode to 0 to 15, and level
                // must be 0 or 1. Example: version 12 with level 1 and mode -1 sets mode to 12;
                // version 20 leaves mode unchanged.
                if (info.mode == -1 && version >= 0 && version <= 15 && (level == 0 || level == 1)) {
                    info.mode = version
                }
                if (reader.readBit()) {
                    // skipLanguageTag throws MalformedStreamException on an out-of-range byte
                    // count, and that propagates to the caller.
                    skipLanguageTag(reader)
                }
            }
        }

        @JvmStatic
        @Throws(MalformedStreamException::class)
        fun parseSubstreamConfig(reader: BitReader, info: PresentationInfo) {
            reader.skipBits(2)
            // The flag is read once and applies to every entry in the loop below.
            val wide = reader.readBit()
            // An 8-bit count allows 0 to 255 entries; with 0 the loop body never runs and only the
            // trailing fields are read.
            val count = reader.readBits(8)
            for (index in 0 until count) {
                reader.skipBits(2)
                if (reader.readBit()) {
                    reader.skipBits(5)
                }
                if (wide) {
                    // Wide entries are skipped as a flat 24 bits and never update channelCount.
                    reader.skipBits(24)
                } else {
                    if (reader.readBit()) {
                        if (!reader.readBit()) {
                            reader.skipBits(4)
                        }
                        // The 6-bit value plus one gives 1 to 64 channels, for example a raw 5
                        // gives 6. Each entry that carries the field overwrites channelCount, so
                        // the last such entry wins.
                        info.channelCount = reader.readBits(6) + 1
                    }
                    reader.skipBits(4)
                }
            }
            // Trailing optional block after all entries; its language tag is also length-checked
            // by skipLanguageTag.
            if (reader.readBit()) {
                reader.skipBits(3)
                if (reader.readBit()) {
                    skipLanguageTag(reader)
                }
            }
        }

        @JvmStatic
        fun DrawComposable(
            text: StyledText,
            modifier: UiModifier,
            appearance: TextAppearance,
            softWrap: Boolean,
            overflow: Int,
            maxLines: Int,
            onTextLayout: Callback,
            onTap: Callback,
            composer: ComposeHandle,
            changed: Int
        ) {
            // Local copies exist because the values stored for the next restart are replaced when
            // the body runs.
            var softWrapValue = softWrap
            var overflowValue = overflow
            var maxLinesValue = maxLines
            // Compares the arguments, runs or skips the body, and registers a restart block that
            // replays the call with the stored arguments.
            val recorder = composer as ComposeRecorder
            recorder.startRestartGroup(-246609449)
            // Only text, modifier, appearance and onTap are compared against the previous
            // composition; the other parameters are not tested here.
            val dirty = changed or (if (recorder.changed(text)) 4 else 2) or
                    (if (recorder.changed(modifier)) 32 else 16) or
                    (if (recorder.changed(appearance)) 256 else 128) or 0x1b6c00 or
                    (if (recorder.changedInstance(onTap)) 8388608 else 4194304)
            val layoutCallback: Callback
            // When the body runs, the passed onTextLayout is not used; the remembered
            // LayoutResultHolder becomes layoutCallback instead.
            if (recorder.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
                // Each rememberedValue call reads the next remembered slot, so these four reads
                // must happen in the same order on every run of the body; skipping or reordering
                // one would hand a holder to the wrong slot.
                var layoutHolder = recorder.rememberedValue()
                if (layoutHolder === ComposeSlots.EMPTY) {
                    layoutHolder = LayoutResultHolder(0)
                    recorder.updateRememberedValue(layoutHolder)
                }
                layoutCallback = layoutHolder as Callback
                var stateHolder = recorder.rememberedValue()
                if (stateHolder === ComposeSlots.EMPTY) {
                    stateHolder = StateFactory.mutableState(null)
                    recorder.updateRememberedValue(stateHolder)
                }
                val layoutState = stateHolder as MutableBox
                // The tap handler is rebuilt when onTap's change bits report a changed instance,
                // so the handler never keeps an outdated callback. The layout state and result
                // callback are created only once.
                val tapChanged = (0x1c00000 and dirty) == 8388608
                var tapHolder = recorder.rememberedValue()
                if (tapChanged || tapHolder === ComposeSlots.EMPTY) {
                    tapHolder = TapHandler(1, layoutState, onTap)
                    recorder.updateRememberedValue(tapHolder)
                }
                val handler = tapHolder as PointerInputEventHandler
                // The pointer input gets onTap alongside the remembered handler and is added after
                // the caller's modifier.
                val tappableModifier = modifier.then(PointerInputs.pointerInput(BaseModifier.instance, onTap, handler))
                var resultHolder = recorder.rememberedValue()
                if (resultHolder === ComposeSlots.EMPTY) {
                    resultHolder = LayoutResultCallback(layoutState, layoutCallback, 4)
                    recorder.updateRememberedValue(resultHolder)
                }
                // The text is always rendered with soft wrap on, overflow 1 and Int.MAX_VALUE
                // lines, whatever was passed in.
                TextRenderer.render(
                    text, tappableModifier, appearance, resultHolder as Callback, 1, true, Int.MAX_VALUE, 0,
                    null, null, recorder, (dirty and 0xe38e) or 0x1b0000, 0, 1920
                )
                // These fixed values, not the arguments, are what the restart block captures when
                // the body has run.
                overflowValue = 1
                softWrapValue = true
                maxLinesValue = Int.MAX_VALUE
            } else {
                recorder.skipToGroupEnd()
                layoutCallback = onTextLayout
            }
            // When endRestartGroup returns null, no update block is stored and nothing can replay
            // this call.
            val scope = recorder.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = DrawComposableUpdate(
                    text, modifier, appearance, softWrapValue, overflowValue, maxLinesValue,
                    layoutCallback, onTap, changed
                )
            }
        }

        @JvmStatic
        fun rememberUpdatedAction(
            c1: Any?,
            c: Callback,
            i: ComposeHandle
        ) {
            // The cast requires a ComposeRecorder; another ComposeHandle throws
            // ClassCastException.
            val composable = i as ComposeRecorder

            // Check if our key changed since last time
            val invalid = composable.changed(c1)

            // Get the previously stored key/value
            var remembered = composable.rememberedValue()

            // If this is the first time or the key changed, create a new holder
            if (invalid || remembered === ComposeSlots.EMPTY) {
                // Only c1 is a key: passing a new c with an unchanged c1 keeps the old holder and
                // its old callback.
                remembered = DisposableHolder(c)
                composable.updateRememberedValue(remembered)
            }

            // The cast result is discarded; it only throws if the slot holds something other than
            // a DisposableHolder.
            remembered as DisposableHolder
        }

        @JvmStatic
        fun rememberUpdatedActionPair(
            c1: Any?,
            c2: Any?,
            c: Callback,
            i: ComposeHandle
        ) {
            val composable = i as ComposeRecorder

            // Check if **either** key changed since last time
            val invalid = composable.changed(c1) or composable.changed(c2)

            // Get the previously stored key/value
            var remembered = composable.rememberedValue()

            // If this is the first time or the key changed, create a new holder
            if (invalid || remembered === ComposeSlots.EMPTY) {
                remembered = DisposableHolder(c)
                composable.updateRememberedValue(remembered)
            }

            remembered as DisposableHolder
        }

        // The end time of each child is its duration plus its start delay, and the spacer spans
        // the largest of them. Example: (300 ms, delay 100) and (350 ms, delay 0) give a 400 ms
        // spacer. An empty list gives a 0 ms spacer.
        @JvmStatic
        fun playTogetherAligned(set: AnimatorSet, animators: ArrayList<Animator>) {
            val size = animators.size
            var longest = 0L
            for (i in 0 until size) {
                val animator = animators[i]
                val startDelay = animator.startDelay
                longest = Math.max(longest, animator.duration + startDelay)
            }
            // A no-op animator spanning the longest child keeps the set's total length
            val spacer: Animator = ValueAnimator.ofInt(0, 0)
            spacer.duration = longest
            // The spacer is inserted at index 0 of the caller's list, so that list is modified and
            // is one element longer afterwards.
            animators.add(0, spacer)
            set.playTogether(animators)
        }

        @JvmStatic
        fun rememberUpdatedActionTriple(
            c1: Any?,
            c2: Any?,
            c3: Any?,
            c: Callback,
            i: ComposeHandle
        ) {
            val composable = i as ComposeRecorder

            // Check if **any** key changed since last time
            val invalid =
                composable.changed(c1) or composable.changed(c2) or composable.changed(c3)

            // Get the previously stored key/value
            var remembered = composable.rememberedValue()

            // If this is the first time or the key changed, create a new holder
            if (invalid || remembered === ComposeSlots.EMPTY) {
                remembered = DisposableHolder(c)
                composable.updateRememberedValue(remembered)
            }

            remembered as DisposableHolder
        }

        @JvmStatic
        fun resolveLocal(map: LocalMap, key: LocalKey): Any? {
            val stored = map.get(key)
            // A missing key falls back to the key's default holder; either way the holder is read
            // with the same map passed in.
            return ((stored ?: key.defaultHolder()) as LocalValue).read(map)
        }

        @JvmStatic
        fun createCoroutineBridge(
            spec: BridgeSpec,
            callback: Callback
        ): Bridge {
            // The output defaults are read before the bridge exists and are handed only to the
            // outbound link.
            val coroutineContext = spec.outputSpec().defaults()
            // requireNonNull throws NullPointerException when spec.owner is null, before either
            // link is built.
            val bridge = Bridge(Objects.requireNonNull(spec.owner))
            // Both links receive the bridge itself. The inbound link is set before the outbound
            // one.
            bridge.inbound = InboundLink(bridge, spec.inputSpec(), 0)
            bridge.outbound =
                OutboundLink(bridge, spec.outputSpec(), callback, coroutineContext)
            return bridge
        }

        @JvmStatic
        fun loadQuirkClasses(classNames: Array<String>): HashSet<Class<*>> {
            // Duplicate names collapse in the set, and the order of the names is not kept.
            val result = HashSet<Class<*>>()
            for (name in classNames) {
                var quirkClass: Class<*>?
                try {
                    val base = DeviceQuirk::class.java
                    // Class.forName also initializes the class. Only ClassNotFoundException is
                    // caught, so other loading or initialization errors propagate out of this
                    // method.
                    quirkClass = Class.forName(name)
                    // Loadable classes that do not implement DeviceQuirk are traced and dropped
                    // like missing ones.
                    if (!base.isAssignableFrom(quirkClass)) {
                        Logger.trace("QuirkSettingsLoader")
                        quirkClass = null
                    }
                } catch (e: ClassNotFoundException) {
                    Logger.trace("QuirkSettingsLoader")
                    quirkClass = null
                }
                if (quirkClass != null) {
                    result.add(quirkClass)
                }
            }
            return result
        }

        @JvmStatic
        @Throws(MalformedStreamException::class)
        fun skipLanguageTag(reader: BitReader) {
            val byteCount = reader.readBits(6)
            // The count is 6 bits (0 to 63); 0, 1 and 43 to 63 throw, and 2 to 42 skip that many
            // bytes. Example: 5 skips 40 bits.
            if (byteCount < 2 || byteCount > 42) {
                throw MalformedStreamException.of(
                    String.format(
                        "Invalid language tag bytes number: %d. Must be between 2 and 42.",
                        Integer.valueOf(byteCount)
                    )
                )
            }
            reader.skipBits(byteCount * 8)
        }

        @JvmStatic
        fun rememberUpdatedActionArray(
            keys: Array<out Any?>,
            c: Callback,
            i: ComposeHandle
        ) {
            // The loop below runs over this copy, not over the caller's array.
            val copied = Arrays.copyOf(keys, keys.size)
            val length = copied.size
            val composable = i as ComposeRecorder
            // Starting from changedInt of the key count means a different number of keys counts as
            // a change even when the shared prefix is equal.
            var anyChanged = composable.changedInt(length)
            for (key in copied) {
                // Not replaced with `any`: every key has to pass through changed()
                anyChanged = anyChanged or composable.changed(key)
            }

            // Get the previously stored action
            val remembered = composable.rememberedValue()
            // When every key is unchanged and the slot already holds a value, the old holder
            // stays; as in the fixed-arity versions, c alone never triggers replacement.
            if (!anyChanged && remembered !== ComposeSlots.EMPTY) {
                return
            }
            // Either one of the keys changed OR this is the first time the action is used.
            composable.updateRememberedValue(DisposableHolder(c))
        }

        @JvmStatic
        fun startSynchronizedChannels(
            context: ChannelSource,
            owner: TaskScope
        ): ChannelPair {
            // Both channels are created here and returned at once. The task and the completion
            // action get the same pair, so callers see what the forwarding task writes.
            val synchronousChecker = SignalChannel(true)
            val synchronousChecker2 = SignalChannel(true)

            // Unlike launchWithCallback, the task runs in the caller-supplied owner scope with no
            // explicit dispatcher.
            TaskLauncher.launch(
                owner,
                null,
                null,
                PairedForwardTask(context, synchronousChecker, synchronousChecker2, null),
                3
            ).onCompletion(CompletionAction(5, synchronousChecker, synchronousChecker2))
            return ChannelPair(synchronousChecker, synchronousChecker2)
        }

        /**
         * Same bounds as [toMainAxisConstraints].
         */
        @JvmStatic
        fun mainAxisConstraints(constraints: Long, axis: Axis): Long {
            // Branches once on axis instead of once per argument. The results equal
            // toMainAxisConstraints for both branches, so a change to one should be mirrored in
            // the other.
            if (axis == Axis.Horizontal) {
                return ConstraintsFactory.create(
                    ConstraintsReader.minWidth(constraints),
                    ConstraintsReader.maxWidth(constraints),
                    ConstraintsReader.minHeight(constraints),
                    ConstraintsReader.maxHeight(constraints)
                )
            }
            return ConstraintsFactory.create(
                ConstraintsReader.minHeight(constraints),
                ConstraintsReader.maxHeight(constraints),
                ConstraintsReader.minWidth(constraints),
                ConstraintsReader.maxWidth(constraints)
            )
        }

        @JvmStatic
        fun rememberAssetFont(font: FontResource, composer: ComposeHandle): AssetFont {
            val weight = FontWeightSpec.normal
            val settings = FontSettingsFactory.create(weight, 0)
            val localeKey = LocaleLocals.localeKey
            val recorder = composer as ComposeRecorder
            // The locale local is consumed here, and the locale is then read through
            // LocaleProvider.current with the same recorder.
            recorder.consume(localeKey) as LocaleProvider
            val locale = LocaleProvider.current(recorder)
            // The path is resolved again only when the locale or font changes. The AssetFont
            // itself is built anew on every call with normal weight and the settings created
            // above.
            val invalid = recorder.changed(locale) or recorder.changed(font)
            var remembered = recorder.rememberedValue()
            if (invalid || remembered === ComposeSlots.EMPTY) {
                remembered = LocaleLocals.resolve(font, locale).path
                recorder.updateRememberedValue(remembered)
            }
            val path = remembered as String
            // The AssetManager comes from the Context local on every call, not from the remembered
            // slot.
            val assets: AssetManager = (recorder.consume(AndroidLocals.context) as Context).assets
            return AssetFont(assets, path, weight, 0, settings)
        }

        @JvmStatic
        fun mergeLocalProviders(
            providers: Array<LocalBinding>,
            currentProvider: LocalMap,
            hasProvider: LocalMap
        ): LocalMap {
            val empty = LocalMap.EMPTY
            // The result starts from an empty map, not from currentProvider, so it contains only
            // the bindings accepted below.
            val builder = LocalMapBuilder(empty)

            builder.base = empty

            for (provider in providers) {
                val key = provider.key
                // A binding is kept when it overrides or its key is absent from currentProvider.
                // Example: with A in currentProvider, a non-overriding binding for A is dropped
                // and one for a new key B is kept.
                if (provider.overrides || !currentProvider.containsKey(key)) {
                    // key.update gets the previous value stored under key in hasProvider, which is
                    // null when that map has none.
                    builder.put(key, key.update(provider, hasProvider.get(key) as LocalValue?))
                }
            }

            return builder.build()
        }

        /**
         * Chains a [PointerHandlerElement] for [handler].
         */
        @JvmStatic
        fun withPointerHandler(
            modifier: UiModifier,
            handler: PointerHandler
        ): UiModifier {
            return modifier.then(PointerHandlerElement(handler))
        }

        @JvmStatic
        fun GlideImage(
            slot: ImageSlot,
            modifier: UiModifier?,
            request: ImageRequest,
            kind: ImageKind,
            placeholder: ImageSlot,
            failure: ImageSlot,
            content: ComposableBlock,
            composer: ComposeHandle,
            changed: Int,
            defaults: Int
        ) {
            // Each parameter's bits are filled in here only when the caller left its slot in
            // changed empty; a filled slot is trusted as given.
            val recorder = composer as ComposeRecorder
            recorder.startRestartGroup(326836875)
            var dirty = if ((changed and 0xe) == 0) {
                (if (recorder.changed(slot)) 4 else 2) or changed
            } else {
                changed
            }
            // When defaults contains the value 2, the modifier slot is marked as settled without
            // comparing, and the modifier is later replaced by BaseModifier.instance.
            val modifierDefault = defaults and 2
            var effectiveModifier: UiModifier?
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
                effectiveModifier = modifier
            } else if ((changed and 0x70) == 0) {
                effectiveModifier = modifier
                dirty = dirty or (if (recorder.changed(modifier)) 32 else 16)
            } else {
                effectiveModifier = modifier
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (recorder.changed(request)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (recorder.changed(kind)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (recorder.changedBoolean(false)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (recorder.changed(placeholder)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or (if (recorder.changed(failure)) 1048576 else 524288)
            }
            val dirtyAll = if ((0x1c00000 and changed) == 0) {
                dirty or (if (recorder.changedInstance(content)) 8388608 else 4194304)
            } else {
                dirty
            }
            // The body is skipped only when the masked bits match 4793490 and the recorder is
            // currently skipping.
            if ((0x16db6db and dirtyAll) == 4793490 && recorder.isSkipping()) {
                recorder.skipToGroupEnd()
            } else {
                recorder.startDefaults()
                // When changed contains the value 1 and defaults are still valid, the recorder
                // skips to the group end and the passed modifier is kept, even in the defaulted
                // case.
                if ((changed and 1) != 0 && !recorder.defaultsInvalid()) {
                    recorder.skipToGroupEnd()
                } else {
                    effectiveModifier = if (modifierDefault != 0) BaseModifier.instance else effectiveModifier
                }
                recorder.endDefaults()
                recorder.startReplaceGroup(1797906177)
                // A RequestManager supplied through GlideLocals is used when present; otherwise
                // Glide.with on the application context gives a manager that is not tied to an
                // activity lifecycle.
                var manager = recorder.consume(GlideLocals.requestManager) as RequestManager?
                if (manager == null) {
                    manager = Glide.with((recorder.consume(AndroidLocals.context) as Context).applicationContext)
                }
                recorder.end(false)
                // A new RequestSpec is made on every call. Because it is a key below, the
                // remembered holder is replaced whenever changed(spec) reports a difference, which
                // depends on RequestSpec's equality.
                val spec = RequestSpec(request)
                val shifted = dirtyAll shr 6
                recorder.startReplaceGroup(1706865971)
                val context = recorder.consume(AndroidLocals.context) as Context
                recorder.startReplaceGroup(511388516)
                val invalid = recorder.changed(spec) or recorder.changed(request)
                var holder = recorder.rememberedValue()
                if (invalid || holder === ComposeSlots.EMPTY) {
                    holder = RequestSpecHolder(Objects.requireNonNull(context.applicationContext), spec)
                    recorder.updateRememberedValue(holder)
                }
                recorder.end(false)
                // The remembered spec, not the fresh one, is what reaches the loader and
                // ImageHost.
                val rememberedSpec = (holder as RequestSpecHolder).spec
                recorder.end(false)
                val model = slot.value
                val loader = GlideImageLoader(rememberedSpec, manager, kind, slot, placeholder, failure, request, null)
                val widened = dirtyAll shl 3
                ImageHost.content(
                    model, loader, effectiveModifier, request, rememberedSpec, content, recorder,
                    (widened and 0x1c00) or ((widened and 0x380) or 0x48) or (shifted and 0x70000)
                )
            }
            // Without a restart scope the function returns with no update block stored.
            val scope = recorder.endRestartGroup() ?: return
            scope.updateBlock = GlideImageUpdate(
                slot, effectiveModifier, request, kind, placeholder, failure, content, changed, defaults
            )
        }

        @JvmStatic
        fun rememberAnimatedKey(
            i: ComposeHandle,
            lastIndex: SuspendBlock,
            c1: Any?
        ) {
            // The cast requires a ComposeRecorder, and the task is bound to its effect context.
            val scope = (i as ComposeRecorder).effectContext

            // Check if our key changed since last time
            val invalid = i.changed(c1)

            // Get the previously stored key/value
            var remembered = i.rememberedValue()

            // If this is the first time or the key changed, create a new holder
            if (invalid || remembered === ComposeSlots.EMPTY) {
                // Only c1 is a key: a new lastIndex block passed with an unchanged c1 keeps the
                // existing task.
                remembered = LaunchedTask(scope, lastIndex)
                i.updateRememberedValue(remembered)
            }

            remembered as LaunchedTask
        }

        @JvmStatic
        fun rememberAnimatedKeyPair(
            c1: Any?,
            c2: Any?,
            lastIndex: SuspendBlock,
            i: ComposeHandle
        ) {
            val scope = (i as ComposeRecorder).effectContext

            // Check if **either** key changed since last time
            val invalid = i.changed(c1) or i.changed(c2)

            // Get the previously stored key/value
            var remembered = i.rememberedValue()

            // If this is the first time or the key changed, create a new holder
            if (invalid || remembered === ComposeSlots.EMPTY) {
                remembered = LaunchedTask(scope, lastIndex)
                i.updateRememberedValue(remembered)
            }

            remembered as LaunchedTask
        }

        @JvmStatic
        fun rememberAnimatedKeyTriple(
            c1: Any?,
            c2: Any?,
            c3: Any?,
            lastIndex: SuspendBlock,
            i: ComposeHandle
        ) {
            val scope = (i as ComposeRecorder).effectContext

            // Check if **any** key changed since last time
            val invalid =
                i.changed(c1) or i.changed(c2) or i.changed(c3)

            // Get the previously stored key/value
            var remembered = i.rememberedValue()

            // If this is the first time or the key changed, create a new holder
            if (invalid || remembered === ComposeSlots.EMPTY) {
                remembered = LaunchedTask(scope, lastIndex)
                i.updateRememberedValue(remembered)
            }

            remembered as LaunchedTask
        }

        @JvmStatic
        fun rememberAnimatedKeyArray(
            keys: Array<out Any?>,
            lastIndex: SuspendBlock,
            i: ComposeHandle
        ) {
            val scope = (i as ComposeRecorder).effectContext

            val copied = Arrays.copyOf(keys, keys.size)
            val length = copied.size
            // A change in the number of keys counts as a change, as in rememberUpdatedActionArray.
            var anyChanged = i.changedInt(length)
            for (key in copied) {
                anyChanged = anyChanged or i.changed(key)
            }

            // Get the previously stored key/value
            val remembered = i.rememberedValue()

            // Nothing to do unless this is the first time or a key changed
            if (!anyChanged && remembered !== ComposeSlots.EMPTY) {
                return
            }
            // A new LaunchedTask replaces the slot value; lastIndex is not compared, only the keys
            // are.
            i.updateRememberedValue(LaunchedTask(scope, lastIndex))
        }

        @JvmStatic
        fun attachToRoot(action: NodeAction, composer: ComposeHandle) {
            // The applier's current node must be a NodeApplier. The root is switched to attached
            // mode before action is inserted at position 0.
            val root = ((composer as ComposeRecorder).applierState.current as NodeApplier).rootNode
            root.setMode(NodeMode.attached)
            NodeTree.insert(root, 0, action)
        }

        /**
         * Lets [effect] absorb the fling when the distance it would travel fits into its remaining stretch.
         * Returns the consumed velocity, or zero.
         */
        @JvmStatic
        fun absorbFling(effect: EdgeEffect, velocity: Float, threshold: Float, density: DensityInfo): Float {
            val scale = FlingConstants.baseScale
            // Fixed constants scaled by the screen density; they feed base below, so a denser
            // screen gives a larger base.
            val physical = (density.density() * 386.0878f * 160.0f * 0.84f).toDouble()
            val speed = (Math.abs(velocity) * 0.35f).toDouble()
            val base = FlingConstants.baseScale * physical
            val log = Math.log(speed / base)
            // Equivalent to base times (speed / base) raised to exponentNumerator /
            // exponentDenominator, which gives the travel distance for the fling speed.
            val distance = (Math.exp(FlingConstants.exponentNumerator / FlingConstants.exponentDenominator * log) * base).toFloat()
            val sdk = Build.VERSION.SDK_INT
            // Below SDK 31 the comparison value is 0, so any positive distance fails and the fling
            // is not absorbed; from 31 the current stretch distance times threshold sets the
            // limit.
            if (distance <= (if (sdk >= 31) EdgeEffectApi31.distance(effect) else 0.0f) * threshold) {
                // onAbsorb takes an int, so the velocity is rounded to the nearest whole number.
                val rounded = Rounding.toNearestInt(velocity)
                if (sdk >= 31) {
                    effect.onAbsorb(rounded)
                    return velocity
                }
                // Below SDK 31, onAbsorb is called only on a finished effect, but the full
                // velocity is reported as consumed either way.
                if (effect.isFinished) {
                    effect.onAbsorb(rounded)
                }
                return velocity
            }
            return 0.0f
        }

        @JvmStatic
        fun GlideImageWithPlaceholder(
            color: Long,
            slot: ImageSlot,
            request: ImageRequest,
            placeholder: ImageSlot,
            composer: ComposeHandle,
            changed: Int
        ) {
            val recorder = composer as ComposeRecorder
            recorder.startRestartGroup(2015723796)
            // Same per-slot rule as GlideImage: a slot is compared here only when the caller left
            // it empty in changed.
            var dirty = if ((changed and 0xe) == 0) {
                (if (recorder.changedLong(color)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (recorder.changed(slot)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (recorder.changed(request)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (recorder.changed(placeholder)) 2048 else 1024)
            }
            // The body is skipped only when the masked bits equal 1170 and the recorder is
            // skipping.
            if ((dirty and 0x16db) == 1170 && recorder.isSkipping()) {
                recorder.skipToGroupEnd()
            } else {
                val kind = ImageKind.DRAWABLE
                val source = request.source
                val contentDescription = request.contentDescription
                val alignment = request.alignment
                val filter = request.filter
                val alpha = request.alpha
                val cacheKey = request.cacheKey
                // The request is rebuilt with color in place of its own sixth field, the failure
                // slot is an empty ImageSlot(null), and defaults 18 sets the 2 and 16 values that
                // GlideImage reads. The null modifier is therefore replaced by
                // BaseModifier.instance.
                GlideImage(
                    slot, null, ImageRequest(source, contentDescription, alignment, filter, alpha, color, cacheKey),
                    kind, placeholder, ImageSlot(null),
                    ComposableLambdas.create(recorder, -877462407, PlaceholderContent(kind, request, dirty)),
                    recorder, ((dirty shr 3) and 0xe) or 0xc00c00 or ((dirty shl 6) and 0x70000), 18
                )
            }
            val scope = recorder.endRestartGroup() ?: return
            scope.updateBlock = PlaceholderUpdate(color, slot, request, placeholder, changed)
        }

        @JvmStatic
        fun loadQuirkConfig(context: Context, bundle: Bundle): QuirkConfig {
            // An absent DEFAULT_QUIRK_ENABLED means enabled. Missing or unresolvable FORCE lists
            // become empty arrays through loadStringArray.
            val defaultEnabled = bundle.getBoolean("androidx.camera.core.quirks.DEFAULT_QUIRK_ENABLED", true)
            val forceEnabled = loadStringArray(context, "androidx.camera.core.quirks.FORCE_ENABLED", bundle)
            val forceDisabled = loadStringArray(context, "androidx.camera.core.quirks.FORCE_DISABLED", bundle)
            Logger.trace("QuirkSettingsLoader")
            Logger.trace("QuirkSettingsLoader")
            Arrays.toString(forceEnabled)
            Logger.trace("QuirkSettingsLoader")
            Arrays.toString(forceDisabled)
            Logger.trace("QuirkSettingsLoader")
            val enabledClasses = loadQuirkClasses(forceEnabled)
            // The loaded sets are copied into new HashSets before QuirkConfig receives them.
            val enabledCopy = HashSet(enabledClasses)
            val disabledClasses = loadQuirkClasses(forceDisabled)
            val disabledCopy = HashSet(disabledClasses)
            return QuirkConfig(defaultEnabled, enabledCopy, disabledCopy)
        }

        @JvmStatic
        fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
            // A null handler gives null instead of a proxy, so callers must handle a null result.
            if (handler == null) {
                return null
            }
            // The proxy implements only type and is defined in CursorUtils' class loader.
            // Proxy.newProxyInstance throws IllegalArgumentException if type is not an interface
            // or is not visible from that loader.
            return type.cast(Proxy.newProxyInstance(CursorUtils::class.java.classLoader, arrayOf(type), handler))
        }
    }
}
