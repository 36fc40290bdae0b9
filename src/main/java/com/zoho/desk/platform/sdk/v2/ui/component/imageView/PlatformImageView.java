/*
 * A FrameLayout that holds an image view, and optionally a progress bar and a placeholder text
 * view, configured through setters and displayed by render(). render creates the children on first
 * use, styles the text and works out a corner radius. It then either shows a bitmap directly or
 * starts a Glide load for the first non-null of uri, glideUrl and photoUrl. That load goes through
 * GlideCacheOnlyCoroutine or GlideLoadCoroutine, both launched on the main dispatcher, and with no
 * source render falls back to applyPlaceholder. Setters only store values, so render must run
 * after them before any change shows.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zoho.desk.platform.sdk.view.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import unnamed.CoroutineDispatcherType;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlinx.coroutines.Dispatchers;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import unnamed.GlideOptions;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.GlideUrlSource;
import unnamed.ImageRequestOptions;
import unnamed.RoundedCorners;

public final class PlatformImageView extends FrameLayout {
    public Bitmap bitmap;
    public Integer fontColor;
    public Float fontSize;
    public Integer fontWeight;
    public GlideOptions glideOptions;
    public GlideUrlSource glideUrl;
    public ImageContentView imageContent;
    public ImageViewListener listener;
    public String photoUrl;
    public Drawable placeHolderDrawable;
    public Integer placeHolderRes;
    public String placeHolderText;
    public Integer placeHolderTintColor;
    public ProgressBar progressBar;
    public Float radius;
    public boolean retainSizeOnZoom;
    /**
     * Makes render take the cache-only load path; together with zoomable, it also makes the
     * progress bar visible during the load.
     */
    public boolean retrieveFromCache;
    public boolean showStaticPlaceholder;
    /**
     * -1 means no size was given; applyPlaceholder writes these values into the layout params only
     * when they differ from -1 and showStaticPlaceholder is set.
     */
    public int staticPlaceHolderHeight = -1;
    public int staticPlaceHolderWidth = -1;
    public TextView textView;
    public Typeface typeFace;
    public Uri uri;
    /**
     * Read when imageContent is first created, where it picks ZoomableImageContentView; changing
     * it later does not replace an existing child, though a later render can still add the
     * progress bar.
     */
    public boolean zoomable;
    /**
     * Defaults to FIT_CENTER, which reset also restores. render applies it on every call and uses
     * it to pick the transform paired with rounded corners.
     */
    public ImageView.ScaleType customImageScaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * -1 leaves the progress bar at wrap_content; any other value is written by render as both its
     * height and width in pixels.
     */
    public int progressBarSize = -1;
    /**
     * Wrapped in a SignatureKey and set as the Glide request signature on both load paths.
     */
    public String signature = "";

    /**
     * The int argument is not used. No children are made here; render creates them on demand.
     */
    public PlatformImageView(Context context, int i) {
        super(context, null, 0);
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final Integer getFontColor() {
        return this.fontColor;
    }

    public final Float getFontSize() {
        return this.fontSize;
    }

    public final Integer getFontWeight() {
        return this.fontWeight;
    }

    /**
     * Returns null until the first render has created the image child.
     */
    public final ImageView getImageView() {
        return this.imageContent;
    }

    public final String getPhotoUrl() {
        return this.photoUrl;
    }

    public final Drawable getPlaceHolderDrawable() {
        return this.placeHolderDrawable;
    }

    public final Integer getPlaceHolderRes() {
        return this.placeHolderRes;
    }

    public final String getPlaceHolderText() {
        return this.placeHolderText;
    }

    public final Integer getPlaceHolderTintColor() {
        return this.placeHolderTintColor;
    }

    public final int getProgressBarSize() {
        return this.progressBarSize;
    }

    public final Float getRadius() {
        return this.radius;
    }

    public final boolean getRetainSizeOnZoom() {
        return this.retainSizeOnZoom;
    }

    public final boolean getRetrieveFromCache() {
        return this.retrieveFromCache;
    }

    public final ImageView.ScaleType getScaleType() {
        return this.customImageScaleType;
    }

    public final boolean getShowStaticPlaceholder() {
        return this.showStaticPlaceholder;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final int getStaticPlaceHolderHeight() {
        return this.staticPlaceHolderHeight;
    }

    public final int getStaticPlaceHolderWidth() {
        return this.staticPlaceHolderWidth;
    }

    public final Typeface getTypeFace() {
        return this.typeFace;
    }

    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are measured with this view's specs before FrameLayout runs its own measure
        // pass.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setFontColor(Integer fontColor) {
        this.fontColor = fontColor;
    }

    public final void setFontSize(Float fontSize) {
        this.fontSize = fontSize;
    }

    public final void setFontWeight(Integer fontWeight) {
        this.fontWeight = fontWeight;
    }

    public final void setImageViewListener(ImageViewListener imageViewListener) {
        this.listener = imageViewListener;
    }

    public final void setPhotoUrl(String str) {
        this.photoUrl = str;
    }

    public final void setPlaceHolderDrawable(Drawable drawable) {
        this.placeHolderDrawable = drawable;
    }

    public final void setPlaceHolderRes(Integer num) {
        this.placeHolderRes = num;
    }

    public final void setPlaceHolderText(String str) {
        this.placeHolderText = str;
    }

    public final void setPlaceHolderTintColor(Integer num) {
        this.placeHolderTintColor = num;
    }

    public final void setProgressBarSize(int i) {
        this.progressBarSize = i;
    }

    public final void setRadius(Float f) {
        this.radius = f;
    }

    public final void setRetainSizeOnZoom(boolean z) {
        this.retainSizeOnZoom = z;
    }

    public final void setRetrieveFromCache(boolean z) {
        this.retrieveFromCache = z;
    }

    public final void setScaleType(ImageView.ScaleType scaleType) {
        this.customImageScaleType = scaleType;
    }

    public final void setShowStaticPlaceholder(boolean z) {
        this.showStaticPlaceholder = z;
    }

    public final void setSignature(String str) {
        this.signature = str;
    }

    public final void setStaticPlaceHolderHeight(int i) {
        this.staticPlaceHolderHeight = i;
    }

    public final void setStaticPlaceHolderWidth(int i) {
        this.staticPlaceHolderWidth = i;
    }

    public final void setTypeFace(Typeface typeface) {
        this.typeFace = typeface;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    public final void setZoomable(boolean z) {
        this.zoomable = z;
    }

    /**
     * Called by render when there is neither a bitmap nor a load source. Placeholder text wins: if
     * it is set, the text view is shown and the image is hidden (8 is GONE, 0 is VISIBLE).
     * Otherwise a drawable placeholder is shown. If neither a drawable nor a resource is
     * available, the image view is left as it was apart from the progress bar being hidden.
     */
    public final void applyPlaceholder(ImageContentView imageView) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
        }
        if (this.placeHolderText != null) {
            TextView textView = this.textView;
            if (textView != null) {
                textView.setVisibility(0);
            }
            imageView.setVisibility(8);
            return;
        }
        Drawable drawable = this.placeHolderDrawable;
        if (drawable == null) {
            Integer num = this.placeHolderRes;
            // placeHolderDrawable takes precedence; the resource is loaded only when no drawable
            // was set.
            drawable = num != null ? getContext().getDrawable(num.intValue()) : null;
        }
        if (drawable != null) {
            // The static sizes are written straight into the existing layout params, so they take
            // effect on the next layout pass rather than through a setLayoutParams call.
            if (this.showStaticPlaceholder) {
                int i = this.staticPlaceHolderHeight;
                if (i != -1) {
                    imageView.getLayoutParams().height = i;
                }
                int i2 = this.staticPlaceHolderWidth;
                if (i2 != -1) {
                    imageView.getLayoutParams().width = i2;
                }
            }
            imageView.setVisibility(0);
            imageView.setImageDrawable(drawable);
            Integer num2 = this.placeHolderTintColor;
            // The tint is a color filter on the view, so it stays on whatever drawable is later
            // set on this image view.
            if (num2 != null) {
                imageView.setColorFilter(num2.intValue());
            }
        }
    }

    public final void render() {
        Float f;
        invalidate();
        // The image child is built once; whether it is zoomable is fixed by the zoomable value at
        // this first render.
        if (this.imageContent == null) {
            if (this.zoomable) {
                Context context = getContext();
                this.imageContent = new ZoomableImageContentView(context);
            } else {
                Context context2 = getContext();
                this.imageContent = new ImageContentView(context2, null);
            }
            ImageView imageView = this.imageContent;
            if (imageView != null) {
                imageView.setId(R.id.z_platform_image_view);
            }
            ImageView imageView2 = this.imageContent;
            if (imageView2 != null) {
                // The params are match_parent in both directions with centered gravity (17), so
                // the image fills the frame.
                imageView2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, 17));
            }
            ImageView imageView3 = this.imageContent;
            if (imageView3 != null) {
                imageView3.setScaleType(this.customImageScaleType);
            }
            addView(this.imageContent);
        }
        // The progress bar exists only for zoomable views; for other views progressBar stays null,
        // and every later progress bar step does nothing.
        if (this.progressBar == null && this.zoomable) {
            ProgressBar progressBar = new ProgressBar(getContext());
            progressBar.setId(R.id.z_platform_progress_view);
            progressBar.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
            this.progressBar = progressBar;
            addView(progressBar);
        }
        // The text view is created lazily, the first time render runs with placeholder text set.
        if (this.textView == null && this.placeHolderText != null) {
            TextView textView = new TextView(getContext());
            textView.setId(R.id.z_platform_text_view);
            textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
            this.textView = textView;
            addView(textView);
        }
        // If the progress bar was never created, both null checks skip, and the size has no
        // effect.
        if (this.progressBarSize != -1) {
            ProgressBar progressBar2 = this.progressBar;
            ViewGroup.LayoutParams layoutParams = progressBar2 != null ? progressBar2.getLayoutParams() : null;
            if (layoutParams != null) {
                layoutParams.height = this.progressBarSize;
            }
            ProgressBar progressBar3 = this.progressBar;
            ViewGroup.LayoutParams layoutParams2 = progressBar3 != null ? progressBar3.getLayoutParams() : null;
            if (layoutParams2 != null) {
                layoutParams2.width = this.progressBarSize;
            }
        }
        TextView textView2 = this.textView;
        if (textView2 != null) {
            // The text shows only when it is the sole placeholder. For example, text "AB" together
            // with a placeHolderRes hides it, because the resource placeholder takes over.
            textView2.setVisibility((this.placeHolderText != null && this.placeHolderRes == null && this.placeHolderDrawable == null) ? 0 : 8);
            String str = this.placeHolderText;
            if (str != null) {
                textView2.setText(str);
            }
            Integer num = this.fontColor;
            if (num != null) {
                textView2.setTextColor(num.intValue());
            }
            Float f2 = this.fontSize;
            if (f2 != null) {
                // Unit 0 is COMPLEX_UNIT_PX, so fontSize is taken in pixels and not scaled.
                textView2.setTextSize(0, f2.floatValue());
            }
            Typeface typeface = this.typeFace;
            if (typeface != null) {
                textView2.setTypeface(typeface);
            }
            Integer num2 = this.fontWeight;
            if (num2 != null) {
                // fontWeight is used as a Typeface style applied on top of the current typeface,
                // so it runs after any typeFace set just above.
                textView2.setTypeface(textView2.getTypeface(), num2.intValue());
            }
        }
        ImageView imageView4 = this.imageContent;
        if (imageView4 != null) {
            imageView4.setScaleType(this.customImageScaleType);
        }
        ImageContentView imageView5 = this.imageContent;
        if (imageView5 != null) {
            Drawable background = getBackground();
            CornerDrawable cornerDrawable = background instanceof CornerDrawable ? (CornerDrawable) background : null;
            // The radius of a CornerDrawable background wins and is used as is. Otherwise radius
            // is converted from dp (unit 1); for example, 8 dp at density 2.0 gives 16 px. With
            // neither, f stays null and no rounding is applied.
            Float valueOf = cornerDrawable != null ? Float.valueOf(cornerDrawable.getCornerRadius()) : null;
            if (valueOf != null) {
                f = valueOf.floatValue();
            } else {
                Float f3 = this.radius;
                f = f3 != null ? TypedValue.applyDimension(1, f3.floatValue(), getContext().getResources().getDisplayMetrics()) : null;
            }
            if (f != null) {
                float floatValue = f.floatValue();
                imageView5.setRadius(floatValue);
                ImageContentView imageContentView = this.imageContent;
                if (imageContentView != null) {
                    imageContentView.setRadius(floatValue);
                    imageContentView.requestLayout();
                }
            }
            Bitmap bitmap = this.bitmap;
            // A bitmap overrides every URL source: it is shown directly, no Glide request is made,
            // and the progress bar is left unchanged.
            if (bitmap != null) {
                imageView5.setImageBitmap(bitmap);
                imageView5.setVisibility(0);
                return;
            }
            Object obj = this.uri;
            // The source priority is uri, then glideUrl, then photoUrl; the first non-null one
            // becomes the Glide model.
            if (obj == null) {
                obj = this.glideUrl;
                if (obj == null) {
                    obj = this.photoUrl;
                }
            }
            if (obj != null) {
                ProgressBar progressBar4 = this.progressBar;
                if (progressBar4 != null) {
                    // The bar is visible during cache-only zoomable loads or while a static
                    // placeholder is shown, and hidden otherwise.
                    progressBar4.setVisibility((this.zoomable && this.retrieveFromCache) || this.showStaticPlaceholder ? 0 : 8);
                }
                String str2 = this.placeHolderText;
                // Non-empty placeholder text suppresses the resource placeholder through the -1
                // marker, which is cleared to null below. A placeHolderRes that is itself -1 is
                // dropped the same way.
                Integer num3 = (str2 == null || str2.length() == 0) ? this.placeHolderRes : Integer.valueOf(-1);
                if (num3 != null) {
                    num3 = Integer.valueOf(num3.intValue());
                    if (num3.intValue() == -1) {
                        num3 = null;
                    }
                }
                Drawable drawable = this.placeHolderDrawable;
                String str3 = this.placeHolderText;
                // Non-empty placeholder text also suppresses the drawable placeholder, so text
                // takes precedence over both image placeholders.
                Drawable drawable2 = (str3 == null || str3.length() == 0) ? drawable : null;
                // The radius is truncated to whole pixels; for example, 16.7 becomes 16 and 0.6
                // becomes 0. A result of 0 or less gives null here, and no rounding transform is
                // added.
                int floatValue2 = f != null ? (int) f.floatValue() : 0;
                Integer num4 = Integer.valueOf(floatValue2);
                if (floatValue2 <= 0) {
                    num4 = null;
                }
                // The options start with AUTOMATIC disk caching and then collect placeholders,
                // rounding and caller options.
                GlideOptions diskCacheStrategy = new ImageRequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                // A static placeholder keeps Glide's placeholders off; the resource variant also
                // adds fitCenter, and the drawable variant is applied after it.
                if (!this.showStaticPlaceholder) {
                    if (num3 != null) {
                        diskCacheStrategy = ((ImageRequestOptions) ((ImageRequestOptions) diskCacheStrategy).placeholder(num3.intValue())).fitCenter();
                    }
                    if (drawable2 != null) {
                        diskCacheStrategy = ((ImageRequestOptions) diskCacheStrategy).placeholder(drawable2);
                    }
                }
                if (num4 != null) {
                    ImageView.ScaleType customImageScaleType = this.customImageScaleType;
                    // The scale type's index from ScaleTypeMap picks the transform paired with
                    // RoundedCorners: cases 1 and 3 use FitCenter, case 2 uses CenterInside, and
                    // any other value uses CenterCrop.
                    int i = ScaleTypeMap.$SwitchMap$android$widget$ImageView$ScaleType[customImageScaleType.ordinal()];
                    if (i == 1) {
                        diskCacheStrategy = ((ImageRequestOptions) diskCacheStrategy).transform(new FitCenter(), new RoundedCorners(floatValue2));
                    } else if (i == 2) {
                        diskCacheStrategy = ((ImageRequestOptions) diskCacheStrategy).transform(new CenterInside(), new RoundedCorners(floatValue2));
                    } else if (i != 3) {
                        diskCacheStrategy = ((ImageRequestOptions) diskCacheStrategy).transform(new CenterCrop(), new RoundedCorners(floatValue2));
                    } else {
                        diskCacheStrategy = ((ImageRequestOptions) diskCacheStrategy).transform(new FitCenter(), new RoundedCorners(floatValue2));
                    }
                }
                GlideOptions requestOptions = (ImageRequestOptions) diskCacheStrategy;
                GlideOptions glideOptions = this.glideOptions;
                if (glideOptions != null) {
                    // The caller's glideOptions are merged after the defaults built above, so
                    // their settings take precedence; the merge result is not reassigned.
                    requestOptions.apply(glideOptions);
                }
                Integer num5 = this.placeHolderTintColor;
                if (num5 != null) {
                    int intValue = num5.intValue();
                    ImageView imageView7 = this.imageContent;
                    if (imageView7 != null) {
                        // The tint is set on the view before the load starts, so it also colors
                        // the loaded image and not only the placeholder.
                        imageView7.setColorFilter(intValue);
                    }
                }
                if (this.retrieveFromCache) {
                    // On the cache-only path, RetryPlaceholderCallback is the success callback and
                    // LoadFailedCallback handles failure; the method returns right after the
                    // launch.
                    RetryPlaceholderCallback retryPlaceholderCallback = new RetryPlaceholderCallback(this, imageView5);
                    LoadFailedCallback loadFailedCallback = new LoadFailedCallback(this, imageView5);
                    String signature = this.signature;
                    imageView5.setVisibility(0);
                    CoroutineDispatcherType coroutineDispatcherType = Dispatchers.IO;
                    // The launch uses a new main-dispatcher scope, so the request starts when the
                    // main thread runs the coroutine, after render has returned.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GlideCacheOnlyCoroutine(imageView5, obj, signature, requestOptions, loadFailedCallback, retryPlaceholderCallback, null));
                    return;
                }
                ShowImageCallback showImageCallback = new ShowImageCallback(this, imageView5);
                CategoriesFetchFailure categoriesFetchFailure = new CategoriesFetchFailure(this, imageView5);
                if (this.showStaticPlaceholder) {
                    // With a static placeholder, no placeholder resource is passed to Glide,
                    // matching the options built above.
                    num3 = null;
                }
                // -1 stands for no placeholder resource and is passed on to GlideLoadCoroutine.
                int intValue2 = num3 != null ? num3.intValue() : -1;
                String signature2 = this.signature;
                boolean z = this.retainSizeOnZoom;
                imageView5.setVisibility(0);
                CoroutineDispatcherType coroutineDispatcherType2 = Dispatchers.IO;
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GlideLoadCoroutine(imageView5, obj, signature2, intValue2, z, requestOptions, categoriesFetchFailure, showImageCallback, null));
                return;
            }
            // With no bitmap and no source, the placeholder stands in for the image.
            applyPlaceholder(imageView5);
        }
    }

    public final GlideOptions getGlideOptions() {
        return this.glideOptions;
    }

    public final GlideUrlSource getGlideUrl() {
        return this.glideUrl;
    }

    public final void setGlideOptions(GlideOptions glideOptions) {
        this.glideOptions = glideOptions;
    }

    public final void setGlideUrl(GlideUrlSource glideUrlSource) {
        this.glideUrl = glideUrlSource;
    }

    /**
     * Clears the listener, the sources, the styling and the flags back to their defaults. It
     * leaves the child views, progressBarSize and the static placeholder sizes as they are, and it
     * does not call render.
     */
    public final void reset() {
        this.listener = null;
        this.placeHolderText = null;
        this.fontColor = null;
        this.fontSize = null;
        this.fontWeight = null;
        this.typeFace = null;
        this.customImageScaleType = ImageView.ScaleType.FIT_CENTER;
        this.photoUrl = null;
        this.glideUrl = null;
        this.uri = null;
        this.bitmap = null;
        this.glideOptions = null;
        this.placeHolderRes = null;
        this.placeHolderTintColor = null;
        this.showStaticPlaceholder = false;
        this.placeHolderDrawable = null;
        this.radius = null;
        this.zoomable = false;
        this.retainSizeOnZoom = false;
        this.retrieveFromCache = false;
        this.signature = "";
    }
}
