/*
 * Looks up one workspace row and its related app list, as a callback that receives a
 * DatabaseConnection. queryType picks the SQL: 0 matches the workspace by name, 1 joins users on
 * my_workspace_id, and any other value joins on default_workspace_id, both filtered by users.zuid.
 * Each branch first collects the id of every result row into a HashStore and passes that map with
 * the connection to relationLoader. It then maps only the first row into a WorkspaceEntity and
 * returns it paired with the app list found under its id, or returns null when no row matches.
 */
package unnamed;

public final class WorkspaceQuery implements Invokable {
    /**
     * Final, so fixed at construction; only 0 and 1 are distinct cases, and every other value runs
     * the default-workspace query.
     */
    public final int queryType;
    /**
     * Bound as the only SQL parameter: a workspace name when queryType is 0, otherwise a user
     * zuid.
     */
    public final String key;
    /**
     * Receives the connection and the id-keyed map before any entity is built; the app list is
     * read back from that map afterwards.
     */
    public final RelationLoader relationLoader;

    /**
     * Parameter order (key, loader, type) differs from field order, so callers pass the query type
     * last.
     */
    public WorkspaceQuery(String key, RelationLoader relationLoader, int queryType) {
        this.queryType = queryType;
        this.key = key;
        this.relationLoader = relationLoader;
    }

