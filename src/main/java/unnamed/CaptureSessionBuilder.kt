/*
 * Asks a camera device whether it supports a session built from a pending state, and returns the
 * answer as a SupportStatus. Below API 35 it answers 0 at once. Otherwise it maps the session type
 * and turns each stream of each output group into an OutputConfiguration. It wraps these in a
 * SessionConfiguration and can attach a capture request built from the state's template and
 * parameters. The device's checkSupport status is the result, and it is 0 when there is no device.
 */
package unnamed

import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.os.Build

class CaptureSessionBuilder(
    val sessionConfigProvider: TaskDispatchers,
    val sessionFactory: CameraProbeRequest,
    val requestBuilderFactory: SearchRepository,
    val dispatcher: SessionDispatcher,
    val cameraCharacteristics: WrapperAdapter?,
    context: Context?
) : SessionProvider {

    val lock = Any()

    val pendingSurfaces = LinkedHashSet<Any?>()

    suspend fun createCaptureSession(state: PendingState): SupportStatus {
        // Older platforms get status 0 without any camera lookup.
        if (Build.VERSION.SDK_INT < 35) return SupportStatus(0)
        val cameraId = state.cameraId
        val device = sessionFactory.getDeviceSetup(cameraId)
        // Only type 2 is rejected, after it is reported. The values 0 and 1 map to themselves and
        // any other value passes through unchanged.
        val idType: Int = when (val type = state.sessionType) {
            2 -> {
                CoroutineLauncher.reportUnsupportedSessionType(type)
                return SupportStatus(0)
            }
            1 -> 1
            0 -> 0
            else -> type
        }
        val outputs = mutableSetOf<Any>()
        for (group in state.outputGroups) {
            for (stream in group.streams) {
                // A physical camera id equal to the logical one is left out.
                var outputConfig = stream.cameraId
                if (outputConfig == cameraId) {
                    outputConfig = null
                }
                val output = Dispatchers2.createOutput(
                    file = null,
                    format = stream.format,
                    surfaceType = OutputType.STANDARD,
                    useReadoutTimestamp = stream.mirrorMode,
                    dynamicRangeProfile = stream.dynamicRangeProfile,
                    streamUseCase = stream.streamUseCase,
                    sensorPixelModes = stream.sensorPixelModes,
                    size = stream.size,
                    isArFrameInput = false,
                    id = 0,
                    cameraId = outputConfig
                )
                // A stream whose output cannot be created, or cannot be adapted to
                // OutputConfiguration, is dropped. Because outputs is a set, equal configurations
                // collapse into one, so the session can hold fewer outputs than there are streams.
                if (output != null) {
                    val config = output.adapt(OutputConfiguration::class)
                    if (config != null) {
                        outputs.add(config)
                    }
                }
            }
        }
        val sessionConfig: SessionConfiguration = CameraConfigFactory.createSessionConfiguration(
            idType,
            ListUtils3.toList(outputs)
        )
        val requestSource = sessionFactory.getRequestFactory(cameraId)
        var builder: CaptureRequest.Builder? = null
        if (requestSource != null) {
            builder = (requestSource as CaptureRequestFactory).createRequest(state.templateId)
        }
        // Without a request factory or builder, the configuration is checked with no session
        // parameters.
        if (builder != null) {
            for (pair in state.parameters.entries) {
                // Entries whose key is not a CaptureRequest.Key are skipped. Values are set
                // without type checks.
                val key = pair.key as? CaptureRequest.Key<Any?>
                if (key != null) {
                    builder.set(key, pair.value)
                }
            }
            val requestConfig: CaptureRequest = builder.build()
            DeviceCompat.setSessionCaptureRequest(sessionConfig, requestConfig)
        }
        // A missing device and a null result both give 0, the same value as the unsupported paths
        // above.
        val status = device?.checkSupport(sessionConfig)?.status ?: 0
        return SupportStatus(status)
    }
}
