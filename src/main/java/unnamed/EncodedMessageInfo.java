/*
 * Keeps a MessageSchema, its encoded info string and object array, and decodes a flags integer
 * from the start of that string; getSyntax maps two flag bits to a syntax code.
 */
package unnamed;

public final class EncodedMessageInfo {
    public final MessageSchema info;
    public final int flags;
    public final String encodedInfo;
    public final Object[] objects;

    public EncodedMessageInfo(MessageSchema messageSchema, String encodedInfo2, Object[] objects2) {
        int i;
        this.info = messageSchema;
        this.encodedInfo = encodedInfo2;
        this.objects = objects2;
        int i2 = 1;
        // The flags are packed into 13-bit chunks; chars at or above 0xD800 mean more chunks follow.
        char charAt = encodedInfo2.charAt(0);
        // Example: a first char 'A' (65) gives flags 65, while chars 0xD801 then 0x0002 give 6145
        // | (2 << 13) = 22529. The string must be non-empty and must reach a char below 0xD800, or
        // charAt throws.
        if (charAt < 55296) {
            i = charAt;
        } else {
            int i3 = charAt & 8191;
            int i4 = 13;
            char charAt2;
            while (true) {
                int i5 = i2 + 1;
                charAt2 = encodedInfo2.charAt(i2);
                if (charAt2 < 55296) {
                    break;
                }
                i3 |= (charAt2 & 8191) << i4;
                i4 += 13;
                i2 = i5;
            }
            i = i3 | (charAt2 << i4);
        }
        this.flags = i;
    }

    /**
     * Bit 0 is checked first: flags 5 give 1, flags 4 give 3, flags 0 give 2.
     */
    public final int getSyntax() {
        int i = this.flags;
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
}
