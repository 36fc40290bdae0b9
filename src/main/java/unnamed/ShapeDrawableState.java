/*
 * Constant state that adds a RectF to ShapeDrawableState2 and creates ShapeDrawables bound to it.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ShapeDrawableState extends ShapeDrawableState2 {
    public final RectF rect;

    @Override
    public final Drawable newDrawable() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(this);
        // Points the new drawable's state at this same object and invalidates it so it redraws.
        shapeDrawable.state = this;
        shapeDrawable.invalidateSelf();
        return shapeDrawable;
    }

    public ShapeDrawableState(ShapeModel shapeModel, RectF rectF) {
        super(shapeModel);
        this.rect = rectF;
    }

    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        super(shapeDrawableState);
        // The copy refers to the same RectF instance as the source.
        this.rect = shapeDrawableState.rect;
    }
}
