/*
 * Turns an app component on or off through the PackageManager. The write is skipped when the
 * current setting already matches, and any exception is caught so it does not reach the caller.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public abstract class ComponentToggler {
    static {
        Logger3.createTag("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class component, boolean enabled) {
        try {
            String name = component.getName();
            int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
            // Only an explicit setting of 1 counts as enabled, so a component left at 0, its
            // default state, is written when enabled is true.
            boolean enabledFlag = componentEnabledSetting != 0 && componentEnabledSetting == 1;
            // Nothing to change when the component is already in the requested state
            if (enabled == enabledFlag) {
                Logger3.get().getClass();
                return;
            }
            // Writes PackageManager's enabled (1) or disabled (2) state, with flags 1, its
            // DONT_KILL_APP value.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component.getName()), enabled ? 1 : 2, 1);
            Logger3.get().getClass();
        } catch (Exception ex) {
            Logger3.get().getClass();
        }
    }
}
