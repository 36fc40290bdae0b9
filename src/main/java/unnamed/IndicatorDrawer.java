/*
 * Draws an indicator or sets layer values, chosen by kind. Kinds 0 and 1 call y95.K twice on a
 * draw scope. The first call uses the color state, a stroke of width 2 and a radius reduced by
 * half that stroke. The second call uses a size taken from strokeState, but only when that size is
 * above zero. Kinds 0 and 1 differ only in the base radius. Any other kind reads both states as
 * Numbers and pushes them onto an rmd layer.
 */
package unnamed;

public final class IndicatorDrawer implements c27 {
    public final int kind;
    /**
     * Read on every invoke, never cached, so each call sees the state's current value; its type
     * depends on kind.
     */
    public final u1f colorState;
    public final u1f strokeState;

    public IndicatorDrawer(u1f colorState, u1f strokeState, int kind) {
        this.kind = kind;
        this.colorState = colorState;
        this.strokeState = strokeState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                y95 drawScope = (y95) obj;
                float strokeWidth = drawScope.r0(2.0F);
                long color = ((b93) this.colorState.getValue()).a;
                float radius = drawScope.r0(uyc.c / 2.0F);
                // Subtracting half the stroke width keeps the stroke's outer edge at the computed
                // radius; with width 2 the radius drops by 1.
                float halfStroke = strokeWidth / 2.0F;
                y95.K(drawScope, color, radius - halfStroke, 0L, new k7f(strokeWidth, 0.0F, 0, 0, null, 30), 108);
                // v65.a compares the stroke value with 0, and the second y95.K call happens only
                // when the result is positive.
                if (v65.a(((v65) this.strokeState.getValue()).a, 0.0F) > 0) {
                    y95.K(drawScope, ((b93) this.colorState.getValue()).a, drawScope.r0(((v65) this.strokeState.getValue()).a) - halfStroke, 0L, ce6.a, 108);
                }
                return vlg.a;
            }
            case 1: {
                y95 drawScope = (y95) obj;
                float strokeWidth = drawScope.r0(2.0F);
                long color = ((b93) this.colorState.getValue()).a;
                // Only this base radius differs from kind 0, which uses half of uyc.c.
                float radius = drawScope.r0(tyc.a);
                float halfStroke = strokeWidth / 2.0F;
                y95.K(drawScope, color, radius - halfStroke, 0L, new k7f(strokeWidth, 0.0F, 0, 0, null, 30), 108);
                if (v65.a(((v65) this.strokeState.getValue()).a, 0.0F) > 0) {
                    y95.K(drawScope, ((b93) this.colorState.getValue()).a, drawScope.r0(((v65) this.strokeState.getValue()).a) - halfStroke, 0L, ce6.a, 108);
                }
                return vlg.a;
            }
            default: {
                kf7 scalable = (kf7) obj;
                // In this kind colorState holds a Number: its value goes to both r and u, and
                // strokeState's value goes to b.
                float scale = ((Number) this.colorState.getValue()).floatValue();
                rmd layer = (rmd) scalable;
                layer.r(scale);
                layer.u(((Number) this.colorState.getValue()).floatValue());
                layer.b(((Number) this.strokeState.getValue()).floatValue());
                return vlg.a;
            }
        }
    }
}
