/*
 * Holds one float and writes it into a Filament MaterialInstance under the name inherited from
 * MaterialParameter.
 */
package unnamed;

import com.google.android.filament.MaterialInstance;

public final class FloatParameterBinding extends MaterialParameter {
    public float value;

    @Override
    public final void apply(MaterialInstance materialInstance) {
        materialInstance.setParameter(this.name, this.value);
    }
}
