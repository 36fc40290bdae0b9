/*
 * Parcelable base holding one Category, fixed at construction.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ParcelableWrapper2 implements Parcelable {
    public final Category data;

    public ParcelableWrapper2(Category data) {
        this.data = data;
    }
}
