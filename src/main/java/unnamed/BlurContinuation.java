/*
 * Coroutine body that blurs into the buffer's output allocation and copies the result to its
 * bitmap, but does nothing while the buffer's hasNewFrame flag is set. create makes a fresh
 * instance with the same buffer and radius, bound to a new continuation. invoke calls create, then
 * invokeSuspend, and returns vlg.a.
 */
package unnamed;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurContinuation extends kgf implements q27 {
    public final RenderScriptBlurBuffer this$0;
    public final float $radius;

    public BlurContinuation(RenderScriptBlurBuffer renderScriptBlurBuffer, float f, av3 continuation) {
        super(2, continuation);
        this.this$0 = renderScriptBlurBuffer;
        this.$radius = f;
    }

    @Override
    public final av3 create(Object obj, av3 continuation) {
        return new BlurContinuation(this.this$0, this.$radius, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        BlurContinuation blurContinuation = (BlurContinuation) create((lx3) coroutineScope, (av3) continuation);
        vlg unit = vlg.a;
        blurContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h14.K(obj);
        RenderScriptBlurBuffer self = this.this$0;
        Allocation allocation = self.outputAllocation;
        ScriptIntrinsicBlur scriptIntrinsicBlur = self.blurScript;
        // hasNewFrame is checked before the blur and again before the copy, so a flag set while
        // forEach ran leaves outputBitmap untouched.
        if (!self.hasNewFrame) {
            float f = this.$radius;
            // ScriptIntrinsicBlur accepts radii up to 25
            if (f > 25.0f) {
                f = 25.0f;
            }
            scriptIntrinsicBlur.setRadius(f);
            // forEach writes its result into outputAllocation and reads whatever input the script
            // already holds.
            scriptIntrinsicBlur.forEach(allocation);
            if (!self.hasNewFrame) {
                allocation.copyTo(self.outputBitmap);
            }
        }
        return vlg.a;
    }
}
