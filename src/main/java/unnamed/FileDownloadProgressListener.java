/*
 * Reacts when an audio file for an audio form field finishes downloading. If the field's lifecycle
 * has started, it hides the progress bar and shows the content view. It then rewrites the audio
 * state's label as a local path joined from the app files directory, the edit-form audio cache
 * directory and the state's summary. From that path it shows the file name, and it shows a
 * formatted file size taken from the second split part of the summary. Download errors are
 * ignored.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;

import java.util.List;

public final class FileDownloadProgressListener implements FileDownloader.FileDownloadStatusListener {
    public final AudioFieldView parentView;
    public final ProgressBar progressBar;
    public final View contentView;

    public FileDownloadProgressListener(AudioFieldView audioFieldView, ProgressBar progressBar, View contentView) {
        this.parentView = audioFieldView;
        this.progressBar = progressBar;
        this.contentView = contentView;
    }

    @Override 
    public void onComplete() {
        AudioFieldView audioFieldView = this.parentView;
        EditableMessageState state = audioFieldView.audioState;
        // When the field's lifecycle has not started, nothing changes: the views, the label and
        // the texts are all left as they were.
        if (AudioFieldView.isLifecycleStarted(audioFieldView)) {
            progressBar.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            String filesDir = audioFieldView.getContext().getFilesDir().toString();
            String localAudioURI = ZCBaseUtil.getEditFormAudioCacheDir(audioFieldView.getContext());
            state.getClass();
            state.setLabel(filesDir + localAudioURI + state.getSummary());
            TextView fileNameTextView = (ZCCustomTextView) audioFieldView.findViewById(R.id.fileNameTextView);
            TextView fileSizeTextView = (ZCCustomTextView) audioFieldView.findViewById(R.id.fileInfoTextView);
            String label = state.getLabel();
            // An empty label is shown as is; otherwise only the text after the last '/' is shown,
            // so a label ending in ".../a.mp3" shows "a.mp3".
            if (label.length() > 0) {
                label = StringUtils.substringAfterLast('/', label, label);
            }
            fileNameTextView.setText(label);
            List splitParts = FormUtils.splitByUnderscore(state.getSummary());
            // A summary with only one split part leaves the size text untouched.
            if (splitParts.size() > 1) {
                // A second part that does not parse as a long falls back to 0, so the size shown
                // is for 0 bytes.
                Long longOrNull = StringUtils2.parseLongOrNull((String) splitParts.get(1));
                fileSizeTextView.setText(FormUtils.formatFileSize(longOrNull != null ? longOrNull.longValue() : 0L));
            }
        }
    }

    /**
     * Failures leave the progress bar and the content visibility exactly as they were.
     */
    @Override 
    public void onError(int statusCode, String errorMessage) {
    }
}
