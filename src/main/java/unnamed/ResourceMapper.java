/*
 * Builds and binds the views that show image, file, audio, video, augmented-reality and rich-text
 * field values in a record summary. The look depends on whether a theme was found for the context:
 * a themed look when one exists and an older look when none does. The create methods build a value
 * view once and store a holder on it under the holder_id tag. The bind methods then reuse a
 * container's children by index, create any that are missing, fill them from a FormField2, and
 * hide leftover children so a recycled container can shrink. Image loads go through
 * loadImageIntoView, which uses a cached bitmap at once or queues a LOAD_IMAGE request on the
 * shared CalendarDataGuard. File rows decide between downloaded, downloading and not-fetched by
 * checking the resolved file on disk and ReportUtils.pendingRequests under a per-file cache key.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.ui.base.CustomClickableSpan;
import com.zoho.creator.ui.base.CustomProgressBar;
import com.zoho.creator.ui.base.StorageUtil;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCBaseUtilKt$getCustomWebViewClientToInterceptRequest$1;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCCustomWebViewClient;
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ModelViewHolder;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.ReportItemContainer;
import com.zoho.creator.ui.report.base.ImageItemViewHolder;
import com.zoho.creator.ui.report.base.FileItemViewHolder;
import com.zoho.creator.ui.report.base.FileUploadItemViewHolder;
import com.zoho.creator.ui.report.base.SummaryMultiImageViewHolder;
import com.zoho.creator.ui.report.base.MediaItemViewHolder;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ResourceMapper {
    /**
     * Holds the switches the bind methods read: loadSynchronously (also forwarded to AR image
     * loading), useNativeImageViews (native tiles instead of a WebView for multi-value rich text
     * with images) and showFullContent (turns off collapsing). It also provides
     * buildFieldValueText and the holder attached to each image request.
     */
    public final AppConfig3 appConfig;
    public final Context context;
    /**
     * Bound to the main looper at construction, so anything posted through it runs on the UI
     * thread.
     */
    public final Handler handler;
    /**
     * Detects whether a rich-text value holds an image tag. It matches "<img " followed, within
     * the same tag, by src, an optional space, =, an optional space and a double quote; for
     * example <img alt="x" src = "a.png"> matches. Only the multi-value rich-text path consults
     * it.
     */
    public final Pattern imgTagPattern;
    /**
     * The maxItems parameter of bindFileUploadItems shadows this field, so the row limit there
     * comes from the caller.
     */
    public int maxItems;
    public final FileResolver fileResolver;
    public final RichTextHelper richTextHelper;
    /**
     * Shared image-work queue: loadImageIntoView enqueues LOAD_IMAGE requests on it, and it is
     * passed to ReportActions.showImageInView when a bitmap is already cached.
     */
    public final CalendarDataGuard taskQueue;
    public final ActivityFragmentHolder storageHelper;
    public final FieldFormatter report;
    /**
     * Theme details found for the context at construction; null selects the older look. Every
     * isNewTheme-style flag in this class is computed from whether this field is null, while the
     * colors and text styles themselves are often re-read through getThemeDetails.
     */
    public final ThemeHolder themeStyles;

    public ResourceMapper(Context context, FieldFormatter report, AppConfig3 appConfig, CalendarDataGuard taskQueue, ActivityFragmentHolder storageHelper) {
        this.context = context;
        this.report = report;
        this.appConfig = appConfig;
        this.taskQueue = taskQueue;
        this.storageHelper = storageHelper;
        this.handler = new Handler(Looper.getMainLooper());
        this.maxItems = 100;
        // The same compiled pattern is reused for every value scanned in bindRichTextField instead
        // of being compiled per call.
        Pattern compile = Pattern.compile("<img [^>]*((src)( |)(=)( |)(\"))");
        this.imgTagPattern = compile;
        // The rich-text helper and file resolver are built from this mapper's context,
        // configuration and report, so native image tiles and resolved file paths follow the same
        // setup.
        this.richTextHelper = new RichTextHelper(context, appConfig, report);
        this.fileResolver = new FileResolver(context, storageHelper);
        this.themeStyles = ContextExtensionsKt.findThemeDetails(context);
    }

    /**
     * Formats a media file's length as [h:]m:ss from metadata read off the local file. It returns
     * an empty string when the file can't be read or reports no numeric length. Hours appear only
     * when nonzero, and minutes are zero-padded only for AUDIO.
     */
    public static String formatVideoDuration(FieldType3 fieldType, String filePath) {
        String str = "";
        MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
        try {
            mMMR.setDataSource(filePath);
            // The value is parsed as milliseconds; a missing value makes parseLong throw, which
            // lands in the catch below and yields the empty string.
            String extractMetadata = mMMR.extractMetadata(9);
            long duration = Long.parseLong(extractMetadata);
            // Rounds to the nearest second, with exactly 500 ms rounding down: 65,400 ms gives 65
            // s and 65,600 ms gives 66 s.
            long seconds = duration / 1000L + (duration % 1000L > 500 ? 1 : 0);
            // Splits the total seconds into parts: 3726 s gives hour 1 and hourSeconds 3600, then
            // minute (3726 - 3600) / 60 = 2, leaving 6 seconds.
            int hour = (int) (seconds / 3600L);
            int hourSeconds = hour * 3600;
            int minute = (int) ((seconds - hourSeconds) / 60L);
            // remaining seconds of the total, already rounded up when more than half a second is left
            int second = (int) (seconds - (minute * 60 + hourSeconds));
            if (hour > 0) {
                str = hour + ":";
            } else {
                str = "";
            }
            // Minute padding depends on the type. For 3726 s an AUDIO file reads "1:02:06" while a
            // VIDEO reads "1:2:06"; for 65 s they read "01:05" and "1:05". Seconds are always
            // padded to two digits.
            str = str.concat(minute < 10 && fieldType == FieldType3.AUDIO ? "0" + minute + ":" : minute + ":");
            if (second < 10) {
                return str + "0" + second;
            }
            return str + second;
        } catch (Exception e) {
            Log.e("", e.toString());
            return str;
        } finally {
            // The retriever is released whatever happened, and an exception from release itself is
            // swallowed so it can't replace the returned text.
            try {
                mMMR.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Picks the themed icon drawable. Only FILE_UPLOAD and FILE_UPLOAD_MULTI_FILE look at the
     * extension; every other type gets the audio file icon for AUDIO and the generic document icon
     * otherwise. Comparisons ignore case, so "PDF" and "pdf" both give the pdf icon.
     */
    public static int getFileIconResource(FieldType3 fieldType, String fileExtension) {
        if (fieldType != FieldType3.FILE_UPLOAD_MULTI_FILE && fieldType != FieldType3.FILE_UPLOAD) {
            return fieldType == FieldType3.AUDIO ? R.drawable.new_theme_audio_file : R.drawable.new_theme_doc_file;
        }
        if (fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx")) {
            return R.drawable.new_theme_xls_icon;
        }
        if (fileExtension.equalsIgnoreCase("pdf")) {
            return R.drawable.new_theme_pdf_icon;
        }
        if (fileExtension.equalsIgnoreCase("docx") || fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("txt")) {
            return R.drawable.new_theme_doc_icon;
        }
        // Every extension other than ppt or pptx enters this block; ppt and pptx skip it and get
        // the presentation icon at the end.
        if (!fileExtension.equalsIgnoreCase("pptx") && !fileExtension.equalsIgnoreCase("ppt")) {
            if (fileExtension.equalsIgnoreCase("zip")) {
                return R.drawable.new_theme_zip_file_icon;
            }
            if (fileExtension.equalsIgnoreCase("mp3")) {
                return R.drawable.new_theme_audio_icon;
            }
            // mp4, flv, mkv and mov give the video icon; anything else, including an empty
            // extension, gets the unknown-file icon.
            return (fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("flv") || fileExtension.equalsIgnoreCase("mkv") || fileExtension.equalsIgnoreCase("mov")) ? R.drawable.new_theme_video_icon : R.drawable.new_theme_unknown_file_icon;
        }
        return R.drawable.new_theme_ppt_icon;
    }

    /**
     * Reads a frame from a local video for the new-theme thumbnail. It returns null on any
     * failure, so the caller leaves the thumbnail unset, and the retriever is released in finally
     * either way.
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Time 0 asks for the frame at the very start of the stream.
            return retriever.getFrameAtTime(0L);
        } catch (Exception e) {
            return null;
        } finally {
            retriever.release();
        }
    }

    /**
     * Creates the WebView used for HTML rich-text and formula values: JavaScript on, default font
     * size 15 and a one-pixel scrollbar. Callers store it in their holder and reuse it across
     * binds instead of calling this again.
     */
    public final WebView createWebView() {
        WebView webView = new WebView(this.context);
        // JavaScript has to be on for the "Component" interface that bindRichTextField registers
        // to be callable from the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultFontSize(15);
        webView.setScrollBarSize(1);
        // a failure while installing the intercepting client leaves the default client in place
        try {
            if (false) {
                throw (WebViewSetupException) null;
            }
            // Installs a client that intercepts the WebView's requests, built for the report's app
            // with its cache flag set.
            ZCCustomWebViewClient customWebViewClientToInterceptRequest = new ZCBaseUtilKt$getCustomWebViewClientToInterceptRequest$1(this.report.app);
            customWebViewClientToInterceptRequest.cacheEnabled = true;
            webView.setWebViewClient(customWebViewClientToInterceptRequest);
        } catch (WebViewSetupException e) {
        }
        return webView;
    }

    /**
     * Rounded background for image, video, AR and multi-file tiles. Corners are 8 dp, or 4 dp for
     * IMAGE_MULTI_FILE tiles. Only AR_FIELD (subtle background color) and VIDEO (media scheme
     * color) get a fill; every other type gets a GradientDrawable with no color set.
     */
    public final GradientDrawable createBackgroundDrawable(FieldType3 fieldType) {
        Context context = this.context;
        ThemeHolder themeHolder1 = ContextExtensionsKt.getThemeDetails(context);
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        float dimension = ZCBaseUtil.getDimensionFloat(context, 8);
        if (fieldType == FieldType3.IMAGE_MULTI_FILE) {
            dimension = ZCBaseUtil.getDimensionFloat(context, 4);
        }
        gradientDrawable1.setCornerRadius(dimension);
        if (fieldType == FieldType3.AR_FIELD) {
            gradientDrawable1.setColor(((ColorPalette2) themeHolder1.themeColors.background).subtle);
        } else if (fieldType == FieldType3.VIDEO) {
            gradientDrawable1.setColor(((ColorScheme2) themeHolder1.schemes.background).media);
        }
        return gradientDrawable1;
    }

    /**
     * Uses the same corner rule as createBackgroundDrawable but always fills with the container
     * scheme color. It goes behind progress bars and file icons so loading areas show a solid
     * tile.
     */
    public final GradientDrawable createFillDrawable(FieldType3 fieldType) {
        Context context = this.context;
        ThemeHolder themeHolder1 = ContextExtensionsKt.getThemeDetails(context);
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        float dimension = ZCBaseUtil.getDimensionFloat(context, 8);
        if (fieldType == FieldType3.IMAGE_MULTI_FILE) {
            dimension = ZCBaseUtil.getDimensionFloat(context, 4);
        }
        gradientDrawable1.setCornerRadius(dimension);
        gradientDrawable1.setColor(((ColorScheme2) themeHolder1.schemes.background).container);
        return gradientDrawable1;
    }

    /**
     * Outline-only drawable with the same corner rule and a 1 dp stroke in the icon border color.
     * Callers put it in a view's foreground so the border draws above the clipped image.
     */
    public final GradientDrawable createStrokeDrawable(FieldType3 fieldType) {
        Context context = this.context;
        ThemeHolder themeHolder1 = ContextExtensionsKt.getThemeDetails(context);
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        float dimension = ZCBaseUtil.getDimensionFloat(context, 8);
        if (fieldType == FieldType3.IMAGE_MULTI_FILE) {
            dimension = ZCBaseUtil.getDimensionFloat(context, 4);
        }
        gradientDrawable1.setCornerRadius(dimension);
        gradientDrawable1.setStroke(ZCBaseUtil.dpToPxInt(context, 1), ((ColorPalette2) themeHolder1.themeColors.icon).border);
        return gradientDrawable1;
    }

    /**
     * Builds one value view for a single-valued media field and tags it with the holder that
     * bindFieldValue dispatches on. IMAGE, SIGNATURE and BARCODE get an ImageItemViewHolder, and
     * FILE_UPLOAD gets a ReportItemContainer wrapping both an image and a file layout. A new-theme
     * VIDEO gets a MediaItemViewHolder, AUDIO or an old-theme VIDEO gets a FileItemViewHolder, and
     * any other type returns null.
     */
    public final View createFieldView(FieldType3 fieldType) {
        ThemeHolder themeHolder1 = this.themeStyles;
        boolean isNewTheme = themeHolder1 != null;
        Context context = this.context;
        // Two card backgrounds for the old theme in night mode: the card color with a white tint
        // laid over it by SRC_OVER. They are applied only in the FILE_UPLOAD, AUDIO and VIDEO
        // layouts below.
        Drawable itemContainerBackgroundDrawable = new ColorDrawable(context.getColor(R.color.detail_view_card_bg_color));
        itemContainerBackgroundDrawable.setTint(context.getColor(R.color.fifteen_percent_white));
        itemContainerBackgroundDrawable.setTintMode(PorterDuff.Mode.SRC_OVER);
        Drawable itemContainerBackgroundDrawableDarkMode = new ColorDrawable(context.getColor(R.color.detail_view_card_bg_color));
        itemContainerBackgroundDrawableDarkMode.setTint(context.getColor(R.color.twelve_percent_white));
        itemContainerBackgroundDrawableDarkMode.setTintMode(PorterDuff.Mode.SRC_OVER);
        if (fieldType == FieldType3.IMAGE || fieldType == FieldType3.SIGNATURE || fieldType == FieldType3.FILE_UPLOAD || fieldType == FieldType3.BARCODE) {
            FrameLayout progressBarLayout = new FrameLayout(context);
            ViewGroup.LayoutParams progressBarLayoutParams;
            // In the new theme the progress layout fills the image frame and centers its spinner.
            // The old theme gives it a fixed 72 dp strip, outlined only outside night mode.
            if (isNewTheme) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                progressBarLayoutParams = layoutParams;
                layoutParams.gravity = 17;
            } else {
                if (!ZCBaseUtilKt.isNightMode(context)) {
                    progressBarLayout.setBackground(context.getDrawable(R.drawable.media_field_retry_outline_stroke));
                }
                int previewHeight = ZCBaseUtil.dpToPxInt(context, 72);
                progressBarLayoutParams = new ViewGroup.LayoutParams(-1, previewHeight);
            }
            progressBarLayout.setLayoutParams(progressBarLayoutParams);
            progressBarLayout.setId(R.id.progressBarLayout);
            // Sizes in pixels: 24 dp for the error icon, 20 dp for the old-theme spinner and 40 dp
            // for the new-theme spinner.
            int progressbar_width = ZCBaseUtil.dpToPxInt(context, 24);
            int progressbar_padding = ZCBaseUtil.dpToPxInt(context, 20);
            int new_theme_image_progressbar_size = ZCBaseUtil.dpToPxInt(context, 40);
            View progressBar = new CustomProgressBar(context);
            FrameLayout.LayoutParams layoutParams3;
            if (isNewTheme) {
                layoutParams3 = new FrameLayout.LayoutParams(new_theme_image_progressbar_size, new_theme_image_progressbar_size);
            } else {
                layoutParams3 = new FrameLayout.LayoutParams(progressbar_padding, progressbar_padding);
            }
            layoutParams3.gravity = 17;
            progressBar.setLayoutParams(layoutParams3);
            progressBarLayout.addView(progressBar);
            // The FILE_UPLOAD branch below looks up the imageFieldContainer ID to build its
            // ImageItemViewHolder, so the ID must stay set.
            FrameLayout imageFieldContainerView = new FrameLayout(context);
            imageFieldContainerView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
            imageFieldContainerView.setId(R.id.imageFieldContainer);
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            ZCCustomImageView imageView = new ZCCustomImageView(context, null, 6);
            // New-theme images fill the width so ZCCustomImageView's aspect-ratio handling can
            // size the height; old-theme images wrap their content.
            imageView.setLayoutParams(isNewTheme ? new FrameLayout.LayoutParams(-1, -2) : new FrameLayout.LayoutParams(-2, -2));
            imageView.setAdjustViewBounds(true);
            // Hidden until an image loads in the old theme; the new theme makes it visible below
            // so the rounded background shows as a placeholder while loading.
            imageView.setVisibility(8);
            imageView.setId(R.id.image_view);
            ZCCustomImageView errorIconView = new ZCCustomImageView(context, null, 4);
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(progressbar_width, progressbar_width);
            layoutParams4.gravity = 17;
            errorIconView.setLayoutParams(layoutParams4);
            errorIconView.setImageResource(R.drawable.new_theme_icon_no_image);
            errorIconView.setVisibility(8);
            errorIconView.setId(R.id.error_icon_view);
            LinearLayout imageViewLayout = new LinearLayout(context);
            imageViewLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            imageViewLayout.setOrientation(1);
            ZCCustomTextView imageNameTextView = new ZCCustomTextView(context, null);
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams5.topMargin = ZCBaseUtil.dpToPxInt(context, 4);
            imageNameTextView.setLayoutParams(layoutParams5);
            imageNameTextView.setId(R.id.image_name_text_view);
            frameLayout.addView(imageView);
            // New-theme assembly: the frame gets 1 dp padding and the stroke drawable as
            // foreground, so the border draws around the clipped image. The progress layout is
            // stacked over the image inside the same frame.
            if (isNewTheme) {
                ThemeHolder themeStyles1 = ContextExtensionsKt.getThemeDetails(context);
                imageView.setBackground(createBackgroundDrawable(fieldType));
                int dp = ZCBaseUtil.dpToPxInt(frameLayout.getContext(), 1);
                frameLayout.setPadding(dp, dp, dp, dp);
                frameLayout.setForeground(createStrokeDrawable(fieldType));
                imageView.setVisibility(0);
                imageView.setMaintainSizeAspectRatio(true);
                // Signatures use a fixed 0.46 size aspect ratio and fit inside it, barcodes fit
                // without setting a ratio here, and other images are center-cropped to fill the
                // tile.
                if (fieldType == FieldType3.SIGNATURE) {
                    imageView.setSizeAspectRatio(0.46f);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else if (fieldType == FieldType3.BARCODE) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                imageView.setClipToOutline(true);
                imageNameTextView.setMaxLines(1);
                imageNameTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                imageNameTextView.setTextColor(((ColorPalette2) themeStyles1.themeColors.text).primary);
                imageNameTextView.setTextStyleForNewTheme(((TextStyles) themeStyles1.appSummary.title).getTextStyle());
                progressBarLayout.setBackground(createFillDrawable(fieldType));
                // Posted so the runnable runs after the frame is attached, with the field type and
                // the frame as its inputs.
                frameLayout.post(new TaskRunnable4(fieldType, this, frameLayout, 19));
                frameLayout.addView(progressBarLayout);
                errorIconView.setColorFilter(((ColorPalette2) themeHolder1.themeColors.icon).secondary);
            } else {
                // The old theme keeps the progress strip as a sibling of the image layout, so it
                // takes its own 72 dp slot instead of overlaying the image.
                imageFieldContainerView.addView(progressBarLayout);
            }
            frameLayout.addView(errorIconView);
            imageViewLayout.addView(frameLayout);
            imageViewLayout.addView(imageNameTextView);
            imageFieldContainerView.addView(imageViewLayout);
            // FILE_UPLOAD values can be images or other files, so both an image container and a
            // file row are built side by side in one frame. bindFieldValue then shows one and
            // hides the other based on the file extension.
            if (fieldType == FieldType3.FILE_UPLOAD) {
                FrameLayout fileFieldLayout = new FrameLayout(context);
                fileFieldLayout.addView(imageFieldContainerView);
                View fileUploadView;
                if (isNewTheme) {
                    fileUploadView = LayoutInflater.from(context).inflate(R.layout.new_theme_summary_fileupload_audio, null);
                } else {
                    fileUploadView = LayoutInflater.from(context).inflate(R.layout.summary_fileupload_audio_video, null);
                }
                // These IDs must exist in both inflated layouts, since the same lookups serve the
                // new and old theme.
                View audioVideoFileFieldLayout = (LinearLayout) fileUploadView.findViewById(R.id.file_upload_audio_video_container_layout);
                View fileIconLayout = (LinearLayout) fileUploadView.findViewById(R.id.fileIcon_Container);
                ZCCustomTextView line1 = (ZCCustomTextView) fileUploadView.findViewById(R.id.mediaFieldLine1);
                ZCCustomTextView line2 = (ZCCustomTextView) fileUploadView.findViewById(R.id.mediaFieldLine2);
                TextView textView = (ZCCustomTextView) fileUploadView.findViewById(R.id.more_options_button);
                if (isNewTheme) {
                    fileIconLayout.setBackground(createFillDrawable(fieldType));
                } else {
                    if (ZCBaseUtilKt.isNightMode(context)) {
                        fileUploadView.setBackground(itemContainerBackgroundDrawable);
                        fileIconLayout.setBackground(itemContainerBackgroundDrawableDarkMode);
                    } else {
                        audioVideoFileFieldLayout.setBackground(context.getDrawable(R.drawable.media_field_outline_strok));
                    }
                }
                // This ID is how the FileItemViewHolder lookup below finds the file row inside
                // fileFieldLayout.
                fileUploadView.setId(R.id.fileUploadFieldContainer);
                if (isNewTheme) {
                    ThemeHolder themeStyles12 = ContextExtensionsKt.getThemeDetails(context);
                    AppSummary f = themeStyles12.appSummary;
                    ColorPalette2 textColors = (ColorPalette2) themeStyles12.themeColors.text;
                    ImageView iconImage2 = (ZCCustomImageView) fileUploadView.findViewById(R.id.fileIconImage);
                    iconImage2.setColorFilter(((ColorScheme2) themeHolder1.schemes.icon).accent);
                    iconImage2.setImageResource(R.drawable.new_theme_download);
                    line1.setTextColor(textColors.primary);
                    line1.setTextStyleForNewTheme(((TextStyles) f.body).getTextStyle());
                    line2.setTextColor(textColors.secondary);
                    line2.setTextStyleForNewTheme(((TextStyles) f.caption).getTextStyle());
                } else {
                    ((ZCCustomTextView) fileUploadView.findViewById(R.id.fileIcon)).setTextColor(ZCBaseUtil.getThemeColor(context));
                    line1.setTextColor(ZCBaseUtil.getThemeColor(context));
                    textView.setTextColor(ZCBaseUtil.getThemeColor(context));
                }
                fileFieldLayout.addView(fileUploadView);
                // The container holder is tagged on the outer frame, which is the view
                // bindFieldValue reads under holder_id.
                ReportItemContainer fileFieldViewHolder = new ReportItemContainer();
                fileFieldViewHolder.container = fileFieldLayout;
                View findViewById = fileFieldLayout.findViewById(R.id.imageFieldContainer);
                fileFieldViewHolder.imageHolder = new ImageItemViewHolder(findViewById);
                View findViewById2 = fileFieldLayout.findViewById(R.id.fileUploadFieldContainer);
                fileFieldViewHolder.fileHolder = new FileItemViewHolder(findViewById2);
                fileFieldLayout.setTag(R.id.holder_id, fileFieldViewHolder);
                return fileFieldLayout;
            }
            ImageItemViewHolder imageViewHolder = new ImageItemViewHolder(imageFieldContainerView);
            if (fieldType == FieldType3.SIGNATURE) {
                // Signature strokes are recolored with SRC_ATOP, which keeps the image's
                // transparency and replaces its color.
                imageViewHolder.imageView.setColorFilter(context.getColor(R.color.detail_view_signature_field_value_color), PorterDuff.Mode.SRC_ATOP);
            }
            imageFieldContainerView.setTag(R.id.holder_id, imageViewHolder);
            return imageFieldContainerView;
        }
        // Only VIDEO and AUDIO get a view past this point; other types return null, and
        // bindFieldValue skips them.
        if (fieldType != FieldType3.VIDEO && fieldType != FieldType3.AUDIO) {
            return null;
        }
        // A new-theme VIDEO uses a dedicated layout with thumbnail, play button, download icon,
        // name and size. Its holder starts with no pending task.
        if (isNewTheme && fieldType == FieldType3.VIDEO) {
            View videoNewThemeLayout = LayoutInflater.from(context).inflate(R.layout.new_theme_summary_video_field_layout, null);
            FrameLayout videoFieldContainer = (FrameLayout) videoNewThemeLayout.findViewById(R.id.new_theme_summary_video_container);
            ZCCustomImageView videoThumbnilImageView = (ZCCustomImageView) videoNewThemeLayout.findViewById(R.id.new_theme_summary_video_thumbnail_image);
            ZCCustomTextView filenameTextView = (ZCCustomTextView) videoNewThemeLayout.findViewById(R.id.new_theme_summary_video_file_name);
            ZCCustomTextView videoFileSizeTextView = (ZCCustomTextView) videoNewThemeLayout.findViewById(R.id.new_theme_video_size_view);
            ImageView downloadButton = (ZCCustomImageView) videoNewThemeLayout.findViewById(R.id.new_theme_summary_video_download_icon);
            ImageView playButton = (ZCCustomImageView) videoNewThemeLayout.findViewById(R.id.new_theme_summary_video_play_button);
            View progressBarLayout2 = (LinearLayout) videoNewThemeLayout.findViewById(R.id.new_theme_summary_video_progressbar_container);
            ThemeColors b3 = themeHolder1.themeColors;
            AppSummary f2 = themeHolder1.appSummary;
            ThemeColors b4 = themeHolder1.themeColors;
            playButton.setColorFilter(((ColorPalette2) b3.icon).inverse);
            downloadButton.setColorFilter(((ColorScheme2) themeHolder1.schemes.icon).accent);
            videoFieldContainer.setForeground(createStrokeDrawable(fieldType));
            // Posted so the runnable runs once the video container is attached.
            videoFieldContainer.post(new ViewPostRunnable(this, videoFieldContainer, 1));
            videoThumbnilImageView.setMaintainSizeAspectRatio(true);
            videoThumbnilImageView.setBackground(createBackgroundDrawable(fieldType));
            videoThumbnilImageView.setClipToOutline(true);
            progressBarLayout2.setBackground(createFillDrawable(fieldType));
            filenameTextView.setMaxLines(1);
            filenameTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            filenameTextView.setTextColor(((ColorPalette2) b4.text).primary);
            filenameTextView.setTextStyleForNewTheme(((TextStyles) f2.title).getTextStyle());
            videoFileSizeTextView.setTextColor(((ColorPalette2) b4.text).secondary);
            videoFileSizeTextView.setTextStyleForNewTheme(((TextStyles) f2.caption).getTextStyle());
            MediaItemViewHolder holder = new MediaItemViewHolder();
            holder.pendingTask = null;
            holder.view = videoNewThemeLayout;
            holder.thumbnailImageView = (ZCCustomImageView) videoNewThemeLayout.findViewById(R.id.new_theme_summary_video_thumbnail_image);
            holder.progressBarContainer = (LinearLayout) videoNewThemeLayout.findViewById(R.id.new_theme_summary_video_progressbar_container);
            holder.progressBar = (CustomProgressBar) videoNewThemeLayout.findViewById(R.id.new_theme_summary_video_progressbar);
            holder.downloadIcon = (ZCCustomImageView) videoNewThemeLayout.findViewById(R.id.new_theme_summary_video_download_icon);
            holder.fileNameTextView = (ZCCustomTextView) videoNewThemeLayout.findViewById(R.id.new_theme_summary_video_file_name);
            holder.playButton = (ZCCustomImageView) videoNewThemeLayout.findViewById(R.id.new_theme_summary_video_play_button);
            holder.sizeTextView = (ZCCustomTextView) videoNewThemeLayout.findViewById(R.id.new_theme_video_size_view);
            videoNewThemeLayout.setTag(R.id.holder_id, holder);
            return videoNewThemeLayout;
        }
        // AUDIO in either theme and VIDEO in the old theme share the same file-row layout as the
        // file part of FILE_UPLOAD.
        View fileUploadLayout;
        if (isNewTheme) {
            fileUploadLayout = LayoutInflater.from(context).inflate(R.layout.new_theme_summary_fileupload_audio, null);
        } else {
            fileUploadLayout = LayoutInflater.from(context).inflate(R.layout.summary_fileupload_audio_video, null);
        }
        View audioVideoFileFieldLayout2 = (LinearLayout) fileUploadLayout.findViewById(R.id.file_upload_audio_video_container_layout);
        View fileIconLayout2 = (LinearLayout) fileUploadLayout.findViewById(R.id.fileIcon_Container);
        ZCCustomTextView filenameTextView2 = (ZCCustomTextView) fileUploadLayout.findViewById(R.id.mediaFieldLine1);
        ZCCustomTextView videoSizeTextView = (ZCCustomTextView) fileUploadLayout.findViewById(R.id.mediaFieldLine2);
        TextView textView2 = (ZCCustomTextView) fileUploadLayout.findViewById(R.id.more_options_button);
        if (isNewTheme) {
            fileIconLayout2.setBackground(createFillDrawable(fieldType));
        } else {
            if (ZCBaseUtilKt.isNightMode(context)) {
                fileUploadLayout.setBackground(itemContainerBackgroundDrawable);
                ((LinearLayout) fileUploadLayout.findViewById(R.id.fileIcon_Container)).setBackground(itemContainerBackgroundDrawableDarkMode);
            } else {
                audioVideoFileFieldLayout2.setBackground(context.getDrawable(R.drawable.media_field_outline_strok));
            }
        }
        if (isNewTheme) {
            ThemeHolder themeStyles14 = ContextExtensionsKt.getThemeDetails(context);
            AppSummary f3 = themeStyles14.appSummary;
            ColorPalette2 colorPalette2 = (ColorPalette2) themeStyles14.themeColors.text;
            ImageView iconImage3 = (ZCCustomImageView) fileUploadLayout.findViewById(R.id.fileIconImage);
            iconImage3.setColorFilter(((ColorScheme2) themeHolder1.schemes.icon).accent);
            iconImage3.setImageResource(R.drawable.new_theme_download);
            filenameTextView2.setTextColor(colorPalette2.primary);
            filenameTextView2.setTextStyleForNewTheme(((TextStyles) f3.body).getTextStyle());
            videoSizeTextView.setTextColor(colorPalette2.secondary);
            videoSizeTextView.setTextStyleForNewTheme(((TextStyles) f3.caption).getTextStyle());
            textView2.setTextColor(((ColorScheme2) themeStyles14.schemes.icon).accent);
        } else {
            TextView fileIconTextView = (ZCCustomTextView) fileUploadLayout.findViewById(R.id.fileIcon);
            // Old-theme rows show an icon-font glyph taken from a string resource rather than a
            // drawable.
            switch (fieldType) {
                case VIDEO:
                    fileIconTextView.setText(R.string.icon_summary_video_field);
                    break;
                case AUDIO:
                    fileIconTextView.setText(R.string.icon_summary_mp3_field);
                    break;
                default:
                    fileIconTextView.setText(R.string.icon_summary_file_unknown);
                    break;
            }
            fileIconTextView.setTextColor(ZCBaseUtil.getThemeColor(context));
            filenameTextView2.setTextColor(ZCBaseUtil.getThemeColor(context));
            textView2.setTextColor(ZCBaseUtil.getThemeColor(context));
        }
        // The holder is built from the whole inflated layout and stored under holder_id for
        // bindFieldValue.
        fileUploadLayout.setTag(R.id.holder_id, new FileItemViewHolder(fileUploadLayout));
        return fileUploadLayout;
    }

    /**
     * Builds one tile for a multi-image field. The new theme builds it in code as a GridLayout
     * cell containing an image, an error icon, an overlay text for the "more" count and a progress
     * layer, each with its own ID. The old theme inflates a layout instead.
     */
    public final View createMultiImageItemView(ViewGroup parent) {
        Context context = this.context;
        ThemeHolder themeHolder1 = this.themeStyles;
        if (themeHolder1 != null) {
            ThemeHolder themeStyles1 = ContextExtensionsKt.getThemeDetails(context);
            int new_theme_image_progressbar_size = ZCBaseUtil.dpToPxInt(context, 20);
            int progressbar_width = ZCBaseUtil.dpToPxInt(context, 18);
            ZCBaseUtil.dpToPxInt(context, 2);
            // Width 0 with weight 1 in an undefined column lets GridLayout split each row equally
            // among its tiles.
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = 0;
            layoutParams.height = -2;
            layoutParams.columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1.0f);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(layoutParams);
            int itemPadding = ZCBaseUtil.dpToPxInt(linearLayout.getContext(), 2);
            linearLayout.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            // The 1 dp padding leaves room for the stroke foreground drawn around the clipped
            // image.
            int strokeWidth = ZCBaseUtil.dpToPxInt(frameLayout.getContext(), 1);
            frameLayout.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
            FieldType3 fieldType = FieldType3.IMAGE_MULTI_FILE;
            frameLayout.setForeground(createStrokeDrawable(fieldType));
            ZCCustomImageView imageView = new ZCCustomImageView(context, null, 6);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            imageView.setClipToOutline(true);
            imageView.setMaintainSizeAspectRatio(true);
            imageView.setId(R.id.summary_multi_image_field_item_imageview);
            imageView.setBackground(createBackgroundDrawable(fieldType));
            ZCCustomImageView errorIconView = new ZCCustomImageView(context, null, 6);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(progressbar_width, progressbar_width);
            layoutParams2.gravity = 17;
            errorIconView.setLayoutParams(layoutParams2);
            errorIconView.setImageResource(R.drawable.new_theme_icon_no_image);
            errorIconView.setColorFilter(((ColorPalette2) themeHolder1.themeColors.icon).secondary);
            errorIconView.setVisibility(8);
            errorIconView.setId(R.id.error_icon_view);
            // Overlay text for the "more images" tile; bindMultiImageItems makes it visible and
            // sets its count.
            ZCCustomTextView infoTextView = new ZCCustomTextView(context, null);
            infoTextView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            ThemeHolder themeStyles2 = ContextExtensionsKt.getThemeDetails(context);
            GradientDrawable shadow = new GradientDrawable();
            shadow.setCornerRadius(ZCBaseUtil.getDimensionFloat(context, 4));
            shadow.setColor(((ColorPalette2) themeStyles2.themeColors.background).overlay);
            // Alpha 204 of 255 makes the overlay 80% opaque, so the image behind it still shows.
            shadow.setAlpha(204);
            infoTextView.setBackground(shadow);
            infoTextView.setGravity(17);
            infoTextView.setTextColor(((ColorPalette2) themeStyles1.themeColors.text).inverse);
            infoTextView.setTextStyleForNewTheme(((TextStyles) themeStyles1.appSummary.overlay).getCompactTextStyle());
            infoTextView.setVisibility(8);
            infoTextView.setId(R.id.summary_multi_image_field_item_info_textview);
            // The progress layer starts hidden and fills the tile with the container color while a
            // load runs.
            View progressBar = new CustomProgressBar(context);
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(new_theme_image_progressbar_size, new_theme_image_progressbar_size));
            LinearLayout progressBarLayout = new LinearLayout(context);
            progressBarLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            progressBarLayout.setId(R.id.summary_multi_image_field_item_progressbar);
            progressBarLayout.setBackground(createFillDrawable(fieldType));
            progressBarLayout.setVisibility(8);
            progressBarLayout.setGravity(17);
            progressBarLayout.addView(progressBar);
            // Add order sets drawing order: image at the bottom, then error icon, overlay text and
            // progress layer on top.
            frameLayout.addView(imageView);
            frameLayout.addView(errorIconView);
            frameLayout.addView(infoTextView);
            frameLayout.addView(progressBarLayout);
            linearLayout.addView(frameLayout);
            return linearLayout;
        }
        // Old theme: inflated with the parent for its layout params but not attached; the caller
        // adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.summary_multi_image_field_item_layout, parent, false);
        // bindMultiImageItems reads each child's ID, and its neighbours' IDs, when it sets up
        // ConstraintLayout rows, so every tile needs a distinct one.
        view.setId(View.generateViewId());
        GradientDrawable value = new GradientDrawable();
        // Old-theme tile background: a 1 dp bordered, 6 dp rounded shape wrapped in a themed
        // ripple.
        value.setStroke(ZCBaseUtil.dpToPxInt(context, 1), context.getColor(R.color.detail_view_multi_image_value_item_border_color));
        value.setCornerRadius(ZCBaseUtil.dpToPxInt(context, 6));
        view.setBackground(ZCBaseUtil.createThemedRipple(context, value));
        return view;
    }

    /**
     * Returns the ConstraintLayout row at rowIndex, appending a new full-width row when the parent
     * has no child there. Rows are meant to be requested in order: asking for index 3 with one
     * child appends a single row at index 1. Existing children are cast, so they must be
     * ConstraintLayouts.
     */
    public final ConstraintLayout getOrCreateRow(ViewGroup parent, int rowIndex) {
        if (rowIndex >= parent.getChildCount()) {
            Context context = this.context;
            ConstraintLayout row = new ConstraintLayout(context);
            row.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            // Every row after the first gets a 10 dp top margin; the layout params are converted
            // to margin params when they aren't already.
            if (rowIndex >= 1) {
                ViewGroup.LayoutParams layoutParams = row.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : new ViewGroup.MarginLayoutParams(layoutParams);
                mlp.topMargin = ZCBaseUtil.dpToPxInt(context, 10);
                row.setLayoutParams(mlp);
            }
            parent.addView(row);
            return row;
        }
        View childAt = parent.getChildAt(rowIndex);
        return (ConstraintLayout) childAt;
    }

    /**
     * Shows a field image, using the cache when possible. A cached bitmap is drawn at once and
     * passed to onLoaded. Otherwise an ImageRequest is queued on taskQueue, and onLoaded is called
     * with null right away, before any download finishes. onLoaded therefore runs once either way,
     * with null meaning the bitmap wasn't ready.
     */
    public final void loadImageIntoView(FieldFormatter callback, ContentOptions contentOptions, RecordInfo recordInfo, FormField2 formField, String fileName, ListDataPositionInfo posInfo, ImageView imageView, View progressBarContainer, ImageView errorIconView, ValueAction onLoaded) {
        // The cache key joins the field's link name and the file name, so the same file name under
        // two fields is cached separately.
        Bitmap cachedBitmap = ImageCache.get(StorageUtil.joinNames(formField.getField().linkName, fileName), "1310");
        if (cachedBitmap != null) {
            CalendarDataGuard taskQueue = this.taskQueue;
            ReportActions.showImageInView(this.context, imageView, cachedBitmap, contentOptions, recordInfo, formField, fileName, posInfo, taskQueue, true);
            onLoaded.invoke(cachedBitmap);
            return;
        }
        ZCBaseUtil.MCImageDownloaderTaskHolder imageTaskholder;
        // Only mode-2 content from a CachedReport gets a downloader holder. That holder carries
        // the record ID, an image key joining the component and field link names with ".", and the
        // app link name. Every other request goes without one.
        if (contentOptions != null && callback != null && contentOptions.mode == 2 && callback instanceof CachedReport) {
            imageTaskholder = new ZCBaseUtil.MCImageDownloaderTaskHolder();
            imageTaskholder.recordId = contentOptions.recordId;
            CachedReport cachedReport = (CachedReport) callback;
            imageTaskholder.imageKey = ListUtil.joinWith(cachedReport.componentLinkName, ".", formField.getField().linkName);
            imageTaskholder.appLinkName = cachedReport.appLinkName;
        } else {
            imageTaskholder = null;
        }
        // The request carries the target image, progress and error views so the queue can update
        // them later; the record ID comes from recordInfo, not from contentOptions.
        ImageRequest dataHolder = new ImageRequest(fileName, imageView, recordInfo.recordId, formField, progressBarContainer, errorIconView, imageTaskholder, posInfo, this.appConfig.getHolder(), true);
        this.taskQueue.enqueue(EventType.LOAD_IMAGE, dataHolder);
        onLoaded.invoke(null);
    }

    /**
     * Binds one child per AR model of the field into fieldView, reusing children by index and
     * inflating missing ones, then hides leftover children. The field view is hidden when there is
     * no record, when fieldView isn't a ViewGroup, or when the model list is null or empty.
     */
    public final void bindArFieldValues(View fieldView, RecordInfo recordInfo, FormField2 formField) {
        if (recordInfo != null && (fieldView instanceof ViewGroup)) {
            Collection arModels = formField.getArModelList();
            if (arModels != null && !arModels.isEmpty()) {
                List fieldData = formField.getArModelList();
                int i = 0;
                while (i < fieldData.size()) {
                    ViewGroup fieldGroup = (ViewGroup) fieldView;
                    View viewToAdd = fieldGroup.getChildAt(i);
                    ThemeHolder themeHolder1 = this.themeStyles;
                    Context fieldContext = this.context;
                    // Only a missing child is inflated and styled; reused children keep the
                    // styling and holder from their first bind.
                    if (viewToAdd == null) {
                        boolean isNewTheme2 = themeHolder1 != null;
                        if (isNewTheme2) {
                            viewToAdd = LayoutInflater.from(fieldContext).inflate(R.layout.new_theme_summary_ar_field_layout, fieldGroup, false);
                        } else {
                            viewToAdd = LayoutInflater.from(fieldContext).inflate(R.layout.detailview_ar_field_value_layout, fieldGroup, false);
                        }
                        if (isNewTheme2) {
                            ThemeHolder newThemeStyles = ContextExtensionsKt.getThemeDetails(fieldContext);
                            ThemeColors themeColors = newThemeStyles.themeColors;
                            ZCCustomImageView imgAnnotatedIcon = (ZCCustomImageView) viewToAdd.findViewById(R.id.ar_model_annotated_icon);
                            ZCCustomImageView image = (ZCCustomImageView) viewToAdd.findViewById(R.id.ar_model_thumbnail_imageview);
                            ZCCustomTextView text = (ZCCustomTextView) viewToAdd.findViewById(R.id.ar_model_name_textview);
                            View progressBarContainer = (LinearLayout) viewToAdd.findViewById(R.id.progress_bar_container);
                            ImageView errorIconView = (ZCCustomImageView) viewToAdd.findViewById(R.id.error_icon_view);
                            GradientDrawable shapeDrawable = ErrorMessages.createShapeDrawable(1);
                            shapeDrawable.setColor(((ColorPalette2) themeColors.background).inverse);
                            shapeDrawable.setAlpha(230);
                            imgAnnotatedIcon.setBackground(shapeDrawable);
                            imgAnnotatedIcon.setColorFilter(((ColorScheme2) newThemeStyles.schemes.icon).accent);
                            FieldType3 fieldType = FieldType3.AR_FIELD;
                            image.setBackground(createBackgroundDrawable(fieldType));
                            image.setMaintainSizeAspectRatio(true);
                            image.setForeground(createStrokeDrawable(fieldType));
                            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            text.setMaxLines(1);
                            text.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                            text.setTextColor(((ColorPalette2) themeColors.text).primary);
                            text.setTextStyleForNewTheme(((TextStyles) newThemeStyles.appSummary.title).getTextStyle());
                            ViewParent parent = image.getParent();
                            View frameLayout = (FrameLayout) parent;
                            // Posted so it runs after the thumbnail's frame is attached.
                            frameLayout.post(new TaskRunnable6(21, fieldContext, frameLayout));
                            progressBarContainer.setBackground(createFillDrawable(fieldType));
                            errorIconView.setColorFilter(((ColorPalette2) themeHolder1.themeColors.icon).secondary);
                            errorIconView.setImageResource(R.drawable.new_theme_icon_no_image);
                        }
                        // The holder is stored under holder_id so the check below and later
                        // rebinds find it.
                        ModelViewHolder holderInstance = new ModelViewHolder(Objects.requireNonNull(viewToAdd));
                        viewToAdd.setTag(R.id.holder_id, holderInstance);
                        ViewGroup.MarginLayoutParams layoutParams;
                        if (fieldView instanceof LinearLayout) {
                            layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        } else {
                            layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                        }
                        // Children after the first get a 10 dp gap. LinearLayout parents need
                        // LinearLayout params, and other parents get plain margin params.
                        if (i > 0) {
                            layoutParams.topMargin = ZCBaseUtil.dpToPxInt(fieldContext, 10);
                        }
                        viewToAdd.setLayoutParams(layoutParams);
                        fieldGroup.addView(viewToAdd);
                    }
                    // A child without a ModelViewHolder is left unbound but still made visible
                    // below.
                    if (viewToAdd.getTag(R.id.holder_id) instanceof ModelViewHolder) {
                        ModelViewHolder holder = (ModelViewHolder) viewToAdd.getTag(R.id.holder_id);
                        ArModel modelData = (ArModel) fieldData.get(i);
                        boolean isNewTheme3 = themeHolder1 != null;
                        TextView textView = holder.nameTextView;
                        View defaultClickableView = holder.clickableView;
                        View holderView = holder.thumbnailImageView;
                        textView.setText(modelData.name);
                        if (modelData.isAnnotated()) {
                            holder.annotatedIcon.setVisibility(0);
                        } else {
                            holder.annotatedIcon.setVisibility(8);
                        }
                        // Ripples are added only once: a rebind finds the RippleDrawable already
                        // set and skips, so ripples never wrap ripples. The new theme puts it on
                        // the thumbnail with radius 8; the old theme puts it on the clickable view
                        // with the dimension-resource radius.
                        if (isNewTheme3) {
                            if (!(holderView.getBackground() instanceof RippleDrawable)) {
                                int color = fieldContext.getColor(R.color.detail_view_ar_field_value_layout_ripplecolor);
                                holderView.setBackground(ZCBaseUtilKt.createRippleDrawable(color, 8, holderView.getBackground()));
                            }
                        } else if (!(defaultClickableView.getBackground() instanceof RippleDrawable)) {
                            defaultClickableView.setBackground(ZCBaseUtilKt.createRippleDrawable(fieldContext.getColor(R.color.detail_view_ar_field_value_layout_ripplecolor),
                                    (int) fieldContext.getResources().getDimension(R.dimen.detailview_ar_field_layout_corner_radius), defaultClickableView.getBackground()));
                        }
                        if (!holderView.getClipToOutline()) {
                            holderView.setClipToOutline(true);
                        }
                        String recordId = recordInfo.recordId;
                        FormField3 field = formField.getField();
                        ImageView imageView = holder.thumbnailImageView;
                        LinearLayout linearLayout = holder.progressBarContainer;
                        ImageView imageView2 = holder.errorIconView;
                        boolean loadSynchronously = this.appConfig.loadSynchronously;
                        // Image loading is handed to ReportActions with the holder's thumbnail,
                        // progress and error views and appConfig's loadSynchronously flag.
                        ReportActions.loadArModelImages(this.context, this.report, recordId, field, modelData, imageView, linearLayout, imageView2, loadSynchronously);
                        // In the new theme the click target becomes the thumbnail's parent frame
                        // instead of the holder's clickable view.
                        if (isNewTheme3) {
                            ViewParent parent2 = holderView.getParent();
                            defaultClickableView = (FrameLayout) parent2;
                        }
                        defaultClickableView.setOnClickListener(new ClickActionListener4(this, recordInfo, formField, modelData, 29));
                    }
                    viewToAdd.setVisibility(0);
                    i++;
                }
                // i now equals the model count, and every child from there on is hidden; with 2
                // models and 4 children, children 2 and 3 are hidden.
                ViewGroup fieldGroup = (ViewGroup) fieldView;
                for (; i < fieldGroup.getChildCount(); i++) {
                    if (fieldGroup.getChildAt(i) != null) {
                        fieldGroup.getChildAt(i).setVisibility(8);
                    }
                }
                fieldView.setVisibility(0);
                return;
            }
        }
        fieldView.setVisibility(8);
    }

    /**
     * Binds a field's value into fieldView. IMAGE_MULTI_FILE and FILE_UPLOAD_MULTI_FILE go through
     * the tile and row binders. Every other type splits its display value into parts and binds one
     * child per part, according to the holder found on that child. The view is hidden when there
     * is no record, when fieldView isn't a ViewGroup, or when there is nothing to show.
     */
    public final void bindFieldValue(View fieldView, ContentOptions contentOptions, RecordInfo recordInfo, FormField2 formField) {
        if (recordInfo != null && (fieldView instanceof ViewGroup)) {
            FieldType3 type = formField.getField().type;
            // Defaults to 10 and is lowered below for some multi-file cases.
            int maxVisibleItems = 10;
            ThemeHolder themeHolder1 = this.themeStyles;
            Context context = this.context;
            if (type == FieldType3.IMAGE_MULTI_FILE) {
                List fileGroups = formField.getFileInfoGroups();
                if (fileGroups != null && !fileGroups.isEmpty() && fieldView instanceof LinearLayout) {
                    LinearLayout mainContainer = (LinearLayout) fieldView;
                    mainContainer.setVisibility(0);
                    // The container must hold the image list at child 0 and the view-all text at
                    // child 1.
                    ViewGroup imageListContainer = (ViewGroup) mainContainer.getChildAt(0);
                    ZCCustomTextView viewAllTextView = (ZCCustomTextView) mainContainer.getChildAt(1);
                    boolean isNewTheme = themeHolder1 != null;
                    // Old theme with more than one file group: files from every group are
                    // flattened and shown on at most two rows of four. With 11 files, row 0 gets
                    // the first four and row 1 gets entries 4 to 7 with start index 4, so
                    // positions stay global. View-all then reads 11.
                    if (!isNewTheme && fileGroups.size() > 1) {
                        ConstraintLayout row1 = getOrCreateRow(imageListContainer, 0);
                        ArrayList fieldData2 = new ArrayList<>();
                        Iterator dataList = fileGroups.iterator();
                        while (dataList.hasNext()) {
                            fieldData2.addAll(((TaggedHolder2) dataList.next()).files);
                        }
                        bindMultiImageItems(row1, contentOptions, recordInfo, formField, ListUtils3.takeFirst(fieldData2, 4), 0, 4);
                        if (fieldData2.size() > 4) {
                            bindMultiImageItems(getOrCreateRow(imageListContainer, 1), contentOptions, recordInfo, formField, fieldData2.subList(4, Math.min(8, fieldData2.size())), 4, 4);
                        }
                        if (fieldData2.size() > 8) {
                            viewAllTextView.setText(context.getString(R.string.recordsummary_file_upload_view_all_message, String.valueOf(fieldData2.size())));
                            viewAllTextView.setVisibility(0);
                        } else {
                            viewAllTextView.setVisibility(8);
                        }
                        // The listener is set even when view-all is hidden, and it receives the
                        // flattened list.
                        viewAllTextView.setOnClickListener(new ClickActionListener6(recordInfo, formField, contentOptions, fieldData2, this));
                        return;
                    }
                    // Otherwise the tiles go in one row (old theme) or the grid itself (new
                    // theme). Multiple groups are flattened, and a single group's list is used
                    // directly. The old theme allows 4 slots, the new theme 10, with a "more" tile
                    // when files exceed the slots.
                    ViewGroup itemsContainer = !isNewTheme ? getOrCreateRow(imageListContainer, 0) : imageListContainer;
                    List fieldData;
                    if (fileGroups.size() > 1) {
                        ArrayList fieldData3 = new ArrayList<>();
                        fieldData = fieldData3;
                        Iterator dataList2 = fileGroups.iterator();
                        while (dataList2.hasNext()) {
                            fieldData3.addAll(((TaggedHolder2) dataList2.next()).files);
                        }
                    } else {
                        fieldData = ((TaggedHolder2) ListUtils3.first(fileGroups)).files;
                    }
                    bindMultiImageItems(itemsContainer, contentOptions, recordInfo, formField, fieldData, 0, !isNewTheme ? 4 : maxVisibleItems);
                    return;
                }
                fieldView.setVisibility(8);
                return;
            }
            // Multi-file uploads are listed as rows inside one inflated container kept at child 0,
            // with a view-all text for the rest.
            if (formField.getField().type == FieldType3.FILE_UPLOAD_MULTI_FILE) {
                List fileGroups = formField.getFileInfoGroups();
                if (fileGroups != null && !fileGroups.isEmpty() && fieldView instanceof LinearLayout) {
                    LinearLayout mainContainer2 = (LinearLayout) fieldView;
                    mainContainer2.setVisibility(0);
                    int childCount2 = mainContainer2.getChildCount();
                    // Every child is hidden first, and then only the file container is shown
                    // again.
                    for (int i5 = 0; i5 < childCount2; i5++) {
                        mainContainer2.getChildAt(i5).setVisibility(8);
                    }
                    View fileContainer;
                    // The container is inflated only on the first bind, and its view-all text is
                    // colored then.
                    if (mainContainer2.getChildCount() <= 0) {
                        fileContainer = LayoutInflater.from(context).inflate(R.layout.summary_multi_file_upload_layout, (ViewGroup) fieldView, false);
                        TextView viewAllTextView2 = (ZCCustomTextView) fileContainer.findViewById(R.id.summary_multi_file_upload_view_all_textview);
                        if (themeHolder1 != null) {
                            viewAllTextView2.setTextColor(((ColorScheme2) themeHolder1.schemes.text).accent);
                        } else {
                            viewAllTextView2.setTextColor(ZCBaseUtil.getThemeColor(context));
                        }
                        mainContainer2.addView(fileContainer);
                    } else {
                        fileContainer = mainContainer2.getChildAt(0);
                    }
                    fileContainer.setVisibility(0);
                    // Row limit: multiple groups allow 6 rows in the old theme, and 10 in the new
                    // theme, or 9 when there are more than 10 files. A single group allows 2 rows
                    // in the old theme and 10 in the new. With 12 files in several groups the new
                    // theme shows 9 and view-all reads 12; with exactly 10 it shows all 10 and
                    // hides view-all.
                    boolean isMultiFileUploadField = fileGroups.size() > 1;
                    boolean isNewTheme2 = themeHolder1 != null;
                    int visibleItems;
                    List fieldData4;
                    if (isMultiFileUploadField) {
                        ArrayList allFiles = new ArrayList<>();
                        fieldData4 = allFiles;
                        Iterator dataList3 = fileGroups.iterator();
                        while (dataList3.hasNext()) {
                            allFiles.addAll(((TaggedHolder2) dataList3.next()).files);
                        }
                        if (isNewTheme2) {
                            if (allFiles.size() > 10) {
                                maxVisibleItems = 9;
                            }
                        } else {
                            maxVisibleItems = 6;
                        }
                        visibleItems = Math.min(allFiles.size(), maxVisibleItems);
                    } else {
                        fieldData4 = ((TaggedHolder2) ListUtils3.first(fileGroups)).files;
                        int limit = !isNewTheme2 ? 2 : maxVisibleItems;
                        visibleItems = Math.min(fieldData4.size(), limit);
                    }
                    // The file container must hold the rows container at child 0 and view-all at
                    // child 1.
                    ViewGroup fileContainerView = (ViewGroup) fileContainer;
                    boolean isNewTheme3 = themeHolder1 != null;
                    ViewGroup fileItemsContainer = (ViewGroup) fileContainerView.getChildAt(0);
                    ZCCustomTextView viewAllTextView3 = (ZCCustomTextView) fileContainerView.getChildAt(1);
                    // Layout transitions are removed so adding, hiding and rebinding rows happens
                    // without animation.
                    fileItemsContainer.setLayoutTransition(null);
                    bindFileUploadItems(fileItemsContainer, contentOptions, recordInfo, formField, fieldData4, visibleItems);
                    // View-all appears only when rows were cut off; the new theme restyles it as
                    // an outlined accent button with padding.
                    if (fieldData4.size() > visibleItems) {
                        if (isNewTheme3) {
                            int paddingHorizontal = ZCBaseUtil.dpToPxInt(context, 12);
                            int paddingVertical = ZCBaseUtil.dpToPxInt(context, 8);
                            viewAllTextView3.setForeground(createStrokeDrawable(FieldType3.FILE_UPLOAD_MULTI_FILE));
                            viewAllTextView3.setTextColor(((ColorScheme2) themeHolder1.schemes.text).accent);
                            viewAllTextView3.setTextStyleForNewTheme(((TextStyles) themeHolder1.appSummary.title).getTextStyle());
                            viewAllTextView3.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                        }
                        viewAllTextView3.setText(context.getString(R.string.recordsummary_file_upload_view_all_message, String.valueOf(fieldData4.size())));
                        viewAllTextView3.setVisibility(0);
                    } else {
                        viewAllTextView3.setVisibility(8);
                    }
                    // The listener gets what it needs to rebind the rows: the rows container, the
                    // full list, whether groups were merged and the view-all view itself.
                    viewAllTextView3.setOnClickListener(new HeaderFooterClickListener(isMultiFileUploadField, recordInfo, formField, this, fileItemsContainer, contentOptions, fieldData4, viewAllTextView3));
                    return;
                }
                fieldView.setVisibility(8);
                return;
            }
            // From here on, the field shows its display value split into parts, and an empty
            // display value hides the view.
            if (TextUtils.isEmpty(formField.getDisplayValue())) {
                fieldView.setVisibility(8);
                return;
            }
            fieldView.setVisibility(0);
            FieldFormatter fieldCbInterface = formField.getField().component;
            FieldType3 fieldType = formField.getField().type;
            String displayValueStr = formField.getDisplayValue();
            // The display value is split with a Logger5 built on ", ", and the part at index i7 is
            // bound to child i7.
            String[] strArr = (String[]) new Logger5(", ").split(0, displayValueStr).toArray(new String[0]);
            int displayValueArrayLength = strArr.length;
            for (int i7 = 0; i7 < displayValueArrayLength; i7++) {
                String str2 = strArr[i7];
                ViewGroup fieldGroup = (ViewGroup) fieldView;
                View fieldViews;
                // Missing children are created for the field type; a null result skips the part
                // without adding a view.
                if (i7 >= fieldGroup.getChildCount()) {
                    fieldViews = createFieldView(fieldType);
                    if (fieldViews == null) {
                        continue;
                    }
                    ViewGroup.MarginLayoutParams layoutParams;
                    if (fieldView instanceof LinearLayout) {
                        layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    } else {
                        layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                    }
                    // Every created part view, including the first, gets a 10 dp top margin.
                    layoutParams.topMargin = ZCBaseUtil.dpToPxInt(context, 10);
                    fieldViews.setLayoutParams(layoutParams);
                    fieldGroup.addView(fieldViews);
                } else {
                    fieldViews = fieldGroup.getChildAt(i7);
                }
                fieldViews.setVisibility(0);
                // Dispatch is by the holder createFieldView stored on the child, not by field
                // type.
                Object tag = fieldViews.getTag(R.id.holder_id);
                if (tag instanceof ImageItemViewHolder) {
                    bindImageField((ImageItemViewHolder) tag, fieldCbInterface, contentOptions, recordInfo, formField, str2, new ListDataPositionInfo(i7));
                } else if (tag instanceof ReportItemContainer) {
                    // An empty part hides the whole FILE_UPLOAD pair.
                    if (TextUtils.isEmpty(str2)) {
                        ((ReportItemContainer) tag).container.setVisibility(8);
                    } else {
                        // The extension is the text after the last dot, or the whole name when
                        // there is none, because lastIndexOf gives -1 and substring then starts at
                        // 0. The lookup in imageExtensions compares exact strings, so "scan.PNG"
                        // checks "PNG".
                        String fileExtension = str2.substring(str2.lastIndexOf(".") + 1);
                        if (((ArrayList) ZCBaseUtil.imageExtensions).contains(fileExtension)) {
                            ReportItemContainer fileFieldViewHolder = (ReportItemContainer) tag;
                            ImageItemViewHolder imageHolder = fileFieldViewHolder.imageHolder;
                            imageHolder.container.setVisibility(0);
                            fileFieldViewHolder.fileHolder.container.setVisibility(8);
                            fileFieldViewHolder.container.setVisibility(0);
                            bindImageField(imageHolder, fieldCbInterface, contentOptions, recordInfo, formField, str2, new ListDataPositionInfo(i7));
                        } else {
                            ReportItemContainer fileFieldViewHolder2 = (ReportItemContainer) tag;
                            FileItemViewHolder fileHolder = fileFieldViewHolder2.fileHolder;
                            fileHolder.container.setVisibility(0);
                            fileFieldViewHolder2.imageHolder.container.setVisibility(8);
                            fileFieldViewHolder2.container.setVisibility(0);
                            bindFileField(fileHolder, fieldCbInterface, contentOptions, recordInfo, formField, str2);
                        }
                    }
                } else if (themeHolder1 != null && tag instanceof MediaItemViewHolder) {
                    // New-theme video: resolves the local file and cache key for this part, then
                    // shows the file name, a thumbnail once the file is on disk, and the size.
                    MediaItemViewHolder holder2 = (MediaItemViewHolder) tag;
                    SessionInfo sessionInfo = new SessionInfo(recordInfo, formField, contentOptions, null, str2, null);
                    FileLocation filePathHolder = this.fileResolver.resolve(sessionInfo);
                    StringTriple modifiedNames = filePathHolder.names;
                    // This cache key is also the key checked in ReportUtils.pendingRequests, which
                    // holds files still downloading.
                    String downloadKey = FileResolver.buildCacheKey(recordInfo, formField, str2);
                    TextView filenameTextView = holder2.fileNameTextView;
                    View itemView = holder2.view;
                    ZCCustomTextView fileSizeTextView = holder2.sizeTextView;
                    filenameTextView.setText(modifiedNames.displayName);
                    File downloadedFile = filePathHolder.getFile(context);
                    // Downloaded means the file exists and no request for it is pending; a pending
                    // request wins even when a file is already on disk.
                    if (downloadedFile.exists() && !ReportUtils.pendingRequests.contains(downloadKey)) {
                        holder2.progressBarContainer.setVisibility(8);
                        String path = downloadedFile.getPath();
                        Bitmap thumbnail = getVideoThumbnail(path);
                        ImageView imageView = holder2.thumbnailImageView;
                        if (thumbnail != null) {
                            Resources resources = context.getResources();
                            BitmapDrawable thumbnailDrawable = new BitmapDrawable(resources, thumbnail);
                            // Alpha 153 of 255 draws the thumbnail at 60% opacity.
                            thumbnailDrawable.setAlpha(153);
                            imageView.setImageDrawable(thumbnailDrawable);
                        }
                        holder2.playButton.setVisibility(0);
                    } else if (ReportUtils.pendingRequests.contains(downloadKey)) {
                        holder2.setDownloading(true);
                    }
                    // The size is shown as given when under 100 (KB) and multiplied by 0.001
                    // otherwise (MB), both with two decimals: 45.5 gives "45.50 KB" and 2500 gives
                    // "2.50 MB". A zero size hides the view.
                    if (formField.getSize() == 0.0f) {
                        fileSizeTextView.setVisibility(8);
                    } else if (formField.getSize() < 100.0f) {
                        fileSizeTextView.setText(String.format("%.2f",
                                Arrays.copyOf(new Object[]{Float.valueOf(formField.getSize())}, 1)).concat(" KB"));
                    } else {
                        fileSizeTextView.setText(String.format("%.2f",
                                Arrays.copyOf(new Object[]{Double.valueOf(formField.getSize() * 0.001)}, 1)).concat(" MB"));
                    }
                    // The touch listener shares two EventSinks with the click listener, which also
                    // receives the file, its location, the download key and the holder.
                    VideoClickState clickState = new VideoClickState();
                    FileOpenClickView fileContainerClick = new FileOpenClickView(this, downloadedFile, filePathHolder);
                    EventSink fileTouchEvent = new EventSink();
                    EventSink touchMoved = new EventSink();
                    itemView.setOnTouchListener(new ImageTouchListener(fileTouchEvent, touchMoved, 1));
                    FileItemClickListener clickListener = new FileItemClickListener(fieldCbInterface, recordInfo, contentOptions, this, formField, clickState, downloadedFile, downloadKey, filePathHolder, fileContainerClick, holder2, fileTouchEvent, touchMoved);
                    itemView.setOnClickListener(clickListener);
                } else if (tag instanceof FileItemViewHolder) {
                    bindFileField((FileItemViewHolder) tag, fieldCbInterface, contentOptions, recordInfo, formField, str2);
                }
            }
            // Children past the last part are hidden, so a value with fewer parts than last time
            // leaves no stale views.
            int hiddenIndex = strArr.length;
            ViewGroup fieldGroup = (ViewGroup) fieldView;
            int childCount3 = fieldGroup.getChildCount();
            for (; hiddenIndex < childCount3; hiddenIndex++) {
                if (fieldGroup.getChildAt(hiddenIndex) != null) {
                    fieldGroup.getChildAt(hiddenIndex).setVisibility(8);
                }
            }
            return;
        }
        // No record or a non-group view: nothing can be bound, so the field is hidden.
        fieldView.setVisibility(8);
    }

    /**
     * Renders a sub-form, multi-value, formula or rich-text value into the holder using one of
     * three presenters: a selectable TextView, rows of native image tiles, or a WebView. The text
     * and WebView paths show their presenter and hide the other two where those exist. The result
     * parameter is the width limit used when measuring text for collapsing.
     */
    public final void bindRichTextField(View fieldView, ContentOptions contentOptions, RecordInfo recordInfo, FormField2 formField, float result) {
        // Nothing happens unless the field is set and fieldView carries a FileUploadViewHolder
        // under holder_id.
        if (formField.getField() != null && fieldView.getTag(R.id.holder_id) instanceof FileUploadViewHolder) {
            FieldType3 fieldType = formField.getField().type;
            FileUploadViewHolder fileHolder2 = (FileUploadViewHolder) fieldView.getTag(R.id.holder_id);
            ViewGroup fileView = fileHolder2.root;
            String datastr = "";
            ThemeHolder themeHolder1 = this.themeStyles;
            AppConfig3 appConfig = this.appConfig;
            Context context = this.context;
            // Sub-form and multi-value fields supply keyed entries from getRichTextValues; other
            // types fall through to the FORMULA and RICH_TEXT handling below.
            if (FieldType3.SUB_FORM == fieldType || formField.getField().hasMultipleValues) {
                LinkedHashMap data = formField.getRichTextValues();
                Iterator valueIterator = data.entrySet().iterator();
                FieldFormatter report;
                String value;
                // values without images are shown as linked text; otherwise images are shown natively or in a web view
                do {
                    // The loop scans values until one contains an image tag. If it runs out, the
                    // text path inside builds the output and returns. If a tag is found, control
                    // leaves the loop for the image paths.
                    boolean hasNext = valueIterator.hasNext();
                    report = this.report;
                    if (!hasNext) {
                        // Builds one HTML string from all values in map order, joined by the
                        // field's separator.
                        StringBuilder builder = new StringBuilder();
                        int index = 0;
                        boolean hasLinkWrapping = false;
                        for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                            String lineValue = (String) entry.getValue();
                            // Only values mentioning href are parsed, and each of their anchors is
                            // then rewritten or stripped.
                            if (StringUtils.contains(lineValue, "href", false)) {
                                HtmlDocument document = HtmlParser.parse(lineValue);
                                AbstractCollection anchors = document.select("a");
                                Iterator anchorIterator = anchors.iterator();
                                while (anchorIterator.hasNext()) {
                                    HtmlElement anchor = (HtmlElement) anchorIterator.next();
                                    String href = anchor.getAttr("href");
                                    // Links stay live when the field is neither a lookup nor
                                    // multi-valued, or when the report enables links; otherwise
                                    // the href is removed.
                                    if (!formField.getField().isLookup && !formField.getField().hasMultipleValues || report.linksEnabled) {
                                        String linkName = anchor.getAttr("linkname");
                                        String linkType = anchor.getAttr("type");
                                        // Anchors with both a linkname and a type point at another
                                        // field, and when that field is found but isn't
                                        // accessible, the link is removed.
                                        if (linkName.length() != 0 && linkType.length() != 0) {
                                            FormField3 relatedField;
                                            if (formField.getField().component != null) {
                                                relatedField = FieldFormatter.findLookupField(formField.getField(), linkName);
                                            } else {
                                                relatedField = null;
                                            }
                                            if (relatedField != null && !relatedField.isAccessible) {
                                                anchor.removeAttr("href");
                                            } else {
                                                String anchorText = anchor.text();
                                                if (anchorText == null || anchorText.length() == 0) {
                                                    // An anchor with no text gets its href as text;
                                                    // otherwise fromHtml would render the link as
                                                    // nothing.
                                                    anchor.appendChild(new HtmlTextNode(href));
                                                }
                                                // The new href is built by StringConcat.join from
                                                // the href, the @ZCSep@ marker and the link name;
                                                // with href "x" and linkName "emp" the pieces in
                                                // order read "x@ZCSep@emp@ZCSep@x".
                                                anchor.setAttr("href", StringConcat.join(href, "@ZCSep@", linkName, "@ZCSep@", href));
                                            }
                                        }
                                    } else {
                                        anchor.removeAttr("href");
                                    }
                                }
                                lineValue = document.toHtml();
                            }
                            // When links are allowed the rewritten HTML goes in as is. Otherwise
                            // the value is reduced to plain text and wrapped in an anchor built by
                            // formatPair from the value index, and hasLinkWrapping records that
                            // for highlightLinks.
                            if (!formField.getField().isLookup && !formField.getField().hasMultipleValues || report.linksEnabled) {
                                builder.append(lineValue);
                            } else {
                                String plainText = Html.fromHtml(lineValue).toString();
                                // Text that still contains "<" after stripping is HTML-encoded, so
                                // fromHtml later shows it literally instead of parsing it as a
                                // tag.
                                if (StringUtils.contains(plainText, "<", false)) {
                                    plainText = TextUtils.htmlEncode(plainText);
                                }
                                builder.append(ErrorMessages.formatPair(index, index, "<a href=\"", "@ZCSep@", "\">").append(plainText).append("</a>")
                                        .toString());
                                hasLinkWrapping = true;
                            }
                            // No separator follows the last entry. A "\n" separator becomes two
                            // line breaks, since fromHtml treats raw newlines as plain whitespace.
                            if (index != data.size() - 1) {
                                String separator = formField.getField().separator;
                                if ("\n".equals(separator)) {
                                    builder.append("<br /><br />");
                                } else if (", ".equals(separator)) {
                                    builder.append(", ");
                                } else {
                                    builder.append(separator);
                                }
                            }
                            index++;
                        }
                        // The newlines left in the values are passed to replaceAll with "<br />"
                        // for the same reason before the text is parsed.
                        String htmlText = StringFormatter.replaceAll("\n", builder.toString(), "<br />");
                        ZCCustomTextView valueTextView = fileHolder2.textView;
                        // The text view is created on first use and kept in the holder for later
                        // binds. It is 15 sp, selectable and link-clickable, with theme colors and
                        // style when a theme is present.
                        if (valueTextView == null) {
                            valueTextView = new ZCCustomTextView(context, null);
                            fileHolder2.textView = valueTextView;
                            valueTextView.setTextStyle(ZCCustomTextStyle.NORMAL);
                            valueTextView.setTextColor(context.getColor(R.color.detail_view_table_layout_field_value_text_color));
                            valueTextView.setTextIsSelectable(true);
                            valueTextView.setMovementMethod(LinkMovementMethod.getInstance());
                            valueTextView.setLinksClickable(true);
                            valueTextView.setFocusable(true);
                            valueTextView.setTextSize(2, 15.0f);
                            if (themeHolder1 != null) {
                                valueTextView.setTextColor(((ColorPalette2) themeHolder1.themeColors.text).primary);
                                valueTextView.setTextStyleForNewTheme(((TextStyles) themeHolder1.appSummary.body).getTextStyle());
                            }
                            fileView.addView(valueTextView);
                        }
                        CharSequence sequence = Html.fromHtml(htmlText);
                        SpannableStringBuilder spannable = new SpannableStringBuilder(sequence);
                        // A span in the field's background color covers the whole text.
                        spannable.setSpan(new BackgroundColorSpan(formField.getBackgroundColor()), 0, sequence.toString().length(), 34);
                        // Each URLSpan is swapped for a CustomClickableSpan at the same range and
                        // flags. The click then goes to LinkSpanClickAction with the span's index,
                        // the record and the values map. mailto links keep their URLSpan.
                        URLSpan[] spans = spannable.getSpans(0, sequence.length(), URLSpan.class);
                        int spanCount = spans.length;
                        for (int spanIndex = 0; spanIndex < spanCount; spanIndex++) {
                            URLSpan span = spans[spanIndex];
                            int spanStart = spannable.getSpanStart(span);
                            int spanEnd = spannable.getSpanEnd(span);
                            int spanFlags = spannable.getSpanFlags(span);
                            boolean underline;
                            // Underlining is forced when showLinkUnderline is true. Otherwise it
                            // is copied from fieldView's paint, and it is off when fieldView isn't
                            // a TextView.
                            if (!formField.showLinkUnderline()) {
                                TextView fieldTextView;
                                if (fieldView instanceof TextView) {
                                    fieldTextView = (TextView) fieldView;
                                } else {
                                    fieldTextView = null;
                                }
                                if (fieldTextView != null) {
                                    Paint paint = fieldTextView.getPaint();
                                    underline = paint != null && paint.isUnderlineText();
                                } else {
                                    underline = false;
                                }
                            } else {
                                underline = true;
                            }
                            CustomClickableSpan clickableSpan = new CustomClickableSpan(ZCBaseUtil.getThemeColor(context), underline,
                                    new LinkSpanClickAction(formField, this, span, spanIndex, recordInfo, data, contentOptions));
                            String url = span.getURL();
                            if (!StringUtils.contains(url, "mailto", false)) {
                                spannable.setSpan(clickableSpan, spanStart, spanEnd, spanFlags);
                                spannable.removeSpan(span);
                            }
                        }
                        // highlightLinks runs over the finished text with the link text color, and
                        // hasLinkWrapping tells it whether generated anchors were added.
                        ReportUtils.highlightLinks(spannable, spannable.toString(), formField, context, hasLinkWrapping,
                                ReportUtils.getLinkTextColor(context), 33);
                        valueTextView.setText(spannable);
                        // Text path: hide the WebView and the image tiles where they exist, and
                        // show the text view and root.
                        View webView = fileHolder2.webView;
                        if (webView != null) {
                            webView.setVisibility(8);
                        }
                        View textView = fileHolder2.textView;
                        if (textView != null) {
                            textView.setVisibility(0);
                        }
                        View imageContainer = fileHolder2.imageContainer;
                        if (imageContainer != null) {
                            imageContainer.setVisibility(8);
                        }
                        fileView.setVisibility(0);
                        return;
                    }
                    // The loop continues while the current entry's value has no image tag.
                    value = (String) ((Map.Entry) valueIterator.next()).getValue();
                } while (!this.imgTagPattern.matcher(value).find());
                // At least one value has an image. With useNativeImageViews, each value becomes a
                // wrapped row of text and 70 dp image tiles; otherwise the values go to a WebView.
                if (appConfig.useNativeImageViews) {
                    RichTextHelper richTextHelper1 = this.richTextHelper;
                    Context helperContext = richTextHelper1.context;
                    float powv = helperContext.getResources().getDisplayMetrics().density;
                    LinearLayout imageContainer = fileHolder2.imageContainer;
                    // The tile container is created once; on a rebind its old rows are removed
                    // before new ones are added.
                    if (imageContainer == null) {
                        imageContainer = new LinearLayout(helperContext);
                        imageContainer.setOrientation(1);
                        fileHolder2.imageContainer = imageContainer;
                        fileView.addView(imageContainer);
                    } else {
                        imageContainer.removeAllViews();
                        imageContainer = fileHolder2.imageContainer;
                    }
                    // A background color of 0 clears the background, and any other value is
                    // applied as is.
                    if (formField.getBackgroundColor() == 0) {
                        imageContainer.setBackground(null);
                    } else {
                        imageContainer.setBackgroundColor(formField.getBackgroundColor());
                    }
                    ArrayList summaryImageTasks = new ArrayList<>();
                    Iterator richTextData = data.entrySet().iterator();
                    while (richTextData.hasNext()) {
                        String lineValue = (String) ((Map.Entry) richTextData.next()).getValue();
                        FormField3 fieldData3 = formField.getField();
                        // Each value goes through ReportUtils.processHtmlImages with the report,
                        // options, record, field and 100 before being split into parts.
                        String processedValue = ReportUtils.processHtmlImages(lineValue, report, contentOptions, recordInfo, fieldData3, 100, true);
                        float powv2 = helperContext.getResources().getDisplayMetrics().density;
                        // Tile size and margin in pixels, rounded by adding 0.5 before truncating.
                        // At density 2.0 a tile is 140 px and the margin 10 px (5 × 2 + 0.5 =
                        // 10.5, truncated to 10).
                        int imageSize = (int) (70.0f * powv2 + 0.5f);
                        int margin = (int) (5.0f * powv2 + 0.5f);
                        // The regex matches the empty positions before each "<img src" and after
                        // each "/>", so Hi<img src="a"/>there yields "Hi", the image tag and
                        // "there".
                        List line12 = StringUtils3.splitWithLimit(0, "((?=<img src)|(?<=/>))", processedValue);
                        FlexboxLayout lineView = new FlexboxLayout(helperContext, null);
                        // Row direction with wrapping, so tiles and text flow onto a new line when
                        // the width runs out.
                        lineView.setFlexDirection(0);
                        lineView.setFlexWrap(1);
                        lineView.setPadding(0, 4, 0, 4);
                        int size3 = line12.size();
                        for (int partIndex = 0; partIndex < size3; partIndex++) {
                            // Empty parts, such as the one produced when a value starts with an
                            // image, add nothing.
                            if (!ObjectUtils.areEqual(line12.get(partIndex), "")) {
                                View childView;
                                // Image parts get an ImageView for each src match, sized to the
                                // tile with margins and stretched to fill it with FIT_XY.
                                if (StringUtils2.startsWith((String) line12.get(partIndex), "<img src", false)) {
                                    Matcher matcher1 = Pattern.compile("<img src=\"(.*?)\"")
                                            .matcher((CharSequence) line12.get(partIndex));
                                    childView = null;
                                    while (matcher1.find()) {
                                        String[] urls = new String[1];
                                        // fromHtml decodes entities such as &amp; in the captured
                                        // URL before it is loaded.
                                        String urlString = urls[0] = Html.fromHtml(matcher1.group(1)).toString();
                                        ImageView imageView = new ImageView(helperContext);
                                        ViewGroup.MarginLayoutParams layoutParams = new FlexboxLayout.LayoutParams(imageSize, imageSize);
                                        layoutParams.setMargins(margin, margin, margin, margin);
                                        imageView.setLayoutParams(layoutParams);
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        AsyncTask imageLoadTask = new ImageLoadTask(imageView, helperContext, richTextHelper1.report);
                                        // Loads run on the shared thread pool; if the pool rejects
                                        // the task, the same URL is retried on the serial
                                        // executor.
                                        try {
                                            imageLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls);
                                        } catch (RejectedExecutionException e) {
                                            String[] retryUrls = {urlString};
                                            imageLoadTask.executeOnExecutor(ZCAsyncTask.serialExecutor, retryUrls);
                                            e.printStackTrace();
                                        }
                                        // Tasks are collected so synchronous mode can wait on each
                                        // one after every row is built.
                                        summaryImageTasks.add(imageLoadTask);
                                        childView = imageView;
                                    }
                                } else {
                                    // Text parts become 10 sp text views, vertically centered
                                    // within the row.
                                    ZCCustomTextView lineTextView = new ZCCustomTextView(helperContext, null);
                                    childView = lineTextView;
                                    lineTextView.setTextSize(2, 10.0f);
                                    lineTextView.setGravity(16);
                                    lineTextView.setText(Html.fromHtml((String) line12.get(partIndex)));
                                }
                                if (childView != null) {
                                    lineView.addView(childView);
                                }
                            }
                        }
                        // This call replaces the 4 px top and bottom padding set above, leaving
                        // only an end padding of FontConfig.endPadding dp converted to pixels.
                        lineView.setPadding(0, 0, (int) (FontConfig.endPadding * powv), 0);
                        imageContainer.addView(lineView);
                        // A 1 px line with 4 dp margins separates consecutive values, with none
                        // after the last.
                        if (richTextData.hasNext()) {
                            View separateLineView = new View(helperContext);
                            ViewGroup.MarginLayoutParams lineViewLayoutParams = new LinearLayout.LayoutParams(-1, 1);
                            int iv12 = (int) (4.0f * powv);
                            lineViewLayoutParams.setMargins(0, iv12, 0, iv12);
                            separateLineView.setLayoutParams(lineViewLayoutParams);
                            separateLineView.setBackgroundColor(helperContext.getResources().getColor(R.color.rec_summary_bg_color));
                            imageContainer.addView(separateLineView);
                        }
                    }
                    // In synchronous mode this call blocks on every uncancelled task until it
                    // finishes, and failures are only printed.
                    if (richTextHelper1.appConfig.loadSynchronously) {
                        int imageTaskCount = summaryImageTasks.size();
                        for (int i2 = 0; i2 < imageTaskCount; i2++) {
                            if (!((ImageLoadTask) summaryImageTasks.get(i2)).isCancelled()) {
                                try {
                                    ((ImageLoadTask) summaryImageTasks.get(i2)).get();
                                } catch (InterruptedException e2) {
                                    e2.printStackTrace();
                                } catch (ExecutionException e3) {
                                    e3.printStackTrace();
                                } catch (CancellationException e4) {
                                    e4.printStackTrace();
                                }
                            }
                        }
                    }
                    return;
                }
                // Without native tiles the WebView is created once, added to the root, and reused
                // on later binds.
                if (fileHolder2.webView == null) {
                    fileView.addView(fileHolder2.webView = createWebView());
                }
                WebView webView2 = fileHolder2.webView;
                // Exposes a bridge object to page scripts under the name Component, built with the
                // field, record, values map, options and context.
                webView2.addJavascriptInterface(new WebViewJsBridge(formField, this, recordInfo, data, contentOptions, this.context), "Component");
                if (formField.getBackgroundColor() == 0) {
                    webView2.setBackground(null);
                } else {
                    webView2.setBackgroundColor(formField.getBackgroundColor());
                }
                // A ResumableTask built with the WebView, options, record and field is launched
                // through CoroutineLauncher; nothing is loaded into the WebView directly here.
                CoroutineLauncher.launch(new ResumableTask(webView2, this, contentOptions, recordInfo, formField, null, 21));
                View view = fileHolder2.webView;
                if (view != null) {
                    view.setVisibility(0);
                }
                View textView = fileHolder2.textView;
                if (textView != null) {
                    textView.setVisibility(8);
                }
                View view2 = fileHolder2.imageContainer;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                fileView.setVisibility(0);
                return;
            }
            // FORMULA and RICH_TEXT values: content the text view can render stays in the labelled
            // block, and the rest breaks out to the WebView code after it.
            FieldType3 formulaViewHolder = FieldType3.FORMULA;
            if (formulaViewHolder == fieldType || FieldType3.RICH_TEXT == fieldType) {
                webViewContent:
                {
                    // An HTML formula containing a div, or rich text with a stylesheet link, a
                    // table or a style block, skips the text path.
                    if (formulaViewHolder == fieldType && "html".equals(formField.getField().displayFormat)) {
                        String displayValue = formField.getDisplayValue();
                        if (StringUtils.contains(displayValue, "<div", false)) {
                            break webViewContent;
                        }
                    }
                    if (FieldType3.RICH_TEXT == fieldType) {
                        String displayValue = formField.getDisplayValue();
                        if (displayValue.contains("<link rel='stylesheet'") || displayValue.contains("<table")
                                || displayValue.contains("<style")) {
                            break webViewContent;
                        }
                    }
                    // Text path; an empty display value hides the root instead.
                    if (!TextUtils.isEmpty(formField.getDisplayValue())) {
                        String tagString;
                        // The placeholder is the field_names_tag when one is set; otherwise
                        // wrapWith builds it from "${", the field link name and "}", as in
                        // ${Notes} for a field named Notes.
                        if (fileView.getTag(R.id.field_names_tag) instanceof String) {
                            tagString = (String) fileView.getTag(R.id.field_names_tag);
                        } else {
                            tagString = StringFormatter.wrapWith("${", formField.getField().linkName, "}");
                        }
                        // Created once and added to contentContainer, unlike the multi-value text
                        // view, which sits directly in the root.
                        if (fileHolder2.textView == null) {
                            ZCCustomTextView textViewLayout = new ZCCustomTextView(context, null);
                            fileHolder2.textView = textViewLayout;
                            textViewLayout.setTextStyle(ZCCustomTextStyle.NORMAL);
                            textViewLayout.setTextColor(context.getColor(R.color.detail_view_table_layout_field_value_text_color));
                            textViewLayout.setTextIsSelectable(true);
                            textViewLayout.setMovementMethod(LinkMovementMethod.getInstance());
                            textViewLayout.setLinksClickable(true);
                            textViewLayout.setFocusable(true);
                            textViewLayout.setTextSize(2, 15.0f);
                            if (themeHolder1 != null) {
                                textViewLayout.setTextColor(((ColorPalette2) themeHolder1.themeColors.text).primary);
                                textViewLayout.setTextStyleForNewTheme(((TextStyles) themeHolder1.appSummary.body).getTextStyle());
                            }
                            fileHolder2.contentContainer.addView(textViewLayout);
                        }
                        ZCCustomTextView zCCustomTextView2 = fileHolder2.textView;
                        // The placeholder, record and text view go to
                        // appConfig.buildFieldValueText, and its result is what the text view
                        // shows.
                        SpannableStringBuilder valueTag = appConfig.buildFieldValueText(tagString, recordInfo, zCCustomTextView2);
                        fileHolder2.textView.setText(valueTag);
                        fileHolder2.textView.setLinkTextColor(ReportUtils.getLinkTextColor(context));
                        View view3 = fileHolder2.webView;
                        if (view3 != null) {
                            view3.setVisibility(8);
                        }
                        View textView2 = fileHolder2.textView;
                        if (textView2 != null) {
                            textView2.setVisibility(0);
                        }
                        View view4 = fileHolder2.imageContainer;
                        if (view4 != null) {
                            view4.setVisibility(8);
                        }
                        fileView.setVisibility(0);
                        // Collapsing applies only when full content isn't requested and the field
                        // is collapsible; the content container is clipped to 100 dp when the text
                        // is taller.
                        if (!appConfig.showFullContent && formField.getField().isCollapsible) {
                            FieldFormatter fieldCbInterface2 = formField.getField().component;
                            int collapsedHeight = ZCBaseUtil.dpToPx(100.0f, context);
                            LinearLayout linearLayout2 = (LinearLayout) fileHolder2.contentContainer;
                            ZCCustomTextView expandButton = fileHolder2.expandButton;
                            FrameLayout.LayoutParams collapsedParams = new FrameLayout.LayoutParams(-1, collapsedHeight);
                            FrameLayout.LayoutParams expandedParams = new FrameLayout.LayoutParams(-1, -2);
                            ZCCustomTextView valueTextView = fileHolder2.textView;
                            linearLayout2.setLayoutParams(expandedParams);
                            // The text is measured with at most result pixels of width and no
                            // height limit, and its measured width then feeds the StaticLayout
                            // below.
                            valueTextView.measure(View.MeasureSpec.makeMeasureSpec((int) result, Integer.MIN_VALUE), 0);
                            // A listener from an earlier bind is kept under view_default_tag, and
                            // removing it first stops listeners piling up on a reused view.
                            Object previousListener = valueTextView.getTag(R.id.view_default_tag);
                            if (previousListener != null && previousListener instanceof View.OnLayoutChangeListener) {
                                valueTextView.removeOnLayoutChangeListener((View.OnLayoutChangeListener) previousListener);
                            }
                            DataVersion flag = new DataVersion(0);
                            int width = valueTextView.getMeasuredWidth();
                            // The height estimate uses a fresh antialiased paint at 15 sp, which
                            // is 45 px at a scaled density of 3.
                            float size5 = context.getResources().getDisplayMetrics().scaledDensity * 15.0f;
                            TextPaint ourPaint = new TextPaint(1);
                            ourPaint.setTextSize(size5);
                            Layout textLayout = StaticLayout.Builder.obtain(valueTag, 0, valueTag.length(), ourPaint,
                                    width).setAlignment(Layout.Alignment.ALIGN_NORMAL)
                                    .setLineSpacing(0.0f, 1.0f).setIncludePad(true).build();
                            int height2 = textLayout.getHeight();
                            valueTextView.getLayoutParams().width = -1;
                            // At density 3, collapsedHeight is 300 px. A 420 px layout collapses
                            // the container and shows the expand button, while a 280 px layout
                            // stays expanded with the button hidden. flag records which case
                            // happened.
                            if (height2 <= collapsedHeight) {
                                linearLayout2.setLayoutParams(expandedParams);
                                expandButton.setVisibility(8);
                                flag.value = false;
                            } else {
                                linearLayout2.setLayoutParams(collapsedParams);
                                expandButton.setVisibility(0);
                                flag.value = true;
                            }
                            // Expand state is stored per field index within the report's record
                            // options. A new index starts as TRUE, which also guarantees that the
                            // map lookup further down finds a value to unbox.
                            int fieldIndex = ListUtils3.findFieldIndex(fieldCbInterface2.recordOptions, contentOptions);
                            if (formField.getExpandStates().get(fieldIndex) == null) {
                                formField.getExpandStates().put(fieldIndex, Boolean.TRUE);
                            }
                            ToggleAction toggleAction = new ToggleAction(linearLayout2, collapsedParams, expandButton, this, valueTextView, collapsedHeight);
                            CollapseAction collapseAction = new CollapseAction(linearLayout2, expandedParams, expandButton, this, valueTextView, 5);
                            LayoutListener1 currentLayoutChangeListener = new LayoutListener1(flag, collapsedHeight, valueTextView, expandButton, formField, fieldIndex, toggleAction,
                                    collapseAction);
                            // The layout-change listener is attached only when the text fitted. It
                            // is also saved in the tag so the next bind can remove it.
                            if (!flag.value) {
                                valueTextView.setTag(R.id.view_default_tag, currentLayoutChangeListener);
                                valueTextView.addOnLayoutChangeListener(currentLayoutChangeListener);
                            }
                            // With the button shown, the stored state decides which action runs
                            // now: TRUE runs toggleAction, anything else runs collapseAction.
                            if (expandButton.getVisibility() == 0) {
                                if ((Boolean) StringFormatter.getFromMap(fieldIndex, formField.getExpandStates())) {
                                    toggleAction.invoke();
                                } else {
                                    collapseAction.invoke();
                                }
                            }
                            // The expand button's click gets the container, text view, field,
                            // collapsed height and options, so it can change the layout and the
                            // stored state.
                            expandButton.setOnClickListener(new ActionClickListener2(this, linearLayout2, valueTextView, expandButton, formField, collapsedHeight, contentOptions, fieldCbInterface2));
                            return;
                        }
                        return;
                    }
                    // An empty display value hides the root.
                    fileView.setVisibility(8);
                    return;
                }
                // WebView path: the WebView is created once and added to contentContainer at full
                // width with wrapped height.
                if (fileHolder2.webView == null) {
                    WebView webView4 = fileHolder2.webView = createWebView();
                    fileHolder2.contentContainer.addView(webView4, new ViewGroup.MarginLayoutParams(-1, -2));
                }
                WebView webView5 = fileHolder2.webView;
                String displayValue = formField.getDisplayValue();
                if (displayValue != null) {
                    datastr = displayValue;
                }
                // Content without a body tag is wrapped in a zero-margin, zero-padding body so it
                // sits flush, and a null display value renders as an empty body.
                byte[] bytes = (!StringUtils.contains(datastr, "<body", false)
                        ? StringFormatter.wrapWith("<body style=\"margin:0px;padding:0px\">", datastr, "</body>") : datastr).getBytes(Charsets.UTF_8);
                // Sending the HTML as base64 means characters such as # and % in the markup aren't
                // read as URL syntax by loadData.
                webView5.loadData(Base64.encodeToString(bytes, 0), "text/html", "base64");
                View view5 = fileHolder2.webView;
                if (view5 != null) {
                    view5.setVisibility(0);
                }
                View textView3 = fileHolder2.textView;
                if (textView3 != null) {
                    textView3.setVisibility(8);
                }
                View view6 = fileHolder2.imageContainer;
                if (view6 != null) {
                    view6.setVisibility(8);
                }
                fileView.setVisibility(0);
                // A WebView's content height isn't known until after layout. A global layout
                // listener therefore decides whether to clip the container to 100 dp and show the
                // button. As in the text path, the state defaults to expanded per field index.
                if (!appConfig.showFullContent && formField.getField().isCollapsible) {
                    LinearLayout webLayout = (LinearLayout) fileHolder2.contentContainer;
                    FieldFormatter fieldCbInterface3 = formField.getField().component;
                    int size6 = ZCBaseUtil.dpToPx(100.0f, context);
                    ZCCustomTextView zCCustomTextView4 = fileHolder2.expandButton;
                    FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(-1, size6);
                    FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(-1, -2);
                    int fieldIndex2 = ListUtils3.findFieldIndex(fieldCbInterface3.recordOptions, contentOptions);
                    if (formField.getExpandStates().get(fieldIndex2) == null) {
                        formField.getExpandStates().put(fieldIndex2, Boolean.TRUE);
                    }
                    webLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
                    webView5.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new LayoutListener(webView5, size6, webLayout, layoutParams7, zCCustomTextView4, formField, fieldIndex2, this, layoutParams6));
                    // The button's click gets the WebView, both layout params and the collapsed
                    // height, so it can switch between the collapsed and expanded container sizes.
                    zCCustomTextView4.setOnClickListener(new WebViewClickListener(webView5, fieldCbInterface3, contentOptions, formField, webLayout, layoutParams7, zCCustomTextView4, this, size6, layoutParams6));
                    return;
                }
            }
        }
    }

    /**
     * Binds one image value into an ImageItemViewHolder. It sets or hides the name, shows a
     * placeholder for barcodes when asked, hides the holder for an empty file name, and otherwise
     * loads the image.
     */
    public final void bindImageField(ImageItemViewHolder holder, FieldFormatter fieldFormatter, ContentOptions contentOptions, RecordInfo recordInfo, FormField2 formField, String fileName, ListDataPositionInfo posInfo) {
        if (this.themeStyles != null) {
            // The new theme shows the parsed display name except for signatures and barcodes; the
            // old theme never shows it.
            holder.nameTextView.setText(FileNameParser.parse(formField, fileName).displayName);
            if (formField.getField().type == FieldType3.SIGNATURE || formField.getField().type == FieldType3.BARCODE) {
                holder.nameTextView.setVisibility(8);
            }
        } else {
            holder.nameTextView.setVisibility(8);
        }
        // Barcode placeholder: when the cell check for this position reports showPlaceholder, a
        // bundled image replaces any load. A barcodeFormat of 5 gets the QR placeholder, and any
        // other or null format gets the barcode one.
        if (formField.getField().type == FieldType3.BARCODE && formField.isCellVisible(posInfo.index).showPlaceholder) {
            holder.imageView.setVisibility(0);
            holder.progressBarContainer.setVisibility(8);
            holder.errorIconView.setVisibility(8);
            holder.container.setVisibility(0);
            ImageView imageView = holder.imageView;
            Integer barcodeCodeVal = formField.getField().barcodeFormat;
            Context context = this.context;
            if (barcodeCodeVal == null || barcodeCodeVal.intValue() != 5) {
                imageView.setImageDrawable(context.getDrawable(R.drawable.barcode_placeholder_png));
                return;
            }
            imageView.setImageDrawable(context.getDrawable(R.drawable.qrcode_placeholder_png));
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            holder.container.setVisibility(8);
            return;
        }
        ImageView imageView2 = holder.imageView;
        ViewGroup progressBarContainer = holder.progressBarContainer;
        // The callback receives the holder and field so it can update the views once
        // loadImageIntoView reports a bitmap or null.
        loadImageIntoView(fieldFormatter, contentOptions, recordInfo, formField, fileName, posInfo, imageView2, progressBarContainer, holder.errorIconView, new ImageLoadCallback(holder, this, formField, 5));
    }

    /**
     * Binds one file value into a FileItemViewHolder: icon, action label, size or duration text,
     * and click handling. What it shows depends on whether the resolved file is on disk, still
     * downloading, or not fetched yet. The new theme overrides several of these at the end.
     */
    public final void bindFileField(FileItemViewHolder holder, FieldFormatter fieldFormatter, ContentOptions contentOptions, RecordInfo recordInfo, FormField2 formField, String multiFileName) {
        boolean isNewTheme = this.themeStyles != null;
        FieldType3 fieldType = formField.getField().type;
        SessionInfo pathInfo = new SessionInfo(recordInfo, formField, contentOptions, null, multiFileName, null);
        FileLocation fileLocation = this.fileResolver.resolve(pathInfo);
        boolean isSupported = fileLocation.isSupported;
        StringTriple names = fileLocation.names;
        String type = names.displayName;
        // The separate action button shows only in the old theme and only for supported files.
        boolean hideActionButton = isNewTheme || !isSupported;
        String extension = names.extension;
        String downloadKey = FileResolver.buildCacheKey(recordInfo, formField, multiFileName);
        Context context = this.context;
        // Old-theme icon glyph: chosen by field type for VIDEO and AUDIO, and otherwise by the
        // extension, ignoring case.
        if (!isNewTheme) {
            switch (fieldType) {
                case VIDEO:
                    holder.iconTextView.setText(R.string.icon_summary_video_field);
                    break;
                case AUDIO:
                    holder.iconTextView.setText(R.string.icon_summary_mp3_field);
                    break;
                default: {
                    TextView textView2 = holder.iconTextView;
                    String iconText;
                    if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                        iconText = context.getString(R.string.icon_summary_file_xlsx);
                    } else if (extension.equalsIgnoreCase("pdf")) {
                        iconText = context.getString(R.string.icon_summary_file_pdf);
                    } else if (extension.equalsIgnoreCase("docx") || extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("txt")) {
                        iconText = context.getString(R.string.icon_summary_file_docx);
                    } else if (extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("ppt")) {
                        iconText = context.getString(R.string.icon_summary_file_pptx);
                    } else if (extension.equalsIgnoreCase("zip")) {
                        iconText = context.getString(R.string.icon_summary_file_zip);
                    } else if (extension.equalsIgnoreCase("mp3")) {
                        iconText = context.getString(R.string.icon_summary_file_mp3);
                    } else if (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv")) {
                        iconText = context.getString(R.string.icon_summary_file_video);
                    } else {
                        iconText = context.getString(R.string.icon_summary_file_unknown);
                    }
                    textView2.setText(iconText);
                    break;
                }
            }
        }
        String message;
        // The label is Play for VIDEO and AUDIO fields and for mp4, flv, mkv or mp3 files, and
        // Open otherwise; a FILE_UPLOAD named clip.MP4 reads Play.
        if (fieldType != FieldType3.VIDEO && fieldType != FieldType3.AUDIO) {
            if (!extension.equalsIgnoreCase("mp4") && !extension.equalsIgnoreCase("flv") && !extension.equalsIgnoreCase("mkv")
                    && !extension.equalsIgnoreCase("mp3")) {
                message = context.getResources().getString(R.string.ui_label_open);
            } else {
                message = context.getResources().getString(R.string.ui_label_play);
            }
        } else {
            message = context.getResources().getString(R.string.ui_label_play);
        }
        File file = fileLocation.getFile(context);
        // Downloaded state: label the action, then show the display name for regular files or the
        // duration for media files.
        if (file.exists() && !ReportUtils.pendingRequests.contains(downloadKey)) {
            TextView buttonTextView = holder.actionTextView;
            ZCCustomTextView fileSizeTextView = holder.sizeTextView;
            buttonTextView.setText(message);
            View indicatorView = holder.actionButton;
            if (!hideActionButton) {
                indicatorView.setVisibility(0);
            } else {
                indicatorView.setVisibility(8);
            }
            if (fieldType != FieldType3.AUDIO && fieldType != FieldType3.VIDEO) {
                fileSizeTextView.setText(type);
            } else {
                String path = file.getPath();
                String duration = formatVideoDuration(fieldType, path);
                // An empty duration means the file couldn't be read, so the size view is hidden.
                if (duration.length() == 0) {
                    fileSizeTextView.setVisibility(8);
                } else {
                    fileSizeTextView.setText(duration);
                }
            }
        } else if (ReportUtils.pendingRequests.contains(downloadKey)) {
            // Still downloading: the holder switches to its downloading state, and the flag tells
            // it whether the new theme is active.
            holder.setDownloading(isNewTheme);
        } else {
            // Not on disk: supported files offer Download and unsupported ones the Open or Play
            // label.
            if (isSupported) {
                holder.actionTextView.setText(context.getResources().getString(R.string.ui_label_download));
            } else {
                holder.actionTextView.setText(message);
            }
            // Here a size under 100 is printed without formatting, so 45.5 gives "45.5 KB", while
            // 2500 gives "2.50 MB"; a zero size hides the view.
            if (formField.getSize() == 0.0f) {
                holder.sizeTextView.setVisibility(8);
            } else if (formField.getSize() < 100.0f) {
                holder.sizeTextView.setText(formField.getSize() + " KB");
            } else {
                TextView textView4 = holder.sizeTextView;
                Object[] objArr = new Object[1];
                objArr[0] = formField.getSize() * 0.001;
                textView4.setText(String.format("%.2f", Arrays.copyOf(objArr, 1)).concat(" MB"));
            }
        }
        // New theme: the action text always shows the display name, the action button is hidden,
        // and the size uses two decimals in every state.
        if (isNewTheme) {
            TextView buttonTextView2 = holder.actionTextView;
            ZCCustomTextView fileSizeTextView2 = holder.sizeTextView;
            buttonTextView2.setText(type);
            holder.actionButton.setVisibility(8);
            if (file.exists() && !ReportUtils.pendingRequests.contains(downloadKey)) {
                // The type icon replaces the download icon only once the file is on disk and not
                // pending.
                holder.iconImageView.setImageResource(getFileIconResource(fieldType, extension));
            }
            if (formField.getSize() == 0.0f) {
                fileSizeTextView2.setVisibility(8);
            } else if (formField.getSize() < 100.0f) {
                fileSizeTextView2.setText(String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(formField.getSize())}, 1))
                        .concat(" KB"));
            } else {
                fileSizeTextView2.setText(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(formField.getSize() * 0.001)}, 1))
                        .concat(" MB"));
            }
        }
        // The action button and the row click share the same FileActionLambda for the resolved
        // file.
        ExpandState xed1 = new ExpandState();
        FileActionLambda wed1 = new FileActionLambda(this, fieldType, file, fileLocation);
        View clickImage = holder.actionButton;
        View fileOpenImageView = holder.clickableView;
        clickImage.setOnClickListener(new ClickActionListener3(formField, this, wed1, 14));
        EventSink lastTouchEventForFileImageField = new EventSink();
        EventSink lastMoveEventForFileImageField = new EventSink();
        // The row's touch listener records events into two EventSinks that the click listener also
        // receives, along with the download state inputs and the labels chosen above.
        fileOpenImageView.setOnTouchListener(new ImageTouchListener(lastTouchEventForFileImageField, lastMoveEventForFileImageField, 2));
        fileOpenImageView.setOnClickListener(new ReportFileClickListener(fieldFormatter, recordInfo, contentOptions, this, formField, xed1, file, downloadKey, isNewTheme, fieldType, fileLocation, wed1, lastTouchEventForFileImageField, lastMoveEventForFileImageField, holder, extension,
                message, hideActionButton));
    }

    /**
     * Binds up to maxItems file rows, or all rows for -1, creating rows on demand and hiding extra
     * children. Image files get a thumbnail and an image click; other files get an icon and a
     * click flow that depends on download state.
     */
    public final void bindFileUploadItems(ViewGroup rootView, ContentOptions contentOptions, RecordInfo recordInfo, FormField2 formField, List multiFiles, int maxItems) {
        FieldFormatter fieldFormatter = formField.getField().component;
        // With 7 files, maxItems -1 or 20 gives 7 rows and maxItems 3 gives 3.
        int visibleCount = maxItems == -1 || maxItems > multiFiles.size() ? multiFiles.size() : maxItems;
        for (int i = 0; i < visibleCount; i++) {
            FileInfo fileInfo = (FileInfo) multiFiles.get(i);
            int childCount = rootView.getChildCount();
            ThemeHolder themeHolder1 = this.themeStyles;
            Context context = this.context;
            View view;
            if (i >= childCount) {
                FieldType3 fieldType = FieldType3.FILE_UPLOAD;
                boolean isNewTheme = themeHolder1 != null;
                // Row background: 8 dp rounded in the new theme, or a 1 dp bordered shape rounded
                // to 6 dp in the old, wrapped in a themed ripple further down.
                GradientDrawable backgroundDrawable = new GradientDrawable();
                if (isNewTheme) {
                    backgroundDrawable.setCornerRadius(ZCBaseUtil.dpToPxInt(context, 8));
                } else {
                    backgroundDrawable.setStroke(ZCBaseUtil.dpToPxInt(context, 1),
                            context.getColor(R.color.detail_view_multi_file_upload_value_item_border_color));
                    backgroundDrawable.setCornerRadius(ZCBaseUtil.dpToPxInt(context, 6));
                }
                if (isNewTheme) {
                    view = LayoutInflater.from(context).inflate(R.layout.new_theme_summary_multi_file_item_layout, null);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.summary_multi_file_upload_item_layout, null);
                }
                // The holder keeps every child view the binding needs and starts with no pending
                // task.
                FileUploadItemViewHolder itemHolder = new FileUploadItemViewHolder();
                itemHolder.pendingTask = null;
                itemHolder.view = view;
                itemHolder.iconLayout = view.findViewById(R.id.summary_multi_file_image_icon_layout);
                itemHolder.imageView = (ImageView) view.findViewById(R.id.summary_multi_file_upload_imageview);
                itemHolder.iconTextView = (ZCCustomTextView) view.findViewById(R.id.summary_multi_file_upload_icon_textview);
                itemHolder.imageProgressBar = (ProgressBar) view.findViewById(R.id.summary_multi_file_upload_imageview_progress_bar);
                itemHolder.fileNameTextView = (ZCCustomTextView) view.findViewById(R.id.summary_multi_file_upload_filename_textview);
                itemHolder.actionLayout = (LinearLayout) view.findViewById(R.id.summary_multi_file_action_parent_layout);
                ImageView actionImageView = itemHolder.actionImageView = (ImageView) view.findViewById(R.id.summary_multi_file_upload_action_imageview);
                itemHolder.progressBar = (ProgressBar) view.findViewById(R.id.summary_multi_file_upload_progress_bar);
                itemHolder.errorIconView = (ImageView) view.findViewById(R.id.summary_multi_file_upload_error_icon_imageview);
                view.setClipToOutline(true);
                // New-theme rows get the fill tile behind the icon, a rounded clipped thumbnail
                // with a stroke on its frame, and themed name text.
                if (isNewTheme) {
                    ThemeHolder themeStyles1 = ContextExtensionsKt.getThemeDetails(context);
                    ZCBaseUtil.dpToPxInt(context, 2);
                    View iconLayout = (FrameLayout) view.findViewById(R.id.summary_multi_file_image_icon_layout);
                    View fileImageView = (ImageView) view.findViewById(R.id.summary_multi_file_upload_imageview);
                    ZCCustomTextView fileNameTextView = (ZCCustomTextView) view.findViewById(R.id.summary_multi_file_upload_filename_textview);
                    ((ImageView) view.findViewById(R.id.summary_multi_file_upload_action_imageview))
                            .setColorFilter(((ColorScheme2) themeHolder1.schemes.icon).accent);
                    iconLayout.setBackground(createFillDrawable(fieldType));
                    fileImageView.setBackground(createBackgroundDrawable(fieldType));
                    fileImageView.setClipToOutline(true);
                    ViewParent parent = fileImageView.getParent();
                    ((FrameLayout) parent).setForeground(createStrokeDrawable(fieldType));
                    fileNameTextView.setTextColor(((ColorPalette2) themeStyles1.themeColors.text).primary);
                    fileNameTextView.setTextStyleForNewTheme(((TextStyles) themeStyles1.appSummary.body).getTextStyle());
                    view.setBackground(ZCBaseUtil.createThemedRipple(context, backgroundDrawable));
                } else {
                    view.setBackground(ZCBaseUtil.createThemedRipple(context, backgroundDrawable));
                    actionImageView.setColorFilter(ZCBaseUtil.getThemeColor(context), PorterDuff.Mode.SRC_ATOP);
                }
                view.setTag(R.id.holder_id, itemHolder);
                ViewGroup.MarginLayoutParams params;
                if (rootView instanceof LinearLayout) {
                    params = new LinearLayout.LayoutParams(-1, -2);
                } else {
                    params = new ViewGroup.MarginLayoutParams(-1, -2);
                }
                // Rows after the first are spaced 8 dp in the new theme and 10 dp in the old.
                if (i > 0) {
                    params.topMargin = themeHolder1 != null ? ZCBaseUtil.dpToPxInt(context, 8) : ZCBaseUtil.dpToPxInt(context, 10);
                }
                view.setLayoutParams(params);
                rootView.addView(view);
            } else {
                view = rootView.getChildAt(i);
            }
            view.setVisibility(0);
            // Children without a FileUploadItemViewHolder are made visible but not bound.
            Object tag = view.getTag(R.id.holder_id);
            if (tag instanceof FileUploadItemViewHolder) {
                FileUploadItemViewHolder itemHolder = (FileUploadItemViewHolder) tag;
                ListDataPositionInfo posInfo = new ListDataPositionInfo(i);
                boolean isNewTheme = themeHolder1 != null;
                String fileUrl = fileInfo.url;
                String filePath = fileInfo.filePath;
                SessionInfo sessionInfo = new SessionInfo(recordInfo, formField, contentOptions, null, fileUrl, filePath);
                FileLocation fileLocation = this.fileResolver.resolve(sessionInfo);
                StringTriple names = fileLocation.names;
                TextView fileNameTextView = itemHolder.fileNameTextView;
                View imageProgressBar = itemHolder.imageProgressBar;
                View itemView = itemHolder.view;
                ZCCustomTextView iconTextView = itemHolder.iconTextView;
                ImageView fileImageView = itemHolder.imageView;
                ImageView actionImageView = itemHolder.actionImageView;
                fileNameTextView.setText(fileInfo.name);
                if (isNewTheme) {
                    actionImageView.setImageDrawable(context.getDrawable(R.drawable.new_theme_download));
                } else {
                    actionImageView.setImageDrawable(context.getDrawable(R.drawable.summary_multi_file_upload_download_icon));
                }
                List imageExtensions = ZCBaseUtil.imageExtensions;
                String extension = names.extension;
                // Image files, matched by exact extension, show a thumbnail through
                // loadImageIntoView, and the new theme hides the action icon for them.
                if (((ArrayList) imageExtensions).contains(extension)) {
                    itemHolder.setLoading(false, isNewTheme);
                    fileImageView.setVisibility(0);
                    iconTextView.setVisibility(8);
                    imageProgressBar.setVisibility(0);
                    if (isNewTheme) {
                        actionImageView.setVisibility(8);
                    }
                    loadImageIntoView(fieldFormatter, contentOptions, recordInfo, formField, fileInfo.url, posInfo, fileImageView, imageProgressBar, itemHolder.errorIconView, new FileImageLoadCallback(itemHolder, 11));
                    // The row click gets the file info and its position so the image can be
                    // opened.
                    itemView.setOnClickListener(new FileImageClickListener(recordInfo, formField, contentOptions, fileInfo, posInfo, this, 4));
                } else {
                    // Other files hide the thumbnail, and in the new theme its whole frame, then
                    // show a download icon or an icon-font glyph.
                    fileImageView.setVisibility(8);
                    if (isNewTheme) {
                        ViewParent parent = fileImageView.getParent();
                        ((FrameLayout) parent).setVisibility(8);
                        actionImageView.setVisibility(0);
                        actionImageView.setImageResource(R.drawable.new_theme_download);
                    } else {
                        iconTextView.setVisibility(0);
                        iconTextView.setText(ReportUtils.getFileIconText(context, extension));
                        iconTextView.setTextColor(ZCBaseUtil.getThemeColor(context));
                    }
                    SessionInfo session = fileLocation.session;
                    String sourcePath = (String) session.filePath;
                    // A source path under /storage/ or /data/ is used as the file directly.
                    // Otherwise the code tries the app's external files directory plus the
                    // resolved directory and file name, and falls back to FileLocation.getFile
                    // when that file is missing.
                    File externalFilesDir = context.getExternalFilesDir(null);
                    String relativePath = StringUtils3.joinPath(fileLocation.directory, names.fileName);
                    File file = new File(externalFilesDir, relativePath);
                    if (!StringUtils2.startsWith(sourcePath, "/storage/", false) && !StringUtils2.startsWith(sourcePath, "/data/", false)) {
                        if (!file.exists()) {
                            file = fileLocation.getFile(context);
                        }
                    } else {
                        file = new File(sourcePath);
                    }
                    // The download key is built from the URL, matching the key that
                    // pendingRequests is checked with.
                    String downloadKey = FileResolver.buildCacheKey(recordInfo, formField, fileUrl);
                    // Downloaded rows stop loading and, in the new theme, get the type icon. Rows
                    // with a pending request show the downloading state. Otherwise the row is left
                    // as bound above.
                    if (file.exists() && !ReportUtils.pendingRequests.contains(downloadKey)) {
                        itemHolder.setLoading(false, isNewTheme);
                        if (isNewTheme) {
                            actionImageView.setImageResource(getFileIconResource(FieldType3.FILE_UPLOAD_MULTI_FILE, extension));
                        }
                    } else if (ReportUtils.pendingRequests.contains(downloadKey)) {
                        itemHolder.setDownloading(true, isNewTheme);
                    }
                    // The click combines a state updater, an open action for the resolved file,
                    // the touch-event sinks and the download key.
                    DownloadStateUpdater stateUpdater = new DownloadStateUpdater(itemHolder, isNewTheme, this, names);
                    FileOpenAction openAction = new FileOpenAction(this, file, fileLocation);
                    EventSink lastTouchEvent = new EventSink();
                    EventSink lastMoveEvent = new EventSink();
                    itemView.setOnTouchListener(new ImageTouchListener(lastTouchEvent, lastMoveEvent, 0));
                    itemView.setOnClickListener(new FileItemClickListener(file, this, fileLocation, openAction, lastTouchEvent, lastMoveEvent, stateUpdater, itemHolder, downloadKey));
                }
            }
        }
        // visibleCount is reused as the start index, hiding rows left over from a longer list.
        int childCount = rootView.getChildCount();
        for (; visibleCount < childCount; visibleCount++) {
            rootView.getChildAt(visibleCount).setVisibility(8);
        }
    }

    /**
     * Fills rootView with image tiles for multiFiles, using at most count slots and a "more" tile
     * when there are more files than slots. Positions passed to each tile start at
     * multiImageStartIndex, so a second row continues the first row's numbering. The old theme
     * lays tiles out in a ConstraintLayout row, the new theme in a GridLayout.
     */
    public final void bindMultiImageItems(ViewGroup rootView, ContentOptions contentOptions, RecordInfo recordInfo, FormField2 formField, List multiFiles, int multiImageStartIndex, int count) {
        ThemeHolder themeHolder1 = this.themeStyles;
        boolean isNewTheme = themeHolder1 != null;
        // Runs only when there are files and the container type matches the theme (GridLayout for
        // new, ConstraintLayout for old); otherwise the container is hidden.
        if (!multiFiles.isEmpty() && (!isNewTheme || rootView instanceof GridLayout)
                && (isNewTheme || rootView instanceof ConstraintLayout)) {
            rootView.setVisibility(0);
            FieldFormatter fieldFormatter = formField.getField().component;
            // With count 4 and 6 files in the old theme there are 4 slots: 3 image tiles plus a
            // fourth "more" tile. The new theme keeps every slot as an image and puts the count on
            // the last one.
            boolean subGridView = multiFiles.size() > count;
            int subGridViewCount = subGridView ? count : multiFiles.size();
            // the old theme uses the last cell for the "more images" item
            int imageItemCount = isNewTheme || !subGridView ? subGridViewCount : subGridViewCount - 1;
            int i2 = 0;
            int imageItemPos = -1;
            Context context;
            while (true) {
                context = this.context;
                if (i2 >= imageItemCount) {
                    break;
                }
                SummaryMultiImageViewHolder imageItemHolder;
                // Tiles are created only when the container has fewer children than needed, and
                // their holder is stored in the view's plain tag.
                if (i2 >= rootView.getChildCount()) {
                    View view = createMultiImageItemView(rootView);
                    rootView.addView(view);
                    imageItemHolder = new SummaryMultiImageViewHolder(view);
                    view.setTag(imageItemHolder);
                } else {
                    // Reused tiles carry their holder in the plain tag set above, not under
                    // holder_id.
                    imageItemHolder = (SummaryMultiImageViewHolder) rootView.getChildAt(i2).getTag();
                }
                View rootImageitemView = imageItemHolder.view;
                FileInfo wd = (FileInfo) multiFiles.get(i2);
                ListDataPositionInfo imageItemPosition = new ListDataPositionInfo(multiImageStartIndex + i2);
                // In the old theme a lone tile gets no border, while several tiles each get a 1 dp
                // border.
                boolean clipView = subGridViewCount != 1;
                boolean isThemed = themeHolder1 != null;
                if (!isThemed) {
                    GradientDrawable itemBackground = new GradientDrawable();
                    if (clipView) {
                        itemBackground.setStroke(ZCBaseUtil.dpToPxInt(context, 1),
                                context.getColor(R.color.detail_view_multi_image_value_item_border_color));
                    }
                    itemBackground.setCornerRadius(ZCBaseUtil.dpToPxInt(context, 6));
                    rootImageitemView.setBackground(ZCBaseUtil.createThemedRipple(context, itemBackground));
                }
                // Each tile enters its loading state before the load starts, and the callback
                // clears that state when loadImageIntoView reports.
                imageItemHolder.setLoading(true, isThemed);
                String fileUrl = wd.url;
                ImageView imageView = imageItemHolder.imageView;
                LinearLayout contentContainerBg = imageItemHolder.progressBarContainer;
                loadImageIntoView(fieldFormatter, contentOptions, recordInfo, formField, fileUrl, imageItemPosition, imageView, contentContainerBg, imageItemHolder.errorIconView, new MultiImageLoadCallback(imageItemHolder, isThemed, 8));
                // Each tile's click gets the full list, the tile's local index and the start
                // index.
                rootImageitemView.setOnClickListener(new ImageItemClickListener2(recordInfo, formField, contentOptions, multiFiles, i2, multiImageStartIndex, this));
                imageItemPos++;
                i2++;
            }
            // More tile: the new theme reuses the last image tile, and the old theme uses the next
            // slot, creating it if needed. Its overlay shows multiFiles.size() - (count - 1), so 6
            // files with count 4 read 3.
            if (subGridView) {
                SummaryMultiImageViewHolder moreImageItemHolder;
                if (isNewTheme) {
                    moreImageItemHolder = (SummaryMultiImageViewHolder) rootView.getChildAt(imageItemPos).getTag();
                } else {
                    int moreItemPos = imageItemPos + 1;
                    if (moreItemPos >= rootView.getChildCount()) {
                        View view2 = createMultiImageItemView(rootView);
                        rootView.addView(view2);
                        moreImageItemHolder = new SummaryMultiImageViewHolder(view2);
                        view2.setTag(moreImageItemHolder);
                    } else {
                        moreImageItemHolder = (SummaryMultiImageViewHolder) rootView.getChildAt(moreItemPos).getTag();
                    }
                }
                ZCCustomTextView moreItemInfoTextView = moreImageItemHolder.infoTextView;
                moreItemInfoTextView.setVisibility(0);
                moreImageItemHolder.progressBarContainer.setVisibility(8);
                if (!isNewTheme) {
                    moreImageItemHolder.imageView.setVisibility(8);
                }
                moreItemInfoTextView.setText(context.getString(R.string.recordsummary_multi_image_field_more_image_info_message,
                        String.valueOf(multiFiles.size() - (count - 1))));
                moreImageItemHolder.view.setOnClickListener(new MoreImagesClickListener(imageItemCount, recordInfo, formField, contentOptions, multiFiles, this));
                imageItemPos++;
            }
            // For the old theme, imageItemPos ends just past the last used tile (the more tile
            // when present), and every child from there on is hidden.
            imageItemPos++;
            int childCount = rootView.getChildCount();
            for (; imageItemPos < childCount; imageItemPos++) {
                rootView.getChildAt(imageItemPos).setVisibility(8);
            }
            // New theme: a single image gets a posted runnable on its frame, and several images
            // make the first frame fill its cell.
            if (isNewTheme) {
                ViewParent parent = ((SummaryMultiImageViewHolder) rootView.getChildAt(0).getTag()).imageView.getParent();
                FrameLayout image = (FrameLayout) parent;
                if (subGridViewCount == 1) {
                    image.post(new ViewPostRunnable(this, image, 0));
                } else {
                    image.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                }
            }
            // Old-theme rows get their constraints rebuilt from the current children. The
            // constraints are copied from the layout, and each of the first subGridViewCount
            // children is set by its position, using its previous and next siblings' IDs, a 9 dp
            // value after the first and a 250 dp value. The result is then applied back.
            if (rootView instanceof ConstraintLayout) {
                androidx.constraintlayout.widget.k cs1 = new androidx.constraintlayout.widget.k();
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                cs1.f(constraintLayout);
                for (int i4 = 0; i4 < subGridViewCount; i4++) {
                    androidx.constraintlayout.widget.g layoutParams = cs1.k(constraintLayout.getChildAt(i4).getId()).e;
                    // A single tile gets -2 for both size values and several tiles get 0; the
                    // first and last children take 0 where a middle child records a neighbour's
                    // ID.
                    if (subGridViewCount == 1) {
                        layoutParams.c = -2;
                        layoutParams.d = -2;
                    } else {
                        layoutParams.c = 0;
                        layoutParams.d = 0;
                    }
                    layoutParams.L = i4 == 0 ? 0 : ZCBaseUtil.dpToPxInt(context, 9);
                    layoutParams.m = 0;
                    layoutParams.p = 0;
                    layoutParams.z = "W,1:1";
                    layoutParams.b0 = ZCBaseUtil.dpToPxInt(context, 250);
                    layoutParams.W = 2;
                    layoutParams.x = 0.0f;
                    if (i4 == 0) {
                        layoutParams.u = 0;
                    } else {
                        layoutParams.t = constraintLayout.getChildAt(i4 - 1).getId();
                    }
                    if (i4 == subGridViewCount - 1) {
                        layoutParams.w = 0;
                    } else {
                        layoutParams.v = constraintLayout.getChildAt(i4 + 1).getId();
                    }
                }
                constraintLayout.setConstraintSet(cs1);
            }
            return;
        }
        // No files or the wrong container type for the theme: the container is hidden.
        rootView.setVisibility(8);
    }
}
