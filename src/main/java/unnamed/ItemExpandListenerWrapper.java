/*
 * Adapts expand and collapse callbacks: each incoming item is first wrapped by the menu wrapper,
 * then handed to the delegate, whose boolean result is returned unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class ItemExpandListenerWrapper
  implements MenuItem.OnActionExpandListener
{
  public final MenuItem.OnActionExpandListener delegate;
  public final MenuWrapper wrapper;
  
  public ItemExpandListenerWrapper(MenuWrapper wrapper, MenuItem.OnActionExpandListener delegate)
  {
    this.wrapper = wrapper;
    this.delegate = delegate;
  }
  
  public final boolean onMenuItemActionCollapse(MenuItem item)
  {
    return this.delegate.onMenuItemActionCollapse(this.wrapper.wrapMenuItem(item));
  }
  
  public final boolean onMenuItemActionExpand(MenuItem item)
  {
    return this.delegate.onMenuItemActionExpand(this.wrapper.wrapMenuItem(item));
  }
}
