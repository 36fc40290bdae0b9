/*
 * Builds Android view trees from a parsed page-layout model and later updates them in place.
 * createElement checks each model element's runtime type and builds the matching widget. Rows,
 * columns and field lists recurse back into createElement for their children. Shared helpers turn
 * dp sizes, margins, padding, fills, borders, shadows and click ripples into layout params and
 * drawables. Each built view is tagged with its model element so updateViewTree can find it again
 * by id or alias, then toggle its loader, rebind a form record, or rebuild it and swap it into its
 * parent. Image loading, fonts, form and embed views and URL handling go through the optional
 * callbacks host, with local fallbacks when it is null.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zoho.creator.zml.android.R;
import com.zoho.creator.zml.android.ui.LayoutBuilder$getBoardListLayout$recyclerView$1$4;
import com.zoho.creator.zml.android.ui.boards.CarouselBoardLayoutManager;
import com.zoho.creator.zml.android.util.CustomWebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Implements TypefaceProvider2 so native gauge views can be given this navigator through
 * setTypefaceProvider. The instance holds mutable state (nextId, dynamicTags, valueCache) with no
 * locking. Every builder creates or changes views, which Android allows only on the main thread,
 * so all calls belong there.
 */
public final class WebViewNavigator implements TypefaceProvider2
{
  /**
   * Fill color for the thin line dividers that createDivider makes when the card style is off;
   * card dividers are empty spacers and use no color.
   */
  public static final int DIVIDER_COLOR = Color.parseColor("#e0e0e0");
  /**
   * Optional host for platform services. The constructor does not set it. While it is null, images
   * use the request manager from ZmlViewUtils, fonts come from TypefaceLoader, and form, snippet,
   * embed and custom-component views are not created.
   */
  public PageHostApi callbacks;
  /**
   * Read only by the chart and web-gauge branches of createElement, which take its background
   * color as the fill fallback; every other branch uses the config passed into createElement
   * instead.
   */
  public RenderConfig2 renderConfig;
  public final Context context;
  /**
   * Render flags read throughout: isCompact, tintEnabled/tintColor, cardStyle, colorStop,
   * useWebGauges and linkColor. Changing a flag affects only views built afterwards.
   */
  public final RenderSettings settings;
  /**
   * Holds the marker strings that setDynamicTag creates, in creation order. createFieldList reads
   * this list to build the joined tag it stores on a field list's view.
   */
  public final ArrayList dynamicTags;
  /**
   * Counter for ids given to host-built HTML snippet views. It is pre-incremented before each use,
   * so the first snippet gets 1001.
   */
  public int nextId;
  /**
   * Keeps the last filter count per chart id. It is written when a chart finishes without success
   * and its badge and HTML are reset.
   */
  public final ValueCache valueCache;

  /**
   * Context and settings are read by nearly every builder and helper, so both must be non-null;
   * callbacks and renderConfig stay null until assigned from outside.
   */
  public WebViewNavigator(Context paramContext, RenderSettings paramContainerModel)
  {
    this.context = paramContext;
    this.settings = paramContainerModel;
    this.dynamicTags = new ArrayList();
    nextId = 1000;
    this.valueCache = new ValueCache();
  }

  /**
   * Looks up the alignment's ordinal in the EnumMappings.ALIGNMENT table and returns 110, 111 or
   * 112. A null alignment, or any mapped value other than 1 to 3, gives 110, the same as case 1.
   * For example, a mapped value of 2 returns 111.
   */
  public static int justifyCode(Alignment3 alignment) {
    switch (alignment == null ? -1 : EnumMappings.ALIGNMENT[alignment.ordinal()]) {
    case 1:
      return 110;
    case 2:
      return 111;
    case 3:
      return 112;
    }
    return 110;
  }

  /**
   * Works like justifyCode but uses the VERTICAL_POSITION table and the range 120 to 122. A null
   * position or an unmapped value gives 120.
   */
  public static int alignmentCode(VerticalPosition paramPosition) {
    switch (paramPosition == null ? -1 : EnumMappings.VERTICAL_POSITION[paramPosition.ordinal()]) {
    case 1:
      return 120;
    case 2:
      return 121;
    case 3:
      return 122;
    }
    return 120;
  }

  /**
   * Null-safe check that decides card mode. In card mode rows and columns get spacer dividers
   * instead of line dividers, column titles get less top padding, and column items get card
   * styling.
   */
  public static boolean isMobileConfig(RenderConfig2 config) {
    return config != null && SelectionLayoutKt.isCard(config);
  }

  /**
   * Updates the count badge inside a chart view and does nothing if the view has none. A positive
   * count is shown as text. Zero or a negative count sets the text to "0" and hides the badge with
   * GONE, so it takes no space.
   */
  public static void setFilterCount(View paramView, int target) {
    TextView tv = (TextView) paramView.findViewById(R.id.pageChartFilterCount);
    if (tv != null) {
      if (target > 0) {
        tv.setText(String.valueOf(target));
        tv.setVisibility(View.VISIBLE);
        return;
      }
      tv.setText("0");
      tv.setVisibility(View.GONE);
    }
  }

  // Bits 0x4 and 0x8 drop the given colors; the image is only passed on when bit 0x10 is set.
  public static void applyStyle(WebViewNavigator paramDashboardContent, TextStateHolder paramRelayoutParams, View paramView, Integer paramInteger1, Integer paramInteger2, int fontWeight) {
    // Worked flag values used in this class: 28 (0x1C) drops both colors and passes the image; 24
    // (0x18) keeps only the fallback color and passes the image; 8 keeps the fallback color, drops
    // the dynamic color and drops the image.
    Integer fallbackColor = (fontWeight & 0x4) != 0 ? null : paramInteger1;
    Integer dynamicColor = (fontWeight & 0x8) != 0 ? null : paramInteger2;
    boolean withImage = (fontWeight & 0x10) != 0;
    // The last argument tells applyBackground whether the holder is a container. Only then does a
    // rounded border move onto the view's foreground.
    paramDashboardContent.applyBackground(paramView, paramRelayoutParams.background, fallbackColor, dynamicColor, withImage ? paramRelayoutParams.image : null, paramRelayoutParams.cornerRadius, paramRelayoutParams.borderRect, paramRelayoutParams.borderColor, paramRelayoutParams.shadow, paramRelayoutParams instanceof ContainerElement);
  }

