/*
 * Gives a shape's height and width and tells whether it is circular.
 */
package unnamed;

public interface DimensionProvider2 {
    float getHeight();

    float getWidth();

    boolean isCircular();
}
