package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zoho.creator.customviews.skeleton.SkeletonLayout;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.report.base.R;

/**
 * Loading placeholder of one report record card (built by SkeletonAdapter, which inflates
 * report_skeleton_loader_item_layout into it).
 */
public final class SkeletonItemLayout extends FrameLayout {

    public SkeletonItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientDrawable createRoundedBackground(ThemeHolder theme) {
        return ZCBaseUtilKt.createStrokedDrawable(theme.getColors().border.getContent(), 0, ZCBaseUtil.dpToPxInt(getContext(), 6), 0, 0);
    }

    /** The inflated skeleton container, or null while nothing is inflated (no theme details). */
    public final SkeletonLayout getSkeletonContainer() {
        return findViewById(R.id.item_skeleton_container);
    }
}
