/*
 * Wraps a source so that reads see a local buffer, which is refilled from the source's buffer on
 * every access; the source is asked for more only when the local buffer holds too few bytes.
 */
package unnamed

// Reads through a local buffer and keeps count of the bytes pulled from the wrapped source.
internal class CountingByteChannel(
    private val source: ByteSource
) : ByteSource by source {

    private val localBuffer = Buffer2()

    override val buffer: Buffer2
        get() {
            pullInput()
            return localBuffer
        }

    private var bytesConsumed = 0L
    private var carryOver = 0L

    private fun updateCounters() {
        // Adds the bytes read out since the last pull: with 10 held and 4 left, 6 is added.
        carryOver = bytesConsumed - localBuffer.size + carryOver
        bytesConsumed = localBuffer.size
    }

    private fun pullInput() {
        updateCounters()
        bytesConsumed += localBuffer.transferFrom(source.buffer)
    }

    override suspend fun request(amount: Int): Boolean {
        pullInput()
        if (localBuffer.size >= amount) {
            return true
        }
        if (source.request(amount)) {
            pullInput()
            return true
        }
        return false
    }

    override val isClosedForRead: Boolean
        get() = localBuffer.isExhausted() && source.isClosedForRead
}
