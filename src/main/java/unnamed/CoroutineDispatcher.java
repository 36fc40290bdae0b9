/*
 * Base for context elements that run blocks on some execution target. Both key lookups accept the
 * AppHelper.TYPE_TWO key itself, or a ScopeChain whose root or self is this element's key; then
 * `create` returns the element and `then` removes it. Subclasses supply dispatch, and the other
 * members build on it.
 */
package unnamed;

public abstract class CoroutineDispatcher extends CoroutineContextBase implements Result2
{
    /**
     * Key whose root is TYPE_TWO and whose handler is SwitchFunction2(16); the two lookups below
     * match it because its root equals this element's key.
     */
    public static final ScopeChain key;
    
    static {
        key = new ScopeChain(AppHelper.TYPE_TWO, new SwitchFunction2(16));
    }
    
    public CoroutineDispatcher() {
        super(AppHelper.TYPE_TWO);
    }
    
    // Drops this element from the context when the requested key refers to it
    @Override
    public final Pipeline then(ConnectionCallback requestedKey) {
        Pipeline pipeline = this;
        requestedKey.getClass();
        if (requestedKey instanceof ScopeChain) {
            final ScopeChain scopeChain = (ScopeChain)requestedKey;
            final ConnectionCallback ownKey = this.elementKey;
            ownKey.getClass();
            // Keys from a different chain leave the context unchanged. For a matching chain, the
            // element is removed only when the chain's handler accepts it, meaning it returns
            // non-null.
            if (ownKey != scopeChain && scopeChain.root != ownKey) {
                return pipeline;
            }
            if ((Result2)scopeChain.handler.invoke(this) != null) {
                pipeline = EmptyContext.instance;
            }
            return pipeline;
        }
        // A plain key other than TYPE_TWO leaves the context unchanged, and TYPE_TWO always
        // removes this element.
        if (AppHelper.TYPE_TWO != requestedKey) {
            return pipeline;
        }
        return EmptyContext.instance;
    }
    
    /**
     * Returns true for every subclass except UnconfinedDispatcher, whatever context is passed in.
     */
    public boolean isDispatchNeeded(final Pipeline pipeline) {
        return !(this instanceof UnconfinedDispatcher);
    }
    
    /**
     * checkParallelism validates n first, and the result wraps this dispatcher rather than copying
     * it.
     */
    public CoroutineDispatcher limitedParallelism(final int n) {
        ApiRequestHelper.checkParallelism(n);
        return new ParallelismLimitedDispatcher(this, n);
    }
    
    @Override
    public String toString() {
        // The result is the simple class name, '@' and a hex address, for example
        // "MyDispatcher@1a2b3c".
        return this.getClass().getSimpleName() + '@' + ComposeUtils.hexAddress(this);
    }
    
    /**
     * By default a yield goes through the same safe dispatch path as any other block.
     */
    public void dispatchYield(final Pipeline pipeline, final Runnable runnable) {
        DispatchHelper.safeDispatch(this, pipeline, runnable);
    }
    
    // Returns this element when the requested key refers to it, otherwise null
    @Override
    public final Result2 create(final ConnectionCallback requestedKey) {
        requestedKey.getClass();
        final boolean isScopeChain = requestedKey instanceof ScopeChain;
        Result2 result2 = null;
        if (isScopeChain) {
            final ScopeChain scopeChain = (ScopeChain)requestedKey;
            final ConnectionCallback ownKey = this.elementKey;
            ownKey.getClass();
            // A matching ScopeChain returns whatever its handler gives for this element, which may
            // be null.
            if (ownKey == scopeChain || scopeChain.root == ownKey) {
                result2 = (Result2)scopeChain.handler.invoke(this);
            }
        }
        else if (AppHelper.TYPE_TWO == requestedKey) {
            result2 = this;
        }
        return result2;
    }
    
    /**
     * Subclasses must run block in the given context.
     */
    public abstract void dispatch(final Pipeline context, final Runnable block);
}
