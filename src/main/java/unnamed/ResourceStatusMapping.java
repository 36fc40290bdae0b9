/*
 * Maps each ResourceStatus ordinal to a switch case number: LOADING 1, SUCCESS 2, ERROR 3, and 0
 * for any other constant.
 */
package unnamed;

import com.zoho.creator.ui.base.common.ResourceStatus;

public abstract class ResourceStatusMapping {
    public static final int[] $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus;

    static {
        int[] is = new int[ResourceStatus.values().length];
        // If a constant is missing at runtime, the NoSuchFieldError is swallowed and its slot
        // stays 0.
        try {
            is[ResourceStatus.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ResourceStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ResourceStatus.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus = is;
    }
}
