/*
 * Function that casts its argument to SidecarDisplayFeature and returns SidecarFeatureConverter's
 * result; other types cause ClassCastException.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class SidecarDisplayFeatureMapper implements UnaryFunction {
    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        return SidecarFeatureConverter.convert((SidecarDisplayFeature) obj);
    }
}
