/*
 * Provides one shared HashBucketArray built with 0, plus a factory that returns a new no-argument
 * instance on each call.
 */
package unnamed;

public abstract class SpecDefaults {
    public static final HashBucketArray defaultSpec = new HashBucketArray(0);

    public static final HashBucketArray createSpec() {
        return new HashBucketArray();
    }
}
