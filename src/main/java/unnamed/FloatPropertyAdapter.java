/*
 * Exposes the holder's offset as a float progress property. The target argument is ignored in both
 * directions.
 */
package unnamed;

public final class FloatPropertyAdapter extends ImageUtils {
   public final MarginInsetsListener holder;

   public FloatPropertyAdapter(MarginInsetsListener holder) {
      this.holder = holder;
   }

   @Override
   public final float getProgress(Object target) {
      return this.holder.offset;
   }

   @Override
   public final void setProgress(Object target, float value) {
      this.holder.offset = value;
   }
}
