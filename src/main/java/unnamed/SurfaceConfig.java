/*
 * Value type pairing a surface format, a capture size and a stream use case, which also carries
 * the numeric image format code looked up for the format. A static table maps each format to its
 * code, and a reverse map from code to format is built from it once, when the class loads.
 * Equality and hashing use only the format, size and use case, because the code follows from the
 * format.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SurfaceConfig {
    public static final StreamUseCase defaultStreamUseCase = StreamUseCase.DEFAULT;
    public static final CaptureMode2[] supportedSizes = {CaptureMode2.S720P_16_9, CaptureMode2.S1080P_4_3, CaptureMode2.S1080P_16_9, CaptureMode2.S1440P_16_9, CaptureMode2.UHD, CaptureMode2.X_VGA};
    public final SurfaceConfigType imageFormat;
    public final CaptureMode2 size;
    public final StreamUseCase streamUseCase;
    public final int imageFormatCode;
    public static final Map formatCodes;
    public static final LinkedHashMap formatsByCode;

    static {
        formatCodes = ListUtils2.toMap(new Pair3[]{
                new Pair3(SurfaceConfigType.YUV, 35),
                new Pair3(SurfaceConfigType.JPEG, 256),
                new Pair3(SurfaceConfigType.JPEG_R, 4101),
                new Pair3(SurfaceConfigType.RAW, 32),
                new Pair3(SurfaceConfigType.PRIV, 34)
        });
        Iterable entries = formatCodes.entrySet();
        // The capacity is raised to at least 16, so the five entries fit without a resize.
        int capacity = CollectionUtil.mapCapacity(CollectionUtil2.collectionSizeOrDefault(entries, 10));
        if (16 > capacity) {
            capacity = 16;
        }
        LinkedHashMap destination = new LinkedHashMap(capacity);
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            // Inverts each entry so that codes become keys, in the iteration order of formatCodes;
            // if two formats shared a code, the later one would win.
            destination.put(((Number) entry.getValue()).intValue(), (SurfaceConfigType) entry.getKey());
        }
        formatsByCode = destination;
    }

    public SurfaceConfig(SurfaceConfigType configType, CaptureMode2 configSize, StreamUseCase streamUseCase) {
        // getClass() throws a NullPointerException at once for any null argument.
        configType.getClass();
        configSize.getClass();
        streamUseCase.getClass();
        this.imageFormat = configType;
        this.size = configSize;
        this.streamUseCase = streamUseCase;
        Integer mappedType = (Integer) formatCodes.get(configType);
        // A format missing from the table gets code 0.
        this.imageFormatCode = mappedType != null ? mappedType.intValue() : 0;
    }

    @Override
    public final String toString() {
        return "SurfaceConfig(configType=" + this.imageFormat + ", configSize=" + this.size + ", streamUseCase=" + this.streamUseCase + ")";
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash over format, size and use case, the same fields equals compares.
        int result = this.imageFormat.hashCode() * 31;
        return (((result + this.size.hashCode()) * 31) + this.streamUseCase.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SurfaceConfig)) return false;
        SurfaceConfig surfaceConfig = (SurfaceConfig) other;
        // Fields are compared with ==, by reference.
        if (this.imageFormat != surfaceConfig.imageFormat) return false;
        if (this.size != surfaceConfig.size) return false;
        return this.streamUseCase == surfaceConfig.streamUseCase;
    }
}
