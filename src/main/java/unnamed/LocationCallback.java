/*
 * Binder interface for location callbacks: new results, availability changes and the end of a
 * flush.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationCallback extends IInterface {
  void onLocationResult(LocationResult result);

  void onLocationAvailability(LocationAvailability availability);

  void onFlush();
}
