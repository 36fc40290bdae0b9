/*
 * Turns one-finger drags on a view into yaw and pitch for a SceneRenderer. The GestureDetector
 * feeds onDown and onScroll, and each drag step is rotated by the current angle, added to
 * rotationAngles and written into the renderer's matrices under its lock. A tap becomes a click on
 * the renderer's view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RotationGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, AngleListener {
    public volatile float angle;
    public final GestureDetector gestureDetector;
    public final PointF lastTouch;
    /**
     * Pixels of drag per degree of rotation: a 50-pixel drag moves the angles by 2 degrees.
     */
    public final float sensitivity = 25;
    public final PointF rotationAngles = new PointF();
    public final SceneRenderer renderer;

    public RotationGestureListener(Context context, SceneRenderer renderer) {
        lastTouch = new PointF();
        this.renderer = renderer;
        gestureDetector = new GestureDetector(context, this);
        angle = (float) Math.PI;
    }

    @Override
    public void setAngle(float angle, float[] velocity) {
        // The angle is stored negated, and the velocity argument is not used.
        this.angle = -angle;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        lastTouch.set(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The deltas are measured from lastTouch, not from distanceX and distanceY, and lastTouch
        // then moves to the new point.
        float dx = (e2.getX() - lastTouch.x) / sensitivity;
        float dy = (e2.getY() - lastTouch.y) / sensitivity;
        lastTouch.set(e2.getX(), e2.getY());

        double currentAngle = angle;
        float cosA = (float) Math.cos(currentAngle);
        float sinA = (float) Math.sin(currentAngle);

        // Rotates the drag vector by angle. With angle π, a rightward 2-degree drag gives deltaX =
        // -2, so yaw rises by 2.
        float deltaX = cosA * dx - sinA * dy;
        float deltaY = sinA * dx + cosA * dy;

        rotationAngles.x -= deltaX;
        rotationAngles.y += deltaY;

        // Pitch is clamped to the range -45 to 45 degrees; yaw has no limit.
        rotationAngles.y = Math.max(-45, Math.min(45, rotationAngles.y));

        // Update the renderer's pitch and yaw rotation matrices
        synchronized (renderer) {
            float pitch = renderer.pitchDegrees = rotationAngles.y;
            // The pitch axis (cos roll, sin roll, 0) turns with the renderer's roll, while yaw
            // turns about the Y axis; both angles are negated.
            Matrix.setRotateM(renderer.pitchMatrix, 0, -pitch, (float) Math.cos(renderer.rollRadians), (float) Math.sin(renderer.rollRadians), 0.0F);
            Matrix.setRotateM(renderer.yawMatrix, 0, -rotationAngles.x, 0.0F, 1.0F, 0.0F);
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return renderer.view.performClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
