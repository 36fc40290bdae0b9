/*
 * Draws a stroke around a fixed rectangle taken from the stroke item, either as four dashed edges
 * or as one solid rectangle, plus a selection overlay whose drawer is created lazily from the
 * context. Dashed drawing uses two path effects, one sized from the rectangle's width for the top
 * and bottom edges and one from its height for the sides. updateDashEffects must run before
 * drawStroke for a dashed border; otherwise the edges are drawn with no dash effect. Hit testing
 * grows the style frame by the handle touch area, so touches just outside the frame still count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class DashedStrokeView extends StrokeBaseView {
   public DashPathEffect horizontalDashEffect;
   public final RectF bounds;
   public final LazyValue lazyHelper;
   public DashPathEffect verticalDashEffect;

   public DashedStrokeView(Context context, ParcelableItem3 stroke) {
      super(context, stroke);
      this.lazyHelper = new LazyValue(new ContextFactory(context, 4));
      // This is the stroke key's own RectF, not a copy, so drawStroke's temporary inset is visible
      // through the key until it is undone.
      this.bounds = stroke.key.rect;
   }

   @Override
   public final void drawOverlay(Canvas canvas) {
      ((SelectionOverlayDrawer)this.lazyHelper.getValue()).drawSelection(this.style.getFrame().getRect(), canvas, this.getScale(), this.strokePaint.getStrokeWidth() / 2.0F);
   }

   @Override
   public final OverlayDrawer getOverlayDrawer() {
      return (SelectionOverlayDrawer)this.lazyHelper.getValue();
   }

   // Hit test against the frame, grown by the scale-independent handle touch area
   @Override
   public final boolean containsPoint(float x, float y) {
      SelectionOverlayDrawer drawer = (SelectionOverlayDrawer)this.lazyHelper.getValue();
      RectF rect = this.style.getFrame().getRect();
      float scale = this.getScale();
      // The touch area is divided by the scale so it keeps a constant size on screen; e.g. an area
      // of 24 at scale 2 grows the rect by 12 on each side.
      float inset = 1.0F / scale * drawer.handleTouchAreaSize;
      float outset = -inset;
      // The returned rect is grown for the test and shrunk back by the same amount afterwards, so
      // a shared rect ends as it began.
      rect.inset(outset, outset);
      boolean contains = rect.contains(x, y);
      rect.inset(inset, inset);
      return contains;
   }

   @Override
   public final void updateDashEffects() {
      if (this.style.getBorder().type == StrokeLineStyle.DASHED) {
         Rect tempRect = DashEffects.TEMP_RECT;
         float width = this.bounds.width();
         float outer = this.outerPadding;
         float inner = this.innerPadding;
         // Each effect also receives the outer and inner padding; the horizontal effect is sized
         // from the width and the vertical one from the height.
         this.horizontalDashEffect = DashEffects.create(width, outer, inner);
         this.verticalDashEffect = DashEffects.create(this.bounds.height(), outer, inner);
      }
   }

   @Override
   public final void drawStroke(Canvas canvas) {
      Paint paint = this.strokePaint;
      if (this.style.getBorder().type == StrokeLineStyle.DASHED) {
         // Each edge is drawn half a stroke inside the bounds, so the full line width stays within
         // the rectangle.
         float halfStroke = paint.getStrokeWidth() / 2.0F;
         paint.setPathEffect(this.horizontalDashEffect);
         canvas.drawLine(this.bounds.left, this.bounds.top + halfStroke, this.bounds.right, this.bounds.top + halfStroke, paint);
         canvas.drawLine(this.bounds.left, this.bounds.bottom - halfStroke, this.bounds.right, this.bounds.bottom - halfStroke, paint);
         paint.setPathEffect(this.verticalDashEffect);
         canvas.drawLine(this.bounds.left + halfStroke, this.bounds.top, this.bounds.left + halfStroke, this.bounds.bottom, paint);
         canvas.drawLine(this.bounds.right - halfStroke, this.bounds.top, this.bounds.right - halfStroke, this.bounds.bottom, paint);
      } else {
         // Clears any dash effect left on the shared paint by an earlier dashed draw.
         paint.setPathEffect(null);
         float halfStroke = paint.getStrokeWidth() / 2.0F;
         // The rect is shrunk by half the stroke, drawn, then grown back, so the stroke stays
         // inside the bounds and the shared rect is restored.
         this.bounds.inset(halfStroke, halfStroke);
         canvas.drawRect(this.bounds, paint);
         RectF rect = this.bounds;
         float outset = -halfStroke;
         rect.inset(outset, outset);
      }
   }
}
