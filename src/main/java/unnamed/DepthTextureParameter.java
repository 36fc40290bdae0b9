/*
 * Binds the texture held by textureRef to a Filament material instance under the parameter name
 * "depthTexture". Each apply call builds a new sampler with trilinear minification, linear
 * magnification and repeat wrapping.
 */
package unnamed;

import com.google.android.filament.MaterialInstance;
import com.google.android.filament.Texture;
import com.google.android.filament.TextureSampler;

public final class DepthTextureParameter extends MaterialParameter {
    public final dv4 textureRef;

    public DepthTextureParameter(dv4 textureRef) {
        this.name = "depthTexture";
        this.textureRef = textureRef;
    }

    @Override // unnamed.MaterialParameter
    public final void apply(MaterialInstance instance) {
        TextureSampler textureSampler = new TextureSampler(TextureSampler.MinFilter.LINEAR_MIPMAP_LINEAR, TextureSampler.MagFilter.LINEAR, TextureSampler.WrapMode.REPEAT);
        String parameterName = this.name;
        Texture texture = this.textureRef.a;
        // Throws before setParameter when no texture is set.
        texture.getClass();
        instance.setParameter(parameterName, texture, textureSampler);
    }
}
