/*
 * Gives each position of the AR model grid a span size by reading the fragment's adapter and
 * layout manager on every call.
 */
package unnamed;

import com.zoho.creator.ui.form.ARModelBottomSheetFragment;
import com.zoho.creator.ui.form.ARModelGridLayoutManager;

public final class GridSpanSizeLookup extends SpanSizeLookupBase {
    public final ARModelBottomSheetFragment formFragment;

    public GridSpanSizeLookup(ARModelBottomSheetFragment formFragment) {
        super();
        this.formFragment = formFragment;
    }

    @Override
    public final int getSpanSize(int position) {
        ARModelBottomSheetFragment aRModelBottomSheetFragment = this.formFragment;
        ExpandableRecyclerAdapter expandableRecyclerAdapter = aRModelBottomSheetFragment.modelAdapter;
        // The view type is read from the fragment's current adapter each time, so a type-1 item
        // with a spanCount of 3 returns 3 and fills the row.
        if (expandableRecyclerAdapter.getItemViewType(position) == 1) {
            ARModelGridLayoutManager aRModelGridLayoutManager = aRModelBottomSheetFragment.layoutManager;
            // layoutManager must be assigned before any type-1 position is measured, otherwise
            // this throws.
            if (aRModelGridLayoutManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                throw null;
            }
            // Items of view type 1 span the whole row
            return aRModelGridLayoutManager.spanCount;
        }
        // Every view type other than 1 takes a single cell.
        return 1;
    }
}
