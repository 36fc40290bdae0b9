/*
 * Holds a camera graph factory, two adapters and a lazy creation result. The constructor requires
 * a non-null factory. Equality needs the exact class and the very same two adapter instances, so
 * the factory and lazy result do not count. hashCode likewise uses only the two adapters.
 */
package unnamed;

public final class UseCaseCameraConfig {
    public final UnaryFunction cameraGraphFactory;
    public final CameraGraphHolder graphStateToCameraStateAdapter;
    public final SelectionStateHolder sessionConfigAdapter;
    public final OnDemandValue lazyCreationResult;

    public UseCaseCameraConfig(UnaryFunction cameraGraphFactory, CameraGraphHolder usecaseCameraGraphConfig, SelectionStateHolder useCaseCameraConfig, OnDemandValue lazyCreationResult) {
        cameraGraphFactory.getClass();
        this.cameraGraphFactory = cameraGraphFactory;
        this.graphStateToCameraStateAdapter = usecaseCameraGraphConfig;
        this.sessionConfigAdapter = useCaseCameraConfig;
        this.lazyCreationResult = lazyCreationResult;
    }

    @Override
    public final boolean equals(Object obj) {
        Class<?> cls;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            cls = obj.getClass();
        } else {
            cls = null;
        }
        // A null or any object of another class yields false here.
        if (!UseCaseCameraConfig.class.equals(cls)) {
            return false;
        }
        obj.getClass();
        UseCaseCameraConfig useCaseCameraConfig = (UseCaseCameraConfig) obj;
        // Compares adapters by reference, so configs whose adapters are distinct but equal are
        // still unequal.
        return this.sessionConfigAdapter == useCaseCameraConfig.sessionConfigAdapter && this.graphStateToCameraStateAdapter == useCaseCameraConfig.graphStateToCameraStateAdapter;
    }

    @Override
    public final int hashCode() {
        // For example, adapter hashes 2 and 5 give (2 + 5 * 31) * 31 = 157 * 31 = 4867.
        return (this.graphStateToCameraStateAdapter.hashCode() + (this.sessionConfigAdapter.hashCode() * 31)) * 31;
    }

    @Override
    public final String toString() {
        // sessionProcessor is printed as the literal text null.
        return "UseCaseCameraConfig(cameraGraphFactory=" + this.cameraGraphFactory + ", graphStateToCameraStateAdapter=" + this.graphStateToCameraStateAdapter + ", sessionConfigAdapter=" + this.sessionConfigAdapter + ", sessionProcessor=null, lazyCreationResult=" + this.lazyCreationResult + ')';
    }
}
