/*
 * Relays item events to the adapter; a range change refreshes item i, then reports the items after
 * it as inserted or removed.
 */
package unnamed;

public final class AdapterUpdateListener implements IntEventListener {
    public final ComponentsAdapter adapter;

    public AdapterUpdateListener(ComponentsAdapter componentsAdapter) {
        this.adapter = componentsAdapter;
    }

    @Override
    public final void onItemRangeChanged(int i, int i2) {
        Object obj = new Object();
        androidx.recyclerview.widget.d target = this.adapter;
        target.notifyItemChanged(i, obj);
        // The sign of i2 picks the call: i=3, i2=2 inserts at 4 and 5; i2=-2 removes two from 4;
        // i2=0 takes the removal branch with a count of 0.
        if (i2 > 0) {
            target.notifyItemRangeInserted(i + 1, i2);
        } else {
            target.notifyItemRangeRemoved(i + 1, -i2);
        }
    }

    @Override
    public final void onItemChanged(int i) {
        this.adapter.notifyItemChanged(i);
    }
}
