/*
 * Handles the two outcomes of an image load for a field, and acts only when it is an AR field. A
 * successful load hides the container. A failed load also hides the container, and then
 * connectivity decides the rest: offline stacks a tappable placeholder over the image, and online
 * reveals the fallback image. The constructor captures every view and value the failure path
 * needs, because the callbacks receive only details of the load.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCBaseUtil;

import unnamed.ArModel;
import unnamed.DataSource;
import unnamed.FieldFormatter;
import unnamed.FieldType3;
import unnamed.FormField3;
import unnamed.GlideModel;
import unnamed.ImageRetryClickListener;
import unnamed.ImageTarget;
import unnamed.ResourceLoadListener;

public final class ArImageFallbackListener implements ResourceLoadListener {
   /**
    * When false, both callbacks return without touching any view.
    */
   public final boolean isArField;
   public final Context context;
   /**
    * May be null; each callback checks it before hiding it.
    */
   public final LinearLayout container;
   public final ImageView imageView;
   public final ImageView fallbackView;
   public final FieldFormatter report;
   public final String value;
   public final FormField3 field;
   public final ArModel arModel;
   public final boolean isPreview;

   public ArImageFallbackListener(boolean isArField, Context context, LinearLayout container, ImageView imageView, ImageView fallbackView, FieldFormatter report, String value, FormField3 field, ArModel arModel, boolean isPreview) {
      this.isArField = isArField;
      this.context = context;
      this.container = container;
      this.imageView = imageView;
      this.fallbackView = fallbackView;
      this.report = report;
      this.value = value;
      this.field = field;
      this.arModel = arModel;
      this.isPreview = isPreview;
   }

   @Override
   public final boolean onLoadFailed(GlideModel error, Object model, ImageTarget target, boolean isFirstResource) {
      if (isArField) {
         Context context = this.context;
         // Connectivity chooses the branch: offline gets a placeholder, and online gets the
         // fallback image.
         boolean online = ZCBaseUtil.isOnlineMode(context);
         View containerView = this.container;
         if (!online) {
            if (containerView != null) {
               containerView.setVisibility(8);
            }
            ViewParent parent = imageView.getParent();
            // Assumes the image sits directly in a FrameLayout; any other parent makes this cast
            // throw.
            FrameLayout frame = (FrameLayout) parent;
            LinearLayout placeholder = ReportLayoutFactory.createPlaceholderLayout(FieldType3.AR_FIELD, context);
            frame.addView(placeholder);
            // The click listener is handed the frame, the placeholder and every captured value.
            // CcChipListBinder builds the same listener with 0 as the last argument instead of 1.
            placeholder.setOnClickListener(new ImageRetryClickListener(this.context, frame, placeholder, report, value, field, arModel, imageView, this.container, this.fallbackView, isPreview, 1));
            return true;
         }
         if (containerView != null) {
            containerView.setVisibility(8);
         }
         ImageView fallbackView = this.fallbackView;
         if (fallbackView != null) {
            fallbackView.setVisibility(0);
         }
      }
      // True on every path, including non-AR fields, where the failure changes nothing here.
      return true;
   }

   @Override
   public final boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
      if (isArField) {
         View containerView = this.container;
         if (containerView != null) {
            containerView.setVisibility(8);
         }
      }
      return false;
   }
}
