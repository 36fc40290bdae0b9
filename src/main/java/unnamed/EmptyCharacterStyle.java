/*
 * A CharacterStyle that never alters the TextPaint: updateDrawState returns immediately for every
 * variant and the private applyPaint is empty.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class EmptyCharacterStyle extends CharacterStyle {
    public final int variant;

    private final void applyPaint(TextPaint textPaint) {
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    public EmptyCharacterStyle(int variant) {
      this.variant = variant;
    }
}
