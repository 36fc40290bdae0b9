/*
 * Holds a MultiRoleTask payload in a view model. The payload field is set directly, and the getter
 * refuses to return it before then.
 */
package unnamed;

public final class MicsPayloadViewModel extends ClosableViewModel {
    public MultiRoleTask micsPayloadData;

    /**
     * Returns the payload, or calls throwUninitializedProperty with the property name if it was
     * never assigned.
     */
    public final MultiRoleTask getMicsPayloadData() {
        MultiRoleTask multiRoleTask = this.micsPayloadData;
        if (multiRoleTask != null) {
            return multiRoleTask;
        }
        MediaUtils2.throwUninitializedProperty("micsPayLoadData");
        throw null;
    }
}
