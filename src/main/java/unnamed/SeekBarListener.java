/*
 * Mirrors a SeekBar's position into a text label with an added offset and suffix, and passes each
 * new value to a callback. On release, it dismisses a tooltip and then runs a second callback.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int offset;
    public final TextView label;
    public final String suffix;
    public final c27 onProgress;
    public final ToolTipView onTrackingStop;
    public final a27 onRelease;

    public SeekBarListener(int offset, TextView label, String suffix,
                              c27 onProgress,
                              ToolTipView onTrackingStop,
                              a27 onRelease) {
        this.offset = offset;
        this.label = label;
        this.suffix = suffix;
        this.onProgress = onProgress;
        this.onTrackingStop = onTrackingStop;
        this.onRelease = onRelease;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is shifted by offset, so offset 10 and progress 5 give 15, and with suffix "
        // px" the label reads "15 px".
        int value = offset + progress;
        String text = String.format("%s%s", value, suffix);
        label.setText(text);
        // Runs on every change, whatever fromUser says, with the shifted value.
        onProgress.invoke(value);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No action needed
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onTrackingStop.dismiss();
        onRelease.invoke();
    }
}