    @Override
    public final Object invoke(Object object) {
        // All three branches share the same structure and differ only in the SQL text, so a change
        // to the column mapping has to be made in each of them.
        switch (this.queryType) {
            case 0: {
                DatabaseConnection database = (DatabaseConnection) object;
                // Dereferences the connection, so a null argument throws NullPointerException
                // here, before prepare is attempted.
                database.getClass();
                DatabaseStatement stmt = database.prepare("SELECT * FROM workspaces WHERE name=?");
                // Binding, both passes and the mapping all sit inside try, so the finally block
                // closes the statement on a normal return, on the null result and on any thrown
                // exception alike.
                try {
                    // Parameter indices start at 1, matching the single ? in the query.
                    stmt.bindText(1, this.key);
                    // Indices are resolved by column name once, before stepping, and reused for
                    // the row read below.
                    int columnID = CursorUtil.getColumnIndex(stmt, "");
                    int columnName = CursorUtil.getColumnIndex(stmt, "name");
                    int columnCreateAppPermitted = CursorUtil.getColumnIndex(stmt, "is_create_app_permitted");
                    int columnInstallApp = CursorUtil.getColumnIndex(stmt, "is_install_app");
                    int columnOnBoardingUser = CursorUtil.getColumnIndex(stmt, "is_on_boarding_user");
                    int columnC6Workspace = CursorUtil.getColumnIndex(stmt, "is_c6_workspace");
                    int columnAiServiceConnected = CursorUtil.getColumnIndex(stmt, "is_ai_service_connected");
                    int columnAiAppCreationEnabled = CursorUtil.getColumnIndex(stmt, "is_ai_app_creation_enabled");
                    int columnMultiModalSupported = CursorUtil.getColumnIndex(stmt, "is_multi_modal_supported");
                    int columnPayloadEncryptionEnabled = CursorUtil.getColumnIndex(stmt, "is_payload_encryption_enabled");
                    int columnSequenceNumber = CursorUtil.getColumnIndex(stmt, "sequence_number");
                    int columnRowDataUpdatedTime = CursorUtil.getColumnIndex(stmt, "row_data_updated_time");
                    int columnAppListCacheLastUpdatedTime = CursorUtil.getColumnIndex(stmt, "app_list_cache_last_updated_time");
                    // Starts empty and gains one entry per result row, keyed by id with a null
                    // value, so the loader knows which workspaces to fetch relations for.
                    HashStore workspacesHash = new HashStore(0);
                    // Consumes the whole result set; a name that matches no row leaves the map
                    // empty.
                    while (stmt.step()) {
                        final String keyA = stmt.getText(columnID);
                        workspacesHash.put(keyA, null);
                    }
                    // Rewinds the statement between the key-collecting pass and the mapping pass,
                    // so the step below reads the first row again.
                    stmt.reset();
                    // Must run after all ids are collected and before the lookup at the end of
                    // this branch, which reads the loader's result for the row's id.
                    this.relationLoader.loadRelations(database, workspacesHash);
                    WorkspaceEntity workspaceEntity;
                    Boolean isAiServiceConnected;
                    // An if rather than a while: only the first row is mapped even when several
                    // match, and any further rows are ignored.
                    if (stmt.step()) {
                        final String _tmpId = stmt.getText(columnID);
                        String _tmpName = stmt.getText(columnName);
                        workspaceEntity = new WorkspaceEntity(_tmpId, _tmpName);
                        // Flag columns are read as long, narrowed to int and mapped to true when
                        // nonzero, so a stored 1 gives true and 0 gives false.
                        int _tmpIsCreateAppPermitted = (int) (stmt.getLong(columnCreateAppPermitted));
                        workspaceEntity.isCreateAppPermitted = _tmpIsCreateAppPermitted != 0;
                        int _tmpIsInstallApp = (int) (stmt.getLong(columnInstallApp));
                        workspaceEntity.isInstallApp = _tmpIsInstallApp != 0;
                        int _tmpIsOnBoardingUser = (int) (stmt.getLong(columnOnBoardingUser));
                        workspaceEntity.isOnBoardingUser = _tmpIsOnBoardingUser != 0;
                        int _tmpIsC6Workspace = (int) (stmt.getLong(columnC6Workspace));
                        workspaceEntity.isC6Workspace = _tmpIsC6Workspace != 0;
                        Integer _tmpIsAiServiceConnected;
                        // Only this flag checks isNull first, so a NULL column yields a null
                        // Boolean rather than false; the other flags have no such check.
                        if (stmt.isNull(columnAiServiceConnected)) {
                            _tmpIsAiServiceConnected = null;
                        } else {
                            _tmpIsAiServiceConnected = (int) (stmt.getLong(columnAiServiceConnected));
                        }
                        // Three outcomes: null stays null, 0 becomes false, and any other value
                        // such as 1 becomes true.
                        isAiServiceConnected = _tmpIsAiServiceConnected == null ? null : _tmpIsAiServiceConnected != 0;
                        workspaceEntity.isAiServiceConnected = isAiServiceConnected;
                        int _tmpIsAiAppCreationEnabled = (int) (stmt.getLong(columnAiAppCreationEnabled));
                        workspaceEntity.isAiAppCreationEnabled = _tmpIsAiAppCreationEnabled != 0;
                        int _tmpIsMultiModalSupported = (int) (stmt.getLong(columnMultiModalSupported));
                        workspaceEntity.isMultiModalSupported = _tmpIsMultiModalSupported != 0;
                        int _tmpIsPayloadEncryptionEnabled = (int) (stmt.getLong(columnPayloadEncryptionEnabled));
                        workspaceEntity.isPayloadEncryptionEnabled = _tmpIsPayloadEncryptionEnabled != 0;
                        // The sequence number is narrowed to int, while both timestamps below stay
                        // long.
                        int _tmpSequenceNumber = (int) (stmt.getLong(columnSequenceNumber));
                        workspaceEntity.sequenceNumber = _tmpSequenceNumber;
                        long _tmpRowDataUpdatedTime = stmt.getLong(columnRowDataUpdatedTime);
                        workspaceEntity.rowDataUpdatedTime = _tmpRowDataUpdatedTime;
                        long _tmpAppListCacheLastUpdatedTime = stmt.getLong(columnAppListCacheLastUpdatedTime);
                        workspaceEntity.appListCacheLastUpdatedTime = _tmpAppListCacheLastUpdatedTime;
                        // Re-reads the id from the current row rather than reusing _tmpId; both
                        // come from the same column of the same row.
                        SelectInstance appList = (SelectInstance) workspacesHash.get(stmt
                                .getText(columnID));
                        // Returning inside try still runs the finally block, so the statement is
                        // closed before the pair reaches the caller.
                        return new LayoutPair(workspaceEntity, appList);
                    }
                } finally {
                    stmt.close();
                }
                // Reached only when the mapping pass finds no row.
                return null;
            }
            case 1: {
                DatabaseConnection database = (DatabaseConnection) object;
                database.getClass();
                // Selects the workspace whose id equals users.my_workspace_id for the user with
                // the bound zuid; only workspace columns are returned, so the column lookups below
                // match those of case 0.
                DatabaseStatement stmt = database.prepare("SELECT workspaces.* FROM workspaces INNER JOIN users ON id=users.my_workspace_id WHERE users.zuid=?");
                try {
                    stmt.bindText(1, this.key);
                    int columnID = CursorUtil.getColumnIndex(stmt, "");
                    int columnName = CursorUtil.getColumnIndex(stmt, "name");
                    int columnCreateAppPermitted = CursorUtil.getColumnIndex(stmt, "is_create_app_permitted");
                    int columnInstallApp = CursorUtil.getColumnIndex(stmt, "is_install_app");
                    int columnOnBoardingUser = CursorUtil.getColumnIndex(stmt, "is_on_boarding_user");
                    int columnC6Workspace = CursorUtil.getColumnIndex(stmt, "is_c6_workspace");
                    int columnAiServiceConnected = CursorUtil.getColumnIndex(stmt, "is_ai_service_connected");
                    int columnAiAppCreationEnabled = CursorUtil.getColumnIndex(stmt, "is_ai_app_creation_enabled");
                    int columnMultiModalSupported = CursorUtil.getColumnIndex(stmt, "is_multi_modal_supported");
                    int columnPayloadEncryptionEnabled = CursorUtil.getColumnIndex(stmt, "is_payload_encryption_enabled");
                    int columnSequenceNumber = CursorUtil.getColumnIndex(stmt, "sequence_number");
                    int columnRowDataUpdatedTime = CursorUtil.getColumnIndex(stmt, "row_data_updated_time");
                    int columnAppListCacheLastUpdatedTime = CursorUtil.getColumnIndex(stmt, "app_list_cache_last_updated_time");
                    HashStore workspacesHash = new HashStore(0);
                    while (stmt.step()) {
                        final String keyA = stmt.getText(columnID);
                        workspacesHash.put(keyA, null);
                    }
                    stmt.reset();
                    // Same ordering rule as case 0: every id is in the map before the loader runs,
                    // and the statement was reset so the first row can be read again.
                    this.relationLoader.loadRelations(database, workspacesHash);
                    WorkspaceEntity workspaceEntity;
                    Boolean isAiServiceConnected;
                    // A zuid with several matching rows still yields just the first workspace.
                    if (stmt.step()) {
                        final String _tmpId = stmt.getText(columnID);
                        String _tmpName = stmt.getText(columnName);
                        workspaceEntity = new WorkspaceEntity(_tmpId, _tmpName);
                        int _tmpIsCreateAppPermitted = (int) (stmt.getLong(columnCreateAppPermitted));
                        workspaceEntity.isCreateAppPermitted = _tmpIsCreateAppPermitted != 0;
                        int _tmpIsInstallApp = (int) (stmt.getLong(columnInstallApp));
                        workspaceEntity.isInstallApp = _tmpIsInstallApp != 0;
                        int _tmpIsOnBoardingUser = (int) (stmt.getLong(columnOnBoardingUser));
                        workspaceEntity.isOnBoardingUser = _tmpIsOnBoardingUser != 0;
                        int _tmpIsC6Workspace = (int) (stmt.getLong(columnC6Workspace));
                        workspaceEntity.isC6Workspace = _tmpIsC6Workspace != 0;
                        Integer _tmpIsAiServiceConnected;
                        if (stmt.isNull(columnAiServiceConnected)) {
                            _tmpIsAiServiceConnected = null;
                        } else {
                            _tmpIsAiServiceConnected = (int) (stmt.getLong(columnAiServiceConnected));
                        }
                        // A NULL in the ai-service column again maps to null rather than false.
                        isAiServiceConnected = _tmpIsAiServiceConnected == null ? null : _tmpIsAiServiceConnected != 0;
                        workspaceEntity.isAiServiceConnected = isAiServiceConnected;
                        int _tmpIsAiAppCreationEnabled = (int) (stmt.getLong(columnAiAppCreationEnabled));
                        workspaceEntity.isAiAppCreationEnabled = _tmpIsAiAppCreationEnabled != 0;
                        int _tmpIsMultiModalSupported = (int) (stmt.getLong(columnMultiModalSupported));
                        workspaceEntity.isMultiModalSupported = _tmpIsMultiModalSupported != 0;
                        int _tmpIsPayloadEncryptionEnabled = (int) (stmt.getLong(columnPayloadEncryptionEnabled));
                        workspaceEntity.isPayloadEncryptionEnabled = _tmpIsPayloadEncryptionEnabled != 0;
                        int _tmpSequenceNumber = (int) (stmt.getLong(columnSequenceNumber));
                        workspaceEntity.sequenceNumber = _tmpSequenceNumber;
                        long _tmpRowDataUpdatedTime = stmt.getLong(columnRowDataUpdatedTime);
                        workspaceEntity.rowDataUpdatedTime = _tmpRowDataUpdatedTime;
                        long _tmpAppListCacheLastUpdatedTime = stmt.getLong(columnAppListCacheLastUpdatedTime);
                        workspaceEntity.appListCacheLastUpdatedTime = _tmpAppListCacheLastUpdatedTime;
                        // A value of any type other than SelectInstance stored under this id would
                        // throw ClassCastException here.
                        SelectInstance appList = (SelectInstance) workspacesHash.get(stmt
                                .getText(columnID));
                        return new LayoutPair(workspaceEntity, appList);
                    }
                } finally {
                    stmt.close();
                }
                // Null here means no user with that zuid has a matching workspace row.
                return null;
            }
            default: {
                DatabaseConnection database = (DatabaseConnection) object;
                database.getClass();
                // Same shape as case 1 but joins on users.default_workspace_id, so for one zuid
                // this can return a different workspace than case 1 when the two ids differ.
                DatabaseStatement stmt = database.prepare("SELECT workspaces.* FROM workspaces INNER JOIN users ON id=users.default_workspace_id WHERE users.zuid=?");
                try {
                    stmt.bindText(1, this.key);
                    int columnID = CursorUtil.getColumnIndex(stmt, "");
                    int columnName = CursorUtil.getColumnIndex(stmt, "name");
                    int columnCreateAppPermitted = CursorUtil.getColumnIndex(stmt, "is_create_app_permitted");
                    int columnInstallApp = CursorUtil.getColumnIndex(stmt, "is_install_app");
                    int columnOnBoardingUser = CursorUtil.getColumnIndex(stmt, "is_on_boarding_user");
                    int columnC6Workspace = CursorUtil.getColumnIndex(stmt, "is_c6_workspace");
                    int columnAiServiceConnected = CursorUtil.getColumnIndex(stmt, "is_ai_service_connected");
                    int columnAiAppCreationEnabled = CursorUtil.getColumnIndex(stmt, "is_ai_app_creation_enabled");
                    int columnMultiModalSupported = CursorUtil.getColumnIndex(stmt, "is_multi_modal_supported");
                    int columnPayloadEncryptionEnabled = CursorUtil.getColumnIndex(stmt, "is_payload_encryption_enabled");
                    int columnSequenceNumber = CursorUtil.getColumnIndex(stmt, "sequence_number");
                    int columnRowDataUpdatedTime = CursorUtil.getColumnIndex(stmt, "row_data_updated_time");
                    int columnAppListCacheLastUpdatedTime = CursorUtil.getColumnIndex(stmt, "app_list_cache_last_updated_time");
                    HashStore workspacesHash = new HashStore(0);
                    // Collects ids for the loader exactly as the other branches do.
                    while (stmt.step()) {
                        final String keyA = stmt.getText(columnID);
                        workspacesHash.put(keyA, null);
                    }
                    stmt.reset();
                    this.relationLoader.loadRelations(database, workspacesHash);
                    WorkspaceEntity workspaceEntity;
                    Boolean isAiServiceConnected;
                    if (stmt.step()) {
                        final String _tmpId = stmt.getText(columnID);
                        String _tmpName = stmt.getText(columnName);
                        workspaceEntity = new WorkspaceEntity(_tmpId, _tmpName);
                        int _tmpIsCreateAppPermitted = (int) (stmt.getLong(columnCreateAppPermitted));
                        workspaceEntity.isCreateAppPermitted = _tmpIsCreateAppPermitted != 0;
                        int _tmpIsInstallApp = (int) (stmt.getLong(columnInstallApp));
                        workspaceEntity.isInstallApp = _tmpIsInstallApp != 0;
                        int _tmpIsOnBoardingUser = (int) (stmt.getLong(columnOnBoardingUser));
                        workspaceEntity.isOnBoardingUser = _tmpIsOnBoardingUser != 0;
                        int _tmpIsC6Workspace = (int) (stmt.getLong(columnC6Workspace));
                        workspaceEntity.isC6Workspace = _tmpIsC6Workspace != 0;
                        Integer _tmpIsAiServiceConnected;
                        if (stmt.isNull(columnAiServiceConnected)) {
                            _tmpIsAiServiceConnected = null;
                        } else {
                            _tmpIsAiServiceConnected = (int) (stmt.getLong(columnAiServiceConnected));
                        }
                        // The nullable ai-service flag is handled as in the other branches.
                        isAiServiceConnected = _tmpIsAiServiceConnected == null ? null : _tmpIsAiServiceConnected != 0;
                        workspaceEntity.isAiServiceConnected = isAiServiceConnected;
                        int _tmpIsAiAppCreationEnabled = (int) (stmt.getLong(columnAiAppCreationEnabled));
                        workspaceEntity.isAiAppCreationEnabled = _tmpIsAiAppCreationEnabled != 0;
                        int _tmpIsMultiModalSupported = (int) (stmt.getLong(columnMultiModalSupported));
                        workspaceEntity.isMultiModalSupported = _tmpIsMultiModalSupported != 0;
                        int _tmpIsPayloadEncryptionEnabled = (int) (stmt.getLong(columnPayloadEncryptionEnabled));
                        workspaceEntity.isPayloadEncryptionEnabled = _tmpIsPayloadEncryptionEnabled != 0;
                        int _tmpSequenceNumber = (int) (stmt.getLong(columnSequenceNumber));
                        workspaceEntity.sequenceNumber = _tmpSequenceNumber;
                        long _tmpRowDataUpdatedTime = stmt.getLong(columnRowDataUpdatedTime);
                        workspaceEntity.rowDataUpdatedTime = _tmpRowDataUpdatedTime;
                        long _tmpAppListCacheLastUpdatedTime = stmt.getLong(columnAppListCacheLastUpdatedTime);
                        workspaceEntity.appListCacheLastUpdatedTime = _tmpAppListCacheLastUpdatedTime;
                        // The cast requires the value the loader left under this id to be a
                        // SelectInstance.
                        SelectInstance appList = (SelectInstance) workspacesHash.get(stmt
                                .getText(columnID));
                        return new LayoutPair(workspaceEntity, appList);
                    }
                } finally {
                    // Runs on every exit path of this branch, including the early return above.
                    stmt.close();
                }
                // Null when no user with that zuid has a default workspace row.
                return null;
            }
        }
    }
}
