/*
 * Mutable pair of a key and a main-axis size, with one shared SAVER instance and a readable
 * toString.
 */
package unnamed;

public final class CachedItem {
    public static final ReportSyncHelper SAVER = new ReportSyncHelper();
    public Object key;
    public int mainAxisSize;

    @Override
    public final String toString() {
        Object obj = this.key;
        int i = this.mainAxisSize;
        return "CachedItem(key=" + obj + ", mainAxisSize=" + i + ")";
    }
}
