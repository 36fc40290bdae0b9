/*
 * Abstract parcelable view component that also stores its component type. writeToParcel writes the
 * type's key string after the superclass's fields, so anything reading the parcel must take them
 * in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableItem2 extends ViewComponent {

    public final ComponentType componentType;
    public static final Parcelable.Creator<ViewComponent> CREATOR = new ParcelFactory(21);

    public ParcelableItem2(AppDetails zcApp, ComponentType componentType, String linkName, String appComponentId) {
        super(zcApp, componentType, linkName, appComponentId);
        PageTypeResolver pageTypeUtil = ComponentType.Companion;
        this.componentType = componentType;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        super.writeToParcel(p, flags);
        p.writeString(this.componentType.getKey());
    }
}
