/*
 * Abstract base that joins the zzb class with the RemoteService interface; its constructor passes
 * null to zzb's constructor.
 */
package unnamed;

import com.google.android.gms.internal.common.zzb;

public abstract class AbstractCommonService extends zzb implements RemoteService {
   public static final int DEFAULT_FLAGS = 0;

   protected AbstractCommonService() {
      super(null);
   }
}
