/*
 * Toolbar action listener that closes the offline form activity it was constructed with.
 * onActionClick simply calls finish on that activity.
 */
package unnamed;

import com.zoho.creator.a.dashboard.OfflineFormActivity;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;

public final class FinishOnBackListener
  implements ToolbarUtil.ToolbarActionListener
{
  public final OfflineFormActivity activity;
  
  public FinishOnBackListener(OfflineFormActivity paramOfflineFormActivity)
  {
    activity = paramOfflineFormActivity;
  }
  
  @Override
  public final void onActionClick()
  {
    int i = OfflineFormActivity.DEFAULT_FLAGS;
    activity.finish();
  }
}
