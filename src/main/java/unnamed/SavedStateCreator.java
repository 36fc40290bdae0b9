/*
 * Parcelable creator shared by several saved-state types; the kind given at construction selects
 * which type createFromParcel builds and newArray allocates. The overload without a loader passes
 * null on, and the two list readers replace a null loader with a class loader of their own before
 * reading. Kinds 0 to 8 map to fixed types, and any other kind, negative values included, reads a
 * ParcelableHolder.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Every case must stay in step with the matching case in the loader overload and in
        // newArray; otherwise reading and array creation would disagree on the type.
        switch (kind) {
            case 0:
                return readChoiceList(in, null);
            case 1:
                return new FilterState(in, null);
            case 2:
                return new SortState(in, null);
            case 3:
                return new GroupState(in, null);
            case 4:
                return new RangeState(in, null);
            case 5:
                return new LayoutState(in, null);
            case 6:
                return new SearchViewSavedState(in, null);
            case 7:
                return readFieldRegistry(in, null);
            case 8:
                return new SavedState2(in, null);
            default:
                ParcelableHolder holder = new ParcelableHolder(in, null);
                // After the constructor has read from the parcel, version, count and value are
                // read in that order, which must match the order in which they were written.
                holder.version = in.readInt();
                holder.count = in.readInt();
                holder.value = in.readParcelable(null);
                return holder;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new ChoiceList[size];
            case 1:
                return new FilterState[size];
            case 2:
                return new SortState[size];
            case 3:
                return new GroupState[size];
            case 4:
                return new RangeState[size];
            case 5:
                return new LayoutState[size];
            case 6:
                return new SearchViewSavedState[size];
            case 7:
                return new FieldRegistry[size];
            case 8:
                return new SavedState2[size];
            default:
                return new ParcelableHolder[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 0:
                return readChoiceList(in, loader);
            case 1:
                return new FilterState(in, loader);
            case 2:
                return new SortState(in, loader);
            case 3:
                return new GroupState(in, loader);
            case 4:
                return new RangeState(in, loader);
            case 5:
                return new LayoutState(in, loader);
            case 6:
                return new SearchViewSavedState(in, loader);
            case 7:
                return readFieldRegistry(in, loader);
            case 8:
                return new SavedState2(in, loader);
            default:
                ParcelableHolder holder = new ParcelableHolder(in, loader);
                holder.version = in.readInt();
                holder.count = in.readInt();
                holder.value = in.readParcelable(loader);
                return holder;
        }
    }

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    public static ChoiceList readChoiceList(Parcel parcel, ClassLoader classLoader) {
        if (classLoader == null) {
            classLoader = SavedStateCreator.class.getClassLoader();
        }
        int readInt = parcel.readInt();
        // A count of 0 gives a ChoiceList from its no-argument constructor; a negative count skips
        // this check and the loop, and yields a ChoiceList around an empty built list.
        if (readInt == 0) {
            return new ChoiceList();
        }
        PersistentListBuilder builder = SmallPersistentList.EMPTY.builder();
        for (int index = 0; index < readInt; index++) {
            // Example: a leading 2 followed by two values builds a two-element persistent list in
            // parcel order.
            builder.add(parcel.readValue(classLoader));
        }
        return new ChoiceList(builder.build());
    }

    public static FieldRegistry readFieldRegistry(Parcel parcel, ClassLoader classLoader) {
        FieldRegistry registry = new FieldRegistry();
        if (classLoader == null) {
            classLoader = FieldRegistry.class.getClassLoader();
        }
        // A count of 0 or less leaves the registry empty; otherwise each value is added in parcel
        // order.
        int readInt = parcel.readInt();
        for (int index = 0; index < readInt; index++) {
            registry.add(parcel.readValue(classLoader));
        }
        return registry;
    }

    public final int kind;
}
