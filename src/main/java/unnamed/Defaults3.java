package unnamed;

/**
 * Its static block makes sure DefaultColors is initialized.
 */
public abstract class Defaults3 {
    public static final int DEFAULT_INDEX = 0;
    static {
        // Reading the field forces DefaultColors to initialize.
        ColorSet unused = DefaultColors.DEFAULT;
    }
}
