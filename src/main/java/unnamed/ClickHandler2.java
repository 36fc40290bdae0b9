package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Click listener of a screen's close button: type 7 (the application not accessible screen's close
 * icon) closes the screen.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final Activity activity;
    public final int type;

    public ClickHandler2(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        if (type == 7) {
            activity.finish();
        }
    }
}
