/*
 * Layout result that delegates alignment lines, child placement, rulers, placement scope and
 * parent data to a wrapped result. It reports the width and height of a ViewportConfig's
 * dimensions instead of the wrapped result's own size.
 */
package unnamed;

import java.util.Map;

public final class MeasureResultWrapper implements LayoutResult {
   public final LayoutResult source;
   public final int width;
   public final int height;

   public MeasureResultWrapper(LayoutResult source, ViewportConfig config) {
      this.source = source;
      // The size ints are copied once here, so later changes to config's dimensions do not show up
      // in getWidth or getHeight.
      this.width = config.dimensions.width;
      this.height = config.dimensions.height;
   }

   @Override
   public final Map getAlignmentLines() {
      return this.source.getAlignmentLines();
   }

   @Override
   public final void placeChildren() {
      this.source.placeChildren();
   }

   @Override
   public final UnaryFunction getRulers() {
      return this.source.getRulers();
   }

   @Override
   public final TwoArgFunction getPlacementScope() {
      return this.source.getPlacementScope();
   }

   @Override
   public final UnaryFunction getParentData() {
      return this.source.getParentData();
   }

   @Override
   public final int getHeight() {
      return this.height;
   }

   @Override
   public final int getWidth() {
      return this.width;
   }
}
