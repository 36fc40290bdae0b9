/*
 * A single untyped delegate object backs all of this class's behaviour. It implements many
 * unrelated callback interfaces, and each method casts that delegate to the one type it needs, so
 * only the methods matching what the chosen constructor stored can be called. The constructors
 * store a maps configuration, a Location, SharedPreferences, a cache or store picked by mode, a
 * listener, or any given object. The largest paths drive a WebM/Matroska parser held as the
 * delegate: onElementStart, onStringElement, onUnsignedElement and onBlockData update its track,
 * cue, seek and block state as elements arrive. Other methods forward events to executors,
 * continuations, RecyclerView animators, metadata header builders and a map HTTP client, and read
 * JSON responses on the way.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.zoho.creator.app.ScopeEventMapper
import com.zoho.creator.a.dashboard.OfflineFormActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.compose.common.ui.ErrorHandlingActions
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.regex.Matcher
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CrmAccessCallbackWrapper :
    EventSink,
    EncoderStateCallback,
    ScopeCallback,
    ErrorHandlingActions,
    TimelineListener,
    AnnotationValueVisitor,
    ResultCallback,
    PagingUpdateListener,
    RecordResponseFactory,
    ProfileResultCallback,
    IndexedProvider,
    PluginFactory,
    FailureListener,
    TaskCompletionListener,
    ScaleListener,
    FeatureUsageCallback {

    @JvmField
    var delegate: Any? = null

    /**
     * Stores the config as the delegate, registers endpoint paths, and then initializes PlacesSdk
     * when the config holds a key for MapVendor.GOOGLE. Errors and runtime exceptions from either
     * initialization step are passed to ErrorReporter and then rethrown, so the caller still sees
     * the failure.
     */
    constructor(context: Context, config: MapsConfig) {
        this.delegate = config
        // MapApiEndpoints.paths is shared, so each construction writes the same five entries
        // again. Both routing operation ids map to the same directions path. trackFeatureUsage
        // later looks up "FEATURE_USAGE" through MapApiEndpoints.getPath.
        val paths = MapApiEndpoints.paths
        paths["ROUTING_AS_ROUTES"] = "api/v3/routing/directions"
        paths["ROUTING_AS_JSON"] = "api/v3/routing/directions"
        paths["GEOCODING"] = "api/v3/search"
        paths["ADD_VERSION_STAT"] = "api/v2/sdk_version_stats/add"
        paths["FEATURE_USAGE"] = "api/v2/feature_usage/add"
        val vendorKeys = config.getVendorKeys()
        val google = MapVendor.GOOGLE
        // With no GOOGLE vendor key, construction ends here with the endpoint paths registered and
        // no SDK initialization.
        if (vendorKeys[google] == null) {
            return
        }
        // The null check above means this cast can fail only when the stored key is not a String.
        val apiKey = config.getVendorKeys()[google] as String
        try {
            PlacesSdk.initialize(context, apiKey)
        } catch (e: Error) {
            ErrorReporter.report(e)
            throw e
        } catch (e: RuntimeException) {
            ErrorReporter.report(e)
            throw e
        }
        // The second initialization runs while holding the PlacesSdk class lock, so it cannot
        // overlap with other code that synchronizes on the same class object.
        synchronized(PlacesSdk::class.java) {
            try {
                PlacesSdk.initializeWithOptions(context, PlacesClientConfig.fromContext(context).toOptions())
                // Initialization always ends in a failure here, which is reported and rethrown.
                throw NullPointerException()
            } catch (e: Error) {
                ErrorReporter.report(e)
                throw e
            } catch (e: RuntimeException) {
                ErrorReporter.report(e)
                throw e
            }
        }
    }

    /**
     * Requires a ScopeListener delegate, as stored by the (listener, mapper) constructor. The
     * event is converted through the static ScopeEventMapper.map before dispatch.
     */
    override fun submitEvent(event: ScopeEvent) {
        (delegate as ScopeListener).dispatch(ScopeEventMapper.map(event))
    }

    /**
     * Requires a RecyclerView delegate whose mItemAnimator is a BaseItemAnimator. The holder is
     * marked non-recyclable before any animation call. A missing oldInfo, or old and new positions
     * that are equal, counts as an add and is always treated as animated. Otherwise animateMove's
     * Boolean result decides whether postAnimationRunner is scheduled. Example: old (0,0) and new
     * (0,40) give animateMove(holder, 0, 0, 0, 40).
     */
    fun animateChange(
        viewHolder: RecyclerView.ViewHolder,
        oldInfo: ChangeInfo?,
        newInfo: ChangeInfo?,
    ) {
        val recyclerView = delegate as RecyclerView
        viewHolder.setIsRecyclable(false)
        val itemAnimator = recyclerView.mItemAnimator as BaseItemAnimator
        val animated: Boolean
        // When oldInfo is present, newInfo must also be non-null, because the !! below throws
        // otherwise.
        if (oldInfo != null) {
            val fromLeft = oldInfo.left
            val toLeft = newInfo!!.left
            if (fromLeft != toLeft || oldInfo.top != newInfo.top) {
                animated = itemAnimator.animateMove(viewHolder, fromLeft, oldInfo.top, toLeft, newInfo.top)
            } else {
                itemAnimator.animateAdd(viewHolder)
                animated = true
            }
        } else {
            itemAnimator.animateAdd(viewHolder)
            animated = true
        }
        // postAnimationRunner is scheduled only when an animator call reported pending work, so a
        // move that animateMove declines does not schedule a run.
        if (animated) {
            recyclerView.postAnimationRunner()
        }
    }

    /**
     * Requires a RecyclerView delegate. The holder leaves the recycler's scrap and is registered
     * as an animating view before its bounds are touched, and it stays non-recyclable during the
     * animation. Removed holders, and holders whose position did not change, go to animateRemove.
     * Only moved, non-removed holders are moved.
     */
    fun animatePersistence(
        viewHolder: RecyclerView.ViewHolder,
        preInfo: ChangeInfo,
        postInfo: ChangeInfo?,
    ) {
        val recyclerView = delegate as RecyclerView
        recyclerView.mRecycler.unscrapView(viewHolder)
        recyclerView.addAnimatingView(viewHolder)
        viewHolder.setIsRecyclable(false)
        val itemAnimator = recyclerView.mItemAnimator as BaseItemAnimator
        val fromLeft = preInfo.left
        val fromTop = preInfo.top
        val itemView: View = viewHolder.itemView
        // Without postInfo, the target is the view's current layout position. Example: preInfo
        // (10,0) with the view still at (10,0) gives no move, so the holder is animated as
        // removed.
        val toLeft = if (postInfo == null) itemView.left else postInfo.left
        val toTop = if (postInfo == null) itemView.top else postInfo.top
        val animated: Boolean
        // The view is first laid out at the target bounds with its size kept, then animated from
        // the old position. Example: pre (0,0), post (0,50), height 40 gives layout(0, 50, width,
        // 90) and animateMove(holder, 0, 0, 0, 50).
        if (!viewHolder.isRemoved && (fromLeft != toLeft || fromTop != toTop)) {
            itemView.layout(toLeft, toTop, itemView.width + toLeft, itemView.height + toTop)
            animated = itemAnimator.animateMove(viewHolder, fromLeft, fromTop, toLeft, toTop)
        } else {
            itemAnimator.animateRemove(viewHolder)
            animated = true
        }
        if (animated) {
            recyclerView.postAnimationRunner()
        }
    }

    /**
     * Only the array entries named "d1" and "d2" are collected, into slot 0 and slot 1 of a
     * MetadataArrayCollector that reports back to this wrapper. Any other name returns null, so
     * that array is not visited.
     */
    override fun createCallback(name: MetadataName): AnnotationArrayVisitor? {
        val key = name.asText()
        if ("d1" == key) {
            return MetadataArrayCollector(this, 0)
        }
        if ("d2" == key) {
            return MetadataArrayCollector(this, 1)
        }
        return null
    }

    /**
     * getAndSet stores CREATED unconditionally, even on the path that throws. The exception is
     * raised only when the previous state was CREATING.
     */
    fun checkCreated() {
        if ((delegate as AtomicStateRef).getAndSet(CreationState.CREATED) == CreationState.CREATING) {
            throw NullPointerException()
        }
    }

    /**
     * Returning null means nested annotation values under any name are not visited.
     */
    override fun createChildHandler(
        classReference: ClassReference,
        name: MetadataName,
    ): AnnotationValueVisitor? {
        return null
    }

    /**
     * Requires a ReportHost delegate. The mode chooses the result, and any mode other than 1 or 2
     * yields null, which the non-null cast at the end rejects by throwing.
     */
    override suspend fun create(
        request: RecordRequest,
        requestContext: RequestContext,
    ): RecordResponse {
        val viewModel = (delegate as ReportHost).viewModel
        val repository = viewModel.getRepository() as DefaultReportRepository
        val application: Application = viewModel.getApplication()
        val result: Any? =
            when (request.mode) {
                1 -> repository
                // Mode 2 fetches records using the request, the request context's reference, and
                // the app state that ZCBaseUtil derives from the view model's Application.
                2 -> repository.fetchRecords(request, requestContext.reference, ZCBaseUtil.getAppState(application))
                else -> null
            }
        return result as RecordResponse
    }

    /**
     * Requires a MapsConfig delegate. It builds POST parameters (api_key, platform, feature, and
     * the vendor id as a string) and sends them under the "FEATURE_USAGE" operation id to the
     * config's server base URL. This wrapper is the response callback, and the response is
     * expected as a JSON object.
     */
    fun trackFeatureUsage(featureName: String) {
        val hashMap = HashMap<String, String?>()
        val config = delegate as MapsConfig
        hashMap["api_key"] = config.apiKey as String?
        hashMap["platform"] = "android"
        hashMap["feature"] = featureName
        val vendor = MapVendor.ZOHO
        // The vendor id is converted to a String because the parameter map holds only String
        // values.
        hashMap["map_vendor"] = vendor.getVendorId().toString()
        MapApiClient.sendRequest(
            HttpMethod.POST,
            "FEATURE_USAGE",
            (config.serverConfig as ServerConfig).getBaseUrl(),
            MapApiEndpoints.getPath("FEATURE_USAGE"),
            hashMap,
            this,
            ResponseFormat.JSONOBJECT,
        )
    }

    /**
     * Handles the start of a master element for a WebmParser delegate. The !! throws if the parser
     * has no extractor output yet, so it must be attached before any element arrives. Each branch
     * resets or records the per-element state that the later value and block callbacks fill in.
     */
    @Throws(MalformedDataException::class)
    fun onElementStart(
        id: Int,
        contentPosition: Long,
        contentSize: Long,
    ) {
        val parser = delegate as WebmParser
        parser.extractorOutput!!
        when (id) {
            // Clears the reference-block flag and the discard padding at the start of each group,
            // so values read for an earlier group do not carry over. Ids 251 and 30114 set them
            // again in onUnsignedElement.
            160 -> {
                parser.blockHasReferenceBlock = false
                parser.blockGroupDiscardPaddingNs = 0L
            }
            // Starts a new current track filled with defaults that its child elements may
            // overwrite. -1 marks most numeric fields as not given. Luminance defaults to 1000 and
            // 200, audio to 1 channel at 8000 Hz, the language to "eng", and the default flag to
            // true.
            174 -> {
                val track = TrackData()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.flagOriginal = false
                track.flagDefault = true
                track.language = "eng"
                parser.currentTrack = track
                // isWebm is copied from the parser, so the DocType string must already have been
                // handled by onStringElement (id 17026) for the track to carry the right container
                // kind.
                track.isWebm = parser.isWebm
            }
            // Resets the cue track and cue positions to -1, because onUnsignedElement (ids 240 and
            // 241) stores a position only while it still equals -1, so only the first value inside
            // each cue point is kept.
            183 ->
                if (!parser.sentSeekMap) {
                    parser.assertInCues(id)
                    parser.cueTrackNumber = -1
                    parser.cueClusterPosition = -1L
                    parser.cueRelativePosition = -1L
                }
            // -9223372036854775807 is Long.MIN_VALUE + 1 and marks the cue time as not yet read,
            // until id 179 stores a scaled value. Like the other cue branches, this does nothing
            // once a seek map has been sent.
            187 ->
                if (!parser.sentSeekMap) {
                    parser.assertInCues(id)
                    parser.cueTimeUs = -9223372036854775807L
                }
            // Both seek entry fields start at -1 and are filled by the SeekID bytes (id 21419) and
            // the SeekPosition value (id 21420).
            19899 -> {
                parser.seekEntryId = -1
                parser.seekEntryPosition = -1L
            }
            20533 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.hasContentEncryption = true
            }
            21968 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.hasColorInfo = true
            }
            // Only one segment is accepted. The first records its content position and size, and a
            // later start at the same position passes, but a start at any other position throws.
            // Example: first at 40, again at 40 passes, then at 900 throws.
            408125543 -> {
                val segmentPosition = parser.segmentContentPosition
                if (segmentPosition != -1L && segmentPosition != contentPosition) {
                    throw MalformedDataException.fromMessage(null, "Multiple Segment elements not supported")
                }
                parser.segmentContentPosition = contentPosition
                parser.segmentContentSize = contentSize
            }
            // Cue elements are processed only before a seek map has been sent. After that, this
            // flag and the cue branches above are skipped.
            475249515 ->
                if (!parser.sentSeekMap) {
                    parser.inCues = true
                }
            // If seeking for cues is enabled and the cues position is known, it sets seekForCues
            // and returns without sending a seek map. Otherwise an UnseekableSeekMap with the
            // current duration is sent, and sentSeekMap turns every later cue branch into a no-op.
            524531317 ->
                if (!parser.sentSeekMap) {
                    if (parser.seekForCuesEnabled && parser.cuesContentPosition != -1L) {
                        parser.seekForCues = true
                        return
                    }
                    parser.extractorOutput.seekMap(UnseekableSeekMap(parser.durationUs))
                    parser.sentSeekMap = true
                }
        }
    }

    /**
     * Stores string values on the parser or on the current track. Track-level ids require an open
     * track entry through assertInTrackEntry. Ids not listed are ignored.
     */
    @Throws(MalformedDataException::class)
    fun onStringElement(
        id: Int,
        value: String,
    ) {
        val parser = delegate as WebmParser
        when (id) {
            134 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.codecId = value
            }
            17026 -> {
                // Only the two DocType values "webm" and "matroska" are accepted, and isWebm is
                // true only for "webm". Any other DocType stops parsing with
                // MalformedDataException.
                if ("webm" != value && "matroska" != value) {
                    throw MalformedDataException.fromMessage(null, "DocType " + value + " not supported")
                }
                parser.isWebm = value == "webm"
            }
            21358 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.name = value
            }
            2274716 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.language = value
            }
        }
    }

    /**
     * Requires an ExecutorHolder delegate. The event is not handled on the calling thread but
     * wrapped in a DelayedActionRunnable and queued on the holder's executor.
     */
    override fun onEvent(event: MediaEvent) {
        val executorHolder = delegate as ExecutorHolder
        executorHolder.executor.execute(DelayedActionRunnable(26, executorHolder, event))
    }

    override fun onSuccess(result: Any?) {
        result as VideoEncoder?
    }

    override fun release() {
        (delegate as ScopeListener).release()
    }

    /**
     * Requires an ExecutorHolder delegate. A time of exactly 0 also sets zeroTimeReached, and that
     * flag is never cleared here.
     */
    override fun onTimeChanged(
        time: Long,
        fromUser: Boolean,
    ) {
        if (time == 0L) {
            (delegate as ExecutorHolder).zeroTimeReached = true
        }
        // currentTime is written on the calling thread before the SeekRunnable is queued, so the
        // holder's field already shows the new time while the seek work is still pending.
        val executorHolder = delegate as ExecutorHolder
        executorHolder.currentTime = time
        executorHolder.executor.execute(SeekRunnable(this, time, fromUser, 0))
    }

    override fun onFinish() {
        (delegate as ScopeListener).finish()
    }

    override fun onSizeChanged(
        i: Int,
        zoomRange: Int,
    ) {
        (delegate as ExecutorHolder).executor.execute(RangeRunnable(this, i, zoomRange, 0))
    }

    override fun onIdle() {
    }

    /**
     * The index is ignored, so every index returns the same delegate cast as a SharedProviderItem.
     */
    override fun get(index: Int): ProviderItem {
        return delegate as SharedProviderItem
    }

    override fun onScaleChanged(f: Float) {
        (delegate as ExecutorHolder).executor.execute(FloatRunnable(this, f, 0))
    }

    /**
     * The error object itself is neither logged nor rethrown. Only the tag "VideoEncoderSession"
     * is logged, and the ChatAgentTypography delegate is cancelled.
     */
    override fun onError(error: Throwable) {
        TagLogger.log("VideoEncoderSession")
        (delegate as ChatAgentTypography).cancel()
    }

    /**
     * Maps a profile installer result code to its name. Code 9 and any unlisted code give an empty
     * message.
     */
    override fun onIndexedValue(
        code: Int,
        data: Any?,
    ) {
        val message: String =
            when (code) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        // Only codes 6, 7 and 8 are logged as errors, with data cast to the Throwable that is
        // attached to the log entry. Example: code 7 with an IOException logs
        // "RESULT_IO_EXCEPTION" and that exception. For every code, the result code is then set on
        // the ProfileInstallReceiver delegate.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onStop() {
        (delegate as ExecutorHolder).executor.execute(ResetAction(this, 17))
    }

    /**
     * The update is applied only as a LoadedChoicePagingState, and any other ChoicePagingState
     * subtype throws ClassCastException at the cast.
     */
    override fun onUpdate(updateEvent: ChoicePagingState) {
        ChoicePagingController.applyState(delegate as ChoicePagingController, updateEvent as LoadedChoicePagingState)
    }

    /**
     * Both error actions wrap the same OfflineFormActivity delegate. The primary action uses
     * OfflineFormErrorAction mode 2, and getSecondaryAction uses mode 1.
     */
    override fun getPrimaryAction(): ErrorAction {
        val activity = delegate as OfflineFormActivity
        return OfflineFormErrorAction(activity, 2)
    }

    suspend fun awaitCreating() {
        // The awaited step always fails, so the state change below is never reached.
        throw NullPointerException()
        if (!(delegate as AtomicStateRef).compareAndSet(CreationState.PENDING, CreationState.CREATING)) {
            throw NullPointerException()
        }
    }

    override fun onDetach(
        name: MetadataName,
        literal: ClassLiteral,
    ) {
    }

    /**
     * Bridges a completed Task into a ResumableContinuation delegate. An exception takes priority
     * and resumes with a FailureResult. With no exception, a cancelled task cancels the
     * continuation, and otherwise the continuation resumes with the task result. The task must be
     * a TaskImpl for the cancelled flag to be read.
     */
    override fun onComplete(task: Task<*>) {
        val exception = task.exception
        // The cancelled flag is checked only when there is no exception, so a task that both
        // failed and was cancelled resumes with the failure.
        if (exception == null) {
            val canceled = (task as TaskImpl).canceled
            val continuation = delegate as ResumableContinuation
            if (canceled) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(task.result)
            return
        }
        (delegate as ResumableContinuation).resumeWith(FailureResult(exception))
    }

    /**
     * Same activity cast as getPrimaryAction, but with mode 1.
     */
    override fun getSecondaryAction(): ErrorAction {
        val activity = delegate as OfflineFormActivity
        return OfflineFormErrorAction(activity, 1)
    }

    /**
     * Reads binary element content for a WebmParser delegate. Ids 161 and 163 carry block data and
     * use a state machine kept in parser.blockState: 0 means the track number must be read, 1
     * means the header and lacing must be read, and 2 means samples are being written. Because
     * this state lives in the parser, a resumed call skips the steps already done. Other ids store
     * track fields or seek bytes, and an unlisted id throws.
     */
    @Throws(MalformedDataException::class)
    fun onBlockData(
        id: Int,
        contentSize: Int,
        input: ExtractorInput,
    ) {
        val parser = delegate as WebmParser
        val varintReader = parser.varintReader
        val tracks: SparseArray<*> = parser.tracks
        val seekEntryIdBytes = parser.seekEntryIdBytes
        val scratch = parser.scratch
        // Id 163 writes each sample and commits it to the track output at once. Id 161 only writes
        // sample data and records the written sizes, leaving blockState at 2.
        if (id == 161 || id == 163) {
            // Reads the track number as a varint of at most 8 bytes. Its byte length is kept
            // because every later size calculation subtracts it from contentSize.
            if (parser.blockState == 0) {
                // The block duration is reset to the Long.MIN_VALUE + 1 marker, so a duration from
                // an earlier block is not reused. Id 155 in onUnsignedElement may set it again.
                parser.blockTrackNumber = varintReader.readVarint(input, false, true, 8).toInt()
                parser.blockTrackNumberLength = varintReader.lastLength
                parser.blockDurationUs = -9223372036854775807L
                parser.blockState = 1
                scratch.reset(0)
            }
            val track = tracks.get(parser.blockTrackNumber) as TrackData?
            if (track == null) {
                // A block for an unknown track is skipped. Only contentSize minus the already read
                // track number bytes remain to skip, and the state returns to 0 for the next
                // block.
                input.skipFully(contentSize - parser.blockTrackNumberLength)
                parser.blockState = 0
                return
            }
            track.output!!
            // The 3-byte header holds a 16-bit timecode in bytes 0 and 1 and a flags byte in byte
            // 2. Bits 1 and 2 of the flags byte give the lacing type. Example: flags 0x86 gives
            // (0x86 and 6) shr 1 = 3.
            if (parser.blockState == 1) {
                parser.readScratch(input, 3)
                // Lacing 0 is a single sample, 1 is the Xiph branch, 2 the equal-size branch, and
                // 3 the EBML branch. Any other value is rejected further down.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                // Without lacing, one sample fills the block after the track number and the 3
                // header bytes. Example: contentSize 100 and a 1-byte track number give a sample
                // size of 96. The sizes array is reused when it already has at least one slot.
                if (lacing == 0) {
                    parser.blockSampleCount = 1
                    val current = parser.blockSampleSizes
                    val sizes =
                        if (current == null) {
                            IntArray(1)
                        } else if (current.size < 1) {
                            IntArray(Math.max(current.size * 2, 1))
                        } else {
                            current
                        }
                    parser.blockSampleSizes = sizes
                    // This branch never reads a fourth header byte, which is why only 3 bytes are
                    // subtracted here while the laced branches count 4.
                    sizes[0] = contentSize - parser.blockTrackNumberLength - 3
                } else {
                    // With lacing, a fourth byte holds the sample count minus one. Example: a byte
                    // value of 2 means 3 samples.
                    parser.readScratch(input, 4)
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    parser.blockSampleCount = sampleCount
                    val current = parser.blockSampleSizes
                    // The sizes array is reused when it is large enough. Otherwise it grows to
                    // twice its size or to the sample count, whichever is larger. Example: size 4
                    // and 10 samples give a new array of 10.
                    val sizes =
                        if (current == null) {
                            IntArray(sampleCount)
                        } else if (current.size < sampleCount) {
                            IntArray(Math.max(current.size * 2, sampleCount))
                        } else {
                            current
                        }
                    parser.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of bytes ending with one below 255.
                            var sampleIndex = 0
                            // headerSize counts the header bytes consumed so far, starting after
                            // the 4 fixed bytes, and totalSize sums the explicit sample sizes.
                            var totalSize = 0
                            var headerSize = 4
                            while (sampleIndex < parser.blockSampleCount - 1) {
                                parser.blockSampleSizes[sampleIndex] = 0
                                while (true) {
                                    val nextHeaderSize = headerSize + 1
                                    parser.readScratch(input, nextHeaderSize)
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    parser.blockSampleSizes[sampleIndex] += byteValue
                                    val sampleSize = parser.blockSampleSizes[sampleIndex]
                                    // A byte below 255 ends the current sample's size. Example:
                                    // bytes 255 then 10 give a size of 265 and advance headerSize
                                    // by 2.
                                    if (byteValue != 255) {
                                        totalSize += sampleSize
                                        sampleIndex++
                                        headerSize = nextHeaderSize
                                        break
                                    }
                                    headerSize = nextHeaderSize
                                }
                            }
                            // The last sample's size is not stored in the header. It is whatever
                            // remains of the block after the track number, the header bytes and
                            // all earlier samples.
                            parser.blockSampleSizes[parser.blockSampleCount - 1] =
                                contentSize - parser.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw MalformedDataException.fromMessage(null, "Unexpected lacing value: " + lacing)
                            }
                            // EBML lacing: the first size is a varint, the following ones are signed differences.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            // Each size is one EBML varint whose length is shown by the position
                            // of the first set bit in its first byte. Only the first size is
                            // absolute.
                            while (sampleIndex < parser.blockSampleCount - 1) {
                                parser.blockSampleSizes[sampleIndex] = 0
                                var readPosition = headerSize + 1
                                parser.readScratch(input, readPosition)
                                // A first byte of 0 has no set bit, so no varint length can be
                                // found and the block is rejected.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw MalformedDataException.fromMessage(null, "No valid varint length mask found")
                                }
                                var lengthIndex = 0
                                var nextHeaderSize = readPosition
                                var sizeValue = 0L
                                while (true) {
                                    if (lengthIndex >= 8) {
                                        sizeValue = 0L
                                        nextHeaderSize = readPosition
                                        break
                                    }
                                    // The mask moves from bit 7 down. The first set bit at
                                    // position lengthIndex means the varint is lengthIndex + 1
                                    // bytes long, and those extra bytes are then read into
                                    // scratch.
                                    val mask = 1 shl (7 - lengthIndex)
                                    if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                        lengthIndex++
                                        continue
                                    }
                                    nextHeaderSize = readPosition + lengthIndex
                                    parser.readScratch(input, nextHeaderSize)
                                    // The length marker bit is cleared and the remaining bytes are
                                    // appended big-endian. Example: the single byte 0x81 gives 1.
                                    sizeValue = (mask.inv() and (scratch.data[headerSize].toInt() and 0xff)).toLong()
                                    while (readPosition < nextHeaderSize) {
                                        sizeValue = (sizeValue shl 8) or (scratch.data[readPosition].toInt() and 0xff).toLong()
                                        readPosition++
                                    }
                                    // Sizes after the first are signed differences stored with a
                                    // bias of 2^(7×length − 1) − 1, which is subtracted here.
                                    // Example: one byte 0xBF gives 63 − 63 = 0, and 0x81 gives 1 −
                                    // 63 = −62.
                                    if (sampleIndex > 0) {
                                        sizeValue -= (1L shl (lengthIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // The value is checked before the narrowing to Int, so a
                                // difference that does not fit in an Int throws instead of
                                // wrapping around.
                                if (sizeValue < -2147483648L || sizeValue > 2147483647L) {
                                    throw MalformedDataException.fromMessage(null, "EBML lacing sample size out of range.")
                                }
                                var sampleSize = sizeValue.toInt()
                                val sampleSizes = parser.blockSampleSizes
                                // A difference is added to the previous sample's size. Example: a
                                // first size of 100 followed by a difference of −62 gives 38.
                                if (sampleIndex != 0) {
                                    sampleSize += sampleSizes[sampleIndex - 1]
                                }
                                sampleSizes[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                sampleIndex++
                                headerSize = nextHeaderSize
                            }
                            parser.blockSampleSizes[parser.blockSampleCount - 1] =
                                contentSize - parser.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Equal-size lacing splits the bytes after the track number and the 4
                        // header bytes by the sample count using integer division. Example: 300
                        // bytes and 3 samples give 100 each.
                        val sampleSize = contentSize - parser.blockTrackNumberLength - 4
                        val count = parser.blockSampleCount
                        Arrays.fill(sizes, 0, count, sampleSize / count)
                    }
                }
                val header = scratch.data
                // The timecode is a signed 16-bit value relative to the cluster. The high byte
                // keeps its sign through Byte.toInt, and the low byte is masked. Example: bytes
                // 0xFF and 0xFE give −2, which is scaled to microseconds and added to
                // clusterTimecodeUs.
                val timecodeHigh = header[0].toInt() shl 8
                val timecode = (header[1].toInt() and 0xff) or timecodeHigh
                val clusterTimecode = parser.clusterTimecodeUs
                parser.blockTimeUs = parser.scaleTimecodeToUs(timecode.toLong()) + clusterTimecode
                // blockFlags is 1 for every sample of a track whose type is 1, or, for id 163,
                // when bit 7 of the flags byte is set. An id 161 block on a track of any other
                // type gets 0.
                parser.blockFlags =
                    if (track.type != 1 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                parser.blockState = 2
                parser.blockSampleIndex = 0
            }
            // Each sample's time is the block time plus its index times the track's default
            // duration in nanoseconds divided by 1000. Example: index 2 and 20,000,000 ns add
            // 40,000 µs. After all samples the state returns to 0.
            if (id == 163) {
                while (parser.blockSampleIndex < parser.blockSampleCount) {
                    val written = parser.writeSampleData(input, track, parser.blockSampleSizes[parser.blockSampleIndex], false)
                    val blockTime = parser.blockTimeUs
                    parser.commitSampleToOutput(
                        track,
                        parser.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTime,
                        parser.blockFlags,
                        written,
                        0,
                    )
                    parser.blockSampleIndex++
                }
                parser.blockState = 0
                return
            }
            // For id 161, the written sizes replace the parsed sizes and blockState stays 2, which
            // is the condition the id 165 branch below checks.
            while (parser.blockSampleIndex < parser.blockSampleCount) {
                val sampleIndex = parser.blockSampleIndex
                val sampleSizes = parser.blockSampleSizes
                sampleSizes[sampleIndex] = parser.writeSampleData(input, track, sampleSizes[sampleIndex], true)
                parser.blockSampleIndex++
            }
            return
        }
        when (id) {
            // Id 165 is handled only while blockState is 2, meaning after an id 161 block has
            // written its samples. Its bytes are kept in blockAdditionalData only for additional
            // id 4 on a "V_VP9" track, and are skipped in every other case.
            165 ->
                if (parser.blockState == 2) {
                    val track = tracks.get(parser.blockTrackNumber) as TrackData?
                    val additionalId = parser.blockAdditionalId
                    val additionalData = parser.blockAdditionalData
                    if (additionalId == 4 && "V_VP9" == track!!.codecId) {
                        additionalData.reset(contentSize)
                        input.readFully(additionalData.data, 0, contentSize)
                        return
                    }
                    input.skipFully(contentSize)
                    return
                }
            16877 -> {
                parser.assertInTrackEntry(id)
                val currentTrack = parser.currentTrack
                val addIdType = currentTrack.blockAddIdType
                // The bytes are kept as dolbyVisionConfigBytes only when the current track's
                // blockAddIdType is one of the two listed values. Any other type is skipped
                // without being read.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                    return
                }
                val configBytes = ByteArray(contentSize)
                currentTrack.dolbyVisionConfigBytes = configBytes
                input.readFully(configBytes, 0, contentSize)
            }
            16981 -> {
                parser.assertInTrackEntry(id)
                val strippedBytes = ByteArray(contentSize)
                parser.currentTrack.sampleStrippedBytes = strippedBytes
                input.readFully(strippedBytes, 0, contentSize)
            }
            // The bytes are read into keyBytes before the track entry check, then stored as the
            // current track's EncryptionData.
            18402 -> {
                val keyBytes = ByteArray(contentSize)
                input.readFully(keyBytes, 0, contentSize)
                parser.assertInTrackEntry(id)
                parser.currentTrack.cryptoData = EncryptionData(1, keyBytes, 0, 0)
            }
            21419 -> {
                // A SeekID of 0 to 4 bytes is accepted. The bytes are right-aligned in a zeroed
                // 4-byte buffer and read as an unsigned big-endian int. Example: 0x1A 0x2B become
                // 0x00001A2B. A size of 0 reads nothing and gives id 0.
                if (contentSize < 0 || contentSize > 4) {
                    throw MalformedDataException.fromMessage(null, "Invalid SeekID size: " + contentSize)
                }
                Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize)
                seekEntryIdBytes.setPosition(0)
                parser.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                parser.assertInTrackEntry(id)
                val codecPrivate = ByteArray(contentSize)
                parser.currentTrack.codecPrivate = codecPrivate
                input.readFully(codecPrivate, 0, contentSize)
            }
            30322 -> {
                parser.assertInTrackEntry(id)
                val projectionData = ByteArray(contentSize)
                parser.currentTrack.projectionData = projectionData
                input.readFully(projectionData, 0, contentSize)
            }
            else -> throw MalformedDataException.fromMessage(null, "Unexpected id: " + id)
        }
    }

    /**
     * Requires a RequestHost delegate. The result is delivered with the host's request id only
     * when a host callback is set, and is dropped otherwise.
     */
    override fun onResult(result: ResultPayload) {
        val host = delegate as RequestHost
        val callback = host.hostCallback
        if (callback != null) {
            callback.deliver(host.requestId, result)
        }
    }

    /**
     * Stores unsigned integer values on the parser or on the current track, or checks them against
     * supported values and throws MalformedDataException on any other value. Ids not listed are
     * ignored.
     */
    @Throws(MalformedDataException::class)
    fun onUnsignedElement(
        id: Int,
        value: Long,
    ) {
        val parser = delegate as WebmParser
        when (id) {
            // The cue positions are kept only while they still hold -1 from the cue point reset in
            // onElementStart, so the first position inside a cue point wins over later ones.
            240 ->
                if (!parser.sentSeekMap) {
                    parser.assertInCues(id)
                    if (parser.cueRelativePosition == -1L) {
                        parser.cueRelativePosition = value
                    }
                }
            241 ->
                if (!parser.sentSeekMap) {
                    parser.assertInCues(id)
                    if (parser.cueClusterPosition == -1L) {
                        parser.cueClusterPosition = value
                    }
                }
            // Only one content encoding setup is supported: order 0 and scope 1 here, and
            // compression algorithm 3, encryption algorithm 5 and cipher mode 1 below. Each other
            // value throws.
            20529 ->
                if (value != 0L) {
                    throw MalformedDataException.fromMessage(null, "ContentEncodingOrder " + value + " not supported")
                }
            20530 ->
                if (value != 1L) {
                    throw MalformedDataException.fromMessage(null, "ContentEncodingScope " + value + " not supported")
                }
            // The container's track type values are translated to the parser's own codes: 1 → 2, 2
            // → 1, 17 → 3, 33 → 5, and any other value → -1.
            131 -> {
                val trackType = value.toInt()
                parser.assertInTrackEntry(id)
                parser.currentTrack.type =
                    when (trackType) {
                        1 -> 2
                        2 -> 1
                        17 -> 3
                        33 -> 5
                        else -> -1
                    }
            }
            136 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.flagDefault = value == 1L
            }
            // Durations, cluster timecodes and cue times are all passed through
            // parser.scaleTimecodeToUs before they are stored.
            155 -> parser.blockDurationUs = parser.scaleTimecodeToUs(value)
            159 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.width = value.toInt()
            }
            179 ->
                if (!parser.sentSeekMap) {
                    parser.assertInCues(id)
                    parser.cueTimeUs = parser.scaleTimecodeToUs(value)
                }
            186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.height = value.toInt()
            }
            215 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.number = value.toInt()
            }
            231 -> parser.clusterTimecodeUs = parser.scaleTimecodeToUs(value)
            238 -> parser.blockAdditionalId = value.toInt()
            247 ->
                if (!parser.sentSeekMap) {
                    parser.assertInCues(id)
                    parser.cueTrackNumber = value.toInt()
                }
            251 -> parser.blockHasReferenceBlock = true
            16871 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.blockAddIdType = value.toInt()
            }
            // The accepted read versions are 1 and 2 for DocTypeReadVersion and exactly 1 for
            // EBMLReadVersion.
            16980 ->
                if (value != 3L) {
                    throw MalformedDataException.fromMessage(null, "ContentCompAlgo " + value + " not supported")
                }
            17029 ->
                if (value < 1L || value > 2L) {
                    throw MalformedDataException.fromMessage(null, "DocTypeReadVersion " + value + " not supported")
                }
            17143 ->
                if (value != 1L) {
                    throw MalformedDataException.fromMessage(null, "EBMLReadVersion " + value + " not supported")
                }
            18401 ->
                if (value != 5L) {
                    throw MalformedDataException.fromMessage(null, "ContentEncAlgo " + value + " not supported")
                }
            18408 ->
                if (value != 1L) {
                    throw MalformedDataException.fromMessage(null, "AESSettingsCipherMode " + value + " not supported")
                }
            // The seek position is relative to the segment content. Example: a segment at 40 and a
            // value of 100 give 140. This depends on the segment's start having been recorded by
            // onElementStart first.
            21420 -> parser.seekEntryPosition = value + parser.segmentContentPosition
            // Only the stereo values 0, 1, 3 and 15 are translated (to 0, 2, 1 and 3). Any other
            // value leaves the track's -1 default.
            21432 -> {
                val mode = value.toInt()
                parser.assertInTrackEntry(id)
                when (mode) {
                    0 -> parser.currentTrack.stereoMode = 0
                    1 -> parser.currentTrack.stereoMode = 2
                    3 -> parser.currentTrack.stereoMode = 1
                    15 -> parser.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.flagForced = value == 1L
            }
            21938 -> {
                parser.assertInTrackEntry(id)
                val currentTrack = parser.currentTrack
                currentTrack.hasColorInfo = true
                currentTrack.bitsPerChannel = value.toInt()
            }
            // Range values 1 and 2 are swapped into the parser's codes 2 and 1. Any other value
            // leaves colorRange unchanged.
            21945 -> {
                parser.assertInTrackEntry(id)
                when (value.toInt()) {
                    1 -> parser.currentTrack.colorRange = 2
                    2 -> parser.currentTrack.colorRange = 1
                }
            }
            // A transfer that ColorInfoMapper cannot map (-1) leaves the previous value and does
            // not set hasColorInfo.
            21946 -> {
                parser.assertInTrackEntry(id)
                val colorTransfer = ColorInfoMapper.toColorTransfer(value.toInt())
                if (colorTransfer != -1) {
                    parser.currentTrack.colorTransfer = colorTransfer
                }
            }
            // Unlike id 21946 above, this id sets hasColorInfo even when ColorInfoMapper cannot
            // map the color space and the space stays unchanged.
            21947 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.hasColorInfo = true
                val colorSpace = ColorInfoMapper.toColorSpace(value.toInt())
                if (colorSpace != -1) {
                    parser.currentTrack.colorSpace = colorSpace
                }
            }
            21948 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
            21998 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.codecDelayNs = value
            }
            22203 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> parser.blockGroupDiscardPaddingNs = value
            30321 -> {
                parser.assertInTrackEntry(id)
                when (value.toInt()) {
                    0 -> parser.currentTrack.projectionType = 0
                    1 -> parser.currentTrack.projectionType = 1
                    2 -> parser.currentTrack.projectionType = 2
                    3 -> parser.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> parser.timecodeScale = value
        }
    }

    /**
     * Requires a PatternCache delegate. An empty pattern never matches. lookingAt checks the
     * prefix first, but the result is true only when matches() accepts the whole sequence.
     * Example: pattern "\d{3}" on "1234" passes lookingAt and fails matches, so the result is
     * false.
     */
    fun matchesPattern(
        charSequence: CharSequence,
        descriptor: PhoneNumberPattern,
    ): Boolean {
        val pattern = descriptor.pattern
        if (pattern.length != 0) {
            val matcher: Matcher = (delegate as PatternCache).getPattern(pattern).matcher(charSequence)
            if (matcher.lookingAt()) {
                if (matcher.matches()) {
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * The throwable is converted to a String, but the result is discarded.
     */
    fun onRequestFailed(
        errorCode: Int,
        response: String?,
        operationId: String,
        throwable: Throwable?,
    ) {
        Objects.toString(throwable)
        // The four map operation ids pass the error code, response and throwable to
        // logRequestError. Any other operation id returns without action.
        when (operationId) {
            "AUTOCOMPLETE_GEOCODING", "GEOCODING" -> {
                logRequestError(errorCode, response, throwable)
                throw NullPointerException()
            }
            "ROUTING_AS_JSON" -> {
                logRequestError(errorCode, response, throwable)
                throw NullPointerException()
            }
            "ROUTING_AS_ROUTES" -> {
                logRequestError(errorCode, response, throwable)
                throw NullPointerException()
            }
            "REVERSE_GEOCODING" -> {
                logRequestError(errorCode, response, throwable)
                throw NullPointerException()
            }
            else -> return
        }
    }

    /**
     * The response is first parsed as a JSONObject only as a check, and a JSONException there is
     * converted to a String and discarded. Handling then depends on the operation id, and unknown
     * ids return without action.
     */
    fun parseResponse(
        response: Any,
        operationId: String,
    ) {
        Objects.toString(response)
        try {
            JSONObject(response.toString())
        } catch (e: JSONException) {
            e.toString()
        }
        when (operationId) {
            "AUTOCOMPLETE_GEOCODING", "GEOCODING" -> throw NullPointerException()
            "ROUTING_AS_JSON" -> throw NullPointerException()
            "ROUTING_AS_ROUTES" -> {
                // A route response is read only when it contains a "routes" key. Missing required
                // keys or wrong types raise a JSONException, which the handler below converts to a
                // String and discards.
                val routes = ArrayList<RouteEntry>()
                try {
                    val jsonObject = JSONObject(response as String)
                    if (jsonObject.has("routes")) {
                        val routesArray = jsonObject.getJSONArray("routes")
                        jsonObject.getString("status_code")
                        val waypointsArray = jsonObject.getJSONArray("waypoints")
                        val route = RouteEntry(22)
                        val legs = ArrayList<RouteEntry>()
                        val waypoints = ArrayList<Location>()
                        // Each waypoint becomes a Location with an empty provider name. optDouble
                        // yields NaN for a missing "lat" or "lon", so no JSONException is raised
                        // here.
                        for (i in 0 until waypointsArray.length()) {
                            val location = Location("")
                            location.latitude = waypointsArray.getJSONObject(i).optDouble("lat")
                            location.longitude = waypointsArray.getJSONObject(i).optDouble("lon")
                            waypoints.add(location)
                        }
                        for (i in 0 until routesArray.length()) {
                            val routeJson = routesArray.getJSONObject(i)
                            routeJson.optLong("total_distance")
                            routeJson.optLong("total_duration")
                            routeJson.optString("precise_polyline")
                            routeJson.optString("total_duration_text")
                            routeJson.optString("total_distance_text")
                            // The "route" field holds a JSON array encoded as a string, so it is
                            // read with getString and parsed again. "waypoints_order" is handled
                            // the same way, and each entry must be an Int, or the cast throws.
                            val legsArray = JSONArray(routeJson.getString("route"))
                            if (routeJson.has("waypoints_order")) {
                                val orderArray = JSONArray(routeJson.getString("waypoints_order"))
                                val waypointsOrder = ArrayList<Int>()
                                for (j in 0 until orderArray.length()) {
                                    waypointsOrder.add(orderArray.get(j) as Int)
                                }
                            }
                            // start_location and end_location and their lat and lon values are
                            // read with getJSONObject and getDouble, so a leg without them throws
                            // JSONException. The address and text fields are read only when
                            // present.
                            for (j in 0 until legsArray.length()) {
                                val legJson = legsArray.getJSONObject(j)
                                val leg = RouteEntry(22)
                                legJson.getString("duration")
                                legJson.getLong("distance")
                                val startLocation = Location("")
                                startLocation.latitude = legJson.getJSONObject("start_location").getDouble("lat")
                                startLocation.longitude = legJson.getJSONObject("start_location").getDouble("lon")
                                val endLocation = Location("")
                                endLocation.latitude = legJson.getJSONObject("end_location").getDouble("lat")
                                endLocation.longitude = legJson.getJSONObject("end_location").getDouble("lon")
                                if (legJson.has("start_address")) {
                                    legJson.getString("start_address")
                                }
                                if (legJson.has("end_address")) {
                                    legJson.getString("end_address")
                                }
                                if (legJson.has("distance_text")) {
                                    legJson.getString("distance_text")
                                }
                                if (legJson.has("duration_text")) {
                                    legJson.getString("duration_text")
                                }
                                legs.add(leg)
                            }
                            routes.add(route)
                        }
                    }
                } catch (e: JSONException) {
                    e.toString()
                }
                throw NullPointerException()
            }
            "REVERSE_GEOCODING" -> throw NullPointerException()
            else -> return
        }
    }

    override fun onChanged(
        name: MetadataName,
        classReference: ClassReference,
        entryName: MetadataName,
    ) {
    }

    override fun onReset() {
        (delegate as ExecutorHolder).reset()
    }

    /**
     * Requires an ExportSession delegate with a range and a worker already set, since both !!
     * throw otherwise. The offset must be non-negative or the Long.MIN_VALUE + 1 marker, and the
     * length must be positive or -1. The new values are written into the range before the worker
     * is notified.
     */
    fun setRange(
        offset: Long,
        length: Long,
    ) {
        val session = delegate as ExportSession
        val range = session.range!!
        Checks.checkArgument(offset >= 0L || offset == -9223372036854775807L)
        range.offset = offset
        Checks.checkValue(length, "Invalid file size = %s", length > 0L || length == -1L)
        range.fileSize = length
        val worker = session.worker!!
        // The check fails when the worker thread has ended, so a session whose thread is gone does
        // not queue a message that would not be handled.
        Checks.checkState("Internal thread is dead.", worker.thread.isAlive)
        val wrapper = worker.handler!!
        val pendingMessage = HandlerWrapper.newMessage()
        // The message is obtained from the worker's handler with what = 4 and sent to that
        // handler.
        pendingMessage.message = wrapper.handler.obtainMessage(4, 0, 0, null)
        pendingMessage.sendToTarget()
    }

    /**
     * Requires a MetadataHeaderBuilder delegate and writes header fields by key. A value of the
     * wrong type for its key is ignored, as are keys other than k, mv, xs and xi.
     */
    override fun setOption(
        name: MetadataName,
        value: Any?,
    ) {
        val header = delegate as MetadataHeaderBuilder
        val key = name.asText()
        // An Int kind id is looked up in MetadataKind.byId(), and an id with no entry becomes
        // MetadataKind.UNKNOWN instead of null.
        if ("k" == key) {
            if (value is Int) {
                val kind = MetadataKind.byId()[value] as MetadataKind?
                header.kind = kind ?: MetadataKind.UNKNOWN
                return
            }
        } else if ("mv" == key) {
            if (value is IntArray) {
                header.metadataVersion = value
                return
            }
        } else if ("xs" == key) {
            if (value is String) {
                if (!value.isEmpty()) {
                    header.extraString = value
                    return
                }
            }
        } else {
            // "pn" and any unknown key return without storing. Only "xi" with an Int value
            // continues on to set extraInt.
            if ("xi" != key) {
                "pn" == key
                return
            }
            if (value is Int) {
                header.extraInt = value
            }
        }
    }

    /**
     * Builds a new ContextPlugin on each call from the context of the delegate's provider. The
     * delegate must be a ProviderHolder whose provider is a ContextProvider.
     */
    override fun createPlugin(): Any {
        val context = ((delegate as ProviderHolder).provider as ContextProvider).context
        return ContextPlugin(context)
    }

    /**
     * These two constructors store a Location for callers that read the delegate. The latitude and
     * longitude form builds one with an empty provider name.
     */
    constructor(location: Location) {
        this.delegate = location
    }

    constructor(latitude: Double, longitude: Double) {
        val location = Location("")
        location.latitude = latitude
        location.longitude = longitude
        delegate = location
    }

    /**
     * Stores the SharedPreferences file named in the call as the delegate, then checks for a
     * marker file in noBackupFilesDir. Android excludes that directory from backups, so the marker
     * is missing after a fresh install or a restore, even when the preferences themselves were
     * restored.
     */
    constructor(context: Context) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        delegate = sharedPreferences
        val noBackupFilesDir: File = context.noBackupFilesDir
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // When the marker was just created and the preferences are not empty, they are cleared
        // with commit, which writes synchronously before the constructor returns. If the marker
        // already exists, nothing is changed.
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    // Reading and clearing happen while holding this instance's lock, so other
                    // code synchronizing on the same wrapper does not see a partly cleared state.
                    val empty = synchronized(this) { sharedPreferences.all.isEmpty() }
                    if (!empty) {
                        synchronized(this) {
                            sharedPreferences.edit().clear().commit()
                        }
                        return
                    }
                }
            } catch (e: IOException) {
                // An IOException while creating the marker leaves the preferences untouched. Its
                // message is only read when the "FirebaseMessaging" tag is loggable at DEBUG
                // (level 3).
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.message
                }
            }
        }
    }

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * The mode chooses the delegate type. Mode 3 gives DelayTracker(500), mode 8 a new
     * StateRegistry, and mode 12 PatternCache(9), which matchesPattern requires. Any other mode
     * gives a ManagedValueStore.
     */
    constructor(mode: Int) {
        when (mode) {
            3 -> this.delegate = DelayTracker(500L)
            8 -> {
                val defaultRegistry: StateRegistry = StateRegistryDefaults.DEFAULT
                this.delegate = StateRegistry()
            }
            12 -> this.delegate = PatternCache(9)
            else -> {
                // A store that is not disabled is entered exactly once, and its entered flag is
                // set afterwards. A store already marked as entered fails through
                // ComposeChecks.fail before enter is called again.
                val store = ManagedValueStore(1)
                this.delegate = store
                if (!store.disabled) {
                    if (store.entered) {
                        ComposeChecks.fail(
                            "ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?",
                        )
                    }
                    store.enter()
                    store.entered = true
                }
            }
        }
    }

    /**
     * Only the listener is stored. The mapper argument is not kept, and submitEvent maps through
     * the static ScopeEventMapper.map.
     */
    constructor(listener: ScopeListener, mapper: ScopeEventMapper) {
        this.delegate = listener
    }

    /**
     * Leaves the delegate null, so every method that casts it throws until the public field is
     * assigned.
     */
    constructor()

    companion object {
        // Reads the details of a failed map request. Code -1 means a local failure, and then only
        // the throwable's messages are read; a null throwable at that point throws from the !!.
        // For any other code, a non-null response is parsed as JSON and its status fields are
        // read.
        @JvmStatic
        fun logRequestError(
            code: Int,
            response: Any?,
            error: Throwable?,
        ) {
            if (code == -1) {
                error!!.localizedMessage
                error.message
                error.message
                return
            }
            if (response != null) {
                try {
                    response.toString()
                    // Reading the fields validates them; a malformed value ends in the JSONException handler.
                    val jsonObject = JSONObject(response.toString())
                    if (jsonObject.has("http_status_code")) {
                        jsonObject.getInt("http_status_code")
                        jsonObject.getInt("http_status_code")
                    }
                    if (jsonObject.has("status_code")) {
                        jsonObject.getInt("status_code")
                        jsonObject.getInt("status_code")
                    }
                    if (jsonObject.has("status")) {
                        jsonObject.getString("status")
                        jsonObject.getString("status")
                    }
                    // "result" is read with getInt, so a non-numeric result throws JSONException
                    // before optString runs, and that exception goes to the handler below.
                    if (jsonObject.has("result")) {
                        jsonObject.getInt("result")
                        jsonObject.optString("result")
                    }
                    // "reason" is also read with getInt first, so only a numeric reason reaches
                    // the early return.
                    if (jsonObject.has("reason")) {
                        jsonObject.getInt("reason")
                        jsonObject.getString("reason")
                        return
                    }
                } catch (e: JSONException) {
                    e.toString()
                }
            }
        }
    }
}
