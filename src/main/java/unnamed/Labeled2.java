package unnamed;

/**
 * Anything that exposes a text label.
 */
public interface Labeled2 {
    String getLabel();
}
