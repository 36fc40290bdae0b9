/*
 * Static view helpers for haptic feedback, cursor coloring, recursive enabling and radio button
 * tinting. The feedback and cursor helpers choose a platform API by SDK level, the cursor helper
 * falling back to reflection on older levels, and the enabling helper walks the view tree itself.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zoho.quartz.R;

import java.lang.reflect.Field;

public abstract class TextViewUtils {
    public static final void performHapticClick(View view) {
        view.getClass();
        // Level 30 and later use a different feedback constant from older levels, while the second
        // argument is the same in both.
        if (Build.VERSION.SDK_INT >= 30) {
            view.performHapticFeedback(16, 1);
        } else {
            view.performHapticFeedback(1, 1);
        }
    }

    public static final void setCursorColor(TextView view, int color) {
        view.getClass();
        if (Build.VERSION.SDK_INT >= 29) {
            var drawable = view.getTextCursorDrawable();
            // An existing GradientDrawable cursor is recolored in place; any other kind is
            // replaced with a new rectangle.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(color);
            } else {
                var cursorDrawable = new GradientDrawable();
                cursorDrawable.setColor(color);
                cursorDrawable.setShape(GradientDrawable.RECTANGLE);
                cursorDrawable.setSize((int) StringFormatter.toPixels(view.getContext(), 1, 2), 0);
                view.setTextCursorDrawable(cursorDrawable);
            }
        } else {
            // Older platforms have no public API for the cursor drawable, so it is tinted via reflection.
            try {
                // Reads the cursor resource id and the editor from private TextView fields; if a
                // field does not exist on this platform, the exception is caught and the cursor
                // keeps its color.
                Field drawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
                drawableResField.setAccessible(true);
                int drawableResId = drawableResField.getInt(view);
                Field editorField = TextView.class.getDeclaredField("mEditor");
                editorField.setAccessible(true);
                Object editor = editorField.get(view);
                if (editor != null) {
                    var cursorRes = view.getContext().getDrawable(drawableResId);
                    if (cursorRes != null) {
                        // mutate gives this drawable its own state, so the color filter does not
                        // change other users of the same resource.
                        Drawable mutated = cursorRes.mutate();
                        // The editor's field takes an array of drawables, filled here with the
                        // same tinted drawable twice.
                        var drawables = new Drawable[]{mutated, mutated};
                        drawables[0].getClass();
                        drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
                        Field cursorField = editor.getClass().getDeclaredField("mCursorDrawable");
                        cursorField.setAccessible(true);
                        cursorField.set(editor, drawables);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Enables the view and then each descendant, depth first; it only ever enables and never
     * disables.
     */
    public static final void setEnabledRecursively(View v) {
        v.setEnabled(true);

        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                child.getClass();
                setEnabledRecursively(child);
            }
        }
    }

    public static final void tintRadioButton(RadioButton radioButton, int color) {
        // ColorStateList uses the first matching row, and a negated attribute means that state
        // must be absent. A disabled button therefore gets the disabled color even when checked,
        // an enabled checked one gets color, and an enabled unchecked one gets the fixed third
        // value.
        int[][] iArr = {new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}};
        int[] iArr2 = new int[]{radioButton.getContext().getColor(R.color.qz_checkbox_disabled_color), color, -7829368};

        radioButton.setButtonTintList(new ColorStateList(iArr, iArr2));

    }
}
