/*
 * Plain mutable holder of camera settings, using Filament vector types for position, translation,
 * size and rotation; it has no behavior.
 */
package unnamed;

import com.google.android.filament.utils.Float2;
import com.google.android.filament.utils.Float3;

public final class CameraParams {
    public Float3 position;
    public Float2 translation;
    public Float2 size;
    public Float3 rotation;
    public float scale;
    public float near;
    public float far;
    public float speed;
    public float aspect;
    public boolean flipped;
    public float zoom;
}
