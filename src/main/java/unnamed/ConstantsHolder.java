package unnamed;

public abstract class ConstantsHolder {
    public static final ObjectHashTable defaultInstance = new ObjectHashTable(0);

    // returns a fresh table on every call
    public static final ObjectHashTable getDefaultInstance() {
        return new ObjectHashTable();
    }
}
