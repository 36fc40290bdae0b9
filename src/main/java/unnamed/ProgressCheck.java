/*
 * Answers a yes-or-no check on a ScrollRange: kind 0 compares value with maxValue, and any other
 * kind tests value.m() against zero.
 */
package unnamed;

public final class ProgressCheck implements a27 {
    public final int kind;
    public final ScrollRange range;

    public ProgressCheck(ScrollRange range, int kind) {
        this.kind = kind;
        this.range = range;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ScrollRange range = this.range;
        switch (kind) {
            case 0:
                // whether the current value is still below the maximum
                return range.value.m() < range.maxValue.m();
            default:
                return range.value.m() > 0.0F;
        }
    }
}
