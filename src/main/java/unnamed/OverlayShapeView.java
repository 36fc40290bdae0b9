/*
 * Draws one shape overlay from an OverlayShapeConfig as a rectangle in the config color. For the
 * BLUR kind it also keeps a blur region in the video renderer's overlay list. The lazily built
 * selection drawer paints the selection frame and also acts as the transformer. Once commitBounds
 * has created the region, updateBlurRect keeps it at the config rect times the overlay scale and
 * hides it while the view is pressed. onActivated takes it out of the renderer's list again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class OverlayShapeView extends OverlayElement {
    public final OverlayShapeConfig config;
    public final LazyValue lazyDrawable;
    public final Paint paint;
    public VideoFrameRenderer renderHost;
    public VisibleBounds blurEffect;

    public OverlayShapeView(Context context, OverlayShapeConfig config) {
        super(context, config);
        this.config = config;
        this.lazyDrawable = new LazyValue(new SelectionOverlayDrawerProvider(context, 2));
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the color is copied now and refreshed only in
        // invalidateBounds.
        Paint p = new Paint(1);
        p.setColor(config.color);
        this.paint = p;
    }

    @Override
    public final void drawContent(Canvas canvas) {
        SelectionOverlayDrawer d = (SelectionOverlayDrawer) this.lazyDrawable.getValue();
        OverlayShapeConfig c = this.config;
        // config.rect is read on every draw, so changes to it show up in the next frame without
        // any other update.
        d.drawSelection(c.rect.rect, canvas, getOverlayScale(), 0.0f);
    }

    @Override
    public final Transformer getTransformer() {
        return (SelectionOverlayDrawer) this.lazyDrawable.getValue();
    }

    @Override
    public final void invalidateBounds() {
        // The paint holds its own copy of the color, so a color change in the config shows only
        // after this call.
        this.paint.setColor(this.config.color);
        updateBlurRect();
    }

    @Override
    public final boolean containsPoint(float x, float y) {
        SelectionOverlayDrawer d = (SelectionOverlayDrawer) this.lazyDrawable.getValue();
        OverlayShapeConfig c = this.config;
        RectF r = c.rect.rect;
        float scale = getOverlayScale();
        boolean contains = false;
        // Temporarily grow the rect by the touch slop (in unscaled units) for the hit test
        float hitArea = (((float) 1) / scale) * d.handleTouchAreaSize;
        float neg = -hitArea;
        r.inset(neg, neg);
        if (r.contains(x, y)) {
            contains = true;
        }
        // Insetting by the same amount restores the shared config rect that drawing and
        // updateBlurRect read; without this step each hit test would leave the shape larger.
        r.inset(hitArea, hitArea);
        return contains;
    }

    @Override
    public final void commitBounds() {
        super.commitBounds();
        if (this.config.kind == ShapeKind.BLUR) {
            VisibleBounds blurEffect = new VisibleBounds();
            VideoFrameRenderer videoFrameRenderer = this.renderHost;
            if (videoFrameRenderer != null) {
                videoFrameRenderer.overlays.add(blurEffect);
            }
            this.blurEffect = blurEffect;
            updateBlurRect();
            VideoFrameRenderer videoFrameRenderer2 = this.renderHost;
            if (videoFrameRenderer2 != null) {
                videoFrameRenderer2.surfaceView.requestRender();
            }
        }
    }

    @Override
    public final void onBoundsUpdated() {
        updateBlurRect();
    }

    @Override
    public final void onActivated() {
        // The region leaves the renderer's list, but the field stays set, so updateBlurRect still
        // resizes it.
        VisibleBounds t = this.blurEffect;
        if (t == null) {
            return;
        }
        VideoFrameRenderer videoFrameRenderer = this.renderHost;
        if (videoFrameRenderer != null) {
            videoFrameRenderer.overlays.remove(t);
        }
        VideoFrameRenderer videoFrameRenderer2 = this.renderHost;
        if (videoFrameRenderer2 != null) {
            videoFrameRenderer2.surfaceView.requestRender();
        }
    }

    @Override
    public final void drawOverlay(Canvas canvas) {
        OverlayShapeConfig c = this.config;
        ShapeKind kind = c.kind;
        RectShape3 shape3 = c.rect;
        int ordinal = kind.ordinal();
        Paint paint = this.paint;
        // The first two kinds by ordinal draw the rect in the paint color, and the second also
        // requests a render; any other kind draws nothing here.
        if (ordinal == 0) {
            canvas.drawRect(shape3.rect, paint);
        } else if (ordinal == 1) {
            canvas.drawRect(shape3.rect, paint);
            VideoFrameRenderer videoFrameRenderer = this.renderHost;
            if (videoFrameRenderer != null) {
                videoFrameRenderer.surfaceView.requestRender();
            }
        }
    }

    @Override
    public final void onDeactivated() {
        // Makes the region visible again if the view is no longer pressed, and asks the renderer
        // to show it.
        updateBlurRect();
        VideoFrameRenderer videoFrameRenderer = this.renderHost;
        if (videoFrameRenderer != null) {
            videoFrameRenderer.surfaceView.requestRender();
        }
    }

    /**
     * Copies the config rect and multiplies every edge by the overlay scale, e.g. 10,20,110,70 at
     * scale 1.5 becomes 15,30,165,105. The region is visible only while the view is not pressed.
     * Nothing happens before commitBounds has created a region.
     */
    public final void updateBlurRect() {
        VisibleBounds t = this.blurEffect;
        if (t != null) {
            boolean isPressed = false;
            RectF bounds = t.bounds;
            float scale = getOverlayScale();
            if (!this.isPressed) {
                isPressed = true;
            }
            t.visible = isPressed;
            RectShape3 shape3 = this.config.rect;
            bounds.set(shape3.rect);
            bounds.set(bounds.left * scale, bounds.top * scale, bounds.right * scale, bounds.bottom * scale);
        }
    }
}
