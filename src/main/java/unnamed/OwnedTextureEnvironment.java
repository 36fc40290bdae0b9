/*
 * Lighting environment that may own a texture. destroy releases the base resources first, then
 * destroys the texture through the shared engine unless borrowed is set.
 */
package unnamed;

import com.google.android.filament.IndirectLight;
import com.google.android.filament.Skybox;
import com.google.android.filament.Texture;

public final class OwnedTextureEnvironment extends LightingEnvironment {

    public Texture texture;
    public boolean borrowed;

    public OwnedTextureEnvironment(float[] fArr, IndirectLight indirectLight, Skybox skybox) {
        super(fArr, indirectLight, skybox);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // A borrowed texture stays alive and its field is not cleared.
        if (this.borrowed) {
            return;
        }
        Texture texture = this.texture;
        if (texture != null) {
            FilamentEngineHolder.engine.destroyTexture(texture);
        }
        // Nulling the field makes a second destroy skip the engine call.
        this.texture = null;
    }
}
