/*
 * Each instance gets its own ChoiceList and a state created from whether the device runs Android
 * API level 31 or newer.
 */
package unnamed;

import android.os.Build;

public final class DeviceCapabilities {

    public final ChoiceList choices;

    public final MutableState2 sdkState;

    public DeviceCapabilities() {
        ColorValue2 defaults = DeviceDefaults.defaultValue;
        // Evaluated once per instance, at construction time.
        boolean atLeastSdk31 = Build.VERSION.SDK_INT >= 31;
        this.choices = new ChoiceList();
        this.sdkState = StateFactory.r(atLeastSdk31);
    }
}
