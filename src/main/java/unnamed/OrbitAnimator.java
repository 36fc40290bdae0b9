/*
 * Holds the state for animating a camera orbit around a target: duration in milliseconds,
 * progress, start and end positions and their spherical forms, plus a running flag and an optional
 * animator listener. toSpherical converts a camera position into radius, elevation and azimuth
 * around a target point.
 */
package unnamed;

import android.animation.Animator;

import com.google.android.filament.utils.Float3;
import com.google.android.filament.utils.VectorKt;

public final class OrbitAnimator {
    public final Float3 target;
    public boolean isRunning;
    public Animator.AnimatorListener animatorListener;
    public long duration = 400;
    public float progress;
    public Float3 startPosition = new Float3(0.0f, 0.0f, 0.0f, 7, null);
    public Float3 endPosition = new Float3(0.0f, 0.0f, 0.0f, 7, null);
    public Float3 currentTarget;
    public SphericalCoordinates startOrbit;
    public SphericalCoordinates endOrbit;

    /**
     * The radius is the distance from target to position. Elevation is the arcsine of the
     * normalized y component. Azimuth is π plus atan2(-x, -z). Example: position (0,0,5) around
     * the origin gives radius 5, elevation 0 and azimuth π + atan2(-0, -1) = π − π = 0.
     */
    public static SphericalCoordinates toSpherical(Float3 position, Float3 target) {
        SphericalCoordinates spherical = new SphericalCoordinates();
        Float3 offset = new Float3(position.getX() - target.getX(), position.getY() - target.getY(), position.getZ() - target.getZ());
        float sqrt = (float) Math.sqrt((offset.getX() * offset.getX()) + (offset.getY() * offset.getY()) + (offset.getZ() * offset.getZ()));
        spherical.radius = sqrt;
        Float3 direction = VectorKt.normalize(offset);
        spherical.elevation = (float) Math.asin(direction.getY());
        spherical.azimuth = 3.1415927f + ((float) Math.atan2(-direction.getX(), -direction.getZ()));
        return spherical;
    }

    public OrbitAnimator(Float3 initialTarget, Float3 initialCameraPosition, Float3 target, Float3 cameraPosition) {
        this.target = target;
    }
}
