/*
 * Reads styled attribute values, preferring resource references. For color state lists and
 * drawables, a nonzero resource id at the index is loaded through a Context-aware helper. The
 * typed array's own getter is used when that helper returns null or when no resource id is
 * present. Dimension lookup also follows an attribute reference through the current theme. A
 * font-scale check reports whether the system font is enlarged.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public abstract class AttributeResolver {
    /**
     * Uses the TypedArray from attrs.attributes only for the presence and id checks. Both
     * fallbacks go through attrs' own getColorStateList, so the flow matches
     * getColorStateListSafe.
     */
    public static ColorStateList getColorStateFromAttrs(Context context, StyledAttributes attrs, int i) {
        TypedArray typedArr = (TypedArray)attrs.attributes;
        if (typedArr.hasValue(i)) {
            int idResourceId = typedArr.getResourceId(i, 0);
            // An id of 0 means the value is not a resource reference, for example a literal color,
            // so the code skips the helper and reads the typed array directly.
            if (idResourceId != 0) {
                ColorStateList colorState = CursorUtils.getColorStateList(context, idResourceId);
                if (colorState == null) {
                    colorState = attrs.getColorStateList(i);
                }
                return colorState;
            }
        }
        return attrs.getColorStateList(i);
    }

    public static ColorStateList getColorStateListSafe(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int idResourceId = typedArray.getResourceId(i, 0);
            if (idResourceId != 0) {
                ColorStateList colorList = CursorUtils.getColorStateList(context, idResourceId);
                if (colorList == null) {
                    colorList = typedArray.getColorStateList(i);
                }
                return colorList;
            }
        }
        return typedArray.getColorStateList(i);
    }

    public static int getDimensionPixelSizeFromAttr(Context context, TypedArray a, int i, int i2) {
        TypedValue typedValue = new TypedValue();
        // Type 2 marks an attribute reference: typedValue.data holds the referenced attribute, so
        // the theme resolves it into a one-element styled array read at index 0 with i2 as the
        // default. Any other value is read directly, also with i2 as the default.
        if (a.getValue(i, typedValue) && typedValue.type == 2) {
            TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, i2);
            // The pixel size is already copied into an int, so the temporary array can be recycled
            // before returning.
            typedArrayObtainStyledAttributes.recycle();
            return dimensionPixelSize;
        }
        return a.getDimensionPixelSize(i, i2);
    }

    public static Drawable getDrawableSafe(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int idResourceId = typedArray.getResourceId(i, 0);
            if (idResourceId != 0) {
                Drawable drawable = DrawableLoader.getDrawable(context, idResourceId);
                if (drawable == null) {
                    drawable = typedArray.getDrawable(i);
                }
                return drawable;
            }
        }
        return typedArray.getDrawable(i);
    }

    public static boolean isLargeFontScale(Context context) {
        // For example, a scale of 1.3 returns true and 1.15 returns false.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

}
