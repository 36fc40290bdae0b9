/*
 * Pairs a custom text view with another view in two public fields; both are null until assigned.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ViewHolder {
    public ZCCustomTextView textView;
    public View view;
}
