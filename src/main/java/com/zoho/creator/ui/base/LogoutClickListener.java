/*
 * Starts a logout when the bound view is clicked: each click builds a fresh LogoutAsyncTask from
 * the stored activity and session and runs it on ZCAsyncTask's shared task executor.
 */
package com.zoho.creator.ui.base;

import android.app.Activity;
import android.view.View;

import com.zoho.creator.app.LogoutHelper;

public final class LogoutClickListener implements View.OnClickListener {
   public final LogoutHelper session;
   public final Activity activity;

   public LogoutClickListener(Activity activity, LogoutHelper session) {
      super();
      this.activity = activity;
      this.session = session;
   }

   @Override
   public final void onClick(View v){
      LogoutAsyncTask signoutAsync = new LogoutAsyncTask(this.activity, this.session);
      signoutAsync.executeOnExecutor(ZCAsyncTask.taskExecutor);
   }
}
