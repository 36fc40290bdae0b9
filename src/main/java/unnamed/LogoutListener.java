/*
 * Callback with no arguments that reports a successful logout.
 */
package unnamed;

public interface LogoutListener {
   void onLogoutSuccess();
}
