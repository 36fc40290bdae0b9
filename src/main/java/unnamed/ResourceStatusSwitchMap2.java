/*
 * Maps each ResourceStatus ordinal to switch case 1, 2 or 3. Each NoSuchFieldError is swallowed,
 * so a constant missing at run time leaves its slot at 0.
 */
package unnamed;

import com.zoho.creator.ui.base.common.ResourceStatus;

public abstract class ResourceStatusSwitchMap2 {

    public static final int[] $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus;

    static {

        int[] iArr = new int[ResourceStatus.values().length];

        try {

            iArr[ResourceStatus.LOADING.ordinal()] = 1;

        } catch (NoSuchFieldError e) {

        }

        try {

            iArr[ResourceStatus.SUCCESS.ordinal()] = 2;

        } catch (NoSuchFieldError e) {

        }

        try {

            iArr[ResourceStatus.ERROR.ordinal()] = 3;

        } catch (NoSuchFieldError e) {

        }

        $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus = iArr;

    }

}
