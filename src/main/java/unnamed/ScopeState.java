/*
 * Four scope states with two queries: every state but Inactive counts as attached, while only
 * Active and Captured count as active, so ActiveParent is attached yet inactive.
 */
package unnamed;

public enum ScopeState {
    Active,
    ActiveParent,
    Captured,
    Inactive;

    /**
     * Wraps values(), keeping declaration order.
     */
    private static final ObservableList entries = new EntryListImpl(values());

    public final boolean isAttached() {
        boolean scopeState = false;
        switch (this) {
            case Captured:
            case Active:
            case ActiveParent: {
                scopeState = true;
                break;
            }
            case Inactive: {
                scopeState = false;
                break;
            }
            // Every constant is handled above, so this branch is reached only for a constant added
            // without updating the switch.
            default:
                ErrorLogger.unreachable();
        }
        return scopeState;
    }

    public final boolean isActive() {
        boolean scopeState = false;
        switch (this) {
            case Captured:
            case Active: {
                scopeState = true;
                break;
            }
            case ActiveParent:
            case Inactive: {
                scopeState = false;
                break;
            }
            default:
                ErrorLogger.unreachable();
        }
        return scopeState;
    }
}
