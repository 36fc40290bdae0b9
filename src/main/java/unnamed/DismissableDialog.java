/*
 * Contract for a showable, dismissable dialog that exposes its scrollable host.
 */
package unnamed;

public interface DismissableDialog {
    void dismiss();

    ScrollableList getHost();

    boolean isShowing();

    void show();
}
