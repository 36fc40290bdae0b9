/*
 * Contract for a task split into doInBackground, which may throw ZCException or
 * CloneNotSupportedException, and onPostExecute, with accessors for the context, progress-bar id,
 * reload-page id and a crouton flag.
 */
package com.zoho.creator.a;

import android.content.Context;

import com.zoho.creator.jframework.ZCException;

public interface ZCTaskInvoker {
     void doInBackground() throws ZCException, CloneNotSupportedException;
     void onPostExecute();
     int getProgressBarId();
     void setProgressBarId(int progressBarId);
     Context getContext();
     int getReloadPageId();
     void setReloadPageId(int reloadPageId);
     void setShowCrouton(boolean showCrouton);
     boolean getShowCrouton();

}
