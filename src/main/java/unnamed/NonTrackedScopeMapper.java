/*
 * Unary function that resolves a Surface2 name through the owner's scope provider in
 * FOR_NON_TRACKED_SCOPE mode. Kind 0 looks up a classifier and any other kind looks up an alias.
 * Both pass the name and the lookup result to the owner's resolve.
 */
package unnamed;

public final class NonTrackedScopeMapper implements UnaryFunction {
    public final int kind;
    public final ScopeTracker owner;

    public NonTrackedScopeMapper(ScopeTracker scopeTracker, int i) {
        this.kind = i;
        this.owner = scopeTracker;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Surface2 surface2 = (Surface2) obj;
                // A null argument is reported to ScopeTracker.reportNull with an index, 8 here and
                // 4 in the other branch, and the call then ends by throwing.
                if (surface2 == null) {
                    ScopeTracker.reportNull(8);
                    throw null;
                }
                ScopeTracker scopeTracker = this.owner;
                return scopeTracker.resolve(surface2, scopeTracker.scopeProvider().findClassifier(surface2, TrackingMode.FOR_NON_TRACKED_SCOPE));
            default:
                Surface2 surface22 = (Surface2) obj;
                if (surface22 == null) {
                    ScopeTracker.reportNull(4);
                    throw null;
                }
                ScopeTracker scopeTracker2 = this.owner;
                return scopeTracker2.resolve(surface22, scopeTracker2.scopeProvider().findAlias(surface22, TrackingMode.FOR_NON_TRACKED_SCOPE));
        }
    }
}
