/*
 * Keeps one final reference to a VideoEditorActivity, set once in the constructor.
 */
package unnamed;

import com.zoho.quartz.editor.ui.VideoEditorActivity;

public final class VideoEditorHolder {
    public final VideoEditorActivity activity;

    public VideoEditorHolder(VideoEditorActivity videoEditorActivity) {
        this.activity = videoEditorActivity;
    }
}
