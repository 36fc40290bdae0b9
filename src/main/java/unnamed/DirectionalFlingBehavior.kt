/*
 * Rewrites fling velocities so that only the vertical component is kept. It passes through
 * velocityTransform in the two synchronous hooks and through suspendTransform in performFling, and
 * the horizontal component is always 0.
 */
package unnamed

class DirectionalFlingBehavior(
    private val velocityTransform: DraftSelectionReference,
    private val suspendTransform: LambdaAdapter2,
    private val isFlingEnabled: Boolean,
) : ScrollConnection {

    override fun transformFlingStart(type: Int, position: Long, velocity: Long): Long {
        // When disabled, or when type is not 1, 0L is returned. Its halves are the bit patterns of
        // 0f, meaning no velocity.
        if (!isFlingEnabled || type != 1) return 0L
        // The lower 32 bits of the packed value hold the vertical component.
        val velocityY = Float.fromBits((velocity and 0xffffffffL).toInt())
        if (!(velocityY > 0f)) return 0L
        val newY = velocityTransform.invoke(velocityY)
        // Only positive vertical velocities reach this line. For example, 1200f puts
        // velocityTransform(1200f) in the low 32 bits and leaves the high bits, the horizontal
        // half, at zero.
        return (newY.toRawBits().toLong() and 0xffffffffL) or (0f.toRawBits().toLong() shl 32)
    }

    /**
     * Runs regardless of isFlingEnabled and keeps only the transformed y.
     */
    override suspend fun performFling(velocity: FlingVelocity): FlingVelocity = FlingVelocity(
        packFloats(0f, suspendTransform.invoke(velocity.y))
    )

    override fun transformFlingEnd(type: Int, velocity: Long): Long {
        if (!isFlingEnabled || type != 1) return 0L
        val velocityY = Float.fromBits((velocity and 0xffffffffL).toInt())
        // Mirrors transformFlingStart but only acts on negative vertical velocities.
        if (!(velocityY < 0f)) return 0L
        val newY = velocityTransform.invoke(velocityY)
        return (0f.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xffffffffL)
    }
}
