/*
 * Builds and updates a button's background as a RippleDrawable. Its content is an InsetDrawable
 * around a two-layer LayerDrawable, with a transparent-filled surface layer under the main shape
 * layer and a third shape drawable as the ripple mask. updateBackground creates the whole stack
 * from the current fields and installs it on the button. getMaterialShapeLayer finds either layer
 * again, so updateShapeAppearance and updateTintColors can change shape and stroke in place
 * without rebuilding. setInsets changes the inset edges and shifts the button's padding by the
 * same amounts.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.focus.FocusRingDrawable;

import java.lang.ref.WeakReference;

public final class MaterialButtonBackgroundHelper
{
    public ShapeAppearanceOverlay shapeAppearanceOverlay;
    /**
     * When set, the surface layer's stroke uses the theme's colorSurface; otherwise its stroke
     * color is 0, which is fully transparent.
     */
    public boolean useSurfaceColor;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public int strokeWidth;
    /**
     * Color passed to the main shape layer's setLayerColor after each rebuild.
     */
    public int rippleTintColor;
    public ShapeDrawableHook shapeDrawableHook;
    /**
     * Kept for the ripple mask; RippleDrawable also registers the drawable passed as its mask
     * under android.R.id.mask.
     */
    public ButtonShapeDrawable rippleMask;
    public ColorStateList tintList;
    public ColorStateList strokeColor;
    public ColorStateList rippleColorList;
    public final MaterialButton button;
    public ShapeAppearance shapeAppearance;
    public PorterDuff.Mode tintMode;
    /**
     * While false, setInsets rebuilds the whole background so the InsetDrawable gets the new
     * edges.
     */
    public boolean backgroundInitialized;
    /**
     * Null until updateBackground runs; while it is null, the layer lookups return null and the
     * mask update does nothing.
     */
    public RippleDrawable rippleDrawable;
    public int cornerSize;
    public boolean toggleChecked;
    public boolean shouldDrawBackground;
    public boolean hasElevation;
    
    public MaterialButtonBackgroundHelper(final MaterialButton button, final ShapeAppearance shapeAppearance) {
        super();
        this.useSurfaceColor = false;
        this.backgroundInitialized = false;
        this.hasElevation = false;
        this.shouldDrawBackground = true;
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }
    
    // Layer 0 of the inset layer list is the surface layer, layer 1 the main shape.
    public final ButtonShapeDrawable getMaterialShapeLayer(final boolean surfaceLayer) {
        // The casts rely on the stack shape built by updateBackground, with the InsetDrawable as
        // the ripple's first layer.
        if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 0) {
            return (ButtonShapeDrawable)((LayerDrawable)((InsetDrawable)this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable((int)(!surfaceLayer ? 1 : 0));
        }
        return null;
    }
    
    public final void setInsets(final int n, final int n2, final int n3, final int n4) {
        // Padding and old insets are read before the fields are overwritten, because the
        // adjustment needs both.
        final int paddingStart = this.button.getPaddingStart();
        final int paddingTop = this.button.getPaddingTop();
        final int paddingEnd = this.button.getPaddingEnd();
        final int paddingBottom = this.button.getPaddingBottom();
        final int insetLeft = this.insetLeft;
        final int insetTop = this.insetTop;
        final int insetRight = this.insetRight;
        final int insetBottom = this.insetBottom;
        this.insetLeft = n;
        this.insetTop = n2;
        this.insetRight = n3;
        this.insetBottom = n4;
        if (!this.backgroundInitialized) {
            this.updateBackground();
        }
        // Padding moves by the change in each inset: paddingStart 10 with insetLeft going from 4
        // to 6 becomes 10 + 6 - 4 = 12, so content stays the same distance from the inset edge.
        this.button.setPaddingRelative(paddingStart + n - insetLeft, paddingTop + n2 - insetTop, paddingEnd + n3 - insetRight, paddingBottom + n4 - insetBottom);
    }
    
    public final void updateBackground() {
        // Main shape layer: carries the tint list, the tint mode and the button's stroke width and
        // color.
        final ButtonShapeDrawable buttonShapeDrawable = new ButtonShapeDrawable(this.shapeAppearance);
        if (this.shapeAppearanceOverlay != null) {
            buttonShapeDrawable.setShapeAppearanceOverlay(this.shapeAppearanceOverlay);
        }
        if (this.shapeDrawableHook != null) {
            buttonShapeDrawable.shapeDrawableHook = this.shapeDrawableHook;
        }
        buttonShapeDrawable.attachContext(this.button.getContext());
        buttonShapeDrawable.setTintList(this.tintList);
        if (this.tintMode != null) {
            buttonShapeDrawable.setTintMode(this.tintMode);
        }
        final float strokeWidth2 = (float)this.strokeWidth;
        final ColorStateList strokeColor = this.strokeColor;
        buttonShapeDrawable.drawableState.strokeWidth = strokeWidth2;
        buttonShapeDrawable.invalidateSelf();
        // onStateChange runs only when the stroke color reference changes, so the drawable
        // resolves the new color for its current state.
        if (buttonShapeDrawable.drawableState.strokeColor != strokeColor) {
            buttonShapeDrawable.drawableState.strokeColor = strokeColor;
            buttonShapeDrawable.onStateChange(buttonShapeDrawable.getState());
        }
        // Surface layer: tinted 0 so only its stroke shows, colored colorSurface when
        // useSurfaceColor is set and transparent otherwise.
        final ButtonShapeDrawable buttonShapeDrawable2 = new ButtonShapeDrawable(this.shapeAppearance);
        if (this.shapeAppearanceOverlay != null) {
            buttonShapeDrawable2.setShapeAppearanceOverlay(this.shapeAppearanceOverlay);
        }
        buttonShapeDrawable2.setTint(0);
        final float strokeWidth3 = (float)this.strokeWidth;
        int resolveTypedColor = 0;
        if (this.useSurfaceColor) {
            resolveTypedColor = ThemeColors4.resolveTypedColor(this.button.getContext(), ThemeAttrs.resolveAttribute((View)this.button, R.attr.colorSurface));
        }
        buttonShapeDrawable2.drawableState.strokeWidth = strokeWidth3;
        buttonShapeDrawable2.invalidateSelf();
        final ColorStateList surfaceStrokeColor = ColorStateList.valueOf(resolveTypedColor);
        if (buttonShapeDrawable2.drawableState.strokeColor != surfaceStrokeColor) {
            buttonShapeDrawable2.drawableState.strokeColor = surfaceStrokeColor;
            buttonShapeDrawable2.onStateChange(buttonShapeDrawable2.getState());
        }
        // Ripple mask: setTint(-1) gives it an opaque fill, and a RippleDrawable uses only the
        // mask's alpha to clip the ripple to the button shape.
        this.rippleMask = new ButtonShapeDrawable(this.shapeAppearance);
        if (this.shapeAppearanceOverlay != null) {
            this.rippleMask.setShapeAppearanceOverlay(this.shapeAppearanceOverlay);
        }
        this.rippleMask.setTint(-1);
        // The surface layer comes first in the LayerDrawable so it draws beneath the main layer;
        // the four insets shrink both layers inside the ripple's bounds.
        this.rippleDrawable = new RippleDrawable(DurationFactory.toRippleColors(this.rippleColorList), (Drawable)new InsetDrawable((Drawable)new LayerDrawable(new Drawable[] { buttonShapeDrawable2, buttonShapeDrawable }), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), (Drawable)this.rippleMask);
        FocusRingDrawable.e(this.button.getContext(), (Drawable)this.rippleDrawable, null);
        this.button.setInternalBackground(this.rippleDrawable);
        // Read back through rippleDrawable, the main layer gets rippleTintColor and the button's
        // current drawable state, so its state-based colors match the button at once.
        final ButtonShapeDrawable materialShapeLayer = this.getMaterialShapeLayer(false);
        if (materialShapeLayer != null) {
            materialShapeLayer.setLayerColor(this.rippleTintColor);
            materialShapeLayer.setState(this.button.getDrawableState());
        }
        // Looks for a FocusRingDrawable as the background itself, inside a DrawableWrapper, or as
        // the first matching layer of a LayerDrawable; any other background leaves it null.
        final Drawable background = this.button.getBackground();
        FocusRingDrawable focusRingDrawable;
        if (background instanceof FocusRingDrawable) {
            focusRingDrawable = (FocusRingDrawable)background;
        }
        else if (background instanceof DrawableWrapper) {
            final Drawable wrapped = ((DrawableWrapper)background).getDrawable();
            if (wrapped instanceof FocusRingDrawable) {
                focusRingDrawable = (FocusRingDrawable)wrapped;
            }
            else {
                focusRingDrawable = null;
            }
        }
        else {
            focusRingDrawable = null;
            if (background instanceof LayerDrawable) {
                final LayerDrawable layerDrawable = (LayerDrawable)background;
                int i = 0;
                while (true) {
                    // Reset on every pass so the loop ends with null when no layer matches.
                    focusRingDrawable = null;
                    if (i < layerDrawable.getNumberOfLayers()) {
                        final Drawable drawable = layerDrawable.getDrawable(i);
                        if (drawable instanceof FocusRingDrawable) {
                            focusRingDrawable = (FocusRingDrawable)drawable;
                            break;
                        }
                        ++i;
                    }
                    else {
                        break;
                    }
                }
            }
        }
        if (focusRingDrawable != null) {
            // Wrapping the main layer in a WeakReference means this reference alone does not keep
            // the layer alive once the background is rebuilt.
            focusRingDrawable.h = new WeakReference<>(materialShapeLayer);
        }
    }
    
    /**
     * Pushes shapeAppearance and any overlay onto both layers and the mask without rebuilding, so
     * the existing RippleDrawable and its insets are kept.
     */
    public final void updateShapeAppearance() {
        final ButtonShapeDrawable materialShapeLayer = this.getMaterialShapeLayer(false);
        if (materialShapeLayer != null) {
            materialShapeLayer.setShapeAppearance(this.shapeAppearance);
            if (this.shapeAppearanceOverlay != null) {
                materialShapeLayer.setShapeAppearanceOverlay(this.shapeAppearanceOverlay);
            }
        }
        final ButtonShapeDrawable materialShapeLayer2 = this.getMaterialShapeLayer(true);
        if (materialShapeLayer2 != null) {
            materialShapeLayer2.setShapeAppearance(this.shapeAppearance);
            if (this.shapeAppearanceOverlay != null) {
                materialShapeLayer2.setShapeAppearanceOverlay(this.shapeAppearanceOverlay);
            }
        }
        ShapeDrawableBase shapeDrawableBase;
        Drawable maskDrawable;
        // The mask is found by its android.R.id.mask layer id, where RippleDrawable keeps the
        // drawable passed as its mask.
        if (this.rippleDrawable != null && (maskDrawable = this.rippleDrawable.findDrawableByLayerId(android.R.id.mask)) instanceof ShapeDrawableBase) {
            shapeDrawableBase = (ShapeDrawableBase)maskDrawable;
        }
        else {
            shapeDrawableBase = null;
        }
        if (shapeDrawableBase != null) {
            if (shapeDrawableBase instanceof ButtonShapeDrawable) {
                final ButtonShapeDrawable buttonShapeDrawable = (ButtonShapeDrawable)shapeDrawableBase;
                buttonShapeDrawable.setShapeAppearance(this.shapeAppearance);
                if (this.shapeAppearanceOverlay != null) {
                    buttonShapeDrawable.setShapeAppearanceOverlay(this.shapeAppearanceOverlay);
                }
            }
            else {
                // A mask that is a ShapeDrawableBase but not a ButtonShapeDrawable gets a
                // converted model and no overlay.
                shapeDrawableBase.setShapeAppearanceModel(this.shapeAppearance.toShapeAppearanceModel());
            }
        }
    }
    
    /**
     * Refreshes only stroke width and stroke color, using the same rules as updateBackground; the
     * surface layer is updated only when the main layer exists.
     */
    public final void updateTintColors() {
        final ButtonShapeDrawable materialShapeLayer = this.getMaterialShapeLayer(false);
        final ButtonShapeDrawable materialShapeLayer2 = this.getMaterialShapeLayer(true);
        if (materialShapeLayer != null) {
            final float strokeWidth = (float)this.strokeWidth;
            final ColorStateList strokeColor = this.strokeColor;
            materialShapeLayer.drawableState.strokeWidth = strokeWidth;
            materialShapeLayer.invalidateSelf();
            if (materialShapeLayer.drawableState.strokeColor != strokeColor) {
                materialShapeLayer.drawableState.strokeColor = strokeColor;
                materialShapeLayer.onStateChange(materialShapeLayer.getState());
            }
            if (materialShapeLayer2 != null) {
                final float strokeWidth2 = (float)this.strokeWidth;
                int resolveTypedColor = 0;
                if (this.useSurfaceColor) {
                    resolveTypedColor = ThemeColors4.resolveTypedColor(this.button.getContext(), ThemeAttrs.resolveAttribute((View)this.button, R.attr.colorSurface));
                }
                materialShapeLayer2.drawableState.strokeWidth = strokeWidth2;
                materialShapeLayer2.invalidateSelf();
                final ColorStateList surfaceStrokeColor = ColorStateList.valueOf(resolveTypedColor);
                if (materialShapeLayer2.drawableState.strokeColor != surfaceStrokeColor) {
                    materialShapeLayer2.drawableState.strokeColor = surfaceStrokeColor;
                    materialShapeLayer2.onStateChange(materialShapeLayer2.getState());
                }
            }
        }
    }
}
