/*
 * Holds one SharedState, created at class load and shared by all users.
 */
package unnamed;

public abstract class SharedDefaults {

    public static final SharedState shared = new SharedState();
}
