/*
 * Binds a BoundsSource to an AnimationPlayer node. h builds a player with both times fixed at 64
 * and the source set. i resets those fields, stops any current playback and stores a new one
 * started from them.
 */
package unnamed

internal class SizeBoundsElement(
    val bounds: BoundsSource
) : zga<AnimationPlayer>() {

    override fun h(): AnimationPlayer {
        return AnimationPlayer().apply {
            startTime = 64L
            endTime = 64L
            source = bounds
        }
    }

    override fun i(node: AnimationPlayer) {
        node.startTime = 64L
        node.endTime = 64L
        node.source = bounds
        node.playback?.stop()
        node.playback = ColorUtils3.startPlayback(
            node,
            node.startTime,
            node.endTime,
            node.source
        )
    }

    override fun hashCode(): Int {
        var result = 64L.hashCode()
        result = 31 * result + 64L.hashCode()
        result = 31 * result + bounds.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeBoundsElement) return false
        // Equality compares bounds by identity while hashCode uses its hashCode, so equal elements
        // always hash alike.
        return bounds === other.bounds
    }
}
