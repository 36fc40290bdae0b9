/*
 * Decides whether to consume a touch from the inherited enabled flag alone, ignoring every
 * argument passed in.
 */
package unnamed;

import android.view.View;

public final class ConditionalTouchHandler extends BaseTouchHandler {

    @Override
    public final boolean shouldConsumeTouch(float f, long j, CustomVariableStore dragData, View view) {
        return enabled;
    }
}
