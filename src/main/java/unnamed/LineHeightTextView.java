/*
 * Text view that, after applying a text appearance, also applies the line height declared in that
 * appearance when the theme's textAppearanceLineHeightEnabled check passes, with true passed as
 * the fallback.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;

public final class LineHeightTextView extends AppCompatTextView {
    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        int lineHeightEnabledAttr = R.attr.textAppearanceLineHeightEnabled;
        Resources.Theme theme = context.getTheme();
        // When the flag resolves to false, only the base appearance applies.
        if (ThemeAttrs.resolveBoolean(theme, lineHeightEnabledAttr, true)) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            Context viewContext = getContext();
            // The platform android:lineHeight index is tried before the library's lineHeight
            // index.
            int[] lineHeightIndices = {R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight};
            // -1 marks not found; the loop stops after two indices or as soon as a non-negative
            // size appears.
            int lineHeight = -1;
            int index = 0;
            // Take the first line height attribute that resolves to a value
            while (true) {
                if (index >= 2) {
                    break;
                }
                if (lineHeight >= 0) {
                    break;
                }
                lineHeight = AttributeResolver.getDimensionPixelSizeFromAttr(viewContext, attributes, lineHeightIndices[index], -1);
                index++;
            }
            // The TypedArray must be recycled before leaving, whether or not a size was found.
            attributes.recycle();
            // Without a resolved size the view's existing line height is left unchanged.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
                return;
            }
            return;
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
