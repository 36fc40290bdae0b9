/*
 * Singleton zga whose h returns a new AlignmentPaddingNode per call and whose i does nothing;
 * equality is identity.
 */
package unnamed

object SingletonNodeFactory : zga<AlignmentPaddingNode>() {
    override fun h(): AlignmentPaddingNode {
        return AlignmentPaddingNode()
    }

    public override fun i(node: AlignmentPaddingNode) {
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return false
    }

    public override fun hashCode(): Int {
        return System.identityHashCode(this)
    }
}
