/*
 * Observer callback for a one-column components fragment that returns UnitValue.INSTANCE in both
 * modes. Mode 0 ignores the event's content and renders the fragment's current componentsData
 * again. Any other mode treats the value as a Resource and stops the swipe-refresh indicator once
 * the status is anything other than LOADING.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

public final class ViewModelObserver implements UnaryFunction {
  public final int mode;
  
  public final OneColumnComponentsFragment fragment;
  
  public ViewModelObserver(OneColumnComponentsFragment paramOneColumnComponentsFragment, int paramInt) {
    this.mode = paramInt;
    this.fragment = paramOneColumnComponentsFragment;
  }
  
  @Override
  public final Object invoke(Object paramObject) {
    int i = this.mode;
    UnitValue unitValue = UnitValue.INSTANCE;
    if (i != 0) {
      Resource resource = (Resource)paramObject;
      // A LOADING resource leaves the refresh indicator as it is.
      if (resource.status != ResourceStatus.LOADING) {
        SwipeRefreshLayout swipeRefreshLayout = this.fragment.swipeRefreshLayout;
        // swipeRefreshLayout must be set before a non-loading resource arrives; otherwise an
        // uninitialized-property error is raised.
        if (swipeRefreshLayout == null) {
          MediaUtils2.throwUninitializedPropertyAccessException("swipeRefreshLayout");
          throw null;
        } 
        swipeRefreshLayout.setRefreshing(false);
      }
    } else {
      ViewModelEvent event = (ViewModelEvent)paramObject;
      this.fragment.renderComponents(this.fragment.componentsData);
    } 
    return unitValue;
  }
}
