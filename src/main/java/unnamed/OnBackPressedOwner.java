/*
 * A lifecycle owner that also hands out its back-navigation handler.
 */
package unnamed;

public interface OnBackPressedOwner extends LifecycleOwner {
    BackNavigationHandler getOnBackPressedDispatcher();
}
