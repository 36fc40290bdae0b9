/*
 * Contract exposing a default instance and an initialization check.
 */
package unnamed;

public interface MessageLiteOrBuilder {
    AbstractSpanItem getDefaultInstanceForType();
    boolean isInitialized();
}
