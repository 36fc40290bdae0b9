/*
 * Handles a dialog item tap by looking up the chosen entry, passing it to the presenter with the
 * stored listener, then closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog click listener that passes the chosen item to the presenter and
 * dismisses the dialog.
 */
public final class ItemClickHandler3 implements DialogInterface.OnClickListener {
    public final CalendarDataGuard presenter;
    public final List items;
    public final FieldInfo listener;

    public ItemClickHandler3(CalendarDataGuard presenter, ArrayList items, FieldInfo listener) {
        this.presenter = presenter;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped position, so items must be in the dialog's entry order.
        ActionInfo item = (ActionInfo) items.get(which);
        presenter.onItemSelected(item, listener, null);
        dialog.dismiss();
    }
}
