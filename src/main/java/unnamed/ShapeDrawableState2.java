/*
 * Constant state for StateShapeDrawable: it holds the shape model, colors, tint, padding, scale,
 * translation, alpha and paint style that a drawable reads. The copy constructor first applies the
 * defaults and then overwrites every field from the source. Only padding gets a new Rect; colors,
 * the shape model and shapeValues are shared references. newDrawable creates a drawable from this
 * state and marks both of its paths dirty, so the geometry is rebuilt before the first draw.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawableState2 extends Drawable.ConstantState {
    public int alpha;
    public ColorStateList fillColor;
    public int light2;
    public Paint.Style paintStyle;
    public Rect padding;
    public float scaleX;
    public float scaleY;
    public ShapeModel shapeModel;
    public OverlayProvider shapeValues;
    public ColorStateList strokeColor;
    public ColorStateList tintColor;
    public PorterDuff.Mode tintMode;
    public float translationX;
    public float translationY;
    public int translationY2;
    public float translationZ;

    /**
     * Copies another state. The defaults set at the top are replaced by the source's values; the
     * only exception is padding, which stays null when the source has none.
     */
    public ShapeDrawableState2(ShapeDrawableState2 other) {
        this.fillColor = null;
        this.strokeColor = null;
        this.tintColor = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.translationY2 = 0;
        this.light2 = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = other.shapeModel;
        this.shapeValues = other.shapeValues;
        this.translationZ = other.translationZ;
        this.fillColor = other.fillColor;
        this.strokeColor = other.strokeColor;
        this.tintMode = other.tintMode;
        this.tintColor = other.tintColor;
        this.alpha = other.alpha;
        this.scaleX = other.scaleX;
        this.light2 = other.light2;
        this.scaleY = other.scaleY;
        this.translationX = other.translationX;
        this.translationY = other.translationY;
        this.translationY2 = other.translationY2;
        this.paintStyle = other.paintStyle;
        // Padding is duplicated so that a change to one drawable's padding Rect does not leak into
        // the other state.
        if (other.padding != null) {
            this.padding = new Rect(other.padding);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Returning 0 reports that no configuration change makes this state stale.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        // The drawable shares this state object, and the dirty flags make it recompute its fill
        // and stroke paths before it draws.
        StateShapeDrawable drawable = new StateShapeDrawable(this);
        drawable.pathDirty = true;
        drawable.strokePathDirty = true;
        return drawable;
    }

    /**
     * Fresh state for a shape model, with default values: SRC_IN tint mode, scale 1, alpha 255,
     * FILL_AND_STROKE, no colors, no padding and null shapeValues.
     */
    public ShapeDrawableState2(ShapeModel shapeModel) {
        this.fillColor = null;
        this.strokeColor = null;
        this.tintColor = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.translationY2 = 0;
        this.light2 = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = shapeModel;
        this.shapeValues = null;
    }
}
