/*
 * Immutable value that holds an audio state code, an amplitude, a count of recorded bytes and an
 * optional error cause. It gives these value-based equality, hashing and a text form. Both equals
 * and hashCode use the amplitude's raw bit pattern, so the two stay consistent for NaN and signed
 * zeros.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * A snapshot of audio statistics.
 */
public final class AudioStats {
    public final int audioState;
    public final double audioAmplitudeInternal;
    public final long audioBytesRecorded;
    public final Throwable errorCause;

    static {
        // The built set is not kept
        Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new Integer[]{Integer.valueOf(2), Integer.valueOf(3),
                Integer.valueOf(4)})));
    }

    public AudioStats(int audioState, double audioAmplitudeInternal, long audioBytesRecorded, Throwable errorCause) {
        this.audioState = audioState;
        this.audioAmplitudeInternal = audioAmplitudeInternal;
        this.audioBytesRecorded = audioBytesRecorded;
        this.errorCause = errorCause;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AudioStats) {
            AudioStats other = (AudioStats) o;
            // Comparing doubleToLongBits instead of using == makes NaN equal to NaN and 0.0
            // unequal to -0.0, which matches how hashCode folds the same bits.
            if (audioState == other.audioState
                    && Double.doubleToLongBits(audioAmplitudeInternal) == Double.doubleToLongBits(other.audioAmplitudeInternal)
                    && audioBytesRecorded == other.audioBytesRecorded) {
                Throwable otherCause = other.errorCause;
                Throwable cause = this.errorCause;
                // Two null causes count as equal; otherwise the comparison is left to the cause's
                // own equals.
                if (cause == null ? otherCause == null : cause.equals(otherCause)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The seed 0xf4243 is 1000003 in hex. Each field is folded into a running value that is
        // multiplied by the prime 1000003.
        int h = (audioState ^ 0xf4243) * 1000003;
        double amplitude = this.audioAmplitudeInternal;
        long high = Double.doubleToLongBits(amplitude) >>> 32;
        // The 64-bit pattern is folded to an int by XOR of its high and low halves. For 1.0 the
        // bits 0x3FF0000000000000 give 0x3FF00000.
        int h1 = (h ^ (int) (Double.doubleToLongBits(amplitude) ^ high)) * 1000003;
        long bytes = this.audioBytesRecorded;
        Throwable cause = this.errorCause;
        // The byte count is folded the same way as the amplitude. The cause is XORed in last, and
        // a null cause contributes 0.
        return (cause == null ? 0 : cause.hashCode()) ^ (h1 ^ (int) (bytes ^ bytes >>> 32)) * 1000003;
    }

    @Override
    public final String toString() {
        return "AudioStats{audioState=" + audioState + ", audioAmplitudeInternal=" + audioAmplitudeInternal
                + ", audioBytesRecorded=" + audioBytesRecorded + ", errorCause=" + errorCause + "}";
    }
}
