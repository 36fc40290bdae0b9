/*
 * Builds two ordinal-to-case tables: ResourceStatus maps LOADING, SUCCESS and ERROR to 1, 2 and 3,
 * while NavigationTarget maps only NewWindow to 1, so every other target reads 0.
 */
package unnamed;

import com.zoho.creator.ui.base.common.ResourceStatus;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus;
    public static final int[] $SwitchMap$unnamed$NavigationTarget;

    static {
        int[] statusMap = new int[ResourceStatus.values().length];
        // A NoSuchFieldError for a constant missing at run time is swallowed, leaving just that
        // slot at 0.
        try {
            statusMap[ResourceStatus.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ResourceStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ResourceStatus.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus = statusMap;
        int[] targetMap = new int[NavigationTarget.values().length];
        try {
            targetMap[NavigationTarget.NewWindow.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$NavigationTarget = targetMap;
    }
}
