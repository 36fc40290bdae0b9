/*
 * Three lifecycle stages, declared in order: configured, started, released.
 */
package unnamed;

public enum LifecycleState {
    CONFIGURED,
    STARTED,
    RELEASED
}
