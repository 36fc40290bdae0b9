/*
 * Database update run against the connection passed to invoke. It writes three workspace
 * capability flags to the workspaces row whose id matches workspaceId and returns Unit. If no row
 * has that id, the UPDATE changes nothing and raises no error.
 */
package unnamed;

public final class WorkspaceFlagsUpdate implements UnaryFunction {
    public final String workspaceId;
    public final boolean isAiAppCreationEnabled;
    public final boolean isMultiModalSupported;
    public final boolean isC6Workspace;

    /**
     * The argument order differs from the field order: the id comes first, then isC6Workspace,
     * isAiAppCreationEnabled and isMultiModalSupported.
     */
    public WorkspaceFlagsUpdate(String workspaceId, boolean isC6Workspace, boolean isAiAppCreationEnabled, boolean isMultiModalSupported) {
        this.isC6Workspace = isC6Workspace;
        this.isAiAppCreationEnabled = isAiAppCreationEnabled;
        this.isMultiModalSupported = isMultiModalSupported;
        this.workspaceId = workspaceId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // Each flag is bound as 1 or 0 through bindLong.
            int isC6Workspace = this.isC6Workspace ? 1 : 0;
            int isAiAppCreationEnabled = this.isAiAppCreationEnabled ? 1 : 0;
            int isMultiModalSupported = this.isMultiModalSupported ? 1 : 0;
            String str = this.workspaceId;
            DatabaseStatement statement = ((DatabaseConnection) obj).prepare(
                    "UPDATE workspaces SET is_c6_workspace=?, is_ai_app_creation_enabled=?, is_multi_modal_supported=? WHERE id=?");
            // The statement is closed in finally even when binding or step throws. Parameter
            // indexes are 1-based and follow the order of the placeholders.
            try {
                statement.bindLong(1, isC6Workspace);
                statement.bindLong(2, isAiAppCreationEnabled);
                statement.bindLong(3, isMultiModalSupported);
                statement.bindText(4, str);
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally. The erased cast lets any Throwable, checked ones included, be
        // rethrown unchanged, and the RuntimeException return type only lets the caller write
        // throw.
        throw (T) thrown;
    }
}
