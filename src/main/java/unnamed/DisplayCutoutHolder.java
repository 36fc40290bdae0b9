/*
 * Value wrapper around a DisplayCutout. It converts the cutout's insets to Insets2 and bases
 * equality and hashing on the wrapped cutout.
 */
package unnamed;

import android.os.Build;
import android.view.DisplayCutout;

public final class DisplayCutoutHolder
{
    public final DisplayCutout cutout;
    
    public DisplayCutoutHolder(final DisplayCutout cutout) {
        this.cutout = cutout;
    }
    
    /**
     * Reads the insets through CutoutApi30 on SDK 30 or later. Older SDKs always get Insets2.NONE.
     */
    public final Insets2 toCompat() {
        if (Build.VERSION.SDK_INT >= 30) {
            return Insets2.from(CutoutApi30.getInsets(this.cutout));
        }
        return Insets2.NONE;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o != null) {
                // Exact class match is required, so subclasses never compare equal. Equal holders
                // wrap cutouts that are equal, which matches hashCode delegating to the cutout.
                if (DisplayCutoutHolder.class != o.getClass()) {
                    return false;
                }
                return this.cutout.equals(((DisplayCutoutHolder)o).cutout);
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        return this.cutout.hashCode();
    }
    
    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.cutout + "}";
    }
}
