/*
 * Warning record for an atom: it holds a four-character type, a size and a minimum header size.
 * The three-argument constructor sets kind 0, and toString formats that kind as
 * AtomSizeTooSmall{type=…, size=…, minHeaderSize=…}. The no-argument constructor sets kind 1,
 * which uses Object's toString.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class AtomSizeInfo implements ParserWarning {
    public int type;
    public long size;
    public int minHeaderSize;
    public final int kind;

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                StringBuilder sb = new StringBuilder("AtomSizeTooSmall{type=");
                int i = this.type;
                String str = PlatformInfo.name;
                // The int type is split big-endian into four bytes and decoded as US-ASCII, so the
                // highest byte becomes the first character.
                StringBuilder t = sb.append(new String(new byte[]{(byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i}, StandardCharsets.US_ASCII)).append(", size=");
                t.append(this.size);
                t.append(", minHeaderSize=");
                return ObjectUtils.appendIntAndString(this.minHeaderSize, "}", t);
            default:
                return super.toString();
        }
    }

    public AtomSizeInfo() {
        this.kind = 1;
    }

    public AtomSizeInfo(int type, long size, int minHeaderSize) {
        this.kind = 0;
        this.type = type;
        this.size = size;
        this.minHeaderSize = minHeaderSize;
    }
}
