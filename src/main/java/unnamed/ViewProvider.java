/*
 * Declares one method that returns a view wrapped in a pending result.
 */
package unnamed;

public interface ViewProvider {
    PendingResult getView();
}
