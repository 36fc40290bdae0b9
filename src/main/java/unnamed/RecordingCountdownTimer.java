/*
 * A countdown that ticks once per second while a recording runs. Each tick sends the in-progress
 * state and the remaining milliseconds to the service's result channel and shows the formatted
 * time in the text view. When the countdown finishes, the service is told to stop.
 */
package unnamed;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zoho.quartz.recorder.QuartzRecorderService;
import com.zoho.quartz.recorder.model.RecorderState;

public final class RecordingCountdownTimer extends CountDownTimer {
    public final QuartzRecorderService service;

    public final TextView timerView;

    public RecordingCountdownTimer(long millisInFuture, QuartzRecorderService quartzRecorderService, TextView textView) {
        // Ticks are 1000 ms apart; millisInFuture sets the total length.
        super(millisInFuture, 1000L);
        this.service = quartzRecorderService;
        this.timerView = textView;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        QuartzRecorderService service = this.service;
        // stopSelf(int) stops the service only if the value passed matches its most recent start
        // id; here that value comes from getStartFlags().
        service.stopSelf(service.getStartFlags());
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        Bundle bundle = new Bundle();
        // The state is sent as an enum ordinal, so a receiver must decode it against the same
        // order of RecorderState constants.
        bundle.putInt("STATE", RecorderState.IN_PROGRESS.ordinal());
        bundle.putLong("REMAINING_TIME", millisUntilFinished);
        this.service.sendResult(-1, bundle);
        this.timerView.setText(QuartzRecorderService.formatDuration(millisUntilFinished));
    }
}
