/*
 * Immutable holder pairing a workspace entity with a select instance.
 */
package unnamed;

public final class LayoutPair {
    public final WorkspaceEntity primary;
    public final SelectInstance secondary;

    public LayoutPair(WorkspaceEntity primary, SelectInstance selectInstance) {
        this.primary = primary;
        this.secondary = selectInstance;
    }
}
