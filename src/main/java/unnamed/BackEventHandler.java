/*
 * Routes back-callback registration to one of two dispatchers: the navigation event dispatcher
 * when it is set, otherwise the back-pressed dispatcher. Both fields are final and the constructor
 * rejects the case where both are null, so addCallback and removeCallback find a target on any
 * constructed instance. An AnimationState carries one callback object per dispatcher kind, and
 * each method casts the one that matches the chosen dispatcher.
 */
package unnamed;

/**
 * Dispatches back callbacks to a navigation event dispatcher or, when that is absent,
 * to a back-pressed dispatcher.
 */
public final class BackEventHandler {
    public final EventDispatcher navigationDispatcher;
    public final BackNavigationHandler backDispatcher;

    /**
     * If both dispatchers are provided, the {@code navigationDispatcher} will be used.
     */
    public BackEventHandler(EventDispatcher navigationDispatcher, BackNavigationHandler backDispatcher){
        this.navigationDispatcher = navigationDispatcher;
        this.backDispatcher = backDispatcher;
        // The ternary yields the navigation dispatcher if present, else the back dispatcher, so it
        // is null only when both are null.
        if((navigationDispatcher == null? backDispatcher: navigationDispatcher) == null){
            ThrowHelpers.failRequirement("At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null.");
            // Makes construction fail even if the helper were to return.
            throw null;
        }
    }

    public final void addCallback(AnimationState callback){
        EventDispatcher navigationDispatcher = this.navigationDispatcher;
        if(navigationDispatcher != null){
            EventDispatcher.register(navigationDispatcher, (NavigationEventCallback)callback.navigationCallback);
            return;
        }
        BackNavigationHandler backDispatcher = this.backDispatcher;
        if(backDispatcher != null){
            backDispatcher.addCallback((BackPressCallback)callback.backPressCallback);
            return;
        }
        ThrowHelpers.fail("Unreachable");
    }

    public final void removeCallback(AnimationState callback){
        // Checks the fields in the same order as addCallback, so a callback is removed from the
        // dispatcher it was registered with.
        if(navigationDispatcher != null){
            ((NavigationEventCallback)callback.navigationCallback).remove();
            return;
        }
        if(backDispatcher != null){
            ((BackPressCallback)callback.backPressCallback).remove();
            return;
        }
        // Reached only if both fields are null, which the constructor prevents.
        ThrowHelpers.fail("Unreachable");
    }
}
