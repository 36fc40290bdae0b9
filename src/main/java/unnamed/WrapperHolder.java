/*
 * Holds one ScopeHandle, set at construction, as its source.
 */
package unnamed;

public final class WrapperHolder {
    public final ScopeHandle source;

    public WrapperHolder(ScopeHandle source) {
        this.source = source;
    }
}
