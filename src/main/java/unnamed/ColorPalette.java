/*
 * Holds six mutable colour ints for surfaces, text, titles, borders and skeleton placeholders. The
 * constructor seeds black text, titles and borders on white, with two grey skeleton shades.
 */
package unnamed;

import android.graphics.Color;

public final class ColorPalette {
    public int surfaceColor;
    public int textColor;
    public int titleColor;
    public int borderColor;
    public int skeletonColor;
    public int skeletonBackgroundColor;

    public ColorPalette() {
        this.textColor = Color.BLACK;
        this.surfaceColor = Color.WHITE;
        this.titleColor = Color.BLACK;
        this.borderColor = Color.BLACK;
        this.skeletonColor = Color.parseColor("#888888");
        this.skeletonBackgroundColor = Color.parseColor("#f5f5f7");
    }

}
