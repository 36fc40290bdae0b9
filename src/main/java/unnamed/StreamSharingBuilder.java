/*
 * Builds stream-sharing use-case settings on a mutable config store. Both constructors run the
 * same steps on their store: reject a target class already set to another class, set the use-case
 * option and the target class, and add a default target name when none is present. getConfig
 * exposes the live store for further edits, and getController builds the settings from it.
 */
package unnamed;

import java.util.UUID;

public final class StreamSharingBuilder implements ControllerHost {
    public final MutableConfigStore config;

    public StreamSharingBuilder() {
        MutableConfigStore store = MutableConfigStore.create();
        config = store;
        final Class<?> oldConfigClass =
                (Class<?>) config.retrieveOption(TargetOptions.TARGET_CLASS, null);
        // A store that is untagged or already tagged with StreamSharingTarget passes; any other
        // class reports the error and aborts construction by throwing.
        if (oldConfigClass != null && !oldConfigClass.equals(StreamSharingTarget.class)) {
            ErrorHelpers.reportInvalid("Invalid target class configuration for ", this, ": ", oldConfigClass);
            throw null;
        }

        config.insertOption(UseCaseSettings.USE_CASE_OPTION, CameraUseCase.STREAM_SHARING);
        config.insertOption(TargetOptions.TARGET_CLASS, StreamSharingTarget.class);

        // Checks whether TARGET_NAME is set. If not, try to set a default target name.
        if (config.retrieveOption(TargetOptions.TARGET_NAME, null) == null) {
            // Appends a random UUID to the class's canonical name, so two builders without a name
            // get distinct names; an existing name is kept.
            config.insertOption(TargetOptions.TARGET_NAME, StreamSharingTarget.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }

    @Override
    public MutableConfigStore getConfig() {
        return this.config;
    }

    @Override
    public UseCaseSettings getController() {
        return new StreamSharingSettings(ConfigUtils.buildConfig(this.config));
    }

    public StreamSharingBuilder(MutableConfigStore config) {
        this.config = config;
        final Class<?> oldConfigClass =
                (Class<?>) config.retrieveOption(TargetOptions.TARGET_CLASS, null);
        if (oldConfigClass != null && !oldConfigClass.equals(StreamSharingTarget.class)) {
            ErrorHelpers.reportInvalid("Invalid target class configuration for ", this, ": ", oldConfigClass);
            throw null;
        }
        config.insertOption(UseCaseSettings.USE_CASE_OPTION, CameraUseCase.STREAM_SHARING);
        config.insertOption(TargetOptions.TARGET_CLASS, StreamSharingTarget.class);

        // Checks whether TARGET_NAME is set. If not, try to set a default target name.
        if (config.retrieveOption(TargetOptions.TARGET_NAME, null) == null) {
            config.insertOption(
                    TargetOptions.TARGET_NAME, StreamSharingTarget.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }
}
