/*
 * Supplies Spannables whose behaviour depends on mode. In mode 0, input that is already Spannable
 * is returned unchanged and anything else is copied by the base factory. Every other mode casts
 * the input directly, so it must already be Spannable or a ClassCastException follows.
 */
package unnamed;

import android.text.Spannable;

public final class ModeSpannableFactory extends Spannable.Factory {
    public final int mode;

    public ModeSpannableFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Spannable newSpannable(CharSequence charSequence) {
        switch (this.mode) {
            case 0:
                if (charSequence instanceof Spannable) {
                    return (Spannable) charSequence;
                }
                return super.newSpannable(charSequence);
            default:
                return (Spannable) charSequence;
        }
    }
}
