/*
 * Suspends until text recognition on the annotation view's exported bitmap is handed off or
 * skipped. If there is no bitmap or no recognizer, it resumes at once. Otherwise the continuation
 * goes to TextRecognitionListener together with this activity, and the caller stays suspended
 * until that listener resumes it.
 */
package unnamed

import com.google.mlkit.vision.common.InputImage
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun IZAImageAnnotationActivity.recognizeText() {
    suspendCancellableCoroutine<Unit> { continuation ->
        val annotationView = scribblingView
        val bitmap = annotationView.getViewModel().exportBitmap()
        if (bitmap != null) {
            // The bitmap is passed with a rotation of 0 degrees.
            val image = InputImage.fromBitmap(bitmap, 0)
            val textRecognizer = IZAImageAnnotationActivity.createTextRecognizer()
            if (textRecognizer == null) {
                continuation.resume(Unit)
            } else {
                textRecognizer.process(image).a(TextRecognitionListener(continuation, this))
            }
        } else {
            continuation.resume(Unit)
        }
    }
}
