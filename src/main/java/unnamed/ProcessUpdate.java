/*
 * Writes one fetch status for an app into the zc_app_details table, using the connection it is
 * invoked with. The mode picks the column, and the unit value is returned.
 */
package unnamed;

public final class ProcessUpdate implements UnaryFunction {
    public final int mode;
    public final TypefaceResolver dbHolder;
    public final FetchStatus status;
    public final String appId;

    public ProcessUpdate(TypefaceResolver dbHolder, FetchStatus status, String appId, int mode) {
        this.mode = mode;
        this.dbHolder = dbHolder;
        this.status = status;
        this.appId = appId;
    }

    @Override
    public final Object invoke(Object p1) {
        int mode = this.mode;
        String appId = this.appId;
        FetchStatus status = this.status;
        TypefaceResolver dbHolder= this.dbHolder;
        DatabaseConnection db = (DatabaseConnection)p1;
        switch (mode) {
            case 0 :
                // Mode 0 stores the section-list cache status mapped by
                // OfflineFormUtils.getStatusValue. Any other mode stores the row-data status from
                // status.getCode.
                DatabaseStatement stmt = db.prepare("UPDATE zc_app_details SET section_list_cache_last_fetch_status=? WHERE app_id=?");
                try {
                    // Parameter indexes start at 1: index 1 is the status value and index 2 the
                    // app id in the WHERE clause. No row changes if the app id is absent.
                    stmt.bindLong(1,
                            OfflineFormUtils.getStatusValue(status));
                    stmt.bindText(2, appId);
                    stmt.step();
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws; the exception still reaches the caller.
                    stmt.close();
                }
                return UnitValue.INSTANCE;
            default:
                DatabaseStatement stmt2 = db.prepare("UPDATE zc_app_details SET row_data_fetch_status=? WHERE app_id=?");
                try {
                    stmt2.bindLong(1, status.getCode());
                    stmt2.bindText(2, appId);
                    stmt2.step();
                } finally {
                    stmt2.close();
                }
                return UnitValue.INSTANCE;
        }
    }
}
