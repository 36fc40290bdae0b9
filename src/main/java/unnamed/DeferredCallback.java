/*
 * Function0 that runs one deferred action on a Transform: type 0 draws the transform's canvas with
 * its pendingState, and any other type detaches the overlay.
 */
package unnamed;

public final class DeferredCallback implements Function0 {
   public final int type;
   public final Transform transform;

   public DeferredCallback(Transform transform, int type) {
      this.type = type;
      this.transform = transform;
   }

   @Override
   public final Object invoke() {
      int type = this.type;
      UnitValue unit = UnitValue.INSTANCE;
      Transform transform = this.transform;
      switch (type) {
         case 0: {
            CanvasOps canvasOps = transform.canvas;
            transform.draw(canvasOps, transform.pendingState);
            return unit;
         }

         default: {
            Transform over = transform.overlay;
            // With no overlay there is nothing to detach, and unit is still returned.
            if (over != null) {
               over.detach();
            }
            return unit;
         }
      }
   }
}
