/*
 * Holds one HashBucketArray, created with the holder and never reassigned.
 */
package unnamed;

public final class TrackerHolder {
    public final HashBucketArray tracker = new HashBucketArray();
}
