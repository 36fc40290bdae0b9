/*
 * Switch table from ResourceStatus ordinal to case number: LOADING is 1, SUCCESS is 2 and every
 * other status is 0. A missing constant leaves its slot at 0.
 */
package unnamed;

import com.zoho.creator.ui.base.common.ResourceStatus;

public abstract class ResourceStatusMapping2 {
  public static final int[] $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus;

  static {
    int[] mapping = new int[ResourceStatus.values().length];
    try {
      mapping[ResourceStatus.LOADING.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ResourceStatus.SUCCESS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus = mapping;
  }
}
