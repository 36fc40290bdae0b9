/*
 * Wraps one SourceContext: it returns that context as its scope and reads its limit from the LIMIT
 * setting.
 */
package unnamed;

public final class ScopedSource implements SourceHandle, LimitedSource, SettingsReader {
    public final SourceContext source;

    public ScopedSource(SourceContext sourceContext) {
        this.source = sourceContext;
    }

    @Override
    public final Scope getScope() {
        return this.source;
    }

    @Override
    public final int getLimit() {
        // The setting must be a non-null Integer. Any other value fails on the cast or the
        // unboxing.
        return ((Integer) getSetting(SettingKeys.LIMIT)).intValue();
    }
}
