/*
 * Defines a message with two string fields and a presence int, whose default instance is
 * registered with the base class at load time. The base class works through zzg, which picks its
 * result by an operation number. The getters only expose the two stored strings.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class StringPairMessage extends zzeh implements zzfn {
    private static final StringPairMessage DEFAULT_INSTANCE = new StringPairMessage();
    // zzd, zze and zzf are resolved by name through the message schema
    private int zzd;
    /**
     * Starts at 2, a value distinct from the 0 or 1 stored later by zzg.
     */
    private byte memoizedIsInitialized = 2;
    private String zze = "";
    private String zzf = "";

    static {
        zzeh.zzV(StringPairMessage.class, DEFAULT_INSTANCE);
    }

    public static StringPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getFirstValue() {
        return zze;
    }

    public final String getSecondValue() {
        return zzf;
    }

    @Override
    public final Object zzg(int methodToInvoke, Object arg0, Object arg1) {
        // For example, methodToInvoke 1 returns the memo byte, 3 returns schema info, 4 returns a
        // new message, 5 returns a cgi built on the default, and 6 returns the default. Any other
        // value sets the memo from whether arg0 is null.
        int switchIndex = methodToInvoke - 1;
        if (switchIndex != 0) {
            if (switchIndex != 2) {
                if (switchIndex != 3) {
                    if (switchIndex != 4) {
                        if (switchIndex != 5) {
                            memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new cgi(DEFAULT_INSTANCE);
                }
                return new StringPairMessage();
            }
            Object[] defaultValues = {"", "", ""};
            return zzeh.zzS(DEFAULT_INSTANCE, "", defaultValues);
        }
        return memoizedIsInitialized;
    }
}
