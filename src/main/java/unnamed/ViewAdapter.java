/*
 * Contract for an adapter that attaches, detaches, binds text into and lays out views at anchor
 * coordinates. It also reports child count, view type and overlay flags.
 */
package unnamed;

import android.view.View;

public interface ViewAdapter {
    void attachView(View view);

    void bindText(FieldInfo fieldInfo, String value);

    void detachView(View view);

    int getChildCount();

    ViewFlags getOverlay();

    int getViewType();

    void layoutView(View view, FieldInfo fieldInfo, int anchorX, int anchorY);

    void setListener(RecordsFragmentState state);
}
