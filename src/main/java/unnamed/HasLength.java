/*
 * Anything that can report its length as a float value.
 */
package unnamed;

public interface HasLength {
    float getLength();
}
