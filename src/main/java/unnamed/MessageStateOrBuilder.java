/*
 * Gives access to a default ScreenUtils3 instance and an initialization check.
 */
package unnamed;

public interface MessageStateOrBuilder {
    ScreenUtils3 getDefaultInstanceForType();

    boolean isInitialized();
}
