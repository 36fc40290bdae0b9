/*
 * PointerInputEventHandler that runs one of eleven pointer-input coroutines chosen by kind and
 * casts receiver to the type that branch needs, so kind and receiver must be built to match or a
 * ClassCastException follows. Kinds 1 to 3 return the callee's result as is. Every other branch
 * returns COROUTINE_SUSPENDED unchanged when the call suspends and Unit otherwise. Any kind below
 * 0 or above 9 runs the default branch.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.zoho.creator.ui.camera.ComposeCameraActivity;
import com.zoho.creator.ui.camera.ComposeVideoActivity;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final int kind;
    /**
     * Its type depends on kind, for example SurfaceContent for 0 and ImageCropViewModel for 3.
     */
    public final Object receiver;

    public PointerInputHandler(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object eachGesture = bo2.i(scope, new StateCollectCoroutine((SurfaceContent) this.receiver, null, 0), continuation);
                // Passing the suspend marker up lets the caller resume this coroutine later; a
                // finished call maps to Unit.
                return eachGesture == CoroutineSingletons.COROUTINE_SUSPENDED ? eachGesture : Unit.INSTANCE;
            case 1:
                // Cases 1 and 2 differ only in the activity type and the LambdaDispatcher tag, 3
                // or 4.
                return DiagnosticLogs.collectFlowOnce(scope, new LambdaDispatcher((ComposeCameraActivity) this.receiver, 3), continuation);
            case 2:
                return DiagnosticLogs.collectFlowOnce(scope, new LambdaDispatcher((ComposeVideoActivity) this.receiver, 4), continuation);
            case 3:
                ImageCropViewModel imageCropViewModel = (ImageCropViewModel) this.receiver;
                // The bounds provider and the corner selector both wrap the same view model.
                return bo2.i(scope, new SuspendJob(new BoundsProvider(imageCropViewModel, 0), new CornerSelector(imageCropViewModel, 0), null, 4), continuation);
            case 4:
                Object scopeResult = bli.m(new DelayedLaunch(scope, (LauncherScreenKt) this.receiver, null, 24), continuation);
                return scopeResult == CoroutineSingletons.COROUTINE_SUSPENDED ? scopeResult : Unit.INSTANCE;
            case 5:
                Object launched = TimeoutFunctions.launchWithTimeout(scope, null, null, new ViewActionLambda(24, (Function0) this.receiver), continuation, 7);
                return launched == CoroutineSingletons.COROUTINE_SUSPENDED ? launched : Unit.INSTANCE;
            case 6:
                // Requires scope to also be an rgf, since it is cast before the call.
                Object pointerResult = ((rgf) scope).a1(new StateCollectCoroutine((StateHolder) this.receiver, null, 3), continuation);
                return pointerResult == CoroutineSingletons.COROUTINE_SUSPENDED ? pointerResult : Unit.INSTANCE;
            case 7:
                Object gestureResult = bo2.i(scope, new ScopedBlock((ViewModelHolder) this.receiver, null, 4), continuation);
                return gestureResult == CoroutineSingletons.COROUTINE_SUSPENDED ? gestureResult : Unit.INSTANCE;
            case 8:
                // The reference targets tryShowContextMenu on the sqf receiver and takes one
                // argument.
                Object menuResult = bo2.i(scope, new StateCollectCoroutine(new DraftSelectionReference(1, (sqf) this.receiver, sqf.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0, 27), null, 2), continuation);
                return menuResult == CoroutineSingletons.COROUTINE_SUSPENDED ? menuResult : Unit.INSTANCE;
            case 9:
                ctf selectionState = (ctf) this.receiver;
                // Also casts scope to rgf, and passes two fields read from the ctf receiver.
                Object dragResult = bo2.i(scope, new ScopedBlock(new ConfigurableHolder(dz0.F0((rgf) scope).B), selectionState.A, selectionState.z, null, 3), continuation);
                return dragResult == CoroutineSingletons.COROUTINE_SUSPENDED ? dragResult : Unit.INSTANCE;
            default:
                Object dispatchResult = bli.m(new DispatchingSuspendLambda(scope, (ObserverCallback) this.receiver, null, 19), continuation);
                return dispatchResult == CoroutineSingletons.COROUTINE_SUSPENDED ? dispatchResult : Unit.INSTANCE;
        }
    }
}
