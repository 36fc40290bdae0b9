/*
 * Holds a message with three strings and two ints, plus one process-wide default instance and a
 * mode lookup; zzg answers generic requests with that default, new instances, builders or schema
 * data.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeOptions extends zzeh implements zzfn {
    private static final BarcodeOptions DEFAULT_INSTANCE;
    private String description;
    private int flags;
    private String label;
    private int mode;
    private String title;

    /**
     * Strings start as "" so a fresh instance returns empty text, not null, from its getters.
     */
    public BarcodeOptions() {
        this.label = "";
        this.title = "";
        this.description = "";
    }

    static {
        DEFAULT_INSTANCE = new BarcodeOptions();
        zzeh.zzV(BarcodeOptions.class, DEFAULT_INSTANCE);
    }

    /**
     * Maps the stored mode 0, 1, 2 to 1, 2, 3. Any other mode first gives 0 and then falls back to
     * 1, so mode 7 returns 1.
     */
    public final int getModeCode() {
        int mode2 = this.mode;
        int code = 0;
        if (mode2 != 0) {
            if (mode2 == 1) {
                code = 2;
            } else if (mode2 == 2) {
                code = 3;
            }
        } else {
            code = 1;
        }
        if (code != 0) {
            return code;
        }
        return 1;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getDescription() {
        return this.description;
    }

    // Protobuf-lite dispatch: the operation index selects what is returned.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Shifts the index down by one. Index 1 gives the byte 1, 3 the schema, 4 a new instance,
        // 5 a builder on the default and 6 the default; 2, 7 and any other index give null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new BarcodeOptionsBuilder(DEFAULT_INSTANCE);
                }
                return new BarcodeOptions();
            }
            return zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldInfoHolder.INFO, "", "", ""});
        }
        return (byte) 1;
    }

    public static BarcodeOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getTitle() {
        return this.title;
    }
}
