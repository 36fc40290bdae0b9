/*
 * Contract for a toolbar menu: bind a view to an app bar component, inflate menu items with a
 * render config, and report menu state.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ToolbarMenuProvider {

    /**
     * The default only calls view.getClass(), which throws NullPointerException on a null view and
     * otherwise does nothing.
     */
    default void onViewChanged(View view, ViewGroup viewGroup) {
        view.getClass();
    }

    void bindView(View view, ViewComponent appBarComponent);

    void inflateMenu(Menu menu, MenuInflater inflater, ViewComponent appBarComponent, RenderConfig2 config, View view);

    CustomBooleanProperties getMenuState();
}
