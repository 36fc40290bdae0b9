/*
 * Sets a view's tooltip text through the platform View.setTooltipText call.
 */
package unnamed;

import android.view.View;

public abstract class ViewTooltips {

   public static void setTooltipText(View view, CharSequence text) {
      view.setTooltipText(text);
   }
}
