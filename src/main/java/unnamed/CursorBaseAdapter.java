/*
 * Base adapter exposing the rows of a Cursor to list and spinner widgets. changeCursor moves the
 * content and data-set observers from the old cursor to the new one, sets dataValid, notifies
 * listeners and closes the old cursor. The count, item, id and view methods all read the single
 * shared cursor and return empty results while dataValid is false. Subclasses supply view creation
 * and binding.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

public abstract class CursorBaseAdapter extends BaseAdapter implements Filterable {
    public boolean autoRequery;
    public Cursor cursor;
    /**
     * Set to true only by changeCursor when a non-null cursor is attached, and reset to false when
     * null is passed.
     */
    public boolean dataValid;
    public DataSetObserver2 dataSetObserver;
    public AddressFilter filter;
    public ChangeObserver changeObserver;
    /**
     * Index of the "_id" column in the current cursor, or -1 when no cursor is attached; getItemId
     * reads row ids from it.
     */
    public int rowIdColumn;

    public void changeCursor(Cursor cursor) {
        Cursor cursor2 = this.cursor;
        // Passing the cursor that is already attached is a no-op: cursor2 is nulled, so nothing is
        // closed and no observers or flags change.
        if (cursor == cursor2) {
            cursor2 = null;
        } else {
            if (cursor2 != null) {
                ChangeObserver changeObserver = this.changeObserver;
                if (changeObserver != null) {
                    cursor2.unregisterContentObserver(changeObserver);
                }
                DataSetObserver2 dataSetObserver2 = this.dataSetObserver;
                if (dataSetObserver2 != null) {
                    cursor2.unregisterDataSetObserver(dataSetObserver2);
                }
            }
            this.cursor = cursor;
            if (cursor != null) {
                ChangeObserver changeObserver2 = this.changeObserver;
                if (changeObserver2 != null) {
                    cursor.registerContentObserver(changeObserver2);
                }
                DataSetObserver2 dataSetObserver22 = this.dataSetObserver;
                if (dataSetObserver22 != null) {
                    cursor.registerDataSetObserver(dataSetObserver22);
                }
                // The new cursor must have an "_id" column; otherwise getColumnIndexOrThrow throws
                // IllegalArgumentException.
                this.rowIdColumn = cursor.getColumnIndexOrThrow("_id");
                this.dataValid = true;
                notifyDataSetChanged();
            } else {
                this.rowIdColumn = -1;
                this.dataValid = false;
                notifyDataSetInvalidated();
            }
        }
        // The old cursor is closed last, after the new one is installed and listeners are
        // notified. At that point the adapter no longer references it.
        if (cursor2 != null) {
            cursor2.close();
        }
    }

    public abstract void bindView(View view, Cursor cursor);

    public abstract String convertToString(Cursor cursor);

    public abstract View newView(ViewGroup viewGroup);

    @Override // android.widget.Adapter
    public final int getCount() {
        Cursor cursor;
        if (this.dataValid && (cursor = this.cursor) != null) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        Cursor cursor;
        if (this.dataValid && (cursor = this.cursor) != null) {
            cursor.moveToPosition(position);
            // Returns the shared cursor moved to the row, not a snapshot of it. A later call for
            // another position changes what earlier callers see.
            return this.cursor;
        }
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        Cursor cursor;
        // If moveToPosition fails, for example for an out-of-range position, the id falls back to
        // 0.
        if (this.dataValid && (cursor = this.cursor) != null && cursor.moveToPosition(position)) {
            return this.cursor.getLong(this.rowIdColumn);
        }
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View newView;
        if (!this.dataValid) {
            Logger8.error("this should only be called when the cursor is valid");
            return null;
        }
        Cursor cursor = this.cursor;
        if (cursor.moveToPosition(position)) {
            if (convertView == null) {
                newView = newView(parent);
            } else {
                newView = convertView;
            }
            bindView(newView, cursor);
            return newView;
        }
        Logger8.error(StringFormatter.concat(position, "couldn't move cursor to position "));
        return null;
    }

    @Override // android.widget.BaseAdapter, android.widget.SpinnerAdapter
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View inflate;
        if (!this.dataValid) {
            return null;
        }
        Cursor cursor = this.cursor;
        cursor.moveToPosition(position);
        if (convertView == null) {
            // New drop-down views are inflated from DropDownAdapter's inflater and layout
            // resource. This path therefore requires the concrete adapter to be a DropDownAdapter;
            // otherwise the cast throws ClassCastException.
            DropDownAdapter dropDownAdapter = (DropDownAdapter) this;
            inflate = dropDownAdapter.inflater.inflate(dropDownAdapter.layoutResource, parent, false);
        } else {
            inflate = convertView;
        }
        bindView(inflate, cursor);
        return inflate;
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        // Created once on the first request and reused after that, with its adapter field pointing
        // back at this adapter.
        if (this.filter == null) {
            AddressFilter addressFilter = new AddressFilter();
            addressFilter.adapter = this;
            this.filter = addressFilter;
        }
        return this.filter;
    }
}
