/*
 * Drag shadow drawn through the app's drawing scope. onDrawShadow wraps the platform Canvas in a
 * CanvasAdapter and points the scope's draw state at it, with this density, left-to-right
 * direction and the packed size. It then runs drawAction and puts the old state back.
 * onProvideShadowMetrics derives the shadow's pixel size from the same packed size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

public final class DensityDragShadowBuilder extends View.DragShadowBuilder {
   public final DensityValue density;
   public final long size;
   public final UnaryFunction drawAction;

   public DensityDragShadowBuilder(DensityValue density, long size, UnaryFunction drawAction) {
      this.density = density;
      this.size = size;
      this.drawAction = drawAction;
   }

   @Override
   public final void onDrawShadow(Canvas canvas) {
      DrawScopeImpl scope = new DrawScopeImpl();
      TextDirection direction = TextDirection.Ltr;
      Canvas emptyCanvas = CanvasDefaults.EMPTY_CANVAS;
      CanvasAdapter adapter = new CanvasAdapter();
      adapter.nativeCanvas = canvas;
      DrawState state = scope.drawState;
      DensityConverter previousDensity = state.density;
      TextDirection previousDirection = state.layoutDirection;
      CanvasOps previousCanvas = state.canvas;
      long previousSize = state.size;
      state.density = this.density;
      state.layoutDirection = direction;
      state.canvas = adapter;
      state.size = this.size;
      // save and restore bracket drawAction, so any canvas transforms or clips it leaves behind
      // are undone.
      adapter.save();
      this.drawAction.invoke(scope);
      adapter.restore();
      // Each of the four state fields is restored in turn, so the scope ends as it began.
      state.density = previousDensity;
      state.layoutDirection = previousDirection;
      state.canvas = previousCanvas;
      state.size = previousSize;
   }

   @Override
   public final void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
      long size = this.size;
      // size packs width as float bits in the high 32 bits and height in the low 32. Each is
      // divided by density before roundDpToPx.
      float width = Float.intBitsToFloat((int)(size >> 32));
      DensityValue density = this.density;
      outShadowSize.set(density.roundDpToPx(width / density.getDensity()), density.roundDpToPx(Float.intBitsToFloat((int)(size & 4294967295L)) / density.getDensity()));
      // The touch point is the centre by integer halving, e.g. a 201 by 100 shadow gives 100, 50.
      outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
   }
}
