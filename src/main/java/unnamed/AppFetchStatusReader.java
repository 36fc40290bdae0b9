/*
 * Reads one stored fetch status for a single app from the zc_app_details table, with the
 * constructor's integer choosing the column: 0 reads row_data_fetch_status and any other value
 * reads section_list_cache_last_fetch_status. invoke receives a DatabaseConnection, binds the app
 * id, reads the first row and turns the stored integer into a status object through
 * OfflineFormUtils.dataFetchStatusFromValue. The converters held by the TypefaceResolver are
 * fetched but not needed, since the conversion is static.
 */
package unnamed;

public final class AppFetchStatusReader implements UnaryFunction {
    public final int fetchStatusType;
    public final String appId;
    public final TypefaceResolver database;

    public AppFetchStatusReader(String str, TypefaceResolver typefaceResolver, int i) {
        this.fetchStatusType = i;
        this.appId = str;
        this.database = typefaceResolver;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.fetchStatusType) {
            case 0:
                DatabaseConnection databaseConnection = (DatabaseConnection) obj;
                DatabaseStatement statement = databaseConnection.prepare("SELECT row_data_fetch_status FROM zc_app_details WHERE app_id=?");
                try {
                    statement.bindText(1, this.appId);
                    ManagedChannelBuilder2 managedChannelBuilder2 = null;
                    // No matching row, or a NULL column, gives null rather than a status object.
                    if (statement.step()) {
                        // The stored value is read as a long and narrowed to int before
                        // conversion.
                        Integer statusValue = statement.isNull(0) ? null : Integer.valueOf((int) statement.getLong(0));
                        if (statusValue != null) {
                            OfflineFormUtils converters = this.database.converters;
                            managedChannelBuilder2 = OfflineFormUtils.dataFetchStatusFromValue(statusValue.intValue());
                        }
                    }
                    return managedChannelBuilder2;
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    statement.close();
                }
            default:
                DatabaseConnection databaseConnection2 = (DatabaseConnection) obj;
                DatabaseStatement statement2 = databaseConnection2.prepare("SELECT section_list_cache_last_fetch_status FROM zc_app_details WHERE app_id=?");
                try {
                    statement2.bindText(1, this.appId);
                    ManagedChannelBuilder2 managedChannelBuilder22 = null;
                    if (statement2.step()) {
                        Integer statusValue2 = statement2.isNull(0) ? null : Integer.valueOf((int) statement2.getLong(0));
                        if (statusValue2 != null) {
                            OfflineFormUtils converters2 = this.database.converters;
                            managedChannelBuilder22 = OfflineFormUtils.dataFetchStatusFromValue(statusValue2.intValue());
                        }
                    }
                    return managedChannelBuilder22;
                } finally {
                    statement2.close();
                }
        }
    }
}
