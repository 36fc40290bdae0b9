/*
 * View holder that passes its item view to SectionedViewHolder and adds nothing else.
 */
package unnamed;

import android.view.View;

public final class ItemViewHolder5 extends SectionedViewHolder {
   public ItemViewHolder5(View view) {
      super(view);
   }
}
