/*
 * Pairs a fixed ParcelableState with replaceable Stroke settings and parcels them. writeToParcel
 * writes the state first and the settings second, so whatever reads the parcel must take them in
 * that order. CREATOR is an IndexedParcelCreator built with 5.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStateHolder extends ParcelableBase4 {

    public final ParcelableState state;

    public Stroke settings;
    public static final Parcelable.Creator<ParcelableStateHolder> CREATOR = new IndexedParcelCreator(5);

    public ParcelableStateHolder(ParcelableState state, Stroke settings) {
        super();
        this.state = state;
        this.settings = settings;
    }

    @Override
    public final HolderState getState() {
        return this.state;
    }

    @Override
    public final Stroke getSettings() {
        return this.settings;
    }

    @Override
    public final void setSettings(Stroke stroke) {
        this.settings = stroke;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Calling getClass on dest throws for a null parcel before anything is written.
        dest.getClass();
        this.state.writeToParcel(dest, flags);
        this.settings.writeToParcel(dest, flags);
    }
}
