/*
 * Reads the timeline track's background color and corner radius from resources once, when
 * constructed, and keeps them as final values.
 */
package unnamed;

import android.content.Context;

import com.zoho.quartz.R;

public final class TimelineTrackStyle {
    public final int backgroundColor;
    public final float cornerRadius;

    public TimelineTrackStyle(Context context) {
        int color = context.getColor(R.color.editor_timeline_overlay_layer_background_color);
        float dimension = context.getResources().getDimension(R.dimen.editor_timeline_track_corner_radius);
        context.getClass();
        this.backgroundColor = color;
        this.cornerRadius = dimension;
    }
}
