/*
 * Collects scopes reported to it. onScope passes each one to ScopeSupport.attach with null and
 * appends it to the list given at construction. onConflict always fails with an
 * IllegalStateException naming this.scope's components and both substitutions.
 */
package unnamed;

import java.util.ArrayList;

public final class ScopeCollector extends DragHelperFactory {
    public final ArrayList scopes;
    public final AbstractDescriptorScope scope;

    public ScopeCollector(ArrayList arrayList, AbstractDescriptorScope abstractDescriptorScope) {
        super(25);
        this.scopes = arrayList;
        this.scope = abstractDescriptorScope;
    }

    @Override
    public final void onScope(TypeSubstitution scope) {
        ScopeSupport.attach(scope, null);
        this.scopes.add(scope);
    }

    @Override
    public final void onConflict(TypeSubstitution current, TypeSubstitution covering) {
        throw new IllegalStateException(("Conflict in scope of " + this.scope.components + ": " + current + " vs " + covering).toString());
    }
}
