/*
 * Compares x and y against left and top under a packed flag mask. Each 3-bit group in turn covers
 * x against left, x against top, y against left and y against top, and lists the outcomes it
 * allows: greater (1), equal (2) and less (4). A group of zero places no constraint.
 */
package unnamed;

public final class PositionFlags {
    public int flags;
    public int left;
    public int top;
    public int x;
    public int y;

    /**
     * The third argument is not stored.
     */
    public PositionFlags(int flags, int left, int ignored, int top, int x, int y) {
        this.flags = flags;
        this.left = left;
        this.top = top;
        this.x = x;
        this.y = y;
    }

    public boolean matchesFlags() {
        int order;
        int xLeftMask = 7;
        // For example, with flags 0x3 (greater or equal) and left 5, x = 5 gives order 2 and 2 & 3
        // is non-zero, so it passes. x = 4 gives order 4 and 4 & 3 = 0, so it fails.
        if((this.flags & xLeftMask) != 0 && ((this.x > this.left ? 1 : (this.x == this.left ? 2 : 4)) & this.flags) == 0) {
            return false;
        }

        int xTopMask = 0x70;
        if((this.flags & xTopMask) != 0) {
            // The same test shifted left by 4, with top in place of left.
            if(((this.x > this.top ? 1 : (this.x == this.top ? 2 : 4)) << 4 & this.flags) == 0) {
                return false;
            }
        }

        if((this.flags & 0x700) != 0) {
            // Shifted by 8, this compares y with left.
            if(((this.y > this.left ? 1 : (this.y == this.left ? 2 : 4)) << 8 & this.flags) == 0) {
                return false;
            }
        }

        if((this.flags & 0x7000) != 0) {
            int y = this.y;
            int top = this.top;
            if(y > top) {
                order = 1;
            }
            else {
                order = y == top ? 2 : 4;
            }

            // Shifted by 12, this compares y with top.
            if((order << 12 & this.flags) == 0) {
                return false;
            }
        }

        // The result is true only when every non-empty group allowed its outcome.
        return true;
    }

    public PositionFlags() {}
}
