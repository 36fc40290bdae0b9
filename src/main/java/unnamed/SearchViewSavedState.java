/*
 * Saved state for a search view that adds an iconified flag after the parent's state.
 * writeToParcel writes the flag as a boxed Boolean after the superclass data, and the Parcel
 * constructor reads it back from that same position, so the two orders must stay matched.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchViewSavedState extends SavedStateBase {
    public boolean isIconified;
    public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new ParcelableCreator(6);

    public SearchViewSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Unboxing expects a non-null Boolean at this position, as writeToParcel writes it.
        this.isIconified = (Boolean) source.readValue((ClassLoader) null);
    }

    public SearchViewSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final String toString() {
        return BooleanFormat.appendBooleanWithSuffix("}",
                new StringBuilder("SearchView.SavedState{").append(Integer.toHexString(System.identityHashCode(this)))
                .append(" isIconified="), this.isIconified);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(Boolean.valueOf(this.isIconified));
    }
}
