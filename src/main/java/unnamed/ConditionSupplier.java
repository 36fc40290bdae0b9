/*
 * Produces a check result on demand for one CameraRequestContext: mode 0 returns whatever
 * CameraRequestChecks.isAvailable reports for the source, and every other mode returns a Boolean
 * from ConfigContractCompanion.matches applied to the source's config.
 */
package unnamed;

public final class ConditionSupplier implements NullaryFunction {
    public final int mode;
    public final CameraRequestContext source;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return CameraRequestChecks.isAvailable(this.source);
            default:
                ConfigContractCompanion defaults = ConfigContract.DEFAULTS;
                return Boolean.valueOf(ConfigContractCompanion.matches(this.source.config));
        }
    }

    public ConditionSupplier(CameraRequestContext cameraRequestContext, int i) {
        this.mode = i;
        this.source = cameraRequestContext;
    }
}
