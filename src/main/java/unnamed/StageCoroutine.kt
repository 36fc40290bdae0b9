package unnamed

/**
 * Sends [request] to the host's event channel for stage 0, otherwise to its
 * change channel.
 */
class StageCoroutine(
    private val host: RichTextEditor,
    private val request: JsData,
    private val stage: Int,
) {
    suspend fun run() {
        if (stage == 0) {
            // Stage 0 goes to the event channel; every other stage value goes to the change
            // channel.
            host.events.d(request)
        } else {
            host.changes.d(request)
        }
    }
}
