/*
 * Holds eight corner shapes, all taken from the static defaults in DefaultShapeSizes, with value
 * equality, hashing and a text form covering all eight. The constructor takes no arguments, so
 * each instance holds whatever those static fields reference at the moment it is built. Changing a
 * default means changing DefaultShapeSizes rather than this class.
 */
package unnamed;

public final class Shapes2 {
   public final CornerShape extraSmall;
   public final CornerShape small;
   public final CornerShape medium;
   public final CornerShape large;
   public final CornerShape extraLarge;
   public final CornerShape largeIncreased;
   public final CornerShape extralargeIncreased;
   public final CornerShape extraExtraLarge;

   public Shapes2() {
      // The defaults are read into locals and then assigned; nothing here transforms or validates
      // them, so a null default becomes a null field.
      CornerShape extraSmall = DefaultShapeSizes.extraSmall;
      CornerShape small = DefaultShapeSizes.small;
      CornerShape medium = DefaultShapeSizes.medium;
      CornerShape large = DefaultShapeSizes.large;
      CornerShape extraLarge = DefaultShapeSizes.extraLarge;
      CornerShape largeIncreased = DefaultShapeSizes.largeIncreased;
      // The field is spelled extralargeIncreased, while its source is extraLargeIncreased;
      // toString prints the field's spelling.
      CornerShape extralargeIncreased = DefaultShapeSizes.extraLargeIncreased;
      CornerShape extraExtraLarge = DefaultShapeSizes.extraExtraLarge;
      this.extraSmall = extraSmall;
      this.small = small;
      this.medium = medium;
      this.large = large;
      this.extraLarge = extraLarge;
      this.largeIncreased = largeIncreased;
      this.extralargeIncreased = extralargeIncreased;
      this.extraExtraLarge = extraExtraLarge;
   }

   /**
    * Compares all eight fields through areEqual in declaration order and returns false at the
    * first mismatch.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof Shapes2)) {
         return false;
      }

      other = (Shapes2)other;
      if (!StringUtils3.areEqual(this.extraSmall, ((Shapes2)other).extraSmall)) {
         return false;
      }

      if (!StringUtils3.areEqual(this.small, ((Shapes2)other).small)) {
         return false;
      }

      if (!StringUtils3.areEqual(this.medium, ((Shapes2)other).medium)) {
         return false;
      }

      if (!StringUtils3.areEqual(this.large, ((Shapes2)other).large)) {
         return false;
      }

      if (!StringUtils3.areEqual(this.extraLarge, ((Shapes2)other).extraLarge)) {
         return false;
      }

      if (!StringUtils3.areEqual(this.largeIncreased, ((Shapes2)other).largeIncreased)) {
         return false;
      }

      if (!StringUtils3.areEqual(this.extralargeIncreased, ((Shapes2)other).extralargeIncreased)) {
         return false;
      }

      if (!StringUtils3.areEqual(this.extraExtraLarge, ((Shapes2)other).extraExtraLarge)) {
         return false;
      }

      return true;
   }

   public int hashCode() {
      // Uses h = h * 31 + next over the eight fields in declaration order, starting from
      // extraSmall. Each field is dereferenced, so a null shape throws NullPointerException.
      return ((((((this.extraSmall.hashCode() * 31 + this.small.hashCode()) * 31 + this.medium.hashCode()) * 31 + this.large.hashCode()) * 31 + this.extraLarge.hashCode()) * 31 + this.largeIncreased.hashCode()) * 31 + this.extralargeIncreased.hashCode()) * 31 + this.extraExtraLarge.hashCode();
   }

   public String toString() {
      // The output lists largeIncreased before extraLarge, which is not the declaration order, so
      // anything reading this text must not assume the field order.
      StringBuilder builder = new StringBuilder("Shapes(extraSmall=");
      builder.append(this.extraSmall);
      builder.append(", small=");
      builder.append(this.small);
      builder.append(", medium=");
      builder.append(this.medium);
      builder.append(", large=");
      builder.append(this.large);
      builder.append(", largeIncreased=");
      builder.append(this.largeIncreased);
      builder.append(", extraLarge=");
      builder.append(this.extraLarge);
      builder.append(", extralargeIncreased=");
      builder.append(this.extralargeIncreased);
      builder.append(", extraExtraLarge=");
      builder.append(this.extraExtraLarge);
      builder.append(')');
      return builder.toString();
   }
}
