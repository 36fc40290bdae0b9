package unnamed;

/**
 * A marker interface that adds nothing to BaseListener.
 */
public interface SecondaryListener extends BaseListener {
}
