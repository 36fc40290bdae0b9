/*
 * A BaseLiveData built from a source and a listener, whose isEnabled always returns true.
 */
package unnamed;

public final class EnabledLiveData extends BaseLiveData {
    public EnabledLiveData(LiveDataSource source, ChangeListener listener) {
        super(source, listener);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
