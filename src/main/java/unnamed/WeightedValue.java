/*
 * Pairs a Float weight with a Payload, equal when both weight and value are equal. weight must be
 * non-null for equals and hashCode, and value must be non-null for hashCode, or they throw
 * NullPointerException.
 */
package unnamed;

public final class WeightedValue {
   public final Float weight;
   /**
    * value can change after construction, and that changes hashCode, so an instance already held
    * in a hash-based collection can no longer be found by its new hash.
    */
   public Payload value;

   public WeightedValue(Float weight, Payload value) {
      this.weight = weight;
      this.value = value;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof WeightedValue) {
            WeightedValue that = (WeightedValue) other;
            if (that.weight.equals(this.weight) && MediaUtils2.areEqual(that.value, this.value)) {
               return true;
            }
         }

         return false;
      }
   }

   public int hashCode() {
      int weightHash = ListUtil.combineHash(0, this.weight.hashCode() * 31, 31);
      return this.value.hashCode() + weightHash;
   }
}
