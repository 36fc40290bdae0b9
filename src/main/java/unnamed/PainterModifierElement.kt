/*
 * Builds and refreshes a PainterDrawNode from a painter, alignment, content scale, alpha and color
 * filter, with sizeToIntrinsics fixed to true. create fills a new node with these values. update
 * copies the same fields onto an existing node and decides whether drawing must be invalidated.
 * equals and hashCode use the same five values.
 */
package unnamed

internal class PainterModifierElement(
    val painter: PaintSource,
    val alignment: ContentAlignment,
    val contentScale: ScaleMode,
    val alpha: Float,
    val colorFilter: ColorTint?,
) : NodeElement<PainterDrawNode>() {

    public override fun create(): PainterDrawNode {
        val node = PainterDrawNode()
        node.painter = this.painter
        node.sizeToIntrinsics = true
        node.alignment = this.alignment
        node.contentScale = this.contentScale
        node.alpha = this.alpha
        node.colorFilter = this.colorFilter
        return node
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterModifierElement) return false
        // sizeToIntrinsics is left out because every element sets it to true.
        return this.painter == other.painter &&
                this.alignment == other.alignment &&
                this.contentScale == other.contentScale &&
                this.alpha.compareTo(other.alpha) == 0 &&
                this.colorFilter == other.colorFilter
    }

    public override fun hashCode(): Int {
        var result = painter.hashCode()
        // The constant true stands for sizeToIntrinsics; it is the same for every element, so
        // equal elements still hash alike.
        result = 31 * result + true.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = ViewAndMathUtils.hashMixFloat(31 * result, alpha, 31)
        return result + (colorFilter?.hashCode() ?: 0)
    }

    public override fun toString(): String =
        "PainterElement(painter=$painter, sizeToIntrinsics=true, alignment=$alignment, contentScale=$contentScale, alpha=$alpha, colorFilter=$colorFilter)"

    public override fun update(node: PainterDrawNode) {
        // Computed before node.painter is overwritten, because it compares the old painter's
        // intrinsic size with the new one's. A node that was not sizing to intrinsics always
        // invalidates.
        val invalidateDraw = if (node.sizeToIntrinsics) node.painter.intrinsicSize != this.painter.intrinsicSize else true
        node.painter = this.painter
        node.sizeToIntrinsics = true
        node.alignment = this.alignment
        node.contentScale = this.contentScale
        node.alpha = this.alpha
        node.colorFilter = this.colorFilter
        if (invalidateDraw) {
            DrawableLoader.invalidateDraw(node)
        }
        // Runs after every update, whether or not drawing was invalidated.
        CursorUtils.triggerPendingUpdate(node)
    }
}
