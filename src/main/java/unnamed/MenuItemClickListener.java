/*
 * Single callback that receives the clicked menu item and returns a boolean.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemClickListener {
  boolean onMenuItemClick(MenuItem item);
}
