/*
 * Message class with two zzeo lists, each started from zzeh.zzP(); the static block registers the
 * shared default instance through zzeh.zzV, and zzg answers numbered requests about the type.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeScannerOptions2 extends zzeh implements zzfn {
   private static final BarcodeScannerOptions2 DEFAULT_INSTANCE = new BarcodeScannerOptions2();
   private zzeo primaryList;
   private zzeo secondaryList;

   static {
      zzeh.zzV(BarcodeScannerOptions2.class, DEFAULT_INSTANCE);
   }

   public BarcodeScannerOptions2() {
      zzeo list = zzeh.zzP();
      this.primaryList = list;
      list = zzeh.zzP();
      this.secondaryList = list;
   }

   @Override
   public final Object zzg(int method, Object args, Object argsTwo) {
      Object result;
      // Codes are shifted down by one: 1 yields byte 1, 3 the zzS result built over the default
      // instance, 4 a new instance, 5 a Builder over the default, 6 the default itself, and 2 or
      // any other code null.
      switch (method - 1) {
         case 0:
            result = (byte) 1;
            break;
         case 1:
         default:
            result = null;
            break;
         case 2:
            Object[] objArray = new Object[]{"", BarcodeOptionEntry.class, "", BarcodeOptionEntry.class};
            result = zzeh.zzS(DEFAULT_INSTANCE, "", objArray);
            break;
         case 3:
            result = new BarcodeScannerOptions2();
            break;
         case 4:
            result = new Builder(DEFAULT_INSTANCE);
            break;
         case 5:
            result = DEFAULT_INSTANCE;
      }

      return result;
   }
}
