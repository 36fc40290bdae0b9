/*
 * Holds a single ByteBlob reference that is fixed at construction.
 */
package unnamed;

public final class ValueHolder {


    public final ByteBlob value;

    public ValueHolder(ByteBlob value) {
        this.value = value;
    }

}
