/*
 * Holds three rounded shapes, small, medium and large, fixed by the constructor, with value
 * equality, hashing and a field-by-field toString.
 */
package unnamed;

public final class Shapes {
   public final RoundedShape small;
   public final RoundedShape medium;
   public final RoundedShape large;

   public Shapes() {
      // Small and medium get corner radius 4 and large 0, so every instance starts from the same
      // values and two new Shapes compare equal when CornerRadius.rounded gives equal shapes for
      // equal radii.
      RoundedShape smallShape = CornerRadius.rounded(4.0F);
      RoundedShape mediumShape = CornerRadius.rounded(4.0F);
      RoundedShape largeShape = CornerRadius.rounded(0.0F);
      this.small = smallShape;
      this.medium = mediumShape;
      this.large = largeShape;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Shapes)) {
         return false;
      } else {
         Shapes shapes = (Shapes)other;
         RoundedShape own = this.small;
         RoundedShape theirs = shapes.small;
         // Fields are compared in declaration order and the first mismatch returns false.
         if(!MediaUtils2.areEqual(own, theirs)) {
            return false;
         } else {
            own = this.medium;
            theirs = shapes.medium;
            if(!MediaUtils2.areEqual(own, theirs)) {
               return false;
            } else {
               own = this.large;
               theirs = shapes.large;
               return MediaUtils2.areEqual(own, theirs);
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      // Computes (small * 31 + medium) * 31 + large, in the same field order that equals checks.
      int hash = this.small.hashCode();
      hash = hash * 31 + this.medium.hashCode();
      return hash * 31 + this.large.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Shapes(small=");
      builder.append(this.small);
      builder.append(", medium=");
      builder.append(this.medium);
      builder.append(", large=");
      builder.append(this.large);
      builder.append(")");
      return builder.toString();
   }
}
