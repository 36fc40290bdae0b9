/*
 * Binder interface that receives location updates or a notice that location is unavailable.
 */
package unnamed;

import android.location.Location;
import android.os.IInterface;

public abstract interface ILocationCallback extends IInterface {
  public abstract void onLocationChanged(Location location);
  
  public abstract void onLocationUnavailable();
}
