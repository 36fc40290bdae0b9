/*
 * Adapts a two-argument call from a composer into one of three widget render calls chosen by
 * arity: 0 renders a slider, 1 a stepper and any other value a rating. Each branch passes the same
 * four captured elements, the composer and the recomputed flags, then returns the unit instance.
 */
package unnamed;

public final class ForwardingFunction implements TwoArgFunction {
   /**
    * Used only as the switch selector in invoke.
    */
   public final int arity;
   public final UiElement first;
   public final FormField second;
   public final Modifier2 third;
   public final UnaryFunction fourth;
   public final int flags;

   public ForwardingFunction(UiElement first, FormField second, Modifier2 third, UnaryFunction fourth, int flags, int arity) {
      this.arity = arity;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      UnitValue result;
      switch (this.arity) {
         case 0:
            Composer c0 = (Composer)p1;
            ((Number)p2).intValue();
            // p2 must be a Number or the cast throws, but its value is discarded; the flags passed
            // on come from flags with bit 0 set, so flags 6 becomes 7 before updateChangedFlags.
            int rating2 = ComposeUtils.updateChangedFlags(this.flags | 1);
            WidgetRenderers.renderSlider(this.first, this.second, this.third, this.fourth, c0, rating2);
            result = UnitValue.INSTANCE;
            break;
         case 1:
            Composer c1 = (Composer)p1;
            ((Number)p2).intValue();
            int rating1 = ComposeUtils.updateChangedFlags(this.flags | 1);
            WidgetRenderers.renderStepper(this.first, this.second, this.third, this.fourth, c1, rating1);
            result = UnitValue.INSTANCE;
            break;
         default:
            Composer c = (Composer)p1;
            ((Number)p2).intValue();
            int rating = ComposeUtils.updateChangedFlags(this.flags | 1);
            WidgetRenderers.renderRating(this.first, this.second, this.third, this.fourth, c, rating);
            result = UnitValue.INSTANCE;
      }

      return result;
   }
}
