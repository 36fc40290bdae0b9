/*
 * Lets a caller reach an action view and set its click listener.
 */
package unnamed;

import android.view.View;

public interface ActionViewHost {
    View getActionView();

    void setActionClickListener(View.OnClickListener listener);
}
