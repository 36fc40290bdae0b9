/*
 * Lighting environment built from the given coefficients, indirect light and skybox, all passed
 * straight to LightingEnvironment.
 */
package unnamed;

import com.google.android.filament.IndirectLight;
import com.google.android.filament.Skybox;

public final class PresetLightingEnvironment extends LightingEnvironment {
	public PresetLightingEnvironment(float[] coefficients, IndirectLight indirectLight, Skybox skybox) {
		super(coefficients, indirectLight, skybox);
	}
}
