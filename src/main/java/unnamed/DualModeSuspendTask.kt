/*
 * Mode 0 ensures the owner's session; any other mode releases it.
 */
package unnamed

suspend fun runDualModeSuspendTask(mode: Int, owner: SessionHolderNode) {
    when (mode) {
        0 -> SessionHolderNode.ensureSession(owner)
        else -> SessionHolderNode.releaseSession(owner)
    }
}
