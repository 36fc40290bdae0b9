/*
 * Interface for a component that attaches to and detaches from a PopupAnchor2, saves and restores
 * its state as a Parcelable, and answers selection and expansion queries for SelectionItems.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

public interface ParcelableStateHolder2 {
    boolean canHandle(StateTarget partType);

    void attach(PopupAnchor2 bounds, boolean isModal);

    void detach();

    int getId();

    boolean isEnabled();

    Parcelable saveState();

    void initialize(Context context, PopupAnchor2 anchorBounds);

    boolean isSelected(SelectionItem item);

    boolean isExpanded(SelectionItem item);

    void setListener(SelectionStateListener listener);

    void restoreState(Parcelable state);
}
