package unnamed;

import android.view.View;

import com.zoho.creator.ui.form.FormComponentView;

/**
 * Long-click listener that never consumes the event.
 */
public final class NoOpLongClickListener implements android.view.View.OnLongClickListener {
    public final int variant;

    /**
     * Both constructors produce a listener that returns false for every long press.
     */
    public NoOpLongClickListener() {
        variant = 1;
    }

    @Override
    public final boolean onLongClick(View it) {
        // The long press is not consumed
        switch (variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    /**
     * The component view is not stored; it only selects variant 0.
     */
    public NoOpLongClickListener(FormComponentView formComponentView) {
        variant = 0;
    }
}
