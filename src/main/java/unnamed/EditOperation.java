/*
 * Mutable record of one list edit: a type code, a start position, a count and an optional payload.
 * toString maps types 1, 2, 4 and 8 to add, rm, up and mv, and any other code to ??. equals treats
 * a type 8 move between adjacent positions as equal to the reverse move. hashCode uses the min and
 * max of start and count, so such a pair hashes alike.
 */
package unnamed;

public final class EditOperation {
    public int type;
    public int start;
    public Object payload;
    public int count;

    public EditOperation() {}

    public boolean equals(Object eventObject) {
        if (this == eventObject) {
            return true;
        } else if (!(eventObject instanceof EditOperation)) {
            return false;
        } else {
            EditOperation event = (EditOperation) eventObject;
            if (this.type != event.type) {
                return false;
            }
            // a move by one position equals the same move in the opposite direction
            if (this.type == 8 && Math.abs(this.count - this.start) == 1
                    && this.count == event.start && this.start == event.count) {
                return true;
            }
            if (this.count != event.count || this.start != event.start) {
                return false;
            }
            Object payload1 = this.payload;
            return payload1 == null ? event.payload == null : payload1.equals(event.payload);
        }
    }

    public int hashCode() {
        // Payload is left out of the hash. Example: type 8, start 3, count 4 gives (8*31+3)*31+4 =
        // 7785, and start 4, count 3 gives the same value.
        int rehash = type;
        rehash = rehash * 31 + Math.min(start, count);
        rehash = rehash * 31 + Math.max(start, count);
        return rehash;
    }

    public String toString() {
        String typeString;
        switch (type) {
            case 1:
                typeString = "add";
                break;
            case 2:
                typeString = "rm";
                break;
            case 4:
                typeString = "up";
                break;
            case 8:
                typeString = "mv";
                break;
            default:
                typeString = "??";
                break;
        }
        // The prefix is the identity hash in hex, so two equal operations still print differently,
        // e.g. "...[mv,s:3c:4,p:null]".
        return Integer.toHexString(System.identityHashCode(this)) + "[" + typeString + ",s:" + this.start + "c:" + this.count + ",p:" + this.payload + "]";
    }
}
