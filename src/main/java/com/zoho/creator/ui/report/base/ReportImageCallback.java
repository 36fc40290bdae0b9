/*
 * Applies the result of one file or image download to the report views it was started for. The
 * ViewReferences holder reaches the target view, progress bar, icon and container only through
 * weak references, so any of them may be gone when the download ends. A result first updates the
 * shared bitmap cache. It is then applied only if the view's tag still holds this download's data
 * holder and the view's current task is this task. A bitmap is drawn according to the view's type.
 * A missing bitmap leads to a retry control, an offline message or a download link, chosen by the
 * retry flags, connectivity and offline-file settings.
 */
package com.zoho.creator.ui.report.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.ImageDownloaderAsyncTask;
import com.zoho.creator.ui.base.StorageUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.lang.ref.Reference;

import unnamed.BarcodeLayoutRunnable;
import unnamed.ColorPalette2;
import unnamed.FieldType3;
import unnamed.FileClickListener;
import unnamed.FormField2;
import unnamed.FormField3;
import unnamed.HeaderFooterClickListener;
import unnamed.HostActivity;
import unnamed.HttpRequest;
import unnamed.ImageCache;
import unnamed.ItemSwipeHelper;
import unnamed.MediaUtils2;
import unnamed.MultiFileClickListener;
import unnamed.PlainContainer;
import unnamed.RetryClickListener;
import unnamed.RoundedContainer;
import unnamed.StringPair5;
import unnamed.TextSearch;
import unnamed.ThemeHolder;
import unnamed.ViewBitmapDrawable;
import unnamed.ZmlViewUtils;

public final class ReportImageCallback implements ImageDownloadUtil.UICallback {
   /**
    * Passed on, together with cacheKey and this callback, to the click listeners built on failure.
    */
   public final ViewReferences holder;
   public final ImageDownloadUtil.FileDownloadDataHolderForReport dataHolder;
   public final FormField2 fieldData;
   /**
    * Second half of the bitmap cache key; the first half is the joined field key and file path.
    */
   public final String cacheKey;
   public final HostActivity context;
   /**
    * When set, a successful load also gets a click listener, and a failed compact load gets a
    * retry control.
    */
   public final boolean isRetryable;
   public final boolean isCompact;
   public final ZCFragment fragment;
   public final boolean isPrimary;

   public ReportImageCallback(ViewReferences holder, ImageDownloadUtil.FileDownloadDataHolderForReport dataHolder, FormField2 fieldData, String cacheKey, HostActivity context, boolean isRetryable, boolean isCompact, ZCFragment fragment, boolean isPrimary) {
      this.holder = holder;
      this.dataHolder = dataHolder;
      this.fieldData = fieldData;
      this.cacheKey = cacheKey;
      this.context = context;
      this.isRetryable = isRetryable;
      this.isCompact = isCompact;
      this.fragment = fragment;
      this.isPrimary = isPrimary;
   }

   /**
    * Both progress methods act only if a progress view was registered and has not been collected.
    */
   @Override
   public final void hideProgress() {
      Reference progressRef = this.holder.progressRef;
      if (progressRef != null) {
         View progress = (View) progressRef.get();
         if (progress != null) {
            progress.setVisibility(8);
         }
      }
   }

