/*
 * Reacts to ViewPager2 page events in one of two ways, picked by kind.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends PageChangeListener2 {
   public final int kind;
   public final ViewPager2 viewPager;

   public PageChangeListener(ViewPager2 viewPager2, int i) {
      this.kind = i;
      this.viewPager = viewPager2;
   }

   @Override
   public void onPageScrollStateChanged(int i) {
      int i2 = this.kind;
      ViewPager2 viewPager2 = this.viewPager;
      switch (i2) {
         case 0:
            // Kind 0 acts only when the scroll state becomes 0, which is idle in ViewPager2, and
            // then calls f(); other kinds defer to the base listener.
            if (i == 0) {
               viewPager2.f();
               break;
            }
            break;
         default:
            super.onPageScrollStateChanged(i);
            break;
      }
   }

   @Override
   public final void onPageSelected(int i) {
      int i2 = this.kind;
      ViewPager2 viewPager2 = this.viewPager;
      switch (i2) {
         case 0:
            // Kind 0 stores a newly selected position in d and calls t.L() only when the position
            // changes, so reselecting the same page does nothing. Other kinds clear focus, and if
            // the pager still has focus, they request it on j with FOCUS_FORWARD (2).
            if (viewPager2.d != i) {
               viewPager2.d = i;
               viewPager2.t.L();
               break;
            }
            break;
         default:
            viewPager2.clearFocus();
            if (viewPager2.hasFocus()) {
               viewPager2.j.requestFocus(2);
               break;
            }
            break;
      }
   }
}
