/*
 * Case 0 sets visibility through a controller that must be non-null; any other case fetches an
 * update, yielding null without one.
 */
package unnamed

class EditorVisibilityCoroutine(
    private val state: EditorState,
    private val visible: Boolean,
    private val caseIndex: Int,
) {
    suspend fun execute(): Any? = when (caseIndex) {
        0 -> state.controller!!.setVisibility(visible, state.index)
        else -> state.controller?.fetchUpdate(visible)
    }
}
