/*
 * Maps each ResourceStatus ordinal to a case number for switch statements: LOADING is 1, SUCCESS
 * is 2 and ERROR is 3. Any other ordinal stays 0.
 */
package unnamed;

import com.zoho.creator.ui.base.common.ResourceStatus;

public abstract class ResourceStatusSwitchMap3
{
    public static final int[] $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus;

    static {
        // The array is sized from values() at class load, so every ordinal that exists at runtime
        // has a slot.
        int[] map = new int[ResourceStatus.values().length];
        // a constant missing at runtime is skipped
        try {
            map[ResourceStatus.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResourceStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResourceStatus.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus = map;
    }
}
