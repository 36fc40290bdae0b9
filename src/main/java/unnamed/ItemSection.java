/*
 * A titled section with a subtitle and an item list that starts empty and can be changed, for
 * callers to fill.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemSection {
    public final ArrayList items;
    public final String subtitle;
    public final String title;

    public ItemSection(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = new ArrayList();
    }
}
