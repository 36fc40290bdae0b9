/*
 * Keeps job entries, grouped in lists, inside an open-addressing hash map, and tears all of them
 * down when the view model is cleared: each entry's pending callback is cancelled and dropped, and
 * its work queue is marked done, inactive and complete.
 */
package unnamed;

public final class CancellableJobsViewModel extends ClosableViewModel {
    public final HashBucketArray jobs;

    public CancellableJobsViewModel() {
        HashBucketArray defaultSpec = SpecDefaults.defaultSpec;
        this.jobs = new HashBucketArray();
    }

    @Override
    public final void onCleared() {
        ArrayMap2 mutableScatterMap = this.jobs;
        int[] hashCodes = mutableScatterMap.hashCodes;
        Object[] buckets = mutableScatterMap.buckets;
        long[] metadata = mutableScatterMap.metadata;
        int lastGroup = metadata.length - 2;
        // Walk every occupied slot of the map's control bytes and cancel the jobs stored there.
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Skips a group of eight control bytes when every byte in it marks an empty or
                // deleted slot.
                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Every group before the last scans 8 slots and the last group scans 7: the
                    // shifted complement is 0 when group < lastGroup and 1 when group ==
                    // lastGroup.
                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A control byte below 128 marks a full slot, found at index group * 8 +
                        // slot in the parallel hash and bucket arrays.
                        if ((word & 255) < 128) {
                            int index = (group << 3) + slot;
                            int hash = hashCodes[index];
                            ObjectArrayList objectArrayList = (ObjectArrayList) buckets[index];
                            Object[] elements = objectArrayList.elements;
                            int size = objectArrayList.size;
                            for (int k = 0; k < size; k++) {
                                StateHolder8 stateHolder8 = (StateHolder8) elements[k];
                                Cancellable cancellable = stateHolder8.callback;
                                if (cancellable != null) {
                                    cancellable.cancel();
                                }
                                stateHolder8.callback = null;
                                WorkQueue queue = (WorkQueue) stateHolder8.state.value;
                                queue.done = true;
                                queue.active = false;
                                queue.complete();
                            }
                        }
                        word >>= 8;
                    }
                    // Only the last group scans fewer than 8 slots, so this ends the walk.
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                } else {
                    group++;
                }
            }
        }
    }
}
