/*
 * Defines an OptionConfig whose default methods forward every read, write and listener
 * registration unchanged to the config returned by delegate(). An implementer supplies only
 * delegate(). Missing keys and priority handling behave however that config handles them.
 * delegate() is called afresh on each forwarded call, so a different return value redirects later
 * calls.
 */
package unnamed;

import java.util.Set;

public interface ForwardingStore extends OptionConfig {
    @Override
    default Object getValue(CameraOption cameraOption, Object obj) {
        return delegate().getValue(cameraOption, obj);
    }

    @Override
    default Set keys() {
        return delegate().keys();
    }

    @Override
    default Set keysOf(CameraOption cameraOption) {
        return delegate().keysOf(cameraOption);
    }

    @Override
    default boolean containsKey(CameraOption cameraOption) {
        return delegate().containsKey(cameraOption);
    }

    @Override
    default OptionPriority getEntry(CameraOption cameraOption) {
        return delegate().getEntry(cameraOption);
    }

    @Override
    default Object getValueOrNull(CameraOption cameraOption) {
        return delegate().getValueOrNull(cameraOption);
    }

    @Override
    default Object putValue(CameraOption cameraOption, OptionPriority optionPriority) {
        return delegate().putValue(cameraOption, optionPriority);
    }

    @Override
    default void addListener(MultiplexListener multiplexListener) {
        delegate().addListener(multiplexListener);
    }

    OptionConfig delegate();
}
