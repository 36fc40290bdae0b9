/*
 * Adjusts the start-screen toolbar as the kanban report's resource state changes and supplies
 * themed tab styles. The toolbar is raised by 4 dp only while a request tagged 998, as sent by
 * DropSuccessRunnable, is loading or has failed and its properties ask for state handling; every
 * other update sets it back to zero elevation.
 */
package com.zoho.creator.ui.report.kanban;

import android.view.View;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

import unnamed.BaseTitleBarPresenter;
import unnamed.FieldSetting;
import unnamed.ResourceCallback2;
import unnamed.TabStyle;

public final class KanbanTitleBarPresenter extends BaseTitleBarPresenter implements ResourceCallback2 {
   public final ZCBaseActivity activity;

   public KanbanTitleBarPresenter(ZCBaseActivity activity, KanbanReportBaseFragment fragment) {
      super(activity, fragment);
      this.activity = activity;
   }

   @Override
   public void showResource(Resource resource) {
      View toolbar = this.activity.findViewById(R.id.toolBarStartScreen);
      // With no toolbar in the activity there is nothing to adjust.
      if (toolbar != null) {
         AsyncProperties properties = resource.properties;
         if (properties.shouldHandleState) {
            ResourceStatus status = resource.status;
            // Raise the toolbar while a drag update (source 998) is loading or has failed
            if ((status == ResourceStatus.LOADING || status == ResourceStatus.ERROR) && properties.source == 998) {
               ZCBaseActivity activity = this.activity;
               float elevation = ZCBaseUtil.dpToPxInt(activity, 4);
               toolbar.setElevation(elevation);
               return;
            }
         }

         toolbar.setElevation(0.0F);
      }

   }

   @Override
   public TabStyle createHolder(FieldSetting fieldSetting) {
      // Passing true makes KanbanTabStyle derive its colors from the theme itself.
      return new KanbanTabStyle(this.activity, fieldSetting, true);
   }
}
