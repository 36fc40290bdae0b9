/*
 * Immutable value pairing a ScaleType size with an ImagePosition, equal and hashed by both fields.
 * The constructor takes a bit mask that marks which arguments were supplied; for an unset bit it
 * stores a default and ignores the argument.
 */
package unnamed;

@SerializedAnnotation
public final class ImageAlign {
   public static final ImageAlignCompanion Companion = new ImageAlignCompanion();
   /**
    * Two lazy holders built in publication mode, each from its own CacheOptions.
    */
   public static final OnDemandValue[] SERIALIZERS = new OnDemandValue[] {
      DragCallback.lazy(LazyMode.PUBLICATION, new CacheOptions(9)),
      DragCallback.lazy(LazyMode.PUBLICATION, new CacheOptions(10))
   };
   public final ImagePosition position;
   public final ScaleType size;

   public ImageAlign(int mask, ScaleType size, ImagePosition position) {
      // Bit 1 selects the given size and bit 2 the given position: mask 2 keeps the position but
      // stores Fill whatever size was passed, and mask 0 gives Fill and Center.
      if ((mask & 1) == 0) {
         this.size = ScaleType.Fill;
      } else {
         this.size = size;
      }

      if ((mask & 2) == 0) {
         this.position = ImagePosition.Center;
      } else {
         this.position = position;
      }

   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ImageAlign)) {
         return false;
      } else {
         ImageAlign that = (ImageAlign)other;
         if (this.size != that.size) {
            return false;
         } else {
            return this.position == that.position;
         }
      }
   }

   public int hashCode() {
      // Throws NullPointerException if a null size or position was passed with its mask bit set.
      int sizeHash = this.size.hashCode() * 31;
      return this.position.hashCode() + sizeHash;
   }

   public String toString() {
      return "ImageAlign(size=" + this.size + ", position=" + this.position + ')';
   }
}
