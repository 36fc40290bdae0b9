/*
 * Pairs a scope owner with an executor. Equality uses the owner reference and the hash uses the
 * owner's hashCode, so two keys with the same owner but different executors count as equal.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorScopeKey {
    public final ScopeOwner owner;
    public final Executor executor;

    public ExecutorScopeKey(ScopeOwner scopeOwner, Executor executor) {
        this.owner = scopeOwner;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ExecutorScopeKey) {
            return this.owner == ((ExecutorScopeKey) obj).owner;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.owner.hashCode();
    }
}
