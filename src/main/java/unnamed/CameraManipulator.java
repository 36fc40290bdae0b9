/*
 * Turns touch drags into orbit, pan and zoom moves of a camera held as eye, target and pivot
 * points. configure seeds the points from CameraParams. setView runs as a drag starts: it picks
 * mode 0 (orbit) for a right drag and mode 1 (pan) otherwise, and stores the eye's place around
 * the pivot as pitch, yaw and signed distance in orientationHolder's Vector3State. drag turns
 * pixel deltas into velocity and calls update. update spends that velocity for the current mode,
 * either all at once or, when settings.flipped is set, a settings.aspect share per call so that
 * repeated calls ease out. Mode 2 zooms by zoomDistance.
 */
package unnamed;

import com.google.android.filament.utils.Float3;
import com.google.android.filament.utils.VectorKt;

public final class CameraManipulator {
    /**
     * True when the eye looks away from the pivot instead of at it. setView writes it into the
     * sign of state.z, the mode 0 update reads it back from that sign, and a zoom that carries the
     * eye past the pivot toggles it.
     */
    public boolean inverted;
    public Float3 eye, target, pivot;
    public CameraParams settings;
    public OrientationHolder orientationHolder;
    /**
     * Pending move of eye and target along the eye-to-target line, used only in mode 2. A positive
     * value moves forward, and update shrinks it so that the eye-to-pivot distance minus it lies
     * between settings.zoom and settings.speed.
     */
    public float zoomDistance;
    public float yawVelocity;
    public float pitchVelocity;
    /**
     * Pending world-space pan offset for mode 1. It starts at zero, and the non-flipped update
     * zeroes it in place.
     */
    public Float3 panVelocity = new Float3(0.0f, 0.0f, 0.0f);
    public int touchX;
    public int touchY;
    /**
     * Camera-local axes handed to setView. drag reuses them for the whole gesture to turn screen
     * deltas into world-space pan, and fails if they were never set.
     */
    public Float3 grabCameraX;
    public Float3 grabCameraY;
    public int mode;

    public final void setView(
            int touchX,
            int touchY,
            boolean isRightDrag,
            Float3 localCameraX,
            Float3 localCameraY
    ) {
        mode = (!isRightDrag ? 1 : 0);
        OrientationHolder orientationHolder = this.orientationHolder;
        // Throws NullPointerException when orientationHolder is null; by then mode is already set
        // but nothing else is.
        orientationHolder.getClass();
        Float3 dVector = new Float3(
                eye.getX() - pivot.getX(),
                eye.getY() - pivot.getY(),
                eye.getZ() - pivot.getZ()
        );
        float distance = (float) Math.sqrt(
                dVector.getX() * dVector.getX()
                        + dVector.getY() * dVector.getY()
                        + dVector.getZ() * dVector.getZ()
        );
        Float3 dir = VectorKt.normalize(dVector);
        Vector3State state = (Vector3State) orientationHolder.state;
        // Pitch is the asin of the vertical part, and yaw is atan2 shifted by pi, so update's
        // sin/cos formula rebuilds the same direction. For example, eye (3,0,0) around pivot
        // (0,0,0) gives dir (1,0,0), pitch 0, yaw pi/2 and distance 3.
        state.x = (float) Math.asin(dir.getY());
        state.y = (float) Math.atan2(-dir.getX(), -dir.getZ()) + (float) Math.PI;
        state.offset = pivot;
        state.z = inverted ? distance * -1.0f : distance;
        this.touchX = touchX;
        this.touchY = touchY;
        this.grabCameraX = localCameraX;
        this.grabCameraY = localCameraY;
    }

