/*
 * Finds the down arrow, recycler and error text views under the given root by id, and gives the
 * recycler a horizontal, non-reversed LinearLayoutManager.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.quartz.R;

public final class ScrollArrowHolder {
    public final View downArrow;
    public final TextView errorTextView;
    public final RecyclerView recyclerView;
    public final View rootView;

    public ScrollArrowHolder(View rootBindingView) {
        this.rootView = rootBindingView;
        View downArrowView = rootBindingView.findViewById(R.id.down_arrow);
        this.downArrow = downArrowView;
        View recyclerViewView = rootBindingView.findViewById(R.id.recycler_view);
        // The cast throws ClassCastException if that id resolves to a view that is not a
        // RecyclerView.
        RecyclerView recyclerView = (RecyclerView) recyclerViewView;
        this.recyclerView = recyclerView;
        View errorView = rootBindingView.findViewById(R.id.error_text_view);
        this.errorTextView = (TextView) errorView;
        rootBindingView.getContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL.
        recyclerView.setLayoutManager(new LinearLayoutManager(rootBindingView.getContext(), 0, false));
    }
}
