/*
 * Stores a message schema together with its info string and field objects, and decodes an int
 * flags value from the first characters of the info string.
 */
package unnamed;

public final class RawMessageInfo2 {
    public final MessageSchema messageInfo;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo2(MessageSchema messageSchema, String str, Object[] objArr) {
        this.messageInfo = messageSchema;
        this.info = str;
        this.objects = objArr;
        char charAt = str.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // Characters at or above 0xD800 carry 13 more bits each of the value
        int i = charAt & 8191;
        int i2 = 1;
        int i3 = 13;
        while (true) {
            int i4 = i2 + 1;
            char charAt2 = str.charAt(i2);
            if (charAt2 >= 55296) {
                i |= (charAt2 & 8191) << i3;
                i3 += 13;
                i2 = i4;
            } else {
                // Example: chars 0xE005 then 0x0003 give i = 5, and then flags = 5 | (3 << 13) =
                // 24581.
                this.flags = i | (charAt2 << i3);
                return;
            }
        }
    }
}
