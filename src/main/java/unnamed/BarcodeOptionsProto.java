/*
 * A barcode options message built on the zzeh base: its single default instance is created and
 * registered with zzeh when the class loads, and zzg answers that base's per-operation requests.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeOptionsProto extends zzeh implements zzfn {
    private static final BarcodeOptionsProto DEFAULT_INSTANCE;
    // Field names are resolved reflectively from the message info passed to zzS.
    private int zzd;
    private int zze;
    private zzdf zzf = zzdf.zzb;

    static {
        BarcodeOptionsProto barcodeOptionsProto = new BarcodeOptionsProto();
        DEFAULT_INSTANCE = barcodeOptionsProto;
        zzeh.zzV(BarcodeOptionsProto.class, barcodeOptionsProto);
    }

    @Override
    public final Object zzg(int method, Object arg, Object arg2) {
        // zzg dispatches on method minus one: 0 returns byte 1, 2 builds message info from the
        // default instance, 3 a new instance, 4 a builder over the default, 5 the default itself,
        // and any other index null.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", ""};
            return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new BarcodeOptionsProto();
        }
        if (index == 4) {
            return new BarcodeOptionsBuilder(DEFAULT_INSTANCE);
        }
        if (index == 5) {
            return DEFAULT_INSTANCE;
        }
        return null;
    }
}
