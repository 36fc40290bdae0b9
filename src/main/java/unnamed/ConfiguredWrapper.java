/*
 * Passes its options and observer straight to AbstractDataBinder and adds nothing else.
 */
package unnamed;

public final class ConfiguredWrapper extends AbstractDataBinder {

    public ConfiguredWrapper(DataOptions dataOptions, DataObserver observer) {
        super(dataOptions, observer);
    }
}
