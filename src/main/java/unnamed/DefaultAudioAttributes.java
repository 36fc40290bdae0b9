/*
 * Supplies one shared set of Android AudioAttributes, built lazily and cached. The builder sets
 * content type 0, flags 0 and usage 1. Further builder options are added only on API 29+ and API
 * 32+.
 */
package unnamed;

import android.media.AudioAttributes;
import android.os.Build;

public final class DefaultAudioAttributes {
    public static final DefaultAudioAttributes INSTANCE = new DefaultAudioAttributes();
    public AudioAttributes audioAttributes;

    static {
        KeyRegistry.register(0, 1, 2, 3, 4);
        LogTags.toKey(5);
        LogTags.toKey(6);
    }

    public final AudioAttributes getAudioAttributes() {
        // The attributes are built only on the first call, and later calls return the same
        // instance.
        if (this.audioAttributes == null) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1);
            // Capture policy and haptics settings are applied only on API 29 and later.
            if (Build.VERSION.SDK_INT >= 29) {
                NetworkInfoUtil.setCapturePolicy(builder);
                NetworkInfoUtil.setHapticsMuted(builder);
            }
            // Spatialization settings are applied only on API 32 and later.
            if (Build.VERSION.SDK_INT >= 32) {
                AudioAttributesApi32Helper.setSpatializationBehavior(builder);
                AudioAttributesApi32Helper.setContentSpatialized(builder);
            }
            this.audioAttributes = builder.build();
        }
        return this.audioAttributes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of exactly this class counts as equal, which matches the constant hashCode
        // below.
        return obj != null && (DefaultAudioAttributes.class == obj.getClass());
    }

    @Override
    public final int hashCode() {
        return -436042064;
    }
}
