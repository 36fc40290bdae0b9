/*
 * Pushes a named boolean flag onto a Filament material instance whenever this parameter is
 * applied.
 */
package unnamed;

import com.google.android.filament.MaterialInstance;

public final class BooleanMaterialParameter2 extends MaterialParameter {
    public boolean enabled;

    @Override // unnamed.MaterialParameter
    public final void apply(MaterialInstance materialInstance) {
        materialInstance.setParameter(this.name, this.enabled);
    }
}
