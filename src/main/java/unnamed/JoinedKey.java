/*
 * A value key pairing an Integer with any object. Equality and hashing use both parts, and left
 * must be non-null.
 */
package unnamed;

public final class JoinedKey {
    public final Integer left;
    public final Object right;

    public JoinedKey(Integer num, Object obj) {
        this.left = num;
        this.right = obj;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof JoinedKey) {
                JoinedKey joinedKey = (JoinedKey) object;
                if (left.equals(joinedKey.left) && StringUtils3.areEqual(right, joinedKey.right)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = left.hashCode() * 31;
        Object object = right;
        // An enum on the right hashes by its ordinal and a null as 0. For example, left 2 with an
        // enum of ordinal 1 gives 2*31 + 1 = 63.
        return result + (object instanceof Enum ? ((Enum) object).ordinal() : object != null ? object.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("JoinedKey(left=");
        sb.append(left);
        sb.append(", right=");
        sb.append(right);
        sb.append(")");
        return sb.toString();
    }
}
