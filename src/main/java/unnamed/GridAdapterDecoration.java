/*
 * Item decoration whose onDraw acts only when the RecyclerView uses a ColumnListAdapter laid out
 * by a GridLayoutManager; any other adapter or layout manager makes the draw pass return without
 * drawing anything.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridAdapterDecoration extends RecyclerItemDecoration {
    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerViewState recyclerViewState) {
        if ((recyclerView.getAdapter() instanceof ColumnListAdapter)) {
            if (((recyclerView.getLayoutManager() instanceof GridLayoutManager))) {
                ColumnListAdapter columnListAdapter = (ColumnListAdapter) recyclerView.getAdapter();
                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                throw null;
            }
        }
    }
}
