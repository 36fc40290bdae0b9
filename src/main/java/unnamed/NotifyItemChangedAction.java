/*
 * No-argument callback that calls notifyItemChanged on the stored adapter at the stored position
 * and returns UnitValue.INSTANCE. Every kind does the same thing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class NotifyItemChangedAction implements Callback0 {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public NotifyItemChangedAction(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (kind) {
            case 0:
                // A fresh Object payload marks this as a partial change notification rather than a
                // payload-free full change.
                adapter.notifyItemChanged(position, new Object());
                return unitValue;
            default:
                adapter.notifyItemChanged(position, new Object());
                return unitValue;
        }
    }
}
