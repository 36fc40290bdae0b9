/*
 * Holds the suspended state of OAuthLoginProvider.login between resumptions. On resume it stores
 * the result, sets the sign bit of label, and re-enters login with itself as the continuation.
 */
package unnamed;

import com.zoho.creator.app.OAuthLoginProvider;

// Continuation state for OAuthLoginProvider.login.
public final class ResumableContinuation4 extends ContinuationImpl2 {
   public Object result;
   public int label;
   public final OAuthLoginProvider provider;

   public ResumableContinuation4(OAuthLoginProvider provider, ContinuationImpl2 completion) {
      super(completion);
      this.provider = provider;
   }

   @Override
   public final Object invokeSuspend(Object result) throws LoginException {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.provider.login(null, this);
   }
}
