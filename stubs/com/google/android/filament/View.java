// Stand-in for the Filament renderer's view (com.google.android.filament, not served by any registry here).
// A renderer is not rebuilt: a pick asks the picker set on this view (none by default, so nothing is found) and
// delivers the result through the given handler.
package com.google.android.filament;

import android.os.Handler;
import java.util.concurrent.Executor;

public class View {

    /** What a pick found: the renderable entity (0 for none) and the window coordinates x, y and depth. */
    public static class PickingQueryResult {
        public int renderable;
        public float depth = 1f;
        public float[] fragCoords = new float[3];
    }

    public interface OnPickCallback {
        void onPick(PickingQueryResult result);
    }

    /** Finds the renderable at a window point (origin bottom-left); fills the result, returns false if none. */
    public interface Picker {
        boolean pick(int x, int y, PickingQueryResult result);
    }

    private Picker picker;

    public void setPicker(Picker picker) {
        this.picker = picker;
    }

    public void pick(int x, int y, Object handler, OnPickCallback callback) {
        PickingQueryResult result = new PickingQueryResult();
        result.fragCoords[0] = x + 0.5f;
        result.fragCoords[1] = y + 0.5f;
        result.fragCoords[2] = result.depth;
        Picker current = picker;
        if (current != null && !current.pick(x, y, result)) {
            result.renderable = 0;
        }
        if (callback == null) {
            return;
        }
        Runnable deliver = () -> callback.onPick(result);
        if (handler instanceof Handler) {
            ((Handler) handler).post(deliver);
        } else if (handler instanceof Executor) {
            ((Executor) handler).execute(deliver);
        } else {
            deliver.run();
        }
    }
}
