/*
 * Receives a result bundle along with the request key it belongs to.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(String requestKey, Bundle bundle);
}
