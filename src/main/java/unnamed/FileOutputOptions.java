/*
 * Immutable value holding a file size limit, a duration limit in milliseconds and an output file.
 * Equality, hashing and the text form are all defined over these three fields.
 */
package unnamed;

import java.io.File;

public final class FileOutputOptions {
    public final long fileSizeLimit;
    public final long durationLimitMillis;
    public final File file;

    public FileOutputOptions(long fileSizeLimit, long durationLimitMillis, File file) {
        this.fileSizeLimit = fileSizeLimit;
        this.durationLimitMillis = durationLimitMillis;
        this.file = file;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof FileOutputOptions)) return false;
        FileOutputOptions that = (FileOutputOptions) obj;
        // file.equals throws NullPointerException if this instance's file is null.
        return fileSizeLimit == that.fileSizeLimit &&
                durationLimitMillis == that.durationLimitMillis &&
                file.equals(that.file);
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its high and low 32 bits, and the parts are
        // mixed with constant multipliers. Instances that are equal therefore hash alike.
        return file.hashCode() ^ (((int) (fileSizeLimit ^ fileSizeLimit >>> 32) ^ 0xf4243) * 1000003
                ^ (int) (durationLimitMillis >>> 32 ^ durationLimitMillis)) * -721379959;
    }

    @Override
    public final String toString() {
        // The location is always printed as the literal text null.
        return "FileOutputOptionsInternal{" +
                "fileSizeLimit=" + fileSizeLimit +
                ", durationLimitMillis=" + durationLimitMillis +
                ", location=" + "null" +
                ", file=" + file +
                "}";
    }
}
