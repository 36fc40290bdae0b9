/*
 * Reloads a kanban column's data on retry: onStart reloads only in online mode and otherwise shows
 * a no-network toast, while onStop reloads without checking the mode.
 */
package com.zoho.creator.ui.report.kanban;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;

import unnamed.KanbanColumnFragment;
import unnamed.LoadRetryCallbacks;
import unnamed.ToastUtil;

public final class NetworkRetryHandler implements LoadRetryCallbacks {
   public final KanbanColumnFragment fragmentHost;

   public NetworkRetryHandler(KanbanColumnFragment fragmentHost) {
      super();
      this.fragmentHost = fragmentHost;
   }

   @Override
   public void onStart() {
      if (ZCBaseUtil.isOnlineMode(this.fragmentHost.getHostContext())) {
         this.fragmentHost.loadColumnData();
      } else {
         KanbanColumnFragment fragment = this.fragmentHost;
         Context context = fragment.getHostContext();
         // Offline, no load is started; only the toast is shown.
         ToastUtil.showToast(fragment.getHostContext().getResources(), R.string.commonerror_nonetwork, context, 0);
      }

   }

   @Override
   public void onStop() {
      this.fragmentHost.loadColumnData();
   }
}
