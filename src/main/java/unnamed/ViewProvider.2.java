/*
 * An abstract source of views that finds views by id and reports whether it is attached.
 */
package unnamed;

import android.view.View;

public abstract class ViewProvider {

    public abstract View findViewById(int i);

    public abstract boolean isAttached();
}
