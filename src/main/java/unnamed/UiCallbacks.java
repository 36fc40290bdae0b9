/*
 * Callbacks that a UI host implements to close itself, show a message built from two strings, or
 * show a toast.
 */
package unnamed;

public interface UiCallbacks {
    void dismiss();

    void showMessage(String str, String str2);

    void showToast(String str);
}
