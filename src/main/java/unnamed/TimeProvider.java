/*
 * Supplies a time value in milliseconds through a single method that each implementation defines.
 */
package unnamed;

public interface TimeProvider {
    long getTimeMillis();
}
