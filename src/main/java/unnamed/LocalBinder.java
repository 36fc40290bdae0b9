/*
 * Empty Binder subclass adding no behavior to android.os.Binder.
 */
package unnamed;

import android.os.Binder;

public final class LocalBinder extends Binder {
}
