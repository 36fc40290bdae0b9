/*
 * Links a drawable to a callback reference. The constructor creates the reference from the
 * binding's owner, makes the parent observe it and registers this object on it. invalidateDrawable
 * forwards to the drawable's invalidateSelf.
 */
package unnamed;

import java.util.List;

public final class DrawableCallbackBinder implements Callback, ShapeNode {
    public PendingContent pending;
    public final ShapeData drawable;
    public final CallbackRef callbackRef;

    /**
     * Floor modulo, whose result takes the divisor's sign. For floorMod(-7, 3) the truncated
     * quotient is -2; the signs differ and -2*3 is not -7, so the quotient becomes -3 and the
     * result is 2. floorMod(7, 3) is 1, and a zero divisor throws ArithmeticException.
     */
    public static int floorMod(int i, int i2) {
        int i3 = i / i2;
        return i - ((((i ^ i2) >= 0 || i3 * i2 == i) ? i3 : i3 - 1) * i2);
    }

    @Override
    public final void invalidateDrawable() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void onItemsChanged(List list, List list2) {
    }

    public DrawableCallbackBinder(ShapeData drawableHolder, ParentNode parent, Binding focusedBound) {
        this.drawable = drawableHolder;
        CallbackRef createCallbackRef = focusedBound.owner.createCallbackRef();
        this.callbackRef = createCallbackRef;
        parent.observe(createCallbackRef);
        createCallbackRef.register(this);
    }
}
