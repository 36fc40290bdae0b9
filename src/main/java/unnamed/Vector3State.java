/*
 * Mutable 3D position fields plus a Float3 offset that starts at zero.
 */
package unnamed;

import com.google.android.filament.utils.Float3;

public final class Vector3State {
    public float x;
    public float y;
    public float z;
    public Float3 offset = new Float3(0.0f, 0.0f, 0.0f);
}
