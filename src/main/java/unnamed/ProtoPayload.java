/*
 * Lite protobuf message with three optional sub-message fields whose presence is tracked in
 * bitField0. A static default instance is handed to zzeh.zzV at class load. Builders and new
 * instances are produced from it through zzg.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ProtoPayload extends zzeh implements zzfn {
    private ZoomSettings zoomConfig;
    private ShapeStyleMessage focusConfig;
    private BarcodeScannerOptions2 extraConfig;
    private int bitField0;
    private static final ProtoPayload DEFAULT_INSTANCE;
    static {
        ProtoPayload instance = new ProtoPayload();
        DEFAULT_INSTANCE = instance;
        zzeh.zzV(ProtoPayload.class, instance);
    }

    public static ProtoPayloadBuilder newBuilder() {
        return (ProtoPayloadBuilder) DEFAULT_INSTANCE.zzG();
    }

    public static void setZoomConfig(ProtoPayload instance, ZoomSettings value) {
        value.getClass();
        instance.zoomConfig = value;
        // Presence bits: zoom sets 1 and focus sets 2, so setting both leaves bitField0 at 3. No
        // setter here touches extraConfig.
        instance.bitField0 |= 1;
    }

    public static void setFocusConfig(ProtoPayload instance, ShapeStyleMessage value) {
        value.getClass();
        instance.focusConfig = value;
        instance.bitField0 |= 2;
    }

    @Override
    public final Object zzg(int what, Object arg1, Object arg2) {
        // Dispatch is on what minus 1. A what of 1 yields the byte 1, 3 the info from zzS, 4 a new
        // instance, 5 a builder and 6 the default instance; anything else gives null.
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoPayload();
            case 4:
                return new ProtoPayloadBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
