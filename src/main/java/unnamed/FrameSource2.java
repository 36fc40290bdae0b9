/*
 * Slot-indexed store of long values with a callback hook. Only dispose must be implemented; the
 * defaults report size 0, read every slot as 0 and ignore writes and callbacks.
 */
package unnamed;

public interface FrameSource2 {

    void dispose();

    default void setValueAt(int slot, long value) {
    }

    default int getSize() {
        return 0;
    }

    default long getValueAt(int slot) {
        return 0L;
    }

    default void setCallback(SourceCallback callback) {
    }

}
