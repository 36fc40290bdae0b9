/*
 * Shows an android.widget.Magnifier at positions unpacked from long values. Each long holds two
 * floats, the first in its high 32 bits and the second in its low 32 bits.
 */
package unnamed;

import android.widget.Magnifier;

public final class MagnifierWrapper extends PackageSignatureChecker {
    @Override
    public final void update(long j, long j2) {
        if (!Float.isNaN(Float.NaN)) {
            ((Magnifier) this.magnifier).setZoom(Float.NaN);
        }
        Magnifier magnifier = (Magnifier) this.magnifier;
        // Use the magnifier position only when it is not the "unspecified" marker value.
        if ((0x7fffffff7fffffffL & j2) != 9205357640488583168L) {
            magnifier.show(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)), Float.intBitsToFloat((int) (j2 >> 32)), Float.intBitsToFloat((int) (j2 & 4294967295L)));
        } else {
            // Without a usable j2, only the first pair is passed, using the two-argument show.
            magnifier.show(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)));
        }
    }

    public MagnifierWrapper(Magnifier magnifier) {
        super(magnifier);
    }
}
