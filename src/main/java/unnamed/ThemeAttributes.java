/*
 * Looks up one attribute in the platform Animation_Activity style and returns its resource id, or
 * -1 when unset, recycling the TypedArray before returning.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class ThemeAttributes {
    public static int resolveAttributeResourceId(Context context, int attr) {
        TypedArray attributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = attributes.getResourceId(0, -1);
        attributes.recycle();
        return resourceId;
    }
}
