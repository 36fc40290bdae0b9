/*
 * Span that draws linked text in the host activity's default font colour with the underline turned
 * off, even though it extends UnderlineSpan.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public final class LinkUnderlineSpan extends UnderlineSpan {
    public final RecordHomeFragment fragment;

    public LinkUnderlineSpan(RecordHomeFragment recordHomeFragment) {
        super();
        this.fragment = recordHomeFragment;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.getClass();
        RecordHomeFragment recordHomeFragment = this.fragment;
        HostActivity hostActivity = recordHomeFragment.activity;
        if (hostActivity != null) {
            textPaint.setColor(TypefaceProvider.getDefaultFontFamily(hostActivity).color);
            textPaint.setUnderlineText(false);
            return;
        }
        // An unset activity is reported as the uninitialized property; the throw after it ensures
        // the method never returns normally.
        MediaUtils2.throwUninitializedProperty("mActivity");
        throw null;
    }
}
