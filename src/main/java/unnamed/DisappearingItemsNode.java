/*
 * Draws the animator's disappearingItems. Each item that has a layer is drawn with the canvas
 * shifted by the item's offset minus the layer's t value. Attaching registers this node as the
 * animator's displayingNode. Detaching resets the animator and clears its itemKeys and firstIndex.
 * Equality and the hash depend only on the animator.
 */
package unnamed;

import java.util.ArrayList;

public final class DisappearingItemsNode extends ModifierNode implements DrawingNode {

    public LazyAnimationProvider animator;

    @Override
    public void onAttach() {
        this.animator.displayingNode = this;
    }

    @Override
    public void onDetach() {
        this.animator.reset();
        this.animator.itemKeys = null;
        // Detaching leaves itemKeys null and firstIndex at -1.
        this.animator.firstIndex = -1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DisappearingItemsNode)) {
            return false;
        } else {
            return MediaUtils2.areEqual(this.animator, ((DisappearingItemsNode) other).animator);
        }
    }

    @Override
    public int hashCode() {
        return this.animator.hashCode();
    }

    @Override
    public String toString() {
        return "DisplayingDisappearingItemsNode(animator=" + this.animator + ")";
    }

    @Override
    public void draw(x49 scope) {
        DrawContextHolder drawContext = scope.a;
        ArrayList items = this.animator.disappearingItems;
        int size = items.size();

        for (int index = 0; index < size; index++) {
            AnimatableState item = (AnimatableState) items.get(index);
            gf7 layer = item.layer;
            if (layer != null) {
                long firstItemOffset = item.offset;
                long minOffset = layer.t;
                // Each offset packs two ints: x in the high 32 bits, y in the low 32. Example: an
                // item offset packing (120, 40) and a layer t packing (100, 0) give a shift of
                // (20, 40).
                float x = (float) (int) (firstItemOffset >> 32) - (float) (int) (minOffset >> 32);
                float y = (float) (int) (firstItemOffset & 4294967295L) - (float) (int) (minOffset & 4294967295L);
                ((CanvasTransform) drawContext.params.canvas).translate(x, y);

                // The finally block undoes the shift even if drawing throws, so later items and
                // the rest of the drawing are not displaced.
                try {
                    ButtonContent.drawLayer(scope, layer);
                } finally {
                    ((CanvasTransform) drawContext.params.canvas).translate(-x, -y);
                }
            }
        }
        scope.a();
    }
}
