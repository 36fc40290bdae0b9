/*
 * Adapter that implements three callback interfaces over one target object and an index. As an
 * input-frame handler it queues frames into one input of a preprocessor's input manager. As a
 * consumer it forwards a timeline update or an item transition to a player listener, depending on
 * kind. As a view filter it applies the index to a side sheet and accepts the view. Each method
 * casts target to its own type, so only the method matching the constructed role can run without a
 * cast failure.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ListenerAdapter implements Consumer2, InputFrameHandler, ViewFilter {
    public final int kind;
    public final Object target;
    public final int index;

    public ListenerAdapter(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
    }

    @Override // unnamed.InputFrameHandler
    public void queueInputFrame(FrameSource frameSource, FrameReleaseCallback releaseCallback, long j) {
        ExecutorHolder executorHolder = (ExecutorHolder) this.target;
        int i = this.index;
        ThreadChecker.check();
        PreprocessorInputManager preprocessorInputManager = executorHolder.inputManager;
        preprocessorInputManager.getClass();
        ColorSpaceInfo colorInfo = executorHolder.colorInfo;
        synchronized (preprocessorInputManager) {
            // The index must name a registered input that has not ended, and these checks guard
            // that before anything is queued.
            BitmapUtils.checkState(SparseArrayUtils.contains(preprocessorInputManager.inputs, i));
            FrameInput frameInput = (FrameInput) preprocessorInputManager.inputs.get(i);
            BitmapUtils.checkState(!frameInput.ended);
            BitmapUtils.checkArgument("HDR input is not supported.", !ColorSpaceInfo.isHdr(colorInfo));
            // The first frame fixes outputColorInfo; every later frame must carry an equal,
            // non-HDR color info, so one manager never mixes color spaces.
            if (preprocessorInputManager.outputColorInfo == null) {
                preprocessorInputManager.outputColorInfo = colorInfo;
            }
            BitmapUtils.checkArgument("Mixing different ColorInfos is not supported.", preprocessorInputManager.outputColorInfo.equals(colorInfo));
            // Each frame is queued together with its release callback and its timestamp j.
            FrameTimestampCallback timestampCallback = new FrameTimestampCallback(releaseCallback, j);
            preprocessorInputManager.frameListener.getClass();
            DispatchSupplier supplier = new DispatchSupplier(25);
            StatePair pendingFrame = new StatePair(frameSource, timestampCallback, supplier);
            frameInput.pendingFrames.add(pendingFrame);
            // A frame for the active input is processed at once; for any other input its slot is
            // queued to be served later.
            if (i == preprocessorInputManager.activeInputIndex) {
                preprocessorInputManager.processActiveInput();
            } else {
                preprocessorInputManager.queueInput(frameInput);
            }
            // Whichever branch ran, a task then goes to the manager's executor, still inside the
            // manager's lock.
            preprocessorInputManager.taskExecutor.submit(new InputManagerLambda(preprocessorInputManager, 1), true);
        }
    }

    @Override // unnamed.Consumer2
    public void invoke(Object obj) {
        // Kind 0 reports a timeline update from the snapshot, and any other kind reports an item
        // transition; in both cases index is the second argument.
        switch (this.kind) {
            case 0:
                PlaybackSnapshot snapshot = (PlaybackSnapshot) this.target;
                ((PlayerEventListener) obj).onTimelineUpdate(snapshot.timeline, this.index);
                break;
            default:
                PlayableItem playableItem = (PlayableItem) this.target;
                ((PlayerEventListener) obj).onItemTransition(playableItem, this.index);
                break;
        }
    }

    @Override // unnamed.ViewFilter
    public boolean matches(View view) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        int i = SideSheetBehavior.i0;
        // Applies index to the side sheet through b and returns true, so every view matches.
        sideSheetBehavior.b(this.index);
        return true;
    }
}
