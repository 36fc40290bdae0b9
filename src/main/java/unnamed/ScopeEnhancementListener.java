/*
 * Auth callback that captures a token manager, user profile, scope token, context, session id and
 * ReauthCallback. When bindKey is called, it launches a ResumableTask built from those captured
 * values on GlobalLaunchScope. When bindParams is called, it reports the error to the callback.
 * clearState does nothing.
 */
package unnamed;

import android.content.Context;

import com.zoho.accounts.zohoaccounts.UserProfile;

public final class ScopeEnhancementListener extends AbstractKeyTypeManager {
   public final Context context;
   public final ReauthCallback callback;
   public final String sessionId;
   public final TokenManager session;
   public final UserProfile accounts;
   public final AuthToken scope;

   public ScopeEnhancementListener(TokenManager session, UserProfile accounts, AuthToken scope, Context context, String sessionId, ReauthCallback callback) {
      this.session = session;
      this.accounts = accounts;
      this.scope = scope;
      this.context = context;
      this.sessionId = sessionId;
      this.callback = callback;
      super(2);
   }

   @Override
   public final void bindKey(AuthToken token) {
      ResumableTask task = new ResumableTask(this.session, this.accounts, this.scope, this.context, this.sessionId, this.callback, null, 0);
      CoroutineLauncher.launch(GlobalLaunchScope.INSTANCE, null, null, task, 3);
   }

   @Override
   public final void bindParams(AuthError error) {
      AuthError reported = error;
      // A null error is reported as scope_enhancement_failed, so the callback always receives a
      // non-null error.
      if (error == null) {
         reported = AuthError.scope_enhancement_failed;
      }

      this.callback.onError(reported);
   }

   @Override
   public final void clearState() {
   }
}