  /**
   * Every loader carries the id contentLoader. showPageChart, refreshPageChart and updateViewTree
   * find it by that id with findViewById. It fills its parent, centers a spinner sized by
   * dimenPx(30) and starts GONE, so it shows only when a refresh makes it visible.
   */
  public final RoundedContainer createLoader() {
    RoundedContainer loader = new RoundedContainer(this.context);
    loader.setBackgroundColor(themeColor(Color.WHITE));
    loader.setId(R.id.contentLoader);
    ProgressBar progressBar = new ProgressBar(context);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)dimenPx(30), (int)dimenPx(30));
    lp.gravity = Gravity.CENTER;
    progressBar.setLayoutParams(lp);
    loader.addView(progressBar);
    loader.setLayoutParams(new ExtendedLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    loader.setVisibility(View.GONE);
    return loader;
  }

  /**
   * The hidden loader is always the wrapper's first child, so content added later stacks after it.
   * Callers set the height through getLayoutParams(), which works because the params are set here.
   */
  public static PlainContainer createWrapper(WebViewNavigator navigator) {
    PlainContainer wrapper = new PlainContainer(navigator.context);
    wrapper.setLayoutParams(new ExtendedLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    wrapper.addView(navigator.createLoader());
    return wrapper;
  }

  /**
   * The result is truncated to a whole number before it turns back into a float. For example, a
   * converted 10.7 becomes 10.0, unlike dpToPx, which keeps the fraction.
   */
  public final float dimenPx(int dimenRes) {
    return (int) StringFormatter.toDimension(this.context, 1, dimenRes) * 1.0F;
  }

  /**
   * Has three outcomes. While refreshing it shows the loader if there is one. When not refreshing
   * and successful it hides the loader. When not refreshing and unsuccessful it caches the count,
   * updates the badge and reloads the chart's HTML against the asset base URL.
   */
  public final void showPageChart(SettingsState paramState, View paramView, boolean refreshing, boolean success) {
    View loaderView = paramView.findViewById(R.id.contentLoader);
    if (refreshing) {
      if (loaderView != null) {
        loaderView.setVisibility(View.VISIBLE);
      }
    } else {
      if (!success) {
        this.valueCache.put(paramState.id, paramState.count);
        setFilterCount(paramView, paramState.count);
        // The view must contain a pageChartWebView. The cast accepts any CustomWebView, and a
        // missing view makes the load call throw.
        View view = paramView.findViewById(R.id.pageChartWebView);
        CustomWebView webView = (CustomWebView)view;
        webView.loadDataWithBaseURL("file:///android_asset/", PageChartViews.buildChartHtmlForLoad(paramState.name, paramState.description, true), "text/html", "utf-8", null);
        // The loader update is posted to the web view's message queue, so it runs on a later
        // main-thread pass after loadDataWithBaseURL has been issued, not during this call.
        webView.post(new ViewVisibilityTask(loaderView, 3));
        return;
      }
      if (loaderView != null) {
        loaderView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Maps SizeSpec objects onto layout params. Wrap content becomes -2, passthrough becomes -3, a
   * fixed size is converted from dp and truncated, and a null spec leaves that side unchanged. For
   * example, a FixedSize of 48 at density 2 gives 96. A null params object makes the whole call a
   * no-op.
   */
  public final void applySize(TextStateHolder paramRelayoutParams, ExtendedLayoutParams paramParams, boolean wrapWeightedHeight)
  {
    PassthroughState passthrough = PassthroughState.INSTANCE;
    WrapContentSize wrapContent = WrapContentSize.INSTANCE;
    if (paramParams != null) {
      SizeSpec width = paramRelayoutParams.width;
      if (width != null) {
        if (width.equals(wrapContent)) {
          paramParams.width = -2;
        } else if (width.equals(passthrough)) {
          paramParams.width = -3;
        } else if (width instanceof WeightedSize) {
          paramParams.width = 0;
          paramParams.weight = ((WeightedSize)width).value;
        } else {
          if (!(width instanceof FixedSize)) {
            // An unknown width type is reported and returns at once, so the height is never
            // applied.
            ErrorLogger.report();
            return;
          }
          paramParams.width = (int)dpToPx(((FixedSize)width).value);
        }
      }
      SizeSpec height = paramRelayoutParams.height;
      if (height != null) {
        if (height.equals(wrapContent)) {
          paramParams.height = -2;
        } else if (height.equals(passthrough)) {
          paramParams.height = -3;
        } else if (height instanceof WeightedSize) {
          if (wrapWeightedHeight)
            paramParams.height = -2;
          else
            paramParams.height = (int)dpToPx(((WeightedSize)height).value);
        } else if (height instanceof FixedSize) {
          paramParams.height = (int)dpToPx(((FixedSize)height).value);
        } else {
          ErrorLogger.report();
        }
      }
    }
  }

  public final void applyBackground(View paramView, CommonUtils paramCommonUtils, Integer paramInteger1, Integer paramInteger2, TextStyles paramImage, float paramFloat1, EdgeInsets paramRelayoutParams, int paramInteger3, ElevationSpec paramShadow, boolean paramBoolean) {
    // Collects drawable layers in the order fill, border, shadow, then wraps them in one
    // RoundedDrawable using the radius converted from dp. The fill depends on the background type:
    // a gradient, a solid color, a dynamic marker, or none. fallback and dynamic are only used in
    // the solid, marker and no-background cases. The image, if any, is requested last, after the
    // background is set.
    ArrayList layers = new ArrayList();
    float radius = dpToPx(paramFloat1);
    if (paramCommonUtils instanceof GradientSpec) {
      GradientSpec gradient = (GradientSpec)paramCommonUtils;
      int[] colors = gradient.colors;
      RenderSettings renderSettings = this.settings;
      // Tinting a gradient makes a new color array, so the model's colors stay unchanged. The
      // stops and angle are copied into a new GradientSpec.
      if (renderSettings.tintEnabled) {
        int[] tinted = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
          tinted[i] = ColorTinter.tint(colors[i], renderSettings.tintColor);
        }
        colors = tinted;
      }
      layers.add(new GradientPaintDelegate(new GradientSpec(colors, gradient.stops, gradient.angle)));
    } else if (paramCommonUtils instanceof SolidColor) {
      int color = ((SolidColor)paramCommonUtils).color;
      // A transparent solid color gives way to the fallback color when one is given. For example,
      // applyStyle with flags 24 passes the page background, which then fills the transparent
      // element.
      if (ColorChecks.isTransparentColor(color) && paramInteger1 != null) {
        layers.add(new FillPaintDrawable(themeColor(paramInteger1)));
      } else {
        layers.add(new FillPaintDrawable(themeColor(color)));
      }
    } else if (paramCommonUtils instanceof DynamicMarker) {
      // A dynamic marker fills with the dynamic color when one is given, and otherwise with 0.
      if (paramInteger2 != null) {
        layers.add(new FillPaintDrawable(themeColor(paramInteger2)));
      } else {
        layers.add(new FillPaintDrawable(0));
      }
    } else if (paramInteger1 != null) {
      layers.add(new FillPaintDrawable(themeColor(paramInteger1)));
    }
    // A border is drawn only when its insets are not empty and its color is not transparent. Each
    // side is converted from dp on its own, so borders can differ in width.
    if (paramRelayoutParams != null && !paramRelayoutParams.isEmpty()) {
      if (!ZmlViewUtils.isTransparent(paramInteger3)) {
        int borderColor = themeColor(paramInteger3);
        float left = DragHelperFactory.toPixels(paramRelayoutParams.left, this.context);
        float top = DragHelperFactory.toPixels(paramRelayoutParams.top, this.context);
        float right = DragHelperFactory.toPixels(paramRelayoutParams.right, this.context);
        float bottom = DragHelperFactory.toPixels(paramRelayoutParams.bottom, this.context);
        RectF localRectF = new RectF(left, top, right, bottom);
        BorderPaintDrawable border = new BorderPaintDrawable(borderColor, localRectF, radius);
        // For a container with rounded corners, the border goes into its own RoundedDrawable set
        // as the foreground, so it draws above the container's children.
        if (paramBoolean && radius > 0.0F) {
          RoundedDrawable foreground = new RoundedDrawable(radius);
          foreground.layers.add(border);
          paramView.setForeground(foreground);
        } else {
          layers.add(border);
        }
      }
    }
    if (paramShadow instanceof ShadowElevation) {
      ShadowElevation elevation = (ShadowElevation)paramShadow;
      float offsetX = dpToPx(elevation.offsetX);
      float offsetY = dpToPx(elevation.offsetY);
      float blur = dpToPx(elevation.blur);
      layers.add(new ShadowDrawableLayer(offsetX, offsetY, blur, radius, elevation.color));
    } else if (paramShadow instanceof ShadowAmount) {
      float amount = ((ShadowAmount)paramShadow).amount;
      float offsetY = dpToPx(0.5F * amount);
      float blur = dpToPx(amount);
      int shadowColor = this.context.getColor(R.color.default_shadow_color);
      layers.add(new ShadowDrawableLayer(0.0F, offsetY, blur, radius, shadowColor));
    } else if (paramShadow != null) {
      // An unknown shadow type is reported and returns before any background or image is applied
      // to the view.
      ErrorLogger.report();
      return;
    }
    if (!layers.isEmpty()) {
      RoundedDrawable background = new RoundedDrawable(radius);
      for (DrawableLayer layer : (ArrayList<DrawableLayer>)layers) {
        background.layers.add(layer);
      }
      paramView.setBackground(background);
    } else if (radius > 0.0F) {
      paramView.setBackground(new RoundedDrawable(radius));
    }
    if (paramImage != null) {
      loadImage(paramImage, paramView);
    }
  }

  /**
   * Only CustomWebView instances with a host attached reach the host. Every other case, and any
   * exception the host throws, returns false. The exception is printed first.
   */
  public static final boolean shouldOverrideUrl(WebViewNavigator navigator, WebView webView, String url) {
    try {
      if (webView instanceof CustomWebView) {
        PageHostApi callbacks = navigator.callbacks;
        if (callbacks != null) {
          return callbacks.handleUrl((CustomWebView)webView, url);
        }
      }
      return false;
    }
    catch(Exception ex) {
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * Each related element is searched from the same root on its own. The boolean from
   * updateViewTree is ignored, so one element's match does not stop the next. Every item must be a
   * RelatedElement, or the unchecked cast throws.
   */
  public static void dispatchToViews(WebViewNavigator navigator, RenderConfig2 config, View view, List items, boolean refreshing, Object object) {
    for (RelatedElement element : (List<RelatedElement>)items) {
      navigator.updateViewTree(config, element, view, refreshing, object);
    }
  }

  /**
   * Chooses base params by element kind. A column is -2 wide when its layoutType is 5 and -1
   * otherwise, with height -3. A row is -1 by -3 when its layoutType is 1 and wraps both sides
   * otherwise. Any other container uses the group's defaults. Explicit size and margins are
   * applied afterwards, so they override these defaults.
   */
  public final void applyLayoutParams(ContainerElement paramContainerElement, LayoutGroup paramGroup) {
    ExtendedLayoutParams localRelayoutParams;
    if (paramContainerElement instanceof OrderingBase) {
      TextStateHolder ordering = (OrderingBase)paramContainerElement;
      if (ordering.layoutType == 5) {
        localRelayoutParams = new ExtendedLayoutParams(-2, -3);
      } else {
        localRelayoutParams = new ExtendedLayoutParams(-1, -3);
      }
      // The alignment codes are stored in minHeight and maxHeight of the extended params.
      localRelayoutParams.minHeight = justifyCode(ordering.horizontalAlignment);
      localRelayoutParams.maxHeight = alignmentCode(ordering.verticalAlignment);
    } else if (paramContainerElement instanceof ChildNode2) {
      TextStateHolder row = (ChildNode2)paramContainerElement;
      if (row.layoutType == 1) {
        localRelayoutParams = new ExtendedLayoutParams(-1, -3);
      } else {
        localRelayoutParams = new ExtendedLayoutParams(-2, -2);
      }
      localRelayoutParams.minHeight = justifyCode(row.horizontalAlignment);
      localRelayoutParams.maxHeight = alignmentCode(row.verticalAlignment);
    } else {
      localRelayoutParams = paramGroup.getDefaultLayoutParams();
    }
    applySize(paramContainerElement, localRelayoutParams, false);
    applyMargins(paramContainerElement, localRelayoutParams);
    paramGroup.setLayoutParams(localRelayoutParams);
  }

  public final void applyMargins(TextStateHolder paramRelayoutParams, ExtendedLayoutParams paramParams)
  {
    EdgeInsets localRelayoutParams = paramRelayoutParams.margin;
    // Margins must be non-null. Each side is converted from dp and truncated separately.
    paramParams.setMargins((int)dpToPx(localRelayoutParams.left), (int)dpToPx(localRelayoutParams.top), (int)dpToPx(localRelayoutParams.right), (int)dpToPx(localRelayoutParams.bottom));
  }

  /**
   * Does nothing in compact mode or when the URL is blank. The Glide request manager comes from
   * the host if it has one, otherwise from the context.
   */
  public final void loadImage(TextStyles paramImage, View paramView) {
    if (!this.settings.isCompact) {
      String url = (String)paramImage.url;
      Object source = url;
      if (!StringUtils.isBlank(url)) {
        PageHostApi host = this.callbacks;
        RequestManager manager;
        if (host == null || (manager = host.getGlideManager()) == null) {
          manager = ZmlViewUtils.getRequestManager(this.context);
        }
        ImageSourceType sourceType = (ImageSourceType)paramImage.sourceType;
        // Source resolution by mapped kind. Kind 1 uses the host's local image if one exists,
        // otherwise the raw URL. Kind 2 uses the host's cached image, otherwise a normalized URL.
        // Any other kind keeps the raw URL.
        int kind = sourceType == null ? -1 : EnumMappings.IMAGE_SOURCE_TYPE[sourceType.ordinal()];
        LocalImage localImage;
        if (kind != 1) {
          if (kind == 2) {
            PageHostApi host1 = this.callbacks;
            if (host1 != null && (localImage = host1.getCachedImage(url)) != null) {
              source = localImage;
            } else {
              source = ZmlViewUtils.normalizeUrl(url);
            }
          }
        } else {
          PageHostApi host1 = this.callbacks;
          if (host1 != null) {
            localImage = host1.getLocalImage(url);
            if (localImage != null) {
              source = localImage;
            }
          }
        }
        // A source is loaded only when it is a LocalImage or a non-blank String. A blank URL after
        // normalization is therefore skipped.
        if (source instanceof LocalImage || source instanceof String && !StringUtils.isBlank((CharSequence)source)) {
          RequestBuilder localRequestBuilder = (RequestBuilder)manager.asBitmap().load(source).priority(Priority.HIGH);
          ViewGroup.LayoutParams layoutParams = paramView.getLayoutParams();
          int width = Integer.MIN_VALUE;
          int height;
          // A target size is passed only when both layout dimensions are positive. For example,
          // params of 200 by 100 give a 200 by 100 target. Wrap or match sizes, or missing params,
          // give Integer.MIN_VALUE for both.
          if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
            width = layoutParams.width;
            height = layoutParams.height;
          } else {
            height = Integer.MIN_VALUE;
          }
          localRequestBuilder.into(new BackgroundBitmapTarget(paramImage, paramView, width, height));
        }
      }
    }
  }

  /**
   * Acts only on elements that have an action. It tags the view as actionable, adds a ripple over
   * whatever background the view has at call time, and sets ClickActionListener2 with code 17.
   */
  public final void applyClickRipple(TextStateHolder paramRelayoutParams, View paramView) {
    if (paramRelayoutParams.action != null) {
      paramView.setTag(R.id.is_action_present, Boolean.TRUE);
      float cornerRadius = paramRelayoutParams.cornerRadius;
      float f = Float.MAX_VALUE;
      // A radius of Float.MAX_VALUE is used as it is for all eight corner values. Any other radius
      // is scaled from dp.
      if (cornerRadius != Float.MAX_VALUE) {
        f = dpToPx(cornerRadius);
      }
      float[] arrayOfFloat = new float[8];
      for (int i = 0; i < 8; ++i) {
        arrayOfFloat[i] = f;
      }
      RoundRectShape shape = new RoundRectShape(arrayOfFloat, null, null);
      ShapeDrawable localShapeDrawable = new ShapeDrawable();
      localShapeDrawable.setShape(shape);
      ColorStateList rippleColor = ColorStateList.valueOf(Color.parseColor("#22000000"));
      RippleDrawable localRippleDrawable = new RippleDrawable(rippleColor, null, localShapeDrawable);
      // An existing background is kept under the ripple in a LayerDrawable. Without one, the
      // ripple becomes the background, and its round-rect shape serves as the mask.
      if (paramView.getBackground() == null) {
        paramView.setBackground(localRippleDrawable);
      } else {
        Drawable localDrawable1 = paramView.getBackground();
        Drawable[] drawables = {localDrawable1, localRippleDrawable};
        paramView.setBackground(new LayerDrawable(drawables));
      }
      paramView.setOnClickListener(new ClickActionListener2(17, paramRelayoutParams, this));
    }
  }

  /**
   * Only items that are Views are changed. The item is clipped to its outline and given the card
   * elevation. A plain color background becomes a GradientDrawable with the card radius. A
   * RoundedDrawable gets the card radius, and its path is rebuilt from its current bounds. Any
   * other background keeps its shape.
   */
  public final void applyCardStyle(LayoutItem item) {
    if (item instanceof View) {
      View view = (View)item;
      view.setClipToOutline(true);
      RenderSettings renderSettings = this.settings;
      float elevation = dpToPx(renderSettings.cardStyle.elevation);
      view.setElevation(elevation);
      Drawable background = view.getBackground();
      if (background instanceof ColorDrawable) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dpToPx(renderSettings.cardStyle.cornerRadius));
        drawable.setColor(ColorStateList.valueOf(((ColorDrawable)background).getColor()));
        view.setBackground(drawable);
        return;
      }
      if (background instanceof RoundedDrawable) {
        RoundedDrawable rounded = (RoundedDrawable)background;
        rounded.radius = dpToPx(renderSettings.cardStyle.cornerRadius);
        Rect bounds = rounded.getBounds();
        Path path = rounded.path;
        path.reset();
        float radius = rounded.radius;
        // The path is rebuilt here because changing the radius field alone does not update the
        // stored path.
        path.addRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, radius, radius, Path.Direction.CW);
        path.close();
        rounded.invalidateSelf();
      }
    }
  }

  /**
   * A View gets its padding plus border insets, so content sits inside the border. The border is
   * taken from the argument, else from the element's borderRect, else it is zero. For example,
   * padding 8 with border 2 gives 10dp. A LayoutGroup that is not a View gets the padding alone.
   */
  public final void applyPadding(LayoutItem paramViewGroup, TextStateHolder paramRelayoutParams, EdgeInsets paramRelayoutParams1) {
    EdgeInsets localRelayoutParams = paramRelayoutParams.padding;
    if (paramViewGroup instanceof View) {
      if (paramRelayoutParams1 == null) {
        paramRelayoutParams1 = paramRelayoutParams.borderRect;
        if (paramRelayoutParams1 == null) {
          paramRelayoutParams1 = new EdgeInsets();
        }
      }
      ((View)paramViewGroup).setPadding((int)dpToPx(localRelayoutParams.left + paramRelayoutParams1.left), (int)dpToPx(localRelayoutParams.top + paramRelayoutParams1.top), (int)dpToPx(localRelayoutParams.right + paramRelayoutParams1.right), (int)dpToPx(localRelayoutParams.bottom + paramRelayoutParams1.bottom));
      return;
    }
    if (paramViewGroup instanceof LayoutGroup) {
      ((LayoutGroup)paramViewGroup).setPadding((int)dpToPx(localRelayoutParams.left), (int)dpToPx(localRelayoutParams.top), (int)dpToPx(localRelayoutParams.right), (int)dpToPx(localRelayoutParams.bottom));
    }
  }

  /**
   * The height is the fixed size converted from dp, otherwise dimenPx(400). It is set on the
   * wrapper's params after the web view is added, and createWrapper guarantees those params exist.
   */
  public final PlainContainer createWidgetView(WidgetElement widget, boolean focus) {
    PlainContainer container = createWrapper(this);
    SizeSpec height = widget.height;
    int widgetHeight = height instanceof FixedSize ? MathHelpers.roundToInt(dpToPx(((FixedSize)height).value)) : (int)dimenPx(400);
    CustomWebView webView = ZmlViewUtils.createWebView(-1, this.context, this.callbacks);
    PageHostApi host = this.callbacks;
    if (host != null) {
      // The web view is registered with the host before any content is loaded.
      host.registerWebView(webView);
    }
    CommonUtils background = widget.background;
    SolidColor solidColor = background instanceof SolidColor ? (SolidColor)background : null;
    if (solidColor != null) {
      webView.setBackgroundColor(solidColor.color);
    }
    if (focus) {
      webView.requestFocus();
    }
    webView.setWebViewClient(new NavigatorWebViewClient(this, 0));
    // Third-party cookies are allowed for this web view. clearCache(false) clears only the
    // in-memory cache and leaves disk files.
    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    WebView.setWebContentsDebuggingEnabled(false);
    webView.addJavascriptInterface(new MobileWidgetJsInterface(webView, this.callbacks), "zcMobileWidget");
    webView.clearCache(false);
    // Inline HTML wins over the URL. It loads with the widget's base URL so its relative links
    // resolve, and the URL is loaded only when the HTML is blank.
    if (!StringUtils.isBlank(widget.html)) {
      webView.loadDataWithBaseURL(widget.baseUrl, widget.html, "text/html", "utf-8", null);
    } else {
      webView.loadUrl(widget.url);
    }
    container.addView(webView);
    container.getLayoutParams().height = widgetHeight;
    return container;
  }

  /**
   * Recursive factory keyed on the element's runtime type. A child that is null, or whose element
   * kind builds nothing, is skipped by the row, column and field-list loops. The returned item is
   * the outer view of a pair. Inner views may be a separate clip layer.
   */
  public final LayoutItem createElement(RenderConfig2 paramRelayout, TextStateHolder paramRelayoutParams) {
    if (paramRelayoutParams instanceof ChildNode2) {
      ChildNode2 row = (ChildNode2)paramRelayoutParams;
      int layoutType = row.layoutType;
      boolean card = isMobileConfig(paramRelayout);
      ViewPair pair = createContainer(row);
      LayoutGroup outer = (LayoutGroup)pair.first;
      LayoutGroup inner = (LayoutGroup)pair.second;
      // With layoutType 1, children are measured against the largest child, and dividers go
      // between items. usedWidth adds up the divider widths so weighted children share what is
      // left. For example, three items without card mode at density 2 give two dividers of
      // (int)1.6 = 1px each, so usedWidth is 2.
      inner.setMeasureWithLargestChild(1 == layoutType);
      int itemCount = row.getItemCount();
      int usedWidth = 0;
      for (int i = 0; i < itemCount; i++) {
        TextStateHolder child = row.getChild(i);
        LayoutItem item;
        if (child != null) {
          item = createElement(paramRelayout, child);
        } else {
          item = null;
        }
        if (item != null) {
          // The divider check counts children already in the group, so the first item never gets a
          // divider before it.
          if (inner.getInternalChildCount() > 0 && 1 == layoutType) {
            inner.addChild(createDivider(card, false));
            usedWidth += (int)(card ? dimenPx(10) : dpToPx(0.8F));
          }
          inner.addChild(item);
        }
      }
      inner.setUsedWidthInWeightedLayout(usedWidth);
      return outer;
    }
    boolean isOrdering = paramRelayoutParams instanceof OrderingBase;
    Context context = this.context;
    if (isOrdering) {
      OrderingBase column = (OrderingBase)paramRelayoutParams;
      boolean card = isMobileConfig(paramRelayout);
      ViewPair pair = createContainer(column);
      LayoutGroup outer = (LayoutGroup)pair.first;
      LayoutGroup inner = (LayoutGroup)pair.second;
      int itemCount = column.getItemCount();
      for (int i = 0; i < itemCount; i++) {
        TextStateHolder child = column.getChild(i);
        LayoutItem item;
        if (child != null) {
          item = createElement(paramRelayout, child);
        } else {
          item = null;
        }
        if (item != null) {
          // A column with layoutType 2 adds, before each item after the first, a divider and then
          // an optional title. The title comes from child.title, or from placeholderTitle if that
          // is null.
          if (column.layoutType == 2) {
            if (inner.getInternalChildCount() > 0) {
              inner.addChild(createDivider(card, true));
            }
            ElementTitle title = child.title;
            if (title == null) {
              title = child.placeholderTitle;
            }
            if (title != null) {
              // A placeholder title is added but left INVISIBLE, so it still takes up its space.
              // Titles then line up across columns whether or not a real title exists.
              boolean placeholder = StringUtils3.areEqual(child.placeholderTitle, title);
              FilterCountTextView titleView = new FilterCountTextView(context);
              ExtendedLayoutParams titleParams = new ExtendedLayoutParams(-1, -2);
              titleView.setId(R.id.elementTitle);
              titleView.setSingleLine(true);
              titleView.setEllipsize(TextUtils.TruncateAt.END);
              titleView.setLayoutParams(titleParams);
              titleView.setText(title.text);
              TextStyleSpec titleStyle = title.style;
              titleView.setTextColor(titleStyle.color);
              titleView.setTextSize(0, toTextSize(titleStyle.fontSize));
              titleView.setTypeface(getTypeface(titleStyle));
              titleView.setPadding((int)dimenPx(6), (int)(isMobileConfig(paramRelayout) ? dimenPx(8) : dimenPx(16)), (int)dimenPx(6), (int)dimenPx(8));
              if (placeholder) {
                titleView.setVisibility(View.INVISIBLE);
              } else {
                titleView.setVisibility(View.VISIBLE);
              }
              inner.addChild(titleView);
            }
            if (item instanceof View && card) {
              applyCardStyle(item);
            }
          }
          inner.addChild(item);
        }
      }
      return outer;
    }
    if (paramRelayoutParams instanceof FieldList) {
      FieldList fieldList = (FieldList)paramRelayoutParams;
      // Field lists get height -1. The fallback color is the int -1 when the list has an alias.
      // Otherwise it is the config's background, or 0 without a config.
      return createFieldList(paramRelayout, fieldList, -1, fieldList.alias != null ? -1 : paramRelayout != null ? paramRelayout.backgroundColor : 0);
    }
    boolean isText = paramRelayoutParams instanceof TextElement;
    RenderSettings settings = this.settings;
    if (isText) {
      TextElement textElement = (TextElement)paramRelayoutParams;
      // Only compact single-line text is split. When at least two placeholders are found, each
      // part becomes its own text view, laid out side by side. For example, "${a} and ${b} end"
      // gives "${a}", " and ${b}" and " end".
      if (settings.isCompact && textElement.maxLines == 1) {
        String text = textElement.text;
        ArrayList parts = new ArrayList();
        int start = 0;
        // Split the text after every "${...}" placeholder.
        while (true) {
          int open = StringUtils.indexOf(text, "${", start, false, 4);
          if (open == -1) {
            break;
          }
          int close = StringUtils.indexOfChar(text, '}', open, 4);
          if (close == -1) {
            break;
          }
          close++;
          parts.add(text.substring(start, close));
          start = close;
        }
        // With fewer than two parts the text is not split and drops through to createTextElement
        // below.
        if (parts.size() > 1) {
          if (start < text.length()) {
            parts.add(text.substring(start));
          }
          PlainContainer container = new PlainContainer(context);
          container.setLayoutParams(new ExtendedLayoutParams(-1, -2));
          Iterator iterator = parts.iterator();
          while (iterator.hasNext()) {
            Object part = iterator.next();
            // createTextElement reads the text from the element, so each part is written into
            // textElement.text in turn. After the loop, the parts are joined to restore the full
            // text.
            textElement.text = (String)part;
            View partView = (FilterCountTextView)createTextElement(textElement);
            if (container.getChildCount() != 0) {
              View previous = container.getChildAt(container.getChildCount() - 1);
              // Each part view after the first is tagged with the view before it, which links the
              // parts in order.
              partView.setTag(R.id.previous_item_tag, previous);
            }
            container.addView(partView);
          }
          textElement.text = CollectionUtils.joinToString(parts, "", null, null, null, 62);
          return container;
        }
      }
      return createTextElement(textElement);
    }
    if (paramRelayoutParams instanceof ImageElement) {
      ImageElement image = (ImageElement)paramRelayoutParams;
      ExtendedLayoutParams params = new ExtendedLayoutParams(-2, -2);
      // In compact mode a weighted height becomes wrap content.
      applySize(image, params, settings.isCompact);
      applyMargins(image, params);
      View view;
      LayoutItem item;
      // Icon images are drawn as text. The font is chosen by the enabled flag (solid or outline),
      // the size comes from dimenPx(mCount), and the label is used as the hex digits of an HTML
      // character reference.
      if (image.mOptions == ImageSourceKind.ICON) {
        FilterCountTextView icon = new FilterCountTextView(context);
        view = icon;
        item = icon;
        icon.setGravity(17);
        icon.setTypeface(TypefaceLoader.loadTypeface(context, image.mEnabled ? "zclive-solid.ttf" : "zclive-outline.ttf"));
        icon.setTextSize(0, dimenPx(image.mCount));
        String glyph = image.mLabel;
        if (glyph != null && glyph.length() != 0) {
          icon.setText(Html.fromHtml("&#x" + image.mLabel, 0).toString());
        }
        CommonUtils iconColor = image.mStatus;
        SolidColor solidColor;
        if (iconColor instanceof SolidColor) {
          solidColor = (SolidColor)iconColor;
        } else {
          solidColor = null;
        }
        if (solidColor != null) {
          icon.setTextColor(themeColor(solidColor.color));
        }
        // Icons take no fill colors but do pass their image on (flags 28). Padding is applied
        // without a separate border.
        applyStyle(this, image, view, null, null, 28);
        applyPadding(icon, image, null);
      } else {
        float cornerRadius = image.cornerRadius;
        EdgeInsets border = image.borderRect;
        int borderColor = image.borderColor;
        ColorStop colorStop = settings.colorStop;
        // Settings-level image defaults fill in only what the element lacks. The radius is
        // replaced when it is 0 or less. A uniform border in the default color is used when the
        // element's border is missing or empty.
        if (colorStop != null) {
          if (cornerRadius <= 0.0F) {
            cornerRadius = colorStop.cornerRadius;
          }
          if (border == null || border.isEmpty()) {
            border = new EdgeInsets();
            float borderWidth = colorStop.borderWidth;
            border.left = borderWidth;
            border.top = borderWidth;
            border.right = borderWidth;
            border.bottom = borderWidth;
            borderColor = colorStop.borderColor;
          }
        }
        RoundedImageView imageView = new RoundedImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(dpToPx(cornerRadius));
        applyBackground(imageView, image.background, null, null, image.image, cornerRadius, border, borderColor, image.shadow, false);
        applyPadding(imageView, image, border);
        // In compact mode no image is requested here. If either dimension is not positive, the
        // view switches to adjusting its bounds with center-inside scaling and the isHidden flag
        // is cleared again.
        params.isHidden = settings.isCompact;
        if (params.isHidden) {
          if (params.width < 0 || params.height < 0) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            params.isHidden = false;
          }
        } else {
          String label = image.mLabel;
          // A user-profile image passes this check even with a blank label, because its source
          // comes from the host and not from the label.
          if (label != null && !StringUtils.isBlank(label) || image.mOptions == ImageSourceKind.USER_PROFILE) {
            String src = image.mLabel;
            Object source = src;
            if (source != null) {
              ImageSourceKind kind = image.mOptions;
              LocalImage localImage;
              // Kinds other than gallery and web URL produce no source, so nothing loads unless
              // the element is a user profile.
              if (ImageSourceKind.GALLERY != kind) {
                if (ImageSourceKind.WEB_URL == kind) {
                  PageHostApi host = this.callbacks;
                  if (host != null && (localImage = host.getCachedImage(src)) != null) {
                    source = localImage;
                  } else {
                    source = ZmlViewUtils.normalizeUrl(src);
                  }
                } else {
                  source = null;
                }
              } else {
                PageHostApi host = this.callbacks;
                if (host != null) {
                  localImage = host.getLocalImage(src);
                  if (localImage != null) {
                    source = localImage;
                  }
                }
              }
            } else {
              source = null;
            }
            if (ImageSourceKind.USER_PROFILE == image.mOptions) {
              PageHostApi host = this.callbacks;
              source = host != null ? host.getCurrentUserPhoto() : null;
            }
            PageHostApi host = this.callbacks;
            RequestManager manager;
            if (host == null || (manager = host.getGlideManager()) == null) {
              manager = ZmlViewUtils.getRequestManager(context);
            }
            // The request is sized only when both params are positive, otherwise it uses MIN_VALUE
            // for both. The cache signature carries ZmlViewUtils.cacheVersion, so changing that
            // value makes Glide skip images it cached earlier.
            if (source instanceof LocalImage || source instanceof String && !StringUtils.isBlank((String)source)) {
              ImageRequestOptions options;
              if (params.width > 0 && params.height > 0) {
                options = (ImageRequestOptions)((ImageRequestOptions)new ImageRequestOptions().override(params.width, params.height)).centerCrop();
              } else {
                options = (ImageRequestOptions)((ImageRequestOptions)new ImageRequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                        .centerCrop();
              }
              ((RequestBuilder)manager.load(source).signature(new CacheSignature(ZmlViewUtils.cacheVersion))).apply(options).into(imageView);
            }
          }
        }
        view = imageView;
        item = imageView;
      }
      applyClickRipple(image, view);
      view.setLayoutParams(params);
      setDynamicTag(view, image.mLabel);
      view.setTag(R.id.elementInstance, image);
      // Views with a dynamic-marker background or icon color are flagged, so they can be re-styled
      // when data arrives.
      if (!(image.background instanceof DynamicMarker) && !(image.mStatus instanceof DynamicMarker)) {
        return item;
      }
      view.setTag(R.id.has_dynamic_view_configuration, Boolean.TRUE);
      return item;
    }
    if (paramRelayoutParams instanceof LabelElement) {
      // A label is built as a centered, button-like text view at least dimenPx(80) wide. The case
      // transformation is removed so the text shows exactly as set.
      LabelElement label = (LabelElement)paramRelayoutParams;
      FilterCountTextView button = new FilterCountTextView(context);
      button.setMinWidth((int)dimenPx(80));
      button.setGravity(17);
      button.setTransformationMethod(null);
      ExtendedLayoutParams params = new ExtendedLayoutParams(-2, -2);
      applyMargins(label, params);
      applyPadding(button, label, null);
      applyStyle(this, label, button, null, null, 28);
      TextStyleSpec localTextStyleSpec = label.style;
      // The flag named strikethrough is the one that uppercases text, here and in setRichText and
      // buildTextStyle. It uses the default locale.
      boolean upperCase = localTextStyleSpec.strikethrough;
      String text = label.text;
      if (upperCase) {
        text = text.toUpperCase(Locale.getDefault());
      }
      button.setText(text);
      button.setTextColor(themeColor(localTextStyleSpec.color));
      button.getPaint().setUnderlineText(localTextStyleSpec.underline);
      button.setTypeface(getTypeface(localTextStyleSpec));
      button.setTextSize(0, toTextSize(localTextStyleSpec.fontSize));
      applyClickRipple(label, button);
      button.setLayoutParams(params);
      button.setTag(R.id.elementInstance, label);
      return button;
    }
    if (paramRelayoutParams instanceof FormElement) {
      FormElement form = (FormElement)paramRelayoutParams;
      String formType = form.formType;
      PlainContainer container = new PlainContainer(context);
      container.setLayoutParams(new ExtendedLayoutParams(-1, -2));
      applyStyle(this, form, container, -1, null, 24);
      container.setId(View.generateViewId());
      View formView;
      PageHostApi host;
      // A host form view is created only for the "form" and "report" types. Without one, an
      // untagged empty container is returned, which updateViewTree cannot match by id.
      if ((StringUtils3.areEqual(formType, "form") || StringUtils3.areEqual(formType, "report")) && (host = this.callbacks) != null) {
        formView = host.createFormView(form);
      } else {
        formView = null;
      }
      if (formView != null) {
        container.addView(formView);
        container.setTag(R.id.elementInstance, form);
      }
      return container;
    }
    if (paramRelayoutParams instanceof EmbedElement) {
      EmbedElement embed = (EmbedElement)paramRelayoutParams;
      PlainContainer container = createWrapper(this);
      container.setClipChildren(true);
      applyStyle(this, embed, container, null, null, 28);
      View view;
      CustomWebView webView;
      int external;
      // Snippets first ask the host, passing the next snippet id. When the host gives no view and
      // the HTML is not empty, a local web view renders the HTML with no base URL.
      if (embed.embedType == EmbedType.HTML_SNIPPET) {
        PageHostApi host = this.callbacks;
        if (host != null) {
          view = host.createHtmlSnippetView(embed, ++nextId);
        } else {
          view = null;
        }
        if (view != null || TextUtils.isEmpty(embed.html)) {
          // The external flag marks host-provided views. Only those get the externalContentView
          // tag, which updateViewTree uses to let the host release them before a swap.
          external = 1;
        } else {
          webView = ZmlViewUtils.createWebView(-2, context, this.callbacks);
          webView.loadDataWithBaseURL(null, embed.html, "text/html", "utf-8", null);
          webView.setId(View.generateViewId());
          view = webView;
          external = 0;
        }
      } else if (TextUtils.isEmpty(embed.url)) {
        external = 1;
        view = null;
      } else {
        String url = embed.url;
        Uri uri = Uri.parse(url);
        SizeSpec width = embed.width;
        SizeSpec height = embed.height;
        if (width instanceof FixedSize) {
          MathHelpers.roundToInt(dpToPx(((FixedSize)width).value));
        }
        int embedHeight;
        // The embed height is the fixed height converted from dp, otherwise 200dp. It is passed
        // both to the created views and to the iframe markup.
        if (height instanceof FixedSize) {
          embedHeight = MathHelpers.roundToInt(dpToPx(((FixedSize)height).value));
        } else {
          embedHeight = ZmlViewUtils.dpToPxInt(200);
        }
        String host = uri.getHost();
        // Hosts containing youtube.com (compared case-insensitively) are wrapped in an iframe page
        // with the encoded URL. Every other URL goes to the host's embed view first and falls back
        // to a local web view that loads the URL directly.
        if (host == null || !StringUtils.contains(host, "youtube.com", true)) {
          PageHostApi callbacks1 = this.callbacks;
          if (callbacks1 != null) {
            view = callbacks1.createEmbedView(embedHeight, url);
          } else {
            view = null;
          }
          if (view == null) {
            CustomWebView embedView = ZmlViewUtils.createWebView(embedHeight, context, this.callbacks);
            view = embedView;
            embedView.loadUrl(url);
            external = 0;
          } else {
            external = 1;
          }
        } else {
          String html = "<html><body><iframe width=\"100%\" height=\"" + embedHeight + "\" src=\"" + TextUtils.htmlEncode(url)
                  + "\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
          webView = ZmlViewUtils.createWebView(embedHeight, context, this.callbacks);
          webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
          view = webView;
          external = 0;
        }
      }
      if (view != null) {
        container.addView(view);
        if (external != 0) {
          container.setTag(R.id.externalContentView, view);
        }
      }
      container.setTag(R.id.elementInstance, embed);
      return container;
    }
    if (paramRelayoutParams instanceof SettingsState) {
      // The chart web view gets the id pageChartWebView, which showPageChart and refreshPageChart
      // use to reload it. Its fallback fill comes from this.renderConfig, not from the config
      // argument.
      SettingsState chart = (SettingsState)paramRelayoutParams;
      PlainContainer container = createWrapper(this);
      container.setTag(R.id.elementInstance, chart);
      container.setOrientation(1);
      RenderConfig2 config = this.renderConfig;
      applyStyle(this, chart, container, config != null ? config.backgroundColor : -1, null, 24);
      SizeSpec height = chart.height;
      // The height is the fixed size, otherwise dimenPx(344). It is set on the wrapper's params
      // after the children are added.
      int chartHeight = height instanceof FixedSize ? MathHelpers.roundToInt(dpToPx(((FixedSize)height).value)) : (int)dimenPx(344);
      if (chart.showFilters) {
        container.addView(PageChartViews.createFilterHeader(chart, context, settings, this.callbacks, new ChartFilterCallback(12, this, chart)));
      }
      PageHostApi host = this.callbacks;
      container.addView(PageChartViews.createChartWebView(false, PageChartViews.buildChartHtmlForLoad(chart.name, chart.description, true), context, host, true, R.id.pageChartWebView));
      container.getLayoutParams().height = chartHeight;
      container.setOnClickListener(new ClickActionListener2(19, this, chart));
      return container;
    }
    if (paramRelayoutParams instanceof GaugeElement) {
      GaugeElement gauge = (GaugeElement)paramRelayoutParams;
      if (settings.useWebGauges) {
        PlainContainer container = createWrapper(this);
        container.setTag(R.id.elementInstance, gauge);
        container.setOrientation(1);
        RenderConfig2 config = this.renderConfig;
        applyStyle(this, gauge, container, config != null ? config.backgroundColor : -1, null, 24);
        SizeSpec height = gauge.height;
        int gaugeHeight = height instanceof FixedSize ? MathHelpers.roundToInt(dpToPx(((FixedSize)height).value)) : (int)dimenPx(344);
        PageHostApi host = this.callbacks;
        // The gauge page's load script is built by string concatenation, with gaugeOptions
        // inserted as a raw argument.
        container.addView(PageChartViews.createChartWebView(false,
                PageChartViews.buildGaugeHtml(gauge.chartConfig, "ZCGauge.loadZCGauge(holder[0],config,true,\"100%\"," + gauge.gaugeOptions + ");"), context, host,
                false, R.id.pageGaugeWebView));
        container.getLayoutParams().height = gaugeHeight;
        return container;
      }
      PlainContainer container = createWrapper(this);
      container.setTag(R.id.elementInstance, gauge);
      applyStyle(this, gauge, container, paramRelayout != null ? paramRelayout.backgroundColor : -1, null, 24);
      GaugeType gaugeType = gauge.gaugeType;
      GaugeView gaugeView;
      ArcGaugeView arc;
      // gaugeType must be non-null, since a switch on a null enum throws. Types ONE to FOUR use
      // arc gauges and FIVE uses a line gauge. Any other value is reported and builds nothing.
      switch (gaugeType) {
        case ONE:
          {
            arc = new ArcGaugeView(context);
            gaugeView = arc;
            arc.setGaugeType(1);
            GaugeIndicator indicator = new NeedleIndicator();
            indicator.color = gauge.needleColor;
            gaugeView.setIndicator(indicator);
            break;
          }
        case TWO:
          {
            arc = new ArcGaugeView(context);
            gaugeView = arc;
            arc.setGaugeType(2);
            GaugeIndicator indicator = new NeedleIndicator();
            indicator.color = gauge.needleColor;
            indicator.lengthRatio = 1.0F;
            gaugeView.setIndicator(indicator);
            break;
          }
        case THREE:
          arc = new ArcGaugeView(context);
          gaugeView = arc;
          arc.setRanges(gauge.ranges);
          arc.setGaugeType(3);
          break;
        case FOUR:
          arc = new ArcGaugeView(context);
          gaugeView = arc;
          arc.setGaugeType(4);
          break;
        case FIVE:
          {
            LineGaugeView line = new LineGaugeView(context);
            gaugeView = line;
            line.setLineGaugeType(1);
            if ((paramRelayout != null ? paramRelayout.layoutStyle : null) == LayoutStyle.STACKED) {
              gaugeView.setMinimumHeight((int)dimenPx(200));
            }
            break;
          }
        default:
          ErrorLogger.report();
          return null;
      }
      gaugeView.setTypefaceProvider(this);
      gaugeView.setFilledColor(gauge.filledColor);
      gaugeView.setNonFilledColor(gauge.nonFilledColor);
      gaugeView.setMinValue(0.0);
      gaugeView.setMaxValue(gauge.maxValue);
      gaugeView.setFormattedProgressValue(gauge.formattedProgressValue);
      gaugeView.setProgressValue(gauge.progressValue);
      gaugeView.setTargetValue(gauge.targetValue);
      // The target is drawn only for a target value of 0 or more, so a negative target hides it.
      gaugeView.setDrawTargetValue(gauge.targetValue >= 0.0);
      gaugeView.setValueTextStyle(gauge.valueTextStyle);
      gaugeView.setTargetValueTextStyle(gauge.targetValueTextStyle);
      gaugeView.setMinmaxValueTextStyle(gauge.minmaxValueTextStyle);
      gaugeView.setTargetMarkerColor(gauge.targetMarkerColor);
      gaugeView.setDisplayName(gauge.displayName);
      gaugeView.setFormattedTargetValue(gauge.formattedTargetValue);
      gaugeView.setFormattedMaxValue(gauge.formattedMaxValue);
      int padding = (int)dpToPx(20.0F);
      // Padding is 20dp on every side except the bottom, which is 3dp less.
      gaugeView.setPadding(padding, padding, padding, padding - (int)dpToPx(3.0F));
      container.addView(gaugeView);
      // The fraction is progress over max, clamped to the range 0 to 1. A positive progress with
      // max 0 gives Infinity, which clamps to 1. Progress 0 with max 0 gives NaN, which fails
      // every comparison below and lands in the 0.45 tier.
      float fraction = Math.max(0.0F, Math.min(1.0F, (float)(gaugeView.getProgressValue() / gaugeView.getMaxValue())));
      int baseDuration = gaugeView.animationDuration;
      long duration;
      // Smaller values animate for a shorter share of the base duration.
      if (fraction > 0.6F) {
        // For example, with a base of 1000ms, fractions of 0.8, 0.5, 0.4, 0.2 and 0.1 give
        // durations of 800, 600, 550, 500 and 450ms.
        duration = (long)(baseDuration * fraction);
      } else {
        double base;
        double factor;
        if (fraction > 0.45F) {
          base = baseDuration;
          factor = 0.6;
        } else if (fraction > 0.3F) {
          base = baseDuration;
          factor = 0.55;
        } else if (fraction > 0.15F) {
          base = baseDuration;
          factor = 0.5;
        } else {
          base = baseDuration;
          factor = 0.45;
        }
        duration = (long)(base * factor);
      }
      // ObjectAnimator reaches this property through a setAnimatorPhaseValue setter on the gauge
      // view class, driving it from 0 to 1.
      ObjectAnimator animator = ObjectAnimator.ofFloat(gaugeView, "animatorPhaseValue", new float[]{0.0F, 1.0F});
      animator.setInterpolator(new AccelerateInterpolator(1.5F));
      animator.setDuration(duration);
      animator.addUpdateListener(new GaugeAnimationListener(gaugeView, 0));
      animator.start();
      return container;
    }
    if (paramRelayoutParams instanceof WidgetElement) {
      return createWidgetView((WidgetElement)paramRelayoutParams, false);
    }
    if (paramRelayoutParams instanceof SearchElement) {
      SearchElement search = (SearchElement)paramRelayoutParams;
      PlainContainer container = createWrapper(this);
      // The search bar itself gets the config background as a boxed color, while the container
      // only takes it as its fallback fill (flags 8, no image). The image is loaded straight into
      // the search bar.
      SearchBarView searchBar = new SearchBarView(context, search, this, paramRelayout != null ? Integer.valueOf(paramRelayout.backgroundColor) : null);
      applyStyle(this, search, container, paramRelayout != null ? paramRelayout.backgroundColor : -1, null, 8);
      searchBar.setLayoutParams(new ExtendedLayoutParams(-1, -2));
      TextStyles searchImage = search.image;
      if (searchImage != null) {
        loadImage(searchImage, searchBar);
      }
      if (!ZmlViewUtils.isTransparent(search.overlayColor)) {
        searchBar.setOverlayColor(search.overlayColor);
      }
      searchBar.setSearchQueryListener(new SearchQueryHandler(3, search, this));
      container.addView(searchBar);
      container.setTag(R.id.elementInstance, search);
      return container;
    }
    if (paramRelayoutParams instanceof CustomComponentElement) {
      CustomComponentElement component = (CustomComponentElement)paramRelayoutParams;
      PlainContainer container = createWrapper(this);
      PageHostApi host = this.callbacks;
      View view;
      if (host != null) {
        view = host.createCustomComponentView(component, container);
      } else {
        view = null;
      }
      // When the host gives no view, this branch falls through to the final return null, so the
      // component is left out.
      if (view != null) {
        container.addView(view);
        container.setTag(R.id.externalContentView, view);
        container.setTag(R.id.elementInstance, component);
        return container;
      }
    } else if (paramRelayoutParams instanceof BoardElement) {
      BoardElement board = (BoardElement)paramRelayoutParams;
      ItemSwipeHelper root = new ItemSwipeHelper(context);
      root.setTag(R.id.elementInstance, board);
      // The root holds a loader, and its fill is passed through themeColor. The body gets width 0
      // and weight 100 before applySize, so an explicit board width can replace them.
      root.setOrientation(101);
      root.setLayoutParams(new ExtendedLayoutParams(-1, -2));
      root.addChild(createLoader());
      root.setBackgroundColor(themeColor(-1));
      ItemSwipeHelper body = new ItemSwipeHelper(context);
      ExtendedLayoutParams bodyParams = new ExtendedLayoutParams(0, -2);
      bodyParams.weight = 100.0F;
      applySize(board, bodyParams, false);
      applyStyle(this, board, body, paramRelayout != null ? Integer.valueOf(paramRelayout.backgroundColor) : null, null, 24);
      applyPadding(body, board, null);
      body.setOrientation(100);
      body.setLayoutParams(bodyParams);
      BoardCard header = board.card;
      if (header != null) {
        body.addChild(createFieldList(paramRelayout, header, -2, 0));
      }
      BoardContent content = board.content;
      if (content != null) {
        PlainContainer list = new PlainContainer(context);
        list.setLayoutParams(new ExtendedLayoutParams(-1, -2));
        list.setOrientation(1);
        list.setGravity(1);
        list.setClipChildren(false);
        list.setClipToPadding(false);
        ItemSwipeHelper contentHolder = new ItemSwipeHelper(context);
        contentHolder.setLayoutParams(new ExtendedLayoutParams(-1, -2));
        applyStyle(this, content, contentHolder, null, null, 28);
        contentHolder.addChild(list);
        // Content shows a no-data message when the board has no items. It shows a layout error
        // when there are items but the content card has no children. Otherwise it shows a recycler
        // view. content.card must be non-null for the middle check.
        if (!board.items.isEmpty()) {
          if (content.card.getItemCount() > 0) {
            BoardRecyclerView recyclerView = new BoardRecyclerView(context, null);
            BoardContent boardContent = board.content;
            BoardCard card;
            if (boardContent != null) {
              card = boardContent.card;
            } else {
              card = null;
            }
            ViewGroup.MarginLayoutParams params = new ExtendedLayoutParams(-1, -2);
            recyclerView.setLayoutParams(params);
            recyclerView.setClipToPadding(false);
            recyclerView.setClipChildren(false);
            int spacing;
            if (boardContent != null) {
              spacing = (int)dpToPx(boardContent.spacing);
            } else {
              spacing = 0;
            }
            Rect rect = new Rect();
            rect.setEmpty();
            if (boardContent != null) {
              EdgeInsets padding = boardContent.padding;
              rect.left = (int)dpToPx(padding.left);
              rect.top = (int)dpToPx(padding.top);
              rect.right = (int)dpToPx(padding.right);
              rect.bottom = (int)dpToPx(padding.bottom);
            }
            // A carousel wraps its width. The top and bottom content padding become margins, and
            // the left and right padding go to the spacing decoration. Card width and spacing are
            // set only when a card template exists.
            if (board.layoutType == BoardLayoutType.CAROUSEL) {
              params.width = -2;
              params.topMargin = rect.top;
              params.bottomMargin = rect.bottom;
              CarouselBoardLayoutManager manager = new CarouselBoardLayoutManager(Objects.requireNonNull(recyclerView.getContext()));
              manager.cardWidth = -1;
              manager.setStartOffset(0);
              manager.setEndOffset(0);
              if (card != null) {
                Context boardContext = recyclerView.getContext();
                manager.cardWidth = ZmlViewUtils.computeCardWidth(boardContext, card);
                manager.cardSpacing = (int)dimenPx(15) + spacing;
              }
              recyclerView.setLayoutManager(manager);
              recyclerView.addDecoration(new CarouselSpacingDecoration(spacing, rect.left, rect.right));
            } else {
              recyclerView.setPadding(rect.left, rect.top, rect.right, rect.bottom);
              Context boardContext = recyclerView.getContext();
              boolean tablet = ZmlViewUtils.isTablet(boardContext);
              int columns = board.columnCount;
              // Phones are capped at two grid columns. For example, a columnCount of 4 gives 2 on
              // a phone and 4 on a tablet.
              if (!tablet) {
                columns = Math.min(columns, 2);
              }
              recyclerView.getContext();
              recyclerView.setLayoutManager(new LayoutBuilder$getBoardListLayout$recyclerView$1$4(columns, 1));
              recyclerView.addDecoration(new GridSpacingDecoration(spacing, columns, 1));
            }
            recyclerView.setAdapter(new BoardAdapter(board, new BoardItemBinder(card, this, paramRelayout, board, 13)));
            list.addView(recyclerView);
          } else {
            String message = context.getString(R.string.board_layout_error);
            list.addView(createErrorText(message));
          }
        } else {
          String message = context.getString(R.string.board_no_data_error);
          list.addView(createErrorText(message));
        }
        body.addChild(contentHolder);
      }
      root.addChild(body);
      return root;
    }
    // Element kinds not handled above build nothing.
    return null;
  }

  /**
   * The size 16 passed to setTextSize(float) is in scaled pixels, so it follows the user's font
   * scale. The bottom padding is dimenPx(17), against dimenPx(16) on the other sides.
   */
  public final FilterCountTextView createErrorText(String message) {
    FilterCountTextView textView = new FilterCountTextView(this.context);
    textView.setTextColor(this.context.getColor(R.color.error_message_text_color));
    textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    textView.setMinimumHeight((int)dimenPx(64));
    textView.setGravity(17);
    textView.setText(message);
    textView.setTextSize(16.0F);
    textView.setTypeface(getFont(this.context, new FontFamilySpec(FontFamily.DEFAULT, FontStyle.REGULAR)));
    textView.setPadding((int)dimenPx(16), (int)dimenPx(16), (int)dimenPx(16), (int)dimenPx(17));
    return textView;
  }

  /**
   * Walks the view tree looking for the chart whose element id equals the state's id. On every
   * pass it reads the elementParent and elementInstance tags from paramView itself, not from the
   * child, so the same branch is taken for every child. Without a parent tag it recurses into each
   * child. A match stops the walk only when not refreshing.
   */
  public final void refreshPageChartsIn(SettingsState paramState, View paramView, boolean refreshing, boolean success) {
    if (paramView instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup)paramView;
      int count = vg.getChildCount();
      for (int i = 0; i < count; i++) {
        Object localObject1 = paramView.getTag(R.id.elementParent);
        LayoutGroup parent = (localObject1 instanceof LayoutGroup) ? (LayoutGroup)localObject1 : null;
        if (parent == null) {
          View child = vg.getChildAt(i);
          refreshPageChartsIn(paramState, child, refreshing, success);
        } else {
          Object instance = paramView.getTag(R.id.elementInstance);
          if (StringUtils3.areEqual(paramState.id, ((TextStateHolder)instance).id)) {
            showPageChart(paramState, paramView, refreshing, success);
            if (!refreshing) {
              return;
            }
          }
        }
      }
    }
  }

  /**
   * Like showPageChart, but the loader is hidden right away after an unsuccessful reload instead
   * of through a posted task. The view must contain a contentLoader, since it is used without a
   * null check.
   */
  public final void refreshPageChart(SettingsState paramState, View paramView, boolean refreshing, boolean success) {
    View localView1 = paramView.findViewById(R.id.contentLoader);
    if (refreshing) {
      localView1.setVisibility(View.VISIBLE);
      return;
    }
    if (!success) {
      this.valueCache.put(paramState.id, paramState.count);
      setFilterCount(paramView, paramState.count);
      View localView2 = paramView.findViewById(R.id.pageChartWebView);
      CustomWebView localCustomWebView = (CustomWebView)localView2;
      localCustomWebView.loadDataWithBaseURL("file:///android_asset/", PageChartViews.buildChartHtmlForLoad(paramState.name, paramState.description, true), "text/html", "utf-8", null);
    }
    localView1.setVisibility(View.GONE);
  }

  /**
   * Returns true once a view matching the target is found and handled. A field list matches by
   * element reference, by already holding the target in its values, or by having a component for
   * it. In that last case the target is appended to values, so the next call matches directly.
   */
  public final boolean updateViewTree(RenderConfig2 config, RelatedElement target, View viewNode, boolean refreshing, Object object) {
    Object tag = viewNode.getTag(R.id.elementInstance);
    boolean isFieldList = tag instanceof FieldList;
    LayoutGroup parent = null;
    boolean match = true;

    if (isFieldList) {
      TextStateHolder inst = (TextStateHolder)tag;
      if (!ApiResponseParser.matchesElementReference(inst, target)) {
        LazyValue values = ((FieldList)tag).values;
        if (target != null ? !((List)values.getValue()).contains(target) : true) {
          if (ApiResponseParser.findComponent(inst, target) != null) {
            ((List)values.getValue()).add(target);
          } else {
            match = false;
          }
        }
      }
    } else {
      TextStateHolder inst = tag instanceof TextStateHolder ? (TextStateHolder)tag : null;
      if (inst != null && target != null) {
        String id = target.id;
        // Any other element matches only on a non-blank target id that equals its id or its alias.
        if (StringUtils.isBlank(id) || !id.equals(inst.id) && !id.equals(inst.alias)) {
          match = false;
        }
      } else {
        match = false;
      }
    }

    if (match) {
      // A form element, while refreshing and with a host, rebinds the record from the object
      // argument. Any other matched form does nothing and still returns true.
      if (tag instanceof FormElement) {
        if (refreshing) {
          PageHostApi host = this.callbacks;
          if (host != null) {
            host.bindRecordValue(object, ((FormElement)tag).id);
            return match;
          }
        }
      } else {
        TextStateHolder inst = tag instanceof TextStateHolder ? (TextStateHolder)tag : null;
        if (inst != null && target != null) {
          String id = target.id;
          if (!StringUtils.isBlank(id) && (id.equals(inst.id) || id.equals(inst.alias)) && !refreshing) {
            // Re-create the element from its parent's current definition and swap it in.
            TextStateHolder element = (TextStateHolder)tag;
            // The replacement is looked up among the parent model's children by the element's
            // alias, or its id when the alias is null. It is swapped in only when the view has a
            // LayoutGroup parent tag and the new element builds something. The method still
            // returns true when no swap happens.
            ContainerElement container = element.parent;
            String key = element.alias;
            if (key == null) {
              key = element.id;
            }
            if (container != null) {
              Iterator iterator = container.childIterator();
              TextStateHolder replacement;
              do {
                if (!iterator.hasNext()) {
                  replacement = null;
                  break;
                }
                replacement = (TextStateHolder)iterator.next();
              } while (!StringUtils3.areEqual(replacement.id, key) && !StringUtils3.areEqual(replacement.alias, key));
              if (replacement != null) {
                Object parentTag = viewNode.getTag(R.id.elementParent);
                if (parentTag instanceof LayoutGroup) {
                  parent = (LayoutGroup)parentTag;
                }
                if (parent != null) {
                  LayoutItem item = createElement(config, replacement);
                  if (item != null) {
                    if (container.layoutType == 2 && isMobileConfig(config)) {
                      applyCardStyle(item);
                    }
                    // A host-provided view is released through the host before its container is
                    // replaced.
                    Object external = viewNode.getTag(R.id.externalContentView);
                    if (external != null) {
                      PageHostApi host = this.callbacks;
                      if (host != null) {
                        host.releaseView((View)external);
                      }
                    }
                    parent.replaceChild(item, (LayoutItem)viewNode);
                  }
                }
              }
            }
            return match;
          }
        }
        // Matches that are not rebuilt, including field lists matched by reference, only toggle
        // the loader: visible while refreshing, gone otherwise.
        View loader = viewNode.findViewById(R.id.contentLoader);
        if (loader != null) {
          loader.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }
        // Once a matched field list has finished refreshing, its children are searched too so a
        // nested view can be updated. The result is true either way.
        if (isFieldList && !refreshing && viewNode instanceof ViewGroup) {
          ViewGroup group = (ViewGroup)viewNode;
          int cnt = group.getChildCount();
          for (int i = 0; i < cnt; i++) {
            View child = group.getChildAt(i);
            if (updateViewTree(config, target, child, refreshing, object)) return match;
          }
          return match;
        }
      }
    } else if (viewNode instanceof ViewGroup && (tag == null || tag instanceof ContainerElement)) {
      ViewGroup group = (ViewGroup)viewNode;
      int cnt = group.getChildCount();
      for (int i = 0; i < cnt; i++) {
        View child = group.getChildAt(i);
        match = updateViewTree(config, target, child, refreshing, object);
        if (match) return match;
      }
    }
    return match;
  }

  /**
   * The fractional result is kept. Callers that need pixels cast it to int themselves, which
   * truncates.
   */
  public final float dpToPx(float paramFloat) {
    return DragHelperFactory.toPixels(paramFloat, this.context) * 1.0F;
  }

  public final float toTextSize(float fontSizePx) {
    if (this.settings.isCompact) {
      // Compact mode scales by the system display's scaledDensity, so the device font scale
      // applies, and truncates the result. For example, 14 at a scaledDensity of 3.3 gives 46.
      // Otherwise the size is treated as dp.
      return (int)(fontSizePx * Resources.getSystem().getDisplayMetrics().scaledDensity) * 1.0F;
    }
    return dpToPx(fontSizePx);
  }

  public final Typeface getFont(Context context, FontFamilySpec spec) {
    PageHostApi host = this.callbacks;
    if (host != null) {
      // The host's resolver wins. Without a host, the default loader resolves the same font spec.
      return host.resolveTypeface(context, spec);
    }
    return TypefaceLoader.resolveDefaultTypeface(context, spec);
  }

  public final Typeface getTypeface(TextStyleSpec holder) {
    return getFont(this.context, holder.toFontSpec());
  }

  /**
   * Broken elements become a broken-element icon with a tooltip. Rich text whose markup a TextView
   * cannot show becomes a web view. Everything else becomes a styled text view.
   */
  public final LayoutItem createTextElement(TextElement paramTextElement) {
    boolean broken = paramTextElement.isBroken;
    TextStyleSpec localRelayoutParams = paramTextElement.style;
    if (broken) {
      return createBrokenElement(this.context, paramTextElement.brokenTitle, paramTextElement.brokenMessage);
    }

    if (paramTextElement.richText) {
      String rawText = paramTextElement.text;
      // The pattern matches any opening or closing tag whose name is not one of the listed names.
      // For example, "<table>" and "<bold>" match, but "<b>" and "<br/>" do not.
      Pattern tagPattern = Pattern.compile("</?(\\b(?!(div|span|a|b|i|u|br|p|s|strike|h1|h2|h3|h4|h5|h6|blockquote|del|big|small|em|cite|dfn|sup|sub)\\b))[^>]*>");
      // Markup that a TextView cannot show is rendered in a web view instead.
      if (tagPattern.matcher(rawText).find()) {
        CustomWebView webView = new CustomWebView(this.context, null, 6);
        webView.setTag(R.id.elementInstance, paramTextElement);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings rendered = webView.getSettings();
        rendered.setBuiltInZoomControls(false);
        rendered.setLoadWithOverviewMode(true);
        // The web view renders static markup only, with JavaScript and DOM storage turned off.
        // Text zoom is pinned at 100 outside compact mode.
        rendered.setJavaScriptEnabled(false);
        rendered.setDomStorageEnabled(false);
        if (!this.settings.isCompact) {
          rendered.setTextZoom(100);
        }

        ExtendedLayoutParams params = new ExtendedLayoutParams(-2, -2);
        applyMargins(paramTextElement, params);
        webView.setLayoutParams(params);
        webView.setWebViewClient(new WebViewClient());
        webView.setBackgroundColor(0);

        TextAlign textAlign = paramTextElement.textAlign;
        // Alignment maps 1 to center and 2 to right, and anything else, including null, to left.
        int z1 = textAlign == null ? -1 : EnumMappings.TEXT_ALIGN[textAlign.ordinal()];
        String alignment;
        if(z1==1) {
          alignment = "center";
        } else if(z1==2) {
          alignment = "right";
        } else {
          alignment = "left";
        }

        CommonUtils z2 = paramTextElement.background;
        SolidColor solidColor = z2 instanceof SolidColor ? (SolidColor)z2 : null;
        int background = solidColor != null ? solidColor.color : 0;

        String linkColorCss = ZmlViewUtils.colorToCss(this.settings.linkColor);
        String textStyle = buildTextStyle(localRelayoutParams, background);
        // The element's text is inserted as raw HTML between the optional prefix and suffix spans.
        // The outer span carries the element's style together with its solid background color.
        String html = TextJoin.joinThree(StringConcat.concatFive("<html><head><style>#zmlTextElement a{text-decoration:none;color:", linkColorCss,
                "</style></head><body style='padding:0px;margin:0px;'><div id='zmlTextElement' style='text-align:",
                alignment, ";max-width:100%;'><span style='display:inline-block;text-align:inherit;"), textStyle, "'>");

        StringBuilder builder = new StringBuilder(html);
        if (!StringUtils.isBlank(paramTextElement.prefixText)) {
          builder.append(StringFormatter.buildSpan("<span style='", buildTextStyle(paramTextElement.prefixStyle, 0), "'>", paramTextElement.prefixText, "</span>"));
        }

        builder.append("<span>" + paramTextElement.text + "</span>");

        if (!StringUtils.isBlank(paramTextElement.suffixText)) {
          builder.append(StringFormatter.buildSpan("<span style='", buildTextStyle(paramTextElement.suffixStyle, 0), "'>", paramTextElement.suffixText, "</span>"));
        }

        html = builder.append("</span></div></body></html>").toString();

        PageHostApi host = this.callbacks;
        // Content loads only when a host exists and does not claim the load. With no host, the web
        // view is returned empty.
        if (host != null && !host.shouldSkipLoad(webView, html)) {
          webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        return webView;
      }
    }

    FilterCountTextView view = new FilterCountTextView(this.context);
    view.setTag(R.id.elementInstance, paramTextElement);
    ExtendedLayoutParams params = new ExtendedLayoutParams(-2, -2);
    applyMargins(paramTextElement, params);
    applyPadding(view, paramTextElement, null);
    view.setHorizontallyScrolling(false);
    view.setTextSize(0, toTextSize(localRelayoutParams.fontSize));
    view.setTextColor(themeColor(localRelayoutParams.color));
    applyStyle(this, paramTextElement, view, null, null, 28);
    view.setLinksClickable(true);
    view.setLinkTextColor(this.settings.linkColor);
    int lines = paramTextElement.maxLines;
    // Max lines are applied only when positive. Otherwise the view is not limited, though
    // ellipsizing is still set.
    if (lines>0) {
      view.setMaxLines(lines);
    }
    view.setEllipsize(TextUtils.TruncateAt.END);
    view.setLayoutParams(params);
    TextAlign textAlign = paramTextElement.textAlign;
    int alignment = textAlign == null ? -1 : EnumMappings.TEXT_ALIGN[textAlign.ordinal()];
    // Gravity and text alignment come from the same mapping: 1 centers, 2 aligns to the end, and
    // anything else aligns to the start.
    int gravity = alignment == 1 ? Gravity.CENTER : (alignment==2 ? Gravity.END : Gravity.START);
    view.setGravity(gravity);

    int textAlignment;
    TextAlign align = paramTextElement.textAlign;
    int z5 = align == null ? -1 : EnumMappings.TEXT_ALIGN[align.ordinal()];
    if (z5 != 1) {
      textAlignment = z5 != 2 ? View.TEXT_ALIGNMENT_VIEW_START : View.TEXT_ALIGNMENT_VIEW_END;
    } else {
      textAlignment = View.TEXT_ALIGNMENT_CENTER;
    }

    view.setTextAlignment(textAlignment);
    // The text must be set before the underline flag. The ripple and dynamic tag come last, after
    // the background from applyStyle is in place.
    setRichText(view, paramTextElement, paramTextElement.text);
    view.getPaint().setUnderlineText(localRelayoutParams.underline);
    applyClickRipple(paramTextElement, view);
    setDynamicTag(view, paramTextElement.text);

    return view;
  }

  /**
   * Builds one spannable from three parts: an optional prefix with a trailing space, the styled
   * content, and an optional suffix with a leading space. Prefix and suffix are used only when
   * both their text and their style exist, and each gets its own color, size and typeface span.
   */
  public final void setRichText(TextView textView, TextElement textElement, String content) {
    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    String prefixText = textElement.prefixText;
    TextStyleSpec style = textElement.style;
    if (!TextUtils.isEmpty(prefixText)) {
      TextStyleSpec prefixStyle = textElement.prefixStyle;
      if (prefixStyle != null) {
        SpannableString prefixText2 = new SpannableString(TextJoin.join(textElement.prefixText, " "));
        prefixText2.setSpan(new ForegroundColorSpan(themeColor(prefixStyle.color)), 0, prefixText2.length(), 33);
        prefixText2.setSpan(new AbsoluteSizeSpan((int) toTextSize(prefixStyle.fontSize)), 0, prefixText2.length(), 33);
        Typeface typeface2 = getTypeface(prefixStyle);
        prefixText2.setSpan(new TypefaceSpanCompat(prefixStyle.fontFamily.name(), typeface2), 0, prefixText2.length(), 33);
        stringBuilder.append(prefixText2);
      }
    }
    CharSequence sequence;
    if (style.strikethrough) {
      sequence = content.toUpperCase(Locale.getDefault());
    } else {
      sequence = content;
    }
    if (textElement.richText) {
      // Closing-style "</br>" and "</br >" tags are turned into "<br>" before parsing.
      Pattern pattern = Pattern.compile("</br\\s?>");
      String htmlText = pattern.matcher(sequence).replaceAll("<br>");
      Spanned spanned = Html.fromHtml(htmlText, 63, null, null);
      sequence = spanned;
      URLSpan[] spans = spanned.getSpans(0, sequence.length(), URLSpan.class);
      // Each link span is replaced with a LinkClickSpan over the same range, wired to a
      // LinkClickHandler on this navigator. The view is made clickable with a link movement method
      // so taps reach the handler.
      if (spans.length != 0) {
        SpannableString copySpan = new SpannableString(sequence);
        textView.setClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        for (URLSpan element : spans) {
          int spanStart = copySpan.getSpanStart(element);
          int spanEnd = copySpan.getSpanEnd(element);
          copySpan.removeSpan(element);
          String url = element.getURL();
          LinkClickHandler clickHandler = new LinkClickHandler(this);
          LinkClickSpan linkSpan = new LinkClickSpan(url);
          linkSpan.clickListener = clickHandler;
          copySpan.setSpan(linkSpan, spanStart, spanEnd, 0);
        }
        sequence = copySpan;
      }
    }
    SpannableStringBuilder styledContent = new SpannableStringBuilder(sequence);
    // Italic content, and an italic suffix, get a trailing non-breaking space.
    if (style.italic) {
      styledContent.append("\u00a0");
    }
    Typeface typeface = getTypeface(style);
    textView.setTypeface(typeface);
    // The typeface is applied twice: as the view's base typeface and as a span over the content
    // only, so the prefix and suffix spans keep their own fonts.
    styledContent.setSpan(new TypefaceSpanCompat(style.fontFamily.name(), typeface), 0, styledContent.length(), 18);
    stringBuilder.append(styledContent);
    if (!TextUtils.isEmpty(textElement.suffixText)) {
      TextStyleSpec suffixStyle = textElement.suffixStyle;
      if (suffixStyle != null) {
        SpannableString suffixText;
        if (suffixStyle.italic) {
          suffixText = new SpannableString(StringFormatter.concatThree(" ", textElement.suffixText, "\u00a0"));
        } else {
          suffixText = new SpannableString(StringConcat.concat(" ", textElement.suffixText));
        }
        suffixText.setSpan(new ForegroundColorSpan(themeColor(suffixStyle.color)), 0, suffixText.length(), 33);
        suffixText.setSpan(new AbsoluteSizeSpan((int) toTextSize(suffixStyle.fontSize)), 0, suffixText.length(), 33);
        String name2 = suffixStyle.fontFamily.name();
        Typeface typeface2 = getTypeface(suffixStyle);
        suffixText.setSpan(new TypefaceSpanCompat(name2, typeface2), 0, suffixText.length(), 33);
        stringBuilder.append(suffixText);
      }
    }
    textView.setText(stringBuilder);
  }

  // Marks views whose text contains "${...}" or "{{...}}" placeholders.
  public final void setDynamicTag(View paramView, String paramString) {
    // Blank or null text does nothing. A marker needs "${" followed later by "}", or "{{" followed
    // later by "}}". For example, "Total ${amount}" qualifies, while "{single}" does not.
    if (paramString != null && !StringUtils.isBlank(paramString)) {
      int start = StringUtils.indexOf(paramString, "${", 0, false, 6);
      if (start == -1 || StringUtils.indexOf(paramString, "}", start + 2, false, 4) == -1) {
        int braces = StringUtils.indexOf(paramString, "{{", 0, false, 6);
        if (braces == -1) {
          return;
        }
        if (StringUtils.indexOf(paramString, "}}", braces + 2, false, 4) == -1) {
          return;
        }
      }
      // The plain-text form of the HTML is stored. A nanoTime string then becomes the view's
      // untagged tag, replacing any earlier one, and is recorded in dynamicTags.
      paramView.setTag(R.id.field_names_tag, Html.fromHtml(paramString, 0).toString());
      String localObject = String.valueOf(System.nanoTime());
      paramView.setTag(localObject);
      // dynamicTags is shared by the whole navigator. createFieldList clears it at its start and
      // restores the earlier tags at its end, so an outer field list keeps the tags it collected.
      this.dynamicTags.add(localObject);
      paramView.setTag(R.id.has_dynamic_view_configuration, Boolean.TRUE);
    }
  }

  public final BrokenElementView createBrokenElement(Context paramContext, String paramString1, String paramString2)
  {
    CharSequence localObject = paramString1;
    // The tooltip is created here but not added to any layout. The click listener with code 18
    // receives both the tooltip and the icon.
    BrokenElementView localBrokenElementView = new BrokenElementView(paramContext, null, -1);
    localBrokenElementView.setLayoutParams(new ExtendedLayoutParams(new ViewGroup.LayoutParams(-2, -2)));
    localBrokenElementView.setImageDrawable(paramContext.getDrawable(R.drawable.ic_broken_element));
    TooltipView localTooltipView = new TooltipView(paramContext);
    localTooltipView.setTypeface(getFont(paramContext, new FontFamilySpec(FontFamily.DEFAULT, FontStyle.REGULAR)));
    localTooltipView.setTooltipElevation((int)dpToPx(3.0F));
    localTooltipView.setMaxXOffset((int)dpToPx(20.0F));
    // A non-null second string adds " " and the manage-connection link text after the message. The
    // link range carries a color span and a ManageConnectionSpan that holds that string and the
    // tooltip.
    if (paramString2 != null)
    {
      SpannableStringBuilder localEditable = new SpannableStringBuilder(paramString1);
      localEditable.append(" ");
      int i = localEditable.length();
      localEditable.append(this.context.getString(R.string.manage_connection));
      localEditable.setSpan(new ForegroundColorSpan(-16777216), i, localEditable.length(), 0);
      localEditable.setSpan(new ManageConnectionSpan(this, paramString2, localTooltipView), i, localEditable.length(), 0);
      localObject = localEditable;
    }
    localTooltipView.setText(localObject);
    localBrokenElementView.setOnClickListener(new ClickActionListener2(18, localTooltipView, localBrokenElementView));
    return localBrokenElementView;
  }

  public final ItemSwipeHelper createFieldList(RenderConfig2 paramRelayout, FieldList paramRelayoutParams, int paramInt1, int paramInt2)
  {
    Context localContext = this.context;
    ItemSwipeHelper localItemSwipeHelper = new ItemSwipeHelper(localContext);
    localItemSwipeHelper.setTag(R.id.elementInstance, paramRelayoutParams);
    localItemSwipeHelper.setClipChildren(false);
    localItemSwipeHelper.setOrientation(101);
    // The height comes from the caller: -1 inside createElement and -2 for a board header.
    // maxHeight holds an alignment code, which changes to 120 in the non-compact branch.
    ExtendedLayoutParams localObject1 = new ExtendedLayoutParams(-1, paramInt1);
    localObject1.maxHeight = 121;
    localItemSwipeHelper.setLayoutParams(localObject1);
    ArrayList localArrayList = this.dynamicTags;
    ArrayList savedTags = new ArrayList(localArrayList);
    localArrayList.clear();
    LayoutGroup localObject2;
    // In compact mode children go straight into the outer view. Otherwise the outer view holds a
    // loader and a weighted inner group that takes the children.
    if (this.settings.isCompact) {
      localItemSwipeHelper.setOrientation(100);
      localObject2 = localItemSwipeHelper;
    } else {
      localItemSwipeHelper.addChild(createLoader());
      localObject1.maxHeight = 120;
      LinearGroup linearGroup = new LinearGroup(localContext);
      localObject2 = linearGroup;
      linearGroup.orientation = 100;
      ExtendedLayoutParams localLayoutParams = new ExtendedLayoutParams(0, -1);
      localLayoutParams.weight = 100.0F;
      localLayoutParams.maxHeight = 121;
      linearGroup.layoutParams = localLayoutParams;
    }
    int j = paramRelayoutParams.getItemCount();
    for (int i = 0; i < j; i++) {
      TextStateHolder child = paramRelayoutParams.getChild(i);
      LayoutItem item;
      if (child != null) {
        item = createElement(paramRelayout, child);
      } else {
        item = null;
      }
      if (item != null) {
        localObject2.addChild(item);
      }
    }
    // The inner group is added only when it is separate from the outer view, which is never the
    // case in compact mode.
    if (!localObject2.equals(localItemSwipeHelper)) {
      localItemSwipeHelper.addChild(localObject2);
    }
    // Styling is applied after the children are built. The caller's color is the fallback fill
    // (flags 24, image included).
    applyStyle(this, paramRelayoutParams, localItemSwipeHelper, paramInt2, null, 24);
    // The collected tags are joined with "--zmlparser--", for example "t1--zmlparser--t2". Tags
    // from a nested field list were already restored away when that nested list finished, so they
    // appear only on the nested list's view.
    localItemSwipeHelper.setTag(R.id.field_names_list_tag, TextUtils.join("--zmlparser--", localArrayList));
    // The list is then reset to the tags collected before this field list, so later elements
    // outside this field list do not inherit these tags.
    localArrayList.clear();
    localArrayList.addAll(savedTags);
    return localItemSwipeHelper;
  }

  public final ViewPair createContainer(ContainerElement paramContainerElement) {
    int layoutType = paramContainerElement.layoutType;
    int orientation;
    // Layout types 1 and 4 give orientation 101, and every other type gives 100.
    if (layoutType != 1 && layoutType != 4) {
      orientation = 100;
    } else {
      orientation = 101;
    }
    ElementAction action = paramContainerElement.action;
    Context localContext = this.context;
    LayoutGroup inner;
    LayoutGroup outer;
    boolean plain = false;
    // A container without any decoration only needs a plain linear group.
    if (action == null && paramContainerElement.background == null && paramContainerElement.shadow == null) {
      EdgeInsets border = paramContainerElement.borderRect;
      if (border == null || border.isEmpty()) {
        if (ZmlViewUtils.isTransparent(paramContainerElement.overlayColor) && paramContainerElement.image == null) {
          plain = true;
        }
      }
    }
    // A plain container carries no elementInstance tag and no padding of its own beyond what
    // applyPadding gives it. The same group is returned as both outer and inner.
    if (plain) {
      LinearGroup localLinearGroup = new LinearGroup(localContext);
      inner = localLinearGroup;
      localLinearGroup.orientation = orientation;
      applyLayoutParams(paramContainerElement, inner);
      outer = inner;
    } else {
      ItemSwipeHelper container = new ItemSwipeHelper(localContext);
      outer = container;
      // The decorated path runs ripple, overlay, dynamic tag, layout params, style and instance
      // tag in this order. Because applyStyle may replace the background, the ripple lasts only if
      // no new background is set.
      applyClickRipple(paramContainerElement, container);
      container.setClipChildren(false);
      container.setOrientation(orientation);
      if (!ZmlViewUtils.isTransparent(paramContainerElement.overlayColor)) {
        container.setOverlayColor(paramContainerElement.overlayColor);
      }
      setDynamicTag(container, paramContainerElement.template);
      applyLayoutParams(paramContainerElement, outer);
      applyStyle(this, paramContainerElement, container, null, null, 28);
      container.setTag(R.id.elementInstance, paramContainerElement);
      if (paramContainerElement.cornerRadius > 0.0F) {
        // A rounded container with a shadow gets a full-size child that clips to its own rounded
        // outline, so the outer view's shadow is not clipped. Without a shadow the outer view
        // clips itself through RoundedOutlineProvider. A rounded background is added first if none
        // is set.
        if (paramContainerElement.shadow != null) {
          ItemSwipeHelper clip = new ItemSwipeHelper(localContext);
          clip.setClipChildren(false);
          clip.setClipToPadding(false);
          clip.setClipToOutline(true);
          clip.setOrientation(orientation);
          clip.setLayoutParams(new ExtendedLayoutParams(-1, -1));
          clip.setBackground(new RoundedDrawable(dpToPx(paramContainerElement.cornerRadius)));
          container.addChild(clip);
          inner = clip;
        } else {
          if (container.getBackground() == null) {
            container.setBackground(new RoundedDrawable(dpToPx(paramContainerElement.cornerRadius)));
          }
          container.setClipToOutline(true);
          container.setOutlineProvider(new RoundedOutlineProvider(this, paramContainerElement));
          inner = container;
        }
      } else {
        inner = container;
      }
    }
    // Padding goes on the inner view, which is where children are added.
    applyPadding(inner, paramContainerElement, null);
    return new ViewPair(outer, inner);
  }

  /**
   * The first flag selects card mode and the second a divider between stacked items. Card mode
   * gives an empty spacer, dividerSize thick along the stacking axis and 0 on the other. Otherwise
   * it gives a colored 0.8dp line with the elementDivider id that fills the other axis.
   */
  public final LayoutItem createDivider(boolean paramBoolean1, boolean paramBoolean2)
  {
    if (paramBoolean1)
    {
      LinearGroup localLinearGroup = new LinearGroup(this.context);
      if (paramBoolean2)
        localLinearGroup.layoutParams = new ExtendedLayoutParams(0, (int)dpToPx(this.settings.cardStyle.dividerSize));
      else {
        localLinearGroup.layoutParams = new ExtendedLayoutParams((int)dpToPx(this.settings.cardStyle.dividerSize), 0);
      }
      return localLinearGroup;
    }
    RoundedContainer localRoundedContainer = new RoundedContainer(this.context);
    localRoundedContainer.setId(R.id.elementDivider);
    localRoundedContainer.setBackgroundColor(DIVIDER_COLOR);
    if (paramBoolean2)
      localRoundedContainer.setLayoutParams(new ExtendedLayoutParams(-1, (int)dpToPx(0.8F)));
    else {
      localRoundedContainer.setLayoutParams(new ExtendedLayoutParams((int)dpToPx(0.8F), -1));
    }
    return localRoundedContainer;
  }

  /**
   * Returns the color unchanged unless tinting is enabled, in which case it is passed through
   * ColorTinter with the settings' tint color.
   */
  public final int themeColor(int paramInt) {
    RenderSettings renderSettings = this.settings;
    if (renderSettings.tintEnabled) {
      return ColorTinter.tint(paramInt, renderSettings.tintColor);
    }
    return paramInt;
  }

  /**
   * Builds an inline CSS declaration list; a null style gives an empty string. Color and
   * background are written only when not transparent. Underline, the uppercasing strikethrough
   * flag, italic and bold each add one declaration, with bold written as font-weight 600.
   */
  public static String buildTextStyle(TextStyleSpec paramRelayoutParams, int paramInt)
  {
    if (paramRelayoutParams == null)
      return "";
    StringBuilder localStringBuilder = new StringBuilder(StringFormatter.formatFontSize(paramRelayoutParams.fontSize, "white-space:normal;font-size:", "px;"));
    if (!ZmlViewUtils.isTransparent(paramRelayoutParams.color)) {
      localStringBuilder.append("color:" + ZmlViewUtils.colorToCss(paramRelayoutParams.color) + ";");
    }
    if (!ZmlViewUtils.isTransparent(paramInt)) {
      localStringBuilder.append("background-color:" + ZmlViewUtils.colorToCss(paramInt) + ";");
    }
    if (paramRelayoutParams.underline)
      localStringBuilder.append("text-decoration:underline;");
    if (paramRelayoutParams.strikethrough)
      localStringBuilder.append("text-transform:uppercase;");
    if (paramRelayoutParams.italic)
      localStringBuilder.append("font-style:italic;");
    if (paramRelayoutParams.bold)
      localStringBuilder.append("font-weight:600;");
    return localStringBuilder.toString();
  }
}
