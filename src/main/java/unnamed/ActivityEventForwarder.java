/*
 * Forwards the outcome of an authentication attempt (a token, an error, or a cleared state), with
 * id choosing one of three behaviours fixed at construction. Id 0 handles SSO accounts: it marks
 * the stored user row with state 1 and saves the reloaded profile as the current user, then passes
 * each callback on to a wrapped callback. Id 1 uses a splash screen and any other id uses a host
 * activity; both record login scopes on success and post listener work to that activity's UI
 * thread. The three Object fields are cast differently per id, so their runtime types must match
 * the id the caller chooses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.zoho.accounts.zohoaccounts.UserProfile;
import com.zoho.creator.app.OAuthLoginProvider;
import com.zoho.creator.app.SplashScreen;

public final class ActivityEventForwarder extends AbstractKeyTypeManager {
    /**
     * Chooses the branch in every callback: 0, 1, or any other value, which falls to the default
     * branch.
     */
    public final int id;
    public final Object second;
    public final Object first;
    public final Object third;

    /**
     * Arguments land in fields first, second and third in that order, and each branch casts them
     * to the types that id expects.
     */
    public ActivityEventForwarder(Object asyncSucess, Object primarySubject, Object httpDetails, int i) {
        super(2);
        this.id = i;
        this.first = asyncSucess;
        this.second = primarySubject;
        this.third = httpDetails;
    }

    @Override
    public void bindKey(AuthToken authtoken) {
        switch(this.id) {
            case 0: {
                SsoLoginManager loginManager = (SsoLoginManager) this.third;
                UserProfile waitingUser = (UserProfile) this.second;

                Context context = loginManager.appContext;
                // Only SSO accounts touch the database; other accounts go straight to forwarding
                // the token.
                if (waitingUser.isSsoAccount) {
                    AppDatabase2.getInstance(context).getClass();
                    // The row is looked up by the profile's zuid; when no row exists the state
                    // update is skipped, but the profile is still reloaded and saved below.
                    AppUser userEntity = AppDatabase2.database
                        .userDao().findByZuid(waitingUser.zuid);
                    if (userEntity != null) {
                        userEntity.state = 1;
                        AppDatabase2.database
                                .userDao().update(userEntity);
                    }

                    AppDatabase2.getInstance(context).getClass();
                    // Re-reads the profile by zuid from the database and hands it to the login
                    // manager as the current user.
                    UserProfile currentUserProfile = AppDatabase2.getUserProfile(waitingUser.zuid);
                    loginManager.saveCurrentUser(currentUserProfile);
                }
                // For id 0, first may be null; the token is then consumed here and no further
                // callback runs.
                AbstractKeyTypeManager asynSucess = (AbstractKeyTypeManager) this.first;
                if (asynSucess != null)
                    asynSucess.bindKey(authtoken);
                return;
            }
            case 1: {
                // Rejects a null token; the token is not otherwise used in this branch.
                authtoken.getClass();
                Activity activity = (SplashScreen) this.first;
                // Scopes are written on the calling thread before the listener work is posted.
                FormUtils.writeLoginScopes(activity);
                SplashLoginListener listener = (SplashLoginListener) this.second;
                // Mode 0 of ResourceLoadRunnable is posted on success; clearState posts the same
                // runnable with mode 1.
                activity.runOnUiThread(new ResourceLoadRunnable(listener, 0));
                return;
            }
            default: {
                authtoken.getClass();
                // Mirrors id 1, but for a HostActivity and a ResultLoadListener.
                Activity activity = (HostActivity) this.first;
                FormUtils.writeLoginScopes(activity);
                ResultLoadListener listener = (ResultLoadListener) this.second;
                activity.runOnUiThread(new ResultLoadRunnable(listener, 0));
                return;
            }
        }
    }

    @Override
    public void bindParams(AuthError autherror) {
        switch(this.id) {
            case 0: {
                // On failure, id 0 only relays the error to the wrapped callback, if there is one;
                // no database change happens.
                AbstractKeyTypeManager aRef = (AbstractKeyTypeManager) this.first;
                if(aRef != null) {
                    aRef.bindParams(autherror);
                }
                return;
            }
            case 1: {
                autherror.getClass();
                Activity activity = (SplashScreen) this.first;
                SplashLoginListener listener = (SplashLoginListener) this.second;
                OAuthLoginProvider loginProvider = (OAuthLoginProvider) this.third;
                // The error, activity, listener and login provider go to a runnable on the UI
                // thread; the splash branch passes 12 and the host branch passes 13.
                activity.runOnUiThread(new TaskRunnable4(autherror, activity, listener, loginProvider, 12));
                return;
            }
            default: {
                autherror.getClass();
                Activity activity = (HostActivity) this.first;
                ResultLoadListener listener = (ResultLoadListener) this.second;
                OAuthLoginProvider loginProvider = (OAuthLoginProvider) this.third;
                activity.runOnUiThread(new TaskRunnable4(autherror, activity, listener, loginProvider, 13));
                return;
            }
        }
    }

    @Override
    public void clearState() {
        switch(this.id) {
            case 0: {
                // Relays the cleared state to the wrapped callback when present.
                AbstractKeyTypeManager sRef = (AbstractKeyTypeManager) this.first;
                if(sRef != null) {
                    sRef.clearState();
                }
                return;
            }
            case 1: {
                Activity activity = (SplashScreen) this.first;
                SplashLoginListener listener = (SplashLoginListener) this.second;
                // Mode 1 is the cleared-state counterpart of the mode 0 runnable posted on
                // success.
                activity.runOnUiThread(new ResourceLoadRunnable(listener, 1));
                return;
            }
            default: {
                Activity activity = (HostActivity) this.first;
                ResultLoadListener listener = (ResultLoadListener) this.second;
                activity.runOnUiThread(new ResultLoadRunnable(listener, 1));
            }
        }
    }
}
