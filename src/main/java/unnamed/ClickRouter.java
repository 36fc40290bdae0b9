/*
 * Handles a view click according to an int type fixed when the listener is built; type 1 stops
 * QuartzRecorderService using the context of the fragment returned by
 * RecordHomeFragment.current().
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zoho.creator.ui.form.SignatureFieldActivity;
import com.zoho.quartz.recorder.QuartzRecorderService;
import com.zoho.quartz.ui.VideoPlayerActivity;

public final class ClickRouter implements View.OnClickListener {
    public final int type;

    /**
     * The fragment argument is not kept; this constructor just selects type 1.
     */
    public ClickRouter(RecordHomeFragment fragment) {
        this.type = 1;
    }

    private final void handleClick(View view) {
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                break;
            case 1:
                {
                    // The context comes from the current fragment, not from the clicked view v.
                    Context context = (Context) RecordHomeFragment.current().context;
                    context.stopService(new Intent(context, QuartzRecorderService.class));
                    break;
                }
            case 2:
                {
                    int code = RecordingPanel.requestCode;
                    return;
                }
            case 3:
                {
                    int code = SignatureFieldActivity.requestCode;
                    return;
                }
            default:
                {
                    int code = VideoPlayerActivity.requestCode;
                    return;
                }
        }
    }

    /**
     * Any int is accepted; values other than 0 to 3 go to the default branch.
     */
    public ClickRouter(int screenType) {
        this.type = screenType;
    }
}
