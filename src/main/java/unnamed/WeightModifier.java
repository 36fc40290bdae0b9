package unnamed;

public interface WeightModifier {

   /**
    * Rejects zero, negatives and NaN, since 0 < NaN is false.
    */
   static Modifier2 weight(final Modifier2 modifier, final float weight) {
      if (!(0 < weight)) {
         Preconditions2.throwIllegalArgument("invalid weight; must be greater than zero");
      }
      // an infinite weight is clamped to the largest finite value
      return modifier.then(new WeightElement(weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true));
   }

   Modifier2 modify(LayoutContext layoutContext, Modifier2 modifier);
}
