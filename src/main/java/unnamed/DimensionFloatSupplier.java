/*
 * Reads one of the owner's two int settings and returns it as a boxed Float: kind 0 reads primary
 * and any other kind reads secondary. The read happens on every invoke, so the result reflects the
 * current value.
 */
package unnamed;

public final class DimensionFloatSupplier implements Function0 {
    public final DimensionHolder owner;
    public final int kind;

    public DimensionFloatSupplier(DimensionHolder receiver, int kind) {
        this.kind = kind;
        this.owner = receiver;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> Float.valueOf((float)owner.settings.primary.getIntValue());
            default -> Float.valueOf((float)owner.settings.secondary.getIntValue());
        };
    }
}
