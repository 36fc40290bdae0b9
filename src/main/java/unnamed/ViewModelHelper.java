/*
 * Creates a ViewModelHolder from an owner that must also be a ViewModelStoreOwner.
 */
package unnamed;

public abstract class ViewModelHelper {
    public static ViewModelHolder createViewModelHolder(LifecycleOwner lifecycleOwner) {
        return new ViewModelHolder(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }
}
