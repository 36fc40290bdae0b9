/*
 * Callback contract with a cleared notification and an AuthToken setter.
 */
package unnamed;

public interface SessionCallback2 {
    void onCleared();

    void setListener(AuthToken authToken);
}
