/*
 * Callback pair for a confirm action and a dismiss action.
 */
package unnamed;

public interface ClickListener3 {
    void onConfirm();

    void onDismiss();
}
