/*
 * Groups an Activity with its s3d navigator and a mutable, publicly writable heh helper field.
 */
package unnamed;

import android.app.Activity;

public final class ActivityHost2 {
    public heh helper;
    public final Activity activity;
    public final s3d navigator;

    public ActivityHost2(Activity activity, jx0 helperFactory, s3d navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }
}
