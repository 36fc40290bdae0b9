/*
 * Measures one child inset by padding: resolves the four sides for the layout direction, rejects
 * negatives, shrinks the constraints by the total insets, measures the child, then reports the
 * child size plus insets clamped to the original constraints and places the child at the start and
 * top offsets.
 */
package unnamed;

public final class PaddingModifierNode extends ModifierNode implements MeasurePolicy2 {
   public MeasureProvider padding;

   @Override
   public final LayoutResult measure(ViewCreator scope, MeasurableChild measurable, long constraints) {
      float start = this.padding.measureStart(scope.getLayoutDirection());
      float top = this.padding.getMaxValue();
      float end = this.padding.measureEnd(scope.getLayoutDirection());
      float bottom = this.padding.getMinValue();
      boolean startValid = DpValues.compare(start, 0.0F) >= 0;
      boolean topValid = DpValues.compare(top, 0.0F) >= 0;
      boolean endValid = DpValues.compare(end, 0.0F) >= 0;
      boolean bottomValid = DpValues.compare(bottom, 0.0F) >= 0;

      if (!(startValid & topValid & endValid & bottomValid)) {
         Preconditions2.throwIllegalArgument("Padding must be non-negative");
      }

      int startPx = scope.roundToPx(start);
      // Pixel totals per axis, e.g. start 4dp and end 4dp at density 2 give 16px removed from the
      // child's width constraint and added back to the width.
      int horizontal = scope.roundToPx(end) + startPx;
      int topPx = scope.roundToPx(top);
      int vertical = scope.roundToPx(bottom) + topPx;
      Dimensions2 placeable = measurable.measure(SizeHelper.offset(-horizontal, -vertical, constraints));
      int width = SizeHelper.constrainWidth(placeable.width + horizontal, constraints);
      int height = SizeHelper.constrainHeight(placeable.height + vertical, constraints);
      OffsetDrawAction placement = new OffsetDrawAction(placeable, startPx, topPx, 3);
      return scope.create(width, height, ComposeDefaults.EMPTY, placement);
   }
}
