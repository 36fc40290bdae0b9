/*
 * Label item that holds a drawable icon and a string label next to the object handed to its base
 * class.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableLabelItem extends LabelItemBase {
    public Drawable icon;
    public String label;

    public DrawableLabelItem(Object obj) {
        super(obj);
    }
}
