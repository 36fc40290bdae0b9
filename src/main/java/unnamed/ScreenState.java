/*
 * Holds a fragment, two lists and an adapter in final fields set once by the constructor; the
 * lists are stored as given, not copied.
 */
package unnamed;

import java.util.List;

public final class ScreenState {
    public final FavouritesOptionsFragment style;
    public final List entries;
    public final List actions;
    public final FavoriteComponentsAdapter extras;

    public ScreenState(FavouritesOptionsFragment style, List entries, List actions, FavoriteComponentsAdapter extras) {
        this.style = style;
        this.entries = entries;
        this.actions = actions;
        this.extras = extras;
    }
}
