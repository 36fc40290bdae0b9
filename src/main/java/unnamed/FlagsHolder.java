package unnamed;

public abstract class FlagsHolder {
    public static final int DEFAULT_VALUE;

    static {
        // Always 0; the static block also reads the shared constant.
        DEFAULT_VALUE = 0;
        // reading the field makes sure its class is initialized
        int value = BaseConstants.VALUE;
    }
}
