/*
 * Margin layout params extended with a decor-insets Rect, a ViewHolder reference and two flags.
 * Every constructor creates its own Rect and starts with visible true and updated false, whatever
 * the source object holds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public class MarginParams extends ViewGroup.MarginLayoutParams {
   public final Rect decorInsets;
   public boolean updated;
   public ViewHolder viewHolder;
   public boolean visible;

   public MarginParams(int width, int height) {
      super(width, height);
      this.decorInsets = new Rect();
      this.visible = true;
      this.updated = false;
   }

   public MarginParams(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.decorInsets = new Rect();
      this.visible = true;
      this.updated = false;
   }

   public MarginParams(MarginParams source) {
      // The cast selects the plain LayoutParams super constructor, so only width and height come
      // from source. Its margins, insets, holder and flags are not copied.
      super((ViewGroup.LayoutParams) source);
      this.decorInsets = new Rect();
      this.visible = true;
      this.updated = false;
   }

   public MarginParams(ViewGroup.LayoutParams source) {
      super(source);
      this.decorInsets = new Rect();
      this.visible = true;
      this.updated = false;
   }

   public MarginParams(ViewGroup.MarginLayoutParams source) {
      super(source);
      this.decorInsets = new Rect();
      this.visible = true;
      this.updated = false;
   }
}
