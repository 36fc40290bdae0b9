/*
 * Marker interface with no members of its own, extending MessageOrBuilder.
 */
package unnamed;

public interface KeyValueMessageOrBuilder extends MessageOrBuilder {
}
