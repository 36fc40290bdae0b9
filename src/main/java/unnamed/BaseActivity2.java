/*
 * Abstract Activity base that holds one static TypedHolder shared by every subclass.
 */
package unnamed;

import android.app.Activity;

public abstract class BaseActivity2
  extends Activity
{
  public static TypedHolder sharedStore;
}
