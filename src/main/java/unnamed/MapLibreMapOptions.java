/*
 * Holds the configuration of a map view: camera position, compass, logo and attribution widgets,
 * gesture switches, zoom and pitch limits, rendering flags and local ideograph fonts.
 * fromAttributes fills an instance from XML layout attributes, falling back to fixed defaults.
 * equals and hashCode compare instances field by field. writeToParcel writes the fields to a
 * Parcel in a fixed order, and CREATOR is the creator the platform uses to rebuild instances.
 * Whatever reads the Parcel must follow that same order.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import java.util.Arrays;

import org.maplibre.android.R;
import org.maplibre.android.camera.CameraPosition;

public final class MapLibreMapOptions implements Parcelable {
  /**
   * Parcelable requires this static creator; it is built from IndexedParcelableCreator with the
   * argument shown.
   */
  public static final Parcelable.Creator<MapLibreMapOptions> CREATOR = new IndexedParcelableCreator(17);
  public CameraPosition cameraPosition;
  public boolean debugEnabled;
  public boolean compassEnabled;
  public boolean compassFadeFacingNorth;
  public int compassGravity;
  public Drawable compassDrawable;
  /**
   * Four pixel values in the order left, top, right, bottom, filled from getDimension in
   * fromAttributes. The logo and attribution margin arrays use the same layout.
   */
  public int[] compassMargins;
  public boolean logoEnabled;
  public int logoGravity;
  public int[] logoMargins;
  public boolean attributionEnabled;
  public int attributionGravity;
  public int[] attributionMargins;
  public int attributionTintColor;
  /**
   * Zoom is bounded to 0 through 25.5 and pitch to 0 through 60 unless the attributes say
   * otherwise.
   */
  public double cameraZoomMin;
  public double cameraZoomMax;
  public double cameraPitchMin;
  public double cameraPitchMax;
  public boolean rotateGesturesEnabled;
  public boolean scrollGesturesEnabled;
  public boolean horizontalScrollGesturesEnabled;
  public boolean tiltGesturesEnabled;
  public boolean zoomGesturesEnabled;
  public boolean doubleTapGesturesEnabled;
  public boolean quickZoomGesturesEnabled;
  public String apiBaseUrl;
  public boolean renderTextureMode;
  public boolean renderTextureTranslucentSurface;
  public boolean tilePrefetchEnabled;
  public int prefetchZoomDelta;
  public boolean enableZMediaOverlay;
  public boolean localIdeographEnabled;
  public String localIdeographFontFamily;
  public String[] localIdeographFontFamilies;
  /**
   * Read from its own attribute with a fallback of 0. The display density used for the margin
   * defaults is a separate value.
   */
  public float pixelRatio;
  public int foregroundLoadColor;
  public boolean crossSourceCollisions;

  /**
   * Builds options from the maplibre_MapView styleable. Every attribute that is absent falls back
   * to a fixed default. debugEnabled and localIdeographFontFamilies are never set here, so they
   * keep false and null.
   */
  public static MapLibreMapOptions fromAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.maplibre_MapView, 0, 0);
    MapLibreMapOptions options = new MapLibreMapOptions();
    // Display density turns the dp margin defaults into pixels. At density 2.0 the 4dp margins
    // become 8 pixels, and the 92dp attribution left margin becomes 184 pixels.
    float pixelRatio = context.getResources().getDisplayMetrics().density;
    try {
      // Each value set in this block is read again below from the TypedArray with the same
      // fallback. The final result therefore comes from those later reads.
      options.compassEnabled = true;
      options.compassFadeFacingNorth = true;
      options.compassGravity = Gravity.TOP | Gravity.END;
      options.logoEnabled = true;
      options.logoGravity = Gravity.BOTTOM | Gravity.START;
      options.attributionTintColor = Color.WHITE;
      options.attributionEnabled = true;
      options.attributionGravity = Gravity.BOTTOM | Gravity.START;
      options.cameraZoomMin = 0.0;
      options.cameraZoomMax = 25.5;
      options.cameraPitchMin = 0.0;
      options.cameraPitchMax = 60.0;
      options.rotateGesturesEnabled = true;
      options.scrollGesturesEnabled = true;
      options.horizontalScrollGesturesEnabled = true;
      options.tiltGesturesEnabled = true;
      options.zoomGesturesEnabled = true;
      options.doubleTapGesturesEnabled = true;
      options.quickZoomGesturesEnabled = true;
      options.tilePrefetchEnabled = true;
      options.prefetchZoomDelta = 4;
      options.enableZMediaOverlay = false;
      options.localIdeographEnabled = true;
      options.crossSourceCollisions = true;
      // The camera target, zoom, tilt and bearing come from CameraPositionAttributes, which reads
      // the same typed array. The fifth CameraPosition argument is passed as null.
      CameraPositionAttributes cameraAttributes = new CameraPositionAttributes(typedArray);
      options.cameraPosition = new CameraPosition(cameraAttributes.target, cameraAttributes.zoom,
          cameraAttributes.tilt, cameraAttributes.bearing, null);
      String apiBaseUrl = typedArray.getString(R.styleable.maplibre_MapView_maplibre_apiBaseUrl);
      String apiBaseUri = typedArray.getString(R.styleable.maplibre_MapView_maplibre_apiBaseUri);
      // A non-empty apiBaseUri attribute takes precedence. Otherwise the apiBaseUrl attribute is
      // kept, and it may be null when that attribute is absent too.
      if (!TextUtils.isEmpty(apiBaseUri)) {
        apiBaseUrl = apiBaseUri;
      }
      options.apiBaseUrl = apiBaseUrl;
      options.zoomGesturesEnabled = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_uiZoomGestures, true);
      options.scrollGesturesEnabled = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_uiScrollGestures, true);
      options.horizontalScrollGesturesEnabled = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_uiHorizontalScrollGestures, true);
      options.rotateGesturesEnabled = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_uiRotateGestures, true);
      options.tiltGesturesEnabled = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_uiTiltGestures, true);
      options.doubleTapGesturesEnabled = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_uiDoubleTapGestures, true);
      options.quickZoomGesturesEnabled = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_uiQuickZoomGestures, true);
      // getFloat returns a float that is widened to double. 25.5f is exact in float, so the
      // default matches the double set earlier.
      options.cameraZoomMax = typedArray.getFloat(
          R.styleable.maplibre_MapView_maplibre_cameraZoomMax, 25.5f);
      options.cameraZoomMin = typedArray.getFloat(
          R.styleable.maplibre_MapView_maplibre_cameraZoomMin, 0f);
      options.cameraPitchMax = typedArray.getFloat(
          R.styleable.maplibre_MapView_maplibre_cameraPitchMax, 60f);
      options.cameraPitchMin = typedArray.getFloat(
          R.styleable.maplibre_MapView_maplibre_cameraPitchMin, 0f);
      options.compassEnabled = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_uiCompass, true);
      options.compassGravity = typedArray.getInt(
          R.styleable.maplibre_MapView_maplibre_uiCompassGravity, Gravity.TOP | Gravity.END);
      // Each compass margin falls back to 4dp in pixels. getDimension returns a float, and the
      // cast drops the fraction, so 4 × 2.625 = 10.5 becomes 10.
      options.compassMargins = new int[]{
          (int) typedArray.getDimension(
              R.styleable.maplibre_MapView_maplibre_uiCompassMarginLeft, pixelRatio * 4f),
          (int) typedArray.getDimension(
              R.styleable.maplibre_MapView_maplibre_uiCompassMarginTop, pixelRatio * 4f),
          (int) typedArray.getDimension(
              R.styleable.maplibre_MapView_maplibre_uiCompassMarginRight, pixelRatio * 4f),
          (int) typedArray.getDimension(
              R.styleable.maplibre_MapView_maplibre_uiCompassMarginBottom, pixelRatio * 4f)
      };
      options.compassFadeFacingNorth = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_uiCompassFadeFacingNorth, true);
      Drawable compassDrawable = typedArray.getDrawable(
          R.styleable.maplibre_MapView_maplibre_uiCompassDrawable);
      // When the layout supplies no compass drawable, the bundled maplibre_compass_icon is loaded
      // with a null theme, so compassDrawable ends up set on this path.
      if (compassDrawable == null) {
        Resources resources = context.getResources();
        compassDrawable = resources.getDrawable(R.drawable.maplibre_compass_icon, null);
      }
      options.compassDrawable = compassDrawable;
      options.logoEnabled = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_uiLogo, true);
      options.logoGravity = typedArray.getInt(
          R.styleable.maplibre_MapView_maplibre_uiLogoGravity, Gravity.BOTTOM | Gravity.START);
      options.logoMargins = new int[]{
          (int) typedArray.getDimension(
              R.styleable.maplibre_MapView_maplibre_uiLogoMarginLeft, pixelRatio * 4f),
          (int) typedArray.getDimension(
              R.styleable.maplibre_MapView_maplibre_uiLogoMarginTop, pixelRatio * 4f),
          (int) typedArray.getDimension(
              R.styleable.maplibre_MapView_maplibre_uiLogoMarginRight, pixelRatio * 4f),
          (int) typedArray.getDimension(
              R.styleable.maplibre_MapView_maplibre_uiLogoMarginBottom, pixelRatio * 4f)
      };
      options.attributionTintColor = typedArray.getColor(
          R.styleable.maplibre_MapView_maplibre_uiAttributionTintColor, Color.WHITE);
      options.attributionEnabled = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_uiAttribution, true);
      options.attributionGravity = typedArray.getInt(
          R.styleable.maplibre_MapView_maplibre_uiAttributionGravity, Gravity.BOTTOM | Gravity.START);
      // Unlike the compass and logo, the attribution's left margin falls back to 92dp instead of
      // 4dp.
      options.attributionMargins = new int[]{
          (int) typedArray.getDimension(
              R.styleable.maplibre_MapView_maplibre_uiAttributionMarginLeft, 92 * pixelRatio),
          (int) typedArray.getDimension(
              R.styleable.maplibre_MapView_maplibre_uiAttributionMarginTop, pixelRatio * 4f),
          (int) typedArray.getDimension(
              R.styleable.maplibre_MapView_maplibre_uiAttributionMarginRight, pixelRatio * 4f),
          (int) typedArray.getDimension(
              R.styleable.maplibre_MapView_maplibre_uiAttributionMarginBottom, pixelRatio * 4f)
      };
      options.renderTextureMode = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_renderTextureMode, false);
      options.renderTextureTranslucentSurface = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_renderTextureTranslucentSurface, false);
      options.tilePrefetchEnabled = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_enableTilePrefetch, true);
      options.prefetchZoomDelta = typedArray.getInt(
          R.styleable.maplibre_MapView_maplibre_prefetchZoomDelta, 4);
      options.enableZMediaOverlay = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_enableZMediaOverlay, false);
      options.localIdeographEnabled = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_localIdeographEnabled, true);
      int localIdeographFontFamiliesResId = typedArray.getResourceId(
          R.styleable.maplibre_MapView_maplibre_localIdeographFontFamilies, 0);
      // A non-zero resource id means an array of font families was supplied, and selectValidFont
      // chooses from that array. Otherwise a single family attribute is used, falling back to
      // "sans-serif". Either way the result goes into localIdeographFontFamily.
      if (localIdeographFontFamiliesResId != 0) {
        options.localIdeographFontFamily = FontSelector.selectValidFont(
            context.getResources().getStringArray(localIdeographFontFamiliesResId));
      } else {
        String family = typedArray.getString(
            R.styleable.maplibre_MapView_maplibre_localIdeographFontFamily);
        if (family == null) {
          family = "sans-serif";
        }
        options.localIdeographFontFamily = FontSelector.selectValidFont(family);
      }
      options.pixelRatio = typedArray.getFloat(
          R.styleable.maplibre_MapView_maplibre_pixelRatio, 0f);
      // Read with getInt, not getColor, with the literal int shown as the fallback.
      options.foregroundLoadColor = typedArray.getInt(
          R.styleable.maplibre_MapView_maplibre_foregroundLoadColor, -988703);
      options.crossSourceCollisions = typedArray.getBoolean(
          R.styleable.maplibre_MapView_maplibre_cross_source_collisions, true);
      return options;
    } finally {
      // Recycling in finally returns the TypedArray whether the reads finish or throw. It must
      // happen once, after the last read.
      typedArray.recycle();
    }
  }

  /**
   * Zero is the Parcelable convention for contents with no special objects such as file
   * descriptors.
   */
  public int describeContents() {
    return 0;
  }

  /**
   * Compares field by field. foregroundLoadColor is not compared, so two instances that differ
   * only there are equal.
   */
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Requires the exact class rather than an instanceof match.
    if (object == null || MapLibreMapOptions.class != object.getClass()) {
      return false;
    }
    MapLibreMapOptions thisObj = (MapLibreMapOptions) object;
    if (debugEnabled != thisObj.debugEnabled) {
      return false;
    }
    if (compassEnabled != thisObj.compassEnabled) {
      return false;
    }
    if (compassFadeFacingNorth != thisObj.compassFadeFacingNorth) {
      return false;
    }
    if (compassDrawable != null ? !compassDrawable.equals(thisObj.compassDrawable) : thisObj.compassDrawable != null) {
      return false;
    }
    if (compassGravity != thisObj.compassGravity) {
      return false;
    }
    if (logoEnabled != thisObj.logoEnabled) {
      return false;
    }
    if (logoGravity != thisObj.logoGravity) {
      return false;
    }
    if (attributionTintColor != thisObj.attributionTintColor) {
      return false;
    }
    if (attributionEnabled != thisObj.attributionEnabled) {
      return false;
    }
    if (attributionGravity != thisObj.attributionGravity) {
      return false;
    }
    // Double.compare is used instead of ==, so NaN equals NaN while 0.0 and -0.0 count as
    // different. That keeps equals consistent with the doubleToLongBits folding in hashCode.
    if (Double.compare(thisObj.cameraZoomMin, cameraZoomMin) != 0) {
      return false;
    }
    if (Double.compare(thisObj.cameraZoomMax, cameraZoomMax) != 0) {
      return false;
    }
    if (Double.compare(thisObj.cameraPitchMin, cameraPitchMin) != 0) {
      return false;
    }
    if (Double.compare(thisObj.cameraPitchMax, cameraPitchMax) != 0) {
      return false;
    }
    if (rotateGesturesEnabled != thisObj.rotateGesturesEnabled) {
      return false;
    }
    if (scrollGesturesEnabled != thisObj.scrollGesturesEnabled) {
      return false;
    }
    if (horizontalScrollGesturesEnabled != thisObj.horizontalScrollGesturesEnabled) {
      return false;
    }
    if (tiltGesturesEnabled != thisObj.tiltGesturesEnabled) {
      return false;
    }
    if (zoomGesturesEnabled != thisObj.zoomGesturesEnabled) {
      return false;
    }
    if (doubleTapGesturesEnabled != thisObj.doubleTapGesturesEnabled) {
      return false;
    }
    if (quickZoomGesturesEnabled != thisObj.quickZoomGesturesEnabled) {
      return false;
    }
    if (cameraPosition != null ? !cameraPosition.equals(thisObj.cameraPosition) :
        thisObj.cameraPosition != null) {
      return false;
    }
    // Arrays.equals compares contents and treats two null arrays as equal, matching
    // Arrays.hashCode below.
    if (!Arrays.equals(compassMargins, thisObj.compassMargins)) {
      return false;
    }
    if (!Arrays.equals(logoMargins, thisObj.logoMargins)) {
      return false;
    }
    if (!Arrays.equals(attributionMargins, thisObj.attributionMargins)) {
      return false;
    }
    if (apiBaseUrl != null ? !apiBaseUrl.equals(thisObj.apiBaseUrl) : thisObj.apiBaseUrl != null) {
      return false;
    }
    if (renderTextureMode != thisObj.renderTextureMode) {
      return false;
    }
    if (renderTextureTranslucentSurface != thisObj.renderTextureTranslucentSurface) {
      return false;
    }
    // Float.compare follows the same NaN and signed-zero rules as the double fields.
    if (Float.compare(thisObj.pixelRatio, pixelRatio) != 0) {
      return false;
    }
    if (crossSourceCollisions != thisObj.crossSourceCollisions) {
      return false;
    }
    if (tilePrefetchEnabled != thisObj.tilePrefetchEnabled) {
      return false;
    }
    if (prefetchZoomDelta != thisObj.prefetchZoomDelta) {
      return false;
    }
    if (enableZMediaOverlay != thisObj.enableZMediaOverlay) {
      return false;
    }
    if (localIdeographEnabled != thisObj.localIdeographEnabled) {
      return false;
    }
    if (localIdeographFontFamily != null
        ? !localIdeographFontFamily.equals(thisObj.localIdeographFontFamily)
        : thisObj.localIdeographFontFamily != null) {
      return false;
    }
    return Arrays.equals(localIdeographFontFamilies, thisObj.localIdeographFontFamilies);
  }

  /**
   * Combines the fields in a 31-multiplier chain. It covers the fields equals compares, except
   * that the margins of the instance are hashed by content with Arrays.hashCode.
   */
  public int hashCode() {
    int result = ((cameraPosition != null ? cameraPosition.hashCode() : 0) * 31 + (debugEnabled
        ? 1 : 0)) * 31 + (compassEnabled ? 1 : 0);
    result = result * 31 + (compassFadeFacingNorth ? 1 : 0);
    result = result * 31 + compassGravity;
    result = result * 31 + (compassDrawable != null ? compassDrawable.hashCode() : 0);
    result = result * 31 + Arrays.hashCode(compassMargins);
    result = result * 31 + (logoEnabled ? 1 : 0);
    result = result * 31 + logoGravity;
    result = result * 31 + Arrays.hashCode(logoMargins);
    result = result * 31 + attributionTintColor;
    result = result * 31 + (attributionEnabled ? 1 : 0);
    result = result * 31 + attributionGravity;
    result = result * 31 + Arrays.hashCode(attributionMargins);
    long cameraZoomMin = Double.doubleToLongBits(this.cameraZoomMin);
    // The double's bits are folded by XOR-ing the high 32 bits into the low ones before narrowing,
    // the same scheme Double.hashCode uses.
    result = result * 31 + (int) (cameraZoomMin ^ cameraZoomMin >>> 32);
    long cameraZoomMax = Double.doubleToLongBits(this.cameraZoomMax);
    result = result * 31 + (int) (cameraZoomMax ^ cameraZoomMax >>> 32);
    long cameraPitchMin = Double.doubleToLongBits(this.cameraPitchMin);
    result = result * 31 + (int) (cameraPitchMin ^ cameraPitchMin >>> 32);
    long cameraPitchMax = Double.doubleToLongBits(this.cameraPitchMax);
    result = result * 31 + (int) (cameraPitchMax ^ cameraPitchMax >>> 32);
    result = result * 31 + (rotateGesturesEnabled ? 1 : 0);
    result = result * 31 + (scrollGesturesEnabled ? 1 : 0);
    result = result * 31 + (horizontalScrollGesturesEnabled ? 1 : 0);
    result = result * 31 + (tiltGesturesEnabled ? 1 : 0);
    result = result * 31 + (zoomGesturesEnabled ? 1 : 0);
    result = result * 31 + (doubleTapGesturesEnabled ? 1 : 0);
    result = result * 31 + (quickZoomGesturesEnabled ? 1 : 0);
    result = result * 31 + (apiBaseUrl != null ? apiBaseUrl.hashCode() : 0);
    result = result * 31 + (renderTextureMode ? 1 : 0);
    result = result * 31 + (renderTextureTranslucentSurface ? 1 : 0);
    result = result * 31 + (tilePrefetchEnabled ? 1 : 0);
    result = result * 31 + prefetchZoomDelta;
    result = result * 31 + (enableZMediaOverlay ? 1 : 0);
    result = result * 31 + (localIdeographEnabled ? 1 : 0);
    result = result * 31 + (localIdeographFontFamily != null ? localIdeographFontFamily.hashCode() : 0);
    result = result * 31 + Arrays.hashCode(localIdeographFontFamilies);
    // pixelRatio is truncated to int, so 1.5 and 1.9 both add 1. Equal floats still give equal
    // hashes, so this stays consistent with equals.
    result = result * 31 + (int) pixelRatio;
    return result * 31 + (crossSourceCollisions ? 1 : 0);
  }

  /**
   * The write order here is the Parcel format, so reordering, adding or removing a write breaks
   * any reader that expects this order. Each boolean takes one byte, 1 for true and 0 for false.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(cameraPosition, flags);
    dest.writeByte((byte) (debugEnabled ? 1 : 0));
    dest.writeByte((byte) (compassEnabled ? 1 : 0));
    dest.writeInt(compassGravity);
    dest.writeIntArray(compassMargins);
    dest.writeByte((byte) (compassFadeFacingNorth ? 1 : 0));
    // A Drawable cannot be written to a Parcel directly, so it is turned into a Bitmap, which is
    // Parcelable. Null is written when there is no drawable.
    Bitmap compassImage = compassDrawable != null ? DrawableBitmaps.toBitmap(compassDrawable) : null;
    dest.writeParcelable(compassImage, flags);
    dest.writeByte((byte) (logoEnabled ? 1 : 0));
    dest.writeInt(logoGravity);
    dest.writeIntArray(logoMargins);
    dest.writeByte((byte) (attributionEnabled ? 1 : 0));
    dest.writeInt(attributionGravity);
    dest.writeIntArray(attributionMargins);
    dest.writeInt(attributionTintColor);
    dest.writeDouble(cameraZoomMin);
    dest.writeDouble(cameraZoomMax);
    dest.writeDouble(cameraPitchMin);
    dest.writeDouble(cameraPitchMax);
    dest.writeByte((byte) (rotateGesturesEnabled ? 1 : 0));
    dest.writeByte((byte) (scrollGesturesEnabled ? 1 : 0));
    dest.writeByte((byte) (horizontalScrollGesturesEnabled ? 1 : 0));
    dest.writeByte((byte) (tiltGesturesEnabled ? 1 : 0));
    dest.writeByte((byte) (zoomGesturesEnabled ? 1 : 0));
    dest.writeByte((byte) (doubleTapGesturesEnabled ? 1 : 0));
    dest.writeByte((byte) (quickZoomGesturesEnabled ? 1 : 0));
    dest.writeString(apiBaseUrl);
    dest.writeByte((byte) (renderTextureMode ? 1 : 0));
    dest.writeByte((byte) (renderTextureTranslucentSurface ? 1 : 0));
    dest.writeByte((byte) (tilePrefetchEnabled ? 1 : 0));
    dest.writeInt(prefetchZoomDelta);
    dest.writeByte((byte) (enableZMediaOverlay ? 1 : 0));
    dest.writeByte((byte) (localIdeographEnabled ? 1 : 0));
    dest.writeString(localIdeographFontFamily);
    dest.writeStringArray(localIdeographFontFamilies);
    dest.writeFloat(pixelRatio);
    // foregroundLoadColor is written here even though equals ignores it.
    dest.writeInt(foregroundLoadColor);
    dest.writeByte((byte) (crossSourceCollisions ? 1 : 0));
  }
}
