/*
 * One-argument callback whose behaviour is chosen by index. Index 0 stores the number as the
 * target config's level. Any other index converts a 0 to 100 percentage to a 0 to 255 alpha. Both
 * paths then ask the owner to refresh its overlay and return the unit value.
 */
package unnamed;

public final class PercentToByteSetter extends AbstractFunctionBase implements UnaryFunction {

    public final int index;
    public final ParcelableRequest target;
    public final OverlayElement owner;

    public PercentToByteSetter(ParcelableRequest target, OverlayElement owner, int index) {
        super(1);
        this.index = index;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p) {
        int index = this.index;
        Object obj = UnitValue.INSTANCE;
        OverlayElement owner = this.owner;
        ParcelableRequest target = this.target;
        switch (index) {
            case 0:
                {
                    int value = ((Number) p).intValue();
                    target.config.level = (int) value;
                    // The refresh comes after the write so the overlay shows the new level.
                    owner.refreshOverlay();
                    return obj;
                }
            default:
                {
                    int percent = ((Number) p).intValue();
                    // Float math truncated toward zero. For example, 50 gives 0.5 * 255 = 127.5,
                    // which is stored as 127.
                    target.config.alpha = (int) (percent / 100.0f * 255);
                    owner.refreshOverlay();
                    return obj;
                }
        }
    }
}
