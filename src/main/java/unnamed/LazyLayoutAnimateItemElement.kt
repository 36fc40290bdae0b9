/*
 * Builds and refreshes a ScopedTransformer node from three values. create makes a new node and
 * copies fadeInSpec, placementSpec and fadeOutSpec into owner, widthSpec and heightSpec, and
 * update copies the same values onto an existing node. Equality and hash cover all three values,
 * so two elements built from equal values are equal.
 */
package unnamed

import unnamed.ModifierNodeElement
import unnamed.ScopedTransformer

class LazyLayoutAnimateItemElement(
    val fadeInSpec: SizeState?,
    val placementSpec: Flow2,
    val fadeOutSpec: Flow2
) : ModifierNodeElement<ScopedTransformer>() {
    override fun create() = ScopedTransformer().also {
        it.owner = fadeInSpec
        it.widthSpec = placementSpec
        it.heightSpec = fadeOutSpec
    }

    override fun update(node: ScopedTransformer) {
        node.owner = fadeInSpec
        node.widthSpec = placementSpec
        node.heightSpec = fadeOutSpec
    }

    override fun hashCode(): Int {
        // A null fadeInSpec hashes to 0 through Kotlin's nullable hashCode, so no null check is
        // needed here.
        var result = fadeInSpec.hashCode()
        result = 31 * result + placementSpec.hashCode()
        result = 31 * result + fadeOutSpec.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is LazyLayoutAnimateItemElement &&
                fadeInSpec == other.fadeInSpec &&
                placementSpec == other.placementSpec &&
                fadeOutSpec == other.fadeOutSpec
    }

    override fun toString(): String {
        return "LazyLayoutAnimateItemElement(fadeInSpec=$fadeInSpec, placementSpec=$placementSpec, fadeOutSpec=$fadeOutSpec)"
    }
}
