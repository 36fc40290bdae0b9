/*
 * When the observed value changes, it marks itself notified, then sets the result on the
 * SignInHubActivity held by its holder and finishes that activity.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class SignInHubObserver implements ChangeObserver {
    public final ServiceHolder holder;
    public boolean notified = false;

    public SignInHubObserver(ObservedSource source, ServiceHolder serviceHolder) {
        this.holder = serviceHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        this.notified = true;
        // The holder's delegate must be a SignInHubActivity, or this cast throws.
        SignInHubActivity signInHubActivity = (SignInHubActivity) this.holder.delegate;
        signInHubActivity.setResult(signInHubActivity.f, signInHubActivity.g);
        signInHubActivity.finish();
    }

    @Override
    public final String toString() {
        // Delegates to the holder's string form.
        return this.holder.toString();
    }
}
