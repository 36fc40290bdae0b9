/*
 * Reads timeline track sizes once from a context: a vertical padding dimension cast to whole
 * pixels, a width from TypefaceProvider, and a 2.0 value converted by applyDimension and
 * truncated, so 5.25 would be stored as 5.0.
 */
package unnamed;

import android.content.Context;

import com.zoho.quartz.R;

public final class TimelineTrackMetrics {
    public final float scaledPadding;
    public final int screenWidth;
    public final int verticalPadding;

    public TimelineTrackMetrics(Context context) {
        int dimension = (int) context.getResources().getDimension(R.dimen.editor_timeline_track_container_vertical_padding);
        int width = TypefaceProvider.getDefaultFontFamily(context).width;
        float applyDimension = (int) StringFormatter.applyDimension(context, 1, 2.0f);
        this.verticalPadding = dimension;
        this.screenWidth = width;
        this.scaledPadding = applyDimension;
    }
}
