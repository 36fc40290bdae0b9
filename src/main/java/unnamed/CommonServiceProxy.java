/*
 * Binder proxy typed as ICommonService that hands the binder and interface descriptor straight to
 * its base class.
 */
package unnamed;

import android.os.IBinder;

public final class CommonServiceProxy
  extends com.google.android.gms.internal.common.zza
  implements ICommonService
{
  public CommonServiceProxy(IBinder binder, String descriptor)
  {
    super(binder, descriptor);
  }
}
