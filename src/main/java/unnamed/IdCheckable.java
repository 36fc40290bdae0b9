/*
 * A Checkable that also exposes an id and accepts an internal checked-change listener.
 */
package unnamed;

import android.widget.Checkable;

public interface IdCheckable extends Checkable {

    public void setInternalOnCheckedChangeListener(ChipState internalOnCheckedChangeListener);

    public int getId();

}
