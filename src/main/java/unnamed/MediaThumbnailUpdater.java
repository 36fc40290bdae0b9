/*
 * Runnable that fills a file item's view holder once a file is ready. In icon mode it sets a
 * type-based icon. Otherwise it shows the MIME type, then a second line that holds either the
 * location's description or, for audio and video, media info read from the file path. Only that
 * audio/video path can post a follow-up task to the more-options button.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.report.base.FileItemViewHolder;

import java.io.File;

public final class MediaThumbnailUpdater implements Runnable {

    /**
     * True selects the icon path; false selects the text path.
     */
    public final boolean useIcon;
    public final FileItemViewHolder holder;
    public final FieldType3 fileType;
    public final String fileName;
    public final String mimeType;
    public final File file;
    /**
     * When true, the more-options follow-up is not posted.
     */
    public final boolean skipOptionsUpdate;
    public final FileLocation fileLocation;

    public MediaThumbnailUpdater(FileLocation fileLocation, ReportFieldViewBinder reportFieldViewBinder, FieldType3 fileType, FieldInfo fieldInfo, FileItemViewHolder holder, File file, String name, String mimeType, boolean useIcon, boolean skipOptionsUpdate) {
        this.useIcon = useIcon;
        this.holder = holder;
        this.fileType = fileType;
        this.fileName = name;
        this.mimeType = mimeType;
        this.file = file;
        this.skipOptionsUpdate = skipOptionsUpdate;
        this.fileLocation = fileLocation;
    }


    public final void run() {
        boolean useIcon = this.useIcon;
        FileItemViewHolder fileItemViewHolder = this.holder;
        FieldType3 fieldType = this.fileType;
        if (useIcon) {
            fileItemViewHolder.fileIconImage.setImageResource(ReportFieldViewBinder.getFileIconRes(fieldType, this.fileName));
            // Passes true, since this branch only runs when useIcon is set.
            fileItemViewHolder.showLoadedState(useIcon);
        } else {
            TextView textView = fileItemViewHolder.mediaLine1;
            ZCCustomTextView customTextView = fileItemViewHolder.mediaLine2;
            textView.setText(this.mimeType);
            // 0 is View.VISIBLE; the line is shown before deciding its text.
            customTextView.setVisibility(0);
            fileItemViewHolder.showLoadedState(useIcon);
            // Non-media files return here, so they never reach the options update below.
            if (fieldType != FieldType3.AUDIO && fieldType != FieldType3.VIDEO) {
                customTextView.setText(this.fileLocation.fileSpec.description);
                return;
            }
            String path = this.file.getPath();
            path.getClass();
            String mediaInfo = ReportFieldViewBinder.getMediaInfo(fieldType, path);
            // An empty media info string hides the second line (8 is View.GONE) instead of leaving
            // it blank.
            if (mediaInfo.length() == 0) {
                customTextView.setVisibility(8);
            } else {
                customTextView.setText(mediaInfo);
            }
            if (!this.skipOptionsUpdate) {
                View view = fileItemViewHolder.moreOptionsButton;
                // Posted to the button's queue, so it runs after the current layout pass.
                view.post(new TaskRunnable8(fileItemViewHolder, 2));
            }
        }
    }
}