   @Override
   public final void onImageDownloaded(ImageDownloaderAsyncTask task, Bitmap bitmap) {
      ViewReferences holder = this.holder;
      Reference viewRef = holder.viewRef;
      ImageDownloadUtil.FileDownloadDataHolderForReport dataHolder = this.dataHolder;
      String data = dataHolder.data;
      FormField2 fieldData = this.fieldData;
      // The cache is updated before the view checks, so a result still reaches the cache when its
      // view was recycled or collected; a null data path skips the cache.
      if (data != null) {
         String path = StorageUtil.joinNames(fieldData.getField().key, data);
         LruCache cache = ImageCache.cache;
         String cacheKey = this.cacheKey;
         // A failed download evicts any earlier bitmap under this key, so later lookups cannot
         // reuse a stale image.
         if (bitmap == null) {
            cache.remove(new StringPair5(path, cacheKey));
         } else {
            cache.put(new StringPair5(path, cacheKey), bitmap);
         }
      }

      View view = (View) viewRef.get();
      ViewBitmapDrawable barcodeDrawable = null;
      GradientDrawable gradient = null;
      // the view may have been recycled for another download meanwhile
      if (MediaUtils2.areEqual((ImageDownloadUtil.FileDownloadDataHolderForReport) (view != null ? view.getTag(R.id.tag_textview) : null), dataHolder)) {
         // Progress is hidden as soon as the tag matches, even if the task check below then fails.
         Reference progressRef = holder.progressRef;
         if (progressRef != null) {
            View progress = (View) progressRef.get();
            if (progress != null) {
               progress.setVisibility(8);
            }
         }

         View imageView = (View) viewRef.get();
         // Second guard: the task ReportUtils reports for the view must equal this task, and a
         // collected view ends the call.
         if (MediaUtils2.areEqual(ReportUtils.getImageTask(imageView), task) && imageView != null) {
            // Shown before branching; some failure branches hide it again behind a message or
            // retry view.
            imageView.setVisibility(0);
            boolean isPrimary = this.isPrimary;
            ZCFragment fragment = this.fragment;
            boolean isCompact = this.isCompact;
            boolean isRetryable = this.isRetryable;
            HostActivity context = this.context;
            if (bitmap != null) {
               boolean isImageView = imageView instanceof ImageView;
               // Each view type takes the bitmap its own way; a view of any other type is shown
               // without an image.
               if (isImageView) {
                  if (fieldData.getField().type == FieldType3.BARCODE) {
                     ((ImageView) imageView).setScaleType(ImageView.ScaleType.FIT_CENTER);
                  }
                  ((ImageView) imageView).setImageBitmap(bitmap);
               } else if (imageView instanceof ItemSwipeHelper) {
                  ViewBitmapDrawable drawable = ZmlViewUtils.createDrawableForView(imageView, bitmap);
                  if (fieldData.getField().type == FieldType3.BARCODE) {
                     if (drawable != null) {
                        barcodeDrawable = drawable;
                     }
                     if (barcodeDrawable != null) {
                        // Only a barcode drawable gets this scale mode; a null drawable still
                        // reaches setBackground.
                        barcodeDrawable.scaleMode = 100;
                     }
                  }
                  ((ItemSwipeHelper) imageView).setBackground(drawable);
               } else if (imageView instanceof LinearLayout) {
                  ((LinearLayout) imageView).setBackground(new BitmapDrawable(context.getResources(), bitmap));
               }

               if (isRetryable) {
                  // The barcode layout is adjusted only for non-compact ImageViews placed directly
                  // in a FrameLayout.
                  if (isImageView && !isCompact && fieldData.getField().type == FieldType3.BARCODE) {
                     ImageView barcodeView = (ImageView) imageView;
                     if (barcodeView.getParent() instanceof FrameLayout) {
                        Integer precision = fieldData.getField().precision;
                        // Precision 5 makes the view wrap its content. Any other or missing
                        // precision stretches the image with FIT_XY and posts a runnable to the
                        // frame, which runs after the current UI work.
                        if (precision == null || precision.intValue() != 5) {
                           ViewParent parent = barcodeView.getParent();
                           View frame = (FrameLayout) parent;
                           frame.post(new BarcodeLayoutRunnable(imageView, frame, bitmap, 3));
                           barcodeView.setScaleType(ImageView.ScaleType.FIT_XY);
                        } else {
                           barcodeView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                        }
                     }
                  }
                  // Retryable successes still get a click listener, variant 0; non-retryable
                  // successes end with no listener set.
                  imageView.setOnClickListener(new RetryClickListener(context, fragment, isPrimary, dataHolder, 0));
                  return;
               }
            } else {
               // Compact retryable failures split on connectivity: offline gets a placeholder or a
               // multi-file action, and online gets a tinted retry icon.
               if (isRetryable && isCompact) {
                  if (!ZCBaseUtil.isOnlineMode(context)) {
                     FieldType3 type = fieldData.getField().type;
                     if (type == FieldType3.FILE_UPLOAD_MULTI_FILE) {
                        // Multi-file rows nest the image two levels deep: its grandparent must be
                        // a FrameLayout inside a LinearLayout row, or these casts throw.
                        ViewParent parent = imageView.getParent().getParent();
                        FrameLayout frame = (FrameLayout) parent;
                        ViewParent outerParent = frame.getParent();
                        LinearLayout row = (LinearLayout) outerParent;
                        ImageView actionView = (ImageView) frame.findViewById(R.id.summary_multi_file_upload_action_imageview);
                        Reference multiProgressRef = holder.progressRef;
                        View progress = multiProgressRef != null ? (View) multiProgressRef.get() : null;
                        if (progress != null) {
                           progress.setVisibility(8);
                        }
                        actionView.setVisibility(0);
                        // The whole row becomes the tap target, and the revealed action image
                        // marks it.
                        row.setOnClickListener(new MultiFileClickListener(this.context, actionView, row, dataHolder, holder, this.cacheKey, this.isPrimary, this, progress, this.fragment));
                        return;
                     }

                     Reference fileProgressRef = holder.progressRef;
                     View progress = fileProgressRef != null ? (View) fileProgressRef.get() : null;
                     if (progress != null) {
                        progress.setVisibility(8);
                     }
                     ViewParent parent = imageView.getParent();
                     FrameLayout frame = (FrameLayout) parent;
                     // The placeholder matches the field's type and is stacked over the image in
                     // its FrameLayout parent.
                     LinearLayout placeholder = ReportLayoutFactory.createPlaceholderLayout(type, context);
                     frame.addView(placeholder);
                     placeholder.setOnClickListener(new FileClickListener(this.context, frame, placeholder, dataHolder, holder, this.cacheKey, this.isPrimary, this, progress));
                     return;
                  }

                  Reference iconRef = holder.iconRef;
                  if (iconRef != null) {
                     ImageView icon = (ImageView) iconRef.get();
                     if (icon != null) {
                        icon.setVisibility(0);
                     }
                  }
                  // Online: reveals the icon and tints a GradientDrawable background with the
                  // theme's current accent color; other backgrounds keep their color.
                  ThemeHolder theme = ContextExtensionsKt.getThemeHolder(context);
                  Drawable background = imageView.getBackground();
                  if (background instanceof GradientDrawable) {
                     gradient = (GradientDrawable) background;
                  }
                  if (gradient != null) {
                     gradient.setColor(((ColorPalette2) theme.colors.current).accentColor);
                  }
                  // Variant 1 of the retry listener, where a retryable success uses 0.
                  imageView.setOnClickListener(new RetryClickListener(context, fragment, isPrimary, dataHolder, 1));
                  return;
               }

               // For non-compact or non-retryable failures, there are three cases. Offline with
               // offline files enabled shows a link-styled message. Offline without them shows a
               // retry layout. Online adds a download link for file-upload fields.
               if (dataHolder.settings.offlineFilesEnabled && !ZCBaseUtil.isOnlineMode(context)) {
                  // An empty value adds nothing in either offline branch, leaving the view visible
                  // but empty.
                  if (fieldData.getValue().length() > 0) {
                     ViewParent parent = imageView.getParent();
                     ViewGroup group = (ViewGroup) parent;
                     TextView messageView = new TextView(context);
                     messageView.setTextSize(14.0F);
                     messageView.setLinkTextColor(context.getResources().getColor(R.color.material_text_link_color));
                     // The anchor with href '#' makes the text render as a link; the tap is
                     // handled by the click listener set below, not by the link.
                     messageView.setText(Html.fromHtml("<a href='#'>" + context.getResources().getString(R.string.offline_report_files_download_message_image_not_found) + "</a>"));
                     messageView.setOnClickListener(new HeaderFooterClickListener(this.context, group, messageView, dataHolder, holder, this.cacheKey, this.isPrimary, this));
                     // The image is hidden and the message is appended to the end of the image's
                     // parent.
                     imageView.setVisibility(8);
                     group.addView(messageView);
                     return;
                  }
               } else if (!ZCBaseUtil.isOnlineMode(context)) {
                  if (fieldData.getValue().length() > 0) {
                     ViewParent parent = imageView.getParent();
                     ViewGroup group = (ViewGroup) parent;
                     Object inflaterService = context.getSystemService("layout_inflater");
                     View retryView = ((LayoutInflater) inflaterService).inflate(R.layout.networkerror_retry_customlayout, null);
                     // Starts with the image's own layout params, so the retry view takes its
                     // place at the same size.
                     retryView.setLayoutParams(imageView.getLayoutParams());
                     boolean isRounded = group instanceof RoundedContainer;
                     // Rounded and plain containers keep those shared params with 15sp text; any
                     // other parent gets 17sp text and a fixed 84dp height.
                     if (!isRounded && !(group instanceof PlainContainer)) {
                        View retryText = retryView.findViewById(R.id.retryTextView);
                        ((ZCCustomTextView) retryText).setTextSize(2, 17.0F);
                        // The density is multiplied before truncating to int, so 2.625 gives
                        // 220 px.
                        // A copy of the image's params takes the fixed height, so the image keeps
                        // its own height when a retry shows it again.
                        retryView.setLayoutParams(copyLayoutParams(retryView.getLayoutParams()));
                        retryView.setMinimumHeight((int) (context.getResources().getDisplayMetrics().density * 84));
                        retryView.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().density * 84);
                     } else {
                        View retryText = retryView.findViewById(R.id.retryTextView);
                        ((ZCCustomTextView) retryText).setTextSize(2, 15.0F);
                     }

                     // Progress is hidden in both the retry and placeholder modes, once the retry
                     // view is built.
                     Reference retryProgressRef = holder.progressRef;
                     if (retryProgressRef != null) {
                        View progress = (View) retryProgressRef.get();
                        if (progress != null) {
                           progress.setVisibility(8);
                        }
                     }

                     // Non-retryable failures get a static placeholder image instead of the
                     // tappable retry area.
                     if (isRetryable) {
                        retryView.findViewById(R.id.retryLayout).setOnClickListener(new FileClickListener(this.context, imageView, group, retryView, dataHolder, holder, this.cacheKey, this.isPrimary, this));
                     } else {
                        retryView.findViewById(R.id.placeHolderImage).setVisibility(0);
                        retryView.findViewById(R.id.retryRelLayout).setVisibility(8);
                     }

                     imageView.setVisibility(8);
                     // A PlainContainer gets the retry view at the image's index, so it appears
                     // where the hidden image was; other parents append it at the end.
                     if (group instanceof PlainContainer) {
                        group.addView(retryView, group.indexOfChild(imageView));
                     } else {
                        group.addView(retryView);
                     }

                     // Rounded containers with a positive corner radius get a rounded outline on
                     // the retry area; a zero radius keeps the layout's own background.
                     if (isRounded && ((RoundedContainer) group).getCornerRadius() > 0) {
                        retryView.findViewById(R.id.retryLayout).setBackground(context.getDrawable(R.drawable.media_field_retry_outline_stroke_rnd));
                        return;
                     }
                  }
               } else {
                  FormField3 field = fieldData.getField();
                  String value = fieldData.getValue();
                  Reference containerRef = holder.containerRef;
                  ViewGroup container;
                  if (containerRef != null) {
                     // A collected container reference leaves container null, which skips the
                     // link.
                     container = (LinearLayout) containerRef.get();
                  } else {
                     container = null;
                  }

                  // Online failures add a link only for single file-upload fields that have a
                  // value and a container still present; other field types add nothing.
                  if (value.length() > 0 && field.type == FieldType3.FILE_UPLOAD && container != null) {
                     TextView linkView = new TextView(context);
                     // Light gray text at 16sp, centered vertically, with 30px side margins and
                     // wrap-content size.
                     linkView.setTextColor(Color.rgb(204, 204, 204));
                     String displayValue = fieldData.getDisplayValue();
                     // shows the file name without its prefix up to the first underscore
                     String fileName = TextSearch.contains(displayValue, "_", false)
                           ? displayValue.substring(TextSearch.indexOf(displayValue, "_", 0, false, 6) + 1) : displayValue;
                     String filePath = dataHolder.data;
                     HttpRequest request = dataHolder.downloadFromSource(filePath, null, null, false);
                     // The link target is the request's string form. The name is HTML-encoded so
                     // characters such as & or < stay literal; for example "12_a&b.pdf" shows as
                     // "a&b.pdf", and a name with no underscore shows unchanged.
                     String html = "<a href='" + request + "'>" + TextUtils.htmlEncode(fileName) + "</a>";
                     linkView.setMovementMethod(LinkMovementMethod.getInstance());
                     linkView.setLinksClickable(true);
                     linkView.setTextSize(2, 16.0F);
                     linkView.setText(Html.fromHtml(html));
                     ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                     params.setMargins(30, 0, 30, 0);
                     linkView.setGravity(16);
                     container.addView(linkView, params);
                  }
               }
            }
         }
      }
   }

   /**
    * Copies params while keeping their most specific type, so margins survive, along with weight
    * and gravity for LinearLayout params. The LinearLayout and FrameLayout checks come first
    * because both types extend MarginLayoutParams.
    */
   private static ViewGroup.LayoutParams copyLayoutParams(ViewGroup.LayoutParams params) {
      if (params instanceof LinearLayout.LayoutParams) {
         return new LinearLayout.LayoutParams((LinearLayout.LayoutParams) params);
      } else if (params instanceof FrameLayout.LayoutParams) {
         return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) params);
      } else if (params instanceof ViewGroup.MarginLayoutParams) {
         return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) params);
      }
      // Any other type keeps only width and height.
      return new ViewGroup.LayoutParams(params);
   }

   @Override
   public final void showProgress() {
      Reference progressRef = this.holder.progressRef;
      if (progressRef != null) {
         View progress = (View) progressRef.get();
         if (progress != null) {
            progress.setVisibility(0);
         }
      }
   }
}
