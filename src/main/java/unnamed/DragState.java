/*
 * Holds density, size and offset for a drag. The size starts from a fixed SizeHelper value, and
 * dialogHelper starts null.
 */
package unnamed;

public final class DragState {

    public final ComposeLambdaDispatcher2 density;
    public DialogHelper dialogHelper;
    public long size;
    public float offset;

    public DragState(final ComposeLambdaDispatcher2 density) {
        this.density = density;
        this.size = SizeHelper.create(0, 0, 0, 0, 15);
    }
}
