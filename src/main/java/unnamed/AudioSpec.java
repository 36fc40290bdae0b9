/*
 * Fixed, field-less audio description: all AudioSpec instances are equal, share one hash built
 * from constant values, and print the same text, so INSTANCE can stand in for any of them.
 */
package unnamed;

import java.util.Objects;

public final class AudioSpec {
    public static final AudioSpec INSTANCE = new AudioSpec();

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof AudioSpec;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(0, -1, -1, 0, -1);
    }
    
    @Override
    public final String toString() {
        return "AudioSpec{bitrate=0, sourceFormat=-1, source=-1, sampleRate=0, channelCount=-1, mimeType=audio/*}";
    }
}
