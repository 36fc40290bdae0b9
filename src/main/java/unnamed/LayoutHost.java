/*
 * Contract that exposes the header and toolbar controllers. The default bindLayoutView only checks
 * that its three arguments are non-null, through getClass, which throws on null, and does nothing
 * else.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public interface LayoutHost {
    public default void bindLayoutView(FrameLayout layout, View view, Report report) {
        layout.getClass();
        view.getClass();
        report.getClass();
    }

    public EditorController getHeaderController();

    public RecordListenerInterface getToolbarController();
}
