/*
 * Counts down in one-second ticks for PreviewActivity. Each tick rewrites its countdown message,
 * choosing the photo or the value wording from isPhotoScan, and puts the message in its text view.
 * onCountdownFinished is called from the tick that reports one whole second left, because onFinish
 * does nothing.
 */
package com.zoho.creator.ui.form;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class ScanCountdownTimer extends CountDownTimer {
    public final PreviewActivity activity;

    public ScanCountdownTimer(PreviewActivity previewActivity, long j) {
        // The total duration j is in milliseconds, and ticks come every 1000 ms.
        super(j, 1000L);
        this.activity = previewActivity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        PreviewActivity previewActivity = this.activity;
        if (previewActivity.isPhotoScan) {
            // The number shown is whole seconds left minus one. With 3500 ms left, 3500/1000 = 3,
            // so "2" is shown.
            String string = previewActivity.getResources().getString(R.string.form_qrandbarcodescanner_label_scannedphotowillbeset, String.valueOf((millisUntilFinished / 1000) - 1));
            previewActivity.countdownMessage = string;
        } else {
            String string2 = previewActivity.getResources().getString(R.string.form_qrandbarcodescanner_label_scannedvaluewillbeset, String.valueOf((millisUntilFinished / 1000) - 1));
            previewActivity.countdownMessage = string2;
        }
        TextView textView = previewActivity.countdownTextView;
        textView.setText(previewActivity.countdownMessage);
        // This is true while 1000–1999 ms remain, the tick on which "0" is displayed.
        if (millisUntilFinished / 1000 == 1) {
            previewActivity.onCountdownFinished();
        }
    }
}
