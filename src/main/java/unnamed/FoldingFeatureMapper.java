/*
 * Converts window-extension layout info into DisplayFeatureInfo for a given context.
 * computeDisplayFeatures picks a ScreenViewFactory and DensityHelper by SDK level and builds a
 * ScreenView for the context. It passes that view to mapLayoutInfo, which sends each folding
 * feature to mapFoldingFeature and appends only the non-null results. mapFoldingFeature rejects
 * unknown types or states and bounds that do not fit the screen's window bounds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import androidx.window.extensions.layout.DisplayFeature;
import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class FoldingFeatureMapper {
  /**
   * Maps a single {@link FoldingFeature} to a {@link FoldingFeatureInfo}.
   * Returns null when the type or state is unknown, or when the bounds are empty,
   * do not span the window in either direction, or cover the whole window.
   */
  public static FoldingFeatureInfo mapFoldingFeature(ScreenView screen,
                                                     FoldingFeature feature) {
    // Only FOLD and HINGE map to a type. Any other type value returns null before the state is
    // read.
    final TypeRefinerKey foldType;
    switch (feature.getType()) {
      case FoldingFeature.TYPE_FOLD: {
        foldType = TypeRefinerKey.FOLD;
        break;
      }
      case FoldingFeature.TYPE_HINGE: {
        foldType = TypeRefinerKey.HINGE;
        break;
      }
      default: {
        return null;
      }
    }
    final LabelledOption state;
    switch (feature.getState()) {
      case FoldingFeature.STATE_FLAT: {
        state = LabelledOption.FLAT;
        break;
      }
      case FoldingFeature.STATE_HALF_OPENED: {
        state = LabelledOption.HALF_OPENED;
        break;
      }
      default: {
        return null;
      }
    }
    PixelRect candidateBounds = new PixelRect(Objects.requireNonNull(feature.getBounds()));
    Rect rawProviderBounds = screen.window.getBounds();
    // Accepts bounds that are not empty, match the window in one dimension, reach it in at least
    // one, and are not the whole window. For a 1080x2340 window, a 0x2340 vertical hinge passes
    // all four tests. A 1080x2340 feature fails the last test, and a 500x500 one fails the second.
    if (!isZero(candidateBounds)
            && (candidateBounds.width() == rawProviderBounds.width()
                || candidateBounds.height() == rawProviderBounds.height())
            && (candidateBounds.width() >= rawProviderBounds.width()
                || candidateBounds.height() >= rawProviderBounds.height())
            && (candidateBounds.width() != rawProviderBounds.width()
                || candidateBounds.height() != rawProviderBounds.height())) {
      PixelRect featureBounds = new PixelRect(Objects.requireNonNull(feature.getBounds()));
      return new FoldingFeatureInfo(featureBounds, foldType, state);
    }
    return null;
  }

  /**
   * Maps the folding features of the given {@link WindowLayoutInfo}, dropping those that cannot be mapped.
   */
  public static DisplayFeatureInfo mapLayoutInfo(ScreenView screen,
                                                 WindowLayoutInfo info) {
    List<DisplayFeature> displayFeatures = info.getDisplayFeatures();
    ArrayList mappedFeatures = StringFormatter.newArrayList(displayFeatures);
    for (DisplayFeature feature : displayFeatures) {
      FoldingFeatureInfo mapped = null;
      // Display features other than FoldingFeature leave mapped null and are skipped like rejected
      // folds.
      if (feature instanceof FoldingFeature) {
        mapped = mapFoldingFeature(screen, (FoldingFeature) feature);
      }
      if (mapped == null) {
        continue;
      }
      mappedFeatures.add(mapped);
    }
    return new DisplayFeatureInfo(mappedFeatures);
  }

  /**
   * Returns the display features of the given layout info relative to the context,
   * or null where they are not supported (below Q, or below R for non-Activity contexts).
   */
  public static DisplayFeatureInfo computeDisplayFeatures(Context context, WindowLayoutInfo info) {
    ScreenViewFactory factory = BaseScreenViewFactory.INSTANCE;
    ScreenViewFactory api30Factory = Api30ScreenViewFactory.INSTANCE;
    ScreenViewFactory api34Factory = Api34ScreenViewFactory.INSTANCE;
    int sdk = Build.VERSION.SDK_INT;
    DensityHelper densityHelper;
    // API 34 and above use the density helper held by the API 34 factory, and lower levels use the
    // base helper.
    if (sdk >= 34) {
      densityHelper = Api34ScreenViewFactory.DENSITY_HELPER;
    } else {
      densityHelper = BaseDensityHelper.INSTANCE;
    }
    CollectionHelpers.setOf(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
    // From API 30 any context type is accepted. The API 34 factory is used at 34 and above,
    // otherwise the API 30 factory.
    if (sdk >= 30) {
      if (sdk >= 34) {
        factory = api34Factory;
      } else if (sdk >= 30) {
        factory = api30Factory;
      }
      return mapLayoutInfo(factory.create(context, densityHelper), info);
    }
    // Reached only below API 30, so on API 29 with an Activity neither branch below changes
    // factory, and BaseScreenViewFactory builds the view from the Activity.
    if (sdk >= 29 && context instanceof Activity) {
      Activity activity = (Activity) context;
      if (sdk >= 34) {
        factory = api34Factory;
      } else if (sdk >= 30) {
        factory = api30Factory;
      }
      return mapLayoutInfo(factory.createForActivity(activity, densityHelper), info);
    }
    // Reached below API 29, or on API 29 with a non-Activity context. A warning is logged and null
    // is returned instead of an empty result.
    TooltipLogger.warn("Display Features are only supported after Q. Display features for non-Activity contexts are not expected to be reported on devices running Q.");
    return null;
  }

  /**
   * Only a rect with both width and height zero counts as empty, so a line-shaped 0x2340 hinge is
   * not treated as zero.
   */
  private static boolean isZero(PixelRect featureBounds) {
      return featureBounds.width() == 0 && featureBounds.height() == 0;
  }
}
