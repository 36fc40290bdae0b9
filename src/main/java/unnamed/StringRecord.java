package unnamed;

/**
 * A RecordBase built from a single non-null string.
 */
public final class StringRecord extends RecordBase {
    public StringRecord(String constantPoolString) {
        super(constantPoolString);
        constantPoolString.getClass();
    }
}
