package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeOptionsMessage extends zzeh implements zzfn {
    private static final BarcodeOptionsMessage DEFAULT_INSTANCE = new BarcodeOptionsMessage();

    static {
        zzeh.zzV(BarcodeOptionsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zzg(int operation, Object extra, Object desc) {
        switch (operation - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                return zzeh.zzS(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case 3:
                return new BarcodeOptionsMessage();
            case 4:
                return new BarcodeOptionsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