    public final void drag(int touchX, int touchY) {
        // Deltas are previous minus current, so moving from x 100 to 120 gives deltaX -20. The new
        // position is stored before either branch runs, so the next call measures from here.
        int deltaX = this.touchX - touchX;
        int deltaY = this.touchY - touchY;
        this.touchX = touchX;
        this.touchY = touchY;
        int selectedMode = mode;
        if (selectedMode == 0) {
            // In orbit mode each pixel adds settings.size.x radians of yaw (and settings.size.y of
            // pitch) on top of any velocity the flipped update has not yet spent.
            yawVelocity += deltaX * settings.size.getX();
            pitchVelocity += deltaY * settings.size.getY();
            update();
            return;
        }
        if (selectedMode == 1) {
            Float3 dir = new Float3(
                    eye.getX() - target.getX(),
                    eye.getY() - target.getY(),
                    eye.getZ() - target.getZ()
            );
            float distance = (float)Math.sqrt(dir.getX() * dir.getX() +
                    dir.getY() * dir.getY() +
                    dir.getZ() * dir.getZ());

            // Half of settings.scale, taken in degrees, sets how much world space a screen span
            // covers at the eye-to-target distance. Distance 10 and scale 90 give tan(45°) = 1, so
            // fct is 10.
            float fct = distance * (float)Math.tan(
                    settings.scale / 2.0f * Math.PI / 180.0f
            );
            // The mean of translation x and y serves as the screen span in pixels. With a span of
            // 1000, deltaX 50 and fct 10, moveX = 50*2*10/1000 = 1.0.
            float width = (settings.translation.getX() + settings.translation.getY()) / 2.0f;
            float moveX = deltaX * 2 * fct / width;
            float moveY = deltaY * 2 * fct / width;
            Float3 velocity = new Float3(0.0f, 0.0f, 0.0f, 7, null);
            Float3 grapCameraX = this.grabCameraX;
            if (grapCameraX == null) {
                MediaUtils2.throwUninitializedProperty("grapCameraX");
                throw null;
            }
            // The pan step is grabCameraX times moveX plus grabCameraY times moveY, each scaled by
            // settings.far; it is added to panVelocity so any unspent flipped remainder carries
            // over.
            velocity = new Float3(
                velocity.getX() + grapCameraX.getX() * moveX * settings.far,
                velocity.getY() + grapCameraX.getY() * moveX * settings.far,
                velocity.getZ() + grapCameraX.getZ() * moveX * settings.far
            );
            Float3 grapCameraY = this.grabCameraY;
            if (grapCameraY == null) {
                MediaUtils2.throwUninitializedProperty("grapCameraY");
                throw null;
            }
            velocity = new Float3(
                velocity.getX() + grapCameraY.getX() * moveY * settings.far,
                velocity.getY() + grapCameraY.getY() * moveY * settings.far,
                velocity.getZ() + grapCameraY.getZ() * moveY * settings.far
            );
            Float3 panV = panVelocity;
            panVelocity = new Float3(
                panV.getX() + velocity.getX(),
                panV.getY() + velocity.getY(),
                panV.getZ() + velocity.getZ()
            );
            update();
        }
    }

