/*
 * Abstract ContextWrapper built with a null base. Its static helper, for a context whose resources
 * are not WrappedResources, reads them again and reads ResourceSettings.level without using either
 * value.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ThemeCheckedContextWrapper extends ContextWrapper {
  
  public static final Object placeholder = null;

  /** Touches the context's resources unless they are already wrapped. */
  public static void ensureThemedResources(Context context) {
    if (!(context.getResources() instanceof WrappedResources)) {
      context.getResources();
      int level = ResourceSettings.level;
    }
  }

  protected ThemeCheckedContextWrapper() {
    super(null);
  }

}
