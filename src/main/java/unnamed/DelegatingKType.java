package unnamed;

import java.util.List;

/**
 * Wraps another CallSite. It forwards the varargs, callee and argument queries to that delegate
 * unchanged and defines its own equality.
 */
public final class DelegatingKType implements CallSite {

    public final CallSite delegate;

    public DelegatingKType(CallSite _delegate) {
        super();
        // Rejects a null delegate with a NullPointerException.
        _delegate.getClass();
        this.delegate = _delegate;
    }

    @Override
    public boolean isVarargs() {
        return this.delegate.isVarargs();
    }

    @Override
    public Classifier getCallee() {
        return this.delegate.getCallee();
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true only when obj is a DelegatingKType with an equal delegate, and both callees
        // are ReflectType values whose DiffCallbackBase.toKey keys are equal. Any other
        // combination returns false, including callees that are not ReflectType.
        if(obj == null) return false;

        DelegatingKType that = obj instanceof DelegatingKType? (DelegatingKType) obj : null;
        if(MediaUtils2.areEqual(this.delegate, that != null? that.delegate : null)) {
            Classifier Callee = this.delegate.getCallee();
            if(Callee instanceof ReflectType) {
                CallSite userleave = obj instanceof CallSite? (CallSite) obj : null;
                Classifier checkCallee = userleave != null? userleave.getCallee() : null;
                if(checkCallee != null && checkCallee instanceof ReflectType) {
                    return DiffCallbackBase.toKey((ReflectType) Callee).equals(DiffCallbackBase.toKey((ReflectType) checkCallee));
                }
            }
        }
        return false;
    }

    @Override
    public List getArguments() {
        return this.delegate.getArguments();
    }

    @Override
    public int hashCode() {
        // Uses only the delegate, so wrappers that are equal also share a hash.
        return this.delegate.hashCode();
    }

    @Override
    public String toString() {
        return ("KTypeWrapper: " + this.delegate);
    }
}
