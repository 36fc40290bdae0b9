/*
 * Builds once, at class load, a fixed options bundle: priority 2, ratio option 0, a default
 * resolution selector, enabled set to true and the default dynamic range, wrapped in a
 * ScopedSource.
 */
package unnamed;

public final class SettingsHolder {
    public final static ScopedSource options;

    static {
        ResolutionSelector resolutionSelector = new ResolutionSelector(RatioStrategy.DEFAULT, SizeInfo.EMPTY, null);
        ConfigBuilder builder = new ConfigBuilder(2);
        ConfigOption key = UseCaseConfig.OPTION_PRIORITY;
        Integer value = 2;
        MutableOptions mutableOptions = builder.options;
        mutableOptions.insert(key, value);
        mutableOptions.insert(ImageOutputConfig.OPTION_RATIO, 0);
        mutableOptions.insert(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR, resolutionSelector);
        mutableOptions.insert(UseCaseConfig.OPTION_ENABLED, Boolean.TRUE);
        mutableOptions.insert(DynamicRangeConfig.OPTION_DYNAMIC_RANGE, DynamicRange.DEFAULT);
        OptionsBundle bundle = OptionsBundle.from(mutableOptions);
        options = new ScopedSource(bundle);
    }
}
