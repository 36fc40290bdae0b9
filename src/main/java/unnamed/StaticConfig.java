/*
 * Loading the class sets DEFAULT_FLAGS to 0 and calls MediaUtils2.createJsonPrinter.
 */
package unnamed;

public abstract class StaticConfig {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        MediaUtils2.createJsonPrinter(new SwitchFunction5(5));
    }
}
