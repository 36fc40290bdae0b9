/*
 * Function object whose action picks one of two jobs for the same three strings. Action 0 runs a
 * database lookup through the connection it is given and returns a text value or null. Any other
 * action takes a Boolean and logs it and sends it, with the strings, as labelled event data.
 */
package unnamed;

import android.util.Log;

public final class LocationEventHandler implements UnaryFunction {
    public final int action;
    public final String btScan;
    public final String trigger;
    public final String wifiScan;

    /**
     * The strings are stored in order wifiScan, btScan, trigger; action 0 binds them as workspace
     * id, link name and the application id to exclude.
     */
    public LocationEventHandler(int i, String str, String str2, String str3) {
        this.action = i;
        this.wifiScan = str;
        this.btScan = str2;
        this.trigger = str3;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        String str = this.trigger;
        String str2 = this.btScan;
        String str3 = this.wifiScan;
        switch (this.action) {
            case 0:
                DatabaseConnection databaseConnection = (DatabaseConnection) obj;
                boolean z = false;
                // Finds another application in the same workspace with the same link name but a
                // different application_id.
                DatabaseStatement statementPrepareSync = databaseConnection.prepare("SELECT application_id FROM zc_applications WHERE workspace_id=? AND link_name=? AND application_id != ?");
                try {
                    statementPrepareSync.bindText(1, str3);
                    statementPrepareSync.bindText(2, str2);
                    statementPrepareSync.bindText(3, str);
                    // Only the first row is read; no row, or a NULL in column 0, makes the result
                    // null.
                    if (statementPrepareSync.step() && !statementPrepareSync.isNull(0)) {
                        z = true;
                    }
                    return z ? statementPrepareSync.getText(0) : null;
                } finally {
                    // The statement is closed on every path, including after a return or a thrown
                    // exception.
                    statementPrepareSync.close();
                }
            // Any action other than 0 lands here, and obj must be a Boolean.
            default:
                Boolean bool = (Boolean) obj;
                Log.e("ZC Location", "Google Location Accuracy Enabled: " + bool + ", wifiScan: " + str3 + ", btScan: " + str2);
                CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
                // The same four values go out as labelled string pairs; the Boolean is sent as its
                // string form, so null becomes "null".
                CreatorApiClient.sendEvent(12009, ListUtils2.mapOf(new LabelEntry("trigger", str), new LabelEntry("enabled", String.valueOf(bool)), new LabelEntry("wifiScan", str3), new LabelEntry("btScan", str2)));
                return Unit.INSTANCE;
        }
    }
}
