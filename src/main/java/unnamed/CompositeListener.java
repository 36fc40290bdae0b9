/*
 * Interface that adds nothing to MessageStateOrBuilder.
 */
package unnamed;

public interface CompositeListener extends MessageStateOrBuilder {
}
