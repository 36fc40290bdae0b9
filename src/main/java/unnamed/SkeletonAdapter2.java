/*
 * Fixed placeholder list of 7 rows: two header rows and two sections of 3 and 2 rows. Only the row
 * type and the divider visibility depend on position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

public final class SkeletonAdapter2 extends NotificationAdapter {
   public final ThemeHolder theme;
   public final LayoutInflater inflater;
   public final int headerCount;
   public final int firstSectionSize;
   public final int secondSectionSize;

   public SkeletonAdapter2(Context context) {
      this.theme = ContextExtensionsKt.getThemeDetails(context);
      LayoutInflater inflater = LayoutInflater.from(context);
      this.inflater = inflater;
      this.headerCount = 2;
      this.firstSectionSize = 3;
      this.secondSectionSize = 2;
   }

   @Override
   public final int getItemCount() {
      // 2 + 3 + 2 = 7. Changing firstSectionSize also moves the second header, which
      // getItemViewType derives from it.
      return this.headerCount + this.firstSectionSize + this.secondSectionSize;
   }

   @Override
   public final int getItemViewType(int position) {
      byte viewType;
      // Headers get type 1 at position 0 and at firstSectionSize + 1, here 4, while positions 1-3
      // and 5-6 get type 2.
      if(position == 0 || position == this.firstSectionSize + 1) {
         viewType = 1;
      } else {
         viewType = 2;
      }

      return viewType;
   }

   @Override
   public final void onBindViewHolder(androidx.recyclerview.widget.i holder, int position) {
      if(holder instanceof DividerHolder) {
         int showDivider;
         // Every DividerHolder shows its divider except at the last position, 6, where GONE (8) is
         // used rather than INVISIBLE so the divider takes no space.
         if(position == this.getItemCount() - 1) {
            showDivider = 0;
         } else {
            showDivider = 1;
         }

         View divider = ((DividerHolder)holder).dividerView;
         if(showDivider != 0) {
            divider.setVisibility(0);
         } else {
            divider.setVisibility(8);
         }
      }

   }
}
