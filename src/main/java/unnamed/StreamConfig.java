/*
 * Immutable base description of a camera output stream: a size, an integer format, a camera id,
 * four option objects and a list of sensor pixel modes. toString renders them as a one-line
 * Config(...) summary.
 */
package unnamed;

import android.util.Size;

import java.util.List;

public abstract class StreamConfig {

    public final Size size;
    public final int format;
    public final String cameraId;
    public final StreamUseCaseOption mirrorMode;

    public final InputProfileOption dynamicRangeProfile;
    public final ColorProfileOption streamUseCase;
    public final StreamUseHintOption streamUseHint;
    public final List sensorPixelModes;

    public StreamConfig(final Size size, final int format, final String cameraId, final StreamUseCaseOption mirrorMode,
                        final InputProfileOption dynamicRangeProfile, final ColorProfileOption streamUseCase,
                        final StreamUseHintOption streamUseHint, final List sensorPixelModes) {
        this.size = size;
        this.format = format;
        this.cameraId = cameraId;
        this.mirrorMode = mirrorMode;
        this.dynamicRangeProfile = dynamicRangeProfile;
        this.streamUseCase = streamUseCase;
        this.streamUseHint = streamUseHint;
        this.sensorPixelModes = sensorPixelModes;
    }

    @Override
    public final String toString() {
        // The integer format is printed through ImageFormatNames.formatName, not as a raw number.
        StringBuilder builder = new StringBuilder("Config(size=").append(this.size).append(", format=")
                .append((Object) ImageFormatNames.formatName(this.format)).append(", camera=");
        String cameraId = this.cameraId;
        // A null camera id prints as the text null, and any other id goes through CacheKey.keyOf.
        // timestampBase is always printed as null because no such value is stored.
        // appendListAndChar appends the sensorPixelModes list and the closing parenthesis.
        return ViewAndMathUtils.appendListAndChar(builder.append(cameraId == null ? "null" : (Object) CacheKey.keyOf(cameraId)).append(", mirrorMode=").append(this.mirrorMode).append(", timestampBase=null, dynamicRangeProfile=").append(this.dynamicRangeProfile).append(", streamUseCase=").append(this.streamUseCase).append(", streamUseHint=").append(this.streamUseHint).append(", sensorPixelModes="), this.sensorPixelModes, ')');
    }
}
