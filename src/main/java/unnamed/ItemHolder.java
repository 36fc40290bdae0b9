/*
 * Wraps one AnimationValue and returns it as the animation. Equality and hash code both delegate
 * to the wrapped value, so two holders of equal values act as the same map key.
 */
package unnamed;

public final class ItemHolder extends AnimationListenerBase {
   public final AnimationValue item;

   public ItemHolder(AnimationValue item) {
      this.item = item;
   }

   @Override
   public final AnimationValue getAnimation() {
      return this.item;
   }

   @Override
   public final int hashCode() {
      return this.item.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof ItemHolder) {
            AnimationValue otherItem = ((ItemHolder)other).item;
            if (this.item.equals(otherItem)) {
               return true;
            }
         }

         return false;
      }
   }
}
