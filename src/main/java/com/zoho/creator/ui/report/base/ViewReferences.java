/*
 * Holds weak references to the views tied to one download, so these references never keep them
 * alive, and tags the main view with its data holder for later matching.
 */
package com.zoho.creator.ui.report.base;

import android.view.View;

import com.zoho.creator.ui.base.ImageDownloadUtil;

import java.lang.ref.WeakReference;

public final class ViewReferences {
   public WeakReference progressRef;
   public WeakReference containerRef;
   public WeakReference iconRef;
   public final WeakReference viewRef;

   public ViewReferences(View view, ImageDownloadUtil.FileDownloadDataHolderForReport dataHolder) {
      this.viewRef = new WeakReference<>(view);
      if (view != null) {
         // marks which download the view currently belongs to
         view.setTag(R.id.tag_textview, dataHolder);
      }
   }
}
