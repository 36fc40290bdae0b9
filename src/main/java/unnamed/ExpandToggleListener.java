/*
 * Switches a multiline web-view field between its two states on each click, animating the
 * container height over 300 ms and swapping the label text. The state is kept in stateProvider's
 * map, keyed by the position of textProvider in layoutParamsProvider.items, so it outlives the
 * view and each click flips the stored Boolean. The web view is measured first to get its full
 * content height for the animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.report.base.R;

public final class ExpandToggleListener implements View.OnClickListener {
    public final WebView webView;
    public final FieldFormatter layoutParamsProvider;
    public final XmlElementInfo textProvider;
    public final FormField2 stateProvider;
    public final LinearLayout container;
    public final FrameLayout.LayoutParams collapsedParams;
    public final ZCCustomTextView toggleLabel;
    public final ReportFieldViewBinder holder;
    public final int collapsedHeight;
    public final FrameLayout.LayoutParams expandedParams;

    public ExpandToggleListener(WebView webView, FieldFormatter layoutParamsProvider, XmlElementInfo textProvider, FormField2 stateProvider, LinearLayout container, FrameLayout.LayoutParams collapsedParams, ZCCustomTextView toggleLabel, ReportFieldViewBinder holder, int collapsedHeight, FrameLayout.LayoutParams expandedParams) {
        this.webView = webView;
        this.layoutParamsProvider = layoutParamsProvider;
        this.textProvider = textProvider;
        this.stateProvider = stateProvider;
        this.container = container;
        this.collapsedParams = collapsedParams;
        this.toggleLabel = toggleLabel;
        this.holder = holder;
        this.collapsedHeight = collapsedHeight;
        this.expandedParams = expandedParams;
    }

    @Override
    public final void onClick(View view) {
        View wv = this.webView;
        // 1073741824 is MeasureSpec.EXACTLY (1 << 30): the width is pinned to the current width,
        // while height spec 0 is UNSPECIFIED, so the measured height is the full content height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(wv.getWidth(), 1073741824);
        wv.measure(widthSpec, 0);
        // The state key is this item's position in the items list.
        int stateKey = ListUtils3.indexOf(this.layoutParamsProvider.items, this.textProvider);
        int fullHeight = wv.getMeasuredHeight();
        FormField2 state = this.stateProvider;
        boolean isExpanded = (Boolean) StringFormatter.getNonNullValue(stateKey, state.expandStates());
        View container = this.container;
        TextView label = this.toggleLabel;
        ReportFieldViewBinder holder = this.holder;
        int collapsed = this.collapsedHeight;
        // A stored true applies collapsedParams, shows the show-less label and animates from the
        // collapsed height to the full height, then stores false; the else branch mirrors this and
        // stores true.
        if (isExpanded) {
            container.setLayoutParams(this.collapsedParams);
            label.setText(holder.context.getString(R.string.report_rtf_multiline_showless_label));
            // Example: collapsed height 200 and measured height 800 animate from 200 to 800 over
            // 300 ms, with each update handed to a listener holding container and label.
            ValueAnimator anim = ValueAnimator.ofInt(collapsed, fullHeight);
            anim.setDuration(300);
            anim.addUpdateListener(new MultiAnimatorUpdateListener(2, container, label));
            anim.start();
            // Flipping the flag sends the next click down the other branch.
            state.expandStates().put(stateKey, Boolean.FALSE);
        } else {
            container.setLayoutParams(this.expandedParams);
            label.setText(holder.context.getString(R.string.report_rtf_multiline_showmore_label));
            ValueAnimator anim = ValueAnimator.ofInt(fullHeight, collapsed);
            anim.setDuration(300);
            anim.addUpdateListener(new MultiAnimatorUpdateListener(2, container, label));
            anim.start();
            state.expandStates().put(stateKey, Boolean.TRUE);
        }
    }
}
