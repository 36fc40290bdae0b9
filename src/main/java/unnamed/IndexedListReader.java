/*
 * Reads every row from a RowSource into a list up front, then hands the rows out one at a time
 * through a moving cursor. The public position field is the index of the row that next returns,
 * and callers can also set it directly.
 */
package unnamed;

import java.util.ArrayList;

public final class IndexedListReader {
    public int position;

    public final ArrayList rows;

    public IndexedListReader(RowSource source) {
        ArrayList list;
        // The source is closed in the finally block, so it is released even when reading fails and
        // the exception propagates.
        try {
            list = CoroutineLauncher.toArrayList(source.readRows());
        } finally {
            source.close();
        }
        this.rows = list;
    }

    /**
     * Returns the row at position and advances it by one. Once position reaches the row count it
     * returns null without advancing; for example, with 2 rows the third call yields null.
     */
    public java.util.List next() {
        int i = this.position;
        ArrayList arrayList = this.rows;
        if (i >= arrayList.size()) {
            return null;
        }
        int index = this.position;
        this.position = index + 1;
        return (java.util.List) arrayList.get(index);
    }

    /**
     * Both remaining constructors store the given list and position without reading a source; they
     * differ only in parameter order.
     */
    public IndexedListReader(int position, ArrayList rows) {
        this.position = position;
        this.rows = rows;
    }

    public IndexedListReader(ArrayList rows, int position) {
        this.rows = rows;
        this.position = position;
    }
}
