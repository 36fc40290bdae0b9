/*
 * Immutable value holding a scale factor, a transform origin packed in a long, and a SizeState
 * animation spec, with value equality, hashing and a readable string form.
 */
package unnamed;

public final class ScaleParams {
   public final float scale;
   public final long transformOrigin;
   public final SizeState animationSpec;

   public ScaleParams(float scale, long transformOrigin, SizeState animationSpec) {
      this.scale = scale;
      this.transformOrigin = transformOrigin;
      this.animationSpec = animationSpec;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof ScaleParams) {
            ScaleParams that = (ScaleParams) other;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. The origin
            // is compared with FractionUtils.same and the spec with MediaUtils2.areEqual.
            if (Float.compare(this.scale, that.scale) == 0 && FractionUtils.same(this.transformOrigin, that.transformOrigin) && MediaUtils2.areEqual(this.animationSpec, that.animationSpec)) {
               return true;
            }
         }

         return false;
      }
   }

   public final int hashCode() {
      // Read only for its class-initialisation side effect.
      int stability = FractionUtils.stability;
      // animationSpec must be non-null here, because its hashCode is called directly.
      return this.animationSpec.hashCode() + AnalyticsTracker.mixHash(Float.hashCode(this.scale) * 31, 31, this.transformOrigin);
   }

   public final String toString() {
      // The long origin is shown through FractionUtils.format rather than as a raw number.
      String origin = FractionUtils.format(this.transformOrigin);
      return "Scale(scale=" + this.scale + ", transformOrigin=" + origin + ", animationSpec=" + this.animationSpec + ")";
   }
}
