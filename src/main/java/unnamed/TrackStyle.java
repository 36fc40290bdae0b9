/*
 * Caches a track corner radius in pixels and an overlay color, both read from resources at
 * construction, together with the listener passed in.
 */
package unnamed;

import android.content.Context;

import com.zoho.quartz.R;

public final class TrackStyle {
    public final float cornerRadius;
    public final int overlayColor;
    public final TimelineListener timelineListener;

    public TrackStyle(Context context, TimelineListener timelineListener) {
        // Resources.getDimension returns the dimension already scaled to pixels, as a float.
        float cornerRadius = context.getResources().getDimension(R.dimen.editor_timeline_track_corner_radius);
        int overlayColor = context.getColor(R.color.editor_trim_overlay_color);

        context.getClass();

        this.cornerRadius = cornerRadius;
        this.overlayColor = overlayColor;
        this.timelineListener = timelineListener;
    }
}
