/*
 * Pairs a density with packed layout constraints and reports the maximum width and height in dp,
 * converting pixel limits through the density. Equality, hashing and toString all use exactly
 * these two values.
 */
package unnamed;

public final class BoxWithConstraintsScopeImpl implements RowScopeReceiver {
   public final DensityConverter density;
   public final long constraints;

   public BoxWithConstraintsScopeImpl(LayoutDensity density, long constraints) {
      this.density = density;
      this.constraints = constraints;
   }

   @Override
   public final Modifier2 modify(Modifier2 modifier, VerticalAlignment on) {
      // Appends, rather than replaces, a ValueNodeElement carrying the given alignment and false,
      // so earlier modifiers in the chain are kept.
      return modifier.then(new ValueNodeElement(on, false));
   }

   public final float getMaxWidth() {
      float max;
      // An unbounded width has no finite size to convert, so it is reported as positive infinity;
      // a bounded maximum goes through density.toDp.
      if (Constraints2.hasBoundedWidth(this.constraints)) {
         DensityConverter density = this.density;
         int width = Constraints2.getMaxWidth(this.constraints);
         max = density.toDp(width);
      } else {
         max = Float.POSITIVE_INFINITY;
      }

      return max;
   }

   public final float getMaxHeight() {
      float max;
      // Same rule as getMaxWidth, applied to the height limit.
      if (Constraints2.hasBoundedHeight(this.constraints)) {
         DensityConverter density = this.density;
         int height = Constraints2.getMaxHeight(this.constraints);
         max = density.toDp(height);
      } else {
         max = Float.POSITIVE_INFINITY;
      }

      return max;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (other instanceof BoxWithConstraintsScopeImpl) {
            BoxWithConstraintsScopeImpl another = (BoxWithConstraintsScopeImpl)other;
            if (MediaUtils2.areEqual(this.density, another.density) && Constraints2.equalsImpl(this.constraints, another.constraints)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Combines the two hashes as density hash times 31 plus the constraints' long hash, matching
      // the fields equals compares.
      return this.density.hashCode() * 31 + Long.hashCode(this.constraints);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("BoxWithConstraintsScopeImpl(density=");
      builder.append(this.density);
      builder.append(", constraints=");
      String constraintsText = Constraints2.toStringImpl(this.constraints);
      builder.append(constraintsText);
      builder.append(')');
      return builder.toString();
   }
}
