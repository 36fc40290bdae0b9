/*
 * Page transformer whose transformPage does nothing, leaving every page unchanged.
 */
package unnamed;

import android.view.View;

public final class EmptyPageTransformer extends BasePageTransformer {
   @Override
   public final void transformPage(View view, float position) {
   }
}
