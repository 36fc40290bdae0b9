/*
 * Provides one of five activity-bound initializers through a single invoke method, chosen by kind.
 * Kind 0 reports the activity as fully drawn, 1 returns its lazy component, 2 creates and
 * registers a navigation input, 3 builds a state view-model factory, and any other value builds a
 * back-navigation handler.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class ActivityInitAction implements Function0 {
    public final ActivityResultRegistryOwner activity;
    public final int kind;

    public ActivityInitAction(ActivityResultRegistryOwner activityResultRegistryOwner, int kind) {
        this.kind = kind;
        this.activity = activityResultRegistryOwner;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                this.activity.reportFullyDrawn();
                return Unit.INSTANCE;
            }
            case 1 -> {
                return ActivityResultRegistryOwner.createLazyComponent(this.activity);
            }
            case 2 -> {
                NavigationEventInput dispatcher = new NavigationEventInput();
                this.activity.getNavigationEventDispatcher().b(dispatcher);
                // The returned object is the same input that was just handed to the dispatcher.
                return dispatcher;
            }
            case 3 -> {
                // Extras are null when the activity has no intent.
                return new StateViewModelFactory(
                        this.activity.getApplication(),
                        this.activity,
                        this.activity.getIntent() != null ? this.activity.getIntent().getExtras() : null);
            }
            default -> {
                BackNavigationHandler backNavigationHandler = new BackNavigationHandler(new ActivityTask(activity, 1));
                // Below API 33 the handler is returned with no registration.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Off the main looper, registration is posted to a main-thread Handler, so it
                    // runs after this method has returned.
                    if (!MediaUtils2.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        new Handler(Looper.getMainLooper()).post(new DelayedDismissRunnable(3, activity, backNavigationHandler));
                    } else {
                        this.activity.getLifecycle().a(new BackCallbackObserver(0, backNavigationHandler, activity));
                    }
                }
                return backNavigationHandler;
            }

        }
    }
}
