/*
 * Callback that receives a flag's new enabled state.
 */
package unnamed;

public interface FlagListener {
    void onFlagChanged(boolean enabled);
}
