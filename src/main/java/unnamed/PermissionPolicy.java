/*
 * Declares three yes-or-no checks on whether a Disposable may be viewed, edited or deleted.
 */
package unnamed;

public interface PermissionPolicy {
    boolean canDelete(Disposable disposable);

    boolean canEdit(Disposable disposable);

    boolean canView(Disposable disposable);
}
