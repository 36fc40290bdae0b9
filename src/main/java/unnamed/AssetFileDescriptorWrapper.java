/*
 * Holds a non-null AssetFileDescriptor in a public final field, as a CursorUtils subtype so it can
 * be passed wherever that type is expected.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

import org.jetbrains.annotations.NotNull;

public final class AssetFileDescriptorWrapper extends CursorUtils {
    @NotNull
    public final AssetFileDescriptor descriptor;

    public AssetFileDescriptorWrapper(@NotNull AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
