/*
 * Click listener that ignores the clicked view and, based on the action given at construction,
 * calls one of two methods on the stored RecyclerView with the argument 0: action 0 calls s0 and
 * any other value calls p0.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.TranslationActivity;

public final class ScrollToTopClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView recyclerView;

    public ScrollToTopClickListener(RecyclerView recyclerView, int action) {
        this.action = action;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        RecyclerView recyclerView = this.recyclerView;
        // Both branches move the list back to its first item, each through a different scroll call.
        switch (action) {
            case 0: {
                int stateFlag = TranslationActivity.stateFlag;
                recyclerView.s0(0);
                return;
            }
            default: {
                int stateFlag = TranslationActivity.stateFlag;
                recyclerView.p0(0);
                return;
            }
        }
    }
}
