package unnamed;

import android.app.Application;

public final class AppConfigContinuation extends ContinuationImpl2 {
   public int label;
   public Object result;
   public AppDetails model;
   public boolean forceReload;
   public boolean cacheEnabled;
   public Application application;

   public AppConfigContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags the call as resumed so the suspend function continues from its saved state
      this.label |= Integer.MIN_VALUE;
      // Arguments are placeholders; the real ones come back from this continuation's saved fields.
      return AppHelper.syncModelAsync(null, null, false, false, this);
   }
}
