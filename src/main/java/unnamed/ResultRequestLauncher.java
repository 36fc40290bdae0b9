/*
 * Callback contract with two abstract hooks: one receives a value, one signals clearing.
 */
package unnamed;

public abstract class ResultRequestLauncher {
    public abstract void onCleared();

    public abstract void onValue(Object value);
}
