/*
 * Single-method source that returns a DatabaseConnection whenever provide is called.
 */
package unnamed;

public interface Provider3 {
    DatabaseConnection provide();
}
