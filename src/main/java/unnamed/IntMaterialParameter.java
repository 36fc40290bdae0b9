/*
 * Integer material parameter that, when applied, writes its value into a MaterialInstance under
 * the inherited name.
 */
package unnamed;

import com.google.android.filament.MaterialInstance;

public final class IntMaterialParameter extends MaterialParameter {

	public int value;

	@Override
	public final void apply(final MaterialInstance materialInstance) {
		materialInstance.setParameter(this.name, this.value);
	}
}
