package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zoho.creator.customviews.skeleton.SkeletonLayout;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Loading placeholder of a month calendar (built by SkeletonAdapter): a header, a weekday row and
 * six week rows of day circles with placeholder event bars. Empty until SkeletonAdapter fills it.
 */
public final class CalendarSkeletonLayout extends FrameLayout {

    public SkeletonLayout skeletonLayout;

    public CalendarSkeletonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Placeholder event bars of day cell index (week * 7 + day, 0 to 41): fixed, independent of
     * dates. Cells 10 and 35 hold three bars; cell 24 opens a run that 25 to 27 continue and 28
     * closes.
     */
    public static List<RecordingPhase> getDayCells(int index) {
        switch (index) {
            case 10:
            case 35:
                return Arrays.asList(RecordingPhase.NORMAL, RecordingPhase.NORMAL, RecordingPhase.NORMAL);
            case 24:
                return Arrays.asList(RecordingPhase.CONTINUOUS_START, RecordingPhase.NORMAL, RecordingPhase.NORMAL);
            case 25:
            case 26:
            case 27:
                return Collections.singletonList(RecordingPhase.CONTINUOUS_MID);
            case 28:
                return Collections.singletonList(RecordingPhase.CONTINUOUS_END);
            default:
                return Collections.emptyList();
        }
    }

    public GradientDrawable createRoundedBackground(ThemeHolder theme) {
        return ZCBaseUtilKt.createStrokedDrawable(theme.getColors().border.getContent(), 0, ZCBaseUtil.dpToPxInt(getContext(), 6), 0, 0);
    }

    public final int toDp(int i) {
        return ZCBaseUtil.dpToPxInt(getContext(), i);
    }

    public final SkeletonLayout getSkeletonContainer() {
        return skeletonLayout;
    }
}
