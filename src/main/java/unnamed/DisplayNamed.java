/*
 * Contract for objects that supply a name for display.
 */
package unnamed;

public interface DisplayNamed {
    String getDisplayName();
}
