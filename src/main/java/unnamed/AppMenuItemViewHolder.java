/*
 * Caches the four child views of an app menu row, a label, an icon, an action icon and an action
 * loading progress bar, so binding code can reach them without repeated lookups. Each one is
 * fetched once by id from the item view.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.CustomProgressBar;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class AppMenuItemViewHolder extends ItemViewHolder3 {
   public final ZCCustomTextView actionIconTextView;
   public final CustomProgressBar actionLoadingProgressBar;
   public final ZCCustomTextView iconTextView;
   public final ZCCustomTextView labelTextView;

   public AppMenuItemViewHolder(View itemView) {
      // Passes null as the base holder's second argument. Each lookup below expects the item view
      // to contain that id; findViewById returns null for an absent id, so that field would be
      // null.
      super(itemView, null);
      View view = itemView.findViewById(R.id.generic_screen_app_menu_component_label_textview);
      this.labelTextView = (ZCCustomTextView)view;
      view = itemView.findViewById(R.id.generic_screen_app_menu_component_icon_textview);
      this.iconTextView = (ZCCustomTextView)view;
      view = itemView.findViewById(R.id.generic_screen_app_menu_component_action_icon_textview);
      this.actionIconTextView = (ZCCustomTextView)view;
      view = itemView.findViewById(R.id.generic_screen_app_menu_component_action_loading_progressbar);
      this.actionLoadingProgressBar = (CustomProgressBar)view;
   }
}
