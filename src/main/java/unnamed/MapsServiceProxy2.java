/*
 * A binder proxy that passes its binder and string straight to the Play services maps base class.
 */
package unnamed;

import android.os.IBinder;

public final class MapsServiceProxy2 extends com.google.android.gms.internal.maps.zza
{
    public MapsServiceProxy2(final IBinder binder, final String s) {
        super(binder, s);
    }
}
