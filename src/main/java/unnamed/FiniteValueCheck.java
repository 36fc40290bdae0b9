package unnamed;

/**
 * Checks that a packed value is not the unspecified marker.
 */
public final class FiniteValueCheck implements NullaryFunction {
    public final int variant;
    public final PackedSizeState value;

    public FiniteValueCheck(PackedSizeState state, int variant) {
        this.variant = variant;
        this.value = state;
    }

    @Override
    public final Object invoke() {
        // Sign bits are masked off before comparing with the packed unspecified marker
        switch (variant) {
            case 0:
                // The mask clears bit 31 of each packed 32-bit half, so the comparison ignores the
                // signs of both halves.
                return (0x7fffffff7fffffffL & value.getPackedValue()) != 9205357640488583168L;
            default:
                return (0x7fffffff7fffffffL & value.getPackedValue()) != 9205357640488583168L;
        }
    }
}
