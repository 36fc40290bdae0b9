/*
 * Couples nested scrolling and flinging to a sheet whose offset snaps to anchors along one
 * orientation. Deltas arrive as two float bit patterns packed in a Long; the axis for the
 * orientation is unpacked, snapped via the sheet config, written to its offset state, and the
 * moved amount repacked. Pre-scroll handles every delta when i is 1, post-scroll only negative
 * leftovers, and flings animate through scrollState with flingSpec.
 */
package unnamed

internal class OrientationFlingBehavior(
    private val scrollState: SheetHost,
    private val flingSpec: FloatFlow,
    private val orientation: Orientation4
) : ScrollConnection {

    override fun onPreScroll(i: Int, j: Long, offset: Long): Long {
        if (i == 1) {
            val sheetState = scrollState.config
            // Horizontal reads the high 32 bits, vertical the low 32.
            val newOffset = sheetState.snap(Float.fromBits((if (orientation == Orientation4.Horizontal) offset shr 32 else offset and 0xffffffffL).toInt()))
            // The amount reported as consumed is what the sheet actually moved, which is smaller
            // than the delta when snapping stops it early.
            val amount = newOffset - sheetState.currentOffset()
            sheetState.offsetState.assignValue(newOffset)
            return packOffsetVelocity(amount)
        }

        return 0L
    }

    override fun onPostScroll(i: Int, consumed: Long): Long {
        val toConsume = Float.fromBits((if (orientation == Orientation4.Horizontal) consumed shr 32 else consumed and 0xffffffffL).toInt())
        if (toConsume < 0 && i == 1) {
            val sheetState = scrollState.config
            val newOffset = sheetState.snap(toConsume)
            val amount = newOffset - sheetState.currentOffset()
            sheetState.offsetState.assignValue(newOffset)
            return packOffsetVelocity(amount)
        }
        return 0L
    }
    override suspend fun performFling(y: Velocity): Velocity {
        val sheetState = scrollState.config
        val velocity = if (orientation == Orientation4.Horizontal) y.x else y.y
        val offset = sheetState.currentOffset()
        val upperAnchor = sheetState.getAnchors().min()
        // The sheet takes the whole fling only when moving toward smaller offsets while above the
        // smallest anchor; otherwise zero is returned so the child flings.
        return if (velocity < 0 && offset > upperAnchor) {
            scrollState.animate(flingSpec, velocity)
            y
        } else Velocity(0L)
    }

    override suspend fun settleAfterFling(p: Velocity, l: Velocity): Velocity {
        val remainingVelocity = scrollState.animate(flingSpec, if (orientation == Orientation4.Horizontal) l.x else l.y)
        return Velocity(p.x, remainingVelocity)
    }

    fun packOffsetVelocity(f: Float): Long {
        val x = if (orientation == Orientation4.Horizontal) f else 0f
        val y = if (orientation == Orientation4.Vertical) f else 0f
        // Vertical 3f packs as high word 0 and low word holding the bits of 3f; the other axis is
        // always 0f.
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

}
