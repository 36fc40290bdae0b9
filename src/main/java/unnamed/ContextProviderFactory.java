/*
 * Supplies one of two objects built around an InAppReviewManager, chosen by variant. Variant 0
 * wraps a context in an AppContextHolder inside a MainThreadHandler, and any other variant returns
 * a new ActivityLifecycleDispatcher for the manager with code 2.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderFactory implements NullaryFunction {
    public final int variant;
    public final InAppReviewManager this$0;

    public ContextProviderFactory(InAppReviewManager inAppReviewManager, int i) {
        this.variant = i;
        this.this$0 = inAppReviewManager;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        InAppReviewManager inAppReviewManager = this.this$0;
        switch (i) {
            case 0:
                Context baseContext = inAppReviewManager.context;
                Context applicationContext = baseContext.getApplicationContext();
                // The application context is preferred, and the manager's own context is used only
                // when getApplicationContext returns null.
                Context context = applicationContext == null ? baseContext : applicationContext;
                return new MainThreadHandler(new AppContextHolder(context));
            default:
                return new ActivityLifecycleDispatcher(inAppReviewManager, 2);
        }
    }
}
