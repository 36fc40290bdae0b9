/*
 * Bitmap sink whose put ignores every bitmap it receives.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoOpBitmapTarget extends ApiHelper {
    @Override
    public final void put(Bitmap bitmap) {
    }
}
