/*
 * Wraps a platform RenderEffect and returns that same instance from toRenderEffect, with no
 * conversion.
 */
package unnamed;

import android.graphics.RenderEffect;

public final class RenderEffectHolder extends RenderModifier {

    public final RenderEffect renderEffect;

    public RenderEffectHolder(RenderEffect renderEffect) {
        this.renderEffect = renderEffect;
    }

    @Override
    public final RenderEffect toRenderEffect() {
        return this.renderEffect;
    }
}
