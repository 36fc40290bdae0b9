/*
 * View holder that keeps a title text view assigned after construction.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class TitleViewHolder extends BaseViewHolder {
    /**
     * Starts as null and must be assigned before getTitleTextView is called.
     */
    public ZCCustomTextView titleTextView;

    public TitleViewHolder(View view) {
        super(view);
    }

    /**
     * Reading before assignment throws an uninitialized-property exception that names
     * titleTextView.
     */
    public final ZCCustomTextView getTitleTextView() {
        ZCCustomTextView zCCustomTextView = this.titleTextView;
        if (zCCustomTextView != null) {
            return zCCustomTextView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("titleTextView");
        throw null;
    }
}
