/*
 * Wraps one oo6 value as a zga element: h builds a new ro6 holding it, i moves an existing ro6
 * from its old oo6 to this one, and equality and hashing use that value alone.
 */
package unnamed

private class FocusRequesterElement(private val focusRequester: oo6) :
    zga<ro6>() {
    override fun h(): ro6 {
        val node: ro6 = ro6()
        node.o = focusRequester
        return node
    }

    override fun i(node: ro6) {
        val requesterNode: ro6 = node
        // The old value's a.k must run before o is overwritten, because the old value can no
        // longer be reached from the node after that.
        requesterNode.o.a.k(requesterNode)
        requesterNode.o = focusRequester
        focusRequester.a.b(requesterNode)
    }

    override fun hashCode(): Int {
        return focusRequester.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusRequesterElement) return false

        if (focusRequester != other.focusRequester) return false

        return true
    }

    override fun toString(): String {
        return "FocusRequesterElement(focusRequester=$focusRequester)"
    }
}
