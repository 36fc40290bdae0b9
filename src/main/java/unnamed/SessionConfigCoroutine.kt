/*
 * Builds the session-config request for a camera request control. The session config comes from a
 * SessionConfigAdapter when its validation passes; otherwise an empty config is used, with no
 * surfaces, callbacks, options or tags. From that config's repeating capture config it builds
 * options, copies tags and wraps capture callbacks into a single CallbackAdapter listener. It
 * stores the resulting RequestBundle under SESSION_CONFIG in infoBundleMap. It then merges every
 * stored bundle and applies the merge together with the streams collected for the config's
 * surfaces.
 */
package unnamed

import android.hardware.camera2.CaptureRequest
import android.util.ArrayMap
import android.util.Range
import java.util.Collections

suspend fun RequestControl.sessionConfig(useCases: LinkedHashSet<*>, isPrimary: Boolean): Any? {
    // Shared map; each call replaces only the SESSION_CONFIG entry, so bundles stored under other
    // request types are kept for the merge.
    val infoBundles = infoBundleMap
    var sessionConfigData: SessionConfigData? = null
    LogUtil.checkLoggable("CXCP")
    val adapter = SessionConfigAdapter(useCases, isPrimary)
    if (adapter.validation.value.isValid()) {
        sessionConfigData = adapter.sessionConfig.value
    }
    if (sessionConfigData == null) {
        // No valid config for the use cases: fall back to an empty session config
        LogUtil.checkLoggable("CXCP")
        val sessionSurfaces = LinkedHashSet<Any?>()
        val captureSurfaces = HashSet<Any?>()
        val captureOptions = MutableOptions.create()
        val captureCallbacks = ArrayList<Any?>()
        val tagMap = MutableTags.create().tagMap
        val deviceCallbacks = ArrayList<Any?>()
        val sessionCallbacks = ArrayList<Any?>()
        val errorListeners = ArrayList<Any?>()
        val sessionSurfaceList = ArrayList(sessionSurfaces)
        val deviceCallbackList = ArrayList(deviceCallbacks)
        val sessionCallbackList = ArrayList(sessionCallbacks)
        val errorListenerList = ArrayList(errorListeners)
        val captureSurfaceList = ArrayList(captureSurfaces)
        val immutableOptions = ImmutableOptions.from(captureOptions)
        val captureCallbackList = ArrayList(captureCallbacks)
        val tags = ArrayMap<String, Any?>()
        for (key in tagMap.keys) {
            tags[key] = tagMap[key]
        }
        val tagBundle = Tags(tags)
        // Every collection in the fallback is empty, so the later steps contribute only the
        // template and no frame-rate option.
        val captureConfig = CaptureConfigData(captureSurfaceList, immutableOptions, 1, captureCallbackList, tagBundle)
        sessionConfigData = SessionConfigData(sessionSurfaceList, deviceCallbackList, sessionCallbackList, errorListenerList, captureConfig, null, null, 0, null)
    }
    val captureConfig = sessionConfigData.repeatingCaptureConfig
    LogUtil.checkLoggable("CXCP")
    val type = RequestType.SESSION_CONFIG
    val executor = threads.sequentialExecutor
    val optionsBuilder = OptionsBuilder(12)
    // CONTROL_AE_TARGET_FPS_RANGE is set only when an expected range differs from
    // FRAME_RATE_RANGE_UNSPECIFIED; it is inserted before the implementation options.
    if (captureConfig.getExpectedFrameRateRange() != StreamDefaults.FRAME_RATE_RANGE_UNSPECIFIED) {
        val key: CaptureRequest.Key<Range<Int>> = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE
        val range = captureConfig.getExpectedFrameRateRange()
        val option = CaptureOptions.forKey(key)
        (optionsBuilder.options as MutableOptions).insert(option, range)
    }
    optionsBuilder.insertAll(captureConfig.implementationOptions)
    val tagBundle = captureConfig.tagBundle
    val tags: MutableMap<String, Any> = LinkedHashMap()
    val tagArrayMap = tagBundle.tagMap
    val tagKeys = tagArrayMap.keys
    for (key in tagKeys) {
        // The !! throws NullPointerException if any tag key maps to null.
        tags[key] = tagArrayMap[key]!!
    }
    val tagsCopy = LinkedHashMap(tags)
    val callbacks = captureConfig.cameraCaptureCallbacks
    val callbackAdapter = CallbackAdapter()
    // Every capture callback is registered with the same sequential executor and exposed as one
    // RequestListener.
    for (callback in callbacks) {
        callbackAdapter.addCallback(callback, executor)
    }
    val listeners = SetUtil.setOfElements(arrayOf<RequestListener>(callbackAdapter))
    val template = RequestTemplate(captureConfig.templateType)
    infoBundles[type] = RequestBundle(optionsBuilder, tagsCopy, listeners, template)
    // Surfaces are wrapped read-only before streams are collected for them.
    val surfaces = Collections.unmodifiableList(captureConfig.surfaces)
    val streams = surfaceManager.collectStreams(surfaces)
    LogUtil.checkLoggable("CXCP")
    val bundle = RequestControl.mergeInfoBundles(infoBundles)
    return applyInfoBundle(bundle, streams)
}
