/*
 * Runnable that starts the stored intent from resolver.context when run. The 0 branch and the
 * default branch make the same startActivity call, so type does not change what happens.
 */
package unnamed;

import android.content.Intent;

public final class StartActivityRunnable2 implements Runnable {
   public final int type;
   public final Intent intent;
   public final FileResolver resolver;

   public StartActivityRunnable2(FileResolver resolver, Intent intent, int type) {
      this.type = type;
      this.resolver = resolver;
      this.intent = intent;
   }

   @Override
   public final void run() {
      int type = this.type;
      Intent intent = this.intent;
      FileResolver resolver = this.resolver;
      switch (type) {
         case 0:
            resolver.context.startActivity(intent);
            break;
         default:
            resolver.context.startActivity(intent);
      }
   }
}
