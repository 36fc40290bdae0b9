/*
 * Base list adapter that gives each added item an increasing id kept in idMap, so an item's id
 * follows the item rather than its position.
 */
package unnamed;

import android.widget.BaseAdapter;

import com.zoho.creator.app.DashboardAppGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class StableIdListAdapter extends BaseAdapter implements ListItemProvider {
    public HashMap idMap;
    public ArrayList items;
    public int nextId;
    public int pendingCount;

    public final void addItems(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // A duplicate item overwrites its earlier id, leaving idMap smaller than items.
            this.idMap.put(it.next(), Integer.valueOf(this.nextId));
            this.nextId++;
        }
        this.items.addAll(list);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        HashMap hashMap = this.idMap;
        // Positions are checked against idMap's size, and items come through the
        // DashboardAppGridAdapter cast; out of range gives -1.
        if (i >= 0 && i < hashMap.size()) {
            return ((Integer) hashMap.get(((DashboardAppGridAdapter) this).getItem(i))).intValue();
        }
        return -1L;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final boolean hasStableIds() {
        return true;
    }
}
