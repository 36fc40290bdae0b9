/*
 * Starts the given Intent from a form field view, choosing the launching object by mode: mode 0
 * uses the view's context, and any other mode uses its activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import com.zoho.creator.ui.form.FormFieldView;

public final class StartActivityRunnable implements Runnable {
   public final int mode;
   public final FormFieldView form;
   public final Intent intent;

   public StartActivityRunnable(FormFieldView form, Intent intent, int mode) {
      this.mode = mode;
      this.form = form;
      this.intent = intent;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Context context = this.form.context;
            context.startActivity(this.intent);
            break;
         default:
            this.form.activity.startActivity(this.intent);
      }

   }
}
