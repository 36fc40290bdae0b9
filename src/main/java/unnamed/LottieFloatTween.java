/*
 * Keyframe animation with no keyframes that always yields its fixed target, letting the callback
 * build each frame from the current progress. Scale is fixed at 1, and setting progress only
 * stores the value.
 */
package unnamed;

import java.util.Collections;

public final class LottieFloatTween extends KeyframeAnimationBase {
    public final Object target;

    public LottieFloatTween(DbMigrationHolder dbMigrationHolder, Object obj) {
        super(Collections.emptyList());
        setCallback(dbMigrationHolder);
        this.target = obj;
    }

    @Override
    public final float getScale() {
        return 1.0f;
    }

    @Override
    public final Object createFrame() {
        Object obj = this.target;
        // Passes target as both the start and end value and progress in all three progress slots;
        // both frame bounds are 0.
        return this.callback.setValues(0.0f, 0.0f, obj, obj, this.progress, this.progress, this.progress);
    }

    @Override
    public final Object getValue(Keyframe scale, float f) {
        return createFrame();
    }

    @Override
    public final void release() {
        if (this.callback != null) {
            super.release();
        }
    }

    @Override
    public final void setProgress(float f) {
        this.progress = f;
    }
}
