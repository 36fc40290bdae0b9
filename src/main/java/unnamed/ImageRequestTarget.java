/*
 * Receives drawables for a start icon, an end icon and a main icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageRequestTarget {
    void setEndIcon(Drawable drawable);

    void setIcon(Drawable drawable);

    void setStartIcon(Drawable drawable);
}
