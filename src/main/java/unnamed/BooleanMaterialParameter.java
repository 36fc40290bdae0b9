/*
 * Sets a named boolean parameter on a Filament MaterialInstance, passing the enabled value
 * together with the sync flag.
 */
package unnamed;

import com.google.android.filament.MaterialInstance;

public final class BooleanMaterialParameter extends MaterialParameter {
    public boolean enabled;
    public boolean sync;

    @Override
    public final void apply(MaterialInstance materialInstance) {
        materialInstance.setParameter(this.name, this.enabled, this.sync);
    }
}
