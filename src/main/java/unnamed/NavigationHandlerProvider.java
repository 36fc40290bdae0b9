/*
 * Factory that makes a new back-handling object for the captured NavigationHost on each
 * invocation, picking the kind by $r8$classId.
 */
package unnamed;

public final class NavigationHandlerProvider implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ NavigationHost f$0;

    public NavigationHandlerProvider(NavigationHost navigationHost, int i) {
        this.$r8$classId = i;
        this.f$0 = navigationHost;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                NavigationHost navigationHost = this.f$0;
                BackEventInput backEventInput = new BackEventInput();
                // Case 0 passes the new BackEventInput to the dispatcher's b before returning it;
                // the default case wraps HostLambda(host, 29).
                navigationHost.getNavigationEventDispatcher().b(backEventInput);
                return backEventInput;
            default:
                NavigationHost navigationHost2 = this.f$0;
                return new BackNavigationHandler(new HostLambda(navigationHost2, 29));
        }
    }
}
