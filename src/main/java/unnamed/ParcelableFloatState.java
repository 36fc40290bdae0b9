/*
 * A snapshot-aware mutable float that can also be written to a Parcel. Its value lives in a chain
 * of FloatKeyframe records. Reads resolve the record visible to the current snapshot through
 * MapNodeAccess.readable, while writes obtain a writable record under MapNodeAccess.lock and then
 * notify. The generic getValue and setValue box and unbox through the float accessors, and
 * writeToParcel stores only the current float.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFloatState extends SnapshotStateBase implements Parcelable, StateObject, ValueHolder3, MutableState {
    public static final Parcelable.Creator<ParcelableFloatState> CREATOR = new TypedParcelableCreator(7);
    public FloatKeyframe state;

    public ParcelableFloatState(float f) {
        StateSnapshot currentSnapshot = MapNodeAccess.currentSnapshot();
        FloatKeyframe floatKeyframe = new FloatKeyframe(currentSnapshot.getId(), f);
        if (!(currentSnapshot instanceof GlobalSnapshot)) {
            // Outside the global snapshot, a second record with id 1 and the same value is chained
            // after the current snapshot's record.
            floatKeyframe.next = new FloatKeyframe(1L, f);
        }
        this.state = floatKeyframe;
    }

    @Override // unnamed.MutableState
    public final ObjectPairPredicate getPolicy() {
        return OfflineFormUtils.typeEight;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // unnamed.ValueHolder3
    public final Object getValue() {
        return Float.valueOf(getFloatValue());
    }

    @Override // unnamed.StateObject
    public final void setFirstStateRecord(CacheNode2 cacheNode2) {
        cacheNode2.getClass();
        this.state = (FloatKeyframe) cacheNode2;
    }

    @Override // unnamed.StateObject
    public final CacheNode2 getFirstStateRecord() {
        return this.state;
    }

    public final float getFloatValue() {
        return ((FloatKeyframe) MapNodeAccess.readable(this.state, this)).value;
    }

    public final void setFloatValue(float f) {
        FloatKeyframe floatKeyframe = (FloatKeyframe) MapNodeAccess.firstRecord(this.state);
        // An equal value skips the write, so no record is copied and no write is notified.
        if (floatKeyframe.value != f) {
            FloatKeyframe floatKeyframe2 = this.state;
            StateSnapshot currentSnapshot;
            synchronized (MapNodeAccess.lock) {
                currentSnapshot = MapNodeAccess.currentSnapshot();
                FloatKeyframe floatKeyframe3 = (FloatKeyframe) MapNodeAccess.writable(floatKeyframe2, this, currentSnapshot, floatKeyframe);
                floatKeyframe3.value = f;
            }
            // Notification happens after the lock is released, using the snapshot captured inside
            // it.
            MapNodeAccess.notifyWrite(currentSnapshot, this);
        }
    }

    @Override // unnamed.SnapshotStateBase, unnamed.StateObject
    public final CacheNode2 mergeRecords(CacheNode2 cacheNode2, CacheNode2 cacheNode22, CacheNode2 cacheNode23) {
        // Records with equal values merge by keeping the second one; differing values give null.
        if (((FloatKeyframe) cacheNode22).value == ((FloatKeyframe) cacheNode23).value) {
            return cacheNode22;
        }
        return null;
    }

    @Override // unnamed.MutableState
    public final void setValue(Object obj) {
        setFloatValue(((Number) obj).floatValue());
    }

    @Override
    public final String toString() {
        // Reads the first record directly rather than the one visible to the current snapshot.
        return "MutableFloatState(value=" + ((FloatKeyframe) MapNodeAccess.firstRecord(this.state)).value + ")@" + hashCode();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(getFloatValue());
    }
}
