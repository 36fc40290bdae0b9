/*
 * Routes media events for one form field. Recorded-video results and multi-image results go to
 * helpers along with the field, and a change to enabled calls the field's onEnabled. An upload
 * request of format 100 shows the playback layout with a minutes:seconds duration and reports the
 * value change to the fragment.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.media.model.ImageResult;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.R;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class VideoCaptureCallback implements RecordingCallback, ImageResultCallback, MediaCallback, ChangeListener {
    public final FormFieldView host;

    public VideoCaptureCallback(FormFieldView formFieldView) {
        this.host = formFieldView;
    }

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final void onStateChanged(NodeItem state, boolean isEnabled) {
        // Only changes to enabled reach the host, and changes to disabled are ignored.
        if (!isEnabled) {
            return;
        }
        this.host.onEnabled();
    }

    @Override
    public final void onMediaResult(MediaResult2 mediaResult) {
        FormVideoUploads.onVideoRecorded(mediaResult, this.host, true);
    }

    @Override
    public final void onImageResult(ImageResult imageUploadResult) {
        // Casts to MultiImageResult, so any other ImageResult type throws ClassCastException.
        MultiImageIntentBuilder.handleUploadResult((MultiImageResult) imageUploadResult, this.host);
    }

    @Override
    public final void onUploadRequest(ImageInfo uploadRequest) {
        // Requests of any other format are ignored entirely.
        if (uploadRequest.format == 100) {
            FormFieldView formFieldView = this.host;
            // Loading is set on the fragment before the null check, so it stays set when there is
            // no record value.
            formFieldView.getFragment().setLoading(true);
            if (formFieldView.getRecValue() != null) {
                FieldValue2 recValue = formFieldView.getRecValue();
                // Assumes the record value is an EditableMessageState and throws
                // ClassCastException otherwise.
                EditableMessageState editableMessageState = (EditableMessageState) recValue;
                editableMessageState.loading = true;
                editableMessageState.setSource(uploadRequest.description);
                editableMessageState.setLabel(uploadRequest.name);
                int durationSeconds = uploadRequest.count;
                final RelativeLayout relativeLayout = (RelativeLayout) formFieldView.findViewById(R.id.fieldValueBeforeSelect);
                final LinearLayout linearLayout = (LinearLayout) formFieldView.findViewById(R.id.playBackLayout);
                final LinearLayout linearLayout2 = (LinearLayout) formFieldView.findViewById(R.id.playBackLayoutContainer);
                final ZCCustomTextView zCCustomTextView = (ZCCustomTextView) formFieldView.findViewById(R.id.durationTextview);
                // 8 and 0 are View.GONE and View.VISIBLE: the pre-selection area is hidden and
                // both playback layouts are shown.
                relativeLayout.setVisibility(8);
                linearLayout.setVisibility(0);
                linearLayout2.setVisibility(0);
                // count holds the duration in seconds. For example, 125 gives 125,000 ms, then 2
                // minutes and 125 − 120 = 5 seconds.
                long durationMillis = durationSeconds * 1000;
                long minutes = durationMillis / 60000L;
                long seconds = durationMillis / 1000L - TimeUnit.MINUTES.toSeconds(minutes);
                // Minutes are not padded and seconds always have two digits, so the 125-second
                // example shows "2:05".
                zCCustomTextView.setText(String.format("%01d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2)));
                formFieldView.getFragment().onFieldValueChanged(editableMessageState.field, editableMessageState, false);
            }
        }
    }
}
