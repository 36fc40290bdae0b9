/*
 * Maps each ResourceStatus ordinal to a case number for switch statements: LOADING gets 1, SUCCESS
 * 2 and ERROR 3. Ordinals left unset stay 0.
 */
package unnamed;

import com.zoho.creator.ui.base.common.ResourceStatus;

public abstract class ResourceStatusMapping3 {
    public static final int[] $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus;

    static {
        int[] ordinals = new int[ResourceStatus.values().length];
        // Each entry is guarded separately, so a constant missing at run time raises
        // NoSuchFieldError only for its own entry while the rest are still filled.
        try {
            ordinals[ResourceStatus.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[ResourceStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[ResourceStatus.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus = ordinals;
    }
}
