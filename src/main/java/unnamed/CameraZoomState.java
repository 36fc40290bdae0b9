/*
 * A ZoomBounds for a camera that never zooms. Minimum and current scale are both pinned at 1.0,
 * and both animation requests return an already completed result holding UnitValue.INSTANCE.
 * Bounds come from the sensor active-array size read from the camera metadata.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;

import java.util.List;

public final class CameraZoomState implements ZoomBounds {
    public final CameraRequestContext cameraProperties;
    /**
     * Characteristic keys this class reads; getBounds needs only the active array size.
     */
    public static final List requiredKeys = ListUtils4.listOf(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

    public CameraZoomState(CameraRequestContext camera) {
        this.cameraProperties = camera;
    }

    @Override
    public final deferred animateScale(float scale, CameraTransform transform) {
        return CursorUtil.completedOf(UnitValue.INSTANCE);
    }

    @Override
    public final Rect getBounds() {
        ConfigContract p = cameraProperties.metadata;

        CameraCharacteristics.Key<Rect> arrayKey = CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE;

        // The metadata must be a CameraCharacteristicsReader, or this cast throws
        // ClassCastException.
        CameraCharacteristicsReader reader = (CameraCharacteristicsReader) p;
        Rect rect = (Rect) reader.get(arrayKey);

        if (rect == null) {
            // The camera id summary is produced only when warn logging is enabled, and the
            // fallback rect is returned either way.
            if (MediaUtils2.isWarnEnabled()) {
                ErrorUtils.summarize(reader.cameraId);
            }

            // Default sensor size when the characteristic is missing
            return new Rect(0, 0, 4000, 3000);
        }
        return rect;
    }

    @Override
    public final float getMinScale() {
        return 1.0f;
    }

    @Override
    public final float getScale() {
        return 1.0f;
    }

    @Override
    public final deferred getMatrixAnimator(CameraTransform transform) {
        return CursorUtil.completedOf(UnitValue.INSTANCE);
    }
}
