/*
 * Value type for a frame labelled PRIV that holds an owner string and raw bytes, with equality and
 * hashing by content.
 */
package unnamed;

import java.util.Arrays;

public final class PrivateFrame extends NamedItem2 {
    public final String owner;
    public final byte[] data;

    public PrivateFrame(String owner, byte[] data) {
        super("PRIV");
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                Class objCls = obj.getClass();
                if (PrivateFrame.class == objCls) {
                    PrivateFrame other = (PrivateFrame) obj;
                    // Owner is compared with equals, so it must not be null, and data by content,
                    // so separate arrays with the same bytes are equal.
                    if (this.owner.equals(other.owner) && Arrays.equals(this.data, other.data)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h2 = ViewAndMathUtils.hashMixString(527, 31, this.owner);
        // Adds the array's content hash to the owner hash so equal frames hash alike; toString
        // leaves the bytes out.
        return Arrays.hashCode(this.data) + h2;
    }

    @Override
    public final String toString() {
        return this.label + ": owner=" + this.owner;
    }
}
