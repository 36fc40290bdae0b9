/*
 * Singleton element whose create returns a new EmptyModifierNode and whose update does nothing; it
 * is equal only to itself.
 */
package unnamed

object NoOpElement : ModifierNodeElement() {
    override fun create(): ModifierNode = EmptyModifierNode()

    override fun update(node: ModifierNode) {}

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return -659549572
    }

}