    /**
     * Spends the pending velocity of the current mode and rebuilds eye, target and pivot. With
     * settings.flipped it is meant to be called repeatedly, each call moving by a settings.aspect
     * share and keeping the rest; otherwise one call applies everything and clears it.
     */
    public final void update() {
        Vector3State state;
        OrientationHolder orientationHolder = this.orientationHolder;

        int selectedMode = mode;
        if (selectedMode == 0) {
            if (pitchVelocity != 0.0f || yawVelocity != 0.0f) {
                CameraParams settings = this.settings;
                // When flipped, only aspect times the velocity is applied and the remainder is
                // kept. With aspect 0.25 and pitchVelocity 0.4, a call adds 0.1 now and leaves 0.3
                // for the next call.
                if (settings.flipped) {
                    state = (Vector3State) orientationHolder.state;
                    state.x += pitchVelocity * settings.aspect;
                    if (state.x < -1.4707963f) {
                        state.x = -1.4707963f;
                    } else if (state.x > 1.4707963f) {
                        state.x = 1.4707963f;
                    }
                    state.y += yawVelocity * settings.aspect;
                    pitchVelocity = pitchVelocity * (1.0f - settings.aspect);
                    yawVelocity = yawVelocity * (1.0f - settings.aspect);
                } else {
                    state = (Vector3State) orientationHolder.state;
                    state.x += pitchVelocity;
                    if (state.x < -1.4707963f) {
                        state.x = -1.4707963f;
                    } else if (state.x > 1.4707963f) {
                        state.x = 1.4707963f;
                    }
                    state.y += yawVelocity;
                    pitchVelocity = 0.0f;
                    yawVelocity = 0.0f;
                }
                state = (Vector3State) orientationHolder.state;
                pivot = state.offset;
                // The eye is rebuilt as the state's pivot plus the direction (sin yaw·cos pitch,
                // sin pitch, cos yaw·cos pitch) scaled by |state.z|. Pitch 0, yaw pi/2, z 3 and a
                // pivot at the origin give eye (3,0,0).
                float a = (float) Math.sin(state.y) * (float) Math.cos(state.x);
                float b = (float) Math.sin(state.x);
                float c = (float) Math.cos(state.y) * (float) Math.cos(state.x);
                float distance = Math.abs(state.z);
                inverted = (((Vector3State) orientationHolder.state).z < 0.0f);
                Float3 direction = new Float3(a, b, c);
                eye = new Float3(
                        pivot.getX() + direction.getX() * distance,
                        pivot.getY() + direction.getY() * distance,
                        pivot.getZ() + direction.getZ() * distance
                );
                // Normally target is eye minus direction·distance, which lands on the pivot (the
                // origin in that example). When inverted it is eye plus that vector, (6,0,0)
                // there, so the camera faces away from the pivot.
                float offset = inverted ? distance : -distance;
                direction = new Float3(
                        direction.getX() * offset,
                        direction.getY() * offset,
                        direction.getZ() * offset
                );
                target = new Float3(
                        eye.getX() + direction.getX(),
                        eye.getY() + direction.getY(),
                        eye.getZ() + direction.getZ()
                );
                return;
            }
            return;
        }
        if (selectedMode == 1) {
            if (panVelocity.getX() != 0.0f || panVelocity.getY() != 0.0f || panVelocity.getZ() != 0.0f) {
                CameraParams settings = this.settings;
                // Pan moves pivot, eye and target by the same vector, so the view angle is
                // unchanged; the flipped path applies an aspect share and keeps the rest.
                if (settings.flipped) {
                    float aspect = settings.aspect;
                    Float3 velocity = new Float3(
                            panVelocity.getX() * aspect,
                            panVelocity.getY() * aspect,
                            panVelocity.getZ() * aspect
                    );
                    pivot = new Float3(
                            pivot.getX() + velocity.getX(),
                            pivot.getY() + velocity.getY(),
                            pivot.getZ() + velocity.getZ()
                    );
                    eye = new Float3(
                            eye.getX() + velocity.getX(),
                            eye.getY() + velocity.getY(),
                            eye.getZ() + velocity.getZ()
                    );
                    target = new Float3(
                            target.getX() + velocity.getX(),
                            target.getY() + velocity.getY(),
                            target.getZ() + velocity.getZ()
                    );
                    panVelocity = new Float3(
                            panVelocity.getX() * (1.0f - aspect),
                            panVelocity.getY() * (1.0f - aspect),
                            panVelocity.getZ() * (1.0f - aspect)
                    );
                    return;
                }
                Float3 vel = panVelocity;
                pivot = new Float3(
                        pivot.getX() + vel.getX(),
                        pivot.getY() + vel.getY(),
                        pivot.getZ() + vel.getZ()
                );
                eye = new Float3(
                        eye.getX() + panVelocity.getX(),
                        eye.getY() + panVelocity.getY(),
                        eye.getZ() + panVelocity.getZ()
                );
                target = new Float3(
                        target.getX() + panVelocity.getX(),
                        target.getY() + panVelocity.getY(),
                        target.getZ() + panVelocity.getZ()
                );
                // Zeroes all three components of the existing panVelocity object in place.
                panVelocity.set(0, 1, 2, 0.0f);
                return;
            }
            return;
        }

        if (selectedMode == 2) {
            if (zoomDistance != 0.0f) {
                Float3 dir = VectorKt.normalize(
                        new Float3(
                                target.getX() - eye.getX(),
                                target.getY() - eye.getY(),
                                target.getZ() - eye.getZ()
                        )
                );
                Float3 tmp = new Float3(
                        pivot.getX() - eye.getX(),
                        pivot.getY() - eye.getY(),
                        pivot.getZ() - eye.getZ()
                );
                float dist = (float) Math.sqrt(
                        tmp.getX() * tmp.getX() +
                                tmp.getY() * tmp.getY() +
                                tmp.getZ() * tmp.getZ()
                );

                // Clamps the resulting eye-to-pivot distance into [settings.zoom, settings.speed]
                // and shrinks zoomDistance by the overshoot. For example, dist 10, zoomDistance 9,
                // zoom 2 and speed 50 give 1, clamped to 2, so the remainder is 1 and zoomDistance
                // becomes 8. The pivot itself never moves.
                float newDist = Math.max(
                        this.settings.zoom,
                        Math.min(
                                dist - zoomDistance,
                                this.settings.speed
                        )
                );
                float remainder = newDist - (dist - zoomDistance);
                zoomDistance -= remainder;

                // The flipped path moves by aspect times zoomDistance and keeps the rest for later
                // calls; otherwise the whole distance is applied and then cleared.
                if (settings.flipped) {
                    float aspect = settings.aspect;
                    float scaled = aspect * zoomDistance;
                    Float3 bro = new Float3(
                            dir.getX() * scaled,
                            dir.getY() * scaled,
                            dir.getZ() * scaled
                    );
                    eye = new Float3(
                            eye.getX() + bro.getX(),
                            eye.getY() + bro.getY(),
                            eye.getZ() + bro.getZ()
                    );
                    target = new Float3(
                            target.getX() + bro.getX(),
                            target.getY() + bro.getY(),
                            target.getZ() + bro.getZ()
                    );
                    zoomDistance = zoomDistance * (1.0f - aspect);
                } else {
                    Float3 bro = new Float3(
                            dir.getX() * zoomDistance,
                            dir.getY() * zoomDistance,
                            dir.getZ() * zoomDistance
                    );
                    eye = new Float3(
                            eye.getX() + bro.getX(),
                            eye.getY() + bro.getY(),
                            eye.getZ() + bro.getZ()
                    );
                    target = new Float3(
                            target.getX() + bro.getX(),
                            target.getY() + bro.getY(),
                            target.getZ() + bro.getZ()
                    );
                    zoomDistance = 0.0f;
                }
                Float3 dVector = new Float3(
                        pivot.getX() - eye.getX(),
                        pivot.getY() - eye.getY(),
                        pivot.getZ() - eye.getZ()
                );

                // A negative dot product between the old and new eye-to-pivot vectors means the
                // eye crossed the pivot, so inverted flips.
                if (tmp.getX() * dVector.getX() + tmp.getY() * dVector.getY() + tmp.getZ() * dVector.getZ() < 0.0f) {
                    inverted = !inverted;
                }
            }
        }

    }

    /**
     * Must run before the other methods, which read eye, target and pivot. The eye comes from
     * settings.position, the target from settings.rotation, and the pivot starts on the target.
     */
    public final void configure(CameraParams settings) {
        this.settings = settings;
        eye = new Float3(settings.position);
        target = new Float3(settings.rotation);
        pivot = new Float3(target);
    }
}
