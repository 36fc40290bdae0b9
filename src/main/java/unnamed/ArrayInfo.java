/*
 * Gives an array's length and per-element byte size by kind: kind 0 treats it as byte[] with size
 * 1, any other kind as int[] with size 4.
 */
package unnamed;

public final class ArrayInfo {
    public final int kind; // 0 = byte arrays (1 byte per element), anything else = int arrays (4 bytes per element)

    public ArrayInfo(final int kind) {
        this.kind = kind;
    }

    /**
     * An array of the other type throws ClassCastException.
     */
    public final int length(final Object arrayObj) {
        switch (this.kind) {
            case 0: {
                return ((byte[])arrayObj).length;
            }
            default: {
                return ((int[])arrayObj).length;
            }
        }
    }

    public final int elementSize() {
        switch (this.kind) {
            case 0: {
                return 1;
            }
            default: {
                return 4;
            }
        }
    }
}
