/*
 * Base for hooks that adjust a StaticLayout.Builder for a given TextView. Subclasses supply
 * applyLayoutBuilder and can query whether the view scrolls horizontally.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public abstract class StaticLayoutBuilderHelper {
    // Reads the hidden horizontal scrolling flag reflectively; false when the call fails.
    public boolean isHorizontallyScrolling(TextView textView) {
        Object obj = Boolean.FALSE;
        try {
            // Any Exception from the method lookup or the call leaves the result FALSE. Throwables
            // that are not Exceptions are rethrown.
            obj = ReflectionUtils.findMethod("getHorizontallyScrolling").invoke(textView, (Object[]) null);
        } catch (Exception unused) {
        } catch (Throwable th) {
            throw th;
        }
        return ((Boolean) obj).booleanValue();
    }

    public abstract void applyLayoutBuilder(StaticLayout.Builder builder, TextView textView);
}
