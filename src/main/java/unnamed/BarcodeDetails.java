/*
 * Message type holding the rawValue and displayValue strings, tied to zzeh through one shared
 * default instance; zzg answers numbered operations on it.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeDetails extends zzeh implements zzfn {
   private static final BarcodeDetails DEFAULT_INSTANCE;
   private int bitField;
   private byte memoizedIsInitialized;
   private String rawValue;
   private String displayValue;

   static {
      // Created once at class load and handed to zzeh.zzV with the class; getDefaultInstance and
      // zzg operation 6 return this same object.
      BarcodeDetails instance = new BarcodeDetails();
      DEFAULT_INSTANCE = instance;
      zzeh.zzV(BarcodeDetails.class, instance);
   }

   public BarcodeDetails() {
      this.memoizedIsInitialized = 2;
      // Both strings start empty, so the getters never return null on a fresh instance.
      String empty = "";
      this.rawValue = empty;
      this.displayValue = empty;
   }

   public static BarcodeDetails getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final String getRawValue() {
      return this.rawValue;
   }

   public final String getDisplayValue() {
      return this.displayValue;
   }

   /**
    * Operations by number: 1 returns memoizedIsInitialized, 3 builds field info with zzS, 4
    * returns a new instance, 5 returns a builder over the default instance, and 6 returns the
    * default instance. Any other number, such as 2, stores 1 for a non-null arg or 0 for null and
    * returns null.
    */
   @Override
   public final Object zzg(int method, Object arg, Object extra) {
      int index = method - 1;
      Object result;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     byte initialized;
                     if (arg == null) {
                        initialized = 0;
                     } else {
                        initialized = 1;
                     }

                     this.memoizedIsInitialized = initialized;
                     return null;
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new BarcodeDetailsBuilder(DEFAULT_INSTANCE);
               }
            } else {
               return new BarcodeDetails();
            }
         } else {
            Object[] fieldInfo = new Object[]{"", "", ""};
            result = zzeh.zzS(DEFAULT_INSTANCE, "", fieldInfo);
         }
      } else {
         result = this.memoizedIsInitialized;
      }

      return result;
   }
}
