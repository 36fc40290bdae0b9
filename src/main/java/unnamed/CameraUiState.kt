package unnamed

/** The lens a camera session is bound to. */
enum class LensFacing { BACK, FRONT }

/**
 * What the camera screen shows of its session (CameraXController.uiState): the bound lens, whether
 * the torch is on and the lens has a flash unit, whether a capture is in progress, and whether the
 * lens may be switched.
 */
data class CameraUiState(
    val lensFacing: LensFacing = LensFacing.BACK,
    val torchEnabled: Boolean = false,
    val isCapturing: Boolean = false,
    val hasFlashUnit: Boolean = false,
    val canSwitchCamera: Boolean = true
)
