/*
 * Runs when an audio file for a form field finishes downloading. It hides the progress and status
 * views, shows the duration container, and sets the media state's label to the cached file path.
 * It then opens that file with MediaPlayer to write its length as m:ss into the field's duration
 * text view. All of this is skipped if the fragment is no longer attached to an activity. Download
 * errors are ignored.
 */
package com.zoho.creator.ui.form;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.io.File;
import java.util.Arrays;

import unnamed.EditableMessageState;

public final class AudioDurationDownloadListener implements FileDownloader.FileDownloadStatusListener {
    public final FormFieldView fieldView;
    public final ProgressBar progressBar;
    public final View statusView;
    public final LinearLayout durationContainer;
    public final EditableMessageState mediaView;

    public AudioDurationDownloadListener(FormFieldView formFieldView, ProgressBar progressBar, View statusView, LinearLayout durationContainer, EditableMessageState mediaView) {
        this.fieldView = formFieldView;
        this.progressBar = progressBar;
        this.statusView = statusView;
        this.durationContainer = durationContainer;
        this.mediaView = mediaView;
    }


    @Override
    public void onComplete() {
        FormFieldView formFieldView = this.fieldView;
        // A null activity means the fragment is detached; requireContext would throw in that
        // state.
        if (formFieldView.getFragment().getActivity() != null) {
            this.progressBar.setVisibility(View.GONE);
            this.statusView.setVisibility(View.GONE);
            this.durationContainer.setVisibility(View.VISIBLE);
            EditableMessageState editableMessageState = this.mediaView;
            // The path is built by plain concatenation: filesDir, then the audio cache dir string,
            // then the summary, with no separator added here.
            editableMessageState.setLabel((formFieldView.getFragment().requireContext().getFilesDir().toString() + ZCBaseUtil.getEditFormAudioCacheDir(formFieldView.getFragment().getActivity())) + this.mediaView.getSummary());
            // MediaPlayer.create returns null if the file can't be prepared; the duration text is
            // then left unchanged.
            MediaPlayer mp = MediaPlayer.create(formFieldView.getFragment().getActivity(), Uri.fromFile(new File(editableMessageState.getLabel())));
            View v = formFieldView.getV();
            View findViewById = v.findViewById(R.id.durationTextview);
            ZCCustomTextView durationTextView = (ZCCustomTextView) findViewById;
            if (mp != null) {
                // seconds are rounded up when the remaining milliseconds exceed 500
                long totalSecs = mp.getDuration() / 1000L + (mp.getDuration() % 1000 > 500 ? 1 : 0);
                Long mins = totalSecs / 60L;
                // With 125700 ms this gives 126 s, shown as 2:06. A duration such as 59700 ms
                // carries into the minute and shows 1:00.
                Long secs = totalSecs % 60L;
                Object[] objArr = new Object[]{mins, secs};
                // Minutes are not padded and never roll into hours, so 3725 s shows as 62:05;
                // seconds always show two digits.
                CharSequence format = String.format("%01d:%02d", Arrays.copyOf(objArr, objArr.length));
                durationTextView.setText(format);
                // The player is only needed to read the duration, so it is released right away to
                // free its native resources.
                mp.release();
            }
        }
    }

    @Override
    public void onError(int statuscode, String message) {
    }
}
