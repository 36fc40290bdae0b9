/*
 * Handles the two outcomes of an image load for an AR field. Failures are handled the same way as
 * in ArImageFallbackListener, but success is handled the opposite way: a loaded image makes the
 * container visible instead of hiding it. On failure the container is hidden. Then an offline
 * device gets a tappable placeholder stacked over the image, and an online one gets the fallback
 * image revealed. Non-AR fields are left untouched in both callbacks.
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

public final class CcChipListBinder implements ResourceLoadListener {
   public final boolean isArField;
   public final Context context;
   /**
    * Nullable; shown on success and hidden on failure.
    */
   public final LinearLayout container;
   public final ImageView imageView;
   /**
    * Nullable; made visible only on an online failure.
    */
   public final ImageView fallbackView;
   public final FieldFormatter report;
   public final String value;
   public final FormField3 field;
   public final ArModel arModel;
   public final boolean isPreview;

   public CcChipListBinder(boolean isArField, Context context, LinearLayout container, ImageView imageView, ImageView fallbackView, FieldFormatter report, String value, FormField3 field, ArModel arModel, boolean isPreview) {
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
         // Read once; offline and online failures both hide the container but differ after that.
         boolean online = ZCBaseUtil.isOnlineMode(context);
         View containerView = this.container;
         if (!online) {
            if (containerView != null) {
               containerView.setVisibility(8);
            }
            ViewParent parent = imageView.getParent();
            // Requires the image's direct parent to be a FrameLayout, or the cast throws.
            FrameLayout frame = (FrameLayout) parent;
            LinearLayout placeholder = ReportLayoutFactory.createPlaceholderLayout(FieldType3.AR_FIELD, context);
            frame.addView(placeholder);
            // Same click listener as ArImageFallbackListener builds, but with 0 instead of 1 as
            // its final argument.
            placeholder.setOnClickListener(new ImageRetryClickListener(this.context, frame, placeholder, report, value, field, arModel, imageView, this.container, this.fallbackView, isPreview, 0));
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
      // Returns true for every failure, whether or not anything was changed.
      return true;
   }

   @Override
   public final boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
      if (isArField) {
         View containerView = this.container;
         if (containerView != null) {
            containerView.setVisibility(0);
         }
      }
      // Returns false for every field type.
      return false;
   }
}
