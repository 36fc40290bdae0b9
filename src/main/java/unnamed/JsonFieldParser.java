/*
 * Captures offset, schema, reader, name, index and offline info at construction, then passes all
 * of them, with each JSON object, to ReportSyncHelper.prepareReport.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonFieldParser extends ErrorDataHolder {
    public final String name;
    public final OfflineInfo context;
    public final ViewComponent reader;
    public final AppDetails schema;
    public final int index;
    public final long offset;

    public JsonFieldParser(long offset, AppDetails schema, ViewComponent reader, String name, int index, OfflineInfo context) {
        this.offset = offset;
        this.schema = schema;
        this.reader = reader;
        this.name = name;
        this.index = index;
        this.context = context;
    }

    @Override
    public final Object parseField(JSONObject json, Continuation continuation) {
        // The continuation is passed straight through, and prepareReport's return value is
        // returned as is.
        return ReportSyncHelper.prepareReport(json, this.offset, this.schema,
                this.reader, this.name, this.index, this.context,
                continuation);
    }
}
