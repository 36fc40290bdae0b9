package unnamed;

/**
 * Marker subclass with no members of its own.
 */
public abstract class AbstractBaseCodec extends ComposeUtils {
}
