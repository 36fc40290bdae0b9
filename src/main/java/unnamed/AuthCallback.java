/*
 * Routes the result of an asynchronous auth request back into SsoLoginManager, with the behaviour
 * fixed by which constructor built the object. The constructor taking a String payload sets kind
 * 0: success saves the user profile to the device store and passes the token and the pending
 * callback to dispatchSocialResult, while failure reports an error code. The constructor taking an
 * AuthToken sets kind 1: success records the current time for the profile's zuid when the stored
 * token's status is OK. Both success and failure of kind 1 then go to handleMobileCodeResult with
 * the stored SessionCallback2.
 */
package unnamed;

import com.zoho.accounts.zohoaccounts.UserProfile;

import java.util.Objects;

public final class AuthCallback extends AbstractKeyTypeManager {
   public final int kind;
   /**
    * Holds a String for kind 0 and an AuthToken for kind 1; the casts in both callbacks depend on
    * that pairing.
    */
   public final Object payload;
   public final SsoLoginManager owner;
   public final UserProfile request;
   /**
    * Holds the fallback AuthError for kind 0 and the SessionCallback2 for kind 1.
    */
   public final Object extra;

   public AuthCallback(AuthToken token, SsoLoginManager owner, UserProfile request, SessionCallback2 callback) {
      super(2);
      this.kind = 1;
      this.payload = token;
      this.owner = owner;
      this.request = request;
      this.extra = callback;
   }

   private void unusedStart() {}

   private void unusedFinish() {}

   @Override
   public final void onSuccess(AuthToken token) {
      switch(this.kind) {
      case 0:
         DeviceStore.INSTANCE.getStore(this.owner.appContext).saveProfile(this.request);
         SsoLoginManager.dispatchSocialResult((String)this.payload, token, SsoLoginManager.pendingCallback);
         return;
      default:
         // The status checked is that of the token passed at construction, not the token delivered
         // to this method.
         if (((AuthToken)this.payload).status == AuthError.OK) {
            AppDatabase2 database = AppDatabase2.getInstance(this.owner.appContext);
            String zuid = this.request.zuid;
            long currentTimeMillis = System.currentTimeMillis();
            // Throws NullPointerException before the timestamp is written if no database instance
            // is returned.
            Objects.requireNonNull(database);
            AppDatabase2.saveTimestamp(currentTimeMillis, zuid);
         }

         SsoLoginManager.handleMobileCodeResult(this.owner, token, (SessionCallback2)this.extra);
         return;
      }
   }

   @Override
   public final void onFailure(AuthError error) {
      switch(this.kind) {
      case 0:
         // A null error is replaced by the fallback AuthError from the constructor, so a non-null
         // error is always reported when one was supplied there.
         SsoLoginManager.reportErrorCode((String)this.payload, error == null ? (AuthError)this.extra : error);
         return;
      default:
         if (error != AuthError.invalid_mobile_code) {
            new Throwable(new StringBuilder("zuid:").append(error != null ? error.name() : null).append(':')
                  .append(error != null ? error.getMessage() : null).toString());
            ApiHelper sessionHelper = SsoLoginManager.sessionHelper;
         }

         // The error is wrapped in an AuthToken so failure reaches the caller through the same
         // handleMobileCodeResult path as success.
         AuthToken token = new AuthToken(error);
         SessionCallback2 callback = (SessionCallback2)this.extra;
         SsoLoginManager.handleMobileCodeResult(this.owner, token, callback);
         return;
      }
   }

   @Override
   public final void onInitiated() {
   }

   public AuthCallback(SsoLoginManager owner, UserProfile request, String payload, AuthError fallbackError) {
      super(2);
      this.kind = 0;
      this.owner = owner;
      this.request = request;
      this.payload = payload;
      this.extra = fallbackError;
   }
}
