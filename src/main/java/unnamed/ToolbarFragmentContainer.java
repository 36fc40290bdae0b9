/*
 * Adapts an activity's toolbar to the fragment-container and search-client interfaces. It finds
 * the toolbar and title views in the activity's layout, writes plain titles into them, and hands
 * the toolbar to ToolbarSearchSetup when a fragment asks for a search bar. initializeToolbarItems
 * must run before setTitle, setTitleText or createSearchClient. Until then the view fields are
 * null and those methods throw through the Intrinsics checks.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.app.R;
import com.zoho.creator.app.ToolbarSearchSetup;
import com.zoho.creator.ui.base.CustomSupportToolbar;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.SearchUICallback;
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper;
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts fragments in an activity's toolbar (the dashboard's, a record summary's) and builds toolbar search bars for them.
 */
public final class ToolbarFragmentContainer implements ZCFragmentContainer, SearchClientFactory {
   /**
    * Filled by initializeToolbarItems; null before it runs.
    */
   public CustomSupportToolbar toolbar;
   public ZCCustomTextView actionBarTitleTextView;
   public RelativeLayout customToolbarTitleLayout;
   public final ZCBaseActivity activity;

   public ToolbarFragmentContainer(ZCBaseActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void setTitle(String title) {
      TextView titleView = actionBarTitleTextView;
      if (titleView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("actionBarTitleTextView");
      }

      titleView.setText(title);
      titleView = actionBarTitleTextView;
      if (titleView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("actionBarTitleTextView");
      }

      titleView.setCompoundDrawables(null, null, null, null);
      RelativeLayout titleLayout = customToolbarTitleLayout;
      if (customToolbarTitleLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("customToolbarTitleLayout");
      }

      titleLayout.setOnClickListener(null);
   }

   /** The name the dashboard's tabs give their title by. */
   @Override
   public final void setTitleText(String titleStr) {
      setTitle(titleStr);
   }

   @Override
   public final void setToolbarVisible(boolean isVisible) {
   }

   /**
    * Looks up the dashboard's toolbar and its title views, once the activity's layout is set.
    */
   public final void initializeToolbarItems() {
      // findViewById returns null for an id missing from the current layout. That surfaces later
      // as the uninitialized-property exception, not here.
      toolbar = (CustomSupportToolbar) activity.findViewById(R.id.activityToolBar);
      actionBarTitleTextView = (ZCCustomTextView) activity.findViewById(R.id.actionBarTitle);
      customToolbarTitleLayout = (RelativeLayout) activity.findViewById(R.id.customToolbarTitleLayout);
   }

   @Override
   public final SearchUIClientHelper createSearchClient(ZCFragment fragment, SearchUICallback callback, String defaultQuery) {
      CustomSupportToolbar searchToolbar = this.toolbar;
      if (this.toolbar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
      }

      return ToolbarSearchSetup.addSearchBar(this.activity, fragment, searchToolbar, callback, defaultQuery);
   }


}
