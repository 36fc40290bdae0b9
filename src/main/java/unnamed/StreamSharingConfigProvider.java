/*
 * A config wrapper whose getConfig returns the OptionsStore given at construction. It also defines
 * one static CameraX option key for capture types, whose values are Lists.
 */
package unnamed;

import java.util.List;

public final class StreamSharingConfigProvider implements UseCaseConfig, OutputConfig, ConfigMixin {
    public static final CameraOption CAPTURE_TYPES_OPTION;
    public final OptionsStore useCase;

    public StreamSharingConfigProvider(OptionsStore config) {
        this.useCase = config;
    }

    @Override
    public final ConfigSource getConfig() {
        return this.useCase;
    }

    static {
        // Built once in the static initializer, with List as the option's value type and null as
        // the third argument.
        CameraOption cameraOption = new CameraOption("camerax.core.streamSharing.captureTypes", List.class, null);
        CAPTURE_TYPES_OPTION = cameraOption;
    }
}
