/*
 * Pointer input handler that holds a fixed bundle of animation, state, spring, scope and callback
 * values. Each time it is invoked it hands all of them to a new AnimationFlowCoroutine and runs
 * that through AccountMapper.runPointerInput. Every field is final and set once, so the handler
 * has no mutable state of its own.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerDragHandler implements PointerInputEventHandler {
    public final MutableState anchor;
    public final MutableState bubbles;
    public final Object downsampled;
    public final MutableState focusable;
    public final AnimatedState polyfill$WebkitAttachShadow;
    public final SpringSpec rawAttr;
    public final boolean reduceMotion;
    public final CallbackSpec resetRemote;
    public final CoroutineScopeHolder revokeUrl;
    public final Function0 runner;
    public final float threshold;
    public final boolean validate;

    /**
     * Each argument goes straight into a field, but the parameter order differs from the field
     * declaration order, so callers must follow the parameter list.
     */
    public PointerDragHandler(AnimatedState animatedState, MutableState mutableState, float f, SpringSpec springSpec, CoroutineScopeHolder scopeHolder, MutableState mutableState2, boolean z, boolean z2, CallbackSpec callbackSpec, Object obj, Function0 function0, MutableState mutableState3) {
        this.polyfill$WebkitAttachShadow = animatedState;
        this.focusable = mutableState;
        this.threshold = f;
        this.rawAttr = springSpec;
        this.revokeUrl = scopeHolder;
        this.bubbles = mutableState2;
        this.validate = z;
        this.reduceMotion = z2;
        this.resetRemote = callbackSpec;
        this.downsampled = obj;
        this.runner = function0;
        this.anchor = mutableState3;
    }

    @Override
    public final Object invoke(PointerScope scope, Continuation continuation) {
        return AccountMapper.runPointerInput(scope, new AnimationFlowCoroutine(this.polyfill$WebkitAttachShadow, this.focusable, this.threshold, this.rawAttr, this.revokeUrl, this.bubbles, this.validate, this.reduceMotion, this.resetRemote, this.downsampled, this.runner, this.anchor, null), continuation);
    }
}
