/*
 * Holds the UNSET constant 0; class initialization also constructs one zzab and one zzaa.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzaa;
import com.google.android.gms.internal.fido.zzab;

public abstract class FidoConstants {
    public static final int UNSET;

    static {
        UNSET = 0;
        new zzab();
        new zzaa();
    }
}
