package unnamed;

/**
 * Interface that adds no members to MessageStateOrBuilder and only gives its implementers a
 * narrower type.
 */
public interface ScopedBinding extends MessageStateOrBuilder {}
