/*
 * Maps the LOADING, ERROR and SUCCESS ordinals of ResourceStatus to the case numbers 1, 2 and 3.
 * Any other ordinal maps to 0.
 */
package unnamed;

import com.zoho.creator.ui.base.common.ResourceStatus;

// ordinal lookup used by switch statements over ResourceStatus
public abstract class ResourceStatusSwitchMap {
    public static final int[] $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus;

    static {
        int[] mapping = new int[ResourceStatus.values().length];
        // If a constant is missing at run time, the caught NoSuchFieldError leaves its slot at 0
        // and filling carries on.
        try {
            mapping[ResourceStatus.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResourceStatus.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResourceStatus.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The static field is assigned only after all slots are filled.
        $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus = mapping;
    }
}
