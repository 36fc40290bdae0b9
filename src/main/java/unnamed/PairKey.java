/*
 * Value key combining a ClassPairKey with a boolean. Two keys are equal when both parts match; the
 * hash multiplies the key's hash mixed with 1000003, then XORs in the boolean's hash.
 */
package unnamed;

public final class PairKey {
    public final ClassPairKey key;
    public final boolean val;

    public PairKey(ClassPairKey key, boolean val) {
        this.key = key;
        this.val = val;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PairKey)) {
            return false;
        }
        PairKey pairKey = (PairKey) obj;
        return pairKey.key.equals(this.key) && pairKey.val == this.val;
    }

    @Override
    public final int hashCode() {
        // For example, a key hash of 0 gives (0 ^ 1000003) * 1000003 before the boolean's hash is
        // XOR-ed in.
        int keyHash = (this.key.hashCode() ^ 1000003) * 1000003;
        return Boolean.valueOf(this.val).hashCode() ^ keyHash;
    }
}
