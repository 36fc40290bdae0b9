/*
 * Marker interface that adds no members to MessageStateOrBuilder.
 */
package unnamed;

public interface FieldCallbacks extends MessageStateOrBuilder {
}
