/*
 * Builds the context a view should inflate with when its attributes or default style name a
 * Material theme overlay. applyThemeOverlay resolves materialThemeOverlay; when it is set and the
 * parent is not already a ThemeContextWrapper for the same resource, it wraps the parent, applies
 * any extra styles named by overlayAttrs, and finally the view's own theme attribute. Otherwise
 * the parent is returned unchanged. applyThemeOverlayDefault calls it with no extra attributes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.R;

public abstract class ThemeOverlayHelper {
    public static final int[] THEME_OVERLAY_ATTRS = {com.google.android.material.R.attr.materialThemeOverlay};
    public static final int[] THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};

    public static Context applyThemeOverlay(int defStyleAttr, int defStyleRes, Context parent, AttributeSet attributeSet, int[] overlayAttrs) {
        TypedArray typedArray = parent.obtainStyledAttributes(attributeSet, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int overlayId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        // Prevents wrapping twice when the parent already carries this exact overlay resource.
        boolean alreadyApplied = parent instanceof ThemeContextWrapper && ((ThemeContextWrapper) parent).themeResId == overlayId;
        if (overlayId != 0 && !alreadyApplied) {
            ThemeContextWrapper themeContextWrapper = new ThemeContextWrapper(parent, overlayId);
            int count = overlayAttrs.length;
            int[] styleIds = new int[count];
            if (overlayAttrs.length > 0) {
                // Resolved against the parent with the same default style and resource as the
                // overlay lookup; attributes that resolve to 0 are skipped below.
                typedArray = parent.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
                for (int index = 0; index < overlayAttrs.length; ++index) {
                    styleIds[index] = typedArray.getResourceId(index, 0);
                }
                typedArray.recycle();
            }
            for (int index = 0; index < count; ++index) {
                if (styleIds[index] == 0) continue;
                // force = true lets each style override values already set, so later entries in
                // overlayAttrs win over earlier ones.
                themeContextWrapper.getTheme().applyStyle(styleIds[index], true);
            }
            // Read without a default style, so only the attribute set and the parent theme can
            // supply a theme here.
            typedArray = parent.obtainStyledAttributes(attributeSet, THEME_ATTRS);
            int themeId = typedArray.getResourceId(0, 0);
            int appThemeId = typedArray.getResourceId(1, 0);
            typedArray.recycle();
            // android:theme takes precedence over app:theme
            if (themeId == 0) {
                themeId = appThemeId;
            }
            if (themeId != 0) {
                // Applied last with force, so the view's theme overrides both the overlay and the
                // extra styles.
                themeContextWrapper.getTheme().applyStyle(themeId, true);
            }
            return themeContextWrapper;
        }
        return parent;
    }

    public static Context applyThemeOverlayDefault(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // With an empty array the extra-style lookup and loop do nothing, leaving only the overlay
        // and the view theme; note the callee takes the two style ints first.
        int[] emptyAttrs = new int[]{};
        return ThemeOverlayHelper.applyThemeOverlay(defStyleAttr, defStyleRes, context, attributeSet, emptyAttrs);
    }
}
