/*
 * Function that changes one field of the CameraUiState held in a CameraXController's stateFlow,
 * chosen by kind. Kinds 0 and 1 each write a Float zoom value. Any other kind writes a flag that
 * is true only when the given StreamStatus is STREAMING. Each case reads the current state, builds
 * a copy with that one field replaced, and repeats while stateFlow.l rejects the old/new pair.
 */
package unnamed;

public final class StateUpdater2 implements UnaryFunction {
    public final int kind;
    public final CameraXController controller;

    public StateUpdater2(CameraXController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                float newMinZoom = (Float) p0;
                y1f minZoomState = this.controller.stateFlow;

                Object oldValue;
                Object newValue;
                // Each retry rebuilds the copy from a fresh read, so a rejected attempt is
                // recomputed from the latest state.
                do {
                    oldValue = minZoomState.getValue();
                    CameraUiState current = (CameraUiState) oldValue;
                    // The new value goes in the fourth value slot of copy; kind 1 uses the tenth
                    // slot and the default case the eleventh.
                    newValue = CameraUiState.copy(current, null, false, false, newMinZoom, false, false, null, false, null, 0.0F, false, 2039);
                } while (!minZoomState.l(oldValue, newValue));

                return UnitValue.INSTANCE;
            case 1:
                float newMaxZoom = (Float) p0;
                y1f maxZoomState = this.controller.stateFlow;

                Object oldState;
                Object updatedState;
                do {
                    oldState = maxZoomState.getValue();
                    CameraUiState currentState = (CameraUiState) oldState;
                    updatedState = CameraUiState.copy(currentState, null, false, false, 0.0F, false, false, null, false, null, newMaxZoom, false, 1535);
                } while (!maxZoomState.l(oldState, updatedState));

                return UnitValue.INSTANCE;
            default:
                StreamStatus cameraType = (StreamStatus) p0;
                y1f streamingState = this.controller.stateFlow;

                Object prevValue;
                Object nextValue;
                do {
                    prevValue = streamingState.getValue();
                    CameraUiState prev = (CameraUiState) prevValue;
                    // Any status other than STREAMING, including null, sets the flag to false.
                    nextValue = CameraUiState.copy(prev, null, false, false, 0.0F, false, false, null, false, null, 0.0F, cameraType == StreamStatus.STREAMING, 1023);
                } while (!streamingState.l(prevValue, nextValue));

                return UnitValue.INSTANCE;
        }
    }
}
